package oracle.adf.view.faces.bi.component.pivotTable;

import java.io.Serializable;

import oracle.adf.view.faces.bi.model.DataModel;

/**
 * A contiguous range of selected cells.
 */
public abstract class CellRange implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Get a key to the starting cell in this range.
   */
  public abstract Object getStartKey();

  /**
   * Get a key to the ending cell in this range, or null for a single cell range.
   */
  public abstract Object getEndKey();

  /**
   * Returns true if this range consists of just one cell.
   */
  public abstract boolean isSingleCell();

  /**
   * Gets the starting cell index in the given model.
   */
  public abstract Object getStartIndex(DataModel model);

  /**
   * Gets the ending cell index in the given model.
   */
  public abstract Object getEndIndex(DataModel model);

  /**
   * The base holds no state, so every range hashes alike here and subclasses mix in their own.
   */
  @Override
  public int hashCode()
  {
    // Every range hashes alike, so a subclass that keeps this shares one bucket in hash-based
    // collections.
    return 1;
  }
}
