/*
 * Static helpers for a storage array management client. Most methods turn numeric codes from
 * drive, interface, volume-copy and status objects into localized display strings looked up
 * through SamResource or Resource. Others compare drive capacities, format bytes, IP and MAC
 * addresses, place one AWT window beside another, and build default snapshot and repository names
 * that avoid clashing with existing labels. diffWithinAcceptableRange is the shared capacity test
 * behind checkDriveAcceptableRange and buildCapacitiesString. The only mutable state is the static
 * downgradeable flag, which setDowngradeable writes and isDowngradeable reads.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.symbol.FibreInterface;
import zaltevo.v0912api01.symbol.InterfaceSpeed;
import zaltevo.v0912api01.symbol.SATAInterface;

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
 * Every member is static, so callers use the class name directly and never need an instance.
 */
public class SamUtilities
{
    private static final float DRIVE_SIZE_DELTA = 0.10f;
    /**
     * One gigabyte here is 2^30 bytes held as a float; the thresholds below are multiples of it,
     * and comparing a long against them promotes the long to float.
     */
    private static final float GB_UNIT = 1024f * 1024f * 1024f;
    private static final float ONE_HUNDRED_GB = 100f * GB_UNIT;
    private static final float FIVE_GB = 5f * GB_UNIT;
    private static final float TEN_GB = 10f * GB_UNIT;

    /**
     * Padding digit for hex output, so that single-digit byte values still print as two
     * characters.
     */
    private static final String LEADING_ZERO = "0";
    private static final int BYTE_LENGTH = 2;

    /**
     * Highest valid index into loopIdTable; getAL_PL returns the -1 sentinel for any loop id
     * outside 0..126.
     */
    private static final int LOOP_ID_TABLE_MAX = 126;
    private static final int LOOP_ID_TABLE_OUT_OF_RANGE = -1;

    /* A lookup table storing the AL_PAs or preferred addresses for hard assigned loop ids 0 through 126 */
    private static final int[] loopIdTable = { 239, 232, 228, 226, 225, 224, 220, 218,
                                    217, 214, 213, 212, 211, 210, 209, 206, 205, 204,
                                    203, 202, 201, 199, 198, 197, 195, 188, 186, 185,
                                    182, 181, 180, 179, 178, 177, 174, 173, 172, 171,
                                    170, 169, 167, 166, 165, 163, 159, 158, 157, 155,
                                    152, 151, 144, 143, 136, 132, 130, 129, 128, 124,
                                    122, 121, 118, 117, 116, 115, 114, 113, 110, 109,
                                    108, 107, 106, 105, 103, 102, 101, 99, 92, 90, 89,
                                    86, 85, 84, 83, 82, 81, 79, 77, 76, 75, 74, 73, 71,
                                    70, 69, 67, 60, 58, 57, 54, 53, 52, 51, 50, 49, 46,
                                    45, 44, 43, 42, 41, 39, 38, 37, 35, 31, 30, 29, 27,
                                    24, 23, 16, 15, 8, 4, 2, 1, 0
                                  };

    private static final int SNAP_SUFFIX_LENGTH = 2;
    private static final int REP_SUFFIX_LENGTH = 3;

    private static final int DEFAULT_THRESHOLD_PERCENT = 50;
    private static final int DEFAULT_REPOSITORY_SIZE_PERCENT = 20;

    /**
     * Shared static flag, false until setDowngradeable is called; the value persists across all
     * callers in the same class loader.
     */
    private static boolean m_Downgradeable = false;

    /**
     * Each drive flag is a distinct power of two, so calculateDriveStatus can OR several of them
     * into one byte and callers can test them with AND.
     */
    public static final byte     DRIVE_OPTIMAL = 1;
    public static final byte     DRIVE_HOTSPARE = 2;
    public static final byte     DRIVE_ASSIGNED = 4;
    public static final byte     DRIVE_REPLACED = 8;
    public static final byte     DRIVE_BYPASSED = 16;
    public static final byte     DRIVE_UNRESPONSIVE = 32;

    /**
     * A failed status adds no bit in calculateDriveStatus, so an unassigned, non-spare failed
     * drive ends up as 0; an unassigned bypassed drive carries only the bypassed bit.
     */
    public static final byte     DRIVE_UNASSIGNED_FAILED = 0;
    public static final byte     DRIVE_UNASSIGNED_BYPASSED = DRIVE_BYPASSED;

    /**
     * Special loop id values: idToString prints a localized text for 255 and leaves off the hex
     * suffix for 127.
     */
    public static final int      N_PORT_ONLY = 126;
    public static final int      SET_DURING_INITIALIZATION = 127;
    public static final int      NOT_APPLICABLE_ID = 255;

    /**
     * Placement codes for placeWindowRelativeToWindow; CENTER_IN_WINDOW has no case of its own
     * there and is handled by the default branch, which centers the dialog over the anchor.
     */
    public static final int      NORTH  = 1;
    public static final int      SOUTH  = 2;
    public static final int      EAST   = 3;
    public static final int      WEST   = 4;
    public static final int      CENTER_IN_WINDOW = 5;

    private static final char EXTENSION_DESIGNATOR = '.';

    public static final int INVALID_VOLUME_GROUP_NUM = -999;
    public static final int DEFAULT_RVM_COMM_TEST_PING_COUNT = 10;

    /**
     * Used by timeDurationToString to split a count of seconds into days, hours, minutes and
     * seconds.
     */
    private static final long SECONDS_PER_DAY = 60 * 60 * 24;
    private static final long SECONDS_PER_HOUR = 60 * 60;
    private static final long SECONDS_PER_MINUTE = 60;

    /**
     * Looks up the table entry for a loop id; for example, id 5 returns loopIdTable[5], while -1
     * or 127 return -1 without touching the array.
     */
    public static int getAL_PL(int loopId)
    {
        if (loopId < 0 || loopId > LOOP_ID_TABLE_MAX) return LOOP_ID_TABLE_OUT_OF_RANGE;

        return loopIdTable[loopId];
    }

