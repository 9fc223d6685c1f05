/*
 * Turns a resource row's list of task maps into bars, one per task in list order, each running
 * from that task's startTime to its endTime with no label, for the base renderer to place.
 */
package oracle.adfinternal.view.faces.bi.renderkit.gantt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import oracle.adf.view.faces.bi.component.gantt.UIGantt;

/**
 * Prints a scheduling gantt for the XDO processor: a bar per task of a resource.
 */
public class SchedulingXSLFOXDOGanttRenderer extends XSLFOGanttRenderer
{
    public SchedulingXSLFOXDOGanttRenderer(UIGantt gantt)
    {
        super(gantt);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected List<Bar> getBars(Map<String, Object> row, Date end)
    {
        List<Bar> bars = new ArrayList<Bar>();
        List<Map<String, Object>> tasks = (List<Map<String, Object>>) row.get("tasks");
        // A row with no tasks entry gets an empty list, so its chart cell holds only its empty
        // block.
        if (tasks != null)
        {
            for (Map<String, Object> task : tasks)
                bars.add(new Bar((Date) task.get("startTime"), (Date) task.get("endTime"), null));
        }
        return bars;
    }
}
