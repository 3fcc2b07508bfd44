package zaltevo.v1140api12.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1140api12.sam.jal.ChannelPortInfo;
import zaltevo.v1140api12.sam.jal.ControllerInfo;
import zaltevo.v1140api12.sam.jal.DriveInfo;
import zaltevo.v1140api12.sam.jal.EsmInfo;
import zaltevo.v1140api12.sam.jal.StorageArrayInfo;
import zaltevo.v1140api12.sam.jal.TrayInfo;
import zaltevo.v1140api12.symbol.ChannelPortParent;
import zaltevo.v1140api12.symbol.ComponentRef;
import zaltevo.v1140api12.symbol.ControllerRef;
import zaltevo.v1140api12.symbol.DriveRef;
import zaltevo.v1140api12.symbol.RLSCount;
import zaltevo.v1140api12.symbol.RLSData;
import zaltevo.v1140api12.symbol.RLSResults;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

public class RLSProcessor
{

	/** used to store RLSResults */
	private RLSResults m_RLSResults;

	/** this is our data ready for formatting */
	private RLSRowData[] m_RLSRowData;

	/** this is our Java display data */
	private Vector m_RLSData;

	/** storage array info */
	private StorageArrayInfo m_StorageArrayInfo;

	/** cached tray type value set to ensure
	 * that traychannels are formated properly. */
	private int m_ControllerTrayType = 5;

	/** format data times and date into human
	 * readable strings. */
	private DateFormat m_DateFormat;

	/** control the amount of zero padding we
	 * force into our formatted RLS numbers. */
	private DecimalFormat m_NumFormat;

	/** used to store the controller in slot
	 * and port information so it does not need
	 * to continue to be recreated. */
	private String m_ControllerPort = "";

	/** column count, time conversion and ESM slot locations */
	public static final int NUM_DATA_COLUMNS = 11;
	private static final int MILLISECONDS = 1000;
	private static final int LOCATION_LEFT = 1;
	private static final int LOCATION_RIGHT = 2;

	/** overall RLS time */
	private long m_RLSOverallTime;

	/** data to support the channel filtering. */
	private Vector m_ChannelIds;

	/** current channel being worked on */
	private int m_CurrentChannel;

	/** the current controller information for this rlsrowdata */
	private ControllerInfo m_CurrentControllerInfo = null;

	/** the current esm information for this rlsrowdata */
	private EsmInfo m_CurrentEsmInfo = null;

	/** the current drive in information for this rlsrowdata */
	private DriveInfo m_CurrentDriveInfo = null;

	public RLSProcessor( RLSResults data, StorageArrayInfo storageArrayInfo )
	{
		m_StorageArrayInfo = storageArrayInfo;

		//storing the type of controller tray
		for( int i = 0; i < storageArrayInfo.getControllerInfos().length; i++ )
		{
			m_CurrentControllerInfo = storageArrayInfo.getControllerInfos()[i];
			if( m_CurrentControllerInfo != null )
			{
				m_ControllerTrayType =
					m_CurrentControllerInfo.getLocationInfo()
					.getTrayInfo().getType().getValue();
				break;
			}
		}

		m_RLSResults = data;
		m_RLSOverallTime = data.getOverallRLSTime();
		m_DateFormat = DateFormat.getDateTimeInstance(
			DateFormat.SHORT,
			DateFormat.MEDIUM );
		m_NumFormat = new DecimalFormat();
		m_NumFormat.setMinimumIntegerDigits( 2 );

		//setup array with just the right capacity
		m_RLSRowData = new RLSRowData[
		data.getControllers().length +
			data.getDrives().length +
			data.getEsms().length ];

		int i = 0;
		int j = 0;

		//simply determine the type of the rowdata
		//and lump it all together again.
		RLSData[] rlsData;
		rlsData = data.getControllers();
		for( i = 0; i < rlsData.length; ++i, ++j )
		{
			m_RLSRowData[j] = new RLSRowData( rlsData[i],
				RLSRowData.RLS_CONTROLLER );
		}

		rlsData = data.getDrives();
		for( i = 0; i < rlsData.length; ++i, ++j )
		{
			m_RLSRowData[j] = new RLSRowData( rlsData[i],
				RLSRowData.RLS_DRIVE );
		}

		rlsData = data.getEsms();
		for( i = 0; i < rlsData.length; ++i, ++j )
		{
			m_RLSRowData[j] = new RLSRowData( rlsData[i],
				RLSRowData.RLS_ESM );
		}

		sort();
		fillVectorData();
	}

