/*
 * Holds the persistent monitor package's shared constants in one interface: file and directory
 * names, bundle and header name prefixes, property keys with their string defaults, millisecond
 * intervals, size limits, syslog defaults, numeric status codes and command-line flags. Every
 * field is implicitly public static final, so classes read them by qualified name or by
 * implementing the interface. Most values are compile-time constants that Java copies into each
 * class that uses them, so changing one requires recompiling those classes. USER_DIRECTORY and
 * FILE_SEPARATOR are the only exceptions: they are read from system properties once, when the
 * interface is initialized.
 */
package zaltevo.dmv.pm;

/**
 * This interface is used as a top level container for constant values used by the
 * persistent monitor package.
 */
public interface PMConstants
{
   // PM Server Properties file key string
   public static final String PORT_KEY = "port";

   public static final String MONITOR_FILE_NAME = "PMServer.properties";
   public static final String MONITOR_LOCK_FILE_NAME = "PMServer.lock";
   public static final String PM_STRINGS = "pm/PMStrings";
   /**
    * Differs from MONITOR_DIR only in letter case, so on a case-sensitive file system the two name
    * different directories.
    */
   public static final String MONITOR_FILE_DIR = "Monitor";

   public static final String PROPERTY_IS_PERSISTENT_MONITOR = "zaltevo.isPersistentMonitor";
   public static final String MONITOR_DIR = "monitor";
         
   // Supportdata dir
   public static final String SUPPORTDATA_DIR            = "supportdata";
   public static final String ASUP_TRANSMISSION_LOG_DIR = "ASUPLog";
   public static final String ASUP_PENDING_DIR           = "pending";
   public static final String ASUP_DELIVERED_DIR = "delivered";
   public static final String ASUP_HISTORY_FILE_DIR           = "ASUPHistory";
   
   public static final String SCHEDULED		= "scheduled";
   
   // temp directory for Support data bundles on generation
   public static final String SUPPORT_BUNDLE_TEMP_DIR               = "temp";  
   
   //temp directory for scheduled Support data bundles on generation
   public static final String SUPPORT_BUNDLE_TEMP_SCHEDULE_DIR = "temp";

   /**
    * Each prefix ends with a dot so that a name part can be appended directly. Every BUNDLE.
    * prefix below starts with this one, so a startsWith test against SUPPORT_BUNDLE matches all of
    * them, while TEMPBUNDLE. does not match.
    */
   public static final String SUPPORT_BUNDLE                    = "BUNDLE.";
   public static final String SUPPORT_BUNDLE_AUTO             = "BUNDLE.Auto.";   
   public static final String SUPPORT_BUNDLE_SCHED             = "BUNDLE.Sched.";
   public static final String SUPPORT_BUNDLE_ERROR             = "BUNDLE.Error.";
   public static final String SUPPORT_BUNDLE_BASELINE             = "BUNDLE.Baseline.";
   public static final String SUPPORT_BUNDLE_TEMP_FILE             = "TEMPBUNDLE.";
   
   /**
    * These AutoSupport prefixes also begin with SUPPORT_BUNDLE, but the XHEADER prefixes further
    * down do not.
    */
   public static final String AUTOSUPPORT_BUNDLE_BASIC = "BUNDLE.Basic.";
   public static final String AUTOSUPPORT_BUNDLE_EVENT = "BUNDLE.Event.";
   public static final String AUTOSUPPORT_BUNDLE_DAILY = "BUNDLE.Daily.";
   public static final String AUTOSUPPORT_BUNDLE_WEEKLY = "BUNDLE.Weekly.";
   public static final String AUTOSUPPORT_BUNDLE_ONDEMAND = "BUNDLE.OnDemand.";
   
   public static final String AUTOSUPPORT_BUNDLE_ALL = "BUNDLE.All.";

   public static final String AUTOSUPPORT_BUNDLE_COREDUMP = "BUNDLE.Coredump.";

   public static final String AUTOSUPPORT_XHEADER_BASIC  = "XHEADER.Basic.";
   public static final String AUTOSUPPORT_XHEADER_ONDEMAND  = "XHEADER.OnDemand.";
   public static final String AUTOSUPPORT_XHEADER_COREDUMP  = "XHEADER.Coredump.";
   public static final String AUTOSUPPORT_XHEADER_POLL = "XHEADER.Poll.";

   /**
    * This is a count, not a time or size.
    */
   public static final int   AUTOSUPPORT_MAX_EVENT_BUNDLES  = 2;

   public static final String DOT 			= ".";
   public static final String SPACE			= " ";
   public static final String COLON			= ":";
   public static final String EQUAL			= "=";
   public static final String TEXT 		    = ".txt";
   /**
    * Extensions keep their leading dot, so joining a prefix, a name and ZIP gives a name such as
    * BUNDLE.Auto.name.zip with no extra separator.
    */
   public static final String ZIP			= ".zip";
   public static final String SEVENZIP			= ".7z";
   public static final String ERR			= ".err";

