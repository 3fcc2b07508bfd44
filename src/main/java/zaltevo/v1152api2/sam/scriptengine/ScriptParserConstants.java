/*
 * Defines the numeric token kinds of the script language and a printable image for each: every int
 * constant names one kind, and tokenImage holds that kind's display text at the same index, so
 * tokenImage[k] describes kind k. Classes implementing the interface inherit every name
 * unqualified, so they can tag tokens, compare kinds and build messages from one shared table.
 * Quoted images give the exact spelling of a fixed word or symbol, while angle-bracket images name
 * kinds whose text is matched by a pattern. DEFAULT and LOCKDOWN, at the end, use a separate
 * numbering that starts again at 0.
 */
package zaltevo.v1152api2.sam.scriptengine;

/**
 * Holds constants only. Every field is implicitly public, static and final, and the int values are
 * compile-time constants. Classes that use them therefore copy the numbers in when they are
 * compiled, so those classes must be rebuilt whenever a value here changes, or they will keep
 * comparing against the old numbers.
 */
public interface ScriptParserConstants {

  /**
   * Kind 0 marks the end of input, and its image is written in angle brackets because no source
   * text spells it. Kinds 1 to 5 appear only in tokenImage, as space, tab, carriage return, line
   * feed and form feed, so no name here refers to them and code can reach them only by number.
   */
  int EOF = 0;
  /**
   * Named kinds resume at 6 and run without gaps up to 870, which is what keeps each kind's value
   * equal to its index in tokenImage. For example, ACTIVATE_NOW is 6 and tokenImage[6] is
   * activateNow wrapped in double quotes. Inserting or deleting a constant anywhere shifts every
   * later value.
   */
  int ACTIVATE_NOW = 6;
  /**
   * The fixed word controller (8) and the pattern kind CONTROLLER_SLOT (9) are distinct kinds. A
   * check for one never accepts text matched as the other.
   */
  int CONFIGURATION_SETTINGS = 7;
  /**
   * Its image is the name in angle brackets, not a quoted word, so its text comes from a pattern.
   * Messages built from tokenImage show the name, not an example of matching input.
   */
  int CONTROLLER = 8;
  int CONTROLLER_SLOT = 9;
  int DOWNGRADE = 10;
  int DOWNLOAD = 11;
  int FILE = 12;
  /**
   * forceDownload is one word with its own kind. It does not overlap with FORCE (441, image force)
   * or DOWNLOAD (11, image download), so the combined spelling never matches either shorter kind.
   */
  int FIRMWARE = 13;
  int FORCE_DOWNLOAD = 14;
  int HEALTH_CHECK_MEL_OVERRIDE = 15;
  int HEALTH_STATUS = 16;
  int RESET = 17;
  /**
   * STORAGE_ARRAY closes the first run of fixed words (6 to 19), whose images are single
   * camel-case words such as storageArray and healthCheckMelOverride.
   */
  int SHOW = 18;
  int STORAGE_ARRAY = 19;
  /**
   * Kinds 20 to 22 cover three comment forms. All carry angle-bracket images, so like
   * CONTROLLER_SLOT they are pattern kinds, and each still has its own index in tokenImage even
   * though it sits between keyword kinds.
   */
  int SINGLE_LINE_COMMENT = 20;
  int MULTI_LINE_COMMENT = 21;
  int FORMAL_COMMENT = 22;
  /**
   * TRUE and FALSE are two separate kinds whose images are true and false. Nothing here maps them
   * to a boolean, so a check for a boolean word has to accept both numbers.
   */
  int TRUE = 23;
  int FALSE = 24;
  int ERROR = 25;
  /**
   * on is kind 26 while OFF is 597, far apart. Paired words are not adjacent and cannot be tested
   * as one numeric range.
   */
  int ON = 26;
  int START = 27;
  int STOP = 28;
  /**
   * From ACCEPT (29) to USE (57) the images are lower-case verbs in nearly alphabetical order.
   * SUSPEND (55) follows TEST (54), which shows that numbering follows declaration position, not
   * spelling. Reordering the list to sort it would renumber every later kind.
   */
  int ACCEPT = 29;
  int ACTIVATE = 30;
  int ADD = 31;
  /**
   * autoConfigure here (32) and autoConfiguration at AUTO_CONFIGURATION (237) differ only by
   * suffix, yet each has its own kind. Comparing against one never matches the other.
   */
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
   * Kinds 58 to 194 are mostly object words. Names with an ALL_ prefix have images starting with
   * all, such as allAsyncMirrorGroups, and are kinds separate from their singular forms.
   */
  int ALL_ASYNC_MIRROR_GROUPS = 58;
  int ALL_CG_MEMBER_VOLUMES = 59;
  /**
   * Name and image diverge here: this kind's text is allCGSnapImages. The same holds for
   * ALL_PIT_CONSISTENCY_GROUPS (allConsistencyGroups), ALL_PIT_GROUPS (allSnapGroups), ALL_PITS
   * (allSnapImages) and ALL_VIEWS (allSnapVolumes). To find the kind for a word seen in a script,
   * search tokenImage rather than the constant names.
   */
  int ALL_CGPITS = 60;
  int ALL_CONTROLLERS = 61;
  int ALL_DIRECTORY_SERVERS = 62;
  int ALL_DISK_POOLS = 63;
  int ALL_DRIVE_CHANNELS = 64;
  int ALL_DRIVES = 65;
  int ALL_HOST_PORTS = 66;
  int ALL_PIT_CONSISTENCY_GROUPS = 67;
  int ALL_PIT_GROUPS = 68;
  int ALL_PITS = 69;
  /**
   * The name is singular but the image is plural: allRepositoryVolumes.
   */
  int ALL_REPOSITORY_VOLUME = 70;
  int ALL_SNMP_COMMUNITIES = 71;
  int ALL_SSD_DRIVES = 72;
  int ALL_VIEWS = 73;
  int ASSET_TAG = 74;
  int ASYNC_MIRROR_GROUP = 75;
  int ASYNC_MIRROR_GROUPS = 76;
  int ASYNC_REMOTE_MIRROR = 77;
  int AUDIT_LOG = 78;
  int BATTERY = 79;
  int CACHE_BACKUP_DEVICE = 80;
  int CACHE_MEMORY = 81;
  int CG_MEMBER_VOLUME = 82;
  int CG_MEMBER_VOLUMES = 83;
  /**
   * The CG_ and CGPIT names carry snap wording in their images: cgSnapImageId (84), cgSnapImage
   * (85), cgSnapImages (86) and cgSnapVolume (87).
   */
  int CG_PIT_ID = 84;
  int CGPIT = 85;
  int CGPITS = 86;
  int CGVIEW = 87;
  /**
   * The image is chassisName, not the tag wording the constant name suggests.
   */
  int CHASSIS_TAG = 88;
  /**
   * The image is asyncMirror, so this kind is what that word is matched as, separate from
   * ASYNC_REMOTE_MIRROR (asyncRemoteMirror, 77).
   */
  int CHECKPOINT_MIRROR = 89;
  int CONNECTIONS = 90;
  int CONTINUE = 91;
  /**
   * The image is just both, so the script word both is this kind no matter what surrounds it.
   */
  int CONTROLLER_SLOT_BOTH = 92;
  int CONVERT_READONLY_TO_READWRITE = 93;
  int COUNTRY = 94;
  int DBM_DATABASE = 95;
  /**
   * The image is recoveryMode, without the prefix the name carries.
   */
  int DBM_RECOVERY_MODE = 96;
  int DBM_VALIDATOR_INFO = 97;
  int DIRECTORY_SERVER = 98;
  int DIRECTORY_SERVERS = 99;
  int DISK_POOL = 100;
  int DISK_POOLS = 101;
  int DRAWER = 102;
  /**
   * POWER_CANISTER (103) sits between DRAWER and DRIVE, out of alphabetical order. Its value comes
   * from position, like every other kind.
   */
  int POWER_CANISTER = 103;
  int DRIVE = 104;
  int DRIVES = 105;
  int DRIVE_CHANNEL = 106;
  int DRIVE_CHANNELS = 107;
  int DRIVE_COUNT = 108;
  int DRIVE_SECURITY = 109;
  int DRIVEFIRMWARE = 110;
  int EMAIL_ALERT = 111;
  int ESM = 112;
  /**
   * The image is esms, the plural of ESM's esm (112).
   */
  int ESM_LIST = 113;
  int FACTORY_RESET = 114;
  int FAN_CANISTER = 115;
  int GOLD_KEY = 116;
  int HOST = 117;
  int HOST_CARD = 118;
  int HOST_GROUP = 119;
  int HOST_PORT = 120;
  int HOST_PORT_STATISTICS = 121;
  int HOST_PORT_STATISTICS_BASELINE = 122;
  int HOST_TOPOLOGY = 123;
  int INCOMPLETE_MIRROR = 124;
  int INITIATOR = 125;
  int INTERCONNECT = 126;
  int INTERCONNECT_CRU = 127;
  int ISCSI_INITIATOR = 128;
  int ISCSI_SESSIONS = 129;
  int ISCSI_TARGET = 130;
  int ISER_TARGET = 131;
  int KEY_MANAGEMENT_CERTIFICATE = 132;
  int KEY_MANAGEMENT_CLIENT_CSR = 133;
  /**
   * The name is singular, but the image is longRunningOperations.
   */
  int LONG_RUNNING_OPERATION = 134;
  int MAPPING = 135;
  int MIRROR_REPOSITORY = 136;
  int MIXED_DRIVE_TYPES = 137;
  int NEW_VOLUME_GROUP = 138;
  int OPTIMAL_STATUS = 139;
  int ORGANIZATIONAL_UNIT = 140;
  /**
   * The PIT names map to snap wording: snapImage (141), snapImages (142), consistencyGroup (143),
   * consistencyGroups (144), snapGroup (145) and snapGroups (146).
   */
  int PIT = 141;
  int PITS = 142;
  int PIT_CONSISTENCY_GROUP = 143;
  int PIT_CONSISTENCY_GROUPS = 144;
  int PIT_GROUP = 145;
  int PIT_GROUPS = 146;
  int POWER_FAN = 147;
  int POWER_SUPPLY_UNIT = 148;
  int POWER_SUPPLY_UPDATE = 149;
  int PRIMARY_VOLUME = 150;
  int REMOTE_MIRROR = 151;
  int REPLACEMENT_DRIVE = 152;
  int REPLACEABLE_DRIVES = 153;
  int REPOSITORY_VOLUME = 154;
  int REPOSITORY_VOLUMES = 155;
  int RESERVATIONS = 156;
  int ROLLBACK = 157;
  int SAFESTORE_SECURITY = 158;
  int SAS_PORT = 159;
  int SECURE_ERASE = 160;
  int SERVER_PORT = 161;
  int SERVICE_TAG = 162;
  int SESSION_TIMEOUT = 163;
  int SNAPSHOT = 164;
  int SNMP_COMMUNITY = 165;
  int SNMP_COMMUNITIES = 166;
  /**
   * The image is plural: snmpSystemVariables.
   */
  int SNMP_SYSTEM_VARIABLE = 167;
  int SNMP_TRAP_DESTINATION = 168;
  int STATE_PROVINCE = 169;
  int SOURCE_VOLUME = 170;
  int SSD_BLOCK_ALLOCATION_SCAN = 171;
  int SSD_BLOCK_ALLOCATION_SCAN_STATUS = 172;
  int SSD_DRIVE = 173;
  int SSD_DRIVES = 174;
  int SUPER_PROVISIONING_BOUNDARY = 175;
  int SUPPORT_RESET = 176;
  int SYNC_INTERVAL = 177;
  int SYNC_MIRROR = 178;
  int SYSLOG = 179;
  int THIN_PROVISIONING = 180;
  /**
   * The image is timeout, all lower case, separate from sessionTimeout at SESSION_TIMEOUT (163).
   */
  int TIME_OUT = 181;
  int TRAY = 182;
  int TRAYS = 183;
  int VALIDATOR = 184;
  /**
   * VIEW and VIEWS have images snapVolume (185) and snapVolumes (186).
   */
  int VIEW = 185;
  int VIEWS = 186;
  int VOLUME = 187;
  int VOLUME_CANDIDATE_LABEL = 188;
  int VOLUME_COPY = 189;
  int VOLUME_GROUP = 190;
  int VOLUME_GROUPS = 191;
  int WARNING_RECOVERY_THRESHOLD = 192;
  int WARNING_SYNC_THRESHOLD = 193;
  int WRITE_CONSISTENCY = 194;
  /**
   * From ACCESS_BANNER (195) to WRITE_ORDER (832) the images are mostly parameter words in rough
   * alphabetical order. This kind's text is loginBanner.
   */
  int ACCESS_BANNER = 195;
  int ACCESS_VOLUME = 196;
  int ACTION_PROGRESS = 197;
  int ALL_BLOCKS = 198;
  int ADD_CAPACITY = 199;
  int ADD_CG_MEMBER = 200;
  int ADD_DOMAIN_NAMES = 201;
  int ADD_DRIVES = 202;
  int ADD_GROUP_ATTRIBUTES = 203;
  /**
   * The image is forceMultipleMapping, not a word beginning with add.
   */
  int ADD_MAPPING = 204;
  /**
   * The image is increaseRepositoryCapacity. It is a kind separate from ADD_REPOSITORY_CAPACITY
   * (207, addRepositoryCapacity), so the two spellings never match each other.
   */
  int ADD_MEMBER_VOLUMES = 205;
  int ADD_RECIPIENT_ADDRESSES = 206;
  int ADD_REPOSITORY_CAPACITY = 207;
  int ADD_SERVER_ADDRESSES = 208;
  int ADDITIONAL_CONTACT_INFO = 209;
  int ADMIN_PASSWORD = 210;
  int ALARM = 211;
  int ALIAS = 212;
  int ALIASES = 213;
  int ALL_CHANNELS = 214;
  int ALL_CONFIG = 215;
  /**
   * The image is the bare word all, so a script's all token is this kind (216), distinct from
   * every all-prefixed compound word.
   */
  int ALL_DEVICES = 216;
  int ALL_EMAIL_RECIPIENTS = 217;
  int ALL_EVENTS = 218;
  int ALL_GROUP_DNS = 219;
  /**
   * The image is ALLHosts, with an upper-case prefix. It is a kind separate from HOSTS (470, image
   * Hosts).
   */
  int ALL_HOSTS = 220;
  int ALL_LOGICAL_OBJECTS = 221;
  int ALL_MEDIA = 222;
  int ALL_SERVERS = 223;
  int ALL_TRAYS = 224;
  int ALL_USER_INSTALLED = 225;
  int ALL_VOLUMES = 226;
  int ALLOCATE_RESERVED_SPACE = 227;
  int ALTERNATE_IP_ADDRESSES = 228;
  int ALTERNATE_DNS_NAMES = 229;
  int ARRAY_MANAGEMENT_CSR = 230;
  int ARRAY_MANAGEMENT_SERVER_CERTIFICATE = 231;
  int ARVM_STATS = 232;
  int ASYNC_MIRROR_FAULT = 233;
  int ASYNCHRONOUS = 234;
  int AUTHENTICATION_METHOD = 235;
  int AUTO = 236;
  int AUTO_CONFIGURATION = 237;
  int AUTO_DEL_LIMIT = 238;
  /**
   * The image is numberOfDays, not an amount word.
   */
  int AUTO_LOAD_BALANCE_AMOUNT = 239;
  int AUTO_LOAD_BALANCE_STATS = 240;
  int AUTO_LOAD_BALANCING_ENABLE = 241;
  int AUTO_NEGOTIATE = 242;
  int AUTO_RESYNC = 243;
  int AUTO_SUPPORT = 244;
  int AUTO_SUPPORT_CONFIG = 245;
  int AUTO_SUPPORT_ON_DEMAND = 246;
  int AUTO_SUPPORT_MAINTENANCE_WINDOW = 247;
  int AUTO_SUPPORT_REMOTE_DIAG = 248;
  int AUTOMATIC = 249;
  int AVAILABILITY = 250;
  int BACKGROUND_PRIORITY = 251;
  int BANDWIDTH = 252;
  int BASE_VOLUME = 253;
  int BASELINE = 254;
  int BASIC = 255;
  int BATTERY_AGE = 256;
  int BATTERY_INSTALL_DATE = 257;
  int BATTERY_PACK = 258;
  int BEGIN_DATE = 259;
  int BEGIN_RECORD = 260;
  int BIND_ACCOUNT = 261;
  int BIND_PASSWORD = 262;
  int BLOCK_EVENT_ALERT = 263;
  int BLOCKED_EVENT_ALERT_LIST = 264;
  int BOARD_ID = 265;
  /**
   * The size-unit words have fixed images Bytes (266), KB (532), MB (561), GB (452) and TB (773).
   * They are keywords separate from the CAPACITY_IN_ pattern kinds (841 to 845).
   */
  int BYTES = 266;
  int CA_CERTIFICATE = 267;
  int CABLE_DIAGNOSTICS = 268;
  /**
   * The image is onboard, not cache.
   */
  int CACHE = 269;
  int CACHE_BLOCK_SIZE = 270;
  int CACHE_FLUSH_MODIFIER = 271;
  int CACHE_MEMORY_SIZE = 272;
  int CACHE_MIRROR_DATA_ASSURANCE_CHECK_ENABLE = 273;
  int CACHE_READ_PREFETCH = 274;
  int CACHE_WO_BATTERY_ENABLED = 275;
  int CANCEL_IMPORT = 276;
  int CANDIDATES = 277;
  int CAPABLE = 278;
  int CAPACITY = 279;
  int CERTIFICATE_TYPE = 280;
  int CHAP = 281;
  int CHAP_SECRET = 282;
  int CLEAR_EVENT_LOG = 283;
  /**
   * CLIENT_CERTIFICATE and SERVER_CERTIFICATE have the bare images client (284) and server (727).
   */
  int CLIENT_CERTIFICATE = 284;
  int COMMIT_SECURITY_KEY = 285;
  int COMMON_NAME = 286;
  int COMMUNITY_NAME = 287;
  int COMPLETE = 288;
  int COMPONENTS = 289;
  int COMPONENT_NAME = 290;
  int CONFIG_DB = 291;
  int CONFIGURATION = 292;
  int CONNECTIVITY = 293;
  int CONSISTENT_MIRROR_GROUP = 294;
  int CONSUMED_CAPACITY = 295;
  int CONTENT = 296;
  int CONTENT_TYPE = 297;
  int COPY_DRIVE = 298;
  int COPY_PRIORITY = 299;
  int COPY_TYPE = 300;
  /**
   * The image is controllerHealthImage. The next kind, 302, is
   * controllerHealthImageAllowOverWrite. COREDUMP (303) is yet another kind, spelled CoreDump.
   */
  int CORE_DUMP = 301;
  int CORE_DUMP_ALLOW_OVERWRITE = 302;
  int COREDUMP = 303;
  int COUNT = 304;
  int CRITICAL_EVENTS = 305;
  int CRITICAL_PRIORITY = 306;
  int CRITICAL_THRESHOLD = 307;
  int CSB_SUBSET_ID = 308;
  int CSB_TIME_STAMP = 309;
  int CURRENT = 310;
  int CURRENT_FLUSHED = 311;
  int DATA_TYPE = 312;
  int FLUSHED = 313;
  int FORCE_FLUSH = 314;
  int TRACE = 315;
  int CURRENT_SSD_WEAR_LIFE_STATS = 316;
  int CURRENT_TIME = 317;
  int DAILY = 318;
  int DAILY_TIME = 319;
  int DATA_PATTERN_TYPE = 320;
  int DATA_TRANSFER = 321;
  /**
   * DATABASE is spelled dataBase (322), and DATABASE_LOCATION has the image sourceLocation (323).
   */
  int DATABASE = 322;
  int DATABASE_LOCATION = 323;
  int DATACOPY = 324;
  /**
   * FIFO, RAID5Parity, RAID6Parity and SRAM (325 to 328) keep upper-case spellings in their
   * images.
   */
  int FIFO = 325;
  int RAID5PARITY = 326;
  int RAID6PARITY = 327;
  int SRAM = 328;
  int DAY = 329;
  int DAY_OF_WEEK = 330;
  int DAYS_TO_NEXT_LEARNCYCLE = 331;
  int DEBUG_EVENTS = 332;
  int DEFAULT_FACILITY = 333;
  int DEFAULT_GROUP = 334;
  int DEFAULT_HOST_TYPE = 335;
  int DEFAULT_TAG = 336;
  int DEFRAGMENT = 337;
  int DEGRADED = 338;
  int DEGRADED_PRIORITY = 339;
  int DELETE_COUNT = 340;
  int DELETE_RECOVERY_POINT = 341;
  int DELETE_REP_MEMBERS = 342;
  int DELIVERY_METHOD = 343;
  int DELIVERY_TEST = 344;
  /**
   * DEMAND_FLUSH_AMOUNT and DEMAND_FLUSH_THRESHOLD have images cacheFlushStop (345) and
   * cacheFlushStart (346).
   */
  int DEMAND_FLUSH_AMOUNT = 345;
  int DEMAND_FLUSH_THRESHOLD = 346;
  int DHCP = 347;
  int DHCP_REFRESH = 348;
  int DIAGNOSTIC = 349;
  int DIAGNOSTIC_DATA = 350;
  int DIAGNOSTIC_STATUS = 351;
  int DIAGNOSTIC_TYPE = 352;
  int DIRECT = 353;
  int DIRECTORY_SERVICES = 354;
  /**
   * The image is dataAssuranceDisabled. The related PROTECTION_TYPE (643) is spelled
   * dataAssurance.
   */
  int DISABLE_PROTECTION = 355;
  int DISABLE_SNAPSHOT = 356;
  int DISABLED = 357;
  int DISCRETE_LINES = 358;
  int DISK = 359;
  int DMA = 360;
  int EDC = 361;
  /**
   * The image is internalLoopback. It is a kind separate from LOOPBACK_DRIVE_CHANNEL (547,
   * loopbackDriveChannel).
   */
  int LOOPBACK = 362;
  int RAM = 363;
  int DMACOPY = 364;
  int MARCHC = 365;
  int PATTERNS = 366;
  /**
   * The image is spelled pseudoRndm.
   */
  int PSEUDORANDOM = 367;
  int DNS_SERVERS = 368;
  int DOMAIN_ID = 369;
  int DOMAIN_NAMES = 370;
  int DOWNLOADPROGRESS = 371;
  int DRAWER_LOSS_PROTECT = 372;
  int FORCE_ON_WARNING = 373;
  /**
   * This is a pattern kind with an angle-bracket image, like LEFT_RIGHT_SLOT (536),
   * HOST_CHANNEL_ID (463) and FIXED_RANDOM_PATTERN (437). Their text is not a single fixed word.
   */
  int TOP_BOTTOM_SLOT = 374;
  int DRIVE_CAPACITY = 375;
  int DRIVE_FIRMWARE_DOWNLOAD = 376;
  int DRIVE_MEDIA_TYPE = 377;
  int DRIVE_PORTS = 378;
  int DRIVE_SET = 379;
  int DRIVE_SLOT_LIMIT = 380;
  int DRIVE_TYPE = 381;
  int DSS_PREALLOCATE = 382;
  int DUPLEX = 383;
  int DUPLEX_MODE = 384;
  int DURATION = 385;
  int EMAIL = 386;
  int EMAIL_ADDRESSES = 387;
  int EMAIL_RECIPIENTS = 388;
  /**
   * The image is ssdCacheEnabled. FLASH_CACHE and its neighbours are spelled ssdCache (438),
   * ssdCacheName (439) and ssdCacheStatistics (440).
   */
  int ENABLE_FLASH_CACHE = 389;
  int ENABLE_IPV4 = 390;
  int ENABLE_IPV4_PRIORITY = 391;
  int ENABLE_IPV4_VLAN = 392;
  int ENABLE_IPV6 = 393;
  int ENABLE_IPV6_PRIORITY = 394;
  int ENABLE_IPV6_VLAN = 395;
  int ENABLE_SCHEDULE = 396;
  int ENABLED = 397;
  int END_DATE = 398;
  int END_RECORD = 399;
  int ENDING_LBA = 400;
  int ENTERPRISE_CACHE_DUMP_ENABLED = 401;
  int ERROR_ACTION = 402;
  int ERRORS = 403;
  int ETHERNET_PORT = 404;
  int EVENT = 405;
  int EVENT_LOG = 406;
  int EXCLUDE_CG_PITS = 407;
  int EXISTING_REPOSITORY_LABEL = 408;
  int EXPANSION_HISTORY = 409;
  int EXPORT = 410;
  int EXPORT_DEPENDENCIES = 411;
  int EXTENDED = 412;
  int EXTENDED_TEST_ID = 413;
  int EXTERNAL_KEY_MANAGEMENT = 414;
  int FAIL_BASE_WRITES = 415;
  int FAIL_DRIVE = 416;
  int FAIL_SNAPSHOT = 417;
  int FAILED = 418;
  int FAILEDONLY = 419;
  int FAILOVER_ALERT_DELAY = 420;
  int FAULT_DIAGNOSTICS = 421;
  int FC = 422;
  int FDE = 423;
  /**
   * FDE_EXTERNAL_KEY_MANAGEMENT and FDE_PROXY_KEY_MANAGEMENT have images enterpriseSecurityKeyMgr
   * (424) and safeStoreExternalKeyMgr (425). The second is a kind separate from
   * EXTERNAL_KEY_MANAGEMENT (414).
   */
  int FDE_EXTERNAL_KEY_MANAGEMENT = 424;
  int FDE_PROXY_KEY_MANAGEMENT = 425;
  int FEATURE = 426;
  int FEATURE_KEY = 427;
  int FEATURE_PHASE = 428;
  int FEATUREPACK = 429;
  int FEATURES = 430;
  int FIBRE = 431;
  int FILE_SYSTEM = 432;
  int FIPS = 433;
  int FIRMWARE_FILE = 434;
  int FIRMWARE_INVENTORY = 435;
  int FIRMWARE_PENDING_AREA = 436;
  int FIXED_RANDOM_PATTERN = 437;
  int FLASH_CACHE = 438;
  int FLASH_CACHE_NAME = 439;
  int FLASH_CACHE_STATISTICS = 440;
  int FORCE = 441;
  int FORCE_RESTRICTION = 442;
  int FORCE_SAVE = 443;
  int FORCE_UPDATE = 444;
  int FORCED_STATE = 445;
  int FORCEMODE = 446;
  int FREE_CAPACITY_AREA = 447;
  int FULL_POLICY = 448;
  /**
   * The image is repositoryFullLimit.
   */
  int FULL_WARN_THRESHOLD = 449;
  int GATEWAY_IP = 450;
  int GATEWAY_IP_ADDRESS = 451;
  int GB = 452;
  int GLOBAL_NVSRAM_BYTE = 453;
  int GLOBAL_SETTINGS = 454;
  int GROUP_ATTRIBUTES = 455;
  int GROUP_DN = 456;
  int GROUP_DNS = 457;
  int HDD = 458;
  int HIGH = 459;
  int HIGHEST = 460;
  int HOST_ADDRESS = 461;
  int HOST_CHANNEL = 462;
  int HOST_CHANNEL_ID = 463;
  int HOST_CONNECTIVITY_REPORTING = 464;
  /**
   * The fixed word identifier is kind 465. It is not the pattern kind IDENTIFIER (851), and
   * confusing the two would make a parser test the wrong number.
   */
  int HOST_IDENTIFIER = 465;
  int HOST_NVSRAM_BYTE = 466;
  int HOST_REPORTING_POLICY = 467;
  int HOST_TYPE = 468;
  int HOST_TYPE_TABLE = 469;
  int HOSTS = 470;
  int HOT_SPARE = 471;
  int HOT_SPARE_COUNT = 472;
  int HOT_SPARE_COVERAGE = 473;
  int HOT_SPARES = 474;
  int HTTP = 475;
  int HTTPS = 476;
  int IB = 477;
  int IB_STATISTICS = 478;
  int IB_STATISTICS_BASELINE = 479;
  int ICMP_PING_RESPONSE = 480;
  int ID = 481;
  /**
   * The image is ignoreSnapVolume.
   */
  int IGNORE_VIEW = 482;
  int IMMEDIATE = 483;
  int IMPORT = 484;
  int IMPORT_DEPENDENCIES = 485;
  /**
   * increaseVolCapacity (486) and increaseVolumeCapacity (487) are both accepted spellings, each
   * with its own kind.
   */
  int INCREASE_VOL_CAPACITY = 486;
  int INCREASE_VOLUME_CAPACITY = 487;
  int INCREMENTAL_CAPACITY = 488;
  int INFINITE = 489;
  int INFO_EVENTS = 490;
  int INITIALIZE = 491;
  int INPUT_ARCHIVE = 492;
  int INTERFACE_TYPE = 493;
  int IO_PATH_STATISTICS = 494;
  int IOC_LOG = 495;
  /**
   * The word ipAddress is fixed kind 496. IP (848) is a pattern kind for the address text itself.
   */
  int IP_ADDRESS = 496;
  int IPV4_ADDRESS = 497;
  int IPV4_CONFIGURATION_METHOD = 498;
  int IPV4_GATEWAY_IP = 499;
  int IPV4_PRIORITY = 500;
  int IPV4_SUBNET_MASK = 501;
  int IPV4_VLAN_ID = 502;
  int IPV6_CONFIGURATION_METHOD = 503;
  int IPV6_HOP_LIMIT = 504;
  int IPV6_LOCAL_ADDRESS = 505;
  int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 506;
  int IPV6_ND_REACHABLE_TIME = 507;
  int IPV6_ND_RETRANSMIT_TIME = 508;
  int IPV6_ND_TIME_OUT = 509;
  int IPV6_PRIORITY = 510;
  int IPV6_ROUTABLE_ADDRESS = 511;
  int IPV6_ROUTER_ADDRESS = 512;
  int IPV6_VLAN_ID = 513;
  int ISCSI = 514;
  int ISCSI_DISCOVERY_OPTIONS = 515;
  int ISCSI_HOST_PORT = 516;
  int ISCSI_IP_ADDRESS = 517;
  int ISCSI_NAME = 518;
  int ISCSI_NEGOTIATION_DEFAULTS = 519;
  int ISCSI_SESSION = 520;
  int ISCSI_STATISTICS = 521;
  int ISCSI_STATISTICS_BASELINE = 522;
  int ISER = 523;
  int ISER_STATISTICS = 524;
  int ISER_STATISTICS_BASELINE = 525;
  int ISNS_IPV4_ADDRESS = 526;
  int ISNS_IPV4_CONFIGURATION_METHOD = 527;
  int ISNS_IPV6_ADDRESS = 528;
  int ISNS_LISTENING_PORT = 529;
  int ISNS_REGISTRATION = 530;
  int ISNS_SERVER_REFRESH = 531;
  int KB = 532;
  /**
   * The image is keyIdentifier.
   */
  int KEY_ID = 533;
  int LATENCY = 534;
  int LEARN_CYCLE_DATE = 535;
  int LEFT_RIGHT_SLOT = 536;
  int LOCAL_USERNAME = 537;
  int LOCAL_VOLUME = 538;
  int LOCAL_VOLUMES = 539;
  int LOCALITY = 540;
  int LOCATE = 541;
  int LOG = 542;
  int LOG_FILE = 543;
  int LOG_LEVEL = 544;
  int LOGIN_FILTER = 545;
  int LONGEST_SYNC_TIME = 546;
  int LOOPBACK_DRIVE_CHANNEL = 547;
  int LOW = 548;
  int LOWEST = 549;
  /**
   * The image is logicalUnitNumber. LUN_MAPPING and LUN_MAPPINGS use lunMapping and lunMappings.
   */
  int LUN = 550;
  int LUN_MAPPING = 551;
  int LUN_MAPPINGS = 552;
  int MAIL_RELAY_SERVER = 553;
  int MANAGEMENT_INTERFACE = 554;
  int MANUAL = 555;
  int MAP_LATER = 556;
  int MAPPINGS = 557;
  int MAX_ERROR_COUNT = 558;
  int MAX_FRAME_PAYLOAD = 559;
  int MAX_RECORDS = 560;
  int MB = 561;
  int MEDIA_ERROR_FILE = 562;
  int MEDIA_SCAN_ENABLED = 563;
  int MEDIA_SCAN_RATE = 564;
  int MEDIUM = 565;
  int MEMBER_VOLUME_SET = 566;
  int MEMBERS = 567;
  int MIRROR = 568;
  int MIRROR_CACHE_ENABLED = 569;
  int MIRROR_ENABLED = 570;
  int MISWIRE = 571;
  int MODE = 572;
  int MODE_PAGE = 573;
  int MODIFICATION_PRIORITY = 574;
  int MONITOR_INTERVAL = 575;
  int MONITOR_ITERATIONS = 576;
  int MONTH = 577;
  int MOST_RECENT = 578;
  int MULTIMEDIA = 579;
  int MUTE = 580;
  int NATIVE_STATE = 581;
  int NEW_CAPACITY = 582;
  int NEW_COMMUNITY_NAME = 583;
  int NEW_REPOSITORY_CAPACITY = 584;
  int NO_END_DATE = 585;
  int NO_SYNC = 586;
  int NONE = 587;
  int NOT_PRESERVED = 588;
  int NTP_SERVERS = 589;
  int NVMEOF = 590;
  int NVSRAM = 591;
  int NVSRAM_BYTE = 592;
  int NVSRAM_FILE = 593;
  int OCSP_RESPONDER_URL = 594;
  int ODX_ENABLED = 595;
  int ODX_SETTING = 596;
  int OFF = 597;
  int OFFLINE = 598;
  int OFFSET = 599;
  int OLDEST = 600;
  /**
   * The image is OnDemand, capitalised. It is a kind separate from on (26) and autoSupportOnDemand
   * (246).
   */
  int ON_DEMAND = 601;
  int ONLINE = 602;
  int OPERATIONAL_STATE = 603;
  int OPTIMAL = 604;
  int ORGANIZATION = 605;
  int OTHER_THAN_SOURCE = 606;
  int OVERWRITE = 607;
  int OWNER = 608;
  int PARITY = 609;
  int PARITY_ERROR_FILE = 610;
  int PARTIAL = 611;
  int PASS_PHRASE = 612;
  int PASSWORD = 613;
  int PASSWORD_LENGTH = 614;
  int PATA = 615;
  int PATH = 616;
  int PATTERN_FILE = 617;
  int PATTERN_NUMBER = 618;
  int PENDING_PIT_CREATION = 619;
  int PENDING_TOPOLOGY = 620;
  int PERFMON_INTERVAL = 621;
  int PERFMON_ITERATIONS = 622;
  int PERFORMANCE_MODELING = 623;
  int PERFORMANCE_MONITOR = 624;
  int PERFORMANCE_STATS = 625;
  /**
   * The image is highPerformanceTier. The next kind, PITID (627), is spelled snapImageId.
   */
  int PERFORMANCE_TIER = 626;
  int PITID = 627;
  int PORT = 628;
  int PORT_CONNECTIONS = 629;
  int PORT_NUMBER = 630;
  int PORT_SPEED = 631;
  int POWER_INFO = 632;
  int PQ_VALIDATE_ON_RECONSTRUCT = 633;
  int PRE_READ_REDUNDANCY_CHECK = 634;
  int PREFERRED_ID = 635;
  int PREFERRED_VOLUME_OWNERS = 636;
  int PRESERVED = 637;
  int PREVENT_SYSTEM_ACCESS = 638;
  int PRIMARIES = 639;
  int PRIMARY = 640;
  int PRIORITY = 641;
  int PROFILE = 642;
  int PROTECTION_TYPE = 643;
  int PROTOCOL = 644;
  int PROXY_CONFIG_SCRIPT = 645;
  int PROXY_SERVER = 646;
  int PURGE_PITS = 647;
  int RAID_LEVEL = 648;
  int RAID6 = 649;
  int RANDOM_PATTERN = 650;
  int WRITE_PATTERNS = 651;
  int RAW = 652;
  int READ_AHEAD_MULTIPLIER = 653;
  int READ_CACHE_ENABLED = 654;
  int READ_ONLY = 655;
  int RECIPIENT_ADDRESSES = 656;
  int RECONSTRUCT = 657;
  int RECORD_LIMIT = 658;
  int RECREATE_SNAPSHOT = 659;
  int REDUNDANCY_CHECK_ENABLED = 660;
  int REDUNDANCYMODE = 661;
  int RELEASE = 662;
  /**
   * The image is rloginEnabled.
   */
  int REMOTE_ACCESS_ENABLED = 663;
  int REMOTE_ARRAY_NAME = 664;
  int REMOTE_ARRAY_WWID = 665;
  int REMOTE_ARRAY_WWN = 666;
  int REMOTE_PASSWORD = 667;
  int REMOVE_CG_MEMBER = 668;
  int REMOVE_DRIVES = 669;
  /**
   * The image is decreaseRepositoryCapacity.
   */
  int REMOVE_MEMBER_VOLUMES = 670;
  int REMOVE_VOLUME_GROUP = 671;
  int REPLY_TO_EMAIL = 672;
  int REPOSITORY_CANDIDATE = 673;
  int REPOSITORY_CONSISTENCY = 674;
  int REPOSITORY_DISK_POOL = 675;
  int REPOSITORY_DRIVE_COUNT = 676;
  int REPOSITORY_DRIVES = 677;
  int REPOSITORY_EXPANSION_POLICY = 678;
  int REPOSITORY_FULL_POLICY = 679;
  int REPOSITORY_GROUP_PREFERENCE = 680;
  int REPOSITORY_MAX_CAPACITY = 681;
  int REPOSITORY_PERCENT_OF_BASE = 682;
  int REPOSITORY_RAID_LEVEL = 683;
  int REPOSITORY_USER_LABEL = 684;
  int REPOSITORY_VOLUME_GROUP = 685;
  int REPOSITORY_VOLUME_GROUP_LABEL = 686;
  int RESERVED_DRIVE_COUNT = 687;
  int RESET_CONFIG = 688;
  int REST_ONLY = 689;
  int RETAIN_COUNT = 690;
  int RETAIN_REP_MEMBERS = 691;
  int RETENTION_COUNT = 692;
  int REVOCATION_CHECK_ENABLE = 693;
  int REVOCATION_CHECK_SETTINGS = 694;
  int RLS_BASELINE = 695;
  int RLS_COUNTS = 696;
  int ROLE = 697;
  int ROLES = 698;
  int ROLE_CHANGE = 699;
  int ROLLBACK_PRIORITY = 700;
  int SAME_AS_SOURCE = 701;
  /**
   * SAMPLE_INTERVAL and SAMPLE_ITERATIONS have the bare images interval (702) and iterations
   * (703). Separate kinds cover performanceMonitorInterval and monitorInterval.
   */
  int SAMPLE_INTERVAL = 702;
  int SAMPLE_ITERATIONS = 703;
  int SAMPLE_TYPE = 704;
  int SAS = 705;
  int SAS_PHYBASELINE = 706;
  int SAS_PHYCOUNTS = 707;
  int SATA = 708;
  int SCHEDULE = 709;
  int SCHEDULE_DATE = 710;
  int SCHEDULE_INTERVAL = 711;
  int SCHEDULEDAY = 712;
  int SCSI = 713;
  int SEARCH_BASE_DN = 714;
  int SECONDARY = 715;
  int SECURE_DRIVES = 716;
  int SECURITY = 717;
  int SECURITY_ID = 718;
  int SECURITY_KEY = 719;
  int SECURITY_TYPE = 720;
  int SEGMENT_SIZE = 721;
  int SEND_AUTH_FAILURE_TRAPS = 722;
  int SENDER_ADDRESS = 723;
  int SENDER_EMAIL = 724;
  int SERVER_ADDRESS = 725;
  int SERVER_ADDRESSES = 726;
  int SERVER_CERTIFICATE = 727;
  int SERVER_URL = 728;
  int SERVICE_ALLOWED_INDICATOR = 729;
  int SERVICE_MODE = 730;
  int SESSION = 731;
  int SIMPLEX = 732;
  int SKIP_CONFIGURATION_TEST = 733;
  int SLOT = 734;
  int SNAPSHOT_VOLUME = 735;
  int SOC_BASELINE = 736;
  int SOC_COUNTS = 737;
  int SOURCE = 738;
  int SOURCE_CANDIDATES = 739;
  int SRP = 740;
  int SSD = 741;
  int SSD_SUPPORT = 742;
  int SSID = 743;
  int STAGE_SUPPORT = 744;
  int START_DATE = 745;
  int STARTING_LBA = 746;
  int STARTTIME = 747;
  int STATE = 748;
  int STATECAPTURE = 749;
  int STATEDUMP = 750;
  int STATIC = 751;
  int STATS = 752;
  int STATUS = 753;
  int STORAGE = 754;
  int STORAGEPARTITION = 755;
  int SUBNET_MASK = 756;
  int SUMMARY = 757;
  int SUPPORT = 758;
  int SUPPORT_DATA = 759;
  int SYMBOL = 760;
  int SYNC_PRIORITY = 761;
  int SYNCHRONIZATION_PROGRESS = 762;
  int SYNCHRONIZE = 763;
  int SYNCHRONOUS = 764;
  int SYS_CONTACT = 765;
  int SYS_LOCATION = 766;
  int SYS_NAME = 767;
  int TARGET = 768;
  int TARGET_ALIAS = 769;
  int TARGET_CANDIDATES = 770;
  int TARGET_READ_ONLY_ENABLED = 771;
  int TARGET_SESSION_HANDLE = 772;
  int TB = 773;
  int TCP = 774;
  int TCP_LISTENING_PORT = 775;
  int TEST_DEVICES = 776;
  int TEST_ID = 777;
  int TEST_ITERATIONS = 778;
  int TEST_SUPPORT = 779;
  /**
   * THICK's image is standard.
   */
  int THICK = 780;
  int THIN = 781;
  int THIN_PROVISIONED = 782;
  int TIME = 783;
  int TIME_OF_DAY = 784;
  int TIME_ZONE = 785;
  int TIMES_PER_DAY = 786;
  int TLS = 787;
  /**
   * The image is trapReceiverIP.
   */
  int TRAP_DESTINATION_ADDRESS = 788;
  int TRAY_LOSS_PROTECT = 789;
  int TRAY_POSITIONS = 790;
  int TRUSTED_CERTIFICATE = 791;
  int TYPE = 792;
  int UDP = 793;
  int UNBLOCK_EVENT_ALERT = 794;
  int UNCONFIGURED_INITIATORS = 795;
  int UNCONFIGURED_ISCSI_INITIATORS = 796;
  int UNIFORM_VOLUME_COUNT = 797;
  int UNKNOWN = 798;
  int UNNAMED_DISCOVERY_SESSION = 799;
  int UNREADABLE_SECTORS = 800;
  int UPDATE_EXISTING_VOLUMES = 801;
  int URL = 802;
  int USAGE_HINT = 803;
  /**
   * USE_DEFAULT's image is the word default (804). It is unrelated to the DEFAULT constant below,
   * whose value 0 belongs to a different numbering.
   */
  int USE_DEFAULT = 804;
  /**
   * USER's image is userName, and USER_ROLE_ADMIN and USER_ROLE_MONITOR are spelled admin (808)
   * and monitor (809).
   */
  int USER = 805;
  int USER_LABEL = 806;
  int USER_ROLE = 807;
  int USER_ROLE_ADMIN = 808;
  int USER_ROLE_MONITOR = 809;
  int USER_SESSION = 810;
  int USERNAME_ATTRIBUTE = 811;
  int VAAI_ENABLED = 812;
  int VALIDATE = 813;
  int VERBOSE = 814;
  int VOLUME_CONFIG_AND_SETTINGS = 815;
  int VOLUME_DISTRIBUTION = 816;
  int VOLUME_GROUP_COUNT = 817;
  int VOLUME_GROUP_USER_LABEL = 818;
  int VOLUME_GROUP_WIDTH = 819;
  int VOLUME_WWN = 820;
  int VOLUMES = 821;
  int VOLUMES_PER_GROUP_COUNT = 822;
  int WARNING_EVENTS = 823;
  int WARNING_THRESHOLD = 824;
  int WARNING_THRESHOLD_PERCENT = 825;
  int WEB_SERVER = 826;
  int WEEKLY = 827;
  int WEEKLY_TIME = 828;
  int WRITE_CACHE_ENABLED = 829;
  int WRITE_MODE = 830;
  int WRITE_ONLY = 831;
  int WRITE_ORDER = 832;
  /**
   * Kinds 833 to 853 are all pattern kinds with angle-bracket images. Their matched text varies,
   * so tokenImage gives only the name. For example, tokenImage[835] is <INTEGER_LITERAL>.
   */
  int DAYS_OF_WEEK = 833;
  int MONTHS_OF_YEAR = 834;
  int INTEGER_LITERAL = 835;
  int DECIMAL_LITERAL = 836;
  int HEX_LITERAL = 837;
  int FLOATING_POINT_LITERAL = 838;
  int EXPONENT = 839;
  int CHARACTER_LITERAL = 840;
  /**
   * The CAPACITY_IN_ kinds (841 to 845) are pattern kinds separate from the unit keywords MB, GB,
   * TB, KB and Bytes.
   */
  int CAPACITY_IN_MB = 841;
  int CAPACITY_IN_GB = 842;
  int CAPACITY_IN_TB = 843;
  int CAPACITY_IN_KB = 844;
  int CAPACITY_IN_BYTES = 845;
  /**
   * STRING_LITERAL (846) is a pattern kind. Its image carries no example text, so messages show
   * only the name.
   */
  int STRING_LITERAL = 846;
  int MINUTES_OR_HOURS_OR_DAYS = 847;
  /**
   * IP, IPV6 and IPV6_BLOCK (848 to 850) are pattern kinds for address text, distinct from the
   * many fixed parameter words that contain IP.
   */
  int IP = 848;
  int IPV6 = 849;
  int IPV6_BLOCK = 850;
  int IDENTIFIER = 851;
  /**
   * LETTER (852) and DIGIT (853) have numbered kinds and tokenImage entries like any other pattern
   * kind.
   */
  int LETTER = 852;
  int DIGIT = 853;
  /**
   * Kinds 854 to 867 are single punctuation marks whose images are the character in double quotes.
   * For example, SEMICOLON is 860 and tokenImage[860] is a semicolon in quotes.
   */
  int LPAREN = 854;
  int RPAREN = 855;
  int LBRACE = 856;
  int RBRACE = 857;
  int LBRACKET = 858;
  int RBRACKET = 859;
  int SEMICOLON = 860;
  int COLON = 861;
  int COMMA = 862;
  int DOT = 863;
  int DASH = 864;
  int EQUALS = 865;
  int LESS_THAN = 866;
  int GREATER_THAN = 867;
  /**
   * TIMEFORMAT, TIMEZONEFORMAT and DATEFORMAT (868 to 870) are the last named kinds and are
   * pattern kinds. The only image after them is the quoted text 0 at index 871, which has no named
   * constant.
   */
  int TIMEFORMAT = 868;
  int TIMEZONEFORMAT = 869;
  int DATEFORMAT = 870;

