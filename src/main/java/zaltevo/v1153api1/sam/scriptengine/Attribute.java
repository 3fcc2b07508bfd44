/*
 * Defines integer codes for the attributes a script command can name, and wraps one such code in a
 * small mutable holder. The static constants are plain int values that other code compares with
 * what getAttributeType returns. An instance starts at INVALID_ATTRIBUTE (-1) when built with no
 * argument, or at whatever int the other constructor receives, and setAttributeType may replace it
 * at any time. Nothing ties a stored value to the declared constants, so any int, including an
 * undeclared or negative one, is held and read back unchanged.
 */
package zaltevo.v1153api1.sam.scriptengine;

/**
 * Each constant is a static final int set from a literal, so Java treats it as a constant
 * variable. Classes that read it copy the value into their own compiled code, so a changed number
 * here takes effect elsewhere only once those classes are compiled again. The class overrides
 * neither equals nor hashCode, so two instances holding the same code are still unequal under ==
 * and Object.equals; to compare codes, compare their getAttributeType results.
 */
public class Attribute 
{
	/**
	 * Marks the absence of an attribute. It is the only negative value declared here, so a test
	 * for less than zero singles it out from every named attribute code.
	 */
	static public final int INVALID_ATTRIBUTE = -1;
	/**
	 * Named codes begin at zero, so 0 is a real attribute and not an unset marker; a holder that
	 * was never given a code reads -1, not 0.
	 */
	static public final int AVAILABILITY = 0;
	static public final int BATTERY_INSTALL_DATE = 1;
	/**
	 * From 0 up to 71 the values follow declaration order with no gaps, so in this stretch a
	 * constant's position in the list equals its value; for example this entry is third in the
	 * list and holds 2.
	 */
	static public final int BLOCK_SIZE = 2;
	static public final int CACHE_BLOCK_SIZE = 3;
	static public final int CACHE_FLUSH_MODIFIER = 4;
	static public final int CACHE_WO_BATTERY_ENABLED = 5;
	static public final int NVSRAM_BYTE = 6;
	static public final int DSS_PREALLOCATE = 7;
	static public final int PROFILE = 8;
	static public final int HEALTH_STATUS = 9;
	static public final int TIME_OF_DAY = 10;
	static public final int HOT_SPARE = 11;
	static public final int OWNER = 12;
	static public final int USER_LABEL = 13;
	static public final int SEGMENT_SIZE = 14;
	static public final int RECONSTRUCTION_PRIORITY = 15;
	static public final int READ_CACHE_ENABLED = 16;
	static public final int REDUNDANCY_CHECK_ENABLED = 17;
	static public final int MEDIA_SCAN_ENABLED = 18;
	static public final int ENTERPRISE_CACHE_DUMP_ENABLED = 19;
	static public final int CAPACITY = 20;
	static public final int MEDIA_SCAN_RATE = 21;
	static public final int DEMAND_FLUSH_AMOUNT = 22;
	static public final int RESET_CONFIG = 23;
	static public final int DEMAND_FLUSH_THRESHOLD = 24;
	static public final int CACHE_MIRROR_ENABLED = 25;
	static public final int RAID_LEVEL = 26;
	static public final int CACHE_READ_PREFETCH = 27;
	static public final int WRITE_CACHE_ENABLED = 28;
	static public final int USAGE_HINT = 29;
	static public final int PASSWORD = 30;
	static public final int CLEAR_EVENT_LOG = 31;
	static public final int MAPPING = 32;
	static public final int HOST_NVSRAM_BYTE = 33;
	static public final int GLOBAL_NVSRAM_BYTE = 34;
	static public final int HOST_TYPE_TABLE = 35;
	static public final int WARNING_THRESH_PERCENT = 36;
	static public final int REPOSITORY_PERCENT_OF_BASE = 37;
	static public final int REPOSITORY_USER_LABEL = 38;
	static public final int REPOSITORY_FULL_POLICY = 39;
	static public final int REPOSITORY_DRIVE_COUNT = 40;
	static public final int DRIVE_SPEC_VOLUME_GROUP = 41;
	static public final int DRIVE_COUNT = 42;
	static public final int VOLUME_DISTRIBUTION = 43;
	static public final int HOST_TYPE = 44;
	static public final int HOST_NAME = 45;
	static public final int HOST_GROUP = 46;
	static public final int IDENTIFIER = 47;
	static public final int DEFAULT_HOST_TYPE = 48;
	static public final int DRIVE_STATE = 49;
	static public final int STATEDUMP = 50;
	static public final int CONFIGURATION = 51;
	static public final int PERFORMANCE_STATS = 52;
	static public final int RLS_COUNTS = 53;
	static public final int MIRROR_ROLE = 54;
	static public final int MIRROR_FORCE = 55;
	static public final int CRITICAL_EVENTS = 56;
	static public final int ALL_EVENTS = 57;
	static public final int PREFERRED_VOLUME_OWNERS = 58;
	static public final int ENFORCESOFTLIMIT = 59;
	static public final int FAILOVER_ALERT_DELAY = 60;
	static public final int REMOTE_ACCESS_ENABLED = 61;
	static public final int IP_ADDRESS = 62;
	static public final int SUBNET_MASK = 63;
	static public final int GATEWAY_IP_ADDRESS = 64;
	static public final int COPY_PRIORITY = 65;
	static public final int TARGET_READ_ONLY = 66;
	static public final int ERROR_ACTION = 67;
	static public final int PERFMON_INTERVAL = 68;
	static public final int PERFMON_INTERATIONS = 69;
	static public final int STATE = 70;
	static public final int REPOSITORY_DISK_POOL = 71;
	/**
	 * No constant uses 72 through 76, so the codes do not form a dense range. The number of
	 * constants therefore cannot size an array indexed by code; such an array needs a length of at
	 * least the largest code plus one.
	 */
	static public final int SNAPSHOT = 77;
	static public final int REMOTE_MIRROR = 78;
	static public final int VOLUME_COPY = 79;
	static public final int BOOTP_ENABLED = 80;
	static public final int FEATURES = 81;
	static public final int REMOTE_ARRAY_NAME = 82;
	static public final int REMOTE_ARRAY_WWN = 83;
	static public final int SYNC_PRIORITY = 84;
	static public final int WRITE_ORDER = 85;
	static public final int WRITE_MODE = 86;
	static public final int REMOTE_PASSWORD = 87;
	static public final int LUN_MAPPING = 88;
	static public final int GLOBAL_SETTINGS = 89;
	static public final int VOLUME_CONFIG_AND_SETTINGS = 90;
	static public final int HOST_TOPOLOGY = 91;
	/**
	 * This differs from LUN_MAPPING (88) by one letter, but the two are separate codes, so
	 * matching code must test them one at a time and not treat them as one.
	 */
	static public final int LUN_MAPPINGS = 92;
	static public final int ALL_CONFIG = 93;
	static public final int GATHER_SUPPORT_DATA = 94;
	static public final int HOST_SPECIFIC_NVSRAM_REGION = 95;
	static public final int ALL_NVSRAM_REGIONS = 96;
	static public final int HOT_SPARE_COVERAGE = 97;
	static public final int DRIVE_PACKAGE = 98;
	static public final int DEFAULT_HOST_GROUP = 99;
	static public final int MIRROR_AUTO_RESYNC = 100;
	static public final int AUTO_CONFIGURE = 101;
	static public final int DRIVE_TYPE = 102;
	static public final int VOLUME_GROUP_WIDTH = 103;
	static public final int VOLUME_GROUP_COUNT = 104;
	static public final int UNIFORM_VOLUME_COUNT = 105;
	static public final int HOT_SPARE_COUNT = 106;
	/**
	 * AUTO_CONFIGURE at 101 and this constant differ only in suffix but carry different values, so
	 * each must be handled on its own.
	 */
	static public final int AUTO_CONFIGURATION = 107;
	static public final int OFFSET = 108;
	static public final int TRAY_LOSS_PROTECT = 109;
	static public final int FREE_CAPACITY_AREA = 110;
	static public final int ADD_MAPPING = 111;
	static public final int SERVICE_MODE = 112;
	static public final int TIME = 113;
	static public final int ALARM = 114;
	static public final int SCAN_PRIORITY = 115;
	static public final int PARITY_ERROR_FILE = 116;
	static public final int MEDIA_ERROR_FILE = 117;
	static public final int STARTING_LBA = 118;
	static public final int ENDING_LBA = 119;
	static public final int VERBOSE = 120;
	static public final int MIXED_DRIVE_TYPES = 121;
	static public final int GOLD_KEY = 122; 	// Used for gold key export and import
	static public final int REDUNDANCY_MODE = 123;
	static public final int VOLUMES_PER_GROUP_COUNT = 124;
	static public final int SERVICE_ALLOWED_INDICATOR = 125;
	static public final int VOLUME_GROUP_USER_LABEL = 126;
	static public final int SOC_COUNTS = 127;
	static public final int ALL_TRAYS = 128;
	static public final int DIAGNOSTIC_DATA = 129;
	static public final int CONTROLLER = 130;
	static public final int ESM = 131;
	static public final int SAS_PHY_LOGS = 132;
	static public final int REMOTE_ARRAY_WWID = 132;
	static public final int READ_AHEAD_MULTIPLIER = 133;
	static public final int ISCSI_NAME = 134;
	static public final int CHAP_PASSWORD = 135;
	static public final int ISCSI_NEGOTIATION_DEFAULTS = 136;
	static public final int UNCONFIGURED_ISCSI_INITIATORS = 137;
	static public final int ICMP_PING_RESPONSE = 138;
	static public final int DHCP_REFRESH = 139;
	static public final int UNNAMED_DISCOVERY_SESSION = 140;
	static public final int ISNS_REGISTRATION = 141;
	static public final int MAX_FRAME_PAYLOAD = 142;
	static public final int TCP_LISTENING_PORT = 143;
	static public final int ISCSI_DISCOVERY_OPTIONS = 144;
	static public final int AUTHENTICATION_METHOD = 145;
	static public final int IPV4_ADDRESS = 146;
	static public final int ENABLE_IPV4 = 147;
	static public final int ENABLE_IPV6 = 148;
	static public final int ENABLE_IPV4_VLAN = 149;
	static public final int ENABLE_IPV6_VLAN = 150;
	static public final int ENABLE_IPV4_PRIORITY = 151;
	static public final int ENABLE_IPV6_PRIORITY = 152;
	static public final int IPV4_CONFIGURATION_METHOD = 153;
	static public final int IPV6_CONFIGURATION_METHOD = 154;
	static public final int IPV4_GATEWAY_IP = 155;
	static public final int IPV6_HOP_LIMIT = 156;
	static public final int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 157;
	static public final int IPV6_ND_REACHABLE_TIME = 158;
	static public final int IPV6_ND_RETRANSMIT_TIME = 159;
	static public final int IPV6_ND_TIME_OUT = 160;
	static public final int IPV4_PRIORITY = 161;
	static public final int IPV6_PRIORITY = 162;
	static public final int IPV4_SUBNET_MASK = 163;
	static public final int IPV4_VLAN_ID = 164;
	static public final int IPV6_VLAN_ID = 165;
	static public final int ISCSI_HOST_PORT = 166;
	static public final int ISNS_IPV4_CONFIGURATION_METHOD = 167;
	static public final int ISNS_LISTENING_PORT = 168;
	static public final int ISNS_IPV4_ADDRESS = 169;
	static public final int ISNS_IPV6_ADDRESS = 170;
	static public final int IPV6_LOCAL_ADDRESS = 171;
	static public final int IPV6_ROUTABLE_ADDRESS = 172;
	static public final int IPV6_ROUTER_ADDRESS = 173;
	static public final int ISNS_SERVER_REFRESH = 174;
	static public final int ISCSI_STATISTICS = 175;
	static public final int RAW = 176;
	static public final int BASELINE = 177;
	static public final int ISCSI_STATISTICS_BASELINE = 178;
	/**
	 * The values jump here from 178 to 185, leaving 179 to 184 unassigned; the next run climbs by
	 * one up to 201.
	 */
	static public final int PERFORMANCE_TIER = 185;
	static public final int RAID6 = 186;
	static public final int DRIVE_CHANNEL_FAULT_DIAGNOSTIC = 187;
	static public final int ALL_DEVICES = 188;
	static public final int DCFID_TEST_DRIVES = 189;
	static public final int DCFID_TEST_CONTROLLER = 190;
	static public final int DCFID_TEST_ESMS = 191;
	static public final int DCFID_TEST_ITERATIONS = 192;
	static public final int DCFID_DATA_PATTERN = 193;
	static public final int DCFID_PATTERN_NUMBER = 194;
	static public final int DCFID_MAX_ERROR_COUNT = 195;
	static public final int DCFID_TIMEOUT = 196;
	static public final int DRIVE_CHANNEL = 197;
	static public final int PRE_READ_REDUNDANCY_CHECK = 198;
	static public final int DUPLEX_MODE = 199;
	static public final int PORT_SPEED = 200;
	/**
	 * This plain slot limit code, 201, is separate from the _TO_ variants that begin at 261
	 * further down.
	 */
	static public final int DRIVE_SLOT_LIMIT = 201;
	/**
	 * After 201 the numbering resumes at 209, leaving 202 through 208 unassigned; this run
	 * continues to 223.
	 */
	static public final int INTERFACE_TYPE = 209;
	static public final int SECURITY_FILE = 210;
	static public final int PASS_PHRASE = 211;
	static public final int KEY_ID = 212;
	static public final int COMMIT_SECURITY_KEY = 213;
	static public final int SECURITY_TYPE = 214;
	static public final int DRAWER_LOSS_PROTECT = 215;
	static public final int DRIVE_MEDIA_TYPE = 216;
	static public final int SSD_SUPPORT = 217;
	static public final int IB_STATISTICS = 218;
	static public final int IB_STATISTICS_BASELINE = 219;
	static public final int SAFESTORE_SECURITY = 220;
	static public final int VOLUME_WWN = 221;
	static public final int SSID = 222;
	static public final int FIRMWARE_INVENTORY = 223;
	/**
	 * 224 is skipped, so this run starts at 225 and climbs by one through 257.
	 */
	static public final int DISABLE_PROTECTION = 225;
	static public final int PROTECTION_TYPE = 226;
	static public final int TRAY = 227;
	static public final int INFO_EVENTS = 228;
	static public final int WARNING_EVENTS = 229;
	static public final int DEBUG_EVENTS = 230;
	static public final int LONG_RUNNING_OPERATION = 231;
	static public final int CLONE_COPY_TYPE = 232;
	static public final int REPOSITORY_GROUP_PREFERENCE = 233;
	static public final int ROLLBACK_PRIORITY = 234;
	static public final int FORCE_BUNDLE_COLLECTION = 235;
	static public final int SCHEDULE_ENABLE = 236;
	static public final int EVERY_N_HOURS = 237;
	static public final int TIMES_PER_DAY = 238;
	static public final int DAYS = 239;
	static public final int END_DATE = 240;
	static public final int START_DATE = 241;
	static public final int TIME_ZONE = 242;
	static public final int TRAY_SELECTION_MODE = 243;
	static public final int COUNT = 244;
	static public final int FORCE_SAVE = 245;
	static public final int UPDATE_EXISTING_VOLUMES = 246;
	static public final int DEFAULT_FUTURE_VOLUMES = 247;
	static public final int ENABLE_FLASHCACHE = 248;
	static public final int AUTO_DELETE_LIMIT = 249;
	static public final int FULL_WARN_THRESHOLD = 250;
	static public final int RESERVED_DRIVE_COUNT = 251;
	static public final int WARNING_THRESHOLD = 252;
	static public final int CRITICAL_THRESHOLD = 253;
	static public final int CRITICAL_PRIORITY = 254;
	static public final int BACKGROUND_PRIORITY = 255;
	static public final int DEGRADED_PRIORITY = 256;
	static public final int DRIVES = 257;
	/**
	 * Value 258 is not declared; numbering picks up here at 259.
	 */
	static public final int CORE_DUMP = 259;
	static public final int PROTECTION_INFORMATION = 260;
	/**
	 * In this run the values follow declaration order, not the size of the number in each name:
	 * _TO_112 is 261 while _TO_12 is 267, and _TO_384 at 282 comes before _TO_300 at 283. Code
	 * that needs the number in the name therefore cannot compute it from the code and must map
	 * each constant to it one by one.
	 */
	static public final int DRIVE_SLOT_LIMIT_TO_112 = 261;
	static public final int DRIVE_SLOT_LIMIT_TO_120 = 262;
	static public final int DRIVE_SLOT_LIMIT_TO_256 = 263;
	static public final int DRIVE_SLOT_LIMIT_TO_448 = 264;
	static public final int DRIVE_SLOT_LIMIT_TO_480 = 265;
	static public final int DRIVE_SLOT_LIMIT_TO_MAX = 266;
	static public final int DRIVE_SLOT_LIMIT_TO_12 = 267;
	static public final int DRIVE_SLOT_LIMIT_TO_16 = 268;
	static public final int DRIVE_SLOT_LIMIT_TO_24 = 269;
	static public final int DRIVE_SLOT_LIMIT_TO_32 = 270;
	static public final int DRIVE_SLOT_LIMIT_TO_48 = 271;
	static public final int DRIVE_SLOT_LIMIT_TO_60 = 272;
	static public final int DRIVE_SLOT_LIMIT_TO_64 = 273;
	static public final int DRIVE_SLOT_LIMIT_TO_72 = 274;
	static public final int DRIVE_SLOT_LIMIT_TO_96 = 275;
	static public final int DRIVE_SLOT_LIMIT_TO_128 = 276;
	static public final int DRIVE_SLOT_LIMIT_TO_136 = 277;
	static public final int DRIVE_SLOT_LIMIT_TO_144 = 278;
	static public final int DRIVE_SLOT_LIMIT_TO_180 = 279;
	static public final int DRIVE_SLOT_LIMIT_TO_192 = 280;
	static public final int DRIVE_SLOT_LIMIT_TO_272 = 281;
	static public final int DRIVE_SLOT_LIMIT_TO_384 = 282;
	static public final int DRIVE_SLOT_LIMIT_TO_300 = 283;
	static public final int DRIVE_SLOT_LIMIT_TO_360 = 284;
	static public final int FDE_PROXY_KEY_MANAGEMENT = 285;
	static public final int VOLUME_GROUP_TYPE = 286;
	static public final int DISK_POOL = 287;

