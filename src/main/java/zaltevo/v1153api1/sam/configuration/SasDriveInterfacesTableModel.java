/*
 * Turns a list of expansion port wrappers into a seven-column table of text about SAS drive
 * interfaces. Column headings are looked up once, from literal resource keys, when the class is
 * initialized, and the constructor hands them to the base model. getColumnCount and getColumnName
 * read the same array. Each cell comes from getColumnAt, which maps a column index to one of the
 * wrapper's string getters.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.drivechannel.ExpansionPortWrapper;
import zaltevo.v1153api1.shared.AbstractObjectsTableModel;

import java.util.Arrays;
import java.util.logging.Level;

public class SasDriveInterfacesTableModel extends AbstractObjectsTableModel<ExpansionPortWrapper>
{
    /**
     * Indices 0 to 6 must match the order of the headings in the array below. Reordering one
     * without the other mislabels columns.
     */
    protected static final int COLUMN_CHANNEL        = 0;
    protected static final int COLUMN_PORT           = 1;
    protected static final int COLUMN_PORT_TYPE      = 2;
    protected static final int COLUMN_MAX_RATE       = 3;
    protected static final int COLUMN_CURRENT_RATE   = 4;
    protected static final int COLUMN_CHANNEL_STATUS = 5;
    protected static final int COLUMN_LINK_STATUS    = 6;

    /**
     * The trailing comma after the last element is legal Java and adds no element, so the array
     * length stays 7.
     */
    private static final String[] m_SasDriveInterfacesColumnHeadings =
    {
        Resource.getString( "COLUMN_HEADING_CHANNEL" ),
        Resource.getString( "COLUMN_HEADING_PORT" ),
        Resource.getString( "COLUMN_HEADING_PORT_TYPE" ),
        Resource.getString( "COLUMN_HEADING_MAX_RATE" ),
        Resource.getString( "COLUMN_HEADING_CURRENT_RATE" ),
        Resource.getString( "COLUMN_HEADING_CHANNEL_STATUS" ),
        Resource.getString( "COLUMN_HEADING_LINK_STATUS" ),
        };


    public SasDriveInterfacesTableModel()
    {
        // Arrays.asList returns a fixed-size list backed by this static array.
        setColumnNames( Arrays.asList( m_SasDriveInterfacesColumnHeadings ) );
    }


    public int getColumnCount()
    {
        return m_SasDriveInterfacesColumnHeadings.length;
    }


    public String getColumnName( int column )
    {
        // An index outside 0 to 6 throws ArrayIndexOutOfBoundsException here, whereas getColumnAt
        // logs the bad index and returns null.
        return m_SasDriveInterfacesColumnHeadings[column];
    }


    protected Object getColumnAt( ExpansionPortWrapper expansionPortWrapper, int columnNumber )
    {
        Object value;
        switch ( columnNumber )
        {
            case COLUMN_CHANNEL:
                value = expansionPortWrapper.getSasInterfaceChannelString();
                break;

            case COLUMN_PORT:
                value = expansionPortWrapper.getSasInterfacePortString();
                break;

            case COLUMN_PORT_TYPE:
                value = expansionPortWrapper.getSasInterfacePortTypeString();
                break;

            case COLUMN_MAX_RATE:
                value = expansionPortWrapper.getMaxInterfaceSpeedString();
                break;

            case COLUMN_CURRENT_RATE:
                value = expansionPortWrapper.getCurrentInterfaceSpeedString();
                break;

            case COLUMN_CHANNEL_STATUS:
                value = expansionPortWrapper.getChannelStatusString();
                break;

            case COLUMN_LINK_STATUS:
                value = expansionPortWrapper.getLinkStatusString();
                break;

            // Column 7, for example, logs "col=7 max=6" at WARNING and yields a null cell.
            default:
                value = null;
                Trace.getComponent( 8 ).println( Level.WARNING,
                                                 "SasDriveInterfacesTableModel.getColumnAt - trying to get a column outside range: col="
                                                         + columnNumber + " max="
                                                         + ( getColumnCount() - 1 ) );
        }

        return value;
    }


    /**
     * Reports String for every index, including indices that getColumnAt rejects.
     */
    @Override
    public Class<?> getColumnClass( int column )
    {
        return String.class;
    }
}
