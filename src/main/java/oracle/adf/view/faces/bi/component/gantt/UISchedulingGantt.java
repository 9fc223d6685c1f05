package oracle.adf.view.faces.bi.component.gantt;

/**
 * Object representing a scheduling gantt: its rows are resources, each a map holding the cell
 * values of the list region's columns and, under "tasks", the resource's tasks, each a map
 * holding its "startTime" and "endTime".
 */
public class UISchedulingGantt extends UIGantt
{
}
