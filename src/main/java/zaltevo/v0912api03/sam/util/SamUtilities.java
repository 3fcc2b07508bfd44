package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.jal.VolumeInterface;
import zaltevo.v0912api03.symbol.FibreInterface;
import zaltevo.v0912api03.symbol.InterfaceSpeed;
import zaltevo.v0912api03.symbol.SATAInterface;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

/**
 *  The SamUtilities class contains general and useful utilities for
 * translating and verifying the array, drive, creating volumes, formatting and RVM ping data
 */
public class SamUtilities
{
    private static final float  DRIVE_SIZE_DELTA  = 0.1f;
    private static final float  GB_UNIT           = (1024 * 1024 * 1024);
    private static final float  ONE_HUNDRED_GB    = GB_UNIT * 100;
    private static final float  FIVE_GB           = GB_UNIT * 5;
    private static final float  TEN_GB            = GB_UNIT * 10;
    private static final String LEADING_ZERO      = "0";
    private static final int    BYTE_LENGTH       = 2;
    private static final int    LOOP_ID_TABLE_MAX = 126;
    private static final int    LOOP_ID_TABLE_OUT_OF_RANGE = 0xFFFFFFFF;
    private static final int[]  loopIdTable =
    {
        0xef,0xe8,0xe4,0xe2,0xe1,0xe0,0xdc,
        0xda,0xd9,0xd6,0xd5,0xd4,0xd3,0xd2,
        0xd1,0xce,0xcd,0xcc,0xcb,0xca,0xc9,
        0xc7,0xc6,0xc5,0xc3,0xbc,0xba,0xb9,
        0xb6,0xb5,0xb4,0xb3,0xb2,0xb1,0xae,
        0xad,0xac,0xab,0xaa,0xa9,0xa7,0xa6,
        0xa5,0xa3,0x9f,0x9e,0x9d,0x9b,0x98,
        0x97,0x90,0x8f,0x88,0x84,0x82,0x81,
        0x80,0x7c,0x7a,0x79,0x76,0x75,0x74,
        0x73,0x72,0x71,0x6e,0x6d,0x6c,0x6b,
        0x6a,0x69,0x67,0x66,0x65,0x63,0x5c,
        0x5a,0x59,0x56,0x55,0x54,0x53,0x52,
        0x51,0x4f,0x4d,0x4c,0x4b,0x4a,0x49,
        0x47,0x46,0x45,0x43,0x3c,0x3a,0x39,
        0x36,0x35,0x34,0x33,0x32,0x31,0x2e,
        0x2d,0x2c,0x2b,0x2a,0x29,0x27,0x26,
        0x25,0x23,0x1f,0x1e,0x1d,0x1b,0x18,
        0x17,0x10,0x0f,0x08,0x04,0x02,0x01,
        0x00,
    };

    private static final int     SNAP_SUFFIX_LENGTH           = 2;
    private static final int     REP_SUFFIX_LENGTH            = 3;
    private static final int     DEFAULT_THRESHOLD_PERCENT    = 50;
    private static final int     DEFAULT_REPOSITORY_SIZE_PERCENT = 20;
    private static boolean m_Downgradeable;

    public static final byte DRIVE_OPTIMAL                = (byte)0x01;
    public static final byte DRIVE_HOTSPARE               = (byte)0x02;
    public static final byte DRIVE_ASSIGNED               = (byte)0x04;
    public static final byte DRIVE_REPLACED               = (byte)0x08;
    public static final byte DRIVE_BYPASSED               = (byte)0x10;
    public static final byte DRIVE_UNRESPONSIVE           = (byte)0x20;

    public static final byte DRIVE_UNASSIGNED_FAILED      = (byte)0x00;
    public static final byte DRIVE_UNASSIGNED_BYPASSED    = (byte)0x10;

    public static final int N_PORT_ONLY                  = 126;  // "N_PORT (126)";
    public static final int SET_DURING_INITIALIZATION    = 127;  // "(Set During Initialization)";
    public static final int NOT_APPLICABLE_ID            = 255;  // "N/A"
    public static final int NORTH                        = 1;
    public static final int SOUTH                        = 2;
    public static final int EAST                         = 3;
    public static final int WEST                         = 4;
    public static final int CENTER_IN_WINDOW             = 5;
    private static final char EXTENSION_DESIGNATOR       = '.';
    public static final int INVALID_VOLUME_GROUP_NUM     = -999;
    public static final int DEFAULT_RVM_COMM_TEST_PING_COUNT = 10;
    private static final long SECONDS_PER_DAY             = 86400;
    private static final long SECONDS_PER_HOUR            = 3600;
    private static final long SECONDS_PER_MINUTE          = 60;

    /**
     * This methods contains a table which translates fibre loop IDs into absolute loop IDs (AL_PAs)
     * @param loopID the loop ID
     * @return an int representing the AL_PA which corresponds to loopID, or 0xffffffff if
     *         loopID is outside the valid range.
     */
     public static int getAL_PL(int loopID)
     {
        if (loopID < 0 || loopID > LOOP_ID_TABLE_MAX) return(LOOP_ID_TABLE_OUT_OF_RANGE);
        return(loopIdTable[loopID]);
    }

