package zaltevo.v0912api02.sam.profile;

import zaltevo.v0912api02.sam.jal.BatteryInfo;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.EsmInfo;
import zaltevo.v0912api02.sam.jal.FanInfo;
import zaltevo.v0912api02.sam.jal.GbicInfo;
import zaltevo.v0912api02.sam.jal.MinihubInfo;
import zaltevo.v0912api02.sam.jal.PowerSupplyInfo;
import zaltevo.v0912api02.sam.jal.SfpInfo;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.ThermalSensorInfo;
import zaltevo.v0912api02.sam.jal.TrayInfo;
import zaltevo.v0912api02.sam.jal.UpsInfo;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.symbol.ControllerGBIC;
import zaltevo.v0912api02.symbol.ControllerSFP;
import zaltevo.v0912api02.symbol.IOInterfaceTypeData;
import zaltevo.v0912api02.symbol.Tray;
import zaltevo.v0912api02.symbol.TrayTechnologyType;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/**
 * This class contains utilities to build the tray section
 * of a profile.
 *
 */
class TrayProfile
{

  private StorageArrayFacade m_Facade;
  private static boolean hostMinihubFoundBefore = false;
  private static int insertPoint = 0;
  /** Define the location of the ESM within the tray */
  private static final int LOCATION_LEFT = 1;
  private static final int LOCATION_RIGHT = 2;

  TrayProfile(StorageArrayFacade facade)
  {
    m_Facade = facade;
  }

  /**
   * Constructs an instance of this class.
   */
  TrayProfile()
  {
  }

  ////////////////////////////////////////////////////////////////////////////
  // buildTraySection
  ////////////////////////////////////////////////////////////////////////////
  /*------------------------------------------------------------------------
  * Append the tray information section
  * @param profileBuffer - the buffer receiving the tray section text.
  *-----------------------------------------------------------------------*/
  void buildTraySection(StringBuffer profileBuffer)
  {
    // Iterate through the trays and build each one.
    TrayInfo[] trays = m_Facade.getStorageArrayInfo().getTrayInfos();
    Profile.appendIndentedString(profileBuffer, ProfileResource.getString("PROFILE_TRAYS"), 0);
    for (int i = 0; i < trays.length; i++)
    {
      profileBuffer.append(buildTrayProfileFor(trays[i], m_Facade.getStorageArrayInfo()));
      profileBuffer.append(Profile.m_NewLine);
    }
  }

