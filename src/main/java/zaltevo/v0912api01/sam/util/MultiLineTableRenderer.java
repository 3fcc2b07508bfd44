/*
 * Renders a table cell, styled as a table header, as a JList with one centered row per text line.
 * Each call splits the cell value's text at line breaks, loads the lines into this list and
 * returns the same component for every cell.
 */
package zaltevo.v0912api01.sam.util;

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

public class MultiLineTableRenderer extends JList implements TableCellRenderer
{
    public MultiLineTableRenderer()
    {
        // The cast relies on the list's default cell renderer being a JLabel, and centering it
        // centers every line.
        ListCellRenderer r = getCellRenderer();
        setOpaque(true);
        setForeground(UIManager.getColor("TableHeader.foreground"));
        setBackground(UIManager.getColor("TableHeader.background"));
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        ((JLabel)r).setHorizontalAlignment(JLabel.CENTER);
        setCellRenderer(r);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                     boolean isSelected, boolean hasFocus, int row, int column)
    {
        Vector lines = new Vector();

        setFont(table.getFont());

        // A null value becomes an empty string, which yields no lines and so an empty list.
        String s = ((value == null) ? "" : value.toString());
        String line;
        // readLine splits on "\n", "\r" or "\r\n" and drops the terminators, so "A\nB" gives the
        // two rows "A" and "B".
        BufferedReader br = new BufferedReader(new StringReader(s));

        try
        {
          while ((line = br.readLine()) != null)
          {
            lines.addElement(line);
          }
        }
        catch (IOException ioe)
        {
          // A read failure is traced at level 8, and the lines read before it are still shown.
          Trace.printStackTrace(8, ioe);
        }

        setListData(lines);

        return this;
    }
}
