/*
 * Gives each token kind of a script language a fixed int number and pairs it, by position, with
 * the printable text in tokenImage. The table's keyword spellings include "storageArray", "volume"
 * and "create". Kind k and tokenImage[k] belong together: ACTIVATE_NOW is 6 and tokenImage[6] is
 * "activateNow". A token's kind can be compared against these names, and the matching table entry
 * gives the text to show for it. DEFAULT and LOCKDOWN reuse the values 0 and 1, so they are a
 * second numbering and not token kinds. Adding, removing or renumbering a kind means changing
 * tokenImage at the same index; otherwise every later entry prints under the wrong name.
 */
package zaltevo.v1140api12.sam.scriptengine;

/**
 * Holds only constants. Every field of an interface is implicitly public, static and final, so a
 * class that implements it can use the names unqualified. The int fields are compile-time
 * constants, so classes compiled against them carry the numbers inline and keep the old values
 * until they are recompiled.
 */
public interface ScriptParserConstants {

  /**
   * Kind 0 pairs with the "<EOF>" entry at tokenImage[0]. Kinds 1 to 5 have no names here; their
   * table entries are a space, tab, carriage return, line feed and form feed, which is why the
   * named kinds resume at 6.
   */
  int EOF = 0;
  /**
   * Kinds 6 to 19 form a first block of words, "activateNow" through "storageArray", in
   * alphabetical order among themselves. The block is numbered ahead of the comment kinds and the
   * later, larger blocks.
   */
  int ACTIVATE_NOW = 6;
  int CONFIGURATION_SETTINGS = 7;
  int CONTROLLER = 8;
  /**
   * Unlike its neighbours, this kind's table entry is the bracketed name <CONTROLLER_SLOT>, not a
   * quoted spelling, so tokenImage gives no single text that stands for it. CONTROLLER_SLOT_BOTH,
   * kind 91, reads simply as "both".
   */
  int CONTROLLER_SLOT = 9;
  int DOWNGRADE = 10;
  int DOWNLOAD = 11;
  int FILE = 12;
  int FIRMWARE = 13;
  int FORCE_DOWNLOAD = 14;
  int HEALTH_CHECK_MEL_OVERRIDE = 15;
  int HEALTH_STATUS = 16;
  int RESET = 17;
  int SHOW = 18;
  int STORAGE_ARRAY = 19;
  /**
   * Kinds 20 to 22 cover three comment forms, and like kind 9 they appear in tokenImage only as
   * bracketed names.
   */
  int SINGLE_LINE_COMMENT = 20;
  int MULTI_LINE_COMMENT = 21;
  int FORMAL_COMMENT = 22;
  /**
   * Kinds 23 to 28 hold the words "true", "false", "error", "on", "start" and "stop". They sit
   * between the comment kinds and the verb block.
   */
  int TRUE = 23;
  int FALSE = 24;
  int ERROR = 25;
  int ON = 26;
  int START = 27;
  int STOP = 28;
  /**
   * Kinds 29 to 57 hold the verb-like words from "accept" to "use". They are alphabetical except
   * that "test" at 54 comes before "suspend" at 55, so the numbers cannot be rebuilt by sorting
   * the words.
   */
  int ACCEPT = 29;
  int ACTIVATE = 30;
  int ADD = 31;
  int AUTOCONFIGURE = 32;
  int CHECK = 33;
  int CLEAR = 34;
  int CONVERT = 35;
  int CREATE = 36;
  int DEACTIVATE = 37;
  int DELETE = 38;
  int DIAGNOSE = 39;
  int DISABLE = 40;
  int ENABLE = 41;
  int ESTABLISH = 42;
  int LOAD = 43;
  int RECOPY = 44;
  int RECOVER = 45;
  int RECREATE = 46;
  int REMOVE = 47;
  int REPAIR = 48;
  int REPLACE = 49;
  int RESUME = 50;
  int REVIVE = 51;
  int SAVE = 52;
  int SET = 53;
  int TEST = 54;
  int SUSPEND = 55;
  int UPLOAD = 56;
  int USE = 57;
  /**
   * Kinds 58 to 182 hold the object words, ordered roughly by constant name rather than by
   * spelling. Several constants here differ from the text they stand for, so check tokenImage
   * before relying on a name. This one matches "allAsyncMirrorGroups".
   */
  int ALL_ASYNC_MIRROR_GROUPS = 58;
  int ALL_CG_MEMBER_VOLUMES = 59;
  /**
   * Reads as "allCGSnapImages", not as its constant name suggests. The CG kinds at 83 to 86 follow
   * the same pattern.
   */
  int ALL_CGPITS = 60;
  int ALL_CONTROLLERS = 61;
  int ALL_DIRECTORY_SERVERS = 62;
  int ALL_DISK_POOLS = 63;
  int ALL_DRIVE_CHANNELS = 64;
  int ALL_DRIVES = 65;
  int ALL_HOST_PORTS = 66;
  /**
   * Kind 67 reads "allConsistencyGroups", kind 68 reads "allSnapGroups" and kind 69 reads
   * "allSnapImages". Together they match PIT_CONSISTENCY_GROUPS, PIT_GROUPS and PITS at 139, 141
   * and 137.
   */
  int ALL_PIT_CONSISTENCY_GROUPS = 67;
  int ALL_PIT_GROUPS = 68;
  int ALL_PITS = 69;
  /**
   * The constant name is singular, but its text is the plural "allRepositoryVolumes".
   */
  int ALL_REPOSITORY_VOLUME = 70;
  int ALL_SNMP_COMMUNITIES = 71;
  /**
   * Reads "allSnapVolumes", matching VIEW and VIEWS at 173 and 174, which read "snapVolume" and
   * "snapVolumes".
   */
  int ALL_VIEWS = 72;
  int ASSET_TAG = 73;
  int ASYNC_MIRROR_GROUP = 74;
  int ASYNC_MIRROR_GROUPS = 75;
  int ASYNC_REMOTE_MIRROR = 76;
  int AUDIT_LOG = 77;
  int BATTERY = 78;
  int CACHE_BACKUP_DEVICE = 79;
  int CACHE_MEMORY = 80;
  int CG_MEMBER_VOLUME = 81;
  int CG_MEMBER_VOLUMES = 82;
  /**
   * Kinds 83 to 86 read "cgSnapImageId", "cgSnapImage", "cgSnapImages" and "cgSnapVolume". PITID
   * at 600 is the matching "snapImageId" without the prefix.
   */
  int CG_PIT_ID = 83;
  int CGPIT = 84;
  int CGPITS = 85;
  int CGVIEW = 86;
  /**
   * Reads "chassisName", not a tag word.
   */
  int CHASSIS_TAG = 87;
  /**
   * Reads "asyncMirror". That makes it a separate kind from ASYNC_REMOTE_MIRROR at 76
   * ("asyncRemoteMirror") and ASYNC_MIRROR_GROUP at 74 ("asyncMirrorGroup").
   */
  int CHECKPOINT_MIRROR = 88;
  int CONNECTIONS = 89;
  int CONTINUE = 90;
  /**
   * The table text is just "both". This kind is unrelated in spelling to the bracketed
   * CONTROLLER_SLOT at 9.
   */
  int CONTROLLER_SLOT_BOTH = 91;
  /**
   * Reads "convertToReadWrite", without the read-only part of the constant name.
   */
  int CONVERT_READONLY_TO_READWRITE = 92;
  int COUNTRY = 93;
  int DBM_DATABASE = 94;
  /**
   * Reads plain "recoveryMode", unlike its neighbours at 94 and 96, whose text keeps the "dbm"
   * prefix.
   */
  int DBM_RECOVERY_MODE = 95;
  int DBM_VALIDATOR_INFO = 96;
  int DIRECTORY_SERVER = 97;
  int DIRECTORY_SERVERS = 98;
  int DISK_POOL = 99;
  int DISK_POOLS = 100;
  int DRAWER = 101;
  /**
   * "powerCanister" sits between "drawer" and "drive", so from here the block's order is not
   * strictly alphabetical by text.
   */
  int POWER_CANISTER = 102;
  int DRIVE = 103;
  int DRIVES = 104;
  int DRIVE_CHANNEL = 105;
  int DRIVE_CHANNELS = 106;
  int DRIVE_COUNT = 107;
  int DRIVE_SECURITY = 108;
  int DRIVEFIRMWARE = 109;
  int EMAIL_ALERT = 110;
  int ESM = 111;
  /**
   * The constant name ends in LIST, but its text is "esms".
   */
  int ESM_LIST = 112;
  int FAN_CANISTER = 113;
  int GOLD_KEY = 114;
  int HOST = 115;
  int HOST_CARD = 116;
  int HOST_GROUP = 117;
  int HOST_PORT = 118;
  int HOST_TOPOLOGY = 119;
  int INCOMPLETE_MIRROR = 120;
  int INTERCONNECT = 121;
  int INTERCONNECT_CRU = 122;
  int ISCSI_INITIATOR = 123;
  int ISCSI_SESSIONS = 124;
  int ISCSI_TARGET = 125;
  int ISER_TARGET = 126;
  int KEY_MANAGEMENT_CERTIFICATE = 127;
  int KEY_MANAGEMENT_CLIENT_CSR = 128;
  /**
   * The constant name is singular, but its text is "longRunningOperations".
   */
  int LONG_RUNNING_OPERATION = 129;
  int MAPPING = 130;
  int MIRROR_REPOSITORY = 131;
  int MIXED_DRIVE_TYPES = 132;
  int NEW_VOLUME_GROUP = 133;
  int OPTIMAL_STATUS = 134;
  int ORGANIZATIONAL_UNIT = 135;
  /**
   * Kinds 136 to 141 read "snapImage", "snapImages", "consistencyGroup", "consistencyGroups",
   * "snapGroup" and "snapGroups".
   */
  int PIT = 136;
  int PITS = 137;
  int PIT_CONSISTENCY_GROUP = 138;
  int PIT_CONSISTENCY_GROUPS = 139;
  int PIT_GROUP = 140;
  int PIT_GROUPS = 141;
  int POWER_FAN = 142;
  int POWER_SUPPLY_UNIT = 143;
  int POWER_SUPPLY_UPDATE = 144;
  int PRIMARY_VOLUME = 145;
  int REMOTE_MIRROR = 146;
  int REPLACEMENT_DRIVE = 147;
  int REPLACEABLE_DRIVES = 148;
  int REPOSITORY_VOLUME = 149;
  int REPOSITORY_VOLUMES = 150;
  int RESERVATIONS = 151;
  int ROLLBACK = 152;
  int SAFESTORE_SECURITY = 153;
  int SAS_PORT = 154;
  int SECURE_ERASE = 155;
  int SERVER_PORT = 156;
  int SERVICE_TAG = 157;
  int SNAPSHOT = 158;
  int SNMP_COMMUNITY = 159;
  int SNMP_COMMUNITIES = 160;
  /**
   * The constant name is singular, but its text is "snmpSystemVariables".
   */
  int SNMP_SYSTEM_VARIABLE = 161;
  int SNMP_TRAP_DESTINATION = 162;
  int STATE_PROVINCE = 163;
  int SOURCE_VOLUME = 164;
  int SYNC_INTERVAL = 165;
  int SYNC_MIRROR = 166;
  int SYSLOG = 167;
  int THIN_PROVISIONING = 168;
  /**
   * Reads as the single word "timeout".
   */
  int TIME_OUT = 169;
  int TRAY = 170;
  int TRAYS = 171;
  int VALIDATOR = 172;
  /**
   * Kinds 173 and 174 read "snapVolume" and "snapVolumes". IGNORE_VIEW at 459 likewise reads
   * "ignoreSnapVolume".
   */
  int VIEW = 173;
  int VIEWS = 174;
  int VOLUME = 175;
  /**
   * Reads "volumeCandidate", with no label part.
   */
  int VOLUME_CANDIDATE_LABEL = 176;
  int VOLUME_COPY = 177;
  int VOLUME_GROUP = 178;
  int VOLUME_GROUPS = 179;
  int WARNING_RECOVERY_THRESHOLD = 180;
  int WARNING_SYNC_THRESHOLD = 181;
  int WRITE_CONSISTENCY = 182;
  /**
   * Kinds 183 to 795 hold the parameter and value words, ordered roughly by their spellings. Most
   * differences between constant names and text fall in this block, as the comments below note.
   */
  int ACCESS_VOLUME = 183;
  int ACTION_PROGRESS = 184;
  int ADD_CAPACITY = 185;
  /**
   * Reads "addCGMemberVolume". REMOVE_CG_MEMBER at 638 is its counterpart, "removeCGMemberVolume".
   */
  int ADD_CG_MEMBER = 186;
  int ADD_DOMAIN_NAMES = 187;
  int ADD_DRIVES = 188;
  int ADD_GROUP_ATTRIBUTES = 189;
  /**
   * Reads "forceMultipleMapping" despite the constant name. It is unrelated in text to MAPPING at
   * 130 or LUN_MAPPING at 527.
   */
  int ADD_MAPPING = 190;
  /**
   * Reads "increaseRepositoryCapacity", and REMOVE_MEMBER_VOLUMES at 640 reads
   * "decreaseRepositoryCapacity". Both are separate kinds from ADD_REPOSITORY_CAPACITY at 193 and
   * NEW_REPOSITORY_CAPACITY at 560.
   */
  int ADD_MEMBER_VOLUMES = 191;
  int ADD_RECIPIENT_ADDRESSES = 192;
  int ADD_REPOSITORY_CAPACITY = 193;
  int ADD_SERVER_ADDRESSES = 194;
  int ADDITIONAL_CONTACT_INFO = 195;
  int ADMIN_PASSWORD = 196;
  int ALARM = 197;
  int ALIAS = 198;
  int ALIASES = 199;
  int ALL_CHANNELS = 200;
  int ALL_CONFIG = 201;
  /**
   * The table text is the bare word "all".
   */
  int ALL_DEVICES = 202;
  int ALL_EMAIL_RECIPIENTS = 203;
  int ALL_EVENTS = 204;
  int ALL_GROUP_DNS = 205;
  /**
   * Reads "ALLHosts" with a capital prefix. HOSTS at 447 reads "Hosts", also capitalised.
   */
  int ALL_HOSTS = 206;
  /**
   * Reads "logicalObjectHierarchy".
   */
  int ALL_LOGICAL_OBJECTS = 207;
  int ALL_MEDIA = 208;
  int ALL_SERVERS = 209;
  int ALL_TRAYS = 210;
  int ALL_USER_INSTALLED = 211;
  int ALL_VOLUMES = 212;
  int ALLOCATE_RESERVED_SPACE = 213;
  int ALTERNATE_IP_ADDRESSES = 214;
  int ALTERNATE_DNS_NAMES = 215;
  int ARRAY_MANAGEMENT_CSR = 216;
  int ARRAY_MANAGEMENT_SERVER_CERTIFICATE = 217;
  int ARVM_STATS = 218;
  int ASYNC_MIRROR_FAULT = 219;
  int ASYNCHRONOUS = 220;
  int AUTHENTICATION_METHOD = 221;
  int AUTO = 222;
  int AUTO_CONFIGURATION = 223;
  /**
   * Kind 224 reads "autoDeleteLimit", and kind 225 reads "numberOfDays", which shares nothing with
   * its constant name.
   */
  int AUTO_DEL_LIMIT = 224;
  int AUTO_LOAD_BALANCE_AMOUNT = 225;
  int AUTO_LOAD_BALANCE_STATS = 226;
  int AUTO_LOAD_BALANCING_ENABLE = 227;
  int AUTO_NEGOTIATE = 228;
  int AUTO_RESYNC = 229;
  int AUTO_SUPPORT = 230;
  int AUTO_SUPPORT_CONFIG = 231;
  int AUTO_SUPPORT_ON_DEMAND = 232;
  int AUTO_SUPPORT_REMOTE_DIAG = 233;
  int AUTOMATIC = 234;
  int AVAILABILITY = 235;
  int BACKGROUND_PRIORITY = 236;
  int BANDWIDTH = 237;
  int BASE_VOLUME = 238;
  int BASELINE = 239;
  int BASIC = 240;
  int BATTERY_AGE = 241;
  int BATTERY_INSTALL_DATE = 242;
  int BATTERY_PACK = 243;
  int BEGIN_DATE = 244;
  int BEGIN_RECORD = 245;
  int BIND_ACCOUNT = 246;
  int BIND_PASSWORD = 247;
  int BLOCK_EVENT_ALERT = 248;
  int BLOCKED_EVENT_ALERT_LIST = 249;
  int BOARD_ID = 250;
  /**
   * Reads "Bytes" with a capital B, unlike most words in the table.
   */
  int BYTES = 251;
  int CA_CERTIFICATE = 252;
  int CABLE_DIAGNOSTICS = 253;
  /**
   * The table text is "onboard", not "cache"; the cache settings that follow use their own
   * spellings.
   */
  int CACHE = 254;
  int CACHE_BLOCK_SIZE = 255;
  int CACHE_FLUSH_MODIFIER = 256;
  int CACHE_MEMORY_SIZE = 257;
  int CACHE_READ_PREFETCH = 258;
  int CACHE_WO_BATTERY_ENABLED = 259;
  int CANCEL_IMPORT = 260;
  int CANDIDATES = 261;
  int CAPABLE = 262;
  int CAPACITY = 263;
  int CERTIFICATE_TYPE = 264;
  int CHAP = 265;
  int CHAP_SECRET = 266;
  int CLEAR_EVENT_LOG = 267;
  /**
   * Reads just "client". SERVER_CERTIFICATE at 695 likewise reads just "server".
   */
  int CLIENT_CERTIFICATE = 268;
  int COMMIT_SECURITY_KEY = 269;
  int COMMON_NAME = 270;
  int COMMUNITY_NAME = 271;
  int COMPLETE = 272;
  /**
   * Reads "configDbDiagnostic".
   */
  int CONFIG_DB = 273;
  int CONFIGURATION = 274;
  int CONNECTIVITY = 275;
  int CONSISTENT_MIRROR_GROUP = 276;
  int CONSUMED_CAPACITY = 277;
  int CONTENT = 278;
  int CONTENT_TYPE = 279;
  int COPY_DRIVE = 280;
  int COPY_PRIORITY = 281;
  /**
   * Kinds 282 and 283 read "controllerHealthImage" and "controllerHealthImageAllowOverWrite". Kind
   * 284 reads "CoreDump", so the two similar constant names stand for different words.
   */
  int CORE_DUMP = 282;
  int CORE_DUMP_ALLOW_OVERWRITE = 283;
  int COREDUMP = 284;
  int COUNT = 285;
  int CRITICAL_EVENTS = 286;
  int CRITICAL_PRIORITY = 287;
  int CRITICAL_THRESHOLD = 288;
  int CSB_SUBSET_ID = 289;
  int CSB_TIME_STAMP = 290;
  int CURRENT = 291;
  int CURRENT_FLUSHED = 292;
  /**
   * Kinds 293 to 296 ("dataType", "flushed", "forceFlush", "trace") are numbered right after
   * "currentFlushed". They are placed there rather than at their alphabetical positions.
   */
  int DATA_TYPE = 293;
  int FLUSHED = 294;
  int FORCE_FLUSH = 295;
  int TRACE = 296;
  int CURRENT_TIME = 297;
  int DAILY = 298;
  int DAILY_TIME = 299;
  /**
   * Reads "dataPattern".
   */
  int DATA_PATTERN_TYPE = 300;
  int DATA_TRANSFER = 301;
  /**
   * Kind 302 reads "dataBase" with a capital B. Kind 303 reads "sourceLocation".
   */
  int DATABASE = 302;
  int DATABASE_LOCATION = 303;
  int DATACOPY = 304;
  /**
   * Kinds 305 to 308 read "FIFO", "RAID5Parity", "RAID6Parity" and "SRAM". They follow "dataCopy"
   * rather than their alphabetical places.
   */
  int FIFO = 305;
  int RAID5PARITY = 306;
  int RAID6PARITY = 307;
  int SRAM = 308;
  int DAY = 309;
  int DAY_OF_WEEK = 310;
  int DAYS_TO_NEXT_LEARNCYCLE = 311;
  int DEBUG_EVENTS = 312;
  int DEFAULT_FACILITY = 313;
  int DEFAULT_GROUP = 314;
  int DEFAULT_HOST_TYPE = 315;
  int DEFAULT_TAG = 316;
  int DEFRAGMENT = 317;
  int DEGRADED = 318;
  int DEGRADED_PRIORITY = 319;
  int DELETE_COUNT = 320;
  /**
   * Kind 321 reads "deleteRecoveryPointIfNecessary", and kind 322 reads "deleteRepositoryMembers".
   */
  int DELETE_RECOVERY_POINT = 321;
  int DELETE_REP_MEMBERS = 322;
  int DELIVERY_METHOD = 323;
  int DELIVERY_TEST = 324;
  /**
   * Kinds 325 and 326 read "cacheFlushStop" and "cacheFlushStart". Their constant names do not
   * hint at this.
   */
  int DEMAND_FLUSH_AMOUNT = 325;
  int DEMAND_FLUSH_THRESHOLD = 326;
  int DHCP = 327;
  int DHCP_REFRESH = 328;
  int DIAGNOSTIC = 329;
  int DIAGNOSTIC_DATA = 330;
  int DIAGNOSTIC_STATUS = 331;
  int DIAGNOSTIC_TYPE = 332;
  int DIRECT = 333;
  int DIRECTORY_SERVICES = 334;
  /**
   * Reads "dataAssuranceDisabled". PROTECTION_TYPE at 614 reads "dataAssurance".
   */
  int DISABLE_PROTECTION = 335;
  int DISABLE_SNAPSHOT = 336;
  int DISABLED = 337;
  int DISCRETE_LINES = 338;
  int DISK = 339;
  /**
   * Kinds 340 to 347 follow "disk" as a group rather than in alphabetical order. They read "DMA",
   * "EDC", "internalLoopback", "RAM", "DMACopy", "marchC", "patterns" and "pseudoRndm".
   */
  int DMA = 340;
  int EDC = 341;
  int LOOPBACK = 342;
  int RAM = 343;
  int DMACOPY = 344;
  int MARCHC = 345;
  int PATTERNS = 346;
  int PSEUDORANDOM = 347;
  int DNS_SERVERS = 348;
  int DOMAIN_ID = 349;
  int DOMAIN_NAMES = 350;
  int DOWNLOADPROGRESS = 351;
  int DRAWER_LOSS_PROTECT = 352;
  int FORCE_ON_WARNING = 353;
  /**
   * Another kind shown only by bracketed name, like LEFT_RIGHT_SLOT at 512, so it has no fixed
   * text in the table.
   */
  int TOP_BOTTOM_SLOT = 354;
  int DRIVE_CAPACITY = 355;
  int DRIVE_FIRMWARE_DOWNLOAD = 356;
  int DRIVE_MEDIA_TYPE = 357;
  int DRIVE_PORTS = 358;
  int DRIVE_SET = 359;
  int DRIVE_SLOT_LIMIT = 360;
  int DRIVE_TYPE = 361;
  int DSS_PREALLOCATE = 362;
  int DUPLEX = 363;
  int DUPLEX_MODE = 364;
  int EMAIL = 365;
  int EMAIL_RECIPIENTS = 366;
  /**
   * Reads "ssdCacheEnabled". FLASH_CACHE and its two neighbours at 416 to 418 use the same
   * "ssdCache" spelling.
   */
  int ENABLE_FLASH_CACHE = 367;
  int ENABLE_IPV4 = 368;
  int ENABLE_IPV4_PRIORITY = 369;
  int ENABLE_IPV4_VLAN = 370;
  int ENABLE_IPV6 = 371;
  int ENABLE_IPV6_PRIORITY = 372;
  int ENABLE_IPV6_VLAN = 373;
  int ENABLE_SCHEDULE = 374;
  int ENABLED = 375;
  int END_DATE = 376;
  int END_RECORD = 377;
  int ENDING_LBA = 378;
  int ENTERPRISE_CACHE_DUMP_ENABLED = 379;
  int ERROR_ACTION = 380;
  int ERRORS = 381;
  int ETHERNET_PORT = 382;
  int EVENT = 383;
  int EVENT_LOG = 384;
  /**
   * Reads "excludeCGSnapImages".
   */
  int EXCLUDE_CG_PITS = 385;
  int EXISTING_REPOSITORY_LABEL = 386;
  int EXPANSION_HISTORY = 387;
  int EXPORT = 388;
  int EXPORT_DEPENDENCIES = 389;
  int EXTENDED = 390;
  int EXTENDED_TEST_ID = 391;
  /**
   * Reads "externalKeyManagement". The two FDE kinds at 402 and 403 use different words.
   */
  int EXTERNAL_KEY_MANAGEMENT = 392;
  int FAIL_BASE_WRITES = 393;
  int FAIL_DRIVE = 394;
  int FAIL_SNAPSHOT = 395;
  int FAILED = 396;
  int FAILEDONLY = 397;
  int FAILOVER_ALERT_DELAY = 398;
  int FAULT_DIAGNOSTICS = 399;
  int FC = 400;
  int FDE = 401;
  /**
   * Kind 402 reads "enterpriseSecurityKeyMgr", and kind 403 reads "safeStoreExternalKeyMgr".
   */
  int FDE_EXTERNAL_KEY_MANAGEMENT = 402;
  int FDE_PROXY_KEY_MANAGEMENT = 403;
  int FEATURE = 404;
  int FEATURE_KEY = 405;
  int FEATURE_PHASE = 406;
  int FEATUREPACK = 407;
  int FEATURES = 408;
  int FIBRE = 409;
  int FILE_SYSTEM = 410;
  int FIPS = 411;
  int FIRMWARE_FILE = 412;
  int FIRMWARE_INVENTORY = 413;
  int FIRMWARE_PENDING_AREA = 414;
  /**
   * Shown only by bracketed name, unlike RANDOM_PATTERN at 620, which reads "random".
   */
  int FIXED_RANDOM_PATTERN = 415;
  /**
   * Kinds 416 to 418 read "ssdCache", "ssdCacheName" and "ssdCacheStatistics".
   */
  int FLASH_CACHE = 416;
  int FLASH_CACHE_NAME = 417;
  int FLASH_CACHE_STATISTICS = 418;
  int FORCE = 419;
  int FORCE_RESTRICTION = 420;
  int FORCE_SAVE = 421;
  int FORCE_UPDATE = 422;
  int FORCED_STATE = 423;
  int FORCEMODE = 424;
  int FREE_CAPACITY_AREA = 425;
  int FULL_POLICY = 426;
  /**
   * Reads "repositoryFullLimit".
   */
  int FULL_WARN_THRESHOLD = 427;
  int GATEWAY_IP = 428;
  int GATEWAY_IP_ADDRESS = 429;
  int GB = 430;
  int GLOBAL_NVSRAM_BYTE = 431;
  int GLOBAL_SETTINGS = 432;
  int GROUP_ATTRIBUTES = 433;
  int GROUP_DN = 434;
  int GROUP_DNS = 435;
  int HDD = 436;
  int HIGH = 437;
  int HIGHEST = 438;
  int HOST_ADDRESS = 439;
  int HOST_CHANNEL = 440;
  /**
   * Shown only by bracketed name. The next kind, 442, reads the bare word "identifier".
   */
  int HOST_CHANNEL_ID = 441;
  int HOST_IDENTIFIER = 442;
  int HOST_NVSRAM_BYTE = 443;
  int HOST_REPORTING_POLICY = 444;
  int HOST_TYPE = 445;
  int HOST_TYPE_TABLE = 446;
  int HOSTS = 447;
  /**
   * Reads "hotspare" with a lowercase s, while 449 to 451 use "hotSpare".
   */
  int HOT_SPARE = 448;
  int HOT_SPARE_COUNT = 449;
  int HOT_SPARE_COVERAGE = 450;
  int HOT_SPARES = 451;
  int HTTP = 452;
  int HTTPS = 453;
  int IB = 454;
  /**
   * Kinds 455 and 456 read "ibStats" and "ibStatsBaseline".
   */
  int IB_STATISTICS = 455;
  int IB_STATISTICS_BASELINE = 456;
  int ICMP_PING_RESPONSE = 457;
  int ID = 458;
  int IGNORE_VIEW = 459;
  int IMMEDIATE = 460;
  int IMPORT = 461;
  int IMPORT_DEPENDENCIES = 462;
  /**
   * Two separate kinds with different texts, "increaseVolCapacity" and "increaseVolumeCapacity".
   * Each spelling has its own number.
   */
  int INCREASE_VOL_CAPACITY = 463;
  int INCREASE_VOLUME_CAPACITY = 464;
  int INCREMENTAL_CAPACITY = 465;
  int INFINITE = 466;
  int INFO_EVENTS = 467;
  int INITIALIZE = 468;
  int INPUT_ARCHIVE = 469;
  int INTERFACE_TYPE = 470;
  int IO_PATH_STATISTICS = 471;
  int IOC_LOG = 472;
  int IP_ADDRESS = 473;
  int IPV4_ADDRESS = 474;
  int IPV4_CONFIGURATION_METHOD = 475;
  int IPV4_GATEWAY_IP = 476;
  int IPV4_PRIORITY = 477;
  int IPV4_SUBNET_MASK = 478;
  int IPV4_VLAN_ID = 479;
  int IPV6_CONFIGURATION_METHOD = 480;
  int IPV6_HOP_LIMIT = 481;
  int IPV6_LOCAL_ADDRESS = 482;
  int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 483;
  int IPV6_ND_REACHABLE_TIME = 484;
  int IPV6_ND_RETRANSMIT_TIME = 485;
  int IPV6_ND_TIME_OUT = 486;
  int IPV6_PRIORITY = 487;
  int IPV6_ROUTABLE_ADDRESS = 488;
  int IPV6_ROUTER_ADDRESS = 489;
  int IPV6_VLAN_ID = 490;
  int ISCSI = 491;
  int ISCSI_DISCOVERY_OPTIONS = 492;
  int ISCSI_HOST_PORT = 493;
  int ISCSI_IP_ADDRESS = 494;
  int ISCSI_NAME = 495;
  int ISCSI_NEGOTIATION_DEFAULTS = 496;
  int ISCSI_SESSION = 497;
  int ISCSI_STATISTICS = 498;
  /**
   * Reads "iscsiStatsBaseline", and kind 501 reads "iserStatsBaseline", while the matching
   * statistics kinds keep the full "Statistics" word.
   */
  int ISCSI_STATISTICS_BASELINE = 499;
  int ISER_STATISTICS = 500;
  int ISER_STATISTICS_BASELINE = 501;
  int ISNS_IPV4_ADDRESS = 502;
  int ISNS_IPV4_CONFIGURATION_METHOD = 503;
  int ISNS_IPV6_ADDRESS = 504;
  int ISNS_LISTENING_PORT = 505;
  int ISNS_REGISTRATION = 506;
  int ISNS_SERVER_REFRESH = 507;
  int KB = 508;
  /**
   * Reads "keyIdentifier".
   */
  int KEY_ID = 509;
  int LATENCY = 510;
  int LEARN_CYCLE_DATE = 511;
  /**
   * Shown only by bracketed name in the table.
   */
  int LEFT_RIGHT_SLOT = 512;
  int LOCAL_USERNAME = 513;
  int LOCAL_VOLUME = 514;
  int LOCAL_VOLUMES = 515;
  int LOCALITY = 516;
  int LOCATE = 517;
  int LOG = 518;
  int LOG_FILE = 519;
  int LOG_LEVEL = 520;
  int LOGIN_FILTER = 521;
  int LONGEST_SYNC_TIME = 522;
  int LOOPBACK_DRIVE_CHANNEL = 523;
  int LOW = 524;
  int LOWEST = 525;
  /**
   * Reads "logicalUnitNumber".
   */
  int LUN = 526;
  int LUN_MAPPING = 527;
  int LUN_MAPPINGS = 528;
  int MAIL_RELAY_SERVER = 529;
  int MANAGEMENT_INTERFACE = 530;
  int MANUAL = 531;
  int MAP_LATER = 532;
  int MAPPINGS = 533;
  int MAX_ERROR_COUNT = 534;
  int MAX_FRAME_PAYLOAD = 535;
  int MAX_RECORDS = 536;
  int MB = 537;
  int MEDIA_ERROR_FILE = 538;
  int MEDIA_SCAN_ENABLED = 539;
  int MEDIA_SCAN_RATE = 540;
  int MEDIUM = 541;
  int MEMBER_VOLUME_SET = 542;
  int MEMBERS = 543;
  int MIRROR = 544;
  int MIRROR_CACHE_ENABLED = 545;
  int MIRROR_ENABLED = 546;
  int MISWIRE = 547;
  int MODE = 548;
  int MODE_PAGE = 549;
  int MODIFICATION_PRIORITY = 550;
  int MONITOR_INTERVAL = 551;
  int MONITOR_ITERATIONS = 552;
  int MONTH = 553;
  int MOST_RECENT = 554;
  int MULTIMEDIA = 555;
  int MUTE = 556;
  int NATIVE_STATE = 557;
  int NEW_CAPACITY = 558;
  int NEW_COMMUNITY_NAME = 559;
  int NEW_REPOSITORY_CAPACITY = 560;
  int NO_END_DATE = 561;
  int NO_SYNC = 562;
  int NONE = 563;
  int NOT_PRESERVED = 564;
  int NTP_SERVERS = 565;
  int NVSRAM = 566;
  int NVSRAM_BYTE = 567;
  int NVSRAM_FILE = 568;
  int ODX_ENABLED = 569;
  int ODX_SETTING = 570;
  int OFF = 571;
  int OFFLINE = 572;
  int OFFSET = 573;
  int OLDEST = 574;
  /**
   * Reads "OnDemand" with a capital O.
   */
  int ON_DEMAND = 575;
  int ONLINE = 576;
  int OPERATIONAL_STATE = 577;
  int OPTIMAL = 578;
  int ORGANIZATION = 579;
  int OTHER_THAN_SOURCE = 580;
  int OVERWRITE = 581;
  int OWNER = 582;
  int PARITY = 583;
  int PARITY_ERROR_FILE = 584;
  int PARTIAL = 585;
  int PASS_PHRASE = 586;
  int PASSWORD = 587;
  int PATA = 588;
  int PATH = 589;
  int PATTERN_FILE = 590;
  int PATTERN_NUMBER = 591;
  /**
   * Reads "pendingSnapImageCreation".
   */
  int PENDING_PIT_CREATION = 592;
  int PENDING_TOPOLOGY = 593;
  /**
   * Kinds 594 and 595 read "performanceMonitorInterval" and "performanceMonitorIterations".
   * SAMPLE_INTERVAL and SAMPLE_ITERATIONS at 670 and 671 read the bare "interval" and
   * "iterations".
   */
  int PERFMON_INTERVAL = 594;
  int PERFMON_ITERATIONS = 595;
  int PERFORMANCE_MODELING = 596;
  int PERFORMANCE_MONITOR = 597;
  int PERFORMANCE_STATS = 598;
  /**
   * Reads "highPerformanceTier".
   */
  int PERFORMANCE_TIER = 599;
  /**
   * Reads "snapImageId".
   */
  int PITID = 600;
  int PORT_CONNECTIONS = 601;
  int PORT_NUMBER = 602;
  int PORT_SPEED = 603;
  int POWER_INFO = 604;
  int PRE_READ_REDUNDANCY_CHECK = 605;
  int PREFERRED_ID = 606;
  int PREFERRED_VOLUME_OWNERS = 607;
  int PRESERVED = 608;
  int PREVENT_SYSTEM_ACCESS = 609;
  int PRIMARIES = 610;
  int PRIMARY = 611;
  int PRIORITY = 612;
  int PROFILE = 613;
  int PROTECTION_TYPE = 614;
  int PROXY_CONFIG_SCRIPT = 615;
  int PROXY_SERVER = 616;
  /**
   * Reads "purgeSnapImages".
   */
  int PURGE_PITS = 617;
  int RAID_LEVEL = 618;
  int RAID6 = 619;
  int RANDOM_PATTERN = 620;
  /**
   * Kind 621 reads "writePatterns" and sits here, away from the other "write" words at 790 to 793.
   */
  int WRITE_PATTERNS = 621;
  int RAW = 622;
  int READ_AHEAD_MULTIPLIER = 623;
  int READ_CACHE_ENABLED = 624;
  int READ_ONLY = 625;
  int RECIPIENT_ADDRESSES = 626;
  int RECONSTRUCT = 627;
  int RECORD_LIMIT = 628;
  int RECREATE_SNAPSHOT = 629;
  int REDUNDANCY_CHECK_ENABLED = 630;
  int REDUNDANCYMODE = 631;
  int RELEASE = 632;
  /**
   * Reads "rloginEnabled".
   */
  int REMOTE_ACCESS_ENABLED = 633;
  /**
   * Kinds 634 to 636 read "remoteStorageArrayName", "remoteStorageArrayWWID" and
   * "remoteStorageArrayWwn". The last one has mixed capitals.
   */
  int REMOTE_ARRAY_NAME = 634;
  int REMOTE_ARRAY_WWID = 635;
  int REMOTE_ARRAY_WWN = 636;
  int REMOTE_PASSWORD = 637;
  int REMOVE_CG_MEMBER = 638;
  int REMOVE_DRIVES = 639;
  /**
   * Reads "decreaseRepositoryCapacity".
   */
  int REMOVE_MEMBER_VOLUMES = 640;
  int REMOVE_VOLUME_GROUP = 641;
  int REPLY_TO_EMAIL = 642;
  int REPOSITORY_CANDIDATE = 643;
  int REPOSITORY_CONSISTENCY = 644;
  int REPOSITORY_DISK_POOL = 645;
  int REPOSITORY_DRIVE_COUNT = 646;
  int REPOSITORY_DRIVES = 647;
  int REPOSITORY_EXPANSION_POLICY = 648;
  int REPOSITORY_FULL_POLICY = 649;
  int REPOSITORY_GROUP_PREFERENCE = 650;
  int REPOSITORY_MAX_CAPACITY = 651;
  int REPOSITORY_PERCENT_OF_BASE = 652;
  int REPOSITORY_RAID_LEVEL = 653;
  int REPOSITORY_USER_LABEL = 654;
  int REPOSITORY_VOLUME_GROUP = 655;
  /**
   * Reads "repositoryVolumeGroupUserLabel".
   */
  int REPOSITORY_VOLUME_GROUP_LABEL = 656;
  int RESERVED_DRIVE_COUNT = 657;
  /**
   * Reads "resetConfiguration". RESET at 17 is a separate kind reading "reset".
   */
  int RESET_CONFIG = 658;
  int REST_ONLY = 659;
  int RETAIN_COUNT = 660;
  /**
   * Reads "retainRepositoryMembers".
   */
  int RETAIN_REP_MEMBERS = 661;
  int RETENTION_COUNT = 662;
  int RLS_BASELINE = 663;
  int RLS_COUNTS = 664;
  int ROLE = 665;
  int ROLES = 666;
  int ROLE_CHANGE = 667;
  int ROLLBACK_PRIORITY = 668;
  int SAME_AS_SOURCE = 669;
  /**
   * Kinds 670 and 671 read the bare words "interval" and "iterations".
   */
  int SAMPLE_INTERVAL = 670;
  int SAMPLE_ITERATIONS = 671;
  int SAMPLE_TYPE = 672;
  int SAS = 673;
  int SAS_PHYBASELINE = 674;
  int SAS_PHYCOUNTS = 675;
  int SATA = 676;
  int SCHEDULE = 677;
  int SCHEDULE_DATE = 678;
  int SCHEDULE_INTERVAL = 679;
  int SCHEDULEDAY = 680;
  int SCSI = 681;
  int SEARCH_BASE_DN = 682;
  int SECONDARY = 683;
  int SECURE_DRIVES = 684;
  int SECURITY = 685;
  int SECURITY_ID = 686;
  int SECURITY_KEY = 687;
  int SECURITY_TYPE = 688;
  int SEGMENT_SIZE = 689;
  int SEND_AUTH_FAILURE_TRAPS = 690;
  int SENDER_ADDRESS = 691;
  int SENDER_EMAIL = 692;
  int SERVER_ADDRESS = 693;
  int SERVER_ADDRESSES = 694;
  /**
   * Reads just "server", paired with CLIENT_CERTIFICATE at 268, which reads "client".
   */
  int SERVER_CERTIFICATE = 695;
  int SERVER_URL = 696;
  int SERVICE_ALLOWED_INDICATOR = 697;
  int SERVICE_MODE = 698;
  int SESSION = 699;
  int SIMPLEX = 700;
  int SKIP_CONFIGURATION_TEST = 701;
  int SLOT = 702;
  int SNAPSHOT_VOLUME = 703;
  int SOC_BASELINE = 704;
  int SOC_COUNTS = 705;
  int SOURCE = 706;
  int SOURCE_CANDIDATES = 707;
  int SSD = 708;
  int SSD_SUPPORT = 709;
  int SSID = 710;
  int STAGE_SUPPORT = 711;
  int START_DATE = 712;
  int STARTING_LBA = 713;
  int STARTTIME = 714;
  int STATE = 715;
  int STATECAPTURE = 716;
  int STATEDUMP = 717;
  int STATIC = 718;
  int STATS = 719;
  int STATUS = 720;
  int STORAGE = 721;
  int STORAGEPARTITION = 722;
  int SUBNET_MASK = 723;
  int SUMMARY = 724;
  int SUPPORT = 725;
  int SUPPORT_DATA = 726;
  int SYMBOL = 727;
  int SYNC_PRIORITY = 728;
  int SYNCHRONIZATION_PROGRESS = 729;
  int SYNCHRONIZE = 730;
  int SYNCHRONOUS = 731;
  int SYS_CONTACT = 732;
  int SYS_LOCATION = 733;
  int SYS_NAME = 734;
  int TARGET = 735;
  int TARGET_ALIAS = 736;
  int TARGET_CANDIDATES = 737;
  int TARGET_READ_ONLY_ENABLED = 738;
  int TARGET_SESSION_HANDLE = 739;
  int TB = 740;
  int TCP_LISTENING_PORT = 741;
  int TEST_DEVICES = 742;
  int TEST_ID = 743;
  int TEST_ITERATIONS = 744;
  int TEST_SUPPORT = 745;
  /**
   * Kind 746 reads "standard", and kind 747 reads "thin".
   */
  int THICK = 746;
  int THIN = 747;
  int THIN_PROVISIONED = 748;
  int TIME = 749;
  int TIME_OF_DAY = 750;
  int TIME_ZONE = 751;
  int TIMES_PER_DAY = 752;
  /**
   * Reads "trapReceiverIP".
   */
  int TRAP_DESTINATION_ADDRESS = 753;
  int TRAY_LOSS_PROTECT = 754;
  int TRAY_POSITIONS = 755;
  int TRUSTED_CERTIFICATE = 756;
  /**
   * Reads "copyType", not a general "type" word.
   */
  int TYPE = 757;
  int UNBLOCK_EVENT_ALERT = 758;
  int UNCONFIGURED_ISCSI_INITIATORS = 759;
  int UNIFORM_VOLUME_COUNT = 760;
  int UNKNOWN = 761;
  int UNNAMED_DISCOVERY_SESSION = 762;
  int UNREADABLE_SECTORS = 763;
  int UPDATE_EXISTING_VOLUMES = 764;
  int USAGE_HINT = 765;
  /**
   * Kind 766 reads "default", and kind 767 reads "userName". Kinds 770 and 771 read the bare words
   * "admin" and "monitor".
   */
  int USE_DEFAULT = 766;
  int USER = 767;
  int USER_LABEL = 768;
  int USER_ROLE = 769;
  int USER_ROLE_ADMIN = 770;
  int USER_ROLE_MONITOR = 771;
  int USERNAME_ATTRIBUTE = 772;
  int VAAI_ENABLED = 773;
  int VALIDATE = 774;
  int VERBOSE = 775;
  int VOLUME_CONFIG_AND_SETTINGS = 776;
  int VOLUME_DISTRIBUTION = 777;
  int VOLUME_GROUP_COUNT = 778;
  int VOLUME_GROUP_USER_LABEL = 779;
  int VOLUME_GROUP_WIDTH = 780;
  int VOLUME_WWN = 781;
  int VOLUMES = 782;
  int VOLUMES_PER_GROUP_COUNT = 783;
  int WARNING_EVENTS = 784;
  int WARNING_THRESHOLD = 785;
  int WARNING_THRESHOLD_PERCENT = 786;
  int WEB_SERVER = 787;
  int WEEKLY = 788;
  int WEEKLY_TIME = 789;
  int WRITE_CACHE_ENABLED = 790;
  int WRITE_MODE = 791;
  int WRITE_ONLY = 792;
  int WRITE_ORDER = 793;
  /**
   * From kind 794 to 814, every entry is shown only by bracketed name, so the table gives no fixed
   * text for any of these kinds.
   */
  int DAYS_OF_WEEK = 794;
  int MONTHS_OF_YEAR = 795;
  /**
   * Kinds 796 to 801 cover the number, exponent and character literal forms. EXPONENT has its own
   * kind and its own table entry.
   */
  int INTEGER_LITERAL = 796;
  int DECIMAL_LITERAL = 797;
  int HEX_LITERAL = 798;
  int FLOATING_POINT_LITERAL = 799;
  int EXPONENT = 800;
  int CHARACTER_LITERAL = 801;
  /**
   * Kinds 802 to 806 are bracketed kinds with their own numbers. They are separate from the fixed
   * words "MB", "GB", "TB", "KB" and "Bytes" elsewhere in the table.
   */
  int CAPACITY_IN_MB = 802;
  int CAPACITY_IN_GB = 803;
  int CAPACITY_IN_TB = 804;
  int CAPACITY_IN_KB = 805;
  int CAPACITY_IN_BYTES = 806;
  /**
   * Kind 807 is the string literal form and kind 808 the bracketed MINUTES_OR_HOURS_OR_DAYS form.
   */
  int STRING_LITERAL = 807;
  int MINUTES_OR_HOURS_OR_DAYS = 808;
  /**
   * Kinds 809 to 811 are the bracketed address forms. They are distinct from fixed words such as
   * "ipAddress" at 473.
   */
  int IP = 809;
  int IPV6 = 810;
  int IPV6_BLOCK = 811;
  /**
   * Kind 812 is the identifier form. LETTER and DIGIT at 813 and 814 also have their own kinds and
   * table entries.
   */
  int IDENTIFIER = 812;
  int LETTER = 813;
  int DIGIT = 814;
  /**
   * Kinds 815 to 828 are the single punctuation marks, in table order: ( ) { } [ ] ; : , . - = <
   * >.
   */
  int LPAREN = 815;
  int RPAREN = 816;
  int LBRACE = 817;
  int RBRACE = 818;
  int LBRACKET = 819;
  int RBRACKET = 820;
  int SEMICOLON = 821;
  int COLON = 822;
  int COMMA = 823;
  int DOT = 824;
  int DASH = 825;
  int EQUALS = 826;
  int LESS_THAN = 827;
  int GREATER_THAN = 828;
  /**
   * Kinds 829 to 831 are bracketed forms, and 831 is the last named kind. tokenImage still has one
   * more entry, "0" at index 832, which gives 833 entries, and no constant names that last index.
   */
  int TIMEFORMAT = 829;
  int TIMEZONEFORMAT = 830;
  int DATEFORMAT = 831;

