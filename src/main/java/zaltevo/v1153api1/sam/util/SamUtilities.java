package zaltevo.v1153api1.sam.util;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.logging.Level;

public class SamUtilities
{
    // Data directory of the program, taken from the "zaltevo.datadir" system property
    public static final String USER_DIRECTORY = System.getProperty("zaltevo.datadir");
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
    public static final String NEWLINE = System.getProperty("line.separator");
    public static final String MONITOR_DIR = "monitor"; // location of trap and MEL file
    public static final String ASUP_TRANSMISSION_LOG_DIR = "ASUPLog"; // location of the ASUP transmission log
    public static final String PARSED_FILE_NAME = "parsedFile.bin"; // file used for trap and MEL storage
    public static final String LINE_SEPERATOR = ", ";
    public static final String XML_INDENT_PROPERTY = "{http://xml.apache.org/xslt}indent-amount";
    public static final String XML_INDENT_VALUE = "2";

    public static final int DRIVE_OPTIMAL = 1;
    public static final int DRIVE_HOTSPARE = 2;
    public static final int DRIVE_ASSIGNED = 4;
    public static final int DRIVE_REPLACED = 8;
    public static final int DRIVE_BYPASSED = 16;
    public static final int DRIVE_UNRESPONSIVE = 32;
    public static final int DRIVE_REMOVED = 64;
    public static final int DRIVE_INCOMPATIBLE = 128;

    public static final int DRIVE_UNASSIGNED_FAILED = 0;
    public static final int DRIVE_UNASSIGNED_BYPASSED = 16;

    public static final int N_PORT_ONLY = 126;
    public static final int SET_DURING_INITIALIZATION = 127;
    public static final int NOT_APPLICABLE_ID = 255;

    public static final int NORTH = 1;
    public static final int SOUTH = 2;
    public static final int EAST = 3;
    public static final int WEST = 4;
    public static final int CENTER_IN_WINDOW = 5;

    public static final int MILLISECOND_MULTIPLIER = 1000;

    public static final int INVALID_VOLUME_GROUP_NUM = -999;
    public static final int DEFAULT_RVM_COMM_TEST_PING_COUNT = 10;

    public static final String SCANNER_BEGIN_FILE_DELIMITER = "\\A";
    public static final String REG_EX_BEGIN_LINE = "^";

    public static final String TRANS_LOG_FILE_NAME_PREFIX = "ASUPMessages";
    public static final String TRANS_LOG_FILE_REGEX = "^" + TRANS_LOG_FILE_NAME_PREFIX + "\\.\\d+";

    // These indicate what caused the snapshot creation to fail.
    // Bitmask is used
    public static final int ENDDATE_LESSER_THAN_START = 1;
    public static final int DAYS_NOT_SELECTED = 2;
    public static final int RECREATES_PER_DAY_INVALID = 4;
    public static final int MONTHS_NOT_SELECTED = 8;
    public static final int DAYS_FOR_MONTH_INVALID = 16; // 31st day selected with April
    public static final int STARTTIME_IN_PAST = 1;
    public static final int INAPPROPRIATE_DAYS = 2;

    private static final String CORRUPT_FIRMWARE_ID = "00.00";

    private static final float GB_UNIT = 1024 * 1024 * 1024.f;
    private static final float ONE_HUNDRED_GB = 100 * (float) GB_UNIT;
    private static final float FIVE_GB = 5 * (float) GB_UNIT;
    private static final float TEN_GB = 10 * (float) GB_UNIT;

    private static final String LEADING_ZERO = "0";
    private static final int BYTE_LENGTH = 2;
    private static final int IB_PORT_DELIMITER = 4;
    private static final int LOOP_ID_TABLE_MAX = 126;  // highest valid loop ID
    private static final int LOOP_ID_TABLE_OUT_OF_RANGE = -1;

    /**
    *
    * CloneVolumeCopyType represents a particular copyType involved in a Clone copy job.
    *
    */
    public static enum CloneVolumeCopyType
    {
        SNAPSHOT_BASED_COPY_TYPE, 
        PIT_BASED_COPY_TYPE, 
        NONE
    }

