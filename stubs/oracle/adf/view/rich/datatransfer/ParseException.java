// Stand-in for outside code that no registry serves: a client payload that cannot be decoded.
package oracle.adf.view.rich.datatransfer;

public class ParseException extends Exception
{
  private static final long serialVersionUID = 1L;

  public ParseException(String message)
  {
    super(message);
  }
}
