package oracle.adf.view.faces.bi.component.pivotTable;

/**
 * A rule that gives a size in pixels to the cells that it matches.
 */
public interface SizingRule
{
  /**
   * The kind of rule, such as "defSliceSizingRule" or "defLayerSizingRule".
   */
  public String getRuleType();

  /**
   * The number of pixels, or SizingManager.AUTOSIZE.
   */
  public int getSize();

  /**
   * Called before the rule is run against cells.
   */
  public void initBeforeRun();
}
