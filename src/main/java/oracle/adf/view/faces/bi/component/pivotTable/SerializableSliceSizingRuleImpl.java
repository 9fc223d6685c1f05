package oracle.adf.view.faces.bi.component.pivotTable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class SerializableSliceSizingRuleImpl extends SliceSizingRuleImpl
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  public SerializableSliceSizingRuleImpl()
  {
  }

  /**
   * Creates a rule that applies to cells associated with a given set of 
   * members. 
   * 
   * @param members A list of members.
   * @param size the number of pixels.
   */
  public SerializableSliceSizingRuleImpl(List<Member> members, int size)
  {
    super(members, size);

  }

  /**
   * The order is size, members, the removal flag, then the exact-match flag, and readObject must
   * mirror it. The member list must be serializable.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    out.defaultWriteObject();
    out.writeInt(getSize());
    out.writeObject(getMembers());
    out.writeBoolean(isRemovedAfterLayoutChange());
    out.writeBoolean(isExactMatchRequired());
  }

  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    setSize(in.readInt());
    // This is an unchecked cast, so the element type is not verified at read time.
    setMembers((List<Member>)in.readObject());
    setRemovedAfterLayoutChange(in.readBoolean());
    setExactMatchRequired(in.readBoolean());
  }
}
