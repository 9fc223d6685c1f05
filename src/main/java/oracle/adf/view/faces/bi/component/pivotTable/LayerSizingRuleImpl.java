package oracle.adf.view.faces.bi.component.pivotTable;

/**
 * Sizes the header layer that it names.
 */
public class LayerSizingRuleImpl implements LayerSizingRule
{
  public LayerSizingRuleImpl()
  {
    // The layer stays null until setLayer is called, so this rule matches no layer. The size is
    // AUTOSIZE.
    this(null, SizingManager.AUTOSIZE);
  }

  /**
   * @param layer the name of the layer that this rule applies to
   * @param size the number of pixels
   */
  public LayerSizingRuleImpl(String layer, int size)
  {
    _layer = layer;
    _size = size;
  }

  public String getRuleType()
  {
    return "defLayerSizingRule";
  }

  /**
   * This rule keeps no state between runs, so there is nothing to prepare.
   */
  public void initBeforeRun()
  {
  }

  public boolean runRule(String layer)
  {
    // A null layer matches nothing, not even a null argument.
    return _layer != null && _layer.equals(layer);
  }

  /**
   * True when the given rule names the same layer as this one.
   */
  public boolean overridesRule(LayerSizingRuleImpl rule)
  {
    // Only the layers are compared, and the sizes are ignored. A null rule throws.
    return runRule(rule.getLayer());
  }

  public int getSize()
  {
    return _size;
  }

  public void setSize(int size)
  {
    _size = size;
  }

  public String getLayer()
  {
    return _layer;
  }

  public void setLayer(String layer)
  {
    _layer = layer;
  }

  private String _layer;
  private int _size;
}
