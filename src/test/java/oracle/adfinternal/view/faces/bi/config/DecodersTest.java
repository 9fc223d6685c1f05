/*
 * Checks the data-transfer decoders. The first test runs in a host request so that it can read the
 * decoders the MarshallingService has registered and decode a graph drag through that service. The
 * other tests call each decoder's singleton directly with a null context. Each decoder turns a
 * client-side object into TransferData, which is read back by DataFlavor. The graph, selection and
 * Gantt flavors carry the client id as a discriminant, while the map flavor does not. A List has
 * to be refused with ParseException.
 */
package oracle.adfinternal.view.faces.bi.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.faces.context.FacesContext;

import oracle.adf.view.faces.bi.component.graph.GraphSelectionSet;
import oracle.adf.view.faces.bi.dnd.GraphDragContext;
import oracle.adf.view.faces.bi.dnd.MapDragContext;
import oracle.adf.view.faces.bi.example.InHost;
import oracle.adf.view.rich.datatransfer.ClientFlavorDecoder;
import oracle.adf.view.rich.datatransfer.DataFlavor;
import oracle.adf.view.rich.datatransfer.MarshallingService;
import oracle.adf.view.rich.datatransfer.ParseException;
import oracle.adf.view.rich.datatransfer.TransferData;

import org.junit.Test;

public class DecodersTest
{
  @Test
  public void theDecodersRegisteredAtStartDecodeAGraphDrag() throws Exception
  {
    Object[] result = InHost.call(() -> {
      FacesContext context = FacesContext.getCurrentInstance();
      MarshallingService service = MarshallingService.getCurrentInstance(context.getExternalContext());
      Map<String, Object> drag = new HashMap<String, Object>();
      drag.put(GraphJSDecoder.X_VALUE_KEY, 2.5);
      drag.put(GraphJSDecoder.Y_VALUE_KEY, -1.0);
      // Both values are returned out of the request, so the assertions run on the test thread once
      // the host call has finished.
      return new Object[] { service.getJSDecoders(),
                            service.decode(context, GraphJSDecoder.JS_DATA_FLAVOR_KIND + "chart1", drag) };
    });
    Map<String, ClientFlavorDecoder> decoders = new HashMap<String, ClientFlavorDecoder>();
    decoders.put("jsObject/TaskInfo", GanttJSDecoder.getInstance());
    decoders.put("jsObject/AdfPivotTableData", PivotJSDecoder.getInstance());
    decoders.put("jsObject/AdfDvtGraphDragContext", GraphJSDecoder.getInstance());
    decoders.put("jsObject/AdfDvtMapDragContext", MapJSDecoder.getInstance());
    decoders.put("jsObject/AdfDvtGraphSelectionSet", GraphSelectionJSDecoder.getInstance());
    // Exactly these five kinds are expected, each mapped to its decoder's singleton.
    assertEquals(decoders, result[0]);

    TransferData data = (TransferData) result[1];
    // Without the chart1 discriminant the flavor finds no data.
    assertNull(data.getData(DataFlavor.getDataFlavor(GraphDragContext.class)));
    GraphDragContext drag = (GraphDragContext) data.getData(
      DataFlavor.getDataFlavor(GraphDragContext.class, "chart1"));
    assertEquals(2.5, drag.getX(), 0);
    assertEquals(-1.0, drag.getY(), 0);
  }

  @Test
  public void mapDragsAndGraphSelectionsAreDecoded() throws Exception
  {
    Map<String, Object> drag = new HashMap<String, Object>();
    // Map coordinates arrive as strings and are expected to be parsed to doubles, so "-3" reads as
    // -3.0.
    drag.put("xCoord", "12.5");
    drag.put("yCoord", "-3");
    MapDragContext point = (MapDragContext) MapJSDecoder.getInstance()
      .decode(null, "jsObject/AdfDvtMapDragContext/", "map1", drag)
      .getData(DataFlavor.getDataFlavor(MapDragContext.class));
    assertEquals(12.5, point.getX(), 0);
    assertEquals(-3.0, point.getY(), 0);

    Set<Object> selection = new HashSet<Object>(Arrays.asList("a", "b"));
    // Selections and Gantt task maps are expected to pass through as the same objects, not as
    // copies.
    assertSame(selection, GraphSelectionJSDecoder.getInstance()
      .decode(null, "jsObject/AdfDvtGraphSelectionSet/", "g", selection)
      .getData(DataFlavor.getDataFlavor(GraphSelectionSet.class, "g")));
    Map<String, Object> task = Collections.<String, Object>singletonMap("taskId", "t1");
    assertSame(task, GanttJSDecoder.getInstance().decode(null, "jsObject/TaskInfo/", "gantt", task)
      .getData(DataFlavor.getDataFlavor(Map.class, "gantt")));
  }

  @Test
  public void dataOfTheWrongTypeIsRefused()
  {
    for (ClientFlavorDecoder decoder : new ClientFlavorDecoder[] {
           GanttJSDecoder.getInstance(), PivotJSDecoder.getInstance(), GraphJSDecoder.getInstance(),
           MapJSDecoder.getInstance(), GraphSelectionJSDecoder.getInstance() })
    {
      try
      {
        decoder.decode(null, "jsObject/Type/", "d", Arrays.asList(1, 2));
        // fail is reached only if decode returns. Its AssertionError is not a ParseException, so
        // it escapes the catch and names the decoder that accepted the list.
        fail(decoder.toString());
      }
      catch (ParseException e)
      {
      }
    }
  }
}
