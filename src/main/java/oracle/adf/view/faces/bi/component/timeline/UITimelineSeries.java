package oracle.adf.view.faces.bi.component.timeline;

import org.apache.myfaces.trinidad.component.UIXIterator;

/**
 * Object representing a series of a Timeline: a collection (value, var, rows) whose first
 * UITimelineItem child is stamped for each row.
 */
public class UITimelineSeries extends UIXIterator
{
}
