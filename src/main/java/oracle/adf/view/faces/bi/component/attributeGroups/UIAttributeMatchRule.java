package oracle.adf.view.faces.bi.component.attributeGroups;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.component.UIXComponentBase;
import org.apache.myfaces.trinidad.util.ComponentUtils;

/**
 * A child of an Attribute Groups component that gives the values of its other attributes
 * (color, shape, ...) to the group that it names.
 */
public class UIAttributeMatchRule extends UIXComponentBase
{
    public UIAttributeMatchRule()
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

    public final String getGroup()
    {
        // The group is null when unset.
        return ComponentUtils.resolveString(getProperty(GROUP_KEY));
    }

    /**
     * This type extends the base component type and is returned by getBeanType, so GROUP_KEY is
     * known to the component's bean.
     */
    public static final FacesBean.Type TYPE = new FacesBean.Type(UIXComponentBase.TYPE);
    public static final PropertyKey GROUP_KEY = TYPE.registerKey("group", String.class);

    /**
     * The family and the component type are the same string.
     */
    public static final String COMPONENT_FAMILY = "oracle.dss.adf.attributeGroups.AttributeMatchRule";
    public static final String COMPONENT_TYPE = "oracle.dss.adf.attributeGroups.AttributeMatchRule";
}
