package zaltevo.v0912api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.DriveInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.StorageArrayInfo;
import zaltevo.v0912api02.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.shared.TextTablePrinter;
import zaltevo.v0912api02.symbol.DriveRef;
import zaltevo.v0912api02.symbol.FibreDriveAddress;
import zaltevo.v0912api02.symbol.HotSpareCoverage;
import zaltevo.v0912api02.symbol.HotSpareCoverageList;
import zaltevo.v0912api02.symbol.VolumeGroup;
import zaltevo.v0912api02.symbol.VolumeGroupRef;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.Vector;

//  Module: DriveProfile
//
//  Description: Contains the data and functions used to retrieve and format
//               the drive profile data.
class DriveProfile {
  
  private static final long SECONDS_FROM_1_1_1970_UNTIL_1_1_1985 = 476085600L;
  
  private StorageArrayFacade m_Facade;
  private int m_UncertifiedDriveCount = 0;
  private int m_CertifiedDriveCount = 0;

  //------------------------------------------------------------------
  //
  // Function: <constructor>
  // 
  // Description: Constructor for class.
  //
  // Paramaters: A facade object id.
  //
  // Return: None
  //
  DriveProfile(StorageArrayFacade facade) {
    m_Facade = facade;
  }

  //------------------------------------------------------------------
  //
  // Function: buildDriveSection
  // 
  // Description: Builds a list of drive profiles for a set of drives
  //              and appends the data to the string buffer.
  //
  // Paramaters: The buffer to append the results to and a particular
  //             drive type. The drive type should of of the standard
  //             values returned drive.PhyDriveType.getValue().
  //
  // Return: None
  //
  void buildDriveSection(StringBuffer buffer, int driveType) {
    Object [] msgArgs = new Object[1];
    
    // First get an array of drives of the specified type
    Vector drives = buildDrives(driveType);
    
    // Now append drive info to the buffer
    if (drives.size() > 0) {
      buildDriveSection(buffer, drives);
    } else {
      msgArgs[0] = SamUtilities.driveTypeValueToString(driveType);
      buffer.append(MessageFormat.format(
                    ProfileResource.getString("PROFILE_NO_DRIVES_FOR_SPECIFIED_TYPE"),
                    msgArgs));
    }
  }
  
  //------------------------------------------------------------------
  //
  // Function: buildDriveSection
  // 
  // Description: Builds a list of drive profiles for all drives
  //              and appends the data to the string buffer.
  //
  // Paramaters: The buffer to append the results to.
  //
  // Return: None
  //
  void buildDriveSection(StringBuffer buffer) {
    buildDriveSection(buffer, buildDrives(0));
  }

  //------------------------------------------------------------------
  //
  // Function: buildDriveSection
  // 
  // Description: Appends an array of drive profile elements to the
  //              supplied string buffer.
  //
  // Paramaters: The buffer to append the results to as well as a
  //             vector of DriveInfo.
  //
  // Return: None
  //
  void buildDriveSection(StringBuffer buffer, Vector drives) {
    StringBuffer driveBuffer = new StringBuffer("");
    
    Profile.appendIndentedString(buffer,
                         ProfileResource.getString("PROFILE_DRIVES"),
                         0);
    buffer.append(Profile.m_NewLine);
    
    if (m_UncertifiedDriveCount > 0) {
      Profile.appendIndentedString(buffer,
                           ProfileResource.getString("PROFILE_NOTES"),
                           0);

      if (m_UncertifiedDriveCount > 1) {
        Profile.appendIndentedString(buffer,
                             ProfileResource.getString("PROFILE_UNCERTIFIED_DRIVES"),
                             1);
      } else {
        Profile.appendIndentedString(buffer,
                             ProfileResource.getString("PROFILE_UNCERTIFIED_DRIVE"),
                             1);
      }

      buffer.append(Profile.m_NewLine);
    }
    
    buffer.append(buildDriveSummary(drives));
    
    Profile.appendIndentedString(buffer,
                         ProfileResource.getString("PROFILE_HOT_SPARE_COVERAGE_SUBSECTION"),
                         0);
    appendHotSpareCoverage(buffer);
    
    Profile.appendIndentedString(buffer,
                         ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"),
                         0);
    
    for (int i = 0; i < drives.size(); i++) {
      driveBuffer.append(buildDriveProfileFor((DriveInfo)drives.elementAt(i)));
      driveBuffer.append(Profile.m_NewLine);
    }
    
    buffer.append(driveBuffer);
  }

  //------------------------------------------------------------------
  //
  // Function: buildDriveSummary
  // 
  // Description: Computes and returns a drive summary profile section
  //              for the drive.
  //
  // Paramaters: The numeric type of the drive. Should be one of the
  //             standard values returned by drive.PhyDriveType.getValue().
  //
  // Return: The profile element in a string object.
  //
  String buildDriveSummary(int driveType) {
    return buildDriveSummary(buildDrives(driveType));    
  }

