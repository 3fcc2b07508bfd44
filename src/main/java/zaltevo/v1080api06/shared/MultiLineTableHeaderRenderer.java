package zaltevo.v1080api06.shared;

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
 * When this object is registered as the default renderer table headers, table headers may contain newlines '\n'
 * characters that will be rendered as multiple lines.
 *
 * This class works by using a JList instance for rendering the items.
 *  
 */
public class MultiLineTableHeaderRenderer extends JList implements TableCellRenderer {
    public MultiLineTableHeaderRenderer() {
	super();
	
	setOpaque(true);
	setForeground(UIManager.getColor("TableHeader.foreground"));
	setBackground(UIManager.getColor("TableHeader.background"));
	setBorder(UIManager.getBorder("TableHeader.cellBorder"));

        // Center each line of the header
        ListCellRenderer renderer = getCellRenderer();
        
        ((JLabel)renderer).setHorizontalAlignment(JLabel.CENTER);
        setCellRenderer(renderer);
    }
    
    public Component getTableCellRendererComponent(JTable table,
						   Object value,
						   boolean isSelected,
						   boolean hasFocus,
						   int row,
						   int column) {
	setFont(table.getFont());

	// To use JList with String delimited with \n, must parse out the elements
	String text = value == null ? "" : value.toString();
	BufferedReader sr = new BufferedReader(new StringReader(text));
	Vector v = new Vector();
	String line;
	
	try {
	    while ((line = sr.readLine()) != null) {
		v.addElement(line);
	    }
	} catch (IOException e) {
	    e.printStackTrace();
	}
	
	setListData(v);
		
	return this;
    }
}
