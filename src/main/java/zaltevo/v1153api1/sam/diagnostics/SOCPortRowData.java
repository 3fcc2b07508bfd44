/*
 * Builds one fixed-width row of a SOC diagnostics report for a single SOC port. The constructor
 * first works out what kind of device hangs off the port and where it sits, as a location and a
 * tray. It then formats the port's mode and diagnostic counters into a 14-cell string array. The
 * row formatting depends on that lookup: without both a location and a tray, the row shrinks to a
 * placeholder name and empty cells. The same location and tray feed the subtitle and both sort
 * keys, which group rows by channel, kind of tray, tray id, slot and device type.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.LocationInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.Location;
import zaltevo.v1153api1.symbol.SocPortData;
import zaltevo.v1153api1.symbol.SocPortDiagnosticData;
import zaltevo.v1153api1.symbol.SocPortMode;

import java.text.MessageFormat;

/**
 * This class is used to hold a row of information for a SOC report.
 * Following notations are used in this class:
 * <p>
 * <ul>
 * <li>SOC: Serial Optical Controller
 * <li>Port: Serial Optical Controller (SOC) Device Port
 * <li>Dev: Devices Connected to those ports
 * </ul>
 */
public class SOCPortRowData extends ErrorCountsContent
{
    /*
     * Public constant
     */
    public static final int NUMBER_COLUMNS = 14;

    /*
     * Private data
     */
    private SocPortData     m_SocPortData;
    private int             m_SocParentId; // 1 based Soc id
    /**
     * Stays -1 when the device type matches none of the known cases; the report treats -1 as a row
     * to skip, and case 1 below uses it to tell direct entry from fall-through.
     */
    private int             m_DeviceType   = -1;
    private String[]        m_RowData;
    private TrayInfo        m_TrayInfo     = null;
    private LocationInfo    m_LocationInfo = null;
    /**
     * Used by getPrimarySortKey to weight the channel by 1000 and the tray kind by 100, below
     * which the tray id is added.
     */
    public static final int MAX_CONSTANT   = 1000; // the constant used to calculate the primary sort keys

    /**
     * Constructor
     * @param socPortData 
     * @param parentId 
     * @param saInfo 
     */
    public SOCPortRowData(SocPortData socPortData, int parentId, StorageArrayInfo saInfo)
    {
        super(saInfo);
        m_SocPortData = socPortData;
        m_SocParentId = parentId;
        // Must run before setRowData, because the row contents depend on the location and tray
        // resolved here.
        setDeviceTrayInfo();
        setRowData();
    }