	/**
	 * The blank line above does not restart the numbering: values continue from 287 without a gap.
	 */
	static public final int THIN_PROVISIONED = 288;
	static public final int EXISTING_REPOSITORY_LABEL = 289;
	static public final int NEW_REPOSITORY_CAPACITY = 290;
	static public final int REPOSITORY_MAX_CAPACITY = 291;
	static public final int REPOSITORY_EXPANSION_POLICY = 292;

	static public final int NEW_CAPACITY = 293;
	static public final int ADD_REPOSITORY_CAPACITY = 294;
	static public final int EXPANSION_HISTORY = 295;
	static public final int CONSUMED_CAPACITY = 296;

	static public final int FLASH_READ_CACHE = 297;
	static public final int THIN_PROVISIONING = 298;
	static public final int PIT_IMAGES = 299;
    static public final int  CHECKPOINT_MIRROR = 300;
    static public final int  MONTHS = 301;
    static public final int  SCHEDULE_DATE = 302;

    //SMcli arguments for asynchronous mirror groups
    static public final int ASYNC_MIRROR_GROUP_NAME = 303;
    static public final int SYNC_INTERVAL = 304;
    static public final int WARNING_SYNC_THRESHOLD = 305;
    static public final int WARNING_RECOVERY_INTERVAL = 306;
    /**
     * Despite the similar names, this is distinct from WARNING_THRESH_PERCENT (36) and
     * WARNING_THRESHOLD (252). A lookup by spelling must match the exact constant, or it will pick
     * up one of the other two codes.
     */
    static public final int WARNING_THRESHOLD_PERCENT = 307;

