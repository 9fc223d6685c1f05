package oracle.adf.view.faces.bi.component.pivotTable;

/**
 * A rule that sizes the header layer that it names.
 */
public interface LayerSizingRule extends SizingRule
{
  /**
   * True when this rule applies to the named layer.
   */
  public boolean runRule(String layer);
}
