/*
 * A backing bean whose three getters each build library objects on the spot and report what the
 * library makes of them as text: the client decoders it registered, the default color and shape of
 * three groups, and the XML of a small timeline's overview. Nothing is kept between calls.
 * getDecoders and getTimelineXml read the current FacesContext, so they must be called during a
 * Faces request.
 */
package oracle.adf.view.faces.bi.example;

import java.awt.Color;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;

import oracle.adf.view.faces.bi.component.attributeGroups.UIAttributeGroups;
import oracle.adf.view.faces.bi.component.gantt.TimeAxis;
import oracle.adf.view.faces.bi.component.timeline.UITimeline;
import oracle.adf.view.faces.bi.component.timeline.UITimelineItem;
import oracle.adf.view.faces.bi.component.timeline.UITimelineSeries;
import oracle.adf.view.rich.datatransfer.ClientFlavorDecoder;
import oracle.adf.view.rich.datatransfer.MarshallingService;
import oracle.adfinternal.view.faces.bi.renderkit.attributeGroups.AttributeGroupHandler;
import oracle.adfinternal.view.faces.bi.renderkit.timeline.TimelineOverviewXmlWriter;

/**
 * The example page's backing bean: what the library gives inside the host.
 */
public class ExampleBean
{
  /**
   * The client payload decoders that the library registered when the application started,
   * as "kind/type: decoder".
   */
  public List<String> getDecoders()
  {
    // The service is found through the current request's external context; outside a request
    // getCurrentInstance returns null and this line throws.
    MarshallingService service = MarshallingService.getCurrentInstance(
      FacesContext.getCurrentInstance().getExternalContext());
    List<String> decoders = new ArrayList<String>();
    // The list follows the iteration order of whatever map getJSDecoders returns.
    for (Map.Entry<String, ClientFlavorDecoder> decoder : service.getJSDecoders().entrySet())
      decoders.add(decoder.getKey() + ": " + decoder.getValue().getClass().getSimpleName());
    return decoders;
  }

  /**
   * The color and shape that each of three groups gets from the skin's default ramps, as
   * "group: color shape".
   */
  public List<String> getGroups()
  {
    // The handler is asked about the panel, so the groups component goes in as its child; one
    // groups component is reused for all three groups.
    UIPanel stamp = new UIPanel();
    UIAttributeGroups attributeGroups = new UIAttributeGroups();
    attributeGroups.setType("color shape");
    stamp.getChildren().add(attributeGroups);
    AttributeGroupHandler handler = new AttributeGroupHandler();
    List<String> groups = new ArrayList<String>();
    for (String group : new String[] { "North", "South", "East" })
    {
      // Only the value changes between rounds, so each pair of lookups below sees the current
      // group.
      attributeGroups.setValue(group);
      Color color = (Color) handler.getGroupValue(stamp, "color");
      // getRGB puts alpha in the top byte; masking with 0xffffff drops it and %06x pads to six
      // digits, so opaque blue, 0xff0000ff, becomes "#0000ff".
      groups.add(group + ": " + String.format("#%06x", color.getRGB() & 0xffffff) + " " +
                 handler.getGroupValue(stamp, "shape"));
    }
    return groups;
  }

  /**
   * The overview of a timeline of the last three days, with a daily time axis and an item a
   * day, as XML.
   */
  public String getTimelineXml() throws IOException
  {
    // 86,400,000 milliseconds; the L makes day a long, so products such as 3 * day are computed in
    // long.
    long day = 24 * 3600 * 1000L;
    long now = System.currentTimeMillis();
    UITimeline timeline = new UITimeline();
    Map<String, Object> attributes = timeline.getAttributes();
    // The shown window and the fetched data both begin three days before now and end at now.
    attributes.put("startTime", new Date(now - 3 * day));
    attributes.put("endTime", new Date(now));
    attributes.put("fetchStartTime", new Date(now - 3 * day));

    List<Map<String, Date>> rows = new ArrayList<Map<String, Date>>();
    // i runs 3, 2, 1, giving times now minus 2.5, 1.5 and 0.5 days: the middle of each day-long
    // slice, oldest first.
    for (int i = 3; i > 0; i--)
      rows.add(Collections.singletonMap("time", new Date(now - i * day + day / 2)));
    UITimelineSeries series = new UITimelineSeries();
    series.setId("events");
    // "row" is the name that the item's expression #{row.time} uses for each map in the list.
    series.setVar("row");
    series.setValue(rows);
    UITimelineItem item = new UITimelineItem();
    FacesContext context = FacesContext.getCurrentInstance();
    // The expression is evaluated against each row in turn and reads the "time" entry of its
    // single-entry map.
    item.setValueExpression("value", context.getApplication().getExpressionFactory()
      .createValueExpression(context.getELContext(), "#{row.time}", Date.class));
    series.getChildren().add(item);
    timeline.getChildren().add(series);

    UIPanel overview = new UIPanel();
    TimeAxis timeAxis = new TimeAxis();
    timeAxis.getAttributes().put("scale", "days");
    overview.getChildren().add(timeAxis);
    timeline.getChildren().add(overview);

    // The writer is handed only the overview panel, which by now sits in the timeline after the
    // series, and writes into this buffer.
    StringWriter xml = new StringWriter();
    new TimelineOverviewXmlWriter(overview, xml).writeXml();
    return xml.toString();
  }
}