    /**
    * getCapabilityDisplayString
    **/
    public static String getCapabilityDisplayString(int id) {
        String retValue, displayString;

        // Fetched before the switch so that the default branch can return it for any id without a
        // mapping, including 15 and values above 17.
        displayString = SamResource.getString("CAPABILITY_UNKNOWN_STRING");

        switch (id)
        {
            case 1 :
                retValue = SamResource.getString("CAPABILITY_SHARED_VOLUME_STRING");
                break;
            case 2 :
                retValue = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_4_STRING");
                break;
            case 3 :
                retValue = SamResource.getString("CAPABILITY_MIXED_RAIDLEVEL_STRING");
                break;
            case 4 :
                retValue = SamResource.getString("CAPABILITY_AUTO_CODE_SYNC_STRING");
                break;
            case 5 :
                retValue = SamResource.getString("CAPABILITY_AUTO_LUN_TRANSFER_STRING");
                break;
            case 6 :
                retValue = SamResource.getString("CAPABILITY_SUB_LUNS_ALLOWED_STRING");
                break;
            case 7 :
                retValue = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_8_STRING");
                break;
            case 8 :
                retValue = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_2_STRING");
                break;
            case 9 :
                retValue = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_MAX_STRING");
                break;
            case 10 :
                retValue = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_64_STRING");
                break;
            case 11 :
                retValue = SamResource.getString("CAPABILITY_STORAGE_POOLS_TO_16_STRING");
                break;
            case 12 :
                retValue = SamResource.getString("CAPABILITY_SNAPSHOTS_STRING");
                break;
            case 13 :
                retValue = SamResource.getString("CAPABILITY_REMOTE_MIRRORING_STRING");
                break;
            case 14 :
                retValue = SamResource.getString("CAPABILITY_VOLUME_COPY_STRING");
                break;
            case 16 :
                retValue = SamResource.getString("CAPABILITY_MIXED_DRIVE_TYPES");
                break;
            case 17 :
                retValue = SamResource.getString("CAPABILITY_GOLD_KEY");
                break;
            default:
                retValue = displayString;
                break;
        }

        return retValue;
    }

    /**
     * checks if two byte arrays are equal
     */
    public static boolean areByteArraysEqual(byte[] array1, byte[] array2)
    {
        // Both arrays must be non-null, since length is read at once; arrays of different lengths
        // are unequal without comparing any element.
        if (array1.length != array2.length)
        {
            return false;
        }

        for (int i = 0; i < array1.length; i++)
        {
            if (array1[i] != array2[i])
            {
                return false;
            }
        }

        return true;
    }

    public static String addExtensionIfNeeded(String fileName, String extension)
    {
        StringBuffer name = new StringBuffer(fileName);

        // Only the last path component is tested for a dot, so a directory such as "dir.v1/report"
        // still gets ".ext" appended and becomes "dir.v1/report.ext".
        File aFile = new File(fileName);
        String shortName = aFile.getName();

        if (shortName.lastIndexOf(EXTENSION_DESIGNATOR) < 0)
        {
            name.append(EXTENSION_DESIGNATOR);
            name.append(extension);
        }

        return name.toString();
    }

    public static String addExtensionIfNotPresent(String fileName, String extension)
    {
        StringBuffer name = new StringBuffer(fileName);

        File aFile = new File(fileName);
        String shortName = aFile.getName();

        // Appends when there is no extension, and also when the existing one differs from the
        // wanted one ignoring case; "a.txt" with "csv" becomes "a.txt.csv", while "a.CSV" is
        // returned unchanged.
        if (shortName.lastIndexOf(EXTENSION_DESIGNATOR) < 0)
        {
            name.append(EXTENSION_DESIGNATOR);
            name.append(extension);
        }
        else if (!shortName.substring(shortName.lastIndexOf(EXTENSION_DESIGNATOR) + 1).equalsIgnoreCase(extension))
        {
            name.append(EXTENSION_DESIGNATOR);
            name.append(extension);
        }

        return name.toString();
    }

     /**
     * checks for the difference between two numbers is within range
     */
    public static boolean diffWithinAcceptableRange(long biggerNumber, long smallerNumber)
    {
        long diff;

        // The parameter names do not bind the order, so either argument may be the larger. The
        // larger value picks the tolerance: below 100 GB the gap may be up to 5 GB, otherwise up
        // to 10 GB. For example, 80 GB against 76 GB gives a 4 GB gap and returns true, while 120
        // GB against 108 GB gives 12 GB and returns false. Equal values take the else branch with
        // a gap of zero and return true.
        if (biggerNumber > smallerNumber)
        {
            if (biggerNumber < ONE_HUNDRED_GB)
            {
                diff = biggerNumber - smallerNumber;

                if (diff <= FIVE_GB)
                {
                    return true;
                }
            }
            else
            {
                diff = biggerNumber - smallerNumber;

                if (diff <= TEN_GB)
                {
                    return true;
                }

            }
        }
        else
        {
            if (smallerNumber < ONE_HUNDRED_GB)
            {
                diff = smallerNumber - biggerNumber;

                if (diff <= FIVE_GB)
                {
                    return true;
                }
            }
            else
            {
                diff = smallerNumber - biggerNumber;

                if (diff <= TEN_GB)
                {
                    return true;
                }

            }
        }

        return false;
    }

     /**
     * checks for the difference between the max and min drive is within range
     */
    public static boolean checkDriveAcceptableRange(DriveInfo[] selectedDrives)
    {
        // The array must hold at least one drive, because element 0 seeds the minimum.
        long minCapacity = selectedDrives[0].getUsableCapacity();

        for(int i=1; i < selectedDrives.length; i++)
        {
            if(selectedDrives[i].getUsableCapacity() < minCapacity)
            {
                minCapacity = selectedDrives[i].getUsableCapacity();
            }
        }
        // Each drive is compared only with the smallest, so the widest spread decides the result;
        // for drives of 70, 73 and 76 GB the 6 GB gap between 76 and 70 exceeds 5 GB and the
        // method returns false.
        for (int j= 0; j < selectedDrives.length; j++)
        {
           if (!diffWithinAcceptableRange(minCapacity,selectedDrives[j].getUsableCapacity()))
             return false;
        }
        return true;
    }

