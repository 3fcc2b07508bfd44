/*
 * Presents expansion port wrappers as a five-column text table. Each row is one
 * ExpansionPortWrapper, and each column index picks one of its display-string getters in
 * getColumnAt. The heading array sets both the column count and the column names, and the
 * constructor hands those names to the base class, so the column constants must follow the array's
 * order.
 */
package zaltevo.v1142api8.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1142api8.shared.AbstractObjectsTableModel;

import java.util.Arrays;
import java.util.logging.Level;

/**
 * Class which wraps drive channel info into a usable model
 * 
 */
public class SasExpansionPortTableModel extends AbstractObjectsTableModel<ExpansionPortWrapper> {
    /**
     * Each index is a position in the heading array, so adding a column needs a new constant, a
     * heading at that same position and a matching case in getColumnAt.
     */
    public static final int COLUMN_CHANNEL = 0;
    private static final int COLUMN_STATUS = 1;
    private static final int COLUMN_MAX_RATE = 2;
    private static final int COLUMN_CURRENT_RATE = 3;
    private static final int COLUMN_LINK_STATUS = 4;

    /**
     * The headings are looked up once, when the class loads, and then shared by every instance.
     */
    private static final String[] m_DriveChannelColumnHeadings = new String[]{Resource.getString("COLUMN_HEADING_CHANNEL"), //$NON-NLS-1$
        Resource.getString("COLUMN_HEADING_STATUS"), Resource.getString("COLUMN_HEADING_MAX_RATE"), //$NON-NLS-1$ //$NON-NLS-2$
        Resource.getString("COLUMN_HEADING_CURRENT_RATE"), Resource.getString("COLUMN_HEADING_LINK_STATUS") //$NON-NLS-1$ //$NON-NLS-2$
        };

    /**
     * Constructor
     */
    public SasExpansionPortTableModel() {
        setColumnNames(Arrays.asList(m_DriveChannelColumnHeadings));
    }

    /**
     * @see zaltevo.v1142api8.shared.AbstractObjectsTableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        return m_DriveChannelColumnHeadings.length;
    }
    
    /**
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    @Override
    public String getColumnName(int column) {
        // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException here, whereas getColumnAt
        // logs the bad index and returns null.
        return m_DriveChannelColumnHeadings[column];
    }

    /**
     * @see zaltevo.v1142api8.shared.AbstractObjectsTableModel#getColumnAt(Object, int)
     */
    @Override
    protected Object getColumnAt(ExpansionPortWrapper expansionPortWrapper, int columnNumber) {
        Object value;

        switch (columnNumber) {
        case COLUMN_CHANNEL:
            value = expansionPortWrapper.getExpansionPortNameString();
            break;
        case COLUMN_STATUS:
            value = expansionPortWrapper.getChannelStatusString();
            break;
        case COLUMN_MAX_RATE:
            value = expansionPortWrapper.getMaxInterfaceSpeedString();
            break;
        case COLUMN_CURRENT_RATE:
            value = expansionPortWrapper.getCurrentInterfaceSpeedString();
            break;
        case COLUMN_LINK_STATUS:
            value = expansionPortWrapper.getLinkStatusString();
            break;
        // For example, asking for column 7 logs "col=7 max=4" at WARNING and leaves the cell null.
        default:
            value = null;
            Trace.getComponent(8).println(Level.WARNING,
                "SasExpansionPortTableModel.getColumnAt - trying to get a column outside range: col=" + //$NON-NLS-1$
                    columnNumber + " max=" + (getColumnCount() - 1), new Object[0]); //$NON-NLS-1$
            break;
        }

        return value;
        
    }
    
    /**
     * @see javax.swing.table.TableModel#getColumnClass(int)
     */
    @Override
    public Class<?> getColumnClass(int column) {
        // Reports String for every index, including out-of-range ones, in line with the string
        // getters used in getColumnAt.
        return String.class;
    }
}
