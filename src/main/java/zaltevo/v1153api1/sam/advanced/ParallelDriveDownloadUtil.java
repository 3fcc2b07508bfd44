package zaltevo.v1153api1.sam.advanced;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.TrayType;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

/**
 * Provide useful methods to aid in the parallel drive download.
 */
public class ParallelDriveDownloadUtil
{
  /** Identifies the type of package used by the download manager. */
  public static final int DRIVE_PACKAGE = 1;

  /** Identifies the type of package used by the download manager. */
  public static final int ATA_TRANSLATOR_PACKAGE = 2;

  /**
   * An array of all of the different firmware attributes used by all of the
   * drives found in the SYMbol drive array.
   * 
   * @param driveInfoList A list of drives from the SYMbol.
   * @return An array of each different set of drive's attributes.
   */
  public static DriveFWAttributes[] getDriveFWAttributes( Vector driveInfoList )
  {
    //
    // The 'store' for the list of drive types.
    //
    HashMap driveFWInfoHashMap = new HashMap();
    
    //
    // Intermediate strings to keep down the times that trim is called.
    //
    String driveFWString = "";
    String driveVendorString = "";
    String softwareVersionString = "";
    
    //
    // The content to be returned.
    //
    Vector driveFWInfo = new Vector();
    DriveFWAttributes result[] = null;
    
    if ( driveInfoList == null )
      return result;
      
    // For each drive in the list, check to see if it is eligible, and if it is
    // then attempt to add it to the drive FW info list
    for ( int i = 0; i < driveInfoList.size(); i++ )
    {
      DriveInfo thisDriveInfo = (DriveInfo)driveInfoList.elementAt(i);
      if ( thisDriveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED
        || thisDriveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_BYPASSED
        || thisDriveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_UNRESPONSIVE
        || thisDriveInfo.getInvalidDriveData() || thisDriveInfo.getOffline() )
      {
        // Drives in one of the excluded states are ignored. Also, if the
        // invalid drive data or the offline field is true then ignore the drive.
      }
      else
      {
        // is this drive an sun drive, if so the drive display needs to handle
        // it differently.
        if ( isSunDrive(thisDriveInfo.getProductID() ) )
        {
          driveVendorString = getSunDriveVendorID(
            thisDriveInfo.getProductID().trim() );
        }
        else
        {
          driveVendorString = thisDriveInfo.getManufacturer().trim();
        }
        
        if ( thisDriveInfo.getLocationInfo().getTrayInfo().getType().getValue()
          == TrayType.TRAY_TYPE_FC6900 
          && thisDriveInfo.getPhyDriveType().getValue()
          == PhysicalDriveType.PHY_DRIVE_TYPE_SATA )
        {
          // sata drive path, the firmware version comes from the ata disk fw rev
          softwareVersionString = 
            thisDriveInfo.getPhyDriveTypeData().getSataDriveAttributes().
              getAtaDiskFwRevision().trim();
        }
        else
        {
          // non sata drive path
          softwareVersionString = thisDriveInfo.getSoftwareVersion().trim();
        }
        
        // Create the key to the hash map
        driveFWString = driveVendorString + ";" 
          + stripSunDriveSerial( thisDriveInfo.getProductID().trim() ) + ";"
          + softwareVersionString;
        
        // if a drive like what this one is isn't in the hash map then its not in the array
        if ( driveFWInfoHashMap.get( driveFWString ) == null )
        {          
          driveFWInfo.add( new DriveFWAttributes( driveVendorString, 
            stripSunDriveSerial( thisDriveInfo.getProductID().trim() ),
            softwareVersionString ) );
          driveFWInfoHashMap.put( driveFWString, new Integer(1) );
        }
      }
    }
    
    // Make an array out of the drive FW info vector
    result = new DriveFWAttributes[ driveFWInfo.size() ];
    driveFWInfo.toArray(result);
    
    return result;
  }
  
