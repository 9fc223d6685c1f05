/*
 * Checks the XML that TimelineOverviewXmlWriter writes for a timeline's overview: the root
 * element's attributes, the axis ticks, one ti element per shown item and the formatted time
 * ranges. Each test runs in a host request and builds a timeline from day 0.5 to day 3.25 whose
 * UIPanel overview holds a TimeAxis. It then adds series whose single item reads its attributes
 * from row maps through EL, writes the overview and reads chosen values back with XPath. Times are
 * given as days counted from JAN_1 in UTC.
 */
package oracle.adfinternal.view.faces.bi.renderkit.timeline;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.xml.xpath.XPathFactory;

import oracle.adf.view.faces.bi.component.common.UIMarker;
import oracle.adf.view.faces.bi.component.gantt.CustomTimeScale;
import oracle.adf.view.faces.bi.component.gantt.TimeAxis;
import oracle.adf.view.faces.bi.component.timeline.FormattedTimeRange;
import oracle.adf.view.faces.bi.component.timeline.UITimeline;
import oracle.adf.view.faces.bi.component.timeline.UITimelineItem;
import oracle.adf.view.faces.bi.component.timeline.UITimelineSeries;
import oracle.adf.view.faces.bi.example.InHost;

import org.junit.Test;
import org.xml.sax.InputSource;

public class TimelineOverviewXmlWriterTest
{
  private static final long HOUR = 3600000L;
  // 2024-01-01T00:00Z, a Monday
  private static final long JAN_1 = 1704067200000L;

  private static Date time(double days)
  {
    // Fractional days are allowed, so time(0.5) is JAN_1 plus 12 hours; the cast drops anything
    // below a millisecond.
    return new Date(JAN_1 + (long) (days * 24 * HOUR));
  }

  private static Map<String, Object> row(Object time, Object... more)
  {
    Map<String, Object> row = new HashMap<String, Object>();
    row.put("time", time);
    for (int i = 0; i < more.length; i += 2)
      row.put((String) more[i], more[i + 1]);
    return row;
  }

  private static UITimelineSeries series(UITimeline timeline, String id, List<?> rows)
  {
    FacesContext context = FacesContext.getCurrentInstance();
    UITimelineSeries series = new UITimelineSeries();
    series.setId(id);
    series.setVar("row");
    series.setValue(rows);
    UITimelineItem item = new UITimelineItem();
    item.setId("item");
    for (String attribute : new String[] { "value:time", "endTime:end", "group:group", "visible:visible" })
    {
      String[] names = attribute.split(":");
      // Each pair maps an item attribute to a row key, so value reads #{row.time} and endTime
      // reads #{row.end}; a key missing from the row map gives null.
      item.setValueExpression(names[0], context.getApplication().getExpressionFactory()
        .createValueExpression(context.getELContext(), "#{row." + names[1] + "}", Object.class));
    }
    // The item is the series' only child, which the tests reach with getChildren().get(0) to
    // attach a marker facet.
    series.getChildren().add(item);
    timeline.getChildren().add(series);
    return series;
  }

  /** A timeline from day 0.5 to day 3.25 whose overview's axis has the given scale. */
  private static UITimeline timeline(String scale, Object... attributes)
  {
    UITimeline timeline = new UITimeline();
    Map<String, Object> map = timeline.getAttributes();
    map.put("startTime", time(0.5));
    map.put("endTime", time(3.25));
    map.put("fetchStartTime", time(0));
    map.put("timeZone", TimeZone.getTimeZone("UTC"));
    for (int i = 0; i < attributes.length; i += 2)
      map.put((String) attributes[i], attributes[i + 1]);
    TimeAxis axis = new TimeAxis();
    axis.getAttributes().put("scale", scale);
    // The height of 20px is written as the ticks' height, while the color is not written, as the
    // first test's count of 0 shows.
    axis.getAttributes().put("inlineStyle", "height:20px;color:red");
    UIPanel overview = new UIPanel();
    overview.getChildren().add(axis);
    // The overview is the timeline's first child, which write passes to the writer.
    timeline.getChildren().add(overview);
    return timeline;
  }

  /** Writes the overview, and reads each XPath expression of it. */
  private static List<String> write(UITimeline timeline, String... xpaths) throws Exception
  {
    StringWriter xml = new StringWriter();
    // The writer is given the overview component and not the timeline itself.
    new TimelineOverviewXmlWriter(timeline.getChildren().get(0), xml).writeXml();
    List<String> values = new ArrayList<String>();
    for (String xpath : xpaths)
      values.add(XPathFactory.newInstance().newXPath().evaluate(
        xpath, new InputSource(new StringReader(xml.toString()))));
    return values;
  }