    private static final int[] loopIdTable = { 0xef, 0xe8, 0xe4, 0xe2, 0xe1, 0xe0, 0xdc, 0xda, 0xd9, 0xd6, 0xd5, 0xd4, 0xd3, 0xd2, 0xd1, 
        0xce, 0xcd,0xcc, 0xcb, 0xca, 0xc9, 0xc7, 0xc6, 0xc5, 0xc3, 0xbc, 0xba, 0xb9, 0xb6, 0xb5, 0xb4, 0xb3, 0xb2, 0xb1, 0xae, 0xad,
        0xac, 0xab, 0xaa, 0xa9, 0xa7, 0xa6, 0xa5, 0xa3, 0x9f, 0x9e, 0x9d, 0x9b, 0x98, 0x97, 0x90, 0x8f, 0x88, 0x84, 0x82, 0x81, 0x80,
        0x7c, 0x7a, 0x79, 0x76, 0x75, 0x74, 0x73, 0x72, 0x71, 0x6e, 0x6d, 0x6c, 0x6b, 0x6a, 0x69, 0x67, 0x66, 0x65, 0x63, 0x5c, 0x5a, 
        0x59, 0x56, 0x55, 0x54, 0x53, 0x52, 0x51, 0x4f, 0x4d, 0x4c, 0x4b, 0x4a, 0x49, 0x47, 0x46, 0x45, 0x43, 0x3c, 0x3a, 0x39, 0x36,
        0x35, 0x34, 0x33, 0x32, 0x31, 0x2e, 0x2d, 0x2c, 0x2b, 0x2a, 0x29, 0x27, 0x26, 0x25, 0x23, 0x1f, 0x1e, 0x1d, 0x1b, 0x18, 0x17, 
        0x10, 0x0f, 0x08, 0x04, 0x02, 0x01, 0x00};

    //Storage Cluster related suffix lengths
    private static final int SNAP_SUFFIX_LENGTH = 2;
    private static final int REP_SUFFIX_LENGTH = 3;
    private static final int PIT_SUFFIX_LENGTH = 6;
    private static final int PIT_VOLUME_SUFFIX_LENGTH = 8;
    private static final int DEFAULT_THRESHOLD_PERCENT = 50;
    private static final int DEFAULT_REPOSITORY_SIZE_PERCENT = 20;
    private static final int PIT_GROUP_NUMBER_OF_DIGITS = 2;

    private static boolean m_Downgradeable;

    private static final long SECONDS_PER_DAY = 24 * 60 * 60;
    private static final long SECONDS_PER_HOUR = 60 * 60;
    private static final long SECONDS_PER_MINUTE = 60;
    private static final int IPV6_BYTES_PER_FIELD = 2; // 2 bytes per field
    private static final int IPV6_ADDRESS_FIELDS = 8; // 8 fields
    private static final int RAID10_NUM_DRIVES = 4; // RAID 10 is a mirrored pair of RAID0s and RAID0s require at least 2 drives, 2*2Drives=4 drives total
    private static final int CLONE_PREFIX_LENGTH = 4; // length of the prefix used for naming Clones
    private static ArrayList<String> m_AddressList = null;

    // Cable Diagnostic return codes
    private static final int RETURN_CODE_CABLE_DIAG_RESULT_OPEN = 2;
    private static final int RETURN_CODE_CABLE_DIAG_RESULT_SHORT3 = 3;
    private static final int RETURN_CODE_CABLE_DIAG_RESULT_SHORT4 = 4;
    private static final int RETURN_CODE_CABLE_DIAG_RESULT_TEMP_OK = 6;
    private static final int RETURN_CODE_CABLE_DIAG_RESULT_TEMP_FAIL = 5;
    private static final int RETURN_CODE_CABLE_DIAG_RESULT_OK = 1;
    private static final int RETURN_CODE_CABLE_DIAG_RESULT_FAIL = 0;

    // Headers
    private static final int COMMON_HEADER_LENGTH = 16;
    private static final int PSU_HEADER_LENGTH = 24;
    private static final int MAC_ID_LENGTH = 4;

    // String regex for parsing DST parts

    // Groups: Start Mode, Start Month, Start Time, Start Time Mode,
    // End Mode, End Month, End Time, End Time Mode
    private static final String dstPattern = "startMode=(\\d+),startMonth=(\\d+),.+" +
    "startTime=(\\d+),startTimeMode=(\\d+),endMode=(\\d+),endMonth=(\\d+),.+" +
    "endTime=(\\d+),endTimeMode=(\\d+)";

