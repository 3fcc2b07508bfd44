/*
 * Defines the integer kinds that a script lexer and parser use to tell tokens apart, the two
 * lexical states, and a table of printable text for each token. Every kind is also an index into
 * tokenImage. Kind 0 is end of input. Entries 1 to 5 are the whitespace characters space, tab,
 * carriage return, newline and form feed, and they have no named constant. Kinds 6 through 541 run
 * without gaps in declaration order. Quoted entries hold a fixed keyword or symbol, while entries
 * in angle brackets name a token defined by a pattern.
 */
package zaltevo.v1075api14.sam.scriptengine;

/**
 * A class that implements this interface can use every constant without qualification. The fields
 * are implicitly public, static and final, and each kind is an int initialised from a literal, so
 * kinds are compile-time constants that can serve as switch case labels.
 */
public interface ScriptParserConstants
{
   // ActionsIdentifiers
   int EOF = 0;
   /**
    * Keyword kinds start at 6 because indices 1 to 5 of tokenImage hold the whitespace entries.
    * For example, DOWNLOAD is 6 and tokenImage[6] is the quoted word download. Inserting a
    * constant anywhere means shifting every later kind by one and adding its text at the same
    * position in tokenImage; otherwise lookups by kind return another token's text.
    */
   int DOWNLOAD = 6;
   int STORAGE_ARRAY = 7;
   int FIRMWARE = 8;
   int CONFIGURATION_SETTINGS = 9;
   int DOWNGRADE = 10;
   int SHOW = 11;
   /**
    * Kinds 14 to 16 are comment tokens. Their tokenImage entries are angle-bracket names rather
    * than quoted words, because their text comes from a pattern and not from a fixed spelling.
    */
   int HEALTH_STATUS = 12;
   int FILE = 13;
   int SINGLE_LINE_COMMENT = 14;
   int FORMAL_COMMENT = 15;
   int MULTI_LINE_COMMENT = 16;
   /**
    * TRUE, FALSE and ERROR are the value words true, false and error at 17 to 19, placed inside
    * the same run as the action keywords.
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
   int SET = 27;
   int RESET = 28;
   int USE = 29;
   int REMOVE = 30;
   int DISABLE = 31;
   int ENABLE = 32;
   int SAVE = 33;
   int CLEAR = 34;
   int DIAGNOSE = 35;
   int REVIVE = 36;
   int ACTIVATE = 37;
   int DEACTIVATE = 38;
   int RECOPY = 39;
   int RECREATE = 40;
   int AUTOCONFIGURE = 41;
   int SUSPEND = 42;
   int RESUME = 43;
   int RECOVER = 44;
   int CHECK = 45;
   int REPAIR = 46;
   int ACCEPT = 47;
   /**
    * REPLACE at 48 ends this run. CONTROLLER takes 49, so the target block continues the same
    * numbering with no gap.
    */
   int REPLACE = 48;
   // TargetIdentifiers
   int CONTROLLER = 49;
   int DRIVE = 50;
   int DRIVES = 51;
   int ALL_DRIVES = 52;
   int REPLACEABLE_DRIVES = 53;
   int DRIVE_COUNT = 54;
   int HOST = 55;
   int HOST_GROUP = 56;
   int TRAY = 57;
   int HOST_PORT = 58;
   int VOLUME = 59;
   int VOLUME_GROUP = 60;
   int NEW_VOLUME_GROUP = 61;
   int VOLUME_GROUPS = 62;
   /**
    * CONTROLLER_SLOT is shown as <CONTROLLER_SLOT> in tokenImage, so it is a pattern token, unlike
    * its neighbours, which each match one fixed word.
    */
   int CONTROLLER_SLOT = 63;
   int CONTINUE = 64;
   int MAPPING = 65;
   int HOST_TOPOLOGY = 66;
   int VOLUME_COPY = 67;
   int ALL_CONTROLLERS = 68;
   int ALL_HOST_PORTS = 69;
   int SNAPSHOT = 70;
   int DRIVE_CHANNEL = 71;
   int DRIVE_CHANNELS = 72;
   int ALL_DRIVE_CHANNELS = 73;
   int REMOTE_MIRROR = 74;
   int OPTIMAL_STATUS = 75;
   /**
    * The keyword text for TIME_OUT is timeout, written as one lowercase word, so the constant name
    * does not give the spelling.
    */
   int TIME_OUT = 76;
   int RESERVATIONS = 77;
   int MIRROR_REPOSITORY = 78;
   /**
    * DRIVEFIRMWARE is the word driveFirmware, distinct from FIRMWARE at 8 (firmware) and from
    * DRIVE_FIRMWARE_DOWNLOAD at 251 (driveFirmwareDownload). Each spelling is its own kind.
    */
   int DRIVEFIRMWARE = 79;
   int WRITE_CONSISTENCY = 80;
   int MIXED_DRIVE_TYPES = 81;
   int GOLD_KEY = 82;
   int POWER_FAN = 83;
   int FAN_CANISTER = 84;
   int INTERCONNECT = 85;
   int CONNECTIONS = 86;
   int ESM = 87;
   /**
    * ESM_LIST matches the plural word esms, while ESM on the line above matches esm.
    */
   int ESM_LIST = 88;
   int BATTERY = 89;
   /**
    * CHASSIS_TAG corresponds to the keyword chassisName, not to a word containing tag. The
    * tokenImage entry, not the constant name, gives the expected spelling.
    */
   int CHASSIS_TAG = 90;
   int INTERCONNECT_CRU = 91;
   int ASSET_TAG = 92;
   int SERVICE_TAG = 93;
   int ISCSI_INITIATOR = 94;
   int ISCSI_SESSIONS = 95;
   int ISCSI_TARGET = 96;
   int REPLACEMENT_DRIVE = 97;
   int SECURE_ERASE = 98;
   int DBM_DATABASE = 99;
   int VALIDATOR = 100;
   int DBM_VALIDATOR_INFO = 101;
   int DRAWER = 102;
   int POWER_CANISTER = 103;
   int CACHE_MEMORY = 104;
   int CACHE_BACKUP_DEVICE = 105;
   int HOST_CARD = 106;
   int SAFESTORE_SECURITY = 107;
   /**
    * CONTROLLER_SLOT_BOTH is the plain word both.
    */
   int CONTROLLER_SLOT_BOTH = 108;
   // PropertyIdentifiers
   int MODE = 109;
   int STATUS = 110;
   int AVAILABILITY = 111;
   int PROFILE = 112;
   int USER_LABEL = 113;
   int VOLUME_GROUP_USER_LABEL = 114;
   int REMOVE_VOLUME_GROUP = 115;
   /**
    * NVSRAM_BYTE is NVSRAMByte and NVSRAM two lines down is NVSRAM, both starting with capitals.
    * GLOBAL_NVSRAM_BYTE at 176 and HOST_NVSRAM_BYTE at 177 add a lowercase prefix, giving
    * globalNVSRAMByte and hostNVSRAMByte.
    */
   int NVSRAM_BYTE = 116;
   int NVSRAM_FILE = 117;
   int FIRMWARE_FILE = 118;
   int STATEDUMP = 119;
   int STATECAPTURE = 120;
   int NVSRAM = 121;
   int TIME_OF_DAY = 122;
   int ONLINE = 123;
   int OFFLINE = 124;
   int BATTERY_INSTALL_DATE = 125;
   int BATTERY_AGE = 126;
   int BOARD_ID = 127;

