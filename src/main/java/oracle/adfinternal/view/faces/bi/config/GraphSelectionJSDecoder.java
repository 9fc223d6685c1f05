package oracle.adfinternal.view.faces.bi.config;

import java.util.Set;

import javax.faces.context.FacesContext;

import oracle.adf.view.faces.bi.component.graph.GraphSelectionSet;
import oracle.adf.view.rich.datatransfer.ClientFlavorDecoder;
import oracle.adf.view.rich.datatransfer.DataFlavor;
import oracle.adf.view.rich.datatransfer.ParseException;
import oracle.adf.view.rich.datatransfer.SimpleTransferData;
import oracle.adf.view.rich.datatransfer.TransferData;

/**
 * This deserializes a GraphSelectionSet which is actually just the Set that was sent in. 
 */
public final class GraphSelectionJSDecoder extends ClientFlavorDecoder
{    
  /**
   * Mapped to by the type in MarshallingServiceRegistrations
   */
  public static final String JS_DATA_FLAVOR_KIND = "jsObject/AdfDvtGraphSelectionSet/";
  
  /**
   * Private so that the shared _INSTANCE is the only instance.
   */
  private GraphSelectionJSDecoder()
  {
  }
  
  /**
   * Returns the GraphSelectionJSDecoder instance
   * @return the GraphSelectionJSDecoder instance
   */
  public static GraphSelectionJSDecoder getInstance()
  {
    return _INSTANCE;
  }
  
  /**
   * Deserializes the map into a transferable GraphSelectionSet which in this case is just the data set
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
    // Only the container type is checked; the elements of the Set are passed through unchecked.
    if (!(data instanceof Set))
      throw new ParseException("invalid data");
    
    // The Set itself is the payload and is not copied, so the flavor names GraphSelectionSet while
    // the object is whatever Set arrived.
    return new SimpleTransferData(DataFlavor.getDataFlavor(
      GraphSelectionSet.class, jsDataFlavorDiscriminant), data);
  }
  
  private static final GraphSelectionJSDecoder _INSTANCE = new GraphSelectionJSDecoder();
}