	/**
	 * Return the vector of data
	 * used to populate the jtable.
	 * @return Vector RLS data
	 */
	public Vector getRLSData()
	{
		return m_RLSData;
	}

	/**
	 * Utility method to filter
	 * the RLSData so that only the
	 * rows of the given channel remain.
	 * @param channelFilter the channel to keep, 0 for all channels
	 * @return Vector display data.
	 */
	public Vector getFilteredRLSData( int channelFilter )
	{
		if( channelFilter == 0 )
		{
			return m_RLSData;
		}
		else
		{
			Vector filteredRLSData = new Vector();

			for( int i = 0; i < m_RLSData.size(); i++ )
			{
				Integer channel = (Integer)m_ChannelIds.get( i );

				if( channel.intValue() == channelFilter )
				{
					filteredRLSData.addElement( (RLSRowData)m_RLSData.get( i ) );
				}
			}
			return filteredRLSData;
		}
	}

	/**
	 * Retrieve the overall amount of time
	 * the firmware spent collecting RLS data
	 * for this sweep through the drive channels.
	 * @return long amount of time.
	 */
	public long getRLSOverallTime()
	{
		return m_RLSOverallTime;
	}

	/**
	 * Format the data into a form I can power my JTable with.
	 */
	private void fillVectorData()
	{
		int currentChannel = 0;
		Object[] oneArg = new Object[1];

		m_RLSData = new Vector();
		m_ChannelIds = new Vector();

		for( int i = 0; i < m_RLSRowData.length; i++ )
		{
			String[] workString = new String[NUM_DATA_COLUMNS];
			int[] workInt = new int[8];
			for( int j = 1; j < workInt.length; j++ )
			{
				workInt[j] = 0;
			}

			if( m_RLSRowData[i].getChannel() > currentChannel )
			{
				//add a new channel row to the vector.
				currentChannel = m_RLSRowData[i].getChannel();
				oneArg[0] = new Integer( currentChannel );
				workString[0] =
					MessageFormat.format( Resource.getString( "DRIVE_CHANNEL" ), oneArg );

				for( int j = 1; j < workString.length; j++ )
				{
					workString[j] = "";
				}

				RLSRowData workRowData = new RLSRowData( new RLSData(), -1 );
				workRowData.setDisplayData( workString );
				m_RLSData.addElement( workRowData );
				m_ChannelIds.addElement( new Integer( currentChannel ) );
				m_CurrentChannel = currentChannel;
				workString = new String[NUM_DATA_COLUMNS];
			}

			//Check to see if we know the name of the
			//resolved device by the makeup of its Ref.
			//If not then this device shouldn't be displayed.
			workString[0] = resolveDeviceName( i );
			if( workString[0].compareTo( "" ) != 0 )
			{
				workString[1] = getConnectionPort( i );
				workString[2] = getAlpaId( i );
				workString[3] = getBaseLineTime( i );
				workString[4] = getSamplingInterval( i );

				if( ( m_RLSRowData[i].getValid() == false ) )
				{
					for( int j = 5; j < NUM_DATA_COLUMNS; j++ )
					{
						workString[j] = Resource.getString( "NOT_APPLICABLE" );
					}
				}
				else
				{
					RLSCount rlsCount = m_RLSRowData[i].getRlsCount();
					int rlsValue = rlsCount.getInvalidXmitWord();
					workInt[0] = rlsValue;
					rlsValue = rlsCount.getLinkFailureCount();
					workInt[1] = rlsValue;
					rlsValue = rlsCount.getLossOfSyncCount();
					workInt[2] = rlsValue;
					rlsValue = rlsCount.getLossOfSignalCount();
					workInt[3] = rlsValue;
					rlsValue = rlsCount.getPrimSeqProtocolErr();
					workInt[4] = rlsValue;
					rlsValue = rlsCount.getInvalidCRCCount();
					workInt[5] = rlsValue;

					for( int j = 0; j < 6; j++ )
					{
						if( workInt[j] < 0 )
						{
							workString[j + 5] = Resource.getString( "NOT_APPLICABLE" );
						}
						else
						{
							workString[j + 5] = Integer.toString( workInt[j] );
						}
					}
				}

				m_RLSRowData[i].setDisplayData( workString );
				m_RLSData.addElement( m_RLSRowData[i] );
				m_ChannelIds.addElement( new Integer( currentChannel ) );
			}
		}
	}

