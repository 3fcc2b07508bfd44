/*
 * Builds the controller section of a plain-text storage array profile from the data a
 * StorageArrayFacade returns. buildControllerSection drops missing controllers, sorts the rest by
 * slot and calls buildControllerProfileFor on each one. That method joins a summary (identity,
 * status, firmware, hardware data, owned volumes, Ethernet ports), the drive-side interfaces and
 * the host-side interfaces. Every line is a ProfileResource pattern filled by MessageFormat and
 * written at an indent level through Profile.appendIndentedString. Call getHostInterfaces before
 * building the section; otherwise the per-slot host interface fields stay null and each
 * controller's host data falls back to the interface list cached in its ControllerInfo.
 */
package zaltevo.v0912api04.sam.profile;

import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.symbol.ControllerTime;
import zaltevo.v0912api04.symbol.EthernetInterface;
import zaltevo.v0912api04.symbol.FibreInterface;
import zaltevo.v0912api04.symbol.IOInterfaceTypeData;
import zaltevo.v0912api04.symbol.NetInterfaceTypeData;
import zaltevo.v0912api04.symbol.SATAInterface;
import zaltevo.v0912api04.symbol.SCSIInterface;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Holds the facade for one array plus host interface lists fetched for slots 1 and 2; the lists
 * persist between calls until getHostInterfaces runs again.
 */
public class ControllerProfile {

    /**
     * Length limit for one line of the comma-separated volume list in getControllerVolumeData; a
     * label that would bring the line to 80 or more characters starts a new line.
     */
    private static final int MAX_LINE_LENGTH = 80;

    /**
     * Source of all array data used here; every method except the static
     * getControllerNetworkProperties reads through it, so it must not be null.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Host interfaces fetched live for the controller in slot 1; null before getHostInterfaces
     * runs or when the fetch threw, which makes getControllerHostInterfaceData use the cached list
     * instead.
     */
    private IOInterfaceTypeData[] m_HostInterfaceListA;
    /**
     * Same as the slot 1 list, but for the controller whose location reports slot 2.
     */
    private IOInterfaceTypeData[] m_HostInterfaceListB;

    public ControllerProfile(StorageArrayFacade _Facade) {
        m_Facade = _Facade;
    }

    /**
     * Writes the section heading, a line with the controller count and a blank line, then one
     * profile block per controller. Only controllers with a physical location and a status other
     * than 3 are counted and listed.
     */
    void buildControllerSection(StringBuffer buffer) {
        int i, j;
        ControllerInfo[] ControllerInfoList = m_Facade.getStorageArrayInfo().getControllerInfos();
        // sort by slot order
        Vector Controllers = new Vector();
        // One-slot argument array, reused for the controller count pattern.
        Object[] messageArguments = new Object[1];
        for (i = 0; i < ControllerInfoList.length; i++) {
            // status 3: controller missing
            if (ControllerInfoList[i].getPhysicalLocation() != null && ControllerInfoList[i].getStatus().getValue() != 3) {
                // Insertion sort by physical slot: the new controller goes before the first kept
                // controller with a strictly greater slot. Equal slots keep their array order.
                // Example: slots arriving as 2, 1, 2 come out as 1, 2, 2, with the two slot-2
                // entries in their original order.
                for (j = 0; j < Controllers.size(); j++) {
                    if (ControllerInfoList[i].getPhysicalLocation().getSlot() < ((ControllerInfo)Controllers.elementAt(j)).getPhysicalLocation().getSlot()) {
                        Controllers.insertElementAt(ControllerInfoList[i], j);
                        break;
                    }
                }
                // No larger slot was found, so the loop ran to the end and the controller is
                // appended last.
                if (j == Controllers.size()) {
                    Controllers.addElement(ControllerInfoList[i]);
                }
            }
        }

        // The section heading goes at indent 0, and the count line below it at indent 1.
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CONTROLLERS"), 0);
        messageArguments[0] = Integer.toString(Controllers.size());
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_NUM_CONTROLLERS"), messageArguments, 1);
        buffer.append(Profile.m_NewLine);

        // Each block ends with its own blank line, so blocks are separated without extra code
        // here.
        for (i = 0; i < Controllers.size(); i++) {
            buffer.append(buildControllerProfileFor((ControllerInfo)Controllers.elementAt(i)));
        }
    }

    /**
     * Order of a block: summary, then drive interfaces, then host interfaces, then one blank line.
     * The host part reads the per-slot lists, so their state at call time decides whether fresh or
     * cached data is shown.
     */
    String buildControllerProfileFor(ControllerInfo controller) {
        StringBuffer profile = new StringBuffer();

        profile.append(buildControllerSummaryFor(controller));
        profile.append(getControllerDriveInterfaceData(controller));

        profile.append(getControllerHostInterfaceData(controller));

        profile.append(Profile.m_NewLine);
        return profile.toString();
    }

