package oracle.adf.view.faces.bi.component.pivotTable;

/**
 * A set of selected data cell ranges for a DataModel.
 */
public class DataCellSelectionSet extends SelectionSet<CellRange>
{
  /**
   * The serialVersionUID is fixed. Change it only together with the set's serialized form.
   */
  private static final long serialVersionUID = 1L;
}
