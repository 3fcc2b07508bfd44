/*
 * Gives every token kind in the script language a fixed int code and pairs each code with
 * printable text. Named codes are EOF at 0 and then 6 through 324 with no gaps. The tokenImage
 * array is indexed by the same code, so tokenImage[k] is the text for kind k; for example
 * tokenImage[SHOW] is the quoted word show, because SHOW is 17 and slot 17 holds it. Kinds that
 * match one fixed word store that word in double quotes, while kinds matched by a pattern store
 * their name in angle brackets. A kind number and its array slot must always be changed together.
 */
package zaltevo.v0912api04.sam.scriptengine;

/**
 * Token literal values and constants.
 */
public interface ScriptParserConstants
{

  /**
   * Kind 0 marks the end of the input and maps to the angle-bracket entry at tokenImage[0]. Slots
   * 1 to 5 hold the space, tab, carriage return, newline and form feed images, which have no named
   * constant here, so the next named code starts at 6.
   */
  int EOF = 0;
  /**
   * The three comment kinds from 6 to 8 are pattern tokens, so their images are their names in
   * angle brackets rather than literal text.
   */
  int SINGLE_LINE_COMMENT = 6;
  int FORMAL_COMMENT = 7;
  int MULTI_LINE_COMMENT = 8;
  /**
   * Keyword kinds begin here at 9. Each image is the exact word a script writes, including its
   * capitalisation, such as autoConfigure for AUTOCONFIGURE at 34.
   */
  int TRUE = 9;
  int FALSE = 10;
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
  int CONTROLLER = 40;
  int DRIVE = 41;
  int DRIVES = 42;
  int ALL_DRIVES = 43;
  int DRIVE_COUNT = 44;
  int STORAGE_ARRAY = 45;
  int HOST = 46;
  /**
   * Unlike its neighbours, this kind has an angle-bracket image, so it is matched by a pattern and
   * not by one fixed word.
   */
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
   * The script spelling is the single word timeout, not the two words the constant name suggests.
   */
  int TIME_OUT = 66;
  int RESERVATIONS = 67;
  int MIRROR_REPOSITORY = 68;
  int DRIVEFIRMWARE = 69;
  int WRITE_CONSISTENCY = 70;
  int MIXED_DRIVE_TYPES = 71;
  int GOLD_KEY = 72;
  int MODE = 73;
  /**
   * These NVSRAM images begin with upper-case letters (NVSRAMByte, NVSRAMFile, and NVSRAM at 85).
   * The same applies to RAIDLevel at 132 and the unit images KB, MB, GB, Bytes and TB from 97 to
   * 101. Any change to their images must keep that exact casing.
   */
  int STATUS = 74;
  int AVAILABILITY = 75;
  int PROFILE = 76;
  int USER_LABEL = 77;
  int HEALTH_STATUS = 78;
  int NVSRAM_BYTE = 79;
  int NVSRAM_FILE = 80;
  int FIRMWARE_FILE = 81;
  int FIRMWARE = 82;
  int STATEDUMP = 83;
  int STATECAPTURE = 84;
  int NVSRAM = 85;
  int TIME_OF_DAY = 86;
  int ONLINE = 87;
  int OFFLINE = 88;
  int BATTERY_INSTALL_DATE = 89;
  int BATTERY_AGE = 90;
  int BOARD_ID = 91;
  int CACHE_BLOCK_SIZE = 92;
  int CACHE_FLUSH_MODIFIER = 93;
  int CACHE_MEMORY_SIZE = 94;
  /**
   * The script word for this kind is cacheWithoutBatteryEnabled, spelled out in full rather than
   * abbreviated as in the constant name.
   */
  int CACHE_WO_BATTERY_ENABLED = 95;
  int CAPACITY = 96;
  int KB = 97;
  int MB = 98;
  /**
   * Here the name and the script word differ. Kind 104 has the image cacheFlushStop, and kind 105
   * below has cacheFlushStart, so neither image matches its constant's name.
   */
  int GB = 99;
  int BYTES = 100;
  int TB = 101;
  int CLEAR_EVENT_LOG = 102;
  int VOLUME_DISTRIBUTION = 103;
  int DEMAND_FLUSH_AMOUNT = 104;
  /**
   * The image is the all-lower-case hotspare, while kind 111 is hotSpares with an upper-case S.
   * The two are therefore distinct words, and not simply a singular and plural of one spelling.
   */
  int DEMAND_FLUSH_THRESHOLD = 105;
  int DISABLED = 106;
  int ENTERPRISE_CACHE_DUMP_ENABLED = 107;
  int HIGH = 108;
  int HIGHEST = 109;
  int HOT_SPARE = 110;
  /**
   * The script word for this kind is just default.
   */
  int HOT_SPARES = 111;
  int HOT_SPARE_COVERAGE = 112;
  int IMMEDIATE = 113;
  int INFINITE = 114;
  int NONE = 115;
  int MAPPING_DEFAULT = 116;
  /**
   * The script word for this kind is active, which has no textual link to the constant name.
   */
  int MEDIA_SCAN_ENABLED = 117;
  int MEDIA_SCAN_RATE = 118;
  int MEDIUM = 119;
  int MIRROR_ENABLED = 120;
  int MIRROR_CACHE_ENABLED = 121;
  int MODE_FMT = 122;
  int OWNER = 123;
  int REDUNDANCY_CHECK_ENABLED = 124;
  int PASSWORD = 125;
  int REMOTE_PASSWORD = 126;
  int READ_CACHE_ENABLED = 127;
  int READ_AHEAD_MULTIPLIER = 128;
  int SEGMENT_SIZE = 129;
  int MODIFICATION_PRIORITY = 130;
  int RESET_CONFIG = 131;
  int RAID_LEVEL = 132;
  int LOW = 133;
  int LOWEST = 134;
  int USAGE_HINT = 135;
  int MULTIMEDIA = 136;
  int DATABASE = 137;
  int FILE_SYSTEM = 138;
  int WRITE_CACHE_ENABLED = 139;
  int GLOBAL_NVSRAM_BYTE = 140;
  int HOST_NVSRAM_BYTE = 141;
  int HOST_TYPE_TABLE = 142;
  int SNAPSHOT_VOLUME = 143;
  int BASE_VOLUME = 144;
  int REPOSITORY_DRIVES = 145;
  int REPOSITORY_DRIVE_COUNT = 146;
  int REPOSITORY_PERCENT_OF_BASE = 147;
  int REPOSITORY_VOLUME_GROUP = 148;
  int REPOSITORY_RAID_LEVEL = 149;
  int REPOSITORY_FULL_POLICY = 150;
  int FAIL_BASE_WRITES = 151;
  int FAIL_SNAPSHOT = 152;
  int REPOSITORY_USER_LABEL = 153;
  int WARNING_THRESHOLD_PERCENT = 154;
  int MAP_LATER = 155;
  int AUTOMATIC = 156;
  int VOLUMES = 157;
  int DRIVE_SET = 158;
  int DISABLE_SNAPSHOT = 159;
  int RECREATE_SNAPSHOT = 160;
  int INCREASE_VOL_CAPACITY = 161;
  int INCREMENTAL_CAPACITY = 162;
  int RLS_BASELINE = 163;
  /**
   * The images for this kind and the next are identifier and logicalUnitNumber, not the shorter
   * names of the constants.
   */
  int CURRENT_TIME = 164;
  int CONTENT = 165;
  int RLS_COUNTS = 166;
  int FEATURE_KEY = 167;
  int HOST_TYPE = 168;
  int HOST_IDENTIFIER = 169;
  int LUN = 170;
  int DEFAULT_HOST_TYPE = 171;
  int PERFORMANCE_STATS = 172;
  int PERFORMANCE_MONITOR = 173;
  int OPERATIONAL_STATE = 174;
  int OPTIMAL = 175;
  int FAILED = 176;
  int DEGRADED = 177;
  int CONFIGURATION = 178;
  /**
   * These two kinds take the bare words interval and iterations. The similar PERFMON_INTERVAL and
   * PERFMON_ITERATIONS at 207 and 208 use the longer performanceMonitorInterval and
   * performanceMonitorIterations.
   */
  int ROLE = 179;
  int PRIMARY = 180;
  int PRIMARIES = 181;
  int SECONDARY = 182;
  int FORCE = 183;
  int SAMPLE_INTERVAL = 184;
  int SAMPLE_ITERATIONS = 185;
  int CRITICAL_EVENTS = 186;
  int ALL_EVENTS = 187;
  int PREFERRED_VOLUME_OWNERS = 188;
  int ENFORCESOFTLIMIT = 189;
  int DOWNGRADE = 190;
  int MODE_PAGE = 191;
  int FAILOVER_ALERT_DELAY = 192;
  int SOURCE = 193;
  int TARGET = 194;
  int COPY_PRIORITY = 195;
  int RLOGIN_ENABLED = 196;
  int IP_ADDRESS = 197;
  int SUBNET_MASK = 198;
  int GATEWAY_IP_ADDRESS = 199;
  int ALL_VOLUMES = 200;
  int TARGET_READ_ONLY_ENABLED = 201;
  int ALL_TRAYS = 202;
  int CANDIDATES = 203;
  int DEFAULT_GROUP = 204;
  int SESSION = 205;
  int ERROR_ACTION = 206;
  int PERFMON_INTERVAL = 207;
  int PERFMON_ITERATIONS = 208;
  int FEATURE = 209;
  int FEATURES = 210;
  int EVENT_LOG = 211;
  int TIME = 212;
  int COUNT = 213;
  int DATA_TRANSFER = 214;
  /**
   * The six storage-partition kinds from 220 to 225 are separate keywords. Each one's suffix (2,
   * 4, 8, 16, 64, Max) is part of the word itself and is not a separate number token.
   */
  int LOCATE = 215;
  int DRIVE_FIRMWARE_DOWNLOAD = 216;
  int INITIALIZE = 217;
  int RECONSTRUCT = 218;
  int STATE = 219;
  int STORAGEPARTITION2 = 220;
  int STORAGEPARTITION4 = 221;
  int STORAGEPARTITION8 = 222;
  int STORAGEPARTITION16 = 223;
  int STORAGEPARTITION64 = 224;
  int STORAGEPARTITIONMAX = 225;
  int TRAY_POSITIONS = 226;
  int PATTERN_FILE = 227;
  int TEST_ID = 228;
  /**
   * This is another pattern-defined kind, shown in angle brackets. It sits between the fixed words
   * preferredId and addDrives.
   */
  int ALL_CHANNELS = 229;
  int LOOPBACK_DRIVE_CHANNEL = 230;
  int BOOTP = 231;
  int HOST_CHANNEL = 232;
  /**
   * Both remote-array kinds are spelled in scripts with the full remoteStorageArray prefix:
   * remoteStorageArrayName here and remoteStorageArrayWwn at 239.
   */
  int PREFERRED_ID = 233;
  int HOST_CHANNEL_ID = 234;
  int ADD_DRIVES = 235;
  int DEFRAGMENT = 236;
  int SUMMARY = 237;
  int REMOTE_ARRAY_NAME = 238;
  int REMOTE_ARRAY_WWN = 239;
  int SYNC_PRIORITY = 240;
  int WRITE_ORDER = 241;
  int PRESERVED = 242;
  int NOT_PRESERVED = 243;
  int WRITE_MODE = 244;
  int SYNCHRONOUS = 245;
  int ASYNCHRONOUS = 246;
  int SYNCHRONIZE = 247;
  int LOCAL_VOLUME = 248;
  int LOCAL_VOLUMES = 249;
  int ACCESS_VOLUME = 250;
  int ADD_CAPACITY = 251;
  int ACTION_PROGRESS = 252;
  int FIRMWARE_PENDING_AREA = 253;
  int ACTIVATE_NOW = 254;
  int GLOBAL_SETTINGS = 255;
  int VOLUME_CONFIG_AND_SETTINGS = 256;
  int LUN_MAPPINGS = 257;
  int LUN_MAPPING = 258;
  int ALL_CONFIG = 259;
  int SUPPORT_DATA = 260;
  int LOG = 261;
  int LOG_FILE = 262;
  int UNREADABLE_SECTORS = 263;
  int SOURCE_CANDIDATES = 264;
  int TARGET_CANDIDATES = 265;
  int MAPPINGS = 266;
  int AUTO_RESYNC = 267;
  int ENABLED = 268;
  int CONNECTIVITY = 269;
  int FAILEDONLY = 270;
  int DOWNLOADPROGRESS = 271;
  int DRIVE_TYPE = 272;
  int VOLUME_GROUP_WIDTH = 273;
  int VOLUME_GROUP_COUNT = 274;
  int UNIFORM_VOLUME_COUNT = 275;
  int HOT_SPARE_COUNT = 276;
  int AUTO_CONFIGURATION = 277;
  int FIBRE = 278;
  int SATA = 279;
  /**
   * The script word for this kind is forceMultipleMapping, not addMapping.
   */
  int PATA = 280;
  int OFFSET = 281;
  int STATS = 282;
  int TRAY_LOSS_PROTECT = 283;
  int FREE_CAPACITY_AREA = 284;
  int ADD_MAPPING = 285;
  int SERVICE_MODE = 286;
  int PARITY = 287;
  int PARITY_ERROR_FILE = 288;
  int MEDIA_ERROR_FILE = 289;
  int STARTING_LBA = 290;
  int ENDING_LBA = 291;
  int PRIORITY = 292;
  int VERBOSE = 293;
  int SYNCHRONIZATION_PROGRESS = 294;
  /**
   * Kinds 300 to 309 cover numbers, characters, strings, identifiers and their parts. All of them
   * are patterns, so each tokenImage entry is the kind's name in angle brackets.
   */
  int REDUNDANCYMODE = 295;
  int SIMPLEX = 296;
  int DUPLEX = 297;
  int VOLUMES_PER_GROUP_COUNT = 298;
  int DIAGNOSTIC_DATA = 299;
  int INTEGER_LITERAL = 300;
  int DECIMAL_LITERAL = 301;
  int HEX_LITERAL = 302;
  int FLOATING_POINT_LITERAL = 303;
  int EXPONENT = 304;
  /**
   * Punctuation kinds from 310 to 323 are single characters, each stored as that character in
   * double quotes.
   */
  int CHARACTER_LITERAL = 305;
  int STRING_LITERAL = 306;
  int IDENTIFIER = 307;
  int LETTER = 308;
  int DIGIT = 309;
  int LPAREN = 310;
  int RPAREN = 311;
  int LBRACE = 312;
  int RBRACE = 313;
  int LBRACKET = 314;
  int RBRACKET = 315;
  int SEMICOLON = 316;
  int COLON = 317;
  int COMMA = 318;
  /**
   * IP is the highest named code. tokenImage still has one more slot after it, at 325, holding the
   * quoted text 0, and no constant in this interface names that slot.
   */
  int DOT = 319;
  int DASH = 320;
  int EQUALS = 321;
  int LESS_THAN = 322;
  int GREATER_THAN = 323;
  int IP = 324;
  /**
   * DEFAULT holds 0, the same number as EOF. The shared value means a test against 0 cannot tell
   * the two names apart, so they should not be mixed in one comparison.
   */
  int DEFAULT = 0;

  /**
   * Index by kind code, e.g. tokenImage[COMMA] is tokenImage[318], the quoted comma. The array has
   * 326 entries, slots 0 to 325, so any code above 325 or below 0 falls outside it. Inserting or
   * removing an entry shifts every later image away from its constant.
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
