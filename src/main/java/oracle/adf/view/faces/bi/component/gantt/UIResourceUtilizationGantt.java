package oracle.adf.view.faces.bi.component.gantt;

/**
 * Object representing a resource utilization gantt: its rows are resources, each a map holding
 * the cell values of the list region's columns and, under "timeBuckets", the resource's time
 * buckets in time order, each a map holding its "time" and its "metric". A bucket lasts until
 * the next one, the last until the end of the time shown.
 */
public class UIResourceUtilizationGantt extends UIGantt
{
}
