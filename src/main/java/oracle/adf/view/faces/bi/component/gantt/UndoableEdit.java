package oracle.adf.view.faces.bi.component.gantt;

/**
 * An edit that UndoManager records. Whoever records gantt edits implements it.
 */
public interface UndoableEdit
{
    /**
     * Called when the UndoManager drops the edit for good; it will not be undone or redone.
     */
    public void die();
}