    public static boolean isDowngradeable()
    {
        return m_Downgradeable;
    }

    /**
     *
     * @param anArray byte Array
     * @param withExtraTerm boolean flag
     * @return String result of converting each byte in an array into its hexadecimal representation
     */
    public static String byteToString(byte[] anArray, boolean withExtraTerm)
    {
        StringBuffer result = new StringBuffer("");

        if (withExtraTerm)
        {
            // The optional prefix comes from the resource bundle and is placed once, before all
            // the hex digits.
            result.append(SamResource.getString("PROFILE_PORT_HEX_PREFIX"));
        }

        for (int i = 0; i < anArray.length; i++)
        {
            // Masking with 0xff turns a negative byte such as -1 into 255, so it prints as "FF"
            // and not as a sign-extended int.
            String s = Integer.toHexString(anArray[i] & 0xff); // convert to 0-255 number first

            // Pads single-digit values, so {0x0A, (byte)0xFF} produces "0AFF".
            for(int j = s.length(); j < 2; j++)
            {
              result.append(LEADING_ZERO);
            }

            result.append(s.toUpperCase());
        }

        return result.toString();
    }

    public static String getDefaultSnapshotName(VolumeInfo volume, StorageArrayInfo sai)
    {
        boolean unique = true;
        boolean first = true;
        String defaultName = "";

        // The count of snapshots already on this volume sets the first suffix tried, while the
        // names are checked against every snapshot in the array.
        SnapshotVolumeInfo[] snapshotVol = sai.getSnapshotVolumeInfosInVolume(volume.getVolumeRef());
        SnapshotVolumeInfo[] availableSnapshots = sai.getSnapshotVolumeInfos();

        // the suffix counter is only advanced when a name collides
        for (long i = snapshotVol.length + 1; i > 0; )
        {
            // Labels longer than 28 characters are cut to their first 28 before the delimiter and
            // suffix number are appended.
            if (volume.getUserAssignedLabel().length() > 28)
            {
                String trimVolName = volume.getUserAssignedLabel().substring(0, 28);
                defaultName = trimVolName + Resource.getString("SNAPSHOT_NAME_DELIMITER") + i;
            }
            else
            {
                defaultName = volume.getUserAssignedLabel() + Resource.getString("SNAPSHOT_NAME_DELIMITER") + i;
            }

            unique = true;

            // Scans all snapshot labels in the array for an exact, case-sensitive match with the
            // candidate; the first match ends the scan.
            for (int j = 0; j < availableSnapshots.length; j++)
            {
                if (defaultName.equals(availableSnapshots[j].getUserAssignedLabel()))
                {
                    //condition where default snapshot name matches an existing snapshot
                    //name at some other point in the loop of available snapshots
                    unique = false;

                    // On the first collision the suffix restarts at 1; on later collisions it
                    // moves forward, and the outer loop tries the new candidate. For a volume with
                    // two snapshots the first candidate ends in 3; if that is taken, the next one
                    // ends in 1, then 2, and so on.
                    if (first)
                    {
                        i = 1;
                    }

                    else
                    {
                        if (i == snapshotVol.length)
                        {
                            i = snapshotVol.length + 1;
                        }
                        else
                        {
                            i++;
                        }
                    }

                    break;
                }
                unique = true;
            }

            first = false;

            // The loop has no increment of its own, so it ends only when a candidate is found that
            // matches no existing label.
            if (unique)
            {
                break;
            }
        }

        return defaultName;
    }

    public static String getDefaultRepositoryName(VolumeInfo volume, StorageArrayInfo sai)
    {
        boolean unique = true;
        boolean first = true;
        String defaultName = "";

        // Works like getDefaultSnapshotName, except that candidates are checked against the
        // display labels of each snapshot's repository volume and labels are cut at 27 characters.
        SnapshotVolumeInfo[] snapshotVol = sai.getSnapshotVolumeInfosInVolume(volume.getVolumeRef());
        SnapshotVolumeInfo[] availableSnapshots = sai.getSnapshotVolumeInfos();

        // the suffix counter is only advanced when a name collides
        for (long i = snapshotVol.length + 1; i > 0; )
        {
            if (volume.getUserAssignedLabel().length() > 27)
            {
                String trimVolName = volume.getUserAssignedLabel().substring(0, 27);
                defaultName = trimVolName + Resource.getString("REPOSITORY_NAME_DELIMITER") + i;
            }
            else
            {
                defaultName = volume.getUserAssignedLabel() + Resource.getString("REPOSITORY_NAME_DELIMITER") + i;
            }

            unique = true;

            for (int j = 0; j < availableSnapshots.length; j++)
            {
                // Each snapshot's repository info is cast to VolumeInterface to reach its display
                // label, so every snapshot must have a repository volume of that type.
                VolumeInterface repVol =
                    (VolumeInterface)availableSnapshots[j].getRepositoryVolumeInfo();
                if (defaultName.equals(repVol.getDisplayLabel()))
                {

                    //condition where default repository name matches an existing repository
                    //name at some other point in the loop of available snapshots
                    unique = false;

                    if (first)
                    {
                        i = 1;
                    }

                    else
                    {
                        if (i == snapshotVol.length)
                        {
                            i = snapshotVol.length + 1;
                        }
                        else
                        {
                            i++;
                        }
                    }
                    break;
                }
                unique = true;
            }

            first = false;

            if (unique)
            {
                break;
            }
        }

        return defaultName;
    }

    public static int getDefaultWarningThresholdPercent()
    {
        return DEFAULT_THRESHOLD_PERCENT;
    }

    public static int getDefaultRepositorySizePercent()
    {
        return DEFAULT_REPOSITORY_SIZE_PERCENT;
    }

    public static void setDowngradeable(String downgradeable)
    {
        // The match ignores case, so "TRUE" and "True" set the flag; any other text clears it, and
        // a null argument throws NullPointerException because the method is called on it.
        if (downgradeable.equalsIgnoreCase("true"))
        {
            m_Downgradeable = true;
        }
        else
        {
            m_Downgradeable = false;
        }
    }

