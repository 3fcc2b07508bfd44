/*
 * Turns an RLSResults snapshot into display rows for a table of per-device link statistics. The
 * constructor wraps every controller, drive and ESM record in an RLSRowData and sorts them.
 * fillVectorData then builds eleven-column string rows, adding a header row whenever the channel
 * rises. For each row, resolveDeviceName looks the device up in the StorageArrayInfo and stores
 * what it finds in shared fields, which getConnectionPort then reads, so the two must run in that
 * order for the same row. Rows whose device cannot be named are dropped, and a parallel vector of
 * channel ids lets getFilteredRLSData select one channel.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ChannelPortInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.symbol.ChannelPortParent;
import zaltevo.v1153api1.symbol.ChannelPortParentType;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.DriveType;
import zaltevo.v1153api1.symbol.RLSCount;
import zaltevo.v1153api1.symbol.RLSData;
import zaltevo.v1153api1.symbol.RLSResults;
import zaltevo.v1153api1.symbol.TrayType;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

public class RLSProcessor
{

    /**
     * Source results; getSamplingInterval reads the overall time from here again for each row.
     */
    private RLSResults  m_RLSResults;

    /**
     * Every device record from the results, placed as controllers, then drives, then ESMs until
     * sort reorders them; filled once in the constructor.
     */
    private RLSRowData[] m_RLSRowData;

    /**
     * Display rows, headers included, built by fillVectorData; entry i here belongs to the channel
     * at entry i of m_ChannelIds.
     */
    private Vector      m_RLSData;

    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * The constructor replaces this with the tray type value of the first non-null controller
     * info; it stays 5 only if there is none. getConnectionPort compares it with 8 to choose the
     * external label.
     */
    private int m_ControllerTrayType = 5;

    private DateFormat  m_DateFormat;

    private DecimalFormat m_NumFormat;

    // Last resolved connection string; kept between rows
    private String      m_ControllerPort = "";

    /**
     * Five descriptive columns (name, connection, loop ID, baseline, sampling interval) plus six
     * error counts, 5 + 6 = 11.
     */
    public static final int NUM_DATA_COLUMNS  = 11;

    /**
     * Baseline times are multiplied by this to get milliseconds for Date.
     */
    private static final int MILLISECONDS = 1000;
    /**
     * Slot values for which getESMLocation reports an ESM's physical location.
     */
    private static final int LOCATION_LEFT = 1;
    private static final int LOCATION_RIGHT = 2;

    /**
     * Copied from the results at construction and returned unchanged by getRLSOverallTime.
     */
    private long m_RLSOverallTime;

    /**
     * Channel number for each entry of m_RLSData, header rows included, so the two vectors always
     * grow together and keep the same size.
     */
    private Vector m_ChannelIds;

    /**
     * Channel of the most recent header row; getConnectionPort reads it for drive rows, so it must
     * be set before those rows are processed.
     */
    private int m_CurrentChannel;

    /*
     * Info for the device currently being processed
     */
    private ControllerInfo m_CurrentControllerInfo = null;
    /**
     * Set by resolveDeviceName for the current row, even to null, and read by getConnectionPort
     * right after.
     */
    private EsmInfo m_CurrentEsmInfo = null;
    private DriveInfo m_CurrentDriveInfo = null;

    /**
     * Does all the work up front: once this returns, the display rows are complete and the getters
     * only hand out stored vectors.
     */
    public RLSProcessor(RLSResults data, StorageArrayInfo storageArrayInfo)
    {

        m_StorageArrayInfo = storageArrayInfo;

        //
        // figure out the drive tray type that this model uses for it's controllers
        //
        for (int i = 0; i < storageArrayInfo.getControllerInfos().length; i++)
        {
            // The loop also leaves m_CurrentControllerInfo pointing at this controller until
            // resolveDeviceName overwrites it.
            m_CurrentControllerInfo = storageArrayInfo.getControllerInfos()[i];
            if (m_CurrentControllerInfo != null)
            {
                m_ControllerTrayType = m_CurrentControllerInfo.getLocationInfo().getTrayInfo().getType().getValue();
                break;
            }
        }

        m_RLSResults = data;

        m_RLSOverallTime = data.getOverallRLSTime();

        m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);

        // Pads integers to at least two digits, e.g. 5 formats as 05.
        m_NumFormat = new DecimalFormat();
        m_NumFormat.setMinimumIntegerDigits(2);

        // One slot per device record; e.g. 2 controllers, 10 drives and 4 ESMs give 16 slots,
        // filled in that order by the single running index j.
        m_RLSRowData = new RLSRowData[data.getControllers().length + data.getDrives().length + data.getEsms().length];

        RLSData[] rlsData = data.getControllers();

        //Put all controllers in the array
        int j = 0;
        for (int i = 0; i < rlsData.length; i++, j++)
            m_RLSRowData[j] = new RLSRowData(rlsData[i], RLSRowData.RLS_CONTROLLER);

        //Drops in drives
        rlsData = data.getDrives();
        for (int i = 0; i < rlsData.length; i++, j++)
            m_RLSRowData[j] = new RLSRowData(rlsData[i], RLSRowData.RLS_DRIVE);

        //Then the ESMs
        rlsData = data.getEsms();
        for (int i = 0; i < rlsData.length; i++, j++)
            m_RLSRowData[j] = new RLSRowData(rlsData[i], RLSRowData.RLS_ESM);

        //Sort the rows
        sort();

        // Must follow sort, because the header logic in fillVectorData only adds a header when the
        // channel increases from one row to the next.
        fillVectorData();

    }

    /**
     * Returns the Vector containing all RLS rows, including a header row
     * for each channel.
     *
     * @return a Vector of type RLSRowData.
     */
    public Vector getRLSData()
    {
        return m_RLSData;
    }

    /**
     * Returns the Vector with only the channel specified in the param.
     * Returns all data if the param is 0.
     *
     * @return a Vector of type RLSRowData.
     */
    public Vector getFilteredRLSData(int channelFilter)
    {
        // A filter of 0 returns the same vector object, not a copy.
        if (channelFilter == 0)
            return m_RLSData;
        else
        {
        	Vector filteredRLSData = new Vector();
        	Integer channel;
        	
            // Walks m_RLSData and m_ChannelIds in step; the header row of the chosen channel
            // carries that channel id, so it is kept along with its rows. A channel with no rows
            // yields an empty vector.
            for (int i = 0; i < m_RLSData.size(); i++)
            {
            	channel = (Integer) m_ChannelIds.get(i);
                if (channel.intValue() == channelFilter )
                {
                	filteredRLSData.addElement((RLSRowData)m_RLSData.get(i));
                }
            }
            
        	return filteredRLSData;
        }
    }

    /**
     * Returns the overall RLS time
     */
    public long getRLSOverallTime()
    {
        return m_RLSOverallTime;
    }

    private void fillVectorData()
    {

        // Starts at 0 so the first row with channel 1 or more gets a header; a row whose channel
        // is 0 gets none.
        int currentChannel = 0;
        Object [] oneArg = new Object [1];
        m_RLSData = new Vector();
        m_ChannelIds = new Vector();

        for (int i = 0; i < m_RLSRowData.length; ++i)
        {
            String[] workString = new String[NUM_DATA_COLUMNS];
            int[] workInt = new int[8];

            /* blank out all but the first value, it will either be NA or a count */
            for (int j = 1; j < workInt.length; ++j)
                workInt[j] = 0;

            //Add a header row when a new channel starts
            if (m_RLSRowData[i].getChannel() > currentChannel)
            {
                currentChannel = m_RLSRowData[i].getChannel();
                oneArg[0] = new Integer(currentChannel);
                workString[0] = MessageFormat.format(Resource.getString("DRIVE_CHANNEL"), oneArg);
                for (int j = 1; j < workString.length; ++j)
                    workString[j] = "";
                // The header row wraps an empty RLSData with no device type; only column 0 holds
                // text.
                RLSRowData workRowData = new RLSRowData(new RLSData(), RLSRowData.RLS_NO_TYPE);
                workRowData.setDisplayData(workString);
                m_RLSData.addElement(workRowData);
                m_ChannelIds.addElement(new Integer (currentChannel));
                // Recorded before this channel's device rows so getConnectionPort can look up the
                // drive channel's ports.
                m_CurrentChannel = currentChannel;
                // A fresh array keeps the header's display data from being overwritten by the
                // device row that follows.
                workString = new String[NUM_DATA_COLUMNS];
            }

            // Must run before getConnectionPort, since it sets the current drive, ESM and
            // controller info that the port lookup reads.
            workString[0] = resolveDeviceName(i);

            // An empty name means the device could not be found; the row is then left out of both
            // vectors, though its channel header has already been added.
            if (workString[0].compareTo("") != 0)
            {
	            workString[1] = getConnectionPort(i);
	            workString[2] = getAlpaId(i);
	            workString[3] = getBaseLineTime(i);
	            workString[4] = getSamplingInterval(i);
	
	            // An invalid sample fills all six count columns with the not-applicable text.
	            if (m_RLSRowData[i].getValid() == false)
	            {
	
	                for (int j = 5; j < NUM_DATA_COLUMNS; ++j)
	                    workString[j] = Resource.getString("NOT_APPLICABLE");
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

	                // The six counts map to columns 5 to 10 in the order read above; a negative
	                // count shows as not applicable, e.g. -1 gives that text and 3 gives "3".
	                for (int j = 0; j < 6; ++j)
	                {
	                    if (workInt[j] < 0)
	                        workString[j+5] = Resource.getString("NOT_APPLICABLE");
	                    else
	                        workString[j+5] = Integer.toString(workInt[j]);
	                }
	            }

	            // The row object itself is stored, so its display data lives on the RLSRowData
	            // entry.
	            m_RLSRowData[i].setDisplayData(workString);
	            m_RLSData.addElement(m_RLSRowData[i]);
	            m_ChannelIds.addElement(new Integer (currentChannel));
            }
        }
    }

    /*
     * Resolve the appropriate string representation of this statistic's device name.  For drives,
     * this is the tray ID and slot name.  For ESMs this is the tray ID and the ESM location.
     * For controllers it is 'Controller Slot n'.
     * Returns an empty string if the device could not be resolved.
     */
    private String resolveDeviceName(int index)
    {
        // Stays empty for any failed lookup or unknown row type, which makes fillVectorData skip
        // the row.
        String deviceName = "";
        Object [] oneArg = new Object[1];
        Object [] twoArgs = new Object[2];
        switch (m_RLSRowData[index].getType())
        {
            case RLSRowData.RLS_DRIVE:
                DriveRef driveRef = new DriveRef();
                // Copies the row's device ref token into a DriveRef for the array lookup.
                driveRef.setRefToken(m_RLSRowData[index].getDevice().getDrive().getRefToken());

                // The isTracing guard avoids building trace strings when level 62 is off.
                if (Trace.isTracing(62))
                    Trace.println(62, "driveRef is " + Trace.bytesToString(driveRef.getRefToken()));

                // get all disk location info
                DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef);
                // Stored even when null; getConnectionPort reads this for drive rows.
                m_CurrentDriveInfo = driveInfo;
                TrayInfo trayInfo = null;

                if (driveInfo != null)
                {
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor(driveInfo.getPhysicalLocation().getTrayRef());
                }
                else if (Trace.isTracing(62))
                        Trace.println(62, "driveInfo is null");

                if (trayInfo == null && Trace.isTracing(62))
                        Trace.println(62, "trayInfo is null");

                // A drive is named only when both its drive info and its tray info are found.
                if (trayInfo != null && driveInfo != null)
                {
                    twoArgs[0] = Integer.toString(trayInfo.getTrayId());
                    twoArgs[1] = driveInfo.getDriveSlotName();
                    if (Trace.isTracing(62))
                        Trace.println(62, " -- Location is " + twoArgs[0] + " " + twoArgs[1]);
                    deviceName = MessageFormat.format(Resource.getString("DRIVE"), twoArgs);
                }

                break;

            case RLSRowData.RLS_ESM:
                ComponentRef componentRef = new ComponentRef();
                componentRef.setRefToken(m_RLSRowData[index].getDevice().getEsm().getRefToken());

                if (Trace.isTracing(62))
                    Trace.println(62, "componentRef is " + Trace.bytesToString(componentRef.getRefToken()));

                EsmInfo esmInfo = m_StorageArrayInfo.getEsmInfoFor(componentRef);

                //Save for later use
                m_CurrentEsmInfo = esmInfo;

                if (esmInfo != null)
                {
                    // The name combines the tray ID with the location text from getESMLocation.
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor(esmInfo.getPhysicalLocation().getTrayRef());
                    twoArgs[0] = Integer.toString(trayInfo.getTrayId());
                    twoArgs[1] = getESMLocation(trayInfo, esmInfo);
                    deviceName = MessageFormat.format(Resource.getString("DRIVE_TRAY"), twoArgs);
                }
                else
                {
                    if (Trace.isTracing(62))
                        Trace.println(62, "esmInfo is null");
                }

                break;

            case RLSRowData.RLS_CONTROLLER:
                ControllerRef controllerRef = new ControllerRef();
                controllerRef.setRefToken(m_RLSRowData[index].getDevice().getController().getRefToken());


                if (Trace.isTracing(62))
                    Trace.println(62, "controllerRef is " + Trace.bytesToString(controllerRef.getRefToken()));

                // Kept in m_CurrentControllerInfo as well, replacing the controller chosen in the
                // constructor.
                ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);

                //Save for later use
                m_CurrentControllerInfo = controllerInfo;

                if (controllerInfo != null)
                {
                    oneArg[0] = controllerInfo.getControllerSlotName();
                    deviceName = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"), oneArg);
                }
                else
                {
                    if (Trace.isTracing(62))
                        Trace.println(62, "controllerInfo is null");
                }

        }

        return deviceName;
    }

    /*
     * Only left/right ESMs in a tray of type 6 get their physical location; all others are reported as unknown
     */
    public String getESMLocation(TrayInfo tray, EsmInfo esm)
    {
        // Both conditions must hold: the tray type must match TRAY_TYPE_SYM2200 and the slot must
        // be LOCATION_LEFT or LOCATION_RIGHT.
        if (tray.getType().getValue() == TrayType.TRAY_TYPE_SYM2200 &&
           (esm.getLocationInfo().getSlot() == LOCATION_LEFT || esm.getLocationInfo().getSlot() == LOCATION_RIGHT))
        {
            return esm.getPhysicalLocationString();
        }
        else
        {
            return Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN");
        }
    }

    /*
     * Tells us how the device is connected: internal for controllers, otherwise the connecting
     * controller and port (or minihub, if it exists).
     */
    private String getConnectionPort(int index)
    {
        String controllerName;
        // Uses the ESM info saved by resolveDeviceName, so it describes the current row only if
        // resolveDeviceName ran on the same index first.
        EsmInfo esmInfo = m_CurrentEsmInfo;
        ChannelPortInfo[] channelPortInfos;
        ChannelPortParent channelPortParent;
        Object [] oneArg = new Object [1];
        Object [] twoArgs = new Object [2];
        String external = Resource.getString("EXTERNAL");
        String internal = Resource.getString("INTERNAL");
        boolean isControllerTray = false;

        // Each branch but the default writes m_ControllerPort; the default returns whatever the
        // previous row left there.
        switch (m_RLSRowData[index].getType())
        {
            case RLSRowData.RLS_CONTROLLER:
                m_ControllerPort = internal;
                break;
            case RLSRowData.RLS_ESM:
                if (esmInfo != null)
                {
                    ChannelPortInfo channelPortInfo = esmInfo.getEsmChannelPort();
                    if (channelPortInfo != null)
                    {
                        channelPortParent = channelPortInfo.getPortParent();
                        if (channelPortParent != null && channelPortParent.getType().getValue() == ChannelPortParentType.CHANNEL_PORT_PARENT_CONTROLLER )
                        {
                            controllerName = m_StorageArrayInfo.getControllerInfoFor(channelPortParent.getControllerRef()).getControllerSlotName();
                            twoArgs[0] = controllerName;
                            // A controller tray type of 8 shows the external label instead of the
                            // port name.
                            if (m_ControllerTrayType == 8)
                                twoArgs[1] = external;
                            else
                                twoArgs[1] = channelPortInfo.getPortName();
                            m_ControllerPort = MessageFormat.format(Resource.getString("CONTROLLER_PORT"), twoArgs);
                        }
                        else if (channelPortParent != null && channelPortParent.getType().getValue() == ChannelPortParentType.CHANNEL_PORT_PARENT_MINIHUB)
                        {
                            oneArg[0] = m_StorageArrayInfo.getMinihubInfoFor(channelPortParent.getMinihubRef()).getPhysicalLocationString();
                            m_ControllerPort = MessageFormat.format(Resource.getString("MINIHUB_CONNECTION"), oneArg);
                        }
                        else
                        {
                            if (Trace.isTracing(62))
                                Trace.println(62, "channelPortParent is null");
                            // Fixed diagnostic strings show which link was missing: the ESM info,
                            // its port info or the port parent.
                            m_ControllerPort = "null parent info";
                        }
                    }
                    else
                    {
                        if (Trace.isTracing(62))
                            Trace.println(62, "channelPortInfo is null");
                        m_ControllerPort = "null port info";
                    }
                }
                else
                {
                    if (Trace.isTracing(62))
                        Trace.println(62, "esmInfo is null");
                    m_ControllerPort = "null esm info";
                }
                break;
            case RLSRowData.RLS_DRIVE:
                // Reset first, so a non-fibre drive, or one with no matching port, shows an empty
                // connection rather than the previous row's.
                m_ControllerPort = "";
                if(m_CurrentDriveInfo.getInterfaceType().getDriveType().getValue() == DriveType.DRIVE_TYPE_FIBRE)
                {
                    // A drive in a tray that has controller slots is labeled internal rather than
                    // with a port name.
                    if (m_CurrentDriveInfo.getLocationInfo().getTrayInfo().getNumControllerSlots() > 0)
                        isControllerTray = true;

                    // Uses the channel of the last header row, which is the drive's own channel
                    // when rows come grouped by channel.
                    channelPortInfos = m_StorageArrayInfo.getChannelPortInfosForDriveChannel(m_CurrentChannel);

                    // The first port whose parent is a controller or minihub decides the text;
                    // null entries and other parent kinds are skipped.
                    for (int i = 0; i < channelPortInfos.length; i++)
                    {
                        if (channelPortInfos[i] == null)
                            continue;

                        channelPortParent = channelPortInfos[i].getPortParent();
                        if (channelPortParent != null && channelPortParent.getType().getValue() == ChannelPortParentType.CHANNEL_PORT_PARENT_CONTROLLER )
                        {
                            controllerName = m_StorageArrayInfo.getControllerInfoFor(channelPortParent.getControllerRef()).getControllerSlotName();
                            twoArgs[0] = controllerName;
                            if (isControllerTray)
                                twoArgs[1] = internal;
                            else if (m_ControllerTrayType == 8)
                                twoArgs[1] = external;
                            else
                                twoArgs[1] = channelPortInfos[i].getPortName();
                            m_ControllerPort = MessageFormat.format(Resource.getString("CONTROLLER_PORT"), twoArgs);
                            break;
                        }
                        else if (channelPortParent != null && channelPortParent.getType().getValue() == ChannelPortParentType.CHANNEL_PORT_PARENT_MINIHUB)
                        {
                            oneArg[0] = m_StorageArrayInfo.getMinihubInfoFor(channelPortParent.getMinihubRef()).getPhysicalLocationString();
                            m_ControllerPort = MessageFormat.format(Resource.getString("MINIHUB_CONNECTION"), oneArg);
                            break;
                        }
                    }
                }
                break;
            default:
                if (Trace.isTracing(62))
                    Trace.println(62, "Hit default case in RLS processing, not an esm, controller or drive.");
        }

        return m_ControllerPort;
    }

    /*
     * Return the formatted loop ID for the device.
     */
    private String getAlpaId(int index)
    {
        int loopMapIndex = m_RLSRowData[index].getLoopMapIndex();
        // Formatting of the loop map index is left entirely to FibreChannelUtils.
        return FibreChannelUtils.formatLoopID(loopMapIndex);
    }

    /*
     * Return the baseline time stamp, formatted.
     */
    private String getBaseLineTime(int index)
    {
        // The baseline is in seconds; e.g. 60 becomes 60000 ms, formatted as a short date with a
        // medium time.
        long timeMillis = m_RLSRowData[index].getBaselineTime() * MILLISECONDS;

        return m_DateFormat.format(new Date(timeMillis));
    }

    /*
     * Return the time difference between the baseline time and the overall RLS time.
     */
    private String getSamplingInterval(int index)
    {
        long baseLine = m_RLSRowData[index].getBaselineTime();
        long overAll = m_RLSResults.getOverallRLSTime();
        // The absolute difference makes the order of the two times irrelevant; e.g. baseline 1000
        // and overall 4600 give 3600, in the same units as the baseline.
        long timeDiff = Math.abs(overAll - baseLine);

        return SamUtilities.timeDurationToString(timeDiff);
    }

    /**
     * Orders rows with RLSCompare; a ClassCastException is swallowed and the rows keep whatever
     * order the sort left them in.
     */
    private void sort

        () {

        try
        {
        java.util.Arrays.sort(m_RLSRowData, new RLSCompare() );
        }
        catch (ClassCastException e)
        {
        	//Did not sort
        }

    }

}
