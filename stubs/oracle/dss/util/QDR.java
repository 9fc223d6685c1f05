// Stand-in for outside code that no registry serves: a qualified data reference.
package oracle.dss.util;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A qualified data reference: each dimension named once, with its member.
 */
public class QDR implements Serializable
{
  private static final long serialVersionUID = 1L;

  public void put(String dimension, String member)
  {
    m_members.put(dimension, member);
  }

  public String getMember(String dimension)
  {
    return m_members.get(dimension);
  }

  public int size()
  {
    return m_members.size();
  }

  @Override
  public boolean equals(Object object)
  {
    return object instanceof QDR && m_members.equals(((QDR) object).m_members);
  }

  @Override
  public int hashCode()
  {
    return m_members.hashCode();
  }

  @Override
  public String toString()
  {
    return m_members.toString();
  }

  private final Map<String, String> m_members = new LinkedHashMap<String, String>();
}
