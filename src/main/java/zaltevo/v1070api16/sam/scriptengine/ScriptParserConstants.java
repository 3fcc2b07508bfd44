/*
 * Gives each keyword, symbol and literal class of a storage-array script language a fixed integer
 * kind, and keeps a table that turns a kind back into printable text. Kind numbers are EOF at 0,
 * then run without gaps from 6 to 520. tokenImage holds one entry per position, so tokenImage[k]
 * is the text for kind k: quoted entries are the exact keyword or symbol, and angle-bracketed ones
 * name a token whose text varies. DEFAULT and LOCKDOWN are a second, separate pair of numbers that
 * overlap the lowest kinds. Any class implementing the interface can use all these names without
 * qualification.
 */
package zaltevo.v1070api16.sam.scriptengine;

/**
 * Holds only constants, which Java makes public, static and final, so the interface has no
 * behaviour of its own; a class that implements it can read EOF, SET or tokenImage by bare name.
 */
public interface ScriptParserConstants
{

	/**
	 * EOF takes kind 0, so tokenImage[0] is "<EOF>". Kinds 1 to 5 have no named constant here;
	 * their images are a space, tab, carriage return, newline and form feed, so tokenImage is the
	 * only way to show one of those kinds.
	 */
	int EOF = 0;
	/**
	 * Keywords start at kind 6, and every constant from here to TIMEFORMAT is exactly one more
	 * than the line before. Inserting a keyword in the middle therefore renumbers every later kind
	 * and needs a matching entry at the same position in tokenImage, or every later image shifts
	 * onto the wrong kind.
	 */
	int DOWNLOAD = 6;
	int STORAGE_ARRAY = 7;
	int FIRMWARE = 8;
	int DOWNGRADE = 9;
	int SHOW = 10;
	int HEALTH_STATUS = 11;
	int FILE = 12;
	/**
	 * Kinds 13 to 15 sit among the keywords but stand for comment text rather than a fixed word,
	 * which is why their images are <SINGLE_LINE_COMMENT>, <FORMAL_COMMENT> and
	 * <MULTI_LINE_COMMENT> instead of quoted spellings.
	 */
	int SINGLE_LINE_COMMENT = 13;
	int FORMAL_COMMENT = 14;
	int MULTI_LINE_COMMENT = 15;
	/**
	 * TRUE and FALSE are ordinary keyword kinds, 16 and 17, with images "true" and "false";
	 * nothing in this interface gives them a boolean value.
	 */
	int TRUE = 16;
	int FALSE = 17;
	int DELETE = 18;
	int UPLOAD = 19;
	int CREATE = 20;
	int SET = 21;
	int RESET = 22;
	int ERROR = 23;
	int ON = 24;
	int USE = 25;
	int START = 26;
	int STOP = 27;
	int REMOVE = 28;
	int DISABLE = 29;
	int ENABLE = 30;
	int SAVE = 31;
	int CLEAR = 32;
	int DIAGNOSE = 33;
	int REVIVE = 34;
	int ACTIVATE = 35;
	int DEACTIVATE = 36;
	int RECOPY = 37;
	int RECREATE = 38;
	int AUTOCONFIGURE = 39;
	int SUSPEND = 40;
	int RESUME = 41;
	int RECOVER = 42;
	int CHECK = 43;
	int REPAIR = 44;
	int ACCEPT = 45;
	int REPLACE = 46;
	int CONTROLLER = 47;
	int DRIVE = 48;
	int DRIVES = 49;
	int ALL_DRIVES = 50;
	int REPLACEABLE_DRIVES = 51;
	int DRIVE_COUNT = 52;
	int HOST = 53;
	int HOST_GROUP = 54;
	int TRAY = 55;
	int HOST_PORT = 56;
	int VOLUME = 57;
	int VOLUME_GROUP = 58;
	int NEW_VOLUME_GROUP = 59;
	int VOLUME_GROUPS = 60;
	/**
	 * CONTROLLER_SLOT's image is <CONTROLLER_SLOT> rather than a quoted word, so its text is not
	 * one fixed keyword; the same holds later for HOST_CHANNEL_ID, LEFT_RIGHT_SLOT,
	 * FIXED_RANDOM_PATTERN, TOP_BOTTOM_SLOT and DAYS_OF_WEEK.
	 */
	int CONTROLLER_SLOT = 61;
	int CONTINUE = 62;
	int MAPPING = 63;
	int HOST_TOPOLOGY = 64;
	int VOLUME_COPY = 65;
	int ALL_CONTROLLERS = 66;
	int ALL_HOST_PORTS = 67;
	int SNAPSHOT = 68;
	int DRIVE_CHANNEL = 69;
	int DRIVE_CHANNELS = 70;
	int ALL_DRIVE_CHANNELS = 71;
	int REMOTE_MIRROR = 72;
	int OPTIMAL_STATUS = 73;
	int TIME_OUT = 74;
	int RESERVATIONS = 75;
	int MIRROR_REPOSITORY = 76;
	int DRIVEFIRMWARE = 77;
	int WRITE_CONSISTENCY = 78;
	int MIXED_DRIVE_TYPES = 79;
	int GOLD_KEY = 80;
	int POWER_FAN = 81;
	int FAN_CANISTER = 82;
	int INTERCONNECT = 83;
	int CONNECTIONS = 84;
	int ESM = 85;
	/**
	 * ESM_LIST (86) is spelled "esms" in scripts, the plural of ESM's "esm" at 85, not "esmList".
	 */
	int ESM_LIST = 86;
	int BATTERY = 87;
	/**
	 * The script spelling does not always follow the constant name: CHASSIS_TAG (88) has image
	 * "chassisName". Look up tokenImage at the kind's index before assuming the keyword text.
	 */
	int CHASSIS_TAG = 88;
	int INTERCONNECT_CRU = 89;
	int ASSET_TAG = 90;
	int SERVICE_TAG = 91;
	int ISCSI_INITIATOR = 92;
	int ISCSI_SESSIONS = 93;
	int ISCSI_TARGET = 94;
	int REPLACEMENT_DRIVE = 95;
	int SECURE_ERASE = 96;
	int DRAWER = 97;
	int POWER_CANISTER = 98;
	int CACHE_MEMORY = 99;
	int CACHE_BACKUP_DEVICE = 100;
	int HOST_CARD = 101;
	int SAFESTORE_SECURITY = 102;
	int MODE = 103;
	int STATUS = 104;
	int AVAILABILITY = 105;
	int PROFILE = 106;
	int USER_LABEL = 107;
	int VOLUME_GROUP_USER_LABEL = 108;
	int REMOVE_VOLUME_GROUP = 109;
	/**
	 * NVSRAM_BYTE, NVSRAM_FILE and NVSRAM (110, 111, 115) have images starting in capitals,
	 * "NVSRAMByte", "NVSRAMFile" and "NVSRAM", while the neighbouring "firmwareFile" and
	 * "stateDump" start in lower case.
	 */
	int NVSRAM_BYTE = 110;
	int NVSRAM_FILE = 111;
	int FIRMWARE_FILE = 112;
	int STATEDUMP = 113;
	int STATECAPTURE = 114;
	int NVSRAM = 115;
	int TIME_OF_DAY = 116;
	int ONLINE = 117;
	int OFFLINE = 118;
	int BATTERY_INSTALL_DATE = 119;
	int BATTERY_AGE = 120;
	int BOARD_ID = 121;
	int CACHE_BLOCK_SIZE = 122;
	int CACHE_FLUSH_MODIFIER = 123;
	int CACHE_MEMORY_SIZE = 124;
	int CACHE_WO_BATTERY_ENABLED = 125;
	int CAPACITY = 126;
	/**
	 * The size units are 127 to 131 in the order KB, MB, GB, BYTES, TB, so BYTES sits between GB
	 * and TB. Comparing these kinds numerically therefore does not order them by size; converting
	 * a capacity needs an explicit choice for each kind.
	 */
	int KB = 127;
	int MB = 128;
	int GB = 129;
	int BYTES = 130;
	int TB = 131;
	int CLEAR_EVENT_LOG = 132;
	int VOLUME_DISTRIBUTION = 133;
	/**
	 * DEMAND_FLUSH_AMOUNT (134) is spelled "cacheFlushStop" and DEMAND_FLUSH_THRESHOLD (135)
	 * "cacheFlushStart", so searching for the script words will not find these constant names.
	 */
	int DEMAND_FLUSH_AMOUNT = 134;
	int DEMAND_FLUSH_THRESHOLD = 135;
	int DISABLED = 136;
	int ENTERPRISE_CACHE_DUMP_ENABLED = 137;
	/**
	 * Priority words are spread out: HIGH 138, HIGHEST 139, MEDIUM 149, LOW 163, LOWEST 164. They
	 * form no contiguous range, so a priority cannot be recognised with one numeric range check
	 * over kinds, and kind order is not priority order.
	 */
	int HIGH = 138;
	int HIGHEST = 139;
	/**
	 * HOT_SPARE (140) is spelled "hotspare" with a lower-case s, while HOT_SPARES (141) and
	 * HOT_SPARE_COVERAGE (142) use "hotSpares" and "hotSpareCoverage".
	 */
	int HOT_SPARE = 140;
	int HOT_SPARES = 141;
	int HOT_SPARE_COVERAGE = 142;
	int IMMEDIATE = 143;
	int INFINITE = 144;
	int NONE = 145;
	/**
	 * MAPPING_DEFAULT's image is just "default". It is a keyword kind and has no link to the
	 * constant DEFAULT further down, which is 0, not 146.
	 */
	int MAPPING_DEFAULT = 146;
	int MEDIA_SCAN_ENABLED = 147;
	int MEDIA_SCAN_RATE = 148;
	int MEDIUM = 149;
	int MIRROR_ENABLED = 150;
	int MIRROR_CACHE_ENABLED = 151;
	int OWNER = 152;
	int REDUNDANCY_CHECK_ENABLED = 153;
	int PASSWORD = 154;
	int REMOTE_PASSWORD = 155;
	int READ_CACHE_ENABLED = 156;
	int CACHE_READ_PREFETCH = 157;
	int READ_AHEAD_MULTIPLIER = 158;
	int SEGMENT_SIZE = 159;
	int MODIFICATION_PRIORITY = 160;
	int RESET_CONFIG = 161;
	int RAID_LEVEL = 162;
	int LOW = 163;
	int LOWEST = 164;
	int USAGE_HINT = 165;
	int MULTIMEDIA = 166;
	int DATABASE = 167;
	int FILE_SYSTEM = 168;
	int WRITE_CACHE_ENABLED = 169;
	int GLOBAL_NVSRAM_BYTE = 170;
	int HOST_NVSRAM_BYTE = 171;
	int HOST_TYPE_TABLE = 172;
	int SNAPSHOT_VOLUME = 173;
	int BASE_VOLUME = 174;
	int REPOSITORY_DRIVES = 175;
	int REPOSITORY_DRIVE_COUNT = 176;
	int REPOSITORY_PERCENT_OF_BASE = 177;
	int REPOSITORY_VOLUME_GROUP = 178;
	int REPOSITORY_RAID_LEVEL = 179;
	int REPOSITORY_FULL_POLICY = 180;
	int FAIL_BASE_WRITES = 181;
	int FAIL_SNAPSHOT = 182;
	int REPOSITORY_USER_LABEL = 183;
	int WARNING_THRESHOLD_PERCENT = 184;
	int MAP_LATER = 185;
	int VOLUMES = 186;
	int DRIVE_SET = 187;
	int DISABLE_SNAPSHOT = 188;
	int RECREATE_SNAPSHOT = 189;
	int INCREASE_VOL_CAPACITY = 190;
	int INCREMENTAL_CAPACITY = 191;
	int RLS_BASELINE = 192;
	int CURRENT_TIME = 193;
	int CONTENT = 194;
	int RLS_COUNTS = 195;
	int FEATURE_KEY = 196;
	int HOST_TYPE = 197;
	/**
	 * HOST_IDENTIFIER (198) is written "identifier" and LUN (199) "logicalUnitNumber". The keyword
	 * "identifier" is a different kind from IDENTIFIER (503), whose image is <IDENTIFIER>.
	 */
	int HOST_IDENTIFIER = 198;
	int LUN = 199;
	int DEFAULT_HOST_TYPE = 200;
	int PERFORMANCE_STATS = 201;
	int PERFORMANCE_MONITOR = 202;
	int OPERATIONAL_STATE = 203;
	int OPTIMAL = 204;
	int FAILED = 205;
	int DEGRADED = 206;
	int CONFIGURATION = 207;
	int ROLE = 208;
	int PRIMARY = 209;
	int PRIMARIES = 210;
	int SECONDARY = 211;
	int FORCE = 212;
	/**
	 * SAMPLE_INTERVAL and SAMPLE_ITERATIONS are spelled "interval" and "iterations".
	 * PERFMON_INTERVAL and PERFMON_ITERATIONS at 235 and 236 are the longer
	 * "performanceMonitorInterval" and "performanceMonitorIterations", so these are four separate
	 * kinds.
	 */
	int SAMPLE_INTERVAL = 213;
	int SAMPLE_ITERATIONS = 214;
	int CRITICAL_EVENTS = 215;
	int ALL_EVENTS = 216;
	int PREFERRED_VOLUME_OWNERS = 217;
	int MODE_PAGE = 218;
	int FAILOVER_ALERT_DELAY = 219;
	int SOURCE = 220;
	int TARGET = 221;
	int COPY_PRIORITY = 222;
	/**
	 * REMOTE_ACCESS_ENABLED (223) is spelled "rloginEnabled" in scripts.
	 */
	int REMOTE_ACCESS_ENABLED = 223;
	int ETHERNET_PORT = 224;
	int IP_ADDRESS = 225;
	int SUBNET_MASK = 226;
	int GATEWAY_IP_ADDRESS = 227;
	int ALL_VOLUMES = 228;
	int TARGET_READ_ONLY_ENABLED = 229;
	int ALL_TRAYS = 230;
	int CANDIDATES = 231;
	int DEFAULT_GROUP = 232;
	int SESSION = 233;
	int ERROR_ACTION = 234;
	int PERFMON_INTERVAL = 235;
	int PERFMON_ITERATIONS = 236;
	int FEATURE = 237;
	int FEATURES = 238;
	int FEATUREPACK = 239;
	int EVENT_LOG = 240;
	int TIME = 241;
	int COUNT = 242;
	int DATA_TRANSFER = 243;
	int LOCATE = 244;
	int DRIVE_FIRMWARE_DOWNLOAD = 245;
	int INITIALIZE = 246;
	int RECONSTRUCT = 247;
	int STATE = 248;
	/**
	 * The storage partition tiers run from 249 to 260 in the same order as their numeric suffix,
	 * with 96 and 192 placed between the powers of two and STORAGEPARTITIONMAX last. A range check
	 * from 249 to 260 selects exactly this family, and ordering by kind matches ordering by
	 * suffix: 255 is storagePartition96 and 256 is storagePartition128.
	 */
	int STORAGEPARTITION2 = 249;
	int STORAGEPARTITION4 = 250;
	int STORAGEPARTITION8 = 251;
	int STORAGEPARTITION16 = 252;
	int STORAGEPARTITION32 = 253;
	int STORAGEPARTITION64 = 254;
	int STORAGEPARTITION96 = 255;
	int STORAGEPARTITION128 = 256;
	int STORAGEPARTITION192 = 257;
	int STORAGEPARTITION256 = 258;
	int STORAGEPARTITION512 = 259;
	int STORAGEPARTITIONMAX = 260;
	int TRAY_POSITIONS = 261;
	int PATTERN_FILE = 262;
	int TEST_ID = 263;
	int ALL_CHANNELS = 264;
	int LOOPBACK_DRIVE_CHANNEL = 265;
	int HOST_CHANNEL = 266;
	int PREFERRED_ID = 267;
	int HOST_CHANNEL_ID = 268;
	int ADD_DRIVES = 269;
	int DEFRAGMENT = 270;
	int SUMMARY = 271;
	int REMOTE_ARRAY_NAME = 272;
	int REMOTE_ARRAY_WWID = 273;
	int REMOTE_ARRAY_WWN = 274;
	int SYNC_PRIORITY = 275;
	int WRITE_ORDER = 276;
	int PRESERVED = 277;
	int NOT_PRESERVED = 278;
	int WRITE_MODE = 279;
	int SYNCHRONOUS = 280;
	int ASYNCHRONOUS = 281;
	int CONSISTENT_MIRROR_GROUP = 282;
	int SYNCHRONIZE = 283;
	int LOCAL_VOLUME = 284;
	int LOCAL_VOLUMES = 285;
	int ACCESS_VOLUME = 286;
	int ADD_CAPACITY = 287;
	int ACTION_PROGRESS = 288;
	int FIRMWARE_PENDING_AREA = 289;
	int ACTIVATE_NOW = 290;
	int GLOBAL_SETTINGS = 291;
	int VOLUME_CONFIG_AND_SETTINGS = 292;
	int LUN_MAPPINGS = 293;
	int LUN_MAPPING = 294;
	int ALL_CONFIG = 295;
	int SUPPORT_DATA = 296;
	int EXTERNAL_KEY_MANAGEMENT = 297;
	int SECURITY_KEY = 298;
	int PASS_PHRASE = 299;
	/**
	 * KEY_ID (300) is written "keyIdentifier" in scripts.
	 */
	int KEY_ID = 300;
	int COMMIT_SECURITY_KEY = 301;
	int SECURITY_TYPE = 302;
	int DRIVE_MEDIA_TYPE = 303;
	int SECURITY = 304;
	int LOG = 305;
	int LOG_FILE = 306;
	int UNREADABLE_SECTORS = 307;
	int SOURCE_CANDIDATES = 308;
	int TARGET_CANDIDATES = 309;
	int MAPPINGS = 310;
	int AUTO_RESYNC = 311;
	int CAPABLE = 312;
	int ENABLED = 313;
	int HDD = 314;
	int SSD = 315;
	int SSD_SUPPORT = 316;
	int UNKNOWN = 317;
	int ALL_MEDIA = 318;
	int CONNECTIVITY = 319;
	int FAILEDONLY = 320;
	int DOWNLOADPROGRESS = 321;
	int DRIVE_TYPE = 322;
	int VOLUME_GROUP_WIDTH = 323;
	int VOLUME_GROUP_COUNT = 324;
	int UNIFORM_VOLUME_COUNT = 325;
	int HOT_SPARE_COUNT = 326;
	int AUTO_CONFIGURATION = 327;
	int FIBRE = 328;
	int SATA = 329;
	int PATA = 330;
	int SAS = 331;
	int OFFSET = 332;
	int STATS = 333;
	int TRAY_LOSS_PROTECT = 334;
	int FREE_CAPACITY_AREA = 335;
	/**
	 * ADD_MAPPING (336) is spelled "forceMultipleMapping", not "addMapping".
	 */
	int ADD_MAPPING = 336;
	int SERVICE_MODE = 337;
	int ALARM = 338;
	int MUTE = 339;
	int ID = 340;
	int PARITY = 341;
	int PARITY_ERROR_FILE = 342;
	int MEDIA_ERROR_FILE = 343;
	int STARTING_LBA = 344;
	int ENDING_LBA = 345;
	int PRIORITY = 346;
	int VERBOSE = 347;
	int SYNCHRONIZATION_PROGRESS = 348;
	int REDUNDANCYMODE = 349;
	int SIMPLEX = 350;
	int DUPLEX = 351;
	int DISCRETE_LINES = 352;
	int SERVICE_ALLOWED_INDICATOR = 353;
	int LEFT_RIGHT_SLOT = 354;
	int OFF = 355;
	int VOLUMES_PER_GROUP_COUNT = 356;
	int SOC_COUNTS = 357;
	int DRIVE_CAPACITY = 358;
	int SOC_BASELINE = 359;
	int SAS_PHYCOUNTS = 360;
	int DIAGNOSTIC_DATA = 361;
	int SAS_PHYBASELINE = 362;
	int PENDING_TOPOLOGY = 363;
	/**
	 * ALL_HOSTS and HOSTS have capitalised images, "ALLHosts" and "Hosts", unlike HOST at 53,
	 * whose image is "host"; the text in tokenImage is the spelling to match.
	 */
	int ALL_HOSTS = 364;
	int HOSTS = 365;
	int ISCSI_NAME = 366;
	int CHAP = 367;
	int CHAP_SECRET = 368;
	int TARGET_SESSION_HANDLE = 369;
	int ISCSI_NEGOTIATION_DEFAULTS = 370;
	int UNCONFIGURED_ISCSI_INITIATORS = 371;
	int ICMP_PING_RESPONSE = 372;
	int UNNAMED_DISCOVERY_SESSION = 373;
	int DHCP_REFRESH = 374;
	int ISCSI_SESSION = 375;
	int TARGET_ALIAS = 376;
	int ISNS_REGISTRATION = 377;
	int GATEWAY_IP = 378;
	int DHCP = 379;
	int STATIC = 380;
	int AUTHENTICATION_METHOD = 381;
	int ISCSI_DISCOVERY_OPTIONS = 382;
	int IPV4_ADDRESS = 383;
	int IPV4_GATEWAY_IP = 384;
	int IPV4_SUBNET_MASK = 385;
	int IPV6_LOCAL_ADDRESS = 386;
	int IPV6_ROUTABLE_ADDRESS = 387;
	int IPV6_ROUTER_ADDRESS = 388;
	int ENABLE_IPV4 = 389;
	int ENABLE_IPV6 = 390;
	int ENABLE_IPV4_VLAN = 391;
	int ENABLE_IPV6_VLAN = 392;
	int ENABLE_IPV4_PRIORITY = 393;
	int ENABLE_IPV6_PRIORITY = 394;
	int IPV4_CONFIGURATION_METHOD = 395;
	int IPV6_CONFIGURATION_METHOD = 396;
	int IPV6_HOP_LIMIT = 397;
	int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 398;
	int IPV6_ND_REACHABLE_TIME = 399;
	int IPV6_ND_RETRANSMIT_TIME = 400;
	int IPV6_ND_TIME_OUT = 401;
	int IPV4_PRIORITY = 402;
	int IPV6_PRIORITY = 403;
	int IPV4_VLAN_ID = 404;
	int IPV6_VLAN_ID = 405;
	int DUPLEX_MODE = 406;
	int PORT_SPEED = 407;
	int AUTO_NEGOTIATE = 408;
	int MAX_FRAME_PAYLOAD = 409;
	int TCP_LISTENING_PORT = 410;
	int ISCSI_HOST_PORT = 411;
	int AUTO = 412;
	int ISNS_IPV4_CONFIGURATION_METHOD = 413;
	int ISNS_IPV4_ADDRESS = 414;
	int ISNS_IPV6_ADDRESS = 415;
	int ISNS_LISTENING_PORT = 416;
	int ISNS_SERVER_REFRESH = 417;
	int ISCSI_STATISTICS = 418;
	int RAW = 419;
	int BASELINE = 420;
	int ISCSI_STATISTICS_BASELINE = 421;
	int IB_STATISTICS = 422;
	int IB_STATISTICS_BASELINE = 423;
	/**
	 * PERFORMANCE_TIER (424) is spelled "highPerformanceTier", and ALL_DEVICES (426) has the bare
	 * image "all".
	 */
	int PERFORMANCE_TIER = 424;
	int RAID6 = 425;
	int ALL_DEVICES = 426;
	int FAULT_DIAGNOSTICS = 427;
	int TEST_DEVICES = 428;
	int DATA_PATTERN_TYPE = 429;
	int FIXED_RANDOM_PATTERN = 430;
	int PATTERN_NUMBER = 431;
	int MAX_ERROR_COUNT = 432;
	int TEST_ITERATIONS = 433;
	int REPOSITORY_VOLUME_GROUP_LABEL = 434;
	int DSS_PREALLOCATE = 435;
	int IMPORT = 436;
	int VALIDATE = 437;
	int EXPORT = 438;
	int FORCED_STATE = 439;
	int IMPORT_DEPENDENCIES = 440;
	int EXPORT_DEPENDENCIES = 441;
	int CANCEL_IMPORT = 442;
	int PRE_READ_REDUNDANCY_CHECK = 443;
	int AUTO_SUPPORT_CONFIG = 444;
	int PATH = 445;
	int NATIVE_STATE = 446;
	/**
	 * Snapshot tiers 447 to 450 and remote mirror tiers 451 to 455 follow the same layout as the
	 * partition tiers: kinds rise with the numeric suffix, so each family is one contiguous range,
	 * for example 451 to 455 for remoteMirror8 through remoteMirror128.
	 */
	int SNAPSHOT2 = 447;
	int SNAPSHOT4 = 448;
	int SNAPSHOT8 = 449;
	int SNAPSHOT16 = 450;
	int REMOTE_MIRROR8 = 451;
	int REMOTE_MIRROR16 = 452;
	int REMOTE_MIRROR32 = 453;
	int REMOTE_MIRROR64 = 454;
	int REMOTE_MIRROR128 = 455;
	int LEARN_CYCLE_DATE = 456;
	int DAYS_TO_NEXT_LEARNCYCLE = 457;
	int DAY = 458;
	int BATTERY_PACK = 459;
	/**
	 * FC, IB, ISCSI and SCSI (460 to 463) are upper-case interface words, distinct kinds from
	 * mixed-case keywords such as "iscsiName" at 366 or "iscsiHostPort" at 411.
	 */
	int FC = 460;
	int IB = 461;
	int ISCSI = 462;
	int SCSI = 463;
	int INTERFACE_TYPE = 464;
	int VOLUME_WWN = 465;
	int SSID = 466;
	int WRITE_PATTERNS = 467;
	/**
	 * RANDOM_PATTERN (468) is the word "random". It is separate from FIXED_RANDOM_PATTERN (430),
	 * whose image is <FIXED_RANDOM_PATTERN>, and from PSEUDORANDOM (480), whose image is
	 * "psuedoRndm".
	 */
	int RANDOM_PATTERN = 468;
	int DRAWER_LOSS_PROTECT = 469;
	int TOP_BOTTOM_SLOT = 470;
	int FORCE_ON_WARNING = 471;
	int DIAGNOSTIC = 472;
	int DIAGNOSTIC_TYPE = 473;
	int DIAGNOSTIC_STATUS = 474;
	int BASIC = 475;
	int EXTENDED = 476;
	int EXTENDED_TEST_ID = 477;
	/**
	 * The diagnostic test words MARCHC through LOOPBACK (478 to 490) are contiguous. LOOPBACK's
	 * script spelling is "internalLoopback", and DMACOPY, SRAM, FIFO, EDC, DMA and RAM keep
	 * upper-case images.
	 */
	int MARCHC = 478;
	int PATTERNS = 479;
	int PSEUDORANDOM = 480;
	int DMACOPY = 481;
	int SRAM = 482;
	int FIFO = 483;
	int DATACOPY = 484;
	int RAID5PARITY = 485;
	int RAID6PARITY = 486;
	int EDC = 487;
	int DMA = 488;
	int RAM = 489;
	int LOOPBACK = 490;
	int FIRMWARE_INVENTORY = 491;
	int DAYS_OF_WEEK = 492;
	/**
	 * From 493 to 505 the kinds are literal and name classes, each shown in tokenImage by its
	 * angle-bracketed name; for example, tokenImage[499] is "<STRING_LITERAL>". Printing
	 * tokenImage for one of these shows the class name, not the text a script actually contained.
	 */
	int INTEGER_LITERAL = 493;
	int DECIMAL_LITERAL = 494;
	int HEX_LITERAL = 495;
	int FLOATING_POINT_LITERAL = 496;
	int EXPONENT = 497;
	int CHARACTER_LITERAL = 498;
	int STRING_LITERAL = 499;
	/**
	 * IP and IPV6 (500, 501) are classes with varying text, unlike IP_ADDRESS (225) and
	 * IPV4_ADDRESS (383), which are fixed keywords with quoted images.
	 */
	int IP = 500;
	int IPV6 = 501;
	int IPV6_BLOCK = 502;
	int IDENTIFIER = 503;
	int LETTER = 504;
	int DIGIT = 505;
	/**
	 * Punctuation kinds 506 to 519 are single characters whose images are that character in
	 * quotes; for example, SEMICOLON 512 maps to ";" and DASH 516 maps to "-".
	 */
	int LPAREN = 506;
	int RPAREN = 507;
	int LBRACE = 508;
	int RBRACE = 509;
	int LBRACKET = 510;
	int RBRACKET = 511;
	int SEMICOLON = 512;
	int COLON = 513;
	int COMMA = 514;
	int DOT = 515;
	int DASH = 516;
	int EQUALS = 517;
	int LESS_THAN = 518;
	int GREATER_THAN = 519;
	/**
	 * TIMEFORMAT is the highest named kind. tokenImage has one more entry after it, the quoted
	 * "0", which has no constant in this interface, so the array holds two entries more than the
	 * value 520.
	 */
	int TIMEFORMAT = 520;
	/**
	 * DEFAULT and LOCKDOWN are numbered apart from the token kinds. DEFAULT equals EOF's 0, and
	 * LOCKDOWN equals 1, the kind whose image is a space. A stored int is therefore only
	 * meaningful once it is known which numbering it belongs to, and tokenImage must be indexed by
	 * token kind only.
	 */
	int DEFAULT = 0;
	int LOCKDOWN = 1;
	/**
	 * Entry k is the text for the constant whose value is k, so tokenImage[EOF] is "<EOF>",
	 * tokenImage[SET] (21) is "set" and tokenImage[TIMEFORMAT] (520) is "<TIMEFORMAT>". Each
	 * keyword image carries its own double quotes inside the string, so printing an entry shows
	 * the keyword in quotes. Reordering or removing an entry shifts the text of every later kind.
	 */
	String tokenImage[] = {
			"<EOF>", "\" \"", "\"\\t\"", "\"\\r\"", "\"\\n\"", "\"\\f\"",
			"\"download\"", "\"storageArray\"", "\"firmware\"", "\"downgrade\"", "\"show\"", "\"healthStatus\"",
			"\"file\"", "<SINGLE_LINE_COMMENT>", "<FORMAL_COMMENT>", "<MULTI_LINE_COMMENT>", "\"true\"", "\"false\"",
			"\"delete\"", "\"upload\"", "\"create\"", "\"set\"", "\"reset\"", "\"error\"",
			"\"on\"", "\"use\"", "\"start\"", "\"stop\"", "\"remove\"", "\"disable\"",
			"\"enable\"", "\"save\"", "\"clear\"", "\"diagnose\"", "\"revive\"", "\"activate\"",
			"\"deactivate\"", "\"recopy\"", "\"recreate\"", "\"autoConfigure\"", "\"suspend\"", "\"resume\"",
			"\"recover\"", "\"check\"", "\"repair\"", "\"accept\"", "\"replace\"", "\"controller\"",
			"\"drive\"", "\"drives\"", "\"allDrives\"", "\"replaceableDrives\"", "\"driveCount\"", "\"host\"",
			"\"hostGroup\"", "\"tray\"", "\"hostPort\"", "\"volume\"", "\"volumeGroup\"", "\"newVolumeGroup\"",
			"\"volumeGroups\"", "<CONTROLLER_SLOT>", "\"continue\"", "\"mapping\"", "\"hostTopology\"", "\"volumeCopy\"",
			"\"allControllers\"", "\"allHostPorts\"", "\"snapshot\"", "\"driveChannel\"", "\"driveChannels\"", "\"allDriveChannels\"",
			"\"remoteMirror\"", "\"optimalStatus\"", "\"timeout\"", "\"reservations\"", "\"mirrorRepository\"", "\"driveFirmware\"",
			"\"writeConsistency\"", "\"mixedDriveTypes\"", "\"goldKey\"", "\"powerFan\"", "\"fanCanister\"", "\"interconnect\"",
			"\"connections\"", "\"esm\"", "\"esms\"", "\"battery\"", "\"chassisName\"", "\"interconnectCRU\"",
			"\"assetTag\"", "\"serviceTag\"", "\"iscsiInitiator\"", "\"iscsiSessions\"", "\"iscsiTarget\"", "\"replacementDrive\"",
			"\"secureErase\"", "\"drawer\"", "\"powerCanister\"", "\"cacheMemory\"", "\"cacheBackupDevice\"", "\"hostCard\"",
			"\"safeStoreSecurity\"", "\"mode\"", "\"status\"", "\"availability\"", "\"profile\"", "\"userLabel\"",
			"\"volumeGroupUserLabel\"", "\"removeVolumeGroup\"", "\"NVSRAMByte\"", "\"NVSRAMFile\"", "\"firmwareFile\"", "\"stateDump\"",
			"\"stateCapture\"", "\"NVSRAM\"", "\"timeOfDay\"", "\"online\"", "\"offline\"", "\"batteryInstallDate\"",
			"\"batteryAge\"", "\"boardID\"", "\"cacheBlockSize\"", "\"cacheFlushModifier\"", "\"cacheMemorySize\"", "\"cacheWithoutBatteryEnabled\"",
			"\"capacity\"", "\"KB\"", "\"MB\"", "\"GB\"", "\"Bytes\"", "\"TB\"",
			"\"clearEventLog\"", "\"volumeDistribution\"", "\"cacheFlushStop\"", "\"cacheFlushStart\"", "\"disabled\"", "\"enterpriseCacheDumpEnabled\"",
			"\"high\"", "\"highest\"", "\"hotspare\"", "\"hotSpares\"", "\"hotSpareCoverage\"", "\"immediate\"",
			"\"infinite\"", "\"none\"", "\"default\"", "\"mediaScanEnabled\"", "\"mediaScanRate\"", "\"medium\"",
			"\"mirrorEnabled\"", "\"mirrorCacheEnabled\"", "\"owner\"", "\"redundancyCheckEnabled\"", "\"password\"", "\"remotePassword\"",
			"\"readCacheEnabled\"", "\"cacheReadPrefetch\"", "\"readAheadMultiplier\"", "\"segmentSize\"", "\"modificationPriority\"", "\"resetConfiguration\"",
			"\"RAIDLevel\"", "\"low\"", "\"lowest\"", "\"usageHint\"", "\"multiMedia\"", "\"dataBase\"",
			"\"fileSystem\"", "\"writeCacheEnabled\"", "\"globalNVSRAMByte\"", "\"hostNVSRAMByte\"", "\"hostTypeTable\"", "\"snapshotVolume\"",
			"\"baseVolume\"", "\"repositoryDrives\"", "\"repositoryDriveCount\"", "\"repositoryPercentOfBase\"", "\"repositoryVolumeGroup\"", "\"repositoryRAIDLevel\"",
			"\"repositoryFullPolicy\"", "\"failBaseWrites\"", "\"failSnapShot\"", "\"repositoryUserLabel\"", "\"warningThresholdPercent\"", "\"mapLater\"",
			"\"volumes\"", "\"driveSet\"", "\"disableSnapshot\"", "\"recreateSnapshot\"", "\"increaseVolCapacity\"", "\"incrementalCapacity\"",
			"\"RLSBaseline\"", "\"currentTime\"", "\"content\"", "\"RLSCounts\"", "\"featureKey\"", "\"hostType\"",
			"\"identifier\"", "\"logicalUnitNumber\"", "\"defaultHostType\"", "\"performanceStats\"", "\"performanceMonitor\"", "\"operationalState\"",
			"\"optimal\"", "\"failed\"", "\"degraded\"", "\"configuration\"", "\"role\"", "\"primary\"",
			"\"primaries\"", "\"secondary\"", "\"force\"", "\"interval\"", "\"iterations\"", "\"criticalEvents\"",
			"\"allEvents\"", "\"preferredVolumeOwners\"", "\"modePage\"", "\"failoverAlertDelay\"", "\"source\"", "\"target\"",
			"\"copyPriority\"", "\"rloginEnabled\"", "\"ethernetPort\"", "\"ipAddress\"", "\"subnetMask\"", "\"gatewayIPAddress\"",
			"\"allVolumes\"", "\"targetReadOnlyEnabled\"", "\"allTrays\"", "\"candidates\"", "\"defaultGroup\"", "\"session\"",
			"\"errorAction\"", "\"performanceMonitorInterval\"", "\"performanceMonitorIterations\"", "\"feature\"", "\"features\"", "\"featurePack\"",
			"\"eventLog\"", "\"time\"", "\"count\"", "\"dataTransfer\"", "\"locate\"", "\"driveFirmwareDownload\"",
			"\"initialize\"", "\"reconstruct\"", "\"state\"", "\"storagePartition2\"", "\"storagePartition4\"", "\"storagePartition8\"",
			"\"storagePartition16\"", "\"storagePartition32\"", "\"storagePartition64\"", "\"storagePartition96\"", "\"storagePartition128\"", "\"storagePartition192\"",
			"\"storagePartition256\"", "\"storagePartition512\"", "\"storagePartitionMax\"", "\"trayPositions\"", "\"patternFile\"", "\"testID\"",
			"\"allChannels\"", "\"loopbackDriveChannel\"", "\"hostChannel\"", "\"preferredId\"", "<HOST_CHANNEL_ID>", "\"addDrives\"",
			"\"defragment\"", "\"summary\"", "\"remoteStorageArrayName\"", "\"remoteStorageArrayWWID\"", "\"remoteStorageArrayWwn\"", "\"syncPriority\"",
			"\"writeOrder\"", "\"preserved\"", "\"notPreserved\"", "\"writeMode\"", "\"synchronous\"", "\"asynchronous\"",
			"\"consistentMirrorGroup\"", "\"synchronize\"", "\"localVolume\"", "\"localVolumes\"", "\"accessVolume\"", "\"addCapacity\"",
			"\"actionProgress\"", "\"firmwarePendingArea\"", "\"activateNow\"", "\"globalSettings\"", "\"volumeConfigAndSettings\"",
			"\"lunMappings\"", "\"lunMapping\"", "\"allConfig\"", "\"supportData\"", "\"externalKeyManagement\"", "\"securityKey\"",
			"\"passPhrase\"", "\"keyIdentifier\"", "\"commitSecurityKey\"", "\"securityType\"", "\"driveMediaType\"", "\"security\"",
			"\"log\"", "\"logFile\"", "\"unreadableSectors\"", "\"sourceCandidates\"", "\"targetCandidates\"", "\"mappings\"",
			"\"autoResync\"", "\"capable\"", "\"enabled\"", "\"HDD\"", "\"SSD\"", "\"SSDSupport\"",
			"\"unknown\"", "\"allMedia\"", "\"connectivity\"", "\"failedOnly\"", "\"downloadProgress\"", "\"driveType\"",
			"\"volumeGroupWidth\"", "\"volumeGroupCount\"", "\"uniformVolumeCount\"", "\"hotSpareCount\"", "\"autoConfiguration\"", "\"fibre\"",
			"\"SATA\"", "\"PATA\"", "\"SAS\"", "\"offset\"", "\"stats\"", "\"trayLossProtect\"",
			"\"freeCapacityArea\"", "\"forceMultipleMapping\"", "\"serviceMode\"", "\"alarm\"", "\"mute\"", "\"id\"",
			"\"parity\"", "\"parityErrorFile\"", "\"mediaErrorFile\"", "\"startingLBA\"", "\"endingLBA\"", "\"priority\"",
			"\"verbose\"", "\"synchronizationProgress\"", "\"redundancyMode\"", "\"simplex\"", "\"duplex\"", "\"discreteLines\"",
			"\"serviceAllowedIndicator\"", "<LEFT_RIGHT_SLOT>", "\"off\"", "\"volumesPerGroupCount\"", "\"SOCCounts\"", "\"driveCapacity\"",
			"\"SOCBaseline\"", "\"SASPHYCounts\"", "\"diagnosticData\"", "\"SASPHYBaseline\"", "\"pendingTopology\"", "\"ALLHosts\"",
			"\"Hosts\"", "\"iscsiName\"", "\"chap\"", "\"chapSecret\"", "\"targetSessionHandle\"", "\"iscsiNegotiationDefaults\"",
			"\"unconfiguredIscsiInitiators\"", "\"icmpPingResponse\"", "\"unnamedDiscoverySession\"", "\"dhcpRefresh\"", "\"iscsiSession\"", "\"targetAlias\"",
			"\"isnsRegistration\"", "\"gatewayIp\"", "\"dhcp\"", "\"static\"", "\"authenticationMethod\"", "\"iscsiDiscoveryOptions\"",
			"\"IPV4Address\"", "\"IPV4GatewayIP\"", "\"IPV4SubnetMask\"", "\"IPV6LocalAddress\"", "\"IPV6RoutableAddress\"", "\"IPV6RouterAddress\"",
			"\"enableIPV4\"", "\"enableIPV6\"", "\"enableIPV4Vlan\"", "\"enableIPV6Vlan\"", "\"enableIPV4Priority\"", "\"enableIPV6Priority\"",
			"\"IPV4ConfigurationMethod\"", "\"IPV6ConfigurationMethod\"", "\"IPV6HopLimit\"", "\"IPV6NdDetectDuplicateAddress\"", "\"IPV6NdReachableTime\"",
			"\"IPV6NdRetransmitTime\"", "\"IPV6NdTimeOut\"", "\"IPV4Priority\"", "\"IPV6Priority\"", "\"IPV4VlanId\"", "\"IPV6VlanId\"",
			"\"duplexMode\"", "\"portSpeed\"", "\"autoNegotiate\"", "\"maxFramePayload\"", "\"tcpListeningPort\"", "\"iscsiHostPort\"",
			"\"auto\"", "\"isnsIPV4ConfigurationMethod\"", "\"isnsIPV4Address\"", "\"isnsIPV6Address\"", "\"isnsListeningPort\"", "\"isnsServerRefresh\"",
			"\"iscsiStatistics\"", "\"raw\"", "\"baseline\"", "\"iscsiStatsBaseline\"", "\"ibStats\"", "\"ibStatsBaseline\"",
			"\"highPerformanceTier\"", "\"raid6\"", "\"all\"", "\"faultDiagnostics\"", "\"testDevices\"", "\"dataPattern\"",
			"<FIXED_RANDOM_PATTERN>", "\"patternNumber\"", "\"maxErrorCount\"", "\"testIterations\"", "\"repositoryVolumeGroupUserLabel\"", "\"dssPreAllocate\"",
			"\"import\"", "\"validate\"", "\"export\"", "\"forcedState\"", "\"importDependencies\"", "\"exportDependencies\"",
			"\"cancelImport\"", "\"preReadRedundancyCheck\"", "\"autoSupportConfig\"", "\"path\"", "\"nativeState\"", "\"snapshot2\"",
			"\"snapshot4\"", "\"snapshot8\"", "\"snapshot16\"", "\"remoteMirror8\"", "\"remoteMirror16\"", "\"remoteMirror32\"",
			"\"remoteMirror64\"", "\"remoteMirror128\"", "\"learnCycleDate\"", "\"daysToNextLearnCycle\"", "\"day\"", "\"batteryPack\"",
			"\"FC\"", "\"IB\"", "\"ISCSI\"", "\"SCSI\"", "\"interfaceType\"", "\"volumeWWN\"",
			"\"SSID\"", "\"writePatterns\"", "\"random\"", "\"drawerLossProtect\"", "<TOP_BOTTOM_SLOT>", "\"forceOnWarning\"",
			"\"diagnostic\"", "\"diagnosticType\"", "\"diagnosticStatus\"", "\"basic\"", "\"extended\"", "\"extendedTestID\"",
			"\"marchC\"", "\"patterns\"", "\"psuedoRndm\"", "\"DMACopy\"", "\"SRAM\"", "\"FIFO\"",
			"\"dataCopy\"", "\"RAID5Parity\"", "\"RAID6Parity\"", "\"EDC\"", "\"DMA\"", "\"RAM\"",
			"\"internalLoopback\"", "\"firmwareInventory\"", "<DAYS_OF_WEEK>", "<INTEGER_LITERAL>", "<DECIMAL_LITERAL>", "<HEX_LITERAL>",
			"<FLOATING_POINT_LITERAL>", "<EXPONENT>", "<CHARACTER_LITERAL>", "<STRING_LITERAL>", "<IP>", "<IPV6>",
			"<IPV6_BLOCK>", "<IDENTIFIER>", "<LETTER>", "<DIGIT>", "\"(\"", "\")\"",
			"\"{\"", "\"}\"", "\"[\"", "\"]\"", "\";\"", "\":\"",
			"\",\"", "\".\"", "\"-\"", "\"=\"", "\"<\"", "\">\"",
			"<TIMEFORMAT>", "\"0\""
	};
}
