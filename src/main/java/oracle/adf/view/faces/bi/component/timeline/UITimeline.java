/*
 * Declares the timeline's properties as keys on one FacesBean type and reads them through final
 * getters that convert each raw value with Trinidad's ComponentUtils into a Date, String or
 * TimeZone. getBeanType hands that type to the base class, so these getters share one property
 * store with whatever sets the keys. The two collection getters return the stored object cast,
 * with no conversion.
 */
package oracle.adf.view.faces.bi.component.timeline;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import oracle.adf.view.faces.bi.component.gantt.CustomTimeScale;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.component.UIXComponentBase;
import org.apache.myfaces.trinidad.util.ComponentUtils;

/**
 * Object representing a Timeline component. Its children are UITimelineSeries components and
 * the overview.
 */
public class UITimeline extends UIXComponentBase
{
    public UITimeline()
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
     * Each time getter passes the raw property to resolveDate to get a Date, supplying no default
     * of its own.
     */
    public final Date getStartTime()
    {
        return ComponentUtils.resolveDate(getProperty(START_TIME_KEY));
    }

    public final Date getEndTime()
    {
        return ComponentUtils.resolveDate(getProperty(END_TIME_KEY));
    }

    public final Date getCurrentTime()
    {
        return ComponentUtils.resolveDate(getProperty(CURRENT_TIME_KEY));
    }

    /**
     * The time from which the client fetches data.
     */
    public final Date getFetchStartTime()
    {
        return ComponentUtils.resolveDate(getProperty(FETCH_START_TIME_KEY));
    }

    /**
     * "horizontal" or "vertical".
     */
    public final String getOrientation()
    {
        return ComponentUtils.resolveString(getProperty(ORIENTATION_KEY));
    }

    public final String getItemSelection()
    {
        return ComponentUtils.resolveString(getProperty(ITEM_SELECTION_KEY));
    }

    /**
     * The key is registered without a class, so the stored value may be any type that
     * resolveTimeZone can turn into a TimeZone.
     */
    public final TimeZone getTimeZone()
    {
        return ComponentUtils.resolveTimeZone(getProperty(TIME_ZONE_KEY));
    }

    public final String getInlineStyle()
    {
        return ComponentUtils.resolveString(getProperty(INLINE_STYLE_KEY));
    }

    /**
     * The custom time scales, under the scale names that a time axis may use.
     */
    @SuppressWarnings("unchecked")
    public final Map<String, CustomTimeScale> getCustomTimeScales()
    {
        // The cast is unchecked, so a map with other value types gets through here and fails only
        // when an entry is used as a CustomTimeScale.
        return (Map<String, CustomTimeScale>) getProperty(CUSTOM_TIME_SCALES_KEY);
    }

    /**
     * Also cast unchecked, so a list holding other element types fails only when an element is
     * used as a FormattedTimeRange.
     */
    @SuppressWarnings("unchecked")
    public final List<FormattedTimeRange> getFormattedTimeRanges()
    {
        return (List<FormattedTimeRange>) getProperty(FORMATTED_TIME_RANGES_KEY);
    }

    /**
     * TYPE must come before the keys, because static fields initialize in textual order and each
     * key registers itself on TYPE, which takes the base component's keys from its parent type.
     */
    public static final FacesBean.Type TYPE = new FacesBean.Type(UIXComponentBase.TYPE);
    public static final PropertyKey START_TIME_KEY = TYPE.registerKey("startTime", Date.class);
    public static final PropertyKey END_TIME_KEY = TYPE.registerKey("endTime", Date.class);
    public static final PropertyKey CURRENT_TIME_KEY = TYPE.registerKey("currentTime", Date.class);
    public static final PropertyKey FETCH_START_TIME_KEY = TYPE.registerKey("fetchStartTime", Date.class);
    public static final PropertyKey ORIENTATION_KEY = TYPE.registerKey("orientation", String.class);
    public static final PropertyKey ITEM_SELECTION_KEY = TYPE.registerKey("itemSelection", String.class);
    public static final PropertyKey TIME_ZONE_KEY = TYPE.registerKey("timeZone");
    public static final PropertyKey INLINE_STYLE_KEY = TYPE.registerKey("inlineStyle", String.class);
    public static final PropertyKey CUSTOM_TIME_SCALES_KEY = TYPE.registerKey("customTimeScales", Map.class);
    public static final PropertyKey FORMATTED_TIME_RANGES_KEY = TYPE.registerKey("formattedTimeRanges", List.class);

    /**
     * Family and type are the same string, and the constructor hands the type to the base class.
     */
    public static final String COMPONENT_FAMILY = "oracle.dss.adf.timeline.Timeline";
    public static final String COMPONENT_TYPE = "oracle.dss.adf.timeline.Timeline";
}