    /**
     * This method takes the int obtained from the Controller.getCapabilities() method, converts it to
     * a String and returns the text (if any)
     * @param capability an int representing the capability (of the controller)
     * @return a String with the capability's text, or CAPABILITY_UNKNOWN_STRING if no text is available
     */
    public static String getCapabilityDisplayString(int capability)
    {
        final String UNKNOWN = SamResource.getString("CAPABILITY_UNKNOWN_STRING");
        String result;
        switch (capability)
        {
            case 1:
              result = SamResource.getString("CAPABILITY_SHARED_VOLUME_STRING");
              break;
            case 2:
              result = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_4_STRING");
              break;
            case 3:
              result = SamResource.getString("CAPABILITY_MIXED_RAIDLEVEL_STRING");
              break;
            case 4:
              result = SamResource.getString("CAPABILITY_AUTO_CODE_SYNC_STRING");
              break;
            case 5:
              result = SamResource.getString("CAPABILITY_AUTO_LUN_TRANSFER_STRING");
              break;
            case 6:
              result = SamResource.getString("CAPABILITY_SUB_LUNS_ALLOWED_STRING");
              break;
            case 7:
              result = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_8_STRING");
              break;
            case 8:
              result = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_2_STRING");
              break;
            case 9:
              result = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_MAX_STRING");
              break;
            case 10:
              result = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_64_STRING");
              break;
            case 11:
              result = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_16_STRING");
              break;
            case 12:
              result = SamResource.getString("CAPABILITY_SNAPSHOTS_STRING");
              break;
            case 13:
              result = SamResource.getString("CAPABILITY_REMOTE_MIRRORING_STRING");
              break;
            case 14:
              result = SamResource.getString("CAPABILITY_VOLUME_COPY_STRING");
              break;
            case 16:
              result = SamResource.getString("CAPABILITY_MIXED_DRIVE_TYPES");
              break;
            case 17:
              result = SamResource.getString("CAPABILITY_GOLD_KEY");
              break;
            default:
              result = UNKNOWN;
              break;
        } // end switch
        return(result);
    }


    /**
     * This method compares two byte arrays and returns a boolean true or false if
     * they contain the same information
     * @param firstArray a byte array
     * @param secondArray a byte array
     * @return a boolean,
     * <LI>true indicates that both arrays contain the same data, or
     * <LI>false indicates that they are different
     * <p>
     */
    public static boolean areByteArraysEqual(byte[] firstArray, byte[] secondArray)
    {
        if (firstArray.length != secondArray.length) return(false);
        for (int i=0; i<firstArray.length; i++)
        {
            if (firstArray[i] != secondArray[i]) return(false);
        }
        return(true);
    }

    /**
     * Adds the specified extension to the specified fileName,
     * if the fileName does not already contain an extension.
     * @param fileName a String containing the fileName and extension
     * @param extension a String containing the actual extension
     * @return a String with the extension added to the fileName if necessary
     */
    public static String addExtensionIfNeeded(String fileName, String extension)
    {
        StringBuffer result
            = new StringBuffer (fileName);
        int lastDot = new File(fileName).getName().lastIndexOf(EXTENSION_DESIGNATOR);

        if (0 > lastDot)
        {
            result.append(EXTENSION_DESIGNATOR);
            result.append(extension);
        }
        return(result.toString());
    }

    /**
     * Adds the specified extension to the specified fileName,
     * if a file extensions appears in the name already, and its different
     * from the one specified in the argument then we add the extension to provided
     * by argument to the name
     * @param fileName a String containing the fileName and extension
     * @param extension a String containing the actual extension
     * @return a String with the extension added to the fileName if necessary
     */
    public static String addExtensionIfNotPresent(String fileName, String extension)
    {
        StringBuffer result = new StringBuffer (fileName);
        String tempName = new File(fileName).getName();
        int lastDot = tempName.lastIndexOf(EXTENSION_DESIGNATOR);
        if( 0 > lastDot )
        {
            result.append(EXTENSION_DESIGNATOR);
            result.append(extension);
        }
        else
        {
            tempName = tempName.substring( tempName.lastIndexOf(EXTENSION_DESIGNATOR) + 1 );
            if(!tempName.equalsIgnoreCase(extension))
            {
                result.append(EXTENSION_DESIGNATOR);
                result.append(extension);
            }
        }
        return(result.toString());
    }




    /**
     * Determines whether two sizes are close enough to be deemed 'the same size'.
     * If the larger size is below 100 gigabytes, the sizes must be within
     * 5 gigabytes of each other; otherwise they must be within 10 gigabytes.
     * @param size1 the first drive size
     * @param size2 the second drive size
     * @return <CODE> true </CODE> if the sizes are within the acceptable range.
     *         <CODE> false </CODE> if the sizes are not compatible.
     */
    public static boolean diffWithinAcceptableRange(long size1, long size2)
    {
        if (size1 > size2)
        {
            if (size1 < ONE_HUNDRED_GB)
            {
                if ((size1 - size2) <= FIVE_GB) return(true);
                 return(false);
            }
            else
            {
                if ((size1 - size2) <= TEN_GB) return(true);
                return(false);
            }
        }
        else
        {
            if (size2 < ONE_HUNDRED_GB)
            {
                if ((size2 - size1) <= FIVE_GB) return(true);
                return(false);
            }
            else
            {
                if ((size2 - size1) <= TEN_GB) return(true);
                return(false);
            }
        }
    }

    /**
     * Iterates through the array of drives passed in and determines if all drives are
     * within the acceptable range of size difference
     * representing the drives that are going to be used in creating a volume or
     * volume group
     * This function compares the drive with the smallest capacity against
     * all other drives in the array.
     *
     * @param drives list of marked drive names to compare
     * @return <CODE> true </CODE> if all drives are ok  false if not
     */
    public static boolean checkDriveAcceptableRange(DriveInfo[] drives)
    {
        long initSize = drives[0].getUsableCapacity();
        //This first loop is necessary to initialized the initSize
        //to the smallest drive
        for(int ii = 1; ii < drives.length; ii++)
        {
            if(drives[ii].getUsableCapacity() < initSize)
            {
                initSize = drives[ii].getUsableCapacity();
            }
        }

        for (int k = 0; k < drives.length; k++)
        {
           if(!diffWithinAcceptableRange(initSize, drives[k].getUsableCapacity()))
                return false;
        }
        return true;
    }

    /**
     * Tells whether downgrading is enabled
     * @return <CODE> true </CODE> if downgrading is enabled, false if it is not
     */
    public static boolean isDowngradeable()
    {
       return m_Downgradeable;

    }

