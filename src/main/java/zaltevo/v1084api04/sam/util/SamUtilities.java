package zaltevo.v1084api04.sam.util;

import zaltevo.services.sa.AsyncMirrorService;
import zaltevo.services.sa.MirrorStateService;
import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.advanced.PSUFirmwareFile;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1084api04.sam.jal.BatteryInfo;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FeatureView;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.HostBoardInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.PITViewInfo;
import zaltevo.v1084api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeInterface;
import zaltevo.v1084api04.sam.mapping.MappingUtil;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.TextTablePrinter;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ClockMode;
import zaltevo.v1084api04.symbol.ControllerTime;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.DaylightSavingsTime;
import zaltevo.v1084api04.symbol.FibreInterface;
import zaltevo.v1084api04.symbol.HostBoard;
import zaltevo.v1084api04.symbol.IOInterfaceType;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;
import zaltevo.v1084api04.symbol.InterfaceRef;
import zaltevo.v1084api04.symbol.Interposer;
import zaltevo.v1084api04.symbol.IoInterfaceHicMap;
import zaltevo.v1084api04.symbol.IpVxAddress;
import zaltevo.v1084api04.symbol.IscsiCableDiagChannelResults;
import zaltevo.v1084api04.symbol.IscsiCableDiagResults;
import zaltevo.v1084api04.symbol.IscsiCableDiagnosticsReturn;
import zaltevo.v1084api04.symbol.NetInterfaceTypeData;
import zaltevo.v1084api04.symbol.ProductCapability;
import zaltevo.v1084api04.symbol.RemoteArray;
import zaltevo.v1084api04.symbol.SATAInterface;
import zaltevo.v1084api04.symbol.SCSIInitiatorPortId;
import zaltevo.v1084api04.symbol.SCSITargetPortId;
import zaltevo.v1084api04.symbol.Schedule;
import zaltevo.v1084api04.symbol.TargetPortal;
import zaltevo.v1084api04.symbol.TimeZoneDescription;
import zaltevo.v1084api04.symbol.VolumeCandidate;
import zaltevo.v1084api04.symbol.VolumeRef;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

/**
 * SamUtilities provides static utility methods and constants to be used by the
 * Storage Arrray Manager client.
 */
public class SamUtilities
{
    private static final String CORRUPT_FIRMWARE_ID = "00.00";

    // file size constants (GB size unit and GB size minimums)
    private static final float GB_UNIT = 1073741824.0f; // 2^30, size of a GB
                                                        // unit in bytes
    private static final float ONE_HUNDRED_GB = 1073741824.0f * 100.0f;
    private static final float FIVE_GB = 1073741824.0f * 5.0f;
    private static final float TEN_GB = 1073741824.0f * 10.0f;

    // format constants
    private static final String LEADING_ZERO = "0";
    private static final int BYTE_LENGTH = 2;
    private static final int IB_PORT_DELIMITER = 4;

    // AL_PA <---> loop ID related constants
    private static final int LOOP_ID_TABLE_MAX = 0x7e; // 126
    private static final int LOOP_ID_TABLE_OUT_OF_RANGE = -1;
    private static final int[] loopIdTable = {
    /* Loop ID: decimal value */
    0xef, /* 0 : 239; hex value: 0xef */
    0xe8, /* 1 : 232; hex value: 0xe8 */
    0xe4, /* 2 : 228; hex value: 0xe4 */
    0xe2, /* 3 : 226; hex value: 0xe2 */
    0xe1, /* 4 : 225; hex value: 0xe1 */
    0xe0, /* 5 : 224; hex value: 0xe0 */
    0xdc, /* 6 : 220; hex value: 0xdc */
    0xda, /* 7 : 218; hex value: 0xda */
    0xd9, /* 8 : 217; hex value: 0xd9 */
    0xd6, /* 9 : 214; hex value: 0xd6 */
    0xd5, /* 10: 213; hex value: 0xd5 */
    0xd4, /* 11: 212; hex value: 0xd4 */
    0xd3, /* 12: 211; hex value: 0xd3 */
    0xd2, /* 13: 210; hex value: 0xd2 */
    0xd1, /* 14: 209; hex value: 0xd1 */
    0xce, /* 15: 206; hex value: 0xce */
    0xcd, /* 16: 205; hex value: 0xcd */
    0xcc, /* 17: 204; hex value: 0xcc */
    0xcb, /* 18: 203; hex value: 0xcb */
    0xca, /* 19: 202; hex value: 0xca */
    0xc9, /* 20: 201; hex value: 0xc9 */
    0xc7, /* 21: 199; hex value: 0xc7 */
    0xc6, /* 22: 198; hex value: 0xc6 */
    0xc5, /* 23: 197; hex value: 0xc5 */
    0xc3, /* 24: 195; hex value: 0xc3 */
    0xbc, /* 25: 188; hex value: 0xbc */
    0xba, /* 26: 186; hex value: 0xba */
    0xb9, /* 27: 185; hex value: 0xb9 */
    0xb6, /* 28: 182; hex value: 0xb6 */
    0xb5, /* 29: 181; hex value: 0xb5 */
    0xb4, /* 30: 180; hex value: 0xb4 */
    0xb3, /* 31: 179; hex value: 0xb3 */
    0xb2, /* 32: 178; hex value: 0xb2 */
    0xb1, /* 33: 177; hex value: 0xb1 */
    0xae, /* 34: 174; hex value: 0xae */
    0xad, /* 35: 173; hex value: 0xad */
    0xac, /* 36: 172; hex value: 0xac */
    0xab, /* 37: 171; hex value: 0xab */
    0xaa, /* 38: 170; hex value: 0xaa */
    0xa9, /* 39: 169; hex value: 0xa9 */
    0xa7, /* 40: 167; hex value: 0xa7 */
    0xa6, /* 41: 166; hex value: 0xa6 */
    0xa5, /* 42: 165; hex value: 0xa5 */
    0xa3, /* 43: 163; hex value: 0xa3 */
    0x9f, /* 44: 159; hex value: 0x9f */
    0x9e, /* 45: 158; hex value: 0x9e */
    0x9d, /* 46: 157; hex value: 0x9d */
    0x9b, /* 47: 155; hex value: 0x9b */
    0x98, /* 48: 152; hex value: 0x98 */
    0x97, /* 49: 151; hex value: 0x97 */
    0x90, /* 50: 144; hex value: 0x90 */
    0x8f, /* 51: 143; hex value: 0x8f */
    0x88, /* 52: 136; hex value: 0x88 */
    0x84, /* 53: 132; hex value: 0x84 */
    0x82, /* 54: 130; hex value: 0x82 */
    0x81, /* 55: 129; hex value: 0x81 */
    0x80, /* 56: 128; hex value: 0x80 */
    0x7c, /* 57: 124; hex value: 0x7c */
    0x7a, /* 58: 122; hex value: 0x7a */
    0x79, /* 59: 121; hex value: 0x79 */
    0x76, /* 60: 118; hex value: 0x76 */
    0x75, /* 61: 117; hex value: 0x75 */
    0x74, /* 62: 116; hex value: 0x74 */
    0x73, /* 63: 115; hex value: 0x73 */
    0x72, /* 64: 114; hex value: 0x72 */
    0x71, /* 65: 113; hex value: 0x71 */
    0x6e, /* 66: 110; hex value: 0x6e */
    0x6d, /* 67: 109; hex value: 0x6d */
    0x6c, /* 68: 108; hex value: 0x6c */
    0x6b, /* 69: 107; hex value: 0x6b */
    0x6a, /* 70: 106; hex value: 0x6a */
    0x69, /* 71: 105; hex value: 0x69 */
    0x67, /* 72: 103; hex value: 0x67 */
    0x66, /* 73: 102; hex value: 0x66 */
    0x65, /* 74: 101; hex value: 0x65 */
    0x63, /* 75: 99;  hex value: 0x63 */
    0x5c, /* 76: 92;  hex value: 0x5c */
    0x5a, /* 77: 90;  hex value: 0x5a */
    0x59, /* 78: 89;  hex value: 0x59 */
    0x56, /* 79: 86;  hex value: 0x56 */
    0x55, /* 80: 85;  hex value: 0x55 */
    0x54, /* 81: 84;  hex value: 0x54 */
    0x53, /* 82: 83;  hex value: 0x53 */
    0x52, /* 83: 82;  hex value: 0x52 */
    0x51, /* 84: 81;  hex value: 0x51 */
    0x4f, /* 85: 79;  hex value: 0x4f */
    0x4d, /* 86: 77;  hex value: 0x4d */
    0x4c, /* 87: 76;  hex value: 0x4c */
    0x4b, /* 88: 75;  hex value: 0x4b */
    0x4a, /* 89: 74;  hex value: 0x4a */
    0x49, /* 90: 73;  hex value: 0x49 */
    0x47, /* 91: 71;  hex value: 0x47 */
    0x46, /* 92: 70;  hex value: 0x46 */
    0x45, /* 93: 69;  hex value: 0x45 */
    0x43, /* 94: 67;  hex value: 0x43 */
    0x3c, /* 95: 60;  hex value: 0x3c */
    0x3a, /* 96: 58;  hex value: 0x3a */
    0x39, /* 97: 57;  hex value: 0x39 */
    0x36, /* 98: 54;  hex value: 0x36 */
    0x35, /* 99: 53;  hex value: 0x35 */
    0x34, /* 100: 52; hex value: 0x34 */
    0x33, /* 101: 51; hex value: 0x33 */
    0x32, /* 102: 50; hex value: 0x32 */
    0x31, /* 103: 49; hex value: 0x31 */
    0x2e, /* 104: 46; hex value: 0x2e */
    0x2d, /* 105: 45; hex value: 0x2d */
    0x2c, /* 106: 44; hex value: 0x2c */
    0x2b, /* 107: 43; hex value: 0x2b */
    0x2a, /* 108: 42; hex value: 0x2a */
    0x29, /* 109: 41; hex value: 0x29 */
    0x27, /* 110: 39; hex value: 0x27 */
    0x26, /* 111: 38; hex value: 0x26 */
    0x25, /* 112: 37; hex value: 0x25 */
    0x23, /* 113: 35; hex value: 0x23 */
    0x1f, /* 114: 31; hex value: 0x1f */
    0x1e, /* 115: 30; hex value: 0x1e */
    0x1d, /* 116: 29; hex value: 0x1d */
    0x1b, /* 117: 27; hex value: 0x1b */
    0x18, /* 118: 24; hex value: 0x18 */
    0x17, /* 119: 23; hex value: 0x17 */
    0x10, /* 120: 16; hex value: 0x10 */
    0x0f, /* 121: 15; hex value: 0x0f */
    0x08, /* 122: 8;  hex value: 0x08 */
    0x04, /* 123: 4;  hex value: 0x04 */
    0x02, /* 124: 2;  hex value: 0x02 */
    0x01, /* 125: 1;  hex value: 0x01 */
    0x00, /* 126: 0;  hex value: 0x00 */
    };

    // Volume name suffix related constants
    private static final int SNAP_SUFFIX_LENGTH = 2;
    private static final int REP_SUFFIX_LENGTH = 3;
    private static final int PIT_SUFFIX_LENGTH = 6;
    private static final int PIT_VOLUME_SUFFIX_LENGTH = 8;
    private static final int DEFAULT_THRESHOLD_PERCENT = 50;
    private static final int DEFAULT_REPOSITORY_SIZE_PERCENT = 20;

    // Volume PIT Group name suffix related constants
    private static final int PIT_GROUP_NUMBER_OF_DIGITS = 2;

    /**
     * This boolean represents whether or not the array firmware is capable of
     * supporting a downgrade. This is to be used only in case of a downgrade
     * operation.
     */
    private static boolean m_Downgradeable;

    // Drive Status/State and Volume Group/Pool Membership Bitmasks
    public static final int DRIVE_OPTIMAL = 0x1;
    public static final int DRIVE_HOTSPARE = 0x2;
    public static final int DRIVE_ASSIGNED = 0x4;
    public static final int DRIVE_REPLACED = 0x8;
    public static final int DRIVE_BYPASSED = 0x10;
    public static final int DRIVE_UNRESPONSIVE = 0x20;
    public static final int DRIVE_REMOVED = 0x40;
    public static final int DRIVE_INCOMPATIBLE = 0x80;
    public static final int DRIVE_UNASSIGNED_FAILED = 0x0;
    public static final int DRIVE_UNASSIGNED_BYPASSED = 0x10;

    public static final int N_PORT_ONLY = 126;
    public static final int SET_DURING_INITIALIZATION = 127;
    public static final int NOT_APPLICABLE_ID = 255;

    // Orientation placement modes for secondary dialog locations
    public static final int NORTH = 1;
    public static final int SOUTH = 2;
    public static final int EAST = 3;
    public static final int WEST = 4;
    public static final int CENTER_IN_WINDOW = 5;

    /**
     * MILISECOND_MULTIPLIER, this value is used to multiply seconds to obtain
     * milliseconds
     */
    public static final int MILLISECOND_MULTIPLIER = 1000;
    private static final char EXTENSION_DESIGNATOR = '.';
    public static final int INVALID_VOLUME_GROUP_NUM = -999;
    public static final int DEFAULT_RVM_COMM_TEST_PING_COUNT = 10;

    // format time constants
    private static final long SECONDS_PER_DAY = 60 * 60 * 24;
    private static final long SECONDS_PER_HOUR = 60 * 60;
    private static final long SECONDS_PER_MINUTE = 60;

    // IPv6 address layout constants
    private static final int IPV6_BYTES_PER_FIELD = 2;
    private static final int IPV6_ADDRESS_FIELDS = 8;

    private static final int RAID10_NUM_DRIVES = 4;

    // Clone feature related constants.
    private static final int CLONE_PREFIX_LENGTH = 4;

    public enum CloneVolumeCopyType
    {
        SNAPSHOT_BASED_COPY_TYPE, PIT_BASED_COPY_TYPE, NONE
    }

    // Management IP addresses of the array, used to check controller link state
    private static ArrayList<String> m_AddressList = null;

    // Cable diagnostics channel result codes
    private static final int RETURN_CODE_CABLE_DIAG_RESULT_OPEN = 2;
    private static final int RETURN_CODE_CABLE_DIAG_RESULT_SHORT3 = 3;
    private static final int RETURN_CODE_CABLE_DIAG_RESULT_SHORT4 = 4;
    private static final int RETURN_CODE_CABLE_DIAG_RESULT_TEMP_OK = 6;
    private static final int RETURN_CODE_CABLE_DIAG_RESULT_TEMP_FAIL = 5;
    private static final int RETURN_CODE_CABLE_DIAG_RESULT_OK = 1;
    private static final int RETURN_CODE_CABLE_DIAG_RESULT_FAIL = 0;

    // Single image file layout constants
    private static final int COMMON_HEADER_LENGTH = 16;
    private static final int PSU_HEADER_LENGTH = 24;
    private static final int MAC_ID_LENGTH = 4;
    public static final String USER_DIRECTORY = System.getProperty("zaltevo.datadir");
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");
    public static final String PARSED_FILE_NAME = "parsedFile.bin";

    // Patterns used to read the daylight savings rules from TimeZone.toString()
    private static final String dstPattern = "startMode=(\\d+),startMonth=(\\d+),.+startTime=(\\d+),startTimeMode=(\\d+),endMode=(\\d+),endMonth=(\\d+),.+endTime=(\\d+),endTimeMode=(\\d+)";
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
    private static final String SNOWMASS_FALCONHEAD_BOARD_ID = "2680";
    private static final String PP_CTRL_BOARD_ID = "5468";

    // Schedule validation error bits
    public static final int ENDDATE_LESSER_THAN_START = 1;
    public static final int DAYS_NOT_SELECTED = 2;
    public static final int RECREATES_PER_DAY_INVALID = 4;

    // Schedule validation warning bits
    public static final int STARTTIME_IN_PAST = 1;

    /**
     * getAL_PL takes an value, 0 to 126, and returns the corresponding AL_PL
     * value.
     * 
     * @param ValuetoTranslate The int value of object to translate to a AL_PL
     *            value
     * @return <code>int</code> Translated AL_PL value
     */
    public static int getAL_PL(final int ValuetoTranslate)
    {
        if ((ValuetoTranslate >= 0) && (ValuetoTranslate <= LOOP_ID_TABLE_MAX))
            return loopIdTable[ValuetoTranslate];
        else
            return LOOP_ID_TABLE_OUT_OF_RANGE;
    }

    /**
     * getCapabilityDisplayString takes an Interger capability value from a
     * ProductCapability Element and hands back a Localized String representing
     * that value.
     * 
     * @param capabilityValue value of capability to translate to a String
     * @return <code>String</code> Capability string corresponding to the value
     */
    public static String getCapabilityDisplayString(final int capabilityValue)
    {
        return JALUtil.getCapabilityDisplayString(capabilityValue);
    }

    /**
     * areByteArraysEqual takes two byte arrays and validates that they are
     * equal - comparing each value.
     * 
     * @param array1 byte array1 for compare.
     * @param array2 the byte array2.
     * @return <code>boolean</code> Result of the comparison.
     */
    public static boolean areByteArraysEqual(final byte[] array1, final byte[] array2)
    {
        return Arrays.equals(array1, array2);
    }

    /**
     * Adds the extension to the file name if the name has no extension yet.
     * 
     * @param fileName
     * @param extension
     *            must be without '.'
     * @return file name with extension
     */
    public static String addExtensionIfNeeded(final String fileName, final String extension)
    {
        StringBuffer ret = new StringBuffer(fileName);
        File f = new File(fileName);

        // add extension
        if (f.getName().lastIndexOf(EXTENSION_DESIGNATOR) < 0)
        {
            ret.append(EXTENSION_DESIGNATOR).append(extension);
        }
        
        return ret.toString();
    }

    /**
     * Adds extension to the name if specified extension does not match ignoring case sensitivity.
     * <p>
     * If there is no extension or the extension does not match, the extension is added to the name.
     * </p>
     *
     * @param fileName
     * @param extension must be without '.'
     * @return file name with extension
     */
    public static String addExtensionIfNotPresent(final String fileName, final String extension)
    {
        StringBuffer ret = new StringBuffer(fileName);
        File f = new File(fileName);
        String actualFileName = f.getName();

        // add extension
        if (actualFileName.lastIndexOf(EXTENSION_DESIGNATOR) < 0)
        {
            ret.append(EXTENSION_DESIGNATOR).append(extension);
        }
        else if(!actualFileName.substring(actualFileName.lastIndexOf(EXTENSION_DESIGNATOR) + 1).equalsIgnoreCase(extension))
        {
            ret.append(EXTENSION_DESIGNATOR).append(extension);
        }

        return ret.toString();
    }

    /**
     * Helper method to check whether the drive sizes are in acceptable
     * range. If the larger drive is below 100GB the difference may be at most
     * 5GB, otherwise it may be at most 10GB.
     * 
     * @param driveOneSize long value of first drive's size.
     * @param driveTwoSize long value of second drive size.
     * @return boolean Result of the comparison.
     */
    public static boolean diffWithinAcceptableRange(final long driveOneSize, final long driveTwoSize)
    {
        if (driveOneSize > driveTwoSize)
        {
            if (driveOneSize < ONE_HUNDRED_GB)
            {
                if ((driveOneSize - driveTwoSize) <= FIVE_GB)
                    return true;
                else
                    return false;
            }
            else if ((driveOneSize - driveTwoSize) <= TEN_GB)
                return true;
            else
                return false;
        }
        else if (driveTwoSize < ONE_HUNDRED_GB)
        {
            if ((driveTwoSize - driveOneSize) <= FIVE_GB)
                return true;
            else
                return false;
        }
        else if ((driveTwoSize - driveOneSize) <= TEN_GB)
            return true;
        else
            return false;
    }

    /**
     * This method verifies if the capacity defined by the selected drives is
     * valid on the current system.
     * 
     * @param drives Array of drives selected.
     * @return <code>boolean</code> Result of the comparison.
     */
    public static boolean checkDriveAcceptableRange(final DriveInfo[] drives)
    {
        long refSize = drives[0].getUsableCapacity();

        // First Determine the smallest drive in this volume group.
        // Use this drive as reference for capacity calculations.
        for (int i = 1; i < drives.length; i++)
        {
            if (drives[i].getUsableCapacity() < refSize)
                refSize = drives[i].getUsableCapacity();
        }

        // Next determine if there are any drives that are outside of the
        // allowable capacity range.
        for (int i = 0; i < drives.length; i++)
        {
            if (!(diffWithinAcceptableRange(refSize, drives[i].getUsableCapacity())))
                return false;
        }
        return true;
    }

    /**
     * Determine if the target storage array firmware is capable of supporting a
     * downgrade operation.
     * 
     * @return boolean descriminator to determine the state of downgradeability.
     */
    public static boolean isDowngradeable()
    {
        return m_Downgradeable;
    }

    /**
     * Convert a byte array to its String representation
     * 
     * @param bytes Byte array to be converted to readable format.
     * @param hex boolean indicating the need for a hex format return.
     * @return String representation of bytes.
     */
    public static String byteToString(final byte[] bytes, final boolean hex)
    {
        String temp = null;
        StringBuffer result = new StringBuffer("");

        if (hex)
        {
            result.append(Resource.getString("PROFILE_PORT_HEX_PREFIX"));
        }

        for (int i = 0; i < bytes.length; i++)
        {
            // Convert byte to Hex format and append it to result
            temp = Integer.toHexString((int) (bytes[i] & 0xff));
            if (temp.length() < BYTE_LENGTH)
                result.append(LEADING_ZERO);
            result.append(temp.toUpperCase());
        }

        return (result.toString());
    }

    public static String byteToFormattedString(final byte[] bytes, final int bytesPerLine)
    {
        String temp = null;
        StringBuffer result = new StringBuffer("");

        for (int i = 0; i < bytes.length; i++)
        {
            if ((i != 0) && (i % bytesPerLine == 0))
            {
                result.append(System.getProperty("line.separator"));
            }

            // Convert byte to Hex format and append it to result
            temp = Integer.toHexString((int) (bytes[i] & 0xff));
            if (temp.length() < BYTE_LENGTH)
                result.append(LEADING_ZERO);
            result.append(temp);

            result.append(Resource.getString("ONE_SPACE"));
        }

        return (result.toString());
    }

    /**
     * This method will take a String of Bytes seperated by commas and will
     * return a corresponding byte array.
     * 
     * @param bytes String of bytes that identify an object only bytes should be
     *            represented in this string.
     * @return byte[] Corresponding byte array of bytes in string.
     */
    public static byte[] volumeRefStringToByteArray(final String bytes)
    {
        StringTokenizer st;
        String nextToken;
        byte[] volumeRef = null;
        int i = 0;

        if (bytes == null)
        {
            ALL_ERRORS_TRACE.println(Level.SEVERE, "SamUtilities: byte string is null");
            // Send an empty byte array
            volumeRef = new byte[0];
            return (volumeRef);
        }

        st = new StringTokenizer(bytes, ",");

        // Now that we are tokenized, allocate byte array and for each token
        // parse it as an integer and stick the result in the byte array
        if (st.countTokens() > 0)
        {
            volumeRef = new byte[st.countTokens()];
        }
        else
        {
            // Output error msg but send back an empty array
            ALL_ERRORS_TRACE.println(Level.SEVERE, "SamUtilities.volumeRefStringToByteArray(String bytes): volumeRef string is "
                    + (bytes.length() == 0 ? "empty" : "not formated correctly. String = " + bytes));
            volumeRef = new byte[0];
            return (volumeRef);
        }

        while (st.hasMoreTokens())
        {
            nextToken = st.nextToken();
            volumeRef[i++] = (byte) (new Integer(nextToken).intValue() & 0xFF);
        }

        return (volumeRef);
    }

    /**
     * This method will take a byte array, and return a String of bytes
     * comprising array seperated by commas.
     * <p>
     * If the array is empty, the String will be empty.
     * </p>
     * 
     * @param volumeRef an array of bytes that identify an object.
     * @return String Corresponding String of bytes.
     */
    public static String volumeRefToFormattedString(final byte[] volumeRef)
    {
        String retVal = "";

        for (int i = 0; i < volumeRef.length; i++)
        {
            int defaultByteValue = volumeRef[i];

            retVal = retVal + Integer.toString(defaultByteValue & 0xFF);

            // If its not the last byte in the array, add a comma
            if (i != volumeRef.length - 1)
                retVal += ",";
        }

        return (retVal);
    }

    /**
     * getDefaultSnapshotName, this method accepts a volumeinfo of base volume
     * and storage information object, it will the default snapshot name
     * available for the base volume selected, default naming convention is
     * SnapshotVolumeName-(x1,x2,... etc.) name will be checked for uniqueness,
     * if name is not unique, then increment the counter.
     * 
     * @param vol The volumeinfo of the base snapshot volume.
     * @param storageInfo information object of current storage array.
     * @return <code>String</code> interpretation of available snapshot name.
     */
    public static String getDefaultSnapshotName(final VolumeInfo vol, final StorageArrayInfo storageInfo)
    {
        long counter = 1;
        boolean nameUnique = true;
        SnapshotVolumeInfo[] snapShots;
        String name = "";

        snapShots = storageInfo.getSnapshotVolumeInfos();

        while (snapShots.length + 1 > 0)
        {
            nameUnique = true;
            // base label is truncated to 28 characters
            if (vol.getUserAssignedLabel().length() > 28)
                name = vol.getUserAssignedLabel().substring(0, 28)
                        + Resource.getString("SNAPSHOT_NAME_DELIMITER") + counter;
            else
                name = vol.getUserAssignedLabel() + Resource.getString("SNAPSHOT_NAME_DELIMITER") + counter;

            for (int i = 0; i < snapShots.length; i++)
            {
                if (name.equals(snapShots[i].getUserAssignedLabel()))
                {
                    counter++;
                    nameUnique = false;
                    break;
                }
            }

            if (nameUnique)
                break;
        }

        return (name);
    }

