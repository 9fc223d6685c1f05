package oracle.adfinternal.view.faces.bi.renderkit.gantt;

import java.io.OutputStream;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.faces.FacesException;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import oracle.adf.view.faces.bi.component.gantt.UIGantt;

/**
 * Prints a gantt as an XSL-FO document: one page sequence holding a table whose columns are the
 * visible columns of the list region and a chart column, with a table row per gantt row and the
 * row's bars placed by their times within the time range printed. Sizes are in points.
 */
public abstract class XSLFOGanttRenderer
{
    protected XSLFOGanttRenderer(UIGantt gantt)
    {
        m_gantt = gantt;
    }

    public void setMargin(int top, int bottom, int left, int right)
    {
        // The order is top, bottom, left and right, in points. print reads them in that order.
        m_margins = new int[] { top, bottom, left, right };
    }

    public void setPageSize(int height, int width)
    {
        m_pageHeight = height;
        m_pageWidth = width;
    }

    /**
     * The start of the time range printed; the gantt's start time when none is set.
     */
    public void setStartTime(Date start)
    {
        m_startTime = start;
    }

    /**
     * The end of the time range printed; the gantt's end time when none is set.
     */
    public void setEndTime(Date end)
    {
        m_endTime = end;
    }

    public void setColumnVisible(int index, boolean isVisible)
    {
        // The index is a position in the gantt's column list. Hiding a column twice, or showing
        // one that is shown, changes nothing.
        if (isVisible)
            m_hiddenColumns.remove(index);
        else
            m_hiddenColumns.add(index);
    }

    public void print(OutputStream out)
    {
        // A range set here overrides the gantt's own. The same start and end place every bar in
        // every row.
        Date start = (m_startTime != null) ? m_startTime : m_gantt.getStartTime();
        Date end = (m_endTime != null) ? m_endTime : m_gantt.getEndTime();
        List<UIGantt.Column> columns = m_gantt.getColumns();
        try
        {
            XMLStreamWriter writer = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
            writer.writeStartDocument("UTF-8", "1.0");
            writer.writeStartElement("fo", "root", FO_NS);
            // Passing the prefix to writeStartElement does not declare it, so xmlns:fo is written
            // here on the root for the whole document.
            writer.writeNamespace("fo", FO_NS);

            writer.writeStartElement(FO_NS, "layout-master-set");
            writer.writeStartElement(FO_NS, "simple-page-master");
            writer.writeAttribute("master-name", "gantt");
            writer.writeAttribute("page-height", m_pageHeight + "pt");
            writer.writeAttribute("page-width", m_pageWidth + "pt");
            writer.writeAttribute("margin-top", m_margins[0] + "pt");
            writer.writeAttribute("margin-bottom", m_margins[1] + "pt");
            writer.writeAttribute("margin-left", m_margins[2] + "pt");
            writer.writeAttribute("margin-right", m_margins[3] + "pt");
            writer.writeEmptyElement(FO_NS, "region-body");
            writer.writeEndElement();
            writer.writeEndElement();

            writer.writeStartElement(FO_NS, "page-sequence");
            writer.writeAttribute("master-reference", "gantt");
            writer.writeStartElement(FO_NS, "flow");
            writer.writeAttribute("flow-name", "xsl-region-body");
            writer.writeStartElement(FO_NS, "table");
            if (isFixedTableLayout())
            {
                writer.writeAttribute("table-layout", "fixed");
                writer.writeAttribute("width", "100%");
            }
            // List columns get weight 1 and the chart gets CHART_COLUMN_WIDTH. With two visible
            // list columns, the chart takes 3/5 of the table width.
            for (int i = 0; i < columns.size(); i++)
            {
                // The same hidden-column check in the column, header and body loops keeps each
                // cell under its own column.
                if (!m_hiddenColumns.contains(i))
                    _writeColumn(writer, 1);
            }
            _writeColumn(writer, CHART_COLUMN_WIDTH);

            writer.writeStartElement(FO_NS, "table-header");
            writer.writeStartElement(FO_NS, "table-row");
            for (int i = 0; i < columns.size(); i++)
            {
                if (!m_hiddenColumns.contains(i))
                    _writeCell(writer, columns.get(i).getHeader());
            }
            // This empty header cell sits over the chart column.
            _writeCell(writer, null);
            writer.writeEndElement();
            writer.writeEndElement();

            writer.writeStartElement(FO_NS, "table-body");
            for (Map<String, Object> row : m_gantt.getValue())
            {
                writer.writeStartElement(FO_NS, "table-row");
                for (int i = 0; i < columns.size(); i++)
                {
                    if (!m_hiddenColumns.contains(i))
                        _writeCell(writer, row.get(columns.get(i).getAttribute()));
                }
                writer.writeStartElement(FO_NS, "table-cell");
                // A table cell needs a block child. This empty block keeps the cell valid for a
                // row with no bars.
                writer.writeEmptyElement(FO_NS, "block");
                // The end of the range is passed on for bars that run to the end of the range.
                for (Bar bar : getBars(row, end))
                    _writeBar(writer, bar, start, end);
                writer.writeEndElement();
                writer.writeEndElement();
            }
            // writeEndDocument closes every element still open: table-body, table, flow,
            // page-sequence and root.
            writer.writeEndDocument();
            // Closing the writer leaves the output stream open. The caller owns out and closes it.
            writer.close();
        }
        catch (XMLStreamException e)
        {
            // The exception is wrapped in an unchecked FacesException, so print declares no
            // checked exception.
            throw new FacesException(e);
        }
    }