    // SMcli arguments troubleshooting menu
    static public final int DATABASE_LOCATION = 308;
    static public final int DIAGNOSTIC_TYPE = 309;
    static public final int CONTENT_TYPE = 310;
    static public final int RETAIN_REPOSITORY_MEMBERS = 311;

    /*
     * SMcli commands addHost, setHost
     * SMcli add host port value
     */
   static public final int STORAGEPARTITION = 312;

   /*SMcli arguments for drive I/O statistics functionality*/
   static public final int IO_PATH_STATISTICS       = 313;
   static public final int FORCE_MODE               = 314;
   static public final int NO_SYNC                  = 315;
   static public final int CONNECTIVITY             = 316;
   static public final int LATENCY                  = 317;
   static public final int BANDWIDTH                = 318;
   static public final int SAMPLE_TYPE              = 319;
   static public final int RECORD_LIMIT             = 320;
   static public final int PORT_CONNECTIONS         = 321;
   static public final int USER_ROLE                = 322;

   /*SMcli add statistics collection options*/
   static public final int SUBSET_BASED_COLLECTION = 323;
   static public final int TIME_STAMP_BASED_COLLECTION = 324;
   static public final int ADD_DRIVES        = 325;
   static public final int REMOVE_DRIVES     = 326;
   //SNMP Commands
   static public final int SNMP_SYS_NAME             = 327;
   static public final int SNMP_SYS_LOCATION         = 328;
   static public final int SNMP_SYS_CONTACT          = 329;
   static public final int SEND_TRAP_ON_AUTH_FAILURE = 330;
   /*SMcli arguments for ODX and VAAI*/
   static public final int ODX_ENABLED		         = 331;
   static public final int VAAI_ENABLED              = 332;
   static public final int COPY_DRIVE                = 333;
   static public final int ALLOCATE_RESERVED_SPACE   = 334;
   