    /**
     * Joins the property lines, the list of volumes this controller currently owns and its
     * Ethernet lines, then ends with a blank line.
     */
    String buildControllerSummaryFor(ControllerInfo controller) {
        StringBuffer profile = new StringBuffer();

        // First property line at indent level 1, the rest at indent level 2
        Vector vecControllerPropertiesList = getControllerPropertiesFor(controller);
        // The first property is the line naming the controller's location, so it serves as the
        // block heading at level 1. For a missing or null controller the list is empty, and no
        // heading is written.
        for (int i = 0; i < vecControllerPropertiesList.size(); i++) {
            if (i == 0)
                Profile.appendIndentedString(profile, vecControllerPropertiesList.elementAt(i).toString(), 1);
            else
                Profile.appendIndentedString(profile, vecControllerPropertiesList.elementAt(i).toString(), 2);
        }
        // The volume list sits between the property lines and the network lines, at indent level
        // 2.
        profile.append(getControllerVolumeData(controller));

        // Network lines that already begin with three spaces get that padding on top of the level
        // 2 indent. This sets the port details apart from their port line.
        Vector vecControllerNetworkPropertiesList = getControllerNetworkProperties(controller);
        for (int i = 0; i < vecControllerNetworkPropertiesList.size(); i++) {
            Profile.appendIndentedString(profile, vecControllerNetworkPropertiesList.elementAt(i).toString(), 2);
        }
        profile.append(Profile.m_NewLine);
        return profile.toString();
    }

