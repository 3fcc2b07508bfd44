/*
 * Table model that shows one ExpansionPortWrapper per row in five text columns: channel name,
 * status, maximum rate, current rate and link status. The headings are resolved once into a static
 * array that fixes both the column count and the column names, and getColumnAt maps each column
 * index to one wrapper getter.
 */
package zaltevo.v1150api6.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1150api6.shared.AbstractObjectsTableModel;

import java.util.Arrays;
import java.util.logging.Level;

public class SasExpansionPortTableModel extends AbstractObjectsTableModel<ExpansionPortWrapper>
{
    /**
     * Column indexes must match the order of the heading array; only the channel index is exposed
     * to other classes.
     */
    public static final int COLUMN_CHANNEL = 0;
    
    private static final int COLUMN_STATUS = 1;
    private static final int COLUMN_MAX_RATE = 2;
    private static final int COLUMN_CURRENT_RATE = 3;
    private static final int COLUMN_LINK_STATUS = 4;    
    
    /**
     * Built once when the class is initialized, so the heading text is resolved at that point and
     * shared by every instance.
     */
    private static final String[] m_DriveChannelColumnHeadings = new String[] {    		
            Resource.getString("COLUMN_HEADING_CHANNEL"),
            Resource.getString("COLUMN_HEADING_STATUS"),
            Resource.getString("COLUMN_HEADING_MAX_RATE"),
            Resource.getString("COLUMN_HEADING_CURRENT_RATE"),
            Resource.getString("COLUMN_HEADING_LINK_STATUS")
    };
    
    public SasExpansionPortTableModel()
    {
        // Passes the same headings to the base model so its column names agree with getColumnName.
        setColumnNames(Arrays.asList(m_DriveChannelColumnHeadings));
    }
    
    @Override
    public int getColumnCount()
    {
        return m_DriveChannelColumnHeadings.length;
    }
    
    @Override
    public String getColumnName(int column)
    {
        // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException rather than returning a
        // default.
        return m_DriveChannelColumnHeadings[column];
    }
    
    @Override
    protected Object getColumnAt (ExpansionPortWrapper expansionPortWrapper, int columnNumber)
    {
        Object value;

        switch (columnNumber) 
        {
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
            default:
                // An unknown index yields an empty cell and a warning, for example column 5 logs
                // col=5 max=4.
                value = null;     
                Trace.getComponent(8).println(Level.WARNING,
                        "SasExpansionPortTableModel.getColumnAt" +
                		" - trying to get a column outside range: col="
                        + columnNumber + " max=" + (getColumnCount() - 1));
        }

        return value;
    }
    
    @Override
    public Class<?> getColumnClass(int column)
    {
        // Every column is declared as String, matching the text getters used in getColumnAt.
        return String.class;
    }
}
