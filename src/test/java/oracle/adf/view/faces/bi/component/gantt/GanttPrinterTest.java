/*
 * Tests GanttPrinter by printing project, scheduling and resource utilization gantts as XSL-FO and
 * reading the output back with XPath. Each gantt gets three columns, a span of days -10 to 30, and
 * rows given as maps. print adds margins, a page size and a range of days 0 to 10, and hides the
 * owner column. The checks cover the page master, the table columns and rows, and each bar's left
 * and right margins as percentages of the range. They also check that the APACHE type adds a fixed
 * table layout that FOP renders as a one-page PDF, and what happens when a printer's type changes
 * between prints.
 */
package oracle.adf.view.faces.bi.component.gantt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.xpath.XPathFactory;

import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.xmlgraphics.util.MimeConstants;
import org.junit.Test;
import org.xml.sax.InputSource;

public class GanttPrinterTest
{
  private static Date day(int day)
  {
    // The final multiplication by 1000L is done in long, so the milliseconds of negative or
    // distant days fit.
    return new Date(day * 24 * 3600 * 1000L);
  }

  private static Map<String, Object> map(Object... namesAndValues)
  {
    Map<String, Object> map = new HashMap<String, Object>();
    // Arguments alternate name and value, and each step of 2 stores one pair.
    for (int i = 0; i < namesAndValues.length; i += 2)
      map.put((String) namesAndValues[i], namesAndValues[i + 1]);
    return map;
  }

  private static <T extends UIGantt> T gantt(T gantt, Map<?, ?>... rows)
  {
    // Rows, columns and the start and end times are all set as component attributes.
    gantt.getAttributes().put("value", Arrays.asList(rows));
    gantt.getAttributes().put("columns", Arrays.asList(new UIGantt.Column("Name", "name"),
      new UIGantt.Column("Owner", "owner"), new UIGantt.Column("Hours", "hours")));
    gantt.getAttributes().put("startTime", day(-10));
    gantt.getAttributes().put("endTime", day(30));
    return gantt;
  }

  /** Prints with margins, a page size, the range of days 0 to 10 and the owner hidden. */
  private static byte[] print(UIGantt gantt, String type)
  {
    GanttPrinter printer = new GanttPrinter(gantt);
    printer.setFOType(type);
    // The first test reads these back as top 10, bottom 20, left 30 and right 40, and the page
    // size as height 600 and width 800.
    printer.setMargin(10, 20, 30, 40);
    printer.setPageSize(600, 800);
    printer.setStartTime(day(0));
    printer.setEndTime(day(10));
    // Column 1 is Owner, so only Name and Hours are printed.
    printer.setColumnVisible(1, false);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    printer.print(out);
    return out.toByteArray();
  }

  private static String read(byte[] document, String xpath) throws Exception
  {
    // Rewrites each fo: step into a local-name() match, so the expression needs no namespace
    // context.
    return XPathFactory.newInstance().newXPath().evaluate(
      xpath.replaceAll("fo:([a-z-]+)", "*[local-name()='$1']"),
      new InputSource(new ByteArrayInputStream(document)));
  }

  /** Each bar of the document as "left right label". */
  private static String bars(byte[] document) throws Exception
  {
    StringBuilder bars = new StringBuilder();
    // Bars are the blocks that carry a background color; XPath positions count from 1.
    int count = Integer.parseInt(read(document, "count(//fo:block[@background-color])"));
    for (int i = 1; i <= count; i++)
      bars.append(read(document, "concat((//fo:block[@background-color])[" + i + "]/@margin-left,' ',"
        + "(//fo:block[@background-color])[" + i + "]/@margin-right,' ',"
        + "normalize-space((//fo:block[@background-color])[" + i + "]),';')"));
    // No-break spaces survive normalize-space, so they are removed here to make an empty bar label
    // read as nothing.
    return bars.toString().replace("\u00a0", "");
  }

