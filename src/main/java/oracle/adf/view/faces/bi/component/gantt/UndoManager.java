package oracle.adf.view.faces.bi.component.gantt;

import java.io.Serializable;
import java.util.ArrayList;

public class UndoManager implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    public UndoManager()
    {
        // Capacity matches the limit because trimForLimit keeps the list at most that long after
        // each add.
        m_edits = new ArrayList<UndoableEdit>(getUndoLimits());
        m_edits.ensureCapacity(getUndoLimits());
    } 
    /**
     * Remove edits in range [start,end], inclusive, 
     * adjusting m_indexOfNextAdd so that the edits remain
     * aligned with the same indices if they occur before the 
     * insertion point.  If the index moves, the edit will
     * move so this index will remain at the insertion point.
     * 
     * die() is called on each removed edit.
     */
    private void trimEdits(int start, int end)
    {
        // An empty or inverted range removes nothing and leaves the index untouched.
        if (start<=end)
        {
          // traverse backwards so that no existing indices change until the end
          for(int i=end; start<=i; --i)
          {
            UndoableEdit _edit = m_edits.get(i);
            _edit.die(); 
            m_edits.remove(i);
          }
          
          // An index past the range shifts down by the count removed, e.g. range 2..4 with index 7
          // gives 4; an index inside the range snaps to start.
          if (m_indexOfNextAdd > end)
            m_indexOfNextAdd -= (end - start + 1); 
          else if (m_indexOfNextAdd>=start)
          {
            m_indexOfNextAdd = start; 
          }
        }    
    }
    /**
     *  Trim undo information around the current index to ensure that
     *  near the insertion point there are at most undo limits records, 
     * centered as equally as possible from the current insertion point.
     * However, notice that this will artificially limit the current insertion
     * point if an undo has occurred and getUndoLimits() old edits are
     * not kept inside of the closest available position.
     * In that case, there is a different range trimmed from the active
     * edits in the front of the array than in the back
     *
     */
    private void trimForLimit()
    {
      int size = m_edits.size(); 
      if (size>getUndoLimits())
      {
        // With limit 10, half is 5, so the window is index-6 .. index+4, eleven slots, and the
        // start is moved up one to keep exactly ten.
        int diffAboveMid = getUndoLimits()/2;
        int startToTrim = m_indexOfNextAdd-1 - diffAboveMid;  
        int endToTrim = m_indexOfNextAdd-1+diffAboveMid;
        if ((endToTrim-startToTrim+1)>getUndoLimits())
          startToTrim++;
        // A window starting before 0 is slid right by the overshoot so it still spans the limit.
        if (startToTrim<0)
        {
          endToTrim -= startToTrim;  
          startToTrim=0;
        }
        // A window running past the end is slid left so it ends at the last edit.
        if (endToTrim>=size)
        {
          // shift the kept range back so that it ends at the last edit
           int diff = size-endToTrim-1;
           endToTrim += diff;
           startToTrim += diff;
        }
        // in case of any odd conditions, where both startToTrim and endToTrim
        // are < 0, or both > size, eliminate endToTrim first so that the
        // start-end range does not have invalid values
        trimEdits(endToTrim+1, size-1); 
        // The tail is trimmed first so the removal does not shift the indices of the head range.
        trimEdits(0, startToTrim-1);
      }
    }
    /**
     * Used in places where we cap the maximum number of Edits can be done
     * so far
     * 
     * @return the maximum state of undo stack possible, must be positive
     */
    protected int getUndoLimits()
    {
        //change here to enforce MAX_EDITS number of and redo steps
        //positive integers enforces a limit
        return MAX_EDITS;
    }

    public boolean canUndo()
    {
        // True when at least one edit lies before the insertion point.
        if (m_indexOfNextAdd > 0)
            return true;
        return false;
    }

    public boolean canRedo()
    {
        // True when undone edits remain after the insertion point.
        if (m_indexOfNextAdd < m_edits.size())
            return true;
        return false;
    }

    public void addEdit(UndoableEdit edit)
    {
        //Once a single change is committed, no more undo's are possible
        //after the current insertion index
        trimEdits(m_indexOfNextAdd, m_edits.size()-1);
        //add this new edit to the very end, so there's nothing to redo
        m_edits.add(edit);
        // The insertion point sits after the newest edit, so nothing is redoable until an undo.
        m_indexOfNextAdd = m_edits.size();
        // Trimming can only drop the oldest edits here, since the index is at the end.
        trimForLimit();
    }

    /**
     * Called only after verifying that undo is feasible
     */
    public UndoableEdit undo()
    {
        // Moves the index back first, then returns the edit it now points at; it throws if canUndo
        // is false.
        return m_edits.get(--m_indexOfNextAdd);
    }

    /**
     * Called only after verifying that redo is feasible
     */
    public UndoableEdit redo()
    {
        // Returns the edit at the index, then advances; it throws if canRedo is false.
        return m_edits.get(m_indexOfNextAdd++);
    }
    /**
     * Removes all values from undo without calling die() on them
     */
    public void discardAllEdits()
    {
        // The edits are dropped without die(), unlike in trimEdits.
        m_edits.clear();      
        m_indexOfNextAdd = 0;
    }
    /**
     * @return the most recently committed UndoableEdit that has not been undone,
     * or null when there is none
     */
    public UndoableEdit current()
    {
        // null once every edit is undone, or before any is added
        return m_indexOfNextAdd > 0 ? m_edits.get(m_indexOfNextAdd-1) : null;
    }
    
    /**keeps a chain of UndoableEdits
     * implemented by ArrayList, with undo points noted by index of the list
     * 
     */
    protected ArrayList<UndoableEdit> m_edits;
    // must keep undo limits realistic
    private static final int MAX_EDITS = 10;
    // points to next add location, so anything after this needs to be
    // cleared in the array, and anything before this index can be resetted
    private int m_indexOfNextAdd = 0;
}