    /**
     * Loop through the entire list of drives and sum up the bytes that are unconfigured
     */
    public static float getUnconfiguredBytes(DriveInfo[] allDrives, int type)
    {
        // Only drives reported as available and whose physical type value equals type contribute,
        // whatever their status; the sum is kept in a float.
        float unconfiguredBytes = 0.0f;


        for (int i = 0; i < allDrives.length; i++)
        {
            if (allDrives[i].getAvailable())
            {
                // add on the capacity of available drives of the given type,
                // irrespective of status
                if (allDrives[i].getPhyDriveType().getValue() == type)
                {
                    unconfiguredBytes += allDrives[i].getUsableCapacity();
                }
            }
        }

        return unconfiguredBytes;
    }

    public static byte calculateDriveStatus(DriveInfo drive)
    {
        // Builds a bit mask from the drive flags: an assigned hot spare with status 1 gives 4 | 2
        // | 1 = 7.
        byte tmpDriveStatus = 0;

        if (drive.getVolumeGroupInfo() != null)
        {
            tmpDriveStatus |= DRIVE_ASSIGNED;
        }

        if (drive.getHotSpare())
        {
            tmpDriveStatus |= DRIVE_HOTSPARE;
        }

        switch (drive.getStatus().getValue())
        {
            case 1:
                tmpDriveStatus |= DRIVE_OPTIMAL;
                break;
            case 2:
                tmpDriveStatus |= 0;
                break;
            case 3:
                // This case assigns instead of ORing, so a replaced drive yields exactly
                // DRIVE_REPLACED and loses any assigned or hot spare bits set above.
                tmpDriveStatus = DRIVE_REPLACED;
                break;
            case 4:
                tmpDriveStatus |= DRIVE_BYPASSED;
                break;
            case 5:
                tmpDriveStatus |= DRIVE_UNRESPONSIVE;
                break;
            // Status codes outside 1..5 leave only the assignment and hot spare bits.
            default:
                // Invalid, removed, etc
        }

        return tmpDriveStatus;
    }

    /**
     *
     * @param id int id
     * return String display string containing user friendly id
     */
    public static String idToString(int id)
    {
        StringBuffer preferredID = new StringBuffer("");

        // 255 is shown as the localized not-applicable text; every other id is printed in decimal.
        if (id == NOT_APPLICABLE_ID)
        {
            preferredID.append(SamResource.getString("NOT_APPLICABLE_PREFERRED_ID"));
        }
        else
        {
            preferredID.append(id);
        }

        // Do not show the AL_PA id when the id is set during initialization.
        if(! (id == SamUtilities.SET_DURING_INITIALIZATION))
        {
            preferredID.append(SamResource.getString("PROFILE_ID_HEX_PREFIX"));
            preferredID.append(Integer.toHexString(SamUtilities.getAL_PL(id)).toUpperCase());
        }

        return preferredID.toString();
    }

    public static String ipAddressToString(int ipAddress)
    {
        StringBuffer ipAddressString = new StringBuffer("");

        // Each octet is moved into the top byte by the left shift, brought back down by the
        // arithmetic right shift, and masked to 0-255 to drop sign bits; the int 0x01020304 prints
        // as 1, 2, 3 and 4 joined by the localized separator.
        ipAddressString.append(Integer.toString((ipAddress >> 24) & 0xFF));
        ipAddressString.append(SamResource.getString("IP_ADDRESS_SEPARATOR"));
        ipAddressString.append(Integer.toString(((ipAddress << 8) >> 24) & 0xFF));
        ipAddressString.append(SamResource.getString("IP_ADDRESS_SEPARATOR"));
        ipAddressString.append(Integer.toString(((ipAddress << 16) >> 24) & 0xFF));
        ipAddressString.append(SamResource.getString("IP_ADDRESS_SEPARATOR"));
        ipAddressString.append(Integer.toString(((ipAddress << 24) >> 24) & 0xFF));

        return ipAddressString.toString();
    }

    public static int ipAddressToInt(String ipAddress) throws NumberFormatException
    {
        int retValue = 0;

        // 4 octets are required in an IP address
        StringTokenizer st = new StringTokenizer(ipAddress, ".");
        final int ipTokens = 4;
        int tokenCount = st.countTokens();
        int bitsShifted = 24;

        // Fewer or more than four parts throws NumberFormatException before any parsing, and so
        // does a part that is not a decimal integer.
        if (tokenCount != ipTokens)
        {
            throw new NumberFormatException();
        }

        for (int i = 0; i < tokenCount; i++)
        {
            int token = Integer.parseInt(st.nextToken());

            if (token < 0 || token > 255)
            {
                throw new NumberFormatException();
            }
            retValue += (token << bitsShifted);
            bitsShifted -= 8;
        }

        return retValue;
    }

    public static String macAddressToString(byte[] macAdress)
    {
        final int maskTo8Bits = 0xFF;
        final int noLeadingZero = 0xF;

        StringBuffer macAddressString = new StringBuffer("");

        for(int i = 0; i < macAdress.length; i ++)
        {
            // Each byte is masked to 0-255 and padded to two lowercase hex digits, so {0x00, 0x1A}
            // prints "00", the separator, then "1a"; no separator follows the last byte.
            int octet = macAdress[i] & maskTo8Bits;

            if(octet <= noLeadingZero)
            {
                macAddressString.append(LEADING_ZERO);
            }
            macAddressString.append(Integer.toHexString(octet));

            if(i < macAdress.length - 1)
            {
                macAddressString.append(SamResource.getString("CONTROLLER_MAC_ADDRESS_SEPARATOR"));
            }
        }

        return macAddressString.toString();
    }