	/**
	 * Given the deviceRef determine
	 * if it is a drive, an esm or a controller.
	 *
	 * @param index of RLSRowData we are currently working on.
	 * @return the device name, or an empty string if it is unknown.
	 */
	private String resolveDeviceName( int index )
	{
		String deviceName = "";
		Object[] oneArg = new Object[1];
		Object[] twoArgs = new Object[2];

		switch( m_RLSRowData[index].getType() )
		{
			case RLSRowData.RLS_DRIVE:
				DriveRef driveRef = new DriveRef();
				driveRef.setRefToken(
					m_RLSRowData[index].getDevice().getDrive().getRefToken() );
				if( Trace.isTracing( 62 ) )
				{
					Trace.println( 62, "driveRef is " +
						Trace.bytesToString( driveRef.getRefToken() ) );
				}

				DriveInfo driveInfo =
					m_StorageArrayInfo.getDriveInfoFor( driveRef );
				m_CurrentDriveInfo = driveInfo;
				TrayInfo trayInfo = null;

				if( driveInfo != null )
				{
					trayInfo =
						m_StorageArrayInfo.getTrayInfoFor( driveInfo.getPhysicalLocation().getTrayRef() );
				}
				else if( Trace.isTracing( 62 ) )
				{
					Trace.println( 62, "driveInfo is null" );
				}

				if( trayInfo == null &&
					Trace.isTracing( 62 ) )
				{
					Trace.println( 62, "trayInfo is null" );
				}

				if( trayInfo != null && driveInfo != null )
				{
					twoArgs[0] = Integer.toString( trayInfo.getTrayId() );
					twoArgs[1] = driveInfo.getDriveSlotName();

					if( Trace.isTracing( 62 ) )
					{
						Trace.println( 62, " -- Location is " + twoArgs[0] + " " + twoArgs[1] );
					}

					deviceName =
						MessageFormat.format( Resource.getString( "DRIVE" ), twoArgs );
				}

				break;

			case RLSRowData.RLS_ESM:

				ComponentRef componentRef = new ComponentRef();
				componentRef.setRefToken(
					m_RLSRowData[index].getDevice().getEsm().getRefToken() );

				if( Trace.isTracing( 62 ) )
				{
					Trace.println( 62, "componentRef is " +
						Trace.bytesToString( componentRef.getRefToken() ) );
				}

				EsmInfo esmInfo =
					m_StorageArrayInfo.getEsmInfoFor( componentRef );
				m_CurrentEsmInfo = esmInfo;
				if( esmInfo != null )
				{
					trayInfo =
						m_StorageArrayInfo.getTrayInfoFor( esmInfo.getPhysicalLocation().getTrayRef() );

					twoArgs[0] = Integer.toString( trayInfo.getTrayId() );
					twoArgs[1] = getESMLocation( trayInfo, esmInfo );

					deviceName =
						MessageFormat.format( Resource.getString( "DRIVE_TRAY" ), twoArgs );
				}
				else if( Trace.isTracing( 62 ) )
				{
					Trace.println( 62, "esmInfo is null" );
				}
				break;

			case RLSRowData.RLS_CONTROLLER:

				ControllerRef controllerRef = new ControllerRef();
				controllerRef.setRefToken(
					m_RLSRowData[index].getDevice().getController().getRefToken() );

				if( Trace.isTracing( 62 ) )
				{
					Trace.println( 62, "controllerRef is " +
						Trace.bytesToString( controllerRef.getRefToken() ) );
				}

				ControllerInfo controllerInfo =
					m_StorageArrayInfo.getControllerInfoFor( controllerRef );
				m_CurrentControllerInfo = controllerInfo;
				if( controllerInfo != null )
				{
					oneArg[0] = controllerInfo.getControllerSlotName();
					deviceName =
						MessageFormat.format( Resource.getString( "CONTROLLER_IN_SLOT" ), oneArg );
				}
				else if( Trace.isTracing( 62 ) )
				{
					Trace.println( 62, "controllerInfo is null" );
				}
				break;
			default:
				break;
		}

		return deviceName;
	}

