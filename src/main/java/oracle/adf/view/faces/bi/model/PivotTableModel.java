package oracle.adf.view.faces.bi.model;

/**
 * The data behind a pivot table.
 */
public abstract class PivotTableModel extends DataModel
{
}
