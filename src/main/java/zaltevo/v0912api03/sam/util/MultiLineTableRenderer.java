package zaltevo.v0912api03.sam.util;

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
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * This is a table header renderer that can display
 * multiline text in each header's cell.
 */
public class MultiLineTableRenderer extends JList
    implements TableCellRenderer
{
    /**
     * constructor of the class
     */
    public MultiLineTableRenderer()
    {
        ListCellRenderer renderer = getCellRenderer();
        setOpaque( true );
        setForeground( UIManager.getColor("TableHeader.foreground" ) );
        setBackground( UIManager.getColor("TableHeader.background" ) );
        setBorder( UIManager.getBorder("TableHeader.cellBorder") );
        ((JLabel)renderer).setHorizontalAlignment( JLabel.CENTER );
        setCellRenderer( renderer );
    }

    /**
     * creates the cell to display the value in
     *
     * @param table JTable used to grab font information from
     * @param value String
     * @param isSelected boolean
     * @param hasFocus boolean
     * @param row int
     * @param column int
     * @return Component the component to draw
     */
    public Component getTableCellRendererComponent(
        JTable table,
        Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column )
    {
        Vector lines = new Vector();
        setFont( table.getFont() );

        String text = (value == null) ? "": value.toString();
        BufferedReader reads = new BufferedReader(new StringReader(text));
        String line = null;
        try
        {
            while ((line = reads.readLine()) != null)
                lines.addElement( line );
        }
        catch ( IOException e )
        {
            Trace.printStackTrace( 8, e);
        }
        
        setListData( lines );
        return this;
    }
}
