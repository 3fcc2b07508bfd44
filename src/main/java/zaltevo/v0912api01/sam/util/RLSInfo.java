/*
 * Turns one RLSResults into display rows. The constructor wraps the controller, drive and ESM
 * entries as RLSRowData, in that order, and sorts them with RLSCompare. fillVectorData then builds
 * m_RLSData, adding a channel header row each time the channel rises above the last one shown and
 * giving each resolved device nine text columns. Device names come from lookups in the
 * StorageArrayInfo; a device whose name can't be resolved is left out. Times in the results are
 * seconds and are turned into a date and a duration for display.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.EsmInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.TrayInfo;
import zaltevo.v0912api01.symbol.ComponentRef;
import zaltevo.v0912api01.symbol.ControllerRef;
import zaltevo.v0912api01.symbol.Drive;
import zaltevo.v0912api01.symbol.DriveRef;
import zaltevo.v0912api01.symbol.RLSCount;
import zaltevo.v0912api01.symbol.RLSData;
import zaltevo.v0912api01.symbol.RLSResults;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

/**
	An RLSInfo instance wraps the data from a single RLS Command to the
	firmware set and hides the unsightly data structures as well as provides
	some convenience methods to assist in the processing of the data.
*/

public class RLSInfo
{
	private RLSResults m_RLSResults;
	private RLSRowData[] m_RLSRowData;
    private Vector m_RLSData;
	private StorageArrayInfo m_StorageArrayInfo;
	private DateFormat m_DateFormat;
	private DecimalFormat m_NumFormat;
    /**
     * The columns are device name, baseline time, sampling interval and six RLS counters;
     * RLSCSVWriter sizes its title and header rows from this.
     */
    public static final int NUM_DATA_COLUMNS = 9;
	private static final int MILLISECONDS = 1000;
	/**
	 * ESM slot values that getESMLocation shows as left and right.
	 */
	private static final int LOCATION_LEFT = 1;
	private static final int LOCATION_RIGHT = 2;
	private long m_RLSOverallTime;
	
	/** 
	Constructor for the RLSInfo instance. By passing in the RLSResults
	instance and an appropriate StorageArrayInfo instance.
	*/	

	public RLSInfo(RLSResults rlsResults, StorageArrayInfo storageArrayInfo)
	{
		RLSData[] rlsData = null;
		int destinationIndex = 0;
		m_StorageArrayInfo = storageArrayInfo;
		m_RLSResults = rlsResults;
		m_RLSOverallTime = m_RLSResults.getOverallRLSTime();
		m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
		m_NumFormat = new DecimalFormat();
		// Formats numbers with at least two integer digits, e.g. 5 as 05.
		m_NumFormat.setMinimumIntegerDigits(2);
        // Sized for every controller, drive and ESM entry; the three loops fill it in order
        // through destinationIndex, so no slot is left empty.
        m_RLSRowData = new RLSRowData[m_RLSResults.getControllers().length + 
                   m_RLSResults.getDrives().length + m_RLSResults.getEsms().length];

		rlsData = m_RLSResults.getControllers();	
		for (int i=0; i<rlsData.length; i++)
			m_RLSRowData[destinationIndex++] = new RLSRowData(rlsData[i], RLSRowData.RLS_CONTROLLER);
			
		rlsData = m_RLSResults.getDrives();	
		for (int i=0; i<rlsData.length; i++)
			m_RLSRowData[destinationIndex++] = new RLSRowData(rlsData[i], RLSRowData.RLS_DRIVE);
			
		rlsData = m_RLSResults.getEsms();	
		for (int i=0; i<rlsData.length; i++)
			m_RLSRowData[destinationIndex++] = new RLSRowData(rlsData[i], RLSRowData.RLS_ESM);

        // The sort has to run first, because fillVectorData inserts each channel header once and
        // relies on rows arriving in ascending channel order.
        sort();
        fillVectorData();
	}
	
	/** returns a vector of RLSRowData rows, one per device plus a header row
		for each drive channel, whose display data holds the collected RLS data.
	*/
	public Vector getRLSData()
	{
		return m_RLSData;
	}
	