	public String getESMLocation( TrayInfo tray, EsmInfo esm )
	{
		String samString;
		if( tray.getType().getValue() == 6 &&
			( esm.getLocationInfo().getSlot() == LOCATION_LEFT ||
				esm.getLocationInfo().getSlot() == LOCATION_RIGHT ) )
		{
			samString = esm.getPhysicalLocationString();
		}
		else
		{
			samString = Resource.getString( "RLSINFO_ESM_LOCATION_UNKNOWN" );
		}

		return samString;
	}

	/**
	 * Based on the RLSRowData type we need
	 * to determine the proper connection port information.
	 * @param index
	 */
	private String getConnectionPort( int index )
	{
		ChannelPortInfo[] channelPortInfos;
		EsmInfo esmInfo = m_CurrentEsmInfo;
		ChannelPortParent channelPortParent;
		Object[] oneArg = new Object[1];
		Object[] twoArgs = new Object[2];
		boolean isControllerTray;
		String internal = Resource.getString( "INTERNAL" );
		String external = Resource.getString( "EXTERNAL" );

		switch( m_RLSRowData[index].getType() )
		{

			case RLSRowData.RLS_DRIVE:

			if( m_CurrentDriveInfo.getInterfaceType().getDriveType().getValue() == 2 )
			{
				isControllerTray = false;

				//If the drive is controller attached i will have more than 0 slots ...
				if( m_CurrentDriveInfo.getLocationInfo().getTrayInfo().getNumControllerSlots() > 0 )
				{
					isControllerTray = true;
				}

				channelPortInfos = m_StorageArrayInfo.getChannelPortInfosForDriveChannel( m_CurrentChannel );
				for( int i = 0; i < channelPortInfos.length; i++ )
				{

					if( channelPortInfos[i] == null )
					{
						continue;
					}

					channelPortParent = channelPortInfos[i].getPortParent();

					if( channelPortParent != null &&
						( channelPortParent.getType().getValue() == 3 ) )
					{
						twoArgs[0] = m_StorageArrayInfo.getControllerInfoFor( channelPortParent.getControllerRef() ).getControllerSlotName();

						//If the tray is a controller tray the port is internal.
						if( isControllerTray )
						{
							twoArgs[1] = internal;
						}
						//For controller tray type 8 we use external in the controller port.
						else if( m_ControllerTrayType == 8 )
						{
							twoArgs[1] = external;
						}
						//default condition
						else
						{
							twoArgs[1] = channelPortInfos[i].getPortName();
						}

						m_ControllerPort =
							MessageFormat.format( Resource.getString( "CONTROLLER_PORT" ), twoArgs );
						break;
					}
					else if( channelPortParent != null &&
						( channelPortParent.getType().getValue() == 2 ) )
					{
						oneArg[0] = m_StorageArrayInfo.getMinihubInfoFor( channelPortParent.getMinihubRef() ).getPhysicalLocationString();
						m_ControllerPort =
							MessageFormat.format( Resource.getString( "MINIHUB_CONNECTION" ), oneArg );
						break;
					}
				}
			}
			break;

			case RLSRowData.RLS_ESM:
			if( esmInfo == null )
			{
				if( Trace.isTracing( 62 ) )
				{
					Trace.println( 62, "esmInfo is null" );
				}
				m_ControllerPort = "null esm info";
				break;
			}

			ChannelPortInfo channelPortInfo = esmInfo.getEsmChannelPort();

			if( channelPortInfo == null )
			{
				if( Trace.isTracing( 62 ) )
				{
					Trace.println( 62, "channelPortInfo is null" );
				}
				m_ControllerPort = "null port info";
				break;
			}

			channelPortParent = channelPortInfo.getPortParent();

			if( channelPortParent != null &&
				( channelPortParent.getType().getValue() == 3 ) )
			{
				twoArgs[0] = m_StorageArrayInfo.getControllerInfoFor( channelPortParent.getControllerRef() ).getControllerSlotName();

				if( m_ControllerTrayType == 8 )
				{
					twoArgs[1] = external;
				}
				else
				{
					twoArgs[1] = channelPortInfo.getPortName();
				}

				m_ControllerPort =
					MessageFormat.format( Resource.getString( "CONTROLLER_PORT" ), twoArgs );
			}
			else if( channelPortParent != null &&
				( channelPortParent.getType().getValue() == 2 ) )
			{
				oneArg[0] = m_StorageArrayInfo.getMinihubInfoFor( channelPortParent.getMinihubRef() ).getPhysicalLocationString();
				m_ControllerPort =
					MessageFormat.format( Resource.getString( "MINIHUB_CONNECTION" ), oneArg );
			}
			else
			{
				if( Trace.isTracing( 62 ) )
				{
					Trace.println( 62, "channelPortParent is null" );
				}
				m_ControllerPort = "null parent info";
			}
			break;

			case RLSRowData.RLS_CONTROLLER:
			m_ControllerPort = internal;
			break;

			default:
			if( Trace.isTracing( 62 ) )
			{
				Trace.println( 62, "Hit default case in RLS processing, not an esm, controller or drive." );
			}
			break;
		}

		return m_ControllerPort;
	}

	/**
	 * Determine the proper ALPA id
	 * from the loop map index.
	 * @param index
	 */
	private String getAlpaId( int index )
	{
		int loopMapIndex = m_RLSRowData[index].getLoopMapIndex();
		return FibreChannelUtils.formatLoopID( loopMapIndex );
	}

	/**
	 * Determine the formatted baseLineTime.
	 * @param index
	 */
	private String getBaseLineTime( int index )
	{
		long timeMillis = m_RLSRowData[index].getBaselineTime() * MILLISECONDS;
		return m_DateFormat.format( new Date( timeMillis ) );
	}

	/**
	 * Determine the sampling interval.
	 * @param index
	 */
	private String getSamplingInterval( int index )
	{
		long baseLine = m_RLSRowData[index].getBaselineTime();
		long overAll = m_RLSResults.getOverallRLSTime();
		long timeDiff = Math.abs( overAll - baseLine );

		return SamUtilities.timeDurationToString( timeDiff );
	}

	/**
	 * Sort the row data using RLSCompare.
	 */
	private void sort()
	{
		try
		{
			Arrays.sort( m_RLSRowData, new RLSCompare() );
		}
		catch( ClassCastException c )
		{
		}
	}
}
