package zaltevo.v1130api31.sam.scriptengine;

/**
 * Token literal values and constants.
 */
public interface ScriptParserConstants {

  /** End of File. */
  int EOF = 0;
  /** RegularExpression Id. */
  int ACTIVATE_NOW = 6;
  /** RegularExpression Id. */
  int CONFIGURATION_SETTINGS = 7;
  /** RegularExpression Id. */
  int CONTROLLER = 8;
  /** RegularExpression Id. */
  int CONTROLLER_SLOT = 9;
  /** RegularExpression Id. */
  int DOWNGRADE = 10;
  /** RegularExpression Id. */
  int DOWNLOAD = 11;
  /** RegularExpression Id. */
  int FILE = 12;
  /** RegularExpression Id. */
  int FIRMWARE = 13;
  /** RegularExpression Id. */
  int FORCE_DOWNLOAD = 14;
  /** RegularExpression Id. */
  int HEALTH_CHECK_MEL_OVERRIDE = 15;
  /** RegularExpression Id. */
  int HEALTH_STATUS = 16;
  /** RegularExpression Id. */
  int RESET = 17;
  /** RegularExpression Id. */
  int SHOW = 18;
  /** RegularExpression Id. */
  int STORAGE_ARRAY = 19;
  /** RegularExpression Id. */
  int SINGLE_LINE_COMMENT = 20;
  /** RegularExpression Id. */
  int FORMAL_COMMENT = 21;
  /** RegularExpression Id. */
  int MULTI_LINE_COMMENT = 22;
  /** RegularExpression Id. */
  int TRUE = 23;
  /** RegularExpression Id. */
  int FALSE = 24;
  /** RegularExpression Id. */
  int ERROR = 25;
  /** RegularExpression Id. */
  int ON = 26;
  /** RegularExpression Id. */
  int START = 27;
  /** RegularExpression Id. */
  int STOP = 28;
  /** RegularExpression Id. */
  int DELETE = 29;
  /** RegularExpression Id. */
  int UPLOAD = 30;
  /** RegularExpression Id. */
  int LOAD = 31;
  /** RegularExpression Id. */
  int CREATE = 32;
  /** RegularExpression Id. */
  int ADD = 33;
  /** RegularExpression Id. */
  int SET = 34;
  /** RegularExpression Id. */
  int USE = 35;
  /** RegularExpression Id. */
  int REMOVE = 36;
  /** RegularExpression Id. */
  int ESTABLISH = 37;
  /** RegularExpression Id. */
  int DISABLE = 38;
  /** RegularExpression Id. */
  int ENABLE = 39;
  /** RegularExpression Id. */
  int SAVE = 40;
  /** RegularExpression Id. */
  int CLEAR = 41;
  /** RegularExpression Id. */
  int DIAGNOSE = 42;
  /** RegularExpression Id. */
  int REVIVE = 43;
  /** RegularExpression Id. */
  int ACTIVATE = 44;
  /** RegularExpression Id. */
  int DEACTIVATE = 45;
  /** RegularExpression Id. */
  int RECOPY = 46;
  /** RegularExpression Id. */
  int RECREATE = 47;
  /** RegularExpression Id. */
  int AUTOCONFIGURE = 48;
  /** RegularExpression Id. */
  int SUSPEND = 49;
  /** RegularExpression Id. */
  int RESUME = 50;
  /** RegularExpression Id. */
  int RECOVER = 51;
  /** RegularExpression Id. */
  int CHECK = 52;
  /** RegularExpression Id. */
  int REPAIR = 53;
  /** RegularExpression Id. */
  int ACCEPT = 54;
  /** RegularExpression Id. */
  int REPLACE = 55;
  /** RegularExpression Id. */
  int CONVERT = 56;
  /** RegularExpression Id. */
  int DRIVE = 57;
  /** RegularExpression Id. */
  int DRIVES = 58;
  /** RegularExpression Id. */
  int ALL_DRIVES = 59;
  /** RegularExpression Id. */
  int REPLACEABLE_DRIVES = 60;
  /** RegularExpression Id. */
  int DRIVE_COUNT = 61;
  /** RegularExpression Id. */
  int HOST = 62;
  /** RegularExpression Id. */
  int HOST_GROUP = 63;
  /** RegularExpression Id. */
  int TRAY = 64;
  /** RegularExpression Id. */
  int TRAYS = 65;
  /** RegularExpression Id. */
  int HOST_PORT = 66;
  /** RegularExpression Id. */
  int VOLUME = 67;
  /** RegularExpression Id. */
  int VOLUME_GROUP = 68;
  /** RegularExpression Id. */
  int NEW_VOLUME_GROUP = 69;
  /** RegularExpression Id. */
  int VOLUME_GROUPS = 70;
  /** RegularExpression Id. */
  int PRIMARY_VOLUME = 71;
  /** RegularExpression Id. */
  int DISK_POOL = 72;
  /** RegularExpression Id. */
  int DISK_POOLS = 73;
  /** RegularExpression Id. */
  int ALL_DISK_POOLS = 74;
  /** RegularExpression Id. */
  int CONTINUE = 75;
  /** RegularExpression Id. */
  int MAPPING = 76;
  /** RegularExpression Id. */
  int HOST_TOPOLOGY = 77;
  /** RegularExpression Id. */
  int VOLUME_COPY = 78;
  /** RegularExpression Id. */
  int ALL_CONTROLLERS = 79;
  /** RegularExpression Id. */
  int ALL_HOST_PORTS = 80;
  /** RegularExpression Id. */
  int SNAPSHOT = 81;
  /** RegularExpression Id. */
  int DRIVE_CHANNEL = 82;
  /** RegularExpression Id. */
  int DRIVE_CHANNELS = 83;
  /** RegularExpression Id. */
  int ALL_DRIVE_CHANNELS = 84;
  /** RegularExpression Id. */
  int REMOTE_MIRROR = 85;
  /** RegularExpression Id. */
  int SYNC_MIRROR = 86;
  /** RegularExpression Id. */
  int ASYNC_REMOTE_MIRROR = 87;
  /** RegularExpression Id. */
  int INCOMPLETE_MIRROR = 88;
  /** RegularExpression Id. */
  int ASYNC_MIRROR_GROUP = 89;
  /** RegularExpression Id. */
  int ASYNC_MIRROR_GROUPS = 90;
  /** RegularExpression Id. */
  int ALL_ASYNC_MIRROR_GROUPS = 91;
  /** RegularExpression Id. */
  int SYNC_INTERVAL = 92;
  /** RegularExpression Id. */
  int WARNING_SYNC_THRESHOLD = 93;
  /** RegularExpression Id. */
  int WARNING_RECOVERY_THRESHOLD = 94;
  /** RegularExpression Id. */
  int OPTIMAL_STATUS = 95;
  /** RegularExpression Id. */
  int TIME_OUT = 96;
  /** RegularExpression Id. */
  int RESERVATIONS = 97;
  /** RegularExpression Id. */
  int MIRROR_REPOSITORY = 98;
  /** RegularExpression Id. */
  int DRIVEFIRMWARE = 99;
  /** RegularExpression Id. */
  int WRITE_CONSISTENCY = 100;
  /** RegularExpression Id. */
  int MIXED_DRIVE_TYPES = 101;
  /** RegularExpression Id. */
  int GOLD_KEY = 102;
  /** RegularExpression Id. */
  int POWER_FAN = 103;
  /** RegularExpression Id. */
  int FAN_CANISTER = 104;
  /** RegularExpression Id. */
  int INTERCONNECT = 105;
  /** RegularExpression Id. */
  int CONNECTIONS = 106;
  /** RegularExpression Id. */
  int ESM = 107;
  /** RegularExpression Id. */
  int ESM_LIST = 108;
  /** RegularExpression Id. */
  int BATTERY = 109;
  /** RegularExpression Id. */
  int CHASSIS_TAG = 110;
  /** RegularExpression Id. */
  int INTERCONNECT_CRU = 111;
  /** RegularExpression Id. */
  int ASSET_TAG = 112;
  /** RegularExpression Id. */
  int SERVICE_TAG = 113;
  /** RegularExpression Id. */
  int ISCSI_INITIATOR = 114;
  /** RegularExpression Id. */
  int ISCSI_SESSIONS = 115;
  /** RegularExpression Id. */
  int ISCSI_TARGET = 116;
  /** RegularExpression Id. */
  int ISER_TARGET = 117;
  /** RegularExpression Id. */
  int REPLACEMENT_DRIVE = 118;
  /** RegularExpression Id. */
  int SECURE_ERASE = 119;
  /** RegularExpression Id. */
  int DBM_DATABASE = 120;
  /** RegularExpression Id. */
  int VALIDATOR = 121;
  /** RegularExpression Id. */
  int DBM_VALIDATOR_INFO = 122;
  /** RegularExpression Id. */
  int DBM_RECOVERY_MODE = 123;
  /** RegularExpression Id. */
  int DRAWER = 124;
  /** RegularExpression Id. */
  int POWER_CANISTER = 125;
  /** RegularExpression Id. */
  int CACHE_MEMORY = 126;
  /** RegularExpression Id. */
  int CACHE_BACKUP_DEVICE = 127;
  /** RegularExpression Id. */
  int HOST_CARD = 128;
  /** RegularExpression Id. */
  int SAFESTORE_SECURITY = 129;
  /** RegularExpression Id. */
  int DRIVE_SECURITY = 130;
  /** RegularExpression Id. */
  int CONTROLLER_SLOT_BOTH = 131;
  /** RegularExpression Id. */
  int LONG_RUNNING_OPERATION = 132;
  /** RegularExpression Id. */
  int ROLLBACK = 133;
  /** RegularExpression Id. */
  int POWER_SUPPLY_UPDATE = 134;
  /** RegularExpression Id. */
  int POWER_SUPPLY_UNIT = 135;
  /** RegularExpression Id. */
  int PIT_GROUP = 136;
  /** RegularExpression Id. */
  int PIT_GROUPS = 137;
  /** RegularExpression Id. */
  int ALL_PIT_GROUPS = 138;
  /** RegularExpression Id. */
  int CG_MEMBER_VOLUME = 139;
  /** RegularExpression Id. */
  int CG_MEMBER_VOLUMES = 140;
  /** RegularExpression Id. */
  int ALL_CG_MEMBER_VOLUMES = 141;
  /** RegularExpression Id. */
  int ALL_PIT_CONSISTENCY_GROUPS = 142;
  /** RegularExpression Id. */
  int PIT = 143;
  /** RegularExpression Id. */
  int PITS = 144;
  /** RegularExpression Id. */
  int ALL_PITS = 145;
  /** RegularExpression Id. */
  int CGPIT = 146;
  /** RegularExpression Id. */
  int CG_PIT_ID = 147;
  /** RegularExpression Id. */
  int CGPITS = 148;
  /** RegularExpression Id. */
  int ALL_CGPITS = 149;
  /** RegularExpression Id. */
  int VIEW = 150;
  /** RegularExpression Id. */
  int VIEWS = 151;
  /** RegularExpression Id. */
  int ALL_VIEWS = 152;
  /** RegularExpression Id. */
  int CGVIEW = 153;
  /** RegularExpression Id. */
  int PIT_CONSISTENCY_GROUPS = 154;
  /** RegularExpression Id. */
  int SOURCE_VOLUME = 155;
  /** RegularExpression Id. */
  int VOLUME_CANDIDATE_LABEL = 156;
  /** RegularExpression Id. */
  int PIT_CONSISTENCY_GROUP = 157;
  /** RegularExpression Id. */
  int CONVERT_READONLY_TO_READWRITE = 158;
  /** RegularExpression Id. */
  int CHECKPOINT_MIRROR = 159;
  /** RegularExpression Id. */
  int THIN_PROVISIONING = 160;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUME = 161;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUMES = 162;
  /** RegularExpression Id. */
  int ALL_REPOSITORY_VOLUME = 163;
  /** RegularExpression Id. */
  int SNMP_COMMUNITY = 164;
  /** RegularExpression Id. */
  int SNMP_COMMUNITIES = 165;
  /** RegularExpression Id. */
  int SNMP_TRAP_DESTINATION = 166;
  /** RegularExpression Id. */
  int ALL_SNMP_COMMUNITIES = 167;
  /** RegularExpression Id. */
  int SNMP_SYSTEM_VARIABLE = 168;
  /** RegularExpression Id. */
  int SAS_PORT = 169;
  /** RegularExpression Id. */
  int MODE = 170;
  /** RegularExpression Id. */
  int STATUS = 171;
  /** RegularExpression Id. */
  int AVAILABILITY = 172;
  /** RegularExpression Id. */
  int PROFILE = 173;
  /** RegularExpression Id. */
  int USER_LABEL = 174;
  /** RegularExpression Id. */
  int VOLUME_GROUP_USER_LABEL = 175;
  /** RegularExpression Id. */
  int REMOVE_VOLUME_GROUP = 176;
  /** RegularExpression Id. */
  int NVSRAM_BYTE = 177;
  /** RegularExpression Id. */
  int NVSRAM_FILE = 178;
  /** RegularExpression Id. */
  int FIRMWARE_FILE = 179;
  /** RegularExpression Id. */
  int STATEDUMP = 180;
  /** RegularExpression Id. */
  int STATECAPTURE = 181;
  /** RegularExpression Id. */
  int NVSRAM = 182;
  /** RegularExpression Id. */
  int TIME_OF_DAY = 183;
  /** RegularExpression Id. */
  int ONLINE = 184;
  /** RegularExpression Id. */
  int OFFLINE = 185;
  /** RegularExpression Id. */
  int BATTERY_INSTALL_DATE = 186;
  /** RegularExpression Id. */
  int BATTERY_AGE = 187;
  /** RegularExpression Id. */
  int POWER_INFO = 188;
  /** RegularExpression Id. */
  int BOARD_ID = 189;
  /** RegularExpression Id. */
  int CACHE_BLOCK_SIZE = 190;
  /** RegularExpression Id. */
  int CACHE_FLUSH_MODIFIER = 191;
  /** RegularExpression Id. */
  int CACHE_MEMORY_SIZE = 192;
  /** RegularExpression Id. */
  int CACHE_WO_BATTERY_ENABLED = 193;
  /** RegularExpression Id. */
  int CAPACITY = 194;
  /** RegularExpression Id. */
  int KB = 195;
  /** RegularExpression Id. */
  int MB = 196;
  /** RegularExpression Id. */
  int GB = 197;
  /** RegularExpression Id. */
  int BYTES = 198;
  /** RegularExpression Id. */
  int TB = 199;
  /** RegularExpression Id. */
  int CLEAR_EVENT_LOG = 200;
  /** RegularExpression Id. */
  int VOLUME_DISTRIBUTION = 201;
  /** RegularExpression Id. */
  int DEMAND_FLUSH_AMOUNT = 202;
  /** RegularExpression Id. */
  int DEMAND_FLUSH_THRESHOLD = 203;
  /** RegularExpression Id. */
  int DISABLED = 204;
  /** RegularExpression Id. */
  int ENTERPRISE_CACHE_DUMP_ENABLED = 205;
  /** RegularExpression Id. */
  int HIGH = 206;
  /** RegularExpression Id. */
  int HIGHEST = 207;
  /** RegularExpression Id. */
  int HOT_SPARE = 208;
  /** RegularExpression Id. */
  int HOT_SPARES = 209;
  /** RegularExpression Id. */
  int HOT_SPARE_COVERAGE = 210;
  /** RegularExpression Id. */
  int IMMEDIATE = 211;
  /** RegularExpression Id. */
  int INFINITE = 212;
  /** RegularExpression Id. */
  int NONE = 213;
  /** RegularExpression Id. */
  int USE_DEFAULT = 214;
  /** RegularExpression Id. */
  int MEDIA_SCAN_ENABLED = 215;
  /** RegularExpression Id. */
  int MEDIA_SCAN_RATE = 216;
  /** RegularExpression Id. */
  int MEDIUM = 217;
  /** RegularExpression Id. */
  int MIRROR_ENABLED = 218;
  /** RegularExpression Id. */
  int MIRROR_CACHE_ENABLED = 219;
  /** RegularExpression Id. */
  int OWNER = 220;
  /** RegularExpression Id. */
  int REDUNDANCY_CHECK_ENABLED = 221;
  /** RegularExpression Id. */
  int PASSWORD = 222;
  /** RegularExpression Id. */
  int USER_ROLE = 223;
  /** RegularExpression Id. */
  int USER = 224;
  /** RegularExpression Id. */
  int USER_ROLE_ADMIN = 225;
  /** RegularExpression Id. */
  int USER_ROLE_MONITOR = 226;
  /** RegularExpression Id. */
  int REMOTE_PASSWORD = 227;
  /** RegularExpression Id. */
  int READ_CACHE_ENABLED = 228;
  /** RegularExpression Id. */
  int CACHE_READ_PREFETCH = 229;
  /** RegularExpression Id. */
  int READ_AHEAD_MULTIPLIER = 230;
  /** RegularExpression Id. */
  int SEGMENT_SIZE = 231;
  /** RegularExpression Id. */
  int MODIFICATION_PRIORITY = 232;
  /** RegularExpression Id. */
  int RESET_CONFIG = 233;
  /** RegularExpression Id. */
  int RAID_LEVEL = 234;
  /** RegularExpression Id. */
  int LOW = 235;
  /** RegularExpression Id. */
  int LOWEST = 236;
  /** RegularExpression Id. */
  int USAGE_HINT = 237;
  /** RegularExpression Id. */
  int MULTIMEDIA = 238;
  /** RegularExpression Id. */
  int DATABASE = 239;
  /** RegularExpression Id. */
  int FILE_SYSTEM = 240;
  /** RegularExpression Id. */
  int WEB_SERVER = 241;
  /** RegularExpression Id. */
  int WRITE_CACHE_ENABLED = 242;
  /** RegularExpression Id. */
  int GLOBAL_NVSRAM_BYTE = 243;
  /** RegularExpression Id. */
  int HOST_NVSRAM_BYTE = 244;
  /** RegularExpression Id. */
  int HOST_TYPE_TABLE = 245;
  /** RegularExpression Id. */
  int SNAPSHOT_VOLUME = 246;
  /** RegularExpression Id. */
  int BASE_VOLUME = 247;
  /** RegularExpression Id. */
  int REPOSITORY_DRIVES = 248;
  /** RegularExpression Id. */
  int REPOSITORY_DRIVE_COUNT = 249;
  /** RegularExpression Id. */
  int REPOSITORY_PERCENT_OF_BASE = 250;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUME_GROUP = 251;
  /** RegularExpression Id. */
  int REPOSITORY_DISK_POOL = 252;
  /** RegularExpression Id. */
  int REPOSITORY_RAID_LEVEL = 253;
  /** RegularExpression Id. */
  int REPOSITORY_FULL_POLICY = 254;
  /** RegularExpression Id. */
  int REPOSITORY_CONSISTENCY = 255;
  /** RegularExpression Id. */
  int FAIL_BASE_WRITES = 256;
  /** RegularExpression Id. */
  int FAIL_SNAPSHOT = 257;
  /** RegularExpression Id. */
  int REPOSITORY_USER_LABEL = 258;
  /** RegularExpression Id. */
  int WARNING_THRESHOLD_PERCENT = 259;
  /** RegularExpression Id. */
  int MAP_LATER = 260;
  /** RegularExpression Id. */
  int VOLUMES = 261;
  /** RegularExpression Id. */
  int DRIVE_SET = 262;
  /** RegularExpression Id. */
  int DISABLE_SNAPSHOT = 263;
  /** RegularExpression Id. */
  int RECREATE_SNAPSHOT = 264;
  /** RegularExpression Id. */
  int INCREASE_VOL_CAPACITY = 265;
  /** RegularExpression Id. */
  int INCREASE_VOLUME_CAPACITY = 266;
  /** RegularExpression Id. */
  int INCREMENTAL_CAPACITY = 267;
  /** RegularExpression Id. */
  int RLS_BASELINE = 268;
  /** RegularExpression Id. */
  int CURRENT_TIME = 269;
  /** RegularExpression Id. */
  int CONTENT = 270;
  /** RegularExpression Id. */
  int RLS_COUNTS = 271;
  /** RegularExpression Id. */
  int FEATURE_KEY = 272;
  /** RegularExpression Id. */
  int HOST_TYPE = 273;
  /** RegularExpression Id. */
  int HOST_IDENTIFIER = 274;
  /** RegularExpression Id. */
  int LUN = 275;
  /** RegularExpression Id. */
  int DEFAULT_HOST_TYPE = 276;
  /** RegularExpression Id. */
  int PERFORMANCE_STATS = 277;
  /** RegularExpression Id. */
  int PERFORMANCE_MONITOR = 278;
  /** RegularExpression Id. */
  int OPERATIONAL_STATE = 279;
  /** RegularExpression Id. */
  int OPTIMAL = 280;
  /** RegularExpression Id. */
  int FAILED = 281;
  /** RegularExpression Id. */
  int DEGRADED = 282;
  /** RegularExpression Id. */
  int CONFIGURATION = 283;
  /** RegularExpression Id. */
  int ROLE = 284;
  /** RegularExpression Id. */
  int PRIMARY = 285;
  /** RegularExpression Id. */
  int PRIMARIES = 286;
  /** RegularExpression Id. */
  int SECONDARY = 287;
  /** RegularExpression Id. */
  int FORCE = 288;
  /** RegularExpression Id. */
  int CSB_SUBSET_ID = 289;
  /** RegularExpression Id. */
  int CSB_TIME_STAMP = 290;
  /** RegularExpression Id. */
  int WEEKLY = 291;
  /** RegularExpression Id. */
  int EVENT = 292;
  /** RegularExpression Id. */
  int DAILY = 293;
  /** RegularExpression Id. */
  int COMPLETE = 294;
  /** RegularExpression Id. */
  int SAMPLE_INTERVAL = 295;
  /** RegularExpression Id. */
  int SAMPLE_ITERATIONS = 296;
  /** RegularExpression Id. */
  int CRITICAL_EVENTS = 297;
  /** RegularExpression Id. */
  int INFO_EVENTS = 298;
  /** RegularExpression Id. */
  int WARNING_EVENTS = 299;
  /** RegularExpression Id. */
  int DEBUG_EVENTS = 300;
  /** RegularExpression Id. */
  int ALL_EVENTS = 301;
  /** RegularExpression Id. */
  int PREFERRED_VOLUME_OWNERS = 302;
  /** RegularExpression Id. */
  int MODE_PAGE = 303;
  /** RegularExpression Id. */
  int FAILOVER_ALERT_DELAY = 304;
  /** RegularExpression Id. */
  int SOURCE = 305;
  /** RegularExpression Id. */
  int TARGET = 306;
  /** RegularExpression Id. */
  int COPY_PRIORITY = 307;
  /** RegularExpression Id. */
  int REMOTE_ACCESS_ENABLED = 308;
  /** RegularExpression Id. */
  int ETHERNET_PORT = 309;
  /** RegularExpression Id. */
  int IP_ADDRESS = 310;
  /** RegularExpression Id. */
  int SUBNET_MASK = 311;
  /** RegularExpression Id. */
  int GATEWAY_IP_ADDRESS = 312;
  /** RegularExpression Id. */
  int ALL_VOLUMES = 313;
  /** RegularExpression Id. */
  int TARGET_READ_ONLY_ENABLED = 314;
  /** RegularExpression Id. */
  int TYPE = 315;
  /** RegularExpression Id. */
  int REPOSITORY_GROUP_PREFERENCE = 316;
  /** RegularExpression Id. */
  int SAME_AS_SOURCE = 317;
  /** RegularExpression Id. */
  int OTHER_THAN_SOURCE = 318;
  /** RegularExpression Id. */
  int ALL_TRAYS = 319;
  /** RegularExpression Id. */
  int CANDIDATES = 320;
  /** RegularExpression Id. */
  int DEFAULT_GROUP = 321;
  /** RegularExpression Id. */
  int SESSION = 322;
  /** RegularExpression Id. */
  int ERROR_ACTION = 323;
  /** RegularExpression Id. */
  int PERFMON_INTERVAL = 324;
  /** RegularExpression Id. */
  int PERFMON_ITERATIONS = 325;
  /** RegularExpression Id. */
  int FEATURE = 326;
  /** RegularExpression Id. */
  int FEATURES = 327;
  /** RegularExpression Id. */
  int FEATUREPACK = 328;
  /** RegularExpression Id. */
  int EVENT_LOG = 329;
  /** RegularExpression Id. */
  int TIME = 330;
  /** RegularExpression Id. */
  int COUNT = 331;
  /** RegularExpression Id. */
  int FORCE_SAVE = 332;
  /** RegularExpression Id. */
  int DATA_TRANSFER = 333;
  /** RegularExpression Id. */
  int LOCATE = 334;
  /** RegularExpression Id. */
  int DRIVE_FIRMWARE_DOWNLOAD = 335;
  /** RegularExpression Id. */
  int INITIALIZE = 336;
  /** RegularExpression Id. */
  int RECONSTRUCT = 337;
  /** RegularExpression Id. */
  int STATE = 338;
  /** RegularExpression Id. */
  int STORAGEPARTITION = 339;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT = 340;
  /** RegularExpression Id. */
  int FDE_PROXY_KEY_MANAGEMENT = 341;
  /** RegularExpression Id. */
  int FDE_EXTERNAL_KEY_MANAGEMENT = 342;
  /** RegularExpression Id. */
  int TRAY_POSITIONS = 343;
  /** RegularExpression Id. */
  int PATTERN_FILE = 344;
  /** RegularExpression Id. */
  int TEST_ID = 345;
  /** RegularExpression Id. */
  int ALL_CHANNELS = 346;
  /** RegularExpression Id. */
  int LOOPBACK_DRIVE_CHANNEL = 347;
  /** RegularExpression Id. */
  int HOST_CHANNEL = 348;
  /** RegularExpression Id. */
  int PREFERRED_ID = 349;
  /** RegularExpression Id. */
  int HOST_CHANNEL_ID = 350;
  /** RegularExpression Id. */
  int ADD_DRIVES = 351;
  /** RegularExpression Id. */
  int REMOVE_DRIVES = 352;
  /** RegularExpression Id. */
  int DEFRAGMENT = 353;
  /** RegularExpression Id. */
  int SUMMARY = 354;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_NAME = 355;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_WWID = 356;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_WWN = 357;
  /** RegularExpression Id. */
  int SYNC_PRIORITY = 358;
  /** RegularExpression Id. */
  int WRITE_ORDER = 359;
  /** RegularExpression Id. */
  int PRESERVED = 360;
  /** RegularExpression Id. */
  int NOT_PRESERVED = 361;
  /** RegularExpression Id. */
  int WRITE_MODE = 362;
  /** RegularExpression Id. */
  int SYNCHRONOUS = 363;
  /** RegularExpression Id. */
  int ASYNCHRONOUS = 364;
  /** RegularExpression Id. */
  int CONSISTENT_MIRROR_GROUP = 365;
  /** RegularExpression Id. */
  int SYNCHRONIZE = 366;
  /** RegularExpression Id. */
  int LOCAL_VOLUME = 367;
  /** RegularExpression Id. */
  int LOCAL_VOLUMES = 368;
  /** RegularExpression Id. */
  int ACCESS_VOLUME = 369;
  /** RegularExpression Id. */
  int FLASH_CACHE_NAME = 370;
  /** RegularExpression Id. */
  int ADD_CAPACITY = 371;
  /** RegularExpression Id. */
  int ACTION_PROGRESS = 372;
  /** RegularExpression Id. */
  int FIRMWARE_PENDING_AREA = 373;
  /** RegularExpression Id. */
  int GLOBAL_SETTINGS = 374;
  /** RegularExpression Id. */
  int VOLUME_CONFIG_AND_SETTINGS = 375;
  /** RegularExpression Id. */
  int LUN_MAPPINGS = 376;
  /** RegularExpression Id. */
  int LUN_MAPPING = 377;
  /** RegularExpression Id. */
  int ALL_CONFIG = 378;
  /** RegularExpression Id. */
  int SUPPORT_DATA = 379;
  /** RegularExpression Id. */
  int EXTERNAL_KEY_MANAGEMENT = 380;
  /** RegularExpression Id. */
  int SECURITY_KEY = 381;
  /** RegularExpression Id. */
  int FLASH_CACHE = 382;
  /** RegularExpression Id. */
  int FLASH_CACHE_STATISTICS = 383;
  /** RegularExpression Id. */
  int PERFORMANCE_MODELING = 384;
  /** RegularExpression Id. */
  int PASS_PHRASE = 385;
  /** RegularExpression Id. */
  int KEY_ID = 386;
  /** RegularExpression Id. */
  int COMMIT_SECURITY_KEY = 387;
  /** RegularExpression Id. */
  int SECURITY_TYPE = 388;
  /** RegularExpression Id. */
  int PROTECTION_TYPE = 389;
  /** RegularExpression Id. */
  int DRIVE_MEDIA_TYPE = 390;
  /** RegularExpression Id. */
  int SECURITY = 391;
  /** RegularExpression Id. */
  int LOG = 392;
  /** RegularExpression Id. */
  int LOG_FILE = 393;
  /** RegularExpression Id. */
  int UNREADABLE_SECTORS = 394;
  /** RegularExpression Id. */
  int SOURCE_CANDIDATES = 395;
  /** RegularExpression Id. */
  int TARGET_CANDIDATES = 396;
  /** RegularExpression Id. */
  int MAPPINGS = 397;
  /** RegularExpression Id. */
  int AUTO_RESYNC = 398;
  /** RegularExpression Id. */
  int CAPABLE = 399;
  /** RegularExpression Id. */
  int ENABLED = 400;
  /** RegularExpression Id. */
  int HDD = 401;
  /** RegularExpression Id. */
  int SSD = 402;
  /** RegularExpression Id. */
  int SSD_SUPPORT = 403;
  /** RegularExpression Id. */
  int UNKNOWN = 404;
  /** RegularExpression Id. */
  int ALL_MEDIA = 405;
  /** RegularExpression Id. */
  int CONNECTIVITY = 406;
  /** RegularExpression Id. */
  int LATENCY = 407;
  /** RegularExpression Id. */
  int BANDWIDTH = 408;
  /** RegularExpression Id. */
  int PORT_CONNECTIONS = 409;
  /** RegularExpression Id. */
  int FAILEDONLY = 410;
  /** RegularExpression Id. */
  int DOWNLOADPROGRESS = 411;
  /** RegularExpression Id. */
  int DRIVE_TYPE = 412;
  /** RegularExpression Id. */
  int VOLUME_GROUP_WIDTH = 413;
  /** RegularExpression Id. */
  int VOLUME_GROUP_COUNT = 414;
  /** RegularExpression Id. */
  int UNIFORM_VOLUME_COUNT = 415;
  /** RegularExpression Id. */
  int HOT_SPARE_COUNT = 416;
  /** RegularExpression Id. */
  int AUTO_CONFIGURATION = 417;
  /** RegularExpression Id. */
  int FIBRE = 418;
  /** RegularExpression Id. */
  int SATA = 419;
  /** RegularExpression Id. */
  int PATA = 420;
  /** RegularExpression Id. */
  int SAS = 421;
  /** RegularExpression Id. */
  int OFFSET = 422;
  /** RegularExpression Id. */
  int STATS = 423;
  /** RegularExpression Id. */
  int TRAY_LOSS_PROTECT = 424;
  /** RegularExpression Id. */
  int UPDATE_EXISTING_VOLUMES = 425;
  /** RegularExpression Id. */
  int FREE_CAPACITY_AREA = 426;
  /** RegularExpression Id. */
  int ADD_MAPPING = 427;
  /** RegularExpression Id. */
  int SERVICE_MODE = 428;
  /** RegularExpression Id. */
  int ALARM = 429;
  /** RegularExpression Id. */
  int MUTE = 430;
  /** RegularExpression Id. */
  int ID = 431;
  /** RegularExpression Id. */
  int BLOCKED_EVENT_ALERT_LIST = 432;
  /** RegularExpression Id. */
  int BLOCK_EVENT_ALERT = 433;
  /** RegularExpression Id. */
  int UNBLOCK_EVENT_ALERT = 434;
  /** RegularExpression Id. */
  int PARITY = 435;
  /** RegularExpression Id. */
  int PARITY_ERROR_FILE = 436;
  /** RegularExpression Id. */
  int MEDIA_ERROR_FILE = 437;
  /** RegularExpression Id. */
  int STARTING_LBA = 438;
  /** RegularExpression Id. */
  int ENDING_LBA = 439;
  /** RegularExpression Id. */
  int PRIORITY = 440;
  /** RegularExpression Id. */
  int VERBOSE = 441;
  /** RegularExpression Id. */
  int SYNCHRONIZATION_PROGRESS = 442;
  /** RegularExpression Id. */
  int REDUNDANCYMODE = 443;
  /** RegularExpression Id. */
  int FORCEMODE = 444;
  /** RegularExpression Id. */
  int SIMPLEX = 445;
  /** RegularExpression Id. */
  int DUPLEX = 446;
  /** RegularExpression Id. */
  int DISCRETE_LINES = 447;
  /** RegularExpression Id. */
  int SERVICE_ALLOWED_INDICATOR = 448;
  /** RegularExpression Id. */
  int LEFT_RIGHT_SLOT = 449;
  /** RegularExpression Id. */
  int DISK = 450;
  /** RegularExpression Id. */
  int CACHE = 451;
  /** RegularExpression Id. */
  int CONTENT_TYPE = 452;
  /** RegularExpression Id. */
  int PARTIAL = 453;
  /** RegularExpression Id. */
  int OFF = 454;
  /** RegularExpression Id. */
  int VOLUMES_PER_GROUP_COUNT = 455;
  /** RegularExpression Id. */
  int SOC_COUNTS = 456;
  /** RegularExpression Id. */
  int DRIVE_CAPACITY = 457;
  /** RegularExpression Id. */
  int SOC_BASELINE = 458;
  /** RegularExpression Id. */
  int SAS_PHYCOUNTS = 459;
  /** RegularExpression Id. */
  int DIAGNOSTIC_DATA = 460;
  /** RegularExpression Id. */
  int CORE_DUMP = 461;
  /** RegularExpression Id. */
  int SAS_PHYBASELINE = 462;
  /** RegularExpression Id. */
  int PENDING_TOPOLOGY = 463;
  /** RegularExpression Id. */
  int ALL_HOSTS = 464;
  /** RegularExpression Id. */
  int HOSTS = 465;
  /** RegularExpression Id. */
  int ISCSI_NAME = 466;
  /** RegularExpression Id. */
  int CHAP = 467;
  /** RegularExpression Id. */
  int CHAP_SECRET = 468;
  /** RegularExpression Id. */
  int TARGET_SESSION_HANDLE = 469;
  /** RegularExpression Id. */
  int ISCSI_NEGOTIATION_DEFAULTS = 470;
  /** RegularExpression Id. */
  int UNCONFIGURED_ISCSI_INITIATORS = 471;
  /** RegularExpression Id. */
  int ICMP_PING_RESPONSE = 472;
  /** RegularExpression Id. */
  int UNNAMED_DISCOVERY_SESSION = 473;
  /** RegularExpression Id. */
  int DHCP_REFRESH = 474;
  /** RegularExpression Id. */
  int ISCSI_SESSION = 475;
  /** RegularExpression Id. */
  int TARGET_ALIAS = 476;
  /** RegularExpression Id. */
  int ISNS_REGISTRATION = 477;
  /** RegularExpression Id. */
  int GATEWAY_IP = 478;
  /** RegularExpression Id. */
  int DHCP = 479;
  /** RegularExpression Id. */
  int STATIC = 480;
  /** RegularExpression Id. */
  int AUTHENTICATION_METHOD = 481;
  /** RegularExpression Id. */
  int ISCSI_DISCOVERY_OPTIONS = 482;
  /** RegularExpression Id. */
  int IPV4_ADDRESS = 483;
  /** RegularExpression Id. */
  int IPV4_GATEWAY_IP = 484;
  /** RegularExpression Id. */
  int IPV4_SUBNET_MASK = 485;
  /** RegularExpression Id. */
  int IPV6_LOCAL_ADDRESS = 486;
  /** RegularExpression Id. */
  int IPV6_ROUTABLE_ADDRESS = 487;
  /** RegularExpression Id. */
  int IPV6_ROUTER_ADDRESS = 488;
  /** RegularExpression Id. */
  int ENABLE_IPV4 = 489;
  /** RegularExpression Id. */
  int ENABLE_IPV6 = 490;
  /** RegularExpression Id. */
  int ENABLE_IPV4_VLAN = 491;
  /** RegularExpression Id. */
  int ENABLE_IPV6_VLAN = 492;
  /** RegularExpression Id. */
  int ENABLE_IPV4_PRIORITY = 493;
  /** RegularExpression Id. */
  int ENABLE_IPV6_PRIORITY = 494;
  /** RegularExpression Id. */
  int IPV4_CONFIGURATION_METHOD = 495;
  /** RegularExpression Id. */
  int IPV6_CONFIGURATION_METHOD = 496;
  /** RegularExpression Id. */
  int IPV6_HOP_LIMIT = 497;
  /** RegularExpression Id. */
  int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 498;
  /** RegularExpression Id. */
  int IPV6_ND_REACHABLE_TIME = 499;
  /** RegularExpression Id. */
  int IPV6_ND_RETRANSMIT_TIME = 500;
  /** RegularExpression Id. */
  int IPV6_ND_TIME_OUT = 501;
  /** RegularExpression Id. */
  int IPV4_PRIORITY = 502;
  /** RegularExpression Id. */
  int IPV6_PRIORITY = 503;
  /** RegularExpression Id. */
  int IPV4_VLAN_ID = 504;
  /** RegularExpression Id. */
  int IPV6_VLAN_ID = 505;
  /** RegularExpression Id. */
  int DUPLEX_MODE = 506;
  /** RegularExpression Id. */
  int PORT_SPEED = 507;
  /** RegularExpression Id. */
  int AUTO_NEGOTIATE = 508;
  /** RegularExpression Id. */
  int MAX_FRAME_PAYLOAD = 509;
  /** RegularExpression Id. */
  int TCP_LISTENING_PORT = 510;
  /** RegularExpression Id. */
  int ISCSI_HOST_PORT = 511;
  /** RegularExpression Id. */
  int AUTO = 512;
  /** RegularExpression Id. */
  int ISNS_IPV4_CONFIGURATION_METHOD = 513;
  /** RegularExpression Id. */
  int ISNS_IPV4_ADDRESS = 514;
  /** RegularExpression Id. */
  int ISNS_IPV6_ADDRESS = 515;
  /** RegularExpression Id. */
  int ISNS_LISTENING_PORT = 516;
  /** RegularExpression Id. */
  int ISNS_SERVER_REFRESH = 517;
  /** RegularExpression Id. */
  int ISCSI_STATISTICS = 518;
  /** RegularExpression Id. */
  int ISER_STATISTICS = 519;
  /** RegularExpression Id. */
  int RAW = 520;
  /** RegularExpression Id. */
  int BASELINE = 521;
  /** RegularExpression Id. */
  int ISCSI_STATISTICS_BASELINE = 522;
  /** RegularExpression Id. */
  int ISER_STATISTICS_BASELINE = 523;
  /** RegularExpression Id. */
  int IB_STATISTICS = 524;
  /** RegularExpression Id. */
  int IB_STATISTICS_BASELINE = 525;
  /** RegularExpression Id. */
  int PERFORMANCE_TIER = 526;
  /** RegularExpression Id. */
  int RAID6 = 527;
  /** RegularExpression Id. */
  int ALL_DEVICES = 528;
  /** RegularExpression Id. */
  int ON_DEMAND = 529;
  /** RegularExpression Id. */
  int COREDUMP = 530;
  /** RegularExpression Id. */
  int FAULT_DIAGNOSTICS = 531;
  /** RegularExpression Id. */
  int TEST_DEVICES = 532;
  /** RegularExpression Id. */
  int DATA_PATTERN_TYPE = 533;
  /** RegularExpression Id. */
  int FIXED_RANDOM_PATTERN = 534;
  /** RegularExpression Id. */
  int PATTERN_NUMBER = 535;
  /** RegularExpression Id. */
  int MAX_ERROR_COUNT = 536;
  /** RegularExpression Id. */
  int TEST_ITERATIONS = 537;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUME_GROUP_LABEL = 538;
  /** RegularExpression Id. */
  int DSS_PREALLOCATE = 539;
  /** RegularExpression Id. */
  int IMPORT = 540;
  /** RegularExpression Id. */
  int VALIDATE = 541;
  /** RegularExpression Id. */
  int EXPORT = 542;
  /** RegularExpression Id. */
  int FORCED_STATE = 543;
  /** RegularExpression Id. */
  int FORCE_UPDATE = 544;
  /** RegularExpression Id. */
  int NO_SYNC = 545;
  /** RegularExpression Id. */
  int IMPORT_DEPENDENCIES = 546;
  /** RegularExpression Id. */
  int EXPORT_DEPENDENCIES = 547;
  /** RegularExpression Id. */
  int CANCEL_IMPORT = 548;
  /** RegularExpression Id. */
  int PRE_READ_REDUNDANCY_CHECK = 549;
  /** RegularExpression Id. */
  int DISABLE_PROTECTION = 550;
  /** RegularExpression Id. */
  int ENABLE_FLASH_CACHE = 551;
  /** RegularExpression Id. */
  int AUTO_SUPPORT_CONFIG = 552;
  /** RegularExpression Id. */
  int AUTO_SUPPORT = 553;
  /** RegularExpression Id. */
  int CORE_DUMP_ALLOW_OVERWRITE = 554;
  /** RegularExpression Id. */
  int ODX_ENABLED = 555;
  /** RegularExpression Id. */
  int VAAI_ENABLED = 556;
  /** RegularExpression Id. */
  int ODX_SETTING = 557;
  /** RegularExpression Id. */
  int PATH = 558;
  /** RegularExpression Id. */
  int NATIVE_STATE = 559;
  /** RegularExpression Id. */
  int LEARN_CYCLE_DATE = 560;
  /** RegularExpression Id. */
  int DAYS_TO_NEXT_LEARNCYCLE = 561;
  /** RegularExpression Id. */
  int DAY = 562;
  /** RegularExpression Id. */
  int BATTERY_PACK = 563;
  /** RegularExpression Id. */
  int FC = 564;
  /** RegularExpression Id. */
  int IB = 565;
  /** RegularExpression Id. */
  int ISCSI = 566;
  /** RegularExpression Id. */
  int SCSI = 567;
  /** RegularExpression Id. */
  int INTERFACE_TYPE = 568;
  /** RegularExpression Id. */
  int VOLUME_WWN = 569;
  /** RegularExpression Id. */
  int SSID = 570;
  /** RegularExpression Id. */
  int ALLOCATE_RESERVED_SPACE = 571;
  /** RegularExpression Id. */
  int CONFIG_DB = 572;
  /** RegularExpression Id. */
  int DATABASE_LOCATION = 573;
  /** RegularExpression Id. */
  int MIRROR = 574;
  /** RegularExpression Id. */
  int WRITE_PATTERNS = 575;
  /** RegularExpression Id. */
  int RANDOM_PATTERN = 576;
  /** RegularExpression Id. */
  int DRAWER_LOSS_PROTECT = 577;
  /** RegularExpression Id. */
  int TOP_BOTTOM_SLOT = 578;
  /** RegularExpression Id. */
  int FORCE_ON_WARNING = 579;
  /** RegularExpression Id. */
  int DIAGNOSTIC = 580;
  /** RegularExpression Id. */
  int DIAGNOSTIC_TYPE = 581;
  /** RegularExpression Id. */
  int DIAGNOSTIC_STATUS = 582;
  /** RegularExpression Id. */
  int BASIC = 583;
  /** RegularExpression Id. */
  int EXTENDED = 584;
  /** RegularExpression Id. */
  int EXTENDED_TEST_ID = 585;
  /** RegularExpression Id. */
  int MARCHC = 586;
  /** RegularExpression Id. */
  int PATTERNS = 587;
  /** RegularExpression Id. */
  int PSEUDORANDOM = 588;
  /** RegularExpression Id. */
  int DMACOPY = 589;
  /** RegularExpression Id. */
  int SRAM = 590;
  /** RegularExpression Id. */
  int FIFO = 591;
  /** RegularExpression Id. */
  int DATACOPY = 592;
  /** RegularExpression Id. */
  int RAID5PARITY = 593;
  /** RegularExpression Id. */
  int RAID6PARITY = 594;
  /** RegularExpression Id. */
  int EDC = 595;
  /** RegularExpression Id. */
  int DMA = 596;
  /** RegularExpression Id. */
  int RAM = 597;
  /** RegularExpression Id. */
  int LOOPBACK = 598;
  /** RegularExpression Id. */
  int FIRMWARE_INVENTORY = 599;
  /** RegularExpression Id. */
  int FORCE_FLUSH = 600;
  /** RegularExpression Id. */
  int DATA_TYPE = 601;
  /** RegularExpression Id. */
  int TRACE = 602;
  /** RegularExpression Id. */
  int CURRENT = 603;
  /** RegularExpression Id. */
  int FLUSHED = 604;
  /** RegularExpression Id. */
  int CURRENT_FLUSHED = 605;
  /** RegularExpression Id. */
  int FORCE_RESTRICTION = 606;
  /** RegularExpression Id. */
  int ROLLBACK_PRIORITY = 607;
  /** RegularExpression Id. */
  int SCHEDULE_INTERVAL = 608;
  /** RegularExpression Id. */
  int TIMES_PER_DAY = 609;
  /** RegularExpression Id. */
  int END_DATE = 610;
  /** RegularExpression Id. */
  int START_DATE = 611;
  /** RegularExpression Id. */
  int TIME_ZONE = 612;
  /** RegularExpression Id. */
  int SCHEDULEDAY = 613;
  /** RegularExpression Id. */
  int SCHEDULE = 614;
  /** RegularExpression Id. */
  int STARTTIME = 615;
  /** RegularExpression Id. */
  int SCHEDULE_DATE = 616;
  /** RegularExpression Id. */
  int MONTH = 617;
  /** RegularExpression Id. */
  int CABLE_DIAGNOSTICS = 618;
  /** RegularExpression Id. */
  int NO_END_DATE = 619;
  /** RegularExpression Id. */
  int ENABLE_SCHEDULE = 620;
  /** RegularExpression Id. */
  int REPOSITORY_CANDIDATE = 621;
  /** RegularExpression Id. */
  int FULL_WARN_THRESHOLD = 622;
  /** RegularExpression Id. */
  int AUTO_DEL_LIMIT = 623;
  /** RegularExpression Id. */
  int PURGE_PITS = 624;
  /** RegularExpression Id. */
  int DELETE_REP_MEMBERS = 625;
  /** RegularExpression Id. */
  int IGNORE_VIEW = 626;
  /** RegularExpression Id. */
  int DELETE_COUNT = 627;
  /** RegularExpression Id. */
  int RETAIN_COUNT = 628;
  /** RegularExpression Id. */
  int RESERVED_DRIVE_COUNT = 629;
  /** RegularExpression Id. */
  int WARNING_THRESHOLD = 630;
  /** RegularExpression Id. */
  int CRITICAL_THRESHOLD = 631;
  /** RegularExpression Id. */
  int BACKGROUND_PRIORITY = 632;
  /** RegularExpression Id. */
  int CRITICAL_PRIORITY = 633;
  /** RegularExpression Id. */
  int DEGRADED_PRIORITY = 634;
  /** RegularExpression Id. */
  int REMOVE_CG_MEMBER = 635;
  /** RegularExpression Id. */
  int ADD_CG_MEMBER = 636;
  /** RegularExpression Id. */
  int ADD_MEMBER_VOLUMES = 637;
  /** RegularExpression Id. */
  int REMOVE_MEMBER_VOLUMES = 638;
  /** RegularExpression Id. */
  int READ_ONLY = 639;
  /** RegularExpression Id. */
  int PITID = 640;
  /** RegularExpression Id. */
  int OLDEST = 641;
  /** RegularExpression Id. */
  int EXCLUDE_CG_PITS = 642;
  /** RegularExpression Id. */
  int THIN_PROVISIONED = 643;
  /** RegularExpression Id. */
  int EXISTING_REPOSITORY_LABEL = 644;
  /** RegularExpression Id. */
  int NEW_REPOSITORY_CAPACITY = 645;
  /** RegularExpression Id. */
  int REPOSITORY_MAX_CAPACITY = 646;
  /** RegularExpression Id. */
  int REPOSITORY_EXPANSION_POLICY = 647;
  /** RegularExpression Id. */
  int AUTOMATIC = 648;
  /** RegularExpression Id. */
  int MANUAL = 649;
  /** RegularExpression Id. */
  int NEW_CAPACITY = 650;
  /** RegularExpression Id. */
  int HOST_REPORTING_POLICY = 651;
  /** RegularExpression Id. */
  int THICK = 652;
  /** RegularExpression Id. */
  int THIN = 653;
  /** RegularExpression Id. */
  int ADD_REPOSITORY_CAPACITY = 654;
  /** RegularExpression Id. */
  int EXPANSION_HISTORY = 655;
  /** RegularExpression Id. */
  int CONSUMED_CAPACITY = 656;
  /** RegularExpression Id. */
  int RETAIN_REP_MEMBERS = 657;
  /** RegularExpression Id. */
  int MEMBER_VOLUME_SET = 658;
  /** RegularExpression Id. */
  int ISCSI_IP_ADDRESS = 659;
  /** RegularExpression Id. */
  int PENDING_PIT_CREATION = 660;
  /** RegularExpression Id. */
  int IO_PATH_STATISTICS = 661;
  /** RegularExpression Id. */
  int MEMBERS = 662;
  /** RegularExpression Id. */
  int ALL_LOGICAL_OBJECTS = 663;
  /** RegularExpression Id. */
  int ASYNC_MIRROR_FAULT = 664;
  /** RegularExpression Id. */
  int ROLE_CHANGE = 665;
  /** RegularExpression Id. */
  int ARVM_STATS = 666;
  /** RegularExpression Id. */
  int SAMPLE_TYPE = 667;
  /** RegularExpression Id. */
  int RECORD_LIMIT = 668;
  /** RegularExpression Id. */
  int MOST_RECENT = 669;
  /** RegularExpression Id. */
  int ERRORS = 670;
  /** RegularExpression Id. */
  int LONGEST_SYNC_TIME = 671;
  /** RegularExpression Id. */
  int DELETE_RECOVERY_POINT = 672;
  /** RegularExpression Id. */
  int COMMUNITY_NAME = 673;
  /** RegularExpression Id. */
  int NEW_COMMUNITY_NAME = 674;
  /** RegularExpression Id. */
  int TRAP_DESTINATION_ADDRESS = 675;
  /** RegularExpression Id. */
  int SEND_AUTH_FAILURE_TRAPS = 676;
  /** RegularExpression Id. */
  int SYS_NAME = 677;
  /** RegularExpression Id. */
  int SYS_LOCATION = 678;
  /** RegularExpression Id. */
  int SYS_CONTACT = 679;
  /** RegularExpression Id. */
  int COPY_DRIVE = 680;
  /** RegularExpression Id. */
  int FAIL_DRIVE = 681;
  /** RegularExpression Id. */
  int MISWIRE = 682;
  /** RegularExpression Id. */
  int IOC_LOG = 683;
  /** RegularExpression Id. */
  int ALLOW_IOC_LOG_OVERWRITE = 684;
  /** RegularExpression Id. */
  int DNS_SERVERS = 685;
  /** RegularExpression Id. */
  int NTP_SERVERS = 686;
  /** RegularExpression Id. */
  int DRIVE_PORTS = 687;
  /** RegularExpression Id. */
  int AUTO_LOAD_BALANCING_ENABLE = 688;
  /** RegularExpression Id. */
  int SECURE_DRIVES = 689;
  /** RegularExpression Id. */
  int FIPS = 690;
  /** RegularExpression Id. */
  int FDE = 691;
  /** RegularExpression Id. */
  int SECURITY_ID = 692;
  /** RegularExpression Id. */
  int SLOT = 693;
  /** RegularExpression Id. */
  int AUTO_LOAD_BALANCE_STATS = 694;
  /** RegularExpression Id. */
  int AUTO_LOAD_BALANCE_AMOUNT = 695;
  /** RegularExpression Id. */
  int DAYS_OF_WEEK = 696;
  /** RegularExpression Id. */
  int MONTHS_OF_YEAR = 697;
  /** RegularExpression Id. */
  int INTEGER_LITERAL = 698;
  /** RegularExpression Id. */
  int DECIMAL_LITERAL = 699;
  /** RegularExpression Id. */
  int HEX_LITERAL = 700;
  /** RegularExpression Id. */
  int FLOATING_POINT_LITERAL = 701;
  /** RegularExpression Id. */
  int EXPONENT = 702;
  /** RegularExpression Id. */
  int CHARACTER_LITERAL = 703;
  /** RegularExpression Id. */
  int CAPACITY_IN_MB = 704;
  /** RegularExpression Id. */
  int CAPACITY_IN_GB = 705;
  /** RegularExpression Id. */
  int CAPACITY_IN_TB = 706;
  /** RegularExpression Id. */
  int CAPACITY_IN_KB = 707;
  /** RegularExpression Id. */
  int CAPACITY_IN_BYTES = 708;
  /** RegularExpression Id. */
  int STRING_LITERAL = 709;
  /** RegularExpression Id. */
  int MINUTES_OR_HOURS_OR_DAYS = 710;
  /** RegularExpression Id. */
  int IP = 711;
  /** RegularExpression Id. */
  int IPV6 = 712;
  /** RegularExpression Id. */
  int IPV6_BLOCK = 713;
  /** RegularExpression Id. */
  int IDENTIFIER = 714;
  /** RegularExpression Id. */
  int LETTER = 715;
  /** RegularExpression Id. */
  int DIGIT = 716;
  /** RegularExpression Id. */
  int LPAREN = 717;
  /** RegularExpression Id. */
  int RPAREN = 718;
  /** RegularExpression Id. */
  int LBRACE = 719;
  /** RegularExpression Id. */
  int RBRACE = 720;
  /** RegularExpression Id. */
  int LBRACKET = 721;
  /** RegularExpression Id. */
  int RBRACKET = 722;
  /** RegularExpression Id. */
  int SEMICOLON = 723;
  /** RegularExpression Id. */
  int COLON = 724;
  /** RegularExpression Id. */
  int COMMA = 725;
  /** RegularExpression Id. */
  int DOT = 726;
  /** RegularExpression Id. */
  int DASH = 727;
  /** RegularExpression Id. */
  int EQUALS = 728;
  /** RegularExpression Id. */
  int LESS_THAN = 729;
  /** RegularExpression Id. */
  int GREATER_THAN = 730;
  /** RegularExpression Id. */
  int TIMEFORMAT = 731;
  /** RegularExpression Id. */
  int TIMEZONEFORMAT = 732;
  /** RegularExpression Id. */
  int DATEFORMAT = 733;

