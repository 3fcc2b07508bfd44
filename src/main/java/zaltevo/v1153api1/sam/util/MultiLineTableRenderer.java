package zaltevo.v1153api1.sam.util;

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

/**
 *  Multi-line renderer for the headers of a table.
 *  <BR>
 *  Extends JList, which takes care of generating the rows for the
 *  header and laying them out correctly.
 */

public class MultiLineTableRenderer extends JList implements TableCellRenderer
{
    //-------------------------------------------------------------------------
    // PUBLIC METHODS
    //-------------------------------------------------------------------------

    /**
     *	Creates a new instance.
     */
    public MultiLineTableRenderer()
    {
        super();

        ListCellRenderer r = getCellRenderer();

        setOpaque(true);

        setForeground(UIManager.getColor("TableHeader.foreground"));

        setBackground(UIManager.getColor("TableHeader.background"));

        setBorder(UIManager.getBorder("TableHeader.cellBorder"));

        ((JLabel)r).setHorizontalAlignment(SwingConstants.CENTER);

        setCellRenderer(r);
    }


    /**
     *	Returns the renderer for a particular cell in a table.
     *	Uses the JList.
     *
     *	@param table Table containing the cell.
     *
     *	@param value Value in the cell.
     *
     *	@param isSelected Whether or not the cell is selected.
     *
     *	@param hasFocus Whether or not the cell has focus.
     *
     *	@param row Row the cell is in.
     *
     *	@param column Column the cell is in.
     *
     *	@return Renderer.
     */
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column)
    {
        Vector list = new Vector();

        setFont(table.getFont());

        String stringData = (value == null)
            ? ""
            : value.toString();

        BufferedReader reader = new BufferedReader(new StringReader(stringData));

        getAccessibleContext().setAccessibleName(stringData);

        try
        {
            String line = null;

            while ((line = reader.readLine()) != null)
                list.addElement(line);
        }
        catch (IOException e)
        {
            Trace.printStackTrace(8, e);
        }

        setListData(list);

        return this;
    }
}
