/*
 * Builds one diagnostic table row for a SOC port. The constructor first works out which kind of
 * device is connected to the port, then looks up that device's location and tray through the
 * storage array info. It then fills a fixed 14-column string array from the port's mode and
 * diagnostic counters. The device type, location and tray are shared state that the row builder,
 * the subtitle and both sort keys read afterwards, so they must be resolved first. When either
 * location or tray is unresolved, the row becomes an invalid-name placeholder with blank columns,
 * and the primary sort key is -1.
 */
package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DrawerInfo;
import zaltevo.v1084api04.sam.jal.LocationInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.symbol.ComponentRef;
import zaltevo.v1084api04.symbol.ControllerRef;
import zaltevo.v1084api04.symbol.DriveRef;
import zaltevo.v1084api04.symbol.Location;
import zaltevo.v1084api04.symbol.SocPortData;
import zaltevo.v1084api04.symbol.SocPortDiagnosticData;

import java.text.MessageFormat;

/**
 * This class extends ErrorCountsContent for SOC port data.
 * SOC port row data requires identifying the soc port and where the port is mapped
 * to in the array (e.g., is the port utilized to access the tray containing the failed
 * controller and drive).
 */
public class SOCPortRowData extends ErrorCountsContent {
    /** Number of headings and corresponding columns for each row */
    public static final int NUMBER_COLUMNS = 14;
    /** Constant required to sort soc port data correctly */
    public static final int MAX_CONSTANT   = 1000;
    /** Soc port data */
    private SocPortData m_SocPortData;
    /** Soc parent identifier */
    private int m_SocParentId;
    /** Type of device that uses the port */
    private int m_DeviceType      = -1;
    /* Row data for the table */
    private String[] m_RowData;

    /**
     * Tray of the connected device; it stays null when resolution fails, which makes the row
     * invalid and the primary sort key -1.
     */
    private TrayInfo     m_TrayInfo     = null;
    /**
     * Location of the connected device, set by the device-type switch; when it is null the row is
     * the invalid placeholder and the secondary sort key starts from -1 instead of a slot.
     */
    private LocationInfo m_LocationInfo = null;

    /**
     * SOCPortRowData constructor
     *
     * @param socPortData soc port diagnostic and topology data
     * @param socParentId soc parent that the socPortData corresponds to
     * @param storageArrayInfo storage array information object
     */
    public SOCPortRowData(SocPortData socPortData, int socParentId, StorageArrayInfo storageArrayInfo) {
        super(storageArrayInfo);
        m_SocPortData = socPortData;
        m_SocParentId = socParentId;
        // Order matters: setRowData reads the device type, location and tray that
        // setDeviceTrayInfo resolves, so swapping these calls would always produce the
        // invalid-name row.
        setDeviceTrayInfo();
        setRowData();
    } // SOCPortRowData

