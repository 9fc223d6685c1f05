package oracle.adf.view.faces.bi.component;

import javax.faces.context.FacesContext;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.FacesBeanImpl;
import org.apache.myfaces.trinidad.bean.PropertyKey;

/**
 * A value object of a component attribute whose properties live in a FacesBean of the type that
 * getBeanType() returns, so that they are saved and restored with the bean's state. Setting a
 * property marks the object updated.
 */
public abstract class BIComplexAttributeBase
{
  public static final FacesBean.Type TYPE = new FacesBean.Type();

  protected FacesBean.Type getBeanType()
  {
    return TYPE;
  }

  public Object getProperty(PropertyKey key)
  {
    return _bean.getProperty(key);
  }

  public void setProperty(PropertyKey key, Object value)
  {
    _bean.setProperty(key, value);
    // Only setProperty marks the object updated. Restoring state leaves the flag alone, and
    // setUpdated(false) clears it.
    _updated = true;
  }

  public Object saveState(FacesContext facesContext)
  {
    return _bean.saveState(facesContext);
  }

  public void restoreState(FacesContext facesContext, Object state)
  {
    _bean.restoreState(facesContext, state);
  }

  public boolean isUpdated()
  {
    return _updated;
  }

  public void setUpdated(boolean updated)
  {
    _updated = updated;
  }

  /**
   * getBeanType() is asked on each call, so a subclass's override decides which property keys the
   * bean knows.
   */
  private final FacesBean _bean = new FacesBeanImpl()
  {
    @Override
    public FacesBean.Type getType()
    {
      return getBeanType();
    }
  };
  private boolean _updated;
}
