package oracle.adf.view.faces.bi.component.gantt;

public class MetricFormat extends TaskbarFormat
{
    /**
     * Defines the type of display that a metric takes
     */
    public enum Display
    {
        /**
         * Metrics as a stepped line chart
         */
        STEPPED_LINE,
        /**
         * Metrics as a stack of segments
         */
        STACK,
        /**
         * Metrics as a bar
         */
        BAR
    }
    
    /**
     * @param label longer description of metrics
     * @param styleClass style to use for metric
     * @param display type of graph to use as display.  See {@link MetricFormat.Display}
     * for details
     */
    public MetricFormat(String label, String styleClass, Display display)
    {
        // Only the STACK display passes true to the taskbar format; a null display passes false.
        super(label, styleClass, Display.STACK.equals(display));
        // Every metric starts at height 2 whatever the taskbar default is.
        setHeight(DEFAULT_HEIGHT);
        // Overrides the BAR field default, so a null display is stored as null.
        m_display = display;
    }
        
    /**
     * @param label longer description of metrics
     * @param fillColor solid fill color or gradient
     * @param fillImagePattern tiled background image for pattern to use
     * @param borderColor border color
     * @param display type of graph to use as display.  See {@link MetricFormat#setDisplayAs}
     * for details
     */
    public MetricFormat(String label, String fillColor, String fillImagePattern, String borderColor, Display display)
    {
        super(label, fillColor, fillImagePattern, borderColor, Display.STACK.equals(display));
        setHeight(DEFAULT_HEIGHT);
        m_display = display;
    }

    /**
     * Sets the type of display for the metric. Depending on how the 
     * metric is first created, there may be default types.
     *
     * @param type type of graphical display to use for metric
     */
    public void setDisplayAs(Display type)
    {
        m_display = type;
    }

    /**
     * Gets the type of display to use for the metric being displayed. Depending on how the 
     * metric is first created, there may be default types.
     *
     * @return type type of graphical display which metric uses
     */
    public Display getDisplayAs()
    {
        return m_display;
    }
    
    private static final long serialVersionUID = 1L;
    /**
     * Default display when none is set.
     */
    private Display m_display = Display.BAR;
    //this is the default height when the MetricFormat is created.
    private final int DEFAULT_HEIGHT = 2;
}
