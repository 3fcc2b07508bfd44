/*
 * Builds the plain-text controllers section of a storage-array profile from data held by a
 * StorageArrayFacade. buildControllerSection keeps each controller that has a physical location
 * and a status other than 3, orders them by slot, prints a heading and a count, then appends one
 * block per controller from buildControllerProfileFor. Each block chains a summary (location,
 * status, active and staged firmware, hardware identity, clock, owned volumes, ethernet ports),
 * then drive-interface lines, then host-interface lines. All of these lines are placed through
 * Profile.appendIndentedString using text from ProfileResource. Host-interface lines read the
 * per-slot arrays that getHostInterfaces caches, so that method should run before the section is
 * built. Otherwise each controller falls back to its own host interface list, and the output flags
 * it as old data unless its status is 2.
 */
package zaltevo.v0912api03.sam.profile;

import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.Convert;
import zaltevo.v0912api03.sam.jal.ManagementObjectReference;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.symbol.ControllerTime;
import zaltevo.v0912api03.symbol.EthernetInterface;
import zaltevo.v0912api03.symbol.FibreInterface;
import zaltevo.v0912api03.symbol.IOInterfaceTypeData;
import zaltevo.v0912api03.symbol.NetInterfaceTypeData;
import zaltevo.v0912api03.symbol.SATAInterface;
import zaltevo.v0912api03.symbol.SCSIInterface;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Holds the facade plus two slot-indexed host interface caches. getHostInterfaces writes the
 * caches and the section builders only read them, so the output of one instance depends on
 * whether, and when, that method ran.
 */
public class ControllerProfile
{
  /**
   * Wrap threshold for the owned-volume list in getControllerVolumeData; it counts only volume
   * names and ", " separators, not the leading indentation.
   */
  private static final int MAX_LINE_LENGTH = 80;

  ////////////
  // Attributes
  private StorageArrayFacade m_Facade;

  /**
   * Host interfaces of the controller in slot 1, filled by getHostInterfaces; null means either
   * not fetched yet or the fetch threw, and getControllerHostInterfaceData then falls back to the
   * controller's own list.
   */
  private IOInterfaceTypeData[] m_HostInterfaceListA;

  /**
   * Host interfaces of the controller in slot 2, with the same null meaning and fallback as the
   * slot 1 cache.
   */
  private IOInterfaceTypeData[] m_HostInterfaceListB;

  //////////////
  // Operations


  public ControllerProfile(StorageArrayFacade facade) {
    m_Facade = facade;
  }

  /**
   * Appends the whole controllers section to outputBuffer: heading at indent 0, count at indent 1,
   * a blank line, then each kept controller's block in ascending slot order. The count shows only
   * controllers that passed the filter, not every controller of the array.
   */
  void buildControllerSection(StringBuffer outputBuffer)
  {
    Vector profilableControllers = new Vector();

    ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();

    // status 3: unknown controller, left out of the profile
    for ( int i = 0; i < controllers.length; i++ )
    {
      // A controller without a physical location cannot be ordered by slot, so it is skipped along
      // with the status-3 ones.
      if ( controllers[i].getPhysicalLocation() != null
            && controllers[i].getStatus().getValue() != 3 )
      {
        int insertIndex;
        // Insertion sort by slot: scan for the first kept controller with a larger slot and insert
        // in front of it. The strict < places a newcomer after any kept controller with an equal
        // slot, so equal slots keep their input order. Example: slots arriving as 2 then 1 give
        // [2]; then 1 < 2 inserts at index 0, giving [1, 2].
        for ( insertIndex = 0; insertIndex < profilableControllers.size(); insertIndex++ )
        {
          if ( controllers[i].getPhysicalLocation().getSlot()
            < ((ControllerInfo) profilableControllers.elementAt(insertIndex))
              .getPhysicalLocation().getSlot() )
          {
            profilableControllers.insertElementAt(controllers[i], insertIndex);
            break;
          }
        }
        // After an insert and break the vector has grown, so insertIndex is below size. Only a
        // full scan that found no larger slot leaves insertIndex equal to size, and then the
        // controller goes at the end.
        if ( insertIndex == profilableControllers.size() )
        {
          profilableControllers.addElement(controllers[i]);
        }
      }
    }
    Profile.appendIndentedString(outputBuffer,
                                 ProfileResource.getString("PROFILE_CONTROLLERS"), 0);

    Object[]
      messageArguments = new Object[1];
    // The count is passed as a string, so MessageFormat prints it without locale grouping.
    messageArguments[0] = Integer.toString(profilableControllers.size());

    Profile.appendIndentedString(outputBuffer,
                                 ProfileResource.getString("PROFILE_NUM_CONTROLLERS"),
                                 messageArguments, 1);

    outputBuffer.append(Profile.m_NewLine);
    for ( int i = 0; i < profilableControllers.size(); i++ )
    {
      outputBuffer.append(buildControllerProfileFor((ControllerInfo) profilableControllers.elementAt(i)));
    }
  }


