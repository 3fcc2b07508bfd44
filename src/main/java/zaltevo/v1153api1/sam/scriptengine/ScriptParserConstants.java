/*
 * Gives integer codes to the tokens of a command script language whose words name controllers,
 * drives, volumes, hosts and their settings, and pairs each named code with display text in
 * tokenImage. A code is both a named constant and a position in that array, so tokenImage[SHOW] is
 * the quoted word "show" and tokenImage[STRING_LITERAL] is the label <STRING_LITERAL>. Quoted
 * entries hold fixed keyword or punctuation text, while angle-bracket entries carry a label for
 * text that varies, such as numbers, addresses, dates and comments. The last two constants,
 * DEFAULT and LOCKDOWN, reuse the values 0 and 1 and are not token codes.
 */
package zaltevo.v1153api1.sam.scriptengine;

/**
 * Implementing this interface brings every constant into scope unqualified, so a class can write
 * SHOW instead of ScriptParserConstants.SHOW. The interface holds no behaviour, so adding a token
 * means keeping its constant's value and its position in tokenImage in step.
 */
public interface ScriptParserConstants {
    /**
     * Code 0 marks end of input and tokenImage[0] is "<EOF>". Codes 1 to 5 have array entries for
     * blank, tab, carriage return, newline and form feed, written with Java escapes, but no named
     * constant here.
     */
    public static final int EOF = 0;
    /**
     * Named keywords start at 6 because positions 1 to 5 are taken by the whitespace entries.
     * tokenImage[ACTIVATE_NOW] is "activateNow" in quotes, and the camel-case array text is
     * spelled differently from the upper-case constant name, so trace script words through the
     * array text.
     */
    public static final int ACTIVATE_NOW = 6;
    public static final int CONFIGURATION_SETTINGS = 7;
    public static final int CONTROLLER = 8;
    /**
     * Unlike its neighbours, CONTROLLER_SLOT has the label <CONTROLLER_SLOT> rather than a quoted
     * word, so its text is not fixed by this table. CONTROLLER_SLOT_BOTH at 92 is a separate code
     * whose image is the fixed word "both".
     */
    public static final int CONTROLLER_SLOT = 9;
    /**
     * Codes 10 to 19 each have a quoted camel-case keyword as image; for example
     * tokenImage[DOWNGRADE] is "downgrade" and tokenImage[STORAGE_ARRAY] is "storageArray", with
     * an upper-case letter inside the word.
     */
    public static final int DOWNGRADE = 10;
    public static final int DOWNLOAD = 11;
    public static final int FILE = 12;
    public static final int FIRMWARE = 13;
    /**
     * FORCE_DOWNLOAD ("forceDownload") and DOWNLOAD ("download") are distinct codes, just as FORCE
     * at 441 and FORCE_SAVE at 443 are, so a grammar rule has to name the exact code it expects.
     */
    public static final int FORCE_DOWNLOAD = 14;
    /**
     * The image "healthCheckMelOverride" keeps its inner capitals as written; comparisons against
     * the array text are case-sensitive Java string comparisons.
     */
    public static final int HEALTH_CHECK_MEL_OVERRIDE = 15;
    public static final int HEALTH_STATUS = 16;
    public static final int RESET = 17;
    /**
     * SHOW sits among the early keywords at 18, not in the verb run that begins at 29, so a range
     * test over 29..57 would not include it.
     */
    public static final int SHOW = 18;
    public static final int STORAGE_ARRAY = 19;
    /**
     * Codes 20 to 22 stand for three comment forms and their images are the labels
     * <SINGLE_LINE_COMMENT>, <MULTI_LINE_COMMENT> and <FORMAL_COMMENT>, not fixed text.
     */
    public static final int SINGLE_LINE_COMMENT = 20;
    public static final int MULTI_LINE_COMMENT = 21;
    public static final int FORMAL_COMMENT = 22;
    /**
     * TRUE and FALSE have the lower-case images "true" and "false", so messages built from
     * tokenImage show the words in that case.
     */
    public static final int TRUE = 23;
    public static final int FALSE = 24;
    /**
     * ERROR is a keyword code with the literal image "error", like its neighbours; it is not the
     * same thing as the end-of-input code 0.
     */
    public static final int ERROR = 25;
    /**
     * ON is "on"; its opposite OFF is far away at 598, so paired words cannot be assumed to have
     * adjacent codes.
     */
    public static final int ON = 26;
    /**
     * START and STOP have the images "start" and "stop"; START_DATE at 746 and STARTTIME at 748
     * are separate codes with their own words.
     */
    public static final int START = 27;
    public static final int STOP = 28;
    /**
     * Codes 29 to 57 are command verbs in near-alphabetical order, from "accept" to "use". TEST at
     * 54 comes before SUSPEND at 55, so code order cannot stand in for name order in a sorted
     * search.
     */
    public static final int ACCEPT = 29;
    public static final int ACTIVATE = 30;
    /**
     * ADD is the bare word "add"; longer words that begin with add, such as "addCapacity" at 199
     * and "addDrives" at 202, have codes of their own.
     */
    public static final int ADD = 31;
    public static final int AUTOCONFIGURE = 32;
    public static final int CHECK = 33;
    public static final int CLEAR = 34;
    public static final int CONVERT = 35;
    public static final int CREATE = 36;
    public static final int DEACTIVATE = 37;
    public static final int DELETE = 38;
    public static final int DIAGNOSE = 39;
    public static final int DISABLE = 40;
    public static final int ENABLE = 41;
    public static final int ESTABLISH = 42;
    public static final int LOAD = 43;
    /**
     * RECOPY, RECOVER and RECREATE are three adjacent codes whose images differ only after "rec",
     * so a one-letter slip in a grammar rule lands on a valid but different token.
     */
    public static final int RECOPY = 44;
    public static final int RECOVER = 45;
    public static final int RECREATE = 46;
    public static final int REMOVE = 47;
    public static final int REPAIR = 48;
    public static final int REPLACE = 49;
    public static final int RESUME = 50;
    public static final int REVIVE = 51;
    public static final int SAVE = 52;
    /**
     * SET is "set"; the many set-related option names later in the table are separate codes and
     * are not derived from this one.
     */
    public static final int SET = 53;
    public static final int TEST = 54;
    public static final int SUSPEND = 55;
    public static final int UPLOAD = 56;
    /**
     * USE is "use" and closes the verb run; USE_DEFAULT at 805 has the image "default", not
     * "useDefault".
     */
    public static final int USE = 57;
    /**
     * Codes 58 to 73 are words that start with "all" in their image; several constant names in
     * this run do not match their image text, as the following lines note.
     */
    public static final int ALL_ASYNC_MIRROR_GROUPS = 58;
    public static final int ALL_CG_MEMBER_VOLUMES = 59;
    /**
     * The image is "allCGSnapImages": the CGPIT part of the name appears as "CGSnapImage" in the
     * text, the same mapping used at 84 to 86 and at 407.
     */
    public static final int ALL_CGPITS = 60;
    public static final int ALL_CONTROLLERS = 61;
    public static final int ALL_DIRECTORY_SERVERS = 62;
    public static final int ALL_DISK_POOLS = 63;
    public static final int ALL_DRIVE_CHANNELS = 64;
    public static final int ALL_DRIVES = 65;
    public static final int ALL_HOST_PORTS = 66;
    /**
     * ALL_PIT_CONSISTENCY_GROUPS has the image "allConsistencyGroups", with no counterpart to PIT
     * in the text.
     */
    public static final int ALL_PIT_CONSISTENCY_GROUPS = 67;
    /**
     * ALL_PIT_GROUPS has the image "allSnapGroups"; PIT in the name becomes "Snap" in the text
     * here.
     */
    public static final int ALL_PIT_GROUPS = 68;
    /**
     * ALL_PITS has the image "allSnapImages", matching PIT at 141 whose image is "snapImage".
     */
    public static final int ALL_PITS = 69;
    /**
     * The constant name is singular but the image is the plural "allRepositoryVolumes";
     * REPOSITORY_VOLUMES at 155 is "repositoryVolumes" without the "all" prefix.
     */
    public static final int ALL_REPOSITORY_VOLUME = 70;
    public static final int ALL_SNMP_COMMUNITIES = 71;
    public static final int ALL_SSD_DRIVES = 72;
    /**
     * ALL_VIEWS has the image "allSnapVolumes"; VIEW in a name maps to "SnapVolume" text here and
     * at 87, 185, 186 and 482.
     */
    public static final int ALL_VIEWS = 73;
    public static final int ASSET_TAG = 74;
    public static final int ASYNC_MIRROR_GROUP = 75;
    public static final int ASYNC_MIRROR_GROUPS = 76;
    /**
     * Three mirror words are distinct codes: ASYNC_REMOTE_MIRROR is "asyncRemoteMirror",
     * CHECKPOINT_MIRROR at 89 is "asyncMirror", and ASYNC_MIRROR_GROUP at 75 is
     * "asyncMirrorGroup".
     */
    public static final int ASYNC_REMOTE_MIRROR = 77;
    public static final int AUDIT_LOG = 78;
    public static final int BATTERY = 79;
    public static final int CACHE_BACKUP_DEVICE = 80;
    public static final int CACHE_MEMORY = 81;
    public static final int CG_MEMBER_VOLUME = 82;
    public static final int CG_MEMBER_VOLUMES = 83;
    /**
     * CG_PIT_ID is "cgSnapImageId", CGPIT is "cgSnapImage" and CGPITS is "cgSnapImages", following
     * the same PIT-to-SnapImage mapping as 60.
     */
    public static final int CG_PIT_ID = 84;
    public static final int CGPIT = 85;
    public static final int CGPITS = 86;
    /**
     * CGVIEW has the image "cgSnapVolume".
     */
    public static final int CGVIEW = 87;
    /**
     * CHASSIS_TAG has the image "chassisName", not a word containing "tag"; ASSET_TAG at 74 and
     * SERVICE_TAG at 162 do keep "Tag" in their text.
     */
    public static final int CHASSIS_TAG = 88;
    /**
     * CHECKPOINT_MIRROR's image is "asyncMirror"; searching the array for "checkpoint" will not
     * find it.
     */
    public static final int CHECKPOINT_MIRROR = 89;
    public static final int CONNECTIONS = 90;
    public static final int CONTINUE = 91;
    /**
     * CONTROLLER_SLOT_BOTH is the single word "both", a fixed keyword distinct from the labelled
     * CONTROLLER_SLOT at 9.
     */
    public static final int CONTROLLER_SLOT_BOTH = 92;
    /**
     * The image is "convertToReadWrite"; the READONLY part of the constant name has no counterpart
     * in the text.
     */
    public static final int CONVERT_READONLY_TO_READWRITE = 93;
    public static final int COUNTRY = 94;
    public static final int DBM_DATABASE = 95;
    /**
     * DBM_RECOVERY_MODE is "recoveryMode" without the "dbm" prefix, while its neighbours
     * DBM_DATABASE and DBM_VALIDATOR_INFO keep it as "dbmDatabase" and "dbmValidatorInfo".
     */
    public static final int DBM_RECOVERY_MODE = 96;
    public static final int DBM_VALIDATOR_INFO = 97;
    public static final int DIRECTORY_SERVER = 98;
    public static final int DIRECTORY_SERVERS = 99;
    public static final int DISK_POOL = 100;
    public static final int DISK_POOLS = 101;
    public static final int DRAWER = 102;
    /**
     * POWER_CANISTER ("powerCanister") sits between DRAWER and DRIVE rather than with the other
     * power words at 147 to 149.
     */
    public static final int POWER_CANISTER = 103;
    public static final int DRIVE = 104;
    public static final int DRIVES = 105;
    public static final int DRIVE_CHANNEL = 106;
    public static final int DRIVE_CHANNELS = 107;
    /**
     * DRIVE_COUNT is "driveCount"; REPOSITORY_DRIVE_COUNT at 677 and RESERVED_DRIVE_COUNT at 688
     * are separate codes with their own words.
     */
    public static final int DRIVE_COUNT = 108;
    public static final int DRIVE_SECURITY = 109;
    /**
     * DRIVEFIRMWARE is "driveFirmware" and DRIVE_FIRMWARE_DOWNLOAD at 376 is
     * "driveFirmwareDownload"; the underscore difference in the names does not reflect a
     * difference in case or spacing of the text.
     */
    public static final int DRIVEFIRMWARE = 110;
    public static final int EMAIL_ALERT = 111;
    public static final int ESM = 112;
    /**
     * ESM_LIST has the image "esms", the plural of ESM's "esm" at 112.
     */
    public static final int ESM_LIST = 113;
    public static final int FACTORY_RESET = 114;
    public static final int FAN_CANISTER = 115;
    public static final int GOLD_KEY = 116;
    public static final int HOST = 117;
    public static final int HOST_CARD = 118;
    public static final int HOST_GROUP = 119;
    public static final int HOST_PORT = 120;
    /**
     * Statistics words come in pairs of counter and baseline codes: here 121 and 122, and likewise
     * IB at 478 and 479, iSCSI at 521 and 522, and iSER at 524 and 525.
     */
    public static final int HOST_PORT_STATISTICS = 121;
    public static final int HOST_PORT_STATISTICS_BASELINE = 122;
    public static final int HOST_TOPOLOGY = 123;
    public static final int INCOMPLETE_MIRROR = 124;
    public static final int INITIATOR = 125;
    public static final int INTERCONNECT = 126;
    public static final int INTERCONNECT_CRU = 127;
    public static final int ISCSI_INITIATOR = 128;
    public static final int ISCSI_SESSIONS = 129;
    public static final int ISCSI_TARGET = 130;
    public static final int ISER_TARGET = 131;
    public static final int KEY_MANAGEMENT_CERTIFICATE = 132;
    public static final int KEY_MANAGEMENT_CLIENT_CSR = 133;
    /**
     * The name is singular but the image is "longRunningOperations".
     */
    public static final int LONG_RUNNING_OPERATION = 134;
    public static final int MAPPING = 135;
    public static final int MIRROR_REPOSITORY = 136;
    public static final int MIXED_DRIVE_TYPES = 137;
    public static final int NEW_VOLUME_GROUP = 138;
    public static final int OPTIMAL_STATUS = 139;
    public static final int ORGANIZATIONAL_UNIT = 140;
    /**
     * PIT has the image "snapImage" and PITS at 142 has "snapImages".
     */
    public static final int PIT = 141;
    public static final int PITS = 142;
    /**
     * PIT_CONSISTENCY_GROUP is "consistencyGroup" and its plural at 144 is "consistencyGroups",
     * with no Snap or PIT in the text.
     */
    public static final int PIT_CONSISTENCY_GROUP = 143;
    public static final int PIT_CONSISTENCY_GROUPS = 144;
    /**
     * PIT_GROUP is "snapGroup" and PIT_GROUPS at 146 is "snapGroups".
     */
    public static final int PIT_GROUP = 145;
    public static final int PIT_GROUPS = 146;
    /**
     * POWER_FAN, POWER_SUPPLY_UNIT and POWER_SUPPLY_UPDATE are three adjacent codes with images
     * "powerFan", "powerSupplyUnit" and "powerSupplyUpdate".
     */
    public static final int POWER_FAN = 147;
    public static final int POWER_SUPPLY_UNIT = 148;
    public static final int POWER_SUPPLY_UPDATE = 149;
    public static final int PRIMARY_VOLUME = 150;
    public static final int REMOTE_MIRROR = 151;
    public static final int REPLACEMENT_DRIVE = 152;
    public static final int REPLACEABLE_DRIVES = 153;
    public static final int REPOSITORY_VOLUME = 154;
    public static final int REPOSITORY_VOLUMES = 155;
    public static final int RESERVATIONS = 156;
    /**
     * ROLLBACK is "rollback"; ROLLBACK_PRIORITY at 701 is the separate word "rollbackPriority".
     */
    public static final int ROLLBACK = 157;
    public static final int SAFESTORE_SECURITY = 158;
    public static final int SAS_PORT = 159;
    public static final int SECURE_ERASE = 160;
    public static final int SERVER_PORT = 161;
    public static final int SERVICE_TAG = 162;
    /**
     * SESSION_TIMEOUT is "sessionTimeout", while TIME_OUT at 181 is the bare word "timeout".
     */
    public static final int SESSION_TIMEOUT = 163;
    public static final int SNAPSHOT = 164;
    public static final int SNMP_COMMUNITY = 165;
    public static final int SNMP_COMMUNITIES = 166;
    /**
     * The name is singular but the image is the plural "snmpSystemVariables".
     */
    public static final int SNMP_SYSTEM_VARIABLE = 167;
    public static final int SNMP_TRAP_DESTINATION = 168;
    public static final int STATE_PROVINCE = 169;
    public static final int SOURCE_VOLUME = 170;
    public static final int SSD_BLOCK_ALLOCATION_SCAN = 171;
    /**
     * SSD_BLOCK_ALLOCATION_SCAN_STATUS ("ssdBlockAllocationScanStatus") extends the image at 171
     * by "Status" and has its own code.
     */
    public static final int SSD_BLOCK_ALLOCATION_SCAN_STATUS = 172;
    public static final int SSD_DRIVE = 173;
    public static final int SSD_DRIVES = 174;
    public static final int SUPER_PROVISIONING_BOUNDARY = 175;
    public static final int SUPPORT_RESET = 176;
    public static final int SYNC_INTERVAL = 177;
    public static final int SYNC_MIRROR = 178;
    public static final int SYSLOG = 179;
    public static final int THIN_PROVISIONING = 180;
    /**
     * TIME_OUT's image is the single word "timeout", with no inner capital despite the underscore
     * in the name.
     */
    public static final int TIME_OUT = 181;
    public static final int TRAY = 182;
    public static final int TRAYS = 183;
    public static final int VALIDATOR = 184;
    /**
     * VIEW is "snapVolume" and VIEWS at 186 is "snapVolumes".
     */
    public static final int VIEW = 185;
    public static final int VIEWS = 186;
    public static final int VOLUME = 187;
    /**
     * VOLUME_CANDIDATE_LABEL has the image "volumeCandidate"; the LABEL part of the name does not
     * appear in the text.
     */
    public static final int VOLUME_CANDIDATE_LABEL = 188;
    public static final int VOLUME_COPY = 189;
    public static final int VOLUME_GROUP = 190;
    public static final int VOLUME_GROUPS = 191;
    public static final int WARNING_RECOVERY_THRESHOLD = 192;
    public static final int WARNING_SYNC_THRESHOLD = 193;
    /**
     * WRITE_CONSISTENCY ("writeConsistency") ends the first alphabetical run of keywords, which
     * goes from "activateNow" region words through "writeConsistency"; a second run starts at 195.
     */
    public static final int WRITE_CONSISTENCY = 194;
    /**
     * A second, mostly alphabetical run of option words begins here and ends at WRITE_ORDER, 833.
     * ACCESS_BANNER's image is "loginBanner", so it does not sort by its text.
     */
    public static final int ACCESS_BANNER = 195;
    public static final int ACCESS_VOLUME = 196;
    public static final int ACTION_PROGRESS = 197;
    /**
     * ALL_BLOCKS ("allBlocks") sits between ACTION_PROGRESS and ADD_CAPACITY, ahead of the other
     * all words that start at 214.
     */
    public static final int ALL_BLOCKS = 198;
    public static final int ADD_CAPACITY = 199;
    /**
     * ADD_CG_MEMBER is "addCGMemberVolume", paired with REMOVE_CG_MEMBER at 669 whose image is
     * "removeCGMemberVolume".
     */
    public static final int ADD_CG_MEMBER = 200;
    public static final int ADD_DOMAIN_NAMES = 201;
    public static final int ADD_DRIVES = 202;
    public static final int ADD_GROUP_ATTRIBUTES = 203;
    /**
     * ADD_MAPPING's image is "forceMultipleMapping", not a word beginning with "add".
     */
    public static final int ADD_MAPPING = 204;
    /**
     * ADD_MEMBER_VOLUMES has the image "increaseRepositoryCapacity"; its counterpart
     * REMOVE_MEMBER_VOLUMES at 671 is "decreaseRepositoryCapacity".
     */
    public static final int ADD_MEMBER_VOLUMES = 205;
    public static final int ADD_RECIPIENT_ADDRESSES = 206;
    /**
     * ADD_REPOSITORY_CAPACITY is "addRepositoryCapacity", a different word and code from the
     * "increaseRepositoryCapacity" at 205.
     */
    public static final int ADD_REPOSITORY_CAPACITY = 207;
    public static final int ADD_SERVER_ADDRESSES = 208;
    public static final int ADDITIONAL_CONTACT_INFO = 209;
    public static final int ADMIN_PASSWORD = 210;
    public static final int ALARM = 211;
    public static final int ALIAS = 212;
    public static final int ALIASES = 213;
    public static final int ALL_CHANNELS = 214;
    public static final int ALL_CONFIG = 215;
    /**
     * ALL_DEVICES has the bare image "all", which differs from every other all-prefixed word in
     * the table by having no suffix.
     */
    public static final int ALL_DEVICES = 216;
    public static final int ALL_EMAIL_RECIPIENTS = 217;
    public static final int ALL_EVENTS = 218;
    public static final int ALL_GROUP_DNS = 219;
    /**
     * ALL_HOSTS is "ALLHosts" with the prefix in capitals, and HOSTS at 470 is "Hosts" with a
     * capital H, unlike most lower-case-first images.
     */
    public static final int ALL_HOSTS = 220;
    /**
     * ALL_LOGICAL_OBJECTS has the image "logicalObjectHierarchy".
     */
    public static final int ALL_LOGICAL_OBJECTS = 221;
    public static final int ALL_MEDIA = 222;
    public static final int ALL_SERVERS = 223;
    public static final int ALL_TRAYS = 224;
    public static final int ALL_USER_INSTALLED = 225;
    public static final int ALL_VOLUMES = 226;
    public static final int ALLOCATE_RESERVED_SPACE = 227;
    public static final int ALTERNATE_IP_ADDRESSES = 228;
    public static final int ALTERNATE_DNS_NAMES = 229;
    public static final int ARRAY_MANAGEMENT_CSR = 230;
    public static final int ARRAY_MANAGEMENT_SERVER_CERTIFICATE = 231;
    /**
     * ARVM_STATS is "arvmStats"; the abbreviation is kept as written, so do not expand it when
     * searching.
     */
    public static final int ARVM_STATS = 232;
    public static final int ASYNC_MIRROR_FAULT = 233;
    public static final int ASYNCHRONOUS = 234;
    public static final int AUTHENTICATION_METHOD = 235;
    /**
     * AUTO is the bare word "auto"; AUTOMATIC at 249 is "automatic" and AUTO_CONFIGURATION at 237
     * is "autoConfiguration", each its own code.
     */
    public static final int AUTO = 236;
    public static final int AUTO_CONFIGURATION = 237;
    public static final int AUTO_DEL_LIMIT = 238;
    /**
     * AUTO_LOAD_BALANCE_AMOUNT has the image "numberOfDays", with nothing of its constant name in
     * the text.
     */
    public static final int AUTO_LOAD_BALANCE_AMOUNT = 239;
    /**
     * AUTO_LOAD_BALANCE_STATS is spelled out as "autoLoadBalanceStatistics" in its image.
     */
    public static final int AUTO_LOAD_BALANCE_STATS = 240;
    public static final int AUTO_LOAD_BALANCING_ENABLE = 241;
    public static final int AUTO_NEGOTIATE = 242;
    public static final int AUTO_RESYNC = 243;
    /**
     * Codes 244 to 248 form the "autoSupport" family: "autoSupport", "autoSupportConfig",
     * "autoSupportOnDemand", "autoSupportMaintenanceWindow" and "autoSupportRemoteDiag".
     */
    public static final int AUTO_SUPPORT = 244;
    public static final int AUTO_SUPPORT_CONFIG = 245;
    public static final int AUTO_SUPPORT_ON_DEMAND = 246;
    public static final int AUTO_SUPPORT_MAINTENANCE_WINDOW = 247;
    public static final int AUTO_SUPPORT_REMOTE_DIAG = 248;
    public static final int AUTOMATIC = 249;
    public static final int AVAILABILITY = 250;
    public static final int BACKGROUND_PRIORITY = 251;
    public static final int BANDWIDTH = 252;
    public static final int BASE_VOLUME = 253;
    public static final int BASELINE = 254;
    public static final int BASIC = 255;
    /**
     * BATTERY_AGE, BATTERY_INSTALL_DATE and BATTERY_PACK follow BATTERY's "battery" at 79 only by
     * name; their codes are far from it.
     */
    public static final int BATTERY_AGE = 256;
    public static final int BATTERY_INSTALL_DATE = 257;
    public static final int BATTERY_PACK = 258;
    public static final int BEGIN_DATE = 259;
    public static final int BEGIN_RECORD = 260;
    public static final int BIND_ACCOUNT = 261;
    public static final int BIND_PASSWORD = 262;
    public static final int BLOCK_EVENT_ALERT = 263;
    public static final int BLOCKED_EVENT_ALERT_LIST = 264;
    public static final int BOARD_ID = 265;
    /**
     * BYTES is "Bytes" with a capital B, while KB, MB, GB and TB at 532, 562, 452 and 774 are all
     * upper case. CAPACITY_IN_BYTES at 846 is a separate labelled code.
     */
    public static final int BYTES = 266;
    public static final int CA_CERTIFICATE = 267;
    public static final int CABLE_DIAGNOSTICS = 268;
    /**
     * CACHE's image is "onboard", not "cache"; words that do start with cache follow from 270.
     */
    public static final int CACHE = 269;
    public static final int CACHE_BLOCK_SIZE = 270;
    public static final int CACHE_FLUSH_MODIFIER = 271;
    public static final int CACHE_MEMORY_SIZE = 272;
    public static final int CACHE_MIRROR_DATA_ASSURANCE_CHECK_ENABLE = 273;
    public static final int CACHE_READ_PREFETCH = 274;
    /**
     * The image "cacheWithoutBatteryEnabled" spells out what the name abbreviates as WO.
     */
    public static final int CACHE_WO_BATTERY_ENABLED = 275;
    public static final int CANCEL_IMPORT = 276;
    public static final int CANDIDATES = 277;
    public static final int CAPABLE = 278;
    public static final int CAPACITY = 279;
    public static final int CERTIFICATE_TYPE = 280;
    public static final int CHAP = 281;
    public static final int CHAP_SECRET = 282;
    public static final int CLEAR_EVENT_LOG = 283;
    /**
     * CLIENT_CERTIFICATE has the bare image "client"; SERVER_CERTIFICATE at 728 likewise is just
     * "server".
     */
    public static final int CLIENT_CERTIFICATE = 284;
    public static final int COMMIT_SECURITY_KEY = 285;
    public static final int COMMON_NAME = 286;
    public static final int COMMUNITY_NAME = 287;
    public static final int COMPLETE = 288;
    public static final int COMPONENTS = 289;
    public static final int COMPONENT_NAME = 290;
    /**
     * CONFIG_DB has the image "configDbDiagnostic".
     */
    public static final int CONFIG_DB = 291;
    public static final int CONFIGURATION = 292;
    public static final int CONNECTIVITY = 293;
    public static final int CONSISTENT_MIRROR_GROUP = 294;
    public static final int CONSUMED_CAPACITY = 295;
    public static final int CONTENT = 296;
    public static final int CONTENT_TYPE = 297;
    public static final int COPY_DRIVE = 298;
    public static final int COPY_PRIORITY = 299;
    public static final int COPY_TYPE = 300;
    /**
     * CORE_DUMP is "controllerHealthImage", CORE_DUMP_ALLOW_OVERWRITE is
     * "controllerHealthImageAllowOverWrite", and COREDUMP at 303 is "CoreDump" with capitals;
     * these are three separate codes.
     */
    public static final int CORE_DUMP = 301;
    public static final int CORE_DUMP_ALLOW_OVERWRITE = 302;
    public static final int COREDUMP = 303;
    public static final int COUNT = 304;
    public static final int CRITICAL_EVENTS = 305;
    public static final int CRITICAL_PRIORITY = 306;
    public static final int CRITICAL_THRESHOLD = 307;
    public static final int CSB_SUBSET_ID = 308;
    public static final int CSB_TIME_STAMP = 309;
    public static final int CURRENT = 310;
    public static final int CURRENT_FLUSHED = 311;
    /**
     * DATA_TYPE, FLUSHED, FORCE_FLUSH and TRACE (312 to 315) sit between the current words, out of
     * alphabetical order, so neighbours by code are not neighbours by name here.
     */
    public static final int DATA_TYPE = 312;
    public static final int FLUSHED = 313;
    public static final int FORCE_FLUSH = 314;
    public static final int TRACE = 315;
    public static final int CURRENT_SSD_WEAR_LIFE_STATS = 316;
    public static final int CURRENT_TIME = 317;
    public static final int DAILY = 318;
    public static final int DAILY_TIME = 319;
    /**
     * DATA_PATTERN_TYPE has the image "dataPattern".
     */
    public static final int DATA_PATTERN_TYPE = 320;
    public static final int DATA_TRANSFER = 321;
    /**
     * DATABASE is "dataBase" with an inner capital, and DATABASE_LOCATION at 323 is
     * "sourceLocation".
     */
    public static final int DATABASE = 322;
    public static final int DATABASE_LOCATION = 323;
    public static final int DATACOPY = 324;
    /**
     * FIFO, RAID5PARITY, RAID6PARITY and SRAM have the images "FIFO", "RAID5Parity", "RAID6Parity"
     * and "SRAM", keeping upper-case letters at the start.
     */
    public static final int FIFO = 325;
    public static final int RAID5PARITY = 326;
    public static final int RAID6PARITY = 327;
    public static final int SRAM = 328;
    public static final int DAY = 329;
    public static final int DAY_OF_WEEK = 330;
    public static final int DAYS_TO_NEXT_LEARNCYCLE = 331;
    public static final int DEBUG_EVENTS = 332;
    public static final int DEFAULT_FACILITY = 333;
    public static final int DEFAULT_GROUP = 334;
    public static final int DEFAULT_HOST_TYPE = 335;
    public static final int DEFAULT_TAG = 336;
    public static final int DEFRAGMENT = 337;
    public static final int DEGRADED = 338;
    public static final int DEGRADED_PRIORITY = 339;
    public static final int DELETE_COUNT = 340;
    /**
     * DELETE_RECOVERY_POINT's image is longer than its name: "deleteRecoveryPointIfNecessary".
     */
    public static final int DELETE_RECOVERY_POINT = 341;
    /**
     * DELETE_REP_MEMBERS is "deleteRepositoryMembers"; RETAIN_REP_MEMBERS at 692 is
     * "retainRepositoryMembers", with REP spelled out in both.
     */
    public static final int DELETE_REP_MEMBERS = 342;
    public static final int DELIVERY_METHOD = 343;
    public static final int DELIVERY_TEST = 344;
    /**
     * DEMAND_FLUSH_AMOUNT is "cacheFlushStop" and DEMAND_FLUSH_THRESHOLD at 346 is
     * "cacheFlushStart"; neither image contains "demand".
     */
    public static final int DEMAND_FLUSH_AMOUNT = 345;
    public static final int DEMAND_FLUSH_THRESHOLD = 346;
    public static final int DHCP = 347;
    public static final int DHCP_REFRESH = 348;
    public static final int DIAGNOSTIC = 349;
    public static final int DIAGNOSTIC_DATA = 350;
    public static final int DIAGNOSTIC_STATUS = 351;
    public static final int DIAGNOSTIC_TYPE = 352;
    public static final int DIRECT = 353;
    public static final int DIRECTORY_SERVICES = 354;
    /**
     * DISABLE_PROTECTION is "dataAssuranceDisabled"; PROTECTION_TYPE at 644 is "dataAssurance".
     */
    public static final int DISABLE_PROTECTION = 355;
    public static final int DISABLE_SNAPSHOT = 356;
    public static final int DISABLED = 357;
    public static final int DISCRETE_LINES = 358;
    public static final int DISK = 359;
    /**
     * Codes 360 to 367 are short test-type words: "DMA", "EDC", "internalLoopback", "RAM",
     * "DMACopy", "marchC", "patterns" and "pseudoRndm".
     */
    public static final int DMA = 360;
    public static final int EDC = 361;
    /**
     * LOOPBACK's image is "internalLoopback"; LOOPBACK_DRIVE_CHANNEL at 547 is
     * "loopbackDriveChannel".
     */
    public static final int LOOPBACK = 362;
    public static final int RAM = 363;
    public static final int DMACOPY = 364;
    public static final int MARCHC = 365;
    public static final int PATTERNS = 366;
    /**
     * PSEUDORANDOM's image is the shortened "pseudoRndm".
     */
    public static final int PSEUDORANDOM = 367;
    /**
     * DNS_SERVERS is "DNSServers" with an upper-case start, as NTP_SERVERS at 590 is "NTPServers".
     */
    public static final int DNS_SERVERS = 368;
    public static final int DOMAIN_ID = 369;
    public static final int DOMAIN_NAMES = 370;
    public static final int DOWNLOADPROGRESS = 371;
    public static final int DRAWER_LOSS_PROTECT = 372;
    /**
     * FORCE_ON_WARNING ("forceOnWarning") sits among the drive words, not with the force words at
     * 441 to 446.
     */
    public static final int FORCE_ON_WARNING = 373;
    /**
     * TOP_BOTTOM_SLOT carries the label <TOP_BOTTOM_SLOT> rather than fixed text, like
     * LEFT_RIGHT_SLOT at 536.
     */
    public static final int TOP_BOTTOM_SLOT = 374;
    public static final int DRIVE_CAPACITY = 375;
    public static final int DRIVE_FIRMWARE_DOWNLOAD = 376;
    public static final int DRIVE_MEDIA_TYPE = 377;
    public static final int DRIVE_PORTS = 378;
    public static final int DRIVE_SET = 379;
    public static final int DRIVE_SLOT_LIMIT = 380;
    public static final int DRIVE_TYPE = 381;
    public static final int DSS_PREALLOCATE = 382;
    public static final int DUPLEX = 383;
    public static final int DUPLEX_MODE = 384;
    public static final int DURATION = 385;
    public static final int EMAIL = 386;
    public static final int EMAIL_ADDRESSES = 387;
    public static final int EMAIL_RECIPIENTS = 388;
    /**
     * ENABLE_FLASH_CACHE's image is "ssdCacheEnabled"; FLASH_CACHE names map to "ssdCache" text
     * here and at 438 to 440.
     */
    public static final int ENABLE_FLASH_CACHE = 389;
    /**
     * Codes 390 to 395 are "enableIPV4", "enableIPV4Priority", "enableIPV4Vlan" and the matching
     * three IPV6 words, with IPV4 and IPV6 in capitals.
     */
    public static final int ENABLE_IPV4 = 390;
    public static final int ENABLE_IPV4_PRIORITY = 391;
    public static final int ENABLE_IPV4_VLAN = 392;
    public static final int ENABLE_IPV6 = 393;
    public static final int ENABLE_IPV6_PRIORITY = 394;
    public static final int ENABLE_IPV6_VLAN = 395;
    public static final int ENABLE_SCHEDULE = 396;
    public static final int ENABLED = 397;
    public static final int END_DATE = 398;
    public static final int END_RECORD = 399;
    public static final int ENDING_LBA = 400;
    public static final int ENTERPRISE_CACHE_DUMP_ENABLED = 401;
    public static final int ERROR_ACTION = 402;
    public static final int ERRORS = 403;
    public static final int ETHERNET_PORT = 404;
    public static final int EVENT = 405;
    public static final int EVENT_LOG = 406;
    /**
     * EXCLUDE_CG_PITS is "excludeCGSnapImages".
     */
    public static final int EXCLUDE_CG_PITS = 407;
    public static final int EXISTING_REPOSITORY_LABEL = 408;
    public static final int EXPANSION_HISTORY = 409;
    public static final int EXPORT = 410;
    public static final int EXPORT_DEPENDENCIES = 411;
    public static final int EXTENDED = 412;
    public static final int EXTENDED_TEST_ID = 413;
    public static final int EXTERNAL_KEY_MANAGEMENT = 414;
    public static final int FAIL_BASE_WRITES = 415;
    public static final int FAIL_DRIVE = 416;
    /**
     * FAIL_SNAPSHOT's image is "failSnapShot" with a capital S on Shot.
     */
    public static final int FAIL_SNAPSHOT = 417;
    public static final int FAILED = 418;
    public static final int FAILEDONLY = 419;
    public static final int FAILOVER_ALERT_DELAY = 420;
    public static final int FAULT_DIAGNOSTICS = 421;
    /**
     * FC is the upper-case image "FC", while FDE at 423 is the lower-case "fde".
     */
    public static final int FC = 422;
    public static final int FDE = 423;
    /**
     * FDE_EXTERNAL_KEY_MANAGEMENT is "enterpriseSecurityKeyMgr" and FDE_PROXY_KEY_MANAGEMENT is
     * "safeStoreExternalKeyMgr"; EXTERNAL_KEY_MANAGEMENT at 414 is the plain
     * "externalKeyManagement".
     */
    public static final int FDE_EXTERNAL_KEY_MANAGEMENT = 424;
    public static final int FDE_PROXY_KEY_MANAGEMENT = 425;
    public static final int FEATURE = 426;
    public static final int FEATURE_KEY = 427;
    public static final int FEATURE_PHASE = 428;
    public static final int FEATUREPACK = 429;
    public static final int FEATURES = 430;
    public static final int FIBRE = 431;
    public static final int FILE_SYSTEM = 432;
    public static final int FIPS = 433;
    public static final int FIRMWARE_FILE = 434;
    public static final int FIRMWARE_INVENTORY = 435;
    public static final int FIRMWARE_PENDING_AREA = 436;
    /**
     * FIXED_RANDOM_PATTERN carries a label, not text, while RANDOM_PATTERN at 651 is the fixed
     * word "random".
     */
    public static final int FIXED_RANDOM_PATTERN = 437;
    /**
     * FLASH_CACHE, FLASH_CACHE_NAME and FLASH_CACHE_STATISTICS have the images "ssdCache",
     * "ssdCacheName" and "ssdCacheStatistics".
     */
    public static final int FLASH_CACHE = 438;
    public static final int FLASH_CACHE_NAME = 439;
    public static final int FLASH_CACHE_STATISTICS = 440;
    public static final int FORCE = 441;
    public static final int FORCE_RESTRICTION = 442;
    public static final int FORCE_SAVE = 443;
    public static final int FORCE_UPDATE = 444;
    public static final int FORCED_STATE = 445;
    public static final int FORCEMODE = 446;
    public static final int FREE_CAPACITY_AREA = 447;
    public static final int FULL_POLICY = 448;
    /**
     * FULL_WARN_THRESHOLD has the image "repositoryFullLimit"; FULL_POLICY at 448 is "fullPolicy"
     * and REPOSITORY_FULL_POLICY at 680 is "repositoryFullPolicy", three distinct codes.
     */
    public static final int FULL_WARN_THRESHOLD = 449;
    /**
     * GATEWAY_IP is "gatewayIp", GATEWAY_IP_ADDRESS is "gatewayIPAddress", and IPV4_GATEWAY_IP at
     * 499 is "IPV4GatewayIP"; they differ in case as well as length.
     */
    public static final int GATEWAY_IP = 450;
    public static final int GATEWAY_IP_ADDRESS = 451;
    /**
     * GB is a fixed unit word "GB"; CAPACITY_IN_GB at 843 is a separate labelled code.
     */
    public static final int GB = 452;
    public static final int GLOBAL_NVSRAM_BYTE = 453;
    public static final int GLOBAL_SETTINGS = 454;
    public static final int GROUP_ATTRIBUTES = 455;
    public static final int GROUP_DN = 456;
    public static final int GROUP_DNS = 457;
    public static final int HDD = 458;
    public static final int HIGH = 459;
    public static final int HIGHEST = 460;
    public static final int HOST_ADDRESS = 461;
    public static final int HOST_CHANNEL = 462;
    /**
     * HOST_CHANNEL_ID carries the label <HOST_CHANNEL_ID>, while HOST_CHANNEL at 462 is the fixed
     * word "hostChannel".
     */
    public static final int HOST_CHANNEL_ID = 463;
    public static final int HOST_CONNECTIVITY_REPORTING = 464;
    /**
     * HOST_IDENTIFIER has the fixed image "identifier"; IDENTIFIER at 852 is a different code
     * carrying the label <IDENTIFIER>.
     */
    public static final int HOST_IDENTIFIER = 465;
    public static final int HOST_NVSRAM_BYTE = 466;
    public static final int HOST_REPORTING_POLICY = 467;
    public static final int HOST_TYPE = 468;
    public static final int HOST_TYPE_TABLE = 469;
    public static final int HOSTS = 470;
    /**
     * HOT_SPARE is "hotspare" with a lower-case s, while HOT_SPARES at 474 is "hotSpares".
     */
    public static final int HOT_SPARE = 471;
    public static final int HOT_SPARE_COUNT = 472;
    public static final int HOT_SPARE_COVERAGE = 473;
    public static final int HOT_SPARES = 474;
    public static final int HTTP = 475;
    public static final int HTTPS = 476;
    public static final int IB = 477;
    public static final int IB_STATISTICS = 478;
    public static final int IB_STATISTICS_BASELINE = 479;
    public static final int ICMP_PING_RESPONSE = 480;
    public static final int ID = 481;
    /**
     * IGNORE_VIEW is "ignoreSnapVolume".
     */
    public static final int IGNORE_VIEW = 482;
    public static final int IMMEDIATE = 483;
    public static final int IMPORT = 484;
    public static final int IMPORT_DEPENDENCIES = 485;
    /**
     * INCREASE_VOL_CAPACITY ("increaseVolCapacity") and INCREASE_VOLUME_CAPACITY
     * ("increaseVolumeCapacity") are two codes for the short and long spelling.
     */
    public static final int INCREASE_VOL_CAPACITY = 486;
    public static final int INCREASE_VOLUME_CAPACITY = 487;
    public static final int INCREMENTAL_CAPACITY = 488;
    public static final int INFINITE = 489;
    public static final int INFO_EVENTS = 490;
    public static final int INITIALIZE = 491;
    public static final int INPUT_ARCHIVE = 492;
    public static final int INTERFACE_TYPE = 493;
    public static final int IO_PATH_STATISTICS = 494;
    /**
     * IOC_LOG is "IOCLog" in capitals.
     */
    public static final int IOC_LOG = 495;
    /**
     * IP_ADDRESS is the fixed word "ipAddress"; IP at 849 is a labelled code for address text.
     */
    public static final int IP_ADDRESS = 496;
    public static final int IPV4_ADDRESS = 497;
    public static final int IPV4_CONFIGURATION_METHOD = 498;
    public static final int IPV4_GATEWAY_IP = 499;
    public static final int IPV4_PRIORITY = 500;
    public static final int IPV4_SUBNET_MASK = 501;
    public static final int IPV4_VLAN_ID = 502;
    public static final int IPV6_CONFIGURATION_METHOD = 503;
    public static final int IPV6_HOP_LIMIT = 504;
    public static final int IPV6_LOCAL_ADDRESS = 505;
    public static final int IPV6_ND_DETECT_DUPLICATE_ADDRESS = 506;
    public static final int IPV6_ND_REACHABLE_TIME = 507;
    public static final int IPV6_ND_RETRANSMIT_TIME = 508;
    public static final int IPV6_ND_TIME_OUT = 509;
    public static final int IPV6_PRIORITY = 510;
    public static final int IPV6_ROUTABLE_ADDRESS = 511;
    public static final int IPV6_ROUTER_ADDRESS = 512;
    public static final int IPV6_VLAN_ID = 513;
    /**
     * ISCSI is "ISCSI" in capitals, but the words from 515 to 522 start with lower-case "iscsi".
     */
    public static final int ISCSI = 514;
    public static final int ISCSI_DISCOVERY_OPTIONS = 515;
    public static final int ISCSI_HOST_PORT = 516;
    public static final int ISCSI_IP_ADDRESS = 517;
    public static final int ISCSI_NAME = 518;
    public static final int ISCSI_NEGOTIATION_DEFAULTS = 519;
    public static final int ISCSI_SESSION = 520;
    public static final int ISCSI_STATISTICS = 521;
    /**
     * ISCSI_STATISTICS_BASELINE shortens its text to "iscsiStatsBaseline";
     * ISER_STATISTICS_BASELINE at 525 is "iserStatsBaseline".
     */
    public static final int ISCSI_STATISTICS_BASELINE = 522;
    public static final int ISER = 523;
    public static final int ISER_STATISTICS = 524;
    public static final int ISER_STATISTICS_BASELINE = 525;
    public static final int ISNS_IPV4_ADDRESS = 526;
    public static final int ISNS_IPV4_CONFIGURATION_METHOD = 527;
    public static final int ISNS_IPV6_ADDRESS = 528;
    public static final int ISNS_LISTENING_PORT = 529;
    public static final int ISNS_REGISTRATION = 530;
    public static final int ISNS_SERVER_REFRESH = 531;
    public static final int KB = 532;
    /**
     * KEY_ID's image is "keyIdentifier".
     */
    public static final int KEY_ID = 533;
    public static final int LATENCY = 534;
    public static final int LEARN_CYCLE_DATE = 535;
    /**
     * LEFT_RIGHT_SLOT carries a label rather than text, matching TOP_BOTTOM_SLOT at 374.
     */
    public static final int LEFT_RIGHT_SLOT = 536;
    public static final int LOCAL_USERNAME = 537;
    public static final int LOCAL_VOLUME = 538;
    public static final int LOCAL_VOLUMES = 539;
    public static final int LOCALITY = 540;
    public static final int LOCATE = 541;
    public static final int LOG = 542;
    public static final int LOG_FILE = 543;
    public static final int LOG_LEVEL = 544;
    public static final int LOGIN_FILTER = 545;
    public static final int LONGEST_SYNC_TIME = 546;
    public static final int LOOPBACK_DRIVE_CHANNEL = 547;
    public static final int LOW = 548;
    public static final int LOWEST = 549;
    /**
     * LUN's image is "logicalUnitNumber"; LUN_MAPPING and LUN_MAPPINGS at 551 and 552 keep "lun"
     * in their text.
     */
    public static final int LUN = 550;
    public static final int LUN_MAPPING = 551;
    public static final int LUN_MAPPINGS = 552;
    public static final int MAIL_RELAY_SERVER = 553;
    public static final int MANAGEMENT_INTERFACE = 554;
    public static final int MANUAL = 555;
    public static final int MAP_LATER = 556;
    /**
     * MAP_DELAY's image is "mapWaitPeriod".
     */
    public static final int MAP_DELAY = 557;
    public static final int MAPPINGS = 558;
    public static final int MAX_ERROR_COUNT = 559;
    public static final int MAX_FRAME_PAYLOAD = 560;
    public static final int MAX_RECORDS = 561;
    /**
     * MB is the unit word "MB", separate from the labelled CAPACITY_IN_MB at 842.
     */
    public static final int MB = 562;
    public static final int MEDIA_ERROR_FILE = 563;
    public static final int MEDIA_SCAN_ENABLED = 564;
    public static final int MEDIA_SCAN_RATE = 565;
    public static final int MEDIUM = 566;
    public static final int MEMBER_VOLUME_SET = 567;
    public static final int MEMBERS = 568;
    public static final int MIRROR = 569;
    public static final int MIRROR_CACHE_ENABLED = 570;
    public static final int MIRROR_ENABLED = 571;
    public static final int MISWIRE = 572;
    public static final int MODE = 573;
    public static final int MODE_PAGE = 574;
    public static final int MODIFICATION_PRIORITY = 575;
    public static final int MONITOR_INTERVAL = 576;
    public static final int MONITOR_ITERATIONS = 577;
    public static final int MONTH = 578;
    public static final int MOST_RECENT = 579;
    public static final int MULTIMEDIA = 580;
    public static final int MUTE = 581;
    public static final int NATIVE_STATE = 582;
    public static final int NEW_CAPACITY = 583;
    public static final int NEW_COMMUNITY_NAME = 584;
    public static final int NEW_REPOSITORY_CAPACITY = 585;
    public static final int NO_END_DATE = 586;
    public static final int NO_SYNC = 587;
    public static final int NONE = 588;
    public static final int NOT_PRESERVED = 589;
    public static final int NTP_SERVERS = 590;
    /**
     * NVMEOF is "NVMEOF" in capitals, followed by the NVSRAM words "NVSRAM", "NVSRAMByte" and
     * "NVSRAMFile".
     */
    public static final int NVMEOF = 591;
    public static final int NVSRAM = 592;
    public static final int NVSRAM_BYTE = 593;
    public static final int NVSRAM_FILE = 594;
    public static final int OCSP_RESPONDER_URL = 595;
    public static final int ODX_ENABLED = 596;
    public static final int ODX_SETTING = 597;
    /**
     * OFF is "off"; its pair ON is code 26, far from here.
     */
    public static final int OFF = 598;
    public static final int OFFLINE = 599;
    public static final int OFFSET = 600;
    public static final int OLDEST = 601;
    /**
     * ON_DEMAND is "OnDemand" with a capital O, unlike the "autoSupportOnDemand" text at 246.
     */
    public static final int ON_DEMAND = 602;
    public static final int ONLINE = 603;
    public static final int OPERATIONAL_STATE = 604;
    public static final int OPTIMAL = 605;
    public static final int ORGANIZATION = 606;
    public static final int OTHER_THAN_SOURCE = 607;
    public static final int OVERWRITE = 608;
    public static final int OWNER = 609;
    public static final int PARITY = 610;
    public static final int PARITY_ERROR_FILE = 611;
    public static final int PARTIAL = 612;
    public static final int PASS_PHRASE = 613;
    public static final int PASSWORD = 614;
    public static final int PASSWORD_LENGTH = 615;
    public static final int PATA = 616;
    public static final int PATH = 617;
    public static final int PATTERN_FILE = 618;
    public static final int PATTERN_NUMBER = 619;
    public static final int PENDING_PIT_CREATION = 620;
    public static final int PENDING_TOPOLOGY = 621;
    /**
     * PERFMON_INTERVAL and PERFMON_ITERATIONS spell the name out as "performanceMonitorInterval"
     * and "performanceMonitorIterations".
     */
    public static final int PERFMON_INTERVAL = 622;
    public static final int PERFMON_ITERATIONS = 623;
    public static final int PERFORMANCE_MODELING = 624;
    public static final int PERFORMANCE_MONITOR = 625;
    public static final int PERFORMANCE_STATS = 626;
    /**
     * PERFORMANCE_TIER has the image "highPerformanceTier".
     */
    public static final int PERFORMANCE_TIER = 627;
    /**
     * PITID is "snapImageId"; CG_PIT_ID at 84 is the separate "cgSnapImageId".
     */
    public static final int PITID = 628;
    public static final int PORT = 629;
    public static final int PORT_CONNECTIONS = 630;
    public static final int PORT_NUMBER = 631;
    public static final int PORT_SPEED = 632;
    public static final int POWER_INFO = 633;
    public static final int PQ_VALIDATE_ON_RECONSTRUCT = 634;
    public static final int PRE_READ_REDUNDANCY_CHECK = 635;
    public static final int PREFERRED_ID = 636;
    public static final int PREFERRED_VOLUME_OWNERS = 637;
    public static final int PRESERVED = 638;
    public static final int PREVENT_SYSTEM_ACCESS = 639;
    public static final int PRIMARIES = 640;
    public static final int PRIMARY = 641;
    public static final int PRIORITY = 642;
    public static final int PROFILE = 643;
    /**
     * PROTECTION_TYPE's image is "dataAssurance".
     */
    public static final int PROTECTION_TYPE = 644;
    public static final int PROTOCOL = 645;
    public static final int PROXY_CONFIG_SCRIPT = 646;
    public static final int PROXY_SERVER = 647;
    /**
     * PURGE_PITS is "purgeSnapImages".
     */
    public static final int PURGE_PITS = 648;
    public static final int RAID_LEVEL = 649;
    /**
     * RAID6 is the lower-case "raid6", while RAID_LEVEL at 649 is "RAIDLevel" and RAID6PARITY at
     * 327 is "RAID6Parity".
     */
    public static final int RAID6 = 650;
    /**
     * RANDOM_PATTERN has the bare image "random"; WRITE_PATTERNS at 652 follows it out of
     * alphabetical order.
     */
    public static final int RANDOM_PATTERN = 651;
    public static final int WRITE_PATTERNS = 652;
    public static final int RAW = 653;
    public static final int READ_AHEAD_MULTIPLIER = 654;
    public static final int READ_CACHE_ENABLED = 655;
    public static final int READ_ONLY = 656;
    public static final int RECIPIENT_ADDRESSES = 657;
    public static final int RECONSTRUCT = 658;
    public static final int RECORD_LIMIT = 659;
    public static final int RECREATE_SNAPSHOT = 660;
    public static final int REDUNDANCY_CHECK_ENABLED = 661;
    public static final int REDUNDANCYMODE = 662;
    public static final int RELEASE = 663;
    /**
     * REMOTE_ACCESS_ENABLED's image is "rloginEnabled".
     */
    public static final int REMOTE_ACCESS_ENABLED = 664;
    public static final int REMOTE_ARRAY_NAME = 665;
    public static final int REMOTE_ARRAY_WWID = 666;
    public static final int REMOTE_ARRAY_WWN = 667;
    public static final int REMOTE_PASSWORD = 668;
    public static final int REMOVE_CG_MEMBER = 669;
    public static final int REMOVE_DRIVES = 670;
    /**
     * REMOVE_MEMBER_VOLUMES is "decreaseRepositoryCapacity", the counterpart of ADD_MEMBER_VOLUMES
     * at 205.
     */
    public static final int REMOVE_MEMBER_VOLUMES = 671;
    public static final int REMOVE_VOLUME_GROUP = 672;
    public static final int REPLY_TO_EMAIL = 673;
    public static final int REPOSITORY_CANDIDATE = 674;
    public static final int REPOSITORY_CONSISTENCY = 675;
    public static final int REPOSITORY_DISK_POOL = 676;
    public static final int REPOSITORY_DRIVE_COUNT = 677;
    public static final int REPOSITORY_DRIVES = 678;
    public static final int REPOSITORY_EXPANSION_POLICY = 679;
    public static final int REPOSITORY_FULL_POLICY = 680;
    public static final int REPOSITORY_GROUP_PREFERENCE = 681;
    public static final int REPOSITORY_MAX_CAPACITY = 682;
    public static final int REPOSITORY_PERCENT_OF_BASE = 683;
    public static final int REPOSITORY_RAID_LEVEL = 684;
    public static final int REPOSITORY_USER_LABEL = 685;
    public static final int REPOSITORY_VOLUME_GROUP = 686;
    /**
     * REPOSITORY_VOLUME_GROUP_LABEL is "repositoryVolumeGroupUserLabel", with "User" added in the
     * text.
     */
    public static final int REPOSITORY_VOLUME_GROUP_LABEL = 687;
    public static final int RESERVED_DRIVE_COUNT = 688;
    /**
     * RESET_CONFIG is spelled out as "resetConfiguration"; RESET at 17 is the plain "reset".
     */
    public static final int RESET_CONFIG = 689;
    public static final int REST_ONLY = 690;
    public static final int RETAIN_COUNT = 691;
    public static final int RETAIN_REP_MEMBERS = 692;
    public static final int RETENTION_COUNT = 693;
    public static final int REVOCATION_CHECK_ENABLE = 694;
    public static final int REVOCATION_CHECK_SETTINGS = 695;
    public static final int RLS_BASELINE = 696;
    public static final int RLS_COUNTS = 697;
    public static final int ROLE = 698;
    public static final int ROLES = 699;
    public static final int ROLE_CHANGE = 700;
    public static final int ROLLBACK_PRIORITY = 701;
    public static final int SAME_AS_SOURCE = 702;
    /**
     * SAMPLE_INTERVAL and SAMPLE_ITERATIONS have the bare images "interval" and "iterations".
     */
    public static final int SAMPLE_INTERVAL = 703;
    public static final int SAMPLE_ITERATIONS = 704;
    public static final int SAMPLE_TYPE = 705;
    public static final int SAS = 706;
    /**
     * SAS_PHYBASELINE and SAS_PHYCOUNTS are "SASPHYBaseline" and "SASPHYCounts"; SAS at 706 is
     * "SAS".
     */
    public static final int SAS_PHYBASELINE = 707;
    public static final int SAS_PHYCOUNTS = 708;
    public static final int SATA = 709;
    public static final int SCHEDULE = 710;
    public static final int SCHEDULE_DATE = 711;
    public static final int SCHEDULE_INTERVAL = 712;
    public static final int SCHEDULEDAY = 713;
    public static final int SCSI = 714;
    public static final int SEARCH_BASE_DN = 715;
    public static final int SECONDARY = 716;
    public static final int SECURE_DRIVES = 717;
    public static final int SECURITY = 718;
    public static final int SECURITY_ID = 719;
    public static final int SECURITY_KEY = 720;
    public static final int SECURITY_TYPE = 721;
    public static final int SEGMENT_SIZE = 722;
    public static final int SEND_AUTH_FAILURE_TRAPS = 723;
    public static final int SENDER_ADDRESS = 724;
    public static final int SENDER_EMAIL = 725;
    public static final int SERVER_ADDRESS = 726;
    public static final int SERVER_ADDRESSES = 727;
    /**
     * SERVER_CERTIFICATE's image is "server", distinct from SERVER_ADDRESS ("serverAddress") and
     * SERVER_URL ("serverUrl").
     */
    public static final int SERVER_CERTIFICATE = 728;
    public static final int SERVER_URL = 729;
    public static final int SERVICE_ALLOWED_INDICATOR = 730;
    public static final int SERVICE_MODE = 731;
    public static final int SESSION = 732;
    public static final int SIMPLEX = 733;
    public static final int SKIP_CONFIGURATION_TEST = 734;
    public static final int SLOT = 735;
    public static final int SNAPSHOT_VOLUME = 736;
    public static final int SOC_BASELINE = 737;
    public static final int SOC_COUNTS = 738;
    public static final int SOURCE = 739;
    public static final int SOURCE_CANDIDATES = 740;
    public static final int SRP = 741;
    public static final int SSD = 742;
    public static final int SSD_SUPPORT = 743;
    public static final int SSID = 744;
    public static final int STAGE_SUPPORT = 745;
    public static final int START_DATE = 746;
    public static final int STARTING_LBA = 747;
    /**
     * STARTTIME is "startTime"; START at 27 and START_DATE at 746 are separate codes.
     */
    public static final int STARTTIME = 748;
    public static final int STATE = 749;
    public static final int STATECAPTURE = 750;
    public static final int STATEDUMP = 751;
    public static final int STATIC = 752;
    public static final int STATS = 753;
    public static final int STATUS = 754;
    public static final int STORAGE = 755;
    public static final int STORAGEPARTITION = 756;
    public static final int SUBNET_MASK = 757;
    public static final int SUMMARY = 758;
    public static final int SUPPORT = 759;
    public static final int SUPPORT_DATA = 760;
    public static final int SYMBOL = 761;
    public static final int SYNC_PRIORITY = 762;
    public static final int SYNCHRONIZATION_PROGRESS = 763;
    public static final int SYNCHRONIZE = 764;
    public static final int SYNCHRONOUS = 765;
    public static final int SYS_CONTACT = 766;
    public static final int SYS_LOCATION = 767;
    public static final int SYS_NAME = 768;
    public static final int TARGET = 769;
    public static final int TARGET_ALIAS = 770;
    public static final int TARGET_CANDIDATES = 771;
    public static final int TARGET_READ_ONLY_ENABLED = 772;
    public static final int TARGET_SESSION_HANDLE = 773;
    /**
     * TB is the unit word "TB", separate from the labelled CAPACITY_IN_TB at 844.
     */
    public static final int TB = 774;
    public static final int TCP = 775;
    public static final int TCP_LISTENING_PORT = 776;
    public static final int TEST_DEVICES = 777;
    public static final int TEST_ID = 778;
    public static final int TEST_ITERATIONS = 779;
    public static final int TEST_SUPPORT = 780;
    /**
     * THICK's image is "standard", while THIN at 782 is "thin".
     */
    public static final int THICK = 781;
    public static final int THIN = 782;
    public static final int THIN_PROVISIONED = 783;
    public static final int TIME = 784;
    public static final int TIME_OF_DAY = 785;
    public static final int TIME_ZONE = 786;
    public static final int TIMES_PER_DAY = 787;
    public static final int TLS = 788;
    /**
     * TRAP_DESTINATION_ADDRESS is "trapReceiverIP".
     */
    public static final int TRAP_DESTINATION_ADDRESS = 789;
    public static final int TRAY_LOSS_PROTECT = 790;
    public static final int TRAY_POSITIONS = 791;
    public static final int TRUSTED_CERTIFICATE = 792;
    public static final int TYPE = 793;
    public static final int UDP = 794;
    public static final int UNBLOCK_EVENT_ALERT = 795;
    public static final int UNCONFIGURED_INITIATORS = 796;
    public static final int UNCONFIGURED_ISCSI_INITIATORS = 797;
    public static final int UNIFORM_VOLUME_COUNT = 798;
    public static final int UNKNOWN = 799;
    public static final int UNNAMED_DISCOVERY_SESSION = 800;
    public static final int UNREADABLE_SECTORS = 801;
    public static final int UPDATE_EXISTING_VOLUMES = 802;
    public static final int URL = 803;
    public static final int USAGE_HINT = 804;
    /**
     * USE_DEFAULT's image is "default"; the constant DEFAULT at 872 has the value 0 and is
     * unrelated to this word.
     */
    public static final int USE_DEFAULT = 805;
    /**
     * USER's image is "userName"; LOCAL_USERNAME at 537 is "localUsername" with a lower-case n.
     */
    public static final int USER = 806;
    public static final int USER_LABEL = 807;
    public static final int USER_ROLE = 808;
    /**
     * USER_ROLE_ADMIN and USER_ROLE_MONITOR have the bare images "admin" and "monitor".
     */
    public static final int USER_ROLE_ADMIN = 809;
    public static final int USER_ROLE_MONITOR = 810;
    public static final int USER_SESSION = 811;
    public static final int USERNAME_ATTRIBUTE = 812;
    public static final int VAAI_ENABLED = 813;
    public static final int VALIDATE = 814;
    public static final int VERBOSE = 815;
    public static final int VOLUME_CONFIG_AND_SETTINGS = 816;
    public static final int VOLUME_DISTRIBUTION = 817;
    public static final int VOLUME_GROUP_COUNT = 818;
    public static final int VOLUME_GROUP_USER_LABEL = 819;
    public static final int VOLUME_GROUP_WIDTH = 820;
    public static final int VOLUME_WWN = 821;
    public static final int VOLUMES = 822;
    public static final int VOLUMES_PER_GROUP_COUNT = 823;
    public static final int WARNING_EVENTS = 824;
    public static final int WARNING_THRESHOLD = 825;
    public static final int WARNING_THRESHOLD_PERCENT = 826;
    public static final int WEB_SERVER = 827;
    public static final int WEEKLY = 828;
    public static final int WEEKLY_TIME = 829;
    public static final int WRITE_CACHE_ENABLED = 830;
    public static final int WRITE_MODE = 831;
    public static final int WRITE_ONLY = 832;
    /**
     * WRITE_ORDER ("writeOrder") ends the second keyword run; codes from 834 carry labels or
     * punctuation instead of option words.
     */
    public static final int WRITE_ORDER = 833;
    /**
     * DAYS_OF_WEEK and MONTHS_OF_YEAR carry the labels <DAYS_OF_WEEK> and <MONTHS_OF_YEAR>, so
     * their text is not fixed by this table.
     */
    public static final int DAYS_OF_WEEK = 834;
    public static final int MONTHS_OF_YEAR = 835;
    /**
     * Codes 836 to 841 label number and character literals: integer, decimal, hex, floating point,
     * exponent and character.
     */
    public static final int INTEGER_LITERAL = 836;
    public static final int DECIMAL_LITERAL = 837;
    public static final int HEX_LITERAL = 838;
    public static final int FLOATING_POINT_LITERAL = 839;
    public static final int EXPONENT = 840;
    public static final int CHARACTER_LITERAL = 841;
    /**
     * The capacity labels come in the order MB, GB, TB, KB, BYTES (842 to 846), not by size, so
     * code order cannot be used to rank units.
     */
    public static final int CAPACITY_IN_MB = 842;
    public static final int CAPACITY_IN_GB = 843;
    public static final int CAPACITY_IN_TB = 844;
    public static final int CAPACITY_IN_KB = 845;
    public static final int CAPACITY_IN_BYTES = 846;
    /**
     * STRING_LITERAL carries the label <STRING_LITERAL>; fixed keywords such as "file" at 12 are
     * separate codes from quoted string text.
     */
    public static final int STRING_LITERAL = 847;
    /**
     * MINUTES_OR_HOURS_OR_DAYS carries a label, not one of the words it names.
     */
    public static final int MINUTES_OR_HOURS_OR_DAYS = 848;
    /**
     * IP, IPV6 and IPV6_BLOCK are labelled codes for address text, distinct from fixed words such
     * as "ipAddress" at 496.
     */
    public static final int IP = 849;
    public static final int IPV6 = 850;
    public static final int IPV6_BLOCK = 851;
    /**
     * IDENTIFIER carries the label <IDENTIFIER>; the fixed word "identifier" belongs to
     * HOST_IDENTIFIER at 465.
     */
    public static final int IDENTIFIER = 852;
    /**
     * LETTER and DIGIT have labelled entries and codes like any other token.
     */
    public static final int LETTER = 853;
    public static final int DIGIT = 854;
    /**
     * Codes 855 to 868 are single punctuation marks, each with its quoted character as image:
     * parentheses, braces, brackets, semicolon, colon, comma, dot, dash, equals, less-than and
     * greater-than.
     */
    public static final int LPAREN = 855;
    public static final int RPAREN = 856;
    public static final int LBRACE = 857;
    public static final int RBRACE = 858;
    public static final int LBRACKET = 859;
    public static final int RBRACKET = 860;
    public static final int SEMICOLON = 861;
    public static final int COLON = 862;
    public static final int COMMA = 863;
    public static final int DOT = 864;
    /**
     * DASH is the one-character image "-".
     */
    public static final int DASH = 865;
    public static final int EQUALS = 866;
    /**
     * LESS_THAN and GREATER_THAN are "<" and ">" in quotes, which differs from the angle-bracket
     * labels such as <IP> that have no inner quotes.
     */
    public static final int LESS_THAN = 867;
    public static final int GREATER_THAN = 868;
    /**
     * TIMEFORMAT, TIMEZONEFORMAT and DATEFORMAT are the last labelled codes, with DATEFORMAT at
     * 871 the highest named token code.
     */
    public static final int TIMEFORMAT = 869;
    public static final int TIMEZONEFORMAT = 870;
    public static final int DATEFORMAT = 871;
    /**
     * DEFAULT has the same value, 0, as EOF, so a switch that mixes these two constants will not
     * compile and a value of 0 alone cannot tell them apart.
     */
    public static final int DEFAULT = 0;
    /**
     * LOCKDOWN has the value 1, which is also the array position of the blank-space entry; it is
     * not a token code and tokenImage[LOCKDOWN] is not text for it.
     */
    public static final int LOCKDOWN = 1;
    /**
     * The array has 873 entries: positions 0 to 871 match the named codes and the whitespace
     * entries, and one more entry, the quoted "0", sits at 872, so tokenImage.length is 873. Each
     * string holds its quotes as Java escapes, so "\"show\"" reads as show wrapped in double
     * quotes.
     */
    public static final String[] tokenImage = {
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
            "\"mapWaitPeriod\"",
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
            "\"0\""
    };
}
