package zaltevo.v1153api1.sam.util;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Level;

public class SamUtilities
{
    private static ArrayList<String> m_AddressList = null;

    /**
     * Convert an integer representing a drive media type to a string representation.
     * 
     * @param mediaType a valid PHYSICAL_DESRC_MEDIA_TYPE enumeration value.
     * @return The corresponding string representation, or the "Unknown" string for invalid
     *         values of mediaType parameter.
     */
    public static String getDriveMediaTypeValueToString(int mediaType)
    {
        String driveMediaTypeString = null;

        switch (mediaType)
        {
            // Media Type Any is only valid when settings up a new drive channel specification and
            // not for retrieved drives from a DriveInfo object;
            case 0:

                driveMediaTypeString = Resource.getString("DRVIE_MEDIA_ANY");
                break;
            case 2:

                driveMediaTypeString = Resource.getString("HARD_DISK_DRIVE");
                break;
            case 3:

                driveMediaTypeString = Resource.getString("SOLID_STATE_DISK");
                break;
            default:

                // In the case that an unknown value was passed to the method, an 
                // "Unknown" string will be returned for presentation to 
                // the user;
                driveMediaTypeString = Resource.getString("UNKNOWN");
                break;
        }

        return driveMediaTypeString;
    }

    public static String driveTypeValueToString(int driveType)
    {

        String returnValue;

        switch (driveType)
        {
        case 0:
            returnValue = Resource.getString("ANY");
            break;

        case 2:
            returnValue = Resource.getString("FIBRE");
            break;

        case 5:
            returnValue = Resource.getString("FIBRE");
            break;

        case 3:
            returnValue = Resource.getString("SATA");
            break;

        case 4:
            returnValue = Resource.getString("PATA");
            break;

        case 1:
            returnValue = Resource.getString("SCSI");
            break;

        case 6:
            returnValue = Resource.getString("SAS");
            break;
        case 8:
            returnValue = Resource.getString("SAS");
            break;
        default:
            returnValue = Resource.getString("UNKNOWN");
            // In the case that an unknown value was passed to the method, an "Unknown" string will
            // be returned for presentation to the user.
        }
        return returnValue;
    }

    public static String driveTypeValueToLongFormatString(int driveType)
    {

        String returnValue;

        switch (driveType)
        {
        case 0:
            returnValue = Resource.getString("ANY");
            break;

        case 2:
            returnValue = Resource.getString("FIBRE_LONG_FORMAT");
            break;

        case 5:
            returnValue = Resource.getString("FIBRE_LONG_FORMAT");
            break;

        case 3:
            returnValue = Resource.getString("SATA_LONG_FORMAT");
            break;

        case 4:
            returnValue = Resource.getString("PATA_LONG_FORMAT");
            break;

        case 1:
            returnValue = Resource.getString("SCSI_LONG_FORMAT");
            break;
        case 6:
            returnValue = Resource.getString("SAS_LONG_FORMAT");
            break;
        case 8:
            returnValue = Resource.getString("SAS_LONG_FORMAT");
            break;
        default:
            returnValue = Resource.getString("UNKNOWN");
            // In the case that an unknown value was passed to the method, an "Unknown" string will
            // be returned for presentation to the user.
        }
        return returnValue;
    }