    public static String buildDrivesString(DriveInfo[] drives)
    {
        Object[] args = new Object[2];
        StringBuffer list = new StringBuffer();

        // A null or empty array gives an empty string; drives whose location has no tray info are
        // left out.
        if (drives != null && drives.length != 0)
        {
            for (int i = 0; i < drives.length; i++)
            {
                if (drives[i].getLocationInfo().getTrayInfo() != null)
                {
                    args[0] = Integer.toString(drives[i].getLocationInfo().getTrayInfo().getTrayId());
                    args[1] = Integer.toString(drives[i].getLocationInfo().getSlot());
                    list.append(MessageFormat.format(Resource.getString("DRIVE_LOCATION_BRACKETS"), args));
                }
            }

            // Removing the last two characters assumes each formatted entry ends in a
            // two-character separator; the length check avoids a negative length when the list is
            // shorter than that.
            if (list.length() >= 2)
            {
                list.setLength(list.length() - 2); // strip last ", "
            }
        }

        return list.toString();
    }

    public static String buildCapacitiesString(DriveInfo[] drives)
    {
        Object[] args = new Object[1];
        StringBuffer list = new StringBuffer();
        ArrayList uniqueCapacities = new ArrayList();
        boolean isUnique;

        // Build up list of sizes
        uniqueCapacities.add(new Long(drives[0].getUsableCapacity()));

        for (int i = 1; i < drives.length; i++)
        {
            long usableCapacity = drives[i].getUsableCapacity();
            isUnique = true;

            // Groups are represented by the first capacity seen, not by the smallest; drives of
            // 73, 75 and 146 GB give two groups, 73 and 146.
            for (int j = 0; j < uniqueCapacities.size(); j++)
            {
                if (SamUtilities.diffWithinAcceptableRange(usableCapacity, ((Long) uniqueCapacities.get(j)).longValue()))
                {
                    isUnique = false;
                    break;
                }
            }

            if (isUnique)
            {
                uniqueCapacities.add(new Long(usableCapacity));
            }
        }

        // More than one group selects the MIXED label, a single group selects ALL, and each
        // group's capacity in GB follows in insertion order.
        if (uniqueCapacities.size() > 1)
        {
            list.append(Resource.getString("MIXED"));
        }
        else
        {
            list.append(Resource.getString("ALL"));
        }

        for (int j = 0; j < uniqueCapacities.size(); j++)
        {
            args[0] = DisplayCapacity.convertToGBString(((Long) uniqueCapacities.get(j)).doubleValue());
            list.append(MessageFormat.format(Resource.getString("CAPACITY_SPACE_GB_COMMA_SPACE"), args));
        }

        // This runs without a length check; the last two characters are assumed to be the
        // separator added by the final capacity entry.
        list.setLength(list.length() - 2); // strip last ", "

        return list.toString();
    }

    public static String getSataDriveInterfaceControlString(SATAInterface sataInterface)
    {
        String speedControl = null;

        // Speed control values 2, 3 and 4 map to fixed, switched and auto; any other value gives
        // the unknown string.
        switch(sataInterface.getSpeedControl().getValue())
        {
            case 2:
                speedControl = Resource.getString("SPEED_CONTROL_FIXED");
                break;
            case 3:
                speedControl = Resource.getString("SPEED_CONTROL_SWITCHED");
                break;
            case 4:
                speedControl = Resource.getString("SPEED_CONTROL_AUTO");
                break;
            default:
                speedControl = Resource.getString("SPEED_CONTROL_UNKNOWN");
        }

        return speedControl;
    }

    public static String getInterfaceSpeedString(int interfaceSpeed)
    {
        String interfaceSpeedStr = "";
        new InterfaceSpeed();

        switch (interfaceSpeed)
        {
            case 1 :
                interfaceSpeedStr = SamResource.getString("INTERFACESPEED_SPEED_UNKNOWN");
                break;
            case 2 :
                interfaceSpeedStr = SamResource.getString("INTERFACESPEED_SPEED_1GIG");
                break;
            case 3 :
                interfaceSpeedStr = SamResource.getString("INTERFACESPEED_SPEED_2GIG");
                break;
            case 4 :
                interfaceSpeedStr = SamResource.getString("INTERFACESPEED_SPEED_4GIG");
                break;
            case 5 :
                interfaceSpeedStr = SamResource.getString("INTERFACESPEED_SPEED_10GIG");
                break;
            case 6 :
                interfaceSpeedStr = SamResource.getString("INTERFACESPEED_SPEED_1_5GIG");
                break;
            case 7 :
                interfaceSpeedStr = SamResource.getString("INTERFACESPEED_SPEED_3GIG");
                break;
            default:
                interfaceSpeedStr = SamResource.getString("INTERFACESPEED_SPEED_UNKNOWN");
        }
        return interfaceSpeedStr;
    }

    public static String speedToString(int speed)
    {
        String speedStr;
        // Speeds are grouped by integer division by 100: 200 and 250 both map to 2 GB, 150 maps to
        // 1 GB and 1000 to 10 GB; any quotient other than 1, 2, 4 or 10 gives the unknown string.
        switch (speed / 100)
        {
            case (1):
                speedStr = SamResource.getString("INTERFACESPEED_SPEED_1GIG");
                break;
            case (2):
                speedStr = SamResource.getString("INTERFACESPEED_SPEED_2GIG");
                break;
            case (4):
                speedStr = SamResource.getString("INTERFACESPEED_SPEED_4GIG");
                break;
            case (10):
                speedStr = SamResource.getString("INTERFACESPEED_SPEED_10GIG");
                break;
            default:
                speedStr = SamResource.getString("INTERFACESPEED_SPEED_UNKNOWN");
        }
        return speedStr;
    }

    public static String getInterfaceControlString(FibreInterface anInterface)
    {
        String speedControl = null;

        // Same mapping as getSataDriveInterfaceControlString, applied to a fibre interface.
        switch(anInterface.getSpeedControl().getValue())
        {
            case 2:
                speedControl = Resource.getString("SPEED_CONTROL_FIXED");
                break;
            case 3:
                speedControl = Resource.getString("SPEED_CONTROL_SWITCHED");
                break;
            case 4:
                speedControl = Resource.getString("SPEED_CONTROL_AUTO");
                break;
            default:
               speedControl = Resource.getString("SPEED_CONTROL_UNKNOWN");
        }
        return speedControl;
    }
    public static String getVolumeCopyManagerCopyStatus(int status)
    {
        String statusStr = null;

        // 1 = copy in progress
        if (status == 1)
        {
            statusStr = Resource.getString("VOLUME_COPY_MANAGER_STATUS_IN_PROGRESS");
        }
        else
        {
            statusStr = SamUtilities.getVolumeCopyStatus(status);
        }

        return statusStr;
    }

