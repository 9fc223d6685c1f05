/*
 * Loads the geo map bundle for the iw locale, checks that the Hebrew subclass is picked, and
 * formats the geocode failure message to see that the row, theme and cause each land in place.
 */
package oracle.adf.view.faces.bi.resource.geoMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.Test;

public class GeoMapBundleTest
{
  @Test
  public void hebrewMessagesAreFoundAndFormattedWithTheirArguments()
  {
    ResourceBundle bundle = ResourceBundle.getBundle(
      "oracle.adf.view.faces.bi.resource.geoMap.GeoMapBundle", new Locale("iw"));
    assertEquals(GeoMapBundle_iw.class, bundle.getClass());

    String message = MessageFormat.format(bundle.getString(GeoMapBundle_iw.ERR_MAP_GEOCODEFAILURE),
                                          7, "cities", "timeout");
    assertTrue(message, message.startsWith("DVT-26009: "));
    // the row comes first, the theme second
    assertTrue(message, message.indexOf("7") < message.indexOf("\"cities\""));
    assertTrue(message, message.endsWith(": timeout"));
  }
}
