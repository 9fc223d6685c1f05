/*
 * A component that keeps a condition and a label in a FacesBean whose type extends
 * UIXComponentBase's, so both are stored, saved and restored like the base component's own
 * properties.
 */
package oracle.adf.view.faces.bi.component.attributeGroups;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.component.UIXComponentBase;
import org.apache.myfaces.trinidad.util.ComponentUtils;

/**
 * A child of an Attribute Groups component that gives the values of its other attributes
 * (color, shape, ...) while its condition holds, whatever the group.
 */
public class UIAttributeExceptionRule extends UIXComponentBase
{
    public UIAttributeExceptionRule()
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

    public final boolean getCondition()
    {
        // An unset condition resolves to false.
        return ComponentUtils.resolveBoolean(getProperty(CONDITION_KEY), false);
    }

    public final String getLabel()
    {
        // Null when no label is set.
        return ComponentUtils.resolveString(getProperty(LABEL_KEY));
    }

    /**
     * Both keys are registered on this type when the class loads, and getBeanType returns it.
     */
    public static final FacesBean.Type TYPE = new FacesBean.Type(UIXComponentBase.TYPE);
    public static final PropertyKey CONDITION_KEY = TYPE.registerKey("condition", Boolean.class);
    public static final PropertyKey LABEL_KEY = TYPE.registerKey("label", String.class);

    /**
     * Family and component type are the same string.
     */
    public static final String COMPONENT_FAMILY = "oracle.dss.adf.attributeGroups.AttributeExceptionRule";
    public static final String COMPONENT_TYPE = "oracle.dss.adf.attributeGroups.AttributeExceptionRule";
}
