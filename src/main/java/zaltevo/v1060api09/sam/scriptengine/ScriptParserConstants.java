/*
 * Assigns an integer kind to every keyword, comment, literal and punctuation token of the script
 * language, and pairs each kind with the printable image stored in tokenImage at the same index.
 * Named kinds run from EOF at 0 and then from DOWNLOAD at 6 up to TIMEFORMAT at 503, each one
 * greater than the constant above it, with no gaps. Indexes 1 to 5 hold whitespace images and have
 * no named constant. The fields are interface constants, so they are implicitly public, static and
 * final, and a class that implements the interface can use them unqualified. Two further values,
 * DEFAULT and LOCKDOWN, number the lexical states and are a separate numbering from the token
 * kinds. Adding, removing or moving a token means changing both the constant and the tokenImage
 * entry at the same position; otherwise looking up tokenImage by kind returns the image of a
 * neighbouring token.
 */
package zaltevo.v1060api09.sam.scriptengine;

/**
 * Defines the tokens understood by the ScriptParser.  The order of the tokens in
 * this file is important since it determines the token ids.
 */
public interface ScriptParserConstants
{
  /**
   * Kind 0 is end of input, and its image is the bracketed description <EOF> rather than quoted
   * text. The next named kind is 6, because tokenImage positions 1 to 5 hold the space, tab,
   * carriage return, newline and form feed images, none of which has a constant here.
   */
  int EOF              =  0;
  /**
   * First keyword kind. From here down to TIMEFORMAT every value is exactly one more than the one
   * above it, so tokenImage[DOWNLOAD] is the quoted word download, and inserting a token anywhere
   * in the middle shifts every later kind and its image position together.
   */
  int DOWNLOAD         =  6;
  /**
   * Keyword images are mixed case and often differ from the constant names; for example
   * tokenImage[STORAGE_ARRAY] is storageArray in double quotes. To learn what a script writes for
   * a kind, read its image, not the name of the constant.
   */
  int STORAGE_ARRAY    =  7;
  int FIRMWARE         =  8;
  int DOWNGRADE        =  9;
  /**
   * SHOW at 10 and HEALTH_STATUS at 11 (healthStatus) sit before the three comment kinds, so
   * keywords and comment kinds are interleaved rather than grouped by category.
   */
  int SHOW             = 10;
  int HEALTH_STATUS    = 11;
  int FILE             = 12;
  /**
   * Kinds 13 to 15 have bracketed images, which marks them as regular-expression tokens: the entry
   * names the pattern, not the characters matched. The same convention holds for every later
   * bracketed entry, such as CONTROLLER_SLOT and DAYS_OF_WEEK.
   */
  int SINGLE_LINE_COMMENT   = 13;
  int FORMAL_COMMENT        = 14;
  int MULTI_LINE_COMMENT    = 15;
  /**
   * The words true and false have plain keyword kinds, 16 and 17, alongside the verbs, not a
   * literal kind such as INTEGER_LITERAL or STRING_LITERAL.
   */
  int TRUE             = 16;
  int FALSE            = 17;
  /**
   * Kinds 18 through 46 have single-word lowercase images, from delete through replace, each
   * stored with surrounding double quotes.
   */
  int DELETE           = 18;
  int UPLOAD           = 19;
  int CREATE           = 20;
  int SET              = 21;
  /**
   * RESET (reset, 22) is a different keyword from RESET_CONFIG, whose image is resetConfiguration
   * at 159, and from DHCP_REFRESH and other longer forms.
   */
  int RESET            = 22;
  /**
   * ERROR is the keyword error at kind 23 and has an ordinary quoted image, not a marker for a
   * lexing failure; ERROR_ACTION at 232 is the separate keyword errorAction.
   */
  int ERROR            = 23;
  /**
   * ON (on, 24) and OFF (off, 352) are far apart in numbering, so no arithmetic relation between
   * the two kinds can be relied on.
   */
  int ON               = 24;
  int USE              = 25;
  int START            = 26;
  int STOP             = 27;
  int REMOVE           = 28;
  /**
   * DISABLE (disable, 29) and ENABLE (enable, 30) are distinct from DISABLED at 134 and ENABLED at
   * 310, which are separate keywords with their own kinds.
   */
  int DISABLE          = 29;
  int ENABLE           = 30;
  /**
   * SAVE at 31 and CLEAR at 32 are short forms; CLEAR_EVENT_LOG at 130 is a single keyword with
   * the image clearEventLog, not CLEAR followed by another token.
   */
  int SAVE             = 31;
  int CLEAR            = 32;
  int DIAGNOSE         = 33;
  int REVIVE           = 34;
  /**
   * ACTIVATE (activate, 35) differs from ACTIVATE_NOW, whose image is activateNow at 288.
   */
  int ACTIVATE         = 35;
  int DEACTIVATE       = 36;
  int RECOPY           = 37;
  int RECREATE         = 38;
  /**
   * The image here is autoConfigure, while AUTO_CONFIGURATION at 324 is autoConfiguration and AUTO
   * at 409 is auto; all three are separate kinds.
   */
  int AUTOCONFIGURE    = 39;
  int SUSPEND          = 40;
  int RESUME           = 41;
  int RECOVER          = 42;
  int CHECK            = 43;
  int REPAIR           = 44;
  int ACCEPT           = 45;
  int REPLACE          = 46;
  /**
   * Singular and plural forms are separate kinds: CONTROLLER is controller at 47, DRIVE is drive
   * at 48 and DRIVES is drives at 49, so a grammar that accepts both spellings must name both
   * kinds.
   */
  int CONTROLLER       = 47;
  int DRIVE            = 48;
  int DRIVES           = 49;
  /**
   * ALL_DRIVES (allDrives, 50) and REPLACEABLE_DRIVES (replaceableDrives, 51) are single
   * camel-case keywords, not two tokens joined.
   */
  int ALL_DRIVES       = 50;
  int REPLACEABLE_DRIVES = 51;
  int DRIVE_COUNT      = 52;
  /**
   * HOST (host) at 53 differs from HOSTS at 362 and ALL_HOSTS at 361, whose images are Hosts and
   * ALLHosts with capital letters.
   */
  int HOST             = 53;
  int HOST_GROUP       = 54;
  int TRAY             = 55;
  int HOST_PORT        = 56;
  /**
   * VOLUME at 57, VOLUME_GROUP at 58, NEW_VOLUME_GROUP at 59 and VOLUME_GROUPS at 60 each have
   * their own camel-case image, for example volumeGroup and newVolumeGroup.
   */
  int VOLUME           = 57;
  int VOLUME_GROUP     = 58;
  int NEW_VOLUME_GROUP = 59;
  int VOLUME_GROUPS    = 60;
  /**
   * CONTROLLER_SLOT has a bracketed image, so unlike the keywords around it tokenImage gives only
   * the pattern name and not the text a script contains.
   */
  int CONTROLLER_SLOT  = 61;
  /**
   * CONTINUE is the keyword continue at kind 62.
   */
  int CONTINUE         = 62;
  int MAPPING          = 63;
  int HOST_TOPOLOGY    = 64;
  int VOLUME_COPY      = 65;
  int ALL_CONTROLLERS  = 66;
  int ALL_HOST_PORTS   = 67;
  /**
   * SNAPSHOT (snapshot, 68) is a separate kind from SNAPSHOT_VOLUME at 171 and from the numbered
   * SNAPSHOT2 to SNAPSHOT16 kinds at 443 to 446.
   */
  int SNAPSHOT         = 68;
  int DRIVE_CHANNEL    = 69;
  int DRIVE_CHANNELS   = 70;
  int ALL_DRIVE_CHANNELS = 71;
  /**
   * REMOTE_MIRROR (remoteMirror, 72) differs from REMOTE_MIRROR16 to REMOTE_MIRROR128 at 447 to
   * 450, whose images end in the number.
   */
  int REMOTE_MIRROR    = 72;
  int OPTIMAL_STATUS   = 73;
  /**
   * The image here is the single lowercase word timeout, not the two words the constant name
   * suggests.
   */
  int TIME_OUT         = 74;
  int RESERVATIONS     = 75;
  int MIRROR_REPOSITORY = 76;
  /**
   * DRIVEFIRMWARE has the image driveFirmware at 77, while DRIVE_FIRMWARE_DOWNLOAD at 243 is the
   * longer keyword driveFirmwareDownload.
   */
  int DRIVEFIRMWARE    = 77;
  int WRITE_CONSISTENCY = 78;
  int MIXED_DRIVE_TYPES = 79;
  /**
   * GOLD_KEY is goldKey at 80 and differs from FEATURE_KEY (featureKey) at 194 and SECURITY_KEY
   * (securityKey) at 295.
   */
  int GOLD_KEY         = 80;
  int POWER_FAN        = 81;
  int FAN_CANISTER     = 82;
  int INTERCONNECT     = 83;
  int CONNECTIONS      = 84;
  int ESM              = 85;
  /**
   * ESM_LIST has the image esms, the plural of the esm image one kind above.
   */
  int ESM_LIST         = 86;
  int BATTERY          = 87;
  /**
   * CHASSIS_TAG has the image chassisName, not a word ending in Tag, while ASSET_TAG and
   * SERVICE_TAG below do use assetTag and serviceTag.
   */
  int CHASSIS_TAG      = 88;
  int INTERCONNECT_CRU = 89;
  int ASSET_TAG        = 90;
  int SERVICE_TAG      = 91;
  /**
   * ISCSI_INITIATOR, ISCSI_SESSIONS and ISCSI_TARGET use lowercase iscsi prefixes such as
   * iscsiInitiator, unlike the all-capital ISCSI keyword at 457.
   */
  int ISCSI_INITIATOR  = 92;
  int ISCSI_SESSIONS   = 93;
  int ISCSI_TARGET     = 94;
  int REPLACEMENT_DRIVE= 95;
  /**
   * SECURE_ERASE is secureErase at 96.
   */
  int SECURE_ERASE     = 96;
  int DRAWER           = 97;
  int POWER_CANISTER   = 98;
  int CACHE_MEMORY     = 99;
  /**
   * CACHE_BACKUP_DEVICE at 100 is the first kind with a three-digit value; kind values carry no
   * width or padding meaning.
   */
  int CACHE_BACKUP_DEVICE   = 100;
  int MODE             = 101;
  int STATUS           = 102;
  int AVAILABILITY     = 103;
  int PROFILE          = 104;
  /**
   * USER_LABEL (userLabel, 105) and VOLUME_GROUP_USER_LABEL (volumeGroupUserLabel, 106) are
   * separate keywords, as is REPOSITORY_USER_LABEL at 181.
   */
  int USER_LABEL       = 105;
  int VOLUME_GROUP_USER_LABEL   = 106;
  /**
   * REMOVE_VOLUME_GROUP has the single image removeVolumeGroup, distinct from REMOVE at 28
   * followed by VOLUME_GROUP.
   */
  int REMOVE_VOLUME_GROUP = 107;
  /**
   * NVSRAM_BYTE, NVSRAM_FILE and NVSRAM at 108, 109 and 113 have images that begin with capital
   * letters, NVSRAMByte, NVSRAMFile and NVSRAM, while GLOBAL_NVSRAM_BYTE at 168 is
   * globalNVSRAMByte.
   */
  int NVSRAM_BYTE      = 108;
  int NVSRAM_FILE      = 109;
  int FIRMWARE_FILE    = 110;
  /**
   * STATEDUMP and STATECAPTURE have images stateDump and stateCapture, joined with camel case.
   */
  int STATEDUMP        = 111;
  int STATECAPTURE     = 112;
  int NVSRAM           = 113;
  /**
   * TIME_OF_DAY is timeOfDay at 114, separate from TIME at 239 and CURRENT_TIME at 191.
   */
  int TIME_OF_DAY      = 114;
  int ONLINE           = 115;
  int OFFLINE          = 116;
  /**
   * BATTERY_INSTALL_DATE (batteryInstallDate) and BATTERY_AGE (batteryAge) differ from BATTERY at
   * 87 and BATTERY_PACK at 454.
   */
  int BATTERY_INSTALL_DATE = 117;
  int BATTERY_AGE      = 118;
  /**
   * BOARD_ID has the image boardID with both final letters capitalised.
   */
  int BOARD_ID         = 119;
  int CACHE_BLOCK_SIZE = 120;
  int CACHE_FLUSH_MODIFIER  = 121;
  int CACHE_MEMORY_SIZE = 122;
  /**
   * CACHE_WO_BATTERY_ENABLED has the image cacheWithoutBatteryEnabled, spelling out the word the
   * constant abbreviates.
   */
  int CACHE_WO_BATTERY_ENABLED  = 123;
  int CAPACITY         = 124;
  /**
   * Capacity units are not in size order: KB is 125, MB 126, GB 127, BYTES 128 and TB 129, so a
   * multiplier computed from the kind, such as 1024 raised to kind minus 125, would give the wrong
   * factor for BYTES and TB.
   */
  int KB               = 125;
  int MB               = 126;
  int GB               = 127;
  /**
   * BYTES has the image Bytes with a capital B, whereas the other units are fully uppercase.
   */
  int BYTES            = 128;
  int TB               = 129;
  int CLEAR_EVENT_LOG  = 130;
  int VOLUME_DISTRIBUTION         = 131;
  /**
   * DEMAND_FLUSH_AMOUNT has the image cacheFlushStop and DEMAND_FLUSH_THRESHOLD has
   * cacheFlushStart, so these constant names do not match the text in their images.
   */
  int DEMAND_FLUSH_AMOUNT         = 132;
  int DEMAND_FLUSH_THRESHOLD      = 133;
  int DISABLED         = 134;
  /**
   * ENTERPRISE_CACHE_DUMP_ENABLED is enterpriseCacheDumpEnabled at 135.
   */
  int ENTERPRISE_CACHE_DUMP_ENABLED  = 135;
  /**
   * Priority words are scattered: HIGH 136, HIGHEST 137, MEDIUM 147, LOW 161 and LOWEST 162, so
   * comparing kind values does not rank them.
   */
  int HIGH             = 136;
  int HIGHEST          = 137;
  /**
   * HOT_SPARE has the image hotspare with a lowercase s, while HOT_SPARES at 139 is hotSpares and
   * HOT_SPARE_COVERAGE at 140 is hotSpareCoverage.
   */
  int HOT_SPARE        = 138;
  int HOT_SPARES       = 139;
  int HOT_SPARE_COVERAGE  = 140;
  int IMMEDIATE        = 141;
  int INFINITE         = 142;
  /**
   * NONE is none at 143.
   */
  int NONE             = 143;
  /**
   * MAPPING_DEFAULT has the image default; it is a token kind and is unrelated to the lexical
   * state named DEFAULT, which is 0.
   */
  int MAPPING_DEFAULT  = 144;
  /**
   * MEDIA_SCAN_ENABLED (mediaScanEnabled) and MEDIA_SCAN_RATE (mediaScanRate) are separate
   * keywords at 145 and 146.
   */
  int MEDIA_SCAN_ENABLED            = 145;
  int MEDIA_SCAN_RATE  = 146;
  int MEDIUM           = 147;
  int MIRROR_ENABLED   = 148;
  int MIRROR_CACHE_ENABLED    = 149;
  /**
   * OWNER is owner at 150, separate from PREFERRED_VOLUME_OWNERS (preferredVolumeOwners) at 215.
   */
  int OWNER            = 150;
  int REDUNDANCY_CHECK_ENABLED = 151;
  /**
   * PASSWORD (password, 152) and REMOTE_PASSWORD (remotePassword, 153) are adjacent kinds.
   */
  int PASSWORD         = 152;
  int REMOTE_PASSWORD  = 153;
  int READ_CACHE_ENABLED     = 154;
  /**
   * CACHE_READ_PREFETCH is cacheReadPrefetch at 155, while READ_CACHE_ENABLED above is
   * readCacheEnabled.
   */
  int CACHE_READ_PREFETCH    = 155;
  int READ_AHEAD_MULTIPLIER  = 156;
  int SEGMENT_SIZE     = 157;
  int MODIFICATION_PRIORITY  = 158;
  /**
   * RESET_CONFIG has the image resetConfiguration, longer than its constant name.
   */
  int RESET_CONFIG     = 159;
  /**
   * RAID_LEVEL has the image RAIDLevel with a capital prefix, while RAID6 at 422 is lowercase
   * raid6 and REPOSITORY_RAID_LEVEL at 177 is repositoryRAIDLevel.
   */
  int RAID_LEVEL       = 160;
  int LOW              = 161;
  int LOWEST           = 162;
  int USAGE_HINT       = 163;
  /**
   * MULTIMEDIA, DATABASE and FILE_SYSTEM have images multiMedia, dataBase and fileSystem, each
   * with an inner capital that the constant names do not show.
   */
  int MULTIMEDIA       = 164;
  int DATABASE         = 165;
  int FILE_SYSTEM      = 166;
  int WRITE_CACHE_ENABLED     = 167;
  int GLOBAL_NVSRAM_BYTE      = 168;
  int HOST_NVSRAM_BYTE        = 169;
  /**
   * HOST_TYPE_TABLE is hostTypeTable at 170, separate from HOST_TYPE (hostType) at 195 and
   * DEFAULT_HOST_TYPE at 198.
   */
  int HOST_TYPE_TABLE         = 170;
  int SNAPSHOT_VOLUME         = 171;
  int BASE_VOLUME             = 172;
  /**
   * Kinds 173 to 181 are repository-prefixed keywords, e.g. REPOSITORY_PERCENT_OF_BASE is
   * repositoryPercentOfBase at 175, each a single token.
   */
  int REPOSITORY_DRIVES       = 173;
  int REPOSITORY_DRIVE_COUNT  = 174;
  int REPOSITORY_PERCENT_OF_BASE = 175;
  int REPOSITORY_VOLUME_GROUP = 176;
  int REPOSITORY_RAID_LEVEL   = 177;
  int REPOSITORY_FULL_POLICY  = 178;
  /**
   * FAIL_BASE_WRITES is failBaseWrites at 179.
   */
  int FAIL_BASE_WRITES        = 179;
  /**
   * FAIL_SNAPSHOT has the image failSnapShot, with a capital S inside, unlike snapshot elsewhere.
   */
  int FAIL_SNAPSHOT           = 180;
  int REPOSITORY_USER_LABEL   = 181;
  /**
   * WARNING_THRESHOLD_PERCENT is warningThresholdPercent at 182.
   */
  int WARNING_THRESHOLD_PERCENT   = 182;
  /**
   * MAP_LATER is mapLater at 183.
   */
  int MAP_LATER               = 183;
  /**
   * VOLUMES (volumes, 184) differs from ALL_VOLUMES (allVolumes) at 226 and LOCAL_VOLUMES at 283.
   */
  int VOLUMES           = 184;
  int DRIVE_SET         = 185;
  int DISABLE_SNAPSHOT  = 186;
  int RECREATE_SNAPSHOT = 187;
  /**
   * INCREASE_VOL_CAPACITY keeps the short form in its image, increaseVolCapacity, while
   * INCREMENTAL_CAPACITY spells out incrementalCapacity.
   */
  int INCREASE_VOL_CAPACITY = 188;
  int INCREMENTAL_CAPACITY  = 189;
  /**
   * RLS_BASELINE (RLSBaseline, 190) and RLS_COUNTS (RLSCounts, 193) are not adjacent: CURRENT_TIME
   * and CONTENT sit between them.
   */
  int RLS_BASELINE         = 190;
  int CURRENT_TIME      = 191;
  int CONTENT           = 192;
  int RLS_COUNTS           = 193;
  /**
   * FEATURE_KEY is featureKey at 194.
   */
  int FEATURE_KEY       = 194;
  int HOST_TYPE         = 195;
  /**
   * HOST_IDENTIFIER has the image identifier, a fixed keyword; it is unrelated to IDENTIFIER at
   * 486, which is a pattern token.
   */
  int HOST_IDENTIFIER   = 196;
  /**
   * LUN has the image logicalUnitNumber, whereas LUN_MAPPINGS and LUN_MAPPING at 291 and 292 use
   * lunMappings and lunMapping.
   */
  int LUN               = 197;
  int DEFAULT_HOST_TYPE = 198;
  /**
   * PERFORMANCE_STATS (performanceStats) and PERFORMANCE_MONITOR (performanceMonitor) at 199 and
   * 200 differ from PERFMON_INTERVAL and PERFMON_ITERATIONS further down.
   */
  int PERFORMANCE_STATS = 199;
  int PERFORMANCE_MONITOR = 200;
  /**
   * OPERATIONAL_STATE is operationalState at 201, followed by the three words optimal, failed and
   * degraded at 202 to 204.
   */
  int OPERATIONAL_STATE = 201;
  int OPTIMAL           = 202;
  int FAILED            = 203;
  int DEGRADED          = 204;
  int CONFIGURATION     = 205;
  /**
   * ROLE is role at 206; PRIMARY, PRIMARIES and SECONDARY follow at 207 to 209.
   */
  int ROLE              = 206;
  int PRIMARY           = 207;
  int PRIMARIES         = 208;
  int SECONDARY         = 209;
  /**
   * FORCE is force at 210, separate from FORCED_STATE (forcedState) at 435 and FORCE_ON_WARNING
   * (forceOnWarning) at 464.
   */
  int FORCE             = 210;
  /**
   * SAMPLE_INTERVAL and SAMPLE_ITERATIONS have the bare images interval and iterations, whereas
   * PERFMON_INTERVAL at 233 is performanceMonitorInterval.
   */
  int SAMPLE_INTERVAL     = 211;
  int SAMPLE_ITERATIONS   = 212;
  /**
   * CRITICAL_EVENTS (criticalEvents) and ALL_EVENTS (allEvents) are adjacent at 213 and 214.
   */
  int CRITICAL_EVENTS     = 213;
  int ALL_EVENTS          = 214;
  int PREFERRED_VOLUME_OWNERS  = 215;
  /**
   * MODE_PAGE is modePage at 216, separate from MODE (mode) at 101.
   */
  int MODE_PAGE         = 216;
  int FAILOVER_ALERT_DELAY  = 217;
  /**
   * SOURCE (source, 218) and TARGET (target, 219) differ from SOURCE_CANDIDATES and
   * TARGET_CANDIDATES at 305 and 306.
   */
  int SOURCE            = 218;
  int TARGET            = 219;
  int COPY_PRIORITY     = 220;
  /**
   * REMOTE_ACCESS_ENABLED has the image rloginEnabled, which shares no word with the constant
   * name.
   */
  int REMOTE_ACCESS_ENABLED  = 221;
  int ETHERNET_PORT     = 222;
  /**
   * IP_ADDRESS is the keyword ipAddress, separate from IP at 483, which is a pattern token, and
   * from IPV4_ADDRESS at 380.
   */
  int IP_ADDRESS        = 223;
  int SUBNET_MASK       = 224;
  /**
   * GATEWAY_IP_ADDRESS (gatewayIPAddress, 225), GATEWAY_IP (gatewayIp, 375) and IPV4_GATEWAY_IP
   * (IPV4GatewayIP, 381) are three distinct keywords with different capitalisation.
   */
  int GATEWAY_IP_ADDRESS   = 225;
  int ALL_VOLUMES       = 226;
  /**
   * TARGET_READ_ONLY_ENABLED is targetReadOnlyEnabled at 227.
   */
  int TARGET_READ_ONLY_ENABLED  = 227;
  int ALL_TRAYS         = 228;
  int CANDIDATES        = 229;
  /**
   * DEFAULT_GROUP is defaultGroup at 230.
   */
  int DEFAULT_GROUP     = 230;
  int SESSION           = 231;
  /**
   * ERROR_ACTION is errorAction at 232.
   */
  int ERROR_ACTION      = 232;
  int PERFMON_INTERVAL  = 233;
  int PERFMON_ITERATIONS = 234;
  /**
   * FEATURE (feature), FEATURES (features) and FEATUREPACK (featurePack) occupy 235 to 237.
   */
  int FEATURE           = 235;
  int FEATURES          = 236;
  int FEATUREPACK       = 237;
  int EVENT_LOG         = 238;
  /**
   * TIME is time at 239.
   */
  int TIME              = 239;
  int COUNT             = 240;
  int DATA_TRANSFER     = 241;
  /**
   * LOCATE is locate at 242.
   */
  int LOCATE            = 242;
  int DRIVE_FIRMWARE_DOWNLOAD   = 243;
  int INITIALIZE        = 244;
  int RECONSTRUCT       = 245;
  int STATE             = 246;
  /**
   * The storage partition kinds run 247 to 258 while the numbers in their images jump 2, 4, 8, 16,
   * 32, 64, 96, 128, 192, 256, 512; for example STORAGEPARTITION96 is storagePartition96 at 253,
   * so a partition count cannot be computed from the kind.
   */
  int STORAGEPARTITION2 = 247;
  int STORAGEPARTITION4 = 248;
  int STORAGEPARTITION8 = 249;
  int STORAGEPARTITION16 = 250;
  int STORAGEPARTITION32 = 251;
  int STORAGEPARTITION64 = 252;
  int STORAGEPARTITION96 = 253;
  int STORAGEPARTITION128 = 254;
  int STORAGEPARTITION192 = 255;
  int STORAGEPARTITION256 = 256;
  int STORAGEPARTITION512 = 257;
  /**
   * STORAGEPARTITIONMAX is storagePartitionMax at 258, the last of that run.
   */
  int STORAGEPARTITIONMAX = 258;
  /**
   * TRAY_POSITIONS is trayPositions at 259.
   */
  int TRAY_POSITIONS     = 259;
  int PATTERN_FILE       = 260;
  int TEST_ID            = 261;
  /**
   * ALL_CHANNELS (allChannels, 262) differs from ALL_DRIVE_CHANNELS (allDriveChannels) at 71.
   */
  int ALL_CHANNELS       = 262;
  int LOOPBACK_DRIVE_CHANNEL = 263;
  int HOST_CHANNEL       = 264;
  /**
   * PREFERRED_ID has the image preferredId with a lowercase d.
   */
  int PREFERRED_ID       = 265;
  /**
   * HOST_CHANNEL_ID has a bracketed image and is a pattern token, while HOST_CHANNEL just above is
   * the fixed keyword hostChannel.
   */
  int HOST_CHANNEL_ID    = 266;
  int ADD_DRIVES         = 267;
  int DEFRAGMENT         = 268;
  int SUMMARY            = 269;
  /**
   * REMOTE_ARRAY_NAME, REMOTE_ARRAY_WWID and REMOTE_ARRAY_WWN have images remoteStorageArrayName,
   * remoteStorageArrayWWID and remoteStorageArrayWwn; the last uses mixed case where the one
   * before is all capitals.
   */
  int REMOTE_ARRAY_NAME  = 270;
  int REMOTE_ARRAY_WWID  = 271;
  int REMOTE_ARRAY_WWN   = 272;
  int SYNC_PRIORITY      = 273;
  int WRITE_ORDER        = 274;
  /**
   * PRESERVED (preserved) and NOT_PRESERVED (notPreserved) are separate kinds, 275 and 276.
   */
  int PRESERVED          = 275;
  int NOT_PRESERVED      = 276;
  int WRITE_MODE         = 277;
  /**
   * SYNCHRONOUS and ASYNCHRONOUS are separate keywords at 278 and 279, unrelated by value to
   * SYNCHRONIZE at 281.
   */
  int SYNCHRONOUS        = 278;
  int ASYNCHRONOUS       = 279;
  /**
   * CONSISTENT_MIRROR_GROUP is consistentMirrorGroup at 280.
   */
  int CONSISTENT_MIRROR_GROUP = 280;
  int SYNCHRONIZE        = 281;
  int LOCAL_VOLUME       = 282;
  int LOCAL_VOLUMES      = 283;
  int ACCESS_VOLUME      = 284;
  int ADD_CAPACITY       = 285;
  int ACTION_PROGRESS    = 286;
  /**
   * FIRMWARE_PENDING_AREA is firmwarePendingArea at 287.
   */
  int FIRMWARE_PENDING_AREA   = 287;
  int ACTIVATE_NOW       = 288;
  int GLOBAL_SETTINGS    = 289;
  int VOLUME_CONFIG_AND_SETTINGS  = 290;
  int LUN_MAPPINGS       = 291;
  /**
   * LUN_MAPPINGS at 291 comes before LUN_MAPPING at 292, the reverse of DRIVE before DRIVES.
   */
  int LUN_MAPPING        = 292;
  int ALL_CONFIG         = 293;
  int SUPPORT_DATA       = 294;
  int SECURITY_KEY       = 295;
  int PASS_PHRASE        = 296;
  /**
   * KEY_ID has the image keyIdentifier, longer than the constant name.
   */
  int KEY_ID             = 297;
  /**
   * COMMIT_SECURITY_KEY is commitSecurityKey at 298.
   */
  int COMMIT_SECURITY_KEY    = 298;
  int SECURITY_TYPE      = 299;
  int DRIVE_MEDIA_TYPE   = 300;
  int SECURITY           = 301;
  int LOG                = 302;
  int LOG_FILE           = 303;
  /**
   * UNREADABLE_SECTORS is unreadableSectors at 304.
   */
  int UNREADABLE_SECTORS = 304;
  int SOURCE_CANDIDATES  = 305;
  int TARGET_CANDIDATES  = 306;
  int MAPPINGS           = 307;
  int AUTO_RESYNC        = 308;
  /**
   * CAPABLE is capable at 309.
   */
  int CAPABLE            = 309;
  int ENABLED            = 310;
  /**
   * HDD and SSD have all-capital images, and SSD_SUPPORT is SSDSupport at 313.
   */
  int HDD                = 311;
  int SSD                = 312;
  int SSD_SUPPORT        = 313;
  int UNKNOWN            = 314;
  /**
   * ALL_MEDIA is allMedia at 315.
   */
  int ALL_MEDIA          = 315;
  int CONNECTIVITY       = 316;
  /**
   * FAILEDONLY has the image failedOnly and DOWNLOADPROGRESS below has downloadProgress.
   */
  int FAILEDONLY         = 317;
  int DOWNLOADPROGRESS   = 318;
  int DRIVE_TYPE         = 319;
  /**
   * VOLUME_GROUP_WIDTH, VOLUME_GROUP_COUNT and UNIFORM_VOLUME_COUNT use images volumeGroupWidth,
   * volumeGroupCount and uniformVolumeCount at 320 to 322.
   */
  int VOLUME_GROUP_WIDTH = 320;
  int VOLUME_GROUP_COUNT = 321;
  int UNIFORM_VOLUME_COUNT = 322;
  int HOT_SPARE_COUNT    = 323;
  int AUTO_CONFIGURATION = 324;
  /**
   * FIBRE has the lowercase image fibre, while SATA, PATA and SAS at 326 to 328 are all capitals.
   */
  int FIBRE              = 325;
  int SATA               = 326;
  int PATA               = 327;
  int SAS                = 328;
  /**
   * OFFSET is offset at 329.
   */
  int OFFSET             = 329;
  int STATS              = 330;
  /**
   * TRAY_LOSS_PROTECT (trayLossProtect, 331) and DRAWER_LOSS_PROTECT (drawerLossProtect, 462) are
   * separate keywords.
   */
  int TRAY_LOSS_PROTECT  = 331;
  int FREE_CAPACITY_AREA = 332;
  /**
   * ADD_MAPPING has the image forceMultipleMapping, which shares no word with add.
   */
  int ADD_MAPPING        = 333;
  int SERVICE_MODE       = 334;
  int ALARM              = 335;
  int MUTE               = 336;
  /**
   * ID is the two-letter keyword id at 337, separate from TEST_ID (testID) and EXTENDED_TEST_ID
   * (extendedTestID).
   */
  int ID                 = 337;
  int PARITY             = 338;
  /**
   * PARITY_ERROR_FILE (parityErrorFile) and MEDIA_ERROR_FILE (mediaErrorFile) are at 339 and 340.
   */
  int PARITY_ERROR_FILE  = 339;
  int MEDIA_ERROR_FILE   = 340;
  /**
   * STARTING_LBA and ENDING_LBA have images startingLBA and endingLBA.
   */
  int STARTING_LBA       = 341;
  int ENDING_LBA         = 342;
  int PRIORITY           = 343;
  int VERBOSE            = 344;
  /**
   * SYNCHRONIZATION_PROGRESS is synchronizationProgress at 345.
   */
  int SYNCHRONIZATION_PROGRESS = 345;
  /**
   * REDUNDANCYMODE is redundancyMode at 346, followed by simplex and duplex at 347 and 348;
   * DUPLEX_MODE at 403 is the separate duplexMode.
   */
  int REDUNDANCYMODE     = 346;
  int SIMPLEX            = 347;
  int DUPLEX             = 348;
  int DISCRETE_LINES     = 349;
  /**
   * SERVICE_ALLOWED_INDICATOR is serviceAllowedIndicator at 350.
   */
  int SERVICE_ALLOWED_INDICATOR    = 350;
  /**
   * LEFT_RIGHT_SLOT has a bracketed image and is a pattern token, like TOP_BOTTOM_SLOT at 463.
   */
  int LEFT_RIGHT_SLOT    = 351;
  int OFF                = 352;
  /**
   * VOLUMES_PER_GROUP_COUNT is volumesPerGroupCount at 353.
   */
  int VOLUMES_PER_GROUP_COUNT    = 353;
  /**
   * SOC_COUNTS, SOC_BASELINE, SAS_PHYCOUNTS and SAS_PHYBASELINE have all-capital prefixes in their
   * images: SOCCounts, SOCBaseline, SASPHYCounts and SASPHYBaseline.
   */
  int SOC_COUNTS         = 354;
  int DRIVE_CAPACITY     = 355;
  int SOC_BASELINE       = 356;
  int SAS_PHYCOUNTS      = 357;
  /**
   * DIAGNOSTIC_DATA is diagnosticData at 358.
   */
  int DIAGNOSTIC_DATA    = 358;
  int SAS_PHYBASELINE    = 359;
  /**
   * PENDING_TOPOLOGY is pendingTopology at 360.
   */
  int PENDING_TOPOLOGY   = 360;
  /**
   * ALL_HOSTS and HOSTS have the capitalised images ALLHosts and Hosts, unlike host at 53.
   */
  int ALL_HOSTS          = 361;
  int HOSTS              = 362;
  /**
   * ISCSI_NAME is iscsiName at 363.
   */
  int ISCSI_NAME         = 363;
  int CHAP               = 364;
  /**
   * CHAP (chap) and CHAP_SECRET (chapSecret) are adjacent at 364 and 365.
   */
  int CHAP_SECRET        = 365;
  int TARGET_SESSION_HANDLE   = 366;
  int ISCSI_NEGOTIATION_DEFAULTS = 367;
  /**
   * UNCONFIGURED_ISCSI_INITIATORS is unconfiguredIscsiInitiators at 368, with Iscsi capitalised as
   * a word.
   */
  int UNCONFIGURED_ISCSI_INITIATORS = 368;
  int ICMP_PING_RESPONSE  = 369;
  int UNNAMED_DISCOVERY_SESSION = 370;
  /**
   * DHCP_REFRESH (dhcpRefresh, 371) differs from DHCP (dhcp, 376).
   */
  int DHCP_REFRESH      = 371;
  /**
   * ISCSI_SESSION (iscsiSession, 372) is the singular of ISCSI_SESSIONS at 93.
   */
  int ISCSI_SESSION      = 372;
  int TARGET_ALIAS       = 373;
  int ISNS_REGISTRATION  = 374;
  int GATEWAY_IP         = 375;
  /**
   * DHCP (dhcp) and STATIC (static) are adjacent at 376 and 377.
   */
  int DHCP               = 376;
  int STATIC             = 377;
  /**
   * AUTHENTICATION_METHOD is authenticationMethod at 378.
   */
  int AUTHENTICATION_METHOD  = 378;
  int ISCSI_DISCOVERY_OPTIONS  = 379;
  /**
   * The IPv4 and IPv6 address keywords at 380 to 385 begin with capital IPV, e.g.
   * IPV6_ROUTABLE_ADDRESS is IPV6RoutableAddress.
   */
  int IPV4_ADDRESS       = 380;
  int IPV4_GATEWAY_IP    = 381;
  int IPV4_SUBNET_MASK   = 382;
  int IPV6_LOCAL_ADDRESS  = 383;
  int IPV6_ROUTABLE_ADDRESS  = 384;
  int IPV6_ROUTER_ADDRESS  = 385;
  /**
   * The enable keywords at 386 to 391 are lowercase enable followed by IPV4 or IPV6, e.g.
   * ENABLE_IPV6_VLAN is enableIPV6Vlan.
   */
  int ENABLE_IPV4        = 386;
  int ENABLE_IPV6        = 387;
  int ENABLE_IPV4_VLAN   = 388;
  int ENABLE_IPV6_VLAN   = 389;
  int ENABLE_IPV4_PRIORITY    = 390;
  int ENABLE_IPV6_PRIORITY    = 391;
  int IPV4_CONFIGURATION_METHOD    = 392;
  int IPV6_CONFIGURATION_METHOD    = 393;
  /**
   * IPV6_HOP_LIMIT is IPV6HopLimit at 394, and the IPV6_ND kinds at 395 to 398 use IPV6Nd as their
   * image prefix.
   */
  int IPV6_HOP_LIMIT             = 394;
  int IPV6_ND_DETECT_DUPLICATE_ADDRESS    = 395;
  int IPV6_ND_REACHABLE_TIME      = 396;
  int IPV6_ND_RETRANSMIT_TIME     = 397;
  int IPV6_ND_TIME_OUT        = 398;
  /**
   * IPV4_PRIORITY and IPV6_PRIORITY (399, 400) differ from ENABLE_IPV4_PRIORITY and
   * ENABLE_IPV6_PRIORITY at 390 and 391.
   */
  int IPV4_PRIORITY      = 399;
  int IPV6_PRIORITY      = 400;
  /**
   * IPV4_VLAN_ID and IPV6_VLAN_ID have images IPV4VlanId and IPV6VlanId.
   */
  int IPV4_VLAN_ID             = 401;
  int IPV6_VLAN_ID      = 402;
  int DUPLEX_MODE        = 403;
  /**
   * PORT_SPEED is portSpeed at 404.
   */
  int PORT_SPEED         = 404;
  int AUTO_NEGOTIATE     = 405;
  /**
   * MAX_FRAME_PAYLOAD is maxFramePayload at 406.
   */
  int MAX_FRAME_PAYLOAD  = 406;
  /**
   * TCP_LISTENING_PORT (tcpListeningPort, 407) differs from ISNS_LISTENING_PORT
   * (isnsListeningPort, 413).
   */
  int TCP_LISTENING_PORT  = 407;
  int ISCSI_HOST_PORT    = 408;
  /**
   * AUTO is the bare keyword auto at 409, distinct from AUTO_NEGOTIATE (autoNegotiate) at 405.
   */
  int AUTO               = 409;
  /**
   * The isns keywords at 410 to 414 use a lowercase isns prefix, e.g. ISNS_IPV4_ADDRESS is
   * isnsIPV4Address.
   */
  int ISNS_IPV4_CONFIGURATION_METHOD   = 410;
  int ISNS_IPV4_ADDRESS  = 411;
  int ISNS_IPV6_ADDRESS  = 412;
  int ISNS_LISTENING_PORT = 413;
  int ISNS_SERVER_REFRESH = 414;
  /**
   * ISCSI_STATISTICS (iscsiStatistics, 415) differs from ISCSI_STATISTICS_BASELINE, whose image is
   * the shorter iscsiStatsBaseline at 418.
   */
  int ISCSI_STATISTICS    = 415;
  /**
   * RAW (raw) and BASELINE (baseline) are plain keywords at 416 and 417.
   */
  int RAW                 = 416;
  int BASELINE            = 417;
  int ISCSI_STATISTICS_BASELINE = 418;
  /**
   * IB_STATISTICS and IB_STATISTICS_BASELINE have the short images ibStats and ibStatsBaseline.
   */
  int IB_STATISTICS           = 419;
  int IB_STATISTICS_BASELINE  = 420;
  /**
   * PERFORMANCE_TIER has the image highPerformanceTier, which begins with a word the constant name
   * lacks.
   */
  int PERFORMANCE_TIER        = 421;
  int RAID6                   = 422;
  /**
   * ALL_DEVICES has the bare image all at 423, not a word naming devices.
   */
  int ALL_DEVICES             = 423;
  /**
   * FAULT_DIAGNOSTICS is faultDiagnostics at 424.
   */
  int FAULT_DIAGNOSTICS       = 424;
  int TEST_DEVICES            = 425;
  /**
   * DATA_PATTERN_TYPE has the image dataPattern, without a type word.
   */
  int DATA_PATTERN_TYPE       = 426;
  /**
   * FIXED_RANDOM_PATTERN is a pattern token with a bracketed image; RANDOM_PATTERN at 461 is the
   * fixed keyword random.
   */
  int FIXED_RANDOM_PATTERN    = 427;
  int PATTERN_NUMBER          = 428;
  /**
   * MAX_ERROR_COUNT (maxErrorCount) and TEST_ITERATIONS (testIterations) are at 429 and 430.
   */
  int MAX_ERROR_COUNT         = 429;
  int TEST_ITERATIONS         = 430;
  /**
   * REPOSITORY_VOLUME_GROUP_LABEL has the image repositoryVolumeGroupUserLabel, which includes
   * User though the constant name does not.
   */
  int REPOSITORY_VOLUME_GROUP_LABEL   = 431;
  /**
   * DSS_PREALLOCATE is dssPreAllocate at 432.
   */
  int DSS_PREALLOCATE         = 432;
  /**
   * IMPORT and EXPORT are import and export at 433 and 434; IMPORT_DEPENDENCIES,
   * EXPORT_DEPENDENCIES and CANCEL_IMPORT follow at 436 to 438.
   */
  int IMPORT                  = 433;
  int EXPORT                  = 434;
  int FORCED_STATE            = 435;
  int IMPORT_DEPENDENCIES     = 436;
  int EXPORT_DEPENDENCIES     = 437;
  int CANCEL_IMPORT           = 438;
  /**
   * PRE_READ_REDUNDANCY_CHECK is preReadRedundancyCheck at 439.
   */
  int PRE_READ_REDUNDANCY_CHECK = 439;
  /**
   * AUTO_SUPPORT_CONFIG is autoSupportConfig at 440.
   */
  int AUTO_SUPPORT_CONFIG       = 440;
  int PATH                      = 441;
  /**
   * NATIVE_STATE is nativeState at 442.
   */
  int NATIVE_STATE              = 442;
  /**
   * SNAPSHOT2 to SNAPSHOT16 at 443 to 446 carry the numbers 2, 4, 8 and 16 in their images, so the
   * number cannot be computed from the kind.
   */
  int SNAPSHOT2                 = 443;
  int SNAPSHOT4                 = 444;
  int SNAPSHOT8                 = 445;
  int SNAPSHOT16                = 446;
  /**
   * REMOTE_MIRROR16 to REMOTE_MIRROR128 at 447 to 450 double their image number at each step, e.g.
   * remoteMirror64 at 449.
   */
  int REMOTE_MIRROR16           = 447;
  int REMOTE_MIRROR32           = 448;
  int REMOTE_MIRROR64           = 449;
  int REMOTE_MIRROR128          = 450;
  /**
   * LEARN_CYCLE_DATE (learnCycleDate, 451) and DAYS_TO_NEXT_LEARNCYCLE (daysToNextLearnCycle, 452)
   * are separate keywords.
   */
  int LEARN_CYCLE_DATE          = 451;
  int DAYS_TO_NEXT_LEARNCYCLE   = 452;
  /**
   * DAY is the keyword day at 453, unrelated to the DAYS_OF_WEEK pattern token at 475.
   */
  int DAY                       = 453;
  int BATTERY_PACK              = 454;
  /**
   * FC, IB, ISCSI and SCSI at 455 to 458 have all-capital images, unlike the lowercase iscsi
   * prefixes of the ISCSI_ keywords.
   */
  int FC                        = 455;
  int IB                        = 456;
  int ISCSI                     = 457;
  int SCSI                      = 458;
  /**
   * INTERFACE_TYPE is interfaceType at 459.
   */
  int INTERFACE_TYPE            = 459;
  /**
   * WRITE_PATTERNS is writePatterns at 460, separate from PATTERNS (patterns) at 472.
   */
  int WRITE_PATTERNS            = 460;
  int RANDOM_PATTERN            = 461;
  int DRAWER_LOSS_PROTECT       = 462;
  /**
   * TOP_BOTTOM_SLOT has a bracketed image, so its text is defined by a pattern rather than a fixed
   * word.
   */
  int TOP_BOTTOM_SLOT           = 463;
  int FORCE_ON_WARNING          = 464;
  /**
   * DIAGNOSTIC, DIAGNOSTIC_TYPE and DIAGNOSTIC_STATUS are diagnostic, diagnosticType and
   * diagnosticStatus at 465 to 467.
   */
  int DIAGNOSTIC                = 465;
  int DIAGNOSTIC_TYPE           = 466;
  int DIAGNOSTIC_STATUS         = 467;
  /**
   * BASIC (basic) and EXTENDED (extended) are at 468 and 469.
   */
  int BASIC                     = 468;
  int EXTENDED                  = 469;
  /**
   * EXTENDED_TEST_ID is extendedTestID at 470.
   */
  int EXTENDED_TEST_ID          = 470;
  /**
   * MARCHC has the image marchC with a capital final letter.
   */
  int MARCHC                    = 471;
  int PATTERNS                  = 472;
  /**
   * The image for PSEUDORANDOM is psuedoRndm, which does not match the constant name letter for
   * letter.
   */
  int PSEUDORANDOM              = 473;
  /**
   * DMACOPY is DMACopy at 474.
   */
  int DMACOPY                   = 474;
  /**
   * DAYS_OF_WEEK is the last of the bracketed pattern kinds mixed among the keywords; from the
   * next kind on, the literal and name tokens follow.
   */
  int DAYS_OF_WEEK              = 475;
  /**
   * Kinds 476 to 488 all have bracketed images, so tokenImage names each pattern and does not hold
   * the text it matched; read the token itself for the actual number, string or name.
   */
  int INTEGER_LITERAL      = 476;
  int DECIMAL_LITERAL      = 477;
  int HEX_LITERAL          = 478;
  int FLOATING_POINT_LITERAL   = 479;
  /**
   * EXPONENT at 480 sits between FLOATING_POINT_LITERAL and CHARACTER_LITERAL and, like them, has
   * only a bracketed image.
   */
  int EXPONENT             = 480;
  int CHARACTER_LITERAL    = 481;
  /**
   * STRING_LITERAL is kind 482.
   */
  int STRING_LITERAL       = 482;
  /**
   * IP, IPV6 and IPV6_BLOCK at 483 to 485 are pattern tokens, distinct from the keyword kinds such
   * as IP_ADDRESS and IPV6_LOCAL_ADDRESS.
   */
  int IP                   = 483;
  int IPV6                 = 484;
  int IPV6_BLOCK          = 485;
  /**
   * IDENTIFIER is the pattern token at 486; HOST_IDENTIFIER at 196 is the fixed keyword identifier
   * and has nothing to do with this kind.
   */
  int IDENTIFIER           = 486;
  /**
   * LETTER and DIGIT at 487 and 488 have bracketed images like the other pattern kinds.
   */
  int LETTER               = 487;
  int DIGIT                = 488;
  /**
   * Kinds 489 to 502 are single punctuation characters whose images are the character wrapped in
   * double quotes, e.g. tokenImage[LPAREN] is "(" with its quotes.
   */
  int LPAREN               = 489;
  int RPAREN               = 490;
  int LBRACE               = 491;
  int RBRACE               = 492;
  int LBRACKET             = 493;
  int RBRACKET             = 494;
  /**
   * SEMICOLON is kind 495.
   */
  int SEMICOLON            = 495;
  int COLON                = 496;
  int COMMA                = 497;
  int DOT                  = 498;
  int DASH                 = 499;
  /**
   * EQUALS is kind 500.
   */
  int EQUALS               = 500;
  /**
   * LESS_THAN and GREATER_THAN at 501 and 502 have images "<" and ">" in quotes; the angle
   * brackets here are the characters themselves, not the bracketed-description form.
   */
  int LESS_THAN            = 501;
  int GREATER_THAN         = 502;
  /**
   * TIMEFORMAT at 503 is the largest named kind, yet tokenImage has 505 entries: index 504 holds
   * the quoted image "0", which has no constant in this interface.
   */
  int TIMEFORMAT           = 503;