  @Test
  public void theOverviewOfTwoSeries() throws Exception
  {
    List<String> values = InHost.call(() -> {
      // The second formatted range ends before it starts, and only the first range is expected in
      // the output.
      UITimeline timeline = timeline("days", "currentTime", time(2), "orientation", "horizontal",
        "itemSelection", "single", "inlineStyle", "height:90px; width: 800px",
        "formattedTimeRanges", Arrays.asList(new FormattedTimeRange(time(1), time(2), "#eeeeee"),
                                             new FormattedTimeRange(time(2), time(1), "#dddddd")));
      // The first row has an end time and the second has none, which shows in their et and _sd
      // values.
      series(timeline, "first", Arrays.asList(row(time(1), "end", time(2)), row(time(2.5))));
      UIMarker marker = new UIMarker();
      Map<String, Object> markerAttributes = marker.getAttributes();
      markerAttributes.put("shape", "diamond");
      markerAttributes.put("scaleX", 2);
      markerAttributes.put("fillColor", "#ff0000");
      markerAttributes.put("opacity", 0.5);
      series(timeline, "second", Arrays.asList(row(time(3)))).getChildren().get(0)
        .getFacets().put("overviewItem", marker);
      return write(timeline,
        "concat(/*/@renstart,' ',/*/@start,' ',/*/@end,' ',/*/@width,' ',/*/@ocd,' ',/*/@orn,' ',"
          + "/*/@ovp,' ',/*/@selmode,' ',/*/@rtl,' ',/*/@sid,' ',/*/@_bts,' ',/*/@_ds,' ',/*/@_htc)",
        "concat(/*/ticks/@height,' ',count(/*/ticks/@color),' ',count(//tick))",
        "concat(//tick[1]/@time,' ',//tick[1]/@label,' ',//tick[4]/@label)",
        "count(//ti)",
        "concat(//ti[1]/@rk,' ',//ti[1]/@t,' ',//ti[1]/@et,' ',//ti[1]/@_sd,' ',//ti[2]/@rk,' ',"
          + "//ti[2]/@t,' ',count(//ti[2]/@et))",
        "concat(//ti[3]/@tid,' ',//ti[3]/@s,' ',//ti[3]/@sx,' ',count(//ti[3]/@sy),' ',//ti[3]/@c,"
          + "' ',//ti[3]/@o,' ',//ti[3]/@_sd)",
        "concat(count(//ftr),' ',//ftr/@rs,' ',//ftr/@re,' ',//ftr/@c)");
    });
    assertEquals(Arrays.asList(
      time(0).getTime() + " " + time(0).getTime() + " " + time(4).getTime() +
        " 800 " + time(2).getTime() + " horizontal below single false first second solid circle #b3c6db",
      "20px 0 4",
      time(0).getTime() + " Mon 1 Thu 4",
      "3",
      "0 " + time(1).getTime() + " " + time(2).getTime() + " true 1 " + time(2.5).getTime() + " 0",
      "second:0:item diamond 2.0 0 #ff0000 0.5 false",
      "1 " + time(1).getTime() + " " + time(2).getTime() + " #eeeeee"), values);
  }

  @Test
  public void rowsOutsideHiddenUndatedOrOfAGroupAlreadyShownAreSkipped() throws Exception
  {
    List<String> values = InHost.call(() -> {
      UITimeline timeline = timeline("days");
      // each row's end time tells it apart
      List<Map<String, Object>> rows = Arrays.asList(
        row(time(-1)), row(time(5)), row(time(1), "visible", false), row(null),
        row(time(1), "group", "G"), row(time(1), "group", "G"), row(time(1), "group", " "),
        row(time(1), "group", "H"), row(time(1), "group", "G"), row(time(2), "group", "G"));
      // An end of day 10 plus the row index lets the output show which rows were kept.
      for (int i = 0; i < rows.size(); i++)
        rows.get(i).put("end", time(10 + i));
      series(timeline, "rows", rows);
      return write(timeline, "count(//ti)", "concat(//ti[1]/@et,' ',//ti[2]/@et,' ',//ti[3]/@et,' ',"
                                              + "//ti[4]/@et,' ',//ti[5]/@et)");
    });
    // Rows 0 to 3 are skipped as outside the range, hidden or undated. Row 5 repeats row 4's group
    // G at the same time and is skipped. Row 8's G follows H and row 9's G has another time, so
    // both are kept, which leaves rows 4, 6, 7, 8 and 9 with ends on days 14 and 16 to 19.
    assertEquals(Arrays.asList("5", time(14).getTime() + " " + time(16).getTime() + " " +
      time(17).getTime() + " " + time(18).getTime() + " " + time(19).getTime()), values);
  }

  @Test
  public void verticalTimelinesAndCustomTimeScales() throws Exception
  {
    List<String> values = InHost.call(() -> {
      CustomTimeScale shifts = new CustomTimeScale()
      {
        public Date getNextDate(Date date)
        {
          // Each step is 12 hours after the date given.
          return new Date(date.getTime() + 12 * HOUR);
        }

        public String getLabel(Date date)
        {
          // Labels count whole hours from JAN_1, so day 0.5 gives "shift 12".
          return "shift " + (date.getTime() - JAN_1) / HOUR;
        }
      };
      UITimeline timeline = timeline("shifts", "orientation", "vertical",
                                     "customTimeScales", Collections.singletonMap("shifts", shifts));
      UIMarker marker = new UIMarker();
      marker.getAttributes().put("shape", "diamond");
      marker.getAttributes().put("scaleY", 3);
      series(timeline, "rows", Arrays.asList(row(time(1)))).getChildren().get(0)
        .getFacets().put("overviewItem", marker);
      // When vertical, the root is expected to have no _ds, and the ti has no s or sy even though
      // the marker set shape and scaleY; _sd is false.
      return write(timeline, "concat(count(/*/@_ds), count(//ti/@s), count(//ti/@sy), //ti/@_sd)",
                   "concat(count(//tick),' ',//tick[1]/@time,' ',//tick[1]/@label,' ',//tick[6]/@label)");
    });
    // The custom scale's ticks start at the timeline start, day 0.5, and step 12 hours. That gives
    // six ticks up to day 3, and the sixth is labelled shift 72.
    assertEquals(Arrays.asList("000false",
                               "6 " + time(0.5).getTime() + " shift 12 shift 72"), values);
  }
}
