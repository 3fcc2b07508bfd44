/*
 * Defines the integer kind codes for the script language's tokens, two lexical state codes, and
 * the tokenImage table that turns a kind back into display text. Each kind's value is also the
 * index of its text in tokenImage. For example, tokenImage[SHOW] is tokenImage[10], the quoted
 * spelling "show", and tokenImage[IDENTIFIER] is tokenImage[459], the bracketed name <IDENTIFIER>.
 * Types that implement the interface inherit the codes as constants. Any code that compares a
 * token's kind, or prints the text of an expected token, relies on the numbers and the array
 * staying in step.
 */
package zaltevo.v1050api07.sam.scriptengine;

/** Token literal values. */
public interface ScriptParserConstants {

    /**
     * End of input has kind 0, matching tokenImage[0], which is "<EOF>". Kinds 1 to 5 have entries
     * in the table (space, tab, carriage return, newline and form feed) but no named constant, so
     * those characters have kinds that no code here can test by name.
     */
    int EOF = 0;
    /**
     * Named kinds resume at 6, right after the five whitespace entries. Because a kind's value
     * must equal its position in tokenImage, adding a kind in the middle means renumbering every
     * later constant and inserting its text at the same index. Otherwise, for example, kind 6
     * would print the spelling of its neighbour.
     */
    int DOWNLOAD = 6;
    int STORAGE_ARRAY = 7;
    int FIRMWARE = 8;
    int DOWNGRADE = 9;
    int SHOW = 10;
    /**
     * The three comment kinds, 13 to 15, have bracketed names in tokenImage rather than quoted
     * spellings. A message built from the table therefore shows <SINGLE_LINE_COMMENT> and its
     * neighbours as kind names, not as the characters that form them.
     */
    int HEALTH_STATUS = 11;
    int FILE = 12;
    int SINGLE_LINE_COMMENT = 13;
    /**
     * TRUE and FALSE are adjacent kinds 16 and 17, spelled "true" and "false" in lower case. A
     * test for a boolean value has to accept both kinds, because they share no common kind.
     */
    int FORMAL_COMMENT = 14;
    int MULTI_LINE_COMMENT = 15;
    /**
     * The verb keywords run from DELETE at 18 to REPLACE at 46 without a gap. The object nouns
     * start at CONTROLLER, 47, right after them.
     */
    int TRUE = 16;
    int FALSE = 17;
    int DELETE = 18;
    int UPLOAD = 19;
    int CREATE = 20;
    int SET = 21;
    int RESET = 22;
    int ERROR = 23;
    /**
     * ON is 24, far from OFF at 342 and from ONLINE and OFFLINE at 111 and 112, so these related
     * words cannot be treated as one numeric range.
     */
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
    /**
     * DRIVE (48), DRIVES (49) and ALL_DRIVES (50) are separate kinds spelled "drive", "drives" and
     * "allDrives". A comparison against DRIVE is false for a token of kind DRIVES, so each form
     * has to be tested on its own.
     */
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
    /**
     * CONTROLLER_SLOT's table entry is the bracketed name <CONTROLLER_SLOT>, not a quoted word. It
     * is the first kind among the keywords whose text is shown as a name rather than a spelling.
     */
    int NEW_VOLUME_GROUP = 59;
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
    /**
     * TIME_OUT's spelling is "timeout", written as one lower-case word with no inner capital.
     */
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
    /**
     * ESM is spelled "esm", while ESM_LIST is spelled "esms", not "esmList".
     */
    int CONNECTIONS = 84;
    /**
     * CHASSIS_TAG's spelling is "chassisName", not a word ending in "Tag". ASSET_TAG and
     * SERVICE_TAG, by contrast, are spelled "assetTag" and "serviceTag".
     */
    int ESM = 85;
    int ESM_LIST = 86;
    int CHASSIS_TAG = 87;
    int INTERCONNECT_CRU = 88;
    int ASSET_TAG = 89;
    int SERVICE_TAG = 90;
    int ISCSI_INITIATOR = 91;
    int ISCSI_SESSIONS = 92;
    /**
     * BATTERY_SLOT is another kind whose tokenImage entry is the bracketed name <BATTERY_SLOT>
     * rather than a quoted spelling.
     */
    int ISCSI_TARGET = 93;
    int REPLACEMENT_DRIVE = 94;
    int BATTERY_SLOT = 95;
    int SECURE_ERASE = 96;
    int MODE = 97;
    int STATUS = 98;
    int AVAILABILITY = 99;
    int PROFILE = 100;
    int USER_LABEL = 101;
    int VOLUME_GROUP_USER_LABEL = 102;
    int REMOVE_VOLUME_GROUP = 103;
    /**
     * NVSRAM_BYTE, NVSRAM_FILE and NVSRAM (104, 105 and 109) are spelled with the upper-case
     * prefix "NVSRAM". GLOBAL_NVSRAM_BYTE and HOST_NVSRAM_BYTE at 164 and 165 put that prefix
     * after a lower-case word.
     */
    int NVSRAM_BYTE = 104;
    int NVSRAM_FILE = 105;
    int FIRMWARE_FILE = 106;
    int STATEDUMP = 107;
    int STATECAPTURE = 108;
    int NVSRAM = 109;
    int TIME_OF_DAY = 110;
    int ONLINE = 111;
    int OFFLINE = 112;
    int BATTERY_INSTALL_DATE = 113;
    int BATTERY_AGE = 114;
    int BOARD_ID = 115;
    int CACHE_BLOCK_SIZE = 116;
    int CACHE_FLUSH_MODIFIER = 117;
    int CACHE_MEMORY_SIZE = 118;
    /**
     * CACHE_WO_BATTERY_ENABLED's spelling is the full "cacheWithoutBatteryEnabled".
     */
    int CACHE_WO_BATTERY_ENABLED = 119;
    int CAPACITY = 120;
    /**
     * The size units run 121 to 125 in the order KB, MB, GB, Bytes, TB, so the numeric order is
     * not the order of magnitude. For example, BYTES (124) is greater than GB (123), so a larger
     * kind value says nothing about a larger unit. Only BYTES is spelled with mixed case, "Bytes";
     * the other four are all capitals.
     */
    int KB = 121;
    int MB = 122;
    int GB = 123;
    int BYTES = 124;
    int TB = 125;
    /**
     * CLEAR_EVENT_LOG and VOLUME_DISTRIBUTION are spelled "clearEventLog" and
     * "volumeDistribution", matching their constant names.
     */
    int CLEAR_EVENT_LOG = 126;
    int VOLUME_DISTRIBUTION = 127;
    /**
     * DEMAND_FLUSH_AMOUNT's spelling is "cacheFlushStop", and DEMAND_FLUSH_THRESHOLD's at 129 is
     * "cacheFlushStart". Script text and these constant names share no word, so the table is the
     * only link between them.
     */
    int DEMAND_FLUSH_AMOUNT = 128;
    int DEMAND_FLUSH_THRESHOLD = 129;
    int DISABLED = 130;
    int ENTERPRISE_CACHE_DUMP_ENABLED = 131;
    /**
     * The priority words are scattered: HIGH 132, HIGHEST 133, MEDIUM 143, LOW 157 and LOWEST 158.
     * Neither their values nor their places in the table follow their rank.
     */
    int HIGH = 132;
    int HIGHEST = 133;
    /**
     * HOT_SPARE is spelled "hotspare" with a lower-case s, while HOT_SPARES and HOT_SPARE_COVERAGE
     * use "hotSpares" and "hotSpareCoverage".
     */
    int HOT_SPARE = 134;
    int HOT_SPARES = 135;
    int HOT_SPARE_COVERAGE = 136;
    int IMMEDIATE = 137;
    int INFINITE = 138;
    int NONE = 139;
    /**
     * MAPPING_DEFAULT's spelling is the bare word "default". This kind is unrelated to the lexical
     * state constant DEFAULT, which is 0 in a separate numbering.
     */
    int MAPPING_DEFAULT = 140;
    int MEDIA_SCAN_ENABLED = 141;
    int MEDIA_SCAN_RATE = 142;
    int MEDIUM = 143;
    int MIRROR_ENABLED = 144;
    int MIRROR_CACHE_ENABLED = 145;
    int OWNER = 146;
    int REDUNDANCY_CHECK_ENABLED = 147;
    /**
     * PASSWORD (148) and REMOTE_PASSWORD (149) are separate adjacent kinds spelled "password" and
     * "remotePassword".
     */
    int PASSWORD = 148;
    int REMOTE_PASSWORD = 149;
    int READ_CACHE_ENABLED = 150;
    int CACHE_READ_PREFETCH = 151;
    int READ_AHEAD_MULTIPLIER = 152;
    int SEGMENT_SIZE = 153;
    int MODIFICATION_PRIORITY = 154;
    /**
     * RESET_CONFIG's spelling is the full "resetConfiguration". RAID_LEVEL, which follows it, is
     * spelled "RAIDLevel" with a capitalised prefix.
     */
    int RESET_CONFIG = 155;
    int RAID_LEVEL = 156;
    int LOW = 157;
    int LOWEST = 158;
    int USAGE_HINT = 159;
    /**
     * The usage hint values 160 to 162 are spelled "multiMedia", "dataBase" and "fileSystem", each
     * with an inner capital that the constant names do not show.
     */
    int MULTIMEDIA = 160;
    int DATABASE = 161;
    int FILE_SYSTEM = 162;
    int WRITE_CACHE_ENABLED = 163;
    int GLOBAL_NVSRAM_BYTE = 164;
    int HOST_NVSRAM_BYTE = 165;
    int HOST_TYPE_TABLE = 166;
    int SNAPSHOT_VOLUME = 167;
    int BASE_VOLUME = 168;
    int REPOSITORY_DRIVES = 169;
    int REPOSITORY_DRIVE_COUNT = 170;
    int REPOSITORY_PERCENT_OF_BASE = 171;
    int REPOSITORY_VOLUME_GROUP = 172;
    int REPOSITORY_RAID_LEVEL = 173;
    /**
     * The repository keywords span 169 to 177, with the policy values FAIL_BASE_WRITES and
     * FAIL_SNAPSHOT at 175 and 176 placed inside that range.
     */
    int REPOSITORY_FULL_POLICY = 174;
    int FAIL_BASE_WRITES = 175;
    /**
     * FAIL_SNAPSHOT is spelled "failSnapShot" with a capital S in the middle, unlike SNAPSHOT,
     * which is spelled "snapshot".
     */
    int FAIL_SNAPSHOT = 176;
    int REPOSITORY_USER_LABEL = 177;
    int WARNING_THRESHOLD_PERCENT = 178;
    int MAP_LATER = 179;
    int VOLUMES = 180;
    int DRIVE_SET = 181;
    int DISABLE_SNAPSHOT = 182;
    int RECREATE_SNAPSHOT = 183;
    int INCREASE_VOL_CAPACITY = 184;
    int INCREMENTAL_CAPACITY = 185;
    int RLS_BASELINE = 186;
    int CURRENT_TIME = 187;
    int CONTENT = 188;
    int RLS_COUNTS = 189;
    int FEATURE_KEY = 190;
    int HOST_TYPE = 191;
    /**
     * HOST_IDENTIFIER's spelling is just "identifier".
     */
    int HOST_IDENTIFIER = 192;
    /**
     * LUN's spelling is "logicalUnitNumber", while LUN_MAPPING and LUN_MAPPINGS at 288 and 287
     * keep the short form "lunMapping" and "lunMappings".
     */
    int LUN = 193;
    int DEFAULT_HOST_TYPE = 194;
    int PERFORMANCE_STATS = 195;
    int PERFORMANCE_MONITOR = 196;
    int OPERATIONAL_STATE = 197;
    /**
     * The state values OPTIMAL, FAILED and DEGRADED are consecutive, 198 to 200. OPTIMAL_STATUS at
     * 73 is a different kind with its own spelling.
     */
    int OPTIMAL = 198;
    int FAILED = 199;
    int DEGRADED = 200;
    int CONFIGURATION = 201;
    int ROLE = 202;
    int PRIMARY = 203;
    /**
     * PRIMARY (203), PRIMARIES (204) and SECONDARY (205) are distinct kinds, so a singular check
     * does not match the plural.
     */
    int PRIMARIES = 204;
    int SECONDARY = 205;
    int FORCE = 206;
    /**
     * SAMPLE_INTERVAL and SAMPLE_ITERATIONS are spelled "interval" and "iterations".
     * PERFMON_INTERVAL and PERFMON_ITERATIONS at 230 and 231 use the longer
     * "performanceMonitorInterval" and "performanceMonitorIterations".
     */
    int SAMPLE_INTERVAL = 207;
    int SAMPLE_ITERATIONS = 208;
    int CRITICAL_EVENTS = 209;
    int ALL_EVENTS = 210;
    int PREFERRED_VOLUME_OWNERS = 211;
    int ENFORCESOFTLIMIT = 212;
    int MODE_PAGE = 213;
    int FAILOVER_ALERT_DELAY = 214;
    int SOURCE = 215;
    int TARGET = 216;
    int COPY_PRIORITY = 217;
    /**
     * REMOTE_ACCESS_ENABLED's spelling is "rloginEnabled", which shares no word with the constant
     * name.
     */
    int REMOTE_ACCESS_ENABLED = 218;
    int ETHERNET_PORT = 219;
    /**
     * IP_ADDRESS, SUBNET_MASK and GATEWAY_IP_ADDRESS (220 to 222) are separate from the IPV4 and
     * IPV6 keywords that start at 370 and from GATEWAY_IP at 365.
     */
    int IP_ADDRESS = 220;
    int SUBNET_MASK = 221;
    int GATEWAY_IP_ADDRESS = 222;
    int ALL_VOLUMES = 223;
    int TARGET_READ_ONLY_ENABLED = 224;
    int ALL_TRAYS = 225;
    int CANDIDATES = 226;
    int DEFAULT_GROUP = 227;
    int SESSION = 228;
    int ERROR_ACTION = 229;
    int PERFMON_INTERVAL = 230;
    int PERFMON_ITERATIONS = 231;
    int FEATURE = 232;
    int FEATURES = 233;
    int FEATUREPACK = 234;
    int EVENT_LOG = 235;
    int TIME = 236;
    int COUNT = 237;
    int DATA_TRANSFER = 238;
    int LOCATE = 239;
    int DRIVE_FIRMWARE_DOWNLOAD = 240;
    int INITIALIZE = 241;
    /**
     * The twelve storage partition kinds run contiguously from 244 to 255. A test such as kind >=
     * STORAGEPARTITION2 && kind <= STORAGEPARTITIONMAX covers them only while no other kind is
     * inserted between. The last one is spelled "storagePartitionMax".
     */
    int RECONSTRUCT = 242;
    int STATE = 243;
    int STORAGEPARTITION2 = 244;
    int STORAGEPARTITION4 = 245;
    int STORAGEPARTITION8 = 246;
    int STORAGEPARTITION16 = 247;
    int STORAGEPARTITION32 = 248;
    int STORAGEPARTITION64 = 249;
    int STORAGEPARTITION96 = 250;
    int STORAGEPARTITION128 = 251;
    int STORAGEPARTITION192 = 252;
    int STORAGEPARTITION256 = 253;
    int STORAGEPARTITION512 = 254;
    int STORAGEPARTITIONMAX = 255;
    int TRAY_POSITIONS = 256;
    int PATTERN_FILE = 257;
    int TEST_ID = 258;
    int ALL_CHANNELS = 259;
    int LOOPBACK_DRIVE_CHANNEL = 260;
    /**
     * HOST_CHANNEL_ID has the bracketed name <HOST_CHANNEL_ID> in the table, unlike HOST_CHANNEL
     * and PREFERRED_ID just before it, which have quoted spellings.
     */
    int HOST_CHANNEL = 261;
    int PREFERRED_ID = 262;
    int HOST_CHANNEL_ID = 263;
    int ADD_DRIVES = 264;
    int DEFRAGMENT = 265;
    int SUMMARY = 266;
    /**
     * The remote array keywords are spelled "remoteStorageArrayName", "remoteStorageArrayWWID" and
     * "remoteStorageArrayWwn". WWID is all capitals and Wwn is not.
     */
    int REMOTE_ARRAY_NAME = 267;
    int REMOTE_ARRAY_WWID = 268;
    int REMOTE_ARRAY_WWN = 269;
    int SYNC_PRIORITY = 270;
    int WRITE_ORDER = 271;
    int PRESERVED = 272;
    /**
     * WRITE_MODE's values SYNCHRONOUS and ASYNCHRONOUS are 275 and 276. SYNCHRONIZE at 277 is a
     * separate verb-like kind.
     */
    int NOT_PRESERVED = 273;
    int WRITE_MODE = 274;
    int SYNCHRONOUS = 275;
    int ASYNCHRONOUS = 276;
    int SYNCHRONIZE = 277;
    int LOCAL_VOLUME = 278;
    int LOCAL_VOLUMES = 279;
    int ACCESS_VOLUME = 280;
    int ADD_CAPACITY = 281;
    int ACTION_PROGRESS = 282;
    int FIRMWARE_PENDING_AREA = 283;
    int ACTIVATE_NOW = 284;
    int GLOBAL_SETTINGS = 285;
    int VOLUME_CONFIG_AND_SETTINGS = 286;
    int LUN_MAPPINGS = 287;
    int LUN_MAPPING = 288;
    int ALL_CONFIG = 289;
    int SUPPORT_DATA = 290;
    /**
     * SECURITY_KEY, PASS_PHRASE, KEY_ID and COMMIT_SECURITY_KEY run 291 to 294. KEY_ID's spelling
     * is the longer "keyIdentifier".
     */
    int SECURITY_KEY = 291;
    int PASS_PHRASE = 292;
    int KEY_ID = 293;
    int COMMIT_SECURITY_KEY = 294;
    int SECURITY_TYPE = 295;
    int SECURITY = 296;
    int LOG = 297;
    int LOG_FILE = 298;
    int UNREADABLE_SECTORS = 299;
    int SOURCE_CANDIDATES = 300;
    int TARGET_CANDIDATES = 301;
    int MAPPINGS = 302;
    int AUTO_RESYNC = 303;
    int CAPABLE = 304;
    int ENABLED = 305;
    int CONNECTIVITY = 306;
    int FAILEDONLY = 307;
    int DOWNLOADPROGRESS = 308;
    int DRIVE_TYPE = 309;
    int VOLUME_GROUP_WIDTH = 310;
    int VOLUME_GROUP_COUNT = 311;
    int UNIFORM_VOLUME_COUNT = 312;
    int HOT_SPARE_COUNT = 313;
    int AUTO_CONFIGURATION = 314;
    /**
     * The drive type values are FIBRE (315, spelled "fibre" in lower case), then SATA, PATA and
     * SAS, which are spelled in capitals.
     */
    int FIBRE = 315;
    int SATA = 316;
    int PATA = 317;
    int SAS = 318;
    int OFFSET = 319;
    int STATS = 320;
    int TRAY_LOSS_PROTECT = 321;
    int FREE_CAPACITY_AREA = 322;
    /**
     * ADD_MAPPING's spelling is "forceMultipleMapping", not a word containing "add".
     */
    int ADD_MAPPING = 323;
    int SERVICE_MODE = 324;
    int ALARM = 325;
    int MUTE = 326;
    int ID = 327;
    int PARITY = 328;
    int PARITY_ERROR_FILE = 329;
    int MEDIA_ERROR_FILE = 330;
    int STARTING_LBA = 331;
    int ENDING_LBA = 332;
    int PRIORITY = 333;
    int VERBOSE = 334;
    int SYNCHRONIZATION_PROGRESS = 335;
    int REDUNDANCYMODE = 336;
    int SIMPLEX = 337;
    int DUPLEX = 338;
    int DISCRETE_LINES = 339;
    int SERVICE_ALLOWED_INDICATOR = 340;
    /**
     * LEFT_RIGHT_SLOT's table entry is the bracketed <LEFT_RIGHT_SLOT>, and OFF follows it at 342.
     */
    int LEFT_RIGHT_SLOT = 341;
    int OFF = 342;
    int VOLUMES_PER_GROUP_COUNT = 343;
    int SOC_COUNTS = 344;
    int DRIVE_CAPACITY = 345;
    int SOC_BASELINE = 346;
    int SAS_PHYCOUNTS = 347;
    int DIAGNOSTIC_DATA = 348;
    int SAS_PHYBASELINE = 349;
    int PENDING_TOPOLOGY = 350;
    /**
     * ALL_HOSTS and HOSTS are spelled "ALLHosts" and "Hosts", both starting with a capital, unlike
     * HOST at 53, which is spelled "host".
     */
    int ALL_HOSTS = 351;
    int HOSTS = 352;
    int ISCSI_NAME = 353;
    int CHAP = 354;
    int CHAP_SECRET = 355;
    int TARGET_SESSION_HANDLE = 356;
    int ISCSI_NEGOTIATION_DEFAULTS = 357;
    int UNCONFIGURED_ISCSI_INITIATORS = 358;
    int ICMP_PING_RESPONSE = 359;
    int UNNAMED_DISCOVERY_SESSION = 360;
    int DHCP_REFRESH = 361;
    int ISCSI_SESSION = 362;
    int TARGET_ALIAS = 363;
    int ISNS_REGISTRATION = 364;
    int GATEWAY_IP = 365;
    /**
     * DHCP (366) and STATIC (367) are the configuration method values, separate from DHCP_REFRESH
     * at 361.
     */
    int DHCP = 366;
    int STATIC = 367;
    int AUTHENTICATION_METHOD = 368;
    int ISCSI_DISCOVERY_OPTIONS = 369;
    /**
     * The IPv4 and IPv6 setting keywords run 370 to 394 and are spelled with the capital prefix
     * "IPV4" or "IPV6", or with "enable" in front as in "enableIPV4".
     */
    int IPV4_ADDRESS = 370;
    int IPV4_GATEWAY_IP = 371;
    int IPV4_SUBNET_MASK = 372;
    int IPV6_LOCAL_ADDRESS = 373;
    int IPV6_ROUTABLE_ADDRESS = 374;
    int IPV6_ROUTER_ADDRESS = 375;
    int ENABLE_IPV4 = 376;
    int ENABLE_IPV6 = 377;
    int ENABLE_IPV4_VLAN = 378;
    int ENABLE_IPV6_VLAN = 379;
    int ENABLE_IPV4_PRIORITY = 380;
    int ENABLE_IPV6_PRIORITY = 381;
    int IPV4_CONFIGURATION_METHOD = 382;
    int IPV6_CONFIGURATION_METHOD = 383;
    int IPV6_HOP_LIMIT = 384;
    int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 385;
    int IPV6_ND_REACHABLE_TIME = 386;
    int IPV6_ND_RETRANSMIT_TIME = 387;
    int IPV6_ND_TIME_OUT = 388;
    int IPV4_PRIORITY = 389;
    int IPV6_PRIORITY = 390;
    int IPV4_VLAN_ID = 391;
    int IPV6_VLAN_ID = 392;
    int DUPLEX_MODE = 393;
    int PORT_SPEED = 394;
    int AUTO_NEGOTIATE = 395;
    int MAX_FRAME_PAYLOAD = 396;
    int TCP_LISTENING_PORT = 397;
    int ISCSI_HOST_PORT = 398;
    /**
     * AUTO (399) is spelled "auto" and is separate from AUTO_NEGOTIATE (395), AUTO_CONFIGURATION
     * (314) and AUTO_RESYNC (303).
     */
    int AUTO = 399;
    int ISNS_IPV4_CONFIGURATION_METHOD = 400;
    int ISNS_IPV4_ADDRESS = 401;
    int ISNS_IPV6_ADDRESS = 402;
    /**
     * The iSNS keywords 400 to 404 use the spelling prefix "isns" followed by mixed case, for
     * example "isnsIPV4Address".
     */
    int ISNS_LISTENING_PORT = 403;
    int ISNS_SERVER_REFRESH = 404;
    int ISCSI_STATISTICS = 405;
    int RAW = 406;
    int BASELINE = 407;
    /**
     * ISCSI_STATISTICS_BASELINE's spelling is "iscsiStatsBaseline". BASELINE at 407 is the plain
     * word "baseline", and RAW is 406.
     */
    int ISCSI_STATISTICS_BASELINE = 408;
    /**
     * PERFORMANCE_TIER's spelling is "highPerformanceTier".
     */
    int PERFORMANCE_TIER = 409;
    int RAID6 = 410;
    /**
     * ALL_DEVICES's spelling is the bare word "all".
     */
    int ALL_DEVICES = 411;
    int FAULT_DIAGNOSTICS = 412;
    int TEST_DEVICES = 413;
    /**
     * DATA_PATTERN_TYPE's spelling is "dataPattern". FIXED_RANDOM_PATTERN at 415 has the bracketed
     * table entry <FIXED_RANDOM_PATTERN> instead of a spelling.
     */
    int DATA_PATTERN_TYPE = 414;
    int FIXED_RANDOM_PATTERN = 415;
    int PATTERN_NUMBER = 416;
    int MAX_ERROR_COUNT = 417;
    int TEST_ITERATIONS = 418;
    /**
     * REPOSITORY_VOLUME_GROUP_LABEL's spelling is "repositoryVolumeGroupUserLabel", which adds
     * "User" to the constant's wording.
     */
    int REPOSITORY_VOLUME_GROUP_LABEL = 419;
    int DSS_PREALLOCATE = 420;
    int IMPORT = 421;
    int EXPORT = 422;
    /**
     * IMPORT, EXPORT and their dependency forms run 421 to 426, with FORCED_STATE at 423 between
     * them.
     */
    int FORCED_STATE = 423;
    int IMPORT_DEPENDENCIES = 424;
    int EXPORT_DEPENDENCIES = 425;
    int CANCEL_IMPORT = 426;
    int PRE_READ_REDUNDANCY_CHECK = 427;
    int AUTO_SUPPORT_CONFIG = 428;
    int PATH = 429;
    int NATIVE_STATE = 430;
    /**
     * SNAPSHOT2 to SNAPSHOT16 occupy 431 to 434, and REMOTE_MIRROR16 to REMOTE_MIRROR128 occupy
     * 435 to 438. Like the storage partition range, these stay contiguous only while nothing is
     * inserted between them.
     */
    int SNAPSHOT2 = 431;
    int SNAPSHOT4 = 432;
    int SNAPSHOT8 = 433;
    int SNAPSHOT16 = 434;
    int REMOTE_MIRROR16 = 435;
    int REMOTE_MIRROR32 = 436;
    int REMOTE_MIRROR64 = 437;
    int REMOTE_MIRROR128 = 438;
    int LEARN_CYCLE_DATE = 439;
    int DAYS_TO_NEXT_LEARNCYCLE = 440;
    /**
     * DAY (441) is a quoted "day". DAYS_OF_WEEK (448) is a bracketed kind with no fixed spelling.
     */
    int DAY = 441;
    int BATTERY_PACK = 442;
    int FC = 443;
    int IB = 444;
    /**
     * FC, IB, ISCSI and SCSI are consecutive kinds, 443 to 446, spelled in capitals. ISCSI here is
     * a different kind from the lower-case "iscsi" keywords such as ISCSI_NAME.
     */
    int ISCSI = 445;
    int SCSI = 446;
    int INTERFACE_TYPE = 447;
    int DAYS_OF_WEEK = 448;
    /**
     * From INTEGER_LITERAL at 449 to DIGIT at 461, every table entry is a bracketed name. Messages
     * about these kinds therefore show, for example, <STRING_LITERAL> rather than any sample text.
     */
    int INTEGER_LITERAL = 449;
    int DECIMAL_LITERAL = 450;
    int HEX_LITERAL = 451;
    int FLOATING_POINT_LITERAL = 452;
    int EXPONENT = 453;
    int CHARACTER_LITERAL = 454;
    int STRING_LITERAL = 455;
    /**
     * IP, IPV6 and IPV6_BLOCK (456 to 458) are bracketed kinds, distinct from the quoted IPV4 and
     * IPV6 setting keywords earlier in the list.
     */
    int IP = 456;
    int IPV6 = 457;
    int IPV6_BLOCK = 458;
    /**
     * IDENTIFIER is 459, between IPV6_BLOCK and LETTER.
     */
    int IDENTIFIER = 459;
    int LETTER = 460;
    int DIGIT = 461;
    /**
     * The punctuation kinds run from LPAREN at 462 to GREATER_THAN at 475. Each one's table entry
     * is the single quoted character, for example tokenImage[468] for SEMICOLON is ";".
     */
    int LPAREN = 462;
    int RPAREN = 463;
    int LBRACE = 464;
    int RBRACE = 465;
    int LBRACKET = 466;
    int RBRACKET = 467;
    int SEMICOLON = 468;
    int COLON = 469;
    int COMMA = 470;
    int DOT = 471;
    int DASH = 472;
    /**
     * EQUALS is 473, between DASH and LESS_THAN.
     */
    int EQUALS = 473;
    int LESS_THAN = 474;
    int GREATER_THAN = 475;
    /**
     * TIMEFORMAT at 476 is the last named kind. The table holds one more entry, the quoted "0", at
     * index 477, which has no constant. The table is therefore one entry longer than the highest
     * named kind plus one, 478 rather than 477.
     */
    int TIMEFORMAT = 476;

    /** Lexical state. */
    int DEFAULT = 0;
    /** Lexical state. */
    int LOCKDOWN = 1;

    /** Literal token values. */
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
                    "<BATTERY_SLOT>",
                    "\"secureErase\"",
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
                    "\"securityKey\"",
                    "\"passPhrase\"",
                    "\"keyIdentifier\"",
                    "\"commitSecurityKey\"",
                    "\"securityType\"",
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