    /**
     * The bars of a row, in the order that they are drawn.
     *
     * @param end the end of the time range printed
     */
    protected abstract List<Bar> getBars(Map<String, Object> row, Date end);

    /**
     * Whether the table is laid out with fixed column widths, over the whole width of the page.
     */
    protected boolean isFixedTableLayout()
    {
        return false;
    }

    private static void _writeColumn(XMLStreamWriter writer, int width)
        throws XMLStreamException
    {
        writer.writeEmptyElement(FO_NS, "table-column");
        writer.writeAttribute("column-width", "proportional-column-width(" + width + ")");
    }

    private static void _writeCell(XMLStreamWriter writer, Object text)
        throws XMLStreamException
    {
        writer.writeStartElement(FO_NS, "table-cell");
        writer.writeStartElement(FO_NS, "block");
        if (text != null)
            writer.writeCharacters(text.toString());
        writer.writeEndElement();
        writer.writeEndElement();
    }

    /**
     * Writes a bar as a block whose margins place it within the chart column, the part of it
     * outside the time range cut off. A bar wholly outside the range is not written.
     */
    private static void _writeBar(XMLStreamWriter writer, Bar bar, Date start, Date end)
        throws XMLStreamException
    {
        // Bars that end at or before the start, or begin at or after the end, are skipped. A bar
        // that only touches an edge of the range is not drawn.
        if (!bar.getStart().before(end) || !bar.getEnd().after(start))
            return;
        // The margins are the shares of the range before and after the bar, held at 0 for the
        // parts cut off. With a range of 08:00–18:00, a bar of 10:00–13:00 gets 20% on the left
        // and 50% on the right.
        double span = end.getTime() - start.getTime();
        double left = Math.max(0, bar.getStart().getTime() - start.getTime()) / span;
        double right = Math.max(0, end.getTime() - bar.getEnd().getTime()) / span;
        writer.writeStartElement(FO_NS, "block");
        // Locale.ROOT keeps a dot as the decimal separator in every locale, as FO lengths need.
        writer.writeAttribute("margin-left", String.format(Locale.ROOT, "%.2f%%", left * 100));
        writer.writeAttribute("margin-right", String.format(Locale.ROOT, "%.2f%%", right * 100));
        writer.writeAttribute("background-color", BAR_COLOR);
        // A non-breaking space gives an unlabelled bar a line of text, so its block has height and
        // its background shows.
        writer.writeCharacters(bar.getLabel() != null ? bar.getLabel() : "\u00a0");
        writer.writeEndElement();
    }

    /**
     * A bar of a row, between a start and an end time, with an optional label.
     */
    protected static class Bar
    {
        public Bar(Date start, Date end, String label)
        {
            m_start = start;
            m_end = end;
            m_label = label;
        }

        public Date getStart()
        {
            return m_start;
        }

        public Date getEnd()
        {
            return m_end;
        }

        public String getLabel()
        {
            return m_label;
        }

        private final Date m_start;
        private final Date m_end;
        private final String m_label;
    }

    private final UIGantt m_gantt;
    /**
     * The default margin of 36pt on every side is half an inch.
     */
    private int[] m_margins = { 36, 36, 36, 36 };
    // US letter, landscape
    private int m_pageHeight = 612;
    private int m_pageWidth = 792;
    private Date m_startTime;
    private Date m_endTime;
    private final Set<Integer> m_hiddenColumns = new HashSet<Integer>();

    private static final String FO_NS = "http://www.w3.org/1999/XSL/Format";
    /**
     * This is the chart column's weight relative to each visible list column, which has weight 1.
     */
    private static final int CHART_COLUMN_WIDTH = 3;
    private static final String BAR_COLOR = "#4f81bd";
}