    /**
     * This method will place the windowToMove relative to the mainWindow in the position
     * indicated and it is dependent on the position and size of the mainWindow parameter.
     * 
     * @param mainWindow The window that to position the windowToMove parameter with respect to its
     *    position/size.
     * @param windowToMove The window to be moved relative to the mainWindow parameter in the 
     *    position indicated by the location parameter.
     * @param location Where the windowToMove parameter will be placed with respect to the
     *    mainWindow parameter: 1 above, 2 below, 3 to the right, 4 to the left, anything else
     *    centered.
     */
    public static void placeWindowRelativeToWindow(Window mainWindow, Window windowToMove,
        int location)
    {

        Rectangle mainWindowBounds = mainWindow.getBounds();
        Dimension windowToMoveScreenSize = windowToMove.getToolkit().getScreenSize();
        Point mainWindowLocation;
        int myX, myY;

        // This make sure that the main window reference will place the
        // window in the location relative to the main window regardless if 
        // the window is showing or not.  Note: If the window is not 
        // showing, it is assumed that the actual screen location is determined
        // by the values returned by Window.getLocation().
        if (mainWindow.isShowing())
        {
            mainWindowLocation = mainWindow.getLocationOnScreen();
        }
        else
        {
            mainWindowLocation = mainWindow.getLocation();
        }

        switch (location)
        {
        case 1:
            myX = mainWindowLocation.x + mainWindowBounds.width / 2 -
                windowToMove.getSize().width / 2;
            myY = mainWindowLocation.y -
                (windowToMove.getSize().height + 20);
            break;
        case 2:
            myX = mainWindowLocation.x + mainWindowBounds.width / 2 -
                windowToMove.getSize().width / 2;
            myY = mainWindowLocation.y + mainWindowBounds.height + 20;
            break;
        case 3:
            myX = mainWindowLocation.x + mainWindowBounds.width + 20;
            myY = mainWindowLocation.y + mainWindowBounds.height / 2 -
                windowToMove.getSize().height / 2;
            break;
        case 4:
            myX = mainWindowLocation.x -
                (windowToMove.getSize().width + 20);
            myY = mainWindowLocation.y + mainWindowBounds.height / 2 -
                windowToMove.getSize().height / 2;
            break;
        default:
            // Default action is to place window in the middle of the main window;
            myX = mainWindowLocation.x + mainWindowBounds.width / 2 -
                windowToMove.getSize().width / 2;
            myY = mainWindowLocation.y + mainWindowBounds.height / 2 -
                windowToMove.getSize().height / 2;

        } // end switch

        // Make sure the window to move is not off the screen in any
        // direction.  If it is, it will be positioned back on the
        // bounds of the screen.
        // left
        if (myX < 0)
        {
            myX = 0;
        }
        // right
        if ((myX + windowToMove.getPreferredSize().width) > windowToMoveScreenSize.width)
        {
            myX = windowToMoveScreenSize.width - (windowToMove.getPreferredSize().width +
                20);
        }
        // top
        if (myY < 0)
        {
            myY = 0;
        }
        // bottom
        if ((myY + windowToMove.getPreferredSize().height) > windowToMoveScreenSize.height)
        {
            myY = windowToMoveScreenSize.height - (windowToMove.getPreferredSize().height +
                20);
        }

        // Place window in the new location;
        windowToMove.setLocation(myX, myY);
    } // end placeWindowRelativeToWindow method;


    /**
     * Convert up to four bytes of a byte array into an integer. The byte order is assumed to be
     * LSB first.
     * 
     * @param data is a byte array.
     * @return An integer containing the byte array or 0 if invalid input data.
     */
    public static int getIntForBytes(byte[] data)
    {
        int tempIntArray[] = null;
        int i = 0;
        int result = 0;

        if (data == null)
        {
            return 0;
        } // end if (data == null);

        if (data.length > 4)
        {
            return 0;
        } // end if (data.length > 4);

        tempIntArray = new int[data.length];

        // For each byte, shift into the temp int array and then add
        // the result for the next byte to that of the last.
        for (i = 0; i < data.length; i++)
        {
            // We have to do a little magic here because byte is signed
            // datatype. We use the AND operator to strip away all
            // bits but the byte in the lower 8 bits; byte can be considered
            // as an int with all but the lower 8 bits as zero;
            tempIntArray[i] = data[i] & 0xFF;

            // Now we can safely shift by, multiples of 8, without
            // having to check for signed bit data;
            result = result | (tempIntArray[i] << i * 8);
        } // end for (i = 0; i < data.length; i++);

        return result;
    } // end getIntForBytes;


    /**
     * Convert a byte array to a string output.
     * @param bytes The array of byte data to be converted to a string.
     * @return The string representation of the byte array parameter.
     */
    public static String getString(byte[] bytes)
    {
        StringBuffer retVal = new StringBuffer();
        int length = bytes.length;
        for (int x = 0; x < length; ++x)
        {
        	retVal.append((char)bytes[x]);
        }
        return retVal.toString();
    }

