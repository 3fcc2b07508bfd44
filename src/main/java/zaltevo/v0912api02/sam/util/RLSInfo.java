/*
 * Turns the RLS results for a storage array into rows for display. The constructor wraps every
 * controller, drive and ESM record in an RLSRowData and sorts the rows by channel and loop map
 * index. fillVectorData then builds the vector returned by getRLSData. That pass puts a channel
 * header row before each new channel, names each device by looking it up in the StorageArrayInfo,
 * and fills in the baseline time, the sampling interval and six error counts. Devices whose name
 * cannot be resolved are left out. The sort has to run before the fill, because the header rows
 * depend on the channel order.
 */
package zaltevo.v0912api02.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.EsmInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.symbol.ComponentRef;
import zaltevo.v0912api02.symbol.ControllerRef;
import zaltevo.v0912api02.symbol.Drive;
import zaltevo.v0912api02.symbol.DriveRef;
import zaltevo.v0912api02.symbol.RLSCount;
import zaltevo.v0912api02.symbol.RLSData;
import zaltevo.v0912api02.symbol.RLSResults;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

public class RLSInfo
{
		private RLSResults m_RLSResults;
	    /**
	     * Holds one entry per device: controllers first, then drives, then ESMs, until sort()
	     * reorders them by channel and loop.
	     */
	    private RLSRowData[] m_RLSRowData;
	    /**
	     * Display rows built by fillVectorData, in sorted order, with header rows mixed in; it
	     * stays null until the constructor's last step.
	     */
	    private Vector m_RLSData;
	    private StorageArrayInfo m_StorageArrayInfo;
		private DateFormat m_DateFormat;
		private DecimalFormat m_NumFormat;

	    /**
	     * The nine columns are: name, baseline time, sampling interval and six error counts
	     * (columns 3 to 8).
	     */
	    public static final int NUM_DATA_COLUMNS = 9;

	    /**
	     * Converts the baseline time, which is kept in seconds, to the milliseconds that Date
	     * expects.
	     */
	    private static final int MILLISECONDS = 1000;

	    /* ESM slot locations */
	    private static final int LOCATION_LEFT = 1;
	    private static final int LOCATION_RIGHT = 2;

	    private long m_RLSOverallTime;

	    public RLSInfo(RLSResults rlsResults, StorageArrayInfo storageArrayInfo)
	    {
			int rlsIndex = 0;

			m_StorageArrayInfo = storageArrayInfo;

			m_RLSResults = rlsResults;

			m_RLSOverallTime = rlsResults.getOverallRLSTime();

			// Uses a short date with a medium time, for the baseline column.
			m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT,
														  DateFormat.MEDIUM);

			m_NumFormat = new DecimalFormat();
			// Pads integers to at least two digits, so 5 formats as "05".
			m_NumFormat.setMinimumIntegerDigits(2);

			// Sized to the sum of the three result arrays, so the three fill loops below exactly
			// fill it through the shared rlsIndex.
			m_RLSRowData = new RLSRowData[rlsResults.getControllers().length +
										  rlsResults.getDrives().length +
										  rlsResults.getEsms().length];

			// take the information from the rls result and fill in the rls
			// row data object with details

			RLSData [] controllerData = m_RLSResults.getControllers();
			for (int index = 0; index < controllerData.length; index++)
			{
				m_RLSRowData[rlsIndex++] = new RLSRowData(controllerData[index],
														  RLSRowData.RLS_CONTROLLER);
			}

			RLSData [] driveData = m_RLSResults.getDrives();
			for (int index = 0; index < driveData.length; index++)
			{
				m_RLSRowData[rlsIndex++] = new RLSRowData(driveData[index],
														  RLSRowData.RLS_DRIVE);
			}

			RLSData [] esmData = m_RLSResults.getEsms();
			for (int index = 0; index < esmData.length; index++)
			{
				m_RLSRowData[rlsIndex++] = new RLSRowData(esmData[index],
														  RLSRowData.RLS_ESM);
			}

			// Must come before fillVectorData, which inserts channel headers by assuming ascending
			// channel order.
			sort();

