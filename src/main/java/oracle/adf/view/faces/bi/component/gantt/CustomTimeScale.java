package oracle.adf.view.faces.bi.component.gantt;

import java.util.Date;

/**
 * A time scale that the application defines: where its units begin and how they are labelled.
 */
public interface CustomTimeScale
{
    /**
     * The start of the unit after the one that begins at the given date; always later.
     */
    public Date getNextDate(Date date);

    /**
     * The label of the unit that begins at the given date.
     */
    public String getLabel(Date date);
}
