package oracle.adfinternal.view.faces.bi.renderkit.timeline;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.faces.component.UIComponent;

import oracle.adf.view.faces.bi.component.gantt.GanttCalendar;
import oracle.adf.view.faces.bi.component.gantt.TimeAxis;
import oracle.adf.view.faces.bi.component.timeline.UITimeline;
import oracle.adf.view.faces.bi.component.timeline.UITimelineItem;
import oracle.adf.view.faces.bi.component.timeline.UITimelineSeries;

import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.context.RenderingContext;
import org.apache.myfaces.trinidad.util.ComponentUtils;

/**
 * Helpers for the timeline renderers.
 */
public class TimelineRendererUtils
{
  private TimelineRendererUtils()
  {
  }

  /**
   * The timeline's time zone, else the request's.
   */
  public static TimeZone getTimeZone(UITimeline timeline, RenderingContext rc)
  {
    // A null zone on the timeline falls back to the locale context's zone.
    TimeZone timeZone = timeline.getTimeZone();
    return (timeZone != null) ? timeZone : rc.getLocaleContext().getTimeZone();
  }

  public static Locale getLocale(RenderingContext rc)
  {
    return rc.getLocaleContext().getFormattingLocale();
  }

  public static GanttCalendar getCalendar(RenderingContext rc, UITimeline timeline)
  {
    return new GanttCalendar(getTimeZone(timeline, rc), getLocale(rc));
  }

  /**
   * The timeline's start time, moved back to the start of its unit of the time axis scale.
   */
  public static Date getAdjustedStartTime(UITimeline timeline)
  {
    return _adjust(timeline, timeline.getStartTime(), false);
  }

  /**
   * The timeline's end time, moved on to the start of the next unit of the time axis scale
   * unless it is at one already.
   */
  public static Date getAdjustedEndTime(UITimeline timeline)
  {
    return _adjust(timeline, timeline.getEndTime(), true);
  }

  /**
   * Moves the date to whole units of the scale of the timeline's time axis, the first one that a
   * child of the timeline holds. A custom time scale, or no time axis, leaves it as it is.
   */
  private static Date _adjust(UITimeline timeline, Date date, boolean roundUp)
  {
    // The loop returns at the first child that holds a TimeAxis, so the axes of later children
    // never affect the result.
    for (UIComponent child : timeline.getChildren())
    {
      TimeAxis timeAxis = getTimeAxis(child);
      if (timeAxis == null)
        continue;
      String scale = timeAxis.getScale();
      // This check comes before convertScale because convertScale throws InvalidScaleException for
      // a scale name it does not know.
      if (timeline.getCustomTimeScales() != null && timeline.getCustomTimeScales().containsKey(scale))
        return date;
      // This builds a new calendar from the current request's RenderingContext, with the
      // timeline's zone and the formatting locale.
      return getCalendar(RenderingContext.getCurrentInstance(), timeline)
        .adjustDate(date, GanttCalendar.convertScale(scale), roundUp);
    }
    return date;
  }

  public static boolean isVertical(UITimeline timeline)
  {
    // The match is exact and case-sensitive, so a null or any other orientation counts as
    // horizontal.
    return "vertical".equals(timeline.getOrientation());
  }

  /**
   * The width in pixels that the timeline's inline style gives, else DEFAULT_WIDTH.
   */
  public static int getWidth(RenderingContext rc, UITimeline timeline)
  {
    String inlineStyle = timeline.getInlineStyle();
    if (inlineStyle != null)
    {
      // Only the first "width" declaration counts. For example, "border:1px; width: 300px" gives
      // 300.
      for (String style : inlineStyle.split(";"))
      {
        int colon = style.indexOf(':');
        // The name must be exactly "width" after trimming, so "max-width" is skipped. A segment
        // with no colon or a leading colon is skipped too.
        if (colon > 0 && "width".equals(style.substring(0, colon).trim()))
          return _parsePixels(style.substring(colon + 1));
      }
    }
    return DEFAULT_WIDTH;
  }

  /**
   * A skin property in pixels, such as "3px" or "3", else the default.
   */
  public static int getIntSkinValue(RenderingContext rc, String key, int defaultValue)
  {
    Object value = rc.getSkin().getProperty(key);
    return (value == null) ? defaultValue : _parsePixels(value.toString());
  }

  private static int _parsePixels(String value)
  {
    String pixels = value.trim();
    // " 12 px " trims to "12 px", drops "px" and trims again to give 12. A bare "12" also gives
    // 12.
    if (pixels.endsWith("px"))
      pixels = pixels.substring(0, pixels.length() - 2).trim();
    return Integer.parseInt(pixels);
  }

  /**
   * The item's time, for the row that is current.
   */
  public static Date getValue(UITimelineItem item)
  {
    return ComponentUtils.resolveDate(item.getValue());
  }

  public static Date getDateValue(UITimelineItem item, PropertyKey key)
  {
    return ComponentUtils.resolveDate(item.getFacesBean().getProperty(key));
  }

  /**
   * The first TimeAxis child of the component, or null.
   */
  public static TimeAxis getTimeAxis(UIComponent component)
  {
    // Only direct children are searched.
    for (UIComponent child : component.getChildren())
    {
      if (child instanceof TimeAxis)
        return (TimeAxis) child;
    }
    return null;
  }

  /**
   * The series' first UITimelineItem child, which is stamped for each row, or null.
   */
  public static UITimelineItem getNodeStamp(UITimelineSeries series)
  {
    for (UIComponent child : series.getChildren())
    {
      if (child instanceof UITimelineItem)
        return (UITimelineItem) child;
    }
    return null;
  }

  /**
   * This width is used when the inline style has no width declaration.
   */
  public static final int DEFAULT_WIDTH = 600;
}
