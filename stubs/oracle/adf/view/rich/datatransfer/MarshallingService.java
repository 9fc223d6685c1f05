// Stand-in for outside code that no registry serves: the application's registry of client
// payload decoders, and the host's side that hands a payload to the decoder of its flavour.
package oracle.adf.view.rich.datatransfer;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

public class MarshallingService
{
  /** The application's one service, made on first use. */
  public static MarshallingService getCurrentInstance(ExternalContext externalContext)
  {
    Map<String, Object> applicationMap = externalContext.getApplicationMap();
    synchronized (MarshallingService.class)
    {
      MarshallingService service = (MarshallingService) applicationMap.get(_KEY);
      if (service == null)
      {
        service = new MarshallingService();
        applicationMap.put(_KEY, service);
      }
      return service;
    }
  }

  /** Registers the decoder of the client flavours "kind/type/...". */
  public synchronized void registerJSDecoder(String kind, String type, ClientFlavorDecoder decoder)
  {
    m_decoders.put(kind + "/" + type, decoder);
  }

  /** The registered decoders, under "kind/type". */
  public synchronized Map<String, ClientFlavorDecoder> getJSDecoders()
  {
    return Collections.unmodifiableMap(new TreeMap<String, ClientFlavorDecoder>(m_decoders));
  }

  /**
   * Decodes a client payload of a flavour such as "jsObject/Type/discriminant" with the decoder
   * registered for its kind and type.
   */
  public TransferData decode(FacesContext facesContext, String clientFlavor, Object data)
    throws ParseException
  {
    int typeEnd = clientFlavor.indexOf('/', clientFlavor.indexOf('/') + 1);
    if (typeEnd < 0)
      throw new ParseException("invalid client flavor " + clientFlavor);
    ClientFlavorDecoder decoder;
    synchronized (this)
    {
      decoder = m_decoders.get(clientFlavor.substring(0, typeEnd));
    }
    if (decoder == null)
      throw new ParseException("no decoder for " + clientFlavor);
    return decoder.decode(facesContext, clientFlavor.substring(0, typeEnd + 1),
                          clientFlavor.substring(typeEnd + 1), data);
  }

  private final Map<String, ClientFlavorDecoder> m_decoders =
    new TreeMap<String, ClientFlavorDecoder>();

  private static final String _KEY = MarshallingService.class.getName();
}