    /**
     * Obtain the device type and tray information
     */
    private void setDeviceTrayInfo()
    {
        // These reads sit outside the try below, so a NullPointerException from this chain reaches
        // the caller instead of being traced.
        int deviceType = m_SocPortData.getDevice().getSocConnectedDeviceData().getType().getValue();
        DriveRef driveRef = null;
        ComponentRef esmRef = null;
        ComponentRef sfpRef = null;
        ComponentRef drawerRef = null;
        Location location = null;
        // Takes a copy of the ref token from either the local or the alternate controller,
        // depending on the device type.
        ControllerRef controllerRef = new ControllerRef();

        ControllerRef localController = m_SocPortData.getDevice().getSocConnectedDeviceData().getLocalController();
        ControllerRef altController = m_SocPortData.getDevice().getSocConnectedDeviceData().getAlternateController();
        driveRef = m_SocPortData.getDevice().getSocConnectedDeviceData().getDrive();
        esmRef = m_SocPortData.getDevice().getSocConnectedDeviceData().getEsm();
        sfpRef = m_SocPortData.getDevice().getSocConnectedDeviceData().getSfp();
        drawerRef = m_SocPortData.getDevice().getSocConnectedDeviceData().getDrawer();
        location = m_SocPortData.getDevice().getSocConnectedDeviceData().getPhysicalLocation();

        /*
         * get the device type
         */
        try
        {
            // Both are cleared first so that an early break or a caught exception leaves them
            // null, which setRowData turns into the placeholder row.
            m_LocationInfo = null;
            m_TrayInfo = null;

            switch (deviceType)
            {
                case 0:
                    m_DeviceType = 0;
                    controllerRef.setRefToken(localController.getRefToken());
                    // falls through to resolve the controller location

                case 1:
                    // Still -1 only when the switch entered at case 1; after fall-through from
                    // case 0 it is 0, so the local controller token set above is kept.
                    if (m_DeviceType == -1)
                    {
                        m_DeviceType = 1;
                        controllerRef.setRefToken(altController.getRefToken());
                    }
                    // A null lookup result leaves m_LocationInfo null, and the row later becomes
                    // the INVALID_NAME placeholder.
                    ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);
                    if (controllerInfo != null)
                        m_LocationInfo = controllerInfo.getLocationInfo();
                    else
                        Trace.println(79, "Soc Port controllerInfo is null");
                    break;
                case 2:
                    m_DeviceType = 2;
                    if (driveRef == null)
                    {
                        Trace.println(79, "Soc Port DriveRef is null");
                        break;
                    }
                    // If the drive lookup returns null, the chained call throws a
                    // NullPointerException, which the catch below traces and absorbs.
                    m_LocationInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef).getLocationInfo();
                    break;
                case 3:
                    m_DeviceType = 3;
                    if (esmRef == null)
                    {
                        Trace.println(79, "Soc Port ESM componentRef is null");
                        break;
                    }
                    m_LocationInfo = m_StorageArrayInfo.getEsmInfoFor(esmRef).getLocationInfo();
                    break;
                case 4:
                    m_DeviceType = 4;
                    if (sfpRef == null)
                    {
                        Trace.println(79, "Soc Port SFP componentRef is null");
                        break;
                    }
                    m_LocationInfo = m_StorageArrayInfo.getSfpInfoFor(sfpRef).getLocationInfo();
                    break;
                case 5:
                    m_DeviceType = 5;
                    if (location == null)
                    {
                        Trace.println(88, "Unknown Device Location is null");
                        break;
                    }
                    // The only case that builds its location straight from the raw physical
                    // Location instead of from a looked-up component, and it takes the tray from
                    // that Location's tray ref.
                    m_LocationInfo = new LocationInfo(location);
                    m_TrayInfo = m_StorageArrayInfo.getTrayInfoFor(location.getTrayRef());
                    m_LocationInfo.setTrayRef(m_TrayInfo.getTrayRef());
                    break;
                case 6:
                    m_DeviceType = 6;
                    if (drawerRef == null)
                    {
                        Trace.println(79, "Soc Port Drawer componentRef is null");
                        break;
                    }
                    // Drawers are fetched through the generic object lookup and cast to
                    // DrawerInfo.
                    m_LocationInfo = ((DrawerInfo) m_StorageArrayInfo.getObjectInfoFor(drawerRef, DrawerInfo.class)).getLocationInfo();
                    break;
                // m_DeviceType stays -1 here, so the report drops this port.
                default:
                    Trace.println(88, "Cannot resolve the tray ref, do not know the device type");
            }