    public static String getVolumeCopyStatus(int status)
    {
        String statusStr = null;

        // Codes 1 to 5 run from in progress to pending; anything else returns the generic unknown
        // string.
        switch (status)
        {
            case 1 :
                statusStr = Resource.getString("VOLUME_COPY_STATUS_IN_PROGRESS");
                break;
            case 2 :
                statusStr = Resource.getString("VOLUME_COPY_STATUS_COMPLETED");
                break;
            case 3 :
                statusStr = Resource.getString("VOLUME_COPY_STATUS_STOPPED");
                break;
            case 4 :
                statusStr = Resource.getString("VOLUME_COPY_STATUS_FAILED");
                break;
            case 5 :
                statusStr = Resource.getString("VOLUME_COPY_STATUS_PENDING");
                break;
            default:
                statusStr = Resource.getString("UNKNOWN");
                break;
        }

        return statusStr;
    }

    public static String getVolumeCopyPriority(int copyPriority)
    {
        String priorityStr = null;

        // Priorities run from 0 (lowest) to 4 (highest); values outside that range give the
        // unknown string.
        switch (copyPriority)
        {
            case 0 :
                priorityStr = Resource.getString("VOLUME_COPY_PRIORITY_LOWEST");
                break;
            case 1 :
                priorityStr = Resource.getString("VOLUME_COPY_PRIORITY_LOW");
                break;
            case 2 :
                priorityStr = Resource.getString("VOLUME_COPY_PRIORITY_MEDIUM");
                break;
            case 3 :
                priorityStr = Resource.getString("VOLUME_COPY_PRIORITY_HIGH");
                break;
            case 4 :
                priorityStr = Resource.getString("VOLUME_COPY_PRIORITY_HIGHEST");
                break;
            default:
                priorityStr = Resource.getString("UNKNOWN");
                break;
        }

        return priorityStr;
    }

    public static String priorityValueToString(int value)
    {
        String returnString = null;

        // Same 0 to 4 scale as getVolumeCopyPriority, but returns slider setting labels and an
        // invalid-setting text for other values.
        switch (value)
        {
            case 0:
                returnString = Resource.getString("SLIDER_MIN_SETTING_TEXT");
                break;
            case 1:
                returnString = Resource.getString("SLIDER_LOW_SETTING_TEXT");
                break;
            case 2:
                returnString = Resource.getString("SLIDER_MEDIUM_SETTING_TEXT");
                break;
            case 3:
                returnString = Resource.getString("SLIDER_HIGH_SETTING_TEXT");
                break;
            case 4:
                returnString = Resource.getString("SLIDER_MAX_SETTING_TEXT");
                break;
            default:
                returnString = Resource.getString("SLIDER_INVALID_SETTING_TEXT");
                break;
        }

        return returnString;
    }

    public static String driveTypeValueToString(int driveType)
    {
        String returnString = null;

        // Type 0 means any drive type, and 1 to 4 name the interface types; these match the codes
        // 2, 3 and 4 that isUnconfiguredCapacityPresent passes for fibre, SATA and PATA.
        switch(driveType)
        {
        case 1 :
            returnString = Resource.getString("SCSI");
            break;
        case 2 :
            returnString = Resource.getString("FIBRE");
            break;
        case 3 :
            returnString = Resource.getString("SATA");
            break;
         case 4 :
            returnString = Resource.getString("PATA");
            break;
        case 0 :
            returnString = Resource.getString("ANY");
            break;
        default :
            returnString = Resource.getString("UNKNOWN");
            break;
        }

        return returnString;
    }
    public static String driveTypeValueToLongFormatString(int driveType)
    {
        String returnString = null;

        // Same codes as driveTypeValueToString, mapped to the long-format resource keys.
        switch(driveType)
        {
        case 1 :
            returnString = Resource.getString("SCSI_LONG_FORMAT");
            break;
        case 2 :
            returnString = Resource.getString("FIBRE_LONG_FORMAT");
            break;
        case 3 :
            returnString = Resource.getString("SATA_LONG_FORMAT");
            break;
         case 4 :
            returnString = Resource.getString("PATA_LONG_FORMAT");
            break;
        case 0 :
            returnString = Resource.getString("ANY");
            break;
        default :
            returnString = Resource.getString("UNKNOWN");
            break;
        }

        return returnString;
    }
    /**
     * place a window relative to another one
     */
    public static void placeWindowRelativeToWindow(Window anchor, Window dialog, int whichPlacement)
    {
        Dimension anchorSize = anchor.getSize();
        // A window that is not showing cannot report a screen location, so its plain location is
        // used instead.
        Point anchorScreenLocation = anchor.isShowing() ? anchor.getLocationOnScreen() : anchor.getLocation();
        Rectangle anchorRectangle = anchor.getBounds();
        Dimension screenDimension = dialog.getToolkit().getScreenSize();
        Rectangle dialogRectangle = dialog.getBounds();

        // This centered position is replaced in every branch of the switch below, default
        // included.
        int x = anchorScreenLocation.x + ((anchorSize.width - dialogRectangle.width) >> 1);
        int y = anchorScreenLocation.y + ((anchorSize.height - dialogRectangle.height) >> 1);

        Point anchorPoint;

        if (anchor.isShowing())
        {
            anchorPoint = anchor.getLocationOnScreen();
        }
        else
        {
            anchorPoint = anchor.getLocation();
        }

        // Get the placement
        switch (whichPlacement)
        {
            // Each side placement leaves a 20 pixel gap; for an anchor at (100, 100) of size
            // 400x300 and a 200x100 dialog, SOUTH gives x = 100 + 200 - 100 = 200 and y = 100 +
            // 300 + 20 = 420.
            case NORTH :
                x = anchorPoint.x + (anchorRectangle.width / 2) -
                    (dialog.getSize().width / 2);
                y = anchorPoint.y - (dialog.getSize().height + 20);
                break;

            case SOUTH :
                x = anchorPoint.x + (anchorRectangle.width / 2) -
                    (dialog.getSize().width / 2);
                y = anchorPoint.y + anchorRectangle.height + 20;
                break;

            case EAST :
                x = anchorPoint.x + anchorRectangle.width + 20;
                y = anchorPoint.y + (anchorRectangle.height / 2) -
                    (dialog.getSize().height / 2);
                break;

            case WEST :
                x = anchorPoint.x - (dialog.getSize().width + 20);
                y = anchorPoint.y + (anchorRectangle.height / 2) -
                    (dialog.getSize().height / 2);
                break;

            default :
                x = anchorPoint.x + (anchorRectangle.width / 2) -
                    (dialog.getSize().width / 2);
                y = anchorPoint.y + (anchorRectangle.height / 2) -
                    (dialog.getSize().height / 2);
                break;
        }

        // we can't have the bounding rectangle go past the left edge of the screen
        if (x < 0)
        {
            x = 0;
        }

        // we can't have the bounding rectangle go past the right edge of the screen
        if ((x + dialog.getPreferredSize().width) > screenDimension.width)
        {
            x = screenDimension.width - (dialog.getPreferredSize().width + 20);
        }

        // we can't have the bounding rectangle go past the top edge of the screen
        if (y < 0)
        {
            y = 0;
        }

        // we can't have the bounding rectangle go past the bottom edge of the screen
        if ((y + dialog.getPreferredSize().height) > screenDimension.height)
        {
            y = screenDimension.height - (dialog.getPreferredSize().height + 20);
        }

        dialog.setLocation(x, y);
    }

