/*
 * Defines the fixed vocabulary of a script command language whose keywords cover storage arrays,
 * volumes, drives, hosts, mirroring, snapshots and network settings. Each keyword, pattern-matched
 * token and punctuation mark gets an int kind number. The tokenImage array gives a printable form
 * for each kind, stored at the index equal to that number. Values run from 0 for end of input up
 * to 454, and every kind from 6 onward has a named constant. Slots 1 to 5 hold whitespace images
 * without names, so the constants and the array entries must be kept in the same order and
 * numbering whenever either one changes.
 */
package zaltevo.v1010api33.sam.scriptengine;

/**
 * Every field in this interface is implicitly public, static and final, and none of them holds
 * instance state. A class that implements the interface can therefore write SET or tokenImage
 * directly, while any other class writes ScriptParserConstants.SET.
 */
public interface ScriptParserConstants {

  /**
   * EOF is 0 and pairs with tokenImage[0], the text <EOF>. No constant is named for 1 to 5;
   * tokenImage fills those slots with the images of space, tab, carriage return, line feed and
   * form feed, which is why the next named value jumps to 6.
   */
  int EOF = 0;
  /**
   * The three comment kinds, 6 to 8, appear in tokenImage in angle brackets rather than quotes.
   * That marks an image as the name of a pattern, not a fixed spelling, so printing
   * tokenImage[SINGLE_LINE_COMMENT] gives <SINGLE_LINE_COMMENT> and not any comment text.
   */
  int SINGLE_LINE_COMMENT = 6;
  int FORMAL_COMMENT = 7;
  int MULTI_LINE_COMMENT = 8;
  /**
   * The fixed-word block starts here at 9. From this point, each keyword's image is its exact
   * spelling wrapped in double quotes, such as the quoted true at 9 or the camel-case
   * autoConfigure for AUTOCONFIGURE at 34. The constant name alone does not give the spelling a
   * script uses.
   */
  int TRUE = 9;
  int FALSE = 10;
  /**
   * DELETE at 11 through REPLACE at 41 form one unbroken run of action words, each spelled in
   * lowercase in tokenImage.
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
  int REVIVE = 29;
  int ACTIVATE = 30;
  int DEACTIVATE = 31;
  int RECOPY = 32;
  int RECREATE = 33;
  int AUTOCONFIGURE = 34;
  int SUSPEND = 35;
  int RESUME = 36;
  int RECOVER = 37;
  int CHECK = 38;
  int REPAIR = 39;
  int ACCEPT = 40;
  int REPLACE = 41;
  /**
   * DRIVE, DRIVES and ALL_DRIVES are three separate kinds, 43, 44 and 45, with the images drive,
   * drives and allDrives. A word that is a prefix of another word still gets its own number here.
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
  int HOST_PORT = 52;
  int VOLUME = 53;
  int VOLUME_GROUP = 54;
  int NEW_VOLUME_GROUP = 55;
  int VOLUME_GROUPS = 56;
  /**
   * CONTROLLER_SLOT at 57 has the angle-bracket image <CONTROLLER_SLOT>, so it stands for a
   * pattern rather than a single word. It sits in the middle of the object keywords, between
   * volumeGroups and file.
   */
  int CONTROLLER_SLOT = 57;
  int FILE = 58;
  int CONTINUE = 59;
  int MAPPING = 60;
  int HOST_TOPOLOGY = 61;
  int VOLUME_COPY = 62;
  int ALL_CONTROLLERS = 63;
  int ALL_HOST_PORTS = 64;
  int SNAPSHOT = 65;
  int DRIVE_CHANNEL = 66;
  int DRIVE_CHANNELS = 67;
  int ALL_DRIVE_CHANNELS = 68;
  int REMOTE_MIRROR = 69;
  int OPTIMAL_STATUS = 70;
  /**
   * The image for TIME_OUT is the single lowercase word timeout, not two words.
   */
  int TIME_OUT = 71;
  int RESERVATIONS = 72;
  int MIRROR_REPOSITORY = 73;
  int DRIVEFIRMWARE = 74;
  int WRITE_CONSISTENCY = 75;
  int MIXED_DRIVE_TYPES = 76;
  int GOLD_KEY = 77;
  int POWER_FAN = 78;
  int FAN_CANISTER = 79;
  int INTERCONNECT = 80;
  int CONNECTIONS = 81;
  int ESM = 82;
  int ESM_LIST = 83;
  /**
   * The image for CHASSIS_TAG is chassisName. When you look up what a script writes for this kind,
   * go by tokenImage[84], not by the constant name.
   */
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
   * NVSRAM_BYTE, NVSRAM_FILE and NVSRAM (100, 101, 106) keep the uppercase prefix in their images,
   * NVSRAMByte, NVSRAMFile and NVSRAM, unlike the mostly camel-case words around them.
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
  int BATTERY_AGE = 111;
  int BOARD_ID = 112;
  int CACHE_BLOCK_SIZE = 113;
  int CACHE_FLUSH_MODIFIER = 114;
  int CACHE_MEMORY_SIZE = 115;
  int CACHE_WO_BATTERY_ENABLED = 116;
  int CAPACITY = 117;
  /**
   * The size units are not numbered in size order. KB is 118, MB 119 and GB 120, then BYTES (image
   * Bytes) is 121 and TB is 122. A test such as kind > GB therefore matches both Bytes and TB.
   */
  int KB = 118;
  int MB = 119;
  int GB = 120;
  int BYTES = 121;
  int TB = 122;
  int CLEAR_EVENT_LOG = 123;
  int VOLUME_DISTRIBUTION = 124;
  /**
   * The images of these two do not follow their names. DEMAND_FLUSH_AMOUNT at 125 is written
   * cacheFlushStop, and DEMAND_FLUSH_THRESHOLD at 126 is written cacheFlushStart.
   */
  int DEMAND_FLUSH_AMOUNT = 125;
  int DEMAND_FLUSH_THRESHOLD = 126;
  int DISABLED = 127;
  int ENTERPRISE_CACHE_DUMP_ENABLED = 128;
  /**
   * The priority words are scattered across the numbering and do not follow their rank. HIGH is
   * 129, HIGHEST 130, MEDIUM 140, LOW 154 and LOWEST 155. Comparing kind numbers only tells
   * whether two kinds are the same, not which one ranks higher.
   */
  int HIGH = 129;
  int HIGHEST = 130;
  int HOT_SPARE = 131;
  int HOT_SPARES = 132;
  int HOT_SPARE_COVERAGE = 133;
  int IMMEDIATE = 134;
  int INFINITE = 135;
  int NONE = 136;
  /**
   * MAPPING_DEFAULT has the plain image default, so the word default in a script maps to kind 137.
   */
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
  int READ_CACHE_ENABLED = 147;
  int CACHE_READ_PREFETCH = 148;
  int READ_AHEAD_MULTIPLIER = 149;
  int SEGMENT_SIZE = 150;
  int MODIFICATION_PRIORITY = 151;
  /**
   * RESET_CONFIG at 152 is written resetConfiguration, and RAID_LEVEL at 153 is written RAIDLevel
   * with an uppercase start.
   */
  int RESET_CONFIG = 152;
  int RAID_LEVEL = 153;
  int LOW = 154;
  int LOWEST = 155;
  int USAGE_HINT = 156;
  int MULTIMEDIA = 157;
  int DATABASE = 158;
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
  /**
   * FAIL_SNAPSHOT at 173 keeps a capital S in the middle of its image, failSnapShot.
   * REPOSITORY_FULL_POLICY at 171 and the two choices after it sit together at 171 to 173.
   */
  int FAIL_SNAPSHOT = 173;
  int REPOSITORY_USER_LABEL = 174;
  int WARNING_THRESHOLD_PERCENT = 175;
  int MAP_LATER = 176;
  int VOLUMES = 177;
  int DRIVE_SET = 178;
  int DISABLE_SNAPSHOT = 179;
  int RECREATE_SNAPSHOT = 180;
  int INCREASE_VOL_CAPACITY = 181;
  int INCREMENTAL_CAPACITY = 182;
  int RLS_BASELINE = 183;
  int CURRENT_TIME = 184;
  int CONTENT = 185;
  int RLS_COUNTS = 186;
  int FEATURE_KEY = 187;
  int HOST_TYPE = 188;
  /**
   * HOST_IDENTIFIER at 189 is written identifier, and LUN at 190 is written logicalUnitNumber.
   * Both images differ from the constant names.
   */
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
  int ROLE = 199;
  int PRIMARY = 200;
  int PRIMARIES = 201;
  int SECONDARY = 202;
  int FORCE = 203;
  /**
   * SAMPLE_INTERVAL and SAMPLE_ITERATIONS (204, 205) are the short words interval and iterations.
   * PERFMON_INTERVAL and PERFMON_ITERATIONS (228, 229) are the longer performanceMonitorInterval
   * and performanceMonitorIterations, so these are four distinct kinds.
   */
  int SAMPLE_INTERVAL = 204;
  int SAMPLE_ITERATIONS = 205;
  int CRITICAL_EVENTS = 206;
  int ALL_EVENTS = 207;
  int PREFERRED_VOLUME_OWNERS = 208;
  int ENFORCESOFTLIMIT = 209;
  int DOWNGRADE = 210;
  int MODE_PAGE = 211;
  int FAILOVER_ALERT_DELAY = 212;
  int SOURCE = 213;
  int TARGET = 214;
  int COPY_PRIORITY = 215;
  int RLOGIN_ENABLED = 216;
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
  int STATE = 241;
  /**
   * The twelve storage partition kinds run from 242 to 253. The number in each name is part of the
   * spelling and not the kind value. For example, STORAGEPARTITION16 is 245 with the image
   * storagePartition16, and STORAGEPARTITIONMAX is 253.
   */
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
  int BOOTP = 259;
  int HOST_CHANNEL = 260;
  int PREFERRED_ID = 261;
  /**
   * HOST_CHANNEL_ID at 262 is another angle-bracket pattern kind, placed right after the fixed
   * word preferredId.
   */
  int HOST_CHANNEL_ID = 262;
  int ADD_DRIVES = 263;
  int DEFRAGMENT = 264;
  int SUMMARY = 265;
  int REMOTE_ARRAY_NAME = 266;
  /**
   * REMOTE_ARRAY_NAME, REMOTE_ARRAY_WWID and REMOTE_ARRAY_WWN (266 to 268) are written with the
   * longer prefix remoteStorageArray. The last two differ only in spelling, WWID and Wwn, and they
   * are separate kinds.
   */
  int REMOTE_ARRAY_WWID = 267;
  int REMOTE_ARRAY_WWN = 268;
  int SYNC_PRIORITY = 269;
  int WRITE_ORDER = 270;
  int PRESERVED = 271;
  int NOT_PRESERVED = 272;
  int WRITE_MODE = 273;
  int SYNCHRONOUS = 274;
  int ASYNCHRONOUS = 275;
  int SYNCHRONIZE = 276;
  int LOCAL_VOLUME = 277;
  int LOCAL_VOLUMES = 278;
  int ACCESS_VOLUME = 279;
  int ADD_CAPACITY = 280;
  int ACTION_PROGRESS = 281;
  int FIRMWARE_PENDING_AREA = 282;
  int ACTIVATE_NOW = 283;
  int GLOBAL_SETTINGS = 284;
  int VOLUME_CONFIG_AND_SETTINGS = 285;
  int LUN_MAPPINGS = 286;
  int LUN_MAPPING = 287;
  int ALL_CONFIG = 288;
  int SUPPORT_DATA = 289;
  int LOG = 290;
  int LOG_FILE = 291;
  int UNREADABLE_SECTORS = 292;
  int SOURCE_CANDIDATES = 293;
  int TARGET_CANDIDATES = 294;
  int MAPPINGS = 295;
  int AUTO_RESYNC = 296;
  int ENABLED = 297;
  int CONNECTIVITY = 298;
  int FAILEDONLY = 299;
  int DOWNLOADPROGRESS = 300;
  int DRIVE_TYPE = 301;
  int VOLUME_GROUP_WIDTH = 302;
  int VOLUME_GROUP_COUNT = 303;
  int UNIFORM_VOLUME_COUNT = 304;
  int HOT_SPARE_COUNT = 305;
  int AUTO_CONFIGURATION = 306;
  /**
   * Among the drive-type words, FIBRE is the lowercase fibre, while SATA, PATA and SAS (308 to
   * 310) keep their uppercase images.
   */
  int FIBRE = 307;
  int SATA = 308;
  int PATA = 309;
  int SAS = 310;
  int OFFSET = 311;
  int STATS = 312;
  int TRAY_LOSS_PROTECT = 313;
  int FREE_CAPACITY_AREA = 314;
  /**
   * ADD_MAPPING at 315 is written forceMultipleMapping, which is another case where the constant
   * name is not the script spelling.
   */
  int ADD_MAPPING = 315;
  int SERVICE_MODE = 316;
  int ALARM = 317;
  int MUTE = 318;
  int ID = 319;
  int PARITY = 320;
  int PARITY_ERROR_FILE = 321;
  int MEDIA_ERROR_FILE = 322;
  int STARTING_LBA = 323;
  int ENDING_LBA = 324;
  int PRIORITY = 325;
  int VERBOSE = 326;
  int SYNCHRONIZATION_PROGRESS = 327;
  int REDUNDANCYMODE = 328;
  int SIMPLEX = 329;
  int DUPLEX = 330;
  int DISCRETE_LINES = 331;
  int SERVICE_ALLOWED_INDICATOR = 332;
  /**
   * LEFT_RIGHT_SLOT at 333 is a pattern kind with the image <LEFT_RIGHT_SLOT>, sitting between
   * serviceAllowedIndicator and off.
   */
  int LEFT_RIGHT_SLOT = 333;
  int OFF = 334;
  int VOLUMES_PER_GROUP_COUNT = 335;
  int SOC_COUNTS = 336;
  int DRIVE_CAPACITY = 337;
  int SOC_BASELINE = 338;
  int SAS_PHYCOUNTS = 339;
  int DIAGNOSTIC_DATA = 340;
  int SAS_PHYBASELINE = 341;
  int PENDING_TOPOLOGY = 342;
  /**
   * ALL_HOSTS at 343 and HOSTS at 344 start with capitals in their images, ALLHosts and Hosts.
   * HOST at 49 keeps the lowercase host, so all three are separate kinds.
   */
  int ALL_HOSTS = 343;
  int HOSTS = 344;
  int ISCSI_NAME = 345;
  int CHAP = 346;
  int CHAP_SECRET = 347;
  int TARGET_SESSION_HANDLE = 348;
  int ISCSI_NEGOTIATION_DEFAULTS = 349;
  int UNCONFIGURED_ISCSI_INITIATORS = 350;
  int ICMP_PING_RESPONSE = 351;
  int UNNAMED_DISCOVERY_SESSION = 352;
  int DHCP_REFRESH = 353;
  int ISCSI_SESSION = 354;
  int TARGET_ALIAS = 355;
  int ISNS_REGISTRATION = 356;
  int GATEWAY_IP = 357;
  /**
   * DHCP at 358 and STATIC at 359 have the lowercase images dhcp and static. DHCP_REFRESH at 353
   * is its own kind with the image dhcpRefresh.
   */
  int DHCP = 358;
  int STATIC = 359;
  int AUTHENTICATION_METHOD = 360;
  int ISCSI_DISCOVERY_OPTIONS = 361;
  int IP_CONFIGURATION_METHOD = 362;
  /**
   * The IPv4 and IPv6 settings from 363 to 386 use an uppercase IPV4 or IPV6 prefix in their
   * images, such as IPV4Address. The enable forms use a lowercase start, such as enableIPV4 for
   * ENABLE_IPV4 at 369.
   */
  int IPV4_ADDRESS = 363;
  int IPV4_GATEWAY_IP = 364;
  int IPV4_SUBNET_MASK = 365;
  int IPV6_LOCAL_ADDRESS = 366;
  int IPV6_ROUTABLE_ADDRESS = 367;
  int IPV6_ROUTER_ADDRESS = 368;
  int ENABLE_IPV4 = 369;
  int ENABLE_IPV6 = 370;
  int ENABLE_IPV4_VLAN = 371;
  int ENABLE_IPV6_VLAN = 372;
  int ENABLE_IPV4_PRIORITY = 373;
  int ENABLE_IPV6_PRIORITY = 374;
  int IPV4_CONFIGURATION_METHOD = 375;
  int IPV6_CONFIGURATION_METHOD = 376;
  int IPV6_HOP_LIMIT = 377;
  int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 378;
  int IPV6_ND_REACHABLE_TIME = 379;
  int IPV6_ND_RETRANSMIT_TIME = 380;
  int IPV6_ND_TIME_OUT = 381;
  int IPV4_PRIORITY = 382;
  int IPV6_PRIORITY = 383;
  int IPV4_VLAN_ID = 384;
  int IPV6_VLAN_ID = 385;
  int MAX_FRAME_PAYLOAD = 386;
  int TCP_LISTENING_PORT = 387;
  int ISCSI_HOST_PORT = 388;
  int AUTO = 389;
  int ISNS_IPV4_CONFIGURATION_METHOD = 390;
  /**
   * The isns settings from 390 to 394 are written with a lowercase isns followed by IPV4 or IPV6,
   * for example isnsIPV4Address for ISNS_IPV4_ADDRESS at 391.
   */
  int ISNS_IPV4_ADDRESS = 391;
  int ISNS_IPV6_ADDRESS = 392;
  int ISNS_LISTENING_PORT = 393;
  int ISNS_SERVER_REFRESH = 394;
  int ISCSI_STATISTICS = 395;
  int RAW = 396;
  int BASELINE = 397;
  int ISCSI_STATISTICS_BASELINE = 398;
  /**
   * PERFORMANCE_TIER at 399 is written highPerformanceTier. ALL_DEVICES at 401 is written just
   * all, which is shorter than ALL_DRIVES, ALL_TRAYS and the other all-prefixed words.
   */
  int PERFORMANCE_TIER = 399;
  int RAID6 = 400;
  int ALL_DEVICES = 401;
  int FAULT_DIAGNOSTICS = 402;
  int TEST_DEVICES = 403;
  int DATA_PATTERN_TYPE = 404;
  /**
   * FIXED_RANDOM_PATTERN at 405 is a pattern kind in angle brackets. The fixed words on either
   * side of it are dataPattern and patternNumber.
   */
  int FIXED_RANDOM_PATTERN = 405;
  int PATTERN_NUMBER = 406;
  int MAX_ERROR_COUNT = 407;
  int TEST_ITERATIONS = 408;
  int REPOSITORY_VOLUME_GROUP_LABEL = 409;
  int DSS_PREALLOCATE = 410;
  int IMPORT = 411;
  int EXPORT = 412;
  int FORCED_STATE = 413;
  int IMPORT_DEPENDENCIES = 414;
  int EXPORT_DEPENDENCIES = 415;
  int CANCEL_IMPORT = 416;
  int PRE_READ_REDUNDANCY_CHECK = 417;
  int AUTO_SUPPORT_CONFIG = 418;
  int PATH = 419;
  int NATIVE_STATE = 420;
  /**
   * The snapshot and mirror tiers (421 to 428) follow the same scheme as the storage partitions.
   * The trailing number belongs to the spelling, so SNAPSHOT16 has the kind 424, and
   * REMOTE_MIRROR128 has the kind 428.
   */
  int SNAPSHOT2 = 421;
  int SNAPSHOT4 = 422;
  int SNAPSHOT8 = 423;
  int SNAPSHOT16 = 424;
  int REMOTE_MIRROR16 = 425;
  int REMOTE_MIRROR32 = 426;
  int REMOTE_MIRROR64 = 427;
  int REMOTE_MIRROR128 = 428;
  /**
   * INTEGER_LITERAL at 429 through DIGIT at 438 all have angle-bracket images. Their text varies
   * with the input, so tokenImage[STRING_LITERAL], which is tokenImage[435], prints
   * <STRING_LITERAL> rather than any particular string.
   */
  int INTEGER_LITERAL = 429;
  int DECIMAL_LITERAL = 430;
  int HEX_LITERAL = 431;
  int FLOATING_POINT_LITERAL = 432;
  int EXPONENT = 433;
  int CHARACTER_LITERAL = 434;
  int STRING_LITERAL = 435;
  int IDENTIFIER = 436;
  int LETTER = 437;
  int DIGIT = 438;
  /**
   * The punctuation kinds, LPAREN at 439 through GREATER_THAN at 452, have one-character images in
   * quotes. For example, tokenImage[SEMICOLON], which is tokenImage[445], holds ";" including the
   * double quotes.
   */
  int LPAREN = 439;
  int RPAREN = 440;
  int LBRACE = 441;
  int RBRACE = 442;
  int LBRACKET = 443;
  int RBRACKET = 444;
  int SEMICOLON = 445;
  int COLON = 446;
  int COMMA = 447;
  int DOT = 448;
  int DASH = 449;
  int EQUALS = 450;
  int LESS_THAN = 451;
  int GREATER_THAN = 452;
  /**
   * IP at 453 and IPV6 at 454 are pattern kinds, and IPV6 is the highest named kind value. Adding
   * a new kind after it also needs a matching tokenImage entry at the same index.
   */
  int IP = 453;
  int IPV6 = 454;

  /**
   * DEFAULT is also 0, the same value as EOF. Whether a 0 means this constant or end of input
   * depends only on where the value is used, not on the value itself.
   */
  int DEFAULT = 0;

  /**
   * Each entry sits at the index equal to its kind, so tokenImage[SET], which is tokenImage[15],
   * holds the five characters "set" including the quotes. Inserting or removing an entry shifts
   * every later image away from its constant unless the constants are renumbered to match. The
   * final modifier fixes only the array reference; assigning to an element changes the text seen
   * through every reference to this field.
   */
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
