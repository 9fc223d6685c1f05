package oracle.adf.view.faces.bi.model;

import oracle.dss.util.DataAccess;

/**
 * The data behind a data view component. The application hands one in.
 */
public abstract class DataModel
{
  /**
   * Gets the access to the headers and data of this model.
   */
  public abstract DataAccess getDataAccess();
}
