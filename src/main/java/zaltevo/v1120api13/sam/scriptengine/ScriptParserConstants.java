package zaltevo.v1120api13.sam.scriptengine;

/**
 * Token literal values and constants.
 */
public interface ScriptParserConstants {

  /** End of File. */
  int EOF = 0;
  /** RegularExpression Id. */
  int DOWNLOAD = 6;
  /** RegularExpression Id. */
  int STORAGE_ARRAY = 7;
  /** RegularExpression Id. */
  int FIRMWARE = 8;
  /** RegularExpression Id. */
  int CONFIGURATION_SETTINGS = 9;
  /** RegularExpression Id. */
  int DOWNGRADE = 10;
  /** RegularExpression Id. */
  int SHOW = 11;
  /** RegularExpression Id. */
  int HEALTH_STATUS = 12;
  /** RegularExpression Id. */
  int FILE = 13;
  /** RegularExpression Id. */
  int RESET = 14;
  /** RegularExpression Id. */
  int CONTROLLER = 15;
  /** RegularExpression Id. */
  int CONTROLLER_SLOT = 16;
  /** RegularExpression Id. */
  int SINGLE_LINE_COMMENT = 17;
  /** RegularExpression Id. */
  int FORMAL_COMMENT = 18;
  /** RegularExpression Id. */
  int MULTI_LINE_COMMENT = 19;
  /** RegularExpression Id. */
  int TRUE = 20;
  /** RegularExpression Id. */
  int FALSE = 21;
  /** RegularExpression Id. */
  int ERROR = 22;
  /** RegularExpression Id. */
  int ON = 23;
  /** RegularExpression Id. */
  int START = 24;
  /** RegularExpression Id. */
  int STOP = 25;
  /** RegularExpression Id. */
  int DELETE = 26;
  /** RegularExpression Id. */
  int UPLOAD = 27;
  /** RegularExpression Id. */
  int LOAD = 28;
  /** RegularExpression Id. */
  int CREATE = 29;
  /** RegularExpression Id. */
  int ADD = 30;
  /** RegularExpression Id. */
  int SET = 31;
  /** RegularExpression Id. */
  int USE = 32;
  /** RegularExpression Id. */
  int REMOVE = 33;
  /** RegularExpression Id. */
  int ESTABLISH = 34;
  /** RegularExpression Id. */
  int DISABLE = 35;
  /** RegularExpression Id. */
  int ENABLE = 36;
  /** RegularExpression Id. */
  int SAVE = 37;
  /** RegularExpression Id. */
  int CLEAR = 38;
  /** RegularExpression Id. */
  int DIAGNOSE = 39;
  /** RegularExpression Id. */
  int REVIVE = 40;
  /** RegularExpression Id. */
  int ACTIVATE = 41;
  /** RegularExpression Id. */
  int DEACTIVATE = 42;
  /** RegularExpression Id. */
  int RECOPY = 43;
  /** RegularExpression Id. */
  int RECREATE = 44;
  /** RegularExpression Id. */
  int AUTOCONFIGURE = 45;
  /** RegularExpression Id. */
  int SUSPEND = 46;
  /** RegularExpression Id. */
  int RESUME = 47;
  /** RegularExpression Id. */
  int RECOVER = 48;
  /** RegularExpression Id. */
  int CHECK = 49;
  /** RegularExpression Id. */
  int REPAIR = 50;
  /** RegularExpression Id. */
  int ACCEPT = 51;
  /** RegularExpression Id. */
  int REPLACE = 52;
  /** RegularExpression Id. */
  int CONVERT = 53;
  /** RegularExpression Id. */
  int DRIVE = 54;
  /** RegularExpression Id. */
  int DRIVES = 55;
  /** RegularExpression Id. */
  int ALL_DRIVES = 56;
  /** RegularExpression Id. */
  int REPLACEABLE_DRIVES = 57;
  /** RegularExpression Id. */
  int DRIVE_COUNT = 58;
  /** RegularExpression Id. */
  int HOST = 59;
  /** RegularExpression Id. */
  int HOST_GROUP = 60;
  /** RegularExpression Id. */
  int TRAY = 61;
  /** RegularExpression Id. */
  int TRAYS = 62;
  /** RegularExpression Id. */
  int HOST_PORT = 63;
  /** RegularExpression Id. */
  int VOLUME = 64;
  /** RegularExpression Id. */
  int VOLUME_GROUP = 65;
  /** RegularExpression Id. */
  int NEW_VOLUME_GROUP = 66;
  /** RegularExpression Id. */
  int VOLUME_GROUPS = 67;
  /** RegularExpression Id. */
  int PRIMARY_VOLUME = 68;
  /** RegularExpression Id. */
  int DISK_POOL = 69;
  /** RegularExpression Id. */
  int DISK_POOLS = 70;
  /** RegularExpression Id. */
  int ALL_DISK_POOLS = 71;
  /** RegularExpression Id. */
  int CONTINUE = 72;
  /** RegularExpression Id. */
  int MAPPING = 73;
  /** RegularExpression Id. */
  int HOST_TOPOLOGY = 74;
  /** RegularExpression Id. */
  int VOLUME_COPY = 75;
  /** RegularExpression Id. */
  int ALL_CONTROLLERS = 76;
  /** RegularExpression Id. */
  int ALL_HOST_PORTS = 77;
  /** RegularExpression Id. */
  int SNAPSHOT = 78;
  /** RegularExpression Id. */
  int DRIVE_CHANNEL = 79;
  /** RegularExpression Id. */
  int DRIVE_CHANNELS = 80;
  /** RegularExpression Id. */
  int ALL_DRIVE_CHANNELS = 81;
  /** RegularExpression Id. */
  int REMOTE_MIRROR = 82;
  /** RegularExpression Id. */
  int SYNC_MIRROR = 83;
  /** RegularExpression Id. */
  int ASYNC_REMOTE_MIRROR = 84;
  /** RegularExpression Id. */
  int INCOMPLETE_MIRROR = 85;
  /** RegularExpression Id. */
  int ASYNC_MIRROR_GROUP = 86;
  /** RegularExpression Id. */
  int ASYNC_MIRROR_GROUPS = 87;
  /** RegularExpression Id. */
  int ALL_ASYNC_MIRROR_GROUPS = 88;
  /** RegularExpression Id. */
  int SYNC_INTERVAL = 89;
  /** RegularExpression Id. */
  int WARNING_SYNC_THRESHOLD = 90;
  /** RegularExpression Id. */
  int WARNING_RECOVERY_THRESHOLD = 91;
  /** RegularExpression Id. */
  int OPTIMAL_STATUS = 92;
  /** RegularExpression Id. */
  int TIME_OUT = 93;
  /** RegularExpression Id. */
  int RESERVATIONS = 94;
  /** RegularExpression Id. */
  int MIRROR_REPOSITORY = 95;
  /** RegularExpression Id. */
  int DRIVEFIRMWARE = 96;
  /** RegularExpression Id. */
  int WRITE_CONSISTENCY = 97;
  /** RegularExpression Id. */
  int MIXED_DRIVE_TYPES = 98;
  /** RegularExpression Id. */
  int GOLD_KEY = 99;
  /** RegularExpression Id. */
  int POWER_FAN = 100;
  /** RegularExpression Id. */
  int FAN_CANISTER = 101;
  /** RegularExpression Id. */
  int INTERCONNECT = 102;
  /** RegularExpression Id. */
  int CONNECTIONS = 103;
  /** RegularExpression Id. */
  int ESM = 104;
  /** RegularExpression Id. */
  int ESM_LIST = 105;
  /** RegularExpression Id. */
  int BATTERY = 106;
  /** RegularExpression Id. */
  int CHASSIS_TAG = 107;
  /** RegularExpression Id. */
  int INTERCONNECT_CRU = 108;
  /** RegularExpression Id. */
  int ASSET_TAG = 109;
  /** RegularExpression Id. */
  int SERVICE_TAG = 110;
  /** RegularExpression Id. */
  int ISCSI_INITIATOR = 111;
  /** RegularExpression Id. */
  int ISCSI_SESSIONS = 112;
  /** RegularExpression Id. */
  int ISCSI_TARGET = 113;
  /** RegularExpression Id. */
  int ISER_TARGET = 114;
  /** RegularExpression Id. */
  int REPLACEMENT_DRIVE = 115;
  /** RegularExpression Id. */
  int SECURE_ERASE = 116;
  /** RegularExpression Id. */
  int DBM_DATABASE = 117;
  /** RegularExpression Id. */
  int VALIDATOR = 118;
  /** RegularExpression Id. */
  int DBM_VALIDATOR_INFO = 119;
  /** RegularExpression Id. */
  int DBM_RECOVERY_MODE = 120;
  /** RegularExpression Id. */
  int DRAWER = 121;
  /** RegularExpression Id. */
  int POWER_CANISTER = 122;
  /** RegularExpression Id. */
  int CACHE_MEMORY = 123;
  /** RegularExpression Id. */
  int CACHE_BACKUP_DEVICE = 124;
  /** RegularExpression Id. */
  int HOST_CARD = 125;
  /** RegularExpression Id. */
  int SAFESTORE_SECURITY = 126;
  /** RegularExpression Id. */
  int DRIVE_SECURITY = 127;
  /** RegularExpression Id. */
  int CONTROLLER_SLOT_BOTH = 128;
  /** RegularExpression Id. */
  int LONG_RUNNING_OPERATION = 129;
  /** RegularExpression Id. */
  int ROLLBACK = 130;
  /** RegularExpression Id. */
  int POWER_SUPPLY_UPDATE = 131;
  /** RegularExpression Id. */
  int POWER_SUPPLY_UNIT = 132;
  /** RegularExpression Id. */
  int PIT_GROUP = 133;
  /** RegularExpression Id. */
  int PIT_GROUPS = 134;
  /** RegularExpression Id. */
  int ALL_PIT_GROUPS = 135;
  /** RegularExpression Id. */
  int CG_MEMBER_VOLUME = 136;
  /** RegularExpression Id. */
  int CG_MEMBER_VOLUMES = 137;
  /** RegularExpression Id. */
  int ALL_CG_MEMBER_VOLUMES = 138;
  /** RegularExpression Id. */
  int ALL_PIT_CONSISTENCY_GROUPS = 139;
  /** RegularExpression Id. */
  int PIT = 140;
  /** RegularExpression Id. */
  int PITS = 141;
  /** RegularExpression Id. */
  int ALL_PITS = 142;
  /** RegularExpression Id. */
  int CGPIT = 143;
  /** RegularExpression Id. */
  int CG_PIT_ID = 144;
  /** RegularExpression Id. */
  int CGPITS = 145;
  /** RegularExpression Id. */
  int ALL_CGPITS = 146;
  /** RegularExpression Id. */
  int VIEW = 147;
  /** RegularExpression Id. */
  int VIEWS = 148;
  /** RegularExpression Id. */
  int ALL_VIEWS = 149;
  /** RegularExpression Id. */
  int CGVIEW = 150;
  /** RegularExpression Id. */
  int PIT_CONSISTENCY_GROUPS = 151;
  /** RegularExpression Id. */
  int SOURCE_VOLUME = 152;
  /** RegularExpression Id. */
  int VOLUME_CANDIDATE_LABEL = 153;
  /** RegularExpression Id. */
  int PIT_CONSISTENCY_GROUP = 154;
  /** RegularExpression Id. */
  int CONVERT_READONLY_TO_READWRITE = 155;
  /** RegularExpression Id. */
  int CHECKPOINT_MIRROR = 156;
  /** RegularExpression Id. */
  int THIN_PROVISIONING = 157;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUME = 158;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUMES = 159;
  /** RegularExpression Id. */
  int ALL_REPOSITORY_VOLUME = 160;
  /** RegularExpression Id. */
  int SNMP_COMMUNITY = 161;
  /** RegularExpression Id. */
  int SNMP_COMMUNITIES = 162;
  /** RegularExpression Id. */
  int SNMP_TRAP_DESTINATION = 163;
  /** RegularExpression Id. */
  int ALL_SNMP_COMMUNITIES = 164;
  /** RegularExpression Id. */
  int SNMP_SYSTEM_VARIABLE = 165;
  /** RegularExpression Id. */
  int SAS_PORT = 166;
  /** RegularExpression Id. */
  int MODE = 167;
  /** RegularExpression Id. */
  int STATUS = 168;
  /** RegularExpression Id. */
  int AVAILABILITY = 169;
  /** RegularExpression Id. */
  int PROFILE = 170;
  /** RegularExpression Id. */
  int USER_LABEL = 171;
  /** RegularExpression Id. */
  int VOLUME_GROUP_USER_LABEL = 172;
  /** RegularExpression Id. */
  int REMOVE_VOLUME_GROUP = 173;
  /** RegularExpression Id. */
  int NVSRAM_BYTE = 174;
  /** RegularExpression Id. */
  int NVSRAM_FILE = 175;
  /** RegularExpression Id. */
  int FIRMWARE_FILE = 176;
  /** RegularExpression Id. */
  int STATEDUMP = 177;
  /** RegularExpression Id. */
  int STATECAPTURE = 178;
  /** RegularExpression Id. */
  int NVSRAM = 179;
  /** RegularExpression Id. */
  int TIME_OF_DAY = 180;
  /** RegularExpression Id. */
  int ONLINE = 181;
  /** RegularExpression Id. */
  int OFFLINE = 182;
  /** RegularExpression Id. */
  int BATTERY_INSTALL_DATE = 183;
  /** RegularExpression Id. */
  int BATTERY_AGE = 184;
  /** RegularExpression Id. */
  int POWER_INFO = 185;
  /** RegularExpression Id. */
  int BOARD_ID = 186;
  /** RegularExpression Id. */
  int CACHE_BLOCK_SIZE = 187;
  /** RegularExpression Id. */
  int CACHE_FLUSH_MODIFIER = 188;
  /** RegularExpression Id. */
  int CACHE_MEMORY_SIZE = 189;
  /** RegularExpression Id. */
  int CACHE_WO_BATTERY_ENABLED = 190;
  /** RegularExpression Id. */
  int CAPACITY = 191;
  /** RegularExpression Id. */
  int KB = 192;
  /** RegularExpression Id. */
  int MB = 193;
  /** RegularExpression Id. */
  int GB = 194;
  /** RegularExpression Id. */
  int BYTES = 195;
  /** RegularExpression Id. */
  int TB = 196;
  /** RegularExpression Id. */
  int CLEAR_EVENT_LOG = 197;
  /** RegularExpression Id. */
  int VOLUME_DISTRIBUTION = 198;
  /** RegularExpression Id. */
  int DEMAND_FLUSH_AMOUNT = 199;
  /** RegularExpression Id. */
  int DEMAND_FLUSH_THRESHOLD = 200;
  /** RegularExpression Id. */
  int DISABLED = 201;
  /** RegularExpression Id. */
  int ENTERPRISE_CACHE_DUMP_ENABLED = 202;
  /** RegularExpression Id. */
  int HIGH = 203;
  /** RegularExpression Id. */
  int HIGHEST = 204;
  /** RegularExpression Id. */
  int HOT_SPARE = 205;
  /** RegularExpression Id. */
  int HOT_SPARES = 206;
  /** RegularExpression Id. */
  int HOT_SPARE_COVERAGE = 207;
  /** RegularExpression Id. */
  int IMMEDIATE = 208;
  /** RegularExpression Id. */
  int INFINITE = 209;
  /** RegularExpression Id. */
  int NONE = 210;
  /** RegularExpression Id. */
  int USE_DEFAULT = 211;
  /** RegularExpression Id. */
  int MEDIA_SCAN_ENABLED = 212;
  /** RegularExpression Id. */
  int MEDIA_SCAN_RATE = 213;
  /** RegularExpression Id. */
  int MEDIUM = 214;
  /** RegularExpression Id. */
  int MIRROR_ENABLED = 215;
  /** RegularExpression Id. */
  int MIRROR_CACHE_ENABLED = 216;
  /** RegularExpression Id. */
  int OWNER = 217;
  /** RegularExpression Id. */
  int REDUNDANCY_CHECK_ENABLED = 218;
  /** RegularExpression Id. */
  int PASSWORD = 219;
  /** RegularExpression Id. */
  int USER_ROLE = 220;
  /** RegularExpression Id. */
  int USER_ROLE_ADMIN = 221;
  /** RegularExpression Id. */
  int USER_ROLE_MONITOR = 222;
  /** RegularExpression Id. */
  int REMOTE_PASSWORD = 223;
  /** RegularExpression Id. */
  int READ_CACHE_ENABLED = 224;
  /** RegularExpression Id. */
  int CACHE_READ_PREFETCH = 225;
  /** RegularExpression Id. */
  int READ_AHEAD_MULTIPLIER = 226;
  /** RegularExpression Id. */
  int SEGMENT_SIZE = 227;
  /** RegularExpression Id. */
  int MODIFICATION_PRIORITY = 228;
  /** RegularExpression Id. */
  int RESET_CONFIG = 229;
  /** RegularExpression Id. */
  int RAID_LEVEL = 230;
  /** RegularExpression Id. */
  int LOW = 231;
  /** RegularExpression Id. */
  int LOWEST = 232;
  /** RegularExpression Id. */
  int USAGE_HINT = 233;
  /** RegularExpression Id. */
  int MULTIMEDIA = 234;
  /** RegularExpression Id. */
  int DATABASE = 235;
  /** RegularExpression Id. */
  int FILE_SYSTEM = 236;
  /** RegularExpression Id. */
  int WEB_SERVER = 237;
  /** RegularExpression Id. */
  int WRITE_CACHE_ENABLED = 238;
  /** RegularExpression Id. */
  int GLOBAL_NVSRAM_BYTE = 239;
  /** RegularExpression Id. */
  int HOST_NVSRAM_BYTE = 240;
  /** RegularExpression Id. */
  int HOST_TYPE_TABLE = 241;
  /** RegularExpression Id. */
  int SNAPSHOT_VOLUME = 242;
  /** RegularExpression Id. */
  int BASE_VOLUME = 243;
  /** RegularExpression Id. */
  int REPOSITORY_DRIVES = 244;
  /** RegularExpression Id. */
  int REPOSITORY_DRIVE_COUNT = 245;
  /** RegularExpression Id. */
  int REPOSITORY_PERCENT_OF_BASE = 246;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUME_GROUP = 247;
  /** RegularExpression Id. */
  int REPOSITORY_DISK_POOL = 248;
  /** RegularExpression Id. */
  int REPOSITORY_RAID_LEVEL = 249;
  /** RegularExpression Id. */
  int REPOSITORY_FULL_POLICY = 250;
  /** RegularExpression Id. */
  int REPOSITORY_CONSISTENCY = 251;
  /** RegularExpression Id. */
  int FAIL_BASE_WRITES = 252;
  /** RegularExpression Id. */
  int FAIL_SNAPSHOT = 253;
  /** RegularExpression Id. */
  int REPOSITORY_USER_LABEL = 254;
  /** RegularExpression Id. */
  int WARNING_THRESHOLD_PERCENT = 255;
  /** RegularExpression Id. */
  int MAP_LATER = 256;
  /** RegularExpression Id. */
  int VOLUMES = 257;
  /** RegularExpression Id. */
  int DRIVE_SET = 258;
  /** RegularExpression Id. */
  int DISABLE_SNAPSHOT = 259;
  /** RegularExpression Id. */
  int RECREATE_SNAPSHOT = 260;
  /** RegularExpression Id. */
  int INCREASE_VOL_CAPACITY = 261;
  /** RegularExpression Id. */
  int INCREASE_VOLUME_CAPACITY = 262;
  /** RegularExpression Id. */
  int INCREMENTAL_CAPACITY = 263;
  /** RegularExpression Id. */
  int RLS_BASELINE = 264;
  /** RegularExpression Id. */
  int CURRENT_TIME = 265;
  /** RegularExpression Id. */
  int CONTENT = 266;
  /** RegularExpression Id. */
  int RLS_COUNTS = 267;
  /** RegularExpression Id. */
  int FEATURE_KEY = 268;
  /** RegularExpression Id. */
  int HOST_TYPE = 269;
  /** RegularExpression Id. */
  int HOST_IDENTIFIER = 270;
  /** RegularExpression Id. */
  int LUN = 271;
  /** RegularExpression Id. */
  int DEFAULT_HOST_TYPE = 272;
  /** RegularExpression Id. */
  int PERFORMANCE_STATS = 273;
  /** RegularExpression Id. */
  int PERFORMANCE_MONITOR = 274;
  /** RegularExpression Id. */
  int OPERATIONAL_STATE = 275;
  /** RegularExpression Id. */
  int OPTIMAL = 276;
  /** RegularExpression Id. */
  int FAILED = 277;
  /** RegularExpression Id. */
  int DEGRADED = 278;
  /** RegularExpression Id. */
  int CONFIGURATION = 279;
  /** RegularExpression Id. */
  int ROLE = 280;
  /** RegularExpression Id. */
  int PRIMARY = 281;
  /** RegularExpression Id. */
  int PRIMARIES = 282;
  /** RegularExpression Id. */
  int SECONDARY = 283;
  /** RegularExpression Id. */
  int FORCE = 284;
  /** RegularExpression Id. */
  int CSB_SUBSET_ID = 285;
  /** RegularExpression Id. */
  int CSB_TIME_STAMP = 286;
  /** RegularExpression Id. */
  int WEEKLY = 287;
  /** RegularExpression Id. */
  int EVENT = 288;
  /** RegularExpression Id. */
  int DAILY = 289;
  /** RegularExpression Id. */
  int COMPLETE = 290;
  /** RegularExpression Id. */
  int SAMPLE_INTERVAL = 291;
  /** RegularExpression Id. */
  int SAMPLE_ITERATIONS = 292;
  /** RegularExpression Id. */
  int CRITICAL_EVENTS = 293;
  /** RegularExpression Id. */
  int INFO_EVENTS = 294;
  /** RegularExpression Id. */
  int WARNING_EVENTS = 295;
  /** RegularExpression Id. */
  int DEBUG_EVENTS = 296;
  /** RegularExpression Id. */
  int ALL_EVENTS = 297;
  /** RegularExpression Id. */
  int PREFERRED_VOLUME_OWNERS = 298;
  /** RegularExpression Id. */
  int MODE_PAGE = 299;
  /** RegularExpression Id. */
  int FAILOVER_ALERT_DELAY = 300;
  /** RegularExpression Id. */
  int SOURCE = 301;
  /** RegularExpression Id. */
  int TARGET = 302;
  /** RegularExpression Id. */
  int COPY_PRIORITY = 303;
  /** RegularExpression Id. */
  int REMOTE_ACCESS_ENABLED = 304;
  /** RegularExpression Id. */
  int ETHERNET_PORT = 305;
  /** RegularExpression Id. */
  int IP_ADDRESS = 306;
  /** RegularExpression Id. */
  int SUBNET_MASK = 307;
  /** RegularExpression Id. */
  int GATEWAY_IP_ADDRESS = 308;
  /** RegularExpression Id. */
  int ALL_VOLUMES = 309;
  /** RegularExpression Id. */
  int TARGET_READ_ONLY_ENABLED = 310;
  /** RegularExpression Id. */
  int TYPE = 311;
  /** RegularExpression Id. */
  int REPOSITORY_GROUP_PREFERENCE = 312;
  /** RegularExpression Id. */
  int SAME_AS_SOURCE = 313;
  /** RegularExpression Id. */
  int OTHER_THAN_SOURCE = 314;
  /** RegularExpression Id. */
  int ALL_TRAYS = 315;
  /** RegularExpression Id. */
  int CANDIDATES = 316;
  /** RegularExpression Id. */
  int DEFAULT_GROUP = 317;
  /** RegularExpression Id. */
  int SESSION = 318;
  /** RegularExpression Id. */
  int ERROR_ACTION = 319;
  /** RegularExpression Id. */
  int PERFMON_INTERVAL = 320;
  /** RegularExpression Id. */
  int PERFMON_ITERATIONS = 321;
  /** RegularExpression Id. */
  int FEATURE = 322;
  /** RegularExpression Id. */
  int FEATURES = 323;
  /** RegularExpression Id. */
  int FEATUREPACK = 324;
  /** RegularExpression Id. */
  int EVENT_LOG = 325;
  /** RegularExpression Id. */
  int TIME = 326;
  /** RegularExpression Id. */
  int COUNT = 327;
  /** RegularExpression Id. */
  int FORCE_SAVE = 328;
  /** RegularExpression Id. */
  int DATA_TRANSFER = 329;
  /** RegularExpression Id. */
  int LOCATE = 330;
  /** RegularExpression Id. */
  int DRIVE_FIRMWARE_DOWNLOAD = 331;
  /** RegularExpression Id. */
  int INITIALIZE = 332;
  /** RegularExpression Id. */
  int RECONSTRUCT = 333;
  /** RegularExpression Id. */
  int STATE = 334;
  /** RegularExpression Id. */
  int STORAGEPARTITION = 335;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT = 336;
  /** RegularExpression Id. */
  int FDE_PROXY_KEY_MANAGEMENT = 337;
  /** RegularExpression Id. */
  int FDE_EXTERNAL_KEY_MANAGEMENT = 338;
  /** RegularExpression Id. */
  int TRAY_POSITIONS = 339;
  /** RegularExpression Id. */
  int PATTERN_FILE = 340;
  /** RegularExpression Id. */
  int TEST_ID = 341;
  /** RegularExpression Id. */
  int ALL_CHANNELS = 342;
  /** RegularExpression Id. */
  int LOOPBACK_DRIVE_CHANNEL = 343;
  /** RegularExpression Id. */
  int HOST_CHANNEL = 344;
  /** RegularExpression Id. */
  int PREFERRED_ID = 345;
  /** RegularExpression Id. */
  int HOST_CHANNEL_ID = 346;
  /** RegularExpression Id. */
  int ADD_DRIVES = 347;
  /** RegularExpression Id. */
  int REMOVE_DRIVES = 348;
  /** RegularExpression Id. */
  int DEFRAGMENT = 349;
  /** RegularExpression Id. */
  int SUMMARY = 350;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_NAME = 351;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_WWID = 352;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_WWN = 353;
  /** RegularExpression Id. */
  int SYNC_PRIORITY = 354;
  /** RegularExpression Id. */
  int WRITE_ORDER = 355;
  /** RegularExpression Id. */
  int PRESERVED = 356;
  /** RegularExpression Id. */
  int NOT_PRESERVED = 357;
  /** RegularExpression Id. */
  int WRITE_MODE = 358;
  /** RegularExpression Id. */
  int SYNCHRONOUS = 359;
  /** RegularExpression Id. */
  int ASYNCHRONOUS = 360;
  /** RegularExpression Id. */
  int CONSISTENT_MIRROR_GROUP = 361;
  /** RegularExpression Id. */
  int SYNCHRONIZE = 362;
  /** RegularExpression Id. */
  int LOCAL_VOLUME = 363;
  /** RegularExpression Id. */
  int LOCAL_VOLUMES = 364;
  /** RegularExpression Id. */
  int ACCESS_VOLUME = 365;
  /** RegularExpression Id. */
  int FLASH_CACHE_NAME = 366;
  /** RegularExpression Id. */
  int ADD_CAPACITY = 367;
  /** RegularExpression Id. */
  int ACTION_PROGRESS = 368;
  /** RegularExpression Id. */
  int FIRMWARE_PENDING_AREA = 369;
  /** RegularExpression Id. */
  int ACTIVATE_NOW = 370;
  /** RegularExpression Id. */
  int GLOBAL_SETTINGS = 371;
  /** RegularExpression Id. */
  int VOLUME_CONFIG_AND_SETTINGS = 372;
  /** RegularExpression Id. */
  int LUN_MAPPINGS = 373;
  /** RegularExpression Id. */
  int LUN_MAPPING = 374;
  /** RegularExpression Id. */
  int ALL_CONFIG = 375;
  /** RegularExpression Id. */
  int SUPPORT_DATA = 376;
  /** RegularExpression Id. */
  int EXTERNAL_KEY_MANAGEMENT = 377;
  /** RegularExpression Id. */
  int SECURITY_KEY = 378;
  /** RegularExpression Id. */
  int FLASH_CACHE = 379;
  /** RegularExpression Id. */
  int FLASH_CACHE_STATISTICS = 380;
  /** RegularExpression Id. */
  int PERFORMANCE_MODELING = 381;
  /** RegularExpression Id. */
  int PASS_PHRASE = 382;
  /** RegularExpression Id. */
  int KEY_ID = 383;
  /** RegularExpression Id. */
  int COMMIT_SECURITY_KEY = 384;
  /** RegularExpression Id. */
  int SECURITY_TYPE = 385;
  /** RegularExpression Id. */
  int PROTECTION_TYPE = 386;
  /** RegularExpression Id. */
  int DRIVE_MEDIA_TYPE = 387;
  /** RegularExpression Id. */
  int SECURITY = 388;
  /** RegularExpression Id. */
  int LOG = 389;
  /** RegularExpression Id. */
  int LOG_FILE = 390;
  /** RegularExpression Id. */
  int UNREADABLE_SECTORS = 391;
  /** RegularExpression Id. */
  int SOURCE_CANDIDATES = 392;
  /** RegularExpression Id. */
  int TARGET_CANDIDATES = 393;
  /** RegularExpression Id. */
  int MAPPINGS = 394;
  /** RegularExpression Id. */
  int AUTO_RESYNC = 395;
  /** RegularExpression Id. */
  int CAPABLE = 396;
  /** RegularExpression Id. */
  int ENABLED = 397;
  /** RegularExpression Id. */
  int HDD = 398;
  /** RegularExpression Id. */
  int SSD = 399;
  /** RegularExpression Id. */
  int SSD_SUPPORT = 400;
  /** RegularExpression Id. */
  int UNKNOWN = 401;
  /** RegularExpression Id. */
  int ALL_MEDIA = 402;
  /** RegularExpression Id. */
  int CONNECTIVITY = 403;
  /** RegularExpression Id. */
  int LATENCY = 404;
  /** RegularExpression Id. */
  int BANDWIDTH = 405;
  /** RegularExpression Id. */
  int PORT_CONNECTIONS = 406;
  /** RegularExpression Id. */
  int FAILEDONLY = 407;
  /** RegularExpression Id. */
  int DOWNLOADPROGRESS = 408;
  /** RegularExpression Id. */
  int DRIVE_TYPE = 409;
  /** RegularExpression Id. */
  int VOLUME_GROUP_WIDTH = 410;
  /** RegularExpression Id. */
  int VOLUME_GROUP_COUNT = 411;
  /** RegularExpression Id. */
  int UNIFORM_VOLUME_COUNT = 412;
  /** RegularExpression Id. */
  int HOT_SPARE_COUNT = 413;
  /** RegularExpression Id. */
  int AUTO_CONFIGURATION = 414;
  /** RegularExpression Id. */
  int FIBRE = 415;
  /** RegularExpression Id. */
  int SATA = 416;
  /** RegularExpression Id. */
  int PATA = 417;
  /** RegularExpression Id. */
  int SAS = 418;
  /** RegularExpression Id. */
  int OFFSET = 419;
  /** RegularExpression Id. */
  int STATS = 420;
  /** RegularExpression Id. */
  int TRAY_LOSS_PROTECT = 421;
  /** RegularExpression Id. */
  int UPDATE_EXISTING_VOLUMES = 422;
  /** RegularExpression Id. */
  int FREE_CAPACITY_AREA = 423;
  /** RegularExpression Id. */
  int ADD_MAPPING = 424;
  /** RegularExpression Id. */
  int SERVICE_MODE = 425;
  /** RegularExpression Id. */
  int ALARM = 426;
  /** RegularExpression Id. */
  int MUTE = 427;
  /** RegularExpression Id. */
  int ID = 428;
  /** RegularExpression Id. */
  int BLOCKED_EVENT_ALERT_LIST = 429;
  /** RegularExpression Id. */
  int BLOCK_EVENT_ALERT = 430;
  /** RegularExpression Id. */
  int UNBLOCK_EVENT_ALERT = 431;
  /** RegularExpression Id. */
  int PARITY = 432;
  /** RegularExpression Id. */
  int PARITY_ERROR_FILE = 433;
  /** RegularExpression Id. */
  int MEDIA_ERROR_FILE = 434;
  /** RegularExpression Id. */
  int STARTING_LBA = 435;
  /** RegularExpression Id. */
  int ENDING_LBA = 436;
  /** RegularExpression Id. */
  int PRIORITY = 437;
  /** RegularExpression Id. */
  int VERBOSE = 438;
  /** RegularExpression Id. */
  int SYNCHRONIZATION_PROGRESS = 439;
  /** RegularExpression Id. */
  int REDUNDANCYMODE = 440;
  /** RegularExpression Id. */
  int FORCEMODE = 441;
  /** RegularExpression Id. */
  int SIMPLEX = 442;
  /** RegularExpression Id. */
  int DUPLEX = 443;
  /** RegularExpression Id. */
  int DISCRETE_LINES = 444;
  /** RegularExpression Id. */
  int SERVICE_ALLOWED_INDICATOR = 445;
  /** RegularExpression Id. */
  int LEFT_RIGHT_SLOT = 446;
  /** RegularExpression Id. */
  int DISK = 447;
  /** RegularExpression Id. */
  int CACHE = 448;
  /** RegularExpression Id. */
  int CONTENT_TYPE = 449;
  /** RegularExpression Id. */
  int PARTIAL = 450;
  /** RegularExpression Id. */
  int OFF = 451;
  /** RegularExpression Id. */
  int VOLUMES_PER_GROUP_COUNT = 452;
  /** RegularExpression Id. */
  int SOC_COUNTS = 453;
  /** RegularExpression Id. */
  int DRIVE_CAPACITY = 454;
  /** RegularExpression Id. */
  int SOC_BASELINE = 455;
  /** RegularExpression Id. */
  int SAS_PHYCOUNTS = 456;
  /** RegularExpression Id. */
  int DIAGNOSTIC_DATA = 457;
  /** RegularExpression Id. */
  int CORE_DUMP = 458;
  /** RegularExpression Id. */
  int SAS_PHYBASELINE = 459;
  /** RegularExpression Id. */
  int PENDING_TOPOLOGY = 460;
  /** RegularExpression Id. */
  int ALL_HOSTS = 461;
  /** RegularExpression Id. */
  int HOSTS = 462;
  /** RegularExpression Id. */
  int ISCSI_NAME = 463;
  /** RegularExpression Id. */
  int CHAP = 464;
  /** RegularExpression Id. */
  int CHAP_SECRET = 465;
  /** RegularExpression Id. */
  int TARGET_SESSION_HANDLE = 466;
  /** RegularExpression Id. */
  int ISCSI_NEGOTIATION_DEFAULTS = 467;
  /** RegularExpression Id. */
  int UNCONFIGURED_ISCSI_INITIATORS = 468;
  /** RegularExpression Id. */
  int ICMP_PING_RESPONSE = 469;
  /** RegularExpression Id. */
  int UNNAMED_DISCOVERY_SESSION = 470;
  /** RegularExpression Id. */
  int DHCP_REFRESH = 471;
  /** RegularExpression Id. */
  int ISCSI_SESSION = 472;
  /** RegularExpression Id. */
  int TARGET_ALIAS = 473;
  /** RegularExpression Id. */
  int ISNS_REGISTRATION = 474;
  /** RegularExpression Id. */
  int GATEWAY_IP = 475;
  /** RegularExpression Id. */
  int DHCP = 476;
  /** RegularExpression Id. */
  int STATIC = 477;
  /** RegularExpression Id. */
  int AUTHENTICATION_METHOD = 478;
  /** RegularExpression Id. */
  int ISCSI_DISCOVERY_OPTIONS = 479;
  /** RegularExpression Id. */
  int IPV4_ADDRESS = 480;
  /** RegularExpression Id. */
  int IPV4_GATEWAY_IP = 481;
  /** RegularExpression Id. */
  int IPV4_SUBNET_MASK = 482;
  /** RegularExpression Id. */
  int IPV6_LOCAL_ADDRESS = 483;
  /** RegularExpression Id. */
  int IPV6_ROUTABLE_ADDRESS = 484;
  /** RegularExpression Id. */
  int IPV6_ROUTER_ADDRESS = 485;
  /** RegularExpression Id. */
  int ENABLE_IPV4 = 486;
  /** RegularExpression Id. */
  int ENABLE_IPV6 = 487;
  /** RegularExpression Id. */
  int ENABLE_IPV4_VLAN = 488;
  /** RegularExpression Id. */
  int ENABLE_IPV6_VLAN = 489;
  /** RegularExpression Id. */
  int ENABLE_IPV4_PRIORITY = 490;
  /** RegularExpression Id. */
  int ENABLE_IPV6_PRIORITY = 491;
  /** RegularExpression Id. */
  int IPV4_CONFIGURATION_METHOD = 492;
  /** RegularExpression Id. */
  int IPV6_CONFIGURATION_METHOD = 493;
  /** RegularExpression Id. */
  int IPV6_HOP_LIMIT = 494;
  /** RegularExpression Id. */
  int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 495;
  /** RegularExpression Id. */
  int IPV6_ND_REACHABLE_TIME = 496;
  /** RegularExpression Id. */
  int IPV6_ND_RETRANSMIT_TIME = 497;
  /** RegularExpression Id. */
  int IPV6_ND_TIME_OUT = 498;
  /** RegularExpression Id. */
  int IPV4_PRIORITY = 499;
  /** RegularExpression Id. */
  int IPV6_PRIORITY = 500;
  /** RegularExpression Id. */
  int IPV4_VLAN_ID = 501;
  /** RegularExpression Id. */
  int IPV6_VLAN_ID = 502;
  /** RegularExpression Id. */
  int DUPLEX_MODE = 503;
  /** RegularExpression Id. */
  int PORT_SPEED = 504;
  /** RegularExpression Id. */
  int AUTO_NEGOTIATE = 505;
  /** RegularExpression Id. */
  int MAX_FRAME_PAYLOAD = 506;
  /** RegularExpression Id. */
  int TCP_LISTENING_PORT = 507;
  /** RegularExpression Id. */
  int ISCSI_HOST_PORT = 508;
  /** RegularExpression Id. */
  int AUTO = 509;
  /** RegularExpression Id. */
  int ISNS_IPV4_CONFIGURATION_METHOD = 510;
  /** RegularExpression Id. */
  int ISNS_IPV4_ADDRESS = 511;
  /** RegularExpression Id. */
  int ISNS_IPV6_ADDRESS = 512;
  /** RegularExpression Id. */
  int ISNS_LISTENING_PORT = 513;
  /** RegularExpression Id. */
  int ISNS_SERVER_REFRESH = 514;
  /** RegularExpression Id. */
  int ISCSI_STATISTICS = 515;
  /** RegularExpression Id. */
  int ISER_STATISTICS = 516;
  /** RegularExpression Id. */
  int RAW = 517;
  /** RegularExpression Id. */
  int BASELINE = 518;
  /** RegularExpression Id. */
  int ISCSI_STATISTICS_BASELINE = 519;
  /** RegularExpression Id. */
  int ISER_STATISTICS_BASELINE = 520;
  /** RegularExpression Id. */
  int IB_STATISTICS = 521;
  /** RegularExpression Id. */
  int IB_STATISTICS_BASELINE = 522;
  /** RegularExpression Id. */
  int PERFORMANCE_TIER = 523;
  /** RegularExpression Id. */
  int RAID6 = 524;
  /** RegularExpression Id. */
  int ALL_DEVICES = 525;
  /** RegularExpression Id. */
  int FAULT_DIAGNOSTICS = 526;
  /** RegularExpression Id. */
  int TEST_DEVICES = 527;
  /** RegularExpression Id. */
  int DATA_PATTERN_TYPE = 528;
  /** RegularExpression Id. */
  int FIXED_RANDOM_PATTERN = 529;
  /** RegularExpression Id. */
  int PATTERN_NUMBER = 530;
  /** RegularExpression Id. */
  int MAX_ERROR_COUNT = 531;
  /** RegularExpression Id. */
  int TEST_ITERATIONS = 532;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUME_GROUP_LABEL = 533;
  /** RegularExpression Id. */
  int DSS_PREALLOCATE = 534;
  /** RegularExpression Id. */
  int IMPORT = 535;
  /** RegularExpression Id. */
  int VALIDATE = 536;
  /** RegularExpression Id. */
  int EXPORT = 537;
  /** RegularExpression Id. */
  int FORCED_STATE = 538;
  /** RegularExpression Id. */
  int FORCE_UPDATE = 539;
  /** RegularExpression Id. */
  int NO_SYNC = 540;
  /** RegularExpression Id. */
  int IMPORT_DEPENDENCIES = 541;
  /** RegularExpression Id. */
  int EXPORT_DEPENDENCIES = 542;
  /** RegularExpression Id. */
  int CANCEL_IMPORT = 543;
  /** RegularExpression Id. */
  int PRE_READ_REDUNDANCY_CHECK = 544;
  /** RegularExpression Id. */
  int DISABLE_PROTECTION = 545;
  /** RegularExpression Id. */
  int ENABLE_FLASH_CACHE = 546;
  /** RegularExpression Id. */
  int AUTO_SUPPORT_CONFIG = 547;
  /** RegularExpression Id. */
  int AUTO_SUPPORT = 548;
  /** RegularExpression Id. */
  int CORE_DUMP_ALLOW_OVERWRITE = 549;
  /** RegularExpression Id. */
  int ODX_ENABLED = 550;
  /** RegularExpression Id. */
  int VAAI_ENABLED = 551;
  /** RegularExpression Id. */
  int ODX_SETTING = 552;
  /** RegularExpression Id. */
  int PATH = 553;
  /** RegularExpression Id. */
  int NATIVE_STATE = 554;
  /** RegularExpression Id. */
  int LEARN_CYCLE_DATE = 555;
  /** RegularExpression Id. */
  int DAYS_TO_NEXT_LEARNCYCLE = 556;
  /** RegularExpression Id. */
  int DAY = 557;
  /** RegularExpression Id. */
  int BATTERY_PACK = 558;
  /** RegularExpression Id. */
  int FC = 559;
  /** RegularExpression Id. */
  int IB = 560;
  /** RegularExpression Id. */
  int ISCSI = 561;
  /** RegularExpression Id. */
  int SCSI = 562;
  /** RegularExpression Id. */
  int INTERFACE_TYPE = 563;
  /** RegularExpression Id. */
  int VOLUME_WWN = 564;
  /** RegularExpression Id. */
  int SSID = 565;
  /** RegularExpression Id. */
  int ALLOCATE_RESERVED_SPACE = 566;
  /** RegularExpression Id. */
  int CONFIG_DB = 567;
  /** RegularExpression Id. */
  int DATABASE_LOCATION = 568;
  /** RegularExpression Id. */
  int MIRROR = 569;
  /** RegularExpression Id. */
  int WRITE_PATTERNS = 570;
  /** RegularExpression Id. */
  int RANDOM_PATTERN = 571;
  /** RegularExpression Id. */
  int DRAWER_LOSS_PROTECT = 572;
  /** RegularExpression Id. */
  int TOP_BOTTOM_SLOT = 573;
  /** RegularExpression Id. */
  int FORCE_ON_WARNING = 574;
  /** RegularExpression Id. */
  int DIAGNOSTIC = 575;
  /** RegularExpression Id. */
  int DIAGNOSTIC_TYPE = 576;
  /** RegularExpression Id. */
  int DIAGNOSTIC_STATUS = 577;
  /** RegularExpression Id. */
  int BASIC = 578;
  /** RegularExpression Id. */
  int EXTENDED = 579;
  /** RegularExpression Id. */
  int EXTENDED_TEST_ID = 580;
  /** RegularExpression Id. */
  int MARCHC = 581;
  /** RegularExpression Id. */
  int PATTERNS = 582;
  /** RegularExpression Id. */
  int PSEUDORANDOM = 583;
  /** RegularExpression Id. */
  int DMACOPY = 584;
  /** RegularExpression Id. */
  int SRAM = 585;
  /** RegularExpression Id. */
  int FIFO = 586;
  /** RegularExpression Id. */
  int DATACOPY = 587;
  /** RegularExpression Id. */
  int RAID5PARITY = 588;
  /** RegularExpression Id. */
  int RAID6PARITY = 589;
  /** RegularExpression Id. */
  int EDC = 590;
  /** RegularExpression Id. */
  int DMA = 591;
  /** RegularExpression Id. */
  int RAM = 592;
  /** RegularExpression Id. */
  int LOOPBACK = 593;
  /** RegularExpression Id. */
  int FIRMWARE_INVENTORY = 594;
  /** RegularExpression Id. */
  int FORCE_FLUSH = 595;
  /** RegularExpression Id. */
  int DATA_TYPE = 596;
  /** RegularExpression Id. */
  int TRACE = 597;
  /** RegularExpression Id. */
  int CURRENT = 598;
  /** RegularExpression Id. */
  int FLUSHED = 599;
  /** RegularExpression Id. */
  int CURRENT_FLUSHED = 600;
  /** RegularExpression Id. */
  int FORCE_RESTRICTION = 601;
  /** RegularExpression Id. */
  int ROLLBACK_PRIORITY = 602;
  /** RegularExpression Id. */
  int SCHEDULE_INTERVAL = 603;
  /** RegularExpression Id. */
  int TIMES_PER_DAY = 604;
  /** RegularExpression Id. */
  int END_DATE = 605;
  /** RegularExpression Id. */
  int START_DATE = 606;
  /** RegularExpression Id. */
  int TIME_ZONE = 607;
  /** RegularExpression Id. */
  int SCHEDULEDAY = 608;
  /** RegularExpression Id. */
  int SCHEDULE = 609;
  /** RegularExpression Id. */
  int STARTTIME = 610;
  /** RegularExpression Id. */
  int SCHEDULE_DATE = 611;
  /** RegularExpression Id. */
  int MONTH = 612;
  /** RegularExpression Id. */
  int CABLE_DIAGNOSTICS = 613;
  /** RegularExpression Id. */
  int NO_END_DATE = 614;
  /** RegularExpression Id. */
  int ENABLE_SCHEDULE = 615;
  /** RegularExpression Id. */
  int REPOSITORY_CANDIDATE = 616;
  /** RegularExpression Id. */
  int FULL_WARN_THRESHOLD = 617;
  /** RegularExpression Id. */
  int AUTO_DEL_LIMIT = 618;
  /** RegularExpression Id. */
  int PURGE_PITS = 619;
  /** RegularExpression Id. */
  int DELETE_REP_MEMBERS = 620;
  /** RegularExpression Id. */
  int IGNORE_VIEW = 621;
  /** RegularExpression Id. */
  int DELETE_COUNT = 622;
  /** RegularExpression Id. */
  int RETAIN_COUNT = 623;
  /** RegularExpression Id. */
  int RESERVED_DRIVE_COUNT = 624;
  /** RegularExpression Id. */
  int WARNING_THRESHOLD = 625;
  /** RegularExpression Id. */
  int CRITICAL_THRESHOLD = 626;
  /** RegularExpression Id. */
  int BACKGROUND_PRIORITY = 627;
  /** RegularExpression Id. */
  int CRITICAL_PRIORITY = 628;
  /** RegularExpression Id. */
  int DEGRADED_PRIORITY = 629;
  /** RegularExpression Id. */
  int REMOVE_CG_MEMBER = 630;
  /** RegularExpression Id. */
  int ADD_CG_MEMBER = 631;
  /** RegularExpression Id. */
  int ADD_MEMBER_VOLUMES = 632;
  /** RegularExpression Id. */
  int REMOVE_MEMBER_VOLUMES = 633;
  /** RegularExpression Id. */
  int READ_ONLY = 634;
  /** RegularExpression Id. */
  int PITID = 635;
  /** RegularExpression Id. */
  int OLDEST = 636;
  /** RegularExpression Id. */
  int EXCLUDE_CG_PITS = 637;
  /** RegularExpression Id. */
  int THIN_PROVISIONED = 638;
  /** RegularExpression Id. */
  int EXISTING_REPOSITORY_LABEL = 639;
  /** RegularExpression Id. */
  int NEW_REPOSITORY_CAPACITY = 640;
  /** RegularExpression Id. */
  int REPOSITORY_MAX_CAPACITY = 641;
  /** RegularExpression Id. */
  int REPOSITORY_EXPANSION_POLICY = 642;
  /** RegularExpression Id. */
  int AUTOMATIC = 643;
  /** RegularExpression Id. */
  int MANUAL = 644;
  /** RegularExpression Id. */
  int NEW_CAPACITY = 645;
  /** RegularExpression Id. */
  int ADD_REPOSITORY_CAPACITY = 646;
  /** RegularExpression Id. */
  int EXPANSION_HISTORY = 647;
  /** RegularExpression Id. */
  int CONSUMED_CAPACITY = 648;
  /** RegularExpression Id. */
  int RETAIN_REP_MEMBERS = 649;
  /** RegularExpression Id. */
  int MEMBER_VOLUME_SET = 650;
  /** RegularExpression Id. */
  int ISCSI_IP_ADDRESS = 651;
  /** RegularExpression Id. */
  int PENDING_PIT_CREATION = 652;
  /** RegularExpression Id. */
  int IO_PATH_STATISTICS = 653;
  /** RegularExpression Id. */
  int MEMBERS = 654;
  /** RegularExpression Id. */
  int ALL_LOGICAL_OBJECTS = 655;
  /** RegularExpression Id. */
  int ASYNC_MIRROR_FAULT = 656;
  /** RegularExpression Id. */
  int ROLE_CHANGE = 657;
  /** RegularExpression Id. */
  int ARVM_STATS = 658;
  /** RegularExpression Id. */
  int SAMPLE_TYPE = 659;
  /** RegularExpression Id. */
  int RECORD_LIMIT = 660;
  /** RegularExpression Id. */
  int MOST_RECENT = 661;
  /** RegularExpression Id. */
  int ERRORS = 662;
  /** RegularExpression Id. */
  int LONGEST_SYNC_TIME = 663;
  /** RegularExpression Id. */
  int HEALTH_CHECK_MEL_OVERRIDE = 664;
  /** RegularExpression Id. */
  int FORCE_DOWNLOAD = 665;
  /** RegularExpression Id. */
  int DELETE_RECOVERY_POINT = 666;
  /** RegularExpression Id. */
  int COMMUNITY_NAME = 667;
  /** RegularExpression Id. */
  int NEW_COMMUNITY_NAME = 668;
  /** RegularExpression Id. */
  int TRAP_DESTINATION_ADDRESS = 669;
  /** RegularExpression Id. */
  int SEND_AUTH_FAILURE_TRAPS = 670;
  /** RegularExpression Id. */
  int SYS_NAME = 671;
  /** RegularExpression Id. */
  int SYS_LOCATION = 672;
  /** RegularExpression Id. */
  int SYS_CONTACT = 673;
  /** RegularExpression Id. */
  int COPY_DRIVE = 674;
  /** RegularExpression Id. */
  int FAIL_DRIVE = 675;
  /** RegularExpression Id. */
  int MISWIRE = 676;
  /** RegularExpression Id. */
  int IOC_LOG = 677;
  /** RegularExpression Id. */
  int ALLOW_IOC_LOG_OVERWRITE = 678;
  /** RegularExpression Id. */
  int DAYS_OF_WEEK = 679;
  /** RegularExpression Id. */
  int MONTHS_OF_YEAR = 680;
  /** RegularExpression Id. */
  int INTEGER_LITERAL = 681;
  /** RegularExpression Id. */
  int DECIMAL_LITERAL = 682;
  /** RegularExpression Id. */
  int HEX_LITERAL = 683;
  /** RegularExpression Id. */
  int FLOATING_POINT_LITERAL = 684;
  /** RegularExpression Id. */
  int EXPONENT = 685;
  /** RegularExpression Id. */
  int CHARACTER_LITERAL = 686;
  /** RegularExpression Id. */
  int CAPACITY_IN_MB = 687;
  /** RegularExpression Id. */
  int CAPACITY_IN_GB = 688;
  /** RegularExpression Id. */
  int CAPACITY_IN_TB = 689;
  /** RegularExpression Id. */
  int CAPACITY_IN_KB = 690;
  /** RegularExpression Id. */
  int CAPACITY_IN_BYTES = 691;
  /** RegularExpression Id. */
  int STRING_LITERAL = 692;
  /** RegularExpression Id. */
  int MINUTES_OR_HOURS_OR_DAYS = 693;
  /** RegularExpression Id. */
  int IP = 694;
  /** RegularExpression Id. */
  int IPV6 = 695;
  /** RegularExpression Id. */
  int IPV6_BLOCK = 696;
  /** RegularExpression Id. */
  int IDENTIFIER = 697;
  /** RegularExpression Id. */
  int LETTER = 698;
  /** RegularExpression Id. */
  int DIGIT = 699;
  /** RegularExpression Id. */
  int LPAREN = 700;
  /** RegularExpression Id. */
  int RPAREN = 701;
  /** RegularExpression Id. */
  int LBRACE = 702;
  /** RegularExpression Id. */
  int RBRACE = 703;
  /** RegularExpression Id. */
  int LBRACKET = 704;
  /** RegularExpression Id. */
  int RBRACKET = 705;
  /** RegularExpression Id. */
  int SEMICOLON = 706;
  /** RegularExpression Id. */
  int COLON = 707;
  /** RegularExpression Id. */
  int COMMA = 708;
  /** RegularExpression Id. */
  int DOT = 709;
  /** RegularExpression Id. */
  int DASH = 710;
  /** RegularExpression Id. */
  int EQUALS = 711;
  /** RegularExpression Id. */
  int LESS_THAN = 712;
  /** RegularExpression Id. */
  int GREATER_THAN = 713;
  /** RegularExpression Id. */
  int TIMEFORMAT = 714;
  /** RegularExpression Id. */
  int TIMEZONEFORMAT = 715;
  /** RegularExpression Id. */
  int DATEFORMAT = 716;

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
    "\"download\"",
    "\"storageArray\"",
    "\"firmware\"",
    "\"configurationSettings\"",
    "\"downgrade\"",
    "\"show\"",
    "\"healthStatus\"",
    "\"file\"",
    "\"reset\"",
    "\"controller\"",
    "<CONTROLLER_SLOT>",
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
    "\"activateNow\"",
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
    "\"healthCheckMelOverride\"",
    "\"forceDownload\"",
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
