/*
 * Renders the controllers section of a storage array profile as text, reading controller, volume
 * and interface data through the StorageArrayFacade given to the constructor.
 * buildControllerSection filters the controllers, orders them by slot, and calls
 * buildControllerProfileFor for each one. That method joins a summary block (properties, owned
 * volumes, network ports), drive interface details and host interface details. Each piece is built
 * in its own StringBuffer and returned as a String. The only state kept between calls is the pair
 * of host interface arrays filled by getHostInterfaces; when that has not run for a slot, or its
 * query failed, host output falls back to the controller's own data under an old-data heading.
 */
package zaltevo.v0912api01.sam.profile;

import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.Convert;
import zaltevo.v0912api01.sam.jal.ManagementObjectReference;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.symbol.ControllerTime;
import zaltevo.v0912api01.symbol.EthernetInterface;
import zaltevo.v0912api01.symbol.FibreInterface;
import zaltevo.v0912api01.symbol.IOInterfaceTypeData;
import zaltevo.v0912api01.symbol.NetInterfaceTypeData;
import zaltevo.v0912api01.symbol.SATAInterface;
import zaltevo.v0912api01.symbol.SCSIInterface;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

public class ControllerProfile
{
    /**
     * Column limit used by getControllerVolumeData when it wraps the comma-separated list of
     * volume names. It counts only name characters and separators, not the leading indentation.
     */
    private static final int MAX_LINE_LENGTH = 80;
    
    /**
     * Source of all data shown in the profile. getStorageArrayInfo() is called again at each use
     * rather than cached, so each call reflects whatever the facade returns at that moment.
     */
    private StorageArrayFacade m_Facade;
    
    /**
     * m_HostInterfaceListA, m_HostInterfaceListB
     * Host interfaces queried from the facade for the controllers
     * in slot 1 (A) and slot 2 (B)
     */
    private IOInterfaceTypeData[] m_HostInterfaceListA;
    /**
     * Both arrays stay null until getHostInterfaces assigns them, and are reset to null when the
     * facade query for that slot throws. getControllerHostInterfaceData treats null as "no fresh
     * data" and falls back to ControllerInfo.getHostInterfaces().
     */
    private IOInterfaceTypeData[] m_HostInterfaceListB;

    /**
     * The facade is stored as given; every later method dereferences it, so it must be non-null
     * before any build method runs.
     */
    public ControllerProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    // Build out the controller section of the profile
    void buildControllerSection(StringBuffer writer)
    {
        // The args array is reused for each single-argument message this method formats.
        ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        Object[] args = new Object[1];
        
        // Sort so that the A controller shows before the B, etc.
        Vector filteredControllers = new Vector();
        // Insertion sort into filteredControllers: each kept controller goes in front of the first
        // element with a larger slot. Controllers with equal slots keep their array order because
        // the test is strictly less-than. Example: slots arriving 2, 1, 2 produce 1, 2, 2.
        int i,j;
        for (i=0; i<controllers.length; i++)
        {
            // Only list controllers that have a physical location and a status other than 3
            if ((controllers[i].getPhysicalLocation() != null) && (!(controllers[i].getStatus().getValue() == 3)))
            {
                // This scan assumes every element already in the list has a non-null physical
                // location, which the filter above ensures.
                for (j=0; j<filteredControllers.size(); j++)
                {
                    if (controllers[i].getPhysicalLocation().getSlot() < 
                        ((ControllerInfo)filteredControllers.elementAt(j)).getPhysicalLocation().getSlot())
                    {
                        filteredControllers.insertElementAt(controllers[i], j);
                        break;
                    }
                }
                // If the loop ran to the end without inserting, no element has a larger slot, so
                // the controller is appended. After a break, j is smaller than size(), so this
                // check never adds the same controller twice.
                if (j == filteredControllers.size())
                {
                    filteredControllers.addElement(controllers[i]);
                }
            }
        }
        Profile.appendIndentedString(writer, ProfileResource.getString("PROFILE_CONTROLLERS"), 0);
        // The count printed is the number of controllers that passed the filter, not the length of
        // the facade's array.
        args[0] = Integer.toString(filteredControllers.size());
        Profile.appendIndentedString(writer, ProfileResource.getString("PROFILE_NUM_CONTROLLERS"),args, 1);
        writer.append(Profile.m_NewLine);
        // Controllers are rendered in ascending slot order, and each block ends with its own
        // trailing newline from buildControllerProfileFor.
        for (i = 0; i < filteredControllers.size(); i++)
        {
            writer.append(buildControllerProfileFor((ControllerInfo)filteredControllers.elementAt(i)));
        }
    }
    