  /**
   * Concatenates a controller's summary, drive interface lines and host interface lines in that
   * order, ending with a blank line. The host part reads the slot caches, so its content depends
   * on an earlier getHostInterfaces call.
   */
  String buildControllerProfileFor ( ControllerInfo controller )
  {

    StringBuffer
      buffer = new StringBuffer();

    buffer.append(buildControllerSummaryFor(controller));
    // controller drive interface data
    buffer.append(getControllerDriveInterfaceData(controller));
    // controller host interface data
    buffer.append(getControllerHostInterfaceData(controller));
    buffer.append(Profile.m_NewLine);
    return buffer.toString();
  }


  /**
   * Prints the property lines from getControllerPropertiesFor, then the owned-volume list, then
   * the ethernet lines, then a blank line. For a controller with status 3 both property vectors
   * are empty, so only the volume list and the blank line remain.
   */
  String buildControllerSummaryFor ( ControllerInfo controller )
  {

    StringBuffer
      buffer = new StringBuffer();

    Vector
      properties = getControllerPropertiesFor(controller);

    for ( int i = 0; i < properties.size(); i++ )
    {
      // The first property is the location heading (slot name, plus tray id when in a tray), so it
      // sits one indent level left of its details.
      if ( i == 0 )
      {  // first line of a controller section
        Profile.appendIndentedString(buffer, properties.elementAt(i).toString(), 1);
      }
      else
      {
        Profile.appendIndentedString(buffer, properties.elementAt(i).toString(), 2);
      }
    }
    buffer.append(getControllerVolumeData(controller));
    properties = getControllerNetworkProperties(controller);
    for ( int i = 0 ; i < properties.size(); i++ )
    {
      Profile.appendIndentedString(buffer, properties.elementAt(i).toString(), 2);
    }
    buffer.append(Profile.m_NewLine);
    return buffer.toString();
  }


