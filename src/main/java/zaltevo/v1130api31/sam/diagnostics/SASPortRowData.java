/*
 * Builds one row of a SAS port diagnostics table from a port's data, one of its phys and the SAS
 * device that provides the port, looking the related controllers, drives, expanders, trays and
 * host boards up in a StorageArrayInfo. The constructor first classifies the device attached to
 * the port, recording a type code, its location and tray, an optional name suffix and, for remote
 * hosts, a host address. It then fills nine display strings: parent location, phy id, attached
 * device name, current and maximum speed, and four error counters. While doing so it records the
 * parent's base tray, which the subtitle and primary sort key read afterwards.
 */
package zaltevo.v1130api31.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1130api31.sam.jal.ControllerInfo;
import zaltevo.v1130api31.sam.jal.DrawerInfo;
import zaltevo.v1130api31.sam.jal.DriveInfo;
import zaltevo.v1130api31.sam.jal.EsmInfo;
import zaltevo.v1130api31.sam.jal.HostBoardInfo;
import zaltevo.v1130api31.sam.jal.LocationInfo;
import zaltevo.v1130api31.sam.jal.SasExpanderInfo;
import zaltevo.v1130api31.sam.jal.StorageArrayInfo;
import zaltevo.v1130api31.sam.jal.TrayInfo;
import zaltevo.v1130api31.sam.profile.ProfileUtil;
import zaltevo.v1130api31.sam.util.SamUtilities;
import zaltevo.v1130api31.symbol.ControllerRef;
import zaltevo.v1130api31.symbol.DriveRef;
import zaltevo.v1130api31.symbol.Location;
import zaltevo.v1130api31.symbol.SasAddress;
import zaltevo.v1130api31.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1130api31.symbol.SasData;
import zaltevo.v1130api31.symbol.SasPhyData;
import zaltevo.v1130api31.symbol.SasPhyErrorCounts;
import zaltevo.v1130api31.symbol.SasPortData;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

public class SASPortRowData extends zaltevo.v1130api31.sam.diagnostics.ErrorCountsContent
{

    /**
     * The default number of columns in the table.
     */
    public final static int NUMBER_COLUMNS = 9;
    /**
     * This represents the one thousand max constant
     */
    public final static int MAX_CONSTANT = 1000;
    /*
    * The SasPortData
    */
    private SasPortData m_SasPortData;
    /*
    * The SASPhyData
    */
    private SasPhyData m_SasPhyData;
    /**
     * The row type of the device attached to the Sas Port
     */
    private int m_DeviceType = -1;
    /*
    * The String Data for the table row.
    */
    private String[] m_RowData;
    /*
    * The Sas Attached Device Tray Info
    */
    private TrayInfo m_TrayInfo = null;
    /*
    * The Sas Attached Device Location Info
    */
    private LocationInfo m_LocationInfo = null;
    /*
    * The Sas Attached Device host Address if Attached to a remote host
    */
    private SasAddress m_HostAddress = null;
    /**
     * The Device Name
     */
    private String m_DeviceName = null;
    /**
     * The Sas data from the physical component
     */
    private SasData m_SasData = null;
    /**
     * Base Tray Info
     */
    private TrayInfo m_BaseTrayInfo = null;

    /**
     * Constructor
     *  @param sasPortData the data for this port
     */
    public SASPortRowData(SasPortData sasPortData, SasPhyData sasPhyData, StorageArrayInfo saInfo, SasData sasDevice)
    {
        // The order of these calls matters. setRowData reads m_DeviceType, m_LocationInfo,
        // m_TrayInfo and m_DeviceName, which setAttachedDeviceTrayInfo sets. Through
        // getParentLocation, setRowData also sets m_BaseTrayInfo, which getPrimarySubtitle and
        // getPrimarySortKey depend on.
        super(saInfo);
        m_StorageArrayInfo = saInfo;
        m_SasPortData = sasPortData;
        m_SasPhyData = sasPhyData;
        m_SasData = sasDevice;
        setAttachedDeviceTrayInfo();
        setRowData();
    }

