/*
 * Collects filters in insertion order and rejects any filter whose id is already present, so each
 * id appears at most once.
 */
package oracle.adf.view.faces.bi.component.gantt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterManager implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    public FilterManager()
    {
        m_filters = new ArrayList<Filter>(10);
    }
    
    public void addFilter(Filter filter)
    {
        for(Filter _filter : m_filters)
        {
            // Compared by id with equals, so the first filter added for an id wins and later ones
            // are dropped silently.
            if (_filter.getId().equals(filter.getId()))
                return; 
        }
        m_filters.add(filter);    
    }
    
    public List<Filter> getFilters()
    {
        // Returns the internal list itself rather than a copy.
        return m_filters;
    }
    
    private ArrayList<Filter> m_filters;
    //constants
    public static final String ALL_TASKS_FILTER = "allTasks"; 
}
