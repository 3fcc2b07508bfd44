/*
 * Builds one display row of error counts for a single controller, drive or ESM from an RLSData
 * record, or wraps a ready-made row such as a channel subtitle. The main constructor first
 * resolves the device type, location and tray from the record's device reference through the
 * shared StorageArrayInfo. It then fills an eleven-cell string array: device name, connector, loop
 * ID, baseline time, sampling interval and six counts. Connector text comes from walking the
 * device's channel ports up to their controller or minihub parent. Channel and loop map index
 * serve as sort keys, and a channel subtitle lets the report group rows by channel.
 */
package zaltevo.v1015api00.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ChannelPortInfo;
import zaltevo.v1015api00.sam.jal.ChannelPortParentInfo;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.EsmInfo;
import zaltevo.v1015api00.sam.jal.LocationInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.sam.util.FibreChannelUtils;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.symbol.ComponentRef;
import zaltevo.v1015api00.symbol.ControllerRef;
import zaltevo.v1015api00.symbol.DriveRef;
import zaltevo.v1015api00.symbol.RLSCount;
import zaltevo.v1015api00.symbol.RLSData;

import java.text.MessageFormat;
import java.util.Date;

public class RLSOneRowData extends ErrorCountsContent {
    /**
     * Number of count cells; they occupy row indexes ATTRIBUTES through ATTRIBUTES + NUMBER_COUNTS
     * - 1, that is 5 to 10.
     */
    public static final int NUMBER_COUNTS = 6;
    /**
     * Cells 0 to 4 hold device name, connector, loop ID, baseline time and sampling interval, in
     * that order.
     */
    public static final int ATTRIBUTES = 5;   // this is the offset into the real attributes
    private RLSData m_RLSData;
    private String[] m_RowData;
    private TrayInfo m_TrayInfo = null;
    private LocationInfo m_LocationInfo = null;
    /**
     * Overall sampling time in seconds, the same unit as the record's baseline time; the sampling
     * interval is measured against it.
     */
    private long m_OverAllTime;
    /**
     * Defaults to 5 until the main constructor overwrites it; only the value 8 changes output, in
     * getChannelParentPortName.
     */
    private int m_ControllerTrayType = 5;



    /**
     * Builds a full row from one record; arrayInfo supplies every drive, ESM, controller and
     * channel port lookup made for it.
     */
    RLSOneRowData( RLSData rlsData,
                         StorageArrayInfo arrayInfo,
                         long overallTime, int trayType)
    {
        super(arrayInfo);
        m_RLSData = rlsData;
        m_ControllerTrayType = trayType;   // decides whether a controller port shows as external
        m_OverAllTime = overallTime;
        // Must run before setRowData, because row building reads the device type, location and
        // tray set here.
        setDeviceTrayInfo();
        setRowData();
    }

    /**
     * Copies the given cells so later changes to the caller's array do not alter this row; no RLS
     * record is kept for such a row.
     */
    RLSOneRowData( String[] data,
                         int deviceType)
    {
        m_RLSData = null;
        m_DeviceType = deviceType;
        m_RowData = new String [data.length];
        System.arraycopy(data, 0, m_RowData, 0, data.length);
    }

    public String[] getRowData() {
        return m_RowData;
    }

    public int getType() {
        return m_DeviceType;
    }

    public LocationInfo getLocationInfo() {
        return m_LocationInfo;
    }

    public int getChannel() {
        return m_RLSData.getChannel();
    }


    /**
     * Rows order first by drive channel, then by loop map index within a channel.
     */
    public int getPrimarySortKey() {
        return getChannel();
    }

    public int getSecondarySortKey() {
        return m_RLSData.getLoopMapIndex();
    }

    /**
     * Fills the DRIVE_CHANNEL pattern with the channel number as text, e.g. channel 3 puts "3" in
     * place of the pattern's argument.
     */
    public String getPrimarySubtitle() {
        String temp = "";
        Object[] args = new Object[1];
        args[0] = Integer.toString(getChannel());
        temp = temp+ MessageFormat.format(Resource.getString("DRIVE_CHANNEL"),
                args);
        return temp;
    }

