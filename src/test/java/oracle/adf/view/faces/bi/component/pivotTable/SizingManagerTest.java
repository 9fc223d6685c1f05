/*
 * Checks a pivot table's sizing manager: which rule gives a column width, row height or header
 * size, how overridden rules and rules flagged for layout changes are pruned, that a serialized
 * manager keeps its defaults and rules, and that a recorded SizingManagerAttributeChange replays
 * onto a UIPivotTable. Rules are built through the members and sliceRule helpers. The first three
 * tests run as plain code, while the last runs inside a request of the example host through
 * InHost.call, because it puts a table into the current view root.
 */
package oracle.adf.view.faces.bi.component.pivotTable;

import static oracle.adf.view.faces.bi.component.pivotTable.GridModel.qdr;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.faces.context.FacesContext;

import oracle.adf.view.faces.bi.example.InHost;

import org.junit.Test;

public class SizingManagerTest
{
  /**
   * Reads the varargs in pairs as layer, member, layer, member; with an odd count the last i + 1
   * runs past the array and throws.
   */
  private static List<Member> members(String... layersAndMembers)
  {
    List<Member> members = new ArrayList<Member>();
    for (int i = 0; i < layersAndMembers.length; i += 2)
      members.add(new SerializableMember(layersAndMembers[i], layersAndMembers[i + 1]));
    return members;
  }

  /**
   * The exact flag decides whether a QDR with extra layers may still match; the first test shows
   * both settings.
   */
  private static SliceSizingRuleImpl sliceRule(int size, boolean exact, String... layersAndMembers)
  {
    SliceSizingRuleImpl rule = new SliceSizingRuleImpl(members(layersAndMembers), size);
    rule.setExactMatchRequired(exact);
    return rule;
  }

