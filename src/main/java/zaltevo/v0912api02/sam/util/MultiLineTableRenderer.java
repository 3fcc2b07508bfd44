/*
 * Shows a table cell's text as a stack of centered lines, styled with the table-header colors and
 * border. The constructor sets the look once. Each render call splits the value into lines, loads
 * them into the list and returns this same component.
 */
package zaltevo.v0912api02.sam.util;

import zaltevo.trace.Trace;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

public class MultiLineTableRenderer extends JList implements TableCellRenderer
{
    public MultiLineTableRenderer()
    {
        // The list's own default renderer is reused and centered, relying on it being a JLabel.
        ListCellRenderer renderer =  getCellRenderer();
        setOpaque(true);

        // Use the table header look
        setForeground( UIManager.getColor("TableHeader.foreground") );
        setBackground( UIManager.getColor("TableHeader.background") );
        setBorder( UIManager.getBorder("TableHeader.cellBorder") );

        ((JLabel)renderer).setHorizontalAlignment( SwingConstants.CENTER );
        setCellRenderer(renderer);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        Vector lines = new Vector();
        // Taken from the table on every call so the lines match the table's current font.
        setFont( table.getFont() );

        // A null value gives an empty string, for which readLine returns null at once, so the list
        // is empty; "Port\nStatus" gives two rows.
        String text =  (value == null) ? "" : value.toString();
        BufferedReader reader = new BufferedReader( new StringReader(text) );
        String line = null;
        try
        {
            while (  (line = reader.readLine() ) != null)
                lines.addElement(line);
        }
        catch (IOException e) { Trace.printStackTrace(8, e); }

        setListData(lines);
        // One shared instance serves every cell.
        return this;
    }
}