			fillVectorData();
	    }

		//----------------------------------

		public Vector getRLSData()
		{
			// return the vector which is filled with all the data
			// in a human readable form.
			return m_RLSData;
		}

		//----------------------------------

		public long getRLSOverallTime()
		{
			// return the overall RLS time
			return m_RLSOverallTime;
		}

		//----------------------------------
		//----------------------------------
		//----------------------------------

	    private void fillVectorData()
	    {
			String numString = "";
			// Starting at 0 means the first device on channel 1 or above gets a header; a channel
			// of 0 or below never does.
			int previousChannel = 0;
			String rowData [] = null;
			RLSRowData rls_rowData = null;
			int [] data = null;
			// A single-element argument array, reused for each MessageFormat call.
			Object [] formatObjectArray = new Object [1];

			// create vector
			m_RLSData = new Vector();

			// fill m_RLSData with info stored in m_RLSRowData;
			// a channel header row is added before the first device of each
			// channel, relying on the list being sorted by channel

			for ( int index = 0; index < m_RLSRowData.length; index++ )
			{
				rowData = new String [NUM_DATA_COLUMNS];

				// Six slots, one for each error count, which map to display columns 3 to 8 by
				// adding 3.
				data = new int [(NUM_DATA_COLUMNS - 3)];
				for ( int index2 = 1; index2 < data.length; index2++ )
				{
					data[index2] = 0;
				}

				// check the channel
				if ( m_RLSRowData[index].getChannel() > previousChannel )
				{
					// set previous channel
					previousChannel = m_RLSRowData[index].getChannel();

					// add a channel header row
					formatObjectArray[0] = new Integer(previousChannel);
					rowData[0] = MessageFormat.format(Resource.getString("DRIVE_CHANNEL"), formatObjectArray);

					for ( int index2 = 1; index2 < rowData.length; index2++ )
					{
						rowData[index2] = "";
					}

					// Header rows wrap an empty RLSData typed RLS_NO_TYPE; only column 0 carries
					// text, the channel number filled into DRIVE_CHANNEL.
					rls_rowData = new RLSRowData(new RLSData(), RLSRowData.RLS_NO_TYPE);
					rls_rowData.setDisplayData(rowData);
					m_RLSData.addElement(rls_rowData);

					// reset row data object
					rowData = new String [NUM_DATA_COLUMNS];
				}

				// Now get the device name
				rowData[0] = resolveDeviceName(index);

				// this will be empty when the device could not be resolved
				if ( rowData[0].compareTo("") != 0 )
				{
					// get the baseline time
					rowData[1] = getBaseLineTime(index);

					// get the sampling interval
					rowData[2] = getSamplingInterval(index);

					// get the # errors
					if ( !m_RLSRowData[index].getValid() )
					{
						// An invalid sample shows not-applicable in all six count columns.
						for ( int index2 = 3; index2 < NUM_DATA_COLUMNS; index2++ )
						{
							rowData[index2] = Resource.getString("NOT_APPLICABLE");
						}
					}
					else
					{
						RLSCount rlsCount = m_RLSRowData[index].getRlsCount();

						// Each long counter is narrowed to int before display.
						data[0] = new Long(rlsCount.getInvalidXmitWord()).intValue();
						data[1] = new Long(rlsCount.getLinkFailureCount()).intValue();
						data[2] = new Long(rlsCount.getLossOfSyncCount()).intValue();
						data[3] = new Long(rlsCount.getLossOfSignalCount()).intValue();
						data[4] = new Long(rlsCount.getPrimSeqProtocolErr()).intValue();
						data[5] = new Long(rlsCount.getInvalidCRCCount()).intValue();

						for (int index2 = 0; index2 < data.length; index2++)
						{
							// A negative count is shown as not-applicable rather than as a number.
							if (data[index2] < 0)
							{
								rowData[index2 + 3] = Resource.getString("NOT_APPLICABLE");
							}
							else
							{
								// Concatenating with the empty string turns the count into its
								// decimal text, for example 12 becomes "12".
								rowData[index2 + 3] = numString + data[index2];
							}
						}
					}
					// set the row data
					m_RLSRowData[index].setDisplayData(rowData);

					// add the row data object to the vector
					m_RLSData.addElement(m_RLSRowData[index]);
				}
			}
		}

		//----------------------------------

	   /**
		**  returns the device name describing the controller, drive or esm
		**  that was monitored, or an empty string if it cannot be resolved
		**/
		private String resolveDeviceName(int index)
		{
			String deviceName = "";
			TrayInfo trayInfo = null;
			Drive driveInfo = null;
			EsmInfo esmInfo = null;
			StorageArrayInfo sai = m_StorageArrayInfo;
			ControllerInfo controllerInfo = null;
			DriveRef driveRef = null;
			ControllerRef controllerRef = null;
			ComponentRef componentRef = null;
			Object [] controllerObjectArray = new Object [1];
			Object [] trayObjectArray = new Object [2];

			// Each device type builds a reference from the device's token and looks it up in the
			// storage array. A null at any lookup leaves the name as "". RLS_NO_TYPE always yields
			// "".
			switch (m_RLSRowData[index].getType())
			{
			case RLSRowData.RLS_CONTROLLER:
				controllerRef = new ControllerRef();
				controllerRef.setRefToken(m_RLSRowData[index].getDevice().getController().getRefToken());
				Trace.println(62, "controllerRef is " + Trace.bytesToString(controllerRef.getRefToken()));

				controllerInfo = sai.getControllerInfoFor(controllerRef);
				if ( controllerInfo != null )
				{
					controllerObjectArray[0] = controllerInfo.getControllerSlotName();
					deviceName = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"), controllerObjectArray);
				}
				else
				{
					Trace.println(62, "controllerInfo is null");
				}
				break;

			case RLSRowData.RLS_DRIVE:
				driveRef = new DriveRef();
				driveRef.setRefToken(m_RLSRowData[index].getDevice().getDrive().getRefToken());

				Trace.println(62, "driveRef is " + Trace.bytesToString(driveRef.getRefToken()));

				driveInfo = sai.getDriveInfoFor(driveRef);
				if ( driveInfo != null )
				{
					// A drive is placed by the tray reference from its physical location; trayInfo
					// stays null if driveInfo is null.
					trayInfo = sai.getTrayInfoFor((driveInfo.getPhysicalLocation()).getTrayRef());
				}
				else
				{
					Trace.println(62, "driveInfo is null");
				}

				if (trayInfo == null)
				{
					Trace.println(62, "trayInfo is null");
				}

				if ( driveInfo != null && trayInfo != null )
				{
					trayObjectArray[0] = Integer.toString(trayInfo.getTrayId());
					trayObjectArray[1] = Integer.toString(driveInfo.getPhysicalLocation().getSlot());

					Trace.println(62, " -- Location is "+trayObjectArray[0]+" "+ trayObjectArray[1]);

					// DRIVE is filled with {0} as the tray id and {1} as the drive slot, both as
					// strings.
					deviceName = MessageFormat.format(Resource.getString("DRIVE"), trayObjectArray);
				}
				break;

			case RLSRowData.RLS_ESM:
				componentRef = new ComponentRef();
				componentRef.setRefToken(m_RLSRowData[index].getDevice().getEsm().getRefToken());

				Trace.println(62, "componentRef is " + Trace.bytesToString(componentRef.getRefToken()));

				esmInfo = sai.getEsmInfoFor(componentRef);
				if ( esmInfo != null )
				{
					trayInfo = sai.getTrayInfoFor((esmInfo.getPhysicalLocation()).getTrayRef());

					if ( trayInfo != null )
					{
						trayObjectArray[0] = Integer.toString(trayInfo.getTrayId());
						trayObjectArray[1] = getESMLocation(trayInfo, esmInfo);
						// DRIVE_TRAY is filled with the tray id and the left, right or unknown
						// text from getESMLocation.
						deviceName = MessageFormat.format(Resource.getString("DRIVE_TRAY"), trayObjectArray);
					}
					else
					{
						Trace.println(62, "trayInfo is null");
					}
				}
				else
				{
					Trace.println(62, "esmInfo is null");
				}
				break;
			case RLSRowData.RLS_NO_TYPE:
				break;
			}

			return deviceName;
		}

		//----------------------------------

		/**
		**  returns the left/right string used to describe esm info
		**/
		public String getESMLocation(TrayInfo trayInfo, EsmInfo esmInfo)
		{
			// Only trays whose type value is 6 get a side label: slot 1 gives left, slot 2 gives
			// right, and any other slot gives unknown. All other tray types give unknown.
			if ( (trayInfo.getType()).getValue() == 6 )
			{
				switch (esmInfo.getLocationInfo().getSlot())
				{
				case LOCATION_LEFT:
					return Resource.getString("RLSINFO_ESM_LOCATION_LEFT");
				case LOCATION_RIGHT:
					return Resource.getString("RLSINFO_ESM_LOCATION_RIGHT");
				default:
					return Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN");
				}
			}
			else
			{
				return Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN");
			}
		}

		//----------------------------------

		private String getBaseLineTime(int index)
		{
			// Multiplying by a long constant keeps the product in long arithmetic; for example a
			// baseline of 1000 seconds becomes Date(1000000).
			long longTime = (m_RLSRowData[index].getBaselineTime()) * (long) MILLISECONDS;
			return m_DateFormat.format(new Date(longTime));
		}

		//----------------------------------

		private String getSamplingInterval(int index)
		{
			long baseLineTime = m_RLSRowData[index].getBaselineTime();
			// The interval is the absolute difference between the overall RLS time and the row's
			// baseline. For example, 5000 and 4400 give 600, which is passed to
			// timeDurationToString; the absolute value makes the order of the two times
			// irrelevant.
			return SamUtilities.timeDurationToString(Math.abs(m_RLSResults.getOverallRLSTime() - baseLineTime));
		}

		//----------------------------------

		/**
		**  sorts the row data array by channel, then by loop map index.
		**/
		private void sort()
		{
			// A ClassCastException raised by the comparator is caught and ignored, so construction
			// goes on with the array in whatever order it is left.
			try
			{
				// sort the elements that are now rls row data objects
				Arrays.sort(m_RLSRowData, new RLSCompare());
			}
			catch ( ClassCastException cce )
			{
				// no real need to throw some kind of exception here...
			}
		}

		//----------------------------------
}