   /*SMcli arguments for iSER statistics functionality*/
   static public final int ISER_STATISTICS          = 335;

   //Miscellaneous SMcli arguments
   static public final int HOST_REPORTING_POLICY = 336;
   static public final int SECURITY_ID = 337;
   static public final int SECURE_DRIVES = 338;

   //SMcli network argument
   static public final int DNS_SERVER_AUTO_CONFIG  = 339;
   static public final int DNS_PRIMARY_SERVER      = 340;
   static public final int DNS_SECONDARY_SERVER    = 341;
   static public final int NTP_SERVER_DISABLED     = 342;
   static public final int NTP_SERVER_AUTO_CONFIG  = 343;
   static public final int NTP_PRIMARY_SERVER      = 344;
   static public final int NTP_SECONDARY_SERVER    = 345;
   static public final int AUTO_LOAD_BALANCING_ENABLE = 346;
   static public final int AUTO_LOAD_BALANCE_STATS = 347;
   static public final int ALB_NUMBER_OF_DAYS = 348;
   
   /*SMcli argument for AutoSupport tab*/
   static public final int AUTO_SUPPORT_DELIVERY_METHOD_EMAIL     = 349;
   static public final int AUTO_SUPPORT_DELIVERY_METHOD_HTTP      = 350;
   /**
    * The delivery and proxy group runs from 349 to 369 in steps of one, so an entry's position in
    * the block gives its offset from 349; this entry is third and holds 349 + 2 = 351.
    */
   static public final int AUTO_SUPPORT_DELIVERY_METHOD_HTTPS     = 351;
   static public final int AUTO_SUPPORT_MAIL_RELAY_SERVER         = 352;
   static public final int AUTO_SUPPORT_SENDER_EMAIL              = 353;
   static public final int AUTO_SUPPORT_DIRECT                    = 354;
   static public final int AUTO_SUPPORT_PROXY_CONFIG_SCRIPT       = 355;
   static public final int AUTO_SUPPORT_PROXY_CONFIG_SCRIPT_URL   = 356;
   static public final int AUTO_SUPPORT_PROXY_SERVER              = 357;
   static public final int AUTO_SUPPORT_PROXY_SERVER_HOST_ADDR    = 358;
   static public final int AUTO_SUPPORT_PROXY_SERVER_PORT_NUM     = 359;
   static public final int AUTO_SUPPORT_PROXY_SERVER_USERNAME     = 360;
   static public final int AUTO_SUPPORT_PROXY_SERVER_PASSWORD     = 361;
   static public final int AUTO_SUPPORT_DAILY_START_TIME          = 362;
   static public final int AUTO_SUPPORT_DAILY_END_TIME            = 363;
   static public final int AUTO_SUPPORT_WEEKLY_START_TIME         = 364;
   static public final int AUTO_SUPPORT_WEEKLY_END_TIME           = 365;
   static public final int AUTO_SUPPORT_LOG_INPUT_ARCHIVE         = 366;
   static public final int AUTO_SUPPORT_LOG_FILE                  = 367;
   static public final int AUTO_SUPPORT_REPLY_TO_EMAIL            = 368;
   static public final int AUTO_SUPPORT_FEATURE_PHASE             = 369;