   int CACHE_BLOCK_SIZE = 128;
   int CACHE_FLUSH_MODIFIER = 129;
   int CACHE_MEMORY_SIZE = 130;
   int CACHE_WO_BATTERY_ENABLED = 131;
   int CAPACITY = 132;
   /**
    * The unit words KB, MB, GB, Bytes and TB take kinds 133 to 137, with Bytes placed before TB.
    * They are separate from the pattern kinds CAPACITY_IN_KB and its siblings at 515 to 519.
    */
   int KB = 133;
   int MB = 134;
   int GB = 135;
   int BYTES = 136;
   int TB = 137;
   int CLEAR_EVENT_LOG = 138;
   int VOLUME_DISTRIBUTION = 139;
   /**
    * DEMAND_FLUSH_AMOUNT is the keyword cacheFlushStop, and DEMAND_FLUSH_THRESHOLD on the next
    * line is cacheFlushStart, so searching scripts by constant name will not find them.
    */
   int DEMAND_FLUSH_AMOUNT = 140;
   int DEMAND_FLUSH_THRESHOLD = 141;
   int DISABLED = 142;
   int ENTERPRISE_CACHE_DUMP_ENABLED = 143;
   int HIGH = 144;
   int HIGHEST = 145;
   int HOT_SPARE = 146;

