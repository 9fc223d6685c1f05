// Stand-in for outside code that no registry serves: the Java type of transferred data, with
// an optional discriminant.
package oracle.adf.view.rich.datatransfer;

import java.io.Serializable;

public final class DataFlavor implements Serializable
{
  private static final long serialVersionUID = 1L;

  public static DataFlavor getDataFlavor(Class<?> type)
  {
    return new DataFlavor(type, null);
  }

  public static DataFlavor getDataFlavor(Class<?> type, String discriminant)
  {
    return new DataFlavor(type, discriminant);
  }

  private DataFlavor(Class<?> type, String discriminant)
  {
    m_type = type;
    m_discriminant = discriminant;
  }

  @Override
  public boolean equals(Object object)
  {
    if (!(object instanceof DataFlavor))
      return false;
    DataFlavor other = (DataFlavor) object;
    return m_type.equals(other.m_type) &&
           (m_discriminant == null ? other.m_discriminant == null
                                   : m_discriminant.equals(other.m_discriminant));
  }

  @Override
  public int hashCode()
  {
    return m_type.hashCode() * 31 + (m_discriminant == null ? 0 : m_discriminant.hashCode());
  }

  private final Class<?> m_type;
  private final String m_discriminant;
}