    /**
     * getClonePITVolumeName, this method accepts a volumeinfo of base volume
     * and storage information object, it will the default Clone PIT volume
     * name available for the base volume selected, default naming convention is
     * clone prefix + BaseVolumeName + delimiter + four digit counter.
     * name will be checked for uniqueness, if name is not unique, then
     * increment the counter.
     * 
     * @param vol The volumeinfo of the base PIT volume.
     * @param storageInfo information object of current storage array.
     * @return <code>String</code> interpretation of available Volume PIT
     *         volume name.
     */
    public static String getClonePITVolumeName(final VolumeInfo vol, final StorageArrayInfo storageInfo)
    {
        long counter = 1;
        boolean nameUnique = true;
        String name = "";
        PITViewInfo[] pitImages;

        DecimalFormat formatter = new DecimalFormat("#0000.#");
        formatter.setDecimalSeparatorAlwaysShown(false);

        pitImages = storageInfo.getAllPITViews();

        while (pitImages.length + 1 > 0)
        {
            nameUnique = true;

            // base label is truncated to 18 characters
            if (vol.getUserAssignedLabel().length() > 18)
                name = Resource.getString("CLONE_PIT_NAME_PREFIX")
                        + vol.getUserAssignedLabel().substring(0, 18)
                        + Resource.getString("PIT_VOLUME_NAME_DELIMITER") + formatter.format(counter);
            else
                name = Resource.getString("CLONE_PIT_NAME_PREFIX") + vol.getUserAssignedLabel()
                        + Resource.getString("PIT_VOLUME_NAME_DELIMITER") + formatter.format(counter);

            for (int i = 0; i < pitImages.length; i++)
            {
                if (name.equals(pitImages[i].getUserAssignedLabel()))
                {
                    counter++;
                    nameUnique = false;
                    break;
                }
            }

            if (nameUnique)
                break;
        }

        return (name);

    }

    /**
     * getClonePITGroupName, this method accepts a volumeinfo of base volume and
     * storage information object, it will the default Clone PIT Group name
     * available for the base volume selected, default naming convention is
     * clone prefix + BaseVolumeName + delimiter + two digit counter. name will
     * be checked for uniqueness, if name is not unique, then increment the counter.
     * 
     * @param vol The volumeinfo of the base volume.
     * @param storageInfo information object of current storage array.
     * @return <code>String</code> interpretation of available Volume PIT group
     *         name.
     */
    public static String getClonePITGroupName(final VolumeInfo vol, final StorageArrayInfo storageInfo)
    {
        long counter = 1;
        boolean nameUnique = true;
        String name = "";
        PITGroupInfo[] pitGroups;

        NumberFormat pitGroupFormatter = NumberFormat.getInstance();
        pitGroupFormatter.setMinimumIntegerDigits(PIT_GROUP_NUMBER_OF_DIGITS);

        pitGroups = storageInfo.getAllPITGroups();

        while (pitGroups.length + 1 > 0)
        {
            nameUnique = true;

            // base label is truncated to 20 characters
            if (vol.getUserAssignedLabel().length() > 20)
                name = Resource.getString("CLONE_PIT_NAME_PREFIX")
                        + vol.getUserAssignedLabel().substring(0, 20)
                        + Resource.getString("PIT_GROUP_NAME_DELIMITER") + pitGroupFormatter.format(counter);
            else
                name = Resource.getString("CLONE_PIT_NAME_PREFIX") + vol.getUserAssignedLabel()
                        + Resource.getString("PIT_GROUP_NAME_DELIMITER") + pitGroupFormatter.format(counter);

            for (PITGroupInfo pitGroup : pitGroups)
            {
                if (name.equals(pitGroup.getUserAssignedLabel()))
                {
                    counter++;
                    nameUnique = false;
                    break;
                }
            }

            if (nameUnique)
                break;
        }

        return (name);

    }

    /**
     * getDefaultRepositoryName, this method accepts a volumeinfo of base volume
     * and storage information object, it will the default repository volume
     * name available for the base volume selected, default naming convention is
     * Volume's name-(r1,r2,. etc.).
     * 
     * @param vol The volumeinfo of the base volume.
     * @param storageInfo information object of current storage array.
     * @return <code>String</code> interpretation of available snapshot name.
     */
    public static String getDefaultRepositoryName(final VolumeInfo vol, final StorageArrayInfo storageInfo)
    {
        boolean nameUnique = true;
        boolean firstTime = true;
        long counter = 1;
        SnapshotVolumeInfo[] snapShots;
        SnapshotVolumeInfo[] snapshotsOfVolume;
        String name = "";

        snapshotsOfVolume = storageInfo.getSnapshotVolumeInfosInVolume(vol.getVolumeRef());

        snapShots = storageInfo.getSnapshotVolumeInfos();

        // Start with the number following the count of snapshots of this volume
        counter = snapshotsOfVolume.length + 1;

        while (counter > 0)
        {
            nameUnique = true;
            // base label is truncated to 27 characters
            if (vol.getUserAssignedLabel().length() > 27)
                name = vol.getUserAssignedLabel().substring(0, 27)
                        + Resource.getString("REPOSITORY_NAME_DELIMITER") + counter;

            else
                name = vol.getUserAssignedLabel() + Resource.getString("REPOSITORY_NAME_DELIMITER") + counter;

            for (int j = 0; j < snapShots.length; j++)
            {

                if (name.equals(((VolumeInterface) snapShots[j].getRepositoryVolumeInfo()).getDisplayLabel()))
                {
                    if (firstTime)
                    {
                        // Recheck all the names starting from 1
                        counter = 1;
                    }
                    else
                    {
                        if (counter == snapshotsOfVolume.length)
                        {
                            // put counter past array length
                            counter = snapshotsOfVolume.length + 1;
                        }
                        else
                        {
                            // Start from current counter + 1 as all from 1 to
                            // current are not useable
                            counter++;
                        }
                    }

                    nameUnique = false;
                    // Current name duplicate so break out of loop
                    break;
                }
            }

            firstTime = false;

            if (nameUnique) // Since name is unique break out of loop
                break;
        } // While

        return (name);
    }

    /**
     * getCloneSnapshotName, this method accepts a volumeinfo of base volume and
     * storage information object, it will the default snapshot name available
     * for the base volume selected, default naming convention is
     * clone prefix + SnapshotVolumeName-(x1,x2,... etc.) name will be checked for
     * uniqueness, if name is not unique, then increment the counter.
     * 
     * @param vol The volumeinfo of the base snapshot volume.
     * @param storageInfo information object of current storage array.
     * @return <code>String</code> interpretation of available snapshot name.
     */
    public static String getCloneSnapshotName(final VolumeInfo vol, final StorageArrayInfo storageInfo)
    {
        long counter = 1;
        boolean nameUnique = true;
        boolean firstTime = true;
        SnapshotVolumeInfo[] snapShots;
        SnapshotVolumeInfo[] snapshotsOfVolume;
        String name = "";

        // retrieve the existing snapshots of given volume from storageInfo
        snapshotsOfVolume = storageInfo.getSnapshotVolumeInfosInVolume(vol.getVolumeRef());
        // retrieve the snapshots of all volumes of storage array
        snapShots = storageInfo.getSnapshotVolumeInfos();

        while (snapshotsOfVolume.length + 1 > 0)
        {
            nameUnique = true;
            // base label is truncated to 24 characters
            if (vol.getUserAssignedLabel().length() > 24)
                name = Resource.getString("CLONE_SNAPSHOT_NAME_PREFIX")
                        + vol.getUserAssignedLabel().substring(0, 24)
                        + Resource.getString("SNAPSHOT_NAME_DELIMITER") + counter;
            else
                name = Resource.getString("CLONE_SNAPSHOT_NAME_PREFIX") + vol.getUserAssignedLabel()
                        + Resource.getString("SNAPSHOT_NAME_DELIMITER") + counter;

            for (int i = 0; i < snapShots.length; i++)
            {
                if (name.equals(snapShots[i].getUserAssignedLabel()))
                {
                    if (firstTime)
                    {
                        // Recheck all the names starting from 1
                        counter = 1;
                    }
                    else
                    {
                        if (counter == snapshotsOfVolume.length)
                        {
                            // put counter past array length
                            counter = snapshotsOfVolume.length + 1;
                        }
                        else
                        {
                            // Start from current counter + 1 as all from 1 to
                            // current are not useable
                            counter++;
                        }
                    }

                    nameUnique = false;
                    // Current name duplicate so break out of loop
                    break;
                }
            }

            firstTime = false;
            if (nameUnique)
                break;

        }

        return (name);
    }

    /**
     * getCloneRepositoryName, this method accepts a volumeinfo of base volume
     * and storage information object, it will the default repository volume
     * name available for the base volume selected, default naming convention is
     * clone prefix + Volume's name-(r1,r2,. etc.).
     * 
     * @param vol The volumeinfo of the base volume.
     * @param storageInfo information object of current storage array.
     * @return <code>String</code> interpretation of available snapshot name.
     */
    public static String getCloneRepositoryName(final VolumeInfo vol, final StorageArrayInfo storageInfo)
    {
        boolean nameUnique = true;
        boolean firstTime = true;
        long counter = 1;
        SnapshotVolumeInfo[] snapShots;
        SnapshotVolumeInfo[] snapshotsOfVolume;
        String name = "";

        // retrieve the existing snapshots of given volume from storageInfo
        snapshotsOfVolume = storageInfo.getSnapshotVolumeInfosInVolume(vol.getVolumeRef());
        // retrieve the snapshots of all volumes of storage array
        snapShots = storageInfo.getSnapshotVolumeInfos();
        // Start with the number following the count of snapshots of this volume
        counter = snapshotsOfVolume.length + 1;

        while (counter > 0)
        {
            nameUnique = true;
            // base label is truncated to 23 characters
            if (vol.getUserAssignedLabel().length() > 23)
                name = Resource.getString("CLONE_SNAPSHOT_NAME_PREFIX")
                        + vol.getUserAssignedLabel().substring(0, 23)
                        + Resource.getString("REPOSITORY_NAME_DELIMITER") + counter;

            else
                name = Resource.getString("CLONE_SNAPSHOT_NAME_PREFIX") + vol.getUserAssignedLabel()
                        + Resource.getString("REPOSITORY_NAME_DELIMITER") + counter;

            for (int j = 0; j < snapShots.length; j++)
            {

                if (name.equals(((VolumeInterface) snapShots[j].getRepositoryVolumeInfo()).getDisplayLabel()))
                {
                    if (firstTime)
                    {
                        // Recheck all the names starting from 1
                        counter = 1;
                    }
                    else
                    {
                        if (counter == snapshotsOfVolume.length)
                        {
                            // put counter past array length
                            counter = snapshotsOfVolume.length + 1;
                        }
                        else
                        {
                            // Start from current counter + 1 as all from 1 to
                            // current are not useable
                            counter++;
                        }
                    }

                    nameUnique = false;
                    // Current name duplicate so break out of loop
                    break;
                }
            }

            firstTime = false;

            if (nameUnique) // Since name is unique break out of loop
                break;
        } // While

        return (name);
    }

    /**
     * Accessor to retrieve the Default Warning Threshold Percentage for the
     * creation of a snapshot automatically or a snapshot through SMclient
     * commands.
     * 
     * @return <code>int</code> default warning threshold percentage in integer.
     */
    public static int getDefaultWarningThresholdPercent()
    {
        return (DEFAULT_THRESHOLD_PERCENT);
    }

    /**
     * Accessor to retrieve the Default Repository size Percentage for the
     * creation of a snapshot automatically or a snapshot through SMclient
     * commands.
     * 
     * @return <code>int</code> default repository size percentage in integer.
     */
    public static int getDefaultRepositorySizePercent()
    {
        return DEFAULT_REPOSITORY_SIZE_PERCENT;
    }

    /**
     * This method will parse and convert the input parameter into a boolean
     * value.
     * 
     * @param bool String that indiciates whether or not the target array
     *            firmware supports downgrade. Validity of this string is
     *            established by the caller.
     */
    public static void setDowngradeable(final String bool)
    {
        if (bool.equalsIgnoreCase("true"))
            m_Downgradeable = true;
        else
            m_Downgradeable = false;
    }

    /**
     * Calculate the actual status of a drive from the available information.
     * 
     * @param driveInfo The information object for a single drive.
     * @return <code>int</code> Status information of the drive.
     */
    public static int calculateDriveStatus(final DriveInfo driveInfo)
    {
        int statusInteger = DRIVE_UNASSIGNED_FAILED;
        // 1. If drive is part of volgroup or flash cache, set the assigned bit
        if ((driveInfo.getVolumeGroupInfo() != null) || (driveInfo.getFlashCacheInfo() != null))
        {
            statusInteger |= DRIVE_ASSIGNED;
        }

        if (driveInfo.getHotSpare())
        {
            statusInteger |= DRIVE_HOTSPARE;
        }

        // 2. Add the bit for the physical drive status
        switch (driveInfo.getStatus().getValue())
        {
        case 1:
            statusInteger |= DRIVE_OPTIMAL;
            break;
        case 2:
            statusInteger |= DRIVE_UNASSIGNED_FAILED;
            break;
        case 3:
            statusInteger = DRIVE_REPLACED;
            break;
        case 4:
            statusInteger |= DRIVE_UNASSIGNED_BYPASSED;
            break;
        case 5:
            statusInteger |= DRIVE_UNRESPONSIVE;
            break;
        case 6:
            statusInteger |= DRIVE_REMOVED;
            break;
        case 7:
            statusInteger |= DRIVE_INCOMPATIBLE;
            break;
        default:
            break;
        }

        return (statusInteger);

    }

    /**
     * Converts id to String [id], and (if appropriate) [AL_PA/Loop ID].
     * 
     * @param id The ID to convert to a String.
     * @return <code>String</code> String represenation of the id.
     */
    public static String idToString(final int id)
    {
        StringBuffer temp = new StringBuffer("");

        if (id == SamUtilities.NOT_APPLICABLE_ID)
            temp.append(Resource.getString("NOT_APPLICABLE_PREFERRED_ID"));
        else
            temp.append(id);

        if (id != SamUtilities.SET_DURING_INITIALIZATION)
        {
            // Append hex AL_PA
            temp.append(Resource.getString("PROFILE_ID_HEX_PREFIX"));
            temp.append(Integer.toHexString(SamUtilities.getAL_PL(id)).toUpperCase());
        }
        return temp.toString();
    }

    /**
     * This method will probe the controller's ESM firmware version to determine
     * if the firmware is corrupt or valid.
     * 
     * @param firmwareVersion Firmware version string.
     * @return <code>boolean</code> containing the prespective of firmware
     *         corruption.
     */
    public static boolean isESMFirmwareCorrupt(final String firmwareVersion)
    {
        return (firmwareVersion.indexOf(CORRUPT_FIRMWARE_ID) > -1);
    }

    /**
     * This method will convert a IP address integer value into an dot notation
     * String value.
     * 
     * @param ipAddress location of the ip address integer value
     * @return <code>String</code> indicating the dot notation ip address.
     */
    public static String ipAddressToString(final int ipAddress)
    {
        StringBuffer tempString = new StringBuffer("");

        tempString.append(Integer.toString(ipAddress >> 24 & 0xFF));
        tempString.append(Resource.getString("IP_ADDRESS_SEPARATOR"));
        tempString.append(Integer.toString(ipAddress << 8 >> 24 & 0xFF));
        tempString.append(Resource.getString("IP_ADDRESS_SEPARATOR"));
        tempString.append(Integer.toString(ipAddress << 16 >> 24 & 0xFF));
        tempString.append(Resource.getString("IP_ADDRESS_SEPARATOR"));
        tempString.append(Integer.toString(ipAddress << 24 >> 24 & 0xFF));
        return tempString.toString();
    }

    /**
     * This method will convert a dot notation String value into an IP address
     * integer value.
     * 
     * @param ipAddress location of the ip address integer value
     * @return <code>int</code> indicating the integer version of the ip address.
     * @throws NumberFormatException if ip address contains a value less than 0 or greater than 255
     */
    public static int ipAddressToInt(final String ipAddress) throws NumberFormatException
    {
        int address = 0;
        StringTokenizer st = new StringTokenizer(ipAddress, ".");

        int size = st.countTokens();

        if (size != 4)
        {
            throw new NumberFormatException(Resource.getString("EXTRA_DOTS_EXCEPTION"));
        }
        int shiftVal = 24;

        for (int i = 0; i < size; i++)
        {
            String quad = st.nextToken();
            int quadValue = Integer.parseInt(quad);
            if (quadValue < 0 || quadValue > 255)
            {
                throw new NumberFormatException(MessageFormat.format(Resource.getString("NUMBER_FORMAT_INPUT"), new Object[]{quad}));
            }
            address += quadValue << shiftVal;
            shiftVal -= 8;
        }

        return address;
    }

    /**
     * Convert an IPv4 or IPv6 address to a series of bytes.
     * <p>
     * This method will validate the provided list of address fields.
     * </p>
     * 
     * @param inputStringBytes series of strings containing the address fields
     * @return <code>byte[]</code> containing the address bytes.
     * @exception NumberFormatException if value at given location does not fall
     *                within the specified value range
     */
    public static byte[] ipAddressToBytes(final String[] inputStringBytes) throws NumberFormatException
    {
        byte[] ipAddressBytes = null;
        int numBytes = inputStringBytes.length;

        if (numBytes == 4)
        {
            ipAddressBytes = new byte[numBytes];
            int ipfield = 0;

            // This comparison is based upon the length of the available
            // elements
            for (int i = 0; i < numBytes; i++)
            {
                ipfield = Integer.parseInt(inputStringBytes[i]);
                if ((ipfield >= 0) && (ipfield <= 255))
                {
                    ipAddressBytes[i] = (byte) ipfield;
                }
                else
                {
                    throw new NumberFormatException(MessageFormat.format(Resource.getString("VALUE_OUT_OF_RANGE_EXCEPTION"),
                            inputStringBytes[i]));
                }
            }
        }
        else if (numBytes == IPV6_ADDRESS_FIELDS)
        {
            ipAddressBytes = new byte[IPV6_BYTES_PER_FIELD * IPV6_ADDRESS_FIELDS];
            int ipfield = 0;
            int ipAddrOffset = 0;

            for (int i = 0; i < numBytes; i++)
            {
                // Interpret IPv6 address as hexidecimal
                ipfield = Integer.parseInt(inputStringBytes[i], 16);
                if ((ipfield >= 0) && (ipfield <= 0xFFFF))
                {
                    ipAddrOffset = i * 2;
                    ipAddressBytes[ipAddrOffset] = (byte) ((ipfield & 0xFF00) >> 8);
                    ipAddressBytes[ipAddrOffset + 1] = (byte) (ipfield & 0xFF);
                }
                else
                {
                    throw new NumberFormatException(MessageFormat.format(Resource.getString("VALUE_OUT_OF_RANGE_EXCEPTION"),
                            inputStringBytes[i]));
                }
            }
        }
        else
        {
            // The number of fields is neither an IPv4 nor an IPv6 address
            throw new NumberFormatException(MessageFormat.format(Resource.getString("FIELD_COUNT_EXCEPTION"), new Object[]{
                    new Integer(numBytes), new Integer(4), new Integer(IPV6_ADDRESS_FIELDS)}));
        }

        return ipAddressBytes;
    }

    /**
     * This method will convert a byte array IP address to a String array of the
     * integer values of each byte.
     * 
     * @param ipAddress byte array
     * @return <code>String[]</code> String array containing the dot notation
     *         values of the ip address
     */
    public static String[] bytesToStrings(final byte[] ipAddress)
    {
        if (ipAddress == null)
        {
            return new String[0];
        }

        String[] ipAddressStrings = new String[ipAddress.length];

        for (int i = 0; i < ipAddress.length; i++)
        {
            ipAddressStrings[i] = Integer.toString(ipAddress[i] & 0xFF);
        }

        return ipAddressStrings;
    }

    /**
     * This method will convert a MAC id to a String.
     * 
     * @param macAddressAsByte byte representation as received from API
     * @return <code>String</code> String of MAC address to displayed
     */

    public static String macAddressToString(byte[] macAddressAsByte)
    {
        StringBuffer macAddressStringRepresentation = new StringBuffer("");
        for (int i = 0; i < macAddressAsByte.length; i++)
        {
            int value = (macAddressAsByte[i] & 0xFF);
            if (value <= 0xF)
            {
                macAddressStringRepresentation.append("0");
            }
            macAddressStringRepresentation.append(Integer.toHexString(value));

            if (i < macAddressAsByte.length - 1)
            {
                macAddressStringRepresentation.append(Resource.getString("CONTROLLER_MAC_ADDRESS_SEPARATOR"));
            }
        }

        return macAddressStringRepresentation.toString();
    }

    /**
     * Construct a String containing a list of drives in the given array enclosed in brackets.
     *
     * @param driveInfoRef DriveInfo objects
     * @return <code>String</code> containing a list of drives in the given array enclosed in brackets.
     */
    public static String buildDrivesString(final DriveInfo[] driveInfoRef)
    {
        Object[] args = new Object[2];
        StringBuffer drivesString = new StringBuffer();
        if ((driveInfoRef != null) && (driveInfoRef.length != 0))
        {
            for (int i = 0; i < driveInfoRef.length; i++)
            {
                // In case the drive is no longer present, the information will come back null.
                if (driveInfoRef[i].getLocationInfo().getTrayInfo() != null)
                {
                    args[0] = Integer.toString(driveInfoRef[i].getLocationInfo().getTrayInfo().getTrayId());
                    args[1] = driveInfoRef[i].getPositionName();
                    drivesString.append(MessageFormat.format(Resource.getString("DRIVE_LOCATION_BRACKETS"), args));
                }
            }

            // Remove last space and comma
            if (drivesString.length() >= 2)
            {
                drivesString.setLength(drivesString.length() - 2);
            }

            return drivesString.toString();
        }
        else
        {
            return "";
        }
    }

    /**
     * Construct a String containing a list of capacities in the given array enclosed in brackets.
     *
     * @param driveInfoRef DriveInfo objects
     * @return <code>String</code> containing a list of capacities in the given array enclosed in brackets.
     */
    public static String buildCapacitiesString(final DriveInfo[] driveInfoRef)
    {
        Object[] args = new Object[1];
        StringBuffer capacitiesString = new StringBuffer();

        ArrayList uniqueCapacities = new ArrayList();
        uniqueCapacities.add(new Long(driveInfoRef[0].getUsableCapacity()));
        for (int j = 1; j < driveInfoRef.length; j++)
        {
            // Loop through all drives, comparing with the other drives already encountered.
            long newCapacity = driveInfoRef[j].getUsableCapacity();
            boolean isNewCapacity = true;
            for (int i = 0; i < uniqueCapacities.size(); i++)
            {
                if (SamUtilities.diffWithinAcceptableRange(newCapacity, (Long) uniqueCapacities.get(i)))
                {
                    isNewCapacity = false;
                    break;
                }
            }
            if (isNewCapacity)
            {
                uniqueCapacities.add(new Long(newCapacity));
            }
        }

        // Either use the word "Mixed" if more than one capacity, or the word all to indicate all are the same.
        if (uniqueCapacities.size() > 1)
        {
            capacitiesString.append(Resource.getString("MIXED"));
        }
        else
        {
            capacitiesString.append(Resource.getString("ALL"));
        }

        // Create a comma delimited list of capacities, within brackets.
        for (int i = 0; i < uniqueCapacities.size(); i++)
        {
            args[0] = DisplayCapacity.format(((Long) uniqueCapacities.get(i)).doubleValue(), true).toString();
            capacitiesString.append(MessageFormat.format(Resource.getString("CAPACITY_COMMA_SPACE"), args));
        }
        // Remove last space and comma
        capacitiesString.setLength(capacitiesString.length() - 2);

        return capacitiesString.toString();
    }

    /**
     * This method will return interface speed control string for SATA.
     *
     * @return String SATA speed control value as String.
     * @param sataInterface the SATA interface object to be tested
     */
    public static String getSataDriveInterfaceControlString(final SATAInterface sataInterface)
    {
        String tempString = null;

        switch (sataInterface.getSpeedControl().getValue())
        {
        case 1:
            tempString = Resource.getString("SPEED_CONTROL_UNKNOWN");
            break;
        case 2:
            tempString = Resource.getString("SPEED_CONTROL_FIXED");
            break;
        case 3:
            tempString = Resource.getString("SPEED_CONTROL_SWITCHED");
            break;
        case 4:
            tempString = Resource.getString("SPEED_CONTROL_AUTO");
            break;
        default:
            break;
        }

        return tempString;
    }