   int HOT_SPARES = 147;
   int HOT_SPARE_COVERAGE = 148;
   int IMMEDIATE = 149;
   int INFINITE = 150;
   int NONE = 151;
   /**
    * MAPPING_DEFAULT is the keyword default at kind 152. It is unrelated to the lexical state
    * DEFAULT, whose value is 0.
    */
   int MAPPING_DEFAULT = 152;
   int MEDIA_SCAN_ENABLED = 153;
   int MEDIA_SCAN_RATE = 154;
   int MEDIUM = 155;
   int MIRROR_ENABLED = 156;
   int MIRROR_CACHE_ENABLED = 157;
   int OWNER = 158;
   int REDUNDANCY_CHECK_ENABLED = 159;
   int PASSWORD = 160;
   int REMOTE_PASSWORD = 161;
   int READ_CACHE_ENABLED = 162;
   int CACHE_READ_PREFETCH = 163;
   int READ_AHEAD_MULTIPLIER = 164;
   int SEGMENT_SIZE = 165;
   int MODIFICATION_PRIORITY = 166;
   int RESET_CONFIG = 167;
   /**
    * RAID_LEVEL is RAIDLevel with a capitalised prefix. REPOSITORY_RAID_LEVEL at 185 keeps the
    * same capitals inside repositoryRAIDLevel.
    */
   int RAID_LEVEL = 168;
   int LOW = 169;
   int LOWEST = 170;
   int USAGE_HINT = 171;
   int MULTIMEDIA = 172;
   int DATABASE = 173;
   int FILE_SYSTEM = 174;
   int WRITE_CACHE_ENABLED = 175;
   int GLOBAL_NVSRAM_BYTE = 176;
   int HOST_NVSRAM_BYTE = 177;
   int HOST_TYPE_TABLE = 178;
   int SNAPSHOT_VOLUME = 179;

   int BASE_VOLUME = 180;
   int REPOSITORY_DRIVES = 181;
   int REPOSITORY_DRIVE_COUNT = 182;
   int REPOSITORY_PERCENT_OF_BASE = 183;
   int REPOSITORY_VOLUME_GROUP = 184;
   int REPOSITORY_RAID_LEVEL = 185;
   int REPOSITORY_FULL_POLICY = 186;
   int FAIL_BASE_WRITES = 187;
   int FAIL_SNAPSHOT = 188;
   int REPOSITORY_USER_LABEL = 189;
   int WARNING_THRESHOLD_PERCENT = 190;
   int MAP_LATER = 191;
   int VOLUMES = 192;
   int DRIVE_SET = 193;
   int DISABLE_SNAPSHOT = 194;
   int RECREATE_SNAPSHOT = 195;
   int INCREASE_VOL_CAPACITY = 196;
   int INCREMENTAL_CAPACITY = 197;
   int RLS_BASELINE = 198;
   int CURRENT_TIME = 199;
   int CONTENT = 200;
   int RLS_COUNTS = 201;
   int FEATURE_KEY = 202;
   int HOST_TYPE = 203;
   /**
    * HOST_IDENTIFIER is the word identifier, and LUN on the next line is logicalUnitNumber.
    * Neither is the general IDENTIFIER kind 524, which is a pattern token.
    */
   int HOST_IDENTIFIER = 204;
   int LUN = 205;
   int DEFAULT_HOST_TYPE = 206;
   int PERFORMANCE_STATS = 207;
   int PERFORMANCE_MONITOR = 208;
   int OPERATIONAL_STATE = 209;
   int OPTIMAL = 210;
   int FAILED = 211;
   int DEGRADED = 212;
   int CONFIGURATION = 213;
   int ROLE = 214;
   int PRIMARY = 215;
   int PRIMARIES = 216;
   int SECONDARY = 217;
   int FORCE = 218;