    /**
     * When both location and tray were found the name comes from resolveDeviceName. Otherwise a
     * valid drive or ESM record gets a fixed unknown name, any other valid record gets a row of
     * empty strings, and an invalid record leaves every cell null. Both early returns skip the
     * remaining cells.
     */
    private void setRowData() {
        int[] rowCounts = new int[NUMBER_COUNTS];
        RLSCount counts = m_RLSData.getRlsCount();
        m_RowData = new String[ATTRIBUTES + NUMBER_COUNTS]; // 5 other item + counts

        // Get the device name
        if ((m_LocationInfo != null) && (m_TrayInfo != null)) {
            if ((m_LocationInfo != null) && (m_TrayInfo != null)) {
                m_RowData[0] = resolveDeviceName(); //device
            }
        } else {
            boolean valid = m_RLSData.getValid();
            // If we couldn't find a name from the object references, and the data
            // position was valid, then set a fixed name based on the device type.
            if (valid) {
                switch (m_DeviceType) {
                    case 2:
                        m_RowData[0] = Resource.getString("UNKNOWN_DRIVE");
                        break;
                    case 3:
                        m_RowData[0] = Resource.getString("UNKNOWN_ESM");
                        break;

                    // A valid record of any other type with no location: blank all eleven cells so
                    // the row shows empty, then stop.
                    default:
                        int i = 0;
                        for (; i < ATTRIBUTES + NUMBER_COUNTS; i++) {
                            m_RowData[i] = "";
                        }
                        if (Trace.isTracing(88)) {
                            Trace.println(88, "RLS device is unknown, no location or tray, ALPA idx " +
                            m_RLSData.getLoopMapIndex());
                        }
                        return;
                }
            // Otherwise, the RLS data (i.e. values in each of the fields) is not
            // valid, so there is no need to display it.
            } else {
                Trace.println(88, "RLS device is unknown, no location or tray, data is not valid ");
                return;
            }

        }

        // These four cells are filled for every record that gets this far, whether its counts are
        // valid or not.
        m_RowData[1] = getConnectorLocation(); // controller/port or minihub
        m_RowData[2] = FibreChannelUtils.formatLoopID(m_RLSData.getLoopMapIndex()); // loopmap index
        m_RowData[3] = getBaseLineTime(); // base line time
        m_RowData[4] = getSamplingInterval(); // sampling interval

        // If the data we were able to collect is valid, so shall the data displayed
        // be, else just put in "N/A" into the cells.
        if (m_RLSData.getValid()) {
            rowCounts[0] = counts.getInvalidXmitWord();
            rowCounts[1] = counts.getLinkFailureCount();
            rowCounts[2] = counts.getLossOfSyncCount();
            rowCounts[3] = counts.getLossOfSignalCount();
            rowCounts[4] = counts.getPrimSeqProtocolErr();
            rowCounts[5] = counts.getInvalidCRCCount();


            // A negative count shows as N/A and the rest as decimal text; e.g. counts 4, 0, -1, 2,
            // 0, 7 become "4", "0", N/A, "2", "0", "7" in cells 5 to 10.
            for (int i = 0; i < rowCounts.length; i++) {
                if (rowCounts[i] < 0) {
                    m_RowData[ATTRIBUTES+i] = Resource.getString("NOT_APPLICABLE");
                } else {
                    m_RowData[ATTRIBUTES+i] = Integer.toString(rowCounts[i]);
                }
            }
        } else {
            if (Trace.isTracing(88)) {
                Trace.println(88, "RLS data is not valid, ALPA idx " + m_RLSData.getLoopMapIndex());
            }
            for (int i=ATTRIBUTES; i < NUMBER_COUNTS + ATTRIBUTES; i++) {
                m_RowData[i] = Resource.getString("NOT_APPLICABLE");
            }
        }
    }

