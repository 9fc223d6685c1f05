// Stand-in for outside code that no registry serves: data handed over in a transfer.
package oracle.adf.view.rich.datatransfer;

public interface TransferData
{
  /** The data of the given flavour, or null when it holds none of that flavour. */
  Object getData(DataFlavor flavor);
}
