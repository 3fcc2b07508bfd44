/*
 * Supplies the cells of a Swing drive-channel table, turning each DriveChannel row into its
 * channel number, localized state and degrade-reason text, maximum and current rate, and link
 * status for the controllers in slots 1 and 2. Rates come from DriveChannelProfile, looked up
 * against the drive interfaces of the first controller in the StorageArrayInfo. Link status is
 * read from the channel only when isObjectGraphAvailable finds no controller with status value 2,
 * 3 or 6 in that slot. resetData swaps in new rows and drive interfaces.
 */
package zaltevo.v1083api14.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.profile.DriveChannelProfile;
import zaltevo.v1083api14.shared.SortEnabledTableModel;
import zaltevo.v1083api14.symbol.DriveChannel;
import zaltevo.v1083api14.symbol.IOInterfaceTypeData;

import java.text.MessageFormat;
import java.util.Arrays;

/**
 *  Table Model for DriveChannels.
 */

class DriveChannelTableModel extends SortEnabledTableModel
{
    //Class members
    public static final int     COLUMN_CHANNEL              = 0;
    public static final int     COLUMN_STATUS               = 1;
    public static final int     COLUMN_MAX_RATE             = 2;
    public static final int     COLUMN_CURRENT_RATE         = 3;
    public static final int     COLUMN_LINK_STATUS_A        = 4;
    public static final int     COLUMN_LINK_STATUS_B        = 5;
    /**
     * Index into m_LinkStatusStrings, not a column number: it picks the unknown text shown when
     * the slot fails the availability check.
     */
    public static final int     LINK_STATUS_UKNOWN          = 4;
    /**
     * One-element argument arrays for MessageFormat holding the names of slots 1 and 2, so the two
     * link-status headings differ.
     */
    private static Object[]     controllerA                 = {ControllerInfo.getControllerSlotName(1)};
    private static Object[]     controllerB                 = {ControllerInfo.getControllerSlotName(2)};
    /**
     * Indexed by the COLUMN_ constants, so its order must match them; its length also gives
     * getColumnCount, six.
     */
    private final String[]      m_DriveChannelColumnHeadings
        = { Resource.getString("COLUMN_HEADING_CHANNEL"),
            Resource.getString("COLUMN_HEADING_STATUS"),
            Resource.getString("COLUMN_HEADING_MAX_RATE"),
            Resource.getString("COLUMN_HEADING_CURRENT_RATE"),
            MessageFormat.format(Resource.getString("COLUMN_HEADING_LINK_STATUS"),
                                 controllerA),
            MessageFormat.format(Resource.getString("COLUMN_HEADING_LINK_STATUS"),
                                 controllerB)};
    /**
     * Indexed directly by a link status value: 0 gives an empty cell, and 1 to 4 give the up,
     * down, failed and unknown texts.
     */
    private static final String[] m_LinkStatusStrings
        = { new String(""),
            Resource.getString("LINK_STATUS_UP"),
            Resource.getString("LINK_STATUS_DOWN"),
            Resource.getString("LINK_STATUS_FAILED"),
            Resource.getString("LINK_STATUS_UNKNOWN")};
    /**
     * Indexed by the channel state value, so only 0 to 2 can be shown; a larger value throws
     * ArrayIndexOutOfBoundsException in getColumnAt.
     */
    private static final String[] m_DriveChannelStatusStrings
        = { Resource.getString("OPTIMAL"),
            Resource.getString("DEGRADED"),
            Resource.getString("FAILED")};
    /**
     * Indexed by the channel's reason value, 0 to 6, and appended straight after the state text.
     */
    private static final String[] m_DriveChannelDegradeReasonStrings
        = { Resource.getString("DEGRADE_REASON_NOT_APPLICABLE"),
            Resource.getString("DEGRADE_REASON_THRESHOLD_EXCEEDED"),
            Resource.getString("DEGRADE_REASON_ADMIN_REQUEST"),
            Resource.getString("DEGRADE_REASON_SOC_NOT_OPERATIONAL"),
            Resource.getString("DEGRADE_REASON_SOC_EEPROM_FAILURE"),
            Resource.getString("DEGRADE_REASON_CLEAR_HW_FAILURE"),
            Resource.getString("DEGRADE_REASON_CONTROLLER_ACTION")};
    // Instance members
    private IOInterfaceTypeData[]   m_DriveInterfaces;
    private StorageArrayInfo        m_ArrayInfo;

    public DriveChannelTableModel( DriveChannel[] DriveChannel,
                                   StorageArrayInfo arrayInfo )
    {
        super( DriveChannel );
        m_ArrayInfo = arrayInfo;
        // Precondition: arrayInfo holds at least one controller, and only the first controller's
        // drive interfaces feed the rate columns.
        m_DriveInterfaces = m_ArrayInfo.getControllerInfos()[0].getDriveInterfaces();
    }

