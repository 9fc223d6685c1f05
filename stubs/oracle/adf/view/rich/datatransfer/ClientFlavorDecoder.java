// Stand-in for outside code that no registry serves: decodes a client payload of one flavour.
package oracle.adf.view.rich.datatransfer;

import javax.faces.context.FacesContext;

public abstract class ClientFlavorDecoder
{
  /**
   * @param kind the client flavour up to and with its type, such as "jsObject/Type/"
   * @param discriminant the rest of the client flavour
   * @param data the payload that the client sent
   */
  public abstract TransferData decode(FacesContext facesContext, String kind,
                                      String discriminant, Object data)
    throws ParseException;
}