   public static final long AUTOSUPPORT_COLLECT_TIME_INTERVAL = 86400000; //24*60*60*1000
   /**
    * Equals 3 × 86,400,000 ms, three times AUTOSUPPORT_COLLECT_TIME_INTERVAL.
    */
   public static final long BUNDLE_COLLECT_TIME_INTERVAL = 259200000; //3 days
   
   public static final String BUNDLE_ERROR_LOG_FILE_NAME = "bundleErrorLog.txt"; //Support bundle error log file name
   
   /**
    * Read once at interface initialization; System.getProperty returns null if zaltevo.datadir is
    * unset, so this field can be null, and later changes to the property are not seen.
    */
   public static final String USER_DIRECTORY = System.getProperty("zaltevo.datadir");
   /**
    * Comes from the JVM's standard file.separator property, for example "/" on Unix-like systems
    * and "\" on Windows.
    */
   public static final String FILE_SEPARATOR = System.getProperty("file.separator");
   
   /**
    * Defaults such as this one are stored as Strings, like values read from a properties file, so
    * they must be parsed to numbers before any arithmetic.
    */
   public static final String DBM_FILE_MAINTAIN_INTERVAL      = "14";
   public static final String DBM_FILE_MAINTAIN_INTERVAL_KEY  = "DBM_files_maintain_timeperiod_key";
   /**
    * 86,400,000 held as an int, so int products overflow beyond 24 days: 24 × 86,400,000 =
    * 2,073,600,000 fits, but 25 days gives 2,160,000,000, which exceeds Integer.MAX_VALUE; widen
    * to long first for larger day counts.
    */
   public static final int    CONVERT_DAYS_TO_MILLISECONDS    = 1000 * 60 * 60 * 24;
   public static final String MINIMUM_DBM_FILES               = "5";
   public static final String DBM_FILE_MAINTAIN_MINIMUM_KEY   = "DBM_files_minimum_key";
   public static final String MAXIMUM_DBM_FILES               = "20";
   public static final String DBM_FILE_MAINTAIN_MAXIMUM_KEY   = "DBM_files_maximum_key";


   public static final String ERROR_EXT                     = "_error";
   public static final String DBM_COLLECT_TIME_INTERVAL     = "120";
   public static final String DBM_DEBOUNCE_TIME_INTERVAL    = "5";
   public static final String DBM_COLLECT_TIME_INTERVAL_KEY      = "DBM_recovery_interval_key";
   public static final String DBM_DEBOUNCE_TIME_INTERVAL_KEY  = "DBM_recovery_debounce_key";
   /**
    * The leading and trailing spaces matter: CREATION_DATE + start + EXPIRATION_DATE + end reads
    * "Data collected from: start through: end".
    */
   public static final String CREATION_DATE                 = "Data collected from: ";
   public static final String EXPIRATION_DATE               = " through: ";
   public static final String DATA_COLLECTION_FILE_DIRECTORY   = "monitor";
   public static final String RECOVERY_DATA_COLLECTION_FILE_DIRECTORY   = "dbcapture";

   // SAS_ERROR parsing constants
   public static final int SLEEP_LENGTH = (1000 * 60 * 15); //Sleep time is 15 minutes
   public static final String SAS_ERROR_TEMP_FILE_NAME   = "SAS.tmp";
   public static final String SAS_ERROR_CAPTURE_KEY = "SAS_capture_start_time";
   public static final String SAS_ERROR_CAPTURE_START_TIME = "22";
   public static final String SAS = "SAS.";

   //RLS constants
   public static final String RLS_CREATION_DATE                 = "Data collected from: ";
   /**
    * Holds the same text as EXPIRATION_DATE, and RLS_CREATION_DATE matches CREATION_DATE; changing
    * one pair does not change the other.
    */
   public static final String RLS_EXPIRATION_DATE               = " through: ";
   public static final String WORLD_WIDE_NAME_STR               = "World Wide Name: ";
   public static final String USER_ARRAY_LABEL_STR               = "User Array Label: ";
   /**
    * A standard charset name for Charset.forName or String constructors; ISO-8859-1 maps each byte
    * to exactly one char, so any byte sequence decodes without error.
    */
   public static final String ISO_LATIN_STR = "ISO-8859-1";
   public static final String RLS_FILE_DIRECTORY                = "monitor";
   public static final String DOUBLE_QUOTE                      = "\"";
   public static final String COMMA                             = ",";
   public static final String NEWLINE                           = "\n";
   public static final String RLS_TEMP_FILE_NAME = "RLS.tmp";
   /**
    * Includes its leading dot, like the other extensions.
    */
   public static final String RLS_BACKUP_FILE_EXTENSION = ".bak";
   public static final String RLS_CAPTURE_START_TIME = "23";
   public static final String RLS_CAPTURE_KEY = "RLS_capture_start_time";
   public static final String THIS_CENTURY = "20";
   public static final String DATE_SEPARATOR = "/";
   /**
    * Same value as DOT.
    */
   public static final String FILE_NAME_SEPARATOR = ".";
   public static final String RLS = "RLS.";
   /**
    * Ends with an underscore rather than a dot, unlike the RLS. and SAS. prefixes; CSV supplies
    * the extension.
    */
   public static final String DBM = "RetrievedRecords_";
   public static final String CSV = ".csv";
   /**
    * The product 2,700,000 is computed in int and then widened to long; it fits easily.
    */
   public static final long RLS_SLEEP_LENGTH = (1000 * 60 * 45); //Sleep time is 45 minutes
   /**
    * Equals FOURTEEN_DAYS × CONVERT_DAYS_TO_MILLISECONDS, 14 × 86,400,000; it also fits in an int.
    */
   public static final long FOURTEEN_DAYS_MILLISECONDS = 1209600000L; //14*24*60*60*1000
   public static final int  FOURTEEN_DAYS                 = 14;
   public static final int  THIRTEEN_DAYS                 = 13;
   public static final int  ONE_DAY                 = 1;
   public static final int  ONE_MONTH                 = 1;
   /**
    * 60 × 1000 ms.
    */
   public static final int  CONVERT_MIN_TO_MILLISECOND = 60000;
   public static final int  ZERO_CALENDAR_MINUTES = 0;
   