   /*SMcli argument for Alerts tab*/
   static public final int EMAIL_ALERT_SERVER_ADDRESS                  = 370;
   static public final int EMAIL_ALERT_SENDER_ADDRESS                  = 371;
   static public final int EMAIL_ALERT_ADDITIONAL_CONTACT_INFO         = 372;
   static public final int EMAIL_ALERT_RECIPIENT_ADDRESSES             = 373;
   static public final int EMAIL_ALERT_ADD_RECIPIENT_ADDRESSES         = 374;
   static public final int SYSLOG_DEFAULT_FACILITY                     = 375;
   static public final int SYSLOG_DEFAULT_TAG                          = 376;
   static public final int SYSLOG_SERVER_ADDRESSES                     = 377;
   static public final int SYSLOG_ADD_SERVER_ADDRESSES                 = 378;
   static public final int DIRECTORY_SERVER_DOMAIN_NAMES               = 379;
   static public final int DIRECTORY_SERVER_ADD_DOMAIN_NAMES           = 380;
   static public final int DIRECTORY_SERVER_URL                        = 381;
   static public final int DIRECTORY_SERVER_SEARCH_BASE                = 382;
   static public final int DIRECTORY_SERVER_USERNAME_ATTRIBUTE         = 383;
   static public final int DIRECTORY_SERVER_GROUP_ATTRIBUTES           = 384;
   static public final int DIRECTORY_SERVER_ADD_GROUP_ATTRIBUTES       = 385;
   static public final int DIRECTORY_SERVER_DOMAIN_ID                  = 386;
   static public final int DIRECTORY_SERVER_SKIP_CONFIGURATION_TEST    = 387;
   static public final int DIRECTORY_SERVER_BIND_ACCOUNT               = 388;
   static public final int DIRECTORY_SERVER_BIND_PASSWORD              = 389;
   /**
    * 390 is skipped between the bind password code and this one, so the directory server codes are
    * not one unbroken run.
    */
   static public final int DIRECTORY_SERVER_GROUP_DN                   = 391;
   static public final int DIRECTORY_SERVER_GROUP_ASSIGNED_ROLES       = 392;
   static public final int DIRECTORY_SERVER_GROUPS                     = 393;
   /*SMcli arguments for audit and syslog menu*/
   static public final int   AUDIT_LOG_LOGGING_LEVEL                   = 394;
   /**
    * Audit log codes run from 394 to 403 without gaps, directly after the directory server group
    * ends at 393.
    */
   static public final int   AUDIT_LOG_FULL_POLICY                     = 395;
   static public final int   AUDIT_LOG_MAX_RECORDS_COUNT               = 396;
   static public final int   AUDIT_LOG_WARNING_THRESHOLD_PERCENT       = 397;
   static public final int   AUDIT_LOG_ALL_RECORDS                     = 398;
   static public final int   AUDIT_LOG_BEGIN_DATE                      = 399;
   static public final int   AUDIT_LOG_END_DATE                        = 400;
   static public final int   AUDIT_LOG_BEGIN_RECORD                    = 401;
   static public final int   AUDIT_LOG_END_RECORD                      = 402;
   static public final int   AUDIT_LOG_FILENAME                        = 403;
   
