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
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupState;
import zaltevo.v1153api1.symbol.BatteryStatus;
import zaltevo.v1153api1.symbol.ChannelType;
import zaltevo.v1153api1.symbol.CommandProtocol;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.DrivePfaReason;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.FlashCacheStatus;
import zaltevo.v1153api1.symbol.InterposerType;
import zaltevo.v1153api1.symbol.IpAddressType;
import zaltevo.v1153api1.symbol.IscsiCableDiagCompletionStatus;
import zaltevo.v1153api1.symbol.LinkStatus;
import zaltevo.v1153api1.symbol.NetInterfaceType;
import zaltevo.v1153api1.symbol.NetworkAddressType;
import zaltevo.v1153api1.symbol.NtpAcquisitionMethod;
import zaltevo.v1153api1.symbol.PITGroupStatus;
import zaltevo.v1153api1.symbol.PITStatus;
import zaltevo.v1153api1.symbol.PITViewStatus;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.PhysicalInterfaceType;
import zaltevo.v1153api1.symbol.SATAInterface;
import zaltevo.v1153api1.symbol.SCSIProtocolType;
import zaltevo.v1153api1.symbol.ScheduleMethod;
import zaltevo.v1153api1.symbol.SnapshotAction;
import zaltevo.v1153api1.symbol.TrayType;
import zaltevo.v1153api1.symbol.VolumeAction;
import zaltevo.v1153api1.symbol.VolumeCandidate;
import java.text.MessageFormat;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.HashMap;
import java.util.Iterator;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.AsciiTranslator;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.EthernetInterfaceData;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.Interposer;
import zaltevo.v1153api1.symbol.IscsiCableDiagChannelResults;
import zaltevo.v1153api1.symbol.IscsiCableDiagResults;
import zaltevo.v1153api1.symbol.IscsiCableDiagnosticsReturn;
import zaltevo.v1153api1.symbol.IscsiInterface;
import zaltevo.v1153api1.symbol.NetInterfaceTypeData;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;
import zaltevo.v1153api1.symbol.SCSITargetPortId;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.TimeZone;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.IpV4Address;
import zaltevo.v1153api1.symbol.IpV6Address;
import zaltevo.v1153api1.symbol.IpVxAddress;
import zaltevo.v1153api1.symbol.IpVxAddressData;
import zaltevo.v1153api1.symbol.LegacyVolRef;
import zaltevo.v1153api1.symbol.ProductCapability;
import java.net.Inet6Address;
import java.util.Formatter;
import java.util.Map;
import zaltevo.v1153api1.sam.advanced.PSUFirmwareFile;
import zaltevo.v1153api1.sam.jal.HostBoardInfo;
import zaltevo.v1153api1.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1153api1.symbol.ClockMode;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.DailySchedule;
import zaltevo.v1153api1.symbol.DaylightSavingsTime;
import zaltevo.v1153api1.symbol.InterfaceRef;
import zaltevo.v1153api1.symbol.IoInterfaceHicMap;
import zaltevo.v1153api1.symbol.Location;
import zaltevo.v1153api1.symbol.Schedule;
import zaltevo.v1153api1.symbol.TimeZoneDescription;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.RemoteArray;
import java.util.HashSet;
import java.util.Set;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import zaltevo.services.sa.AsyncMirrorService;
import zaltevo.services.sa.MirrorStateService;
import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.shared.BytesToHexString;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupIncompleteMemberInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1153api1.sam.jal.ChannelPortInfo;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.ChannelPortRef;
import zaltevo.v1153api1.symbol.CommandProtocolProperties;
import zaltevo.v1153api1.symbol.CommandProtocolPropertiesList;
import zaltevo.v1153api1.symbol.HostBoard;
import zaltevo.v1153api1.symbol.IoInterface;
import zaltevo.v1153api1.symbol.NVMeoFProtocolProperties;
import zaltevo.v1153api1.symbol.TargetPortal;
import java.awt.Dialog;
import java.net.InetSocketAddress;
import java.util.Collection;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import zaltevo.shared.ASUPConfigData;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Scanner;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.symbol.ControllerNTPProperties;
import zaltevo.v1153api1.symbol.Drive;
import zaltevo.v1153api1.symbol.EthernetInterface;
import zaltevo.v1153api1.symbol.IbInterface;
import zaltevo.v1153api1.symbol.NetworkAddress;
import zaltevo.v1153api1.symbol.SCSICommandProtocolProperties;
import zaltevo.v1153api1.symbol.SCSIIserProperties;
import zaltevo.v1153api1.symbol.SYMbolRef;
import zaltevo.v1153api1.symbol.TrayPosition;
import zaltevo.v1153api1.symbol.VolumeStatus;
import java.awt.Component;
import java.net.IDN;
import java.net.UnknownHostException;
import javax.annotation.Nullable;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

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
    private static final float ONE_HUNDRED_GB = 100 * GB_UNIT;
    private static final float FIVE_GB = 5 * GB_UNIT;
    private static final float TEN_GB = 10 * GB_UNIT;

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

    // Model name (board id) of the Falconhead controller.
    private static final String SNOWMASS_FALCONHEAD_BOARD_ID = "2680";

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


    /**
     * @param volume the volume for whic a new names is desired
     * @return return the auto generated repository name for the given snapshot
     */
    public static String getCloneRepositoryName(VolumeInfo volume, StorageArrayInfo array)
    {
        boolean nameOkay = true;

        boolean firstTime = true;

        String retval = "";

        // Get the list of snapshot volumes of the given volume
        SnapshotVolumeInfo[] volumeSnapshotInfos = array.getSnapshotVolumeInfosInVolume(volume.getVolumeRef());

        // get the list of all the snapshot volumes in the storage array
        SnapshotVolumeInfo[] allSnapshotInfos = array.getSnapshotVolumeInfos();

        // Initalize the next number to be the number of snapshot instances + 1
        long num = (long) volumeSnapshotInfos.length + 1;

        while (num > 0)
        {
            // Set the name of the repository snapshot
            // Check length of volume and truncate if over (max len - prefix len + suffix len)
            if (volume.getUserAssignedLabel().length() > 23)
            {
                retval = Resource.getString("CLONE_SNAPSHOT_NAME_PREFIX") + volume.getUserAssignedLabel().substring(0, 23)
                        + Resource.getString("REPOSITORY_NAME_DELIMITER") + num;
            }
            else
            {
                retval = Resource.getString("CLONE_SNAPSHOT_NAME_PREFIX") + volume.getUserAssignedLabel()
                        + Resource.getString("REPOSITORY_NAME_DELIMITER") + num;
            }
            for (int i = 0; i < allSnapshotInfos.length; i++)
            {
                if (!retval.equals(((VolumeInterface) allSnapshotInfos[i].getRepositoryVolumeInfo()).getDisplayLabel()))
                {
                    nameOkay = true;
                }
                else
                {
                    // We have a conflicting name, we need to try the next number in the sequence
                    // Special case: on the first conflict, start over from 1
                    if (firstTime == true)
                    {
                        num = 1;
                    }
                    // Special case: after reaching the instance count, go back to count + 1
                    else if (num == volumeSnapshotInfos.length)
                    {
                        num = (long) volumeSnapshotInfos.length + 1;
                    }
                    else
                    {
                        num++;
                    }
                    nameOkay = false;
                    break;
                }
            }

            if (firstTime == true)
            {
                firstTime = false;
            }

            if (nameOkay)
            {
                return retval;
            }
        }
        return retval;
    }

    public static int getDefaultWarningThresholdPercent()
    {
        // This is the default repository warning threshold percent.
        int defaultWarningThresholdPercent = 50;
        return defaultWarningThresholdPercent;
    }

    public static int getDefaultRepositorySizePercent()
    {
        // This is the default repository size as a percent of the base volume.
        int defaultRepositoryPercentOfBase = 20;
        return defaultRepositoryPercentOfBase;
    }

    public static void setDowngradeable(String flag)
    {
        if (flag.equalsIgnoreCase("true"))
        {
            m_Downgradeable = true;
        }
        else
        {
            m_Downgradeable = false;
        }
    }

    public static int calculateDriveStatus(DriveInfo drive)
    {
        int driveState = 0x00; // Normal

        if (drive.getVolumeGroupInfo() != null
                || drive.getFlashCacheInfo() != null)
        {
            driveState |= 0x04; // In Use
        }

        if (drive.getHotSpare())
        {
            driveState |= 0x02; // Hot Spare
        }

        switch (drive.getStatus().getValue())
        {
        case DriveStatus.DRIVE_STAT_REPLACED:
            driveState = 0x08; // Missing
            break;
        case DriveStatus.DRIVE_STAT_FAILED:
            driveState |= 0x00; // Normal
            break;
        case DriveStatus.DRIVE_STAT_OPTIMAL:
        case DriveStatus.DRIVE_STAT_DATA_RELOCATION:
        case DriveStatus.DRIVE_STAT_PRE_FAIL_COPY:
        case DriveStatus.DRIVE_STAT_PRE_FAIL_COPY_PENDING:
            driveState |= 0x01; // Failed
            break;
        case DriveStatus.DRIVE_STAT_BYPASSED:
            driveState |= 0x10; // Removed Upgrade
            break;
        case DriveStatus.DRIVE_STAT_UNRESPONSIVE:
            driveState |= 0x20; // Foreign PD
            break;
        case DriveStatus.DRIVE_STAT_REMOVED:
            driveState |= 0x40; // Foreign PD - Vaulted
            break;
        case DriveStatus.DRIVE_STAT_INCOMPATIBLE:
            driveState |= 0x80; // Foreign PD - Failed
            break;
        default:
            Trace.getComponent(56).println(Level.WARNING, "Unhandled drive status {0}",
                    drive.getStatus().getValue());
            assert (false) : drive.getStatus().getValue(); // Trap Unhandled
                                                           // status
            break;
        }

        return driveState;
    }

    /**
     * @param id ILV ID
     * @return the string version of id, including AL_PA and/or hex version
     */
    public static String idToString(int id)
    {
        StringBuffer retVal = new StringBuffer("");

        if (id == 255)
        {
            retVal.append(Resource.getString("NOT_APPLICABLE_PREFERRED_ID"));
        }
        else
        {
            retVal.append(id);
        }

        if (id != 127)
        {
            retVal.append(Resource.getString("PROFILE_ID_HEX_PREFIX")); // Function used for drives id's & "Not Applicable" ID's

            /* Retrieve the Arbitrated Loop Physical Address (AL_PA) ID from the profile ID. */
            retVal.append(Integer.toHexString(getAL_PL(id)).toUpperCase());
        }

        return retVal.toString();
    }

    /**
     * Determine whether ESM firmware has been successfully downloaded or not.
     * 
     * @param factoryDefaultsString
     *            string describing the ESM revision in an array
     * @return true if corrupted, false otherwise.
     */
    public static boolean isESMFirmwareCorrupt(String factoryDefaultsString)
    {
        return (factoryDefaultsString.indexOf("00.00") > -1);
    }

    /**
     * Returns a string representing the IP address integer passed in.
     * 
     * @param address
     *            integer value of the address.
     * @return the IP address of the passed value formatted in decimal format
     */
    public static String ipAddressToString(int address)
    {
        int index;

        StringBuffer tempString = new StringBuffer("");

        index = address >> 24 & 0xFF;
        tempString.append(Integer.toString(index));

        tempString.append(Resource.getString("IP_ADDRESS_SEPARATOR"));

        index = address << 8;
        index = index >> 24 & 0xFF;
        tempString.append(Integer.toString(index));

        tempString.append(Resource.getString("IP_ADDRESS_SEPARATOR"));

        index = address << 16;
        index = index >> 24 & 0xFF;
        tempString.append(Integer.toString(index));

        tempString.append(Resource.getString("IP_ADDRESS_SEPARATOR"));

        index = address << 24;
        index = index >> 24 & 0xFF;
        tempString.append(Integer.toString(index));

        return tempString.toString();
    }

    /**
     * Converts IP address stored in a string to the int value.
     * 
     * @param ipAddress
     *            An IP address string value.
     * @return The integer value of the numbers between the dots where the first number is
     *         the most significant byte.
     * @exception NumberFormatException
     *                if any part of the components are greater than 255.
     */
    public static int ipAddressToInt(String ipAddress) throws NumberFormatException
    {
        int value = 0;

        String tokenValue; // value of the current token
        int temp; // temporary value

        // separate the tokens
        StringTokenizer tokenizer = new StringTokenizer(ipAddress, ".");

        int tokenCount = tokenizer.countTokens();

        if (tokenCount != 4)
        {
            throw new NumberFormatException(Resource.getString("EXTRA_DOTS_EXCEPTION"));
        }

        for (int i = 0, shift = 24; i < tokenCount; i++)
        {
            // Check to see if the network value for this byte is below 0 or above
            // 255. It also checks to make sure that it is an integer value so
            // that it will be in this valid range if it is parsed at all.
            tokenValue = tokenizer.nextToken();
            temp = Integer.parseInt(tokenValue);
            if (temp < 0 || temp > 255)
            {
                throw new NumberFormatException(MessageFormat.format(Resource.getString("NUMBER_FORMAT_INPUT"),
                        new Object[]
                        {tokenValue }));
            }

            value += temp << shift;

            // update the shifting.
            shift -= 8;
        }

        return value;
    }

    /**
     * Converts IP address stored in a string array, where each entry is a string
     * representation of the numbers between the dots where the first number is the most
     * significant byte.
     * 
     * @param ipAddress
     *            An IP address string value.
     * @return The integer byte value for each entry in the ipAddress string array
     *         associated with each IPv4 octet or IPv6 hextet.
     * @exception NumberFormatException
     *                 if any part of the components are greater than 255 or 65535
     */
    public static byte[] ipAddressToBytes(String[] ipAddress) throws NumberFormatException
    {
        byte[] ipAddressBytes = null;
        int fieldCount = ipAddress.length;

        // Set the size of the ipAddressBytes array to 4 for IPv4
        if (fieldCount == 4)
        {
            ipAddressBytes = new byte[fieldCount];

            for (int i = 0; i < fieldCount; i++)
            {
                int value = Integer.parseInt(ipAddress[i]);
                if (value < 0 || value > 255)
                {
                    throw new NumberFormatException(MessageFormat.format(Resource.getString("VALUE_OUT_OF_RANGE_EXCEPTION"),
                            new Object[]
                            {ipAddress[i] }));
                }
                ipAddressBytes[i] = (byte) value;
            }
        }

        // Set the size of the ipAddressBytes array to 16 for IPv6
        else if (fieldCount == 8)
        {
            ipAddressBytes = new byte[16];

            for (int i = 0; i < fieldCount; i++)
            {
                int value = Integer.parseInt(ipAddress[i], 16);
                if (value < 0 || value > 65535)
                {
                    throw new NumberFormatException(MessageFormat.format(Resource.getString("VALUE_OUT_OF_RANGE_EXCEPTION"),
                            new Object[]
                            {ipAddress[i] }));
                }

                // IPv6 is an array of 8 hextets, each hextet corresponds to 2 array
                // indices, and the
                // value needs to be broken up into bytes for the index
                ipAddressBytes[i * 2] = (byte) ((value & 0xFF00) >> 8); // Get most
                                                                        // significant
                                                                        // byte
                ipAddressBytes[i * 2 + 1] = (byte) (value & 0x00FF); // Get least
                                                                     // significant
                                                                     // byte
            }
        }

        // The field count is not equal to 4 or 8
        else
        {
            throw new NumberFormatException(MessageFormat.format(Resource.getString("FIELD_COUNT_EXCEPTION"), new Object[]
            {new Integer(fieldCount), new Integer(4), new Integer(8)
            }));
        }

        return ipAddressBytes;
    }

    /**
     * bytesToStrings will convert a array of bytes to a array of Strings for displaying
     * or log printing
     * 
     * @param bytes
     *            The array of bytes to convert, may be null
     * @return an array of Strings, empty array if the input array is null
     */
    public static String[] bytesToStrings(byte[] bytes)
    {
        if (bytes == null)
        {
            return new String[0];
        }

        String[] strings = new String[bytes.length];
        for (int i = 0; i < bytes.length; i++)
        {
            // Convert the bytes to integers.
            strings[i] = Integer.toString(bytes[i] & 0xFF);
        }
        return strings;
    }

    /**
     * Returns the string representation of the byte values stored in the passed in array.
     * 
     * @param address
     *            The MAC address stored in the array of bytes.
     * @return The String representation of the MAC address stored in the bytes.
     */
    public static String macAddressToString(byte[] address)
    {
        int value = 0;
        StringBuffer tempString = new StringBuffer("");
        for (int i = 0; i < address.length; i++)
        {
            // Print out the MAC address in a standard format, keep in mind that the
            // format for
            // MAC addresses has two hex digits for each part of the address.
            // Therefore we must insert
            // leading 0s to comply with standard. That is why the if statement checks
            // if this
            // hex value is less than 16 anytime that the previously mentioned hex
            // value is
            // applicable because the max hex digit that does not require leading zero
            // is F.
            value = address[i] & 0xFF;
            if (value <= 15)
            {
                tempString.append("0");
            }

            tempString.append(Integer.toHexString(value));

            if (i < address.length - 1)
            {
                tempString.append(Resource.getString("CONTROLLER_MAC_ADDRESS_SEPARATOR"));
            }
        }

        return tempString.toString();
    }

    /**
     * Converts the GUID bytes to an uppercase hexadecimal string, with a separator
     * after the first 12 characters.
     * 
     * @param guid
     *            The GUID in bytes.
     * @return A String representation of the GUID bytes passed in.
     */
    public static String guidToHexadecimalString(byte[] guid)
    {
        int value = 0;
        StringBuffer globalIdentifier = new StringBuffer("");

        for (int i = 0; i < guid.length; i++)
        {
            value = guid[i] & 0xFF;
            if (value <= 15)
            {
                globalIdentifier.append("0");
            }

            globalIdentifier.append(Integer.toHexString(value).toUpperCase());

            // Append the separator once, after the first 6 bytes (12 characters).
            if (globalIdentifier.length() == 12)
            {
                globalIdentifier.append(Resource.getString("GLOBAL_UNIQUE_IDENTIFIER_SEPARATOR"));
            }
        }
        return globalIdentifier.toString();
    }

    public static String buildDrivesString(DriveInfo[] driveInfos)
    {
        String retVal = "";
        Object[] args = new Object[2];

        StringBuffer stringBuffer = new StringBuffer();

        if (driveInfos != null && driveInfos.length != 0)
        {
            for (int i = 0; i < driveInfos.length; i++)
            {
                if (driveInfos[i].getLocationInfo().getTrayInfo() != null)
                {
                    args[0] = (Integer.toString(driveInfos[i].getLocationInfo().getTrayInfo().getTrayId()));
                    args[1] = (driveInfos[i].getPositionName());
                    stringBuffer.append(MessageFormat.format(Resource.getString("DRIVE_LOCATION_BRACKETS"), args));
                }
            }

            if (stringBuffer.length() >= 2)
            {
                // Remove trailing ", "
                stringBuffer.setLength(stringBuffer.length() - 2);
            }

            retVal = stringBuffer.toString();
        }

        return retVal;

    }

    public static String buildCapacitiesString(DriveInfo[] driveInfos)
    {
        Object[] arg = new Object[1];

        StringBuffer stringBuffer = new StringBuffer();

        ArrayList<Long> capacities = new ArrayList<Long>();

        capacities.add(driveInfos[0].getUsableCapacity());

        for (int i = 1; i < driveInfos.length; i++)
        {
            long driveCapacityToCheck = driveInfos[i].getUsableCapacity();
            boolean matchFound = false;

            // For each drive find out if an equivelent drive exists in
            // the array
            for (int j = 0; j < capacities.size(); j++)
            {
                Long driveInList = capacities.get(j);

                if (diffWithinAcceptableRange(driveCapacityToCheck, driveInList))
                {
                    matchFound = true;
                    break;
                }
            }

            if (!matchFound)
            {
                capacities.add(driveCapacityToCheck);
            }
        }

        if (capacities.size() > 1)
        {
            stringBuffer.append(Resource.getString("MIXED"));
        }
        else
        {
            stringBuffer.append(Resource.getString("ALL"));
        }

        for (int i = 0; i < capacities.size(); i++)
        {
            arg[0] = DisplayCapacity.format(capacities.get(i).doubleValue(), true).toString();

            stringBuffer.append(MessageFormat.format(Resource.getString("CAPACITY_COMMA_SPACE"), arg));
        }

        stringBuffer.setLength(stringBuffer.length() - 2);

        return stringBuffer.toString();
    }

    /**
     * Returns the speed control string for SATA drives.
     * @param sataInterface SATAInterface
     * @return String
     */
    public static String getSataDriveInterfaceControlString(SATAInterface sataInterface)
    {
        String controlType = null;
        int controlValue = sataInterface.getSpeedControl().getValue();

        switch (controlValue)
        {
        case 1:
            controlType = Resource.getString("SPEED_CONTROL_UNKNOWN");
            break;
        case 2:
            controlType = Resource.getString("SPEED_CONTROL_FIXED");
            break;
        case 3:
            controlType = Resource.getString("SPEED_CONTROL_SWITCHED");
            break;
        case 4:
            controlType = Resource.getString("SPEED_CONTROL_AUTO");
            break;
        default:
            TRACE_COMPONENT.println(Level.WARNING, "Unsupported control type detected: {0}",
                    controlValue);
            assert (false) : controlValue; // Trace Unsupported Control Setting
            controlType = Resource.getString("SPEED_CONTROL_UNKNOWN");
            break;
        }
        return controlType;
    }

    public static String getInterfaceSpeedString(int interfaceSpeedValue)
    {
        String result = "";

        switch (interfaceSpeedValue)
        {
        case 1:
            result = Resource.getString("INTERFACESPEED_SPEED_UNKNOWN");
            break;
        case 2:
            result = Resource.getString("INTERFACESPEED_SPEED_1GIG");
            break;
        case 3:
            result = Resource.getString("INTERFACESPEED_SPEED_2GIG");
            break;
        case 4:
            result = Resource.getString("INTERFACESPEED_SPEED_4GIG");
            break;
        case 5:
            result = Resource.getString("INTERFACESPEED_SPEED_10GIG");
            break;
        case 6:
            result = Resource.getString("INTERFACESPEED_SPEED_1_5GIG");
            break;
        case 7:
            result = Resource.getString("INTERFACESPEED_SPEED_3GIG");
            break;
        case 8:
            result = Resource.getString("INTERFACESPEED_SPEED_10MEG");
            break;
        case 9:
            result = Resource.getString("INTERFACESPEED_SPEED_100MEG");
            break;
        case 10:
            result = Resource.getString("INTERFACESPEED_SPEED_2PT5_GIG");
            break;
        case 11:
            result = Resource.getString("INTERFACESPEED_SPEED_5GIG");
            break;
        case 12:
            result = Resource.getString("INTERFACESPEED_SPEED_20GIG");
            break;
        case 13:
            result = Resource.getString("INTERFACESPEED_SPEED_30GIG");
            break;
        case 14:
            result = Resource.getString("INTERFACESPEED_SPEED_60GIG");
            break;
        case 15:
            result = Resource.getString("INTERFACESPEED_SPEED_8GIG");
            break;
        case 16:
            result = Resource.getString("INTERFACESPEED_SPEED_6GIG");
            break;
        case 17:
            result = Resource.getString("INTERFACESPEED_SPEED_40GIG");
            break;
        case 18:
            result = Resource.getString("INTERFACESPEED_SPEED_16GIG");
            break;
        case 19:
            result = Resource.getString("INTERFACESPEED_SPEED_56GIG");
            break;
       
        case 20:
        	result = Resource.getString("INTERFACESPEED_SPEED_12GIG");
        	break;
        case 21:
        	result = Resource.getString("INTERFACESPEED_SPEED_25GIG");
        	break;
        case 22:
        	result = Resource.getString("INTERFACESPEED_SPEED_32GIG");
        	break;
        case 23:
        	result = Resource.getString("INTERFACESPEED_SPEED_100GIG");
        	break;
        case 24:
        	result = Resource.getString("INTERFACESPEED_SPEED_50GIG");
        	break;
        case 25:
        	result = Resource.getString("INTERFACESPEED_SPEED_AUTO");
        	break;
 
        default:
            TRACE_COMPONENT.println(Level.WARNING, "Unhandled interfaceSpeedValue: {0}", interfaceSpeedValue);
            assert (false) : interfaceSpeedValue;
            result = Resource.getString("INTERFACESPEED_SPEED_UNKNOWN");
            break;
        }

        return result;
    }

    public static String getInterfaceControlString(FibreInterface fibreInterface)
    {
        String controlType = null;
        int controlValue = fibreInterface.getSpeedControl().getValue();

        switch (controlValue)
        {
        case 2:
            controlType = Resource.getString("SPEED_CONTROL_FIXED");
            break;

        case 3:
            controlType = Resource.getString("SPEED_CONTROL_SWITCHED");
            break;

        case 4:
            controlType = Resource.getString("SPEED_CONTROL_AUTO");
            break;

        default:
            controlType = Resource.getString("SPEED_CONTROL_UNKNOWN");
            break;
        }

        return controlType;
    }

    public static long getUnconfiguredBytes(DriveInfo[] drives, int physicalDriveType)
    {
        long unconfiguredBytes = 0;

        for (int i = 0; i < drives.length; i++)
        {
            if (drives[i].getAvailable() && drives[i].getPhyDriveType().getValue() == physicalDriveType)
            {
                unconfiguredBytes += drives[i].getUsableCapacity();
            }
        }

        return unconfiguredBytes;
    }

    public static String getVolumeCopyManagerCopyStatus(int status)
    {
        String statusString;

        switch (status)
        {
        case 1:
            statusString = Resource.getString("VOLUME_COPY_MANAGER_STATUS_IN_PROGRESS");
            break;
        default:
            statusString = getVolumeCopyStatus(status);
        }

        return statusString;
    }

    public static String getVolumeCopyStatus(int status)
    {
        String statusString;

        switch (status)
        {
        case 1:
            statusString = Resource.getString("VOLUME_COPY_STATUS_IN_PROGRESS");
            break;
        case 2:
            statusString = Resource.getString("VOLUME_COPY_STATUS_COMPLETED");
            break;
        case 3:
            statusString = Resource.getString("VOLUME_COPY_STATUS_STOPPED");
            break;
        case 4:
            statusString = Resource.getString("VOLUME_COPY_STATUS_FAILED");
            break;
        case 5:
            statusString = Resource.getString("VOLUME_COPY_STATUS_PENDING");
            break;
        default:
            statusString = Resource.getString("UNKNOWN");
            break;
        }

        return statusString;
    }

    public static String getVolumeCopyPriority(int priority)
    {
        String priorityString;

        switch (priority)
        {
        case 0:
            priorityString = Resource.getString("VOLUME_COPY_PRIORITY_LOWEST");
            break;
        case 1:
            priorityString = Resource.getString("VOLUME_COPY_PRIORITY_LOW");
            break;
        case 2:
            priorityString = Resource.getString("VOLUME_COPY_PRIORITY_NORMAL");
            break;
        case 3:
            priorityString = Resource.getString("VOLUME_COPY_PRIORITY_HIGH");
            break;
        case 4:
            priorityString = Resource.getString("VOLUME_COPY_PRIORITY_HIGHEST");
            break;
        default:
            priorityString = Resource.getString("UNKNOWN");
            break;
        }

        return priorityString;
    }
    
    public static String getDiskPoolRaidLevelDisplayString()
    {
    	return Resource.getString("BASE_RAID_LEVEL_POOL");
    }
    
    public static int getRAIDLevelDisplayValue(StorageArrayInfo storageArrayInfo, VolumeInfo volumeInfo)
    {
        int raidLevel = -1;

        if (volumeInfo.getRaidLevel().getValue() == 1 && getTotalDrivesInVolumeGroup(storageArrayInfo, volumeInfo.getVolumeGroupInfo()) >= 4)
        {
            raidLevel = Integer.parseInt(Resource.getString("RAID_LEVEL_10"));
        }
        else
        {
            raidLevel = volumeInfo.getRaidLevel().getValue();
        }
        return raidLevel;
    }
    
    
    /**
     * getRAIDLevelDisplayString returns the RAID level display string for the given volume.
     * It returns the disk pool string if the volume is in a Disk Pool, RAID 10 if it is
     * RAID 1 and has 4 or more drives; otherwise it just returns the volume's RAID level.
     * 
     * @return DISK_POOL, RAID_10 or the passed in RAID level.
     */
    public static String getRAIDLevelDisplayString(StorageArrayInfo storageArrayInfo, VolumeInfo volumeInfo)
    {
        String raidLevel = Integer.toString(-1);
        
        if (volumeInfo.getVolumeGroupInfo().isDiskPool())
        {
        	raidLevel = getDiskPoolRaidLevelDisplayString();	
        }
        else
        {
        	raidLevel = Integer.toString(getRAIDLevelDisplayValue(storageArrayInfo, volumeInfo));
        }
        return raidLevel;
    }

    public static int getRAIDLevelDisplayValue(StorageArrayInfo storageArrayInfo, VolumeGroupInfo volumeGroupInfo)
    {
        int raidLevel = -1;

        if (volumeGroupInfo.getRaidLevel().getValue() == 1 && getTotalDrivesInVolumeGroup(storageArrayInfo, volumeGroupInfo) >= 4)
        {
            raidLevel = Integer.parseInt(Resource.getString("RAID_LEVEL_10"));
        }
        else
        {
            raidLevel = volumeGroupInfo.getRaidLevel().getValue();
        }
        return raidLevel;
    }
    

    
    public static String getRAIDLevelDisplayString(StorageArrayInfo storageArrayInfo, VolumeGroupInfo volumeGroupInfo)
    {
        String raidLevel = Integer.toString(-1);
        
        if (volumeGroupInfo.isDiskPool())
        {
        	raidLevel = getDiskPoolRaidLevelDisplayString();	
        }
        else
        {
        	raidLevel = Integer.toString(getRAIDLevelDisplayValue(storageArrayInfo, volumeGroupInfo));
        }
        return raidLevel;
    }
    
    private static int getTotalDrivesInVolumeGroup(StorageArrayInfo storageArrayInfo, VolumeGroupInfo volumeGroupInfo)
    {
        int totalDrives = 0;
        DriveInfo[] drives = storageArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        DriveInfo[] virtualDrives = storageArrayInfo.getVirtualDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        totalDrives = drives.length + virtualDrives.length;

        return totalDrives;
    }
    
    /**
     * Get the RAID Level display value for the given volume candidate. If RAID 1 and has 4 or more drives, 
     * it will return RAID 10; otherwise it will just return the passed in RAID level.  
     * @param volumeCandidate
     * @return RAID_10 or the passed in RAID level.
     */
    public static int getRAIDLevelDisplayValue(VolumeCandidate volumeCandidate)
    {
        int raidLevel = -1;

        if (volumeCandidate.getRaidLevel().getValue() == 1 && volumeCandidate.getDriveCount() >= 4)
        {
            raidLevel = Integer.parseInt(Resource.getString("RAID_LEVEL_10"));
        }
        else
        {
            raidLevel = volumeCandidate.getRaidLevel().getValue();
        }
        return raidLevel;
    }
    
    /**
     * @param raidLevel  
     * @return int - the minimum number of Drives required for a given RAID level
     */
    public static int getMinimumRequiredDriveCount(int raidLevel)
    {
        int driveCount = 0;
        switch (raidLevel)
        {
        case 0:
            driveCount = 1;
            break;
        case 1:
            driveCount = 2;
            break;
        case 3:
        case 5:
            driveCount = 3;
            break;
        case 6:
            driveCount = 5;
            break;
        default:
            ALL_ERRORS_TRACE.println(Level.SEVERE,
                    "SamUtilities: getMinimumRequiredDriveCount : Unknown RAID level.");
            break;
        }
        
        return driveCount;
    }
    
    /**
     * @param priority
     * @return the respective string value for the given priority integer value
     */
    public static String priorityValueToString(int priority)
    {
        String priorityString;

        switch (priority)
        {
        case 0:
            priorityString = (Resource.getString("SLIDER_MIN_SETTING_TEXT"));
            break;
        case 1:
            priorityString = (Resource.getString("SLIDER_LOW_SETTING_TEXT"));
            break;
        case 2:
            priorityString = (Resource.getString("SLIDER_MEDIUM_SETTING_TEXT"));
            break;
        case 3:
            priorityString = (Resource.getString("SLIDER_HIGH_SETTING_TEXT"));
            break;
        case 4:
            priorityString = (Resource.getString("SLIDER_MAX_SETTING_TEXT"));
            break;
        default:
            priorityString = (Resource.getString("SLIDER_INVALID_SETTING_TEXT"));
            break;
        }

        return priorityString;
    }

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
        else if ((drive.getPfa()) && (drive.getStatus().getValue() != DriveStatus.DRIVE_STAT_FAILED))
        {
            // If the reported PFA reason is PFA of drive, the status should be ImpendingFailure
            // If StatusString is Failed, then that should take precedence over IF.
            if (drive.getPfaReason().getValue() == DrivePfaReason.PFA_REASON_DRIVE_REPORTED)
            {
                // If the status = removed, display removed instead of IF.
                if (drive.getStatus().getValue() == DriveStatus.DRIVE_STAT_REMOVED)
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
            if (drive.getPfaReason().getValue() == DrivePfaReason.PFA_REASON_SYNTHESIZED)
            {
                // If StatusString is Failed, then that should take precedence over ICIF.
                statusString = Resource.getString("DRIVE_STATUS_IMPENDING_FAILURE_CONTROLLER");
            }
            else
            if (drive.getPfaReason().getValue() == DrivePfaReason.PFA_REASON_SSD_END_OF_LIFE)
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
             if (controllerInfos[0].getStatus().getValue() != ControllerStatus.CONT_STAT_OPTIMAL &&
                 controllerInfos[1].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL)
             {
                 //if controller 0 is not optimal and controller 1 is, choose controller 1
                 return controllerInfos[1];
             }
             else if (controllerInfos[1].getStatus().getValue() != ControllerStatus.CONT_STAT_OPTIMAL &&
                 controllerInfos[0].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL)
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
	
	/**
	 * Returns true if one of the controller's network interfaces has its link up
	 * and an IP address contained in the known address list.
	 * @param controllerInfo the controller to check, may be null
	 * @return boolean
	 */
	public static boolean isControllerLinkUp(ControllerInfo controllerInfo)
	{
	    boolean isLinkUp = false;
	    NetInterfaceTypeData[] networkInterfaces = null;
	    if (controllerInfo != null)
	    {
	        networkInterfaces = controllerInfo.getNetInterfaces();
	    }
	    if (networkInterfaces != null)
	    {
	        for (NetInterfaceTypeData networkInterface : networkInterfaces)
	        {
	            String ipString = ipAddressToString(networkInterface.getEthernet().getIp());
	            if (networkInterface.getEthernet().getLinkStatus().getValue() == LinkStatus.LINK_STATUS_UP && m_AddressList.contains(ipString))
	            {
	                isLinkUp = true;
	                break;
	            }
	        }
	    }
	    return isLinkUp;
	}
	
	/**
	 * Returns the drives that are available, not hot spares, not in status 6, placed
	 * in a tray and of the given drive type. A drive type of 0 accepts any type.
	 * @return the available drives
	 */
	public static DriveInfo[] buildAvailableDriveArray(DriveInfo[] drivesToAdd, DriveInfo[] drivesInVolumeGroup,
	    int driveType, int raidLevel, boolean isRestrictedToTrayLossProtected)
	{
	    ArrayList<DriveInfo> driveInfoList = new ArrayList<DriveInfo>();
	    
	    if (isRestrictedToTrayLossProtected)
	    {
	        drivesToAdd = getTrayLossProtectedDrives(drivesToAdd, drivesInVolumeGroup, raidLevel);
	    }
	    
	    for (int i = 0; i < drivesToAdd.length; i++)
	    {
	        if (drivesToAdd[i].getAvailable() && !drivesToAdd[i].getHotSpare()
	            && drivesToAdd[i].getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED
	            && drivesToAdd[i].getLocationInfo().getTrayInfo() != null
	            && (drivesToAdd[i].getPhyDriveType().getValue() == driveType || driveType == 0))
	        {
	            driveInfoList.add(drivesToAdd[i]);
	        }
	    }
	    
	    DriveInfo[] result = new DriveInfo[driveInfoList.size()];
	    return driveInfoList.toArray(result);
	}
	
	/**
	 * Returns the candidate drives that keep tray loss protection together with the
	 * drives already in the volume group. For RAID level 6 up to two drives per tray
	 * are allowed, otherwise only one.
	 * @return the tray loss protected drives
	 */
	public static DriveInfo[] getTrayLossProtectedDrives(DriveInfo[] candidateDrives, DriveInfo[] drivesInVolumeGroup,
	    int raidLevel)
	{
	    Hashtable<Object, ArrayList<DriveInfo>> traysInUse = new Hashtable<Object, ArrayList<DriveInfo>>();
	    ArrayList<DriveInfo> trayLossProtectedDrives = new ArrayList<DriveInfo>();
	    
	    // group the drives already in the volume group by tray
	    for (int i = 0; i < drivesInVolumeGroup.length; i++)
	    {
	        if (!traysInUse.containsKey(drivesInVolumeGroup[i].getLocationInfo().getTrayInfo().getReference()))
	        {
	            ArrayList<DriveInfo> drivesList = new ArrayList<DriveInfo>();
	            drivesList.add(drivesInVolumeGroup[i]);
	            traysInUse.put(drivesInVolumeGroup[i].getLocationInfo().getTrayInfo().getReference(), drivesList);
	        }
	        else
	        {
	            ArrayList<DriveInfo> drivesList = traysInUse.get(drivesInVolumeGroup[i].getLocationInfo()
	                .getTrayInfo().getReference());
	            drivesList.add(drivesInVolumeGroup[i]);
	        }
	    }
	    
	    if (raidLevel == 6)
	    {
	        for (int i = 0; i < candidateDrives.length; i++)
	        {
	            if (isLessThanTwoDrivesInTray(traysInUse, candidateDrives[i]))
	            {
	                trayLossProtectedDrives.add(candidateDrives[i]);
	                ArrayList<DriveInfo> drivesList;
	                if (!traysInUse.containsKey(candidateDrives[i].getLocationInfo().getTrayInfo().getReference()))
	                {
	                    drivesList = new ArrayList<DriveInfo>();
	                }
	                else
	                {
	                    drivesList = traysInUse.get(candidateDrives[i].getLocationInfo().getTrayInfo().getReference());
	                }
	                drivesList.add(candidateDrives[i]);
	                traysInUse.put(candidateDrives[i].getLocationInfo().getTrayInfo().getReference(), drivesList);
	            }
	        }
	    }
	    else
	    {
	        for (int i = 0; i < candidateDrives.length; i++)
	        {
	            if (!traysInUse.containsKey(candidateDrives[i].getLocationInfo().getTrayInfo().getReference()))
	            {
	                trayLossProtectedDrives.add(candidateDrives[i]);
	                ArrayList<DriveInfo> drivesList = new ArrayList<DriveInfo>();
	                drivesList.add(candidateDrives[i]);
	                traysInUse.put(candidateDrives[i].getLocationInfo().getTrayInfo().getReference(), drivesList);
	            }
	        }
	    }
	    
	    DriveInfo[] result = new DriveInfo[trayLossProtectedDrives.size()];
	    return trayLossProtectedDrives.toArray(result);
	}
	
	private static boolean isLessThanTwoDrivesInTray(Hashtable traysInUse, DriveInfo currentDrive)
	{
	    boolean foundLessThanTwoDrivesInTray;
	    if (!traysInUse.containsKey(currentDrive.getLocationInfo().getTrayInfo().getReference()))
	    {
	        foundLessThanTwoDrivesInTray = true;
	    }
	    else
	    {
	        ArrayList drivesList = (ArrayList) traysInUse.get(currentDrive.getLocationInfo().getTrayInfo().getReference());
	        if (drivesList.size() < 2)
	        {
	            foundLessThanTwoDrivesInTray = true;
	        }
	        else
	        {
	            foundLessThanTwoDrivesInTray = false;
	        }
	    }
	    return foundLessThanTwoDrivesInTray;
	}
	
	/**
	 * Returns the firmware version of the given drive. SATA drives report it in their
	 * ATA attributes, drives behind an interposer report it through the interposer.
	 * @return the firmware version, or an empty string if none is found
	 */
	public static String getDriveFirmwareVersion(DriveInfo driveInfo, StorageArrayFacade facade)
	{
	    String version = "";
	    if (driveInfo.getPhyDriveTypeData().getPhyDriveType().getValue() == PhysicalDriveType.PHY_DRIVE_TYPE_SATA)
	    {
	        version = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getAtaDiskFwRevision();
	    }
	    else if (driveInfo.getInterposerPresent())
	    {
	        Interposer[] interPoserList = facade.getBundle().getInterposer();
	        if (interPoserList != null)
	        {
	            for (Interposer interposer : interPoserList)
	            {
	                if (interposer.getInterposerTypeData().getInterposerType().getValue() == InterposerType.INTERPOSER_TYPE_FC_TO_SAS
	                    && Arrays.equals(driveInfo.getInterposerRef().getRefToken(),
	                        interposer.getInterposerRef().getRefToken()))
	                {
	                    version = interposer.getInterposerTypeData().getFcSasInterposer().getDriveFwVersion();
	                    return version;
	                }
	            }
	        }
	    }
	    else
	    {
	        version = driveInfo.getSoftwareVersion();
	    }
	    return version;
	}
	
	/**
	 * getDriveCapacities
	 * Returns the drive capacities for the given Volume Group.  If the 
	 * drive capacity of any drives is different, all drive capacities will
	 * be listed.  If they are all the same, only one capacity will be returned.
	 * 
	 * Related Strings:
	 *     ADD_CAPACITY_FREE_EXTENTS_SEPARATOR
	 *     ADD_CAPACITY_SAME_SIZE
	 *    
	 * @param VolumeGroupInfo
	 * @return the drive capacities
	 */  
	public static String getDriveCapacities( 
	    StorageArrayInfo storageArrayInfo,
	    VolumeGroupInfo group)
	{
	    DriveInfo[] drives = storageArrayInfo.getDriveInfosInVolGroup(group.getVolumeGroupRef());
	    
	    return getDriveCapacities(storageArrayInfo,drives);
	}
	
	/**
     * Returns the drive capacities for the given Drives.  If the 
     * drive capacity of any drives is different, all drive capacities will
     * be listed.  If they are all the same, only one capacity will be returned.
     * 
     * Related Strings:
     *     ADD_CAPACITY_FREE_EXTENTS_SEPARATOR
     *     ADD_CAPACITY_SAME_SIZE
     *    
     * @param DriveInfo[]
     * @return the drive capacities
     */  
  public static String getDriveCapacities( 
      StorageArrayInfo storageArrayInfo,
      DriveInfo[] drives)
  {
      boolean onlyOneSize = true;
      boolean firstDrive  = true;   
      long driveSize = 0;
      Object[] argument = new Object[1];
      
      ArrayList<Long> driveSizes = new ArrayList<Long>();
      StringBuffer capacityStringBuffer = new StringBuffer();
      
      for(int i = 0; i < drives.length; i++)
      {   
          DriveInfo drive = drives[i];
          
          driveSize = drive.getUsableCapacity();

          if(firstDrive == false)
          {
              // See if this is the same size as any other
              boolean sameSize = false;
              for(int j = 0; j < driveSizes.size(); j++)
              {
                  Long knownLong = driveSizes.get(j);                
                  long knownDriveSize = knownLong.longValue();         

                  if(diffWithinAcceptableRange(knownDriveSize,driveSize))
                  {
                      sameSize = true;
                      break;
                  }                    
              }              

              if(sameSize == false)
              {
                  driveSizes.add(Long.valueOf(driveSize));
                  onlyOneSize = false;
                  capacityStringBuffer.append(Resource.getString("ADD_CAPACITY_FREE_EXTENTS_SEPARATOR"));             
                  capacityStringBuffer.append(DisplayCapacity.format(driveSize,true,0).toString());                      
              }
          }
          else
          {
              firstDrive = false;
              driveSizes.add(Long.valueOf(driveSize));

              capacityStringBuffer.append(DisplayCapacity.format(driveSize,true,0).toString());  
          }
      }   
      
      String capacitiesString = null;  
      
      if(onlyOneSize == true)
      {
          argument[0] = DisplayCapacity.format(driveSize,true,0).toString();        
          capacitiesString = MessageFormat.format(Resource.getString("ADD_CAPACITY_SAME_SIZE"), argument);
      } 
      else
      {
          capacitiesString = capacityStringBuffer.toString();
      }

      return capacitiesString;
  }
  
  
  /**
   * Returns the URL for the battery status icon according to the given BatteryInfo
   * 
   * @param BatteryInfo
   *              The battery to check 
   * @return URL
   */
  public static URL getBatteryStatusIconURLFor(BatteryInfo batteryInfo)
  {
      switch (batteryInfo.getStatus().getValue())
      {
      case BatteryStatus.BATTERY_STAT_OPTIMAL:
      case 2:
      case BatteryStatus.BATTERY_STAT_NOT_IN_CONFIG:
      case BatteryStatus.BATTERY_STAT_LEARNING:
      case BatteryStatus.BATTERY_STAT_MAINTENANCE_CHARGING:
          return Resource.getIconURL("ICON_STORAGE_ARRAY_OPTIMAL");
      case BatteryStatus.BATTERY_STAT_NEAR_EXPIRATION:
      case BatteryStatus.BATTERY_STAT_FAILED:
      case BatteryStatus.BATTERY_STAT_REMOVED:
      case BatteryStatus.BATTERY_STAT_UNKNOWN:
      case BatteryStatus.BATTERY_STAT_CONFIG_MISMATCH:
      case BatteryStatus.BATTERY_STAT_OVERTEMP:       
      case BatteryStatus.BATTERY_STAT_EXPIRED:
          return Resource.getIconURL("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
      }

      ALL_ERRORS_TRACE.println(Level.SEVERE, "Unexpected Battery status : " + batteryInfo.getStatus().getValue());
      
      return Resource.getIconURL("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
  }

  /**
   * Returns the URL for the battery icon according to the given BatteryInfo
   * 
   * @param batteryInfo
   *            The battery to check
   * @return the battery icon URL
   */
  public static URL getBatteryIconURLFor(BatteryInfo batteryInfo)
  {
	  boolean batteryPack = trayHasBatteryPacks(batteryInfo.getLocationInfo().getTrayInfo());
	  switch (batteryInfo.getStatus().getValue())
      {
	    case BatteryStatus.BATTERY_STAT_OPTIMAL:
        case 2:
        case BatteryStatus.BATTERY_STAT_NOT_IN_CONFIG:
        case BatteryStatus.BATTERY_STAT_LEARNING:
        case BatteryStatus.BATTERY_STAT_MAINTENANCE_CHARGING:
          if(batteryPack)
          {
          	 return Resource.getIconURL("BATTERY_PACK_OPTIMAL_BULLET");
          }
          else
          {
              return Resource.getIconURL("BATTERY_OPTIMAL_BULLET");	  
          }
        case BatteryStatus.BATTERY_STAT_NEAR_EXPIRATION:
        case BatteryStatus.BATTERY_STAT_FAILED:
        case BatteryStatus.BATTERY_STAT_REMOVED:
        case BatteryStatus.BATTERY_STAT_UNKNOWN:
        case BatteryStatus.BATTERY_STAT_CONFIG_MISMATCH:
        case BatteryStatus.BATTERY_STAT_OVERTEMP:       
        case BatteryStatus.BATTERY_STAT_EXPIRED:
		  if(batteryPack)
          {
          	 return Resource.getIconURL("BATTERY_PACK_FAILED_BULLET");
          }
          else
          {
              return Resource.getIconURL("BATTERY_FAILED_BULLET");	  
          }
      }

      ALL_ERRORS_TRACE.println(Level.SEVERE, "Unexpected battery status " + batteryInfo.getStatus().getValue());
      
      // By default, just use failed battery
      if(batteryPack)
      {
      	 return Resource.getIconURL("BATTERY_PACK_FAILED_BULLET");
      }
      else
      {
          return Resource.getIconURL("BATTERY_FAILED_BULLET");	  
      }
  }

  public static boolean trayHasBatteryPacks(TrayInfo trayInfo)
  {
	  return ((trayInfo.getType().getValue() == TrayType.TRAY_TYPE_SYM1500) || 
	  (trayInfo.getType().getValue() == TrayType.TRAY_TYPE_XBB2) ||
			  (trayInfo.getType().getValue() == TrayType.TRAY_TYPE_SS3600) ||
              (trayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD1200) || 
              (trayInfo.getType().getValue() == TrayType.TRAY_TYPE_MD1220) ||
              (trayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE1600) ||
              (trayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE5600));
  }
  
  public static boolean areClocksSynchronized(StorageArrayInfo storageArrayInfo, ControllerTime controllerTime)
  {
      long controllerATime = controllerTime.getControllerATime();
      long controllerBTime = controllerTime.getControllerBTime();
      int redundancyMode = storageArrayInfo.getFeatureParameters().getRedundancyMode().getValue();
      int allowedOffset = (Integer.parseInt(Resource.getString("MAX_TIME_OFFSET_FOR_SYNCH")) * 60); // minutes
      long stationTime = new Date().getTime()/1000;

      if (((controllerATime != 0) &&
                 (Math.abs(controllerATime - stationTime) > allowedOffset)) || 
          ((redundancyMode != 2) &&
                 (controllerBTime != 0) &&
                 (Math.abs(controllerBTime - stationTime) > allowedOffset)))
      {
          return false;
      }

      return true;     
  }
  
  /**
   * Checks that the tag string contains only valid characters.
   * The valid characters are:  0-9, a-z, A-Z, _, -
   * @param tagString String representing a tag
   * @return boolean true if tagString is valid
   */
  public static boolean isTagValid(String tagString)
  {
      boolean isValid = true;
      
      for (int i = 0; i < tagString.length(); i++)
      {
          char aChar = tagString.charAt(i);
          if ((aChar < '0' || aChar > '9') && // check digits first
              (aChar < 'a' || aChar > 'z') && // lower case next
              (aChar < 'A' || aChar > 'Z') && // upper case next
              (aChar != '_' && aChar != '-')) // _ or -
          {
              isValid = false;
              break;
          }
      }

      return isValid;
  }
  
  /**
   * Returns the port ID name of the host.
   * @param scsiInitiatorPortId the host port id to be converted
   * @return String the port ID name 
   */
  public static String getInitiatorPortName(SCSIInitiatorPortId scsiInitiatorPortId)
  {
      String portName = "";
      switch (scsiInitiatorPortId.getIoInterfaceType().getValue())
      {
          case IOInterfaceType.IO_IF_SAS:
              portName = Convert.toHexNoSpaces(scsiInitiatorPortId.getSasPortName(). getValue());// its an byte [],so converting it to hex
              break;
              
          case IOInterfaceType.IO_IF_ISCSI:
              portName = Utilities.getStringFromUTF8EncodedBytes(scsiInitiatorPortId.getIscsiPortName().getInitiatorNodeName().getValue());
              break;
              
          case IOInterfaceType.IO_IF_FC:      // interface type FC
              portName = Convert.toHexNoSpaces(scsiInitiatorPortId.getPortName());
              break;
              
          case IOInterfaceType.IO_IF_IB: 
              portName = Convert.toHexNoSpaces(scsiInitiatorPortId.getIbPortName().getValue());
              break;
              
          case IOInterfaceType.IO_IF_SCSI:
              portName = "";
              break;
              
          default:
              ALL_ERRORS_TRACE.println(Level.SEVERE,  "SamUtilities#getInitiatorPortName: Initiator port IO interface type not valid.");

              portName = "";
          break;
      }
      return portName;

  }
  
  public static String getHostPortLabel(SCSIInitiatorPortId hostPort)
  {
      String portLabel = "";
      switch (hostPort.getIoInterfaceType().getValue())
      {
          case IOInterfaceType.IO_IF_SAS:
              portLabel = Convert.toHexWithColonSeparator(hostPort.getSasPortName().getValue());
              break;
              
          case IOInterfaceType.IO_IF_ISCSI:
              portLabel = Utilities.getStringFromUTF8EncodedBytes(hostPort.getIscsiPortName().getInitiatorNodeName().getValue());
              break;
              
          case IOInterfaceType.IO_IF_FC:      // interface type FC
              portLabel =  Convert.toHexWithColonSeparator(hostPort.getPortName());
              break;
              
          case IOInterfaceType.IO_IF_IB:
              portLabel =  Convert.toHexWithColonSeparator(hostPort.getIbPortName().getValue(), 4);
              break;
                            
          case IOInterfaceType.IO_IF_NVMEOF:
        	  portLabel = AsciiTranslator.getString(hostPort.getNvmeInitiatorPortId().getName().getValue());
        	  break;
        	  
          case IOInterfaceType.IO_IF_SCSI:
              portLabel = "";
              break;
              
          default:
              ALL_ERRORS_TRACE.println(Level.SEVERE,  "SamUtilities#getHostPortLabel: Initiator Host port IO interface type not valid.");

              portLabel = "";
          break;
      }
      return portLabel;
  }
  
  public static String getHostPortLabel(SCSITargetPortId hostPort)
  {
      String portLabel = "";
      switch (hostPort.getIoInterfaceType().getValue())
      {
          case IOInterfaceType.IO_IF_SAS:
              portLabel =  Convert.toHexWithColonSeparator(hostPort.getSasPortName().getValue());
              break;
              
          case IOInterfaceType.IO_IF_ISCSI:
              portLabel = Utilities.getStringFromUTF8EncodedBytes(hostPort.getIscsiPortName().getTargetNodeName().getValue());
              break;
              
          case IOInterfaceType.IO_IF_FC:      // interface type FC
              portLabel = Convert.toHexWithColonSeparator(hostPort.getPortName());
              break;
              
          case IOInterfaceType.IO_IF_IB:
              portLabel = Convert.toHexWithColonSeparator(hostPort.getIbPortName().getValue(), 4);
              break;
              
          case IOInterfaceType.IO_IF_SCSI:
              portLabel = "";
              break;
              
          default:
              ALL_ERRORS_TRACE.println(Level.SEVERE,  "SamUtilities#getHostPortLabel: Target Host port IO interface type not valid.");

              portLabel = "";
          break;
      }
      return portLabel;
  }
  
  

	/**
	 * Determines if a given host interface supports cable diagnostics. Only iSCSI host ports
	 * can support cable diagnostics, and then only copper cable diagnostics.
	 * @param hostInterface
	 * @return boolean
	 */
	public static boolean isCableDiagnosticSupported(IOInterfaceTypeData hostInterface)
	{
		boolean retVal = false;
		//right now only IOInterfaceType iSCSI supports cable diagnostics.
		if( hostInterface.getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI)		
		{
			IscsiInterface iSCSI = hostInterface.getIscsi();
			EthernetInterfaceData interfaceData =
				iSCSI.getInterfaceData().getEthernetData();
			retVal = interfaceData.getCopperCableDiagnosticsSupport();		
		}
		return retVal;
	}
	
	/**
	 * Determines if any of the host interfaces support cable diagnostics. Only iSCSI host ports
	 * can support cable diagnostics, and then only copper cable diagnostics.
	 * @param facade StorageArrayFacade
	 * @return boolean
	 */
	public static boolean isCableDiagnosticSupported(StorageArrayFacade facade)
	{
		boolean retVal = false;
		if(facade.getStorageArrayInfo().hasISCSIHostIoInterfaces())
		{
			for(Iterator iterator = getAllHostInterfaces(facade).iterator(); iterator.hasNext();)
			{   
				IOInterfaceTypeData hostInterface = (IOInterfaceTypeData)iterator.next();
				if(isCableDiagnosticSupported(hostInterface))
				{
					retVal = true;
					break;			
				}
			}
		}
		return retVal;
	}
  /** this method retrieve the Iscsi Copper CableDiagnostics status
     *
     *  @return the formatted diagnostics status
     */
    public static String      getIscsiCopperCableDiagnosticsStatus(IscsiCableDiagnosticsReturn diagRetVal, String portLabel, String hicNumber, String controllerName)
    {
        StringBuilder           retString = new StringBuilder();
        IscsiCableDiagResults   channelResults;
        
        channelResults = diagRetVal.getIscsiCableDiagResults();

        String                 lineSeperator = System.getProperty("line.separator");
        Date eventDateTime = null;
        TimeZone timeZone = null;
        DateFormat dateTimeFormat = null;
        String dateTimeStr = null;
        
        long dateTime = 0;

        // the timestamp is in seconds
        dateTime = channelResults.getTimeStamp() * 1000;
        eventDateTime = new Date(dateTime);
        // use the local time zone
        timeZone = TimeZone.getDefault();

        dateTimeFormat = DateFormat.getDateTimeInstance();

        dateTimeFormat.setTimeZone(timeZone);
        dateTimeStr =  dateTimeFormat.format(eventDateTime);     
        retString.append(dateTimeStr);
        retString.append(lineSeperator);

        if(IscsiCableDiagCompletionStatus.ISCSI_DIAG_STATUS_COMPLETE != channelResults.getCompletionStatus().getValue())
        {
            retString.append(Resource.getString("CABLE_DIAG_FAILED"));
        }
        else
        {
            retString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_PORT"));
            retString.append(portLabel);
            // the HIC number is only added outside the Mercury manager
            if(!VariationFactory.isMercuryManager())
            {
                retString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_HIC"));
                retString.append(hicNumber);    
            }
            
            retString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_CTRL"));
            // the Mercury manager gets a single tab space
            if(!VariationFactory.isMercuryManager())
            {
                retString.append(Resource.getString("TAB_SPACE_TWO"));
            }
            else
            {
                retString.append(Resource.getString("TAB_SPACE_ONE"));                                
            }
            
            retString.append(controllerName);
            
            int     minCablelength = 0, maxCablelength = 0;
            int     i = 0;
            int     status = 0;
            IscsiCableDiagChannelResults[] pairs = channelResults.getChannelResults();
            int     rawdata = 0;
            int                     overAllStatus = 6;
            int[]   cableLength = new int[pairs.length];
            // resolve the status per pair of channels; each pair's raw status takes 4 bits of rawdata
            for(i = 0; i < pairs.length; i++)
            {
                cableLength[i] = pairs[i].getCableLength();
                status = pairs[i].getChannelStatus();
                
                rawdata = rawdata | (status << (i * 4));
                
                if(status == 1)
                {
                    status = 6;
                }
                else if(status == 0)
                {
                    status = 5;
                }
                // make sure if any of the port has channel status as something other that okay, updates the overall status accordingly
                // the lowest mapped status value wins
                if(status < overAllStatus)
                {
                    overAllStatus = status;
                }
            }
            int tempLength = 0;
            retString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_STATUS"));
            
            switch(overAllStatus)
            {
            case 5:
            {
                retString.append(Resource.getString("CABLE_DIAG_RESULT_FAIL"));
                overAllStatus = 0;
                break;                
            }
            case 6:
            {
                retString.append(Resource.getString("CABLE_DIAG_RESULT_OK"));
                overAllStatus = 1;
                break;                
            }
            case 2:
            {
                retString.append(Resource.getString("CABLE_DIAG_RESULT_OPEN"));
                break;                
            }
            case 3:
            case 4:
            {
                retString.append(Resource.getString("CABLE_DIAG_RESULT_SHORT"));
                break;                
            }
            default:
            {
                retString.append(Resource.getString("CABLE_DIAG_RESULT_FAIL"));
                break;                
            }
            }
            // get the cable length range of the pairs that have the overall status
            {
            	minCablelength = cableLength[0];
            	maxCablelength = -1;
            }
            
            for(i = 0; i < pairs.length; i++)
            {
                status = ((rawdata >> (i * 4)) & 0xF); 
                
                if(overAllStatus == status)
                {
                    if(minCablelength > cableLength[i])
                    {
                        minCablelength = cableLength[i];
                    }

                    if(maxCablelength < cableLength[i])
                    {
                        maxCablelength = cableLength[i];
                     }
                    // min cable length should never be greater than max cable length; swap them if it is
                    if(minCablelength > maxCablelength)
                    {
                        tempLength = minCablelength;
                        minCablelength = maxCablelength;
                        maxCablelength = tempLength;
                    }
                }
            }

            retString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_LENGTH"));
            retString.append(minCablelength);
			retString.append(Resource.getString("ONE_SPACE"));
			
            if(minCablelength != maxCablelength)
            {
                retString.append("-");
				retString.append(Resource.getString("ONE_SPACE"));
				
				retString.append(maxCablelength);
				retString.append(Resource.getString("ONE_SPACE"));
            }
			
            retString.append(Resource.getString("CABLE_DIAG_RESULT_LENGTH_UNIT"));

            retString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_RAW"));

            retString.append(byteToString(getBytesOfIntasShort(rawdata), false));

            for(i = pairs.length - 1; i >= 0; i--)
            {
                retString.append(" ");
                retString.append(byteToString(getBytesOfIntasShort(cableLength[i]), false));
            }
          }
         retString.append(lineSeperator);                
         retString.append(lineSeperator);
        return retString.toString();
    }

    private static byte[] getBytesOfIntasShort(int intVal) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) (intVal << 16 >> 24);
        bytes[1] = (byte) (intVal << 24 >> 24);
        return bytes;
    }

    public static Map<IOInterfaceTypeData, Map<IscsiCableDiagnosticsReturn, ControllerInfo>> runCableDiagnosticsForAllPorts(StorageArrayFacade facade) {
        ControllerInfo[] controllerInfos = facade.getStorageArrayInfo().getControllerInfos();
        Map<IOInterfaceTypeData, Map<IscsiCableDiagnosticsReturn, ControllerInfo>> result = new HashMap<>();
        for (ControllerInfo cntlr : controllerInfos) {
            IOInterfaceTypeData[] hostInterfaceList = cntlr.getHostInterfaces();
            for (IOInterfaceTypeData hostInterface : hostInterfaceList) {
                if (isCableDiagnosticSupported(hostInterface)) {
                    try {
                        IscsiCableDiagnosticsReturn ret = facade.getIscsiCopperCableDiagnostics(cntlr, hostInterface.getIscsi());
                        Map<IscsiCableDiagnosticsReturn, ControllerInfo> output = new HashMap<>();
                        output.put(ret, cntlr);
                        result.put(hostInterface, output);
                    } catch (ManagementOperationFailedException e) {
                        e.getMessage();
                        Trace.println(79, Level.WARNING, "SamUtilities#runCableDiagnosticsForAllPorts: Port doesnt support diag");
                    }
                }
            }
        }
        return result;
    }

    public static String getIbPhysPortStateString(int portState) {
        String state;
        switch (portState) {
            case 1:
                state = Resource.getString("IB_PHYS_PORT_STATE_SLEEP");
                break;
            case 2:
                state = Resource.getString("IB_PHYS_PORT_STATE_POLLING");
                break;
            case 3:
                state = Resource.getString("IB_PHYS_PORT_STATE_DISABLED");
                break;
            case 4:
                state = Resource.getString("IB_PHYS_PORT_STATE_CFG_TRAIN");
                break;
            case 5:
                state = Resource.getString("IB_PHYS_PORT_STATE_LINK_UP");
                break;
            case 6:
                state = Resource.getString("IB_PHYS_PORT_STATE_LINK_ERR_REC");
                break;
            case 7:
                state = Resource.getString("IB_PHYS_PORT_STATE_PHY_TEST");
                break;
            default:
                state = Resource.getString("UNKNOWN");
        }
        return state;
    }

    public static String getIbLinkStateString(int linkState) {
        String state;
        switch (linkState) {
            case 1:
                state = Resource.getString("IB_PORT_LINK_STATE_INITIALIZE_STRING");
                break;
            case 2:
                state = Resource.getString("IB_PORT_LINK_STATE_ARM_STRING");
                break;
            case 3:
                state = Resource.getString("IB_PORT_LINK_STATE_ACTIVE_STRING");
                break;
            case 4:
                state = Resource.getString("IB_PORT_LINK_STATE_DEFER_STRING");
                break;
            case 5:
                state = Resource.getString("IB_PORT_LINK_STATE_DOWN_STRING");
                break;
            default:
                state = Resource.getString("UNKNOWN");
        }
        return state;
    }

    public static String getNumberString(Integer[] sortedNumbers) {
        StringBuffer validIndexes = new StringBuffer();
        boolean inNumberRange = false;
        int startNumber = 0;
        Object[] twoArguments = new Object[2];

        if ((sortedNumbers == null) || (sortedNumbers.length == 0)) {
            return "";
        }

        int i;
        for (i = 0; i < sortedNumbers.length - 1; i++) {
            if (sortedNumbers[i].intValue() + 1 == (sortedNumbers[i + 1]).intValue()) {
                if (!inNumberRange) {
                    inNumberRange = true;
                    startNumber = i;
                }
            } else {
                if (inNumberRange) {
                    twoArguments[0] = sortedNumbers[startNumber];
                    twoArguments[1] = sortedNumbers[i];
                    validIndexes.append(MessageFormat.format(Resource.getString("NUMBER_RANGE"), twoArguments));
                } else {
                    validIndexes.append(sortedNumbers[i]);
                }
                validIndexes.append(Resource.getString("COMMA"));
                inNumberRange = false;
            }
        }

        if (inNumberRange) {
            twoArguments[0] = sortedNumbers[startNumber];
            twoArguments[1] = sortedNumbers[i];
            validIndexes.append(MessageFormat.format(Resource.getString("NUMBER_RANGE"),
                                                     twoArguments));
        } else {
            validIndexes.append(sortedNumbers[i]);
        }

        return validIndexes.toString();
    }
    public static String getStringForSYMbolIpAddress(IpVxAddress ipvxAddress) {
        String ipAddress;
        if (ipvxAddress.getAddressType().getValue() == IpAddressType.IPV4) {
            ipAddress = convertIpv4AddressToString(ipvxAddress.getIpv4Address());
        } else {
            ipAddress = convertIpv6AddressToString(ipvxAddress.getIpv6Address());
        }
        return ipAddress;
    }

    public static String convertIpv4AddressToString(IpV4Address ipv4Address) {
        byte[] bytes = ipv4Address.getValue();
        StringBuilder builder =  new StringBuilder();
        for(int i = 0; i < bytes.length; i++) {
            if (i != 0){
                builder.append(Resource.getString("UTIL_IPV4_SEPARATOR"));
            }
            builder.append(Integer.toString((bytes[i] & 0xFF)));
        }
        return builder.toString();
    }

    public static String convertIpv6AddressToString(IpV6Address ipv6Address) {
        byte[] bytes = ipv6Address.getValue();
        StringBuilder builder =  new StringBuilder();
        byte[] sectionValue = new byte[2];
        for(int i = 0; i < bytes.length;) {
            if (i != 0){
                builder.append(Resource.getString("UTIL_IPV6_SEPARATOR"));
            }
            sectionValue[0] = bytes[i];
            sectionValue[1] = bytes[i+1];
            builder.append(byteToString(sectionValue, false));
            i = i+2;
        }
        return builder.toString();
    }

    public static String getIpAddressForIpvxAddressData(IpVxAddressData ipvxAddressData) {
        String ipAddress;
        int addressType = ipvxAddressData.getAddressType().getValue();
        if (addressType == 0) {
            ipAddress = convertIpv4AddressToString(ipvxAddressData.getIpv4Data().getIpv4Address());
        } else {
            ipAddress = convertIpv6AddressToString(ipvxAddressData.getIpv6Data().getAddress());
        }
        return ipAddress;
    }

    public static TextTablePrinter getConnectionsTablePrinter(StorageArrayInfo info) {

        if (areNoExternalConnections(info)) {
            return new TextTablePrinter(new String[] {Resource.getString("TOPOLOGY_NO_CONNECTIONS")});
        }
        String[] tableHeaders = getConnectionsHeaders(info);
        TextTablePrinter tablePrinter = new TextTablePrinter(tableHeaders);
        ArrayList<String[]> tableData = IOInterfacesUtils.getConnectionsInfo(info);
        if (getTrunkingCapable(info)){
            tablePrinter.setMaxColWidths(IOInterfacesUtils.CONNECTIONS_COLUMNS_TRUNK_CAPABLE_WIDTHS);
        } else if (isFiberInterfaceType(info)) {
            tablePrinter.setMaxColWidths(IOInterfacesUtils.CONNECTIONS_COLUMNS_WIDTHS_FC);
        } else {
            tablePrinter.setMaxColWidths(IOInterfacesUtils.CONNECTIONS_COLUMNS_WIDTHS_SAS);
        }

        for(Iterator<String[]> iterator = tableData.iterator(); iterator.hasNext();) {
            String[] rowData = new String[tableHeaders.length];
            rowData = iterator.next();
            tablePrinter.addRowData(rowData);
        }
        return tablePrinter;
    }

    public static String[] getConnectionsHeaders() {
        return new String[] {Resource.getString("TOPOLOGY_COLUMN_DRIVE_TRAY_ID"),
                             Resource.getString("TOPOLOGY_COLUMN_FROM"),
                             Resource.getString("TOPOLOGY_COLUMN_TO")};
    }

    public static String[] getConnectionsHeaders(StorageArrayInfo storageArrayInfo) {
        if (isFiberInterfaceType(storageArrayInfo)) {
            if (getTrunkingCapable(storageArrayInfo)){
                return new String[] {Resource.getString("TOPOLOGY_COLUMN_DRIVE_TRAY_ID"),
                                     Resource.getString("TOPOLOGY_COLUMN_FROM"),
                                     Resource.getString("TOPOLOGY_COLUMN_TO"),
                                     Resource.getString("TOPOLOGY_COLUMN_TRUNKING_ACTIVE")};
            }
            return new String[] {Resource.getString("TOPOLOGY_COLUMN_DRIVE_TRAY_ID"),
                                 Resource.getString("TOPOLOGY_COLUMN_FROM"),
                                 Resource.getString("TOPOLOGY_COLUMN_TO")};
        }
        return new String[] {Resource.getString("TOPOLOGY_COLUMN_FROM"),
                             Resource.getString("TOPOLOGY_COLUMN_TO")};
    }

    public static boolean isFiberInterfaceType(StorageArrayInfo storageArrayInfo) {
        TrayInfo[] trays = storageArrayInfo.getTrayInfos();
        int interfaceType = 0;
        for (int i = 0; i < trays.length; i++) {
            if (storageArrayInfo.getEsmInfosForTray(trays[i]).length > 0) {
                EsmInfo[] esms = storageArrayInfo.getEsmInfosForTray(trays[i]);
                interfaceType = esms[0].getEsmInterfaceAttributes().getIoInterfaceType().getValue();
                if (interfaceType == 2) {
                    return true;
                } else if (interfaceType == 4){
                    return false;
                }
            }
        }
        return false;
    }




    public static boolean isSoyuzController(StorageArrayInfo storageArrayInfo) {
        ControllerInfo[] controllerInfos = storageArrayInfo.getControllerInfos();

        for (int i = 0; i < controllerInfos.length; i++){
            if (controllerInfos[i].getBoardID().equalsIgnoreCase("5501")){
                return true;
            }
        }
        return false;
    }

    public static boolean getTrunkingCapable(StorageArrayInfo storageArrayInfo) {
        ControllerInfo[] controllerInfos = storageArrayInfo.getControllerInfos();

        for (int i = 0; i < controllerInfos.length; i++){
            IOInterfaceTypeData[] driveInterfaces = controllerInfos[i].getDriveInterfaces();
            for (int j = 0; j <  driveInterfaces.length; j++) {
                if (driveInterfaces[j].getFibre().getIsTrunkCapable()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean areNoExternalConnections(StorageArrayInfo info) {
        TrayInfo[] trays = info.getTrayInfos();
        for(int i = 0; i < trays.length; i++) {
            if (info.getEsmInfosForTray(trays[i]).length > 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean isIpv6AddressValid(Inet6Address address) {
        if (address.isLinkLocalAddress() || address.isLoopbackAddress() || address.isMulticastAddress())
            return false;
        else
            return true;
    }

    public static long getAnyControllerTime(StorageArrayFacade storageArrayFacade) {
        ControllerTime controllerTime = null;
        long timeValue = 0;
        ControllerInfo[] controllerInfo = storageArrayFacade.getStorageArrayInfo().getControllerInfos();
        try {
            controllerTime = storageArrayFacade.getControllerTime();
            for (int i = 0; i < controllerInfo.length; i++) {
                // skip controllers in status 2 or 3
                if (controllerInfo[i].getStatus().getValue() == ControllerStatus.CONT_STAT_FAILED || controllerInfo[i].getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED) {
                    continue;
                } else if (controllerInfo[i].getLocationInfo().getSlot() == 1) {
                    timeValue = controllerTime.getControllerATime();
                } else {
                    timeValue = controllerTime.getControllerBTime();
                }
                break;
            }
        } catch (ManagementOperationFailedException mofe) {
            ALL_ERRORS_TRACE.println(Level.SEVERE, "Failed to retrieve controller time");
            ALL_ERRORS_TRACE.println(Level.SEVERE, mofe.getErrorString());
        }
        return timeValue;
    }

    /**
     * Converts a string of hex digits, two per byte, to an array of bytes. Uppercase and lowercase
     * hex digits are both accepted.
     *
     * @param hexString Contains the contents of the bytes in hex, with two hex chars per byte.
     * @throws NumberFormatException if a pair of chars cannot be parsed as a hex number.
     */
    public static byte[] hexStringToBytes(String hexString) throws NumberFormatException {
        byte[] bytes = new byte[hexString.length() / 2];

        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
        }

        return bytes;
    }

    /**
     * Converts an array of bytes to a string of hex digits (0-f, lowercase), two per byte.
     */
    public static String hexBytesToAsciiString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
        Formatter formatter = new Formatter(stringBuilder);

        for (byte hexByte : bytes) {
            formatter.format("%02x", hexByte);
        }

        formatter.close();
        return stringBuilder.toString();
    }

    /**
     * Checks whether the array reports the given product capability. If the capability list
     * cannot be retrieved, the capability counts as unsupported.
     *
     * @param productCapabilityId
     * @param facade
     * @return true if the capability is in the array's product capability list
     */
    public static boolean isProductCapabilitySupported(int productCapabilityId, StorageArrayFacade facade) {
        ProductCapability[] supportedCapabilities = null;
        try{
            supportedCapabilities = facade.getProductCapabilityList();
        }
        catch (ManagementOperationFailedException me){
            ALL_ERRORS_TRACE.printStackTrace(Level.SEVERE, me);
        }

        if (supportedCapabilities != null) {
            for( ProductCapability capabilities: supportedCapabilities) {
                if (capabilities.getValue() == productCapabilityId) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * @param trayInfos
     * @return true if Wembley SAS Tray present in the storage array
     */
    public static boolean isWembleySASTrayPresent(TrayInfo[] trayInfos) {
        boolean hasWembleySAS = false;
        for (TrayInfo trayInfo : trayInfos) {
            if ((trayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE6600) || (trayInfo.getType().getValue() == TrayType.TRAY_TYPE_DE460C)) {
                hasWembleySAS = true;
                break;
            }
        }
        return hasWembleySAS;
    }

    public static boolean doesTrayContainDrawers(TrayInfo trayInfo){
        if (trayInfo == null) {
            return false;
        }
        return (trayInfo.getNumDrawers() > 0);
    }

    public static boolean isDriveInWembleyTray(DriveInfo driveInfo) {
        boolean isDriveInWembleyTray = false;
        if (driveInfo.getLocationInfo().getTrayInfo() != null &&
            ((driveInfo.getLocationInfo().getTrayInfo().getType().getValue() == TrayType.TRAY_TYPE_FC6900) ||
             (driveInfo.getLocationInfo().getTrayInfo().getType().getValue() == TrayType.TRAY_TYPE_DE6600) ||
             (driveInfo.getLocationInfo().getTrayInfo().getType().getValue() == TrayType.TRAY_TYPE_DE460C) ||
              driveInfo.getLocationInfo().getTrayInfo().getNumDrawers() > 0)) {
            isDriveInWembleyTray = true;
        }
        return isDriveInWembleyTray;
    }

    public static boolean doesTrayWithDrawersExist(TrayInfo[] trayInfos) {
        if (trayInfos != null) {
            for (TrayInfo trayInfo : trayInfos) {
                if (doesTrayContainDrawers(trayInfo)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isMustangInterposerPresent(Interposer[] interposerList) {
        if (interposerList != null && interposerList.length > 0) {
            for (Interposer interposer : interposerList) {
                if (interposer.getInterposerTypeData().getInterposerType().getValue() == InterposerType.INTERPOSER_TYPE_FC_TO_SAS) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Validates the selection to see if multiple snapshots with same base volumes are selected to perform a rollback.
     * If the selection is found to be valid, no exception is thrown.
     *
     * @param snapshotInfos a list of snapshots to perform rollback on
     * @throws Exception if snapshots in invalid combination
     */
    public static void validateSnapshotListForRollback(SnapshotVolumeInfo[] snapshotInfos) throws Exception {

        ArrayList<Object> baseVolumeReferences = new ArrayList<Object>();

        for(SnapshotVolumeInfo info : snapshotInfos) {
            Object baseVolumeInfo = info.getBaseVolumeInfo();

            if(baseVolumeReferences.contains(baseVolumeInfo)) {
                throw new Exception(Resource.getString("INVALID_SNAPSHOTS_FOR_ROLLBACK"));
            } else
                baseVolumeReferences.add(baseVolumeInfo);
        }

        baseVolumeReferences.clear();
        return;
    }

    /**
     * Validates the selection to see if multiple pits belonging to the same base volume are selected to perform a rollback.
     * If the selection is found to be valid, no exception is thrown.
     *
     * @param pitInfos a list of pits to perform rollback on
     * @throws Exception if pits in invalid combination
     */
    public static void validatePITListForRollback(PITInfo[] pitInfos) throws Exception {

        ArrayList<VolumeInfo> baseVolumeReferences = new ArrayList<VolumeInfo>();

        for(PITInfo info : pitInfos) {
            VolumeInfo baseVolumeInfo = info.getBaseVolumeInfo();

            if(baseVolumeReferences.contains(baseVolumeInfo)) {
                throw new Exception(Resource.getString("INVALID_PITS_FOR_ROLLBACK"));
            } else
                baseVolumeReferences.add(baseVolumeInfo);
        }

        baseVolumeReferences.clear();
        return;
    }

    /**
     * Gets the snapshot with a rollback action for the given volume and storage array.
     */
    public static SnapshotVolumeInfo getSnapshotWithRollbackAction(VolumeInfo volumeInfo, StorageArrayFacade array) {

        SnapshotVolumeInfo snapshotWithRollback = null;

        LegacyVolRef volumeRef = volumeInfo.getVolumeRef();

        SnapshotVolumeInfo[] snapshotVolumes = array.getStorageArrayInfo().getSnapshotVolumeInfosInVolume(volumeRef);

        for(SnapshotVolumeInfo snapshotInfo : snapshotVolumes) {
            if(snapshotInfo.getAction().getValue() == SnapshotAction.SNAP_ACTION_ROLLBACK) {
                // the first snapshot with a rollback action is taken
                snapshotWithRollback = snapshotInfo;
                break;
            }
        }

        return snapshotWithRollback;
    }

    public static PITGroupInfo getPitGroupWithRollbackAction(VolumeInfo volumeInfo) {

        PITGroupInfo pitGroupWithRollback;

        ArrayList<PITGroupInfo> pitGroups = new ArrayList<PITGroupInfo>();

        for(PITGroupInfo pitGroup : volumeInfo.getAssociatedPITGroupInfos()) {
            pitGroups.add(pitGroup);
        }

        for(PITGroupInfo pitGroup : volumeInfo.getAssociatedCGPITGroupInfos()) {
            pitGroups.add(pitGroup);
        }

        pitGroupWithRollback = null;

        for(PITGroupInfo snapshotInfo : pitGroups) {
            if(snapshotInfo.getAction().getValue() == VolumeAction.VOL_ACTION_PIT_ROLLBACK) {
                // the first pit group with a rollback action is taken
                pitGroupWithRollback = snapshotInfo;
                break;
            }
        }

        return pitGroupWithRollback;
    }

    /**
     * Gets the rollback status from the snapshot associated with the volume
     * @param volumeInfo
     * @return rollbackStatus
     */
    public static int getSnapshotRollbackAction(VolumeInfo volumeInfo) {

        for(SnapshotVolumeInfo snapshotInfo : volumeInfo.getSnapshots()) {
            if(snapshotInfo.getAction().getValue() == SnapshotAction.SNAP_ACTION_ROLLBACK) {
                // status of the first snapshot with a rollback action
                return snapshotInfo.getRollbackStatus().getValue();
            }
        }
        return 0;
    }

    /**
     * Gets the rollback status of the snapshot
     *
     * @param rollbackStatus
     * @return rollback status of the snapshot
     */
    public static String getRollbackStatus(int rollbackStatus) {
        String status = null;
        switch(rollbackStatus) {
            case 0:
                status = Resource.getString("NONE");
                break;
            case 1:
                status = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_IN_PROGRESS");
                break;
            case 2:
                status = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_PENDING");
                break;
            case 3:
                status = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_IN_PAUSED");
                break;
            default:
                status = Resource.getString("NONE");
                break;
        }
        return status;
    }

    /**
     * Gets the rollback status of either the volume or snapshot
     *
     * @param volInterface volume interface
     * @return String rollback status
     */
    public static String getRollbackStatus(VolumeInterface volInterface) {

        int rollbackStatus = 0;

        if(volInterface instanceof VolumeInfo && ((VolumeInfo)volInterface).isBaseVolume()) {
            rollbackStatus = getSnapshotRollbackAction((VolumeInfo) volInterface);
        } else if(volInterface instanceof SnapshotVolumeInfo) {
            rollbackStatus = ((SnapshotVolumeInfo) volInterface).getRollbackStatus().getValue();
        }

        String status = null;
        switch(rollbackStatus) {
            case 0:
                status = Resource.getString("NONE");
                break;
            case 1:
                status = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_IN_PROGRESS");
                break;
            case 2:
                status = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_PENDING");
                break;
            case 3:
                status = Resource.getString("SNAPSHOT_ROLLBACK_STATUS_IN_PAUSED");
                break;
            default:
                status = Resource.getString("NONE");
                break;
        }
        return status;
    }

    /**
     * gets the localized schedule information in the format
     * <time> occurs <days in the week> <how many times> times per day
     * every <the time interval> startingdate <value>ending date <value>
     *
     * @param sch schedule object for a volume
     * @return schedule information string
     */
    public static String getScheduleInfo(Schedule sch)
    {

        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");

        if (sch == null)
        {
            return Resource.getString("SCHEDULE_INFORMATION_NOT_AVAILABLE");
        }

        TimeZone tz = TimeZoneHashMap.getSelectedTimeZone(sch.getTimezone()
                .getTzLabel());

        DailySchedule ds = null;
        int days = 0;
        int months = 0;
        int dates = 0;

        Object[] args =
        {
            null
        };

        df.setTimeZone(tz);
        StringBuffer info = new StringBuffer();
        Date d = null;

        String space = " ";

        // schedule method 2 is weekly, 3 is monthly by date
        if (sch.getCalendar().getScheduleMethod().getValue() == ScheduleMethod.SCHEDULE_METHOD_WEEKLY)
        {
            ds = sch.getCalendar().getWeekly().getDailySchedule();
            days = sch.getCalendar().getWeekly().getDaysOfWeek();
        }
        else if (sch.getCalendar().getScheduleMethod().getValue() == ScheduleMethod.SCHEDULE_METHOD_MONTHLY_DATE)
        {
            ds = sch.getCalendar().getMonthlyByDate().getDailySchedule();
            months = sch.getCalendar().getMonthlyByDate().getMonthsOfYear();
            dates = sch.getCalendar().getMonthlyByDate().getDaysOfMonth();
        }

        int atTime = ds.getTimeOfDay();
        int numberOfTimes = ds.getTimesPerDay();
        int every = ds.getEveryNMinutes();

        info.append(Resource.getString("SCHEDULE_INFORMATION_PREFIX"));


        info.append(space);
        info.append(convertIntToTime(atTime));

        info.append(space);
        info.append(Resource.getString("SCHEDULE_OCCURS"));

        info.append(space);
        if (sch.getCalendar().getScheduleMethod().getValue() == ScheduleMethod.SCHEDULE_METHOD_WEEKLY
                && convertDays(days) != null)
        {
            info.append(convertDays(days));
        }

        info.append(space);
        info.append(numberOfTimes);

        info.append(space);
        if (numberOfTimes == 1)
        {
            info.append(Resource.getString("SCHEDULE_TIME_PER_DAY"));
        }
        else
        {
            info.append(Resource.getString("SCHEDULE_TIMES_PER_DAY"));
        }

        info.append(space);
        if (numberOfTimes > 1)
        {
            info.append(Resource.getString("SCHEDULE_EVERY"));

            info.append(space);
            info.append(every / 60);

            if (every % 60 != 0)
            {
                info.append(".5");
            }

            info.append(space);
            if (every <= 60)
            {
                info.append(Resource.getString("SCHEDULE_HOUR"));
            }
            else
            {
                info.append(Resource.getString("SCHEDULE_HOURS"));
            }
        }
        info.append(space);

        if (sch.getCalendar().getScheduleMethod().getValue() == ScheduleMethod.SCHEDULE_METHOD_MONTHLY_DATE)
        {

            args[0] = convertDates(dates);
            if (args[0] != null && args[0].toString().length() <= 2)
            {
                info.append(MessageFormat.format(
                        Resource.getString("SCHEDULE_ON_DAY"), args));
            }
            else
            {
                if (args[0].toString().equals("Last"))
                {
                    info.append(MessageFormat.format(
                            Resource.getString("SCHEDULE_ON_LAST_DAY"), args));
                }
                else
                {
                    info.append(MessageFormat.format(
                            Resource.getString("SCHEDULE_ON_DAYS"), args));
                }
            }

            info.append(space);
            if (convertMonths(months, false) != null)
            {
                info.append(Resource.getString("SCHEDULE_OF"));
                info.append(space);
                info.append(convertMonths(months, false));
            }
            else
            {
                info.append(Resource.getString("SCHEDULE_EVERY_MONTH"));
            }
        }
        info.append(space);

        info.append(Resource.getString("SCHEDULE_STARTING"));
        info.append(space);
        try
        {
            d = df.parse(df.format((sch.getStartDate() * (long) 1000)
                    - (sch.getTimezone().getTzOffset() * 1000)));
            if (tz.inDaylightTime(d))
            {
                info.append(df.format((sch.getStartDate() * (long) 1000)
                        - (sch.getTimezone().getTzOffset() * 1000)
                        - tz.getDSTSavings()));
            }
            else
            {
                info.append(df.format((sch.getStartDate() * (long) 1000)
                        - (sch.getTimezone().getTzOffset() * 1000)));
            }
        }
        catch (ParseException exp)
        {
            ALL_ERRORS_TRACE.println(Level.SEVERE, "Exception while parsing the start date for the schdeule");
        }
        info.append(space);

        if (sch.getRecurrence() != null
                && sch.getRecurrence().getRecurrenceEndDate() != 0)
        {
            info.append(Resource.getString("SCHEDULE_ENDING"));
            info.append(space);
            try
            {

                d = df.parse(df.format((sch.getRecurrence()
                        .getRecurrenceEndDate() * (long) 1000)
                        - (sch.getTimezone().getTzOffset() * 1000)));
                if (tz.inDaylightTime(d))
                {
                    info.append(df.format((sch.getRecurrence()
                            .getRecurrenceEndDate() * (long) 1000)
                            - (sch.getTimezone().getTzOffset() * 1000)
                            - tz.getDSTSavings()));
                }
                else
                {
                    info.append(df.format((sch.getRecurrence()
                            .getRecurrenceEndDate() * (long) 1000)
                            - (sch.getTimezone().getTzOffset() * 1000)));
                }
            }
            catch (ParseException exp)
            {
                ALL_ERRORS_TRACE.println(Level.SEVERE, "Exception while parsing the end date for the schdeule");
            }
        }

        return info.toString();
    }

    public static String getScheduleDescription(
            ScheduleInstanceInfo scheduleInfo)
    {
        StringBuffer description = new StringBuffer();
        Schedule schedule = scheduleInfo.getSchedule();

        int scheduleType = schedule.getCalendar().getScheduleMethod().getValue();
        DailySchedule ds = null;
        int days = 0;
        int months = 0;
        int dates = 0;

        // schedule type 2 is weekly, 3 is monthly by date
        if (scheduleType == 2)
        {
            ds = schedule.getCalendar().getWeekly().getDailySchedule();
            days = schedule.getCalendar().getWeekly().getDaysOfWeek();
        }
        else if (scheduleType == 3)
        {
            ds = schedule.getCalendar().getMonthlyByDate().getDailySchedule();
            months = schedule.getCalendar().getMonthlyByDate().getMonthsOfYear();
            dates = schedule.getCalendar().getMonthlyByDate().getDaysOfMonth();
        }

        int atTime = ds.getTimeOfDay();
        int numberOfTimes = ds.getTimesPerDay();

        description.append(Resource.getString("IMPORT_SCHEDULE_START"));
        description.append(" ");
        description.append(convertIntToTime(atTime));
        description.append(",");
        description.append(" ");
        description.append(numberOfTimes);
        description.append(" ");

        if (scheduleInfo.getTargetObjectInfo() instanceof SnapshotVolumeInfo)
        {
            description.append(Resource.getString("IMPORT_SCHEDULE_LEGACY_SNAPHOT"));
        }
        else
        {
            description.append(Resource.getString("IMPORT_SCHEDULE_SNAPSHOT_IMAGES"));
        }
        description.append(" - ");

        if (scheduleType == 2)
        {
            if (convertDays(days) != null)
            {
                description.append(convertDays(days));
            }
            else
            {
                description.append(Resource.getString("SCHEDULE_EVERY_DAY"));
            }
        }
        else
        {
            description.append(Resource.getString("DAYS_OF_MONTH"));
            description.append(" ");
            description.append(convertDates(dates));
            description.append(" - ");
            if (convertMonths(months, true) != null)
            {
                description.append(convertMonths(months, true));
            }
            else
            {
                description.append(Resource.getString("SCHEDULE_EVERY_MONTH"));
            }
        }
        return MessageFormat.format(
                Resource.getString("SCHEDULE_ATTRIBUTES"),
                description.toString());
    }

    /**
     * converts the bit set value for days in week to
     * respective day name
     *
     * @param days the scheduled days
     *
     * @return comma separated day names, or null when all seven days are set
     */
    public static String convertDays(int days)
    {
        String[] weekdays =
        {
            "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday",
            "Saturday", "All days of the week"
        };
        if (days == 0x7f)
        {
            return null;
        }

        String dayList = "";
        int bitFlag = 0x01;

        for (int i = 0; i < 8 && days != 0; i++)
        {
            bitFlag = 0x01;
            bitFlag = (bitFlag << i);
            if (bitFlag == (days & bitFlag))
            {
                if (dayList.isEmpty())
                {
                    dayList = weekdays[i];
                }
                else
                {
                    dayList = dayList + ", " + weekdays[i];
                }
            }
        }
        return dayList;
    }

    public static String convertIntToTime(int timeVal)
    {
        String retVal = "";


        int totalNumberOfMins = (timeVal / 60);
        int startHours = totalNumberOfMins / 60;
        int startMins = totalNumberOfMins - (startHours * 60);
        String hourFormat = "AM";
        String startMinsStr = null;

        if (startHours == 12)
        {
            hourFormat = "PM";
        }
        else if (startHours == 00)
        {
            startHours = 12;
        }

        if (startHours > 12)
        {
            startHours -= 12;
            hourFormat = "PM";
        }

        if (startMins == 0)
        {
            startMinsStr = startMins + "0";
        }
        else if (startMins < 10)
        {
            startMinsStr = "0" + startMins;
        }
        else
        {
            startMinsStr = startMins + "";
        }

        retVal = startHours + ":" + startMinsStr + " " + hourFormat;

        return retVal;
    }

    public static File parseFile(PSUFirmwareFile.ImageHeader image, String fileHeader,
            InputStream inStream)
    {

        DataOutputStream outstr = null;
        File singleFile = new File(USER_DIRECTORY + FILE_SEPARATOR
                + "parsedFile.bin");

        int fileTotalLength = 0;

        int imageHeaderLength = 0;
        int imageHeaderOffset = 16;
        int imageDataOffset = 0;
        ByteBuffer buffer;
        int sizeRead = 0;
        boolean failed = false;

        try
        {
            outstr = new DataOutputStream(new FileOutputStream(singleFile));

            imageHeaderLength = 6 * 4 + image.getNumberOfSupportedMacIds() * 4;
            fileTotalLength = 16 + imageHeaderLength + image.getImageLength();// fileheader and imageheader and image data all combined.
            imageDataOffset = 16 + imageHeaderLength; // the offset to the image data is the fileheader size plus the image header size.

            buffer = ByteBuffer.allocate(4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.put(fileHeader.getBytes());
            outstr.write(buffer.array());
            buffer.clear(); //offset 0x0 contains the file header 4 bytes and occupies offset - ox0 - 0x3

            buffer.putInt(fileTotalLength);
            outstr.write(buffer.array());
            buffer.clear(); //offset 0x4 - 0x7 contains the file total length
            buffer.putInt(1); // this is a fix number.
            outstr.write(buffer.array());
            buffer.clear(); //offset x08 contains the one fixed number. offset (0x08 - 0x0b)
            buffer.putInt(imageHeaderOffset); // offset to image header
            outstr.write(buffer.array());
            buffer.clear(); //offset 0x0c - 0x0f;

            //this is for image header parsing.
            buffer = ByteBuffer.allocate(8);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.put(image.getVersion().getBytes()); //offset 0 for image header. take 8 offset for this string.
            outstr.write(buffer.array());
            buffer.clear(); //offset 0x00 - oxo7

            buffer = ByteBuffer.allocate(4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putInt(imageDataOffset); // offset 8 - 11
            outstr.write(buffer.array());
            buffer.clear(); // offset 8 - 11
            buffer.putInt(image.getImageLength());
            outstr.write(buffer.array());
            buffer.clear();

            buffer = ByteBuffer.allocate(2);//take two bytes for CRC.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.put(image.getCRC());
            outstr.write(buffer.array());
            buffer.clear();

            buffer.put(image.getImageAlgorithm());//one byte for image algorithm
            outstr.write(buffer.array());
            buffer.clear();

            buffer = ByteBuffer.allocate(4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putInt(image.getNumberOfSupportedMacIds());// this is the number of mac id's.
            outstr.write(buffer.array());
            buffer.clear();
            for (int number = 0; number < image.getNumberOfSupportedMacIds(); number++)
            {
                buffer.putInt(image.getCodes()[number]);
                outstr.write(buffer.array());
                buffer.clear();
            }

            inStream.skip(image.getImageOffset());
            byte[] imageData = new byte[image.getImageLength()];

            while (sizeRead < imageData.length)
            {
                int count = inStream.read(imageData, sizeRead, imageData.length - sizeRead);
                if (count < 0)
                {
                    throw new IOException("Unexpected end of firmware image");
                }
                sizeRead += count;
            }
            buffer = ByteBuffer.allocate(sizeRead);
            buffer.put(imageData);
            outstr.write(buffer.array());
            buffer.clear();
        }
        catch (IOException exp)
        {
            ALL_ERRORS_TRACE.println(Level.SEVERE, "Exception while creating a single image file");
            ALL_ERRORS_TRACE.printStackTrace(Level.SEVERE, exp);
            failed = true;
        }
        finally
        {
            try
            {
                if (outstr != null)
                {
                    outstr.close();
                }
            }
            catch (IOException e)
            {
                ALL_ERRORS_TRACE.printStackTrace(Level.SEVERE, e);
            }
        }
        if (failed)
        {
            singleFile.delete();
            return null;
        }
        return singleFile;
    }

    public static String getHICSlotFor(InterfaceRef interfaceRef,
            StorageArrayFacade facade)
    {

        String hicSlot = "";
        IoInterfaceHicMap[] ioInterfaceHicMap = null;
        ioInterfaceHicMap = facade.getBundle().getIoInterfaceHicMap();
        if (null != ioInterfaceHicMap)
        {
            for (IoInterfaceHicMap interfaceHicMap : ioInterfaceHicMap)
            {
                if (Arrays.equals(interfaceHicMap.getInterfaceRef().getRefToken(),
                        interfaceRef.getRefToken()))
                {
                    ComponentRef hostBoardRef = interfaceHicMap.getHostBoardRef();
                    StorageArrayInfo info = facade.getStorageArrayInfo();
                    HostBoardInfo hostBoardInfo = (HostBoardInfo) info.getObjectInfoFor(
                            hostBoardRef, HostBoardInfo.class);
                    if (hostBoardInfo == null)
                    {
                        return Resource.getString("BASEBOARD");
                    }
                    Location location = hostBoardInfo.getPhysicalLocation();
                    int position = location.getLocationPosition();
                    hicSlot = String.valueOf(position);
                }
            }
        }
        return hicSlot;
    }

    /**
     * Builds a TimeZoneDescription from a time zone.
     * @param timeZone the time zone to describe
     * @return the offset, label and daylight saving rules of the time zone
     */
    public static TimeZoneDescription getTimeZoneDescription(TimeZone timeZone)
    {
        TimeZoneDescription timeZoneDescr = new TimeZoneDescription();

        //parse the daylight saving rules from the time zone's string form
        int startMode = 0;
        int startMonth = 0;
        int startDay = 0;
        int startDayOfWeek = 0;
        int endDay = 0;
        int endDayOfWeek = 0;
        int startTime = 0;
        int startclockMode = 0;
        int endMode = 0;
        int endMonth = 0;
        int endTime = 0;
        int endClockMode = 0;
        if (timeZone.getDSTSavings() > 0)
        {
            Pattern p = Pattern.compile(
                    "startMode=(\\d+),startMonth=(\\d+),.+startTime=(\\d+),startTimeMode=(\\d+),endMode=(\\d+),endMonth=(\\d+),.+endTime=(\\d+),endTimeMode=(\\d+)");
            Matcher m = p.matcher(timeZone.toString()); // get a matcher object
            if (m.find())
            {
                startMode = Integer.valueOf(m.group(1));
                startMonth = Integer.valueOf(m.group(2)) + 1;
                startTime = Integer.valueOf(m.group(3)) / 1000;
                startclockMode = Integer.valueOf(m.group(4));
                endMode = Integer.valueOf(m.group(5));
                endMonth = Integer.valueOf(m.group(6)) + 1;
                endTime = Integer.valueOf(m.group(7)) / 1000;
                endClockMode = Integer.valueOf(m.group(8));

                p = Pattern.compile("startDay=(\\d+)");
                m = p.matcher(timeZone.toString());

                if (m.find())
                {
                    startDay = Integer.valueOf(m.group(1));
                }
                else
                {
                    p = Pattern.compile("startDay=(.\\d+)");
                    m = p.matcher(timeZone.toString());
                    if (m.find())
                    {
                        startDay = Integer.valueOf(m.group(1));
                    }
                }
                p = Pattern.compile("startDayOfWeek=(\\d+)");
                m = p.matcher(timeZone.toString());
                if (m.find())
                {
                    startDayOfWeek = Integer.valueOf(m.group(1));
                }
                else
                {
                    p = Pattern.compile("startDayOfWeek=(.\\d+)");
                    m = p.matcher(timeZone.toString());
                    if (m.find())
                    {
                        startDayOfWeek = Integer.valueOf(m.group(1));
                    }
                }
                p = Pattern.compile("endDay=(\\d+)");
                m = p.matcher(timeZone.toString());
                if (m.find())
                {
                    endDay = Integer.valueOf(m.group(1));
                }
                else
                {
                    p = Pattern.compile("endDay=(.\\d+)");
                    m = p.matcher(timeZone.toString());
                    if (m.find())
                    {
                        endDay = Integer.valueOf(m.group(1));
                    }
                }
                p = Pattern.compile("endDayOfWeek=(\\d+)");
                m = p.matcher(timeZone.toString());
                if (m.find())
                {
                    endDayOfWeek = Integer.valueOf(m.group(1));
                }
                else
                {
                    p = Pattern.compile("endDayOfWeek=(.\\d+)");
                    m = p.matcher(timeZone.toString());
                    if (m.find())
                    {
                        endDayOfWeek = Integer.valueOf(m.group(1));
                    }
                }

                DaylightSavingsTime dstStart = getDstStartDetailsAccStartMode(startMode,
                        startMonth, startDay, startDayOfWeek, startTime,
                        startclockMode);
                DaylightSavingsTime dstEnd = getDstEndDetailsAccEndMode(endMode,
                        endMonth, endDay, endDayOfWeek, endTime, endClockMode);

                timeZoneDescr.setDstStart(dstStart);
                timeZoneDescr.setDstEnd(dstEnd);
                timeZoneDescr.setDstAdjust(timeZone.getDSTSavings() / 1000);
            }
        }

        byte[] tzLabel = new byte[40];
        byte[] timeZoneId = timeZone.getID().getBytes();
        for (int i = 0; i < timeZoneId.length; i++)
        {
            tzLabel[i] = timeZoneId[i];
        }
        timeZoneDescr.setTzOffset(timeZone.getRawOffset() / 1000);
        timeZoneDescr.setTzLabel(tzLabel);

        return timeZoneDescr;
    }

    public static DaylightSavingsTime getDstStartDetailsAccStartMode(
            int startMode, int startMonth, int startDay, int startDayOfWeek,
            int startTime, int startclockMode)
    {
        DaylightSavingsTime dstStart = new DaylightSavingsTime();

        // startMode is the start mode parsed from the time zone's string form
        switch (startMode)
        {
            case 2:
                dstStart.setDayOfMonth(startDay);
                dstStart.setMonth(startMonth);
                dstStart.setDayOfWeek(startDayOfWeek);
                dstStart.setTime(startTime);
                dstStart.setClockMode(new ClockMode(getClockMode(
                        startclockMode)));
                break;
            case 3:
                dstStart.setDayOfMonth(startDay);
                dstStart.setMonth(startMonth);
                dstStart.setDayOfWeek(-startDayOfWeek);
                dstStart.setTime(startTime);
                dstStart.setClockMode(new ClockMode(getClockMode(
                        startclockMode)));
                break;
            case 4:
                dstStart.setDayOfMonth(-startDay);
                dstStart.setMonth(startMonth);
                dstStart.setDayOfWeek(-startDayOfWeek);
                dstStart.setTime(startTime);
                dstStart.setClockMode(new ClockMode(getClockMode(
                        startclockMode)));
                break;
            case 1:
                dstStart.setDayOfMonth(startDay);
                dstStart.setMonth(startMonth);
                dstStart.setTime(startTime);
                dstStart.setClockMode(new ClockMode(getClockMode(
                        startclockMode)));
                dstStart.setDayOfWeek(0);
                break;
            default:
                break;

        }

        return dstStart;
    }

    /**
     * Builds the daylight saving time end details according to the given end mode.
     * Modes 3 and 4 store negated day-of-week and day-of-month values.
     */
    public static DaylightSavingsTime getDstEndDetailsAccEndMode(int endMode, int endMonth, int endDay,
            int endDayOfWeek, int endTime, int endclockMode)
    {
        DaylightSavingsTime dstEnd = new DaylightSavingsTime();
        switch (endMode)
        {
            case 1:
            {
                dstEnd.setDayOfMonth(endDay);
                dstEnd.setMonth(endMonth);
                dstEnd.setTime(endTime);
                dstEnd.setClockMode(new ClockMode(getClockMode(endclockMode)));
                dstEnd.setDayOfWeek(0);
                break;
            }
            case 2:
            {
                dstEnd.setDayOfMonth(endDay);
                dstEnd.setMonth(endMonth);
                dstEnd.setDayOfWeek(endDayOfWeek);
                dstEnd.setTime(endTime);
                dstEnd.setClockMode(new ClockMode(getClockMode(endclockMode)));
                break;
            }
            case 3:
            {
                dstEnd.setDayOfMonth(endDay);
                dstEnd.setMonth(endMonth);
                dstEnd.setDayOfWeek(-endDayOfWeek);
                dstEnd.setTime(endTime);
                dstEnd.setClockMode(new ClockMode(getClockMode(endclockMode)));
                break;
            }
            case 4:
            {
                dstEnd.setDayOfMonth(-endDay);
                dstEnd.setMonth(endMonth);
                dstEnd.setDayOfWeek(-endDayOfWeek);
                dstEnd.setTime(endTime);
                dstEnd.setClockMode(new ClockMode(getClockMode(endclockMode)));
                break;
            }
            default:
                break;
        }
        return dstEnd;
    }

    public static int getClockMode(int clockMode)
    {
        int returnClockModeValue = 0;
        switch (clockMode)
        {
            case 0:
                returnClockModeValue = 1;
                break;
            case 1:
                returnClockModeValue = 2;
                break;
            case 2:
                returnClockModeValue = 3;
                break;
            default:
                break;
        }
        return returnClockModeValue;
    }

    // Checks whether the tray type is a Mercury tray
    public static boolean isMercuryTray(int trayType)
    {
        return trayType == 17 || trayType == 18;
    }

    // Checks whether the tray with the given ID is a Mercury tray
    public static boolean isMercuryTrayID(StorageArrayFacade facade, int trayId)
    {
        int trayType = 0;
        for (TrayInfo tray : facade.getStorageArrayInfo().getTrayInfos())
            if (trayId == tray.getTrayId())
            {
                trayType = tray.getType().getValue();
                break;
            }
        return isMercuryTray(trayType);
    }

    // Checks whether any of the given trays is a Mercury tray
    public static boolean isMercuryTrayPresent(TrayInfo [] trayInfos)
    {
        boolean isMercuryTrayPresent = false;
        for (TrayInfo trayInfo : trayInfos)
            if (SamUtilities.isMercuryTray(trayInfo.getType().getValue()))
            {
                isMercuryTrayPresent = true;
                break;
            }
        return isMercuryTrayPresent;
    }

    // Checks whether the first controller has the Pikes Peak board ID.
    public static boolean isPikesPeakController(StorageArrayInfo storageArrayInfo)
    {
        return (storageArrayInfo.getControllerInfos()[0].getBoardID().equalsIgnoreCase("5468"));
    }
    
    // Checks whether the storageManager is Catera 
    public static boolean isCatera()
    {
    	String cateraStorageManager = "5";
    	
    	String storageManager = System.getProperty("storageManager");
    	 
    	return storageManager != null && storageManager.equals(cateraStorageManager);   
    }

    /**
     * Returns true if the storage array has host-mappable volumes and a host
     * or host group to which another mapping can be added via the wizard.
     */
    public static boolean isHostOrClusterAvailableForMapping(StorageArrayFacade sArrayfacade)
    {
        StorageArrayInfo storageArrayInfo = sArrayfacade
                .getStorageArrayInfo();
        
        LunMappingInfo mappings[];

        boolean isHostOrClusterAvailableForMapping = false;
        if (getNumMappableVolumes(storageArrayInfo) == 0) {
            /**
             * No host-mappable volumes so nothing to map
             */
            return isHostOrClusterAvailableForMapping;
        }
        /**
         * Walk HostInfos and see if we can add another mapping via the
         * Wizard.
         */
        if (!isHostOrClusterAvailableForMapping) {
            HostInfo hosts[] = storageArrayInfo.getHostInfos();
            for (int i = 0; i < hosts.length; i++) {
                mappings = hosts[i].getMappings(storageArrayInfo);
                if (canAddMappingViaSanShareWizard(mappings,
                        storageArrayInfo)) {
                    isHostOrClusterAvailableForMapping = true;
                    break;
                }
            }
        }
        /**
         * Walk ClusterInfos and see if we can add another mapping via the
         * Wizard.
         */
        if (!isHostOrClusterAvailableForMapping) {
            ClusterInfo hostGroups[] = storageArrayInfo.getClusterInfos();
            for (int i = 0; i < hostGroups.length; i++) {
                mappings = hostGroups[i].getMappings(storageArrayInfo);
                if (canAddMappingViaSanShareWizard(mappings,
                        storageArrayInfo)) {
                    isHostOrClusterAvailableForMapping = true;
                    break;
                }
            }
        }
        return isHostOrClusterAvailableForMapping;
    }

    /**
     * Get the total number of Host-mappable volumes.
     *
     * @param storageArrayInfo
     *            backed StorageArray object
     *
     * @return int the number of host-mappable volumes
     */
    public static int getNumMappableVolumes(StorageArrayInfo storageArrayInfo)
    {
        return MappingUtil.getMappableVolumeInterfaces(storageArrayInfo).size();
    }

    /**
     * Determine whether another Mapping can be
     * added via the Sharing Wizard: there must be host-mappable
     * volumes and existing mappings other than a single
     * mapping of type 2.
     */
    public static boolean canAddMappingViaSanShareWizard(
        LunMappingInfo mappings[],
        StorageArrayInfo storageArrayInfo)
    {
        if ((getNumMappableVolumes(storageArrayInfo) > 0) &&
            (mappings.length > 0) &&
            !((mappings.length == 1) &&
              (mappings[0].getMappingType() == 2)))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Gets whether partitions can be created.  The following constraints must be met
     * in order for this method to return true:
     * <ul>
     *   <li>The storage partitions feature is enabled.</li>
     *   <li>The maximum number of partitions have not been reached.</li>
     *   <li>There are host-mappable volumes.</li>
     * </ul>
     *
     * @param  storageArrayInfo An <code>StorageArrayInfo</code> object that provides
     * access to the state of the storage array configuration.
     * @return A <code>boolean</code> value that represents whether a storage partition
     * can be created.
     */
    public static boolean canCreatePartitions(StorageArrayInfo storageArrayInfo)
    {
        // Get the feature view for the storage partitions feature.
        FeatureView featureViewStoragePartitions =
            storageArrayInfo.getFeatureView(3);

        return featureViewStoragePartitions != null &&
                featureViewStoragePartitions.isEnabled() &&
                storageArrayInfo.getDefinedPartitionCount() < storageArrayInfo.getFeatureParameters().getMaxPartitionCount() &&
                getNumMappableVolumes(storageArrayInfo) > 0;
    }

    /**
     * Get all SSD free drives in the system.
     */
    public static DriveInfo[] getAllSSDFreeDrives(StorageArrayInfo saInfo)
    {
        ArrayList<DriveInfo> driveCandidateList = new ArrayList<DriveInfo>();
        DriveInfo[] allDrives = saInfo.getAllDriveInfos();
        for (DriveInfo driveCandidateInfo : allDrives)
            if (driveCandidateInfo.getAvailable() &&
                    driveCandidateInfo.getDriveMediaType().getValue() == DriveMediaType.DRIVE_MEDIA_SSD)
                driveCandidateList.add(driveCandidateInfo);

        DriveInfo[] allSSDCandidates = new DriveInfo[driveCandidateList.size()];
        driveCandidateList.toArray(allSSDCandidates);
        return allSSDCandidates;
    }

    /**
     * Calculate the total usable capacity of the given drives.
     * 
     * @return string format of (usable) drive capacity.
     */
    public static String calculateDriveCapacity(DriveInfo[] driveList)
    {
        long totalCapacity = 0;
        for (DriveInfo drive : driveList)
            totalCapacity += drive.getUsableCapacity();
        return DisplayCapacity.format(totalCapacity, true).toString();
    }

    /**
     * Calculate the maximum expandable capacity.
     */
    public static String calculateMaxExpandableCapacity(StorageArrayInfo saInfo, FlashCacheInfo flashCacheInfo)
    {
        long totalCapacity = flashCacheInfo.getCurrentUsedCapacity();
        totalCapacity = saInfo.getFeatureParameters().getMaxFlashCacheSize() - totalCapacity;
        return DisplayCapacity.format(totalCapacity, true).toString();
    }

    /**
     * Gets driveTypeURL associated with the driveType.
     * @param  driveType int specifying driving type.
     * @return URL of drive type resource
     */
    public static URL getDriveTypeURL(int driveType)
    {
        URL driveTypeUrl = null;
        try
        {
            switch (driveType)
            {
                case 2 :
                case 5 :
                    driveTypeUrl = Resource.getIconURL("ICON_DRIVE_FIBRE");
                    break;
                case 3 :
                    driveTypeUrl = Resource.getIconURL("ICON_DRIVE_SATA");
                    break;
                case 4 :
                    driveTypeUrl = Resource.getIconURL("ICON_DRIVE_PATA");
                    break;
                case 6 :
                    driveTypeUrl = Resource.getIconURL("ICON_DRIVE_SAS");
                    break;
                default :
                    driveTypeUrl = null;
            }
        }
        catch (Exception e)
        {
            ALL_ERRORS_TRACE.println(Level.SEVERE, "Failed to get icon image file: " + e.toString());
        }
        return driveTypeUrl;
    }

    /**
     * Retrieves the interface types for the target host-side interface,
     * taken from the first controller that is usable.
     *
     * @return An array where each element of the array contains a distinct
     *      interface type value, or an empty array if no usable controller exists.
     */
    @SuppressWarnings("boxing")
    public static Integer[] getTargetInterfaceTypes(StorageArrayInfo saInfo)
    {
        Set<Integer> types = new HashSet<Integer>();
        ControllerInfo[] controllers = saInfo.getControllerInfos();
        ControllerInfo controller = null;
        for (ControllerInfo info : controllers)
        {
            if (info != null
                    && (info.getStatus().getValue() != ControllerStatus.CONT_STAT_FAILED)
                    && (info.getStatus().getValue() != ControllerStatus.CONT_STAT_REMOVED)
                    && (info.getStatus().getValue() != ControllerStatus.CONT_STAT_UNKNOWN))
            {
                controller = info;
                break;
            }
        }

        // We cannot determine the interface types, so return an empty array,
        if (controller == null)
            return new Integer[0];

        // For every hardware interface, get it's type and add if we have never seen this type before.
        for (IOInterfaceTypeData hostInterface : saInfo.getHostInterfaceTypeDataForController(controller.getControllerRef()))
            types.add(hostInterface.getInterfaceType().getValue());

        // Convert the unique values back to an array.
        Integer[] array = new Integer[types.size()];
        return types.toArray(array);
    }

    /**
     * Provides a utility to get the device coupler whose device WWN matches
     * the remote array associated with the AsyncMirrorGroupInfo.
     *
     *@param  facade  An <code>StorageArrayFacade</code> object that provides
     * access to the state of the storage array configuration.
     *@param  asyncMirrorGroupInfo Provides access to the remote array information.
     * @return <code>DeviceCoupler</code>
     */
    public static DeviceCoupler getRemoteArrayDeviceCoupler(StorageArrayFacade facade, AsyncMirrorGroupInfo asyncMirrorGroupInfo)
    {
        byte[] remoteWWN = null;
        ServiceBroker serviceBroker=facade.getServiceBroker();
        DeviceCoupler[] deviceCouplers = getRemoteArrayDeviceCouplers(facade);
        RemoteArray remoteArray = facade.getStorageArrayInfo().getAssociatedRemoteArrayFor(asyncMirrorGroupInfo);

        if (null != remoteArray)
        {
            //for each of the Device Couplers, retrieve the device WWN
            //using the serviceBroker.
            for (DeviceCoupler coupler : deviceCouplers)
            {
                    remoteWWN = serviceBroker.getDeviceIdentifier(coupler);
                    if (java.util.Arrays.equals(remoteWWN, remoteArray.getSaId().getWorldWideName()))
                        return coupler;
            }
        }

        return null;
    }

    /**
     * Gets volume copy info for specified volume.
     * Takes the base volume and snapshot volumes to check any
     * pending volume copy operations.
     *
     * @param volume is the volume that supplies its snapshot reference
     *               for the volume copy
     *
     * @return <code>boolean</code>
     */
    public static boolean isVolumeCopyInProgress(StorageArrayInfo saInfo, VolumeInfo volume)
    {
        SnapshotVolumeInfo[] snapshotInfos = volume.getSnapshots();
        // Check the volume itself first if it has role 3 or 4.
        if (volume.hasVolumeRole(3) ||
                volume.hasVolumeRole(4))
        {
            VolumeCopyInfo[] volumeCopyInfos = saInfo.getVolumeCopyInfosFor(volume.getSymbolReference());
            if (isVolumeCopyInProgress (volumeCopyInfos, volume.getReference()))
                return true;
        }
        // Check for snapshot of the base volume
        if (null != snapshotInfos)
        {
            for (SnapshotVolumeInfo snapshot : snapshotInfos)
            {
                VolumeCopyInfo[] volumeCopyInfos = saInfo.getVolumeCopyInfosFor(snapshot.getSymbolReference());
                if (isVolumeCopyInProgress (volumeCopyInfos, snapshot.getReference()))
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns true if any of the volumeCopyInfos have in progress volume copy operations.
     *
     * @param volumeCopyInfos that supplies the source and target volume references
     *                        for the volume copy
     *
     * @return <code>boolean</code>
     */
    public static boolean isVolumeCopyInProgress(VolumeCopyInfo[] volumeCopyInfos, ManagementObjectReference volumeReference)
    {
        if (null == volumeCopyInfos)
            return false;

        for (VolumeCopyInfo volumeCopy : volumeCopyInfos)
        {
            if (((VolumeInterface)volumeCopy.getSourceObjectInfo()).getReference() ==
                volumeReference ||
                ((VolumeInterface)volumeCopy.getTargetObjectInfo()).getReference() ==
                volumeReference)
            {
                int status = volumeCopy.getStatus().getValue();
                if ((status == 1) ||
                    (status == 5) ||
                    (status == 4))
                    return true;
            }
        }

        return false;
    }

    public static boolean isIOInterfaceAvailable (StorageArrayFacade facade, IOInterfaceType ioInterfaceType)
    {
        Integer[] targetTypes = getTargetInterfaceTypes(facade.getStorageArrayInfo());
        return Arrays.asList(targetTypes).contains(ioInterfaceType.getValue());
    }

    /**
     * Returns the maximum Flash Cache Capacity as string
     * supported at SA.
     */
    public static String getflashCacheMaxCapacity (StorageArrayInfo saInfo)
    {
        String maxCapacity = null;
        maxCapacity = new String(DisplayCapacity.format(saInfo.getFeatureParameters().getMaxFlashCacheSize(), true));
        return maxCapacity;
    }

    /**
     * Parses the list of days, ranges or "last" day entered as input. Returns
     * the days as a bit mask in the first element (bit 31 stands for "last")
     * and the entered days as an int array in the second. On invalid input the
     * mask is 0 and the array is null.
     */
    public static Object[] getDateOfTheMonth(String inputDate)
    {
        String dateEntered = null;
        boolean isLastDatePresent = false;
        int dates = 0, index = 0;
        String[] tempdate = null;
        int[] datesEntered = new int[31];
        Object[] arguments = new Object[2];

        if (0 != inputDate.length())
        {
            if (inputDate.endsWith(",") || inputDate.endsWith(";"))
            {
                arguments[0] = 0;
                arguments[1] = null;
                return arguments;
            }

            try
            {
                // Entries are separated by semicolons or commas
                dateEntered = inputDate;
                String[] tempDate = dateEntered.split("[;,]");
                for (String date : tempDate)
                {
                    date = date.trim();
                    if (date.equalsIgnoreCase("Last")) // check for Last days of month
                    {
                        isLastDatePresent = true;
                    }
                    else if (date.contains("-")) // check for a range of days.
                    {
                        tempdate = date.split("-");
                        if (2 != tempdate.length)
                        {
                            arguments[0] = 0;
                            arguments[1] = null;
                            return arguments;
                        }

                        int lower = Integer.parseInt(tempdate[0].trim());
                        int higher = Integer.parseInt(tempdate[1].trim());
                        if ((lower > higher) || (lower > 31) || (higher > 31)
                                || (0 == lower) || (0 == higher) || (lower == higher))
                        {
                            arguments[0] = 0;
                            arguments[1] = null;
                            return arguments;
                        }

                        while (lower <= higher)
                        {
                            if (!isDateEntered(datesEntered, index, lower))
                            {
                                datesEntered[index] = lower;
                                index++;
                            }
                            lower++;
                        }
                    }
                    else
                    {
                        int enteredDate = Integer.parseInt(date);
                        if ((enteredDate > 31) || (0 == enteredDate))
                        {
                            arguments[0] = 0;
                            arguments[1] = null;
                            return arguments;
                        }
                        if (!isDateEntered(datesEntered, index, enteredDate))
                        {
                            datesEntered[index] = enteredDate;
                            index++;
                        }
                    }
                }
            }
            catch (NumberFormatException ex)
            {
                arguments[0] = 0;
                arguments[1] = null;
                return arguments;
            }

            for (int date : datesEntered)
            {
                if (0 == date)
                    continue;
                switch (date)
                {
                    case 1:
                        dates |= 0x1;
                        break;
                    case 2:
                        dates |= 0x2;
                        break;
                    case 3:
                        dates |= 0x4;
                        break;
                    case 4:
                        dates |= 0x8;
                        break;
                    case 5:
                        dates |= 0x10;
                        break;
                    case 6:
                        dates |= 0x20;
                        break;
                    case 7:
                        dates |= 0x40;
                        break;
                    case 8:
                        dates |= 0x80;
                        break;
                    case 9:
                        dates |= 0x100;
                        break;
                    case 10:
                        dates |= 0x200;
                        break;
                    case 11:
                        dates |= 0x400;
                        break;
                    case 12:
                        dates |= 0x800;
                        break;
                    case 13:
                        dates |= 0x1000;
                        break;
                    case 14:
                        dates |= 0x2000;
                        break;
                    case 15:
                        dates |= 0x4000;
                        break;
                    case 16:
                        dates |= 0x8000;
                        break;
                    case 17:
                        dates |= 0x10000;
                        break;
                    case 18:
                        dates |= 0x20000;
                        break;
                    case 19:
                        dates |= 0x40000;
                        break;
                    case 20:
                        dates |= 0x80000;
                        break;
                    case 21:
                        dates |= 0x100000;
                        break;
                    case 22:
                        dates |= 0x200000;
                        break;
                    case 23:
                        dates |= 0x400000;
                        break;
                    case 24:
                        dates |= 0x800000;
                        break;
                    case 25:
                        dates |= 0x1000000;
                        break;
                    case 26:
                        dates |= 0x2000000;
                        break;
                    case 27:
                        dates |= 0x4000000;
                        break;
                    case 28:
                        dates |= 0x8000000;
                        break;
                    case 29:
                        dates |= 0x10000000;
                        break;
                    case 30:
                        dates |= 0x20000000;
                        break;
                    case 31:
                        dates |= 0x40000000;
                        break;
                    default:
                        break;
                }
            }
            if (isLastDatePresent)
                dates |= 0x80000000;

        } else {
            dates = 0;
        }

        arguments[0] = dates;
        arguments[1] = datesEntered;
        return arguments;
    }

    private static boolean isDateEntered(int[] datesEntered, int count, int date)
    {
        for (int i = 0; i < count; i++)
        {
            if (datesEntered[i] == date)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the string representation of the schedule Date
     * resulting from the application specific schedule Days value.
     */
    public static String convertDates(int date)
    {
        // One extra slot keeps a terminating zero when all 31 days are present
        int []datesPresent = new int[32];
        int index = 0, firstElement = 0, lastElement = 0;
        Object[] twoArguments=new Object[2];
        String dateList = "";

        int bitFlag = 0x0000000000000001, counter = 0;
        for (counter = 0; (counter < 31) && (date != 0);counter++)
        {
            bitFlag = 1 << counter;
            if (bitFlag == (date & bitFlag))
            {
                datesPresent[index] = (counter + 1);
                index++;
            }
        }

        for (index = 0; datesPresent[index] != 0; index++)
        {
            firstElement = datesPresent[index];
            while (((datesPresent[index + 1]) - (datesPresent[index])) == 1)
                index++;
            lastElement = datesPresent[index];
            if (firstElement == lastElement)
            {
                if (dateList.isEmpty())
                {
                    dateList = Integer.toString(firstElement);
                }
                else
                {
                    dateList = (dateList + Resource.getString("COMMA") + Integer.toString(firstElement));
                }
            }
            else
            {
                twoArguments[0] = Integer.toString(firstElement);
                twoArguments[1] = Integer.toString(lastElement);
                if (dateList.isEmpty())
                {
                    dateList = MessageFormat.format(Resource.getString("NUMBER_RANGE"), twoArguments);
                }
                else
                {
                    dateList = (dateList + Resource.getString("COMMA")
                            + MessageFormat.format(Resource.getString("NUMBER_RANGE"), twoArguments));
                }
            }
        }
        if ((date & 0x80000000) == 0x80000000)
        {
            if (dateList.isEmpty())
                dateList = "Last";
            else
                dateList = (dateList + Resource.getString("COMMA") + "Last");
        }
        return dateList;
    }

    /**
     * Returns the string representation of the schedule month
     * resulting from the application specific schedule month value.
     * If the completeMonth is false the abbreviated form
     * of month's name is returned otherwise the complete name
     */
    public static String convertMonths(int month, boolean completeMonth)
    {
        String monthList = "";
        Months[] monthSet = Months.values();

        // All twelve months selected
        if (month == 4095)
            return null;

        int bitFlag = 0x0000000000000001, counter = 0;
        for (counter = 0; (counter < 12) && (month != 0);counter++)
        {
            bitFlag = 1 << counter;
            if (bitFlag == (month & bitFlag))
            {
                if (monthList.isEmpty())
                {
                    if (completeMonth)
                        monthList = monthSet[counter].getMonth();
                    else
                        monthList = monthSet[counter].getAbbreviatedMonth();
                }
                else
                {
                    if (completeMonth)
                        monthList = monthList + Resource.getString("COMMA") + monthSet[counter].getMonth();
                    else
                        monthList = monthList + Resource.getString("COMMA") + monthSet[counter].getAbbreviatedMonth();
                }
            }
        }
        return monthList;
    }

    /**
     * Check whether Dates entered or selected by the user is valid or not. Dates
     * 29, 30 and 31 are invalid for February, and date 31 is invalid for April,
     * June, September and November.
     *
     * @return boolean True if Date selected is not valid for the months selected or
     * False for the selection of a valid date for the corresponding months
     */
    public static boolean isDateOfMonthInvalid(int month, int dates)
    {
        boolean dateInvalid, monthStatus;

        // Check if the dates 29, 30 or 31 are selected
        dateInvalid = (dates & 0x10000000) == 0x10000000 ||
                (dates & 0x20000000) == 0x20000000 || (dates & 0x40000000) == 0x40000000;

        // Check if the February month is selected along with dates
        // 29 ,30 or 31
        if (((month & 0x2) == 0x2) && dateInvalid)
            return true;

        monthStatus = (month & 0x8) == 0x8 ||
                (month & 0x20) == 0x20 ||
                (month & 0x100) == 0x100 ||
                (month & 0x400) == 0x400;

        // The date 31 is selected and
        // the month selected belongs to
        // the list :April, June, September or November
        if ((dates & 0x40000000) == 0x40000000 && monthStatus)
            return true;
        return false;
    }

    /**
     * Gets the amount of indent of text within a radio button
     * e.g. amount of indent thats displayed to the right of the left edge of the radio button icon
     * @param radioButton the radio button
     * @return indent amount
     */
    public static int getRadioButtonTextIndent(JRadioButton radioButton)
    {
        return getButtonTextIndent(radioButton, "RadioButton.icon");
    }

     /**
     * Gets the amount of indent of text within a check box
     * e.g. amount of indent that's displayed to the right of the left edge of the check box icon
     * @param checkbox the check box
     * @return indent amount
     */
    public static int getCheckboxTextIndent(JCheckBox checkbox)
    {
        return getButtonTextIndent(checkbox, "CheckBox.icon");
    }

	/**
	 * Returns the left indent, in pixels, for text displayed on the button.
	 *
	 * @param button the button to use when determining how much to indent text
	 *
	 * @param iconResource the name of the button icon to use if one isn't
	 * assigned to the button.  If null, then a default icon isn't substituted
	 * and is assumed to be too small to matter.
	 *
	 * @return the left indent relative to the button, in pixels
	 * @see AbstractButton#getIconTextGap
	 * @see AbstractButton#getIcon
	 */
	private static int getButtonTextIndent( AbstractButton button, String iconResource)
	{
		int indent = button.getIconTextGap();
		Icon buttonIcon = button.getIcon();

		if ( buttonIcon == null && iconResource != null )
		{
			buttonIcon = UIManager.getIcon(iconResource);
		}

		if ( buttonIcon != null )
		{
			indent += buttonIcon.getIconWidth();
		}


		if ( button.getBorder() != null )
		{
			indent += button.getBorder().getBorderInsets(button).left;
		}

		return indent;
	}

	/**
	 * Get the current asynchronous mirrored pairs on the given storage array.
	 *
	 * @param storageArrayFacade the StorageArrayFacade for the appropriate storage array
	 * @return asynchronous mirrored pairs
	 */
	public static AsyncMirrorGroupMirrorMemberInfo[] getAllAsyncMirrorPairs( StorageArrayFacade storageArrayFacade )
	{
		return getAllAsyncMirrorPairs( storageArrayFacade.getStorageArrayInfo());
	}

	/**
	 * Get the current asynchronous mirrored pairs on the storage array from the given storage array info.
	 *
	 * @param saInfo the StorageArrayInfo for the appropriate storage array
	 * @return asynchronous mirrored pairs
	 */
	public static AsyncMirrorGroupMirrorMemberInfo[] getAllAsyncMirrorPairs( StorageArrayInfo saInfo )
	{
		List<AsyncMirrorGroupMirrorMemberInfo> mirrorPairList = new ArrayList<AsyncMirrorGroupMirrorMemberInfo>();
		// read in the AsyncMirror Pairs


		for (AsyncMirrorGroupInfo groupInfo : saInfo.getAllAsyncMirrorGroups())
		{
			for (AsyncMirrorGroupMemberInfo memberInfo : groupInfo.getAssociatedMembers()) {
				mirrorPairList.add(new AsyncMirrorGroupMirrorMemberInfo(memberInfo));
			}

			for (AsyncMirrorGroupIncompleteMemberInfo memberInfo : groupInfo.getAssociatedIncompleteMembers()) {
				mirrorPairList.add(new AsyncMirrorGroupMirrorMemberInfo(memberInfo));
			}
		}


		return mirrorPairList.toArray(new AsyncMirrorGroupMirrorMemberInfo[mirrorPairList.size()]);
	}

	public static DeviceCoupler[] getRemoteArrayDeviceCouplers(StorageArrayFacade facade)
	{
		Map<String, DeviceCoupler> remoteDeviceCouplers = new HashMap<String, DeviceCoupler>();
		ServiceBroker serviceBroker = facade.getServiceBroker();
		DeviceCoupler[] deviceCouplers = serviceBroker.devicesSupportingService("AddressService");
		byte[] localWWN = facade.getStorageArrayInfo().getSaData().getSaId()
				.getWorldWideName();
		byte[] remoteWWN;
		String remoteArrayWWN = null;
		for(DeviceCoupler coupler : deviceCouplers){
			 remoteWWN = serviceBroker.getDeviceIdentifier(coupler);
			 remoteArrayWWN = BytesToHexString.getHexString(remoteWWN);
			 //Remove the locally managed storage Array from the list of remote managed arrays list.
			 if(!Arrays.equals(localWWN, remoteWWN) && !remoteDeviceCouplers.containsKey(remoteArrayWWN))
				 remoteDeviceCouplers.put(remoteArrayWWN, coupler);
		}
		return remoteDeviceCouplers.values().toArray(new DeviceCoupler[remoteDeviceCouplers.size()]);
	}

	public static RemoteTargetService.TargetInterfaceType[] getRemoteArrayCompatibleIOInterfaces(StorageArrayFacade facade,
						DeviceCoupler remoteDeviceCoupler, boolean includeRVMCapability, boolean determineResponsive)
	{
		ServiceBroker serviceBroker = facade.getServiceBroker();
		boolean isLocalArrayFCCapable = isIOInterfaceAvailable(facade, new IOInterfaceType(IOInterfaceType.IO_IF_FC));
		boolean isLocalArrayISCSICapable = isIOInterfaceAvailable(facade, new IOInterfaceType(IOInterfaceType.IO_IF_ISCSI));
		boolean localArrayFibreARVMActivated, localArrayFibreLegacyRVMActivated, localArrayMirroringEnabled;
		int fcMirroringState = facade.getStorageArrayInfo().getFcRVMState().getValue();
		localArrayFibreARVMActivated = fcMirroringState == 3 ||  fcMirroringState == 4;
		localArrayFibreLegacyRVMActivated = fcMirroringState == 2 ||  fcMirroringState == 4;
		localArrayMirroringEnabled = VolumeUtils.isFeatureEnabled(facade.getStorageArrayInfo(), 50);
		// There may not be a RemotetargetService instance for a given device,
		// we have to do the check.
		RemoteTargetService remoteTargetService = (RemoteTargetService) serviceBroker.getServiceForDevice(
				"RemoteTargetService", remoteDeviceCoupler);

		AsyncMirrorService asyncMirrorService = (AsyncMirrorService) serviceBroker.getServiceForDevice("AsyncMirrorService",remoteDeviceCoupler);
		MirrorStateService legacyMirrorService = (MirrorStateService) serviceBroker.getServiceForDevice("MirrorStateService",remoteDeviceCoupler);

		if (remoteTargetService == null || asyncMirrorService == null || (includeRVMCapability && legacyMirrorService == null))
		{
			Trace.getComponent(122).println(Level.WARNING, "RemoteTargetService or AsyncMirrorService reference is null." );
			return new RemoteTargetService.TargetInterfaceType[0];
		}
		if(determineResponsive){
			// If remote array is not responding, don't display the compatible IO
		// interface list.
			if(!remoteTargetService.isResponsive()){
				Trace.getComponent(122).println(Level.WARNING, "The remote array is unresponsive. No compatible interfaces are found." );
				return new RemoteTargetService.TargetInterfaceType[0];
			}
		}
		List<RemoteTargetService.TargetInterfaceType> filteredInterfaceList = new ArrayList<RemoteTargetService.TargetInterfaceType>();

		for (RemoteTargetService.TargetInterfaceType targetInterfaceType : remoteTargetService.getTargetInterfaceTypes())
		{
		  //If fc is selected and asyncMirror capabilities of both array and connectivity are enabled.
			if (targetInterfaceType == RemoteTargetService.TargetInterfaceType.FC)
			{
				if (isLocalArrayFCCapable){
					if(localArrayFibreARVMActivated && asyncMirrorService.isFCConnectivityEnabled() && asyncMirrorService.isMirroingCapabilityEnabled()){
						filteredInterfaceList.add(targetInterfaceType);
					}
					else if(includeRVMCapability && localArrayFibreLegacyRVMActivated && legacyMirrorService.isMirroringActive() && legacyMirrorService.isMirroringEnabled()){
						filteredInterfaceList.add(targetInterfaceType);
					}
				}
			}
			else if (targetInterfaceType == RemoteTargetService.TargetInterfaceType.ISCSI && isLocalArrayISCSICapable
				  && (localArrayMirroringEnabled && asyncMirrorService.isMirroingCapabilityEnabled()))
				filteredInterfaceList.add(targetInterfaceType);
		}

		return filteredInterfaceList.toArray(new RemoteTargetService.TargetInterfaceType[filteredInterfaceList.size()]);
	}

	/**
	 * Displays an error dialog on the given parent with the specified title and message.
	 *
	 * @param title The title of the error dialog.
	 * @param message The text of the error message.
	 *
	 * @deprecated
	 *
	 */
	@Deprecated
	public static void displayError (String title, String message, Window parent, final javax.swing.JComponent focusComponent) {
		MessagePanel messagePanel = new MessagePanel(title, message, 4, DialogPanel.ButtonOption.OK);
		messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
		if (focusComponent != null){
			messagePanel.addDialogPanelListener(new DialogPanelListener()
			{
				@Override
				public void panelClosed(DialogPanelEvent dialogPanelEvent)
				{
					SamUtilities.requestFocus(focusComponent);
				}
			});
		}
		messagePanel.showDialog(parent, true);
	}

	/**
	 * Displays a warning dialog on the given parent with the specified title and message,
	 * and a Yes and No button.
	 *
	 * @param title The title of the warning dialog.
	 * @param message The text of the warning message.
	 *
	 * @return Whether or not the "Yes" button was pressed, as opposed to the "No" button.
	 */
	public static boolean displayWarningDialog (Window parent, String title, String message, final JComponent focusComponent)
	{
   		MessageContentPanel contentPanel = new MessageContentPanel(message, MessageContentPanel.IconOption.WARNING);
		ParentModalDialogV2 dialog = new ParentModalDialogV2(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.YES_NO, contentPanel);
		dialog.setDefaultButton(DialogPanel.YES_LABEL);
		dialog.setTitle(title);
		dialog.setVisible(true);
		requestFocus(focusComponent);

		return dialog.getResponse().equals(DialogPanel.YES_LABEL);
	}

	/**
	 * Displays a document-modal error dialog on the given parent
	 *
	 * @param parent The parent of the dialog.
	 * @param title The title of the error dialog.
	 * @param message The content of the error dialog.
	 * @param focusComponent The component that should receive focus when the dialog is hidden.
	 */
	public static void displayError(java.awt.Window parent, java.lang.String title, java.lang.String message, final javax.swing.JComponent focusComponent){
		MessageContentPanel contentPanel = new MessageContentPanel(message, MessageContentPanel.IconOption.ERROR);
		contentPanel.setFocusedComponent(focusComponent);
		ParentModalDialogV2 dialog = new ParentModalDialogV2(parent, Dialog.ModalityType.DOCUMENT_MODAL, DialogPanel.ButtonOption.OK, contentPanel);
		dialog.setDefaultButton(DialogPanel.OK_LABEL);
		dialog.setTitle(title);
		dialog.setVisible(true);
		requestFocus(focusComponent);
	}


	/**
	 * For a given storage array name, get the world wide number from the RemoteTargetService.
	 *
	 * @param facade The StorageArrayFacade that holds connectivity to storage array.
	 * @param arrayName the remote storage array name to be matched.
	 *
	 * @return The remote storage array world wide number.  Returns <b>null</b>
	 * in case match is not found.
	 */
	public static byte[] getStorageArrayWorldWideNumber(StorageArrayFacade facade, String arrayName)
	{
		byte[] wwn = null;
		if (null != arrayName)
		{
		    // Find the device with the given name, then query its RemoteTargetService for the array WWN.
		    ServiceBroker serviceBroker = facade.getServiceBroker();
		    DeviceCoupler[] deviceCouplers = serviceBroker.devicesSupportingService("AddressService");
		    for (DeviceCoupler deviceCoupler : deviceCouplers)
		    {
			if (arrayName.equals(((ServiceBrokerSupport) deviceCoupler).getDeviceName()))
	            {
                            RemoteTargetService service = (RemoteTargetService) serviceBroker.getServiceForDevice(
                                "RemoteTargetService", deviceCoupler);
                            if (service == null)
                            {
                            	Trace.getComponent(122).println(Level.WARNING, "RemoteTargetService is null" );
                                return null;
                            }
                            wwn = service.getStorageArrayWWN();
        			return wwn;
                  }
            }
        }
		return wwn;
   	}



	/**
	 * For a given storage array wwn, find the device coupler of that storage array.
	 *
	 * @param facade The StorageArrayFacade that holds connectivity to storage array.
	 * @param wwn the remote storage array world wide number to be matched.
	 *
	 * @return The device coupler whose storage array world wide number equals the one passed as argument.  Returns <b>null</b>
	 * in case match is not found.
	 */
	public static DeviceCoupler getStorageArrayDeviceCoupler(StorageArrayFacade facade, String wwn)
	{
		if (null == wwn || wwn.isEmpty())
		{
			return null;
		}

	    ServiceBroker serviceBroker = facade.getServiceBroker();
	    DeviceCoupler[] deviceCouplers = serviceBroker.devicesSupportingService("AddressService");
	    for (DeviceCoupler coupler : deviceCouplers)
	    {
				RemoteTargetService service = (RemoteTargetService) serviceBroker.getServiceForDevice( "RemoteTargetService", coupler);
				if (service == null)
				{
						Trace.getComponent(122).println(Level.WARNING, "RemoteTargetService is null" );
				     continue;
				}
				byte[] arrayWWN = service.getStorageArrayWWN();
				if (wwn.equals(byteToString(arrayWWN, false)))
				{
					return coupler;
                  }

    }
		return null;
   	}

	/**
	 * Builds the target portals of both controllers of the remote array.
	 */
	public static List<TargetPortal> createTargetPortalList(RemoteTargetService remoteTargetService)
	{
		List<InetSocketAddress> controllerAPorts = remoteTargetService.getISCSITargetIPData(1);
		List<InetSocketAddress> controllerBPorts = remoteTargetService.getISCSITargetIPData(2);
		List<TargetPortal> targetPortalList = new ArrayList<TargetPortal>(controllerAPorts.size() + controllerBPorts.size());
		targetPortalList.addAll(createTargetPortals(controllerAPorts, (short) 1));
		targetPortalList.addAll(createTargetPortals(controllerBPorts, (short) 2));
		return targetPortalList;
	}

	public static String getControllerType(HostBoard hostBoard)
	{
		String typeString = null;
		int hostBoardType = hostBoard.getType().getValue();
		switch (hostBoardType)
		{
			case 2:
			case 3:
			case 5:
			case 9:
			case 13:
			case 19:
			case 20:
			case 26:
				typeString = Resource.getString("CONTROLLER_TYPE_FC");
				break;

			case 4:
			case 7:
			case 11:
			case 12:
			case 16:
			case 17:
			case 23:
				typeString = Resource.getString("CONTROLLER_TYPE_SAS");
				break;

			case 6:
			case 10:
			case 15:
			case 21:
			case 22:
			case 25:
				typeString = Resource.getString("CONTROLLER_TYPE_ISCSI");
				break;

			case 8:
			case 18:
			case 24:
				typeString = Resource.getString("CONTROLLER_TYPE_IB");
				break;

			case 14:
				typeString = Resource.getString("CONTROLLER_TYPE_ISCSI_FC");
				break;

			case 27:
				typeString = Resource.getString("CONTROLLER_TYPE_ETHERNET");
				break;

			default:
				TRACE_COMPONENT.println(Level.WARNING, "Unhandled hostBoardType: {0}", hostBoardType);
				assert false : hostBoardType;
				typeString = Resource.getString("UNKNOWN");
				break;
		}
		return typeString;
	}

	/**
	 * Returns the host interface type data of all controllers, one entry per interface type.
	 */
	public static Collection<IOInterfaceTypeData> getHostInterfaceTypeData(StorageArrayInfo saInfo)
	{
		ControllerInfo[] controllers = saInfo.getControllerInfos();
		Map<Integer, IOInterfaceTypeData> interfaceTypes = new HashMap<Integer, IOInterfaceTypeData>();
		for (ControllerInfo controller : controllers)
		{
			for (IOInterfaceTypeData ioInterfaceTypeData : controller.getHostInterfaces())
			{
				interfaceTypes.put(ioInterfaceTypeData.getInterfaceType().getValue(), ioInterfaceTypeData);
			}
		}
		return interfaceTypes.values();
	}

	public static List<IOInterfaceTypeData> getAllHostInterfaces(StorageArrayFacade facade)
	{
		IOInterfaceTypeData[] hostInterfaceArray = null;
		List<IOInterfaceTypeData> hostInterfaceList = new ArrayList<IOInterfaceTypeData>();
		ControllerInfo[] controllers = facade.getStorageArrayInfo().getControllerInfos();
		for (ControllerInfo controller : controllers)
		{
			if (controller.getLocationInfo() != null)
			{
				try
				{
					hostInterfaceArray = facade.getControllerHostInterfaces(controller);
					if (hostInterfaceArray != null)
					{
						hostInterfaceList.addAll(Arrays.asList(hostInterfaceArray));
					}
				}
				catch (Exception e)
				{
					// controllers whose host interfaces can't be read are skipped
				}
			}
		}
		return hostInterfaceList;
	}

	/**
	 * Returns the host IO interfaces of the controller that belong to the channel port with the given label.
	 */
	public static ArrayList<IoInterface> getControllerIoInterfaceFor(StorageArrayInfo storageArrayInfo,
						ControllerInfo controller, ChannelPortInfo[] channelPorts, String portLabel)
	{
		IoInterface[] ioInterfaces = storageArrayInfo.getHostIoInterfacesForController(controller.getControllerRef());
		ChannelPortInfo matchedChannelPort = null;
		boolean isPortNumber = isPortNumber(portLabel);
		for (ChannelPortInfo channelPort : channelPorts)
		{
			String channelPortLabel = channelPort.getPortLabel();
			if (channelPort.getChannelType().getValue() == ChannelType.CHANNEL_TYPE_HOSTSIDE && portLabel.equalsIgnoreCase(channelPortLabel))
			{
				ControllerInfo parentController = channelPort.getController();
				if (parentController != null && Arrays.equals(controller.getControllerRef().getRefToken(),
						parentController.getControllerRef().getRefToken()))
				{
					matchedChannelPort = channelPort;
					break;
				}
			}
		}

		ArrayList<IoInterface> matchedHostInterfaces = new ArrayList<IoInterface>();
		for (IoInterface ioInterface : ioInterfaces)
		{
			int hostInterfacePortNumber = getChannelForIoInterface(ioInterface);
			ChannelPortRef channelPortRef = getChannelPortRef(ioInterface);
			if (isPortNumber && hostInterfacePortNumber != -1 && matchedChannelPort != null
					&& matchedChannelPort.isChannel(hostInterfacePortNumber))
			{
				matchedHostInterfaces.add(ioInterface);
			}
			else if (channelPortRef != null && matchedChannelPort != null
					&& Arrays.equals(channelPortRef.getRefToken(), matchedChannelPort.getPortRef().getRefToken()))
			{
				matchedHostInterfaces.add(ioInterface);
			}
			else if (!isPortNumber && hostInterfacePortNumber != -1 && matchedChannelPort != null
					&& matchedChannelPort.isChannel(hostInterfacePortNumber))
			{
				matchedHostInterfaces.add(ioInterface);
			}
		}
		return matchedHostInterfaces;
	}

	/**
	 * Returns the host interface types that are not capable of protection information.
	 */
	public static Collection<IOInterfaceType> getNonDASupportedHostInterfaceTypes(StorageArrayInfo saInfo)
	{
		boolean protectionCapable = false;
		Map<Integer, IOInterfaceType> nonDACapableInterfaces = new HashMap<Integer, IOInterfaceType>();
		Collection<IOInterfaceTypeData> hostInterfaces = getHostInterfaceTypeData(saInfo);
		for (IOInterfaceTypeData hostInterface : hostInterfaces)
		{
			protectionCapable = false;
			if (hostInterface != null && hostInterface.getInterfaceType() != null)
			{
				switch (hostInterface.getInterfaceType().getValue())
				{
					case IOInterfaceType.IO_IF_FC:
						protectionCapable = hostInterface.getFibre().getProtectionInformationCapable();
						break;

					case IOInterfaceType.IO_IF_SAS:
						protectionCapable = hostInterface.getSas().getProtectionInformationCapable();
						break;

					case IOInterfaceType.IO_IF_ISCSI:
						protectionCapable = hostInterface.getIscsi().getProtectionInformationCapable();
						break;

					case IOInterfaceType.IO_IF_IB:
						// iSER without SRP is always capable
						if (hostInterface.getIb().getIsISERSupported() && !hostInterface.getIb().getIsSRPSupported())
						{
							protectionCapable = true;
							break;
						}
						if (hostInterface.getIb().getIsSRPSupported())
						{
							protectionCapable = hostInterface.getIb().getProtectionInformationCapable();
						}
						break;

					default:
						ALL_ERRORS_TRACE.println(Level.WARNING,
								"Not able to determine the protection capability of interface type ({0}).",
								hostInterface.getInterfaceType().getValue());
						break;
				}
				if (!protectionCapable)
				{
					nonDACapableInterfaces.put(hostInterface.getInterfaceType().getValue(),
							hostInterface.getInterfaceType());
				}
			}
		}
		return nonDACapableInterfaces.values();
	}

	public static boolean isDASupportedHostPortExists(StorageArrayInfo saInfo)
	{
		Collection<IOInterfaceType> nonDASupportHostInterfaceTypes = getNonDASupportedHostInterfaceTypes(saInfo);
		Collection<IOInterfaceTypeData> allHostInterfaceTypes = getHostInterfaceTypeData(saInfo);
		if (allHostInterfaceTypes.size() > 0 && nonDASupportHostInterfaceTypes.size() == allHostInterfaceTypes.size())
		{
			return false;
		}
		return true;
	}

	public static String getHostInterfaceType(IOInterfaceType hostInterfaceType)
	{
		String interfaceType = null;
		switch (hostInterfaceType.getValue())
		{
			case IOInterfaceType.IO_IF_SCSI:
				interfaceType = Resource.getString("SCSI");
				break;

			case IOInterfaceType.IO_IF_FC:
				interfaceType = Resource.getString("FIBRE");
				break;

			case IOInterfaceType.IO_IF_SATA:
				interfaceType = Resource.getString("SATA");
				break;

			case IOInterfaceType.IO_IF_SAS:
				interfaceType = Resource.getString("SAS");
				break;

			case IOInterfaceType.IO_IF_ISCSI:
				interfaceType = Resource.getString("ISCSI");
				break;

			case IOInterfaceType.IO_IF_IB:
				interfaceType = Resource.getString("INFINIBAND");
				break;

			default:
				ALL_ERRORS_TRACE.println(Level.INFO,
						"SamUtilities: This Interface type " + hostInterfaceType.getValue()
						+ " interface type string is not defined");
				break;
		}
		return interfaceType;
	}

	/**
	 * Returns the NVMe over Fabrics properties of the interface, or null if it has none.
	 */
	public static NVMeoFProtocolProperties getNvmeofProtocolProperties(IoInterface portIoInterface)
	{
		CommandProtocolPropertiesList commandProtocolPropertiesList = portIoInterface.getCommandProtocolPropertiesList();
		CommandProtocolProperties[] commandProtocolProperties = commandProtocolPropertiesList.getCommandProtocolProperties();
		for (CommandProtocolProperties properties : commandProtocolProperties)
		{
			if (properties.getCommandProtocol().getValue() == CommandProtocol.COMMAND_PROTOCOL_NVME)
			{
				return properties.getNvmeProperties().getNvmeofProperties();
			}
		}
		return null;
	}
	/**
	 * Returns an instance of the <code>enum</code> type which indcates the volume copy
	 * type to be used while cloning (PIT based / Snapshot image based / NONE).
	 * 
	 * Priority of feature type to be reported back:
	 * 		1> If the source volume has either Snapshot or PiTBasedVolumeCopy associated, return the same
	 * 		2> If only Snapshot or PiTs are enabled, return the same
	 * 		3> If both Snapshot & PIT are enabled and there is no copy associated to the source volume, return PIT
	 * 		4> If neither Snapshot nor PIT are enabled, return NONE
	 * 
	 * @param facade - the facade object of the storage array in context
	 * @param sourceVolume - the source volume in context
	 * @return <code>enum</code> CloneVolumeCopyType 
	 */
	public static CloneVolumeCopyType getCloneVolumeCopyType(StorageArrayFacade facade, VolumeInfo sourceVolume)
	{    	
		//Return the copy type of Clone based on the presence of feature
		boolean isPITFeatureEnabled = PiTUtils.isPITFeatureEnabled(facade.getStorageArrayInfo());
		boolean isSnapshotFeatureEnabled = facade.getStorageArrayInfo().getFeatureView(4).isEnabled();    

		if(!isPITFeatureEnabled && !isSnapshotFeatureEnabled)
		{                       
			// None of the features are enabled, hence no volume copy type is allowed!
			return CloneVolumeCopyType.NONE;
		}

		//1> If the source volume has either Snapshot or PiTBasedVolumeCopy associated, return the same

		//If there is any Snapshot associated with the source returning SNAPSHOT_BASED_COPY_TYPE
		if(sourceVolume.getSnapshots() != null && sourceVolume.getSnapshots().length > 0)
		{
			return CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE;
		}

		//If there is any PiT or PiTGroup associated with the source returning PIT_BASED_COPY_TYPE
		if((sourceVolume.getAssociatedPITGroupInfos() != null && sourceVolume.getAssociatedPITGroupInfos().length > 0) ||
				(sourceVolume.getAssociatedPITViewInfos() != null && sourceVolume.getAssociatedPITViewInfos().length > 0))
		{
			return CloneVolumeCopyType.PIT_BASED_COPY_TYPE;
		}

		//2> If only Snapshot or PITs are enabled, return the same

		//If Snapshot Feature is enabled and PITs are not supported, return SNAPSHOT_BASED_COPY_TYPE
		if(isSnapshotFeatureEnabled && !isPITFeatureEnabled)
		{
			return CloneVolumeCopyType.SNAPSHOT_BASED_COPY_TYPE;
		}

		//3> If both Snapshot & PIT are enabled and there is no copy associated to the source volume, return PIT

		//PiT based copy is the default; the Snapshot-only and the no-feature cases have already
		//been handled above.
		return CloneVolumeCopyType.PIT_BASED_COPY_TYPE;	  
	}

	/**
	 * This method returns a informative error String based on the error bitmap
	 * @param errorCode error bitmap
	 * @return ERROR String
	 */
	public static String getScheduleErrorString(int errorCode) {
		return getScheduleErrorString(errorCode, false);
	}

	/**
	 * This method returns a informative error String based on the error bitmap and a flag indicating whether the error is to be displayed on the CLI or not
	 * @param errorCode error bitmap
	 * @param isCli Flag indicating the interface for which this error has to be displayed.
	 * @return ERROR String
	 */
	public static String getScheduleErrorString(int errorCode, boolean isCli) {
		StringBuffer error = new StringBuffer();
		error.append(Resource.getString("SCHEDULE_VALIDATION_ERROR_INTRODUCTION"));
		if ( (errorCode & 2) == 2) {
			error.append(Resource.getString("DAYS_NOT_SELECTED_ERROR"));
		}
		if ( (errorCode & 8) == 8) {
			error.append(Resource.getString("MONTHS_NOT_SELECTED_ERROR"));
		}
		if ( (errorCode & 4) == 4) {
			error.append(Resource.getString("RECREATES_PER_DAY_INVALID_ERROR"));
		}
		if ( (errorCode & 0x10) == 16) {
			error.append(Resource.getString("DAYS_FOR_MONTH_INVALID"));
		}
		if(!isCli)
			error.append(Resource.getString("SCHEDULE_VALIDATION_ERROR_CONCLUSION"));
		return error.toString();
	}

	/**
	 * This method returns a informative warning String based on the warning bitmap
	 * @param warningCode warning bitmap
	 * @return WARNING String
	 */
	public static String getScheduleWarningString(int warningCode) {
		StringBuffer warning = new StringBuffer();
		warning.append(Resource.getString("SCHEDULE_VALIDATION_WARNING_INTRODUCTION"));
		if ( (warningCode & 2) == 2) {
			warning.append(Resource.getString("INAPPROPRIATE_DAYS_WARNING"));
		}
		if ( (warningCode & 1) == 1) {
			warning.append(Resource.getString("STARTTIME_IN_PAST_WARNING"));
		}
		warning.append(Resource.getString("SCHEDULE_VALIDATION_WARNING_CONCLUSION"));
		return warning.toString();
	}

	public static boolean isValidSourceVolumeCopyCandidate(StorageArrayFacade facade, String sourceVolume) throws ManagementOperationFailedException
	{
		boolean sourceValid = false;
		VolumeInterface[] sourceCandidates = null;

		try
		{
			sourceCandidates = facade.getVolumeCopySourceCandidates();
		}
		catch(ManagementOperationFailedException e)
		{
			ALL_ERRORS_TRACE.println(Level.SEVERE,"SamUtilities#isValidSourceVolumeCopyCandidate: getVolumeCopySourceCandidates facade call has failed");
			throw e;
		}

		if(sourceCandidates != null)
		{
			for(VolumeInterface sourceCandidate : sourceCandidates)
			{
				//Return all other volumes except the ones which are used internally by storage array.               
				if(sourceCandidate.getVolumeType() == 1 && ((SnapshotVolumeInfo)sourceCandidate).isSnapshotBasedVolumeCopy())
				{
					continue;
				}

				if(sourceCandidate.getVolumeType() == 2 && ((PITViewInfo)sourceCandidate).isPitBasedVolumeCopy()) 
				{
					continue;
				}

				if(sourceCandidate.hasVolumeRole(6))
				{
					continue;
				}

				if(sourceCandidate.hasVolumeRole(2))
				{
					continue;
				}

				if(sourceCandidate.hasVolumeRole(7))
				{
					continue;
				}

				if(sourceCandidate.hasVolumeRole(1))
				{
					continue;
				}

				if(sourceCandidate instanceof VolumeInfo && (((VolumeInfo)sourceCandidate).isRepositoryVolume() || ((VolumeInfo)sourceCandidate).isRepositoryVolumeInUse())) 
				{
					continue;
				}

				if(sourceCandidate.getDisplayLabel().equalsIgnoreCase(sourceVolume))
				{
					sourceValid = true;
					break;
				}
			}
		}

		return sourceValid;
	}

	public static VolumeInterface[] getValidTargetVolumeCopyCandidates(StorageArrayFacade facade,VolumeInterface targetVolume) throws ManagementOperationFailedException
	{
		// Now get the target candidates for the volumecopy.
		VolumeInterface[] targetCandidates = facade.getVolumeCopyTargetCandidates(targetVolume.getSymbolReference());
		ArrayList<VolumeInterface> validTargetCandidates = new ArrayList<VolumeInterface>();

		if(targetCandidates != null)
		{
			for(VolumeInterface targetCandidate : targetCandidates)
			{
				if(targetCandidate.getVolumeType() == 0)
				{
					//Checking for Standard non-repository volumes only
					VolumeInfo volumeInfo = (VolumeInfo) targetCandidate;

					if(volumeInfo.isRepositoryVolume() || volumeInfo.isRepository() || volumeInfo.isRepositoryVolumeInUse())
					{
						continue;
					}
				}
				else if(targetCandidate.getVolumeType() == 4)
				{                	
					continue;
				}

				validTargetCandidates.add(targetCandidate);	                
			}
		}

		return validTargetCandidates.toArray(new VolumeInterface[0]);
	}

	public static boolean hasOnlyClonePitGroups(List<PITGroupInfo> pitGrpInfoList)
	{
		boolean hasOnlyClonePitGroups = true;

		for(PITGroupInfo pitGrpInfo : pitGrpInfoList)
		{        		
			if(!pitGrpInfo.isPitBasedVolumeCopy())
			{
				hasOnlyClonePitGroups = false;
				break;
			}
		}
		return hasOnlyClonePitGroups;
	}

	/*
	 * This method will return the array of mirror pairs associated with this particular volume,
	 * it will return an array of length 0  and not null if there are no mirrored pairs associated
	 * to this volume.
	 */
	public static AsyncMirrorGroupMirrorMemberInfo[] getMirroredPairsForVolume(VolumeInfo volume, StorageArrayFacade facade)
	{
		List<AsyncMirrorGroupMirrorMemberInfo> mirrorPairList = new ArrayList<AsyncMirrorGroupMirrorMemberInfo>();
		for(AsyncMirrorGroupMirrorMemberInfo memberInfo : getAllAsyncMirrorPairs(facade))
		{
			if(memberInfo.getLocalVolumeLabel().equalsIgnoreCase(volume.getUserAssignedLabel()) || 
					memberInfo.getRemoteVolumeLabel().equalsIgnoreCase(volume.getUserAssignedLabel()))
			{
				mirrorPairList.add(memberInfo);
			}
		}
		return mirrorPairList.toArray(new AsyncMirrorGroupMirrorMemberInfo[mirrorPairList.size()]);
	}

	public static int getNonOptimalPitGroups(PITGroupInfo[] pitGroups)
	{
		int nonOptimalPitGroups = 0;
		for(PITGroupInfo pitGroup : pitGroups)
		{
			if(pitGroup.getStatus().getValue() != PITGroupStatus.PITGRP_STATUS_OPTIMAL)
			{
				nonOptimalPitGroups ++;
			}                    
		}
		return nonOptimalPitGroups;
	}

	public static int getNonOptimalPitImages(PITInfo[] pits)
	{
		int nonOptimalPitImages = 0;
		for(PITInfo pit : pits)
		{
			if(pit.getStatus().getValue() != PITStatus.PIT_STATUS_OPTIMAL)
			{
				nonOptimalPitImages ++;
			}                    
		}
		return nonOptimalPitImages;
	}

	public static int getNonOptimalPitViews(PITViewInfo[] pitViews)
	{
		int nonOptimalPitViews = 0;
		for(PITViewInfo pitView : pitViews)
		{
			if(pitView.getStatus().getValue() != PITViewStatus.PIT_VIEW_STATUS_OPTIMAL)
			{
				nonOptimalPitViews ++;
			}                    
		}
		return nonOptimalPitViews;
	}

	public static int getNonOptimalAsynchMirrorGroups(AsyncMirrorGroupInfo[] asynchMirrorGroups)
	{
		int nonOptimalAsynchMirrorGroups = 0;
		for(AsyncMirrorGroupInfo mirrorGroup : asynchMirrorGroups)
		{
			if(mirrorGroup.getGroupState().getValue() != AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_OPTIMAL)
			{
				nonOptimalAsynchMirrorGroups ++;
			}                    
		}
		return nonOptimalAsynchMirrorGroups;
	}

	public static int getNonOptimalVolumes(VolumeInfo[] volumes)
	{
		int nonOptimalVolumes = 0;
		for(VolumeInfo volume : volumes)
		{
			if(volume.getStatus().getValue() != VolumeStatus.VOL_STATUS_OPTIMAL)
			{
				nonOptimalVolumes ++;
			}                    
		}
		return nonOptimalVolumes;
	}


	public static int getNonOptimalVolumeGroups(VolumeGroupInfo[] volumeGroups, StorageArrayInfo saInfo)
	{
		int nonOptimalVolumeGroups = 0;
		for(VolumeGroupInfo volumeGroup : volumeGroups)
		{
			if(volumeGroup.getVolumeGroupState(saInfo) != 1)
			{
				nonOptimalVolumeGroups ++;
			}                    
		}
		return nonOptimalVolumeGroups;
	}

	public static int getNonOptimalConsistencyGroups(PITConsistencyGroupInfo[] groups)
	{
		int nonOptimalConsistencyGroups = 0;
		for(PITConsistencyGroupInfo group : groups)
		{
			if(group.getStatus() != 1)
			{
				nonOptimalConsistencyGroups ++;
			}                    
		}
		return nonOptimalConsistencyGroups;
	}

	public static int getNonOptimalFlashCache(FlashCacheInfo[] flashCaches)
	{
		int nonOptimalFlashCaches = 0;
		for(FlashCacheInfo flashCache : flashCaches)
		{
			if(flashCache.getFlashCacheBase().getStatus().getValue() != FlashCacheStatus.FC_STATUS_OPTIMAL)
			{
				nonOptimalFlashCaches ++;
			}
		}
		return nonOptimalFlashCaches;
	}

	public static int getFlashCacheEnabledObjects(StorageArrayInfo saInfo)
	{
		int flashCacheEnabledObjects = 0;
		for(VolumeInfo volume : saInfo.getVolumeInfos(true))
		{
			if(volume.isFlashCacheEnabled())
			{
				flashCacheEnabledObjects ++;
			}
		}
		for(PITViewInfo view : saInfo.getAllPITViews())
		{
			if(view.isFlashCacheEnabled())
			{
				flashCacheEnabledObjects ++;
			}
		}
		return flashCacheEnabledObjects;
	}

	public static int getFlashCacheEnabledVolumeCount(StorageArrayInfo saInfo, FlashCacheInfo flashCacheInfo)
	{
		int flashCacheEnabledObjects = 0;
		for(VolumeInfo volume : saInfo.getVolumeInfos(true))
		{
			if(volume.isFlashCacheEnabled())
			{
				FlashCacheInfo volFlashCacheBase = volume.getFlashCacheInfo();
				if(volFlashCacheBase.equals(flashCacheInfo))
				{
					flashCacheEnabledObjects ++;
				}
			}
		}
		for(PITViewInfo view : saInfo.getAllPITViews())
		{
			if(view.isFlashCacheEnabled())
			{
				FlashCacheInfo viewFlashCacheBase = view.getFlashCacheInfo();
				if(viewFlashCacheBase.equals(flashCacheInfo))
				{
					flashCacheEnabledObjects ++;
				}
			}
		}
		return flashCacheEnabledObjects;
	}

	public static String getFlashCacheEnabledVolumes(StorageArrayInfo storageArrayInfo, FlashCacheInfo flashCacheInfo)
	{
		VolumeInfo[] allVolumes = storageArrayInfo.getVolumeInfos(true);
		PITViewInfo[] allViews = storageArrayInfo.getAllPITViews();

		ArrayList<VolumeInterface> enabledVolumesList = new ArrayList<VolumeInterface>();
		StringBuffer volumeNameStringBuffer = new StringBuffer();
		for(VolumeInfo volume : allVolumes)
		{
			if(volume.isFlashCacheEnabled())
			{
				FlashCacheInfo volFlashCacheBase = volume.getFlashCacheInfo();
				if(volFlashCacheBase.equals(flashCacheInfo))
				{
					enabledVolumesList.add(volume);
					volumeNameStringBuffer.append(MessageFormat.format(Resource.getString("VOLUME_NAMES"), volume.getUserAssignedLabel()));
				}
			}
		}

		for(PITViewInfo view : allViews)
		{
			if(view.isFlashCacheEnabled())
			{
				FlashCacheInfo viewFlashCacheBase = view.getFlashCacheInfo();
				if(viewFlashCacheBase.equals(flashCacheInfo))
				{
					enabledVolumesList.add(view);
					volumeNameStringBuffer.append(MessageFormat.format(Resource.getString("VOLUME_NAMES"), view.getUserAssignedLabel()));
				}
			}
		}

		if(volumeNameStringBuffer.length() >= 2)
			volumeNameStringBuffer.setLength(volumeNameStringBuffer.length() - 2);

		if(enabledVolumesList.size() == 0) 
		{
			volumeNameStringBuffer.append(Resource.getString("NONE"));       	
		}

		return volumeNameStringBuffer.toString();
	}

	public static VolumeInterface[] getEligibleVolumes(StorageArrayInfo saInfo, FlashCacheInfo frcInfo)
	{
		ArrayList<VolumeInterface> enabledVolumesList = new ArrayList<VolumeInterface>();
		VolumeInterface[] enabledVolumes = getEnabledVolumes(saInfo, frcInfo);
		for(VolumeInterface volume : enabledVolumes) 
		{
			LunMappingInfo[] mappings = saInfo.getLunMappingInfoFor(volume.getSymbolReference());
			if(mappings.length != 0) 
			{
				enabledVolumesList.add(volume);
			}
		}

		VolumeInterface[] eligibleVolumes = new VolumeInterface[enabledVolumesList.size()];
		eligibleVolumes = enabledVolumesList.toArray(eligibleVolumes);
		return eligibleVolumes;
	}

	public static VolumeInterface[] getEnabledVolumes(StorageArrayInfo saInfo, FlashCacheInfo flashCacheInfo)
	{
		VolumeInfo[] allVolumes = saInfo.getVolumeInfos(true);
		PITViewInfo[] allViews = saInfo.getAllPITViews();

		ArrayList<VolumeInterface> enabledVolumesList = new ArrayList<VolumeInterface>();
		for(VolumeInfo volume : allVolumes)
		{
			if(volume.isFlashCacheEnabled())
			{
				FlashCacheInfo volFlashCacheBase = volume.getFlashCacheInfo();
				if(volFlashCacheBase.equals(flashCacheInfo))
				{
					enabledVolumesList.add(volume);
				}
			}
		}

		for(PITViewInfo view : allViews)
		{
			if(view.isFlashCacheEnabled())
			{
				FlashCacheInfo viewFlashCacheBase = view.getFlashCacheInfo();
				if(viewFlashCacheBase.equals(flashCacheInfo))
				{
					enabledVolumesList.add(view);
				}
			}
		}

		VolumeInterface[] enabledVolumes = new VolumeInterface[enabledVolumesList.size()];
		enabledVolumes = enabledVolumesList.toArray(enabledVolumes);
		return enabledVolumes;
	}

	/**
	 * This method removes all the html tags from a text leaving the actual text without any tags.
	 * @param htmlString - The htmlString from which the tags need to be removed.
	 * @return String which has had all the html tags removed.
	 */
	public static String removeHtmlTags(String htmlString)
	{
		String plainText = htmlString.toLowerCase();
		String[] spaceReplacementTags = {"html", "body", "table", "br", "u", "b", "i"};
		for(String replacementTag : spaceReplacementTags)
		{
			plainText = replaceHtmlTag(plainText, replacementTag, " ");
		}
		
		String[] commaSpaceReplacementTags = {"td", "tr", "p"};
		for(String commaSpaceReplacementTag : commaSpaceReplacementTags)
		{
			plainText = replaceHtmlTag(plainText, commaSpaceReplacementTag, Resource.getString("COMMA"));
		}
		return plainText;
	}

	/**
	 * Check if ASUP is enabled at EMW level.
	 * @return - true if ASUP is enabled, false otherwise
	 */
	public static boolean isASUPEnabledAtEMWLevel() {
		return ASUPConfigData.isGlobalAsupEnabled();
	}

	/**
	 * Check if there are no optimal drives in the array
	 * @param facade - The facade of the array. 
	 * @return - true if no optimal drives available, false otherwise.
	 */
	public static boolean checkIfNoOptimalDrivesAvailable(StorageArrayFacade facade)
	{
		//Get all the drives from saInfo
		DriveInfo[] driveInfos = facade.getStorageArrayInfo().getDriveInfos();

		//check if <code>DriveInfo</code> array is null.
		if (driveInfos == null || driveInfos.length == 0) 
		{
			//if the array is null or 0-length, there are no optimal drives.
			return true;
		}


		//iterate through the drives and check the status 
		for (DriveInfo drive : driveInfos) 
		{
			//check for optimial status, if found return false meaning there is an optimal drive
			if (drive.getStatus().getValue() == DriveStatus.DRIVE_STAT_OPTIMAL) 
			{
				return false;
			}

		}
		//at this point we haven't found any optimal drives
		return true;
	}

	/**
	 * Returns true if controller B is removed and if other drives are not available.
	 * @param controllers - array of controllers
	 * @param facade - facade object of the array
	 * @return - true if controller B is removed in a non-simplex array and remaining drives are not optimal
	 */
	public static boolean isControllerBRemoved(ControllerInfo[] controllers, StorageArrayFacade facade)
	{
		boolean controllerBRemoved = false;

		//Not applicable to simplex arrays
		if(facade.isSimplexConfiguration())
		{
			return false;
		}

		//Check for the places where controller B is the only controller in the tray
		if(controllers[0].getLocationInfo().getSlot() == 1 
				&& controllers[0].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL 
				&& controllers[1].getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED)
		{
			controllerBRemoved = true;                
		}
		else if(controllers[0].getLocationInfo().getSlot() == 2 
				&& controllers[0].getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED 
				&& controllers[1].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL)
		{
			controllerBRemoved = true;
		}

		//If controller B is removed then check if remaining drives are not available
		if(controllerBRemoved && checkIfNoOptimalDrivesAvailable(facade))
		{
			return true;
		}

		return false;        
	}

	/**
	 * Returns true if all the drives present in selected FRC are in failed state. 
	 * @param flashCacheInfo - The flash cache in context
	 * @param facade - facade object to fetch the drive information.
	 * @return - true if all the drives are in failed state.
	 */
	public static boolean hasAllAssociatedDrivesRemoved(FlashCacheInfo flashCacheInfo, StorageArrayFacade facade)
	{
		// Get all the drive info associated to selected FRC.
		DriveInfo[] driveInfos = facade.getStorageArrayInfo().getDriveInfosInFlashCache(flashCacheInfo.getFlashCacheRef());

		// Check the status of all individual driver
		for (DriveInfo driveInfo : driveInfos) 
		{
			if(driveInfo.getStatus().getValue() != DriveStatus.DRIVE_STAT_REMOVED)
			{
				// This means some drives are present. Hence returning false
				return false;
			}            
		}

		// At this point of time we know all the drives are failed.
		return true;
	}

	/**
	 * Takes in a string and replaces all occurrences of the html tag specified with the string passed in.
	 * @param accessibleString - The String from which all occurrences of the html tag need to be replaced.
	 * @param htmlTag - The tag that needs to be removed(note the html tag should not have < or > enclosing it)
	 * @param replacementString - The string that needs to replace the html tags.
	 * @return String after all occurrences of htmlTag is removed and replaced with replacement string.
	 */
	private static String replaceHtmlTag(String accessibleString, String htmlTag, String replacementString)
	{
		Pattern pattern = Pattern.compile("\\<" + htmlTag + "\\>");
		Matcher matcher = pattern.matcher(accessibleString);		
		accessibleString = matcher.replaceAll(replacementString);
		
		pattern = Pattern.compile("\\</" + htmlTag + "\\>");
		matcher = pattern.matcher(accessibleString);		
		accessibleString = matcher.replaceAll(replacementString);
		
		return accessibleString;
	}

    /**
     * Convert a List of InetSocketAddress objects describing mutually redundant target portals into a
     * List of TargetPortal structures suitable for passing to the storage management API.
     *
     * @param addressList - A List of InetSocketAddress objects describing mutually redundant target portals.
     * @param groupTag - The group tag that identifies this heterogeneous collection of target portals as having
     * mutual redundancy with each other.
     *
     * @return A List of TargetPortal structures describing the mutually redundant target portals.
     */
    private static List<TargetPortal> createTargetPortals(List<InetSocketAddress> addressList, short groupTag)
    {
        List<TargetPortal> targetPortalList = new ArrayList<TargetPortal>(addressList.size());

        for (InetSocketAddress address: addressList)
        {
            TargetPortal targetPortal = new TargetPortal();

            targetPortal.setGroupTag(groupTag);
            targetPortal.setTcpListenPort(address.getPort());

            // The address type discriminator tells IPv4 (0) from IPv6 (1) addresses.
            InetAddress inetAddress = address.getAddress();

            if (inetAddress instanceof Inet4Address)
            {
                targetPortal.getIpAddress().getAddressType().setValue(IpAddressType.IPV4);
                targetPortal.getIpAddress().getIpv4Address().setValue(inetAddress.getAddress());
            }
            else if (inetAddress instanceof Inet6Address)
            {
                targetPortal.getIpAddress().getAddressType().setValue(IpAddressType.IPV6);
                targetPortal.getIpAddress().getIpv6Address().setValue(inetAddress.getAddress());
            }

            targetPortalList.add(targetPortal);
        }

        return targetPortalList;
    }

    /**
     * @return the absolute path of the ASUP transmission log file directory
     */
    public static String getTransmissionLogDirectory()
    {
        return USER_DIRECTORY + FILE_SEPARATOR + "monitor" + FILE_SEPARATOR + "ASUPLog";
    }

    /**
     * @return an array of File objects (one per transmission log file)
     */
    public static File[] getAllTransmissionLogFiles(String dirPath)
    {
        File asupLogDir = new File(dirPath);
        return (asupLogDir.listFiles(new FilenameFilter(){
            @Override
            public boolean accept(File dir, String name)
            {
                return name.matches("^ASUPMessages\\.\\d+");
            }}));
    }

    public static StringBuilder getFileContent(String filePath) throws FileNotFoundException
    {
    	StringBuilder fileContent = new StringBuilder(); 
    	Scanner scanner = null;
    	try {
    	    FileReader fileReader = new FileReader(new File(filePath));
    	    scanner = new Scanner(fileReader).useDelimiter("\\A");
    	    String content = scanner.next();
    	    if(content != null) fileContent.append(content);
    	    fileReader.close();
		}
		catch (FileNotFoundException fileNotFoundException) {
			Trace.getComponent(79).println(Level.SEVERE, "File {0} does not exist."  , filePath);
			Trace.getComponent(79).printStackTrace(Level.SEVERE, fileNotFoundException);
			throw fileNotFoundException;
		} catch (Exception ex) {
			Trace.getComponent(79).println(Level.SEVERE, "Error occurred while reading file content {0}.", filePath);
			Trace.getComponent(79).printStackTrace(Level.SEVERE, ex);
			return fileContent;
		} 
    	finally
    	{
    		if(scanner != null)
    		{
    			scanner.close();
    		}
    	}
    	return fileContent;
    }

    /**
     * Fetch the content of the log file as a string builder object.
     * If the first read fails, it is retried once.
     *
     * @param logFilePath The path of the log file which needs to be read.
     * @return The log contents in string builder format.
     */
    public static StringBuilder getTransmissionLog(String logFilePath)
    {
        StringBuilder asupTransLog = new StringBuilder();

        // Try fetching the log contents for the first time.
        try
        {
            // Get the ASUP log available after demand ASUP delivery
            asupTransLog = asupTransLog.append(getFileContent(logFilePath).toString().trim());
        }
        // Catch the exception.
        catch (FileNotFoundException ex)
        {
            // Retry fetching the log file content.
            try
            {
                // Get the ASUP log available after demand ASUP delivery
                asupTransLog = asupTransLog.append(getFileContent(logFilePath).toString().trim());
            }
            // Catch the exception at this level and instead of printing the stacktrace log it as
            // severe.
            catch (FileNotFoundException exception)
            {
                Trace.getComponent(79).println(Level.SEVERE, "Second attempt to read the log file {0} failed.",
                        logFilePath);
            }
        }

        return asupTransLog;
    }

    /**
     * Get the reversed file contents back as a string builder object with lines ordered from end to begin of file.
     *
     * @param logBuilder The forward log contents in string builder format.
     * @return Reversed log contents in string builder object.
     */
    public static StringBuilder getReverseFileContent(StringBuilder logBuilder)
    {
        StringBuilder finalContentsAfterReverse = new StringBuilder();
        Scanner scanner = new Scanner(logBuilder.toString());
        String line = null;
        // Parse the entire contents till to end of the file.
        while (scanner.hasNextLine())
        {
            // Read the contents line by line.
            line = scanner.nextLine();
            // We need to filter out the empty lines.
            if (!line.isEmpty())
            {
                // Put the log contents line by line at first in reverse order.
                finalContentsAfterReverse.insert(0, line + NEWLINE);
            }
        }

        return finalContentsAfterReverse;

    }

    /**
     * Get string representation for controller time.
     *
     * @param controller The controller info object which needs to be passed to get the time related to it.
     * @param facade The storage array facade to use.
     * @return Time.
     */
    public static String getControllerTimeValue(ControllerInfo controller, StorageArrayFacade facade)
    {
        return getControllerTimeValue(controller, facade, TimeZone.getDefault());
    }

    public static String getControllerTimeValue(ControllerInfo controller, StorageArrayFacade facade, TimeZone timeZone)
    {
        String tmpString;
        ControllerTime time = null;
        long controllerTime = 0;
        if(controller != null)
        {
            try
            {
                time = facade.getControllerTime();
                // ControllerInfo object will have the physical slot number. Controller A will have slot number
                // 1.
                if (controller.getLocationInfo().getSlot() == 1)
                {
                    controllerTime = time.getControllerATime();
                }
                else
                {
                    controllerTime = time.getControllerBTime();
                }
            }
            catch (Exception exception)
            {
                Trace.getComponent(79).println(Level.SEVERE, "Exception occured while fetching the time from the controller: ", exception.toString());
                Trace.getComponent(79).printStackTrace(Level.SEVERE, exception);
            }
        }
        // If the time could not be fetched, the value stays 0.
        // The controller time value is in seconds.
        if (controllerTime == 0)
         {
            // If time is retrieved as 0 then consider it as "Can't get the time".
            tmpString = Resource.getString("NOT_AVAILABLE");
         }
        else
        {
            // Get the local date time string.
            tmpString = DateTimeUtils.getDateTimeString(new Date(controllerTime * 1000L), timeZone);
        }

        return tmpString;
    }

    /**
     * Get the block or diskhdr size string to use in ivew.
     *
     * @param driveInfo Drive Info object.
     * @param isLogical Flag indicating if the block size is needed or diskhdr size.
     * @return Block or diskhdr size string.
     */
    public static String getBlockSizeString(DriveInfo driveInfo, boolean isLogical)
    {
        String blockSize;
        if (isLogical)
        {
            blockSize = Integer.toString(driveInfo.getBlkSize());
        }
        else
        {
            blockSize = Integer.toString(driveInfo.getBlkSizePhysical());
        }
        return MessageFormat.format(Resource.getString("X_BYTES"), blockSize);
    }

    /**
     * Get the sector size string to use in ivew.
     *
     * @param size The sector size in bytes.
     * @return Sector size string.
     */
    public static String getSectorSizeString(int size)
    {
        String blockSize =  Resource.getString("X_BYTES");
        return MessageFormat.format(blockSize, Integer.valueOf(size));
    }

    /**
     * Get the lowest aligned LBA string to use in ivew.
     *
     * @param driveInfo Drive Info object.
     * @return Lowest aligned LBA string.
     */
    public static String getLowestAlignedLBAstring(DriveInfo driveInfo)
    {
        return Long.toString(driveInfo.getLowestAlignedLBA());
    }

    /**
     * Return volume type string given a enumerated value for it.
     *
     * @param volumeType
     * @return the volume type string.
     */
    public String getVolumeTypeString(int volumeType)
    {
        switch (volumeType)
        {
            case 0:
                return Resource.getString("VOLUME_TYPE_STANDARD");

             case 1:
                return Resource.getString("VOLUME_TYPE_HIGH_LEVEL_SANP");

            case 2:
                 return Resource.getString("VOLUME_TYPE_HIGH_LEVEL_PITVIEW");

            case 3:
                 return Resource.getString("VOLUME_TYPE_ACCESS");

            case 4:
                return Resource.getString("VOLUME_TYPE_THIN");

            default:
                return Resource.getString("NOT_AVAILABLE");
        }
    }

    /**
     * Checks if the async legacy RVM functionality is supported on the Storage Array.
     *
     * @param storageArrayInfo The storage array information used to evaluate the status.
     * @return true if storage array has the controller board ID which supports async legacy
     *         RVM functionality, else false.
     */
    public static boolean isLegacyRVMAsyncModeSupported(StorageArrayInfo storageArrayInfo)
    {
        for (ControllerInfo controllerInfo : storageArrayInfo.getControllerInfos())
        {
            int boardID = Integer.parseInt(controllerInfo.getBoardID());

            if (Arrays.asList(ASYNC_LEGACY_RVM_SUPPORTED_CTRL_BOARD_IDS).contains(boardID))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Convert a string representation of the IP address to a ipVxAddress object.
     *
     * @param ipAddressString The string representation of the IP address.
     *
     * @return the ipVxAddress object.
     */
    public static IpVxAddress stringToIPVxAddress(String ipAddressString)
    {
        InetAddress inetAddress = null;

        try
        {
            inetAddress = InetAddress.getByName(ipAddressString);
        }
        catch (UnknownHostException e)
        {
            throw new IllegalArgumentException("Invalid IP address string referenced.");
        }

        IpVxAddress ipVxAddress = new IpVxAddress();
        byte[] address = inetAddress.getAddress();

        if (inetAddress instanceof Inet4Address)
        {
            ipVxAddress.getIpv4Address().setValue(address);
            ipVxAddress.getAddressType().setValue(IpAddressType.IPV4);
        }
        else if (inetAddress instanceof Inet6Address)
        {
            ipVxAddress.getIpv6Address().setValue(address);
            ipVxAddress.getAddressType().setValue(IpAddressType.IPV6);
        }

        return ipVxAddress;
    }


    /**
     * Get the ip address string given the ipVxAddress object.
     *
     * @param ipAddress  IpVxAddress object.
     *
     * @return ip address string.
     */
    public static String ipVxAddressToString(IpVxAddress ipAddress)
    {
        String destination;
        byte[] rawAddress = null;
        switch (ipAddress.getAddressType().getValue())
        {
            case IpAddressType.IPV4:
            {
                rawAddress = ipAddress.getIpv4Address().getValue();
                break;
            }
            case IpAddressType.IPV6:
            {
                rawAddress = ipAddress.getIpv6Address().getValue();
                break;
            }
            default:
                break;
        }

        try
        {
            InetAddress inetAddress = InetAddress.getByAddress(rawAddress);
            destination = inetAddress.getHostAddress();
        }
        catch (UnknownHostException exception)
        {
            if(rawAddress == null)
            {
                destination = "null";
            }
            else
            {
                destination = BytesToHexString.getHexString(rawAddress);
            }
        }

        return destination;
    }

    /**
     * Look for a trayInfo in a storage Array and return true if it is found
     *
     * @param trayId The tray ID that we are looking for
     * @param saInfo Object that has the trayInfo List we are searching
     */
    public static boolean isTrayFound(int trayId, StorageArrayInfo saInfo)
    {
        boolean trayFound = false;
        TrayPosition oldTrayPositions[] = saInfo.getTrayPositionList().getTrayPosition();

        for (TrayPosition position : oldTrayPositions)
        {
            if (position.getTrayId() == trayId)
            {
                trayFound = true;
            }
        }

        return trayFound;
    }

    /**
     * @param status The diagnostic test status to return status for, represented by int value.
     * @return Diagnostic status as a string, corresponding to the given parameter.
     */
    public static String getDiagnosticsStatusAsString(int status)
    {

        String statusString;
        switch (status)
        {
            case 0:
                statusString = Resource.getString("UNKNOWN");
                break;

            case 1:
                statusString = Resource.getString("DIAGNOSTIC_TEST_STATUS_INPROGRESS");
                break;

            case 4:
                statusString = Resource.getString("DIAGNOSTIC_TEST_STATUS_STOP_BY_INITIATOR");
                break;

            case 5:
                statusString = Resource.getString("DIAGNOSTIC_TEST_STATUS_STOP_BY_RESET");
                break;

            case 3:
                statusString = Resource.getString("DIAGNOSTIC_TEST_STATUS_FAILED");
                break;

            case 2:
            case 7:
                statusString = Resource.getString("DIAGNOSTIC_TEST_STATUS_SUCCESSFUL");
                break;

            case 6:
                statusString = Resource.getString("DIAGNOSTIC_TEST_STATUS_NOT_SUPPORTED");
                break;

            default:
                statusString = Resource.getString("UNKNOWN");
                break;
        }

        return statusString;
    }

    /**
     * Get whether or not a channel has iSCSI-iSER Bonding configured on it
     *
     * @param interfaceData The transport--specific interface properties
     */
    public static boolean isIserInterface(IOInterfaceTypeData interfaceData)
    {
        boolean isIser = false;
        switch (interfaceData.getInterfaceType().getValue())
        {
            case IOInterfaceType.IO_IF_ISCSI:
                if (interfaceData.getIscsi().getInterfaceData().getType().getValue() == PhysicalInterfaceType.PHYSICAL_INTERFACE_INFINIBAND)
                {
                    isIser = true;
                }
                break;
            case IOInterfaceType.IO_IF_IB:
                if (interfaceData.getIb().getIsISERSupported())
                {
                    isIser = true;
                }
                break;
            default:
                isIser = false;
                break;
        }
        return isIser;
    }

    /**
     * Build InfiniBand IoInterface for an existing iSER bonded iSCSI IoInterface
     *
     * @param ioInterface had iSCSI IoInterfaceTypeData
     * @param saInfo includes ibInterfaces optional field
     * @return IoInterface a new Infiniband IoInterface, or null if it cannot be built
     */
    @Nullable
    public static IoInterface buildIserIbIoInterface(IoInterface ioInterface, StorageArrayInfo saInfo)
    {
        assert (ioInterface.getIoInterfaceTypeData().getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI);
        if (ioInterface.getIoInterfaceTypeData().getInterfaceType().getValue() != IOInterfaceType.IO_IF_ISCSI)
        {
            TRACE_COMPONENT.println(Level.WARNING, "iSER iSCSI HIC {0} with IoInterfaceTypeData not iSCSI", new ManagementObjectReference(ioInterface.getInterfaceRef()));
            return null;
        }

        // Fetch matching InfiniBand IbInterface information
        IscsiInterface iscsiInterface = ioInterface.getIoInterfaceTypeData().getIscsi();
        IbInterface ibInterface = saInfo.getIbInterfaceInfoFor(iscsiInterface.getChannelPortRef());
        if (ibInterface == null)
        {
            TRACE_COMPONENT.println(Level.WARNING, "iSER iSCSI HIC {0} with no matching IbInterface with channel port ref {1}",
                    new ManagementObjectReference(ioInterface.getInterfaceRef()),
                    new ManagementObjectReference(iscsiInterface.getChannelPortRef()));
            return null;
        }

        // Build a new Infiniband IoInterface using information from iSER iSCSI interface and matching Infiniband IbInterface
        IoInterface newIbInterface = new IoInterface();
        newIbInterface.getIoInterfaceTypeData().getInterfaceType().setValue(IOInterfaceType.IO_IF_IB);
        newIbInterface.getIoInterfaceTypeData().setIb(new IbInterface(ibInterface));
        newIbInterface.getIoInterfaceTypeData().getIb().setChannel(iscsiInterface.getChannel());
        newIbInterface.setChannelPortRef(ibInterface.getChannelPortRef());
        newIbInterface.getChannelType().setValue(ChannelType.CHANNEL_TYPE_HOSTSIDE);
        newIbInterface.setControllerRef(ioInterface.getControllerRef());
        newIbInterface.setInterfaceRef(ibInterface.getInterfaceRef());
        SCSIIserProperties iserProperties = new SCSIIserProperties();
        iserProperties.setIpv4Data(iscsiInterface.getIpv4Data());
        SCSICommandProtocolProperties scsiProtocolProperties = new SCSICommandProtocolProperties();
        scsiProtocolProperties.getScsiProtocolType().setValue(SCSIProtocolType.SCSI_PROTOCOL_ISER);
        scsiProtocolProperties.setIserProperties(iserProperties);
        CommandProtocolProperties protocolProperties = new CommandProtocolProperties();
        protocolProperties.getCommandProtocol().setValue(CommandProtocol.COMMAND_PROTOCOL_SCSI);
        protocolProperties.setScsiProperties(scsiProtocolProperties);
        newIbInterface.getCommandProtocolPropertiesList().setCommandProtocolProperties(new CommandProtocolProperties[]{protocolProperties});

        return newIbInterface;
    }

    /**
     * Converts a domain name string to it's ACSII equivalent string
     *
     * @param inputString The input domain name to convert
     * @return The ACSII equivalent compatible string
     */
    public static String convertDomainNameToASCII(String inputString) throws IllegalArgumentException
    {
        return IDN.toASCII(inputString, 0);
    }

    /**
     * Converts a domain name string from it's ACSII equivalent string to Unicode
     *
     * @param inputString The input domain name in ACSII to convert
     * @return The Unicode string
     */
    public static String convertDomainNameFromASCIIToUnicode(String inputString)
    {
        return IDN.toUnicode(inputString, 0);
    }

    /**
     * Check to see if the input string is a valid IPv4 or IPv6 string format
     *
     * @param inputString
     * @return true if the input is a valid IP address, false otherwise
     */
    public static boolean isValidIPVXFormat(String inputString)
    {
        Pattern iPv4Pattern = Pattern.compile("^[0-9]+\\.[0-9]+\\.[0-9]+\\.[0-9]+$");
        Pattern ipv6Pattern = Pattern.compile("^([0-9, a-f, A-F]{1,4}:){7}[0-9, a-f, A-F]"
                + "{1,4}|([0-9, a-f, A-F]{1,4}:)*[0-9, a-f, A-F]{1,4}(:){2}([0-9, a-f, A-F]{1,4}:)"
                + "*[0-9, a-f, A-F]{1,4}|(:){2}([0-9, a-f, A-F]{1,4}:){0,5}[0-9, a-f, A-F]{1,4}$");
        return iPv4Pattern.matcher(inputString).matches() || ipv6Pattern.matcher(inputString).matches();
    }

    /**
     * Helper method to gather the ethernet interface that is embedded in the NetInterfaceTypeData
     * available on ControllerInfo
     *
     * @param controllerInfos The list of ControllerInfos to check
     * @return ethernetInterface.
     * @throws ManagementOperationFailedException if ethernet interface is not found
     */
    public static EthernetInterface getEthernetInterface(ControllerInfo[] controllerInfos)
            throws ManagementOperationFailedException
    {
        EthernetInterface ethernet = null;
        for (ControllerInfo controllerInfo : controllerInfos)
        {
            for (NetInterfaceTypeData interfaceTypeData : controllerInfo.getNetInterfaces())
            {
                if (interfaceTypeData.getInterfaceType().getValue() == NetInterfaceType.NET_IF_ETHERNET)
                {
                    ethernet = interfaceTypeData.getEthernet();
                    break;
                }
            }
        }
        if (ethernet == null)
        {
            throw new ManagementOperationFailedException(new JALReturnCode(10029));
        }
        return ethernet;
    }

    /**
     * Checks if the input collection of DriveInfo has any FIPS compatible drive
     *
     * @param drives The collection of drives to check
     * @return True if any drive is FIPS compatible
     */
    public static boolean containsFipsDrive(List<DriveInfo> drives)
    {
        for (Drive drive : drives)
        {
            if (drive.getFipsCapable())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Enables disables all elements on the passed in component
     *
     * @param component to enable or disable
     * @param enabled indicates whether to enable or disable all elements in components
     */
    public static void setEnabled(final Component component, final boolean enabled)
    {
        component.setEnabled(enabled);
        if (!(component instanceof JComponent))
        {
            return;
        }

        for (Component child : ((JComponent) component).getComponents())
        {
            setEnabled(child, enabled);
        }
    }

    /**
     * Checks whether any active controller of the storage array acquires its time via NTP.
     */
    public static boolean isNTPEnabled(StorageArrayInfo storageArrayInfo)
    {
        for (ControllerInfo info : storageArrayInfo.getActiveControllers())
        {
            ControllerNTPProperties controllerNTPProperties = info.getNetworkSettings().getNtpProperties();
            if (controllerNTPProperties.getAcquisitionProperties().getNtpAcquisitionType().getValue() ==
                    NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_STAT ||
                    controllerNTPProperties.getAcquisitionProperties().getNtpAcquisitionType().getValue() ==
                            NtpAcquisitionMethod.NTP_ACQUISITION_METHOD_DHCP)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Request focus on the passed component after the dialog is visible
     *
     * @param focusComponent The component to set focus to
     */
    private static void requestFocus(final JComponent focusComponent)
    {
        if (focusComponent != null)
        {
            SwingUtilities.invokeLater(new Runnable()
            {
                @Override
                public void run()
                {
                    focusComponent.requestFocusInWindow();
                    if (focusComponent instanceof JTextComponent)
                    {
                        ((JTextComponent)focusComponent).selectAll();
                    }
                }
            });
        }
    }

    /**
     * Renderer to display simple controller names.
     *
     */
    public static class ControllerInfoCellRenderer implements ListCellRenderer<ControllerInfo>
    {
        @Override
        public Component getListCellRendererComponent(JList list, ControllerInfo value, int index, boolean isSelected,
                boolean cellHasFocus)
        {
            DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();

            JLabel renderer = (JLabel) defaultRenderer.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            renderer.setText(MessageFormat.format(Resource.getString("CONTROLLER_NAME"), value.getControllerSlotName()));

            return renderer;
        }
    }

    /**
     * @deprecated use shared code Utilities.isVeosArray(saData.getArrayAttributes())
     * @param saInfo The storage array that we are checking for the VEOS tag
     * @return True if the saData has a VEOS tray, else False.
     */
    @Deprecated
    public static boolean isVeosArray(StorageArrayInfo saInfo)
    {
        return Utilities.isVeosArray(saInfo.getSaData().getArrayAttributes());
    }

    /**
     * Return true if the String represents a valid int value without having
     * a dot in between.
     *
     * @param value String to be parsed.
     * @return True if the String represents a valid int value without having
     * a dot in between, false otherwise.
     */
    public static boolean isPortNumber(String value)
    {
        try
        {
            Integer.parseInt(value);
            return true;
        }
        catch (NumberFormatException numberFormatException)
        {
            return false;
        }
    }

    /**
     * Return network address object based on string input
     *
     * @param address Input network address string
     * @return Network address object, or null if the address cannot be converted
     */
    public static NetworkAddress getNetworkAddress(String address)
    {
        NetworkAddress networkAddress = new NetworkAddress();

        if (isValidIPVXFormat(address))
        {
            try
            {
                IpVxAddress ipVxAddress = stringToIPVxAddress(address);
                networkAddress.getAddrType().setValue(NetworkAddressType.NETWORK_ADDRESS_TYPE_IPVX);
                networkAddress.setIpvxAddress(ipVxAddress);
            }
            catch (IllegalArgumentException iae)
            {
                TRACE_COMPONENT.printStackTrace(Level.WARNING, iae);
                return null;
            }
        }
        else
        {
            try
            {
                String asciiAddress = convertDomainNameToASCII(address);
                networkAddress.getAddrType().setValue(NetworkAddressType.NETWORK_ADDRESS_TYPE_DOMAIN_NAME);
                networkAddress.setDomainName(AsciiTranslator.getBytes(asciiAddress));
            }
            catch (IllegalArgumentException iae)
            {
                TRACE_COMPONENT.printStackTrace(Level.WARNING, iae);
                return null;
            }
        }
        return networkAddress;
    }


    /**
     * Determine if currentIoInterface is virtual or physical; iSCSI ports present both VIRTUAL and PHYSICAL interfaces.
     * <br>
     * If there is more than 1 IO interface on the same connection, then it is either virtual or physical.
     *
     * @param currentIoInterface The IO interface used for the reference
     * @param ioInterfaces all IO interfaces
     * @param channel of the current interface
     * @return PORT_TYPE_VIRTUAL for virtual or PORT_TYPE_PHYSICAL for physical, otherwise an empty string
     */
    public static String getPortTypeString(IoInterface currentIoInterface, IoInterface[] ioInterfaces, int channel)
    {
        byte[] controllerRefBytes = currentIoInterface.getControllerRef().getRefToken();
        byte[] channelPortRefBytes = currentIoInterface.getChannelPortRef().getRefToken();
        boolean hasOtherChannel = false;
        int otherChannel = 0;
        for (IoInterface ioInterface : ioInterfaces)
        {
            if (Arrays.equals(ioInterface.getControllerRef().getRefToken(), controllerRefBytes) &&
                    Arrays.equals(ioInterface.getChannelPortRef().getRefToken(), channelPortRefBytes))
            {
                // The channel port cannot determine if an I/O interface is physical or virtual.
                // IOInterface 0 may be for the interface served by an IOC port, but a virtual port
                // can be linked to the same IOC port as IOInterface 5, and therefore have the same
                // channel port reference.  When this scenario occurs, simply skip over I/O interface
                // which have our channel (i.e. the one we are interested in) or an unsupported host
                // interface type (channel is -1).
                int ioInterfaceChannel = getChannelForIoInterface(ioInterface);
                if (ioInterfaceChannel != channel && ioInterfaceChannel != -1)
                {
                    hasOtherChannel = true;
                    otherChannel = ioInterfaceChannel;
                    break;
                }
            }
        }

        String portTypeString;
        if (hasOtherChannel)
        {
            // The interface with the lower channel number is treated as the virtual port,
            // the one with the higher channel number as the physical port.
            portTypeString = Resource.getString(channel < otherChannel ? "PORT_TYPE_VIRTUAL" : "PORT_TYPE_PHYSICAL");
        }
        else
        {
            // This channel only has one interface, so it cannot be physical or virtual.
            portTypeString = "";
        }
        return portTypeString;
    }

    /**
     * Get the channel for an existing IoInterface
     *
     * @param ioInterface
     * @return the appropriate channel for the transport (FC, SAS, etc) or -1 if the transport is unknown
     */
    public static int getChannelForIoInterface(IoInterface ioInterface)
    {
        return getChannel(ioInterface.getIoInterfaceTypeData());
    }

    /**
     * Get the channel for an existing IoInterface
     *
     * @param ioInterfaceTypeData
     * @return the appropriate channel for the transport (FC, SAS, etc) or -1 if the transport is unknown
     */
    public static int getChannel(IOInterfaceTypeData ioInterfaceTypeData)
    {
        int hostInterfaceType = ioInterfaceTypeData.getInterfaceType().getValue();
        int channel = -1;
        switch (ioInterfaceTypeData.getInterfaceType().getValue())
        {
            case IOInterfaceType.IO_IF_FC:
                channel = ioInterfaceTypeData.getFibre().getChannel();
                break;
            case IOInterfaceType.IO_IF_SAS:
                channel = ioInterfaceTypeData.getSas().getChannel();
                break;
            case IOInterfaceType.IO_IF_ISCSI:
                channel = ioInterfaceTypeData.getIscsi().getChannel();
                break;
            case IOInterfaceType.IO_IF_IB:
                channel = ioInterfaceTypeData.getIb().getChannel();
                break;
            case IOInterfaceType.IO_IF_ETHERNET:
                channel = ioInterfaceTypeData.getEthernet().getChannel();
                break;
            default:
                TRACE_COMPONENT.println(Level.INFO, "Unhandled IOInterfaceType: {0}", hostInterfaceType);
        }
        return channel;
    }

    /**
     * Get the channel port for the specified interface
     *
     * @param ioInterface The io interface for which info has to be fetched
     * @param saInfo The storage array info to retrieve channel port info from
     * @return ChannelPortInfo discovered from the specified interface; will be null if none is found.
     */
    public static ChannelPortInfo getChannelPort(IoInterface ioInterface, StorageArrayInfo saInfo)
    {
        return saInfo.getChannelPortInfoFor(getChannelPortRef(ioInterface));
    }

    /**
     * Get Channel Port Reference for specified {@link IoInterface}.
     * Except for iSER, this is the {@link IoInterface#getChannelPortRef()} field
     *
     * @param ioInterface an existing ioInterface
     * @return ChannelPortRef for this ioInterface or null if one is not available
     */
    private static ChannelPortRef getChannelPortRef(IoInterface ioInterface)
    {
        if (ioInterface == null)
        {
            return null;
        }

        if (isValidRef(ioInterface.getChannelPortRef()))
        {
            return ioInterface.getChannelPortRef();
        }

        // Logical IO Interfaces like Iser iSCSI interfaces and tunnelled TCP interfaces markers are missing their
        // ChannelPortRef fields so resolve it manually using their IOInterfaceTypeData.
        IOInterfaceTypeData ioInterfaceTypeData = ioInterface.getIoInterfaceTypeData();

        int hostInterfaceType = ioInterfaceTypeData.getInterfaceType().getValue();
        ChannelPortRef channelPortRef = null;
        switch (hostInterfaceType)
        {
            case 2:
                break;
            case 4:
                channelPortRef = ioInterfaceTypeData.getSas().getIocPort().getChannelPortRef();
                break;
            case 5:
                channelPortRef = ioInterfaceTypeData.getIscsi().getChannelPortRef();
                break;
            case 6:
                channelPortRef = ioInterfaceTypeData.getIb().getChannelPortRef();
                break;
            case 9:
                channelPortRef = ioInterfaceTypeData.getEthernet().getChannelPortRef();
                break;
            default:
                TRACE_COMPONENT.println(Level.INFO, "Unhandled IOInterfaceType: {0} for ref {1}",
                        hostInterfaceType, new ManagementObjectReference(ioInterface.getInterfaceRef()));
        }
        return channelPortRef;
    }

    // Helper method that determines if the reference is valid. It's not valid if it's null, or if the refToken is all 0s
    private static boolean isValidRef(SYMbolRef ref)
    {
        if (ref == null)
        {
            return false;
        }
        byte[] refToken = ref.getRefToken();
        if (refToken == null)
        {
            return false;
        }
        if (refToken.length != 20)
        {
            return false;
        }
        for (int i = 0; i < refToken.length; i++)
        {
            if (refToken[i] != 0)
            {
                return true;
            }
        }
        return false;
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
}
