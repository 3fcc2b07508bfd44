package zaltevo.api.symbol;

import zaltevo.api.runtime.AlternateBinding;
import zaltevo.api.runtime.ApiDefinition;
import zaltevo.api.runtime.ApiUtil;
import zaltevo.api.runtime.ArraySpec;
import zaltevo.api.runtime.EnumSpec;
import zaltevo.api.runtime.EnumValue;
import zaltevo.api.runtime.OpaqueSpec;
import zaltevo.api.runtime.OpaqueSpec.DataType;
import zaltevo.api.runtime.StringSpec;
import zaltevo.api.runtime.StructSpec;
import zaltevo.api.runtime.SubclassSpec;
import zaltevo.api.runtime.TypeBinding;
import zaltevo.api.runtime.TypeSpec;
import zaltevo.api.runtime.TypeSpec.TypeCode;
import zaltevo.api.runtime.TypedefSpec;
import zaltevo.api.runtime.UnionSpec;

/**
 * The SYMbol API (program 0x53594D42, version 1): the type table the runtime encodes and decodes by,
 * indexed by each type's {@link zaltevo.api.runtime.TypeTableIndex}, and the procedure table.
 * Generated from the SYMbol XDR definitions; the layouts are those of zaltevo.v1153api1.symbol.
 */
public class SYMbolAPI extends ApiDefinition
{
	public static final int PROGRAM_NUMBER = 0x53594D42;
	public static final int PROGRAM_VERSION = 1;

	private static final TypeSpec INT = new TypeSpec(TypeCode.INT);
	private static final TypeSpec LONG = new TypeSpec(TypeCode.LONG);
	private static final TypeSpec SHORT = new TypeSpec(TypeCode.SHORT);
	private static final TypeSpec BOOLEAN = new TypeSpec(TypeCode.BOOLEAN);
	private static final TypeSpec FLOAT = new TypeSpec(TypeCode.FLOAT);
	private static final TypeSpec DOUBLE = new TypeSpec(TypeCode.DOUBLE);
	private static final TypeSpec BYTE = new TypeSpec(TypeCode.BYTE);

	private static final TypeSpec[] T = new TypeSpec[1347];
	private static final ProcTableEntry[] PROCS;

	static
	{
		types0();
		types1();
		types2();
		types3();
		types4();
		types5();
		types6();
		types7();
		types8();
		types9();
		types10();
		types11();
		types12();
		types13();
		types14();
		types15();
		types16();
		types17();
		types18();
		types19();
		types20();
		types21();
		types22();
		types23();
		types24();
		types25();
		types26();
		types27();
		types28();
		types29();
		types30();
		types31();
		types32();
		types33();
		PROCS = new ProcTableEntry[481];
		procs0();
		procs1();
		procs2();
		procs3();
		procs4();
	}

	public SYMbolAPI()
	{
		super( PROGRAM_NUMBER, PROGRAM_VERSION, T, PROCS );
	}

	private static void types0()
	{
		T[0] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("minimumRepositoryCapacityInBytes", LONG),
			new TypeBinding("maxRepositoryCapacityAsPercentOfMirroredCapacity", INT),
			new TypeBinding("defaultRepositoryCapacityAsPercentOfMirroredCapacity", INT),
			new TypeBinding("defaultRepositoryUtilizationWarningThreshold", INT),
			new TypeBinding("minimumSyncIntervalInMinutes", INT),
			new TypeBinding("defaultSyncIntervalInMinutes", INT),
			new TypeBinding("defaultSyncCompletionTimeAlertThresholdInMinutes", INT),
			new TypeBinding("defaultRecoveryPointAgeAlertThresholdInMinutes", INT),
			new TypeBinding("maximumConnectivityTestTimeout", INT),
			new TypeBinding("maximumLinkLatencyTestIterations", INT),
			new TypeBinding("maximumLinkBandwidthTestIterations", INT),
			new TypeBinding("minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity", INT),
			new TypeBinding("defaultLinkLatencyTestIterations", INT),
			new TypeBinding("defaultLinkBandwidthTestIterations", INT),
			new TypeBinding("defaultRecentStatisticsListLength", INT),
			new TypeBinding("maxRecentStatisticsListLength", INT),
			new TypeBinding("defaultLongestStatisticsListLength", INT),
			new TypeBinding("maxLongestStatisticsListLength", INT),
			new TypeBinding("defaultErrorStatisticsListLength", INT),
			new TypeBinding("maxErrorStatisticsListLength", INT),
			new TypeBinding("maxAllowedLinkLatencyInMicroseconds", INT)}, ARVMDefaultAttributes.class);
		T[6] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("json", 1),
			new EnumValue("text", 2),
			new EnumValue("binary", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ASUPFileType.class);
		T[2] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("filename", new StringSpec(0)),
			new TypeBinding("asupFileType", T[6]),
			new TypeBinding("priority", INT),
			new TypeBinding("isCompressed", BOOLEAN)}, ASUPCollectionFileDetails.class);
		T[1] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("asupCollectionFileDetails", T[2]),
			new TypeBinding("data", new OpaqueSpec(0, true, DataType.BINARY))}, ASUPCollectionChunkDetails.class);
		T[162] = new EnumSpec(new EnumValue[] {
			new EnumValue("uninitialized", 0),
			new EnumValue("ok", 1),
			new EnumValue("error", 2),
			new EnumValue("busy", 3),
			new EnumValue("illegalParam", 4),
			new EnumValue("noHeap", 5),
			new EnumValue("driveNotExist", 6),
			new EnumValue("driveNotUnassigned", 7),
			new EnumValue("noSparesAssigned", 8),
			new EnumValue("someSparesAssigned", 9),
			new EnumValue("volumeNotExist", 10),
			new EnumValue("volumeReconfiguring", 11),
			new EnumValue("notDualActive", 12),
			new EnumValue("tryAlternate", 13),
			new EnumValue("background", 14),
			new EnumValue("notImplemented", 15),
			new EnumValue("reservationConflict", 16),
			new EnumValue("volumeDead", 17),
			new EnumValue("internalError", 18),
			new EnumValue("invalidRequest", 19),
			new EnumValue("iconFailure", 20),
			new EnumValue("volumeFormatting", 21),
			new EnumValue("altRemoved", 22),
			new EnumValue("cacheSyncFailure", 23),
			new EnumValue("invalidFile", 24),
			new EnumValue("reconfigSmallDacstore", 25),
			new EnumValue("reconfigFailure", 26),
			new EnumValue("nvramError", 27),
			new EnumValue("flashError", 28),
			new EnumValue("authFailParam", 29),
			new EnumValue("authFailPassword", 30),
			new EnumValue("memParityError", 31),
			new EnumValue("invalidControllerref", 32),
			new EnumValue("invalidVolumegroupref", 33),
			new EnumValue("invalidVolumeref", 34),
			new EnumValue("invalidDriveref", 35),
			new EnumValue("invalidFreeextentref", 36),
			new EnumValue("volumeOffline", 37),
			new EnumValue("volumeNotOptimal", 38),
			new EnumValue("modesenseError", 39),
			new EnumValue("invalidSegmentsize", 40),
			new EnumValue("invalidCacheblksize", 41),
			new EnumValue("invalidFlushThreshold", 42),
			new EnumValue("invalidFlushAmount", 43),
			new EnumValue("invalidLabel", 44),
			new EnumValue("invalidCacheModifier", 45),
			new EnumValue("invalidReadahead", 46),
			new EnumValue("invalidReconpriority", 47),
			new EnumValue("invalidScanperiod", 48),
			new EnumValue("invalidTrayposLength", 49),
			new EnumValue("invalidRegionid", 50),
			new EnumValue("invalidFibreid", 51),
			new EnumValue("invalidEncryption", 52),
			new EnumValue("invalidRaidlevel", 53),
			new EnumValue("invalidExpansionList", 54),
			new EnumValue("noSparesDeassigned", 55),
			new EnumValue("someSparesDeassigned", 56),
			new EnumValue("partDupId", 57),
			new EnumValue("partLabelInvalid", 58),
			new EnumValue("partNodeNonexistent", 59),
			new EnumValue("partPortIdInvalid", 60),
			new EnumValue("partVolumeNonexistent", 61),
			new EnumValue("partLunCollision", 62),
			new EnumValue("maxVolMappingExceeded", 63),
			new EnumValue("partMappingNonexistent", 64),
			new EnumValue("partNoHostports", 65),
			new EnumValue("imageTransferred", 66),
			new EnumValue("fileTooLarge", 67),
			new EnumValue("invalidOffset", 68),
			new EnumValue("overrun", 69),
			new EnumValue("invalidChunksize", 70),
			new EnumValue("invalidTotalsize", 71),
			new EnumValue("downloadNotPermitted", 72),
			new EnumValue("spawnError", 73),
			new EnumValue("voltransferError", 74),
			new EnumValue("invalidDlstate", 75),
			new EnumValue("cacheconfigError", 76),
			new EnumValue("downloadInProgress", 77),
			new EnumValue("driveNotOptimal", 78),
			new EnumValue("driveRemoved", 79),
			new EnumValue("duplicateDrives", 80),
			new EnumValue("numdrivesAdditional", 81),
			new EnumValue("numdrivesGroup", 82),
			new EnumValue("driveTooSmall", 83),
			new EnumValue("capacityConstrained", 84),
			new EnumValue("maxVolumesExceeded", 85),
			new EnumValue("partIsUtmLun", 86),
			new EnumValue("someSparesTooSmall", 87),
			new EnumValue("sparesSmallUnassigned", 88),
			new EnumValue("tooManyPartitions", 89),
			new EnumValue("parityScanInProgress", 90),
			new EnumValue("invalidSafeId", 91),
			new EnumValue("invalidSafeKey", 92),
			new EnumValue("invalidSafeCapability", 93),
			new EnumValue("invalidSafeVersion", 94),
			new EnumValue("partitionsDisabled", 95),
			new EnumValue("driveDownloadFailed", 96),
			new EnumValue("esmDownloadFailed", 97),
			new EnumValue("esmPartialUpdate", 98),
			new EnumValue("utmConflict", 99),
			new EnumValue("noVolumes", 100),
			new EnumValue("authFailReadpassword", 101),
			new EnumValue("partCrteFailTblFull", 102),
			new EnumValue("attemptToSetLocal", 103),
			new EnumValue("invalidHostTypeIndex", 104),
			new EnumValue("failVolumeVisible", 105),
			new EnumValue("noDeleteUtmInUse", 106),
			new EnumValue("invalidLun", 107),
			new EnumValue("utmTooManyMaps", 108),
			new EnumValue("diagReadFailure", 109),
			new EnumValue("diagSrcLinkDown", 110),
			new EnumValue("diagWriteFailure", 111),
			new EnumValue("diagLoopbackError", 112),
			new EnumValue("diagTimeout", 113),
			new EnumValue("diagInProgress", 114),
			new EnumValue("diagNoAlt", 115),
			new EnumValue("diagIconSendErr", 116),
			new EnumValue("diagInitErr", 117),
			new EnumValue("diagModeErr", 118),
			new EnumValue("diagInvalidTestId", 119),
			new EnumValue("diagDriveErr", 120),
			new EnumValue("diagLockErr", 121),
			new EnumValue("diagConfigErr", 122),
			new EnumValue("diagNoCacheMem", 123),
			new EnumValue("diagNotQuiesced", 124),
			new EnumValue("diagUtmNotEnabled", 125),
			new EnumValue("invalidModeSwitch", 126),
			new EnumValue("invalidPortname", 127),
			new EnumValue("duplicateVolMapping", 128),
			new EnumValue("maxSnapsPerBaseExceeded", 129),
			new EnumValue("maxSnapsExceeded", 130),
			new EnumValue("invalidBasevol", 131),
			new EnumValue("snapNotAvailable", 132),
			new EnumValue("notDisabled", 133),
			new EnumValue("snapshotFeatureDisabled", 134),
			new EnumValue("repositoryOffline", 135),
			new EnumValue("repositoryReconfiguring", 136),
			new EnumValue("rollbackInProgress", 137),
			new EnumValue("numVolumesGroup", 138),
			new EnumValue("ghostVolume", 139),
			new EnumValue("repositoryMissing", 140),
			new EnumValue("invalidRepositoryLabel", 141),
			new EnumValue("invalidSnapLabel", 142),
			new EnumValue("invalidRollbackPriority", 143),
			new EnumValue("invalidWarnThreshold", 144),
			new EnumValue("cannotMapVolume", 145),
			new EnumValue("cannotFormatVolume", 146),
			new EnumValue("dstNotFibre", 147),
			new EnumValue("repositoryTooSmall", 148),
			new EnumValue("repositoryFailed", 149),
			new EnumValue("baseVolumeFailed", 150),
			new EnumValue("baseVolumeOffline", 151),
			new EnumValue("baseVolumeFormatting", 152),
			new EnumValue("metadataVolNonexistent", 153),
			new EnumValue("rvmFeatureDisabled", 154),
			new EnumValue("mirrorsPresent", 155),
			new EnumValue("rvmFeatureDeactivated", 156),
			new EnumValue("maxMirrorsExceeded", 157),
			new EnumValue("invalidMirrorCandidateVol", 158),
			new EnumValue("invalidMirrorvol", 159),
			new EnumValue("metadataAlreadyExists", 160),
			new EnumValue("metadataMissing", 161),
			new EnumValue("metadataOffline", 162),
			new EnumValue("metadataReconfiguring", 163),
			new EnumValue("localRoleChangeFailed", 164),
			new EnumValue("remoteRoleChangeFailed", 165),
			new EnumValue("localRoleChangeSuccessful", 166),
			new EnumValue("onlyLocalMirrorDeleted", 167),
			new EnumValue("noValidMirrorCandidate", 168),
			new EnumValue("remoteMaxMirrorsExceeded", 169),
			new EnumValue("remoteRvmFeatureDisabled", 170),
			new EnumValue("remoteMetadataVolNonexistent", 171),
			new EnumValue("notRegistered", 172),
			new EnumValue("remoteInvalidCfgGen", 173),
			new EnumValue("localRoleChangedNotForced", 174),
			new EnumValue("remoteRoleChangedLocalFailed", 175),
			new EnumValue("rvmSpmError", 176),
			new EnumValue("remoteAuthFailPassword", 177),
			new EnumValue("rvmVersionMismatch", 178),
			new EnumValue("rvmRemoteArrayError", 179),
			new EnumValue("rvmCommunicationError", 180),
			new EnumValue("rvmFibreError", 181),
			new EnumValue("mirrorVolNotPrimary", 182),
			new EnumValue("secNotPromoteable", 183),
			new EnumValue("priNotDemoteable", 184),
			new EnumValue("metadataChildDeletion", 185),
			new EnumValue("rmtvolOrphanDeletion", 186),
			new EnumValue("rvmActivateDisallowed", 187),
			new EnumValue("invalidTrayref", 188),
			new EnumValue("partialDeletion", 189),
			new EnumValue("defaultUtmCollision", 190),
			new EnumValue("invalidCopyPriority", 191),
			new EnumValue("invalidVolumecopyref", 192),
			new EnumValue("copyChangeFailed", 193),
			new EnumValue("copyActive", 194),
			new EnumValue("copyInactive", 195),
			new EnumValue("copyIncompatibleSource", 196),
			new EnumValue("copyIncompatibleTarget", 197),
			new EnumValue("copyGhostSource", 198),
			new EnumValue("copyGhostTarget", 199),
			new EnumValue("copyInvalidSourceRef", 200),
			new EnumValue("copyInvalidTargetRef", 201),
			new EnumValue("copyInvalidSourceState", 202),
			new EnumValue("copyInvalidTargetState", 203),
			new EnumValue("copySourceReconfig", 204),
			new EnumValue("copyTargetReconfig", 205),
			new EnumValue("copyTargetTooSmall", 206),
			new EnumValue("copyTargetLimit", 207),
			new EnumValue("maxVolumeCopysExceeded", 208),
			new EnumValue("copySourceReservation", 209),
			new EnumValue("copyTargetReservation", 210),
			new EnumValue("copySourceFormat", 211),
			new EnumValue("copyTargetFormat", 212),
			new EnumValue("copyStartFailed", 213),
			new EnumValue("copyStopFailed", 214),
			new EnumValue("volcopyFeatureDisabled", 215),
			new EnumValue("writeLock", 216),
			new EnumValue("cannotReconfigure", 217),
			new EnumValue("authFailContLockout", 218),
			new EnumValue("prReservationConflict", 219),
			new EnumValue("regDeleteFailed", 220),
			new EnumValue("batteryNotInConfig", 221),
			new EnumValue("batteryMissing", 222),
			new EnumValue("noChannel", 223),
			new EnumValue("rvmOperNotAllowedOnSec", 224),
			new EnumValue("dataRedundancyRequired", 225),
			new EnumValue("copySourceZeroCapacity", 226),
			new EnumValue("invHostlunDefineMapping", 227),
			new EnumValue("invHostlunMoveMapping", 228),
			new EnumValue("invHostlunDefineHosttype", 229),
			new EnumValue("invHostlunMoveHostport", 230),
			new EnumValue("fwIncompatible", 231),
			new EnumValue("mirrorAlreadySuspended", 232),
			new EnumValue("insuffLocalMirRepResources", 233),
			new EnumValue("insuffRemtMirRepResources", 234),
			new EnumValue("ghostHasUnreadableSectors", 235),
			new EnumValue("rvmCommStatRecoveredTimeout", 236),
			new EnumValue("rvmCommStatRecoveredDelay", 237),
			new EnumValue("rvmCommStatNotReady", 238),
			new EnumValue("rvmCommStatTimeout", 239),
			new EnumValue("rvmCommStatChannelFailure", 240),
			new EnumValue("rvmCommStatNetworkFailure", 241),
			new EnumValue("rvmCommStatDeviceMissing", 242),
			new EnumValue("rvmCommStatLoginRejected", 243),
			new EnumValue("rvmCommStatLoginFailure", 244),
			new EnumValue("rvmCommStatInvNumSamplesReqd", 245),
			new EnumValue("rvmQuiescenceInProgress", 246),
			new EnumValue("rvmInvalidRemotevol", 247),
			new EnumValue("sodInProgress", 248),
			new EnumValue("invalidDrives", 249),
			new EnumValue("invalidSetid", 250),
			new EnumValue("invalidSetsize", 251),
			new EnumValue("missingData", 252),
			new EnumValue("quiescenceFailed", 253),
			new EnumValue("validationError", 254),
			new EnumValue("downloadHalted", 255),
			new EnumValue("allFailed", 256),
			new EnumValue("partialOk", 257),
			new EnumValue("obsolete", 258),
			new EnumValue("usmClearFailed", 259),
			new EnumValue("controllerInServiceMode", 260),
			new EnumValue("invalidDrive", 261),
			new EnumValue("databaseError", 262),
			new EnumValue("backgroundAutocfg", 263),
			new EnumValue("autocfgInprogress", 264),
			new EnumValue("unsupportedLhaSataEsm", 265),
			new EnumValue("parityScanFailed", 266),
			new EnumValue("parityRepairFailed", 267),
			new EnumValue("mediaRepairFailed", 268),
			new EnumValue("mirrorDegraded", 269),
			new EnumValue("prohibitedByMdtRestrictions", 270),
			new EnumValue("prohibitedByGoldKeyRestrictions", 271),
			new EnumValue("safeControllerNotSubjectToGoldKey", 272),
			new EnumValue("safeMdtNotPremiumFeature", 273),
			new EnumValue("alarmNotPresent", 274),
			new EnumValue("dltNotCompleted", 275),
			new EnumValue("dependancyError", 276),
			new EnumValue("cdmDatabaseFull", 277),
			new EnumValue("requiredConditionNotPresent", 278),
			new EnumValue("ddcUnavail", 279),
			new EnumValue("ddcIllegalParam", 280),
			new EnumValue("invalidDdcTag", 281),
			new EnumValue("hosttypeConflict", 283),
			new EnumValue("portConflict", 284),
			new EnumValue("invalidHosttypeString", 285),
			new EnumValue("invalidProtocol", 286),
			new EnumValue("portRemoved", 287),
			new EnumValue("disableNotPermitted", 288),
			new EnumValue("prohibitedByDriveTrayLimit", 289),
			new EnumValue("invalidEsmref", 290),
			new EnumValue("invalidBundleMigration", 291),
			new EnumValue("invalidBundleKey", 292),
			new EnumValue("noSparesNeeded", 293),
			new EnumValue("prohibitedByFeatureBundleViolation", 294),
			new EnumValue("invalidAuthMethod", 295),
			new EnumValue("invalidSecret", 296),
			new EnumValue("secretAlreadyInUse", 297),
			new EnumValue("manualConfigModeSet", 298),
			new EnumValue("noIscsiSessions", 299),
			new EnumValue("invalidInterfaceref", 300),
			new EnumValue("initiatorConflict", 301),
			new EnumValue("initiatorRemoved", 302),
			new EnumValue("basevolSizeChanged", 303),
			new EnumValue("volumeGroupNotExist", 400),
			new EnumValue("volumeGroupNotOnline", 401),
			new EnumValue("volumeGroupHasHotspare", 402),
			new EnumValue("volumeGroupReconfiguring", 403),
			new EnumValue("volumeGroupStateNotValid", 404),
			new EnumValue("controllerNotOptimal", 405),
			new EnumValue("insufficientCapacity", 406),
			new EnumValue("volumeGroupExported", 407),
			new EnumValue("volumeNotConfigurable", 408),
			new EnumValue("volumeGroupNotConfigurable", 409),
			new EnumValue("invalidDriveState", 410),
			new EnumValue("volumeGroupReconstructing", 412),
			new EnumValue("volumeGroupUndergoingCopyback", 413),
			new EnumValue("volumeGroupNotComplete", 414),
			new EnumValue("volumeGroupHasFailedDrives", 415),
			new EnumValue("volumeGroupHasNonOptimalVols", 416),
			new EnumValue("volumeGroupHasMirrorRelationship", 417),
			new EnumValue("volumeGroupHasVolcopyRelationship", 418),
			new EnumValue("volumeGroupHasMirroringMetadata", 419),
			new EnumValue("volumeGroupHasMappedVols", 420),
			new EnumValue("volumeGroupHasReservations", 421),
			new EnumValue("volumeGroupHasIncompatibleDacstores", 422),
			new EnumValue("volumeLimitExceeded", 423),
			new EnumValue("volumeGroupHasUnknownRaidLevel", 424),
			new EnumValue("volumeGroupHasUnsupportedRaidLevel", 425),
			new EnumValue("volumeGroupHasCloneOpportunity", 426),
			new EnumValue("volumeGroupHasInsufficientDrives", 427),
			new EnumValue("volumeGroupHasFailedVols", 428),
			new EnumValue("perfTierSafeUpgradeDisabled", 429),
			new EnumValue("raid6FeatureUnsupported", 430),
			new EnumValue("raid6FeatureDisabled", 431),
			new EnumValue("safeControllerNotSubjectToRaid6", 432),
			new EnumValue("volumeGroupNotContingent", 433),
			new EnumValue("channelDiagsRunning", 434),
			new EnumValue("channelDiagsResultsPartial", 435),
			new EnumValue("volumeGroupHasSnapshotRelationship", 436),
			new EnumValue("prohibitedBySafeViolation", 437),
			new EnumValue("legacyVg", 438),
			new EnumValue("vgNotForceable", 439),
			new EnumValue("channelDiagsLockErr", 440),
			new EnumValue("channelDiagsNotQuiesced", 441),
			new EnumValue("channelDiagsAltCommFailed", 442),
			new EnumValue("channelDiagsChanSetupFailed", 443),
			new EnumValue("channelDiagsDeviceBypassFailed", 444),
			new EnumValue("channelDiagsResultsNotAvailable", 445),
			new EnumValue("driveSpinUpError", 446),
			new EnumValue("driveTypeMismatch", 447),
			new EnumValue("localRemoteArrayHasSameWwn", 448),
			new EnumValue("volumeGroupHasIncompatibleDrive", 449),
			new EnumValue("volumeGroupVolumeEncroachesOnDacstore", 450),
			new EnumValue("volumeGroupImportInProgress", 451),
			new EnumValue("drivesNeedToBeSpunUp", 452),
			new EnumValue("noNativeSstor", 453),
			new EnumValue("noSuchDebugChunk", 454),
			new EnumValue("debugInfoConfigChanged", 455),
			new EnumValue("lockdown", 456),
			new EnumValue("drivesDacstoresOverlap", 457),
			new EnumValue("volumeHasAsyncMirror", 458),
			new EnumValue("reconfigLogSpaceError", 459),
			new EnumValue("volumeGroupInaccessible", 460),
			new EnumValue("volumeInitializing", 461),
			new EnumValue("insufficientCache", 462),
			new EnumValue("volumeInaccessible", 463),
			new EnumValue("noDrivesAdopted", 464),
			new EnumValue("someDrivesAdopted", 465),
			new EnumValue("exportingDrivesDatabaseResynchronizing", 466),
			new EnumValue("exportingDrivesDatabaseFailed", 467),
			new EnumValue("exportingDrivesQuiesced", 468),
			new EnumValue("learnActiveTryLater", 469),
			new EnumValue("noLockedDrives", 502),
			new EnumValue("driveSecurityEnabledFailed", 504),
			new EnumValue("lockkeyFailed", 505),
			new EnumValue("invalidSecurity", 506),
			new EnumValue("noFdeDrives", 507),
			new EnumValue("volumeGroupSecure", 508),
			new EnumValue("invalidBlob", 520),
			new EnumValue("unlockFailed", 521),
			new EnumValue("noKeySet", 522),
			new EnumValue("rekeyInProgress", 523),
			new EnumValue("defaultHostGroupMappingNotAllowed", 524),
			new EnumValue("ssdMediaScanNotAllowed", 525),
			new EnumValue("premiumFeatureLimitExceedsMaximum", 531),
			new EnumValue("disableEvaluationFeatureNotPermitted", 532),
			new EnumValue("requestFailedDueToLun0Restrictions", 537),
			new EnumValue("externalKmsEnabled", 538),
			new EnumValue("externalKmsFailed", 539),
			new EnumValue("externalKmsNotEnabled", 540),
			new EnumValue("keyNotNeeded", 541),
			new EnumValue("keyInvalidSequence", 542),
			new EnumValue("diagNotRunning", 543),
			new EnumValue("ctrlNotInServiceMode", 544),
			new EnumValue("invalidFeatureref", 545),
			new EnumValue("cacheBackupDevNotExist", 546),
			new EnumValue("noMatchingLockKeyIdFound", 547),
			new EnumValue("lockKeyValidationFailed", 548),
			new EnumValue("lockKeyValidationDisabled", 549),
			new EnumValue("externalKmsNotCompliant", 550),
			new EnumValue("externalKmsTimeout", 551),
			new EnumValue("cannotDisableNoKey", 552),
			new EnumValue("previouslyEnabledForEval", 553),
			new EnumValue("featureNotKeyable", 554),
			new EnumValue("evalNotSupported", 555),
			new EnumValue("rawdataTransferBadType", 556),
			new EnumValue("rawdataTransferNotStarted", 557),
			new EnumValue("rawdataTransferAlreadyStarted", 558),
			new EnumValue("rawdataTransferPreparing", 559),
			new EnumValue("rawdataTransferReadError", 560),
			new EnumValue("rawdataTransferNoDrives", 561),
			new EnumValue("rawdataTransferInvalidImage", 562),
			new EnumValue("rawdataTransferCrcError", 563),
			new EnumValue("dbmRestoreWriteError", 564),
			new EnumValue("dbmRestoreNoDrives", 565),
			new EnumValue("rawdataBadSeqNum", 566),
			new EnumValue("invalidCapability", 567),
			new EnumValue("externalKeyNotInMemory", 568),
			new EnumValue("invalidLockKeyId", 569),
			new EnumValue("invalidProtection", 570),
			new EnumValue("volumeHasSnapshotRelationship", 571),
			new EnumValue("volumeHasMirrorRelationship", 572),
			new EnumValue("externalKmsDisabledNoKey", 573),
			new EnumValue("dbmRestoreAltCtlNotOffline", 574),
			new EnumValue("copyApptagMismatch", 575),
			new EnumValue("invalidRequestForEnclosure", 576),
			new EnumValue("dqRetrieveNothingToTransfer", 577),
			new EnumValue("invalidIscsiConfiguration", 578),
			new EnumValue("volumeHasVolcopyRelationship", 579),
			new EnumValue("partPiIncapable", 580),
			new EnumValue("requestFailedDueToPiRestrictions", 581),
			new EnumValue("rawdataTransferUserCancelled", 582),
			new EnumValue("duplicateIscsiIpAddress", 583),
			new EnumValue("portSpeedConflict", 584),
			new EnumValue("factoryDefaultDownloadFailed", 586),
			new EnumValue("errorWritingToEeprom", 587),
			new EnumValue("factoryDefaultPartialUpdate", 588),
			new EnumValue("snapshotNotActive", 589),
			new EnumValue("cannotRollback", 590),
			new EnumValue("mirrorSyncNotPossible", 591),
			new EnumValue("psuFirmwareDownloadFailed", 592),
			new EnumValue("psuFirmwareUpdateMfgDeviceCodeMismatch", 593),
			new EnumValue("psuFirmwareUpdateNotAllRedundant", 594),
			new EnumValue("psuFirmwareUpdateNotAllOptimal", 595),
			new EnumValue("insufficientRepositoryCapacity", 596),
			new EnumValue("rollbackStartFailure", 597),
			new EnumValue("csbReserveFailed", 598),
			new EnumValue("csbReleaseFailedNoLock", 599),
			new EnumValue("csbReleaseFailedInvalidKey", 600),
			new EnumValue("flashcacheAlreadyExists", 601),
			new EnumValue("flashcacheFeatureDisabled", 602),
			new EnumValue("flashcacheAlreadySuspended", 603),
			new EnumValue("flashcacheNotSuspended", 604),
			new EnumValue("flashcacheInvalidConfigType", 605),
			new EnumValue("invalidPitGroupLabel", 606),
			new EnumValue("invalidPitConsistencyGroupLabel", 607),
			new EnumValue("invalidPitAutoDeleteLimit", 608),
			new EnumValue("invalidPitRepositoryFullPolicy", 609),
			new EnumValue("invalidConcatVolMemberLabel", 610),
			new EnumValue("concatVolMemberTooSmall", 611),
			new EnumValue("invalidPitGroupRef", 612),
			new EnumValue("invalidPitRef", 613),
			new EnumValue("dveNotAllowed", 614),
			new EnumValue("dssNotAllowed", 615),
			new EnumValue("dplCoreDumpInvalidTag", 617),
			new EnumValue("invalidPitViewLabel", 618),
			new EnumValue("invalidPitViewRef", 619),
			new EnumValue("invalidConcatVolRef", 620),
			new EnumValue("notFlashcacheVol", 621),
			new EnumValue("flashcacheDeleted", 622),
			new EnumValue("flashcacheEnabled", 623),
			new EnumValue("flashcacheNotEnabled", 624),
			new EnumValue("noRepDeletion", 625),
			new EnumValue("maxPitsPerGroupExceeded", 626),
			new EnumValue("maxPitsExceeded", 627),
			new EnumValue("maxPitGroupsPerBaseExceeded", 628),
			new EnumValue("maxPitGroupsExceeded", 629),
			new EnumValue("maxViewsPerPitExceeded", 630),
			new EnumValue("maxViewsExceeded", 631),
			new EnumValue("maxConsistencyGroupsExceeded", 632),
			new EnumValue("maxConsistencyGroupMembersExceeded", 633),
			new EnumValue("maxMappableVolumesExceeded", 634),
			new EnumValue("notOldestPit", 635),
			new EnumValue("viewStopped", 636),
			new EnumValue("concatMemberLimitExceeded", 637),
			new EnumValue("invalidMemberVol", 638),
			new EnumValue("memberVolMapped", 639),
			new EnumValue("invalidMemberVolState", 640),
			new EnumValue("invalidTrimCount", 641),
			new EnumValue("pitGroupInConsistencyGroup", 642),
			new EnumValue("pitInConsistencyGroup", 643),
			new EnumValue("pitViewInConsistencyGroup", 644),
			new EnumValue("incompatibleMemberVol", 645),
			new EnumValue("volumeInUse", 646),
			new EnumValue("rvmOverIscsiNotSupported", 647),
			new EnumValue("arvmGroupUserLabelExists", 648),
			new EnumValue("arvmGroupDoesNotExist", 649),
			new EnumValue("arvmGroupNotEmpty", 650),
			new EnumValue("concatVolumeFailed", 651),
			new EnumValue("invalidPitConsistencyGroupRef", 652),
			new EnumValue("invalidPitConsistencyGroupViewRef", 653),
			new EnumValue("invalidPitConsistencyGroupViewLabel", 654),
			new EnumValue("alternateRequiredForOperation", 655),
			new EnumValue("invalidPitForView", 656),
			new EnumValue("consistencyGroupArvmBindingConflict", 657),
			new EnumValue("attributeFixedByArvm", 658),
			new EnumValue("operationFailedVolumeCopyClone", 659),
			new EnumValue("pitCreatePending", 660),
			new EnumValue("dbmDbSourceUnavailable", 661),
			new EnumValue("dbmRestoreSourceMismatch", 662),
			new EnumValue("invalidCriticalThreshold", 663),
			new EnumValue("volumeGroupHasArvmRelationship", 664),
			new EnumValue("arvmRecoveryPointDeletionRequired", 665),
			new EnumValue("volumeGroupHasPitgroupRelationship", 666),
			new EnumValue("volumeGroupHasPitviewRelationship", 667),
			new EnumValue("volumeGroupHasConcatRelationship", 668),
			new EnumValue("flashcacheSuspended", 669),
			new EnumValue("flashcacheAlreadyEnabled", 670),
			new EnumValue("dbmDbImageCorrupt", 671),
			new EnumValue("illegalVolume", 672),
			new EnumValue("invalidRepositoryCapacity", 673),
			new EnumValue("invalidProvisionedCapacityQuota", 674),
			new EnumValue("invalidExpansionPolicy", 675),
			new EnumValue("invalidVirtualCapacity", 676),
			new EnumValue("cannotExpandConcatMember", 677),
			new EnumValue("thresholdBelowUsedCapacity", 678),
			new EnumValue("invalidExpansionOperation", 679),
			new EnumValue("repositoryFull", 680),
			new EnumValue("insufficientExpansionSpace", 681),
			new EnumValue("invalidExpansionSize", 682),
			new EnumValue("invalidReinitAction", 683),
			new EnumValue("invalidReinitCapacity", 684),
			new EnumValue("invalidIncompleteMemberRef", 685),
			new EnumValue("arvmGroupNotPrimary", 686),
			new EnumValue("arvmGroupNotSecondary", 687),
			new EnumValue("arvmMemberFailed", 688),
			new EnumValue("arvmGroupNotSuspended", 689),
			new EnumValue("arvmInvalidMirrorState", 690),
			new EnumValue("arvmVolumeAlreadyInMirrorRelationship", 691),
			new EnumValue("arvmMemberLimitExceeded", 692),
			new EnumValue("arvmSuspendFailure", 693),
			new EnumValue("arvmResumeFailure", 694),
			new EnumValue("arvmSynchronizeFailure", 695),
			new EnumValue("remoteTargetNotFound", 696),
			new EnumValue("arvmMirrorMemberDoesNotExist", 697),
			new EnumValue("snapConversionTooManySnaps", 698),
			new EnumValue("snapConversionMissingLabel", 699),
			new EnumValue("arvmFeatureDeactivated", 700),
			new EnumValue("incompatibleRepositorySecurity", 701),
			new EnumValue("incompatibleSecondarySecurity", 702),
			new EnumValue("mirrorProtocolMismatch", 703),
			new EnumValue("arvmAsyncMirrorGroupPresent", 704),
			new EnumValue("cacheParametersNotChangeable", 705),
			new EnumValue("flashcacheMaxCapacityExceeded", 706),
			new EnumValue("flashcacheFailed", 707),
			new EnumValue("dplCoreDumpRestoreInProgress", 708),
			new EnumValue("arvmGroupHasIncompleteMember", 709),
			new EnumValue("arvmConnectivityTestAlreadyInProgress", 710),
			new EnumValue("arvmConnectivityTestNetworkError", 711),
			new EnumValue("arvmConnectivityTestRemoteTimeout", 712),
			new EnumValue("arvmConnectivityTestLoginFailure", 713),
			new EnumValue("arvmConnectivityTestNameServiceError", 714),
			new EnumValue("arvmConnectivityTestTurError", 715),
			new EnumValue("arvmConnectivityTestMissingRemoteAmg", 716),
			new EnumValue("arvmConnectivityTestAmgMemberMismatch", 717),
			new EnumValue("invalidSyncPriority", 718),
			new EnumValue("invalidRecoveryPointAlertThreshold", 719),
			new EnumValue("invalidSyncAlertThreshold", 720),
			new EnumValue("mustSpecifyExistingVolumes", 721),
			new EnumValue("arvmConnectivityTestTimeoutExceeded", 722),
			new EnumValue("flashcacheMaxLimitExceeded", 723),
			new EnumValue("volsInVgUsingNonSecureCapableFlashcache", 724),
			new EnumValue("volsInVgUsingSecureDisabledFlashcache", 725),
			new EnumValue("invalidSubmodelId", 726),
			new EnumValue("premiumFeatureLimitMismatch", 727),
			new EnumValue("volumeGroupNotImportable", 728),
			new EnumValue("primaryCacheSizeMismatch", 729),
			new EnumValue("flashcacheUserLabelExists", 730),
			new EnumValue("maxThinVolumesExceeded", 731),
			new EnumValue("arvmInvalidSecondaryCapacity", 732),
			new EnumValue("arvmOnlyPrimaryMemberRemoved", 733),
			new EnumValue("arvmOnlySecondaryMemberRemoved", 734),
			new EnumValue("arvmInvalidAmgRequestWhileSuspended", 735),
			new EnumValue("arvmManualSyncAlreadyInProgress", 736),
			new EnumValue("arvmManualSyncRetryTooSoon", 737),
			new EnumValue("diskPoolNotEmpty", 738),
			new EnumValue("flashCacheInvalidBaseVol", 739),
			new EnumValue("flashCacheFdeEnablementDisallowed", 740),
			new EnumValue("remoteArvmFeatureDeactivated", 741),
			new EnumValue("remoteArvmFeatureDisabled", 742),
			new EnumValue("arvmOrphanGroup", 743),
			new EnumValue("arvmOrphanMember", 744),
			new EnumValue("volumeNotAvailable", 745),
			new EnumValue("volumeHasUnreadableSectors", 746),
			new EnumValue("thinProvisioningFeatureDisabled", 747),
			new EnumValue("pitGroupsFeatureDisabled", 748),
			new EnumValue("exceedDiskPoolLimit", 749),
			new EnumValue("flashcacheDegradedState", 750),
			new EnumValue("flashcacheNonDaCapableDriveDisallowed", 751),
			new EnumValue("arvmMaxAsyncMirrorGroupsExceeded", 752),
			new EnumValue("arvmMaxMirrorsPerArrayExceeded", 753),
			new EnumValue("maxTotalMirrorsPerArrayExceeded", 754),
			new EnumValue("exceedDiskPoolCapacity", 755),
			new EnumValue("exceedMaxVolumeCapacity", 756),
			new EnumValue("arvmRemoteMaxAsyncMirrorGroupsExceeded", 757),
			new EnumValue("arvmRemoteMaxMirrorsPerArrayExceeded", 758),
			new EnumValue("remoteMaxTotalMirrorsPerArrayExceeded", 759),
			new EnumValue("arvmInvalidSyncInterval", 760),
			new EnumValue("remoteNoHeap", 761),
			new EnumValue("remoteInternalError", 762),
			new EnumValue("remoteRvmSpmError", 763),
			new EnumValue("arvmRemoteMirrorMemberDoesNotExist", 764),
			new EnumValue("arvmRemoteGroupUserLabelExists", 765),
			new EnumValue("arvmRemoteGroupNotSecondary", 766),
			new EnumValue("arvmRemoteGroupDoesNotExist", 767),
			new EnumValue("remoteInvalidProtection", 768),
			new EnumValue("remoteDatabaseError", 769),
			new EnumValue("arvmRemoteGroupNotEmpty", 770),
			new EnumValue("arvmRemoteSuspendFailure", 771),
			new EnumValue("arvmRemoteResumeFailure", 772),
			new EnumValue("arvmRemoteSynchronizeFailure", 773),
			new EnumValue("flashcacheInvalidAnalyticsState", 774),
			new EnumValue("arvmExpansionSynchronizationInProgress", 775),
			new EnumValue("arvmRemoteExpansionSynchronizationInProgress", 776),
			new EnumValue("faultConditionStillExists", 777),
			new EnumValue("remoteTryAlternate", 778),
			new EnumValue("arvmOnlyLocalAmgDeleted", 779),
			new EnumValue("arvmRoleChangePending", 780),
			new EnumValue("arvmRoleChangeInProgress", 781),
			new EnumValue("arvmMemberStopped", 782),
			new EnumValue("reconstructionInProgress", 783),
			new EnumValue("copybackInProgress", 784),
			new EnumValue("adminPasswordNotSet", 785),
			new EnumValue("keyDoesNotExist", 786),
			new EnumValue("takeRecoveryActionsFirst", 787),
			new EnumValue("coredumpBackupInProgress", 788),
			new EnumValue("legacyRvmAsyncModeUnsupported", 789),
			new EnumValue("arvmIncorrectVolumeType", 790),
			new EnumValue("thinVolumeParametersCannotBeModified", 791),
			new EnumValue("arvmRemoteThinNotSupported", 792),
			new EnumValue("snmpInvalidCommunityName", 793),
			new EnumValue("snmpInvalidCommunityPermission", 794),
			new EnumValue("snmpInvalidCommunityRef", 795),
			new EnumValue("snmpInvalidTrapDestinationRef", 796),
			new EnumValue("invalidIpAddress", 797),
			new EnumValue("snmpMaxCommunitiesExceeded", 798),
			new EnumValue("snmpMaxTrapDestinationsExceeded", 799),
			new EnumValue("snmpCommunityNameInUse", 800),
			new EnumValue("snmpTrapDestinationAddressInUse", 801),
			new EnumValue("snmpUnknownSystemVariable", 802),
			new EnumValue("snmpInvalidSystemVariableValue", 803),
			new EnumValue("snmpIncompatibleFirmware", 804),
			new EnumValue("snmpAgentDisabled", 805),
			new EnumValue("snmpAgentInitFailed", 806),
			new EnumValue("arvmThinVolInitError", 807),
			new EnumValue("arvmRemoteThinVolInitError", 808),
			new EnumValue("snmpIncompatibleIpv4Address", 809),
			new EnumValue("snmpIncompatibleIpv6Address", 810),
			new EnumValue("drivesNotAvailableForRemoval", 811),
			new EnumValue("snmpCannotDisableIpv4", 812),
			new EnumValue("snmpCannotDisableIpv6", 813),
			new EnumValue("snmpIpv4ConfigError", 814),
			new EnumValue("iocDumpInProgress", 815),
			new EnumValue("iocRestoreInProgress", 816),
			new EnumValue("iocDumpInvalidTag", 817),
			new EnumValue("unsupportedEsmRequest", 818),
			new EnumValue("isnsDhcpNotSupported", 819),
			new EnumValue("dpcVolumeGroupNotRedundant", 821),
			new EnumValue("dpcVolumeNotInitialized", 822),
			new EnumValue("dpcExclusiveOperationActive", 823),
			new EnumValue("dpcUnableToPowerUpDrive", 824),
			new EnumValue("dpcFormatActive", 825),
			new EnumValue("dpcUnreadableSectorsPresent", 826),
			new EnumValue("dpcPowerCycleAlreadyInProgress", 827),
			new EnumValue("dpcEnclosureHardwareUnsupported", 828),
			new EnumValue("dpcEnclosureFwDownlevel", 829),
			new EnumValue("evacInProgress", 832),
			new EnumValue("noEvacFound", 833),
			new EnumValue("noHotspareAvailable", 834),
			new EnumValue("driveServiceInProgress", 835),
			new EnumValue("hdd4kbSegmentsizeNotAllowed", 836),
			new EnumValue("diskPoolNoSpareDrives", 837),
			new EnumValue("diskPoolExceedSpareCapacity", 838),
			new EnumValue("autoLoadBalanceUserDisabled", 875),
			new EnumValue("autoLoadBalanceInsufficientStatistics", 876),
			new EnumValue("invalidLoadBalanceAction", 889),
			new EnumValue("invalidLoadBalanceDelay", 890),
			new EnumValue("reservedAddress", 899),
			new EnumValue("volumeCreationInProgress", 900),
			new EnumValue("keyValueTagInvalidRef", 901),
			new EnumValue("keyValueTagInvalidDuplicate", 902),
			new EnumValue("keyValueTagInUse", 903),
			new EnumValue("workloadInvalidRef", 904),
			new EnumValue("invalidKeyValueTagObjectReference", 905),
			new EnumValue("mappingInvalidDuplicate", 906),
			new EnumValue("downloadCompleteNoReboot", 907),
			new EnumValue("downloadCompleteMswOnlyReboot", 908),
			new EnumValue("workloadInvalidDuplicate", 909),
			new EnumValue("mappingInvalidRef", 910),
			new EnumValue("workloadInUse", 911),
			new EnumValue("embeddedExternalKeyManagementEnabled", 912),
			new EnumValue("embeddedExternalKeyManagementCertificatesNotInstalled", 913),
			new EnumValue("illegalOperationOnAllConfigDrives", 914),
			new EnumValue("databaseResyncInProgress", 915),
			new EnumValue("embeddedEkmsKeyserverInfoMissing", 916),
			new EnumValue("embeddedEkmsClientKeyMissing", 917),
			new EnumValue("embeddedEkmsClientCertMissing", 918),
			new EnumValue("embeddedEkmsClientCertMismatch", 919),
			new EnumValue("embeddedEkmsCertExpired", 920),
			new EnumValue("embeddedEkmsProxyNotResponding", 921),
			new EnumValue("embeddedEkmsAuthenticationFailure", 922),
			new EnumValue("embeddedEkmsKeyOwnerRequired", 923),
			new EnumValue("embeddedEkmsServerError", 924),
			new EnumValue("embeddedEkmsServerCertMissing", 925),
			new EnumValue("embeddedEkmsCertDuplicate", 926),
			new EnumValue("embeddedEkmsCertInvalid", 927),
			new EnumValue("embeddedEkmsConnectionFailure", 928),
			new EnumValue("invalidPasswordLength", 929),
			new EnumValue("certRevoked", 930),
			new EnumValue("missingSignature", 931),
			new EnumValue("sigValidationFailed", 933),
			new EnumValue("unableToConnectToOcspResponder", 934),
			new EnumValue("requestFailedDueToAlbEnabled", 943),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ReturnCode.class);
		T[3] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "asupCollectionFileDetails", new ArraySpec(T[2], 0, true, ASUPCollectionFileDetails.class))}, ASUPCollectionFileListReturned.class);
		T[5] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("basic", 1),
			new EnumValue("weekly", 2),
			new EnumValue("event", 3),
			new EnumValue("daily", 4),
			new EnumValue("complete", 5),
			new EnumValue("ondemand", 6),
			new EnumValue("all", 7),
			new EnumValue("coredump", 8),
			new EnumValue("dbmfile", 9),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ASUPCollectionType.class);
		T[4] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("asupCollectionType", T[5]),
			new TypeBinding("sanitizeLevel", INT),
			new TypeBinding("logStartTime", LONG)}, ASUPCollectionStartDetails.class);
		T[1110] = new OpaqueSpec(20, false, DataType.BINARY); // SYMbolRef
		T[7] = new SubclassSpec(T[1110], null); // AbstractVolRef
		T[13] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("abstractVolRef", new ArraySpec(T[7], 0, true, String.class))}, AbstractVolRefList.class);
		T[19] = new SubclassSpec(T[7], null); // AccessVolumeRef
		T[14] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("enabled", BOOLEAN),
			new TypeBinding("volumeHandle", INT),
			new TypeBinding("capacity", LONG),
			new TypeBinding("accessVolumeRef", T[19]),
			new TypeBinding("reserved1", new OpaqueSpec(0, true, DataType.BINARY))}, AccessVolume.class);
		T[387] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("worldWideName", new OpaqueSpec(0, true, DataType.BINARY))}, SAIdentifier.class);
		T[310] = new OpaqueSpec(12, false, DataType.BINARY); // ControllerRef
		T[20] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("trayId", INT),
			new TypeBinding("slot", INT),
			new TypeBinding("saId", T[387]),
			new TypeBinding("thisController", T[310]),
			new TypeBinding("allControllers", new ArraySpec(T[310], 0, true, String.class))}, AccessibleController.class);
		T[240] = new SubclassSpec(T[1110], null); // ComponentRef
		T[1230] = new SubclassSpec(T[1110], null); // TrayRef
		T[253] = new EnumSpec(new EnumValue[] {
			new EnumValue("generic", 0),
			new EnumValue("controller", 1),
			new EnumValue("genericTyped", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ObjectReferenceType.class);
		T[127] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("fan", 1),
			new EnumValue("battery", 2),
			new EnumValue("powerSupply", 3),
			new EnumValue("thermalSensor", 4),
			new EnumValue("esm", 5),
			new EnumValue("ups", 6),
			new EnumValue("minihub", 7),
			new EnumValue("gbic", 8),
			new EnumValue("sfp", 9),
			new EnumValue("interconnectCru", 10),
			new EnumValue("supportCru", 11),
			new EnumValue("alarm", 12),
			new EnumValue("hostboard", 13),
			new EnumValue("icSasExpander", 14),
			new EnumValue("hostIoCard", 15),
			new EnumValue("cacheBackupDevice", 16),
			new EnumValue("cacheMemDimm", 17),
			new EnumValue("procMemDimm", 18),
			new EnumValue("channelPort", 20),
			new EnumValue("drive", 21),
			new EnumValue("controller", 22),
			new EnumValue("ethernetInterface", 23),
			new EnumValue("fibreInterface", 24),
			new EnumValue("ibInterface", 25),
			new EnumValue("iscsiInterface", 26),
			new EnumValue("sasInterface", 27),
			new EnumValue("tray", 28),
			new EnumValue("storageArray", 29),
			new EnumValue("drawer", 30),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ComponentType.class);
		T[1247] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("componentType", T[127]),
			new TypeBinding("symbolRef", T[1110])}, TypedSYMbolReference.class);
		T[679] = new UnionSpec(true, "refType", T[253], null, null, new AlternateBinding[] {
			new AlternateBinding(0, "symbolRef", T[1110]),
			new AlternateBinding(1, "controllerRef", T[310]),
			new AlternateBinding(2, "typedReference", T[1247])}, ObjectReference.class);
		T[947] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trayRef", T[1230]),
			new TypeBinding("slot", INT),
			new TypeBinding("locationParent", T[679]),
			new TypeBinding("locationPosition", INT),
			new TypeBinding("label", new OpaqueSpec(0, true, DataType.SBCS))}, Location.class);
		T[138] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("enabled", 1),
			new EnumValue("disabled", 2),
			new EnumValue("sounding", 3),
			new EnumValue("muted", 4),
			new EnumValue("removed", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, AlarmStatus.class);
		T[182] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 1),
			new EnumValue("dedicated", 2),
			new EnumValue("shared", 3),
			new EnumValue("aggregate", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, CruType.class);
		T[490] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hasReadyToRemoveIndicator", BOOLEAN),
			new TypeBinding("readyToRemove", BOOLEAN)}, RTRAttributeData.class);
		T[136] = new EnumSpec(new EnumValue[] {
			new EnumValue("controller", 1),
			new EnumValue("esm", 2),
			new EnumValue("fan", 3),
			new EnumValue("iccCru", 4),
			new EnumValue("supportCru", 5),
			new EnumValue("drawer", 6),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ParentCruType.class);
		T[764] = new UnionSpec(true, "type", T[136], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "parentController", T[310]),
			new AlternateBinding(2, "parentEsm", T[240]),
			new AlternateBinding(3, "parentFan", T[240]),
			new AlternateBinding(4, "parentInterconnectCru", T[240]),
			new AlternateBinding(5, "parentSupportCru", T[240]),
			new AlternateBinding(6, "parentDrawer", T[240])}, ParentCru.class);
		T[796] = new UnionSpec(true, "cruType", T[182], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "rtrAttributeData", T[490]),
			new AlternateBinding(4, "parentCru", T[764])}, RTRAttributes.class);
		T[278] = new EnumSpec(new EnumValue[] {
			new EnumValue("parent", 1),
			new EnumValue("self", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ComponentRemovalMethod.class);
		T[689] = new UnionSpec(true, "removalMethod", T[278], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "rtrAttributes", T[490])}, ComponentRemovalData.class);
		T[236] = new EnumSpec(new EnumValue[] {
			new EnumValue("parent", 1),
			new EnumValue("self", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ComponentReplacementMethod.class);
		T[1071] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("removalData", T[689]),
			new TypeBinding("replacementMethod", T[236])}, RepairPolicy.class);
		T[24] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("alarmRef", T[240]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("status", T[138]),
			new TypeBinding("isManageable", BOOLEAN),
			new TypeBinding("rtrAttributes", T[796]),
			new TypeBinding("repairPolicy", T[1071])}, Alarm.class);
		T[62] = new EnumSpec(new EnumValue[] {
			new EnumValue("enable", 1),
			new EnumValue("disable", 2),
			new EnumValue("mute", 3),
			new EnumValue("refresh", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, AlarmControl.class);
		T[826] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("alarmRef", T[240]),
			new TypeBinding("alarmControl", T[62])}, AlarmUpdateDescriptor.class);
		T[885] = new SubclassSpec(T[1110], null); // KeyValueTagRef
		T[873] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("keyValueTagRef", T[885]),
			new TypeBinding("key", new OpaqueSpec(16, false, DataType.BINARY)),
			new TypeBinding("value", new OpaqueSpec(60, false, DataType.BINARY))}, KeyValueTag.class);
		T[293] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("volume", 1),
			new EnumValue("workload", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, KeyValueTagObjectReferenceType.class);
		T[1345] = new SubclassSpec(T[1110], null); // WorkloadRef
	}

	private static void types1()
	{
		T[805] = new UnionSpec(true, "objectType", T[293], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "volume", T[7]),
			new AlternateBinding(2, "workload", T[1345])}, KeyValueTagObjectReference.class);
		T[26] = new SubclassSpec(T[1110], null); // ApplicationAwarenessMappingRef
		T[877] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("keyValueTagRef", T[885]),
			new TypeBinding("associatedObject", T[805]),
			new TypeBinding("mappingRef", T[26])}, KeyValueTagMapping.class);
		T[1264] = new OpaqueSpec(0, true, DataType.DBCS); // UserAssignedLabel
		T[766] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("workloadRef", T[1345]),
			new TypeBinding("description", T[1264])}, Workload.class);
		T[860] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("mappingRef", T[26]),
			new TypeBinding("workloadRef", T[1345]),
			new TypeBinding("volumeRef", T[7])}, WorkloadVolumeMapping.class);
		T[25] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("keyValueTag", new ArraySpec(T[873], 0, true, KeyValueTag.class)),
			new TypeBinding("keyValueTagMapping", new ArraySpec(T[877], 0, true, KeyValueTagMapping.class)),
			new TypeBinding("workload", new ArraySpec(T[766], 0, true, Workload.class)),
			new TypeBinding("workloadVolumeMapping", new ArraySpec(T[860], 0, true, WorkloadVolumeMapping.class))}, ApplicationAwarenessBundle.class);
		T[353] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("duration", INT)}, AsupMaintenanceModeConfigurationRequestFailedDesc.class);
		T[569] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("duration", INT)}, AsupMaintenanceModeEnabledDesc.class);
		T[57] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("enabled", 1),
			new EnumValue("disabled", 2),
			new EnumValue("configurationRequestFailed", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, AsupMaintenanceModeEvent.class);
		T[677] = new UnionSpec(true, "asupMaintenanceModeEvent", T[57], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "maintenanceModeEnabledChange", T[569]),
			new AlternateBinding(3, "maintenanceModeConfigurationRequestFailedChange", T[353])}, AsupMaintenanceModeEventData.class);
		T[800] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("eventData", T[677])}, AsupMaintenanceModeEventDesc.class);
		T[463] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("Asup", BOOLEAN),
			new TypeBinding("OnDemand", BOOLEAN),
			new TypeBinding("RemoteDiags", BOOLEAN)}, AsupStatus.class);
		T[470] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "asupStatus", T[463])}, AsupStatusReturned.class);
		T[101] = new SubclassSpec(T[1110], null); // AsyncMirrorGroupRef
		T[116] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("initialSync", 1),
			new EnumValue("optimal", 2),
			new EnumValue("degraded", 3),
			new EnumValue("rpFailed", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, AsyncMirrorGroupState.class);
		T[108] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("primary", 1),
			new EnumValue("secondary", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, AsyncMirrorGroupRole.class);
		T[113] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("none", 1),
			new EnumValue("pending", 2),
			new EnumValue("inProgress", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, AsyncMirrorGroupRoleChangeProgress.class);
		T[1156] = new SubclassSpec(T[1110], null); // ScsiNodeRef
		T[147] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("idle", 1),
			new EnumValue("active", 2),
			new EnumValue("paused", 3),
			new EnumValue("userSuspended", 4),
			new EnumValue("internallySuspended", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, AsyncMirrorSyncActivity.class);
		T[27] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupRef", T[101]),
			new TypeBinding("worldWideName", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("label", T[1264]),
			new TypeBinding("groupState", T[116]),
			new TypeBinding("localRole", T[108]),
			new TypeBinding("remoteRole", T[108]),
			new TypeBinding("roleChangeProgress", T[113]),
			new TypeBinding("syncIntervalMinutes", INT),
			new TypeBinding("syncCompletionTimeAlertThresholdMinutes", INT),
			new TypeBinding("recoveryPointAgeAlertThresholdMinutes", INT),
			new TypeBinding("repositoryUtilizationWarnThreshold", INT),
			new TypeBinding("mirrorChannelRemoteTarget", T[1156]),
			new TypeBinding("syncActivity", T[147]),
			new TypeBinding("orphanGroup", BOOLEAN)}, AsyncMirrorGroup.class);
		T[610] = new SubclassSpec(T[7], null); // HighLevelVolRef
		T[84] = new SubclassSpec(T[610], null); // AsyncMirrorGroupMemberRef
		T[88] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("mirrorRef", new ArraySpec(T[84], 0, true, String.class))}, AsyncMirrorGroupMemberRefList.class);
		T[29] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(665, "membersRequiringDeletion", T[88])}, AsyncMirrorGroupActionResult.class);
		T[325] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("cfgGen", LONG),
			new TypeBinding("digest", new OpaqueSpec(20, false, DataType.BINARY))}, RemoteArrayAuthenticator.class);
		T[56] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("newVol", 1),
			new EnumValue("existingVols", 2),
			new EnumValue("expansion", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ConcatVolumeCandidateType.class);
		T[39] = new EnumSpec(new EnumValue[] {
			new EnumValue("raidUnsupported", -2),
			new EnumValue("raidAll", -1),
			new EnumValue("raid0", 0),
			new EnumValue("raid1", 1),
			new EnumValue("raid3", 3),
			new EnumValue("raid5", 5),
			new EnumValue("raid6", 6),
			new EnumValue("raidDiskPool", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, RAIDLevel.class);
		T[582] = new SubclassSpec(T[1110], null); // FreeExtentRef
		T[390] = new SubclassSpec(T[1110], null); // DriveRef
		T[872] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveRef", new ArraySpec(T[390], 0, true, String.class))}, DriveRefList.class);
		T[180] = new EnumSpec(new EnumValue[] {
			new EnumValue("freeExtent", 1),
			new EnumValue("manual", 2),
			new EnumValue("count", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, CandidateSelectionType.class);
		T[21] = new EnumSpec(new EnumValue[] {
			new EnumValue("all", 0),
			new EnumValue("scsi", 1),
			new EnumValue("fibre", 2),
			new EnumValue("sata", 3),
			new EnumValue("pata", 4),
			new EnumValue("fibre520b", 5),
			new EnumValue("sas", 6),
			new EnumValue("unknown", 7),
			new EnumValue("sas4k", 8),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PhysicalDriveType.class);
		T[183] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("none", 1),
			new EnumValue("capable", 2),
			new EnumValue("enabled", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SecurityType.class);
		T[74] = new EnumSpec(new EnumValue[] {
			new EnumValue("all", 0),
			new EnumValue("unknown", 1),
			new EnumValue("hdd", 2),
			new EnumValue("ssd", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DriveMediaType.class);
		T[146] = new EnumSpec(new EnumValue[] {
			new EnumValue("type0Protection", 0),
			new EnumValue("type1Protection", 1),
			new EnumValue("type2Protection", 2),
			new EnumValue("type3Protection", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ProtectionType.class);
		T[550] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("protectionInformationCapable", BOOLEAN),
			new TypeBinding("protectionType", T[146])}, ProtectionInformationCapabilities.class);
		T[1318] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("traditional", 1),
			new EnumValue("diskPool", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, VolumeGroupType.class);
		T[379] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("reconstructionReservedDriveCount", INT),
			new TypeBinding("reconstructionReservedAmt", LONG),
			new TypeBinding("unusableCapacity", LONG)}, DiskPoolVolumeCandidateData.class);
		T[1286] = new UnionSpec(true, "type", T[1318], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "diskPoolVolumeCandidateData", T[379])}, VolumeCandidateTypeData.class);
	}

	private static void types2()
	{
		T[79] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("allNative", 1),
			new EnumValue("allEmulated", 2),
			new EnumValue("mixed", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DriveBlockFormat.class);
		T[90] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("none", 1),
			new EnumValue("mixed", 2),
			new EnumValue("fde", 3),
			new EnumValue("fips", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SecurityLevel.class);
		T[1280] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("raidLevel", T[39]),
			new TypeBinding("trayLossProtection", BOOLEAN),
			new TypeBinding("rawSize", LONG),
			new TypeBinding("usableSize", LONG),
			new TypeBinding("driveCount", INT),
			new TypeBinding("freeExtentRef", T[582]),
			new TypeBinding("driveRefList", T[872]),
			new TypeBinding("candidateSelectionType", T[180]),
			new TypeBinding("spindleSpeedMatch", BOOLEAN),
			new TypeBinding("spindleSpeed", INT),
			new TypeBinding("phyDriveType", T[21]),
			new TypeBinding("dssPreallocEnabled", BOOLEAN),
			new TypeBinding("securityType", T[183]),
			new TypeBinding("drawerLossProtection", BOOLEAN),
			new TypeBinding("driveMediaType", T[74]),
			new TypeBinding("protectionInformationCapable", BOOLEAN),
			new TypeBinding("protectionInformationCapabilities", T[550]),
			new TypeBinding("volumeCandidateData", T[1286]),
			new TypeBinding("driveBlockFormat", T[79]),
			new TypeBinding("allocateReservedSpace", BOOLEAN),
			new TypeBinding("securityLevel", T[90])}, VolumeCandidate.class);
		T[270] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("memberVolumeLabel", T[1264]),
			new TypeBinding("memberVolumeGroupLabel", T[1264]),
			new TypeBinding("memberCandidate", T[1280]),
			new TypeBinding("memberCapacity", LONG)}, ConcatVolumeNewVolumeCandidate.class);
		T[268] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("volref", 1),
			new EnumValue("label", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ConcatVolumeMemberRefType.class);
		T[892] = new SubclassSpec(T[7], null); // LegacyVolRef
		T[1333] = new SubclassSpec(T[892], null); // VolumeRef
		T[988] = new UnionSpec(true, "refType", T[268], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "memberVolumeRef", new ArraySpec(T[1333], 0, true, String.class)),
			new AlternateBinding(2, "memberLabel", new ArraySpec(T[1264], 0, true, String.class))}, ConcatVolumeExistingVolumeCandidate.class);
		T[473] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("additionalCapacity", LONG)}, ConcatVolumeDirectExpansionDescriptor.class);
		T[260] = new UnionSpec(true, "candType", T[56], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "newVolCandidate", T[270]),
			new AlternateBinding(2, "existVolCandidate", T[988]),
			new AlternateBinding(3, "expansionDescriptor", T[473])}, ConcatVolumeCandidate.class);
		T[1323] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("enable", BOOLEAN),
			new TypeBinding("parityValidationEnable", BOOLEAN)}, VolumeMediaScanParams.class);
		T[1203] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("candidate", T[260]),
			new TypeBinding("mediaScanParams", T[1323])}, ConcatVolumeCreationDescriptor.class);
		T[32] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupRef", T[101]),
			new TypeBinding("localVolume", T[7]),
			new TypeBinding("remotePassword", T[325]),
			new TypeBinding("repositoryCandidate", T[1203])}, AsyncMirrorGroupAddPrimaryMemberDescriptor.class);
		T[53] = new SubclassSpec(T[610], null); // AsyncMirrorGroupIncompleteMemberRef
		T[36] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("incompleteMemberRef", T[53]),
			new TypeBinding("localVolume", T[7]),
			new TypeBinding("repositoryCandidate", T[1203])}, AsyncMirrorGroupAddSecondaryMemberDescriptor.class);
		T[37] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("existingRemoteTarget", 1),
			new EnumValue("newRemoteTarget", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, AsyncMirrorGroupConnectionCandidateType.class);
		T[49] = new EnumSpec(new EnumValue[] {
			new EnumValue("connectivityTestUnknown", 0),
			new EnumValue("basicConnectivityTest", 1),
			new EnumValue("linkLatencyTest", 2),
			new EnumValue("linkBandwidthTest", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, AsyncMirrorGroupConnectivityTestType.class);
		T[38] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupRef", T[101]),
			new TypeBinding("requestedTestType", T[49]),
			new TypeBinding("testIterations", INT),
			new TypeBinding("timeout", INT)}, AsyncMirrorGroupConnectivityTestDescriptor.class);
		T[59] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("minLatencyInMicroseconds", INT),
			new TypeBinding("maxLatencyInMicroseconds", INT),
			new TypeBinding("avgLatencyInMicroseconds", INT)}, AsyncMirrorGroupLinkLatencyTestResults.class);
		T[54] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("latencyMeasures", T[59]),
			new TypeBinding("minBandwidthBitsPerSecond", LONG),
			new TypeBinding("maxBandwidthBitsPerSecond", LONG),
			new TypeBinding("avgBandwidthBitsPerSecond", LONG),
			new TypeBinding("negotiatedLinkSpeedBitsPerSecond", LONG)}, AsyncMirrorGroupLinkBandwidthTestResults.class);
		T[41] = new UnionSpec(true, "testType", T[49], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "linkTestResults", T[59]),
			new AlternateBinding(3, "bandwidthTestResults", T[54])}, AsyncMirrorGroupConnectivityTestResults.class);
		T[82] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupRef", T[101]),
			new TypeBinding("membersLocalButNotRemote", new ArraySpec(T[1264], 0, true, String.class)),
			new TypeBinding("membersRemoteButNotLocal", new ArraySpec(T[1264], 0, true, String.class))}, AsyncMirrorGroupMemberMismatchList.class);
		T[48] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "testResults", T[41]),
			new AlternateBinding(717, "mismatchMembers", T[82])}, AsyncMirrorGroupConnectivityTestResultsReturned.class);
		T[290] = new EnumSpec(new EnumValue[] {
			new EnumValue("notImplemented", 0),
			new EnumValue("scsi", 1),
			new EnumValue("fc", 2),
			new EnumValue("sata", 3),
			new EnumValue("sas", 4),
			new EnumValue("iscsi", 5),
			new EnumValue("ib", 6),
			new EnumValue("fcoe", 7),
			new EnumValue("nvmeof", 8),
			new EnumValue("ethernet", 9),
			new EnumValue("nvmeCouplingDriver", 10),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IOInterfaceType.class);
		T[828] = new OpaqueSpec(223, true, DataType.SBCS); // IscsiName
		T[929] = new OpaqueSpec(223, true, DataType.SBCS); // NVMeName
		T[686] = new UnionSpec(true, "ioInterfaceType", T[290], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "remoteNodeWWN", new OpaqueSpec(0, true, DataType.BINARY)),
			new AlternateBinding(5, "iscsiNodeName", T[828]),
			new AlternateBinding(8, "nvmeNodeName", T[929])}, ScsiNodeName.class);
		T[770] = new EnumSpec(new EnumValue[] {
			new EnumValue("ipv4", 0),
			new EnumValue("ipv6", 1),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IpAddressType.class);
		T[775] = new OpaqueSpec(4, false, DataType.IPV4ADDR); // IpV4Address
		T[778] = new OpaqueSpec(16, false, DataType.BINARY); // IpV6Address
		T[791] = new UnionSpec(true, "addressType", T[770], null, null, new AlternateBinding[] {
			new AlternateBinding(0, "ipv4Address", T[775]),
			new AlternateBinding(1, "ipv6Address", T[778])}, IpVxAddress.class);
		T[1191] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupTag", SHORT),
			new TypeBinding("ipAddress", T[791]),
			new TypeBinding("tcpListenPort", INT)}, TargetPortal.class);
		T[820] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("portals", new ArraySpec(T[1191], 0, true, TargetPortal.class))}, IscsiInitiatorTargetBaseParameters.class);
		T[1155] = new UnionSpec(true, "ioInterfaceType", T[290], null, null, new AlternateBinding[] {
			new AlternateBinding(5, "iSCSIInitiatorTargetBaseParameters", T[820])}, ScsiInitiatorTargetBaseProperties.class);
		T[736] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("nodeName", new ArraySpec(T[686], 0, true, ScsiNodeName.class)),
			new TypeBinding("SCSIInitiatorTargetBaseProperties", T[1155])}, InitiatorTargetInitialProperties.class);
		T[1059] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("remoteTargetSettings", T[736])}, RemoteTargetCreationDescriptor.class);
		T[97] = new UnionSpec(true, "candidateType", T[37], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "existingRemoteTarget", T[1156]),
			new AlternateBinding(2, "newRemoteTarget", T[1059])}, AsyncMirrorGroupMirrorConnectionDescriptor.class);
		T[51] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("connectionDescriptor", T[97]),
			new TypeBinding("groupLabel", T[1264]),
			new TypeBinding("syncIntervalMinutes", INT),
			new TypeBinding("syncCompletionTimeAlertThresholdMinutes", INT),
			new TypeBinding("recoveryPointAgeAlertThresholdMinutes", INT),
			new TypeBinding("repositoryUtilizationWarnThreshold", INT),
			new TypeBinding("remotePassword", T[325])}, AsyncMirrorGroupCreationDescriptor.class);
		T[883] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupRef", T[101]),
			new TypeBinding("force", BOOLEAN)}, AsyncMirrorGroupDeletionDescriptor.class);
		T[889] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("mirrorGroup", T[101]),
			new TypeBinding("faultTime", LONG)}, AsyncMirrorGroupFaultIndication.class);
	}

	private static void types3()
	{
		T[144] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknownFailure", 0),
			new EnumValue("failedFan", 1),
			new EnumValue("failedPowerSupply", 2),
			new EnumValue("failedMinihub", 3),
			new EnumValue("failedEsm", 4),
			new EnumValue("batteryNearExpiration", 5),
			new EnumValue("failedBattery", 6),
			new EnumValue("nominalTempExceeded", 7),
			new EnumValue("maxTempExceeded", 8),
			new EnumValue("upsOnBattery", 9),
			new EnumValue("nonPreferredPath", 10),
			new EnumValue("memParityError", 11),
			new EnumValue("failedDriveScsiChannel", 12),
			new EnumValue("degradedVolume", 13),
			new EnumValue("failedVolumeInterruptedWrite", 14),
			new EnumValue("failedModifyingVolume", 15),
			new EnumValue("failedModifyingMultiRaid", 16),
			new EnumValue("failedVolume", 17),
			new EnumValue("failedVolumeMultiRaid", 18),
			new EnumValue("impairedVolume", 19),
			new EnumValue("failedVolumeAwaitingInit", 20),
			new EnumValue("volumeHotSpareInUse", 21),
			new EnumValue("offlineVolumeGroup", 22),
			new EnumValue("failedDrive", 23),
			new EnumValue("impendingDriveFailureRiskHigh", 24),
			new EnumValue("impendingDriveFailureRiskMed", 25),
			new EnumValue("impendingDriveFailureRiskLow", 26),
			new EnumValue("uncertifiedDrive", 27),
			new EnumValue("offlineCtl", 28),
			new EnumValue("passiveCtl", 29),
			new EnumValue("partitionsNotCompliant", 30),
			new EnumValue("esmCodeVersionMismatch", 31),
			new EnumValue("lostRedundancyDrive", 32),
			new EnumValue("lostRedundancyTray", 33),
			new EnumValue("lostRedundancyEsm", 34),
			new EnumValue("trayidMismatch", 35),
			new EnumValue("trayidConflict", 36),
			new EnumValue("failedTransceiverModule", 37),
			new EnumValue("channelMiswire", 38),
			new EnumValue("nonFruBatteryNearExpiration", 39),
			new EnumValue("nonFruFailedBattery", 40),
			new EnumValue("rpaErrCtl", 41),
			new EnumValue("repositoryOverThreshold", 42),
			new EnumValue("repositoryFull", 43),
			new EnumValue("snapshotFailed", 44),
			new EnumValue("unsupportedMinihub", 45),
			new EnumValue("esmMiswire", 46),
			new EnumValue("ghostVolume", 47),
			new EnumValue("snapshotNotCompliant", 48),
			new EnumValue("rvmNotCompliant", 49),
			new EnumValue("metadataOffline", 50),
			new EnumValue("mirrorDualPrimary", 51),
			new EnumValue("mirrorDualSecondary", 52),
			new EnumValue("mirrorUnsynchronized", 53),
			new EnumValue("remoteNoLun", 54),
			new EnumValue("remoteNoArray", 55),
			new EnumValue("remoteNoFabric", 56),
			new EnumValue("remoteWwnChangeFailed", 57),
			new EnumValue("fanUnknownStat", 58),
			new EnumValue("powerSupplyUnknownStat", 59),
			new EnumValue("esmUnknownStat", 60),
			new EnumValue("tempSensorUnknownStat", 61),
			new EnumValue("transModUnknownStat", 62),
			new EnumValue("driveBypassedSpeedMismatch", 63),
			new EnumValue("driveBypassedCauseUnknown", 64),
			new EnumValue("minihubSpeedMismatch", 65),
			new EnumValue("removedEsm", 66),
			new EnumValue("removedBattery", 67),
			new EnumValue("nonFruRemovedBattery", 68),
			new EnumValue("volcopyFailed", 69),
			new EnumValue("volcopyNotCompliant", 70),
			new EnumValue("channelDegraded", 71),
			new EnumValue("unsupportedTray", 72),
			new EnumValue("speedNegError", 73),
			new EnumValue("usmDatabaseFull", 74),
			new EnumValue("usmUnreadableSectorsExist", 75),
			new EnumValue("pathDegraded", 76),
			new EnumValue("netSetupError", 77),
			new EnumValue("mismatchedDriveType", 78),
			new EnumValue("ctlMismatch", 79),
			new EnumValue("failedDiscreteLine", 80),
			new EnumValue("channelFailed", 81),
			new EnumValue("linkSpeedDetectionMismatch", 82),
			new EnumValue("uncertifiedEsm", 83),
			new EnumValue("removedFan", 84),
			new EnumValue("removedPowerSupply", 85),
			new EnumValue("removedTempSensor", 86),
			new EnumValue("removedIccCru", 87),
			new EnumValue("removedSupportCru", 88),
			new EnumValue("failedIccCru", 89),
			new EnumValue("failedSupportCru", 90),
			new EnumValue("batteryUnknownStat", 91),
			new EnumValue("driveTraysNotGroupedTogether", 92),
			new EnumValue("goldKeyNotCompliant", 93),
			new EnumValue("mismatchedMdtSettings", 94),
			new EnumValue("mismatchedGoldKeySettings", 95),
			new EnumValue("ctlMiswire", 96),
			new EnumValue("supportCruNoinput", 97),
			new EnumValue("submodelNotSupported", 98),
			new EnumValue("submodelNotSet", 99),
			new EnumValue("submodelMismatch", 100),
			new EnumValue("failedBatterySystem", 101),
			new EnumValue("removedBatteryPack", 102),
			new EnumValue("batteryConfigMismatch", 103),
			new EnumValue("esmHardwareMismatch", 104),
			new EnumValue("hostBoardFault", 105),
			new EnumValue("ddcAvailable", 106),
			new EnumValue("replacedDriveWrongType", 107),
			new EnumValue("redundantPsRequired", 108),
			new EnumValue("driveTraysNotCompliant", 109),
			new EnumValue("sasDeviceLimitExceeded", 110),
			new EnumValue("sasPortMiswired", 111),
			new EnumValue("sasPortDegraded", 112),
			new EnumValue("sasPortFailed", 113),
			new EnumValue("corruptVpdEeprom", 114),
			new EnumValue("failedI2cBus", 115),
			new EnumValue("enclosureMisconfigured", 117),
			new EnumValue("featureBundleNotCompliant", 118),
			new EnumValue("driveBypassedSinglePort", 119),
			new EnumValue("esmFactoryDefaultsMismatch", 120),
			new EnumValue("hostBoardUnknownStat", 121),
			new EnumValue("failedHostIoCard", 150),
			new EnumValue("batteryWarn", 176),
			new EnumValue("volumeGroupPartiallyComplete", 200),
			new EnumValue("volumeGroupIncomplete", 201),
			new EnumValue("volumeGroupMissing", 202),
			new EnumValue("hotspareDriveMissing", 203),
			new EnumValue("driveIncompatibleUprevDacstore", 204),
			new EnumValue("driveIncompatibleDownrevDacstore", 205),
			new EnumValue("iccCruUnknownStat", 206),
			new EnumValue("removedAlarm", 207),
			new EnumValue("supportCruUnknownStat", 208),
			new EnumValue("performanceTierNotCompliant", 209),
			new EnumValue("raid6NotCompliant", 210),
			new EnumValue("driveIncompatibleSectorSize", 211),
			new EnumValue("foreignDriveInconsistent", 212),
			new EnumValue("foreignDriveRefersToNativeDrive", 213),
			new EnumValue("nativeVgRefersToForeignDrive", 214),
			new EnumValue("nativeVgForeignDriveMutualRef", 215),
			new EnumValue("vgCloned", 216),
			new EnumValue("foreignDriveHasInconsistentRole", 217),
			new EnumValue("vgDrivePartOfMultipleVgs", 218),
			new EnumValue("incompatibleFailedLegacyDrive", 220),
			new EnumValue("unsupportedCacheMemorySize", 223),
			new EnumValue("dedicatedMirrorChannelFailed", 224),
			new EnumValue("vgHasDrivePartOfMultipleVgs", 225),
			new EnumValue("ddfDriveOtherVendor", 226),
			new EnumValue("multipleConfigDatabasesDetected", 227),
			new EnumValue("adoptionFailedRaidLevelUnsupported", 228),
			new EnumValue("dbAdoptionHardLimitExceeded", 229),
			new EnumValue("legacyVgNotOptimal", 230),
			new EnumValue("cacheMemSizeMismatch", 231),
			new EnumValue("altCtlrBoardIdUnreadable", 250),
			new EnumValue("cacheBackupDeviceFailed", 251),
			new EnumValue("cacheBackupDeviceWriteProtected", 252),
			new EnumValue("cacheBackupDeviceInsufficientCapacity", 253),
			new EnumValue("expiredBattery", 254),
			new EnumValue("expiredIntegratedBattery", 255),
			new EnumValue("procMemTooSmallForCache", 259),
			new EnumValue("batteryOvertemp", 261),
			new EnumValue("invalidHostTypeIndex", 263),
			new EnumValue("insufficientProcMemory", 264),
			new EnumValue("ctlFailedCacheBackupDev", 265),
			new EnumValue("removedController", 266),
			new EnumValue("degradedHostIoCard", 300),
			new EnumValue("ldFwVersionMismatch", 301),
			new EnumValue("ldIncompatibleDatabase", 302),
			new EnumValue("hostBoardIdMismatch", 325),
			new EnumValue("iccMissing", 326),
			new EnumValue("linkSpeedMismatch", 327),
			new EnumValue("unsupportedHostBoard", 328),
			new EnumValue("writebackCachingDisabled", 329),
			new EnumValue("securityGetKey", 331),
			new EnumValue("securityKeyInconsistent", 333),
			new EnumValue("securityNotCompliant", 334),
			new EnumValue("mixedDriveEnclosureMiswire", 335),
			new EnumValue("unsuccessIsolationRedunMismatch", 336),
			new EnumValue("thresExcdedMismatchCorrected", 337),
			new EnumValue("inactiveHostPort", 338),
			new EnumValue("inactiveInitiator", 339),
			new EnumValue("protectionInformationNotCompliant", 340),
			new EnumValue("protectionInformationNotSupported", 341),
			new EnumValue("replacedInsufficientDriveCapacity", 342),
			new EnumValue("drawerFailed", 343),
			new EnumValue("drawerOpened", 344),
			new EnumValue("ssdNotCompliant", 347),
			new EnumValue("ssdAtEndOfLife", 349),
			new EnumValue("fibreTrunkMiswire", 364),
			new EnumValue("fibreTrunkIncompatibleEsm", 365),
			new EnumValue("driveSlotLimitNotCompliant", 368),
			new EnumValue("securityGetNewKey", 370),
			new EnumValue("externalKmsNotCompliant", 371),
			new EnumValue("sbbValidationFailure", 374),
			new EnumValue("invalidPowerSupply", 376),
			new EnumValue("enclosureThermalShutdown", 377),
			new EnumValue("wbCachingForciblyDisabled", 378),
			new EnumValue("driveUnsupportedProtocolConnection", 379),
			new EnumValue("failedTwiBus", 380),
			new EnumValue("mismatchedMidplaneEeproms", 381),
			new EnumValue("driveUnsupportedCapacity", 384),
			new EnumValue("evaluationLicenseExpirationImminent", 385),
			new EnumValue("externalKmsKeyInvalid", 386),
			new EnumValue("multipleMismatchedKeyIdsFound", 387),
			new EnumValue("securityKeyValidationLock", 388),
			new EnumValue("cacheDataLoss", 389),
			new EnumValue("baseControllerDiagFailed", 390),
			new EnumValue("featureNotCompliant", 391),
			new EnumValue("driveIncompatiblePiType", 392),
			new EnumValue("drawerDegraded", 393),
			new EnumValue("offlineCtlIocFail", 394),
			new EnumValue("invalidSataFlashConfiguration", 395),
			new EnumValue("iocDiagFail", 396),
			new EnumValue("sasPhyDisabledLocalWidePortDegraded", 397),
			new EnumValue("sasPhyDisabledSharedWidePortDegraded", 398),
			new EnumValue("drawerInvalid", 399),
			new EnumValue("drawerRemoved", 400),
			new EnumValue("driveUnsupportedInterposerFwVersion", 401),
			new EnumValue("redundancyGroupNotConsistentDuringReconfig", 402),
			new EnumValue("snapshotRollbackPaused", 403),
			new EnumValue("pitRollbackPaused", 404),
			new EnumValue("pitGroupRepositoryOverThreshold", 405),
			new EnumValue("pitViewRepositoryOverThreshold", 406),
			new EnumValue("pitGroupRepositoryFull", 407),
			new EnumValue("pitViewRepositoryFull", 408),
			new EnumValue("pitGroupFailed", 409),
			new EnumValue("pitViewFailed", 410),
			new EnumValue("pitPurged", 411),
			new EnumValue("arvmDegradedMirrorGroup", 412),
			new EnumValue("arvmFailedMirror", 413),
			new EnumValue("arvmSyncIntervalTimeOverThreshold", 414),
			new EnumValue("arvmRepositoryOverWarnThreshold", 415),
			new EnumValue("arvmMirrorGroupRoleConflict", 416),
			new EnumValue("incompatibleVolumeGroupSecurity", 417),
			new EnumValue("arvmOrphanGroup", 418),
			new EnumValue("arvmOrphanMember", 419),
			new EnumValue("arvmMirrorGroupRecoveryPointLost", 420),
			new EnumValue("diskPoolPartiallyPresent", 421),
			new EnumValue("diskPoolIncomplete", 422),
			new EnumValue("diskPoolMissing", 423),
			new EnumValue("diskPoolReconstructionDriveCountBelowThreshold", 424),
			new EnumValue("diskPoolUtilizationWarning", 425),
			new EnumValue("diskPoolUtilizationCritical", 426),
			new EnumValue("pendingPitCreationFailed", 427),
			new EnumValue("pendingCgpitCreationFailed", 428),
			new EnumValue("tpvRepositoryOverThreshold", 429),
			new EnumValue("tpvRepositoryFull", 430),
			new EnumValue("tpvFailed", 431),
			new EnumValue("arvmSecondaryRepositoryFull", 432),
			new EnumValue("arvmSyncInternallySuspended", 433),
			new EnumValue("databaseRecoveryMode", 434),
			new EnumValue("arvmPrimaryRepositoryFull", 435),
			new EnumValue("incompatibleSataDrive", 436),
			new EnumValue("diskPoolCapacityDepleted", 437),
			new EnumValue("driveIncompatibleModelNumberUnsupported", 438),
			new EnumValue("flashCacheNonOptimalDrives", 439),
			new EnumValue("flashCacheHotSpareInUse", 440),
			new EnumValue("allDrivesBypassedIncompatibleNvsram", 441),
			new EnumValue("diskPoolDriveFailure", 443),
			new EnumValue("diskPoolInsufficientMemory", 444),
			new EnumValue("arvmOrphanIncompleteMember", 445),
			new EnumValue("arvmSyncPausedAltState", 446),
			new EnumValue("arvmRoleChangePaused", 447),
			new EnumValue("driveIncompatibleAlignmentForEmulationDrive", 448),
			new EnumValue("lossOfExternalRedundancy", 449),
			new EnumValue("rvmWriteModeInconsistent", 450),
			new EnumValue("sasHostMiswire", 451),
			new EnumValue("sasCrossMiswire", 452),
			new EnumValue("sasLoopMiswire", 453),
			new EnumValue("copyThenFailWaitingOnHotSpare", 454),
			new EnumValue("missingDriveLockdown", 455),
			new EnumValue("hicConfigurationOoc", 456),
			new EnumValue("copyThenFailWaitingOnDdpCapacity", 457),
			new EnumValue("piErrorServiceMode", 458),
			new EnumValue("piErrorLockdown", 459),
			new EnumValue("sasPortDiscoveryError", 460),
			new EnumValue("netNtpResolutionFail", 465),
			new EnumValue("netNtpQueryFail", 466),
			new EnumValue("netNtpServiceUnavailable", 467),
			new EnumValue("multipathConfigurationError", 474),
			new EnumValue("hostRedundancyLost", 475),
			new EnumValue("excessiveRebootsDetected", 476),
			new EnumValue("cacheNotFlushedOnOnlyCtlr", 477),
			new EnumValue("securityAuditLogFull", 478),
			new EnumValue("securityAuditLogWarnThresh", 479),
			new EnumValue("directoryServicesConfigError", 480),
			new EnumValue("kmipServerCertificateNearingExpiration", 481),
			new EnumValue("kmipServerCertificateExpired", 482),
			new EnumValue("kmipServerDnsError", 483),
			new EnumValue("kmipServerCertificateError", 484),
			new EnumValue("kmipServerAuthenticationFailure", 485),
			new EnumValue("kmipServerConnectionFailure", 486),
			new EnumValue("kmipServerError", 487),
			new EnumValue("kmipServerKeyRequirementNotMet", 488),
			new EnumValue("ocspResponderUnreachable", 490),
			new EnumValue("certificateRevoked", 491),
			new EnumValue("ssdDataLoss", 492),
			new EnumValue("cacheBackupDeviceAtEndOfLife", 499),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, RecoveryFailureType.class);
		T[587] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("mirrorGroup", T[101]),
			new TypeBinding("indication", T[144])}, AsyncMirrorGroupFaultIndicationClearDescriptor.class);
		T[1339] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("thinProvisioned", 1),
			new EnumValue("thickProvisioned", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, VolumeType.class);
		T[23] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("manual", 1),
			new EnumValue("automatic", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ThinVolumeRepositoryExpansionPolicy.class);
		T[407] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("capacityQuota", LONG),
			new TypeBinding("growthAlertThreshold", INT),
			new TypeBinding("repositoryExpansionPolicy", T[23])}, ThinVolumeCapacityProvisioningDetails.class);
		T[1340] = new UnionSpec(true, "volumeType", T[1339], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "capacityProvisioningDetails", T[407])}, VolumeTypeParameters.class);
		T[52] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("memberRef", T[53]),
			new TypeBinding("groupRef", T[101]),
			new TypeBinding("primaryVolWWN", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("primaryVolCapacity", LONG),
			new TypeBinding("primaryVolRAIDLevel", T[39]),
			new TypeBinding("primaryVolProtectionType", T[146]),
			new TypeBinding("primaryVolSecurityType", T[183]),
			new TypeBinding("primaryVolUserLabel", T[1264]),
			new TypeBinding("orphanIncompleteMember", BOOLEAN),
			new TypeBinding("primaryVolumeParameters", T[1340]),
			new TypeBinding("primaryVolSecurityLevel", T[90])}, AsyncMirrorGroupIncompleteMember.class);
		T[75] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("percentComplete", INT),
			new TypeBinding("timeToCompletion", INT),
			new TypeBinding("syncBytes", LONG),
			new TypeBinding("mirrorMemberRef", T[84])}, AsyncMirrorGroupMemberInitialSyncOperation.class);
		T[1237] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupPercentComplete", INT),
			new TypeBinding("groupTimeToCompletion", INT),
			new TypeBinding("groupSyncBytes", LONG),
			new TypeBinding("groupRef", T[101]),
			new TypeBinding("memberProgress", new ArraySpec(T[75], 0, true, AsyncMirrorGroupMemberInitialSyncOperation.class))}, AsyncMirrorGroupInitialSyncOperation.class);
		T[1063] = new SubclassSpec(T[7], null); // RemoteVolRef
		T[91] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("initialSync", 1),
			new EnumValue("optimal", 2),
			new EnumValue("failed", 3),
			new EnumValue("incomplete", 4),
			new EnumValue("orphan", 5),
			new EnumValue("stopped", 6),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, AsyncMirrorGroupMemberState.class);
		T[271] = new SubclassSpec(T[610], null); // ConcatVolumeRef
		T[60] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("memberRef", T[84]),
			new TypeBinding("mirrorGroup", T[101]),
			new TypeBinding("localVolume", T[7]),
			new TypeBinding("remoteVolume", T[1063]),
			new TypeBinding("memberState", T[91]),
			new TypeBinding("lastRecoveryPointTime", LONG),
			new TypeBinding("overUtilizationWarnThreshold", BOOLEAN),
			new TypeBinding("mirroredLocalCapacity", LONG),
			new TypeBinding("repositoryVolume", T[271]),
			new TypeBinding("worldWideName", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("volumeHandle", INT),
			new TypeBinding("repositoryFull", BOOLEAN)}, AsyncMirrorGroupMember.class);
		T[64] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("mirrorMember", T[84]),
			new TypeBinding("faultTime", LONG),
			new TypeBinding("percentComplete", INT)}, AsyncMirrorGroupMemberFaultIndication.class);
		T[66] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("member", T[84]),
			new TypeBinding("indication", T[144])}, AsyncMirrorGroupMemberFaultIndicationClearDescriptor.class);
		T[94] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("percentComplete", INT),
			new TypeBinding("timeToCompletion", INT),
			new TypeBinding("syncBytes", LONG),
			new TypeBinding("mirrorRef", T[84]),
			new TypeBinding("trackingBytes", LONG)}, AsyncMirrorGroupMemberSyncProgress.class);
		T[98] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupLabel", T[1264]),
			new TypeBinding("syncIntervalMinutes", INT),
			new TypeBinding("syncCompletionTimeAlertThresholdMinutes", INT),
			new TypeBinding("recoveryPointAgeAlertThresholdMinutes", INT),
			new TypeBinding("repositoryUtilizationWarnThreshold", INT),
			new TypeBinding("groupRef", T[101])}, AsyncMirrorGroupParamsUpdateDescriptor.class);
		T[99] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("memberRef", T[84]),
			new TypeBinding("deleteRecoveryPointIfNecessary", BOOLEAN)}, AsyncMirrorGroupRecoverDescriptor.class);
		T[102] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupRef", new ArraySpec(T[101], 0, true, String.class))}, AsyncMirrorGroupRefList.class);
		T[103] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupRef", T[101]),
			new TypeBinding("memberRef", T[84]),
			new TypeBinding("retainRepositoryMembers", BOOLEAN),
			new TypeBinding("force", BOOLEAN)}, AsyncMirrorGroupRemoveMemberDescriptor.class);
		T[104] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupRef", T[101]),
			new TypeBinding("deleteRecoveryPointIfNecessary", BOOLEAN)}, AsyncMirrorGroupResumeDescriptor.class);
		T[111] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupRef", T[101])}, AsyncMirrorGroupRoleChangeCancelDescriptor.class);
		T[112] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupRef", T[101]),
			new TypeBinding("force", BOOLEAN),
			new TypeBinding("toRole", T[108]),
			new TypeBinding("noSync", BOOLEAN)}, AsyncMirrorGroupRoleChangeDescriptor.class);
		T[117] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupRef", T[101])}, AsyncMirrorGroupSuspendDescriptor.class);
		T[118] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupPercentComplete", INT),
			new TypeBinding("groupTimeToCompletion", INT),
			new TypeBinding("groupSyncBytes", LONG),
			new TypeBinding("groupRef", T[101]),
			new TypeBinding("memberProgress", new ArraySpec(T[94], 0, true, AsyncMirrorGroupMemberSyncProgress.class)),
			new TypeBinding("groupTrackingBytes", LONG)}, AsyncMirrorGroupSyncProgress.class);
		T[121] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("syncProgress", new ArraySpec(T[118], 0, true, AsyncMirrorGroupSyncProgress.class))}, AsyncMirrorGroupSyncProgressList.class);
		T[125] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "progress", T[121])}, AsyncMirrorGroupSyncProgressListReturned.class);
		T[133] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupRef", T[101]),
			new TypeBinding("deleteRecoveryPointIfNecessary", BOOLEAN)}, AsyncMirrorGroupSynchronizeDescriptor.class);
		T[251] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("periodic", 1),
			new EnumValue("manual", 2),
			new EnumValue("initialSync", 3),
			new EnumValue("roleChange", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, AsyncMirrorSyncType.class);
		T[153] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("terminated", 1),
			new EnumValue("ok", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, AsyncMirrorSyncCompletionType.class);
		T[181] = new EnumSpec(new EnumValue[] {
			new EnumValue("reasonUnknown", 0),
			new EnumValue("primaryRepositoryFull", 1),
			new EnumValue("secondaryRepositoryFull", 2),
			new EnumValue("primaryError", 3),
			new EnumValue("secondaryError", 4),
			new EnumValue("interruption", 5),
			new EnumValue("configError", 6),
			new EnumValue("userSuspend", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, AsyncMirrorSyncTerminationReason.class);
		T[150] = new UnionSpec(true, "completionType", T[153], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "terminationReason", T[181])}, AsyncMirrorSyncCompletionDetail.class);
		T[134] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("syncType", T[251]),
			new TypeBinding("syncStartTimestamp", LONG),
			new TypeBinding("completionDetail", T[150]),
			new TypeBinding("owner", T[310]),
			new TypeBinding("sampleStartTimeSeconds", LONG),
			new TypeBinding("sampleEndTimeSeconds", LONG),
			new TypeBinding("memberState", T[91]),
			new TypeBinding("repositoryUtilizationWarnThreshold", INT),
			new TypeBinding("repositoryUtilizationPercentage", INT),
			new TypeBinding("syncIntervalMinutes", INT),
			new TypeBinding("syncDurationMinutes", INT),
			new TypeBinding("syncCompletionTimeAlertThresholdMinutes", INT),
			new TypeBinding("recoveryPointAgeAlertThresholdMinutes", INT),
			new TypeBinding("recoveryPointAgeMinutes", INT),
			new TypeBinding("cumulativeBytesSent", LONG),
			new TypeBinding("cumulativeIOTime", LONG),
			new TypeBinding("totalIOCount", INT),
			new TypeBinding("longestResponseTimeMicroSeconds", INT),
			new TypeBinding("longestResponseTimeBytes", INT),
			new TypeBinding("shortestResponseTimeMicroSeconds", INT),
			new TypeBinding("shortestResponseTimeBytes", INT),
			new TypeBinding("highestThroughputInBytesPerSecond", LONG),
			new TypeBinding("lowestThroughputInBytesPerSecond", LONG)}, AsyncMirrorPrimarySyncStatisticsSample.class);
		T[137] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("pitDataBytes", LONG),
			new TypeBinding("deltaLogBytes", LONG),
			new TypeBinding("bytesAvailable", LONG),
			new TypeBinding("mirrorRef", T[84])}, AsyncMirrorRepositoryUtilization.class);
		T[141] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("repositoryUtilization", new ArraySpec(T[137], 0, true, AsyncMirrorRepositoryUtilization.class))}, AsyncMirrorRepositoryUtilizationList.class);
		T[145] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "utilization", T[141])}, AsyncMirrorRepositoryUtilizationListReturned.class);
		T[427] = new UnionSpec(true, "sampleRole", T[108], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "primarySample", T[134])}, AsyncMirrorSyncStatisticsSample.class);
		T[154] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("memberRef", T[84]),
			new TypeBinding("syncStatisticsSamples", new ArraySpec(T[427], 0, true, AsyncMirrorSyncStatisticsSample.class))}, AsyncMirrorSyncStatistics.class);
		T[157] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("syncStats", new ArraySpec(T[154], 0, true, AsyncMirrorSyncStatistics.class))}, AsyncMirrorSyncStatisticsList.class);
		T[158] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "syncStats", T[157])}, AsyncMirrorSyncStatisticsListReturned.class);
	}

	private static void types4()
	{
		T[35] = new EnumSpec(new EnumValue[] {
			new EnumValue("requestRecentSamples", 0),
			new EnumValue("requestLongestSamples", 1),
			new EnumValue("errorSamples", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, AsyncMirrorSyncStatisticsRequestType.class);
		T[1193] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("statsRequestType", T[35]),
			new TypeBinding("memberList", T[88]),
			new TypeBinding("sampleLimit", INT)}, AsyncMirrorSyncStatisticsRequestDescriptor.class);
		T[1222] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("statsRequestType", T[35]),
			new TypeBinding("memberList", T[88])}, AsyncMirrorSyncStatisticsResetDescriptor.class);
		T[15] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 2),
			new EnumValue("chap", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, AuthenticationMethod.class);
		T[404] = new EnumSpec(new EnumValue[] {
			new EnumValue("pkcs5Sha1Des", 1),
			new EnumValue("unspecified", 2),
			new EnumValue("pkcs5Sha2Aes", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, EncryptionType.class);
		T[446] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("iterations", INT),
			new TypeBinding("salt", new OpaqueSpec(8, false, DataType.BINARY)),
			new TypeBinding("cipherText", new OpaqueSpec(0, true, DataType.BINARY))}, PKCS5EncryptionData.class);
		T[403] = new UnionSpec(true, "type", T[404], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "pkcs5Data", T[446]),
			new AlternateBinding(4, "pkcs5AesData", T[446])}, EncryptedPassword.class);
		T[160] = new UnionSpec(true, "authMethod", T[15], null, null, new AlternateBinding[] {
			new AlternateBinding(4, "chapSecret", new ArraySpec(T[403], 0, true, EncryptedPassword.class))}, AuthMethodTypeData.class);
		T[930] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("authMethodData", new ArraySpec(T[160], 0, true, AuthMethodTypeData.class))}, AuthenticationBundle.class);
		T[170] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("phyDriveType", T[21]),
			new TypeBinding("raidLevel", T[39]),
			new TypeBinding("volumeGroupWidth", INT),
			new TypeBinding("volumesPerGroup", INT),
			new TypeBinding("numberHotSpares", INT),
			new TypeBinding("numberUnassignedDrives", INT),
			new TypeBinding("segmentSize", INT),
			new TypeBinding("readAhead", INT),
			new TypeBinding("volumeGroupSecurityType", T[183]),
			new TypeBinding("driveMediaType", T[74]),
			new TypeBinding("onlyProtectionInformationCapable", BOOLEAN),
			new TypeBinding("volumeGroupSecurityLevel", T[90])}, AutoConfigTemplate.class);
		T[1317] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeGroupCapacity", LONG),
			new TypeBinding("volumeCount", INT),
			new TypeBinding("volumeCapacity", LONG),
			new TypeBinding("trayLossProtection", BOOLEAN),
			new TypeBinding("spindleSpeedMatch", BOOLEAN),
			new TypeBinding("spindleSpeed", INT),
			new TypeBinding("volumeGroupSecurityType", T[183]),
			new TypeBinding("drawerLossProtection", BOOLEAN),
			new TypeBinding("driveMediaType", T[74]),
			new TypeBinding("protectionInformationCapable", BOOLEAN),
			new TypeBinding("driveBlockFormat", T[79]),
			new TypeBinding("volumeGroupSecurityLevel", T[90])}, VolumeGroupSummary.class);
		T[164] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("totalVolumeGroups", INT),
			new TypeBinding("hotSpareCount", INT),
			new TypeBinding("unassignedCount", INT),
			new TypeBinding("volumeGroupSummary", new ArraySpec(T[1317], 0, true, VolumeGroupSummary.class))}, AutoConfigSummary.class);
		T[712] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("autoConfigTemplate", T[170]),
			new TypeBinding("autoConfigSummary", T[164])}, AutoConfigCandidate.class);
		T[971] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("autoConfigCandidate", new ArraySpec(T[712], 0, true, AutoConfigCandidate.class)),
			new TypeBinding("returnCode", T[162])}, AutoConfigCandidateList.class);
		T[461] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("autoConfigTemplate", new ArraySpec(T[170], 0, true, AutoConfigTemplate.class))}, AutoConfigTemplateList.class);
		T[71] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("resetStatisticsBaseline", 1),
			new EnumValue("rebalanceLoad", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, LoadBalanceAction.class);
		T[454] = new UnionSpec(true, "action", T[71], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "delaySeconds", INT)}, AutoLoadBalanceRequestDescriptor.class);
		T[224] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("summary", 1),
			new EnumValue("details", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, AutoLoadBalanceStatsLogDataType.class);
		T[306] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("dataStartTime", LONG),
			new TypeBinding("autoLoadBalanceStatsLogData", new OpaqueSpec(0, true, DataType.BINARY))}, AutoLoadBalanceStatsLogRetrieveChunkDetails.class);
		T[352] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("dataType", T[224]),
			new TypeBinding("logStartTime", LONG)}, AutoLoadBalanceStatsLogRetrieveStartDetails.class);
		T[411] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("enableAutoLoadBalancing", BOOLEAN)}, AutoLoadBalancingControlDescriptor.class);
		T[211] = new EnumSpec(new EnumValue[] {
			new EnumValue("optimal", 1),
			new EnumValue("fullCharging", 2),
			new EnumValue("nearExpiration", 3),
			new EnumValue("failed", 4),
			new EnumValue("removed", 5),
			new EnumValue("unknown", 6),
			new EnumValue("notInConfig", 7),
			new EnumValue("configMismatch", 8),
			new EnumValue("learning", 9),
			new EnumValue("overtemp", 10),
			new EnumValue("expired", 11),
			new EnumValue("maintenanceCharging", 13),
			new EnumValue("replacementRequired", 14),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, BatteryStatus.class);
		T[106] = new EnumSpec(new EnumValue[] {
			new EnumValue("singleSharedCru", 1),
			new EnumValue("dualIndividualFrus", 2),
			new EnumValue("dualSharedCrus", 3),
			new EnumValue("dualIndividualCrus", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, BatteryType.class);
		T[500] = new UnionSpec(true, "batteryType", T[106], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "parentController", T[310]),
			new AlternateBinding(4, "cruParentController", T[310])}, BatteryTypeData.class);
		T[1159] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("lastBatteryLearnCycle", LONG),
			new TypeBinding("nextBatteryLearnCycle", LONG),
			new TypeBinding("batteryLearnCycleInterval", INT)}, SmartBatteryData.class);
		T[1054] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("batteryRef", T[240]),
			new TypeBinding("status", T[211]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("batteryAge", INT),
			new TypeBinding("batteryLifeRemaining", INT),
			new TypeBinding("batteryTypeData", T[500]),
			new TypeBinding("reserved1", new OpaqueSpec(8, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("manufacturerDate", LONG),
			new TypeBinding("vendorName", new StringSpec(0)),
			new TypeBinding("vendorPN", new StringSpec(0)),
			new TypeBinding("vendorSN", new StringSpec(0)),
			new TypeBinding("fruType", new StringSpec(0)),
			new TypeBinding("rtrAttributes", T[796]),
			new TypeBinding("repairPolicy", T[1071]),
			new TypeBinding("batteryCanExpire", BOOLEAN),
			new TypeBinding("automaticAgeReset", BOOLEAN),
			new TypeBinding("learnCycleData", T[1159])}, Battery.class);
		T[171] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerARef", T[310]),
			new TypeBinding("controllerBRef", T[310]),
			new TypeBinding("supportCRUARef", T[240]),
			new TypeBinding("supportCRUBRef", T[240]),
			new TypeBinding("batteryPackRef", T[240])}, BatteryPackICCFailure.class);
		T[727] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("resetBatteryAge", BOOLEAN),
			new TypeBinding("component", T[240]),
			new TypeBinding("nextLearnCycleTime", new ArraySpec(LONG, 0, true, long.class))}, BatteryParamsUpdateDescriptor.class);
		T[346] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("blockOffset", LONG),
			new TypeBinding("blockCount", LONG)}, BlockExtent.class);
		T[702] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("keyVersion", INT),
			new TypeBinding("sourceSubmodelId", new StringSpec(0)),
			new TypeBinding("targetSubmodelId", new StringSpec(0)),
			new TypeBinding("saId", T[387]),
			new TypeBinding("digest", new OpaqueSpec(0, true, DataType.BINARY))}, BundleKey.class);
		T[504] = new EnumSpec(new EnumValue[] {
			new EnumValue("volumesPerPartition", 1),
			new EnumValue("totalNumberOfVolumes", 2),
			new EnumValue("storagePartitions", 3),
			new EnumValue("snapshot", 4),
			new EnumValue("volumeCopy", 5),
			new EnumValue("remoteMirroring", 6),
			new EnumValue("driveTrayExpansion", 7),
			new EnumValue("mixedDriveTypes", 8),
			new EnumValue("mgmtApplication", 9),
			new EnumValue("supportedDrives", 10),
			new EnumValue("supportedDriveTrays", 11),
			new EnumValue("performanceTier", 12),
			new EnumValue("totalNumberOfSnapshots", 13),
			new EnumValue("totalNumberOfVolCopies", 14),
			new EnumValue("goldKey", 15),
			new EnumValue("snapshotsPerVolume", 16),
			new EnumValue("totalNumberOfMirrors", 17),
			new EnumValue("raid6", 18),
			new EnumValue("fcSasStrLen", 19),
			new EnumValue("stateCapture", 19),
			new EnumValue("sataStrLen", 20),
			new EnumValue("secureVolume", 21),
			new EnumValue("protectionInformation", 22),
			new EnumValue("solidStateDisk", 23),
			new EnumValue("driveSlotLimit", 30),
			new EnumValue("fdeProxyKeyManagement", 31),
			new EnumValue("supportedInterposer", 32),
			new EnumValue("vendorSupportedDrives", 38),
			new EnumValue("flashReadCache", 47),
			new EnumValue("totalNumberOfAsyncMirrorGroups", 48),
			new EnumValue("totalNumberOfAsyncMirrorsPerGroup", 49),
			new EnumValue("totalNumberOfArvmMirrorsPerArray", 50),
			new EnumValue("totalNumberOfPitsPerArray", 51),
			new EnumValue("pitGroupsPerVolume", 52),
			new EnumValue("totalNumberOfPitGroups", 53),
			new EnumValue("pitsPerPitGroup", 54),
			new EnumValue("memberVolsPerPitConsistencyGroup", 55),
			new EnumValue("totalNumberOfPitConsistencyGroups", 56),
			new EnumValue("totalNumberOfPitViews", 57),
			new EnumValue("totalNumberOfThinVolumesPerArray", 58),
			new EnumValue("nativeSataDriveSupport", 60),
			new EnumValue("solidStateDiskLimit", 61),
			new EnumValue("totalNumberOfRemoteMirrorsPerArray", 62),
			new EnumValue("asup", 63),
			new EnumValue("ectSelector", 64),
			new EnumValue("embeddedSnmpOid", 65),
			new EnumValue("asupOnDemand", 66),
			new EnumValue("dacstoreCompatId", 67),
			new EnumValue("samoaHicProtocol", 68),
			new EnumValue("targetPortLunMapping", 69),
			new EnumValue("hildaBaseboardProtocol", 72),
			new EnumValue("denali2Protocol", 73),
			new EnumValue("containerBasedApplication", 75),
			new EnumValue("fibreChannelHicProtocol", 76),
			new EnumValue("trayVpdSettable", 77),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FeatureId.class);
		T[498] = new EnumSpec(new EnumValue[] {
			new EnumValue("shippedEnabled", 1),
			new EnumValue("shippedLimit", 2),
			new EnumValue("keyEnabled", 3),
			new EnumValue("keyLimit", 4),
			new EnumValue("supportedValues", 5),
			new EnumValue("subjectToGoldKey", 6),
			new EnumValue("evalDuration", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FeatureAttrId.class);
		T[1268] = new StringSpec(0); // VarLenString
		T[499] = new UnionSpec(true, "featureAttrId", T[498], null, null, new AlternateBinding[] {
			new AlternateBinding(3, "keyEnabled", BOOLEAN),
			new AlternateBinding(4, "keyLimit", INT),
			new AlternateBinding(1, "shippedEnabled", BOOLEAN),
			new AlternateBinding(2, "shippedLimit", INT),
			new AlternateBinding(5, "supportedValues", new ArraySpec(T[1268], 0, true, String.class)),
			new AlternateBinding(6, "subjectToGoldKey", BOOLEAN),
			new AlternateBinding(7, "evaluationDuration", INT)}, FeatureAttribute.class);
		T[790] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("featureId", T[504]),
			new TypeBinding("featureAttribute", new ArraySpec(T[499], 0, true, FeatureAttribute.class))}, BundledFeature.class);
		T[297] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("usbFlash", 1),
			new EnumValue("sdFlash", 2),
			new EnumValue("sataFlash", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, CacheBackupDeviceType.class);
		T[172] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("optimal", 1),
			new EnumValue("failed", 2),
			new EnumValue("removed", 3),
			new EnumValue("writeProtected", 4),
			new EnumValue("incompatible", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, CacheBackupDeviceStatus.class);
		T[339] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("manufacturer", new StringSpec(0)),
			new TypeBinding("manufactureDate", LONG),
			new TypeBinding("productId", new StringSpec(0)),
			new TypeBinding("productRevLevel", new StringSpec(0)),
			new TypeBinding("partNumber", new StringSpec(0)),
			new TypeBinding("serialNumber", new StringSpec(0))}, CacheBackupDeviceVpd.class);
		T[254] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("notReported", 1),
			new EnumValue("modelNotRecognized", 2),
			new EnumValue("enduranceUsed", 3),
			new EnumValue("stats", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, CacheBackupDeviceWearLifeReportingLevel.class);
		T[392] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("percentEnduranceUsed", INT),
			new TypeBinding("percentEnduranceRemaining", INT),
			new TypeBinding("averageEraseCount", INT)}, CacheBackupDeviceWearLifeStats.class);
	}

	private static void types5()
	{
		T[605] = new UnionSpec(true, "cacheBackupDeviceWearLifeReportingLevel", T[254], null, null, new AlternateBinding[] {
			new AlternateBinding(3, "percentEnduranceUsed", INT),
			new AlternateBinding(4, "cacheBackupDeviceWearLifeStats", T[392])}, CacheBackupDeviceWearLife.class);
		T[178] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("backupDeviceRef", T[240]),
			new TypeBinding("backupDeviceControllerSlot", INT),
			new TypeBinding("parentController", T[310]),
			new TypeBinding("backupDeviceType", T[297]),
			new TypeBinding("backupDeviceStatus", T[172]),
			new TypeBinding("backupDeviceVpd", T[339]),
			new TypeBinding("backupDeviceCapacity", INT),
			new TypeBinding("repairPolicy", T[1071]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("cacheBackupDeviceWearLife", T[605])}, CacheBackupDevice.class);
		T[338] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerTray", INT),
			new TypeBinding("controllerSlot", INT),
			new TypeBinding("cacheBackupDeviceSlot", INT)}, CacheBackupDeviceLocation.class);
		T[198] = new EnumSpec(new EnumValue[] {
			new EnumValue("flushImmediate", 0),
			new EnumValue("flush250Msec", 1),
			new EnumValue("flush500Msec", 2),
			new EnumValue("flush750Msec", 3),
			new EnumValue("flush1Sec", 4),
			new EnumValue("flush1500Msec", 5),
			new EnumValue("flush2Sec", 6),
			new EnumValue("flush5Sec", 7),
			new EnumValue("flush10Sec", 8),
			new EnumValue("flush20Sec", 9),
			new EnumValue("flush60Sec", 10),
			new EnumValue("flush120Sec", 11),
			new EnumValue("flush300Sec", 12),
			new EnumValue("flush1200Sec", 13),
			new EnumValue("flush3600Sec", 14),
			new EnumValue("flushInfinite", 15),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, CacheFlushModifier.class);
		T[298] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("optimal", 1),
			new EnumValue("empty", 2),
			new EnumValue("failed", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DimmStatus.class);
		T[179] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cacheMemoryDimmRef", T[240]),
			new TypeBinding("status", T[298]),
			new TypeBinding("capacityInMegabytes", INT),
			new TypeBinding("serialNumber", new StringSpec(0)),
			new TypeBinding("partNumber", new StringSpec(0)),
			new TypeBinding("oemPartNumber", new StringSpec(0)),
			new TypeBinding("manufacturerPartNumber", new StringSpec(0)),
			new TypeBinding("manufacturer", new StringSpec(0)),
			new TypeBinding("manufactureDate", LONG),
			new TypeBinding("repairPolicy", T[1071]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("shared", BOOLEAN),
			new TypeBinding("revisionCode", new OpaqueSpec(0, true, DataType.BINARY))}, CacheMemoryDimm.class);
		T[555] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerTray", INT),
			new TypeBinding("controllerSlot", INT),
			new TypeBinding("cacheMemoryDimmControllerSlot", INT)}, CacheMemoryDimmLocation.class);
		T[330] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("enableCacheMirroringProtectionInformation", BOOLEAN)}, CacheMirroringProtectionInformationDescriptor.class);
		T[1013] = new UnionSpec(true, "candidateSelectionType", T[180], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "driveRefList", T[872])}, CandidateSelectionTypeData.class);
		T[163] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 0),
			new EnumValue("sharedVolume", 1),
			new EnumValue("storagePoolsTo4", 2),
			new EnumValue("mixedRaidlevel", 3),
			new EnumValue("autoCodeSync", 4),
			new EnumValue("autoLunTransfer", 5),
			new EnumValue("subLunsAllowed", 6),
			new EnumValue("storagePoolsTo8", 7),
			new EnumValue("storagePoolsTo2", 8),
			new EnumValue("storagePoolsToMax", 9),
			new EnumValue("storagePoolsTo64", 10),
			new EnumValue("storagePoolsTo16", 11),
			new EnumValue("snapshots", 12),
			new EnumValue("remoteMirroring", 13),
			new EnumValue("volumeCopy", 14),
			new EnumValue("stagedDownload", 15),
			new EnumValue("mixedDriveTypes", 16),
			new EnumValue("goldKey", 17),
			new EnumValue("driveTrayExpansion", 18),
			new EnumValue("bundleMigration", 19),
			new EnumValue("storagePoolsTo128", 20),
			new EnumValue("storagePoolsTo256", 21),
			new EnumValue("raid6", 22),
			new EnumValue("performanceTier", 23),
			new EnumValue("storagePoolsTo32", 24),
			new EnumValue("storagePoolsTo96", 25),
			new EnumValue("storagePoolsTo192", 26),
			new EnumValue("storagePoolsTo512", 27),
			new EnumValue("remoteMirrorsTo16", 28),
			new EnumValue("remoteMirrorsTo32", 29),
			new EnumValue("remoteMirrorsTo64", 30),
			new EnumValue("remoteMirrorsTo128", 31),
			new EnumValue("snapshotsPerVolTo4", 32),
			new EnumValue("snapshotsPerVolTo8", 33),
			new EnumValue("snapshotsPerVolTo16", 34),
			new EnumValue("snapshotsPerVolTo2", 35),
			new EnumValue("secureVolume", 36),
			new EnumValue("protectionInformation", 37),
			new EnumValue("ssdSupport", 38),
			new EnumValue("driveSlotLimitTo112", 45),
			new EnumValue("driveSlotLimitTo120", 46),
			new EnumValue("driveSlotLimitTo256", 47),
			new EnumValue("driveSlotLimitTo448", 48),
			new EnumValue("driveSlotLimitTo480", 49),
			new EnumValue("driveSlotLimitToMax", 50),
			new EnumValue("driveSlotLimit", 51),
			new EnumValue("driveSlotLimitTo12", 53),
			new EnumValue("driveSlotLimitTo16", 54),
			new EnumValue("driveSlotLimitTo24", 55),
			new EnumValue("driveSlotLimitTo32", 56),
			new EnumValue("driveSlotLimitTo48", 57),
			new EnumValue("driveSlotLimitTo60", 58),
			new EnumValue("driveSlotLimitTo64", 59),
			new EnumValue("driveSlotLimitTo72", 60),
			new EnumValue("driveSlotLimitTo96", 61),
			new EnumValue("driveSlotLimitTo128", 62),
			new EnumValue("driveSlotLimitTo136", 63),
			new EnumValue("driveSlotLimitTo144", 64),
			new EnumValue("driveSlotLimitTo180", 65),
			new EnumValue("driveSlotLimitTo192", 66),
			new EnumValue("driveSlotLimitTo272", 67),
			new EnumValue("fdeProxyKeyManagement", 68),
			new EnumValue("remoteMirrorsTo8", 84),
			new EnumValue("driveSlotLimitTo384", 93),
			new EnumValue("driveSlotLimitTo300", 94),
			new EnumValue("driveSlotLimitTo360", 95),
			new EnumValue("flashReadCache", 96),
			new EnumValue("storagePoolsType2", 105),
			new EnumValue("remoteMirroringType2", 107),
			new EnumValue("totalNumberOfArvmMirrorsPerArray", 109),
			new EnumValue("totalNumberOfPitsPerArray", 110),
			new EnumValue("totalNumberOfThinVolumesPerArray", 111),
			new EnumValue("driveSlotLimitTo240", 113),
			new EnumValue("snapshotsType2", 114),
			new EnumValue("targetPortLunMapping", 115),
			new EnumValue("containerBasedApplication", 116),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, Capability.class);
		T[1263] = new StructSpec(true, new TypeBinding[] {new TypeBinding("url", new StringSpec(0))}, String.class, true); // Url
		T[586] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("certificateRevocationCheckEnabled", BOOLEAN),
			new TypeBinding("ocspResponderAddress", T[1263]),
			new TypeBinding("isOCSPResponderAddressSet", BOOLEAN)}, CertificateRevocationSettings.class);
		T[697] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("certificateDistinguishedName", new StringSpec(0)),
			new TypeBinding("serverAddress", T[1263])}, RevokedCertificateDetails.class);
		T[849] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("isRevoked", BOOLEAN),
			new TypeBinding("revokedCertificateDetails", T[697])}, CertificateRevokedDesc.class);
		T[560] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("configGeneration", LONG),
			new TypeBinding("lastCriticalMelSeqNumber", LONG)}, ChangeState.class);
		T[780] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("maxWait", INT),
			new TypeBinding("lastKnown", T[560])}, ChangeQueryDescriptor.class);
		T[377] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("degradedChannels", new ArraySpec(INT, 0, true, int.class))}, ChannelDegradedFailure.class);
		T[238] = new EnumSpec(new EnumValue[] {
			new EnumValue("fixed", 0),
			new EnumValue("random", 1),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ChannelDiagDataPatternType.class);
		T[409] = new UnionSpec(true, "type", T[238], null, null, new AlternateBinding[] {
			new AlternateBinding(0, "pattern", INT),
			new AlternateBinding(1, "randomNumberSeed", INT)}, ChannelDiagDataPatternTypeData.class);
		T[44] = new EnumSpec(new EnumValue[] {
			new EnumValue("all", 0),
			new EnumValue("controller", 1),
			new EnumValue("drive", 2),
			new EnumValue("esm", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ChannelDiagDeviceType.class);
		T[814] = new UnionSpec(true, "deviceType", T[44], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "controller", T[310]),
			new AlternateBinding(2, "drive", T[390]),
			new AlternateBinding(3, "esm", T[240])}, ChannelDiagDevice.class);
		T[119] = new EnumSpec(new EnumValue[] {
			new EnumValue("controller", 1),
			new EnumValue("drive", 2),
			new EnumValue("esm", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, RLSDeviceType.class);
		T[832] = new UnionSpec(true, "type", T[119], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "controller", T[310]),
			new AlternateBinding(2, "drive", T[390]),
			new AlternateBinding(3, "esm", T[240])}, RLSDevice.class);
		T[1042] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("linkFailureCount", INT),
			new TypeBinding("lossOfSyncCount", INT),
			new TypeBinding("lossOfSignalCount", INT),
			new TypeBinding("primSeqProtocolErr", INT),
			new TypeBinding("invalidXmitWord", INT),
			new TypeBinding("invalidCRCCount", INT)}, RLSCount.class);
		T[1044] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("device", T[832]),
			new TypeBinding("channel", INT),
			new TypeBinding("loopMapIndex", INT),
			new TypeBinding("rlsCount", T[1042]),
			new TypeBinding("baselineTime", LONG),
			new TypeBinding("valid", BOOLEAN)}, RLSData.class);
		T[128] = new EnumSpec(new EnumValue[] {
			new EnumValue("controller", 1),
			new EnumValue("esm", 2),
			new EnumValue("drawer", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SocParentType.class);
		T[606] = new UnionSpec(true, "socParentType", T[128], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "parentController", T[310]),
			new AlternateBinding(2, "parentEsm", T[240]),
			new AlternateBinding(3, "parentDrawer", T[240])}, SocParent.class);
		T[645] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("parent", T[606]),
			new TypeBinding("hubMode", BOOLEAN),
			new TypeBinding("managedMode", BOOLEAN),
			new TypeBinding("collectionElapsedTime", INT)}, SocDeviceData.class);
		T[302] = new EnumSpec(new EnumValue[] {
			new EnumValue("device", 0),
			new EnumValue("tree", 1),
			new EnumValue("string", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SocPortMode.class);
		T[139] = new EnumSpec(new EnumValue[] {
			new EnumValue("controllerLocal", 0),
			new EnumValue("controllerAlternate", 1),
			new EnumValue("drive", 2),
			new EnumValue("esm", 3),
			new EnumValue("sfp", 4),
			new EnumValue("unknownDevice", 5),
			new EnumValue("drawer", 6),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SocConnectedDeviceType.class);
		T[1175] = new UnionSpec(true, "type", T[139], null, null, new AlternateBinding[] {
			new AlternateBinding(0, "localController", T[310]),
			new AlternateBinding(1, "alternateController", T[310]),
			new AlternateBinding(2, "drive", T[390]),
			new AlternateBinding(3, "esm", T[240]),
			new AlternateBinding(4, "sfp", T[240]),
			new AlternateBinding(5, "physicalLocation", T[947]),
			new AlternateBinding(6, "drawer", T[240])}, SocConnectedDeviceTypeData.class);
		T[1194] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channel", INT),
			new TypeBinding("socConnectedDeviceData", T[1175])}, SocConnectedDevice.class);
		T[227] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("inserted", 1),
			new EnumValue("insertedManual", 2),
			new EnumValue("loopback", 3),
			new EnumValue("diagXmit", 4),
			new EnumValue("bypassed", 5),
			new EnumValue("bypNoFru", 6),
			new EnumValue("bypTxFault", 7),
			new EnumValue("bypLipF8", 8),
			new EnumValue("bypDataTimeout", 9),
			new EnumValue("bypRxLos", 10),
			new EnumValue("bypSyncLoss", 11),
			new EnumValue("bypLipIsol", 12),
			new EnumValue("bypPtbi", 13),
			new EnumValue("bypManual", 14),
			new EnumValue("bypRedundant", 15),
			new EnumValue("bypSnoop", 16),
			new EnumValue("bypCrcThresh", 17),
			new EnumValue("bypInvalidOsThresh", 18),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SocPortState.class);
		T[69] = new EnumSpec(new EnumValue[] {
			new EnumValue("down", 0),
			new EnumValue("init", 1),
			new EnumValue("openInit", 2),
			new EnumValue("up", 3),
			new EnumValue("active", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SocLoopState.class);
		T[1176] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("portState", T[227]),
			new TypeBinding("portInsertionCount", INT),
			new TypeBinding("loopState", T[69]),
			new TypeBinding("loopUpCount", INT),
			new TypeBinding("crcErrorCount", INT),
			new TypeBinding("relativeFrequencyDriftErrorAverage", INT),
			new TypeBinding("loopCycleCount", INT),
			new TypeBinding("osErrorCount", INT),
			new TypeBinding("portConnectionsAttemptedCount", INT),
			new TypeBinding("portConnectionsHeldOffCount", INT),
			new TypeBinding("portUtilization", INT)}, SocPortDiagnosticData.class);
		T[1197] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("socPortMode", T[302]),
			new TypeBinding("device", T[1194]),
			new TypeBinding("socPortDiagData", T[1176])}, SocPortData.class);
		T[1218] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("valid", BOOLEAN),
			new TypeBinding("socDeviceData", T[645]),
			new TypeBinding("socPortData", new ArraySpec(T[1197], 0, true, SocPortData.class))}, SocData.class);
		T[186] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("rlsData", new ArraySpec(T[1044], 0, true, RLSData.class)),
			new TypeBinding("socData", new ArraySpec(T[1218], 0, true, SocData.class))}, ChannelDiagFcDependentResults.class);
		T[1123] = new EnumSpec(new EnumValue[] {
			new EnumValue("controller", 1),
			new EnumValue("drive", 2),
			new EnumValue("expander", 3),
			new EnumValue("hostboard", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SasPortProviderDeviceType.class);
		T[1122] = new UnionSpec(true, "type", T[1123], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "controller", T[310]),
			new AlternateBinding(2, "drive", T[390]),
			new AlternateBinding(3, "expander", T[240]),
			new AlternateBinding(4, "hostBoardRef", T[240])}, SasPortProviderDevice.class);
	}

	private static void types6()
	{
		T[208] = new EnumSpec(new EnumValue[] {
			new EnumValue("hostside", 0),
			new EnumValue("driveside", 1),
			new EnumValue("management", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ChannelType.class);
		T[234] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 1),
			new EnumValue("drive", 2),
			new EnumValue("expander", 3),
			new EnumValue("localController", 4),
			new EnumValue("alternateController", 5),
			new EnumValue("host", 6),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SasAttachedDeviceType.class);
		T[1111] = new OpaqueSpec(8, false, DataType.BINARY); // SasAddress
		T[1112] = new UnionSpec(true, "type", T[234], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "physicalLocation", T[947]),
			new AlternateBinding(2, "drive", T[390]),
			new AlternateBinding(3, "expander", T[240]),
			new AlternateBinding(4, "localController", T[310]),
			new AlternateBinding(5, "alternateController", T[310]),
			new AlternateBinding(6, "remoteHostPortAddress", T[1111])}, SasAttachedDeviceTypeData.class);
		T[1224] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channel", INT),
			new TypeBinding("channelType", T[208]),
			new TypeBinding("sasAttachedDeviceData", T[1112])}, SasAttachedDevice.class);
		T[159] = new EnumSpec(new EnumValue[] {
			new EnumValue("speedUnknown", 1),
			new EnumValue("speed1gig", 2),
			new EnumValue("speed2gig", 3),
			new EnumValue("speed4gig", 4),
			new EnumValue("speed10gig", 5),
			new EnumValue("speed15gig", 6),
			new EnumValue("speed3gig", 7),
			new EnumValue("speed10meg", 8),
			new EnumValue("speed100meg", 9),
			new EnumValue("speed2pt5Gig", 10),
			new EnumValue("speed5gig", 11),
			new EnumValue("speed20gig", 12),
			new EnumValue("speed30gig", 13),
			new EnumValue("speed60gig", 14),
			new EnumValue("speed8gig", 15),
			new EnumValue("speed6gig", 16),
			new EnumValue("speed40gig", 17),
			new EnumValue("speed16gig", 18),
			new EnumValue("speed56gig", 19),
			new EnumValue("speed12gig", 20),
			new EnumValue("speed25gig", 21),
			new EnumValue("speed32gig", 22),
			new EnumValue("speed100gig", 23),
			new EnumValue("speed50gig", 24),
			new EnumValue("speedAuto", 25),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, InterfaceSpeed.class);
		T[1118] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("invalidDwordCount", INT),
			new TypeBinding("runningDisparityErrorCount", INT),
			new TypeBinding("lossOfDwordSyncCount", INT),
			new TypeBinding("resetProblemCount", INT)}, SasPhyErrorCounts.class);
		T[1117] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("phyIdentifier", INT),
			new TypeBinding("isValid", BOOLEAN),
			new TypeBinding("currentSpeed", T[159]),
			new TypeBinding("maximumSpeed", T[159]),
			new TypeBinding("errorCounts", T[1118])}, SasPhyData.class);
		T[1121] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("attachedDevice", T[1224]),
			new TypeBinding("sasPhyData", new ArraySpec(T[1117], 0, true, SasPhyData.class))}, SasPortData.class);
		T[1278] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("portProvider", T[1122]),
			new TypeBinding("portData", new ArraySpec(T[1121], 0, true, SasPortData.class))}, SasData.class);
		T[1283] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("sasData", new ArraySpec(T[1278], 0, true, SasData.class))}, ChannelDiagSasDependentResults.class);
		T[1287] = new UnionSpec(true, "interfaceType", T[290], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "fcResults", T[186]),
			new AlternateBinding(4, "sasResults", T[1283])}, ChannelDiagInterfaceDepResults.class);
		T[219] = new EnumSpec(new EnumValue[] {
			new EnumValue("verify", 0),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ChannelDiagType.class);
		T[177] = new EnumSpec(new EnumValue[] {
			new EnumValue("complete", 0),
			new EnumValue("incomplete", 1),
			new EnumValue("cancelled", 2),
			new EnumValue("timeExpired", 3),
			new EnumValue("notStarted", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ChannelDiagStatus.class);
		T[187] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("device", T[814]),
			new TypeBinding("status", T[177]),
			new TypeBinding("actualTimeInterval", INT),
			new TypeBinding("iterationsAttempted", INT),
			new TypeBinding("channelResetsDetected", INT),
			new TypeBinding("iterationsPassed", INT),
			new TypeBinding("iterationsFailedWithMiscompares", INT),
			new TypeBinding("iterationsFailedWithSetupErrors", INT),
			new TypeBinding("iterationsFailedWithOutboundTimeouts", INT),
			new TypeBinding("iterationsFailedWithOutboundResets", INT),
			new TypeBinding("iterationsFailedWithOutboundMiscErrors", INT),
			new TypeBinding("iterationsFailedWithInboundTimeouts", INT),
			new TypeBinding("iterationsFailedWithInboundResets", INT),
			new TypeBinding("iterationsFailedWithInboundMiscErrors", INT),
			new TypeBinding("averageElapsedTimeForOutboundPhases", INT),
			new TypeBinding("varianceInElapsedTimeForOutboundPhases", INT),
			new TypeBinding("averageElapsedTimeForInboundPhases", INT),
			new TypeBinding("varianceInElapsedTimeForInboundPhases", INT),
			new TypeBinding("interfaceDependentResults", T[1287]),
			new TypeBinding("driveChannel", INT)}, ChannelDiagWrRdVfyResults.class);
		T[1292] = new UnionSpec(true, "type", T[219], null, null, new AlternateBinding[] {
			new AlternateBinding(0, "writeReadVerifyData", new ArraySpec(T[187], 0, true, ChannelDiagWrRdVfyResults.class))}, ChannelDiagResults.class);
		T[1296] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("returnCode", T[162]),
			new TypeBinding("testStartTime", LONG),
			new TypeBinding("testEndTime", LONG),
			new TypeBinding("diagResults", T[1292])}, ChannelDiagResultsReturned.class);
		T[432] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("iterationsPerDevice", INT),
			new TypeBinding("maximumErrorsAllowed", INT),
			new TypeBinding("dataPatternOption", T[409])}, ChannelDiagWrRdVfyParams.class);
		T[444] = new UnionSpec(true, "type", T[219], null, null, new AlternateBinding[] {
			new AlternateBinding(0, "writeReadVerifyParams", T[432])}, ChannelDiagTypeParams.class);
		T[191] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controller", T[310]),
			new TypeBinding("driveChannel", INT),
			new TypeBinding("devices", new ArraySpec(T[814], 0, true, ChannelDiagDevice.class)),
			new TypeBinding("maxTimeInterval", INT),
			new TypeBinding("diagParams", T[444])}, ChannelDiagnosticDescriptor.class);
		T[195] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("failedChannels", new ArraySpec(INT, 0, true, int.class))}, ChannelFailedFailure.class);
		T[197] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channelType", T[208]),
			new TypeBinding("index", INT),
			new TypeBinding("controllerSlot", INT)}, ChannelLocation.class);
		T[206] = new SubclassSpec(T[1110], null); // ChannelPortRef
		T[205] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("esm", 1),
			new EnumValue("minihub", 2),
			new EnumValue("controller", 3),
			new EnumValue("hic", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ChannelPortParentType.class);
		T[203] = new UnionSpec(true, "type", T[205], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "esmRef", T[240]),
			new AlternateBinding(2, "minihubRef", T[240]),
			new AlternateBinding(3, "controllerRef", T[310]),
			new AlternateBinding(4, "hicRef", T[240])}, ChannelPortParent.class);
		T[199] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("portRef", T[206]),
			new TypeBinding("portParent", T[203]),
			new TypeBinding("portNumber", INT),
			new TypeBinding("channel", INT),
			new TypeBinding("channelType", T[208]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("isTrunkActive", BOOLEAN)}, ChannelPort.class);
		T[200] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("port1", T[206]),
			new TypeBinding("port2", T[206])}, ChannelPortPair.class);
		T[123] = new EnumSpec(new EnumValue[] {
			new EnumValue("portUnknown", 0),
			new EnumValue("port1", 1),
			new EnumValue("port2", 2),
			new EnumValue("port3", 3),
			new EnumValue("port4", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SFPPort.class);
		T[207] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("speedDetError", BOOLEAN),
			new TypeBinding("manuallyBypassed", BOOLEAN),
			new TypeBinding("portNumber", T[123])}, ChannelPorts.class);
		T[410] = new EnumSpec(new EnumValue[] {
			new EnumValue("unk", 0),
			new EnumValue("component", 1),
			new EnumValue("intfAlias", 2),
			new EnumValue("portComp", 3),
			new EnumValue("macAddr", 4),
			new EnumValue("ntwkAddr", 5),
			new EnumValue("intfName", 6),
			new EnumValue("local", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, EnhEthChassisIDSubtype.class);
		T[312] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("subtype", T[410]),
			new TypeBinding("chassisID", new OpaqueSpec(255, true, DataType.BINARY))}, ChassisIDTLV.class);
		T[45] = new EnumSpec(new EnumValue[] {
			new EnumValue("matched", 1),
			new EnumValue("unmatched", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, CheckedPendingHostType.class);
		T[845] = new OpaqueSpec(6, false, DataType.BINARY); // IscsiSessionId
		T[815] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("initiatorNodeName", T[828]),
			new TypeBinding("initiatorSessionId", T[845])}, IscsiInitiatorPortId.class);
		T[671] = new OpaqueSpec(16, false, DataType.BINARY); // IbGlobalId
		T[928] = new OpaqueSpec(16, false, DataType.BINARY); // NVMeHostIdentifier
		T[648] = new OpaqueSpec(8, false, DataType.BINARY); // HostPortName
		T[644] = new UnionSpec(true, "ioInterfaceType", T[290], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "fcPortName", T[648]),
			new AlternateBinding(4, "sasPortName", T[1111]),
			new AlternateBinding(6, "ibPortName", T[671])}, HostPortLocation.class);
		T[1008] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("name", T[929]),
			new TypeBinding("hostIdentifier", T[928]),
			new TypeBinding("portIdentifier", T[644])}, NVMeInitiatorPortId.class);
		T[1095] = new UnionSpec(true, "ioInterfaceType", T[290], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "portName", new OpaqueSpec(8, false, DataType.BINARY)),
			new AlternateBinding(4, "sasPortName", T[1111]),
			new AlternateBinding(5, "iscsiPortName", T[815]),
			new AlternateBinding(6, "ibPortName", T[671]),
			new AlternateBinding(8, "nvmeInitiatorPortId", T[1008])}, SCSIInitiatorPortId.class);
	}

	private static void types7()
	{
		T[1198] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hostLabel", T[1264]),
			new TypeBinding("hostType", new StringSpec(0)),
			new TypeBinding("hostPortId", new ArraySpec(T[1095], 0, true, SCSIInitiatorPortId.class))}, PendingHost.class);
		T[662] = new SubclassSpec(T[1110], null); // HostRef
		T[259] = new EnumSpec(new EnumValue[] {
			new EnumValue("nameOnly", 1),
			new EnumValue("portsOnly", 2),
			new EnumValue("nameAndPorts", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PendingHostMatchType.class);
		T[653] = new SubclassSpec(T[1110], null); // HostPortRef
		T[901] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("pendingHost", T[1198]),
			new TypeBinding("matchingConfiguredHost", T[662]),
			new TypeBinding("matchType", T[259]),
			new TypeBinding("hostNameChange", BOOLEAN),
			new TypeBinding("hostTypeChange", BOOLEAN),
			new TypeBinding("unconfiguredPorts", new ArraySpec(T[1095], 0, true, SCSIInitiatorPortId.class)),
			new TypeBinding("matchingPorts", new ArraySpec(T[653], 0, true, String.class)),
			new TypeBinding("conflictingPorts", new ArraySpec(T[653], 0, true, String.class)),
			new TypeBinding("missingPorts", new ArraySpec(T[653], 0, true, String.class)),
			new TypeBinding("matchingInitiators", new ArraySpec(T[1156], 0, true, String.class)),
			new TypeBinding("conflictingInitiators", new ArraySpec(T[1156], 0, true, String.class)),
			new TypeBinding("missingInitiators", new ArraySpec(T[1156], 0, true, String.class))}, MatchedPendingHost.class);
		T[1256] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("pendingHost", T[1198]),
			new TypeBinding("unconfiguredPorts", new ArraySpec(T[1095], 0, true, SCSIInitiatorPortId.class)),
			new TypeBinding("conflictingPorts", new ArraySpec(T[653], 0, true, String.class)),
			new TypeBinding("conflictingInitiators", new ArraySpec(T[1156], 0, true, String.class))}, UnmatchedPendingHost.class);
		T[1267] = new UnionSpec(true, "type", T[45], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "matchedPendingHost", T[901]),
			new AlternateBinding(2, "unmatchedPendingHost", T[1256])}, CheckedPendingHost.class);
		T[1279] = new TypedefSpec(new ArraySpec(T[1267], 0, true, CheckedPendingHost.class), CheckedPendingHostList.class);
		T[1288] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "checkedPendingHostList", T[1279])}, CheckedPendingHostListReturned.class);
		T[143] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("wallClockTime", 1),
			new EnumValue("standardTime", 2),
			new EnumValue("utcTime", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ClockMode.class);
		T[217] = new SubclassSpec(T[1110], null); // ClusterRef
		T[591] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("clusterRef", T[217]),
			new TypeBinding("label", T[1264]),
			new TypeBinding("isSAControlled", BOOLEAN),
			new TypeBinding("confirmLUNMappingCreation", BOOLEAN),
			new TypeBinding("protectionInformationCapableAccessMethod", BOOLEAN),
			new TypeBinding("isLun0Restricted", BOOLEAN)}, Cluster.class);
		T[210] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("clusterRef", T[217]),
			new TypeBinding("maxIopsPermittedOnCluster", LONG),
			new TypeBinding("maxMBsPermittedOnCluster", LONG),
			new TypeBinding("iopsImpactedByLimitationsOnThisCluster", LONG)}, ClusterPerformanceLimitationValues.class);
		T[812] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("clusterRef", T[217]),
			new TypeBinding("maxIopsOnCluster", LONG),
			new TypeBinding("maxMBsOnCluster", LONG)}, ClusterPerformanceLimitationValuesDescriptor.class);
		T[908] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "clusterPerformanceLimitationValues", T[210])}, ClusterPerformanceLimitationValuesReturned.class);
		T[215] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("failedRepositories", 1),
			new EnumValue("specificRepository", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, CoWRepositoryAnalysisAction.class);
		T[678] = new UnionSpec(true, "action", T[215], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "associatedVolume", T[7])}, CoWRepositoryAnalysisRequest.class);
		T[360] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("analysisResult", new OpaqueSpec(0, true, DataType.BINARY))}, CoWRepositoryAnalysisResults.class);
		T[431] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "result", T[360])}, CoWRepositoryAnalysisResultsReturned.class);
		T[257] = new EnumSpec(new EnumValue[] {
			new EnumValue("unspecified", 0),
			new EnumValue("raid", 1),
			new EnumValue("hypervisor", 2),
			new EnumValue("management", 3),
			new EnumValue("iom", 4),
			new EnumValue("nvsram", 5),
			new EnumValue("bundle", 6),
			new EnumValue("bundleDisplay", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, CodeModule.class);
		T[174] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("scsi", 1),
			new EnumValue("nvme", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, CommandProtocol.class);
		T[229] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("nvme", 1),
			new EnumValue("nvmeof", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, CommandSetType.class);
		T[142] = new EnumSpec(new EnumValue[] {
			new EnumValue("providerUnknown", 0),
			new EnumValue("providerUnspecified", 1),
			new EnumValue("providerInfiniband", 2),
			new EnumValue("providerRoce", 3),
			new EnumValue("providerRocev2", 4),
			new EnumValue("providerIwarp", 5),
			new EnumValue("noneFc", 6),
			new EnumValue("providerCouplingDriver", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, NVMeoFRDMAProvider.class);
		T[771] = new EnumSpec(new EnumValue[] {
			new EnumValue("unconfigured", 1),
			new EnumValue("acquiring", 2),
			new EnumValue("configured", 3),
			new EnumValue("invalid", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IpConfigState.class);
		T[776] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("configState", T[771]),
			new TypeBinding("ipv4Address", T[775]),
			new TypeBinding("ipv4SubnetMask", T[775]),
			new TypeBinding("ipv4GatewayAddress", T[775])}, IpV4AddressData.class);
		T[784] = new EnumSpec(new EnumValue[] {
			new EnumValue("typeInterface", 0),
			new EnumValue("typeRouter", 1),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IpV6AddressType.class);
		T[787] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("configured", 1),
			new EnumValue("advertised", 2),
			new EnumValue("stale", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IpV6RouterAddressState.class);
		T[782] = new UnionSpec(true, "addressType", T[784], null, null, new AlternateBinding[] {
			new AlternateBinding(0, "interfaceAddressState", T[771]),
			new AlternateBinding(1, "routerAddressState", T[787])}, IpV6AddressState.class);
		T[779] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("address", T[778]),
			new TypeBinding("addressState", T[782])}, IpV6AddressData.class);
		T[792] = new UnionSpec(true, "addressType", T[770], null, null, new AlternateBinding[] {
			new AlternateBinding(0, "ipv4Data", T[776]),
			new AlternateBinding(1, "ipv6Data", T[779])}, IpVxAddressData.class);
		T[1077] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ipAddressData", T[792]),
			new TypeBinding("listeningPort", INT)}, NVMeoFInfinibandProperties.class);
		T[777] = new EnumSpec(new EnumValue[] {
			new EnumValue("configDhcp", 0),
			new EnumValue("configStatic", 1),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IpV4ConfigMethod.class);
		T[580] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("isEnabled", BOOLEAN),
			new TypeBinding("value", INT)}, SettingControl.class);
		T[749] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ipv4Address", T[775]),
			new TypeBinding("ipv4AddressConfigMethod", T[777]),
			new TypeBinding("ipv4OutboundPacketPriority", T[580]),
			new TypeBinding("ipv4VlanId", T[580]),
			new TypeBinding("ipv4AddressData", T[776])}, InternetProtocolV4Data.class);
		T[785] = new EnumSpec(new EnumValue[] {
			new EnumValue("configStatic", 0),
			new EnumValue("configStateless", 1),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IpV6ConfigMethod.class);
		T[753] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ipv6LocalAddresses", new ArraySpec(T[779], 0, true, IpV6AddressData.class)),
			new TypeBinding("ipv6RoutableAddresses", new ArraySpec(T[779], 0, true, IpV6AddressData.class)),
			new TypeBinding("ipv6PortRouterAddress", T[779]),
			new TypeBinding("ipv6AddressConfigMethod", T[785]),
			new TypeBinding("ipv6OutboundPacketPriority", T[580]),
			new TypeBinding("ipv6VlanId", T[580]),
			new TypeBinding("ipv6HopLimit", SHORT),
			new TypeBinding("ipv6NdReachableTime", INT),
			new TypeBinding("ipv6NdRetransmitTime", INT),
			new TypeBinding("ipv6NdStaleTimeout", INT),
			new TypeBinding("ipv6DuplicateAddressDetectionAttempts", SHORT)}, InternetProtocolV6Data.class);
		T[1045] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ipv4Enabled", BOOLEAN),
			new TypeBinding("ipv6Enabled", BOOLEAN),
			new TypeBinding("ipv4Data", T[749]),
			new TypeBinding("ipv6Data", T[753]),
			new TypeBinding("listeningPort", INT)}, NVMeoFRoceV2Properties.class);
		T[649] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("firstBurstDataSupported", BOOLEAN),
			new TypeBinding("firstBurstDataLength", INT)}, NVMeoFFibreChannelProperties.class);
		T[1130] = new UnionSpec(true, "provider", T[142], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "ibProperties", T[1077]),
			new AlternateBinding(4, "roceV2Properties", T[1045]),
			new AlternateBinding(6, "fcProperties", T[649])}, NVMeoFProtocolProperties.class);
		T[927] = new UnionSpec(true, "commandSet", T[229], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "nvmeofProperties", T[1130])}, NVMeCommandProtocolProperties.class);
	}

	private static void types8()
	{
		T[1100] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("sas", 1),
			new EnumValue("fcp", 2),
			new EnumValue("iscsi", 3),
			new EnumValue("srp", 4),
			new EnumValue("iser", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SCSIProtocolType.class);
		T[1098] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ipv4Data", T[749])}, SCSIIserProperties.class);
		T[1093] = new UnionSpec(true, "scsiProtocolType", T[1100], null, null, new AlternateBinding[] {
			new AlternateBinding(5, "iserProperties", T[1098])}, SCSICommandProtocolProperties.class);
		T[1251] = new UnionSpec(true, "commandProtocol", T[174], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "nvmeProperties", T[927])}, CommandProtocolProperties.class);
		T[1276] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("commandProtocolProperties", new ArraySpec(T[1251], 0, true, CommandProtocolProperties.class))}, CommandProtocolPropertiesList.class);
		T[220] = new OpaqueSpec(60, true, DataType.SBCS); // CompLocString
		T[223] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("fwVersion", new OpaqueSpec(4, false, DataType.BINARY)),
			new TypeBinding("compatible", BOOLEAN)}, CompatibleFirmware.class);
		T[494] = new EnumSpec(new EnumValue[] {
			new EnumValue("optimal", 1),
			new EnumValue("failed", 2),
			new EnumValue("removed", 3),
			new EnumValue("unknown", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FanStatus.class);
		T[493] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("fanRef", T[240]),
			new TypeBinding("status", T[494]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("rtrAttributes", T[796])}, Fan.class);
		T[165] = new EnumSpec(new EnumValue[] {
			new EnumValue("optimal", 1),
			new EnumValue("failed", 2),
			new EnumValue("removed", 3),
			new EnumValue("unknown", 4),
			new EnumValue("noinput", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PowerSupplyStatus.class);
		T[1039] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("powerSupplyRef", T[240]),
			new TypeBinding("status", T[165]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("partNumber", new StringSpec(0)),
			new TypeBinding("serialNumber", new StringSpec(0)),
			new TypeBinding("vendorName", new StringSpec(0)),
			new TypeBinding("manufacturerDate", LONG),
			new TypeBinding("fruType", new StringSpec(0)),
			new TypeBinding("reserved1", new OpaqueSpec(8, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("rtrAttributes", T[796]),
			new TypeBinding("repairPolicy", T[1071]),
			new TypeBinding("firmwareRevision", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("manufacturingDeviceCode", INT)}, PowerSupply.class);
		T[1202] = new EnumSpec(new EnumValue[] {
			new EnumValue("optimal", 1),
			new EnumValue("nominalTempExceed", 2),
			new EnumValue("maxTempExceed", 3),
			new EnumValue("removed", 4),
			new EnumValue("unknown", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ThermalSensorStatus.class);
		T[1200] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("thermalSensorRef", T[240]),
			new TypeBinding("status", T[1202]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("reserved1", new OpaqueSpec(8, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("rtrAttributes", T[796]),
			new TypeBinding("repairPolicy", T[1071])}, ThermalSensor.class);
		T[395] = new EnumSpec(new EnumValue[] {
			new EnumValue("optimal", 1),
			new EnumValue("failed", 2),
			new EnumValue("removed", 3),
			new EnumValue("unknown", 4),
			new EnumValue("unsupported", 5),
			new EnumValue("uncertified", 6),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ESMStatus.class);
		T[397] = new EnumSpec(new EnumValue[] {
			new EnumValue("unidentified", 0),
			new EnumValue("badger", 1),
			new EnumValue("devil", 2),
			new EnumValue("cyclone", 3),
			new EnumValue("polecat", 4),
			new EnumValue("otter", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ESMType.class);
		T[384] = new SubclassSpec(T[1110], null); // DriveChannelPortRef
		T[514] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("esmPortRef", T[384]),
			new TypeBinding("loopID", INT),
			new TypeBinding("portRef", T[206])}, FibreESMAddress.class);
		T[515] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("isSwitched", BOOLEAN),
			new TypeBinding("fibreEsmAddress", T[514])}, FibreEsmAttributes.class);
		T[669] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("sasExpander", new ArraySpec(T[240], 0, true, String.class))}, SasEsmAttributes.class);
		T[447] = new UnionSpec(true, "ioInterfaceType", T[290], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "fibreEsmAttributes", T[515]),
			new AlternateBinding(4, "sasEsmAttributes", T[669])}, EsmInterfaceAttributes.class);
		T[441] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("isSupported", BOOLEAN),
			new TypeBinding("factoryDefaultsVersion", new StringSpec(0))}, EsmFactoryDefaultsVersionData.class);
		T[440] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("esmRef", T[240]),
			new TypeBinding("status", T[395]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("softwareVersion", new StringSpec(0)),
			new TypeBinding("productID", new StringSpec(0)),
			new TypeBinding("partNumber", new StringSpec(0)),
			new TypeBinding("serialNumber", new StringSpec(0)),
			new TypeBinding("manufacturer", new StringSpec(0)),
			new TypeBinding("manufacturerDate", LONG),
			new TypeBinding("boardId", new StringSpec(0)),
			new TypeBinding("esmType", T[397]),
			new TypeBinding("nonRedundantAccess", BOOLEAN),
			new TypeBinding("esmInterfaceAttributes", T[447]),
			new TypeBinding("maxSpeed", T[159]),
			new TypeBinding("currentSpeed", T[159]),
			new TypeBinding("isTrunkCapable", BOOLEAN),
			new TypeBinding("trunkMiswire", BOOLEAN),
			new TypeBinding("rtrAttributes", T[796]),
			new TypeBinding("repairPolicy", T[1071]),
			new TypeBinding("factoryDefaultsData", T[441])}, Esm.class);
		T[1248] = new EnumSpec(new EnumValue[] {
			new EnumValue("optimal", 1),
			new EnumValue("onBattery", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, UPSStatus.class);
		T[1262] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("upsRef", T[240]),
			new TypeBinding("status", T[1248]),
			new TypeBinding("physicalLocation", T[947])}, Ups.class);
		T[148] = new EnumSpec(new EnumValue[] {
			new EnumValue("optimal", 1),
			new EnumValue("failed", 2),
			new EnumValue("unsupported", 3),
			new EnumValue("unknown", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, MinihubStatus.class);
		T[155] = new EnumSpec(new EnumValue[] {
			new EnumValue("hostside", 1),
			new EnumValue("driveside", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, MinihubType.class);
		T[533] = new UnionSpec(true, "minihubType", T[155], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "parentController", T[310])}, MinihubTypeData.class);
		T[92] = new EnumSpec(new EnumValue[] {
			new EnumValue("bypassed", 1),
			new EnumValue("notBypassed", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PortStatus.class);
		T[40] = new EnumSpec(new EnumValue[] {
			new EnumValue("gbic", 1),
			new EnumValue("db9", 2),
			new EnumValue("sfp", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PortType.class);
		T[464] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("portStatus", T[92]),
			new TypeBinding("portType", T[40]),
			new TypeBinding("reserved1", new OpaqueSpec(8, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY))}, Port.class);
		T[640] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ports", new ArraySpec(T[464], 0, true, Port.class))}, PortList.class);
		T[979] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("minihubRef", T[240]),
			new TypeBinding("status", T[148]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("minihubData", T[533]),
			new TypeBinding("currentSpeed", T[159]),
			new TypeBinding("maxSpeed", T[159]),
			new TypeBinding("channel", INT),
			new TypeBinding("portList", T[640]),
			new TypeBinding("vendorName", new StringSpec(0)),
			new TypeBinding("partNumber", new StringSpec(0)),
			new TypeBinding("serialNumber", new StringSpec(0)),
			new TypeBinding("fruType", new StringSpec(0)),
			new TypeBinding("manufacturerDate", LONG),
			new TypeBinding("reserved1", new OpaqueSpec(8, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("rtrAttributes", T[796])}, Minihub.class);
		T[30] = new EnumSpec(new EnumValue[] {
			new EnumValue("optimal", 1),
			new EnumValue("failed", 2),
			new EnumValue("removed", 3),
			new EnumValue("unknown", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, GBICStatus.class);
		T[173] = new EnumSpec(new EnumValue[] {
			new EnumValue("notPresent", 0),
			new EnumValue("cs12Active", 1),
			new EnumValue("cs12Passive", 2),
			new EnumValue("opticalLw", 3),
			new EnumValue("serialModule", 4),
			new EnumValue("opticalSw", 5),
			new EnumValue("opticalLwLxSingleMode", 6),
			new EnumValue("opticalSwSx", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, GBICType.class);
		T[63] = new EnumSpec(new EnumValue[] {
			new EnumValue("port1", 1),
			new EnumValue("port2", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, GBICPort.class);
		T[18] = new EnumSpec(new EnumValue[] {
			new EnumValue("esm", 1),
			new EnumValue("minihub", 2),
			new EnumValue("controller", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, GBICParentType.class);
		T[292] = new EnumSpec(new EnumValue[] {
			new EnumValue("hostside", 1),
			new EnumValue("driveside", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ControllerGBICType.class);
		T[291] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerGBICType", T[292]),
			new TypeBinding("parentController", T[310]),
			new TypeBinding("channel", INT),
			new TypeBinding("reserved1", new OpaqueSpec(8, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY))}, ControllerGBIC.class);
		T[588] = new UnionSpec(true, "gbicParentType", T[18], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "parentEsm", T[240]),
			new AlternateBinding(2, "parentMinihub", T[240]),
			new AlternateBinding(3, "controllerGBIC", T[291])}, GBICParentTypeData.class);
		T[589] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("gbicRef", T[240]),
			new TypeBinding("status", T[30]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("gbicType", T[173]),
			new TypeBinding("gbicPort", T[63]),
			new TypeBinding("parentData", T[588]),
			new TypeBinding("reserved1", new OpaqueSpec(8, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY))}, Gbic.class);
	}

	private static void types9()
	{
		T[188] = new EnumSpec(new EnumValue[] {
			new EnumValue("optimal", 1),
			new EnumValue("failed", 2),
			new EnumValue("removed", 3),
			new EnumValue("unknown", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SFPStatus.class);
		T[247] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("gbic", 1),
			new EnumValue("soldered", 2),
			new EnumValue("sfp", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SFP_IDENT_TYPE.class);
		T[9] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("sc", 1),
			new EnumValue("fcs1cc", 2),
			new EnumValue("fcs2cc", 3),
			new EnumValue("bncortnc", 4),
			new EnumValue("fcCoax", 5),
			new EnumValue("fJack", 6),
			new EnumValue("lc", 7),
			new EnumValue("mtRj", 8),
			new EnumValue("mu", 9),
			new EnumValue("sg", 10),
			new EnumValue("optPigtail", 11),
			new EnumValue("hssdcii", 12),
			new EnumValue("copPigtail", 13),
			new EnumValue("rj45", 14),
			new EnumValue("noSeparableConnector", 15),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SFP_CONNECT_TYPE.class);
		T[214] = new EnumSpec(new EnumValue[] {
			new EnumValue("typeUnknown", 0),
			new EnumValue("typeVlong", 1),
			new EnumValue("typeShort", 2),
			new EnumValue("typeIntermediate", 3),
			new EnumValue("typeLong", 4),
			new EnumValue("typeMedium", 5),
			new EnumValue("typeNa", 6),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SFP_LINKL_TYPE.class);
		T[156] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("lwlLc", 1),
			new EnumValue("eiee", 2),
			new EnumValue("eiae", 3),
			new EnumValue("swlwoofc", 4),
			new EnumValue("swlwofc", 5),
			new EnumValue("lwlLl", 6),
			new EnumValue("na", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SFP_TRANSMITTER_TYPE.class);
		T[192] = new EnumSpec(new EnumValue[] {
			new EnumValue("typeUnknown", 0),
			new EnumValue("type1gig", 1),
			new EnumValue("type2gig", 2),
			new EnumValue("type4gig", 4),
			new EnumValue("type8gig", 8),
			new EnumValue("type16gig", 16),
			new EnumValue("type10gig", 32),
			new EnumValue("type40gig", 64),
			new EnumValue("type56gig", 128),
			new EnumValue("type20gig", 256),
			new EnumValue("type25gig", 512),
			new EnumValue("type32gig", 1024),
			new EnumValue("type100gig", 2048),
			new EnumValue("type50gig", 4096),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SFP_SPEED.class);
		T[218] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("twinAxialPair", 1),
			new EnumValue("tmShieldedTwistedPair", 2),
			new EnumValue("tmMiniatureCoax", 4),
			new EnumValue("tmVideoCoax", 8),
			new EnumValue("tmMultiModeM6", 16),
			new EnumValue("tmMultiModeM5", 32),
			new EnumValue("tmSingleMode", 64),
			new EnumValue("na", 128),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SFP_TRANSMISSION_MEDIA.class);
		T[1102] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("sfpIdentType", T[247]),
			new TypeBinding("sfpConnectType", T[9]),
			new TypeBinding("sfpLinkLType", T[214]),
			new TypeBinding("sfpTransmitterType", T[156]),
			new TypeBinding("sfpSpeed", T[192]),
			new TypeBinding("sfpTransmissionMedia", T[218]),
			new TypeBinding("manufacturerDate", LONG),
			new TypeBinding("vendorName", new StringSpec(0)),
			new TypeBinding("vendorPN", new StringSpec(0)),
			new TypeBinding("vendorRev", new StringSpec(0)),
			new TypeBinding("vendorSN", new StringSpec(0)),
			new TypeBinding("vendorOUI", new OpaqueSpec(3, false, DataType.BINARY)),
			new TypeBinding("reserved1", new OpaqueSpec(12, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY))}, SFPType.class);
		T[222] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("esm", 1),
			new EnumValue("minihub", 2),
			new EnumValue("controller", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SFPParentType.class);
		T[107] = new EnumSpec(new EnumValue[] {
			new EnumValue("hostside", 1),
			new EnumValue("driveside", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ControllerSFPType.class);
		T[701] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerSFPType", T[107]),
			new TypeBinding("parentController", T[310]),
			new TypeBinding("channel", INT),
			new TypeBinding("reserved1", new OpaqueSpec(12, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY))}, ControllerSFP.class);
		T[1101] = new UnionSpec(true, "sfpParentType", T[222], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "parentEsm", T[240]),
			new AlternateBinding(2, "parentMinihub", T[240]),
			new AlternateBinding(3, "controllerSFP", T[701])}, SFPParentTypeData.class);
		T[1158] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("sfpRef", T[240]),
			new TypeBinding("status", T[188]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("sfpPort", T[123]),
			new TypeBinding("sfpType", T[1102]),
			new TypeBinding("parentData", T[1101]),
			new TypeBinding("repairPolicy", T[1071])}, Sfp.class);
		T[740] = new EnumSpec(new EnumValue[] {
			new EnumValue("optimal", 1),
			new EnumValue("failed", 2),
			new EnumValue("removed", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, InterconnectCRUStatus.class);
		T[739] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interconnectCRURef", T[240]),
			new TypeBinding("status", T[740]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("manufacturerDate", LONG),
			new TypeBinding("vendorName", new StringSpec(0)),
			new TypeBinding("vendorPN", new StringSpec(0)),
			new TypeBinding("vendorSN", new StringSpec(0)),
			new TypeBinding("fruType", new StringSpec(0)),
			new TypeBinding("readyToRemove", BOOLEAN),
			new TypeBinding("rtrAttributes", T[796]),
			new TypeBinding("repairPolicy", T[1071])}, InterconnectCRU.class);
		T[189] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("optimal", 1),
			new EnumValue("failed", 2),
			new EnumValue("removed", 3),
			new EnumValue("noinput", 4),
			new EnumValue("incorrectConfig", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SupportCRUStatus.class);
		T[285] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("powerFan", 1),
			new EnumValue("battery", 2),
			new EnumValue("fan", 3),
			new EnumValue("powerSupply", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SupportCruType.class);
		T[1184] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("supportCRURef", T[240]),
			new TypeBinding("status", T[189]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("manufacturerDate", LONG),
			new TypeBinding("vendorName", new StringSpec(0)),
			new TypeBinding("vendorPN", new StringSpec(0)),
			new TypeBinding("vendorSN", new StringSpec(0)),
			new TypeBinding("fruType", new StringSpec(0)),
			new TypeBinding("readyToRemove", BOOLEAN),
			new TypeBinding("rtrAttributes", T[796]),
			new TypeBinding("configuredComponents", new ArraySpec(T[127], 0, true, ComponentType.class)),
			new TypeBinding("type", T[285]),
			new TypeBinding("repairPolicy", T[1071])}, SupportCRU.class);
		T[624] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("optimal", 1),
			new EnumValue("needsAttention", 2),
			new EnumValue("notPresent", 3),
			new EnumValue("degraded", 4),
			new EnumValue("failed", 5),
			new EnumValue("diagInProgress", 6),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, HostBoardStatus.class);
		T[625] = new EnumSpec(new EnumValue[] {
			new EnumValue("typeUnknown", 1),
			new EnumValue("type4portFc", 2),
			new EnumValue("type20portSwitchedFc", 3),
			new EnumValue("type1portSas", 4),
			new EnumValue("type2portFc", 5),
			new EnumValue("type2portIscsi", 6),
			new EnumValue("type2portSas", 7),
			new EnumValue("type2portIb", 8),
			new EnumValue("type8portFc", 9),
			new EnumValue("type4portIscsi", 10),
			new EnumValue("type4portSas", 11),
			new EnumValue("type4portSasGlacier", 12),
			new EnumValue("type2portFcIscsiSamoa", 13),
			new EnumValue("type4portFcIscsiSamoa", 14),
			new EnumValue("type2portIscsiZion", 15),
			new EnumValue("type2portSasAcadia", 16),
			new EnumValue("type4portSasAcadia", 17),
			new EnumValue("type2portIbDenali", 18),
			new EnumValue("type2portFcSamoa", 19),
			new EnumValue("type4portFcSamoa", 20),
			new EnumValue("type2portIscsiSamoa", 21),
			new EnumValue("type4portIscsiSamoa", 22),
			new EnumValue("type4portSas3", 23),
			new EnumValue("type2portIb100gb", 24),
			new EnumValue("type4portEthernet25gb", 25),
			new EnumValue("type4portFc32gb", 26),
			new EnumValue("type2portEth100gb", 27),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, HostBoardType.class);
		T[593] = new OpaqueSpec(8, false, DataType.BINARY); // Guid
		T[622] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("tcaGuid", T[593]),
			new TypeBinding("queuePairsSupported", INT),
			new TypeBinding("completionQueuesSupported", INT),
			new TypeBinding("sharedReceiveQueuesSupported", INT)}, HostBoard2PortIbTypeData.class);
		T[626] = new UnionSpec(true, "type", T[625], null, null, new AlternateBinding[] {
			new AlternateBinding(8, "dualPortIbTypeData", T[622]),
			new AlternateBinding(18, "dualPortDenaliIbTypeData", T[622])}, HostBoardTypeData.class);
		T[621] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("parentController", T[310]),
			new TypeBinding("partNumber", new StringSpec(0)),
			new TypeBinding("serialNumber", new StringSpec(0)),
			new TypeBinding("vendorName", new StringSpec(0)),
			new TypeBinding("manufacturerDate", LONG),
			new TypeBinding("fruType", new StringSpec(0)),
			new TypeBinding("hostBoardId", new StringSpec(0)),
			new TypeBinding("status", T[624]),
			new TypeBinding("type", T[625]),
			new TypeBinding("hostBoardRef", T[240]),
			new TypeBinding("numberOfPorts", INT),
			new TypeBinding("hbTypeData", T[626]),
			new TypeBinding("oemPartNumber", new StringSpec(0)),
			new TypeBinding("hostBoardControllerSlot", INT),
			new TypeBinding("repairPolicy", T[1071]),
			new TypeBinding("physicalLocation", T[947])}, HostBoard.class);
		T[33] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 1),
			new EnumValue("controller", 2),
			new EnumValue("esm", 3),
			new EnumValue("drawer", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SasExpanderParentType.class);
		T[1113] = new UnionSpec(true, "expanderParentType", T[33], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "parentController", T[310]),
			new AlternateBinding(3, "parentEsm", T[240]),
			new AlternateBinding(4, "parentDrawer", T[240])}, SasExpanderParent.class);
		T[1124] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("optimal", 1),
			new EnumValue("degraded", 2),
			new EnumValue("failed", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SasPortState.class);
		T[132] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 0),
			new EnumValue("topology", 1),
			new EnumValue("ctlrHostPort", 2),
			new EnumValue("ctlrDrivePortToHost", 3),
			new EnumValue("esm", 4),
			new EnumValue("ctlrDrivePortToEndDevice", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SasMiswireType.class);
		T[311] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("phyIdentifier", INT),
			new TypeBinding("isOperational", BOOLEAN)}, SasPhy.class);
		T[1126] = new EnumSpec(new EnumValue[] {
			new EnumValue("endDevice", 1),
			new EnumValue("expander", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SasPortType.class);
		T[1128] = new EnumSpec(new EnumValue[] {
			new EnumValue("direct", 1),
			new EnumValue("table", 2),
			new EnumValue("subtractive", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SasRoutingType.class);
		T[1127] = new UnionSpec(true, "portType", T[1126], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "portIdentifier", T[1111]),
			new AlternateBinding(2, "routingType", T[1128])}, SasPortTypeData.class);
		T[87] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("internal", 1),
			new EnumValue("externalIn", 2),
			new EnumValue("externalOut", 3),
			new EnumValue("endDevice", 4),
			new EnumValue("open", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SASPortMode.class);
		T[1120] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("parent", T[1122]),
			new TypeBinding("attachedDevice", T[1224]),
			new TypeBinding("state", T[1124]),
			new TypeBinding("miswireType", T[132]),
			new TypeBinding("channelPortRef", T[206]),
			new TypeBinding("sasPhys", new ArraySpec(T[311], 0, true, SasPhy.class)),
			new TypeBinding("portTypeData", T[1127]),
			new TypeBinding("portMode", T[87]),
			new TypeBinding("domainNumber", INT),
			new TypeBinding("attachedChannelPortRef", T[206]),
			new TypeBinding("discoveryStatus", INT)}, SasPort.class);
		T[1249] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("expanderRef", T[240]),
			new TypeBinding("parent", T[1113]),
			new TypeBinding("channel", INT),
			new TypeBinding("deviceName", T[1111]),
			new TypeBinding("vendorId", new StringSpec(0)),
			new TypeBinding("productId", new StringSpec(0)),
			new TypeBinding("fwVersion", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("expanderPorts", new ArraySpec(T[1120], 0, true, SasPort.class)),
			new TypeBinding("domainNumber", INT)}, SasExpander.class);
		T[1041] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("processorMemoryDimmRef", T[240]),
			new TypeBinding("parentController", T[310]),
			new TypeBinding("dimmControllerSlot", INT),
			new TypeBinding("status", T[298]),
			new TypeBinding("capacityInMegabytes", INT),
			new TypeBinding("serialNumber", new StringSpec(0)),
			new TypeBinding("partNumber", new StringSpec(0)),
			new TypeBinding("oemPartNumber", new StringSpec(0)),
			new TypeBinding("manufacturerPartNumber", new StringSpec(0)),
			new TypeBinding("manufacturer", new StringSpec(0)),
			new TypeBinding("manufactureDate", LONG),
			new TypeBinding("repairPolicy", T[1071]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("revisionCode", new OpaqueSpec(0, true, DataType.BINARY))}, ProcessorMemoryDimm.class);
		T[1273] = new UnionSpec(true, "componentType", T[127], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "fan", T[493]),
			new AlternateBinding(2, "battery", T[1054]),
			new AlternateBinding(3, "powerSupply", T[1039]),
			new AlternateBinding(4, "thermalSensor", T[1200]),
			new AlternateBinding(5, "esm", T[440]),
			new AlternateBinding(6, "ups", T[1262]),
			new AlternateBinding(7, "minihub", T[979]),
			new AlternateBinding(8, "gbic", T[589]),
			new AlternateBinding(9, "sfp", T[1158]),
			new AlternateBinding(10, "interconnectCRU", T[739]),
			new AlternateBinding(11, "supportCRU", T[1184]),
			new AlternateBinding(12, "alarm", T[24]),
			new AlternateBinding(13, "hostBoard", T[621]),
			new AlternateBinding(14, "sasExpander", T[1249]),
			new AlternateBinding(16, "cacheBackupDevice", T[178]),
			new AlternateBinding(17, "cacheMemoryDimm", T[179]),
			new AlternateBinding(18, "processorMemoryDimm", T[1041])}, ComponentTypeData.class);
		T[230] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("componentData", T[1273]),
			new TypeBinding("reserved1", new OpaqueSpec(12, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY))}, Component.class);
		T[194] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("optimal", 1),
			new EnumValue("failed", 2),
			new EnumValue("opened", 3),
			new EnumValue("removed", 4),
			new EnumValue("degraded", 5),
			new EnumValue("invalid", 6),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DrawerStatus.class);
		T[380] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("drawerRef", T[240]),
			new TypeBinding("isOpen", BOOLEAN),
			new TypeBinding("status", T[194]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("repairPolicy", T[1071]),
			new TypeBinding("softwareVersion", new StringSpec(0)),
			new TypeBinding("partNumber", new StringSpec(0)),
			new TypeBinding("serialNumber", new StringSpec(0)),
			new TypeBinding("vendorName", new StringSpec(0)),
			new TypeBinding("manufactureDate", LONG),
			new TypeBinding("fruType", new StringSpec(0)),
			new TypeBinding("drawerType", new StringSpec(0))}, Drawer.class);
	}

	private static void types10()
	{
		T[232] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("fan", new ArraySpec(T[493], 0, true, Fan.class)),
			new TypeBinding("battery", new ArraySpec(T[1054], 0, true, Battery.class)),
			new TypeBinding("powerSupply", new ArraySpec(T[1039], 0, true, PowerSupply.class)),
			new TypeBinding("thermalSensor", new ArraySpec(T[1200], 0, true, ThermalSensor.class)),
			new TypeBinding("esm", new ArraySpec(T[440], 0, true, Esm.class)),
			new TypeBinding("ups", new ArraySpec(T[1262], 0, true, Ups.class)),
			new TypeBinding("minihub", new ArraySpec(T[979], 0, true, Minihub.class)),
			new TypeBinding("gbic", new ArraySpec(T[589], 0, true, Gbic.class)),
			new TypeBinding("sfp", new ArraySpec(T[1158], 0, true, Sfp.class)),
			new TypeBinding("interconnectCRU", new ArraySpec(T[739], 0, true, InterconnectCRU.class)),
			new TypeBinding("supportCRU", new ArraySpec(T[1184], 0, true, SupportCRU.class)),
			new TypeBinding("alarm", new ArraySpec(T[24], 0, true, Alarm.class)),
			new TypeBinding("hostBoard", new ArraySpec(T[621], 0, true, HostBoard.class)),
			new TypeBinding("sasExpander", new ArraySpec(T[1249], 0, true, SasExpander.class)),
			new TypeBinding("cacheBackupDevice", new ArraySpec(T[178], 0, true, CacheBackupDevice.class)),
			new TypeBinding("cacheMemoryDimm", new ArraySpec(T[179], 0, true, CacheMemoryDimm.class)),
			new TypeBinding("processorMemoryDimm", new ArraySpec(T[1041], 0, true, ProcessorMemoryDimm.class)),
			new TypeBinding("drawer", new ArraySpec(T[380], 0, true, Drawer.class))}, ComponentBundle.class);
		T[175] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("drive", 1),
			new EnumValue("powerSply", 2),
			new EnumValue("fan", 3),
			new EnumValue("minihub", 4),
			new EnumValue("tempSensor", 5),
			new EnumValue("channel", 6),
			new EnumValue("esm", 7),
			new EnumValue("controller", 8),
			new EnumValue("battery", 9),
			new EnumValue("enclosure", 10),
			new EnumValue("ups", 11),
			new EnumValue("chip", 12),
			new EnumValue("volume", 13),
			new EnumValue("volumeGrp", 14),
			new EnumValue("portCru", 15),
			new EnumValue("interconnectCru", 16),
			new EnumValue("supportCru", 17),
			new EnumValue("alarm", 18),
			new EnumValue("channelPort", 19),
			new EnumValue("sfpPort", 20),
			new EnumValue("hostBoard", 21),
			new EnumValue("newFormat", 22),
			new EnumValue("ctlrSfp", 23),
			new EnumValue("ctlrSoc", 24),
			new EnumValue("initiator", 25),
			new EnumValue("target", 26),
			new EnumValue("isnsServer", 27),
			new EnumValue("hostIoCard", 28),
			new EnumValue("cacheBackupDevice", 29),
			new EnumValue("cacheMemDimm", 30),
			new EnumValue("host", 31),
			new EnumValue("hostPort", 32),
			new EnumValue("drawer", 33),
			new EnumValue("relative", 34),
			new EnumValue("schedule", 35),
			new EnumValue("asyncMirrorGroup", 36),
			new EnumValue("diskPool", 37),
			new EnumValue("pit", 38),
			new EnumValue("pitConsistencyGroup", 39),
			new EnumValue("cgpit", 40),
			new EnumValue("cgview", 41),
			new EnumValue("flashCache", 42),
			new EnumValue("snmpCommunity", 43),
			new EnumValue("snmpTrapDestination", 44),
			new EnumValue("fcTarget", 45),
			new EnumValue("blankOne", 46),
			new EnumValue("blankTwo", 47),
			new EnumValue("fanOnlyCru", 48),
			new EnumValue("psuCru", 49),
			new EnumValue("nvmeInitiator", 50),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, EventComponentType.class);
		T[1232] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("tray", INT),
			new TypeBinding("slot", INT)}, TraySlot.class);
		T[365] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("minihubType", T[155]),
			new TypeBinding("channel", INT),
			new TypeBinding("controllerSlot", INT),
			new TypeBinding("tray", INT)}, MinihubLocation.class);
		T[307] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channelType", T[208]),
			new TypeBinding("channel", INT),
			new TypeBinding("sfpPort", INT),
			new TypeBinding("controllerSlot", INT)}, ControllerSfpLocation.class);
		T[643] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channelType", T[208]),
			new TypeBinding("channel", INT),
			new TypeBinding("soc", INT),
			new TypeBinding("port", INT),
			new TypeBinding("controllerSlot", INT)}, SocLocation.class);
		T[728] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("initiatorName", new OpaqueSpec(60, true, DataType.SBCS))}, InitiatorLocation.class);
		T[1189] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("targetName", new OpaqueSpec(60, true, DataType.SBCS))}, TargetLocation.class);
		T[863] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ipAddress", T[791]),
			new TypeBinding("tcpListenPort", INT)}, IsnsServerLocation.class);
		T[631] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerTray", INT),
			new TypeBinding("controllerSlot", INT),
			new TypeBinding("hostIoCardControllerSlot", INT)}, HostIoCardLocation.class);
		T[304] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("componentType", T[175]),
			new TypeBinding("relativePosition", INT)}, ParentRelativeLocation.class);
		T[245] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("componentType", T[175]),
			new TypeBinding("trayId", INT),
			new TypeBinding("relativePosition", INT),
			new TypeBinding("parentSize", INT),
			new TypeBinding("parent", new ArraySpec(T[304], 4, false, ParentRelativeLocation.class)),
			new TypeBinding("componentLabel", new OpaqueSpec(8, true, DataType.SBCS))}, ComponentRelativeLocation.class);
		T[512] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("targetName", new OpaqueSpec(60, true, DataType.SBCS))}, FibreChannelTargetLocation.class);
		T[239] = new UnionSpec(true, "eventComponentType", T[175], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "driveLoc", T[1232]),
			new AlternateBinding(2, "powerSupplyTray", INT),
			new AlternateBinding(3, "fanTray", INT),
			new AlternateBinding(4, "minihubLoc", T[365]),
			new AlternateBinding(5, "tempSensorTray", INT),
			new AlternateBinding(6, "channelLoc", T[197]),
			new AlternateBinding(7, "esmTray", INT),
			new AlternateBinding(8, "controllerLoc", T[1232]),
			new AlternateBinding(9, "batteryTray", INT),
			new AlternateBinding(10, "enclosureTray", INT),
			new AlternateBinding(12, "chipLoc", T[1232]),
			new AlternateBinding(13, "label", T[1264]),
			new AlternateBinding(14, "groupNumber", INT),
			new AlternateBinding(15, "portCruTray", INT),
			new AlternateBinding(16, "interconnectCruLocation", T[1232]),
			new AlternateBinding(17, "supportCruLocation", T[1232]),
			new AlternateBinding(18, "alarmLocation", T[1232]),
			new AlternateBinding(19, "channelPort", INT),
			new AlternateBinding(20, "sfpLocation", T[1232]),
			new AlternateBinding(23, "ctlrSfpLocation", T[307]),
			new AlternateBinding(24, "socLocation", T[643]),
			new AlternateBinding(25, "initiatorLocation", T[728]),
			new AlternateBinding(26, "targetLocation", T[1189]),
			new AlternateBinding(27, "isnsServerLocation", T[863]),
			new AlternateBinding(28, "hostIoCardLocation", T[631]),
			new AlternateBinding(29, "cacheBackupDeviceLocation", T[338]),
			new AlternateBinding(30, "cacheMemoryDimmLocation", T[555]),
			new AlternateBinding(31, "hostLocation", T[1264]),
			new AlternateBinding(32, "hostPortLocation", T[644]),
			new AlternateBinding(33, "drawerLocation", T[1232]),
			new AlternateBinding(34, "componentRelativeLocation", T[245]),
			new AlternateBinding(35, "schedule", T[1264]),
			new AlternateBinding(36, "asyncMirrorGroup", T[1264]),
			new AlternateBinding(37, "diskPool", INT),
			new AlternateBinding(38, "pitLabel", T[1264]),
			new AlternateBinding(39, "cgLabel", T[1264]),
			new AlternateBinding(40, "cgPitLabel", T[1264]),
			new AlternateBinding(41, "cgViewLabel", T[1264]),
			new AlternateBinding(42, "flashCacheLabel", T[1264]),
			new AlternateBinding(43, "communityNameString", T[220]),
			new AlternateBinding(44, "destinationIpAddress", T[220]),
			new AlternateBinding(45, "fcTargetLocation", T[512]),
			new AlternateBinding(48, "fanCruLocation", T[1232]),
			new AlternateBinding(49, "powerSupplyCruLocation", T[1232]),
			new AlternateBinding(50, "nvmeInitiatorLocation", T[728])}, ComponentLocation.class);
		T[248] = new SubclassSpec(T[1110], null); // ConcatVolMemberRef
		T[272] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("optimal", 1),
			new EnumValue("degraded", 2),
			new EnumValue("failed", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ConcatVolumeStatus.class);
		T[1330] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("mapToLUN", BOOLEAN),
			new TypeBinding("snapShot", BOOLEAN),
			new TypeBinding("format", BOOLEAN),
			new TypeBinding("reconfigure", BOOLEAN),
			new TypeBinding("mirrorPrimary", BOOLEAN),
			new TypeBinding("mirrorSecondary", BOOLEAN),
			new TypeBinding("copySource", BOOLEAN),
			new TypeBinding("copyTarget", BOOLEAN),
			new TypeBinding("readable", BOOLEAN),
			new TypeBinding("writable", BOOLEAN),
			new TypeBinding("rollback", BOOLEAN),
			new TypeBinding("mirrorSync", BOOLEAN),
			new TypeBinding("newImage", BOOLEAN),
			new TypeBinding("allowDVE", BOOLEAN),
			new TypeBinding("allowDSS", BOOLEAN),
			new TypeBinding("concatVolumeMember", BOOLEAN),
			new TypeBinding("flashReadCache", BOOLEAN),
			new TypeBinding("asyncMirrorPrimary", BOOLEAN),
			new TypeBinding("asyncMirrorSecondary", BOOLEAN),
			new TypeBinding("pitGroup", BOOLEAN),
			new TypeBinding("cacheParametersChangeable", BOOLEAN)}, VolumePerms.class);
		T[1018] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("concatVolRef", T[271]),
			new TypeBinding("status", T[272]),
			new TypeBinding("memberCount", INT),
			new TypeBinding("aggregateCapacity", LONG),
			new TypeBinding("mediaScanParams", T[1323]),
			new TypeBinding("volumeHandle", INT),
			new TypeBinding("allowedOperations", T[1330])}, ConcatVolume.class);
		T[478] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("concatVolumeMemberCapacityAlignmentSizeInBytes", LONG)}, ConcatVolumeDefaultAttributes.class);
		T[264] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("concatVol", T[271]),
			new TypeBinding("expandCandidate", T[260])}, ConcatVolumeExpansionDescriptor.class);
		T[267] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("memberRef", T[248]),
			new TypeBinding("concatVolRef", T[271]),
			new TypeBinding("storageVolumeRef", T[1333]),
			new TypeBinding("parentIndex", INT)}, ConcatVolumeMember.class);
		T[273] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("concatVol", T[271]),
			new TypeBinding("trimCount", INT),
			new TypeBinding("retainRepositoryMembers", BOOLEAN)}, ConcatVolumeTrimDescriptor.class);
		T[274] = INT; // ConnectionId
		T[277] = new SubclassSpec(T[7], null); // ConsistencyGroupRef
		T[275] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupRef", T[277])}, ConsistencyGroup.class);
		T[276] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("consistencyGroup", new ArraySpec(T[275], 0, true, ConsistencyGroup.class))}, ConsistencyGroupBundle.class);
		T[279] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("containerServicesCapable", BOOLEAN),
			new TypeBinding("containerServicesEnabled", BOOLEAN)}, ContainerServicesConfiguration.class);
		T[65] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("optimal", 1),
			new EnumValue("failed", 2),
			new EnumValue("removed", 3),
			new EnumValue("rpaParErr", 4),
			new EnumValue("serviceMode", 5),
			new EnumValue("suspended", 6),
			new EnumValue("degraded", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ControllerStatus.class);
		T[228] = new EnumSpec(new EnumValue[] {
			new EnumValue("se", 1),
			new EnumValue("hvd", 2),
			new EnumValue("lvd", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SCSIDriverType.class);
		T[1096] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channel", INT),
			new TypeBinding("scsiID", INT),
			new TypeBinding("speed", INT),
			new TypeBinding("scsiType", T[228]),
			new TypeBinding("width", INT),
			new TypeBinding("part", new StringSpec(0)),
			new TypeBinding("revision", INT),
			new TypeBinding("reserved1", new OpaqueSpec(12, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY))}, SCSIInterface.class);
		T[524] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("ptp", 1),
			new EnumValue("fabric", 2),
			new EnumValue("arbLoop", 3),
			new EnumValue("fabLoop", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FibreTopologyType.class);
		T[241] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 0),
			new EnumValue("up", 1),
			new EnumValue("down", 2),
			new EnumValue("failed", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, LinkStatus.class);
		T[255] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 1),
			new EnumValue("fixed", 2),
			new EnumValue("switched", 3),
			new EnumValue("auto", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SpeedControl.class);
		T[743] = new SubclassSpec(T[1110], null); // InterfaceRef
		T[486] = INT; // FC4Type
		T[516] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channel", INT),
			new TypeBinding("loopID", INT),
			new TypeBinding("speed", INT),
			new TypeBinding("hardAddress", INT),
			new TypeBinding("nodeName", new OpaqueSpec(8, false, DataType.BINARY)),
			new TypeBinding("portName", new OpaqueSpec(8, false, DataType.BINARY)),
			new TypeBinding("portId", new OpaqueSpec(3, false, DataType.BINARY)),
			new TypeBinding("topology", T[524]),
			new TypeBinding("part", new StringSpec(0)),
			new TypeBinding("revision", INT),
			new TypeBinding("chanMiswire", BOOLEAN),
			new TypeBinding("esmMiswire", BOOLEAN),
			new TypeBinding("linkStatus", T[241]),
			new TypeBinding("isDegraded", BOOLEAN),
			new TypeBinding("speedControl", T[255]),
			new TypeBinding("maxSpeed", INT),
			new TypeBinding("speedNegError", BOOLEAN),
			new TypeBinding("reserved1", new OpaqueSpec(12, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("ddsChannelState", INT),
			new TypeBinding("ddsStateReason", INT),
			new TypeBinding("ddsStateWho", INT),
			new TypeBinding("isLocal", BOOLEAN),
			new TypeBinding("channelPorts", new ArraySpec(T[207], 0, true, ChannelPorts.class)),
			new TypeBinding("currentInterfaceSpeed", T[159]),
			new TypeBinding("maximumInterfaceSpeed", T[159]),
			new TypeBinding("interfaceRef", T[743]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("isTrunkCapable", BOOLEAN),
			new TypeBinding("trunkMiswire", BOOLEAN),
			new TypeBinding("protectionInformationCapable", BOOLEAN),
			new TypeBinding("oneWayMaxRate", LONG),
			new TypeBinding("bidirectionalMaxRate", LONG),
			new TypeBinding("fc4Types", new ArraySpec(T[486], 0, true, int.class))}, FibreInterface.class);
		T[1035] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channel", INT),
			new TypeBinding("currentInterfaceSpeed", T[159]),
			new TypeBinding("maximumInterfaceSpeed", T[159]),
			new TypeBinding("speedControl", T[255]),
			new TypeBinding("part", new StringSpec(0)),
			new TypeBinding("revision", INT),
			new TypeBinding("interfaceRef", T[743]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("protectionInformationCapable", BOOLEAN)}, SATAInterface.class);
		T[1116] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channel", INT),
			new TypeBinding("currentInterfaceSpeed", T[159]),
			new TypeBinding("maximumInterfaceSpeed", T[159]),
			new TypeBinding("part", new StringSpec(0)),
			new TypeBinding("revision", INT),
			new TypeBinding("isDegraded", BOOLEAN),
			new TypeBinding("iocPort", T[1120]),
			new TypeBinding("interfaceRef", T[743]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("protectionInformationCapable", BOOLEAN),
			new TypeBinding("oneWayMaxRate", LONG),
			new TypeBinding("bidirectionalMaxRate", LONG)}, SasInterface.class);
		T[235] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("ethernet", 1),
			new EnumValue("infiniband", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PhysicalInterfaceType.class);
		T[491] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("vendorName", new StringSpec(0)),
			new TypeBinding("partNumber", new StringSpec(0)),
			new TypeBinding("revisionNumber", new StringSpec(0)),
			new TypeBinding("serialNumber", new StringSpec(0))}, VendorPartData.class);
	}

	private static void types11()
	{
		T[899] = new OpaqueSpec(6, false, DataType.BINARY); // MacAddress
		T[458] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("partData", T[491]),
			new TypeBinding("macAddress", T[899]),
			new TypeBinding("fullDuplex", BOOLEAN),
			new TypeBinding("maximumFramePayloadSize", INT),
			new TypeBinding("currentInterfaceSpeed", T[159]),
			new TypeBinding("maximumInterfaceSpeed", T[159]),
			new TypeBinding("linkStatus", T[241]),
			new TypeBinding("supportedInterfaceSpeeds", new ArraySpec(T[159], 0, true, InterfaceSpeed.class)),
			new TypeBinding("autoconfigSupport", BOOLEAN),
			new TypeBinding("copperCableDiagnosticsSupport", BOOLEAN),
			new TypeBinding("operationalInterfaceSpeed", T[159])}, EthernetInterfaceData.class);
		T[642] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("isIser", BOOLEAN)}, InfinibandInterfaceData.class);
		T[994] = new UnionSpec(true, "type", T[235], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "ethernetData", T[458]),
			new AlternateBinding(2, "infinibandData", T[642])}, PhysicalInterfaceTypeData.class);
		T[821] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channel", INT),
			new TypeBinding("channelPortRef", T[206]),
			new TypeBinding("tcpListenPort", INT),
			new TypeBinding("ipv4Enabled", BOOLEAN),
			new TypeBinding("ipv4Data", T[749]),
			new TypeBinding("interfaceData", T[994]),
			new TypeBinding("interfaceRef", T[743]),
			new TypeBinding("ipv6Enabled", BOOLEAN),
			new TypeBinding("ipv6Data", T[753]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("protectionInformationCapable", BOOLEAN),
			new TypeBinding("isIPv6Capable", BOOLEAN),
			new TypeBinding("oneWayMaxRate", LONG),
			new TypeBinding("bidirectionalMaxRate", LONG)}, IscsiInterface.class);
		T[691] = INT; // IbLocalId
		T[685] = new EnumSpec(new EnumValue[] {
			new EnumValue("initialize", 1),
			new EnumValue("linkArm", 2),
			new EnumValue("active", 3),
			new EnumValue("defer", 4),
			new EnumValue("down", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IbLinkState.class);
		T[699] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("initialize", 1),
			new EnumValue("arm", 2),
			new EnumValue("active", 3),
			new EnumValue("defer", 4),
			new EnumValue("down", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IbPortState.class);
		T[687] = new EnumSpec(new EnumValue[] {
			new EnumValue("width1x", 0),
			new EnumValue("width4x", 1),
			new EnumValue("width8x", 2),
			new EnumValue("width12x", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IbLinkWidth.class);
		T[693] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("sleep", 1),
			new EnumValue("polling", 2),
			new EnumValue("disabled", 3),
			new EnumValue("cfgTrain", 4),
			new EnumValue("linkUp", 5),
			new EnumValue("linkErrRec", 6),
			new EnumValue("phyTest", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IbPhysPortState.class);
		T[672] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaceRef", T[743]),
			new TypeBinding("channel", INT),
			new TypeBinding("channelPortRef", T[206]),
			new TypeBinding("localIdentifier", T[691]),
			new TypeBinding("globalIdentifier", T[671]),
			new TypeBinding("linkState", T[685]),
			new TypeBinding("portState", T[699]),
			new TypeBinding("maximumTransmissionUnit", INT),
			new TypeBinding("currentSpeed", T[159]),
			new TypeBinding("supportedSpeed", new ArraySpec(T[159], 0, true, InterfaceSpeed.class)),
			new TypeBinding("currentLinkWidth", T[687]),
			new TypeBinding("supportedLinkWidth", new ArraySpec(T[687], 0, true, IbLinkWidth.class)),
			new TypeBinding("currentDataVirtualLanes", INT),
			new TypeBinding("maximumDataVirtualLanes", INT),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("protectionInformationCapable", BOOLEAN),
			new TypeBinding("isSRPSupported", BOOLEAN),
			new TypeBinding("isISERSupported", BOOLEAN),
			new TypeBinding("physPortState", T[693]),
			new TypeBinding("oneWayMaxRate", LONG),
			new TypeBinding("bidirectionalMaxRate", LONG),
			new TypeBinding("isNVMeSupported", BOOLEAN)}, IbInterface.class);
		T[1086] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaceRef", T[743]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("channel", INT),
			new TypeBinding("channelPortRef", T[206]),
			new TypeBinding("interfaceData", T[994]),
			new TypeBinding("protectionInformationCapable", BOOLEAN),
			new TypeBinding("oneWayMaxRate", LONG),
			new TypeBinding("bidirectionalMaxRate", LONG)}, EthernetIoInterface.class);
		T[1106] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaceRef", T[743]),
			new TypeBinding("channel", INT),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("protectionInformationCapable", BOOLEAN),
			new TypeBinding("oneWayMaxRate", LONG),
			new TypeBinding("bidirectionalMaxRate", LONG)}, CouplingDriverNVMeInterface.class);
		T[670] = new UnionSpec(true, "interfaceType", T[290], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "scsi", T[1096]),
			new AlternateBinding(2, "fibre", T[516]),
			new AlternateBinding(3, "sata", T[1035]),
			new AlternateBinding(4, "sas", T[1116]),
			new AlternateBinding(5, "iscsi", T[821]),
			new AlternateBinding(6, "ib", T[672]),
			new AlternateBinding(9, "ethernet", T[1086]),
			new AlternateBinding(10, "couplingDriverNvme", T[1106])}, IOInterfaceTypeData.class);
		T[212] = new EnumSpec(new EnumValue[] {
			new EnumValue("ethernet", 1),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, NetInterfaceType.class);
		T[109] = new EnumSpec(new EnumValue[] {
			new EnumValue("speedNone", 0),
			new EnumValue("speedAutoNegotiated", 1),
			new EnumValue("speed10MbitHalfDuplex", 2),
			new EnumValue("speed10MbitFullDuplex", 3),
			new EnumValue("speed100MbitHalfDuplex", 4),
			new EnumValue("speed100MbitFullDuplex", 5),
			new EnumValue("speed1000MbitHalfDuplex", 6),
			new EnumValue("speed1000MbitFullDuplex", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, EthernetSpeedSetting.class);
		T[456] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaceName", new StringSpec(0)),
			new TypeBinding("channel", INT),
			new TypeBinding("speed", INT),
			new TypeBinding("ip", INT),
			new TypeBinding("alias", new StringSpec(0)),
			new TypeBinding("macAddr", new OpaqueSpec(6, false, DataType.BINARY)),
			new TypeBinding("gatewayIp", INT),
			new TypeBinding("subnetMask", INT),
			new TypeBinding("bootpUsed", BOOLEAN),
			new TypeBinding("rloginEnabled", BOOLEAN),
			new TypeBinding("reserved1", new OpaqueSpec(8, false, DataType.BINARY)),
			new TypeBinding("setupError", BOOLEAN),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("interfaceRef", T[743]),
			new TypeBinding("linkStatus", T[241]),
			new TypeBinding("ipv4Enabled", BOOLEAN),
			new TypeBinding("ipv4Address", T[775]),
			new TypeBinding("ipv4SubnetMask", T[775]),
			new TypeBinding("ipv4AddressConfigMethod", T[777]),
			new TypeBinding("ipv6Enabled", BOOLEAN),
			new TypeBinding("ipv6LocalAddress", T[779]),
			new TypeBinding("ipv6PortStaticRoutableAddress", T[779]),
			new TypeBinding("ipv6PortRoutableAddresses", new ArraySpec(T[779], 0, true, IpV6AddressData.class)),
			new TypeBinding("ipv6AddressConfigMethod", T[785]),
			new TypeBinding("fullDuplex", BOOLEAN),
			new TypeBinding("supportedSpeedSettings", new ArraySpec(T[109], 0, true, EthernetSpeedSetting.class)),
			new TypeBinding("configuredSpeedSetting", T[109]),
			new TypeBinding("currentSpeed", T[159]),
			new TypeBinding("physicalLocation", T[947])}, EthernetInterface.class);
		T[1190] = new UnionSpec(true, "interfaceType", T[212], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "ethernet", T[456])}, NetInterfaceTypeData.class);
		T[760] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("itemName", new StringSpec(0)),
			new TypeBinding("itemVersion", new StringSpec(0))}, InventoryItem.class);
		T[31] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("stat", 1),
			new EnumValue("dhcp", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DnsAcquisitionMethod.class);
		T[837] = new UnionSpec(true, "dnsAcquisitionType", T[31], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "dnsServers", new ArraySpec(T[791], 0, true, IpVxAddress.class))}, DnsAcquisitionDescriptor.class);
		T[283] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("acquisitionProperties", T[837]),
			new TypeBinding("dhcpAcquiredDnsServers", new ArraySpec(T[791], 0, true, IpVxAddress.class))}, ControllerDNSProperties.class);
		T[166] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("stat", 1),
			new EnumValue("dhcp", 2),
			new EnumValue("disabled", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, NtpAcquisitionMethod.class);
		T[105] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 0),
			new EnumValue("domainName", 1),
			new EnumValue("ipvx", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, NetworkAddressType.class);
		T[836] = new UnionSpec(true, "addrType", T[105], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "domainName", new OpaqueSpec(0, true, DataType.SBCS)),
			new AlternateBinding(2, "ipvxAddress", T[791])}, NetworkAddress.class);
		T[1067] = new UnionSpec(true, "ntpAcquisitionType", T[166], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "ntpServers", new ArraySpec(T[836], 0, true, NetworkAddress.class))}, NtpAcquisitionDescriptor.class);
		T[301] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("acquisitionProperties", T[1067]),
			new TypeBinding("dhcpAcquiredNtpServers", new ArraySpec(T[791], 0, true, IpVxAddress.class))}, ControllerNTPProperties.class);
		T[303] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ipv4DefaultRouterAddress", T[775]),
			new TypeBinding("ipv6DefaultRouterAddress", T[779]),
			new TypeBinding("ipv6CandidateDefaultRouterAddresses", new ArraySpec(T[779], 0, true, IpV6AddressData.class)),
			new TypeBinding("remoteAccessEnabled", BOOLEAN),
			new TypeBinding("dnsProperties", T[283]),
			new TypeBinding("ntpProperties", T[301])}, ControllerNetworkSettings.class);
		T[529] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("iocDumpNeedsRetrieved", BOOLEAN),
			new TypeBinding("iocDumpTag", INT),
			new TypeBinding("timeStamp", LONG)}, CtrlIOCDumpData.class);
		T[287] = new EnumSpec(new EnumValue[] {
			new EnumValue("notInErrorMode", 0),
			new EnumValue("unknown", 1),
			new EnumValue("t10PiServiceMode", 2),
			new EnumValue("t10PiLockdown", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ControllerErrorModeType.class);
		T[554] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("codeModule", T[257]),
			new TypeBinding("versionString", new StringSpec(0))}, VersionDescriptor.class);
		T[1284] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("active", BOOLEAN),
			new TypeBinding("quiesced", BOOLEAN),
			new TypeBinding("status", T[65]),
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("manufacturer", new StringSpec(0)),
			new TypeBinding("manufacturerDate", LONG),
			new TypeBinding("appVersion", new StringSpec(0)),
			new TypeBinding("bootVersion", new StringSpec(0)),
			new TypeBinding("productID", new StringSpec(0)),
			new TypeBinding("productRevLevel", new StringSpec(0)),
			new TypeBinding("serialNumber", new StringSpec(0)),
			new TypeBinding("boardID", new StringSpec(0)),
			new TypeBinding("cacheMemorySize", INT),
			new TypeBinding("processorMemorySize", INT),
			new TypeBinding("hostInterfaces", new ArraySpec(T[670], 0, true, IOInterfaceTypeData.class)),
			new TypeBinding("driveInterfaces", new ArraySpec(T[670], 0, true, IOInterfaceTypeData.class)),
			new TypeBinding("netInterfaces", new ArraySpec(T[1190], 0, true, NetInterfaceTypeData.class)),
			new TypeBinding("inventory", new ArraySpec(T[760], 0, true, InventoryItem.class)),
			new TypeBinding("reserved1", new OpaqueSpec(12, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("hostBoardID", new StringSpec(0)),
			new TypeBinding("physicalCacheMemorySize", INT),
			new TypeBinding("readyToRemove", BOOLEAN),
			new TypeBinding("boardSubmodelID", new StringSpec(0)),
			new TypeBinding("submodelSupported", BOOLEAN),
			new TypeBinding("oemPartNumber", new StringSpec(0)),
			new TypeBinding("partNumber", new StringSpec(0)),
			new TypeBinding("rtrAttributes", T[796]),
			new TypeBinding("bootTime", LONG),
			new TypeBinding("modelName", new StringSpec(0)),
			new TypeBinding("networkSettings", T[303]),
			new TypeBinding("repairPolicy", T[1071]),
			new TypeBinding("flashCacheMemorySize", INT),
			new TypeBinding("ctrlIocDumpData", T[529]),
			new TypeBinding("locateInProgress", BOOLEAN),
			new TypeBinding("hasTrayIdentityIndicator", BOOLEAN),
			new TypeBinding("controllerErrorMode", T[287]),
			new TypeBinding("codeVersions", new ArraySpec(T[554], 0, true, VersionDescriptor.class)),
			new TypeBinding("containerServicesConfiguration", T[279])}, Controller.class);
		T[1094] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ipv4DefaultRouterAddress", new ArraySpec(T[775], 0, true, String.class)),
			new TypeBinding("ipv6DefaultRouterAddress", new ArraySpec(T[779], 0, true, IpV6AddressData.class)),
			new TypeBinding("remoteAccessEnabled", new ArraySpec(BOOLEAN, 0, true, boolean.class)),
			new TypeBinding("ntpAcquisitionProperties", new ArraySpec(T[1067], 0, true, NtpAcquisitionDescriptor.class)),
			new TypeBinding("dnsAcquisitionProperties", new ArraySpec(T[837], 0, true, DnsAcquisitionDescriptor.class))}, ControllerChangeableProperties.class);
		T[354] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("maxCpuUtilization", INT),
			new TypeBinding("sumCpuUtilization", INT),
			new TypeBinding("ssqCpuUtilization", INT)}, CpuUtilizationStats.class);
		T[281] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("baseTime", LONG),
			new TypeBinding("startTime", LONG),
			new TypeBinding("observedTime", LONG),
			new TypeBinding("cpuUtilizationStats", new ArraySpec(T[354], 0, true, CpuUtilizationStats.class)),
			new TypeBinding("totalIopsServiced", LONG),
			new TypeBinding("totalBytesServiced", LONG),
			new TypeBinding("cacheHitsIopsTotal", LONG),
			new TypeBinding("cacheHitsBytesTotal", LONG),
			new TypeBinding("randomIosTotal", LONG),
			new TypeBinding("randomBytesTotal", LONG),
			new TypeBinding("readIopsTotal", LONG),
			new TypeBinding("readBytesTotal", LONG),
			new TypeBinding("writeIopsTotal", LONG),
			new TypeBinding("writeBytesTotal", LONG),
			new TypeBinding("mirrorIopsTotal", LONG),
			new TypeBinding("mirrorBytesTotal", LONG),
			new TypeBinding("fullStripeWritesBytes", LONG),
			new TypeBinding("raid0BytesTransferred", LONG),
			new TypeBinding("raid1BytesTransferred", LONG),
			new TypeBinding("raid5BytesTransferred", LONG),
			new TypeBinding("raid6BytesTransferred", LONG),
			new TypeBinding("ddpBytesTransferred", LONG),
			new TypeBinding("maxPossibleBpsUnderCurrentLoad", LONG),
			new TypeBinding("maxPossibleIopsUnderCurrentLoad", LONG)}, ControllerCounterGroup.class);
		T[286] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("saId", T[387])}, ControllerDescriptor.class);
		T[763] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaceRef", T[743]),
			new TypeBinding("channelType", T[208]),
			new TypeBinding("ioInterfaceTypeData", T[670]),
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("commandProtocolPropertiesList", T[1276]),
			new TypeBinding("channelPortRef", T[206])}, IoInterface.class);
		T[295] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "controllerHostIoInterfaces", new ArraySpec(T[763], 0, true, IoInterface.class))}, ControllerHostIoInterfacesReturned.class);
		T[296] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("portRefA", T[384]),
			new TypeBinding("portRefB", T[384]),
			new TypeBinding("portRefs", new ArraySpec(T[206], 0, true, String.class))}, ControllerMiswireError.class);
		T[305] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ntpErrorController", T[310]),
			new TypeBinding("domainName", new OpaqueSpec(80, false, DataType.SBCS))}, ControllerNtpErrorDetails.class);
	}

	private static void types12()
	{
		T[308] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controller", T[310]),
			new TypeBinding("settings", T[1094])}, ControllerPropertiesUpdateDescriptor.class);
		T[309] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("duplex", 1),
			new EnumValue("simplex", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ControllerRedundancyMode.class);
		T[647] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerATime", LONG),
			new TypeBinding("controllerBTime", LONG)}, ControllerTime.class);
		T[847] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("volumeRef", new ArraySpec(T[1333], 0, true, String.class))}, ControllerVolumeList.class);
		T[314] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310])}, ControllerWithDirtyCacheDetails.class);
		T[799] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveToReplace", T[390]),
			new TypeBinding("replacementDrive", T[390]),
			new TypeBinding("failAfterEvacuate", BOOLEAN)}, CopyThenReplaceDescriptor.class);
		T[250] = new EnumSpec(new EnumValue[] {
			new EnumValue("drive", 0),
			new EnumValue("implementation", 1),
			new EnumValue("io", 2),
			new EnumValue("volume", 3),
			new EnumValue("controller", 4),
			new EnumValue("iointerface", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, CounterGroupType.class);
		T[386] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("baseTime", LONG),
			new TypeBinding("readOps", LONG),
			new TypeBinding("readBytes", LONG),
			new TypeBinding("readTimeTotal", LONG),
			new TypeBinding("readTimeMax", LONG),
			new TypeBinding("writeOps", LONG),
			new TypeBinding("writeBytes", LONG),
			new TypeBinding("writeTimeTotal", LONG),
			new TypeBinding("writeTimeMax", LONG),
			new TypeBinding("otherOps", LONG),
			new TypeBinding("otherTimeTotal", LONG),
			new TypeBinding("otherTimeMax", LONG),
			new TypeBinding("idleTime", LONG),
			new TypeBinding("recoveredErrors", LONG),
			new TypeBinding("unrecoveredErrors", LONG),
			new TypeBinding("timeouts", LONG),
			new TypeBinding("retriedIos", LONG),
			new TypeBinding("readTimeTotalSq", LONG),
			new TypeBinding("writeTimeTotalSq", LONG),
			new TypeBinding("otherTimeTotalSq", LONG),
			new TypeBinding("startTime", LONG),
			new TypeBinding("observedTime", LONG),
			new TypeBinding("queueDepthTotal", LONG),
			new TypeBinding("queueDepthMax", LONG),
			new TypeBinding("randomIosTotal", LONG),
			new TypeBinding("randomBytesTotal", LONG),
			new TypeBinding("cumulativeLBA", LONG),
			new TypeBinding("cumulativeDeltaLBA", LONG)}, DriveCounterGroup.class);
		T[720] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("baseTime", LONG),
			new TypeBinding("counterData", new OpaqueSpec(0, true, DataType.BINARY))}, ImplementationCounterGroup.class);
		T[528] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("opcode", INT),
			new TypeBinding("count", LONG)}, OpcodeCounter.class);
		T[761] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("baseTime", LONG),
			new TypeBinding("opcodeCounters", new ArraySpec(T[528], 0, true, OpcodeCounter.class)),
			new TypeBinding("bytesIn", LONG),
			new TypeBinding("bytesOut", LONG),
			new TypeBinding("idleTime", LONG)}, IoCounterGroup.class);
		T[1302] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("baseTime", LONG),
			new TypeBinding("readHitOps", LONG),
			new TypeBinding("readHitBytes", LONG),
			new TypeBinding("readHitTimeTotal", LONG),
			new TypeBinding("readHitTimeMax", LONG),
			new TypeBinding("readOps", LONG),
			new TypeBinding("readBytes", LONG),
			new TypeBinding("readTimeTotal", LONG),
			new TypeBinding("readTimeMax", LONG),
			new TypeBinding("writeHitOps", LONG),
			new TypeBinding("writeHitBytes", LONG),
			new TypeBinding("writeHitTimeTotal", LONG),
			new TypeBinding("writeHitTimeMax", LONG),
			new TypeBinding("writeOps", LONG),
			new TypeBinding("writeBytes", LONG),
			new TypeBinding("writeTimeTotal", LONG),
			new TypeBinding("writeTimeMax", LONG),
			new TypeBinding("otherOps", LONG),
			new TypeBinding("otherTimeTotal", LONG),
			new TypeBinding("otherTimeMax", LONG),
			new TypeBinding("idleTime", LONG),
			new TypeBinding("errRedundancyChkUnrecoveredReads", LONG),
			new TypeBinding("errRedundancyChkRecoveredReads", LONG),
			new TypeBinding("errRedundancyChkIndeterminateReads", LONG),
			new TypeBinding("readHitTimeTotalSq", LONG),
			new TypeBinding("readTimeTotalSq", LONG),
			new TypeBinding("writeHitTimeTotalSq", LONG),
			new TypeBinding("writeTimeTotalSq", LONG),
			new TypeBinding("otherTimeTotalSq", LONG),
			new TypeBinding("flashCacheReadHitOps", LONG),
			new TypeBinding("flashCacheReadHitBytes", LONG),
			new TypeBinding("flashCacheReadHitTimeTotal", LONG),
			new TypeBinding("flashCacheReadHitTimeMax", LONG),
			new TypeBinding("flashCacheReadHitTimeTotalSq", LONG),
			new TypeBinding("prefetchHitBytes", LONG),
			new TypeBinding("prefetchMissBytes", LONG),
			new TypeBinding("startTime", LONG),
			new TypeBinding("observedTime", LONG),
			new TypeBinding("queueDepthTotal", LONG),
			new TypeBinding("queueDepthMax", LONG),
			new TypeBinding("randomIosTotal", LONG),
			new TypeBinding("randomBytesTotal", LONG),
			new TypeBinding("cacheWriteWaitHitOps", LONG),
			new TypeBinding("fullStripeWritesBytes", LONG),
			new TypeBinding("totalIosShipped", LONG),
			new TypeBinding("totalBlksEvicted", LONG),
			new TypeBinding("cacheBlksInUse", LONG),
			new TypeBinding("cacheWriteWaitHitBytes", LONG)}, VolumeCounterGroup.class);
		T[742] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("baseTime", LONG),
			new TypeBinding("startTime", LONG),
			new TypeBinding("observedTime", LONG),
			new TypeBinding("channelType", T[208]),
			new TypeBinding("channelNumber", INT),
			new TypeBinding("readOps", LONG),
			new TypeBinding("readBytes", LONG),
			new TypeBinding("readTimeTotal", LONG),
			new TypeBinding("readTimeMax", LONG),
			new TypeBinding("writeOps", LONG),
			new TypeBinding("writeBytes", LONG),
			new TypeBinding("writeTimeTotal", LONG),
			new TypeBinding("writeTimeMax", LONG),
			new TypeBinding("otherOps", LONG),
			new TypeBinding("otherTimeTotal", LONG),
			new TypeBinding("otherTimeMax", LONG),
			new TypeBinding("readTimeTotalSq", LONG),
			new TypeBinding("writeTimeTotalSq", LONG),
			new TypeBinding("otherTimeTotalSq", LONG),
			new TypeBinding("queueDepthTotal", LONG),
			new TypeBinding("queueDepthMax", LONG),
			new TypeBinding("channelErrorCounts", LONG)}, InterfaceCounterGroup.class);
		T[315] = new UnionSpec(true, "groupType", T[250], null, null, new AlternateBinding[] {
			new AlternateBinding(0, "drvCounterGroup", T[386]),
			new AlternateBinding(1, "implCounterGroup", T[720]),
			new AlternateBinding(2, "ioCounterGroup", T[761]),
			new AlternateBinding(3, "volCounterGroup", T[1302]),
			new AlternateBinding(4, "controllerCounterGroup", T[281]),
			new AlternateBinding(5, "interfaceCounterGroup", T[742])}, CounterGroup.class);
		T[46] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("saved", 1),
			new EnumValue("active", 2),
			new EnumValue("all", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, CounterGroupDataLocation.class);
		T[316] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("observationTime", LONG),
			new TypeBinding("objectRef", T[679]),
			new TypeBinding("counterGroup", new ArraySpec(T[315], 0, true, CounterGroup.class)),
			new TypeBinding("bundleStartTime", LONG),
			new TypeBinding("bundleEndTime", LONG),
			new TypeBinding("areMoreStatsAvailable", BOOLEAN)}, CumulativeStatisticsBundle.class);
		T[1223] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "statBundle", new ArraySpec(T[316], 0, true, CumulativeStatisticsBundle.class))}, CumulativeStatisticsBundleListReturned.class);
		T[317] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "statBundle", T[316])}, CumulativeStatisticsBundleReturned.class);
		T[318] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("lowHighSamplingSupported", BOOLEAN),
			new TypeBinding("lowResolutionPeriod", INT),
			new TypeBinding("highResolutionPeriod", INT)}, CumulativeStatisticsDefaultAttributes.class);
		T[226] = new EnumSpec(new EnumValue[] {
			new EnumValue("low", 0),
			new EnumValue("high", 1),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, StatisticsResolutionType.class);
		T[319] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("objectRef", T[679]),
			new TypeBinding("groupType", T[250]),
			new TypeBinding("dataLocation", T[46]),
			new TypeBinding("statisticsResolution", T[226])}, CumulativeStatisticsDescriptor.class);
		T[320] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("groupType", T[250]),
			new TypeBinding("objectRef", new ArraySpec(T[679], 0, true, ObjectReference.class)),
			new TypeBinding("dataLocation", T[46]),
			new TypeBinding("statisticsResolution", T[226])}, CumulativeStatisticsListDescriptor.class);
		T[321] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveRef", T[390]),
			new TypeBinding("availableBlockMappings", LONG),
			new TypeBinding("usedBlockMappings", LONG),
			new TypeBinding("percentAvailableProvisioning", INT),
			new TypeBinding("hostWriteBlocks", LONG),
			new TypeBinding("totalNANDWriteBlocks", LONG),
			new TypeBinding("powerOnHours", INT),
			new TypeBinding("percentEnduranceRemaining", INT),
			new TypeBinding("percentEnduranceUsed", INT)}, CurrentSSDWearLifeStats.class);
		T[323] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveRefs", T[872])}, CurrentSSDWearLifeStatsDescriptor.class);
		T[327] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("collectionTimestamp", LONG),
			new TypeBinding("wearLifeStats", new ArraySpec(T[321], 0, true, CurrentSSDWearLifeStats.class))}, CurrentSSDWearLifeStatsReturnData.class);
		T[326] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "currentSSDWearLifeStats", T[327])}, CurrentSSDWearLifeStatsResults.class);
		T[418] = new EnumSpec(new EnumValue[] {
			new EnumValue("unk", 0),
			new EnumValue("fcoe", 1),
			new EnumValue("fip", 2),
			new EnumValue("iscsi", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, EnhEthProtocolType.class);
		T[329] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("protocolType", T[418]),
			new TypeBinding("priority", INT),
			new TypeBinding("priorityGroupId", INT),
			new TypeBinding("linkBandwidthPercentage", INT),
			new TypeBinding("enabled", BOOLEAN)}, DCBXSummaryData.class);
		T[331] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("dplCoreDumpTag", INT),
			new TypeBinding("dplCoreDumpNeedsRetrieved", BOOLEAN),
			new TypeBinding("dplCoreDumpEnabled", BOOLEAN),
			new TypeBinding("timeStamp", LONG)}, DPLCoreDumpData.class);
		T[96] = new EnumSpec(new EnumValue[] {
			new EnumValue("reasonUnknown", 0),
			new EnumValue("reasonAssert", 1),
			new EnumValue("reasonPanic", 2),
			new EnumValue("reasonOther", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DPLCoreDumpReason.class);
		T[333] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("filename", new StringSpec(0)),
			new TypeBinding("lineNumber", INT)}, DPLCoreDumpFWLocation.class);
		T[332] = new UnionSpec(true, "reason", T[96], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "fwLocation", T[333]),
			new AlternateBinding(2, "panicReason", new StringSpec(0))}, DPLCoreDumpDetail.class);
		T[334] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("dplCoreDumpTag", INT),
			new TypeBinding("captureTime", LONG),
			new TypeBinding("fullCaptureSize", INT),
			new TypeBinding("AltCaptureSize", INT),
			new TypeBinding("fwVersion", new StringSpec(0)),
			new TypeBinding("platformType", new StringSpec(0)),
			new TypeBinding("fullCtlr", T[310]),
			new TypeBinding("fullCtlrSerialNumber", new StringSpec(0)),
			new TypeBinding("altCtlr", T[310]),
			new TypeBinding("altCtlrSerialNumber", new StringSpec(0)),
			new TypeBinding("triggerReason", INT),
			new TypeBinding("detail", T[332]),
			new TypeBinding("dom0CaptureSize", INT),
			new TypeBinding("dom0AltCaptureSize", INT),
			new TypeBinding("dom0CaptureTime", LONG),
			new TypeBinding("dom0AltCaptureTime", LONG)}, DPLCoreDumpInfo.class);
		T[1099] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "info", T[334])}, DPLCoreDumpInfoReturn.class);
		T[469] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "dplCoreDumpTag", INT)}, DPLCoreDumpOnDemandReturn.class);
		T[313] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("dplCoreDumpData", new OpaqueSpec(0, true, DataType.BINARY))}, DPLCoreDumpRetrieveChunkDetails.class);
		T[439] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("dplCoreDumpTag", INT)}, DPLCoreDumpRetrieveStartDetails.class);
		T[989] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volume", T[1333]),
			new TypeBinding("amountOfIncrease", LONG)}, DVEVolume.class);
		T[654] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("timeOfDay", INT),
			new TypeBinding("everyNMinutes", INT),
			new TypeBinding("timesPerDay", INT)}, DailySchedule.class);
		T[202] = new EnumSpec(new EnumValue[] {
			new EnumValue("skipped", 0),
			new EnumValue("passed", 1),
			new EnumValue("failed", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DataCheck.class);
	}

	private static void types13()
	{
		T[110] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("offline", 1),
			new EnumValue("readOnly", 2),
			new EnumValue("readWrite", 3),
			new EnumValue("recoveryMode", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DatabaseAccessibility.class);
		T[258] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("dacstoreDisks", 1),
			new EnumValue("onboardRpa", 2),
			new EnumValue("hostImage", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DbmDatabaseLocation.class);
		T[237] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("optimal", 1),
			new EnumValue("stale", 2),
			new EnumValue("mismatch", 3),
			new EnumValue("invalid", 4),
			new EnumValue("frozen", 5),
			new EnumValue("empty", 6),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DatabaseStatus.class);
		T[1179] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("dbLocation", T[258]),
			new TypeBinding("dbRevision", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("dbID", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("dbGenNumber", LONG),
			new TypeBinding("diskPoolID", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("dbStatus", T[237]),
			new TypeBinding("dbAccess", T[110])}, SpecificDatabaseMetadata.class);
		T[711] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("metaDataList", new ArraySpec(T[1179], 0, true, SpecificDatabaseMetadata.class))}, DatabaseMetadata.class);
		T[786] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "databaseData", T[711])}, DatabaseMetadataReturned.class);
		T[249] = new EnumSpec(new EnumValue[] {
			new EnumValue("dayOfMonthLast", -2147483648),
			new EnumValue("dayOfMonthNotSpecified", 0),
			new EnumValue("dayOfMonth01", 1),
			new EnumValue("dayOfMonth02", 2),
			new EnumValue("dayOfMonth03", 4),
			new EnumValue("dayOfMonth04", 8),
			new EnumValue("dayOfMonth05", 16),
			new EnumValue("dayOfMonth06", 32),
			new EnumValue("dayOfMonth07", 64),
			new EnumValue("dayOfMonth08", 128),
			new EnumValue("dayOfMonth09", 256),
			new EnumValue("dayOfMonth10", 512),
			new EnumValue("dayOfMonth11", 1024),
			new EnumValue("dayOfMonth12", 2048),
			new EnumValue("dayOfMonth13", 4096),
			new EnumValue("dayOfMonth14", 8192),
			new EnumValue("dayOfMonth15", 16384),
			new EnumValue("dayOfMonth16", 32768),
			new EnumValue("dayOfMonth17", 65536),
			new EnumValue("dayOfMonth18", 131072),
			new EnumValue("dayOfMonth19", 262144),
			new EnumValue("dayOfMonth20", 524288),
			new EnumValue("dayOfMonth21", 1048576),
			new EnumValue("dayOfMonth22", 2097152),
			new EnumValue("dayOfMonth23", 4194304),
			new EnumValue("dayOfMonth24", 8388608),
			new EnumValue("dayOfMonth25", 16777216),
			new EnumValue("dayOfMonth26", 33554432),
			new EnumValue("dayOfMonth27", 67108864),
			new EnumValue("dayOfMonth28", 134217728),
			new EnumValue("dayOfMonth29", 268435456),
			new EnumValue("dayOfMonth30", 536870912),
			new EnumValue("dayOfMonth31", 1073741824),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DayOfMonth.class);
		T[126] = new EnumSpec(new EnumValue[] {
			new EnumValue("notSpecified", 0),
			new EnumValue("sunday", 1),
			new EnumValue("monday", 2),
			new EnumValue("tuesday", 4),
			new EnumValue("wednesday", 8),
			new EnumValue("thursday", 16),
			new EnumValue("friday", 32),
			new EnumValue("saturday", 64),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DayOfWeek.class);
		T[594] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("time", INT),
			new TypeBinding("clockMode", T[143]),
			new TypeBinding("month", INT),
			new TypeBinding("dayOfMonth", INT),
			new TypeBinding("dayOfWeek", INT)}, DaylightSavingsTime.class);
		T[442] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("chunkCRC", INT),
			new TypeBinding("blockSize", INT),
			new TypeBinding("sstorLBA", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("blockData", new OpaqueSpec(0, true, DataType.BINARY))}, DbmBlkRestoreChunkDetails.class);
		T[428] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("validator", new OpaqueSpec(0, true, DataType.BINARY))}, DbmBlkRestoreStartDetails.class);
		T[335] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("chunkCRC", INT),
			new TypeBinding("blockSize", INT),
			new TypeBinding("blockConsistencyCheck", T[202]),
			new TypeBinding("structureIntegrityCheck", T[202]),
			new TypeBinding("sstorLBA", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("blockData", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("sourceLocation", T[258])}, DbmBlkRetrieveChunkDetails.class);
		T[340] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("omitUnallocatedBlocks", BOOLEAN),
			new TypeBinding("skipBlockCoherencyCheck", BOOLEAN),
			new TypeBinding("skipStructureIntegrityCheck", BOOLEAN),
			new TypeBinding("sourceLocation", T[258])}, DbmBlkRetrieveStartDetails.class);
		T[70] = new EnumSpec(new EnumValue[] {
			new EnumValue("ok", 0),
			new EnumValue("noHeap", 1),
			new EnumValue("ioError", 2),
			new EnumValue("earlyExecution", 3),
			new EnumValue("fatalFsInvalid", 4),
			new EnumValue("fatalRootOutOfBounds", 5),
			new EnumValue("fatalDupBlockPointers", 6),
			new EnumValue("fatalDirOutOfBounds", 7),
			new EnumValue("fatalCorruptMetadata", 8),
			new EnumValue("fatalMissingMetadata", 9),
			new EnumValue("fatalRecOutOfBounds", 10),
			new EnumValue("fatalDupRecPointers", 11),
			new EnumValue("fatalRecordUnallocated", 12),
			new EnumValue("fatalOrphanBlock", 13),
			new EnumValue("fatalFsOffline", 14),
			new EnumValue("noDrives", 15),
			new EnumValue("lockError", 16),
			new EnumValue("fatalMirrorMismatch", 17),
			new EnumValue("mirrorNotReady", 18),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DbmValidationStatus.class);
		T[562] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("validationStatus", T[70]),
			new TypeBinding("blockData", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("sourceLocation", T[258])}, DbmCheckRetrieveChunkDetails.class);
		T[341] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("performLogicalConsistencyCheck", BOOLEAN),
			new TypeBinding("performBlockConsistencyCheck", BOOLEAN),
			new TypeBinding("performClientConsistencyCheck", BOOLEAN),
			new TypeBinding("sourceLocation", T[258])}, DbmCheckRetrieveStartDetails.class);
		T[135] = new EnumSpec(new EnumValue[] {
			new EnumValue("configNone", 0),
			new EnumValue("traditionalConfig", 1),
			new EnumValue("configAll", 2),
			new EnumValue("partialConfig", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DbmRecConfigType.class);
		T[557] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("chunkData", new OpaqueSpec(0, true, DataType.BINARY))}, DbmRecRestoreChunkDetails.class);
		T[342] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("totalImageSize", INT),
			new TypeBinding("validator", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("configType", T[135]),
			new TypeBinding("sourceLocation", T[258]),
			new TypeBinding("skipMismatchCheck", BOOLEAN)}, DbmRecRestoreStartDetails.class);
		T[343] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("structureIntegrityCheck", T[202]),
			new TypeBinding("totalImageSize", INT),
			new TypeBinding("timestamp", INT),
			new TypeBinding("configGen", LONG),
			new TypeBinding("chunkData", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("sourceLocation", T[258]),
			new TypeBinding("configType", T[135])}, DbmRecRetrieveChunkDetails.class);
		T[563] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("skipStructureIntegrityCheck", BOOLEAN),
			new TypeBinding("sourceLocation", T[258]),
			new TypeBinding("configType", T[135])}, DbmRecRetrieveStartDetails.class);
		T[344] = INT; // DdcTag
		T[629] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ddcTag", T[344]),
			new TypeBinding("chunkNumber", INT),
			new TypeBinding("controllerRef", T[310])}, DdcExtent.class);
		T[539] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("lastChunk", BOOLEAN),
			new TypeBinding("logData", new OpaqueSpec(131072, true, DataType.BINARY))}, DdcLogData.class);
		T[688] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "ddcLogData", T[539])}, DdcLogDataReturned.class);
		T[347] = new OpaqueSpec(0, true, DataType.BINARY); // DebugInfoHandle
		T[536] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("handle", T[347]),
			new TypeBinding("numberOfChunks", INT),
			new TypeBinding("debugChunkData", new StringSpec(5767168)),
			new TypeBinding("nextChunkToRetrieve", INT)}, DebugInfo.class);
		T[637] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controller", T[310]),
			new TypeBinding("handle", T[347]),
			new TypeBinding("chunkNumber", INT)}, DebugInfoExtent.class);
		T[710] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "debugInfo", T[536])}, DebugInfoReturned.class);
		T[704] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channel", INT),
			new TypeBinding("drives", new ArraySpec(T[390], 0, true, String.class))}, DegradedPath.class);
		T[216] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("ascii", 1),
			new EnumValue("json", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DiagnosticDataType.class);
		T[114] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 2),
			new EnumValue("crc32c", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DigestMethod.class);
		T[480] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("domain", new OpaqueSpec(0, true, DataType.SBCS))}, DirectoryServicesDomain.class);
		T[288] = new EnumSpec(new EnumValue[] {
			new EnumValue("optimal", 0),
			new EnumValue("configChange", 1),
			new EnumValue("error", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DirectoryServicesStatus.class);
		T[747] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("domain", T[480]),
			new TypeBinding("status", T[288])}, DirectoryServicesStatusDesc.class);
		T[348] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("responseFromAgent", BOOLEAN),
			new TypeBinding("agentId", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("controllers", new ArraySpec(T[20], 0, true, AccessibleController.class))}, DiscoveryResponse.class);
		T[476] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("wrapCount", INT),
			new TypeBinding("series", new ArraySpec(LONG, 0, true, long.class))}, DiscreteTimeSeries.class);
		T[909] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("observationTime", LONG),
			new TypeBinding("objectRef", T[679]),
			new TypeBinding("dts", new ArraySpec(T[476], 0, true, DiscreteTimeSeries.class))}, DiscreteTimeSeriesBundle.class);
		T[1072] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "dtsBundle", T[909])}, DiscreteTimeSeriesBundleReturned.class);
		T[261] = new EnumSpec(new EnumValue[] {
			new EnumValue("acpu0", 0),
			new EnumValue("acpu1", 1),
			new EnumValue("ciqr", 2),
			new EnumValue("diqr", 3),
			new EnumValue("dirt", 4),
			new EnumValue("hirt", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, StatStreamType.class);
	}

	private static void types14()
	{
		T[953] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("objectRef", T[679]),
			new TypeBinding("streamType", T[261]),
			new TypeBinding("duration", INT)}, DiscreteTimeSeriesDescriptor.class);
		T[362] = new EnumSpec(new EnumValue[] {
			new EnumValue("invalid", 0),
			new EnumValue("lowest", 1),
			new EnumValue("low", 2),
			new EnumValue("medium", 3),
			new EnumValue("high", 4),
			new EnumValue("highest", 5),
			new EnumValue("useDefault", 65535),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DiskPoolOperationPriority.class);
		T[349] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("candidate", T[1280]),
			new TypeBinding("label", T[1264]),
			new TypeBinding("poolUtilizationWarningThreshold", INT),
			new TypeBinding("poolUtilizationCriticalThreshold", INT),
			new TypeBinding("degradedReconstructPriority", T[362]),
			new TypeBinding("criticalReconstructPriority", T[362]),
			new TypeBinding("backgroundOperationPriority", T[362])}, DiskPoolCreationDescriptor.class);
		T[263] = new EnumSpec(new EnumValue[] {
			new EnumValue("utilizationInvalid", 0),
			new EnumValue("utilizationOptimal", 1),
			new EnumValue("utilizationWarning", 2),
			new EnumValue("utilizationCritical", 3),
			new EnumValue("capacityDepleted", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DiskPoolUtilizationState.class);
		T[355] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("reconstructionReservedDriveCount", INT),
			new TypeBinding("reconstructionReservedAmt", LONG),
			new TypeBinding("reconstructionReservedDriveCountCurrent", INT),
			new TypeBinding("poolUtilizationWarningThreshold", INT),
			new TypeBinding("poolUtilizationCriticalThreshold", INT),
			new TypeBinding("poolUtilizationState", T[263]),
			new TypeBinding("unusableCapacity", LONG),
			new TypeBinding("degradedReconstructPriority", T[362]),
			new TypeBinding("criticalReconstructPriority", T[362]),
			new TypeBinding("backgroundOperationPriority", T[362]),
			new TypeBinding("allocGranularity", LONG),
			new TypeBinding("minimumDriveCount", INT)}, DiskPoolData.class);
		T[356] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("poolUtilizationWarningThreshold", INT),
			new TypeBinding("poolUtilizationCriticalThreshold", INT),
			new TypeBinding("degradedReconstructPriority", T[362]),
			new TypeBinding("criticalReconstructPriority", T[362]),
			new TypeBinding("backgroundOperationPriority", T[362]),
			new TypeBinding("maxVolumeSizeInMegabytes", LONG),
			new TypeBinding("maxDCEDriveCount", INT),
			new TypeBinding("reposGranularity", LONG),
			new TypeBinding("maxTotalDiskPoolSupportInMegabytes", LONG),
			new TypeBinding("maxVolumeSynchronousCreationInMegabytes", LONG),
			new TypeBinding("maxDCRDriveCount", INT),
			new TypeBinding("minimumDriveCount", INT)}, DiskPoolDefaultAttributes.class);
		T[1314] = new SubclassSpec(T[1110], null); // VolumeGroupRef
		T[357] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeGroupRef", T[1314]),
			new TypeBinding("driveRef", new ArraySpec(T[390], 0, true, String.class))}, DiskPoolExpansionDescriptor.class);
		T[361] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "count", INT)}, DiskPoolMaxReservedDriveCountReturn.class);
		T[364] = new EnumSpec(new EnumValue[] {
			new EnumValue("invalid", 0),
			new EnumValue("degraded", 1),
			new EnumValue("critical", 2),
			new EnumValue("background", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DiskPoolPriorityType.class);
		T[368] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeGroupRef", T[1314]),
			new TypeBinding("priorityType", T[364]),
			new TypeBinding("newPriorityValue", T[362])}, DiskPoolPriorityUpdateDescriptor.class);
		T[370] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeGroupRef", T[1314]),
			new TypeBinding("driveRef", new ArraySpec(T[390], 0, true, String.class))}, DiskPoolReductionDescriptor.class);
		T[371] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "count", INT)}, DiskPoolReductionDriveCountReturn.class);
		T[373] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeGroupRef", T[1314]),
			new TypeBinding("newDriveCount", INT)}, DiskPoolReservedDriveCountUpdateDescriptor.class);
		T[375] = new EnumSpec(new EnumValue[] {
			new EnumValue("invalid", 0),
			new EnumValue("warning", 1),
			new EnumValue("critical", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DiskPoolThresholdType.class);
		T[378] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeGroupRef", T[1314]),
			new TypeBinding("thresholdType", T[375]),
			new TypeBinding("newThresholdValue", INT)}, DiskPoolThresholdUpdateDescriptor.class);
		T[369] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("reconstructionReservedDriveCount", INT)}, DiskPoolVolumeCandidateRequestData.class);
		T[124] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknownType", 0),
			new EnumValue("journalLogs", 1),
			new EnumValue("miscLogs", 2),
			new EnumValue("dailyDiagnostics", 3),
			new EnumValue("weeklyDiagnostics", 4),
			new EnumValue("dataCoreFiles", 5),
			new EnumValue("containerAppWeekly", 6),
			new EnumValue("containerAppComplete", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, Dom0SupportDataType.class);
		T[452] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("dom0DataChunk", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("dom0SupportDataType", T[124])}, Dom0SupportDataChunkDetails.class);
		T[322] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("startTime", LONG),
			new TypeBinding("stopTime", LONG)}, Dom0SupportDataJournalStartDetails.class);
		T[443] = new UnionSpec(true, "supportDataType", T[124], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "dom0SupportDataJournalStartDetails", T[322])}, Dom0SupportDataStartDetails.class);
		T[367] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("compressed", BOOLEAN),
			new TypeBinding("dqData", new OpaqueSpec(0, true, DataType.BINARY))}, DqRetrieveChunkDetails.class);
		T[233] = new EnumSpec(new EnumValue[] {
			new EnumValue("dqtraceCurrent", 0),
			new EnumValue("rawdataFlushed", 1),
			new EnumValue("rawdataAll", 2),
			new EnumValue("rawdataAllIncludePlatform", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DqTraceID.class);
		T[358] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("compress", BOOLEAN),
			new TypeBinding("traceID", T[233]),
			new TypeBinding("flushCurrent", BOOLEAN)}, DqRetrieveStartDetails.class);
		T[246] = new EnumSpec(new EnumValue[] {
			new EnumValue("optimal", 1),
			new EnumValue("failed", 2),
			new EnumValue("replaced", 3),
			new EnumValue("bypassed", 4),
			new EnumValue("unresponsive", 5),
			new EnumValue("removed", 6),
			new EnumValue("incompatible", 7),
			new EnumValue("dataRelocation", 8),
			new EnumValue("preFailCopy", 9),
			new EnumValue("preFailCopyPending", 10),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DriveStatus.class);
		T[193] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 1),
			new EnumValue("userOp", 2),
			new EnumValue("writeOp", 3),
			new EnumValue("uncertified", 4),
			new EnumValue("speedMismatch", 5),
			new EnumValue("bypassUnknown", 6),
			new EnumValue("wrongDriveType", 7),
			new EnumValue("incompatibleUprevDacstore", 8),
			new EnumValue("incompatibleDownrevDacstore", 9),
			new EnumValue("incompatibleInternalError", 10),
			new EnumValue("incompatibleSectorSizeMismatch", 11),
			new EnumValue("incompatibleNativeVgRefersToForeignDrive", 12),
			new EnumValue("incompatibleForeignVgRefersToNativeDrive", 13),
			new EnumValue("incompatibleNativeVgForeignDriveMutualRef", 14),
			new EnumValue("incompatibleVgCloned", 15),
			new EnumValue("incompatibleForeignDriveInconsistent", 16),
			new EnumValue("incompatibleVgHasDrivePartOfMultipleVgs", 17),
			new EnumValue("incompatibleForeignDriveHasInconsistentRole", 18),
			new EnumValue("incompatibleVgDrivePartOfMultipleVgs", 19),
			new EnumValue("incompatibleFailedLegacyDrive", 20),
			new EnumValue("incompatibleDdfOtherVendor", 21),
			new EnumValue("incompatibleDbAdoptionFailure", 22),
			new EnumValue("locked", 23),
			new EnumValue("insufficientDriveCapacity", 24),
			new EnumValue("supercapacitorFailure", 25),
			new EnumValue("unsupportedProtocolConnection", 27),
			new EnumValue("unsupportedCapacity", 28),
			new EnumValue("invalidLockKeyPresented", 29),
			new EnumValue("incompatiblePiType", 30),
			new EnumValue("incompatibleDatabaseValidationFailure", 31),
			new EnumValue("incompatibleUnsupportedInterposerFwVersion", 32),
			new EnumValue("incompatibleSataDriveSctUnsupported", 33),
			new EnumValue("incompatibleModelNumberUnsupported", 34),
			new EnumValue("incompatibleAlignmentForEmulationDrive", 35),
			new EnumValue("srcRelocation", 36),
			new EnumValue("dstRelocation", 37),
			new EnumValue("incompatibleDriveMetadataUnusable", 38),
			new EnumValue("pfa", 39),
			new EnumValue("spfa", 40),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DriveStatusCause.class);
		T[34] = new EnumSpec(new EnumValue[] {
			new EnumValue("scsi", 1),
			new EnumValue("fibre", 2),
			new EnumValue("unknown", 3),
			new EnumValue("sas", 4),
			new EnumValue("sata", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DriveType.class);
		T[462] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channel", INT),
			new TypeBinding("id", INT)}, SCSIDriveAddress.class);
		T[513] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channel", INT),
			new TypeBinding("loopID", INT)}, FibreDriveAddress.class);
		T[553] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channel", INT),
			new TypeBinding("portIdentifier", T[1111])}, SasDrivePortAddress.class);
		T[745] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("deviceName", T[1111]),
			new TypeBinding("drivePortAddresses", new ArraySpec(T[553], 0, true, SasDrivePortAddress.class))}, SasDriveAddress.class);
		T[975] = new UnionSpec(true, "driveType", T[34], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "scsi", T[462]),
			new AlternateBinding(2, "fibre", new ArraySpec(T[513], 0, true, FibreDriveAddress.class)),
			new AlternateBinding(4, "sas", T[745])}, DriveTypeData.class);
		T[1132] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("driveCruResident", 1),
			new EnumValue("controllerResident", 2),
			new EnumValue("enclosureSlotResident", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SatType.class);
		T[420] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("vendorId", new StringSpec(0)),
			new TypeBinding("productId", new StringSpec(0)),
			new TypeBinding("productRevLevel", new StringSpec(0)),
			new TypeBinding("satType", T[1132])}, ScsiToAtaTranslatorData.class);
		T[1133] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("translatorData", T[420]),
			new TypeBinding("ataDiskModelNumber", new StringSpec(0)),
			new TypeBinding("ataDiskFwRevision", new StringSpec(0))}, SataDriveAttributes.class);
		T[843] = new UnionSpec(true, "phyDriveType", T[21], null, null, new AlternateBinding[] {
			new AlternateBinding(3, "sataDriveAttributes", T[1133])}, PhysicalDriveTypeData.class);
		T[77] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("none", 1),
			new EnumValue("driveReported", 2),
			new EnumValue("synthesized", 3),
			new EnumValue("ssdEndOfLife", 4),
			new EnumValue("dataLoss", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DrivePfaReason.class);
		T[894] = new SubclassSpec(T[1110], null); // LockKeyIDRef
		T[1109] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("averageEraseCountPercent", INT),
			new TypeBinding("spareBlocksRemainingPercent", INT),
			new TypeBinding("isWearLifeMonitoringSupported", BOOLEAN),
			new TypeBinding("percentEnduranceUsed", INT)}, SSDWearLife.class);
		T[756] = new SubclassSpec(T[1110], null); // InterposerRef
	}

	private static void types15()
	{
		T[658] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("currentTemp", INT),
			new TypeBinding("refTemp", INT)}, DriveTemperature.class);
		T[1055] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("offline", BOOLEAN),
			new TypeBinding("hotSpare", BOOLEAN),
			new TypeBinding("invalidDriveData", BOOLEAN),
			new TypeBinding("available", BOOLEAN),
			new TypeBinding("pfa", BOOLEAN),
			new TypeBinding("driveRef", T[390]),
			new TypeBinding("status", T[246]),
			new TypeBinding("cause", T[193]),
			new TypeBinding("interfaceType", T[975]),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("manufacturer", new StringSpec(0)),
			new TypeBinding("manufacturerDate", LONG),
			new TypeBinding("productID", new StringSpec(0)),
			new TypeBinding("serialNumber", new StringSpec(0)),
			new TypeBinding("softwareVersion", new StringSpec(0)),
			new TypeBinding("blkSize", INT),
			new TypeBinding("usableCapacity", LONG),
			new TypeBinding("rawCapacity", LONG),
			new TypeBinding("worldWideName", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("currentVolumeGroupRef", T[1314]),
			new TypeBinding("sparedForDriveRef", T[390]),
			new TypeBinding("mirrorDrive", T[390]),
			new TypeBinding("nonRedundantAccess", BOOLEAN),
			new TypeBinding("workingChannel", INT),
			new TypeBinding("volumeGroupIndex", INT),
			new TypeBinding("currentSpeed", T[159]),
			new TypeBinding("maxSpeed", T[159]),
			new TypeBinding("uncertified", BOOLEAN),
			new TypeBinding("hasDegradedChannel", BOOLEAN),
			new TypeBinding("degradedChannels", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("phyDriveType", T[21]),
			new TypeBinding("spindleSpeed", INT),
			new TypeBinding("rtrAttributes", T[796]),
			new TypeBinding("reserved", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("phyDriveTypeData", T[843]),
			new TypeBinding("pfaReason", T[77]),
			new TypeBinding("bypassSource", new ArraySpec(T[679], 0, true, ObjectReference.class)),
			new TypeBinding("repairPolicy", T[1071]),
			new TypeBinding("fdeCapable", BOOLEAN),
			new TypeBinding("fdeEnabled", BOOLEAN),
			new TypeBinding("fdeLocked", BOOLEAN),
			new TypeBinding("lockKeyID", T[894]),
			new TypeBinding("ssdWearLife", T[1109]),
			new TypeBinding("driveMediaType", T[74]),
			new TypeBinding("fpgaVersion", new StringSpec(0)),
			new TypeBinding("protectionInformationCapabilities", T[550]),
			new TypeBinding("protectionInformationCapable", BOOLEAN),
			new TypeBinding("protectionType", T[146]),
			new TypeBinding("interposerPresent", BOOLEAN),
			new TypeBinding("interposerRef", T[756]),
			new TypeBinding("currentCommandAgingTimeout", INT),
			new TypeBinding("defaultCommandAgingTimeout", INT),
			new TypeBinding("driveTemperature", T[658]),
			new TypeBinding("blkSizePhysical", INT),
			new TypeBinding("lowestAlignedLBA", LONG),
			new TypeBinding("removed", BOOLEAN),
			new TypeBinding("locateInProgress", BOOLEAN),
			new TypeBinding("fipsCapable", BOOLEAN)}, Drive.class);
		T[86] = new EnumSpec(new EnumValue[] {
			new EnumValue("optimal", 0),
			new EnumValue("degraded", 1),
			new EnumValue("hwFailed", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DriveChannelState.class);
		T[242] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 0),
			new EnumValue("thresholdExceeded", 1),
			new EnumValue("adminRequest", 2),
			new EnumValue("socNotOperational", 3),
			new EnumValue("socEepromFailure", 4),
			new EnumValue("clearHwFailure", 5),
			new EnumValue("controllerAction", 6),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DriveChannelDegradeReason.class);
		T[382] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("nonChannelErrors", INT),
			new TypeBinding("timeoutErrors", INT),
			new TypeBinding("controllerDetectedErrors", INT),
			new TypeBinding("driveDetectedErrors", INT),
			new TypeBinding("linkDownErrors", INT)}, DriveChannelErrorCounts.class);
		T[385] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("startTimeStamp", LONG),
			new TypeBinding("endTimeStamp", LONG),
			new TypeBinding("totalIoCount", INT),
			new TypeBinding("totalIoErrorCount", INT),
			new TypeBinding("linkStatus", T[241]),
			new TypeBinding("errorCounts", T[382])}, DriveChannelStatistics.class);
		T[907] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channel", INT),
			new TypeBinding("state", T[86]),
			new TypeBinding("reason", T[242]),
			new TypeBinding("degradingController", T[310]),
			new TypeBinding("statsControllerA", T[385]),
			new TypeBinding("statsControllerB", T[385])}, DriveChannel.class);
		T[981] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("returnCode", T[162]),
			new TypeBinding("driveChannels", new ArraySpec(T[907], 0, true, DriveChannel.class))}, DriveChannelList.class);
		T[42] = new EnumSpec(new EnumValue[] {
			new EnumValue("parentUnknown", 0),
			new EnumValue("minihub", 1),
			new EnumValue("controller", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DriveChannelParentType.class);
		T[816] = new UnionSpec(true, "driveChannelParent", T[42], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "minihubRef", T[240]),
			new AlternateBinding(2, "controllerRef", T[310])}, DriveChannelParent.class);
		T[284] = new EnumSpec(new EnumValue[] {
			new EnumValue("portUnknown", 0),
			new EnumValue("port1", 1),
			new EnumValue("port2", 2),
			new EnumValue("port3", 3),
			new EnumValue("port4", 4),
			new EnumValue("port12", 5),
			new EnumValue("port34", 6),
			new EnumValue("port7", 7),
			new EnumValue("minihubInout", 8),
			new EnumValue("expansionOnly", 9),
			new EnumValue("expansionAndInternal", 10),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DriveChannelPortType.class);
		T[984] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("portRef", T[384]),
			new TypeBinding("channel", INT),
			new TypeBinding("portType", T[284]),
			new TypeBinding("parentType", T[816])}, DriveChannelPort.class);
		T[484] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channel", INT),
			new TypeBinding("controller", T[310])}, DriveChannelSpecifier.class);
		T[405] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channel", INT),
			new TypeBinding("state", T[86])}, DriveChannelStateDescriptor.class);
		T[300] = new EnumSpec(new EnumValue[] {
			new EnumValue("okay", 1),
			new EnumValue("invalidDriveref", 2),
			new EnumValue("duplicateDrive", 3),
			new EnumValue("notAttempted", 4),
			new EnumValue("invalidState", 5),
			new EnumValue("inProgress", 6),
			new EnumValue("partialUpdate", 7),
			new EnumValue("failedUpdate", 8),
			new EnumValue("inProgressRecon", 9),
			new EnumValue("pending", 10),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DriveDownloadStatus.class);
		T[708] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveRef", T[390]),
			new TypeBinding("status", T[300]),
			new TypeBinding("percentComplete", INT)}, DriveDownloadDriveStatus.class);
		T[735] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("fileSize", INT),
			new TypeBinding("driveList", new ArraySpec(T[390], 0, true, String.class))}, DriveDownloadSet.class);
		T[485] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("setId", INT),
			new TypeBinding("offset", INT),
			new TypeBinding("firmwareChunkImage", new OpaqueSpec(32768, true, DataType.BINARY))}, DriveFirmwareChunkDescriptor.class);
		T[941] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("downloadSet", new ArraySpec(T[735], 0, true, DriveDownloadSet.class)),
			new TypeBinding("online", BOOLEAN)}, DriveFirmwareDownload.class);
		T[964] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("overallStatus", T[162]),
			new TypeBinding("driveStatus", new ArraySpec(T[708], 0, true, DriveDownloadDriveStatus.class))}, DriveFirmwareStatus.class);
		T[527] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("firmwareChunkImage", new OpaqueSpec(32768, true, DataType.BINARY)),
			new TypeBinding("firmwareVersion", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("offset", INT),
			new TypeBinding("totalSize", INT),
			new TypeBinding("stagedDownload", BOOLEAN),
			new TypeBinding("numberOfFiles", INT),
			new TypeBinding("sizeOfStream", INT)}, FirmwareUpdateDescriptor.class);
		T[388] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveRef", T[390]),
			new TypeBinding("modeSelectFile", BOOLEAN),
			new TypeBinding("firmwareUpdateDescriptor", T[527])}, DriveFirmwareUpdateDescriptor.class);
		T[540] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveHealthLogData", new OpaqueSpec(0, true, DataType.BINARY))}, DriveHealthLogsChunkDetails.class);
		T[634] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveHealthLogData", new OpaqueSpec(0, true, DataType.BINARY))}, DriveHealthLogsStartDetails.class);
		T[225] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 1),
			new EnumValue("horizontal", 2),
			new EnumValue("vertical", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, DriveOrientation.class);
		T[231] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 1),
			new EnumValue("leftToRight", 2),
			new EnumValue("rightToLeft", 3),
			new EnumValue("topToBottom", 4),
			new EnumValue("frontToBack", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, Traversal.class);
		T[389] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveOrientation", T[225]),
			new TypeBinding("numRows", INT),
			new TypeBinding("numColumns", INT),
			new TypeBinding("primaryTraversal", T[231]),
			new TypeBinding("secondaryTraversal", T[231])}, DriveLayout.class);
		T[1144] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("returnCode", T[162]),
			new TypeBinding("serialNumber", new StringSpec(0)),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("logs", new OpaqueSpec(0, true, DataType.BINARY))}, DriveLogData.class);
		T[932] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveLostRedundancy", T[390]),
			new TypeBinding("workingChannel", INT),
			new TypeBinding("failedEsm", T[240])}, DriveLostRedundancyFailure.class);
		T[350] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("drivePerformanceHistoryData", new OpaqueSpec(0, true, DataType.BINARY))}, DrivePerformanceHistoryRetrieveChunkDetails.class);
		T[545] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("reserved", new OpaqueSpec(0, true, DataType.BINARY))}, DrivePerformanceHistoryRetrieveStartDetails.class);
		T[897] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveRef", T[390]),
			new TypeBinding("physicalSecurityID", new OpaqueSpec(32, false, DataType.BINARY))}, DrivePhysicalSecurityId.class);
		T[1097] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("drivePhysicalSecurityIdList", new ArraySpec(T[897], 0, true, DrivePhysicalSecurityId.class))}, DrivePhysicalSecurityIdDescriptor.class);
		T[896] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveToReplace", T[390]),
			new TypeBinding("replacementDrive", T[390])}, DriveReplacementDescriptor.class);
		T[882] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveRef", T[390]),
			new TypeBinding("driveTemperature", T[658])}, DriveTemperatureData.class);
		T[1017] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "driveTempData", new ArraySpec(T[882], 0, true, DriveTemperatureData.class))}, DriveTemperatureReturned.class);
		T[910] = new SubclassSpec(T[610], null); // MirrorProxyRef
		T[1108] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("mirrorVolume", T[910])}, DualMirrorPrimary.class);
		T[1064] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("mirrorVolume", T[910])}, DualMirrorSecondary.class);
		T[731] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trayRef", T[1230]),
			new TypeBinding("firmwareUpdateDescriptor", T[527])}, ESMFirmwareUpdateDescriptor.class);
	}

	private static void types16()
	{
		T[394] = new UnionSpec(true, "ioInterfaceType", T[290], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "portList", T[640])}, ESMInterfaceTypeData.class);
		T[869] = new EnumSpec(new EnumValue[] {
			new EnumValue("certificateFileTypeUnknown", 0),
			new EnumValue("clientCertificate", 1),
			new EnumValue("serverCertificate", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, KMSCertificateFileType.class);
		T[477] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("kmsAddress", T[836]),
			new TypeBinding("kmsPort", INT)}, ExternalKMSEndpoint.class);
		T[398] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("installedKMSCertificateFile", new ArraySpec(T[869], 0, true, KMSCertificateFileType.class)),
			new TypeBinding("kmsEndpoint", T[477])}, EmbeddedExternalKMSInformation.class);
		T[399] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("maxCommunities", INT),
			new TypeBinding("maxTrapDestinations", INT),
			new TypeBinding("maxCommunityNameStringLength", INT),
			new TypeBinding("maxSystemVariableStringLength", INT),
			new TypeBinding("defaultSystemVariableValue", new StringSpec(0))}, EmbeddedSNMPAgentDefaultAttributes.class);
		T[401] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trayRef", T[1230]),
			new TypeBinding("blockData", new OpaqueSpec(0, true, DataType.BINARY))}, EnclosureStateCaptureRetrieveChunkDetails.class);
		T[402] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trayRef", T[1230])}, EnclosureStateCaptureRetrieveStartDetails.class);
		T[1228] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trayID", INT),
			new TypeBinding("numberOfPowerSupplies", INT),
			new TypeBinding("inputPower", new ArraySpec(INT, 0, true, int.class))}, TrayPower.class);
		T[406] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("totalPower", INT),
			new TypeBinding("numberOfTrays", INT),
			new TypeBinding("trayPower", new ArraySpec(T[1228], 0, true, TrayPower.class))}, EnergyStarData.class);
		T[408] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "energyStarData", T[406])}, EnergyStarDataReturn.class);
		T[413] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("fipOperational", BOOLEAN),
			new TypeBinding("fcoeOperational", BOOLEAN),
			new TypeBinding("pfcOperational", BOOLEAN),
			new TypeBinding("pgOperational", BOOLEAN),
			new TypeBinding("fcoeBandwidth", BOOLEAN),
			new TypeBinding("iscsiOperational", BOOLEAN),
			new TypeBinding("fcoeFipMismatch", BOOLEAN)}, EnhEthFeaturesState.class);
		T[415] = new EnumSpec(new EnumValue[] {
			new EnumValue("unk", 0),
			new EnumValue("disabled", 1),
			new EnumValue("standard", 2),
			new EnumValue("perPriority", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, EnhEthFlowControlStatus.class);
		T[417] = new EnumSpec(new EnumValue[] {
			new EnumValue("unk", 0),
			new EnumValue("intfAlias", 1),
			new EnumValue("portComp", 2),
			new EnumValue("macAddr", 3),
			new EnumValue("ntwkAddr", 4),
			new EnumValue("intfName", 5),
			new EnumValue("agentCircuit", 6),
			new EnumValue("local", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, EnhEthPortIDSubtype.class);
		T[423] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("chassisid", 1),
			new EnumValue("portid", 2),
			new EnumValue("timetolive", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, EnhEthTLVType.class);
		T[337] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("subtype", T[417]),
			new TypeBinding("portID", new OpaqueSpec(255, true, DataType.BINARY))}, PortIDTLV.class);
		T[345] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("time", INT)}, TimeToLiveTLV.class);
		T[421] = new UnionSpec(true, "enhEthTLVType", T[423], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "chassisIDTLV", T[312]),
			new AlternateBinding(2, "portIDTLV", T[337]),
			new AlternateBinding(3, "timeToLiveTLV", T[345])}, EnhEthTLV.class);
		T[422] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("enhEthTLV", new ArraySpec(T[421], 0, true, EnhEthTLV.class)),
			new TypeBinding("dcbxSummaryData", new ArraySpec(T[329], 0, true, DCBXSummaryData.class))}, EnhEthTLVSet.class);
		T[424] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaces", new ArraySpec(T[743], 0, true, String.class)),
			new TypeBinding("enhancedEthernetFlowControlStatus", T[415]),
			new TypeBinding("enhEthFeaturesState", T[413]),
			new TypeBinding("localTLVs", T[422]),
			new TypeBinding("operationalTLVs", T[422]),
			new TypeBinding("remoteTLVs", T[422])}, EnhancedEthernetStatistics.class);
		T[548] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("startTime", LONG),
			new TypeBinding("currentTime", LONG)}, StatisticalTimeData.class);
		T[280] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("valid", 1),
			new EnumValue("invalidStuck", 2),
			new EnumValue("invalidExternReset", 3),
			new EnumValue("notSupported", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, StatisticQualifier.class);
		T[393] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("value", LONG),
			new TypeBinding("qualifier", T[280])}, StatisticalContainer.class);
		T[426] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaceRef", T[743]),
			new TypeBinding("symbolErrors", T[393]),
			new TypeBinding("recoveredLinkErrors", T[393]),
			new TypeBinding("unrecoveredLinkErrors", T[393]),
			new TypeBinding("rxPacketErrors", T[393]),
			new TypeBinding("rxEbpDelimitedPackets", T[393]),
			new TypeBinding("txPortDownPacketDiscards", T[393]),
			new TypeBinding("txConstraintErrorPacketDiscards", T[393]),
			new TypeBinding("rxConstraintErrorPacketDiscards", T[393]),
			new TypeBinding("rxSubnetManagementDroppedPackets", T[393]),
			new TypeBinding("txTotalBytes", T[393]),
			new TypeBinding("rxTotalBytes", T[393]),
			new TypeBinding("txTotalPackets", T[393]),
			new TypeBinding("rxTotalPackets", T[393]),
			new TypeBinding("txWaitTime", T[393]),
			new TypeBinding("txUnicastTotalPackets", T[393]),
			new TypeBinding("rxUnicastTotalPackets", T[393]),
			new TypeBinding("txMulticastTotalPackets", T[393]),
			new TypeBinding("rxMulticastTotalPackets", T[393])}, EnhancedIbInterfaceStatistics.class);
		T[425] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("timeData", T[548]),
			new TypeBinding("ibInterfaceStatisticsRaw", new ArraySpec(T[426], 0, true, EnhancedIbInterfaceStatistics.class)),
			new TypeBinding("ibInterfaceStatisticsRel", new ArraySpec(T[426], 0, true, EnhancedIbInterfaceStatistics.class))}, EnhancedIbBaselinedStatistics.class);
		T[433] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controller", T[310]),
			new TypeBinding("baselinedStats", T[425])}, EnhancedIbStatisticalData.class);
		T[435] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "ibStatistics", new ArraySpec(T[433], 0, true, EnhancedIbStatisticalData.class))}, EnhancedIbStatisticsReturned.class);
		T[436] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("serialNumber", new StringSpec(0)),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("log", new OpaqueSpec(0, true, DataType.BINARY))}, EnvCardLogData.class);
		T[437] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "envCardLog", T[436])}, EnvCardLogDataReturned.class);
		T[453] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("esmLostRedundancy", T[240]),
			new TypeBinding("workingChannel", INT)}, EsmLostRedundancyFailure.class);
		T[840] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaceName", new ArraySpec(T[1268], 0, true, String.class)),
			new TypeBinding("ipv4Enabled", new ArraySpec(BOOLEAN, 0, true, boolean.class)),
			new TypeBinding("ipv4Address", new ArraySpec(T[775], 0, true, String.class)),
			new TypeBinding("ipv4SubnetMask", new ArraySpec(T[775], 0, true, String.class)),
			new TypeBinding("ipv4AddressConfigMethod", new ArraySpec(T[777], 0, true, IpV4ConfigMethod.class)),
			new TypeBinding("ipv6Enabled", new ArraySpec(BOOLEAN, 0, true, boolean.class)),
			new TypeBinding("ipv6LocalAddress", new ArraySpec(T[779], 0, true, IpV6AddressData.class)),
			new TypeBinding("ipv6PortStaticRoutableAddress", new ArraySpec(T[779], 0, true, IpV6AddressData.class)),
			new TypeBinding("ipv6AddressConfigMethod", new ArraySpec(T[785], 0, true, IpV6ConfigMethod.class)),
			new TypeBinding("configuredSpeedSetting", new ArraySpec(T[109], 0, true, EthernetSpeedSetting.class))}, EthernetInterfaceChangeableProperties.class);
		T[999] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ethernetInterface", T[743]),
			new TypeBinding("settings", T[840])}, EthernetInterfacePropertiesUpdateDescriptor.class);
		T[537] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("interfaceName", new StringSpec(0)),
			new TypeBinding("channel", INT),
			new TypeBinding("ip", INT),
			new TypeBinding("gatewayIp", INT),
			new TypeBinding("subnetMask", INT)}, EthernetParamsUpdateDescriptor.class);
		T[459] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaces", new ArraySpec(T[743], 0, true, String.class)),
			new TypeBinding("bytesTransmitted", LONG),
			new TypeBinding("bytesReceived", LONG),
			new TypeBinding("packetsTransmitted", LONG),
			new TypeBinding("packetsReceived", LONG),
			new TypeBinding("carrierSenseErrors", LONG),
			new TypeBinding("singleCollisionFrames", LONG),
			new TypeBinding("multipleCollisionFrames", LONG),
			new TypeBinding("lateCollisions", LONG),
			new TypeBinding("deferredTransmissions", LONG),
			new TypeBinding("frameTooLongs", LONG),
			new TypeBinding("txMulticastFrameCount", LONG),
			new TypeBinding("txBroadcastFrameCount", LONG),
			new TypeBinding("txPauseFrameCount", LONG),
			new TypeBinding("txControlFrameCount", LONG),
			new TypeBinding("txFrameExcessDeferralCount", LONG),
			new TypeBinding("txFrameAbortCount", LONG),
			new TypeBinding("txFrameCollisionCount", LONG),
			new TypeBinding("txFrameDroppedCount", LONG),
			new TypeBinding("txJumboFrameCount", LONG),
			new TypeBinding("rxUnknownControlFrameCount", LONG),
			new TypeBinding("rxPauseFrameCount", LONG),
			new TypeBinding("rxControlFrameCount", LONG),
			new TypeBinding("rxFrameLengthErrorCount", LONG),
			new TypeBinding("rxJabberCount", LONG),
			new TypeBinding("rxFrameDropedCount", LONG),
			new TypeBinding("rxFrameCrcErrorCount", LONG),
			new TypeBinding("rxFrameEncodingErrorCount", LONG),
			new TypeBinding("rxSmallFrameErrorCount", LONG),
			new TypeBinding("rxMulticastFrameCount", LONG),
			new TypeBinding("rxBroadcastFrameCount", LONG)}, EthernetPortStatistics.class);
		T[185] = new EnumSpec(new EnumValue[] {
			new EnumValue("error", 1),
			new EnumValue("failure", 2),
			new EnumValue("command", 3),
			new EnumValue("notification", 4),
			new EnumValue("stateChange", 5),
			new EnumValue("hostEntry", 6),
			new EnumValue("general", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, EventCategory.class);
		T[61] = new EnumSpec(new EnumValue[] {
			new EnumValue("priorityDefault", -1),
			new EnumValue("priorityCritical", 0),
			new EnumValue("priorityInfo", 1),
			new EnumValue("priorityEmergency", 2),
			new EnumValue("priorityAlert", 3),
			new EnumValue("priorityError", 4),
			new EnumValue("priorityWarning", 5),
			new EnumValue("priorityNotice", 6),
			new EnumValue("priorityDebug", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, EventPriority.class);
		T[43] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("acceptDefault", 1),
			new EnumValue("overrideToTrue", 2),
			new EnumValue("overrideToFalse", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, EventControlOverride.class);
		T[460] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("oemPriority", T[61]),
			new TypeBinding("defaultNeedsAttention", BOOLEAN),
			new TypeBinding("defaultSendAlert", BOOLEAN),
			new TypeBinding("defaultVisibility", BOOLEAN),
			new TypeBinding("oemNeedsAttention", T[43]),
			new TypeBinding("oemSendAlert", T[43]),
			new TypeBinding("oemVisibility", T[43]),
			new TypeBinding("collectSupportBundle", BOOLEAN),
			new TypeBinding("priorityCaseCreationTrigger", BOOLEAN)}, EventControl.class);
		T[374] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310])}, ExcessiveRebootsDetected.class);
		T[1309] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("drives", new ArraySpec(T[390], 0, true, String.class)),
			new TypeBinding("trayLossProtection", BOOLEAN),
			new TypeBinding("wastedCapacity", LONG),
			new TypeBinding("spindleSpeedMatch", BOOLEAN),
			new TypeBinding("drawerLossProtection", BOOLEAN),
			new TypeBinding("usableCapacity", LONG),
			new TypeBinding("driveBlockFormat", T[79])}, VolumeGroupExpansionCandidate.class);
		T[1135] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "candidates", new ArraySpec(T[1309], 0, true, VolumeGroupExpansionCandidate.class))}, ExpansionCandidatesReturned.class);
	}

	private static void types17()
	{
		T[252] = new EnumSpec(new EnumValue[] {
			new EnumValue("snapshot", 1),
			new EnumValue("volumeCopy", 2),
			new EnumValue("metadata", 3),
			new EnumValue("mirrorPair", 4),
			new EnumValue("hostMapping", 5),
			new EnumValue("persistentReservation", 6),
			new EnumValue("raid6Support", 7),
			new EnumValue("asyncMirrorGroupMember", 8),
			new EnumValue("concatMember", 9),
			new EnumValue("pitGroup", 10),
			new EnumValue("pitView", 11),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ExportDependencyType.class);
		T[904] = new SubclassSpec(T[610], null); // MetadataVolRef
		T[1168] = new SubclassSpec(T[610], null); // SnapshotRef
		T[1300] = new SubclassSpec(T[610], null); // VolumeCopyRef
		T[978] = new SubclassSpec(T[610], null); // PITGroupRef
		T[1023] = new SubclassSpec(T[610], null); // PITViewRef
		T[467] = new UnionSpec(true, "type", T[252], null, null, new AlternateBinding[] {
			new AlternateBinding(3, "metadataRef", T[904]),
			new AlternateBinding(4, "mirrorRef", T[910]),
			new AlternateBinding(1, "snapshotRef", T[1168]),
			new AlternateBinding(2, "volcopyRef", T[1300]),
			new AlternateBinding(9, "concatVol", T[271]),
			new AlternateBinding(8, "amgMember", T[84]),
			new AlternateBinding(10, "pitGroup", T[978]),
			new AlternateBinding(11, "pitView", T[1023])}, ExportDependencyTypeData.class);
		T[1157] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("dependentVolume", T[1333]),
			new TypeBinding("dependency", T[467]),
			new TypeBinding("isPortable", BOOLEAN)}, ExportDependency.class);
		T[1233] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "dependency", new ArraySpec(T[1157], 0, true, ExportDependency.class))}, ExportDependenciesReturned.class);
		T[115] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("tray", 1),
			new EnumValue("trayslot", 2),
			new EnumValue("minihub", 3),
			new EnumValue("channel", 4),
			new EnumValue("volume", 5),
			new EnumValue("pit", 6),
			new EnumValue("controller", 7),
			new EnumValue("ref", 8),
			new EnumValue("label", 9),
			new EnumValue("volumeGrp", 10),
			new EnumValue("diskPool", 11),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ExtendedComponentLocationType.class);
		T[471] = new UnionSpec(true, "extLocType", T[115], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "compTray", INT),
			new AlternateBinding(2, "compTraySlot", T[1232]),
			new AlternateBinding(3, "compMinihubLoc", T[365]),
			new AlternateBinding(4, "compChannelLoc", T[197]),
			new AlternateBinding(5, "compLabel", T[1264]),
			new AlternateBinding(6, "pitSequence", LONG),
			new AlternateBinding(7, "controllerReference", T[310]),
			new AlternateBinding(8, "compReference", T[1110]),
			new AlternateBinding(9, "locationLabel", new OpaqueSpec(16, true, DataType.SBCS)),
			new AlternateBinding(10, "volumeGroupLabel", T[1264]),
			new AlternateBinding(11, "diskPoolLabel", T[1264])}, ExtendedComponentLocation.class);
		T[741] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ipv4Address", new ArraySpec(T[775], 0, true, String.class))}, NVMeoFIbChangeableProperties.class);
		T[781] = new TypedefSpec(new ArraySpec(T[779], 0, true, IpV6AddressData.class), IpV6AddressDataBundle.class);
		T[774] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaceSpeed", new ArraySpec(T[159], 0, true, InterfaceSpeed.class)),
			new TypeBinding("interfaceMTU", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("ipv4Enabled", new ArraySpec(BOOLEAN, 0, true, boolean.class)),
			new TypeBinding("ipv4AddressConfigMethod", new ArraySpec(T[777], 0, true, IpV4ConfigMethod.class)),
			new TypeBinding("ipv4Address", new ArraySpec(T[775], 0, true, String.class)),
			new TypeBinding("ipv4SubnetMask", new ArraySpec(T[775], 0, true, String.class)),
			new TypeBinding("ipv4GatewayAddress", new ArraySpec(T[775], 0, true, String.class)),
			new TypeBinding("ipv4Vlan", new ArraySpec(T[580], 0, true, SettingControl.class)),
			new TypeBinding("ipv4EthernetPriority", new ArraySpec(T[580], 0, true, SettingControl.class)),
			new TypeBinding("ipv6Enabled", new ArraySpec(BOOLEAN, 0, true, boolean.class)),
			new TypeBinding("ipv6AddressConfigMethod", new ArraySpec(T[785], 0, true, IpV6ConfigMethod.class)),
			new TypeBinding("ipv6LocalAddresses", new ArraySpec(T[781], 0, true, IpV6AddressDataBundle.class)),
			new TypeBinding("ipv6RoutableAddresses", new ArraySpec(T[781], 0, true, IpV6AddressDataBundle.class)),
			new TypeBinding("ipv6PortRouterAddress", new ArraySpec(T[779], 0, true, IpV6AddressData.class)),
			new TypeBinding("ipv6Vlan", new ArraySpec(T[580], 0, true, SettingControl.class)),
			new TypeBinding("ipv6EthernetPriority", new ArraySpec(T[580], 0, true, SettingControl.class))}, NVMeoFRoceV2ChangeableProperties.class);
		T[846] = new UnionSpec(true, "rdmaProvider", T[142], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "ibProperties", T[741]),
			new AlternateBinding(4, "roceV2Properties", T[774])}, ExtendedNVMeInterfaceChangableProperties.class);
		T[472] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("codeVersions", new ArraySpec(T[554], 0, true, VersionDescriptor.class))}, ExtendedSAData.class);
		T[474] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("returnCode", T[162]),
			new TypeBinding("unconfiguredInitiators", new ArraySpec(T[686], 0, true, ScsiNodeName.class))}, ExtendedUnconfiguredInitiatorsReturned.class);
		T[481] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("kmsEndpoint", T[477])}, ExternalKMSParametersSetDescriptor.class);
		T[483] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveChannelList", new ArraySpec(T[484], 0, true, DriveChannelSpecifier.class))}, ExternalRedundancyFailure.class);
		T[487] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("tray", T[1230]),
			new TypeBinding("factoryDefaultsData", T[527])}, FactoryDefaultsDescriptor.class);
		T[488] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("factoryDefaultsVersion", new StringSpec(0)),
			new TypeBinding("isSupported", BOOLEAN)}, FactoryDefaultsVersionData.class);
		T[595] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("preferredOwner", T[310]),
			new TypeBinding("volumes", new ArraySpec(T[7], 0, true, String.class))}, NotOnPreferredPath.class);
		T[507] = new SubclassSpec(T[1110], null); // FeatureRef
		T[508] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("capability", T[163]),
			new TypeBinding("isEnabled", BOOLEAN),
			new TypeBinding("isCompliant", BOOLEAN),
			new TypeBinding("isWithinLimits", BOOLEAN),
			new TypeBinding("featureId", T[504]),
			new TypeBinding("featureRef", T[507]),
			new TypeBinding("limit", INT),
			new TypeBinding("duration", INT),
			new TypeBinding("enabledTime", LONG),
			new TypeBinding("supportedFeatureBundleId", INT),
			new TypeBinding("permanentLicenseApplied", BOOLEAN)}, FeatureState.class);
		T[1221] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trayLostRedundancy", T[1230]),
			new TypeBinding("workingChannel", INT),
			new TypeBinding("failedEsm", T[240])}, TrayLostRedundancyFailure.class);
		T[1231] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trayRef", new ArraySpec(T[1230], 0, true, String.class))}, TrayRefList.class);
		T[1074] = new EnumSpec(new EnumValue[] {
			new EnumValue("failwrites", 1),
			new EnumValue("failsnap", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, RepositoryFullPolicy.class);
		T[998] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("repositoryVolume", T[892]),
			new TypeBinding("fullPolicy", T[1074])}, FullRepository.class);
		T[1166] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("repositoryVolume", T[892]),
			new TypeBinding("snapshotVolume", T[1168]),
			new TypeBinding("repositoryFull", BOOLEAN)}, SnapshotFailure.class);
		T[592] = new SubclassSpec(T[892], null); // GhostVolRef
		T[1068] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("metadataVolume", T[904])}, MetadataOffline.class);
		T[919] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("mirrorVolume", T[910])}, MirrorUnsynchronized.class);
		T[1062] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("remoteVolume", T[1063])}, RemoteVolNoLUN.class);
		T[1060] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("remoteVolume", T[1063])}, RemoteVolNoArray.class);
		T[1061] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("remoteVolume", T[1063])}, RemoteVolNoFabric.class);
		T[1065] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("remoteVolume", T[1063])}, RemoteVolWWNChangeFailed.class);
		T[400] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("parentRef", T[310]),
			new TypeBinding("channel", INT)}, SpeedNegError.class);
		T[1266] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("databaseCount", INT)}, UsmError.class);
		T[965] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("degradedPaths", new ArraySpec(T[704], 0, true, DegradedPath.class))}, PathDegradedFailure.class);
		T[893] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("parentRef", T[310]),
			new TypeBinding("channel", INT),
			new TypeBinding("channelPort", INT),
			new TypeBinding("connector", T[9]),
			new TypeBinding("supportedLinkSpeeds", T[192]),
			new TypeBinding("currentLinkSpeed", INT),
			new TypeBinding("manuallyBypassed", BOOLEAN),
			new TypeBinding("supportsSpeed", BOOLEAN),
			new TypeBinding("channelPortRef", T[206])}, LinkSpeedDetectionError.class);
	}

	private static void types18()
	{
		T[914] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("drive", T[390]),
			new TypeBinding("volumeGroup", T[1314])}, PvgRecoveryData.class);
		T[391] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("fwVersion", new StringSpec(0))}, LockdownCtrlFwVersion.class);
		T[842] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("lockKeyIDRef", T[894])}, SecurityKeyNeeded.class);
		T[924] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveChannels", new ArraySpec(INT, 0, true, int.class))}, MiswiredDriveChannelList.class);
		T[526] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("connectedPorts", new ArraySpec(T[200], 0, true, ChannelPortPair.class)),
			new TypeBinding("requiredPorts", new ArraySpec(T[200], 0, true, ChannelPortPair.class))}, FibreTrunkMiswire.class);
		T[1004] = new SubclassSpec(T[610], null); // PITRef
		T[954] = new SubclassSpec(T[1110], null); // PITConsistencyGroupRef
		T[1210] = new SubclassSpec(T[610], null); // ThinVolumeRef
		T[568] = new SubclassSpec(T[610], null); // FlashCacheRef
		T[567] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("flashCache", T[568]),
			new TypeBinding("driveRefList", T[872])}, FlashCacheRecoveryData.class);
		T[661] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hostRef", T[662]),
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("hostProtocol", T[174])}, HostRedundancyLossDetails.class);
		T[865] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("certificateFileType", T[869]),
			new TypeBinding("expirationTimeOfDay", new OpaqueSpec(32, true, DataType.SBCS)),
			new TypeBinding("expirationTime", LONG)}, KMSCertificateExpirationDetails.class);
		T[503] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("serverAddress", T[1263]),
			new TypeBinding("ocspResponderServerNetworkAddress", T[1263])}, OCSPResponderUnreachableDetails.class);
		T[817] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeGroupRef", T[1314]),
			new TypeBinding("affectedDrive", T[390])}, SSDDataLossDetails.class);
		T[1275] = new UnionSpec(true, "recFailureType", T[144], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "fanFail", T[240]),
			new AlternateBinding(2, "powerSupplyFail", T[240]),
			new AlternateBinding(3, "miniHubFail", T[240]),
			new AlternateBinding(4, "esmFail", T[240]),
			new AlternateBinding(5, "batteryWarn", T[240]),
			new AlternateBinding(6, "batteryFail", T[240]),
			new AlternateBinding(7, "nominalTempWarn", T[240]),
			new AlternateBinding(8, "maxTempWarn", T[240]),
			new AlternateBinding(9, "upsOnBattery", T[240]),
			new AlternateBinding(10, "nonPreferredPath", T[595]),
			new AlternateBinding(11, "memParityError", T[310]),
			new AlternateBinding(12, "chFail", T[310]),
			new AlternateBinding(13, "volDegraded", T[1314]),
			new AlternateBinding(14, "volFailInterruptedWrite", T[1314]),
			new AlternateBinding(15, "volFailDuringModify", T[1314]),
			new AlternateBinding(16, "volFailDuringModifyMultiRaid", T[1314]),
			new AlternateBinding(17, "volFail", T[1314]),
			new AlternateBinding(18, "volFailMultiRaid", T[1314]),
			new AlternateBinding(19, "volImpaired", T[1333]),
			new AlternateBinding(20, "volFailAwaitingInit", T[1314]),
			new AlternateBinding(21, "volHotSpareInUse", T[1314]),
			new AlternateBinding(22, "volGroupOffline", T[1314]),
			new AlternateBinding(23, "driveFail", T[390]),
			new AlternateBinding(24, "driveFailImpendingHigh", T[1314]),
			new AlternateBinding(25, "driveFailImpendingMed", T[1314]),
			new AlternateBinding(26, "driveFailImpendingLow", T[390]),
			new AlternateBinding(27, "driveUncertified", T[390]),
			new AlternateBinding(28, "offlineCtl", T[310]),
			new AlternateBinding(29, "passiveCtl", T[310]),
			new AlternateBinding(30, "spmFeature", T[508]),
			new AlternateBinding(31, "trayCodeMismatch", T[240]),
			new AlternateBinding(32, "driveRedundancyFailure", T[932]),
			new AlternateBinding(33, "trayRedundancyFailure", T[1221]),
			new AlternateBinding(34, "esmRedundancyFailure", T[453]),
			new AlternateBinding(35, "trayIDMismatch", T[1230]),
			new AlternateBinding(36, "trayIDConflicts", T[1231]),
			new AlternateBinding(37, "transceiverModuleFailed", T[240]),
			new AlternateBinding(38, "chanMiswire", T[310]),
			new AlternateBinding(39, "nonFruBatteryWarn", T[310]),
			new AlternateBinding(40, "nonFruBatteryFail", T[310]),
			new AlternateBinding(41, "rpaParityError", T[310]),
			new AlternateBinding(42, "repositoryOverThreshold", T[892]),
			new AlternateBinding(43, "repositoryFull", T[998]),
			new AlternateBinding(44, "snapFail", T[1166]),
			new AlternateBinding(45, "miniHubUnsupported", T[240]),
			new AlternateBinding(46, "esmMiswire", T[1230]),
			new AlternateBinding(47, "ghostVolume", T[592]),
			new AlternateBinding(48, "snapshotFeature", T[508]),
			new AlternateBinding(49, "rvmFeature", T[508]),
			new AlternateBinding(50, "metadataOffline", T[1068]),
			new AlternateBinding(51, "dualMirrorPrimary", T[1108]),
			new AlternateBinding(52, "dualMirrorSecondary", T[1064]),
			new AlternateBinding(53, "mirrorUnsynchronized", T[919]),
			new AlternateBinding(54, "remoteVolNoLUN", T[1062]),
			new AlternateBinding(55, "remoteVolNoArray", T[1060]),
			new AlternateBinding(56, "remoteVolNoFabric", T[1061]),
			new AlternateBinding(57, "remoteVolWWNChangeFailed", T[1065]),
			new AlternateBinding(58, "fanStatUnknown", T[240]),
			new AlternateBinding(59, "powerSupplyStatUnknown", T[240]),
			new AlternateBinding(60, "esmStatUnknown", T[240]),
			new AlternateBinding(61, "tempSensorStatUnknown", T[240]),
			new AlternateBinding(62, "transceiverModuleStatUnknown", T[240]),
			new AlternateBinding(63, "speedMismatchDrive", T[390]),
			new AlternateBinding(64, "drvBypassCauseUnknown", T[390]),
			new AlternateBinding(65, "minihubRef", T[240]),
			new AlternateBinding(66, "esmRemoved", T[240]),
			new AlternateBinding(67, "batteryRemoved", T[240]),
			new AlternateBinding(68, "nonFruBatteryRemoved", T[310]),
			new AlternateBinding(69, "failedVolumeCopy", T[1300]),
			new AlternateBinding(70, "volcopyFeature", T[508]),
			new AlternateBinding(71, "channelDegradedFailure", T[377]),
			new AlternateBinding(72, "unsupportedTray", T[1230]),
			new AlternateBinding(73, "speedNegError", T[400]),
			new AlternateBinding(74, "usmDbFullError", T[1266]),
			new AlternateBinding(75, "usmExistError", T[1266]),
			new AlternateBinding(76, "pathDegradedFailure", T[965]),
			new AlternateBinding(77, "networkSetupError", T[310]),
			new AlternateBinding(78, "mixeddrivetypesFeature", T[508]),
			new AlternateBinding(79, "ctlMismatch", T[310]),
			new AlternateBinding(80, "discreteLineFail", T[310]),
			new AlternateBinding(81, "channelFailedFailure", T[195]),
			new AlternateBinding(82, "linkSpeedDetectionError", T[893]),
			new AlternateBinding(83, "esmUncertified", T[240]),
			new AlternateBinding(84, "fanRemoved", T[240]),
			new AlternateBinding(85, "powerSupplyRemoved", T[240]),
			new AlternateBinding(86, "tempSensorRemoved", T[240]),
			new AlternateBinding(87, "iccCruRemoved", T[240]),
			new AlternateBinding(88, "supportCruRemoved", T[240]),
			new AlternateBinding(89, "iccCruFail", T[240]),
			new AlternateBinding(90, "supportCruFail", T[240]),
			new AlternateBinding(91, "batteryStatUnknown", T[240]),
			new AlternateBinding(92, "driveTraysNotGroupedTogether", T[1231]),
			new AlternateBinding(93, "goldkeyFeature", T[508]),
			new AlternateBinding(96, "ctlMiswire", T[296]),
			new AlternateBinding(97, "supportCruNoInput", T[240]),
			new AlternateBinding(98, "submodelNotSupported", T[310]),
			new AlternateBinding(99, "submodelNotSet", T[310]),
			new AlternateBinding(100, "submodelMismatch", T[310]),
			new AlternateBinding(101, "batterySystemFail", T[171]),
			new AlternateBinding(102, "batteryPackRemoved", T[240]),
			new AlternateBinding(103, "batteryConfigMismatch", T[240]),
			new AlternateBinding(104, "trayHardwareMismatch", T[1230]),
			new AlternateBinding(105, "failedHostBoard", T[240]),
			new AlternateBinding(107, "replacedDriveWrongType", T[390]),
			new AlternateBinding(108, "incorrectSupportCru", T[240]),
			new AlternateBinding(109, "driveTrayExpansionFeature", T[508]),
			new AlternateBinding(111, "miswiredSasPort", T[1120]),
			new AlternateBinding(112, "degradedSasPort", T[1120]),
			new AlternateBinding(113, "failedSasPort", T[1120]),
			new AlternateBinding(114, "vpdEepromCorrupted", T[1230]),
			new AlternateBinding(115, "vpdI2cFailure", T[310]),
			new AlternateBinding(117, "misconfiguredEnclosure", T[1230]),
			new AlternateBinding(119, "driveBypassedSinglePort", T[390]),
			new AlternateBinding(120, "esmFactoryDefaultsMismatch", T[1230]),
			new AlternateBinding(121, "hostBoardStatUnknown", T[240]),
			new AlternateBinding(176, "batteryCapacityWarn", T[240]),
			new AlternateBinding(200, "partialPresentVolumeGroupRef", T[1314]),
			new AlternateBinding(201, "incompleteVolumeGroupRef", T[1314]),
			new AlternateBinding(202, "missingVolumeGroupRef", T[1314]),
			new AlternateBinding(203, "missingHotSpareDriveRef", T[390]),
			new AlternateBinding(204, "incompatibleUpRevDacstoreDriveRef", T[390]),
			new AlternateBinding(205, "incompatibleDownRevDacstoreDriveRef", T[390]),
			new AlternateBinding(206, "iccCruStatUnknown", T[240]),
			new AlternateBinding(207, "alarmRemoved", T[240]),
			new AlternateBinding(208, "supportCruStatUnknown", T[240]),
			new AlternateBinding(209, "performanceTierFeature", T[508]),
			new AlternateBinding(210, "raid6Feature", T[508]),
			new AlternateBinding(211, "incompatibleSectorSizeDriveRef", T[390]),
			new AlternateBinding(212, "foreignDriveInconsistent", T[390]),
			new AlternateBinding(213, "foreignDriveRefersToNativeDrive", T[390]),
			new AlternateBinding(214, "nativeVgRefersToForeignDrive", T[914]),
			new AlternateBinding(215, "nativeVgForeignDriveMutualRef", T[914]),
			new AlternateBinding(216, "vgCloned", T[1314]),
			new AlternateBinding(217, "foreignDriveHasInconsistentRole", T[914]),
			new AlternateBinding(218, "vgDrivePartOfMultipleVgs", T[914]),
			new AlternateBinding(220, "incompatibleFailedLegacyDrive", T[914]),
			new AlternateBinding(223, "cacheMemorySizeUnsupported", T[310]),
			new AlternateBinding(224, "failedDedicatedMirrorChannel", T[310]),
			new AlternateBinding(225, "vgHasDrivePartOfMultipleVgs", T[914]),
			new AlternateBinding(226, "ddfDriveOtherVendor", T[390]),
			new AlternateBinding(230, "legacyVgNotOptimal", T[1314]),
			new AlternateBinding(250, "altCtlrBoardIdUnreadable", T[310]),
			new AlternateBinding(251, "failedCacheBackupDevice", T[240]),
			new AlternateBinding(252, "writeProtectedCacheBackupDevice", T[240]),
			new AlternateBinding(253, "insufficientCacheBackupDeviceCapacity", T[310]),
			new AlternateBinding(254, "batteryExpired", T[240]),
			new AlternateBinding(255, "integratedBatteryExpired", T[240]),
			new AlternateBinding(259, "procMemTooSmallForCache", T[310]),
			new AlternateBinding(261, "batteryTempWarn", T[240]),
			new AlternateBinding(263, "hostRef", T[662]),
			new AlternateBinding(266, "removedCtrl", T[310]),
			new AlternateBinding(300, "degradedHostBoard", T[240]),
			new AlternateBinding(301, "ldFwVersionMismatch", T[391]),
			new AlternateBinding(325, "hostBoardIdMismatch", T[240]),
			new AlternateBinding(326, "iccMissing", T[240]),
			new AlternateBinding(327, "linkSpeedMismatch", T[310]),
			new AlternateBinding(328, "unsupportedHostBoard", T[240]),
			new AlternateBinding(331, "securityKeyNeeded", T[842]),
			new AlternateBinding(334, "fdeFeature", T[508]),
			new AlternateBinding(336, "driveUnsuccessIsolationRedunMismatch", T[390]),
			new AlternateBinding(337, "driveThresExcdedMismatchCorrected", T[390]),
			new AlternateBinding(338, "inactiveHostPort", T[653]),
			new AlternateBinding(339, "inactiveInitiator", T[1156]),
			new AlternateBinding(340, "protectionInformationFeature", T[508]),
			new AlternateBinding(341, "protectionInformationNotSupported", T[1314]),
			new AlternateBinding(342, "driveCapacityInsufficient", T[390]),
			new AlternateBinding(343, "failedDrawerRef", T[240]),
			new AlternateBinding(344, "openDrawerRef", T[240]),
			new AlternateBinding(347, "solidStateDisksFeature", T[508]),
			new AlternateBinding(349, "driveRef", T[390]),
			new AlternateBinding(364, "fibreTrunkMiswire", T[526]),
			new AlternateBinding(365, "fibreTrunkIncompatibleEsm", T[240]),
			new AlternateBinding(368, "driveSlotLimitFeature", T[508]),
			new AlternateBinding(370, "newKeySequence", INT),
			new AlternateBinding(371, "fdeProxyKeyMgmtFeature", T[508]),
			new AlternateBinding(374, "sbbValidationFailure", T[240]),
			new AlternateBinding(376, "powerSupplyInvalid", T[240]),
			new AlternateBinding(377, "enclosureThermalShutdown", T[1230]),
			new AlternateBinding(379, "unsupportedProtocolConnection", T[390]),
			new AlternateBinding(380, "twiBusFailed", T[1230]),
			new AlternateBinding(381, "mismatchedEepromContents", T[1230]),
			new AlternateBinding(384, "unsupportedCapacityDrive", T[390]),
			new AlternateBinding(385, "evalExpirationImminent", T[507]),
			new AlternateBinding(386, "keyInvalid", T[310]),
			new AlternateBinding(387, "multipleMismatchedKeys", T[310]),
			new AlternateBinding(388, "keyValidationLock", T[310]),
			new AlternateBinding(389, "cacheDataLoss", T[847]),
			new AlternateBinding(390, "baseControllerDiagFailed", T[310]),
			new AlternateBinding(391, "featureOutOfCompliance", T[507]),
			new AlternateBinding(392, "driveIncompatiblePItype", T[390]),
			new AlternateBinding(393, "degradedDrawerRef", T[240]),
			new AlternateBinding(394, "offlineCtlrIocDiagFailed", T[310]),
			new AlternateBinding(395, "invalidSataFlashConfig", T[310]),
			new AlternateBinding(396, "ctlrIocDiagFailed", T[310]),
			new AlternateBinding(397, "chanSasPhyDisabledLocalWidePortDegraded", INT),
			new AlternateBinding(398, "chanSasPhyDisabledSharedWidePortDegraded", INT),
			new AlternateBinding(399, "drawerInvalid", T[240]),
			new AlternateBinding(400, "drawerRemoved", T[240]),
			new AlternateBinding(401, "driveUnsupportedInterposerFwVersion", T[390]),
			new AlternateBinding(402, "volumeOfflineDuringReconfig", T[1333]),
			new AlternateBinding(403, "snapRollbackPaused", T[1168]),
			new AlternateBinding(404, "pitRollbackPaused", T[978]),
			new AlternateBinding(405, "pitGroupOverWarnThreshold", T[978]),
			new AlternateBinding(406, "pitViewOverWarnThreshold", T[1023]),
			new AlternateBinding(407, "pitGroupRepositoryFull", T[978]),
			new AlternateBinding(408, "pitViewRepositoryFull", T[1023]),
			new AlternateBinding(409, "pitGroupFailed", T[978]),
			new AlternateBinding(410, "pitViewFailed", T[1023]),
			new AlternateBinding(411, "pitPurged", T[1004]),
			new AlternateBinding(412, "degradedAsyncMirrorGroup", T[889]),
			new AlternateBinding(413, "failedAsyncMirror", T[84]),
			new AlternateBinding(414, "syncIntervalTimeExceeded", T[889]),
			new AlternateBinding(415, "asyncMirrorRepositoryOverWarnThreshold", T[64]),
			new AlternateBinding(416, "roleConflictMirrorGroup", T[101]),
			new AlternateBinding(417, "incompatibleVolumeGroupSecurity", T[1314]),
			new AlternateBinding(418, "orphanMirrorGroup", T[101]),
			new AlternateBinding(419, "orphanMirrorMember", T[84]),
			new AlternateBinding(420, "recoveryPointLostGroup", T[101]),
			new AlternateBinding(421, "diskPoolStatePartial", T[1314]),
			new AlternateBinding(422, "diskPoolStateIncomplete", T[1314]),
			new AlternateBinding(423, "diskPoolStateMissing", T[1314]),
			new AlternateBinding(424, "diskPoolReconstruction", T[1314]),
			new AlternateBinding(425, "diskPoolUtilizationWarning", T[1314]),
			new AlternateBinding(426, "diskPoolUtilizationCritical", T[1314]),
			new AlternateBinding(427, "pitGroupPendingCreateFailed", T[978]),
			new AlternateBinding(428, "cgPendingCreateFailed", T[954]),
			new AlternateBinding(429, "thinVolumeOverThreshold", T[1210]),
			new AlternateBinding(430, "thinVolumeRepositoryFull", T[1210]),
			new AlternateBinding(431, "thinVolumeFailed", T[1210]),
			new AlternateBinding(432, "fullSecondaryRepositoryMirrorMember", T[84]),
			new AlternateBinding(433, "suspendedMirrorGroup", T[101]),
			new AlternateBinding(434, "databaseMetadata", T[711]),
			new AlternateBinding(435, "fullPrimaryRepositoryMirrorMember", T[64]),
			new AlternateBinding(436, "sataSCTCmndUnsupported", T[390]),
			new AlternateBinding(437, "diskPoolCapacityDepleted", T[1314]),
			new AlternateBinding(438, "driveModelNumberUnsupported", T[390]),
			new AlternateBinding(439, "flashCacheNonOptimalDrives", T[567]),
			new AlternateBinding(440, "flashCacheHotSpareInUse", T[567]),
			new AlternateBinding(441, "nativeSATAIncompatibleNVSRAM", T[310]),
			new AlternateBinding(443, "diskPoolDriveFailure", T[1314]),
			new AlternateBinding(444, "diskPoolInsufficientMemory", T[310]),
			new AlternateBinding(445, "orphanIncompleteMember", T[53]),
			new AlternateBinding(446, "pausedAltStateMirrorGroup", T[101]),
			new AlternateBinding(447, "pausedRoleChangeGroup", T[101]),
			new AlternateBinding(448, "driveEmulationIncompatibleAlignment", T[390]),
			new AlternateBinding(449, "redundancyFail", T[483]),
			new AlternateBinding(450, "mirrorProxyRef", T[910]),
			new AlternateBinding(451, "miswiredSasHost", T[1120]),
			new AlternateBinding(452, "miswiredSasCross", T[1120]),
			new AlternateBinding(453, "miswiredSasLoop", T[1120]),
			new AlternateBinding(454, "volGroupWaitingOnHotSpare", T[1314]),
			new AlternateBinding(457, "diskPoolWaitingOnHotSpare", T[1314]),
			new AlternateBinding(458, "controllerInServiceMode", T[310]),
			new AlternateBinding(459, "controllerInLockdown", T[310]),
			new AlternateBinding(460, "discoveryErrorSasPort", T[1120]),
			new AlternateBinding(465, "ntpResolutionFailure", T[305]),
			new AlternateBinding(466, "ntpQueryFailure", T[305]),
			new AlternateBinding(467, "ntpServiceFailureController", T[310]),
			new AlternateBinding(474, "misconfiguredHost", T[662]),
			new AlternateBinding(475, "hostRedundancyLossDetails", T[661]),
			new AlternateBinding(476, "excessiveRebootsDetected", T[374]),
			new AlternateBinding(477, "ctlrWithDirtyCacheNotFlushed", T[314]),
			new AlternateBinding(480, "directoryServicesDomain", T[480]),
			new AlternateBinding(481, "kmsExpiringCertificate", T[865]),
			new AlternateBinding(482, "kmsExpiredCertificate", T[865]),
			new AlternateBinding(486, "kmsConnFailureEndpoint", T[477]),
			new AlternateBinding(487, "kmsServerErrorEndpoint", T[477]),
			new AlternateBinding(488, "kmsKeyReqEndpoint", T[477]),
			new AlternateBinding(490, "ocspResponderUnreachableDetails", T[503]),
			new AlternateBinding(491, "revokedCertificateDetails", T[697]),
			new AlternateBinding(492, "ssdDataLoss", T[817])}, FailureTypeEntry.class);
		T[492] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("failureList", new ArraySpec(T[1275], 0, true, FailureTypeEntry.class))}, FailureTypeList.class);
		T[495] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("fdiDemsLogData", new OpaqueSpec(0, true, DataType.BINARY))}, FdiDemsLogRetrieveChunkDetails.class);
		T[496] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("allDrives", BOOLEAN),
			new TypeBinding("allLogEntries", BOOLEAN)}, FdiDemsLogRetrieveStartDetails.class);
		T[501] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("name", new StringSpec(0)),
			new TypeBinding("bundledFeatures", new ArraySpec(T[790], 0, true, BundledFeature.class)),
			new TypeBinding("bundleSubmodelId", new StringSpec(0))}, FeatureBundle.class);
		T[505] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("keyVersion", INT),
			new TypeBinding("capability", T[163]),
			new TypeBinding("saId", T[387]),
			new TypeBinding("digest", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("limit", INT),
			new TypeBinding("duration", INT),
			new TypeBinding("keyId", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("supportedFeatureBundleId", INT)}, FeatureKey.class);
		T[140] = new EnumSpec(new EnumValue[] {
			new EnumValue("transitionHalf", 1),
			new EnumValue("transitionDouble", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SegmentSizeTransition.class);
		T[506] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("maxHotSpares", INT),
			new TypeBinding("cacheBlockSizes", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("maxDCEDrives", INT),
			new TypeBinding("maxReadAheadMultiplier", INT),
			new TypeBinding("minMediaScanPeriod", INT),
			new TypeBinding("maxMediaScanPeriod", INT),
			new TypeBinding("supportedSegSizes", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("numStandardSegSizes", INT),
			new TypeBinding("segTransitions", new ArraySpec(T[140], 0, true, SegmentSizeTransition.class)),
			new TypeBinding("mappableLUNCount", INT),
			new TypeBinding("maxPartitionCount", INT),
			new TypeBinding("maxMappingsPerVolume", INT),
			new TypeBinding("maxVolumes", INT),
			new TypeBinding("maxSnapshots", INT),
			new TypeBinding("maxSnapshotsPerBase", INT),
			new TypeBinding("minRepositorySize", INT),
			new TypeBinding("maxMirrors", INT),
			new TypeBinding("maxVolCopys", INT),
			new TypeBinding("maxConcurrentBackgroundCopys", INT),
			new TypeBinding("maxUtmLunValue", INT),
			new TypeBinding("reserved1", new OpaqueSpec(8, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("battery_not_in_configuration", BOOLEAN),
			new TypeBinding("supportedDriveTypes", new ArraySpec(T[21], 0, true, PhysicalDriveType.class)),
			new TypeBinding("currentMaxMirrors", INT),
			new TypeBinding("maxVolumesPerGroup", INT),
			new TypeBinding("maxDriveDownloadFiles", INT),
			new TypeBinding("maxMgmtClientRecords", INT),
			new TypeBinding("maxMgmtClientRecordSize", INT),
			new TypeBinding("redundancyMode", T[309]),
			new TypeBinding("maxExpansionDriveTrays", INT),
			new TypeBinding("supportedAuthMethods", new ArraySpec(T[15], 0, true, AuthenticationMethod.class)),
			new TypeBinding("maxIscsiIpv6LocalAddressesPerPort", INT),
			new TypeBinding("maxIscsiIpv6RoutableAddressesPerPort", INT),
			new TypeBinding("absoluteMaxDssSegmentSize", INT),
			new TypeBinding("smartBatteryTechnology", BOOLEAN),
			new TypeBinding("writeCachingEnabledDuringLearnCycle", BOOLEAN),
			new TypeBinding("maxSSDsSupported", INT),
			new TypeBinding("ssdInterfaceTypeMixingSupported", BOOLEAN),
			new TypeBinding("maxDriveSlots", INT),
			new TypeBinding("supportedProtectionTypes", new ArraySpec(T[146], 0, true, ProtectionType.class)),
			new TypeBinding("supportedEventPriorities", new ArraySpec(T[61], 0, true, EventPriority.class)),
			new TypeBinding("maxFlashCacheSize", LONG),
			new TypeBinding("defaultMediaScanPeriod", INT),
			new TypeBinding("maxNvmeofRoceV2Ipv6LocalAddressesPerPort", INT),
			new TypeBinding("maxNvmeofRoceV2RoutableAddressesPerPort", INT)}, FeatureParams.class);
		T[509] = new EnumSpec(new EnumValue[] {
			new EnumValue("notSupported", 0),
			new EnumValue("scsiFcp", 1),
			new EnumValue("nvmeof", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FibreChannelHICProtocol.class);
		T[511] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("disabled", 1),
			new EnumValue("enabledLegacyRvm", 2),
			new EnumValue("enabledArvm", 3),
			new EnumValue("enabledAll", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FibreChannelRemoteMirroringState.class);
		T[517] = new OpaqueSpec(8, false, DataType.BINARY); // FibreNodeName
		T[518] = new OpaqueSpec(3, false, DataType.BINARY); // FibrePortID
		T[521] = new OpaqueSpec(8, false, DataType.BINARY); // FibrePortName
		T[520] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("switchPortId", T[518]),
			new TypeBinding("targetPortName", T[521])}, FibrePortLogin.class);
		T[523] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("remoteNodeWWN", T[517]),
			new TypeBinding("associatedSwitchPorts", new ArraySpec(T[518], 0, true, String.class)),
			new TypeBinding("connectedRemoteTargetPorts", new ArraySpec(T[520], 0, true, FibrePortLogin.class))}, FibreRemoteTargetConnections.class);
		T[573] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("optimal", 1),
			new EnumValue("degraded", 2),
			new EnumValue("failed", 3),
			new EnumValue("suspended", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FlashCacheStatus.class);
		T[551] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("filesystem", 1),
			new EnumValue("database", 2),
			new EnumValue("multimedia", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FlashCacheConfigType.class);
		T[538] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("stopped", 1),
			new EnumValue("started", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FlashCacheAnalyticsStatus.class);
		T[542] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 0),
			new EnumValue("userStopped", 1),
			new EnumValue("userFcChanges", 2),
			new EnumValue("internalCtlrRebooted", 3),
			new EnumValue("internalCfgChanges", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FlashCacheAnalyticsStatusCause.class);
		T[574] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 0),
			new EnumValue("hotspareInuse", 1),
			new EnumValue("drivesInaccessible", 2),
			new EnumValue("cacheSizeMismatch", 3),
			new EnumValue("missingDrives", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FlashCacheStatusCause.class);
		T[543] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("label", T[1264]),
			new TypeBinding("status", T[573]),
			new TypeBinding("configType", T[551]),
			new TypeBinding("analyticsStatus", T[538]),
			new TypeBinding("analyticsCause", T[542]),
			new TypeBinding("statusCause", T[574])}, FlashCacheBase.class);
		T[577] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("readOnlyCache", 1),
			new EnumValue("writeCache", 2),
			new EnumValue("virtual", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FlashCacheType.class);
		T[578] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("securityType", T[183]),
			new TypeBinding("protectionInformationCapabilities", T[550]),
			new TypeBinding("usedCapacity", LONG),
			new TypeBinding("securityLevel", T[90])}, FlashCacheWithDrives.class);
		T[556] = new UnionSpec(true, "flashCacheType", T[577], "fcWithDrives", T[578], new AlternateBinding[] {
			new AlternateBinding(3, null, null)}, FlashCacheDriveInfo.class);
		T[530] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("wwn", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("flashCacheRef", T[568]),
			new TypeBinding("flashCacheBase", T[543]),
			new TypeBinding("fcDriveInfo", T[556])}, FlashCache.class);
		T[531] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("flashCacheType", T[577]),
			new TypeBinding("flashCacheLabel", T[1264])}, FlashCacheAnalyticsCreationDescriptor.class);
	}

	private static void types19()
	{
		T[534] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cacheSize", INT),
			new TypeBinding("cacheHitPct", INT),
			new TypeBinding("totalBaseWrites", LONG),
			new TypeBinding("totalBaseWriteLatency", LONG),
			new TypeBinding("totalBaseReadLatency", LONG),
			new TypeBinding("totalBaseReads", LONG),
			new TypeBinding("totalFlashCacheReads", LONG),
			new TypeBinding("totalFlashCacheReadLatency", LONG)}, FlashCacheAnalyticsItem.class);
		T[532] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("startTime", LONG),
			new TypeBinding("stopTime", LONG),
			new TypeBinding("analytics", new ArraySpec(T[534], 0, true, FlashCacheAnalyticsItem.class)),
			new TypeBinding("realCacheAnalytics", T[534])}, FlashCacheAnalyticsData.class);
		T[535] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "analyticsData", T[532])}, FlashCacheAnalyticsReturned.class);
		T[559] = new SubclassSpec(T[1110], null); // FlashCacheMapRef
		T[558] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("flashCache", T[568]),
			new TypeBinding("cachedVolume", T[7]),
			new TypeBinding("flashCacheMapRef", T[559])}, FlashCacheMap.class);
		T[547] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("flashCacheMap", new ArraySpec(T[558], 0, true, FlashCacheMap.class)),
			new TypeBinding("flashCache", new ArraySpec(T[530], 0, true, FlashCache.class))}, FlashCacheBundle.class);
		T[552] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("flashCacheType", T[577]),
			new TypeBinding("candidate", T[1280]),
			new TypeBinding("flashCacheLabel", T[1264]),
			new TypeBinding("enableExisting", BOOLEAN)}, FlashCacheCreationDescriptor.class);
		T[561] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("flashCacheRef", T[568]),
			new TypeBinding("configType", T[551]),
			new TypeBinding("userLabel", T[1264])}, FlashCacheParamsUpdateDescriptor.class);
		T[564] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("flashCacheRef", T[568]),
			new TypeBinding("driveRef", new ArraySpec(T[390], 0, true, String.class))}, FlashCacheReconfigureDrivesDescriptor.class);
		T[571] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("timestamp", LONG),
			new TypeBinding("reads", LONG),
			new TypeBinding("readBlocks", LONG),
			new TypeBinding("writes", LONG),
			new TypeBinding("writeBlocks", LONG),
			new TypeBinding("fullCacheHits", LONG),
			new TypeBinding("fullCacheHitBlocks", LONG),
			new TypeBinding("partialCacheHits", LONG),
			new TypeBinding("partialCacheHitBlocks", LONG),
			new TypeBinding("completeCacheMiss", LONG),
			new TypeBinding("completeCacheMissBlocks", LONG),
			new TypeBinding("populateOnReads", LONG),
			new TypeBinding("populateOnReadBlocks", LONG),
			new TypeBinding("populateOnWrites", LONG),
			new TypeBinding("populateOnWriteBlocks", LONG),
			new TypeBinding("invalidates", LONG),
			new TypeBinding("recycles", LONG),
			new TypeBinding("availableBytes", LONG),
			new TypeBinding("allocatedBytes", LONG),
			new TypeBinding("populatedCleanBytes", LONG),
			new TypeBinding("populatedDirtyBytes", LONG)}, FlashCacheStatistics.class);
		T[572] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "flashCacheStatistics", T[571])}, FlashCacheStatisticsReturned.class);
		T[579] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("sectorOffset", LONG),
			new TypeBinding("rawCapacity", LONG),
			new TypeBinding("raidLevel", T[39]),
			new TypeBinding("volumeGroupRef", T[1314]),
			new TypeBinding("freeExtentRef", T[582]),
			new TypeBinding("reserved1", new OpaqueSpec(12, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY))}, FreeExtent.class);
		T[196] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 0),
			new EnumValue("serviceModeBasic", 1),
			new EnumValue("serviceModeExtended", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FruDiagTestType.class);
		T[294] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 0),
			new EnumValue("dimmByteEnable", 1),
			new EnumValue("dimmEcc", 2),
			new EnumValue("dimmMarchC", 3),
			new EnumValue("dimmPatterns", 4),
			new EnumValue("dimmPseudorandom", 5),
			new EnumValue("dimmDmaCopy", 6),
			new EnumValue("usbflashWriteProtect", 7),
			new EnumValue("usbflashWriteCycle", 8),
			new EnumValue("usbflashWritePatterns", 9),
			new EnumValue("usbflashRandom", 10),
			new EnumValue("hicReadWrite", 11),
			new EnumValue("hicDataLines", 12),
			new EnumValue("hicInterrupt", 13),
			new EnumValue("hicLoopback", 14),
			new EnumValue("hicT10pi", 15),
			new EnumValue("hicDma", 16),
			new EnumValue("hicContextMemory", 17),
			new EnumValue("hicExtMemory", 18),
			new EnumValue("ctlrRegisterAddress", 19),
			new EnumValue("ctlrDataLines", 20),
			new EnumValue("ctlrApcSram", 21),
			new EnumValue("ctlrApcFifo", 22),
			new EnumValue("ctlrDataCopy", 23),
			new EnumValue("ctlrRaid5", 24),
			new EnumValue("ctlrRaid6", 25),
			new EnumValue("hicRamReadWrite", 26),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FruDiagTestIdentifier.class);
		T[583] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("fruDiagTestType", T[196]),
			new TypeBinding("slot", INT),
			new TypeBinding("fruDiagTestIdentifier", T[294])}, FruDiagDescriptor.class);
		T[151] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 0),
			new EnumValue("inProgress", 1),
			new EnumValue("successful", 2),
			new EnumValue("failed", 3),
			new EnumValue("stopByInitiator", 4),
			new EnumValue("stopByReset", 5),
			new EnumValue("notSupported", 6),
			new EnumValue("skipped", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FruDiagStatus.class);
		T[366] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("serialNumber", new StringSpec(0)),
			new TypeBinding("slot", INT),
			new TypeBinding("startTime", LONG),
			new TypeBinding("endTime", LONG),
			new TypeBinding("testType", T[196]),
			new TypeBinding("testIdentifier", T[294]),
			new TypeBinding("status", T[151]),
			new TypeBinding("errorCode", INT),
			new TypeBinding("percentComplete", INT)}, FruDiagReturnData.class);
		T[584] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "fruDiagReturnData", T[366])}, FruDiagReturn.class);
		T[80] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("getValue", 1),
			new EnumValue("enableFunction", 2),
			new EnumValue("disableFunction", 3),
			new EnumValue("setDefault", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FunctionAction.class);
		T[8] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("vaai", 1),
			new EnumValue("odx", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FunctionID.class);
		T[28] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("inconsistent", 1),
			new EnumValue("enabled", 2),
			new EnumValue("disabled", 3),
			new EnumValue("unavailable", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, FunctionState.class);
		T[419] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("functionAction", T[80]),
			new TypeBinding("functionID", T[8])}, FunctionStateDescriptor.class);
		T[510] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "functionState", T[28])}, FunctionStateReturned.class);
		T[47] = new EnumSpec(new EnumValue[] {
			new EnumValue("all", 0),
			new EnumValue("byTarget", 1),
			new EnumValue("byInitiator", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, GetIscsiSessionsType.class);
		T[875] = new UnionSpec(true, "type", T[47], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "targetRef", T[1156]),
			new AlternateBinding(2, "initiatorRef", T[1156])}, GetIscsiSessionsFilter.class);
		T[987] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("worldWideName", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("volumeRef", T[592]),
			new TypeBinding("reserved1", new OpaqueSpec(12, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY))}, GhostVolume.class);
		T[996] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ghostVol", new ArraySpec(T[987], 0, true, GhostVolume.class))}, GhostVolBundle.class);
		T[282] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 0),
			new EnumValue("ethernet", 1),
			new EnumValue("fc", 2),
			new EnumValue("ethernetAndFcSplit", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, HICProtocolType.class);
		T[1173] = new EnumSpec(new EnumValue[] {
			new EnumValue("active", 1),
			new EnumValue("failed", 2),
			new EnumValue("disabled", 3),
			new EnumValue("offline", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SnapshotStatus.class);
		T[1160] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 1),
			new EnumValue("rollback", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SnapshotAction.class);
		T[1172] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 0),
			new EnumValue("inProgress", 1),
			new EnumValue("pending", 2),
			new EnumValue("paused", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SnapshotRollbackStatus.class);
		T[1174] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("worldWideName", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("snapshotRef", T[1168]),
			new TypeBinding("label", T[1264]),
			new TypeBinding("status", T[1173]),
			new TypeBinding("action", T[1160]),
			new TypeBinding("currentManager", T[310]),
			new TypeBinding("baseVolume", T[7]),
			new TypeBinding("repositoryVolume", T[892]),
			new TypeBinding("fullWarnThreshold", INT),
			new TypeBinding("overWarnThreshold", BOOLEAN),
			new TypeBinding("repositoryFull", BOOLEAN),
			new TypeBinding("repFullPolicy", T[1074]),
			new TypeBinding("rollbackPriority", INT),
			new TypeBinding("extentStart", LONG),
			new TypeBinding("extentSize", LONG),
			new TypeBinding("snapshotTime", LONG),
			new TypeBinding("perms", T[1330]),
			new TypeBinding("childrenInactive", BOOLEAN),
			new TypeBinding("volumeHandle", INT),
			new TypeBinding("mgmtClientAttribute", INT),
			new TypeBinding("rollbackStatus", T[1172])}, SnapshotVolume.class);
		T[120] = new EnumSpec(new EnumValue[] {
			new EnumValue("allMdatTypes", -1),
			new EnumValue("remoteMirror", 1),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, MetadataVolType.class);
		T[905] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("metadataVolRef", T[904]),
			new TypeBinding("metadataVolType", T[120]),
			new TypeBinding("associatedVolume", T[7]),
			new TypeBinding("preferredManager", T[310]),
			new TypeBinding("perms", T[1330]),
			new TypeBinding("offline", BOOLEAN),
			new TypeBinding("reserved1", new OpaqueSpec(4, false, DataType.BINARY))}, MetadataVolume.class);
		T[22] = new EnumSpec(new EnumValue[] {
			new EnumValue("optimal", 0),
			new EnumValue("unsynchronized", 1),
			new EnumValue("synchronizing", 2),
			new EnumValue("notready", 3),
			new EnumValue("suspended", 4),
			new EnumValue("failed", 5),
			new EnumValue("failedsuspended", 6),
			new EnumValue("degradedSynchronizing", 7),
			new EnumValue("degradedUnsynchronized", 8),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, MirrorProxyStatus.class);
		T[262] = new EnumSpec(new EnumValue[] {
			new EnumValue("primary", 0),
			new EnumValue("secondary", 1),
			new EnumValue("invalid", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, MirrorProxyRole.class);
		T[917] = new EnumSpec(new EnumValue[] {
			new EnumValue("priority0", 0),
			new EnumValue("priority1", 1),
			new EnumValue("priority2", 2),
			new EnumValue("priority3", 3),
			new EnumValue("priority4", 4),
			new EnumValue("unknown", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, MirrorSyncPriority.class);
		T[209] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 1),
			new EnumValue("copyback", 2),
			new EnumValue("initializing", 3),
			new EnumValue("reconstructing", 4),
			new EnumValue("remappingDce", 5),
			new EnumValue("remappingDrm", 6),
			new EnumValue("remappingDcedrm", 7),
			new EnumValue("remappingDseg", 8),
			new EnumValue("remappingDve", 9),
			new EnumValue("remappingDcedve", 10),
			new EnumValue("remappingInternal", 11),
			new EnumValue("remappingDefrag", 12),
			new EnumValue("formatting", 13),
			new EnumValue("synchronizing", 14),
			new EnumValue("parityScan", 17),
			new EnumValue("volumeCopy", 18),
			new EnumValue("snapshotRollback", 19),
			new EnumValue("pitRollback", 20),
			new EnumValue("asyncMirrorGroupInitialSync", 21),
			new EnumValue("reconstructingCritical", 22),
			new EnumValue("rebalancing", 23),
			new EnumValue("copyThenFail", 24),
			new EnumValue("copyThenFailPending", 25),
			new EnumValue("copyThenReplace", 26),
			new EnumValue("copyThenReplaceAndFail", 27),
			new EnumValue("thinDefrag", 28),
			new EnumValue("creating", 33),
			new EnumValue("deleting", 34),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, VolumeAction.class);
		T[912] = new EnumSpec(new EnumValue[] {
			new EnumValue("synchronousMode", 0),
			new EnumValue("asynchronousMode", 1),
			new EnumValue("consistentAsyncMode", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, MirrorProxyWriteMode.class);
		T[911] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("worldWideName", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("mirrorProxyRef", T[910]),
			new TypeBinding("volumeHandle", INT),
			new TypeBinding("localMirrorStatus", T[22]),
			new TypeBinding("remoteMirrorStatus", T[22]),
			new TypeBinding("localRole", T[262]),
			new TypeBinding("remoteRole", T[262]),
			new TypeBinding("localPriority", T[917]),
			new TypeBinding("peerPriority", T[917]),
			new TypeBinding("usableCapacity", LONG),
			new TypeBinding("currentManager", T[310]),
			new TypeBinding("baseVolume", T[7]),
			new TypeBinding("remoteVolRef", T[1063]),
			new TypeBinding("action", T[209]),
			new TypeBinding("reserved1", new OpaqueSpec(12, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("localWriteMode", T[912]),
			new TypeBinding("autoResync", BOOLEAN),
			new TypeBinding("consistencyGroupRef", T[277])}, MirrorProxyVolume.class);
	}

	private static void types20()
	{
		T[1069] = new EnumSpec(new EnumValue[] {
			new EnumValue("optimal", 0),
			new EnumValue("noLun", 1),
			new EnumValue("noArray", 2),
			new EnumValue("noFabric", 3),
			new EnumValue("initializing", 4),
			new EnumValue("wwnChangeFailed", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, RemoteVolumeState.class);
		T[1066] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("worldWideName", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("remoteVolRef", T[1063]),
			new TypeBinding("manager", T[310]),
			new TypeBinding("remoteArrayId", T[387]),
			new TypeBinding("remoteNodeWWN", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("remoteVolWWN", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("remoteVolUserLabel", T[1264]),
			new TypeBinding("remoteVolState", T[1069]),
			new TypeBinding("remoteVolCapacity", LONG),
			new TypeBinding("volumeHandle", INT),
			new TypeBinding("perms", T[1330]),
			new TypeBinding("reserved1", new OpaqueSpec(12, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("remoteNodeName", T[686]),
			new TypeBinding("remoteVolSecurityType", T[183])}, RemoteVolume.class);
		T[1301] = new EnumSpec(new EnumValue[] {
			new EnumValue("inProgress", 1),
			new EnumValue("complete", 2),
			new EnumValue("halted", 3),
			new EnumValue("failed", 4),
			new EnumValue("pending", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, VolumeCopyStatus.class);
		T[1299] = new EnumSpec(new EnumValue[] {
			new EnumValue("priority0", 0),
			new EnumValue("priority1", 1),
			new EnumValue("priority2", 2),
			new EnumValue("priority3", 3),
			new EnumValue("priority4", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, VolumeCopyPriority.class);
		T[1290] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("worldWideName", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("volcopyHandle", INT),
			new TypeBinding("volcopyRef", T[1300]),
			new TypeBinding("status", T[1301]),
			new TypeBinding("sourceVolume", T[7]),
			new TypeBinding("targetVolume", T[892]),
			new TypeBinding("currentManager", T[310]),
			new TypeBinding("idleTargetWriteProt", BOOLEAN),
			new TypeBinding("copyCompleteTime", LONG),
			new TypeBinding("copyStartTime", LONG),
			new TypeBinding("copyPriority", T[1299]),
			new TypeBinding("reserved1", new OpaqueSpec(4, false, DataType.BINARY)),
			new TypeBinding("cloneCopy", BOOLEAN),
			new TypeBinding("pgRef", T[978])}, VolumeCopy.class);
		T[1001] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("optimal", 1),
			new EnumValue("full", 2),
			new EnumValue("failed", 3),
			new EnumValue("overThreshold", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PITGroupStatus.class);
		T[1006] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("failbasewrites", 1),
			new EnumValue("purgepit", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PITRepositoryFullPolicy.class);
		T[1010] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("none", 1),
			new EnumValue("inProgress", 2),
			new EnumValue("pending", 3),
			new EnumValue("paused", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PITRollbackStatus.class);
		T[149] = new EnumSpec(new EnumValue[] {
			new EnumValue("highest", 0),
			new EnumValue("high", 1),
			new EnumValue("medium", 2),
			new EnumValue("low", 3),
			new EnumValue("lowest", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, RollbackPriority.class);
		T[970] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("none", 1),
			new EnumValue("waiting", 2),
			new EnumValue("failed", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PITCreationPendingStatus.class);
		T[972] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("pitGroupRef", T[978]),
			new TypeBinding("label", T[1264]),
			new TypeBinding("status", T[1001]),
			new TypeBinding("baseVolume", T[7]),
			new TypeBinding("repositoryVolume", T[271]),
			new TypeBinding("clusterSize", INT),
			new TypeBinding("maxRepositoryCapacity", LONG),
			new TypeBinding("maxBaseCapacity", LONG),
			new TypeBinding("unusableRepositoryCapacity", LONG),
			new TypeBinding("repFullPolicy", T[1006]),
			new TypeBinding("fullWarnThreshold", INT),
			new TypeBinding("autoDeleteLimit", INT),
			new TypeBinding("action", T[209]),
			new TypeBinding("rollbackStatus", T[1010]),
			new TypeBinding("rollbackPriority", T[149]),
			new TypeBinding("consistencyGroup", BOOLEAN),
			new TypeBinding("consistencyGroupRef", T[954]),
			new TypeBinding("creationPendingStatus", T[970]),
			new TypeBinding("volumeHandle", INT)}, PITGroup.class);
		T[969] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("user", 1),
			new EnumValue("schedule", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PITCreationMethod.class);
		T[1011] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("optimal", 1),
			new EnumValue("failed", 2),
			new EnumValue("purged", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PITStatus.class);
		T[937] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("pitRef", T[1004]),
			new TypeBinding("pitGroupRef", T[978]),
			new TypeBinding("creationMethod", T[969]),
			new TypeBinding("pitTimestamp", LONG),
			new TypeBinding("pitSequenceNumber", LONG),
			new TypeBinding("status", T[1011]),
			new TypeBinding("activeCOW", BOOLEAN),
			new TypeBinding("isRollbackSource", BOOLEAN),
			new TypeBinding("pitCapacity", LONG),
			new TypeBinding("repositoryCapacityUtilization", LONG)}, PIT.class);
		T[1014] = new EnumSpec(new EnumValue[] {
			new EnumValue("modeUnknown", 0),
			new EnumValue("readWrite", 1),
			new EnumValue("readOnly", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PITViewAccessMode.class);
		T[243] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("optimal", 1),
			new EnumValue("stopped", 2),
			new EnumValue("failed", 3),
			new EnumValue("overThreshold", 4),
			new EnumValue("full", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PITViewStatus.class);
		T[289] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("individual", 1),
			new EnumValue("member", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PITViewType.class);
		T[966] = new SubclassSpec(T[1110], null); // PITConsistencyGroupViewRef
		T[1020] = new UnionSpec(true, "viewType", T[289], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "cgViewRef", T[966])}, PITViewMembership.class);
		T[1012] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("viewRef", T[1023]),
			new TypeBinding("worldWideName", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("baseVol", T[7]),
			new TypeBinding("basePIT", T[1004]),
			new TypeBinding("boundToPIT", BOOLEAN),
			new TypeBinding("accessMode", T[1014]),
			new TypeBinding("label", T[1264]),
			new TypeBinding("status", T[243]),
			new TypeBinding("currentManager", T[310]),
			new TypeBinding("preferredManager", T[310]),
			new TypeBinding("repositoryVolume", T[271]),
			new TypeBinding("fullWarnThreshold", INT),
			new TypeBinding("viewTime", LONG),
			new TypeBinding("viewSequenceNumber", LONG),
			new TypeBinding("perms", T[1330]),
			new TypeBinding("volumeHandle", INT),
			new TypeBinding("clusterSize", INT),
			new TypeBinding("maxRepositoryCapacity", LONG),
			new TypeBinding("unusableRepositoryCapacity", LONG),
			new TypeBinding("membership", T[1020]),
			new TypeBinding("mgmtClientAttribute", INT),
			new TypeBinding("offline", BOOLEAN),
			new TypeBinding("extendedUniqueIdentifier", new OpaqueSpec(0, true, DataType.BINARY))}, PITView.class);
		T[940] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cgRef", T[954]),
			new TypeBinding("label", T[1264]),
			new TypeBinding("repFullPolicy", T[1006]),
			new TypeBinding("fullWarnThreshold", INT),
			new TypeBinding("autoDeleteLimit", INT),
			new TypeBinding("rollbackPriority", T[149]),
			new TypeBinding("uniqueSequenceNumber", new ArraySpec(LONG, 0, true, long.class)),
			new TypeBinding("creationPendingStatus", T[970])}, PITConsistencyGroup.class);
		T[958] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cgViewRef", T[966]),
			new TypeBinding("groupRef", T[954]),
			new TypeBinding("label", T[1264]),
			new TypeBinding("viewTime", LONG),
			new TypeBinding("viewSequenceNumber", LONG)}, PITConsistencyGroupView.class);
		T[184] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("optimal", 1),
			new EnumValue("full", 2),
			new EnumValue("overThresh", 3),
			new EnumValue("failed", 4),
			new EnumValue("initializing", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ThinVolumeStatus.class);
		T[1272] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cwob", BOOLEAN),
			new TypeBinding("enterpriseCacheDump", BOOLEAN),
			new TypeBinding("mirrorActive", BOOLEAN),
			new TypeBinding("mirrorEnable", BOOLEAN),
			new TypeBinding("readCacheActive", BOOLEAN),
			new TypeBinding("readCacheEnable", BOOLEAN),
			new TypeBinding("writeCacheActive", BOOLEAN),
			new TypeBinding("writeCacheEnable", BOOLEAN),
			new TypeBinding("cacheFlushModifier", T[198]),
			new TypeBinding("readAheadMultiplier", INT)}, VolumeCache.class);
		T[76] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("asThick", 1),
			new EnumValue("asThin", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ThinVolumeReportingPolicy.class);
		T[1206] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeHandle", INT),
			new TypeBinding("worldWideName", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("label", T[1264]),
			new TypeBinding("allocationGranularity", INT),
			new TypeBinding("capacity", LONG),
			new TypeBinding("reconPriority", INT),
			new TypeBinding("volumeRef", T[1210]),
			new TypeBinding("status", T[184]),
			new TypeBinding("repositoryRef", T[271]),
			new TypeBinding("currentManager", T[310]),
			new TypeBinding("preferredManager", T[310]),
			new TypeBinding("perms", T[1330]),
			new TypeBinding("mgmtClientAttribute", INT),
			new TypeBinding("preReadRedundancyCheckEnabled", BOOLEAN),
			new TypeBinding("protectionType", T[146]),
			new TypeBinding("applicationTagOwned", BOOLEAN),
			new TypeBinding("maxVirtualCapacity", LONG),
			new TypeBinding("initialProvisionedCapacity", LONG),
			new TypeBinding("currentProvisionedCapacity", LONG),
			new TypeBinding("provisionedCapacityQuota", LONG),
			new TypeBinding("growthAlertThreshold", INT),
			new TypeBinding("expansionPolicy", T[23]),
			new TypeBinding("volumeCache", T[1272]),
			new TypeBinding("offline", BOOLEAN),
			new TypeBinding("reportingPolicy", T[76]),
			new TypeBinding("extendedUniqueIdentifier", new OpaqueSpec(0, true, DataType.BINARY))}, ThinVolume.class);
		T[596] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("snapshotVol", new ArraySpec(T[1174], 0, true, SnapshotVolume.class)),
			new TypeBinding("metadataVol", new ArraySpec(T[905], 0, true, MetadataVolume.class)),
			new TypeBinding("mirrorVol", new ArraySpec(T[911], 0, true, MirrorProxyVolume.class)),
			new TypeBinding("remoteVol", new ArraySpec(T[1066], 0, true, RemoteVolume.class)),
			new TypeBinding("volumeCopy", new ArraySpec(T[1290], 0, true, VolumeCopy.class)),
			new TypeBinding("concatVolume", new ArraySpec(T[1018], 0, true, ConcatVolume.class)),
			new TypeBinding("concatVolMember", new ArraySpec(T[267], 0, true, ConcatVolumeMember.class)),
			new TypeBinding("pitGroup", new ArraySpec(T[972], 0, true, PITGroup.class)),
			new TypeBinding("pit", new ArraySpec(T[937], 0, true, PIT.class)),
			new TypeBinding("pitView", new ArraySpec(T[1012], 0, true, PITView.class)),
			new TypeBinding("pitConsistencyGroup", new ArraySpec(T[940], 0, true, PITConsistencyGroup.class)),
			new TypeBinding("pitConsistencyGroupView", new ArraySpec(T[958], 0, true, PITConsistencyGroupView.class)),
			new TypeBinding("thinVolume", new ArraySpec(T[1206], 0, true, ThinVolume.class)),
			new TypeBinding("asyncMirrorGroup", new ArraySpec(T[27], 0, true, AsyncMirrorGroup.class)),
			new TypeBinding("asyncMirrorGroupMember", new ArraySpec(T[60], 0, true, AsyncMirrorGroupMember.class)),
			new TypeBinding("asyncMirrorGroupIncompleteMember", new ArraySpec(T[52], 0, true, AsyncMirrorGroupIncompleteMember.class))}, HLVolumeBundle.class);
		T[601] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("preUpgradeTest", 1),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, HealthCheckTestSuite.class);
		T[609] = new UnionSpec(true, "testSuite", T[601], null, null, new AlternateBinding[] {
			}, HealthCheckTestSuiteSpecificData.class);
		T[597] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("inputData", T[609])}, HealthCheckInputDescriptor.class);
		T[598] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("noAction", 1),
			new EnumValue("callSupport", 2),
			new EnumValue("correctRecoveryFailures", 3),
			new EnumValue("waitLonglivedOps", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, HealthCheckRecoveryAction.class);
		T[599] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("testPassed", BOOLEAN),
			new TypeBinding("testName", new StringSpec(0)),
			new TypeBinding("testResultsData", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("testResultsDataType", T[216])}, HealthCheckTestResult.class);
		T[600] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("testResultsList", new ArraySpec(T[599], 0, true, HealthCheckTestResult.class))}, HealthCheckTestResultsList.class);
		T[607] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("allTestsPassed", BOOLEAN),
			new TypeBinding("testSpecificResults", T[600]),
			new TypeBinding("recoveryAction", T[598])}, HealthCheckTestSuiteReturnData.class);
		T[602] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "testReturnData", T[607])}, HealthCheckTestSuiteResults.class);
		T[611] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("enable", BOOLEAN)}, HighResolutionRequestDescriptor.class);
		T[612] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("returnCode", T[162]),
			new TypeBinding("isEnabled", BOOLEAN)}, HighResolutionReturned.class);
		T[618] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("totalSamples", LONG),
			new TypeBinding("sumSamples", LONG),
			new TypeBinding("minSample", LONG),
			new TypeBinding("maxSample", LONG)}, HistogramSummary.class);
		T[613] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("belowRange", T[618]),
			new TypeBinding("inRange", T[618]),
			new TypeBinding("aboveRange", T[618]),
			new TypeBinding("frequencyTable", new ArraySpec(LONG, 0, true, long.class))}, Histogram.class);
		T[614] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("observationTime", LONG),
			new TypeBinding("objectRef", T[679]),
			new TypeBinding("histogram", new ArraySpec(T[613], 0, true, Histogram.class))}, HistogramBundle.class);
	}

	private static void types21()
	{
		T[615] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "histogramBundle", T[614])}, HistogramBundleReturned.class);
		T[617] = new EnumSpec(new EnumValue[] {
			new EnumValue("linear", 0),
			new EnumValue("logBase2", 1),
			new EnumValue("logBase10", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, HistogramScaleType.class);
		T[616] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("objectRef", T[679]),
			new TypeBinding("streamType", T[261]),
			new TypeBinding("duration", INT),
			new TypeBinding("lowestValue", LONG),
			new TypeBinding("lowestRange", LONG),
			new TypeBinding("scaleType", T[617]),
			new TypeBinding("numCategories", INT)}, HistogramDescriptor.class);
		T[620] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hostRef", T[662]),
			new TypeBinding("clusterRef", T[217]),
			new TypeBinding("label", T[1264]),
			new TypeBinding("isSAControlled", BOOLEAN),
			new TypeBinding("confirmLUNMappingCreation", BOOLEAN),
			new TypeBinding("hostTypeIndex", INT),
			new TypeBinding("protectionInformationCapableAccessMethod", BOOLEAN),
			new TypeBinding("isLargeBlockFormatHost", BOOLEAN),
			new TypeBinding("isLun0Restricted", BOOLEAN)}, Host.class);
		T[627] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hostTypeIndex", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("label", new ArraySpec(T[1264], 0, true, String.class)),
			new TypeBinding("clusterRef", new ArraySpec(T[217], 0, true, String.class))}, HostChangeableProperties.class);
		T[628] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("enableHostConnectivityReporting", BOOLEAN)}, HostConnectivityReportingControlDescriptor.class);
		T[630] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("label", T[1264]),
			new TypeBinding("clusterRef", T[217]),
			new TypeBinding("settings", T[627])}, HostCreationDescriptor.class);
		T[632] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hostPortRef", T[653]),
			new TypeBinding("hostPortName", T[648]),
			new TypeBinding("label", T[1264]),
			new TypeBinding("hostRef", T[662]),
			new TypeBinding("hostPortTypeIndex", INT),
			new TypeBinding("isSAControlled", BOOLEAN),
			new TypeBinding("confirmLUNMappingCreation", BOOLEAN),
			new TypeBinding("portId", T[1095]),
			new TypeBinding("portInactive", BOOLEAN)}, HostPort.class);
		T[635] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hostPortName", new ArraySpec(T[648], 0, true, String.class)),
			new TypeBinding("label", new ArraySpec(T[1264], 0, true, String.class)),
			new TypeBinding("hostRef", new ArraySpec(T[662], 0, true, String.class))}, HostPortChangeableProperties.class);
		T[646] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("label", new ArraySpec(T[1264], 0, true, String.class)),
			new TypeBinding("hostRef", new ArraySpec(T[662], 0, true, String.class)),
			new TypeBinding("portId", new ArraySpec(T[1095], 0, true, SCSIInitiatorPortId.class))}, HostPortMutableProperties.class);
		T[636] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("settings", T[646])}, HostPortCreateDescriptor.class);
		T[638] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hostPortName", T[648]),
			new TypeBinding("label", T[1264]),
			new TypeBinding("hostPortTypeIndex_", INT),
			new TypeBinding("hostRef", T[662]),
			new TypeBinding("settings", T[635])}, HostPortCreationDescriptor.class);
		T[650] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hostPortRef", T[653]),
			new TypeBinding("settings", T[646])}, HostPortPropertiesUpdateDescriptor.class);
		T[655] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hostPortRef", T[653]),
			new TypeBinding("hostPortName", T[648]),
			new TypeBinding("label", T[1264])}, HostPortRenameDescriptor.class);
		T[656] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hostPortRef", T[653]),
			new TypeBinding("hostPortTypeIndex_", INT)}, HostPortTypeUpdateDescriptor.class);
		T[659] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("maximumInterfaceSpeed", new ArraySpec(T[159], 0, true, InterfaceSpeed.class))}, HostPortsChangeableAttributes.class);
		T[72] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("hic", 1),
			new EnumValue("baseBoard", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PortsRefType.class);
		T[900] = new UnionSpec(true, "portRefType", T[72], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "hicRef", T[240]),
			new AlternateBinding(2, "baseBoardRef", T[240])}, PortsRefTypeData.class);
		T[657] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("settings", T[659]),
			new TypeBinding("portsRef", T[900])}, HostPortsAttributesUpdateDescriptor.class);
		T[660] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hostRef", T[662]),
			new TypeBinding("settings", T[627])}, HostPropertiesUpdateDescriptor.class);
		T[663] = new SubclassSpec(T[1110], null); // HostSAConnectionRef
		T[1092] = new SubclassSpec(T[1110], null); // SAPortRef
		T[985] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hostSAConnectionRef", T[663]),
			new TypeBinding("srcHostId", INT),
			new TypeBinding("hostPortRef", T[653]),
			new TypeBinding("saPortRef", T[1092]),
			new TypeBinding("online", BOOLEAN)}, HostSAConnection.class);
		T[221] = new EnumSpec(new EnumValue[] {
			new EnumValue("allRegions", -1),
			new EnumValue("nonUserConfigData", 226),
			new EnumValue("subsystemId", 232),
			new EnumValue("subsystemFaultData", 233),
			new EnumValue("driveFaultData", 234),
			new EnumValue("hostManagedData", 236),
			new EnumValue("hostInterfaceData", 237),
			new EnumValue("userConfigData", 238),
			new EnumValue("bootpData", 240),
			new EnumValue("extUserConfigData", 241),
			new EnumValue("hostTypeDependentData", 242),
			new EnumValue("userConfig2Data", 244),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, NVSRAMRegionId.class);
		T[525] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("regionId", T[221]),
			new TypeBinding("offset", INT),
			new TypeBinding("regionData", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("hostIndex", INT)}, HostSpecificNVSRAMUpdateDescriptor.class);
		T[664] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("waitForDownload", BOOLEAN),
			new TypeBinding("notReadySenseForQuiescenceInProgress", BOOLEAN),
			new TypeBinding("notReadySenseForQuiescenceInProgress2", BOOLEAN),
			new TypeBinding("checkConditionForVendorUniqueUAConditions", BOOLEAN),
			new TypeBinding("reportDeferredErrors", BOOLEAN),
			new TypeBinding("ignoreForceUnitAccess", BOOLEAN),
			new TypeBinding("ignoreWriteCacheDisable", BOOLEAN),
			new TypeBinding("allowReservationOnUnownedLUNs", BOOLEAN),
			new TypeBinding("worldWideNameInStandardInquiry", BOOLEAN),
			new TypeBinding("propagateHostBusResets", BOOLEAN),
			new TypeBinding("reportSCCDeviceEnable", BOOLEAN),
			new TypeBinding("conditionalFCLogout", BOOLEAN),
			new TypeBinding("forceSCSI2", BOOLEAN),
			new TypeBinding("reportUnconfiguredLUNs", BOOLEAN),
			new TypeBinding("ignoreSyncCache", BOOLEAN),
			new TypeBinding("ignoreUTMLunOwnership", BOOLEAN),
			new TypeBinding("reportLUNPreferredPathInStandardInquiry", BOOLEAN),
			new TypeBinding("autoLUNTransfer", BOOLEAN),
			new TypeBinding("inquiryUnconfiguredDeviceType", INT),
			new TypeBinding("inquiryUnownedDeviceType", INT),
			new TypeBinding("unownedBlock0Read", INT),
			new TypeBinding("retainLogins", BOOLEAN),
			new TypeBinding("hostPortType", T[1264]),
			new TypeBinding("maxRestrictedLUNs", INT),
			new TypeBinding("reserved1", new OpaqueSpec(4, false, DataType.BINARY)),
			new TypeBinding("avtExclusionExtentsEnabled", BOOLEAN),
			new TypeBinding("suppressVolOffPreferredPathAlert", BOOLEAN),
			new TypeBinding("hostType", T[1264]),
			new TypeBinding("tpgsSupported", BOOLEAN),
			new TypeBinding("volumeFormatOptions", BOOLEAN),
			new TypeBinding("restrictedLun0", BOOLEAN),
			new TypeBinding("usePage2CQuiescenceTimeout", BOOLEAN),
			new TypeBinding("asymmetricLUAccess", BOOLEAN),
			new TypeBinding("ignoreISCSISessionIDInITN", BOOLEAN),
			new TypeBinding("enableLUCheckConditionParallelResponses", BOOLEAN),
			new TypeBinding("disableExplicitTPGS", BOOLEAN),
			new TypeBinding("unownedCheckConditionDuringFWActivation", BOOLEAN),
			new TypeBinding("allowPreferredOwnerReportingSuppression", BOOLEAN),
			new TypeBinding("enableTargetFailback", BOOLEAN),
			new TypeBinding("enableAutoLoadBalance", BOOLEAN),
			new TypeBinding("quiescenceInProgressSenseKey", INT),
			new TypeBinding("quiescenceInProgressASC", INT),
			new TypeBinding("quiescenceInProgressASCQ", INT),
			new TypeBinding("persistentID", SHORT),
			new TypeBinding("nvmeVUFailoverSupported", BOOLEAN),
			new TypeBinding("nvmeStandardFailoverSupported", BOOLEAN)}, HostSpecificValues.class);
		T[1315] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeGroupRef", new ArraySpec(T[1314], 0, true, String.class))}, VolumeGroupRefList.class);
		T[665] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveRef", T[390]),
			new TypeBinding("volumeGroupRefList", T[1315])}, HotSpareCandidate.class);
		T[666] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hotSpareCandidate", new ArraySpec(T[665], 0, true, HotSpareCandidate.class)),
			new TypeBinding("returnCode", T[162])}, HotSpareCandidateList.class);
		T[1038] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveRef", T[390]),
			new TypeBinding("inUse", BOOLEAN),
			new TypeBinding("volumeGroupRefList", T[1315])}, HotSpareCoverage.class);
		T[1043] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hotSpareCoverage", new ArraySpec(T[1038], 0, true, HotSpareCoverage.class)),
			new TypeBinding("returnCode", T[162])}, HotSpareCoverageList.class);
		T[667] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("iocDumpEnabled", BOOLEAN),
			new TypeBinding("iocDumpNeedsRetrieved", BOOLEAN),
			new TypeBinding("iocDumpTag", INT),
			new TypeBinding("timeStamp", LONG)}, IOCDumpData.class);
		T[10] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("userInitiated", 1),
			new EnumValue("reboot", 2),
			new EnumValue("other", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IOCDumpReason.class);
		T[668] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("iocDumpTag", INT),
			new TypeBinding("captureTime", LONG),
			new TypeBinding("channel", INT),
			new TypeBinding("captureSize", INT),
			new TypeBinding("fwVersion", new StringSpec(0)),
			new TypeBinding("iocDumpReason", T[10])}, IOCDumpInfo.class);
		T[544] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "info", T[668])}, IOCDumpInfoReturn.class);
		T[581] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "iocDumpTag", INT)}, IOCDumpOnDemandReturn.class);
		T[482] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("iocDumpData", new OpaqueSpec(0, true, DataType.BINARY))}, IOCDumpRetrieveChunkDetails.class);
		T[457] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("iocDumpTag", INT)}, IOCDumpRetrieveStartDetails.class);
		T[1294] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaces", new ArraySpec(T[670], 0, true, IOInterfaceTypeData.class))}, IOInterfaceTypeDataList.class);
		T[859] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("targetNodeName", T[828]),
			new TypeBinding("targetPortalGroupTag", SHORT)}, IscsiTargetPortId.class);
	}

	private static void types22()
	{
		T[950] = new UnionSpec(true, "ioInterfaceType", T[290], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "portName", new OpaqueSpec(8, false, DataType.BINARY)),
			new AlternateBinding(4, "sasPortName", T[1111]),
			new AlternateBinding(5, "iscsiPortName", T[859]),
			new AlternateBinding(6, "ibPortName", T[671])}, SCSITargetPortId.class);
		T[1115] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("initiatorPortId", T[1095]),
			new TypeBinding("targetPortId", T[950]),
			new TypeBinding("hostLabel", T[1264]),
			new TypeBinding("interfaceType", T[290])}, ITNexus.class);
		T[673] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaceRef", T[743]),
			new TypeBinding("symbolErrors", LONG),
			new TypeBinding("recoveredLinkErrors", LONG),
			new TypeBinding("unrecoveredLinkErrors", LONG),
			new TypeBinding("rxPacketErrors", LONG),
			new TypeBinding("rxEbpDelimitedPackets", LONG),
			new TypeBinding("txPortDownPacketDiscards", LONG),
			new TypeBinding("txConstraintErrorPacketDiscards", LONG),
			new TypeBinding("rxConstraintErrorPacketDiscards", LONG),
			new TypeBinding("rxSubnetManagementDroppedPackets", LONG),
			new TypeBinding("txTotalBytes", LONG),
			new TypeBinding("rxTotalBytes", LONG),
			new TypeBinding("txTotalPackets", LONG),
			new TypeBinding("rxTotalPackets", LONG),
			new TypeBinding("txWaitTime", LONG),
			new TypeBinding("txUnicastTotalPackets", LONG),
			new TypeBinding("rxUnicastTotalPackets", LONG),
			new TypeBinding("txMulticastTotalPackets", LONG),
			new TypeBinding("rxMulticastTotalPackets", LONG)}, IbInterfaceStatistics.class);
		T[801] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("timeData", T[548]),
			new TypeBinding("ibInterfaceStatisticsRaw", new ArraySpec(T[673], 0, true, IbInterfaceStatistics.class)),
			new TypeBinding("ibInterfaceStatisticsRel", new ArraySpec(T[673], 0, true, IbInterfaceStatistics.class))}, IbBaselinedStatistics.class);
		T[684] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("iocGuid", T[593]),
			new TypeBinding("vendorId", new OpaqueSpec(3, false, DataType.BINARY)),
			new TypeBinding("ioDeviceId", LONG),
			new TypeBinding("deviceVersion", INT),
			new TypeBinding("subsystemVendorId", new OpaqueSpec(3, false, DataType.BINARY)),
			new TypeBinding("subsystemId", LONG),
			new TypeBinding("ioClass", INT),
			new TypeBinding("ioSubclass", INT),
			new TypeBinding("protocol", INT),
			new TypeBinding("protocolVersion", INT),
			new TypeBinding("sendMessageQueueDepth", INT),
			new TypeBinding("rdmaReadQueueDepth", SHORT),
			new TypeBinding("sendMessageSize", LONG),
			new TypeBinding("rdmaTransferSize", LONG),
			new TypeBinding("controllerOpsCapabilityMask", SHORT),
			new TypeBinding("serviceEntries", SHORT),
			new TypeBinding("idString", new OpaqueSpec(0, true, DataType.SBCS))}, IbIocProfile.class);
		T[714] = new OpaqueSpec(40, true, DataType.SBCS); // IbServiceName
		T[713] = new OpaqueSpec(8, false, DataType.BINARY); // IbServiceId
		T[709] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("serviceName", T[714]),
			new TypeBinding("serviceId", T[713])}, IbServiceEntry.class);
		T[676] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hostBoardRef", T[240]),
			new TypeBinding("iocProfile", T[684]),
			new TypeBinding("serviceEntries", new ArraySpec(T[709], 0, true, IbServiceEntry.class))}, IbIocAttributes.class);
		T[680] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "iocAttributes", new ArraySpec(T[676], 0, true, IbIocAttributes.class))}, IbIocAttributesReturned.class);
		T[719] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hostBoardRef", T[240]),
			new TypeBinding("maximumQpairsUsedSimultaneously", LONG),
			new TypeBinding("minimumQpairsUsedSimultaneously", LONG),
			new TypeBinding("averageQpairsUsedSimultaneously", LONG),
			new TypeBinding("maximumDepthOfAnyQpair", LONG),
			new TypeBinding("minimumDepthOfAnyQpair", LONG),
			new TypeBinding("averageDepthOfAnyQpair", LONG)}, IbTcaStatistics.class);
		T[703] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("initiatorPortId", T[671]),
			new TypeBinding("targetPortId", T[671]),
			new TypeBinding("targetChannelPort", T[206])}, IbRdmaChannelEndpoints.class);
		T[706] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("endpoints", T[703]),
			new TypeBinding("activeMessages", LONG),
			new TypeBinding("queuedMessages", LONG),
			new TypeBinding("txMessages", LONG),
			new TypeBinding("rxMessages", LONG),
			new TypeBinding("rdmaOpsStarted", LONG),
			new TypeBinding("rdmaOpsCompleted", LONG),
			new TypeBinding("messagesCompletedWithError", LONG),
			new TypeBinding("maximumObservedMessageSize", LONG),
			new TypeBinding("maximumObservedQueueDepth", LONG)}, IbRdmaChannelStatistics.class);
		T[694] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("timeOfReading", LONG),
			new TypeBinding("ibTcaStatistics", new ArraySpec(T[719], 0, true, IbTcaStatistics.class)),
			new TypeBinding("ibRdmaChannelStatistics", new ArraySpec(T[706], 0, true, IbRdmaChannelStatistics.class))}, IbPointInTimeStatistics.class);
		T[696] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("portNumber", INT),
			new TypeBinding("portGuid", T[593]),
			new TypeBinding("tcaGuid", T[593]),
			new TypeBinding("pkeys", new ArraySpec(INT, 0, true, int.class))}, IbPortPartitionTable.class);
		T[698] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "portPartitionTables", new ArraySpec(T[696], 0, true, IbPortPartitionTable.class))}, IbPortPartitionTablesReturned.class);
		T[705] = new EnumSpec(new EnumValue[] {
			new EnumValue("uninitialized", 1),
			new EnumValue("connecting", 2),
			new EnumValue("connected", 3),
			new EnumValue("disconnecting", 4),
			new EnumValue("disconnected", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IbRdmaChannelState.class);
		T[700] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("endpoints", T[703]),
			new TypeBinding("maximumRdmaMessageSize", INT),
			new TypeBinding("pathMaximumTransmissionUnit", INT),
			new TypeBinding("maximumQueueDepth", INT),
			new TypeBinding("channelState", T[705])}, IbRdmaChannel.class);
		T[707] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "rdmaChannels", new ArraySpec(T[700], 0, true, IbRdmaChannel.class))}, IbRdmaChannelsReturned.class);
		T[715] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controller", T[310]),
			new TypeBinding("baselinedStats", T[801]),
			new TypeBinding("pitStats", T[694])}, IbStatisticalData.class);
		T[718] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "ibStatistics", new ArraySpec(T[715], 0, true, IbStatisticalData.class))}, IbStatisticsReturned.class);
		T[244] = new EnumSpec(new EnumValue[] {
			new EnumValue("snapshot", 1),
			new EnumValue("volumeCopy", 2),
			new EnumValue("metadata", 3),
			new EnumValue("mirrorPair", 4),
			new EnumValue("hostMapping", 5),
			new EnumValue("persistentReservation", 6),
			new EnumValue("raid6Support", 7),
			new EnumValue("asyncMirrorGroupMember", 8),
			new EnumValue("concatMember", 9),
			new EnumValue("pitGroup", 10),
			new EnumValue("pitView", 11),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ImportDependencyType.class);
		T[438] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "dependencyTypes", new ArraySpec(T[244], 0, true, ImportDependencyType.class))}, ImportDependenciesReturned.class);
		T[95] = new EnumSpec(new EnumValue[] {
			new EnumValue("notSupported", 0),
			new EnumValue("iser", 1),
			new EnumValue("srp", 2),
			new EnumValue("nvme", 4),
			new EnumValue("roce", 8),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, InfinibandHICProtocol.class);
		T[855] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[1333]),
			new TypeBinding("pending", BOOLEAN),
			new TypeBinding("percentComplete", INT),
			new TypeBinding("timeToCompletion", INT)}, InitializationOperation.class);
		T[793] = new OpaqueSpec(255, true, DataType.SBCS); // IscsiAlias
		T[1154] = new UnionSpec(true, "ioInterfaceType", T[290], null, null, new AlternateBinding[] {
			new AlternateBinding(5, "iscsiAlias", T[793])}, ScsiAlias.class);
		T[729] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("nodeName", T[686]),
			new TypeBinding("interfaceType", T[290])}, InitiatorNodeName.class);
		T[722] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("initiatorRef", T[1156]),
			new TypeBinding("nodeName", T[686]),
			new TypeBinding("alias", T[1154]),
			new TypeBinding("label", T[1264]),
			new TypeBinding("configuredAuthMethods", T[930]),
			new TypeBinding("hostRef", T[662]),
			new TypeBinding("initiatorInactive", BOOLEAN),
			new TypeBinding("initiatorNodeName", T[729])}, Initiator.class);
		T[723] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("nodeName", new ArraySpec(T[686], 0, true, ScsiNodeName.class)),
			new TypeBinding("label", new ArraySpec(T[1264], 0, true, String.class)),
			new TypeBinding("configuredAuthMethods", new ArraySpec(T[930], 0, true, AuthenticationBundle.class)),
			new TypeBinding("hostRef", new ArraySpec(T[662], 0, true, String.class))}, InitiatorChangeableProperties.class);
		T[726] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("settings", T[723])}, InitiatorCreationDescriptor.class);
		T[733] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("initiatorRef", T[1156]),
			new TypeBinding("settings", T[723])}, InitiatorPropertiesUpdateDescriptor.class);
		T[734] = new UnionSpec(true, "ioInterfaceType", T[290], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "nodeName", new ArraySpec(T[686], 0, true, ScsiNodeName.class)),
			new AlternateBinding(5, "iSCSIInitiatorTargetBaseParameters", T[820])}, InitiatorTargetChangeableProperties.class);
		T[737] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("remoteRef", T[1156]),
			new TypeBinding("remoteTargetSettings", T[734])}, InitiatorTargetPropertiesUpdateDescriptor.class);
		T[738] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "ref", T[1110])}, InstanceReturned.class);
		T[430] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("preferredID", INT),
			new TypeBinding("portName", new OpaqueSpec(8, false, DataType.BINARY))}, InterfaceUpdateDescriptor.class);
		T[12] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("auditLog", 1),
			new EnumValue("symAccess", 2),
			new EnumValue("dirServer", 3),
			new EnumValue("localAuthLockout", 4),
			new EnumValue("ocspResponderUnreachable", 5),
			new EnumValue("certificateRevoked", 6),
			new EnumValue("samlService", 7),
			new EnumValue("asupMaintenanceMode", 8),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, InternalMessageType.class);
		T[169] = new EnumSpec(new EnumValue[] {
			new EnumValue("cleared", 0),
			new EnumValue("fullPolicyChg", 1),
			new EnumValue("warnThresh", 2),
			new EnumValue("full", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SecurityAuditLogEvent.class);
		T[176] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("overwrite", 1),
			new EnumValue("manualClear", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SecurityAuditLogFullPolicy.class);
		T[590] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("previousAuditLogFullPolicy", T[176])}, SecurityAuditLogFullPolicyChangeDesc.class);
	}

	private static void types23()
	{
		T[692] = new UnionSpec(true, "auditLogEvent", T[169], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "fullPolicyChange", T[590])}, SecurityAuditLogEventData.class);
		T[811] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("eventData", T[692]),
			new TypeBinding("currentAuditLogFullPolicy", T[176])}, SecurityAuditLogEventDesc.class);
		T[416] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("isEnabled", BOOLEAN)}, SYMbolAccessChangeDesc.class);
		T[995] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ipAddress", T[791]),
			new TypeBinding("isLockedOut", BOOLEAN)}, LocalUserAuthFailLockoutDesc.class);
		T[788] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ocspResponderUnreachableDetails", T[503]),
			new TypeBinding("ocspResponderServerUnreachable", BOOLEAN)}, OCSPResponderUnreachableDesc.class);
		T[129] = new EnumSpec(new EnumValue[] {
			new EnumValue("configChange", 0),
			new EnumValue("enabled", 1),
			new EnumValue("disabled", 2),
			new EnumValue("assertionRejected", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SamlServiceEvent.class);
		T[359] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("entityId", new OpaqueSpec(0, true, DataType.SBCS))}, SamlServiceEntityId.class);
		T[266] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 0),
			new EnumValue("invalidIdp", 1),
			new EnumValue("signature", 2),
			new EnumValue("timestamp", 3),
			new EnumValue("oneTimeUse", 4),
			new EnumValue("invalidContext", 5),
			new EnumValue("expiredCertificate", 6),
			new EnumValue("revokedCertificate", 7),
			new EnumValue("invalidMapping", 8),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SamlServiceAssertionRejectReason.class);
		T[445] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("idpEntityId", T[359]),
			new TypeBinding("rejectReason", T[266])}, SamlServiceAssertionRejectedCause.class);
		T[725] = new UnionSpec(true, "samlServiceEvent", T[129], null, null, new AlternateBinding[] {
			new AlternateBinding(0, "idpEntityId", T[359]),
			new AlternateBinding(3, "assertionRejectedCause", T[445])}, SamlServiceEventDesc.class);
		T[1036] = new UnionSpec(true, "messageType", T[12], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "auditLogEvent", T[811]),
			new AlternateBinding(2, "symbolAccessChangeEvent", T[416]),
			new AlternateBinding(3, "dirServerStatus", T[747]),
			new AlternateBinding(4, "authFailLockoutEvent", T[995]),
			new AlternateBinding(5, "ocspResponderServerEvent", T[788]),
			new AlternateBinding(6, "certificateRevokedEvent", T[849]),
			new AlternateBinding(7, "samlServiceEventDesc", T[725]),
			new AlternateBinding(8, "asupMaintenanceModeEvent", T[800])}, InternalMessage.class);
		T[1153] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("internalMessage", T[1036]),
			new TypeBinding("previouslySent", BOOLEAN)}, InternalMessageDesc.class);
		T[475] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			}, InternalMessageResults.class);
		T[757] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("fcToSas", 1),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, InterposerType.class);
		T[755] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("vendorID", new StringSpec(0)),
			new TypeBinding("productID", new StringSpec(0)),
			new TypeBinding("revision", new StringSpec(0)),
			new TypeBinding("deviceWWN", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("serialNumber", new StringSpec(0)),
			new TypeBinding("partNumber", new StringSpec(0)),
			new TypeBinding("driveFwVersion", new StringSpec(0))}, InterposerData.class);
		T[759] = new UnionSpec(true, "interposerType", T[757], "reserved", new OpaqueSpec(0, true, DataType.BINARY), new AlternateBinding[] {
			new AlternateBinding(1, "fcSasInterposer", T[755])}, InterposerTypeData.class);
		T[754] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interposerRef", T[756]),
			new TypeBinding("interposerTypeData", T[759])}, Interposer.class);
		T[765] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaceRef", T[743]),
			new TypeBinding("hostBoardRef", T[240])}, IoInterfaceHicMap.class);
		T[767] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("IoStatisticsData", new OpaqueSpec(0, true, DataType.BINARY))}, IoStatisticsRetrieveChunkDetails.class);
		T[768] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("clear", BOOLEAN)}, IoStatisticsRetrieveStartDetails.class);
		T[773] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaces", new ArraySpec(T[743], 0, true, String.class)),
			new TypeBinding("ipv4ReceivedPdus", LONG),
			new TypeBinding("ipv4SentPdus", LONG),
			new TypeBinding("ipv4ReassembledPackets", LONG),
			new TypeBinding("ipv4Fragmentation", LONG),
			new TypeBinding("ipv4FragmentedPdusCreates", LONG),
			new TypeBinding("ipv4TxByteCount", LONG),
			new TypeBinding("ipv4RxByteCount", LONG),
			new TypeBinding("ipv4RxErrorCount", LONG),
			new TypeBinding("ipv4OverlappedFragCount", LONG),
			new TypeBinding("ipv4OutOfOrderFragCount", LONG),
			new TypeBinding("ipv4TimeoutCount", LONG),
			new TypeBinding("ipv6ReceivedPdus", LONG),
			new TypeBinding("ipv6SentPdus", LONG),
			new TypeBinding("ipv6ReassembledPackets", LONG),
			new TypeBinding("ipv6Fragmentation", LONG),
			new TypeBinding("ipv6FragmentedPdusCreates", LONG),
			new TypeBinding("ipv6TxByteCount", LONG),
			new TypeBinding("ipv6RxByteCount", LONG),
			new TypeBinding("ipv6RxErrorCount", LONG),
			new TypeBinding("ipv6OverlappedFragCount", LONG),
			new TypeBinding("ipv6OutOfOrderFragCount", LONG),
			new TypeBinding("ipv6TimeoutCount", LONG)}, IpEndpointStatistics.class);
		T[794] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("channelStatus", INT),
			new TypeBinding("cableLength", INT)}, IscsiCableDiagChannelResults.class);
		T[795] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("complete", 1),
			new EnumValue("startFailed", 2),
			new EnumValue("unsupported", 3),
			new EnumValue("timeout", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IscsiCableDiagCompletionStatus.class);
		T[797] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("timeStamp", LONG),
			new TypeBinding("interfaceRef", T[743]),
			new TypeBinding("completionStatus", T[795]),
			new TypeBinding("channelResults", new ArraySpec(T[794], 0, true, IscsiCableDiagChannelResults.class))}, IscsiCableDiagResults.class);
		T[803] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaceRef", T[743])}, IscsiCableDiagnosticsDescriptor.class);
		T[804] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "iscsiCableDiagResults", T[797])}, IscsiCableDiagnosticsReturn.class);
		T[829] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("maxReceiveDataSegmentLength", INT),
			new TypeBinding("headerDigestMethod", new ArraySpec(T[114], 0, true, DigestMethod.class)),
			new TypeBinding("dataDigestMethod", new ArraySpec(T[114], 0, true, DigestMethod.class)),
			new TypeBinding("receivingMarkers", BOOLEAN),
			new TypeBinding("authMethod", new ArraySpec(T[15], 0, true, AuthenticationMethod.class))}, IscsiNegotiableConnectionSettings.class);
		T[1196] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("tcpPort", INT),
			new TypeBinding("ipAddress", T[791])}, TcpProtocolEndpoint.class);
		T[808] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("localEndpoint", T[1196]),
			new TypeBinding("remoteEndpoint", T[1196])}, IscsiConnectionEndpoints.class);
		T[806] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("connectionId", T[274]),
			new TypeBinding("iscsiInterface", T[743]),
			new TypeBinding("maxTransmitDataSegmentLength", INT),
			new TypeBinding("sendingMarkers", BOOLEAN),
			new TypeBinding("activeIscsiVersion", INT),
			new TypeBinding("mutualAuthentication", BOOLEAN),
			new TypeBinding("negotiatedSettings", T[829]),
			new TypeBinding("endpoints", T[808])}, IscsiConnection.class);
		T[809] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("icmpPingResponseEnabled", new ArraySpec(BOOLEAN, 0, true, boolean.class)),
			new TypeBinding("unnamedDiscoverySessionsEnabled", new ArraySpec(BOOLEAN, 0, true, boolean.class)),
			new TypeBinding("isnsServerTcpListenPort", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("ipv4IsnsServerAddressConfigMethod", new ArraySpec(T[777], 0, true, IpV4ConfigMethod.class)),
			new TypeBinding("ipv4IsnsServerAddress", new ArraySpec(T[775], 0, true, String.class)),
			new TypeBinding("ipv6IsnsServerAddress", new ArraySpec(T[778], 0, true, String.class)),
			new TypeBinding("isnsServerRegistrationEnabled", new ArraySpec(BOOLEAN, 0, true, boolean.class))}, IscsiEntityChangeableProperties.class);
		T[862] = new EnumSpec(new EnumValue[] {
			new EnumValue("disabled", 1),
			new EnumValue("locatingServer", 2),
			new EnumValue("connectingToServer", 3),
			new EnumValue("completed", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IsnsRegistrationState.class);
		T[810] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("icmpPingResponseEnabled", BOOLEAN),
			new TypeBinding("unnamedDiscoverySessionsEnabled", BOOLEAN),
			new TypeBinding("isnsServerTcpListenPort", INT),
			new TypeBinding("ipv4IsnsServerAddressConfigMethod", T[777]),
			new TypeBinding("ipv4IsnsServerAddress", T[775]),
			new TypeBinding("ipv6IsnsServerAddressConfigMethod", T[785]),
			new TypeBinding("ipv6IsnsServerAddress", T[778]),
			new TypeBinding("isnsRegistrationState", T[862]),
			new TypeBinding("isnsServerRegistrationEnabled", BOOLEAN),
			new TypeBinding("hostPortsConfiguredDHCP", BOOLEAN)}, IscsiEntityData.class);
		T[813] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("settings", T[809])}, IscsiEntityPropertiesUpdateDescriptor.class);
		T[819] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("successfulLogins", LONG),
			new TypeBinding("loginFailures", LONG),
			new TypeBinding("successfulLoginAuthentications", LONG),
			new TypeBinding("authenticationLoginFailures", LONG),
			new TypeBinding("errorFreePdus", LONG),
			new TypeBinding("protocolErrorPdus", LONG),
			new TypeBinding("headerDigestErrors", LONG),
			new TypeBinding("dataDigestErrors", LONG),
			new TypeBinding("sessionFailures", LONG),
			new TypeBinding("connectionFailures", LONG)}, IscsiInitiatorStatistics.class);
		T[823] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("tcpListenPort", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("ipv4Address", new ArraySpec(T[775], 0, true, String.class)),
			new TypeBinding("ipv4SubnetMask", new ArraySpec(T[775], 0, true, String.class)),
			new TypeBinding("ipv4GatewayAddress", new ArraySpec(T[775], 0, true, String.class)),
			new TypeBinding("ipv4AddressConfigMethod", new ArraySpec(T[777], 0, true, IpV4ConfigMethod.class)),
			new TypeBinding("maximumFramePayloadSize", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("ipv4VlanId", new ArraySpec(T[580], 0, true, SettingControl.class)),
			new TypeBinding("ipv4OutboundPacketPriority", new ArraySpec(T[580], 0, true, SettingControl.class)),
			new TypeBinding("ipv4Enabled", new ArraySpec(BOOLEAN, 0, true, boolean.class)),
			new TypeBinding("ipv6Enabled", new ArraySpec(BOOLEAN, 0, true, boolean.class)),
			new TypeBinding("ipv6LocalAddresses", new ArraySpec(T[781], 0, true, IpV6AddressDataBundle.class)),
			new TypeBinding("ipv6RoutableAddresses", new ArraySpec(T[781], 0, true, IpV6AddressDataBundle.class)),
			new TypeBinding("ipv6PortRouterAddress", new ArraySpec(T[779], 0, true, IpV6AddressData.class)),
			new TypeBinding("ipv6AddressConfigMethod", new ArraySpec(T[785], 0, true, IpV6ConfigMethod.class)),
			new TypeBinding("ipv6OutboundPacketPriority", new ArraySpec(T[580], 0, true, SettingControl.class)),
			new TypeBinding("ipv6VlanId", new ArraySpec(T[580], 0, true, SettingControl.class)),
			new TypeBinding("ipv6HopLimit", new ArraySpec(SHORT, 0, true, short.class)),
			new TypeBinding("ipv6NdReachableTime", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("ipv6NdRetransmitTime", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("ipv6NdStaleTimeout", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("ipv6DuplicateAddressDetectionAttempts", new ArraySpec(SHORT, 0, true, short.class)),
			new TypeBinding("maximumInterfaceSpeed", new ArraySpec(T[159], 0, true, InterfaceSpeed.class))}, IscsiInterfaceChangeableProperties.class);
		T[825] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("iscsiInterface", T[743]),
			new TypeBinding("settings", T[823])}, IscsiInterfacePropertiesUpdateDescriptor.class);
		T[1199] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaces", new ArraySpec(T[743], 0, true, String.class)),
			new TypeBinding("receivedSegments", LONG),
			new TypeBinding("sentSegments", LONG),
			new TypeBinding("receivedSegmentsInError", LONG),
			new TypeBinding("txByteCount", LONG),
			new TypeBinding("rxByteCount", LONG),
			new TypeBinding("retransmitTimerExpiredCount", LONG),
			new TypeBinding("rxDuplicateAckCount", LONG),
			new TypeBinding("rxAckCount", LONG),
			new TypeBinding("txDelayedAckCount", LONG),
			new TypeBinding("txAckCount", LONG),
			new TypeBinding("rxSegmentOutOfOrderCount", LONG),
			new TypeBinding("rxWindowProbeCount", LONG),
			new TypeBinding("rxWindowUpdateCount", LONG)}, TcpStatisticalData.class);
		T[827] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ethernetPortStats", new ArraySpec(T[459], 0, true, EthernetPortStatistics.class)),
			new TypeBinding("tcpStats", new ArraySpec(T[1199], 0, true, TcpStatisticalData.class)),
			new TypeBinding("ipStats", new ArraySpec(T[773], 0, true, IpEndpointStatistics.class)),
			new TypeBinding("enhStats", new ArraySpec(T[424], 0, true, EnhancedEthernetStatistics.class))}, IscsiInterfaceStatistics.class);
		T[830] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("initialR2t", BOOLEAN),
			new TypeBinding("immediateData", BOOLEAN),
			new TypeBinding("maxOutstandingR2t", INT),
			new TypeBinding("maxUnsolicitedFirstDataBurstLength", INT),
			new TypeBinding("maxDataBurstLength", INT),
			new TypeBinding("dataSequenceInOrder", BOOLEAN),
			new TypeBinding("dataPduInOrder", BOOLEAN),
			new TypeBinding("errorRecoveryLevel", INT),
			new TypeBinding("maxConnectionsPerSession", INT),
			new TypeBinding("defaultTimeToWait", INT),
			new TypeBinding("defaultTimeToRetain", INT)}, IscsiNegotiableSessionSettings.class);
	}

	private static void types24()
	{
		T[831] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("sessionDefaults", T[830]),
			new TypeBinding("connectionDefaults", T[829])}, IscsiNegotiationDefaults.class);
		T[833] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "defaults", T[831])}, IscsiNegotiationDefaultsReturned.class);
		T[834] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("connectedRemoteTargetPortals", new ArraySpec(T[1191], 0, true, TargetPortal.class))}, IscsiRemoteTargetConnections.class);
		T[848] = new EnumSpec(new EnumValue[] {
			new EnumValue("discovery", 2),
			new EnumValue("normal", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IscsiSessionType.class);
		T[1195] = INT; // TargetSessionIdentifyingHandle
		T[81] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("initiator", 1),
			new EnumValue("target", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ScsiProtocolEndpointRole.class);
		T[1119] = new UnionSpec(true, "endpointRole", T[81], null, null, new AlternateBinding[] {
			new AlternateBinding(0, null, null),
			new AlternateBinding(1, "initiatorId", T[1095]),
			new AlternateBinding(2, "targetId", T[950])}, ScsiProtocolEndpoint.class);
		T[844] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("localEndpoint", T[1119]),
			new TypeBinding("remoteEndpoint", T[1119])}, IscsiSessionEndpoints.class);
		T[841] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("type", T[848]),
			new TypeBinding("tsih", T[1195]),
			new TypeBinding("endpoints", T[844]),
			new TypeBinding("negotiatedSettings", T[830]),
			new TypeBinding("connections", new ArraySpec(T[806], 0, true, IscsiConnection.class))}, IscsiSession.class);
		T[850] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "sessions", new ArraySpec(T[841], 0, true, IscsiSession.class))}, IscsiSessionsReturned.class);
		T[861] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("target", T[1156]),
			new TypeBinding("successfulLogins", LONG),
			new TypeBinding("loginFailures", LONG),
			new TypeBinding("successfulLoginAuthentications", LONG),
			new TypeBinding("authenticationLoginFailures", LONG),
			new TypeBinding("errorFreePdus", LONG),
			new TypeBinding("protocolErrorPdus", LONG),
			new TypeBinding("headerDigestErrors", LONG),
			new TypeBinding("dataDigestErrors", LONG),
			new TypeBinding("sessionFailures", LONG),
			new TypeBinding("connectionFailures", LONG)}, IscsiTargetStatistics.class);
		T[852] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controller", T[310]),
			new TypeBinding("timeData", T[548]),
			new TypeBinding("iscsiInterfaceStatistics", T[827]),
			new TypeBinding("iscsiTargetStatistics", new ArraySpec(T[861], 0, true, IscsiTargetStatistics.class)),
			new TypeBinding("iscsiInitiatorStatistics", new ArraySpec(T[819], 0, true, IscsiInitiatorStatistics.class))}, IscsiStatisticalData.class);
		T[853] = new EnumSpec(new EnumValue[] {
			new EnumValue("raw", 0),
			new EnumValue("rel", 1),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, IscsiStatisticsReportType.class);
		T[858] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "iscsiStatistics", new ArraySpec(T[852], 0, true, IscsiStatisticalData.class))}, IscsiStatisticsReturned.class);
		T[866] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("kmsCertificateFileType", T[869]),
			new TypeBinding("kmsCertificateFile", new OpaqueSpec(0, true, DataType.BINARY))}, KMSCertificateFileInstallDescriptor.class);
		T[867] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("kmsCertificateFileType", T[869])}, KMSCertificateFileRetrieveDescriptor.class);
		T[868] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "certificateFile", new OpaqueSpec(0, true, DataType.BINARY))}, KMSCertificateFileReturn.class);
		T[870] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("commonName", new OpaqueSpec(128, true, DataType.SBCS)),
			new TypeBinding("organizationName", new OpaqueSpec(128, true, DataType.SBCS)),
			new TypeBinding("organizationalUnitName", new OpaqueSpec(64, true, DataType.SBCS)),
			new TypeBinding("localityName", new OpaqueSpec(256, true, DataType.SBCS)),
			new TypeBinding("stateProvinceName", new OpaqueSpec(256, true, DataType.SBCS)),
			new TypeBinding("countryName", new OpaqueSpec(2, true, DataType.SBCS))}, KMSClientCSRDescriptor.class);
		T[871] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("lockKeyID", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("passPhrase", new OpaqueSpec(40, false, DataType.BINARY))}, KeyIDInfo.class);
		T[874] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("key", new OpaqueSpec(16, false, DataType.BINARY)),
			new TypeBinding("value", new OpaqueSpec(60, false, DataType.BINARY))}, KeyValueTagCreationDescriptor.class);
		T[876] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("descriptorList", new ArraySpec(T[874], 0, true, KeyValueTagCreationDescriptor.class))}, KeyValueTagCreationDescriptorList.class);
		T[878] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("associatedObject", T[805])}, KeyValueTagMappingDeletionDescriptor.class);
		T[880] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("descriptorList", new ArraySpec(T[878], 0, true, KeyValueTagMappingDeletionDescriptor.class))}, KeyValueTagMappingDeletionDescriptorList.class);
		T[717] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("keyValueTagRef", new ArraySpec(T[885], 0, true, String.class))}, KeyValueTagRefList.class);
		T[881] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("object", T[805]),
			new TypeBinding("keyValueTagRefList", T[717])}, KeyValueTagMappingSetDescriptor.class);
		T[884] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("descriptorList", new ArraySpec(T[881], 0, true, KeyValueTagMappingSetDescriptor.class))}, KeyValueTagMappingSetDescriptorList.class);
		T[887] = new SubclassSpec(T[1110], null); // LUNMappingRef
		T[78] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 1),
			new EnumValue("hostport", 2),
			new EnumValue("host", 3),
			new EnumValue("cluster", 4),
			new EnumValue("saport", 5),
			new EnumValue("saportgroup", 6),
			new EnumValue("hostsaconnection", 7),
			new EnumValue("all", 8),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, LUNMappingType.class);
		T[886] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("lunMappingRef", T[887]),
			new TypeBinding("lun", INT),
			new TypeBinding("ssid", INT),
			new TypeBinding("perms", INT),
			new TypeBinding("volumeRef", T[7]),
			new TypeBinding("type", T[78]),
			new TypeBinding("mapRef", T[1110])}, LUNMapping.class);
		T[751] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("lun", INT),
			new TypeBinding("perms", INT),
			new TypeBinding("volumeRef", T[7]),
			new TypeBinding("mapRef", T[1110])}, LUNMappingCreationDescriptor.class);
		T[890] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("lunMappingRef", T[887]),
			new TypeBinding("lun", INT),
			new TypeBinding("mapRef", T[1110])}, LUNMappingUpdateDescriptor.class);
		T[857] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("returnCode", T[162]),
			new TypeBinding("lunMapping", new ArraySpec(T[886], 0, true, LUNMapping.class))}, LUNMappings.class);
		T[603] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("boardSubmodelID", INT),
			new TypeBinding("boardID", new StringSpec(0))}, LockDownInfo.class);
		T[732] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "lockDownInfo", T[603])}, LockDownInfoReturned.class);
		T[466] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("lockKeyID", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("wrappedLockKey", new OpaqueSpec(40, false, DataType.BINARY))}, WrappedLockKey.class);
		T[497] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("passPhrase", new OpaqueSpec(40, false, DataType.BINARY)),
			new TypeBinding("lockKey", T[466])}, LockKeyBlob.class);
		T[652] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("lockKeyIDRef", T[894]),
			new TypeBinding("lockKeyID", new OpaqueSpec(0, true, DataType.BINARY))}, LockKeyID.class);
		T[299] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("dacstoreMismatch", 1),
			new EnumValue("dacstoreUprev", 2),
			new EnumValue("databaseRecovery", 3),
			new EnumValue("missingDrives", 4),
			new EnumValue("cacheRestoreRecovery", 5),
			new EnumValue("invalidMemoryConfig", 6),
			new EnumValue("t10PiLockdown", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, LockdownCause.class);
		T[213] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("controller", 1),
			new EnumValue("hostboard", 2),
			new EnumValue("cacheDimm", 3),
			new EnumValue("controllerTray", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, LockdownFaultObjectType.class);
		T[434] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("objectType", T[213]),
			new TypeBinding("objectNumber", INT)}, LockdownFaultLocator.class);
	}

	private static void types25()
	{
		T[1312] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeGroupRef", T[1314]),
			new TypeBinding("groupPercentComplete", INT),
			new TypeBinding("groupTimeToCompletion", INT),
			new TypeBinding("volumeRef", T[1333]),
			new TypeBinding("volumePercentComplete", INT),
			new TypeBinding("volumeTimeToCompletion", INT)}, VolumeGroupOperation.class);
		T[916] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("percentComplete", INT),
			new TypeBinding("timeToCompletion", INT),
			new TypeBinding("mirrorProxyRef", T[910])}, MirrorSyncOperation.class);
		T[1297] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volcopyRef", T[1300]),
			new TypeBinding("pending", BOOLEAN),
			new TypeBinding("percentComplete", INT),
			new TypeBinding("timeToCompletion", INT)}, VolumeCopyOperation.class);
		T[1170] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("snapshotRef", T[1168]),
			new TypeBinding("pending", BOOLEAN),
			new TypeBinding("percentComplete", INT),
			new TypeBinding("timeToCompletion", INT)}, SnapshotRollbackOperation.class);
		T[1009] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("pitGroupRef", T[978]),
			new TypeBinding("pitRef", T[1004]),
			new TypeBinding("pending", BOOLEAN),
			new TypeBinding("percentComplete", INT),
			new TypeBinding("timeToCompletion", INT)}, PITRollbackOperation.class);
		T[895] = new UnionSpec(true, "volAction", T[209], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "copyback", T[1312]),
			new AlternateBinding(3, "init", T[855]),
			new AlternateBinding(4, "reconstruct", T[1312]),
			new AlternateBinding(5, "capacityExpansion", T[1312]),
			new AlternateBinding(6, "raidMigration", T[1312]),
			new AlternateBinding(7, "raidMigrationandExpansion", T[1312]),
			new AlternateBinding(8, "segSize", T[1312]),
			new AlternateBinding(9, "volExpansion", T[1312]),
			new AlternateBinding(10, "volAndCapExpansion", T[1312]),
			new AlternateBinding(12, "defrag", T[1312]),
			new AlternateBinding(13, "format", T[855]),
			new AlternateBinding(14, "sync", T[916]),
			new AlternateBinding(17, "parityScan", T[1312]),
			new AlternateBinding(18, "copy", T[1297]),
			new AlternateBinding(19, "rollback", T[1170]),
			new AlternateBinding(20, "pitRollback", T[1009]),
			new AlternateBinding(21, "initialSync", T[1237]),
			new AlternateBinding(22, "reconstructCritical", T[1312]),
			new AlternateBinding(23, "rebalancing", T[1312]),
			new AlternateBinding(24, "copyThenFail", T[1312]),
			new AlternateBinding(25, "copyThenFailPending", T[1312]),
			new AlternateBinding(26, "copyThenReplace", T[1312]),
			new AlternateBinding(27, "copyThenReplaceAndFail", T[1312]),
			new AlternateBinding(28, "thinDefrag", T[855]),
			new AlternateBinding(33, "volCreation", T[855]),
			new AlternateBinding(34, "volDeletion", T[855])}, LongLivedOperation.class);
		T[1265] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "longLivedOpsProgress", new ArraySpec(T[895], 0, true, LongLivedOperation.class))}, LongLivedOpsProgressReturn.class);
		T[58] = new EnumSpec(new EnumValue[] {
			new EnumValue("apollo", 0),
			new EnumValue("aggregation", 1),
			new EnumValue("smis", 2),
			new EnumValue("groupIdInternal", 3),
			new EnumValue("appAware", 4),
			new EnumValue("asup", 5),
			new EnumValue("asupConfiguration", 6),
			new EnumValue("prefStoreGlobal", 7),
			new EnumValue("prefStoreArray", 8),
			new EnumValue("persistentMonitor", 9),
			new EnumValue("ssdWearLevelData", 10),
			new EnumValue("ldapConfiguration", 11),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, MCR_GROUP_ID.class);
		T[1207] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("sequenceNumber", LONG),
			new TypeBinding("eventType", INT),
			new TypeBinding("timeStamp", LONG),
			new TypeBinding("category", T[185]),
			new TypeBinding("componentType", T[175]),
			new TypeBinding("componentLocation", T[239]),
			new TypeBinding("locationValid", BOOLEAN),
			new TypeBinding("priority", T[61]),
			new TypeBinding("eventSourceController", INT),
			new TypeBinding("ASC", INT),
			new TypeBinding("ASCQ", INT),
			new TypeBinding("senseKey", INT),
			new TypeBinding("rawData", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("extComponentLocation", T[471]),
			new TypeBinding("controlParams", T[460])}, MelEntry.class);
		T[1253] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("events", new ArraySpec(T[1207], 0, true, MelEntry.class))}, MelEntryList.class);
		T[902] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("startingSeqNum", LONG),
			new TypeBinding("endingSeqNum", LONG)}, MelExtent.class);
		T[903] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("metadataVolType", T[120]),
			new TypeBinding("ctl0Label", T[1264]),
			new TypeBinding("ctl1Label", T[1264]),
			new TypeBinding("candidate", T[1280]),
			new TypeBinding("volumeGroupLabel", T[1264]),
			new TypeBinding("protectionType", T[146])}, MetadataVolCreationDescriptor.class);
		T[1083] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("metadataVolRef", new ArraySpec(T[904], 0, true, String.class))}, MetadataVolRefList.class);
		T[17] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 0),
			new EnumValue("santricity", 1),
			new EnumValue("simplicity", 2),
			new EnumValue("santricityOrSimplicity", 3),
			new EnumValue("umw", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, MgmtApplicationType.class);
		T[383] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("reserved", INT),
			new TypeBinding("recordNum", INT),
			new TypeBinding("groupId", T[58])}, MgmtClientRecordId.class);
		T[429] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("id", T[383]),
			new TypeBinding("content", new OpaqueSpec(0, true, DataType.BINARY))}, MgmtClientRecord.class);
		T[721] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("rangeBegin", T[383]),
			new TypeBinding("rangeEnd", T[383])}, MgmtClientRecordDeleteDescriptor.class);
		T[906] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("rangeBegin", T[383]),
			new TypeBinding("rangeEnd", T[383])}, MgmtClientRecordReadDescriptor.class);
		T[674] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("retCode", T[162]),
			new TypeBinding("records", new ArraySpec(T[429], 0, true, MgmtClientRecord.class))}, MgmtClientRecordReadResult.class);
		T[683] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("records", new ArraySpec(T[429], 0, true, MgmtClientRecord.class))}, MgmtClientRecordWriteDescriptor.class);
		T[992] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("mirrorProxy", T[910]),
			new TypeBinding("allowFlag", BOOLEAN)}, MirrorAutoResyncDescriptor.class);
		T[942] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("remoteNodeWWN", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("baseVolume", T[7]),
			new TypeBinding("remoteNodeName", T[686])}, MirrorCandidateDescriptor.class);
		T[1057] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("cfgGen", LONG),
			new TypeBinding("digest", new OpaqueSpec(20, false, DataType.BINARY))}, RemoteMirrorAuthenticator.class);
		T[956] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("baseVolume", T[7]),
			new TypeBinding("remoteNodeWWN", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("remoteVolWWN", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("syncPriority", T[917]),
			new TypeBinding("remotePassword", T[1057]),
			new TypeBinding("writeMode", T[912]),
			new TypeBinding("autoResyncFlag", BOOLEAN),
			new TypeBinding("consistencyGroupRef", T[277]),
			new TypeBinding("remoteNodeName", T[686])}, MirrorCreationDescriptor.class);
		T[1073] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("mirrorVolume", T[910])}, MirrorFailed.class);
		T[915] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("mirrorProxy", T[910]),
			new TypeBinding("forced", BOOLEAN),
			new TypeBinding("toRole", T[262])}, MirrorRoleChangeDescriptor.class);
		T[918] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("mirrorProxy", T[910]),
			new TypeBinding("syncPriority", T[917])}, MirrorSyncPriorityDescriptor.class);
		T[920] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("remoteVolWWN", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("remoteVolLabel", T[1264]),
			new TypeBinding("capacity", LONG),
			new TypeBinding("raidLevel", T[39]),
			new TypeBinding("protectionType", T[146])}, MirrorVolumeCandidate.class);
		T[921] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("mirrorVolumeCandidate", new ArraySpec(T[920], 0, true, MirrorVolumeCandidate.class)),
			new TypeBinding("returnCode", T[162]),
			new TypeBinding("remoteCfgGeneration", LONG)}, MirrorVolumeCandidateList.class);
		T[922] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("mirrorVolume", new ArraySpec(T[910], 0, true, String.class))}, MirrorVolumeList.class);
		T[923] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("mirrorProxy", T[910]),
			new TypeBinding("writeMode", T[912]),
			new TypeBinding("consistencyGroupRef", T[277])}, MirrorWriteModeDescriptor.class);
		T[925] = new EnumSpec(new EnumValue[] {
			new EnumValue("notSpecified", 0),
			new EnumValue("january", 1),
			new EnumValue("february", 2),
			new EnumValue("march", 4),
			new EnumValue("april", 8),
			new EnumValue("may", 16),
			new EnumValue("june", 32),
			new EnumValue("july", 64),
			new EnumValue("august", 128),
			new EnumValue("september", 256),
			new EnumValue("october", 512),
			new EnumValue("november", 1024),
			new EnumValue("december", 2048),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, MonthOfYear.class);
		T[864] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ipv4Address", new ArraySpec(T[775], 0, true, String.class)),
			new TypeBinding("properties", T[846])}, NVMeInterfaceChangeableProperties.class);
		T[961] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("nvmeInterface", T[743]),
			new TypeBinding("settings", T[864])}, NVMeInterfacePropertiesUpdateDescriptor.class);
		T[122] = new EnumSpec(new EnumValue[] {
			new EnumValue("undefined", 0),
			new EnumValue("ibRdma", 1),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, NVMeTransportType.class);
		T[576] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("successfulConnectRequests", LONG),
			new TypeBinding("connectionFailures", LONG),
			new TypeBinding("disconnects", LONG),
			new TypeBinding("commandsGoodStatus", LONG),
			new TypeBinding("commandsErrorStatus", LONG)}, NVMeoFQueueStatistics.class);
		T[931] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaceRef", T[743]),
			new TypeBinding("totalControllerCount", INT),
			new TypeBinding("keepAliveTimeouts", LONG),
			new TypeBinding("maxIoQueuesConnectFailures", LONG),
			new TypeBinding("maxControllerConnectFailures", LONG),
			new TypeBinding("nvmeControllerResets", LONG),
			new TypeBinding("nvmeControllerShutdowns", LONG),
			new TypeBinding("adminQueueStatistics", T[576]),
			new TypeBinding("ioQueueStatistics", T[576])}, NVMeoFInterfaceStatistics.class);
		T[1075] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("timeData", T[548]),
			new TypeBinding("nvmeofInterfaceStatisticsRaw", new ArraySpec(T[931], 0, true, NVMeoFInterfaceStatistics.class)),
			new TypeBinding("nvmeofInterfaceStatisticsRel", new ArraySpec(T[931], 0, true, NVMeoFInterfaceStatistics.class))}, NVMeoFBaselinedStatistics.class);
		T[1211] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controller", T[310]),
			new TypeBinding("baselinedStats", T[1075])}, NVMeoFStatisticalData.class);
		T[1258] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "nvmeofStatistics", new ArraySpec(T[1211], 0, true, NVMeoFStatisticalData.class))}, NVMeoFStatisticsReturned.class);
	}

	private static void types26()
	{
		T[468] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("regionId", T[221]),
			new TypeBinding("regionData", new OpaqueSpec(0, true, DataType.BINARY))}, NVSRAMRegion.class);
		T[451] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("regionId", T[221]),
			new TypeBinding("hostIndex", INT)}, NVSRAMRegionIdAndHostIndex.class);
		T[575] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("nvsram", new ArraySpec(T[468], 0, true, NVSRAMRegion.class))}, NVSRAMRegionList.class);
		T[336] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("regionId", T[221]),
			new TypeBinding("offset", INT),
			new TypeBinding("regionData", new OpaqueSpec(0, true, DataType.BINARY))}, NVSRAMUpdateDescriptor.class);
		T[1215] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("interfaceRef", T[743]),
			new TypeBinding("channelType", T[208]),
			new TypeBinding("netInterfaceTypeData", T[1190])}, NetworkInterface.class);
		T[522] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("lockKeyID", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("wrappedLockKey", new OpaqueSpec(40, false, DataType.BINARY)),
			new TypeBinding("newKeySequence", INT)}, NewLockKey.class);
		T[1089] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("saId", T[387]),
			new TypeBinding("storageArrayLabel", T[1264]),
			new TypeBinding("fwVersion", new OpaqueSpec(4, false, DataType.BINARY)),
			new TypeBinding("appVersion", new OpaqueSpec(4, false, DataType.BINARY)),
			new TypeBinding("bootVersion", new OpaqueSpec(4, false, DataType.BINARY)),
			new TypeBinding("nvsramVersion", new StringSpec(0)),
			new TypeBinding("fwPrefix", new StringSpec(0)),
			new TypeBinding("chassisSerialNumber", new StringSpec(0)),
			new TypeBinding("needsAttention", BOOLEAN),
			new TypeBinding("fixing", BOOLEAN),
			new TypeBinding("bootTime", LONG),
			new TypeBinding("managementClassName", new StringSpec(0)),
			new TypeBinding("arrayAttributes", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("eventConfigurationDataVersion", new StringSpec(0)),
			new TypeBinding("extendedSAData", T[472])}, SAData.class);
		T[1085] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cacheBlkSize", INT),
			new TypeBinding("demandFlushAmount", INT),
			new TypeBinding("demandFlushThreshold", INT),
			new TypeBinding("reserved1", new OpaqueSpec(12, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("cacheMirroringProtectionInformation", BOOLEAN)}, SACache.class);
		T[1040] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("capability", T[163]),
			new TypeBinding("isEnabled", BOOLEAN),
			new TypeBinding("isCompliant", BOOLEAN),
			new TypeBinding("isWithinLimits", BOOLEAN),
			new TypeBinding("featureId", T[504])}, PremiumFeature.class);
		T[1226] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("trayId", INT),
			new TypeBinding("rackId", INT)}, TrayPosition.class);
		T[1227] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("trayPosition", new ArraySpec(T[1226], 0, true, TrayPosition.class))}, TrayPositionList.class);
		T[1341] = new EnumSpec(new EnumValue[] {
			new EnumValue("volUsageMultimedia", 1),
			new EnumValue("volUsageTransactional", 2),
			new EnumValue("numberUsageHints", 3),
			new EnumValue("volUsageFilesystem", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, VolumeUsage.class);
		T[1342] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("usageHint", T[1341]),
			new TypeBinding("segmentSize", INT),
			new TypeBinding("readAhead", INT)}, VolumeUsageHint.class);
		T[1180] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("stagedFwValid", BOOLEAN),
			new TypeBinding("fwVersion", new OpaqueSpec(4, false, DataType.BINARY)),
			new TypeBinding("appVersion", new OpaqueSpec(4, false, DataType.BINARY)),
			new TypeBinding("bootVersion", new OpaqueSpec(4, false, DataType.BINARY)),
			new TypeBinding("nvsramVersion", new OpaqueSpec(17, false, DataType.SBCS)),
			new TypeBinding("timeStamp", LONG),
			new TypeBinding("nvsramVersionString", new StringSpec(0)),
			new TypeBinding("codeVersions", new ArraySpec(T[554], 0, true, VersionDescriptor.class))}, StagedFirmware.class);
		T[256] = new EnumSpec(new EnumValue[] {
			new EnumValue("physical", 1),
			new EnumValue("logical", 2),
			new EnumValue("injected", 3),
			new EnumValue("edcError", 4),
			new EnumValue("inconsistent", 5),
			new EnumValue("piError", 6),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, UsmRecordType.class);
		T[1257] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[7]),
			new TypeBinding("timeStamp", LONG),
			new TypeBinding("volumeLBA", LONG),
			new TypeBinding("driveRef", T[390]),
			new TypeBinding("driveLBA", LONG),
			new TypeBinding("sectorType", T[256])}, UnreadableSectorTableEntry.class);
		T[1261] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("unreadableSector", new ArraySpec(T[1257], 0, true, UnreadableSectorTableEntry.class))}, UnreadableSectors.class);
		T[772] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("syslogEnabled", BOOLEAN),
			new TypeBinding("syslogServerPortNumber", INT),
			new TypeBinding("syslogServerIpAddress", T[791])}, SyslogConfiguration.class);
		T[50] = new EnumSpec(new EnumValue[] {
			new EnumValue("ok", 0),
			new EnumValue("keyNeeded", 1),
			new EnumValue("newKeyNeeded", 2),
			new EnumValue("validationNeeded", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SecurityExternalKMSKeyStatus.class);
		T[898] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("certificateRevocationSettings", T[586])}, SecuritySettings.class);
		T[455] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("enabledOnHDD", BOOLEAN),
			new TypeBinding("enabledOnSSD", BOOLEAN)}, ParityCheckOnMediaType.class);
		T[1182] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("saData", T[1089]),
			new TypeBinding("safeId", T[387]),
			new TypeBinding("cache", T[1085]),
			new TypeBinding("accessVolume", T[14]),
			new TypeBinding("featureParameters", T[506]),
			new TypeBinding("mediaScanPeriod", INT),
			new TypeBinding("capabilities", new ArraySpec(T[163], 0, true, Capability.class)),
			new TypeBinding("premiumFeatures", new ArraySpec(T[1040], 0, true, PremiumFeature.class)),
			new TypeBinding("trayPositionList", T[1227]),
			new TypeBinding("hostPortType", new ArraySpec(T[1264], 0, true, String.class)),
			new TypeBinding("hostSpecificVals", new ArraySpec(T[664], 0, true, HostSpecificValues.class)),
			new TypeBinding("compatibility", new ArraySpec(T[223], 0, true, CompatibleFirmware.class)),
			new TypeBinding("usageHints", new ArraySpec(T[1342], 0, true, VolumeUsageHint.class)),
			new TypeBinding("definedPartitionCount", INT),
			new TypeBinding("defaultHostPortTypeIndex", INT),
			new TypeBinding("remoteAccessID", new OpaqueSpec(8, false, DataType.BINARY)),
			new TypeBinding("remoteMirroringActive", BOOLEAN),
			new TypeBinding("volXferAlertDelayPeriod", INT),
			new TypeBinding("reserved1", new OpaqueSpec(8, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("stagedFirmware", T[1180]),
			new TypeBinding("unreadableSectors", T[1261]),
			new TypeBinding("driveChannels", new ArraySpec(T[907], 0, true, DriveChannel.class)),
			new TypeBinding("portLocations", new ArraySpec(T[984], 0, true, DriveChannelPort.class)),
			new TypeBinding("ddcTag", T[344]),
			new TypeBinding("featureBundle", T[501]),
			new TypeBinding("featureState", new ArraySpec(T[508], 0, true, FeatureState.class)),
			new TypeBinding("channelPortLocations", new ArraySpec(T[199], 0, true, ChannelPort.class)),
			new TypeBinding("iscsiEntityData", T[810]),
			new TypeBinding("hostType", new ArraySpec(T[1264], 0, true, String.class)),
			new TypeBinding("defaultHostTypeIndex", INT),
			new TypeBinding("rvmControllerHostChannel", INT),
			new TypeBinding("smartBatteryData", T[1159]),
			new TypeBinding("invalidSystemConfig", BOOLEAN),
			new TypeBinding("securityLockKey", BOOLEAN),
			new TypeBinding("lockKeyIDRef", T[894]),
			new TypeBinding("syslogConfiguration", T[772]),
			new TypeBinding("securityExternalKmsEnable", BOOLEAN),
			new TypeBinding("newKeySequence", INT),
			new TypeBinding("securityExternalKmsKeyStatus", T[50]),
			new TypeBinding("lockKeyNeededList", new ArraySpec(T[894], 0, true, String.class)),
			new TypeBinding("dplCoreDumpData", T[331]),
			new TypeBinding("fcRVMState", T[511]),
			new TypeBinding("asupEnabled", BOOLEAN),
			new TypeBinding("asupOnDemandEnabled", BOOLEAN),
			new TypeBinding("asupRemoteDiagsEnabled", BOOLEAN),
			new TypeBinding("iocDumpData", T[667]),
			new TypeBinding("driveChannelPortDisabled", BOOLEAN),
			new TypeBinding("VAAIEnabled", BOOLEAN),
			new TypeBinding("ODXEnabled", BOOLEAN),
			new TypeBinding("directExpansionPortInUse", BOOLEAN),
			new TypeBinding("highResolutionStatisticsEnabled", BOOLEAN),
			new TypeBinding("autoLoadBalancingEnabled", BOOLEAN),
			new TypeBinding("reserved3", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("embeddedExternalKMSInformation", T[398]),
			new TypeBinding("isLun0RestrictedForDefaultPartition", BOOLEAN),
			new TypeBinding("securitySettings", T[898]),
			new TypeBinding("parityCheckOnMediaType", T[455]),
			new TypeBinding("hostConnectivityReportingEnabled", BOOLEAN)}, StorageArray.class);
		T[1236] = new EnumSpec(new EnumValue[] {
			new EnumValue("sym1000", 1),
			new EnumValue("sym2000", 2),
			new EnumValue("sym2772", 3),
			new EnumValue("pciraid", 4),
			new EnumValue("generic", 5),
			new EnumValue("sym2200", 6),
			new EnumValue("sym1200", 7),
			new EnumValue("sym2882", 8),
			new EnumValue("sym1500", 9),
			new EnumValue("fc4600", 10),
			new EnumValue("ss3600", 11),
			new EnumValue("md1000", 12),
			new EnumValue("md3000", 13),
			new EnumValue("xbb2", 15),
			new EnumValue("fc6900", 16),
			new EnumValue("md1200", 17),
			new EnumValue("md1220", 18),
			new EnumValue("de1600", 19),
			new EnumValue("de5600", 20),
			new EnumValue("de6600", 23),
			new EnumValue("de7600", 24),
			new EnumValue("de6650", 25),
			new EnumValue("sc12", 26),
			new EnumValue("sc24", 27),
			new EnumValue("de212c", 28),
			new EnumValue("de224c", 29),
			new EnumValue("de460c", 30),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, TrayType.class);
		T[1225] = new EnumSpec(new EnumValue[] {
			new EnumValue("horizontal", 1),
			new EnumValue("vertical", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, TrayOrientation.class);
		T[1234] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("scsiScsi", 1),
			new EnumValue("fibreFibre", 2),
			new EnumValue("fibreSata", 3),
			new EnumValue("fibrePata", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, TrayTechnologyType.class);
		T[1217] = new EnumSpec(new EnumValue[] {
			new EnumValue("assetTag", 1),
			new EnumValue("chassisName", 2),
			new EnumValue("serviceTag", 3),
			new EnumValue("spinUpDelay", 4),
			new EnumValue("spinUpCount", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, TrayAttributeId.class);
		T[1220] = new StringSpec(0); // TrayAttributeValue
		T[1214] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("attributeId", T[1217]),
			new TypeBinding("attributeValue", T[1220])}, TrayAttribute.class);
		T[1213] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("type", T[1236]),
			new TypeBinding("orientation", T[1225]),
			new TypeBinding("numControllerSlots", INT),
			new TypeBinding("numDriveSlots", INT),
			new TypeBinding("trayId", INT),
			new TypeBinding("trayRef", T[1230]),
			new TypeBinding("nonRedundantAccess", BOOLEAN),
			new TypeBinding("partNumber", new StringSpec(0)),
			new TypeBinding("serialNumber", new StringSpec(0)),
			new TypeBinding("vendorName", new StringSpec(0)),
			new TypeBinding("manufacturerDate", LONG),
			new TypeBinding("fruType", new StringSpec(0)),
			new TypeBinding("trayIDMismatch", BOOLEAN),
			new TypeBinding("trayIDConflict", BOOLEAN),
			new TypeBinding("esmVersionMismatch", BOOLEAN),
			new TypeBinding("esmMiswire", BOOLEAN),
			new TypeBinding("drvMHSpeedMismatch", BOOLEAN),
			new TypeBinding("unsupportedTray", BOOLEAN),
			new TypeBinding("workingChannel", INT),
			new TypeBinding("maxSpeed", T[159]),
			new TypeBinding("trayTechnologyType", T[1234]),
			new TypeBinding("esmGroupError", BOOLEAN),
			new TypeBinding("uncertifiedTray", BOOLEAN),
			new TypeBinding("locateTray", BOOLEAN),
			new TypeBinding("esmHardwareMismatch", BOOLEAN),
			new TypeBinding("hasConfigurableTrayId", BOOLEAN),
			new TypeBinding("frontEndInterfaceTechnology", T[290]),
			new TypeBinding("driveTechnologies", new ArraySpec(T[21], 0, true, PhysicalDriveType.class)),
			new TypeBinding("numDriveCompartments", INT),
			new TypeBinding("numDriveSlotsPerCompartment", INT),
			new TypeBinding("trayAttributes", new ArraySpec(T[1214], 0, true, TrayAttribute.class)),
			new TypeBinding("isMisconfigured", BOOLEAN),
			new TypeBinding("esmFactoryDefaultsMismatch", BOOLEAN),
			new TypeBinding("physicalLocation", T[947]),
			new TypeBinding("numDrawers", INT),
			new TypeBinding("driveLayout", T[389]),
			new TypeBinding("factoryDefaultsData", T[488]),
			new TypeBinding("locateInProgress", BOOLEAN),
			new TypeBinding("hasTrayIdentityIndicator", BOOLEAN),
			new TypeBinding("oemPartNumber", new StringSpec(0))}, Tray.class);
		T[1316] = new EnumSpec(new EnumValue[] {
			new EnumValue("contingent", 1),
			new EnumValue("exported", 2),
			new EnumValue("forced", 3),
			new EnumValue("complete", 4),
			new EnumValue("partial", 5),
			new EnumValue("incomplete", 6),
			new EnumValue("missing", 7),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, VolumeGroupState.class);
		T[1319] = new UnionSpec(true, "type", T[1318], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "diskPoolData", T[355])}, VolumeGroupTypeData.class);
		T[1320] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("standard", 1),
			new EnumValue("flashcache", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, VolumeGroupUsage.class);
		T[1307] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("sequenceNum", INT),
			new TypeBinding("offline", BOOLEAN),
			new TypeBinding("raidLevel", T[39]),
			new TypeBinding("worldWideName", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("volumeGroupRef", T[1314]),
			new TypeBinding("reserved1", new OpaqueSpec(12, false, DataType.BINARY)),
			new TypeBinding("reserved2", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("trayLossProtection", BOOLEAN),
			new TypeBinding("label", T[1264]),
			new TypeBinding("state", T[1316]),
			new TypeBinding("spindleSpeedMatch", BOOLEAN),
			new TypeBinding("spindleSpeed", INT),
			new TypeBinding("isInaccessible", BOOLEAN),
			new TypeBinding("securityType", T[183]),
			new TypeBinding("drawerLossProtection", BOOLEAN),
			new TypeBinding("protectionInformationCapable", BOOLEAN),
			new TypeBinding("protectionInformationCapabilities", T[550]),
			new TypeBinding("volumeGroupData", T[1319]),
			new TypeBinding("usage", T[1320]),
			new TypeBinding("driveBlockFormat", T[79]),
			new TypeBinding("reservedSpaceAllocated", BOOLEAN),
			new TypeBinding("securityLevel", T[90])}, VolumeGroup.class);
		T[1338] = new EnumSpec(new EnumValue[] {
			new EnumValue("optimal", 1),
			new EnumValue("degraded", 2),
			new EnumValue("failed", 3),
			new EnumValue("impaired", 4),
			new EnumValue("creating", 5),
			new EnumValue("deleting", 6),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, VolumeStatus.class);
		T[1271] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("offline", BOOLEAN),
			new TypeBinding("extremeProtection", BOOLEAN),
			new TypeBinding("volumeHandle", INT),
			new TypeBinding("raidLevel", T[39]),
			new TypeBinding("sectorOffset", LONG),
			new TypeBinding("worldWideName", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("label", T[1264]),
			new TypeBinding("blkSize", INT),
			new TypeBinding("capacity", LONG),
			new TypeBinding("reconPriority", INT),
			new TypeBinding("segmentSize", INT),
			new TypeBinding("action", T[209]),
			new TypeBinding("cache", T[1272]),
			new TypeBinding("mediaScan", T[1323]),
			new TypeBinding("volumeRef", T[1333]),
			new TypeBinding("status", T[1338]),
			new TypeBinding("volumeGroupRef", T[1314]),
			new TypeBinding("currentManager", T[310]),
			new TypeBinding("preferredManager", T[310]),
			new TypeBinding("perms", T[1330]),
			new TypeBinding("mgmtClientAttribute", INT),
			new TypeBinding("dssPreallocEnabled", BOOLEAN),
			new TypeBinding("dssMaxSegmentSize", INT),
			new TypeBinding("preReadRedundancyCheckEnabled", BOOLEAN),
			new TypeBinding("protectionInformationCapable", BOOLEAN),
			new TypeBinding("protectionType", T[146]),
			new TypeBinding("applicationTagOwned", BOOLEAN),
			new TypeBinding("repairedBlockCount", INT),
			new TypeBinding("extendedUniqueIdentifier", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("cacheMirroringValidateProtectionInformation", BOOLEAN),
			new TypeBinding("expectedProtectionInformationAppTag", INT)}, Volume.class);
		T[1091] = new SubclassSpec(T[1110], null); // SAPortGroupRef
		T[938] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("saPortGroupRef", T[1091]),
			new TypeBinding("label", T[1264])}, SAPortGroup.class);
		T[1090] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("saPortRef", T[1092]),
			new TypeBinding("saPortGroupRef", T[1091]),
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("portId", INT)}, SAPort.class);
		T[1187] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("targetRef", T[1156]),
			new TypeBinding("nodeName", T[686]),
			new TypeBinding("alias", T[1154]),
			new TypeBinding("configuredAuthMethods", T[930]),
			new TypeBinding("portals", new ArraySpec(T[1191], 0, true, TargetPortal.class))}, Target.class);
		T[1058] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("remoteRef", T[1156]),
			new TypeBinding("nodeName", T[686]),
			new TypeBinding("SCSIInitiatorTargetBaseProperties", T[1155])}, RemoteTarget.class);
	}

	private static void types27()
	{
		T[1183] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("saPortGroup", new ArraySpec(T[938], 0, true, SAPortGroup.class)),
			new TypeBinding("saPort", new ArraySpec(T[1090], 0, true, SAPort.class)),
			new TypeBinding("cluster", new ArraySpec(T[591], 0, true, Cluster.class)),
			new TypeBinding("host", new ArraySpec(T[620], 0, true, Host.class)),
			new TypeBinding("hostPort", new ArraySpec(T[632], 0, true, HostPort.class)),
			new TypeBinding("lunMapping", new ArraySpec(T[886], 0, true, LUNMapping.class)),
			new TypeBinding("initiator", new ArraySpec(T[722], 0, true, Initiator.class)),
			new TypeBinding("target", new ArraySpec(T[1187], 0, true, Target.class)),
			new TypeBinding("remoteTarget", new ArraySpec(T[1058], 0, true, RemoteTarget.class))}, StoragePoolBundle.class);
		T[1146] = new SubclassSpec(T[1110], null); // ScheduleRef
		T[1149] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("active", 1),
			new EnumValue("disabled", 2),
			new EnumValue("completed", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ScheduleStatus.class);
		T[1136] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("resnap", 1),
			new EnumValue("newpit", 2),
			new EnumValue("newcgpit", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ScheduleAction.class);
		T[1142] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("daily", 1),
			new EnumValue("weekly", 2),
			new EnumValue("monthlyDate", 3),
			new EnumValue("monthlyDay", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ScheduleMethod.class);
		T[1140] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("dailySchedule", T[654])}, ScheduleDaily.class);
		T[1152] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("daysOfWeek", INT),
			new TypeBinding("dailySchedule", T[654])}, ScheduleWeekly.class);
		T[1143] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("daysOfMonth", INT),
			new TypeBinding("monthsOfYear", INT),
			new TypeBinding("dailySchedule", T[654])}, ScheduleMonthlyByDate.class);
		T[1145] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("dayOfWeek", T[126]),
			new TypeBinding("dailySchedule", T[654]),
			new TypeBinding("weekNumber", INT),
			new TypeBinding("monthsOfYear", INT)}, ScheduleMonthlyByDay.class);
		T[1137] = new UnionSpec(true, "scheduleMethod", T[1142], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "daily", T[1140]),
			new AlternateBinding(2, "weekly", T[1152]),
			new AlternateBinding(3, "monthlyByDate", T[1143]),
			new AlternateBinding(4, "monthlyByDay", T[1145])}, ScheduleCalendar.class);
		T[167] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("unlimited", 1),
			new EnumValue("count", 2),
			new EnumValue("endDate", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, RecurrenceType.class);
		T[633] = new UnionSpec(true, "recurrenceType", T[167], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "recurrenceCount", INT),
			new AlternateBinding(3, "recurrenceEndDate", LONG)}, Recurrence.class);
		T[856] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("tzLabel", new OpaqueSpec(40, false, DataType.SBCS)),
			new TypeBinding("tzOffset", INT),
			new TypeBinding("dstStart", T[594]),
			new TypeBinding("dstEnd", T[594]),
			new TypeBinding("dstAdjust", INT)}, TimeZoneDescription.class);
		T[1134] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("calendar", T[1137]),
			new TypeBinding("startDate", LONG),
			new TypeBinding("recurrence", T[633]),
			new TypeBinding("timezone", T[856])}, Schedule.class);
		T[1141] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("schedRef", T[1146]),
			new TypeBinding("scheduleStatus", T[1149]),
			new TypeBinding("action", T[1136]),
			new TypeBinding("targetObject", T[1110]),
			new TypeBinding("schedule", T[1134]),
			new TypeBinding("creationTime", LONG),
			new TypeBinding("lastRunTime", LONG),
			new TypeBinding("nextRunTime", LONG),
			new TypeBinding("stopTime", LONG)}, ScheduleInstance.class);
		T[1052] = new SubclassSpec(T[1110], null); // RemoteArrayRef
		T[824] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("remoteArrayRef", T[1052]),
			new TypeBinding("saId", T[387]),
			new TypeBinding("remoteTargets", new ArraySpec(T[1156], 0, true, String.class))}, RemoteArray.class);
		T[1103] = new SubclassSpec(T[1110], null); // SNMPCommunityRef
		T[100] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("readOnly", 1),
			new EnumValue("readWrite", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SNMPCommunityPermissions.class);
		T[651] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("communityRef", T[1103]),
			new TypeBinding("communityName", new StringSpec(0)),
			new TypeBinding("communityPermissions", T[100])}, SNMPCommunity.class);
		T[1104] = new SubclassSpec(T[1110], null); // SNMPTrapDestinationRef
		T[750] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trapDestinationRef", T[1104]),
			new TypeBinding("trapReceiverIpAddress", T[791]),
			new TypeBinding("communityRef", T[1103]),
			new TypeBinding("sendAuthenticationFailureTraps", BOOLEAN)}, SNMPTrapDestination.class);
		T[549] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("sysName", new StringSpec(0)),
			new TypeBinding("sysContact", new StringSpec(0)),
			new TypeBinding("sysLocation", new StringSpec(0))}, SNMPSystemVariables.class);
		T[758] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("community", new ArraySpec(T[651], 0, true, SNMPCommunity.class)),
			new TypeBinding("trapDestination", new ArraySpec(T[750], 0, true, SNMPTrapDestination.class)),
			new TypeBinding("systemVariables", T[549])}, SNMPAgentBundle.class);
		T[933] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("configGeneration", LONG),
			new TypeBinding("sa", T[1182]),
			new TypeBinding("tray", new ArraySpec(T[1213], 0, true, Tray.class)),
			new TypeBinding("componentBundle", T[232]),
			new TypeBinding("controller", new ArraySpec(T[1284], 0, true, Controller.class)),
			new TypeBinding("drive", new ArraySpec(T[1055], 0, true, Drive.class)),
			new TypeBinding("volumeGroup", new ArraySpec(T[1307], 0, true, VolumeGroup.class)),
			new TypeBinding("volume", new ArraySpec(T[1271], 0, true, Volume.class)),
			new TypeBinding("freeExtent", new ArraySpec(T[579], 0, true, FreeExtent.class)),
			new TypeBinding("dveVol", new ArraySpec(T[989], 0, true, DVEVolume.class)),
			new TypeBinding("storagePoolBundle", T[1183]),
			new TypeBinding("highLevelVolBundle", T[596]),
			new TypeBinding("ghostVolBundle", T[996]),
			new TypeBinding("consistencyGroupBundle", T[276]),
			new TypeBinding("ioInterface", new ArraySpec(T[763], 0, true, IoInterface.class)),
			new TypeBinding("networkInterface", new ArraySpec(T[1215], 0, true, NetworkInterface.class)),
			new TypeBinding("lockKeyIDs", new ArraySpec(T[652], 0, true, LockKeyID.class)),
			new TypeBinding("interposer", new ArraySpec(T[754], 0, true, Interposer.class)),
			new TypeBinding("ioInterfaceHicMap", new ArraySpec(T[765], 0, true, IoInterfaceHicMap.class)),
			new TypeBinding("schedule", new ArraySpec(T[1141], 0, true, ScheduleInstance.class)),
			new TypeBinding("remoteArray", new ArraySpec(T[824], 0, true, RemoteArray.class)),
			new TypeBinding("flashCacheBundle", T[547]),
			new TypeBinding("snmpBundle", T[758]),
			new TypeBinding("applicationAwarenessBundle", T[25])}, ObjectBundle.class);
		T[55] = new EnumSpec(new EnumValue[] {
			new EnumValue("absent", 0),
			new EnumValue("present", 1),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, OptionalParameter.class);
		T[936] = new UnionSpec(true, "option", T[55], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "object", T[1110])}, OptionalTargetObject.class);
		T[1138] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("action", T[1136]),
			new TypeBinding("targetObject", T[936]),
			new TypeBinding("schedule", T[1134]),
			new TypeBinding("enabled", BOOLEAN)}, ScheduleCreationDescriptor.class);
		T[935] = new UnionSpec(true, "option", T[55], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "descriptor", T[1138])}, OptionalScheduleCreationDescriptor.class);
		T[945] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cgRef", T[954]),
			new TypeBinding("baseVolume", T[7]),
			new TypeBinding("repositoryCandidate", T[1203])}, PITConsistencyGroupAddMemberDescriptor.class);
		T[946] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("addMember", new ArraySpec(T[945], 0, true, PITConsistencyGroupAddMemberDescriptor.class))}, PITConsistencyGroupAddMemberDescriptorList.class);
		T[948] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("label", T[1264]),
			new TypeBinding("repFullPolicy", T[1006]),
			new TypeBinding("fullWarnThreshold", INT),
			new TypeBinding("autoDeleteLimit", INT),
			new TypeBinding("rollbackPriority", T[149]),
			new TypeBinding("cgSchedule", T[935])}, PITConsistencyGroupCreationDescriptor.class);
		T[949] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cgRef", T[954]),
			new TypeBinding("retainRepositoryMembers", BOOLEAN)}, PITConsistencyGroupDeletionDescriptor.class);
		T[951] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cgRef", T[954]),
			new TypeBinding("pitSequenceNumber", new ArraySpec(LONG, 0, true, long.class))}, PITConsistencyGroupPITDeletionDescriptor.class);
		T[952] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cgRef", T[954]),
			new TypeBinding("label", T[1264]),
			new TypeBinding("repFullPolicy", T[1006]),
			new TypeBinding("fullWarnThreshold", INT),
			new TypeBinding("autoDeleteLimit", INT),
			new TypeBinding("rollbackPriority", T[149])}, PITConsistencyGroupParamsUpdateDescriptor.class);
		T[955] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cgRef", T[954]),
			new TypeBinding("memberRef", T[978]),
			new TypeBinding("retainRepositoryMembers", BOOLEAN)}, PITConsistencyGroupRemoveMemberDescriptor.class);
		T[957] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cgRef", T[954]),
			new TypeBinding("pitSequenceNumber", LONG)}, PITConsistencyGroupRollbackStartDescriptor.class);
		T[1025] = new UnionSpec(true, "accessMode", T[1014], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "repositoryCandidate", T[1203])}, PITViewRepositoryCreationDescriptor.class);
		T[1015] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("basePIT", T[1004]),
			new TypeBinding("viewLabel", T[1264]),
			new TypeBinding("repositoryDescriptor", T[1025]),
			new TypeBinding("fullWarnThreshold", INT)}, PITViewCreationDescriptor.class);
		T[959] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cgRef", T[954]),
			new TypeBinding("pitSequenceNumber", LONG),
			new TypeBinding("viewCreationDescriptor", new ArraySpec(T[1015], 0, true, PITViewCreationDescriptor.class)),
			new TypeBinding("label", T[1264])}, PITConsistencyGroupViewCreationDescriptor.class);
	}

	private static void types28()
	{
		T[960] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("retainRepositoryMembers", BOOLEAN),
			new TypeBinding("cgViewRef", T[966])}, PITConsistencyGroupViewDeletionDescriptor.class);
		T[962] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cgViewRef", T[966]),
			new TypeBinding("newLabel", T[1264])}, PITConsistencyGroupViewParamsUpdateDescriptor.class);
		T[967] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cgViewRef", T[966]),
			new TypeBinding("pitSequenceNumber", LONG)}, PITConsistencyGroupViewRestartDescriptor.class);
		T[968] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cgViewRef", T[966])}, PITConsistencyGroupViewStopDescriptor.class);
		T[973] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("baseVolume", T[7]),
			new TypeBinding("pitGroupLabel", T[1264]),
			new TypeBinding("repositoryCandidate", T[1203]),
			new TypeBinding("repFullPolicy", T[1006]),
			new TypeBinding("fullWarnThreshold", INT),
			new TypeBinding("autoDeleteLimit", INT),
			new TypeBinding("rollbackPriority", T[149]),
			new TypeBinding("pitSchedule", T[935])}, PITGroupCreationDescriptor.class);
		T[974] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("pitGroupRef", T[978]),
			new TypeBinding("retainRepositoryMembers", BOOLEAN)}, PITGroupDeletionDescriptor.class);
		T[976] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("pitGroupRef", T[978]),
			new TypeBinding("pitGroupLabel", T[1264]),
			new TypeBinding("repFullPolicy", T[1006]),
			new TypeBinding("fullWarnThreshold", INT),
			new TypeBinding("autoDeleteLimit", INT),
			new TypeBinding("rollbackPriority", T[149])}, PITGroupParamsUpdateDescriptor.class);
		T[982] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("pitGroupRef", new ArraySpec(T[978], 0, true, String.class))}, PITGroupRefList.class);
		T[1007] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("pitRef", T[1004]),
			new TypeBinding("bytesUsed", LONG)}, PITRepositoryUtilization.class);
		T[983] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("pitGroupBytesUsed", LONG),
			new TypeBinding("pitGroupBytesAvailable", LONG),
			new TypeBinding("groupRef", T[978]),
			new TypeBinding("pitUtilization", new ArraySpec(T[1007], 0, true, PITRepositoryUtilization.class))}, PITGroupRepositoryUtilization.class);
		T[991] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("repositoryUtilization", new ArraySpec(T[983], 0, true, PITGroupRepositoryUtilization.class))}, PITGroupRepositoryUtilizationList.class);
		T[993] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "utilization", T[991])}, PITGroupRepositoryUtilizationListReturned.class);
		T[997] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("metadataBytesRequired", LONG),
			new TypeBinding("cowDataBytesRequired", LONG),
			new TypeBinding("currentBytesAvailable", LONG)}, PITGroupRollbackUtilizationEstimate.class);
		T[1000] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "estimate", T[997])}, PITGroupRollbackUtilizationEstimateReturned.class);
		T[1003] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("maxViewsPerPIT", INT),
			new TypeBinding("minimumRepositoryCapacityInBytes", LONG),
			new TypeBinding("maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity", INT),
			new TypeBinding("maxPITViewRepositoryCapacityAsPercentOfBaseCapacity", INT),
			new TypeBinding("defaultRepositoryCapacityAsPercentOfBaseCapacity", INT),
			new TypeBinding("defaultRepositoryUtilizationWarningThreshold", INT),
			new TypeBinding("minimumConcatVolumeCapacityExpansion", LONG)}, PITGroupsDefaultAttributes.class);
		T[1005] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("pitRef", new ArraySpec(T[1004], 0, true, String.class))}, PITRefList.class);
		T[1016] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("viewRef", T[1023]),
			new TypeBinding("retainRepositoryMembers", BOOLEAN)}, PITViewDeletionDescriptor.class);
		T[1021] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("viewRef", T[1023]),
			new TypeBinding("fullWarnThreshold", INT),
			new TypeBinding("viewLabel", T[1264])}, PITViewParamsUpdateDescriptor.class);
		T[1022] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("viewRef", T[1023]),
			new TypeBinding("repositoryCandidate", T[1203]),
			new TypeBinding("fullWarnThreshold", INT)}, PITViewRWConversionDescriptor.class);
		T[1024] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("pitViewRef", new ArraySpec(T[1023], 0, true, String.class))}, PITViewRefList.class);
		T[1026] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("viewBytesUsed", LONG),
			new TypeBinding("viewBytesAvailable", LONG),
			new TypeBinding("viewRef", T[1023])}, PITViewRepositoryUtilization.class);
		T[1028] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("repositoryUtilization", new ArraySpec(T[1026], 0, true, PITViewRepositoryUtilization.class))}, PITViewRepositoryUtilizationList.class);
		T[1030] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "utilization", T[1028])}, PITViewRepositoryUtilizationListReturned.class);
		T[1031] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("viewRef", T[1023]),
			new TypeBinding("basePIT", T[1004])}, PITViewRestartDescriptor.class);
		T[1171] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("itNexus", T[1115]),
			new TypeBinding("registrationKey", new OpaqueSpec(8, false, DataType.BINARY)),
			new TypeBinding("reserved", new OpaqueSpec(0, true, DataType.BINARY))}, PRegistrant.class);
		T[1229] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("registrant", new ArraySpec(T[1171], 0, true, PRegistrant.class))}, PRegistrantList.class);
		T[1080] = new EnumSpec(new EnumValue[] {
			new EnumValue("noReservation", 0),
			new EnumValue("writeExcl", 1),
			new EnumValue("exclAccess", 2),
			new EnumValue("writeExclRegOnly", 3),
			new EnumValue("exclAccessRegOnly", 4),
			new EnumValue("writeExclAllReg", 5),
			new EnumValue("exclAccessAllReg", 6),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ReservationTypeID.class);
		T[1250] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[7]),
			new TypeBinding("lun", INT),
			new TypeBinding("reservationTypeID", T[1080]),
			new TypeBinding("registrantList", T[1229]),
			new TypeBinding("holdingITNexus", T[1115]),
			new TypeBinding("ptpl_A", BOOLEAN)}, PRegistration.class);
		T[1270] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("returnCode", T[162]),
			new TypeBinding("persistentRegistration", new ArraySpec(T[1250], 0, true, PRegistration.class))}, PRegistrationList.class);
		T[716] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("forceUpdate", BOOLEAN),
			new TypeBinding("powerSupplyRef", new ArraySpec(T[240], 0, true, String.class)),
			new TypeBinding("firmwareUpdateDescriptor", T[527])}, PSUFirmwareUpdateDescriptor.class);
		T[168] = new EnumSpec(new EnumValue[] {
			new EnumValue("complete", 0),
			new EnumValue("byPassed", 1),
			new EnumValue("pending", 2),
			new EnumValue("inProgress", 3),
			new EnumValue("failed", 4),
			new EnumValue("aborted", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PowerSupplyUpdateStatus.class);
		T[802] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("powerSupplyRef", T[240]),
			new TypeBinding("powerSupplyUpdateStatus", T[168])}, PSUUpdateStatus.class);
		T[1002] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "psuUpdateStatus", new ArraySpec(T[802], 0, true, PSUUpdateStatus.class))}, PSUFirmwareUpdateStatus.class);
		T[324] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("enable", BOOLEAN),
			new TypeBinding("driveMediaType", T[74])}, ParityCheckOnMediaTypeDescriptor.class);
		T[161] = new EnumSpec(new EnumValue[] {
			new EnumValue("ok", 0),
			new EnumValue("timeout", 1),
			new EnumValue("parityError", 2),
			new EnumValue("mediaError", 3),
			new EnumValue("edcError", 4),
			new EnumValue("raid6QError", 5),
			new EnumValue("raid6PqError", 6),
			new EnumValue("okFollowingRetry", 7),
			new EnumValue("okFollowingRaid6Correction", 8),
			new EnumValue("raid6DataError", 9),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ParityStatus.class);
		T[608] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("returnCode", T[162]),
			new TypeBinding("parityStatus", T[161]),
			new TypeBinding("endingLBA", LONG)}, ParityScanResponse.class);
		T[541] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("performanceRingLogData", new OpaqueSpec(0, true, DataType.BINARY))}, PerformanceRingChunkDetails.class);
		T[131] = new EnumSpec(new EnumValue[] {
			new EnumValue("summary", 1),
			new EnumValue("channel", 2),
			new EnumValue("latency", 3),
			new EnumValue("drive", 4),
			new EnumValue("all", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, PerformanceRingType.class);
		T[1032] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("perfRingType", T[131]),
			new TypeBinding("numberOfSeconds", INT),
			new TypeBinding("numberOfMinutes", INT),
			new TypeBinding("onlyUnreadData", BOOLEAN)}, PerformanceRingStartDetails.class);
		T[1084] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", -2),
			new EnumValue("all", -1),
			new EnumValue("a0", 0),
			new EnumValue("a1", 1),
			new EnumValue("b0", 2),
			new EnumValue("b1", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ReservedPortID.class);
	}

	private static void types29()
	{
		T[448] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("PortA0", BOOLEAN),
			new TypeBinding("PortA1", BOOLEAN),
			new TypeBinding("PortB0", BOOLEAN),
			new TypeBinding("PortB1", BOOLEAN)}, RegisteredPorts.class);
		T[1051] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("hostPortRef", T[653]),
			new TypeBinding("hostPortName", T[648]),
			new TypeBinding("reservedPort", T[1084]),
			new TypeBinding("registeredPorts", T[448])}, Registrant.class);
		T[851] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("registrant", new ArraySpec(T[1051], 0, true, Registrant.class))}, RegistrantList.class);
		T[1034] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[7]),
			new TypeBinding("lun", INT),
			new TypeBinding("clusterRef", T[217]),
			new TypeBinding("hostRef", T[662]),
			new TypeBinding("reservationTypeID", T[1080]),
			new TypeBinding("registrantList", T[851]),
			new TypeBinding("ptpl_A", BOOLEAN)}, PersistentRegistration.class);
		T[980] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("returnCode", T[162]),
			new TypeBinding("persistentRegistration", new ArraySpec(T[1034], 0, true, PersistentRegistration.class))}, PersistentRegistrationList.class);
		T[752] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("retCode", T[162]),
			new TypeBinding("driveRef", T[390])}, PowerCyclePhysicalDriveDataReturn.class);
		T[944] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveRef", T[390])}, PowerCyclePhysicalDriveDescriptor.class);
		T[201] = new EnumSpec(new EnumValue[] {
			new EnumValue("capabilityNone", 0),
			new EnumValue("capabilityCacheBackup", 1),
			new EnumValue("capabilityCoreIscsi", 2),
			new EnumValue("capabilityDap520b", 3),
			new EnumValue("capabilityDualPortedSata", 4),
			new EnumValue("capabilityFdeDriveSupport", 5),
			new EnumValue("capabilityFieldRepCacheMem", 6),
			new EnumValue("capabilityGbEthMgmtPort", 7),
			new EnumValue("capabilityInfinibandSupport", 8),
			new EnumValue("capabilityIpv6MgmtPortIpv6", 9),
			new EnumValue("capabilityIscsiIpv6", 10),
			new EnumValue("capabilitySasSupport", 11),
			new EnumValue("capabilitySimplex", 12),
			new EnumValue("capabilitySmartBatteryMgmt", 13),
			new EnumValue("capabilityCal6141", 14),
			new EnumValue("capabilityCal6334", 15),
			new EnumValue("capabilityCfgDbAdoption", 16),
			new EnumValue("capabilityCtrlLockdown", 17),
			new EnumValue("capabilityCtrlStateCapture", 18),
			new EnumValue("capabilityDiagDataCapture", 19),
			new EnumValue("capabilityDriveDataRelocation", 20),
			new EnumValue("capabilityDriveEnclosureMiswires", 21),
			new EnumValue("capabilityDriveMgmt", 22),
			new EnumValue("capabilityDriveMixWithinTray", 23),
			new EnumValue("capabilityDrvChannelDiags", 24),
			new EnumValue("capabilityFeatureBundles", 25),
			new EnumValue("capabilityHostContextAgent", 26),
			new EnumValue("capabilityImmediateHostTopology", 27),
			new EnumValue("capabilityOnlineDrvFwDwnld", 28),
			new EnumValue("capabilityParentRelativeLocation", 29),
			new EnumValue("capabilityParentRelativeStatus", 30),
			new EnumValue("capabilityPompanoSupport", 31),
			new EnumValue("capabilityRaid6", 32),
			new EnumValue("capabilitySocStatistics", 33),
			new EnumValue("capabilitySupportsVirtualization", 34),
			new EnumValue("capabilityT10", 35),
			new EnumValue("capabilityInfusion", 36),
			new EnumValue("capabilityDriveLimitManagement", 37),
			new EnumValue("capabilitySfpPlus", 38),
			new EnumValue("capabilityIscsi10gbHostCard", 39),
			new EnumValue("capabilityEnhancedLun0Support", 40),
			new EnumValue("capabilityEnhancedFormatUnitSupport", 41),
			new EnumValue("capabilityDriveSideTrunkSupport", 42),
			new EnumValue("capabilitySsdSupport", 43),
			new EnumValue("capabilityBaseControllerDiags", 44),
			new EnumValue("capabilityCacheMemoryDiags", 45),
			new EnumValue("capabilityDriveSlotLimit", 46),
			new EnumValue("capabilityFdeProxyKeyMgmt", 47),
			new EnumValue("capabilityIosSupport", 48),
			new EnumValue("capabilityLockout2tbDrives", 49),
			new EnumValue("capabilityParentRelativeMel", 50),
			new EnumValue("capabilityRaid6PrereadRedCheck", 51),
			new EnumValue("capabilitySataDriveLockout", 52),
			new EnumValue("capabilitySyslogMsgs", 53),
			new EnumValue("capabilityWembleyEnclosure", 54),
			new EnumValue("capabilityCacheBackupDeviceDiags", 55),
			new EnumValue("capabilityHicDiags", 56),
			new EnumValue("capabilitySetTrayAttributes", 57),
			new EnumValue("capabilityIscsiTarget", 58),
			new EnumValue("capabilityIscsiInitiator", 59),
			new EnumValue("capabilityPsuFirmwareUpdate", 60),
			new EnumValue("capabilityDplCoreDump", 61),
			new EnumValue("capabilityDiskPools", 62),
			new EnumValue("capabilityAsupSupport", 63),
			new EnumValue("capabilityEmbeddedSnmpAgent", 64),
			new EnumValue("capabilityFtdcTraceHistory", 65),
			new EnumValue("capabilityAdvancedFormatSupport", 66),
			new EnumValue("capability4knativeAdvancedFormatSupport", 67),
			new EnumValue("capabilityAsupOnDemandSupport", 68),
			new EnumValue("capabilityIocDump", 69),
			new EnumValue("capabilityDrivePowerCycle", 70),
			new EnumValue("capabilityLowAndHighSampling", 71),
			new EnumValue("capabilityAutoLoadBalancing", 72),
			new EnumValue("capabilityWlcLogging", 73),
			new EnumValue("capabilityFipsDriveSupport", 75),
			new EnumValue("capabilityApplicationAwareness", 76),
			new EnumValue("capabilityEmbeddedEkms", 77),
			new EnumValue("capabilityCacheMirroringProtectionInformation", 78),
			new EnumValue("capabilityIntegratedHealthCheck", 79),
			new EnumValue("capabilitySignedFirmware", 81),
			new EnumValue("capabilityContainerBasedApplication", 82),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ProductCapability.class);
		T[604] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("productCapabilities", new ArraySpec(T[201], 0, true, ProductCapability.class))}, ProductCapabilityList.class);
		T[11] = new EnumSpec(new EnumValue[] {
			new EnumValue("all", 1),
			new EnumValue("channels", 2),
			new EnumValue("devices", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, RLSCommand.class);
		T[798] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllers", new ArraySpec(T[310], 0, true, String.class)),
			new TypeBinding("drives", new ArraySpec(T[390], 0, true, String.class)),
			new TypeBinding("esms", new ArraySpec(T[240], 0, true, String.class))}, RLSDevices.class);
		T[1019] = new UnionSpec(true, "command", T[11], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "channels", new ArraySpec(INT, 0, true, int.class)),
			new AlternateBinding(3, "devices", T[798])}, RLSCommandDescriptor.class);
		T[913] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("returnCode", T[162]),
			new TypeBinding("overallRLSTime", LONG),
			new TypeBinding("controllers", new ArraySpec(T[1044], 0, true, RLSData.class)),
			new TypeBinding("drives", new ArraySpec(T[1044], 0, true, RLSData.class)),
			new TypeBinding("esms", new ArraySpec(T[1044], 0, true, RLSData.class))}, RLSResults.class);
		T[130] = new EnumSpec(new EnumValue[] {
			new EnumValue("enable", 1),
			new EnumValue("disable", 2),
			new EnumValue("refresh", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, RTRControl.class);
		T[67] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("interconnect", 1),
			new EnumValue("supportCru", 2),
			new EnumValue("controller", 3),
			new EnumValue("battery", 4),
			new EnumValue("drive", 5),
			new EnumValue("esm", 6),
			new EnumValue("fan", 7),
			new EnumValue("powerSupply", 8),
			new EnumValue("minihub", 9),
			new EnumValue("alarm", 10),
			new EnumValue("thermalSensor", 11),
			new EnumValue("drawer", 12),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, RTRType.class);
		T[681] = new UnionSpec(true, "rtrType", T[67], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "interconnectRef", T[240]),
			new AlternateBinding(2, "supportCruRef", T[240]),
			new AlternateBinding(3, "controllerRef", T[310]),
			new AlternateBinding(4, "batteryRef", T[240]),
			new AlternateBinding(5, "driveRef", T[390]),
			new AlternateBinding(6, "esmRef", T[240]),
			new AlternateBinding(7, "fanRef", T[240]),
			new AlternateBinding(8, "powerSupplyRef", T[240]),
			new AlternateBinding(9, "minihubRef", T[240]),
			new AlternateBinding(10, "alarmRef", T[240]),
			new AlternateBinding(11, "thermalSensorRef", T[240]),
			new AlternateBinding(12, "drawerRef", T[240])}, RTRObject.class);
		T[1046] = new UnionSpec(true, "rtrType", T[67], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "interconnectRef", T[240]),
			new AlternateBinding(2, "supportCruRef", T[240]),
			new AlternateBinding(3, "controllerRef", T[310]),
			new AlternateBinding(4, "batteryRef", T[240]),
			new AlternateBinding(5, "driveRef", T[390]),
			new AlternateBinding(6, "esmRef", T[240]),
			new AlternateBinding(7, "fanRef", T[240]),
			new AlternateBinding(8, "powerSupplyRef", T[240]),
			new AlternateBinding(9, "minihubRef", T[240])}, RTRTypeRef.class);
		T[807] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("rtrObject", T[681]),
			new TypeBinding("rtrControl", T[130])}, RTRUpdateDescription.class);
		T[986] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("rtrRef", T[1046]),
			new TypeBinding("rtrControl", T[130])}, RTRUpdateDescriptor.class);
		T[204] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("dq", 1),
			new EnumValue("dbmblk", 2),
			new EnumValue("dbmrec", 3),
			new EnumValue("dbmCheck", 4),
			new EnumValue("enclosureStateCapture", 5),
			new EnumValue("dplCoreDumpBundle", 6),
			new EnumValue("ioStatistics", 7),
			new EnumValue("fdiDemsLogs", 8),
			new EnumValue("drivePerformanceHistory", 9),
			new EnumValue("iocDump", 10),
			new EnumValue("driveHealthLogs", 11),
			new EnumValue("ctrlPerfLogs", 12),
			new EnumValue("dom0SupportData", 16),
			new EnumValue("retrieveWlcAnalytics", 17),
			new EnumValue("autoLoadBalanceStatisticsLog", 18),
			new EnumValue("asupCollection", 20),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, RawDataTransferType.class);
		T[762] = new UnionSpec(true, "rawDataTransferType", T[204], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "dbmBlk", T[442]),
			new AlternateBinding(3, "dbmRec", T[557])}, RawDataRestoreChunkDetails.class);
		T[835] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("type", T[204]),
			new TypeBinding("finalSequenceNumber", INT),
			new TypeBinding("thisSequenceNumber", INT),
			new TypeBinding("details", T[762]),
			new TypeBinding("controllerRef", T[310])}, RawDataRestoreContinueDesc.class);
		T[328] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("retCode", T[162]),
			new TypeBinding("type", T[204])}, RawDataRestoreResult.class);
		T[748] = new UnionSpec(true, "rawDataTransferType", T[204], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "dbmBlk", T[428]),
			new AlternateBinding(3, "dbmRec", T[342])}, RawDataRestoreStartDetails.class);
		T[1029] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("details", T[748]),
			new TypeBinding("controllerRef", T[310])}, RawDataRestoreStartDesc.class);
		T[1343] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("wlcAnalyticsData", new OpaqueSpec(0, true, DataType.BINARY))}, WlcAnalyticsChunkDetails.class);
		T[1047] = new UnionSpec(true, "rawDataTransferType", T[204], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "dq", T[367]),
			new AlternateBinding(2, "dbmBlk", T[335]),
			new AlternateBinding(3, "dbmRec", T[343]),
			new AlternateBinding(4, "dbmCheck", T[562]),
			new AlternateBinding(5, "enclosureStateCapture", T[401]),
			new AlternateBinding(6, "dplCoreDump", T[313]),
			new AlternateBinding(7, "ioStatistics", T[767]),
			new AlternateBinding(8, "fdiDemsLog", T[495]),
			new AlternateBinding(9, "drivePerformanceHistory", T[350]),
			new AlternateBinding(10, "iocDump", T[482]),
			new AlternateBinding(11, "driveHealthLogs", T[540]),
			new AlternateBinding(12, "ctrlPerfStats", T[541]),
			new AlternateBinding(16, "dom0DataChunkDetails", T[452]),
			new AlternateBinding(17, "wlcAnalyticsChunkDetails", T[1343]),
			new AlternateBinding(18, "autoLoadBalanceStatistics", T[306]),
			new AlternateBinding(20, "asupCollectionChunkDetails", T[1])}, RawDataRetrieveChunkDetails.class);
		T[502] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("type", T[204]),
			new TypeBinding("sequenceNumber", INT),
			new TypeBinding("controllerRef", T[310])}, RawDataRetrieveContinueDesc.class);
		T[1088] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("type", T[204]),
			new TypeBinding("lastChunk", BOOLEAN),
			new TypeBinding("thisSequenceNumber", INT),
			new TypeBinding("details", T[1047]),
			new TypeBinding("percentComplete", INT)}, RawDataRetrieveInfo.class);
		T[1204] = new UnionSpec(true, "returnCode", T[162], "thisSequenceNumber", INT, new AlternateBinding[] {
			new AlternateBinding(1, "info", T[1088])}, RawDataRetrieveResult.class);
		T[1344] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("clear", BOOLEAN)}, WlcAnalyticsStartDetails.class);
		T[1049] = new UnionSpec(true, "rawDataTransferType", T[204], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "dq", T[358]),
			new AlternateBinding(2, "dbmBlk", T[340]),
			new AlternateBinding(3, "dbmRec", T[563]),
			new AlternateBinding(4, "dbmCheck", T[341]),
			new AlternateBinding(5, "enclosureStateCapture", T[402]),
			new AlternateBinding(6, "dplCoreDump", T[439]),
			new AlternateBinding(7, "ioStatistics", T[768]),
			new AlternateBinding(8, "fdiDemsLog", T[496]),
			new AlternateBinding(9, "drivePerformanceHistory", T[545]),
			new AlternateBinding(10, "iocDump", T[457]),
			new AlternateBinding(11, "driveHealthLogs", T[634]),
			new AlternateBinding(12, "ctrlPerformanceParms", T[1032]),
			new AlternateBinding(16, "dom0SupportDataStartDetails", T[443]),
			new AlternateBinding(17, "wlcAnalyticsStartDetails", T[1344]),
			new AlternateBinding(18, "autoLoadBalanceStatistics", T[352])}, RawDataRetrieveStartDetails.class);
		T[1178] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("details", T[1049]),
			new TypeBinding("controllerRef", T[310])}, RawDataRetrieveStartDesc.class);
		T[585] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "type", T[204])}, RawDataRetrieveStartResult.class);
		T[412] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("transferType", T[204]),
			new TypeBinding("controllerRef", T[310])}, RawDataTransferCancelDesc.class);
		T[1050] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("label", T[1264]),
			new TypeBinding("manager", T[310]),
			new TypeBinding("capacity", LONG),
			new TypeBinding("raidLevel", T[39]),
			new TypeBinding("segmentSize", INT),
			new TypeBinding("readAhead", INT),
			new TypeBinding("offset", LONG),
			new TypeBinding("volumeGroupNumber", INT),
			new TypeBinding("driveCount", INT),
			new TypeBinding("driveRefList", T[872]),
			new TypeBinding("volumeGroupLabel", T[1264]),
			new TypeBinding("volumeWWN", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("volumeSSID", INT),
			new TypeBinding("dssPreallocEnabled", BOOLEAN),
			new TypeBinding("protectionType", T[146]),
			new TypeBinding("allocateReservedSpace", BOOLEAN),
			new TypeBinding("cacheMirroringValidateProtectionInformation", BOOLEAN),
			new TypeBinding("expectedProtectionInformationAppTag", INT)}, RecoverVolumeDescriptor.class);
		T[519] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("arrayId", T[387]),
			new TypeBinding("cfgGen", LONG),
			new TypeBinding("operationIdentifier", new OpaqueSpec(0, true, DataType.BINARY))}, RemoteArrayAuthentication.class);
		T[879] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("remoteVolume", T[1063]),
			new TypeBinding("numSamples", INT)}, RemoteCommunicationCheckDescriptor.class);
		T[1053] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("remoteCommunicationCheckSamples", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("timeout", INT),
			new TypeBinding("testStatus", T[162]),
			new TypeBinding("returnCode", T[162])}, RemoteCommunicationCheckSampleList.class);
		T[1056] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("arrayId", T[387]),
			new TypeBinding("cfgGen", LONG),
			new TypeBinding("volWwn", new OpaqueSpec(0, true, DataType.BINARY))}, RemoteMirrorAuthentication.class);
	}

	private static void types30()
	{
		T[1078] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("repositoryUsage", LONG),
			new TypeBinding("snapRef", T[1168])}, RepositoryUtilization.class);
		T[1079] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("retCode", T[162]),
			new TypeBinding("utilization", new ArraySpec(T[1078], 0, true, RepositoryUtilization.class))}, RepositoryUtilizationList.class);
		T[1081] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "supportDataLockKey", INT),
			new AlternateBinding(598, "supportDataLockTimeRemaining", INT)}, ReserveSupportDataReturned.class);
		T[89] = new EnumSpec(new EnumValue[] {
			new EnumValue("all", 1),
			new EnumValue("storageArray", 2),
			new EnumValue("volumeGroups", 3),
			new EnumValue("allFactoryReset", 4),
			new EnumValue("allSupportReset", 5),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ResetConfigType.class);
		T[1048] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveRefs", T[872])}, ResetSuperProvisioningBoundaryDescriptor.class);
		T[449] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("returnCode", T[162]),
			new TypeBinding("data", new OpaqueSpec(0, true, DataType.BINARY))}, ReturnCodeWithOpaqueData.class);
		T[381] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("returnCode", T[162]),
			new TypeBinding("ref", T[1110])}, ReturnCodeWithRef.class);
		T[566] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "refList", new ArraySpec(T[1110], 0, true, String.class))}, ReturnCodeWithRefList.class);
		T[363] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("interfaceName", new StringSpec(0)),
			new TypeBinding("channel", INT),
			new TypeBinding("enableRlogin", BOOLEAN)}, RloginUpdateDescriptor.class);
		T[190] = new EnumSpec(new EnumValue[] {
			new EnumValue("all", 0),
			new EnumValue("read", 1),
			new EnumValue("loopbackData", 2),
			new EnumValue("write", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, RuntimeDiagTestID.class);
		T[351] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("runtimeDiagTestID", T[190]),
			new TypeBinding("channel", INT),
			new TypeBinding("usePattern", BOOLEAN),
			new TypeBinding("pattern", new OpaqueSpec(64, false, DataType.BINARY))}, RuntimeDiagDescriptor.class);
		T[93] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", -1),
			new EnumValue("success", 0),
			new EnumValue("failure", 1),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, RuntimeDiagTestStatus.class);
		T[152] = new EnumSpec(new EnumValue[] {
			new EnumValue("internal", 0),
			new EnumValue("external", 1),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, RuntimeDiagTestLevel.class);
		T[450] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("testID", T[190]),
			new TypeBinding("channel", INT),
			new TypeBinding("testStatus", T[93]),
			new TypeBinding("testLevel", T[152])}, RuntimeDiagTestResults.class);
		T[623] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("returnCode", T[162]),
			new TypeBinding("statusCode", T[162]),
			new TypeBinding("testResults", new ArraySpec(T[450], 18, false, RuntimeDiagTestResults.class)),
			new TypeBinding("extendedTestResults", new ArraySpec(T[450], 0, true, RuntimeDiagTestResults.class))}, RuntimeDiagResults.class);
		T[16] = new EnumSpec(new EnumValue[] {
			new EnumValue("unused", 0),
			new EnumValue("oemSpecificArrayType", 1),
			new EnumValue("mgmtApplicationType", 2),
			new EnumValue("controllerLockedDown", 3),
			new EnumValue("databaseRecoveryMode", 4),
			new EnumValue("t10PiAnalysisLockdown", 5),
			new EnumValue("veosArray", 6),
			new EnumValue("symbolAuthHmac256Support", 7),
			new EnumValue("controllerLockdownCause", 8),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SAAttributeID.class);
		T[1087] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("cacheBlkSize", INT),
			new TypeBinding("demandFlushAmount", INT),
			new TypeBinding("demandFlushThreshold", INT)}, SACacheParamsUpdateDescriptor.class);
		T[641] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controllerRef", T[310]),
			new TypeBinding("portId", INT)}, SAPortGetDescriptor.class);
		T[414] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("digest", new OpaqueSpec(20, false, DataType.BINARY)),
			new TypeBinding("salt", new OpaqueSpec(8, false, DataType.BINARY))}, SAViewPasswordDigest.class);
		T[789] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "viewPasswordDigest", T[414])}, SAViewPasswordDigestReturned.class);
		T[396] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("communityName", new StringSpec(0)),
			new TypeBinding("communityPermissions", T[100])}, SNMPCommunityAddDescriptor.class);
		T[675] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("communityAddDescriptor", new ArraySpec(T[396], 0, true, SNMPCommunityAddDescriptor.class))}, SNMPCommunityAddDescriptorList.class);
		T[769] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("communityRef", T[1103]),
			new TypeBinding("communityPermissions", T[100]),
			new TypeBinding("communityName", new StringSpec(0))}, SNMPCommunityParamsUpdateDescriptor.class);
		T[783] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("communityUpdateDescriptor", new ArraySpec(T[769], 0, true, SNMPCommunityParamsUpdateDescriptor.class))}, SNMPCommunityParamsUpdateDescriptorList.class);
		T[695] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("communityRef", new ArraySpec(T[1103], 0, true, String.class))}, SNMPCommunityRefList.class);
		T[265] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("sysname", 1),
			new EnumValue("syscontact", 2),
			new EnumValue("syslocation", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SNMPSystemVariableID.class);
		T[565] = new UnionSpec(true, "variable", T[265], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "newSysName", new StringSpec(0)),
			new AlternateBinding(2, "newSysContact", new StringSpec(0)),
			new AlternateBinding(3, "newSysLocation", new StringSpec(0))}, SNMPSystemVariableValue.class);
		T[744] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("newValues", new ArraySpec(T[565], 0, true, SNMPSystemVariableValue.class))}, SNMPSystemVariablesUpdateDescriptor.class);
		T[963] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trapReceiverIpAddress", T[791]),
			new TypeBinding("communityRef", T[1103]),
			new TypeBinding("sendAuthenticationFailureTraps", BOOLEAN)}, SNMPTrapDestinationAddDescriptor.class);
		T[1070] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trapDestinationAddDescriptor", new ArraySpec(T[963], 0, true, SNMPTrapDestinationAddDescriptor.class))}, SNMPTrapDestinationAddDescriptorList.class);
		T[690] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trapDestinationRef", T[1104]),
			new TypeBinding("communityRef", T[1103]),
			new TypeBinding("sendAuthenticationFailureTraps", BOOLEAN)}, SNMPTrapDestinationParamsUpdateDescriptor.class);
		T[977] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trapDestinationUpdateDescriptor", new ArraySpec(T[690], 0, true, SNMPTrapDestinationParamsUpdateDescriptor.class))}, SNMPTrapDestinationParamsUpdateDescriptorList.class);
		T[724] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trapDestinationRef", new ArraySpec(T[1104], 0, true, String.class))}, SNMPTrapDestinationRefList.class);
		T[1027] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trapReceiverIpAddress", T[791]),
			new TypeBinding("communityName", new StringSpec(0))}, SNMPTrapDestinationTestDescriptor.class);
		T[1177] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trapDestinationTestDescriptor", new ArraySpec(T[1027], 0, true, SNMPTrapDestinationTestDescriptor.class))}, SNMPTrapDestinationTestDescriptorList.class);
		T[1105] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveRef", T[390]),
			new TypeBinding("allBlocks", BOOLEAN),
			new TypeBinding("allocatedMappedBlocks", LONG),
			new TypeBinding("allocatedUnmappedBlocks", LONG),
			new TypeBinding("freeUnmappedBlocks", LONG),
			new TypeBinding("freeMappedExtents", new ArraySpec(T[346], 0, true, BlockExtent.class)),
			new TypeBinding("freeMappedBlocks", LONG)}, SSDBlockAllocationScanData.class);
		T[73] = new EnumSpec(new EnumValue[] {
			new EnumValue("notStarted", 0),
			new EnumValue("inProgress", 1),
			new EnumValue("complete", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SSDBlockAllocationScanStatus.class);
		T[839] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("scanStatus", T[73]),
			new TypeBinding("driveScanCompleteCount", INT),
			new TypeBinding("driveblockAllocationData", new ArraySpec(T[1105], 0, true, SSDBlockAllocationScanData.class))}, SSDBlockAllocationScanStatusReturnData.class);
		T[934] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "ssdBlockAllocationScanStatus", T[839])}, SSDBlockAllocationScanStatusResults.class);
		T[489] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("clientIp", INT),
			new TypeBinding("arrayId", T[387]),
			new TypeBinding("configGeneration", LONG),
			new TypeBinding("digest", new OpaqueSpec(20, false, DataType.BINARY))}, SYMbolAuthentication.class);
	}

	private static void types31()
	{
		T[1033] = new StructSpec(false, new TypeBinding[] {
			new TypeBinding("clientIp", T[791]),
			new TypeBinding("arrayId", T[387]),
			new TypeBinding("configGeneration", LONG),
			new TypeBinding("digest", new OpaqueSpec(32, false, DataType.BINARY))}, SYMbolAuthenticationHMAC256.class);
		T[639] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("itemRef", T[1110]),
			new TypeBinding("containerRef", T[1110])}, SYMbolRefPair.class);
		T[376] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ref", T[1110]),
			new TypeBinding("label", T[1264])}, SYMbolRefWithUAL.class);
		T[1129] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("collectionElapsedTime", INT),
			new TypeBinding("sasData", new ArraySpec(T[1278], 0, true, SasData.class))}, SasStatistics.class);
		T[1131] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "sasStatistics", T[1129])}, SasStatisticsReturned.class);
		T[1139] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("scheduleCreationDescriptor", new ArraySpec(T[1138], 0, true, ScheduleCreationDescriptor.class))}, ScheduleCreationDescriptorList.class);
		T[1147] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("scheduleRef", new ArraySpec(T[1146], 0, true, String.class))}, ScheduleRefList.class);
		T[1150] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("schedRef", T[1146]),
			new TypeBinding("schedule", T[1134]),
			new TypeBinding("enabled", BOOLEAN)}, ScheduleUpdateDescriptor.class);
		T[1151] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("scheduleUpdateDescriptor", new ArraySpec(T[1150], 0, true, ScheduleUpdateDescriptor.class))}, ScheduleUpdateDescriptorList.class);
		T[1161] = new UnionSpec(true, "ioInterfaceType", T[290], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "fibreConnectionDetail", T[523]),
			new AlternateBinding(5, "iscsiConnectionDetail", T[834])}, ScsiRemoteTargetConnections.class);
		T[1216] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("controller", T[310]),
			new TypeBinding("localPort", T[743]),
			new TypeBinding("remoteTargetConnections", T[1161])}, ScsiRemoteConnection.class);
		T[1252] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "remoteConnections", new ArraySpec(T[1216], 0, true, ScsiRemoteConnection.class))}, ScsiRemoteConnectionsReturned.class);
		T[1163] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("snapRepositoryRef", T[7]),
			new TypeBinding("newRepositoryLabel", T[1264]),
			new TypeBinding("newPITGroupLabel", T[1264])}, SnapshotConversionLabel.class);
		T[1162] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("baseVolume", T[7]),
			new TypeBinding("conversionLabels", new ArraySpec(T[1163], 0, true, SnapshotConversionLabel.class))}, SnapshotConversionDescriptor.class);
		T[1164] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("baseVolume", T[7]),
			new TypeBinding("snapshotLabel", T[1264]),
			new TypeBinding("repositoryLabel", T[1264]),
			new TypeBinding("repositoryCapacity", LONG),
			new TypeBinding("warnThreshold", INT),
			new TypeBinding("extentStart", LONG),
			new TypeBinding("extentSize", LONG),
			new TypeBinding("repFullPolicy", T[1074]),
			new TypeBinding("candidate", T[1280]),
			new TypeBinding("noMapping", BOOLEAN),
			new TypeBinding("volumeGroupLabel", T[1264]),
			new TypeBinding("createInStoppedState", BOOLEAN),
			new TypeBinding("snapshotSchedule", T[935])}, SnapshotCreationDescriptor.class);
		T[1167] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("snapRef", T[1168]),
			new TypeBinding("warnThreshold", INT),
			new TypeBinding("extentStart", LONG),
			new TypeBinding("extentSize", LONG),
			new TypeBinding("repFullPolicy", T[1074]),
			new TypeBinding("rollbackPriority", INT)}, SnapshotParamsUpdateDescriptor.class);
		T[1169] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("snapshotRef", new ArraySpec(T[1168], 0, true, String.class))}, SnapshotRefList.class);
		T[83] = new EnumSpec(new EnumValue[] {
			new EnumValue("controllerTray", 1),
			new EnumValue("expansionTrays", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, SocCommand.class);
		T[570] = new UnionSpec(true, "command", T[83], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "localController", T[310])}, SocCommandDescriptor.class);
		T[1239] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("socData", new ArraySpec(T[1218], 0, true, SocData.class))}, SocStatistics.class);
		T[1269] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "socStatistics", T[1239])}, SocStatisticsReturned.class);
		T[990] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("driveRefs", T[872]),
			new TypeBinding("allBlocks", BOOLEAN)}, StartSSDBlockAllocationScanDescriptor.class);
		T[1181] = INT; // StatStreamId
		T[546] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "streamId", T[1181])}, StatStreamIdReturned.class);
		T[926] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("defaultHostTypeIndex", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("nextBatteryLearnCycle", new ArraySpec(LONG, 0, true, long.class)),
			new TypeBinding("syslogEnabled", new ArraySpec(BOOLEAN, 0, true, boolean.class)),
			new TypeBinding("syslogServerIpAddress", new ArraySpec(T[791], 0, true, IpVxAddress.class)),
			new TypeBinding("syslogServerPortNumber", new ArraySpec(INT, 0, true, int.class))}, StorageArrayChangeableProperties.class);
		T[943] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("settings", T[926])}, StorageArrayPropertiesUpdateDescriptor.class);
		T[1245] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("key", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("value", new OpaqueSpec(0, true, DataType.BINARY))}, TunnelKeyValue.class);
		T[372] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("retCode", T[162]),
			new TypeBinding("bodyData", new ArraySpec(BYTE, 0, true, byte.class)),
			new TypeBinding("httpHeaderList", new ArraySpec(T[1245], 0, true, TunnelKeyValue.class)),
			new TypeBinding("httpStatusCode", INT),
			new TypeBinding("lastResponse", BOOLEAN)}, SymbolTunnelReply.class);
		T[939] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("bodyData", new ArraySpec(BYTE, 0, true, byte.class)),
			new TypeBinding("sequenceNumber", INT),
			new TypeBinding("contextId", LONG),
			new TypeBinding("lastCall", BOOLEAN),
			new TypeBinding("user", new OpaqueSpec(0, true, DataType.BINARY)),
			new TypeBinding("roleList", new ArraySpec(T[1268], 0, true, String.class)),
			new TypeBinding("clientAddress", T[791]),
			new TypeBinding("url", new StringSpec(0)),
			new TypeBinding("method", new StringSpec(0)),
			new TypeBinding("httpHeaderList", new ArraySpec(T[1245], 0, true, TunnelKeyValue.class))}, SymbolTunnelRequest.class);
		T[1209] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("minProvisionedCapacity", LONG),
			new TypeBinding("maxProvisionedCapacity", LONG),
			new TypeBinding("minVirtualCapacity", LONG),
			new TypeBinding("maxVirtualCapacity", LONG),
			new TypeBinding("minAlertThreshold", INT),
			new TypeBinding("defaultAlertThreshold", INT)}, ThinVolumeDefaultAttributes.class);
		T[1246] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("maxAPIBufferBytes", INT)}, TunnelingDefaultAttributes.class);
		T[1185] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("diskPoolDefaultAttributes", T[356]),
			new TypeBinding("thinVolDefaultAttributes", T[1209]),
			new TypeBinding("pitGroupsDefaultAttributes", T[1003]),
			new TypeBinding("arvmDefaultAttributes", T[0]),
			new TypeBinding("concatDefaultAttributes", T[478]),
			new TypeBinding("snmpAgentDefaultAttributes", T[399]),
			new TypeBinding("statisticsDefaultAttributes", T[318]),
			new TypeBinding("tunnelingDefaultAttributes", T[1246])}, SystemAttributeDefaults.class);
		T[1186] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "defaults", T[1185])}, SystemAttributeDefaultsReturned.class);
		T[1188] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("alias", new ArraySpec(T[1154], 0, true, ScsiAlias.class)),
			new TypeBinding("configuredAuthMethods", new ArraySpec(T[930], 0, true, AuthenticationBundle.class))}, TargetChangeableProperties.class);
		T[1192] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("target", T[1156]),
			new TypeBinding("settings", T[1188])}, TargetPropertiesUpdateDescriptor.class);
		T[1201] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("thermalSensorRef", T[240]),
			new TypeBinding("currentTemp", INT)}, ThermalSensorData.class);
		T[1205] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("nominal", 128),
			new EnumValue("accessError", 254),
			new EnumValue("unreadable", 255),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ThermalSensorValue.class);
		T[1037] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[1210]),
			new TypeBinding("quota", LONG)}, ThinVolumeCapacityQuotaUpdateDescriptor.class);
		T[1114] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[1210]),
			new TypeBinding("repositoryProvisionedCapacity", LONG),
			new TypeBinding("repositoryConsumedCapacity", LONG)}, ThinVolumeConsumedCapacity.class);
		T[1148] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "capacity", new ArraySpec(T[1114], 0, true, ThinVolumeConsumedCapacity.class))}, ThinVolumeConsumedCapacityReturned.class);
	}

	private static void types32()
	{
		T[1208] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("repositoryCreationDescriptor", T[1203]),
			new TypeBinding("volumeLabel", T[1264]),
			new TypeBinding("manager", T[310]),
			new TypeBinding("virtualCapacity", LONG),
			new TypeBinding("provisionedCapacityQuota", LONG),
			new TypeBinding("readAhead", INT),
			new TypeBinding("noMapping", BOOLEAN),
			new TypeBinding("repositoryExpansionPolicy", T[23]),
			new TypeBinding("growthAlertThreshold", INT),
			new TypeBinding("protectionType", T[146])}, ThinVolumeCreationDescriptor.class);
		T[1082] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[1210]),
			new TypeBinding("capacity", LONG)}, ThinVolumeExpansionDescriptor.class);
		T[888] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[1210]),
			new TypeBinding("policy", T[23])}, ThinVolumeExpansionPolicyUpdateDescriptor.class);
		T[1125] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("thinRef", new ArraySpec(T[1210], 0, true, String.class))}, ThinVolumeRefList.class);
		T[269] = new EnumSpec(new EnumValue[] {
			new EnumValue("unknown", 0),
			new EnumValue("only", 1),
			new EnumValue("andResize", 2),
			new EnumValue("newRepository", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ThinVolumeReinitializeAction.class);
		T[1259] = new UnionSpec(true, "initAction", T[269], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "newProvisionedCapacity", LONG),
			new AlternateBinding(3, "newRepositoryCandidate", T[1203])}, ThinVolumeReinitializeParams.class);
		T[1277] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("thinVol", T[1210]),
			new TypeBinding("initParams", T[1259])}, ThinVolumeReinitializeDescriptor.class);
		T[1107] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[1210]),
			new TypeBinding("policy", T[76])}, ThinVolumeReportingPolicyUpdateDescriptor.class);
		T[85] = new EnumSpec(new EnumValue[] {
			new EnumValue("expansionTypeUnknown", 0),
			new EnumValue("expansionTypeManual", 1),
			new EnumValue("expansionTypeAutomatic", 2),
			new EnumValue("contractionTypeAutomatic", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, ThinVolumeRepositoryExpansionType.class);
		T[1212] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[1210]),
			new TypeBinding("type", T[85]),
			new TypeBinding("startTime", LONG),
			new TypeBinding("preExpansionCapacityInBytes", LONG),
			new TypeBinding("postExpansionCapacityInBytes", LONG)}, ThinVolumeRepositoryExpansionHistoryData.class);
		T[1165] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "data", new ArraySpec(T[1212], 0, true, ThinVolumeRepositoryExpansionHistoryData.class))}, ThinVolumeRepositoryExpansionHistoryListReturned.class);
		T[1076] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[1210]),
			new TypeBinding("threshold", INT)}, ThinVolumeThresholdUpdateDescriptor.class);
		T[1219] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trayRef", T[1230]),
			new TypeBinding("trayAttributes", new ArraySpec(T[1214], 0, true, TrayAttribute.class))}, TrayAttributeUpdateDescriptor.class);
		T[1235] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "thermalSensorData", new ArraySpec(T[1201], 0, true, ThermalSensorData.class))}, TrayTemperatureReturned.class);
		T[1238] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ref", T[1230]),
			new TypeBinding("trayID", INT)}, TrayUpdateDescriptor.class);
		T[1241] = new EnumSpec(new EnumValue[] {
			new EnumValue("serialNumber", 1),
			new EnumValue("partNumber", 2),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, TrayVPDId.class);
		T[1244] = new StringSpec(0); // TrayVPDValue
		T[1240] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("vpdId", T[1241]),
			new TypeBinding("vpdValue", T[1244])}, TrayVPD.class);
		T[1242] = new EnumSpec(new EnumValue[] {
			new EnumValue("none", 1),
			new EnumValue("all", 2),
			new EnumValue("rbod", 3),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, TrayVPDSettable.class);
		T[1243] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("trayRef", T[1230]),
			new TypeBinding("trayVPD", new ArraySpec(T[1240], 0, true, TrayVPD.class))}, TrayVPDUpdateDescriptor.class);
		T[1254] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "unconfiguredInitiators", new ArraySpec(T[686], 0, true, ScsiNodeName.class))}, UnconfiguredInitiatorsReturned.class);
		T[1255] = new TypedefSpec(new ArraySpec(T[632], 0, true, HostPort.class), UnlabeledHostPorts.class);
		T[1260] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("returnCode", T[162]),
			new TypeBinding("database", new ArraySpec(T[1257], 0, true, UnreadableSectorTableEntry.class))}, UnreadableSectorTableInfo.class);
		T[465] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("percentComplete", INT),
			new TypeBinding("timeToCompletion", INT)}, VolumeActionProgress.class);
		T[619] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[7]),
			new TypeBinding("mgmtClientAttribute", INT)}, VolumeAttributeUpdateDescriptor.class);
		T[1274] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[7]),
			new TypeBinding("cwob", BOOLEAN),
			new TypeBinding("mirrorEnable", BOOLEAN),
			new TypeBinding("readCacheEnable", BOOLEAN),
			new TypeBinding("writeCacheEnable", BOOLEAN),
			new TypeBinding("cacheFlushModifier", T[198]),
			new TypeBinding("readAheadMultiplier", INT)}, VolumeCacheParamsUpdateDescriptor.class);
		T[1281] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeCandidate", new ArraySpec(T[1280], 0, true, VolumeCandidate.class)),
			new TypeBinding("returnCode", T[162])}, VolumeCandidateList.class);
		T[1285] = new UnionSpec(true, "type", T[1318], null, null, new AlternateBinding[] {
			new AlternateBinding(2, "diskPoolVolumeCandidateRequestData", T[369])}, VolumeCandidateRequestTypeData.class);
		T[1282] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("candidateSelectionType", T[1013]),
			new TypeBinding("raidLevel", T[39]),
			new TypeBinding("phyDriveType", T[21]),
			new TypeBinding("dssPreallocEnabled", BOOLEAN),
			new TypeBinding("securityType", T[183]),
			new TypeBinding("driveMediaType", T[74]),
			new TypeBinding("onlyProtectionInformationCapable", BOOLEAN),
			new TypeBinding("volumeCandidateRequestData", T[1285]),
			new TypeBinding("allocateReservedSpace", BOOLEAN),
			new TypeBinding("securityLevel", T[90])}, VolumeCandidateRequest.class);
		T[1289] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("reconPriority", new ArraySpec(INT, 0, true, int.class)),
			new TypeBinding("preReadRedundancyCheckEnabled", new ArraySpec(BOOLEAN, 0, true, boolean.class))}, VolumeChangeableProperties.class);
		T[1291] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[7])}, VolumeCopyCandidate.class);
		T[1293] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("returnCode", T[162]),
			new TypeBinding("volumeCopyCandidate", new ArraySpec(T[1291], 0, true, VolumeCopyCandidate.class))}, VolumeCopyCandidateList.class);
		T[1295] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("sourceVolume", T[7]),
			new TypeBinding("targetVolume", T[892]),
			new TypeBinding("idleTargetWriteProt", BOOLEAN),
			new TypeBinding("copyPriority", T[1299]),
			new TypeBinding("disableSnapshot", BOOLEAN),
			new TypeBinding("pgRef", T[978])}, VolumeCopyCreationDescriptor.class);
		T[1298] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volCopyRef", T[1300]),
			new TypeBinding("copyPriority", T[1299]),
			new TypeBinding("idleTargetWriteProt", BOOLEAN)}, VolumeCopyParamsUpdateDescriptor.class);
		T[1303] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("candidate", T[1280]),
			new TypeBinding("label", T[1264]),
			new TypeBinding("manager", T[310]),
			new TypeBinding("capacity", LONG),
			new TypeBinding("segmentSize", INT),
			new TypeBinding("readAhead", INT),
			new TypeBinding("writeZeros", BOOLEAN),
			new TypeBinding("noMapping", BOOLEAN),
			new TypeBinding("volumeGroupLabel", T[1264]),
			new TypeBinding("protectionType", T[146])}, VolumeCreationDescriptor.class);
		T[1304] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[7]),
			new TypeBinding("deleteGroupOnLastVolDeletion", BOOLEAN)}, VolumeDeletionDescriptor.class);
		T[1305] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[892]),
			new TypeBinding("driveRef", new ArraySpec(T[390], 0, true, String.class)),
			new TypeBinding("newCapacity", LONG)}, VolumeExpansionDescriptor.class);
		T[1306] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[7]),
			new TypeBinding("flashCacheRef", T[568])}, VolumeFlashCacheDescriptor.class);
		T[1308] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("candidate", T[1280]),
			new TypeBinding("label", T[1264])}, VolumeGroupCreationDescriptor.class);
		T[1310] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeGroupRef", T[1314]),
			new TypeBinding("driveRef", new ArraySpec(T[390], 0, true, String.class))}, VolumeGroupExpansionDescriptor.class);
	}

	private static void types33()
	{
		T[1311] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeGroupRef", T[1314]),
			new TypeBinding("label", T[1264])}, VolumeGroupLabelUpdateDescriptor.class);
		T[1313] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeGroupRef", T[1314]),
			new TypeBinding("manager", T[310])}, VolumeGroupOwnershipUpdateDescriptor.class);
		T[1321] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[7]),
			new TypeBinding("label", T[1264])}, VolumeLabelUpdateDescriptor.class);
		T[1334] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("retCode", T[162]),
			new TypeBinding("volumeRef", T[1333])}, VolumeResponse.class);
		T[1322] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("retCode", T[162]),
			new TypeBinding("volumeListResponse", new ArraySpec(T[1334], 0, true, VolumeResponse.class))}, VolumeListReturned.class);
		T[1324] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[7]),
			new TypeBinding("newParams", T[1323])}, VolumeMediaScanParamsUpdateDescriptor.class);
		T[1325] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("ignoreConnectivity", BOOLEAN),
			new TypeBinding("bothControllers", BOOLEAN)}, VolumeOwnershipFailBackRequestDescriptor.class);
		T[1326] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[7]),
			new TypeBinding("manager", T[310])}, VolumeOwnershipUpdateDescriptor.class);
		T[1327] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[7]),
			new TypeBinding("reconPriority", INT)}, VolumeParamsUpdateDescriptor.class);
		T[1328] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("time", LONG),
			new TypeBinding("totalRequestsServiced", INT),
			new TypeBinding("totalBlocksRequested", INT),
			new TypeBinding("totalReadRequests", INT),
			new TypeBinding("totalReadBlocksRequested", INT),
			new TypeBinding("totalWriteRequests", INT),
			new TypeBinding("totalWriteBlocksRequested", INT),
			new TypeBinding("percentReadRequests", INT),
			new TypeBinding("averageBlocksRequested", INT),
			new TypeBinding("totalLargeReads", INT),
			new TypeBinding("totalLargeReadBlocksRequested", INT),
			new TypeBinding("totalLargeWrites", INT),
			new TypeBinding("totalLargeWriteBlocksRequested", INT),
			new TypeBinding("totalCacheReadChecks", INT),
			new TypeBinding("totalCacheReadCheckHits", INT),
			new TypeBinding("totalCacheWriteRequests", INT),
			new TypeBinding("volumeRef", T[7]),
			new TypeBinding("totalCacheWriteHits", INT),
			new TypeBinding("totalFlashCacheReadHits", INT)}, VolumePerformance.class);
		T[1329] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumePerf", new ArraySpec(T[1328], 0, true, VolumePerformance.class))}, VolumePerformanceList.class);
		T[1331] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[1333]),
			new TypeBinding("settings", T[1289])}, VolumePropertiesUpdateDescriptor.class);
		T[1332] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeGroupRef", T[1314]),
			new TypeBinding("newRaidLevel", T[39])}, VolumeRAIDMigrationDescriptor.class);
		T[1336] = new EnumSpec(new EnumValue[] {
			new EnumValue("priority0", 0),
			new EnumValue("priority1", 1),
			new EnumValue("priority2", 2),
			new EnumValue("priority3", 3),
			new EnumValue("priority4", 4),
			new EnumValue(ApiUtil.BOGUS_ENUM_NAME, ApiUtil.BOGUS_ENUM_VALUE)}, VolumeScanPriority.class);
		T[1335] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[7]),
			new TypeBinding("startingLBA", LONG),
			new TypeBinding("endingLBA", LONG),
			new TypeBinding("repairMedia", BOOLEAN),
			new TypeBinding("repairParity", BOOLEAN),
			new TypeBinding("priority", T[1336]),
			new TypeBinding("timeout", INT)}, VolumeScanDescriptor.class);
		T[1337] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("volumeRef", T[7]),
			new TypeBinding("newSegmentSize", INT)}, VolumeSegmentSizingDescriptor.class);
		T[730] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("description", T[1264])}, WorkloadCreationDescriptor.class);
		T[746] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("descriptor", new ArraySpec(T[730], 0, true, WorkloadCreationDescriptor.class))}, WorkloadCreationDescriptorList.class);
		T[838] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("workloadRef", new ArraySpec(T[1345], 0, true, String.class))}, WorkloadRefList.class);
		T[822] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("workloadRef", T[1345]),
			new TypeBinding("volumeRef", T[7])}, WorkloadVolumeCreateMappingDescriptor.class);
		T[891] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("createDescriptor", new ArraySpec(T[822], 0, true, WorkloadVolumeCreateMappingDescriptor.class))}, WorkloadVolumeCreateMappingDescriptorList.class);
		T[682] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("mappingRef", T[26])}, WorkloadVolumeDeleteMappingDescriptor.class);
		T[854] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("deleteDescriptor", new ArraySpec(T[682], 0, true, WorkloadVolumeDeleteMappingDescriptor.class))}, WorkloadVolumeDeleteMappingDescriptorList.class);
		T[818] = new StructSpec(true, new TypeBinding[] {
			new TypeBinding("wrappedLockKey", new ArraySpec(T[466], 0, true, WrappedLockKey.class))}, WrappedLockKeyList.class);
		T[479] = new UnionSpec(true, "returnCode", T[162], null, null, new AlternateBinding[] {
			new AlternateBinding(1, "lockKey", T[466])}, WrappedLockKeyReturn.class);
		T[1346] = new OpaqueSpec(40, false, DataType.BINARY); // WrappedPassPhrase
	}

	private static void procs0()
	{
		PROCS[0] = new ProcTableEntry("discoverControllers", 1, 60, false, null, T[348], null, null, null, null, null, null, null);
		PROCS[1] = new ProcTableEntry("bindToController", 2, 60, false, T[286], T[162], null, null, null, null, null, null, null);
		PROCS[2] = new ProcTableEntry("assignVolumeGroupOwnership", 3, 60, true, T[1313], T[162], null, null, null, null, null, null, null);
		PROCS[3] = new ProcTableEntry("assignDrivesAsHotSpares", 4, 60, true, INT, T[162], null, null, null, null, null, null, null);
		PROCS[4] = new ProcTableEntry("assignSpecificDrivesAsHotSpares", 5, 60, true, T[872], T[162], null, null, null, null, null, null, null);
		PROCS[5] = new ProcTableEntry("getVolumeCandidates", 6, 60, false, T[1282], T[1281], null, null, null, null, null, null, null);
		PROCS[6] = new ProcTableEntry("createVolume", 7, 60, true, T[1303], T[162], null, null, null, null, null, null, null);
		PROCS[7] = new ProcTableEntry("deassignDrivesAsHotSpares", 8, 60, true, T[872], T[162], null, null, null, null, null, null, null);
		PROCS[8] = new ProcTableEntry("deleteVolume", 9, 60, true, T[7], T[162], null, null, null, null, null, null, null);
		PROCS[9] = new ProcTableEntry("setControllerToFailed", 10, 60, true, T[310], T[162], null, null, null, null, null, null, null);
		PROCS[10] = new ProcTableEntry("setDriveToFailed", 11, 60, true, T[390], T[162], null, null, null, null, null, null, null);
		PROCS[11] = new ProcTableEntry("startVolumeFormat", 12, 60, true, T[7], T[162], null, null, null, null, null, null, null);
		PROCS[12] = new ProcTableEntry("initializeDrive", 13, 60, true, T[390], T[162], null, null, null, null, null, null, null);
		PROCS[13] = new ProcTableEntry("loadControllerFirmware", 14, 60, true, T[527], T[162], null, null, null, null, null, null, null);
		PROCS[14] = new ProcTableEntry("loadControllerNVSRAM", 15, 60, true, T[527], T[162], null, null, null, null, null, null, null);
		PROCS[15] = new ProcTableEntry("resetMel", 16, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[16] = new ProcTableEntry("setVolumeGroupToOffline", 17, 60, true, T[1314], T[162], null, null, null, null, null, null, null);
		PROCS[17] = new ProcTableEntry("setVolumeGroupToOnline", 18, 60, true, T[1314], T[162], null, null, null, null, null, null, null);
		PROCS[18] = new ProcTableEntry("startDriveReconstruction", 19, 60, true, T[390], T[162], null, null, null, null, null, null, null);
		PROCS[19] = new ProcTableEntry("startVolumeGroupDefrag", 20, 60, true, T[1314], T[162], null, null, null, null, null, null, null);
		PROCS[20] = new ProcTableEntry("startVolumeGroupExpansion", 21, 60, true, T[1310], T[162], null, null, null, null, null, null, null);
		PROCS[21] = new ProcTableEntry("startVolumeRAIDMigration", 22, 60, true, T[1332], T[162], null, null, null, null, null, null, null);
		PROCS[22] = new ProcTableEntry("startVolumeSegmentSizing", 23, 60, true, T[1337], T[162], null, null, null, null, null, null, null);
		PROCS[23] = new ProcTableEntry("setControllerToPassive", 24, 60, true, T[310], T[162], null, null, null, null, null, null, null);
		PROCS[24] = new ProcTableEntry("setControllerToActive", 25, 60, true, T[310], T[162], null, null, null, null, null, null, null);
		PROCS[25] = new ProcTableEntry("setSACacheParams", 26, 60, true, T[1087], T[162], null, null, null, null, null, null, null);
		PROCS[26] = new ProcTableEntry("setSAUserLabel", 27, 60, true, T[1264], T[162], null, null, null, null, null, null, null);
		PROCS[27] = new ProcTableEntry("setControllerTime", 28, 60, true, LONG, T[162], null, null, null, null, null, null, null);
		PROCS[28] = new ProcTableEntry("setVolumeCacheParams", 29, 60, true, T[1274], T[162], null, null, null, null, null, null, null);
		PROCS[29] = new ProcTableEntry("setVolumeParams", 30, 60, true, T[1327], T[162], null, null, null, null, null, null, null);
		PROCS[30] = new ProcTableEntry("setVolumeUserLabel", 31, 60, true, T[1321], T[162], null, null, null, null, null, null, null);
		PROCS[31] = new ProcTableEntry("startSAIdentification", 32, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[32] = new ProcTableEntry("startDriveIdentification", 33, 60, true, T[872], T[162], null, null, null, null, null, null, null);
		PROCS[33] = new ProcTableEntry("stopIdentification", 34, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[34] = new ProcTableEntry("setHostInterfaceParams", 35, 60, true, T[430], T[162], null, null, null, null, null, null, null);
		PROCS[35] = new ProcTableEntry("setControllerToOptimal", 36, 60, true, T[310], T[162], null, null, null, null, null, null, null);
		PROCS[36] = new ProcTableEntry("setDriveToOptimal", 37, 60, true, T[390], T[162], null, null, null, null, null, null, null);
		PROCS[37] = new ProcTableEntry("forceVolumeGroupToOptimal", 38, 60, true, T[1314], T[162], null, null, null, null, null, null, null);
		PROCS[38] = new ProcTableEntry("getControllerHostInterfaces", 39, 60, false, null, T[1294], null, null, null, null, null, null, null);
		PROCS[39] = new ProcTableEntry("getObjectGraph", 40, 60, false, null, T[933], null, null, null, null, null, null, null);
		PROCS[40] = new ProcTableEntry("getVolumeActionProgress", 41, 60, false, T[7], T[465], null, null, null, null, null, null, null);
		PROCS[41] = new ProcTableEntry("getRecoveryFailureList", 42, 60, false, null, T[492], null, null, null, null, null, null, null);
		PROCS[42] = new ProcTableEntry("getSAData", 43, 60, false, null, T[1089], null, null, null, null, null, null, null);
		PROCS[43] = new ProcTableEntry("getVolumePerformance", 44, 60, false, T[13], T[1329], null, null, null, null, null, null, null);
		PROCS[44] = new ProcTableEntry("setSATrayPositions", 45, 60, true, T[1227], T[162], null, null, null, null, null, null, null);
		PROCS[45] = new ProcTableEntry("setVolumeMediaScanParams", 46, 60, true, T[1324], T[162], null, null, null, null, null, null, null);
		PROCS[46] = new ProcTableEntry("setSAMediaScanPeriod", 47, 60, true, INT, T[162], null, null, null, null, null, null, null);
		PROCS[47] = new ProcTableEntry("getChangeState", 48, 60, false, T[780], T[560], null, null, null, null, null, null, null);
		PROCS[48] = new ProcTableEntry("clearSAConfiguration", 49, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[49] = new ProcTableEntry("autoSAConfiguration", 50, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[50] = new ProcTableEntry("getMelExtent", 51, 60, false, null, T[902], null, null, null, null, null, null, null);
		PROCS[51] = new ProcTableEntry("getMelEntries", 52, 60, false, T[902], T[1253], null, null, null, null, null, null, null);
		PROCS[52] = new ProcTableEntry("getCriticalMelEntries", 53, 60, false, T[902], T[1253], null, null, null, null, null, null, null);
		PROCS[53] = new ProcTableEntry("getControllerNVSRAM", 54, 60, false, T[221], T[575], null, null, null, null, null, null, null);
		PROCS[54] = new ProcTableEntry("setControllerNVSRAM", 55, 60, true, T[336], T[162], null, null, null, null, null, null, null);
		PROCS[55] = new ProcTableEntry("setSAPassword", 56, 60, true, T[403], T[162], null, null, null, null, null, null, null);
		PROCS[56] = new ProcTableEntry("pingController", 57, 60, false, null, T[162], null, null, null, null, null, null, null);
		PROCS[57] = new ProcTableEntry("startVolumeParityCheck", 58, 60, true, T[7], T[162], null, null, null, null, null, null, null);
		PROCS[58] = new ProcTableEntry("getParityCheckProgress", 59, 60, false, T[7], INT, null, null, null, null, null, null, null);
		PROCS[59] = new ProcTableEntry("getLUNMappings", 61, 60, false, T[1110], T[857], null, null, null, null, null, null, null);
		PROCS[60] = new ProcTableEntry("createSAPortGroup", 62, 60, true, T[1264], T[381], null, null, null, null, null, null, null);
		PROCS[61] = new ProcTableEntry("deleteSAPortGroup", 63, 60, true, T[1091], T[162], null, null, null, null, null, null, null);
		PROCS[62] = new ProcTableEntry("moveSAPort", 64, 60, true, T[639], T[162], null, null, null, null, null, null, null);
		PROCS[63] = new ProcTableEntry("getSAPort", 65, 60, false, T[641], T[381], null, null, null, null, null, null, null);
		PROCS[64] = new ProcTableEntry("createHost", 66, 60, true, T[630], T[381], null, null, null, null, null, null, null);
		PROCS[65] = new ProcTableEntry("createCluster", 67, 60, true, T[1264], T[381], null, null, null, null, null, null, null);
		PROCS[66] = new ProcTableEntry("deleteCluster", 68, 60, true, T[217], T[162], null, null, null, null, null, null, null);
		PROCS[67] = new ProcTableEntry("renameCluster", 69, 60, true, T[376], T[162], null, null, null, null, null, null, null);
		PROCS[68] = new ProcTableEntry("deleteHost", 70, 60, true, T[662], T[162], null, null, null, null, null, null, null);
		PROCS[69] = new ProcTableEntry("renameHost", 71, 60, true, T[376], T[162], null, null, null, null, null, null, null);
		PROCS[70] = new ProcTableEntry("moveHost", 72, 60, true, T[639], T[162], null, null, null, null, null, null, null);
		PROCS[71] = new ProcTableEntry("createHostPort", 73, 60, true, T[638], T[381], null, null, null, null, null, null, null);
		PROCS[72] = new ProcTableEntry("deleteHostPort", 74, 60, true, T[653], T[162], null, null, null, null, null, null, null);
		PROCS[73] = new ProcTableEntry("renameHostPort", 75, 60, true, T[655], T[162], null, null, null, null, null, null, null);
		PROCS[74] = new ProcTableEntry("moveHostPort", 76, 60, true, T[639], T[162], null, null, null, null, null, null, null);
		PROCS[75] = new ProcTableEntry("createLUNMapping", 77, 60, true, T[751], T[381], null, null, null, null, null, null, null);
		PROCS[76] = new ProcTableEntry("deleteLUNMapping", 78, 60, true, T[887], T[162], null, null, null, null, null, null, null);
		PROCS[77] = new ProcTableEntry("getUnlabeledHostPorts", 79, 60, false, null, T[1255], null, null, null, null, null, null, null);
		PROCS[78] = new ProcTableEntry("setHostPortType", 80, 60, true, T[656], T[162], null, null, null, null, null, null, null);
		PROCS[79] = new ProcTableEntry("moveLUNMapping", 81, 60, true, T[890], T[162], null, null, null, null, null, null, null);
		PROCS[80] = new ProcTableEntry("enableFeature", 82, 60, true, T[505], T[162], null, null, null, null, null, null, null);
		PROCS[81] = new ProcTableEntry("disableFeature", 83, 60, true, T[163], T[162], null, null, null, null, null, null, null);
		PROCS[82] = new ProcTableEntry("stateCapture", 84, 60, true, new StringSpec(), T[449], null, null, null, null, null, null, null);
		PROCS[83] = new ProcTableEntry("loadDriveFirmware", 85, 60, true, T[388], T[162], null, null, null, null, null, null, null);
		PROCS[84] = new ProcTableEntry("loadESMFirmware", 86, 60, true, T[731], T[162], null, null, null, null, null, null, null);
		PROCS[85] = new ProcTableEntry("getHostSpecificNVSRAM", 87, 60, false, T[451], T[575], null, null, null, null, null, null, null);
		PROCS[86] = new ProcTableEntry("setHostSpecificNVSRAM", 88, 60, true, T[525], T[162], null, null, null, null, null, null, null);
		PROCS[87] = new ProcTableEntry("setBatteryParams", 89, 60, true, T[727], T[162], null, null, null, null, null, null, null);
		PROCS[88] = new ProcTableEntry("assignVolumeOwnership", 90, 60, true, T[1326], T[162], null, null, null, null, null, null, null);
		PROCS[89] = new ProcTableEntry("issueRuntimeDiagnostics", 91, 60, true, T[351], T[623], null, null, null, null, null, null, null);
		PROCS[90] = new ProcTableEntry("resetController", 92, 60, true, T[310], T[162], null, null, null, null, null, null, null);
		PROCS[91] = new ProcTableEntry("quiesceController", 93, 60, true, T[310], T[162], null, null, null, null, null, null, null);
		PROCS[92] = new ProcTableEntry("unquiesceController", 94, 60, true, T[310], T[162], null, null, null, null, null, null, null);
		PROCS[93] = new ProcTableEntry("startVolumeExpansion", 95, 60, true, T[1305], T[162], null, null, null, null, null, null, null);
		PROCS[94] = new ProcTableEntry("createSnapshot", 96, 60, true, T[1164], T[162], null, null, null, null, null, null, null);
		PROCS[95] = new ProcTableEntry("disableSnapshot", 97, 60, true, T[1168], T[162], null, null, null, null, null, null, null);
		PROCS[96] = new ProcTableEntry("recreateSnapshot", 98, 60, true, T[1167], T[162], null, null, null, null, null, null, null);
		PROCS[97] = new ProcTableEntry("setSnapshotParams", 99, 60, true, T[1167], T[162], null, null, null, null, null, null, null);
		PROCS[98] = new ProcTableEntry("getRepositoryUtilization", 100, 60, false, T[1169], T[1079], null, null, null, null, null, null, null);
		PROCS[99] = new ProcTableEntry("calculateDVECapacity", 101, 60, true, T[1305], LONG, null, null, null, null, null, null, null);
		PROCS[100] = new ProcTableEntry("getReadLinkStatus", 102, 60, false, T[1019], T[913], null, null, null, null, null, null, null);
		PROCS[101] = new ProcTableEntry("setRLSBaseline", 103, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[102] = new ProcTableEntry("getMetadataVolumeCapacity", 104, 60, false, T[120], INT, null, null, null, null, null, null, null);
		PROCS[103] = new ProcTableEntry("createMetadataVolume", 105, 60, true, T[903], T[162], null, null, null, null, null, null, null);
		PROCS[104] = new ProcTableEntry("activateMirroring", 106, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[105] = new ProcTableEntry("deactivateMirroring", 107, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[106] = new ProcTableEntry("changeSynchronizationPriority", 108, 60, true, T[918], T[162], null, null, null, null, null, null, null);
		PROCS[107] = new ProcTableEntry("getVolumeListForMirroring", 109, 60, false, T[942], T[921], null, null, null, null, null, null, null);
		PROCS[108] = new ProcTableEntry("createMirror", 110, 60, true, T[956], T[162], null, null, null, null, null, null, null);
		PROCS[109] = new ProcTableEntry("roleChange", 111, 60, true, T[915], T[162], null, null, null, null, null, null, null);
		PROCS[110] = new ProcTableEntry("removeMirror", 112, 60, true, T[910], T[162], null, null, null, null, null, null, null);
		PROCS[111] = new ProcTableEntry("startSyncMirror", 113, 60, true, T[910], T[162], null, null, null, null, null, null, null);
		PROCS[112] = new ProcTableEntry("startChannelIdentification", 114, 60, true, INT, T[162], null, null, null, null, null, null, null);
		PROCS[113] = new ProcTableEntry("startTrayIdentification", 115, 60, true, T[1231], T[162], null, null, null, null, null, null, null);
		PROCS[114] = new ProcTableEntry("getDacstoreIncompatibleVolumes", 116, 60, false, LONG, T[13], null, null, null, null, null, null, null);
		PROCS[115] = new ProcTableEntry("getControllerTime", 117, 60, false, null, T[647], null, null, null, null, null, null, null);
		PROCS[116] = new ProcTableEntry("establishVolumeCopy", 118, 60, true, T[1295], T[381], null, null, null, null, null, null, null);
		PROCS[117] = new ProcTableEntry("removeVolumeCopy", 119, 60, true, T[1300], T[162], null, null, null, null, null, null, null);
		PROCS[118] = new ProcTableEntry("setVolumeCopyParams", 120, 60, true, T[1298], T[162], null, null, null, null, null, null, null);
		PROCS[119] = new ProcTableEntry("startVolumeCopy", 121, 60, true, T[1300], T[162], null, null, null, null, null, null, null);
	}

	private static void procs1()
	{
		PROCS[120] = new ProcTableEntry("stopVolumeCopy", 122, 60, true, T[1300], T[162], null, null, null, null, null, null, null);
		PROCS[121] = new ProcTableEntry("getVolumeCopyTargetCandidates", 123, 60, false, T[7], T[1293], null, null, null, null, null, null, null);
		PROCS[122] = new ProcTableEntry("getVolumeCopySourceCandidates", 124, 60, false, null, T[1293], null, null, null, null, null, null, null);
		PROCS[123] = new ProcTableEntry("setNetworkParameters", 125, 60, true, T[537], T[162], null, null, null, null, null, null, null);
		PROCS[124] = new ProcTableEntry("setRloginCapability", 126, 60, true, T[363], T[162], null, null, null, null, null, null, null);
		PROCS[125] = new ProcTableEntry("setVolXferAlertDelayPeriod", 127, 60, true, INT, T[162], null, null, null, null, null, null, null);
		PROCS[126] = new ProcTableEntry("getPersistentRegistrations", 128, 60, false, null, T[980], null, null, null, null, null, null, null);
		PROCS[127] = new ProcTableEntry("getPersistentRegistrationsForVolume", 129, 60, false, T[7], T[980], null, null, null, null, null, null, null);
		PROCS[128] = new ProcTableEntry("clearPersistentRegistrations", 130, 60, true, T[13], T[162], null, null, null, null, null, null, null);
		PROCS[129] = new ProcTableEntry("changeMirrorWriteMode", 131, 60, true, T[923], T[162], null, null, null, null, null, null, null);
		PROCS[130] = new ProcTableEntry("suspendMirror", 132, 60, true, T[910], T[162], null, null, null, null, null, null, null);
		PROCS[131] = new ProcTableEntry("resumeMirror", 133, 60, true, T[910], T[162], null, null, null, null, null, null, null);
		PROCS[132] = new ProcTableEntry("setAutoResync", 134, 60, true, T[992], T[162], null, null, null, null, null, null, null);
		PROCS[133] = new ProcTableEntry("activateStagedControllerFirmware", 135, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[134] = new ProcTableEntry("invalidateStagedControllerFirmware", 136, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[135] = new ProcTableEntry("getDriveLogData", 137, 60, false, T[390], T[1144], null, null, null, null, null, null, null);
		PROCS[136] = new ProcTableEntry("getAutoConfigCandidates", 138, 60, false, T[461], T[971], null, null, null, null, null, null, null);
		PROCS[137] = new ProcTableEntry("createAutoConfig", 139, 60, true, T[971], T[162], null, null, null, null, null, null, null);
		PROCS[138] = new ProcTableEntry("autoAssignHotSpares", 140, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[139] = new ProcTableEntry("getHotSpareCoverage", 141, 60, false, null, T[1043], null, null, null, null, null, null, null);
		PROCS[140] = new ProcTableEntry("getHotSpareCandidates", 142, 60, false, T[21], T[666], null, null, null, null, null, null, null);
		PROCS[141] = new ProcTableEntry("readUnreadableSectorDatabase", 143, 60, true, null, T[1260], null, null, null, null, null, null, null);
		PROCS[142] = new ProcTableEntry("clearUnreadableSectors", 144, 60, true, T[7], T[162], null, null, null, null, null, null, null);
		PROCS[143] = new ProcTableEntry("communicationCheck", 145, 60, true, T[879], T[1053], null, null, null, null, null, null, null);
		PROCS[144] = new ProcTableEntry("startDriveFirmwareDownload", 146, 60, true, T[941], T[964], null, null, null, null, null, null, null);
		PROCS[145] = new ProcTableEntry("sendDriveFirmware", 147, 60, true, T[485], T[162], null, null, null, null, null, null, null);
		PROCS[146] = new ProcTableEntry("updateDriveFirmware", 148, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[147] = new ProcTableEntry("stopDriveFirmwareDownload", 149, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[148] = new ProcTableEntry("getDriveFirmwareDownloadProgress", 150, 60, false, null, T[964], null, null, null, null, null, null, null);
		PROCS[149] = new ProcTableEntry("recoverVolume", 151, 60, true, T[1050], T[162], null, null, null, null, null, null, null);
		PROCS[150] = new ProcTableEntry("setDriveChannelState", 152, 60, true, T[405], T[162], null, null, null, null, null, null, null);
		PROCS[151] = new ProcTableEntry("getDriveChannelStatistics", 153, 60, false, null, T[981], null, null, null, null, null, null, null);
		PROCS[152] = new ProcTableEntry("clearDriveChannelStatistics", 154, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[153] = new ProcTableEntry("suspendConsistencyGroup", 155, 60, true, T[277], T[162], null, null, null, null, null, null, null);
		PROCS[154] = new ProcTableEntry("resumeConsistencyGroup", 156, 60, true, T[277], T[162], null, null, null, null, null, null, null);
		PROCS[155] = new ProcTableEntry("setControllerServiceMode", 157, 60, true, T[310], T[162], null, null, null, null, null, null, null);
		PROCS[156] = new ProcTableEntry("scanVolume", 158, 60, true, T[1335], T[608], null, null, null, null, null, null, null);
		PROCS[157] = new ProcTableEntry("updateVolumeAttribute", 159, 60, true, T[619], T[162], null, null, null, null, null, null, null);
		PROCS[158] = new ProcTableEntry("writeMgmtClientRecords", 160, 60, true, T[683], T[162], null, null, null, null, null, null, null);
		PROCS[159] = new ProcTableEntry("readMgmtClientRecords", 161, 60, true, T[906], T[674], null, null, null, null, null, null, null);
		PROCS[160] = new ProcTableEntry("deleteMgmtClientRecords", 162, 60, true, T[721], T[162], null, null, null, null, null, null, null);
		PROCS[161] = new ProcTableEntry("suspendMirrorList", 163, 60, true, T[922], T[162], null, null, null, null, null, null, null);
		PROCS[162] = new ProcTableEntry("resumeMirrorList", 164, 60, true, T[922], T[162], null, null, null, null, null, null, null);
		PROCS[163] = new ProcTableEntry("getPRegistrations", 165, 60, false, null, T[1270], null, null, null, null, null, null, null);
		PROCS[164] = new ProcTableEntry("updateTray", 166, 60, true, T[1238], T[162], null, null, null, null, null, null, null);
		PROCS[165] = new ProcTableEntry("setAlarm", 167, 60, true, T[826], T[162], null, null, null, null, null, null, null);
		PROCS[166] = new ProcTableEntry("issueDiscreteLinesTest", 168, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[167] = new ProcTableEntry("requestToRemove", 169, 60, true, T[986], T[162], null, null, null, null, null, null, null);
		PROCS[168] = new ProcTableEntry("setSimplexMode", 170, 60, true, T[309], T[162], null, null, null, null, null, null, null);
		PROCS[169] = new ProcTableEntry("getPRegistrationsForVolume", 171, 60, false, T[7], T[1270], null, null, null, null, null, null, null);
		PROCS[170] = new ProcTableEntry("requestRemoval", 172, 60, true, T[807], T[162], null, null, null, null, null, null, null);
		PROCS[171] = new ProcTableEntry("getSocErrorStatistics", 173, 60, false, T[570], T[1269], null, null, null, null, null, null, null);
		PROCS[172] = new ProcTableEntry("clearSocErrorStatistics", 174, 60, true, T[310], T[162], null, null, null, null, null, null, null);
		PROCS[173] = new ProcTableEntry("getDdcLog", 175, 60, false, T[629], T[688], null, null, null, null, null, null, null);
		PROCS[174] = new ProcTableEntry("clearDdcNeedsAttention", 176, 60, true, T[344], T[162], null, null, null, null, null, null, null);
		PROCS[175] = new ProcTableEntry("powerDownArray", 177, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[176] = new ProcTableEntry("loadEsmFirmwareOnMismatch", 178, 60, true, T[731], T[162], null, null, null, null, null, null, null);
		PROCS[177] = new ProcTableEntry("addPendingHost", 179, 60, true, T[1198], T[162], null, null, null, null, null, null, null);
		PROCS[178] = new ProcTableEntry("configurePendingHost", 180, 60, true, T[1198], T[162], null, null, null, null, null, null, null);
		PROCS[179] = new ProcTableEntry("getPendingHosts", 181, 60, false, null, T[1288], null, null, null, null, null, null, null);
		PROCS[180] = new ProcTableEntry("setTrayAttributes", 182, 60, true, T[1219], T[162], null, null, null, null, null, null, null);
		PROCS[181] = new ProcTableEntry("getEnvCardLogData", 183, 60, false, T[240], T[437], null, null, null, null, null, null, null);
		PROCS[182] = new ProcTableEntry("getSasErrorStatistics", 184, 60, false, null, T[1131], null, null, null, null, null, null, null);
		PROCS[183] = new ProcTableEntry("clearSasErrorStatistics", 185, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[184] = new ProcTableEntry("applyBundleKey", 186, 60, true, T[702], T[162], null, null, null, null, null, null, null);
		PROCS[185] = new ProcTableEntry("removeBundleKeys", 187, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[186] = new ProcTableEntry("createInitiator", 188, 60, true, T[726], T[738], null, null, null, null, null, null, null);
		PROCS[187] = new ProcTableEntry("deleteInitiator", 189, 60, true, T[1156], T[162], null, null, null, null, null, null, null);
		PROCS[188] = new ProcTableEntry("getIscsiSessions", 190, 60, false, T[875], T[850], null, null, null, null, null, null, null);
		PROCS[189] = new ProcTableEntry("getIscsiNegotiationDefaults", 191, 60, false, null, T[833], null, null, null, null, null, null, null);
		PROCS[190] = new ProcTableEntry("getUnconfiguredInitiators", 192, 60, false, null, T[1254], null, null, null, null, null, null, null);
		PROCS[191] = new ProcTableEntry("setHostProperties", 193, 60, true, T[660], T[162], null, null, null, null, null, null, null);
		PROCS[192] = new ProcTableEntry("setInitiatorProperties", 194, 60, true, T[733], T[162], null, null, null, null, null, null, null);
		PROCS[193] = new ProcTableEntry("setIscsiEntityProperties", 195, 60, true, T[813], T[162], null, null, null, null, null, null, null);
		PROCS[194] = new ProcTableEntry("setIscsiInterfaceProperties", 196, 60, true, T[825], T[162], null, null, null, null, null, null, null);
		PROCS[195] = new ProcTableEntry("setTargetProperties", 197, 60, true, T[1192], T[162], null, null, null, null, null, null, null);
		PROCS[196] = new ProcTableEntry("stopIscsiSession", 198, 60, true, T[1195], T[162], null, null, null, null, null, null, null);
		PROCS[197] = new ProcTableEntry("getIscsiStatistics", 199, 60, false, T[853], T[858], null, null, null, null, null, null, null);
		PROCS[198] = new ProcTableEntry("setIscsiStatisticsBaseline", 200, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[199] = new ProcTableEntry("setStorageArrayProperties", 201, 60, true, T[943], T[162], null, null, null, null, null, null, null);
		PROCS[200] = new ProcTableEntry("validatePassword", 202, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[201] = new ProcTableEntry("refreshIscsiDhcpParameters", 203, 60, true, T[743], T[162], null, null, null, null, null, null, null);
		PROCS[202] = new ProcTableEntry("refreshIsnsServerLocation", 204, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[203] = new ProcTableEntry("disableSnapshotCollection", 225, 60, true, T[1169], T[162], null, null, null, null, null, null, null);
		PROCS[204] = new ProcTableEntry("recreateSnapshotCollection", 226, 60, true, T[1169], T[162], null, null, null, null, null, null, null);
		PROCS[205] = new ProcTableEntry("createVolumeGroup", 235, 60, true, T[1308], T[162], null, null, null, null, null, null, null);
		PROCS[206] = new ProcTableEntry("deleteVolumeGroup", 236, 60, true, T[1314], T[162], null, null, null, null, null, null, null);
		PROCS[207] = new ProcTableEntry("resetSAConfiguration", 237, 60, true, T[89], T[162], null, null, null, null, null, null, null);
		PROCS[208] = new ProcTableEntry("setVolumeGroupUserLabel", 238, 60, true, T[1311], T[162], null, null, null, null, null, null, null);
		PROCS[209] = new ProcTableEntry("replaceDrive", 239, 60, true, T[896], T[162], null, null, null, null, null, null, null);
		PROCS[210] = new ProcTableEntry("getVolumeGroupExpansionCandidates", 240, 60, false, T[1314], T[1135], null, null, null, null, null, null, null);
		PROCS[211] = new ProcTableEntry("exportVolumeGroup", 241, 60, true, T[1314], T[162], null, null, null, null, null, null, null);
		PROCS[212] = new ProcTableEntry("forceVolumeGroup", 242, 60, true, T[1314], T[162], null, null, null, null, null, null, null);
		PROCS[213] = new ProcTableEntry("importVolumeGroup", 243, 60, true, T[1314], T[162], null, null, null, null, null, null, null);
		PROCS[214] = new ProcTableEntry("activateDiscreteTimeSeries", 244, 60, true, T[953], T[546], null, null, null, null, null, null, null);
		PROCS[215] = new ProcTableEntry("deactivateDiscreteTimeSeries", 245, 60, true, T[1181], T[162], null, null, null, null, null, null, null);
		PROCS[216] = new ProcTableEntry("getDiscreteTimeSeriesBundle", 246, 60, false, T[1181], T[1072], null, null, null, null, null, null, null);
		PROCS[217] = new ProcTableEntry("resetDiscreteTimeSeries", 247, 60, true, T[1181], T[162], null, null, null, null, null, null, null);
		PROCS[218] = new ProcTableEntry("getHistogramBundle", 248, 60, false, T[1181], T[615], null, null, null, null, null, null, null);
		PROCS[219] = new ProcTableEntry("activateHistogram", 249, 60, true, T[616], T[546], null, null, null, null, null, null, null);
		PROCS[220] = new ProcTableEntry("deactivateHistogram", 250, 60, true, T[1181], T[162], null, null, null, null, null, null, null);
		PROCS[221] = new ProcTableEntry("resetHistogram", 251, 60, true, T[1181], T[162], null, null, null, null, null, null, null);
		PROCS[222] = new ProcTableEntry("getCumulativeStatisticsBundle", 252, 60, false, T[319], T[317], null, null, null, null, null, null, null);
		PROCS[223] = new ProcTableEntry("resetCumulativeStatistics", 253, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[224] = new ProcTableEntry("getExportDependencies", 254, 60, false, T[1314], T[1233], null, null, null, null, null, null, null);
		PROCS[225] = new ProcTableEntry("deleteSnapshot", 255, 60, true, T[1168], T[162], null, null, null, null, null, null, null);
		PROCS[226] = new ProcTableEntry("deleteVolumeFromGroup", 256, 60, true, T[1304], T[162], null, null, null, null, null, null, null);
		PROCS[227] = new ProcTableEntry("cancelImport", 257, 60, true, T[1314], T[162], null, null, null, null, null, null, null);
		PROCS[228] = new ProcTableEntry("getImportDependencies", 258, 60, false, T[1314], T[438], null, null, null, null, null, null, null);
		PROCS[229] = new ProcTableEntry("setVolumeProperties", 259, 60, true, T[1331], T[162], null, null, null, null, null, null, null);
		PROCS[230] = new ProcTableEntry("adoptAllDrives", 260, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[231] = new ProcTableEntry("adoptDrive", 261, 60, true, T[390], T[162], null, null, null, null, null, null, null);
		PROCS[232] = new ProcTableEntry("getControllerDebugInformation", 262, 60, false, T[637], T[710], null, null, null, null, null, null, null);
		PROCS[233] = new ProcTableEntry("getIbIocAttributes", 400, 60, false, null, T[680], null, null, null, null, null, null, null);
		PROCS[234] = new ProcTableEntry("getIbPortPartitionTables", 401, 60, false, null, T[698], null, null, null, null, null, null, null);
		PROCS[235] = new ProcTableEntry("getIbRdmaChannels", 402, 60, false, null, T[707], null, null, null, null, null, null, null);
		PROCS[236] = new ProcTableEntry("getIbStatistics", 403, 60, false, null, T[718], null, null, null, null, null, null, null);
		PROCS[237] = new ProcTableEntry("setIbStatisticsBaseline", 404, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[238] = new ProcTableEntry("createAHostPort", 405, 60, true, T[636], T[738], null, null, null, null, null, null, null);
		PROCS[239] = new ProcTableEntry("setEthernetInterfaceProperties", 407, 60, true, T[999], T[162], null, null, null, null, null, null, null);
	}

	private static void procs2()
	{
		PROCS[240] = new ProcTableEntry("setHostPortProperties", 408, 60, true, T[650], T[162], null, null, null, null, null, null, null);
		PROCS[241] = new ProcTableEntry("setControllerProperties", 409, 60, true, T[308], T[162], null, null, null, null, null, null, null);
		PROCS[242] = new ProcTableEntry("startChannelDiagnostics", 410, 60, true, T[191], T[162], null, null, null, null, null, null, null);
		PROCS[243] = new ProcTableEntry("stopChannelDiagnostics", 411, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[244] = new ProcTableEntry("getChannelDiagnosticsResults", 412, 60, false, null, T[1296], null, null, null, null, null, null, null);
		PROCS[245] = new ProcTableEntry("getControllerHostIoInterfaces", 413, 60, false, T[310], T[295], null, null, null, null, null, null, null);
		PROCS[246] = new ProcTableEntry("getCtlLockDownInfo", 414, 60, false, null, T[732], null, null, null, null, null, null, null);
		PROCS[247] = new ProcTableEntry("loadControllerFirmwareOnLockdown", 415, 60, true, T[527], T[162], null, null, null, null, null, null, null);
		PROCS[248] = new ProcTableEntry("disableVolumeProtectionInformation", 416, 60, true, T[1333], T[162], null, null, null, null, null, null, null);
		PROCS[249] = new ProcTableEntry("setLockKey", 504, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[250] = new ProcTableEntry("importLockKey", 505, 60, true, T[497], T[162], null, null, null, null, null, null, null);
		PROCS[251] = new ProcTableEntry("exportLockKey", 506, 60, true, T[1346], T[479], null, null, null, null, null, null, null);
		PROCS[252] = new ProcTableEntry("reprovisionDrive", 507, 60, true, T[872], T[162], null, null, null, null, null, null, null);
		PROCS[253] = new ProcTableEntry("secureVolumeGroup", 508, 60, true, T[1314], T[162], null, null, null, null, null, null, null);
		PROCS[254] = new ProcTableEntry("createLockKey", 509, 60, true, T[871], T[479], null, null, null, null, null, null, null);
		PROCS[255] = new ProcTableEntry("activateHostPort", 510, 60, true, T[653], T[162], null, null, null, null, null, null, null);
		PROCS[256] = new ProcTableEntry("activateInitiator", 511, 60, true, T[1156], T[162], null, null, null, null, null, null, null);
		PROCS[257] = new ProcTableEntry("getProductCapabilities", 513, 60, false, null, T[604], null, null, null, null, null, null, null);
		PROCS[258] = new ProcTableEntry("disableExternalKMS", 516, 60, true, T[1346], T[479], null, null, null, null, null, null, null);
		PROCS[259] = new ProcTableEntry("enableExternalKMS", 517, 60, true, T[1346], T[479], null, null, null, null, null, null, null);
		PROCS[260] = new ProcTableEntry("installLockKey", 518, 60, true, T[818], T[162], null, null, null, null, null, null, null);
		PROCS[261] = new ProcTableEntry("installNewLockKey", 519, 60, true, T[522], T[162], null, null, null, null, null, null, null);
		PROCS[262] = new ProcTableEntry("startCacheMemoryDiagnostic", 520, 60, true, T[583], T[162], null, null, null, null, null, null, null);
		PROCS[263] = new ProcTableEntry("getCacheMemoryDiagnosticStatus", 521, 60, false, null, T[584], null, null, null, null, null, null, null);
		PROCS[264] = new ProcTableEntry("cancelCacheMemoryDiagnostic", 522, 60, true, null, T[584], null, null, null, null, null, null, null);
		PROCS[265] = new ProcTableEntry("startCacheBackupDeviceDiagnostic", 523, 60, true, T[583], T[162], null, null, null, null, null, null, null);
		PROCS[266] = new ProcTableEntry("getCacheBackupDeviceDiagnosticStatus", 524, 60, false, null, T[584], null, null, null, null, null, null, null);
		PROCS[267] = new ProcTableEntry("cancelCacheBackupDeviceDiagnostic", 525, 60, true, null, T[584], null, null, null, null, null, null, null);
		PROCS[268] = new ProcTableEntry("startHostCardDiagnostic", 526, 60, true, T[583], T[162], null, null, null, null, null, null, null);
		PROCS[269] = new ProcTableEntry("getHostCardDiagnosticStatus", 527, 60, false, null, T[584], null, null, null, null, null, null, null);
		PROCS[270] = new ProcTableEntry("cancelHostCardDiagnostic", 528, 60, true, null, T[584], null, null, null, null, null, null, null);
		PROCS[271] = new ProcTableEntry("startBaseControllerDiagnostic", 529, 60, true, T[583], T[162], null, null, null, null, null, null, null);
		PROCS[272] = new ProcTableEntry("getBaseControllerDiagnosticStatus", 530, 60, false, null, T[584], null, null, null, null, null, null, null);
		PROCS[273] = new ProcTableEntry("cancelBaseControllerDiagnostic", 531, 60, true, null, T[584], null, null, null, null, null, null, null);
		PROCS[274] = new ProcTableEntry("loadControllerFirmwareNoPassword", 541, 60, true, T[527], T[162], null, null, null, null, null, null, null);
		PROCS[275] = new ProcTableEntry("enableFeatureEvaluation", 542, 60, true, T[163], T[162], null, null, null, null, null, null, null);
		PROCS[276] = new ProcTableEntry("externalKMSReKey", 543, 60, true, T[1346], T[479], null, null, null, null, null, null, null);
		PROCS[277] = new ProcTableEntry("validateLockKey", 544, 60, true, T[497], T[162], null, null, null, null, null, null, null);
		PROCS[278] = new ProcTableEntry("setVolumeListOnline", 548, 60, true, T[13], T[1322], null, null, null, null, null, null, null);
		PROCS[279] = new ProcTableEntry("startRawDataRetrieve", 549, 60, true, T[1178], T[585], null, null, null, null, null, null, null);
		PROCS[280] = new ProcTableEntry("continueRawDataRetrieve", 550, 60, true, T[502], T[1204], null, null, null, null, null, null, null);
		PROCS[281] = new ProcTableEntry("cancelRawDataRetrieve", 551, 60, true, T[412], T[162], null, null, null, null, null, null, null);
		PROCS[282] = new ProcTableEntry("startRawDataRestore", 552, 60, true, T[1029], T[328], null, null, null, null, null, null, null);
		PROCS[283] = new ProcTableEntry("continueRawDataRestore", 553, 60, true, T[835], T[328], null, null, null, null, null, null, null);
		PROCS[284] = new ProcTableEntry("cancelRawDataRestore", 554, 60, true, T[412], T[162], null, null, null, null, null, null, null);
		PROCS[285] = new ProcTableEntry("setRemoteTargetProperties", 556, 60, true, T[737], T[162], null, null, null, null, null, null, null);
		PROCS[286] = new ProcTableEntry("writeClientMgmtRecordsNoPassword", 559, 60, true, T[683], T[162], null, null, null, null, null, null, null);
		PROCS[287] = new ProcTableEntry("deleteClientMgmtRecordsNoPassword", 560, 60, true, T[721], T[162], null, null, null, null, null, null, null);
		PROCS[288] = new ProcTableEntry("loadFactoryDefaults", 562, 60, true, T[487], T[162], null, null, null, null, null, null, null);
		PROCS[289] = new ProcTableEntry("getEnclosureStateCaptureData", 563, 60, false, T[1230], T[449], null, null, null, null, null, null, null);
		PROCS[290] = new ProcTableEntry("getAlertableMelEntries", 565, 60, false, T[902], T[1253], null, null, null, null, null, null, null);
		PROCS[291] = new ProcTableEntry("getLongLivedOpsProgress", 566, 60, false, null, T[1265], null, null, null, null, null, null, null);
		PROCS[292] = new ProcTableEntry("startSnapshotRollback", 567, 60, true, T[1169], T[162], null, null, null, null, null, null, null);
		PROCS[293] = new ProcTableEntry("cancelSnapshotRollback", 568, 60, true, T[1168], T[162], null, null, null, null, null, null, null);
		PROCS[294] = new ProcTableEntry("resumeSnapshotRollback", 569, 60, true, T[1168], T[162], null, null, null, null, null, null, null);
		PROCS[295] = new ProcTableEntry("createScheduleList", 570, 60, true, T[1139], T[566], null, null, null, null, null, null, null);
		PROCS[296] = new ProcTableEntry("modifyScheduleList", 571, 60, true, T[1151], T[162], null, null, null, null, null, null, null);
		PROCS[297] = new ProcTableEntry("deleteScheduleList", 572, 60, true, T[1147], T[162], null, null, null, null, null, null, null);
		PROCS[298] = new ProcTableEntry("getIscsiCopperCableDiagnostics", 573, 60, false, T[803], T[804], null, null, null, null, null, null, null);
		PROCS[299] = new ProcTableEntry("updatePSUFirmware", 574, 60, true, T[716], T[162], null, null, null, null, null, null, null);
		PROCS[300] = new ProcTableEntry("getPSUFirmwareUpdateProgress", 575, 60, false, null, T[1002], null, null, null, null, null, null, null);
		PROCS[301] = new ProcTableEntry("getEnclosureTemperatures", 576, 60, false, null, T[1235], null, null, null, null, null, null, null);
		PROCS[302] = new ProcTableEntry("getDriveTemperatures", 577, 60, false, null, T[1017], null, null, null, null, null, null, null);
		PROCS[303] = new ProcTableEntry("setDriveTemperaturePollingInterval", 578, 60, true, INT, T[162], null, null, null, null, null, null, null);
		PROCS[304] = new ProcTableEntry("reserveSupportData", 579, 60, true, null, T[1081], null, null, null, null, null, null, null);
		PROCS[305] = new ProcTableEntry("releaseSupportData", 580, 60, true, INT, T[162], null, null, null, null, null, null, null);
		PROCS[306] = new ProcTableEntry("createDiskPool", 581, 60, true, T[349], T[162], null, null, null, null, null, null, null);
		PROCS[307] = new ProcTableEntry("deleteDiskPool", 582, 60, true, T[1314], T[162], null, null, null, null, null, null, null);
		PROCS[308] = new ProcTableEntry("assignDiskPoolOwnership", 583, 60, true, T[1313], T[162], null, null, null, null, null, null, null);
		PROCS[309] = new ProcTableEntry("setDiskPoolUserLabel", 584, 60, true, T[1311], T[162], null, null, null, null, null, null, null);
		PROCS[310] = new ProcTableEntry("createFlashCache", 585, 60, true, T[552], T[162], null, null, null, null, null, null, null);
		PROCS[311] = new ProcTableEntry("deleteFlashCache", 586, 60, true, T[568], T[162], null, null, null, null, null, null, null);
		PROCS[312] = new ProcTableEntry("enableFlashCacheVolume", 587, 60, true, T[1306], T[162], null, null, null, null, null, null, null);
		PROCS[313] = new ProcTableEntry("disableFlashCacheVolume", 588, 60, true, T[7], T[162], null, null, null, null, null, null, null);
		PROCS[314] = new ProcTableEntry("suspendFlashCache", 589, 60, true, T[568], T[162], null, null, null, null, null, null, null);
		PROCS[315] = new ProcTableEntry("addDrivesToFlashCache", 590, 60, true, T[564], T[162], null, null, null, null, null, null, null);
		PROCS[316] = new ProcTableEntry("removeDrivesFromFlashCache", 591, 60, true, T[564], T[162], null, null, null, null, null, null, null);
		PROCS[317] = new ProcTableEntry("setFlashCacheParams", 592, 60, true, T[561], T[162], null, null, null, null, null, null, null);
		PROCS[318] = new ProcTableEntry("resumeFlashCache", 593, 60, true, T[568], T[162], null, null, null, null, null, null, null);
		PROCS[319] = new ProcTableEntry("createPITGroup", 594, 60, true, T[973], T[381], null, null, null, null, null, null, null);
		PROCS[320] = new ProcTableEntry("deletePITGroup", 595, 60, true, T[974], T[162], null, null, null, null, null, null, null);
		PROCS[321] = new ProcTableEntry("setPITGroupParams", 596, 60, true, T[976], T[162], null, null, null, null, null, null, null);
		PROCS[322] = new ProcTableEntry("createPIT", 597, 60, true, T[982], T[566], null, null, null, null, null, null, null);
		PROCS[323] = new ProcTableEntry("deletePIT", 598, 60, true, T[1005], T[162], null, null, null, null, null, null, null);
		PROCS[324] = new ProcTableEntry("createCGPIT", 599, 60, true, T[954], T[566], null, null, null, null, null, null, null);
		PROCS[325] = new ProcTableEntry("deleteCGPIT", 600, 60, true, T[951], T[162], null, null, null, null, null, null, null);
		PROCS[326] = new ProcTableEntry("createPITView", 601, 60, true, T[1015], T[381], null, null, null, null, null, null, null);
		PROCS[327] = new ProcTableEntry("deletePITView", 602, 60, true, T[1016], T[162], null, null, null, null, null, null, null);
		PROCS[328] = new ProcTableEntry("stopPITView", 603, 60, true, T[1023], T[162], null, null, null, null, null, null, null);
		PROCS[329] = new ProcTableEntry("setPITViewParams", 604, 60, true, T[1021], T[162], null, null, null, null, null, null, null);
		PROCS[330] = new ProcTableEntry("createPITConsistencyGroup", 605, 60, true, T[948], T[381], null, null, null, null, null, null, null);
		PROCS[331] = new ProcTableEntry("deletePITConsistencyGroup", 606, 60, true, T[949], T[162], null, null, null, null, null, null, null);
		PROCS[332] = new ProcTableEntry("addPITConsistencyGroupMember", 607, 60, true, T[946], T[566], null, null, null, null, null, null, null);
		PROCS[333] = new ProcTableEntry("removePITConsistencyGroupMember", 608, 60, true, T[955], T[162], null, null, null, null, null, null, null);
		PROCS[334] = new ProcTableEntry("setPITConsistencyGroupParams", 609, 60, true, T[952], T[162], null, null, null, null, null, null, null);
		PROCS[335] = new ProcTableEntry("startPITRollback", 610, 60, true, T[1005], T[162], null, null, null, null, null, null, null);
		PROCS[336] = new ProcTableEntry("startCGRollback", 611, 60, true, T[957], T[162], null, null, null, null, null, null, null);
		PROCS[337] = new ProcTableEntry("resumePITRollback", 612, 60, true, T[1004], T[162], null, null, null, null, null, null, null);
		PROCS[338] = new ProcTableEntry("cancelPITRollback", 613, 60, true, T[1004], T[162], null, null, null, null, null, null, null);
		PROCS[339] = new ProcTableEntry("expandConcatVolume", 614, 60, true, T[264], T[381], null, null, null, null, null, null, null);
		PROCS[340] = new ProcTableEntry("trimConcatVolume", 615, 60, true, T[273], T[162], null, null, null, null, null, null, null);
		PROCS[341] = new ProcTableEntry("getPITGroupRepositoryUtilization", 617, 60, false, T[982], T[993], null, null, null, null, null, null, null);
		PROCS[342] = new ProcTableEntry("getPITViewRepositoryUtilization", 618, 60, false, T[1024], T[1030], null, null, null, null, null, null, null);
		PROCS[343] = new ProcTableEntry("estimatePITRollbackRepositoryUtilization", 619, 60, true, T[1004], T[1000], null, null, null, null, null, null, null);
		PROCS[344] = new ProcTableEntry("convertReadOnlyPITViewToReadWrite", 620, 60, true, T[1022], T[162], null, null, null, null, null, null, null);
		PROCS[345] = new ProcTableEntry("createPITConsistencyGroupView", 621, 60, true, T[959], T[381], null, null, null, null, null, null, null);
		PROCS[346] = new ProcTableEntry("deletePITConsistencyGroupView", 622, 60, true, T[960], T[162], null, null, null, null, null, null, null);
		PROCS[347] = new ProcTableEntry("stopPITConsistencyGroupView", 623, 60, true, T[968], T[162], null, null, null, null, null, null, null);
		PROCS[348] = new ProcTableEntry("setDiskPoolReservedDriveCount", 624, 60, true, T[373], T[162], null, null, null, null, null, null, null);
		PROCS[349] = new ProcTableEntry("setDiskPoolThreshold", 625, 60, true, T[378], T[162], null, null, null, null, null, null, null);
		PROCS[350] = new ProcTableEntry("setDiskPoolPriority", 626, 60, true, T[368], T[162], null, null, null, null, null, null, null);
		PROCS[351] = new ProcTableEntry("setDiskPoolToComplete", 627, 60, true, T[1314], T[162], null, null, null, null, null, null, null);
		PROCS[352] = new ProcTableEntry("getDiskPoolExpansionCandidates", 628, 60, false, T[1314], T[1135], null, null, null, null, null, null, null);
		PROCS[353] = new ProcTableEntry("startDiskPoolExpansion", 629, 60, true, T[357], T[162], null, null, null, null, null, null, null);
		PROCS[354] = new ProcTableEntry("triggerDPLCoreDumpOnDemand", 633, 60, true, null, T[469], null, null, null, null, null, null, null);
		PROCS[355] = new ProcTableEntry("getDPLCoreDumpInformation", 634, 60, false, INT, T[1099], null, null, null, null, null, null, null);
		PROCS[356] = new ProcTableEntry("clearDPLCoreDumpNeedsRetrieved", 635, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[357] = new ProcTableEntry("restartPITView", 636, 60, true, T[1031], T[162], null, null, null, null, null, null, null);
		PROCS[358] = new ProcTableEntry("restartPITConsistencyGroupView", 637, 60, true, T[967], T[162], null, null, null, null, null, null, null);
		PROCS[359] = new ProcTableEntry("disableFeatureByRef", 638, 60, true, T[507], T[162], null, null, null, null, null, null, null);
	}

	private static void procs3()
	{
		PROCS[360] = new ProcTableEntry("addAsyncMirrorGroupPrimaryMember", 639, 60, true, T[32], T[162], null, null, null, null, null, null, null);
		PROCS[361] = new ProcTableEntry("addAsyncMirrorGroupSecondaryMember", 640, 60, true, T[36], T[162], null, null, null, null, null, null, null);
		PROCS[362] = new ProcTableEntry("changeAsyncMirrorGroupRole", 642, 60, true, T[112], T[162], null, null, null, null, null, null, null);
		PROCS[363] = new ProcTableEntry("clearAsyncMirrorGroupFaultIndication", 643, 60, true, T[587], T[162], null, null, null, null, null, null, null);
		PROCS[364] = new ProcTableEntry("clearAsyncMirrorGroupMemberFaultIndication", 644, 60, true, T[66], T[162], null, null, null, null, null, null, null);
		PROCS[365] = new ProcTableEntry("createAsyncMirrorGroup", 645, 60, true, T[51], T[162], null, null, null, null, null, null, null);
		PROCS[366] = new ProcTableEntry("deleteAsyncMirrorGroup", 646, 60, true, T[883], T[162], null, null, null, null, null, null, null);
		PROCS[367] = new ProcTableEntry("deleteAsyncMirrorGroupIncompleteMember", 647, 60, true, T[53], T[162], null, null, null, null, null, null, null);
		PROCS[368] = new ProcTableEntry("deactivateFibreChannelCheckPointBasedAsyncMirroring", 648, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[369] = new ProcTableEntry("activateFibreChannelCheckPointBasedAsyncMirroring", 649, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[370] = new ProcTableEntry("getAsyncMirrorGroupSyncProgress", 650, 60, false, T[102], T[125], null, null, null, null, null, null, null);
		PROCS[371] = new ProcTableEntry("getAsyncMirrorRepositoryUtilization", 651, 60, false, T[88], T[145], null, null, null, null, null, null, null);
		PROCS[372] = new ProcTableEntry("removeAsyncMirrorGroupMember", 654, 60, true, T[103], T[162], null, null, null, null, null, null, null);
		PROCS[373] = new ProcTableEntry("resumeAsyncMirrorGroup", 655, 60, true, T[104], T[29], null, null, null, null, null, null, null);
		PROCS[374] = new ProcTableEntry("setAsyncMirrorGroupParams", 656, 60, true, T[98], T[162], null, null, null, null, null, null, null);
		PROCS[375] = new ProcTableEntry("suspendAsyncMirrorGroup", 657, 60, true, T[117], T[29], null, null, null, null, null, null, null);
		PROCS[376] = new ProcTableEntry("synchronizeAsyncMirrorGroup", 658, 60, true, T[133], T[29], null, null, null, null, null, null, null);
		PROCS[377] = new ProcTableEntry("getDiskPoolMaxReservedDriveCount", 659, 60, false, T[1314], T[361], null, null, null, null, null, null, null);
		PROCS[378] = new ProcTableEntry("cancelPendingCGPITCreation", 660, 60, true, T[954], T[162], null, null, null, null, null, null, null);
		PROCS[379] = new ProcTableEntry("cancelPendingPITCreation", 661, 60, true, T[978], T[162], null, null, null, null, null, null, null);
		PROCS[380] = new ProcTableEntry("revivePITGroup", 662, 60, true, T[978], T[162], null, null, null, null, null, null, null);
		PROCS[381] = new ProcTableEntry("revivePITView", 663, 60, true, T[1023], T[162], null, null, null, null, null, null, null);
		PROCS[382] = new ProcTableEntry("setPITConsistencyGroupViewParams", 664, 60, true, T[962], T[162], null, null, null, null, null, null, null);
		PROCS[383] = new ProcTableEntry("createThinVolume", 665, 60, true, T[1208], T[162], null, null, null, null, null, null, null);
		PROCS[384] = new ProcTableEntry("expandThinVolumeVirtualCapacity", 666, 60, true, T[1082], T[162], null, null, null, null, null, null, null);
		PROCS[385] = new ProcTableEntry("getThinVolumeConsumedCapacity", 667, 60, false, T[1125], T[1148], null, null, null, null, null, null, null);
		PROCS[386] = new ProcTableEntry("getThinVolumeExpansionHistory", 668, 60, false, T[1210], T[1165], null, null, null, null, null, null, null);
		PROCS[387] = new ProcTableEntry("reinitializeThinVolume", 669, 60, true, T[1277], T[162], null, null, null, null, null, null, null);
		PROCS[388] = new ProcTableEntry("setThinVolumeCapacityThreshold", 670, 60, true, T[1076], T[162], null, null, null, null, null, null, null);
		PROCS[389] = new ProcTableEntry("setThinVolumeExpansionPolicy", 671, 60, true, T[888], T[162], null, null, null, null, null, null, null);
		PROCS[390] = new ProcTableEntry("setThinVolumeProvisionedCapacityQuota", 672, 60, true, T[1037], T[162], null, null, null, null, null, null, null);
		PROCS[391] = new ProcTableEntry("getSystemAttributeDefaults", 673, 60, false, null, T[1186], null, null, null, null, null, null, null);
		PROCS[392] = new ProcTableEntry("getCumulativeStatisticsBundles", 674, 60, false, T[320], T[1223], null, null, null, null, null, null, null);
		PROCS[393] = new ProcTableEntry("createFlashCacheAnalytics", 675, 60, true, T[531], T[162], null, null, null, null, null, null, null);
		PROCS[394] = new ProcTableEntry("startFlashCacheAnalytics", 676, 60, true, T[568], T[162], null, null, null, null, null, null, null);
		PROCS[395] = new ProcTableEntry("stopFlashCacheAnalytics", 677, 60, true, T[568], T[162], null, null, null, null, null, null, null);
		PROCS[396] = new ProcTableEntry("getFlashCacheAnalytics", 678, 60, false, T[568], T[535], null, null, null, null, null, null, null);
		PROCS[397] = new ProcTableEntry("convertSnapshotsToPITGroups", 679, 60, true, T[1162], T[162], null, null, null, null, null, null, null);
		PROCS[398] = new ProcTableEntry("analyzeCopyOnWriteRepository", 680, 60, true, T[678], T[431], null, null, null, null, null, null, null);
		PROCS[399] = new ProcTableEntry("getDatabaseMetadata", 681, 60, false, null, T[786], null, null, null, null, null, null, null);
		PROCS[400] = new ProcTableEntry("cancelDatabaseRecoveryMode", 682, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[401] = new ProcTableEntry("cancelAsyncMirrorGroupRoleChange", 683, 60, true, T[111], T[162], null, null, null, null, null, null, null);
		PROCS[402] = new ProcTableEntry("testAsyncMirrorGroupConnectivity", 684, 60, true, T[38], T[48], null, null, null, null, null, null, null);
		PROCS[403] = new ProcTableEntry("getFlashCacheStatistics", 685, 60, false, T[568], T[572], null, null, null, null, null, null, null);
		PROCS[404] = new ProcTableEntry("loadControllerNVSRAMNoPassword", 686, 60, true, T[527], T[162], null, null, null, null, null, null, null);
		PROCS[405] = new ProcTableEntry("recoverAsyncMirrorGroupMember", 687, 60, true, T[84], T[162], null, null, null, null, null, null, null);
		PROCS[406] = new ProcTableEntry("forceDiskPoolToOptimal", 688, 60, true, T[1314], T[162], null, null, null, null, null, null, null);
		PROCS[407] = new ProcTableEntry("secureDiskPool", 689, 60, true, T[1314], T[162], null, null, null, null, null, null, null);
		PROCS[408] = new ProcTableEntry("enableASUP", 690, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[409] = new ProcTableEntry("disableASUP", 691, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[410] = new ProcTableEntry("getAsyncMirrorGroupRemoteConnections", 692, 60, false, T[101], T[1252], null, null, null, null, null, null, null);
		PROCS[411] = new ProcTableEntry("getAsyncMirrorSyncStatistics", 693, 60, false, T[1193], T[158], null, null, null, null, null, null, null);
		PROCS[412] = new ProcTableEntry("getRemoteConnections", 694, 60, false, T[736], T[1252], null, null, null, null, null, null, null);
		PROCS[413] = new ProcTableEntry("resetAsyncMirrorSyncStatistics", 695, 60, true, T[1222], T[162], null, null, null, null, null, null, null);
		PROCS[414] = new ProcTableEntry("setSAViewPassword", 696, 60, true, T[403], T[162], null, null, null, null, null, null, null);
		PROCS[415] = new ProcTableEntry("getSAViewPasswordDigest", 697, 60, false, null, T[789], null, null, null, null, null, null, null);
		PROCS[416] = new ProcTableEntry("addSNMPCommunity", 698, 60, true, T[675], T[566], null, null, null, null, null, null, null);
		PROCS[417] = new ProcTableEntry("addSNMPTrapDestination", 699, 60, true, T[1070], T[566], null, null, null, null, null, null, null);
		PROCS[418] = new ProcTableEntry("removeSNMPCommunity", 700, 60, true, T[695], T[162], null, null, null, null, null, null, null);
		PROCS[419] = new ProcTableEntry("removeSNMPTrapDestination", 701, 60, true, T[724], T[162], null, null, null, null, null, null, null);
		PROCS[420] = new ProcTableEntry("setSNMPCommunityParams", 702, 60, true, T[783], T[162], null, null, null, null, null, null, null);
		PROCS[421] = new ProcTableEntry("setSNMPSystemVariables", 703, 60, true, T[744], T[162], null, null, null, null, null, null, null);
		PROCS[422] = new ProcTableEntry("setSNMPTrapDestinationParams", 704, 60, true, T[977], T[162], null, null, null, null, null, null, null);
		PROCS[423] = new ProcTableEntry("startDiskPoolReduction", 705, 60, true, T[370], T[162], null, null, null, null, null, null, null);
		PROCS[424] = new ProcTableEntry("getDiskPoolReductionDriveCount", 706, 60, false, T[1314], T[371], null, null, null, null, null, null, null);
		PROCS[425] = new ProcTableEntry("testSNMPTrapDestination", 707, 60, true, T[1177], T[162], null, null, null, null, null, null, null);
		PROCS[426] = new ProcTableEntry("recoverAsyncMirrorGroupMemberDeleteRecoveryPoint", 708, 60, true, T[99], T[162], null, null, null, null, null, null, null);
		PROCS[427] = new ProcTableEntry("getAsupStatus", 709, 60, false, null, T[470], null, null, null, null, null, null, null);
		PROCS[428] = new ProcTableEntry("setAsupStatus", 710, 60, true, T[463], T[162], null, null, null, null, null, null, null);
		PROCS[429] = new ProcTableEntry("triggerIOCDumpOnDemand", 711, 60, true, T[197], T[581], null, null, null, null, null, null, null);
		PROCS[430] = new ProcTableEntry("getIOCDumpInformation", 712, 60, false, INT, T[544], null, null, null, null, null, null, null);
		PROCS[431] = new ProcTableEntry("recoverFromMiswire", 713, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[432] = new ProcTableEntry("getEnergyStarData", 714, 60, false, null, T[408], null, null, null, null, null, null, null);
		PROCS[433] = new ProcTableEntry("setFunctionState", 715, 60, true, T[419], T[510], null, null, null, null, null, null, null);
		PROCS[434] = new ProcTableEntry("powerCyclePhysicalDrive", 716, 60, true, T[944], T[752], null, null, null, null, null, null, null);
		PROCS[435] = new ProcTableEntry("cancelEvacuation", 717, 60, true, T[390], T[162], null, null, null, null, null, null, null);
		PROCS[436] = new ProcTableEntry("copyDriveThenFail", 718, 60, true, T[390], T[162], null, null, null, null, null, null, null);
		PROCS[437] = new ProcTableEntry("copyDriveThenReplace", 719, 60, true, T[799], T[162], null, null, null, null, null, null, null);
		PROCS[438] = new ProcTableEntry("getEnhancedIbStatistics", 720, 60, false, null, T[435], null, null, null, null, null, null, null);
		PROCS[439] = new ProcTableEntry("startPerformanceMonitor", 721, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[440] = new ProcTableEntry("stopPerformanceMonitor", 722, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[441] = new ProcTableEntry("setHighResolutionSampling", 728, 60, true, T[611], T[612], null, null, null, null, null, null, null);
		PROCS[442] = new ProcTableEntry("setAutoLoadBalancing", 751, 60, true, T[411], T[162], null, null, null, null, null, null, null);
		PROCS[443] = new ProcTableEntry("failBackVolumeOwnership", 755, 60, true, T[1325], T[162], null, null, null, null, null, null, null);
		PROCS[444] = new ProcTableEntry("autoLoadBalanceRequest", 756, 60, true, T[454], T[162], null, null, null, null, null, null, null);
		PROCS[445] = new ProcTableEntry("setDrivePhysicalSecurityID", 760, 60, true, T[1097], T[162], null, null, null, null, null, null, null);
		PROCS[446] = new ProcTableEntry("setThinVolumeReportingPolicy", 761, 60, true, T[1107], T[162], null, null, null, null, null, null, null);
		PROCS[447] = new ProcTableEntry("setClusterPerformanceLimitationValues", 763, 60, true, T[812], T[162], null, null, null, null, null, null, null);
		PROCS[448] = new ProcTableEntry("getClusterPerformanceLimitationValues", 764, 60, false, T[217], T[908], null, null, null, null, null, null, null);
		PROCS[449] = new ProcTableEntry("createKeyValueTag", 765, 60, true, T[876], T[566], null, null, null, null, null, null, null);
		PROCS[450] = new ProcTableEntry("deleteKeyValueTag", 766, 60, true, T[717], T[162], null, null, null, null, null, null, null);
		PROCS[451] = new ProcTableEntry("setKeyValueTagMapping", 768, 60, true, T[884], T[162], null, null, null, null, null, null, null);
		PROCS[452] = new ProcTableEntry("deleteKeyValueTagMapping", 769, 60, true, T[880], T[162], null, null, null, null, null, null, null);
		PROCS[453] = new ProcTableEntry("createWorkload", 770, 60, true, T[746], T[566], null, null, null, null, null, null, null);
		PROCS[454] = new ProcTableEntry("deleteWorkload", 771, 60, true, T[838], T[162], null, null, null, null, null, null, null);
		PROCS[455] = new ProcTableEntry("createWorkloadVolumeMapping", 772, 60, true, T[891], T[162], null, null, null, null, null, null, null);
		PROCS[456] = new ProcTableEntry("deleteWorkloadVolumeMapping", 773, 60, true, T[854], T[162], null, null, null, null, null, null, null);
		PROCS[457] = new ProcTableEntry("generateCertificateSigningRequest", 774, 60, true, T[870], T[868], null, null, null, null, null, null, null);
		PROCS[458] = new ProcTableEntry("installKMSCertificateFile", 775, 60, true, T[866], T[162], null, null, null, null, null, null, null);
		PROCS[459] = new ProcTableEntry("retrieveKMSCertificateFile", 776, 60, true, T[867], T[868], null, null, null, null, null, null, null);
		PROCS[460] = new ProcTableEntry("removeInstalledKMSCertificateFiles", 778, 60, true, T[869], T[162], null, null, null, null, null, null, null);
		PROCS[461] = new ProcTableEntry("setHostPortsAttributes", 779, 60, true, T[657], T[162], null, null, null, null, null, null, null);
		PROCS[462] = new ProcTableEntry("setExternalKMSParameters", 780, 60, true, T[481], T[162], null, null, null, null, null, null, null);
		PROCS[463] = new ProcTableEntry("verifyExternalKMSCommunication", 781, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[464] = new ProcTableEntry("tunnelHttpCall", 782, 60, true, T[939], T[372], null, null, null, null, null, null, null);
		PROCS[465] = new ProcTableEntry("setNVMeHostInterfaceProperties", 783, 60, true, T[961], T[162], null, null, null, null, null, null, null);
		PROCS[466] = new ProcTableEntry("handleInternalMessage", 784, 60, true, T[1153], T[475], null, null, null, null, null, null, null);
		PROCS[467] = new ProcTableEntry("getNVMeoFStatistics", 785, 60, false, null, T[1258], null, null, null, null, null, null, null);
		PROCS[468] = new ProcTableEntry("setNVMeoFStatisticsBaseline", 786, 60, true, null, T[162], null, null, null, null, null, null, null);
		PROCS[469] = new ProcTableEntry("setCacheMirroringProtectionInformation", 787, 60, true, T[330], T[162], null, null, null, null, null, null, null);
		PROCS[470] = new ProcTableEntry("getCurrentSSDWearLifeStats", 788, 60, false, T[323], T[326], null, null, null, null, null, null, null);
		PROCS[471] = new ProcTableEntry("resetSuperProvisioningBoundary", 789, 60, true, T[1048], T[162], null, null, null, null, null, null, null);
		PROCS[472] = new ProcTableEntry("startSSDBlockAllocationScan", 790, 60, true, T[990], T[162], null, null, null, null, null, null, null);
		PROCS[473] = new ProcTableEntry("getSSDBlockAllocationScanStatus", 791, 60, false, null, T[934], null, null, null, null, null, null, null);
		PROCS[474] = new ProcTableEntry("performHealthCheck", 792, 60, true, T[597], T[602], null, null, null, null, null, null, null);
		PROCS[475] = new ProcTableEntry("setCertificateRevocationSettings", 794, 60, true, T[586], T[162], null, null, null, null, null, null, null);
		PROCS[476] = new ProcTableEntry("setHostConnectivityReporting", 795, 60, true, T[628], T[162], null, null, null, null, null, null, null);
		PROCS[477] = new ProcTableEntry("setPQParityCheck", 796, 60, true, T[324], T[162], null, null, null, null, null, null, null);
		PROCS[478] = new ProcTableEntry("getExtendedUnconfiguredInitiators", 797, 60, false, null, T[474], null, null, null, null, null, null, null);
		PROCS[479] = new ProcTableEntry("setTrayVPD", 798, 60, true, T[1243], T[162], null, null, null, null, null, null, null);
	}

	private static void procs4()
	{
		PROCS[480] = new ProcTableEntry("getASUPCollectionFileList", 799, 60, false, T[4], T[3], null, null, null, null, null, null, null);
	}
}