  /**
   * DEFAULT and LOCKDOWN start a second numbering at 0 and 1. Those values equal EOF and the space
   * kind, so an int alone does not show which numbering it belongs to. Keep values of this set
   * apart from token kinds.
   */
  int DEFAULT = 0;
  /**
   * LOCKDOWN is 1 in the DEFAULT and LOCKDOWN numbering, distinct from token kind 1, which
   * tokenImage shows as the space.
   */
  int LOCKDOWN = 1;

  /**
   * tokenImage is indexed by kind, so entry k is the image of kind k; the array has 872 entries,
   * indices 0 to 871. Escapes are written out, so the tab entry holds a backslash and t inside
   * quotes rather than a raw tab, which keeps whitespace visible in messages. Adding a kind means
   * adding its constant and its image at the same position and raising every later value by one,
   * or each image after that point would describe the wrong kind.
   */
  String[] tokenImage = {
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
    "\"allSsdDrives\"",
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
    "\"factoryReset\"",
    "\"fanCanister\"",
    "\"goldKey\"",
    "\"host\"",
    "\"hostCard\"",
    "\"hostGroup\"",
    "\"hostPort\"",
    "\"hostPortStatistics\"",
    "\"hostPortStatisticsBaseline\"",
    "\"hostTopology\"",
    "\"incompleteMirror\"",
    "\"initiator\"",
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
    "\"sessionTimeout\"",
    "\"snapshot\"",
    "\"snmpCommunity\"",
    "\"snmpCommunities\"",
    "\"snmpSystemVariables\"",
    "\"snmpTrapDestination\"",
    "\"stateProvince\"",
    "\"sourceVolume\"",
    "\"ssdBlockAllocationScan\"",
    "\"ssdBlockAllocationScanStatus\"",
    "\"ssdDrive\"",
    "\"ssdDrives\"",
    "\"superProvisioningBoundary\"",
    "\"supportReset\"",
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
    "\"loginBanner\"",
    "\"accessVolume\"",
    "\"actionProgress\"",
    "\"allBlocks\"",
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
    "\"autoSupportMaintenanceWindow\"",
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
    "\"cacheMirrorDataAssuranceCheckEnable\"",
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
    "\"components\"",
    "\"componentName\"",
    "\"configDbDiagnostic\"",
    "\"configuration\"",
    "\"connectivity\"",
    "\"consistentMirrorGroup\"",
    "\"consumedCapacity\"",
    "\"content\"",
    "\"contentType\"",
    "\"copyDrive\"",
    "\"copyPriority\"",
    "\"copyType\"",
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
    "\"currentSsdWearLifeStats\"",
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
    "\"duration\"",
    "\"email\"",
    "\"emailAddresses\"",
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
    "\"hostConnectivityReporting\"",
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
    "\"ISER\"",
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
    "\"NVMEOF\"",
    "\"NVSRAM\"",
    "\"NVSRAMByte\"",
    "\"NVSRAMFile\"",
    "\"ocspResponderUrl\"",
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
    "\"passwordLength\"",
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
    "\"port\"",
    "\"portConnections\"",
    "\"portNumber\"",
    "\"portSpeed\"",
    "\"powerInfo\"",
    "\"pqValidateOnReconstruct\"",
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
    "\"protocol\"",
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
    "\"revocationCheckEnable\"",
    "\"revocationCheckSettings\"",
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
    "\"SRP\"",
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
    "\"tcp\"",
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
    "\"tls\"",
    "\"trapReceiverIP\"",
    "\"trayLossProtect\"",
    "\"trayPositions\"",
    "\"trustedCertificate\"",
    "\"type\"",
    "\"udp\"",
    "\"unblockEventAlert\"",
    "\"unconfiguredInitiators\"",
    "\"unconfiguredIscsiInitiators\"",
    "\"uniformVolumeCount\"",
    "\"unknown\"",
    "\"unnamedDiscoverySession\"",
    "\"unreadableSectors\"",
    "\"updateExistingVolumes\"",
    "\"url\"",
    "\"usageHint\"",
    "\"default\"",
    "\"userName\"",
    "\"userLabel\"",
    "\"userRole\"",
    "\"admin\"",
    "\"monitor\"",
    "\"userSession\"",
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
