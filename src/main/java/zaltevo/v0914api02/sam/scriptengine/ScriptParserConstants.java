/*
 * Assigns an integer kind to each token the script lexer and parser recognize, and pairs each kind
 * with a printable image in tokenImage, whose index equals the kind number. Kinds 1 to 5 are
 * whitespace characters that have images but no named constant, and kinds 6 to 8 are comments.
 * Most kinds from 9 to 311 are keywords whose image is the exact script spelling in quotes. The
 * rest are pattern tokens, shown as <NAME>, and punctuation. Looking up tokenImage[kind] only
 * gives the right image while each constant and its array entry keep the same position, so
 * renumbering one means moving the other. DEFAULT is a lexical-state number, not a token kind,
 * although it shares the value 0 with EOF.
 */
package zaltevo.v0914api02.sam.scriptengine;

public interface ScriptParserConstants {

  /**
   * End of input, imaged as "<EOF>"; values 1 through 5 are skipped here because those array slots
   * hold the space, tab, carriage return, newline and form feed images.
   */
  int EOF = 0;
  /**
   * The three comment kinds have angle-bracket images, which mark them as pattern-matched tokens
   * rather than fixed words.
   */
  int SINGLE_LINE_COMMENT = 6;
  int FORMAL_COMMENT = 7;
  int MULTI_LINE_COMMENT = 8;
  /**
   * The first keyword kinds; from here each quoted image is the literal word a script must
   * contain, so TRUE matches the text true.
   */
  int TRUE = 9;
  int FALSE = 10;
  /**
   * Kinds 11 through 39 are verb keywords, and their images are single lowercase words, apart from
   * the camel-case autoConfigure at 34.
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
  /**
   * Kinds from here to 51 are object nouns; singular and plural forms such as DRIVE and DRIVES are
   * separate kinds with separate images.
   */
  int CONTROLLER = 40;
  int DRIVE = 41;
  int DRIVES = 42;
  int ALL_DRIVES = 43;
  int DRIVE_COUNT = 44;
  int STORAGE_ARRAY = 45;
  int HOST = 46;
  int HOST_GROUP = 47;
  int TRAY = 48;
  int HOST_PORT = 49;
  int VOLUME = 50;
  int VOLUME_GROUP = 51;
  /**
   * Unlike its neighbours, CONTROLLER_SLOT has the image <CONTROLLER_SLOT>, so it is matched by a
   * pattern and not by one fixed word.
   */
  int CONTROLLER_SLOT = 52;
  int FILE = 53;
  int CONTINUE = 54;
  int MAPPING = 55;
  int HOST_TOPOLOGY = 56;
  int VOLUME_COPY = 57;
  int ALL_CONTROLLERS = 58;
  int ALL_HOST_PORTS = 59;
  int SNAPSHOT = 60;
  int DRIVE_CHANNEL = 61;
  int DRIVE_CHANNELS = 62;
  int ALL_DRIVE_CHANNELS = 63;
  int REMOTE_MIRROR = 64;
  int OPTIMAL_STATUS = 65;
  /**
   * The image for TIME_OUT is the single word timeout, without the underscore the constant name
   * suggests.
   */
  int TIME_OUT = 66;
  int RESERVATIONS = 67;
  int MIRROR_REPOSITORY = 68;
  int DRIVEFIRMWARE = 69;
  int WRITE_CONSISTENCY = 70;
  int MIXED_DRIVE_TYPES = 71;
  int GOLD_KEY = 72;
  int POWER_FAN = 73;
  int INTERCONNECT = 74;
  int CONNECTIONS = 75;
  int MODE = 76;
  int STATUS = 77;
  int AVAILABILITY = 78;
  int PROFILE = 79;
  int USER_LABEL = 80;
  int HEALTH_STATUS = 81;
  /**
   * These images keep NVSRAM in capitals, for example NVSRAMByte for kind 82 and NVSRAM alone for
   * kind 88.
   */
  int NVSRAM_BYTE = 82;
  int NVSRAM_FILE = 83;
  int FIRMWARE_FILE = 84;
  int FIRMWARE = 85;
  int STATEDUMP = 86;
  int STATECAPTURE = 87;
  int NVSRAM = 88;
  int TIME_OF_DAY = 89;
  int ONLINE = 90;
  int OFFLINE = 91;
  int BATTERY_INSTALL_DATE = 92;
  int BATTERY_AGE = 93;
  int BOARD_ID = 94;
  int CACHE_BLOCK_SIZE = 95;
  int CACHE_FLUSH_MODIFIER = 96;
  int CACHE_MEMORY_SIZE = 97;
  /**
   * CACHE_WO_BATTERY_ENABLED is spelled out in scripts as cacheWithoutBatteryEnabled.
   */
  int CACHE_WO_BATTERY_ENABLED = 98;
  int CAPACITY = 99;
  /**
   * The capacity-unit images are KB, MB, GB and TB in capitals, but BYTES at 103 is written Bytes
   * with only an initial capital.
   */
  int KB = 100;
  int MB = 101;
  int GB = 102;
  int BYTES = 103;
  int TB = 104;
  int CLEAR_EVENT_LOG = 105;
  int VOLUME_DISTRIBUTION = 106;
  /**
   * DEMAND_FLUSH_AMOUNT has the image cacheFlushStop, and DEMAND_FLUSH_THRESHOLD on the next line
   * has cacheFlushStart, so searching scripts for the constant name will not find these words.
   */
  int DEMAND_FLUSH_AMOUNT = 107;
  int DEMAND_FLUSH_THRESHOLD = 108;
  int DISABLED = 109;
  int ENTERPRISE_CACHE_DUMP_ENABLED = 110;
  int HIGH = 111;
  int HIGHEST = 112;
  /**
   * HOT_SPARE is imaged hotspare in all lowercase, while HOT_SPARES and HOT_SPARE_COVERAGE use a
   * capital S.
   */
  int HOT_SPARE = 113;
  int HOT_SPARES = 114;
  int HOT_SPARE_COVERAGE = 115;
  int IMMEDIATE = 116;
  int INFINITE = 117;
  int NONE = 118;
  /**
   * MAPPING_DEFAULT matches the plain word default, not a word containing mapping.
   */
  int MAPPING_DEFAULT = 119;
  int MEDIA_SCAN_ENABLED = 120;
  int MEDIA_SCAN_RATE = 121;
  int MEDIUM = 122;
  int MIRROR_ENABLED = 123;
  int MIRROR_CACHE_ENABLED = 124;
  /**
   * MODE_FMT has the image active, a spelling unrelated to its constant name.
   */
  int MODE_FMT = 125;
  int OWNER = 126;
  int REDUNDANCY_CHECK_ENABLED = 127;
  int PASSWORD = 128;
  int REMOTE_PASSWORD = 129;
  int READ_CACHE_ENABLED = 130;
  int READ_AHEAD_MULTIPLIER = 131;
  int SEGMENT_SIZE = 132;
  int MODIFICATION_PRIORITY = 133;
  int RESET_CONFIG = 134;
  int RAID_LEVEL = 135;
  int LOW = 136;
  int LOWEST = 137;
  int USAGE_HINT = 138;
  int MULTIMEDIA = 139;
  int DATABASE = 140;
  int FILE_SYSTEM = 141;
  int WRITE_CACHE_ENABLED = 142;
  int GLOBAL_NVSRAM_BYTE = 143;
  int HOST_NVSRAM_BYTE = 144;
  int HOST_TYPE_TABLE = 145;
  /**
   * Kinds 146 through 157 cover the snapshot words; FAIL_SNAPSHOT at 155 is spelled failSnapShot
   * with a capital S in the middle.
   */
  int SNAPSHOT_VOLUME = 146;
  int BASE_VOLUME = 147;
  int REPOSITORY_DRIVES = 148;
  int REPOSITORY_DRIVE_COUNT = 149;
  int REPOSITORY_PERCENT_OF_BASE = 150;
  int REPOSITORY_VOLUME_GROUP = 151;
  int REPOSITORY_RAID_LEVEL = 152;
  int REPOSITORY_FULL_POLICY = 153;
  int FAIL_BASE_WRITES = 154;
  int FAIL_SNAPSHOT = 155;
  int REPOSITORY_USER_LABEL = 156;
  int WARNING_THRESHOLD_PERCENT = 157;
  int MAP_LATER = 158;
  int AUTOMATIC = 159;
  int VOLUMES = 160;
  int DRIVE_SET = 161;
  int DISABLE_SNAPSHOT = 162;
  int RECREATE_SNAPSHOT = 163;
  int INCREASE_VOL_CAPACITY = 164;
  int INCREMENTAL_CAPACITY = 165;
  int RLS_BASELINE = 166;
  int CURRENT_TIME = 167;
  int CONTENT = 168;
  int RLS_COUNTS = 169;
  int FEATURE_KEY = 170;
  int HOST_TYPE = 171;
  /**
   * HOST_IDENTIFIER is written identifier, and LUN on the next line is written logicalUnitNumber.
   */
  int HOST_IDENTIFIER = 172;
  int LUN = 173;
  int DEFAULT_HOST_TYPE = 174;
  int PERFORMANCE_STATS = 175;
  int PERFORMANCE_MONITOR = 176;
  int OPERATIONAL_STATE = 177;
  int OPTIMAL = 178;
  int FAILED = 179;
  int DEGRADED = 180;
  int CONFIGURATION = 181;
  int ROLE = 182;
  int PRIMARY = 183;
  int PRIMARIES = 184;
  int SECONDARY = 185;
  int FORCE = 186;
  /**
   * SAMPLE_INTERVAL and SAMPLE_ITERATIONS match the bare words interval and iterations, and are
   * separate kinds from PERFMON_INTERVAL and PERFMON_ITERATIONS at 211 and 212, which match
   * performanceMonitorInterval and performanceMonitorIterations.
   */
  int SAMPLE_INTERVAL = 187;
  int SAMPLE_ITERATIONS = 188;
  int CRITICAL_EVENTS = 189;
  int ALL_EVENTS = 190;
  int PREFERRED_VOLUME_OWNERS = 191;
  int ENFORCESOFTLIMIT = 192;
  int DOWNGRADE = 193;
  int MODE_PAGE = 194;
  int FAILOVER_ALERT_DELAY = 195;
  int SOURCE = 196;
  int TARGET = 197;
  int COPY_PRIORITY = 198;
  int RLOGIN_ENABLED = 199;
  /**
   * Networking keywords; GATEWAY_IP_ADDRESS at 203 is spelled gatewayIPAddress, while IP_ADDRESS
   * is spelled ipAddress.
   */
  int ETHERNET_PORT = 200;
  int IP_ADDRESS = 201;
  int SUBNET_MASK = 202;
  int GATEWAY_IP_ADDRESS = 203;
  int ALL_VOLUMES = 204;
  int TARGET_READ_ONLY_ENABLED = 205;
  int ALL_TRAYS = 206;
  int CANDIDATES = 207;
  int DEFAULT_GROUP = 208;
  int SESSION = 209;
  int ERROR_ACTION = 210;
  int PERFMON_INTERVAL = 211;
  int PERFMON_ITERATIONS = 212;
  /**
   * FEATURE and FEATURES are distinct kinds, so a script must use the exact singular or plural
   * word.
   */
  int FEATURE = 213;
  int FEATURES = 214;
  int EVENT_LOG = 215;
  int TIME = 216;
  int COUNT = 217;
  int DATA_TRANSFER = 218;
  int LOCATE = 219;
  int DRIVE_FIRMWARE_DOWNLOAD = 220;
  int INITIALIZE = 221;
  int RECONSTRUCT = 222;
  int STATE = 223;
  /**
   * The six storage-partition kinds, 224 to 229, each match one whole word with its number built
   * in, such as storagePartition16, rather than a keyword followed by a number.
   */
  int STORAGEPARTITION2 = 224;
  int STORAGEPARTITION4 = 225;
  int STORAGEPARTITION8 = 226;
  int STORAGEPARTITION16 = 227;
  int STORAGEPARTITION64 = 228;
  int STORAGEPARTITIONMAX = 229;
  int TRAY_POSITIONS = 230;
  int PATTERN_FILE = 231;
  int TEST_ID = 232;
  int ALL_CHANNELS = 233;
  int LOOPBACK_DRIVE_CHANNEL = 234;
  int BOOTP = 235;
  int HOST_CHANNEL = 236;
  /**
   * HOST_CHANNEL_ID is a pattern token, imaged <HOST_CHANNEL_ID>, set among fixed-word keywords.
   */
  int PREFERRED_ID = 237;
  int HOST_CHANNEL_ID = 238;
  int ADD_DRIVES = 239;
  int DEFRAGMENT = 240;
  int SUMMARY = 241;
  /**
   * REMOTE_ARRAY_NAME and REMOTE_ARRAY_WWN are written remoteStorageArrayName and
   * remoteStorageArrayWwn, so each image holds the word Storage, which their names leave out.
   */
  int REMOTE_ARRAY_NAME = 242;
  int REMOTE_ARRAY_WWN = 243;
  int SYNC_PRIORITY = 244;
  int WRITE_ORDER = 245;
  int PRESERVED = 246;
  int NOT_PRESERVED = 247;
  int WRITE_MODE = 248;
  int SYNCHRONOUS = 249;
  int ASYNCHRONOUS = 250;
  int SYNCHRONIZE = 251;
  int LOCAL_VOLUME = 252;
  /**
   * LOCAL_VOLUME and LOCAL_VOLUMES differ only by the final s, in their images as in their names,
   * so a script must use the exact form.
   */
  int LOCAL_VOLUMES = 253;
  int ACCESS_VOLUME = 254;
  int ADD_CAPACITY = 255;
  int ACTION_PROGRESS = 256;
  int FIRMWARE_PENDING_AREA = 257;
  int ACTIVATE_NOW = 258;
  int GLOBAL_SETTINGS = 259;
  int VOLUME_CONFIG_AND_SETTINGS = 260;
  int LUN_MAPPINGS = 261;
  /**
   * LUN_MAPPINGS at 261 and LUN_MAPPING here are spelled with a lowercase lun, unlike the LUN
   * constant at 173.
   */
  int LUN_MAPPING = 262;
  int ALL_CONFIG = 263;
  int SUPPORT_DATA = 264;
  int LOG = 265;
  int LOG_FILE = 266;
  int UNREADABLE_SECTORS = 267;
  int SOURCE_CANDIDATES = 268;
  int TARGET_CANDIDATES = 269;
  int MAPPINGS = 270;
  int AUTO_RESYNC = 271;
  int ENABLED = 272;
  int CONNECTIVITY = 273;
  int FAILEDONLY = 274;
  int DOWNLOADPROGRESS = 275;
  int DRIVE_TYPE = 276;
  int VOLUME_GROUP_WIDTH = 277;
  int VOLUME_GROUP_COUNT = 278;
  int UNIFORM_VOLUME_COUNT = 279;
  int HOT_SPARE_COUNT = 280;
  int AUTO_CONFIGURATION = 281;
  int FIBRE = 282;
  /**
   * The drive-type words: FIBRE is lowercase fibre, while SATA and PATA are matched in capitals.
   */
  int SATA = 283;
  int PATA = 284;
  int OFFSET = 285;
  int STATS = 286;
  int TRAY_LOSS_PROTECT = 287;
  int FREE_CAPACITY_AREA = 288;
  /**
   * ADD_MAPPING matches the word forceMultipleMapping.
   */
  int ADD_MAPPING = 289;
  int SERVICE_MODE = 290;
  int ALARM = 291;
  int MUTE = 292;
  int ID = 293;
  int PARITY = 294;
  int PARITY_ERROR_FILE = 295;
  int MEDIA_ERROR_FILE = 296;
  int STARTING_LBA = 297;
  int ENDING_LBA = 298;
  int PRIORITY = 299;
  int VERBOSE = 300;
  int SYNCHRONIZATION_PROGRESS = 301;
  /**
   * REDUNDANCYMODE is written redundancyMode; SIMPLEX and DUPLEX follow as its plain lowercase
   * neighbours.
   */
  int REDUNDANCYMODE = 302;
  int SIMPLEX = 303;
  int DUPLEX = 304;
  int DISCRETE_LINES = 305;
  int SERVICE_ALLOWED_INDICATOR = 306;
  int LEFT = 307;
  int RIGHT = 308;
  int OFF = 309;
  /**
   * DIAGNOSTIC_DATA is the last keyword kind; every kind after it is a literal, pattern or
   * punctuation token.
   */
  int VOLUMES_PER_GROUP_COUNT = 310;
  int DIAGNOSTIC_DATA = 311;
  /**
   * Kinds 312 through 321 are the literal and name patterns, each imaged in angle brackets,
   * including the LETTER and DIGIT kinds.
   */
  int INTEGER_LITERAL = 312;
  int DECIMAL_LITERAL = 313;
  int HEX_LITERAL = 314;
  int FLOATING_POINT_LITERAL = 315;
  int EXPONENT = 316;
  int CHARACTER_LITERAL = 317;
  int STRING_LITERAL = 318;
  int IDENTIFIER = 319;
  int LETTER = 320;
  int DIGIT = 321;
  /**
   * Kinds 322 through 335 are one-character punctuation tokens, and each image is that character
   * in quotes.
   */
  int LPAREN = 322;
  int RPAREN = 323;
  int LBRACE = 324;
  int RBRACE = 325;
  int LBRACKET = 326;
  int RBRACKET = 327;
  int SEMICOLON = 328;
  int COLON = 329;
  int COMMA = 330;
  int DOT = 331;
  int DASH = 332;
  int EQUALS = 333;
  int LESS_THAN = 334;
  int GREATER_THAN = 335;
  /**
   * IP is the highest named kind, with the pattern image <IP>; tokenImage holds one more entry
   * after it, at index 337 with the image "0", which no constant here names, so a constant added
   * after IP would share its index with that entry.
   */
  int IP = 336;

  // Lexical state.
  int DEFAULT = 0;

  // Printable token images, indexed by token kind.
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
    "\"diagnosticData\"",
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
