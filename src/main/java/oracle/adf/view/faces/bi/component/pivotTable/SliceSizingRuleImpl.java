package oracle.adf.view.faces.bi.component.pivotTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.dss.util.QDR;

/**
 * Sizes the slices whose QDR holds every member of the rule.
 */
public class SliceSizingRuleImpl implements SliceSizingRule
{
  /**
   * A rule with no members matches every slice. With an exact match required, it matches only a
   * QDR of size 0.
   */
  public SliceSizingRuleImpl()
  {
    this(new ArrayList<Member>(), SizingManager.AUTOSIZE);
  }

  /**
   * @param members the members that a slice must hold
   * @param size the number of pixels
   */
  public SliceSizingRuleImpl(List<Member> members, int size)
  {
    // The list is kept as given, so later changes to it change what the rule matches.
    _members = members;
    _size = size;
  }

  public String getRuleType()
  {
    return "defSliceSizingRule";
  }

  public void initBeforeRun()
  {
  }

  /**
   * True when the QDR holds every member of the rule and, when an exact match is required, no
   * other layer.
   */
  public boolean runRule(QDR sliceQDR)
  {
    for (Member member : _members)
    {
      // A null value means the QDR has no member on that layer, so the slice does not match.
      String value = sliceQDR.getMember(member.getLayer());
      if (value == null || !value.equals(member.getMember()))
        return false;
    }
    // Equal sizes mean the QDR holds no layer beyond the rule's own, as long as the members name
    // distinct layers.
    return !_exactMatchRequired || sliceQDR.size() == _members.size();
  }

  /**
   * True when the given rule names the same members as this one.
   */
  public boolean overridesRule(SliceSizingRuleImpl rule)
  {
    // The members are compared as layer-to-member maps, so their order does not matter. Where a
    // layer repeats, its last member counts.
    return _toMap(_members).equals(_toMap(rule.getMembers()));
  }

  private static Map<String, String> _toMap(List<Member> members)
  {
    Map<String, String> map = new HashMap<String, String>();
    for (Member member : members)
      map.put(member.getLayer(), member.getMember());
    return map;
  }

  public int getSize()
  {
    return _size;
  }

  public void setSize(int size)
  {
    _size = size;
  }

  public List<Member> getMembers()
  {
    return _members;
  }

  public void setMembers(List<Member> members)
  {
    _members = members;
  }

  public boolean isRemovedAfterLayoutChange()
  {
    return _removedAfterLayoutChange;
  }

  public void setRemovedAfterLayoutChange(boolean removedAfterLayoutChange)
  {
    _removedAfterLayoutChange = removedAfterLayoutChange;
  }

  public boolean isExactMatchRequired()
  {
    return _exactMatchRequired;
  }

  public void setExactMatchRequired(boolean exactMatchRequired)
  {
    _exactMatchRequired = exactMatchRequired;
  }

  private List<Member> _members;
  private int _size;
  private boolean _removedAfterLayoutChange;
  private boolean _exactMatchRequired;
}