   /**
    * SAMPLE_INTERVAL and SAMPLE_ITERATIONS are the short words interval and iterations.
    * PERFMON_INTERVAL and PERFMON_ITERATIONS at 241 and 242 are the longer
    * performanceMonitorInterval and performanceMonitorIterations.
    */
   int SAMPLE_INTERVAL = 219;
   int SAMPLE_ITERATIONS = 220;
   int CRITICAL_EVENTS = 221;
   int ALL_EVENTS = 222;
   int PREFERRED_VOLUME_OWNERS = 223;
   int MODE_PAGE = 224;
   int FAILOVER_ALERT_DELAY = 225;
   int SOURCE = 226;
   int TARGET = 227;
   int COPY_PRIORITY = 228;
   /**
    * REMOTE_ACCESS_ENABLED matches the keyword rloginEnabled.
    */
   int REMOTE_ACCESS_ENABLED = 229;
   int ETHERNET_PORT = 230;
   int IP_ADDRESS = 231;
   int SUBNET_MASK = 232;
   /**
    * GATEWAY_IP_ADDRESS is gatewayIPAddress. GATEWAY_IP at 384 is gatewayIp with different
    * capitals, and IPV4_GATEWAY_IP at 390 is IPV4GatewayIP, so three separate kinds cover similar
    * words.
    */
   int GATEWAY_IP_ADDRESS = 233;
   int ALL_VOLUMES = 234;
   int TARGET_READ_ONLY_ENABLED = 235;
   int ALL_TRAYS = 236;
   int CANDIDATES = 237;
   int DEFAULT_GROUP = 238;
   int SESSION = 239;
   int ERROR_ACTION = 240;
   int PERFMON_INTERVAL = 241;
   int PERFMON_ITERATIONS = 242;
   int FEATURE = 243;
   int FEATURES = 244;
   int FEATUREPACK = 245;
   int EVENT_LOG = 246;
   int TIME = 247;
   int COUNT = 248;
   int DATA_TRANSFER = 249;
   int LOCATE = 250;
   int DRIVE_FIRMWARE_DOWNLOAD = 251;
   int INITIALIZE = 252;
   int RECONSTRUCT = 253;
   int STATE = 254;
   /**
    * The storage partition keywords take 255 to 266 in rising order of the number in their
    * spelling, ending with storagePartitionMax. Each is one whole word, such as
    * storagePartition16, not a keyword followed by a number token.
    */
   int STORAGEPARTITION2 = 255;
   int STORAGEPARTITION4 = 256;
   int STORAGEPARTITION8 = 257;
   int STORAGEPARTITION16 = 258;
   int STORAGEPARTITION32 = 259;
   int STORAGEPARTITION64 = 260;
   int STORAGEPARTITION96 = 261;
   int STORAGEPARTITION128 = 262;
   int STORAGEPARTITION192 = 263;
   int STORAGEPARTITION256 = 264;
   int STORAGEPARTITION512 = 265;
   int STORAGEPARTITIONMAX = 266;
   int TRAY_POSITIONS = 267;
   int PATTERN_FILE = 268;
   int TEST_ID = 269;
   int ALL_CHANNELS = 270;
   int LOOPBACK_DRIVE_CHANNEL = 271;
   int HOST_CHANNEL = 272;
   int PREFERRED_ID = 273;
   /**
    * HOST_CHANNEL_ID is a pattern token shown as <HOST_CHANNEL_ID>. It follows the fixed word
    * preferredId at 273.
    */
   int HOST_CHANNEL_ID = 274;

