/*
 * Turns each gantt row into exactly one unlabeled bar, from the row's startTime to its endTime,
 * for the XSLFOGanttRenderer base class to place and write.
 */
package oracle.adfinternal.view.faces.bi.renderkit.gantt;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import oracle.adf.view.faces.bi.component.gantt.UIGantt;

/**
 * Prints a project gantt for the XDO processor: a bar per task.
 */
public class ProjectXSLFOXDOGanttRenderer extends XSLFOGanttRenderer
{
    public ProjectXSLFOXDOGanttRenderer(UIGantt gantt)
    {
        super(gantt);
    }

    @Override
    protected List<Bar> getBars(Map<String, Object> row, Date end)
    {
        // The casts throw ClassCastException if either entry holds something other than a Date.
        return Collections.singletonList(
            new Bar((Date) row.get("startTime"), (Date) row.get("endTime"), null));
    }
}