  @Test
  public void eachKindOfGanttIsPrinted() throws Exception
  {
    byte[] project = print(gantt(new UIGantt(),
      map("name", "Design", "owner", "Ann", "hours", 10, "startTime", day(0), "endTime", day(2)),
      map("name", "Build", "owner", "Bob", "hours", 20, "startTime", day(2), "endTime", day(12)),
      map("name", "Old", "owner", "Bob", "hours", 5, "startTime", day(-5), "endTime", day(-1))), "xdo");
    assertEquals("600pt 800pt 10pt 20pt 30pt 40pt", read(project,
      "concat(//fo:simple-page-master/@page-height,' ',//fo:simple-page-master/@page-width,' ',"
        + "//fo:simple-page-master/@margin-top,' ',//fo:simple-page-master/@margin-bottom,' ',"
        + "//fo:simple-page-master/@margin-left,' ',//fo:simple-page-master/@margin-right)"));
    // With Owner hidden, three table columns are left: the Name and Hours headers, no table-layout
    // in xdo output, and a row for each of the three tasks, including Old, which lies outside the
    // printed range.
    assertEquals("3 Name Hours 0 3", read(project,
      "concat(count(//fo:table-column),' ',//fo:table-header//fo:table-cell[1],' ',"
        + "//fo:table-header//fo:table-cell[2],' ',count(//fo:table/@table-layout),' ',"
        + "count(//fo:table-body/fo:table-row))"));
    assertEquals("Design 10 Build 20", read(project,
      "concat(//fo:table-body/fo:table-row[1]/fo:table-cell[1],' ',//fo:table-body/fo:table-row[1]/fo:table-cell[2],' ',"
        + "//fo:table-body/fo:table-row[2]/fo:table-cell[1],' ',//fo:table-body/fo:table-row[2]/fo:table-cell[2])"));
    // the first task over the first fifth of the range, the second cut at its end, the third outside
    assertEquals("0.00% 80.00% ;20.00% 0.00% ;", bars(project));

    // Tasks on days 1 to 3 and 5 to 6 in the ten-day range give 1/10 = 10% left and 7/10 = 70%
    // right, then 50% and 40%.
    byte[] scheduling = print(gantt(new UISchedulingGantt(), map("name", "Ann", "tasks", Arrays.asList(
      map("startTime", day(1), "endTime", day(3)), map("startTime", day(5), "endTime", day(6))))), "xdo");
    assertEquals("10.00% 70.00% ;50.00% 40.00% ;", bars(scheduling));

    // The day -2 bucket is cut to start at day 0 and runs to day 5, giving 0% and 50%. The day 5
    // bucket runs to day 10, giving 50% and 0%. Each bucket is labelled with its metric.
    byte[] utilization = print(gantt(new UIResourceUtilizationGantt(), map("name", "Ann", "timeBuckets",
      Arrays.asList(map("time", day(-2), "metric", 4), map("time", day(5), "metric", 8)))), "xdo");
    // a bucket lasts until the next one, the last until the end of the range
    assertEquals("0.00% 50.00% 4;50.00% 0.00% 8;", bars(utilization));
  }

  @Test
  public void theApacheOutputRendersWithFop() throws Exception
  {
    byte[] document = print(gantt(new UISchedulingGantt(), map("name", "Ann", "tasks", Arrays.asList(
      map("startTime", day(1), "endTime", day(3))))), GanttPrinter.APACHE);
    // APACHE output sets a fixed table layout, which the xdo output lacks.
    assertEquals("fixed", read(document, "//fo:table/@table-layout"));

    ByteArrayOutputStream pdf = new ByteArrayOutputStream();
    // Relative resources resolve against the working directory, and an identity transformer feeds
    // the FO document into FOP's SAX handler.
    Fop fop = FopFactory.newInstance(new File(".").toURI()).newFop(MimeConstants.MIME_PDF, pdf);
    TransformerFactory.newInstance().newTransformer().transform(
      new StreamSource(new ByteArrayInputStream(document)), new SAXResult(fop.getDefaultHandler()));
    // A PDF starts with the bytes %PDF-, and ISO-8859-1 maps each byte to one char.
    assertTrue(new String(pdf.toByteArray(), 0, 5, "ISO-8859-1").startsWith("%PDF-"));
    assertEquals(1, fop.getResults().getPageCount());
  }

  @Test
  public void theRendererIsMadeOnceAndTheGanttsSpanIsTheDefault() throws Exception
  {
    GanttPrinter printer = new GanttPrinter(gantt(new UIGantt(),
      map("name", "Design", "startTime", day(0), "endTime", day(10))));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The first print uses the default type; the type is then switched to APACHE for a second
    // print on the same printer.
    printer.print(out);
    printer.setFOType(GanttPrinter.APACHE);
    printer.print(out = new ByteArrayOutputStream());
    // Design, days 0 to 10 in the 40-day span, starts 10/40 = 25% in and ends 20/40 = 50% before
    // the end.
    byte[] document = out.toByteArray();
    // The second document has no table-layout even though APACHE was set, so the output kind
    // chosen at the first print is kept.
    assertEquals("0", read(document, "count(//fo:table/@table-layout)"));
    // the gantt's own span is days -10 to 30
    assertEquals("25.00% 50.00% ;", bars(document));
  }
}
