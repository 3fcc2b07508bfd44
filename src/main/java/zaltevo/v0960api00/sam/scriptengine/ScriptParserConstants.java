/*
 * Assigns a fixed integer kind to each token a storage-management script can contain and pairs
 * those numbers with display text. The tokens are command verbs, object and setting keywords,
 * literals, punctuation and comments. Code compares a token's kind against these named constants.
 * tokenImage turns a kind back into readable text by using it as an array index, so each
 * constant's value must equal the position of its entry in that array. Kinds 1 to 5 have entries
 * in the array for whitespace characters but no named constant.
 */
package zaltevo.v0960api00.sam.scriptengine;

/**
 * Holds only constants. Because it is an interface, its fields are implicitly public, static and
 * final, so a class that implements it can use the kind names without qualification.
 */
public interface ScriptParserConstants {

  /**
   * Kind 0 marks the end of input, and its tokenImage entry is <EOF>. The numbers 1 to 5 are
   * skipped here: their array entries are a space, tab, carriage return, newline and form feed,
   * and no constant names them.
   */
  int EOF = 0;
  
  /**
   * The three comment kinds appear in tokenImage in angle brackets rather than quotes, because
   * their text varies instead of being one fixed spelling.
   */
  int SINGLE_LINE_COMMENT = 6;
  int FORMAL_COMMENT = 7;
  int MULTI_LINE_COMMENT = 8;
  
  /**
   * The boolean words true and false get kinds of their own, so they never arrive as IDENTIFIER
   * tokens.
   */
  int TRUE = 9;
  int FALSE = 10;

  /**
   * Kinds 11 through 39 are the command verbs, such as delete, set, show and start. Note that
   * AUTOCONFIGURE's keyword is written autoConfigure in tokenImage.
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
   * Object and property keywords start at 40. DRIVE, DRIVES and ALL_DRIVES are three separate
   * kinds (41, 42, 43), so a check for one of them does not accept the other two.
   */
  int CONTROLLER = 40;
  int DRIVE = 41;
  int DRIVES = 42;
  int ALL_DRIVES = 43;
  int DRIVE_COUNT = 44;
  int STORAGE_ARRAY = 45;
  /**
   * Unlike its neighbours, CONTROLLER_SLOT has an angle-bracket image. Its token text is therefore
   * not fixed, and tokenImage[52] yields the name <CONTROLLER_SLOT> rather than what the script
   * contained.
   */
  int HOST = 46;
  int HOST_GROUP = 47;
  int TRAY = 48;
  int HOST_PORT = 49;
  int VOLUME = 50;
  int VOLUME_GROUP = 51;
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
   * The keyword for TIME_OUT is spelled timeout, as one word.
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
  int ESM = 76;
  int MODE = 77;
  int STATUS = 78;
  int AVAILABILITY = 79;
  int PROFILE = 80;
  int USER_LABEL = 81;
  int HEALTH_STATUS = 82;
  int NVSRAM_BYTE = 83;
  int NVSRAM_FILE = 84;
  int FIRMWARE_FILE = 85;
  int FIRMWARE = 86;
  int STATEDUMP = 87;
  int STATECAPTURE = 88;
  