    // Resolves the controller port or minihub the device is connected through.
    private String getConnectorLocation() {

        // Starts as N/A and keeps that value for any device type other than controller, drive or
        // ESM; a controller is always reported as internal.
        String connectorString = Resource.getString("NOT_APPLICABLE");
        String internal = Resource.getString("INTERNAL");
        ChannelPortInfo[] channelPortInfo;
        ChannelPortInfo channelPortInfo1;
        boolean resolveControllerSlotName = false;

        switch (m_DeviceType) {
            case 0: // controller
                connectorString = internal;
                break;

            case 2: // drive
                // A drive not found in the object graph stays N/A.
                DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor(m_RLSData.getDevice().getDrive());
                if (driveInfo == null) {
                    Trace.println(79, "driveInfo is null");
                    connectorString = Resource.getString("NOT_APPLICABLE");
                    break;
                }
                // Only drives whose interface drive-type value is 2 are traced to a connector; any
                // other drive keeps N/A.
                if (driveInfo.getInterfaceType().getDriveType().getValue() ==
                        2) {
                    // When the drive's tray also has controller slots, the controller port is
                    // labelled INTERNAL instead of by its port name.
                    int trayType = driveInfo.getLocationInfo().getTrayInfo().getNumControllerSlots();
                    if (trayType > 0) {// drive tray also holds controllers
                        resolveControllerSlotName = true;
                    }
                    int driveChannel = m_RLSData.getChannel();
                    channelPortInfo = m_StorageArrayInfo.getChannelPortInfosForDriveChannel(driveChannel);
                    // Takes the first channel port whose parent resolves to something other than
                    // N/A, passing over null ports and unresolved parents; if none resolves, N/A
                    // is returned.
                    for (int i = 0; i < channelPortInfo.length; i++) {
                        channelPortInfo1 = channelPortInfo[i];
                        if (channelPortInfo1 == null) {
                            continue;
                        } else {// one drive channel can have paths attached to multiple controllers/minihubs
                            connectorString = getChannelParentPortName(channelPortInfo1 ,
                                                            resolveControllerSlotName);
                            if (!connectorString.equals(Resource.getString("NOT_APPLICABLE"))) {
                                break;
                            } // Connection location found
                        }   // Device had channel paths to controllers/minihubs
                    }   // for all the channel path attached to the same channel
                }
                break;


            case 3:// ESM gets its channel port info
                EsmInfo esmInfo = m_StorageArrayInfo.getEsmInfoFor(m_RLSData.getDevice().getEsm());
                if (esmInfo != null) {
                    // An ESM is traced through its single channel port and never forces the
                    // INTERNAL label.
                    channelPortInfo1 = esmInfo.getEsmChannelPort();
                    connectorString =
                            getChannelParentPortName(channelPortInfo1, false);
                } else {
                    Trace.println(79, "esmInfo is null or no such ref in the object graph");
                    connectorString = Resource.getString("NOT_APPLICABLE");
                }

                break;
        }

        return connectorString;
    }

    /**
     * A controller parent gives CONTROLLER_PORT with the slot name and a second argument picked in
     * this order: INTERNAL when getScan is set, EXTERNAL when the controller tray type is 8, else
     * the port's own name. A minihub parent gives MINIHUB_CONNECTION with its physical location; a
     * null port or any other parent gives N/A.
     */
    private String getChannelParentPortName(ChannelPortInfo channelPortInfo1, boolean getScan) {
        String temp = Resource.getString("NOT_APPLICABLE");
        Object[] tempArgs = new Object[1];
        Object[] tempArgs1 = new Object[2];
        String internal = Resource.getString("INTERNAL");
        String external = Resource.getString("EXTERNAL");

        if (channelPortInfo1 == null) {
            Trace.println(79, "channelPortInfo is null");
            return Resource.getString("NOT_APPLICABLE");
        } else {// channel info is found

            ChannelPortParentInfo channelParentInfo =
                    channelPortInfo1.getChannelPortParentInfo();
            if (channelParentInfo != null && channelParentInfo.isController()) {
                tempArgs1[0] = channelParentInfo.getControllerInfo().getControllerSlotName();
                if (getScan) {
                    tempArgs1[1] = internal;
                } else if (m_ControllerTrayType == 8) {
                    tempArgs1[1] = external;
                } else {
                    tempArgs1[1] = channelPortInfo1.getPortName();
                }
                temp = MessageFormat.format(Resource.getString("CONTROLLER_PORT"), tempArgs1);
            } else if (channelParentInfo != null && channelParentInfo.isMinihub()) {
                tempArgs[0] = channelParentInfo.getMinihubInfo().getPhysicalLocationString();
                temp = MessageFormat.format(Resource.getString("MINIHUB_CONNECTION"), tempArgs);
            } else {
                Trace.println(79, "channelParentInfo is null");
                temp = Resource.getString("NOT_APPLICABLE");
            }
        }
        return temp;
    }