    private static final String dstStartDayPattern = "startDay=(\\d+)";
    private static final String dstSignedStartDayPattern = "startDay=(.\\d+)";
    private static final String dstStartDayOfWeekPattern = "startDayOfWeek=(\\d+)";
    private static final String dstSignedStartDayOfWeekPattern = "startDayOfWeek=(.\\d+)";
    private static final String dstEndDayPattern = "endDay=(\\d+)";
    private static final String dstSignedEndDayPattern = "endDay=(.\\d+)";
    private static final String dstEndDayOfWeekPattern = "endDayOfWeek=(\\d+)";
    private static final String dstSignedEndDayOfWeekPattern = "endDayOfWeek=(.\\d+)";
    private static final String AM = "AM";
    private static final String PM = "PM";
    private static final String LAST_DAY = "Last";

    // This value indicates that all days are selected
    private static final int ALL_DAYS_SELECTED = 127;
    private static final int ALL_MONTHS_SELECTED = 4095;
    private static final int DAY_OF_MONTH_LENGTH = 2;
    private static final int MINUTES_PER_HOUR = 60;

    private static final String PP_CTRL_BOARD_ID = "5468";
    private static final String SOYUZ_CTRL_BOARD_ID = "5501";

    private static final TraceComponent ALL_ERRORS_TRACE = TraceConstants.TRACE_COMPONENTS[79];
    private static final TraceComponent TRACE_COMPONENT   = Trace.getComponent("Utilities");

    private static final String SPACE   = " ";
    private static final String COMMA   = ",";
    private static final String HYPHEN  = " - ";
    private static final String SEMICOLON = ";";
    private static final char EXTENSION_DESIGNATOR = '.';

    // Control board ids of legacy controllers that support asynchronous RVM.
    private static final Integer[] ASYNC_LEGACY_RVM_SUPPORTED_CTRL_BOARD_IDS = {2660, 5468};

    /**
    * Months of the year with their full and abbreviated names.
    */
    public enum Months
    {
        JANUARY("January", "Jan"),
        FEBRUARY("February", "Feb"),
        MARCH("March", "Mar"),
        APRIL("April", "Apr"),
        MAY("May", "May"),
        JUNE("June", "Jun"),
        JULY("July", "Jul"),
        AUGUST("August", "Aug"),
        SEPTEMBER("September", "Sep"),
        OCTOBER("October", "Oct"),
        NOVEMBER("November", "Nov"),
        DECEMBER("December", "Dec");

        String abbreviatedMonth;
        String month;

        Months(String month, String abbreviatedMonth)
        {
            this.month = month;
            this.abbreviatedMonth = abbreviatedMonth;
        }

        public String getAbbreviatedMonth()
        {
            return abbreviatedMonth;
        }

        public String getMonth()
        {
            return month;
        }
    }

    public static int getAL_PL(int loopID)
    {
        if (loopID < 0 || loopID > LOOP_ID_TABLE_MAX)
        return LOOP_ID_TABLE_OUT_OF_RANGE;

        return loopIdTable[loopID];
    }

    public static String getCapabilityDisplayString(int caps)
    {
        return JALUtil.getCapabilityDisplayString(caps);
    }

    public static boolean areByteArraysEqual(byte[] bytes1, byte[] bytes2)
    {
        return Arrays.equals(bytes1, bytes2);
    }

    /**
    * Checks to see if the fileName passed has the extension mention in extn
    * If the file name has an extension then it returns the fileName as is.
    * Else returns the fileName with extension.
    * 
    * @param fileName the name of the file to add extension to
    * @param extn the extension
    * 
    * @return the new fileName if the file did not have an extension previously
    * passes fileName back otherwise
    */
    public static String addExtensionIfNeeded(String fileName, String extn)
    {
        StringBuffer nullBuffer = new StringBuffer( fileName );

        // Return simple name of the file, not the full path
        String tempName = new File(fileName).getName();
        if (tempName.lastIndexOf( '.' ) < 0) {
            nullBuffer.append( '.' ).append( extn );
        }

        return nullBuffer.toString();
    }

