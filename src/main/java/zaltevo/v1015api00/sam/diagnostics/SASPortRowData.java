package zaltevo.v1015api00.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.EsmInfo;
import zaltevo.v1015api00.sam.jal.LocationInfo;
import zaltevo.v1015api00.sam.jal.SasExpanderInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.symbol.ControllerRef;
import zaltevo.v1015api00.symbol.DriveRef;
import zaltevo.v1015api00.symbol.Location;
import zaltevo.v1015api00.symbol.SasAddress;
import zaltevo.v1015api00.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1015api00.symbol.SasPhyData;
import zaltevo.v1015api00.symbol.SasPhyErrorCounts;
import zaltevo.v1015api00.symbol.SasPortData;

import java.text.MessageFormat;
import java.util.Arrays;

/** Class used for a SAS Port's row data. */
public class SASPortRowData extends ErrorCountsContent
{
    /** Number of non-data columns at the start of a row */
    private static final int NON_DATA_COLUMNS = 3;
    /** Identifier for the number of columns in the HTML and CSV file for SAS Devices */
    public static final int NUMBER_COLUMNS = NON_DATA_COLUMNS + 6;

    /** Static constant integer to identify one column length */
    public static final int ONE_COLUMN = 1;
    /** Static constant integer to identify maximum constant */
    public static final int MAX_CONSTANT = 1000;

    private SasPortData m_SasPortData;
    private SasPhyData m_SasPhyData;
    private int m_SasParentId;
    private String[] m_RowData;

    /** Variable to hold the device's type, -1 means no device information */
    private int m_DeviceType = -1;

    private TrayInfo m_TrayInfo = null;
    private LocationInfo m_LocationInfo = null;
    private SasAddress m_HostAddress = null;
    private String m_DeviceName = null;

    /** Number of link rate columns in a row */
    public static final int NUMBER_LINK_RATE_COLUMNS = 2;

    /**
     * The constructor for the data in a row of the table in the storage array profile that
     * describes the SAS Port.
     * @param sasPortData - jaxb SasPortData object
     * @param sasPhyData - jaxb SasPhyData object
     * @param sasListId - an integer identifier to differentiate the SasData objects
     * @param saInfo - a StorageArrayInfo object
     */
    public SASPortRowData(SasPortData sasPortData, SasPhyData sasPhyData, int sasListId,
            StorageArrayInfo saInfo)
    {
        super(saInfo);
        m_SasPortData = sasPortData;
        m_SasPhyData = sasPhyData;
        m_SasParentId = sasListId;
        setDeviceTrayInfo();
        setRowData();
    }

    /**
     * Retrieve the row data for this SAS Port.
     * @return an object reference to the row data.
     */
    public String[] getRowData()
    {
        return m_RowData;
    }

    /**
     * Formats an indicator of controller or drive channel.
     * @return a localized text string with the SOC controller type name or drive channel/device
     *         type name.
     */
    public String getPrimarySubtitle()
    {
        String channelDeviceType = "";
        String[] dataSet = null;
        // if the device is located in a tray, use the tray type
        if (m_LocationInfo != null && m_LocationInfo.getTrayInfo() != null)
        {
            dataSet = new String[2];
            dataSet[0] = Integer.toString(getChannel());
            dataSet[1] = m_LocationInfo.getTrayInfo().getTypeString();
            channelDeviceType = MessageFormat.format(Resource.getString("SOC_CHANNEL_SUBTITLE"), dataSet);
        }
        else
        { // no tray information for the device
            dataSet = new String[1];
            dataSet[0] = Integer.toString(getChannel());
            channelDeviceType = MessageFormat.format(Resource.getString("DRIVE_CHANNEL"), dataSet);
        }
        return channelDeviceType;
    }

    /**
     * Retrieve the device type.
     * @return type - will be one of the following values:
     *         -1 - unknown/no location information available
     *          0 - controller device
     *          1 - controller device peer port
     *          2 - drive
     *          3 - ESM/expander device
     *          5 - unknown device
     *          6 - SAS host
     */
    public int getType()
    {
        return m_DeviceType;
    }

