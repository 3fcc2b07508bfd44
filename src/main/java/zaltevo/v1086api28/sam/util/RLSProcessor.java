/*
 * Turns RLS results, which hold per-device link error counters for controllers, drives and ESMs,
 * into rows for a table view. The constructor merges the three device arrays into one RLSRowData
 * array, sorts it with RLSCompare, then fillVectorData builds the display vector. It inserts a
 * header row whenever the channel number rises, and keeps a parallel vector of channel ids that
 * getFilteredRLSData reads. For each row, resolveDeviceName must run before getConnectionPort,
 * because it stores the looked-up drive, ESM or controller info in fields that getConnectionPort
 * then reads. The channel of the latest header row is also kept in a field and drives the port
 * lookup for drives.
 */
package zaltevo.v1086api28.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.ChannelPortInfo;
import zaltevo.v1086api28.sam.jal.ControllerInfo;
import zaltevo.v1086api28.sam.jal.DriveInfo;
import zaltevo.v1086api28.sam.jal.EsmInfo;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.jal.TrayInfo;
import zaltevo.v1086api28.symbol.ChannelPortParent;
import zaltevo.v1086api28.symbol.ComponentRef;
import zaltevo.v1086api28.symbol.ControllerRef;
import zaltevo.v1086api28.symbol.DriveRef;
import zaltevo.v1086api28.symbol.RLSCount;
import zaltevo.v1086api28.symbol.RLSData;
import zaltevo.v1086api28.symbol.RLSResults;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Vector;

/**
 * This class processes RLS and returns a vector of RLSRowData.
 */
public class RLSProcessor 
{
    private RLSResults m_RLSResults;
    private RLSRowData [] m_RLSRowData;
    private Vector m_RLSData;
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Tray type value of the first non-null controller; it stays 5 only when the array lists no
     * controller info. getConnectionPort compares it with 8 to choose the external label.
     */
    private int m_ControllerTrayType = 5;
    private DateFormat m_DateFormat;
    private DecimalFormat m_NumFormat;
    
    /**
     * Last connection text built by getConnectionPort, returned as its result.
     */
    private String m_ControllerPort = ""; //$NON-NLS-1$
    /**
     * Column layout: 0 device name, 1 connection, 2 AL_PA id, 3 baseline time, 4 sampling
     * interval, 5 to 10 the six error counters.
     */
    public static final int NUM_DATA_COLUMNS = 11;
    /**
     * Converts the baseline time from seconds to the milliseconds that Date expects.
     */
    private static final int MILLISECONDS = 1000;
    /**
     * ESM slot values that getESMLocation accepts as a known left or right position.
     */
    private static final int LOCATION_LEFT = 1;
    private static final int LOCATION_RIGHT = 2;
    private long m_RLSOverallTime;
    /**
     * Parallel to m_RLSData: index i holds the channel of row i, header rows included, so both
     * vectors always have the same size.
     */
    private Vector m_ChannelIds;
    /**
     * Channel of the most recent header row, read by getConnectionPort for drive rows.
     */
    private int m_CurrentChannel;
    private ControllerInfo m_CurrentControllerInfo = null;
    /**
     * Set by resolveDeviceName, possibly to null, and read by getConnectionPort for the same row.
     */
    private EsmInfo m_CurrentEsmInfo = null;
    private DriveInfo m_CurrentDriveInfo = null;