    /**
    * This method returns the file name passed as is, if it has the extn extension.
    * For e.g. if fileName is "fileName.mrc" and extn is "mrc" then "fileName.mrc"
    * is returned, else the extension is appended to the original string.
    *
    * @param fileName - path of file name with or without extension
    * @param extn - the extension to check against
    *
    * @return either the file name with extn added or the original file name
    */
    public static String addExtensionIfNotPresent( String fileName, String extn )
    {
        StringBuffer nullBuffer = new StringBuffer( fileName );

        // Return only the name of the file not the full path
        String tempName = new File(fileName).getName();
        if ( tempName.lastIndexOf( '.' ) < 0 ) {
            nullBuffer.append( '.' ).append( extn );
        } else {
            int fileNameLength = tempName.lastIndexOf( '.' );
            String fileExtension = tempName.substring( fileNameLength + 1 );
            if ( !fileExtension.equalsIgnoreCase( extn ) )
                nullBuffer.append( '.' ).append( extn );
        }
        return nullBuffer.toString();
    }

    public static boolean diffWithinAcceptableRange( long size1, long size2 )
    {
        if(size1 > size2)
        {
            if( size1 < ONE_HUNDRED_GB )
            {
                if (( size1 - size2 ) <= FIVE_GB)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }

            if(( size1 - size2 ) <= TEN_GB)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
        else
        {
            if( size2 < ONE_HUNDRED_GB )
            {
                if (( size2 - size1 ) <= FIVE_GB)
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }

            if(( size2 - size1 ) <= TEN_GB)
            {
                return true;
            }
            else
            {
                return false;
            }
        }
    }

    public static boolean checkDriveAcceptableRange(DriveInfo[] driveInfoList)
    {
        long smallestCapacity = driveInfoList[0].getUsableCapacity();

        for(int i=1; i < driveInfoList.length; i++)
        {
            if( driveInfoList[i].getUsableCapacity () < smallestCapacity )
            {
                smallestCapacity = driveInfoList[i].getUsableCapacity();
            }
        }

        for(int i=0; i<driveInfoList.length; i++)
        {
            if (!diffWithinAcceptableRange(smallestCapacity, driveInfoList[i].getUsableCapacity()))
            {
                return false;
            }
        }

        return true;
    }

    public static boolean isDowngradeable()
    {
        return m_Downgradeable;
    }

    public static String byteToString(byte[] bytes, boolean addPrefix)
    {
        StringBuffer retVal = new StringBuffer("");

        if ( addPrefix ) {
            retVal.append( Resource.getString("PROFILE_PORT_HEX_PREFIX") );
        }

        for (int ii = 0; ii < bytes.length; ii++)
        {
            String hexString = Integer.toHexString(bytes[ii] & 0xFF);

            if (hexString.length() < 2)
            {
                retVal.append(LEADING_ZERO);
            }

            retVal.append(hexString.toUpperCase());
        }

        return retVal.toString();
    }

    public static String byteToFormattedString( byte[] bytes, int bytesPerLine )
    {
        StringBuffer retVal = new StringBuffer( "" );

        for (int ii = 0; ii < bytes.length; ii++)
        {
            if ((ii != 0) && ((ii % bytesPerLine) == 0))
            {
                retVal.append( System.getProperty( "line.separator" ) );
            }

            String hexString = Integer.toHexString(bytes[ii] & 0xFF);

            if (hexString.length() < 2)
            {
                retVal.append(LEADING_ZERO);
            }

            retVal.append(hexString);
            retVal.append(Resource.getString("ONE_SPACE"));
        }

        return retVal.toString();
    }

    /*
    *   Converts a volume ref string to a byte array. The string is a
    *   comma separated list of decimal byte values.
    *   If the string is null or holds no tokens, no bytes are returned.
    *
    */
    public static byte[] volumeRefStringToByteArray(String bytes)
    {
        if(bytes == null)
        {
            ALL_ERRORS_TRACE.println(Level.SEVERE, "SamUtilities: byte string is null");
            return new byte[0];
        }

        StringTokenizer byteTokenizer = new StringTokenizer(bytes, COMMA);

        if( byteTokenizer.countTokens() <= 0)
        {
            ALL_ERRORS_TRACE.println(Level.SEVERE, "SamUtilities.volumeRefStringToByteArray(String bytes): volumeRef string is "
                + (bytes.length() == 0 ? "empty" : "not formated correctly. String = " + bytes));
            return new byte[0];
        }

        byte[] byteArray = new byte[byteTokenizer.countTokens()];
        int i = 0;

        while( byteTokenizer.hasMoreTokens() )
        {
            String byteString = byteTokenizer.nextToken();
            Integer ii = new Integer( byteString );
            byteArray[i++] = (byte)(ii.intValue() & 0xFF);
        }
        return byteArray;
    }

    /* This method turns an array of bytes into a formatted string: the unsigned
    *  decimal value of each byte, separated by commas.
    */
    public static String volumeRefToFormattedString(byte[] bytes)
    {
        StringBuilder buffer = new StringBuilder();
        for ( int i=0; i<bytes.length; i++ )
        {
            buffer.append( (Integer.toString(bytes[i] & 0xFF)));
            if( i != (bytes.length - 1))
            {
                buffer.append(COMMA);
            }
        }
        return buffer.toString();
    }

    public static String getDefaultSnapshotName(VolumeInfo volume, StorageArrayInfo array) {

        // Count up snapshots and find a name that is not being used
        long num = 1;
        boolean nameOkay = true;
        String retval = "";
        for( SnapshotVolumeInfo[] allSnapshotInfos = array.getSnapshotVolumeInfos();
             allSnapshotInfos.length+1 > 0; )
        {
            nameOkay = true;
            // uses user assigned label in case volume is not committed
            if (volume.getUserAssignedLabel().length() > 28 )
            {
                 retval = volume.getUserAssignedLabel().substring(0, 28 ) + Resource.getString("SNAPSHOT_NAME_DELIMITER") + num;
            }
            else
            {
                 retval = volume.getUserAssignedLabel() + Resource.getString("SNAPSHOT_NAME_DELIMITER") + num;
            }
            for (int i=0; i<allSnapshotInfos.length; i++)
            {
                if (retval.equals(allSnapshotInfos[i].getUserAssignedLabel()))
                {
                    num++;
                    nameOkay = false;
                    break;
                }
            }
            if (nameOkay) break;
        }
        return retval;
    }

    public static String getClonePITVolumeName(VolumeInfo volume, StorageArrayInfo array) {

        // Count up PIT views and find a name that is not being used
        long num = 1;
        boolean nameOkay = true;
        String retval = "";
        DecimalFormat formatToDigits = new DecimalFormat("#0000.#");
        formatToDigits.setDecimalSeparatorAlwaysShown(false);

        for( PITViewInfo[] allPitViewInfos = array.getAllPITViews();
             allPitViewInfos.length+1 > 0; )
        {
            nameOkay = true;
            // uses user assigned label in case volume is not committed
           
            if (volume.getUserAssignedLabel().length() > 18 )
            {
                retval = Resource.getString("CLONE_PIT_NAME_PREFIX") + volume.getUserAssignedLabel().substring(0, 18 ) + Resource.getString("PIT_VOLUME_NAME_DELIMITER") + formatToDigits.format(num);
            }
            else
            {
                retval = Resource.getString("CLONE_PIT_NAME_PREFIX") + volume.getUserAssignedLabel() + Resource.getString("PIT_VOLUME_NAME_DELIMITER") + formatToDigits.format(num);
            }
            for (int i=0; i<allPitViewInfos.length; i++)
            {
                if (retval.equals(allPitViewInfos[i].getUserAssignedLabel()))
                {
                    num++;
                    nameOkay = false;
                    break;
                }
            }
            if (nameOkay) break;
        }
        return retval;
    }

    public static String getClonePITGroupName(VolumeInfo volume, StorageArrayInfo array) {

        // Count up PIT Groups and find a name that is not being used
        long num = 1;
        boolean nameOkay = true;
        String retval = "";
        NumberFormat formatToDigits = NumberFormat.getInstance();
        formatToDigits.setMinimumIntegerDigits( PIT_GROUP_NUMBER_OF_DIGITS );

        for( PITGroupInfo allPitGroupInfos[] = array.getAllPITGroups();
             allPitGroupInfos.length+1 > 0; )
        {
            nameOkay = true;
            // uses user assigned label in case volume is not committed
         
            if (volume.getUserAssignedLabel().length() > 20 )
            {
                retval = Resource.getString("CLONE_PIT_NAME_PREFIX") + volume.getUserAssignedLabel().substring(0, 20 ) + Resource.getString("PIT_GROUP_NAME_DELIMITER") + formatToDigits.format(num);
            }
            else
            {
                retval = Resource.getString("CLONE_PIT_NAME_PREFIX") + volume.getUserAssignedLabel() + Resource.getString("PIT_GROUP_NAME_DELIMITER") + formatToDigits.format(num);
            }
            for ( PITGroupInfo pitGrpInfo: allPitGroupInfos)
            {
                if (retval.equals(pitGrpInfo.getUserAssignedLabel()))
                {
                    num++;
                    nameOkay = false;
                    break;
                }
            }
            if (nameOkay) break;
        }
        return retval;
    }

    public static String getDefaultRepositoryName(VolumeInfo volume, StorageArrayInfo array) {

        // Count up snapshots and find a name that is not being used
        long num;  // inited below
        boolean nameOkay = true;
        String retval = "";
        boolean firstTime = true;
        SnapshotVolumeInfo[] volumeSnapshotInfos = array.getSnapshotVolumeInfosInVolume( volume.getVolumeRef());
        SnapshotVolumeInfo[] allSnapshotInfos = array.getSnapshotVolumeInfos();
        num = volumeSnapshotInfos.length + 1;
        while (num > 0)
        {
            nameOkay = true;
            // uses user assigned label in case volume is not committed
            if (volume.getUserAssignedLabel().length() > 27 )
            {
                retval = volume.getUserAssignedLabel().substring(0, 27 ) + Resource.getString("REPOSITORY_NAME_DELIMITER") + num;
            }
            else
            {
                 retval = volume.getUserAssignedLabel() + Resource.getString("REPOSITORY_NAME_DELIMITER") + num;
            }
            // check to make sure this repository name has not already be used (snapshot case)
            for (int i=0; i<allSnapshotInfos.length; i++)
            {
                if (retval.equals(((VolumeInterface)allSnapshotInfos[i].getRepositoryVolumeInfo()).getDisplayLabel()))
                {
                    if( firstTime )
                    {
                        num = 1;
                    }
                    else if( num == volumeSnapshotInfos.length )// last repository name
                    {
                        num = volumeSnapshotInfos.length + 1;
                    }
                    else
                    {
                        num++;
                    }
                    nameOkay = false;
                    break;
                }
            }
            firstTime = false;
            if (nameOkay) break;
        }
        return retval;
    }

    public static String getCloneSnapshotName(VolumeInfo volume, StorageArrayInfo array) {

        // Count up snapshots and find a name that is not being used
        long num = 1;
        boolean nameOkay = true;
        String retval = "";
        boolean firstTime = true;
        SnapshotVolumeInfo[] volumeSnapshotInfos = array.getSnapshotVolumeInfosInVolume( volume.getVolumeRef());
        SnapshotVolumeInfo[] allSnapshotInfos = array.getSnapshotVolumeInfos();
        while (volumeSnapshotInfos.length + 1 > 0)
        {
            nameOkay = true;
            // uses user assigned label in case volume is not committed
            if (volume.getUserAssignedLabel().length() > 24 )
            {
                retval = Resource.getString("CLONE_SNAPSHOT_NAME_PREFIX") + volume.getUserAssignedLabel().substring(0, 24 ) + Resource.getString("SNAPSHOT_NAME_DELIMITER") + num;
            }
            else
            {
                retval = Resource.getString("CLONE_SNAPSHOT_NAME_PREFIX") + volume.getUserAssignedLabel() + Resource.getString("SNAPSHOT_NAME_DELIMITER") + num;
            }
            for (int i=0; i<allSnapshotInfos.length; i++)
            {
                if (retval.equals(allSnapshotInfos[i].getUserAssignedLabel()))
                {
                    if( firstTime )
                    {
                        num = 1;
                    }
                    else if( num == volumeSnapshotInfos.length )// last in the array
                    {
                        num = volumeSnapshotInfos.length + 1;
                    }
                    else
                    {
                        num++;
                    }
                    nameOkay = false;
                    break;
                }
            }
            firstTime = false;
            if (nameOkay) break;
        }
        return retval;
    }

}
