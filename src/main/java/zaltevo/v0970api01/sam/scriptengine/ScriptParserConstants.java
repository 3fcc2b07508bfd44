package zaltevo.v0970api01.sam.scriptengine;

/**
 * Token literal values and constants.
 */
public interface ScriptParserConstants {

  /** End of File. */
  int EOF = 0;
  /** RegularExpr Id. */
  int SINGLE_LINE_COMMENT = 6;
  /** RegularExpr Id. */
  int FORMAL_COMMENT = 7;
  /** RegularExpr Id. */
  int MULTI_LINE_COMMENT = 8;
  /** RegularExpr Id. */
  int TRUE = 9;
  /** RegularExpr Id. */
  int FALSE = 10;
  /** RegularExpr Id. */
  int DELETE = 11;
  /** RegularExpr Id. */
  int DOWNLOAD = 12;
  /** RegularExpr Id. */
  int UPLOAD = 13;
  /** RegularExpr Id. */
  int CREATE = 14;
  /** RegularExpr Id. */
  int SET = 15;
  /** RegularExpr Id. */
  int RESET = 16;
  /** RegularExpr Id. */
  int SHOW = 17;
  /** RegularExpr Id. */
  int ERROR = 18;
  /** RegularExpr Id. */
  int ON = 19;
  /** RegularExpr Id. */
  int USE = 20;
  /** RegularExpr Id. */
  int START = 21;
  /** RegularExpr Id. */
  int STOP = 22;
  /** RegularExpr Id. */
  int REMOVE = 23;
  /** RegularExpr Id. */
  int DISABLE = 24;
  /** RegularExpr Id. */
  int ENABLE = 25;
  /** RegularExpr Id. */
  int SAVE = 26;
  /** RegularExpr Id. */
  int CLEAR = 27;
  /** RegularExpr Id. */
  int DIAGNOSE = 28;
  /** RegularExpr Id. */
  int REVIVE = 29;
  /** RegularExpr Id. */
  int ACTIVATE = 30;
  /** RegularExpr Id. */
  int DEACTIVATE = 31;
  /** RegularExpr Id. */
  int RECOPY = 32;
  /** RegularExpr Id. */
  int RECREATE = 33;
  /** RegularExpr Id. */
  int AUTOCONFIGURE = 34;
  /** RegularExpr Id. */
  int SUSPEND = 35;
  /** RegularExpr Id. */
  int RESUME = 36;
  /** RegularExpr Id. */
  int RECOVER = 37;
  /** RegularExpr Id. */
  int CHECK = 38;
  /** RegularExpr Id. */
  int REPAIR = 39;
  /** RegularExpr Id. */
  int ACCEPT = 40;
  /** RegularExpr Id. */
  int CONTROLLER = 41;
  /** RegularExpr Id. */
  int DRIVE = 42;
  /** RegularExpr Id. */
  int DRIVES = 43;
  /** RegularExpr Id. */
  int ALL_DRIVES = 44;
  /** RegularExpr Id. */
  int DRIVE_COUNT = 45;
  /** RegularExpr Id. */
  int STORAGE_ARRAY = 46;
  /** RegularExpr Id. */
  int HOST = 47;
  /** RegularExpr Id. */
  int HOST_GROUP = 48;
  /** RegularExpr Id. */
  int TRAY = 49;
  /** RegularExpr Id. */
  int HOST_PORT = 50;
  /** RegularExpr Id. */
  int VOLUME = 51;
  /** RegularExpr Id. */
  int VOLUME_GROUP = 52;
  /** RegularExpr Id. */
  int CONTROLLER_SLOT = 53;
  /** RegularExpr Id. */
  int FILE = 54;
  /** RegularExpr Id. */
  int CONTINUE = 55;
  /** RegularExpr Id. */
  int MAPPING = 56;
  /** RegularExpr Id. */
  int HOST_TOPOLOGY = 57;
  /** RegularExpr Id. */
  int VOLUME_COPY = 58;
  /** RegularExpr Id. */
  int ALL_CONTROLLERS = 59;
  /** RegularExpr Id. */
  int ALL_HOST_PORTS = 60;
  /** RegularExpr Id. */
  int SNAPSHOT = 61;
  /** RegularExpr Id. */
  int DRIVE_CHANNEL = 62;
  /** RegularExpr Id. */
  int DRIVE_CHANNELS = 63;
  /** RegularExpr Id. */
  int ALL_DRIVE_CHANNELS = 64;
  /** RegularExpr Id. */
  int REMOTE_MIRROR = 65;
  /** RegularExpr Id. */
  int OPTIMAL_STATUS = 66;
  /** RegularExpr Id. */
  int TIME_OUT = 67;
  /** RegularExpr Id. */
  int RESERVATIONS = 68;
  /** RegularExpr Id. */
  int MIRROR_REPOSITORY = 69;
  /** RegularExpr Id. */
  int DRIVEFIRMWARE = 70;
  /** RegularExpr Id. */
  int WRITE_CONSISTENCY = 71;
  /** RegularExpr Id. */
  int MIXED_DRIVE_TYPES = 72;
  /** RegularExpr Id. */
  int GOLD_KEY = 73;
  /** RegularExpr Id. */
  int POWER_FAN = 74;
  /** RegularExpr Id. */
  int FAN_CANISTER = 75;
  /** RegularExpr Id. */
  int INTERCONNECT = 76;
  /** RegularExpr Id. */
  int CONNECTIONS = 77;
  /** RegularExpr Id. */
  int ESM = 78;
  /** RegularExpr Id. */
  int CHASSIS_TAG = 79;
  /** RegularExpr Id. */
  int ASSET_TAG = 80;
  /** RegularExpr Id. */
  int SERVICE_TAG = 81;
  /** RegularExpr Id. */
  int ISCSI_INITIATOR = 82;
  /** RegularExpr Id. */
  int ISCSI_SESSIONS = 83;
  /** RegularExpr Id. */
  int ISCSI_TARGET = 84;
  /** RegularExpr Id. */
  int MODE = 85;
  /** RegularExpr Id. */
  int STATUS = 86;
  /** RegularExpr Id. */
  int AVAILABILITY = 87;
  /** RegularExpr Id. */
  int PROFILE = 88;
  /** RegularExpr Id. */
  int USER_LABEL = 89;
  /** RegularExpr Id. */
  int HEALTH_STATUS = 90;
  /** RegularExpr Id. */
  int NVSRAM_BYTE = 91;
  /** RegularExpr Id. */
  int NVSRAM_FILE = 92;
  /** RegularExpr Id. */
  int FIRMWARE_FILE = 93;
  /** RegularExpr Id. */
  int FIRMWARE = 94;
  /** RegularExpr Id. */
  int STATEDUMP = 95;
  /** RegularExpr Id. */
  int STATECAPTURE = 96;
  /** RegularExpr Id. */
  int NVSRAM = 97;
  /** RegularExpr Id. */
  int TIME_OF_DAY = 98;
  /** RegularExpr Id. */
  int ONLINE = 99;
  /** RegularExpr Id. */
  int OFFLINE = 100;
  /** RegularExpr Id. */
  int BATTERY_INSTALL_DATE = 101;
  /** RegularExpr Id. */
  int BATTERY_AGE = 102;
  /** RegularExpr Id. */
  int BOARD_ID = 103;
  /** RegularExpr Id. */
  int CACHE_BLOCK_SIZE = 104;
  /** RegularExpr Id. */
  int CACHE_FLUSH_MODIFIER = 105;
  /** RegularExpr Id. */
  int CACHE_MEMORY_SIZE = 106;
  /** RegularExpr Id. */
  int CACHE_WO_BATTERY_ENABLED = 107;
  /** RegularExpr Id. */
  int CAPACITY = 108;
  /** RegularExpr Id. */
  int KB = 109;
  /** RegularExpr Id. */
  int MB = 110;
  /** RegularExpr Id. */
  int GB = 111;
  /** RegularExpr Id. */
  int BYTES = 112;
  /** RegularExpr Id. */
  int TB = 113;
  /** RegularExpr Id. */
  int CLEAR_EVENT_LOG = 114;
  /** RegularExpr Id. */
  int VOLUME_DISTRIBUTION = 115;
  /** RegularExpr Id. */
  int DEMAND_FLUSH_AMOUNT = 116;
  /** RegularExpr Id. */
  int DEMAND_FLUSH_THRESHOLD = 117;
  /** RegularExpr Id. */
  int DISABLED = 118;
  /** RegularExpr Id. */
  int ENTERPRISE_CACHE_DUMP_ENABLED = 119;
  /** RegularExpr Id. */
  int HIGH = 120;
  /** RegularExpr Id. */
  int HIGHEST = 121;
  /** RegularExpr Id. */
  int HOT_SPARE = 122;
  /** RegularExpr Id. */
  int HOT_SPARES = 123;
  /** RegularExpr Id. */
  int HOT_SPARE_COVERAGE = 124;
  /** RegularExpr Id. */
  int IMMEDIATE = 125;
  /** RegularExpr Id. */
  int INFINITE = 126;
  /** RegularExpr Id. */
  int NONE = 127;
  /** RegularExpr Id. */
  int MAPPING_DEFAULT = 128;
  /** RegularExpr Id. */
  int MEDIA_SCAN_ENABLED = 129;
  /** RegularExpr Id. */
  int MEDIA_SCAN_RATE = 130;
  /** RegularExpr Id. */
  int MEDIUM = 131;
  /** RegularExpr Id. */
  int MIRROR_ENABLED = 132;
  /** RegularExpr Id. */
  int MIRROR_CACHE_ENABLED = 133;
  /** RegularExpr Id. */
  int MODE_FMT = 134;
  /** RegularExpr Id. */
  int OWNER = 135;
  /** RegularExpr Id. */
  int REDUNDANCY_CHECK_ENABLED = 136;
  /** RegularExpr Id. */
  int PASSWORD = 137;
  /** RegularExpr Id. */
  int REMOTE_PASSWORD = 138;
  /** RegularExpr Id. */
  int READ_CACHE_ENABLED = 139;
  /** RegularExpr Id. */
  int CACHE_READ_PREFETCH = 140;
  /** RegularExpr Id. */
  int READ_AHEAD_MULTIPLIER = 141;
  /** RegularExpr Id. */
  int SEGMENT_SIZE = 142;
  /** RegularExpr Id. */
  int MODIFICATION_PRIORITY = 143;
  /** RegularExpr Id. */
  int RESET_CONFIG = 144;
  /** RegularExpr Id. */
  int RAID_LEVEL = 145;
  /** RegularExpr Id. */
  int LOW = 146;
  /** RegularExpr Id. */
  int LOWEST = 147;
  /** RegularExpr Id. */
  int USAGE_HINT = 148;
  /** RegularExpr Id. */
  int MULTIMEDIA = 149;
  /** RegularExpr Id. */
  int DATABASE = 150;
  /** RegularExpr Id. */
  int FILE_SYSTEM = 151;
  /** RegularExpr Id. */
  int WRITE_CACHE_ENABLED = 152;
  /** RegularExpr Id. */
  int GLOBAL_NVSRAM_BYTE = 153;
  /** RegularExpr Id. */
  int HOST_NVSRAM_BYTE = 154;
  /** RegularExpr Id. */
  int HOST_TYPE_TABLE = 155;
  /** RegularExpr Id. */
  int SNAPSHOT_VOLUME = 156;
  /** RegularExpr Id. */
  int BASE_VOLUME = 157;
  /** RegularExpr Id. */
  int REPOSITORY_DRIVES = 158;
  /** RegularExpr Id. */
  int REPOSITORY_DRIVE_COUNT = 159;
  /** RegularExpr Id. */
  int REPOSITORY_PERCENT_OF_BASE = 160;
  /** RegularExpr Id. */
  int REPOSITORY_VOLUME_GROUP = 161;
  /** RegularExpr Id. */
  int REPOSITORY_RAID_LEVEL = 162;
  /** RegularExpr Id. */
  int REPOSITORY_FULL_POLICY = 163;
  /** RegularExpr Id. */
  int FAIL_BASE_WRITES = 164;
  /** RegularExpr Id. */
  int FAIL_SNAPSHOT = 165;
  /** RegularExpr Id. */
  int REPOSITORY_USER_LABEL = 166;
  /** RegularExpr Id. */
  int WARNING_THRESHOLD_PERCENT = 167;
  /** RegularExpr Id. */
  int MAP_LATER = 168;
  /** RegularExpr Id. */
  int AUTOMATIC = 169;
  /** RegularExpr Id. */
  int VOLUMES = 170;
  /** RegularExpr Id. */
  int DRIVE_SET = 171;
  /** RegularExpr Id. */
  int DISABLE_SNAPSHOT = 172;
  /** RegularExpr Id. */
  int RECREATE_SNAPSHOT = 173;
  /** RegularExpr Id. */
  int INCREASE_VOL_CAPACITY = 174;
  /** RegularExpr Id. */
  int INCREMENTAL_CAPACITY = 175;
  /** RegularExpr Id. */
  int RLS_BASELINE = 176;
  /** RegularExpr Id. */
  int CURRENT_TIME = 177;
  /** RegularExpr Id. */
  int CONTENT = 178;
  /** RegularExpr Id. */
  int RLS_COUNTS = 179;
  /** RegularExpr Id. */
  int FEATURE_KEY = 180;
  /** RegularExpr Id. */
  int HOST_TYPE = 181;
  /** RegularExpr Id. */
  int HOST_IDENTIFIER = 182;
  /** RegularExpr Id. */
  int LUN = 183;
  /** RegularExpr Id. */
  int DEFAULT_HOST_TYPE = 184;
  /** RegularExpr Id. */
  int PERFORMANCE_STATS = 185;
  /** RegularExpr Id. */
  int PERFORMANCE_MONITOR = 186;
  /** RegularExpr Id. */
  int OPERATIONAL_STATE = 187;
  /** RegularExpr Id. */
  int OPTIMAL = 188;
  /** RegularExpr Id. */
  int FAILED = 189;
  /** RegularExpr Id. */
  int DEGRADED = 190;
  /** RegularExpr Id. */
  int CONFIGURATION = 191;
  /** RegularExpr Id. */
  int ROLE = 192;
  /** RegularExpr Id. */
  int PRIMARY = 193;
  /** RegularExpr Id. */
  int PRIMARIES = 194;
  /** RegularExpr Id. */
  int SECONDARY = 195;
  /** RegularExpr Id. */
  int FORCE = 196;
  /** RegularExpr Id. */
  int SAMPLE_INTERVAL = 197;
  /** RegularExpr Id. */
  int SAMPLE_ITERATIONS = 198;
  /** RegularExpr Id. */
  int CRITICAL_EVENTS = 199;
  /** RegularExpr Id. */
  int ALL_EVENTS = 200;
  /** RegularExpr Id. */
  int PREFERRED_VOLUME_OWNERS = 201;
  /** RegularExpr Id. */
  int ENFORCESOFTLIMIT = 202;
  /** RegularExpr Id. */
  int DOWNGRADE = 203;
  /** RegularExpr Id. */
  int MODE_PAGE = 204;
  /** RegularExpr Id. */
  int FAILOVER_ALERT_DELAY = 205;
  /** RegularExpr Id. */
  int SOURCE = 206;
  /** RegularExpr Id. */
  int TARGET = 207;
  /** RegularExpr Id. */
  int COPY_PRIORITY = 208;
  /** RegularExpr Id. */
  int RLOGIN_ENABLED = 209;
  /** RegularExpr Id. */
  int ETHERNET_PORT = 210;
  /** RegularExpr Id. */
  int IP_ADDRESS = 211;
  /** RegularExpr Id. */
  int SUBNET_MASK = 212;
  /** RegularExpr Id. */
  int GATEWAY_IP_ADDRESS = 213;
  /** RegularExpr Id. */
  int ALL_VOLUMES = 214;
  /** RegularExpr Id. */
  int TARGET_READ_ONLY_ENABLED = 215;
  /** RegularExpr Id. */
  int ALL_TRAYS = 216;
  /** RegularExpr Id. */
  int CANDIDATES = 217;
  /** RegularExpr Id. */
  int DEFAULT_GROUP = 218;
  /** RegularExpr Id. */
  int SESSION = 219;
  /** RegularExpr Id. */
  int ERROR_ACTION = 220;
  /** RegularExpr Id. */
  int PERFMON_INTERVAL = 221;
  /** RegularExpr Id. */
  int PERFMON_ITERATIONS = 222;
  /** RegularExpr Id. */
  int FEATURE = 223;
  /** RegularExpr Id. */
  int FEATURES = 224;
  /** RegularExpr Id. */
  int FEATUREPACK = 225;
  /** RegularExpr Id. */
  int EVENT_LOG = 226;
  /** RegularExpr Id. */
  int TIME = 227;
  /** RegularExpr Id. */
  int COUNT = 228;
  /** RegularExpr Id. */
  int DATA_TRANSFER = 229;
  /** RegularExpr Id. */
  int LOCATE = 230;
  /** RegularExpr Id. */
  int DRIVE_FIRMWARE_DOWNLOAD = 231;
  /** RegularExpr Id. */
  int INITIALIZE = 232;
  /** RegularExpr Id. */
  int RECONSTRUCT = 233;
  /** RegularExpr Id. */
  int STATE = 234;
  /** RegularExpr Id. */
  int STORAGEPARTITION2 = 235;
  /** RegularExpr Id. */
  int STORAGEPARTITION4 = 236;
  /** RegularExpr Id. */
  int STORAGEPARTITION8 = 237;
  /** RegularExpr Id. */
  int STORAGEPARTITION16 = 238;
  /** RegularExpr Id. */
  int STORAGEPARTITION64 = 239;
  /** RegularExpr Id. */
  int STORAGEPARTITIONMAX = 240;
  /** RegularExpr Id. */
  int TRAY_POSITIONS = 241;
  /** RegularExpr Id. */
  int PATTERN_FILE = 242;
  /** RegularExpr Id. */
  int TEST_ID = 243;
  /** RegularExpr Id. */
  int ALL_CHANNELS = 244;
  /** RegularExpr Id. */
  int LOOPBACK_DRIVE_CHANNEL = 245;
  /** RegularExpr Id. */
  int BOOTP = 246;
  /** RegularExpr Id. */
  int HOST_CHANNEL = 247;
  /** RegularExpr Id. */
  int PREFERRED_ID = 248;
  /** RegularExpr Id. */
  int HOST_CHANNEL_ID = 249;
  /** RegularExpr Id. */
  int ADD_DRIVES = 250;
  /** RegularExpr Id. */
  int DEFRAGMENT = 251;
  /** RegularExpr Id. */
  int SUMMARY = 252;
  /** RegularExpr Id. */
  int REMOTE_ARRAY_NAME = 253;
  /** RegularExpr Id. */
  int REMOTE_ARRAY_WWID = 254;
  /** RegularExpr Id. */
  int REMOTE_ARRAY_WWN = 255;
  /** RegularExpr Id. */
  int SYNC_PRIORITY = 256;
  /** RegularExpr Id. */
  int WRITE_ORDER = 257;
  /** RegularExpr Id. */
  int PRESERVED = 258;
  /** RegularExpr Id. */
  int NOT_PRESERVED = 259;
  /** RegularExpr Id. */
  int WRITE_MODE = 260;
  /** RegularExpr Id. */
  int SYNCHRONOUS = 261;
  /** RegularExpr Id. */
  int ASYNCHRONOUS = 262;
  /** RegularExpr Id. */
  int SYNCHRONIZE = 263;
  /** RegularExpr Id. */
  int LOCAL_VOLUME = 264;
  /** RegularExpr Id. */
  int LOCAL_VOLUMES = 265;
  /** RegularExpr Id. */
  int ACCESS_VOLUME = 266;
  /** RegularExpr Id. */
  int ADD_CAPACITY = 267;
  /** RegularExpr Id. */
  int ACTION_PROGRESS = 268;
  /** RegularExpr Id. */
  int FIRMWARE_PENDING_AREA = 269;
  /** RegularExpr Id. */
  int ACTIVATE_NOW = 270;
  /** RegularExpr Id. */
  int GLOBAL_SETTINGS = 271;
  /** RegularExpr Id. */
  int VOLUME_CONFIG_AND_SETTINGS = 272;
  /** RegularExpr Id. */
  int LUN_MAPPINGS = 273;
  /** RegularExpr Id. */
  int LUN_MAPPING = 274;
  /** RegularExpr Id. */
  int ALL_CONFIG = 275;
  /** RegularExpr Id. */
  int SUPPORT_DATA = 276;
  /** RegularExpr Id. */
  int LOG = 277;
  /** RegularExpr Id. */
  int LOG_FILE = 278;
  /** RegularExpr Id. */
  int UNREADABLE_SECTORS = 279;
  /** RegularExpr Id. */
  int SOURCE_CANDIDATES = 280;
  /** RegularExpr Id. */
  int TARGET_CANDIDATES = 281;
  /** RegularExpr Id. */
  int MAPPINGS = 282;
  /** RegularExpr Id. */
  int AUTO_RESYNC = 283;
  /** RegularExpr Id. */
  int ENABLED = 284;
  /** RegularExpr Id. */
  int CONNECTIVITY = 285;
  /** RegularExpr Id. */
  int FAILEDONLY = 286;
  /** RegularExpr Id. */
  int DOWNLOADPROGRESS = 287;
  /** RegularExpr Id. */
  int DRIVE_TYPE = 288;
  /** RegularExpr Id. */
  int VOLUME_GROUP_WIDTH = 289;
  /** RegularExpr Id. */
  int VOLUME_GROUP_COUNT = 290;
  /** RegularExpr Id. */
  int UNIFORM_VOLUME_COUNT = 291;
  /** RegularExpr Id. */
  int HOT_SPARE_COUNT = 292;
  /** RegularExpr Id. */
  int AUTO_CONFIGURATION = 293;
  /** RegularExpr Id. */
  int FIBRE = 294;
  /** RegularExpr Id. */
  int SATA = 295;
  /** RegularExpr Id. */
  int PATA = 296;
  /** RegularExpr Id. */
  int SAS = 297;
  /** RegularExpr Id. */
  int OFFSET = 298;
  /** RegularExpr Id. */
  int STATS = 299;
  /** RegularExpr Id. */
  int TRAY_LOSS_PROTECT = 300;
  /** RegularExpr Id. */
  int FREE_CAPACITY_AREA = 301;
  /** RegularExpr Id. */
  int ADD_MAPPING = 302;
  /** RegularExpr Id. */
  int SERVICE_MODE = 303;
  /** RegularExpr Id. */
  int ALARM = 304;
  /** RegularExpr Id. */
  int MUTE = 305;
  /** RegularExpr Id. */
  int ID = 306;
  /** RegularExpr Id. */
  int PARITY = 307;
  /** RegularExpr Id. */
  int PARITY_ERROR_FILE = 308;
  /** RegularExpr Id. */
  int MEDIA_ERROR_FILE = 309;
  /** RegularExpr Id. */
  int STARTING_LBA = 310;
  /** RegularExpr Id. */
  int ENDING_LBA = 311;
  /** RegularExpr Id. */
  int PRIORITY = 312;
  /** RegularExpr Id. */
  int VERBOSE = 313;
  /** RegularExpr Id. */
  int SYNCHRONIZATION_PROGRESS = 314;
  /** RegularExpr Id. */
  int REDUNDANCYMODE = 315;
  /** RegularExpr Id. */
  int SIMPLEX = 316;
  /** RegularExpr Id. */
  int DUPLEX = 317;
  /** RegularExpr Id. */
  int DISCRETE_LINES = 318;
  /** RegularExpr Id. */
  int SERVICE_ALLOWED_INDICATOR = 319;
  /** RegularExpr Id. */
  int LEFT_RIGHT_SLOT = 320;
  /** RegularExpr Id. */
  int OFF = 321;
  /** RegularExpr Id. */
  int VOLUMES_PER_GROUP_COUNT = 322;
  /** RegularExpr Id. */
  int SOC_COUNTS = 323;
  /** RegularExpr Id. */
  int SOC_BASELINE = 324;
  /** RegularExpr Id. */
  int DIAGNOSTIC_DATA = 325;
  /** RegularExpr Id. */
  int SAS_PHYCOUNTS = 326;
  /** RegularExpr Id. */
  int SAS_PHYBASELINE = 327;
  /** RegularExpr Id. */
  int PENDING_TOPOLOGY = 328;
  /** RegularExpr Id. */
  int ALL_HOSTS = 329;
  /** RegularExpr Id. */
  int HOSTS = 330;
  /** RegularExpr Id. */
  int ISCSI_NAME = 331;
  /** RegularExpr Id. */
  int CHAP = 332;
  /** RegularExpr Id. */
  int CHAP_SECRET = 333;
  /** RegularExpr Id. */
  int TARGET_SESSION_HANDLE = 334;
  /** RegularExpr Id. */
  int ISCSI_NEGOTIATION_DEFAULTS = 335;
  /** RegularExpr Id. */
  int UNCONFIGURED_ISCSI_INITIATORS = 336;
  /** RegularExpr Id. */
  int ICMP_PING_RESPONSE = 337;
  /** RegularExpr Id. */
  int UNNAMED_DISCOVERY_SESSION = 338;
  /** RegularExpr Id. */
  int DHCP_REFRESH = 339;
  /** RegularExpr Id. */
  int ISCSI_SESSION = 340;
  /** RegularExpr Id. */
  int TARGET_ALIAS = 341;
  /** RegularExpr Id. */
  int ISNS_REGISTRATION = 342;
  /** RegularExpr Id. */
  int GATEWAY_IP = 343;
  /** RegularExpr Id. */
  int DHCP = 344;
  /** RegularExpr Id. */
  int STATIC = 345;
  /** RegularExpr Id. */
  int AUTHENTICATION_METHOD = 346;
  /** RegularExpr Id. */
  int ISCSI_DISCOVERY_OPTIONS = 347;
  /** RegularExpr Id. */
  int IP_CONFIGURATION_METHOD = 348;
  /** RegularExpr Id. */
  int IPV4_ADDRESS = 349;
  /** RegularExpr Id. */
  int IPV4_GATEWAY_IP = 350;
  /** RegularExpr Id. */
  int IPV4_SUBNET_MASK = 351;
  /** RegularExpr Id. */
  int IPV6_LOCAL_ADDRESS = 352;
  /** RegularExpr Id. */
  int IPV6_ROUTABLE_ADDRESS = 353;
  /** RegularExpr Id. */
  int IPV6_ROUTER_ADDRESS = 354;
  /** RegularExpr Id. */
  int ENABLE_IPV4 = 355;
  /** RegularExpr Id. */
  int ENABLE_IPV6 = 356;
  /** RegularExpr Id. */
  int ENABLE_IPV4_VLAN = 357;
  /** RegularExpr Id. */
  int ENABLE_IPV6_VLAN = 358;
  /** RegularExpr Id. */
  int ENABLE_IPV4_PRIORITY = 359;
  /** RegularExpr Id. */
  int ENABLE_IPV6_PRIORITY = 360;
  /** RegularExpr Id. */
  int IPV4_CONFIGURATION_METHOD = 361;
  /** RegularExpr Id. */
  int IPV6_CONFIGURATION_METHOD = 362;
  /** RegularExpr Id. */
  int IPV6_HOP_LIMIT = 363;
  /** RegularExpr Id. */
  int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 364;
  /** RegularExpr Id. */
  int IPV6_ND_REACHABLE_TIME = 365;
  /** RegularExpr Id. */
  int IPV6_ND_RETRANSMIT_TIME = 366;
  /** RegularExpr Id. */
  int IPV6_ND_TIME_OUT = 367;
  /** RegularExpr Id. */
  int IPV4_PRIORITY = 368;
  /** RegularExpr Id. */
  int IPV6_PRIORITY = 369;
  /** RegularExpr Id. */
  int IPV4_VLAN_ID = 370;
  /** RegularExpr Id. */
  int IPV6_VLAN_ID = 371;
  /** RegularExpr Id. */
  int MAX_FRAME_PAYLOAD = 372;
  /** RegularExpr Id. */
  int TCP_LISTENING_PORT = 373;
  /** RegularExpr Id. */
  int ISCSI_HOST_PORT = 374;
  /** RegularExpr Id. */
  int AUTO = 375;
  /** RegularExpr Id. */
  int ISNS_IPV4_CONFIGURATION_METHOD = 376;
  /** RegularExpr Id. */
  int ISNS_IPV4_ADDRESS = 377;
  /** RegularExpr Id. */
  int ISNS_IPV6_ADDRESS = 378;
  /** RegularExpr Id. */
  int ISNS_LISTENING_PORT = 379;
  /** RegularExpr Id. */
  int ISNS_SERVER_REFRESH = 380;
  /** RegularExpr Id. */
  int ISCSI_STATISTICS = 381;
  /** RegularExpr Id. */
  int RAW = 382;
  /** RegularExpr Id. */
  int BASELINE = 383;
  /** RegularExpr Id. */
  int ISCSI_STATISTICS_BASELINE = 384;
  /** RegularExpr Id. */
  int INTEGER_LITERAL = 385;
  /** RegularExpr Id. */
  int DECIMAL_LITERAL = 386;
  /** RegularExpr Id. */
  int HEX_LITERAL = 387;
  /** RegularExpr Id. */
  int FLOATING_POINT_LITERAL = 388;
  /** RegularExpr Id. */
  int EXPONENT = 389;
  /** RegularExpr Id. */
  int CHARACTER_LITERAL = 390;
  /** RegularExpr Id. */
  int STRING_LITERAL = 391;
  /** RegularExpr Id. */
  int IDENTIFIER = 392;
  /** RegularExpr Id. */
  int LETTER = 393;
  /** RegularExpr Id. */
  int DIGIT = 394;
  /** RegularExpr Id. */
  int LPAREN = 395;
  /** RegularExpr Id. */
  int RPAREN = 396;
  /** RegularExpr Id. */
  int LBRACE = 397;
  /** RegularExpr Id. */
  int RBRACE = 398;
  /** RegularExpr Id. */
  int LBRACKET = 399;
  /** RegularExpr Id. */
  int RBRACKET = 400;
  /** RegularExpr Id. */
  int SEMICOLON = 401;
  /** RegularExpr Id. */
  int COLON = 402;
  /** RegularExpr Id. */
  int COMMA = 403;
  /** RegularExpr Id. */
  int DOT = 404;
  /** RegularExpr Id. */
  int DASH = 405;
  /** RegularExpr Id. */
  int EQUALS = 406;
  /** RegularExpr Id. */
  int LESS_THAN = 407;
  /** RegularExpr Id. */
  int GREATER_THAN = 408;
  /** RegularExpr Id. */
  int IP = 409;
  /** RegularExpr Id. */
  int IPV6 = 410;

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
    "\"iscsiInitiator\"",
    "\"iscsiSessions\"",
    "\"iscsiTarget\"",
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
    "\"ipConfigurationMethod\"",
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
    "<IPV6>",
    "\"0\"",
  };

}
