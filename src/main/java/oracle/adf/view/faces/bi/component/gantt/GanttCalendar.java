package oracle.adf.view.faces.bi.component.gantt;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date arithmetic in the units of the time scales, for a time zone and locale.
 */
public class GanttCalendar
{
    public GanttCalendar(TimeZone timeZone, Locale locale)
    {
        m_timeZone = timeZone;
        m_locale = locale;
    }

    /**
     * @throws InvalidScaleException for a name that is not a scale
     */
    public static int convertScale(String scale)
    {
        for (int i = 0; i < SCALES.length; i++)
        {
            if (SCALES[i].equals(scale))
                return i;
        }
        // Names compare case-sensitively, and a null name also throws.
        throw new InvalidScaleException("Invalid time scale: " + scale);
    }

    /**
     * @throws InvalidScaleException for a number that is not a scale
     */
    public static String convertScale(int scale)
    {
        // Only 0 (MINUTES) through 6 (YEARS) are scales.
        if (scale < 0 || scale >= SCALES.length)
            throw new InvalidScaleException("Invalid time scale: " + scale);
        return SCALES[scale];
    }

    /**
     * Moves the date to the start of its unit of the scale; with roundUp, to the start of the
     * next unit unless the date is at a start already.
     */
    public Date adjustDate(Date date, int scale, boolean roundUp)
    {
        Calendar calendar = _getCalendar(date);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        // The scale numbers rise from minutes to years, so each coarser scale also clears the
        // finer fields. For example, DAYS clears minutes and hours.
        if (scale > MINUTES)
            calendar.set(Calendar.MINUTE, 0);
        if (scale > HOURS)
            calendar.set(Calendar.HOUR_OF_DAY, 0);
        if (scale == WEEKS)
            calendar.add(Calendar.DAY_OF_MONTH,
                         -((calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7));
        // Weeks keep their day. Months, quarters and years go to the first day of the month.
        if (scale > WEEKS)
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        if (scale >= QUARTERS)
            calendar.set(Calendar.MONTH, (scale == YEARS) ? Calendar.JANUARY : calendar.get(Calendar.MONTH) / 3 * 3);
        Date start = calendar.getTime();
        // This moves only a date that is past a start. For example, with hours, 10:30 rounds up to
        // 11:00, while 10:00 stays.
        return (roundUp && start.before(date)) ? getNextDate(start, scale, true) : start;
    }

    /**
     * Moves the date one unit of the scale on, or back when forward is false.
     */
    public Date getNextDate(Date date, int scale, boolean forward)
    {
        Calendar calendar = _getCalendar(date);
        // FIELDS maps quarters to MONTH, so a quarter steps three months.
        calendar.add(FIELDS[scale], (forward ? 1 : -1) * (scale == QUARTERS ? 3 : 1));
        return calendar.getTime();
    }

    /**
     * The number of the date's unit within the next larger one: the minute of the hour, the hour
     * of the day, the day of the month, the week of the month, the month or the quarter of the
     * year (from 1), or the year.
     */
    public int getCount(Date date, int scale)
    {
        Calendar calendar = _getCalendar(date);
        if (scale == MONTHS || scale == QUARTERS)
            return calendar.get(Calendar.MONTH) / (scale == QUARTERS ? 3 : 1) + 1;
        // For weeks, WEEK_OF_MONTH depends on the locale's first day of the week and its minimal
        // days.
        return calendar.get(COUNT_FIELDS[scale]);
    }

    private Calendar _getCalendar(Date date)
    {
        // A new calendar is made on each call, in the time zone and locale given at construction.
        Calendar calendar = Calendar.getInstance(m_timeZone, m_locale);
        calendar.setTime(date);
        return calendar;
    }

    /**
     * These numbers index SCALES, FIELDS, COUNT_FIELDS and TimeAxisDateFormat's PATTERNS, and
     * adjustDate compares them by size. Keep the order.
     */
    public static final int MINUTES = 0;
    public static final int HOURS = 1;
    public static final int DAYS = 2;
    public static final int WEEKS = 3;
    public static final int MONTHS = 4;
    public static final int QUARTERS = 5;
    public static final int YEARS = 6;

    private static final String[] SCALES =
        { "minutes", "hours", "days", "weeks", "months", "quarters", "years" };
    private static final int[] FIELDS =
        { Calendar.MINUTE, Calendar.HOUR_OF_DAY, Calendar.DAY_OF_MONTH, Calendar.WEEK_OF_YEAR,
          Calendar.MONTH, Calendar.MONTH, Calendar.YEAR };
    private static final int[] COUNT_FIELDS =
        { Calendar.MINUTE, Calendar.HOUR_OF_DAY, Calendar.DAY_OF_MONTH, Calendar.WEEK_OF_MONTH,
          Calendar.MONTH, Calendar.MONTH, Calendar.YEAR };

    private final TimeZone m_timeZone;
    private final Locale m_locale;
}
