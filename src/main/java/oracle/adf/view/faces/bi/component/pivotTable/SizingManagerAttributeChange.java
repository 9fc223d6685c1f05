/*
 * Records a pivot table's sizing manager as a persisted attribute change, storing a serializable
 * snapshot of the manager's four rule lists instead of the manager itself. When the change is
 * applied, a snapshot is not set as an attribute. Instead, the component with the stored client id
 * is looked up from the current view root, and the saved rules are replayed into that pivot
 * table's own sizing manager. A plain SizingManager value is ignored, and any other value is
 * applied as an ordinary attribute change. During replay, each saved rule first removes the rules
 * it overrides and is then appended, so saved rules are applied in their saved order.
 */
package oracle.adf.view.faces.bi.component.pivotTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.component.ContextCallback;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import org.apache.myfaces.trinidad.change.AttributeComponentChange;

final public class SizingManagerAttributeChange 
  extends AttributeComponentChange
{
  public SizingManagerAttributeChange(
    String clientId,
    Object value)
  {
    // Java requires the super call to come first, so the value is converted inline and the stored
    // attribute value is already the snapshot when the manager was passed.
    super(UIPivotTable.SIZING_MANAGER_KEY.getName(), getSerializableSizingManager(value));
    // A null or empty client id is rejected because changeComponent finds its target by this id.
    if (clientId == null || clientId.length() == 0)
      throw new IllegalArgumentException("No clientId specified");
    
    _clientId = clientId;
  }
  
  private static Object getSerializableSizingManager(Object value)
  {
    // Values that are not a SizingManager, including null, are stored unchanged.
    if (value instanceof SizingManager)
    {
      return new SerializableSizingManager((SizingManager)value);
    }
    return value;
  }

  @Override
  public void changeComponent(UIComponent uiComponent)
  {
    // There are three cases: a snapshot is replayed by client id, a raw SizingManager does
    // nothing, and anything else falls back to a normal attribute set on the given component.
    Object attributeValue = getAttributeValue();
    if (attributeValue instanceof SerializableSizingManager)
    {
      FacesContext context = FacesContext.getCurrentInstance();
      SerializableSizingManager serializableSizingManager = 
        (SerializableSizingManager)attributeValue;

      // The target is found from the view root using the stored client id rather than the
      // uiComponent argument. A current FacesContext is needed, and the callback runs only when a
      // component with that id is found.
      context.getViewRoot().invokeOnComponent(context, _clientId,
        new SizingManagerUpdater(serializableSizingManager));
    }
    else if (!(attributeValue instanceof SizingManager))
      super.changeComponent(uiComponent);
  }
  
  /**
   * Callback that applies one snapshot to the component that invokeOnComponent locates.
   */
  private static final class SizingManagerUpdater implements ContextCallback
    {
      private final SerializableSizingManager savedChanges;

      public SizingManagerUpdater (SerializableSizingManager serializableSizingManager)
      {
        this.savedChanges = serializableSizingManager;
      }

      public void invokeContextCallback (FacesContext context, UIComponent target)
      {
        // Targets that are not pivot tables are left untouched.
        if (target instanceof UIPivotTable)
        {
          UIPivotTable pt = (UIPivotTable) target;
          SizingManager sizingManager = pt.getSizingManager();
          // Saved rules are added to the lists that the pivot table's current sizing manager
          // returns from its getters.
          savedChanges.replay (sizingManager);
        }
      }
    }

  /**
   * Snapshot of the four rule lists taken when the change is built. It is later replayed into a
   * live manager.
   */
  private static class SerializableSizingManager implements Serializable
  {
    SerializableSizingManager (SizingManager sizingManager)
    {
      this.columnWidthRules =       getSerializableSizingRules(sizingManager.getColumnWidthRules());
      this.rowHeightRules =         getSerializableSizingRules(sizingManager.getRowHeightRules());
      this.rowHeaderWidthRules=     getSerializableSizingRules(sizingManager.getRowHeaderColumnWidthRules());
      this.columnHeaderHeightRules= getSerializableSizingRules(sizingManager.getColumnHeaderRowHeightRules());
    }

    /**
     * Builds a new list in the original order. Rules that are already Serializable are shared by
     * reference, not copied.
     */
    private static List<SizingRule> getSerializableSizingRules(List<SizingRule> sizingRules)
    {
      List<SizingRule> serializableSizingRules = new ArrayList<SizingRule>();
      for (SizingRule rule : sizingRules)
      {
        // Serializable rules are kept as they are; the known non-serializable
        // rule implementations are copied into serializable equivalents and
        // any other rule is dropped.
        if(rule instanceof Serializable)
        {
          serializableSizingRules.add(rule);
          continue;
        }

        Class<? extends SizingRule> clazz = rule.getClass();
        // Exact class comparison is used, so subclasses of these implementations are not converted
        // and are dropped unless they are Serializable.
        if (clazz.equals(SliceSizingRuleImpl.class))
        {
          addSliceSizingRuleImpl(serializableSizingRules, rule);
        }
        else if (clazz.equals(LayerSizingRuleImpl.class))
        {
          addLayerSizingRuleImpl(serializableSizingRules, rule);
        }
      }

      return serializableSizingRules;
    }

    private static void addSliceSizingRuleImpl(List<SizingRule> serializableSizingRules,
                                               SizingRule rule)
    {
      SliceSizingRuleImpl originalRule = (SliceSizingRuleImpl) rule;
      SerializableSliceSizingRuleImpl serializableRule = 
        new SerializableSliceSizingRuleImpl(getSerializableMembers(originalRule), 
                                            originalRule.getSize());
      // The constructor takes only members and size, so these two flags must be copied separately
      // or the copy would lose them.
      serializableRule.setRemovedAfterLayoutChange(originalRule.isRemovedAfterLayoutChange());
      serializableRule.setExactMatchRequired(originalRule.isExactMatchRequired());
      serializableSizingRules.add(serializableRule);
    }

    /**
     * Each member is rebuilt from its layer, member and type, keeping the original order.
     */
    private static List<Member> getSerializableMembers(SliceSizingRuleImpl rule)
    {
      List<Member> members = rule.getMembers();
      List<Member> serializableMembers = new ArrayList<Member>(members.size());
      for (Member member : members)
      {
        serializableMembers.add(
          new SerializableMember(member.getLayer(), member.getMember(), member.getType()));
      }

      return serializableMembers;
    }

    private static void addLayerSizingRuleImpl(List<SizingRule> serializableSizingRules,
                                               SizingRule rule)
    {
      LayerSizingRuleImpl originalRule = (LayerSizingRuleImpl) rule;
      SerializableLayerSizingRuleImpl serializableRule = 
        new SerializableLayerSizingRuleImpl(originalRule.getLayer(), originalRule.getSize());
      serializableSizingRules.add(serializableRule);
    }

    /**
     * Each saved list is merged into the live list of the same kind. The four lists are
     * independent of one another.
     */
    void replay(SizingManager sizingManager)
    {
      replay(sizingManager, sizingManager.getColumnWidthRules(),      columnWidthRules);
      replay(sizingManager, sizingManager.getRowHeightRules(),        rowHeightRules);
      replay(sizingManager, sizingManager.getRowHeaderColumnWidthRules(), rowHeaderWidthRules);
      replay(sizingManager, sizingManager.getColumnHeaderRowHeightRules(), columnHeaderHeightRules);
    }
    
    private void replay(SizingManager sizingManager, 
                        List<SizingRule> rules,
                        List<SizingRule> savedRules)
    {
      // Saved rules are appended to the end of the live list. For example, with live rules [A, B]
      // and a saved rule C that overrides A, the result is [B, C]. A SizingManagerImpl searches
      // from the end, so C takes precedence there.
      for (SizingRule savedRule : savedRules)
      {
        sizingManager.removeOverriddenRules(rules, savedRule);
        rules.add(savedRule);
      }
    }
    
    private static final long serialVersionUID = 1L;

    private List<SizingRule> columnWidthRules;
    private List<SizingRule> rowHeightRules;
    private List<SizingRule> rowHeaderWidthRules;
    private List<SizingRule> columnHeaderHeightRules;
    
  }
  /**
   * Client id of the pivot table that this change targets when it is applied.
   */
  private final String _clientId;

  private static final long serialVersionUID = 1L;
}
