package oracle.adf.view.faces.bi.component.pivotTable;

import java.io.Serializable;
import java.util.LinkedHashSet;

import oracle.adf.view.faces.bi.model.DataModel;
import oracle.adf.view.faces.bi.model.PivotTableModel;

/**
 * A set of selected cell ranges for a DataModel.
 * <p>
 * Selection sets are used to track which cells are selected.
 */
public abstract class SelectionSet<E extends CellRange> extends LinkedHashSet<E>
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Set the DataModel that this selection corresponds to.
   */
  protected void setDataModel(DataModel model)
  {
    // Each set holds its own reference, so Selection.setDataModel must update every set to keep
    // them consistent.
    m_model = model;
  }


  /**
   * Get the DataModel that this selection corresponds to.
   */
  protected DataModel getDataModel()
  {
    return m_model;
  }


  /**
   * Set the DataModel that this selection corresponds to.
   * @deprecated use setDataModel
   */
  @Deprecated
  protected void setPivotTableModel(PivotTableModel model)
  {
    m_model = model;
  }


  /**
   * Get the DataModel that this selection corresponds to.
   *
   * @deprecated use getDataModel
   */
  @Deprecated
  protected PivotTableModel getPivotTableModel()
  {
    // Returns null if the model is not a PivotTableModel.
    return (m_model instanceof PivotTableModel) ? ((PivotTableModel) m_model) : null;
  }

  /**
   * The DataModel that this selection corresponds to.
   */
  private transient DataModel m_model;
}
