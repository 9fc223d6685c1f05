package oracle.adf.view.faces.bi.component.gantt;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats the labels of a time axis' ticks, for a locale and time zone.
 */
public class TimeAxisDateFormat implements Serializable
{
    /**
     * @param compact when true, a label is the unit's number within the next larger unit only
     */
    public TimeAxisDateFormat(Locale locale, TimeZone timeZone, boolean compact)
    {
        m_locale = locale;
        m_timeZone = timeZone;
        m_compact = compact;
    }

    /**
     * The style of the labels: 0, short (the default), or 1, long.
     */
    public void setDefaultStylePattern(int style)
    {
        m_style = style;
    }

    /**
     * @param count the number of the date's unit within the next larger one (see
     *   GanttCalendar.getCount)
     * @param scale the name of the scale
     * @throws InvalidScaleException for a name that is not a scale
     */
    public String format(Date date, int count, String scale)
    {
        // The scale is converted before the compact check, so an unknown scale throws even in
        // compact mode.
        String[] patterns = PATTERNS[GanttCalendar.convertScale(scale)];
        if (m_compact)
            return Integer.toString(count);
        // Quarters have no pattern. For example, count 3 gives "Q3".
        if (patterns == null)
            return "Q" + count;
        // m_style indexes the short/long pair, so only 0 and 1 are valid.
        SimpleDateFormat format = new SimpleDateFormat(patterns[m_style], m_locale);
        format.setTimeZone(m_timeZone);
        return format.format(date);
    }

    private static final long serialVersionUID = 1L;

    // short and long patterns of each scale of GanttCalendar; quarters are labelled by number
    private static final String[][] PATTERNS =
        { { "mm", "HH:mm" }, { "HH", "HH:mm" }, { "d", "EEE d" }, { "d", "MMM d" },
          { "MMM", "MMMM" }, null, { "yy", "yyyy" } };

    private final Locale m_locale;
    private final TimeZone m_timeZone;
    private final boolean m_compact;
    private int m_style;
}
