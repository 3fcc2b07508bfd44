package zaltevo.v1080api06.sam.scriptengine;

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
  int SET = 27;
  /** RegularExpression Id. */
  int RESET = 28;
  /** RegularExpression Id. */
  int USE = 29;
  /** RegularExpression Id. */
  int REMOVE = 30;
  /** RegularExpression Id. */
  int DISABLE = 31;
  /** RegularExpression Id. */
  int ENABLE = 32;
  /** RegularExpression Id. */
  int SAVE = 33;
  /** RegularExpression Id. */
  int CLEAR = 34;
  /** RegularExpression Id. */
  int DIAGNOSE = 35;
  /** RegularExpression Id. */
  int REVIVE = 36;
  /** RegularExpression Id. */
  int ACTIVATE = 37;
  /** RegularExpression Id. */
  int DEACTIVATE = 38;
  /** RegularExpression Id. */
  int RECOPY = 39;
  /** RegularExpression Id. */
  int RECREATE = 40;
  /** RegularExpression Id. */
  int AUTOCONFIGURE = 41;
  /** RegularExpression Id. */
  int SUSPEND = 42;
  /** RegularExpression Id. */
  int RESUME = 43;
  /** RegularExpression Id. */
  int RECOVER = 44;
  /** RegularExpression Id. */
  int CHECK = 45;
  /** RegularExpression Id. */
  int REPAIR = 46;
  /** RegularExpression Id. */
  int ACCEPT = 47;
  /** RegularExpression Id. */
  int REPLACE = 48;
  /** RegularExpression Id. */
  int CONTROLLER = 49;
  /** RegularExpression Id. */
  int DRIVE = 50;
  /** RegularExpression Id. */
  int DRIVES = 51;
  /** RegularExpression Id. */
  int ALL_DRIVES = 52;
  /** RegularExpression Id. */
  int REPLACEABLE_DRIVES = 53;
  /** RegularExpression Id. */
  int DRIVE_COUNT = 54;
  /** RegularExpression Id. */
  int HOST = 55;
  /** RegularExpression Id. */
  int HOST_GROUP = 56;
  /** RegularExpression Id. */
  int TRAY = 57;
  /** RegularExpression Id. */
  int TRAYS = 58;
  /** RegularExpression Id. */
  int HOST_PORT = 59;
  /** RegularExpression Id. */
  int VOLUME = 60;
  /** RegularExpression Id. */
  int VOLUME_GROUP = 61;
  /** RegularExpression Id. */
  int NEW_VOLUME_GROUP = 62;
  /** RegularExpression Id. */
  int VOLUME_GROUPS = 63;
  /** RegularExpression Id. */
  int CONTROLLER_SLOT = 64;
  /** RegularExpression Id. */
  int CONTINUE = 65;
  /** RegularExpression Id. */
  int MAPPING = 66;
  /** RegularExpression Id. */
  int HOST_TOPOLOGY = 67;
  /** RegularExpression Id. */
  int VOLUME_COPY = 68;
  /** RegularExpression Id. */
  int ALL_CONTROLLERS = 69;
  /** RegularExpression Id. */
  int ALL_HOST_PORTS = 70;
  /** RegularExpression Id. */
  int SNAPSHOT = 71;
  /** RegularExpression Id. */
  int DRIVE_CHANNEL = 72;
  /** RegularExpression Id. */
  int DRIVE_CHANNELS = 73;
  /** RegularExpression Id. */
  int ALL_DRIVE_CHANNELS = 74;
  /** RegularExpression Id. */
  int REMOTE_MIRROR = 75;
  /** RegularExpression Id. */
  int OPTIMAL_STATUS = 76;
  /** RegularExpression Id. */
  int TIME_OUT = 77;
  /** RegularExpression Id. */
  int RESERVATIONS = 78;
  /** RegularExpression Id. */
  int MIRROR_REPOSITORY = 79;
  /** RegularExpression Id. */
  int DRIVEFIRMWARE = 80;
  /** RegularExpression Id. */
  int WRITE_CONSISTENCY = 81;
  /** RegularExpression Id. */
  int MIXED_DRIVE_TYPES = 82;
  /** RegularExpression Id. */
  int GOLD_KEY = 83;
  /** RegularExpression Id. */
  int POWER_FAN = 84;
  /** RegularExpression Id. */
  int FAN_CANISTER = 85;
  /** RegularExpression Id. */
  int INTERCONNECT = 86;
  /** RegularExpression Id. */
  int CONNECTIONS = 87;
  /** RegularExpression Id. */
  int ESM = 88;
  /** RegularExpression Id. */
  int ESM_LIST = 89;
  /** RegularExpression Id. */
  int BATTERY = 90;
  /** RegularExpression Id. */
  int CHASSIS_TAG = 91;
  /** RegularExpression Id. */
  int INTERCONNECT_CRU = 92;
  /** RegularExpression Id. */
  int ASSET_TAG = 93;
  /** RegularExpression Id. */
  int SERVICE_TAG = 94;
  /** RegularExpression Id. */
  int ISCSI_INITIATOR = 95;
  /** RegularExpression Id. */
  int ISCSI_SESSIONS = 96;
  /** RegularExpression Id. */
  int ISCSI_TARGET = 97;
  /** RegularExpression Id. */
  int REPLACEMENT_DRIVE = 98;
  /** RegularExpression Id. */
  int SECURE_ERASE = 99;
  /** RegularExpression Id. */
  int DBM_DATABASE = 100;
  /** RegularExpression Id. */
  int VALIDATOR = 101;
  /** RegularExpression Id. */
  int DBM_VALIDATOR_INFO = 102;
  /** RegularExpression Id. */
  int DRAWER = 103;
  /** RegularExpression Id. */
  int POWER_CANISTER = 104;
  /** RegularExpression Id. */
  int CACHE_MEMORY = 105;
  /** RegularExpression Id. */
  int CACHE_BACKUP_DEVICE = 106;
  /** RegularExpression Id. */
  int HOST_CARD = 107;
  /** RegularExpression Id. */
  int SAFESTORE_SECURITY = 108;
  /** RegularExpression Id. */
  int CONTROLLER_SLOT_BOTH = 109;
  /** RegularExpression Id. */
  int LONG_RUNNING_OPERATION = 110;
  /** RegularExpression Id. */
  int ROLLBACK = 111;
  /** RegularExpression Id. */
  int POWER_SUPPLY_UPDATE = 112;
  /** RegularExpression Id. */
  int POWER_SUPPLY_UNIT = 113;
  /** RegularExpression Id. */
  int MODE = 114;
  /** RegularExpression Id. */
  int STATUS = 115;
  /** RegularExpression Id. */
  int AVAILABILITY = 116;
  /** RegularExpression Id. */
  int PROFILE = 117;
  /** RegularExpression Id. */
  int USER_LABEL = 118;
  /** RegularExpression Id. */
  int VOLUME_GROUP_USER_LABEL = 119;
  /** RegularExpression Id. */
  int REMOVE_VOLUME_GROUP = 120;
  /** RegularExpression Id. */
  int NVSRAM_BYTE = 121;
  /** RegularExpression Id. */
  int NVSRAM_FILE = 122;
  /** RegularExpression Id. */
  int FIRMWARE_FILE = 123;
  /** RegularExpression Id. */
  int STATEDUMP = 124;
  /** RegularExpression Id. */
  int STATECAPTURE = 125;
  /** RegularExpression Id. */
  int NVSRAM = 126;
  /** RegularExpression Id. */
  int TIME_OF_DAY = 127;
  /** RegularExpression Id. */
  int ONLINE = 128;
  /** RegularExpression Id. */
  int OFFLINE = 129;
  /** RegularExpression Id. */
  int BATTERY_INSTALL_DATE = 130;
  /** RegularExpression Id. */
  int BATTERY_AGE = 131;
  /** RegularExpression Id. */
  int BOARD_ID = 132;
  /** RegularExpression Id. */
  int CACHE_BLOCK_SIZE = 133;
  /** RegularExpression Id. */
  int CACHE_FLUSH_MODIFIER = 134;
  /** RegularExpression Id. */
  int CACHE_MEMORY_SIZE = 135;
  /** RegularExpression Id. */
  int CACHE_WO_BATTERY_ENABLED = 136;
  /** RegularExpression Id. */
  int CAPACITY = 137;
  /** RegularExpression Id. */
  int KB = 138;
  /** RegularExpression Id. */
  int MB = 139;
  /** RegularExpression Id. */
  int GB = 140;
  /** RegularExpression Id. */
  int BYTES = 141;
  /** RegularExpression Id. */
  int TB = 142;
  /** RegularExpression Id. */
  int CLEAR_EVENT_LOG = 143;
  /** RegularExpression Id. */
  int VOLUME_DISTRIBUTION = 144;
  /** RegularExpression Id. */
  int DEMAND_FLUSH_AMOUNT = 145;
  /** RegularExpression Id. */
  int DEMAND_FLUSH_THRESHOLD = 146;
  /** RegularExpression Id. */
  int DISABLED = 147;
  /** RegularExpression Id. */
  int ENTERPRISE_CACHE_DUMP_ENABLED = 148;
  /** RegularExpression Id. */
  int HIGH = 149;
  /** RegularExpression Id. */
  int HIGHEST = 150;
  /** RegularExpression Id. */
  int HOT_SPARE = 151;
  /** RegularExpression Id. */
  int HOT_SPARES = 152;
  /** RegularExpression Id. */
  int HOT_SPARE_COVERAGE = 153;
  /** RegularExpression Id. */
  int IMMEDIATE = 154;
  /** RegularExpression Id. */
  int INFINITE = 155;
  /** RegularExpression Id. */
  int NONE = 156;
  /** RegularExpression Id. */
  int MAPPING_DEFAULT = 157;
  /** RegularExpression Id. */
  int MEDIA_SCAN_ENABLED = 158;
  /** RegularExpression Id. */
  int MEDIA_SCAN_RATE = 159;
  /** RegularExpression Id. */
  int MEDIUM = 160;
  /** RegularExpression Id. */
  int MIRROR_ENABLED = 161;
  /** RegularExpression Id. */
  int MIRROR_CACHE_ENABLED = 162;
  /** RegularExpression Id. */
  int OWNER = 163;
  /** RegularExpression Id. */
  int REDUNDANCY_CHECK_ENABLED = 164;
  /** RegularExpression Id. */
  int PASSWORD = 165;
  /** RegularExpression Id. */
  int REMOTE_PASSWORD = 166;
  /** RegularExpression Id. */
  int READ_CACHE_ENABLED = 167;
  /** RegularExpression Id. */
  int CACHE_READ_PREFETCH = 168;
  /** RegularExpression Id. */
  int READ_AHEAD_MULTIPLIER = 169;
  /** RegularExpression Id. */
  int SEGMENT_SIZE = 170;
  /** RegularExpression Id. */
  int MODIFICATION_PRIORITY = 171;
  /** RegularExpression Id. */
  int RESET_CONFIG = 172;
  /** RegularExpression Id. */
  int RAID_LEVEL = 173;
  /** RegularExpression Id. */
  int LOW = 174;
  /** RegularExpression Id. */
  int LOWEST = 175;
  /** RegularExpression Id. */
  int USAGE_HINT = 176;
  /** RegularExpression Id. */
  int MULTIMEDIA = 177;
  /** RegularExpression Id. */
  int DATABASE = 178;
  /** RegularExpression Id. */
  int FILE_SYSTEM = 179;
  /** RegularExpression Id. */
  int WRITE_CACHE_ENABLED = 180;
  /** RegularExpression Id. */
  int GLOBAL_NVSRAM_BYTE = 181;
  /** RegularExpression Id. */
  int HOST_NVSRAM_BYTE = 182;
  /** RegularExpression Id. */
  int HOST_TYPE_TABLE = 183;
  /** RegularExpression Id. */
  int SNAPSHOT_VOLUME = 184;
  /** RegularExpression Id. */
  int BASE_VOLUME = 185;
  /** RegularExpression Id. */
  int REPOSITORY_DRIVES = 186;
  /** RegularExpression Id. */
  int REPOSITORY_DRIVE_COUNT = 187;
  /** RegularExpression Id. */
  int REPOSITORY_PERCENT_OF_BASE = 188;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUME_GROUP = 189;
  /** RegularExpression Id. */
  int REPOSITORY_RAID_LEVEL = 190;
  /** RegularExpression Id. */
  int REPOSITORY_FULL_POLICY = 191;
  /** RegularExpression Id. */
  int FAIL_BASE_WRITES = 192;
  /** RegularExpression Id. */
  int FAIL_SNAPSHOT = 193;
  /** RegularExpression Id. */
  int REPOSITORY_USER_LABEL = 194;
  /** RegularExpression Id. */
  int WARNING_THRESHOLD_PERCENT = 195;
  /** RegularExpression Id. */
  int MAP_LATER = 196;
  /** RegularExpression Id. */
  int VOLUMES = 197;
  /** RegularExpression Id. */
  int DRIVE_SET = 198;
  /** RegularExpression Id. */
  int DISABLE_SNAPSHOT = 199;
  /** RegularExpression Id. */
  int RECREATE_SNAPSHOT = 200;
  /** RegularExpression Id. */
  int INCREASE_VOL_CAPACITY = 201;
  /** RegularExpression Id. */
  int INCREMENTAL_CAPACITY = 202;
  /** RegularExpression Id. */
  int RLS_BASELINE = 203;
  /** RegularExpression Id. */
  int CURRENT_TIME = 204;
  /** RegularExpression Id. */
  int CONTENT = 205;
  /** RegularExpression Id. */
  int RLS_COUNTS = 206;
  /** RegularExpression Id. */
  int FEATURE_KEY = 207;
  /** RegularExpression Id. */
  int HOST_TYPE = 208;
  /** RegularExpression Id. */
  int HOST_IDENTIFIER = 209;
  /** RegularExpression Id. */
  int LUN = 210;
  /** RegularExpression Id. */
  int DEFAULT_HOST_TYPE = 211;
  /** RegularExpression Id. */
  int PERFORMANCE_STATS = 212;
  /** RegularExpression Id. */
  int PERFORMANCE_MONITOR = 213;
  /** RegularExpression Id. */
  int OPERATIONAL_STATE = 214;
  /** RegularExpression Id. */
  int OPTIMAL = 215;
  /** RegularExpression Id. */
  int FAILED = 216;
  /** RegularExpression Id. */
  int DEGRADED = 217;
  /** RegularExpression Id. */
  int CONFIGURATION = 218;
  /** RegularExpression Id. */
  int ROLE = 219;
  /** RegularExpression Id. */
  int PRIMARY = 220;
  /** RegularExpression Id. */
  int PRIMARIES = 221;
  /** RegularExpression Id. */
  int SECONDARY = 222;
  /** RegularExpression Id. */
  int FORCE = 223;
  /** RegularExpression Id. */
  int SAMPLE_INTERVAL = 224;
  /** RegularExpression Id. */
  int SAMPLE_ITERATIONS = 225;
  /** RegularExpression Id. */
  int CRITICAL_EVENTS = 226;
  /** RegularExpression Id. */
  int INFO_EVENTS = 227;
  /** RegularExpression Id. */
  int WARNING_EVENTS = 228;
  /** RegularExpression Id. */
  int DEBUG_EVENTS = 229;
  /** RegularExpression Id. */
  int ALL_EVENTS = 230;
  /** RegularExpression Id. */
  int PREFERRED_VOLUME_OWNERS = 231;
  /** RegularExpression Id. */
  int MODE_PAGE = 232;
  /** RegularExpression Id. */
  int FAILOVER_ALERT_DELAY = 233;
  /** RegularExpression Id. */
  int SOURCE = 234;
  /** RegularExpression Id. */
  int TARGET = 235;
  /** RegularExpression Id. */
  int COPY_PRIORITY = 236;
  /** RegularExpression Id. */
  int REMOTE_ACCESS_ENABLED = 237;
  /** RegularExpression Id. */
  int ETHERNET_PORT = 238;
  /** RegularExpression Id. */
  int IP_ADDRESS = 239;
  /** RegularExpression Id. */
  int SUBNET_MASK = 240;
  /** RegularExpression Id. */
  int GATEWAY_IP_ADDRESS = 241;
  /** RegularExpression Id. */
  int ALL_VOLUMES = 242;
  /** RegularExpression Id. */
  int TARGET_READ_ONLY_ENABLED = 243;
  /** RegularExpression Id. */
  int TYPE = 244;
  /** RegularExpression Id. */
  int REPOSITORY_GROUP_PREFERENCE = 245;
  /** RegularExpression Id. */
  int SAME_AS_SOURCE = 246;
  /** RegularExpression Id. */
  int OTHER_THAN_SOURCE = 247;
  /** RegularExpression Id. */
  int ALL_TRAYS = 248;
  /** RegularExpression Id. */
  int CANDIDATES = 249;
  /** RegularExpression Id. */
  int DEFAULT_GROUP = 250;
  /** RegularExpression Id. */
  int SESSION = 251;
  /** RegularExpression Id. */
  int ERROR_ACTION = 252;
  /** RegularExpression Id. */
  int PERFMON_INTERVAL = 253;
  /** RegularExpression Id. */
  int PERFMON_ITERATIONS = 254;
  /** RegularExpression Id. */
  int FEATURE = 255;
  /** RegularExpression Id. */
  int FEATURES = 256;
  /** RegularExpression Id. */
  int FEATUREPACK = 257;
  /** RegularExpression Id. */
  int EVENT_LOG = 258;
  /** RegularExpression Id. */
  int TIME = 259;
  /** RegularExpression Id. */
  int COUNT = 260;
  /** RegularExpression Id. */
  int FORCE_SAVE = 261;
  /** RegularExpression Id. */
  int DATA_TRANSFER = 262;
  /** RegularExpression Id. */
  int LOCATE = 263;
  /** RegularExpression Id. */
  int DRIVE_FIRMWARE_DOWNLOAD = 264;
  /** RegularExpression Id. */
  int INITIALIZE = 265;
  /** RegularExpression Id. */
  int RECONSTRUCT = 266;
  /** RegularExpression Id. */
  int STATE = 267;
  /** RegularExpression Id. */
  int STORAGEPARTITION2 = 268;
  /** RegularExpression Id. */
  int STORAGEPARTITION4 = 269;
  /** RegularExpression Id. */
  int STORAGEPARTITION8 = 270;
  /** RegularExpression Id. */
  int STORAGEPARTITION16 = 271;
  /** RegularExpression Id. */
  int STORAGEPARTITION32 = 272;
  /** RegularExpression Id. */
  int STORAGEPARTITION64 = 273;
  /** RegularExpression Id. */
  int STORAGEPARTITION96 = 274;
  /** RegularExpression Id. */
  int STORAGEPARTITION128 = 275;
  /** RegularExpression Id. */
  int STORAGEPARTITION192 = 276;
  /** RegularExpression Id. */
  int STORAGEPARTITION256 = 277;
  /** RegularExpression Id. */
  int STORAGEPARTITION512 = 278;
  /** RegularExpression Id. */
  int STORAGEPARTITIONMAX = 279;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_12 = 280;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_16 = 281;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_24 = 282;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_32 = 283;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_48 = 284;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_60 = 285;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_64 = 286;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_72 = 287;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_96 = 288;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_112 = 289;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_120 = 290;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_128 = 291;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_136 = 292;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_144 = 293;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_180 = 294;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_192 = 295;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_256 = 296;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_272 = 297;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_300 = 298;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_360 = 299;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_384 = 300;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_448 = 301;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_480 = 302;
  /** RegularExpression Id. */
  int DRIVE_SLOT_LIMIT_TO_MAX = 303;
  /** RegularExpression Id. */
  int FDE_PROXY_KEY_MANAGEMENT = 304;
  /** RegularExpression Id. */
  int TRAY_POSITIONS = 305;
  /** RegularExpression Id. */
  int PATTERN_FILE = 306;
  /** RegularExpression Id. */
  int TEST_ID = 307;
  /** RegularExpression Id. */
  int ALL_CHANNELS = 308;
  /** RegularExpression Id. */
  int LOOPBACK_DRIVE_CHANNEL = 309;
  /** RegularExpression Id. */
  int HOST_CHANNEL = 310;
  /** RegularExpression Id. */
  int PREFERRED_ID = 311;
  /** RegularExpression Id. */
  int HOST_CHANNEL_ID = 312;
  /** RegularExpression Id. */
  int ADD_DRIVES = 313;
  /** RegularExpression Id. */
  int DEFRAGMENT = 314;
  /** RegularExpression Id. */
  int SUMMARY = 315;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_NAME = 316;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_WWID = 317;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_WWN = 318;
  /** RegularExpression Id. */
  int SYNC_PRIORITY = 319;
  /** RegularExpression Id. */
  int WRITE_ORDER = 320;
  /** RegularExpression Id. */
  int PRESERVED = 321;
  /** RegularExpression Id. */
  int NOT_PRESERVED = 322;
  /** RegularExpression Id. */
  int WRITE_MODE = 323;
  /** RegularExpression Id. */
  int SYNCHRONOUS = 324;
  /** RegularExpression Id. */
  int ASYNCHRONOUS = 325;
  /** RegularExpression Id. */
  int CONSISTENT_MIRROR_GROUP = 326;
  /** RegularExpression Id. */
  int SYNCHRONIZE = 327;
  /** RegularExpression Id. */
  int LOCAL_VOLUME = 328;
  /** RegularExpression Id. */
  int LOCAL_VOLUMES = 329;
  /** RegularExpression Id. */
  int ACCESS_VOLUME = 330;
  /** RegularExpression Id. */
  int ADD_CAPACITY = 331;
  /** RegularExpression Id. */
  int ACTION_PROGRESS = 332;
  /** RegularExpression Id. */
  int FIRMWARE_PENDING_AREA = 333;
  /** RegularExpression Id. */
  int ACTIVATE_NOW = 334;
  /** RegularExpression Id. */
  int GLOBAL_SETTINGS = 335;
  /** RegularExpression Id. */
  int VOLUME_CONFIG_AND_SETTINGS = 336;
  /** RegularExpression Id. */
  int LUN_MAPPINGS = 337;
  /** RegularExpression Id. */
  int LUN_MAPPING = 338;
  /** RegularExpression Id. */
  int ALL_CONFIG = 339;
  /** RegularExpression Id. */
  int SUPPORT_DATA = 340;
  /** RegularExpression Id. */
  int EXTERNAL_KEY_MANAGEMENT = 341;
  /** RegularExpression Id. */
  int SECURITY_KEY = 342;
  /** RegularExpression Id. */
  int PASS_PHRASE = 343;
  /** RegularExpression Id. */
  int KEY_ID = 344;
  /** RegularExpression Id. */
  int COMMIT_SECURITY_KEY = 345;
  /** RegularExpression Id. */
  int SECURITY_TYPE = 346;
  /** RegularExpression Id. */
  int PROTECTION_TYPE = 347;
  /** RegularExpression Id. */
  int DRIVE_MEDIA_TYPE = 348;
  /** RegularExpression Id. */
  int SECURITY = 349;
  /** RegularExpression Id. */
  int LOG = 350;
  /** RegularExpression Id. */
  int LOG_FILE = 351;
  /** RegularExpression Id. */
  int UNREADABLE_SECTORS = 352;
  /** RegularExpression Id. */
  int SOURCE_CANDIDATES = 353;
  /** RegularExpression Id. */
  int TARGET_CANDIDATES = 354;
  /** RegularExpression Id. */
  int MAPPINGS = 355;
  /** RegularExpression Id. */
  int AUTO_RESYNC = 356;
  /** RegularExpression Id. */
  int CAPABLE = 357;
  /** RegularExpression Id. */
  int ENABLED = 358;
  /** RegularExpression Id. */
  int HDD = 359;
  /** RegularExpression Id. */
  int SSD = 360;
  /** RegularExpression Id. */
  int SSD_SUPPORT = 361;
  /** RegularExpression Id. */
  int UNKNOWN = 362;
  /** RegularExpression Id. */
  int ALL_MEDIA = 363;
  /** RegularExpression Id. */
  int CONNECTIVITY = 364;
  /** RegularExpression Id. */
  int FAILEDONLY = 365;
  /** RegularExpression Id. */
  int DOWNLOADPROGRESS = 366;
  /** RegularExpression Id. */
  int DRIVE_TYPE = 367;
  /** RegularExpression Id. */
  int VOLUME_GROUP_WIDTH = 368;
  /** RegularExpression Id. */
  int VOLUME_GROUP_COUNT = 369;
  /** RegularExpression Id. */
  int UNIFORM_VOLUME_COUNT = 370;
  /** RegularExpression Id. */
  int HOT_SPARE_COUNT = 371;
  /** RegularExpression Id. */
  int AUTO_CONFIGURATION = 372;
  /** RegularExpression Id. */
  int FIBRE = 373;
  /** RegularExpression Id. */
  int SATA = 374;
  /** RegularExpression Id. */
  int PATA = 375;
  /** RegularExpression Id. */
  int SAS = 376;
  /** RegularExpression Id. */
  int OFFSET = 377;
  /** RegularExpression Id. */
  int STATS = 378;
  /** RegularExpression Id. */
  int TRAY_LOSS_PROTECT = 379;
  /** RegularExpression Id. */
  int FREE_CAPACITY_AREA = 380;
  /** RegularExpression Id. */
  int ADD_MAPPING = 381;
  /** RegularExpression Id. */
  int SERVICE_MODE = 382;
  /** RegularExpression Id. */
  int ALARM = 383;
  /** RegularExpression Id. */
  int MUTE = 384;
  /** RegularExpression Id. */
  int ID = 385;
  /** RegularExpression Id. */
  int PARITY = 386;
  /** RegularExpression Id. */
  int PARITY_ERROR_FILE = 387;
  /** RegularExpression Id. */
  int MEDIA_ERROR_FILE = 388;
  /** RegularExpression Id. */
  int STARTING_LBA = 389;
  /** RegularExpression Id. */
  int ENDING_LBA = 390;
  /** RegularExpression Id. */
  int PRIORITY = 391;
  /** RegularExpression Id. */
  int VERBOSE = 392;
  /** RegularExpression Id. */
  int SYNCHRONIZATION_PROGRESS = 393;
  /** RegularExpression Id. */
  int REDUNDANCYMODE = 394;
  /** RegularExpression Id. */
  int SIMPLEX = 395;
  /** RegularExpression Id. */
  int DUPLEX = 396;
  /** RegularExpression Id. */
  int DISCRETE_LINES = 397;
  /** RegularExpression Id. */
  int SERVICE_ALLOWED_INDICATOR = 398;
  /** RegularExpression Id. */
  int LEFT_RIGHT_SLOT = 399;
  /** RegularExpression Id. */
  int OFF = 400;
  /** RegularExpression Id. */
  int VOLUMES_PER_GROUP_COUNT = 401;
  /** RegularExpression Id. */
  int SOC_COUNTS = 402;
  /** RegularExpression Id. */
  int DRIVE_CAPACITY = 403;
  /** RegularExpression Id. */
  int SOC_BASELINE = 404;
  /** RegularExpression Id. */
  int SAS_PHYCOUNTS = 405;
  /** RegularExpression Id. */
  int DIAGNOSTIC_DATA = 406;
  /** RegularExpression Id. */
  int SAS_PHYBASELINE = 407;
  /** RegularExpression Id. */
  int PENDING_TOPOLOGY = 408;
  /** RegularExpression Id. */
  int ALL_HOSTS = 409;
  /** RegularExpression Id. */
  int HOSTS = 410;
  /** RegularExpression Id. */
  int ISCSI_NAME = 411;
  /** RegularExpression Id. */
  int CHAP = 412;
  /** RegularExpression Id. */
  int CHAP_SECRET = 413;
  /** RegularExpression Id. */
  int TARGET_SESSION_HANDLE = 414;
  /** RegularExpression Id. */
  int ISCSI_NEGOTIATION_DEFAULTS = 415;
  /** RegularExpression Id. */
  int UNCONFIGURED_ISCSI_INITIATORS = 416;
  /** RegularExpression Id. */
  int ICMP_PING_RESPONSE = 417;
  /** RegularExpression Id. */
  int UNNAMED_DISCOVERY_SESSION = 418;
  /** RegularExpression Id. */
  int DHCP_REFRESH = 419;
  /** RegularExpression Id. */
  int ISCSI_SESSION = 420;
  /** RegularExpression Id. */
  int TARGET_ALIAS = 421;
  /** RegularExpression Id. */
  int ISNS_REGISTRATION = 422;
  /** RegularExpression Id. */
  int GATEWAY_IP = 423;
  /** RegularExpression Id. */
  int DHCP = 424;
  /** RegularExpression Id. */
  int STATIC = 425;
  /** RegularExpression Id. */
  int AUTHENTICATION_METHOD = 426;
  /** RegularExpression Id. */
  int ISCSI_DISCOVERY_OPTIONS = 427;
  /** RegularExpression Id. */
  int IPV4_ADDRESS = 428;
  /** RegularExpression Id. */
  int IPV4_GATEWAY_IP = 429;
  /** RegularExpression Id. */
  int IPV4_SUBNET_MASK = 430;
  /** RegularExpression Id. */
  int IPV6_LOCAL_ADDRESS = 431;
  /** RegularExpression Id. */
  int IPV6_ROUTABLE_ADDRESS = 432;
  /** RegularExpression Id. */
  int IPV6_ROUTER_ADDRESS = 433;
  /** RegularExpression Id. */
  int ENABLE_IPV4 = 434;
  /** RegularExpression Id. */
  int ENABLE_IPV6 = 435;
  /** RegularExpression Id. */
  int ENABLE_IPV4_VLAN = 436;
  /** RegularExpression Id. */
  int ENABLE_IPV6_VLAN = 437;
  /** RegularExpression Id. */
  int ENABLE_IPV4_PRIORITY = 438;
  /** RegularExpression Id. */
  int ENABLE_IPV6_PRIORITY = 439;
  /** RegularExpression Id. */
  int IPV4_CONFIGURATION_METHOD = 440;
  /** RegularExpression Id. */
  int IPV6_CONFIGURATION_METHOD = 441;
  /** RegularExpression Id. */
  int IPV6_HOP_LIMIT = 442;
  /** RegularExpression Id. */
  int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 443;
  /** RegularExpression Id. */
  int IPV6_ND_REACHABLE_TIME = 444;
  /** RegularExpression Id. */
  int IPV6_ND_RETRANSMIT_TIME = 445;
  /** RegularExpression Id. */
  int IPV6_ND_TIME_OUT = 446;
  /** RegularExpression Id. */
  int IPV4_PRIORITY = 447;
  /** RegularExpression Id. */
  int IPV6_PRIORITY = 448;
  /** RegularExpression Id. */
  int IPV4_VLAN_ID = 449;
  /** RegularExpression Id. */
  int IPV6_VLAN_ID = 450;
  /** RegularExpression Id. */
  int DUPLEX_MODE = 451;
  /** RegularExpression Id. */
  int PORT_SPEED = 452;
  /** RegularExpression Id. */
  int AUTO_NEGOTIATE = 453;
  /** RegularExpression Id. */
  int MAX_FRAME_PAYLOAD = 454;
  /** RegularExpression Id. */
  int TCP_LISTENING_PORT = 455;
  /** RegularExpression Id. */
  int ISCSI_HOST_PORT = 456;
  /** RegularExpression Id. */
  int AUTO = 457;
  /** RegularExpression Id. */
  int ISNS_IPV4_CONFIGURATION_METHOD = 458;
  /** RegularExpression Id. */
  int ISNS_IPV4_ADDRESS = 459;
  /** RegularExpression Id. */
  int ISNS_IPV6_ADDRESS = 460;
  /** RegularExpression Id. */
  int ISNS_LISTENING_PORT = 461;
  /** RegularExpression Id. */
  int ISNS_SERVER_REFRESH = 462;
  /** RegularExpression Id. */
  int ISCSI_STATISTICS = 463;
  /** RegularExpression Id. */
  int RAW = 464;
  /** RegularExpression Id. */
  int BASELINE = 465;
  /** RegularExpression Id. */
  int ISCSI_STATISTICS_BASELINE = 466;
  /** RegularExpression Id. */
  int IB_STATISTICS = 467;
  /** RegularExpression Id. */
  int IB_STATISTICS_BASELINE = 468;
  /** RegularExpression Id. */
  int PERFORMANCE_TIER = 469;
  /** RegularExpression Id. */
  int RAID6 = 470;
  /** RegularExpression Id. */
  int ALL_DEVICES = 471;
  /** RegularExpression Id. */
  int FAULT_DIAGNOSTICS = 472;
  /** RegularExpression Id. */
  int TEST_DEVICES = 473;
  /** RegularExpression Id. */
  int DATA_PATTERN_TYPE = 474;
  /** RegularExpression Id. */
  int FIXED_RANDOM_PATTERN = 475;
  /** RegularExpression Id. */
  int PATTERN_NUMBER = 476;
  /** RegularExpression Id. */
  int MAX_ERROR_COUNT = 477;
  /** RegularExpression Id. */
  int TEST_ITERATIONS = 478;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUME_GROUP_LABEL = 479;
  /** RegularExpression Id. */
  int DSS_PREALLOCATE = 480;
  /** RegularExpression Id. */
  int IMPORT = 481;
  /** RegularExpression Id. */
  int VALIDATE = 482;
  /** RegularExpression Id. */
  int EXPORT = 483;
  /** RegularExpression Id. */
  int FORCED_STATE = 484;
  /** RegularExpression Id. */
  int FORCE_UPDATE = 485;
  /** RegularExpression Id. */
  int IMPORT_DEPENDENCIES = 486;
  /** RegularExpression Id. */
  int EXPORT_DEPENDENCIES = 487;
  /** RegularExpression Id. */
  int CANCEL_IMPORT = 488;
  /** RegularExpression Id. */
  int PRE_READ_REDUNDANCY_CHECK = 489;
  /** RegularExpression Id. */
  int DISABLE_PROTECTION = 490;
  /** RegularExpression Id. */
  int AUTO_SUPPORT_CONFIG = 491;
  /** RegularExpression Id. */
  int PATH = 492;
  /** RegularExpression Id. */
  int NATIVE_STATE = 493;
  /** RegularExpression Id. */
  int SNAPSHOT2 = 494;
  /** RegularExpression Id. */
  int SNAPSHOT4 = 495;
  /** RegularExpression Id. */
  int SNAPSHOT8 = 496;
  /** RegularExpression Id. */
  int SNAPSHOT16 = 497;
  /** RegularExpression Id. */
  int REMOTE_MIRROR8 = 498;
  /** RegularExpression Id. */
  int REMOTE_MIRROR16 = 499;
  /** RegularExpression Id. */
  int REMOTE_MIRROR32 = 500;
  /** RegularExpression Id. */
  int REMOTE_MIRROR64 = 501;
  /** RegularExpression Id. */
  int REMOTE_MIRROR128 = 502;
  /** RegularExpression Id. */
  int LEARN_CYCLE_DATE = 503;
  /** RegularExpression Id. */
  int DAYS_TO_NEXT_LEARNCYCLE = 504;
  /** RegularExpression Id. */
  int DAY = 505;
  /** RegularExpression Id. */
  int BATTERY_PACK = 506;
  /** RegularExpression Id. */
  int FC = 507;
  /** RegularExpression Id. */
  int IB = 508;
  /** RegularExpression Id. */
  int ISCSI = 509;
  /** RegularExpression Id. */
  int SCSI = 510;
  /** RegularExpression Id. */
  int INTERFACE_TYPE = 511;
  /** RegularExpression Id. */
  int VOLUME_WWN = 512;
  /** RegularExpression Id. */
  int SSID = 513;
  /** RegularExpression Id. */
  int CONFIG_DB = 514;
  /** RegularExpression Id. */
  int WRITE_PATTERNS = 515;
  /** RegularExpression Id. */
  int RANDOM_PATTERN = 516;
  /** RegularExpression Id. */
  int DRAWER_LOSS_PROTECT = 517;
  /** RegularExpression Id. */
  int TOP_BOTTOM_SLOT = 518;
  /** RegularExpression Id. */
  int FORCE_ON_WARNING = 519;
  /** RegularExpression Id. */
  int DIAGNOSTIC = 520;
  /** RegularExpression Id. */
  int DIAGNOSTIC_TYPE = 521;
  /** RegularExpression Id. */
  int DIAGNOSTIC_STATUS = 522;
  /** RegularExpression Id. */
  int BASIC = 523;
  /** RegularExpression Id. */
  int EXTENDED = 524;
  /** RegularExpression Id. */
  int EXTENDED_TEST_ID = 525;
  /** RegularExpression Id. */
  int MARCHC = 526;
  /** RegularExpression Id. */
  int PATTERNS = 527;
  /** RegularExpression Id. */
  int PSEUDORANDOM = 528;
  /** RegularExpression Id. */
  int DMACOPY = 529;
  /** RegularExpression Id. */
  int SRAM = 530;
  /** RegularExpression Id. */
  int FIFO = 531;
  /** RegularExpression Id. */
  int DATACOPY = 532;
  /** RegularExpression Id. */
  int RAID5PARITY = 533;
  /** RegularExpression Id. */
  int RAID6PARITY = 534;
  /** RegularExpression Id. */
  int EDC = 535;
  /** RegularExpression Id. */
  int DMA = 536;
  /** RegularExpression Id. */
  int RAM = 537;
  /** RegularExpression Id. */
  int LOOPBACK = 538;
  /** RegularExpression Id. */
  int FIRMWARE_INVENTORY = 539;
  /** RegularExpression Id. */
  int FORCE_FLUSH = 540;
  /** RegularExpression Id. */
  int DATA_TYPE = 541;
  /** RegularExpression Id. */
  int TRACE = 542;
  /** RegularExpression Id. */
  int CURRENT = 543;
  /** RegularExpression Id. */
  int FLUSHED = 544;
  /** RegularExpression Id. */
  int CURRENT_FLUSHED = 545;
  /** RegularExpression Id. */
  int FORCE_RESTRICTION = 546;
  /** RegularExpression Id. */
  int ROLLBACK_PRIORITY = 547;
  /** RegularExpression Id. */
  int SCHEDULE_INTERVAL = 548;
  /** RegularExpression Id. */
  int TIMES_PER_DAY = 549;
  /** RegularExpression Id. */
  int END_DATE = 550;
  /** RegularExpression Id. */
  int START_DATE = 551;
  /** RegularExpression Id. */
  int TIME_ZONE = 552;
  /** RegularExpression Id. */
  int SCHEDULEDAY = 553;
  /** RegularExpression Id. */
  int SCHEDULE = 554;
  /** RegularExpression Id. */
  int STARTTIME = 555;
  /** RegularExpression Id. */
  int CABLE_DIAGNOSTICS = 556;
  /** RegularExpression Id. */
  int NO_END_DATE = 557;
  /** RegularExpression Id. */
  int ENABLE_SCHEDULE = 558;
  /** RegularExpression Id. */
  int HEALTH_CHECK_MEL_OVERRIDE = 559;
  /** RegularExpression Id. */
  int DAYS_OF_WEEK = 560;
  /** RegularExpression Id. */
  int INTEGER_LITERAL = 561;
  /** RegularExpression Id. */
  int DECIMAL_LITERAL = 562;
  /** RegularExpression Id. */
  int HEX_LITERAL = 563;
  /** RegularExpression Id. */
  int FLOATING_POINT_LITERAL = 564;
  /** RegularExpression Id. */
  int EXPONENT = 565;
  /** RegularExpression Id. */
  int CHARACTER_LITERAL = 566;
  /** RegularExpression Id. */
  int CAPACITY_IN_MB = 567;
  /** RegularExpression Id. */
  int CAPACITY_IN_GB = 568;
  /** RegularExpression Id. */
  int CAPACITY_IN_TB = 569;
  /** RegularExpression Id. */
  int CAPACITY_IN_KB = 570;
  /** RegularExpression Id. */
  int CAPACITY_IN_BYTES = 571;
  /** RegularExpression Id. */
  int STRING_LITERAL = 572;
  /** RegularExpression Id. */
  int IP = 573;
  /** RegularExpression Id. */
  int IPV6 = 574;
  /** RegularExpression Id. */
  int IPV6_BLOCK = 575;
  /** RegularExpression Id. */
  int IDENTIFIER = 576;
  /** RegularExpression Id. */
  int LETTER = 577;
  /** RegularExpression Id. */
  int DIGIT = 578;
  /** RegularExpression Id. */
  int LPAREN = 579;
  /** RegularExpression Id. */
  int RPAREN = 580;
  /** RegularExpression Id. */
  int LBRACE = 581;
  /** RegularExpression Id. */
  int RBRACE = 582;
  /** RegularExpression Id. */
  int LBRACKET = 583;
  /** RegularExpression Id. */
  int RBRACKET = 584;
  /** RegularExpression Id. */
  int SEMICOLON = 585;
  /** RegularExpression Id. */
  int COLON = 586;
  /** RegularExpression Id. */
  int COMMA = 587;
  /** RegularExpression Id. */
  int DOT = 588;
  /** RegularExpression Id. */
  int DASH = 589;
  /** RegularExpression Id. */
  int EQUALS = 590;
  /** RegularExpression Id. */
  int LESS_THAN = 591;
  /** RegularExpression Id. */
  int GREATER_THAN = 592;
  /** RegularExpression Id. */
  int TIMEFORMAT = 593;
  /** RegularExpression Id. */
  int TIMEZONEFORMAT = 594;
  /** RegularExpression Id. */
  int DATEFORMAT = 595;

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
    "\"set\"",
    "\"reset\"",
    "\"use\"",
    "\"remove\"",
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
    "\"drawer\"",
    "\"powerCanister\"",
    "\"cacheMemory\"",
    "\"cacheBackupDevice\"",
    "\"hostCard\"",
    "\"safeStoreSecurity\"",
    "\"both\"",
    "\"longRunningOperations\"",
    "\"rollback\"",
    "\"powerSupplyUpdate\"",
    "\"powerSupplyUnit\"",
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
    "\"repositoryRAIDLevel\"",
    "\"repositoryFullPolicy\"",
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
    "\"storagePartition2\"",
    "\"storagePartition4\"",
    "\"storagePartition8\"",
    "\"storagePartition16\"",
    "\"storagePartition32\"",
    "\"storagePartition64\"",
    "\"storagePartition96\"",
    "\"storagePartition128\"",
    "\"storagePartition192\"",
    "\"storagePartition256\"",
    "\"storagePartition512\"",
    "\"storagePartitionMax\"",
    "\"driveSlotLimit12\"",
    "\"driveSlotLimit16\"",
    "\"driveSlotLimit24\"",
    "\"driveSlotLimit32\"",
    "\"driveSlotLimit48\"",
    "\"driveSlotLimit60\"",
    "\"driveSlotLimit64\"",
    "\"driveSlotLimit72\"",
    "\"driveSlotLimit96\"",
    "\"driveSlotLimit112\"",
    "\"driveSlotLimit120\"",
    "\"driveSlotLimit128\"",
    "\"driveSlotLimit136\"",
    "\"driveSlotLimit144\"",
    "\"driveSlotLimit180\"",
    "\"driveSlotLimit192\"",
    "\"driveSlotLimit256\"",
    "\"driveSlotLimit272\"",
    "\"driveSlotLimit300\"",
    "\"driveSlotLimit360\"",
    "\"driveSlotLimit384\"",
    "\"driveSlotLimit448\"",
    "\"driveSlotLimit480\"",
    "\"driveSlotLimitMax\"",
    "\"safeStoreExternalKeyMgr\"",
    "\"trayPositions\"",
    "\"patternFile\"",
    "\"testID\"",
    "\"allChannels\"",
    "\"loopbackDriveChannel\"",
    "\"hostChannel\"",
    "\"preferredId\"",
    "<HOST_CHANNEL_ID>",
    "\"addDrives\"",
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
    "\"freeCapacityArea\"",
    "\"forceMultipleMapping\"",
    "\"serviceMode\"",
    "\"alarm\"",
    "\"mute\"",
    "\"id\"",
    "\"parity\"",
    "\"parityErrorFile\"",
    "\"mediaErrorFile\"",
    "\"startingLBA\"",
    "\"endingLBA\"",
    "\"priority\"",
    "\"verbose\"",
    "\"synchronizationProgress\"",
    "\"redundancyMode\"",
    "\"simplex\"",
    "\"duplex\"",
    "\"discreteLines\"",
    "\"serviceAllowedIndicator\"",
    "<LEFT_RIGHT_SLOT>",
    "\"off\"",
    "\"volumesPerGroupCount\"",
    "\"SOCCounts\"",
    "\"driveCapacity\"",
    "\"SOCBaseline\"",
    "\"SASPHYCounts\"",
    "\"diagnosticData\"",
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
    "\"importDependencies\"",
    "\"exportDependencies\"",
    "\"cancelImport\"",
    "\"preReadRedundancyCheck\"",
    "\"dataAssuranceDisabled\"",
    "\"autoSupportConfig\"",
    "\"path\"",
    "\"nativeState\"",
    "\"snapshot2\"",
    "\"snapshot4\"",
    "\"snapshot8\"",
    "\"snapshot16\"",
    "\"remoteMirror8\"",
    "\"remoteMirror16\"",
    "\"remoteMirror32\"",
    "\"remoteMirror64\"",
    "\"remoteMirror128\"",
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
    "\"cableDiagnostics\"",
    "\"noEndDate\"",
    "\"enableSchedule\"",
    "\"healthCheckMelOverride\"",
    "<DAYS_OF_WEEK>",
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
