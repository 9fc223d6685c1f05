/*
 * A plain mutable holder of a layer name, a member name and an int type, with a getter and setter
 * for each.
 */
package oracle.adf.view.faces.bi.component.pivotTable;

/**
 * A member of a layer (dimension), as a slice sizing rule names it.
 */
public class Member
{
  /**
   * Leaves layer and member null and type 0.
   */
  public Member()
  {
  }

  public Member(String layer, String member, int type)
  {
    _layer = layer;
    _member = member;
    _type = type;
  }

  public Member(String layer, String member)
  {
    // The type defaults to 0, the same value that the no-argument constructor leaves.
    this(layer, member, 0);
  }

  public String getLayer()
  {
    return _layer;
  }

  public void setLayer(String layer)
  {
    _layer = layer;
  }

  public String getMember()
  {
    return _member;
  }

  public void setMember(String member)
  {
    _member = member;
  }

  public int getType()
  {
    return _type;
  }

  public void setType(int type)
  {
    _type = type;
  }

  private String _layer;
  private String _member;
  private int _type;
}
