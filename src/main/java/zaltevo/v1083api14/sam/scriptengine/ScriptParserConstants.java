/*
 * Gives each token kind of a command script language a fixed integer code, names two lexical
 * states, and pairs the codes with tokenImage, a table of printable token spellings indexed by
 * kind. Code holding a token's kind looks up tokenImage[kind] to show that token; for example,
 * kind 6 gives the quoted word download. Kinds run without gaps from 0 to 668. tokenImage also has
 * entries at indexes 1 to 5 and 669 that have no named constant here. All values are compile-time
 * int constants, so a kind renumbered without moving its tokenImage entry makes every lookup for
 * that kind print the wrong spelling.
 */
package zaltevo.v1083api14.sam.scriptengine;

/**
 * Holds only constants, so a class gets the bare names by implementing it or by qualifying them
 * with the interface name. Every field is implicitly public, static and final. For tokenImage only
 * the array reference is final: its elements can still be written, and a write to one entry
 * changes the text every reader of the table sees.
 */
public interface ScriptParserConstants {

  /**
   * Kind 0 marks end of input and shows as <EOF>. Kinds 1 to 5 have no constant here; their
   * tokenImage entries are the quoted escapes for space, tab, carriage return, line feed and form
   * feed. That is why DOWNLOAD begins the named keywords at 6.
   */
  int EOF = 0;
  /**
   * From here on, a keyword's tokenImage entry is its exact script spelling wrapped in double
   * quote characters. tokenImage[DOWNLOAD] is therefore the word download with the quotes
   * included, and code that prints it shows the quotes too.
   */
  int DOWNLOAD = 6;
  int STORAGE_ARRAY = 7;
  int FIRMWARE = 8;
  int CONFIGURATION_SETTINGS = 9;
  int DOWNGRADE = 10;
  int SHOW = 11;
  /**
   * Mixed-case spellings such as healthStatus are stored exactly as written. The constant name,
   * upper case with underscores, is only a Java identifier; the quoted entry is what the script
   * text spells.
   */
  int HEALTH_STATUS = 12;
  int FILE = 13;
  /**
   * Kinds 14 to 16 have no fixed spelling in the table: each entry is the kind's own name in angle
   * brackets. The same form appears for CONTROLLER_SLOT, HOST_CHANNEL_ID, LEFT_RIGHT_SLOT,
   * FIXED_RANDOM_PATTERN, TOP_BOTTOM_SLOT, kinds 632 to 651 and kinds 666 to 668.
   */
  int SINGLE_LINE_COMMENT = 14;
  int FORMAL_COMMENT = 15;
  int MULTI_LINE_COMMENT = 16;
  /**
   * TRUE and FALSE are ordinary keyword kinds spelled in lower case, not Java booleans; a caller
   * compares a token's kind against 17 or 18 to tell them apart.
   */
  int TRUE = 17;
  int FALSE = 18;
  /**
   * ERROR is the keyword spelled error, kind 19, and does not mark a failed token.
   */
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
  /**
   * Object keywords start here. Singular and plural forms are separate kinds: DRIVE is 53 and
   * DRIVES is 54, so a check for one does not accept the other.
   */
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
  /**
   * CONTROLLER_SLOT shows in angle brackets rather than as a quoted word, so its entry is not text
   * a script could contain literally.
   */
  int ALL_DISK_POOLS = 70;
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
  /**
   * The spelling is timeout, one word in lower case, despite the underscore in the constant name.
   */
  int OPTIMAL_STATUS = 92;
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
   * ESM_LIST is spelled esms. A name-based guess such as esmList would not match what the table
   * holds.
   */
  int ESM_LIST = 105;
  int BATTERY = 106;
  /**
   * CHASSIS_TAG is spelled chassisName, not chassisTag, so the constant name and the script
   * keyword differ.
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
   * DBM_RECOVERY_MODE is spelled recoveryMode, without the dbm prefix carried by the two kinds
   * before it.
   */
  int DBM_RECOVERY_MODE = 119;
  int DRAWER = 120;
  int POWER_CANISTER = 121;
  int CACHE_MEMORY = 122;
  int CACHE_BACKUP_DEVICE = 123;
  int HOST_CARD = 124;
  int SAFESTORE_SECURITY = 125;
  int DRIVE_SECURITY = 126;
  /**
   * CONTROLLER_SLOT_BOTH is spelled simply both.
   */
  int CONTROLLER_SLOT_BOTH = 127;
  int LONG_RUNNING_OPERATION = 128;
  int ROLLBACK = 129;
  int POWER_SUPPLY_UPDATE = 130;
  int POWER_SUPPLY_UNIT = 131;
  /**
   * Kinds 132 to 149 use snap words in their spellings: PIT_GROUP is snapGroup, PIT is snapImage,
   * CGPIT is cgSnapImage, VIEW is snapVolume and CGVIEW is cgSnapVolume. The consistency-group
   * kinds drop the pit part: PIT_CONSISTENCY_GROUPS is consistencyGroups, and
   * ALL_PIT_CONSISTENCY_GROUPS is allConsistencyGroups.
   */
  int PIT_GROUP = 132;
  int PIT_GROUPS = 133;
  int ALL_PIT_GROUPS = 134;
  int CG_MEMBER_VOLUME = 135;
  int CG_MEMBER_VOLUMES = 136;
  int ALL_CG_MEMBER_VOLUMES = 137;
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
  /**
   * Spelled convertToReadWrite; the READONLY part of the constant name does not appear in the
   * keyword.
   */
  int CONVERT_READONLY_TO_READWRITE = 154;
  /**
   * CHECKPOINT_MIRROR is spelled asyncMirror, which differs from ASYNC_REMOTE_MIRROR
   * (asyncRemoteMirror, kind 84) and from MIRROR (mirror, kind 539).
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
  /**
   * These spellings keep upper case, for example NVSRAMByte and NVSRAM. A lower-case form such as
   * nvsramByte is a different string from the one in the table.
   */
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
  int CACHE_WO_BATTERY_ENABLED = 182;
  int CAPACITY = 183;
  /**
   * Unit keywords are KB 184, MB 185, GB 186, BYTES 187 and TB 188. BYTES sits between GB and TB
   * and is spelled Bytes, so comparing kind numbers does not rank units by size; for example, TB >
   * BYTES holds but BYTES > GB wrongly suggests bytes are larger.
   */
  int KB = 184;
  int MB = 185;
  int GB = 186;
  int BYTES = 187;
  int TB = 188;
  int CLEAR_EVENT_LOG = 189;
  int VOLUME_DISTRIBUTION = 190;
  /**
   * DEMAND_FLUSH_AMOUNT is spelled cacheFlushStop.
   */
  int DEMAND_FLUSH_AMOUNT = 191;
  /**
   * DEMAND_FLUSH_THRESHOLD is spelled cacheFlushStart. The two spellings name stop and start,
   * while the constant names say amount and threshold.
   */
  int DEMAND_FLUSH_THRESHOLD = 192;
  int DISABLED = 193;
  int ENTERPRISE_CACHE_DUMP_ENABLED = 194;
  /**
   * Priority words are HIGH 195, HIGHEST 196, MEDIUM 206, LOW 220 and LOWEST 221. The codes follow
   * table position, not priority order, so no arithmetic on them gives a ranking.
   */
  int HIGH = 195;
  int HIGHEST = 196;
  int HOT_SPARE = 197;
  int HOT_SPARES = 198;
  int HOT_SPARE_COVERAGE = 199;
  int IMMEDIATE = 200;
  int INFINITE = 201;
  int NONE = 202;
  /**
   * USE_DEFAULT is the keyword spelled default. It is a token kind and has nothing to do with the
   * lexical state DEFAULT, which is 0.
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
  int REMOTE_PASSWORD = 212;
  int READ_CACHE_ENABLED = 213;
  int CACHE_READ_PREFETCH = 214;
  int READ_AHEAD_MULTIPLIER = 215;
  int SEGMENT_SIZE = 216;
  int MODIFICATION_PRIORITY = 217;
  /**
   * Spelled resetConfiguration, while CONFIGURATION on its own is kind 268.
   */
  int RESET_CONFIG = 218;
  /**
   * Spelled RAIDLevel with upper-case RAID, like REPOSITORY_RAID_LEVEL, which is spelled
   * repositoryRAIDLevel.
   */
  int RAID_LEVEL = 219;
  int LOW = 220;
  int LOWEST = 221;
  int USAGE_HINT = 222;
  int MULTIMEDIA = 223;
  /**
   * MULTIMEDIA is spelled multiMedia and DATABASE is spelled dataBase, each with an inner capital.
   */
  int DATABASE = 224;
  int FILE_SYSTEM = 225;
  int WEB_SERVER = 226;
  int WRITE_CACHE_ENABLED = 227;
  int GLOBAL_NVSRAM_BYTE = 228;
  int HOST_NVSRAM_BYTE = 229;
  int HOST_TYPE_TABLE = 230;
  int SNAPSHOT_VOLUME = 231;
  int BASE_VOLUME = 232;
  int REPOSITORY_DRIVES = 233;
  int REPOSITORY_DRIVE_COUNT = 234;
  int REPOSITORY_PERCENT_OF_BASE = 235;
  int REPOSITORY_VOLUME_GROUP = 236;
  int REPOSITORY_DISK_POOL = 237;
  int REPOSITORY_RAID_LEVEL = 238;
  int REPOSITORY_FULL_POLICY = 239;
  int REPOSITORY_CONSISTENCY = 240;
  int FAIL_BASE_WRITES = 241;
  int FAIL_SNAPSHOT = 242;
  int REPOSITORY_USER_LABEL = 243;
  int WARNING_THRESHOLD_PERCENT = 244;
  int MAP_LATER = 245;
  int VOLUMES = 246;
  int DRIVE_SET = 247;
  int DISABLE_SNAPSHOT = 248;
  int RECREATE_SNAPSHOT = 249;
  /**
   * INCREASE_VOL_CAPACITY, spelled increaseVolCapacity at 250, and INCREASE_VOLUME_CAPACITY,
   * spelled increaseVolumeCapacity at 251, are distinct kinds. A check against one kind does not
   * accept the other spelling.
   */
  int INCREASE_VOL_CAPACITY = 250;
  int INCREASE_VOLUME_CAPACITY = 251;
  int INCREMENTAL_CAPACITY = 252;
  int RLS_BASELINE = 253;
  int CURRENT_TIME = 254;
  int CONTENT = 255;
  int RLS_COUNTS = 256;
  int FEATURE_KEY = 257;
  int HOST_TYPE = 258;
  /**
   * HOST_IDENTIFIER is spelled identifier. It is a keyword, separate from IDENTIFIER at 649, whose
   * entry is in angle brackets.
   */
  int HOST_IDENTIFIER = 259;
  /**
   * LUN is spelled logicalUnitNumber in full; the short word is only the constant name.
   */
  int LUN = 260;
  int DEFAULT_HOST_TYPE = 261;
  int PERFORMANCE_STATS = 262;
  int PERFORMANCE_MONITOR = 263;
  int OPERATIONAL_STATE = 264;
  int OPTIMAL = 265;
  int FAILED = 266;
  int DEGRADED = 267;
  int CONFIGURATION = 268;
  int ROLE = 269;
  int PRIMARY = 270;
  int PRIMARIES = 271;
  int SECONDARY = 272;
  int FORCE = 273;
  /**
   * SAMPLE_INTERVAL is spelled interval and SAMPLE_ITERATIONS is spelled iterations. The longer
   * spellings belong to PERFMON_INTERVAL and PERFMON_ITERATIONS at 303 and 304.
   */
  int SAMPLE_INTERVAL = 274;
  int SAMPLE_ITERATIONS = 275;
  int CRITICAL_EVENTS = 276;
  int INFO_EVENTS = 277;
  int WARNING_EVENTS = 278;
  int DEBUG_EVENTS = 279;
  int ALL_EVENTS = 280;
  int PREFERRED_VOLUME_OWNERS = 281;
  int MODE_PAGE = 282;
  int FAILOVER_ALERT_DELAY = 283;
  int SOURCE = 284;
  int TARGET = 285;
  int COPY_PRIORITY = 286;
  /**
   * REMOTE_ACCESS_ENABLED is spelled rloginEnabled.
   */
  int REMOTE_ACCESS_ENABLED = 287;
  int ETHERNET_PORT = 288;
  int IP_ADDRESS = 289;
  int SUBNET_MASK = 290;
  /**
   * GATEWAY_IP_ADDRESS is spelled gatewayIPAddress. GATEWAY_IP at 452 is a separate kind spelled
   * gatewayIp, with different casing and no Address suffix.
   */
  int GATEWAY_IP_ADDRESS = 291;
  int ALL_VOLUMES = 292;
  int TARGET_READ_ONLY_ENABLED = 293;
  /**
   * TYPE is spelled copyType, not type.
   */
  int TYPE = 294;
  int REPOSITORY_GROUP_PREFERENCE = 295;
  int SAME_AS_SOURCE = 296;
  int OTHER_THAN_SOURCE = 297;
  int ALL_TRAYS = 298;
  int CANDIDATES = 299;
  int DEFAULT_GROUP = 300;
  int SESSION = 301;
  int ERROR_ACTION = 302;
  int PERFMON_INTERVAL = 303;
  int PERFMON_ITERATIONS = 304;
  int FEATURE = 305;
  int FEATURES = 306;
  int FEATUREPACK = 307;
  int EVENT_LOG = 308;
  int TIME = 309;
  int COUNT = 310;
  int FORCE_SAVE = 311;
  int DATA_TRANSFER = 312;
  int LOCATE = 313;
  int DRIVE_FIRMWARE_DOWNLOAD = 314;
  int INITIALIZE = 315;
  int RECONSTRUCT = 316;
  int STATE = 317;
  int STORAGEPARTITION = 318;
  int DRIVE_SLOT_LIMIT = 319;
  /**
   * FDE_PROXY_KEY_MANAGEMENT is spelled safeStoreExternalKeyMgr.
   */
  int FDE_PROXY_KEY_MANAGEMENT = 320;
  /**
   * FDE_EXTERNAL_KEY_MANAGEMENT is spelled enterpriseSecurityKeyMgr. EXTERNAL_KEY_MANAGEMENT at
   * 360, spelled externalKeyManagement, is a third, unrelated kind.
   */
  int FDE_EXTERNAL_KEY_MANAGEMENT = 321;
  int TRAY_POSITIONS = 322;
  int PATTERN_FILE = 323;
  int TEST_ID = 324;
  int ALL_CHANNELS = 325;
  int LOOPBACK_DRIVE_CHANNEL = 326;
  int HOST_CHANNEL = 327;
  int PREFERRED_ID = 328;
  /**
   * HOST_CHANNEL_ID shows in angle brackets; there is no fixed word for it in the table.
   */
  int HOST_CHANNEL_ID = 329;
  int ADD_DRIVES = 330;
  int REMOVE_DRIVES = 331;
  int DEFRAGMENT = 332;
  int SUMMARY = 333;
  int REMOTE_ARRAY_NAME = 334;
  /**
   * The three remote array kinds capitalise their endings differently: remoteStorageArrayName,
   * remoteStorageArrayWWID and remoteStorageArrayWwn.
   */
  int REMOTE_ARRAY_WWID = 335;
  int REMOTE_ARRAY_WWN = 336;
  int SYNC_PRIORITY = 337;
  int WRITE_ORDER = 338;
  int PRESERVED = 339;
  int NOT_PRESERVED = 340;
  int WRITE_MODE = 341;
  int SYNCHRONOUS = 342;
  int ASYNCHRONOUS = 343;
  int CONSISTENT_MIRROR_GROUP = 344;
  int SYNCHRONIZE = 345;
  int LOCAL_VOLUME = 346;
  int LOCAL_VOLUMES = 347;
  int ACCESS_VOLUME = 348;
  /**
   * FLASH_CACHE_NAME is spelled ssdCacheName, FLASH_CACHE at 362 is spelled ssdCache, and
   * ENABLE_FLASH_CACHE at 521 is spelled ssdCacheEnabled. None of the three spellings contains the
   * word flash.
   */
  int FLASH_CACHE_NAME = 349;
  int ADD_CAPACITY = 350;
  int ACTION_PROGRESS = 351;
  int FIRMWARE_PENDING_AREA = 352;
  int ACTIVATE_NOW = 353;
  int GLOBAL_SETTINGS = 354;
  int VOLUME_CONFIG_AND_SETTINGS = 355;
  int LUN_MAPPINGS = 356;
  int LUN_MAPPING = 357;
  int ALL_CONFIG = 358;
  int SUPPORT_DATA = 359;
  int EXTERNAL_KEY_MANAGEMENT = 360;
  int SECURITY_KEY = 361;
  int FLASH_CACHE = 362;
  int PASS_PHRASE = 363;
  int KEY_ID = 364;
  int COMMIT_SECURITY_KEY = 365;
  int SECURITY_TYPE = 366;
  /**
   * PROTECTION_TYPE is spelled dataAssurance, and DISABLE_PROTECTION at 520 is spelled
   * dataAssuranceDisabled.
   */
  int PROTECTION_TYPE = 367;
  int DRIVE_MEDIA_TYPE = 368;
  int SECURITY = 369;
  int LOG = 370;
  int LOG_FILE = 371;
  int UNREADABLE_SECTORS = 372;
  int SOURCE_CANDIDATES = 373;
  int TARGET_CANDIDATES = 374;
  int MAPPINGS = 375;
  int AUTO_RESYNC = 376;
  int CAPABLE = 377;
  int ENABLED = 378;
  int HDD = 379;
  int SSD = 380;
  int SSD_SUPPORT = 381;
  int UNKNOWN = 382;
  int ALL_MEDIA = 383;
  int CONNECTIVITY = 384;
  int LATENCY = 385;
  int BANDWIDTH = 386;
  int FAILEDONLY = 387;
  int DOWNLOADPROGRESS = 388;
  int DRIVE_TYPE = 389;
  int VOLUME_GROUP_WIDTH = 390;
  int VOLUME_GROUP_COUNT = 391;
  int UNIFORM_VOLUME_COUNT = 392;
  int HOT_SPARE_COUNT = 393;
  int AUTO_CONFIGURATION = 394;
  int FIBRE = 395;
  int SATA = 396;
  int PATA = 397;
  int SAS = 398;
  int OFFSET = 399;
  int STATS = 400;
  int TRAY_LOSS_PROTECT = 401;
  int UPDATE_EXISTING_VOLUMES = 402;
  int FREE_CAPACITY_AREA = 403;
  /**
   * ADD_MAPPING is spelled forceMultipleMapping.
   */
  int ADD_MAPPING = 404;
  int SERVICE_MODE = 405;
  int ALARM = 406;
  int MUTE = 407;
  int ID = 408;
  int PARITY = 409;
  int PARITY_ERROR_FILE = 410;
  int MEDIA_ERROR_FILE = 411;
  int STARTING_LBA = 412;
  int ENDING_LBA = 413;
  int PRIORITY = 414;
  int VERBOSE = 415;
  int SYNCHRONIZATION_PROGRESS = 416;
  int REDUNDANCYMODE = 417;
  int FORCEMODE = 418;
  int SIMPLEX = 419;
  int DUPLEX = 420;
  int DISCRETE_LINES = 421;
  int SERVICE_ALLOWED_INDICATOR = 422;
  /**
   * LEFT_RIGHT_SLOT shows in angle brackets, as TOP_BOTTOM_SLOT at 544 does.
   */
  int LEFT_RIGHT_SLOT = 423;
  int DISK = 424;
  /**
   * CACHE is spelled onboard, not cache.
   */
  int CACHE = 425;
  int CONTENT_TYPE = 426;
  int PARTIAL = 427;
  int OFF = 428;
  int VOLUMES_PER_GROUP_COUNT = 429;
  int SOC_COUNTS = 430;
  int DRIVE_CAPACITY = 431;
  int SOC_BASELINE = 432;
  int SAS_PHYCOUNTS = 433;
  int DIAGNOSTIC_DATA = 434;
  int CORE_DUMP = 435;
  int SAS_PHYBASELINE = 436;
  int PENDING_TOPOLOGY = 437;
  /**
   * ALL_HOSTS is spelled ALLHosts and HOSTS is spelled Hosts. Both begin with capitals, unlike
   * allDrives or allTrays.
   */
  int ALL_HOSTS = 438;
  int HOSTS = 439;
  int ISCSI_NAME = 440;
  int CHAP = 441;
  int CHAP_SECRET = 442;
  int TARGET_SESSION_HANDLE = 443;
  int ISCSI_NEGOTIATION_DEFAULTS = 444;
  int UNCONFIGURED_ISCSI_INITIATORS = 445;
  int ICMP_PING_RESPONSE = 446;
  int UNNAMED_DISCOVERY_SESSION = 447;
  int DHCP_REFRESH = 448;
  int ISCSI_SESSION = 449;
  int TARGET_ALIAS = 450;
  int ISNS_REGISTRATION = 451;
  int GATEWAY_IP = 452;
  int DHCP = 453;
  int STATIC = 454;
  int AUTHENTICATION_METHOD = 455;
  int ISCSI_DISCOVERY_OPTIONS = 456;
  int IPV4_ADDRESS = 457;
  int IPV4_GATEWAY_IP = 458;
  int IPV4_SUBNET_MASK = 459;
  int IPV6_LOCAL_ADDRESS = 460;
  int IPV6_ROUTABLE_ADDRESS = 461;
  int IPV6_ROUTER_ADDRESS = 462;
  int ENABLE_IPV4 = 463;
  int ENABLE_IPV6 = 464;
  int ENABLE_IPV4_VLAN = 465;
  int ENABLE_IPV6_VLAN = 466;
  int ENABLE_IPV4_PRIORITY = 467;
  int ENABLE_IPV6_PRIORITY = 468;
  int IPV4_CONFIGURATION_METHOD = 469;
  int IPV6_CONFIGURATION_METHOD = 470;
  int IPV6_HOP_LIMIT = 471;
  int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 472;
  int IPV6_ND_REACHABLE_TIME = 473;
  int IPV6_ND_RETRANSMIT_TIME = 474;
  int IPV6_ND_TIME_OUT = 475;
  int IPV4_PRIORITY = 476;
  int IPV6_PRIORITY = 477;
  int IPV4_VLAN_ID = 478;
  int IPV6_VLAN_ID = 479;
  int DUPLEX_MODE = 480;
  int PORT_SPEED = 481;
  int AUTO_NEGOTIATE = 482;
  int MAX_FRAME_PAYLOAD = 483;
  int TCP_LISTENING_PORT = 484;
  int ISCSI_HOST_PORT = 485;
  int AUTO = 486;
  int ISNS_IPV4_CONFIGURATION_METHOD = 487;
  int ISNS_IPV4_ADDRESS = 488;
  int ISNS_IPV6_ADDRESS = 489;
  int ISNS_LISTENING_PORT = 490;
  int ISNS_SERVER_REFRESH = 491;
  int ISCSI_STATISTICS = 492;
  int RAW = 493;
  int BASELINE = 494;
  int ISCSI_STATISTICS_BASELINE = 495;
  int IB_STATISTICS = 496;
  int IB_STATISTICS_BASELINE = 497;
  int PERFORMANCE_TIER = 498;
  int RAID6 = 499;
  /**
   * ALL_DEVICES is spelled just all.
   */
  int ALL_DEVICES = 500;
  int FAULT_DIAGNOSTICS = 501;
  int TEST_DEVICES = 502;
  int DATA_PATTERN_TYPE = 503;
  /**
   * FIXED_RANDOM_PATTERN shows in angle brackets, while RANDOM_PATTERN at 542 is the fixed word
   * random.
   */
  int FIXED_RANDOM_PATTERN = 504;
  int PATTERN_NUMBER = 505;
  int MAX_ERROR_COUNT = 506;
  int TEST_ITERATIONS = 507;
  int REPOSITORY_VOLUME_GROUP_LABEL = 508;
  int DSS_PREALLOCATE = 509;
  int IMPORT = 510;
  int VALIDATE = 511;
  int EXPORT = 512;
  int FORCED_STATE = 513;
  int FORCE_UPDATE = 514;
  int NO_SYNC = 515;
  int IMPORT_DEPENDENCIES = 516;
  int EXPORT_DEPENDENCIES = 517;
  int CANCEL_IMPORT = 518;
  int PRE_READ_REDUNDANCY_CHECK = 519;
  int DISABLE_PROTECTION = 520;
  int ENABLE_FLASH_CACHE = 521;
  int AUTO_SUPPORT_CONFIG = 522;
  int CORE_DUMP_ALLOW_OVERWRITE = 523;
  int PATH = 524;
  int NATIVE_STATE = 525;
  int LEARN_CYCLE_DATE = 526;
  int DAYS_TO_NEXT_LEARNCYCLE = 527;
  int DAY = 528;
  int BATTERY_PACK = 529;
  int FC = 530;
  int IB = 531;
  int ISCSI = 532;
  int SCSI = 533;
  int INTERFACE_TYPE = 534;
  int VOLUME_WWN = 535;
  int SSID = 536;
  /**
   * CONFIG_DB is spelled configDbDiagnostic.
   */
  int CONFIG_DB = 537;
  /**
   * DATABASE_LOCATION is spelled sourceLocation, not databaseLocation.
   */
  int DATABASE_LOCATION = 538;
  int MIRROR = 539;
  int CONTENT_CHECK = 540;
  int WRITE_PATTERNS = 541;
  int RANDOM_PATTERN = 542;
  int DRAWER_LOSS_PROTECT = 543;
  int TOP_BOTTOM_SLOT = 544;
  int FORCE_ON_WARNING = 545;
  int DIAGNOSTIC = 546;
  int DIAGNOSTIC_TYPE = 547;
  int DIAGNOSTIC_STATUS = 548;
  int BASIC = 549;
  int EXTENDED = 550;
  int EXTENDED_TEST_ID = 551;
  int MARCHC = 552;
  int PATTERNS = 553;
  int PSEUDORANDOM = 554;
  int DMACOPY = 555;
  int SRAM = 556;
  int FIFO = 557;
  int DATACOPY = 558;
  int RAID5PARITY = 559;
  int RAID6PARITY = 560;
  int EDC = 561;
  int DMA = 562;
  int RAM = 563;
  /**
   * LOOPBACK is spelled internalLoopback, and LOOPBACK_DRIVE_CHANNEL at 326 is spelled
   * loopbackDriveChannel.
   */
  int LOOPBACK = 564;
  int FIRMWARE_INVENTORY = 565;
  int FORCE_FLUSH = 566;
  int DATA_TYPE = 567;
  int TRACE = 568;
  int CURRENT = 569;
  int FLUSHED = 570;
  int CURRENT_FLUSHED = 571;
  int FORCE_RESTRICTION = 572;
  int ROLLBACK_PRIORITY = 573;
  int SCHEDULE_INTERVAL = 574;
  int TIMES_PER_DAY = 575;
  int END_DATE = 576;
  int START_DATE = 577;
  int TIME_ZONE = 578;
  int SCHEDULEDAY = 579;
  int SCHEDULE = 580;
  int STARTTIME = 581;
  int CABLE_DIAGNOSTICS = 582;
  int NO_END_DATE = 583;
  int ENABLE_SCHEDULE = 584;
  int REPOSITORY_CANDIDATE = 585;
  /**
   * FULL_WARN_THRESHOLD is spelled repositoryFullLimit.
   */
  int FULL_WARN_THRESHOLD = 586;
  int AUTO_DEL_LIMIT = 587;
  int PURGE_PITS = 588;
  int DELETE_REP_MEMBERS = 589;
  int IGNORE_VIEW = 590;
  int DELETE_COUNT = 591;
  int RETAIN_COUNT = 592;
  int RESERVED_DRIVE_COUNT = 593;
  int WARNING_THRESHOLD = 594;
  int CRITICAL_THRESHOLD = 595;
  int BACKGROUND_PRIORITY = 596;
  int CRITICAL_PRIORITY = 597;
  int DEGRADED_PRIORITY = 598;
  int REMOVE_CG_MEMBER = 599;
  int ADD_CG_MEMBER = 600;
  int REPOS_VOL_TYPE = 601;
  int USE_EXISTING_REPOS = 602;
  int CREATE_NEW_REPOS = 603;
  int EXISTING_VOL_CANDIDATE = 604;
  /**
   * ADD_MEMBER_VOLUMES is spelled increaseRepositoryCapacity.
   */
  int ADD_MEMBER_VOLUMES = 605;
  /**
   * REMOVE_MEMBER_VOLUMES is spelled decreaseRepositoryCapacity. The keywords speak of capacity,
   * not member volumes.
   */
  int REMOVE_MEMBER_VOLUMES = 606;
  int READ_ONLY = 607;
  /**
   * PITID is spelled snapImageId, and CG_PIT_ID at 143 is spelled cgSnapImageId.
   */
  int PITID = 608;
  int OLDEST = 609;
  int EXCLUDE_CG_PITS = 610;
  int THIN_PROVISIONED = 611;
  int EXISTING_REPOSITORY_LABEL = 612;
  int NEW_REPOSITORY_CAPACITY = 613;
  int REPOSITORY_MAX_CAPACITY = 614;
  int REPOSITORY_EXPANSION_POLICY = 615;
  int AUTOMATIC = 616;
  int MANUAL = 617;
  int NEW_CAPACITY = 618;
  int ADD_REPOSITORY_CAPACITY = 619;
  int EXPANSION_HISTORY = 620;
  int CONSUMED_CAPACITY = 621;
  int RETAIN_REP_MEMBERS = 622;
  int MEMBER_VOLUME_SET = 623;
  int ISCSI_IP_ADDRESS = 624;
  /**
   * PENDING_PIT_CREATION is spelled pendingSnapImageCreation.
   */
  int PENDING_PIT_CREATION = 625;
  int IO_PATH_STATISTICS = 626;
  int MEMBERS = 627;
  /**
   * ALL_LOGICAL_OBJECTS is spelled logicalObjectHierarchy.
   */
  int ALL_LOGICAL_OBJECTS = 628;
  int ASYNC_MIRROR_FAULT = 629;
  int ROLE_CHANGE = 630;
  int HEALTH_CHECK_MEL_OVERRIDE = 631;
  /**
   * From DAYS_OF_WEEK through DIGIT, kinds 632 to 651, every entry is the kind's name in angle
   * brackets. LETTER and DIGIT have kinds and entries of their own even though their names suggest
   * building blocks of other patterns.
   */
  int DAYS_OF_WEEK = 632;
  int INTEGER_LITERAL = 633;
  int DECIMAL_LITERAL = 634;
  int HEX_LITERAL = 635;
  int FLOATING_POINT_LITERAL = 636;
  int EXPONENT = 637;
  int CHARACTER_LITERAL = 638;
  /**
   * Capacity literal kinds run MB 639, GB 640, TB 641, KB 642, BYTES 643, unlike the unit keywords
   * KB 184 to TB 188. Mapping one range onto the other by a fixed offset fails: MB gives 639 minus
   * 185, which is 454, but KB gives 642 minus 184, which is 458.
   */
  int CAPACITY_IN_MB = 639;
  int CAPACITY_IN_GB = 640;
  int CAPACITY_IN_TB = 641;
  int CAPACITY_IN_KB = 642;
  int CAPACITY_IN_BYTES = 643;
  int STRING_LITERAL = 644;
  int MINUTES_OR_HOURS_OR_DAYS = 645;
  int IP = 646;
  int IPV6 = 647;
  int IPV6_BLOCK = 648;
  int IDENTIFIER = 649;
  int LETTER = 650;
  int DIGIT = 651;
  /**
   * Kinds 652 to 665 are single punctuation characters, each shown quoted like a keyword, such as
   * the quoted left parenthesis for LPAREN.
   */
  int LPAREN = 652;
  int RPAREN = 653;
  int LBRACE = 654;
  int RBRACE = 655;
  int LBRACKET = 656;
  int RBRACKET = 657;
  int SEMICOLON = 658;
  int COLON = 659;
  int COMMA = 660;
  int DOT = 661;
  int DASH = 662;
  int EQUALS = 663;
  int LESS_THAN = 664;
  int GREATER_THAN = 665;
  /**
   * Kinds 666 to 668 show in angle brackets again, after the quoted punctuation run.
   */
  int TIMEFORMAT = 666;
  int TIMEZONEFORMAT = 667;
  /**
   * DATEFORMAT is the highest named kind. tokenImage has one more entry after it, the quoted
   * character 0, which has no constant here. A kind of 669 therefore has a printable image but no
   * name in this interface.
   */
  int DATEFORMAT = 668;

  /**
   * Lexical state numbers form a separate number space from token kinds. DEFAULT equals EOF's 0
   * and LOCKDOWN equals 1, the index of the space entry, yet neither relation means anything;
   * compare a state only with other state constants.
   */
  int DEFAULT = 0;
  int LOCKDOWN = 1;

  /**
   * Index is the token kind: for kind k, tokenImage[k] is a quoted spelling with the quote
   * characters included, or the kind's name in angle brackets. An index below 0 or past the last
   * entry throws ArrayIndexOutOfBoundsException, so a kind taken from outside this interface
   * should be range-checked before lookup.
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
    "\"contentCheck\"",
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
    "\"repositoryVolType\"",
    "\"useExisting\"",
    "\"createNew\"",
    "\"existingVolCandidate\"",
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