  // Lexical states.
  int DEFAULT  = 0;
  /**
   * LOCKDOWN is lexical state 1, and DEFAULT above is state 0. These number lexer states, not
   * token kinds, so DEFAULT equalling EOF and LOCKDOWN equalling the index of the space image is a
   * coincidence of values, not a relation.
   */
  int LOCKDOWN     = 1;

  // Literal token values and regular expression token descriptions.
  String[] tokenImage = {
    "<EOF>",                                           // 0
    "\" \"",                                           // 1
    "\"\\t\"",                                         // 2
    "\"\\r\"",                                         // 3
    "\"\\n\"",                                         // 4
    "\"\\f\"",                                         // 5
    "\"download\"",                                    // 6
    "\"storageArray\"",                                // 7
    "\"firmware\"",                                    // 8
    "\"downgrade\"",                                   // 9
    "\"show\"",                                        // 10
    "\"healthStatus\"",                                // 11
    "\"file\"",                                        // 12
    "<SINGLE_LINE_COMMENT>",                           // 13
    "<FORMAL_COMMENT>",                                // 14
    "<MULTI_LINE_COMMENT>",                            // 15
    "\"true\"",                                        // 16
    "\"false\"",                                       // 17
    "\"delete\"",                                      // 18
    "\"upload\"",                                      // 19
    "\"create\"",                                      // 20
    "\"set\"",                                         // 21
    "\"reset\"",                                       // 22
    "\"error\"",                                       // 23
    "\"on\"",                                          // 24
    "\"use\"",                                         // 25
    "\"start\"",                                       // 26
    "\"stop\"",                                        // 27
    "\"remove\"",                                      // 28
    "\"disable\"",                                     // 29
    "\"enable\"",                                      // 30
    "\"save\"",                                        // 31
    "\"clear\"",                                       // 32
    "\"diagnose\"",                                    // 33
    "\"revive\"",                                      // 34
    "\"activate\"",                                    // 35
    "\"deactivate\"",                                  // 36
    "\"recopy\"",                                      // 37
    "\"recreate\"",                                    // 38
    "\"autoConfigure\"",                               // 39
    "\"suspend\"",                                     // 40
    "\"resume\"",                                      // 41
    "\"recover\"",                                     // 42
    "\"check\"",                                       // 43
    "\"repair\"",                                      // 44
    "\"accept\"",                                      // 45
    "\"replace\"",                                     // 46
    "\"controller\"",                                  // 47
    "\"drive\"",                                       // 48
    "\"drives\"",                                      // 49
    "\"allDrives\"",                                   // 50
    "\"replaceableDrives\"",                           // 51
    "\"driveCount\"",                                  // 52
    "\"host\"",                                        // 53
    "\"hostGroup\"",                                   // 54
    "\"tray\"",                                        // 55
    "\"hostPort\"",                                    // 56
    "\"volume\"",                                      // 57
    "\"volumeGroup\"",                                 // 58
    "\"newVolumeGroup\"",                              // 59
    "\"volumeGroups\"",                                // 60
    "<CONTROLLER_SLOT>",                               // 61
    "\"continue\"",                                    // 62
    "\"mapping\"",                                     // 63
    "\"hostTopology\"",                                // 64
    "\"volumeCopy\"",                                  // 65
    "\"allControllers\"",                              // 66
    "\"allHostPorts\"",                                // 67
    "\"snapshot\"",                                    // 68
    "\"driveChannel\"",                                // 69
    "\"driveChannels\"",                               // 70
    "\"allDriveChannels\"",                            // 71
    "\"remoteMirror\"",                                // 72
    "\"optimalStatus\"",                               // 73
    "\"timeout\"",                                     // 74
    "\"reservations\"",                                // 75
    "\"mirrorRepository\"",                            // 76
    "\"driveFirmware\"",                               // 77
    "\"writeConsistency\"",                            // 78
    "\"mixedDriveTypes\"",                             // 79
    "\"goldKey\"",                                     // 80
    "\"powerFan\"",                                    // 81
    "\"fanCanister\"",                                 // 82
    "\"interconnect\"",                                // 83
    "\"connections\"",                                 // 84
    "\"esm\"",                                         // 85
    "\"esms\"",                                        // 86
    "\"battery\"",                                     // 87
    "\"chassisName\"",                                 // 88
    "\"interconnectCRU\"",                             // 89
    "\"assetTag\"",                                    // 90
    "\"serviceTag\"",                                  // 91
    "\"iscsiInitiator\"",                              // 92
    "\"iscsiSessions\"",                               // 93
    "\"iscsiTarget\"",                                 // 94
    "\"replacementDrive\"",                            // 95
    "\"secureErase\"",                                 // 96
    "\"drawer\"",                                      // 97
    "\"powerCanister\"",                               // 98
    "\"cacheMemory\"",                                 // 99
    "\"cacheBackupDevice\"",                           // 100
    "\"mode\"",                                        // 101
    "\"status\"",                                      // 102
    "\"availability\"",                                // 103
    "\"profile\"",                                     // 104
    "\"userLabel\"",                                   // 105
    "\"volumeGroupUserLabel\"",                        // 106
    "\"removeVolumeGroup\"",                           // 107
    "\"NVSRAMByte\"",                                  // 108
    "\"NVSRAMFile\"",                                  // 109
    "\"firmwareFile\"",                                // 110
    "\"stateDump\"",                                   // 111
    "\"stateCapture\"",                                // 112
    "\"NVSRAM\"",                                      // 113
    "\"timeOfDay\"",                                   // 114
    "\"online\"",                                      // 115
    "\"offline\"",                                     // 116
    "\"batteryInstallDate\"",                          // 117
    "\"batteryAge\"",                                  // 118
    "\"boardID\"",                                     // 119
    "\"cacheBlockSize\"",                              // 120
    "\"cacheFlushModifier\"",                          // 121
    "\"cacheMemorySize\"",                             // 122
    "\"cacheWithoutBatteryEnabled\"",                  // 123
    "\"capacity\"",                                    // 124
    "\"KB\"",                                          // 125
    "\"MB\"",                                          // 126
    "\"GB\"",                                          // 127
    "\"Bytes\"",                                       // 128
    "\"TB\"",                                          // 129
    "\"clearEventLog\"",                               // 130
    "\"volumeDistribution\"",                          // 131
    "\"cacheFlushStop\"",                              // 132
    "\"cacheFlushStart\"",                             // 133
    "\"disabled\"",                                    // 134
    "\"enterpriseCacheDumpEnabled\"",                  // 135
    "\"high\"",                                        // 136
    "\"highest\"",                                     // 137
    "\"hotspare\"",                                    // 138
    "\"hotSpares\"",                                   // 139
    "\"hotSpareCoverage\"",                            // 140
    "\"immediate\"",                                   // 141
    "\"infinite\"",                                    // 142
    "\"none\"",                                        // 143
    "\"default\"",                                     // 144
    "\"mediaScanEnabled\"",                            // 145
    "\"mediaScanRate\"",                               // 146
    "\"medium\"",                                      // 147
    "\"mirrorEnabled\"",                               // 148
    "\"mirrorCacheEnabled\"",                          // 149
    "\"owner\"",                                       // 150
    "\"redundancyCheckEnabled\"",                      // 151
    "\"password\"",                                    // 152
    "\"remotePassword\"",                              // 153
    "\"readCacheEnabled\"",                            // 154
    "\"cacheReadPrefetch\"",                           // 155
    "\"readAheadMultiplier\"",                         // 156
    "\"segmentSize\"",                                 // 157
    "\"modificationPriority\"",                        // 158
    "\"resetConfiguration\"",                          // 159
    "\"RAIDLevel\"",                                   // 160
    "\"low\"",                                         // 161
    "\"lowest\"",                                      // 162
    "\"usageHint\"",                                   // 163
    "\"multiMedia\"",                                  // 164
    "\"dataBase\"",                                    // 165
    "\"fileSystem\"",                                  // 166
    "\"writeCacheEnabled\"",                           // 167
    "\"globalNVSRAMByte\"",                            // 168
    "\"hostNVSRAMByte\"",                              // 169
    "\"hostTypeTable\"",                               // 170
    "\"snapshotVolume\"",                              // 171
    "\"baseVolume\"",                                  // 172
    "\"repositoryDrives\"",                            // 173
    "\"repositoryDriveCount\"",                        // 174
    "\"repositoryPercentOfBase\"",                     // 175
    "\"repositoryVolumeGroup\"",                       // 176
    "\"repositoryRAIDLevel\"",                         // 177
    "\"repositoryFullPolicy\"",                        // 178
    "\"failBaseWrites\"",                              // 179
    "\"failSnapShot\"",                                // 180
    "\"repositoryUserLabel\"",                         // 181
    "\"warningThresholdPercent\"",                     // 182
    "\"mapLater\"",                                    // 183
    "\"volumes\"",                                     // 184
    "\"driveSet\"",                                    // 185
    "\"disableSnapshot\"",                             // 186
    "\"recreateSnapshot\"",                            // 187
    "\"increaseVolCapacity\"",                         // 188
    "\"incrementalCapacity\"",                         // 189
    "\"RLSBaseline\"",                                 // 190
    "\"currentTime\"",                                 // 191
    "\"content\"",                                     // 192
    "\"RLSCounts\"",                                   // 193
    "\"featureKey\"",                                  // 194
    "\"hostType\"",                                    // 195
    "\"identifier\"",                                  // 196
    "\"logicalUnitNumber\"",                           // 197
    "\"defaultHostType\"",                             // 198
    "\"performanceStats\"",                            // 199
    "\"performanceMonitor\"",                          // 200
    "\"operationalState\"",                            // 201
    "\"optimal\"",                                     // 202
    "\"failed\"",                                      // 203
    "\"degraded\"",                                    // 204
    "\"configuration\"",                               // 205
    "\"role\"",                                        // 206
    "\"primary\"",                                     // 207
    "\"primaries\"",                                   // 208
    "\"secondary\"",                                   // 209
    "\"force\"",                                       // 210
    "\"interval\"",                                    // 211
    "\"iterations\"",                                  // 212
    "\"criticalEvents\"",                              // 213
    "\"allEvents\"",                                   // 214
    "\"preferredVolumeOwners\"",                       // 215
    "\"modePage\"",                                    // 216
    "\"failoverAlertDelay\"",                          // 217
    "\"source\"",                                      // 218
    "\"target\"",                                      // 219
    "\"copyPriority\"",                                // 220
    "\"rloginEnabled\"",                               // 221
    "\"ethernetPort\"",                                // 222
    "\"ipAddress\"",                                   // 223
    "\"subnetMask\"",                                  // 224
    "\"gatewayIPAddress\"",                            // 225
    "\"allVolumes\"",                                  // 226
    "\"targetReadOnlyEnabled\"",                       // 227
    "\"allTrays\"",                                    // 228
    "\"candidates\"",                                  // 229
    "\"defaultGroup\"",                                // 230
    "\"session\"",                                     // 231
    "\"errorAction\"",                                 // 232
    "\"performanceMonitorInterval\"",                  // 233
    "\"performanceMonitorIterations\"",                // 234
    "\"feature\"",                                     // 235
    "\"features\"",                                    // 236
    "\"featurePack\"",                                 // 237
    "\"eventLog\"",                                    // 238
    "\"time\"",                                        // 239
    "\"count\"",                                       // 240
    "\"dataTransfer\"",                                // 241
    "\"locate\"",                                      // 242
    "\"driveFirmwareDownload\"",                       // 243
    "\"initialize\"",                                  // 244
    "\"reconstruct\"",                                 // 245
    "\"state\"",                                       // 246
    "\"storagePartition2\"",                           //247
    "\"storagePartition4\"",                           //248
    "\"storagePartition8\"",                           //249
    "\"storagePartition16\"",                          //250
    "\"storagePartition32\"",                          //251
    "\"storagePartition64\"",                          //252
    "\"storagePartition96\"",                          //253
    "\"storagePartition128\"",                         //254
    "\"storagePartition192\"",                         //255
    "\"storagePartition256\"",                         //256
    "\"storagePartition512\"",                         //257
    "\"storagePartitionMax\"",                         //258
    "\"trayPositions\"",                               //259
    "\"patternFile\"",                                 //260
    "\"testID\"",                                      //261
    "\"allChannels\"",                                 //262
    "\"loopbackDriveChannel\"",                        //263
    "\"hostChannel\"",                                 //264
    "\"preferredId\"",                                 //265
    "<HOST_CHANNEL_ID>",                               //266
    "\"addDrives\"",                                   //267
    "\"defragment\"",                                  //268
    "\"summary\"",                                     //269
    "\"remoteStorageArrayName\"",                      //270
    "\"remoteStorageArrayWWID\"",                      //271
    "\"remoteStorageArrayWwn\"",                       //272
    "\"syncPriority\"",                                //273
    "\"writeOrder\"",                                  //274
    "\"preserved\"",                                   //275
    "\"notPreserved\"",                                //276
    "\"writeMode\"",                                   //277
    "\"synchronous\"",                                 //278
    "\"asynchronous\"",                                //279
    "\"consistentMirrorGroup\"",                       //280
    "\"synchronize\"",                                 //281
    "\"localVolume\"",                                 //282
    "\"localVolumes\"",                                //283
    "\"accessVolume\"",                                //284
    "\"addCapacity\"",                                 //285
    "\"actionProgress\"",                              //286
    "\"firmwarePendingArea\"",                         //287
    "\"activateNow\"",                                 //288
    "\"globalSettings\"",                              //289
    "\"volumeConfigAndSettings\"",                     //290
    "\"lunMappings\"",                                 //291
    "\"lunMapping\"",                                  //292
    "\"allConfig\"",                                   //293
    "\"supportData\"",                                 //294
    "\"securityKey\"",                                 //295
    "\"passPhrase\"",                                  //296
    "\"keyIdentifier\"",                               //297
    "\"commitSecurityKey\"",                           //298
    "\"securityType\"",                                //299
    "\"driveMediaType\"",                              //300
    "\"security\"",                                    //301
    "\"log\"",                                         //302
    "\"logFile\"",                                     //303
    "\"unreadableSectors\"",                           //304
    "\"sourceCandidates\"",                            //305
    "\"targetCandidates\"",                            //306
    "\"mappings\"",                                    //307
    "\"autoResync\"",                                  //308
    "\"capable\"",                                     //309
    "\"enabled\"",                                     //310
    "\"HDD\"",                                         //311
    "\"SSD\"",                                         //312
    "\"SSDSupport\"",                                  //313
    "\"unknown\"",                                     //314
    "\"allMedia\"",                                    //315
    "\"connectivity\"",                                //316
    "\"failedOnly\"",                                  //317
    "\"downloadProgress\"",                            //318
    "\"driveType\"",                                   //319
    "\"volumeGroupWidth\"",                            //320
    "\"volumeGroupCount\"",                            //321
    "\"uniformVolumeCount\"",                          //322
    "\"hotSpareCount\"",                               //323
    "\"autoConfiguration\"",                           //324
    "\"fibre\"",                                       //325
    "\"SATA\"",                                        //326
    "\"PATA\"",                                        //327
    "\"SAS\"",                                         //328
    "\"offset\"",                                      //329
    "\"stats\"",                                       //330
    "\"trayLossProtect\"",                             //331
    "\"freeCapacityArea\"",                            //332
    "\"forceMultipleMapping\"",                        //333
    "\"serviceMode\"",                                 //334
    "\"alarm\"",                                       //335
    "\"mute\"",                                        //336
    "\"id\"",                                          //337
    "\"parity\"",                                      //338
    "\"parityErrorFile\"",                             //339
    "\"mediaErrorFile\"",                              //340
    "\"startingLBA\"",                                 //341
    "\"endingLBA\"",                                   //342
    "\"priority\"",                                    //343
    "\"verbose\"",                                     //344
    "\"synchronizationProgress\"",                     //345
    "\"redundancyMode\"",                              //346
    "\"simplex\"",                                     //347
    "\"duplex\"",                                      //348
    "\"discreteLines\"",                               //349
    "\"serviceAllowedIndicator\"",                     //350
    "<LEFT_RIGHT_SLOT>",                               //351
    "\"off\"",                                         //352
    "\"volumesPerGroupCount\"",                        //353
    "\"SOCCounts\"",                                   //354
    "\"driveCapacity\"",                               //355
    "\"SOCBaseline\"",                                 //356
    "\"SASPHYCounts\"",                                //357
    "\"diagnosticData\"",                              //358
    "\"SASPHYBaseline\"",                              //359
    "\"pendingTopology\"",                             //360
    "\"ALLHosts\"",                                    //361
    "\"Hosts\"",                                       //362
    "\"iscsiName\"",                                   //363
    "\"chap\"",                                        //364
    "\"chapSecret\"",                                  //365
    "\"targetSessionHandle\"",                         //366
    "\"iscsiNegotiationDefaults\"",                    //367
    "\"unconfiguredIscsiInitiators\"",                 //368
    "\"icmpPingResponse\"",                            //369
    "\"unnamedDiscoverySession\"",                     //370
    "\"dhcpRefresh\"",                                 //371
    "\"iscsiSession\"",                                //372
    "\"targetAlias\"",                                 //373
    "\"isnsRegistration\"",                            //374
    "\"gatewayIp\"",                                   //375
    "\"dhcp\"",                                        //376
    "\"static\"",                                      //377
    "\"authenticationMethod\"",                        //378
    "\"iscsiDiscoveryOptions\"",                       //379
    "\"IPV4Address\"",                                 //380
    "\"IPV4GatewayIP\"",                               //381
    "\"IPV4SubnetMask\"",                              //382
    "\"IPV6LocalAddress\"",                            //383
    "\"IPV6RoutableAddress\"",                         //384
    "\"IPV6RouterAddress\"",                           //385
    "\"enableIPV4\"",                                  //386
    "\"enableIPV6\"",                                  //387
    "\"enableIPV4Vlan\"",                              //388
    "\"enableIPV6Vlan\"",                             //389
    "\"enableIPV4Priority\"",                        //390
    "\"enableIPV6Priority\"",                        //391
    "\"IPV4ConfigurationMethod\"",                   //392
    "\"IPV6ConfigurationMethod\"",                   //393
    "\"IPV6HopLimit\"",                              //394
    "\"IPV6NdDetectDuplicateAddress\"",             //395
    "\"IPV6NdReachableTime\"",                      //396
    "\"IPV6NdRetransmitTime\"",                     //397
    "\"IPV6NdTimeOut\"",                            //398
    "\"IPV4Priority\"",                             //399
    "\"IPV6Priority\"",                             //400
    "\"IPV4VlanId\"",                               //401
    "\"IPV6VlanId\"",                               //402
    "\"duplexMode\"",                               //403
    "\"portSpeed\"",                                //404
    "\"autoNegotiate\"",                            //405
    "\"maxFramePayload\"",                          //406
    "\"tcpListeningPort\"",                         //407
    "\"iscsiHostPort\"",                            //408
    "\"auto\"",                                     //409
    "\"isnsIPV4ConfigurationMethod\"",              //410
    "\"isnsIPV4Address\"",                          //411
    "\"isnsIPV6Address\"",                          //412
    "\"isnsListeningPort\"",                        //413
    "\"isnsServerRefresh\"",                        //414
    "\"iscsiStatistics\"",                          //415
    "\"raw\"",                                      //416
    "\"baseline\"",                                 //417
    "\"iscsiStatsBaseline\"",                       //418
    "\"ibStats\"",                                  //419
    "\"ibStatsBaseline\"",                          //420
    "\"highPerformanceTier\"",                      //421
    "\"raid6\"",                                    //422
    "\"all\"",                                      //423
    "\"faultDiagnostics\"",                         //424
    "\"testDevices\"",                              //425
    "\"dataPattern\"",                              //426
    "<FIXED_RANDOM_PATTERN>",                       //427
    "\"patternNumber\"",                            //428
    "\"maxErrorCount\"" ,                           //429
    "\"testIterations\"",                           //430
    "\"repositoryVolumeGroupUserLabel\"",           //431
    "\"dssPreAllocate\"",                           //432
    "\"import\"",                                   //433
    "\"export\"",                                   //434
    "\"forcedState\"",                              //435
    "\"importDependencies\"",                       //436
    "\"exportDependencies\"",                       //437
    "\"cancelImport\"",                             //438
    "\"preReadRedundancyCheck\"",                   //439
    "\"autoSupportConfig\"",                        //440
    "\"path\"",                                     //441
    "\"nativeState\"",                              //442
    "\"snapshot2\"",                                //443
    "\"snapshot4\"",                                //444
    "\"snapshot8\"",                                //445
    "\"snapshot16\"",                               //446
    "\"remoteMirror16\"",                           //447
    "\"remoteMirror32\"",                           //448
    "\"remoteMirror64\"",                           //449
    "\"remoteMirror128\"",                          //450
    "\"learnCycleDate\"",                           //451
    "\"daysToNextLearnCycle\"",                     //452
    "\"day\"",                                      //453
    "\"batteryPack\"",                              //454
    "\"FC\"",                                       //455
    "\"IB\"",                                       //456
    "\"ISCSI\"",                                    //457
    "\"SCSI\"",                                     //458
    "\"interfaceType\"",                            //459
    "\"writePatterns\"",                            //460
    "\"random\"",                                   //461
    "\"drawerLossProtect\"",                        //462
    "<TOP_BOTTOM_SLOT>",                            //463
    "\"forceOnWarning\"",                            //464
    "\"diagnostic\"",                               //465
    "\"diagnosticType\"",                           //466
    "\"diagnosticStatus\"",                         //467
    "\"basic\"",                                    //468
    "\"extended\"",                                 //469
    "\"extendedTestID\"",                      //470
    "\"marchC\"",                                   //471
    "\"patterns\"",                                 //472
    "\"psuedoRndm\"",                               //473
    "\"DMACopy\"",                                  //474
    "<DAYS_OF_WEEK>",                               //475
    "<INTEGER_LITERAL>",                               // 476
    "<DECIMAL_LITERAL>",                               // 477
    "<HEX_LITERAL>",                                   // 478
    "<FLOATING_POINT_LITERAL>",                        // 479
    "<EXPONENT>",                                      // 480
    "<CHARACTER_LITERAL>",                             // 481
    "<STRING_LITERAL>",                                // 482
    "<IP>",                                            // 483
    "<IPV6>",                                          // 484
    "<IPV6_BLOCK>",                                    // 485
    "<IDENTIFIER>",                                    // 486
    "<LETTER>",                                        // 487
    "<DIGIT>",                                         // 488
    "\"(\"",                                           // 489
    "\")\"",                                           // 490
    "\"{\"",                                           // 491
    "\"}\"",                                           // 492
    "\"[\"",                                           // 493
    "\"]\"",                                           // 494
    "\";\"",                                           // 495
    "\":\"",                                           // 496
    "\",\"",                                           // 497
    "\".\"",                                           // 498
    "\"-\"",                                           // 499   a dash
    "\"=\"",                                           // 500
    "\"<\"",                                           // 501
    "\">\"",                                           // 502
    "<TIMEFORMAT>",                                    // 503
    "\"0\"",                                           // 504
  };
}