    /**
     * Returns a hex representation in String form of the
     * byte parameter
     * @return the String that represents the hex value of
     * the byte parameter
     */
    public static String byteToString(byte[] bites, boolean includeHexPrefix)
    {
        StringBuffer buf = new StringBuffer("");

        if (includeHexPrefix)
             buf.append(SamResource.getString("PROFILE_PORT_HEX_PREFIX"));

        for (int ii = 0; ii < bites.length; ii++)
        {
             String pair = Integer.toHexString(
                  (int)bites[ii] & 0xFF);

             if (pair.length() < BYTE_LENGTH)
                 buf.append(LEADING_ZERO);

             buf.append(pair.toUpperCase());
        }

        return buf.toString();
     }

    /**
     * The getDefaultSnapName method determines the name of the snapshot image. The method generates a
     * name with the base volume name, an suffix starting at 1 and works up to find unused names
     * @param volumeInfo the volume for which to create the snapshot
     * @param storageArrayInfo the information about the storage array
     * @return the default name for the snapshot
     */
    public static String getDefaultSnapshotName(VolumeInfo volumeInfo, StorageArrayInfo storageArrayInfo)
    {
        boolean found = true;
        boolean firstTime = true;
        String snapName = "";
        SnapshotVolumeInfo [] svs = storageArrayInfo.getSnapshotVolumeInfosInVolume(volumeInfo.getVolumeRef());
        SnapshotVolumeInfo [] ss = storageArrayInfo.getSnapshotVolumeInfos();

        long suffixNum = svs.length + 1;
        while (suffixNum > 0)
        {
            // long labels are truncated to leave room for the delimiter and suffix
            if(volumeInfo.getUserAssignedLabel().length() > 28)
            {
                snapName = volumeInfo.getUserAssignedLabel().substring(0, 28)
                        + Resource.getString("SNAPSHOT_NAME_DELIMITER") + suffixNum;
            }
            else
            {
                snapName = volumeInfo.getUserAssignedLabel() + Resource.getString("SNAPSHOT_NAME_DELIMITER") + suffixNum;
            }

            int i = 0;
            while(i < ss.length)
            {
                if(snapName.equals(ss[i].getUserAssignedLabel()))
                {
                    found = false;
                    if(firstTime) suffixNum = 1;
                    else
                    {
                        if(suffixNum == svs.length)
                        {
                            suffixNum = svs.length + 1;
                        }
                        else
                        {
                            suffixNum = suffixNum + 1;
                        }
                    }
                    break;
                }
                else
                {
                    found = true;
                }
                i++;
            }
            firstTime = false;
            if(found)
            {
                break;
            }
        }

        return snapName;
    }

    /**
     * The getDefaultRepositoryName method determines the name of the snapshot repository volume. The
     * method generates a name with the base volume name, an suffix starting at 1 and works up to find
     * unused names
     * @param volumeInfo the volume for which to create the snapshot
     * @param storageArrayInfo the information about the storage array
     * @return the default name for the repository volume
     */
    public static String getDefaultRepositoryName(VolumeInfo volumeInfo, StorageArrayInfo storageArrayInfo)
    {
        boolean found = true;
        boolean firstTime = true;
        String repName = "";
        SnapshotVolumeInfo [] svs = storageArrayInfo.getSnapshotVolumeInfosInVolume(volumeInfo.getVolumeRef());
        SnapshotVolumeInfo [] ss = storageArrayInfo.getSnapshotVolumeInfos();

        long suffixNum = svs.length + 1;
        while (suffixNum > 0)
        {
            // long labels are truncated to leave room for the delimiter and suffix
            if(volumeInfo.getUserAssignedLabel().length() > 27)
            {
                repName = volumeInfo.getUserAssignedLabel().substring(0, 27)
                        + Resource.getString("REPOSITORY_NAME_DELIMITER") + suffixNum;
            }
            else
            {
                repName = volumeInfo.getUserAssignedLabel() + Resource.getString("REPOSITORY_NAME_DELIMITER") + suffixNum;
            }

            int i = 0;
            while(i < ss.length)
            {
                if(repName.equals(((VolumeInterface) ss[i].getRepositoryVolumeInfo()).getDisplayLabel()))
                {
                    found = false;
                    if(firstTime) suffixNum = 1;
                    else
                    {
                        if(suffixNum == svs.length)
                        {
                            suffixNum = svs.length + 1;
                        }
                        else
                        {
                            suffixNum = suffixNum + 1;
                        }
                    }
                    break;
                }
                else
                {
                    found = true;
                }
                i++;
            }
            firstTime = false;
            if(found)
            {
                break;
            }
        }

        return repName;
    }


    /**
     * Gets the default warning threshold percentage.
     * @return the default warning threshold percentage.
     */
    public static int getDefaultWarningThresholdPercent()
    {
        return (DEFAULT_THRESHOLD_PERCENT);
    }


    /**
     * Gets the default repository size percentage.
     * @return the default repository size percentage.
     */
    public static int getDefaultRepositorySizePercent()
    {
        return (DEFAULT_REPOSITORY_SIZE_PERCENT);
    }


    public static void setDowngradeable(String yesno)
    {
       if (yesno.equalsIgnoreCase("true"))
       {
            m_Downgradeable = true;
       }
       else
       {
            m_Downgradeable =  false;
       }
    }

    /**
     * This method takes a DriveInfo object, calculates a status, and returns
     * a byte with the converted status flags.
     * @param driveInfo the drive whose status is calculated
     * @return a byte with the converted status flags
     *
     * <p>DRIVE_ASSIGNED is set if the drive belongs to a volume group and
     * DRIVE_HOTSPARE if it is a hot spare. An optimal, bypassed or unresponsive
     * drive adds DRIVE_OPTIMAL, DRIVE_BYPASSED or DRIVE_UNRESPONSIVE; a failed
     * drive adds nothing; a replaced drive yields DRIVE_REPLACED alone.
     */
    public static byte calculateDriveStatus(DriveInfo driveInfo)
    {
        // concatenated byte array to return
        byte possibleDriveStatus = 0x00;

        // set status to assigned if the disk belongs to a volume group
        if (driveInfo.getVolumeGroupInfo() != null)
        {
            possibleDriveStatus |= SamUtilities.DRIVE_ASSIGNED;
        }

        // add status for hot spare, if applicable
        if (driveInfo.getHotSpare())
        {
            possibleDriveStatus |= SamUtilities.DRIVE_HOTSPARE;
        }

        // add the state. We will only do one of the following
        int driveStatus = driveInfo.getStatus().getValue();
        switch(driveStatus)
        {
            case 1:
              // an operating drive
              possibleDriveStatus |= SamUtilities.DRIVE_OPTIMAL;
              break;

            case 3:
              // original drive was replaced by a newer drive.
              // overwrite the whole byte
              possibleDriveStatus = SamUtilities.DRIVE_REPLACED;
              break;

            case 2:
              // disk failure - do nothing to possibleDriveStatus
              // since it's already zero
              break;
            case 4:
              possibleDriveStatus |= SamUtilities.DRIVE_BYPASSED;
              break;

            case 5:
              possibleDriveStatus |= SamUtilities.DRIVE_UNRESPONSIVE;
              break;

            default:
              break;
        }

        return possibleDriveStatus;
    }

