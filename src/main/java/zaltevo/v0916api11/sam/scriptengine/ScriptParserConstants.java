package zaltevo.v0916api11.sam.scriptengine;

/**
 * Token literal values and constants.
 */
public interface ScriptParserConstants {

  /** End of File. */
  int EOF = 0;
  /** RegularExpression Id. */
  int SINGLE_LINE_COMMENT = 6;
  /** RegularExpression Id. */
  int FORMAL_COMMENT = 7;
  /** RegularExpression Id. */
  int MULTI_LINE_COMMENT = 8;
  /** RegularExpression Id. */
  int TRUE = 9;
  /** RegularExpression Id. */
  int FALSE = 10;
  /** RegularExpression Id. */
  int DELETE = 11;
  /** RegularExpression Id. */
  int DOWNLOAD = 12;
  /** RegularExpression Id. */
  int UPLOAD = 13;
  /** RegularExpression Id. */
  int CREATE = 14;
  /** RegularExpression Id. */
  int SET = 15;
  /** RegularExpression Id. */
  int RESET = 16;
  /** RegularExpression Id. */
  int SHOW = 17;
  /** RegularExpression Id. */
  int ERROR = 18;
  /** RegularExpression Id. */
  int ON = 19;
  /** RegularExpression Id. */
  int USE = 20;
  /** RegularExpression Id. */
  int START = 21;
  /** RegularExpression Id. */
  int STOP = 22;
  /** RegularExpression Id. */
  int REMOVE = 23;
  /** RegularExpression Id. */
  int DISABLE = 24;
  /** RegularExpression Id. */
  int ENABLE = 25;
  /** RegularExpression Id. */
  int SAVE = 26;
  /** RegularExpression Id. */
  int CLEAR = 27;
  /** RegularExpression Id. */
  int DIAGNOSE = 28;
  /** RegularExpression Id. */
  int REVIVE = 29;
  /** RegularExpression Id. */
  int ACTIVATE = 30;
  /** RegularExpression Id. */
  int DEACTIVATE = 31;
  /** RegularExpression Id. */
  int RECOPY = 32;
  /** RegularExpression Id. */
  int RECREATE = 33;
  /** RegularExpression Id. */
  int AUTOCONFIGURE = 34;
  /** RegularExpression Id. */
  int SUSPEND = 35;
  /** RegularExpression Id. */
  int RESUME = 36;
  /** RegularExpression Id. */
  int RECOVER = 37;
  /** RegularExpression Id. */
  int CHECK = 38;
  /** RegularExpression Id. */
  int REPAIR = 39;
  /** RegularExpression Id. */
  int CONTROLLER = 40;
  /** RegularExpression Id. */
  int DRIVE = 41;
  /** RegularExpression Id. */
  int DRIVES = 42;
  /** RegularExpression Id. */
  int ALL_DRIVES = 43;
  /** RegularExpression Id. */
  int DRIVE_COUNT = 44;
  /** RegularExpression Id. */
  int STORAGE_ARRAY = 45;
  /** RegularExpression Id. */
  int HOST = 46;
  /** RegularExpression Id. */
  int HOST_GROUP = 47;
  /** RegularExpression Id. */
  int TRAY = 48;
  /** RegularExpression Id. */
  int HOST_PORT = 49;
  /** RegularExpression Id. */
  int VOLUME = 50;
  /** RegularExpression Id. */
  int VOLUME_GROUP = 51;
  /** RegularExpression Id. */
  int CONTROLLER_SLOT = 52;
  /** RegularExpression Id. */
  int FILE = 53;
  /** RegularExpression Id. */
  int CONTINUE = 54;
  /** RegularExpression Id. */
  int MAPPING = 55;
  /** RegularExpression Id. */
  int HOST_TOPOLOGY = 56;
  /** RegularExpression Id. */
  int VOLUME_COPY = 57;
  /** RegularExpression Id. */
  int ALL_CONTROLLERS = 58;
  /** RegularExpression Id. */
  int ALL_HOST_PORTS = 59;
  /** RegularExpression Id. */
  int SNAPSHOT = 60;
  /** RegularExpression Id. */
  int DRIVE_CHANNEL = 61;
  /** RegularExpression Id. */
  int DRIVE_CHANNELS = 62;
  /** RegularExpression Id. */
  int ALL_DRIVE_CHANNELS = 63;
  /** RegularExpression Id. */
  int REMOTE_MIRROR = 64;
  /** RegularExpression Id. */
  int OPTIMAL_STATUS = 65;
  /** RegularExpression Id. */
  int TIME_OUT = 66;
  /** RegularExpression Id. */
  int RESERVATIONS = 67;
  /** RegularExpression Id. */
  int MIRROR_REPOSITORY = 68;
  /** RegularExpression Id. */
  int DRIVEFIRMWARE = 69;
  /** RegularExpression Id. */
  int WRITE_CONSISTENCY = 70;
  /** RegularExpression Id. */
  int MIXED_DRIVE_TYPES = 71;
  /** RegularExpression Id. */
  int GOLD_KEY = 72;
  /** RegularExpression Id. */
  int POWER_FAN = 73;
  /** RegularExpression Id. */
  int INTERCONNECT = 74;
  /** RegularExpression Id. */
  int CONNECTIONS = 75;
  /** RegularExpression Id. */
  int ESM = 76;
  /** RegularExpression Id. */
  int MODE = 77;
  /** RegularExpression Id. */
  int STATUS = 78;
  /** RegularExpression Id. */
  int AVAILABILITY = 79;
  /** RegularExpression Id. */
  int PROFILE = 80;
  /** RegularExpression Id. */
  int USER_LABEL = 81;
  /** RegularExpression Id. */
  int HEALTH_STATUS = 82;
  /** RegularExpression Id. */
  int NVSRAM_BYTE = 83;
  /** RegularExpression Id. */
  int NVSRAM_FILE = 84;
  /** RegularExpression Id. */
  int FIRMWARE_FILE = 85;
  /** RegularExpression Id. */
  int FIRMWARE = 86;
  /** RegularExpression Id. */
  int STATEDUMP = 87;
  /** RegularExpression Id. */
  int STATECAPTURE = 88;
  /** RegularExpression Id. */
  int NVSRAM = 89;
  /** RegularExpression Id. */
  int TIME_OF_DAY = 90;
  /** RegularExpression Id. */
  int ONLINE = 91;
  /** RegularExpression Id. */
  int OFFLINE = 92;
  /** RegularExpression Id. */
  int BATTERY_INSTALL_DATE = 93;
  /** RegularExpression Id. */
  int BATTERY_AGE = 94;
  /** RegularExpression Id. */
  int BOARD_ID = 95;
  /** RegularExpression Id. */
  int CACHE_BLOCK_SIZE = 96;
  /** RegularExpression Id. */
  int CACHE_FLUSH_MODIFIER = 97;
  /** RegularExpression Id. */
  int CACHE_MEMORY_SIZE = 98;
  /** RegularExpression Id. */
  int CACHE_WO_BATTERY_ENABLED = 99;
  /** RegularExpression Id. */
  int CAPACITY = 100;
  /** RegularExpression Id. */
  int KB = 101;
  /** RegularExpression Id. */
  int MB = 102;
  /** RegularExpression Id. */
  int GB = 103;
  /** RegularExpression Id. */
  int BYTES = 104;
  /** RegularExpression Id. */
  int TB = 105;
  /** RegularExpression Id. */
  int CLEAR_EVENT_LOG = 106;
  /** RegularExpression Id. */
  int VOLUME_DISTRIBUTION = 107;
  /** RegularExpression Id. */
  int DEMAND_FLUSH_AMOUNT = 108;
  /** RegularExpression Id. */
  int DEMAND_FLUSH_THRESHOLD = 109;
  /** RegularExpression Id. */
  int DISABLED = 110;
  /** RegularExpression Id. */
  int ENTERPRISE_CACHE_DUMP_ENABLED = 111;
  /** RegularExpression Id. */
  int HIGH = 112;
  /** RegularExpression Id. */
  int HIGHEST = 113;
  /** RegularExpression Id. */
  int HOT_SPARE = 114;
  /** RegularExpression Id. */
  int HOT_SPARES = 115;
  /** RegularExpression Id. */
  int HOT_SPARE_COVERAGE = 116;
  /** RegularExpression Id. */
  int IMMEDIATE = 117;
  /** RegularExpression Id. */
  int INFINITE = 118;
  /** RegularExpression Id. */
  int NONE = 119;
  /** RegularExpression Id. */
  int MAPPING_DEFAULT = 120;
  /** RegularExpression Id. */
  int MEDIA_SCAN_ENABLED = 121;
  /** RegularExpression Id. */
  int MEDIA_SCAN_RATE = 122;
  /** RegularExpression Id. */
  int MEDIUM = 123;
  /** RegularExpression Id. */
  int MIRROR_ENABLED = 124;
  /** RegularExpression Id. */
  int MIRROR_CACHE_ENABLED = 125;
  /** RegularExpression Id. */
  int MODE_FMT = 126;
  /** RegularExpression Id. */
  int OWNER = 127;
  /** RegularExpression Id. */
  int REDUNDANCY_CHECK_ENABLED = 128;
  /** RegularExpression Id. */
  int PASSWORD = 129;
  /** RegularExpression Id. */
  int REMOTE_PASSWORD = 130;
  /** RegularExpression Id. */
  int READ_CACHE_ENABLED = 131;
  /** RegularExpression Id. */
  int READ_AHEAD_MULTIPLIER = 132;
  /** RegularExpression Id. */
  int SEGMENT_SIZE = 133;
  /** RegularExpression Id. */
  int MODIFICATION_PRIORITY = 134;
  /** RegularExpression Id. */
  int RESET_CONFIG = 135;
  /** RegularExpression Id. */
  int RAID_LEVEL = 136;
  /** RegularExpression Id. */
  int LOW = 137;
  /** RegularExpression Id. */
  int LOWEST = 138;
  /** RegularExpression Id. */
  int USAGE_HINT = 139;
  /** RegularExpression Id. */
  int MULTIMEDIA = 140;
  /** RegularExpression Id. */
  int DATABASE = 141;
  /** RegularExpression Id. */
  int FILE_SYSTEM = 142;
  /** RegularExpression Id. */
  int WRITE_CACHE_ENABLED = 143;
  /** RegularExpression Id. */
  int GLOBAL_NVSRAM_BYTE = 144;
  /** RegularExpression Id. */
  int HOST_NVSRAM_BYTE = 145;
  /** RegularExpression Id. */
  int HOST_TYPE_TABLE = 146;
  /** RegularExpression Id. */
  int SNAPSHOT_VOLUME = 147;
  /** RegularExpression Id. */
  int BASE_VOLUME = 148;
  /** RegularExpression Id. */
  int REPOSITORY_DRIVES = 149;
  /** RegularExpression Id. */
  int REPOSITORY_DRIVE_COUNT = 150;
  /** RegularExpression Id. */
  int REPOSITORY_PERCENT_OF_BASE = 151;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUME_GROUP = 152;
  /** RegularExpression Id. */
  int REPOSITORY_RAID_LEVEL = 153;
  /** RegularExpression Id. */
  int REPOSITORY_FULL_POLICY = 154;
  /** RegularExpression Id. */
  int FAIL_BASE_WRITES = 155;
  /** RegularExpression Id. */
  int FAIL_SNAPSHOT = 156;
  /** RegularExpression Id. */
  int REPOSITORY_USER_LABEL = 157;
  /** RegularExpression Id. */
  int WARNING_THRESHOLD_PERCENT = 158;
  /** RegularExpression Id. */
  int MAP_LATER = 159;
  /** RegularExpression Id. */
  int AUTOMATIC = 160;
  /** RegularExpression Id. */
  int VOLUMES = 161;
  /** RegularExpression Id. */
  int DRIVE_SET = 162;
  /** RegularExpression Id. */
  int DISABLE_SNAPSHOT = 163;
  /** RegularExpression Id. */
  int RECREATE_SNAPSHOT = 164;
  /** RegularExpression Id. */
  int INCREASE_VOL_CAPACITY = 165;
  /** RegularExpression Id. */
  int INCREMENTAL_CAPACITY = 166;
  /** RegularExpression Id. */
  int RLS_BASELINE = 167;
  /** RegularExpression Id. */
  int CURRENT_TIME = 168;
  /** RegularExpression Id. */
  int CONTENT = 169;
  /** RegularExpression Id. */
  int RLS_COUNTS = 170;
  /** RegularExpression Id. */
  int FEATURE_KEY = 171;
  /** RegularExpression Id. */
  int HOST_TYPE = 172;
  /** RegularExpression Id. */
  int HOST_IDENTIFIER = 173;
  /** RegularExpression Id. */
  int LUN = 174;
  /** RegularExpression Id. */
  int DEFAULT_HOST_TYPE = 175;
  /** RegularExpression Id. */
  int PERFORMANCE_STATS = 176;
  /** RegularExpression Id. */
  int PERFORMANCE_MONITOR = 177;
  /** RegularExpression Id. */
  int OPERATIONAL_STATE = 178;
  /** RegularExpression Id. */
  int OPTIMAL = 179;
  /** RegularExpression Id. */
  int FAILED = 180;
  /** RegularExpression Id. */
  int DEGRADED = 181;
  /** RegularExpression Id. */
  int CONFIGURATION = 182;
  /** RegularExpression Id. */
  int ROLE = 183;
  /** RegularExpression Id. */
  int PRIMARY = 184;
  /** RegularExpression Id. */
  int PRIMARIES = 185;
  /** RegularExpression Id. */
  int SECONDARY = 186;
  /** RegularExpression Id. */
  int FORCE = 187;
  /** RegularExpression Id. */
  int SAMPLE_INTERVAL = 188;
  /** RegularExpression Id. */
  int SAMPLE_ITERATIONS = 189;
  /** RegularExpression Id. */
  int CRITICAL_EVENTS = 190;
  /** RegularExpression Id. */
  int ALL_EVENTS = 191;
  /** RegularExpression Id. */
  int PREFERRED_VOLUME_OWNERS = 192;
  /** RegularExpression Id. */
  int ENFORCESOFTLIMIT = 193;
  /** RegularExpression Id. */
  int DOWNGRADE = 194;
  /** RegularExpression Id. */
  int MODE_PAGE = 195;
  /** RegularExpression Id. */
  int FAILOVER_ALERT_DELAY = 196;
  /** RegularExpression Id. */
  int SOURCE = 197;
  /** RegularExpression Id. */
  int TARGET = 198;
  /** RegularExpression Id. */
  int COPY_PRIORITY = 199;
  /** RegularExpression Id. */
  int RLOGIN_ENABLED = 200;
  /** RegularExpression Id. */
  int ETHERNET_PORT = 201;
  /** RegularExpression Id. */
  int IP_ADDRESS = 202;
  /** RegularExpression Id. */
  int SUBNET_MASK = 203;
  /** RegularExpression Id. */
  int GATEWAY_IP_ADDRESS = 204;
  /** RegularExpression Id. */
  int ALL_VOLUMES = 205;
  /** RegularExpression Id. */
  int TARGET_READ_ONLY_ENABLED = 206;
  /** RegularExpression Id. */
  int ALL_TRAYS = 207;
  /** RegularExpression Id. */
  int CANDIDATES = 208;
  /** RegularExpression Id. */
  int DEFAULT_GROUP = 209;
  /** RegularExpression Id. */
  int SESSION = 210;
  /** RegularExpression Id. */
  int ERROR_ACTION = 211;
  /** RegularExpression Id. */
  int PERFMON_INTERVAL = 212;
  /** RegularExpression Id. */
  int PERFMON_ITERATIONS = 213;
  /** RegularExpression Id. */
  int FEATURE = 214;
  /** RegularExpression Id. */
  int FEATURES = 215;
  /** RegularExpression Id. */
  int EVENT_LOG = 216;
  /** RegularExpression Id. */
  int TIME = 217;
  /** RegularExpression Id. */
  int COUNT = 218;
  /** RegularExpression Id. */
  int DATA_TRANSFER = 219;
  /** RegularExpression Id. */
  int LOCATE = 220;
  /** RegularExpression Id. */
  int DRIVE_FIRMWARE_DOWNLOAD = 221;
  /** RegularExpression Id. */
  int INITIALIZE = 222;
  /** RegularExpression Id. */
  int RECONSTRUCT = 223;
  /** RegularExpression Id. */
  int STATE = 224;
  /** RegularExpression Id. */
  int STORAGEPARTITION2 = 225;
  /** RegularExpression Id. */
  int STORAGEPARTITION4 = 226;
  /** RegularExpression Id. */
  int STORAGEPARTITION8 = 227;
  /** RegularExpression Id. */
  int STORAGEPARTITION16 = 228;
  /** RegularExpression Id. */
  int STORAGEPARTITION64 = 229;
  /** RegularExpression Id. */
  int STORAGEPARTITIONMAX = 230;
  /** RegularExpression Id. */
  int TRAY_POSITIONS = 231;
  /** RegularExpression Id. */
  int PATTERN_FILE = 232;
  /** RegularExpression Id. */
  int TEST_ID = 233;
  /** RegularExpression Id. */
  int ALL_CHANNELS = 234;
  /** RegularExpression Id. */
  int LOOPBACK_DRIVE_CHANNEL = 235;
  /** RegularExpression Id. */
  int BOOTP = 236;
  /** RegularExpression Id. */
  int HOST_CHANNEL = 237;
  /** RegularExpression Id. */
  int PREFERRED_ID = 238;
  /** RegularExpression Id. */
  int HOST_CHANNEL_ID = 239;
  /** RegularExpression Id. */
  int ADD_DRIVES = 240;
  /** RegularExpression Id. */
  int DEFRAGMENT = 241;
  /** RegularExpression Id. */
  int SUMMARY = 242;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_NAME = 243;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_WWN = 244;
  /** RegularExpression Id. */
  int SYNC_PRIORITY = 245;
  /** RegularExpression Id. */
  int WRITE_ORDER = 246;
  /** RegularExpression Id. */
  int PRESERVED = 247;
  /** RegularExpression Id. */
  int NOT_PRESERVED = 248;
  /** RegularExpression Id. */
  int WRITE_MODE = 249;
  /** RegularExpression Id. */
  int SYNCHRONOUS = 250;
  /** RegularExpression Id. */
  int ASYNCHRONOUS = 251;
  /** RegularExpression Id. */
  int SYNCHRONIZE = 252;
  /** RegularExpression Id. */
  int LOCAL_VOLUME = 253;
  /** RegularExpression Id. */
  int LOCAL_VOLUMES = 254;
  /** RegularExpression Id. */
  int ACCESS_VOLUME = 255;
  /** RegularExpression Id. */
  int ADD_CAPACITY = 256;
  /** RegularExpression Id. */
  int ACTION_PROGRESS = 257;
  /** RegularExpression Id. */
  int FIRMWARE_PENDING_AREA = 258;
  /** RegularExpression Id. */
  int ACTIVATE_NOW = 259;
  /** RegularExpression Id. */
  int GLOBAL_SETTINGS = 260;
  /** RegularExpression Id. */
  int VOLUME_CONFIG_AND_SETTINGS = 261;
  /** RegularExpression Id. */
  int LUN_MAPPINGS = 262;
  /** RegularExpression Id. */
  int LUN_MAPPING = 263;
  /** RegularExpression Id. */
  int ALL_CONFIG = 264;
  /** RegularExpression Id. */
  int SUPPORT_DATA = 265;
  /** RegularExpression Id. */
  int LOG = 266;
  /** RegularExpression Id. */
  int LOG_FILE = 267;
  /** RegularExpression Id. */
  int UNREADABLE_SECTORS = 268;
  /** RegularExpression Id. */
  int SOURCE_CANDIDATES = 269;
  /** RegularExpression Id. */
  int TARGET_CANDIDATES = 270;
  /** RegularExpression Id. */
  int MAPPINGS = 271;
  /** RegularExpression Id. */
  int AUTO_RESYNC = 272;
  /** RegularExpression Id. */
  int ENABLED = 273;
  /** RegularExpression Id. */
  int CONNECTIVITY = 274;
  /** RegularExpression Id. */
  int FAILEDONLY = 275;
  /** RegularExpression Id. */
  int DOWNLOADPROGRESS = 276;
  /** RegularExpression Id. */
  int DRIVE_TYPE = 277;
  /** RegularExpression Id. */
  int VOLUME_GROUP_WIDTH = 278;
  /** RegularExpression Id. */
  int VOLUME_GROUP_COUNT = 279;
  /** RegularExpression Id. */
  int UNIFORM_VOLUME_COUNT = 280;
  /** RegularExpression Id. */
  int HOT_SPARE_COUNT = 281;
  /** RegularExpression Id. */
  int AUTO_CONFIGURATION = 282;
  /** RegularExpression Id. */
  int FIBRE = 283;
  /** RegularExpression Id. */
  int SATA = 284;
  /** RegularExpression Id. */
  int PATA = 285;
  /** RegularExpression Id. */
  int OFFSET = 286;
  /** RegularExpression Id. */
  int STATS = 287;
  /** RegularExpression Id. */
  int TRAY_LOSS_PROTECT = 288;
  /** RegularExpression Id. */
  int FREE_CAPACITY_AREA = 289;
  /** RegularExpression Id. */
  int ADD_MAPPING = 290;
  /** RegularExpression Id. */
  int SERVICE_MODE = 291;
  /** RegularExpression Id. */
  int ALARM = 292;
  /** RegularExpression Id. */
  int MUTE = 293;
  /** RegularExpression Id. */
  int ID = 294;
  /** RegularExpression Id. */
  int PARITY = 295;
  /** RegularExpression Id. */
  int PARITY_ERROR_FILE = 296;
  /** RegularExpression Id. */
  int MEDIA_ERROR_FILE = 297;
  /** RegularExpression Id. */
  int STARTING_LBA = 298;
  /** RegularExpression Id. */
  int ENDING_LBA = 299;
  /** RegularExpression Id. */
  int PRIORITY = 300;
  /** RegularExpression Id. */
  int VERBOSE = 301;
  /** RegularExpression Id. */
  int SYNCHRONIZATION_PROGRESS = 302;
  /** RegularExpression Id. */
  int REDUNDANCYMODE = 303;
  /** RegularExpression Id. */
  int SIMPLEX = 304;
  /** RegularExpression Id. */
  int DUPLEX = 305;
  /** RegularExpression Id. */
  int DISCRETE_LINES = 306;
  /** RegularExpression Id. */
  int SERVICE_ALLOWED_INDICATOR = 307;
  /** RegularExpression Id. */
  int LEFT = 308;
  /** RegularExpression Id. */
  int RIGHT = 309;
  /** RegularExpression Id. */
  int OFF = 310;
  /** RegularExpression Id. */
  int VOLUMES_PER_GROUP_COUNT = 311;
  /** RegularExpression Id. */
  int SOC_COUNTS = 312;
  /** RegularExpression Id. */
  int SOC_BASELINE = 313;
  /** RegularExpression Id. */
  int INTEGER_LITERAL = 314;
  /** RegularExpression Id. */
  int DECIMAL_LITERAL = 315;
  /** RegularExpression Id. */
  int HEX_LITERAL = 316;
  /** RegularExpression Id. */
  int FLOATING_POINT_LITERAL = 317;
  /** RegularExpression Id. */
  int EXPONENT = 318;
  /** RegularExpression Id. */
  int CHARACTER_LITERAL = 319;
  /** RegularExpression Id. */
  int STRING_LITERAL = 320;
  /** RegularExpression Id. */
  int IDENTIFIER = 321;
  /** RegularExpression Id. */
  int LETTER = 322;
  /** RegularExpression Id. */
  int DIGIT = 323;
  /** RegularExpression Id. */
  int LPAREN = 324;
  /** RegularExpression Id. */
  int RPAREN = 325;
  /** RegularExpression Id. */
  int LBRACE = 326;
  /** RegularExpression Id. */
  int RBRACE = 327;
  /** RegularExpression Id. */
  int LBRACKET = 328;
  /** RegularExpression Id. */
  int RBRACKET = 329;
  /** RegularExpression Id. */
  int SEMICOLON = 330;
  /** RegularExpression Id. */
  int COLON = 331;
  /** RegularExpression Id. */
  int COMMA = 332;
  /** RegularExpression Id. */
  int DOT = 333;
  /** RegularExpression Id. */
  int DASH = 334;
  /** RegularExpression Id. */
  int EQUALS = 335;
  /** RegularExpression Id. */
  int LESS_THAN = 336;
  /** RegularExpression Id. */
  int GREATER_THAN = 337;
  /** RegularExpression Id. */
  int IP = 338;