    //----------------------------------------------------------------------//
 /*--- Convenience methods ------------------------------------------------*/
    private boolean isObjectGraphAvailable( int controllerSlot )
    {
		// Scans every controller, and the break only ends the switch, so the loop goes on; a slot
		// with no listed controller gives true.
		ControllerInfo[] controllerList = m_ArrayInfo.getControllerInfos();
		for (int i = 0; i < controllerList.length; i++)
		{
			switch (controllerList[i].getStatus().getValue())
			{
				// For these status values availability is lost only if this controller sits in the
				// requested slot; for example, status 3 in slot 2 makes column 5 show the unknown
				// text while column 4 still reads real data.
				case( 2 ):
				case( 3 ):
				case( 6 ):
					// No object graph information available
					if ( controllerList[i].getPhysicalLocation().getSlot() == controllerSlot )
						return false;
					break;
			}
		}
		return true;
    }

    public void resetData( DriveChannel[] DriveChannel,
                           StorageArrayInfo arrayInfo )
    {
        // Takes the drive interfaces from the new array info's first controller, so the
        // constructor's one-controller precondition holds here too, then hands the rows to the
        // sort-enabled base class.
        m_DriveInterfaces = arrayInfo.getControllerInfos()[0].getDriveInterfaces();
        setData( Arrays.asList( DriveChannel ));
    }

 /*--- TableModel methods -------------------------------------------------*/
    /** Returns the number of columns. */
    public int getColumnCount()
    {
        return m_DriveChannelColumnHeadings.length;
    }

    /** Returns the value at the specified col.
     *  @param row the row from which to retrieve value
     *  @param col the col from which to retrieve value
     *  @return the value shown in the given column for the row.
     */
    protected Object getColumnAt(Object row, int col)
    {
        DriveChannel channel = (DriveChannel)row;
        Object retval = null;
        int index;

        switch( col )
        {
            case( COLUMN_CHANNEL ):
                retval = new Integer( channel.getChannel() );
                break;

            case( COLUMN_STATUS ):
                // State and reason both serve as array indexes; for example, state 1 with reason 1
                // gives the DEGRADED text directly followed by the THRESHOLD_EXCEEDED text.
                index = channel.getState().getValue();
                retval = m_DriveChannelStatusStrings[ index ];
                index = channel.getReason().getValue();
                retval = retval + m_DriveChannelDegradeReasonStrings[ index ];
                break;

            case( COLUMN_MAX_RATE ):
                retval = DriveChannelProfile.getMaxRateForChannel( m_DriveInterfaces, channel.getChannel() );
                break;

            case( COLUMN_CURRENT_RATE ):
                retval = DriveChannelProfile.getCurrentRateForChannel( m_DriveInterfaces, channel.getChannel() );
                break;

            case( COLUMN_LINK_STATUS_A ):
                if ( !isObjectGraphAvailable( 1 ))
                    retval = m_LinkStatusStrings[LINK_STATUS_UKNOWN];
                else
                {
                    // The channel's controller A link status value selects the text; this runs
                    // only when slot 1 passed the availability check.
                    retval = m_LinkStatusStrings[ channel.getStatsControllerA().getLinkStatus().getValue() ];
                }
                break;

            case( COLUMN_LINK_STATUS_B ):
                if ( !isObjectGraphAvailable( 2 ))
                    retval = m_LinkStatusStrings[LINK_STATUS_UKNOWN];
                else
                {
                    retval = m_LinkStatusStrings[ channel.getStatsControllerB().getLinkStatus().getValue() ];
                }
                break;

            default:
                retval = null;
                // An out-of-range column gives null and is logged only when trace category 79 is
                // on.
                if( Trace.isTracing( 79 ))
                {
                    Trace.println( 79
                                   , "DriveChannelTableModel trying to get a column outside range: col="
                                   + col + "max=" + (getColumnCount() - 1) );
                }
                break;
        }
        return retval;
    }

    /** Gets the name of a column.
     *  @param col the column in question.
     *  @return A <code>String</code> representing the column name.
     */
    public String getColumnName(int col)
    {
        // Unlike getColumnAt, an index outside 0 to 5 throws here instead of giving null.
        return m_DriveChannelColumnHeadings[ col ];
    }

    /** Gets the class of a column.
     *  @param col the column in question.
     *  @return A <code>Class</code> representing the column class.
     */
    public Class getColumnClass(int col)
    {
        Class retval = String.class;

        // Only the channel column reports Integer; every other column reports String, and JTable
        // picks renderers by this class.
        if( col == COLUMN_CHANNEL )
        {
            retval = Integer.class;
        }
        return retval;
    }
}
