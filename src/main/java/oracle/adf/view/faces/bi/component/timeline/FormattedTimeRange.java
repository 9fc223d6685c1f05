/*
 * Holds one time range that a timeline shows formatted: a start and an end Date and a color string
 * for the overview, all set once at construction and serializable.
 */
package oracle.adf.view.faces.bi.component.timeline;

import java.io.Serializable;
import java.util.Date;

/**
 * A time range that a timeline shows formatted, in the overview with its own color.
 */
public class FormattedTimeRange implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Keeps the arguments as given, with no check that start precedes end or that any of them is
     * non-null.
     */
    public FormattedTimeRange(Date startTime, Date endTime, String overviewColor)
    {
        m_startTime = startTime;
        m_endTime = endTime;
        m_overviewColor = overviewColor;
    }

    public Date getStartTime()
    {
        return m_startTime;
    }

    public Date getEndTime()
    {
        return m_endTime;
    }

    public String getOverviewColor()
    {
        return m_overviewColor;
    }

    private final Date m_startTime;
    private final Date m_endTime;
    private final String m_overviewColor;
}