  int NVSRAM = 89;
  int TIME_OF_DAY = 90;
  int ONLINE = 91;
  int OFFLINE = 92;
  int BATTERY_INSTALL_DATE = 93;
  int BATTERY_AGE = 94;
  int BATTERY = 95;
  int BOARD_ID = 96;
  int CACHE_BLOCK_SIZE = 97;
  int CACHE_FLUSH_MODIFIER = 98;
  int CACHE_MEMORY_SIZE = 99;
  int CACHE_WO_BATTERY_ENABLED = 100;
  int CAPACITY = 101;
  /**
   * Size units are not numbered in ascending order of size. KB, MB and GB are 102 to 104, Bytes is
   * 105 and TB is 106, so comparing kind numbers does not rank the units.
   */
  int KB = 102;
  int MB = 103;
  int GB = 104;
  int BYTES = 105;
  int TB = 106;
  int CLEAR_EVENT_LOG = 107;
  int VOLUME_DISTRIBUTION = 108;
  /**
   * Names and spellings diverge here: DEMAND_FLUSH_AMOUNT (109) has the image cacheFlushStop and
   * DEMAND_FLUSH_THRESHOLD (110) has cacheFlushStart. Look up tokenImage, not the constant name,
   * to learn what script text a kind stands for.
   */
  int DEMAND_FLUSH_AMOUNT = 109;
  int DEMAND_FLUSH_THRESHOLD = 110;
  int DISABLED = 111;
  int ENTERPRISE_CACHE_DUMP_ENABLED = 112;
  /**
   * Priority words are scattered across the numbering: HIGH is 113, HIGHEST 114, MEDIUM 124, LOW
   * 139 and LOWEST 140. Any ordering of levels must therefore come from explicit mapping, not from
   * the kind values.
   */
  int HIGH = 113;
  int HIGHEST = 114;
  int HOT_SPARE = 115;
  int HOT_SPARES = 116;
  int HOT_SPARE_COVERAGE = 117;
  int IMMEDIATE = 118;
  int INFINITE = 119;
  int NONE = 120;
  /**
   * MAPPING_DEFAULT's keyword is the single word default.
   */
  int MAPPING_DEFAULT = 121;
  int MEDIA_SCAN_ENABLED = 122;
  int MEDIA_SCAN_RATE = 123;
  int MEDIUM = 124;
  int MIRROR_ENABLED = 125;
  int MIRROR_CACHE_ENABLED = 126;
  /**
   * MODE_FMT's image is the keyword active.
   */
  int MODE_FMT = 127;
  int OWNER = 128;
  int REDUNDANCY_CHECK_ENABLED = 129;
  int PASSWORD = 130;
  int REMOTE_PASSWORD = 131;
  int READ_CACHE_ENABLED = 132;
  int CACHE_READ_PREFETCH = 133;
  int READ_AHEAD_MULTIPLIER = 134;
  int SEGMENT_SIZE = 135;
  int MODIFICATION_PRIORITY = 136;
  int RESET_CONFIG = 137;
  int RAID_LEVEL = 138;
  int LOW = 139;
  int LOWEST = 140;
  int USAGE_HINT = 141;
  int MULTIMEDIA = 142;
  int DATABASE = 143;
  int FILE_SYSTEM = 144;
  int WRITE_CACHE_ENABLED = 145;
  int GLOBAL_NVSRAM_BYTE = 146;
  int HOST_NVSRAM_BYTE = 147;
  int HOST_TYPE_TABLE = 148;
  int SNAPSHOT_VOLUME = 149;
  int BASE_VOLUME = 150;
  int REPOSITORY_DRIVES = 151;
  int REPOSITORY_DRIVE_COUNT = 152;
  int REPOSITORY_PERCENT_OF_BASE = 153;
  int REPOSITORY_VOLUME_GROUP = 154;
  int REPOSITORY_RAID_LEVEL = 155;
  int REPOSITORY_FULL_POLICY = 156;
  int FAIL_BASE_WRITES = 157;
  int FAIL_SNAPSHOT = 158;
  int REPOSITORY_USER_LABEL = 159;
  int WARNING_THRESHOLD_PERCENT = 160;
  int MAP_LATER = 161;
  int AUTOMATIC = 162;
  int VOLUMES = 163;
  int DRIVE_SET = 164;
  int DISABLE_SNAPSHOT = 165;
  int RECREATE_SNAPSHOT = 166;
  /**
   * HOST_IDENTIFIER matches the keyword identifier, and LUN on the next line matches
   * logicalUnitNumber.
   */
  int INCREASE_VOL_CAPACITY = 167;
  int INCREMENTAL_CAPACITY = 168;
  int RLS_BASELINE = 169;
  int CURRENT_TIME = 170;
  int CONTENT = 171;
  int RLS_COUNTS = 172;
  int FEATURE_KEY = 173;
  int HOST_TYPE = 174;
  int HOST_IDENTIFIER = 175;
  int LUN = 176;
  int DEFAULT_HOST_TYPE = 177;
  int PERFORMANCE_STATS = 178;
  int PERFORMANCE_MONITOR = 179;
  int OPERATIONAL_STATE = 180;
  int OPTIMAL = 181;
  /**
   * SAMPLE_INTERVAL and SAMPLE_ITERATIONS match the short keywords interval and iterations.
   * PERFMON_INTERVAL (214) and PERFMON_ITERATIONS (215) match the longer
   * performanceMonitorInterval and performanceMonitorIterations, so these are four distinct kinds.
   */
  int FAILED = 182;
  int DEGRADED = 183;
  int CONFIGURATION = 184;
  int ROLE = 185;
  int PRIMARY = 186;
  int PRIMARIES = 187;
  int SECONDARY = 188;
  int FORCE = 189;
  int SAMPLE_INTERVAL = 190;
  int SAMPLE_ITERATIONS = 191;
  int CRITICAL_EVENTS = 192;
  int ALL_EVENTS = 193;
  int PREFERRED_VOLUME_OWNERS = 194;
  int ENFORCESOFTLIMIT = 195;
  int DOWNGRADE = 196;
  int MODE_PAGE = 197;
  int FAILOVER_ALERT_DELAY = 198;
  int SOURCE = 199;
  int TARGET = 200;
  int COPY_PRIORITY = 201;
  int RLOGIN_ENABLED = 202;
  int ETHERNET_PORT = 203;
  int IP_ADDRESS = 204;
  int SUBNET_MASK = 205;
  int GATEWAY_IP_ADDRESS = 206;
  int ALL_VOLUMES = 207;
  int TARGET_READ_ONLY_ENABLED = 208;
  int ALL_TRAYS = 209;
  int CANDIDATES = 210;
  int DEFAULT_GROUP = 211;
  int SESSION = 212;
  int ERROR_ACTION = 213;
  int PERFMON_INTERVAL = 214;
  int PERFMON_ITERATIONS = 215;
  int FEATURE = 216;
  int FEATURES = 217;
  int EVENT_LOG = 218;
  /**
   * The partition keywords are separate kinds per size: storagePartition2 is 227 and
   * storagePartitionMax is 232. A partition count is therefore carried by the token kind, not by a
   * number token.
   */
  int TIME = 219;
  int COUNT = 220;
  int DATA_TRANSFER = 221;
  int LOCATE = 222;
  int DRIVE_FIRMWARE_DOWNLOAD = 223;
  int INITIALIZE = 224;
  int RECONSTRUCT = 225;
  int STATE = 226;
  int STORAGEPARTITION2 = 227;
  int STORAGEPARTITION4 = 228;
  int STORAGEPARTITION8 = 229;
  int STORAGEPARTITION16 = 230;
  int STORAGEPARTITION64 = 231;
  int STORAGEPARTITIONMAX = 232;
  /**
   * Like CONTROLLER_SLOT, HOST_CHANNEL_ID has a bracketed image, so its actual text must be taken
   * from the token, not from tokenImage[241].
   */
  int TRAY_POSITIONS = 233;
  int PATTERN_FILE = 234;
  int TEST_ID = 235;
  int ALL_CHANNELS = 236;
  /**
   * REMOTE_ARRAY_NAME and REMOTE_ARRAY_WWN match remoteStorageArrayName and remoteStorageArrayWwn.
   */
  int LOOPBACK_DRIVE_CHANNEL = 237;
  int BOOTP = 238;
  int HOST_CHANNEL = 239;
  int PREFERRED_ID = 240;
  int HOST_CHANNEL_ID = 241;
  int ADD_DRIVES = 242;
  int DEFRAGMENT = 243;
  int SUMMARY = 244;
  int REMOTE_ARRAY_NAME = 245;
  int REMOTE_ARRAY_WWN = 246;
  int SYNC_PRIORITY = 247;
  int WRITE_ORDER = 248;
  int PRESERVED = 249;
  int NOT_PRESERVED = 250;
  int WRITE_MODE = 251;
  int SYNCHRONOUS = 252;
  int ASYNCHRONOUS = 253;
  int SYNCHRONIZE = 254;
  int LOCAL_VOLUME = 255;
  int LOCAL_VOLUMES = 256;
  int ACCESS_VOLUME = 257;
  int ADD_CAPACITY = 258;
  int ACTION_PROGRESS = 259;
  int FIRMWARE_PENDING_AREA = 260;
  int ACTIVATE_NOW = 261;
  int GLOBAL_SETTINGS = 262;
  int VOLUME_CONFIG_AND_SETTINGS = 263;
  int LUN_MAPPINGS = 264;
  int LUN_MAPPING = 265;
  int ALL_CONFIG = 266;
  int SUPPORT_DATA = 267;
  int LOG = 268;
  int LOG_FILE = 269;
  int UNREADABLE_SECTORS = 270;
  int SOURCE_CANDIDATES = 271;
  int TARGET_CANDIDATES = 272;
  int MAPPINGS = 273;
  int AUTO_RESYNC = 274;
  int ENABLED = 275;
  int CONNECTIVITY = 276;
  int FAILEDONLY = 277;
  int DOWNLOADPROGRESS = 278;
  int DRIVE_TYPE = 279;
  int VOLUME_GROUP_WIDTH = 280;
  int VOLUME_GROUP_COUNT = 281;
  int UNIFORM_VOLUME_COUNT = 282;
  int HOT_SPARE_COUNT = 283;
  /**
   * ADD_MAPPING's image is forceMultipleMapping.
   */
  int AUTO_CONFIGURATION = 284;
  int FIBRE = 285;
  int SATA = 286;
  int PATA = 287;
  int OFFSET = 288;
  int STATS = 289;
  int TRAY_LOSS_PROTECT = 290;
  int FREE_CAPACITY_AREA = 291;
  int ADD_MAPPING = 292;
  int SERVICE_MODE = 293;
  int ALARM = 294;
  int MUTE = 295;
  int ID = 296;
  int PARITY = 297;
  int PARITY_ERROR_FILE = 298;
  int MEDIA_ERROR_FILE = 299;
  int STARTING_LBA = 300;
  int ENDING_LBA = 301;
  int PRIORITY = 302;
  int VERBOSE = 303;
  int SYNCHRONIZATION_PROGRESS = 304;
  int REDUNDANCYMODE = 305;
  int SIMPLEX = 306;
  int DUPLEX = 307;
  int DISCRETE_LINES = 308;
  int SERVICE_ALLOWED_INDICATOR = 309;
  int LEFT = 310;
  int RIGHT = 311;
  int OFF = 312;
  int VOLUMES_PER_GROUP_COUNT = 313;
  int SOC_COUNTS = 314;
  int SOC_BASELINE = 315;
  int DIAGNOSTIC_DATA = 316;
  
