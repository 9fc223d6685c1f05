package oracle.adfinternal.view.faces.bi.config;

import java.util.Map;

import javax.faces.context.FacesContext;

import oracle.adf.view.rich.datatransfer.ClientFlavorDecoder;
import oracle.adf.view.rich.datatransfer.DataFlavor;
import oracle.adf.view.rich.datatransfer.ParseException;
import oracle.adf.view.rich.datatransfer.SimpleTransferData;
import oracle.adf.view.rich.datatransfer.TransferData;

/**
 * This deserializes the pivot table's AdfPivotTableData, which is the Map that was sent in.
 */
public final class PivotJSDecoder extends ClientFlavorDecoder
{
  /**
   * There is no other instance. All callers share _INSTANCE.
   */
  private PivotJSDecoder()
  {
  }

  /**
   * Returns the PivotJSDecoder instance
   * @return the PivotJSDecoder instance
   */
  public static PivotJSDecoder getInstance()
  {
    return _INSTANCE;
  }

  /**
   * Passes the map on as transferable data of the Map flavor with the discriminant
   * @exception ParseException for data that is not a Map
   */
  @Override
  public TransferData decode(
    FacesContext facesContext,
    String jsDataFlavorKind,
    String jsDataFlavorDiscriminant,
    Object data
  )
    throws ParseException
  {
    // Null data is not an instance of Map, so it is rejected here too.
    if (!(data instanceof Map))
      throw new ParseException("invalid data");

    // The flavor is Map, qualified by the discriminant the client sent. The map itself is the
    // data.
    return new SimpleTransferData(DataFlavor.getDataFlavor(
      Map.class, jsDataFlavorDiscriminant), data);
  }

  /**
   * This decoder keeps no state, so one instance serves every request.
   */
  private static final PivotJSDecoder _INSTANCE = new PivotJSDecoder();
}
