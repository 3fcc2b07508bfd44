package zaltevo.v1110api36.sam.advanced.drivechannel;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.ControllerInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.profile.ControllerProfileUtils;
import zaltevo.v1110api36.shared.AbstractObjectsTableModel;
import zaltevo.v1110api36.symbol.DriveChannel;
import zaltevo.v1110api36.symbol.IOInterfaceTypeData;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

/**
 * Table model for DriverChannel 
 */
class DriveChannelTableModel extends AbstractObjectsTableModel<DriveChannel>
{
	public static final int COLUMN_CHANNEL = 0;
	public static final int COLUMN_STATUS = 1;
	public static final int COLUMN_MAX_RATE = 2;
	public static final int COLUMN_CURRENT_RATE = 3;
	public static final int COLUMN_LINK_STATUS_A = 4;
	public static final int COLUMN_LINK_STATUS_B = 5;
	public static final int LINK_STATUS_UKNOWN = 4;


	private static Object [] controllerA = { ControllerInfo.getControllerSlotName( 1 ) } ;
	private static Object [] controllerB = { ControllerInfo.getControllerSlotName( 2 ) } ;

	private final String[] m_DriveChannelColumnHeadings =
	{
			Resource.getString( "COLUMN_HEADING_CHANNEL" ),
			Resource.getString( "COLUMN_HEADING_STATUS" ),
			Resource.getString( "COLUMN_HEADING_MAX_RATE" ),
			Resource.getString( "COLUMN_HEADING_CURRENT_RATE" ),
			MessageFormat.format( Resource.getString( "COLUMN_HEADING_CONTROLLER_LINK_STATUS" ), controllerA ),
			MessageFormat.format( Resource.getString( "COLUMN_HEADING_CONTROLLER_LINK_STATUS" ), controllerB )
	};

    private IOInterfaceTypeData[] m_DriveInterfaces;
    private StorageArrayInfo m_ArrayInfo;
    

	/**
	 * Constructor
	 *
	 * @param driveChannelList List of the available driver channels in the array.
	 *
	 * @param array information for the selected storage array
	 */
	public DriveChannelTableModel( DriveChannel[] driveChannelList,StorageArrayInfo array )
	{
    	// Set the local storage array information
    	m_ArrayInfo = array;
    	
    	// only get drive interface type
    	ControllerInfo[] ctl = m_ArrayInfo.getControllerInfos();
    	m_DriveInterfaces = ctl[0].getDriveInterfaces();

		setObjectList( Arrays.asList( driveChannelList ) );
	}


	/**
	 * DriveChannel is availiable depending on if Controller is in avilible state 
	 * @param slot  Controller slot of which we are looking at the status  
     * @return boolean true if IsObjectGraphAvailable for given input
     *                 otherwise false.
     *                 
	 */
	private boolean isObjectGraphAvailable( int slot ) {
		ControllerInfo[] ctl = m_ArrayInfo.getControllerInfos();
		for(int i = 0; i< ctl.length; i++){
			if((ctl[i].getStatus().getValue() == 2 || ctl[i].getStatus().getValue() == 3 || ctl[i].getStatus().getValue() == 6) && ctl[i].getPhysicalLocation().getSlot() ==  slot) {
				return false;
			}
		}
		
		return true;
	}
	/**
	 * Method used to reset the DriveChannelTableModel's data.
	 *
	 * @param driveChannels List of the available driver channels in the array.
	 *
	 * @param arrayInfo information for the selected storage array
	 */
	public void resetData( DriveChannel[] driveChannels, StorageArrayInfo arrayInfo )
	{
    	// only get drive interface type
    	m_ArrayInfo = arrayInfo;
    	ControllerInfo[] ctl = arrayInfo.getControllerInfos();
    	m_DriveInterfaces = ctl[0].getDriveInterfaces();
    	
		setObjectList( Arrays.asList( driveChannels ) );
	}

	@Override
	public int getColumnCount()
	{
		return m_DriveChannelColumnHeadings.length;
	}

	@Override
	protected Object getColumnAt( DriveChannel tableEntry, int columnNumber )
	{
		Object value;
		switch( columnNumber )
		{
		case COLUMN_CHANNEL:
			value = new Integer( tableEntry.getChannel() );
			break;
		case COLUMN_STATUS:
			value = ControllerProfileUtils.getChannelStatus(tableEntry);
			break;
		case COLUMN_MAX_RATE:
			value = ControllerProfileUtils.getMaxRateForChannel( m_DriveInterfaces,tableEntry.getChannel() );
			break;
		case COLUMN_CURRENT_RATE:
			value = ControllerProfileUtils.getCurrentRateForChannel( m_DriveInterfaces,tableEntry.getChannel() );
			break;
		case COLUMN_LINK_STATUS_A:
			if ( !isObjectGraphAvailable(1) ){
				value = ControllerProfileUtils.getLinkStatus( 0 );
			}
			else{
				value = ControllerProfileUtils.getLinkStatus( tableEntry.getStatsControllerA().getLinkStatus().getValue());
			}
			break;
		case COLUMN_LINK_STATUS_B:
			if ( !isObjectGraphAvailable(2) ){
				value = ControllerProfileUtils.getLinkStatus( 0 );
			}
			else{
				value = ControllerProfileUtils.getLinkStatus( tableEntry.getStatsControllerB().getLinkStatus().getValue());
			}
			break;
		default:
			value = null;
		Trace.getComponent(79).println
		(Level.WARNING,"DriveChannelTableModel trying to get a column outside range: col="
				+ columnNumber + "max=" + ( getColumnCount() - 1 ));
		break;
		}
		return value;
	}

	@Override
	public String getColumnName(int column  )
	{
		return m_DriveChannelColumnHeadings[column];
    }


	@Override
	public Class<?> getColumnClass( int column )
	{
		if ( column == COLUMN_CHANNEL )
		{
			return Integer.class;
		}
		else
		{
			return String.class;
		}
	}
}