    public static String getValidString(byte[] bytes)
    {
        StringBuffer retVal = new StringBuffer();
        int length = bytes.length;
        for (int x = 0; x < length; ++x)
        {
            if ( 0 == bytes[x] )
            {
            	break;
            }
            if ( bytes[x] >= 32 && bytes[x] < 126 )
            {
	        	retVal.append((char)bytes[x]);
            }
        }
        return retVal.toString();
    }


    public static boolean stagedNVSRAMValid(StorageArrayInfo arrayInfo)
    {
        StringBuffer stringBuffer = new StringBuffer();
        byte[] versionArray = arrayInfo.getStagedFirmware().getNvsramVersion();

        //If staged firmware is not valid, nvsram version is invalid too
        if (!arrayInfo.getStagedFirmware().getStagedFwValid())
        {
            return false;
        }

        int index = 0;

        for (index = 0; index < versionArray.length; index++)
        {
            char value = (char)versionArray[index];
            if (value == '\0')
            {
                break;
            }
            stringBuffer.append(value);
        }
        //if length is 11 and the version is "00.00.00.00" then it is invalid
        if (index == (11) && stringBuffer.toString().compareTo("00.00.00.00") == 0)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * This function will take a byte array and return a string representation of the data stopping
     * when it encounters a null character. This will auto-trim the byte array passed in.
     * 
     * @param byteArray the byte array to be converted to a string
     * @return A String object that represents the byte array passed in
     */
    public static String trimByteArray(byte[] byteArray)
    {
        int index = 0;
        StringBuffer stringBuffer = new StringBuffer();
        for (index = 0; index < byteArray.length; index++)
        {
            char value = (char)byteArray[index];
            if (value == '\0')
            {
                break;
            }
            stringBuffer.append(value);
        }
        return stringBuffer.toString();
    }


    /**
     * For command line interface to strip away all text not required for
     * output to the screen.
     * @param driveStatus The current drive status of a drive
     * @return A string representation of the drive status value passed
     * into the parameter. The returned string will only be a text
     * representation of the drive status and will not have any longer
     * format descriptors borrowed from the GUI such as "Candidate Degraded
     * or Impending Failure" which are used in our graphical representation.
     */
    public static String driveStatusToString(int driveStatus)
    {
       String result = "";
       switch (driveStatus)
       {
          case 1:
             result = Resource.getString("DRIVE_STATUS_OPTIMAL");
             break;
          case 2:
             result = Resource.getString("DRIVE_STATUS_FAILED");
             break;
          case 3:
             result = Resource.getString("DRIVE_STATUS_REPLACED");
             break;
          case 4:
             result = Resource.getString("DRIVE_STATUS_BYPASSED");
             break;
          case 5:
             result = Resource.getString("DRIVE_STATUS_UNRESPONSIVE");
             break;
          case 6:
             result = Resource.getString("DRIVE_STATUS_REMOVED");
             break;
          case 7:
             result = Resource.getString("DRIVE_STATUS_INCOMPATIBLE");
             break;
          default:
             result = Resource.getString("DRIVE_STATUS_UNKNOWN");
             break;
       }
       return result;
    }

    /**
     * This method will return a string describing the status of the parameter for use in
     * informational messages.
     * @param drive the drive whose status is described
     * @return the status text of the drive
     */
    public static String getDriveStatusString(DriveInfo drive)
    {
        String statusString = null;
        boolean pathRedundancyLost = false;

        // First obtain the status, and remove bad status from the check.
        if (drive.getOffline())
        {

            statusString = Resource.getString("DRIVE_STATUS_OFFLINE");

        }
        else if ((drive.getPfa()) && (drive.getStatus().getValue() != 2))
        {
            // If the reported PFA reason is PFA of drive, the status should be ImpendingFailure
            // If StatusString is Failed, then that should take precedence over IF.
            if (drive.getPfaReason().getValue() == 2)
            {
                // If the status = removed, display removed instead of IF.
                if (drive.getStatus().getValue() == 6)
                {
                    statusString = Resource.getString("DRIVE_STATUS_REMOVED");
                }
                else
                {
                    statusString = Resource.getString("DRIVE_STATUS_IMPENDING_FAILURE_DRIVE");
                }
            }
            // If the reported PFA reason is PFA of controller, the drive status should be ICIF
            else
            if (drive.getPfaReason().getValue() == 3)
            {
                // If StatusString is Failed, then that should take precedence over ICIF.
                statusString = Resource.getString("DRIVE_STATUS_IMPENDING_FAILURE_CONTROLLER");
            }
            else
            if (drive.getPfaReason().getValue() == 4)
            {
                statusString = Resource.getString("DRIVE_STATUS_IMPENDING_FAILURE_SSD_END_OF_LIFE");
            }
            else
            {
                statusString = Resource.getString("DRIVE_STATUS_IMPENDING_FAILURE");
            }
        }
        else
        {
            switch (calculateDriveStatus(drive))
            {
            case 134:
            case 132:
            case 130:
            case 128:
                statusString = Resource.getString("DRIVE_STATUS_INCOMPATIBLE");
                break;
            case 70:
            case 68:
            case 66:
                statusString = Resource.getString("DRIVE_STATUS_REMOVED");
                break;
            case 6:
            case 4:
            case 2:
            case 0:
                statusString = Resource.getString("DRIVE_STATUS_FAILED");
                break;
            case 36:
            case 32:
                statusString = Resource.getString("DRIVE_STATUS_UNRESPONSIVE");
                break;
            case 8:
                statusString = Resource.getString("DRIVE_STATUS_REPLACED");
                break;
            case 22:
            case 20:
            case 18:
            case 16:
                statusString = Resource.getString("DRIVE_STATUS_BYPASSED");
                break;
            case 7:
            case 5:
            case 3:
            case 1:
                //if either the drive's mgmt port is NRA, or the tray's path is NRA
                // then the drive's status should be path redundancy lost
                pathRedundancyLost = drive.getNonRedundantAccess()
                    || drive.getLocationInfo().getTrayInfo().getNonRedundantAccess();
                if (pathRedundancyLost)
                {
                    statusString = Resource.getString("PATH_REDUNDANCY_LOST_STATUS");
                }
                else
                {
                    statusString = Resource.getString("DRIVE_STATUS_OPTIMAL");
                }
                break;
            default:
                statusString = " ";
            }
        }

        //This is making sure  that we attach the Uncertified status to the drive status.
        if ((drive.getUncertified()) && !drive.getInvalidDriveData())
        {
            statusString += " " + Resource.getString("UNCERTIFIED");
        }

        return statusString;
    }


   /**
    * This function will check the nickname parameter against those already
    * in use on the current storage array and return true if one already
    * exists.
    * 
    * @param volName A nickname for a volume checked against those already in use.
    * @param caseSensitive <code>true</code> if the method should check for the same case with same 
    *   volume name as the one passed in; <code>false</code> to use case-insensitive comparison.
    * @return <code>true</code> if the volume name already exists, otherwise <code>false</code> .
    */
    public static boolean isDuplicateVolumeName(StorageArrayInfo storageArrayInfo, String volName,
                                         boolean caseSensitive)
    {
        VolumeInterface volumes[] = storageArrayInfo.getVolumeInterfaces(true);

        int i;
        if (caseSensitive)
        {
            for (i = 0; i < volumes.length; i++)
            {
                if (volName.equals(volumes[i].getDisplayLabel().trim()))
                {
                    return true;
                }
            }
        }
        else
        {
            for (i = 0; i < volumes.length; i++)
            {
                if (volName.equalsIgnoreCase(volumes[i].getDisplayLabel().trim()))
                {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * This method will generate a name that is unique within the given storage array.
     * 
     * @return A name that is unique within the storage array. The return value is only
     * guaranteed to be unique at the moment the method is called.
     */
    public static String generateUniqueVolumeName(StorageArrayInfo storageArrayInfo)
    {
        int number = 0;
        String volumeName;
        do
        {
            // Start off with a volume number of one to help pick an
            // initial unique volume name.
            number++;
            // Set the new volume Name.
            volumeName = Integer.toString(number);
        }
        while (isDuplicateVolumeName(storageArrayInfo, volumeName, false));

        // Method will keep looking for a unique volume name until one
        // is found.
        return volumeName;
    }


    /**
     * This will check the volume group name against those already in use on the current storage
     * array and return true if one already exists.
     * 
     * @return <code>true</code> if the volume group name already exists, otherwise
     * <code>false</code> .
     */
    public static boolean isDuplicateVolumeGroupName(StorageArrayInfo storageArrayInfo,
                                                     String name)
    {
        // Get a list of volume groups to check against;
        VolumeGroupInfo vgInfos[] =
            storageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);

        for (int i = 0; i < vgInfos.length; i++)
        {
            if (name.equals(vgInfos[i].getUserAssignedLabel()))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean isDuplicatePiTGroupName(StorageArrayInfo storageArrayInfo,
        String name)
    {
        PITGroupInfo pitGroupInfos[] = storageArrayInfo.getAllPITGroups();

        for (int i = 0; i < pitGroupInfos.length; i++)
        {
            if (name.equals(pitGroupInfos[i].getUserAssignedLabel()))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean isDuplicateCGName(StorageArrayInfo storageArrayInfo, String name)
    {
        PITConsistencyGroupInfo cgInfos[] = storageArrayInfo.getAllConsistencyGroups();

        for (int i = 0; i < cgInfos.length; i++)
        {
            if (name.equals(cgInfos[i].getUserAssignedLabel()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * This will generate a name that is unique among all volume group names. To ensure uniqueness at
     * the time that the name is needed, this method must be called to retrieve an unused name at
     * that time.
     * 
     * @return A unique volume group name.
     */
    public static String generateUniqueVolumeGroupName(StorageArrayInfo storageArrayInfo)
    {
        String newVgName;
        VolumeGroupInfo vgInfos[] = storageArrayInfo.getVolumeGroupInfos();
        int vgNumber = vgInfos.length;

        newVgName = String.valueOf(vgNumber);
        while (isDuplicateVolumeGroupName(storageArrayInfo, newVgName))
        {
            vgNumber++;
            newVgName = String.valueOf(vgNumber);
        }

        return newVgName;
    }

    public static boolean isUnconfiguredCapacityPresent(StorageArrayFacade facade,
                                                        HashMap unconfiguredDriveCounts,
                                                        double minimumVolumeSize,
                                                        boolean excludeRaidZero)
    {

      long unconfiguredFibreBytes = 0;
      long unconfiguredFibre520Bytes = 0;
      long unconfiguredSATABytes = 0;
      long unconfiguredPATABytes = 0;
      long unconfiguredSASBytes = 0;

      if (facade.getStorageArrayInfo().containsFreeDrives() == false)
      {
         return false;
      }
      DriveInfo drives[] = facade.getStorageArrayInfo().getDriveInfos();

      // If no drive type has unused capacity of at least the minimum volume size,
      // then there is not enough unused capacity.
      if (minimumVolumeSize > 0)
      {
          unconfiguredFibreBytes = getUnconfiguredBytes(drives, 2);
          unconfiguredFibre520Bytes = getUnconfiguredBytes(drives, 5);
          unconfiguredSATABytes = getUnconfiguredBytes(drives, 3);
          unconfiguredPATABytes = getUnconfiguredBytes(drives, 4);
          unconfiguredSASBytes = getUnconfiguredBytes(drives, 6);
          if (unconfiguredFibreBytes < minimumVolumeSize && unconfiguredFibre520Bytes < minimumVolumeSize &&
        	unconfiguredSATABytes < minimumVolumeSize && unconfiguredPATABytes < minimumVolumeSize &&
        	unconfiguredSASBytes < minimumVolumeSize)
          {
              return false;
          }
      }

      // If a drive type's capacity is spread across multiple drives, then enough unused
      // capacity exists.
      if (excludeRaidZero)
      {
          Iterator iterator = unconfiguredDriveCounts.values().iterator();
          while (iterator.hasNext())
          {
              if ( ((Integer)iterator.next()).intValue() > 1)
              {
                  return true;
              }
          }

          return false;
      }
      else
      {
          return true;
      }
  }

    public static HashMap buildDriveCountHashMap(DriveInfo drives[])
    {
        HashMap unconfiguredDriveCounts = new HashMap();
        for (int i = 0; i < drives.length; i++)
        {
            if (drives[i].getAvailable() == true)
            {
                Integer newDriveType = drives[i].getPhyDriveType().getValue();
                Integer driveCount = (Integer)unconfiguredDriveCounts.get(newDriveType);
                if (driveCount == null)
                {
                    driveCount = 1;
                }
                else
                {
                    driveCount = driveCount.intValue() + 1;
                }
                unconfiguredDriveCounts.put(newDriveType, driveCount);
            }
        }

        return unconfiguredDriveCounts;
    }


    public static String timeDurationToString(long duration)
    {

        // Result arguments.
        Object arguments[] = new Object[4];

        // Needed to format the leading zeros format for the result.
        DecimalFormat decimalFormat = new DecimalFormat("00");

        // Extract the number of days in the timeout and adjust
        // for the days in seconds.
        long days = duration / 86400;
        arguments[0] = Long.toString(days);

        // Adjust the base seconds based on the days calculation.
        duration = duration % 86400;

        // Extract the number of hours within the extra seconds and
        // adjust the number of seconds accordingly.
        long hours = duration / 3600;
        arguments[1] = decimalFormat.format(hours);

        duration = duration % 3600;

        long minutes = duration / 60;
        arguments[2] = decimalFormat.format(minutes);

        long seconds = duration % 60;
        arguments[3] = decimalFormat.format(seconds);

        String timeString;

        if (days == 0)
        {
            timeString = "TIME_DURATION_FORMAT";
        }
        else if (days == 1)
        {
            timeString = "TIME_DURATION_FORMAT_DAY";
        }
        else
        {
            timeString = "TIME_DURATION_FORMAT_DAYS";
        }

        return MessageFormat.format(Resource.getString(timeString), arguments);
    }

    public static String actionPerformedName(int actionValue)
    {
        String progressText = "";

        switch (actionValue)
        {
            case 1:
                break;
            case 2:
                progressText = Resource.getString("VOLUME_PROP_COPYBACK");
                break;
            case 3:
                progressText = Resource.getString("VOLUME_PROP_INITIALIZATION");
                break;
            case 4:
                progressText = Resource.getString("VOLUME_PROP_RECONSTRUCTION");
                break;
            case 5:
                progressText = Resource.getString("VOLUME_PROP_MODIFICATION_DCE");
                break;
            case 6:
                progressText = Resource.getString("VOLUME_PROP_MODIFICATION_DRM");
                break;
            case 7:
                progressText = Resource.getString("VOLUME_PROP_MODIFICATION_DCEDRM");
                break;
            case 8:
                progressText = Resource.getString("VOLUME_PROP_MODIFICATION_DSEG");
                break;
            case 9:
                progressText = Resource.getString("VOLUME_PROP_MODIFICATION_DVE");
                break;
            case 10:
                progressText = Resource.getString("VOLUME_PROP_MODIFICATION_DCEDVE");
                break;
            case 11:
                progressText = Resource.getString("VOLUME_PROP_MODIFICATION_MOVE");
                break;
            case 12:
                progressText = Resource.getString("VOLUME_PROP_MODIFICATION_DEFRAG");
                break;
            case 13:
                progressText = Resource.getString("VOLUME_PROP_INITIALIZATION");
                break;
           case 14:
                progressText = Resource.getString("VOLUME_PROP_MIRROR_SYNCHRONIZATION");
                break;
           case 17:
                progressText = Resource.getString("LONG_RUN_OPER_PARITY_SCAN");
                break;
           case 18:
                progressText = Resource.getString("VOLUME_PROP_VOLUME_COPY");
                break;
           case 19:
               progressText = Resource.getString("VOLUME_PROP_SNAPSHOT_ROLLBACK");
               break;
           case 20:
               progressText = Resource.getString("VOLUME_PROP_PIT_ROLLBACK");
               break;
           // Async mirror group initial sync
           case 21:
               progressText = Resource.getString("ASYNC_MIRROR_GROUP_INITIAL_SYNCHRONIZATION");
               break;
           case 22:
               progressText = Resource.getString("VOLUME_PROP_RECONSTRUCTION_CRITICAL");
               break;
          case 23:
               progressText = Resource.getString("VOLUME_GROUP_CAPACITY_REBALANCING");
               break;
           case 24:
           case 25:
           case 26:
           case 27:
               progressText = Resource.getString("VOLUME_PROP_DRIVE_COPY");
               break;
           case 28:
               progressText = Resource.getString("VOLUME_PROP_THIN_DEFRAG");
            break;
           case 33:
               progressText = Resource.getString("VOLUME_PROP_VOLUME_CREATING");
               break;
           case 34:
               progressText = Resource.getString("VOLUME_PROP_VOLUME_DELETING");
               break;
            default:
                // We should never get an action that we do not support.
                Trace.getComponent(126).println(
                    java.util.logging.Level.WARNING,
                    "Unsupported long running operation action: {0}", actionValue); 
                // We should assert on this because developers need to know we saw this
                assert (false) : actionValue;
                
        }
        return progressText;
    }

    public static String snapshotActionName(int actionValue)
    {
        String progressText = "";

        switch (actionValue)
        {
            case 2:
                progressText = Resource.getString("VOLUME_PROP_SNAPSHOT_ROLLBACK");
                break;
            default:
                break;
        }
        return progressText;
    }

    /**
     * Selects a default owning controller for the storage array.
     * 
     * @return ControllerInfo object for desired controller; <code>null</code> if none found.
     */
     public static ControllerInfo selectDefaultOwningController(StorageArrayFacade facade)
     {
         int slot = 0;
         int volumesOnControllerA = 0;
         int volumesOnControllerB = 0;

         ControllerInfo[] controllerInfos = facade.getStorageArrayInfo().getControllerInfos();

         VolumeInfo[] volumes = facade.getStorageArrayInfo().getVolumeInfos();

         m_AddressList = facade.getMgmtIpAddressList();

         //If there are no controllers, return null;
         if (controllerInfos.length == 0)
         {
             Trace.getComponent(10).println(java.util.logging.Level.INFO,
                 "selectDefaultOwningController: No ControllerInfos avaliable");
             return null;
         }


         if (facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() ==
             2)
         {
             // only one controller in simplex mode
             return controllerInfos[0];
         }
         else if (controllerInfos.length > 1)
         {
             if (controllerInfos[0].getStatus().getValue() != 1 &&
                 controllerInfos[1].getStatus().getValue() == 1)
             {
                 //if controller 0 is not optimal and controller 1 is, choose controller 1
                 return controllerInfos[1];
             }
             else if (controllerInfos[1].getStatus().getValue() != 1 &&
                 controllerInfos[0].getStatus().getValue() == 1)
             {
                 //if controller 1 is not optimal and controller 0 is, choose controller 0
                 return controllerInfos[0];
             }
             else if (isControllerLinkUp(controllerInfos[0]) == false &&
                 isControllerLinkUp(controllerInfos[1]) == true)
             {
                 return controllerInfos[1];
             }
             else if (isControllerLinkUp(controllerInfos[1]) == false &&
                 isControllerLinkUp(controllerInfos[0]) == true)
             {
                 return controllerInfos[0];
             }
             else
             {
                 //Determine which controller has more owned volumes. Default controller
                 //will be the one with less volumes owned by it.
                 for (int i = 0; i < volumes.length; i++)
                 {
                     if (volumes[i].getPreferredManagerInfo() != null &&
                         volumes[i].getPreferredManagerInfo().getPhysicalLocation() != null)
                     {
                         slot = volumes[i].getPreferredManagerInfo().getPhysicalLocation().getSlot();
                         if (slot == 1)
                         {
                             volumesOnControllerA++;
                         }
                         else
                         {
                             volumesOnControllerB++;
                         }
                     }
                 }

                 if (volumesOnControllerA > volumesOnControllerB)
                 {
                     if (controllerInfos[0].getLocationInfo().getSlot() == 1)
                     {
                         return controllerInfos[1];
                     }

                     return controllerInfos[0];
                 }
                 else
                 {
                     if (controllerInfos[0].getLocationInfo().getSlot() == 2)
                     {
                         return controllerInfos[1];
                     }

                     return controllerInfos[0];
                 }
             }
         }
         else
         {
             return controllerInfos[0];
         }
     }



}
