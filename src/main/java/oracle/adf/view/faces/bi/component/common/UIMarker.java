/*
 * A component that stores a marker's shape, scales, description, fill, gradient and opacity in a
 * FacesBean whose type extends UIXComponentBase's. Each getter resolves its property to a typed
 * value, with a fixed fallback where the property may be unset.
 */
package oracle.adf.view.faces.bi.component.common;

import java.awt.Color;

import oracle.adfinternal.view.faces.bi.renderkit.common.DVTRendererUtils;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.component.UIXComponentBase;
import org.apache.myfaces.trinidad.util.ComponentUtils;

/**
 * Object representing a marker: its shape, scale, fill and opacity.
 */
public class UIMarker extends UIXComponentBase
{
    public UIMarker()
    {
        super(COMPONENT_TYPE);
    }

    @Override
    public String getFamily()
    {
        return COMPONENT_FAMILY;
    }

    @Override
    protected FacesBean.Type getBeanType()
    {
        return TYPE;
    }

    public final String getShape()
    {
        return ComponentUtils.resolveString(getProperty(SHAPE_KEY));
    }

    public final double getScaleX()
    {
        // An unset horizontal scale reads as 1.0, the marker's unscaled size.
        return ComponentUtils.resolveDouble(getProperty(SCALE_X_KEY), 1.0);
    }

    public final double getScaleY()
    {
        // An unset vertical scale likewise reads as 1.0.
        return ComponentUtils.resolveDouble(getProperty(SCALE_Y_KEY), 1.0);
    }

    public final String getShortDesc()
    {
        return ComponentUtils.resolveString(getProperty(SHORT_DESC_KEY));
    }

    /**
     * The fill color, set as a Color or a CSS color String.
     */
    public final Color getFillColor()
    {
        // The conversion of the stored value is left to DVTRendererUtils.resolveColor.
        return DVTRendererUtils.resolveColor(getProperty(FILL_COLOR_KEY));
    }

    public final String getGradientEffect()
    {
        return ComponentUtils.resolveString(getProperty(GRADIENT_EFFECT_KEY));
    }

    /**
     * The opacity between 0 and 1, or -1 when unset.
     */
    public final double getOpacity()
    {
        // -1.0 is outside the 0 to 1 range, so callers can tell an unset opacity from a set one.
        return ComponentUtils.resolveDouble(getProperty(OPACITY_KEY), -1.0);
    }

    public static final FacesBean.Type TYPE = new FacesBean.Type(UIXComponentBase.TYPE);
    public static final PropertyKey SHAPE_KEY = TYPE.registerKey("shape", String.class);
    /**
     * These keys are registered without a class, so any value may be stored; resolveDouble turns
     * it into a number when it is read.
     */
    public static final PropertyKey SCALE_X_KEY = TYPE.registerKey("scaleX");
    public static final PropertyKey SCALE_Y_KEY = TYPE.registerKey("scaleY");
    public static final PropertyKey SHORT_DESC_KEY = TYPE.registerKey("shortDesc", String.class);
    /**
     * The fill color has no class either, since it may be held as a Color or as a String.
     */
    public static final PropertyKey FILL_COLOR_KEY = TYPE.registerKey("fillColor");
    public static final PropertyKey GRADIENT_EFFECT_KEY = TYPE.registerKey("gradientEffect", String.class);
    public static final PropertyKey OPACITY_KEY = TYPE.registerKey("opacity");

    /**
     * Family and component type are the same string.
     */
    public static final String COMPONENT_FAMILY = "oracle.dss.adf.common.Marker";
    public static final String COMPONENT_TYPE = "oracle.dss.adf.common.Marker";
}
