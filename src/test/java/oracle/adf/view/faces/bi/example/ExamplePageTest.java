/*
 * Fetches the example's index page from the host and checks that it shows the registered decoders,
 * the first color and shape of the skin's ramps, and an escaped timeline overview element.
 */
package oracle.adf.view.faces.bi.example;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExamplePageTest
{
  @Test
  public void pageShowsTheLibraryAtWork() throws Exception
  {
    String page = InHost.get("/index.xhtml");
    assertTrue(page, page.contains("jsObject/AdfDvtGraphDragContext: GraphJSDecoder"));
    assertTrue(page, page.contains("jsObject/TaskInfo: GanttJSDecoder"));
    // the first color and shape of the skin's ramps
    assertTrue(page, page.contains("North: #336699 circle"));
    assertTrue(page, page.contains("&lt;timelineOverview renstart="));
  }
}
