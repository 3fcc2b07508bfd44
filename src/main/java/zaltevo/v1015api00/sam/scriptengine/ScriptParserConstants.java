/*
 * Gives every token of a command-script grammar an int kind, and keeps each kind's display text in
 * tokenImage at the array index equal to that kind. A class that implements the interface can name
 * kinds such as SET or VOLUME directly and use the same number to look up the text, so
 * tokenImage[SET], with SET = 15, yields the quoted word set. Quoted entries are fixed literal
 * spellings, and angle-bracket entries name tokens described by a pattern. Only position ties the
 * constants to the array. The single lexical state, DEFAULT, is also 0, like EOF, but it numbers
 * states and does not index tokenImage.
 */
package zaltevo.v1015api00.sam.scriptengine;

/**
 * Token literal values and constants.
 */
public interface ScriptParserConstants {

  /** End of File. */
  int EOF = 0;
  /**
   * Kinds 1 through 5 have no named constant: their tokenImage slots hold the space, tab, carriage
   * return, newline and form feed characters, so named kinds resume at 6. The three comment kinds
   * have angle-bracket images because they are matched by pattern.
   */
  int SINGLE_LINE_COMMENT = 6;
  int FORMAL_COMMENT = 7;
  int MULTI_LINE_COMMENT = 8;
  /**
   * TRUE and FALSE are plain keyword kinds whose images are the lowercase words true and false;
   * turning them into boolean values happens outside this interface.
   */
  int TRUE = 9;
  int FALSE = 10;
  /**
   * The verbs DELETE through REPLACE take the consecutive kinds 11 to 41. Inserting a verb here
   * would shift every later kind by one and would need a matching insertion at the same place in
   * tokenImage.
   */
  int DELETE = 11;
  int DOWNLOAD = 12;
  int UPLOAD = 13;
  int CREATE = 14;
  int SET = 15;
  int RESET = 16;
  int SHOW = 17;
  int ERROR = 18;
  int ON = 19;
  int USE = 20;
  int START = 21;
  int STOP = 22;
  int REMOVE = 23;
  int DISABLE = 24;
  int ENABLE = 25;
  int SAVE = 26;
  int CLEAR = 27;
  int DIAGNOSE = 28;
  /**
   * AUTOCONFIGURE's image is the mixed-case autoConfigure, unlike the all-lowercase verbs around
   * it, so the constant's spelling does not give the script spelling.
   */
  int REVIVE = 29;
  int ACTIVATE = 30;
  int DEACTIVATE = 31;
  int RECOPY = 32;
  int RECREATE = 33;
  int AUTOCONFIGURE = 34;
  int SUSPEND = 35;
  int RESUME = 36;
  int RECOVER = 37;
  /**
   * DRIVE, DRIVES and ALL_DRIVES are three distinct kinds, 43, 44 and 45, with images drive,
   * drives and allDrives, so code expecting one does not accept the others.
   */
  int CHECK = 38;
  int REPAIR = 39;
  int ACCEPT = 40;
  int REPLACE = 41;
  /**
   * From CONTROLLER on, each constant's image is a camel-case script word, for example
   * REPLACEABLE_DRIVES = 46 maps to replaceableDrives.
   */
  int CONTROLLER = 42;
  int DRIVE = 43;
  int DRIVES = 44;
  int ALL_DRIVES = 45;
  int REPLACEABLE_DRIVES = 46;
  int DRIVE_COUNT = 47;
  int STORAGE_ARRAY = 48;
  int HOST = 49;
  int HOST_GROUP = 50;
  int TRAY = 51;
  /**
   * CONTROLLER_SLOT is one of the few kinds among the keywords whose image is an angle-bracket
   * name, so tokenImage[57] shows <CONTROLLER_SLOT> and not any literal slot text.
   */
  int HOST_PORT = 52;
  int VOLUME = 53;
  int VOLUME_GROUP = 54;
  int NEW_VOLUME_GROUP = 55;
  int VOLUME_GROUPS = 56;
  int CONTROLLER_SLOT = 57;
  int FILE = 58;
  int CONTINUE = 59;
  int MAPPING = 60;
  int HOST_TOPOLOGY = 61;
  int VOLUME_COPY = 62;
  int ALL_CONTROLLERS = 63;
  int ALL_HOST_PORTS = 64;
  int SNAPSHOT = 65;
  /**
   * TIME_OUT's image is the single word timeout, without the split the constant name suggests;
   * DRIVEFIRMWARE at 74 is the reverse case, joined in the name but camel-cased as driveFirmware.
   */
  int DRIVE_CHANNEL = 66;
  int DRIVE_CHANNELS = 67;
  int ALL_DRIVE_CHANNELS = 68;
  int REMOTE_MIRROR = 69;
  int OPTIMAL_STATUS = 70;
  int TIME_OUT = 71;
  int RESERVATIONS = 72;
  int MIRROR_REPOSITORY = 73;
  int DRIVEFIRMWARE = 74;
  int WRITE_CONSISTENCY = 75;
  int MIXED_DRIVE_TYPES = 76;
  /**
   * ESM_LIST's image is esms, and CHASSIS_TAG's image is chassisName, so searching scripts for
   * these constant names will not find the words they stand for.
   */
  int GOLD_KEY = 77;
  int POWER_FAN = 78;
  int FAN_CANISTER = 79;
  int INTERCONNECT = 80;
  int CONNECTIONS = 81;
  int ESM = 82;
  int ESM_LIST = 83;
  int CHASSIS_TAG = 84;
  int INTERCONNECT_CRU = 85;
  int ASSET_TAG = 86;
  int SERVICE_TAG = 87;
  int ISCSI_INITIATOR = 88;
  int ISCSI_SESSIONS = 89;
  int ISCSI_TARGET = 90;
  int REPLACEMENT_DRIVE = 91;
  int MODE = 92;
  int STATUS = 93;
  int AVAILABILITY = 94;
  int PROFILE = 95;
  int USER_LABEL = 96;
  int VOLUME_GROUP_USER_LABEL = 97;
  int REMOVE_VOLUME_GROUP = 98;
  int HEALTH_STATUS = 99;
  /**
   * NVSRAM_BYTE, NVSRAM_FILE and NVSRAM have images starting with uppercase NVSRAM, while
   * GLOBAL_NVSRAM_BYTE and HOST_NVSRAM_BYTE at 161 and 162 embed it mid-word as globalNVSRAMByte
   * and hostNVSRAMByte.
   */
  int NVSRAM_BYTE = 100;
  int NVSRAM_FILE = 101;
  int FIRMWARE_FILE = 102;
  int FIRMWARE = 103;
  int STATEDUMP = 104;
  int STATECAPTURE = 105;
  int NVSRAM = 106;
  int TIME_OF_DAY = 107;
  int ONLINE = 108;
  int OFFLINE = 109;
  int BATTERY_INSTALL_DATE = 110;
  /**
   * CACHE_WO_BATTERY_ENABLED abbreviates its image, which is written out as
   * cacheWithoutBatteryEnabled.
   */
  int BATTERY_AGE = 111;
  int BOARD_ID = 112;
  /**
   * KB, MB, GB, BYTES and TB take kinds 118 to 122 in that order, so kind numbers do not rise with
   * unit size; TB = 122 sits just above BYTES = 121. BYTES is the only one spelled in mixed case,
   * as Bytes.
   */
  int CACHE_BLOCK_SIZE = 113;
  int CACHE_FLUSH_MODIFIER = 114;
  int CACHE_MEMORY_SIZE = 115;
  int CACHE_WO_BATTERY_ENABLED = 116;
  int CAPACITY = 117;
  int KB = 118;
  int MB = 119;
  /**
   * DEMAND_FLUSH_AMOUNT maps to cacheFlushStop and DEMAND_FLUSH_THRESHOLD to cacheFlushStart, so
   * script text and constant names share no words for these two kinds.
   */
  int GB = 120;
  int BYTES = 121;
  int TB = 122;
  int CLEAR_EVENT_LOG = 123;
  int VOLUME_DISTRIBUTION = 124;
  int DEMAND_FLUSH_AMOUNT = 125;
  /**
   * HOT_SPARE's image is hotspare with a lowercase s, while HOT_SPARES and HOT_SPARE_COVERAGE use
   * hotSpares and hotSpareCoverage; these are separate literal spellings.
   */
  int DEMAND_FLUSH_THRESHOLD = 126;
  int DISABLED = 127;
  int ENTERPRISE_CACHE_DUMP_ENABLED = 128;
  int HIGH = 129;
  int HIGHEST = 130;
  int HOT_SPARE = 131;
  /**
   * MAPPING_DEFAULT's image is the bare word default. This kind, 137, is unrelated to the DEFAULT
   * lexical-state constant below, which is 0.
   */
  int HOT_SPARES = 132;
  int HOT_SPARE_COVERAGE = 133;
  int IMMEDIATE = 134;
  int INFINITE = 135;
  int NONE = 136;
  int MAPPING_DEFAULT = 137;
  int MEDIA_SCAN_ENABLED = 138;
  int MEDIA_SCAN_RATE = 139;
  int MEDIUM = 140;
  int MIRROR_ENABLED = 141;
  int MIRROR_CACHE_ENABLED = 142;
  int OWNER = 143;
  int REDUNDANCY_CHECK_ENABLED = 144;
  int PASSWORD = 145;
  int REMOTE_PASSWORD = 146;
  /**
   * RESET_CONFIG's image is spelled out in full as resetConfiguration.
   */
  int READ_CACHE_ENABLED = 147;
  /**
   * RAID_LEVEL and REPOSITORY_RAID_LEVEL at 170 keep RAID uppercase, as RAIDLevel and
   * repositoryRAIDLevel, while RAID6 at 398 is written raid6.
   */
  int CACHE_READ_PREFETCH = 148;
  int READ_AHEAD_MULTIPLIER = 149;
  int SEGMENT_SIZE = 150;
  int MODIFICATION_PRIORITY = 151;
  int RESET_CONFIG = 152;
  int RAID_LEVEL = 153;
  int LOW = 154;
  int LOWEST = 155;
  int USAGE_HINT = 156;
  int MULTIMEDIA = 157;
  int DATABASE = 158;
  /**
   * SNAPSHOT_VOLUME through WARNING_THRESHOLD_PERCENT fill kinds 164 to 175; within them
   * FAIL_SNAPSHOT's image is failSnapShot, with an uppercase second S.
   */
  int FILE_SYSTEM = 159;
  int WRITE_CACHE_ENABLED = 160;
  int GLOBAL_NVSRAM_BYTE = 161;
  int HOST_NVSRAM_BYTE = 162;
  int HOST_TYPE_TABLE = 163;
  int SNAPSHOT_VOLUME = 164;
  int BASE_VOLUME = 165;
  int REPOSITORY_DRIVES = 166;
  int REPOSITORY_DRIVE_COUNT = 167;
  int REPOSITORY_PERCENT_OF_BASE = 168;
  int REPOSITORY_VOLUME_GROUP = 169;
  int REPOSITORY_RAID_LEVEL = 170;
  int REPOSITORY_FULL_POLICY = 171;
  int FAIL_BASE_WRITES = 172;
  int FAIL_SNAPSHOT = 173;
  int REPOSITORY_USER_LABEL = 174;
  int WARNING_THRESHOLD_PERCENT = 175;
  int MAP_LATER = 176;
  int VOLUMES = 177;
  /**
   * RLS_BASELINE and RLS_COUNTS map to RLSBaseline and RLSCounts, with the prefix in capitals, and
   * CURRENT_TIME and CONTENT sit between them at 184 and 185.
   */
  int DRIVE_SET = 178;
  int DISABLE_SNAPSHOT = 179;
  int RECREATE_SNAPSHOT = 180;
  int INCREASE_VOL_CAPACITY = 181;
  int INCREMENTAL_CAPACITY = 182;
  int RLS_BASELINE = 183;
  /**
   * HOST_IDENTIFIER's image is just identifier and LUN's is logicalUnitNumber, so neither constant
   * name appears literally in script text.
   */
  int CURRENT_TIME = 184;
  int CONTENT = 185;
  int RLS_COUNTS = 186;
  int FEATURE_KEY = 187;
  int HOST_TYPE = 188;
  int HOST_IDENTIFIER = 189;
  int LUN = 190;
  int DEFAULT_HOST_TYPE = 191;
  int PERFORMANCE_STATS = 192;
  int PERFORMANCE_MONITOR = 193;
  int OPERATIONAL_STATE = 194;
  int OPTIMAL = 195;
  int FAILED = 196;
  int DEGRADED = 197;
  int CONFIGURATION = 198;
  /**
   * SAMPLE_INTERVAL and SAMPLE_ITERATIONS map to the bare words interval and iterations, whereas
   * PERFMON_INTERVAL and PERFMON_ITERATIONS at 228 and 229 map to performanceMonitorInterval and
   * performanceMonitorIterations.
   */
  int ROLE = 199;
  int PRIMARY = 200;
  int PRIMARIES = 201;
  int SECONDARY = 202;
  int FORCE = 203;
  int SAMPLE_INTERVAL = 204;
  int SAMPLE_ITERATIONS = 205;
  int CRITICAL_EVENTS = 206;
  int ALL_EVENTS = 207;
  int PREFERRED_VOLUME_OWNERS = 208;
  int ENFORCESOFTLIMIT = 209;
  int DOWNGRADE = 210;
  /**
   * REMOTE_ACCESS_ENABLED's image is rloginEnabled, which shares no word with the constant name.
   */
  int MODE_PAGE = 211;
  int FAILOVER_ALERT_DELAY = 212;
  int SOURCE = 213;
  int TARGET = 214;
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
  /**
   * The twelve STORAGEPARTITION kinds run consecutively from 242 to 253, mapping to
   * storagePartition2 through storagePartition512 and then storagePartitionMax.
   */
  int LOCATE = 237;
  int DRIVE_FIRMWARE_DOWNLOAD = 238;
  int INITIALIZE = 239;
  int RECONSTRUCT = 240;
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
  /**
   * HOST_CHANNEL_ID, like CONTROLLER_SLOT, has an angle-bracket image and so is matched by a
   * pattern; preferredId just before it is the fixed word for PREFERRED_ID.
   */
  int TEST_ID = 256;
  int ALL_CHANNELS = 257;
  int LOOPBACK_DRIVE_CHANNEL = 258;
  int HOST_CHANNEL = 259;
  /**
   * The three REMOTE_ARRAY kinds use longer images: remoteStorageArrayName,
   * remoteStorageArrayWWID, and remoteStorageArrayWwn, the last with the suffix in mixed case.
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
  int AUTO_CONFIGURATION = 305;
  int FIBRE = 306;
  int SATA = 307;
  int PATA = 308;
  /**
   * ADD_MAPPING's image is forceMultipleMapping.
   */
  int SAS = 309;
  int OFFSET = 310;
  int STATS = 311;
  int TRAY_LOSS_PROTECT = 312;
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
  /**
   * LEFT_RIGHT_SLOT is another pattern-matched kind with an angle-bracket image, between the
   * keywords serviceAllowedIndicator and off.
   */
  int REDUNDANCYMODE = 327;
  int SIMPLEX = 328;
  int DUPLEX = 329;
  int DISCRETE_LINES = 330;
  int SERVICE_ALLOWED_INDICATOR = 331;
  /**
   * SOC_BASELINE, SAS_PHYCOUNTS and SAS_PHYBASELINE, with SOC_COUNTS at 335, keep their prefixes
   * in capitals: SOCBaseline, SASPHYCounts, SASPHYBaseline and SOCCounts.
   */
  int LEFT_RIGHT_SLOT = 332;
  int OFF = 333;
  int VOLUMES_PER_GROUP_COUNT = 334;
  int SOC_COUNTS = 335;
  int DRIVE_CAPACITY = 336;
  /**
   * ALL_HOSTS and HOSTS have images ALLHosts and Hosts beginning with capitals, unlike HOST at 49,
   * whose image is lowercase host.
   */
  int SOC_BASELINE = 337;
  int SAS_PHYCOUNTS = 338;
  int DIAGNOSTIC_DATA = 339;
  int SAS_PHYBASELINE = 340;
  int PENDING_TOPOLOGY = 341;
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
  /**
   * The IPV4 and IPV6 keyword kinds keep the prefix uppercase, so IPV4_ADDRESS = 361 maps to
   * IPV4Address, and the ENABLE kinds at 367 to 372 place it after enable, as in enableIPV4. They
   * differ from the pattern kinds IP and IPV6 at 451 and 452.
   */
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
  int MAX_FRAME_PAYLOAD = 384;
  int TCP_LISTENING_PORT = 385;
  int ISCSI_HOST_PORT = 386;
  int AUTO = 387;
  /**
   * The ISNS kinds from 388 to 392 start with lowercase isns, as in isnsIPV4Address, unlike the
   * uppercase IPV4 prefix used just above.
   */
  int ISNS_IPV4_CONFIGURATION_METHOD = 388;
  int ISNS_IPV4_ADDRESS = 389;
  int ISNS_IPV6_ADDRESS = 390;
  /**
   * ISCSI_STATISTICS_BASELINE's image is the shorter iscsiStatsBaseline.
   */
  int ISNS_LISTENING_PORT = 391;
  /**
   * PERFORMANCE_TIER maps to highPerformanceTier, and ALL_DEVICES at 399 maps to the single word
   * all.
   */
  int ISNS_SERVER_REFRESH = 392;
  int ISCSI_STATISTICS = 393;
  int RAW = 394;
  int BASELINE = 395;
  int ISCSI_STATISTICS_BASELINE = 396;
  int PERFORMANCE_TIER = 397;
  /**
   * FIXED_RANDOM_PATTERN has an angle-bracket image, so it is pattern-matched; it follows
   * DATA_PATTERN_TYPE, whose fixed image is dataPattern.
   */
  int RAID6 = 398;
  int ALL_DEVICES = 399;
  int FAULT_DIAGNOSTICS = 400;
  int TEST_DEVICES = 401;
  int DATA_PATTERN_TYPE = 402;
  int FIXED_RANDOM_PATTERN = 403;
  int PATTERN_NUMBER = 404;
  int MAX_ERROR_COUNT = 405;
  int TEST_ITERATIONS = 406;
  int REPOSITORY_VOLUME_GROUP_LABEL = 407;
  int DSS_PREALLOCATE = 408;
  int IMPORT = 409;
  int EXPORT = 410;
  int FORCED_STATE = 411;
  int IMPORT_DEPENDENCIES = 412;
  int EXPORT_DEPENDENCIES = 413;
  /**
   * SNAPSHOT2 through SNAPSHOT16 and REMOTE_MIRROR16 through REMOTE_MIRROR128 are their own kinds,
   * not variants of SNAPSHOT = 65 or REMOTE_MIRROR = 69, so a test against those two kinds does
   * not match them.
   */
  int CANCEL_IMPORT = 414;
  int PRE_READ_REDUNDANCY_CHECK = 415;
  int AUTO_SUPPORT_CONFIG = 416;
  int PATH = 417;
  int NATIVE_STATE = 418;
  int SNAPSHOT2 = 419;
  int SNAPSHOT4 = 420;
  int SNAPSHOT8 = 421;
  /**
   * From INTEGER_LITERAL onward the images are angle-bracket pattern names, not script words;
   * tokenImage[433] therefore shows <STRING_LITERAL>, not the content of any string.
   */
  int SNAPSHOT16 = 422;
  int REMOTE_MIRROR16 = 423;
  int REMOTE_MIRROR32 = 424;
  int REMOTE_MIRROR64 = 425;
  int REMOTE_MIRROR128 = 426;
  int INTEGER_LITERAL = 427;
  int DECIMAL_LITERAL = 428;
  int HEX_LITERAL = 429;
  int FLOATING_POINT_LITERAL = 430;
  int EXPONENT = 431;
  /**
   * LPAREN through GREATER_THAN, kinds 437 to 450, are single-character punctuation whose images
   * are the quoted characters; for example, SEMICOLON = 443 maps to a quoted semicolon.
   */
  int CHARACTER_LITERAL = 432;
  int STRING_LITERAL = 433;
  int IDENTIFIER = 434;
  int LETTER = 435;
  int DIGIT = 436;
  int LPAREN = 437;
  int RPAREN = 438;
  int LBRACE = 439;
  int RBRACE = 440;
  int LBRACKET = 441;
  int RBRACKET = 442;
  int SEMICOLON = 443;
  int COLON = 444;
  int COMMA = 445;
  /**
   * IP and IPV6 close the named kinds as pattern tokens, shown only as <IP> and <IPV6>.
   */
  int DOT = 446;
  int DASH = 447;
  int EQUALS = 448;
  int LESS_THAN = 449;
  int GREATER_THAN = 450;
  int IP = 451;
  /**
   * IPV6 = 452 is the highest named kind, yet tokenImage holds one more entry after <IPV6>, a
   * quoted 0 at index 453, with no constant naming it. Any index above 453 throws
   * ArrayIndexOutOfBoundsException.
   */
  int IPV6 = 452;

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
    "\"replace\"",
    "\"controller\"",
    "\"drive\"",
    "\"drives\"",
    "\"allDrives\"",
    "\"replaceableDrives\"",
    "\"driveCount\"",
    "\"storageArray\"",
    "\"host\"",
    "\"hostGroup\"",
    "\"tray\"",
    "\"hostPort\"",
    "\"volume\"",
    "\"volumeGroup\"",
    "\"newVolumeGroup\"",
    "\"volumeGroups\"",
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