    /**
     * Constructor for RLSProcessor.
     * @param data RLSResults to process for viewing.
     */
    public RLSProcessor( RLSResults data, StorageArrayInfo storageArrayInfo ) 
    {
        super();
        m_StorageArrayInfo = storageArrayInfo;
         
        // The tray type of the first known controller decides how ports are shown.
        for (int i=0; i<storageArrayInfo.getControllerInfos().length; i++) {
            m_CurrentControllerInfo = storageArrayInfo.getControllerInfos()[i];
            if (m_CurrentControllerInfo != null) {
                // Only the first controller found decides the tray type.
                m_ControllerTrayType = m_CurrentControllerInfo.getLocationInfo().getTrayInfo().getType().getValue();
                break;
            }
        }
        
        
        m_RLSResults = data;
        m_RLSOverallTime = data.getOverallRLSTime();
        // Short date with medium time, used for the baseline column.
        m_DateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        m_NumFormat = new DecimalFormat();
        // Pads integers to at least two digits, so 7 formats as 07.
        m_NumFormat.setMinimumIntegerDigits(2);

        // Count up all of the RLS objects in the results set.
        // Put them into one RLSRowData array.  Not elegant...
        m_RLSRowData = new RLSRowData[
            data.getControllers().length + 
            data.getDrives().length + 
            data.getEsms().length];
        RLSData [] rlsData = data.getControllers();
        int i;
        int j;
        // j keeps counting across all three loops, so drives follow controllers and ESMs follow
        // drives. The array size equals the sum of the three lengths, so every slot is filled.
        for (i=0, j=0; i < rlsData.length; i++, j++) {
            m_RLSRowData[j] = new RLSRowData(rlsData[i], RLSRowData.RLS_CONTROLLER);
        }
        rlsData = data.getDrives();
        for (i=0; i < rlsData.length; i++, j++) {
            m_RLSRowData[j] = new RLSRowData(rlsData[i], RLSRowData.RLS_DRIVE);
        }
        rlsData = data.getEsms();
        for (i=0; i < rlsData.length; i++, j++) {
            m_RLSRowData[j] = new RLSRowData(rlsData[i], RLSRowData.RLS_ESM);
        }
        // Sorting must come first, because fillVectorData emits a header only when the channel
        // rises. Sorted channels 1, 1, 2 give header 1, row, row, header 2, row. Unsorted channels
        // 2, 1 would give a single header for 2, and the channel-1 row would be tagged as channel
        // 2.
        sort();
        fillVectorData();
    }
    
    
    /**
     * Returns our vector of RLS data.
     */
    public Vector getRLSData() {
        return m_RLSData;
    }

    /**
     * Returns the RLS data rows of the given channel; 0 returns all rows.
     */
    public Vector getFilteredRLSData(int channelFilter) {
        // Returns the shared vector itself, not a copy.
        if (channelFilter == 0) return m_RLSData;
        Vector filteredRLSData = new Vector();
        // Works by walking the parallel m_ChannelIds, so the channel's header row is kept along
        // with its devices. With filter 2, only the header for channel 2 and the rows after it, up
        // to the next header, are returned.
        for (int i=0; i < m_RLSData.size(); i++) {
            Integer channel = (Integer)m_ChannelIds.get(i);
            if (channel.intValue() == channelFilter) filteredRLSData.addElement( (RLSRowData)(m_RLSData.get(i)) );
        }
        return filteredRLSData;
    }
    

    
    /**
     * Returns the overall RLS time.
     */
    public long getRLSOverallTime() {
        return m_RLSOverallTime;
    }

    /**
     * This method transfers our RLSData to a vector of Strings.
     */
    private void fillVectorData() {
        String [] workString;
        int [] workInt;
        int rlsValue;
        int currentChannel = 0;
        Object [] oneArg = new Object[1];
        
        m_RLSData = new Vector();
        m_ChannelIds = new Vector();
        for (int i=0; i < m_RLSRowData.length; i++) {
            workString = new String[NUM_DATA_COLUMNS];
            // Only slots 0 to 5 are filled below, one per counter.
            workInt = new int[8];
            for (int j = 1; j < workInt.length; j++) {
                workInt[j] = 0;
            }
            // currentChannel starts at 0, so rows whose channel is 0 or below never get a header
            // row.
            if (m_RLSRowData[i].getChannel() > currentChannel) {
                currentChannel = m_RLSRowData[i].getChannel();
                oneArg[0] = new Integer(currentChannel);
                workString[0] = MessageFormat.format(Resource.getString("DRIVE_CHANNEL"), oneArg); //$NON-NLS-1$
                for (int j = 1; j < workString.length; j++) {
                    workString[j] = ""; //$NON-NLS-1$
                }
                // A placeholder row of no device type; only column 0 carries the channel label.
                RLSRowData workRowData = new RLSRowData(new RLSData(), RLSRowData.RLS_NO_TYPE);
                workRowData.setDisplayData( workString );
                m_RLSData.addElement( workRowData );
                m_ChannelIds.addElement( new Integer(currentChannel));
                m_CurrentChannel = currentChannel;
                // A fresh array is needed because the previous one now belongs to the header row.
                workString = new String[NUM_DATA_COLUMNS];
            }
            workString[0] = resolveDeviceName(i);
            // A device that cannot be resolved gives an empty name and is left out of both
            // vectors. A header row added just above for it still stays.
            if (workString[0].compareTo("") == 0) continue; //$NON-NLS-1$
            workString[1] = getConnectionPort(i);
            workString[2] = getAlpaId(i);
            workString[3] = getBaseLineTime(i);
            workString[4] = getSamplingInterval(i);
            
            
            // When the counters are not valid, all six counter columns show the not-applicable
            // text. The first five columns are still filled.
            if (! m_RLSRowData[i].getValid()) {
                for (int j = 5; j < NUM_DATA_COLUMNS; j++) {
                    workString[j] = Resource.getString("NOT_APPLICABLE"); //$NON-NLS-1$
                }
            }
            else {  // handle valid data...
                RLSCount rlsCount = m_RLSRowData[i].getRlsCount();

                rlsValue = rlsCount.getInvalidXmitWord();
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
                
                // A negative counter is shown as not applicable, per column. For example, counters
                // 3, -1, 0 give "3", the not-applicable text, and "0".
                for (int j = 0; j < 6; j++) {
                    if (workInt[j] < 0) {
                        workString[j + 5] = Resource.getString("NOT_APPLICABLE"); //$NON-NLS-1$
                    }
                    else {
                        workString[j + 5] = Integer.toString(workInt[j]);
                    }
                }
            } //end handle valid data

            
            m_RLSRowData[i].setDisplayData( workString );
            m_RLSData.addElement( m_RLSRowData[i] );
            // The row is tagged with the latest header's channel, which matches its own channel as
            // long as the rows are sorted.
            m_ChannelIds.addElement( new Integer(currentChannel));
        } 
    }

