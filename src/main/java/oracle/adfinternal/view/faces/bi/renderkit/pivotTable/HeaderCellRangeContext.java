/*
 * Holds a header cell range's start and end HeaderCellIndex and its start and end member extents,
 * each written and read through plain accessors. The indexes stay null and the extents stay -1
 * until their setters are called.
 */
package oracle.adfinternal.view.faces.bi.renderkit.pivotTable;

import java.io.Serializable;

import oracle.adf.view.faces.bi.component.pivotTable.HeaderCellRange;
import oracle.adf.view.faces.bi.model.HeaderCellIndex;

/**
 * Keeps the indexes and member extents of a HeaderCellRange once they are resolved.
 */
public class HeaderCellRangeContext implements Serializable
{
  /**
   * A fixed value keeps serialized instances readable as long as the fields stay compatible.
   */
  private static final long serialVersionUID = 1L;

  /**
   * @param range the range whose indexes and extents this context keeps
   */
  public HeaderCellRangeContext(HeaderCellRange range)
  {
  }

  public HeaderCellIndex getStartIndex()
  {
    return _startIndex;
  }

  public void setStartIndex(HeaderCellIndex startIndex)
  {
    _startIndex = startIndex;
  }

  public HeaderCellIndex getEndIndex()
  {
    return _endIndex;
  }

  public void setEndIndex(HeaderCellIndex endIndex)
  {
    _endIndex = endIndex;
  }

  public int getStartExtent()
  {
    return _startExtent;
  }

  public void setStartExtent(int startExtent)
  {
    _startExtent = startExtent;
  }

  public int getEndExtent()
  {
    return _endExtent;
  }

  public void setEndExtent(int endExtent)
  {
    _endExtent = endExtent;
  }

  private HeaderCellIndex _startIndex;
  private HeaderCellIndex _endIndex;
  /**
   * Both extents start at -1 so that an extent never set differs from any extent a model returns,
   * since an extent counts slices and is at least 1.
   */
  private int _startExtent = -1;
  private int _endExtent = -1;
}
