package oracle.adf.view.faces.bi.component.pivotTable;

import java.util.Arrays;
import java.util.logging.Level;

import javax.faces.FacesException;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.faces.bi.model.DataModel;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.component.UIXComponentBase;

/**
 * Object representing a Pivot Table component.
 */
public class UIPivotTable extends UIXComponentBase
{
  public UIPivotTable()
  {
    super(COMPONENT_TYPE);
  }

  @Override
  public String getFamily()
  {
    return COMPONENT_FAMILY;
  }

  @Override
  protected FacesBean.Type getBeanType()
  {
    return TYPE;
  }

  /**
   * Gets the pivot table's data model.
   */
  public DataModel getValue()
  {
    // The cast fails for a value that is not a DataModel.
    return (DataModel) getProperty(VALUE_KEY);
  }

  public void setValue(DataModel value)
  {
    setProperty(VALUE_KEY, value);
  }

  /**
   * Gets the selection, making and keeping one when none is set, and hands it the data model,
   * which the selection does not keep across a state restore.
   */
  public Selection getSelection()
  {
    Selection selection = (Selection) getProperty(SELECTION_KEY);
    if (selection == null)
    {
      selection = new Selection();
      setProperty(SELECTION_KEY, selection);
    }
    // The model is set on every call, not only when the selection is made. A selection that was
    // restored or set by the application gets the current model too.
    selection.setDataModel(getValue());
    return selection;
  }

  /**
   * Gets the sizing manager, making and keeping a SizingManagerImpl when none is set.
   */
  public SizingManager getSizingManager()
  {
    SizingManager sizingManager = (SizingManager) getProperty(SIZING_MANAGER_KEY);
    if (sizingManager == null)
    {
      // The default is stored, so later calls return the same manager.
      sizingManager = new SizingManagerImpl();
      setProperty(SIZING_MANAGER_KEY, sizingManager);
    }
    return sizingManager;
  }

  /**
   * Logs the message of msgKey, with its parameters, for the given class and method.
   */
  public static void log(String className, String methodName, Level level, String msgKey,
                         Object[] params, Throwable e)
  {
    // The class and method names are passed explicitly, so the log shows the caller's names and
    // not this class.
    _LOG.logp(level, className, methodName, _getMessage(msgKey, params), e);
  }

  /**
   * Logs the message as log() does, then throws it with e as its cause.
   */
  public static void throwException(String className, String methodName, Level level,
                                    String msgKey, Object[] params, Throwable e)
  {
    // Logged here before the throw, so callers should not log it again.
    log(className, methodName, level, msgKey, params, e);
    // FacesException is unchecked, so callers need not declare it.
    throw new FacesException(_getMessage(msgKey, params), e);
  }

  private static String _getMessage(String msgKey, Object[] params)
  {
    // The key is the message text itself and no lookup is made. For example, key "X" with params
    // {a, 1} gives "X [a, 1]".
    return (params == null) ? msgKey : msgKey + " " + Arrays.asList(params);
  }

  /**
   * Built on UIXComponentBase.TYPE, so the base component properties stay registered beside the
   * keys below.
   */
  public static final FacesBean.Type TYPE = new FacesBean.Type(UIXComponentBase.TYPE);
  public static final PropertyKey VALUE_KEY = TYPE.registerKey("value", DataModel.class);
  public static final PropertyKey SELECTION_KEY = TYPE.registerKey("selection", Selection.class);
  public static final PropertyKey SIZING_MANAGER_KEY = TYPE.registerKey("sizingManager", SizingManager.class);

  public static final String COMPONENT_FAMILY = "oracle.dss.adf.pivotTable.PivotTable";
  public static final String COMPONENT_TYPE = "oracle.dss.adf.pivotTable.PivotTable";

  private static final ADFLogger _LOG = ADFLogger.createADFLogger(UIPivotTable.class.getName());
}
