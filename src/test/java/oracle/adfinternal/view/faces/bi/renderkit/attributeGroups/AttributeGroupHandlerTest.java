/*
 * Tests AttributeGroupHandler, which gives attributes such as color, shape and scaleX for the
 * group value set on a UIAttributeGroups that sits under a stamp component. The helpers build
 * groups with a color ramp, add match or exception rules as children, and set a group before
 * asking the handler for a value. The tests cover the order in which a value is chosen, how ramps
 * wrap and how groups with the same discriminant share one ramp. They also cover how results are
 * reported as buckets, categories and the chosen rule. The first test runs in a host request
 * because groups without a ramp take the skin's ramps.
 */
package oracle.adfinternal.view.faces.bi.renderkit.attributeGroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UIPanel;

import oracle.adf.view.faces.bi.component.attributeGroups.AttributeProvider;
import oracle.adf.view.faces.bi.component.attributeGroups.UIAttributeExceptionRule;
import oracle.adf.view.faces.bi.component.attributeGroups.UIAttributeGroups;
import oracle.adf.view.faces.bi.component.attributeGroups.UIAttributeMatchRule;
import oracle.adf.view.faces.bi.example.InHost;
import oracle.adfinternal.view.faces.bi.renderkit.attributeGroups.AttributeGroupHandler.GroupBucket;

import org.junit.Test;

public class AttributeGroupHandlerTest
{
  /**
   * JUnit makes a new instance for each test method, so ramp assignments and buckets recorded in
   * one test do not carry into another.
   */
  private final AttributeGroupHandler _handler = new AttributeGroupHandler();
  private final UIPanel _stamp = new UIPanel();

  private UIAttributeGroups groups(UIComponent stamp, String type, String... colorRamp)
  {
    UIAttributeGroups groups = new UIAttributeGroups();
    groups.setType(type);
    for (int i = 0; i < colorRamp.length; i++)
      groups.getAttributes().put("color" + (i + 1), colorRamp[i]);
    // The handler is asked by stamp, so the groups are added as a child of the stamp.
    stamp.getChildren().add(groups);
    return groups;
  }

  private static <T extends UIComponent> T rule(UIAttributeGroups groups, T rule, Object... attributes)
  {
    for (int i = 0; i < attributes.length; i += 2)
      rule.getAttributes().put((String) attributes[i], attributes[i + 1]);
    groups.getChildren().add(rule);
    return rule;
  }

  private Object value(UIAttributeGroups groups, String group, String attribute)
  {
    groups.setValue(group);
    // The handler keeps the groups it has seen, so the order of these calls decides the ramp
    // positions.
    return _handler.getGroupValue(_stamp, attribute);
  }

  /** Answers the color of group P only. */
  private static class Provider implements AttributeProvider
  {
    public String getColor(String group)
    {
      // null for any other group lets the handler fall back to rules and ramps.
      return "P".equals(group) ? "#0000ff" : null;
    }

    public String getShape(String group) { return null; }
    public String getPattern(String group) { return null; }
    public String getScaleX(String group) { return null; }
    public String getScaleY(String group) { return null; }
    public String getOpacity(String group) { return null; }
  }

  @Test
  public void groupsTakeTheSkinsRampsInOrder() throws Exception
  {
    // No ramp is given, so colors and shapes come from the skin through the host's rendering
    // context.
    List<String> values = InHost.call(() -> {
      UIAttributeGroups groups = groups(_stamp, "color shape");
      List<String> result = new ArrayList<String>();
      for (String group : new String[] { "A", "B", "C", "A", "B" })
        result.add(value(groups, group, "color") + " " + value(groups, group, "shape"));
      return result;
    });
    // A, B and C take the first three ramp entries in the order first seen, and A and B reuse
    // theirs when seen again.
    String first = new Color(0x336699) + " circle";
    String second = new Color(0x99cc33) + " square";
    assertEquals(Arrays.asList(first, second, new Color(0xcc3300) + " diamond", first, second),
                 values);
  }

  @Test
  public void theProviderThenExceptionThenMatchRuleThenRampGiveTheValue()
  {
    // The ramp has one color and scaleX1 is 2, so with no rules P gets #000001 and a scaleX of 2.0
    // as a Double.
    UIAttributeGroups groups = groups(_stamp, "color scaleX", "#000001");
    groups.getAttributes().put("scaleX1", "2");
    assertEquals(new Color(1), value(groups, "P", "color"));
    assertEquals(2.0, value(groups, "P", "scaleX"));

    // A match rule for P beats the ramp.
    rule(groups, new UIAttributeMatchRule(), "group", "P", "color", "#00ff00");
    assertEquals(new Color(0x00ff00), value(groups, "P", "color"));

    // An exception rule counts only while its condition is true.
    UIAttributeExceptionRule exception = rule(groups, new UIAttributeExceptionRule(),
                                              "condition", false, "color", "#ff0000", "scaleX", "1.5");
    assertEquals(new Color(0x00ff00), value(groups, "P", "color"));
    exception.getAttributes().put("condition", true);
    assertEquals(new Color(0xff0000), value(groups, "P", "color"));
    assertEquals(1.5, value(groups, "P", "scaleX"));

    // The provider beats even the true exception for color, but it gives null for scaleX, so the
    // exception's 1.5 stays.
    groups.setAttributeProvider(new Provider());
    assertEquals(new Color(0x0000ff), value(groups, "P", "color"));
    assertEquals(1.5, value(groups, "P", "scaleX"));
  }

