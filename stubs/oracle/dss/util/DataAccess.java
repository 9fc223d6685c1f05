// Stand-in for outside code that no registry serves: the header and data access of a cube
// view. The data's owner implements it.
package oracle.dss.util;

/**
 * Reads the header members of a data view. An edge holds layers, outer to inner, and slices;
 * a member at a layer and slice may span several slices, and may start at an outer layer.
 */
public interface DataAccess
{
  /** The number of layers of the edge. */
  int getLayerCount(int edge) throws DataException;

  /** The number of slices of the edge. */
  int getSliceCount(int edge) throws DataException;

  /** The number of slices that the member at this layer and slice spans. */
  int getMemberExtent(int edge, int layer, int slice) throws DataException;

  /** The layer at which the member at this layer and slice starts. */
  int getMemberStartLayer(int edge, int layer, int slice) throws DataException;

  /** The qualified data reference of the member at this layer and slice. */
  QDR getMemberQDR(int edge, int layer, int slice, int flags) throws DataException;
}
