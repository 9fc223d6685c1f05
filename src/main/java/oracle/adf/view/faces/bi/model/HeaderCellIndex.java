package oracle.adf.view.faces.bi.model;

import java.io.Serializable;

/**
 * The position of a header cell: its layer and slice, and the edge where it was found, or -1.
 */
public class HeaderCellIndex implements Serializable
{
  private static final long serialVersionUID = 1L;

  public HeaderCellIndex(int layer, int slice)
  {
    // An edge of -1 means the edge where the cell was found is not known.
    this(-1, layer, slice);
  }

  public HeaderCellIndex(int edge, int layer, int slice)
  {
    _edge = edge;
    _layer = layer;
    _slice = slice;
  }

  public int getEdge()
  {
    return _edge;
  }

  public int getLayer()
  {
    return _layer;
  }

  public int getSlice()
  {
    return _slice;
  }

  private final int _edge;
  private final int _layer;
  private final int _slice;
}
