/*
 * Serializes a Member by writing its layer, member and type after the default fields, and restores
 * them through the setters when read.
 */
package oracle.adf.view.faces.bi.component.pivotTable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A Member that writes its layer, member and type when serialized.
 */

public class SerializableMember extends Member implements Serializable
{
  private static final long serialVersionUID = 1L;

  public SerializableMember()
  {
    super();
  }

  public SerializableMember(String layer, String member, int type)
  {
    super(layer, member, type);

  }

  public SerializableMember(String layer, String member)
  {
    super(layer, member);
  }

  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    // readObject consumes these values in the same order (layer, member, then type); changing
    // either order breaks deserialization.
    out.defaultWriteObject();
    out.writeObject(getLayer());
    out.writeObject(getMember());
    out.writeInt(getType());
  }

  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    setLayer((String)in.readObject());
    setMember((String)in.readObject());
    setType(in.readInt());
  }

 }