    /**
     * This method converts a loop ID to a display String followed by
     * its AL_PA in hexadecimal.
     * @param idValue the loop ID
     * @return a String with the loop ID (or N/A text) and, unless the ID is
     * SET_DURING_INITIALIZATION, its AL_PA
     */
    public static String idToString(int idValue)
    {
        StringBuffer buf = new StringBuffer("");

        if (idValue == NOT_APPLICABLE_ID)
        {
            buf.append(SamResource.getString("NOT_APPLICABLE_PREFERRED_ID"));
        }
        else
        {
            buf.append(idValue);
        }

        if (idValue != SET_DURING_INITIALIZATION)
        {
            buf.append(SamResource.getString("PROFILE_ID_HEX_PREFIX"));
            buf.append(Integer.toHexString(getAL_PL(idValue)).toUpperCase());
        }

        return buf.toString();
    }

    /**
     * This method converts a 32-bit, 4-byte value in signed int format (Java)
     * to a dotted quad format IP address String.
     * @param ipValue a value representing four bytes of IP address data
     * @return a String with the four-byte IP address converted to a one-byte
     * value, separated by dots
     */
    public static String ipAddressToString(int ipValue)
    {
        StringBuffer buf = new StringBuffer("");

        buf.append(Integer.toString((ipValue >> 24) & 0xFF));
        buf.append(SamResource.getString("IP_ADDRESS_SEPARATOR"));
        buf.append(Integer.toString((ipValue << 8 >> 24) & 0xFF));
        buf.append(SamResource.getString("IP_ADDRESS_SEPARATOR"));
        buf.append(Integer.toString((ipValue << 16 >> 24) & 0xFF));
        buf.append(SamResource.getString("IP_ADDRESS_SEPARATOR"));
        buf.append(Integer.toString((ipValue << 24 >> 24) & 0xFF));
    return buf.toString();
    }


    /**
    * This method converts a dotted quad format IP address String to a 32-bit,
    * 4-byte value in signed Java int format.
    * @param ipString a value representing four bytes of IP address data
    * @return an int representing the four-byte IP address
    * @exception NumberFormatException if the String does not consist of four
    *   dot-separated values from 0 to 255.
    */
    public static int ipAddressToInt(String ipString) throws NumberFormatException
    {
        int ip = 0, byteVal, bitsToShift = 24, count;
        StringTokenizer st = new StringTokenizer(ipString, ".");
        int numTokens = st.countTokens();
        if (numTokens != 4) throw new NumberFormatException();  // not exactly four parts
        for (count=0; count<numTokens; count++)
        {
            byteVal = Integer.parseInt(st.nextToken());
            if (byteVal < 0 || byteVal > 255) throw new NumberFormatException(); // a quad is >255
            ip += byteVal << bitsToShift;
            bitsToShift -= 8;
        }
        return(ip);
    }

    /**
     * This method converts a byte array containing a MAC address to a
     * String of lowercase hex byte pairs joined by the MAC address separator.
     * @param macByteArray a byte array where each byte
     * corresponds to a byte in a MAC address.
     * @return a String of the bytes expressed in hexadecimal notation.
     */
    public static String macAddressToString(byte[] macByteArray) {

        StringBuffer buf = new StringBuffer("");
        for (int count=0; count < macByteArray.length; count++) {
            int val = (int)(macByteArray[count] & 0x000000FF);
            if (val <= 0x0F) buf.append("0");
            buf.append(Integer.toHexString(val));
            if (count < macByteArray.length-1)
                buf.append(SamResource.getString("CONTROLLER_MAC_ADDRESS_SEPARATOR"));
        }
        return(buf.toString());
    }

    /**
     * Builds a list of trays/slot numbers. Ex. if an array has drives in the
     * following locations:
     * 1,2 1,3 1,4 1,5
     * 2,1 2,2 2,3 2,4
     * 2,5
     * The following string will be returned:
     * (1,2) (1,3) (1,4) (1,5) (2,1) (2,2) (2,3) (2,4) (2,5)
     * @param drives DriveInfo array
     * @return String list of tray/slot numbers
     */
    public static String buildDrivesString(DriveInfo[] drives)
    {
        Object[] objArray = new Object[2];
        StringBuffer location = new StringBuffer();


        if (  (drives == null) || (drives.length == 0) )
        {
            return "";
        }
        else
        {
            for (int i = 0; i < drives.length; i++)
            {
                if (drives[i].getLocationInfo().getTrayInfo() != null)
                {
                    objArray[0] = Integer.toString((drives[i].getLocationInfo().getTrayInfo().getTrayId()));
                    objArray[1] = Integer.toString((drives[i].getLocationInfo().getSlot()));
                    location.append(MessageFormat.format(Resource.getString(
                        "DRIVE_LOCATION_BRACKETS"),
                        objArray));
                }
            }

            if (location.length() >= 2)
            {
                // Should always be more than 2 chars.
                location.setLength(location.length() - 2);
            }

            return location.toString();
        }
    }

