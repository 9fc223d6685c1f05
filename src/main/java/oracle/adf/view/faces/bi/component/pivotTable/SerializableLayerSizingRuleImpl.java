package oracle.adf.view.faces.bi.component.pivotTable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableLayerSizingRuleImpl extends LayerSizingRuleImpl
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  public SerializableLayerSizingRuleImpl()
  {
    super();
  }

  /**
   * Create a rule that sets the width/height of the given layer.  
   * @param layer the name of the layer that this rule applies to
   * @param size the number of pixels.
   */
  public SerializableLayerSizingRuleImpl(String layer, int size)
  {
    super(layer, size);
  }

  /**
   * Size and layer are written explicitly because they live in the superclass, which is not itself
   * serialized by default. readObject must read them back in the same order.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    out.defaultWriteObject();
    out.writeInt(getSize());
    out.writeObject(getLayer());

  }

  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    setSize(in.readInt());
    setLayer((String)in.readObject());
  }
}