   // ASUP_variables
   public static final int  ASUP_BUNDLE_SIZE_MAX_LIMIT = 5242880; //5MB
   
   // java properties
   public static final String TIME_FORMAT_KEY = "Time_format(12/24)";
   /**
    * These are Strings, so compare them with equals, not ==.
    */
   public static final String TIME_FORMAT_12HR = "12";
   public static final String TIME_FORMAT_24HR = "24";
   
   // Syslog protocol constants
   public static final String ENABLE_LOCAL_LOGGER_KEY = "enable_local_logger";
   public static final String SYSLOG_RECEIVERS_KEY = "syslog_receivers";
   public static final String SYSLOG_FACILITY_KEY = "syslog_facilty";
   public static final String SYSLOG_TAG_KEY = "syslog_tag";
   public static final String EVENTLOG_SOURCE_NAME_KEY = "eventlog_source_name";
   /**
    * The well-known syslog UDP port.
    */
   public static final int SYSLOG_DEFAULT_PORT = 514;
   public static final int SYSLOG_DEFAULT_FACILITY = 3;
   public static final int SYSLOG_MAX_REMOTE_RECEIVERS = 4;

   // Monitor / EMW message and status codes
   public static final int MONITOR_EMW_OPERATION_SUCCESSFUL = 0;
   public static final int MONITOR_EMW_OPERATION_FAILED = 1;
   public static final int MONITOR_EMW_SOCKET_ERROR = 2;
   public static final int MONITOR_EMW_READ_ERROR = 3;
   public static final int MONITOR_EMW_WRITE_ERROR = 4;
   public static final int MONITOR_EMW_TIME_OUT_ERROR = 5;
   public static final int MONITOR_SYNCH_SUCCESSFUL_MSG = 6;
   public static final int MONITOR_SYNCH_FAILURE_MSG = 7;
   public static final int MONITOR_SYNCH_REQUEST_MSG = 8;
   public static final int MONITOR_EMW_CONNECTION_REFUSED_ERROR = 9;
   public static final int MONITOR_INIT_UNKNOWN_ERROR = 20;
   public static final int MONITOR_SERVER_SOCKET_ERROR = 21;
   public static final int MONITOR_FILE_READ_ERROR = 22;
   public static final int MONITOR_FILE_WRITE_ERROR = 23;
   public static final int MONITOR_FILE_NO_READ_PERMISSION = 24;
   public static final int MONITOR_SYNCH_SUCCESSFUL = 25;
   public static final int MONITOR_SYNCH_FAILURE = 26;
   public static final int MONITOR_INVALID_DIRECTORY_ERROR = 27;
   public static final int DATA_STORE_WRITE_STARTED = 40;
   public static final int DATA_STORE_WRITE_ENDED = 41;
   
   public static final String RELEASE_STRING = "Release";
   public static final String STAGESUPPORT_STRING = "Stagesupport";
   public static final String TESTSUPPORT_STRING = "Testsupport";
   public static final String TEST_STRING = "Test";
   public static final String USER_DEFINED_STRING = "Userdefined";
   public static final String NOT_RESOLVED_STRING = "Not Resolved";
   public static final String RESOLVED_STRING = "Resolved";
   
   /**
    * Joining a header name, XHEADER_SEPERATOR, a value and CRLF produces one "Name: value" line
    * terminated by a carriage return and line feed.
    */
   public static final String CRLF = "\r\n";
   public static final String XHEADER_SEPERATOR = ": ";
   public static final String OPEN_BRACKET = "(";
   public static final String CLOSE_BRACKET = ")";

   // Command line argument identifier
   public static final String AOD_TEST = "-AODTest";
   /**
    * The dash-prefixed strings are flag names as typed on the command line, while the _PARAM
    * strings are names without a dash.
    */
   public static final String AOD_BACKEND_URL = "-AODBackendURL";
   public static final String AOD_BACKEND_URL_PARAM = "AOD_URL";
   public static final String ASUP_PUT_BACKEND_URL = "-ASUPPutBackendURL";
   public static final String ASUP_PUT_BACKEND_URL_PARAM = "Asup_Put_URL";
   public static final String AOD_RESPONSE_FILE = "AODResponse.xml";
}

// EOF - PMConstants.java