    public long getRLSOverallTime()
    {
        return m_RLSOverallTime;
    }
	private void fillVectorData()
	{
		String displayData[] = null;
		// Starting at 0 means rows on channel 0 or lower never get a header; sorted channels 0, 1,
		// 1, 2 give a header before the first channel 1 row and another before the channel 2 row.
		int currentChannelDisplayed = 0;
		int rlsCountData[] = null;
        Object args[] = new Object[1];
		m_RLSData = new Vector();
		for (int i=0; i<m_RLSRowData.length; i++)
		{
			displayData = new String[NUM_DATA_COLUMNS];
			// The six counters fill columns 3 to 8, at index j+3.
			rlsCountData = new int[6];
			for (int j=1; j<rlsCountData.length; j++)
				rlsCountData[j] = 0;
			if (m_RLSRowData[i].getChannel() > currentChannelDisplayed)
			{
				currentChannelDisplayed = m_RLSRowData[i].getChannel();
				args[0] = new Integer(currentChannelDisplayed);
				displayData[0] = MessageFormat.format(Resource.getString("DRIVE_CHANNEL"), args);
				for (int j=1; j<displayData.length; j++)
					displayData[j] = "";
                RLSRowData rlsRowData = new RLSRowData(new RLSData(), RLSRowData.RLS_NO_TYPE);
                rlsRowData.setDisplayData(displayData);
				m_RLSData.addElement(rlsRowData);
				// A new array keeps the device's cells from overwriting the header row just added.
				displayData = new String[9];
			}
			displayData[0] = resolveDeviceName(i);
			// An empty name means a lookup failed, so the device adds no row, although a channel
			// header added for it just above is kept.
			if (displayData[0].compareTo("") != 0)
			{
				displayData[1] = getBaseLineTime(i);
				displayData[2] = getSamplingInterval(i);
				// For invalid data the two time columns are still filled and all six counter
				// columns show the not-applicable text.
				if (!m_RLSRowData[i].getValid())
				{
					for (int j=3; j<9; j++)
						displayData[j] = Resource.getString("NOT_APPLICABLE");
				}
				else 
				{
					RLSCount rlsCount = m_RLSRowData[i].getRlsCount();
					rlsCountData[0] = rlsCount.getInvalidXmitWord();
					rlsCountData[1] = rlsCount.getLinkFailureCount();
					rlsCountData[2] = rlsCount.getLossOfSyncCount();
					rlsCountData[3] = rlsCount.getLossOfSignalCount();
					rlsCountData[4] = rlsCount.getPrimSeqProtocolErr();
					rlsCountData[5] = rlsCount.getInvalidCRCCount();
					for (int j=0; j<rlsCountData.length; j++)
					{
						// A negative counter shows as not applicable, e.g. -1 for loss of sync
						// puts that text in column 5.
						if (rlsCountData[j] < 0)
							displayData[j+3] = Resource.getString("NOT_APPLICABLE");
						else
							displayData[j+3] = Integer.toString(rlsCountData[j]);
					}
				}
				// The same RLSRowData object is kept in the array and in the vector, with its
				// display data attached.
				m_RLSRowData[i].setDisplayData(displayData);
                m_RLSData.addElement(m_RLSRowData[i]);
			}
		}
	}
	private String resolveDeviceName(int index)
	{
		ComponentRef componentRef = null;
        ControllerRef controllerRef = null;
        ControllerInfo controllerInfo = null;
		DriveRef driveRef = null;
		EsmInfo esmInfo = null;
		TrayInfo trayInfo = null;
        Drive driveInfo = null;
        String deviceName = "";
        Object args[] = new Object[1];
        Object args1[] = new Object[2];
		// Each case looks the device up in StorageArrayInfo by its ref token; any null result only
		// writes a trace line and leaves the name empty. A type with no case, such as RLS_NO_TYPE,
		// also returns an empty name.
		switch (m_RLSRowData[index].getType())
		{
			case RLSRowData.RLS_DRIVE:
				driveRef = new DriveRef();
				driveRef.setRefToken(m_RLSRowData[index].getDevice().getDrive().getRefToken());
				Trace.println(62, "driveRef is " + Trace.bytesToString(driveRef.getRefToken()));
				driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef);
				if (driveInfo != null)
                {	
					// The tray is reached through the drive's physical location; both drive and
					// tray must resolve before the name is built from the tray id and the slot.
					trayInfo = m_StorageArrayInfo.getTrayInfoFor(driveInfo.getPhysicalLocation().getTrayRef());
				}
                else
                    Trace.println(62, "driveInfo is null");
				if (trayInfo == null)
					Trace.println(62, "trayInfo is null");
                if (trayInfo != null && driveInfo != null)
                {		
                    args1[0] = Integer.toString(trayInfo.getTrayId());
                    args1[1] = Integer.toString(driveInfo.getPhysicalLocation().getSlot());
					Trace.println(62, " -- Location is " + args1[0] + " " + args1[1]);
					deviceName = MessageFormat.format(Resource.getString("DRIVE"), args1);
                }
				break;
			case RLSRowData.RLS_ESM:
                componentRef = new ComponentRef();
				componentRef.setRefToken(m_RLSRowData[index].getDevice().getEsm().getRefToken());
				Trace.println(62, "componentRef is " + Trace.bytesToString(componentRef.getRefToken()));
				esmInfo = m_StorageArrayInfo.getEsmInfoFor(componentRef);
				if (esmInfo != null)
				{
				    trayInfo = m_StorageArrayInfo.getTrayInfoFor(esmInfo.getPhysicalLocation().getTrayRef());
				    if (trayInfo != null)
				    {
                        args1[0] = Integer.toString(trayInfo.getTrayId());
                        // The second argument is the left, right or unknown location text, not a
                        // slot number.
                        args1[1] = getESMLocation(trayInfo, esmInfo);
					    deviceName = MessageFormat.format(Resource.getString("DRIVE_TRAY"), args1);
				    }
				    else
					    Trace.println(62, "trayInfo is null");
				}
                else
				    Trace.println(62, "esmInfo is null");
				break;
			case RLSRowData.RLS_CONTROLLER:
                controllerRef = new ControllerRef();
				controllerRef.setRefToken(m_RLSRowData[index].getDevice().getController().getRefToken());
				Trace.println(62, "controllerRef is " + Trace.bytesToString(controllerRef.getRefToken()));
				controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);
                if (controllerInfo != null)
                {
                    args[0] = controllerInfo.getControllerSlotName();
			        deviceName = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"), args);
                }
                else
				    Trace.println(62, "controllerInfo is null");
				break;
		}
		return deviceName;
	}
	
	/**Method to return a String indicating which location the ESM is in for a particular Tray. */
	public String getESMLocation(TrayInfo trayInfo, EsmInfo esmInfo)
	{
        // only tray type 6 has a known left/right ESM layout
        if (trayInfo.getType().getValue() != 6)
            return Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN");

        // The ESM's slot value of 1 or 2 picks left or right; any other value, or any tray type
        // other than 6, gives the unknown text.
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
		
	private String getBaseLineTime(int index)
	{
		// Baseline seconds are scaled to milliseconds for Date, e.g. 60 becomes 60000.
		long baseLineTime = m_RLSRowData[index].getBaselineTime() * MILLISECONDS;
		return m_DateFormat.format(new Date(baseLineTime));	
	}
	
	private String getSamplingInterval(int index)
	{
		long baseLineTimeInSeconds = m_RLSRowData[index].getBaselineTime();
		// The absolute value makes the result independent of which time is later; an overall time
		// of 7200 and a baseline of 3600 give 3600 seconds, which SamUtilities formats as a
		// duration.
		long samplingIntervalInSeconds = Math.abs(m_RLSResults.getOverallRLSTime() - baseLineTimeInSeconds);
		return SamUtilities.timeDurationToString(samplingIntervalInSeconds);
	}
	private void sort()
	{
		try
		{
			// A ClassCastException from the comparator is ignored, and fillVectorData then works
			// on the array in whatever order it was left.
			Arrays.sort(m_RLSRowData, new RLSCompare());
		}
		catch (ClassCastException cce)
		{}
	}
}