    /**
     * This method will return interface speed string.
     *
     * @return String PSA speed value as String.
     * @param speedData the speed value type data object to be tested
     */
    public static String getInterfaceSpeedString(final int speedData)
    {
        String speedString = "";

        switch (speedData)
        {
        case 1:
            speedString = Resource.getString("INTERFACESPEED_SPEED_UNKNOWN");
            break;
        case 2:
            speedString = Resource.getString("INTERFACESPEED_SPEED_1GIG");
            break;
        case 3:
            speedString = Resource.getString("INTERFACESPEED_SPEED_2GIG");
            break;
        case 4:
            speedString = Resource.getString("INTERFACESPEED_SPEED_4GIG");
            break;
        case 5:
            speedString = Resource.getString("INTERFACESPEED_SPEED_10GIG");
            break;
        case 6:
            speedString = Resource.getString("INTERFACESPEED_SPEED_1_5GIG");
            break;
        case 7:
            speedString = Resource.getString("INTERFACESPEED_SPEED_3GIG");
            break;
        case 8:
            speedString = Resource.getString("INTERFACESPEED_SPEED_10MEG");
            break;
        case 9:
            speedString = Resource.getString("INTERFACESPEED_SPEED_100MEG");
            break;
        case 10:
            speedString = Resource.getString("INTERFACESPEED_SPEED_2PT5_GIG");
            break;
        case 11:
            speedString = Resource.getString("INTERFACESPEED_SPEED_5GIG");
            break;
        case 12:
            speedString = Resource.getString("INTERFACESPEED_SPEED_20GIG");
            break;
        case 13:
            speedString = Resource.getString("INTERFACESPEED_SPEED_30GIG");
            break;
        case 14:
            speedString = Resource.getString("INTERFACESPEED_SPEED_60GIG");
            break;
        case 15:
            speedString = Resource.getString("INTERFACESPEED_SPEED_8GIG");
            break;
        case 16:
            speedString = Resource.getString("INTERFACESPEED_SPEED_6GIG");
            break;
        case 17:
            speedString = Resource.getString("INTERFACESPEED_SPEED_40GIG");
            break;
        default:
            speedString = Resource.getString("INTERFACESPEED_SPEED_UNKNOWN");
        }
        return speedString;
    }

    /**
     * This method will return interface speed control string.
     *
     * @return String speed control value as String.
     * @param fibreInterface the interface object to be tested
     */
    public static String getInterfaceControlString(final FibreInterface fibreInterface)
    {
        String tempString = null;
        switch (fibreInterface.getSpeedControl().getValue())
        {
        case 2:
            tempString = Resource.getString("SPEED_CONTROL_FIXED");
            break;
        case 3:
            tempString = Resource.getString("SPEED_CONTROL_SWITCHED");
            break;
        case 4:
            tempString = Resource.getString("SPEED_CONTROL_AUTO");
            break;
        default:
            tempString = Resource.getString("SPEED_CONTROL_UNKNOWN");
            break;
        }
        return tempString;
    }

    /**
     * This method will return the number of free bytes for a given drive type.
     * 
     * @return long number of free bytes.
     * @param drives Array of Drive Information objects to be analysed.
     * @param driveType SALAttribute type defining drive type.
     */
    public static long getUnconfiguredBytes(final DriveInfo[] drives, final int driveType)
    {
        long counter = 0;

        for (int i = 0; i < drives.length; i++)
        {
            if (drives[i].getAvailable())
            {
                if (drives[i].getPhyDriveType().getValue() == driveType)
                    counter += drives[i].getUsableCapacity();
            }
        }

        return (counter);
    }

    /**
     * This method will accept a volume copy manager status and return a
     * localized String representing it.
     * 
     * @param status Int value indicating a PSA VolumeCopyManagerStatusTypeData.
     * @return Localized String representing the status value.
     */
    public static String getVolumeCopyManagerCopyStatus(final int status)
    {
        if (status == 1)
        {
            return Resource.getString("VOLUME_COPY_MANAGER_STATUS_IN_PROGRESS");
        }
        else
        {
            return getVolumeCopyStatus(status);
        }
    }

    /**
     * This method will accept a Status from JAL and return localized String
     * representing the value.
     * 
     * @param status Int value indiicating a JAL status reference.
     * @return String return the string for the status
     */
    public static String getVolumeCopyStatus(final int status)
    {
        switch (status)
        {
        case 1:
            return Resource.getString("VOLUME_COPY_STATUS_IN_PROGRESS");
        case 2:
            return Resource.getString("VOLUME_COPY_STATUS_COMPLETED");
        case 3:
            return Resource.getString("VOLUME_COPY_STATUS_STOPPED");
        case 4:
            return Resource.getString("VOLUME_COPY_STATUS_FAILED");
        case 5:
            return Resource.getString("VOLUME_COPY_STATUS_PENDING");
        default:
            return Resource.getString("UNKNOWN");
        }
    }

    /**
     * This method will accept a Priority from JAL and return localized String
     * representing the value.
     * 
     * @param priority Int value indiicating a JAL priority reference.
     * @return String return the string for the priority
     */
    public static String getVolumeCopyPriority(final int priority)
    {
        switch (priority)
        {
        case 0:
            return Resource.getString("VOLUME_COPY_PRIORITY_LOWEST");
        case 1:
            return Resource.getString("VOLUME_COPY_PRIORITY_LOW");
        case 2:
            return Resource.getString("VOLUME_COPY_PRIORITY_NORMAL");
        case 3:
            return Resource.getString("VOLUME_COPY_PRIORITY_HIGH");
        case 4:
            return Resource.getString("VOLUME_COPY_PRIORITY_HIGHEST");
        default:
            return Resource.getString("UNKNOWN");
        }
    }

    /**
     * This method will return the actual volume RAID level based on JAL raid
     * level and drive count. The volume raid level might be different because
     * in certain cases JAL reports volume group raid levels while the present
     * volume raid levels can be different.
     *
     * @return int  RAID level to be displayed.
     * @param volumeInfo the information object of the volume
     * @param arrayInfo current storage array information
     */
    public static int getRAIDLevelDisplayValue(final StorageArrayInfo arrayInfo, final VolumeInfo volumeInfo)
    {
        int retVal = -1;
        // If volume's raid level is raid 1, then check the total drive count,
        // if it is >= 4, then the raid level is 10, else it is 1.
        if ((volumeInfo.getRaidLevel().getValue() == 1)
                && (getTotalDrivesInVolumeGroup(arrayInfo, volumeInfo.getVolumeGroupInfo()) >= RAID10_NUM_DRIVES))
        {
            retVal = Integer.parseInt(Resource.getString("RAID_LEVEL_10"));
        }
        else
        {
            retVal = volumeInfo.getRaidLevel().getValue();
        }

        return retVal;
    }

    /**
     * This method will return the actual volume raid level for the volume
     * group. The volume raid level might be different because in certain cases
     * JAL reports volume group raid levels while the present volume raid levels
     * can be different.
     *
     * @return int  RAID level for the volume group to be displayed.
     * @param volGrpInfo the information object of a volume group
     * @param arrayInfo current storage array information
     */
    public static int getRAIDLevelDisplayValue(final StorageArrayInfo arrayInfo, final VolumeGroupInfo volGrpInfo)
    {
        int retVal = -1;

        // If volume's raid level is raid 1, then check the total drive count,
        // if it is >= 4, then the raid level is 10, else it is 1.
        if ((volGrpInfo.getRaidLevel().getValue() == 1)
                && (getTotalDrivesInVolumeGroup(arrayInfo, volGrpInfo) >= RAID10_NUM_DRIVES))
        {
            retVal = Integer.parseInt(Resource.getString("RAID_LEVEL_10"));
        }
        else
        {
            retVal = volGrpInfo.getRaidLevel().getValue();
        }

        return retVal;
    }

    private static int getTotalDrivesInVolumeGroup(final StorageArrayInfo arrayInfo, final VolumeGroupInfo volGrpInfo)
    {
        int retVal = 0;
        // Using the total for a volume group, but it might be changed to total
        // for volume.
        DriveInfo[] arrDriveInfo = arrayInfo.getDriveInfosInVolGroup(volGrpInfo.getVolumeGroupRef());
        DriveInfo[] arrVirtualDriveInfo = arrayInfo.getVirtualDriveInfosInVolGroup(volGrpInfo.getVolumeGroupRef());
        retVal = arrDriveInfo.length + arrVirtualDriveInfo.length;
        return retVal;
    }

    /**
     * This method will return the actual volume RAID level based on JAL raid
     * level and drive count. The volume raid level might be different because
     * in certain cases JAL reports volume group raid levels while the present
     * volume raid levels can be different.
     *
     * @return int  RAID level to be displayed.
     * @param volumeCandidate volume candidate whose raid level needs to be obtained.
     */
    public static int getRAIDLevelDisplayValue(final VolumeCandidate volumeCandidate)
    {
        int retVal = -1;

        // If volume's raid level is raid 1, then check the total drive count,
        // if it is >= 4, then the raid level is 10, else it is 1.
        if ((volumeCandidate.getRaidLevel().getValue() == 1)
                && (volumeCandidate.getDriveCount() >= RAID10_NUM_DRIVES))
        {
            retVal = Integer.parseInt(Resource.getString("RAID_LEVEL_10"));
        }
        else
        {
            retVal = volumeCandidate.getRaidLevel().getValue();
        }
        return retVal;
    }

    /**
     * This method will return the minimum number of the required drives for a
     * given raid level.
     * 
     * @param raidLevel RAID level.
     * @return int minimum number of required drives.
     */
    public static int getMinimumRequiredDriveCount(final int raidLevel)
    {
        int dutCount = 0;
        switch (raidLevel)
        {
        case 0:
            dutCount = 1;
            break;
        case 1:
            dutCount = 2;
            break;
        case 3:
        case 5:
            dutCount = 3;
            break;
        case 6:
            dutCount = 5;
            break;
        default:
            ALL_ERRORS_TRACE.println(Level.SEVERE, "SamUtilities: getMinimumRequiredDriveCount : Unknown RAID level.");
            break;
        }
        return dutCount;
    }

    /**
     * This method returns the value of the priority from slider setting.
     * 
     * @param setting Integer value that corresponds to one of the settings.
     * @return <code>String</code> containing the string value that corresponds
     *         to the slider setting.
     */
    public static String priorityValueToString(final int setting)
    {
        String settingString = null;

        switch (setting)
        {
        case 0:
            settingString = Resource.getString("SLIDER_MIN_SETTING_TEXT");
            break;
        case 1:
            settingString = Resource.getString("SLIDER_LOW_SETTING_TEXT");
            break;
        case 2:
            settingString = Resource.getString("SLIDER_MEDIUM_SETTING_TEXT");
            break;
        case 3:
            settingString = Resource.getString("SLIDER_HIGH_SETTING_TEXT");
            break;
        case 4:
            settingString = Resource.getString("SLIDER_MAX_SETTING_TEXT");
            break;
        default:
            settingString = Resource.getString("SLIDER_INVALID_SETTING_TEXT");
        }
        return settingString;
    }
    
    /**
     * This method will return display value of the given drive media type.
     *
     * @param mediaType Drive mediatype
     * @return <code>String</code> containing the String value that corresponds
     *         to the drivemedia tyoe to supplied 'mediatype'.
     */
    public static String getDriveMediaTypeValueToString(final int mediaType)
    {
        String mediaTypeString;
        switch (mediaType)
        {
            case 0:
                mediaTypeString = Resource.getString("DRVIE_MEDIA_ANY");
                break;
            case 2:
                mediaTypeString = Resource.getString("HARD_DISK_DRIVE");
                break;
            case 3:
                mediaTypeString = Resource.getString("SOLID_STATE_DISK");
                break;
            default:
                mediaTypeString = Resource.getString("UNKNOWN");
                break;
        }
        return mediaTypeString;
    }

    /**
     * This method will return the string representation of the supplied drive type. If the drive type is not known, this method will return
     * <code>UNKNOWN</code>.
     *
     * @param driveType Drive type  .
     * @return <code>String</code> containing the String value that corresponds  to the drive supplied 'driveType'.
     */
    public static String driveTypeValueToString(final int driveType)
    {
        String driveTypeString = "";
        switch (driveType)
        {
            case 0:
                driveTypeString = Resource.getString("ANY");
                break;
            case 1:
                driveTypeString = Resource.getString("SCSI");
                break;
            case 2:
            case 5:
                driveTypeString = Resource.getString("FIBRE");
                break;
            case 3:
                driveTypeString = Resource.getString("SATA");
                break;
            case 4:
                driveTypeString = Resource.getString("PATA");
                break;
            case 6:
                driveTypeString = Resource.getString("SAS");
                break;
            default:
                driveTypeString = Resource.getString("UNKNOWN");
                break;
        }
        return driveTypeString;
    }

    /**
     * This method will return the long format string representation of the supplied drive type. If the drive type is not known, this method will return
     * <code>UNKNOWN</code>.
     *
     * @param driveType Drive type  .
     * @return <code>String</code> containing the String value that corresponds  to the drive supplied 'driveType'.
     */
    public static String driveTypeValueToLongFormatString(final int driveType)
    {
        String driveTypeString = "";
        switch (driveType)
        {
            case 0:
                driveTypeString = Resource.getString("ANY");
                break;
            case 1:
                driveTypeString = Resource.getString("SCSI_LONG_FORMAT");
                break;
            case 2:
            case 5:
                driveTypeString = Resource.getString("FIBRE_LONG_FORMAT");
                break;
            case 3:
                driveTypeString = Resource.getString("SATA_LONG_FORMAT");
                break;
            case 4:
                driveTypeString = Resource.getString("PATA_LONG_FORMAT");
                break;
            case 6:
                driveTypeString = Resource.getString("SAS_LONG_FORMAT");
                break;
            default:
                driveTypeString = Resource.getString("UNKNOWN");
                break;
        }
        return driveTypeString;
    }

    /**
     * This method will place a window relative to the given window.
     *
     * @param toplC window relative to which the other window is placed.
     * @param topW TopLevel window that needs to be placed.
     * @param orientation where to position the window
     */

    public static void placeWindowRelativeToWindow(Window toplC, Window topW, int orientation)
    {
        Rectangle toplCBounds = toplC.getBounds();

        Dimension screenSize = topW.getToolkit().getScreenSize();

        Point relativeLocation = null;

        if (toplC.isShowing())
        {
            relativeLocation = toplC.getLocationOnScreen();
        }
        else
        {
            relativeLocation = toplC.getLocation();
        }

        int x;
        int y;
        switch (orientation)
        {
        case NORTH:
            x = relativeLocation.x + toplCBounds.width / 2 - topW.getSize().width / 2;
            y = relativeLocation.y - (topW.getSize().height + 20);
            break;

        case SOUTH:
            x = relativeLocation.x + toplCBounds.width / 2 - topW.getSize().width / 2;
            y = relativeLocation.y + toplCBounds.height + 20;
            break;

        case EAST:
            x = relativeLocation.x + toplCBounds.width + 20;
            y = relativeLocation.y + toplCBounds.height / 2 - topW.getSize().height / 2;
            break;

        case WEST:
            x = relativeLocation.x - (topW.getSize().width + 20);
            y = relativeLocation.y + toplCBounds.height / 2 - topW.getSize().height / 2;
            break;

        default:
        case CENTER_IN_WINDOW:
            x = relativeLocation.x + toplCBounds.width / 2 - topW.getSize().width / 2;
            y = relativeLocation.y + toplCBounds.height / 2 - topW.getSize().height / 2;
            break;
        }

        if (x < 0)
        {
            x = 0;
        }

        if ((x + topW.getPreferredSize().width) > screenSize.width)
        {
            x = screenSize.width - (topW.getPreferredSize().width + 20);
        }

        if (y < 0)
        {
            y = 0;
        }

        if ((y + topW.getPreferredSize().height) > screenSize.height)
        {
            y = screenSize.height - (topW.getPreferredSize().height + 20);
        }

        topW.setLocation(x, y);
    }

    /**
     * Converts the given array of bytes to int
     *
     * @param bytes This array of bytes to be converted to int.
     * @return The resultant int value
     */

    public static int getIntForBytes(final byte[] bytes)
    {
        int converted = 0;
        int[] val = null;

        if (bytes == null)
        {
            return 0;
        }

        if (bytes.length > 4)
        {
            return 0;
        }

        val = new int[bytes.length];

        for (int i = 0; i < bytes.length; i++)
        {
            val[i] = 0x000000FF & bytes[i];
            val[i] = val[i] << i * 8;
            converted |= val[i];
        }

        return converted;
    }

    public static String getString(byte[] bytes)
    {
        StringBuffer buf = new StringBuffer();

        for (byte b : bytes)
        {
            buf.append((char) b);
        }
        return buf.toString();
    }

    public static String getValidString(byte[] bytes)
    {
        StringBuffer buf = new StringBuffer();

        int length = bytes.length;
        for (int i = 0; i < length; i++)
        {
            if (bytes[i] == 0)
                break;
            if (bytes[i] >= 0x20 && bytes[i] < 0x7E)
            {
                buf.append((char) bytes[i]);
            }
        }
        return buf.toString();
    }

    /**
     * Check if the NVSRAM is valid in the staged firmware.
     * <p>
     * This method is to check if a staged NVSRAM is valid, so the caller decides the message or process according to the return value
     * </p>
     * 
     * @param storageArrayInfo information object of current storage array.
     * @return true if staged NVSRAM is valid, false if it is not.
     */
    public static boolean stagedNVSRAMValid(StorageArrayInfo storageArrayInfo)
    {
        StringBuffer nvsramVersion = new StringBuffer();
        // get the staged NVSRAM version
        byte[] arrNVSRAMVersion = storageArrayInfo.getStagedFirmware().getNvsramVersion();
        int i;
        if (storageArrayInfo.getStagedFirmware().getStagedFwValid() == false)
            return false;

        // convert byte array to string buffer
        for (i = 0; i < arrNVSRAMVersion.length; i++)
        {
            char ch = (char) arrNVSRAMVersion[i];
            if (ch == '\0')
                break;
            else
                nvsramVersion.append(ch);
        }

        if (i == 11 && (nvsramVersion.toString().compareTo("00.00.00.00")) == 0)
        {
            return false;
        }

        return true;
    }
    
