// Stand-in for outside code that no registry serves: the error of a data access.
package oracle.dss.util;

public class DataException extends Exception
{
  private static final long serialVersionUID = 1L;

  public DataException(String message)
  {
    super(message);
  }
}
