/*
 * Defines the numeric token kinds of a command-script language about storage arrays, together with
 * the printable image of each kind. Every int constant from EOF to DATEFORMAT is a kind, and that
 * same number indexes tokenImage, so tokenImage[DOWNLOAD], index 6, holds the quoted keyword
 * "download". A class can turn any kind it is handed into readable text with one array lookup, for
 * example when listing what input was expected. The interface holds no mutable fields of its own.
 * DEFAULT and LOCKDOWN form a separate numbering whose values overlap the first token kinds.
 */
package zaltevo.v1086api28.sam.scriptengine;

/**
 * Declares only constants, so a class that implements it can use every kind name unqualified. As
 * interface members, the int fields and tokenImage are implicitly public, static and final.
 */
public interface ScriptParserConstants {

  /**
   * Kind 0 marks end of input, and its image is the bracketed <EOF>. Kinds 1 through 5 get no
   * named constant. Their tokenImage slots still hold a space, tab, carriage return, line feed and
   * form feed, which is why the first keyword kind is 6 and not 1.
   */
  int EOF = 0;
  /**
   * From here the values rise by exactly one per line up to DATEFORMAT = 686, in the same order as
   * the tokenImage entries. If a constant is inserted, removed or renumbered without moving its
   * image by the same step, every later kind prints another kind's text.
   */
  int DOWNLOAD = 6;
  int STORAGE_ARRAY = 7;
  int FIRMWARE = 8;
  int CONFIGURATION_SETTINGS = 9;
  int DOWNGRADE = 10;
  int SHOW = 11;
  int HEALTH_STATUS = 12;
  int FILE = 13;
  /**
   * The three comment kinds have bracketed images such as <FORMAL_COMMENT> rather than a quoted
   * spelling. The same bracket form marks every kind below whose image is a name and not a literal
   * word to type.
   */
  int SINGLE_LINE_COMMENT = 14;
  int FORMAL_COMMENT = 15;
  int MULTI_LINE_COMMENT = 16;
  /**
   * TRUE and FALSE print as the lowercase keywords "true" and "false". Their kinds, 17 and 18, are
   * ordinary keyword kinds and not boolean values.
   */
  int TRUE = 17;
  int FALSE = 18;
  int ERROR = 19;
  int ON = 20;
  int START = 21;
  int STOP = 22;
  int DELETE = 23;
  int UPLOAD = 24;
  int LOAD = 25;
  int CREATE = 26;
  int ADD = 27;
  int SET = 28;
  int RESET = 29;
  int USE = 30;
  int REMOVE = 31;
  int ESTABLISH = 32;
  int DISABLE = 33;
  int ENABLE = 34;
  int SAVE = 35;
  int CLEAR = 36;
  int DIAGNOSE = 37;
  int REVIVE = 38;
  int ACTIVATE = 39;
  int DEACTIVATE = 40;
  int RECOPY = 41;
  int RECREATE = 42;
  int AUTOCONFIGURE = 43;
  int SUSPEND = 44;
  int RESUME = 45;
  int RECOVER = 46;
  int CHECK = 47;
  int REPAIR = 48;
  int ACCEPT = 49;
  int REPLACE = 50;
  int CONVERT = 51;
  int CONTROLLER = 52;
  int DRIVE = 53;
  int DRIVES = 54;
  int ALL_DRIVES = 55;
  int REPLACEABLE_DRIVES = 56;
  int DRIVE_COUNT = 57;
  int HOST = 58;
  int HOST_GROUP = 59;
  int TRAY = 60;
  int TRAYS = 61;
  int HOST_PORT = 62;
  int VOLUME = 63;
  int VOLUME_GROUP = 64;
  int NEW_VOLUME_GROUP = 65;
  int VOLUME_GROUPS = 66;
  int PRIMARY_VOLUME = 67;
  int DISK_POOL = 68;
  int DISK_POOLS = 69;
  int ALL_DISK_POOLS = 70;
  /**
   * CONTROLLER_SLOT is the first bracketed kind after the comments, so its image is
   * <CONTROLLER_SLOT> and gives no fixed spelling. CONTROLLER_SLOT_BOTH, kind 127, is a separate
   * kind whose image is the word "both".
   */
  int CONTROLLER_SLOT = 71;
  int CONTINUE = 72;
  int MAPPING = 73;
  int HOST_TOPOLOGY = 74;
  int VOLUME_COPY = 75;
  int ALL_CONTROLLERS = 76;
  int ALL_HOST_PORTS = 77;
  int SNAPSHOT = 78;
  int DRIVE_CHANNEL = 79;
  int DRIVE_CHANNELS = 80;
  int ALL_DRIVE_CHANNELS = 81;
  int REMOTE_MIRROR = 82;
  int SYNC_MIRROR = 83;
  int ASYNC_REMOTE_MIRROR = 84;
  int INCOMPLETE_MIRROR = 85;
  int ASYNC_MIRROR_GROUP = 86;
  int ASYNC_MIRROR_GROUPS = 87;
  int ALL_ASYNC_MIRROR_GROUPS = 88;
  int SYNC_INTERVAL = 89;
  int WARNING_SYNC_THRESHOLD = 90;
  int WARNING_RECOVERY_THRESHOLD = 91;
  int OPTIMAL_STATUS = 92;
  /**
   * The keyword for TIME_OUT is the single word "timeout", without the underscore split that the
   * constant name suggests.
   */
  int TIME_OUT = 93;
  int RESERVATIONS = 94;
  int MIRROR_REPOSITORY = 95;
  int DRIVEFIRMWARE = 96;
  int WRITE_CONSISTENCY = 97;
  int MIXED_DRIVE_TYPES = 98;
  int GOLD_KEY = 99;
  int POWER_FAN = 100;
  int FAN_CANISTER = 101;
  int INTERCONNECT = 102;
  int CONNECTIONS = 103;
  int ESM = 104;
  /**
   * ESM is "esm" and ESM_LIST is "esms". The list kind is the plural spelling, not a word
   * containing "list".
   */
  int ESM_LIST = 105;
  int BATTERY = 106;
  /**
   * CHASSIS_TAG prints as "chassisName", while ASSET_TAG and SERVICE_TAG next to it print as
   * "assetTag" and "serviceTag".
   */
  int CHASSIS_TAG = 107;
  int INTERCONNECT_CRU = 108;
  int ASSET_TAG = 109;
  int SERVICE_TAG = 110;
  int ISCSI_INITIATOR = 111;
  int ISCSI_SESSIONS = 112;
  int ISCSI_TARGET = 113;
  int REPLACEMENT_DRIVE = 114;
  int SECURE_ERASE = 115;
  int DBM_DATABASE = 116;
  int VALIDATOR = 117;
  int DBM_VALIDATOR_INFO = 118;
  /**
   * DBM_RECOVERY_MODE prints as "recoveryMode" with no dbm prefix, unlike DBM_DATABASE
   * ("dbmDatabase") and DBM_VALIDATOR_INFO ("dbmValidatorInfo") just above it.
   */
  int DBM_RECOVERY_MODE = 119;
  int DRAWER = 120;
  int POWER_CANISTER = 121;
  int CACHE_MEMORY = 122;
  int CACHE_BACKUP_DEVICE = 123;
  int HOST_CARD = 124;
  int SAFESTORE_SECURITY = 125;
  int DRIVE_SECURITY = 126;
  int CONTROLLER_SLOT_BOTH = 127;
  int LONG_RUNNING_OPERATION = 128;
  int ROLLBACK = 129;
  int POWER_SUPPLY_UPDATE = 130;
  int POWER_SUPPLY_UNIT = 131;
  /**
   * In this block the PIT, CG and VIEW names print as snap words. PIT_GROUP is "snapGroup", PIT is
   * "snapImage", CGPIT is "cgSnapImage", VIEW is "snapVolume" and CGVIEW is "cgSnapVolume". Search
   * tokenImage by those spellings, not by the constant names.
   */
  int PIT_GROUP = 132;
  int PIT_GROUPS = 133;
  int ALL_PIT_GROUPS = 134;
  int CG_MEMBER_VOLUME = 135;
  int CG_MEMBER_VOLUMES = 136;
  int ALL_CG_MEMBER_VOLUMES = 137;
  /**
   * ALL_PIT_CONSISTENCY_GROUPS prints "allConsistencyGroups". PIT_CONSISTENCY_GROUPS and
   * PIT_CONSISTENCY_GROUP, kinds 150 and 153, print "consistencyGroups" and "consistencyGroup".
   */
  int ALL_PIT_CONSISTENCY_GROUPS = 138;
  int PIT = 139;
  int PITS = 140;
  int ALL_PITS = 141;
  int CGPIT = 142;
  int CG_PIT_ID = 143;
  int CGPITS = 144;
  int ALL_CGPITS = 145;
  int VIEW = 146;
  int VIEWS = 147;
  int ALL_VIEWS = 148;
  int CGVIEW = 149;
  int PIT_CONSISTENCY_GROUPS = 150;
  int SOURCE_VOLUME = 151;
  int VOLUME_CANDIDATE_LABEL = 152;
  int PIT_CONSISTENCY_GROUP = 153;
  int CONVERT_READONLY_TO_READWRITE = 154;
  /**
   * CHECKPOINT_MIRROR prints as "asyncMirror". It is a different kind from ASYNC_REMOTE_MIRROR
   * ("asyncRemoteMirror", 84), ASYNC_MIRROR_GROUP ("asyncMirrorGroup", 86) and MIRROR ("mirror",
   * 552).
   */
  int CHECKPOINT_MIRROR = 155;
  int THIN_PROVISIONING = 156;
  int REPOSITORY_VOLUME = 157;
  int REPOSITORY_VOLUMES = 158;
  int ALL_REPOSITORY_VOLUME = 159;
  int MODE = 160;
  int STATUS = 161;
  int AVAILABILITY = 162;
  int PROFILE = 163;
  int USER_LABEL = 164;
  int VOLUME_GROUP_USER_LABEL = 165;
  int REMOVE_VOLUME_GROUP = 166;
  int NVSRAM_BYTE = 167;
  int NVSRAM_FILE = 168;
  int FIRMWARE_FILE = 169;
  int STATEDUMP = 170;
  int STATECAPTURE = 171;
  int NVSRAM = 172;
  int TIME_OF_DAY = 173;
  int ONLINE = 174;
  int OFFLINE = 175;
  int BATTERY_INSTALL_DATE = 176;
  int BATTERY_AGE = 177;
  int BOARD_ID = 178;
  int CACHE_BLOCK_SIZE = 179;
  int CACHE_FLUSH_MODIFIER = 180;
  int CACHE_MEMORY_SIZE = 181;
  /**
   * CACHE_WO_BATTERY_ENABLED prints the full word "cacheWithoutBatteryEnabled".
   */
  int CACHE_WO_BATTERY_ENABLED = 182;
  int CAPACITY = 183;
  /**
   * The unit keywords KB, MB, GB, Bytes and TB run 184 to 188, with BYTES (187) between GB and TB.
   * Kind order therefore says nothing about unit size, and a range test such as k >= KB && k <= GB
   * would leave out both Bytes and TB.
   */
  int KB = 184;
  int MB = 185;
  int GB = 186;
  int BYTES = 187;
  int TB = 188;
  int CLEAR_EVENT_LOG = 189;
  int VOLUME_DISTRIBUTION = 190;
  /**
   * DEMAND_FLUSH_AMOUNT prints "cacheFlushStop" and DEMAND_FLUSH_THRESHOLD prints
   * "cacheFlushStart", so both images differ in wording from their names.
   */
  int DEMAND_FLUSH_AMOUNT = 191;
  int DEMAND_FLUSH_THRESHOLD = 192;
  int DISABLED = 193;
  int ENTERPRISE_CACHE_DUMP_ENABLED = 194;
  int HIGH = 195;
  int HIGHEST = 196;
  int HOT_SPARE = 197;
  int HOT_SPARES = 198;
  int HOT_SPARE_COVERAGE = 199;
  int IMMEDIATE = 200;
  int INFINITE = 201;
  int NONE = 202;
  /**
   * USE_DEFAULT is kind 203 and prints the keyword "default". The int named DEFAULT near the end
   * is 0, which is the EOF value. The two must not be confused.
   */
  int USE_DEFAULT = 203;
  int MEDIA_SCAN_ENABLED = 204;
  int MEDIA_SCAN_RATE = 205;
  int MEDIUM = 206;
  int MIRROR_ENABLED = 207;
  int MIRROR_CACHE_ENABLED = 208;
  int OWNER = 209;
  int REDUNDANCY_CHECK_ENABLED = 210;
  int PASSWORD = 211;
  int USER_ROLE = 212;
  /**
   * USER_ROLE_ADMIN and USER_ROLE_MONITOR print only "admin" and "monitor". USER_ROLE itself, kind
   * 212, is "userRole".
   */
  int USER_ROLE_ADMIN = 213;
  int USER_ROLE_MONITOR = 214;
  int REMOTE_PASSWORD = 215;
  int READ_CACHE_ENABLED = 216;
  int CACHE_READ_PREFETCH = 217;
  int READ_AHEAD_MULTIPLIER = 218;
  int SEGMENT_SIZE = 219;
  int MODIFICATION_PRIORITY = 220;
  /**
   * RESET_CONFIG prints the full "resetConfiguration". The separate kind CLEAR_EVENT_LOG is
   * "clearEventLog".
   */
  int RESET_CONFIG = 221;
  int RAID_LEVEL = 222;
  int LOW = 223;
  int LOWEST = 224;
  int USAGE_HINT = 225;
  int MULTIMEDIA = 226;
  /**
   * DATABASE prints "dataBase" with a capital B, which differs from both DBM_DATABASE
   * ("dbmDatabase") and CONFIG_DB ("configDbDiagnostic").
   */
  int DATABASE = 227;
  int FILE_SYSTEM = 228;
  int WEB_SERVER = 229;
  int WRITE_CACHE_ENABLED = 230;
  int GLOBAL_NVSRAM_BYTE = 231;
  int HOST_NVSRAM_BYTE = 232;
  int HOST_TYPE_TABLE = 233;
  int SNAPSHOT_VOLUME = 234;
  int BASE_VOLUME = 235;
  int REPOSITORY_DRIVES = 236;
  int REPOSITORY_DRIVE_COUNT = 237;
  int REPOSITORY_PERCENT_OF_BASE = 238;
  int REPOSITORY_VOLUME_GROUP = 239;
  int REPOSITORY_DISK_POOL = 240;
  int REPOSITORY_RAID_LEVEL = 241;
  int REPOSITORY_FULL_POLICY = 242;
  int REPOSITORY_CONSISTENCY = 243;
  int FAIL_BASE_WRITES = 244;
  int FAIL_SNAPSHOT = 245;
  int REPOSITORY_USER_LABEL = 246;
  int WARNING_THRESHOLD_PERCENT = 247;
  int MAP_LATER = 248;
  int VOLUMES = 249;
  int DRIVE_SET = 250;
  int DISABLE_SNAPSHOT = 251;
  int RECREATE_SNAPSHOT = 252;
  /**
   * INCREASE_VOL_CAPACITY (253, "increaseVolCapacity") and INCREASE_VOLUME_CAPACITY (254,
   * "increaseVolumeCapacity") are two distinct kinds, so code that checks for one of them does not
   * match the other.
   */
  int INCREASE_VOL_CAPACITY = 253;
  int INCREASE_VOLUME_CAPACITY = 254;
  int INCREMENTAL_CAPACITY = 255;
  int RLS_BASELINE = 256;
  int CURRENT_TIME = 257;
  int CONTENT = 258;
  int RLS_COUNTS = 259;
  int FEATURE_KEY = 260;
  int HOST_TYPE = 261;
  /**
   * HOST_IDENTIFIER prints the plain keyword "identifier". This is not the bracketed IDENTIFIER
   * kind 667.
   */
  int HOST_IDENTIFIER = 262;
  /**
   * LUN prints "logicalUnitNumber", while LUN_MAPPING and LUN_MAPPINGS further down print
   * "lunMapping" and "lunMappings".
   */
  int LUN = 263;
  int DEFAULT_HOST_TYPE = 264;
  int PERFORMANCE_STATS = 265;
  int PERFORMANCE_MONITOR = 266;
  int OPERATIONAL_STATE = 267;
  int OPTIMAL = 268;
  int FAILED = 269;
  int DEGRADED = 270;
  int CONFIGURATION = 271;
  int ROLE = 272;
  int PRIMARY = 273;
  int PRIMARIES = 274;
  int SECONDARY = 275;
  int FORCE = 276;
  int CSB_SUBSET_ID = 277;
  int CSB_TIME_STAMP = 278;
  int WEEKLY = 279;
  int EVENT = 280;
  int DAILY = 281;
  int COMPLETE = 282;
  /**
   * SAMPLE_INTERVAL and SAMPLE_ITERATIONS print only "interval" and "iterations". PERFMON_INTERVAL
   * and PERFMON_ITERATIONS, 312 and 313, print "performanceMonitorInterval" and
   * "performanceMonitorIterations".
   */
  int SAMPLE_INTERVAL = 283;
  int SAMPLE_ITERATIONS = 284;
  int CRITICAL_EVENTS = 285;
  int INFO_EVENTS = 286;
  int WARNING_EVENTS = 287;
  int DEBUG_EVENTS = 288;
  int ALL_EVENTS = 289;
  int PREFERRED_VOLUME_OWNERS = 290;
  int MODE_PAGE = 291;
  int FAILOVER_ALERT_DELAY = 292;
  int SOURCE = 293;
  int TARGET = 294;
  int COPY_PRIORITY = 295;
  /**
   * REMOTE_ACCESS_ENABLED prints "rloginEnabled".
   */
  int REMOTE_ACCESS_ENABLED = 296;
  int ETHERNET_PORT = 297;
  int IP_ADDRESS = 298;
  int SUBNET_MASK = 299;
  int GATEWAY_IP_ADDRESS = 300;
  int ALL_VOLUMES = 301;
  int TARGET_READ_ONLY_ENABLED = 302;
  /**
   * TYPE prints "copyType". It is not the kind for "hostType" (HOST_TYPE, 261) or "driveType"
   * (DRIVE_TYPE, 401).
   */
  int TYPE = 303;
  int REPOSITORY_GROUP_PREFERENCE = 304;
  int SAME_AS_SOURCE = 305;
  int OTHER_THAN_SOURCE = 306;
  int ALL_TRAYS = 307;
  int CANDIDATES = 308;
  int DEFAULT_GROUP = 309;
  int SESSION = 310;
  int ERROR_ACTION = 311;
  int PERFMON_INTERVAL = 312;
  int PERFMON_ITERATIONS = 313;
  int FEATURE = 314;
  int FEATURES = 315;
  int FEATUREPACK = 316;
  int EVENT_LOG = 317;
  int TIME = 318;
  int COUNT = 319;
  int FORCE_SAVE = 320;
  int DATA_TRANSFER = 321;
  int LOCATE = 322;
  int DRIVE_FIRMWARE_DOWNLOAD = 323;
  int INITIALIZE = 324;
  int RECONSTRUCT = 325;
  int STATE = 326;
  int STORAGEPARTITION = 327;
  int DRIVE_SLOT_LIMIT = 328;
  /**
   * FDE_PROXY_KEY_MANAGEMENT prints "safeStoreExternalKeyMgr" and FDE_EXTERNAL_KEY_MANAGEMENT
   * prints "enterpriseSecurityKeyMgr". Neither is EXTERNAL_KEY_MANAGEMENT, kind 369, whose image
   * is "externalKeyManagement".
   */
  int FDE_PROXY_KEY_MANAGEMENT = 329;
  int FDE_EXTERNAL_KEY_MANAGEMENT = 330;
  int TRAY_POSITIONS = 331;
  int PATTERN_FILE = 332;
  int TEST_ID = 333;
  int ALL_CHANNELS = 334;
  int LOOPBACK_DRIVE_CHANNEL = 335;
  int HOST_CHANNEL = 336;
  int PREFERRED_ID = 337;
  /**
   * HOST_CHANNEL_ID has a bracketed image, <HOST_CHANNEL_ID>, while its neighbours HOST_CHANNEL
   * and PREFERRED_ID are quoted keywords.
   */
  int HOST_CHANNEL_ID = 338;
  int ADD_DRIVES = 339;
  int REMOVE_DRIVES = 340;
  int DEFRAGMENT = 341;
  int SUMMARY = 342;
  /**
   * The three REMOTE_ARRAY kinds print "remoteStorageArrayName", "remoteStorageArrayWWID" and
   * "remoteStorageArrayWwn". The last two differ in capitals as well as in letters.
   */
  int REMOTE_ARRAY_NAME = 343;
  int REMOTE_ARRAY_WWID = 344;
  int REMOTE_ARRAY_WWN = 345;
  int SYNC_PRIORITY = 346;
  int WRITE_ORDER = 347;
  int PRESERVED = 348;
  int NOT_PRESERVED = 349;
  int WRITE_MODE = 350;
  int SYNCHRONOUS = 351;
  int ASYNCHRONOUS = 352;
  int CONSISTENT_MIRROR_GROUP = 353;
  int SYNCHRONIZE = 354;
  int LOCAL_VOLUME = 355;
  int LOCAL_VOLUMES = 356;
  int ACCESS_VOLUME = 357;
  /**
   * The FLASH_CACHE names print with ssd wording. FLASH_CACHE_NAME is "ssdCacheName", FLASH_CACHE
   * (371) is "ssdCache", FLASH_CACHE_STATISTICS (372) is "ssdCacheStatistics" and
   * ENABLE_FLASH_CACHE (533) is "ssdCacheEnabled".
   */
  int FLASH_CACHE_NAME = 358;
  int ADD_CAPACITY = 359;
  int ACTION_PROGRESS = 360;
  int FIRMWARE_PENDING_AREA = 361;
  int ACTIVATE_NOW = 362;
  int GLOBAL_SETTINGS = 363;
  int VOLUME_CONFIG_AND_SETTINGS = 364;
  int LUN_MAPPINGS = 365;
  int LUN_MAPPING = 366;
  int ALL_CONFIG = 367;
  int SUPPORT_DATA = 368;
  int EXTERNAL_KEY_MANAGEMENT = 369;
  int SECURITY_KEY = 370;
  int FLASH_CACHE = 371;
  int FLASH_CACHE_STATISTICS = 372;
  int PERFORMANCE_MODELING = 373;
  int PASS_PHRASE = 374;
  /**
   * KEY_ID prints "keyIdentifier".
   */
  int KEY_ID = 375;
  int COMMIT_SECURITY_KEY = 376;
  int SECURITY_TYPE = 377;
  /**
   * PROTECTION_TYPE prints "dataAssurance", and DISABLE_PROTECTION at 532 prints
   * "dataAssuranceDisabled".
   */
  int PROTECTION_TYPE = 378;
  int DRIVE_MEDIA_TYPE = 379;
  int SECURITY = 380;
  int LOG = 381;
  int LOG_FILE = 382;
  int UNREADABLE_SECTORS = 383;
  int SOURCE_CANDIDATES = 384;
  int TARGET_CANDIDATES = 385;
  int MAPPINGS = 386;
  int AUTO_RESYNC = 387;
  int CAPABLE = 388;
  int ENABLED = 389;
  int HDD = 390;
  int SSD = 391;
  int SSD_SUPPORT = 392;
  int UNKNOWN = 393;
  int ALL_MEDIA = 394;
  int CONNECTIVITY = 395;
  int LATENCY = 396;
  int BANDWIDTH = 397;
  int PORT_CONNECTIONS = 398;
  int FAILEDONLY = 399;
  int DOWNLOADPROGRESS = 400;
  int DRIVE_TYPE = 401;
  int VOLUME_GROUP_WIDTH = 402;
  int VOLUME_GROUP_COUNT = 403;
  int UNIFORM_VOLUME_COUNT = 404;
  int HOT_SPARE_COUNT = 405;
  int AUTO_CONFIGURATION = 406;
  int FIBRE = 407;
  int SATA = 408;
  int PATA = 409;
  int SAS = 410;
  int OFFSET = 411;
  int STATS = 412;
  int TRAY_LOSS_PROTECT = 413;
  int UPDATE_EXISTING_VOLUMES = 414;
  int FREE_CAPACITY_AREA = 415;
  /**
   * ADD_MAPPING prints "forceMultipleMapping". The image does not contain the word add.
   */
  int ADD_MAPPING = 416;
  int SERVICE_MODE = 417;
  int ALARM = 418;
  int MUTE = 419;
  int ID = 420;
  int PARITY = 421;
  int PARITY_ERROR_FILE = 422;
  int MEDIA_ERROR_FILE = 423;
  int STARTING_LBA = 424;
  int ENDING_LBA = 425;
  int PRIORITY = 426;
  int VERBOSE = 427;
  int SYNCHRONIZATION_PROGRESS = 428;
  int REDUNDANCYMODE = 429;
  int FORCEMODE = 430;
  int SIMPLEX = 431;
  int DUPLEX = 432;
  int DISCRETE_LINES = 433;
  int SERVICE_ALLOWED_INDICATOR = 434;
  /**
   * LEFT_RIGHT_SLOT is bracketed, like TOP_BOTTOM_SLOT at 556. CACHE, two kinds later at 437,
   * prints "onboard" rather than "cache".
   */
  int LEFT_RIGHT_SLOT = 435;
  int DISK = 436;
  int CACHE = 437;
  int CONTENT_TYPE = 438;
  int PARTIAL = 439;
  int OFF = 440;
  int VOLUMES_PER_GROUP_COUNT = 441;
  int SOC_COUNTS = 442;
  int DRIVE_CAPACITY = 443;
  int SOC_BASELINE = 444;
  int SAS_PHYCOUNTS = 445;
  int DIAGNOSTIC_DATA = 446;
  int CORE_DUMP = 447;
  int SAS_PHYBASELINE = 448;
  int PENDING_TOPOLOGY = 449;
  /**
   * ALL_HOSTS and HOSTS print "ALLHosts" and "Hosts" with leading capitals. Most other keywords in
   * the table start in lowercase.
   */
  int ALL_HOSTS = 450;
  int HOSTS = 451;
  int ISCSI_NAME = 452;
  int CHAP = 453;
  int CHAP_SECRET = 454;
  int TARGET_SESSION_HANDLE = 455;
  int ISCSI_NEGOTIATION_DEFAULTS = 456;
  int UNCONFIGURED_ISCSI_INITIATORS = 457;
  int ICMP_PING_RESPONSE = 458;
  int UNNAMED_DISCOVERY_SESSION = 459;
  int DHCP_REFRESH = 460;
  int ISCSI_SESSION = 461;
  int TARGET_ALIAS = 462;
  int ISNS_REGISTRATION = 463;
  int GATEWAY_IP = 464;
  int DHCP = 465;
  int STATIC = 466;
  int AUTHENTICATION_METHOD = 467;
  int ISCSI_DISCOVERY_OPTIONS = 468;
  int IPV4_ADDRESS = 469;
  int IPV4_GATEWAY_IP = 470;
  int IPV4_SUBNET_MASK = 471;
  int IPV6_LOCAL_ADDRESS = 472;
  int IPV6_ROUTABLE_ADDRESS = 473;
  int IPV6_ROUTER_ADDRESS = 474;
  int ENABLE_IPV4 = 475;
  int ENABLE_IPV6 = 476;
  int ENABLE_IPV4_VLAN = 477;
  int ENABLE_IPV6_VLAN = 478;
  int ENABLE_IPV4_PRIORITY = 479;
  int ENABLE_IPV6_PRIORITY = 480;
  int IPV4_CONFIGURATION_METHOD = 481;
  int IPV6_CONFIGURATION_METHOD = 482;
  int IPV6_HOP_LIMIT = 483;
  int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 484;
  int IPV6_ND_REACHABLE_TIME = 485;
  int IPV6_ND_RETRANSMIT_TIME = 486;
  int IPV6_ND_TIME_OUT = 487;
  int IPV4_PRIORITY = 488;
  int IPV6_PRIORITY = 489;
  int IPV4_VLAN_ID = 490;
  int IPV6_VLAN_ID = 491;
  int DUPLEX_MODE = 492;
  int PORT_SPEED = 493;
  int AUTO_NEGOTIATE = 494;
  int MAX_FRAME_PAYLOAD = 495;
  int TCP_LISTENING_PORT = 496;
  int ISCSI_HOST_PORT = 497;
  int AUTO = 498;
  int ISNS_IPV4_CONFIGURATION_METHOD = 499;
  int ISNS_IPV4_ADDRESS = 500;
  int ISNS_IPV6_ADDRESS = 501;
  int ISNS_LISTENING_PORT = 502;
  int ISNS_SERVER_REFRESH = 503;
  int ISCSI_STATISTICS = 504;
  int RAW = 505;
  int BASELINE = 506;
  int ISCSI_STATISTICS_BASELINE = 507;
  int IB_STATISTICS = 508;
  int IB_STATISTICS_BASELINE = 509;
  int PERFORMANCE_TIER = 510;
  int RAID6 = 511;
  /**
   * ALL_DEVICES prints just "all".
   */
  int ALL_DEVICES = 512;
  int FAULT_DIAGNOSTICS = 513;
  int TEST_DEVICES = 514;
  int DATA_PATTERN_TYPE = 515;
  /**
   * FIXED_RANDOM_PATTERN is bracketed, while the kind before it, DATA_PATTERN_TYPE, prints
   * "dataPattern".
   */
  int FIXED_RANDOM_PATTERN = 516;
  int PATTERN_NUMBER = 517;
  int MAX_ERROR_COUNT = 518;
  int TEST_ITERATIONS = 519;
  int REPOSITORY_VOLUME_GROUP_LABEL = 520;
  int DSS_PREALLOCATE = 521;
  int IMPORT = 522;
  int VALIDATE = 523;
  int EXPORT = 524;
  int FORCED_STATE = 525;
  int FORCE_UPDATE = 526;
  int NO_SYNC = 527;
  int IMPORT_DEPENDENCIES = 528;
  int EXPORT_DEPENDENCIES = 529;
  int CANCEL_IMPORT = 530;
  int PRE_READ_REDUNDANCY_CHECK = 531;
  int DISABLE_PROTECTION = 532;
  int ENABLE_FLASH_CACHE = 533;
  int AUTO_SUPPORT_CONFIG = 534;
  int AUTO_SUPPORT = 535;
  int CORE_DUMP_ALLOW_OVERWRITE = 536;
  int PATH = 537;
  int NATIVE_STATE = 538;
  int LEARN_CYCLE_DATE = 539;
  int DAYS_TO_NEXT_LEARNCYCLE = 540;
  int DAY = 541;
  int BATTERY_PACK = 542;
  int FC = 543;
  int IB = 544;
  int ISCSI = 545;
  int SCSI = 546;
  int INTERFACE_TYPE = 547;
  int VOLUME_WWN = 548;
  int SSID = 549;
  /**
   * CONFIG_DB prints "configDbDiagnostic" and DATABASE_LOCATION prints "sourceLocation".
   */
  int CONFIG_DB = 550;
  int DATABASE_LOCATION = 551;
  int MIRROR = 552;
  int WRITE_PATTERNS = 553;
  /**
   * RANDOM_PATTERN prints only "random". It is separate from the bracketed FIXED_RANDOM_PATTERN
   * (516) and from PSEUDORANDOM (566, "pseudoRndm").
   */
  int RANDOM_PATTERN = 554;
  int DRAWER_LOSS_PROTECT = 555;
  int TOP_BOTTOM_SLOT = 556;
  int FORCE_ON_WARNING = 557;
  int DIAGNOSTIC = 558;
  int DIAGNOSTIC_TYPE = 559;
  int DIAGNOSTIC_STATUS = 560;
  int BASIC = 561;
  int EXTENDED = 562;
  int EXTENDED_TEST_ID = 563;
  int MARCHC = 564;
  int PATTERNS = 565;
  int PSEUDORANDOM = 566;
  int DMACOPY = 567;
  int SRAM = 568;
  int FIFO = 569;
  int DATACOPY = 570;
  int RAID5PARITY = 571;
  int RAID6PARITY = 572;
  int EDC = 573;
  int DMA = 574;
  int RAM = 575;
  /**
   * LOOPBACK prints "internalLoopback". LOOPBACK_DRIVE_CHANNEL, kind 335, is
   * "loopbackDriveChannel".
   */
  int LOOPBACK = 576;
  int FIRMWARE_INVENTORY = 577;
  int FORCE_FLUSH = 578;
  int DATA_TYPE = 579;
  int TRACE = 580;
  int CURRENT = 581;
  int FLUSHED = 582;
  int CURRENT_FLUSHED = 583;
  int FORCE_RESTRICTION = 584;
  int ROLLBACK_PRIORITY = 585;
  int SCHEDULE_INTERVAL = 586;
  int TIMES_PER_DAY = 587;
  int END_DATE = 588;
  int START_DATE = 589;
  int TIME_ZONE = 590;
  int SCHEDULEDAY = 591;
  int SCHEDULE = 592;
  int STARTTIME = 593;
  int SCHEDULE_DATE = 594;
  int MONTH = 595;
  int CABLE_DIAGNOSTICS = 596;
  int NO_END_DATE = 597;
  int ENABLE_SCHEDULE = 598;
  int REPOSITORY_CANDIDATE = 599;
  /**
   * In this run FULL_WARN_THRESHOLD is "repositoryFullLimit", AUTO_DEL_LIMIT is "autoDeleteLimit",
   * PURGE_PITS is "purgeSnapImages", DELETE_REP_MEMBERS is "deleteRepositoryMembers" and
   * IGNORE_VIEW is "ignoreSnapVolume".
   */
  int FULL_WARN_THRESHOLD = 600;
  int AUTO_DEL_LIMIT = 601;
  int PURGE_PITS = 602;
  int DELETE_REP_MEMBERS = 603;
  int IGNORE_VIEW = 604;
  int DELETE_COUNT = 605;
  int RETAIN_COUNT = 606;
  int RESERVED_DRIVE_COUNT = 607;
  int WARNING_THRESHOLD = 608;
  int CRITICAL_THRESHOLD = 609;
  int BACKGROUND_PRIORITY = 610;
  int CRITICAL_PRIORITY = 611;
  int DEGRADED_PRIORITY = 612;
  int REMOVE_CG_MEMBER = 613;
  int ADD_CG_MEMBER = 614;
  /**
   * ADD_MEMBER_VOLUMES prints "increaseRepositoryCapacity" and REMOVE_MEMBER_VOLUMES prints
   * "decreaseRepositoryCapacity". These are not ADD_CG_MEMBER and REMOVE_CG_MEMBER, which are
   * "addCGMemberVolume" and "removeCGMemberVolume".
   */
  int ADD_MEMBER_VOLUMES = 615;
  int REMOVE_MEMBER_VOLUMES = 616;
  int READ_ONLY = 617;
  /**
   * PITID prints "snapImageId", while CG_PIT_ID at 143 is "cgSnapImageId".
   */
  int PITID = 618;
  int OLDEST = 619;
  int EXCLUDE_CG_PITS = 620;
  int THIN_PROVISIONED = 621;
  int EXISTING_REPOSITORY_LABEL = 622;
  int NEW_REPOSITORY_CAPACITY = 623;
  int REPOSITORY_MAX_CAPACITY = 624;
  int REPOSITORY_EXPANSION_POLICY = 625;
  int AUTOMATIC = 626;
  int MANUAL = 627;
  int NEW_CAPACITY = 628;
  int ADD_REPOSITORY_CAPACITY = 629;
  int EXPANSION_HISTORY = 630;
  int CONSUMED_CAPACITY = 631;
  int RETAIN_REP_MEMBERS = 632;
  int MEMBER_VOLUME_SET = 633;
  int ISCSI_IP_ADDRESS = 634;
  int PENDING_PIT_CREATION = 635;
  int IO_PATH_STATISTICS = 636;
  int MEMBERS = 637;
  /**
   * ALL_LOGICAL_OBJECTS prints "logicalObjectHierarchy".
   */
  int ALL_LOGICAL_OBJECTS = 638;
  int ASYNC_MIRROR_FAULT = 639;
  int ROLE_CHANGE = 640;
  int ARVM_STATS = 641;
  int SAMPLE_TYPE = 642;
  int RECORD_LIMIT = 643;
  int MOST_RECENT = 644;
  int ERRORS = 645;
  int LONGEST_SYNC_TIME = 646;
  /**
   * DELETE_RECOVERY_POINT prints "deleteRecoveryPointIfNecessary".
   */
  int DELETE_RECOVERY_POINT = 647;
  int HEALTH_CHECK_MEL_OVERRIDE = 648;
  /**
   * From DAYS_OF_WEEK (649) through DIGIT (669), every kind has a bracketed image. None of them
   * gives one fixed word to type, so an image such as <INTEGER_LITERAL> only names the kind.
   */
  int DAYS_OF_WEEK = 649;
  int MONTHS_OF_YEAR = 650;
  int INTEGER_LITERAL = 651;
  int DECIMAL_LITERAL = 652;
  int HEX_LITERAL = 653;
  int FLOATING_POINT_LITERAL = 654;
  int EXPONENT = 655;
  int CHARACTER_LITERAL = 656;
  /**
   * The CAPACITY_IN kinds run MB, GB, TB, KB, BYTES (657 to 661), which is not size order. They
   * are separate from the plain unit keywords KB to TB at 184 to 188.
   */
  int CAPACITY_IN_MB = 657;
  int CAPACITY_IN_GB = 658;
  int CAPACITY_IN_TB = 659;
  int CAPACITY_IN_KB = 660;
  int CAPACITY_IN_BYTES = 661;
  int STRING_LITERAL = 662;
  int MINUTES_OR_HOURS_OR_DAYS = 663;
  int IP = 664;
  int IPV6 = 665;
  int IPV6_BLOCK = 666;
  /**
   * IDENTIFIER, 667, is the bracketed catch-all kind. It is distinct from the keyword
   * "identifier", whose kind is HOST_IDENTIFIER (262).
   */
  int IDENTIFIER = 667;
  int LETTER = 668;
  int DIGIT = 669;
  /**
   * LPAREN (670) through GREATER_THAN (683) are the fourteen punctuation kinds. Their images are
   * quoted single characters in the order ( ) { } [ ] ; : , . - = < >.
   */
  int LPAREN = 670;
  int RPAREN = 671;
  int LBRACE = 672;
  int RBRACE = 673;
  int LBRACKET = 674;
  int RBRACKET = 675;
  int SEMICOLON = 676;
  int COLON = 677;
  int COMMA = 678;
  int DOT = 679;
  int DASH = 680;
  int EQUALS = 681;
  int LESS_THAN = 682;
  int GREATER_THAN = 683;
  /**
   * The three format kinds, TIMEFORMAT, TIMEZONEFORMAT and DATEFORMAT, are the last named kinds
   * and have bracketed images. DATEFORMAT = 686 is the highest named value.
   */
  int TIMEFORMAT = 684;
  int TIMEZONEFORMAT = 685;
  int DATEFORMAT = 686;

  /**
   * DEFAULT and LOCKDOWN are not token kinds. Their values 0 and 1 coincide with EOF and with the
   * space slot of tokenImage, so they must never be compared against a kind or used to index
   * tokenImage.
   */
  int DEFAULT = 0;
  int LOCKDOWN = 1;

  /**
   * Holds 688 entries, at indexes 0 to 687. The final entry "0" at index 687 sits one past
   * DATEFORMAT and has no named constant. Any lookup must keep the kind inside 0 to 687, or it
   * throws ArrayIndexOutOfBoundsException. Quoted entries keep their quote marks as characters, so
   * tokenImage[DOWNLOAD] is the ten-character string "download" including both quotes. Strip them
   * before comparing with raw input.
   */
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
    "\"deleteRecoveryPointIfNecessary\"",
    "\"healthCheckMelOverride\"",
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