    public static String trimByteArray(byte[] buff)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < buff.length; i++)
        {
            char c = (char) buff[i];
            if (c == 0)
            {
                break;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Convert drive status to a human readable String
     * 
     * @param status drive status
     * @return string representation of status
     */
    public static String driveStatusToString(final int status)
    {
        String tempString = "";
        switch (status)
        {
        case 1:

            tempString = Resource.getString("DRIVE_STATUS_OPTIMAL");
            break;
        case 2:

            tempString = Resource.getString("DRIVE_STATUS_FAILED");
            break;
        case 3:

            tempString = Resource.getString("DRIVE_STATUS_REPLACED");
            break;
        case 4:

            tempString = Resource.getString("DRIVE_STATUS_BYPASSED");
            break;
        case 5:

            tempString = Resource.getString("DRIVE_STATUS_UNRESPONSIVE");
            break;
        case 6:

            tempString = Resource.getString("DRIVE_STATUS_REMOVED");
            break;
        case 7:

            tempString = Resource.getString("DRIVE_STATUS_INCOMPATIBLE");
            break;
        default:
            tempString = Resource.getString("DRIVE_STATUS_UNKNOWN");
            break;
        }

        return tempString;
    }

    /**
     * Determines a human readable description of the drive status
     * <p>
     * In addition to the status information found in the DriveInfo object, the description also includes aspects of the PFA health (offline,
     * impending failure, controller impeding failure).
     * </p>
     * 
     * @param driveInfo information object for a drive
     * @return String describing overall health of drive
     */
    public static String getDriveStatusString(final DriveInfo driveInfo)
    {
        String status = null;
        boolean isNonRedundantAccess = false;

        if (driveInfo.getOffline())
        {
            status = Resource.getString("DRIVE_STATUS_OFFLINE");
        }
        else if (driveInfo.getPfa() && (driveInfo.getStatus().getValue() != 2))
        {
            // If the PFA field is populated and the drive state is Removed,
            // the PFA information is suppressed.
            if (driveInfo.getPfaReason().getValue() == 2)
            {
                if (driveInfo.getStatus().getValue() == 6)
                {
                    status = Resource.getString("DRIVE_STATUS_REMOVED");
                }
                else
                {
                    status = Resource.getString("DRIVE_STATUS_IMPENDING_FAILURE_DRIVE");
                }
            }
            else if (driveInfo.getPfaReason().getValue() == 3)
            {
                status = Resource.getString("DRIVE_STATUS_IMPENDING_FAILURE_CONTROLLER");
            }
            else
            {
                status = Resource.getString("DRIVE_STATUS_IMPENDING_FAILURE");
            }
        }
        else
        {
            switch (calculateDriveStatus(driveInfo))
            {
                case SamUtilities.DRIVE_OPTIMAL:
                case SamUtilities.DRIVE_OPTIMAL | SamUtilities.DRIVE_HOTSPARE:
                case SamUtilities.DRIVE_OPTIMAL | SamUtilities.DRIVE_ASSIGNED:
                case SamUtilities.DRIVE_OPTIMAL | SamUtilities.DRIVE_ASSIGNED | SamUtilities.DRIVE_HOTSPARE:
                {
                    isNonRedundantAccess = (driveInfo.getNonRedundantAccess() || driveInfo.getLocationInfo().getTrayInfo()
                            .getNonRedundantAccess());

                    if (isNonRedundantAccess)
                        status = Resource.getString("PATH_REDUNDANCY_LOST_STATUS");
                    else
                        status = Resource.getString("DRIVE_STATUS_OPTIMAL");
                }
                break;
    
            case SamUtilities.DRIVE_UNASSIGNED_FAILED:
            case SamUtilities.DRIVE_UNASSIGNED_FAILED | SamUtilities.DRIVE_HOTSPARE:
            case SamUtilities.DRIVE_UNASSIGNED_FAILED | SamUtilities.DRIVE_ASSIGNED:
            case SamUtilities.DRIVE_UNASSIGNED_FAILED | SamUtilities.DRIVE_ASSIGNED | SamUtilities.DRIVE_HOTSPARE:
                status = Resource.getString("DRIVE_STATUS_FAILED");
                break;
            
            case SamUtilities.DRIVE_UNASSIGNED_BYPASSED:
            case SamUtilities.DRIVE_UNASSIGNED_BYPASSED | SamUtilities.DRIVE_HOTSPARE:
            case SamUtilities.DRIVE_UNASSIGNED_BYPASSED | SamUtilities.DRIVE_ASSIGNED:
            case SamUtilities.DRIVE_UNASSIGNED_BYPASSED | SamUtilities.DRIVE_ASSIGNED | SamUtilities.DRIVE_HOTSPARE:
                status = Resource.getString("DRIVE_STATUS_BYPASSED");
                break;
            
            case SamUtilities.DRIVE_UNRESPONSIVE:
            case SamUtilities.DRIVE_UNRESPONSIVE | SamUtilities.DRIVE_ASSIGNED:
                status = Resource.getString("DRIVE_STATUS_UNRESPONSIVE");
                break;
            
            case SamUtilities.DRIVE_REPLACED:
                status = Resource.getString("DRIVE_STATUS_REPLACED");
                break;
            
            case SamUtilities.DRIVE_HOTSPARE | SamUtilities.DRIVE_REMOVED:
            case SamUtilities.DRIVE_ASSIGNED | SamUtilities.DRIVE_REMOVED:
            case SamUtilities.DRIVE_HOTSPARE | SamUtilities.DRIVE_ASSIGNED | SamUtilities.DRIVE_REMOVED:
                status = Resource.getString("DRIVE_STATUS_REMOVED");
                break;
                
            case SamUtilities.DRIVE_INCOMPATIBLE:
            case SamUtilities.DRIVE_INCOMPATIBLE | SamUtilities.DRIVE_HOTSPARE:
            case SamUtilities.DRIVE_INCOMPATIBLE | SamUtilities.DRIVE_ASSIGNED:
            case SamUtilities.DRIVE_INCOMPATIBLE | SamUtilities.DRIVE_HOTSPARE | SamUtilities.DRIVE_ASSIGNED:
                status = Resource.getString("DRIVE_STATUS_INCOMPATIBLE");
                break;
            default:
                status = " ";
            }
        }

        if (driveInfo.getUncertified() && !driveInfo.getInvalidDriveData())
        {
            status += " " + Resource.getString("UNCERTIFIED");
        }

        return status;
    }

    /**
     * This method checks whether the volume name already exists for the given
     * list of volume names for current array.
     *
     * @param arrayInfo information object for the array in
     * @param volumeName The volume name which will be checked against existing volumes of current array
     * @return <code>boolean</code> true if volume name already exists, false
     *         otherwise
     */
    public static boolean isDuplicateVolumeName(final StorageArrayInfo arrayInfo, final String volumeName)
    {
        VolumeInterface[] volumeInterfacesInArray = arrayInfo.getVolumeInterfaces(true);
        for (int j = 0; j < volumeInterfacesInArray.length; j++)
        {
            if (volumeName.equals((volumeInterfacesInArray[j].getDisplayLabel()).trim()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * This method is used to generate a default volume name.
     * 
     * @param arrayInfo information object for a storage array
     * @return <code>String</code> containing the unique default volume name.
     */
    public static String generateUniqueVolumeName(StorageArrayInfo arrayInfo)
    {
        String uniqueName = null;
        int counter = 0;
        do
        {
            uniqueName = Integer.toString(++counter);
        }
        while (isDuplicateVolumeName(arrayInfo, uniqueName));
        return uniqueName;
    }

    /**
     * This method checks whether the volume group name already exists for the given
     * list of volume group names for current array.
     *
     * @param arrayInfo information object for the array in
     * @param volumeGroupName The volume grp name which will be checked against existing volume groups of current array
     * @return <code>boolean</code> true if volume group name already exists, false
     *         otherwise
     */
    public static boolean isDuplicateVolumeGroupName(final StorageArrayInfo arrayInfo, final String volumeGroupName)
    {
        VolumeGroupInfo[] volumeGroupInfos = arrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        for (int j = 0; j < volumeGroupInfos.length; j++)
        {
            if (volumeGroupName.equals(volumeGroupInfos[j].getUserAssignedLabel()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * This method checks whether the CG name already exists for the given
     * list of CG names for current array.
     *
     * @param arrayInfo information object for the array in
     * @param cgName The CG name which will be checked against existing CGs of current array
     * @return <code>boolean</code> true if volume group name already exists, false
     *         otherwise
     */
    public static boolean isDuplicateCGName(final StorageArrayInfo arrayInfo, final String cgName)
    {
        PITConsistencyGroupInfo[] consistencyGroupInfos = arrayInfo.getAllConsistencyGroups();
        for (int j = 0; j < consistencyGroupInfos.length; j++)
        {
            if (cgName.equals(consistencyGroupInfos[j].getUserAssignedLabel()))
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * This method is used to generate a default volume group name.
     * 
     * @param arrayInfo information object for a storage array
     * @return <code>String</code> containing the unique default volume group name.
     */
    public static String generateUniqueVolumeGroupName(StorageArrayInfo arrayInfo)
    {
        String uniqueName = null;
        int volumeGroupCount = arrayInfo.getVolumeGroupInfos().length;
        int counter = volumeGroupCount;
        uniqueName = String.valueOf(counter);
        while (isDuplicateVolumeGroupName(arrayInfo, uniqueName))
        {
            counter++;
            uniqueName = String.valueOf(counter);
        }
        return uniqueName;
    }

    /**
     * This method will evaluate the array for the presence of unconfigured capacity to offer a new storage assignment, new flash cache creation 
     * or to add capacity to the array.
     * 
     * @param facade information object for a storage array
     * @param driveCountHashMap hashmap representing available unconfigured capacity for an array.
     * @param minBytes user input minimum bytes required; the check against it is only done for a value greater than 0.
     * @param indeterminateMixCheckRequired if true, at least one drive interface type must have more than one
     *                                      available drive.
     * @return <code>boolean</code> true if at least one or more drives of an interface type potentially constitute unconfigured capacity.
     */
    public static boolean isUnconfiguredCapacityPresent(final StorageArrayFacade facade, final HashMap driveCountHashMap, double minBytes, boolean indeterminateMixCheckRequired)
    {
        DriveInfo[] drives;
        long freeFibreBytes = 0;
        long freeNonRedundantFibreBytes = 0;
        long freeSATABytes = 0;
        long freePATABytes = 0;
        long freeSASBytes = 0;
        
        // get all drives
        if(!facade.getStorageArrayInfo().containsFreeDrives())
        {
            return false;
        }
        
        drives = facade.getStorageArrayInfo().getDriveInfos();
        
        if (minBytes > 0)
        {
            freeFibreBytes = getUnconfiguredBytes(drives, 2);
            freeNonRedundantFibreBytes = getUnconfiguredBytes(drives, 5);
            freeSATABytes = getUnconfiguredBytes(drives, 3);
            freePATABytes = getUnconfiguredBytes(drives, 4);
            freeSASBytes = getUnconfiguredBytes(drives, 6);
            if (freeFibreBytes < minBytes
                    && freeNonRedundantFibreBytes < minBytes
                    && freeSATABytes < minBytes
                    && freePATABytes < minBytes
                    && freeSASBytes < minBytes)
            {
                return false;
            }
        }
        
        if(indeterminateMixCheckRequired)
        {
            // check if more than one drive in the map
            Iterator iterator = (driveCountHashMap.values()).iterator();
            
            while(iterator.hasNext())
            {
                Integer driveCount = (Integer) iterator.next();
                if(driveCount.intValue() > 1)
                {
                    return true;
                }
            }
            return false;
        }
        
        return true;
    }
    /**
     * This method builds a map to contain drive count for each drive interface type.
     * 
     * @param driveInfos drive informations for all drives of the array.
     * @return <code>HashMap</code> it is a hashmap containing key as drive interface type and value as drive count.
     */
    public static HashMap buildDriveCountHashMap(final DriveInfo[] driveInfos)
    {
        HashMap driveCountHashMap = new HashMap();
        
        for(int index = 0; index < driveInfos.length; index++)
        {
            if( driveInfos[index].getAvailable() )
            {
                Integer intvalue  =  new Integer(driveInfos[index].getPhyDriveType().getValue());
                
                Integer intDriveCount = (Integer) driveCountHashMap.get(intvalue);
                
                Integer newDriveCount = (intDriveCount == null) ? (new Integer(1)) : (new Integer(intDriveCount.intValue()+1)); 
                
                driveCountHashMap.put(intvalue, newDriveCount);
                
            }
        }
        
        return driveCountHashMap;
    }

    /**
     * This method coverts the supplied time in seconds to a display format of
     * strings containing days and hours.
     * 
     * @param elapsed Long value of seconds.
     * @return <code>String</code> containing displayable format of time
     *         elapsed.
     */
    public static String timeDurationToString(final long elapsed)
    {
        Object[] messageArgs = new Object[4];
        DecimalFormat numberFormat = new DecimalFormat("00");

        long myElapsed = elapsed;
        long days = 0;
        long hours = 0;
        long minutes = 0;
        long seconds = 0;
        String format = null;

        days = myElapsed / SECONDS_PER_DAY;
        myElapsed = myElapsed % SECONDS_PER_DAY;
        hours = myElapsed / SECONDS_PER_HOUR;
        myElapsed = myElapsed % SECONDS_PER_HOUR;
        minutes = myElapsed / SECONDS_PER_MINUTE;
        seconds = myElapsed % SECONDS_PER_MINUTE;

        messageArgs[0] = Long.toString(days);
        messageArgs[1] = numberFormat.format(hours);
        messageArgs[2] = numberFormat.format(minutes);
        messageArgs[3] = numberFormat.format(seconds);

        if (days == 0)
        {
            format = "TIME_DURATION_FORMAT";
        }
        else if (days == 1)
        {
            format = "TIME_DURATION_FORMAT_DAY";
        }
        else
        {
            format = "TIME_DURATION_FORMAT_DAYS";
        }

        return MessageFormat.format(Resource.getString(format), messageArgs);
    }

    /**
     * Converts the performed action's ID to String for accessibility.
     * 
     * @param performedActionId id of the action which is in progress.
     * @return String The name of the action performed on the array.
     */
    public static String actionPerformedName(final int performedActionId)
    {
        String performedActionName = "";
        switch (performedActionId)
        {
        case 2:
            performedActionName = Resource.getString("VOLUME_PROP_COPYBACK");
            break;
        case 3:
            performedActionName = Resource.getString("VOLUME_PROP_INITIALIZATION");
            break;
        case 4:
            performedActionName = Resource.getString("VOLUME_PROP_RECONSTRUCTION");
            break;
        case 5:
            performedActionName = Resource.getString("VOLUME_PROP_MODIFICATION_DCE");
            break;
        case 6:
            performedActionName = Resource.getString("VOLUME_PROP_MODIFICATION_DRM");
            break;
        case 7:
            performedActionName = Resource.getString("VOLUME_PROP_MODIFICATION_DCEDRM");
            break;
        case 8:
            performedActionName = Resource.getString("VOLUME_PROP_MODIFICATION_DSEG");
            break;
        case 9:
            performedActionName = Resource.getString("VOLUME_PROP_MODIFICATION_DVE");
            break;
        case 10:
            performedActionName = Resource.getString("VOLUME_PROP_MODIFICATION_DCEDVE");
            break;
        case 11:
            performedActionName = Resource.getString("VOLUME_PROP_MODIFICATION_MOVE");
            break;
        case 12:
            performedActionName = Resource.getString("VOLUME_PROP_MODIFICATION_DEFRAG");
            break;
        case 13:
            performedActionName = Resource.getString("VOLUME_PROP_INITIALIZATION");
            break;
        case 14:
            performedActionName = Resource.getString("VOLUME_PROP_MIRROR_SYNCHRONIZATION");
            break;
        case 17:
            performedActionName = Resource.getString("LONG_RUN_OPER_PARITY_SCAN");
            break;
        case 18:
            performedActionName = Resource.getString("VOLUME_PROP_VOLUME_COPY");
            break;
        case 19:
            performedActionName = Resource.getString("VOLUME_PROP_SNAPSHOT_ROLLBACK");
            break;
        case 20:
            performedActionName = Resource.getString("VOLUME_PROP_PIT_ROLLBACK");
            break;
        case 21:
            performedActionName = Resource.getString("VOLUME_PROP_INITIAL_SYNC");
            break;    
        default:
            break;
        }
        return performedActionName;
    }

    /**
     * Converts the performed action's ID to String for accessibility for the snapshots.
     * 
     * @param performedActionId id of the action which is in progress.
     * @return String The name of the action performed on the snapshot.
     */
    public static String snapshotActionName(final int performedActionId)
    {
        String performedActionName = "";
        switch (performedActionId)
        {
        case 2:
            performedActionName = Resource.getString("VOLUME_PROP_SNAPSHOT_ROLLBACK");
            break;
        default:
            break;
        }
        return performedActionName;
    }

    /**
     * This method is used to select the controller which should be owning the volume even if the preferred controller is missing from the controller array.
     *
     * @param storageArrayFacade facade to the selected storage managed domain
     * @return information object of the owning controller.
     */
    public static ControllerInfo selectDefaultOwningController(final StorageArrayFacade storageArrayFacade)
    {
        int cA = 0, cB = 0;
        ControllerInfo[] arrayInfos = storageArrayFacade.getStorageArrayInfo().getControllerInfos();
        VolumeInfo[] volumeInfos = storageArrayFacade.getStorageArrayInfo().getVolumeInfos();
        m_AddressList = storageArrayFacade.getMgmtIpAddressList();

        
        if (arrayInfos.length == 0)
        {
            Trace.getComponent(10).println(Level.INFO, "selectDefaultOwningController: No ControllerInfos avaliable");
            return null;
        }
        if (storageArrayFacade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2)
        {
            return arrayInfos[0]; // in case of simplex preferred controller does not matter
        }
        
        if (arrayInfos.length > 1)
        {
            if ((arrayInfos[0].getStatus().getValue() != 1)
                    && (arrayInfos[1].getStatus().getValue() == 1))
            {
                return arrayInfos[1];
            }
            if ((arrayInfos[1].getStatus().getValue() != 1)
                    && (arrayInfos[0].getStatus().getValue() == 1))
            {
                return arrayInfos[0];
            }
            if (!isControllerLinkUp(arrayInfos[0]) && isControllerLinkUp(arrayInfos[1]))
            {
                return arrayInfos[1];
            }
            if (!isControllerLinkUp(arrayInfos[1]) && isControllerLinkUp(arrayInfos[0]))
            {
                return arrayInfos[0];
            }
            for (int i = 0; i < volumeInfos.length; i++)
            {
                // Null check is needed because preferred controller ref can
                // be null in case of volumes associated with snapshot volumes
                // or view associated volumes
                if (((volumeInfos[i].getPreferredManagerInfo() != null)
                        && (volumeInfos[i].getPreferredManagerInfo().getPhysicalLocation() != null)))
                {
                    if (volumeInfos[i].getPreferredManagerInfo().getPhysicalLocation().getSlot() == 1)
                        cA = cA + 1;
                    else
                        cB = cB + 1;
                }
            }
            if (cA > cB)
            {
                if (arrayInfos[0].getLocationInfo().getSlot() == 1)
                {
                    return arrayInfos[1];
                }
                else
                {
                    return arrayInfos[0];
                }
            }
            else
            {
                if (arrayInfos[0].getLocationInfo().getSlot() == 2)
                {
                    return arrayInfos[1];
                }
                else
                {
                    return arrayInfos[0];
                }
            }
        }
        else
        {
            // Only one controller present and hence that controller becomes default
            return arrayInfos[0];
        }

        
    }

    public static boolean isControllerLinkUp(final ControllerInfo controllerInfos)
    {
        boolean foundIp = false;
        NetInterfaceTypeData[] nins = null;
        if ((null != controllerInfos))
        {
            nins = controllerInfos.getNetInterfaces();
        }
        if ((nins != null))
        {
            for (NetInterfaceTypeData element : nins)
            {
                String savedIp = ipAddressToString(element.getEthernet().getIp());
                // link is up and the address is one of the management addresses
                if (((element.getEthernet().getLinkStatus().getValue() == 1)
                        && (m_AddressList.contains(savedIp))))
                {
                    foundIp = true;
                    break;
                }
            }
        }
        return foundIp;
    }

    /**
     * This function will obtain an array of currently available drives that are not hot spares.
     * 
     * @param driveIds Array of ids for all the drives.
     * @param availableDrives Array of ids for available drives.
     * @param driveType Drive type for which the array needs to be returned.
     * @param trayLossMode Int representing one of the tray loss modes.
     * @param byPassFilter if true, the drives are first filtered for tray loss protection.
     * 
     * @return <code>DriveInfo[]</code> An array of unassigned drive with in the tray loss protection if applied, not including reserved hot spares.
     * 
     */
    public static DriveInfo[] buildAvailableDriveArray(final DriveInfo[] driveIds, final DriveInfo[] availableDrives, final int driveType, final int trayLossMode, boolean byPassFilter)
    {
        ArrayList availableDriveList = new ArrayList();

        DriveInfo[] trayProtectedDrives = driveIds;

        if (byPassFilter)
        {
            trayProtectedDrives = getTrayLossProtectedDrives(driveIds, availableDrives, trayLossMode);
        }
        for (int i = 0; i < trayProtectedDrives.length; i++)
        {
            if (trayProtectedDrives[i].getAvailable() && !trayProtectedDrives[i].getHotSpare()
                    && (!(trayProtectedDrives[i].getStatus().getValue() == 6))
                    && trayProtectedDrives[i].getLocationInfo().getTrayInfo() != null)
            {
                if ((trayProtectedDrives[i].getPhyDriveType().getValue() == driveType) || (driveType == 0)) 
                    availableDriveList.add(trayProtectedDrives[i]);
            }
        }

        return (DriveInfo[]) availableDriveList.toArray(new DriveInfo[availableDriveList.size()]);
    }

    /**
     * Return a set of drives that need to be considered for an assignment to a construct, depending on the
     * array tray loss mode.
     * 
     * @param driveIds Array of ids for all the drives.
     * @param availableDrives Array of ids for available drives.
     * @param trayLossMode represents the current array tray loss protection mode.
     * 
     * @return <code>DriveInfo[]</code> An array of drives within the tray loss protection.
     */
    public static DriveInfo[] getTrayLossProtectedDrives(final DriveInfo[] driveIds, final DriveInfo[] availableDrives, final int trayLossMode)
    {
        Hashtable trayData = new Hashtable();

        ArrayList protectedDrives = new ArrayList();

        ArrayList drives;

        // a hashtable of arraylists, hashed on Tray References.
        // note that we need only consider drives from the available drive list.

        for (int i = 0; i < availableDrives.length; i++)
        {
            if (!(trayData.containsKey(availableDrives[i].getLocationInfo().getTrayInfo().getReference())))
            {
                drives = new ArrayList();
                drives.add(availableDrives[i]);
                trayData.put(availableDrives[i].getLocationInfo().getTrayInfo().getReference(), drives);
            }
            else
            { // tray exists in the hashtable
                drives = (ArrayList) trayData.get(availableDrives[i].getLocationInfo().getTrayInfo().getReference());
                drives.add(availableDrives[i]);
            }
        }

        if (trayLossMode == 6)
        {
            // a drive is a candidate only while its tray holds fewer than two of the collected drives
            for (int i = 0; i < driveIds.length; i++)
            {
                if (isLessThanTwoDrivesInTray(trayData, driveIds[i]))
                {
                    protectedDrives.add(driveIds[i]);
                    if (!(trayData.containsKey(driveIds[i].getLocationInfo().getTrayInfo().getReference())))
                    {
                        drives = new ArrayList();
                    }
                    else
                    { // tray exists in the hashtable
                        drives = (ArrayList) trayData.get(driveIds[i].getLocationInfo().getTrayInfo().getReference());
                    }
                    drives.add(driveIds[i]);
                    trayData.put(driveIds[i].getLocationInfo().getTrayInfo().getReference(), drives);
                }
            }
        }
        else
        {
            for (int i = 0; i < driveIds.length; i++)
            {
                if (!(trayData.containsKey(driveIds[i].getLocationInfo().getTrayInfo().getReference())))
                {
                    protectedDrives.add(driveIds[i]);
                    drives = new ArrayList();
                    drives.add(driveIds[i]);
                    trayData.put(driveIds[i].getLocationInfo().getTrayInfo().getReference(), drives);
                }
            }
        }
        return (DriveInfo[]) protectedDrives.toArray(new DriveInfo[protectedDrives.size()]);
    }

    // Checks whether the drive's tray holds fewer than two drives in the hashtable.
    private static boolean isLessThanTwoDrivesInTray(final Hashtable trayData, final DriveInfo drives)
    {
        boolean retVal = false;

        if (!(trayData.containsKey(drives.getLocationInfo().getTrayInfo().getReference())))
        {
            // tray does not exist in the hashtable, means that it has no
            // available disks
            retVal = true;
        }
        else
        {
            // tray exists in the hashtable but may not have 2 available drives
            ArrayList availDrives = new ArrayList();
            availDrives = (ArrayList) trayData.get(drives.getLocationInfo().getTrayInfo().getReference());
            if (availDrives.size() < 2)
            {
                retVal = true;
            }
        }
        return retVal;
    }

    public static String getDriveFirmwareVersion(final DriveInfo driveInfo, final StorageArrayFacade storageArrayFacade)
    {
        String driveFirmwareVersion = "";

        if (driveInfo.getPhyDriveTypeData().getPhyDriveType().getValue() == 3)
            driveFirmwareVersion = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getAtaDiskFwRevision();
        else if (driveInfo.getInterposerPresent())
        {
            Interposer[] interposers = storageArrayFacade.getBundle().getInterposer();
            if (interposers != null)
            {
                for (Interposer interposer : interposers)
                {
                    if (interposer.getInterposerTypeData().getInterposerType().getValue() == 1
                            && (Arrays.equals(driveInfo.getInterposerRef().getRefToken(), interposer.getInterposerRef().getRefToken())))
                    {
                        driveFirmwareVersion = interposer.getInterposerTypeData().getFcSasInterposer().getDriveFwVersion();
                        break;
                    }
                }
            }
        }
        else
        {
            // version included in DriveInfo
            driveFirmwareVersion = driveInfo.getSoftwareVersion();
        }

        return driveFirmwareVersion;
    }

    public static String getDriveCapacities(final StorageArrayInfo arrayInfo, final VolumeGroupInfo vgInfo)
    {
        return getDriveCapacities(arrayInfo, arrayInfo.getDriveInfosInVolGroup(vgInfo.getVolumeGroupRef()));
    }

    public static String getDriveCapacities(final StorageArrayInfo arrayInfo, final DriveInfo[] driveInfos)
    {
        boolean allSameCapacity = true;
        boolean firstPass = true;
        long lastCapacity = 0;
        Object[] messageArgs = new Object[1];

        ArrayList capacityList = new ArrayList();
        StringBuffer buf = new StringBuffer();
        // Loop through all drives, comparing each capacity to the ones already collected.
        for (int i = 0; i < driveInfos.length; i++)
        {
            lastCapacity = driveInfos[i].getUsableCapacity();
            if (firstPass)
            {
                firstPass = false;
                capacityList.add(new Long(lastCapacity));
                buf.append(DisplayCapacity.format(lastCapacity, true, 0).toString());
            }
            else
            {
                boolean addToCapacityList = true;
                for (int j = 0; j < capacityList.size(); j++)
                {
                    if (SamUtilities.diffWithinAcceptableRange(((Long) capacityList.get(j)).longValue(), lastCapacity))
                    {
                        addToCapacityList = false;
                        break;
                    }
                }
                if (addToCapacityList)
                {
                    capacityList.add(new Long(lastCapacity));
                    allSameCapacity = false;
                    buf.append(Resource.getString("ADD_CAPACITY_FREE_EXTENTS_SEPARATOR"));
                    buf.append(DisplayCapacity.format(lastCapacity, true, 0).toString());
                }
            }
        }
        if (allSameCapacity)
        {
            messageArgs[0] = DisplayCapacity.format(lastCapacity, true, 0).toString();
            return MessageFormat.format(Resource.getString("ADD_CAPACITY_SAME_SIZE"), messageArgs);
        }
        else
        {
            return buf.toString();
        }
    }

    /**
     * This method returns a URL of the icon imageindicating the status of the
     * given battery.
     *
     * @param batteryInfo battery info object
     * @return URL  battery status icon URL
     */
    public static URL getBatteryStatusIconURLFor(BatteryInfo batteryInfo)
    {
        URL iconURL = null;
        switch (batteryInfo.getStatus().getValue())
        {
            case 1:
            case 2:
            case 7:
            case 9:
            case 13:
                iconURL = Resource.getIconURL("ICON_STORAGE_ARRAY_OPTIMAL");
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 10:
            case 11:
                iconURL = Resource.getIconURL("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
                break;
            default:
                ALL_ERRORS_TRACE.println(Level.SEVERE, "Unexpected Battery status : " + batteryInfo.getStatus().getValue());
                iconURL = Resource.getIconURL("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
        }
        return iconURL;
    }

    /**
     * This method returns a URL for the battery or battery pack status bullet icon.
     *
     * @param batteryInfo battery info object
     * @return URL  battery status icon URL
     */
    public static URL getBatteryIconURLFor(BatteryInfo batteryInfo)
    {
        URL iconURL = null;
        boolean isBatteryPack = SamUtilities.trayHasBatteryPacks(batteryInfo.getLocationInfo().getTrayInfo());
        switch (batteryInfo.getStatus().getValue())
        {
            // battery is good
            case 1:
            case 2:
            case 7:
            case 9:
            case 13:
                if (isBatteryPack)
                {
                    iconURL = Resource.getIconURL("BATTERY_PACK_OPTIMAL_BULLET");
                }
                else
                {
                    iconURL = Resource.getIconURL("BATTERY_OPTIMAL_BULLET");
                }
                break;

            // battery is bad
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 10:
            case 11:
                if (isBatteryPack)
                {
                    iconURL = Resource.getIconURL("BATTERY_PACK_FAILED_BULLET");
                }
                else
                {
                    iconURL = Resource.getIconURL("BATTERY_FAILED_BULLET");
                }
                break;
            default:
                ALL_ERRORS_TRACE.println(Level.SEVERE, "Unexpected battery status " + batteryInfo.getStatus().getValue());
                if (isBatteryPack)
                {
                    iconURL = Resource.getIconURL("BATTERY_PACK_FAILED_BULLET");
                }
                else
                {
                    iconURL = Resource.getIconURL("BATTERY_FAILED_BULLET");
                }
        }

        return iconURL;
    }

    /**
     * This method returns true if the given tray has battery packs.
     *
     * @param trayInfo information of the tray
     * @return true if the given tray has battery packs; false otherwise
     */
    public static boolean trayHasBatteryPacks(TrayInfo trayInfo)
    {

        return (trayInfo.getType().getValue() == 9
                || trayInfo.getType().getValue() == 15
                || trayInfo.getType().getValue() == 11
                || trayInfo.getType().getValue() == 17
                || trayInfo.getType().getValue() == 18
                || trayInfo.getType().getValue() == 19
                || trayInfo.getType().getValue() == 20);
    }

    /**
     * This method determines whether the clocks on the controllers are synchronized with the local time.
     * 
     * @return true indicates both have proper clock values
     * false indicates clocks are not synchronized.
     * @param arrayInfo information object of current storage array.
     * @param controllerTime timing.
     */
    public static boolean areClocksSynchronized(StorageArrayInfo arrayInfo, ControllerTime controllerTime)
    {
        long timeA = controllerTime.getControllerATime();
        long timeB = controllerTime.getControllerBTime();
        int array_mode = arrayInfo.getFeatureParameters().getRedundancyMode().getValue();
        int timeOffset = (Integer.parseInt(Resource.getString("MAX_TIME_OFFSET_FOR_SYNCH"))) * 60; // in seconds
        // Get the local time in seconds since Jan 1, 1970.
        long LocalTime = (new Date()).getTime() / 1000L;

        // A controller time of 0 is not checked.
        // If A differs from local time by more than offset then it is wrong. If
        // array is duplex and B differs from local by more than offset, then
        // that is wrong.
        // Otherwise it is ok.
        if ((timeA != 0 && (Math.abs((timeA - LocalTime)) > timeOffset))
                || ((array_mode != 2 && (timeB != 0) && (Math.abs((timeB - LocalTime)) > timeOffset))))
            return false;
        else
            return true;

    }

    /**
     * This method validates the given tag and will return true or false
     * accordingly.
     *
     * @param tagValue value of the tag entered by the user.
     * @return boolean value indicating the tag value entered by the user is
     *         valid or not.
     */
    public static boolean isTagValid(String tagValue)
    {
        for (int i = 0; i < tagValue.length(); i++)
        {
            char tagCharacter = tagValue.charAt(i);
            if (!((tagCharacter >= '0') && (tagCharacter <= '9'))
                    && !((tagCharacter >= 'a') && (tagCharacter <= 'z'))
                    && !((tagCharacter >= 'A') && (tagCharacter <= 'Z'))
                    && (tagCharacter != '_') && (tagCharacter != '-'))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * This method returns the host name of an inititator, based on its IOInterface type
     *
     * @param initiatorPortId for a given initiator.
     * @return Calculated host name of the initiator
     */
    public static String getInitiatorPortName(SCSIInitiatorPortId initiatorPortId)
    {

        switch (initiatorPortId.getIoInterfaceType().getValue())
        {
            case 1:
                return "";
            case 2:
                return Convert.toHexNoSpaces(initiatorPortId.getPortName());
            case 4:
                return Convert.toHexNoSpaces(initiatorPortId.getSasPortName().getValue());
            case 5:
                return Utilities.getStringFromUTF8EncodedBytes(initiatorPortId.getIscsiPortName().getInitiatorNodeName().getValue());
            case 6:
                return Convert.toHexNoSpaces(initiatorPortId.getIbPortName().getValue());
            default:
                ALL_ERRORS_TRACE.println(Level.SEVERE, "SamUtilities#getInitiatorPortName: Initiator port IO interface type not valid.");
                return "";
        }
    }

    /**
     * This method returns the host label of an inititator, based on its IOInterface type. The returned labels will be formatted with colon separators.
     *
     * @param initiatorPortId for a given initiator.
     * @return Calculated host name of the initiator
     */
    public static String getHostPortLabel(SCSIInitiatorPortId initiatorPortId)
    {

        switch (initiatorPortId.getIoInterfaceType().getValue())
        {
            case 1:
                return "";
            case 2:
                return Convert.toHexWithColonSeparator(initiatorPortId.getPortName());
            case 4:
                return Convert.toHexWithColonSeparator(initiatorPortId.getSasPortName().getValue());
            case 5:
                return Utilities.getStringFromUTF8EncodedBytes(initiatorPortId.getIscsiPortName().getInitiatorNodeName().getValue());
            case 6:
                return Convert.toHexWithColonSeparator(initiatorPortId.getIbPortName().getValue(), IB_PORT_DELIMITER);
            default:
                ALL_ERRORS_TRACE.println(Level.SEVERE, "SamUtilities#getHostPortLabel: Initiator Host port IO interface type not valid.");
                return "";
        }
    }

    /**
     * This method returns the host label of a target port, based on its IOInterface type. The returned labels will be formatted with colon separators.
     *
     * @param targetPortId for a given target port.
     * @return Calculated host name of the target port
     */
    public static String getHostPortLabel(SCSITargetPortId targetPortId)
    {

        switch (targetPortId.getIoInterfaceType().getValue())
        {
            case 1:
                return "";
            case 2:
                return Convert.toHexWithColonSeparator(targetPortId.getPortName());
            case 4:
                return Convert.toHexWithColonSeparator(targetPortId.getSasPortName().getValue());
            case 5:
                return Utilities.getStringFromUTF8EncodedBytes(targetPortId.getIscsiPortName().getTargetNodeName().getValue());
            default:
                ALL_ERRORS_TRACE.println(Level.SEVERE, "SamUtilities#getHostPortLabel: Target Host port IO interface type not valid.");
                return "";
        }
    }

    public static boolean isCableDiagnosticSupported(IOInterfaceTypeData ioInterfaceTypeData)
    {
        boolean isDiagSupported = false;
        
        if (ioInterfaceTypeData.getInterfaceType().getValue() == 5)
        {
            isDiagSupported = ioInterfaceTypeData.getIscsi().getInterfaceData().getEthernetData().getCopperCableDiagnosticsSupport();
        }
        return isDiagSupported;
    }
    
    public static boolean isCableDiagnosticSupported(StorageArrayFacade storageArrayFacade)
    {
        boolean runCableDiagnotics = false;
        if (storageArrayFacade.getStorageArrayInfo().hasISCSIHostIoInterfaces())
            for (IOInterfaceTypeData ioInterface : getAllHostInterfaces(storageArrayFacade))
            {
                if (isCableDiagnosticSupported(ioInterface))
                {
                    runCableDiagnotics = true;
                    break;
                }
            }
        return runCableDiagnotics;
    }

    public static String getIscsiCopperCableDiagnosticsStatus(IscsiCableDiagnosticsReturn diagResults, int portLocation, int hicSlot, String controllerName)
    {
        StringBuilder returnString = new StringBuilder();
        IscsiCableDiagResults results = diagResults.getIscsiCableDiagResults();

        String NL = System.getProperty("line.separator");

        int overallStatus = RETURN_CODE_CABLE_DIAG_RESULT_TEMP_OK;
        long timeinMilliSec = results.getTimeStamp() * 1000L;

        Date resultDate = new Date(timeinMilliSec);
        TimeZone timeZone = TimeZone.getDefault();
        DateFormat df = DateFormat.getDateTimeInstance();
        df.setTimeZone(timeZone);
        String timeStr = df.format(resultDate);
        returnString.append(timeStr);
        returnString.append(NL);
        if (1 != results.getCompletionStatus().getValue())
        {
            returnString.append(Resource.getString("CABLE_DIAG_FAILED"));            
        }
        else
        {
            //port number
            returnString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_PORT"));
            returnString.append(portLocation);
            if (!VariationFactory.isMercuryManager())
            {
                returnString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_HIC"));
                returnString.append(hicSlot);
            }
            returnString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_CTRL"));
            if (!VariationFactory.isMercuryManager())
            {
                returnString.append(Resource.getString("TAB_SPACE_TWO"));
            }
            else
            {
                returnString.append(Resource.getString("TAB_SPACE_ONE"));
            }
            returnString.append(controllerName);

            int minLength = 0;
            int maxLength = 0;
            IscsiCableDiagChannelResults[] pairResults = results.getChannelResults();
            int tempLen = 0;
            int tempStatusBits = 0;
            int tempStatus = 0;
            int[] channelStatuses = new int[pairResults.length];
            for (int pair = 0; pair < pairResults.length; pair++)
            {
                // store length
                tempLen = pairResults[pair].getCableLength();
                channelStatuses[pair] = tempLen;

                // Return status of the test results for each pair of wires in the cable
                tempStatus = pairResults[pair].getChannelStatus();
                // Shift left and OR it
                tempStatusBits |= (tempStatus << pair * 4);

                // rank OK and FAIL above the specific error codes
                if (RETURN_CODE_CABLE_DIAG_RESULT_OK == tempStatus)
                {
                    tempStatus = RETURN_CODE_CABLE_DIAG_RESULT_TEMP_OK;
                }
                else if (RETURN_CODE_CABLE_DIAG_RESULT_FAIL == tempStatus)
                {
                    tempStatus = RETURN_CODE_CABLE_DIAG_RESULT_TEMP_FAIL;
                }
                if (tempStatus < overallStatus)
                {
                    // determine the worst status of all channels
                    overallStatus = tempStatus;
                }
            }
            returnString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_STATUS"));
            switch (overallStatus)
            {
                case RETURN_CODE_CABLE_DIAG_RESULT_OPEN:
                    returnString.append(Resource.getString("CABLE_DIAG_RESULT_OPEN"));
                    break;
                case RETURN_CODE_CABLE_DIAG_RESULT_SHORT3:
                case RETURN_CODE_CABLE_DIAG_RESULT_SHORT4:
                    returnString.append(Resource.getString("CABLE_DIAG_RESULT_SHORT"));
                    break;
                case RETURN_CODE_CABLE_DIAG_RESULT_TEMP_FAIL:
                    returnString.append(Resource.getString("CABLE_DIAG_RESULT_FAIL"));
                    overallStatus = RETURN_CODE_CABLE_DIAG_RESULT_FAIL;
                    break;
                case RETURN_CODE_CABLE_DIAG_RESULT_TEMP_OK:
                    returnString.append(Resource.getString("CABLE_DIAG_RESULT_OK"));
                    overallStatus = RETURN_CODE_CABLE_DIAG_RESULT_OK;
                    break;
                default:
                    returnString.append(Resource.getString("CABLE_DIAG_RESULT_FAIL"));
            }
            //determine min and MAX for the given status
            minLength = channelStatuses[0];
            maxLength = -1;
            int tempTageStatus = 0;
            for (int pair = 0; pair < pairResults.length; pair++)
            {
                tempTageStatus = tempStatusBits >> pair * 4 & 0x000F;
                if (overallStatus == tempTageStatus)
                {
                    if (minLength > channelStatuses[pair])
                    {
                        minLength = channelStatuses[pair];
                    }
                    if (maxLength < channelStatuses[pair])
                    {
                        maxLength = channelStatuses[pair];
                    }
                    if (minLength > maxLength)
                    {
                        int tempLength = minLength;
                        minLength = maxLength;
                        maxLength = tempLength;
                    }
                }
            }
            // Append cable length range
            returnString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_LENGTH"));

            returnString.append(minLength);
            returnString.append(Resource.getString("ONE_SPACE"));
            if (minLength != maxLength)
            {
                returnString.append("-");
                returnString.append(Resource.getString("ONE_SPACE"));
                returnString.append(maxLength);
                returnString.append(Resource.getString("ONE_SPACE"));
            }
            returnString.append(Resource.getString("CABLE_DIAG_RESULT_LENGTH_UNIT"));
            returnString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_RAW"));
            byte[] statusBytes = getBytesOfIntasShort(tempStatusBits);

            returnString.append(byteToString(statusBytes, false));
            for (int pair = pairResults.length - 1; pair >= 0; pair--)
            {
                returnString.append(" ");
                byte[] lengthBytes = getBytesOfIntasShort(channelStatuses[pair]);
                returnString.append(byteToString(lengthBytes, false));
            }
        }
        returnString.append(NL);
        returnString.append(NL);
        return returnString.toString();
    }

    private static byte[] getBytesOfIntasShort(int tempStatusBits)
    {
        byte[] statusBytes = new byte[2];
        statusBytes[0] = (byte) (tempStatusBits << 16 >> 24);
        statusBytes[1] = (byte) (tempStatusBits << 24 >> 24);
        return statusBytes;
    }
    
    /**
     * Runs Cable diagnostics for all the ports that support the cable diagnostics operation.
     * 
     * @param storageArrayFacade The facade for the controller where the test needs to be executed.
     * 
     * @return A Map that contains the host interface type data(key object in the map) and another map (key is cable diagnostis result object and value will be the controller info object in which the host interface object is located). It is returned so that host locations and test results can be mapped to the right controller.
     */
    public static Map<IOInterfaceTypeData, Map<IscsiCableDiagnosticsReturn, ControllerInfo>> runCableDiagnosticsForAllPorts(
            StorageArrayFacade storageArrayFacade)
    {
        IscsiCableDiagnosticsReturn result;
        ControllerInfo[] controllerInfos = storageArrayFacade.getStorageArrayInfo().getControllerInfos();
        Map<IOInterfaceTypeData, Map<IscsiCableDiagnosticsReturn, ControllerInfo>> returnMap = new HashMap();
        for (ControllerInfo element : controllerInfos)
        {
            for (IOInterfaceTypeData ioInterfaceTypeData : element.getHostInterfaces())
            {
                if (SamUtilities.isCableDiagnosticSupported(ioInterfaceTypeData))
                {
                    try
                    {
                        result = storageArrayFacade.getIscsiCopperCableDiagnostics(element, ioInterfaceTypeData.getIscsi());
                        Map innerMap = new HashMap();
                        innerMap.put(result, element);
                        returnMap.put(ioInterfaceTypeData, innerMap);

                    }
                    catch (ManagementOperationFailedException e)
                    {
                        String errorMsg = e.getMessage();
                        Trace.println(79, Level.WARNING,
                                "SamUtilities#runCableDiagnosticsForAllPorts: Port doesnt support diag");
                    }
                }
            }
        }
        return returnMap;
    }


    public static String getIbPortStateString(int portState)
    {
        String link = null;
        switch (portState)
        {
            case 1:
                link = Resource.getString("IB_PORT_LINK_STATE_INITIALIZE_STRING");
                break;
            case 2:
                link = Resource.getString("IB_PORT_LINK_STATE_ARM_STRING");
                break;
            case 3:
                link = Resource.getString("IB_PORT_LINK_STATE_ACTIVE_STRING");
                break;
            case 4:
                link = Resource.getString("IB_PORT_LINK_STATE_DEFER_STRING");
                break;
            case 5:
                link = Resource.getString("IB_PORT_LINK_STATE_DOWN_STRING");
                break;
            default:
                link = Resource.getString("UNKNOWN");
                break;
        }
        return link;
    }
    
    public static String getIbLinkStateString(int linkState)
    {
        String link = null;
        switch (linkState)
        {
            case 1:
                link = Resource.getString("IB_PORT_LINK_STATE_INITIALIZE_STRING");
                break;
            case 2:
                link = Resource.getString("IB_PORT_LINK_STATE_ARM_STRING");
                break;
            case 3:
                link = Resource.getString("IB_PORT_LINK_STATE_ACTIVE_STRING");
                break;
            case 4:
                link = Resource.getString("IB_PORT_LINK_STATE_DEFER_STRING");
                break;
            case 5:
                link = Resource.getString("IB_PORT_LINK_STATE_DOWN_STRING");
                break;
            default:
                link = Resource.getString("UNKNOWN");
                break;
        }
        return link;
    }
    
    public static String getNumberString(Integer[] numbers)
    {
        StringBuffer returnString = new StringBuffer();
        boolean lastNumber = false;
        int rangeStart = 0;
        int i = 0;
        Object[] args = new Object[2];

        if (numbers == null || numbers.length == 0)
        {
            return "";
        }

        for (i = 0; i < numbers.length - 1; i++)
        {
            if (numbers[i] + 1 == numbers[i + 1])
            { // continuous
                // if first sequence print the first number as 1-5, ...
                if (!lastNumber)
                {
                    lastNumber = true;
                    rangeStart = i;
                }
            }
            else
            {
                if (lastNumber)
                {
                    args[0] = numbers[rangeStart];
                    args[1] = numbers[i];
                    returnString.append(MessageFormat.format(Resource.getString("NUMBER_RANGE"), args));
                }
                else
                {
                    returnString.append(numbers[i]);
                }
                lastNumber = false;
                returnString.append(Resource.getString("COMMA"));
            }
        }

        // if we are inside a seq print X-Y , else print the number
        if (lastNumber)
        {
            args[0] = numbers[rangeStart];
            args[1] = numbers[i];
            returnString.append(MessageFormat.format(Resource.getString("NUMBER_RANGE"), args));
        }
        else
        {
            returnString.append(numbers[i]);
        }

        return returnString.toString();
    }
    
    /**
     * To convert a SYMbol IP address object to string.
     * 
     * @param ipAddress the IP address object
     * @return the IP dotted string notation.
     */
    public static String getStringForSYMbolIpAddress(IpVxAddress ipAddress)
    {
        StringBuffer stringIP = new StringBuffer();
        if (ipAddress.getAddressType().getValue() == 0)
        {
            byte[] ipAdressBytes = ipAddress.getIpv4Address().getValue();
            for (int i = 0; i < ipAdressBytes.length; i++)
            {
                if (i != 0)
                {
                    stringIP.append(Resource.getString("UTIL_IPV4_SEPARATOR"));
                }
                stringIP.append(Integer.toString((ipAdressBytes[i] & 0xff)));
            }
        }
        else
        {
            byte[] ipAdressBytes = ipAddress.getIpv6Address().getValue();
            byte[] byteToConvert = new byte[BYTE_LENGTH];
            for (int i = 0; i < ipAdressBytes.length; i = i + BYTE_LENGTH)
            {
                if (i != 0)
                {
                    stringIP.append(Resource.getString("UTIL_IPV6_SEPARATOR"));
                }
                byteToConvert[0] = ipAdressBytes[i];
                byteToConvert[1] = ipAdressBytes[i + 1];
                stringIP.append(byteToString(byteToConvert, false));
            }
        }
        return stringIP.toString();
    }
    /**
     * Get a connection table printer.
     * 
     * @param storageArrayInfo array information for which the printer is to be built
     * @return TextTablePrinter with the table data
     */
    public static TextTablePrinter getConnectionsTablePrinter(StorageArrayInfo storageArrayInfo)
    {
        // No tray has external connections
        if (areNoExternalConnections(storageArrayInfo))
        {
            String[] lines = new String[1];
            lines[0] = Resource.getString("TOPOLOGY_NO_CONNECTIONS");
            TextTablePrinter connectionsTableNoConns = new TextTablePrinter(lines);
            return connectionsTableNoConns;
        }
        
        String[] connectionsHeaderStrings = getConnectionsHeaders(storageArrayInfo);
        ArrayList connInformation = IOInterfacesUtils.getConnectionsInfo(storageArrayInfo);
        TextTablePrinter connectionsTable = new TextTablePrinter(connectionsHeaderStrings);
        
        // APPLY SIZES
        if(getTrunkingCapable(storageArrayInfo))
        {
            connectionsTable.setMaxColWidths(IOInterfacesUtils.CONNECTIONS_COLUMNS_TRUNK_CAPABLE_WIDTHS);
        }
        else
        {
            connectionsTable.setMaxColWidths(IOInterfacesUtils.CONNECTIONS_COLUMNS_WIDTHS);
        }
        
        // ADD DATA        
        Iterator connInformationIter = connInformation.iterator();
        while (connInformationIter.hasNext())
        {
            String[] connInfo = (String[]) connInformationIter.next();
            String[] colInfo = new String[connectionsHeaderStrings.length];
            
            connectionsTable.addRowData(connInfo);
        }

        return connectionsTable;
    }
    
    public static String[] getConnectionsHeaders()
    {
        String[] connectionsHeader =
            { Resource.getString("TOPOLOGY_COLUMN_DRIVE_TRAY_ID"),
              Resource.getString("TOPOLOGY_COLUMN_FROM"), 
              Resource.getString("TOPOLOGY_COLUMN_TO") };

        return connectionsHeader;
    }

    public static String[] getConnectionsHeaders(StorageArrayInfo sai)
    {
        if(getTrunkingCapable(sai))
        {
            String[] connectionsHeaderTrunking =
                    { Resource.getString("TOPOLOGY_COLUMN_DRIVE_TRAY_ID"),
                      Resource.getString("TOPOLOGY_COLUMN_FROM"), 
                      Resource.getString("TOPOLOGY_COLUMN_TO") ,
                      Resource.getString("TOPOLOGY_COLUMN_TRUNKING_ACTIVE")};

                return connectionsHeaderTrunking;
        }
        else
        {
            return getConnectionsHeaders(); 
        }
    }
    
    public static boolean getTrunkingCapable(StorageArrayInfo storageArrayInfo)
    {
        ControllerInfo[] controllers = storageArrayInfo.getControllerInfos();
        FibreInterface fibreInt = null;
        
        for(int i = 0; i < controllers.length; i++)
        {
            IOInterfaceTypeData[] io = controllers[i].getDriveInterfaces();
            
            for(int j = 0; j < io.length; j++)
            {
                fibreInt = io[j].getFibre();
                if(fibreInt.getIsTrunkCapable())
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Do the tray's have external connections in StorageArrayInfo object.
     * 
     * @param storageArrayInfo The storage array information in which the tray connections has to be validated.
     * @return <code>boolean</code> Returns false if at least one tray has an esm info.
     */
    public static boolean areNoExternalConnections(StorageArrayInfo storageArrayInfo)
    {
        TrayInfo[] trayInfos = storageArrayInfo.getTrayInfos();

        for (int i = 0; i < trayInfos.length; i++)
        {
            if (storageArrayInfo.getEsmInfosForTray(trayInfos[i]).length > 0)
                return false;
        }
        return true;
    }

    /**
     * This method will return true if the IPv6 address is valid for SystemView.<br>
     * Note: Link-local, loopback and multicast addresses are considered unusable.<br>
     * 
     * @param ipV6Address The IPv6 address to validate for SystemView.
     * @return <code>boolean</code> containing whether the IPv6Address is valid or not.
     */
    public static boolean isIpv6AddressValid(Inet6Address ipV6Address)
    {
        if ((ipV6Address.isLinkLocalAddress()) || (ipV6Address.isLoopbackAddress()) || (ipV6Address.isMulticastAddress()))
        {
            return (false);
        }
        else
        {
            return (true);
        }
    }

    public static long getAnyControllerTime(StorageArrayFacade storageArrayFacade)
    {
        ControllerTime controllerTime = null;
        ControllerInfo[] arrayInfos = storageArrayFacade.getStorageArrayInfo().getControllerInfos();
        long controllerTimeLong = 0;
        try 
        {
            controllerTime =  storageArrayFacade.getControllerTime();
            for (int i=0;i < arrayInfos.length;i++)
            {
                // Need to check for both failed and unresponsive
                if ((arrayInfos[i].getStatus().getValue() != 2) && (arrayInfos[i].getStatus().getValue() != 3)) 
                {
                    if (arrayInfos[i].getLocationInfo().getSlot() == 1)
                    {
                        controllerTimeLong = controllerTime.getControllerATime();
                        break;
                    }
                    else
                    {
                        controllerTimeLong = controllerTime.getControllerBTime();
                        break;
                    }
                }
            }
        }
        catch (ManagementOperationFailedException e)
        {
            // Trace and move ahead.
            ALL_ERRORS_TRACE.println(Level.SEVERE, "Failed to retrieve controller time");
            ALL_ERRORS_TRACE.println(Level.SEVERE, e.getErrorString());
        }
        return (controllerTimeLong);
    }
    
    public static byte[] hexStringToBytes(String s)
    {
        byte[] b = new byte[s.length()/2];
        for(int i = 0; i<b.length; i++)
        {
            b[i] = (byte) Integer.parseInt(s.substring(2*i, 2*i+2), 16);
        } 
        return b;    
    }

    public static boolean isProductCapabilitySupported(int productCapabilityData, StorageArrayFacade ourStorageArrayFacade)
    {
        boolean isPresent = false;
        ProductCapability[] prodcaps = null;
        try
        {
            prodcaps = ourStorageArrayFacade.getProductCapabilityList();
        }
        catch (ManagementOperationFailedException e)
        {
            ALL_ERRORS_TRACE.printStackTrace(Level.SEVERE, e);
        }
        if(prodcaps!=null)
        {
            for(ProductCapability prodCap:prodcaps)
            {
                if(prodCap.getValue()==productCapabilityData)
                {
                    isPresent = true;
                    break;
                }
            }
        }   
        return isPresent;
    }

    /**
     * Determines if any of the installed trays is a Wembley. Note: Wembley is SAS-based.
     * @param oTrayInfos Array of trays
     * @return true if at least one of the installed trays is a Wembley.
     */
    public static boolean isWembleySASTrayPresent(TrayInfo[] oTrayInfos)
    {
        boolean bRet = false;
        
        for (TrayInfo tr : oTrayInfos)
        {
            boolean bTypeTrue = 23 == tr.getType().getValue();
            if (bTypeTrue)
            {
                bRet = true;
                break;
            }
        }

        return bRet;
    }
    
    /**
     * Checks whether any of the given interposers is a FC-SAS interposer.
     * 
     * @param interposers array of all interposers
     * @return true if a FC-SAS interposer is present.
     */
    public static boolean isMustangInterposerPresent(Interposer interposers[])
    {
        if(interposers != null && interposers.length > 0)
        {
            for(Interposer inter:interposers)
            {
                if(inter.getInterposerTypeData().getInterposerType().getValue() == 1)
                {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Validates the given snapshot list for duplicate entries on the base volume reference.
     * @param snapshots list to be evaluated.
     * @throws Exception for duplicate entries of the snapshot on base volume reference.
     */
    public static void validateSnapshotListForRollback(SnapshotVolumeInfo[] snapshots) throws Exception
    {
        Object baseRef = null;
        ArrayList tempList = new ArrayList();
        for (SnapshotVolumeInfo info : snapshots)
        {
            baseRef = info.getBaseVolumeInfo();
            if (tempList.contains(baseRef))
            {
                throw new Exception(Resource.getString("INVALID_SNAPSHOTS_FOR_ROLLBACK"));
            }
            tempList.add(baseRef);
        }
        tempList.clear();
    }
    
    /**
     * Validates the given pit list for duplicate entries on the base volume reference.
     * @param pits list to be evaluated.
     * @throws Exception for duplicate entries of the pit on base volume reference.
     */
    public static void validatePITListForRollback(PITInfo[] pits) throws Exception
    {
        VolumeInfo baseRef = null;
        ArrayList tempList = new ArrayList();
        for (PITInfo pit : pits)
        {
            baseRef = pit.getBaseVolumeInfo();
            if (tempList.contains(baseRef))
            {
                throw new Exception(Resource.getString("INVALID_PITS_FOR_ROLLBACK"));
            }
            tempList.add(baseRef);
        }
        tempList.clear();
    }
    
    public static SnapshotVolumeInfo getSnapshotWithRollbackAction(VolumeInfo baseVolume, StorageArrayFacade storageArrayFacade )
    {
        SnapshotVolumeInfo sviWithRollbackAction =  null;
        VolumeRef volRef = baseVolume.getVolumeRef();
        SnapshotVolumeInfo [] sviArray = storageArrayFacade.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(volRef);
        for(SnapshotVolumeInfo svi: sviArray)
        {
            if (svi.getAction().getValue() == 2)
            {
                sviWithRollbackAction = svi;
                break;
            }
        }
        return sviWithRollbackAction;
    }
    
    public static PITGroupInfo getPitGroupWithRollbackAction(VolumeInfo baseVolume)
    {
        ArrayList pitGroupInfoList = new ArrayList();
        PITGroupInfo pitGroupInfoWithRollbackAction =  null;
        PITGroupInfo [] pitGroupInfoArray = baseVolume.getAssociatedPITGroupInfos();
        for(PITGroupInfo pgi : pitGroupInfoArray)
        {
            pitGroupInfoList.add(pgi);
        }
        PITGroupInfo [] cgpitGroupInfoArray = baseVolume.getAssociatedCGPITGroupInfos();
        for(PITGroupInfo pgi : cgpitGroupInfoArray)
        {
            pitGroupInfoList.add(pgi);
        }

        Iterator pitGrouIterator = pitGroupInfoList.iterator();
        while (pitGrouIterator.hasNext())
        {
            PITGroupInfo pgi = (PITGroupInfo) pitGrouIterator.next();
            if (pgi.getAction().getValue() == 20)
            {
                pitGroupInfoWithRollbackAction = pgi;
                break;
            }
        }
        return pitGroupInfoWithRollbackAction;
    }

    public static int getSnapshotRollbackAction(VolumeInfo volumeInfo)
    {
        SnapshotVolumeInfo [] sviArray = volumeInfo.getSnapshots();
        for(SnapshotVolumeInfo svi: sviArray)
        {
            if (svi.getAction().getValue() == 2)
            {
                return svi.getRollbackStatus().getValue();
            }
        }
        return 0;
    }
    
    public static String getRollbackStatus(int rollbackStatus)
    {
        String rString = null;
        switch (rollbackStatus)
        {
            case 0:
                rString = Resource.getString("NONE");
                break;
            case 1:
                rString = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_IN_PROGRESS");
                break;
            case 2:
                rString = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_PENDING");
                break;
            case 3:
                rString = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_IN_PAUSED");
                break;
            default:
                rString = Resource.getString("NONE");
                break;
        }
        return rString;
    }
    
    public static String getRollbackStatus(VolumeInterface volumeInterface)
    {
        int rollbackStatus = 0;
        String rString = null;
        if (volumeInterface instanceof VolumeInfo && ((VolumeInfo) volumeInterface).isBaseVolume())
        {
            rollbackStatus = getSnapshotRollbackAction(((VolumeInfo) volumeInterface));
        }
        else if (volumeInterface instanceof SnapshotVolumeInfo)
            rollbackStatus = ((SnapshotVolumeInfo) volumeInterface).getRollbackStatus().getValue();
        switch (rollbackStatus)
        {
            case 0:
                rString = Resource.getString("NONE");
                break;
            case 1:
                rString = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_IN_PROGRESS");
                break;
            case 2:
                rString = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_PENDING");
                break;
            case 3:
                rString = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_IN_PAUSED");
                break;

            default:
                rString = Resource.getString("NONE");
                break;
        }
        return rString;

    }

    /**
     * This method parses the schedule object and returns the schedule information to be displayed to the users.
     * 
     * @param schedule - Schedule object returned by the JAL
     * @return schedule information string to be displayed to the user.
     */
    public static String getScheduleInfo(Schedule schedule)
    {
        String scheduleInformation = Resource.getString("SCHEDULE_INFORMATION_NOT_AVAILABLE");

        if (schedule == null)
        {
            return scheduleInformation;
        }

        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        TimeZone timeZone = TimeZoneHashMap.getSelectedTimeZone(schedule.getTimezone().getTzLabel());
        df.setTimeZone(timeZone);

        StringBuffer sb = new StringBuffer();

        String spaces = " ";
        int timeOfDay = schedule.getCalendar().getWeekly().getDailySchedule().getTimeOfDay();
        int timesPerDay = schedule.getCalendar().getWeekly().getDailySchedule().getTimesPerDay();
        int everyNMinutes = schedule.getCalendar().getWeekly().getDailySchedule().getEveryNMinutes();
        int daysOfWeek = schedule.getCalendar().getWeekly().getDaysOfWeek();

        sb.append(Resource.getString("SCHEDULE_INFORMATION_PREFIX"));
        sb.append(spaces);
        sb.append(SamUtilities.convertIntToTime(timeOfDay));
        sb.append(spaces);
        sb.append(Resource.getString("SCHEDULE_OCCURS"));
        sb.append(spaces);
        if (SamUtilities.convertDays(daysOfWeek) != null)
        {
            sb.append(SamUtilities.convertDays(daysOfWeek));
        }
        sb.append(spaces);
        sb.append(timesPerDay);
        sb.append(spaces);
        sb.append(Resource.getString("SCHEDULE_TIMES_PER_DAY"));
        sb.append(spaces);

        if (timesPerDay > 1)
        {
            sb.append(Resource.getString("SCHEDULE_EVERY"));
            sb.append(spaces);
            sb.append(everyNMinutes / 60);

            if (everyNMinutes % 60 != 0)
            {
                sb.append(".5");
            }

            sb.append(spaces);
            sb.append(Resource.getString("SCHEDULE_HOURS"));
        }
        sb.append(spaces);
        sb.append(Resource.getString("SCHEDULE_STARTING"));
        sb.append(spaces);
        
        // Remove the schedule's time zone offset, and the DST savings if the date falls in daylight time
        try {
            if (timeZone.inDaylightTime(df.parse(df.format(Long.valueOf(schedule.getStartDate() * 1000L - schedule.getTimezone().getTzOffset()* MILLISECOND_MULTIPLIER)))))
            {
                sb.append(df.format(Long.valueOf(schedule.getStartDate() * 1000L - schedule.getTimezone().getTzOffset()* MILLISECOND_MULTIPLIER - timeZone.getDSTSavings())));
            }
            else
            {
                sb.append(df.format(Long.valueOf(schedule.getStartDate() * 1000L - schedule.getTimezone().getTzOffset()* MILLISECOND_MULTIPLIER)));
            }
        } catch (ParseException e) {
            ALL_ERRORS_TRACE.println(Level.SEVERE, "Exception while parsing the start date for the schdeule");
          }
        sb.append(spaces);
        if (schedule.getRecurrence() != null && schedule.getRecurrence().getRecurrenceEndDate() != 0)
        {
            sb.append(Resource.getString("SCHEDULE_ENDING"));
            sb.append(spaces);
            try {
                if (timeZone.inDaylightTime(df.parse(df.format(Long.valueOf(schedule.getRecurrence().getRecurrenceEndDate() * 1000L - schedule.getTimezone().getTzOffset() * MILLISECOND_MULTIPLIER)))))
                {
                    sb.append(df.format(Long.valueOf(schedule.getRecurrence().getRecurrenceEndDate() * 1000L - schedule.getTimezone().getTzOffset() * MILLISECOND_MULTIPLIER - timeZone.getDSTSavings())));
                }
                else
                {
                    sb.append(df.format(Long.valueOf(schedule.getRecurrence().getRecurrenceEndDate() * 1000L - schedule.getTimezone().getTzOffset()* MILLISECOND_MULTIPLIER)));                    
                }
            } catch (ParseException e) {
                ALL_ERRORS_TRACE.println(Level.SEVERE, "Exception while parsing the end date for the schdeule");
              }
        }
        return sb.toString();
    }

    /**
     * This method parses the day of week bits and converts them into a comma separated string of day names.
     * 
     * @param daysOfWeek - bitmap for the days of the week selected
     * @return String of day names, or null if all days are selected.
     */
    public static String convertDays(int daysOfWeek)
    {
        String[] dayNames = new String[] {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "All days of the week"};
        if (daysOfWeek == 0x7F)
        {
            return null;
        }

        int indicator = 0x01;
        String days = "";
        for (int i = 0; i < 8 && daysOfWeek != 0; i++)
        {
            if ((indicator << i) == (daysOfWeek & (indicator << i)))
            {
                if (days.isEmpty())
                {
                    days = dayNames[i];
                }
                else
                {
                    days = days + ", " + dayNames[i];
                }
            }
        }
        return days;
    }

    /**
     * This method converts the time of day supplied in seconds to a readable format.
     *
     * @param timeOfDay - Time of day in seconds.
     * @return <code>String</code> readable format.
     */
    public static String convertIntToTime(int timeOfDay)
    {
        String time = "";
        int hoursInt = timeOfDay / 60;

        int hours = hoursInt / 60;
        int minutes = hoursInt - (hours * 60);

        String medianBreak = AM;
        String minuteString = null;

        if (hours == 12)
        {
            medianBreak = PM;
        }
        else if (hours == 0)
        {
            hours = 12;
        }

        if (hours > 12)
        {
            hours = hours - 12;
            medianBreak = PM;
        }

        if (minutes == 0)
        {
            minuteString = minutes + "0";
        }
        else if (minutes < 10)
        {
            minuteString = "0" + minutes;
        }
        else
        {
            minuteString = minutes + "";
        }

        time = hours + ":" + minuteString + " " + medianBreak;
        return time;
    }

    /**
     * This method is used to create single image file from .dacom file.
     * 
     * @param header The ImageHeader
     * @param filepath The value written at the start of the file
     * @param dacomFile The Input Stream of dacomfile
     * @return single image file
     */
    public static File parseFile(PSUFirmwareFile.ImageHeader header, String filepath, InputStream dacomFile)
    {
        DataOutputStream out = null;
        boolean failed = false;
        int formatVersion = 1;
        int commonHeaderLength = COMMON_HEADER_LENGTH;
        File parsedFile = null;
        parsedFile = new File(USER_DIRECTORY + FILE_SEPARATOR + PARSED_FILE_NAME);

        try
        {
            out = new DataOutputStream(new FileOutputStream(parsedFile));
            int headerLength = PSU_HEADER_LENGTH + header.getNumberOfSupportedMacIds() * MAC_ID_LENGTH;
            int fileLength = COMMON_HEADER_LENGTH + headerLength + header.getImageLength();
            int imageOffset = COMMON_HEADER_LENGTH + headerLength;
            ByteBuffer bGFIT = ByteBuffer.allocate(4);
            bGFIT.order(ByteOrder.LITTLE_ENDIAN);

            bGFIT.put(filepath.getBytes());
            out.write(bGFIT.array());
            bGFIT.clear();

            bGFIT.putInt(fileLength);
            out.write(bGFIT.array());
            bGFIT.clear();

            bGFIT.putInt(formatVersion);
            out.write(bGFIT.array());
            bGFIT.clear();

            bGFIT.putInt(commonHeaderLength);
            out.write(bGFIT.array());
            bGFIT.clear();

            ByteBuffer bIVersion = ByteBuffer.allocate(8);
            bIVersion.order(ByteOrder.LITTLE_ENDIAN);

            bIVersion.put(header.getVersion().getBytes());
            out.write(bIVersion.array());
            bIVersion.clear();

            ByteBuffer imageHeader = ByteBuffer.allocate(4);
            imageHeader.order(ByteOrder.LITTLE_ENDIAN);

            imageHeader.putInt(imageOffset);
            out.write(imageHeader.array());
            imageHeader.clear();

            imageHeader.putInt(header.getImageLength());
            out.write(imageHeader.array());
            imageHeader.clear();

            ByteBuffer shortBuff = ByteBuffer.allocate(2);
            shortBuff.order(ByteOrder.LITTLE_ENDIAN);

            shortBuff.put(header.getCRC());
            out.write(shortBuff.array());
            shortBuff.clear();

            shortBuff.put(header.getImageAlgorithm());
            out.write(shortBuff.array());
            shortBuff.clear();

            ByteBuffer bNoOfSupportedMacIds = ByteBuffer.allocate(4);
            bNoOfSupportedMacIds.order(ByteOrder.LITTLE_ENDIAN);

            bNoOfSupportedMacIds.putInt(header.getNumberOfSupportedMacIds());
            out.write(bNoOfSupportedMacIds.array());
            bNoOfSupportedMacIds.clear();

            for (int i = 0; i < header.getNumberOfSupportedMacIds(); i++)
            {
                bNoOfSupportedMacIds.putInt(header.getCodes()[i]);
                out.write(bNoOfSupportedMacIds.array());
                bNoOfSupportedMacIds.clear();
            }

            dacomFile.skip(header.getImageOffset());
            byte[] byteImage = new byte[header.getImageLength()];
            int bytesRead = 0;
            while (bytesRead < byteImage.length)
            {
                int count = dacomFile.read(byteImage, bytesRead, byteImage.length - bytesRead);
                if (count < 0)
                {
                    throw new IOException("Unexpected end of firmware image");
                }
                bytesRead += count;
            }
            ByteBuffer image = ByteBuffer.allocate(bytesRead);
            image.put(byteImage);
            out.write(image.array());
            image.clear();
        }
        catch (IOException e)
        {
            ALL_ERRORS_TRACE.println(Level.SEVERE, "Exception while creating a single image file");
            ALL_ERRORS_TRACE.printStackTrace(Level.SEVERE, e);
            failed = true;
        }
        finally
        {
            try
            {
                if (out != null)
                {
                    out.close();
                }
            }
            catch (IOException e)
            {
                ALL_ERRORS_TRACE.printStackTrace(Level.SEVERE, e);
            }
        }
        if (failed)
        {
            parsedFile.delete();
            return null;
        }
        return parsedFile;
    }
 
    public static String getHICSlotFor(InterfaceRef ref, StorageArrayFacade storageArrayFacadeObj)
    {
        String hicSlot = "";
        IoInterfaceHicMap ioInterfaceHicMap[] = null;

        ioInterfaceHicMap = storageArrayFacadeObj.getBundle().getIoInterfaceHicMap();

        if (null != ioInterfaceHicMap)
        {
            for (IoInterfaceHicMap iimap : ioInterfaceHicMap)
            {
                if (Arrays.equals(iimap.getInterfaceRef().getRefToken(), ref.getRefToken()))
                {
                    hicSlot = String.valueOf(storageArrayFacadeObj.getStorageArrayInfo().getObjectInfoFor(iimap.getHostBoardRef(), HostBoardInfo.class).getPhysicalLocation()
                            .getLocationPosition());
                }
            }
        }
        return hicSlot;
    }
    
    public static TimeZoneDescription getTimeZoneDescription(TimeZone tzData)
    {
        TimeZoneDescription timeZoneDescription = new TimeZoneDescription();

        DaylightSavingsTime dstStart;
        DaylightSavingsTime dstEnd;

        int startMode = 0;
        int startMonth = 0;
        int startDay = 0;
        int startDayOfWeek = 0;
        int startTime = 0;
        int startClockMode = 0;
        int endMode = 0;
        int endMonth = 0;
        int endDay = 0;
        int endDayOfWeek = 0;
        int endTime = 0;
        int endClockMode = 0;

        if (tzData.getDSTSavings() > 0)
        {
            Pattern pattern = Pattern.compile(dstPattern);
            Matcher matcher = pattern.matcher(tzData.toString());

            if (matcher.find())
            {
                // startMode=2,startMonth=9,startDay=31,startDayOfWeek=2,startTime=0,startTimeMode=0
                // endMode=2,endMonth=3,endDay=31,endDayOfWeek=2,endTime
                // ...savings=3600000,useDaylight=true
                startMode = Integer.valueOf(matcher.group(1));
                startMonth = Integer.valueOf(matcher.group(2)) + 1;
                startTime = Integer.valueOf(matcher.group(3)) / 1000;
                startClockMode = Integer.valueOf(matcher.group(4));
                endMode = Integer.valueOf(matcher.group(5));
                endMonth = Integer.valueOf(matcher.group(6)) + 1;
                endTime = Integer.valueOf(matcher.group(7)) / 1000;
                endClockMode = Integer.valueOf(matcher.group(8));

                Pattern dayPattern = Pattern.compile(dstStartDayPattern);
                Matcher matcherDay = dayPattern.matcher(tzData.toString());
                if (matcherDay.find())
                {
                    startDay = Integer.valueOf(matcherDay.group(1));
                }
                else
                {
                    dayPattern = Pattern.compile(dstSignedStartDayPattern);
                    matcherDay = dayPattern.matcher(tzData.toString());
                    if (matcherDay.find())
                    {
                        startDay = Integer.valueOf(matcherDay.group(1));
                    }
                }

                dayPattern = Pattern.compile(dstStartDayOfWeekPattern);
                matcherDay = dayPattern.matcher(tzData.toString());
                if (matcherDay.find())
                {
                    startDayOfWeek = Integer.valueOf(matcherDay.group(1));
                }
                else
                {
                    dayPattern = Pattern.compile(dstSignedStartDayOfWeekPattern);
                    matcherDay = dayPattern.matcher(tzData.toString());
                    if (matcherDay.find())
                    {
                        startDayOfWeek = Integer.valueOf(matcherDay.group(1));
                    }
                }

                dayPattern = Pattern.compile(dstEndDayPattern);
                matcherDay = dayPattern.matcher(tzData.toString());

                if (matcherDay.find())
                {
                    endDay = Integer.valueOf(matcherDay.group(1));
                }
                else
                {
                    dayPattern = Pattern.compile(dstSignedEndDayPattern);
                    matcherDay = dayPattern.matcher(tzData.toString());
                    if (matcherDay.find())
                    {
                        endDay = Integer.valueOf(matcherDay.group(1));
                    }
                }

                dayPattern = Pattern.compile(dstEndDayOfWeekPattern);
                matcherDay = dayPattern.matcher(tzData.toString());
                if (matcherDay.find())
                {
                    endDayOfWeek = Integer.valueOf(matcherDay.group(1));
                }
                else
                {
                    dayPattern = Pattern.compile(dstSignedEndDayOfWeekPattern);
                    matcherDay = dayPattern.matcher(tzData.toString());
                    if (matcherDay.find())
                    {
                        endDayOfWeek = Integer.valueOf(matcherDay.group(1));
                    }
                }

                dstStart = SamUtilities.getDstStartDetailsAccStartMode(startMode, startMonth, startDay, startDayOfWeek, startTime, startClockMode);
                dstEnd = SamUtilities.getDstEndDetailsAccEndMode(endMode, endMonth, endDay, endDayOfWeek, endTime, endClockMode);

                timeZoneDescription.setDstStart(dstStart);
                timeZoneDescription.setDstEnd(dstEnd);

                timeZoneDescription.setDstAdjust(tzData.getDSTSavings() / 1000);
            }
        }

        byte[] timeZoneArray = new byte[40];
        byte[] timeZoneStringToBytes = tzData.getID().getBytes();
        for (int i = 0; i < timeZoneStringToBytes.length; i++)
        {
            timeZoneArray[i] = timeZoneStringToBytes[i];
        }

        timeZoneDescription.setTzOffset(tzData.getRawOffset() / 1000);
        timeZoneDescription.setTzLabel(timeZoneArray);

        return timeZoneDescription;
    }

    /**
     * The method returns the DaylightSavingsTime object for the given start mode, month,day, time. The rest of the values in the object is set
     * accordingly.
     *
     * @param startMode The day that daylight savings begins.
     * @param startMonth current
     * @param startDayOfMonth during the month.
     * @param startDayOfWeek The day of the week daylight savings begins.
     * @param startTime The time that daylight savings begins.
     * @param startClockMode The clock mode in which daylight savings begins.
     * @return DaylightSavingsTime
     */
    public static DaylightSavingsTime getDstStartDetailsAccStartMode(int startMode, int startMonth, int startDayOfMonth, int startDayOfWeek, int startTime, int startClockMode)
    {
        DaylightSavingsTime dstStart = new DaylightSavingsTime();

        switch (startMode)
        {
            case 1:

                dstStart.setDayOfMonth(startDayOfMonth);
                dstStart.setMonth(startMonth);
                dstStart.setTime(startTime);
                dstStart.setClockMode(new ClockMode(getClockMode(startClockMode)));
                dstStart.setDayOfWeek(0);

                break;
            case 2:

                dstStart.setDayOfMonth(startDayOfMonth);
                dstStart.setMonth(startMonth);
                dstStart.setDayOfWeek(startDayOfWeek);
                dstStart.setTime(startTime);
                dstStart.setClockMode(new ClockMode(getClockMode(startClockMode)));

                break;
            case 3:

                dstStart.setDayOfMonth(startDayOfMonth);
                dstStart.setMonth(startMonth);
                dstStart.setDayOfWeek(-startDayOfWeek);
                dstStart.setTime(startTime);
                dstStart.setClockMode(new ClockMode(getClockMode(startClockMode)));

                break;
            case 4:

                dstStart.setDayOfMonth(-startDayOfMonth);
                dstStart.setMonth(startMonth);
                dstStart.setDayOfWeek(-startDayOfWeek);
                dstStart.setTime(startTime);
                dstStart.setClockMode(new ClockMode(getClockMode(startClockMode)));

                break;

            default:
                break;
        }

        return dstStart;
    }

    /**
     * The method returns the DaylightSavingsTime object for the given end mode, month,day, time. The rest of the values in the object is set
     * accordingly.
     *
     * @param endMode The day that daylight savings ends.
     * @param endMonth The month that daylight savings ends.
     * @param endDayOfMonth during the month.
     * @param endDayOfWeek The day of the week daylight savings ends.
     * @param endTime The time that daylight savings ends.
     * @param endClockMode The clock mode in which daylight savings ends.
     * @return DaylightSavingsTime
     */
    public static DaylightSavingsTime getDstEndDetailsAccEndMode(int endMode, int endMonth, int endDayOfMonth, int endDayOfWeek, int endTime, int endClockMode)
    {
        DaylightSavingsTime dstEnd = new DaylightSavingsTime();

        switch (endMode)
        {
            case 1:

                dstEnd.setDayOfMonth(endDayOfMonth);
                dstEnd.setMonth(endMonth);
                dstEnd.setTime(endTime);
                dstEnd.setClockMode(new ClockMode(getClockMode(endClockMode)));
                dstEnd.setDayOfWeek(0);

                break;
            case 2:

                dstEnd.setDayOfMonth(endDayOfMonth);
                dstEnd.setMonth(endMonth);
                dstEnd.setDayOfWeek(endDayOfWeek);
                dstEnd.setTime(endTime);
                dstEnd.setClockMode(new ClockMode(getClockMode(endClockMode)));

                break;
            case 3:

                dstEnd.setDayOfMonth(endDayOfMonth);
                dstEnd.setMonth(endMonth);
                dstEnd.setDayOfWeek(-endDayOfWeek);
                dstEnd.setTime(endTime);
                dstEnd.setClockMode(new ClockMode(getClockMode(endClockMode)));

                break;
            case 4:

                dstEnd.setDayOfMonth(-endDayOfMonth);
                dstEnd.setMonth(endMonth);
                dstEnd.setDayOfWeek(-endDayOfWeek);
                dstEnd.setTime(endTime);
                dstEnd.setClockMode(new ClockMode(getClockMode(endClockMode)));

                break;

            default:
                break;
        }

        return dstEnd;
    }

    public static int getClockMode(int clockmode)
    {
        int clockMode = 0;
        switch (clockmode)
        {
            case 0:
                clockMode = 1;
                break;
            case 1:
                clockMode = 2;
                break;
            case 2:
                clockMode = 3;
                break;
            default:
                break;
        }
        return clockMode;
    }

    /**
     * Method for checking wetter the given constant value is the one for Mercury tray.
     * 
     * (Mostly  will be used for tray type).
     *
     * @param type constant vale to check
     * @return <code> booelan </code> value indicating whether the given value is mercury tray or not (both 12 bay and 24 bay). true for merucry
     *         tray and false for not a mercury tray
     */
    public static boolean isMercuryTray(int type)
    {
        return (type == 17 || type == 18);
    }

    /**
     * Method for checking wetter the given tray id is the one for Mercury tray.
     * 
     * @param facade
     * @param trayId
     * @return <code> booelan </code> value indicating whether the given value is mercury tray or not (both 12 bay and 24 bay). true for merucry
     *         tray and false for not a mercury tray
     */
    public static boolean isMercuryTrayID(StorageArrayFacade facade, int trayId)
    {
        int type = 0;
        for (TrayInfo trayInfo : facade.getStorageArrayInfo().getTrayInfos())
        {
            if(trayId==trayInfo.getTrayId())
            {
                type = trayInfo.getType().getValue();
                break;
            }
        }
        return isMercuryTray(type);
    }

    public static boolean isMercuryTrayPresent(TrayInfo[] oTrayInfos)
    {
        boolean bRet = false;
        for (TrayInfo tr : oTrayInfos)
        {
            if(isMercuryTray(tr.getType().getValue()))
            {
                bRet = true;
                break;
            }
        }
        return bRet;
    }
    
    public static boolean isPikesPeakController(StorageArrayInfo storageArrayInfo)
    {
        return storageArrayInfo.getControllerInfos()[0].getBoardID().equalsIgnoreCase(SamUtilities.PP_CTRL_BOARD_ID);
    }
    
    public static boolean isCatera()
    {
        String catera = "5";
        String storageManager = System.getProperty("storageManager");
        return storageManager != null && storageManager.equals(catera);
    }
    
    /**
     * Method to figure out if we can add mappings to either hosts or clusters.
     *
     * @param facade
     * @return true if the user can use sanshare wizard to add mappings for hosts/cluster groups
     */
    public static boolean isHostOrClusterAvailableForMapping(final StorageArrayFacade facade)
    {
        StorageArrayInfo ourStorageArrayInfo = facade.getStorageArrayInfo();
        boolean isHostOrClusterAvailableForMapping = false;
        if (getNumMappableVolumes(ourStorageArrayInfo) == 0)
        {
            return isHostOrClusterAvailableForMapping;
        }
        if (!isHostOrClusterAvailableForMapping)
        {
            HostInfo[] hostInfos = ourStorageArrayInfo.getHostInfos();
            for (int i = 0; i < hostInfos.length; i++)
            {
                boolean isAbleToAddMapping = canAddMappingViaSanShareWizard(hostInfos[i].getMappings(ourStorageArrayInfo), ourStorageArrayInfo);
                if (isAbleToAddMapping)
                {
                    isHostOrClusterAvailableForMapping = true;
                    break;
                }
            }
        }
        if (!isHostOrClusterAvailableForMapping)
        {
            ClusterInfo[] clusterInfos = ourStorageArrayInfo.getClusterInfos();
            for (int i = 0; i < clusterInfos.length; i++)
            {
                boolean isAbleToAddMapping = canAddMappingViaSanShareWizard(clusterInfos[i].getMappings(ourStorageArrayInfo), ourStorageArrayInfo);
                if (isAbleToAddMapping)
                {
                    isHostOrClusterAvailableForMapping = true;
                    break;
                }
            }
        }
        return isHostOrClusterAvailableForMapping;
    }

    /**
     * Return the number of mappable volumes.
     *
     * @param arrayInfo
     * @return
     */
    public static int getNumMappableVolumes(StorageArrayInfo arrayInfo)
    {
        int numMappableVolumes = MappingUtil.getMappableVolumeInterfaces(arrayInfo).size();
        return numMappableVolumes;
    }

    public static boolean canAddMappingViaSanShareWizard(LunMappingInfo[] luns, StorageArrayInfo storageArrayInfo)
    {

        boolean rV = false;
        if (getNumMappableVolumes(storageArrayInfo) > 0)
        {
            if ((luns.length > 0) && !((luns.length == 1) && (luns[0].getMappingType() == 2)))
            {
                rV = true;
            }
        }
        return rV;
    }

    public static boolean canCreatePartitions(final StorageArrayInfo storageArrayInfo)
    {
        boolean isPartitioningSupported = false;
        FeatureView snapshotFeatureView = storageArrayInfo.getFeatureView(3);

        if (snapshotFeatureView == null || !(snapshotFeatureView.isEnabled()))
        {
            // Feature not enabled, cannot allow creating new partitions
            isPartitioningSupported = false;
        }
        else if ((storageArrayInfo.getDefinedPartitionCount() < storageArrayInfo.getFeatureParameters().getMaxPartitionCount())
                && (getNumMappableVolumes(storageArrayInfo) > 0))
        {
            isPartitioningSupported = true;
        }
        return isPartitioningSupported;
    }

    /*
     * Return only free solid state drives.
     */
    public static DriveInfo[] getAllSSDFreeDrives(final StorageArrayInfo storageArrayInfo)
    {
        ArrayList buffer = new ArrayList();

        // Get all drives
        DriveInfo allDriveInfos[] = storageArrayInfo.getAllDriveInfos();

        // Check for free drives
        for (DriveInfo driveInfo : allDriveInfos)
        {
            if (driveInfo.getAvailable() && driveInfo.getDriveMediaType().getValue() == 3)
            {
                buffer.add(driveInfo);
            }
        }
        DriveInfo[] retDriveInfosArray = new DriveInfo[buffer.size()];
        buffer.toArray(retDriveInfosArray);
        return retDriveInfosArray;
    }
    
    /**
    * Calculates the sum of the usable capacities of the given drives.
    *
    * @param driveArray
    *            Drive array on which the sum need to be calculated:
    * @return formatted string of the sum of the drive capacities of the input drive array.
    */
    public static String calculateDriveCapacity(final DriveInfo[] driveArray)
    {
        long totalCapacity = 0;

        for (DriveInfo drInfo : driveArray)
        {
            totalCapacity += drInfo.getUsableCapacity();
        }

        return DisplayCapacity.format(totalCapacity, true).toString();
    }
    /*
    * This method calculates maximum expandable capacity for the flash cache object passed onto it.
    *
    * @param arrayInfo
    *            the storage array currently selected
    * @param flashCacheInfo
    *            Flash cache information object.
    * @return the maximum possible capacity corresponding to the flash cache object.
    */
    public static String calculateMaxExpandableCapacity(final StorageArrayInfo arrayInfo, final FlashCacheInfo flashCacheInfo)
    {
        long allocatedCapacity = flashCacheInfo.getCurrentUsedCapacity();
        long maxAllowedCapacity = arrayInfo.getFeatureParameters().getMaxFlashCacheSize();
        long expandableCapacity = maxAllowedCapacity - allocatedCapacity;
        return DisplayCapacity.format(expandableCapacity, true).toString();
    } 
    
    /**
    * This method helps to get URL for SATA, SAS, PATA, Fibre drive type
    *
    * @param driveType
    * @return
    */
    public static URL getDriveTypeURL(int driveType)
    {
        URL driveURL = null;
        try
        {
            switch (driveType)
            {
                case 3:
                    driveURL = Resource.getIconURL("ICON_DRIVE_SATA");
                    break;
                case 6:
                    driveURL = Resource.getIconURL("ICON_DRIVE_SAS");
                    break;
                case 4:
                    driveURL = Resource.getIconURL("ICON_DRIVE_PATA");
                    break;
                case 2:
                case 5:
                    driveURL = Resource.getIconURL("ICON_DRIVE_FIBRE");
                    break;
                default:
                    driveURL = null;
                    break;
            }
        }
        catch (Exception e)
        {
            ALL_ERRORS_TRACE.println(Level.SEVERE, "Failed to get icon image file: " + e.toString());
        }
        return driveURL;
    }

    public static Integer[] getTargetInterfaceTypes(StorageArrayInfo arrayAInfo)
    {
        Set<Integer> ioTypes = new HashSet<Integer>();
        ControllerInfo[] cArray = arrayAInfo.getControllerInfos();
        ControllerInfo activeController = null;
        for (ControllerInfo c : cArray) {
            if (c != null && c.getStatus().getValue() != 2 &&
                c.getStatus().getValue() != 3 && 
                c.getStatus().getValue() != 0)
            {
                activeController = c;
                break;
            }
        }
        if (null == activeController) {
            return new Integer[0];
        }
        IOInterfaceTypeData[] himap = activeController.getHostInterfaces();
        for (IOInterfaceTypeData host : himap) {
            ioTypes.add(host.getInterfaceType().getValue());
        }
        return (ioTypes.toArray(new Integer[ioTypes.size()]));
    }
    
    /**
     * Returns the Device Coupler for the remote array (as stored in the remote array object).
     *
     * @return This object is returned back so as to get the necessary Service objects for calling into the array.
     * @param facade 
     * @param group 
     */
    public static DeviceCoupler getRemoteArrayDeviceCoupler(StorageArrayFacade facade, AsyncMirrorGroupInfo group)
    {
        RemoteArray remoteArray = null;
        DeviceCoupler deviceCoupler = null;
        ServiceBroker services = facade.getServiceBroker();

        // Get all services bound to devices that expose an Address Service
        DeviceCoupler[] couplers = getRemoteArrayDeviceCouplers(facade);

        remoteArray = facade.getStorageArrayInfo().getAssociatedRemoteArrayFor(group);
        
        if(null != remoteArray)
        {
            byte[] wwn = remoteArray.getSaId().getWorldWideName();
            for (DeviceCoupler element : couplers)
            {
                byte[] deviceId = services.getDeviceIdentifier(element);
    
                if (java.util.Arrays.equals(deviceId, wwn))
                {
                    deviceCoupler = element;
                    break;
                }
            }
        }
        return deviceCoupler;
    }
    
    /**
     * Check to see if a volume copy is in progress, which entails checking to see if the base volume or any of its snapshots are involved in the copy.
     *
     * @param arrayInfo Storage Array Information object.
     * @param volumeInfo Source volume to check for volume copy progress.
     * @return True if a volume copy is in progress.
     */
    public static boolean isVolumeCopyInProgress(StorageArrayInfo arrayInfo, VolumeInfo volumeInfo)
    {
        SnapshotVolumeInfo[] snapshots = volumeInfo.getSnapshots();

        if (volumeInfo.hasVolumeRole(3) || volumeInfo.hasVolumeRole(4))
        {
            if (isVolumeCopyInProgress(arrayInfo.getVolumeCopyInfosFor(volumeInfo.getSymbolReference()), volumeInfo.getReference()))
            {
                return true;
            }
        }

        if (snapshots != null)
        {
            for (SnapshotVolumeInfo sv : snapshots)
            {
                if (isVolumeCopyInProgress(arrayInfo.getVolumeCopyInfosFor(sv.getSymbolReference()), sv.getReference()))
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks whether there is an on-going volume copy against the given volume.
     *
     * @param copyInfos Volume Copy information
     * @param volRef Source volume to check for volume copy progress.
     * @return True if source or target volume is involved in volume copy.
     */
    public static boolean isVolumeCopyInProgress(VolumeCopyInfo[] copyInfos, ManagementObjectReference volRef)
    {
        if (copyInfos == null)
        {
            return false;
        }

        for (VolumeCopyInfo volumeCopyInfo : copyInfos)
        {
            if (((VolumeInterface) volumeCopyInfo.getSourceObjectInfo()).getReference() == volRef
                    || ((VolumeInterface) volumeCopyInfo.getTargetObjectInfo()).getReference() == volRef)
            {
                int status = volumeCopyInfo.getStatus().getValue();
                if (status == 1 || status == 5 || status == 4)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     *This method checks whether the given host interface type is available on the array.
     *
     * @param storageA Storage array facade.
     * @param interfaceType  Host interface type.
     * @return <code>boolean</code>  true if the given interface type is available on the array; false otherwise.
     */
    public static boolean isIOInterfaceAvailable(StorageArrayFacade storageA, IOInterfaceType interfaceType)
    {
        return Arrays.asList(SamUtilities.getTargetInterfaceTypes(storageA.getStorageArrayInfo())).contains(interfaceType.getValue());
    }
    
    /**
    * This method provides a String representation of maximum flash cache size supported by the controller in the provided storage array.
    *
    * @param arrayInfo storage array information object, presumably fetched from one of its controllers.
    * @return <code>String</code> providing a string or localized value of a description.
    */
    public static String getflashCacheMaxCapacity(StorageArrayInfo arrayInfo)
    {
        //Initialize a String object to hold the value to be returned.
        String flashCacheCapacity = null;

        //Retrive the capacity property of the controller, and translate it into a String as required.
        flashCacheCapacity = new String(DisplayCapacity.format(arrayInfo.getFeatureParameters().getMaxFlashCacheSize(), true));

        return flashCacheCapacity;
    }

    public static int getRadioButtonTextIndent(JRadioButton radioButton)
    {
        return getButtonTextIndent(radioButton, "RadioButton.icon");
    }

    public static int getCheckboxTextIndent(JCheckBox checkbox)
    {
        return getButtonTextIndent(checkbox, "CheckBox.icon");
    }

    private static int getButtonTextIndent(AbstractButton b, String iconKey)
    {
        int iconWidth = 0;
        int indent = b.getIconTextGap();

        Icon buttonIcon = b.getIcon();
        if ((buttonIcon == null) && (iconKey != null))
        {
            buttonIcon = UIManager.getIcon(iconKey);
        }
        if (buttonIcon != null)
        {
            iconWidth = buttonIcon.getIconWidth();
            indent += iconWidth;
        }

        if (b.getBorder() != null)
        {
            indent += b.getBorder().getBorderInsets(b).left;
        }

        return indent;
    }
    
    public static AsyncMirrorGroupMirrorMemberInfo[] getAllAsyncMirrorPairs(final StorageArrayInfo storageArrayInfo)
    {
        List pairs = new ArrayList();

        AsyncMirrorGroupInfo[] groups = storageArrayInfo.getAllAsyncMirrorGroups();

        for (AsyncMirrorGroupInfo g : groups)
        {
            AsyncMirrorGroupMemberInfo[] members = g.getAssociatedMembers();
        
            for(AsyncMirrorGroupMemberInfo m: members)
            {
                AsyncMirrorGroupMirrorMemberInfo pair = new AsyncMirrorGroupMirrorMemberInfo(m);
            
                pairs.add(pair);
            }
        
            AsyncMirrorGroupIncompleteMemberInfo[] incomplete = g.getAssociatedIncompleteMembers();
        
            for(AsyncMirrorGroupIncompleteMemberInfo i: incomplete)
            {
                AsyncMirrorGroupMirrorMemberInfo pair = new AsyncMirrorGroupMirrorMemberInfo(i);
            
                pairs.add(pair);
            }
        }
        return (AsyncMirrorGroupMirrorMemberInfo[]) pairs.toArray(new AsyncMirrorGroupMirrorMemberInfo[pairs.size()]);
    }

    public static AsyncMirrorGroupMirrorMemberInfo[] getAllAsyncMirrorPairs(final StorageArrayFacade storageArrayFacade)
    {
        return(SamUtilities.getAllAsyncMirrorPairs(storageArrayFacade.getStorageArrayInfo()));
    }
    

    /**
     * Returns the Device Coupler for each remote array.
     *
     * @return This object is returned back so as to get the necessary Service objects for calling into the array.
     * @param facade 
     */
    
    public static DeviceCoupler[] getRemoteArrayDeviceCouplers(StorageArrayFacade facade)
    {
        // Collect all couplers other than the one of the local array.
        List remoteCouplers = new ArrayList();
        DeviceCoupler[] services;
        ServiceBroker services2 = facade.getServiceBroker();

        // Get all services bound to devices that expose an Address Service
        services = services2.devicesSupportingService("AddressService");

        byte[] myWWN = facade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();

        for (DeviceCoupler service : services)
        {
            byte[] remoteWWN = services2.getDeviceIdentifier(service);

            if ((!java.util.Arrays.equals(myWWN, remoteWWN)))
            {
                remoteCouplers.add(service);
            }
        }
        return (DeviceCoupler[]) remoteCouplers.toArray(new DeviceCoupler[remoteCouplers.size()]);
    }

    /**
     * returns an array of RemoteTargetService.TargetInterfaceType objects for all host-ports compatible with mirroring for the given array.
     * 
     * @param facade facade of the local array.
     * @param coupler deviceCoupler of the remote array on which to check compatibility.
     * @param requireIOConnectivity true only if RVM i/o activity is required.
     * @param requireResponsive true only if responsive also required.
     * @return array of RemoteTargetService.TargetInterfaceType objects; it can only contain RemoteTargetService.TargetInterfaceType.FC
     *         and/or RemoteTargetService.TargetInterfaceType.ISCSI
     */
    public static RemoteTargetService.TargetInterfaceType[] getRemoteArrayCompatibleIOInterfaces(StorageArrayFacade facade, DeviceCoupler coupler, boolean requireIOConnectivity, boolean requireResponsive)
    {
        ServiceBroker services = facade.getServiceBroker();

        boolean isSupportedFCPort = SamUtilities.isIOInterfaceAvailable(facade, new IOInterfaceType(2));
        boolean isSupportedISCSIPort = SamUtilities.isIOInterfaceAvailable(facade, new IOInterfaceType(5));
        
        int rvmState = facade.getStorageArrayInfo().getFcRVMState().getValue();

        boolean isRVMCommEnabled = rvmState == 3 || rvmState == 4;
        
        boolean isRVMMirrorEnabled = rvmState == 2 || rvmState == 4;
        
        boolean isIscsiRVMSupported =  VolumeUtils.isFeatureEnabled(facade.getStorageArrayInfo(), 50);
        
        RemoteTargetService rta = (RemoteTargetService) services.getServiceForDevice("RemoteTargetService", coupler);
        
        AsyncMirrorService ams = (AsyncMirrorService) services.getServiceForDevice("AsyncMirrorService", coupler);

        MirrorStateService mss = (MirrorStateService) services.getServiceForDevice("MirrorStateService", coupler);

        boolean verifyMirror = (!requireIOConnectivity || (mss != null));
        
        if (rta == null || ams == null || !verifyMirror ) {
            Trace.getComponent(122).println(Level.WARNING, "RemoteTargetService or AsyncMirrorService reference is null.");
            return(new RemoteTargetService.TargetInterfaceType[0]);
        }
        // only check the responsive state if it is required
        if ((requireResponsive)&&(!rta.isResponsive() ))
        {
            Trace.getComponent(122).println(Level.WARNING, "The remote array is unresponsive. No compatible interfaces are found.");
            return(new RemoteTargetService.TargetInterfaceType[0]);
        }
        
        java.util.List interfaces = new ArrayList();

        for (RemoteTargetService.TargetInterfaceType currentInterface : rta.getTargetInterfaceTypes())
        {
            if (currentInterface == RemoteTargetService.TargetInterfaceType.FC)
            {
                if (isSupportedFCPort)
                {
                    if (isRVMCommEnabled && ams.isFCConnectivityEnabled() && ams.isMirroingCapabilityEnabled() )
                    {
                        interfaces.add(currentInterface);
                    } else if (requireIOConnectivity && isRVMMirrorEnabled &&  mss.isMirroringActive() && mss.isMirroringEnabled() )
                    {
                        interfaces.add(currentInterface);
                    }
                }
                    
            } else if (currentInterface == RemoteTargetService.TargetInterfaceType.ISCSI)
            {
                if((isSupportedISCSIPort)&&(isIscsiRVMSupported)&&(ams.isMirroingCapabilityEnabled()))
                {
                    interfaces.add(currentInterface);
                }
            }
        }
        return((RemoteTargetService.TargetInterfaceType[]) interfaces.toArray(new RemoteTargetService.TargetInterfaceType[interfaces.size()]));
    }

    /**
     * 
     * displays error dialog according to the given parameters
     *
     * @param title Dialog's title
     * @param message Message for the user
     * @param parent Component triggering this action. Can be null
     * @param focusComponent Component to focus after the error message has been closed
     */
    public static void displayError(final String title, final String message, final Window parent, final JComponent focusComponent)
    {
        MessagePanel messagePanel = new MessagePanel(title, message, 4, DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
        if(focusComponent != null)
        {
            messagePanel.addDialogPanelListener(new DialogPanelListener()
            {
                public void panelClosed(DialogPanelEvent e)
                {
                    focusComponent.requestFocus();

                    if(focusComponent instanceof JTextComponent)
                    {
                        ((JTextComponent)focusComponent).selectAll();
                    }
                }
            });
        }
        messagePanel.showDialog(parent, true);
    }

    /**
     * Returns the world wide number at the specified device coupler.
     * 
     * @param storageFacade - The facade object representing the local array.
     * @param remoteDeviceName - The name of the remote array.
     * @return wwn . The world wide number of the remote array.
     */
    public static byte[] getStorageArrayWorldWideNumber(StorageArrayFacade storageFacade, final String remoteDeviceName)
    {
        if (null == remoteDeviceName)
        {
            return null;
        }
        
        byte[] wwn = null;
        RemoteTargetService rta;
        ServiceBroker services = storageFacade.getServiceBroker();
        // Get all services bound to devices that expose an Address Service
        DeviceCoupler[] couplers = services.devicesSupportingService("AddressService");

        for (DeviceCoupler coupler : couplers)
        {
            if (remoteDeviceName.equals(((ServiceBrokerSupport) coupler).getDeviceName()))
            {
                rta = (RemoteTargetService) services.getServiceForDevice("RemoteTargetService", coupler);

                if (rta == null)
                {
                    Trace.getComponent(122).println(Level.WARNING, "RemoteTargetService is null");

                    return null;
                }
                wwn = rta.getStorageArrayWWN();
                break;
            }
        }
        return wwn;
    }
    
    /**
     * get the DeviceCoupler for the array reference by the WWN string passed in.
     *
     * @return This object is returned back so as to get the necessary Service objects for calling into the array.
     * @param facade 
     * @param remoteArrayWWNString 
     */
    public static DeviceCoupler getStorageArrayDeviceCoupler(StorageArrayFacade facade, final String remoteArrayWWNString)
    {
        
        if ((null == remoteArrayWWNString)||(remoteArrayWWNString.isEmpty()))
        {
            return null;
        }
        DeviceCoupler deviceCoupler = null;
        // get all the services that expose the Address Service - these are the array facades.
        ServiceBroker services = facade.getServiceBroker();
        DeviceCoupler[] couplers = services.devicesSupportingService("AddressService");
        
        RemoteTargetService rta;

        for (DeviceCoupler coupler : couplers)
        {       
                // get the remote target service from the coupler
                rta = (RemoteTargetService) services.getServiceForDevice("RemoteTargetService", coupler);
                if (rta == null)
                {
                    Trace.getComponent(122).println(Level.WARNING, "RemoteTargetService is null");
                    return null;
                }
 
            if (remoteArrayWWNString.equals(byteToString(rta.getStorageArrayWWN(),false)))
            {      
                deviceCoupler = coupler;
                break;
            }
        }
        return deviceCoupler;
    }

    public static List<TargetPortal> createTargetPortalList(RemoteTargetService remoteTargetService)
    {
        List<InetSocketAddress> ipv4List = remoteTargetService.getISCSITargetIPData(1);
        List<InetSocketAddress> ipv6List = remoteTargetService.getISCSITargetIPData(2);

        // Create List<TargetPortal> with initial capacity equal to the number of total IP addresses.
        List<TargetPortal> targetPortalList = new ArrayList<TargetPortal>(ipv4List.size() + ipv6List.size());

        // Populate result with IPv4/IPv6 addresses and set the group tags
        List<TargetPortal> ipv4TargetPortalList = createTargetPortals(ipv4List, (short) 1);
        List<TargetPortal> ipv6TargetPortalList = createTargetPortals(ipv6List, (short) 2);

        targetPortalList.addAll(ipv4TargetPortalList);
        targetPortalList.addAll(ipv6TargetPortalList);

        return targetPortalList;
    }

    private static List<TargetPortal> createTargetPortals(List<InetSocketAddress> addressList, short groupTag)
    {
        List<TargetPortal> result = new ArrayList<TargetPortal>(addressList.size());

        for (InetSocketAddress socketAddress : addressList)
        {
            TargetPortal tp = new TargetPortal();
            tp.setGroupTag(groupTag);
            tp.setTcpListenPort(socketAddress.getPort());
            InetAddress address = socketAddress.getAddress();
            if (address instanceof Inet4Address)
            {
                tp.getIpAddress().getAddressType().setValue(0);
                tp.getIpAddress().getIpv4Address().setValue(address.getAddress());
            }
            else if (address instanceof Inet6Address)
            {
                tp.getIpAddress().getAddressType().setValue(1);
                tp.getIpAddress().getIpv6Address().setValue(address.getAddress());
            }
            result.add(tp);
        }
        return result;
    }

    /**
     * Check controller model name to determine if this controller is a Falconhead controller.
     *
     * @param oStorageArrayInfo Storage array information about the currently connected storage array.
     * @return If the Controller of the array is Falconhead
     */
    public static boolean isFalconheadController(StorageArrayInfo oStorageArrayInfo)
    {
        ControllerInfo[] oControllerInfos = null;

        oControllerInfos = oStorageArrayInfo.getControllerInfos();
        boolean bFoundFalconhead = false;          
        for (int i = 0; i < oControllerInfos.length; i++)
        {
            if (oControllerInfos[i].getModelName().equalsIgnoreCase(SamUtilities.SNOWMASS_FALCONHEAD_BOARD_ID))
            {
                bFoundFalconhead = true;
                break;
            }
        }
        return bFoundFalconhead;
    }
    
    /**
     * Determines controller type from the host board type.
     *
     * @param oHostType
     * @return type of controller
     */
    public static String getControllerType(final HostBoard oHostType)
    {
        String   sType = null;  

        switch(oHostType.getType().getValue())
        {
            case 2:
            case 3:
            case 5:
            case 9:        
                sType = Resource.getString("CONTROLLER_TYPE_FC");
                break;
            case 4:
            case 7:
            case 11:
            case 12:
                sType = Resource.getString("CONTROLLER_TYPE_SAS");
                break;
            case 6:
            case 10:
                sType = Resource.getString("CONTROLLER_TYPE_ISCSI");
                break;
            case 8:
                sType = Resource.getString("CONTROLLER_TYPE_IB");
                break;
            default:
                sType = Resource.getString("UNKNOWN");
                break;             
        }
        return (sType);
    }
    
    /**
     * Return a collection of the host Interface Types of the controllers in the given storage array.
     * 
     * @param sai The storage arrays information object.
     * @return    Collection of the knows interface types of the controllers in the given storage array.
     */
    public static Collection<IOInterfaceTypeData> getHostInterfaceTypeData(final StorageArrayInfo sai) 
    {
        ControllerInfo[] ai = sai.getControllerInfos();
        Map<Integer, IOInterfaceTypeData> interfaceDataMap  =  new HashMap<Integer, IOInterfaceTypeData>();

        for (ControllerInfo c : ai) 
        {
            IOInterfaceTypeData[] himap = c.getHostInterfaces();
            for (IOInterfaceTypeData host : himap) 
            {
                interfaceDataMap.put(host.getInterfaceType().getValue(), host);
            }
        }
       return interfaceDataMap.values();
    }

    public static List<IOInterfaceTypeData> getAllHostInterfaces(StorageArrayFacade sf)
    {
        List<IOInterfaceTypeData> hostIO = null;
        IOInterfaceTypeData[] hio = null;
        hostIO = new ArrayList<IOInterfaceTypeData>();
        for (ControllerInfo controller : sf.getStorageArrayInfo().getControllerInfos())
        {
            if (null != controller.getLocationInfo())
            {
                try
                {
                    hio = sf.getControllerHostInterfaces(controller);
                    if (hio != null)
                    {
                        hostIO.addAll(Arrays.asList(hio));
                    }
                }
                catch (Exception e)
                {
                    // the host interfaces of this controller cannot be retrieved; skip it.
                }
            }
            hio = null;
        }
        return hostIO;
    }


    public static Collection<IOInterfaceType> getNonDASupportedHostInterfaceTypes(final StorageArrayInfo sai)
    {
        boolean isProtectionInormationCapable = false;
        Map<Integer, IOInterfaceType> interfaceDataMap = new HashMap<Integer, IOInterfaceType>();
        Collection<IOInterfaceTypeData> hostInterfaces = getHostInterfaceTypeData(sai);

        for (IOInterfaceTypeData interfaceData : hostInterfaces)
        {
            isProtectionInormationCapable = false;

            if (interfaceData != null && interfaceData.getInterfaceType() != null)
            {
                switch (interfaceData.getInterfaceType().getValue())
                {
                case 2:
                    isProtectionInormationCapable = interfaceData.getFibre().getProtectionInformationCapable();
                    break;
                case 4:
                    isProtectionInormationCapable = interfaceData.getSas().getProtectionInformationCapable();
                    break;
                case 5:
                    isProtectionInormationCapable = interfaceData.getIscsi().getProtectionInformationCapable();
                    break;
                case 6:
                    isProtectionInormationCapable = interfaceData.getIb().getProtectionInformationCapable();
                    break;
                default:
                {
                    ALL_ERRORS_TRACE.println(Level.INFO, "SamUtilities: For this Interface type"
                            + interfaceData.getInterfaceType().getValue()
                            + "Protection capability doesn't exist."
                            + "Ignoring this interface");
                }
                }

                if (!isProtectionInormationCapable)
                {
                    interfaceDataMap.put(interfaceData.getInterfaceType().getValue(), interfaceData.getInterfaceType());
                }
            }
        }
        return interfaceDataMap.values();
    }
    
    public static boolean isDASupportedHostPortExists(final StorageArrayInfo sai)
    {
        boolean result = true;
        Collection<IOInterfaceType> nonDAHostInterfaces = getNonDASupportedHostInterfaceTypes(sai);
         
        Collection<IOInterfaceTypeData> hostInterfaces = getHostInterfaceTypeData(sai);
        
        if(hostInterfaces.size() > 0 && nonDAHostInterfaces.size() == hostInterfaces.size())
        {
            result =  false;
        }
        return result;
    }


    public static String getHostInterfaceType(final IOInterfaceType ioInterfaceType)
    {
        String interfaceType = null;
        switch (ioInterfaceType.getValue())
        {
        case 2:
            interfaceType = Resource.getString("FIBRE");
            break;
        case 4:
            interfaceType = Resource.getString("SAS");
            break;
        case 5:
            interfaceType = Resource.getString("ISCSI");
            break;
        case 6:
            interfaceType = Resource.getString("INFINIBAND");
            break;
        // These IO types can also be returned by getHostInterfaceTypeData, so
        // they are handled here to avoid hitting the default trace.
        case 1:
            interfaceType = Resource.getString("SCSI");
            break;
        case 3:
            interfaceType = Resource.getString("SATA");
            break;
        default:
        {
            ALL_ERRORS_TRACE.println(Level.INFO, "SamUtilities: This Interface type" + ioInterfaceType.getValue() + "interface type string is not defined");
        }
        }
        return interfaceType;
    }
    /**
     * 
     * puropose:
     *     returns the type of clone copy required based on the snashots present on the selected volume 
     * arguments:
     *     storageArrayFacade - facade of current storage array
     *     baseVolume - volume for which the clone copy type is to be obtained
     *     
     * 
     */

    public static CloneVolumeCopyType getCloneVolumeCopyType(StorageArrayFacade storageArrayFacade, VolumeInfo baseVolume)
    {
        boolean pitFeatureEnabled = PiTUtils.isPITFeatureEnabled(storageArrayFacade.getStorageArrayInfo());
        boolean snapshotFeatureEnabled = storageArrayFacade.getStorageArrayInfo().getFeatureView(4).isEnabled();
        if (!pitFeatureEnabled && !snapshotFeatureEnabled)
        {
            return CloneVolumeCopyType.NONE;
        }
        if ((baseVolume.getSnapshots() != null) && (baseVolume.getSnapshots().length > 0))
        {
            return CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE;
        }
        else if (((baseVolume.getAssociatedPITGroupInfos() != null) && (baseVolume.getAssociatedPITGroupInfos().length > 0))
                || ((baseVolume.getAssociatedPITViewInfos() != null) && (baseVolume.getAssociatedPITViewInfos().length > 0)))
        {
            return CloneVolumeCopyType.PIT_BASED_COPY_TYPE;
        }
        else if (snapshotFeatureEnabled && !pitFeatureEnabled)
        {
            return CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE;
        }
        else
        {
            return CloneVolumeCopyType.PIT_BASED_COPY_TYPE;
        }
    }
    
    public static String getScheduleErrorString(int errorCode)
    {
        StringBuffer errorString = new StringBuffer();

        errorString.append(Resource.getString("SCHEDULE_VALIDATION_ERROR_INTRODUCTION"));
        if ((errorCode & ENDDATE_LESSER_THAN_START) == ENDDATE_LESSER_THAN_START)
        {
            errorString.append(Resource.getString("ENDDATE_LESSER_THAN_START_ERROR"));
        }
        if ((errorCode & DAYS_NOT_SELECTED) == DAYS_NOT_SELECTED)
        {
            errorString.append(Resource.getString("DAYS_NOT_SELECTED_ERROR"));
        }
        if ((errorCode & RECREATES_PER_DAY_INVALID) == RECREATES_PER_DAY_INVALID)
        {
            errorString.append(Resource.getString("RECREATES_PER_DAY_INVALID_ERROR"));
        }
        errorString.append(Resource.getString("SCHEDULE_VALIDATION_ERROR_CONCLUSION"));

        return errorString.toString();
    }

    public static String getScheduleWarningString(int warningCode)
    {
        StringBuffer warningString = new StringBuffer();

        warningString.append(Resource.getString("SCHEDULE_VALIDATION_WARNING_INTRODUCTION"));
        if ((warningCode & STARTTIME_IN_PAST) == STARTTIME_IN_PAST)
        {
            warningString.append(Resource.getString("STARTTIME_IN_PAST_WARNING"));
        }
        warningString.append(Resource.getString("SCHEDULE_VALIDATION_WARNING_CONCLUSION"));

        return warningString.toString();
    }
    /**
     * This function returns whether the given label matches to a volume candidate in the facade.
     * 
     * @param ourStorageArrayFace facade of current storage array
     * @param volumeLabel String name to search
     * @return <code>boolean</code> Indication of the volume's presence (true) or absence (false).
     * @throws ManagementOperationFailedException in case of failure.
     */
    public static boolean isValidSourceVolumeCopyCandidate(StorageArrayFacade ourStorageArrayFace, String volumeLabel) throws ManagementOperationFailedException
    {
        boolean isSrcVolCandidate = false;
        VolumeInterface[] volumeCopySourceCandidates = null;
        try
        {
            volumeCopySourceCandidates = ourStorageArrayFace.getVolumeCopySourceCandidates();
        }
        catch (ManagementOperationFailedException e)
        {
            ALL_ERRORS_TRACE.println(Level.SEVERE, "SamUtilities#isValidSourceVolumeCopyCandidate: getVolumeCopySourceCandidates facade call has failed");
            throw e; // throwing back exception
        }
        if (volumeCopySourceCandidates != null)
        {
            for (VolumeInterface vi : volumeCopySourceCandidates)
            {
                if ( (vi.getVolumeType() == 1 && ((SnapshotVolumeInfo)vi).isSnapshotBasedVolumeCopy())
                     || (vi.getVolumeType() == 2 && ((PITViewInfo)vi).isPitBasedVolumeCopy())
                     || (vi.hasVolumeRole(6))
                     || (vi.hasVolumeRole(2))
                     || (vi.hasVolumeRole(7))
                     || (vi.hasVolumeRole(1))
                     || (vi instanceof VolumeInfo && (((VolumeInfo) vi).isRepositoryVolume() || ((VolumeInfo) vi).isRepositoryVolumeInUse())))
                {
                    continue; //don't add
                }
                if (vi.getDisplayLabel().equalsIgnoreCase(volumeLabel))
                {
                    isSrcVolCandidate = true;
                    break;
                }
            }
        }
        return isSrcVolCandidate;
    }
    /**
     * This method is used to get list of valid target volume candidates for copying from other volume in current array.
     * 
     * @param ourStorageArrayFacade facade to the selected storage managed domain
     * @param selectedSourceVolume volume info of the selected source volume
     * @return Valid Volume Copy Target volumes array candidates
     * @throws ManagementOperationFailedException
     *         on failure of getVolumeCopyTargetCandidates facade call.        
     */
    public static VolumeInterface[] getValidTargetVolumeCopyCandidates(StorageArrayFacade ourStorageArrayFacade, VolumeInterface selectedSourceVolume) throws ManagementOperationFailedException
    {
        VolumeInterface[] volumeCopyTargetCandidates1 = ourStorageArrayFacade.getVolumeCopyTargetCandidates(selectedSourceVolume.getSymbolReference());
        ArrayList validVolCopyTargetCandidates = new ArrayList();      
        if (volumeCopyTargetCandidates1 != null)
        {
            for (VolumeInterface vi : volumeCopyTargetCandidates1)
            {
                if (vi.getVolumeType() == 0)
                {
                    VolumeInfo volInfoObj = (VolumeInfo) vi;
                    if (volInfoObj.isRepositoryVolume() || volInfoObj.isRepository() || volInfoObj.isRepositoryVolumeInUse())
                    {
                        continue;
                    }
                }
                else if (vi.getVolumeType() == 4)
                {
                    continue;
                }
                validVolCopyTargetCandidates.add(vi);
            }
        }
        VolumeInterface[] zeroLengthVolumeInterface = new VolumeInterface[0];
        return (VolumeInterface[]) validVolCopyTargetCandidates.toArray(zeroLengthVolumeInterface);
    }

    /**
     * This method is used to verify if given list of pit groups all are clone pit group types or not.
     * 
     * @param selectedPITGroups - the array of selected pit groups for deletion
     * @return <code>boolean</code> value indicating whether the pit groups list all are clone pit group types or not
     */
    public static boolean hasOnlyClonePitGroups(List<PITGroupInfo> selectedPITGroups)
    {
        boolean hasOnlyCloneGroups = true;
        for (PITGroupInfo pitGroup : selectedPITGroups)
        {
            if (!pitGroup.isPitBasedVolumeCopy())
            {
                hasOnlyCloneGroups = false;
                break;
            }
        }
        return hasOnlyCloneGroups;
    }
    
    /**
     * This method is used to generate a list of pairs which comprises the given selected volume.
     * <p>There are cases where the selected volume could be either part of a primary or secondary mirror pair.
     * 
     * @param selectedMirrorVolume the selected mirror volume.
     * @param facade storageArrayFacade
     * @return AsyncMirrorGroupMirrorMemberInfo[]- list containing the pair where the selected volume exists.
     */
    public static AsyncMirrorGroupMirrorMemberInfo[] getMirroredPairsForVolume(final VolumeInfo selectedMirrorVolume, final StorageArrayFacade facade)
    {
        List pairs = new ArrayList();
        AsyncMirrorGroupMirrorMemberInfo asyncmirrorMemPairs[] = getAllAsyncMirrorPairs(facade);
        
        for (AsyncMirrorGroupMirrorMemberInfo pair : asyncmirrorMemPairs)
        {
            if ((pair.getLocalVolumeLabel().equalsIgnoreCase(selectedMirrorVolume.getUserAssignedLabel()))
                    || (pair.getRemoteVolumeLabel().equalsIgnoreCase(selectedMirrorVolume.getUserAssignedLabel())))
            {
                pairs.add(pair);
            }
        }
        return (AsyncMirrorGroupMirrorMemberInfo[]) pairs.toArray(new AsyncMirrorGroupMirrorMemberInfo[pairs.size()]);
    }
    /**
     * Return sum of all non-optimal pit groups
     * 
     * @param pitGroupInfos array to be evaluated
     * @return a non optimal sum of pit group info object.
     */
    public static int getNonOptimalPitGroups(PITGroupInfo[] pitGroupInfos)
    {
        int nonOptimalPitGroups = 0;
        for (PITGroupInfo info : pitGroupInfos)
        {
            if (info.getStatus().getValue() != 1)
            {
                nonOptimalPitGroups++;
            }
        }
        return nonOptimalPitGroups;
    }

    /**
     * Return sum of all non-optimal pit images
     * 
     * @param pitImageInfos array to be evaluated for 
     * @return a non optimal sum of pit images info object.
     */
    public static int getNonOptimalPitImages(PITInfo[] pitImageInfos)
    {
        int nonOptimalPitImages = 0;
        for (PITInfo info : pitImageInfos)
        {
            if (info.getStatus().getValue() != 1)
            {
                nonOptimalPitImages++;
            }
        }
        return nonOptimalPitImages;
    }

    /**
     * Return sum of all non-optimal pit views
     * 
     * @param pitViewInfos array to be evaluated
     * @return a non optimal sum of pit view info object.
     */
    public static int getNonOptimalPitViews(PITViewInfo[] pitViewInfos)
    {
        int nonOptimalPitViews = 0;
        for (PITViewInfo info : pitViewInfos)
        {
            if (info.getStatus().getValue() != 1)
            {
                nonOptimalPitViews++;
            }
        }
        return nonOptimalPitViews;
    }
    
    /**
     * Return sum of all non-optimal async mirror groups
     * 
     * @param asyncMirrorGroupInfos array to be evaluated
     * @return a non optimal sum of async mirror group info object.
     */
    public static int getNonOptimalAsynchMirrorGroups(AsyncMirrorGroupInfo[] asyncMirrorGroupInfos)
    {
        int nonOptimalAsyncM = 0;
        for (AsyncMirrorGroupInfo info : asyncMirrorGroupInfos)
        {
            if (info.getGroupState().getValue() != 2)
            {
                nonOptimalAsyncM++;
            }
        }
        return nonOptimalAsyncM;
    }

    /**
     * Return sum of all non-optimal volumes
     * 
     * @param volumeInfos array to be evaluated
     * @return a non optimal Volume
     */
    public static int getNonOptimalVolumes(VolumeInfo[] volumeInfos)
    {
        int nonOptimalVolumes = 0;
        for (VolumeInfo info : volumeInfos)
        {
            if (info.getStatus().getValue() != 1)
            {
                nonOptimalVolumes++;
            }
        }
        return nonOptimalVolumes;
    }

    /**
     * Return the number of nonoptimal volume groups.
     * 
     * @param volumeGroupInfos array to be evaluated
     * @param arrayInfo information object for a storage array
     * @return a non optimal sum of volume group info object.
     */
    public static int getNonOptimalVolumeGroups(VolumeGroupInfo[] volumeGroupInfos, StorageArrayInfo arrayInfo)
    {
        int nonOptimalSum = 0;
        for (VolumeGroupInfo info : volumeGroupInfos)
        {
            if (info.getVolumeGroupState(arrayInfo) != 1)
            {
                nonOptimalSum++;
            }
        }
        return nonOptimalSum;
    }

    /**
     * Return sum of all non-optimal Consistency groups
     * 
     * @param cgInfos array to be evaluated
     * @return a non optimal sum of cgInfos info object.
     */
    public static int getNonOptimalConsistencyGroups(PITConsistencyGroupInfo[] cgInfos)
    {
        int nonOptimalSum = 0;
        for (PITConsistencyGroupInfo info : cgInfos)
        {
            if (info.getStatus() != 1)
            {
                nonOptimalSum++;
            }
        }
        return nonOptimalSum;
    }
    
    /**
     * Return sum of all non-optimal flash cache info object
     * 
     * @param flashCacheInfos list to be evaluated
     * @return a non optimal sum of flash cache.
     */
    public static int getNonOptimalFlashCache(FlashCacheInfo[] flashCacheInfos)
    {
        int nonOptimalSum = 0;
        for (FlashCacheInfo cacheInfo : flashCacheInfos)
        {
            if (cacheInfo.getFlashCacheBase().getStatus().getValue() != 1)
            {
                nonOptimalSum++;
            }
        }
        return nonOptimalSum;
    }
    
    /**
     * This method iterates over volumeInfos and pitViewinfos and obtains the number of volumes that have been enabled for flash.
     *
     * @param arrayInfo array information for the currently selected array.
     * @return number of volumes that have flash cache currently enabled.
     */
    public static int getFlashCacheEnabledObjects(StorageArrayInfo arrayInfo)
    {
        int enabledObjects = 0;
        //Start by retriving list of volume info objects from StorageArrayInfo.
        VolumeInfo[] volumeInfos = arrayInfo.getVolumeInfos(true);
        for(VolumeInfo info: volumeInfos)
        {
            if(info.isFlashCacheEnabled())
            {
                enabledObjects ++;
            }
        }
        PITViewInfo[] pitViewInfos = arrayInfo.getAllPITViews();
        for(PITViewInfo info : pitViewInfos)
        {
            if(info.isFlashCacheEnabled())
            {
                enabledObjects ++;
            }
        }
        return enabledObjects;
    }
    /**
     * This method obtains the number of volumes that have been enabled for flash.
     * 
     * @param storageArrayInfo - storage array information for the currently selected array.
     * @param flashCacheInfo
     * @return number of volumes that have flash cache currently enabled.
     */
    public static int getFlashCacheEnabledVolumeCount(StorageArrayInfo storageArrayInfo, FlashCacheInfo flashCacheInfo)
    {
        int enabledVolumesCount = 0;
        
        VolumeInfo volumeInfos[] = storageArrayInfo.getVolumeInfos(true);
        PITViewInfo pitViewInfos[] = storageArrayInfo.getAllPITViews();
        
        for (VolumeInfo info : volumeInfos)
        {
            if (info.isFlashCacheEnabled() && info.getFlashCacheInfo().equals(flashCacheInfo))
            {
                enabledVolumesCount++;
            }
        }

        for (PITViewInfo pitViewInfo : pitViewInfos)
        {
            if (pitViewInfo.isFlashCacheEnabled() && pitViewInfo.getFlashCacheInfo().equals(flashCacheInfo))
            {
                enabledVolumesCount++;
            }
        }

        return enabledVolumesCount;
    }

     /**
     * This method obtains the list of volumes that have been enabled for flash cache for this flash cache object.
     * 
     * @param storageArrayInfo - storage array information for the currently selected array.
     * @param flashCacheInfo
     * @return String that has the list of volumes that have flash cache currently enabled
     */
    public static String getFlashCacheEnabledVolumes(StorageArrayInfo storageArrayInfo, FlashCacheInfo flashCacheInfo)
    {
        VolumeInfo volumeInfos[] = storageArrayInfo.getVolumeInfos(true);
        PITViewInfo pitViewInfos[] = storageArrayInfo.getAllPITViews();
        List<VolumeInterface> enabledVolumesList = new ArrayList<VolumeInterface>();
        StringBuffer volumeNames = new StringBuffer();
        for (VolumeInfo info : volumeInfos)
        {
            if (info.isFlashCacheEnabled() && info.getFlashCacheInfo().equals(flashCacheInfo))
            {
                enabledVolumesList.add(info);
                volumeNames.append(MessageFormat.format(Resource.getString("VOLUME_NAMES"), new Object[] {info.getUserAssignedLabel()}));
            }
        }

        for (PITViewInfo pitViewInfo : pitViewInfos)
        {
            if (pitViewInfo.isFlashCacheEnabled() && pitViewInfo.getFlashCacheInfo().equals(flashCacheInfo))
            {
                enabledVolumesList.add(pitViewInfo);
                volumeNames.append(MessageFormat.format(Resource.getString("VOLUME_NAMES"), new Object[] {pitViewInfo.getUserAssignedLabel()}));
            }
        }

        // Remove last space and comma
        if (volumeNames.length() >= 2)
        {
            volumeNames.setLength(volumeNames.length() - 2);
        }

        if (enabledVolumesList.size() == 0)
        {
            volumeNames.append(Resource.getString("NONE"));
        }

        return volumeNames.toString();
    }

    /**
     * This method returns all the volumes that have read flash cache enabled and have been mapped to host, group of hosts or cluster volumes.
     *
     * @param storageArrayInfo - information of the storage array
     * @param flashCacheInfo
     * @return Array -volumeInfo array
     */
    public static VolumeInterface[] getEligibleVolumes(StorageArrayInfo storageArrayInfo, FlashCacheInfo flashCacheInfo)
    {
        List<VolumeInterface> detachVolumes = new ArrayList<VolumeInterface>();
        VolumeInterface enabledVolumesArray[] = getEnabledVolumes(storageArrayInfo, flashCacheInfo);
        for (VolumeInterface volumeInterfaceInstance : enabledVolumesArray)
        {
            LunMappingInfo[] mappings = storageArrayInfo.getLunMappingInfoFor(volumeInterfaceInstance.getSymbolReference());
            if (mappings.length == 0)
            {
                // not mapped
                continue;
            }
            else
            {
                detachVolumes.add(volumeInterfaceInstance);
            }
        }
        return detachVolumes.toArray(new VolumeInterface[detachVolumes.size()]);
    }

    /**
     * This method returns all the volumes that have read flash cache enabled.
     * 
     * @param storageArrayInfo - information of the storage array.
     * @param flashCacheInfo
     * @return volume infos in which flash cache is enabled.
     */
    public static VolumeInterface[] getEnabledVolumes(StorageArrayInfo storageArrayInfo, FlashCacheInfo flashCacheInfo)
    {
        VolumeInfo[] volumeInfos = storageArrayInfo.getVolumeInfos(true);
        PITViewInfo[] pitViewInfos = storageArrayInfo.getAllPITViews();
        List<VolumeInterface> enabledVolumeInterfaceList = new ArrayList<VolumeInterface>();
        for (VolumeInfo info : volumeInfos)
        {
            if (info.isFlashCacheEnabled() && info.getFlashCacheInfo().equals(flashCacheInfo))
            {
                enabledVolumeInterfaceList.add(info);
            }
        }
        for (PITViewInfo info : pitViewInfos)
        {
            if (info.isFlashCacheEnabled() && info.getFlashCacheInfo().equals(flashCacheInfo))
            {
                enabledVolumeInterfaceList.add(info);
            }
        }

        return enabledVolumeInterfaceList.toArray(new VolumeInterface[enabledVolumeInterfaceList.size()]);
    }
    
    /**
     * This method strips the html tags from the given string
     * Any tags which can be removed without affecting the format of listdialog info should be excluded
     * 
     * @param htmlString The html string to be formatted
     * @return <code>htmlString</code> String with html tags removed
     */
    public static String removeHtmlTags(String htmlString)
    {

        String tempHtml = htmlString.toLowerCase();

        String[] tagsToReplaceWithSpace = { "html", "body", "table", "br", "u", "b", "i" };
        for (String tag : tagsToReplaceWithSpace)
        {
            tempHtml = replaceHtmlTag(tempHtml, tag, " ");
        }

        String[] tagsToReplaceWithComma = { "td", "tr", "p" };
        for (String tag : tagsToReplaceWithComma)
        {
            tempHtml = replaceHtmlTag(tempHtml, tag, Resource.getString("COMMA"));
        }
        return tempHtml;
    }

    /**
     * Checks if no drive in the storagearray is optimal.
     *
     * @param storageArrayFacade facade for the current storage array
     * @return  <code>boolean</code>  true if no drive is optimal, false otherwise
     */
    public static boolean checkIfNoOptimalDrivesAvailable(StorageArrayFacade storageArrayFacade)
    {
        DriveInfo[] allDriveInfos = storageArrayFacade.getStorageArrayInfo().getDriveInfos();
        if ((allDriveInfos != null) && (allDriveInfos.length != 0))
        {
            for (DriveInfo driveInfo : allDriveInfos)
            {
                if (driveInfo.getStatus().getValue() == 1)
                {
                    return false;
                }
            }
            return true;
        }

        return true;
    }

    /**
     * Checks is controller B is removed or not.
     *
     * @param oControllerInfos controllerinfo for the current storage array
     * @param storageArrayFacade facade for the current storage array
     * @return  <code>boolean</code>  true if controller B is removed and no drive is optimal, false otherwise
     */
    public static boolean isControllerBRemoved(ControllerInfo oControllerInfos[], StorageArrayFacade storageArrayFacade)
    {
        boolean result = false;
        // No checks need to be done if the array is running in the simplex mode.
        if (storageArrayFacade.isSimplexConfiguration())
        {
            return false;
        }

        if ((oControllerInfos[0].getLocationInfo().getSlot() == 1)
                && (oControllerInfos[0].getStatus().getValue() == 1)
                && (oControllerInfos[1].getStatus().getValue() == 3))
        {
            result = true;
        }
        else if ((oControllerInfos[0].getLocationInfo().getSlot() == 2)
                && (oControllerInfos[0].getStatus().getValue() == 3)
                && (oControllerInfos[1].getStatus().getValue() == 1))
        {
            result = true;
        }

        if (result)
        {
            return SamUtilities.checkIfNoOptimalDrivesAvailable(storageArrayFacade);
        }
        else
        {
            return false;
        }
    }

    /**
     * Checks whether the flash cache has all the associated drives removed. If so, then the only option available is to delete the flash construct.
     * 
     * @param flashCacheInfo - Flash cache object
     * @param storageArrayFacade - facade for the current storage array
     * @return  <code>boolean</code>  true if all drives of the flash cache are removed, false otherwise
     */
    public static boolean hasAllAssociatedDrivesRemoved(FlashCacheInfo flashCacheInfo, StorageArrayFacade storageArrayFacade)
    {
        DriveInfo oDriveInfos[] = storageArrayFacade.getStorageArrayInfo().getDriveInfosInFlashCache(flashCacheInfo.getFlashCacheRef());
        for (DriveInfo driveInfo : oDriveInfos)
        {
            if (driveInfo.getStatus().getValue() != 6)
            {
                return false;
            }
        }
        return true;
    }

    /**
     * This method replaces html tags with the described string.
     * 
     * @param tempHtml html string to be formatted
     * @param tag to be removed
     * @param replacement string for the tag
     * 
     * @return <code> String</code> formatted html string
     */
    private static String replaceHtmlTag(String tempHtml, String tag, String replacement)
    {
        //pattern and matcher to retrieve from given string
        Pattern startTagPattern = Pattern.compile("\\<" + tag + "\\>");        
        Matcher tempMatcher = startTagPattern.matcher(tempHtml);
        tempHtml = tempMatcher.replaceAll(replacement);
        
        // now for the ending tags
        startTagPattern = Pattern.compile("\\</" + tag + "\\>");        
        tempMatcher = startTagPattern.matcher(tempHtml);
        tempHtml = tempMatcher.replaceAll(replacement);
        return tempHtml;
    }

    private static final TraceComponent ALL_ERRORS_TRACE = TraceConstants.TRACE_COMPONENTS[79];
}
