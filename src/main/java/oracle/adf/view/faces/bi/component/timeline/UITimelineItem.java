/*
 * Keeps one timeline item's properties on its own FacesBean type, an untyped value, a group string
 * and a visibility flag, and reads them through final getters.
 */
package oracle.adf.view.faces.bi.component.timeline;

import java.util.Date;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.component.UIXComponentBase;
import org.apache.myfaces.trinidad.util.ComponentUtils;

/**
 * Object representing an item of a timeline series: its value is the item's time. Its
 * "overviewItem" facet holds the UIMarker that the overview draws for it.
 */
public class UITimelineItem extends UIXComponentBase
{
    public UITimelineItem()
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
     * Returns the raw value with no conversion, because the key is registered without a class.
     */
    public final Object getValue()
    {
        return getProperty(VALUE_KEY);
    }

    public final String getGroup()
    {
        return ComponentUtils.resolveString(getProperty(GROUP_KEY));
    }

    /**
     * The item is visible unless it is set false. The key's default is TRUE and resolveBoolean is
     * given true as its fallback, so an unset or null value both yield true.
     */
    public final boolean isVisible()
    {
        return ComponentUtils.resolveBoolean(getProperty(VISIBLE_KEY), true);
    }

    public static final FacesBean.Type TYPE = new FacesBean.Type(UIXComponentBase.TYPE);
    public static final PropertyKey VALUE_KEY = TYPE.registerKey("value");
    public static final PropertyKey END_TIME_KEY = TYPE.registerKey("endTime", Date.class);
    public static final PropertyKey GROUP_KEY = TYPE.registerKey("group", String.class);
    public static final PropertyKey VISIBLE_KEY = TYPE.registerKey("visible", Boolean.class, Boolean.TRUE);

    public static final String COMPONENT_FAMILY = "oracle.dss.adf.timeline.TimelineItem";
    public static final String COMPONENT_TYPE = "oracle.dss.adf.timeline.TimelineItem";
}
