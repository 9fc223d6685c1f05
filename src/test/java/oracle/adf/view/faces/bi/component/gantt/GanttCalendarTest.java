/*
 * Tests GanttCalendar in UTC with the US locale. adjustDate moves a date back to the start of its
 * scale unit, or on to the next start when rounding up. getNextDate steps one unit forward or
 * back, and getCount gives a date's count within its unit. convertScale maps scale names to
 * constants and back, and throws InvalidScaleException for an unknown name or number.
 */
package oracle.adf.view.faces.bi.component.gantt;

import static oracle.adf.view.faces.bi.component.gantt.GanttCalendar.DAYS;
import static oracle.adf.view.faces.bi.component.gantt.GanttCalendar.HOURS;
import static oracle.adf.view.faces.bi.component.gantt.GanttCalendar.MONTHS;
import static oracle.adf.view.faces.bi.component.gantt.GanttCalendar.QUARTERS;
import static oracle.adf.view.faces.bi.component.gantt.GanttCalendar.WEEKS;
import static oracle.adf.view.faces.bi.component.gantt.GanttCalendar.YEARS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class GanttCalendarTest
{
  /**
   * Fixing UTC and Locale.US keeps unit boundaries and the first day of the week the same on any
   * machine.
   */
  private static final TimeZone UTC = TimeZone.getTimeZone("UTC");
  private final GanttCalendar _calendar = new GanttCalendar(UTC, Locale.US);

  private static Date date(String text) throws Exception
  {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    // Parsing in UTC lines the expected dates up with the calendar's own time zone.
    format.setTimeZone(UTC);
    return format.parse(text);
  }

  @Test
  public void datesMoveByTheUnitsOfTheScale() throws Exception
  {
    Date lastDay = date("2023-12-31 15:30");
    assertEquals(date("2023-12-31 15:00"), _calendar.adjustDate(lastDay, HOURS, false));
    assertEquals(date("2023-12-31 00:00"), _calendar.adjustDate(lastDay, DAYS, false));
    // Rounding up from 15:30 on the last day of 2023 crosses into the new year.
    assertEquals(date("2024-01-01 00:00"), _calendar.adjustDate(lastDay, DAYS, true));
    // A date already on a day boundary stays where it is when rounding up.
    assertEquals(date("2024-01-01 00:00"), _calendar.adjustDate(date("2024-01-01 00:00"), DAYS, true));
    // in the US weeks begin on Sunday
    assertEquals(date("2023-12-31 00:00"), _calendar.adjustDate(date("2024-01-03 09:00"), WEEKS, false));
    assertEquals(date("2023-12-01 00:00"), _calendar.adjustDate(lastDay, MONTHS, false));
    // February 15 lies in the first quarter, so rounding up lands on the start of the second,
    // April 1.
    assertEquals(date("2024-04-01 00:00"), _calendar.adjustDate(date("2024-02-15 00:00"), QUARTERS, true));
    // December 31 lies in the fourth quarter, which starts October 1.
    assertEquals(date("2023-10-01 00:00"), _calendar.adjustDate(lastDay, QUARTERS, false));
    assertEquals(date("2024-01-01 00:00"), _calendar.adjustDate(lastDay, YEARS, true));

    assertEquals(date("2024-01-01 00:00"), _calendar.getNextDate(date("2023-12-31 00:00"), DAYS, true));
    assertEquals(date("2023-12-31 00:00"), _calendar.getNextDate(date("2024-01-01 00:00"), DAYS, false));
    assertEquals(date("2024-01-07 00:00"), _calendar.getNextDate(date("2023-12-31 00:00"), WEEKS, true));
    // One month on from December 31 is January 31, keeping the day of the month.
    assertEquals(date("2024-01-31 00:00"), _calendar.getNextDate(date("2023-12-31 00:00"), MONTHS, true));
    // One quarter on from November 15 is three months later, February 15.
    assertEquals(date("2024-02-15 00:00"), _calendar.getNextDate(date("2023-11-15 00:00"), QUARTERS, true));

    // Each count is the date's value in that unit: 15 for 15:30, 31 for the 31st, 12 for December,
    // 4 for the fourth quarter and 1 for January's quarter, while YEARS gives the year number
    // itself.
    assertEquals(15, _calendar.getCount(lastDay, HOURS));
    assertEquals(31, _calendar.getCount(lastDay, DAYS));
    assertEquals(12, _calendar.getCount(lastDay, MONTHS));
    assertEquals(4, _calendar.getCount(lastDay, QUARTERS));
    assertEquals(1, _calendar.getCount(date("2024-01-01 00:00"), QUARTERS));
    assertEquals(2023, _calendar.getCount(lastDay, YEARS));
  }

  @Test
  public void scalesConvertBothWaysAndAnUnknownOneIsInvalid()
  {
    assertEquals(QUARTERS, GanttCalendar.convertScale("quarters"));
    assertEquals("weeks", GanttCalendar.convertScale(WEEKS));
    // One unknown name and one unknown integer; fail() runs only if the conversion returns instead
    // of throwing.
    for (Object scale : new Object[] { "fortnights", 7 })
    {
      try
      {
        if (scale instanceof String)
          GanttCalendar.convertScale((String) scale);
        else
          GanttCalendar.convertScale((Integer) scale);
        fail();
      }
      catch (InvalidScaleException e)
      {
      }
    }
  }
}
