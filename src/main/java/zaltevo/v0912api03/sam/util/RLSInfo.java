/*
 * Turns an RLSResults snapshot into per-device rows of link error counters for controllers, drives
 * and ESMs, ready for a table or for RLSCSVWriter. The constructor gathers every RLSData into one
 * RLSRowData array tagged by device type and sorts it with RLSCompare. fillVectorData then builds
 * a nine-column String row for each device into m_RLSData, inserting channel heading rows between
 * groups. Device names come from looking up each row's reference token in the StorageArrayInfo,
 * and rows whose device cannot be named are left out. Times in the results are seconds and are
 * turned into milliseconds before date formatting.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.EsmInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.TrayInfo;
import zaltevo.v0912api03.symbol.ComponentRef;
import zaltevo.v0912api03.symbol.ControllerRef;
import zaltevo.v0912api03.symbol.Drive;
import zaltevo.v0912api03.symbol.DriveRef;
import zaltevo.v0912api03.symbol.RLSCount;
import zaltevo.v0912api03.symbol.RLSData;
import zaltevo.v0912api03.symbol.RLSResults;
import zaltevo.v0912api03.symbol.Tray;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

public class RLSInfo 
{
	private RLSResults m_RLSResults;

	// Array of RLSRowData
	private RLSRowData[] m_RLSRowData;

	// Vector of RLSRowData rows to be used in a JTable; the display data of each
	// row is a String[] whose elements describe the row as follows:
	//	 - column 0 contains the device name
	//	 - column 1 contains the baseline time
	//	 - column 2 contains the sampling interval
	//	 - column 3 contains the ITW Error count
	//	 - column 4 contains the Link Failure Error count
	//	 - column 5 contains the Loss of Sync Error Count
	//	 - column 6 contains the Loss of Signal Error Count 
	//	 - column 7 contains the primitive sequence protocol Error Count
	//	 - column 8 contains the Invalid CRC Error Count

	// Only columns 3 - 8 contain numeric information (integers)
										 
	private Vector m_RLSData;

	/**
	 * Source of the controller, ESM, drive and tray details used to name each device.
	 */
	private StorageArrayInfo m_StorageArrayInfo;

	private DateFormat m_DateFormat;
	private DecimalFormat m_NumFormat;

	public static final int NUM_DATA_COLUMNS = 9;  // device name, baseline time, sampling interval + 6 counter columns
	private static final int MILLISECONDS = 1000;

	private static final int LOCATION_LEFT = 1;
	private static final int LOCATION_RIGHT = 2;

	/**
	 * Snapshot time in seconds, read from the results once in the constructor.
	 */
	private long m_RLSOverallTime;

	public RLSInfo( RLSResults rlsResults, StorageArrayInfo storageArrayInfo )
	{
		m_StorageArrayInfo = storageArrayInfo;

		m_RLSResults = rlsResults;

		m_RLSOverallTime = m_RLSResults.getOverallRLSTime ();

		m_DateFormat = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM );
		m_NumFormat = new DecimalFormat();
		m_NumFormat.setMinimumIntegerDigits( 2 );

		// Build a RLSRowData [] with sortable properties
		m_RLSRowData = new RLSRowData[
			m_RLSResults.getControllers().length +
			m_RLSResults.getDrives().length +
			m_RLSResults.getEsms().length];

		RLSData[] controllerRLS = m_RLSResults.getControllers ();
		RLSData[] driveRLS = m_RLSResults.getDrives ();
		RLSData[] esmRLS = m_RLSResults.getEsms ();
        
		// j keeps counting across the three loops: controllers fill the start of the array, then
		// drives, then ESMs. For example, 2 controllers, 3 drives and 1 ESM fill indexes 0-1, 2-4
		// and 5.
		int j = 0;
        
		for (int i = 0; i < controllerRLS.length; i++, j++)
		{
			m_RLSRowData[j] = new RLSRowData (controllerRLS[i], RLSRowData.RLS_CONTROLLER);
		}

		for (int i = 0; i < driveRLS.length; i++, j++)
		{
			m_RLSRowData[j] = new RLSRowData (driveRLS[i], RLSRowData.RLS_DRIVE);
		}
        
		for (int i = 0; i < esmRLS.length; i++, j++)
		{
			m_RLSRowData[j] = new RLSRowData (esmRLS[i], RLSRowData.RLS_ESM);
		}

        // Sorting comes first because fillVectorData adds a channel heading only when a row's
        // channel rises above the last one seen, so row order decides where headings fall.
        sort( );
		fillVectorData();
	}

	public Vector getRLSData()
	{
		// This hands out the live Vector, not a copy; RLSCSVWriter clones it before inserting its
		// own rows.
		return m_RLSData;
	}

	/**
	* @return the time (in seconds) that the RLS Data snapshot was taken.
	*/        
	public long getRLSOverallTime()
	{
		return m_RLSOverallTime;
	}
	
	private void fillVectorData()
	{
		String rlsDataRow[];
		// Highest channel headed so far; starting at 0 means channels of 0 or below never get a
		// heading row.
		int lastChannel = 0;
		
		int rlsDataArray[] = new int[6];

		Object[] messageArgs = new Object[1];

		m_RLSData = new Vector();

		for (int i = 0; i < m_RLSRowData.length; i++)
		{
			rlsDataRow = new String[NUM_DATA_COLUMNS];

			for (int j = 1; j < rlsDataArray.length; j++)
			{
				rlsDataArray[j] = 0;
			}

			// if a new channel starts, add a channel header row
			if ( ( m_RLSRowData[i].getChannel() ) > lastChannel )
			{
				lastChannel = m_RLSRowData[i].getChannel();

				messageArgs[0] = new Integer( lastChannel );
				rlsDataRow[0] = ( MessageFormat.format( Resource.getString( "DRIVE_CHANNEL" ), messageArgs ) );

				for ( int j = 1; j < rlsDataRow.length; j++ )
				{
					rlsDataRow[j] = ( "" );
				}

				// Add channel info
				RLSRowData channelRow = new RLSRowData( new RLSData(), RLSRowData.RLS_NO_TYPE );
				channelRow.setDisplayData( rlsDataRow );
				m_RLSData.addElement( channelRow );
				// The device row starts from a fresh array rather than the one just given to the
				// heading row.
				rlsDataRow = new String[NUM_DATA_COLUMNS];
			}

			// resolve which type, and indicate such
			rlsDataRow[0] = resolveDeviceName(i);

			// if a row to display follows, process display data
			if ( rlsDataRow[0].compareTo("") != 0)
			{
				rlsDataRow[1] = getBaseLineTime(i);
				rlsDataRow[2] = getSamplingInterval(i);

				// An invalid row shows the not-applicable text in all six counter columns.
				if ( !m_RLSRowData[i].getValid () )
				{
					for (int j = 3; j < 9; j++)
					{
						rlsDataRow[j] = Resource.getString("NOT_APPLICABLE");
					}
				}
				else
				{
					RLSCount rlsCount = m_RLSRowData[i].getRlsCount ();
					rlsDataArray[0] = rlsCount.getInvalidXmitWord ();
					rlsDataArray[1] = rlsCount.getLinkFailureCount ();
					rlsDataArray[2] = rlsCount.getLossOfSyncCount ();
					rlsDataArray[3] = rlsCount.getLossOfSignalCount ();
					rlsDataArray[4] = rlsCount.getPrimSeqProtocolErr ();
					rlsDataArray[5] = rlsCount.getInvalidCRCCount ();
					// Counters go to columns 3-8 in the order read above. A negative count, such
					// as a loss-of-sync value of -1, shows the not-applicable text in column 5
					// instead of a number.
					for (int j = 0; j < 6; j++)
					{
						if ( rlsDataArray[j] < 0 )
						{
							rlsDataRow[j+3] = Resource.getString("NOT_APPLICABLE");
						}
						else
						{
							rlsDataRow[j + 3] = Integer.toString( rlsDataArray[j] );
						}
					}
				}
				m_RLSRowData[i].setDisplayData( rlsDataRow );
				m_RLSData.addElement(m_RLSRowData[i]);
			}
		}
	}

	/**
	 * resolveDeviceName
	 * 
	 * @param RLSIndexNumber index into the RLS row data
	 * @return String containing the device name, or an empty string if it cannot be resolved
	 */
	private String resolveDeviceName( int RLSIndexNumber )
	{
		Object resolve[] = new Object[2];
		Object resolveSingleArgument[] = new Object[1];
		String resolvedName = "";

		// Each case rebuilds a typed reference from the device's token and looks it up. Any failed
		// lookup leaves the name empty, which makes fillVectorData skip the row.
		switch (m_RLSRowData[RLSIndexNumber].getType())
		{
			case RLSRowData.RLS_CONTROLLER:

				ControllerRef controllerRef = new ControllerRef();
				controllerRef.setRefToken (m_RLSRowData[RLSIndexNumber].getDevice ().getController ().getRefToken());
				ControllerInfo controllerInfo;
				Trace.println (
					62,
					"controllerRef is " + Trace.bytesToString(controllerRef.getRefToken()));

				controllerInfo = m_StorageArrayInfo.getControllerInfoFor (controllerRef);

				if (controllerInfo != null)
				{
					resolveSingleArgument[0] = controllerInfo.getControllerSlotName ();
					resolvedName = MessageFormat.format( Resource.getString("CONTROLLER_IN_SLOT"), resolveSingleArgument);
				}
				else
				{
					Trace.println(
						62,
						"controllerInfo is null");
				}		
			
			break;
			
			case RLSRowData.RLS_ESM:

				ComponentRef componentRef = new ComponentRef ();
				componentRef.setRefToken (m_RLSRowData[RLSIndexNumber].getDevice ().getEsm ().getRefToken());
				EsmInfo esmInfo;
				TrayInfo trayInfo = null;
				Trace.println (
					62,
					"componentRef is " + Trace.bytesToString(componentRef.getRefToken()));

				// ESM (environmental services monitor)
				esmInfo = m_StorageArrayInfo.getEsmInfoFor (componentRef);

				if (esmInfo != null)
				{
					// The tray is found through the ESM's physical location. The tray id and the
					// side from getESMLocation fill the two arguments of the DRIVE_TRAY pattern.
					trayInfo = m_StorageArrayInfo.getTrayInfoFor (esmInfo.getPhysicalLocation ().getTrayRef ());
					if (trayInfo != null)
					{
						resolve[0] = Integer.toString (trayInfo.getTrayId ());
						resolve[1] = this.getESMLocation (trayInfo, esmInfo);
					
						resolvedName = MessageFormat.format( Resource.getString("DRIVE_TRAY"), resolve);
					}
					else
					{
						Trace.println (
							62,
							"trayInfo is null");
					}
				}
				else
				{
					Trace.println (
						62,
						"esmInfo is null");
				}		

			break;

			case RLSRowData.RLS_DRIVE:

				DriveRef driveRef = new DriveRef();
				driveRef.setRefToken (m_RLSRowData[RLSIndexNumber].getDevice ().getDrive ().getRefToken());
				Drive driveInfo = null;
				Tray trayInfo1 = null;
				Trace.println (
					62,
					"driveRef is " + Trace.bytesToString(driveRef.getRefToken()));
                
				driveInfo = m_StorageArrayInfo.getDriveInfoFor( driveRef );
				if ( null != driveInfo )
				{
					trayInfo1 = m_StorageArrayInfo.getTrayInfoFor( driveInfo.getPhysicalLocation ().getTrayRef () );
				}
				else
				{
					Trace.println(
						62,
						"driveInfo is null");
				}
					
				if (trayInfo1 == null)
				{
					Trace.println(
						62,
						"trayInfo is null");
				}
				
				// A name is formed only when both the drive and its tray were found; the two
				// pattern arguments are the tray id and the slot.
				if ( ( trayInfo1 != null ) && ( null != driveInfo ) )
				{
					resolve[0] = Integer.toString( trayInfo1.getTrayId() );
					resolve[1] = Integer.toString( driveInfo.getPhysicalLocation().getSlot() );
					Trace.println(
						62,
						" -- Location is " + resolve[0] + " " + resolve[1] );

					resolvedName = MessageFormat.format( Resource.getString("DRIVE"), resolve );
				}

			break;

			// Rows of any other type, RLS_NO_TYPE included, get no name.
			default:
			break;
		}

		return resolvedName;
	}
	
	public String getESMLocation (TrayInfo trayInfo, EsmInfo esmInfo) 
	{
		int esmLocation;
		String esmLocationString = "";

		// Left and right are resolved only for trays whose type value is 6; every other tray type
		// reports the unknown location.
		if (trayInfo.getType ().getValue () == 6)
		{
			esmLocation = esmInfo.getLocationInfo ().getSlot ();

			// ESM slot 1 maps to the left label, 2 to the right label, and any other slot to
			// unknown.
			switch (esmLocation)
			{
				case LOCATION_LEFT:

					esmLocationString = Resource.getString("RLSINFO_ESM_LOCATION_LEFT");
					break;

				case LOCATION_RIGHT:
					esmLocationString = Resource.getString("RLSINFO_ESM_LOCATION_RIGHT");
					break;

				default:
					esmLocationString = Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN");
					break;
			}
		}
		else
		{
			esmLocationString = Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN");
		}

		return esmLocationString;
	}

	private String getBaseLineTime(int rlsRowDataIndex)
	{
		// The cast to long comes before multiplying by MILLISECONDS, so 3,000,000 seconds gives
		// 3,000,000,000 milliseconds, above the int limit of 2,147,483,647, without wrapping.
		long baselineTime = (long) ( m_RLSRowData[rlsRowDataIndex].getBaselineTime() ) * MILLISECONDS;

		return( m_DateFormat.format( new Date( baselineTime ) ) );
	}

	private String getSamplingInterval( int rlsRowDataIndex )
	{
		long baselineTimeSeconds = m_RLSRowData[ rlsRowDataIndex ].getBaselineTime();
		// abs gives the gap whichever time is later; an overall time of 7,200 and a baseline of
		// 3,600 give 3,600 seconds, and so does the reverse.
		long diffSeconds = Math.abs(m_RLSResults.getOverallRLSTime ()- baselineTimeSeconds);

		return( SamUtilities.timeDurationToString( diffSeconds ) );
	}

	private void sort()
	{
		try
		{
			Arrays.sort(m_RLSRowData, new RLSCompare());
		}
		catch (ClassCastException cce)
		{
			// Do nothing: the rows are left unsorted
		}
	}
}