    /**
     * Order of the output is fixed: summary, then drive interfaces, then host interfaces, then one
     * blank line.
     */
    String buildControllerProfileFor(ControllerInfo control)
    {
        // Get Summary Data
        StringBuffer writer = new StringBuffer();

        writer.append(buildControllerSummaryFor(control));
        writer.append(getControllerDriveInterfaceData(control));      
        writer.append(getControllerHostInterfaceData(control));
        writer.append(Profile.m_NewLine);
        return writer.toString();
    }

    String buildControllerSummaryFor(ControllerInfo control)
    {
        Vector summary;
        StringBuffer writer = new StringBuffer();
        int start = 0;
        // For a null controller or one with status value 3, the properties vector is empty, so
        // only the volume and network parts can add text.
        summary = getControllerPropertiesFor(control);
        // Element 0 is the heading line naming the controller's location, so it is indented one
        // level less than the property lines that follow.
        for (start = 0; start<summary.size(); start++)
        {
            // The heading line is indented less than the properties below it
            if (start == 0)
            {
                Profile.appendIndentedString(writer, summary.elementAt(start).toString(), 1);
            }
            else
            {
            Profile.appendIndentedString(writer, summary.elementAt(start).toString(), 2);
            }
        }

        // The volume list is placed between the controller properties and the network properties.
        writer.append(getControllerVolumeData(control));

        // The network lines already carry their own extra three-space indents for sub-fields, on
        // top of level 2 added here.
        summary = getControllerNetworkProperties(control);
        for (start = 0; start<summary.size(); start++)
        {
            Profile.appendIndentedString(writer, summary.elementAt(start).toString(), 2);
        }
        // The trailing newline separates the summary block from the drive interface lines appended
        // next.
        writer.append(Profile.m_NewLine);
        return writer.toString();
    }

