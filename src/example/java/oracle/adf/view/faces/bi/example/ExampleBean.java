package oracle.adf.view.faces.bi.example;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;

import oracle.adf.view.faces.bi.component.attributeGroups.UIAttributeGroups;
import oracle.adf.view.rich.datatransfer.ClientFlavorDecoder;
import oracle.adf.view.rich.datatransfer.MarshallingService;
import oracle.adfinternal.view.faces.bi.renderkit.attributeGroups.AttributeGroupHandler;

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

  /**
   * The color and shape that each of three groups gets from the skin's default ramps, as
   * "group: color shape".
   */
  public List<String> getGroups()
  {
    UIPanel stamp = new UIPanel();
    UIAttributeGroups attributeGroups = new UIAttributeGroups();
    attributeGroups.setType("color shape");
    stamp.getChildren().add(attributeGroups);
    AttributeGroupHandler handler = new AttributeGroupHandler();
    List<String> groups = new ArrayList<String>();
    for (String group : new String[] { "North", "South", "East" })
    {
      attributeGroups.setValue(group);
      Color color = (Color) handler.getGroupValue(stamp, "color");
      groups.add(group + ": " + String.format("#%06x", color.getRGB() & 0xffffff) + " " +
                 handler.getGroupValue(stamp, "shape"));
    }
    return groups;
  }
}