    /**
     * This method returns a device name for the specified RLS device.
     */
    private String resolveDeviceName(int index)
    {
        // The empty result is the signal fillVectorData uses to drop the row.
        String deviceName = ""; //$NON-NLS-1$
        Object [] twoArgs = new Object[2];
        Object [] oneArg = new Object[1];
        TrayInfo trayInfo;
        DriveInfo driveInfo;
        switch (m_RLSRowData[index].getType()) {
        case RLSRowData.RLS_DRIVE:
            DriveRef driveRef = new DriveRef();
            driveRef.setRefToken(m_RLSRowData[index].getDevice().getDrive().getRefToken());
            if (Trace.isTracing(62)) {
                Trace.println(62, "driveRef is " + Trace.bytesToString(driveRef.getRefToken())); //$NON-NLS-1$
            }
            driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef);
            // Stored even when null, for getConnectionPort to read next.
            m_CurrentDriveInfo = driveInfo;
            if (driveInfo != null) {
                trayInfo = m_StorageArrayInfo.getTrayInfoFor( driveInfo.getPhysicalLocation().getTrayRef() );
            }
            else {
                trayInfo = null;
                if (Trace.isTracing(62)) {
                    Trace.println(62, "driveInfo is null"); //$NON-NLS-1$
                }
            }
            if (trayInfo == null) {
                if (Trace.isTracing(62)) {
                    Trace.println(62, "trayInfo is null"); //$NON-NLS-1$
                }
            }
            // A drive name needs both the tray id and the drive slot name; if either lookup fails,
            // the name stays empty.
            if ((trayInfo != null) && (driveInfo != null)) {
                twoArgs[0] = Integer.toString(trayInfo.getTrayId());
                twoArgs[1] = driveInfo.getDriveSlotName();

                if (Trace.isTracing(62)) {
                    Trace.println(62,
                        " -- Location is " + twoArgs[0] + " " + twoArgs[1]); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
                deviceName = MessageFormat.format(Resource.getString("DRIVE"), twoArgs); //$NON-NLS-1$
            }
            break;

        case RLSRowData.RLS_ESM:
            ComponentRef componentRef = new ComponentRef();
            componentRef.setRefToken(m_RLSRowData[index].getDevice().getEsm().getRefToken());
            if (Trace.isTracing(62)) {
                Trace.println(62, "componentRef is " + Trace.bytesToString(componentRef.getRefToken())); //$NON-NLS-1$
            }
            // Stored for getConnectionPort, which prints placeholder text when it is null.
            EsmInfo esmInfo = m_StorageArrayInfo.getEsmInfoFor(componentRef);
            m_CurrentEsmInfo = esmInfo;
            if (esmInfo != null) {
                trayInfo = m_StorageArrayInfo.getTrayInfoFor(
                    esmInfo.getPhysicalLocation().getTrayRef());
                twoArgs[0] = Integer.toString(trayInfo.getTrayId()); //$NON-NLS-1$

                // use getESMLocation method to determine where the ESM is located
                twoArgs[1] = getESMLocation(trayInfo, esmInfo);
                // The ESM name combines the tray id with the text from getESMLocation.
                deviceName = MessageFormat.format(Resource.getString("DRIVE_TRAY"), twoArgs);//$NON-NLS-1$
            }
            else {
                if (Trace.isTracing(62)) {
                    Trace.println(62, "esmInfo is null"); //$NON-NLS-1$
                }           
            }
            break;

        case RLSRowData.RLS_CONTROLLER:
            ControllerRef controllerRef = new ControllerRef();
            controllerRef.setRefToken(m_RLSRowData[index].getDevice().getController().getRefToken());
            if (Trace.isTracing(62)) {
                Trace.println(62, "controllerRef is " + Trace.bytesToString(controllerRef.getRefToken())); //$NON-NLS-1$
            }
            ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);
            // Stored in the same way as the drive and ESM info for this row.
            m_CurrentControllerInfo = controllerInfo;
            if (controllerInfo != null) {
                oneArg[0] = controllerInfo.getControllerSlotName();
                deviceName = MessageFormat.format(Resource.getString("CONTROLLER_IN_SLOT"), oneArg); //$NON-NLS-1$
            }
            else {
                if (Trace.isTracing(62)) {
                    Trace.println(62, "controllerInfo is null"); //$NON-NLS-1$
                }           
            }
            break;

        default:
            break;
        }
        return deviceName;
    }
    
    /**
     * Gives the ESM's physical location string only for a tray of type value 6 with the ESM in
     * slot 1 or 2. Any other tray type or slot gives the unknown-location text.
     */
    public String getESMLocation(TrayInfo tray, EsmInfo esm) {
        String location = Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN"); //$NON-NLS-1$
        //Check first to see if this tray supports multiple ESMs
        if ( (tray.getType().getValue() == 6)
           &&( (esm.getLocationInfo().getSlot() == LOCATION_LEFT)
              ||(esm.getLocationInfo().getSlot() == LOCATION_RIGHT))) {
            location = esm.getPhysicalLocationString();
        }   
        return location;
    }    
    
    /*
     * This method returns a connection description to the specified RLS device.
     */
    private String getConnectionPort(int index) 
    {
        ChannelPortInfo channelPortInfo;
        ChannelPortInfo[] channelPortInfos;
        // Info that resolveDeviceName stored for this same row; calling this method first would
        // read the previous row's value.
        EsmInfo esmInfo = m_CurrentEsmInfo;
        boolean isControllerTray = false;
        ControllerInfo controllerInfo;
        Object [] oneArg = new Object[1];
        Object [] twoArgs = new Object[2];
        String internal = Resource.getString("INTERNAL"); //$NON-NLS-1$
        String external = Resource.getString("EXTERNAL"); //$NON-NLS-1$
        ChannelPortParent channelPortParent;

        switch (m_RLSRowData[index].getType()) {
        case RLSRowData.RLS_DRIVE:
            // Reset so that a drive with no matching port, or of another drive type, returns an
            // empty string.
            m_ControllerPort = ""; //$NON-NLS-1$
            // Only drives whose drive type value is 2 get a port description.
            if (m_CurrentDriveInfo.getInterfaceType().getDriveType().getValue() == 2) {
                if (m_CurrentDriveInfo.getLocationInfo().getTrayInfo().getNumControllerSlots() > 0) {
                    isControllerTray = true;
                }

                // Ports come from the current header's channel, not from the drive row itself.
                channelPortInfos = m_StorageArrayInfo.getChannelPortInfosForDriveChannel(m_CurrentChannel);
                // Loop through all channelportinfos for the connection.
                for (int cpiIndex = 0; cpiIndex < channelPortInfos.length; cpiIndex++) { 
                    if (channelPortInfos[cpiIndex] == null) continue;
                    channelPortParent = channelPortInfos[cpiIndex].getPortParent();
                    // The first port whose parent is a controller (type value 3) or a minihub
                    // (type value 2) decides the text, and the search ends there.
                    if ((channelPortParent != null) && (channelPortParent.getType().getValue() == 3)) {
                        controllerInfo = 
                            m_StorageArrayInfo.getControllerInfoFor(channelPortParent.getControllerRef());
                        twoArgs[0] = controllerInfo.getControllerSlotName();
                        // A drive in a tray with controller slots is labelled internal. Otherwise
                        // tray type 8 gives the external label, and any other type gives the
                        // port's own name.
                        if (isControllerTray) {
                            twoArgs[1] = internal;
                        }
                        else {
                            if (m_ControllerTrayType == 8) {
                                twoArgs[1] = external;
                            }
                            else {
                                twoArgs[1] = channelPortInfos[cpiIndex].getPortName();
                            }
                        }
                        m_ControllerPort = MessageFormat.format(Resource.getString("CONTROLLER_PORT"), twoArgs); //$NON-NLS-1$
                        break;
                    } 
                    else if ((channelPortParent != null) && (channelPortParent.getType().getValue() == 2)){
                        oneArg[0] = m_StorageArrayInfo.getMinihubInfoFor(channelPortParent.getMinihubRef())
                            .getPhysicalLocationString();
                        m_ControllerPort = MessageFormat.format(Resource.getString("MINIHUB_CONNECTION"), oneArg); //$NON-NLS-1$
                        break;
                    }
                }
            }
            break;
        // end RLSRowData.RLS_DRIVE
        
        
        case RLSRowData.RLS_ESM:
            // Each failed step on the ESM path stores a fixed diagnostic text instead of a port
            // description.
            if (esmInfo != null) {
                channelPortInfo = esmInfo.getEsmChannelPort();
                if (channelPortInfo != null) {
                    channelPortParent = channelPortInfo.getPortParent();
                    if ((channelPortParent != null) && (channelPortParent.getType().getValue() == 3)) {
                        controllerInfo = 
                            m_StorageArrayInfo.getControllerInfoFor(channelPortParent.getControllerRef());
                        twoArgs[0] = controllerInfo.getControllerSlotName();
                        if (m_ControllerTrayType == 8) {
                            twoArgs[1] = external;
                        }
                        else {
                            twoArgs[1] = channelPortInfo.getPortName();
                        }
                        m_ControllerPort = MessageFormat.format(Resource.getString("CONTROLLER_PORT"), twoArgs); //$NON-NLS-1$
                    }
                    else if ((channelPortParent != null) && (channelPortParent.getType().getValue() == 2)){
                        oneArg[0] = m_StorageArrayInfo.getMinihubInfoFor(channelPortParent.getMinihubRef())
                            .getPhysicalLocationString();
                        m_ControllerPort = MessageFormat.format(Resource.getString("MINIHUB_CONNECTION"), oneArg); //$NON-NLS-1$
                    }
                    else {
                        if (Trace.isTracing(62)) {
                            Trace.println(62, "channelPortParent is null"); //$NON-NLS-1$
                        }           
                        m_ControllerPort = "null parent info"; //$NON-NLS-1$
                    }
                }
                else {
                    if (Trace.isTracing(62)) {
                        Trace.println(62, "channelPortInfo is null"); //$NON-NLS-1$
                    }           
                    m_ControllerPort = "null port info"; //$NON-NLS-1$
                }
            }
            else {
                if (Trace.isTracing(62)) {
                    Trace.println(62, "esmInfo is null"); //$NON-NLS-1$
                }           
                m_ControllerPort = "null esm info"; //$NON-NLS-1$
            }
            break;
        // end RLSRowData.RLS_ESM

        case RLSRowData.RLS_CONTROLLER:
            // Controllers are always labelled internal.
            m_ControllerPort = internal;
            break;
        // end RLSRowData.RLS_CONTROLLER
        
        default:
            // The field is not reset on this path, so the call returns the text from the previous
            // call.
            if (Trace.isTracing(62)) {
                Trace.println(62, "Hit default case in RLS processing, not an esm, controller or drive."); //$NON-NLS-1$
            }           
            break;
        // end default
        }
        
        return m_ControllerPort;
    }
    
    /*
     * This method returns the switch/loop information in AL_PA format for the specified RLS device.
     */
    private String getAlpaId(int index) 
    {
        String description;
        int loopMapIndex;

        loopMapIndex = m_RLSRowData[index].getLoopMapIndex();
        // The loop map index of the row is turned into AL_PA text by FibreChannelUtils.
        description = FibreChannelUtils.formatLoopID(loopMapIndex);
        return description;
    }
    
    /*
     * This method returns the baseline time for the specified RLS device.
     */
    private String getBaseLineTime(int index) {
        // The long cast makes the product long. A baseline of 1000 seconds becomes 1,000,000 ms.
        long timeMillis = m_RLSRowData[index].getBaselineTime() * (long) MILLISECONDS;
        return m_DateFormat.format(new Date(timeMillis));
    }

    /*
     * This method returns the sampling interval for the specified RLS device.
     */
    private String getSamplingInterval(int index) 
    {
        long baseLine = m_RLSRowData[index].getBaselineTime();
        long overAll = m_RLSResults.getOverallRLSTime();
        // Absolute difference in the same units as the baseline. An overall time of 5000 with a
        // baseline of 3200 gives 1800, which is passed on for formatting.
        long timeDiff = Math.abs(overAll - baseLine);
        return SamUtilities.timeDurationToString(timeDiff);
    }

    /**
     * This method sorts the RLS rows with RLSCompare.
     */
    private void sort() {
        try {
            // Whatever order the array holds afterwards, fillVectorData still runs on it.
            Arrays.sort(m_RLSRowData, new RLSCompare());
        } catch (ClassCastException ignore) {
            // a failed sort leaves the rows as they are
        }
    }
    
}
