// Stand-in for outside code that no registry serves: transfer data of one flavour.
package oracle.adf.view.rich.datatransfer;

public class SimpleTransferData implements TransferData
{
  public SimpleTransferData(DataFlavor flavor, Object data)
  {
    m_flavor = flavor;
    m_data = data;
  }

  public Object getData(DataFlavor flavor)
  {
    return m_flavor.equals(flavor) ? m_data : null;
  }

  private final DataFlavor m_flavor;
  private final Object m_data;
}
