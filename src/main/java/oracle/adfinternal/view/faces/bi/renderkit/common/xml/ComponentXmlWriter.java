package oracle.adfinternal.view.faces.bi.renderkit.common.xml;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes the XML that a component hands to its client. Attributes go on the element started
 * last, before any child element is started.
 */
public class ComponentXmlWriter
{
  public ComponentXmlWriter(Writer writer)
  {
    m_writer = writer;
  }

  public void startElement(String name)
    throws IOException
  {
    // A start tag of the previous element still open is closed first, so the new element becomes
    // its child.
    _closeStartTag();
    m_writer.write('<');
    m_writer.write(name);
    m_openElements.push(name);
    // The tag stays open so attributes can follow. The next startElement or endElement closes it.
    m_startTagOpen = true;
  }

  /**
   * Writes an attribute of the element started last; a null value writes nothing.
   */
  public void writeAttribute(String name, Object value)
    throws IOException
  {
    if (value == null)
      return;
    m_writer.write(' ');
    m_writer.write(name);
    m_writer.write("=\"");
    m_writer.write(_escape(value.toString()));
    m_writer.write('"');
  }

  /**
   * Closes the element that is open.
   */
  public void endElement()
    throws IOException
  {
    // Each call must match an earlier startElement. ArrayDeque.pop throws NoSuchElementException
    // when none is open.
    String name = m_openElements.pop();
    if (m_startTagOpen)
    {
      // An element with no child is written self-closed, as in <a x="1"/>.
      m_writer.write("/>");
      m_startTagOpen = false;
    }
    else
    {
      m_writer.write("</");
      m_writer.write(name);
      m_writer.write('>');
    }
  }

  private void _closeStartTag()
    throws IOException
  {
    if (m_startTagOpen)
    {
      m_writer.write('>');
      m_startTagOpen = false;
    }
  }

  private static String _escape(String value)
  {
    // The ampersand is replaced first. Otherwise the one in "&lt;" would be escaped again into
    // "&amp;lt;".
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
  }

  private final Writer m_writer;
  private final Deque<String> m_openElements = new ArrayDeque<String>();
  private boolean m_startTagOpen;
}
