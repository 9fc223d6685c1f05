/*
 * Represents a selected span of pivot table header cells as a start key plus an optional end key,
 * where a null end key marks a single cell. Each instance owns a HeaderCellRangeContext that
 * caches the resolved start and end HeaderCellIndex values and member extents. The index getters
 * fill that cache from the DataModel's DataAccess on first call and return the cached values
 * afterwards. HeaderCellSelectionSet uses these indexes to walk the slices from start to end,
 * while equality compares only the keys.
 */
package oracle.adf.view.faces.bi.component.pivotTable;

import java.util.logging.Level;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.faces.bi.model.DataModel;
import oracle.adf.view.faces.bi.model.HeaderCellIndex;
import oracle.adf.view.faces.bi.model.HeaderCellKey;
import oracle.adfinternal.view.faces.bi.renderkit.pivotTable.HeaderCellRangeContext;
import oracle.adfinternal.view.faces.bi.util.ModelUtils;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.QDR;

/**
 * A contiguous range of selected header cells.
 */
public class HeaderCellRange extends CellRange
{
  private static final long serialVersionUID = 1L;
  
  /**
   * Creates a new range containing only the single given header cell.
   */
  public HeaderCellRange(HeaderCellKey key)
  {
    _startKey = key;
    // A null end key is what makes isSingleCell report true.
    _endKey = null;
    
    _context = new HeaderCellRangeContext(this);
  }

  /**
   * Creates a new range from the given starting and ending cells, inclusive.
   */
  @Deprecated
  public HeaderCellRange(HeaderCellKey startKey, HeaderCellKey endKey)
  {
    _startKey = startKey;
    // Equal start and end keys collapse to a single cell, so new HeaderCellRange(k, k) equals new
    // HeaderCellRange(k).
    _endKey = startKey.equals(endKey) ? null : endKey;

    _context = new HeaderCellRangeContext(this);
  }

  public HeaderCellRange(HeaderCellKey startKey, 
                         HeaderCellIndex startIndex,
                         HeaderCellKey endKey,
                         HeaderCellIndex endIndex)
  {
    // The context must exist before the indexes are stored in it; non-null indexes given here are
    // later returned by the getters without a lookup, though no extent is recorded for them.
    this._context = new HeaderCellRangeContext(this);

    this._startKey = startKey;
    this._context.setStartIndex(startIndex);

    // Equal keys drop the end index along with the end key, keeping the context consistent with
    // isSingleCell.
    if (startKey.equals(endKey))
    {
      this._endKey = null;
      this._context.setEndIndex(null);
    }
    else
    {
      this._endKey = endKey;
      this._context.setEndIndex(endIndex);    
    }
  }


  /**
   * Get a key to the starting cell in this range.
   */
  @Override
  public HeaderCellKey getStartKey()
  {
    return _startKey;
  }

  /**
   * Get a key to the ending cell in this range.  Returns null if this
   * is a single cell range.
   */
  @Override
  public HeaderCellKey getEndKey()
  {
    return _endKey;
  }

  /**
   * Returns true if this range consists of just one cell (getEndKey() 
   * returns null).
   */
  @Override
  public boolean isSingleCell()
  {
    return _endKey == null;
  }

  /**
   * Gets the starting cell index.
   */
  @Override
  public HeaderCellIndex getStartIndex(DataModel model)
  {
    // A cached index is reused; otherwise the key's QDR is resolved against the model's
    // DataAccess, and both the index and the member extent at its layer and slice are cached.
    HeaderCellIndex startIndex = _context.getStartIndex();

    if (startIndex == null)
    {
      DataAccess da = model.getDataAccess();

      // One-element array used as an out parameter: getHeaderCellIndexFromKey writes the edge of
      // the resolved cell into it, and getMemberExtent needs that edge.
      int[] edgeWrapper = new int[1];
      startIndex = getHeaderCellIndexFromKey(_startKey, da, edgeWrapper);
      _context.setStartIndex(startIndex);

      int startExtent = -1;
      try
      {
        startExtent = da.getMemberExtent(edgeWrapper[0], startIndex.getLayer(), 
                                         startIndex.getSlice());
      }
      catch (DataException e)
      {
        throwException("getStartIndex", ADFLogger.ERROR, "6000", null, e);
      }

      _context.setStartExtent(startExtent);
    }

    return _context.getStartIndex();
  }