            // Whenever a location was found, its own tray replaces any tray set inside the switch.
            if (m_LocationInfo != null)
                m_TrayInfo = m_LocationInfo.getTrayInfo();
        }
        catch (NullPointerException e)
        {
            // Any field already assigned before the exception keeps its value, including
            // m_DeviceType. For example, if case 5 fails in the tray lookup, m_LocationInfo is set
            // but m_TrayInfo remains null.
            Trace.println(79, "NullPointerException caught " + e);
            Trace.printStackTrace(79, e);
        }
    }

    /**
     * Get the row of data
     * @return the row of data as one array of strings
     */
    public String[] getRowData()
    {
        return m_RowData;
    }

    /**
     * With a known tray the subtitle combines the channel and the tray type string; otherwise it
     * shows the channel number alone.
     */
    public String getPrimarySubtitle()
    {
        String subTitle = "";

        if (m_LocationInfo != null && m_LocationInfo.getTrayInfo() != null)
        {
            // Soc channel X and tray type string
            subTitle = MessageFormat.format(Resource.getString("SOC_CHANNEL_SUBTITLE"),
                new Object[] { new Integer(getChannel()), m_LocationInfo.getTrayInfo().getTypeString() });
        }
        else
        {
            // Channel x
            subTitle = MessageFormat.format(Resource.getString("DRIVE_CHANNEL"), new Object[] { new Integer(getChannel()) });
        }

        return subTitle;
    }

    public int getType()
    {
        return m_DeviceType;
    }

    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    /**
     * Tray kind is 1 for controller slots with no drive slots, 2 for both kinds of slot, 3 for
     * drive slots only, and 0 for neither. Rows with no tray return -1.
     */
    public int getPrimarySortKey()
    {
        int kindOfTray = 0;
        if (m_TrayInfo != null)
        {
            if (m_TrayInfo.getNumControllerSlots() > 0 && m_TrayInfo.getNumDriveSlots() == 0)
                kindOfTray = 1;
            else if (m_TrayInfo.getNumControllerSlots() > 0 && m_TrayInfo.getNumDriveSlots() > 0)
                kindOfTray = 2;
            else if (m_TrayInfo.getNumDriveSlots() > 0)
                kindOfTray = 3;

            // Multiplication runs before division, so the middle term is kind × 100. For example,
            // channel 2, kind 2 and tray id 7 give 3 × 1000 + 200 + 7 = 3207.
            return (getChannel() + 1) * MAX_CONSTANT + kindOfTray * MAX_CONSTANT / 10 + m_TrayInfo.getTrayId();
        }

        // unknown device
        return -1;
    }

    public int getChannel()
    {
        return m_SocPortData.getDevice().getChannel();
    }

    /**
     * Starts from the slot, or -1 when there is no location, and adds an offset for each device
     * type. A drive in slot 5 gives 1005, and a drive with no location gives 999. Controllers and
     * ESMs share offset 100, SFPs and drawers share offset 500, and types 5 and -1 keep the bare
     * slot.
     */
    public int getSecondarySortKey()
    {
        /*
         * only need to get a consistent sort, slot number and device type
         */
        int index = -1;
        if (m_LocationInfo != null)
            index = m_LocationInfo.getSlot();
        switch (m_DeviceType)
        {
            case 0:
            case 1:
                index = 100 + index;
                break;
            case 2:
                index = 1000 + index;
                break;
            case 3:
                index = 100 + index;
                break;
            case 4:
                index = 500 + index;
                break;
            case 6:
                index = 500 + index;
                break;
        }

        return index;
    }

    /**
     * Set the row data as one array of string
     */
    private void setRowData()
    {
        // Matches NUMBER_COLUMNS. Cell 0 holds the device name, cell 1 the SOC number, cell 2 the
        // mode, and cells 3 to 13 the eleven counters below.
        int numColumns = 14;
        int[] socCounts = new int[11];
        SocPortDiagnosticData socPortDiagData = null;
        Object[] oneArgument = new Object[1];

        m_RowData = new String[numColumns];
        // The placeholder name is what SOCReport later compares against when it filters rows.
        if (m_LocationInfo == null || m_TrayInfo == null)
        {
            m_RowData[0] = Resource.getString("INVALID_NAME");
            // fill everything else with empty strings if we can't get the device name
            for (int i = 1; i < numColumns; i++)
                m_RowData[i] = "";
        }
        else
        {
            m_RowData[0] = resolveDeviceName();
            // For SFPs the name from resolveDeviceName is replaced by a formatted string built
            // from the SFP's physical location string.
            if (m_DeviceType == 4)
            {
                oneArgument[0] = m_StorageArrayInfo.getSfpInfoFor(m_SocPortData.getDevice().getSocConnectedDeviceData().getSfp()).getPhysicalLocationString();
                m_RowData[0] = MessageFormat.format(Resource.getString("SOC_SFP"), oneArgument);
            }

            // parent soc id (1 based Soc #)
            m_RowData[1] = Integer.toString(m_SocParentId);

            // soc mode
            m_RowData[2] = getPortMode();

            // soc port diag data
            socPortDiagData = m_SocPortData.getSocPortDiagData();
            // The order of this array fixes the columns, since counter i is written to cell i + 3.
            // Entries 0 and 2 are states that are replaced by names after the loop.
            socCounts[0] = socPortDiagData.getPortState().getValue();
            socCounts[1] = socPortDiagData.getPortInsertionCount();
            socCounts[2] = socPortDiagData.getLoopState().getValue();
            socCounts[3] = socPortDiagData.getLoopUpCount();

            socCounts[4] = socPortDiagData.getCrcErrorCount();
            socCounts[5] = socPortDiagData.getRelativeFrequencyDriftErrorAverage();
            socCounts[6] = socPortDiagData.getLoopCycleCount();
            socCounts[7] = socPortDiagData.getOsErrorCount();
            socCounts[8] = socPortDiagData.getPortConnectionsAttemptedCount();
            socCounts[9] = socPortDiagData.getPortConnectionsHeldOffCount();
            socCounts[10] = socPortDiagData.getPortUtilization();
            for (int i = 0; i < socCounts.length; i++)
            {
                // Negative counters from drawers are shown as unsigned 32-bit values: the hex form
                // of the two's complement is parsed as a long. For example, -1 gives "ffffffff",
                // which prints as 4294967295.
                if (socCounts[i] < 0)
                {
                    // For drawers, report the negative value as an unsigned 32-bit number
                    if (m_DeviceType == 6)
                        m_RowData[i + 3] = String.valueOf(Long.parseLong(Integer.toHexString(socCounts[i]), 16));
                    else // the value is not valid for non-drawer devices.
                        m_RowData[i + 3] = Resource.getString("NOT_APPLICABLE");
                }
                else
                    m_RowData[i + 3] = Integer.toString(socCounts[i]);
            }

            // Runs after the loop, so the two state cells end up holding names even where the loop
            // wrote NOT_APPLICABLE. A negative state maps to STATE_UNKNOWN.
            m_RowData[3] = getPortStateName(socCounts[0]);
            m_RowData[5] = getLoopStateName(socCounts[2]);
        }
    }

    /**
     * Maps loop states 0 to 4 to names; any other value gives STATE_UNKNOWN.
     */
    private String getLoopStateName(int loopState)
    {
        String name = "";
        switch (loopState)
        {
            case 0:
                name = Resource.getString("SOC_LOOP_STATE_DOWN");
                break;
            case 1:
                name = Resource.getString("SOC_LOOP_STATE_INIT");
                break;
            case 2:
                name = Resource.getString("SOC_LOOP_STATE_OPEN_INIT");
                break;
            case 3:
                name = Resource.getString("SOC_LOOP_STATE_UP");
                break;
            case 4:
                name = Resource.getString("SOC_LOOP_STATE_ACTIVE");
                break;
            default:
                name = Resource.getString("STATE_UNKNOWN");
                break;
        }
        return name;
    }

    /**
     * Maps port states 1 to 18 to names; 0, negative values and anything above 18 give
     * STATE_UNKNOWN.
     */
    private String getPortStateName(int portState)
    {
        String name = "";
        switch (portState)
        {
            case 1:
                name = Resource.getString("SOC_PORT_STATE_INSERTED");
                break;
            case 2:
                name = Resource.getString("SOC_PORT_STATE_INSERTED_MANUAL");
                break;
            case 3:
                name = Resource.getString("SOC_PORT_STATE_LOOPBACK");
                break;
            case 4:
                name = Resource.getString("SOC_PORT_STATE_DIAG_XMIT");
                break;
            case 5:
                name = Resource.getString("SOC_PORT_STATE_BYPASSED");
                break;
            case 6:
                name = Resource.getString("SOC_PORT_STATE_BYP_NO_FRU");
                break;
            case 7:
                name = Resource.getString("SOC_PORT_STATE_BYP_TX_FAULT");
                break;
            case 8:
                name = Resource.getString("SOC_PORT_STATE_BYP_LIP_F8");
                break;
            case 9:
                name = Resource.getString("SOC_PORT_STATE_BYP_DATA_TIMEOUT");
                break;
            case 10:
                name = Resource.getString("SOC_PORT_STATE_BYP_RX_LOS");
                break;
            case 11:
                name = Resource.getString("SOC_PORT_STATE_BYP_SYNC_LOSS");
                break;
            case 12:
                name = Resource.getString("SOC_PORT_STATE_BYP_LIP_ISOL");
                break;
            case 13:
                name = Resource.getString("SOC_PORT_STATE_BYP_PTBI");
                break;
            case 14:
                name = Resource.getString("SOC_PORT_STATE_BYP_MANUAL");
                break;
            case 15:
                name = Resource.getString("SOC_PORT_STATE_BYP_REDUNDANT");
                break;
            case 16:
                name = Resource.getString("SOC_PORT_STATE_BYP_SNOOP");
                break;
            case 17:
                name = Resource.getString("SOC_PORT_STATE_BYP_CRC_THRESH");
                break;
            case 18:
                name = Resource.getString("SOC_PORT_STATE_BYP_INVALID_OS_THRESH");
                break;
            default:
                name = Resource.getString("STATE_UNKNOWN");
                break;
        }

        return name;
    }

    /**
     * Only the device, tree and string modes have names; any other mode value is reported as
     * NOT_APPLICABLE.
     */
    private String getPortMode()
    {
        SocPortMode socPortMode = m_SocPortData.getSocPortMode();
        switch (socPortMode.getValue())
        {
            case SocPortMode.SOC_PORT_MODE_DEVICE:
                return Resource.getString("SOC_DEVICE_MODE");
            case SocPortMode.SOC_PORT_MODE_TREE:
                return Resource.getString("SOC_TREE_MODE");
            case SocPortMode.SOC_PORT_MODE_STRING:
                return Resource.getString("SOC_STRING_MODE");
        }

        return Resource.getString("NOT_APPLICABLE");
    }
}
// End class SOCPortRowData
