package oracle.adf.view.faces.bi.model;

import java.io.Serializable;

import oracle.dss.util.QDR;

/**
 * Identifies a header cell by the qualified data reference of its member.
 */
public class HeaderCellKey implements Serializable
{
  private static final long serialVersionUID = 1L;

  public HeaderCellKey(QDR qdr)
  {
    _qdr = qdr;
  }

  public QDR getQdr()
  {
    return _qdr;
  }

  @Override
  public boolean equals(Object object)
  {
    // Keys are equal exactly when their QDRs are equal. A key rebuilt from an equal QDR therefore
    // finds the same map entry.
    return object instanceof HeaderCellKey && _qdr.equals(((HeaderCellKey) object)._qdr);
  }

  @Override
  public int hashCode()
  {
    // The hash uses the same QDR as equals, which keeps the equals/hashCode contract.
    return _qdr.hashCode();
  }

  private final QDR _qdr;
}