    /**
     * Maps the record's reference type to m_DeviceType (1 to 0 for a controller, 2 to 2 for a
     * drive, 3 to 3 for an ESM) and looks up the device's location, then its tray. Any other type
     * leaves m_DeviceType as it was. Location and tray are reset to null first, so a lookup that
     * fails leaves them null and setRowData falls back to a fixed name.
     */
    private void setDeviceTrayInfo() {
        int refId = m_RLSData.getDevice().getType().getValue();
        Object myRef = null;
        ControllerRef myController = new ControllerRef();

        ControllerRef mainCtlr = m_RLSData.getDevice().getController();
        DriveRef myDrive = m_RLSData.getDevice().getDrive();
        ComponentRef myEsm = m_RLSData.getDevice().getEsm();

        try {
            m_LocationInfo = null;
            m_TrayInfo = null;

            switch (refId) {

                case 1:
                // device is controller
                    m_DeviceType = 0;

                    // The controller lookup uses a new ControllerRef that carries the same token
                    // as the record's controller reference.
                    myController.setRefToken(mainCtlr.getRefToken());
                    myRef = myController;
                    if (myRef == null) {
                        Trace.println(79, "RLSOneRowData: RLS controllerRef is null");
                    } else {
                        m_LocationInfo = m_StorageArrayInfo.getControllerInfoFor(myController).getLocationInfo();
                    }
                    break;

                case 2:
                // device is drive
                    m_DeviceType = 2;
                    if (myDrive == null) {
                        Trace.println(79, "RLSOneRowData: RLS DriveRef is null");
                    } else {
                        DriveInfo drive = m_StorageArrayInfo.getDriveInfoFor(myDrive);
                        m_LocationInfo = drive.getLocationInfo();
                    }
                    break;

                case 3:
                // device is ESM
                    m_DeviceType = 3;

                    if (myEsm == null) {
                        Trace.println(79, "RLSOneRowData: RLS ESM componentRef is null");
                    } else {
                        EsmInfo esm = m_StorageArrayInfo.getEsmInfoFor(myEsm);
                        m_LocationInfo = esm.getLocationInfo();
                    }
                    break;

                default:
                    Trace.println(88, "RLSOneRowData: Cannot resolve the tray ref, do not know the device type");
                    break;
            }
            if (m_LocationInfo != null) {
                m_TrayInfo = m_LocationInfo.getTrayInfo();
            }
        } catch (NullPointerException e) {
            Trace.println(79, " RLS: NullPointerException caught " + e +
                " Most Likely the RLS device reference is wrong " +
                "in relation to the object graph");
            Trace.printStackTrace(79, e);
            if (myEsm != null) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "From RLS ESM record, ref for esm " + Trace.bytesToString(myEsm.getRefToken()));
                    EsmInfo[] rt = m_StorageArrayInfo.getEsmInfos();
                    for (int i=0; i<rt.length;i++) {
                        Trace.println(79, "ESM ref for esm# " + i + " ref " + Trace.bytesToString(rt[i].getReference().getRawRef()));
                    }
                }
            }
        }
    }


    private String getBaseLineTime() {
        // The baseline is in seconds, and multiplying by 1000L gives the milliseconds Date
        // expects; e.g. 1000 seconds becomes 1,000,000 ms.
        long longTime = m_RLSData.getBaselineTime() * 1000L;
        Date date = new Date(longTime);
        return m_DateFormat.format(date);
    }

    private String getSamplingInterval() {
        // The interval is the absolute difference in seconds, e.g. overall 5000 and baseline 3200
        // give 1800, so the order of the two times does not matter.
        long rlsTime = m_RLSData.getBaselineTime();
        return SamUtilities.timeDurationToString(Math.abs(m_OverAllTime - rlsTime));
    }
}