    /*
    * Get the row data
    */
    public String [] getRowData() {
        // Returns the array field itself, built once in the constructor, so a caller that changes
        // an entry changes this row. The array always has NUMBER_COLUMNS entries, and any column
        // an early return left unfilled holds an empty string.
        return m_RowData;
    }

    /**
     * Get the Primary Subtitle String
     *
     * @return The primary subtitle string
     */
    public String getPrimarySubtitle()
    {
        String subTitle = "";
        String channel = null;


        // Channel type 1 selects the drive-channel text and 0 the host-channel text. Any other
        // value leaves channel null.
        int channelType = m_SasPortData.getAttachedDevice().getChannelType().getValue();
        if(channelType == 1)
        {
            channel = MessageFormat.format(Resource.getString("DRIVE_CHANNEL"), new Object[] { Integer.valueOf(getChannel())});
        }
        else if(channelType == 0)
        {
            channel = MessageFormat.format(Resource.getString("HOST_CHANNEL"), new Object[] { Integer.valueOf(getChannel())});
        }

        // m_BaseTrayInfo is non-null only if setRowData got as far as getParentLocation and that
        // method found a tray for the parent. Otherwise the subtitle is just the channel text.
        if (m_BaseTrayInfo != null)
        {
            subTitle = MessageFormat.format(Resource.getString("SOC_CHANNEL_SUBTITLE"), new Object[] {channel, m_BaseTrayInfo.getTypeString()});
        }
        else
        {
            subTitle = channel;
        }

        return subTitle;
    }

    public int getType()
    {
        return m_DeviceType;
    }

    /**
     * Method to get the location of attached device
     * @return the location of the attached device
     */
    public LocationInfo getLocationInfo()
    {
        return m_LocationInfo;
    }

    /**
     * Get the primary sort key
     *
     * @return The primary sort key
     */
    public int getPrimarySortKey()
    {
        // Stays 0 for a tray that reports neither controller nor drive slots, and also for one
        // with drive slots only when it has controller slots too? No: that case gives 2, so 0 is
        // reached only with zero drive slots and zero controller slots.
        int kindOfTray = 0;
        //indicate whether it is drive channel or host channel. If the channel is drive, the number is multiplied by ten
        int channel = getChannel()+1;
        // Drive channels (type 1) are scaled by ten so they sort after host channels. Example:
        // drive channel 2 gives (2+1)*10 = 30, while host channel 2 gives 3.
        int channelType = m_SasPortData.getAttachedDevice().getChannelType().getValue();
        if(channelType == 1)
        {
            channel = channel * 10;
        }
        if(m_BaseTrayInfo != null)
        {
            if(m_BaseTrayInfo.getNumControllerSlots()>0 && m_BaseTrayInfo.getNumDriveSlots()==0)
                kindOfTray = 1;
            else if(m_BaseTrayInfo.getNumControllerSlots()>0 && m_BaseTrayInfo.getNumDriveSlots()>0)
                kindOfTray = 2;
            else if(m_BaseTrayInfo.getNumDriveSlots()>0)
                kindOfTray = 3;
            // Combines the parts as channel*1000 + kind*100 + trayId. Example: drive channel 2, a
            // tray with both controller and drive slots, tray id 5 gives 30*1000 + 2*100 + 5 =
            // 30205. The parts keep separate digit ranges only while tray ids stay below 100.
            return channel * MAX_CONSTANT /*max constant*/ + kindOfTray * MAX_CONSTANT/10 /*max constant*/ + m_BaseTrayInfo.getTrayId();
        }
        else
        {
            // Rows with invalid phy data, or with no parent tray found, all share key -1.
            return -1;
        }
    }

    /**
     * Get the secondary sort key
     *
     * This is not used for any sorting at this point
     *
     * @return The secondary sort key
     */
    public int getSecondarySortKey()
    {
        // Always -1 whatever the row data.
        int index = -1;
        return index;
    }

    /*
    * Get the Channel for the port
    * @return the channel for the port
    */
    public int getChannel() {
        return m_SasPortData.getAttachedDevice().getChannel();
    }

