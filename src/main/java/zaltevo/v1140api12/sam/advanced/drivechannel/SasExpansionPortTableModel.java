/*
 * Table model that shows one ExpansionPortWrapper per row in five columns: channel name, status,
 * maximum rate, current rate and link status. The column indices run 0 to 4 in the same order as
 * the headings array, which the constructor also passes to the superclass as column names.
 * getColumnAt sends each column index to one wrapper getter. An index outside that range logs a
 * warning and yields a null cell. Every column reports String.class.
 */
package zaltevo.v1140api12.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1140api12.shared.AbstractObjectsTableModel;

import java.util.Arrays;
import java.util.logging.Level;

public class SasExpansionPortTableModel extends AbstractObjectsTableModel<ExpansionPortWrapper> {
    // Static Constants.
    public static final int COLUMN_CHANNEL = 0;
    /**
     * Each index is one more than the one before it, so the indices 0 to 4 line up with the
     * headings array; adding a column means extending both.
     */
    private static final int COLUMN_STATUS = COLUMN_CHANNEL + 1;
    private static final int COLUMN_MAX_RATE = COLUMN_STATUS + 1;
    private static final int COLUMN_CURRENT_RATE = COLUMN_MAX_RATE + 1;
    private static final int COLUMN_LINK_STATUS = COLUMN_CURRENT_RATE + 1;
    /**
     * Headings are resolved once, when the class loads; the array length fixes the column count.
     */
    private static final String[] m_DriveChannelColumnHeadings = 
                                     new String[] {Resource.getString("COLUMN_HEADING_CHANNEL"),
                                                   Resource.getString("COLUMN_HEADING_STATUS"),
                                                   Resource.getString("COLUMN_HEADING_MAX_RATE"),
                                                   Resource.getString("COLUMN_HEADING_CURRENT_RATE"),
                                                   Resource.getString("COLUMN_HEADING_LINK_STATUS")};

    public SasExpansionPortTableModel() {
        super();
        
        setColumnNames(Arrays.asList(m_DriveChannelColumnHeadings));
    }
    
    public int getColumnCount() {
        return m_DriveChannelColumnHeadings.length;
    }
    
    public String getColumnName(int column) {
        // The array is indexed directly, so column must be 0 to 4 or an
        // ArrayIndexOutOfBoundsException is thrown.
        return m_DriveChannelColumnHeadings[column];
    }

    protected Object getColumnAt(ExpansionPortWrapper object, int columnNumber) {
        Object retValue;
        switch (columnNumber) {
            case COLUMN_CHANNEL:                     
                retValue = object.getExpansionPortNameString();
                break;

            case COLUMN_STATUS:                     
                retValue = object.getChannelStatusString();
                break;

            case COLUMN_MAX_RATE:   
                retValue = object.getMaxInterfaceSpeedString();
                break;
                
            case COLUMN_CURRENT_RATE:   
                retValue = object.getCurrentInterfaceSpeedString();
                break;
                
            case COLUMN_LINK_STATUS:   
                retValue = object.getLinkStatusString();
                break;
                
            // For example, column 5 logs "col=5 max=4" and the cell value is null.
            default:
               retValue = null;
               Trace.getComponent(8).println(Level.WARNING, 
                   "SasExpansionPortTableModel.getColumnAt - " +
                   "trying to get a column outside range: col=" + columnNumber + 
                   " max=" + (getColumnCount() - 1), new Object[0]);
        }
        return retValue;
    }

    public Class<?> getColumnClass(int column) {
        // on all occasions the columns should be displayed as Strings 
        // (even those that aren't of type String)
        return String.class;
    }
}
