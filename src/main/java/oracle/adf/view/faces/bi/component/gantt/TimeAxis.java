package oracle.adf.view.faces.bi.component.gantt;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.component.UIXComponentBase;
import org.apache.myfaces.trinidad.util.ComponentUtils;

/**
 * Object representing a time axis: its scale (a GanttCalendar scale or the name of a custom
 * time scale), inline style and the format of its labels.
 */
public class TimeAxis extends UIXComponentBase
{
    public TimeAxis()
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

    public final String getScale()
    {
        // The scale is null when unset. Otherwise it is a GanttCalendar scale name or a custom
        // scale's name.
        return ComponentUtils.resolveString(getProperty(SCALE_KEY));
    }

    public final String getInlineStyle()
    {
        return ComponentUtils.resolveString(getProperty(INLINE_STYLE_KEY));
    }

    /**
     * The format of the labels, or null for the default one.
     */
    public final TimeAxisDateFormat getDateFormat()
    {
        // A value set here that is not a TimeAxisDateFormat throws ClassCastException.
        return (TimeAxisDateFormat) getProperty(DATE_FORMAT_KEY);
    }

    /**
     * This type extends the base component type and is the one getBeanType returns, so the three
     * keys are known to the component's bean.
     */
    public static final FacesBean.Type TYPE = new FacesBean.Type(UIXComponentBase.TYPE);
    public static final PropertyKey SCALE_KEY = TYPE.registerKey("scale", String.class);
    public static final PropertyKey INLINE_STYLE_KEY = TYPE.registerKey("inlineStyle", String.class);
    public static final PropertyKey DATE_FORMAT_KEY = TYPE.registerKey("dateFormat", TimeAxisDateFormat.class);

    public static final String COMPONENT_FAMILY = "oracle.dss.adf.gantt.TimeAxis";
    public static final String COMPONENT_TYPE = "oracle.dss.adf.gantt.TimeAxis";
}