  /** Lexical state. */
  int DEFAULT = 0;
  /** Lexical state. */
  int LOCKDOWN = 1;

  /** Literal token values. */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"\\r\"",
    "\"\\n\"",
    "\"\\f\"",
    "\"activateNow\"",
    "\"configurationSettings\"",
    "\"controller\"",
    "<CONTROLLER_SLOT>",
    "\"downgrade\"",
    "\"download\"",
    "\"file\"",
    "\"firmware\"",
    "\"forceDownload\"",
    "\"healthCheckMelOverride\"",
    "\"healthStatus\"",
    "\"reset\"",
    "\"show\"",
    "\"storageArray\"",
    "<SINGLE_LINE_COMMENT>",
    "<FORMAL_COMMENT>",
    "<MULTI_LINE_COMMENT>",
    "\"true\"",
    "\"false\"",
    "\"error\"",
    "\"on\"",
    "\"start\"",
    "\"stop\"",
    "\"delete\"",
    "\"upload\"",
    "\"load\"",
    "\"create\"",
    "\"add\"",
    "\"set\"",
    "\"use\"",
    "\"remove\"",
    "\"establish\"",
    "\"disable\"",
    "\"enable\"",
    "\"save\"",
    "\"clear\"",
    "\"diagnose\"",
    "\"revive\"",
    "\"activate\"",
    "\"deactivate\"",
    "\"recopy\"",
    "\"recreate\"",
    "\"autoConfigure\"",
    "\"suspend\"",
    "\"resume\"",
    "\"recover\"",
    "\"check\"",
    "\"repair\"",
    "\"accept\"",
    "\"replace\"",
    "\"convert\"",
    "\"drive\"",
    "\"drives\"",
    "\"allDrives\"",
    "\"replaceableDrives\"",
    "\"driveCount\"",
    "\"host\"",
    "\"hostGroup\"",
    "\"tray\"",
    "\"trays\"",
    "\"hostPort\"",
    "\"volume\"",
    "\"volumeGroup\"",
    "\"newVolumeGroup\"",
    "\"volumeGroups\"",
    "\"primaryVolume\"",
    "\"diskPool\"",
    "\"diskPools\"",
    "\"allDiskPools\"",
    "\"continue\"",
    "\"mapping\"",
    "\"hostTopology\"",
    "\"volumeCopy\"",
    "\"allControllers\"",
    "\"allHostPorts\"",
    "\"snapshot\"",
    "\"driveChannel\"",
    "\"driveChannels\"",
    "\"allDriveChannels\"",
    "\"remoteMirror\"",
    "\"syncMirror\"",
    "\"asyncRemoteMirror\"",
    "\"incompleteMirror\"",
    "\"asyncMirrorGroup\"",
    "\"asyncMirrorGroups\"",
    "\"allAsyncMirrorGroups\"",
    "\"syncInterval\"",
    "\"warningSyncThreshold\"",
    "\"warningRecoveryThreshold\"",
    "\"optimalStatus\"",
    "\"timeout\"",
    "\"reservations\"",
    "\"mirrorRepository\"",
    "\"driveFirmware\"",
    "\"writeConsistency\"",
    "\"mixedDriveTypes\"",
    "\"goldKey\"",
    "\"powerFan\"",
    "\"fanCanister\"",
    "\"interconnect\"",
    "\"connections\"",
    "\"esm\"",
    "\"esms\"",
    "\"battery\"",
    "\"chassisName\"",
    "\"interconnectCRU\"",
    "\"assetTag\"",
    "\"serviceTag\"",
    "\"iscsiInitiator\"",
    "\"iscsiSessions\"",
    "\"iscsiTarget\"",
    "\"iserTarget\"",
    "\"replacementDrive\"",
    "\"secureErase\"",
    "\"dbmDatabase\"",
    "\"validator\"",
    "\"dbmValidatorInfo\"",
    "\"recoveryMode\"",
    "\"drawer\"",
    "\"powerCanister\"",
    "\"cacheMemory\"",
    "\"cacheBackupDevice\"",
    "\"hostCard\"",
    "\"safeStoreSecurity\"",
    "\"driveSecurity\"",
    "\"both\"",
    "\"longRunningOperations\"",
    "\"rollback\"",
    "\"powerSupplyUpdate\"",
    "\"powerSupplyUnit\"",
    "\"snapGroup\"",
    "\"snapGroups\"",
    "\"allSnapGroups\"",
    "\"cgMemberVolume\"",
    "\"cgMemberVolumes\"",
    "\"allCGMemberVolumes\"",
    "\"allConsistencyGroups\"",
    "\"snapImage\"",
    "\"snapImages\"",
    "\"allSnapImages\"",
    "\"cgSnapImage\"",
    "\"cgSnapImageId\"",
    "\"cgSnapImages\"",
    "\"allCGSnapImages\"",
    "\"snapVolume\"",
    "\"snapVolumes\"",
    "\"allSnapVolumes\"",
    "\"cgSnapVolume\"",
    "\"consistencyGroups\"",
    "\"sourceVolume\"",
    "\"volumeCandidate\"",
    "\"consistencyGroup\"",
    "\"convertToReadWrite\"",
    "\"asyncMirror\"",
    "\"thinProvisioning\"",
    "\"repositoryVolume\"",
    "\"repositoryVolumes\"",
    "\"allRepositoryVolumes\"",
    "\"snmpCommunity\"",
    "\"snmpCommunities\"",
    "\"snmpTrapDestination\"",
    "\"allSnmpCommunities\"",
    "\"snmpSystemVariables\"",
    "\"sasPort\"",
    "\"mode\"",
    "\"status\"",
    "\"availability\"",
    "\"profile\"",
    "\"userLabel\"",
    "\"volumeGroupUserLabel\"",
    "\"removeVolumeGroup\"",
    "\"NVSRAMByte\"",
    "\"NVSRAMFile\"",
    "\"firmwareFile\"",
    "\"stateDump\"",
    "\"stateCapture\"",
    "\"NVSRAM\"",
    "\"timeOfDay\"",
    "\"online\"",
    "\"offline\"",
    "\"batteryInstallDate\"",
    "\"batteryAge\"",
    "\"powerInfo\"",
    "\"boardID\"",
    "\"cacheBlockSize\"",
    "\"cacheFlushModifier\"",
    "\"cacheMemorySize\"",
    "\"cacheWithoutBatteryEnabled\"",
    "\"capacity\"",
    "\"KB\"",
    "\"MB\"",
    "\"GB\"",
    "\"Bytes\"",
    "\"TB\"",
    "\"clearEventLog\"",
    "\"volumeDistribution\"",
    "\"cacheFlushStop\"",
    "\"cacheFlushStart\"",
    "\"disabled\"",
    "\"enterpriseCacheDumpEnabled\"",
    "\"high\"",
    "\"highest\"",
    "\"hotspare\"",
    "\"hotSpares\"",
    "\"hotSpareCoverage\"",
    "\"immediate\"",
    "\"infinite\"",
    "\"none\"",
    "\"default\"",
    "\"mediaScanEnabled\"",
    "\"mediaScanRate\"",
    "\"medium\"",
    "\"mirrorEnabled\"",
    "\"mirrorCacheEnabled\"",
    "\"owner\"",
    "\"redundancyCheckEnabled\"",
    "\"password\"",
    "\"userRole\"",
    "\"userName\"",
    "\"admin\"",
    "\"monitor\"",
    "\"remotePassword\"",
    "\"readCacheEnabled\"",
    "\"cacheReadPrefetch\"",
    "\"readAheadMultiplier\"",
    "\"segmentSize\"",
    "\"modificationPriority\"",
    "\"resetConfiguration\"",
    "\"RAIDLevel\"",
    "\"low\"",
    "\"lowest\"",
    "\"usageHint\"",
    "\"multiMedia\"",
    "\"dataBase\"",
    "\"fileSystem\"",
    "\"webServer\"",
    "\"writeCacheEnabled\"",
    "\"globalNVSRAMByte\"",
    "\"hostNVSRAMByte\"",
    "\"hostTypeTable\"",
    "\"snapshotVolume\"",
    "\"baseVolume\"",
    "\"repositoryDrives\"",
    "\"repositoryDriveCount\"",
    "\"repositoryPercentOfBase\"",
    "\"repositoryVolumeGroup\"",
    "\"repositoryDiskPool\"",
    "\"repositoryRAIDLevel\"",
    "\"repositoryFullPolicy\"",
    "\"repositoryConsistency\"",
    "\"failBaseWrites\"",
    "\"failSnapShot\"",
    "\"repositoryUserLabel\"",
    "\"warningThresholdPercent\"",
    "\"mapLater\"",
    "\"volumes\"",
    "\"driveSet\"",
    "\"disableSnapshot\"",
    "\"recreateSnapshot\"",
    "\"increaseVolCapacity\"",
    "\"increaseVolumeCapacity\"",
    "\"incrementalCapacity\"",
    "\"RLSBaseline\"",
    "\"currentTime\"",
    "\"content\"",
    "\"RLSCounts\"",
    "\"featureKey\"",
    "\"hostType\"",
    "\"identifier\"",
    "\"logicalUnitNumber\"",
    "\"defaultHostType\"",
    "\"performanceStats\"",
    "\"performanceMonitor\"",
    "\"operationalState\"",
    "\"optimal\"",
    "\"failed\"",
    "\"degraded\"",
    "\"configuration\"",
    "\"role\"",
    "\"primary\"",
    "\"primaries\"",
    "\"secondary\"",
    "\"force\"",
    "\"csbSubsetId\"",
    "\"csbTimeStamp\"",
    "\"weekly\"",
    "\"event\"",
    "\"daily\"",
    "\"complete\"",
    "\"interval\"",
    "\"iterations\"",
    "\"criticalEvents\"",
    "\"infoEvents\"",
    "\"warningEvents\"",
    "\"debugEvents\"",
    "\"allEvents\"",
    "\"preferredVolumeOwners\"",
    "\"modePage\"",
    "\"failoverAlertDelay\"",
    "\"source\"",
    "\"target\"",
    "\"copyPriority\"",
    "\"rloginEnabled\"",
    "\"ethernetPort\"",
    "\"ipAddress\"",
    "\"subnetMask\"",
    "\"gatewayIPAddress\"",
    "\"allVolumes\"",
    "\"targetReadOnlyEnabled\"",
    "\"copyType\"",
    "\"repositoryGroupPreference\"",
    "\"sameAsSource\"",
    "\"otherThanSource\"",
    "\"allTrays\"",
    "\"candidates\"",
    "\"defaultGroup\"",
    "\"session\"",
    "\"errorAction\"",
    "\"performanceMonitorInterval\"",
    "\"performanceMonitorIterations\"",
    "\"feature\"",
    "\"features\"",
    "\"featurePack\"",
    "\"eventLog\"",
    "\"time\"",
    "\"count\"",
    "\"forceSave\"",
    "\"dataTransfer\"",
    "\"locate\"",
    "\"driveFirmwareDownload\"",
    "\"initialize\"",
    "\"reconstruct\"",
    "\"state\"",
    "\"storagePartition\"",
    "\"driveSlotLimit\"",
    "\"safeStoreExternalKeyMgr\"",
    "\"enterpriseSecurityKeyMgr\"",
    "\"trayPositions\"",
    "\"patternFile\"",
    "\"testID\"",
    "\"allChannels\"",
    "\"loopbackDriveChannel\"",
    "\"hostChannel\"",
    "\"preferredId\"",
    "<HOST_CHANNEL_ID>",
    "\"addDrives\"",
    "\"removeDrives\"",
    "\"defragment\"",
    "\"summary\"",
    "\"remoteStorageArrayName\"",
    "\"remoteStorageArrayWWID\"",
    "\"remoteStorageArrayWwn\"",
    "\"syncPriority\"",
    "\"writeOrder\"",
    "\"preserved\"",
    "\"notPreserved\"",
    "\"writeMode\"",
    "\"synchronous\"",
    "\"asynchronous\"",
    "\"consistentMirrorGroup\"",
    "\"synchronize\"",
    "\"localVolume\"",
    "\"localVolumes\"",
    "\"accessVolume\"",
    "\"ssdCacheName\"",
    "\"addCapacity\"",
    "\"actionProgress\"",
    "\"firmwarePendingArea\"",
    "\"globalSettings\"",
    "\"volumeConfigAndSettings\"",
    "\"lunMappings\"",
    "\"lunMapping\"",
    "\"allConfig\"",
    "\"supportData\"",
    "\"externalKeyManagement\"",
    "\"securityKey\"",
    "\"ssdCache\"",
    "\"ssdCacheStatistics\"",
    "\"performanceModeling\"",
    "\"passPhrase\"",
    "\"keyIdentifier\"",
    "\"commitSecurityKey\"",
    "\"securityType\"",
    "\"dataAssurance\"",
    "\"driveMediaType\"",
    "\"security\"",
    "\"log\"",
    "\"logFile\"",
    "\"unreadableSectors\"",
    "\"sourceCandidates\"",
    "\"targetCandidates\"",
    "\"mappings\"",
    "\"autoResync\"",
    "\"capable\"",
    "\"enabled\"",
    "\"HDD\"",
    "\"SSD\"",
    "\"SSDSupport\"",
    "\"unknown\"",
    "\"allMedia\"",
    "\"connectivity\"",
    "\"latency\"",
    "\"bandwidth\"",
    "\"portConnections\"",
    "\"failedOnly\"",
    "\"downloadProgress\"",
    "\"driveType\"",
    "\"volumeGroupWidth\"",
    "\"volumeGroupCount\"",
    "\"uniformVolumeCount\"",
    "\"hotSpareCount\"",
    "\"autoConfiguration\"",
    "\"fibre\"",
    "\"SATA\"",
    "\"PATA\"",
    "\"SAS\"",
    "\"offset\"",
    "\"stats\"",
    "\"trayLossProtect\"",
    "\"updateExistingVolumes\"",
    "\"freeCapacityArea\"",
    "\"forceMultipleMapping\"",
    "\"serviceMode\"",
    "\"alarm\"",
    "\"mute\"",
    "\"id\"",
    "\"blockedEventAlertList\"",
    "\"blockEventAlert\"",
    "\"unblockEventAlert\"",
    "\"parity\"",
    "\"parityErrorFile\"",
    "\"mediaErrorFile\"",
    "\"startingLBA\"",
    "\"endingLBA\"",
    "\"priority\"",
    "\"verbose\"",
    "\"synchronizationProgress\"",
    "\"redundancyMode\"",
    "\"forceMode\"",
    "\"simplex\"",
    "\"duplex\"",
    "\"discreteLines\"",
    "\"serviceAllowedIndicator\"",
    "<LEFT_RIGHT_SLOT>",
    "\"disk\"",
    "\"onboard\"",
    "\"contentType\"",
    "\"partial\"",
    "\"off\"",
    "\"volumesPerGroupCount\"",
    "\"SOCCounts\"",
    "\"driveCapacity\"",
    "\"SOCBaseline\"",
    "\"SASPHYCounts\"",
    "\"diagnosticData\"",
    "\"controllerHealthImage\"",
    "\"SASPHYBaseline\"",
    "\"pendingTopology\"",
    "\"ALLHosts\"",
    "\"Hosts\"",
    "\"iscsiName\"",
    "\"chap\"",
    "\"chapSecret\"",
    "\"targetSessionHandle\"",
    "\"iscsiNegotiationDefaults\"",
    "\"unconfiguredIscsiInitiators\"",
    "\"icmpPingResponse\"",
    "\"unnamedDiscoverySession\"",
    "\"dhcpRefresh\"",
    "\"iscsiSession\"",
    "\"targetAlias\"",
    "\"isnsRegistration\"",
    "\"gatewayIp\"",
    "\"dhcp\"",
    "\"static\"",
    "\"authenticationMethod\"",
    "\"iscsiDiscoveryOptions\"",
    "\"IPV4Address\"",
    "\"IPV4GatewayIP\"",
    "\"IPV4SubnetMask\"",
    "\"IPV6LocalAddress\"",
    "\"IPV6RoutableAddress\"",
    "\"IPV6RouterAddress\"",
    "\"enableIPV4\"",
    "\"enableIPV6\"",
    "\"enableIPV4Vlan\"",
    "\"enableIPV6Vlan\"",
    "\"enableIPV4Priority\"",
    "\"enableIPV6Priority\"",
    "\"IPV4ConfigurationMethod\"",
    "\"IPV6ConfigurationMethod\"",
    "\"IPV6HopLimit\"",
    "\"IPV6NdDetectDuplicateAddress\"",
    "\"IPV6NdReachableTime\"",
    "\"IPV6NdRetransmitTime\"",
    "\"IPV6NdTimeOut\"",
    "\"IPV4Priority\"",
    "\"IPV6Priority\"",
    "\"IPV4VlanId\"",
    "\"IPV6VlanId\"",
    "\"duplexMode\"",
    "\"portSpeed\"",
    "\"autoNegotiate\"",
    "\"maxFramePayload\"",
    "\"tcpListeningPort\"",
    "\"iscsiHostPort\"",
    "\"auto\"",
    "\"isnsIPV4ConfigurationMethod\"",
    "\"isnsIPV4Address\"",
    "\"isnsIPV6Address\"",
    "\"isnsListeningPort\"",
    "\"isnsServerRefresh\"",
    "\"iscsiStatistics\"",
    "\"iserStatistics\"",
    "\"raw\"",
    "\"baseline\"",
    "\"iscsiStatsBaseline\"",
    "\"iserStatsBaseline\"",
    "\"ibStats\"",
    "\"ibStatsBaseline\"",
    "\"highPerformanceTier\"",
    "\"raid6\"",
    "\"all\"",
    "\"OnDemand\"",
    "\"CoreDump\"",
    "\"faultDiagnostics\"",
    "\"testDevices\"",
    "\"dataPattern\"",
    "<FIXED_RANDOM_PATTERN>",
    "\"patternNumber\"",
    "\"maxErrorCount\"",
    "\"testIterations\"",
    "\"repositoryVolumeGroupUserLabel\"",
    "\"dssPreAllocate\"",
    "\"import\"",
    "\"validate\"",
    "\"export\"",
    "\"forcedState\"",
    "\"forceUpdate\"",
    "\"noSync\"",
    "\"importDependencies\"",
    "\"exportDependencies\"",
    "\"cancelImport\"",
    "\"preReadRedundancyCheck\"",
    "\"dataAssuranceDisabled\"",
    "\"ssdCacheEnabled\"",
    "\"autoSupportConfig\"",
    "\"autoSupport\"",
    "\"controllerHealthImageAllowOverWrite\"",
    "\"odxEnabled\"",
    "\"vaaiEnabled\"",
    "\"odxSetting\"",
    "\"path\"",
    "\"nativeState\"",
    "\"learnCycleDate\"",
    "\"daysToNextLearnCycle\"",
    "\"day\"",
    "\"batteryPack\"",
    "\"FC\"",
    "\"IB\"",
    "\"ISCSI\"",
    "\"SCSI\"",
    "\"interfaceType\"",
    "\"volumeWWN\"",
    "\"SSID\"",
    "\"allocateReservedSpace\"",
    "\"configDbDiagnostic\"",
    "\"sourceLocation\"",
    "\"mirror\"",
    "\"writePatterns\"",
    "\"random\"",
    "\"drawerLossProtect\"",
    "<TOP_BOTTOM_SLOT>",
    "\"forceOnWarning\"",
    "\"diagnostic\"",
    "\"diagnosticType\"",
    "\"diagnosticStatus\"",
    "\"basic\"",
    "\"extended\"",
    "\"extendedTestID\"",
    "\"marchC\"",
    "\"patterns\"",
    "\"pseudoRndm\"",
    "\"DMACopy\"",
    "\"SRAM\"",
    "\"FIFO\"",
    "\"dataCopy\"",
    "\"RAID5Parity\"",
    "\"RAID6Parity\"",
    "\"EDC\"",
    "\"DMA\"",
    "\"RAM\"",
    "\"internalLoopback\"",
    "\"firmwareInventory\"",
    "\"forceFlush\"",
    "\"dataType\"",
    "\"trace\"",
    "\"current\"",
    "\"flushed\"",
    "\"currentFlushed\"",
    "\"forceRestriction\"",
    "\"rollbackPriority\"",
    "\"scheduleInterval\"",
    "\"timesPerDay\"",
    "\"endDate\"",
    "\"startDate\"",
    "\"timeZone\"",
    "\"scheduleDay\"",
    "\"schedule\"",
    "\"startTime\"",
    "\"scheduleDate\"",
    "\"month\"",
    "\"cableDiagnostics\"",
    "\"noEndDate\"",
    "\"enableSchedule\"",
    "\"repositoryCandidate\"",
    "\"repositoryFullLimit\"",
    "\"autoDeleteLimit\"",
    "\"purgeSnapImages\"",
    "\"deleteRepositoryMembers\"",
    "\"ignoreSnapVolume\"",
    "\"deleteCount\"",
    "\"retainCount\"",
    "\"reservedDriveCount\"",
    "\"warningThreshold\"",
    "\"criticalThreshold\"",
    "\"backgroundPriority\"",
    "\"criticalPriority\"",
    "\"degradedPriority\"",
    "\"removeCGMemberVolume\"",
    "\"addCGMemberVolume\"",
    "\"increaseRepositoryCapacity\"",
    "\"decreaseRepositoryCapacity\"",
    "\"readOnly\"",
    "\"snapImageId\"",
    "\"oldest\"",
    "\"excludeCGSnapImages\"",
    "\"thinProvisioned\"",
    "\"existingRepositoryLabel\"",
    "\"newRepositoryCapacity\"",
    "\"repositoryMaxCapacity\"",
    "\"repositoryExpansionPolicy\"",
    "\"automatic\"",
    "\"manual\"",
    "\"newCapacity\"",
    "\"hostReportingPolicy\"",
    "\"standard\"",
    "\"thin\"",
    "\"addRepositoryCapacity\"",
    "\"expansionHistory\"",
    "\"consumedCapacity\"",
    "\"retainRepositoryMembers\"",
    "\"memberVolumeSet\"",
    "\"iscsiIPAddress\"",
    "\"pendingSnapImageCreation\"",
    "\"ioPathStatistics\"",
    "\"members\"",
    "\"logicalObjectHierarchy\"",
    "\"asyncMirrorFault\"",
    "\"roleChange\"",
    "\"arvmStats\"",
    "\"sampleType\"",
    "\"recordLimit\"",
    "\"mostRecent\"",
    "\"errors\"",
    "\"longestSyncTime\"",
    "\"deleteRecoveryPointIfNecessary\"",
    "\"communityName\"",
    "\"newCommunityName\"",
    "\"trapReceiverIP\"",
    "\"sendAuthenticationFailureTraps\"",
    "\"sysName\"",
    "\"sysLocation\"",
    "\"sysContact\"",
    "\"copyDrive\"",
    "\"failDrive\"",
    "\"miswire\"",
    "\"IOCLog\"",
    "\"overwrite\"",
    "\"DNSServers\"",
    "\"NTPServers\"",
    "\"drivePorts\"",
    "\"autoLoadBalancingEnable\"",
    "\"secureDrives\"",
    "\"fips\"",
    "\"fde\"",
    "\"securityID\"",
    "\"slot\"",
    "\"autoLoadBalanceStatistics\"",
    "\"numberOfDays\"",
    "<DAYS_OF_WEEK>",
    "<MONTHS_OF_YEAR>",
    "<INTEGER_LITERAL>",
    "<DECIMAL_LITERAL>",
    "<HEX_LITERAL>",
    "<FLOATING_POINT_LITERAL>",
    "<EXPONENT>",
    "<CHARACTER_LITERAL>",
    "<CAPACITY_IN_MB>",
    "<CAPACITY_IN_GB>",
    "<CAPACITY_IN_TB>",
    "<CAPACITY_IN_KB>",
    "<CAPACITY_IN_BYTES>",
    "<STRING_LITERAL>",
    "<MINUTES_OR_HOURS_OR_DAYS>",
    "<IP>",
    "<IPV6>",
    "<IPV6_BLOCK>",
    "<IDENTIFIER>",
    "<LETTER>",
    "<DIGIT>",
    "\"(\"",
    "\")\"",
    "\"{\"",
    "\"}\"",
    "\"[\"",
    "\"]\"",
    "\";\"",
    "\":\"",
    "\",\"",
    "\".\"",
    "\"-\"",
    "\"=\"",
    "\"<\"",
    "\">\"",
    "<TIMEFORMAT>",
    "<TIMEZONEFORMAT>",
    "<DATEFORMAT>",
    "\"0\"",
  };

}
