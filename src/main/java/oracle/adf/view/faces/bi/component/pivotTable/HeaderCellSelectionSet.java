package oracle.adf.view.faces.bi.component.pivotTable;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.adf.view.faces.bi.model.DataModel;
import oracle.adf.view.faces.bi.model.HeaderCellIndex;
import oracle.adf.view.faces.bi.model.HeaderCellKey;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.QDR;

/**
 * A set of selected header cell ranges for a DataModel.
 * <p>
 * Selection sets are used to track which header cells are selected.
 */
public class HeaderCellSelectionSet extends SelectionSet<HeaderCellRange>
{
  private static final long serialVersionUID = 1L;
  
  /**
   * @param edge the edge of the DataModel (0 for columns, 1 for rows)
   */
  public HeaderCellSelectionSet(int edge)
  {
    _edge = edge;
  }

  /**
   * Get an iterator of all the keys in this HeaderCellSelectionSet.
   * <p>
   * Use this iterator when you really need to work with the individual 
   * selected header cells.  For most uses (e.g. iterating over the 
   * ranges), consider iterator() or cellIndexIterator().
   * 
   * @return an iterator of HeaderCellKeys
   * @throws DataException
   */
  public Iterator<HeaderCellKey> cellKeyIterator() throws DataException
  {
    // Requires setDataModel to have been called, since the model supplies the DataAccess used for
    // range expansion.
    DataModel model = getDataModel();
    DataAccess da = model.getDataAccess();
    
    ArrayList<HeaderCellKey> cellKeys = new ArrayList<HeaderCellKey>();

    HeaderCellRange range = null;
    Iterator<HeaderCellRange> iter = iterator();

    while (iter.hasNext())
    {
      range = iter.next();

      if (range.isSingleCell())
      {
        cellKeys.add(range.getStartKey());
      }
      else
      {
        HeaderCellIndex startIndex = range.getStartIndex(model);
        HeaderCellIndex endIndex = range.getEndIndex(model);
        int startLayer, startSlice;
        int extent;
        QDR qdr;

        // The loop steps by each member's extent so a member spanning several slices is visited
        // once. For example, a start slice of 2 with an extent of 3 moves the next visit to slice
        // 5.
        for (startSlice = startIndex.getSlice(); startSlice <= endIndex
          .getSlice();
             startSlice += extent)
        {
          startLayer = da.getMemberStartLayer(_edge, startIndex.getLayer(), 
                                              startSlice);
          extent = da.getMemberExtent(_edge, startIndex.getLayer(), startSlice);

          // Only members that begin at the range's layer are kept. Cells spanning down from an
          // outer layer are skipped.
          if (startLayer == startIndex.getLayer())
          {
            qdr = da.getMemberQDR(_edge, startIndex.getLayer(), startSlice, 0);

            cellKeys.add(new HeaderCellKey(qdr));
          }
        }

      }
    }

    return cellKeys.iterator();
  }

  /**
   * Get an iterator of the header cell indexes in this HeaderCellSelectionSet.
   * <p>
   * This iterator gives the same information as that returned by 
   * cellKeyIterator, but as HeaderCellIndexes instead of keys.  
   * 
   * @return an iterator of HeaderCellIndexes
   * @throws DataException
   */
  public Iterator<HeaderCellIndex> cellIndexIterator() throws DataException
  {
    DataModel model = getDataModel();
    DataAccess da = model.getDataAccess();
    ArrayList<HeaderCellIndex> cellIndexes = new ArrayList<HeaderCellIndex>();

    for (HeaderCellRange range: this)
    {
      if (range.isSingleCell())
      {
        cellIndexes.add(range.getStartIndex(model));
      }
      else
      {
        // This produces the same walk as cellKeyIterator, but it yields indexes instead of
        // QDR-based keys.
        HeaderCellIndex startIndex = range.getStartIndex(model);
        HeaderCellIndex endIndex = range.getEndIndex(model);
        int startLayer;
        int extent;
        int layer;
        int slice;
        int endSlice;

        layer = startIndex.getLayer();
        slice = startIndex.getSlice();
        endSlice = endIndex.getSlice();

        for (; slice <= endSlice; slice += extent)
        {
          startLayer = da.getMemberStartLayer(_edge, layer, slice);

          if (startLayer == layer)
          {
            cellIndexes.add(new HeaderCellIndex(layer, slice));
          }

          // The extent is read after the check, and the loop advances by it. The first iteration
          // always assigns it before the increment runs.
          extent = da.getMemberExtent(_edge, layer, slice);
        }
      }
    }

    return cellIndexes.iterator();
  }

  /**
   * Get the edge of the DataModel that this set of header cells 
   * corresponds to.
   */
  public int getEdge()
  {
    return _edge;
  }

  /**
   * Get the layer that this set of header cells corresponds to, or -1 if 
   * this is not known (for example, if the set is empty).
   */
  public int getLayer()
  {
    // Returns the layer of the first range whose start index is already resolved. Ranges that have
    // not been resolved report -1 and are skipped.
    for (HeaderCellRange range: this)
    {
      if (range.getLayer() != -1)
        return range.getLayer();
    }

    return -1;
  }

  /**
   * The DataModel edge corresponding to this set of selected 
   * header cells.
   */
  private final int _edge;
}