    /**
     * Builds a list of the distinct drive capacities, treating capacities
     * within the acceptable range of each other as the same.
     * @param drives DriveInfo array
     * @return String list of drive capacities
     */
    public static String buildCapacitiesString(DriveInfo[] drives)
    {
        Object[] objArray = new Object[1];
        StringBuffer capacity = new StringBuffer();
        //Holds the drive capacities used by the drives in the drives array parameter
        ArrayList myCaps = new ArrayList();

        myCaps.add(new Long(drives[0].getUsableCapacity()));

        for (int i=1;i<drives.length;i++)
        {
            long cap = drives[i].getUsableCapacity();
            boolean listed = false;
            for (int j=0;j<myCaps.size();j++)
            {
                if (diffWithinAcceptableRange(cap, ((Long)myCaps.get(j)).longValue()))
                {
                    listed = true;
                    break;
                }
            }
            if (!listed)
            {
                myCaps.add(new Long(cap));
            }
        }



        if (myCaps.size() > 1)
        {
            capacity.append(Resource.getString("MIXED"));
        }
        else
        {
            capacity.append(Resource.getString("ALL"));
        }
        for (int i=0;i<myCaps.size();i++)
        {

            objArray[0] = DisplayCapacity.convertToGBString(((Long)myCaps.get(i)).doubleValue());
            capacity.append(MessageFormat.format(Resource.getString(
                "CAPACITY_SPACE_GB_COMMA_SPACE"),
                objArray));

        }

        capacity.setLength(capacity.length() - 2);

        return capacity.toString();
    }

        /**
         * Returns the String with the abreviatted speed control settings
      * (SPEED_CONTROL_FIXED, SPEED_CONTROL_SWITCHED, SPEED_CONTROL_AUTO
         * or SPEED_CONTROL_UNKNOWN) for the SATA interface specified by the
         * passed in SATAInterface object
         *
      * @param trayInfo the SATAInterface
      * @return String with the speed control settings
         */
        public static String getSataDriveInterfaceControlString(SATAInterface trayInfo) {
        String driveSpeed = null;
        switch(trayInfo.getSpeedControl().getValue())
        {
           case 2:
            driveSpeed = Resource.getString("SPEED_CONTROL_FIXED");
            break;
           case 3:
            driveSpeed = Resource.getString("SPEED_CONTROL_SWITCHED");
            break;
           case 4:
            driveSpeed = Resource.getString("SPEED_CONTROL_AUTO");
            break;
           default:
            driveSpeed = Resource.getString("SPEED_CONTROL_UNKNOWN");
        }
        return driveSpeed;
        }

        /**
         * Returns the String with the port speed for the specified interface speed
         * as defined by InterfaceSpeed.
         * @param speed the port speed as expressed by InterfaceSpeed
         * @return String with the interface speed described in ASCII characters
         */
        public static String getInterfaceSpeedString(int speed)
        {

                String speedDisplayString = "";

                InterfaceSpeed interfaceSpeed = new InterfaceSpeed();

                switch(speed)
                {
                    case 2:
                        speedDisplayString = SamResource.getString("INTERFACESPEED_SPEED_1GIG");
                        break;
                    case 3:
                        speedDisplayString = SamResource.getString("INTERFACESPEED_SPEED_2GIG");
                        break;
                    case 4:
                        speedDisplayString = SamResource.getString("INTERFACESPEED_SPEED_4GIG");
                        break;
                    case 5:
                        speedDisplayString = SamResource.getString("INTERFACESPEED_SPEED_10GIG");
                        break;
                    case 6:
                        speedDisplayString = SamResource.getString("INTERFACESPEED_SPEED_1_5GIG");
                        break;
                    case 7:
                        speedDisplayString = SamResource.getString("INTERFACESPEED_SPEED_3GIG");
                        break;
                    case 1:
                    default:
                        speedDisplayString = SamResource.getString("INTERFACESPEED_SPEED_UNKNOWN");
                        break;
                }

             return speedDisplayString;
        }

    /**
     * This utility method returns the gigabit fibre speed text for a speed
     * expressed in hundreds (100, 200, 400 or 1000).
     * @param speed the speed in hundreds
     * @return the speed text, or the unknown speed text for other values
     */
    public static String speedToString(int speed)
    {
        String speedString = "";
        switch (speed/100)
        {
            case 1:
                speedString = SamResource.getString("INTERFACESPEED_SPEED_1GIG");
                break;
            case 2:
                speedString = SamResource.getString("INTERFACESPEED_SPEED_2GIG");
                break;
            case 4:
                speedString = SamResource.getString("INTERFACESPEED_SPEED_4GIG");
                break;
            case 10:
                speedString = SamResource.getString("INTERFACESPEED_SPEED_10GIG");
                break;
            default:
                speedString = SamResource.getString("INTERFACESPEED_SPEED_UNKNOWN");
                break;
        }

     return speedString;
    }
        /**
         * Returns the String with the abreviatted speed control settings
      * (SPEED_CONTROL_FIXED, SPEED_CONTROL_SWITCHED, SPEED_CONTROL_AUTO
         * or SPEED_CONTROL_UNKNOWN) for the interface specified by the
         * passed in FibreInterface object
         *
      * @param trayInfo the FibreInterface
      * @return String with the speed control settings
         */
        public static String getInterfaceControlString(FibreInterface trayInfo) {
        String driveSpeed = null;
        switch(trayInfo.getSpeedControl().getValue())
        {
           case 2:
            driveSpeed = Resource.getString("SPEED_CONTROL_FIXED");
            break;
           case 3:
            driveSpeed = Resource.getString("SPEED_CONTROL_SWITCHED");
            break;
           case 4:
            driveSpeed = Resource.getString("SPEED_CONTROL_AUTO");
            break;
           default:
            driveSpeed = Resource.getString("SPEED_CONTROL_UNKNOWN");
        }
        return driveSpeed;
        }

