/*
 * Tests header cell selection on GridModel, whose row edge has a Year layer over a Quarter layer,
 * with Total spanning both. It checks that row header ranges read back as keys and as layer:slice
 * indexes, and that a range resolves its start and end indexes from its keys. It also checks that
 * ranges and selections with equal keys are equal and hash alike. A key the data lacks fails as
 * DataException from ModelUtils, or as a FacesException wrapping one from a range.
 */
package oracle.adf.view.faces.bi.component.pivotTable;

import static oracle.adf.view.faces.bi.component.pivotTable.GridModel.qdr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.faces.FacesException;

import oracle.adf.view.faces.bi.model.HeaderCellIndex;
import oracle.adf.view.faces.bi.model.HeaderCellKey;
import oracle.adfinternal.view.faces.bi.util.ModelUtils;
import oracle.dss.util.DataException;

import org.junit.Test;

public class HeaderCellSelectionTest
{
  /**
   * Wraps a QDR built from alternating dimension and member names.
   */
  private static HeaderCellKey key(String... dimensionsAndMembers)
  {
    return new HeaderCellKey(qdr(dimensionsAndMembers));
  }

  private static final HeaderCellKey Y2023 = key("Year", "2023");
  private static final HeaderCellKey Y2023_Q2 = key("Year", "2023", "Quarter", "Q2");
  private static final HeaderCellKey Y2024_Q1 = key("Year", "2024", "Quarter", "Q1");
  private static final HeaderCellKey Y2024_Q2 = key("Year", "2024", "Quarter", "Q2");
  private static final HeaderCellKey TOTAL = key("Year", "Total");

  @Test
  public void selectedRowHeadersAreReadBackAsCells() throws Exception
  {
    UIPivotTable table = new UIPivotTable();
    table.setValue(new GridModel());
    HeaderCellSelectionSet rows = table.getSelection().getRowHeaderCells();
    // the years: each spans two slices and is read once
    rows.add(new HeaderCellRange(Y2023, TOTAL));
    // the quarters of 2024 up to Total, which starts on the year layer and is skipped
    rows.add(new HeaderCellRange(Y2024_Q1, TOTAL));
    rows.add(new HeaderCellRange(Y2023_Q2));

    List<HeaderCellKey> keys = new ArrayList<HeaderCellKey>();
    for (Iterator<HeaderCellKey> i = rows.cellKeyIterator(); i.hasNext(); )
      keys.add(i.next());
    // Keys come range by range in the order the ranges were added: 2023, 2024 and Total, then 2024
    // Q1 and Q2, then 2023 Q2.
    assertEquals(Arrays.asList(Y2023, key("Year", "2024"), TOTAL, Y2024_Q1, Y2024_Q2,
                                         Y2023_Q2), keys);

    List<String> indexes = new ArrayList<String>();
    for (Iterator<HeaderCellIndex> i = rows.cellIndexIterator(); i.hasNext(); )
    {
      HeaderCellIndex index = i.next();
      indexes.add(index.getLayer() + ":" + index.getSlice());
    }
    // Indexes follow the same order. The years sit at slices 0, 2 and 4 because each spans two
    // slices.
    assertEquals(Arrays.asList("0:0", "0:2", "0:4", "1:2", "1:3", "1:1"), indexes);
  }

  @Test
  public void aRangeResolvesItsIndexesFromItsKeys()
  {
    // A set for edge 1, the row edge. Its layer reads -1 until a range in it has resolved its
    // indexes, and afterwards reads 1, the layer of this range's start.
    HeaderCellSelectionSet rows = new HeaderCellSelectionSet(1);
    HeaderCellRange range = new HeaderCellRange(Y2024_Q1, TOTAL);
    rows.add(range);
    assertEquals(-1, rows.getLayer());

    GridModel model = new GridModel();
    // Y2024_Q1 resolves to edge 1, layer 1, slice 2, the third row slice on the Quarter layer.
    HeaderCellIndex start = range.getStartIndex(model);
    assertEquals(1, start.getEdge());
    assertEquals(1, start.getLayer());
    assertEquals(2, start.getSlice());
    // Total resolves to layer 0, slice 4: its Quarter cell is null, so it starts on the Year
    // layer.
    HeaderCellIndex end = range.getEndIndex(model);
    assertEquals(1, end.getEdge());
    assertEquals(0, end.getLayer());
    assertEquals(4, end.getSlice());
    assertEquals(1, rows.getLayer());
    // a single cell range has no end
    assertNull(new HeaderCellRange(TOTAL).getEndIndex(model));
  }

  @Test
  public void rangesOfEqualKeysAreEqual()
  {
    HeaderCellRange single = new HeaderCellRange(Y2023);
    HeaderCellRange collapsed = new HeaderCellRange(key("Year", "2023"), key("Year", "2023"));
    // These indexes come with the same keys, and the range still equals the key-only ones.
    HeaderCellRange indexed = new HeaderCellRange(Y2023, new HeaderCellIndex(0, 0), Y2023,
                                                  new HeaderCellIndex(0, 0));
    // Equal start and end keys make a single-cell range, equal to one built from a single key.
    assertTrue(collapsed.isSingleCell());
    assertEquals(single, collapsed);
    assertEquals(single, indexed);
    assertEquals(single.hashCode(), collapsed.hashCode());
    assertEquals(single.hashCode(), indexed.hashCode());
    Set<HeaderCellRange> set = new HashSet<HeaderCellRange>();
    set.add(single);
    set.add(collapsed);
    set.add(indexed);
    // The set keeps one of the three, so equals and hashCode agree.
    assertEquals(1, set.size());
    assertNotEquals(single, new HeaderCellRange(Y2023, TOTAL));

    Selection selection = new Selection();
    Selection other = new Selection();
    selection.getRowHeaderCells().add(single);
    // Selections compare by their header cell sets: they differ until other gets an equal range.
    assertNotEquals(selection, other);
    other.getRowHeaderCells().add(collapsed);
    assertEquals(selection, other);
    assertEquals(selection.hashCode(), other.hashCode());
    selection.getColumnHeaderCells().add(new HeaderCellRange(key("Measure", "Sales")));
    // clear empties both the row and the column header sets, leaving a selection equal to a new
    // one.
    selection.clear();
    assertTrue(selection.getRowHeaderCells().isEmpty());
    assertTrue(selection.getColumnHeaderCells().isEmpty());
    assertEquals(new Selection(), selection);
  }

  @Test
  public void aKeyThatTheDataDoesNotHoldIsAnError() throws Exception
  {
    GridModel model = new GridModel();
    // A search of edge 1 over all its layers finds 2023 on layer 0.
    assertEquals(0, ModelUtils.getHeaderCellIndexFromQdr(model, Y2023.getQdr(), 2, 1, null).getLayer());
    try
    {
      // the search kept to the quarters misses a year
      ModelUtils.getHeaderCellIndexFromQdr(model, Y2023.getQdr(), 2, null, 1);
      fail();
    }
    catch (DataException e)
    {
    }

    try
    {
      // 1999 is in no header, so resolving the start throws a FacesException whose cause is the
      // DataException.
      new HeaderCellRange(key("Year", "1999")).getStartIndex(new GridModel());
      fail();
    }
    catch (FacesException e)
    {
      assertTrue(e.getCause() instanceof DataException);
    }
  }
}
