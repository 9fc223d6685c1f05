package oracle.adf.view.faces.bi.example;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;

import oracle.adf.view.rich.datatransfer.ClientFlavorDecoder;
import oracle.adf.view.rich.datatransfer.MarshallingService;

/**
 * The example page's backing bean: what the library gives inside the host.
 */
public class ExampleBean
{
  /**
   * The client payload decoders that the library registered when the application started,
   * as "kind/type: decoder".
   */
  public List<String> getDecoders()
  {
    MarshallingService service = MarshallingService.getCurrentInstance(
      FacesContext.getCurrentInstance().getExternalContext());
    List<String> decoders = new ArrayList<String>();
    for (Map.Entry<String, ClientFlavorDecoder> decoder : service.getJSDecoders().entrySet())
      decoders.add(decoder.getKey() + ": " + decoder.getValue().getClass().getSimpleName());
    return decoders;
  }
}
