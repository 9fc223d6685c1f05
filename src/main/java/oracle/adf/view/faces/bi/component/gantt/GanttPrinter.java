/*
 * Prints a Gantt component through an XSL-FO renderer that is created lazily and then cached. The
 * first call that needs the renderer picks its class from the FO type and from the Gantt subclass,
 * and later calls reuse that instance. Each page, margin, time range and column setting is passed
 * straight on to the renderer, which print then uses to write output to the stream. setFOType must
 * therefore come before any other call, or it has no effect.
 */
package oracle.adf.view.faces.bi.component.gantt;

import java.io.OutputStream;
import java.util.Date;

import oracle.adfinternal.view.faces.bi.renderkit.gantt.ProjectXSLFOApacheGanttRenderer;
import oracle.adfinternal.view.faces.bi.renderkit.gantt.ProjectXSLFOXDOGanttRenderer;
import oracle.adfinternal.view.faces.bi.renderkit.gantt.ResourceUtilizationXSLFOApacheGanttRenderer;
import oracle.adfinternal.view.faces.bi.renderkit.gantt.ResourceUtilizationXSLFOXDOGanttRenderer;
import oracle.adfinternal.view.faces.bi.renderkit.gantt.SchedulingXSLFOApacheGanttRenderer;
import oracle.adfinternal.view.faces.bi.renderkit.gantt.SchedulingXSLFOXDOGanttRenderer;
import oracle.adfinternal.view.faces.bi.renderkit.gantt.XSLFOGanttRenderer;

public class GanttPrinter 
{

    public GanttPrinter(UIGantt uigantt)
    {
        m_gantt = uigantt; 
    }

    public void print(OutputStream out)
    {
        getRenderer().print(out);
    }

    public void setMargin(int top, int bottom, int left, int right)
    {
        getRenderer().setMargin(top, bottom, left, right);
    }
    
    public void setPageSize(int height, int width)
    {
        getRenderer().setPageSize(height, width);
    }
    
    public void setStartTime(Date start)
    {
        getRenderer().setStartTime(start);
    }
    
    public void setEndTime(Date end)
    {
        getRenderer().setEndTime(end); 
    }
    
    public void setColumnVisible(int index, boolean isVisible)
    {
        getRenderer().setColumnVisible(index, isVisible); 
    }

    public void setFOType(String type)
    {
        // Only stores the choice; once getRenderer has built a renderer, changing the type here
        // does not replace it.
        m_type = type;
    }

    private XSLFOGanttRenderer getRenderer()
    {
        // The choice is made once. For example, with m_type "apache" and a
        // UIResourceUtilizationGantt, the result is ResourceUtilizationXSLFOApacheGanttRenderer.
        // The subclass checks run in order: scheduling, then resource utilization, then project
        // for anything else.
        if (m_xslfoRenderer==null)
        {
            if (APACHE.equals(m_type))
            {
                if (m_gantt instanceof UISchedulingGantt)
                    m_xslfoRenderer = new SchedulingXSLFOApacheGanttRenderer(m_gantt);
                else if (m_gantt instanceof UIResourceUtilizationGantt)
                    m_xslfoRenderer = new ResourceUtilizationXSLFOApacheGanttRenderer(m_gantt);
                else 
                   m_xslfoRenderer = new ProjectXSLFOApacheGanttRenderer(m_gantt);
            }
            else
            {
                // Any type other than "apache", including null, selects the XDO renderers.
                if (m_gantt instanceof UISchedulingGantt)
                    m_xslfoRenderer = new SchedulingXSLFOXDOGanttRenderer(m_gantt);
                else if (m_gantt instanceof UIResourceUtilizationGantt)
                    m_xslfoRenderer = new ResourceUtilizationXSLFOXDOGanttRenderer(m_gantt);
                else
                    m_xslfoRenderer = new ProjectXSLFOXDOGanttRenderer(m_gantt);
            }
        }
        
        return m_xslfoRenderer;
    }
    
    private XSLFOGanttRenderer m_xslfoRenderer;
    /**
     * Defaults to XDO, so a printer whose FO type is never set uses the XDO renderers.
     */
    private String m_type = XDO;
    private UIGantt m_gantt;

    public static final String XDO = "xdo";
    public static final String APACHE    = "apache";
}