  //------------------------------------------------------------------
  //
  // Function: buildDriveSummary
  // 
  // Description: Computes and returns a drive summary profile section
  //              for the drive.
  //
  // Paramaters: A vector of DriveInfo containing the drives to report
  //             on, or null for all drives.
  //
  // Return: The profile element in a string object.
  //
  String buildDriveSummary(Vector drives) {
    Object [] msgArgs = new Object[1];
    StringBuffer buffer = new StringBuffer();
    
    if (drives == null) {
      drives = buildDrives(0);
    }

    Profile.appendIndentedString(buffer,
                         ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"),
                         0);
    
    msgArgs[0] = Integer.toString(drives.size());
    Profile.appendIndentedString(buffer,
                         ProfileResource.getString("PROFILE_NUM_DRIVES"),
                         msgArgs,
                         1);
    
    if (m_UncertifiedDriveCount > 0) {
      msgArgs[0] = Integer.toString(m_CertifiedDriveCount);
      Profile.appendIndentedString(buffer,
                           ProfileResource.getString("PROFILE_NUM_CERTIFIED_DRIVES"),
                           msgArgs,
                           2);

      msgArgs[0] = Integer.toString(m_UncertifiedDriveCount);
      Profile.appendIndentedString(buffer,
                           ProfileResource.getString("PROFILE_NUM_UNCERFIED_DRIVES"),
                           msgArgs,
                           2);
    }

    DriveInfo driveInfos [] = m_Facade.getStorageArrayInfo().getDriveInfos();
    
    appendSupportedDriveTypesInArray(buffer, driveInfos, 2);
    
    buffer.append(Profile.m_NewLine);
    Profile.appendIndentedString(buffer,
                         ProfileResource.getString("PROFILE_DRIVES_BASIC"),
                         msgArgs,
                         1);
    
    buffer.append(Profile.m_NewLine);
    
    // create a table printer
    TextTablePrinter driveSummaryTablePrinter =
      new TextTablePrinter(getDriveSummaryTableHeaders());
    driveSummaryTablePrinter.setMaxColWidths(Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
    driveSummaryTablePrinter.setIndentation(3);
    
    TextTablePrinter driveChan0SummaryTablePrinter =
      new TextTablePrinter(getDriveChannelSummaryTableHeaders());
    driveChan0SummaryTablePrinter.setMaxColWidths(Profile.SUMMARY_DRIVE_CHANNEL_MAX_COLUMN_WIDTH);
    driveChan0SummaryTablePrinter.setIndentation(3);
    
    // iterate over the drives and fill the table
    for (int i = 0; i < drives.size(); i++) {
      driveSummaryTablePrinter.addRowData(
        getDriveSummaryTableRow((DriveInfo)drives.elementAt(i)));
        
      driveChan0SummaryTablePrinter.addRowData(
        getDriveChannelSummaryTableRow((DriveInfo)drives.elementAt(i)));
    }
    
    buffer.append(driveSummaryTablePrinter.getColHeader());
    buffer.append(Profile.m_NewLine);
    buffer.append(driveSummaryTablePrinter.getTableData());

    buffer.append(Profile.m_NewLine);
    Profile.appendIndentedString(buffer,
                         ProfileResource.getString("PROFILE_DRIVE_CHANNELS"),
                         1);
    buffer.append(Profile.m_NewLine);
    buffer.append(driveChan0SummaryTablePrinter.getColHeader());
    buffer.append(Profile.m_NewLine);
    buffer.append(driveChan0SummaryTablePrinter.getTableData());
    buffer.append(Profile.m_NewLine);
        
    return buffer.toString();
  }
  
  String buildDriveSummaryHeader() {
    StringBuffer buffer = new StringBuffer();
    
    // create a table printer
    TextTablePrinter driveSummaryTablePrinter =
      new TextTablePrinter(getDriveSummaryTableHeaders());
    driveSummaryTablePrinter.setMaxColWidths(Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
    driveSummaryTablePrinter.setIndentation(3);
    
    buffer.append(driveSummaryTablePrinter.getColHeader());
    buffer.append(Profile.m_NewLine);
    
    return buffer.toString();
  }
  
  String buildDriveSummaryProfileFor(DriveInfo driveInfo) {
    StringBuffer buffer = new StringBuffer();
    
    // create a table printer
    TextTablePrinter driveSummaryTablePrinter =
      new TextTablePrinter(getDriveSummaryTableHeaders());
    driveSummaryTablePrinter.setMaxColWidths(Profile.SUMMARY_DRIVE_MAX_COLUMN_WIDTH);
    driveSummaryTablePrinter.setIndentation(3);
    
    driveSummaryTablePrinter.addRowData(getDriveSummaryTableRow(driveInfo));
    
    buffer.append(driveSummaryTablePrinter.getTableData());
    
    return buffer.toString();
  }

  //------------------------------------------------------------------
  //
  // Function: buildDrives
  // 
  // Description: Returns a list of drive for the given type.
  //
  // Paramaters: The numeric type of drive. Should be one of the
  //             standard values returned by drive.PhyDriveType.getValue(),
  //             or 0 for all drives.
  //
  // Return: A vector of the matching drives in the local facade
  //         object, sorted by tray and slot.
  //
  private Vector buildDrives(int driveType) {
    DriveInfo [] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfos();
    Vector returnDrives = new Vector();

    // Insert each drive in the array according to its location.
    for (int i = 0; i < driveInfos.length; i++) {
      if ((driveInfos[i].getStatus().getValue()) != 6) {
        // If the drive doesn't belong to a tray, don't include it in the list.
        if (driveInfos[i].getLocationInfo().getTrayInfo() == null) {
          continue;
        }
        
        // If including all drives or the drive is of the given type, continue.
        if ((driveType == 0) ||
              (driveInfos[i].getPhyDriveType().getValue() == driveType)) {
          // Track certified and uncertified drives
          if (!driveInfos[i].getInvalidDriveData()) {
            if (driveInfos[i].getUncertified()) {
              m_UncertifiedDriveCount += 1;
            } else {
              m_CertifiedDriveCount += 1;
            }
          }
          
          // Insert the drive in the list
          int driveTrayId = driveInfos[i].getLocationInfo().getTrayInfo().getTrayId();
          int k;
          for (k = 0; k < returnDrives.size(); k++) {
            int trayId = ((DriveInfo)
              returnDrives.elementAt(k)).getLocationInfo().getTrayInfo().getTrayId();
                          
            if ((driveTrayId < trayId)||
              ((driveTrayId == trayId) && (driveInfos[i].getLocationInfo().getSlot() <
              ((DriveInfo)returnDrives.elementAt(k)).getLocationInfo().getSlot()))) {
                          
              returnDrives.insertElementAt(driveInfos[i], k);
              break;
            }
          }
          if (k == returnDrives.size()) {
            returnDrives.addElement(driveInfos[i]);
          }
        }
      }
    }
    return returnDrives;
  }

  //------------------------------------------------------------------
  //
  // Function: buildDriveProfileFor
  // 
  // Description: Computes and returns a drive profile for the drive.
  //
  // Paramaters: The drive for which to return the drive profile.
  //
  // Return: The profile element in a string object.
  //
  String buildDriveProfileFor(DriveInfo driveInfo) {
    Vector driveProperies = null;
    
    StringBuffer profile = new StringBuffer("");
    
    driveProperies = getDrivePropertiesFor(driveInfo);
    
    for (int i = 0; i < driveProperies.size(); i++) {
      if (i == 0) {
        Profile.appendIndentedString(profile,  driveProperies.elementAt(i).toString(), 1);
      } else {
        Profile.appendIndentedString(profile,  driveProperies.elementAt(i).toString(), 2);
      }
    }
    
    return profile.toString();
  }

  //------------------------------------------------------------------
  //
  // Function: getDrivePropertiesFor
  // 
  // Description: Get an array of drive properties.
  //
  // Paramaters: A drive for which to return the properties.
  //
  // Return: A vector of strings in the order in which they should
  //         appear.
  //
  static Vector getDrivePropertiesFor(DriveInfo driveInfo) {
    // Format the message.
    Object [] msgArgs = new Object[2];
    Vector returnProperties = new Vector();

    int driveStatus = driveInfo.getStatus().getValue();
    
    boolean isInvalidDrive = driveInfo.getInvalidDriveData();
    
    if ((driveStatus != 6) &&
      (!isInvalidDrive) && (driveInfo.getLocationInfo().getTrayInfo() != null)) {
        
      msgArgs[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
      msgArgs[1] = Integer.toString(driveInfo.getLocationInfo().getSlot());
      returnProperties.addElement(new StringBuffer(MessageFormat.format(
                    ProfileResource.getString("PROFILE_DRIVE_AT"),
                    msgArgs)));
      
      if (!isInvalidDrive) {
        switch (driveInfo.getInterfaceType().getDriveType().getValue()) {
          case 1:
            msgArgs[0] =
              Integer.toString(driveInfo.getInterfaceType().getScsi().getChannel());
            msgArgs[1] =
              Integer.toString(driveInfo.getInterfaceType().getScsi().getId());
            returnProperties.addElement(new StringBuffer(MessageFormat.format(
                          ProfileResource.getString("PROFILE_DRIVE_CHANNEL_ID"),
                          msgArgs)));
            break;
          case 2:
            Object [] portArgs = new Object[4];
            FibreDriveAddress[] address = driveInfo.getInterfaceType().getFibre();

            // Report the fibre info
            for (int i = 0; i < address.length; i++) {
              int channel = address[i].getChannel();
              portArgs[0] = Integer.toString((i + 1));
              portArgs[1] = Integer.toString(channel);
              portArgs[2] =
                SamUtilities.idToString(address[i].getLoopID());
              portArgs[3] =  null;
              if (driveInfo.getHasDegradedChannel()) {
                int[] degradedChannels = driveInfo.getDegradedChannels();
                for (int j = 0; j < degradedChannels.length; j++) {
                  if (degradedChannels[j] == channel) {
                    // Format the port info and degraded status.
                    portArgs[3] = ProfileResource.getString("DEGRADED");
                    returnProperties.addElement(new StringBuffer(MessageFormat.format(
                                  ProfileResource.getString("DRIVE_PORT_CHANNEL_ID_STATUS"),
                                  portArgs)));
                                                                                                    
                    break;
                  }
                }
              }
                                                                                                
              if (portArgs[3] == null) {
                // The port isn't degraded.  Just report the info.
                returnProperties.addElement(new StringBuffer(MessageFormat.format(
                            ProfileResource.getString("DRIVE_PORT_CHANNEL_ID"),
                            portArgs)));
              }
            }
            
            // Report the path redundancy.
            Object [] redundantPathMsgArgs = new Object[1];
            boolean pathRedundancyLost =
              (driveInfo.getNonRedundantAccess() ||
                driveInfo.getLocationInfo().getTrayInfo().getNonRedundantAccess())
                                                        ? true : false;
            if (pathRedundancyLost &&  driveInfo.getHasDegradedChannel()) {
              redundantPathMsgArgs[0] =
                ProfileResource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");
            } else if (pathRedundancyLost) {
              redundantPathMsgArgs[0] =
                ProfileResource.getString("PATH_REDUNDANCY_LOST");
            } else if (driveInfo.getHasDegradedChannel()) {
              redundantPathMsgArgs[0] = ProfileResource.getString("DEGRADED");
            } else {
              redundantPathMsgArgs[0] = ProfileResource.getString("OK");
            }

            returnProperties.addElement(new StringBuffer(MessageFormat.format(
                          ProfileResource.getString("DRIVE_PATH_REDUNDANCY"),
                          redundantPathMsgArgs)));
            
            break;
          default:
            break;
        }
        
        msgArgs = new Object[2];
      }
                                                                                
      // Report the status for the drive.
      if (driveInfo.getOffline()) {
        msgArgs[0] = ProfileResource.getString("OFFLINE");
      } else if (driveInfo.getPfa()) {
        msgArgs[0] = ProfileResource.getString("IMPENDING_FAILURE");
      } else {
        switch (SamUtilities.calculateDriveStatus(driveInfo)) {
          case 0 :
          case 2 :
          case 4 :
          case 6 :
            msgArgs[0] = ProfileResource.getString("FAILED");
            break;
          case 1 :
          case 3 :
          case 5 :
          case 7 :
            msgArgs[0] = ProfileResource.getString("OPTIMAL");
            break;
          case 8 :
            msgArgs[0] = ProfileResource.getString("REPLACED");
            break;
          case 16 :
          case 18 :
          case 20 :
          case 22 :
            msgArgs[0] = ProfileResource.getString("BYPASSED");
            break;
          case 32 :
          case 36 :
            msgArgs[0] = ProfileResource.getString("UNRESPONSIVE");
            break;
          default :
            msgArgs[0] = " ";
            break;
        }
      }
      
      // Add the uncertified status to the status
      //(but only for valid drives).
      if (driveInfo.getUncertified() && !isInvalidDrive) {
        msgArgs[1] = ProfileResource.getString("UNCERTIFIED");
      } else {
        msgArgs[1] = "";
      }
      
      returnProperties.addElement(new StringBuffer(MessageFormat.format(
                    ProfileResource.getString("PROFILE_STATUS"),
                    msgArgs)));
      
      if (!isInvalidDrive) {
        msgArgs[0] = SamResource.createCapacityString(driveInfo.getRawCapacity());
        returnProperties.addElement(new StringBuffer(MessageFormat.format(
                      ProfileResource.getString("DRIVE_RAW_CAPACITY"),
                      msgArgs)));
                                                                                                        
        msgArgs[0] = SamResource.createCapacityString(driveInfo.getUsableCapacity());
        returnProperties.addElement(new StringBuffer(MessageFormat.format(
                      ProfileResource.getString("DRIVE_USABLE_CAPACITY"),
                      msgArgs)));
                                                                                                        
        msgArgs[0] = SamUtilities.getInterfaceSpeedString(
                       driveInfo.getCurrentSpeed().getValue());
        returnProperties.addElement(new StringBuffer(MessageFormat.format(
                      ProfileResource.getString("DRIVE_CURRENT_DATA_RATE"),
                      msgArgs)));
                      
        msgArgs[0] = driveInfo.getProductID();
        returnProperties.addElement(new StringBuffer(MessageFormat.format(
                      ProfileResource.getString("DRIVE_PRODUCT_ID"),
                      msgArgs)));
                                                                                                        
        msgArgs[0] = driveInfo.getSoftwareVersion();
        returnProperties.addElement(new StringBuffer(MessageFormat.format(
                      ProfileResource.getString("DRIVE_FIRMWARE_VERSION"),
                      msgArgs)));
                                                                                                        
                                                                                                        
        // Report the serial number if available.  If not, say the
        // serial number is not available.
        String serialNumber = driveInfo.getSerialNumber().trim();
                                                                                                        
        if (serialNumber.length() > 0) {
          msgArgs[0] = serialNumber;
        } else {
          msgArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
        }

        returnProperties.addElement(new StringBuffer(MessageFormat.format(
                      ProfileResource.getString("DRIVE_SERIAL_NUMBER"),
                      msgArgs)));
                                                                                                        
        // Report the vendor if available.  If not, say the vendor
        // is not available.
        String vendor = driveInfo.getManufacturer();
                                                                                                        
        if (vendor.length() > 0) {
          msgArgs[0] = vendor;
        } else {
          msgArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
        }

        returnProperties.addElement(new StringBuffer(MessageFormat.format(
                      ProfileResource.getString("DRIVE_MANUFACTURER"),
                      msgArgs)));
        
        // Report the manufacturer date if available.  If not, say the
        // date is not available.
        if (driveInfo.getManufacturerDate() < SECONDS_FROM_1_1_1970_UNTIL_1_1_1985) {
          msgArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
        } else {
          DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
          dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
          long dateInLocalEpoc = 1000L *
            (driveInfo.getManufacturerDate());
          msgArgs[0] =
            dateFormat.format(new Date(dateInLocalEpoc));
        }
        
        returnProperties.addElement(new StringBuffer(MessageFormat.format(
                      ProfileResource.getString("DRIVE_DATE_CODE"),
                      msgArgs)));
        
        // Report the world wide name if available.  If not, say the
        // world wide name is not available.
        byte[] worldWideNameBytes = driveInfo.getWorldWideName();
                                                                                                        
        if ((worldWideNameBytes == null) || (worldWideNameBytes.length == 0)) {
          msgArgs[0] = ProfileResource.getString("NOT_AVAILABLE");
        } else {
          msgArgs[0] = Convert.toHexWithColonSeparator(worldWideNameBytes);
        }
        
        returnProperties.addElement(new StringBuffer(MessageFormat.format(
                                                     ProfileResource.getString("PROFILE_DRIVE_WW_NAME"),
                                                     msgArgs)));
        msgArgs[0] =
          SamUtilities.driveTypeValueToLongFormatString(driveInfo.getPhyDriveType().getValue());
        returnProperties.addElement(new StringBuffer(MessageFormat.format(
                      ProfileResource.getString("DRIVE_PHYSICAL_TYPE"),
                      msgArgs)));
                                                                                                        
        // A spindle speed of -1 means the speed is unknown.
        int spindleSpeed = driveInfo.getSpindleSpeed();
        if (spindleSpeed == -1) {
          msgArgs[0] = ProfileResource.getString("UNKNOWN");
        } else {
          msgArgs[0] = Integer.toString(spindleSpeed);
        }

        returnProperties.addElement(new StringBuffer(MessageFormat.format(
                      ProfileResource.getString("DRIVE_SPINDLE_SPEED"),
                      msgArgs)));
      }
      
      // Report the mode of the drive.
      switch (SamUtilities.calculateDriveStatus(driveInfo)) {
        case 0 :
        case 1 :
        case 32 :
          msgArgs[0] = ProfileResource.getString("UNASSIGNED");
          break;
        case 2 :
        case 3 :
          msgArgs[0] = ProfileResource.getString("PROFILE_HOT_SPARE_STANDBY");
          break;
        case 4 :
        case 5 :
        case 36 :
          msgArgs[0] = ProfileResource.getString("ASSIGNED");
          break;
        case 6 :
        case 7 :
          msgArgs[0] = ProfileResource.getString("PROFILE_HOT_SPARE_INUSE");
          break;
        case 8 :
          msgArgs[0] = ProfileResource.getString("REPLACED");
          break;
        case 16 :
        case 18 :
        case 20 :
        case 22 :
          msgArgs[0] = ProfileResource.getString("BYPASSED");
          break;
        default :
          msgArgs[0] = " ";
          break;
      }
                                                                                                        
      returnProperties.addElement(new StringBuffer(MessageFormat.format(ProfileResource.getString("PROFILE_MODE"), msgArgs)));
                                                                                                        
      // Report the volume group if one is assigned.
      if (driveInfo.getVolumeGroupInfo() != null) {
        msgArgs[0] = Integer.toString(driveInfo.getVolumeGroupInfo().getSequenceNum());
      } else {
        msgArgs[0] = ProfileResource.getString("NONE");
      }
                                                                                                        
      returnProperties.addElement(new StringBuffer(MessageFormat.format(
                    ProfileResource.getString("PROFILE_VOLUME_GROUP"),
                    msgArgs)));
    }
    
    return returnProperties;
  }

  private String [] getDriveSummaryTableHeaders() {
    String [] tableHeaders = new String[6];

    //these column names are localized
    tableHeaders[0] =
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_1");
    tableHeaders[1] =
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_2");
    tableHeaders[2] =
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_3");
    tableHeaders[3] =
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_4");
    tableHeaders[4] =
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_5");
    tableHeaders[5] =
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_COLUMN_6");
     
    return tableHeaders;
  }
  
  private  String[] getDriveChannelSummaryTableHeaders() {
    String [] tableHeaders = new String[3];
                                                                                                        
    // these are localized column names for Summary Drive Channel table
    tableHeaders[0] =
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_1");
    tableHeaders[1] =
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_2");
    tableHeaders[2] =
      ProfileResource.getString("PROFILE_SUMMARY_DRIVE_CHANNEL_COLUMN_3");
      
    return tableHeaders;
  }

  private String [] getDriveSummaryTableRow(DriveInfo driveInfo) {
    Object [] msgArgs = new Object[2];

    String [] tableRow = new String[6];
    
    boolean isInvalidDrive = driveInfo.getInvalidDriveData();
        
    // Set drive location
    msgArgs[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
    msgArgs[1] = Integer.toString(driveInfo.getLocationInfo().getSlot());
    
    // This is localized message
    tableRow[0] =
      MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), msgArgs);
      
    // Append the current status for the drive.
    if (driveInfo.getOffline()) {
      tableRow[1] = ProfileResource.getString("OFFLINE");
    } else if (driveInfo.getPfa()) {
      tableRow[1] = ProfileResource.getString("IMPENDING_FAILURE");
    } else {
      switch (SamUtilities.calculateDriveStatus(driveInfo)) {
        case 0 :
        case 2 :
        case 4 :
        case 6 :
          tableRow[1] = ProfileResource.getString("FAILED");
          break;
        case 1 :
        case 3 :
        case 5 :
        case 7 :
          tableRow[1] = ProfileResource.getString("OPTIMAL");
          break;
        case 8 :
          tableRow[1] = ProfileResource.getString("REPLACED");
          break;
        case 16 :
        case 18 :
        case 20 :
        case 22 :
          tableRow[1] = ProfileResource.getString("BYPASSED");
          break;
        case 32 :
        case 36 :
          tableRow[1] = ProfileResource.getString("UNRESPONSIVE");
          break;
        default:
          tableRow[1] = " ";
          break;
      }
    }
                                                                                                        
    // Append the uncertified status to the status (for valid drives only).
    if (driveInfo.getUncertified() && !isInvalidDrive) {
      tableRow[1] = tableRow[1] + ProfileResource.getString("UNCERTIFIED");
    }
                                                                                                        
    // Report the capacity and speed info for the drive.
    if ((SamUtilities.calculateDriveStatus(driveInfo) == 20) ||
      (SamUtilities.calculateDriveStatus(driveInfo) == 16) ||
      isInvalidDrive) {
      // if this drive is bypassed or has invalid drive data,
      // we can't retrieve this information, so we leave them blank
      tableRow[2] = " ";
      tableRow[3] = " ";
      tableRow[4] = " ";
      tableRow[5] = " ";
    } else {
      tableRow[2] = SamResource.createCapacityString(driveInfo.getRawCapacity());
      tableRow[3] = SamUtilities.getInterfaceSpeedString(
                      driveInfo.getCurrentSpeed().getValue());
      tableRow[4] = driveInfo.getProductID();
      tableRow[5] = driveInfo.getSoftwareVersion();
    }
    
    return tableRow;
  }
  
  private String [] getDriveChannelSummaryTableRow(DriveInfo driveInfo) {
    Object[] msgArgs = new Object[2];

    String [] tableRow = new String[3];
                                                                                                        
    // Set the drive location
    msgArgs[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
    msgArgs[1] = Integer.toString(driveInfo.getLocationInfo().getSlot());
                                                                                                        
    // this is localized
    tableRow[0] =
      MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_DRIVE_LOCATION"), msgArgs);
                                                                                                        
    // Set the drive channel info---------
    if (driveInfo.getInterfaceType().getDriveType().getValue() == 2) {
      // Set the fibre info
      FibreDriveAddress[] address =
        driveInfo.getInterfaceType().getFibre();
                                                                                                        
      if (address.length > 1) {
        tableRow[1] = Integer.toString(address[0].getChannel());
        tableRow[2] = Integer.toString(address[1].getChannel());
      } else if (address.length == 1) {
        tableRow[1] = Integer.toString(address[0].getChannel());
                                                                                                        
        // Set the path redundancy.
        boolean pathRedundancyLost =
          (driveInfo.getNonRedundantAccess() ||
            driveInfo.getLocationInfo().getTrayInfo().getNonRedundantAccess())
                                                                ? true : false;
                                                                                                        
        if (pathRedundancyLost && driveInfo.getHasDegradedChannel()) {
          msgArgs[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST_AND_DEGRADED");
        } else if (pathRedundancyLost) {
          msgArgs[0] = ProfileResource.getString("PATH_REDUNDANCY_LOST");
        } else {
          // Path redundancy is intact.  Report whether a channel is
          // degraded.
          if (driveInfo.getHasDegradedChannel()) {
            msgArgs[0] = ProfileResource.getString("DEGRADED");
          } else {
            msgArgs[0] = ProfileResource.getString("OK");
          }
        }
                                                                                                        
        tableRow[2] = MessageFormat.format(ProfileResource.getString("DRIVE_PATH_REDUNDANCY"), msgArgs);
      } else {
        // The drive array came back empty.  Clear the drive channel info.
        tableRow[1] = " ";
        tableRow[2] = " ";
      }
    } else {
      // The drive isn't fibre.  Leave the channel info blank.
      tableRow[1] = " ";
      tableRow[2] = " ";
    }
    
    return tableRow;
  }
  
  //------------------------------------------------------------------
  //
  // Function: appendHotSpareCoverage
  // 
  // Description: Appends the hot spare coverage details for the
  //              storage array.
  //
  // Paramaters: The StringBuffer to which to append the profile.
  //
  // Return: None
  //
  void appendHotSpareCoverage(StringBuffer hsBuffer) {
    DriveInfo driveInfo = null;
    DriveRef driveRef = null;
    HashMap volGroupMap = null;
    HotSpareCoverage [] hotSpareCoverage = null;
    HotSpareCoverageList hotSpareCoverageList = null;
    Object[] msgArgs = new Object[4];
    StorageArrayInfo arrayInfo = null;
    StringBuffer list = null;
    VolumeGroup volGroup = null;
    VolumeGroupInfo [] volGroupInfos = null;
    VolumeGroupRef[] volGroupRefs = null; 
    
    // Get the info for the volume groups and hot spare coverage list.
    arrayInfo = m_Facade.getStorageArrayInfo();
    volGroupInfos = arrayInfo.getVolumeGroupInfos();
    try {
      hotSpareCoverageList = m_Facade.getHotSpareCoverage();
    } catch (ManagementOperationFailedException ex) {
      if (Trace.isTracing(79)) {
        Trace.println(79,"Error retrieving hot spare coverage list in profile.");
      }
      
      return;
    }
    if (hotSpareCoverageList == null) {
      return;
    }
    hotSpareCoverage = hotSpareCoverageList.getHotSpareCoverage();
    
    // Create a map for the volume groups reported in the hot spare
    // coverage list.
    volGroupMap = new HashMap();
    
    // Put each volume group in the map, keyed by its reference.  The
    // volume group object is kept as the value so that unprotected
    // volume groups can be reported.
    for (int i = 0; i < volGroupInfos.length; i++) {
      volGroupMap.put((volGroupInfos[i]).getReference(),volGroupInfos[i]);
    }

    // Now clear the covered volume groups in the map.
    for (int i = 0; i < hotSpareCoverage.length; i++) {
      volGroupRefs =
        hotSpareCoverage[i].getVolumeGroupRefList().getVolumeGroupRef();
      
      for (int j = 0; j < volGroupRefs.length; j++) {
        volGroupMap.put(
          (arrayInfo.getVolumeGroupInfoFor(volGroupRefs[j])).getReference(),
           null);
      }
    }
    
    // Now append the sequence numers for any uncovered volume groups.
    // If there aren't any uncovered volume groups, denote that all 
    //volume groups are protected.
    Iterator keys = volGroupMap.keySet().iterator();
    boolean firstSequenceNum = true;
    list = new StringBuffer();
    while (keys.hasNext()) {
      volGroup = (VolumeGroupInfo)volGroupMap.get(keys.next());
      if (volGroup == null) {
        continue;
      }
      
      if (firstSequenceNum) {
        firstSequenceNum = false;
      } else {
      list.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
      }
      
      list.append(Integer.toString(volGroup.getSequenceNum())); 
    }
      
    if (firstSequenceNum == true) {
      // There were not uncovered volume groups.

      msgArgs[0] = ProfileResource.getString("HOT_SPARE_NONE_ALL_GROUPS_PROTECTED"); 
    } else {
      msgArgs[0] = list.toString();
    }

    Profile.appendIndentedString(hsBuffer,
                         ProfileResource.getString("HOT_SPARE_VOLUME_GROUPS_NOT_PROTECTED"),
                         msgArgs,
                         1);
    hsBuffer.append(Profile.m_NewLine);

    // Append the summary of the hot spare drive coverage.
    appendHotSpareDrivesSummary(hsBuffer, arrayInfo);
    hsBuffer.append(Profile.m_NewLine);
    
    // Now for each drive reported by the hot spare coverage list
    // display some details for the coverage.
    for (int i = 0; i < hotSpareCoverage.length; i++) {
      DriveInfo sparedForDriveInfo = null;
      boolean firstVolGroup = true;
      
      driveRef = hotSpareCoverage[i].getDriveRef();
      volGroupRefs =
        hotSpareCoverage[i].getVolumeGroupRefList().getVolumeGroupRef();
                                                              
      driveInfo = arrayInfo.getDriveInfoFor(driveRef);
      
      msgArgs[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
      msgArgs[1] = Integer.toString(driveInfo.getLocationInfo().getSlot());
      
      // Use the phy drive type value to display, not the drive format from interface type.
      msgArgs[2] =
        SamUtilities.driveTypeValueToString(driveInfo.getPhyDriveType().getValue());
      
      msgArgs[3] = SamResource.createCapacityString(driveInfo.getRawCapacity());
      
      // One set of messages for a hot spare in use and another
      // for a hot spare on standby.
      sparedForDriveInfo = driveInfo.getSparedForDriveInfo();
      if (sparedForDriveInfo != null) { 
        Profile.appendIndentedString(hsBuffer,
                             MessageFormat.format(
                               ProfileResource.getString("HOT_SPARE_IN_USE_DETAILS"),
                               msgArgs),
                               1);
        
        // Append the volume group list for the spared in use.
        firstVolGroup = true;
        list = new StringBuffer();
        
        for (int j = 0; j < volGroupRefs.length; j++) {
          volGroup = arrayInfo.getVolumeGroupInfoFor(volGroupRefs[j]);
          
          if (firstVolGroup) {
            firstVolGroup = false;
          } else {
          list.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
          }
          
          list.append(volGroup.getSequenceNum());
        }
                                                                                                        
        msgArgs[0] = list.toString();
        Profile.appendIndentedString(hsBuffer,
                             MessageFormat.format(
                               ProfileResource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"),
                               msgArgs),
                               2);
        
        // Now append the location of the drive being spared.
        msgArgs[0] = Integer.toString(
                        sparedForDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
        msgArgs[1] = Integer.toString(sparedForDriveInfo.getLocationInfo().getSlot());

        Profile.appendIndentedString(hsBuffer,
                             MessageFormat.format(
                               ProfileResource.getString("HOT_SPARE_IN_USE_SPARING_DETAILS"),
                               msgArgs),
                               2);
        
        hsBuffer.append(Profile.m_NewLine);
      } else {
        Profile.appendIndentedString(hsBuffer,
                             MessageFormat.format(
                               ProfileResource.getString("HOT_SPARE_STANDBY_DETAILS"),
                               msgArgs),
                               1);
        firstVolGroup = true;
        list = new StringBuffer();
        
        for (int j = 0; j < volGroupRefs.length; j++) {
          volGroup = arrayInfo.getVolumeGroupInfoFor(volGroupRefs[j]);

          if (firstVolGroup) {
            firstVolGroup = false;
          } else {
          list.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
          }

          list.append(volGroup.getSequenceNum());
        }
                                                                                                        
        msgArgs[0] = list.toString();
        Profile.appendIndentedString(hsBuffer,
                             MessageFormat.format(
                               ProfileResource.getString("HOT_SPARE_VOLUME_GROUPS_PROTECTED"), 
                               msgArgs),
                               2);
        hsBuffer.append(Profile.m_NewLine);
      }
    }  // end hot spare coverage for loop
  }  // end appendHotSpareCoverage
  
  //------------------------------------------------------------------
  //
  // Function: appendHotSpareDrivesSummary
  // 
  // Description: Appends a summary of the hot spare drives in the
  //              storage array.
  //
  // Paramaters: The StringBuffer to which to append the summary and
  //             the storage array info.
  //
  // Return: None
  //
  static void appendHotSpareDrivesSummary(StringBuffer hsBuffer, 
                                          StorageArrayInfo arrayInfo) {
    DriveInfo [] driveInfos = arrayInfo.getDriveInfos();
    int hotSpareInUseCnt = 0;
    int hotSpareStandbyCnt = 0;
    Object [] msgArgs = new Object[1];
    
    // Count the hot spares in use and on standby.
    for (int i = 0; i < driveInfos.length; i++) {
      // A hot spare sparing another drive is in use, otherwise
      // it is on standby.
      if (driveInfos[i].getHotSpare()) {
        if (driveInfos[i].getSparedForDriveInfo() != null) {
          hotSpareInUseCnt++;
        } else {
          hotSpareStandbyCnt++;
        }
      }  // end if hot spare
    } // end for all drives
    
    // Put together messages for the hot spare coverage
    msgArgs[0] = Integer.toString(hotSpareStandbyCnt + hotSpareInUseCnt);
    Profile.appendIndentedString(hsBuffer,
                         ProfileResource.getString("HOT_SPARE_TOTAL_DRIVES"),
                         msgArgs,
                         1);
    
    msgArgs[0] = Integer.toString(hotSpareStandbyCnt);
    Profile.appendIndentedString(hsBuffer,
                         ProfileResource.getString("HOT_SPARE_STANDBY"), 
                         msgArgs,
                         2);

    msgArgs[0] = Integer.toString(hotSpareInUseCnt);
    Profile.appendIndentedString(hsBuffer,
                         ProfileResource.getString("HOT_SPARE_IN_USE"), 
                         msgArgs,
                         2);
  }
  
  //------------------------------------------------------------------
  //
  // Function: appendSupportedDriveTypesInArray
  // 
  // Description: Appends a summary of the supported drive types given
  //              an array of drive infos.
  //
  // Paramaters: The StringBuffer to which to append the results. The
  //             drive info array. And the indentation level.
  //
  // Return: None
  //
  static void appendSupportedDriveTypesInArray(StringBuffer buffer, 
                                               DriveInfo[] driveInfos, 
                                               int indentLevel) {
    int ibCount = 0;
    int sataCount = 0;
    int pataCount = 0;
    int scsiCount = 0;
    Object [] msgArgs = new Object[2];
    StringBuffer typeList = new StringBuffer();
                                                                                                        
    // Get a count of each drive format.
    for (int i = 0; i < driveInfos.length; i++) {
      switch (driveInfos[i].getPhyDriveType().getValue()) {
        case 2:
          ibCount += 1;
          break;
        case 3:
          sataCount += 1;
          break;
        case 4:
          pataCount += 1;
          break;
        case 1:
          scsiCount += 1;
          break;
        default:
          break;
      }
    }
                                                                                                        
    // Put the drive format counts in a list.
    if (ibCount > 0) {
      msgArgs[0] = Integer.toString(ibCount);
      typeList.append(
                      MessageFormat.format(
                                           ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_FIBRE"),
                                           msgArgs));
                                                                                                        
      if (sataCount > 0 || pataCount > 0 || scsiCount > 0) {
        typeList.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
      }
    }
                                                                                                        
    if (sataCount > 0) {
      msgArgs[0] = Integer.toString(sataCount);
      typeList.append(
                      MessageFormat.format(
                                           ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_SATA"),
                                           msgArgs));
                                                                                                        
      if (pataCount > 0 || scsiCount > 0) {
        typeList.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
      }
    }
                                                                                                        
    if (pataCount > 0) {
      msgArgs[0] = Integer.toString(pataCount);
      typeList.append(
                      MessageFormat.format(
                                           ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_PATA"),
                                           msgArgs));
                                                                                                        
      // Add a comma to the separate of additional types.
      if (scsiCount > 0) {
        typeList.append(ProfileResource.getString("SPECIAL_CHAR_COMMA"));
      }
    }
                                                                                                        
                                                                                                        
    // Now put the message together for the supported drive types.
                                                                                                        
    if (scsiCount > 0) {
      msgArgs[0] = Integer.toString(scsiCount);
      typeList.append(
                      MessageFormat.format(
                                           ProfileResource.getString("DRIVE_TYPE_AND_NUMBER_SCSI"),
                                           msgArgs));
    }
                                                                                                        
    msgArgs[0] = typeList.toString();
    Profile.appendIndentedString(buffer,
                         ProfileResource.getString("SUPPORTED_DRIVE_TYPES"),
                         msgArgs,
                         indentLevel);
   }
  
}
