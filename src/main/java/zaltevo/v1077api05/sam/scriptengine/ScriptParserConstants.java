package zaltevo.v1077api05.sam.scriptengine;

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
  int DELETE = 19;
  /** RegularExpression Id. */
  int UPLOAD = 20;
  /** RegularExpression Id. */
  int LOAD = 21;
  /** RegularExpression Id. */
  int CREATE = 22;
  /** RegularExpression Id. */
  int SET = 23;
  /** RegularExpression Id. */
  int RESET = 24;
  /** RegularExpression Id. */
  int ERROR = 25;
  /** RegularExpression Id. */
  int ON = 26;
  /** RegularExpression Id. */
  int USE = 27;
  /** RegularExpression Id. */
  int START = 28;
  /** RegularExpression Id. */
  int STOP = 29;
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
  int POWER_SUPPLY_UPDATE = 111;
  /** RegularExpression Id. */
  int POWER_SUPPLY_UNIT = 112;
  /** RegularExpression Id. */
  int MODE = 113;
  /** RegularExpression Id. */
  int STATUS = 114;
  /** RegularExpression Id. */
  int AVAILABILITY = 115;
  /** RegularExpression Id. */
  int PROFILE = 116;
  /** RegularExpression Id. */
  int USER_LABEL = 117;
  /** RegularExpression Id. */
  int VOLUME_GROUP_USER_LABEL = 118;
  /** RegularExpression Id. */
  int REMOVE_VOLUME_GROUP = 119;
  /** RegularExpression Id. */
  int NVSRAM_BYTE = 120;
  /** RegularExpression Id. */
  int NVSRAM_FILE = 121;
  /** RegularExpression Id. */
  int FIRMWARE_FILE = 122;
  /** RegularExpression Id. */
  int STATEDUMP = 123;
  /** RegularExpression Id. */
  int STATECAPTURE = 124;
  /** RegularExpression Id. */
  int NVSRAM = 125;
  /** RegularExpression Id. */
  int TIME_OF_DAY = 126;
  /** RegularExpression Id. */
  int ONLINE = 127;
  /** RegularExpression Id. */
  int OFFLINE = 128;
  /** RegularExpression Id. */
  int BATTERY_INSTALL_DATE = 129;
  /** RegularExpression Id. */
  int BATTERY_AGE = 130;
  /** RegularExpression Id. */
  int BOARD_ID = 131;
  /** RegularExpression Id. */
  int CACHE_BLOCK_SIZE = 132;
  /** RegularExpression Id. */
  int CACHE_FLUSH_MODIFIER = 133;
  /** RegularExpression Id. */
  int CACHE_MEMORY_SIZE = 134;
  /** RegularExpression Id. */
  int CACHE_WO_BATTERY_ENABLED = 135;
  /** RegularExpression Id. */
  int CAPACITY = 136;
  /** RegularExpression Id. */
  int KB = 137;
  /** RegularExpression Id. */
  int MB = 138;
  /** RegularExpression Id. */
  int GB = 139;
  /** RegularExpression Id. */
  int BYTES = 140;
  /** RegularExpression Id. */
  int TB = 141;
  /** RegularExpression Id. */
  int CLEAR_EVENT_LOG = 142;
  /** RegularExpression Id. */
  int VOLUME_DISTRIBUTION = 143;
  /** RegularExpression Id. */
  int DEMAND_FLUSH_AMOUNT = 144;
  /** RegularExpression Id. */
  int DEMAND_FLUSH_THRESHOLD = 145;
  /** RegularExpression Id. */
  int DISABLED = 146;
  /** RegularExpression Id. */
  int ENTERPRISE_CACHE_DUMP_ENABLED = 147;
  /** RegularExpression Id. */
  int HIGH = 148;
  /** RegularExpression Id. */
  int HIGHEST = 149;
  /** RegularExpression Id. */
  int HOT_SPARE = 150;
  /** RegularExpression Id. */
  int HOT_SPARES = 151;
  /** RegularExpression Id. */
  int HOT_SPARE_COVERAGE = 152;
  /** RegularExpression Id. */
  int IMMEDIATE = 153;
  /** RegularExpression Id. */
  int INFINITE = 154;
  /** RegularExpression Id. */
  int NONE = 155;
  /** RegularExpression Id. */
  int MAPPING_DEFAULT = 156;
  /** RegularExpression Id. */
  int MEDIA_SCAN_ENABLED = 157;
  /** RegularExpression Id. */
  int MEDIA_SCAN_RATE = 158;
  /** RegularExpression Id. */
  int MEDIUM = 159;
  /** RegularExpression Id. */
  int MIRROR_ENABLED = 160;
  /** RegularExpression Id. */
  int MIRROR_CACHE_ENABLED = 161;
  /** RegularExpression Id. */
  int OWNER = 162;
  /** RegularExpression Id. */
  int REDUNDANCY_CHECK_ENABLED = 163;
  /** RegularExpression Id. */
  int PASSWORD = 164;
  /** RegularExpression Id. */
  int REMOTE_PASSWORD = 165;
  /** RegularExpression Id. */
  int READ_CACHE_ENABLED = 166;
  /** RegularExpression Id. */
  int CACHE_READ_PREFETCH = 167;
  /** RegularExpression Id. */
  int READ_AHEAD_MULTIPLIER = 168;
  /** RegularExpression Id. */
  int SEGMENT_SIZE = 169;
  /** RegularExpression Id. */
  int MODIFICATION_PRIORITY = 170;
  /** RegularExpression Id. */
  int RESET_CONFIG = 171;
  /** RegularExpression Id. */
  int RAID_LEVEL = 172;
  /** RegularExpression Id. */
  int LOW = 173;
  /** RegularExpression Id. */
  int LOWEST = 174;
  /** RegularExpression Id. */
  int USAGE_HINT = 175;
  /** RegularExpression Id. */
  int MULTIMEDIA = 176;
  /** RegularExpression Id. */
  int DATABASE = 177;
  /** RegularExpression Id. */
  int FILE_SYSTEM = 178;
  /** RegularExpression Id. */
  int WRITE_CACHE_ENABLED = 179;
  /** RegularExpression Id. */
  int GLOBAL_NVSRAM_BYTE = 180;
  /** RegularExpression Id. */
  int HOST_NVSRAM_BYTE = 181;
  /** RegularExpression Id. */
  int HOST_TYPE_TABLE = 182;
  /** RegularExpression Id. */
  int SNAPSHOT_VOLUME = 183;
  /** RegularExpression Id. */
  int BASE_VOLUME = 184;
  /** RegularExpression Id. */
  int REPOSITORY_DRIVES = 185;
  /** RegularExpression Id. */
  int REPOSITORY_DRIVE_COUNT = 186;
  /** RegularExpression Id. */
  int REPOSITORY_PERCENT_OF_BASE = 187;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUME_GROUP = 188;
  /** RegularExpression Id. */
  int REPOSITORY_RAID_LEVEL = 189;
  /** RegularExpression Id. */
  int REPOSITORY_FULL_POLICY = 190;
  /** RegularExpression Id. */
  int FAIL_BASE_WRITES = 191;
  /** RegularExpression Id. */
  int FAIL_SNAPSHOT = 192;
  /** RegularExpression Id. */
  int REPOSITORY_USER_LABEL = 193;
  /** RegularExpression Id. */
  int WARNING_THRESHOLD_PERCENT = 194;
  /** RegularExpression Id. */
  int MAP_LATER = 195;
  /** RegularExpression Id. */
  int VOLUMES = 196;
  /** RegularExpression Id. */
  int DRIVE_SET = 197;
  /** RegularExpression Id. */
  int DISABLE_SNAPSHOT = 198;
  /** RegularExpression Id. */
  int RECREATE_SNAPSHOT = 199;
  /** RegularExpression Id. */
  int INCREASE_VOL_CAPACITY = 200;
  /** RegularExpression Id. */
  int INCREMENTAL_CAPACITY = 201;
  /** RegularExpression Id. */
  int RLS_BASELINE = 202;
  /** RegularExpression Id. */
  int CURRENT_TIME = 203;
  /** RegularExpression Id. */
  int CONTENT = 204;
  /** RegularExpression Id. */
  int RLS_COUNTS = 205;
  /** RegularExpression Id. */
  int FEATURE_KEY = 206;
  /** RegularExpression Id. */
  int HOST_TYPE = 207;
  /** RegularExpression Id. */
  int HOST_IDENTIFIER = 208;
  /** RegularExpression Id. */
  int LUN = 209;
  /** RegularExpression Id. */
  int DEFAULT_HOST_TYPE = 210;
  /** RegularExpression Id. */
  int PERFORMANCE_STATS = 211;
  /** RegularExpression Id. */
  int PERFORMANCE_MONITOR = 212;
  /** RegularExpression Id. */
  int OPERATIONAL_STATE = 213;
  /** RegularExpression Id. */
  int OPTIMAL = 214;
  /** RegularExpression Id. */
  int FAILED = 215;
  /** RegularExpression Id. */
  int DEGRADED = 216;
  /** RegularExpression Id. */
  int CONFIGURATION = 217;
  /** RegularExpression Id. */
  int ROLE = 218;
  /** RegularExpression Id. */
  int PRIMARY = 219;
  /** RegularExpression Id. */
  int PRIMARIES = 220;
  /** RegularExpression Id. */
  int SECONDARY = 221;
  /** RegularExpression Id. */
  int FORCE = 222;
  /** RegularExpression Id. */
  int SAMPLE_INTERVAL = 223;
  /** RegularExpression Id. */
  int SAMPLE_ITERATIONS = 224;
  /** RegularExpression Id. */
  int CRITICAL_EVENTS = 225;
  /** RegularExpression Id. */
  int INFO_EVENTS = 226;
  /** RegularExpression Id. */
  int WARNING_EVENTS = 227;
  /** RegularExpression Id. */
  int DEBUG_EVENTS = 228;
  /** RegularExpression Id. */
  int ALL_EVENTS = 229;
  /** RegularExpression Id. */
  int PREFERRED_VOLUME_OWNERS = 230;
  /** RegularExpression Id. */
  int MODE_PAGE = 231;
  /** RegularExpression Id. */
  int FAILOVER_ALERT_DELAY = 232;
  /** RegularExpression Id. */
  int SOURCE = 233;
  /** RegularExpression Id. */
  int TARGET = 234;
  /** RegularExpression Id. */
  int COPY_PRIORITY = 235;
  /** RegularExpression Id. */
  int REMOTE_ACCESS_ENABLED = 236;
  /** RegularExpression Id. */
  int ETHERNET_PORT = 237;
  /** RegularExpression Id. */
  int IP_ADDRESS = 238;
  /** RegularExpression Id. */
  int SUBNET_MASK = 239;
  /** RegularExpression Id. */
  int GATEWAY_IP_ADDRESS = 240;
  /** RegularExpression Id. */
  int ALL_VOLUMES = 241;
  /** RegularExpression Id. */
  int TARGET_READ_ONLY_ENABLED = 242;
  /** RegularExpression Id. */
  int TYPE = 243;
  /** RegularExpression Id. */
  int REPOSITORY_GROUP_PREFERENCE = 244;
  /** RegularExpression Id. */
  int SAME_AS_SOURCE = 245;
  /** RegularExpression Id. */
  int OTHER_THAN_SOURCE = 246;
  /** RegularExpression Id. */
  int ALL_TRAYS = 247;
  /** RegularExpression Id. */
  int CANDIDATES = 248;
  /** RegularExpression Id. */
  int DEFAULT_GROUP = 249;
  /** RegularExpression Id. */
  int SESSION = 250;
  /** RegularExpression Id. */
  int ERROR_ACTION = 251;
  /** RegularExpression Id. */
  int PERFMON_INTERVAL = 252;
  /** RegularExpression Id. */
  int PERFMON_ITERATIONS = 253;
  /** RegularExpression Id. */
  int FEATURE = 254;
  /** RegularExpression Id. */
  int FEATURES = 255;
  /** RegularExpression Id. */
  int FEATUREPACK = 256;
  /** RegularExpression Id. */
  int EVENT_LOG = 257;
  /** RegularExpression Id. */
  int TIME = 258;
  /** RegularExpression Id. */
  int COUNT = 259;
  /** RegularExpression Id. */
  int FORCE_SAVE = 260;
  /** RegularExpression Id. */
  int DATA_TRANSFER = 261;
  /** RegularExpression Id. */
  int LOCATE = 262;
  /** RegularExpression Id. */
  int DRIVE_FIRMWARE_DOWNLOAD = 263;
  /** RegularExpression Id. */
  int INITIALIZE = 264;
  /** RegularExpression Id. */
  int RECONSTRUCT = 265;
  /** RegularExpression Id. */
  int STATE = 266;
  /** RegularExpression Id. */
  int STORAGEPARTITION2 = 267;
  /** RegularExpression Id. */
  int STORAGEPARTITION4 = 268;
  /** RegularExpression Id. */
  int STORAGEPARTITION8 = 269;
  /** RegularExpression Id. */
  int STORAGEPARTITION16 = 270;
  /** RegularExpression Id. */
  int STORAGEPARTITION32 = 271;
  /** RegularExpression Id. */
  int STORAGEPARTITION64 = 272;
  /** RegularExpression Id. */
  int STORAGEPARTITION96 = 273;
  /** RegularExpression Id. */
  int STORAGEPARTITION128 = 274;
  /** RegularExpression Id. */
  int STORAGEPARTITION192 = 275;
  /** RegularExpression Id. */
  int STORAGEPARTITION256 = 276;
  /** RegularExpression Id. */
  int STORAGEPARTITION512 = 277;
  /** RegularExpression Id. */
  int STORAGEPARTITIONMAX = 278;
  /** RegularExpression Id. */
  int TRAY_POSITIONS = 279;
  /** RegularExpression Id. */
  int PATTERN_FILE = 280;
  /** RegularExpression Id. */
  int TEST_ID = 281;
  /** RegularExpression Id. */
  int ALL_CHANNELS = 282;
  /** RegularExpression Id. */
  int LOOPBACK_DRIVE_CHANNEL = 283;
  /** RegularExpression Id. */
  int HOST_CHANNEL = 284;
  /** RegularExpression Id. */
  int PREFERRED_ID = 285;
  /** RegularExpression Id. */
  int HOST_CHANNEL_ID = 286;
  /** RegularExpression Id. */
  int ADD_DRIVES = 287;
  /** RegularExpression Id. */
  int DEFRAGMENT = 288;
  /** RegularExpression Id. */
  int SUMMARY = 289;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_NAME = 290;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_WWID = 291;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_WWN = 292;
  /** RegularExpression Id. */
  int SYNC_PRIORITY = 293;
  /** RegularExpression Id. */
  int WRITE_ORDER = 294;
  /** RegularExpression Id. */
  int PRESERVED = 295;
  /** RegularExpression Id. */
  int NOT_PRESERVED = 296;
  /** RegularExpression Id. */
  int WRITE_MODE = 297;
  /** RegularExpression Id. */
  int SYNCHRONOUS = 298;
  /** RegularExpression Id. */
  int ASYNCHRONOUS = 299;
  /** RegularExpression Id. */
  int CONSISTENT_MIRROR_GROUP = 300;
  /** RegularExpression Id. */
  int SYNCHRONIZE = 301;
  /** RegularExpression Id. */
  int LOCAL_VOLUME = 302;
  /** RegularExpression Id. */
  int LOCAL_VOLUMES = 303;
  /** RegularExpression Id. */
  int ACCESS_VOLUME = 304;
  /** RegularExpression Id. */
  int ADD_CAPACITY = 305;
  /** RegularExpression Id. */
  int ACTION_PROGRESS = 306;
  /** RegularExpression Id. */
  int FIRMWARE_PENDING_AREA = 307;
  /** RegularExpression Id. */
  int ACTIVATE_NOW = 308;
  /** RegularExpression Id. */
  int GLOBAL_SETTINGS = 309;
  /** RegularExpression Id. */
  int VOLUME_CONFIG_AND_SETTINGS = 310;
  /** RegularExpression Id. */
  int LUN_MAPPINGS = 311;
  /** RegularExpression Id. */
  int LUN_MAPPING = 312;
  /** RegularExpression Id. */
  int ALL_CONFIG = 313;
  /** RegularExpression Id. */
  int SUPPORT_DATA = 314;
  /** RegularExpression Id. */
  int EXTERNAL_KEY_MANAGEMENT = 315;
  /** RegularExpression Id. */
  int FDE_PROXY_KEY_MANAGEMENT = 316;
  /** RegularExpression Id. */
  int SECURITY_KEY = 317;
  /** RegularExpression Id. */
  int PASS_PHRASE = 318;
  /** RegularExpression Id. */
  int KEY_ID = 319;
  /** RegularExpression Id. */
  int COMMIT_SECURITY_KEY = 320;
  /** RegularExpression Id. */
  int SECURITY_TYPE = 321;
  /** RegularExpression Id. */
  int PROTECTION_TYPE = 322;
  /** RegularExpression Id. */
  int DRIVE_MEDIA_TYPE = 323;
  /** RegularExpression Id. */
  int SECURITY = 324;
  /** RegularExpression Id. */
  int LOG = 325;
  /** RegularExpression Id. */
  int LOG_FILE = 326;
  /** RegularExpression Id. */
  int UNREADABLE_SECTORS = 327;
  /** RegularExpression Id. */
  int SOURCE_CANDIDATES = 328;
  /** RegularExpression Id. */
  int TARGET_CANDIDATES = 329;
  /** RegularExpression Id. */
  int MAPPINGS = 330;
  /** RegularExpression Id. */
  int AUTO_RESYNC = 331;
  /** RegularExpression Id. */
  int CAPABLE = 332;
  /** RegularExpression Id. */
  int ENABLED = 333;
  /** RegularExpression Id. */
  int HDD = 334;
  /** RegularExpression Id. */
  int SSD = 335;
  /** RegularExpression Id. */
  int SSD_SUPPORT = 336;
  /** RegularExpression Id. */
  int UNKNOWN = 337;
  /** RegularExpression Id. */
  int ALL_MEDIA = 338;
  /** RegularExpression Id. */
  int CONNECTIVITY = 339;
  /** RegularExpression Id. */
  int FAILEDONLY = 340;
  /** RegularExpression Id. */
  int DOWNLOADPROGRESS = 341;
  /** RegularExpression Id. */
  int DRIVE_TYPE = 342;
  /** RegularExpression Id. */
  int VOLUME_GROUP_WIDTH = 343;
  /** RegularExpression Id. */
  int VOLUME_GROUP_COUNT = 344;
  /** RegularExpression Id. */
  int UNIFORM_VOLUME_COUNT = 345;
  /** RegularExpression Id. */
  int HOT_SPARE_COUNT = 346;
  /** RegularExpression Id. */
  int AUTO_CONFIGURATION = 347;
  /** RegularExpression Id. */
  int FIBRE = 348;
  /** RegularExpression Id. */
  int SATA = 349;
  /** RegularExpression Id. */
  int PATA = 350;
  /** RegularExpression Id. */
  int SAS = 351;
  /** RegularExpression Id. */
  int OFFSET = 352;
  /** RegularExpression Id. */
  int STATS = 353;
  /** RegularExpression Id. */
  int TRAY_LOSS_PROTECT = 354;
  /** RegularExpression Id. */
  int FREE_CAPACITY_AREA = 355;
  /** RegularExpression Id. */
  int ADD_MAPPING = 356;
  /** RegularExpression Id. */
  int SERVICE_MODE = 357;
  /** RegularExpression Id. */
  int ALARM = 358;
  /** RegularExpression Id. */
  int MUTE = 359;
  /** RegularExpression Id. */
  int ID = 360;
  /** RegularExpression Id. */
  int PARITY = 361;
  /** RegularExpression Id. */
  int PARITY_ERROR_FILE = 362;
  /** RegularExpression Id. */
  int MEDIA_ERROR_FILE = 363;
  /** RegularExpression Id. */
  int STARTING_LBA = 364;
  /** RegularExpression Id. */
  int ENDING_LBA = 365;
  /** RegularExpression Id. */
  int PRIORITY = 366;
  /** RegularExpression Id. */
  int VERBOSE = 367;
  /** RegularExpression Id. */
  int SYNCHRONIZATION_PROGRESS = 368;
  /** RegularExpression Id. */
  int REDUNDANCYMODE = 369;
  /** RegularExpression Id. */
  int SIMPLEX = 370;
  /** RegularExpression Id. */
  int DUPLEX = 371;
  /** RegularExpression Id. */
  int DISCRETE_LINES = 372;
  /** RegularExpression Id. */
  int SERVICE_ALLOWED_INDICATOR = 373;
  /** RegularExpression Id. */
  int LEFT_RIGHT_SLOT = 374;
  /** RegularExpression Id. */
  int OFF = 375;
  /** RegularExpression Id. */
  int VOLUMES_PER_GROUP_COUNT = 376;
  /** RegularExpression Id. */
  int SOC_COUNTS = 377;
  /** RegularExpression Id. */
  int DRIVE_CAPACITY = 378;
  /** RegularExpression Id. */
  int SOC_BASELINE = 379;
  /** RegularExpression Id. */
  int SAS_PHYCOUNTS = 380;
  /** RegularExpression Id. */
  int DIAGNOSTIC_DATA = 381;
  /** RegularExpression Id. */
  int SAS_PHYBASELINE = 382;
  /** RegularExpression Id. */
  int PENDING_TOPOLOGY = 383;
  /** RegularExpression Id. */
  int ALL_HOSTS = 384;
  /** RegularExpression Id. */
  int HOSTS = 385;
  /** RegularExpression Id. */
  int ISCSI_NAME = 386;
  /** RegularExpression Id. */
  int CHAP = 387;
  /** RegularExpression Id. */
  int CHAP_SECRET = 388;
  /** RegularExpression Id. */
  int TARGET_SESSION_HANDLE = 389;
  /** RegularExpression Id. */
  int ISCSI_NEGOTIATION_DEFAULTS = 390;
  /** RegularExpression Id. */
  int UNCONFIGURED_ISCSI_INITIATORS = 391;
  /** RegularExpression Id. */
  int ICMP_PING_RESPONSE = 392;
  /** RegularExpression Id. */
  int UNNAMED_DISCOVERY_SESSION = 393;
  /** RegularExpression Id. */
  int DHCP_REFRESH = 394;
  /** RegularExpression Id. */
  int ISCSI_SESSION = 395;
  /** RegularExpression Id. */
  int TARGET_ALIAS = 396;
  /** RegularExpression Id. */
  int ISNS_REGISTRATION = 397;
  /** RegularExpression Id. */
  int GATEWAY_IP = 398;
  /** RegularExpression Id. */
  int DHCP = 399;
  /** RegularExpression Id. */
  int STATIC = 400;
  /** RegularExpression Id. */
  int AUTHENTICATION_METHOD = 401;
  /** RegularExpression Id. */
  int ISCSI_DISCOVERY_OPTIONS = 402;
  /** RegularExpression Id. */
  int IPV4_ADDRESS = 403;
  /** RegularExpression Id. */
  int IPV4_GATEWAY_IP = 404;
  /** RegularExpression Id. */
  int IPV4_SUBNET_MASK = 405;
  /** RegularExpression Id. */
  int IPV6_LOCAL_ADDRESS = 406;
  /** RegularExpression Id. */
  int IPV6_ROUTABLE_ADDRESS = 407;
  /** RegularExpression Id. */
  int IPV6_ROUTER_ADDRESS = 408;
  /** RegularExpression Id. */
  int ENABLE_IPV4 = 409;
  /** RegularExpression Id. */
  int ENABLE_IPV6 = 410;
  /** RegularExpression Id. */
  int ENABLE_IPV4_VLAN = 411;
  /** RegularExpression Id. */
  int ENABLE_IPV6_VLAN = 412;
  /** RegularExpression Id. */
  int ENABLE_IPV4_PRIORITY = 413;
  /** RegularExpression Id. */
  int ENABLE_IPV6_PRIORITY = 414;
  /** RegularExpression Id. */
  int IPV4_CONFIGURATION_METHOD = 415;
  /** RegularExpression Id. */
  int IPV6_CONFIGURATION_METHOD = 416;
  /** RegularExpression Id. */
  int IPV6_HOP_LIMIT = 417;
  /** RegularExpression Id. */
  int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 418;
  /** RegularExpression Id. */
  int IPV6_ND_REACHABLE_TIME = 419;
  /** RegularExpression Id. */
  int IPV6_ND_RETRANSMIT_TIME = 420;
  /** RegularExpression Id. */
  int IPV6_ND_TIME_OUT = 421;
  /** RegularExpression Id. */
  int IPV4_PRIORITY = 422;
  /** RegularExpression Id. */
  int IPV6_PRIORITY = 423;
  /** RegularExpression Id. */
  int IPV4_VLAN_ID = 424;
  /** RegularExpression Id. */
  int IPV6_VLAN_ID = 425;
  /** RegularExpression Id. */
  int DUPLEX_MODE = 426;
  /** RegularExpression Id. */
  int PORT_SPEED = 427;
  /** RegularExpression Id. */
  int AUTO_NEGOTIATE = 428;
  /** RegularExpression Id. */
  int MAX_FRAME_PAYLOAD = 429;
  /** RegularExpression Id. */
  int TCP_LISTENING_PORT = 430;
  /** RegularExpression Id. */
  int ISCSI_HOST_PORT = 431;
  /** RegularExpression Id. */
  int AUTO = 432;
  /** RegularExpression Id. */
  int ISNS_IPV4_CONFIGURATION_METHOD = 433;
  /** RegularExpression Id. */
  int ISNS_IPV4_ADDRESS = 434;
  /** RegularExpression Id. */
  int ISNS_IPV6_ADDRESS = 435;
  /** RegularExpression Id. */
  int ISNS_LISTENING_PORT = 436;
  /** RegularExpression Id. */
  int ISNS_SERVER_REFRESH = 437;
  /** RegularExpression Id. */
  int ISCSI_STATISTICS = 438;
  /** RegularExpression Id. */
  int RAW = 439;
  /** RegularExpression Id. */
  int BASELINE = 440;
  /** RegularExpression Id. */
  int ISCSI_STATISTICS_BASELINE = 441;
  /** RegularExpression Id. */
  int IB_STATISTICS = 442;
  /** RegularExpression Id. */
  int IB_STATISTICS_BASELINE = 443;
  /** RegularExpression Id. */
  int PERFORMANCE_TIER = 444;
  /** RegularExpression Id. */
  int RAID6 = 445;
  /** RegularExpression Id. */
  int ALL_DEVICES = 446;
  /** RegularExpression Id. */
  int FAULT_DIAGNOSTICS = 447;
  /** RegularExpression Id. */
  int TEST_DEVICES = 448;
  /** RegularExpression Id. */
  int DATA_PATTERN_TYPE = 449;
  /** RegularExpression Id. */
  int FIXED_RANDOM_PATTERN = 450;
  /** RegularExpression Id. */
  int PATTERN_NUMBER = 451;
  /** RegularExpression Id. */
  int MAX_ERROR_COUNT = 452;
  /** RegularExpression Id. */
  int TEST_ITERATIONS = 453;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUME_GROUP_LABEL = 454;
  /** RegularExpression Id. */
  int DSS_PREALLOCATE = 455;
  /** RegularExpression Id. */
  int IMPORT = 456;
  /** RegularExpression Id. */
  int VALIDATE = 457;
  /** RegularExpression Id. */
  int EXPORT = 458;
  /** RegularExpression Id. */
  int FORCED_STATE = 459;
  /** RegularExpression Id. */
  int FORCE_UPDATE = 460;
  /** RegularExpression Id. */
  int IMPORT_DEPENDENCIES = 461;
  /** RegularExpression Id. */
  int EXPORT_DEPENDENCIES = 462;
  /** RegularExpression Id. */
  int CANCEL_IMPORT = 463;
  /** RegularExpression Id. */
  int PRE_READ_REDUNDANCY_CHECK = 464;
  /** RegularExpression Id. */
  int DISABLE_PROTECTION = 465;
  /** RegularExpression Id. */
  int AUTO_SUPPORT_CONFIG = 466;
  /** RegularExpression Id. */
  int PATH = 467;
  /** RegularExpression Id. */
  int NATIVE_STATE = 468;
  /** RegularExpression Id. */
  int SNAPSHOT2 = 469;
  /** RegularExpression Id. */
  int SNAPSHOT4 = 470;
  /** RegularExpression Id. */
  int SNAPSHOT8 = 471;
  /** RegularExpression Id. */
  int SNAPSHOT16 = 472;
  /** RegularExpression Id. */
  int REMOTE_MIRROR8 = 473;
  /** RegularExpression Id. */
  int REMOTE_MIRROR16 = 474;
  /** RegularExpression Id. */
  int REMOTE_MIRROR32 = 475;
  /** RegularExpression Id. */
  int REMOTE_MIRROR64 = 476;
  /** RegularExpression Id. */
  int REMOTE_MIRROR128 = 477;
  /** RegularExpression Id. */
  int LEARN_CYCLE_DATE = 478;
  /** RegularExpression Id. */
  int DAYS_TO_NEXT_LEARNCYCLE = 479;
  /** RegularExpression Id. */
  int DAY = 480;
  /** RegularExpression Id. */
  int BATTERY_PACK = 481;
  /** RegularExpression Id. */
  int FC = 482;
  /** RegularExpression Id. */
  int IB = 483;
  /** RegularExpression Id. */
  int ISCSI = 484;
  /** RegularExpression Id. */
  int SCSI = 485;
  /** RegularExpression Id. */
  int INTERFACE_TYPE = 486;
  /** RegularExpression Id. */
  int VOLUME_WWN = 487;
  /** RegularExpression Id. */
  int SSID = 488;
  /** RegularExpression Id. */
  int CONFIG_DB = 489;
  /** RegularExpression Id. */
  int WRITE_PATTERNS = 490;
  /** RegularExpression Id. */
  int RANDOM_PATTERN = 491;
  /** RegularExpression Id. */
  int DRAWER_LOSS_PROTECT = 492;
  /** RegularExpression Id. */
  int TOP_BOTTOM_SLOT = 493;
  /** RegularExpression Id. */
  int FORCE_ON_WARNING = 494;
  /** RegularExpression Id. */
  int DIAGNOSTIC = 495;
  /** RegularExpression Id. */
  int DIAGNOSTIC_TYPE = 496;
  /** RegularExpression Id. */
  int DIAGNOSTIC_STATUS = 497;
  /** RegularExpression Id. */
  int BASIC = 498;
  /** RegularExpression Id. */
  int EXTENDED = 499;
  /** RegularExpression Id. */
  int EXTENDED_TEST_ID = 500;
  /** RegularExpression Id. */
  int MARCHC = 501;
  /** RegularExpression Id. */
  int PATTERNS = 502;
  /** RegularExpression Id. */
  int PSEUDORANDOM = 503;
  /** RegularExpression Id. */
  int DMACOPY = 504;
  /** RegularExpression Id. */
  int SRAM = 505;
  /** RegularExpression Id. */
  int FIFO = 506;
  /** RegularExpression Id. */
  int DATACOPY = 507;
  /** RegularExpression Id. */
  int RAID5PARITY = 508;
  /** RegularExpression Id. */
  int RAID6PARITY = 509;
  /** RegularExpression Id. */
  int EDC = 510;
  /** RegularExpression Id. */
  int DMA = 511;
  /** RegularExpression Id. */
  int RAM = 512;
  /** RegularExpression Id. */
  int LOOPBACK = 513;
  /** RegularExpression Id. */
  int FIRMWARE_INVENTORY = 514;
  /** RegularExpression Id. */
  int FORCE_FLUSH = 515;
  /** RegularExpression Id. */
  int DATA_TYPE = 516;
  /** RegularExpression Id. */
  int TRACE = 517;
  /** RegularExpression Id. */
  int CURRENT = 518;
  /** RegularExpression Id. */
  int FLUSHED = 519;
  /** RegularExpression Id. */
  int CURRENT_FLUSHED = 520;
  /** RegularExpression Id. */
  int FORCE_RESTRICTION = 521;
  /** RegularExpression Id. */
  int SCHEDULE_INTERVAL = 522;
  /** RegularExpression Id. */
  int TIMES_PER_DAY = 523;
  /** RegularExpression Id. */
  int END_DATE = 524;
  /** RegularExpression Id. */
  int START_DATE = 525;
  /** RegularExpression Id. */
  int TIME_ZONE = 526;
  /** RegularExpression Id. */
  int SCHEDULEDAY = 527;
  /** RegularExpression Id. */
  int SCHEDULE = 528;
  /** RegularExpression Id. */
  int STARTTIME = 529;
  /** RegularExpression Id. */
  int CABLE_DIAGNOSTICS = 530;
  /** RegularExpression Id. */
  int NO_END_DATE = 531;
  /** RegularExpression Id. */
  int ENABLE_SCHEDULE = 532;
  /** RegularExpression Id. */
  int HEALTH_CHECK_MEL_OVERRIDE = 533;
  /** RegularExpression Id. */
  int DAYS_OF_WEEK = 534;
  /** RegularExpression Id. */
  int INTEGER_LITERAL = 535;
  /** RegularExpression Id. */
  int DECIMAL_LITERAL = 536;
  /** RegularExpression Id. */
  int HEX_LITERAL = 537;
  /** RegularExpression Id. */
  int FLOATING_POINT_LITERAL = 538;
  /** RegularExpression Id. */
  int EXPONENT = 539;
  /** RegularExpression Id. */
  int CHARACTER_LITERAL = 540;
  /** RegularExpression Id. */
  int CAPACITY_IN_MB = 541;
  /** RegularExpression Id. */
  int CAPACITY_IN_GB = 542;
  /** RegularExpression Id. */
  int CAPACITY_IN_TB = 543;
  /** RegularExpression Id. */
  int CAPACITY_IN_KB = 544;
  /** RegularExpression Id. */
  int CAPACITY_IN_BYTES = 545;
  /** RegularExpression Id. */
  int STRING_LITERAL = 546;
  /** RegularExpression Id. */
  int IP = 547;
  /** RegularExpression Id. */
  int IPV6 = 548;
  /** RegularExpression Id. */
  int IPV6_BLOCK = 549;
  /** RegularExpression Id. */
  int IDENTIFIER = 550;
  /** RegularExpression Id. */
  int LETTER = 551;
  /** RegularExpression Id. */
  int DIGIT = 552;
  /** RegularExpression Id. */
  int LPAREN = 553;
  /** RegularExpression Id. */
  int RPAREN = 554;
  /** RegularExpression Id. */
  int LBRACE = 555;
  /** RegularExpression Id. */
  int RBRACE = 556;
  /** RegularExpression Id. */
  int LBRACKET = 557;
  /** RegularExpression Id. */
  int RBRACKET = 558;
  /** RegularExpression Id. */
  int SEMICOLON = 559;
  /** RegularExpression Id. */
  int COLON = 560;
  /** RegularExpression Id. */
  int COMMA = 561;
  /** RegularExpression Id. */
  int DOT = 562;
  /** RegularExpression Id. */
  int DASH = 563;
  /** RegularExpression Id. */
  int EQUALS = 564;
  /** RegularExpression Id. */
  int LESS_THAN = 565;
  /** RegularExpression Id. */
  int GREATER_THAN = 566;
  /** RegularExpression Id. */
  int TIMEFORMAT = 567;
  /** RegularExpression Id. */
  int TIMEZONEFORMAT = 568;
  /** RegularExpression Id. */
  int DATEFORMAT = 569;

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
    "\"delete\"",
    "\"upload\"",
    "\"load\"",
    "\"create\"",
    "\"set\"",
    "\"reset\"",
    "\"error\"",
    "\"on\"",
    "\"use\"",
    "\"start\"",
    "\"stop\"",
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
    "\"safeStoreExternalKeyMgr\"",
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
    "\"psuedoRndm\"",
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
    "\"scheduleinterval\"",
    "\"timesperday\"",
    "\"enddate\"",
    "\"startdate\"",
    "\"timezone\"",
    "\"scheduleday\"",
    "\"schedule\"",
    "\"starttime\"",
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
