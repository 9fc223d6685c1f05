package oracle.adf.view.faces.bi.component.pivotTable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

import oracle.adf.view.faces.bi.component.BIComplexAttributeBase;
import oracle.dss.util.QDR;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.util.ComponentUtils;

public abstract class SizingManager extends BIComplexAttributeBase
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  public static final FacesBean.Type TYPE = new FacesBean.Type(BIComplexAttributeBase.TYPE);
  /**
   * These default-size keys hold pixel values or the special values AUTOSIZE and SCROLL_SIZE.
   */
  public static final PropertyKey DEFAULT_COLUMN_WIDTH_KEY = TYPE.registerKey("defColumnWidth");
  public static final PropertyKey DEFAULT_ROW_HEIGHT_KEY = TYPE.registerKey("defRowHeight");
  public static final PropertyKey DEFAULT_COLUMN_HEADER_ROW_HEIGHT_KEY = TYPE.registerKey("defColumnHeaderRowHeight");
  public static final PropertyKey DEFAULT_ROW_HEADER_COLUMN_WIDTH_KEY = TYPE.registerKey("defRowHeaderColumnWidth");

  /**
   * The rule lists are stored as bean properties so they are saved with the bean state.
   */
  public static final PropertyKey ROW_HEIGHT_RULES_KEY = TYPE.registerKey("RowHeightRules", List.class);
  public static final PropertyKey COLUMN_WIDTH_RULES_KEY = TYPE.registerKey("ColumnWidthRules", List.class);
  public static final PropertyKey COLUMN_HEADER_ROW_HEIGHT_RULES_KEY = TYPE.registerKey("ColumnHeaderRowHeightRules", List.class);
  public static final PropertyKey ROW_HEADER_COLUMN_WIDTH_RULES_KEY = TYPE.registerKey("RowHeaderColumnWidthRules", List.class);

  /*
   * A value of -1 is used to enable the auto-sizing functionality.
   */
  public static final int AUTOSIZE = -1;
  /**
   * Special size value -3.
   */
  public static final int SCROLL_SIZE = -3;

  // ------------------------ Public Methods
  public abstract int computeColumnWidth(QDR qdr);
  public abstract int computeRowHeight(QDR qdr);

  public abstract   int computeRowHeaderColumnWidth(String qdr);
  public abstract   int computeColumnHeaderRowHeight(String qdr);

  // Removes the slice sizing rules that are flagged to be removed after a layout change.
  public  void removeRules(List<SizingRule> rules)
  {
    // Find sizing rules that need to be removed
    List<SizingRule> matchingRules = new ArrayList<SizingRule>();

    // Loop through the given rules
    for (int i = 0; i < rules.size(); i++)
    {

      // Only rules of type "defSliceSizingRule" are considered, and they are cast to
      // SliceSizingRuleImpl. A rule of that type with another class would throw
      // ClassCastException.
      SizingRule rule = rules.get(i);
      boolean bRemove = false;

      if ("defSliceSizingRule".equals(rule.getRuleType ())) {
        // Remove only if isRemovedAfterLayoutChange is true
       bRemove = ((SliceSizingRuleImpl)rule).isRemovedAfterLayoutChange();
      }
      if (bRemove)
        matchingRules.add(rule);
    }
    // Now remove matching rules
    for (int i = 0; i < matchingRules.size(); i++)
    {
      rules.remove(matchingRules.get(i));
    }
  }



  public abstract void initRules();

  /*
   * Returns the default column width, or AUTOSIZE if it is to be
   * determined automatically.
   */
  public int getDefaultColumnWidth() {
    return ComponentUtils.resolveInteger(this.getProperty((DEFAULT_COLUMN_WIDTH_KEY)), AUTOSIZE);
  }

  public void setDefaultColumnWidth(int width) {
    // Negative special values such as AUTOSIZE or SCROLL_SIZE are stored as given.
    setProperty(DEFAULT_COLUMN_WIDTH_KEY, new Integer(width));
  }

  public int getDefaultRowHeight() {
    return ComponentUtils.resolveInteger(this.getProperty((DEFAULT_ROW_HEIGHT_KEY)), AUTOSIZE);
  }
  public void  setDefaultRowHeight(int height) {
    setProperty(DEFAULT_ROW_HEIGHT_KEY, new Integer(height));
  }


  public int getDefaultRowHeaderColumnWidth() {
    return ComponentUtils.resolveInteger(this.getProperty((DEFAULT_ROW_HEADER_COLUMN_WIDTH_KEY)), AUTOSIZE);
  }

  public void setDefaultRowHeaderColumnWidth(int width) {
    setProperty(DEFAULT_ROW_HEADER_COLUMN_WIDTH_KEY, new Integer(width));
  }

  public int getDefaultColumnHeaderRowHeight() {
    return ComponentUtils.resolveInteger(this.getProperty((DEFAULT_COLUMN_HEADER_ROW_HEIGHT_KEY)), AUTOSIZE);
  }

  public void setDefaultColumnHeaderRowHeight(int height) {
    setProperty(DEFAULT_COLUMN_HEADER_ROW_HEIGHT_KEY, new Integer(height));
  }

  public List<SizingRule> getColumnWidthRules()
  {
    // The raw cast does not check the element types. A missing list is created and stored so that
    // later edits to it persist.
    List<SizingRule> list = (List) getProperty(COLUMN_WIDTH_RULES_KEY);

    if (list == null) {
      list = new ArrayList<SizingRule>();
      setColumnWidthRules(list);
    }
    return list;
  }

  /**
   * Sets the collection of width rules.
   * @param columnWidthRules
   */
  public void setColumnWidthRules(List<SizingRule> columnWidthRules) {
    setProperty(COLUMN_WIDTH_RULES_KEY, columnWidthRules);
  }

  /**
   * Returns a modifiable collection of height rules, creating an empty one
   * if none is set.
   * @return a modifiable collection of height rules
   */
  public List<SizingRule> getRowHeightRules() {
    List<SizingRule> list = (List<SizingRule>) getProperty(ROW_HEIGHT_RULES_KEY);
    if (list == null) {
      list = new ArrayList<SizingRule>();
      setRowHeightRules(list);
    }
    return list;
  }

  /**
   * Sets the collection of height rules.
   * @param rowHeightRules
   */
  public void setRowHeightRules(List<SizingRule> rowHeightRules) {
    setProperty(ROW_HEIGHT_RULES_KEY, rowHeightRules);
  }

  /**
   * Returns a modifiable collection of rules used to configure the width
   * of row headers, creating an empty one if none is set.
   * @return a modifiable collection of row header column width rules
   */
  public List<SizingRule> getRowHeaderColumnWidthRules() {
    List<SizingRule> list = (List<SizingRule>) getProperty(ROW_HEADER_COLUMN_WIDTH_RULES_KEY);
    if (list == null) {
      list = new ArrayList<SizingRule>();
      setRowHeaderColumnWidthRules(list);
    }
    return list;
  }

  /**
   * Sets the collection of rules used to configure the width
   * of row headers.
   * @param rowHeaderColumnWidth
   */
  public void setRowHeaderColumnWidthRules(List<SizingRule> rowHeaderColumnWidth) {
    setProperty(ROW_HEADER_COLUMN_WIDTH_RULES_KEY, rowHeaderColumnWidth);
  }

  /**
   * Returns a modifiable collection of rules used to configure the height
   * of column headers, creating an empty one if none is set.
   * @return a modifiable collection of rules used to configure the height
   * of column headers.
   */
  public List<SizingRule> getColumnHeaderRowHeightRules() {
    List<SizingRule> list = (List<SizingRule>) getProperty(COLUMN_HEADER_ROW_HEIGHT_RULES_KEY);
    if (list == null) {
      list = new ArrayList<SizingRule>();
      setColumnHeaderRowHeightRules(list);
    }
    return list;
  }

  public void setColumnHeaderRowHeightRules(List<SizingRule> columnHeaderRowHeightRules) {
    setProperty(COLUMN_HEADER_ROW_HEIGHT_RULES_KEY, columnHeaderRowHeightRules);
  }

  public abstract List<SizingRule> getOverriddenRules(List<SizingRule> rules,
                                                      SizingRule rule);
  public abstract void removeOverriddenRules(List<SizingRule> rules,
                                             SizingRule rule);

  public void restoreState(FacesContext facesContext,
                           Object state)
  {
    super.restoreState(facesContext, state);    
  }

  @Override
  protected FacesBean.Type getBeanType()
  {
    return TYPE;
  }

  /**
   * Custom serialization writes the updated flag and then the saved bean state, taken from the
   * current FacesContext. readObject reads them in the same order.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    out.writeBoolean(super.isUpdated());
    Object saved = super.saveState(FacesContext.getCurrentInstance());
    out.writeObject(saved);
  }

  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    super.setUpdated(in.readBoolean());
    Object stateObj = in.readObject();
    // Restoring relies on a current FacesContext on the thread doing the deserialization.
    super.restoreState(FacesContext.getCurrentInstance(), stateObj);
  }

}
