package oracle.adfinternal.view.faces.bi.renderkit.gantt;

import oracle.adf.view.faces.bi.component.gantt.UIGantt;

/**
 * Prints a project gantt for Apache FOP, which lays tables out with fixed column widths only.
 */
public class ProjectXSLFOApacheGanttRenderer extends ProjectXSLFOXDOGanttRenderer
{
    public ProjectXSLFOApacheGanttRenderer(UIGantt gantt)
    {
        super(gantt);
    }

    @Override
    protected boolean isFixedTableLayout()
    {
        // Fixed layout also makes the table span the full page width.
        return true;
    }
}
