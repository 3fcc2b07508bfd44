package zaltevo.v1110api36.sam.scriptengine;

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
  int SINGLE_LINE_COMMENT = 14;
  /** RegularExpression Id. */
  int FORMAL_COMMENT = 15;
  /** RegularExpression Id. */
  int MULTI_LINE_COMMENT = 16;
  /** RegularExpression Id. */
  int TRUE = 17;
  /** RegularExpression Id. */
  int FALSE = 18;
  /** RegularExpression Id. */
  int ERROR = 19;
  /** RegularExpression Id. */
  int ON = 20;
  /** RegularExpression Id. */
  int START = 21;
  /** RegularExpression Id. */
  int STOP = 22;
  /** RegularExpression Id. */
  int DELETE = 23;
  /** RegularExpression Id. */
  int UPLOAD = 24;
  /** RegularExpression Id. */
  int LOAD = 25;
  /** RegularExpression Id. */
  int CREATE = 26;
  /** RegularExpression Id. */
  int ADD = 27;
  /** RegularExpression Id. */
  int SET = 28;
  /** RegularExpression Id. */
  int RESET = 29;
  /** RegularExpression Id. */
  int USE = 30;
  /** RegularExpression Id. */
  int REMOVE = 31;
  /** RegularExpression Id. */
  int ESTABLISH = 32;
  /** RegularExpression Id. */
  int DISABLE = 33;
  /** RegularExpression Id. */
  int ENABLE = 34;
  /** RegularExpression Id. */
  int SAVE = 35;
  /** RegularExpression Id. */
  int CLEAR = 36;
  /** RegularExpression Id. */
  int DIAGNOSE = 37;
  /** RegularExpression Id. */
  int REVIVE = 38;
  /** RegularExpression Id. */
  int ACTIVATE = 39;
  /** RegularExpression Id. */
  int DEACTIVATE = 40;
  /** RegularExpression Id. */
  int RECOPY = 41;
  /** RegularExpression Id. */
  int RECREATE = 42;
  /** RegularExpression Id. */
  int AUTOCONFIGURE = 43;
  /** RegularExpression Id. */
  int SUSPEND = 44;
  /** RegularExpression Id. */
  int RESUME = 45;
  /** RegularExpression Id. */
  int RECOVER = 46;
  /** RegularExpression Id. */
  int CHECK = 47;
  /** RegularExpression Id. */
  int REPAIR = 48;
  /** RegularExpression Id. */
  int ACCEPT = 49;
  /** RegularExpression Id. */
  int REPLACE = 50;
  /** RegularExpression Id. */
  int CONVERT = 51;
  /** RegularExpression Id. */
  int CONTROLLER = 52;
  /** RegularExpression Id. */
  int DRIVE = 53;
  /** RegularExpression Id. */
  int DRIVES = 54;
  /** RegularExpression Id. */
  int ALL_DRIVES = 55;
  /** RegularExpression Id. */
  int REPLACEABLE_DRIVES = 56;
  /** RegularExpression Id. */
  int DRIVE_COUNT = 57;
  /** RegularExpression Id. */
  int HOST = 58;
  /** RegularExpression Id. */
  int HOST_GROUP = 59;
  /** RegularExpression Id. */
  int TRAY = 60;
  /** RegularExpression Id. */
  int TRAYS = 61;
  /** RegularExpression Id. */
  int HOST_PORT = 62;
  /** RegularExpression Id. */
  int VOLUME = 63;
  /** RegularExpression Id. */
  int VOLUME_GROUP = 64;
  /** RegularExpression Id. */
  int NEW_VOLUME_GROUP = 65;
  /** RegularExpression Id. */
  int VOLUME_GROUPS = 66;
  /** RegularExpression Id. */
  int PRIMARY_VOLUME = 67;
  /** RegularExpression Id. */
  int DISK_POOL = 68;
  /** RegularExpression Id. */
  int DISK_POOLS = 69;
  /** RegularExpression Id. */
  int ALL_DISK_POOLS = 70;
  /** RegularExpression Id. */
  int CONTROLLER_SLOT = 71;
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
  int REPLACEMENT_DRIVE = 114;
  /** RegularExpression Id. */
  int SECURE_ERASE = 115;
  /** RegularExpression Id. */
  int DBM_DATABASE = 116;
  /** RegularExpression Id. */
  int VALIDATOR = 117;
  /** RegularExpression Id. */
  int DBM_VALIDATOR_INFO = 118;
  /** RegularExpression Id. */
  int DBM_RECOVERY_MODE = 119;
  /** RegularExpression Id. */
  int DRAWER = 120;
  /** RegularExpression Id. */
  int POWER_CANISTER = 121;
  /** RegularExpression Id. */
  int CACHE_MEMORY = 122;
  /** RegularExpression Id. */
  int CACHE_BACKUP_DEVICE = 123;
  /** RegularExpression Id. */
  int HOST_CARD = 124;
  /** RegularExpression Id. */
  int SAFESTORE_SECURITY = 125;
  /** RegularExpression Id. */
  int DRIVE_SECURITY = 126;
  /** RegularExpression Id. */
  int CONTROLLER_SLOT_BOTH = 127;
  /** RegularExpression Id. */
  int LONG_RUNNING_OPERATION = 128;
  /** RegularExpression Id. */
  int ROLLBACK = 129;
  /** RegularExpression Id. */
  int POWER_SUPPLY_UPDATE = 130;
  /** RegularExpression Id. */
  int POWER_SUPPLY_UNIT = 131;
  /** RegularExpression Id. */
  int PIT_GROUP = 132;
  /** RegularExpression Id. */
  int PIT_GROUPS = 133;
  /** RegularExpression Id. */
  int ALL_PIT_GROUPS = 134;
  /** RegularExpression Id. */
  int CG_MEMBER_VOLUME = 135;
  /** RegularExpression Id. */
  int CG_MEMBER_VOLUMES = 136;
  /** RegularExpression Id. */
  int ALL_CG_MEMBER_VOLUMES = 137;
  /** RegularExpression Id. */
  int ALL_PIT_CONSISTENCY_GROUPS = 138;
  /** RegularExpression Id. */
  int PIT = 139;
  /** RegularExpression Id. */
  int PITS = 140;
  /** RegularExpression Id. */
  int ALL_PITS = 141;
  /** RegularExpression Id. */
  int CGPIT = 142;
  /** RegularExpression Id. */
  int CG_PIT_ID = 143;
  /** RegularExpression Id. */
  int CGPITS = 144;
  /** RegularExpression Id. */
  int ALL_CGPITS = 145;
  /** RegularExpression Id. */
  int VIEW = 146;
  /** RegularExpression Id. */
  int VIEWS = 147;
  /** RegularExpression Id. */
  int ALL_VIEWS = 148;
  /** RegularExpression Id. */
  int CGVIEW = 149;
  /** RegularExpression Id. */
  int PIT_CONSISTENCY_GROUPS = 150;
  /** RegularExpression Id. */
  int SOURCE_VOLUME = 151;
  /** RegularExpression Id. */
  int VOLUME_CANDIDATE_LABEL = 152;
  /** RegularExpression Id. */
  int PIT_CONSISTENCY_GROUP = 153;
  /** RegularExpression Id. */
  int CONVERT_READONLY_TO_READWRITE = 154;
  /** RegularExpression Id. */
  int CHECKPOINT_MIRROR = 155;
  /** RegularExpression Id. */
  int THIN_PROVISIONING = 156;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUME = 157;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUMES = 158;
  /** RegularExpression Id. */
  int ALL_REPOSITORY_VOLUME = 159;
  /** RegularExpression Id. */
  int SNMP_COMMUNITY = 160;
  /** RegularExpression Id. */
  int SNMP_COMMUNITIES = 161;
  /** RegularExpression Id. */
  int SNMP_TRAP_DESTINATION = 162;
  /** RegularExpression Id. */
  int ALL_SNMP_COMMUNITIES = 163;
  /** RegularExpression Id. */
  int SNMP_SYSTEM_VARIABLE = 164;
  /** RegularExpression Id. */
  int MODE = 165;
  /** RegularExpression Id. */
  int STATUS = 166;
  /** RegularExpression Id. */
  int AVAILABILITY = 167;
  /** RegularExpression Id. */
  int PROFILE = 168;
  /** RegularExpression Id. */
  int USER_LABEL = 169;
  /** RegularExpression Id. */
  int VOLUME_GROUP_USER_LABEL = 170;
  /** RegularExpression Id. */
  int REMOVE_VOLUME_GROUP = 171;
  /** RegularExpression Id. */
  int NVSRAM_BYTE = 172;
  /** RegularExpression Id. */
  int NVSRAM_FILE = 173;
  /** RegularExpression Id. */
  int FIRMWARE_FILE = 174;
  /** RegularExpression Id. */
  int STATEDUMP = 175;
  /** RegularExpression Id. */
  int STATECAPTURE = 176;
  /** RegularExpression Id. */
  int NVSRAM = 177;
  /** RegularExpression Id. */
  int TIME_OF_DAY = 178;
  /** RegularExpression Id. */
  int ONLINE = 179;
  /** RegularExpression Id. */
  int OFFLINE = 180;
  /** RegularExpression Id. */
  int BATTERY_INSTALL_DATE = 181;
  /** RegularExpression Id. */
  int BATTERY_AGE = 182;
  /** RegularExpression Id. */
  int POWER_INFO = 183;
  /** RegularExpression Id. */
  int BOARD_ID = 184;
  /** RegularExpression Id. */
  int CACHE_BLOCK_SIZE = 185;
  /** RegularExpression Id. */
  int CACHE_FLUSH_MODIFIER = 186;
  /** RegularExpression Id. */
  int CACHE_MEMORY_SIZE = 187;
  /** RegularExpression Id. */
  int CACHE_WO_BATTERY_ENABLED = 188;
  /** RegularExpression Id. */
  int CAPACITY = 189;
  /** RegularExpression Id. */
  int KB = 190;
  /** RegularExpression Id. */
  int MB = 191;
  /** RegularExpression Id. */
  int GB = 192;
  /** RegularExpression Id. */
  int BYTES = 193;
  /** RegularExpression Id. */
  int TB = 194;
  /** RegularExpression Id. */
  int CLEAR_EVENT_LOG = 195;
  /** RegularExpression Id. */
  int VOLUME_DISTRIBUTION = 196;
  /** RegularExpression Id. */
  int DEMAND_FLUSH_AMOUNT = 197;
  /** RegularExpression Id. */
  int DEMAND_FLUSH_THRESHOLD = 198;
  /** RegularExpression Id. */
  int DISABLED = 199;
  /** RegularExpression Id. */
  int ENTERPRISE_CACHE_DUMP_ENABLED = 200;
  /** RegularExpression Id. */
  int HIGH = 201;
  /** RegularExpression Id. */
  int HIGHEST = 202;
  /** RegularExpression Id. */
  int HOT_SPARE = 203;
  /** RegularExpression Id. */
  int HOT_SPARES = 204;
  /** RegularExpression Id. */
  int HOT_SPARE_COVERAGE = 205;
  /** RegularExpression Id. */
  int IMMEDIATE = 206;
  /** RegularExpression Id. */
  int INFINITE = 207;
  /** RegularExpression Id. */
  int NONE = 208;
  /** RegularExpression Id. */
  int USE_DEFAULT = 209;
  /** RegularExpression Id. */
  int MEDIA_SCAN_ENABLED = 210;
  /** RegularExpression Id. */
  int MEDIA_SCAN_RATE = 211;
  /** RegularExpression Id. */
  int MEDIUM = 212;
  /** RegularExpression Id. */
  int MIRROR_ENABLED = 213;
  /** RegularExpression Id. */
  int MIRROR_CACHE_ENABLED = 214;
  /** RegularExpression Id. */
  int OWNER = 215;
  /** RegularExpression Id. */
  int REDUNDANCY_CHECK_ENABLED = 216;
  /** RegularExpression Id. */
  int PASSWORD = 217;
  /** RegularExpression Id. */
  int USER_ROLE = 218;
  /** RegularExpression Id. */
  int USER_ROLE_ADMIN = 219;
  /** RegularExpression Id. */
  int USER_ROLE_MONITOR = 220;
  /** RegularExpression Id. */
  int REMOTE_PASSWORD = 221;
  /** RegularExpression Id. */
  int READ_CACHE_ENABLED = 222;
  /** RegularExpression Id. */
  int CACHE_READ_PREFETCH = 223;
  /** RegularExpression Id. */
  int READ_AHEAD_MULTIPLIER = 224;
  /** RegularExpression Id. */
  int SEGMENT_SIZE = 225;
  /** RegularExpression Id. */
  int MODIFICATION_PRIORITY = 226;
  /** RegularExpression Id. */
  int RESET_CONFIG = 227;
  /** RegularExpression Id. */
  int RAID_LEVEL = 228;
  /** RegularExpression Id. */
  int LOW = 229;
  /** RegularExpression Id. */
  int LOWEST = 230;
  /** RegularExpression Id. */
  int USAGE_HINT = 231;
  /** RegularExpression Id. */
  int MULTIMEDIA = 232;
  /** RegularExpression Id. */
  int DATABASE = 233;
  /** RegularExpression Id. */
  int FILE_SYSTEM = 234;
  /** RegularExpression Id. */
  int WEB_SERVER = 235;
  /** RegularExpression Id. */
  int WRITE_CACHE_ENABLED = 236;
  /** RegularExpression Id. */
  int GLOBAL_NVSRAM_BYTE = 237;
  /** RegularExpression Id. */
  int HOST_NVSRAM_BYTE = 238;
  /** RegularExpression Id. */
  int HOST_TYPE_TABLE = 239;
  /** RegularExpression Id. */
  int SNAPSHOT_VOLUME = 240;
  /** RegularExpression Id. */
  int BASE_VOLUME = 241;
  /** RegularExpression Id. */
  int REPOSITORY_DRIVES = 242;
  /** RegularExpression Id. */
  int REPOSITORY_DRIVE_COUNT = 243;
  /** RegularExpression Id. */
  int REPOSITORY_PERCENT_OF_BASE = 244;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUME_GROUP = 245;
  /** RegularExpression Id. */
  int REPOSITORY_DISK_POOL = 246;
  /** RegularExpression Id. */
  int REPOSITORY_RAID_LEVEL = 247;
  /** RegularExpression Id. */
  int REPOSITORY_FULL_POLICY = 248;
  /** RegularExpression Id. */
  int REPOSITORY_CONSISTENCY = 249;
  /** RegularExpression Id. */
  int FAIL_BASE_WRITES = 250;
  /** RegularExpression Id. */
  int FAIL_SNAPSHOT = 251;
  /** RegularExpression Id. */
  int REPOSITORY_USER_LABEL = 252;
  /** RegularExpression Id. */
  int WARNING_THRESHOLD_PERCENT = 253;
  /** RegularExpression Id. */
  int MAP_LATER = 254;
  /** RegularExpression Id. */
  int VOLUMES = 255;
  /** RegularExpression Id. */
  int DRIVE_SET = 256;
  /** RegularExpression Id. */
  int DISABLE_SNAPSHOT = 257;
  /** RegularExpression Id. */
  int RECREATE_SNAPSHOT = 258;
  /** RegularExpression Id. */
  int INCREASE_VOL_CAPACITY = 259;
  /** RegularExpression Id. */
  int INCREASE_VOLUME_CAPACITY = 260;
  /** RegularExpression Id. */
  int INCREMENTAL_CAPACITY = 261;
  /** RegularExpression Id. */
  int RLS_BASELINE = 262;
  /** RegularExpression Id. */
  int CURRENT_TIME = 263;
  /** RegularExpression Id. */
  int CONTENT = 264;
  /** RegularExpression Id. */
  int RLS_COUNTS = 265;
  /** RegularExpression Id. */
  int FEATURE_KEY = 266;
  /** RegularExpression Id. */
  int HOST_TYPE = 267;
  /** RegularExpression Id. */
  int HOST_IDENTIFIER = 268;
  /** RegularExpression Id. */
  int LUN = 269;
  /** RegularExpression Id. */
  int DEFAULT_HOST_TYPE = 270;
  /** RegularExpression Id. */
  int PERFORMANCE_STATS = 271;
  /** RegularExpression Id. */
  int PERFORMANCE_MONITOR = 272;
  /** RegularExpression Id. */
  int OPERATIONAL_STATE = 273;
  /** RegularExpression Id. */
  int OPTIMAL = 274;
  /** RegularExpression Id. */
  int FAILED = 275;
  /** RegularExpression Id. */
  int DEGRADED = 276;
  /** RegularExpression Id. */
  int CONFIGURATION = 277;
  /** RegularExpression Id. */
  int ROLE = 278;
  /** RegularExpression Id. */
  int PRIMARY = 279;
  /** RegularExpression Id. */
  int PRIMARIES = 280;
  /** RegularExpression Id. */
  int SECONDARY = 281;
  /** RegularExpression Id. */
  int FORCE = 282;
  /** RegularExpression Id. */
  int CSB_SUBSET_ID = 283;
  /** RegularExpression Id. */
  int CSB_TIME_STAMP = 284;
  /** RegularExpression Id. */
  int WEEKLY = 285;
  /** RegularExpression Id. */
  int EVENT = 286;
  /** RegularExpression Id. */
  int DAILY = 287;
  /** RegularExpression Id. */
  int COMPLETE = 288;
  /** RegularExpression Id. */
  int SAMPLE_INTERVAL = 289;
  /** RegularExpression Id. */
  int SAMPLE_ITERATIONS = 290;
  /** RegularExpression Id. */
  int CRITICAL_EVENTS = 291;
  /** RegularExpression Id. */
  int INFO_EVENTS = 292;
  /** RegularExpression Id. */
  int WARNING_EVENTS = 293;
  /** RegularExpression Id. */
  int DEBUG_EVENTS = 294;
  /** RegularExpression Id. */
  int ALL_EVENTS = 295;
  /** RegularExpression Id. */
  int PREFERRED_VOLUME_OWNERS = 296;
  /** RegularExpression Id. */
  int MODE_PAGE = 297;
  /** RegularExpression Id. */
  int FAILOVER_ALERT_DELAY = 298;
  /** RegularExpression Id. */
  int SOURCE = 299;
  /** RegularExpression Id. */
  int TARGET = 300;
  /** RegularExpression Id. */
  int COPY_PRIORITY = 301;
  /** RegularExpression Id. */
  int REMOTE_ACCESS_ENABLED = 302;
  /** RegularExpression Id. */
  int ETHERNET_PORT = 303;
  /** RegularExpression Id. */
  int IP_ADDRESS = 304;
  /** RegularExpression Id. */
  int SUBNET_MASK = 305;
  /** RegularExpression Id. */
  int GATEWAY_IP_ADDRESS = 306;
  /** RegularExpression Id. */
  int ALL_VOLUMES = 307;
  /** RegularExpression Id. */
  int TARGET_READ_ONLY_ENABLED = 308;
  /** RegularExpression Id. */
  int TYPE = 309;
  /** RegularExpression Id. */
  int REPOSITORY_GROUP_PREFERENCE = 310;
  /** RegularExpression Id. */
  int SAME_AS_SOURCE = 311;
  /** RegularExpression Id. */
  int OTHER_THAN_SOURCE = 312;
  /** RegularExpression Id. */
  int ALL_TRAYS = 313;
  /** RegularExpression Id. */
  int CANDIDATES = 314;
  /** RegularExpression Id. */
  int DEFAULT_GROUP = 315;
  /** RegularExpression Id. */
  int SESSION = 316;
  /** RegularExpression Id. */
  int ERROR_ACTION = 317;
  /** RegularExpression Id. */
  int PERFMON_INTERVAL = 318;
  /** RegularExpression Id. */
  int PERFMON_ITERATIONS = 319;
  /** RegularExpression Id. */
  int FEATURE = 320;
  /** RegularExpression Id. */
  int FEATURES = 321;
  /** RegularExpression Id. */
  int FEATUREPACK = 322;
  /** RegularExpression Id. */
  int EVENT_LOG = 323;
  /** RegularExpression Id. */
  int TIME = 324;
  /** RegularExpression Id. */
  int COUNT = 325;
  /** RegularExpression Id. */
  int FORCE_SAVE = 326;
  /** RegularExpression Id. */
  int DATA_TRANSFER = 327;
  /** RegularExpression Id. */
  int LOCATE = 328;
  /** RegularExpression Id. */
  int DRIVE_FIRMWARE_DOWNLOAD = 329;
  /** RegularExpression Id. */
  int INITIALIZE = 330;
  /** RegularExpression Id. */
  int RECONSTRUCT = 331;
  /** RegularExpression Id. */
  int STATE = 332;
  /** RegularExpression Id. */
  int STORAGEPARTITION = 333;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT = 334;
  /** RegularExpression Id. */
  int FDE_PROXY_KEY_MANAGEMENT = 335;
  /** RegularExpression Id. */
  int FDE_EXTERNAL_KEY_MANAGEMENT = 336;
  /** RegularExpression Id. */
  int TRAY_POSITIONS = 337;
  /** RegularExpression Id. */
  int PATTERN_FILE = 338;
  /** RegularExpression Id. */
  int TEST_ID = 339;
  /** RegularExpression Id. */
  int ALL_CHANNELS = 340;
  /** RegularExpression Id. */
  int LOOPBACK_DRIVE_CHANNEL = 341;
  /** RegularExpression Id. */
  int HOST_CHANNEL = 342;
  /** RegularExpression Id. */
  int PREFERRED_ID = 343;
  /** RegularExpression Id. */
  int HOST_CHANNEL_ID = 344;
  /** RegularExpression Id. */
  int ADD_DRIVES = 345;
  /** RegularExpression Id. */
  int REMOVE_DRIVES = 346;
  /** RegularExpression Id. */
  int DEFRAGMENT = 347;
  /** RegularExpression Id. */
  int SUMMARY = 348;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_NAME = 349;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_WWID = 350;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_WWN = 351;
  /** RegularExpression Id. */
  int SYNC_PRIORITY = 352;
  /** RegularExpression Id. */
  int WRITE_ORDER = 353;
  /** RegularExpression Id. */
  int PRESERVED = 354;
  /** RegularExpression Id. */
  int NOT_PRESERVED = 355;
  /** RegularExpression Id. */
  int WRITE_MODE = 356;
  /** RegularExpression Id. */
  int SYNCHRONOUS = 357;
  /** RegularExpression Id. */
  int ASYNCHRONOUS = 358;
  /** RegularExpression Id. */
  int CONSISTENT_MIRROR_GROUP = 359;
  /** RegularExpression Id. */
  int SYNCHRONIZE = 360;
  /** RegularExpression Id. */
  int LOCAL_VOLUME = 361;
  /** RegularExpression Id. */
  int LOCAL_VOLUMES = 362;
  /** RegularExpression Id. */
  int ACCESS_VOLUME = 363;
  /** RegularExpression Id. */
  int FLASH_CACHE_NAME = 364;
  /** RegularExpression Id. */
  int ADD_CAPACITY = 365;
  /** RegularExpression Id. */
  int ACTION_PROGRESS = 366;
  /** RegularExpression Id. */
  int FIRMWARE_PENDING_AREA = 367;
  /** RegularExpression Id. */
  int ACTIVATE_NOW = 368;
  /** RegularExpression Id. */
  int GLOBAL_SETTINGS = 369;
  /** RegularExpression Id. */
  int VOLUME_CONFIG_AND_SETTINGS = 370;
  /** RegularExpression Id. */
  int LUN_MAPPINGS = 371;
  /** RegularExpression Id. */
  int LUN_MAPPING = 372;
  /** RegularExpression Id. */
  int ALL_CONFIG = 373;
  /** RegularExpression Id. */
  int SUPPORT_DATA = 374;
  /** RegularExpression Id. */
  int EXTERNAL_KEY_MANAGEMENT = 375;
  /** RegularExpression Id. */
  int SECURITY_KEY = 376;
  /** RegularExpression Id. */
  int FLASH_CACHE = 377;
  /** RegularExpression Id. */
  int FLASH_CACHE_STATISTICS = 378;
  /** RegularExpression Id. */
  int PERFORMANCE_MODELING = 379;
  /** RegularExpression Id. */
  int PASS_PHRASE = 380;
  /** RegularExpression Id. */
  int KEY_ID = 381;
  /** RegularExpression Id. */
  int COMMIT_SECURITY_KEY = 382;
  /** RegularExpression Id. */
  int SECURITY_TYPE = 383;
  /** RegularExpression Id. */
  int PROTECTION_TYPE = 384;
  /** RegularExpression Id. */
  int DRIVE_MEDIA_TYPE = 385;
  /** RegularExpression Id. */
  int SECURITY = 386;
  /** RegularExpression Id. */
  int LOG = 387;
  /** RegularExpression Id. */
  int LOG_FILE = 388;
  /** RegularExpression Id. */
  int UNREADABLE_SECTORS = 389;
  /** RegularExpression Id. */
  int SOURCE_CANDIDATES = 390;
  /** RegularExpression Id. */
  int TARGET_CANDIDATES = 391;
  /** RegularExpression Id. */
  int MAPPINGS = 392;
  /** RegularExpression Id. */
  int AUTO_RESYNC = 393;
  /** RegularExpression Id. */
  int CAPABLE = 394;
  /** RegularExpression Id. */
  int ENABLED = 395;
  /** RegularExpression Id. */
  int HDD = 396;
  /** RegularExpression Id. */
  int SSD = 397;
  /** RegularExpression Id. */
  int SSD_SUPPORT = 398;
  /** RegularExpression Id. */
  int UNKNOWN = 399;
  /** RegularExpression Id. */
  int ALL_MEDIA = 400;
  /** RegularExpression Id. */
  int CONNECTIVITY = 401;
  /** RegularExpression Id. */
  int LATENCY = 402;
  /** RegularExpression Id. */
  int BANDWIDTH = 403;
  /** RegularExpression Id. */
  int PORT_CONNECTIONS = 404;
  /** RegularExpression Id. */
  int FAILEDONLY = 405;
  /** RegularExpression Id. */
  int DOWNLOADPROGRESS = 406;
  /** RegularExpression Id. */
  int DRIVE_TYPE = 407;
  /** RegularExpression Id. */
  int VOLUME_GROUP_WIDTH = 408;
  /** RegularExpression Id. */
  int VOLUME_GROUP_COUNT = 409;
  /** RegularExpression Id. */
  int UNIFORM_VOLUME_COUNT = 410;
  /** RegularExpression Id. */
  int HOT_SPARE_COUNT = 411;
  /** RegularExpression Id. */
  int AUTO_CONFIGURATION = 412;
  /** RegularExpression Id. */
  int FIBRE = 413;
  /** RegularExpression Id. */
  int SATA = 414;
  /** RegularExpression Id. */
  int PATA = 415;
  /** RegularExpression Id. */
  int SAS = 416;
  /** RegularExpression Id. */
  int OFFSET = 417;
  /** RegularExpression Id. */
  int STATS = 418;
  /** RegularExpression Id. */
  int TRAY_LOSS_PROTECT = 419;
  /** RegularExpression Id. */
  int UPDATE_EXISTING_VOLUMES = 420;
  /** RegularExpression Id. */
  int FREE_CAPACITY_AREA = 421;
  /** RegularExpression Id. */
  int ADD_MAPPING = 422;
  /** RegularExpression Id. */
  int SERVICE_MODE = 423;
  /** RegularExpression Id. */
  int ALARM = 424;
  /** RegularExpression Id. */
  int MUTE = 425;
  /** RegularExpression Id. */
  int ID = 426;
  /** RegularExpression Id. */
  int BLOCKED_EVENT_ALERT_LIST = 427;
  /** RegularExpression Id. */
  int BLOCK_EVENT_ALERT = 428;
  /** RegularExpression Id. */
  int UNBLOCK_EVENT_ALERT = 429;
  /** RegularExpression Id. */
  int PARITY = 430;
  /** RegularExpression Id. */
  int PARITY_ERROR_FILE = 431;
  /** RegularExpression Id. */
  int MEDIA_ERROR_FILE = 432;
  /** RegularExpression Id. */
  int STARTING_LBA = 433;
  /** RegularExpression Id. */
  int ENDING_LBA = 434;
  /** RegularExpression Id. */
  int PRIORITY = 435;
  /** RegularExpression Id. */
  int VERBOSE = 436;
  /** RegularExpression Id. */
  int SYNCHRONIZATION_PROGRESS = 437;
  /** RegularExpression Id. */
  int REDUNDANCYMODE = 438;
  /** RegularExpression Id. */
  int FORCEMODE = 439;
  /** RegularExpression Id. */
  int SIMPLEX = 440;
  /** RegularExpression Id. */
  int DUPLEX = 441;
  /** RegularExpression Id. */
  int DISCRETE_LINES = 442;
  /** RegularExpression Id. */
  int SERVICE_ALLOWED_INDICATOR = 443;
  /** RegularExpression Id. */
  int LEFT_RIGHT_SLOT = 444;
  /** RegularExpression Id. */
  int DISK = 445;
  /** RegularExpression Id. */
  int CACHE = 446;
  /** RegularExpression Id. */
  int CONTENT_TYPE = 447;
  /** RegularExpression Id. */
  int PARTIAL = 448;
  /** RegularExpression Id. */
  int OFF = 449;
  /** RegularExpression Id. */
  int VOLUMES_PER_GROUP_COUNT = 450;
  /** RegularExpression Id. */
  int SOC_COUNTS = 451;
  /** RegularExpression Id. */
  int DRIVE_CAPACITY = 452;
  /** RegularExpression Id. */
  int SOC_BASELINE = 453;
  /** RegularExpression Id. */
  int SAS_PHYCOUNTS = 454;
  /** RegularExpression Id. */
  int DIAGNOSTIC_DATA = 455;
  /** RegularExpression Id. */
  int CORE_DUMP = 456;
  /** RegularExpression Id. */
  int SAS_PHYBASELINE = 457;
  /** RegularExpression Id. */
  int PENDING_TOPOLOGY = 458;
  /** RegularExpression Id. */
  int ALL_HOSTS = 459;
  /** RegularExpression Id. */
  int HOSTS = 460;
  /** RegularExpression Id. */
  int ISCSI_NAME = 461;
  /** RegularExpression Id. */
  int CHAP = 462;
  /** RegularExpression Id. */
  int CHAP_SECRET = 463;
  /** RegularExpression Id. */
  int TARGET_SESSION_HANDLE = 464;
  /** RegularExpression Id. */
  int ISCSI_NEGOTIATION_DEFAULTS = 465;
  /** RegularExpression Id. */
  int UNCONFIGURED_ISCSI_INITIATORS = 466;
  /** RegularExpression Id. */
  int ICMP_PING_RESPONSE = 467;
  /** RegularExpression Id. */
  int UNNAMED_DISCOVERY_SESSION = 468;
  /** RegularExpression Id. */
  int DHCP_REFRESH = 469;
  /** RegularExpression Id. */
  int ISCSI_SESSION = 470;
  /** RegularExpression Id. */
  int TARGET_ALIAS = 471;
  /** RegularExpression Id. */
  int ISNS_REGISTRATION = 472;
  /** RegularExpression Id. */
  int GATEWAY_IP = 473;
  /** RegularExpression Id. */
  int DHCP = 474;
  /** RegularExpression Id. */
  int STATIC = 475;
  /** RegularExpression Id. */
  int AUTHENTICATION_METHOD = 476;
  /** RegularExpression Id. */
  int ISCSI_DISCOVERY_OPTIONS = 477;
  /** RegularExpression Id. */
  int IPV4_ADDRESS = 478;
  /** RegularExpression Id. */
  int IPV4_GATEWAY_IP = 479;
  /** RegularExpression Id. */
  int IPV4_SUBNET_MASK = 480;
  /** RegularExpression Id. */
  int IPV6_LOCAL_ADDRESS = 481;
  /** RegularExpression Id. */
  int IPV6_ROUTABLE_ADDRESS = 482;
  /** RegularExpression Id. */
  int IPV6_ROUTER_ADDRESS = 483;
  /** RegularExpression Id. */
  int ENABLE_IPV4 = 484;
  /** RegularExpression Id. */
  int ENABLE_IPV6 = 485;
  /** RegularExpression Id. */
  int ENABLE_IPV4_VLAN = 486;
  /** RegularExpression Id. */
  int ENABLE_IPV6_VLAN = 487;
  /** RegularExpression Id. */
  int ENABLE_IPV4_PRIORITY = 488;
  /** RegularExpression Id. */
  int ENABLE_IPV6_PRIORITY = 489;
  /** RegularExpression Id. */
  int IPV4_CONFIGURATION_METHOD = 490;
  /** RegularExpression Id. */
  int IPV6_CONFIGURATION_METHOD = 491;
  /** RegularExpression Id. */
  int IPV6_HOP_LIMIT = 492;
  /** RegularExpression Id. */
  int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 493;
  /** RegularExpression Id. */
  int IPV6_ND_REACHABLE_TIME = 494;
  /** RegularExpression Id. */
  int IPV6_ND_RETRANSMIT_TIME = 495;
  /** RegularExpression Id. */
  int IPV6_ND_TIME_OUT = 496;
  /** RegularExpression Id. */
  int IPV4_PRIORITY = 497;
  /** RegularExpression Id. */
  int IPV6_PRIORITY = 498;
  /** RegularExpression Id. */
  int IPV4_VLAN_ID = 499;
  /** RegularExpression Id. */
  int IPV6_VLAN_ID = 500;
  /** RegularExpression Id. */
  int DUPLEX_MODE = 501;
  /** RegularExpression Id. */
  int PORT_SPEED = 502;
  /** RegularExpression Id. */
  int AUTO_NEGOTIATE = 503;
  /** RegularExpression Id. */
  int MAX_FRAME_PAYLOAD = 504;
  /** RegularExpression Id. */
  int TCP_LISTENING_PORT = 505;
  /** RegularExpression Id. */
  int ISCSI_HOST_PORT = 506;
  /** RegularExpression Id. */
  int AUTO = 507;
  /** RegularExpression Id. */
  int ISNS_IPV4_CONFIGURATION_METHOD = 508;
  /** RegularExpression Id. */
  int ISNS_IPV4_ADDRESS = 509;
  /** RegularExpression Id. */
  int ISNS_IPV6_ADDRESS = 510;
  /** RegularExpression Id. */
  int ISNS_LISTENING_PORT = 511;
  /** RegularExpression Id. */
  int ISNS_SERVER_REFRESH = 512;
  /** RegularExpression Id. */
  int ISCSI_STATISTICS = 513;
  /** RegularExpression Id. */
  int RAW = 514;
  /** RegularExpression Id. */
  int BASELINE = 515;
  /** RegularExpression Id. */
  int ISCSI_STATISTICS_BASELINE = 516;
  /** RegularExpression Id. */
  int IB_STATISTICS = 517;
  /** RegularExpression Id. */
  int IB_STATISTICS_BASELINE = 518;
  /** RegularExpression Id. */
  int PERFORMANCE_TIER = 519;
  /** RegularExpression Id. */
  int RAID6 = 520;
  /** RegularExpression Id. */
  int ALL_DEVICES = 521;
  /** RegularExpression Id. */
  int FAULT_DIAGNOSTICS = 522;
  /** RegularExpression Id. */
  int TEST_DEVICES = 523;
  /** RegularExpression Id. */
  int DATA_PATTERN_TYPE = 524;
  /** RegularExpression Id. */
  int FIXED_RANDOM_PATTERN = 525;
  /** RegularExpression Id. */
  int PATTERN_NUMBER = 526;
  /** RegularExpression Id. */
  int MAX_ERROR_COUNT = 527;
  /** RegularExpression Id. */
  int TEST_ITERATIONS = 528;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUME_GROUP_LABEL = 529;
  /** RegularExpression Id. */
  int DSS_PREALLOCATE = 530;
  /** RegularExpression Id. */
  int IMPORT = 531;
  /** RegularExpression Id. */
  int VALIDATE = 532;
  /** RegularExpression Id. */
  int EXPORT = 533;
  /** RegularExpression Id. */
  int FORCED_STATE = 534;
  /** RegularExpression Id. */
  int FORCE_UPDATE = 535;
  /** RegularExpression Id. */
  int NO_SYNC = 536;
  /** RegularExpression Id. */
  int IMPORT_DEPENDENCIES = 537;
  /** RegularExpression Id. */
  int EXPORT_DEPENDENCIES = 538;
  /** RegularExpression Id. */
  int CANCEL_IMPORT = 539;
  /** RegularExpression Id. */
  int PRE_READ_REDUNDANCY_CHECK = 540;
  /** RegularExpression Id. */
  int DISABLE_PROTECTION = 541;
  /** RegularExpression Id. */
  int ENABLE_FLASH_CACHE = 542;
  /** RegularExpression Id. */
  int AUTO_SUPPORT_CONFIG = 543;
  /** RegularExpression Id. */
  int AUTO_SUPPORT = 544;
  /** RegularExpression Id. */
  int CORE_DUMP_ALLOW_OVERWRITE = 545;
  /** RegularExpression Id. */
  int PATH = 546;
  /** RegularExpression Id. */
  int NATIVE_STATE = 547;
  /** RegularExpression Id. */
  int LEARN_CYCLE_DATE = 548;
  /** RegularExpression Id. */
  int DAYS_TO_NEXT_LEARNCYCLE = 549;
  /** RegularExpression Id. */
  int DAY = 550;
  /** RegularExpression Id. */
  int BATTERY_PACK = 551;
  /** RegularExpression Id. */
  int FC = 552;
  /** RegularExpression Id. */
  int IB = 553;
  /** RegularExpression Id. */
  int ISCSI = 554;
  /** RegularExpression Id. */
  int SCSI = 555;
  /** RegularExpression Id. */
  int INTERFACE_TYPE = 556;
  /** RegularExpression Id. */
  int VOLUME_WWN = 557;
  /** RegularExpression Id. */
  int SSID = 558;
  /** RegularExpression Id. */
  int CONFIG_DB = 559;
  /** RegularExpression Id. */
  int DATABASE_LOCATION = 560;
  /** RegularExpression Id. */
  int MIRROR = 561;
  /** RegularExpression Id. */
  int WRITE_PATTERNS = 562;
  /** RegularExpression Id. */
  int RANDOM_PATTERN = 563;
  /** RegularExpression Id. */
  int DRAWER_LOSS_PROTECT = 564;
  /** RegularExpression Id. */
  int TOP_BOTTOM_SLOT = 565;
  /** RegularExpression Id. */
  int FORCE_ON_WARNING = 566;
  /** RegularExpression Id. */
  int DIAGNOSTIC = 567;
  /** RegularExpression Id. */
  int DIAGNOSTIC_TYPE = 568;
  /** RegularExpression Id. */
  int DIAGNOSTIC_STATUS = 569;
  /** RegularExpression Id. */
  int BASIC = 570;
  /** RegularExpression Id. */
  int EXTENDED = 571;
  /** RegularExpression Id. */
  int EXTENDED_TEST_ID = 572;
  /** RegularExpression Id. */
  int MARCHC = 573;
  /** RegularExpression Id. */
  int PATTERNS = 574;
  /** RegularExpression Id. */
  int PSEUDORANDOM = 575;
  /** RegularExpression Id. */
  int DMACOPY = 576;
  /** RegularExpression Id. */
  int SRAM = 577;
  /** RegularExpression Id. */
  int FIFO = 578;
  /** RegularExpression Id. */
  int DATACOPY = 579;
  /** RegularExpression Id. */
  int RAID5PARITY = 580;
  /** RegularExpression Id. */
  int RAID6PARITY = 581;
  /** RegularExpression Id. */
  int EDC = 582;
  /** RegularExpression Id. */
  int DMA = 583;
  /** RegularExpression Id. */
  int RAM = 584;
  /** RegularExpression Id. */
  int LOOPBACK = 585;
  /** RegularExpression Id. */
  int FIRMWARE_INVENTORY = 586;
  /** RegularExpression Id. */
  int FORCE_FLUSH = 587;
  /** RegularExpression Id. */
  int DATA_TYPE = 588;
  /** RegularExpression Id. */
  int TRACE = 589;
  /** RegularExpression Id. */
  int CURRENT = 590;
  /** RegularExpression Id. */
  int FLUSHED = 591;
  /** RegularExpression Id. */
  int CURRENT_FLUSHED = 592;
  /** RegularExpression Id. */
  int FORCE_RESTRICTION = 593;
  /** RegularExpression Id. */
  int ROLLBACK_PRIORITY = 594;
  /** RegularExpression Id. */
  int SCHEDULE_INTERVAL = 595;
  /** RegularExpression Id. */
  int TIMES_PER_DAY = 596;
  /** RegularExpression Id. */
  int END_DATE = 597;
  /** RegularExpression Id. */
  int START_DATE = 598;
  /** RegularExpression Id. */
  int TIME_ZONE = 599;
  /** RegularExpression Id. */
  int SCHEDULEDAY = 600;
  /** RegularExpression Id. */
  int SCHEDULE = 601;
  /** RegularExpression Id. */
  int STARTTIME = 602;
  /** RegularExpression Id. */
  int SCHEDULE_DATE = 603;
  /** RegularExpression Id. */
  int MONTH = 604;
  /** RegularExpression Id. */
  int CABLE_DIAGNOSTICS = 605;
  /** RegularExpression Id. */
  int NO_END_DATE = 606;
  /** RegularExpression Id. */
  int ENABLE_SCHEDULE = 607;
  /** RegularExpression Id. */
  int REPOSITORY_CANDIDATE = 608;
  /** RegularExpression Id. */
  int FULL_WARN_THRESHOLD = 609;
  /** RegularExpression Id. */
  int AUTO_DEL_LIMIT = 610;
  /** RegularExpression Id. */
  int PURGE_PITS = 611;
  /** RegularExpression Id. */
  int DELETE_REP_MEMBERS = 612;
  /** RegularExpression Id. */
  int IGNORE_VIEW = 613;
  /** RegularExpression Id. */
  int DELETE_COUNT = 614;
  /** RegularExpression Id. */
  int RETAIN_COUNT = 615;
  /** RegularExpression Id. */
  int RESERVED_DRIVE_COUNT = 616;
  /** RegularExpression Id. */
  int WARNING_THRESHOLD = 617;
  /** RegularExpression Id. */
  int CRITICAL_THRESHOLD = 618;
  /** RegularExpression Id. */
  int BACKGROUND_PRIORITY = 619;
  /** RegularExpression Id. */
  int CRITICAL_PRIORITY = 620;
  /** RegularExpression Id. */
  int DEGRADED_PRIORITY = 621;
  /** RegularExpression Id. */
  int REMOVE_CG_MEMBER = 622;
  /** RegularExpression Id. */
  int ADD_CG_MEMBER = 623;
  /** RegularExpression Id. */
  int ADD_MEMBER_VOLUMES = 624;
  /** RegularExpression Id. */
  int REMOVE_MEMBER_VOLUMES = 625;
  /** RegularExpression Id. */
  int READ_ONLY = 626;
  /** RegularExpression Id. */
  int PITID = 627;
  /** RegularExpression Id. */
  int OLDEST = 628;
  /** RegularExpression Id. */
  int EXCLUDE_CG_PITS = 629;
  /** RegularExpression Id. */
  int THIN_PROVISIONED = 630;
  /** RegularExpression Id. */
  int EXISTING_REPOSITORY_LABEL = 631;
  /** RegularExpression Id. */
  int NEW_REPOSITORY_CAPACITY = 632;
  /** RegularExpression Id. */
  int REPOSITORY_MAX_CAPACITY = 633;
  /** RegularExpression Id. */
  int REPOSITORY_EXPANSION_POLICY = 634;
  /** RegularExpression Id. */
  int AUTOMATIC = 635;
  /** RegularExpression Id. */
  int MANUAL = 636;
  /** RegularExpression Id. */
  int NEW_CAPACITY = 637;
  /** RegularExpression Id. */
  int ADD_REPOSITORY_CAPACITY = 638;
  /** RegularExpression Id. */
  int EXPANSION_HISTORY = 639;
  /** RegularExpression Id. */
  int CONSUMED_CAPACITY = 640;
  /** RegularExpression Id. */
  int RETAIN_REP_MEMBERS = 641;
  /** RegularExpression Id. */
  int MEMBER_VOLUME_SET = 642;
  /** RegularExpression Id. */
  int ISCSI_IP_ADDRESS = 643;
  /** RegularExpression Id. */
  int PENDING_PIT_CREATION = 644;
  /** RegularExpression Id. */
  int IO_PATH_STATISTICS = 645;
  /** RegularExpression Id. */
  int MEMBERS = 646;
  /** RegularExpression Id. */
  int ALL_LOGICAL_OBJECTS = 647;
  /** RegularExpression Id. */
  int ASYNC_MIRROR_FAULT = 648;
  /** RegularExpression Id. */
  int ROLE_CHANGE = 649;
  /** RegularExpression Id. */
  int ARVM_STATS = 650;
  /** RegularExpression Id. */
  int SAMPLE_TYPE = 651;
  /** RegularExpression Id. */
  int RECORD_LIMIT = 652;
  /** RegularExpression Id. */
  int MOST_RECENT = 653;
  /** RegularExpression Id. */
  int ERRORS = 654;
  /** RegularExpression Id. */
  int LONGEST_SYNC_TIME = 655;
  /** RegularExpression Id. */
  int HEALTH_CHECK_MEL_OVERRIDE = 656;
  /** RegularExpression Id. */
  int DELETE_RECOVERY_POINT = 657;
  /** RegularExpression Id. */
  int COMMUNITY_NAME = 658;
  /** RegularExpression Id. */
  int NEW_COMMUNITY_NAME = 659;
  /** RegularExpression Id. */
  int TRAP_DESTINATION_ADDRESS = 660;
  /** RegularExpression Id. */
  int SEND_AUTH_FAILURE_TRAPS = 661;
  /** RegularExpression Id. */
  int SYS_NAME = 662;
  /** RegularExpression Id. */
  int SYS_LOCATION = 663;
  /** RegularExpression Id. */
  int SYS_CONTACT = 664;
  /** RegularExpression Id. */
  int DAYS_OF_WEEK = 665;
  /** RegularExpression Id. */
  int MONTHS_OF_YEAR = 666;
  /** RegularExpression Id. */
  int INTEGER_LITERAL = 667;
  /** RegularExpression Id. */
  int DECIMAL_LITERAL = 668;
  /** RegularExpression Id. */
  int HEX_LITERAL = 669;
  /** RegularExpression Id. */
  int FLOATING_POINT_LITERAL = 670;
  /** RegularExpression Id. */
  int EXPONENT = 671;
  /** RegularExpression Id. */
  int CHARACTER_LITERAL = 672;
  /** RegularExpression Id. */
  int CAPACITY_IN_MB = 673;
  /** RegularExpression Id. */
  int CAPACITY_IN_GB = 674;
  /** RegularExpression Id. */
  int CAPACITY_IN_TB = 675;
  /** RegularExpression Id. */
  int CAPACITY_IN_KB = 676;
  /** RegularExpression Id. */
  int CAPACITY_IN_BYTES = 677;
  /** RegularExpression Id. */
  int STRING_LITERAL = 678;
  /** RegularExpression Id. */
  int MINUTES_OR_HOURS_OR_DAYS = 679;
  /** RegularExpression Id. */
  int IP = 680;
  /** RegularExpression Id. */
  int IPV6 = 681;
  /** RegularExpression Id. */
  int IPV6_BLOCK = 682;
  /** RegularExpression Id. */
  int IDENTIFIER = 683;
  /** RegularExpression Id. */
  int LETTER = 684;
  /** RegularExpression Id. */
  int DIGIT = 685;
  /** RegularExpression Id. */
  int LPAREN = 686;
  /** RegularExpression Id. */
  int RPAREN = 687;
  /** RegularExpression Id. */
  int LBRACE = 688;
  /** RegularExpression Id. */
  int RBRACE = 689;
  /** RegularExpression Id. */
  int LBRACKET = 690;
  /** RegularExpression Id. */
  int RBRACKET = 691;
  /** RegularExpression Id. */
  int SEMICOLON = 692;
  /** RegularExpression Id. */
  int COLON = 693;
  /** RegularExpression Id. */
  int COMMA = 694;
  /** RegularExpression Id. */
  int DOT = 695;
  /** RegularExpression Id. */
  int DASH = 696;
  /** RegularExpression Id. */
  int EQUALS = 697;
  /** RegularExpression Id. */
  int LESS_THAN = 698;
  /** RegularExpression Id. */
  int GREATER_THAN = 699;
  /** RegularExpression Id. */
  int TIMEFORMAT = 700;
  /** RegularExpression Id. */
  int TIMEZONEFORMAT = 701;
  /** RegularExpression Id. */
  int DATEFORMAT = 702;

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
    "\"reset\"",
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
    "\"controller\"",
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
    "<CONTROLLER_SLOT>",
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
    "\"coreDump\"",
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
    "\"raw\"",
    "\"baseline\"",
    "\"iscsiStatsBaseline\"",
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
    "\"coreDumpAllowOverWrite\"",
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
    "\"deleteRecoveryPointIfNecessary\"",
    "\"communityName\"",
    "\"newCommunityName\"",
    "\"trapReceiverIP\"",
    "\"sendAuthenticationFailureTraps\"",
    "\"sysName\"",
    "\"sysLocation\"",
    "\"sysContact\"",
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