    /**
     * Resolve the device type, location and tray of the device connected to this port
     */
    private void setDeviceTrayInfo() {
        // Every connected-device reference is read up front, outside the try block, so a null
        // device or connected-device data here throws out of the constructor instead of being
        // caught below; only the reference matching the type value is used.
        int socConnectedDeviceDataType = m_SocPortData.getDevice().getSocConnectedDeviceData().getType().getValue();
        ControllerInfo controllerInfo = null;
        // A fresh reference receives the chosen controller's token, so both controller cases share
        // one lookup below.
        ControllerRef controllerRef = new ControllerRef();
        ControllerRef localControllerRef = m_SocPortData.getDevice().getSocConnectedDeviceData().getLocalController();
        ControllerRef alternateControllerRef = m_SocPortData.getDevice().getSocConnectedDeviceData().getAlternateController();
        DriveRef driveRef = m_SocPortData.getDevice().getSocConnectedDeviceData().getDrive();
        ComponentRef esmRef = m_SocPortData.getDevice().getSocConnectedDeviceData().getEsm();
        ComponentRef sfpRef = m_SocPortData.getDevice().getSocConnectedDeviceData().getSfp();
        ComponentRef drawerRef = m_SocPortData.getDevice().getSocConnectedDeviceData().getDrawer();
        Location physicalLocation = m_SocPortData.getDevice().getSocConnectedDeviceData().getPhysicalLocation();
        try {
            // Both results are cleared first so that a failed lookup leaves them null, which
            // setRowData treats as an unresolved device.
            m_LocationInfo = null;
            m_TrayInfo     = null;
            switch (socConnectedDeviceDataType) {
                //   Local controller
                case (0):
                    // Falls through into the alternate-controller case on purpose; setting the
                    // type to 0 here makes the -1 check there skip, so the local token is kept and
                    // the shared controller lookup runs.
                    m_DeviceType = 0;
                    controllerRef.setRefToken(localControllerRef.getRefToken());
                    // no break, continue onto the alternate controller information generation

                //  Alternate controller
                case (1):
                    // The type is still -1 only when this case is entered directly, because only
                    // the local-controller case sets it before falling through.
                    if (m_DeviceType == -1) {
                        m_DeviceType = 1;
                        controllerRef.setRefToken(alternateControllerRef.getRefToken());
                    }
                    // A missing controller entry is only traced; the location stays null and the
                    // row becomes invalid.
                    controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);
                    if (controllerInfo != null) {
                        m_LocationInfo = controllerInfo.getLocationInfo();
                    } else {
                        Trace.println(79, "Soc Port controllerInfo is null");
                    }
                break;
    
                //  Drive
                case (2):
                    m_DeviceType = 2;
                    if (driveRef == null) {
                        Trace.println(79, "Soc Port DriveRef is null");
                    } else {
                        // The drive, ESM, SFP and drawer cases share one pattern. Each records the
                        // type, then traces and leaves the location null when the reference is
                        // absent, or otherwise takes the location from the looked-up component
                        // info. A null info object throws a NullPointerException that the catch
                        // below absorbs.
                        m_LocationInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef).getLocationInfo();
                    }
                break;

                //   ESM
                case (3):
                    m_DeviceType = 3;
                    if (esmRef == null) {
                        Trace.println(79, "Soc Port ESM componentRef is null");
                    } else {
                        m_LocationInfo = m_StorageArrayInfo.getEsmInfoFor(esmRef).getLocationInfo();
                    }
                break;

                //   SFP
                case (4):
                    m_DeviceType = 4;
                    if (sfpRef == null) {
                        Trace.println(79, "Soc Port SFP componentRef is null");
                    } else {
                        m_LocationInfo = m_StorageArrayInfo.getSfpInfoFor(sfpRef).getLocationInfo();
                    }
                break;
                
                //   UNKNOWN
                case (5):
                    m_DeviceType = 5;
                    if (physicalLocation == null) {
                        Trace.println(88, "Unknown Device Location is null");
                    } else {
                        // An unknown device has no component info, so a location is built from the
                        // raw physical location, and its tray reference is replaced by the one
                        // from the looked-up tray info.
                        m_LocationInfo = new LocationInfo(physicalLocation);
                        m_TrayInfo = m_StorageArrayInfo.getTrayInfoFor(physicalLocation.getTrayRef());
                        m_LocationInfo.setTrayRef(m_TrayInfo.getTrayRef());
                    }
                break;
                
                //   Drawer
                case (6):
                    m_DeviceType = 6;
                    if (drawerRef == null) {
                        Trace.println(79, "Soc Port Drawer componentRef is null");
                    } else {
                        // getObjectInfoFor is given the expected class, and its result is cast to
                        // DrawerInfo.
                        DrawerInfo drawerInfo = (DrawerInfo) m_StorageArrayInfo.getObjectInfoFor(drawerRef, DrawerInfo.class);
                        m_LocationInfo = drawerInfo.getLocationInfo();
                    }
                break;

                default:
                    // Unrecognised type values leave the device type at -1 and the location null,
                    // so the row is invalid and the secondary sort key gets no device offset.
                    Trace.println(88, "Cannot resolve the tray ref, do not know the device type");
                break;

            }
            // Whenever a location was resolved, the tray is taken from it here, replacing any tray
            // found in the unknown-device case; with no location the tray stays null.
            if (m_LocationInfo != null) {
                m_TrayInfo = m_LocationInfo.getTrayInfo();
            }                    
        } catch (NullPointerException e) {
            // A NullPointerException from any lookup in the switch is traced with its stack and
            // swallowed; the fields keep whatever was assigned before the failure.
            Trace.println(79, "NullPointerException caught " +  e);
            Trace.printStackTrace(79, e);
        } 
    } // setDeviceTrayInfo

    /**
     * Get actual values for this row
     *
     * @return row corresponding to heading array
     */
    public String[] getRowData() {
        return m_RowData;
    } // getRowData

    /**
     * Get the primary subtitle for a report section
     *
     * @return primary subtitle
     */
    public String getPrimarySubtitle() {
        // Naming the tray type needs both a location and its tray; otherwise only the channel
        // number is formatted into the subtitle.
        String primarySubtitle = "";
        if ((m_LocationInfo != null) && (m_LocationInfo.getTrayInfo() != null)) {
            primarySubtitle = MessageFormat.format(Resource.getString("SOC_CHANNEL_SUBTITLE"), 
                                                   new Object[] {Integer.valueOf(getChannel()),
                                                                 m_LocationInfo.getTrayInfo().getTypeString()});
        } else {
            primarySubtitle = MessageFormat.format(Resource.getString("DRIVE_CHANNEL"), 
                                                   new Object[] {Integer.valueOf(getChannel())});
        }                                                          
        return primarySubtitle;
    } // getPrimarySubtitle

    /**
     * Get the type of device that uses the port
     *
     * @return device type
     */
    public int getType() {
        return m_DeviceType;
    } // getType

    /**
     * Return the LocationInfo object for this object
     *
     * @return LocationInfo object for this content
     */
    public LocationInfo getLocationInfo() {
        return m_LocationInfo;
    } // getLocationInfo

    /**
     * Get primary sort key
     *
     * @return primarySortKey
     */
    public int getPrimarySortKey() {
        // secKey groups trays: 1 for controller-only, 2 for trays with both controller and drive
        // slots, 3 for drive-only, and 0 when the tray has neither.
        int secKey = 0;
        if (m_TrayInfo != null) {
            if ((m_TrayInfo.getNumControllerSlots() > 0) && (m_TrayInfo.getNumDriveSlots() == 0)) {
                secKey = 1;
            } else if ((m_TrayInfo.getNumControllerSlots() > 0) && (m_TrayInfo.getNumDriveSlots() > 0)) {
                secKey = 2;
            } else if (m_TrayInfo.getNumDriveSlots() > 0) {
                secKey = 3;
            }
            // Each channel gets a band of 1000 and each tray group a sub-band of 100, so rows
            // order by channel, then group, then tray ID while tray IDs stay below 100. For
            // example, channel 2 with a tray that has both slot kinds and tray ID 85 gives 3*1000
            // + 200 + 85 = 3285.
            return (getChannel() + 1) * MAX_CONSTANT + (secKey * MAX_CONSTANT / 10) + m_TrayInfo.getTrayId();
        } else {
            // Rows without a tray get -1, which is below every key computed above whenever the
            // channel is zero or more.
            return -1;
        }
    } // getPrimarySortKey

    /**
     * Get the channel data for this object
     *
     * @return channelId
     */
    public int getChannel() {
        // The channel is read from the port's device data on each call rather than cached, so the
        // subtitle and sort key always use the current port data.
        return m_SocPortData.getDevice().getChannel();
    } // getChannel

    /**
     * Get secondary sort key
     *
     * @return secondarySortKey
     */
    public int getSecondarySortKey() {
        // Starts from -1 so that a row without a location still sorts, with only the device-type
        // offset added.
        int secKey = -1;
        if (m_LocationInfo != null) {
            secKey = m_LocationInfo.getSlot();
        }
        // Offsets rank rows by device type within a tray: controllers and ESMs add 100, SFPs and
        // drawers add 500, drives add 1000, and unknown or unresolved types add nothing. A drive
        // in slot 7 gives 1007, and a drive with no location gives 999.
        switch (m_DeviceType) {
            case (1):
            case (0):
            case (3):
                secKey += 100;
                break;
            case (2):
                secKey += 1000;
                break;
            case (4):
            case (6):
                secKey += 500;
                break;

            default: 
                break;
        }        
        return secKey;
    } // getSecondarySortKey

    /**
     * Set actual values for this row
     */
    private void setRowData() {
        // Eleven counters fill columns 3 through 13; together with the name, parent ID and port
        // mode they make up NUMBER_COLUMNS.
        int[] data = new int[11];
        SocPortDiagnosticData socPortDiagData = null;
        Object[] token = new Object[1];
        m_RowData = new String[NUMBER_COLUMNS];
        // Both values must be resolved to build a real row; otherwise the row is the invalid
        // placeholder.
        if ((m_LocationInfo != null) && (m_TrayInfo != null)) {
            m_RowData[0] = resolveDeviceName();
            if (m_DeviceType == 4) {
                // SFP rows replace the generic device name with one formatted from the SFP's
                // physical location string.
                token[0] = m_StorageArrayInfo.getSfpInfoFor(m_SocPortData.getDevice().getSocConnectedDeviceData().getSfp()).getPhysicalLocationString();
                m_RowData[0] = MessageFormat.format(Resource.getString("SOC_SFP"), token);
            }
            m_RowData[1] = Integer.toString(m_SocParentId);
            m_RowData[2] = getPortMode();

            //  Get the soc diagnostic data
            socPortDiagData = m_SocPortData.getSocPortDiagData();
            // The order of data indices matches the column order, with data[i] written to column i
            // + 3.
            int portInsCount   = socPortDiagData.getPortInsertionCount();
            data[0] = socPortDiagData.getPortState().getValue();
            data[1] = portInsCount;
            data[2] = socPortDiagData.getLoopState().getValue();
            data[3] = socPortDiagData.getLoopUpCount();
            data[4] = socPortDiagData.getCrcErrorCount();
            data[5] = socPortDiagData.getRelativeFrequencyDriftErrorAverage();
            data[6] = socPortDiagData.getLoopCycleCount();
            data[7] = socPortDiagData.getOsErrorCount();
            data[8] = socPortDiagData.getPortConnectionsAttemptedCount();
            data[9] = socPortDiagData.getPortConnectionsHeldOffCount();
            data[10] = socPortDiagData.getPortUtilization();
            for (int index = 0; index < data.length; index++) {
                // As a worked case, toHexString keeps all 32 bits, so a drawer value of -1 becomes
                // "ffffffff" and parses as a long to 4294967295. For any other device, a negative
                // counter is shown as not applicable.
                if (data[index] < 0) {
                    if (m_DeviceType == 6) {
                        // drawer counters are unsigned, show the negative int as its unsigned value
                        m_RowData[index + 3] = String.valueOf(Long.parseLong(Integer.toHexString(data[index]), 16));
                    } else {
                        m_RowData[index + 3] = Resource.getString("NOT_APPLICABLE");
                    }
                } else {
                    m_RowData[index + 3] = Integer.toString(data[index]);
                }
            }

            // Columns 3 and 5 are overwritten with state names after the loop, so the numeric or
            // not-applicable text written there never appears.
            m_RowData[3] = getPortStateName(data[0]);
            m_RowData[5] = getLoopStateName(data[2]);
        } else {
            m_RowData[0] = Resource.getString("INVALID_NAME");
            // Column 0 holds the invalid marker and every other column is blank, so the array
            // never holds null entries.
            for (int index = 1; index < NUMBER_COLUMNS; index++) {
                m_RowData[index] = "";
            }
        }
    } // setRowData

    /**
     * Return the loop state string for rendering to UI
     *
     * @param loopState switch loop state data
     * @return loopStateName name in display format for switch loop state
     */
    private String getLoopStateName(int loopState) {
        String loopStateName = "";
        // Values 0 to 4 have names; anything else, including negatives, is shown as unknown.
        switch(loopState) {
            case 0 :
                loopStateName = Resource.getString("SOC_LOOP_STATE_DOWN");
                break;

            case 1 :
                loopStateName = Resource.getString("SOC_LOOP_STATE_INIT");
                break;

            case 2 :
                loopStateName = Resource.getString("SOC_LOOP_STATE_OPEN_INIT");
                break;

            case 3 :
                loopStateName = Resource.getString("SOC_LOOP_STATE_UP");
                break;

            case 4 :
                loopStateName = Resource.getString("SOC_LOOP_STATE_ACTIVE");
                break;

            default: 
                loopStateName = Resource.getString("STATE_UNKNOWN");
                break;
        }
        return loopStateName;
    } // getLoopStateName

    /**
     * Return the port state string for rendering to UI
     *
     * @param portState switch port state data
     * @return portStateName name in display format for switch port state
     */
    private String getPortStateName(int portState) {
        String portStateName = "";
        // States 1 to 18 have names; 0 and any other value fall through to unknown.
        switch(portState) {
            case 1 :
                portStateName = Resource.getString("SOC_PORT_STATE_INSERTED");
                break;

            case 2 :
                portStateName = Resource.getString("SOC_PORT_STATE_INSERTED_MANUAL");
                break;

            case 3 :
                portStateName = Resource.getString("SOC_PORT_STATE_LOOPBACK");
                break;

            case 4 :
                portStateName = Resource.getString("SOC_PORT_STATE_DIAG_XMIT");
                break;

            case 5 :
                portStateName = Resource.getString("SOC_PORT_STATE_BYPASSED");
                break;

            case 6 :
                portStateName = Resource.getString("SOC_PORT_STATE_BYP_NO_FRU");
                break;

            case 7 :
                portStateName = Resource.getString("SOC_PORT_STATE_BYP_TX_FAULT");
                break;

            case 8 :
                portStateName = Resource.getString("SOC_PORT_STATE_BYP_LIP_F8");
                break;

            case 9 :
                portStateName = Resource.getString("SOC_PORT_STATE_BYP_DATA_TIMEOUT");
                break;

            case 10 :
                portStateName = Resource.getString("SOC_PORT_STATE_BYP_RX_LOS");
                break;

            case 11 :
                portStateName = Resource.getString("SOC_PORT_STATE_BYP_SYNC_LOSS");
                break;

            case 12 :
                portStateName = Resource.getString("SOC_PORT_STATE_BYP_LIP_ISOL");
                break;

            case 13 :
                portStateName = Resource.getString("SOC_PORT_STATE_BYP_PTBI");
                break;

            case 14 :
                portStateName = Resource.getString("SOC_PORT_STATE_BYP_MANUAL");
                break;

            case 15 :
                portStateName = Resource.getString("SOC_PORT_STATE_BYP_REDUNDANT");
                break;

            case 16 :
                portStateName = Resource.getString("SOC_PORT_STATE_BYP_SNOOP");
                break;

            case 17 :
                portStateName = Resource.getString("SOC_PORT_STATE_BYP_CRC_THRESH");
                break;

            case 18 :
                portStateName = Resource.getString("SOC_PORT_STATE_BYP_INVALID_OS_THRESH");
                break;

            default: 
                portStateName = Resource.getString("STATE_UNKNOWN");
                break;
        }
        return portStateName;
    } // getPortStateName

    /**
     * Retrieve port mode name
     *
     * @return portMode name for the switch mode
     */
    private String getPortMode() {
        // Modes 0 to 2 are named; any other value is shown as not applicable.
        switch(m_SocPortData.getSocPortMode().getValue()) {
            case 0 :
                return Resource.getString("SOC_DEVICE_MODE");

            case 1 :
                return Resource.getString("SOC_TREE_MODE");

            case 2 :
                return Resource.getString("SOC_STRING_MODE");

            default: 
                return Resource.getString("NOT_APPLICABLE");
        }
    } // getPortMode

} // class SOCPortRowData
