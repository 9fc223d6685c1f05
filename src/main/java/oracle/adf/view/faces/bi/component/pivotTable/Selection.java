package oracle.adf.view.faces.bi.component.pivotTable;

import java.io.Serializable;

import oracle.adf.view.faces.bi.model.DataModel;
import oracle.adf.view.faces.bi.model.PivotTableModel;

/**
 * The current selection state for a PivotTable.  
 */
public class Selection implements Serializable
{
  private static final long serialVersionUID = 1L;

  /**
   * Creates a new selection object.
   */
  public Selection()
  {
    // edge 0 holds the column headers, edge 1 the row headers
    _columnHeaderCells = new HeaderCellSelectionSet(0);
    // Edge numbers here must match the edge argument used by HeaderCellSelectionSet for its
    // DataAccess calls.
    _rowHeaderCells = new HeaderCellSelectionSet(1);
    _dataCells = new DataCellSelectionSet();
  }

  /**
   * Clear the selection.
   */
  public void clear()
  {
    _columnHeaderCells.clear();
    _rowHeaderCells.clear();
    _dataCells.clear();
  }

  /**
   * Gets the set of selected column header cells.
   */
  public HeaderCellSelectionSet getColumnHeaderCells()
  {
    return _columnHeaderCells;
  }

  /**
   * Gets the set of selected row header cells.
   */
  public HeaderCellSelectionSet getRowHeaderCells()
  {
    return _rowHeaderCells;
  }

  /**
   * Gets the set of selected data cells.
   */
  public DataCellSelectionSet getDataCells()
  {
    return _dataCells;
  }

  /**
   * Propagates the model to each set, because the sets read it themselves when expanding ranges
   * into cells.
   */
  protected void setDataModel(DataModel model)
  {
    _model = model;

    _columnHeaderCells.setDataModel(model);
    _rowHeaderCells.setDataModel(model);
    _dataCells.setDataModel(model);
  }

  protected DataModel getDataModel()
  {
    return _model;
  }


  /**
   * Set the DataModel that this selection corresponds to.
   * @deprecated use setDataModel
   */
  @Deprecated
  protected void setPivotTableModel(PivotTableModel model)
  {
    _model = model;

    _columnHeaderCells.setDataModel(model);
    _rowHeaderCells.setDataModel(model);
    _dataCells.setDataModel(model);
  }


  /**
   * Get the DataModel that this selection corresponds to.
   *
   * @deprecated use getDataModel
   */
  @Deprecated
  protected PivotTableModel getPivotTableModel()
  {
    // Returns null when the model is a DataModel that is not a PivotTableModel.
    return (_model instanceof PivotTableModel) ? ((PivotTableModel) _model) : null;
  }

  /**
   * Compares only the three sets. The transient model is not part of equality.
   */
  @Override
  public boolean equals(Object object)
  {
    if (this == object)
      return true;
    if (!(object instanceof Selection))
      return false;

    final Selection other = (Selection) object;

    if (!_columnHeaderCells.equals(other._columnHeaderCells))
      return false;
    if (!_rowHeaderCells.equals(other._rowHeaderCells))
      return false;
    if (!_dataCells.equals(other._dataCells))
      return false;

    return true;
  }

  @Override
  public int hashCode()
  {
    final int PRIME = 37;
    int result = 1;

    result = PRIME * result + _columnHeaderCells.hashCode();
    result = PRIME * result + _rowHeaderCells.hashCode();
    result = PRIME * result + _dataCells.hashCode();

    return result;
  }


  /**
   * The DataModel that this selection corresponds to.
   */
  private transient DataModel _model;

  private HeaderCellSelectionSet _columnHeaderCells;
  private HeaderCellSelectionSet _rowHeaderCells;
  private DataCellSelectionSet _dataCells;  
}