    public static int getIntForBytes(byte[] value)
    {
        int result = 0;
        int[] bytes = null;
        int mask = 0xff; // mask of low order byte
        int numberOfBitInByte = 8;

        // A null array, an empty array and arrays longer than four bytes all return 0.
        if (value == null)
        {
            return result;
        }

        if (value.length > 4)
        {
            //Not sure what to do with values > 4 bytes, so ignore it
            return result;
        }

        bytes = new int[value.length];

        for (int i = 0; i < value.length; i++)
        {
            bytes[i] = (int) (value[i] & mask);
            // Bytes are read little-endian, with element 0 as the least significant: {0x01, 0x02}
            // gives 0x0201 = 513. Masking first stops a negative byte from filling the upper bits
            // with ones.
            result |= bytes[i] << (i * numberOfBitInByte);
        }

        return result;
    }

    public static String getString(byte[] array)
    {
       StringBuffer temp = new StringBuffer();

       for (int i = 0; i < array.length; ++i)
       {
           // Each byte is cast straight to char with no charset decoding, so only values 0-127
           // give the matching ASCII characters; zero bytes are kept.
           temp.append((char) array[i]);
       }

       return temp.toString();
    }

    /**
     * Check the staged NVSRAM version.
     */
    public static boolean stagedNVSRAMValid(StorageArrayInfo sai)
    {
        StringBuffer nvsramVer = new StringBuffer();
        byte[] nvsramVerStr = sai.getStagedFirmware().getNvsramVersion();
        char version = 0x00;
        int counter = 0;

        // A staged firmware image not flagged as valid is rejected before the version bytes are
        // examined.
        if (!sai.getStagedFirmware().getStagedFwValid())
        {
            return false;
        }

        // Check to see if the NVSRAM is valid.
        for (counter = 0; counter < nvsramVerStr.length; counter++)
        {
            version = (char)nvsramVerStr[counter];

            // NULL terminated string.
            if (version == 0x00)
            {
                break;
            }
            else
            {
                nvsramVer.append(version);
            }
        }

        // NVSRAM is INVALID if the string length is 11
        // and the version string is equal to "00.00.00.00"
        if ((counter == 11) &&
                (nvsramVer.toString().compareTo("00.00.00.00") == 0))
        {
            return false;
        }
        else    // any other version => NVSRAM is VALID
        {
            return true;
        }
    }

    public static String trimByteArray(byte[] array)
    {
        StringBuffer temp = new StringBuffer();
        char val = 0x00;

        for (int i = 0; i < array.length; ++i)
        {
            // Stops at the first zero byte: {'A', 'B', 0, 'C'} gives "AB".
            val = (char)array[i];

            if (val == 0x00)
            {
                break;
            }
            else
            {
                temp.append(val);
            }
        }

        return temp.toString();
    }

    /**
     * Return the string for status.
     */
    public static String driveStatusToString(int status)
    {
        String retValue = "";

        // Codes 1 to 5 are the same status values calculateDriveStatus switches on; 6 is removed,
        // and anything else is unknown.
        switch(status)
        {
            case 1 :
                retValue = Resource.getString("DRIVE_STATUS_OPTIMAL");
                break;
            case 2 :
                retValue = Resource.getString("DRIVE_STATUS_FAILED");
                break;
            case 3 :
                retValue = Resource.getString("DRIVE_STATUS_REPLACED");
                break;
            case 4 :
                retValue = Resource.getString("DRIVE_STATUS_BYPASSED");
                break;
            case 5 :
                retValue = Resource.getString("DRIVE_STATUS_UNRESPONSIVE");
                break;
            case 6 :
                retValue = Resource.getString("DRIVE_STATUS_REMOVED");
                break;
            default:
                retValue = Resource.getString("DRIVE_STATUS_UNKNOWN");
                break;

        }

        return retValue;
    }

    public static boolean isDuplicateVolumeName(StorageArrayInfo sai, String volumeName)
    {
        VolumeInfo[] volumes = sai.getVolumeInfos();
        for (int i = 0; i < volumes.length; i++)
        {
            // Only the stored labels are trimmed and the match is case-sensitive, so a label "Vol1
            // " matches "Vol1" but "vol1" does not.
            if (volumeName.equals(volumes[i].getUserAssignedLabel().trim()))
            {
                return true;
            }
        }
        return false;
    }