    /**
     * Retrieve the tray info location for this device.
     * @return the tray information for the universal descriptor for this device.
     */
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    /**
     * Formats a numeric sort key for controller or drive channel.
     * @return a numeric sort order key based on the channel and period times the tray's rank plus
     *         the tray id.
     */
    public int getPrimarySortKey()
    {
        int rank = 0;
        int base = getChannel() + ONE_COLUMN;

        // assume there are fewer than 10 drive channels and IOCs combined. Use 10
        // as the range before shifting the sort order to the next rank.
        if (m_SasPortData.getAttachedDevice().getChannelType().getValue() == 1)
        {
            base *= MAX_CONSTANT / 100;
        }

        if (m_TrayInfo != null)
        {
            if (m_TrayInfo.getNumControllerSlots() > 0 && m_TrayInfo.getNumDriveSlots() == 0)
            { // array controller tray
                rank = 1;
            }
            else if (m_TrayInfo.getNumControllerSlots() > 0 && m_TrayInfo.getNumDriveSlots() > 0)
            { // controller-drive tray
                rank = 2;
            }
            else if (m_TrayInfo.getNumDriveSlots() > 0)
            { // drive tray
                rank = 3;
            }

            // increase the base by the rank times the maximum range of unique device identifiers
            // in a tray plus the tray id
            return base * MAX_CONSTANT + rank * MAX_CONSTANT / 10 + m_TrayInfo.getTrayId();
        }
        return -1;
    }

    /**
     * Formats a secondary numeric sort key for columns within an otherwise equally ranked rows.
     * @return a secondary numeric sort key based on the device type.
     */
    public int getSecondarySortKey()
    {
        int secondaryKey = -1; // devices without a location sort to the top
        if (m_LocationInfo != null)
        {
            secondaryKey = m_LocationInfo.getSlot();
        }
        switch (m_DeviceType)
        {
            case 0:
            case 1:
            case 3:
                secondaryKey += MAX_CONSTANT / 10;
                break;
            case 2:
                secondaryKey += MAX_CONSTANT;
                break;
            case 6:
                secondaryKey += MAX_CONSTANT / 100;
                break;
            default:
                break;
        }
        return secondaryKey;
    }

    /**
     * Access the SoC Controller's channel for use in location descriptors.
     * @return the channel number of the attached device
     */
    public int getChannel()
    {
        return m_SasPortData.getAttachedDevice().getChannel();
    }

