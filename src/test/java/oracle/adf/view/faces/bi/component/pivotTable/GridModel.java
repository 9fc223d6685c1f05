package oracle.adf.view.faces.bi.component.pivotTable;

import oracle.adf.view.faces.bi.model.PivotTableModel;
import oracle.dss.util.DataAccess;
import oracle.dss.util.QDR;

/**
 * An application's model for the tests: one column layer, Measure, and two row layers, Year and
 * Quarter. The years span two slices each; Total spans both row layers.
 */
class GridModel extends PivotTableModel implements DataAccess
{
  // per edge and layer, the member of each slice; null continues the member of the layer above
  private static final String[][][] MEMBERS = {
    { { "Sales", "Cost" } },
    { { "2023", "2023", "2024", "2024", "Total" }, { "Q1", "Q2", "Q1", "Q2", null } } };
  /**
   * These are the dimension names per edge and layer, matching MEMBERS.
   */
  private static final String[][] LAYERS = { { "Measure" }, { "Year", "Quarter" } };

  static QDR qdr(String... dimensionsAndMembers)
  {
    QDR qdr = new QDR();
    for (int i = 0; i < dimensionsAndMembers.length; i += 2)
      qdr.put(dimensionsAndMembers[i], dimensionsAndMembers[i + 1]);
    return qdr;
  }

  public DataAccess getDataAccess()
  {
    // The model serves as its own DataAccess.
    return this;
  }

  public int getLayerCount(int edge)
  {
    return MEMBERS[edge].length;
  }

  public int getSliceCount(int edge)
  {
    return MEMBERS[edge][0].length;
  }

  public int getMemberStartLayer(int edge, int layer, int slice)
  {
    // A null slot climbs to the layer where the member starts. Layer 1, slice 4 gives layer 0.
    while (MEMBERS[edge][layer][slice] == null)
      layer--;
    return layer;
  }

  public int getMemberExtent(int edge, int layer, int slice)
  {
    // The extent is the run of equal QDRs around the slice, from any slice in it. A "2023" slice
    // gives 2, and Total gives 1.
    QDR member = getMemberQDR(edge, layer, slice, 0);
    int first = slice;
    while (first > 0 && member.equals(getMemberQDR(edge, layer, first - 1, 0)))
      first--;
    int last = slice;
    while (last + 1 < getSliceCount(edge) && member.equals(getMemberQDR(edge, layer, last + 1, 0)))
      last++;
    return last - first + 1;
  }

  public QDR getMemberQDR(int edge, int layer, int slice, int flags)
  {
    QDR qdr = new QDR();
    // The QDR covers the layers from 0 to the start layer. Layer 1, slice 4 gives {Year=Total},
    // equal to layer 0's QDR there. Q1 at slices 0 and 2 differ by Year, so each has extent 1.
    for (int l = 0; l <= getMemberStartLayer(edge, layer, slice); l++)
      qdr.put(LAYERS[edge][l], MEMBERS[edge][l][slice]);
    return qdr;
  }
}
