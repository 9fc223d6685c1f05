/*
 * Tests UndoManager. undo and redo walk a list of edits back and forth, and current returns the
 * edit last applied. The list is trimmed to ten, and an add after an undo drops the redo tail.
 * Each dropped edit has die called, which the test records in order.
 */
package oracle.adf.view.faces.bi.component.gantt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class UndoManagerTest
{
  /**
   * Records each edit whose die runs, in call order, so the tests can tell which edits were
   * dropped and when.
   */
  private final List<Edit> _dead = new ArrayList<Edit>();

  private class Edit implements UndoableEdit
  {
    public void die()
    {
      _dead.add(this);
    }
  }

  private Edit[] addEdits(UndoManager manager, int count)
  {
    Edit[] edits = new Edit[count];
    for (int i = 0; i < count; i++)
      manager.addEdit(edits[i] = new Edit());
    return edits;
  }

  @Test
  public void editsAreUndoneAndRedone()
  {
    UndoManager manager = new UndoManager();
    assertFalse(manager.canUndo());
    Edit[] edits = addEdits(manager, 3);
    assertSame(edits[2], manager.current());
    assertFalse(manager.canRedo());

    assertSame(edits[2], manager.undo());
    assertSame(edits[1], manager.undo());
    assertSame(edits[0], manager.undo());
    assertFalse(manager.canUndo());
    assertNull(manager.current());
    assertTrue(manager.canRedo());

    assertSame(edits[0], manager.redo());
    assertSame(edits[1], manager.redo());
    assertSame(edits[2], manager.redo());
    assertFalse(manager.canRedo());
    assertTrue(manager.canUndo());
    assertTrue(_dead.isEmpty());
  }

  @Test
  public void droppedEditsDie()
  {
    UndoManager manager = new UndoManager();
    Edit[] edits = addEdits(manager, 12);
    // past ten edits the oldest are trimmed
    assertEquals(10, manager.m_edits.size());
    // Adding twelve edits trims the two oldest, edits[0] then edits[1].
    assertEquals(edits[0], _dead.get(0));
    assertEquals(edits[1], _dead.get(1));
    assertEquals(2, _dead.size());
    // Undoes the ten kept edits newest first, edits[11] down to edits[2].
    for (int i = 11; i >= 2; i--)
      assertSame(edits[i], manager.undo());
    assertFalse(manager.canUndo());

    // an add after an undo drops the redo tail
    manager.redo();
    // After the redo reapplies edits[2], this add drops the nine edits edits[3] to edits[11],
    // newest first, so the dead count goes from 2 to 11.
    Edit added = new Edit();
    manager.addEdit(added);
    assertEquals(11, _dead.size());
    assertSame(edits[11], _dead.get(2));
    assertSame(edits[3], _dead.get(10));
    assertFalse(manager.canRedo());
    assertSame(added, manager.undo());
    assertSame(edits[2], manager.undo());

    manager.discardAllEdits();
    // discardAllEdits leaves nothing to undo or redo but adds nothing to the dead list.
    assertEquals(11, _dead.size());
    assertFalse(manager.canUndo());
    assertFalse(manager.canRedo());
  }
}
