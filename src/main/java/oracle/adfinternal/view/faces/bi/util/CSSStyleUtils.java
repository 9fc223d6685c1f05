package oracle.adfinternal.view.faces.bi.util;

import java.awt.Color;

/**
 * Helpers for CSS values.
 */
public class CSSStyleUtils
{
  private CSSStyleUtils()
  {
  }

  /**
   * Parses a CSS color of the form #rgb or #rrggbb.
   *
   * @return the color, or null for null
   * @throws IllegalArgumentException for any other form
   */
  public static Color parseColor(String value)
  {
    if (value == null)
      return null;
    String hex = value.trim();
    // "#abc" becomes "#aabbcc" by doubling each digit.
    if (hex.length() == 4 && hex.charAt(0) == '#')
      hex = new String(new char[] { '#', hex.charAt(1), hex.charAt(1), hex.charAt(2),
                                    hex.charAt(2), hex.charAt(3), hex.charAt(3) });
    if (hex.length() != 7 || hex.charAt(0) != '#')
      throw new IllegalArgumentException("Not a CSS color: " + value);
    // A non-hex digit throws NumberFormatException, which is an IllegalArgumentException too.
    // Color(int) takes the low 24 bits and makes the color opaque.
    return new Color(Integer.parseInt(hex.substring(1), 16));
  }
}
