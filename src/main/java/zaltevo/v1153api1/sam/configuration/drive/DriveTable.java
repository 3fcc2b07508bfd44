/*
 * Drive listing table that creates its own DriveTableModel and sets up single selection, no grid,
 * a row height of at least 26 for drive icons, right-padded rendering for numeric types, and icon
 * rendering for JLabel cells. Each column's width is the larger of its measured header width and a
 * fixed minimum. The sort columns are applied last, and default to columns 1 and 2 with both flags
 * true.
 */
package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.v1153api1.shared.SortEnabledJTable;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * DriveTable
 * 
 * Displays drive information.
 */

public class DriveTable extends SortEnabledJTable
{
    private static final int    ROW_HEIGHT                         = 26;
    /**
     * Minimum width per column, indexed by column; the model must have at most seven columns, or
     * the sizing loop runs past the array.
     */
    private final static int[] COLUMN_WIDTHS          = {25, 15, 15, 35, 60, 80, 100};
    /**
     * Parallel to SORT_ORDERS: each column here uses the flag at the same index.
     */
    private static final int[]               SORT_COLUMNS     = {1, 2};
    private static final boolean[]           SORT_ORDERS      = {true, true};

    private DriveTableModel m_DriveTableModel;

    public DriveTable()
    {
        this(SORT_COLUMNS, SORT_ORDERS);
    }
    
    public DriveTable(int[] sortColumns, boolean[] sortOrders)
    {
        TableColumn      column;
        TableCellRenderer      cellRenderer;
        TableColumnModel      columnModel;
        int                    i, headerWidth;
        m_DriveTableModel = new DriveTableModel();
        // Set before sizing, because the width loop reads the columns this model creates.
        super.setModel(m_DriveTableModel);

        // we don't allow users to multi-select any rows
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setShowGrid(false);
        setOpaque(false);
        setIntercellSpacing(new Dimension(0,0));

        // Ensure that drive icons can be drawn completely.
        if (getRowHeight() < ROW_HEIGHT)
        {
                setRowHeight(ROW_HEIGHT);
        }

        // Right align numeric fields with some padding to the right side
        setDefaultRenderer(zaltevo.v1153api1.sam.util.DriveCapacity.class,
                new RightPaddedTableCellRenderer());
        
        setDefaultRenderer(Integer.class,
                new RightPaddedTableCellRenderer());
        
        setDefaultRenderer (JLabel.class,
                new DriveIconTableCellRenderer());
        
        setDefaultRenderer(DriveTableModel.SlotNumber.class, 
                new RightPaddedTableCellRenderer());

        // Set the appropriate column widths
        columnModel = getTableHeader().getColumnModel();
        // Header text is measured with the Object renderer and 6 is added for spacing. A header 40
        // wide gives 46, which beats COLUMN_WIDTHS[3] of 35, so column 3 gets 46.
        cellRenderer = getDefaultRenderer(Object.class);
        for (i=0; i<getColumnCount(); i++)
        {
            column = columnModel.getColumn(i);
            // initialize the column to the max of the header and table widths, allow
            // for some inter-cell spacing
            headerWidth = cellRenderer.getTableCellRendererComponent(this, column.getHeaderValue(), false, false, 0, 0).getPreferredSize().width + 6;
            column.setPreferredWidth(Math.max(headerWidth, COLUMN_WIDTHS[i]));
            column.sizeWidthToFit();
        }
        // Set the table to be sorted by the correct columns
        setSortColumns(sortColumns, sortOrders);
    }    
    
    public DriveTableModel getDriveTableModel()
    {
        return m_DriveTableModel;
    }
    
    /**
     * Right-aligns the text and appends a space to keep it off the right edge.
     */
    private class RightPaddedTableCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);
            setHorizontalAlignment(SwingConstants.RIGHT);
            setText(getText() + " ");
            return this;
        }
    }
    
    /**
     * For a JLabel value it copies the label's text and icon into the renderer; other values keep
     * the default rendering. Either way the content is centered.
     */
    private class DriveIconTableCellRenderer extends DefaultTableCellRenderer
    {
        public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
        {
            super.getTableCellRendererComponent(table, value,
                isSelected, hasFocus, row, column);

            if (value instanceof JLabel)
            {
                setText(((JLabel)value).getText());
                setIcon(((JLabel)value).getIcon());
            }
            
            setHorizontalAlignment(SwingConstants.CENTER);
            return this;
        }
    }
}