   int ADD_DRIVES = 275;
   int DEFRAGMENT = 276;
   int SUMMARY = 277;
   int REMOTE_ARRAY_NAME = 278;
   /**
    * REMOTE_ARRAY_WWID is remoteStorageArrayWWID, while REMOTE_ARRAY_WWN on the next line is
    * remoteStorageArrayWwn. The two differ in letter case as well as in the last letter.
    */
   int REMOTE_ARRAY_WWID = 279;
   int REMOTE_ARRAY_WWN = 280;
   int SYNC_PRIORITY = 281;
   int WRITE_ORDER = 282;
   int PRESERVED = 283;
   int NOT_PRESERVED = 284;
   int WRITE_MODE = 285;
   int SYNCHRONOUS = 286;
   int ASYNCHRONOUS = 287;
   int SYNCHRONIZE = 288;
   int LOCAL_VOLUME = 289;
   int LOCAL_VOLUMES = 290;
   int ACCESS_VOLUME = 291;
   int ADD_CAPACITY = 292;
   int ACTION_PROGRESS = 293;
   int FIRMWARE_PENDING_AREA = 294;
   int ACTIVATE_NOW = 295;
   int GLOBAL_SETTINGS = 296;

   int VOLUME_CONFIG_AND_SETTINGS = 297;
   int LUN_MAPPINGS = 298;
   int LUN_MAPPING = 299;
   int ALL_CONFIG = 300;
   int SUPPORT_DATA = 301;
   int EXTERNAL_KEY_MANAGEMENT = 302;
   int SECURITY_KEY = 303;
   int PASS_PHRASE = 304;
   int KEY_ID = 305;
   int COMMIT_SECURITY_KEY = 306;
   int SECURITY_TYPE = 307;
   /**
    * PROTECTION_TYPE is the keyword dataAssurance, and DISABLE_PROTECTION at 450 is
    * dataAssuranceDisabled.
    */
   int PROTECTION_TYPE = 308;
   int DRIVE_MEDIA_TYPE = 309;
   int SECURITY = 310;
   int LOG = 311;
   int LOG_FILE = 312;
   int UNREADABLE_SECTORS = 313;
   int SOURCE_CANDIDATES = 314;
   int TARGET_CANDIDATES = 315;
   int MAPPINGS = 316;
   int AUTO_RESYNC = 317;
   int CAPABLE = 318;
   int ENABLED = 319;
   int HDD = 320;
   int SSD = 321;
   int SSD_SUPPORT = 322;
   int UNKNOWN = 323;
   int ALL_MEDIA = 324;
   int CONNECTIVITY = 325;
   int FAILEDONLY = 326;
   int DOWNLOADPROGRESS = 327;
   int DRIVE_TYPE = 328;
   int VOLUME_GROUP_WIDTH = 329;
   int VOLUME_GROUP_COUNT = 330;
   int UNIFORM_VOLUME_COUNT = 331;
   int HOT_SPARE_COUNT = 332;
   int AUTO_CONFIGURATION = 333;
   int FIBRE = 334;
   int SATA = 335;
   int PATA = 336;
   int SAS = 337;
   int OFFSET = 338;
   int STATS = 339;
   int TRAY_LOSS_PROTECT = 340;
   int FREE_CAPACITY_AREA = 341;
   /**
    * ADD_MAPPING matches the keyword forceMultipleMapping.
    */
   int ADD_MAPPING = 342;
   int SERVICE_MODE = 343;
   int ALARM = 344;
   int MUTE = 345;
   int ID = 346;
   int PARITY = 347;
   int PARITY_ERROR_FILE = 348;
   int MEDIA_ERROR_FILE = 349;
   int STARTING_LBA = 350;
   int ENDING_LBA = 351;
   int PRIORITY = 352;
   int VERBOSE = 353;
   int SYNCHRONIZATION_PROGRESS = 354;
   /**
    * REDUNDANCYMODE is redundancyMode. SIMPLEX and DUPLEX on the next two lines are simplex and
    * duplex, while DUPLEX_MODE at 412 is the separate word duplexMode.
    */
   int REDUNDANCYMODE = 355;
   int SIMPLEX = 356;
   int DUPLEX = 357;
   int DISCRETE_LINES = 358;
   int SERVICE_ALLOWED_INDICATOR = 359;
   /**
    * LEFT_RIGHT_SLOT is a pattern token shown as <LEFT_RIGHT_SLOT>, like TOP_BOTTOM_SLOT at 478.
    */
   int LEFT_RIGHT_SLOT = 360;

