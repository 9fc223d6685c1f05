package oracle.adf.view.faces.bi.component.gantt;

import java.io.Serializable;

/**
 * The look of a taskbar: either a style class, or a fill color, fill image pattern and border
 * color.
 */
public class TaskbarFormat implements Serializable
{
    /**
     * @param label longer description of the taskbar
     * @param styleClass style to use for the taskbar
     * @param stacked true when the taskbar is a stacked metric
     */
    public TaskbarFormat(String label, String styleClass, boolean stacked)
    {
        // This form leaves the fill color, pattern and border color null.
        m_label = label;
        m_styleClass = styleClass;
        m_stacked = stacked;
    }

    /**
     * @param label longer description of the taskbar
     * @param fillColor solid fill color or gradient
     * @param fillImagePattern tiled background image for pattern to use
     * @param borderColor border color
     * @param stacked true when the taskbar is a stacked metric
     */
    public TaskbarFormat(String label, String fillColor, String fillImagePattern, String borderColor, boolean stacked)
    {
        // This form leaves the style class null.
        m_label = label;
        m_fillColor = fillColor;
        m_fillImagePattern = fillImagePattern;
        m_borderColor = borderColor;
        m_stacked = stacked;
    }

    public String getLabel()
    {
        return m_label;
    }

    public String getStyleClass()
    {
        return m_styleClass;
    }

    public String getFillColor()
    {
        return m_fillColor;
    }

    public String getFillImagePattern()
    {
        return m_fillImagePattern;
    }

    public String getBorderColor()
    {
        return m_borderColor;
    }

    public boolean isStacked()
    {
        return m_stacked;
    }

    /**
     * The height is 0 unless setHeight was called. No constructor sets it.
     */
    public int getHeight()
    {
        return m_height;
    }

    public void setHeight(int height)
    {
        m_height = height;
    }

    /**
     * The serialVersionUID is fixed, so serialized formats stay readable. Change it only with the
     * class's serialized form.
     */
    private static final long serialVersionUID = 1L;
    private String m_label;
    private String m_styleClass;
    private String m_fillColor;
    private String m_fillImagePattern;
    private String m_borderColor;
    private boolean m_stacked;
    private int m_height;
}