    /**
     * Retrieve the remote host port address bytes.
     * @return the address bytes, or null if the attached device is not a SAS host
     */
    protected byte[] getHostAddressBytes()
    {
        if (m_HostAddress != null)
        {
            return m_HostAddress.getValue();
        }
        return null;
    }

	
    /**
     * Set the device type, location and tray information for the attached device.
     */
    private void setDeviceTrayInfo()
    {
        ControllerRef ctlRef = null;
        DriveRef driveRef = null;
        ControllerRef localControllerRef = new ControllerRef();

        SasAttachedDeviceTypeData sasAttachedDeviceData =
        m_SasPortData.getAttachedDevice().getSasAttachedDeviceData();

        int type = sasAttachedDeviceData.getType().getValue();
        try
        {
            m_LocationInfo = null;
            m_TrayInfo = null;
            switch (type)
            {
                // SAS host: no location, keep the remote host port address
                case 6:
                    m_DeviceType = 6;
                    m_HostAddress = sasAttachedDeviceData.getRemoteHostPortAddress();
                    break;
                // Unknown device: use its physical location if one is given
                case 1:
                    m_DeviceType = 5;
                    Location physicalLocation = sasAttachedDeviceData.getPhysicalLocation();
                    if (physicalLocation != null)
                    {
                        m_LocationInfo = new LocationInfo(physicalLocation);
                        m_TrayInfo = m_StorageArrayInfo.getTrayInfoFor(physicalLocation.getTrayRef());
                        m_LocationInfo.setTrayRef(m_TrayInfo.getTrayRef());
                    }
                    else
                    {
                        Trace.println(88, "Unknown Device Location is null");
                    }
                    break;
                // native drive device
                case 2:
                    m_DeviceType = 2;
                    driveRef = sasAttachedDeviceData.getDrive();
                    if (driveRef != null)
                    {
                        DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef);
                        m_LocationInfo = driveInfo.getLocationInfo();
                    }
                    else
                    {
                        Trace.println(79, "SAS Port DriveRef is null");
                    }
                    break;
                case 4:
                    m_DeviceType = 0;
                    ctlRef = sasAttachedDeviceData.getLocalController();
                    localControllerRef.setRefToken(ctlRef.getRefToken());
                    // falls through to the common controller handling
                case 5:

                    if (m_DeviceType == -1)
                    {
                        m_DeviceType = 1;
                        ctlRef = sasAttachedDeviceData.getAlternateController();
                        localControllerRef.setRefToken(ctlRef.getRefToken());
                    }
                    // Controller device
                    m_DeviceName = Resource.getString("SAS_IOC_DEVICE");
                    ControllerInfo attachedConInfo = m_StorageArrayInfo
                            .getControllerInfoFor(localControllerRef);

                    if (attachedConInfo != null)
                    {
                        m_LocationInfo = attachedConInfo.getLocationInfo();
                    }
                    else
                    {
                        Trace.println(79, "SAS Port controllerInfo is null");
                    }
                    break;

                case 3:
                    SasExpanderInfo sasExpanderInfo = m_StorageArrayInfo
                            .getSasExpanderFor(sasAttachedDeviceData.getExpander());

                    m_DeviceName = Resource.getString("SAS_EXPANDER_DEVICE");
                    switch (sasExpanderInfo.getParent().getExpanderParentType().getValue())
                    {
                        case 2:
                            m_DeviceType = 0;
                            ControllerInfo ctlInfo = sasExpanderInfo.getParentController();
                            if (ctlInfo != null)
                            {
                                m_LocationInfo = ctlInfo.getLocationInfo();
                            }
                            else
                            {
                                Trace.println(79, "SAS Port controllerInfo is null");
                            }
                            break;
                        case 3:
                            m_DeviceType = 3;
                            EsmInfo esmInfo = sasExpanderInfo.getParentEsm();
                            if (esmInfo != null)
                            {
                                m_LocationInfo = esmInfo.getLocationInfo();
                            }
                            else
                            {
                                Trace.println(79,
                                        "SAS Port Expander/ESM componentRef is null");
                            }
                            break;
                        default:
                            m_LocationInfo = null;
                            Trace.println(79,
                                    "SAS Port Expander/Unknown parent");
                            break;
                    }
                    break;

                default:
                    Trace.println(88, "Unrecognized device type");
                    break;
            }
            if (m_LocationInfo != null)
            {
                m_TrayInfo = m_LocationInfo.getTrayInfo();
            }
        }
        catch (NullPointerException npe)
        {
            Trace.println(79, "NullPointerException caught " + npe);
            Trace.printStackTrace(79, npe);
        }
    }
	
    /**
     * Configure the text row table data.
     */
    private void setRowData()
    {
        String[] rates = new String[NUMBER_LINK_RATE_COLUMNS];
        // the first NUMBER_LINK_RATE_COLUMNS entries stand for the link rate columns
        int[] errors =
                new int[NUMBER_COLUMNS - NON_DATA_COLUMNS];
        SasPhyErrorCounts errorCounts = m_SasPhyData.getErrorCounts();

        m_RowData = new String[NUMBER_COLUMNS];
		Arrays.fill(m_RowData, "");
        if (m_LocationInfo != null && m_TrayInfo != null)
        {
            m_RowData[0] = resolveDeviceName();
            if (m_DeviceName != null)
                m_RowData[0] = new StringBuffer().append(m_RowData[0]).append(m_DeviceName).toString();
            if (!m_SasPhyData.getIsValid())
            {
                m_RowData[0] = new StringBuffer().append(m_RowData[0]).append(Resource.getString("INVALID_DATA"))
                        .toString();
                return;
            }
            m_RowData[1] = Integer.toString(m_SasParentId);
            m_RowData[2] = String.valueOf(m_SasPhyData.getPhyIdentifier());
            rates[0] = SamUtilities.getInterfaceSpeedString(m_SasPhyData.getCurrentSpeed().getValue());
            rates[1] = SamUtilities.getInterfaceSpeedString(m_SasPhyData.getMaximumSpeed().getValue());
            errors[2] = errorCounts.getInvalidDwordCount();
            errors[3] = errorCounts.getRunningDisparityErrorCount();
            errors[4] = errorCounts.getLossOfDwordSyncCount();
            errors[5] = errorCounts.getResetProblemCount();
            for (int i = 0; i < errors.length; i++)
            {
                if (errors[i] < 0)
                    m_RowData[NON_DATA_COLUMNS + i] = Resource.getString("NOT_APPLICABLE");
                else if (i <= (NUMBER_LINK_RATE_COLUMNS - 1))
                    m_RowData[NON_DATA_COLUMNS + i] = rates[i];
                else
                    m_RowData[NON_DATA_COLUMNS + i] = Integer.toString(errors[i]);
            }
        }
        else
        {
            m_RowData[0] = Resource.getString("INVALID_NAME");
        }
    }
}

// EOF
