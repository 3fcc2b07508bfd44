package zaltevo.v1030api12.sam.configuration.drive;

import zaltevo.v1030api12.shared.SortEnabledJTable;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DriveTable extends SortEnabledJTable
{
    /** The row height */
    private final static int ROW_HEIGHT = 26;

    /** 
     * The minimum widths for the columns, if we display all of them
     */
    private final static int[] COLUMN_WIDTHS = new int[] { 25, 15, 15, 35, 60, 80, 100 };

    /**
     * Default columns used for sorting
     */
    private final static int[] SORT_COLUMNS = new int[] { 1, 2 };
    private final static boolean[] SORT_ORDERS = new boolean[] { true, true};

    /** The DriveTableModel for the data behind this table */
    private DriveTableModel m_DriveTableModel = new DriveTableModel();


    /**
     * Constructor with default ordering
     */
    public DriveTable()
    {
        this(SORT_COLUMNS, SORT_ORDERS);
    }

    /**
     * Constructor with specified ordering
     */
    public DriveTable(int[] sortColumns, boolean[] sortOrders)
    {
        super.setModel(m_DriveTableModel);
        
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        setShowGrid(false);
        setOpaque(false);
        setIntercellSpacing(new Dimension(0,0));
        if (getRowHeight() < ROW_HEIGHT)
        	setRowHeight(ROW_HEIGHT);

        // Set the column size and alignment
        setDefaultRenderer(DriveCapacity.class, new RightPaddedTableCellRenderer());
        setDefaultRenderer(Integer.class, new RightPaddedTableCellRenderer());
        setDefaultRenderer(JLabel.class, new DriveIconTableCellRenderer());
        setDefaultRenderer(DriveTableModel.SlotNumber.class, new RightPaddedTableCellRenderer());

        TableColumnModel columnModel = getTableHeader().getColumnModel();
        TableCellRenderer headerRenderer = getDefaultRenderer(Object.class);
        for(int i=0; i < getColumnCount(); i++)
        {
            // Size the column based on its header and the predefined widths (don't allow
            // the column to be any smaller than this).
            TableColumn columnItem = columnModel.getColumn(i);
            Component headerComponent = headerRenderer.getTableCellRendererComponent(this, columnItem.getHeaderValue(), false, false, 0, 0);
            columnItem.setPreferredWidth(Math.max(
                    headerComponent.getPreferredSize().width+6, /* Some extra for column header padding */
                    COLUMN_WIDTHS[i]));
            columnItem.sizeWidthToFit();        	
        }
        
        setSortColumns(sortColumns, sortOrders);
    }

    /**
     * Get the DriveTableModel for this table
     */
    public DriveTableModel getDriveTableModel()
    {
        return m_DriveTableModel;
    }

    /**
     * Just like the DefaultTableCellRenderer, but right justifies
     * data with an additional space on the edge
     */
    private class RightPaddedTableCellRenderer extends DefaultTableCellRenderer
    {
        /**
         * Overridden method to right justify and add some extra padding
         */
        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            setHorizontalAlignment(DefaultTableCellRenderer.RIGHT);

            // As tight as we can because otherwise it doesn't look centered.
            // Makes better looking columns.
            setText(getText() + " ");
            return this;
        }
    }

    /**
     * Specialized table cell renderer for JLabel values
     */
    private class DriveIconTableCellRenderer extends DefaultTableCellRenderer
    {
        /**
         * Overridden method to show the label's text and icon, centered
         */
        public Component getTableCellRendererComponent(
                JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column)
        {
            // Delegate to the super class to render in the normal way.
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

            if (value instanceof JLabel)
            {
                // Get the value we are displaying - which is the JLabel we were given
                JLabel label = (JLabel)value;
                setText(label.getText());
                setIcon(label.getIcon());
            }
            setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
            return this;
        }
    }
}
