package oracle.adfinternal.view.faces.bi.config;

import java.util.Map;

import javax.faces.context.FacesContext;

import oracle.adf.view.faces.bi.dnd.GraphDragContext;
import oracle.adf.view.rich.datatransfer.ClientFlavorDecoder;
import oracle.adf.view.rich.datatransfer.DataFlavor;
import oracle.adf.view.rich.datatransfer.ParseException;
import oracle.adf.view.rich.datatransfer.SimpleTransferData;
import oracle.adf.view.rich.datatransfer.TransferData;

/**
 * This deserializes a GraphDragContext. The source Map must have the keys 'xValue' and 'yValue' which
 * map to Doubles.
 */
public final class GraphJSDecoder extends ClientFlavorDecoder
{    
  /**
   * Mapped to by the type in MarshallingServiceRegistrations
   */
  public static final String JS_DATA_FLAVOR_KIND = "jsObject/AdfDvtGraphDragContext/";
  
  /**
   * The key for obtaining the X value from the data map 
   */
  public static final String X_VALUE_KEY = "xValue";
  
  /**
   * The key for obtaining the Y value from the data map 
   */
  public static final String Y_VALUE_KEY = "yValue";
  
  /**
   * Private so that the shared _INSTANCE is the only instance; the decoder keeps no state, so one
   * object can serve every request.
   */
  private GraphJSDecoder()
  {
  }
  
  /**
   * Returns the GraphJSDecoder instance
   * @return the GraphJSDecoder instance
   */
  public static GraphJSDecoder getInstance()
  {
    return _INSTANCE;
  }
  
  /**
   * Deserializes the map into a transferable GraphDragContext
   * @param FacesContext facesContext
   * @param jsDataFlavorKind is the part up to "." of the data flavor (What was passed into the base "JS_DATA_FLAVOR_KIND")
   * @param jsDataFlavorDiscriminant is the part after "." of the data flavour
   * @param data the result of calling the JS serialize method on the JS side
   * @exception ParseException for bad data  
   */
  @SuppressWarnings("unchecked")
  @Override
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
    
    // A missing key gives a null Double, and a value that is not a Double (for example an Integer)
    // throws ClassCastException rather than ParseException.
    Double x = (Double)dataMap.get(X_VALUE_KEY);
    Double y = (Double)dataMap.get(Y_VALUE_KEY);
    
    GraphDragContext graphDragContext = new GraphDragContext(x, y);
    
    // The discriminant is carried into the DataFlavor, so a drop target must ask for
    // GraphDragContext with the same discriminant to get this data.
    return new SimpleTransferData(DataFlavor.getDataFlavor(
      GraphDragContext.class, jsDataFlavorDiscriminant), graphDragContext);
  }
  
  private static final GraphJSDecoder _INSTANCE = new GraphJSDecoder();
}