    public static boolean isUnconfiguredCapacityPresent(StorageArrayFacade saf, HashMap capacityCount, double minimumSpace, boolean multipleOfDriveType)
    {
        long unconfiguredFibreCapacity = 0;
        long unconfiguredSataCapacity = 0;
        long unconfiguredPataCapacity = 0;

        // An array without free drives fails at once, whatever the other arguments are.
        if (!saf.getStorageArrayInfo().containsFreeDrives())
        {
            return false;
        }

        DriveInfo[] allDrives = saf.getStorageArrayInfo().getDriveInfos();

        // A minimumSpace of zero or less skips the capacity test. Otherwise each type's float
        // total is truncated to long, and the test fails only if all three totals are below the
        // minimum; with a 50 GB minimum, 40 GB of fibre and 60 GB of SATA pass.
        if (minimumSpace > 0)
        {
            // drive types: 2 = fibre, 3 = SATA, 4 = PATA
            unconfiguredFibreCapacity = (long)SamUtilities.getUnconfiguredBytes(allDrives, 2);
            unconfiguredSataCapacity = (long)SamUtilities.getUnconfiguredBytes(allDrives, 3);
            unconfiguredPataCapacity = (long)SamUtilities.getUnconfiguredBytes(allDrives, 4);

            if (unconfiguredFibreCapacity < minimumSpace &&
                unconfiguredSataCapacity < minimumSpace &&
                unconfiguredPataCapacity < minimumSpace)
            {
                return false;
            }
        }

        // The map values must be Integer counts, as buildDriveCountHashMap produces; the test
        // passes when any type has more than one drive.
        if (multipleOfDriveType)
        {
            for (Iterator i = capacityCount.values().iterator(); i.hasNext();)
            {
                if (((Integer)i.next()).intValue() > 1)
                {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    public static HashMap buildDriveCountHashMap(DriveInfo[] drives)
    {
        int count = 0;
        HashMap typeCount = new HashMap();

        // Unavailable drives are not counted, so three available fibre drives and one SATA drive
        // give {2=3, 3=1}, with each value replaced by a new Integer on every increment.
        for (int i = 0; i < drives.length; i++)
        {
            if (drives[i].getAvailable() == false)
            {
                continue;
            }

            Integer tmpType = new Integer(drives[i].getPhyDriveType().getValue());
            Integer tmpCount = (Integer)typeCount.get(tmpType);

            if (tmpCount == null)
            {
                tmpCount = new Integer(1);
            }
            else
            {
                count = tmpCount.intValue() + 1;
                tmpCount = new Integer(count);
            }
            typeCount.put(tmpType, tmpCount);
        }

        return typeCount;
    }

    public static String timeDurationToString(long duration)
    {
        Object[] args = new Object[4];
        NumberFormat nf = new DecimalFormat("00");
        String key = "TIME_DURATION_FORMAT";

        long remainder = 0L;
        // The duration is in seconds: 90061 splits into 1 day, then 01 hours, 01 minutes and 01
        // seconds, each padded to two digits by the "00" format.
        long days = duration / SECONDS_PER_DAY;

        args[0] = Long.toString(days);

        remainder = duration % SECONDS_PER_DAY;
        args[1] = nf.format(remainder / SECONDS_PER_HOUR);

        remainder = remainder % SECONDS_PER_HOUR;
        args[2] = nf.format(remainder / SECONDS_PER_MINUTE);

        remainder = remainder % SECONDS_PER_MINUTE;
        args[3] = nf.format(remainder);

        // The day count only chooses the pattern key: none, singular or plural; the pattern
        // receives all four values either way.
        if (days == 0)
        {
            key = "TIME_DURATION_FORMAT";
        }
        else if (days == 1)
        {
            key = "TIME_DURATION_FORMAT_DAY";
        }
        else
        {
            key = "TIME_DURATION_FORMAT_DAYS";
        }

        return MessageFormat.format(Resource.getString(key), args);
    }

    public static String actionPerformedName(int actionPerformed)
    {
        String actionPerformedName = "";

        // Codes 3 and 13 both map to initialization; code 1 and any unlisted value return an empty
        // string.
        switch (actionPerformed)
        {
            case 2 :
                actionPerformedName = Resource.getString("VOLUME_PROP_COPYBACK");
                break;
            case 3 :
                actionPerformedName = Resource.getString("VOLUME_PROP_INITIALIZATION");
                break;
            case 4 :
                actionPerformedName = Resource.getString("VOLUME_PROP_RECONSTRUCTION");
                break;
            case 5 :
                actionPerformedName = Resource.getString("VOLUME_PROP_MODIFICATION_DCE");
                break;
            case 6 :
                actionPerformedName = Resource.getString("VOLUME_PROP_MODIFICATION_DRM");
                break;
            case 7 :
                actionPerformedName = Resource.getString("VOLUME_PROP_MODIFICATION_DCEDRM");
                break;
            case 8 :
                actionPerformedName = Resource.getString("VOLUME_PROP_MODIFICATION_DSEG");
                break;
            case 9 :
                actionPerformedName = Resource.getString("VOLUME_PROP_MODIFICATION_DVE");
                break;
            case 10 :
                actionPerformedName = Resource.getString("VOLUME_PROP_MODIFICATION_DCEDVE");
                break;
            case 11 :
                actionPerformedName = Resource.getString("VOLUME_PROP_MODIFICATION_MOVE");
                break;
            case 12 :
                actionPerformedName = Resource.getString("VOLUME_PROP_MODIFICATION_DEFRAG");
                break;
            case 13 :
                actionPerformedName = Resource.getString("VOLUME_PROP_INITIALIZATION");
                break;
            case 14 :
                actionPerformedName = Resource.getString("VOLUME_PROP_MIRROR_SYNCHRONIZATION");
                break;
            default :
                break;
        }
        return actionPerformedName;
    }

}
