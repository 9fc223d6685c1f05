package oracle.adf.view.faces.bi.component.gantt;

import java.io.Serializable;

/**
 * A filter of gantt tasks, kept by FilterManager under its id.
 */
public interface Filter extends Serializable
{
    /**
     * Filters are Serializable, so the fields of an implementation must be serializable too.
     */
    public String getId();
}
