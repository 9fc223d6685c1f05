package oracle.adfinternal.view.faces.bi.renderkit.common;

import java.awt.Color;

import oracle.adfinternal.view.faces.bi.util.CSSStyleUtils;

/**
 * Helpers for the renderers of the data visualization components.
 */
public class DVTRendererUtils
{
  private DVTRendererUtils()
  {
  }

  /**
   * Resolves a color attribute: a Color as it is, a String as a CSS color.
   */
  public static Color resolveColor(Object value)
  {
    if (value instanceof Color)
      return (Color) value;
    // Values of any other type are parsed from their toString. Null gives null.
    return (value == null) ? null : CSSStyleUtils.parseColor(value.toString());
  }

  /**
   * Resolves a number attribute: a Number as it is, a String parsed as a Double.
   */
  public static Number resolveNumber(Object value)
  {
    if (value instanceof Number)
      return (Number) value;
    // A string that is not a number makes Double.valueOf throw NumberFormatException. Null gives
    // null.
    return (value == null) ? null : Double.valueOf(value.toString());
  }
}