  /**
   * These two values repeat 0 and 1, already used by EOF and by the space entry at tokenImage[1].
   * They form their own numbering and must not be compared with token kinds.
   */
  int DEFAULT = 0;
  int LOCKDOWN = 1;

  /**
   * tokenImage[k] is the display text for kind k. Fixed words appear in escaped double quotes,
   * such as "\"volume\"" at 175. Forms without a fixed text appear as bracketed names, such as
   * <INTEGER_LITERAL> at 796. Only the array reference is final, so its entries are shared and can
   * be reassigned by any user of the interface. Every insertion must keep each entry at the index
   * equal to its constant.
   */
  String[] tokenImage = new String[]  {
      "<EOF>",
      "\" \"",
      "\"\\t\"",
      "\"\\r\"",
      "\"\\n\"",
      "\"\\f\"",
      "\"activateNow\"",
      "\"configurationSettings\"",
      "\"controller\"",
      "<CONTROLLER_SLOT>",
      "\"downgrade\"",
      "\"download\"",
      "\"file\"",
      "\"firmware\"",
      "\"forceDownload\"",
      "\"healthCheckMelOverride\"",
      "\"healthStatus\"",
      "\"reset\"",
      "\"show\"",
      "\"storageArray\"",
      "<SINGLE_LINE_COMMENT>",
      "<MULTI_LINE_COMMENT>",
      "<FORMAL_COMMENT>",
      "\"true\"",
      "\"false\"",
      "\"error\"",
      "\"on\"",
      "\"start\"",
      "\"stop\"",
      "\"accept\"",
      "\"activate\"",
      "\"add\"",
      "\"autoConfigure\"",
      "\"check\"",
      "\"clear\"",
      "\"convert\"",
      "\"create\"",
      "\"deactivate\"",
      "\"delete\"",
      "\"diagnose\"",
      "\"disable\"",
      "\"enable\"",
      "\"establish\"",
      "\"load\"",
      "\"recopy\"",
      "\"recover\"",
      "\"recreate\"",
      "\"remove\"",
      "\"repair\"",
      "\"replace\"",
      "\"resume\"",
      "\"revive\"",
      "\"save\"",
      "\"set\"",
      "\"test\"",
      "\"suspend\"",
      "\"upload\"",
      "\"use\"",
      "\"allAsyncMirrorGroups\"",
      "\"allCGMemberVolumes\"",
      "\"allCGSnapImages\"",
      "\"allControllers\"",
      "\"allDirectoryServers\"",
      "\"allDiskPools\"",
      "\"allDriveChannels\"",
      "\"allDrives\"",
      "\"allHostPorts\"",
      "\"allConsistencyGroups\"",
      "\"allSnapGroups\"",
      "\"allSnapImages\"",
      "\"allRepositoryVolumes\"",
      "\"allSnmpCommunities\"",
      "\"allSnapVolumes\"",
      "\"assetTag\"",
      "\"asyncMirrorGroup\"",
      "\"asyncMirrorGroups\"",
      "\"asyncRemoteMirror\"",
      "\"auditLog\"",
      "\"battery\"",
      "\"cacheBackupDevice\"",
      "\"cacheMemory\"",
      "\"cgMemberVolume\"",
      "\"cgMemberVolumes\"",
      "\"cgSnapImageId\"",
      "\"cgSnapImage\"",
      "\"cgSnapImages\"",
      "\"cgSnapVolume\"",
      "\"chassisName\"",
      "\"asyncMirror\"",
      "\"connections\"",
      "\"continue\"",
      "\"both\"",
      "\"convertToReadWrite\"",
      "\"country\"",
      "\"dbmDatabase\"",
      "\"recoveryMode\"",
      "\"dbmValidatorInfo\"",
      "\"directoryServer\"",
      "\"directoryServers\"",
      "\"diskPool\"",
      "\"diskPools\"",
      "\"drawer\"",
      "\"powerCanister\"",
      "\"drive\"",
      "\"drives\"",
      "\"driveChannel\"",
      "\"driveChannels\"",
      "\"driveCount\"",
      "\"driveSecurity\"",
      "\"driveFirmware\"",
      "\"emailAlert\"",
      "\"esm\"",
      "\"esms\"",
      "\"fanCanister\"",
      "\"goldKey\"",
      "\"host\"",
      "\"hostCard\"",
      "\"hostGroup\"",
      "\"hostPort\"",
      "\"hostTopology\"",
      "\"incompleteMirror\"",
      "\"interconnect\"",
      "\"interconnectCRU\"",
      "\"iscsiInitiator\"",
      "\"iscsiSessions\"",
      "\"iscsiTarget\"",
      "\"iserTarget\"",
      "\"keyManagementCertificate\"",
      "\"keyManagementClientCSR\"",
      "\"longRunningOperations\"",
      "\"mapping\"",
      "\"mirrorRepository\"",
      "\"mixedDriveTypes\"",
      "\"newVolumeGroup\"",
      "\"optimalStatus\"",
      "\"organizationalUnit\"",
      "\"snapImage\"",
      "\"snapImages\"",
      "\"consistencyGroup\"",
      "\"consistencyGroups\"",
      "\"snapGroup\"",
      "\"snapGroups\"",
      "\"powerFan\"",
      "\"powerSupplyUnit\"",
      "\"powerSupplyUpdate\"",
      "\"primaryVolume\"",
      "\"remoteMirror\"",
      "\"replacementDrive\"",
      "\"replaceableDrives\"",
      "\"repositoryVolume\"",
      "\"repositoryVolumes\"",
      "\"reservations\"",
      "\"rollback\"",
      "\"safeStoreSecurity\"",
      "\"sasPort\"",
      "\"secureErase\"",
      "\"serverPort\"",
      "\"serviceTag\"",
      "\"snapshot\"",
      "\"snmpCommunity\"",
      "\"snmpCommunities\"",
      "\"snmpSystemVariables\"",
      "\"snmpTrapDestination\"",
      "\"stateProvince\"",
      "\"sourceVolume\"",
      "\"syncInterval\"",
      "\"syncMirror\"",
      "\"syslog\"",
      "\"thinProvisioning\"",
      "\"timeout\"",
      "\"tray\"",
      "\"trays\"",
      "\"validator\"",
      "\"snapVolume\"",
      "\"snapVolumes\"",
      "\"volume\"",
      "\"volumeCandidate\"",
      "\"volumeCopy\"",
      "\"volumeGroup\"",
      "\"volumeGroups\"",
      "\"warningRecoveryThreshold\"",
      "\"warningSyncThreshold\"",
      "\"writeConsistency\"",
      "\"accessVolume\"",
      "\"actionProgress\"",
      "\"addCapacity\"",
      "\"addCGMemberVolume\"",
      "\"addDomainNames\"",
      "\"addDrives\"",
      "\"addGroupAttributes\"",
      "\"forceMultipleMapping\"",
      "\"increaseRepositoryCapacity\"",
      "\"addRecipientAddresses\"",
      "\"addRepositoryCapacity\"",
      "\"addServerAddresses\"",
      "\"additionalContactInfo\"",
      "\"adminPassword\"",
      "\"alarm\"",
      "\"alias\"",
      "\"aliases\"",
      "\"allChannels\"",
      "\"allConfig\"",
      "\"all\"",
      "\"allEmailRecipients\"",
      "\"allEvents\"",
      "\"allGroupDNs\"",
      "\"ALLHosts\"",
      "\"logicalObjectHierarchy\"",
      "\"allMedia\"",
      "\"allServers\"",
      "\"allTrays\"",
      "\"allUserInstalled\"",
      "\"allVolumes\"",
      "\"allocateReservedSpace\"",
      "\"alternateIPAddresses\"",
      "\"alternateDnsNames\"",
      "\"arrayManagementCSR\"",
      "\"arrayManagementServerCertificate\"",
      "\"arvmStats\"",
      "\"asyncMirrorFault\"",
      "\"asynchronous\"",
      "\"authenticationMethod\"",
      "\"auto\"",
      "\"autoConfiguration\"",
      "\"autoDeleteLimit\"",
      "\"numberOfDays\"",
      "\"autoLoadBalanceStatistics\"",
      "\"autoLoadBalancingEnable\"",
      "\"autoNegotiate\"",
      "\"autoResync\"",
      "\"autoSupport\"",
      "\"autoSupportConfig\"",
      "\"autoSupportOnDemand\"",
      "\"autoSupportRemoteDiag\"",
      "\"automatic\"",
      "\"availability\"",
      "\"backgroundPriority\"",
      "\"bandwidth\"",
      "\"baseVolume\"",
      "\"baseline\"",
      "\"basic\"",
      "\"batteryAge\"",
      "\"batteryInstallDate\"",
      "\"batteryPack\"",
      "\"beginDate\"",
      "\"beginRecord\"",
      "\"bindAccount\"",
      "\"bindPassword\"",
      "\"blockEventAlert\"",
      "\"blockedEventAlertList\"",
      "\"boardID\"",
      "\"Bytes\"",
      "\"caCertificate\"",
      "\"cableDiagnostics\"",
      "\"onboard\"",
      "\"cacheBlockSize\"",
      "\"cacheFlushModifier\"",
      "\"cacheMemorySize\"",
      "\"cacheReadPrefetch\"",
      "\"cacheWithoutBatteryEnabled\"",
      "\"cancelImport\"",
      "\"candidates\"",
      "\"capable\"",
      "\"capacity\"",
      "\"certificateType\"",
      "\"chap\"",
      "\"chapSecret\"",
      "\"clearEventLog\"",
      "\"client\"",
      "\"commitSecurityKey\"",
      "\"commonName\"",
      "\"communityName\"",
      "\"complete\"",
      "\"configDbDiagnostic\"",
      "\"configuration\"",
      "\"connectivity\"",
      "\"consistentMirrorGroup\"",
      "\"consumedCapacity\"",
      "\"content\"",
      "\"contentType\"",
      "\"copyDrive\"",
      "\"copyPriority\"",
      "\"controllerHealthImage\"",
      "\"controllerHealthImageAllowOverWrite\"",
      "\"CoreDump\"",
      "\"count\"",
      "\"criticalEvents\"",
      "\"criticalPriority\"",
      "\"criticalThreshold\"",
      "\"csbSubsetId\"",
      "\"csbTimeStamp\"",
      "\"current\"",
      "\"currentFlushed\"",
      "\"dataType\"",
      "\"flushed\"",
      "\"forceFlush\"",
      "\"trace\"",
      "\"currentTime\"",
      "\"daily\"",
      "\"dailyTime\"",
      "\"dataPattern\"",
      "\"dataTransfer\"",
      "\"dataBase\"",
      "\"sourceLocation\"",
      "\"dataCopy\"",
      "\"FIFO\"",
      "\"RAID5Parity\"",
      "\"RAID6Parity\"",
      "\"SRAM\"",
      "\"day\"",
      "\"dayOfWeek\"",
      "\"daysToNextLearnCycle\"",
      "\"debugEvents\"",
      "\"defaultFacility\"",
      "\"defaultGroup\"",
      "\"defaultHostType\"",
      "\"defaultTag\"",
      "\"defragment\"",
      "\"degraded\"",
      "\"degradedPriority\"",
      "\"deleteCount\"",
      "\"deleteRecoveryPointIfNecessary\"",
      "\"deleteRepositoryMembers\"",
      "\"deliveryMethod\"",
      "\"deliveryTest\"",
      "\"cacheFlushStop\"",
      "\"cacheFlushStart\"",
      "\"dhcp\"",
      "\"dhcpRefresh\"",
      "\"diagnostic\"",
      "\"diagnosticData\"",
      "\"diagnosticStatus\"",
      "\"diagnosticType\"",
      "\"direct\"",
      "\"directoryServices\"",
      "\"dataAssuranceDisabled\"",
      "\"disableSnapshot\"",
      "\"disabled\"",
      "\"discreteLines\"",
      "\"disk\"",
      "\"DMA\"",
      "\"EDC\"",
      "\"internalLoopback\"",
      "\"RAM\"",
      "\"DMACopy\"",
      "\"marchC\"",
      "\"patterns\"",
      "\"pseudoRndm\"",
      "\"DNSServers\"",
      "\"domainId\"",
      "\"domainNames\"",
      "\"downloadProgress\"",
      "\"drawerLossProtect\"",
      "\"forceOnWarning\"",
      "<TOP_BOTTOM_SLOT>",
      "\"driveCapacity\"",
      "\"driveFirmwareDownload\"",
      "\"driveMediaType\"",
      "\"drivePorts\"",
      "\"driveSet\"",
      "\"driveSlotLimit\"",
      "\"driveType\"",
      "\"dssPreAllocate\"",
      "\"duplex\"",
      "\"duplexMode\"",
      "\"email\"",
      "\"emailRecipients\"",
      "\"ssdCacheEnabled\"",
      "\"enableIPV4\"",
      "\"enableIPV4Priority\"",
      "\"enableIPV4Vlan\"",
      "\"enableIPV6\"",
      "\"enableIPV6Priority\"",
      "\"enableIPV6Vlan\"",
      "\"enableSchedule\"",
      "\"enabled\"",
      "\"endDate\"",
      "\"endRecord\"",
      "\"endingLBA\"",
      "\"enterpriseCacheDumpEnabled\"",
      "\"errorAction\"",
      "\"errors\"",
      "\"ethernetPort\"",
      "\"event\"",
      "\"eventLog\"",
      "\"excludeCGSnapImages\"",
      "\"existingRepositoryLabel\"",
      "\"expansionHistory\"",
      "\"export\"",
      "\"exportDependencies\"",
      "\"extended\"",
      "\"extendedTestID\"",
      "\"externalKeyManagement\"",
      "\"failBaseWrites\"",
      "\"failDrive\"",
      "\"failSnapShot\"",
      "\"failed\"",
      "\"failedOnly\"",
      "\"failoverAlertDelay\"",
      "\"faultDiagnostics\"",
      "\"FC\"",
      "\"fde\"",
      "\"enterpriseSecurityKeyMgr\"",
      "\"safeStoreExternalKeyMgr\"",
      "\"feature\"",
      "\"featureKey\"",
      "\"featurePhase\"",
      "\"featurePack\"",
      "\"features\"",
      "\"fibre\"",
      "\"fileSystem\"",
      "\"fips\"",
      "\"firmwareFile\"",
      "\"firmwareInventory\"",
      "\"firmwarePendingArea\"",
      "<FIXED_RANDOM_PATTERN>",
      "\"ssdCache\"",
      "\"ssdCacheName\"",
      "\"ssdCacheStatistics\"",
      "\"force\"",
      "\"forceRestriction\"",
      "\"forceSave\"",
      "\"forceUpdate\"",
      "\"forcedState\"",
      "\"forceMode\"",
      "\"freeCapacityArea\"",
      "\"fullPolicy\"",
      "\"repositoryFullLimit\"",
      "\"gatewayIp\"",
      "\"gatewayIPAddress\"",
      "\"GB\"",
      "\"globalNVSRAMByte\"",
      "\"globalSettings\"",
      "\"groupAttributes\"",
      "\"groupDN\"",
      "\"groupDNs\"",
      "\"HDD\"",
      "\"high\"",
      "\"highest\"",
      "\"hostAddress\"",
      "\"hostChannel\"",
      "<HOST_CHANNEL_ID>",
      "\"identifier\"",
      "\"hostNVSRAMByte\"",
      "\"hostReportingPolicy\"",
      "\"hostType\"",
      "\"hostTypeTable\"",
      "\"Hosts\"",
      "\"hotspare\"",
      "\"hotSpareCount\"",
      "\"hotSpareCoverage\"",
      "\"hotSpares\"",
      "\"HTTP\"",
      "\"HTTPS\"",
      "\"IB\"",
      "\"ibStats\"",
      "\"ibStatsBaseline\"",
      "\"icmpPingResponse\"",
      "\"id\"",
      "\"ignoreSnapVolume\"",
      "\"immediate\"",
      "\"import\"",
      "\"importDependencies\"",
      "\"increaseVolCapacity\"",
      "\"increaseVolumeCapacity\"",
      "\"incrementalCapacity\"",
      "\"infinite\"",
      "\"infoEvents\"",
      "\"initialize\"",
      "\"inputArchive\"",
      "\"interfaceType\"",
      "\"ioPathStatistics\"",
      "\"IOCLog\"",
      "\"ipAddress\"",
      "\"IPV4Address\"",
      "\"IPV4ConfigurationMethod\"",
      "\"IPV4GatewayIP\"",
      "\"IPV4Priority\"",
      "\"IPV4SubnetMask\"",
      "\"IPV4VlanId\"",
      "\"IPV6ConfigurationMethod\"",
      "\"IPV6HopLimit\"",
      "\"IPV6LocalAddress\"",
      "\"IPV6NdDetectDuplicateAddress\"",
      "\"IPV6NdReachableTime\"",
      "\"IPV6NdRetransmitTime\"",
      "\"IPV6NdTimeOut\"",
      "\"IPV6Priority\"",
      "\"IPV6RoutableAddress\"",
      "\"IPV6RouterAddress\"",
      "\"IPV6VlanId\"",
      "\"ISCSI\"",
      "\"iscsiDiscoveryOptions\"",
      "\"iscsiHostPort\"",
      "\"iscsiIPAddress\"",
      "\"iscsiName\"",
      "\"iscsiNegotiationDefaults\"",
      "\"iscsiSession\"",
      "\"iscsiStatistics\"",
      "\"iscsiStatsBaseline\"",
      "\"iserStatistics\"",
      "\"iserStatsBaseline\"",
      "\"isnsIPV4Address\"",
      "\"isnsIPV4ConfigurationMethod\"",
      "\"isnsIPV6Address\"",
      "\"isnsListeningPort\"",
      "\"isnsRegistration\"",
      "\"isnsServerRefresh\"",
      "\"KB\"",
      "\"keyIdentifier\"",
      "\"latency\"",
      "\"learnCycleDate\"",
      "<LEFT_RIGHT_SLOT>",
      "\"localUsername\"",
      "\"localVolume\"",
      "\"localVolumes\"",
      "\"locality\"",
      "\"locate\"",
      "\"log\"",
      "\"logFile\"",
      "\"logLevel\"",
      "\"loginFilter\"",
      "\"longestSyncTime\"",
      "\"loopbackDriveChannel\"",
      "\"low\"",
      "\"lowest\"",
      "\"logicalUnitNumber\"",
      "\"lunMapping\"",
      "\"lunMappings\"",
      "\"mailRelayServer\"",
      "\"managementInterface\"",
      "\"manual\"",
      "\"mapLater\"",
      "\"mappings\"",
      "\"maxErrorCount\"",
      "\"maxFramePayload\"",
      "\"maxRecords\"",
      "\"MB\"",
      "\"mediaErrorFile\"",
      "\"mediaScanEnabled\"",
      "\"mediaScanRate\"",
      "\"medium\"",
      "\"memberVolumeSet\"",
      "\"members\"",
      "\"mirror\"",
      "\"mirrorCacheEnabled\"",
      "\"mirrorEnabled\"",
      "\"miswire\"",
      "\"mode\"",
      "\"modePage\"",
      "\"modificationPriority\"",
      "\"monitorInterval\"",
      "\"monitorIterations\"",
      "\"month\"",
      "\"mostRecent\"",
      "\"multiMedia\"",
      "\"mute\"",
      "\"nativeState\"",
      "\"newCapacity\"",
      "\"newCommunityName\"",
      "\"newRepositoryCapacity\"",
      "\"noEndDate\"",
      "\"noSync\"",
      "\"none\"",
      "\"notPreserved\"",
      "\"NTPServers\"",
      "\"NVSRAM\"",
      "\"NVSRAMByte\"",
      "\"NVSRAMFile\"",
      "\"odxEnabled\"",
      "\"odxSetting\"",
      "\"off\"",
      "\"offline\"",
      "\"offset\"",
      "\"oldest\"",
      "\"OnDemand\"",
      "\"online\"",
      "\"operationalState\"",
      "\"optimal\"",
      "\"organization\"",
      "\"otherThanSource\"",
      "\"overwrite\"",
      "\"owner\"",
      "\"parity\"",
      "\"parityErrorFile\"",
      "\"partial\"",
      "\"passPhrase\"",
      "\"password\"",
      "\"PATA\"",
      "\"path\"",
      "\"patternFile\"",
      "\"patternNumber\"",
      "\"pendingSnapImageCreation\"",
      "\"pendingTopology\"",
      "\"performanceMonitorInterval\"",
      "\"performanceMonitorIterations\"",
      "\"performanceModeling\"",
      "\"performanceMonitor\"",
      "\"performanceStats\"",
      "\"highPerformanceTier\"",
      "\"snapImageId\"",
      "\"portConnections\"",
      "\"portNumber\"",
      "\"portSpeed\"",
      "\"powerInfo\"",
      "\"preReadRedundancyCheck\"",
      "\"preferredId\"",
      "\"preferredVolumeOwners\"",
      "\"preserved\"",
      "\"preventSystemAccess\"",
      "\"primaries\"",
      "\"primary\"",
      "\"priority\"",
      "\"profile\"",
      "\"dataAssurance\"",
      "\"proxyConfigScript\"",
      "\"proxyServer\"",
      "\"purgeSnapImages\"",
      "\"RAIDLevel\"",
      "\"raid6\"",
      "\"random\"",
      "\"writePatterns\"",
      "\"raw\"",
      "\"readAheadMultiplier\"",
      "\"readCacheEnabled\"",
      "\"readOnly\"",
      "\"recipientAddresses\"",
      "\"reconstruct\"",
      "\"recordLimit\"",
      "\"recreateSnapshot\"",
      "\"redundancyCheckEnabled\"",
      "\"redundancyMode\"",
      "\"release\"",
      "\"rloginEnabled\"",
      "\"remoteStorageArrayName\"",
      "\"remoteStorageArrayWWID\"",
      "\"remoteStorageArrayWwn\"",
      "\"remotePassword\"",
      "\"removeCGMemberVolume\"",
      "\"removeDrives\"",
      "\"decreaseRepositoryCapacity\"",
      "\"removeVolumeGroup\"",
      "\"replyToEmail\"",
      "\"repositoryCandidate\"",
      "\"repositoryConsistency\"",
      "\"repositoryDiskPool\"",
      "\"repositoryDriveCount\"",
      "\"repositoryDrives\"",
      "\"repositoryExpansionPolicy\"",
      "\"repositoryFullPolicy\"",
      "\"repositoryGroupPreference\"",
      "\"repositoryMaxCapacity\"",
      "\"repositoryPercentOfBase\"",
      "\"repositoryRAIDLevel\"",
      "\"repositoryUserLabel\"",
      "\"repositoryVolumeGroup\"",
      "\"repositoryVolumeGroupUserLabel\"",
      "\"reservedDriveCount\"",
      "\"resetConfiguration\"",
      "\"restOnly\"",
      "\"retainCount\"",
      "\"retainRepositoryMembers\"",
      "\"retentionCount\"",
      "\"RLSBaseline\"",
      "\"RLSCounts\"",
      "\"role\"",
      "\"roles\"",
      "\"roleChange\"",
      "\"rollbackPriority\"",
      "\"sameAsSource\"",
      "\"interval\"",
      "\"iterations\"",
      "\"sampleType\"",
      "\"SAS\"",
      "\"SASPHYBaseline\"",
      "\"SASPHYCounts\"",
      "\"SATA\"",
      "\"schedule\"",
      "\"scheduleDate\"",
      "\"scheduleInterval\"",
      "\"scheduleDay\"",
      "\"SCSI\"",
      "\"searchBaseDN\"",
      "\"secondary\"",
      "\"secureDrives\"",
      "\"security\"",
      "\"securityID\"",
      "\"securityKey\"",
      "\"securityType\"",
      "\"segmentSize\"",
      "\"sendAuthenticationFailureTraps\"",
      "\"senderAddress\"",
      "\"senderEmail\"",
      "\"serverAddress\"",
      "\"serverAddresses\"",
      "\"server\"",
      "\"serverUrl\"",
      "\"serviceAllowedIndicator\"",
      "\"serviceMode\"",
      "\"session\"",
      "\"simplex\"",
      "\"skipConfigurationTest\"",
      "\"slot\"",
      "\"snapshotVolume\"",
      "\"SOCBaseline\"",
      "\"SOCCounts\"",
      "\"source\"",
      "\"sourceCandidates\"",
      "\"SSD\"",
      "\"SSDSupport\"",
      "\"SSID\"",
      "\"stageSupport\"",
      "\"startDate\"",
      "\"startingLBA\"",
      "\"startTime\"",
      "\"state\"",
      "\"stateCapture\"",
      "\"stateDump\"",
      "\"static\"",
      "\"stats\"",
      "\"status\"",
      "\"storage\"",
      "\"storagePartition\"",
      "\"subnetMask\"",
      "\"summary\"",
      "\"support\"",
      "\"supportData\"",
      "\"symbol\"",
      "\"syncPriority\"",
      "\"synchronizationProgress\"",
      "\"synchronize\"",
      "\"synchronous\"",
      "\"sysContact\"",
      "\"sysLocation\"",
      "\"sysName\"",
      "\"target\"",
      "\"targetAlias\"",
      "\"targetCandidates\"",
      "\"targetReadOnlyEnabled\"",
      "\"targetSessionHandle\"",
      "\"TB\"",
      "\"tcpListeningPort\"",
      "\"testDevices\"",
      "\"testID\"",
      "\"testIterations\"",
      "\"testSupport\"",
      "\"standard\"",
      "\"thin\"",
      "\"thinProvisioned\"",
      "\"time\"",
      "\"timeOfDay\"",
      "\"timeZone\"",
      "\"timesPerDay\"",
      "\"trapReceiverIP\"",
      "\"trayLossProtect\"",
      "\"trayPositions\"",
      "\"trustedCertificate\"",
      "\"copyType\"",
      "\"unblockEventAlert\"",
      "\"unconfiguredIscsiInitiators\"",
      "\"uniformVolumeCount\"",
      "\"unknown\"",
      "\"unnamedDiscoverySession\"",
      "\"unreadableSectors\"",
      "\"updateExistingVolumes\"",
      "\"usageHint\"",
      "\"default\"",
      "\"userName\"",
      "\"userLabel\"",
      "\"userRole\"",
      "\"admin\"",
      "\"monitor\"",
      "\"userNameAttribute\"",
      "\"vaaiEnabled\"",
      "\"validate\"",
      "\"verbose\"",
      "\"volumeConfigAndSettings\"",
      "\"volumeDistribution\"",
      "\"volumeGroupCount\"",
      "\"volumeGroupUserLabel\"",
      "\"volumeGroupWidth\"",
      "\"volumeWWN\"",
      "\"volumes\"",
      "\"volumesPerGroupCount\"",
      "\"warningEvents\"",
      "\"warningThreshold\"",
      "\"warningThresholdPercent\"",
      "\"webServer\"",
      "\"weekly\"",
      "\"weeklyTime\"",
      "\"writeCacheEnabled\"",
      "\"writeMode\"",
      "\"writeOnly\"",
      "\"writeOrder\"",
      "<DAYS_OF_WEEK>",
      "<MONTHS_OF_YEAR>",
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