   int OFF = 361;
   int VOLUMES_PER_GROUP_COUNT = 362;
   int SOC_COUNTS = 363;
   int DRIVE_CAPACITY = 364;
   int SOC_BASELINE = 365;
   int SAS_PHYCOUNTS = 366;
   int DIAGNOSTIC_DATA = 367;
   int SAS_PHYBASELINE = 368;
   int PENDING_TOPOLOGY = 369;
   /**
    * ALL_HOSTS is ALLHosts and HOSTS is Hosts. Both start with capitals, unlike most camelCase
    * keywords here, which start lowercase.
    */
   int ALL_HOSTS = 370;
   int HOSTS = 371;
   int ISCSI_NAME = 372;
   int CHAP = 373;
   int CHAP_SECRET = 374;
   int TARGET_SESSION_HANDLE = 375;
   int ISCSI_NEGOTIATION_DEFAULTS = 376;
   int UNCONFIGURED_ISCSI_INITIATORS = 377;
   int ICMP_PING_RESPONSE = 378;
   int UNNAMED_DISCOVERY_SESSION = 379;
   int DHCP_REFRESH = 380;

   int ISCSI_SESSION = 381;
   int TARGET_ALIAS = 382;
   int ISNS_REGISTRATION = 383;
   int GATEWAY_IP = 384;
   int DHCP = 385;
   int STATIC = 386;
   int AUTHENTICATION_METHOD = 387;
   int ISCSI_DISCOVERY_OPTIONS = 388;
   int IPV4_ADDRESS = 389;
   int IPV4_GATEWAY_IP = 390;
   int IPV4_SUBNET_MASK = 391;
   int IPV6_LOCAL_ADDRESS = 392;
   int IPV6_ROUTABLE_ADDRESS = 393;
   int IPV6_ROUTER_ADDRESS = 394;
   int ENABLE_IPV4 = 395;
   int ENABLE_IPV6 = 396;
   int ENABLE_IPV4_VLAN = 397;
   int ENABLE_IPV6_VLAN = 398;
   int ENABLE_IPV4_PRIORITY = 399;
   int ENABLE_IPV6_PRIORITY = 400;
   int IPV4_CONFIGURATION_METHOD = 401;
   int IPV6_CONFIGURATION_METHOD = 402;
   int IPV6_HOP_LIMIT = 403;
   int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 404;
   int IPV6_ND_REACHABLE_TIME = 405;
   int IPV6_ND_RETRANSMIT_TIME = 406;
   int IPV6_ND_TIME_OUT = 407;
   int IPV4_PRIORITY = 408;
   int IPV6_PRIORITY = 409;
   int IPV4_VLAN_ID = 410;
   int IPV6_VLAN_ID = 411;
   int DUPLEX_MODE = 412;
   int PORT_SPEED = 413;
   int AUTO_NEGOTIATE = 414;
   int MAX_FRAME_PAYLOAD = 415;
   int TCP_LISTENING_PORT = 416;
   int ISCSI_HOST_PORT = 417;
   int AUTO = 418;
   int ISNS_IPV4_CONFIGURATION_METHOD = 419;
   int ISNS_IPV4_ADDRESS = 420;
   int ISNS_IPV6_ADDRESS = 421;
   int ISNS_LISTENING_PORT = 422;
   int ISNS_SERVER_REFRESH = 423;
   int ISCSI_STATISTICS = 424;
   int RAW = 425;
   int BASELINE = 426;
   /**
    * ISCSI_STATISTICS_BASELINE is iscsiStatsBaseline. IB_STATISTICS and IB_STATISTICS_BASELINE on
    * the next lines are ibStats and ibStatsBaseline, all shorter than their constant names.
    */
   int ISCSI_STATISTICS_BASELINE = 427;
   int IB_STATISTICS = 428;
   int IB_STATISTICS_BASELINE = 429;
   /**
    * PERFORMANCE_TIER matches highPerformanceTier, and ALL_DEVICES two lines down matches the
    * single word all.
    */
   int PERFORMANCE_TIER = 430;
   int RAID6 = 431;
   int ALL_DEVICES = 432;
   int FAULT_DIAGNOSTICS = 433;
   int TEST_DEVICES = 434;
   int DATA_PATTERN_TYPE = 435;
   /**
    * FIXED_RANDOM_PATTERN is a pattern token, shown as <FIXED_RANDOM_PATTERN>, between the fixed
    * words dataPattern and patternNumber.
    */
   int FIXED_RANDOM_PATTERN = 436;
   int PATTERN_NUMBER = 437;
   int MAX_ERROR_COUNT = 438;
   int TEST_ITERATIONS = 439;
   int REPOSITORY_VOLUME_GROUP_LABEL = 440;
   int DSS_PREALLOCATE = 441;
   int IMPORT = 442;
   int VALIDATE = 443;
   int EXPORT = 444;
   int FORCED_STATE = 445;
   int IMPORT_DEPENDENCIES = 446;
   int EXPORT_DEPENDENCIES = 447;
   int CANCEL_IMPORT = 448;
   int PRE_READ_REDUNDANCY_CHECK = 449;
   int DISABLE_PROTECTION = 450;
   int AUTO_SUPPORT_CONFIG = 451;
   int PATH = 452;
   int NATIVE_STATE = 453;

