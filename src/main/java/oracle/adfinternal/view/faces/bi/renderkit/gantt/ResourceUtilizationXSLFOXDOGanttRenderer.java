package oracle.adfinternal.view.faces.bi.renderkit.gantt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import oracle.adf.view.faces.bi.component.gantt.UIGantt;

/**
 * Prints a resource utilization gantt for the XDO processor: a bar per time bucket of a
 * resource, labelled with its metric, lasting until the next bucket or the end of the range.
 */
public class ResourceUtilizationXSLFOXDOGanttRenderer extends XSLFOGanttRenderer
{
    public ResourceUtilizationXSLFOXDOGanttRenderer(UIGantt gantt)
    {
        super(gantt);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected List<Bar> getBars(Map<String, Object> row, Date end)
    {
        List<Bar> bars = new ArrayList<Bar>();
        // A row without timeBuckets prints an empty chart cell.
        List<Map<String, Object>> buckets = (List<Map<String, Object>>) row.get("timeBuckets");
        if (buckets != null)
        {
            for (int i = 0; i < buckets.size(); i++)
            {
                // Buckets are taken in list order, and each one lasts until the next. Buckets at
                // 09:00 and 11:00 with the range ending at 17:00 give bars 09:00–11:00 and
                // 11:00–17:00.
                Date bucketEnd = (i + 1 < buckets.size()) ? (Date) buckets.get(i + 1).get("time") : end;
                // The bar is labelled with the bucket's metric, as text.
                bars.add(new Bar((Date) buckets.get(i).get("time"), bucketEnd,
                                 String.valueOf(buckets.get(i).get("metric"))));
            }
        }
        return bars;
    }
}
