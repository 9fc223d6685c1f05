/*
 * Defines a JSF component that keeps the settings of one attribute group as properties of its
 * FacesBean instead of in fields. Each getter and setter pair reads or writes one property through
 * a PropertyKey registered on the shared bean type, and getBeanType hands that type to the
 * Trinidad base class. String properties are read back through ComponentUtils.resolveString, so a
 * stored non-String value comes back as text. The minimum and maximum labels and values are kept
 * and returned as plain Objects.
 */
package oracle.adf.view.faces.bi.component.attributeGroups;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.component.UIXComponentBase;
import org.apache.myfaces.trinidad.util.ComponentUtils;

/**
 * Object representing an Attribute Groups component. 
 */

public class UIAttributeGroups extends UIXComponentBase
{
    public UIAttributeGroups()
    {
        // COMPONENT_TYPE is a compile-time constant, so passing it here does not depend on the
        // order in which static fields are initialized.
        super(COMPONENT_TYPE);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getFamily()
    {
        return COMPONENT_FAMILY;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getRendererType()
    {
        // The renderer type returns the family string too, so the renderer must be registered with
        // that one value as both family and type.
        return COMPONENT_FAMILY;
    }
    
    @Override
    protected FacesBean.Type getBeanType()
    {
        return TYPE;
    }
    
    public final String getValue()
    {
        // resolveString turns the stored property into a String, and gives null when the property
        // was never set.
        return ComponentUtils.resolveString(getProperty(VALUE_KEY));
    }
    
    public final void setValue(String value)
    {
        setProperty(VALUE_KEY, value);
    }
    
    public final String getLabel()
    {
        return ComponentUtils.resolveString(getProperty(LABEL_KEY));
    }
    
    public final void setLabel(String label)
    {
        setProperty(LABEL_KEY, label);
    }
    
    public final String getSectionLabel()
    {
        return ComponentUtils.resolveString(getProperty(SECTION_LABEL_KEY));
    }
    
    
    
    public final void setSectionLabel(String sectionLabel)
    {
        setProperty(SECTION_LABEL_KEY, sectionLabel);
    }
    
    public final String getType()
    {
        return ComponentUtils.resolveString(getProperty(TYPE_KEY));
    }
    
    public final void setType(String type)
    {
        setProperty(TYPE_KEY, type);
    }
    
    public final String getAttributeType()
    {
        // Falls back to "discrete" when no attributeType is stored, so this getter does not return
        // null for an unset property.
        return ComponentUtils.resolveString(getProperty(ATTRIBUTE_TYPE_KEY), "discrete");
    }
    
    public final void setAttributeType(String attributeType)
    {
        setProperty(ATTRIBUTE_TYPE_KEY, attributeType);
    }
    
    public final Object getMinLabel()
    {
        // The min and max keys are registered without a class, so values pass through unconverted
        // and callers receive whatever object was stored.
        return getProperty(MIN_LABEL_KEY);
    }
    
    public final void setMinLabel(Object value)
    {
        setProperty(MIN_LABEL_KEY, value);
    }

    public final Object getMaxLabel()
    {
        return getProperty(MAX_LABEL_KEY);
    }
    
    public final void setMaxLabel(Object value)
    {
        setProperty(MAX_LABEL_KEY, value);
    }

    
    public final Object getMinValue()
    {
        return getProperty(MIN_VALUE_KEY);
    }
    
    public final void setMinValue(Object value)
    {
        setProperty(MIN_VALUE_KEY, value);
    }
    
    public final Object getMaxValue()
    {
        return getProperty(MAX_VALUE_KEY);
    }
    
    public final void setMaxValue(Object value)
    {
        setProperty(MAX_VALUE_KEY, value);
    }
    
    public String getDiscriminant()
    {
        return ComponentUtils.resolveString(getProperty(DISCRIMINANT_KEY));
    }
    
    public final void setDiscriminant(Object value)
    {
        setProperty(DISCRIMINANT_KEY, value);
    }
    
    
    public final AttributeProvider getAttributeProvider()
    {
        // Plain cast of the stored value; the key is registered with AttributeProvider as its
        // class, and an unset property yields null.
        return (AttributeProvider)getProperty(ATTRIBUTE_PROVIDER_KEY);
    }
    
    public final void setAttributeProvider(AttributeProvider attributeProvider)
    {
        setProperty(ATTRIBUTE_PROVIDER_KEY, attributeProvider);
    }
    //  Attribute group types
    public static final String ATTRIBUTE_GROUP_TYPE_SHAPE = "shape";
    public static final String ATTRIBUTE_GROUP_TYPE_SHAPE_PATH = "shapePath";
    public static final String ATTRIBUTE_GROUP_TYPE_COLOR = "color";
    public static final String ATTRIBUTE_GROUP_TYPE_SCALEX = "scaleX";
    public static final String ATTRIBUTE_GROUP_TYPE_SCALEY = "scaleY";
    public static final String ATTRIBUTE_GROUP_TYPE_OPACITY = "opacity";
    public static final String ATTRIBUTE_GROUP_TYPE_PATTERN = "pattern";

    
    
    /**
     * TYPE must stay above the key fields because static fields initialize in textual order, and
     * every registerKey call below needs TYPE to exist already. Building on UIXComponentBase.TYPE
     * keeps the base class keys in the same bean type.
     */
    public static final FacesBean.Type TYPE = new FacesBean.Type(UIXComponentBase.TYPE);
    public static final PropertyKey ATTRIBUTE_TYPE_KEY = TYPE.registerKey("attributeType", String.class);
    public static final PropertyKey LABEL_KEY = TYPE.registerKey("label", String.class);
    public static final PropertyKey SECTION_LABEL_KEY = TYPE.registerKey("sectionLabel", String.class);
    public static final PropertyKey MIN_LABEL_KEY = TYPE.registerKey("minLabel");
    public static final PropertyKey MAX_LABEL_KEY = TYPE.registerKey("maxLabel");
    public static final PropertyKey MIN_VALUE_KEY = TYPE.registerKey("minValue");
    public static final PropertyKey MAX_VALUE_KEY = TYPE.registerKey("maxValue");
    public static final PropertyKey VALUE_KEY = TYPE.registerKey("value", String.class);
    public static final PropertyKey TYPE_KEY = TYPE.registerKey("type", String.class);
    public static final PropertyKey DISCRIMINANT_KEY = TYPE.registerKey("discriminant", String.class);
    public static final PropertyKey ATTRIBUTE_PROVIDER_KEY = TYPE.registerKey("attributeProvider", AttributeProvider.class);

    
    /**
     * Family and component type share one string, which the constructor, getFamily and
     * getRendererType all use.
     */
    public static final String COMPONENT_FAMILY = "oracle.dss.adf.attributeGroups.AttributeGroups";   
    public static final String COMPONENT_TYPE = "oracle.dss.adf.attributeGroups.AttributeGroups";
    

}
