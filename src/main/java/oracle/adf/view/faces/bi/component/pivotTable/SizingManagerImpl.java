/*
 * Computes pivot table cell and header sizes from ordered lists of sizing rules, falling back to
 * the manager's defaults when no rule matches. Column widths and row heights match a slice QDR
 * against slice rules, while header widths and heights match a layer name against layer rules.
 * Both lookups scan a list from its last element, so the latest matching rule wins. initRules lets
 * every rule in the four lists prepare through initBeforeRun. The override helpers find and remove
 * the rules a given rule supersedes, so callers can drop those rules before adding it.
 */
package oracle.adf.view.faces.bi.component.pivotTable;

import java.util.ArrayList;
import java.util.List;

import oracle.dss.util.QDR;

public class SizingManagerImpl extends SizingManager
{
  public int computeColumnWidth (QDR sliceQDR)
  {
    return computeSliceSize(getColumnWidthRules(), getDefaultColumnWidth(),
                            sliceQDR);
  }

  public int computeRowHeight (QDR sliceQDR)
  {
    return computeSliceSize(getRowHeightRules(), getDefaultRowHeight(),
                            sliceQDR);
  }

  public int computeRowHeaderColumnWidth (String layer)
  {
    return computeLayerSize(getRowHeaderColumnWidthRules(),
                            getDefaultRowHeaderColumnWidth(), layer);
  }

  public int computeColumnHeaderRowHeight (String layer)
  {
    return computeLayerSize(getColumnHeaderRowHeightRules(),
                            getDefaultColumnHeaderRowHeight(), layer);
  }

  public void initRules ()
  {
    initRules(getColumnWidthRules());
    initRules(getRowHeightRules());
    initRules(getColumnHeaderRowHeightRules());
    initRules(getRowHeaderColumnWidthRules());
  }

  protected void initRules (List sizingRules)
  {
    for (int i = 0; i < sizingRules.size(); i++)
    {
      SizingRule rule = (SizingRule) sizingRules.get(i);
      rule.initBeforeRun();
    }
  }

  /**
   * Scans backwards and returns the first match, or null for an empty list or no match. For
   * example, if A(size 80) and B(size 120) both match, B wins and the width is 120.
   */
  protected SizingRule findSliceRule (List sizingRules, QDR sliceQDR)
  {
    for (int i = sizingRules.size() - 1; i >= 0; i--)
    {
      SizingRule rule = (SizingRule) sizingRules.get(i);
      if (((SliceSizingRule) rule).runRule(sliceQDR))
        return rule;
    }
    return null;
  }

  /**
   * Uses the same backward scan as findSliceRule, so a later layer rule for the same layer beats
   * an earlier one.
   */
  protected SizingRule findLayerRule (List sizingRules,
                                      String layer)
  {
    for (int i = sizingRules.size() - 1; i >= 0; i--)
    {
      LayerSizingRule rule = (LayerSizingRule) sizingRules.get(i);
      if (rule.runRule(layer))
        return rule;
    }
    return null;
  }

  /**
   * The default size is used only when no rule matches the slice.
   */
  protected int computeSliceSize (List sizingRules, int defaultSize,
                                  QDR sliceQDR)
  {
    SizingRule rule = findSliceRule(sizingRules, sliceQDR);
    if (rule != null)
      return (rule.getSize());
    else
      return (defaultSize);
  }

  protected int computeLayerSize (List sizingRules, int defaultSize,
                                  String layer)
  {
    SizingRule rule = findLayerRule(sizingRules, layer);
    if (rule != null)
      return (rule.getSize());
    else
      return (defaultSize);
  }

  public List<SizingRule> getOverriddenRules (List<SizingRule> rules,
                                              SizingRule rule)
  {
    List<SizingRule> matchingRules = new ArrayList<SizingRule>();

    // collect every rule in the list that the given rule overrides
    for (int i = 0; i < rules.size(); i++)
    {
      SizingRule _rule = rules.get(i);
      boolean bOverrides = false;

      // The kind of override test is chosen by the given rule's type. Any other rule type
      // overrides nothing, so an empty list is returned.
      if ("defSliceSizingRule".equals(rule.getRuleType()))
      {
        bOverrides = ((SliceSizingRuleImpl) rule).overridesRule((SliceSizingRuleImpl) _rule);
      }
      else if ("defLayerSizingRule".equals(rule.getRuleType()))
      {
        bOverrides = ((LayerSizingRuleImpl) rule).overridesRule((LayerSizingRuleImpl) _rule);
      }    
      if (bOverrides)
      {
        matchingRules.add(_rule);
      }
    }
    return matchingRules;
  }

  /**
   * Overridden rules are collected first and then removed, so the list is not changed while it is
   * being scanned. Each remove deletes the first element equal to the collected rule.
   */
  public void removeOverriddenRules (List<SizingRule> rules, SizingRule rule)
  {
    List<SizingRule> overriddenRules = getOverriddenRules(rules, rule);
    for (int i = 0; i < overriddenRules.size(); i++)
    {
      rules.remove(overriddenRules.get(i));
    }
  }

  private static final long serialVersionUID = 1L;
   
}