   /**
    * The snapshot and remoteMirror counts follow the storage partition scheme. Each number is part
    * of one keyword, such as snapshot8 or remoteMirror128, and has its own kind from 454 to 462.
    */
   int SNAPSHOT2 = 454;
   int SNAPSHOT4 = 455;
   int SNAPSHOT8 = 456;
   int SNAPSHOT16 = 457;
   int REMOTE_MIRROR8 = 458;
   int REMOTE_MIRROR16 = 459;
   int REMOTE_MIRROR32 = 460;
   int REMOTE_MIRROR64 = 461;
   int REMOTE_MIRROR128 = 462;
   /**
    * RANDOM_PATTERN is the word random, a different kind from the pattern token
    * FIXED_RANDOM_PATTERN at 436.
    */
   int LEARN_CYCLE_DATE = 463;
   int DAYS_TO_NEXT_LEARNCYCLE = 464;
   int DAY = 465;
   int BATTERY_PACK = 466;
   int FC = 467;
   int IB = 468;
   int ISCSI = 469;
   int SCSI = 470;
   int INTERFACE_TYPE = 471;
   int VOLUME_WWN = 472;
   int SSID = 473;
   /**
    * CONFIG_DB matches configDbDiagnostic.
    */
   int CONFIG_DB = 474;
   int WRITE_PATTERNS = 475;
   int RANDOM_PATTERN = 476;
   int DRAWER_LOSS_PROTECT = 477;
   int TOP_BOTTOM_SLOT = 478;
   int FORCE_ON_WARNING = 479;
   int DIAGNOSTIC = 480;
   int DIAGNOSTIC_TYPE = 481;
   int DIAGNOSTIC_STATUS = 482;
   int BASIC = 483;
   int EXTENDED = 484;
   int EXTENDED_TEST_ID = 485;
   int MARCHC = 486;
   int PATTERNS = 487;
   int PSEUDORANDOM = 488;
   int DMACOPY = 489;
   int SRAM = 490;
   int FIFO = 491;
   int DATACOPY = 492;
   int RAID5PARITY = 493;
   int RAID6PARITY = 494;
   int EDC = 495;
   int DMA = 496;
   int RAM = 497;
   /**
    * LOOPBACK matches internalLoopback. LOOPBACK_DRIVE_CHANNEL at 271 is loopbackDriveChannel, a
    * separate kind.
    */
   int LOOPBACK = 498;
   int FIRMWARE_INVENTORY = 499;
   int FORCE_FLUSH = 500;
   int DATA_TYPE = 501;
   int TRACE = 502;
   int CURRENT = 503;
   int FLUSHED = 504;
   int CURRENT_FLUSHED = 505;
   int FORCE_RESTRICTION = 506;
   /**
    * HEALTH_CHECK_MEL_OVERRIDE at 507 is the last fixed keyword. From DAYS_OF_WEEK at 508 onward,
    * every tokenImage entry is an angle-bracket pattern name or a single quoted symbol.
    */
   int HEALTH_CHECK_MEL_OVERRIDE = 507;

// Literals
   int DAYS_OF_WEEK = 508;
   int INTEGER_LITERAL = 509;
   int DECIMAL_LITERAL = 510;
   int HEX_LITERAL = 511;
   int FLOATING_POINT_LITERAL = 512;
   int EXPONENT = 513;
   int CHARACTER_LITERAL = 514;
   /**
    * The capacity pattern kinds run MB, GB, TB, KB, Bytes, which differs from the unit keyword
    * order at 133 to 137. KB is 133 against CAPACITY_IN_KB 518, an offset of 385, but MB is 134
    * against CAPACITY_IN_MB 515, an offset of 381, so no single offset maps one range onto the
    * other.
    */
   int CAPACITY_IN_MB = 515;
   int CAPACITY_IN_GB = 516;
   int CAPACITY_IN_TB = 517;
   int CAPACITY_IN_KB = 518;
   int CAPACITY_IN_BYTES = 519;
   int STRING_LITERAL = 520;
   /**
    * IP, IPV6 and IPV6_BLOCK are pattern kinds for address text. They are distinct from the fixed
    * keywords such as IPV4_ADDRESS, which start at 389.
    */
   int IP = 521;
   int IPV6 = 522;
   int IPV6_BLOCK = 523;

// Tokens
   int IDENTIFIER = 524;
   /**
    * LETTER and DIGIT fall under the Tokens heading, but their tokenImage entries are
    * angle-bracket pattern names, as IDENTIFIER's is.
    */
   int LETTER = 525;
   int DIGIT = 526;
   /**
    * The fourteen kinds from LPAREN at 527 to GREATER_THAN at 540 each match one punctuation
    * character, shown quoted in tokenImage. For example, tokenImage[527] is the quoted open
    * parenthesis.
    */
   int LPAREN = 527;
   int RPAREN = 528;
   int LBRACE = 529;
   int RBRACE = 530;
   int LBRACKET = 531;
   int RBRACKET = 532;
   int SEMICOLON = 533;
   int COLON = 534;
   int COMMA = 535;
   int DOT = 536;
   int DASH = 537;
   int EQUALS = 538;
   int LESS_THAN = 539;
   int GREATER_THAN = 540;
   /**
    * TIMEFORMAT at 541 is the highest named kind. tokenImage holds one more entry, the quoted 0 at
    * index 542, which gives the array 543 entries. Kind 542 has printable text but no named
    * constant.
    */
   int TIMEFORMAT = 541;

   // Lexical states.
   int DEFAULT = 0;
   /**
    * LOCKDOWN is the second lexical state. tokenImage[1] is the space entry and has no link to
    * this state.
    */
   int LOCKDOWN = 1;

   /** Literal token values. */
   String[] tokenImage =
   {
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
   "\"0\"",
   };
}