   /**
    * This group continues from 403 and runs to 411. A new code must use a value no existing
    * constant has. The highest declared is 431, and lower unused values such as 72 or 390 also
    * exist, so finding a free number means checking the whole list, not only its end.
    */
   static public final int COMMON_NAME       = 404;
   static public final int ORGANIZATION     = 405;
   static public final int ORGANIZATIONAL_UNIT   = 406;
   static public final int LOCALITY   = 407;
   static public final int STATE_PROVINCE  = 408;
   static public final int COUNTRY  = 409;
   static public final int CACHE_MIRROR_DATA_ASSURANCE_CHECK_ENABLE   = 410;
   static public final int ALL_BLOCKS  = 411;
   
   //Extended Diagnostic data attribute for verify block allocation in cli to fetch ssd cache block allocation
   static public final int SSD_BLOCK_ALLOCATION_SCAN_STATUS =412;
   
   //drivestats for nvmeof SSDs 
   static public final int NVMEOF_STATISTICS       = 413;
   // Certificate revocation scheme values
   static public final int CERTIFICATE_REVOCATION_ENABLED  = 414;
   static public final int OCSP_RESPONDER_URL              = 415;
   // SYSLOG Server 
   static public final int SYSLOG_SERVER_ADDRESS      = 416;
   /**
    * These syslog server codes occupy 416 to 420 and differ from the earlier syslog address codes
    * at 375 to 378. For example, SYSLOG_SERVER_ADDRESSES is 377 while SYSLOG_SERVER_ADDRESS is
    * 416, so code handling both forms must test each value.
    */
   static public final int SYSLOG_PORT                = 417;
   static public final int SYSLOG_PROTOCOL            = 418;
   static public final int SYSLOG_COMPONENTS          = 419;
   static public final int SYSLOG_COMPONENT_NAME      = 420;
   