    /**
     * This method calculates total unconfigured capacity by drive and property
     * @param drives    the array of DriveInfo objects to query for unconfigured storage
     * @param driveType the drive type (enumerated instance of DriveType)
     * @return total configurable capacity
     */
    public static float getUnconfiguredBytes(DriveInfo[] drives, int driveType)
    {
        float totalUncfgBytes = 0f;
        for (int i=0; i<drives.length; i++)
        {
            if (drives[i].getAvailable() &&
                drives[i].getPhyDriveType().getValue() == driveType)
            {
                totalUncfgBytes += (float)drives[i].getUsableCapacity();
            }
        }
        return(totalUncfgBytes);
    }

    /**
     * Build the string value for Volume Copy status, mapping the
     * volume copy manager status if a mapping exists.
     * @param volumeCopyStatus the status value of the volume copy
     */
    public static String getVolumeCopyManagerCopyStatus(int volumeCopyStatus)
    {
        String status = "";

        switch (volumeCopyStatus)
        {
            case 1:
                status = Resource.getString("VOLUME_COPY_MANAGER_STATUS_IN_PROGRESS");
                break;

            default:
                status = getVolumeCopyStatus(volumeCopyStatus);
                break;
        }

        return status;
    }

    /**
     * Uses the passed in integer (corresponding to the possible states defined
     * in VolumeCopyStatus) and attempts to build a locale specific string.
     *
     * @param volumeCopyStatus an integer consistent with the possible states
     *                         defined in VolumeCopyStatus
     */
    public static String getVolumeCopyStatus(int volumeCopyStatus)
    {
        String status = "";

        switch (volumeCopyStatus)
        {
            case 1:
                status = Resource.getString("VOLUME_COPY_STATUS_IN_PROGRESS");
                break;
            case 2:
                status = Resource.getString("VOLUME_COPY_STATUS_COMPLETED");
                break;
            case 3:
                status = Resource.getString("VOLUME_COPY_STATUS_STOPPED");
                break;
            case 4:
                status = Resource.getString("VOLUME_COPY_STATUS_FAILED");
                break;
            case 5:
                status = Resource.getString("VOLUME_COPY_STATUS_PENDING");
                break;
            default:
                status = Resource.getString("UNKNOWN");
                break;
        }

        return status;
    }

    /**
     * Uses the passed in integer (corresponding to the possible priorities defined
     * in VolumeCopyPriority) and attempts to build a locale specific string.
     *
     * @param volumeCopyPriority an integer consistent with the possible priorities
     *                           defined in VolumeCopyPriority
     */
    public static String getVolumeCopyPriority(int volumeCopyPriority)
    {
        String priority = "";

        switch (volumeCopyPriority)
        {
            case 0:
                priority = Resource.getString("VOLUME_COPY_PRIORITY_LOWEST");
                break;
            case 1:
                priority = Resource.getString("VOLUME_COPY_PRIORITY_LOW");
                break;
            case 2:
                priority = Resource.getString("VOLUME_COPY_PRIORITY_MEDIUM");
                break;
            case 3:
                priority = Resource.getString("VOLUME_COPY_PRIORITY_HIGH");
                break;
            case 4:
                priority = Resource.getString("VOLUME_COPY_PRIORITY_HIGHEST");
                break;
            default:
                priority = Resource.getString("UNKNOWN");
                break;
        }

        return priority;
    }

    /**
     * This method converts a priority value to a human i18n readable string
     * @param priorityValue int value of priority
     * @return  String   description of priority value
     */
    public static String priorityValueToString(int priorityValue)
    {
        String priorityString = "";
        switch(priorityValue)
        {
            case 0:
                priorityString = Resource.getString("SLIDER_MIN_SETTING_TEXT");
                break;
            case 1:
                priorityString = Resource.getString("SLIDER_LOW_SETTING_TEXT");
                break;
            case 2:
                priorityString = Resource.getString("SLIDER_MEDIUM_SETTING_TEXT");
                break;
            case 3:
                priorityString = Resource.getString("SLIDER_HIGH_SETTING_TEXT");
                break;
            case 4:
                priorityString = Resource.getString("SLIDER_MAX_SETTING_TEXT");
                break;
            default:
                priorityString = Resource.getString("SLIDER_INVALID_SETTING_TEXT");
                break;
        }
        return priorityString;
    }

    /**
     * This method converts a drive type value to a human i18n readable string
     * @param driveTypeValue int value of drive type
     * @return  String   description of drive type
     */
    public static String driveTypeValueToString(int driveTypeValue)
    {
        String driveTypeString = "";
        switch(driveTypeValue)
        {
            case 0:
                driveTypeString = Resource.getString("ANY");
                break;
            case 1:
                driveTypeString = Resource.getString("SCSI");
                break;
            case 2:
                driveTypeString = Resource.getString("FIBRE");
                break;
            case 3:
                driveTypeString = Resource.getString("SATA");
                break;
            case 4:
                driveTypeString = Resource.getString("PATA");
                break;
            default:
                driveTypeString = Resource.getString("UNKNOWN");
                break;
        }
        return driveTypeString;
    }

    /**
     * This method converts a drive type value to a human i18n readable string with words
     * instead of acronyms
     * @param driveTypeValue int value of drive type
     * @return  String   description of drive type
     */
    public static String driveTypeValueToLongFormatString(int driveTypeValue)
    {
        String driveTypeString = "";
        switch(driveTypeValue)
        {
            case 0:
                driveTypeString = Resource.getString("ANY");
                break;
            case 1:
                driveTypeString = Resource.getString("SCSI_LONG_FORMAT");
                break;
            case 2:
                driveTypeString = Resource.getString("FIBRE_LONG_FORMAT");
                break;
            case 3:
                driveTypeString = Resource.getString("SATA_LONG_FORMAT");
                break;
            case 4:
                driveTypeString = Resource.getString("PATA_LONG_FORMAT");
                break;
            default:
                driveTypeString = Resource.getString("UNKNOWN");
                break;
        }
        return driveTypeString;
    }


