package oracle.adf.view.faces.bi.component.pivotTable;

import oracle.dss.util.QDR;

/**
 * A rule that sizes the slices (columns or rows) whose QDR it matches.
 */
public interface SliceSizingRule extends SizingRule
{
  /**
   * True when this rule applies to the slice whose QDR is given.
   */
  public boolean runRule(QDR sliceQDR);
}