    /**
     * Returns the summary lines in display order: location, status, the active then the staged
     * firmware area, board and product identity, serial number, date code, memory sizes and
     * controller clock. A null controller or status 3 yields an empty Vector. Firmware lines carry
     * three spaces of padding, and their sub-items carry six.
     */
    Vector getControllerPropertiesFor(ControllerInfo controllerInfo) {
        // Two slots, because the tray location line and the memory line each need two arguments.
        // Slot 1 is cleared before the status line so the slot name from the tray case does not
        // linger.
        Object[] messageArguments = new Object[2];
        Vector vecSumInfo = new Vector();
        StringBuffer tempSB = new StringBuffer();

        // status values: 1 optimal, 2 failed, 3 missing, 4 RPA parity error, 5 service mode
        if (controllerInfo != null && controllerInfo.getStatus().getValue() != 3) {
            // A tray id of -1 means the controller is not in a tray, so only the slot name is
            // formatted.
            if (controllerInfo.getLocationInfo().getTrayInfo().getTrayId() == -1) {
                // controller is not in a tray
                messageArguments[0] = controllerInfo.getControllerSlotName();
                // A failed controller (status 2) uses the OLD_DATA variant of the location
                // pattern.
                if (controllerInfo.getStatus().getValue() == 2)
                    vecSumInfo.addElement((String)(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_IN_OLD_DATA"), messageArguments)));
                else
                    vecSumInfo.addElement((String)(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_IN"), messageArguments)));
            } else {
                // Tray and slot fill the two arguments of the in-tray pattern.
                messageArguments[0] = Integer.toString(controllerInfo.getLocationInfo().getTrayInfo().getTrayId());
                messageArguments[1] = controllerInfo.getControllerSlotName();
                if (controllerInfo.getStatus().getValue() == 2)
                    vecSumInfo.addElement((String)(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_IN_TRAY_OLD_DATA"), messageArguments)));
                else
                    vecSumInfo.addElement((String)(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_IN_TRAY"), messageArguments)));
            }
            // Maps status to a display word; a value outside 1, 2, 4 and 5 shows as an empty
            // string.
            switch(controllerInfo.getStatus().getValue()) {
                case 1:
                    messageArguments[0] = ProfileResource.getString("ONLINE");
                    break;
                case 2:
                    messageArguments[0] = ProfileResource.getString("FAILED");
                    break;
                case 4:
                    messageArguments[0] = ProfileResource.getString("CONTROLLER_RPA_PAR_ERR");
                    break;
                case 5:
                    messageArguments[0] = ProfileResource.getString("IN_SERVICE_MODE");
                    break;
                default:
                    messageArguments[0] = "";
                    break;
            }
            messageArguments[1] = "";
            vecSumInfo.addElement((String)(MessageFormat.format(ProfileResource.getString("PROFILE_STATUS"), messageArguments)));
            // Display 2 subsets of firmware information - active and staged
            vecSumInfo.addElement((String)ProfileResource.getString("PROFILE_CONTROLLER_ACTIVE_AREA"));
            // active area has Applications information, Boot ROM information, and NVSRAM information
            // active firmware
            messageArguments[0] = controllerInfo.getAppVersion();
            // Three spaces mark a firmware package line, and six spaces below mark its components.
            tempSB.append("   ");
            tempSB.append((String)MessageFormat.format(ProfileResource.getString("PROFILE_FIRMWARE_VERSION"), messageArguments));
            vecSumInfo.addElement(tempSB.toString());
            tempSB.setLength(0);        // clear the string buffer
            // The application version goes into both the package line and the application line,
            // because messageArguments[0] is not changed between the two formats.
            tempSB.append("      ");
            tempSB.append((String)MessageFormat.format(ProfileResource.getString("PROFILE_APPWARE_VERSION"), messageArguments));
            vecSumInfo.addElement(tempSB.toString());

            // active bootware
            messageArguments[0] = controllerInfo.getBootVersion();
            tempSB.setLength(0);
            tempSB.append("      ");
            tempSB.append((String)MessageFormat.format(ProfileResource.getString("PROFILE_BOOTWARE_VERSION"), messageArguments));
            vecSumInfo.addElement(tempSB.toString());

            // active NVSRAM
            messageArguments[0] = m_Facade.getStorageArrayInfo().getNvsramVersionString();
            tempSB.setLength(0);
            tempSB.append("   ");
            tempSB.append((String)MessageFormat.format(ProfileResource.getString("PROFILE_NVSRAM_VERSION"), messageArguments));
            vecSumInfo.addElement(tempSB.toString());

            // now staged information
            vecSumInfo.addElement((String)ProfileResource.getString("PROFILE_CONTROLLER_STAGED_AREA"));
            // Staged values come only from the array's staged firmware and are the same for every
            // controller. When the staged area is invalid, the text is "none" if staged download
            // is supported and "not applicable" if it is not.
            if (m_Facade.getStorageArrayInfo().isStagedAreaValid()) {
                messageArguments[0] = Convert.toVersionString(m_Facade.getStorageArrayInfo().getStagedFirmware().getAppVersion());
            } else {
                // The same none / not-applicable choice repeats for each staged field below.
                if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
                    messageArguments[0] = (String)(ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE"));
                else
                    messageArguments[0] = (String)(ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE"));
            }
            tempSB.setLength(0);
            tempSB.append("   ");
            tempSB.append((String)MessageFormat.format(ProfileResource.getString("PROFILE_FIRMWARE_VERSION"), messageArguments));
            vecSumInfo.addElement(tempSB.toString());

            // staged application version
            tempSB.setLength(0);
            tempSB.append("      ");
            // As in the active area, the staged firmware value is reused unchanged for the
            // application line.
            tempSB.append((String)MessageFormat.format(ProfileResource.getString("PROFILE_APPWARE_VERSION"), messageArguments));
            vecSumInfo.addElement(tempSB.toString());

            // staged boot version
            if (m_Facade.getStorageArrayInfo().isStagedAreaValid()) {
                messageArguments[0] = Convert.toVersionString(m_Facade.getStorageArrayInfo().getStagedFirmware().getBootVersion());
            } else {
                if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
                    messageArguments[0] = (String)(ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE"));
                else
                    messageArguments[0] = (String)(ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE"));
            }
            tempSB.setLength(0);
            tempSB.append("      ");
            tempSB.append((String)MessageFormat.format(ProfileResource.getString("PROFILE_BOOTWARE_VERSION"), messageArguments));
            vecSumInfo.addElement(tempSB.toString());

            // staged NVSRAM
            if ((m_Facade.getStorageArrayInfo().isStagedAreaValid()) && (SamUtilities.stagedNVSRAMValid(m_Facade.getStorageArrayInfo())))
                messageArguments[0] = SamUtilities.trimByteArray(m_Facade.getStorageArrayInfo().getStagedFirmware().getNvsramVersion());
            else {
                if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
                    messageArguments[0] = (String)(ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE"));
                else
                    messageArguments[0] = (String)(ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE"));
            }
            // The staged NVSRAM value needs both a valid staged area and
            // SamUtilities.stagedNVSRAMValid; if either fails, the shared none / not-applicable
            // text is used.
            tempSB.setLength(0);
            tempSB.append("   ");
            tempSB.append((String)MessageFormat.format(ProfileResource.getString("PROFILE_NVSRAM_VERSION"), messageArguments));
            vecSumInfo.addElement(tempSB.toString());

            // get staged firmware date info
            if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
                messageArguments[0] = new Date(1000L * m_Facade.getStorageArrayInfo().getStagedFirmware().getTimeStamp()).toString();
            else {
                if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
                    messageArguments[0] = (String)(ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE"));
                else
                    messageArguments[0] = (String)(ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE"));
            }
            // The staged timestamp above is taken as seconds and multiplied by 1000 for Date.
            // Date.toString renders it in the JVM's default time zone.
            tempSB.setLength(0);
            tempSB.append("   ");
            tempSB.append((String)MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_STAGED_AREA_TRANSFERRED_ON"), messageArguments));
            vecSumInfo.addElement(tempSB.toString());

            // Board, product, revision and serial values go into the patterns as given, with no
            // conversion.
            messageArguments[0] = controllerInfo.getBoardID();
            vecSumInfo.addElement((String)(MessageFormat.format(ProfileResource.getString("CONTROLLER_BOARD_ID"), messageArguments)));

            messageArguments[0] = controllerInfo.getProductID();
            vecSumInfo.addElement((String)(MessageFormat.format(ProfileResource.getString("CONTROLLER_PRODUCT_ID"), messageArguments)));

            messageArguments[0] = controllerInfo.getProductRevLevel();
            vecSumInfo.addElement((String)(MessageFormat.format(ProfileResource.getString("CONTROLLER_PRODUCT_REV_LEVEL"), messageArguments)));

            messageArguments[0] = controllerInfo.getSerialNumber();
            vecSumInfo.addElement((String)(MessageFormat.format(ProfileResource.getString("CONTROLLER_SERIAL_NUMBER"), messageArguments)));

            // A manufacturer date below 1000 seconds counts as unset and shows as not available.
            if (controllerInfo.getManufacturerDate() < 1000L) {
                messageArguments[0] = ProfileResource.getString("NOT_AVAILABLE");
            } else {
                // Long date style in GMT, so the date does not shift with the viewer's zone.
                // Example: a stored 86400 becomes 86,400,000 ms, which is January 2, 1970 in GMT.
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
                dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                messageArguments[0]  = (String)dateFormat.format(new Date(1000L * controllerInfo.getManufacturerDate()));
            }
            vecSumInfo.addElement((String)(MessageFormat.format(ProfileResource.getString("CONTROLLER_DATE_CODE"), messageArguments)));

            // Cache and processor memory sizes fill the two arguments of one pattern.
            messageArguments[0] = Integer.toString(controllerInfo.getCacheMemorySize());
            messageArguments[1] =  Integer.toString(controllerInfo.getProcessorMemorySize());
            vecSumInfo.addElement((String)(MessageFormat.format(ProfileResource.getString("CONTROLLER_CACHE_PROCESSOR_SIZE"), messageArguments)));
            // get controller timestamp
            vecSumInfo.addElement((String)getControllerTime(controllerInfo));
        }
        // Empty when the controller was null or had status 3.
        return vecSumInfo;
    }

    /**
     * Builds the single controller-clock line. It fetches the array's ControllerTime and picks the
     * A or B clock by the controller's slot name. Any exception from the facade, or a clock value
     * of zero, produces the not-available text instead of a date.
     */
    public String getControllerTime(ControllerInfo controllerInfo) {
        Object[] messageArguments = new Object[2];
        StringBuffer tempSB = new StringBuffer();

        ControllerTime controllerTime = null;
        // Catching Exception keeps a failed clock query from ending the profile; the line is still
        // written, with not-available text.
        try {
            controllerTime = m_Facade.getControllerTime();
        } catch (Exception e) {
            messageArguments[0] = ProfileResource.getString("NOT_AVAILABLE");
            tempSB.append((String)MessageFormat.format(ProfileResource.getString("CONTROLLER_TIME"), messageArguments));
            return tempSB.toString();
        }

        long controllerTimeStamp;
        // Only an exact slot name of "A" reads the A clock; every other name, "B" included, reads
        // the B clock.
        if (controllerInfo.getControllerSlotName().compareTo("A") == 0) {
            controllerTimeStamp = controllerTime.getControllerATime();
        } else {
            controllerTimeStamp = controllerTime.getControllerBTime();
        }
        if (controllerTimeStamp == 0) {
            messageArguments[0] = ProfileResource.getString("NOT_AVAILABLE");
            tempSB.append((String)MessageFormat.format(ProfileResource.getString("CONTROLLER_TIME"), messageArguments));
        } else {
            // The clock value is in seconds and is shown with Date.toString, in the default time
            // zone.
            messageArguments[0] = new Date(1000L * controllerTimeStamp).toString();
            tempSB.append((String)MessageFormat.format(ProfileResource.getString("CONTROLLER_TIME"), messageArguments));
        }

        return tempSB.toString();
    }

    /**
     * Static because it uses only the ControllerInfo passed in. Each interface of type 1
     * (Ethernet) adds a port line and seven detail lines padded with three spaces: MAC, host name,
     * configuration, IP, subnet mask, gateway and remote login. Other interface types are skipped.
     * A null or missing controller returns an empty Vector.
     */
    static Vector getControllerNetworkProperties(ControllerInfo controllerInfo) {
        int j;
        Object[] messageArguments = new Object[1];
        Vector vecSumInfo = new Vector();
        boolean ethernetInterfaceFound = false;
        if (controllerInfo != null && controllerInfo.getStatus().getValue() != 3) {
            NetInterfaceTypeData[] netInterfaceArray = controllerInfo.getNetInterfaces();
            // The flag records whether any Ethernet interface was seen, so the "none" line below
            // is written only when the loop adds nothing.
            for (j = 0; j < netInterfaceArray.length; j++) {
                // interface type 1: ethernet
                if (netInterfaceArray[j].getInterfaceType().getValue() == 1) {
                    ethernetInterfaceFound = true;
                    EthernetInterface ethernet = netInterfaceArray[j].getEthernet();
                    // The channel number identifies the port in its heading line, which carries no
                    // padding so it reads as the header for the detail lines.
                    messageArguments[0] = Integer.toString(ethernet.getChannel());
                    vecSumInfo.addElement((String)(MessageFormat.format(ProfileResource.getString("CONTROLLER_ETHERNET_PORT"), messageArguments)));
                    messageArguments[0] = SamUtilities.macAddressToString(ethernet.getMacAddr());
                    vecSumInfo.addElement("   " + (String)(MessageFormat.format(ProfileResource.getString("CONTROLLER_MAC_ADDRESS"), messageArguments)));
                    messageArguments[0] = ethernet.getAlias();
                    vecSumInfo.addElement("   " + (String)(MessageFormat.format(ProfileResource.getString("CONTROLLER_HOST_NAME"), messageArguments)));
                    // A controller that takes its address from DHCP/BOOTP is shown as such;
                    // otherwise its configuration is shown as static.
                    if (ethernet.getBootpUsed()) {
                        messageArguments[0] = ProfileResource.getString("CONTROLLER_DHCP_BOOTP");
                    } else {
                        messageArguments[0] = ProfileResource.getString("CONTROLLER_STATIC");
                    }
                    vecSumInfo.addElement("   " + (String)(MessageFormat.format(ProfileResource.getString("CONTROLLER_CONFIGURATION"), messageArguments)));
                    // IP, subnet mask and gateway are all turned into text by the same
                    // SamUtilities helper.
                    messageArguments[0] = SamUtilities.ipAddressToString(ethernet.getIp());
                    vecSumInfo.addElement("   " + (String)(MessageFormat.format(ProfileResource.getString("CONTROLLER_IP_ADDRESS"), messageArguments)));
                    messageArguments[0] = SamUtilities.ipAddressToString(ethernet.getSubnetMask());
                    vecSumInfo.addElement("   " + (String)(MessageFormat.format(ProfileResource.getString("CONTROLLER_SUBNET_MASK"), messageArguments)));
                    messageArguments[0] = SamUtilities.ipAddressToString(ethernet.getGatewayIp());
                    vecSumInfo.addElement("   " + (String)(MessageFormat.format(ProfileResource.getString("CONTROLLER_GATEWAY"), messageArguments)));
                    if (ethernet.getRloginEnabled()) {
                        messageArguments[0] = ProfileResource.getString("ENABLED");
                    } else {
                        messageArguments[0] = ProfileResource.getString("DISABLED");
                    }
                    vecSumInfo.addElement("   " + (String)(MessageFormat.format(ProfileResource.getString("CONTROLLER_RLOGIN_STATUS"), messageArguments)));
                }
            }
            // Unlike a real port line, this fallback line is padded with three spaces.
            if (ethernetInterfaceFound == false) {
                messageArguments[0] = ProfileResource.getString("NONE");
                vecSumInfo.addElement("   " + (String)(MessageFormat.format(ProfileResource.getString("CONTROLLER_ETHERNET_PORT"), messageArguments)));
            }
        }
        return vecSumInfo;
    }

    /**
     * Fills the slot 1 and slot 2 host interface fields from the facade, one query per controller.
     * Controllers with status 3 or without location info are skipped. Other slot numbers are
     * ignored, and if two controllers report the same slot, the later one in the array wins.
     */
    void getHostInterfaces() {
        ControllerInfo[] controllerInfoArray = m_Facade.getStorageArrayInfo().getControllerInfos();
        for (int i = 0; i < controllerInfoArray.length; i++) {
            if (controllerInfoArray[i].getStatus().getValue() != 3 &&  controllerInfoArray[i].getLocationInfo() != null) {
                // The slot comes from getLocationInfo, which is also what
                // getControllerHostInterfaceData uses to pick a list back out.
                switch (controllerInfoArray[i].getLocationInfo().getSlot()) {
                    case 1:
                        try {
                            m_HostInterfaceListA = m_Facade.getControllerHostInterfaces(controllerInfoArray[i]);
                        } catch (Exception e) {
                            // A failed query leaves the field null, which sends the host section
                            // for that slot to the cached data.
                            m_HostInterfaceListA = null;
                        }
                        break;
                    case 2:
                        try {
                            m_HostInterfaceListB = m_Facade.getControllerHostInterfaces(controllerInfoArray[i]);
                        } catch (Exception e) {
                            m_HostInterfaceListB = null;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Writes the host-side interface lines for one controller. It uses the live list for its slot
     * when one was fetched. Otherwise it uses the list in the ControllerInfo, with an old-data
     * notice before it unless the controller has failed. Fibre interfaces get a heading at level 2
     * and detail lines at level 3. SCSI interfaces get a heading and an ID line, both at level 2.
     */
    private String getControllerHostInterfaceData(ControllerInfo controllerInfo) {
        int i;
        Object[] messageArguments = new Object[2];
        StringBuffer tempSB = new StringBuffer("");

        IOInterfaceTypeData[] ioInterfaceArray;
        // Choosing by getLocationInfo().getSlot() ties this lookup to the slots getHostInterfaces
        // stored under. A slot other than 1 or 2 always uses the cached list.
        if (controllerInfo.getLocationInfo().getSlot() == 1 && m_HostInterfaceListA != null)
            ioInterfaceArray = m_HostInterfaceListA;
        else if (controllerInfo.getLocationInfo().getSlot() == 2 && m_HostInterfaceListB != null)
             ioInterfaceArray = m_HostInterfaceListB;
        else {
            // No fresh host interface list; fall back to the cached controller info
            if (controllerInfo.getStatus().getValue() != 2) {
                // The notice is skipped for status 2, so a failed controller's cached interfaces
                // are listed without it.
                tempSB.append(Profile.m_NewLine);
                Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_HOST_IF_OLD_DATA"), 2);
            }
            ioInterfaceArray = controllerInfo.getHostInterfaces();
        }

        // A null list writes nothing but the notice, if any.
        if (ioInterfaceArray != null) {
            for (i = 0; i < ioInterfaceArray.length; i++) {
                // interface type 1: SCSI, 2: fibre
                switch (ioInterfaceArray[i].getInterfaceType().getValue()) {
                    // Type 2 is Fibre Channel: port, current and preferred IDs, port id, speeds,
                    // speed control, link status, topology, world-wide names and part/revision.
                    case 2:
                           FibreInterface F = ioInterfaceArray[i].getFibre();
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("CONTROLLER_HOST_IF_FIBRE"), 2);

                           messageArguments[0] = Integer.toString(F.getChannel());
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CONTROLLER_PORT"), messageArguments, 3);

                           messageArguments[0] = SamUtilities.idToString(F.getLoopID());
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID"), messageArguments, 3);

                           messageArguments[0] = SamUtilities.idToString(F.getHardAddress());
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_PREFERRED_ID"), messageArguments, 3);

                           messageArguments[0] = SamUtilities.byteToString(F.getPortId(), true);
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_NL_PORT_ID"), messageArguments, 3);

                           // Speeds are divided by 100 using integer division. Example: 200 gives
                           // 2, and 250 also gives 2, with the remainder dropped.
                           messageArguments[0] = Integer.toString(F.getMaxSpeed()/100);
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED"), messageArguments, 3);

                           messageArguments[0] = Integer.toString(F.getSpeed() / 100);
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED"), messageArguments, 3);

                           messageArguments[0] = SamUtilities.getInterfaceControlString(F);
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL"), messageArguments, 3);

                           messageArguments[0] = ControllerProfileUtils.getLinkStatus(F);
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS"), messageArguments, 3);

                           // Topology codes 1 to 4 map to point-to-point, fabric, private loop and
                           // public loop; any other code shows as not available.
                           switch (F.getTopology().getValue()) {
                               case 1:
                                   messageArguments[0] = ProfileResource.getString("PROFILE_POINT_TO_POINT");
                                   break;
                               case 2:
                                   messageArguments[0] = ProfileResource.getString("PROFILE_FABRIC_ATTACH");
                                   break;
                               case 3:
                                   messageArguments[0] = ProfileResource.getString("PROFILE_ARBITRATED_PRIVATE");
                                   break;
                               case 4:
                                   messageArguments[0] = ProfileResource.getString("PROFILE_ARBITRATED_PUBLIC");
                                   break;
                               default:
                                   messageArguments[0] = ProfileResource.getString("NOT_AVAILABLE");
                                   break;
                           }
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_TOPOLOGY"), messageArguments, 3);

                           // Port and node names are shown in hex with colon separators, using the
                           // Convert helper.
                           messageArguments[0] = Convert.toHexWithColonSeparator(F.getPortName());
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_WW_PORT_NAME"), messageArguments, 3);

                           messageArguments[0] = Convert.toHexWithColonSeparator(F.getNodeName());
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_WW_NODE_NAME"), messageArguments, 3);

                           // Part name and revision fill the two arguments of one pattern.
                           messageArguments[0] = F.getPart();
                           messageArguments[1] = Integer.toString(F.getRevision());
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_FIBRE_PART"), messageArguments, 3);
                           break;
                        // Type 1 is SCSI; its ID line stays at level 2, unlike the level 3 Fibre
                        // details.
                        case 1:
                           SCSIInterface S = ioInterfaceArray[i].getScsi();
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("CONTROLLER_HOST_IF_SCSI"), 2);
                           messageArguments[0] = Integer.toString(S.getScsiID());
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("CONTROLLER_SCSI_ID"), messageArguments, 2);
                           break;
                        // Any other interface type adds no lines.
                        default:
                           break;
                    }
                } // for loop
            }
        return tempSB.toString();
    }

    /**
     * Lists the labels of volumes whose current manager is this controller, sorted,
     * comma-separated and wrapped to fit MAX_LINE_LENGTH. The preferred owner symbol marks each
     * volume whose preferred manager is also this controller. With no such volume, the pattern
     * gets "none" instead of a list.
     */
    private String getControllerVolumeData(ControllerInfo controller) {
        StringBuffer buildString = new StringBuffer(1024);
        Vector volumes = new Vector();
        StringBuffer volumeString = new StringBuffer(512);
        Object[] label = new Object[1];
        Object[] messageArgs = new Object[3];
        int volumeNameLength = 0;
        boolean first = true;
        // Wrapped lines inside the list use the platform line separator, while the break before
        // the list comes from Profile.m_NewLine.
        String newLine = System.getProperty("line.separator");

        VolumeInfo[] volumeInfo = m_Facade.getStorageArrayInfo().getVolumeInfos();
        for (int i=0; i<volumeInfo.length; i++) {
            // Ownership is matched by comparing management references with equals, not by
            // identity.
            ManagementObjectReference ref = volumeInfo[i].getCurrentManagerInfo().getReference();
            if (controller.getReference().equals((Object)ref)) {
                volumes.addElement(volumeInfo[i]);
            }
        }
        // Arrays.sort uses VolumeInfo's natural ordering, so VolumeInfo must be Comparable or the
        // sort throws ClassCastException.
        VolumeInfo[] currentVolumes = new VolumeInfo[volumes.size()];
        volumes.copyInto((VolumeInfo[])currentVolumes);
        Arrays.sort(currentVolumes);
        for (int i=0; i<currentVolumes.length; i++) {
            String currentVolumeLabel = currentVolumes[i].getUserAssignedLabel();
            // A volume with an empty user label is shown as the localized "unnamed" text, so it
            // still takes a slot in the list.
            if (currentVolumeLabel.length() == 0) {
                currentVolumeLabel = ProfileResource.getString("UNNAMED");
            }
            // The preferred owner symbol is added before the length count, so it counts toward the
            // line width.
            if (currentVolumes[i].getPreferredManagerInfo().getReference().equals((Object)controller.getReference())) {
                currentVolumeLabel += ProfileResource.getString("PREFERRED_OWNER_SYMBOL");
            }
            // now - determine if a comma needs to be added
            if (!first) {
                // second through the nth volume: separate with a comma, wrapping long lines
                label[0] = currentVolumeLabel;
                // The running length adds the label plus two characters for ", ". Example: at 70,
                // a 6-character label makes 78, which is under 80, so it stays on the line; a
                // following 5-character label makes 85, which wraps.
                volumeNameLength += currentVolumeLabel.length() + 2;
                if (volumeNameLength < MAX_LINE_LENGTH) {
                    volumeString.append(", ").append(currentVolumeLabel);
                } else {
                    // wrap to a new line
                    volumeString.append(",").append(newLine);
                    // After a wrap, the nine spaces of padding match the padding put before the
                    // first line below.
                    volumeString.append("         ").append(label[0]);
                    // The new line's count restarts at the label length and does not include the
                    // nine spaces of padding.
                    volumeNameLength = currentVolumeLabel.length();
                }
            } else {
                // The first label carries no separator and starts the width count.
                volumeString.append(currentVolumeLabel);
                first = false;
                volumeNameLength = currentVolumeLabel.length();
            }
        }

        // An empty buffer means no volume matched, since every listed volume adds at least its
        // label text.
        if (volumeString.length() == 0) {
            messageArgs[0] = ProfileResource.getString("PREFERRED_OWNER_SYMBOL");
            messageArgs[1] = "";
            messageArgs[2] = ProfileResource.getString("ASSOC_COMPONENTS_NONE");
        Profile.appendIndentedString(buildString, ProfileResource.getString("ASSOC_COMPONENTS_VOLUMES"), messageArgs, 2);
        } else {
            // The argument array holds the owner symbol (for the pattern's legend), a line break
            // and the padded list; the "none" case above passes an empty string where the break
            // would go.
            messageArgs[0] = ProfileResource.getString("PREFERRED_OWNER_SYMBOL");
            messageArgs[1] = Profile.m_NewLine;
            messageArgs[2] = "         " + volumeString;
            Profile.appendIndentedString(buildString, ProfileResource.getString("ASSOC_COMPONENTS_VOLUMES"), messageArgs, 2);
        }
        return buildString.toString();
    }

    /**
     * Writes the drive-side interface lines from the ControllerInfo, with no live query. Fibre
     * interfaces show their miswire/degraded state, channel, ID, speeds, speed control and link
     * status. SCSI interfaces show channel and ID. SATA interfaces show channel, speeds and speed
     * control. Headings are at level 2 and details at level 3.
     */
    private String getControllerDriveInterfaceData(ControllerInfo controllerInfo) {
        IOInterfaceTypeData[] driveInterfaceArray = controllerInfo.getDriveInterfaces();
        Object[] messageArguments = new Object[2];
        int i;
        StringBuffer tempSB = new StringBuffer(500);
        for (i = 0; i < driveInterfaceArray.length; i++ ) {
            // interface type 1: SCSI, 2: fibre, 3: SATA
            switch(driveInterfaceArray[i].getInterfaceType().getValue()) {
                    // Type 2 is Fibre Channel, with fewer fields than on the host side: no
                    // preferred ID, port id, topology, world-wide names or part.
                    case 2:
                           FibreInterface F = driveInterfaceArray[i].getFibre();
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_FIBRE"), 2);
                           // At most one warning line is written: a combined message when both
                           // flags are set, otherwise the one flag that is set.
                           if ( F.getChanMiswire() && F.getIsDegraded() ) {
                               // Put Channel Miswire and Channel Degraded message at indent level 3
                               Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CHANNEL_MISWIRE_AND_DEGRADED"),3);
                           } else if ( F.getChanMiswire() ) {
                               Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CHANNEL_MISWIRE"),3);
                           } else if ( F.getIsDegraded() ) {
                               Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CHANNEL_DEGRADED"),3);
                           }

                           messageArguments[0] = Integer.toString(F.getChannel());
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL"), messageArguments, 3);

                           messageArguments[0] = SamUtilities.idToString(F.getLoopID());
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID"), messageArguments, 3);

                           // The same integer division by 100 as on the host side.
                           messageArguments[0] = Integer.toString(F.getMaxSpeed()/100);
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED"), messageArguments, 3);

                           messageArguments[0] = Integer.toString(F.getSpeed() / 100);
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED"), messageArguments, 3);

                           messageArguments[0] = SamUtilities.getInterfaceControlString(F);
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL"), messageArguments, 3);

                           messageArguments[0] = ControllerProfileUtils.getLinkStatus(F);
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS"), messageArguments, 3);

                           break;
                    // Type 1 is SCSI: channel and SCSI ID only.
                    case 1:
                           SCSIInterface S2 = driveInterfaceArray[i].getScsi();
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_SCSI"), 2);

                           messageArguments[0] = Integer.toString(S2.getChannel());
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL"), messageArguments, 3);

                           messageArguments[0] = Integer.toString(S2.getScsiID());
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID"), messageArguments, 3);
                           break;
                    // Type 3 is SATA; its speeds are enum values converted to text by
                    // SamUtilities, not numbers divided by 100.
                    case 3:
                            SATAInterface SA = driveInterfaceArray[i].getSata();
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_SATA"), 2);

                           messageArguments[0] = Integer.toString(SA.getChannel());
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL"), messageArguments, 3);

                           messageArguments[0] = SamUtilities.getInterfaceSpeedString(SA.getMaximumInterfaceSpeed().getValue());
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_SATA_MAX_SPEED"), messageArguments, 3);

                           messageArguments[0] = SamUtilities.getInterfaceSpeedString(SA.getCurrentInterfaceSpeed().getValue());
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_SATA_CURRENT_SPEED"), messageArguments, 3);

                           messageArguments[0] = SamUtilities.getSataDriveInterfaceControlString(SA);
                           Profile.appendIndentedString(tempSB, ProfileResource.getString("PROFILE_CNTRL_SATA_SPEED_CONTROL"), messageArguments, 3);

                           break;
                    // Unknown interface types add no lines, so the result can be empty.
                    default:
                           break;
                    }
                }
        return tempSB.toString();
    }
}