  /**
   * Gets the ending cell index.
   */
  @Override
  public HeaderCellIndex getEndIndex(DataModel model)
  {
    // A single-cell range has no end, so no lookup happens.
    if (this.isSingleCell())
      return null;

    HeaderCellIndex endIndex = _context.getEndIndex();

    if (_context.getEndIndex() == null)
    {
      DataAccess da = model.getDataAccess();

      int[] edgeWrapper = new int[1];
      endIndex = getHeaderCellIndexFromKey(_endKey, da, edgeWrapper);
      _context.setEndIndex(endIndex);

      int endExtent = -1;
      try
      {
        endExtent = da.getMemberExtent(edgeWrapper[0], endIndex.getLayer(), endIndex
                                       .getSlice());
      }
      catch (DataException e)
      {
        throwException("getEndIndex", ADFLogger.ERROR, "6000", null, e);
      }

      _context.setEndExtent(endExtent);
    }

    return _context.getEndIndex();
  }

  /**
   * Resolves a key's QDR to a header index through ModelUtils, passing an edge count of 2, and
   * stores the edge of the result in edgeWrapper[0] for the caller.
   */
  private HeaderCellIndex getHeaderCellIndexFromKey(HeaderCellKey key, DataAccess da, int[] edgeWrapper)
  {
    QDR qdr = key.getQdr();
    int numEdges = 2;
    HeaderCellIndex headerCellIndex = null;

    try
    {
      headerCellIndex = ModelUtils.getHeaderCellIndexFromQdr(da, qdr, numEdges, null, null);
    }
    catch (DataException e)
    {
      throwException("getHeaderCellIndexFromKey", ADFLogger.ERROR, "6000", null, e);
    }

    edgeWrapper[0] = headerCellIndex.getEdge();

    return headerCellIndex;
  }

  /**
   * Get the layer of the starting cell, or -1 if its index is not known yet.
   */
  int getLayer()
  {
    // Reads only the cached start index and does no lookup, since no DataModel is available here;
    // -1 also results when getStartIndex has not run yet.
    HeaderCellIndex index = _context.getStartIndex();
    return (index == null) ? -1 : index.getLayer();
  }

  /**
   * Exposes the context holding the cached indexes and extents.
   */
  public Object getPrivateData()
  {
    return _context;
  }

  @Override
  public boolean equals(Object object)
  {
    if (this == object)
      return true;
    if (!(object instanceof HeaderCellRange))
      return false;

    final HeaderCellRange other = (HeaderCellRange) object;

    // Only the keys are compared, so ranges with the same keys but different cached indexes are
    // equal.
    if (!_startKey.equals(other._startKey))
      return false;

    // A null end key matches only another null end key.
    if (_endKey == null ? other._endKey != null : !_endKey.equals(other._endKey))
      return false;

    return true;
  }

  @Override
  public int hashCode()
  {
    final int PRIME = 37;
    int result = super.hashCode();

    result = PRIME * result + _startKey.hashCode();
    result = PRIME * result + (_endKey == null ? 0 : _endKey.hashCode());

    return result;
  }
  
  private static void throwException(String methodName, Level level,
                                     String msgKey, Object [] params,
                                     Throwable e)
  {
    // CLASS_NAME identifies this class to UIPivotTable's error reporting.
    UIPivotTable.throwException(CLASS_NAME, methodName, level,
                                msgKey, params, e);    
  }

  private static void log(String methodName, Level level,
                          String msgKey, Object [] params,
                          Throwable e)
  {
    UIPivotTable.log(CLASS_NAME, methodName, level,
                     msgKey, params, e);    
  }

  private final HeaderCellKey _startKey;
  private final HeaderCellKey _endKey;
  private final HeaderCellRangeContext _context;

  private static final String CLASS_NAME =
    "oracle.adf.view.faces.bi.component.pivotTable.HeaderCellRange";
}