  /**
   * Kinds 317 to 326 are defined by patterns rather than fixed words. Their tokenImage entries are
   * bracketed names, for example tokenImage[324] is <IDENTIFIER>, and never the matched text.
   */
  int INTEGER_LITERAL = 317;
  int DECIMAL_LITERAL = 318;
  int HEX_LITERAL = 319;
  int FLOATING_POINT_LITERAL = 320;
  int EXPONENT = 321;
  int CHARACTER_LITERAL = 322;
  int STRING_LITERAL = 323;
  int IDENTIFIER = 324;
  int LETTER = 325;
  int DIGIT = 326;
  /**
   * Punctuation kinds 327 to 340 each map to one character, for example SEMICOLON 333 to a
   * semicolon, DASH 337 to a hyphen and EQUALS 338 to an equals sign.
   */
  int LPAREN = 327;
  int RPAREN = 328;
  int LBRACE = 329;
  int RBRACE = 330;
  int LBRACKET = 331;
  int RBRACKET = 332;
  int SEMICOLON = 333;
  int COLON = 334;
  int COMMA = 335;
  int DOT = 336;
  int DASH = 337;
  int EQUALS = 338;
  int LESS_THAN = 339;
  int GREATER_THAN = 340;

  /**
   * IP is the highest named kind. tokenImage continues one entry further, with a quoted 0 at index
   * 342, which has no constant in this interface.
   */
  int IP = 341;


  /**
   * DEFAULT has the same value as EOF, so a plain int comparison cannot tell which of the two a 0
   * was meant as. It stands outside the token kind sequence, whose highest named value is 341.
   */
  int DEFAULT = 0;

  /**
   * Indexed by token kind: tokenImage[SET] is the quoted word set and tokenImage[IDENTIFIER] is
   * <IDENTIFIER>. Quoted entries contain their double quotes and escape sequences as characters,
   * so an entry compared directly with raw script text will not match. A new kind needs its image
   * inserted at the position equal to its value; otherwise every later entry no longer lines up
   * with its constant.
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
    "\"esm\"",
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
    "\"battery\"",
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
    "\"SOCCounts\"",
    "\"SOCBaseline\"",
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
