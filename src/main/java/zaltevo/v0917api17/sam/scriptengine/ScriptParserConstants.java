package zaltevo.v0917api17.sam.scriptengine;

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
  int ACCEPT = 40;
  /** RegularExpression Id. */
  int CONTROLLER = 41;
  /** RegularExpression Id. */
  int DRIVE = 42;
  /** RegularExpression Id. */
  int DRIVES = 43;
  /** RegularExpression Id. */
  int ALL_DRIVES = 44;
  /** RegularExpression Id. */
  int DRIVE_COUNT = 45;
  /** RegularExpression Id. */
  int STORAGE_ARRAY = 46;
  /** RegularExpression Id. */
  int HOST = 47;
  /** RegularExpression Id. */
  int HOST_GROUP = 48;
  /** RegularExpression Id. */
  int TRAY = 49;
  /** RegularExpression Id. */
  int HOST_PORT = 50;
  /** RegularExpression Id. */
  int VOLUME = 51;
  /** RegularExpression Id. */
  int VOLUME_GROUP = 52;
  /** RegularExpression Id. */
  int CONTROLLER_SLOT = 53;
  /** RegularExpression Id. */
  int FILE = 54;
  /** RegularExpression Id. */
  int CONTINUE = 55;
  /** RegularExpression Id. */
  int MAPPING = 56;
  /** RegularExpression Id. */
  int HOST_TOPOLOGY = 57;
  /** RegularExpression Id. */
  int VOLUME_COPY = 58;
  /** RegularExpression Id. */
  int ALL_CONTROLLERS = 59;
  /** RegularExpression Id. */
  int ALL_HOST_PORTS = 60;
  /** RegularExpression Id. */
  int SNAPSHOT = 61;
  /** RegularExpression Id. */
  int DRIVE_CHANNEL = 62;
  /** RegularExpression Id. */
  int DRIVE_CHANNELS = 63;
  /** RegularExpression Id. */
  int ALL_DRIVE_CHANNELS = 64;
  /** RegularExpression Id. */
  int REMOTE_MIRROR = 65;
  /** RegularExpression Id. */
  int OPTIMAL_STATUS = 66;
  /** RegularExpression Id. */
  int TIME_OUT = 67;
  /** RegularExpression Id. */
  int RESERVATIONS = 68;
  /** RegularExpression Id. */
  int MIRROR_REPOSITORY = 69;
  /** RegularExpression Id. */
  int DRIVEFIRMWARE = 70;
  /** RegularExpression Id. */
  int WRITE_CONSISTENCY = 71;
  /** RegularExpression Id. */
  int MIXED_DRIVE_TYPES = 72;
  /** RegularExpression Id. */
  int GOLD_KEY = 73;
  /** RegularExpression Id. */
  int POWER_FAN = 74;
  /** RegularExpression Id. */
  int FAN_CANISTER = 75;
  /** RegularExpression Id. */
  int INTERCONNECT = 76;
  /** RegularExpression Id. */
  int CONNECTIONS = 77;
  /** RegularExpression Id. */
  int ESM = 78;
  /** RegularExpression Id. */
  int CHASSIS_TAG = 79;
  /** RegularExpression Id. */
  int ASSET_TAG = 80;
  /** RegularExpression Id. */
  int SERVICE_TAG = 81;
  /** RegularExpression Id. */
  int MODE = 82;
  /** RegularExpression Id. */
  int STATUS = 83;
  /** RegularExpression Id. */
  int AVAILABILITY = 84;
  /** RegularExpression Id. */
  int PROFILE = 85;
  /** RegularExpression Id. */
  int USER_LABEL = 86;
  /** RegularExpression Id. */
  int HEALTH_STATUS = 87;
  /** RegularExpression Id. */
  int NVSRAM_BYTE = 88;
  /** RegularExpression Id. */
  int NVSRAM_FILE = 89;
  /** RegularExpression Id. */
  int FIRMWARE_FILE = 90;
  /** RegularExpression Id. */
  int FIRMWARE = 91;
  /** RegularExpression Id. */
  int STATEDUMP = 92;
  /** RegularExpression Id. */
  int STATECAPTURE = 93;
  /** RegularExpression Id. */
  int NVSRAM = 94;
  /** RegularExpression Id. */
  int TIME_OF_DAY = 95;
  /** RegularExpression Id. */
  int ONLINE = 96;
  /** RegularExpression Id. */
  int OFFLINE = 97;
  /** RegularExpression Id. */
  int BATTERY_INSTALL_DATE = 98;
  /** RegularExpression Id. */
  int BATTERY_AGE = 99;
  /** RegularExpression Id. */
  int BOARD_ID = 100;
  /** RegularExpression Id. */
  int CACHE_BLOCK_SIZE = 101;
  /** RegularExpression Id. */
  int CACHE_FLUSH_MODIFIER = 102;
  /** RegularExpression Id. */
  int CACHE_MEMORY_SIZE = 103;
  /** RegularExpression Id. */
  int CACHE_WO_BATTERY_ENABLED = 104;
  /** RegularExpression Id. */
  int CAPACITY = 105;
  /** RegularExpression Id. */
  int KB = 106;
  /** RegularExpression Id. */
  int MB = 107;
  /** RegularExpression Id. */
  int GB = 108;
  /** RegularExpression Id. */
  int BYTES = 109;
  /** RegularExpression Id. */
  int TB = 110;
  /** RegularExpression Id. */
  int CLEAR_EVENT_LOG = 111;
  /** RegularExpression Id. */
  int VOLUME_DISTRIBUTION = 112;
  /** RegularExpression Id. */
  int DEMAND_FLUSH_AMOUNT = 113;
  /** RegularExpression Id. */
  int DEMAND_FLUSH_THRESHOLD = 114;
  /** RegularExpression Id. */
  int DISABLED = 115;
  /** RegularExpression Id. */
  int ENTERPRISE_CACHE_DUMP_ENABLED = 116;
  /** RegularExpression Id. */
  int HIGH = 117;
  /** RegularExpression Id. */
  int HIGHEST = 118;
  /** RegularExpression Id. */
  int HOT_SPARE = 119;
  /** RegularExpression Id. */
  int HOT_SPARES = 120;
  /** RegularExpression Id. */
  int HOT_SPARE_COVERAGE = 121;
  /** RegularExpression Id. */
  int IMMEDIATE = 122;
  /** RegularExpression Id. */
  int INFINITE = 123;
  /** RegularExpression Id. */
  int NONE = 124;
  /** RegularExpression Id. */
  int MAPPING_DEFAULT = 125;
  /** RegularExpression Id. */
  int MEDIA_SCAN_ENABLED = 126;
  /** RegularExpression Id. */
  int MEDIA_SCAN_RATE = 127;
  /** RegularExpression Id. */
  int MEDIUM = 128;
  /** RegularExpression Id. */
  int MIRROR_ENABLED = 129;
  /** RegularExpression Id. */
  int MIRROR_CACHE_ENABLED = 130;
  /** RegularExpression Id. */
  int MODE_FMT = 131;
  /** RegularExpression Id. */
  int OWNER = 132;
  /** RegularExpression Id. */
  int REDUNDANCY_CHECK_ENABLED = 133;
  /** RegularExpression Id. */
  int PASSWORD = 134;
  /** RegularExpression Id. */
  int REMOTE_PASSWORD = 135;
  /** RegularExpression Id. */
  int READ_CACHE_ENABLED = 136;
  /** RegularExpression Id. */
  int CACHE_READ_PREFETCH = 137;
  /** RegularExpression Id. */
  int READ_AHEAD_MULTIPLIER = 138;
  /** RegularExpression Id. */
  int SEGMENT_SIZE = 139;
  /** RegularExpression Id. */
  int MODIFICATION_PRIORITY = 140;
  /** RegularExpression Id. */
  int RESET_CONFIG = 141;
  /** RegularExpression Id. */
  int RAID_LEVEL = 142;
  /** RegularExpression Id. */
  int LOW = 143;
  /** RegularExpression Id. */
  int LOWEST = 144;
  /** RegularExpression Id. */
  int USAGE_HINT = 145;
  /** RegularExpression Id. */
  int MULTIMEDIA = 146;
  /** RegularExpression Id. */
  int DATABASE = 147;
  /** RegularExpression Id. */
  int FILE_SYSTEM = 148;
  /** RegularExpression Id. */
  int WRITE_CACHE_ENABLED = 149;
  /** RegularExpression Id. */
  int GLOBAL_NVSRAM_BYTE = 150;
  /** RegularExpression Id. */
  int HOST_NVSRAM_BYTE = 151;
  /** RegularExpression Id. */
  int HOST_TYPE_TABLE = 152;
  /** RegularExpression Id. */
  int SNAPSHOT_VOLUME = 153;
  /** RegularExpression Id. */
  int BASE_VOLUME = 154;
  /** RegularExpression Id. */
  int REPOSITORY_DRIVES = 155;
  /** RegularExpression Id. */
  int REPOSITORY_DRIVE_COUNT = 156;
  /** RegularExpression Id. */
  int REPOSITORY_PERCENT_OF_BASE = 157;
  /** RegularExpression Id. */
  int REPOSITORY_VOLUME_GROUP = 158;
  /** RegularExpression Id. */
  int REPOSITORY_RAID_LEVEL = 159;
  /** RegularExpression Id. */
  int REPOSITORY_FULL_POLICY = 160;
  /** RegularExpression Id. */
  int FAIL_BASE_WRITES = 161;
  /** RegularExpression Id. */
  int FAIL_SNAPSHOT = 162;
  /** RegularExpression Id. */
  int REPOSITORY_USER_LABEL = 163;
  /** RegularExpression Id. */
  int WARNING_THRESHOLD_PERCENT = 164;
  /** RegularExpression Id. */
  int MAP_LATER = 165;
  /** RegularExpression Id. */
  int AUTOMATIC = 166;
  /** RegularExpression Id. */
  int VOLUMES = 167;
  /** RegularExpression Id. */
  int DRIVE_SET = 168;
  /** RegularExpression Id. */
  int DISABLE_SNAPSHOT = 169;
  /** RegularExpression Id. */
  int RECREATE_SNAPSHOT = 170;
  /** RegularExpression Id. */
  int INCREASE_VOL_CAPACITY = 171;
  /** RegularExpression Id. */
  int INCREMENTAL_CAPACITY = 172;
  /** RegularExpression Id. */
  int RLS_BASELINE = 173;
  /** RegularExpression Id. */
  int CURRENT_TIME = 174;
  /** RegularExpression Id. */
  int CONTENT = 175;
  /** RegularExpression Id. */
  int RLS_COUNTS = 176;
  /** RegularExpression Id. */
  int FEATURE_KEY = 177;
  /** RegularExpression Id. */
  int HOST_TYPE = 178;
  /** RegularExpression Id. */
  int HOST_IDENTIFIER = 179;
  /** RegularExpression Id. */
  int LUN = 180;
  /** RegularExpression Id. */
  int DEFAULT_HOST_TYPE = 181;
  /** RegularExpression Id. */
  int PERFORMANCE_STATS = 182;
  /** RegularExpression Id. */
  int PERFORMANCE_MONITOR = 183;
  /** RegularExpression Id. */
  int OPERATIONAL_STATE = 184;
  /** RegularExpression Id. */
  int OPTIMAL = 185;
  /** RegularExpression Id. */
  int FAILED = 186;
  /** RegularExpression Id. */
  int DEGRADED = 187;
  /** RegularExpression Id. */
  int CONFIGURATION = 188;
  /** RegularExpression Id. */
  int ROLE = 189;
  /** RegularExpression Id. */
  int PRIMARY = 190;
  /** RegularExpression Id. */
  int PRIMARIES = 191;
  /** RegularExpression Id. */
  int SECONDARY = 192;
  /** RegularExpression Id. */
  int FORCE = 193;
  /** RegularExpression Id. */
  int SAMPLE_INTERVAL = 194;
  /** RegularExpression Id. */
  int SAMPLE_ITERATIONS = 195;
  /** RegularExpression Id. */
  int CRITICAL_EVENTS = 196;
  /** RegularExpression Id. */
  int ALL_EVENTS = 197;
  /** RegularExpression Id. */
  int PREFERRED_VOLUME_OWNERS = 198;
  /** RegularExpression Id. */
  int ENFORCESOFTLIMIT = 199;
  /** RegularExpression Id. */
  int DOWNGRADE = 200;
  /** RegularExpression Id. */
  int MODE_PAGE = 201;
  /** RegularExpression Id. */
  int FAILOVER_ALERT_DELAY = 202;
  /** RegularExpression Id. */
  int SOURCE = 203;
  /** RegularExpression Id. */
  int TARGET = 204;
  /** RegularExpression Id. */
  int COPY_PRIORITY = 205;
  /** RegularExpression Id. */
  int RLOGIN_ENABLED = 206;
  /** RegularExpression Id. */
  int ETHERNET_PORT = 207;
  /** RegularExpression Id. */
  int IP_ADDRESS = 208;
  /** RegularExpression Id. */
  int SUBNET_MASK = 209;
  /** RegularExpression Id. */
  int GATEWAY_IP_ADDRESS = 210;
  /** RegularExpression Id. */
  int ALL_VOLUMES = 211;
  /** RegularExpression Id. */
  int TARGET_READ_ONLY_ENABLED = 212;
  /** RegularExpression Id. */
  int ALL_TRAYS = 213;
  /** RegularExpression Id. */
  int CANDIDATES = 214;
  /** RegularExpression Id. */
  int DEFAULT_GROUP = 215;
  /** RegularExpression Id. */
  int SESSION = 216;
  /** RegularExpression Id. */
  int ERROR_ACTION = 217;
  /** RegularExpression Id. */
  int PERFMON_INTERVAL = 218;
  /** RegularExpression Id. */
  int PERFMON_ITERATIONS = 219;
  /** RegularExpression Id. */
  int FEATURE = 220;
  /** RegularExpression Id. */
  int FEATURES = 221;
  /** RegularExpression Id. */
  int FEATUREPACK = 222;
  /** RegularExpression Id. */
  int EVENT_LOG = 223;
  /** RegularExpression Id. */
  int TIME = 224;
  /** RegularExpression Id. */
  int COUNT = 225;
  /** RegularExpression Id. */
  int DATA_TRANSFER = 226;
  /** RegularExpression Id. */
  int LOCATE = 227;
  /** RegularExpression Id. */
  int DRIVE_FIRMWARE_DOWNLOAD = 228;
  /** RegularExpression Id. */
  int INITIALIZE = 229;
  /** RegularExpression Id. */
  int RECONSTRUCT = 230;
  /** RegularExpression Id. */
  int STATE = 231;
  /** RegularExpression Id. */
  int STORAGEPARTITION2 = 232;
  /** RegularExpression Id. */
  int STORAGEPARTITION4 = 233;
  /** RegularExpression Id. */
  int STORAGEPARTITION8 = 234;
  /** RegularExpression Id. */
  int STORAGEPARTITION16 = 235;
  /** RegularExpression Id. */
  int STORAGEPARTITION64 = 236;
  /** RegularExpression Id. */
  int STORAGEPARTITIONMAX = 237;
  /** RegularExpression Id. */
  int TRAY_POSITIONS = 238;
  /** RegularExpression Id. */
  int PATTERN_FILE = 239;
  /** RegularExpression Id. */
  int TEST_ID = 240;
  /** RegularExpression Id. */
  int ALL_CHANNELS = 241;
  /** RegularExpression Id. */
  int LOOPBACK_DRIVE_CHANNEL = 242;
  /** RegularExpression Id. */
  int BOOTP = 243;
  /** RegularExpression Id. */
  int HOST_CHANNEL = 244;
  /** RegularExpression Id. */
  int PREFERRED_ID = 245;
  /** RegularExpression Id. */
  int HOST_CHANNEL_ID = 246;
  /** RegularExpression Id. */
  int ADD_DRIVES = 247;
  /** RegularExpression Id. */
  int DEFRAGMENT = 248;
  /** RegularExpression Id. */
  int SUMMARY = 249;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_NAME = 250;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_WWID = 251;
  /** RegularExpression Id. */
  int REMOTE_ARRAY_WWN = 252;
  /** RegularExpression Id. */
  int SYNC_PRIORITY = 253;
  /** RegularExpression Id. */
  int WRITE_ORDER = 254;
  /** RegularExpression Id. */
  int PRESERVED = 255;
  /** RegularExpression Id. */
  int NOT_PRESERVED = 256;
  /** RegularExpression Id. */
  int WRITE_MODE = 257;
  /** RegularExpression Id. */
  int SYNCHRONOUS = 258;
  /** RegularExpression Id. */
  int ASYNCHRONOUS = 259;
  /** RegularExpression Id. */
  int SYNCHRONIZE = 260;
  /** RegularExpression Id. */
  int LOCAL_VOLUME = 261;
  /** RegularExpression Id. */
  int LOCAL_VOLUMES = 262;
  /** RegularExpression Id. */
  int ACCESS_VOLUME = 263;
  /** RegularExpression Id. */
  int ADD_CAPACITY = 264;
  /** RegularExpression Id. */
  int ACTION_PROGRESS = 265;
  /** RegularExpression Id. */
  int FIRMWARE_PENDING_AREA = 266;
  /** RegularExpression Id. */
  int ACTIVATE_NOW = 267;
  /** RegularExpression Id. */
  int GLOBAL_SETTINGS = 268;
  /** RegularExpression Id. */
  int VOLUME_CONFIG_AND_SETTINGS = 269;
  /** RegularExpression Id. */
  int LUN_MAPPINGS = 270;
  /** RegularExpression Id. */
  int LUN_MAPPING = 271;
  /** RegularExpression Id. */
  int ALL_CONFIG = 272;
  /** RegularExpression Id. */
  int SUPPORT_DATA = 273;
  /** RegularExpression Id. */
  int LOG = 274;
  /** RegularExpression Id. */
  int LOG_FILE = 275;
  /** RegularExpression Id. */
  int UNREADABLE_SECTORS = 276;
  /** RegularExpression Id. */
  int SOURCE_CANDIDATES = 277;
  /** RegularExpression Id. */
  int TARGET_CANDIDATES = 278;
  /** RegularExpression Id. */
  int MAPPINGS = 279;
  /** RegularExpression Id. */
  int AUTO_RESYNC = 280;
  /** RegularExpression Id. */
  int ENABLED = 281;
  /** RegularExpression Id. */
  int CONNECTIVITY = 282;
  /** RegularExpression Id. */
  int FAILEDONLY = 283;
  /** RegularExpression Id. */
  int DOWNLOADPROGRESS = 284;
  /** RegularExpression Id. */
  int DRIVE_TYPE = 285;
  /** RegularExpression Id. */
  int VOLUME_GROUP_WIDTH = 286;
  /** RegularExpression Id. */
  int VOLUME_GROUP_COUNT = 287;
  /** RegularExpression Id. */
  int UNIFORM_VOLUME_COUNT = 288;
  /** RegularExpression Id. */
  int HOT_SPARE_COUNT = 289;
  /** RegularExpression Id. */
  int AUTO_CONFIGURATION = 290;
  /** RegularExpression Id. */
  int FIBRE = 291;
  /** RegularExpression Id. */
  int SATA = 292;
  /** RegularExpression Id. */
  int PATA = 293;
  /** RegularExpression Id. */
  int SAS = 294;
  /** RegularExpression Id. */
  int OFFSET = 295;
  /** RegularExpression Id. */
  int STATS = 296;
  /** RegularExpression Id. */
  int TRAY_LOSS_PROTECT = 297;
  /** RegularExpression Id. */
  int FREE_CAPACITY_AREA = 298;
  /** RegularExpression Id. */
  int ADD_MAPPING = 299;
  /** RegularExpression Id. */
  int SERVICE_MODE = 300;
  /** RegularExpression Id. */
  int ALARM = 301;
  /** RegularExpression Id. */
  int MUTE = 302;
  /** RegularExpression Id. */
  int ID = 303;
  /** RegularExpression Id. */
  int PARITY = 304;
  /** RegularExpression Id. */
  int PARITY_ERROR_FILE = 305;
  /** RegularExpression Id. */
  int MEDIA_ERROR_FILE = 306;
  /** RegularExpression Id. */
  int STARTING_LBA = 307;
  /** RegularExpression Id. */
  int ENDING_LBA = 308;
  /** RegularExpression Id. */
  int PRIORITY = 309;
  /** RegularExpression Id. */
  int VERBOSE = 310;
  /** RegularExpression Id. */
  int SYNCHRONIZATION_PROGRESS = 311;
  /** RegularExpression Id. */
  int REDUNDANCYMODE = 312;
  /** RegularExpression Id. */
  int SIMPLEX = 313;
  /** RegularExpression Id. */
  int DUPLEX = 314;
  /** RegularExpression Id. */
  int DISCRETE_LINES = 315;
  /** RegularExpression Id. */
  int SERVICE_ALLOWED_INDICATOR = 316;
  /** RegularExpression Id. */
  int LEFT_RIGHT_SLOT = 317;
  /** RegularExpression Id. */
  int OFF = 318;
  /** RegularExpression Id. */
  int VOLUMES_PER_GROUP_COUNT = 319;
  /** RegularExpression Id. */
  int SOC_COUNTS = 320;
  /** RegularExpression Id. */
  int SOC_BASELINE = 321;
  /** RegularExpression Id. */
  int DIAGNOSTIC_DATA = 322;
  /** RegularExpression Id. */
  int SAS_PHYCOUNTS = 323;
  /** RegularExpression Id. */
  int SAS_PHYBASELINE = 324;
  /** RegularExpression Id. */
  int PENDING_TOPOLOGY = 325;
  /** RegularExpression Id. */
  int ALL_HOSTS = 326;
  /** RegularExpression Id. */
  int HOSTS = 327;
  /** RegularExpression Id. */
  int INTEGER_LITERAL = 328;
  /** RegularExpression Id. */
  int DECIMAL_LITERAL = 329;
  /** RegularExpression Id. */
  int HEX_LITERAL = 330;
  /** RegularExpression Id. */
  int FLOATING_POINT_LITERAL = 331;
  /** RegularExpression Id. */
  int EXPONENT = 332;
  /** RegularExpression Id. */
  int CHARACTER_LITERAL = 333;
  /** RegularExpression Id. */
  int STRING_LITERAL = 334;
  /** RegularExpression Id. */
  int IDENTIFIER = 335;
  /** RegularExpression Id. */
  int LETTER = 336;
  /** RegularExpression Id. */
  int DIGIT = 337;
  /** RegularExpression Id. */
  int LPAREN = 338;
  /** RegularExpression Id. */
  int RPAREN = 339;
  /** RegularExpression Id. */
  int LBRACE = 340;
  /** RegularExpression Id. */
  int RBRACE = 341;
  /** RegularExpression Id. */
  int LBRACKET = 342;
  /** RegularExpression Id. */
  int RBRACKET = 343;
  /** RegularExpression Id. */
  int SEMICOLON = 344;
  /** RegularExpression Id. */
  int COLON = 345;
  /** RegularExpression Id. */
  int COMMA = 346;
  /** RegularExpression Id. */
  int DOT = 347;
  /** RegularExpression Id. */
  int DASH = 348;
  /** RegularExpression Id. */
  int EQUALS = 349;
  /** RegularExpression Id. */
  int LESS_THAN = 350;
  /** RegularExpression Id. */
  int GREATER_THAN = 351;
  /** RegularExpression Id. */
  int IP = 352;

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
    "\"accept\"",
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
    "\"fanCanister\"",
    "\"interconnect\"",
    "\"connections\"",
    "\"esm\"",
    "\"chassisName\"",
    "\"assetTag\"",
    "\"serviceTag\"",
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
    "\"featurePack\"",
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
    "\"remoteStorageArrayWWID\"",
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
    "\"SOCBaseline\"",
    "\"diagnosticData\"",
    "\"SASPHYCounts\"",
    "\"SASPHYBaseline\"",
    "\"pendingTopology\"",
    "\"ALLHosts\"",
    "\"Hosts\"",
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
