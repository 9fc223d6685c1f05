package oracle.adfinternal.view.faces.bi.config;

import java.util.Map;

import javax.faces.context.FacesContext;

import oracle.adf.view.faces.bi.dnd.MapDragContext;
import oracle.adf.view.rich.datatransfer.ClientFlavorDecoder;
import oracle.adf.view.rich.datatransfer.DataFlavor;
import oracle.adf.view.rich.datatransfer.ParseException;
import oracle.adf.view.rich.datatransfer.SimpleTransferData;
import oracle.adf.view.rich.datatransfer.TransferData;

/**
 * This deserializes a MapDragContext. The source Map must have the keys 'xCoord' and 'yCoord' which
 * map to Strings holding numbers.
 */
public final class MapJSDecoder extends ClientFlavorDecoder
{
  /**
   * Private so that the shared _INSTANCE is the only instance.
   */
  private MapJSDecoder()
  {
  }
  
  /**
   * Returns the MapJSDecoder instance
   * @return the MapJSDecoder instance
   */
  public static MapJSDecoder getInstance()
  {
    return _INSTANCE;
  }
  
  /**
   * Deserializes the map into a transferable MapDragContext
   * @param FacesContext facesContext
   * @param jsDataFlavorKind is the part up to "." of the data flavor (What was passed into the base "JS_DATA_FLAVOR_KIND")
   * @param jsDataFlavorDiscriminant is the part after "." of the data flavour. This is ignored.
   * @param data the result of calling the JS serialize method on the JS side
   * @exception ParseException for bad data  
   */
  @SuppressWarnings("unchecked")
  public TransferData decode(
    FacesContext facesContext, 
    String jsDataFlavorKind,
    String jsDataFlavorDiscriminant, 
    Object data
  )
    throws ParseException
 {
    if (!(data instanceof Map))
      throw new ParseException("invalid data");
    
    Map dataMap = (Map)data;
    
    // A missing key or a non-numeric string makes parseDouble throw NullPointerException or
    // NumberFormatException, not ParseException. Example: "12.5" gives 12.5.
    Double x = Double.parseDouble((String)dataMap.get("xCoord"));
    Double y = Double.parseDouble((String)dataMap.get("yCoord"));
    
    MapDragContext mapDragContext = new MapDragContext(x, y);
    
    // The discriminant is ignored here, so all map drags share a single MapDragContext flavor.
    return new SimpleTransferData(DataFlavor.getDataFlavor(
      MapDragContext.class), mapDragContext);
  }
  
  private static final MapJSDecoder _INSTANCE = new MapJSDecoder();
}
