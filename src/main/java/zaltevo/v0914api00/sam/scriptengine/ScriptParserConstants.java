/*
 * Gives every token of a command script language a fixed integer kind and a printable image, so
 * any class that reads tokens can share one numbering. The keywords cover controllers, drives,
 * volumes, hosts, snapshots and mirrors. Each named kind is also the index of its entry in
 * tokenImage: TRUE is 9, and tokenImage[9] is the quoted spelling true. Quoted images give the
 * exact text a keyword or symbol matches. Images in angle brackets name tokens defined by a
 * pattern, such as literals, identifiers, IP addresses, controller slots and host channel ids. The
 * named token kinds are 0 and then 6 through 335 in unbroken order, and DEFAULT is a separate
 * constant that reuses the value 0.
 */
package zaltevo.v0914api00.sam.scriptengine;

/**
 * Holds only constants, so implementing it brings every kind name and tokenImage into a class's
 * scope unqualified. A kind's number and its position in tokenImage must always change together,
 * or messages built from the array will print the wrong word.
 */
public interface ScriptParserConstants
{
  /**
   * Kind 0 marks end of input, and tokenImage[0] prints as <EOF>. Kinds 1 to 5 have images for
   * space, tab, carriage return, newline and form feed but no named constant here, so code that
   * needs them must test by number.
   */
  public final static int EOF = 0;
  /**
   * The three comment kinds, 6 to 8, are pattern tokens, which is why their images are bracketed
   * names rather than quoted text. They come before every keyword kind.
   */
  public final static int SINGLE_LINE_COMMENT = 6;
  public final static int FORMAL_COMMENT = 7;
  public final static int MULTI_LINE_COMMENT = 8;
  /**
   * Keyword kinds start here at 9 and run to 310. Each quoted image is the exact script word,
   * including mixed case such as autoConfigure at 34.
   */
  public final static int TRUE = 9;
  public final static int FALSE = 10;
  /**
   * Command verbs such as delete, create, set, show, suspend and repair occupy 11 to 39, directly
   * after true and false. A grammar rule that starts a command can test a kind against this block.
   */
  public final static int DELETE = 11;
  public final static int DOWNLOAD = 12;
  public final static int UPLOAD = 13;
  public final static int CREATE = 14;
  public final static int SET = 15;
  public final static int RESET = 16;
  public final static int SHOW = 17;
  public final static int ERROR = 18;
  public final static int ON = 19;
  public final static int USE = 20;
  public final static int START = 21;
  public final static int STOP = 22;
  public final static int REMOVE = 23;
  public final static int DISABLE = 24;
  public final static int ENABLE = 25;
  public final static int SAVE = 26;
  public final static int CLEAR = 27;
  public final static int DIAGNOSE = 28;
  public final static int REVIVE = 29;
  public final static int ACTIVATE = 30;
  public final static int DEACTIVATE = 31;
  public final static int RECOPY = 32;
  public final static int RECREATE = 33;
  public final static int AUTOCONFIGURE = 34;
  public final static int SUSPEND = 35;
  public final static int RESUME = 36;
  public final static int RECOVER = 37;
  public final static int CHECK = 38;
  public final static int REPAIR = 39;
  /**
   * Object-type keywords follow from 40. A plural or "all" form has its own kind, so drive (41),
   * drives (42) and allDrives (43) are three distinct tokens that a grammar must accept
   * separately.
   */
  public final static int CONTROLLER = 40;
  public final static int DRIVE = 41;
  public final static int DRIVES = 42;
  public final static int ALL_DRIVES = 43;
  public final static int DRIVE_COUNT = 44;
  public final static int STORAGE_ARRAY = 45;
  public final static int HOST = 46;
  public final static int HOST_GROUP = 47;
  public final static int TRAY = 48;
  public final static int HOST_PORT = 49;
  public final static int VOLUME = 50;
  public final static int VOLUME_GROUP = 51;
  /**
   * Unlike its neighbours, kind 52 has the bracketed image <CONTROLLER_SLOT>. It is matched by a
   * pattern rather than a fixed word, so an error message built from tokenImage[52] shows that
   * name and not sample input.
   */
  public final static int CONTROLLER_SLOT = 52;
  public final static int FILE = 53;
  public final static int CONTINUE = 54;
  public final static int MAPPING = 55;
  public final static int HOST_TOPOLOGY = 56;
  public final static int VOLUME_COPY = 57;
  public final static int ALL_CONTROLLERS = 58;
  public final static int ALL_HOST_PORTS = 59;
  public final static int SNAPSHOT = 60;
  public final static int DRIVE_CHANNEL = 61;
  public final static int DRIVE_CHANNELS = 62;
  public final static int ALL_DRIVE_CHANNELS = 63;
  public final static int REMOTE_MIRROR = 64;
  public final static int OPTIMAL_STATUS = 65;
  /**
   * The script word is timeout, all lower case, even though the constant splits it as TIME_OUT.
   */
  public final static int TIME_OUT = 66;
  public final static int RESERVATIONS = 67;
  public final static int MIRROR_REPOSITORY = 68;
  public final static int DRIVEFIRMWARE = 69;
  public final static int WRITE_CONSISTENCY = 70;
  public final static int MIXED_DRIVE_TYPES = 71;
  public final static int GOLD_KEY = 72;
  public final static int POWER_FAN = 73;
  public final static int INTERCONNECT = 74;
  public final static int CONNECTIONS = 75;
  public final static int MODE = 76;
  public final static int STATUS = 77;
  public final static int AVAILABILITY = 78;
  public final static int PROFILE = 79;
  public final static int USER_LABEL = 80;
  public final static int HEALTH_STATUS = 81;
  /**
   * NVSRAMByte, NVSRAMFile and NVSRAM (82, 83 and 88) are capitalised in their images.
   * globalNVSRAMByte and hostNVSRAMByte at 143 and 144 are whole separate words, not prefixes
   * joined to kind 82.
   */
  public final static int NVSRAM_BYTE = 82;
  public final static int NVSRAM_FILE = 83;
  public final static int FIRMWARE_FILE = 84;
  public final static int FIRMWARE = 85;
  public final static int STATEDUMP = 86;
  public final static int STATECAPTURE = 87;
  public final static int NVSRAM = 88;
  public final static int TIME_OF_DAY = 89;
  public final static int ONLINE = 90;
  public final static int OFFLINE = 91;
  public final static int BATTERY_INSTALL_DATE = 92;
  public final static int BATTERY_AGE = 93;
  public final static int BOARD_ID = 94;
  public final static int CACHE_BLOCK_SIZE = 95;
  public final static int CACHE_FLUSH_MODIFIER = 96;
  public final static int CACHE_MEMORY_SIZE = 97;
  /**
   * Matches the full word cacheWithoutBatteryEnabled; the abbreviation exists only in the constant
   * name.
   */
  public final static int CACHE_WO_BATTERY_ENABLED = 98;
  public final static int CAPACITY = 99;
  /**
   * Size units occupy 100 to 104 in the order KB, MB, GB, Bytes, TB, so kind numbers do not rise
   * with unit size. Turning a capacity into bytes needs an explicit mapping per kind, not a factor
   * derived from the kind minus 100.
   */
  public final static int KB = 100;
  public final static int MB = 101;
  public final static int GB = 102;
  public final static int BYTES = 103;
  public final static int TB = 104;
  public final static int CLEAR_EVENT_LOG = 105;
  public final static int VOLUME_DISTRIBUTION = 106;
  /**
   * Kinds 107 and 108 match the words cacheFlushStop and cacheFlushStart. The script text differs
   * from the DEMAND_FLUSH names, so use tokenImage rather than the constant name to trace which
   * word a rule consumes.
   */
  public final static int DEMAND_FLUSH_AMOUNT = 107;
  public final static int DEMAND_FLUSH_THRESHOLD = 108;
  public final static int DISABLED = 109;
  public final static int ENTERPRISE_CACHE_DUMP_ENABLED = 110;
  public final static int HIGH = 111;
  public final static int HIGHEST = 112;
  /**
   * The image is hotspare with a lower-case s, while 114 and 115 use hotSpares and
   * hotSpareCoverage. The three spellings are independent words, not one word plus suffixes.
   */
  public final static int HOT_SPARE = 113;
  public final static int HOT_SPARES = 114;
  public final static int HOT_SPARE_COVERAGE = 115;
  public final static int IMMEDIATE = 116;
  public final static int INFINITE = 117;
  public final static int NONE = 118;
  /**
   * Matches the bare word default. DEFAULT near the end is a different constant with value 0 and
   * has no link to kind 119.
   */
  public final static int MAPPING_DEFAULT = 119;
  public final static int MEDIA_SCAN_ENABLED = 120;
  public final static int MEDIA_SCAN_RATE = 121;
  public final static int MEDIUM = 122;
  public final static int MIRROR_ENABLED = 123;
  public final static int MIRROR_CACHE_ENABLED = 124;
  /**
   * Matches the word active; the token for the word mode is kind 76.
   */
  public final static int MODE_FMT = 125;
  public final static int OWNER = 126;
  public final static int REDUNDANCY_CHECK_ENABLED = 127;
  public final static int PASSWORD = 128;
  public final static int REMOTE_PASSWORD = 129;
  public final static int READ_CACHE_ENABLED = 130;
  public final static int READ_AHEAD_MULTIPLIER = 131;
  public final static int SEGMENT_SIZE = 132;
  public final static int MODIFICATION_PRIORITY = 133;
  public final static int RESET_CONFIG = 134;
  /**
   * Matches RAIDLevel. repositoryRAIDLevel at 152 is its own single kind, not a prefix followed by
   * this token.
   */
  public final static int RAID_LEVEL = 135;
  public final static int LOW = 136;
  public final static int LOWEST = 137;
  public final static int USAGE_HINT = 138;
  public final static int MULTIMEDIA = 139;
  public final static int DATABASE = 140;
  public final static int FILE_SYSTEM = 141;
  public final static int WRITE_CACHE_ENABLED = 142;
  public final static int GLOBAL_NVSRAM_BYTE = 143;
  public final static int HOST_NVSRAM_BYTE = 144;
  public final static int HOST_TYPE_TABLE = 145;
  public final static int SNAPSHOT_VOLUME = 146;
  public final static int BASE_VOLUME = 147;
  public final static int REPOSITORY_DRIVES = 148;
  public final static int REPOSITORY_DRIVE_COUNT = 149;
  public final static int REPOSITORY_PERCENT_OF_BASE = 150;
  public final static int REPOSITORY_VOLUME_GROUP = 151;
  public final static int REPOSITORY_RAID_LEVEL = 152;
  public final static int REPOSITORY_FULL_POLICY = 153;
  public final static int FAIL_BASE_WRITES = 154;
  public final static int FAIL_SNAPSHOT = 155;
  public final static int REPOSITORY_USER_LABEL = 156;
  public final static int WARNING_THRESHOLD_PERCENT = 157;
  public final static int MAP_LATER = 158;
  public final static int AUTOMATIC = 159;
  /**
   * volumes at 160 is distinct from volume at 50 and from allVolumes at 204. A rule that accepts
   * any of them must list all three kinds.
   */
  public final static int VOLUMES = 160;
  public final static int DRIVE_SET = 161;
  public final static int DISABLE_SNAPSHOT = 162;
  public final static int RECREATE_SNAPSHOT = 163;
  public final static int INCREASE_VOL_CAPACITY = 164;
  public final static int INCREMENTAL_CAPACITY = 165;
  /**
   * The images are RLSBaseline here and RLSCounts at 169, both with three leading capitals.
   */
  public final static int RLS_BASELINE = 166;
  public final static int CURRENT_TIME = 167;
  public final static int CONTENT = 168;
  public final static int RLS_COUNTS = 169;
  public final static int FEATURE_KEY = 170;
  public final static int HOST_TYPE = 171;
  /**
   * Matches identifier, and LUN at 173 matches logicalUnitNumber. Neither script word contains the
   * text of its constant name.
   */
  public final static int HOST_IDENTIFIER = 172;
  public final static int LUN = 173;
  public final static int DEFAULT_HOST_TYPE = 174;
  public final static int PERFORMANCE_STATS = 175;
  public final static int PERFORMANCE_MONITOR = 176;
  public final static int OPERATIONAL_STATE = 177;
  public final static int OPTIMAL = 178;
  public final static int FAILED = 179;
  public final static int DEGRADED = 180;
  public final static int CONFIGURATION = 181;
  public final static int ROLE = 182;
  public final static int PRIMARY = 183;
  public final static int PRIMARIES = 184;
  public final static int SECONDARY = 185;
  public final static int FORCE = 186;
  /**
   * Kinds 187 and 188 match interval and iterations, while 211 and 212 match
   * performanceMonitorInterval and performanceMonitorIterations. The two pairs are different
   * tokens, so a rule must name the pair it expects.
   */
  public final static int SAMPLE_INTERVAL = 187;
  public final static int SAMPLE_ITERATIONS = 188;
  public final static int CRITICAL_EVENTS = 189;
  public final static int ALL_EVENTS = 190;
  public final static int PREFERRED_VOLUME_OWNERS = 191;
  public final static int ENFORCESOFTLIMIT = 192;
  public final static int DOWNGRADE = 193;
  public final static int MODE_PAGE = 194;
  public final static int FAILOVER_ALERT_DELAY = 195;
  public final static int SOURCE = 196;
  public final static int TARGET = 197;
  public final static int COPY_PRIORITY = 198;
  public final static int RLOGIN_ENABLED = 199;
  public final static int ETHERNET_PORT = 200;
  public final static int IP_ADDRESS = 201;
  public final static int SUBNET_MASK = 202;
  public final static int GATEWAY_IP_ADDRESS = 203;
  public final static int ALL_VOLUMES = 204;
  public final static int TARGET_READ_ONLY_ENABLED = 205;
  public final static int ALL_TRAYS = 206;
  public final static int CANDIDATES = 207;
  public final static int DEFAULT_GROUP = 208;
  public final static int SESSION = 209;
  public final static int ERROR_ACTION = 210;
  public final static int PERFMON_INTERVAL = 211;
  public final static int PERFMON_ITERATIONS = 212;
  public final static int FEATURE = 213;
  public final static int FEATURES = 214;
  public final static int EVENT_LOG = 215;
  public final static int TIME = 216;
  public final static int COUNT = 217;
  public final static int DATA_TRANSFER = 218;
  public final static int LOCATE = 219;
  public final static int DRIVE_FIRMWARE_DOWNLOAD = 220;
  public final static int INITIALIZE = 221;
  public final static int RECONSTRUCT = 222;
  public final static int STATE = 223;
  /**
   * Six partition keywords, 224 to 229, are each one whole word such as storagePartition16. The
   * digits belong to the keyword text rather than forming a separate INTEGER_LITERAL.
   */
  public final static int STORAGEPARTITION2 = 224;
  public final static int STORAGEPARTITION4 = 225;
  public final static int STORAGEPARTITION8 = 226;
  public final static int STORAGEPARTITION16 = 227;
  public final static int STORAGEPARTITION64 = 228;
  public final static int STORAGEPARTITIONMAX = 229;
  public final static int TRAY_POSITIONS = 230;
  public final static int PATTERN_FILE = 231;
  public final static int TEST_ID = 232;
  public final static int ALL_CHANNELS = 233;
  public final static int LOOPBACK_DRIVE_CHANNEL = 234;
  public final static int BOOTP = 235;
  public final static int HOST_CHANNEL = 236;
  public final static int PREFERRED_ID = 237;
  /**
   * This is a second pattern token placed among the keywords, with the image <HOST_CHANNEL_ID>. It
   * sits directly after preferredId at 237, so a range test over "keywords" must exclude it.
   */
  public final static int HOST_CHANNEL_ID = 238;
  public final static int ADD_DRIVES = 239;
  public final static int DEFRAGMENT = 240;
  public final static int SUMMARY = 241;
  /**
   * Matches remoteStorageArrayName, and 243 matches remoteStorageArrayWwn. The constant names drop
   * the word Storage.
   */
  public final static int REMOTE_ARRAY_NAME = 242;
  public final static int REMOTE_ARRAY_WWN = 243;
  public final static int SYNC_PRIORITY = 244;
  public final static int WRITE_ORDER = 245;
  public final static int PRESERVED = 246;
  public final static int NOT_PRESERVED = 247;
  public final static int WRITE_MODE = 248;
  public final static int SYNCHRONOUS = 249;
  public final static int ASYNCHRONOUS = 250;
  public final static int SYNCHRONIZE = 251;
  public final static int LOCAL_VOLUME = 252;
  public final static int LOCAL_VOLUMES = 253;
  public final static int ACCESS_VOLUME = 254;
  public final static int ADD_CAPACITY = 255;
  public final static int ACTION_PROGRESS = 256;
  public final static int FIRMWARE_PENDING_AREA = 257;
  public final static int ACTIVATE_NOW = 258;
  public final static int GLOBAL_SETTINGS = 259;
  public final static int VOLUME_CONFIG_AND_SETTINGS = 260;
  public final static int LUN_MAPPINGS = 261;
  public final static int LUN_MAPPING = 262;
  public final static int ALL_CONFIG = 263;
  public final static int SUPPORT_DATA = 264;
  public final static int LOG = 265;
  public final static int LOG_FILE = 266;
  public final static int UNREADABLE_SECTORS = 267;
  public final static int SOURCE_CANDIDATES = 268;
  public final static int TARGET_CANDIDATES = 269;
  public final static int MAPPINGS = 270;
  public final static int AUTO_RESYNC = 271;
  public final static int ENABLED = 272;
  public final static int CONNECTIVITY = 273;
  public final static int FAILEDONLY = 274;
  public final static int DOWNLOADPROGRESS = 275;
  public final static int DRIVE_TYPE = 276;
  public final static int VOLUME_GROUP_WIDTH = 277;
  public final static int VOLUME_GROUP_COUNT = 278;
  public final static int UNIFORM_VOLUME_COUNT = 279;
  public final static int HOT_SPARE_COUNT = 280;
  public final static int AUTO_CONFIGURATION = 281;
  /**
   * The drive-type words 282 to 284 are fibre in lower case, and SATA and PATA in capitals,
   * exactly as their images show.
   */
  public final static int FIBRE = 282;
  public final static int SATA = 283;
  public final static int PATA = 284;
  public final static int OFFSET = 285;
  public final static int STATS = 286;
  public final static int TRAY_LOSS_PROTECT = 287;
  public final static int FREE_CAPACITY_AREA = 288;
  /**
   * Matches forceMultipleMapping; the word add does not appear in the script text for this kind.
   */
  public final static int ADD_MAPPING = 289;
  public final static int SERVICE_MODE = 290;
  public final static int ALARM = 291;
  public final static int MUTE = 292;
  public final static int ID = 293;
  public final static int PARITY = 294;
  public final static int PARITY_ERROR_FILE = 295;
  public final static int MEDIA_ERROR_FILE = 296;
  public final static int STARTING_LBA = 297;
  public final static int ENDING_LBA = 298;
  public final static int PRIORITY = 299;
  public final static int VERBOSE = 300;
  public final static int SYNCHRONIZATION_PROGRESS = 301;
  public final static int REDUNDANCYMODE = 302;
  public final static int SIMPLEX = 303;
  public final static int DUPLEX = 304;
  public final static int DISCRETE_LINES = 305;
  public final static int SERVICE_ALLOWED_INDICATOR = 306;
  public final static int LEFT = 307;
  public final static int RIGHT = 308;
  public final static int OFF = 309;
  public final static int VOLUMES_PER_GROUP_COUNT = 310;
  /**
   * Literal and name patterns, 311 to 320, follow the last keyword at 310. All have bracketed
   * images, so tokenImage[317] prints <STRING_LITERAL> rather than the string that was read.
   */
  public final static int INTEGER_LITERAL = 311;
  public final static int DECIMAL_LITERAL = 312;
  public final static int HEX_LITERAL = 313;
  public final static int FLOATING_POINT_LITERAL = 314;
  public final static int EXPONENT = 315;
  public final static int CHARACTER_LITERAL = 316;
  public final static int STRING_LITERAL = 317;
  public final static int IDENTIFIER = 318;
  public final static int LETTER = 319;
  public final static int DIGIT = 320;
  /**
   * Punctuation kinds 321 to 334 map one to one onto single characters in the order ( ) { } [ ] ;
   * : , . - = < >. tokenImage[327], for example, is a semicolon in quotes.
   */
  public final static int LPAREN = 321;
  public final static int RPAREN = 322;
  public final static int LBRACE = 323;
  public final static int RBRACE = 324;
  public final static int LBRACKET = 325;
  public final static int RBRACKET = 326;
  public final static int SEMICOLON = 327;
  public final static int COLON = 328;
  public final static int COMMA = 329;
  public final static int DOT = 330;
  public final static int DASH = 331;
  public final static int EQUALS = 332;
  public final static int LESS_THAN = 333;
  public final static int GREATER_THAN = 334;
  /**
   * IP is the highest named kind, 335. tokenImage still holds one more entry after it, a quoted 0
   * at index 336, which no constant names. The array therefore has 337 entries, and a kind of 336
   * can only be tested by number.
   */
  public final static int IP = 335;

  /**
   * Uses the same number as EOF, so tokenImage[DEFAULT] yields <EOF>. Comparing a token kind with
   * DEFAULT would match end of input, so keep DEFAULT out of kind tests and array lookups.
   */
  public final static int DEFAULT = 0;

  /**
   * Indexed by token kind, so entry k prints kind k. Quoted entries hold the script text wrapped
   * in escaped quotes: tokenImage[15] is the five characters "set", quotes included. Bracketed
   * entries hold only a pattern name. The entries up to 336 run in the same order as the constants
   * above.
   */
  public final static String[] tokenImage = {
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
