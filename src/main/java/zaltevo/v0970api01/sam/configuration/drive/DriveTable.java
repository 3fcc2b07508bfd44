package zaltevo.v0970api01.sam.configuration.drive;

import zaltevo.v0970api01.shared.SortEnabledJTable;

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
 * This class represents a table of DriveInfo objects.
 */
public class DriveTable extends SortEnabledJTable
{
    /** The height of a row in this table */
    private final static int ROW_HEIGHT = 26;

    /** The minimum width of each column in this table. */
    private final static int[] COLUMN_WIDTHS = {25, 15, 15, 35, 60, 80, 100};

    /** The order with which to sort columns in this table */
    private final static int[] SORT_COLUMNS = {1, 2};

    /** The ordering for the sort columns, true for ascending, false for descending */
    private final static boolean[] SORT_ORDERS = {true, true};

    /** The table model of this table */
    private DriveTableModel m_DriveTableModel;
    
    /**
     * Constructor.
     */
    public DriveTable()
    {
        this(SORT_COLUMNS, SORT_ORDERS);
    }
    
    /**
     * Constructor.
     * 
     * @param sortColumns The column to sort by
     * @param sortOrders Whether to sort ascending or descending
     */
    public DriveTable(int[] sortColumns, boolean[] sortOrders)
    {
        // Set the table model.
        m_DriveTableModel = new DriveTableModel();
        super.setModel(m_DriveTableModel);

        // Allows only one row to be selected
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Don't show grid on JTable and make it transparent
        setShowGrid(false);
        setOpaque(false);

        // Defines the spacing between cells.
        setIntercellSpacing(new Dimension(0,0));

        // Allow our preferred row height to override the table default.
        if (getRowHeight() < ROW_HEIGHT)
        {
            setRowHeight(ROW_HEIGHT);
        }

        // Set the table cell renderers.
        setDefaultRenderer(driveCapacityClass == null ? (driveCapacityClass = classForName("zaltevo.v0970api01.sam.configuration.drive.DriveCapacity")) : driveCapacityClass, new DriveTable.RightPaddedTableCellRenderer(this));

        // We render the Integers the same way.
        setDefaultRenderer(integerClass == null ? (integerClass = classForName("java.lang.Integer")) : integerClass, new DriveTable.RightPaddedTableCellRenderer(this));
        
        // We want to display the drive as an icon with no text.
        setDefaultRenderer(jLabelClass == null ? (jLabelClass = classForName("javax.swing.JLabel")) : jLabelClass, new DriveTable.IconTableCellRenderer(this));

        TableColumnModel columnModel = this.getTableHeader().getColumnModel();
        TableCellRenderer renderer = getDefaultRenderer(objectClass == null ? (objectClass = classForName("java.lang.Object")) : objectClass);

        // Set the column widths.
        for (int i = 0; i < getColumnCount(); i++)
        {
            TableColumn column = columnModel.getColumn(i);
            
            Component component = renderer.getTableCellRendererComponent(this, column.getHeaderValue(),
                                                                         false, false, 0, 0);
            
            int width= component.getPreferredSize().width + 6;  // leave a bit of room (2x3) for right padded cell renderers

            // Use a reasonable width if smaller than our minimum.
            column.setPreferredWidth(Math.max(width, COLUMN_WIDTHS[i]));
            column.sizeWidthToFit();
        }
        
        // Set the initial sort column and its order along with any additional sort columns and their orders.
        setSortColumns(sortColumns, sortOrders);
    }
            
    /**
     * @return the drive table model
     */
    public DriveTableModel getDriveTableModel()
    {
        return m_DriveTableModel;
    }

    static private class IconTableCellRenderer extends DefaultTableCellRenderer
    {
        private final DriveTable driveTable;

        private IconTableCellRenderer(DriveTable driveTable)
        {
            this.driveTable = driveTable;
        }

        public Component getTableCellRendererComponent(JTable p1, Object value,
                                                       boolean p3, boolean p4,
                                                       int p5, int p6)
        {
            super.getTableCellRendererComponent(p1, value, p3, p4, p5, p6);
            setIcon(((JLabel)value).getIcon());
            setText("");
            return this;
        }
    }

    static private class RightPaddedTableCellRenderer extends DefaultTableCellRenderer
    {
        private final DriveTable driveTable;

        private RightPaddedTableCellRenderer(DriveTable driveTable)
        {
            this.driveTable = driveTable;
        }

        public Component getTableCellRendererComponent(JTable p1, Object p2,
                                                       boolean p3, boolean p4,
                                                       int p5, int p6)
        {
            super.getTableCellRendererComponent(p1, p2, p3, p4, p5, p6);

            setHorizontalAlignment(SwingConstants.RIGHT);
            setText(getText() + " ");
            return this;
        }
    }
    
    /**
     * Static method that wraps the java.lang.Class.forName to eliminate the checked exception.
     */
    static Class classForName(String pClassName)
    {
        try
        {
            return Class.forName(pClassName);
        }

        catch (ClassNotFoundException x)
        {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }

    /*
     * Class specific attributes used to store a cached value of the Class object.
     * See the constructor.
     */

    static Class driveCapacityClass;
    static Class integerClass; 
    static Class jLabelClass;
    static Class objectClass;
}
