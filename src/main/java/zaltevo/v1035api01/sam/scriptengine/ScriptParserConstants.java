/*
 * Assigns an int kind to every token of a command-script language for storage arrays, and gives
 * the printable image of each kind in tokenImage at the index equal to that kind. Named kinds
 * cover several groups: command verbs such as download, create and set; target objects such as
 * controller, drive and volume; parameter and value keywords; literal patterns; and punctuation.
 * Because the array index must equal the constant value, the constants and the array have to be
 * changed together. DEFAULT and LOCKDOWN form a second, separate numbering.
 */
package zaltevo.v1035api01.sam.scriptengine;

/**
 * Interface fields are implicitly public, static and final, so any class implementing
 * ScriptParserConstants can use EOF, DOWNLOAD or tokenImage unqualified; the interface declares no
 * methods and keeps no state beyond these values.
 */
public interface ScriptParserConstants {

  /**
   * Kind 0 marks the end of input; tokenImage[0] is "<EOF>" in angle brackets because it stands
   * for a condition, not text written in a script.
   */
  int EOF = 0;
  /**
   * Named kinds start at 6 because kinds 1 to 5 are the space, tab, carriage return, line feed and
   * form feed characters, which have images in tokenImage but no constant here; DOWNLOAD = 6
   * matches tokenImage[6], the quoted word download.
   */
  int DOWNLOAD = 6;
  int STORAGE_ARRAY = 7;
  int FIRMWARE = 8;
  int DOWNGRADE = 9;
  int SHOW = 10;
  /**
   * FILE is the bare keyword "file"; compound words such as NVSRAM_FILE, FIRMWARE_FILE and
   * LOG_FILE further down are each a single kind of their own, not "file" plus a prefix.
   */
  int HEALTH_STATUS = 11;
  /**
   * The three comment kinds 13 to 15 have angle-bracket images rather than quoted words, which in
   * this table marks a kind matched by a pattern instead of one fixed spelling.
   */
  int FILE = 12;
  int SINGLE_LINE_COMMENT = 13;
  int FORMAL_COMMENT = 14;
  /**
   * TRUE and FALSE carry only the kind numbers 16 and 17, not boolean values; turning them into a
   * boolean is left to whatever code reads the token.
   */
  int MULTI_LINE_COMMENT = 15;
  int TRUE = 16;
  /**
   * Kinds 18 through 46 are the command verbs, from delete to replace, each spelled in tokenImage
   * exactly as written in a script, e.g. RECOPY = 37 pairs with "recopy".
   */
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
  /**
   * Singular and plural object words are distinct kinds, e.g. DRIVE 48 and DRIVES 49, so code that
   * accepts both forms has to test both numbers.
   */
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
  /**
   * CONTROLLER_SLOT is a pattern kind shown as <CONTROLLER_SLOT>, so its text varies with the
   * input and cannot be matched against a fixed image the way keyword kinds can.
   */
  int VOLUME_GROUPS = 60;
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
  /**
   * Constant names and script spellings can differ: TIME_OUT pairs with the single word "timeout",
   * so the accepted text must be read from tokenImage rather than inferred from the name.
   */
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
  /**
   * ESM is "esm" and ESM_LIST is "esms"; the plural spelling belongs to the constant named as a
   * list.
   */
  int CONNECTIONS = 84;
  int ESM = 85;
  /**
   * CHASSIS_TAG at index 87 is spelled "chassisName", not anything with "tag" in it.
   */
  int ESM_LIST = 86;
  int CHASSIS_TAG = 87;
  int INTERCONNECT_CRU = 88;
  int ASSET_TAG = 89;
  int SERVICE_TAG = 90;
  int ISCSI_INITIATOR = 91;
  int ISCSI_SESSIONS = 92;
  int ISCSI_TARGET = 93;
  int REPLACEMENT_DRIVE = 94;
  int MODE = 95;
  int STATUS = 96;
  int AVAILABILITY = 97;
  int PROFILE = 98;
  int USER_LABEL = 99;
  int VOLUME_GROUP_USER_LABEL = 100;
  int REMOVE_VOLUME_GROUP = 101;
  int NVSRAM_BYTE = 102;
  int NVSRAM_FILE = 103;
  int FIRMWARE_FILE = 104;
  int STATEDUMP = 105;
  int STATECAPTURE = 106;
  int NVSRAM = 107;
  int TIME_OF_DAY = 108;
  int ONLINE = 109;
  int OFFLINE = 110;
  int BATTERY_INSTALL_DATE = 111;
  int BATTERY_AGE = 112;
  int BOARD_ID = 113;
  int CACHE_BLOCK_SIZE = 114;
  int CACHE_FLUSH_MODIFIER = 115;
  int CACHE_MEMORY_SIZE = 116;
  int CACHE_WO_BATTERY_ENABLED = 117;
  /**
   * The capacity unit kinds run KB 119, MB 120, GB 121, BYTES 122, TB 123, with BYTES between GB
   * and TB, so the order of these numbers does not follow unit size and cannot be used to scale a
   * value.
   */
  int CAPACITY = 118;
  int KB = 119;
  int MB = 120;
  int GB = 121;
  int BYTES = 122;
  int TB = 123;
  int CLEAR_EVENT_LOG = 124;
  /**
   * DEMAND_FLUSH_AMOUNT (126) is spelled "cacheFlushStop" and DEMAND_FLUSH_THRESHOLD (127) is
   * spelled "cacheFlushStart".
   */
  int VOLUME_DISTRIBUTION = 125;
  int DEMAND_FLUSH_AMOUNT = 126;
  int DEMAND_FLUSH_THRESHOLD = 127;
  int DISABLED = 128;
  int ENTERPRISE_CACHE_DUMP_ENABLED = 129;
  int HIGH = 130;
  /**
   * HOT_SPARE is spelled "hotspare", all lower case, while HOT_SPARES (133) is "hotSpares" with a
   * capital S.
   */
  int HIGHEST = 131;
  int HOT_SPARE = 132;
  int HOT_SPARES = 133;
  int HOT_SPARE_COVERAGE = 134;
  int IMMEDIATE = 135;
  int INFINITE = 136;
  /**
   * MAPPING_DEFAULT (138) is the bare word "default"; it is a token kind and has nothing to do
   * with the state constant DEFAULT near the end, whose value is 0.
   */
  int NONE = 137;
  int MAPPING_DEFAULT = 138;
  int MEDIA_SCAN_ENABLED = 139;
  int MEDIA_SCAN_RATE = 140;
  int MEDIUM = 141;
  int MIRROR_ENABLED = 142;
  int MIRROR_CACHE_ENABLED = 143;
  int OWNER = 144;
  int REDUNDANCY_CHECK_ENABLED = 145;
  int PASSWORD = 146;
  int REMOTE_PASSWORD = 147;
  int READ_CACHE_ENABLED = 148;
  int CACHE_READ_PREFETCH = 149;
  int READ_AHEAD_MULTIPLIER = 150;
  int SEGMENT_SIZE = 151;
  int MODIFICATION_PRIORITY = 152;
  int RESET_CONFIG = 153;
  int RAID_LEVEL = 154;
  int LOW = 155;
  int LOWEST = 156;
  int USAGE_HINT = 157;
  int MULTIMEDIA = 158;
  int DATABASE = 159;
  int FILE_SYSTEM = 160;
  int WRITE_CACHE_ENABLED = 161;
  int GLOBAL_NVSRAM_BYTE = 162;
  int HOST_NVSRAM_BYTE = 163;
  int HOST_TYPE_TABLE = 164;
  int SNAPSHOT_VOLUME = 165;
  int BASE_VOLUME = 166;
  int REPOSITORY_DRIVES = 167;
  int REPOSITORY_DRIVE_COUNT = 168;
  int REPOSITORY_PERCENT_OF_BASE = 169;
  int REPOSITORY_VOLUME_GROUP = 170;
  int REPOSITORY_RAID_LEVEL = 171;
  int REPOSITORY_FULL_POLICY = 172;
  int FAIL_BASE_WRITES = 173;
  int FAIL_SNAPSHOT = 174;
  int REPOSITORY_USER_LABEL = 175;
  int WARNING_THRESHOLD_PERCENT = 176;
  int MAP_LATER = 177;
  int VOLUMES = 178;
  /**
   * DISABLE_SNAPSHOT is the single word "disableSnapshot", one kind, as opposed to the two
   * separate kinds DISABLE (29) and SNAPSHOT (68).
   */
  int DRIVE_SET = 179;
  int DISABLE_SNAPSHOT = 180;
  int RECREATE_SNAPSHOT = 181;
  int INCREASE_VOL_CAPACITY = 182;
  int INCREMENTAL_CAPACITY = 183;
  int RLS_BASELINE = 184;
  int CURRENT_TIME = 185;
  int CONTENT = 186;
  int RLS_COUNTS = 187;
  int FEATURE_KEY = 188;
  /**
   * HOST_IDENTIFIER (190) is the word "identifier" and LUN (191) is "logicalUnitNumber"; both are
   * fixed keywords, while free-form names belong to the separate pattern kind IDENTIFIER (450).
   */
  int HOST_TYPE = 189;
  int HOST_IDENTIFIER = 190;
  int LUN = 191;
  int DEFAULT_HOST_TYPE = 192;
  int PERFORMANCE_STATS = 193;
  int PERFORMANCE_MONITOR = 194;
  int OPERATIONAL_STATE = 195;
  int OPTIMAL = 196;
  int FAILED = 197;
  int DEGRADED = 198;
  int CONFIGURATION = 199;
  int ROLE = 200;
  int PRIMARY = 201;
  int PRIMARIES = 202;
  int SECONDARY = 203;
  /**
   * SAMPLE_INTERVAL and SAMPLE_ITERATIONS (205, 206) are the short words "interval" and
   * "iterations", whereas PERFMON_INTERVAL and PERFMON_ITERATIONS (228, 229) are
   * "performanceMonitorInterval" and "performanceMonitorIterations".
   */
  int FORCE = 204;
  int SAMPLE_INTERVAL = 205;
  int SAMPLE_ITERATIONS = 206;
  int CRITICAL_EVENTS = 207;
  int ALL_EVENTS = 208;
  int PREFERRED_VOLUME_OWNERS = 209;
  int ENFORCESOFTLIMIT = 210;
  int MODE_PAGE = 211;
  int FAILOVER_ALERT_DELAY = 212;
  int SOURCE = 213;
  int TARGET = 214;
  /**
   * REMOTE_ACCESS_ENABLED (216) is spelled "rloginEnabled".
   */
  int COPY_PRIORITY = 215;
  int REMOTE_ACCESS_ENABLED = 216;
  int ETHERNET_PORT = 217;
  int IP_ADDRESS = 218;
  int SUBNET_MASK = 219;
  int GATEWAY_IP_ADDRESS = 220;
  int ALL_VOLUMES = 221;
  int TARGET_READ_ONLY_ENABLED = 222;
  int ALL_TRAYS = 223;
  int CANDIDATES = 224;
  int DEFAULT_GROUP = 225;
  int SESSION = 226;
  int ERROR_ACTION = 227;
  int PERFMON_INTERVAL = 228;
  int PERFMON_ITERATIONS = 229;
  int FEATURE = 230;
  int FEATURES = 231;
  int FEATUREPACK = 232;
  int EVENT_LOG = 233;
  int TIME = 234;
  int COUNT = 235;
  int DATA_TRANSFER = 236;
  int LOCATE = 237;
  int DRIVE_FIRMWARE_DOWNLOAD = 238;
  int INITIALIZE = 239;
  int RECONSTRUCT = 240;
  /**
   * Kinds 242 to 253 each spell a size inside the keyword, from "storagePartition2" to
   * "storagePartitionMax"; the digits are part of the word, so each whole word is one kind and not
   * a keyword followed by a number.
   */
  int STATE = 241;
  int STORAGEPARTITION2 = 242;
  int STORAGEPARTITION4 = 243;
  int STORAGEPARTITION8 = 244;
  int STORAGEPARTITION16 = 245;
  int STORAGEPARTITION32 = 246;
  int STORAGEPARTITION64 = 247;
  int STORAGEPARTITION96 = 248;
  int STORAGEPARTITION128 = 249;
  int STORAGEPARTITION192 = 250;
  int STORAGEPARTITION256 = 251;
  int STORAGEPARTITION512 = 252;
  int STORAGEPARTITIONMAX = 253;
  int TRAY_POSITIONS = 254;
  int PATTERN_FILE = 255;
  int TEST_ID = 256;
  int ALL_CHANNELS = 257;
  int LOOPBACK_DRIVE_CHANNEL = 258;
  int HOST_CHANNEL = 259;
  /**
   * HOST_CHANNEL_ID is a pattern kind, unlike its neighbours HOST_CHANNEL (259) and PREFERRED_ID
   * (260), which are fixed words.
   */
  int PREFERRED_ID = 260;
  int HOST_CHANNEL_ID = 261;
  int ADD_DRIVES = 262;
  int DEFRAGMENT = 263;
  int SUMMARY = 264;
  int REMOTE_ARRAY_NAME = 265;
  int REMOTE_ARRAY_WWID = 266;
  int REMOTE_ARRAY_WWN = 267;
  int SYNC_PRIORITY = 268;
  int WRITE_ORDER = 269;
  int PRESERVED = 270;
  int NOT_PRESERVED = 271;
  int WRITE_MODE = 272;
  int SYNCHRONOUS = 273;
  int ASYNCHRONOUS = 274;
  int SYNCHRONIZE = 275;
  int LOCAL_VOLUME = 276;
  int LOCAL_VOLUMES = 277;
  int ACCESS_VOLUME = 278;
  int ADD_CAPACITY = 279;
  int ACTION_PROGRESS = 280;
  int FIRMWARE_PENDING_AREA = 281;
  int ACTIVATE_NOW = 282;
  int GLOBAL_SETTINGS = 283;
  int VOLUME_CONFIG_AND_SETTINGS = 284;
  int LUN_MAPPINGS = 285;
  int LUN_MAPPING = 286;
  int ALL_CONFIG = 287;
  int SUPPORT_DATA = 288;
  int LOG = 289;
  int LOG_FILE = 290;
  int UNREADABLE_SECTORS = 291;
  int SOURCE_CANDIDATES = 292;
  int TARGET_CANDIDATES = 293;
  int MAPPINGS = 294;
  int AUTO_RESYNC = 295;
  int ENABLED = 296;
  int CONNECTIVITY = 297;
  int FAILEDONLY = 298;
  int DOWNLOADPROGRESS = 299;
  int DRIVE_TYPE = 300;
  int VOLUME_GROUP_WIDTH = 301;
  int VOLUME_GROUP_COUNT = 302;
  int UNIFORM_VOLUME_COUNT = 303;
  int HOT_SPARE_COUNT = 304;
  /**
   * The drive type words "fibre", "SATA", "PATA" and "SAS" (306 to 309) keep the mixed casing
   * shown in tokenImage.
   */
  int AUTO_CONFIGURATION = 305;
  int FIBRE = 306;
  int SATA = 307;
  int PATA = 308;
  int SAS = 309;
  int OFFSET = 310;
  int STATS = 311;
  int TRAY_LOSS_PROTECT = 312;
  /**
   * ADD_MAPPING (314) is spelled "forceMultipleMapping".
   */
  int FREE_CAPACITY_AREA = 313;
  int ADD_MAPPING = 314;
  int SERVICE_MODE = 315;
  int ALARM = 316;
  int MUTE = 317;
  int ID = 318;
  int PARITY = 319;
  int PARITY_ERROR_FILE = 320;
  int MEDIA_ERROR_FILE = 321;
  int STARTING_LBA = 322;
  int ENDING_LBA = 323;
  int PRIORITY = 324;
  int VERBOSE = 325;
  int SYNCHRONIZATION_PROGRESS = 326;
  int REDUNDANCYMODE = 327;
  int SIMPLEX = 328;
  int DUPLEX = 329;
  int DISCRETE_LINES = 330;
  /**
   * LEFT_RIGHT_SLOT is another pattern kind, with an angle-bracket image and no fixed spelling.
   */
  int SERVICE_ALLOWED_INDICATOR = 331;
  int LEFT_RIGHT_SLOT = 332;
  int OFF = 333;
  int VOLUMES_PER_GROUP_COUNT = 334;
  int SOC_COUNTS = 335;
  int DRIVE_CAPACITY = 336;
  int SOC_BASELINE = 337;
  int SAS_PHYCOUNTS = 338;
  int DIAGNOSTIC_DATA = 339;
  int SAS_PHYBASELINE = 340;
  int PENDING_TOPOLOGY = 341;
  /**
   * ALL_HOSTS is "ALLHosts" and HOSTS is "Hosts", both capitalised, unlike HOST (53), which is
   * "host".
   */
  int ALL_HOSTS = 342;
  int HOSTS = 343;
  int ISCSI_NAME = 344;
  int CHAP = 345;
  int CHAP_SECRET = 346;
  int TARGET_SESSION_HANDLE = 347;
  int ISCSI_NEGOTIATION_DEFAULTS = 348;
  int UNCONFIGURED_ISCSI_INITIATORS = 349;
  int ICMP_PING_RESPONSE = 350;
  int UNNAMED_DISCOVERY_SESSION = 351;
  int DHCP_REFRESH = 352;
  int ISCSI_SESSION = 353;
  int TARGET_ALIAS = 354;
  int ISNS_REGISTRATION = 355;
  int GATEWAY_IP = 356;
  int DHCP = 357;
  int STATIC = 358;
  int AUTHENTICATION_METHOD = 359;
  int ISCSI_DISCOVERY_OPTIONS = 360;
  int IPV4_ADDRESS = 361;
  int IPV4_GATEWAY_IP = 362;
  int IPV4_SUBNET_MASK = 363;
  int IPV6_LOCAL_ADDRESS = 364;
  int IPV6_ROUTABLE_ADDRESS = 365;
  int IPV6_ROUTER_ADDRESS = 366;
  int ENABLE_IPV4 = 367;
  int ENABLE_IPV6 = 368;
  int ENABLE_IPV4_VLAN = 369;
  int ENABLE_IPV6_VLAN = 370;
  int ENABLE_IPV4_PRIORITY = 371;
  int ENABLE_IPV6_PRIORITY = 372;
  int IPV4_CONFIGURATION_METHOD = 373;
  int IPV6_CONFIGURATION_METHOD = 374;
  int IPV6_HOP_LIMIT = 375;
  int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 376;
  int IPV6_ND_REACHABLE_TIME = 377;
  int IPV6_ND_RETRANSMIT_TIME = 378;
  int IPV6_ND_TIME_OUT = 379;
  int IPV4_PRIORITY = 380;
  int IPV6_PRIORITY = 381;
  int IPV4_VLAN_ID = 382;
  int IPV6_VLAN_ID = 383;
  int DUPLEX_MODE = 384;
  int PORT_SPEED = 385;
  int AUTO_NEGOTIATE = 386;
  int MAX_FRAME_PAYLOAD = 387;
  int TCP_LISTENING_PORT = 388;
  int ISCSI_HOST_PORT = 389;
  int AUTO = 390;
  int ISNS_IPV4_CONFIGURATION_METHOD = 391;
  int ISNS_IPV4_ADDRESS = 392;
  int ISNS_IPV6_ADDRESS = 393;
  int ISNS_LISTENING_PORT = 394;
  int ISNS_SERVER_REFRESH = 395;
  int ISCSI_STATISTICS = 396;
  int RAW = 397;
  int BASELINE = 398;
  int ISCSI_STATISTICS_BASELINE = 399;
  int PERFORMANCE_TIER = 400;
  /**
   * ALL_DEVICES (402) is the bare word "all", distinct from the longer words such as ALL_DRIVES
   * (50), "allDrives"; PERFORMANCE_TIER (400) is "highPerformanceTier".
   */
  int RAID6 = 401;
  int ALL_DEVICES = 402;
  int FAULT_DIAGNOSTICS = 403;
  int TEST_DEVICES = 404;
  /**
   * FIXED_RANDOM_PATTERN is a pattern kind placed among fixed keywords, so its image is
   * <FIXED_RANDOM_PATTERN>, not a quoted word.
   */
  int DATA_PATTERN_TYPE = 405;
  int FIXED_RANDOM_PATTERN = 406;
  int PATTERN_NUMBER = 407;
  int MAX_ERROR_COUNT = 408;
  int TEST_ITERATIONS = 409;
  int REPOSITORY_VOLUME_GROUP_LABEL = 410;
  int DSS_PREALLOCATE = 411;
  int IMPORT = 412;
  int EXPORT = 413;
  int FORCED_STATE = 414;
  int IMPORT_DEPENDENCIES = 415;
  int EXPORT_DEPENDENCIES = 416;
  int CANCEL_IMPORT = 417;
  int PRE_READ_REDUNDANCY_CHECK = 418;
  int AUTO_SUPPORT_CONFIG = 419;
  int PATH = 420;
  /**
   * SNAPSHOT2 to SNAPSHOT16 and REMOTE_MIRROR16 to REMOTE_MIRROR128 are whole keywords of their
   * own, separate from SNAPSHOT (68) and REMOTE_MIRROR (72).
   */
  int NATIVE_STATE = 421;
  int SNAPSHOT2 = 422;
  int SNAPSHOT4 = 423;
  int SNAPSHOT8 = 424;
  int SNAPSHOT16 = 425;
  int REMOTE_MIRROR16 = 426;
  int REMOTE_MIRROR32 = 427;
  int REMOTE_MIRROR64 = 428;
  int REMOTE_MIRROR128 = 429;
  int LEARN_CYCLE_DATE = 430;
  int DAYS_TO_NEXT_LEARNCYCLE = 431;
  int DAY = 432;
  /**
   * FC, IB, ISCSI and SCSI (434 to 437) are stand-alone interface words; ISCSI is distinct from
   * the many compound keywords that begin with iscsi, such as ISCSI_NAME (344).
   */
  int BATTERY_PACK = 433;
  int FC = 434;
  int IB = 435;
  int ISCSI = 436;
  int SCSI = 437;
  /**
   * DAYS_OF_WEEK is a pattern kind, so one kind number covers each day name it matches.
   */
  int INTERFACE_TYPE = 438;
  /**
   * Kinds 440 to 452 are pattern kinds for literal values and their parts: integers, decimals,
   * hex, floating point, characters, strings, IPv4 and IPv6 addresses, and identifiers. Their text
   * comes from the input, and tokenImage holds only the angle-bracket name.
   */
  int DAYS_OF_WEEK = 439;
  int INTEGER_LITERAL = 440;
  int DECIMAL_LITERAL = 441;
  int HEX_LITERAL = 442;
  int FLOATING_POINT_LITERAL = 443;
  int EXPONENT = 444;
  int CHARACTER_LITERAL = 445;
  int STRING_LITERAL = 446;
  int IP = 447;
  int IPV6 = 448;
  int IPV6_BLOCK = 449;
  /**
   * LETTER and DIGIT (451, 452), like EXPONENT (444), have their own kind numbers and images in
   * the same run as the full literal kinds.
   */
  int IDENTIFIER = 450;
  int LETTER = 451;
  /**
   * Punctuation kinds 453 to 466 each stand for one character, e.g. SEMICOLON = 459 pairs with
   * tokenImage[459], the quoted ";".
   */
  int DIGIT = 452;
  int LPAREN = 453;
  int RPAREN = 454;
  int LBRACE = 455;
  int RBRACE = 456;
  int LBRACKET = 457;
  int RBRACKET = 458;
  int SEMICOLON = 459;
  int COLON = 460;
  int COMMA = 461;
  int DOT = 462;
  int DASH = 463;
  int EQUALS = 464;
  int LESS_THAN = 465;
  /**
   * TIMEFORMAT (467) is the highest named kind, yet tokenImage has one more entry at index 468,
   * the quoted "0", which has no constant here.
   */
  int GREATER_THAN = 466;
  int TIMEFORMAT = 467;