  /** Lexical state. */
  int DEFAULT = 0;

  /** Literal token values. */
  String[] tokenImage = {
    "<EOF>",
    "\" \"",
    "\"\\t\"",
    "\"\\r\"",
    "\"\\n\"",
    "\"\\f\"",
    "<SINGLE_LINE_COMMENT>",
    "<FORMAL_COMMENT>",
    "<MULTI_LINE_COMMENT>",
    "\"true\"",
    "\"false\"",
    "\"delete\"",
    "\"download\"",
    "\"upload\"",
    "\"create\"",
    "\"set\"",
    "\"reset\"",
    "\"show\"",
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
    "\"controller\"",
    "\"drive\"",
    "\"drives\"",
    "\"allDrives\"",
    "\"driveCount\"",
    "\"storageArray\"",
    "\"host\"",
    "\"hostGroup\"",
    "\"tray\"",
    "\"hostPort\"",
    "\"volume\"",
    "\"volumeGroup\"",
    "<CONTROLLER_SLOT>",
    "\"file\"",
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
    "\"interconnect\"",
    "\"connections\"",
    "\"esm\"",
    "\"mode\"",
    "\"status\"",
    "\"availability\"",
    "\"profile\"",
    "\"userLabel\"",
    "\"healthStatus\"",
    "\"NVSRAMByte\"",
    "\"NVSRAMFile\"",
    "\"firmwareFile\"",
    "\"firmware\"",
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
    "\"active\"",
    "\"owner\"",
    "\"redundancyCheckEnabled\"",
    "\"password\"",
    "\"remotePassword\"",
    "\"readCacheEnabled\"",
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
    "\"automatic\"",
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
    "\"allEvents\"",
    "\"preferredVolumeOwners\"",
    "\"enforceSoftLimit\"",
    "\"downgrade\"",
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
    "\"allTrays\"",
    "\"candidates\"",
    "\"defaultGroup\"",
    "\"session\"",
    "\"errorAction\"",
    "\"performanceMonitorInterval\"",
    "\"performanceMonitorIterations\"",
    "\"feature\"",
    "\"features\"",
    "\"eventLog\"",
    "\"time\"",
    "\"count\"",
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
    "\"storagePartition64\"",
    "\"storagePartitionMax\"",
    "\"trayPositions\"",
    "\"patternFile\"",
    "\"testID\"",
    "\"allChannels\"",
    "\"loopbackDriveChannel\"",
    "\"bootp\"",
    "\"hostChannel\"",
    "\"preferredId\"",
    "<HOST_CHANNEL_ID>",
    "\"addDrives\"",
    "\"defragment\"",
    "\"summary\"",
    "\"remoteStorageArrayName\"",
    "\"remoteStorageArrayWwn\"",
    "\"syncPriority\"",
    "\"writeOrder\"",
    "\"preserved\"",
    "\"notPreserved\"",
    "\"writeMode\"",
    "\"synchronous\"",
    "\"asynchronous\"",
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
    "\"log\"",
    "\"logFile\"",
    "\"unreadableSectors\"",
    "\"sourceCandidates\"",
    "\"targetCandidates\"",
    "\"mappings\"",
    "\"autoResync\"",
    "\"enabled\"",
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
    "\"left\"",
    "\"right\"",
    "\"off\"",
    "\"volumesPerGroupCount\"",
    "\"SOCCounts\"",
    "\"SOCBaseline\"",
    "<INTEGER_LITERAL>",
    "<DECIMAL_LITERAL>",
    "<HEX_LITERAL>",
    "<FLOATING_POINT_LITERAL>",
    "<EXPONENT>",
    "<CHARACTER_LITERAL>",
    "<STRING_LITERAL>",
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
    "<IP>",
    "\"0\"",
  };

}