  @Test
  public void aRampWrapsAndADiscriminantSharesTheModel()
  {
    // Both groups name the discriminant shared and hold the same ramp, so they share one
    // assignment of groups to colors.
    UIAttributeGroups first = groups(_stamp, "color", "#000001", "#000002");
    first.setDiscriminant("shared");
    UIPanel otherStamp = new UIPanel();
    UIAttributeGroups second = groups(otherStamp, "color", "#000001", "#000002");
    second.setDiscriminant("shared");

    assertEquals(new Color(1), value(first, "A", "color"));
    second.setValue("B");
    // B is first seen through the second groups and takes the second entry, while A keeps the
    // first entry it got through the first groups.
    assertEquals(new Color(2), _handler.getGroupValue(otherStamp, "color"));
    second.setValue("A");
    assertEquals(new Color(1), _handler.getGroupValue(otherStamp, "color"));
    // C is the third group on a two-color ramp, so it wraps back to the first color.
    assertEquals(new Color(1), value(first, "C", "color"));
  }

  @Test
  public void bucketsListProviderGroupsThenMatchGroupsThenExceptions()
  {
    UIAttributeGroups matched = groups(_stamp, "color", "#000001", "#000002");
    matched.setDiscriminant("shared");
    matched.setLabel("Region");
    rule(matched, new UIAttributeMatchRule(), "group", "M1", "color", "#00ff00");
    UIAttributeExceptionRule exception = rule(matched, new UIAttributeExceptionRule(),
                                              "label", "Late", "color", "#ff0000");
    exception.setId("late");
    // M2 is seen first and takes ramp color 1, while M1 takes its match rule's color.
    value(matched, "M2", "color");
    value(matched, "M1", "color");
    value(matched, "M2", "color");

    UIPanel otherStamp = new UIPanel();
    UIAttributeGroups provided = groups(otherStamp, "color");
    provided.setDiscriminant("shared");
    provided.setAttributeProvider(new Provider());
    provided.setValue("P");
    // This provider group is reached through another stamp with the same discriminant, yet it is
    // listed in the first stamp's results.
    _handler.getGroupValue(otherStamp, "color");

    List<String> buckets = new ArrayList<String>();
    for (GroupBucket bucket : _handler.getResults(_stamp, "color"))
      buckets.add(bucket.getGroup() + "/" + bucket.getGroupLabel() + "=" + bucket.getAttributeValue("color"));
    // The provider group comes first, labelled by its own name. The ramp and match groups follow
    // in the order first seen, labelled Region. The exception comes last, keyed by its id and
    // labelled by its label.
    assertEquals(Arrays.asList("P/P=#0000ff", "M2/Region=#000001", "M1/Region=#00ff00",
                               "late/Late=#ff0000"), buckets);
    // Two entries, one for each of the last two arguments, both M2, the group value set last on
    // these groups.
    assertEquals(Arrays.asList("M2", "M2"), _handler.getCategories(_stamp, "color", "color", "shape"));
  }

  @Test
  public void theChosenRuleIsTheExceptionElseTheMatchRule()
  {
    UIAttributeGroups groups = groups(_stamp, "color", "#000001");
    groups.setValue("A");
    // No rule covers A yet, so nothing is chosen.
    assertNull(_handler.getChosenRuleComponent(_stamp, "color"));
    UIAttributeMatchRule match = rule(groups, new UIAttributeMatchRule(), "group", "A", "color", "#00ff00");
    assertSame(match, _handler.getChosenRuleComponent(_stamp, "color"));
    UIAttributeExceptionRule exception = rule(groups, new UIAttributeExceptionRule(),
                                              "condition", true, "color", "#ff0000");
    // The exception, whose condition is true, wins over the match rule.
    assertSame(exception, _handler.getChosenRuleComponent(_stamp, "color"));

    groups.setAttributeProvider(new Provider());
    // The provider answers only P, so for A the exception is still chosen.
    assertSame(exception, _handler.getChosenRuleComponent(_stamp, "color"));
    groups.setValue("P");
    // For P the provider gives the value, so no rule component is chosen.
    assertNull(_handler.getChosenRuleComponent(_stamp, "color"));

    // "color" finds the indicatorColor groups, which do not cover it
    UIPanel indicatorStamp = new UIPanel();
    groups(indicatorStamp, "indicatorColor").setValue("A");
    assertNull(_handler.getChosenRuleComponent(indicatorStamp, "color"));
  }
}