   /** Position a Window 'child' 20 pixels from 'parent' in a given direction,
    *    or in the center of 'parent' for any other direction, keeping the
    *    child on the screen.
    *    @param parent the Window used as a point of reference
    *    @param child the Window to be oriented
    *    @param direction the direction, relative to 'parent', in which to
    *                     place 'child'; valid values are NORTH, SOUTH, EAST, and WEST
    */
    public static void placeWindowRelativeToWindow(Window parent, Window child,
                                                    int direction)
    {
        Point compPoint;
        int locX, locY;
        Dimension parentDim = parent.getSize();
        Point parentPoint = parent.isShowing() ? parent.getLocationOnScreen() : parent.getLocation();
        Rectangle aRect = parent.getBounds();
        Dimension screenDim = child.getToolkit().getScreenSize();   // Screen size


        Rectangle r = child.getBounds();
        locX = parentPoint.x + ((parentDim.width - r.width) >> 1);
        locY = parentPoint.y + ((parentDim.height - r.height) >> 1);

        if(parent.isShowing())
        {
            compPoint = parent.getLocationOnScreen();
        }
        else
        {
            compPoint = parent.getLocation();
        }

        int compHeight = aRect.height;
        int compWidth = aRect.width;
        switch( direction )
        {
            case NORTH:
                locX = compPoint.x + compWidth / 2 - child.getSize().width / 2;
                locY = compPoint.y - (child.getSize().height + 20);
                break;
            case SOUTH:
                locX = compPoint.x + compWidth / 2 - child.getSize().width / 2;
                locY = compPoint.y + compHeight + 20;
                break;
            case EAST:
                locX = compPoint.x + compWidth + 20;
                locY = compPoint.y + compHeight / 2 - child.getSize().height / 2;
                break;
            case WEST:
                locX = compPoint.x - (child.getSize().width + 20);
                locY = compPoint.y + compHeight / 2 - child.getSize().height / 2;
                break;
            default:
                locX = compPoint.x + compWidth / 2 - child.getSize().width / 2;
                locY = compPoint.y + compHeight / 2 - child.getSize().height / 2;
                break;
        }

        // Keep the child on the screen
        if( locX < 0 )
        {
            locX = 0;
        }
        if( locX + child.getPreferredSize().width > screenDim.width )
        {
            locX = screenDim.width - (child.getPreferredSize().width + 20);
        }
        if( locY < 0 )
        {
            locY = 0;
        }
        if( locY + child.getPreferredSize().height > screenDim.height )
        {
            locY = screenDim.height - (child.getPreferredSize().height + 20);
        }
        child.setLocation(locX, locY);
    }



    /**
    * Converts a byte[] to an int
    * @param bytes an array of bytes to be converted
    * @return an int equivalent of the argument
    */
    public static int getIntForBytes(byte[] bytes)
    {
        StringBuffer buf = null;
        int[] equivInts;
        int currentInt = 0;
        int maxBytes = 4;

            if (bytes == null)
            {
                return(0);
            }

            if (bytes.length > maxBytes)
            {
                return (0);
            }

            equivInts = new int[bytes.length];

            for (int ii = 0; ii < bytes.length; ii++)
            {
                equivInts[ii] = (int)bytes[ii] & 0x000000ff;
                currentInt = currentInt | (equivInts[ii] << (ii * 8));
            }
            return currentInt;
    }

    /**
    * Converts a byte[] to an String
    * @param bytes an array of bytes to be converted
    * @return an String equivalent of the argument
    */
    public static String getString(byte [] bytes)
    {
        StringBuffer result = new StringBuffer();
        for(byte b : bytes)
        {
            result.append((char)b);
        }
        return result.toString();
    }

    /**
    * Checks whether the staged NVSRAM of the storage array is valid
    * @param arrayDetails the storage array information
    * @return true if the NVSRAM version is valid not the case otherwise
    */
   public static boolean stagedNVSRAMValid(StorageArrayInfo arrayDetails)
   {
         StringBuffer nvsramBuf = new StringBuffer();
         char c;
         int ii;

        byte[] nvsramVer = arrayDetails.getStagedFirmware().getNvsramVersion();

        if (!arrayDetails.getStagedFirmware().getStagedFwValid())
        {
            return false;
        }


         for (ii = 0; ii < nvsramVer.length; ii++)
         {
            c = (char)nvsramVer[ii];
            if (c == 0x0)
            {
                 break;
            }
            else
            {
                 nvsramBuf.append(c);
            }
         }

        //Check if there is no nvsram so that a stage isn't allowed
        if (ii == 11 && nvsramBuf.toString().compareTo("00.00.00.00") == 0 )
        {
            return false;
        }
        else
        {
            return true;
        }
   }

    /**
    * Converts a byte[] to an String
    * @param bytes an array of bytes to be converted
    * @return an String equivalent of the argument trimmed of nulls
    */
    public static String trimByteArray(byte [] bytes)
    {
        StringBuffer result = new StringBuffer();
        char c;
        int ii;

        for (ii = 0; ii < bytes.length; ii++)
         {
            c = (char)bytes[ii];
            if (c == 0x0)
            {
                 break;
            }
            else
            {
                 result.append(c);
            }
        }
        return result.toString();
    }

   /**
    * Converts drive status value to a String for display to the user
    * @param stats value representing the status
    * @return String of internationalize text for stats value
    */
    public static String driveStatusToString(int stats)
    {
        String statsTxt = "";

        switch(stats)
        {
            case 1:
                statsTxt = Resource.getString("DRIVE_STATUS_OPTIMAL");
                break;
            case 2:
                statsTxt = Resource.getString("DRIVE_STATUS_FAILED");
                break;
            case 3:
                statsTxt = Resource.getString("DRIVE_STATUS_REPLACED");
                break;
            case 4:
                statsTxt = Resource.getString("DRIVE_STATUS_BYPASSED");
                break;
            case 5:
                statsTxt = Resource.getString("DRIVE_STATUS_UNRESPONSIVE");
                break;
            case 6:
                statsTxt = Resource.getString("DRIVE_STATUS_REMOVED");
                break;
            default:
                statsTxt = Resource.getString("DRIVE_STATUS_UNKNOWN");
                break;
        }
        return statsTxt;
    }