  @SuppressWarnings("unchecked")
  private static <T> T serializeAndRead(T object) throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    new ObjectOutputStream(bytes).writeObject(object);
    return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
  }

  @Test
  public void sizesComeFromTheLastMatchingRuleElseTheDefault()
  {
    SizingManagerImpl manager = new SizingManagerImpl();
    manager.setDefaultRowHeight(20);
    manager.getColumnWidthRules().add(sliceRule(100, false, "Year", "2023"));
    manager.getColumnWidthRules().add(sliceRule(50, true, "Year", "2023"));
    manager.getRowHeightRules().add(sliceRule(30, false, "Year", "2024", "Quarter", "Q1"));
    manager.getRowHeaderColumnWidthRules().add(new LayerSizingRuleImpl("Year", 80));
    manager.getRowHeaderColumnWidthRules().add(new LayerSizingRuleImpl("Year", 90));
    // Called once all rules are in place and before any lookup below.
    manager.initRules();

    // Both column rules match Year=2023, and the later one, 50, is expected to win over the
    // earlier 100.
    assertEquals(50, manager.computeColumnWidth(qdr("Year", "2023")));
    // the exact rule does not match a QDR with another layer; the partial one does
    assertEquals(100, manager.computeColumnWidth(qdr("Year", "2023", "Quarter", "Q1")));
    // No column rule covers Year=2024 and no default column width was set, so AUTOSIZE is
    // expected.
    assertEquals(SizingManager.AUTOSIZE, manager.computeColumnWidth(qdr("Year", "2024")));
    // The rule lists Year then Quarter, yet it is expected to match a QDR that gives them in the
    // other order.
    assertEquals(30, manager.computeRowHeight(qdr("Quarter", "Q1", "Year", "2024")));
    // Year=2024 alone lacks the rule's Quarter layer, so the default of 20 set above applies.
    assertEquals(20, manager.computeRowHeight(qdr("Year", "2024")));
    // Two layer rules name Year, and the later one, 90, is expected.
    assertEquals(90, manager.computeRowHeaderColumnWidth("Year"));
    assertEquals(SizingManager.AUTOSIZE, manager.computeRowHeaderColumnWidth("Quarter"));
    // No column-header row height rule was added, so AUTOSIZE is expected.
    assertEquals(SizingManager.AUTOSIZE, manager.computeColumnHeaderRowHeight("Year"));
  }

  @Test
  public void rulesArePruned()
  {
    SizingManagerImpl manager = new SizingManagerImpl();
    SliceSizingRuleImpl kept = sliceRule(10, false, "Year", "2023");
    SliceSizingRuleImpl overridden = sliceRule(20, false, "Quarter", "Q1", "Year", "2024");
    SliceSizingRuleImpl removedAfterLayoutChange = sliceRule(30, false, "Year", "2025");
    removedAfterLayoutChange.setRemovedAfterLayoutChange(true);
    List<SizingRule> rules = new ArrayList<SizingRule>(
      Arrays.<SizingRule>asList(kept, overridden, removedAfterLayoutChange));

    // The new exact rule has the same members as the Quarter/Year rule in another order and
    // overrides it, while the 2023 and 2025 rules stay.
    manager.removeOverriddenRules(rules, sliceRule(40, true, "Year", "2024", "Quarter", "Q1"));
    assertEquals(Arrays.<SizingRule>asList(kept, removedAfterLayoutChange), rules);
    // removeRules then drops only the rule flagged removedAfterLayoutChange.
    manager.removeRules(rules);
    assertEquals(Arrays.<SizingRule>asList(kept), rules);

    LayerSizingRuleImpl year = new LayerSizingRuleImpl("Year", 10);
    LayerSizingRuleImpl quarter = new LayerSizingRuleImpl("Quarter", 10);
    List<SizingRule> layerRules = new ArrayList<SizingRule>(Arrays.<SizingRule>asList(year, quarter));
    // A new rule for the same layer overrides the old one whatever its size, and the Quarter rule
    // stays.
    manager.removeOverriddenRules(layerRules, new LayerSizingRuleImpl("Year", 20));
    assertEquals(Arrays.<SizingRule>asList(quarter), layerRules);
  }

  @Test
  public void aSerializedManagerKeepsItsDefaultsAndRules() throws Exception
  {
    SizingManagerImpl manager = new SizingManagerImpl();
    // Shows up below as the width for a QDR that no rule matches.
    manager.setDefaultColumnWidth(SizingManager.SCROLL_SIZE);
    manager.setDefaultColumnHeaderRowHeight(25);
    SerializableSliceSizingRuleImpl rule = new SerializableSliceSizingRuleImpl(
      members("Year", "2023"), 70);
    rule.setExactMatchRequired(true);
    manager.getColumnWidthRules().add(rule);
    manager.getColumnHeaderRowHeightRules().add(new SerializableLayerSizingRuleImpl("Measure", 40));

    SizingManager read = serializeAndRead(manager);
    // A freshly read manager is expected to report itself as updated.
    assertTrue(read.isUpdated());
    assertEquals(SizingManager.SCROLL_SIZE, read.getDefaultColumnWidth());
    assertEquals(25, read.getDefaultColumnHeaderRowHeight());
    // A default that was never set reads back as AUTOSIZE.
    assertEquals(SizingManager.AUTOSIZE, read.getDefaultRowHeight());
    assertEquals(70, read.computeColumnWidth(qdr("Year", "2023")));
    // The exact rule does not cover the extra Quarter layer, so the default SCROLL_SIZE applies.
    assertEquals(SizingManager.SCROLL_SIZE, read.computeColumnWidth(qdr("Year", "2023", "Quarter", "Q1")));
    assertEquals(40, read.computeColumnHeaderRowHeight("Measure"));
  }

  @Test
  public void aRecordedChangeIsReplayedOntoThePivotTable() throws Exception
  {
    assertEquals("ok", InHost.call(() -> {
      SizingManagerImpl recorded = new SizingManagerImpl();
      SliceSizingRuleImpl plain = sliceRule(60, true, "Year", "2023");
      plain.setRemovedAfterLayoutChange(true);
      recorded.getColumnWidthRules().add(plain);
      recorded.getRowHeaderColumnWidthRules().add(new LayerSizingRuleImpl("Year", 90));
      // The change is serialized and read back, so the replay works on new objects and not on the
      // rule instances added above.
      SizingManagerAttributeChange change =
        serializeAndRead(new SizingManagerAttributeChange("pt", recorded));

      FacesContext context = FacesContext.getCurrentInstance();
      UIPivotTable table = new UIPivotTable();
      table.setId("pt");
      context.getViewRoot().getChildren().add(table);
      SizingManager current = table.getSizingManager();
      SliceSizingRuleImpl overridden = sliceRule(10, false, "Year", "2023");
      SliceSizingRuleImpl other = sliceRule(20, false, "Year", "2024");
      current.getColumnWidthRules().add(overridden);
      current.getColumnWidthRules().add(other);

      // The replay is expected to keep the table's own manager object, drop the rule that the
      // recorded one overrides and append the recorded rule after the remaining ones.
      change.changeComponent(table);

      assertTrue(current == table.getSizingManager());
      List<SizingRule> widths = current.getColumnWidthRules();
      assertEquals(2, widths.size());
      // The 2024 rule is untouched and stays first, and the 2023 rule of size 10 is gone.
      assertTrue(widths.get(0) == other);
      SliceSizingRuleImpl replayed = (SliceSizingRuleImpl) widths.get(1);
      assertEquals(60, replayed.getSize());
      assertTrue(replayed.isExactMatchRequired());
      // The replayed copy keeps the size, the flags and the member of the recorded rule.
      assertTrue(replayed.isRemovedAfterLayoutChange());
      assertEquals("2023", replayed.getMembers().get(0).getMember());
      // Layer rules are replayed as well.
      assertEquals(90, current.computeRowHeaderColumnWidth("Year"));
      return "ok";
    }));
  }
}