  /**
   * An array consisting of all of the different sata interposer attibutes
   * for the vector of drives passed to this method.
   * 
   * @param wembleyDrives The vector of drives
   * @return The array holding unique sata interposer attributes.
   */
  public static DriveFWAttributes[] getATATranslatorFWAttributes(
    Vector<DriveInfo> wembleyDrives )
  {
    DriveFWAttributes attributes[] = null;
    String ATATranslatorAttributeString = null;
    String ATATranslatorVendorString = null;
    HashMap ATATranslatorInfoHashMap = new HashMap();
    Vector<DriveFWAttributes> ATATranslatorInfo = 
      new Vector<DriveFWAttributes>();
    
    if ( wembleyDrives.size() <= 0 )
      return attributes;
    
    for ( int i = 0; i < wembleyDrives.size(); i++ )
    {
      if ( wembleyDrives.get(i).getStatus().getValue()
        == DriveStatus.DRIVE_STAT_REMOVED
        || wembleyDrives.get(i).getStatus().getValue()
        == DriveStatus.DRIVE_STAT_BYPASSED
        || wembleyDrives.get(i).getStatus().getValue()
        == DriveStatus.DRIVE_STAT_UNRESPONSIVE
        || wembleyDrives.get(i).getInvalidDriveData() 
        || wembleyDrives.get(i).getOffline() )
      {
        // Drives in one of the excluded states are ignored. Also, if the
        // invalid drive data or the offline field is true then ignore the drive.
      }
      else
      {
        ATATranslatorVendorString = wembleyDrives.get(i)
          .getPhyDriveTypeData().getSataDriveAttributes()
            .getTranslatorData().getVendorId().trim();

        ATATranslatorAttributeString = ATATranslatorVendorString + ";" +
          wembleyDrives.get(i).getPhyDriveTypeData().getSataDriveAttributes()
            .getTranslatorData().getProductId().trim() + ";" + 
          wembleyDrives.get(i).getPhyDriveTypeData().getSataDriveAttributes()
            .getTranslatorData().getProductRevLevel().trim();
        
        if ( ATATranslatorInfoHashMap.get(ATATranslatorAttributeString) == null )
        {
          ATATranslatorInfo.add( new DriveFWAttributes( 
            ATATranslatorVendorString, 
              wembleyDrives.get(i).getPhyDriveTypeData().getSataDriveAttributes()
                .getTranslatorData().getProductId().trim(),
                  wembleyDrives.get(i).getPhyDriveTypeData().getSataDriveAttributes()
                    .getTranslatorData().getProductRevLevel().trim() ) );
          ATATranslatorInfoHashMap.put( ATATranslatorAttributeString, 
            new Integer(1) );
        }
      }
    }
    
    attributes = new DriveFWAttributes[ATATranslatorInfo.size()];
    ATATranslatorInfo.toArray(attributes);
    return attributes;
  }
  
  /**
   * Verify if the download package is compatible with the drive's firmware
   * attributes based on the specified type of package.
   *  
   * @param pkg The package being attempted to be downloaded
   * @param currentFW The firmware currently on the working drive
   * @param packageType Is package a DRIVE_PACKAGE or an ATA_TRANSLATOR_PACKAGE.
   * @return TRUE or FALSE based on if this download is deemed compatible.
   */
  public static boolean isCompatible(DrivePackageWrapper pkg,
    DriveFWAttributes currentFW, int packageType )
  {
    boolean isCompatibleFW = false;
    switch ( packageType )
    {
      case DRIVE_PACKAGE:
        if ( pkg.getDriveVendor().equalsIgnoreCase( currentFW.getDriveVendor())
          && pkg.getDriveModel().equalsIgnoreCase(currentFW.getDriveModel())
            && isContained(currentFW.getFWRevision(),
              pkg.getCompatibleFWRevisions()))
        {
          isCompatibleFW = true;
        }
        break;
      case ATA_TRANSLATOR_PACKAGE:
        if ( pkg.getInterposerVendor().equalsIgnoreCase(
          currentFW.getDriveVendor() )
            && pkg.getInterposerModel().equalsIgnoreCase(
              currentFW.getDriveModel())
                && isContained(currentFW.getFWRevision(),
                  pkg.getCompatibleProductRevLevels()))
        {
          isCompatibleFW = true;
        }
        break;
      default :
        Trace.println(51, "Invalid download");
    }

    return isCompatibleFW;
  }