    public static boolean isDuplicateVolumeName(StorageArrayInfo arrayInfo, String name)
    {
        VolumeInfo[] volumeInfos = arrayInfo.getVolumeInfos();
        for(int i = 0; i < volumeInfos.length; i++ )
        {
            if( name.equals(volumeInfos[i].getUserAssignedLabel().trim()) )
            {
                return true;
            }
        }

        return false;
    }

    public static boolean isUnconfiguredCapacityPresent( StorageArrayFacade arrayFacade, HashMap hashMap, double defaultVolumeCapcaity, boolean checkForUnconfiguredDrivesWithSingleCounts )
    {
        long availableSata = 0;
        long availableFibre = 0;
        long availablePata = 0;
        if( !arrayFacade.getStorageArrayInfo().containsFreeDrives() )
        {
            return false;
        }
        else
        {
            DriveInfo[] allDrives = arrayFacade.getStorageArrayInfo().getDriveInfos();

            //If no drive type has enough unconfigured capacity for the default volume, bail.
            if( defaultVolumeCapcaity > 0 )
            {
                availableSata = (long) SamUtilities.getUnconfiguredBytes(allDrives, 3);
                availableFibre = (long) SamUtilities.getUnconfiguredBytes(allDrives, 2);
                availablePata = (long) SamUtilities.getUnconfiguredBytes(allDrives, 4);
                if( availableSata < defaultVolumeCapcaity && availableFibre < defaultVolumeCapcaity && availablePata < defaultVolumeCapcaity )
                {
                    return false;
                }
            }

            //The last possible scenario is if there is only one unconfigured drive for each type
            //which won't permit a volume/volume group creation.
            if( !checkForUnconfiguredDrivesWithSingleCounts )
            {
                return true;
            }
            else
            {
                for( Iterator i = hashMap.values().iterator(); i.hasNext(); )
                {
                    if( ((Integer)i.next()).intValue() > 1 )
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static HashMap buildDriveCountHashMap( DriveInfo[] allDrives )
    {
        HashMap hashUnconfiguredCount = new HashMap();
        Integer count = null;
        for( int i = 0; i < allDrives.length; i++ )
        {
            if( allDrives[i].getAvailable() )
            {
                Integer driveType = new Integer(allDrives[i].getPhyDriveType().getValue());
                count = (Integer) hashUnconfiguredCount.get(driveType);
                if( count == null )
                {
                    count = new Integer(1);
                }
                else
                {
                    count = new Integer(count.intValue() + 1);
                }
                hashUnconfiguredCount.put(driveType, count);
            }
        }

        return hashUnconfiguredCount;
    }

    /**
     * Given a time duration value in seconds, return a string with the time duration
     * in a displayable format.
     * @param seconds time duration value in seconds.
     * @return Time duration string built from days, hours, minutes and seconds
     */
    public static String timeDurationToString( long seconds )
    {
        Object[] objArray = new Object[4];
        NumberFormat numberFormat = new DecimalFormat("00");
        String msgFormatKey = "TIME_DURATION_FORMAT";

        objArray[0] = Long.toString( seconds/SECONDS_PER_DAY );
        long remainder = seconds%SECONDS_PER_DAY;
        long hours = remainder/SECONDS_PER_HOUR;
        objArray[1] = numberFormat.format( hours );
        remainder  = remainder%SECONDS_PER_HOUR;
        objArray[2] = numberFormat.format( remainder/SECONDS_PER_MINUTE );
        objArray[3] = numberFormat.format( remainder%SECONDS_PER_MINUTE );

        if( Long.parseLong((String)objArray[0]) == 0 )
        {
            msgFormatKey = "TIME_DURATION_FORMAT";
        }
        else if( Long.parseLong((String)objArray[0]) == 1 )
        {
            msgFormatKey = "TIME_DURATION_FORMAT_DAY";
        }
        else
        {
            msgFormatKey = "TIME_DURATION_FORMAT_DAYS";
        }

        return MessageFormat.format( Resource.getString(msgFormatKey), objArray);
    }

    /**
     * Maps the specified integer representing the activity currently taking
     * place on a component of the storage array to a String which represents
     * the name of the function.
     * @param activityVal is an integer of the activity value as defined in ActivityType
     * @see ActivityType for the constant values
     * @return the name of the activity being performed, or an empty String if the value is not mapped
     */
    public static String actionPerformedName( int activityVal )
    {
        String actionPerformed = "";
        switch((int)activityVal)
        {
            case 2:
                actionPerformed =  Resource.getString("VOLUME_PROP_COPYBACK");
                break;
            case 3:
                actionPerformed =  Resource.getString("VOLUME_PROP_INITIALIZATION");
                break;
            case 4:
                actionPerformed =  Resource.getString("VOLUME_PROP_RECONSTRUCTION");
                break;
            case 5:
                actionPerformed =  Resource.getString("VOLUME_PROP_MODIFICATION_DCE");
                break;
            case 6:
                actionPerformed =  Resource.getString("VOLUME_PROP_MODIFICATION_DRM");
                break;
            case 7:
                actionPerformed =  Resource.getString("VOLUME_PROP_MODIFICATION_DCEDRM");
                break;
            case 8:
                actionPerformed =  Resource.getString("VOLUME_PROP_MODIFICATION_DSEG");
                break;
            case 9:
                actionPerformed =  Resource.getString("VOLUME_PROP_MODIFICATION_DVE");
                break;
            case 10:
                actionPerformed =  Resource.getString("VOLUME_PROP_MODIFICATION_DCEDVE");
                break;
            case 11:
                actionPerformed =  Resource.getString("VOLUME_PROP_MODIFICATION_MOVE");
                break;
            case 12:
                actionPerformed =  Resource.getString("VOLUME_PROP_MODIFICATION_DEFRAG");
                break;
            case 13:
                actionPerformed =  Resource.getString("VOLUME_PROP_INITIALIZATION");
                break;
            case 14:
                actionPerformed =  Resource.getString("VOLUME_PROP_MIRROR_SYNCHRONIZATION");
                break;
            default:
                break;
        }
        return actionPerformed;
    }


}
