package oracle.adfinternal.view.faces.bi.renderkit.attributeGroups;

import java.awt.Color;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.faces.component.UIComponent;

import oracle.adf.view.faces.bi.component.attributeGroups.AttributeProvider;
import oracle.adf.view.faces.bi.component.attributeGroups.UIAttributeExceptionRule;
import oracle.adf.view.faces.bi.component.attributeGroups.UIAttributeGroups;
import oracle.adf.view.faces.bi.component.attributeGroups.UIAttributeMatchRule;
import oracle.adfinternal.view.faces.bi.renderkit.common.DVTRendererUtils;
import oracle.adfinternal.view.faces.bi.util.CSSStyleUtils;

import org.apache.myfaces.trinidad.context.RenderingContext;

/**
 * Extends AbstractMap only so it can be used as a map-like bean. Its entrySet is always empty, so
 * map lookups on it find nothing. The caches are transient and are rebuilt lazily after
 * deserialization.
 */
public class AttributeGroupHandler extends AbstractMap<String,Object>
                                   implements Serializable 
{
  private static final long serialVersionUID = 1L;

  // constants defining how many values to create for the default ramps
  private static final int     defaultColorRampSize   = 12;
  /**
   * Each ramp size must equal the number of numbered skin properties read in
   * initializeDefaultRamps.
   */
  private static final int     defaultShapeRampSize   = 7;
  private static final int     defaultPatternRampSize = 12;
  private static final int     defaultOpacityRampSize = 4;

  /**
   * Constructs a new instance of <code>AttributeGroupHandler</code>.
   *
   */

  public AttributeGroupHandler()
  {
  }
  
  /**
   * Return the UIAttributeGroups component for the specified type.
   * @param stamp a UIComponent representing the stamp
   * @param type the name of the attribute
   */
  
  public UIAttributeGroups getAttributeGroupsComponent(UIComponent stamp,
                                               String type)
  {

    // search the stamp contents for the UIAttributeGroups component with the type,
    // if there is no appropriate UIAttributeGroups component within the stamp, return null
    for (UIComponent childComp : stamp.getChildren())
    {
      if (childComp instanceof UIAttributeGroups)
      {
        UIAttributeGroups attributeGroup = (UIAttributeGroups)childComp;
        if (attributeGroup.isRendered() && attributeGroup.getType() != null)
        {
          // This is a substring test on the type string, so "color" also matches a type of
          // "indicatorColor". The first rendered child that matches wins.
          if (attributeGroup.getType().contains(type))
          {
            return attributeGroup;
          }
        }
      }
    }
    return null;
  }
  
  /**
   * Return the AttributeGroupModel for the specified UIComponent.
   * @param: attributeGroup a UIComponent representing the group attribute rendering component
   */
  public AttributeGroupModel getAttributeGroupModel(final UIAttributeGroups attributeGroup)
  {
    // Groups that share a discriminant share one model, so their buckets and ramp positions are
    // common to all of them.
    Object agmKey = attributeGroup.getDiscriminant();
    if (agmKey == null)
    {
      agmKey = attributeGroup;
    }
    Map <Object, AttributeGroupModel> modelMap = getAttributeGroupModelMap();
    AttributeGroupModel agm = modelMap.get(agmKey);
    if (agm == null)
    {
      agm = new AttributeGroupModel();
      modelMap.put(agmKey, agm);
    }
    return agm;
  }

  /**
   * Return the rule component that supplies the value for the attribute, or null.
   * @param stamp the parent UIComponent
   * @param attributeName the name of the attribute
   */
  
  public UIComponent getChosenRuleComponent(UIComponent stamp, String attributeName)
  {

    // evaluate  based on priority: callbacks, ExceptionRules, MatchRules
    // note that this method does not guarantee that
    // attributeName follows type filters, it merely returns the rule that
    // has precedence and defines a value matching the one requested.
    // getGroupValue() should be called when ultimately wanting
    // the attribute value

    UIAttributeGroups attributeGroup = getAttributeGroupsComponent(stamp, attributeName);
    if (attributeGroup == null)
    {
      return null;
    }
    AttributeGroupModel attributeModel = getAttributeGroupModel(attributeGroup);
    return attributeModel.getChosenRuleComponent(attributeGroup, attributeName);

  }

  /**
   * Return the group value
   * @param stamp the UIAttributeGroups component or the stamp containing one
   * @param attributeName, the name of the attribute 
   */
  
  public Object getGroupValue(UIComponent stamp, String attributeName)
  {

    //if  the UIAttributeGroups component looks into all attributeName and only returns 1 value for the group
    //if we have a UIAttributeGroup or find one for the stamp
     // track the returned value for any groups we encounter (this processes callbacks)
    
    UIAttributeGroups attributeGroup = null;
    // A UIAttributeGroups can be passed in directly, in which case no child search is done.
    if (!(stamp instanceof UIAttributeGroups))
    {
      attributeGroup = getAttributeGroupsComponent(stamp, attributeName);
      if (attributeGroup == null)
      {
        return null;
      }
    }
    else
    {
      attributeGroup = (UIAttributeGroups)stamp;
    }
    
    AttributeGroupModel agm = getAttributeGroupModel(attributeGroup);
    // Lookup priority is: callback value first, then an exception rule's value, then a match rule,
    // the cached value, and finally the ramp.
    Object callbackValue = agm.getCallbackValueFromAttribute(attributeGroup, attributeName);
    if (callbackValue != null)
    {
      return callbackValue;
    }

    // check for an exception or return exception value
    // otherwise, check the current value of the group if it's been defined
    
    UIAttributeExceptionRule exception = getExceptionComponent(attributeGroup, attributeName);
    if (exception != null)
    {
      Object exceptionValue = (exception.getAttributes()).get(attributeName);
      if (exceptionValue != null)
      {
        return convertValueType(attributeName, exceptionValue);
      }
    }
    return agm.getValueFromAttribute(attributeGroup, attributeName);
  }

  /**
   * Return exception rule UIComponent that has the attribute defined
   * @param attributeGroup the UIComponent for the AttributeGroups
   * @param attributeName the Attribute name
   */
  private UIAttributeExceptionRule getExceptionComponent(UIAttributeGroups attributeGroup,
                                                         String attributeName)
  {
    // get children and verify attribute belongs to the attributeName
    List<UIComponent> childList = attributeGroup.getChildren();
    // attributeName may hold several space-separated names. A rule matches if it defines any one
    // of them and its condition is true.
    List<String> attributeList = Arrays.asList(attributeName.split(" "));
    for (UIComponent childComp : childList)
    {
      if (childComp instanceof UIAttributeExceptionRule)
      {
        UIAttributeExceptionRule exception = (UIAttributeExceptionRule)childComp;
        if (exception.getCondition() &&
            !Collections.disjoint(childComp.getAttributes().keySet(), attributeList))
        {
          return exception;
        }
      }
    }
    return null;
  }


  /**
   * Return the AttributeGroupModel map
   */
  private Map<Object, AttributeGroupModel> getAttributeGroupModelMap()
  {
    // Lazily created because the field is transient, so it is null after deserialization.
    if (agmMaps == null)
    {
      agmMaps = new HashMap<Object, AttributeGroupModel>();
    }
    return agmMaps;
  }

  /**
   * method to find the default ramp for attributes
   * @param type the type of attribute
   */
  protected Object[] getDefaultRamp(String type)
  {
    // Built once per handler on first use. It needs a current RenderingContext with a skin.
    if (m_defaultRamps == null)
    {
      initializeDefaultRamps();
    }
    return m_defaultRamps.get(type);
  }

  /**
   * initialize default color, shape, pattern, opacity and scale ramps
   */
  private void initializeDefaultRamps()
  {
    m_defaultRamps = new HashMap<String, Object[]>();
    RenderingContext arc = RenderingContext.getCurrentInstance();
    //default color ramp
    Color[] colorRamp = new Color[defaultColorRampSize];
    String valueString = null;
    Color colorValue = null;

    for (int i = 1; i <= defaultColorRampSize; i++)
    {
      String indexString = "::color$"; 
      // Replaces the '$' placeholder with the index. For example, i=3 gives "::color3", and the
      // property read is "af|dvt-attributeGroups::color3-tr-background-color".
      indexString = indexString.replaceAll("[$]", Integer.toString(i));
      valueString = (String)arc.getSkin().getProperty( "af|dvt-attributeGroups" +
                                                       indexString+
                                                       "-tr-background-color");
      colorValue = CSSStyleUtils.parseColor(valueString);
      colorRamp[i - 1] = colorValue;
    }
    
    String[] shapeRamp = new String[defaultShapeRampSize];
    //default shape ramp
    for (int i = 1; i <= defaultShapeRampSize; i++)
    {
      String indexString = "::shape$"; 
      indexString = indexString.replaceAll("[$]", Integer.toString(i));
      valueString = (String)arc.getSkin().getProperty("af|dvt-attributeGroups" +
                                                      indexString +
                                                      "-tr-shape");
      shapeRamp[i - 1] = valueString;
    }

    //default pattern ramp
    String[] patternRamp = new String[defaultPatternRampSize];
    for (int i = 1; i <= defaultPatternRampSize; i++)
    {
      String indexString = "::pattern$";
      indexString = indexString.replaceAll("[$]", Integer.toString(i));
      valueString = (String)arc.getSkin().getProperty("af|dvt-attributeGroups" +
                                                      indexString +
                                                      "-tr-pattern");
      patternRamp[i - 1] = valueString;
    }
    
    //default opacity ramp
    Double[] opacityRamp = new Double[defaultOpacityRampSize];

    for (int i = 1; i <= defaultOpacityRampSize; i++)
    {
      String indexString = "::opacity$"; 
      indexString = indexString.replaceAll("[$]", Integer.toString(i));
      valueString = (String)arc.getSkin().getProperty("af|dvt-attributeGroups" +
                                                      indexString +
                                                      "-tr-opacity");
      // If the skin lacks this property, valueString is null and parseDouble throws
      // NullPointerException.
      opacityRamp[i - 1] = Double.parseDouble(valueString);
    }
    
    //default scale ramps
    Double[] scaleRamp = {1.0, 2.0, 3.0, 4.0, 5.0};
    m_defaultRamps.put("color", colorRamp);
    // color and indicatorColor share one array, as do scaleX and scaleY.
    m_defaultRamps.put("indicatorColor", colorRamp);
    m_defaultRamps.put("shape", shapeRamp);
    m_defaultRamps.put("scaleX", scaleRamp);
    m_defaultRamps.put("scaleY", scaleRamp);
    m_defaultRamps.put("opacity", opacityRamp);
    m_defaultRamps.put("pattern", patternRamp);
  }

  /**
   * Return entrys of the AttributeHandler object
   */
  @Override
  public Set<Entry<String,Object>> entrySet()
  {
    return Collections.emptySet();
  }

  /**
   * convert string color, opacity, scale value to javatype
   * @param value that is converted
   * @param type that has value that is converted
   */
  private Object convertValueType(String type, Object value)
  {
    if ((type.equals("color") || type.equals("indicatorColor")) && value instanceof String)
    {
      value = DVTRendererUtils.resolveColor(value);
    }
    if ((type.equals("scaleX") || type.equals("scaleY") || type.equals("opacity")) &&
        value instanceof String)
    {
      value = DVTRendererUtils.resolveNumber(value);
    }
    return value;

  }


  /**
   * Return an array of ramp values for a specified type according to the identifiers of the attribute groups
   * @param AttributeGroup that is related to ramp attribute
   * @param type of ramp
   */

  public Object[] getRamp(UIAttributeGroups ag, String type)
  {
    // iterate over attribute group statements to see if it's specified, otherwise return default ramp for type
    if (ag != null)
    {
      Map<String, Object> attrs = ag.getAttributes();
      if (attrs != null)
      {
        List<Object> values = new ArrayList<Object>();
        int index = 1;
        // Collects attributes type1, type2, ... until the first missing index. For example, color1
        // and color2 with no color3 gives a two-entry ramp, and color2 without color1 gives none.
        // An empty result falls back to the default ramp.
        while (attrs.containsKey(type+index))
        {
          values.add(attrs.get(type+index));
          index++;
        }
        if (!values.isEmpty())
        {
          return values.toArray();
        }
      }
    }
    // Returns null for a type that has no default ramp.
    return getDefaultRamp(type);
  }

  /**
   * Return a list of groups within the parent that the specified attributeName targets
   * @param stamp the parent UIComponent
   * @param attributeNames the attribute names to look up
   * @return List<String>. If no entries, return empty list.
   */
  public List<String> getCategories (UIComponent stamp, String... attributeNames)
  {
    // iterate over all of the attribute groups and generate a list of categories.
    List<UIAttributeGroups> agList = new ArrayList<UIAttributeGroups>();
    for (String attributeName : attributeNames)
    {
      UIAttributeGroups ag = getAttributeGroupsComponent(stamp, attributeName);
      if (ag != null)
      {
        agList.add(ag);
      }
    }
    List<String> categories = new ArrayList<String>();
    for (UIAttributeGroups ag : agList)
    {
      categories.add(ag.getValue());
    }
    return categories;
    
  }

  /**
   * Return list of group buckets
   * @param ag UIComponent representing Group Attribute
   * @param type of attribute
   */

  public List<GroupBucket> getBuckets(UIAttributeGroups ag, String attributeName)
  {
    if (ag == null)
    {
      return Collections.emptyList();
    }
    AttributeGroupModel agm = getAttributeGroupModel(ag);
    if (agm == null)
    {
      return Collections.emptyList();
    }

    Map<String, GroupBucket> bucketMap = new HashMap<String, GroupBucket>();

    // pre-populate the map with clones of the match rule based buckets,
    // then merge in the non-null values from the callback buckets
    for (GroupBucket value : agm.bucketList)
    {
      // The model's buckets are cloned so that merging callback values below does not change the
      // cached state.
      GroupBucket clone = new GroupBucket(value.group, value.groupLabel);
      clone.attributeMappings.putAll(value.attributeMappings);
      bucketMap.put(clone.group, clone);
    }


    for (GroupBucket value : agm.callbackBucketList)
    {
      //find or create a bucket
      boolean addToMap = false;
      GroupBucket bucket = bucketMap.get(value.group);
      if (bucket == null)
      {
        bucket = new GroupBucket(value.group, value.groupLabel);
        addToMap = true;
      }
      //loop through
      boolean nonEmpty = false;
      for (String attr : value.attributeMappings.keySet())
      {
        Object val = value.attributeMappings.get(attr);
        // Null callback values are skipped, so a callback-only group that never produced a value
        // is left out of the result.
        if (val != null)
        {
          bucket.attributeMappings.put(attr, val);
          nonEmpty = true;
        }
      }
      if (addToMap && nonEmpty)
      {
        bucketMap.put(bucket.group, bucket);
      }
    }
    
    // now add to the final list which will have the order;
    // first add entries from the callback bucket list that have attributes
    // next need to find the ones in the bucket list that match  and add in order of the bucketlist
    
    List<GroupBucket> results = new ArrayList<GroupBucket>();
    Set<String>  addedBuckets = new HashSet<String>();
    // Output order: callback groups first, then match-rule groups in their first-seen order, each
    // group only once, then one bucket per exception rule that defines the attribute.
    for (int i = 0; i < agm.callbackBucketList.size(); i++)
    {
      String bucketValue = agm.callbackBucketList.get(i).group;
      GroupBucket bucket = bucketMap.get(bucketValue);
      if (!addedBuckets.contains(bucketValue) && bucket != null)
      {
        addedBuckets.add(bucketValue);
        results.add(bucket);
      }  
    }
    for (int i = 0; i < agm.bucketList.size(); i++)
    {
      String bucketValue = agm.bucketList.get(i).group;
      GroupBucket bucket = bucketMap.get(bucketValue);
      if (!addedBuckets.contains(bucketValue) && bucket != null)
      {
        addedBuckets.add(bucketValue);
        results.add(bucket);
      } 
    }

    // review group exceptions:
    List<UIComponent> childList = ag.getChildren();
    for (UIComponent childComp : childList)
    {
      if (childComp instanceof UIAttributeExceptionRule &&
          childComp.getAttributes().containsKey(attributeName))
      {
        UIAttributeExceptionRule rule = (UIAttributeExceptionRule)childComp;
        GroupBucket bucket = new GroupBucket(rule.getId(), rule.getLabel());
        bucket.setAttributeValue(attributeName, childComp.getAttributes().get(attributeName));
        results.add(bucket);
      }
    }
    return results;
  }

  /**
   * Return the list of results
   * @param stamp the stamp containing the attribute groups
   * @param attributeName the name of the attribute
   */
  public List<GroupBucket> getResults(UIComponent stamp, String attributeName)
  {
    UIAttributeGroups ag = getAttributeGroupsComponent(stamp, attributeName);
    return getBuckets(ag, attributeName);
  }

  /**
   * GroupBucket class which is an object for which you can associate a group value
   * or group label and map the attribute values to.
   */
  public static class GroupBucket
  {
    private final String group;
    private final String groupLabel;
    private HashMap<String, Object> attributeMappings;

    public GroupBucket(String group, String groupLabel)
    {
      // Each of group and label falls back to the other, so a bucket with only a label is keyed by
      // that label.
      this.group = group != null ? group : groupLabel;
      this.groupLabel = groupLabel != null ? groupLabel : group;
      attributeMappings = new HashMap<String, Object>();
    }
    public String getGroup()
    {
      return group;
    }
    public String getGroupLabel()
    {
      return groupLabel;
    }
    public Object getAttributeValue(String attributeName)
    {
      return attributeMappings.get(attributeName);
    }
    public void setAttributeValue(String attributeName, Object value)
    {
      attributeMappings.put(attributeName, value);
    }
  }



  /**
   * An Attribute Group Model basically tracks all of the current state
   * associated with an attribute group component.  Occasionally it is
   * looked up based on one attribute name but then other attribute names
   * are queried on the existing model (as an optimization, it is better
   * to cache some of the results or callback values based on multiple
   * queries).  For example, you may start with a color call and then
   * query the shape, etc.
   */
  public class AttributeGroupModel extends AbstractMap<String, Object>
  {
    // Maps of identifiers
    private Map<String, GroupBucket> bucketMaps;
    private List<GroupBucket> bucketList;
    private Map<String, GroupBucket> callbackBucketMaps;
    private List<GroupBucket> callbackBucketList;
    private Map<String, Integer> rampIndices;

    public AttributeGroupModel()
    {
      super();
      bucketMaps = new HashMap<String, GroupBucket>();
      bucketList = new ArrayList<GroupBucket>();
      callbackBucketMaps = new HashMap<String, GroupBucket>();
      callbackBucketList = new ArrayList<GroupBucket>();
      rampIndices = new HashMap<String, Integer>();
    }
    
    /**
     * Return UIAttributeMatchRules UIComponent
     * @param UIAttributeGroups group
     * @param String groupId
     * @param attributeName that matches rules
     */
    private UIAttributeMatchRule getMatchComponent(UIAttributeGroups attributeGroup, 
                                                   String groupId, 
                                                   String attributeName)
    {
      // get children and filter for matching rules
      List<UIComponent> childList = attributeGroup.getChildren();
      List<String> attributeList = Arrays.asList(attributeName.split(" "));
      for (UIComponent childComp : childList)
      {
        if (childComp instanceof UIAttributeMatchRule)
        {
          UIAttributeMatchRule rule = (UIAttributeMatchRule)childComp;
          if (groupId != null && rule.getGroup() != null && groupId.equals(rule.getGroup()) &&
              !Collections.disjoint(childComp.getAttributes().keySet(), attributeList))
          {
            return rule;
          }
        }
      }
      return null;
    }  
    
    /**
     * Returns a callback-provided value
     * @return the callback-provided value
     */
    public Object getCallbackValueFromAttribute(UIAttributeGroups ag,
                                                String attributeName)
    {

      // retrieve the attribute provider
      AttributeProvider attributeProvider = ag.getAttributeProvider();
      if (attributeProvider == null)
      {
        return null;
      }
      // A null group value is a valid key here because HashMap allows null keys.
      String groupId = ag.getValue();    
      //find or create a bucket
     
      GroupBucket bucket = callbackBucketMaps.get(groupId);
      if (bucket == null)
      {
        bucket = new GroupBucket(groupId, ag.getLabel());
        callbackBucketMaps.put(groupId, bucket);
        callbackBucketList.add(bucket);
      }
      
      Object value = null;
      // The key is checked with containsKey so that a null result from the provider is still
      // cached, and the provider is not asked again.
      if (bucket.attributeMappings.containsKey(attributeName))
      {
        value = bucket.getAttributeValue(attributeName);
      }
      else
      {
        // ask the provider for the requested attribute and store the raw
        // value into the bucket
        if ("color".equals(attributeName) || "indicatorColor".equals(attributeName))
        {
          value = attributeProvider.getColor(groupId);
        }
        else if ("shape".equals(attributeName))
        {
          value = attributeProvider.getShape(groupId);
        }
        else if ("pattern".equals(attributeName))
        {
          value = attributeProvider.getPattern(groupId);
        }
        else if ("scaleX".equals(attributeName))
        {
          value = attributeProvider.getScaleX(groupId);
        }
        else if ("scaleY".equals(attributeName))
        {
          value = attributeProvider.getScaleY(groupId);
        }
        else if ("opacity".equals(attributeName))
        {
          value = attributeProvider.getOpacity(groupId);
        }
        //make sure callbacks are bucketed (whether or not they provide a value)
        bucket.setAttributeValue(attributeName, value);
      }
      return convertValueType(attributeName, value);
    }

    
    /**
     * 
     * @param ag the UIAttributeGroups component
     * @param attributeName the name of the attribute that we're trying to get a value for
     * @return the value for this attribute (or null)
     */
    @SuppressWarnings("unchecked")
    public Object getValueFromAttribute(UIAttributeGroups ag, String attributeName)
    {
      Object value;

      //find matching rule if exists, check cache in case already been calculated, then
      //go down the ramp
      String groupId = ag.getValue();
      GroupBucket bucket = bucketMaps.get(groupId);
      if (bucket == null)
      {
        bucket = new GroupBucket(groupId, ag.getLabel());
        bucketMaps.put(groupId, bucket);
        bucketList.add(bucket);
      }
      
      // see if a match rule provides a value for this attribute
      Object matchValue = null;
      UIAttributeMatchRule matchComponent = getMatchComponent(ag, groupId, attributeName);
      if (matchComponent != null)
      {
        matchValue = matchComponent.getAttributes().get(attributeName);
      }

      // if a match rule provides a value, store it in the model and return it
      // if no value is known from the match state, try to find a previous value in the model
      // finally, if no value is known at all, grab it from the ramp

      if (matchValue != null)
      {
        // A match rule always overrides any earlier cached value for this group.
        bucket.setAttributeValue(attributeName, matchValue);
        value = matchValue;
      }
      else
      {
        // find a value from existing model, then by generating from the ramp
        value = bucket.getAttributeValue(attributeName);
        if (value == null)
        {
          // The ramp is used only on the first request per group and attribute; after that the
          // cached value is reused, so a group keeps its value.
          value = getValueFromRamp(ag, bucket, attributeName);
        }
      }
      return convertValueType(attributeName, value);
    }

    /**
     * Return UIComponent for the attribute Name 
     * param attributeName
     */
    public UIComponent getChosenRuleComponent(UIAttributeGroups ag, String attributeName)
    {
      // if the attribute groups type does not cover the attribute return null
      if (ag.getType() != null && !ag.getType().equals(attributeName))
      {
        List<String> typeList = Arrays.asList((ag.getType()).split(" "));
        List<String> attributeList = Arrays.asList(attributeName.split(" "));
        if (Collections.disjoint(typeList, attributeList))
        {
          return null;
        }
      }
      
      //if  getValueFromCallback is  not null return null
      Object callbackValue = getCallbackValueFromAttribute(ag, attributeName);
      // When a callback supplies the value, no rule component counts as chosen. This call also
      // fills the callback bucket as a side effect.
      if (callbackValue != null)
      {
        return null;
      }
      
      // if there is a match for exception return the exception node if not return match node
      UIComponent exceptionComponent = getExceptionComponent(ag, attributeName);
      if (exceptionComponent == null)
      {
        return getMatchComponent(ag, ag.getValue(), attributeName);
      }
      else
      {
        return exceptionComponent;
      }
    }
      
    /**
     * Return value from ramp
     * @return value
     */
    public Object getValueFromRamp(UIAttributeGroups ag, GroupBucket bucket, String attributeName)
    {
      
      Object value = null;
      Object[] ramp = getRamp(ag, attributeName);
      Integer rampIndex = rampIndices.get(attributeName);
      if (rampIndex == null)
      {
        rampIndex = 0;
      }
      // Throws if the ramp is null (an unknown type with no custom ramp). The shared index may
      // also go past a shorter custom ramp if a group's ramp changed length.
      value = ramp[rampIndex];
      
      bucket.setAttributeValue(attributeName, value);
      
      // The ramp index wraps, so with 7 shapes the 8th new group reuses the first shape.
      rampIndex = (rampIndex + 1) % ramp.length;
      rampIndices.put(attributeName, rampIndex);
      return value;
    }
    
    /**
     * Return entrys of the AttributeHandler object
     */
    @Override
    public Set<Entry<String,Object>> entrySet()
    {
      return Collections.emptySet();
    }
  }


  private transient Map<Object, AttributeGroupModel> agmMaps;
  private transient Map<String,Object[]> m_defaultRamps;

}
