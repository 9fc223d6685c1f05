package oracle.adf.view.faces.bi.component.gantt;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.component.UIXComponentBase;

/**
 * Object representing a project gantt: its rows are tasks, each a map holding the cell values of
 * the list region's columns and the task's "startTime" and "endTime".
 */
public class UIGantt extends UIXComponentBase
{
    public UIGantt()
    {
        super(COMPONENT_TYPE);
    }

    @Override
    public String getFamily()
    {
        return COMPONENT_FAMILY;
    }

    @Override
    protected FacesBean.Type getBeanType()
    {
        return TYPE;
    }

    /**
     * The rows, one map of attribute name to value per row; never null.
     */
    @SuppressWarnings("unchecked")
    public final List<Map<String, Object>> getValue()
    {
        // The cast is unchecked. Element types are not verified here, and a wrong element fails
        // only where it is read.
        List<Map<String, Object>> rows = (List<Map<String, Object>>) getProperty(VALUE_KEY);
        // Unset gives the immutable empty list, so callers can iterate without a null check.
        return (rows == null) ? Collections.<Map<String, Object>>emptyList() : rows;
    }

    /**
     * The columns of the list region; never null.
     */
    @SuppressWarnings("unchecked")
    public final List<Column> getColumns()
    {
        // Unset gives the immutable empty list, so callers can iterate without a null check.
        List<Column> columns = (List<Column>) getProperty(COLUMNS_KEY);
        return (columns == null) ? Collections.<Column>emptyList() : columns;
    }

    public final Date getStartTime()
    {
        // The time is null when unset.
        return (Date) getProperty(START_TIME_KEY);
    }

    public final Date getEndTime()
    {
        return (Date) getProperty(END_TIME_KEY);
    }

    /**
     * A column of the list region: its header, and the row attribute that its cells show.
     */
    public static class Column implements Serializable
    {
        /**
         * Both fields are final, so a column cannot change after it is built.
         */
        public Column(String header, String attribute)
        {
            m_header = header;
            m_attribute = attribute;
        }

        public String getHeader()
        {
            return m_header;
        }

        public String getAttribute()
        {
            return m_attribute;
        }

        private static final long serialVersionUID = 1L;
        private final String m_header;
        private final String m_attribute;
    }

    public static final FacesBean.Type TYPE = new FacesBean.Type(UIXComponentBase.TYPE);
    /**
     * Registered as List, so the element type is not enforced when the property is set.
     */
    public static final PropertyKey VALUE_KEY = TYPE.registerKey("value", List.class);
    public static final PropertyKey COLUMNS_KEY = TYPE.registerKey("columns", List.class);
    public static final PropertyKey START_TIME_KEY = TYPE.registerKey("startTime", Date.class);
    public static final PropertyKey END_TIME_KEY = TYPE.registerKey("endTime", Date.class);

    public static final String COMPONENT_FAMILY = "oracle.dss.adf.gantt.Gantt";
    /**
     * The subclasses use the inherited constructor, so they are created with this same component
     * type.
     */
    public static final String COMPONENT_TYPE = "oracle.dss.adf.gantt.ProjectGantt";
}