    /**
     * Returns preformatted lines in display order. The first line is the heading, then status,
     * active firmware versions, staged firmware versions, board identity, date code, memory sizes
     * and controller time. The vector is empty for a null controller or status value 3.
     */
    Vector getControllerPropertiesFor(ControllerInfo control)
    {
        // One shared args array of length 2 is reused for every message below. A slot left over
        // from an earlier format can leak into a later message unless it is overwritten.
        Object[] args = new Object[2];
        Vector summary = new Vector();
        // Scratch buffer for the indented version lines; it is cleared with setLength(0) before
        // each reuse so lines are not concatenated.
        StringBuffer writer = new StringBuffer();

        if ((control != null) && (control.getStatus().getValue() != 3))
        {
            // A tray id of -1 selects the messages that name only the slot; any other id uses the
            // messages that take both tray id (args[0]) and slot name (args[1]).
            if (control.getLocationInfo().getTrayInfo().getTrayId() == -1)
            {
                args[0] = control.getControllerSlotName();
                // Status value 2 switches to the OLD_DATA variants of the heading message; the
                // same value maps to the "FAILED" text in the status switch below.
                if (control.getStatus().getValue() == 2)
                {
                    summary.addElement(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_IN_OLD_DATA"), args)); 
                }
                else
                {
                    summary.addElement(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_IN"), args)); 
                }
            }
            else
            {
                args[0] = Integer.toString(control.getLocationInfo().getTrayInfo().getTrayId());
                args[1] = control.getControllerSlotName();
                if (control.getStatus().getValue() == 2)
                {
                    summary.addElement(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_IN_TRAY_OLD_DATA"), args));
                }
                else
                {
                    summary.addElement(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_IN_TRAY"), args));
                }
            }
            
            // Maps status values 1, 2, 5 and 4 to text. Any other value, such as 3 (already
            // excluded above) or an unknown code, prints an empty status.
            switch (control.getStatus().getValue())
            {
                case 1:
                    args[0] = ProfileResource.getString("ONLINE");
                    break;
                case 2:
                    args[0] = ProfileResource.getString("FAILED");
                    break;
                case 5:
                    args[0] = ProfileResource.getString("IN_SERVICE_MODE");
                    break;
                case 4:
                    args[0] = ProfileResource.getString("CONTROLLER_RPA_PAR_ERR");
                    break;
                default:
                    args[0] = new String("");
                    break;
            }
            // Cleared because the tray branch above may have left the slot name in args[1], which
            // would otherwise reach the status message.
            args[1] = "";
            summary.addElement(MessageFormat.format(ProfileResource.getString("PROFILE_STATUS"), args));
            // Heading for the active area; the three- and six-space prefixes below nest appware
            // and bootware under firmware, and place NVSRAM at the firmware level.
            summary.addElement(ProfileResource.getString("PROFILE_CONTROLLER_ACTIVE_AREA"));
            args[0] = control.getAppVersion();
            // The firmware and appware lines are both formatted from the same app version value in
            // args[0].
            writer.append("   ");
            writer.append(MessageFormat.format(ProfileResource.getString("PROFILE_FIRMWARE_VERSION"), args));
            summary.addElement(writer.toString());
            writer.setLength(0);
            writer.append("      ");
            writer.append(MessageFormat.format(ProfileResource.getString("PROFILE_APPWARE_VERSION"), args));
            summary.addElement(writer.toString());
            args[0] = control.getBootVersion();
            writer.setLength(0);
            writer.append("      ");
            writer.append(MessageFormat.format(ProfileResource.getString("PROFILE_BOOTWARE_VERSION"), args));
            summary.addElement(writer.toString());
            // The NVSRAM version comes from the array-wide info, not from the controller, so both
            // controllers show the same value.
            args[0] = m_Facade.getStorageArrayInfo().getNvsramVersionString();
            writer.setLength(0);
            writer.append("   ");
            writer.append(MessageFormat.format(ProfileResource.getString("PROFILE_NVSRAM_VERSION"), args));
            summary.addElement(writer.toString());
            summary.addElement(ProfileResource.getString("PROFILE_CONTROLLER_STAGED_AREA"));
            // Each staged-area field uses the same three-way choice. A valid staged area shows the
            // real value; otherwise, if staged download is supported, it shows "none"; otherwise
            // it shows "not applicable". The staged firmware and appware lines share the app
            // version just as in the active area.
            if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
            {
                args[0] = Convert.toVersionString(m_Facade.getStorageArrayInfo().getStagedFirmware().getAppVersion());
            }
            else if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
            {
                args[0] = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE");
            }
            else
            {
                args[0] = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
            }
            writer.setLength(0);
            writer.append("   ");
            writer.append(MessageFormat.format(ProfileResource.getString("PROFILE_FIRMWARE_VERSION"), args));
            summary.addElement(writer.toString());
            writer.setLength(0);
            writer.append("      ");
            writer.append(MessageFormat.format(ProfileResource.getString("PROFILE_APPWARE_VERSION"), args));
            summary.addElement(writer.toString());
            // The bootware line repeats the same three-way choice, using the staged boot version.
            if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
            {
                args[0] = Convert.toVersionString(m_Facade.getStorageArrayInfo().getStagedFirmware().getBootVersion());
            }
            else if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
            {
                args[0] = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE");
            }
            else
            {
                args[0] = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
            }
            writer.setLength(0);
            writer.append("      ");
            writer.append(MessageFormat.format(ProfileResource.getString("PROFILE_BOOTWARE_VERSION"), args));
            summary.addElement(writer.toString());
            // NVSRAM needs both a valid staged area and SamUtilities.stagedNVSRAMValid to show a
            // real value. A valid area with invalid NVSRAM falls to the "none" or "not applicable"
            // text like an invalid area.
            if (m_Facade.getStorageArrayInfo().isStagedAreaValid() && (SamUtilities.stagedNVSRAMValid(m_Facade.getStorageArrayInfo())))
            {
                args[0] = SamUtilities.trimByteArray(m_Facade.getStorageArrayInfo().getStagedFirmware().getNvsramVersion());
            }
            else if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
            {
                args[0] = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE");
            }
            else
            {
                args[0] = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
            }
            writer.setLength(0);
            writer.append("   ");
            writer.append(MessageFormat.format(ProfileResource.getString("PROFILE_NVSRAM_VERSION"), args));
            summary.addElement(writer.toString());
            if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
            {
                // The staged timestamp is treated as seconds and multiplied by 1000L, in long
                // arithmetic, to get the milliseconds Date expects. Date.toString renders it in
                // the JVM's default time zone.
                args[0] = new Date(m_Facade.getStorageArrayInfo().getStagedFirmware().getTimeStamp() * 1000L).toString();
            }
            else if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
            {
                args[0] = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE");
            }
            else
            {
                args[0] = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
            }
            writer.setLength(0);
            writer.append("   ");
            writer.append(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_STAGED_AREA_TRANSFERRED_ON"), args));
            summary.addElement(writer.toString());
        
            // Board id, product id, revision and serial number are passed to MessageFormat as
            // returned by ControllerInfo, without further conversion.
            args[0] = control.getBoardID();
            summary.addElement(MessageFormat.format(ProfileResource.getString("CONTROLLER_BOARD_ID"), args));
            args[0] = control.getProductID();
            summary.addElement(MessageFormat.format(ProfileResource.getString("CONTROLLER_PRODUCT_ID"), args));
            args[0] = control.getProductRevLevel();
            summary.addElement(MessageFormat.format(ProfileResource.getString("CONTROLLER_PRODUCT_REV_LEVEL"), args));
            args[0] = control.getSerialNumber();
            summary.addElement(MessageFormat.format(ProfileResource.getString("CONTROLLER_SERIAL_NUMBER"), args));
        
            // Values below 1000 seconds are printed as not available rather than as a date near
            // the epoch. Larger values are seconds, scaled by 1000L to milliseconds.
            if (control.getManufacturerDate() < 1000L)
            {
                args[0] = ProfileResource.getString("NOT_AVAILABLE");
            }
            else
            {
                // The date code uses the default locale's long date style, fixed to GMT, so the
                // printed day does not shift with the host's time zone.
                DateFormat format = DateFormat.getDateInstance(DateFormat.LONG);
                format.setTimeZone(TimeZone.getTimeZone("GMT"));
                args[0] = format.format(new Date(control.getManufacturerDate() * 1000L));
            }
            summary.addElement(MessageFormat.format(ProfileResource.getString("CONTROLLER_DATE_CODE"), args));
        
            // Both sizes are printed as raw integers from ControllerInfo; this message uses both
            // slots of args.
            args[0] = Integer.toString(control.getCacheMemorySize());
            args[1] = Integer.toString(control.getProcessorMemorySize());
            summary.addElement(MessageFormat.format(ProfileResource.getString("CONTROLLER_CACHE_PROCESSOR_SIZE"), args));
            // The controller time line is computed last, and it may make a separate facade call
            // that can fail independently.
            summary.addElement(getControllerTime(control));
        }
        return summary;
    }

   /**
    * Returns one formatted line holding the controller's clock, or the not-available text. The
    * facade returns both controllers' times in one ControllerTime object, and the slot name
    * chooses between them.
    */
   public String getControllerTime(ControllerInfo control)
    {
        long timeSeconds;
        Object[] args = new Object[2];
        ControllerTime time;
        StringBuffer writer = new StringBuffer();

        try
        {
            // Any exception from the facade is caught and turned into the not-available text, so a
            // failed time query never aborts building the profile.
            time = m_Facade.getControllerTime();
        }
        catch (Exception ise)
        {
            args[0] = ProfileResource.getString("NOT_AVAILABLE");
            writer.append(MessageFormat.format(ProfileResource.getString("CONTROLLER_TIME"), args));
            return writer.toString();
        }
        
        // Only the exact slot name "A" selects the A time; every other name, including null-safe
        // mismatches like "a", reads the B time.
        if (control.getControllerSlotName().compareTo("A") == 0)
        {
            timeSeconds = time.getControllerATime();
        }
        else
        {
            timeSeconds = time.getControllerBTime();
        }
        // A time of 0 is treated as not available instead of being printed as the epoch.
        if (timeSeconds == 0)
        {
            args[0] = ProfileResource.getString("NOT_AVAILABLE");
            writer.append(MessageFormat.format(ProfileResource.getString("CONTROLLER_TIME"), args));
        }
        else
        {
            // The multiplication is done in long because timeSeconds is long, so large second
            // counts do not overflow int. The result uses the default time zone via Date.toString.
            args[0] = new Date(timeSeconds * 1000).toString();
            writer.append(MessageFormat.format(ProfileResource.getString("CONTROLLER_TIME"), args));
        }
        return writer.toString();
    }

    /**
     * Static, so it uses only the controller passed in. Each network interface with type value 1
     * contributes a port line followed by indented MAC, host name, configuration, IP, subnet mask,
     * gateway and rlogin lines. If there is none, a single "none" port line is added.
     */
    static Vector getControllerNetworkProperties(ControllerInfo control)
    {
        Object[] args = new Object[1];
        boolean found = false;
        Vector summary = new Vector();

        // For a null controller or status value 3, the returned vector is empty, so not even the
        // "none" line appears.
        if ((control != null) && (control.getStatus().getValue() != 3))
        {
        NetInterfaceTypeData[] nic = control.getNetInterfaces();
        EthernetInterface ethernetProperties;
        // Interfaces whose type value is not 1 are skipped without output and do not set found.
        for (int start = 0; start<nic.length; start++)
        {
            // Ethernet interface
            if (nic[start].getInterfaceType().getValue() == 1)
            {
                found = true;
                ethernetProperties = nic[start].getEthernet();
                // The port header line has no leading spaces; the detail lines after it get three
                // spaces so they sit under their port.
                args[0] = Integer.toString(ethernetProperties.getChannel());
                summary.addElement(MessageFormat.format(ProfileResource.getString("CONTROLLER_ETHERNET_PORT"), args));    
                args[0] = SamUtilities.macAddressToString(ethernetProperties.getMacAddr());
                // The MAC, IP, subnet mask and gateway values are converted to text by
                // SamUtilities helpers from their raw form on the interface.
                summary.addElement("   " + MessageFormat.format(ProfileResource.getString("CONTROLLER_MAC_ADDRESS"), args));
                args[0] = ethernetProperties.getAlias();
                summary.addElement("   " + MessageFormat.format(ProfileResource.getString("CONTROLLER_HOST_NAME"), args));
                // The configuration line shows DHCP/BOOTP when BOOTP was used, otherwise it shows
                // static.
                if (ethernetProperties.getBootpUsed())
                {
                    args[0] = ProfileResource.getString("CONTROLLER_DHCP_BOOTP");
                }
                else
                {
                    args[0] = ProfileResource.getString("CONTROLLER_STATIC");
                } 
                summary.addElement("   " + MessageFormat.format(ProfileResource.getString("CONTROLLER_CONFIGURATION"), args));
                args[0] = SamUtilities.ipAddressToString(ethernetProperties.getIp());
                summary.addElement("   " + MessageFormat.format(ProfileResource.getString("CONTROLLER_IP_ADDRESS"), args));
                args[0] = SamUtilities.ipAddressToString(ethernetProperties.getSubnetMask());
                summary.addElement("   " + MessageFormat.format(ProfileResource.getString("CONTROLLER_SUBNET_MASK"), args));
                args[0] = SamUtilities.ipAddressToString(ethernetProperties.getGatewayIp());
                summary.addElement("   " + MessageFormat.format(ProfileResource.getString("CONTROLLER_GATEWAY"), args));
                if (ethernetProperties.getRloginEnabled())
                {
                    args[0] = ProfileResource.getString("ENABLED");
                }
                else
                {
                    args[0] = ProfileResource.getString("DISABLED");
                }
                summary.addElement("   " + MessageFormat.format(ProfileResource.getString("CONTROLLER_RLOGIN_STATUS"), args));
            }
        }
        // The "none" line gets a three-space prefix, unlike a real port header.
        if (!found)
        {
            args[0] = ProfileResource.getString("NONE");
            summary.addElement("   " + MessageFormat.format(ProfileResource.getString("CONTROLLER_ETHERNET_PORT"), args));
        }
        }
        return summary;
    }
    
    /**
     * Fills m_HostInterfaceListA/B from the facade for controllers in slots 1 and 2. It must run
     * before buildControllerSection for fresh host data to be shown. If it is not called, the
     * lists stay null and the fallback path is used.
     */
    void getHostInterfaces()
    {
        // Query the host interfaces of each controller, stored by slot
        ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        
        for (int i = 0; i < controllers.length; i++)
        {
            // Skips controllers with status value 3 or no location info. Their slot's list keeps
            // its previous value, which is null if it was never set.
            if ((controllers[i].getStatus().getValue() != 3) && 
                (controllers[i].getLocationInfo() != null))
            {
                // Only slots 1 and 2 are stored; controllers in any other slot are queried for
                // nothing and produce no cached list.
                switch (controllers[i].getLocationInfo().getSlot())
                {
                    case 1:
                        try
                        {
                            m_HostInterfaceListA = m_Facade.getControllerHostInterfaces(controllers[i]);
                        }
                        catch (Exception e)
                        {
                            // A failed query nulls the list so that an older result from an
                            // earlier call is not reused.
                            m_HostInterfaceListA = null;
                        }
                        break;
                    case 2:
                        try
                        {
                            m_HostInterfaceListB = m_Facade.getControllerHostInterfaces(controllers[i]);
                        }
                        catch (Exception e)
                        {
                            m_HostInterfaceListB = null;
                        }
                        break;
                }
            }
        }
    }
    
    /**
     * Chooses the cached list for the controller's slot when present, otherwise the controller's
     * own getHostInterfaces() data. Then it renders SCSI (type 1) and fibre (type 2) entries;
     * other types add nothing.
     */
    private String getControllerHostInterfaceData(ControllerInfo controller)
    {
        Object[] args = new Object[2];
        StringBuffer stringBuffer = new StringBuffer("");
        IOInterfaceTypeData[] hicList;
        
        // The slot test uses getLocationInfo(), which must be non-null here even though
        // buildControllerSection filtered on getPhysicalLocation().
        if ((controller.getLocationInfo().getSlot() == 1) && (m_HostInterfaceListA != null))
        {
            hicList = m_HostInterfaceListA;
        }
        else if ((controller.getLocationInfo().getSlot() == 2) && (m_HostInterfaceListB != null))
        {
            hicList = m_HostInterfaceListB;
        }
        else
        {
            // In the fallback, the old-data heading is added for every status except value 2. A
            // controller with status 2 already says it holds old data in its summary heading.
            if (controller.getStatus().getValue() != 2)
            {
                stringBuffer.append(Profile.m_NewLine);
                Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_HOST_IF_OLD_DATA"), 2);
            }
            // This array may be null; the null check below then yields only the heading (or
            // nothing).
            hicList = controller.getHostInterfaces();
        }

        if (hicList != null)
        {
            for (int i = 0; i < hicList.length; i++)
            {
                // Type 1 reads getScsi() and type 2 reads getFibre(); the switch makes sure only
                // the accessor matching the type is used.
                switch (hicList[i].getInterfaceType().getValue())
                {        
                    case 1: 
                        
                        // SCSI host entries print just a heading and the SCSI id, at indent level
                        // 2 for both.
                        SCSIInterface scsiHic = hicList[i].getScsi();
                        
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("CONTROLLER_HOST_IF_SCSI"), 2);
                        
                        // SCSI ID 
                        args[0] = Integer.toString(scsiHic.getScsiID());
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("CONTROLLER_SCSI_ID"), args, 2);
                        break; 
                    
                    case 2: 
                        
                        FibreInterface fibreHic = hicList[i].getFibre();
                        
                        // Host Interface
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("CONTROLLER_HOST_IF_FIBRE"), 2);
                        
                        // Port Number
                        args[0] = Integer.toString(fibreHic.getChannel());
                        // Fibre fields are indented one level deeper (3) than their heading (2).
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CONTROLLER_PORT"), args, 3); 

                        // Channel ID (Current ID)
                        args[0] = SamUtilities.idToString(fibreHic.getLoopID());
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID"), args, 3);

                        // Configured Hard Address (Fibre preferred Loop ID)
                        args[0] = SamUtilities.idToString(fibreHic.getHardAddress());
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_PREFERRED_ID"), args, 3);

                        // Nl Port ID
                        args[0] = SamUtilities.byteToString(fibreHic.getPortId(), true);
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_NL_PORT_ID"), args, 3);
                
                        // Maximum Speed
                        args[0] = Integer.toString(fibreHic.getMaxSpeed() / 100);
                        // Both speeds are divided by 100 with integer division, so any remainder
                        // is dropped. For example, 425 would print as 4.
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED"), args, 3); 

                        // Current Speed 
                        args[0] = Integer.toString(fibreHic.getSpeed() / 100);
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED"), args, 3); 

                        // Interface Control
                        args[0] = SamUtilities.getInterfaceControlString(fibreHic);
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL"), args, 3);

                        // Port Link Status 
                        args[0] = ControllerProfileUtils.getLinkStatus(fibreHic);
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS"), args, 3); 
 
                        // Fabric Topology
                        switch (fibreHic.getTopology().getValue())
                        {
                            // Topology values 1 to 4 map to point-to-point, fabric, private loop
                            // and public loop texts; any other value prints not available.
                            case 1:
                                args[0] = ProfileResource.getString("PROFILE_POINT_TO_POINT");
                                break;
                            case 2:
                                args[0] = ProfileResource.getString("PROFILE_FABRIC_ATTACH");
                                break;
                            case 3:
                                args[0] = ProfileResource.getString("PROFILE_ARBITRATED_PRIVATE");
                                break;
                            case 4:
                                args[0] = ProfileResource.getString("PROFILE_ARBITRATED_PUBLIC");
                                break;
                            default:
                                args[0] = ProfileResource.getString("NOT_AVAILABLE");
                        }
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_TOPOLOGY"), args, 3);
                
                        // WW Port Name  
                        args[0] = Convert.toHexWithColonSeparator(fibreHic.getPortName());
                        // The port and node names are shown as colon-separated hex via
                        // Convert.toHexWithColonSeparator.
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_WW_PORT_NAME"), args, 3);
                
                        // WW Node Name
                        args[0] = Convert.toHexWithColonSeparator(fibreHic.getNodeName());
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_WW_NODE_NAME"), args, 3);

                        // Interface Part 
                        args[0] = fibreHic.getPart();
                        // The part message takes two arguments, the part string and the revision
                        // number as text.
                        args[1] = Integer.toString(fibreHic.getRevision());
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_PART"), args, 3);
                        break;
                        
                    // Unhandled types add no lines, so the list can contain entries that produce
                    // no output.
                    default:
                        // Other interface types are not processed at this time
                        break;
                } // switch
            } // for
        } // if

        return stringBuffer.toString();
    }

    /**
     * Collects the volumes whose current manager is this controller and sorts them. Names are
     * joined with commas, with a marker on those whose preferred manager is also this controller,
     * and long lists are wrapped. The result is one ASSOC_COMPONENTS_VOLUMES line, or "none" when
     * the controller manages nothing.
     */
    private String getControllerVolumeData(ControllerInfo control)
    {
        StringBuffer writer = new StringBuffer(1024);
        VolumeInfo volume;
        Vector volumes = new Vector();
        StringBuffer volumesString = new StringBuffer(512);
        boolean first = true;
        Object[] args = new Object[1];
        Object[] allocate = new Object[3];
        VolumeInfo[] volArray;
        // The wrapping line break uses the platform line.separator, which may differ from
        // Profile.m_NewLine used elsewhere.
        String align = System.getProperty("line.separator");
        int stringLength = 0;

        // Get all the volumes this controller is currently managing
        VolumeInfo[] tempVolumes = m_Facade.getStorageArrayInfo().getVolumeInfos();
        // Matching compares the controller's reference with each volume's current manager
        // reference using equals, so volumes owned by the other controller are excluded.
        for (int start = 0; start<tempVolumes.length; start++)
        {
            ManagementObjectReference mgr = tempVolumes[start].getCurrentManagerInfo().getReference();
            if (control.getReference().equals(mgr))
            {
                volumes.addElement(tempVolumes[start]);
            }
        }

        // Dump all the names of the devices in the current controller
        volArray = new VolumeInfo[volumes.size()];
        // copyInto needs an array at least as long as the vector, which holds because the array is
        // sized from volumes.size().
        volumes.copyInto(volArray);
        // Arrays.sort uses VolumeInfo's natural ordering, so VolumeInfo must be Comparable or this
        // throws ClassCastException.
        Arrays.sort(volArray);
        for (int start = 0; start<volArray.length; start++)
        {
            volume = volArray[start];
            String name = volume.getUserAssignedLabel();
            // An empty label is shown as the UNNAMED text, so every volume gets a visible entry.
            if (name.length() == 0)
            {
                name = ProfileResource.getString("UNNAMED");
            }
            // The preferred-owner marker is added before the length checks below, so it counts
            // toward the line width.
            if (volume.getPreferredManagerInfo().getReference().equals(control.getReference()))
            {
                name = name + ProfileResource.getString("PREFERRED_OWNER_SYMBOL");
            }
            if (!first)
            {
                args[0] = name;
                // Two characters are added for the ", " separator. Example: names of 30, 40 and 10
                // characters give running lengths of 30, then 72 (below 80, stays on the line),
                // then 84 (80 or more, wraps).
                stringLength = stringLength + name.length() + 2;
                // Because the length already includes the current name, a wrap happens when
                // appending it would reach or pass the limit, not after.
                if (stringLength < MAX_LINE_LENGTH)
                {
                    volumesString.append(", ").append(name);
                }
                else
                {
                    // On a wrap, the trailing comma stays on the previous line and the next line
                    // starts with nine spaces to align with the first line's indent.
                    volumesString.append(",").append(align);
                    volumesString.append("         ").append(name);
                    // The counter restarts at the new name's length. The nine-space indent is not
                    // counted, so wrapped lines may run up to nine columns past the limit.
                    stringLength = name.length();
                }
            }
            else
            {
                // The first name has no separator in front, and it starts the running length.
                volumesString.append(name);
                stringLength = name.length();
                first = false;
            }
        }
        // An empty list means no volume is currently managed by this controller.
        if (volumesString.length() == 0) 
        {
            // The message always receives the owner symbol as argument 0, so the heading can
            // explain the marker even when there are no volumes.
            allocate[0] = ProfileResource.getString("PREFERRED_OWNER_SYMBOL");
            allocate[1] = "";
            allocate[2] = ProfileResource.getString("ASSOC_COMPONENTS_NONE"); 
            Profile.appendIndentedString(writer, ProfileResource.getString("ASSOC_COMPONENTS_VOLUMES"), allocate, 2);
        }
        else
        {
            allocate[0] = ProfileResource.getString("PREFERRED_OWNER_SYMBOL");
            allocate[1] = Profile.m_NewLine;
            // A line break goes before the list (argument 1), and the list starts with nine spaces
            // so its first line matches the indent of the wrapped lines.
            allocate[2] = "         " + volumesString;
            Profile.appendIndentedString(writer, ProfileResource.getString("ASSOC_COMPONENTS_VOLUMES"), allocate, 2);
        }
        return writer.toString();
    }
    
    private String getControllerDriveInterfaceData(ControllerInfo controller)
    {
        // The drive interfaces come directly from ControllerInfo, with no cached copy or facade
        // query, unlike host interfaces. A null array here would throw at dicList.length.
        IOInterfaceTypeData[] dicList = controller.getDriveInterfaces();
        Object[] args = new Object[2];
        StringBuffer stringBuffer = new StringBuffer(500);

        // Handles type values 1 (SCSI), 2 (fibre) and 3 (SATA); each entry gets a heading at level
        // 2 and fields at level 3.
        for (int i = 0; i < dicList.length; i++)
        {
            switch (dicList[i].getInterfaceType().getValue())
            {        
                case 1: 
                    
                    SCSIInterface scsiProperties = dicList[i].getScsi();
                    
                    Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_SCSI"), 2);
                    
                    // Channel Number
                    args[0] = Integer.toString(scsiProperties.getChannel());
                    Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL"), args, 3);

                    // Present ID 
                    args[0] = Integer.toString(scsiProperties.getScsiID());
                    Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID"), args, 3);

                    break;
       
                case 2: 
                    
                    FibreInterface fibreProperties = dicList[i].getFibre();
                    
                    Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_FIBRE"), 2);              
                
                    // Miswired status of the current channel 
                    if (fibreProperties.getChanMiswire() == true && fibreProperties.getIsDegraded() == true)
                    {
                        // At most one wiring line is printed: the combined text when the channel
                        // is both miswired and degraded, otherwise the single matching text, or
                        // nothing when neither flag is set.
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CHANNEL_MISWIRE_AND_DEGRADED"), 3);
                    }
                    else if (fibreProperties.getChanMiswire() == true)
                    {
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CHANNEL_MISWIRE"), 3);
                    }
                    else if (fibreProperties.getIsDegraded() == true)
                    {
                        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CHANNEL_DEGRADED"), 3);
                    }
                    
                    // Port Number
                    args[0] = Integer.toString(fibreProperties.getChannel());
                    // Drive-side fibre shows fewer fields than host-side fibre: no hard address,
                    // port id, topology, world-wide names or part.
                    Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL"), args, 3); 

                    // Current ID 
                    args[0] = SamUtilities.idToString(fibreProperties.getLoopID());
                    Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID"), args, 3);

                    // Maximum Speed
                    args[0] = Integer.toString(fibreProperties.getMaxSpeed() / 100);
                    Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED"), args, 3); 

                    // Current Speed 
                    args[0] = Integer.toString(fibreProperties.getSpeed() / 100);
                    Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED"), args, 3); 

                    // Interface Control
                    args[0] = SamUtilities.getInterfaceControlString(fibreProperties);
                    Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL"), args, 3);

                    // Link Status 
                    args[0] = ControllerProfileUtils.getLinkStatus(fibreProperties);
                    Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS"), args, 3); 
            
                    break;
                    
                case 3: 
                    
                    // SATA speeds are enum values turned into text by
                    // SamUtilities.getInterfaceSpeedString, not divided like fibre speeds.
                    SATAInterface sataProperties = dicList[i].getSata();
                
                    Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_SATA"), 2);    
               
                    // Channel Number
                    args[0] = Integer.toString(sataProperties.getChannel());
                    Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL"), args, 3);
                    
                    // SATA Max Speed Allowed   
                    int maxSpeed = sataProperties.getMaximumInterfaceSpeed().getValue();
                    args[0] = SamUtilities.getInterfaceSpeedString(maxSpeed);
                    Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_SATA_MAX_SPEED"), args, 3);

                    // SATA Current Speed  
                    int currSpeed = sataProperties.getCurrentInterfaceSpeed().getValue();
                    args[0] = SamUtilities.getInterfaceSpeedString(currSpeed);
                    Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_SATA_CURRENT_SPEED"), args, 3);
                    
                    // SATA Interface Control   
                    args[0] = SamUtilities.getSataDriveInterfaceControlString(sataProperties);
                    Profile.appendIndentedString(stringBuffer, ProfileResource.getString("PROFILE_CNTRL_SATA_SPEED_CONTROL"), args, 3);    
                    
                    break;
                    
                // Other interface types fall through here and add nothing to the output.
                default:
            } // switch
        } // for

        return stringBuffer.toString();
    }
}