 /**
  * Returns the summary lines in print order: location heading, status, active-area header with
  * firmware, appware, bootware and NVSRAM lines, then staged-area header with the same four plus
  * transfer time. After those come board ID, product ID, revision, serial, date code, memory sizes
  * and controller time. It returns an empty vector for null or status 3. One two-slot argument
  * array is reused for every format, so each call must set every slot its pattern reads.
  */
 Vector getControllerPropertiesFor
    ( ControllerInfo controller) {

    Object[]
      messageArguments = new Object[2];

    Vector
      strings = new Vector();

    StringBuffer
      buffer = new StringBuffer();
    // The null test comes first so getStatus is never called on a null controller.
    if ( controller == null || controller.getStatus().getValue() == 3 )
    {
      return strings;
    }

    // Tray id -1 marks a controller outside any tray; its heading takes only the slot name.
    if (controller.getLocationInfo().getTrayInfo().getTrayId() == -1)
    {
      // internal controller
      messageArguments[0] = controller.getControllerSlotName();
      // Status 2 selects the OLD_DATA heading variants in both the internal and the tray branch.
      if(controller.getStatus().getValue() ==  2)
      {strings.addElement(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_IN_OLD_DATA"), messageArguments));}
      else {strings.addElement(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_IN"), messageArguments));}
    }
    else
    {
      // controller in a tray
      messageArguments[0] = Integer.toString(controller.getLocationInfo().getTrayInfo().getTrayId());
      messageArguments[1] = controller.getControllerSlotName();
      if(controller.getStatus().getValue() ==  2)
      {
        strings.addElement(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_IN_TRAY_OLD_DATA"), messageArguments));
      }
      else {strings.addElement(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_IN_TRAY"), messageArguments));}
    }
    // Maps the status value to resource text; any value without a case prints an empty status.
    switch (controller.getStatus().getValue() )
    {
      case 1:
        messageArguments[0] = ProfileResource.getString("ONLINE");
        break;
      case 2:
        messageArguments[0] = ProfileResource.getString("FAILED");
        break;
      case 4:
        {messageArguments[0] = ProfileResource.getString("CONTROLLER_RPA_PAR_ERR");break;}
      case 5:
        messageArguments[0] = ProfileResource.getString("IN_SERVICE_MODE");
        break;
      default:
        messageArguments[0] = "";
    }
    // In the tray case slot 1 still holds the slot name from the heading; clearing it keeps that
    // name out of the status pattern's second placeholder.
    messageArguments[1] = "";
    strings.addElement(MessageFormat.format(ProfileResource.getString("PROFILE_STATUS"), messageArguments));

    // The active-area lines below build their leading spaces by hand: three for firmware and
    // NVSRAM, and six for appware and bootware, which nest under firmware. The buffer is emptied
    // with setLength(0) before each reuse so lines do not run together.
    strings.addElement(ProfileResource.getString("PROFILE_CONTROLLER_ACTIVE_AREA"));
     // set the values to the active controller
      messageArguments[0] = controller.getAppVersion();
      buffer.append("   ");
      buffer.append(MessageFormat.format(ProfileResource.getString("PROFILE_FIRMWARE_VERSION"), messageArguments));
      strings.addElement(buffer.toString());
      buffer.setLength(0);
      buffer.append("      ");
      // The appware line reuses the argument set for the firmware line, so both print the
      // controller's application version.
      buffer.append(MessageFormat.format(ProfileResource.getString("PROFILE_APPWARE_VERSION"), messageArguments));
      strings.addElement(buffer.toString());

      messageArguments[0] = controller.getBootVersion();
      buffer.setLength(0);
      buffer.append("      ");
      buffer.append(MessageFormat.format(ProfileResource.getString("PROFILE_BOOTWARE_VERSION"), messageArguments));
      strings.addElement(buffer.toString());

      // The NVSRAM version comes from array-wide info rather than from this controller, so every
      // controller shows the same active NVSRAM.
      messageArguments[0] = m_Facade.getStorageArrayInfo().getNvsramVersionString();
      buffer.setLength(0);
      buffer.append("   ");
      buffer.append(MessageFormat.format(ProfileResource.getString("PROFILE_NVSRAM_VERSION"), messageArguments));
      strings.addElement(buffer.toString());

      strings.addElement(ProfileResource.getString("PROFILE_CONTROLLER_STAGED_AREA"));
      // Each staged value follows the same three-way choice. A valid staged area prints the staged
      // value; otherwise, supported staged download prints the none text, and anything else prints
      // not applicable. Staged values come from the array, so they match across controllers.
      if ( m_Facade.getStorageArrayInfo().isStagedAreaValid() )
      {
        messageArguments[0] = Convert.toVersionString(m_Facade.getStorageArrayInfo()
                                                              .getStagedFirmware().getAppVersion());
      }
      else if ( m_Facade.getStorageArrayInfo().isStagedDownloadSupported() )
      {
        messageArguments[0] = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE");
      }
      else
      {
        messageArguments[0] = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
      }
      buffer.setLength(0);
      buffer.append("   ");
      buffer.append(MessageFormat.format(ProfileResource.getString("PROFILE_FIRMWARE_VERSION"), messageArguments));
      strings.addElement(buffer.toString());
      buffer.setLength(0);
      buffer.append("      ");
      buffer.append(MessageFormat.format(ProfileResource.getString("PROFILE_APPWARE_VERSION"), messageArguments));
      strings.addElement(buffer.toString());

      if ( m_Facade.getStorageArrayInfo().isStagedAreaValid() )
      {
        messageArguments[0] = Convert.toVersionString(m_Facade.getStorageArrayInfo()
                                                              .getStagedFirmware().getBootVersion());
      }
      else if ( m_Facade.getStorageArrayInfo().isStagedDownloadSupported() )
      {
        messageArguments[0] = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE");
      }
      else
      {
        messageArguments[0] = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
      }
      buffer.setLength(0);
      buffer.append("      ");
      buffer.append(MessageFormat.format(ProfileResource.getString("PROFILE_BOOTWARE_VERSION"), messageArguments));
      strings.addElement(buffer.toString());

      // The staged NVSRAM additionally needs SamUtilities.stagedNVSRAMValid to pass; when it
      // fails, the line drops to the none or not-applicable text like the others.
      if ( m_Facade.getStorageArrayInfo().isStagedAreaValid()
           && SamUtilities.stagedNVSRAMValid(m_Facade.getStorageArrayInfo()) )
      {
        messageArguments[0] = SamUtilities.trimByteArray(m_Facade.getStorageArrayInfo()
                                                                .getStagedFirmware().getNvsramVersion());
      }
      else if ( m_Facade.getStorageArrayInfo().isStagedDownloadSupported() )
      {
        messageArguments[0] = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE");
      }
      else
      {
        messageArguments[0] = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
      }
      buffer.setLength(0);
      buffer.append("   ");
      buffer.append(MessageFormat.format(ProfileResource.getString("PROFILE_NVSRAM_VERSION"), messageArguments));
      strings.addElement(buffer.toString());

      if ( m_Facade.getStorageArrayInfo().isStagedAreaValid() )
      {
        // The staged timestamp is in seconds; multiplying by 1000L converts it to milliseconds in
        // long arithmetic, and Date.toString renders it in the JVM default time zone.
        messageArguments[0] = new java.util.Date(m_Facade.getStorageArrayInfo()
                                                         .getStagedFirmware().getTimeStamp() * 1000L).toString();
      }
      else if ( m_Facade.getStorageArrayInfo().isStagedDownloadSupported() )
      {
        messageArguments[0] = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NONE");
      }
      else
      {
        messageArguments[0] = ProfileResource.getString("PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
      }
      buffer.setLength(0);
      buffer.append("   ");
      buffer.append(MessageFormat.format(ProfileResource.getString("PROFILE_CONTROLLER_STAGED_AREA_TRANSFERRED_ON"), messageArguments));
      strings.addElement(buffer.toString());

    messageArguments[0] = controller.getBoardID();
    strings.addElement(MessageFormat.format(ProfileResource.getString("CONTROLLER_BOARD_ID"), messageArguments));

    messageArguments[0] = controller.getProductID();
    strings.addElement(MessageFormat.format(ProfileResource.getString("CONTROLLER_PRODUCT_ID"), messageArguments));

    messageArguments[0] = controller.getProductRevLevel();
    strings.addElement(MessageFormat.format(ProfileResource.getString("CONTROLLER_PRODUCT_REV_LEVEL"), messageArguments));

    messageArguments[0] = controller.getSerialNumber();
    strings.addElement(MessageFormat.format(ProfileResource.getString("CONTROLLER_SERIAL_NUMBER"), messageArguments));

    // A manufacture date below 1000 prints as not available. Otherwise the seconds value times
    // 1000L becomes a Date, formatted as a long date in GMT so the printed day does not shift with
    // the local zone.
    if (controller.getManufacturerDate() < 1000)
    {messageArguments[0] = ProfileResource.getString("NOT_AVAILABLE");}
    else
    {
      java.text.DateFormat df = java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG);
      df.setTimeZone(java.util.TimeZone.getTimeZone("GMT"));
      messageArguments[0] = df.format(new java.util.Date(controller.getManufacturerDate() * 1000L));}
    strings.addElement(MessageFormat.format(ProfileResource.getString("CONTROLLER_DATE_CODE"), messageArguments));

    // Both slots are overwritten here, so the cache and processor sizes print as plain integers
    // with no leftover argument.
    messageArguments[0] = Integer.toString(controller.getCacheMemorySize());
    messageArguments[1] = Integer.toString(controller.getProcessorMemorySize());
    strings.addElement(MessageFormat.format(ProfileResource.getString("CONTROLLER_CACHE_PROCESSOR_SIZE"), messageArguments));

    // The last line is the controller clock, which costs one facade call per controller.
    strings.addElement(getControllerTime(controller));
    return strings;
  }


  /**
   * Returns one formatted controller-time line. It asks the facade for both controllers' times,
   * then takes A's value when the slot name is exactly "A" and B's for any other name. It prints
   * not available when the facade call throws or when the chosen value is 0. Example: a value of
   * 1000 seconds becomes new Date(1000000L), shown by Date.toString in the default zone.
   */
  public String getControllerTime(ControllerInfo controller)
    {
        Object[] messageArguments = new Object[2];
        StringBuffer buffer = new StringBuffer();
        ControllerTime controllerTime = null;
        try
        {
          controllerTime = m_Facade.getControllerTime();
        }
        catch (Exception e)
        {
          messageArguments[0] = ProfileResource.getString("NOT_AVAILABLE");
          buffer.append(MessageFormat.format(ProfileResource.getString("CONTROLLER_TIME"), messageArguments));
          return buffer.toString();
        }
        long controllerTimeValue = 0;
        // Any slot name other than "A", including an empty one, reads the B time.
        if (controller.getControllerSlotName().compareTo("A") == 0)
        { controllerTimeValue = controllerTime.getControllerATime();}
        else
        { controllerTimeValue = controllerTime.getControllerBTime();}

        // A zero value is treated as no time reported, rather than printed as the epoch.
        if (controllerTimeValue == 0)
        {
            messageArguments[0] = ProfileResource.getString("NOT_AVAILABLE");
            buffer.append(MessageFormat.format(ProfileResource.getString("CONTROLLER_TIME"), messageArguments));
        }
        else
        {
            messageArguments[0] = new Date(controllerTimeValue * 1000L).toString();
            buffer.append(MessageFormat.format(ProfileResource.getString("CONTROLLER_TIME"), messageArguments));
        }
        return buffer.toString();
    }

  /**
   * Builds ethernet lines for one controller and returns an empty vector for null or status 3.
   * Each interface of type 1 adds a port line followed by seven detail lines: MAC, host name,
   * configuration, IP, subnet, gateway and rlogin state. With no ethernet interface the result is
   * a single none port line.
   */
  static Vector getControllerNetworkProperties (ControllerInfo controller) {
    Object[]
      messageArguments = new Object[1];

    Vector
      strings = new Vector();

    boolean
      ethernetFound = false;

    NetInterfaceTypeData[]
      netInterface;

    if ( controller == null || controller.getStatus().getValue() == 3 )
    {
      return strings;
    }


    // Controller Network Information
    netInterface = controller.getNetInterfaces();
    // Interfaces of any type other than 1 are skipped without output.
    for ( int i = 0; i < netInterface.length; i++ )
    {
      // interface type 1: ethernet
      if ( netInterface[i].getInterfaceType().getValue() == 1 )
      {
        ethernetFound = true;

        EthernetInterface ethernet = netInterface[i].getEthernet();
        messageArguments[0] = Integer.toString(ethernet.getChannel());
        strings.addElement(MessageFormat.format(ProfileResource.getString("CONTROLLER_ETHERNET_PORT"), messageArguments));
        messageArguments[0] = SamUtilities.macAddressToString(ethernet.getMacAddr());
        strings.addElement("   " + MessageFormat.format(ProfileResource.getString("CONTROLLER_MAC_ADDRESS"), messageArguments));
        messageArguments[0] = ethernet.getAlias();
        strings.addElement("   " + MessageFormat.format(ProfileResource.getString("CONTROLLER_HOST_NAME"), messageArguments));

        // The BOOTP flag alone chooses between the DHCP/BOOTP text and the static text.
        if(ethernet.getBootpUsed())
                messageArguments[0] = ProfileResource.getString("CONTROLLER_DHCP_BOOTP");
            else
                messageArguments[0] = ProfileResource.getString("CONTROLLER_STATIC");
        strings.addElement("   " + MessageFormat.format(ProfileResource.getString("CONTROLLER_CONFIGURATION"), messageArguments));
        messageArguments[0] = SamUtilities.ipAddressToString(ethernet.getIp());
        strings.addElement("   " + MessageFormat.format(ProfileResource.getString("CONTROLLER_IP_ADDRESS"), messageArguments));
        messageArguments[0] = SamUtilities.ipAddressToString(ethernet.getSubnetMask());
        strings.addElement("   " + MessageFormat.format(ProfileResource.getString("CONTROLLER_SUBNET_MASK"), messageArguments));
        messageArguments[0] = SamUtilities.ipAddressToString(ethernet.getGatewayIp());
        strings.addElement("   " + MessageFormat.format(ProfileResource.getString("CONTROLLER_GATEWAY"), messageArguments));
        // Remote login state prints as the enabled or disabled resource text.
        if ( ethernet.getRloginEnabled() ){
          messageArguments[0] = ProfileResource.getString("ENABLED");
        }
        else{
          messageArguments[0] = ProfileResource.getString("DISABLED");
        }
        strings.addElement("   " + MessageFormat.format(ProfileResource.getString("CONTROLLER_RLOGIN_STATUS"), messageArguments));

      }
    }
    // The fallback none line carries the three-space prefix, unlike a found port line, which has
    // none.
    if ( ethernetFound == false )
    {
      messageArguments[0] = ProfileResource.getString("NONE");
      strings.addElement("   " + MessageFormat.format(ProfileResource.getString("CONTROLLER_ETHERNET_PORT"), messageArguments));
    }
    return  strings;
  }


  /**
   * Fills the slot caches by walking every controller that is not status 3 and has location info.
   * Slot 1 goes to list A, slot 2 to list B, and other slots are ignored. A slot with no
   * qualifying controller keeps whatever its field held before. Must run before
   * buildControllerSection for the cached lists to be used.
   */
  void getHostInterfaces()
  {
    ControllerInfo[] controllers;

    controllers = m_Facade.getStorageArrayInfo().getControllerInfos();

    for ( int i = 0; i < controllers.length; i++ )
    {
       if ( controllers[i].getStatus().getValue() != 3
            && controllers[i].getLocationInfo() != null )
        {
          switch ( controllers[i].getLocationInfo().getSlot() )
          {
            case 1:
              try
              {
                m_HostInterfaceListA = m_Facade.getControllerHostInterfaces(controllers[i]);
              }
              catch ( Exception anException )
              {
                // A failed fetch stores null, so the host section later falls back to the
                // controller's own interface list.
                m_HostInterfaceListA = null;
              }
              break;
            case 2:
              try
              {
                m_HostInterfaceListB = m_Facade.getControllerHostInterfaces(controllers[i]);
              }
              catch ( Exception anException )
              {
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
   * Get the host port data for a controller.
   *
   * @param controller The controller for which to get the host port data.
   * @return The formatted host port data.
   */
  private String getControllerHostInterfaceData ( ControllerInfo controller)
  {
    IOInterfaceTypeData[] iface;

    Object[]
      messageArguments = new Object[2];

    StringBuffer
      buffer = new StringBuffer("");

     // Uses the cache for slot 1 or 2 when it is not null. Otherwise it uses the controller's own
     // host interfaces, preceded by a blank line and an old-data notice at indent 2 unless the
     // status is 2.
     if ( controller.getLocationInfo().getSlot() == 1 && m_HostInterfaceListA != null )
      {
        iface = m_HostInterfaceListA;
      }
      else if ( controller.getLocationInfo().getSlot() == 2 && m_HostInterfaceListB != null )
      {
        iface = m_HostInterfaceListB;
      }
      else
      {
        if ( controller.getStatus().getValue() != 2 )
        {
              buffer.append(Profile.m_NewLine);
              Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_HOST_IF_OLD_DATA"), 2);

        }
        iface = controller.getHostInterfaces();
      }

    // The fallback list may be null, in which case only the optional notice is returned.
    if ( iface != null )
    {
      for ( int j = 0; j < iface.length; j++ )
      {
        // interface type 2: fibre, 1: SCSI
        switch ( iface[j].getInterfaceType().getValue() )
        {
          case 2:
          {
            FibreInterface fibre = iface[j].getFibre();
            Profile.appendIndentedString(buffer, ProfileResource.getString("CONTROLLER_HOST_IF_FIBRE"), 2);

            messageArguments[0] = Integer.toString(fibre.getChannel());
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CONTROLLER_PORT"), messageArguments, 3);

            messageArguments[0] = SamUtilities.idToString(fibre.getLoopID());
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID"), messageArguments, 3);

            messageArguments[0] = SamUtilities.idToString(fibre.getHardAddress());
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_PREFERRED_ID"), messageArguments, 3);

            messageArguments[0] = SamUtilities.byteToString(fibre.getPortId(),true);
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_NL_PORT_ID"), messageArguments, 3);

            // Integer division by 100 truncates, so a raw speed of 250 prints as 2.
            messageArguments[0] = Integer.toString(fibre.getMaxSpeed()/100);
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED"), messageArguments, 3);

            messageArguments[0] = Integer.toString(fibre.getSpeed()/100);
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED"), messageArguments, 3);

            messageArguments[0] = SamUtilities.getInterfaceControlString(fibre);
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL"), messageArguments, 3);

            messageArguments[0] = ControllerProfileUtils.getLinkStatus(fibre);
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS"), messageArguments, 3);

            // Topology values 1 to 4 map to named resource texts; any other value prints not
            // available.
            switch (fibre.getTopology().getValue())
            {
              case 1:
              {
                messageArguments[0] = ProfileResource.getString("PROFILE_POINT_TO_POINT");
                break;
              }
              case 2:
              {
                messageArguments[0] = ProfileResource.getString("PROFILE_FABRIC_ATTACH");
                break;
              }
              case 3:
              {
                messageArguments[0] = ProfileResource.getString("PROFILE_ARBITRATED_PRIVATE");
                break;
              }
              case 4:
              {
                messageArguments[0] = ProfileResource.getString("PROFILE_ARBITRATED_PUBLIC");
                break;
              }
              default:
              {
                messageArguments[0] = ProfileResource.getString("NOT_AVAILABLE");
                break;
              }
            }
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_TOPOLOGY"), messageArguments, 3);

                // world wide names as colon separated hex strings
            messageArguments[0] = Convert.toHexWithColonSeparator(fibre.getPortName());
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_WW_PORT_NAME"), messageArguments, 3);

            messageArguments[0] = Convert.toHexWithColonSeparator(fibre.getNodeName());
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_WW_NODE_NAME"), messageArguments, 3);

            // The part line is the only host line that fills both argument slots: part string and
            // revision number.
            messageArguments[0] = fibre.getPart();
            messageArguments[1] = Integer.toString(fibre.getRevision());
            Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_PART"), messageArguments, 3);

            break;
          }
          case 1:
          {
            SCSIInterface scsi = iface[j].getScsi();
            Profile.appendIndentedString(buffer, ProfileResource.getString("CONTROLLER_HOST_IF_SCSI"), 2);

            // The SCSI ID is printed at the same indent as its header, not one level deeper like
            // the fibre details.
            messageArguments[0] = Integer.toString(scsi.getScsiID());
            Profile.appendIndentedString(buffer, ProfileResource.getString("CONTROLLER_SCSI_ID"), messageArguments, 2);

            break;
          }
          default:
          {
            // Does not apply
            break;
          }

        } // end case
      }    // end for
    }    // end if

    return buffer.toString();
  }



  /**
   * Get volume data for a controller.
   *
   * @param controller The controller for which to get the volumes.
   * @return The formatted list of volumes owned by the controller.
   */
  private String getControllerVolumeData ( ControllerInfo controller)
  {
    StringBuffer
      stringBuffer = new StringBuffer(1024);

    Vector
      storageVector = new Vector();

    StringBuffer
      label = new StringBuffer(512);

    Object[]
      messageArguments = new Object[1];

    Object[]
      allMessageArguments = new Object[3];

    int CurrentLineLength = 0;

    String NewLine = System.getProperty("line.separator");

    boolean first = true;

    VolumeInfo[] volumeList = m_Facade.getStorageArrayInfo().getVolumeInfos();
    // Collects volumes whose current manager reference equals this controller's reference, so
    // ownership here means current owner, not preferred owner.
    for (int i = 0; i < volumeList.length; i++)
    {
        ManagementObjectReference currentControllerRef = volumeList[i].getCurrentManagerInfo().getReference();
        if ( controller.getReference().equals(currentControllerRef) )
        {
            storageVector.addElement(volumeList[i]);
        }
    }

    VolumeInfo[] volumes = new VolumeInfo[storageVector.size()];
    storageVector.copyInto(volumes);
    // The array is sized to the vector before copyInto; the sort relies on VolumeInfo's natural
    // ordering.
    java.util.Arrays.sort(volumes);

    for (int i = 0; i < volumes.length; i++)
    {
        VolumeInfo volume = volumes[i];
        String volumeName = volume.getUserAssignedLabel();
        // An empty user label is replaced by the unnamed resource text before the line length is
        // counted.
        if (volumeName.length() == 0)
            volumeName = ProfileResource.getString("UNNAMED");
        // When this controller is also the preferred manager, the preferred-owner symbol is
        // appended to the name. That symbol is passed as the first heading argument so readers can
        // match it, and it counts toward the line length.
        if (volume.getPreferredManagerInfo().getReference().equals(controller.getReference()))
        {volumeName += ProfileResource.getString("PREFERRED_OWNER_SYMBOL");}

        // Each later name adds its length plus 2 for ", ". Example with 30-character names: the
        // first sets the length to 30, and the second gives 62 < 80, so it is appended. The third
        // gives 94, so the line wraps and the length resets to 30.
        if (!first) // first time in loop don't prepend comma
        {
            messageArguments[0] = volumeName;
            CurrentLineLength += volumeName.length()+ 2;
            if (CurrentLineLength < MAX_LINE_LENGTH)
            {
                label.append(", " + volumeName);
            }
            else
            {
                // A wrap uses the system line separator rather than Profile.m_NewLine, and the
                // nine spaces match the prefix added to the first line, so wrapped names line up.
                label.append("," + NewLine);
                label.append("         " + volumeName);
                CurrentLineLength = volumeName.length();
            }

        }
        else
        {
            label.append(volumeName);
            first = false;
            CurrentLineLength = volumeName.length();
        }
    }

    // With no owned volumes the third argument is the none text and the second is empty; otherwise
    // the second is a newline, so the indented list starts on its own line.
    if (label.length() == 0)
    {
        allMessageArguments[0] = ProfileResource.getString("PREFERRED_OWNER_SYMBOL");
        allMessageArguments[1] = "";
        allMessageArguments[2] = ProfileResource.getString("ASSOC_COMPONENTS_NONE");
        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("ASSOC_COMPONENTS_VOLUMES"), allMessageArguments, 2);
    }
    else
    {
        allMessageArguments[0] = ProfileResource.getString("PREFERRED_OWNER_SYMBOL");
        allMessageArguments[1] = Profile.m_NewLine;
        allMessageArguments[2] = "         " + label;
        Profile.appendIndentedString(stringBuffer, ProfileResource.getString("ASSOC_COMPONENTS_VOLUMES"), allMessageArguments, 2);
    }

    return stringBuffer.toString();
  }



 /**
   * Get the drive interface data for a controller.
   *
   * @param controller The controller for which to get the drive interfaces.
   * @return The formatted drive interface data.
   */
 private String getControllerDriveInterfaceData(ControllerInfo controller)
 {
   // Reads the controller's drive interfaces and loops over their length without a null test.
   // Fibre prints a header, at most one miswire/degraded line, then six details. SCSI prints
   // channel and ID, and SATA prints channel, maximum and current speed, and speed control.
   IOInterfaceTypeData[] iface = controller.getDriveInterfaces();

   Object[] messageArguments = new Object[2];
   StringBuffer buffer = new StringBuffer(500);
   for ( int i = 0; i < iface.length; i++ )
   {
    // interface type 2: fibre, 1: SCSI, 3: SATA
    switch (iface[i].getInterfaceType().getValue() )
    {
      case 2:
      {
        FibreInterface fibre = iface[i].getFibre();
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_FIBRE"), 2);
        // The combined miswire-and-degraded test must come first; otherwise the miswire-only
        // branch would catch that case and drop the degraded part.
        if (fibre.getChanMiswire() && fibre.getIsDegraded()) {
          Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CHANNEL_MISWIRE_AND_DEGRADED"), 3);
        }
        else if (fibre.getChanMiswire()){
          Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CHANNEL_MISWIRE"), 3);
        }
        else if (fibre.getIsDegraded()){
          Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CHANNEL_DEGRADED"), 3);
        }

        messageArguments[0] = Integer.toString(fibre.getChannel());
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL"), messageArguments, 3);

        messageArguments[0] = SamUtilities.idToString(fibre.getLoopID());
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID"), messageArguments, 3);

        // As on the host side, raw fibre speeds are divided by 100 with integer truncation.
        messageArguments[0] = Integer.toString(fibre.getMaxSpeed()/100);
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED"), messageArguments, 3);

        messageArguments[0] = Integer.toString(fibre.getSpeed()/100);
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED"), messageArguments, 3);

        messageArguments[0] = SamUtilities.getInterfaceControlString(fibre);
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL"), messageArguments, 3);

        messageArguments[0] = ControllerProfileUtils.getLinkStatus(fibre);
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS"), messageArguments, 3);
        break;
      }
      case 1:
      {
        SCSIInterface scsi = iface[i].getScsi();
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_SCSI"), 2);

        messageArguments[0] = Integer.toString(scsi.getChannel());
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL"), messageArguments, 3);

        messageArguments[0] = Integer.toString(scsi.getScsiID());
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID"), messageArguments, 3);
        break;
      }
      case 3:
      {
        SATAInterface sata = iface[i].getSata();
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_SATA"), 2);

        messageArguments[0] = Integer.toString(sata.getChannel());
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL"), messageArguments, 3);

        // SATA speeds are rendered from the speed enumeration value by
        // SamUtilities.getInterfaceSpeedString rather than by dividing a raw number.
        messageArguments[0] = SamUtilities.getInterfaceSpeedString(sata.getMaximumInterfaceSpeed().getValue());
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_SATA_MAX_SPEED"), messageArguments, 3);

        messageArguments[0] = SamUtilities.getInterfaceSpeedString(sata.getCurrentInterfaceSpeed().getValue());
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_SATA_CURRENT_SPEED"), messageArguments, 3);

        messageArguments[0] = SamUtilities.getSataDriveInterfaceControlString(sata);
        Profile.appendIndentedString(buffer, ProfileResource.getString("PROFILE_CNTRL_SATA_SPEED_CONTROL"), messageArguments, 3);
        break;
      }
      default:
      {
            // Does not apply
        break;
      }

    } // end case
   } // end for loop
   return buffer.toString();
 } // end get controller Drive interface data

}
