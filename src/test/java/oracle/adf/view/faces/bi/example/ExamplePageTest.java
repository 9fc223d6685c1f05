package oracle.adf.view.faces.bi.example;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExamplePageTest
{
  @Test
  public void pageShowsTheDecodersRegisteredAtStart() throws Exception
  {
    String page = InHost.get("/index.xhtml");
    assertTrue(page, page.contains("jsObject/AdfDvtGraphDragContext: GraphJSDecoder"));
    assertTrue(page, page.contains("jsObject/TaskInfo: GanttJSDecoder"));
  }
}