   // ASUP
   static public final int ASUP_MAINTENANCE_WINDOW_ENABLED   = 421;
   static public final int EMAIL_ADDRESSES                   = 422;
   static public final int DURATION                          = 423;
   
   // Pre-read Validate on reconstruction.
   static public final int PQ_VALIDATE_ON_RECONSTRUCT_ENABLED = 424;
   
   // drivestats for unconfigured initiators 
   static public final int UNCONFIGURED_INITIATORS       = 425;
   
   // Host connectivity reporting.
   static public final int HOST_CONNECTIVITY_REPORTING = 431;

	/**
	 * Holds the one code this instance carries. The -1 initializer equals INVALID_ATTRIBUTE and
	 * runs before either constructor body; each constructor then assigns the field again, so what
	 * a caller first reads comes from the constructor used. Undeclared values such as 426 to 430
	 * are accepted here like any other int.
	 */
	private int		m_AttributeType = -1;
	
	/**
	 * Builds a holder that reads INVALID_ATTRIBUTE until setAttributeType is called, so a caller
	 * can create the object first and supply the code afterwards.
	 */
	public Attribute()
	{
		m_AttributeType = INVALID_ATTRIBUTE;	
	}

	/**
	 * Stores v as given, with no range or membership check: new Attribute(72) keeps 72 although no
	 * constant has that value, and a negative v other than -1 is kept as well.
	 */
	public Attribute(int v)
	{
		m_AttributeType = v;	
	}
	
	/**
	 * Replaces the code in place. Because the holder is mutable and not synchronized, every
	 * reference to the same instance sees the new value, and threads sharing one instance need
	 * their own coordination for the change to be seen reliably.
	 */
	public void	setAttributeType(int v)
	{
		m_AttributeType = v;
	}
	
	/**
	 * Returns the raw int as stored. A holder made with no argument and never set returns -1.
	 * Otherwise the result is the last value passed to the int constructor or to setAttributeType,
	 * and callers compare it with the constants above to learn which attribute it names.
	 */
	public int getAttributeType()
	{
		return m_AttributeType;
	}

}
