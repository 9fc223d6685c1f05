package oracle.adfinternal.view.faces.bi.util;

import oracle.adf.view.faces.bi.model.HeaderCellIndex;
import oracle.dss.util.DataAccess;
import oracle.dss.util.DataException;
import oracle.dss.util.QDR;

/**
 * Helpers over a DataModel's DataAccess.
 */
public class ModelUtils
{
  private ModelUtils()
  {
  }

  /**
   * Finds the header member whose QDR equals the given one, searching the first numEdges edges
   * layer by layer and slice by slice.
   *
   * @param edge when not null, only this edge is searched
   * @param layer when not null, only this layer is searched
   * @return the member's index, with the edge where it was found
   * @throws DataException when no header member has the QDR
   */
  public static HeaderCellIndex getHeaderCellIndexFromQdr(DataAccess da, QDR qdr, int numEdges,
                                                          Integer edge, Integer layer)
    throws DataException
  {
    // Edges and then layers are searched from 0 up, and the first match wins. A member that spans
    // layers, such as one shown once for two layers, is therefore found on its outer layer.
    for (int e = 0; e < numEdges; e++)
    {
      if (edge != null && edge.intValue() != e)
        continue;
      int layerCount = da.getLayerCount(e);
      // Every layer of an edge shares this slice count.
      int sliceCount = da.getSliceCount(e);
      for (int l = 0; l < layerCount; l++)
      {
        if (layer != null && layer.intValue() != l)
          continue;
        // each member is visited once, at the first slice that it spans
        for (int s = 0; s < sliceCount; s += da.getMemberExtent(e, l, s))
        {
          if (qdr.equals(da.getMemberQDR(e, l, s, 0)))
            return new HeaderCellIndex(e, l, s);
        }
      }
    }
    throw new DataException("No header member has the QDR " + qdr);
  }
}