    protected byte[] getHostAddressBytes() {
        // m_HostAddress is set only when the attached device type is 6, so every other row returns
        // null here.
        if (m_HostAddress != null) {
            return m_HostAddress.getValue();
        }
        return null;
    }

    /*
    * Get the locationInfo and trayInfo for the attached device
    */
    private void setAttachedDeviceTrayInfo() {
        DriveRef driveRef = null ;
        Location location = null;
        // Filled only in the local and alternate controller cases (4 and 5) and then used for the
        // lookup after the fall-through.
        ControllerRef controllerRef = new ControllerRef();
        SasAttachedDeviceTypeData attachedData = m_SasPortData.getAttachedDevice().getSasAttachedDeviceData();
        int  deviceType = attachedData.getType().getValue();
        try
        {
            // Cleared before classification, so the default case and any failed lookup leave both
            // fields null unless the final tray step resets them.
            m_LocationInfo = null;
            m_TrayInfo=null;
            // Maps the attached device type onto the row's own type code: 1→5, 2→2, 3→0/3/6 by
            // expander parent, 4→0, 5→1, 6→7. Unknown values leave m_DeviceType at -1.
            switch (deviceType) {
                case 1:
                    m_DeviceType = 5;
                    location = attachedData.getPhysicalLocation();
                    if( location == null)
                    {
                        Trace.getComponent(88).println(Level.WARNING, "Unknown Device Location is null", new Object[]{});
                    }
                    else
                    {
                        m_LocationInfo = new LocationInfo(location);
                        m_TrayInfo = m_StorageArrayInfo.getTrayInfoFor(location.getTrayRef());
                        // If the tray lookup returns null, this line throws and the catch below
                        // logs it, leaving m_LocationInfo set but m_TrayInfo null.
                        m_LocationInfo.setTrayRef(m_TrayInfo.getTrayRef());
                    }

                    break;
                case 2:
                    m_DeviceType = 2;
                    driveRef = attachedData.getDrive();

                    if( driveRef == null)
                    {
                        Trace.getComponent(79).println(Level.SEVERE, "SAS Port DriveRef is null", new Object[]{});
                    }
                    else
                    {
                        DriveInfo driveInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef);
                        // The drive's own location is used. Its tray is taken from that location
                        // in the step after the switch.
                        m_LocationInfo = driveInfo.getLocationInfo();

                    }
                    break;
                case 3:
                    SasExpanderInfo sasExpanderInfo;
                    sasExpanderInfo = m_StorageArrayInfo.getSasExpanderFor(attachedData.getExpander());
                    m_DeviceName = Resource.getString("SAS_EXPANDER_DEVICE");
                    // The expander's parent type decides both the row type and whose location
                    // stands in for the attached device: 2 a controller, 3 an ESM, 4 a drawer.
                    switch (sasExpanderInfo.getParent().getExpanderParentType().getValue())
                    {
                        case 2:
                            m_DeviceType = 0;
                            ControllerInfo controllerInfo = sasExpanderInfo.getParentController();
                            if( controllerInfo != null)
                            {
                                m_LocationInfo = controllerInfo.getLocationInfo();
                            }
                            else
                            {
                                Trace.getComponent(79).println(Level.SEVERE, "SAS Port controllerInfo is null", new Object[]{});
                            }
                            break;
                        case 3:
                            m_DeviceType = 3;
                            EsmInfo esmInfo = sasExpanderInfo.getParentEsm();
                            if( esmInfo == null)
                            {
                                Trace.getComponent(79).println(Level.SEVERE, "SAS Port Expander/ESM componentRef is null", new Object[]{});
                            }
                            else
                            {
                                m_LocationInfo = esmInfo.getLocationInfo();
                            }
                            break;
                        case 4:
                            m_DeviceType = 6;
                            DrawerInfo drawerInfo = sasExpanderInfo.getParentDrawer();
                            if( drawerInfo == null)
                            {
                                Trace.getComponent(79).println(Level.SEVERE, "SAS Port Expander/Drawer componentRef is null", new Object[]{});
                            }
                            else
                            {
                                m_LocationInfo = drawerInfo.getLocationInfo();
                            }
                            break;
                        default:
                            m_LocationInfo = null;
                            Trace.getComponent(79).println(Level.SEVERE, "SAS Port Expander/Unknown parent", new Object[]{});
                    }
                    break;
                case 4:
                    // m_DeviceType becomes 0 before falling into case 5, so the check there skips
                    // the alternate-controller branch and the local controller ref is kept.
                    m_DeviceType = 0;
                    controllerRef.setRefToken(attachedData.getLocalController().getRefToken());
                    // no break, intentionally dropping into alternateController
                case 5:
                    //if the data is for the alternate controller that is active then set the device type to be alternate
                    if(m_DeviceType == -1)
                    {
                        // Reached only when entering at case 5 directly, because the field starts
                        // at -1 and this method runs once, from the constructor.
                        m_DeviceType = 1;
                        controllerRef.setRefToken(attachedData.getAlternateController().getRefToken());
                    }
                    // Shared by both controller cases. setRowData appends this name to the
                    // resolved device name in column 2.
                    m_DeviceName = Resource.getString("SAS_IOC_DEVICE");
                    ControllerInfo controllerInfo = m_StorageArrayInfo.getControllerInfoFor(controllerRef);
                    if( controllerInfo != null)
                    {
                        m_LocationInfo = controllerInfo.getLocationInfo();
                    }
                    else
                    {
                        Trace.getComponent(79).println(Level.SEVERE, "SAS Port controllerInfo is null", new Object[]{});
                    }
                    break;
                case 6:
                    m_DeviceType = 7;
                    // The remote host case sets no location, so the tray step below leaves
                    // m_TrayInfo null for it.
                    m_HostAddress = attachedData.getRemoteHostPortAddress();
                    break;
                default:
                    Trace.getComponent(88).println(Level.WARNING, "Unrecognized device type", new Object[]{});
            } // end of the switch
            // Overrides the tray looked up in case 1 too. Every branch that found a location gets
            // its tray from that location.
            if( m_LocationInfo != null)
            {
                m_TrayInfo = m_LocationInfo.getTrayInfo();
            }
        }
        catch (NullPointerException e)
        {
            // Any null met during the lookups ends classification early. The fields keep whatever
            // values were set before the exception.
            Trace.getComponent(79).println(Level.SEVERE, "NullPointerException caught "+ e, new Object[]{});
            Trace.getComponent(79).printStackTrace(Level.SEVERE, e);
        }
    }

    /**
     * Resolves the name of the parent.
     *
     * @return Text of the parent specific to its type.
     */
    public String getParentLocation(SasData sasData, StorageArrayInfo saInfo)
    {
        // Stays the "unknown" text whenever a lookup fails or a tray cannot be found, so callers
        // always get a displayable string.
        String parentDescription = Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN");
        ControllerInfo controllerInfo = null;
        SasExpanderInfo expanderInfo = null;
        DriveInfo driveInfo = null;

        // arguments for MessageFormat
        Object[] twoArgs = new Object[2];
        Object[] threeArgs = new Object[3];

        // Besides building the text, each branch stores the parent's tray in m_BaseTrayInfo, which
        // is later used by the subtitle and the sort key. The default branch and case 4 leave it
        // unchanged.
        switch(sasData.getPortProvider().getType().getValue())
        {
            case 1:
                controllerInfo = saInfo.getControllerInfoFor(sasData.getPortProvider().getController());
                if(controllerInfo != null)
                {
                    m_BaseTrayInfo = saInfo.getTrayInfoFor(controllerInfo.getLocationInfo().getTrayRef());
                    twoArgs[0] = controllerInfo.getControllerSlotName();
                    if (m_BaseTrayInfo != null)
                    {
                        twoArgs[1] = Integer.toString(m_BaseTrayInfo.getTrayId());
                        parentDescription = MessageFormat.format(Resource.getString("SAS_IOC_PARENT_CONTROLLER"), twoArgs);
                    }
                }
                // Logs when either the controller or its tray is missing. In both cases the
                // description stays the default.
                if(controllerInfo == null || m_BaseTrayInfo == null)
                {
                    Trace.getComponent(79).println(Level.INFO, "SAS Device : Parent controllerRef is not correct or null", new Object[]{});
                }
                break;
            case 2:
                driveInfo = saInfo.getDriveInfoFor(sasData.getPortProvider().getDrive());
                if(driveInfo != null)
                {
                    m_BaseTrayInfo = saInfo.getTrayInfoFor(driveInfo.getLocationInfo().getTrayRef());

                    if(m_BaseTrayInfo != null)
                    {
                        // Drives in trays that ProfileUtil flags get a three-part description that
                        // includes the drawer location. Other drives show tray id and position
                        // only.
                        if(ProfileUtil.isDriveInWembleyTray(driveInfo))
                        {
                            threeArgs[0] = String.valueOf(m_BaseTrayInfo.getTrayId());
                            threeArgs[1] = driveInfo.getDrawerLocation();
                            threeArgs[2] = driveInfo.getPositionName();
                            parentDescription = MessageFormat.format(Resource.getString("DRIVE_WEMBLEY"),threeArgs);
                        }
                        else
                        {
                            twoArgs[0] = String.valueOf(m_BaseTrayInfo.getTrayId());
                            twoArgs[1] = driveInfo.getPositionName();
                            parentDescription = MessageFormat.format(Resource.getString("DRIVE"),twoArgs);
                        }
                    }
                }
                // Only a missing drive is logged. A found drive with no tray silently keeps the
                // default description.
                if(driveInfo == null)
                {
                    Trace.getComponent(79).println(Level.INFO, "Drive info or tray not found", new Object[]{});
                }
                break;
            case 3:
                expanderInfo = saInfo.getSasExpanderFor(sasData.getPortProvider().getExpander());
                if(expanderInfo != null)
                {
                    // Each parent kind is accepted only if its parent object exists. If none
                    // matches, m_BaseTrayInfo stays unset and the log below records it.
                    if(expanderInfo.getParent().getExpanderParentType().getValue() == 2 && expanderInfo.getParentController() != null)
                    {
                        m_BaseTrayInfo = saInfo.getTrayInfoFor(expanderInfo.getParentController().getLocationInfo().getTrayRef());
                        twoArgs[0] = expanderInfo.getParentController().getControllerSlotName();
                        if(m_BaseTrayInfo != null)
                        {
                            twoArgs[1] = Integer.toString(m_BaseTrayInfo.getTrayId());
                            parentDescription = MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_CONTROLLER"), twoArgs);
                        }
                    }
                    else if(expanderInfo.getParent().getExpanderParentType().getValue() == 3 && expanderInfo.getParentEsm() != null)
                    {
                        m_BaseTrayInfo = saInfo.getTrayInfoFor(expanderInfo.getParentEsm().getLocationInfo().getTrayRef());
                        threeArgs[0] = expanderInfo.getParentEsm().getPhysicalLocationString();
                        // Argument order for the ESM and drawer formats is location, tray id,
                        // channel. Index 1 is filled only once the tray is known.
                        threeArgs[2] = expanderInfo.getChannel();
                        if(m_BaseTrayInfo != null)
                        {
                            threeArgs[1] = Integer.toString(m_BaseTrayInfo.getTrayId());
                            parentDescription = MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_ESM"), threeArgs);
                        }
                    }
                    else if(expanderInfo.getParent().getExpanderParentType().getValue() == 4 && expanderInfo.getParentDrawer() != null)
                    {
                        m_BaseTrayInfo = saInfo.getTrayInfoFor(expanderInfo.getParentDrawer().getLocationInfo().getTrayRef());
                        threeArgs[0] = expanderInfo.getParentDrawer().getPositionName();
                        threeArgs[2] = expanderInfo.getChannel();
                        if(m_BaseTrayInfo != null)
                        {
                            threeArgs[1] = Integer.toString(m_BaseTrayInfo.getTrayId());
                            parentDescription = MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_DRAWER"), threeArgs);
                        }
                    }
                }
                if(expanderInfo == null || m_BaseTrayInfo == null)
                {
                    Trace.getComponent(79).println(Level.INFO, "Sas Device: Parent SasExpanderRef is not correct or null", new Object[]{});
                }
                break;
            case 4:
                HostBoardInfo hostBoardInfo = (HostBoardInfo) saInfo.getObjectInfoFor(sasData.getPortProvider().getHostBoardRef(), HostBoardInfo.class);
                // Controller slot 1 is shown as controller A. Every other slot value is shown as
                // controller B.
                twoArgs[0] = (hostBoardInfo.getHostBoardControllerSlot() == 1 ? Resource.getString("SAS_CONTROLLER_A") : Resource.getString("SAS_CONTROLLER_B"));
                twoArgs[1] = hostBoardInfo.getPhysicalLocation().getLocationPosition();
                parentDescription = MessageFormat.format(Resource.getString("SAS_HOSTBOARD"), twoArgs);
                break;
            default:
                Trace.getComponent(79).println(Level.INFO, "Sas Device Parent type is unknown", new Object[]{});
        }


        return parentDescription;
    }


    /*
    * Set up table row data for the port
    */
    private void setRowData() {
        SasPhyErrorCounts errorCounts = m_SasPhyData.getErrorCounts();
        int count;

        m_RowData = new String[NUMBER_COLUMNS];
        // Pre-filling with empty strings means the early returns below leave blank cells rather
        // than nulls.
        Arrays.fill(m_RowData,"");

        // This should never happen but just in case
        if(!m_SasPhyData.getIsValid())
        {
            // Column 0 is still empty here, so it ends up as just the invalid-data text. All other
            // columns stay blank and m_BaseTrayInfo is never set.
            m_RowData[0] = m_RowData[0] + Resource.getString("INVALID_DATA");
            return;
        }

        // This call is the only place m_BaseTrayInfo gets set for the row.
        m_RowData[0] = getParentLocation(m_SasData, m_StorageArrayInfo);

        m_RowData[1] = String.valueOf(m_SasPhyData.getPhyIdentifier());
        // A drive whose location or tray could not be resolved gets a placeholder name. Its type
        // is reset to -1 so getType reports no usable device, and the speed and error columns stay
        // blank.
        if (m_DeviceType == 2 && (m_LocationInfo == null || m_TrayInfo == null)) {
            // if the attached drive location or tray info is null and the type is a drive then just
            //use the invalid name string for the drive slot name
            m_RowData[2] = Resource.getString("INVALID_NAME");
            m_DeviceType = -1;
            return;
        } else {
            m_RowData[2] = resolveDeviceName();
        }
        // Set only for expander and controller attachments. It is appended directly to the
        // resolved name without a separator.
        if( m_DeviceName != null)
        {
            m_RowData[2] = m_RowData[2] + m_DeviceName;
        }

        // Both speed columns go through the same conversion, from the raw speed code to display
        // text.
        m_RowData[3] = SamUtilities.getInterfaceSpeedString(m_SasPhyData.getCurrentSpeed().getValue());
        m_RowData[4] = SamUtilities.getInterfaceSpeedString(m_SasPhyData.getMaximumSpeed().getValue());

        // If the returned value from the controller was a negative number
        // then the hardware/firmware does not support that count and we
        // will enter "not applicable"
        count = errorCounts.getInvalidDwordCount();
        m_RowData[5] = (count < 0) ? Resource.getString("NOT_APPLICABLE") : Integer.toString(count);

        count = errorCounts.getRunningDisparityErrorCount();
        m_RowData[6] = (count < 0) ? Resource.getString("NOT_APPLICABLE") : Integer.toString(count);

        count = errorCounts.getLossOfDwordSyncCount();
        m_RowData[7] = (count < 0) ? Resource.getString("NOT_APPLICABLE") : Integer.toString(count);

        count = errorCounts.getResetProblemCount();
        m_RowData[8] = (count < 0) ? Resource.getString("NOT_APPLICABLE") : Integer.toString(count);
    }

}