  ////////////////////////////////////////////////////////////////////////////
  // buildTrayProfileFor
  ////////////////////////////////////////////////////////////////////////////
  /*------------------------------------------------------------------------
  * Builds the section for a tray
  * @param ti - tray info of this tray
  * @param arrayInfo - array info for this array
  * @return the text profile of the tray
  *-----------------------------------------------------------------------*/
  String buildTrayProfileFor(TrayInfo ti, StorageArrayInfo arrayInfo)
  {

    // Generic message arguments
    Object[] messArgs = new Object[1];

    // This will hold the text profile of the tray
    StringBuffer buff = new StringBuffer("");

    // Get the minihub information for this tray
    MinihubInfo[] hisinfo = arrayInfo.getHostSideMinihubInfosForTray(ti);
    MinihubInfo[] disinfo = arrayInfo.getDriveSideMinihubInfosForTray(ti);

    // Get the ESM information for this tray
    EsmInfo[] esmInfo = arrayInfo.getEsmInfosForTray(ti);

    // Get the SFP information for this tray
    SfpInfo[] sfpInfo = arrayInfo.getSfpInfosForTray(ti);

    // Get the power supply information for this tray
    PowerSupplyInfo[] powerSupplyInfos = arrayInfo.getPowerSupplyInfosForTray(ti);

    // Get the GBIC information for this tray
    GbicInfo[] gbicInfo = arrayInfo.getGbicInfosForTray(ti);

    // Get the battery information for this tray
    BatteryInfo[] batteryInfo = arrayInfo.getBatteryInfosForTray(ti);

    // Get the fan information for this tray
    FanInfo[] fanInfo = arrayInfo.getFanInfosForTray(ti);

    // Get the UPS information for this tray
    UpsInfo[] upsInfo = arrayInfo.getUpsInfosForTray(ti);

    // Get the thermal sensor information for this tray
    ThermalSensorInfo[] thermalSensorInfo = arrayInfo.getThermalSensorInfosForTray(ti);

    // Get the tray technology type information for this tray
    TrayTechnologyType trayTechnologyType = ti.getTrayTechnologyType();

    //Generic integer for temporary values
    int val = 0;

    //Generic string for temporary values
    String str = "";

    //The text to associate with the tray's id
    messArgs[0] = Integer.toString(ti.getTrayId());

    // Display the tray designator.
    switch (ti.getType().getValue())
    {
      case 1:
      case 7:
        // Integrated controllers show up as "Controller Tray" rather
        // than "Tray ID#"
        str = ProfileResource.getString("PROFILE_CONTROLLER_TRAY");
        break;
      case 2:
      case 6:
        str = MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_TRAY"), messArgs);
        break;
      case 3:
      case 8:
        str = MessageFormat.format(ProfileResource.getString("PROFILE_2772_TRAY"), messArgs);
        break;
      case 4:
        str = MessageFormat.format(ProfileResource.getString("PROFILE_PCI_RAID_TRAY"), messArgs);
        break;
      default:
        str = MessageFormat.format(ProfileResource.getString("PROFILE_GENERIC_TRAY"), messArgs);
    }
    Profile.appendIndentedString(buff, str, 1);

    // Tray technology type.
    switch (trayTechnologyType.getValue())
    {
      case 1:
        messArgs[0] = ProfileResource.getString("TRAY_DRIVE_TYPE_SCSI");
        break;
      case 2:
        messArgs[0] = ProfileResource.getString("TRAY_DRIVE_TYPE_FC");
        break;
      case 3:
        messArgs[0] = ProfileResource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA");
        break;
      case 4:
        messArgs[0] = ProfileResource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA");
        break;
      default:
        messArgs[0] = ProfileResource.getString("UNKNOWN");
        break;
    }
    if (ti.getTrayId() != -1) // Do not display "unspecified" for tray ID
      Profile.appendIndentedString(buff,
                                   MessageFormat.format(ProfileResource.getString("PROFILE_TRAY_TECHNOLOGY_TYPE"),
                                                        messArgs),
                                   2);
    // If the tray has controller slots, display the minihub speed mismatch
    if (ti.getNumControllerSlots() > 0)
    {
      //If the data rate of the minihubs is different display mismatch information
      if (ti.getDrvMHSpeedMismatch())
      {
        messArgs[0] = ProfileResource.getString("YES");
      }
      else
      {
        messArgs[0] = ProfileResource.getString("NO");
      }
      Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_MINIHUB_DATARATE_MISMATCH"), messArgs, 2);
    }

    // Display the part number if it exists
    str = ti.getPartNumber();
    messArgs[0] = str;
    if (str.length() > 0)
    {
      Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_TRAY_PART_NUMBER"), messArgs, 2);
    }

    // Display the serial number if it exists
    str = ti.getSerialNumber();
    messArgs[0] = str;
    if (str.length() > 0)
    {
      Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SERIAL_NUMBER"), messArgs, 2);
    }

    // Display the vendor name if it exists
    str = ti.getVendorName();
    messArgs[0] = str;
    if (str.length() > 0)
    {
      Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_TRAY_VENDOR"), messArgs, 2);
    }

    // Display the date of manufacture if it exists
    if (ti.getManufacturerDate() > 0)
    {
      DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
      df.setTimeZone(TimeZone.getTimeZone("GMT"));
      messArgs[0] = df.format(new Date((long) ti.getManufacturerDate() * 1000));
      Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_TRAY_DATE_CODE"), messArgs, 2);
    }

    // Display the Tray Label Redundancy
    if (isTrayLabelValid(ti, arrayInfo))
    {
      // Check if there is redundancy
      if (ti.getNonRedundantAccess())
      {
        messArgs[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST");
      }
      else
      {
        messArgs[0] = ProfileResource.getString("OK");
      }
      Profile.appendIndentedString(buff, ProfileResource.getString("TRAY_PATH_REDUNDANCY"), messArgs, 2);
    }

    // Check for Tray Id conflict
    if (ti.getTrayIDConflict())
    {
      messArgs[0] = new Integer(ti.getTrayId());
      Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_TRAY_ID_CONFLICT"), messArgs, 2);
    }

    // Display the fan information
    for (int i = 0; i < fanInfo.length; i++)
    {
      buff.append(buildFanProfileFor(fanInfo[i]));
    }

    // Only display the battery information if the battery is part
    // of the configuration
    if (arrayInfo.isBatteryPartOfConfig())
    {
      for (int i = 0; i < batteryInfo.length; i++)
      {
        Vector battInfo = getBatteryPropertiesFor(batteryInfo[i], arrayInfo);
        for (int bnums = 0; bnums < battInfo.size(); bnums++)
        {
          if (bnums == 0)
          {
            Profile.appendIndentedString(buff, battInfo.elementAt(bnums).toString(), 2);
          }
          else
          {
            Profile.appendIndentedString(buff, battInfo.elementAt(bnums).toString(), 3);
          }
        }
      }
    }

    // Display the powersupply information
    for (int i = 0; i < powerSupplyInfos.length; i++)
    {
      buff.append(buildPowerSupplyProfileFor(powerSupplyInfos[i]));
    }

    // Display the thermal sensor information
    for (int i = 0; i < thermalSensorInfo.length; i++)
    {
      // Append the status of this sensor
      str = getComponentStatusString(4, thermalSensorInfo[i].getStatus().getValue());
      Profile.appendIndentedString(buff, str, 2);
    }

    // Display the ESM information
    for (int i = 0; i < esmInfo.length; i++)
    {
      // If there are ESMs then they are displayed as part of the tray
      buff.append(buildESMProfileFor(esmInfo[i], ti, arrayInfo));
    }

    // Display the UPS information
    for (int i = 0; i < upsInfo.length; i++)
    {
      // Append the status of this UPS
      str = getComponentStatusString(6, upsInfo[i].getStatus().getValue());
      Profile.appendIndentedString(buff, str, 2);
    }

    // Display the host side minihub information
    for (int i = 0; i < hisinfo.length; i++)
    {
      // If there are host side minihubs they are part of the tray
      buff.append(buildMinihubProfileFor(hisinfo[i], ti, arrayInfo));
    }

    // Display the drive side minihub information
    for (int i = 0; i < disinfo.length; i++)
    {
      // If there are drive side minihubs they are part of the tray
      buff.append(buildMinihubProfileFor(disinfo[i], ti, arrayInfo));
    }

    // Append the GBIC information
    for (int i = 0; i < gbicInfo.length; i++)
    {
      buff.append(buildGbicSectionFor(gbicInfo[i], arrayInfo));
    }

    // Append the SFP information
    for (int i = 0; i < sfpInfo.length; i++)
    {
      buff.append(buildSFPSectionFor(sfpInfo[i], arrayInfo));
    }
    return buff.toString();
  }

  static Vector getBatteryPropertiesFor(BatteryInfo bi, StorageArrayInfo ainfo)
  {
    // Generic message arguments
    Object[] messArgs = new Object[1];

    // Creating a buffer to add the values
    Vector hsm = new Vector();

    // Get the battery status
    switch (bi.getStatus().getValue())
    {
      case 1:
        messArgs[0] = ProfileResource.getString("OPTIMAL");
        break;
      case 2:
        messArgs[0] = ProfileResource.getString("CHARGING");
        break;
      case 3:
        messArgs[0] = ProfileResource.getString("NEAR_EXPIRATION");
        break;
      case 4:
        messArgs[0] = ProfileResource.getString("FAILED");
        break;
      case 5:
        messArgs[0] = ProfileResource.getString("REMOVED");
        break;
      default:
        messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
        break;
    }
    hsm.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_BATTERY_STATUS"), messArgs)));

    // Check if the battery type is held by a controller
    if (bi.getBatteryTypeData().getBatteryType().getValue() == 2)
    {
      //Get the controller from the Array info
      ControllerInfo cinfo = ainfo.getControllerInfoFor(bi.getBatteryTypeData().getParentController());
      if (cinfo != null)
      {
        // Display the corresponding controller slot name
        messArgs[0] = cinfo.getControllerSlotName();
        hsm.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_BATTERY_LOCATION"), messArgs)));
      }
    }

    // Show the age of the battery
    messArgs[0] = Integer.toString(bi.getBatteryAge());
    hsm.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("BATTERY_AGE"), messArgs)));

    // Check for the amount of time of battery life left
    messArgs[0] = new Integer(bi.getBatteryLifeRemaining());
    switch (((Integer) messArgs[0]).intValue())
    {
      // The battery is not considered expired or its time is undetermined
      case -1:
        hsm.addElement(new StringBuffer(ProfileResource.getString("BATTERY_DAYS_LEFT_NOT_APPLICABLE")));
        break;
      case 0:
        hsm.addElement(new StringBuffer(ProfileResource.getString("BATTERY_0_DAYS_LEFT")));
        break;
      default:
        hsm.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("BATTERY_DAYS_LEFT"), messArgs)));
        break;
    }
    return hsm;
  }

  static Vector getESMPropertiesFor(EsmInfo ei, StorageArrayInfo ainfo)
  {

    // Generic message arguments
    Object[] messArgs = new Object[1];

    // Get the tray information for this ESM
    Tray ti = ainfo.getTrayInfoFor(ei.getPhysicalLocation().getTrayRef());

    // Creating a buffer to add the values
    Vector hsm = new Vector();
    //** ESM: **
    hsm.addElement(new StringBuffer(ProfileResource.getString("PROFILE_ESM_TITLE")));
    //** Status: **
    messArgs[0] = getComponentStatusString(5, ei.getStatus().getValue());

    // Check for ESM miswire
    if (ti.getEsmMiswire())
    {
      messArgs[0] = messArgs[0] + " " + ProfileResource.getString("PROFILE_ESM_MISWIRE");
    }
    hsm.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_STATUS_TITLE"), messArgs)));
    //** Firmware Version: **
    messArgs[0] = ei.getSoftwareVersion();
    //Check for ESM version mismatch
    if (ti.getEsmVersionMismatch())
    {
      hsm.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_FW_VERSION_MISMATCH"), messArgs)));
    }
    else
    {
      hsm.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_FW_VERSION"), messArgs)));
    }
    //** Maximum Data Rate **
    messArgs[0] = SamUtilities.getInterfaceSpeedString(ei.getMaxSpeed().getValue());
    hsm.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_MAXIMUM_DATA_RATE"), messArgs)));
    //** Current Data Rate **
    messArgs[0] = SamUtilities.getInterfaceSpeedString(ei.getCurrentSpeed().getValue());
    hsm.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_CURRENT_DATA_RATE"), messArgs)));

    // For this tray type show the location of the ESM
    if (ti.getType().getValue() == 6)
    {
      // Display the slot of this ESM
      switch (ei.getPhysicalLocation().getSlot())
      {
        case LOCATION_LEFT:
          hsm.addElement(new StringBuffer(ProfileResource.getString("PROFILE_ESM_LOCATION_LEFT")));
          break;
        case LOCATION_RIGHT:
          hsm.addElement(new StringBuffer(ProfileResource.getString("PROFILE_ESM_LOCATION_RIGHT")));
          break;
        default:
          hsm.addElement(new StringBuffer(ProfileResource.getString("PROFILE_ESM_LOCATION_UNKNOWN")));
      }
    }

    // If there is non-redundant access, display that the ESM
    // has lost redundant service to the tray
    messArgs[0] = ProfileResource.getString("OK");
    if (ei.getNonRedundantAccess())
    {
      messArgs[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST");
    }
    hsm.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("CARD_PATH_REDUNDANCY"), messArgs)));
    //** Product ID **
    messArgs[0] = ei.getProductID();
    if (((String) messArgs[0]).length() == 0)
    {
      messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
    }
    hsm.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_PRODUCT_ID"), messArgs)));
    //** Part Number **
    messArgs[0] = ei.getPartNumber();
    if (((String) messArgs[0]).length() == 0)
    {
      messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
    }
    hsm.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_PART_NUMBER"), messArgs)));
    //** Serial Number **
    messArgs[0] = ei.getSerialNumber();
    if (((String) messArgs[0]).length() == 0)
    {
      messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
    }
    hsm.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_SERIAL_NUMBER"), messArgs)));
    //** Product Manufacturer: **
    messArgs[0] = ei.getManufacturer();
    if (((String) messArgs[0]).length() == 0)
    {
      messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
    }
    hsm.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_MANUFACTUERER"), messArgs)));
    //** Date of Manufacture **
    if (ei.getManufacturerDate() < 1000)
    {
      messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
    }
    else
    {
      DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
      df.setTimeZone(TimeZone.getTimeZone("GMT"));
      messArgs[0] = df.format(new Date((long) ei.getManufacturerDate() * 1000));
    }
    hsm.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_DATE_CODE"), messArgs)));
    //** Tray ID: **
    // Check for esm tray id mismatch
    if (ti.getTrayIDMismatch())
    {
      messArgs[0] = Integer.toString(ti.getTrayId());
      hsm.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_ESM_TRAYID_MISMATCH"), messArgs)));
    }
    return hsm;
  }

  String getMinihubProfileFor(MinihubInfo mi, StorageArrayInfo ainfo, int minhubIndent)
  {

    StringBuffer buff = new StringBuffer("");

    // Generic message arguments
    Object[] messArgs = new Object[2];

    if (mi.getMinihubData().getMinihubType().getValue() == 1)
    {
      //Building host side minihub information
      Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_HOST"), 2);
      // Get the status string
      messArgs[0] = getComponentStatusString(7, mi.getStatus().getValue());
      Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_STATUS"), messArgs, minhubIndent);

      // Look up parent controller info
      ControllerInfo cinfo = ainfo.getControllerInfoFor(mi.getMinihubData().getParentController());

      //Get the msgs args for the slot text
      messArgs[0] = cinfo.getControllerSlotName();
      // Get the channel associated with the controller that is connected to the slot.
      messArgs[1] = Integer.toString(mi.getChannel());

      Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_HOST_LOCATION"), messArgs, minhubIndent);

      if (!hostMinihubFoundBefore)
      {
        insertPoint = buff.length();
        hostMinihubFoundBefore = true;
      }

    }

    else
    {
      //Building drive side minihub information
      Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_DRIVE"), 2);
      // Get the status string
      messArgs[0] = getComponentStatusString(7, mi.getStatus().getValue());
      Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_STATUS"), messArgs, minhubIndent);

      //Get the msgs args for the channel
      messArgs[0] = Integer.toString(mi.getChannel());
      if (((String) messArgs[0]).length() == 0)
      {
        messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
      }

      Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_TRAY_COMPONENTS_MINIHUB_DRIVE_LOCATION"), messArgs, minhubIndent);
    }

    //Serial Number
    messArgs[0] = mi.getSerialNumber();
    if (((String) messArgs[0]).length() == 0)
    {
      messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
    }
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_MINIHUB_SERIAL_NUMBER"), messArgs, minhubIndent);

    //Part Number
    messArgs[0] = mi.getPartNumber();
    if (((String) messArgs[0]).length() == 0)
    {
      messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
    }
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_MINIHUB_PART_NUMBER"), messArgs, minhubIndent);

    //Vendor Name
    messArgs[0] = mi.getVendorName();
    if (((String) messArgs[0]).length() == 0)
    {
      messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
    }
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_MINIHUB_VENDOR"), messArgs, minhubIndent);

    // Manufacturer Date
    if (mi.getManufacturerDate() < 1000)
    {
      messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
    }
    else
    {
      DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
      df.setTimeZone(TimeZone.getTimeZone("GMT"));
      messArgs[0] = df.format(new Date((long) mi.getManufacturerDate() * 1000));
    }
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_MINIHUB_DATE_CODE"), messArgs, minhubIndent);

    return buff.toString();
  }

  String buildGBICProfileFor(GbicInfo gi, int indentLevel)
  {

    // Generic message arguments
    Object[] messArgs = new Object[1];

    // This will hold the text profile of the GBIC
    StringBuffer buff = new StringBuffer("");

    // Show the status of the GBIC
    indentLevel++;
    messArgs[0] = getComponentStatusString(8, gi.getStatus().getValue());
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_GBIC_STATUS"), messArgs, indentLevel);

    //Determine which GBIC is being communiated with
    // Add the information to the profile text
    messArgs[0] = getGBICLocationString(gi.getGbicPort().getValue());
    Profile.appendIndentedString(buff, (String) messArgs[0], indentLevel);

    // Add the GBIC type information to the profile text
    messArgs[0] = getGBICTypeString(gi.getGbicType().getValue());
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_GBIC_TYPE"), messArgs, indentLevel);
    return buff.toString();
  }

  static String getSFPStatusFor(SfpInfo si, int indentLevel)
  {
    // This will hold the text profile of the SFP
    StringBuffer buff = new StringBuffer("");

    // Generic message arguments
    Object[] messArgs = new Object[1];

    // Get the status string
    messArgs[0] = getComponentStatusString(9, si.getStatus().getValue());
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SFP_STATUS"), messArgs, indentLevel);

    return buff.toString();
  }

  static String getSFPLocationString(int sfpPort)
  {

    // Determine which SFP is being communicated with
    switch (sfpPort)
    {
      case 1:
        return ProfileResource.getString("PROFILE_SFP_LOCATION_IN");
      case 2:
        return ProfileResource.getString("PROFILE_SFP_LOCATION_OUT");
      default:
        return ProfileResource.getString("PROFILE_SFP_LOCATION_UNKNOWN");
    }
  }

  static String getComponentStatusString(int componentType, int componentStatus)
  {

    // Generic message arguments
    Object[] messArgs = new Object[1];

    // String to hold the status
    String statusStr = "";

    // Find the type of component status being requested
    switch (componentType)
    {

      case 1:
        // Find the status of the fan
        switch (componentStatus)
        {
          case 1:
            messArgs[0] = ProfileResource.getString("OPTIMAL");
            break;
          case 2:
            messArgs[0] = ProfileResource.getString("FAILED");
            break;
          case 3:
            messArgs[0] = ProfileResource.getString("REMOVED");
            break;
          case 4:
            messArgs[0] = ProfileResource.getString("UNKNOWN");
            break;
          default:
            messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        // Get the status string
        statusStr = MessageFormat.format(ProfileResource.getString("STATUS"), messArgs);
        break;

      case 2:
        // Find the status of the battery
        switch (componentStatus)
        {
          case 1:
            messArgs[0] = ProfileResource.getString("OPTIMAL");
            break;
          case 2:
            messArgs[0] = ProfileResource.getString("CHARGING");
            break;
          case 3:
            messArgs[0] = ProfileResource.getString("NEAR_EXPIRATION");
            break;
          case 4:
            messArgs[0] = ProfileResource.getString("FAILED");
            break;
          case 6:
            messArgs[0] = ProfileResource.getString("UNKNOWN");
            break;
          default:
            messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        // Get the status string
        statusStr = (String) messArgs[0];
        break;

      case 3:
        // Find the status of the powersupply
        switch (componentStatus)
        {
          case 1:
            messArgs[0] = ProfileResource.getString("OPTIMAL");
            break;
          case 2:
            messArgs[0] = ProfileResource.getString("FAILED");
            break;
          case 3:
            messArgs[0] = ProfileResource.getString("REMOVED");
            break;
          case 4:
            messArgs[0] = ProfileResource.getString("UNKNOWN");
            break;
          default:
            messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        // Get the status string
        statusStr = (String) messArgs[0];
        break;
      case 4:
        // Find the status of the thermal sensor
        switch (componentStatus)
        {
          case 1:
            messArgs[0] = ProfileResource.getString("OPTIMAL");
            break;
          case 2:
            messArgs[0] = ProfileResource.getString("NOMINAL_TEMP_EXCEEDED");
            break;
          case 3:
            messArgs[0] = ProfileResource.getString("MAX_TEMP_EXCEEDED");
            break;
          case 4:
            messArgs[0] = ProfileResource.getString("REMOVED");
            break;
          case 5:
            messArgs[0] = ProfileResource.getString("UNKNOWN");
            break;
          default:
            messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        // Get the status string
        statusStr = MessageFormat.format(ProfileResource.getString("THERMAL_SENSOR_STATUS"), messArgs);
        break;
      case 5:
        // Find the status of the ESM
        switch (componentStatus)
        {
          case 1:
            messArgs[0] = ProfileResource.getString("OPTIMAL");
            break;
          case 2:
            messArgs[0] = ProfileResource.getString("FAILED");
            break;
          case 3:
            messArgs[0] = ProfileResource.getString("REMOVED");
            break;
          case 4:
            messArgs[0] = ProfileResource.getString("UNKNOWN");
            break;
          default:
            messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        // Get the status string
        statusStr = (String) messArgs[0];
        break;
      case 6:
        //Determining whether its one of the two possible values
        switch (componentStatus)
        {
          case 1:
            messArgs[0] = ProfileResource.getString("UPS_STANDBY");
            break;
          case 2:
            messArgs[0] = ProfileResource.getString("UPS_ON_BATTERY");
            break;
          default:
            messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        statusStr = MessageFormat.format(ProfileResource.getString("UPS_STATUS"), messArgs);
        break;

      case 7:
        // Find the status of the minihub
        switch (componentStatus)
        {
          case 1:
            messArgs[0] = ProfileResource.getString("OPTIMAL");
            break;

          case 2:
            messArgs[0] = ProfileResource.getString("FAILED");
            break;
          case 3:
            messArgs[0] = ProfileResource.getString("UNSUPPORTED");
            break;
          case 4:
            messArgs[0] = ProfileResource.getString("UNKNOWN");
            break;
          default:
            messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        // Get the status string
        statusStr = (String) messArgs[0];
        break;

      case 8:
        // Find the status of the gbic
        switch (componentStatus)
        {
          case 1:
            messArgs[0] = ProfileResource.getString("OPTIMAL");
            break;
          case 2:
            messArgs[0] = ProfileResource.getString("FAILED");
            break;
          case 3:
            messArgs[0] = ProfileResource.getString("REMOVED");
            break;
          case 4:
            messArgs[0] = ProfileResource.getString("UNKNOWN");
            break;
          default:
            messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        // Get the status string
        statusStr = (String) messArgs[0];
        break;

      case 9:
        // Find the status of the SFP
        switch (componentStatus)
        {
          case 1:
            messArgs[0] = ProfileResource.getString("OPTIMAL");
            break;
          case 2:
            messArgs[0] = ProfileResource.getString("FAILED");
            break;
          case 3:
            messArgs[0] = ProfileResource.getString("REMOVED");
            break;
          case 4:
            messArgs[0] = ProfileResource.getString("UNKNOWN");
            break;
          default:
            messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
        }
        // Get the status string
        statusStr = (String) messArgs[0];
        break;

      default:
        break;
    }
    return statusStr;
  }

  /**
   * Determine if the tray details need to be displayed
   * @return boolean - 'true' display, 'false' - don't display
   */
  static boolean isTrayLabelValid(TrayInfo ti, StorageArrayInfo arrayInfo)
  {
    boolean showTrayLabel = false;

    // Check the drive interface to determine the display of the TrayLabel
    ControllerInfo[] controllerInfo = arrayInfo.getControllerInfos();

    // Check for any diskpacks.
    if ((ti.getNumDriveSlots() == 0))
    {
      return showTrayLabel;
    }

    for (int i = 0; i < controllerInfo.length; i++)
    {
      IOInterfaceTypeData[] iftd = controllerInfo[i].getDriveInterfaces();

      if (iftd.length > 0 &&
           (iftd[0].getInterfaceType().getValue() == 2 ||
            iftd[0].getInterfaceType().getValue() == 3))
      {
        showTrayLabel = true;
        break;
      }
    }
    return showTrayLabel;
  }

  /**
   * Function to retrieve the value of a SFP's <code>linkLType</code>
   * @param linkLType - an integer denoting the value of a SFP's <code>linkLType</code>
   * @return The value of <code>linkLType</code>
   */
  static String getSFPLinklengthString(int linkLType)
  {

    switch (linkLType)
    {
      // Return the value of the link type
      case 1:
        return ProfileResource.getString("PROFILE_SFP_LINK_LENGTH_VLONG");
      case 2:
        return ProfileResource.getString("PROFILE_SFP_LINK_LENGTH_SHORT");
      case 3:
        return ProfileResource.getString("PROFILE_SFP_LINK_LENGTH_INTERMEDIATE");
      case 4:
        return ProfileResource.getString("PROFILE_SFP_LINK_LENGTH_LONG");
      default:
        return ProfileResource.getString("UNKNOWN");
    }
  }

  /**
   * Function to retrieve the value of a SFP's <code>connectType</code>
   * @param connectType - an integer denoting the value of a SFP's <code>connectType</code>
   * @return The value of <code>connectType</code>
   */
  static String getSFPConnectorTypeString(int connectType)
  {

    // Return the correct string based on the connector type value
    switch (connectType)
    {
      case 1:
        return ProfileResource.getString("PROFILE_SFP_CONNECTOR_SC");
      case 2:
        return ProfileResource.getString("PROFILE_SFP_CONNECTOR_FCS1CC");
      case 3:
        return ProfileResource.getString("PROFILE_SFP_CONNECTOR_FCS2CC");
      case 4:
        return ProfileResource.getString("PROFILE_SFP_CONNECTOR_BNCORTNC");
      case 5:
        return ProfileResource.getString("PROFILE_SFP_CONNECTOR_FC_COAX");
      case 6:
        return ProfileResource.getString("PROFILE_SFP_CONNECTOR_F_JACK");
      case 7:
        return ProfileResource.getString("PROFILE_SFP_CONNECTOR_LC");
      case 8:
        return ProfileResource.getString("PROFILE_SFP_CONNECTOR_MT_RJ");
      case 9:
        return ProfileResource.getString("PROFILE_SFP_CONNECTOR_MU");
      case 10:
        return ProfileResource.getString("PROFILE_SFP_CONNECTOR_SG");
      case 11:
        return ProfileResource.getString("PROFILE_SFP_CONNECTOR_OPT_PIGTAIL");
      case 12:
        return ProfileResource.getString("PROFILE_SFP_CONNECTOR_HSSDCII");
      case 13:
        return ProfileResource.getString("PROFILE_SFP_CONNECTOR_COPPER_PIGTAIL");
      default:
        return ProfileResource.getString("PROFILE_SFP_CONNECTOR_UNKNOWN");
    }
  }

  /**
   * Function to retrieve the description of a SFP's <code>transmitterType</code>
   * @param transmitterType - an integer denoting the value of a SFP's <code>transmitterType</code>
   * @return The description of <code>transmitterType</code>
   */
  static String getSFPTransmitterTypeString(int transmitterType)
  {
    // Return the appropriate string based
    // on the value of the "transmitterType"
    switch (transmitterType)
    {
      case 6:
        return ProfileResource.getString("PROFILE_SFP_TRANSMITTER_TYPE_LWL_LL");
      case 2:
        return ProfileResource.getString("PROFILE_SFP_TRANSMITTER_TYPE_EIEE");
      case 4:
        return ProfileResource.getString("PROFILE_SFP_TRANSMITTER_TYPE_SWLWOOFC");
      case 5:
        return ProfileResource.getString("PROFILE_SFP_TRANSMITTER_TYPE_SWLWOFC");
      case 1:
        return ProfileResource.getString("PROFILE_SFP_TRANSMITTER_TYPE_LWL_LC");
      default:
        return ProfileResource.getString("UNKNOWN");
    }
  }

  /**
   * Function to retrieve the description of a SFP's <code>transmissionMedia</code>
   * @param media - an integer denoting the value of a SFP's <code>transmissionMedia</code>
   * @return The description of <code>transmissionMedia</code>
   */
  static String getSFPTransmissionTypeString(int media)
  {

    String tmType = "";
    // If the transmission type is unknown
    if (media < 1)
    {

      return ProfileResource.getString("UNKNOWN");
    }

    // Build the description of the transmission media type
    while (media > 0)
    {
      // Check if the transmission type is single mode
      if ((media / 64) > 0)
      {
        tmType += ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_SINGLE_MODE") + " ";
        // Getting the multiplier value for the single mode media
        int multiple = media / 64;
        // Removing the value of this transmission media
        media -= (multiple * 64);
      }

      // Check if the transmission type is multi mode M5
      else if ((media / 32) > 0)
      {
        // Add the description of the multi mode M5 transmission
        tmType += ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_MULTI_MODE_M5") + " ";
        // Getting the multiplier for the value of media
        int multiple = media / 32;
        // Removing the value of this transmission media
        media -= (multiple * 32);
      }

      // Check if the transmission type is multi mode M6
      else if ((media / 16) > 0)
      {
        // Add the description of the multi mode M6 transmission
        tmType += ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_MULTI_MODE_M6") + " ";
        // Getting the multiplier for the value of media
        int multiple = media / 16;
        // Removing the value of this transmission media
        media -= (multiple * 16);
      }

      // Check if the transmission type is video coax
      else if ((media / 8) > 0)
      {
        // Add the description of the video coax transmission
        tmType += ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_VIDEO_COAX") + " ";
        // Getting the multiplier for the value of media
        int multiple = media / 8;
        // Removing the value of this transmission media
        media -= (multiple * 8);
      }

      // Check if the transmission type is miniature coax
      else if ((media / 4) > 0)
      {
        // Add the description of the miniature coax transmission
        tmType += ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_MINIATURE_COAX") + " ";
        // Getting the multiplier for the value of media
        int multiple = media / 4;
        // Removing the value of this transmission media
        media -= (multiple * 4);
      }

      // Check if the transmission type is Shielded Twisted Pair
      else if ((media / 2) > 0)
      {
        // Add the description of the Shielded Twisted Pair transmission
        tmType += ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TM_SHIELDED_TWISTED_PAIR") + " ";
        // Getting the multiplier for the value of media
        int multiple = media / 2;
        // Removing the value of this transmission media
        media -= (multiple * 2);
      }

      // Check if the transmission type is Twin Axial pair
      else if ((media / 1) > 0)
      {
        // Add the description of the Twin Axial pair transmission
        tmType += ProfileResource.getString("PROFILE_SFP_TRANSMISSION_TWIN_AXIAL_PAIR") + " ";
        // Getting the multiplier for the value of media
        int multiple = media / 1;
        // Removing the value of this transmission media
        media -= (multiple * 1);
      }

    }
    return tmType;
  }

  /**
   * Function to retrieve the value of a GBIC's <code>gbicType</code>
   * @param gbicType - an integer denoting the value of a GBIC's <code>gbicType</code>
   * @return The value of <code>gbicType</code>
   */
  static String getGBICTypeString(int gbicType)
  {

    switch (gbicType)
    {
      // Return the string value of the gbicType
      case 0:
        return ProfileResource.getString("PROFILE_GBIC_TYPE_NOT_PRESENT");
      case 1:
        return ProfileResource.getString("PROFILE_GBIC_TYPE_CS12_ACTIVE");
      case 2:
        return ProfileResource.getString("PROFILE_GBIC_TYPE_CS12_PASSIVE");
      case 3:
        return ProfileResource.getString("PROFILE_GBIC_TYPE_OPTICAL_LW");
      case 4:
        return ProfileResource.getString("PROFILE_GBIC_TYPE_SERIAL_MODULE");
      case 5:
        return ProfileResource.getString("PROFILE_GBIC_TYPE_OPTICAL_SW");
      case 6:
        return ProfileResource.getString("PROFILE_GBIC_TYPE_OPTICAL_LW_LX_SINGLE_MODE");
      case 7:
        return ProfileResource.getString("PROFILE_GBIC_TYPE_OPTICAL_SW_SX");
      default:
        return ProfileResource.getString("UNKNOWN");
    }
  }

  /**
   * Function to retrieve the location of a GBIC
   * @param gbicPort - an integer denoting the location of the GBIC
   * @return A string representation of the GBIC location
   */
  static String getGBICLocationString(int gbicPort)
  {
    switch (gbicPort)
    {
      case 1:
        return ProfileResource.getString("PROFILE_GBIC_LOCATION_IN");
      case 2:
        return ProfileResource.getString("PROFILE_GBIC_LOCATION_OUT");
      default:
        return ProfileResource.getString("PROFILE_GBIC_LOCATION_UNKNOWN");
    }
  }

  String buildESMProfileFor(EsmInfo ei, TrayInfo ti, StorageArrayInfo ainfo)
  {

    // Retrieve information for the GBICs if there are any
    GbicInfo[] gi = ainfo.getGbicInfosForTray(ti);

    // Retrieve information for the SFPs if there are any
    SfpInfo[] sfpInfos = ainfo.getSfpInfosForTray(ti);
    int componentIndent = 4;

    // Generic message arguments
    Object[] messArgs = new Object[1];

    // This will hold the text profile of the ESM
    StringBuffer buff = new StringBuffer("");

    Vector esmProps = getESMPropertiesFor(ei, ainfo);
    for (int props = 0; props < esmProps.size(); props++)
    {
      if (props == 0)
      {
        Profile.appendIndentedString(buff, esmProps.elementAt(props).toString(), 2);
      }
      else
      {
        Profile.appendIndentedString(buff, esmProps.elementAt(props).toString(), 3);
      }
    }

    // Add the GBIC information that belongs to the ESM
    for (int i = 0; i < gi.length; i++)
    {
      switch (gi[i].getParentData().getGbicParentType().getValue())
      {
        case 1:
          // Make sure the GBIC belongs to this ESM
          if (ei.getReference().equals(gi[i].getParentData().getParentEsm()))
          {
            Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_GBIC"), componentIndent - 1);
            //Append GBIC information to the profile
            // Show the status of the GBIC
            messArgs[0] = getComponentStatusString(8, gi[i].getStatus().getValue());
            Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_GBIC_STATUS"), messArgs, componentIndent);

            //Determine which GBIC is being communiated with
            // Add the information to the profile text
            messArgs[0] = getGBICLocationString(gi[i].getGbicPort().getValue());
            Profile.appendIndentedString(buff, (String) messArgs[0], componentIndent);

            // Add the GBIC type information to the profile text
            messArgs[0] = getGBICTypeString(gi[i].getGbicType().getValue());
            Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_GBIC_TYPE"), messArgs, componentIndent);

          }
      }
    }

    // Add SFP information that belongs to the ESM
    for (int i = 0; i < sfpInfos.length; i++)
    {
      switch (sfpInfos[i].getParentData().getSfpParentType().getValue())
      {
        case 1:

          if (ei.getReference().equals(sfpInfos[i].getParentData().getParentEsm()))
          {
            Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SFP"), componentIndent - 1);
            buff.append(getSFPStatusFor(sfpInfos[i], componentIndent));
            buff.append(buildSFPProfileFor(sfpInfos[i], componentIndent));
          }
      }
    }

    return buff.toString();
  }

  private static String buildGbicSectionFor(GbicInfo gi, StorageArrayInfo ainfo)
  {

    // Generic message arguments
    Object[] messArgs = new Object[1];

    StringBuffer buff = new StringBuffer("");
    // Append the GBIC information for controller GBICs
    switch (gi.getParentData().getGbicParentType().getValue())
    {
      case 3:
        Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_GBIC"), 2);

        // Display the status of this GBIC
        messArgs[0] = getComponentStatusString(8, gi.getStatus().getValue());
        Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_GBIC_STATUS"), messArgs, 3);
        // Get the ControllerGBIC
        ControllerGBIC cegbic = gi.getParentData().getControllerGBIC();

        // Look up parent controller info
        ControllerInfo cinfo = ainfo.getControllerInfoFor(cegbic.getParentController());

        // Get the msgs args for the slot text
        messArgs[0] = cinfo.getControllerSlotName();

        // Determine whether this is a host or drive side GBIC
        switch (cegbic.getControllerGBICType().getValue())
        {
          case 1:
            Profile.appendIndentedString(buff, ProfileResource.getString("TRAY_COMPONENTS_CONTROLLER_HOST_GBIC"), messArgs, 3);
            break;
          case 2:
            Profile.appendIndentedString(buff, ProfileResource.getString("TRAY_COMPONENTS_CONTROLLER_DRIVE_GBIC"), messArgs, 3);
            break;
          default:
        }

        // Determine which GBIC is being communiated with
        // Add the information to the profile text
        messArgs[0] = getGBICLocationString(gi.getGbicPort().getValue());
        Profile.appendIndentedString(buff, (String) messArgs[0], 3);

        // Add the GBIC type information to the profile text
        messArgs[0] = getGBICTypeString(gi.getGbicType().getValue());
        Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_GBIC_TYPE"), messArgs, 3);

    }
    return buff.toString();
  }

  static String buildSFPSectionFor(SfpInfo si, StorageArrayInfo ainfo)
  {

    // Generic message arguments
    Object[] messArgs = new Object[1];

    StringBuffer buff = new StringBuffer("");
    // Append SFP information if the SFP belongs to a controller
    switch (si.getParentData().getSfpParentType().getValue())
    {
      case 3:
        Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SFP"), 2);
        // Getting the status of the SFP
        messArgs[0] = getComponentStatusString(9, si.getStatus().getValue());
        Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SFP_STATUS"), messArgs, 3);

        // Get the Controller SFP
        ControllerSFP cegbic = si.getParentData().getControllerSFP();

        // Look up parent controller info
        ControllerInfo cinfo = ainfo.getControllerInfoFor(cegbic.getParentController());

        // Get the slot name of the controller
        messArgs[0] = cinfo.getControllerSlotName();

        // Determine whether this is a host or drive side SFP
        switch (cegbic.getControllerSFPType().getValue())
        {
          case 1:
            Profile.appendIndentedString(buff, ProfileResource.getString("TRAY_COMPONENTS_CONTROLLER_HOST_SFP"), messArgs, 3);
            break;
          case 2:
            Profile.appendIndentedString(buff, ProfileResource.getString("TRAY_COMPONENTS_CONTROLLER_DRIVE_SFP"), messArgs, 3);
            break;
          default:
        }
        // Append the information about the SFP
        buff.append(buildSFPProfileFor(si, 3));
    }
    return buff.toString();
  }

  private String buildMinihubProfileFor(MinihubInfo mi, TrayInfo ti, StorageArrayInfo ainfo)
  {

    // Retrieve information for the GBICs if there are any
    GbicInfo[] gi = ainfo.getGbicInfosForTray(ti);

    // Retrieve information for the SFPs if there are any
    SfpInfo[] sfpInfos = ainfo.getSfpInfosForTray(ti);

    // This will hold the text profile of the minihub
    StringBuffer buff = new StringBuffer("");
    int componentIndent = 4;

    buff.append(getMinihubProfileFor(mi, ainfo, 3));

    // Process the GBIC information if there is any
    for (int i = 0; i < gi.length; i++)
    {
      switch (gi[i].getParentData().getGbicParentType().getValue())
      {
        case 2:
          // Make sure the GBIC belongs to this minihub
          if (mi.getReference().equals(gi[i].getParentData().getParentMinihub()))
          {
            Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_GBIC"), componentIndent - 1);
            //Append GBIC information to the profile
            buff.append(buildGBICProfileFor(gi[i], 3));
          }
      }
    }

    // Process the SFP information if there is any
    for (int i = 0; i < sfpInfos.length; i++)
    {
      // Append SFP information if the SFP belongs to a minihub
      switch (sfpInfos[i].getParentData().getSfpParentType().getValue())
      {
        case 2:
          // Make sure the SFP is a child of the minihub
          if (mi.getReference().equals(sfpInfos[i].getParentData().getParentMinihub()))
          {
            // Append the SFP header, status and details
            Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SFP"), componentIndent - 1);
            buff.append(getSFPStatusFor(sfpInfos[i], componentIndent));
            buff.append(buildSFPProfileFor(sfpInfos[i], componentIndent));
          }
      }
    }
    return buff.toString();
  }

  static Vector getFanPropertiesFor(FanInfo fi)
  {
    // Generic message arguments
    Object[] messArgs = new Object[1];

    // Creating a buffer to add the values
    Vector fanProperties = new Vector();
    fanProperties.add(ProfileResource.getString("FAN"));

    //Determining the location of the fan
    switch (fi.getLocationInfo().getSlot())
    {
      case LOCATION_LEFT:
        messArgs[0] = ProfileResource.getString("LEFT");
        fanProperties.add(MessageFormat.format(ProfileResource.getString("LOCATION"), messArgs));
        break;
      case LOCATION_RIGHT:
        messArgs[0] = ProfileResource.getString("RIGHT");
        fanProperties.add(MessageFormat.format(ProfileResource.getString("LOCATION"), messArgs));
        break;
      default:
        //do nothing
    }
    //Showing the status of the fan
    fanProperties.add(getComponentStatusString(1, fi.getStatus().getValue()));
    return fanProperties;
  }

  static String buildPowerSupplyProfileFor(PowerSupplyInfo psi)
  {

    StringBuffer buff = new StringBuffer("");
    Vector powerSupplyProps = getPowerSupplyPropertiesFor(psi);
    for (int props = 0; props < powerSupplyProps.size(); props++)
    {
      if (props == 0)
      {
        Profile.appendIndentedString(buff, powerSupplyProps.elementAt(props).toString(), 2);
      }
      else
      {
        Profile.appendIndentedString(buff, powerSupplyProps.elementAt(props).toString(), 3);
      }
    }
    return buff.toString();
  }

  private String buildFanProfileFor(FanInfo fi)
  {
    // This will hold the text profile of the fan
    StringBuffer buff = new StringBuffer("");
    Vector fanProperties = getFanPropertiesFor(fi);
    for (int props = 0; props < fanProperties.size(); props++)
    {
      if (props == 0)
      {
        Profile.appendIndentedString(buff, fanProperties.elementAt(props).toString(), 2);
      }
      else
      {
        Profile.appendIndentedString(buff, fanProperties.elementAt(props).toString(), 3);
      }
    }
    return buff.toString();
  }

  static Vector getPowerSupplyPropertiesFor(PowerSupplyInfo psi)
  {

    // Generic message arguments
    Object[] messArgs = new Object[1];

    // Creating a buffer to add the values
    Vector powerSupplyProperties = new Vector();
    long date = 0;
    boolean showVendorData = false;

    //** Power Supply **
    powerSupplyProperties.add(ProfileResource.getString("PROFILE_POWERSUPPLY"));
    //** Location of the powersupply **
    switch (psi.getLocationInfo().getSlot())
    {
      case LOCATION_LEFT:
        messArgs[0] = ProfileResource.getString("LEFT");
        powerSupplyProperties.add(MessageFormat.format(ProfileResource.getString("LOCATION"), messArgs));
        break;
      case LOCATION_RIGHT:
        messArgs[0] = ProfileResource.getString("RIGHT");
        powerSupplyProperties.add(MessageFormat.format(ProfileResource.getString("LOCATION"), messArgs));
        break;
      default:
        // Do nothing
    }
    //** Status **
    messArgs[0] = getComponentStatusString(3, psi.getStatus().getValue());
    powerSupplyProperties.add(MessageFormat.format(ProfileResource.getString("PROFILE_POWERSUPPLY_STATUS"), messArgs));

    //** Part Number **
    messArgs[0] = psi.getPartNumber();
    if (((String) messArgs[0]).length() > 0)
    {
      showVendorData = true;
      powerSupplyProperties.add(MessageFormat.format(ProfileResource.getString("PROFILE_POWERSUPPLY_PART_NUMBER"), messArgs));
    }
    //** Serial Number **
    messArgs[0] = psi.getSerialNumber();
    if (((String) messArgs[0]).length() > 0)
    {
      showVendorData = true;
      powerSupplyProperties.add(MessageFormat.format(ProfileResource.getString("PROFILE_POWERSUPPLY_SERIAL_NUMBER"), messArgs));
    }
    //** Vendor **
    messArgs[0] = psi.getVendorName();
    if (((String) messArgs[0]).length() > 0)
    {
      showVendorData = true;
      powerSupplyProperties.add(MessageFormat.format(ProfileResource.getString("PROFILE_POWERSUPPLY_VENDOR"), messArgs));
    }

    //** Date Of Manufacture **
    date = psi.getManufacturerDate();

    // If the manufacture date exists
    if (date > 0)
      showVendorData = true;

    // A date below 1000 is treated as not available
    if (date < 1000)
    {
      messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
    }
    else
    {
      // Date formatting is to be in GMT
      DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
      df.setTimeZone(TimeZone.getTimeZone("GMT"));
      messArgs[0] = df.format(new Date(date * 1000));
    }

    // If any of the vendor information is present
    if (showVendorData)
      powerSupplyProperties.add(MessageFormat.format(ProfileResource.getString("PROFILE_POWERSUPPLY_DATE_OF_MANUFACTURE"), messArgs));

    return powerSupplyProperties;
  }

  /*-----------------------------------------------------------------------------
  *  Return the SFP speed
  * @returns sfp speed information in String format.
  *----------------------------------------------------------------------------*/
  static String getSFPSpeedString(int speed)
  {

    StringBuffer sfpType = new StringBuffer();
    boolean printName = true;

    if (speed < 1)
    { //If the speed is unknown

      return ProfileResource.getString("PROFILE_SFP_SPEED_UNKNOWN");
    }

    // Building string that contains the speed that the SFPs can handle
    while (speed > 0)
    {
      int calc = -1;

      // Check if the speed is 4Gbit/sec
      if ((calc = (speed / 4)) > 0)
      {
        if (!printName)
        {
          sfpType.insert(0, ProfileResource.getString("SPECIAL_CHAR_COMMA"));
        }
        printName = false;
        // Inserting the name of the speed the SFP can handle
        sfpType.insert(0, ProfileResource.getString("PROFILE_SFP_SPEED_4GIG"));
        // Getting the multiplier for the value of speed
        int multiple = speed / 4;
        // Removing the value of this speed
        speed -= (multiple * 4);
      }

      //Check if the speed is 2Gbit/sec
      else if ((calc = (speed / 2)) > 0)
      {
        if (!printName)
        {
          sfpType.insert(0, ProfileResource.getString("SPECIAL_CHAR_COMMA"));
        }
        printName = false;
        // Inserting the name of the speed the SFP can handle
        sfpType.insert(0, ProfileResource.getString("PROFILE_SFP_SPEED_2GIG"));
        // Getting the multiplier for the value of speed
        int multiple = speed / 2;
        // Removing the value of this speed
        speed -= (multiple * 2);
      }

      // Check if the speed is 1Gbit/sec
      else if ((calc = (speed / 1)) > 0)
      {
        if (!printName)
        {
          sfpType.insert(0, ProfileResource.getString("SPECIAL_CHAR_COMMA"));
        }
        printName = false;
        // Inserting the name of the speed the SFP can handle
        sfpType.insert(0, ProfileResource.getString("PROFILE_SFP_SPEED_1GIG"));
        // Getting the multiplier for the value of speed
        int multiple = speed / 1;
        // Removing the value of this speed
        speed -= (multiple * 1);
      }
    }
    return sfpType.toString();
  }

  static String buildSFPProfileFor(SfpInfo si, int sfpIndentLevel)
  {
    StringBuffer buff = new StringBuffer("");
    String vendorOUI = "";

    // Generic message arguments
    Object[] messArgs = new Object[1];

    long date = 0;

    //** SFP **
    // Show the SFP Location and speed
    messArgs[0] = getSFPLocationString(si.getSfpPort().getValue());
    Profile.appendIndentedString(buff, (String) messArgs[0], sfpIndentLevel);

    messArgs[0] = getSFPSpeedString(si.getSfpType().getSfpSpeed().getValue());
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SFP_SPEED"), messArgs, sfpIndentLevel);

    // Show the characteristics information for the SFP
    messArgs[0] = getSFPLinklengthString(si.getSfpType().getSfpLinkLType().getValue());
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SFP_LINK_LENGTH"), messArgs, sfpIndentLevel);
    messArgs[0] = getSFPConnectorTypeString(si.getSfpType().getSfpConnectType().getValue());
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SFP_CONNECTOR"), messArgs, sfpIndentLevel);
    messArgs[0] = getSFPTransmitterTypeString(si.getSfpType().getSfpTransmitterType().getValue());
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SFP_TRANSMITTER_TYPE"), messArgs, sfpIndentLevel);
    messArgs[0] = getSFPTransmissionTypeString(si.getSfpType().getSfpTransmissionMedia().getValue());
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SFP_TRANSMISSION_MEDIA"), messArgs, sfpIndentLevel);
    // Show the vendor information for the SFP
    messArgs[0] = si.getSfpType().getVendorOUI();
    byte[] vendorOUIArr = (byte[]) messArgs[0];
    for (int i = 0; i < vendorOUIArr.length; i++)
    {
      vendorOUI += Convert.toHex(vendorOUIArr[i]);
    }
    messArgs[0] = vendorOUI;
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SFP_VENDOR_IEEE_COMPANY_ID"), messArgs, sfpIndentLevel);
    messArgs[0] = si.getSfpType().getVendorRev();
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SFP_VENDOR_REVISION"), messArgs, sfpIndentLevel);
    messArgs[0] = si.getSfpType().getVendorPN();
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SFP_VENDOR_PART_NUMBER"), messArgs, sfpIndentLevel);
    messArgs[0] = si.getSfpType().getVendorSN();
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SFP_VENDOR_SERIAL_NUMBER"), messArgs, sfpIndentLevel);
    messArgs[0] = si.getSfpType().getVendorName();
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SFP_VENDOR_NAME"), messArgs, sfpIndentLevel);

    // Date of Manufacture
    date = si.getSfpType().getManufacturerDate();

    if (date < 1000)
    {
      messArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
    }
    else
    {
      DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
      df.setTimeZone(TimeZone.getTimeZone("GMT"));
      messArgs[0] = df.format(new Date(date * 1000));
    }
    Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_SFP_MANUFACTURE_DATE"), messArgs, sfpIndentLevel);
    return buff.toString();
  }
}
