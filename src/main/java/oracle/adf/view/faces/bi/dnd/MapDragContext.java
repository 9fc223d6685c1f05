package oracle.adf.view.faces.bi.dnd;

import java.io.Serializable;

/**
 * The point where a drag was dropped on a map: the map coordinates of the point.
 */
public class MapDragContext implements Serializable
{
  private static final long serialVersionUID = 1L;

  public MapDragContext(Double x, Double y)
  {
    // Either coordinate may be null. Callers must check before unboxing.
    _x = x;
    _y = y;
  }

  public Double getX()
  {
    return _x;
  }

  public Double getY()
  {
    return _y;
  }

  private final Double _x;
  private final Double _y;
}