  /**
   * DEFAULT and LOCKDOWN begin a second numbering, for lexical states rather than token kinds;
   * DEFAULT shares the value 0 with EOF, so a state number and a kind number cannot be used in
   * place of each other.
   */
  int DEFAULT = 0;
  int LOCKDOWN = 1;

  /**
   * Entry k holds the printable image of kind k, so tokenImage[DOWNLOAD] is "download" including
   * its double quotes. Keyword entries have embedded quote marks, and pattern entries use angle
   * brackets. The array has 469 entries, indices 0 to 468. Adding, removing or reordering a kind
   * without shifting this array to match would make every later index show the wrong text.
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
    "\"chassisName\"",
    "\"interconnectCRU\"",
    "\"assetTag\"",
    "\"serviceTag\"",
    "\"iscsiInitiator\"",
    "\"iscsiSessions\"",
    "\"iscsiTarget\"",
    "\"replacementDrive\"",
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
    "\"enforceSoftLimit\"",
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
    "\"export\"",
    "\"forcedState\"",
    "\"importDependencies\"",
    "\"exportDependencies\"",
    "\"cancelImport\"",
    "\"preReadRedundancyCheck\"",
    "\"autoSupportConfig\"",
    "\"path\"",
    "\"nativeState\"",
    "\"snapshot2\"",
    "\"snapshot4\"",
    "\"snapshot8\"",
    "\"snapshot16\"",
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
    "<DAYS_OF_WEEK>",
    "<INTEGER_LITERAL>",
    "<DECIMAL_LITERAL>",
    "<HEX_LITERAL>",
    "<FLOATING_POINT_LITERAL>",
    "<EXPONENT>",
    "<CHARACTER_LITERAL>",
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
