/*
 * The constructor takes colors and border from the look and feel's TableHeader settings and
 * centers the default list cell renderer. Each render call resets the font from the table, splits
 * the value's text into lines and loads them as the list data, returning this same component for
 * every column.
 */
package zaltevo.v1153api1.shared;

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

/* 
 * Header renderer based on a JList, so that each line of the header text
 * is shown as its own centered row.
 */
public class MultiLineTableHeaderRenderer extends JList implements TableCellRenderer {
    public MultiLineTableHeaderRenderer() {
        setOpaque(true);
        setForeground(UIManager.getColor("TableHeader.foreground"));
        setBackground(UIManager.getColor("TableHeader.background"));
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        ListCellRenderer renderer = getCellRenderer();
        ((JLabel)renderer).setHorizontalAlignment(JLabel.CENTER);
        setCellRenderer(renderer);        
    }

    public Component getTableCellRendererComponent(JTable table,
            Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        setFont(table.getFont());
        // A null value becomes an empty string, which reads no lines and leaves the list empty.
        String str = (value == null) ? "" : value.toString();
        BufferedReader br = new BufferedReader( new StringReader(str) );
        Vector v = new Vector();
        try {
        String line;
	        // readLine splits on \n, \r or \r\n, so "Total\nAmount" becomes the two rows "Total"
	        // and "Amount".
	        while ( (line=br.readLine()) != null ) {
	           v.addElement( line );
	         }
		} catch (IOException exc) {
			exc.printStackTrace();
		}
        setListData(v);
        return this;
    }
}