  /**
   * @param drivePkg The package being attempted to be downloaded
   * @param currentFW The firmware currently on the working drive
   * @param packageType Is package a DRIVE_PACKAGE or an ATA_TRANSLATOR_PACKAGE.
   * @return TRUE or FALSE based on if this download is deemed compatible.
   */
  public static boolean isCompatible(DrivePackageWrapper drivePkg,
    DriveFWAttributes currentFW[], int packageType )
  {
    boolean isCompatible = false;
    
    if ( null != currentFW ) 
    {
      for ( int i = 0; i < currentFW.length; i++ )
        if ( isCompatible( drivePkg, currentFW[i], packageType ) )
          isCompatible = true;
    }
    
    return isCompatible;
  }
  
  // return true if the given fw revision is contained in the given
  // download package or allowed revisions array.
  public static boolean isContained(String fwRevision,
    String[] allowedRevisions)
  {
    for (int i = 0; i < allowedRevisions.length; i++)
      if (isWildcard(allowedRevisions[i])
        || fwRevision.equalsIgnoreCase(allowedRevisions[i]))
      {
        return true;
      }
    return false;
  }
  
  /**
   * Verify if the string passed in is supposed to be wildcard.
   *  
   * @param value The string to test.
   * @return True or False
   */
  private static boolean isWildcard( String value )
  {
    if ( value.equalsIgnoreCase(
        Resource.getString("PDFD_WILDCARD_ALLCODE") )
      || value.equalsIgnoreCase(
        Resource.getString("PDFD_WILDCARD_COMPATIBLE_WITH_ALL_FW_LEVELS")) )
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * @param selectedPackages An array of Wembley DrivePackageWrapper objects
   *          that represent the firmware image the user would like to
   *          download.
   */
  public static int[] getIndexesOfPkgsInConflict(
    DrivePackageWrapper[] selectedPackages )
  {
    int theItemNumbers[] = new int[2];
    DrivePackageWrapper package1 = null;
    DrivePackageWrapper package2 = null;

    for ( int i = 0; i < selectedPackages.length - 1; i++ )
    {
      package1 = selectedPackages[i];
      
      for ( int j = i + 1; j < selectedPackages.length; j++ )
      {
        package2 = selectedPackages[j];
        
        if ( package1.isATATranslatorPackage()
          && package2.isATATranslatorPackage() )
        {
          // check the ATA translator vendor, product and product revision
          // information
          if ( package1.getInterposerVendor().equals(
                package2.getInterposerVendor() )
              && package1.getInterposerModel().equals(
                package2.getInterposerModel() )
                  && containsTheSameString(package1
                    .getCompatibleProductRevLevels(), package2
                      .getCompatibleProductRevLevels()) )
          {
            theItemNumbers[0] = i;
            theItemNumbers[1] = j;

            return theItemNumbers;
          }
        }
        else if ( package1.isDrivePackage()
          && package2.isDrivePackage() )
        {
          // check Drive vendor, product and all the firmware information
          if ( package1.getDriveVendor().equals(package2.getDriveVendor())
              && package1.getDriveModel().equals(package2.getDriveModel())
                && containsTheSameString(package1.getCompatibleFWRevisions(),
                  package2.getCompatibleFWRevisions()) )
          {
            theItemNumbers[0] = i;
            theItemNumbers[1] = j;

            return theItemNumbers;
          }
        }          
      }
    }

    return new int[0]; // no conflict item
  }
  
  /**
   * This method verifies if there is any same String in the two arrays.
   * 
   * @param firstStrings One of the input arrays to look for a matching string.
   * @param secondStrings The other array to look for a matching string.
   * @return TRUE when there is a match or FALSE
   */
  public static boolean containsTheSameString(String[] firstStrings,
    String[] secondStrings)
  {
    if (null == firstStrings || null == secondStrings)
      return false;

    for ( int i = 0; i < firstStrings.length; i++ )
    {
      if ( areWildcardStrings(firstStrings[i]) )
        return true;
      
      for ( int j = 0; j < secondStrings.length; j++ )
      {
        if (areWildcardStrings(secondStrings[j])
          || firstStrings[i].equalsIgnoreCase(secondStrings[j]))
        {
          return true;
        }
      }
    }

    return false;
  }
  
  /**
   * Verify if the string passed in is supposed to be wildcard.
   *  
   * @param value The string to test.
   * @return True or False
   */
  private static boolean areWildcardStrings( String value )
  {
    if ( value.equalsIgnoreCase(
        Resource.getString("PDFD_WILDCARD_ALLCODE") )
      || value.equalsIgnoreCase(
        Resource.getString("PDFD_WILDCARD_COMPATIBLE_WITH_ALL_FW_LEVELS")) )
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Print the table information that is used to display the data in various 
   * areas of the wizard.
   * This method handles the table for arrays with Wembley Trays in them.
   * 
   * @param driveDisplayedInfo The table row data to print out.
   * @param printWriter The file to print into.   
   * @param hasWembleyTrayInArray Indicates if the array has Wembley Trays or not
   */
  public static void print(
    DriveTableDisplayedInfo[] driveDisplayedInfo,
    PrintWriter printWriter, boolean hasWembleyTrayInArray )
  {    
    if ( hasWembleyTrayInArray == true )
    {
      // 9 columns defined for arrays containing Wembley Trays
      String[] headers = { 
        Resource.getString("PDFD_LOG_HEADER_MANUFACTURER"),
        Resource.getString("PDFD_LOG_HEADER_PRODUCT_ID"),
        Resource.getString("PDFD_LOG_HEADER_TRAY"),
        Resource.getString("PDFD_LOG_HEADER_DRAWER"), 
        Resource.getString("PDFD_LOG_HEADER_SLOT"),
        Resource.getString("PDFD_LOG_HEADER_VOLUMEGROUPMODE"), 
        Resource.getString("PDFD_LOG_HEADER_TYPE"),
        Resource.getString("PDFD_LOG_HEADER_PROPOSEDFIRMWARE"),
        Resource.getString("PDFD_LOG_HEADER_STATUS") };

      // Define the widths of the different columns
      int[] columnWidth = { 15, 20, 5, 5, 5, 15, 15, 17, 16 };

      // 9 columns defined for arrays containing Wembley Trays
      String[] data = new String[9];

      TextTablePrinter tablePrinter = new TextTablePrinter(headers);
      tablePrinter.setMaxColWidths(columnWidth);

      for (int i = 0; i < driveDisplayedInfo.length; i++)
      {
        data[0] = driveDisplayedInfo[i].getVendor();
        data[1] = stripSunDriveSerial( driveDisplayedInfo[i].getProductID() );
        data[2] = driveDisplayedInfo[i].getTray().toString();
        data[3] = driveDisplayedInfo[i].getDrawer();
        data[4] = driveDisplayedInfo[i].getDriveSlotName();

        if (driveDisplayedInfo[i].getVolumeGroup().length() > 0)
        {
          data[5] = driveDisplayedInfo[i].getVolumeGroup();
        }
        else
        {
          data[5] = driveDisplayedInfo[i].getMode();
        }

        data[6] = driveDisplayedInfo[i].getType();
        data[7] = driveDisplayedInfo[i].getProposedFW();
        data[8] = driveDisplayedInfo[i].getProgress();
        
        tablePrinter.addRowData(data);
      }

      printWriter.println(tablePrinter.getColHeader());
      printWriter.println(Resource.getString("PDFD_LOG_SEPARATOR"));
      printWriter.println(tablePrinter.getTableData());
    }
    else
    {

      // 8 columns defined for arrays without Wembley Trays
      String[] headers = { Resource.getString("PDFD_LOG_HEADER_MANUFACTURER"),
        Resource.getString("PDFD_LOG_HEADER_PRODUCT_ID"),
        Resource.getString("PDFD_LOG_HEADER_TRAY"),
        Resource.getString("PDFD_LOG_HEADER_SLOT"),
        Resource.getString("PDFD_LOG_HEADER_VOLUMEGROUPMODE"),
        Resource.getString("PDFD_LOG_HEADER_TYPE"),
        Resource.getString("PDFD_LOG_HEADER_PROPOSEDFIRMWARE"),
        Resource.getString("PDFD_LOG_HEADER_STATUS") };

      // Define the widths of the different columns
      int[] columnWidth = { 15, 20, 5, 5, 15, 15, 17, 16 };

      // 8 columns defined for arrays without Wembley Trays
      String[] data = new String[8];

      TextTablePrinter tablePrinter = new TextTablePrinter(headers);
      tablePrinter.setMaxColWidths(columnWidth);

      for ( int i = 0; i < driveDisplayedInfo.length; i++ )
      {
        data[0] = driveDisplayedInfo[i].getVendor();
        data[1] = stripSunDriveSerial( driveDisplayedInfo[i].getProductID() );
        data[2] = driveDisplayedInfo[i].getTray().toString();
        data[3] = driveDisplayedInfo[i].getDriveSlotName();

        if ( driveDisplayedInfo[i].getVolumeGroup().length() > 0 )
        {
          data[4] = driveDisplayedInfo[i].getVolumeGroup();
        }
        else
        {
          data[4] = driveDisplayedInfo[i].getMode();
        }

        data[5] = driveDisplayedInfo[i].getType();
        data[6] = driveDisplayedInfo[i].getProposedFW();
        data[7] = driveDisplayedInfo[i].getProgress();
        
        tablePrinter.addRowData(data);
      }
      printWriter.println(tablePrinter.getColHeader());
      printWriter.println(Resource.getString("PDFD_LOG_SEPARATOR"));
      printWriter.println(tablePrinter.getTableData());
    }    
  }
  
  /**
   * Print the table information that is used to display the data in various 
   * areas of the wizard.
   * 
   * This method handles the table for arrays with or without Wembley Trays in them
   * 
   * @param driveDisplayedInfo The table row data to print out.
   * @param printWriter The file to print into.   
   * @param saf The Storage Array object to check if it has Wembley Trays in it
   */
  public static void printForCLI( DriveTableDisplayedInfo[] driveDisplayedInfo,
    PrintWriter printWriter, StorageArrayFacade saf )
  {  
    // Preparing the Header of the table    
    String[] headers = { Resource.getString("PDFD_LOG_HEADER_MANUFACTURER"), 
      Resource.getString("PDFD_LOG_HEADER_PRODUCT_ID"),
      Resource.getString("PDFD_LOG_HEADER_TRAY"),
      Resource.getString("PDFD_LOG_HEADER_SLOT"),
      Resource.getString("PDFD_LOG_HEADER_VOLUMEGROUPMODE"), 
      Resource.getString("PDFD_LOG_HEADER_TYPE"),
      Resource.getString("PDFD_LOG_HEADER_STATUS") };
    
    String[] headersInWembleyArray = { 
      Resource.getString("PDFD_LOG_HEADER_MANUFACTURER"), 
      Resource.getString("PDFD_LOG_HEADER_PRODUCT_ID"), 
      Resource.getString("PDFD_LOG_HEADER_TRAY"),
      Resource.getString("PDFD_LOG_HEADER_DRAWER"),
      Resource.getString("PDFD_LOG_HEADER_SLOT"),
      Resource.getString("PDFD_LOG_HEADER_VOLUMEGROUPMODE"),
      Resource.getString("PDFD_LOG_HEADER_TYPE"),
      Resource.getString("PDFD_LOG_HEADER_STATUS") };

    // Define the widths of the different columns
    int[] columnWidth = { 15, 20, 5, 5, 15, 15, 16 };
    int[] columnWidthInWembleyArray = { 15, 20, 5, 5, 5, 15, 15, 16 };

    String[] data;
    TextTablePrinter tablePrinter;
    
    if ( arrayHasWembleyTray( saf ) )
    {
      tablePrinter = new TextTablePrinter(headersInWembleyArray);
      tablePrinter.setMaxColWidths(columnWidthInWembleyArray);
      data = new String[8];
    }
    else
    {
      tablePrinter = new TextTablePrinter(headers);
      tablePrinter.setMaxColWidths(columnWidth);
      data = new String[7];
    }
    
    for ( int i = 0; i < driveDisplayedInfo.length; i++ )
    {
      data[0] = driveDisplayedInfo[i].getVendor();
      data[1] = stripSunDriveSerial( driveDisplayedInfo[i].getProductID() );
      data[2] = driveDisplayedInfo[i].getTray().toString();
      
      if ( arrayHasWembleyTray( saf ) )
      {
        data[3] = driveDisplayedInfo[i].getDrawer();
        data[4] = driveDisplayedInfo[i].getDriveSlotName();
        
        if ( driveDisplayedInfo[i].getVolumeGroup().length() > 0 )
        {
          data[5] = driveDisplayedInfo[i].getVolumeGroup();
        }
        else
        {
          data[5] = driveDisplayedInfo[i].getMode();
        }
      
        data[6] = driveDisplayedInfo[i].getType();
        data[7] = driveDisplayedInfo[i].getProgress();
      }
      else
      {
        data[3] = driveDisplayedInfo[i].getDriveSlotName();

        if ( driveDisplayedInfo[i].getVolumeGroup().length() > 0 )
        {
          data[4] = driveDisplayedInfo[i].getVolumeGroup();
        }
        else
        {
          data[4] = driveDisplayedInfo[i].getMode();
        }

        data[5] = driveDisplayedInfo[i].getType();
        data[6] = driveDisplayedInfo[i].getProgress();
      }

      tablePrinter.addRowData(data);
    }
    
    printWriter.println( tablePrinter.getColHeader() );
    printWriter.println( Resource.getString
        ("PDFD_LOG_SEPARATOR") );
    printWriter.println( tablePrinter.getTableData() );
  }

  /**
   * Print the summary with its content
   * 
   * This method handles the printing of the summary table
   * 
   * @param printWriter The file to print into.
   * @param statusCounters The status of the drive rows that have been finished all
   *          processing and been accepted by the wizard.
   */
  public static void printSummary( PrintWriter printWriter, 
    DriveDownloadStatusCounters statusCounters )
  {
    DateFormat dateFormat = DateFormat.getDateTimeInstance();
    Calendar currentTime = Calendar.getInstance();
    Object[] args = new Object[7];
    
    // Put the current date and time in the log file
    printWriter.println( dateFormat.format( currentTime.getTime() ).toString() );
    
    // The statistics of the drive download
    args[0] = Integer.toString( statusCounters.getSuccessful() );
    args[1] = Integer.toString( statusCounters.getFailedPartial() );
    args[2] = Integer.toString( statusCounters.getFailedInvalidState() );
    args[3] = Integer.toString( statusCounters.getFailed() );
    args[4] = Integer.toString( statusCounters.getNotAttempted() );
    args[5] = Integer.toString( statusCounters.getReconInProgress() );
    args[6] = Integer.toString( statusCounters.getPending() );
    
    // Print out the status summary for all of the different statuses
    printWriter.println( MessageFormat.format( 
      Resource.getString( "PDFD_LOG_SUMMARY" ), args ) );
        
    // Put an extra blank line between summary and drive records
    printWriter.println();
  }

  /**
   * Map the download status of the drive to a localized string value for that
   * status and update the matching status counter.
   * 
   * @param driveStatus
   *            The status of the drive to be tested.
   * @param driveRef 
   *            Identifies the drive to test.
   * @param statusCounters
   *            The different status counters, they are updated the number of times
   *            this method is called.
   * @return driveStatusString - A String that outlines the status of the drive.
   */
  public static String getProgressForDriveStatus( int driveStatus, 
    DriveRef driveRef, DriveDownloadStatusCounters statusCounters )
  {
    String value = "";
    
    // determine the status of the table row drive object
    switch ( driveStatus )
    {
      // The drive downloaded OK
      case 1:
        value = Resource.getString("PDFD_DRIVE_STATUS_OK" );
        statusCounters.incrementSuccessful();
        break;        
      // The drive download failed
      case 2:
      case 3:
      case 8:
        if (Trace.isTracing(51))
          Trace.println(51, "Drive download failed. DriveRef:" +
            SamUtilities.getString(driveRef.getRefToken()) +
            "SYMBol drive status:" + driveStatus);
        value = Resource.getString ("PDFD_DRIVE_STATUS_FAILED" );
        statusCounters.incrementFailed();
        break;
      // The drive is in an invalid drive state
      case 5:
        value = Resource.getString(
          "PDFD_DRIVE_STATUS_INVALID_DRIVE_STATE" );
        statusCounters.incrementFailedInvalidState();
        break;
      // The drive is being processed
      case 6:
        value = Resource.getString("PDFD_DRIVE_STATUS_IN_PROGRESS" );
        statusCounters.incrementInProgress();
        break;
      // The drive download failed partially
      case 7:
        value = Resource.getString ("PDFD_DRIVE_STATUS_FAILEDPARTIAL" );
        statusCounters.incrementFailedPartial();
        break;
      // Reconstruction is still in progress on the volumes of this drive
      case 9:
        value = Resource.getString ("PDFD_DRIVE_STATUS_RECON_PROG" );
        statusCounters.incrementReconInProgress();
        break;
      // The drive download is pending
      case 10:
        value = Resource.getString ("PDFD_DRIVE_STATUS_PENDING" );
        statusCounters.incrementPending();
        break;
      // The drive download has not been attempted
      default:
        value = Resource.getString("PDFD_DRIVE_STATUS_NOT_ATTEMPTED" );
        statusCounters.incrementNotAttempted();
    }

    return value;
  }
  
  public static void closeInputStreams( InputStream inputStreams[] )
  {
    for ( int i = 0; i < inputStreams.length; i++ )
    {
      try
      {
        inputStreams[i].close();
      }
      catch ( IOException ioe )
      {
        // Ignore the IO exception and do nothing
      }
    }
  }
  
  /**
   * Close all of the file descriptors associated with the set of input streams.
   * 
   * @param inputStreams The set of files descriptors to close.
   */
  @SuppressWarnings({"unchecked"})
  public static void closeInputStreams( Vector inputStreams )
  {
    for ( int i = 0; i < inputStreams.size(); i++ )
    {
      if ( inputStreams.elementAt(i) instanceof InputStream )
      {
        try
        {
          ( (InputStream)inputStreams.elementAt(i) ).close();
        }
        catch ( IOException ioe )
        {
          // Ignore the IO exception and do nothing
        }
      }
    }
  }
    
  // checks for SUN drives, if it is true it strips out the vendor id.
  public static String stripSunDriveSerial(String productIDString)
  {
    final String  SUN_ID = "SUN";  // standard sun vendor id
    final int     ID_POSITION = 9; // position of the vendor id
    final int     ID_LENGTH = 16;  // length of the drive id
    
    // Check to identify if this is a sun drive. If so, strip off the
    // vendor ID stuff at the beginning of the Product ID.    
    if ( isSunDrive(productIDString))
    {
      if (productIDString.length() > ID_LENGTH)
      {
        return productIDString.substring( ID_POSITION - 1, Math.min( ID_POSITION-1 + ID_LENGTH, productIDString.length() ) );
      }
    }
    
    return productIDString;
  }
  
  // gets the sun vendor id for sun drives
  public static String getSunDriveVendorID (String productIDString)
  {
    final int VENDOR_ID_LENGTH = 8;  // number of character at beginning of the Product ID to keep
    
    return productIDString.substring(0, VENDOR_ID_LENGTH);
  }
  
  // check to see if the drive is a sun drive of not.
  public static boolean isSunDrive(String productIDString)
  {
    final String  SUN_ID = "SUN";
    final int     ID_POSITION = 18;
    
    if (productIDString.regionMatches(false,
        (ID_POSITION - 1),
        SUN_ID,
        0,
        SUN_ID.length()))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Loop through all of the trays in the storage array object and return true if
   * any one of them is a Wembley tray or multi-drawer enclosure.
   * 
   * @param saf The storage array object to evaluate
   * @return True if any of the trays fit into the Wembley tray category.
   */
  public static boolean arrayHasWembleyTray( StorageArrayFacade saf )
  {
    final TrayInfo[] trayInfos = saf.getStorageArrayInfo().getTrayInfos();
    boolean hasWembley = false;  
    
    for (int i = 0; i < trayInfos.length; i++)
    {
      if ( trayInfos[i].getType().getValue() == TrayType.TRAY_TYPE_FC6900
        || trayInfos[i].getType().getValue() == TrayType.TRAY_TYPE_DE6600
          || trayInfos[i].getType().getValue() == TrayType.TRAY_TYPE_DE460C
            || trayInfos[i].getNumDrawers() > 0 )
      {
        hasWembley = true;
        break;
      }
    }   
    
    return hasWembley;
  }
  
  /**
   * Loop through all of the trays in the storage array object and return true if
   * any one of them is a Wembley-SAS tray.
   * 
   * @param saf The storage array object to evaluate
   * @return True if any of the trays fit into the Wembley SAS tray category.
   */
  public static boolean arrayHasWembleySasTray( StorageArrayFacade saf )
  {
    final TrayInfo[] trayInfos = saf.getStorageArrayInfo().getTrayInfos();
    boolean hasWembleySAS = false;  
    
    for (int i = 0; i < trayInfos.length; i++)
    {
      if ( trayInfos[i].getType().getValue() == TrayType.TRAY_TYPE_DE6600
        || trayInfos[i].getType().getValue() == TrayType.TRAY_TYPE_DE460C )
      {
        hasWembleySAS = true;
        break;
      }
    }   
    
    return hasWembleySAS;
  }
  
}
