package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FailureTypeEntry implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;
	
	public FailureTypeEntry() {
	}
	public FailureTypeEntry(FailureTypeEntry original) {
		recFailureType = original.recFailureType;
		altCtlrBoardIdUnreadable = original.altCtlrBoardIdUnreadable;
		baseControllerDiagFailed = original.baseControllerDiagFailed;
		batteryConfigMismatch = original.batteryConfigMismatch;
		batteryWarn = original.batteryWarn;
		batteryTempWarn = original.batteryTempWarn;
		batteryStatUnknown = original.batteryStatUnknown;
		batteryCapacityWarn = original.batteryCapacityWarn;
		failedCacheBackupDevice = original.failedCacheBackupDevice;
		insufficientCacheBackupDeviceCapacity = original.insufficientCacheBackupDeviceCapacity;
		writeProtectedCacheBackupDevice = original.writeProtectedCacheBackupDevice;
		channelDegradedFailure = original.channelDegradedFailure;
		channelFailedFailure = original.channelFailedFailure;
		chanMiswire = original.chanMiswire;
		vpdEepromCorrupted = original.vpdEepromCorrupted;
		ctlMismatch = original.ctlMismatch;
		ctlMiswire = original.ctlMiswire;
		ddfDriveOtherVendor = original.ddfDriveOtherVendor;
		failedDedicatedMirrorChannel = original.failedDedicatedMirrorChannel;
		degradedHostBoard = original.degradedHostBoard;
		volDegraded = original.volDegraded;
		drvBypassCauseUnknown = original.drvBypassCauseUnknown;
		driveBypassedSinglePort = original.driveBypassedSinglePort;
		speedMismatchDrive = original.speedMismatchDrive;
		incompatibleDownRevDacstoreDriveRef = original.incompatibleDownRevDacstoreDriveRef;
		mixedDriveEnclosureMiswire = original.mixedDriveEnclosureMiswire;
		incompatibleSectorSizeDriveRef = original.incompatibleSectorSizeDriveRef;
		incompatibleUpRevDacstoreDriveRef = original.incompatibleUpRevDacstoreDriveRef;
		driveTrayExpansionFeature = original.driveTrayExpansionFeature;
		driveTraysNotGroupedTogether = original.driveTraysNotGroupedTogether;
		misconfiguredEnclosure = original.misconfiguredEnclosure;
		trayCodeMismatch = original.trayCodeMismatch;
		esmFactoryDefaultsMismatch = original.esmFactoryDefaultsMismatch;
		trayHardwareMismatch = original.trayHardwareMismatch;
		esmMiswire = original.esmMiswire;
		esmStatUnknown = original.esmStatUnknown;
		batteryExpired = original.batteryExpired;
		integratedBatteryExpired = original.integratedBatteryExpired;
		batteryFail = original.batteryFail;
		batterySystemFail = original.batterySystemFail;
		discreteLineFail = original.discreteLineFail;
		driveFail = original.driveFail;
		chFail = original.chFail;
		esmFail = original.esmFail;
		fanFail = original.fanFail;
		vpdI2cFailure = original.vpdI2cFailure;
		iccCruFail = original.iccCruFail;
		miniHubFail = original.miniHubFail;
		volFailDuringModifyMultiRaid = original.volFailDuringModifyMultiRaid;
		volFailDuringModify = original.volFailDuringModify;
		powerSupplyFail = original.powerSupplyFail;
		supportCruFail = original.supportCruFail;
		transceiverModuleFailed = original.transceiverModuleFailed;
		volFail = original.volFail;
		volFailAwaitingInit = original.volFailAwaitingInit;
		volFailInterruptedWrite = original.volFailInterruptedWrite;
		volFailMultiRaid = original.volFailMultiRaid;
		fanStatUnknown = original.fanStatUnknown;
		foreignDriveHasInconsistentRole = original.foreignDriveHasInconsistentRole;
		foreignDriveInconsistent = original.foreignDriveInconsistent;
		foreignDriveRefersToNativeDrive = original.foreignDriveRefersToNativeDrive;
		ghostVolume = original.ghostVolume;
		goldkeyFeature = original.goldkeyFeature;
		failedHostBoard = original.failedHostBoard;
		hostBoardIdMismatch = original.hostBoardIdMismatch;
		hostBoardStatUnknown = original.hostBoardStatUnknown;
		missingHotSpareDriveRef = original.missingHotSpareDriveRef;
		iccCruStatUnknown = original.iccCruStatUnknown;
		iccMissing = original.iccMissing;
		volImpaired = original.volImpaired;
		driveFailImpendingHigh = original.driveFailImpendingHigh;
		driveFailImpendingLow = original.driveFailImpendingLow;
		driveFailImpendingMed = original.driveFailImpendingMed;
		incompatibleFailedLegacyDrive = original.incompatibleFailedLegacyDrive;
		ldFwVersionMismatch = original.ldFwVersionMismatch;
		legacyVgNotOptimal = original.legacyVgNotOptimal;
		linkSpeedDetectionError = original.linkSpeedDetectionError;
		linkSpeedMismatch = original.linkSpeedMismatch;
		driveRedundancyFailure = original.driveRedundancyFailure;
		esmRedundancyFailure = original.esmRedundancyFailure;
		trayRedundancyFailure = original.trayRedundancyFailure;
		maxTempWarn = original.maxTempWarn;
		memParityError = original.memParityError;
		metadataOffline = original.metadataOffline;
		minihubRef = original.minihubRef;
		dualMirrorPrimary = original.dualMirrorPrimary;
		dualMirrorSecondary = original.dualMirrorSecondary;
		mirrorUnsynchronized = original.mirrorUnsynchronized;
		mixeddrivetypesFeature = original.mixeddrivetypesFeature;
		nativeVgForeignDriveMutualRef = original.nativeVgForeignDriveMutualRef;
		nativeVgRefersToForeignDrive = original.nativeVgRefersToForeignDrive;
		networkSetupError = original.networkSetupError;
		nominalTempWarn = original.nominalTempWarn;
		nonFruBatteryWarn = original.nonFruBatteryWarn;
		nonFruBatteryFail = original.nonFruBatteryFail;
		nonFruBatteryRemoved = original.nonFruBatteryRemoved;
		nonPreferredPath = original.nonPreferredPath;
		offlineCtl = original.offlineCtl;
		volGroupOffline = original.volGroupOffline;
		spmFeature = original.spmFeature;
		passiveCtl = original.passiveCtl;
		pathDegradedFailure = original.pathDegradedFailure;
		performanceTierFeature = original.performanceTierFeature;
		powerSupplyStatUnknown = original.powerSupplyStatUnknown;
		procMemTooSmallForCache = original.procMemTooSmallForCache;
		raid6Feature = original.raid6Feature;
		incorrectSupportCru = original.incorrectSupportCru;
		remoteVolNoArray = original.remoteVolNoArray;
		remoteVolNoFabric = original.remoteVolNoFabric;
		remoteVolNoLUN = original.remoteVolNoLUN;
		remoteVolWWNChangeFailed = original.remoteVolWWNChangeFailed;
		alarmRemoved = original.alarmRemoved;
		batteryRemoved = original.batteryRemoved;
		batteryPackRemoved = original.batteryPackRemoved;
		esmRemoved = original.esmRemoved;
		fanRemoved = original.fanRemoved;
		iccCruRemoved = original.iccCruRemoved;
		powerSupplyRemoved = original.powerSupplyRemoved;
		supportCruRemoved = original.supportCruRemoved;
		tempSensorRemoved = original.tempSensorRemoved;
		replacedDriveWrongType = original.replacedDriveWrongType;
		repositoryFull = original.repositoryFull;
		repositoryOverThreshold = original.repositoryOverThreshold;
		rpaParityError = original.rpaParityError;
		rvmFeature = original.rvmFeature;
		degradedSasPort = original.degradedSasPort;
		failedSasPort = original.failedSasPort;
		miswiredSasPort = original.miswiredSasPort;
		snapFail = original.snapFail;
		snapshotFeature = original.snapshotFeature;
		speedNegError = original.speedNegError;
		submodelMismatch = original.submodelMismatch;
		submodelNotSet = original.submodelNotSet;
		submodelNotSupported = original.submodelNotSupported;
		supportCruNoInput = original.supportCruNoInput;
		supportCruStatUnknown = original.supportCruStatUnknown;
		tempSensorStatUnknown = original.tempSensorStatUnknown;
		transceiverModuleStatUnknown = original.transceiverModuleStatUnknown;
		trayIDConflicts = original.trayIDConflicts;
		trayIDMismatch = original.trayIDMismatch;
		driveUncertified = original.driveUncertified;
		esmUncertified = original.esmUncertified;
		cacheMemorySizeUnsupported = original.cacheMemorySizeUnsupported;
		unsupportedHostBoard = original.unsupportedHostBoard;
		miniHubUnsupported = original.miniHubUnsupported;
		unsupportedTray = original.unsupportedTray;
		upsOnBattery = original.upsOnBattery;
		usmDbFullError = original.usmDbFullError;
		usmExistError = original.usmExistError;
		vgCloned = original.vgCloned;
		vgDrivePartOfMultipleVgs = original.vgDrivePartOfMultipleVgs;
		vgHasDrivePartOfMultipleVgs = original.vgHasDrivePartOfMultipleVgs;
		failedVolumeCopy = original.failedVolumeCopy;
		volcopyFeature = original.volcopyFeature;
		incompleteVolumeGroupRef = original.incompleteVolumeGroupRef;
		missingVolumeGroupRef = original.missingVolumeGroupRef;
		partialPresentVolumeGroupRef = original.partialPresentVolumeGroupRef;
		volHotSpareInUse = original.volHotSpareInUse;
		hostRef = original.hostRef;
		securityKeyNeeded = original.securityKeyNeeded;
		fdeFeature = original.fdeFeature;
		removedCtrl = original.removedCtrl;
		driveUnsuccessIsolationRedunMismatch = original.driveUnsuccessIsolationRedunMismatch;
		driveThresExcdedMismatchCorrected = original.driveThresExcdedMismatchCorrected;
		inactiveHostPort = original.inactiveHostPort;
		inactiveInitiator = original.inactiveInitiator;
		protectionInformationFeature = original.protectionInformationFeature;
		protectionInformationNotSupported = original.protectionInformationNotSupported;
		driveCapacityInsufficient = original.driveCapacityInsufficient;
		openDrawerRef = original.openDrawerRef;
		failedDrawerRef = original.failedDrawerRef;
		driveRef = original.driveRef;
		solidStateDisksFeature = original.solidStateDisksFeature;
		fibreTrunkMiswire = original.fibreTrunkMiswire;
		fibreTrunkIncompatibleEsm = original.fibreTrunkIncompatibleEsm;
		driveSlotLimitFeature = original.driveSlotLimitFeature;
		newKeySequence = original.newKeySequence;
		fdeProxyKeyMgmtFeature = original.fdeProxyKeyMgmtFeature;
		sbbValidationFailure = original.sbbValidationFailure;
		powerSupplyInvalid = original.powerSupplyInvalid;
		enclosureThermalShutdown = original.enclosureThermalShutdown;
		unsupportedProtocolConnection = original.unsupportedProtocolConnection;
		twiBusFailed = original.twiBusFailed;
		mismatchedEepromContents = original.mismatchedEepromContents;
		unsupportedCapacityDrive = original.unsupportedCapacityDrive;
		evalExpirationImminent = original.evalExpirationImminent;
		keyInvalid = original.keyInvalid;
		multipleMismatchedKeys = original.multipleMismatchedKeys;
		keyValidationLock = original.keyValidationLock;
		cacheDataLoss = original.cacheDataLoss;
		featureOutOfCompliance = original.featureOutOfCompliance;
		driveIncompatiblePItype = original.driveIncompatiblePItype;
		degradedDrawerRef = original.degradedDrawerRef;
		ctlrIocDiagFailed = original.ctlrIocDiagFailed;
		invalidSataFlashConfig = original.invalidSataFlashConfig;
		offlineCtlrIocDiagFailed = original.offlineCtlrIocDiagFailed;
		chanSasPhyDisabledLocalWidePortDegraded = original.chanSasPhyDisabledLocalWidePortDegraded;
		chanSasPhyDisabledSharedWidePortDegraded = original.chanSasPhyDisabledSharedWidePortDegraded;
		drawerInvalid = original.drawerInvalid;
		drawerRemoved = original.drawerRemoved;
		driveUnsupportedInterposerFwVersion = original.driveUnsupportedInterposerFwVersion;
		volumeOfflineDuringReconfig = original.volumeOfflineDuringReconfig;
		snapRollbackPaused = original.snapRollbackPaused;
		pitRollbackPaused = original.pitRollbackPaused;
		pitGroupOverWarnThreshold = original.pitGroupOverWarnThreshold;
		pitViewOverWarnThreshold = original.pitViewOverWarnThreshold;
		pitGroupRepositoryFull = original.pitGroupRepositoryFull;
		pitViewRepositoryFull = original.pitViewRepositoryFull;
		pitGroupFailed = original.pitGroupFailed;
		pitViewFailed = original.pitViewFailed;
		pitPurged = original.pitPurged;
		degradedAsyncMirrorGroup = original.degradedAsyncMirrorGroup;
		syncIntervalTimeExceeded = original.syncIntervalTimeExceeded;
		failedAsyncMirror = original.failedAsyncMirror;
		asyncMirrorRepositoryOverWarnThreshold = original.asyncMirrorRepositoryOverWarnThreshold;
		roleConflictMirrorGroup = original.roleConflictMirrorGroup;
		recoveryPointLostGroup = original.recoveryPointLostGroup;
		incompatibleVolumeGroupSecurity = original.incompatibleVolumeGroupSecurity;
		orphanMirrorGroup = original.orphanMirrorGroup;
		orphanMirrorMember = original.orphanMirrorMember;
		diskPoolStatePartial = original.diskPoolStatePartial;
		diskPoolStateIncomplete = original.diskPoolStateIncomplete;
		diskPoolStateMissing = original.diskPoolStateMissing;
		diskPoolReconstruction = original.diskPoolReconstruction;
		diskPoolUtilizationWarning = original.diskPoolUtilizationWarning;
		diskPoolUtilizationCritical = original.diskPoolUtilizationCritical;
		pitGroupPendingCreateFailed = original.pitGroupPendingCreateFailed;
		cgPendingCreateFailed = original.cgPendingCreateFailed;
		thinVolumeOverThreshold = original.thinVolumeOverThreshold;
		thinVolumeRepositoryFull = original.thinVolumeRepositoryFull;
		thinVolumeFailed = original.thinVolumeFailed;
		fullSecondaryRepositoryMirrorMember = original.fullSecondaryRepositoryMirrorMember;
		suspendedMirrorGroup = original.suspendedMirrorGroup;
		databaseMetadata = original.databaseMetadata;
		fullPrimaryRepositoryMirrorMember = original.fullPrimaryRepositoryMirrorMember;
		sataSCTCmndUnsupported = original.sataSCTCmndUnsupported;
		diskPoolCapacityDepleted = original.diskPoolCapacityDepleted;
		driveModelNumberUnsupported = original.driveModelNumberUnsupported;
		flashCacheNonOptimalDrives = original.flashCacheNonOptimalDrives;
		flashCacheHotSpareInUse = original.flashCacheHotSpareInUse;
		nativeSATAIncompatibleNVSRAM = original.nativeSATAIncompatibleNVSRAM;
		diskPoolDriveFailure = original.diskPoolDriveFailure;
		diskPoolInsufficientMemory = original.diskPoolInsufficientMemory;
		orphanIncompleteMember = original.orphanIncompleteMember;
		pausedAltStateMirrorGroup = original.pausedAltStateMirrorGroup;
		pausedRoleChangeGroup = original.pausedRoleChangeGroup;
		driveEmulationIncompatibleAlignment = original.driveEmulationIncompatibleAlignment;
		RedundancyFail = original.RedundancyFail;
		mirrorProxyRef = original.mirrorProxyRef;
		miswiredSasHost = original.miswiredSasHost;
		miswiredSasCross = original.miswiredSasCross;
		miswiredSasLoop = original.miswiredSasLoop;
		volGroupWaitingOnHotSpare = original.volGroupWaitingOnHotSpare;
		missingAssignedDrives = original.missingAssignedDrives;
		diskPoolWaitingOnHotSpare = original.diskPoolWaitingOnHotSpare;
		controllerInServiceMode = original.controllerInServiceMode;
		controllerInLockdown = original.controllerInLockdown;
		discoveryErrorSasPort = original.discoveryErrorSasPort;
		ntpResolutionFailure = original.ntpResolutionFailure;
		ntpQueryFailure = original.ntpQueryFailure;
		ntpServiceFailureController = original.ntpServiceFailureController;
		misconfiguredHost = original.misconfiguredHost;
		hostRedundancyLossDetails = original.hostRedundancyLossDetails;
		excessiveRebootsDetected = original.excessiveRebootsDetected;
		ctlrWithDirtyCacheNotFlushed = original.ctlrWithDirtyCacheNotFlushed;
		kmsExpiringCertificate = original.kmsExpiringCertificate;
		kmsExpiredCertificate = original.kmsExpiredCertificate;
		kmsConnFailureEndpoint = original.kmsConnFailureEndpoint;
		kmsServerErrorEndpoint = original.kmsServerErrorEndpoint;
		directoryServicesDomain = original.directoryServicesDomain;
		kmsKeyReqEndpoint = original.kmsKeyReqEndpoint;
		ocspResponderUnreachableDetails = original.ocspResponderUnreachableDetails;
		revokedCertificateDetails = original.revokedCertificateDetails;
		ssdDataLoss = original.ssdDataLoss;
	}
	
	/**
	 * The discriminant that selects which of the fields below is carried by this entry.
	 */
	private RecoveryFailureType recFailureType = new RecoveryFailureType();
	public RecoveryFailureType getRecFailureType()
	{
		return recFailureType;
	}
	public void setRecFailureType(RecoveryFailureType _x)
	{
		recFailureType = _x;
	}
	
	/**
	 * References to ControllerData objects of controllers whose alternate controller board ID could not be read.
	 */
	private ControllerRef altCtlrBoardIdUnreadable = new ControllerRef();
	public ControllerRef getAltCtlrBoardIdUnreadable()
	{
		return altCtlrBoardIdUnreadable;
	}
	public void setAltCtlrBoardIdUnreadable(ControllerRef _x)
	{
		altCtlrBoardIdUnreadable = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects that lists all controllers which have failed their associated base controller diag.
	 */
	private ControllerRef baseControllerDiagFailed = new ControllerRef();
	public ControllerRef getBaseControllerDiagFailed()
	{
		return baseControllerDiagFailed;
	}
	public void setBaseControllerDiagFailed(ControllerRef _x)
	{
		baseControllerDiagFailed = _x;
	}
	
	/**
	 * This ordered list contains references to BatteryData objects that lists all batteries that have a config mismatch with other batteries.
	 */
	private ComponentRef batteryConfigMismatch = new ComponentRef();
	public ComponentRef getBatteryConfigMismatch()
	{
		return batteryConfigMismatch;
	}
	public void setBatteryConfigMismatch(ComponentRef _x)
	{
		batteryConfigMismatch = _x;
	}
	
	/**
	 * This ordered list contains references to BatteryData objects that lists all batteries that are experiencing warning conditions.
	 */
	private ComponentRef batteryWarn = new ComponentRef();
	public ComponentRef getBatteryWarn()
	{
		return batteryWarn;
	}
	public void setBatteryWarn(ComponentRef _x)
	{
		batteryWarn = _x;
	}
	
	/**
	 * This ordered list contains references to BatteryData objects that lists all batteries that are experiencing warning conditions due to temperature thresholds.
	 */
	private ComponentRef batteryTempWarn = new ComponentRef();
	public ComponentRef getBatteryTempWarn()
	{
		return batteryTempWarn;
	}
	public void setBatteryTempWarn(ComponentRef _x)
	{
		batteryTempWarn = _x;
	}
	
	/**
	 * This ordered list contains references to BatteryData objects that lists all batteries that are experiencing an unknown state.
	 */
	private ComponentRef batteryStatUnknown = new ComponentRef();
	public ComponentRef getBatteryStatUnknown()
	{
		return batteryStatUnknown;
	}
	public void setBatteryStatUnknown(ComponentRef _x)
	{
		batteryStatUnknown = _x;
	}
	
	/**
	 * This ordered list contains references to BatteryData objects that lists all batteries that are experiencing warning conditions due to capacity thresholds.
	 */
	private ComponentRef batteryCapacityWarn = new ComponentRef();
	public ComponentRef getBatteryCapacityWarn()
	{
		return batteryCapacityWarn;
	}
	public void setBatteryCapacityWarn(ComponentRef _x)
	{
		batteryCapacityWarn = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all cache backup devices in a non-functioning state.
	 */
	private ComponentRef failedCacheBackupDevice = new ComponentRef();
	public ComponentRef getFailedCacheBackupDevice()
	{
		return failedCacheBackupDevice;
	}
	public void setFailedCacheBackupDevice(ComponentRef _x)
	{
		failedCacheBackupDevice = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects that lists all controllers which lack sufficient cache backup device capacity.
	 */
	private ControllerRef insufficientCacheBackupDeviceCapacity = new ControllerRef();
	public ControllerRef getInsufficientCacheBackupDeviceCapacity()
	{
		return insufficientCacheBackupDeviceCapacity;
	}
	public void setInsufficientCacheBackupDeviceCapacity(ControllerRef _x)
	{
		insufficientCacheBackupDeviceCapacity = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all cache backup devices that are currently write-protected.
	 */
	private ComponentRef writeProtectedCacheBackupDevice = new ComponentRef();
	public ComponentRef getWriteProtectedCacheBackupDevice()
	{
		return writeProtectedCacheBackupDevice;
	}
	public void setWriteProtectedCacheBackupDevice(ComponentRef _x)
	{
		writeProtectedCacheBackupDevice = _x;
	}
	
	/**
	 * This ordered list contains references to ChannelFaultIndicationData objects that lists all channels which have become degraded.
	 */
	private ChannelDegradedFailure channelDegradedFailure = new ChannelDegradedFailure();
	public ChannelDegradedFailure getChannelDegradedFailure()
	{
		return channelDegradedFailure;
	}
	public void setChannelDegradedFailure(ChannelDegradedFailure _x)
	{
		channelDegradedFailure = _x;
	}
	
	/**
	 * This ordered list contains references to ChannelFaultIndicationData objects that lists all channels which have become failed.
	 */
	private ChannelFailedFailure channelFailedFailure = new ChannelFailedFailure();
	public ChannelFailedFailure getChannelFailedFailure()
	{
		return channelFailedFailure;
	}
	public void setChannelFailedFailure(ChannelFailedFailure _x)
	{
		channelFailedFailure = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects that lists all controllers that experience miswiring.
	 */
	private ControllerRef chanMiswire = new ControllerRef();
	public ControllerRef getChanMiswire()
	{
		return chanMiswire;
	}
	public void setChanMiswire(ControllerRef _x)
	{
		chanMiswire = _x;
	}
	
	/**
	 * This ordered list contains references to TrayData objects that have corrupted VPD EEPROMs.
	 */
	private TrayRef vpdEepromCorrupted = new TrayRef();
	public TrayRef getVpdEepromCorrupted()
	{
		return vpdEepromCorrupted;
	}
	public void setVpdEepromCorrupted(TrayRef _x)
	{
		vpdEepromCorrupted = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects of controllers that do not match each other.
	 */
	private ControllerRef ctlMismatch = new ControllerRef();
	public ControllerRef getCtlMismatch()
	{
		return ctlMismatch;
	}
	public void setCtlMismatch(ControllerRef _x)
	{
		ctlMismatch = _x;
	}
	
	/**
	 * This is a structure that is associated with an enum of all ctlmiswire errors and a list of controllers that experience this error.
	 */
	private ControllerMiswireError ctlMiswire = new ControllerMiswireError();
	public ControllerMiswireError getCtlMiswire()
	{
		return ctlMiswire;
	}
	public void setCtlMiswire(ControllerMiswireError _x)
	{
		ctlMiswire = _x;
	}
	
	/**
	 * This ordered list contains references to DrivePhyData objects of drives from another vendor.
	 */
	private DriveRef ddfDriveOtherVendor = new DriveRef();
	public DriveRef getDdfDriveOtherVendor()
	{
		return ddfDriveOtherVendor;
	}
	public void setDdfDriveOtherVendor(DriveRef _x)
	{
		ddfDriveOtherVendor = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects that lists all controllers which have lost their associated dedicated mirror channel due to the channel failing.
	 */
	private ControllerRef failedDedicatedMirrorChannel = new ControllerRef();
	public ControllerRef getFailedDedicatedMirrorChannel()
	{
		return failedDedicatedMirrorChannel;
	}
	public void setFailedDedicatedMirrorChannel(ControllerRef _x)
	{
		failedDedicatedMirrorChannel = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects of all host boards that are degraded.
	 */
	private ComponentRef degradedHostBoard = new ComponentRef();
	public ComponentRef getDegradedHostBoard()
	{
		return degradedHostBoard;
	}
	public void setDegradedHostBoard(ComponentRef _x)
	{
		degradedHostBoard = _x;
	}
	
	/**
	 * This ordered list contains references to VolumeGroupData objects of all volume groups that are in a 'degraded' state.
	 */
	private VolumeGroupRef volDegraded = new VolumeGroupRef();
	public VolumeGroupRef getVolDegraded()
	{
		return volDegraded;
	}
	public void setVolDegraded(VolumeGroupRef _x)
	{
		volDegraded = _x;
	}
	
	/**
	 * This ordered list contains references to DrivePhyData objects that are in an 'unknown bypass' state.
	 */
	private DriveRef drvBypassCauseUnknown = new DriveRef();
	public DriveRef getDrvBypassCauseUnknown()
	{
		return drvBypassCauseUnknown;
	}
	public void setDrvBypassCauseUnknown(DriveRef _x)
	{
		drvBypassCauseUnknown = _x;
	}
	
	/**
	 * This ordered list contains references to DrivePhyData objects whose channel only sees one port on the drive.
	 */
	private DriveRef driveBypassedSinglePort = new DriveRef();
	public DriveRef getDriveBypassedSinglePort()
	{
		return driveBypassedSinglePort;
	}
	public void setDriveBypassedSinglePort(DriveRef _x)
	{
		driveBypassedSinglePort = _x;
	}
	
	/**
	 * This ordered list of DrivePhyData references lists every drive which cannot auto negotiate the link speed with the other members of its volume group.
	 */
	private DriveRef speedMismatchDrive = new DriveRef();
	public DriveRef getSpeedMismatchDrive()
	{
		return speedMismatchDrive;
	}
	public void setSpeedMismatchDrive(DriveRef _x)
	{
		speedMismatchDrive = _x;
	}
	
	/**
	 * This ordered list of DrivePhyData references lists down rev drives with incompatible Dacstore copies.
	 */
	private DriveRef incompatibleDownRevDacstoreDriveRef = new DriveRef();
	public DriveRef getIncompatibleDownRevDacstoreDriveRef()
	{
		return incompatibleDownRevDacstoreDriveRef;
	}
	public void setIncompatibleDownRevDacstoreDriveRef(DriveRef _x)
	{
		incompatibleDownRevDacstoreDriveRef = _x;
	}
	
	/**
	 * This ordered list of MiswiredDriveChannelList references lists the miswires found for enclosures in an array with mixed drive types.
	 */
	private MiswiredDriveChannelList mixedDriveEnclosureMiswire[];
	public MiswiredDriveChannelList[] getMixedDriveEnclosureMiswire()
	{
		return mixedDriveEnclosureMiswire;
	}
	public void setMixedDriveEnclosureMiswire(MiswiredDriveChannelList[] _x)
	{
		mixedDriveEnclosureMiswire = _x;
	}
	
	/**
	 * This ordered list of DrivePhyData references lists every drive which cannot be supported because of its sector size.
	 */
	private DriveRef incompatibleSectorSizeDriveRef = new DriveRef();
	public DriveRef getIncompatibleSectorSizeDriveRef()
	{
		return incompatibleSectorSizeDriveRef;
	}
	public void setIncompatibleSectorSizeDriveRef(DriveRef _x)
	{
		incompatibleSectorSizeDriveRef = _x;
	}
	
	/**
	 * This ordered list of DrivePhyData references lists up rev drives with incompatible Dacstore copies.
	 */
	private DriveRef incompatibleUpRevDacstoreDriveRef = new DriveRef();
	public DriveRef getIncompatibleUpRevDacstoreDriveRef()
	{
		return incompatibleUpRevDacstoreDriveRef;
	}
	public void setIncompatibleUpRevDacstoreDriveRef(DriveRef _x)
	{
		incompatibleUpRevDacstoreDriveRef = _x;
	}
	
	/**
	 * This feature failure state prevents normal operation of the array because it is configured with more than the supported number of expansion trays.
	 */
	private FeatureState driveTrayExpansionFeature = new FeatureState();
	public FeatureState getDriveTrayExpansionFeature()
	{
		return driveTrayExpansionFeature;
	}
	public void setDriveTrayExpansionFeature(FeatureState _x)
	{
		driveTrayExpansionFeature = _x;
	}
	
	/**
	 * This ordered list of TrayRef references identifies a set of drive trays that are not physically cabled together.
	 */
	private TrayRefList driveTraysNotGroupedTogether = new TrayRefList();
	public TrayRefList getDriveTraysNotGroupedTogether()
	{
		return driveTraysNotGroupedTogether;
	}
	public void setDriveTraysNotGroupedTogether(TrayRefList _x)
	{
		driveTraysNotGroupedTogether = _x;
	}
	
	/**
	 * This ordered list of TrayRef references lists the trays that are misconfigured.
	 */
	private TrayRef misconfiguredEnclosure = new TrayRef();
	public TrayRef getMisconfiguredEnclosure()
	{
		return misconfiguredEnclosure;
	}
	public void setMisconfiguredEnclosure(TrayRef _x)
	{
		misconfiguredEnclosure = _x;
	}
	
	/**
	 * This ordered list of ComponentRef references lists of the trays in an array having an invalid tray code.
	 */
	private ComponentRef trayCodeMismatch = new ComponentRef();
	public ComponentRef getTrayCodeMismatch()
	{
		return trayCodeMismatch;
	}
	public void setTrayCodeMismatch(ComponentRef _x)
	{
		trayCodeMismatch = _x;
	}
	
	/**
	 * This ordered list of TrayRef references lists the trays that have esms whose factory defaults do not match the hardware that the individual esm sees.
	 */
	private TrayRef esmFactoryDefaultsMismatch = new TrayRef();
	public TrayRef getEsmFactoryDefaultsMismatch()
	{
		return esmFactoryDefaultsMismatch;
	}
	public void setEsmFactoryDefaultsMismatch(TrayRef _x)
	{
		esmFactoryDefaultsMismatch = _x;
	}
	
	/**
	 * This ordered list of TrayRef references lists the trays in an array having a hardware mismatch.
	 */
	private TrayRef trayHardwareMismatch = new TrayRef();
	public TrayRef getTrayHardwareMismatch()
	{
		return trayHardwareMismatch;
	}
	public void setTrayHardwareMismatch(TrayRef _x)
	{
		trayHardwareMismatch = _x;
	}
	
	/**
	 * This ordered list of TrayRef references lists the trays having esm miswires, whether on a local or remote tray.
	 */
	private TrayRef esmMiswire = new TrayRef();
	public TrayRef getEsmMiswire()
	{
		return esmMiswire;
	}
	public void setEsmMiswire(TrayRef _x)
	{
		esmMiswire = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all ESMs that are experiencing an unknown state.
	 */
	private ComponentRef esmStatUnknown = new ComponentRef();
	public ComponentRef getEsmStatUnknown()
	{
		return esmStatUnknown;
	}
	public void setEsmStatUnknown(ComponentRef _x)
	{
		esmStatUnknown = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all batteries that contain individual components that have reached end of life.
	 */
	private ComponentRef batteryExpired = new ComponentRef();
	public ComponentRef getBatteryExpired()
	{
		return batteryExpired;
	}
	public void setBatteryExpired(ComponentRef _x)
	{
		batteryExpired = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all integrated batteries that have reached end of life.
	 */
	private ComponentRef integratedBatteryExpired = new ComponentRef();
	public ComponentRef getIntegratedBatteryExpired()
	{
		return integratedBatteryExpired;
	}
	public void setIntegratedBatteryExpired(ComponentRef _x)
	{
		integratedBatteryExpired = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all batteries that are failing.
	 */
	private ComponentRef batteryFail = new ComponentRef();
	public ComponentRef getBatteryFail()
	{
		return batteryFail;
	}
	public void setBatteryFail(ComponentRef _x)
	{
		batteryFail = _x;
	}
	
	/**
	 * This ordered list contains references to battery pack ICC components that have failed.
	 */
	private BatteryPackICCFailure batterySystemFail = new BatteryPackICCFailure();
	public BatteryPackICCFailure getBatterySystemFail()
	{
		return batterySystemFail;
	}
	public void setBatterySystemFail(BatteryPackICCFailure _x)
	{
		batterySystemFail = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects which have had a discrete line go bad.
	 */
	private ControllerRef discreteLineFail = new ControllerRef();
	public ControllerRef getDiscreteLineFail()
	{
		return discreteLineFail;
	}
	public void setDiscreteLineFail(ControllerRef _x)
	{
		discreteLineFail = _x;
	}
	
	/**
	 * This ordered list contains references to DrivePhyData objects that are in a failed state.
	 */
	private DriveRef driveFail = new DriveRef();
	public DriveRef getDriveFail()
	{
		return driveFail;
	}
	public void setDriveFail(DriveRef _x)
	{
		driveFail = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects that lists all controllers experiencing a failure of one or more of their drive channels.
	 */
	private ControllerRef chFail = new ControllerRef();
	public ControllerRef getChFail()
	{
		return chFail;
	}
	public void setChFail(ControllerRef _x)
	{
		chFail = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all ESM cards that are in a failed state.
	 */
	private ComponentRef esmFail = new ComponentRef();
	public ComponentRef getEsmFail()
	{
		return esmFail;
	}
	public void setEsmFail(ComponentRef _x)
	{
		esmFail = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all fans in the failed state.
	 */
	private ComponentRef fanFail = new ComponentRef();
	public ComponentRef getFanFail()
	{
		return fanFail;
	}
	public void setFanFail(ComponentRef _x)
	{
		fanFail = _x;
	}
	
	/**
	 * This ordered list contains controller references for which the VPD I2C bus has failed.
	 */
	private ControllerRef vpdI2cFailure = new ControllerRef();
	public ControllerRef getVpdI2cFailure()
	{
		return vpdI2cFailure;
	}
	public void setVpdI2cFailure(ControllerRef _x)
	{
		vpdI2cFailure = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all ICC CRUs that have failed.
	 */
	private ComponentRef iccCruFail = new ComponentRef();
	public ComponentRef getIccCruFail()
	{
		return iccCruFail;
	}
	public void setIccCruFail(ComponentRef _x)
	{
		iccCruFail = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all embedded Hubs (minihubs) in the failed state.
	 */
	private ComponentRef miniHubFail = new ComponentRef();
	public ComponentRef getMiniHubFail()
	{
		return miniHubFail;
	}
	public void setMiniHubFail(ComponentRef _x)
	{
		miniHubFail = _x;
	}
	
	/**
	 * This ordered list contains references to VolumeGroupData objects that lists all volume groups which have failed during a modification involving multiple raid levels.
	 */
	private VolumeGroupRef volFailDuringModifyMultiRaid = new VolumeGroupRef();
	public VolumeGroupRef getVolFailDuringModifyMultiRaid()
	{
		return volFailDuringModifyMultiRaid;
	}
	public void setVolFailDuringModifyMultiRaid(VolumeGroupRef _x)
	{
		volFailDuringModifyMultiRaid = _x;
	}
	
	/**
	 * This ordered list contains references to VolumeGroupData objects that lists all volume groups which have failed during a modification operation.
	 */
	private VolumeGroupRef volFailDuringModify = new VolumeGroupRef();
	public VolumeGroupRef getVolFailDuringModify()
	{
		return volFailDuringModify;
	}
	public void setVolFailDuringModify(VolumeGroupRef _x)
	{
		volFailDuringModify = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all power supplies that have failed.
	 */
	private ComponentRef powerSupplyFail = new ComponentRef();
	public ComponentRef getPowerSupplyFail()
	{
		return powerSupplyFail;
	}
	public void setPowerSupplyFail(ComponentRef _x)
	{
		powerSupplyFail = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all support CRUs that have failed.
	 */
	private ComponentRef supportCruFail = new ComponentRef();
	public ComponentRef getSupportCruFail()
	{
		return supportCruFail;
	}
	public void setSupportCruFail(ComponentRef _x)
	{
		supportCruFail = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all transceiver modules that have failed.
	 */
	private ComponentRef transceiverModuleFailed = new ComponentRef();
	public ComponentRef getTransceiverModuleFailed()
	{
		return transceiverModuleFailed;
	}
	public void setTransceiverModuleFailed(ComponentRef _x)
	{
		transceiverModuleFailed = _x;
	}
	
	/**
	 * This ordered list of VolumeGroupData references identifies volume groups in a failed state.
	 */
	private VolumeGroupRef volFail = new VolumeGroupRef();
	public VolumeGroupRef getVolFail()
	{
		return volFail;
	}
	public void setVolFail(VolumeGroupRef _x)
	{
		volFail = _x;
	}
	
	/**
	 * This ordered list of VolumeGroupData references identifies volume groups in a volFailedAwaitingInit state.
	 */
	private VolumeGroupRef volFailAwaitingInit = new VolumeGroupRef();
	public VolumeGroupRef getVolFailAwaitingInit()
	{
		return volFailAwaitingInit;
	}
	public void setVolFailAwaitingInit(VolumeGroupRef _x)
	{
		volFailAwaitingInit = _x;
	}
	
	/**
	 * This ordered list of VolumeGroupData references identifies volume groups in a volFailedInterruptedWrite state.
	 */
	private VolumeGroupRef volFailInterruptedWrite = new VolumeGroupRef();
	public VolumeGroupRef getVolFailInterruptedWrite()
	{
		return volFailInterruptedWrite;
	}
	public void setVolFailInterruptedWrite(VolumeGroupRef _x)
	{
		volFailInterruptedWrite = _x;
	}
	
	/**
	 * This ordered list of VolumeGroupData references identifies failed volume groups involving multiple RAID levels.
	 */
	private VolumeGroupRef volFailMultiRaid = new VolumeGroupRef();
	public VolumeGroupRef getVolFailMultiRaid()
	{
		return volFailMultiRaid;
	}
	public void setVolFailMultiRaid(VolumeGroupRef _x)
	{
		volFailMultiRaid = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all fans that are currently in the status unknown state.
	 */
	private ComponentRef fanStatUnknown = new ComponentRef();
	public ComponentRef getFanStatUnknown()
	{
		return fanStatUnknown;
	}
	public void setFanStatUnknown(ComponentRef _x)
	{
		fanStatUnknown = _x;
	}
	
	/**
	 * This ordered list of PvgRecoveryData references lists every foreign volume group where one or more drives has an inconsistent role.
	 */
	private PvgRecoveryData foreignDriveHasInconsistentRole = new PvgRecoveryData();
	public PvgRecoveryData getForeignDriveHasInconsistentRole()
	{
		return foreignDriveHasInconsistentRole;
	}
	public void setForeignDriveHasInconsistentRole(PvgRecoveryData _x)
	{
		foreignDriveHasInconsistentRole = _x;
	}
	
	/**
	 * This ordered list of DrivePhyData references lists every foreign drive whose DACstore is inconsistent with other drives in the volume group.
	 */
	private DriveRef foreignDriveInconsistent = new DriveRef();
	public DriveRef getForeignDriveInconsistent()
	{
		return foreignDriveInconsistent;
	}
	public void setForeignDriveInconsistent(DriveRef _x)
	{
		foreignDriveInconsistent = _x;
	}
	
	/**
	 * This ordered list of DrivePhyData references lists every foreign drive whose DACstore refers to a native drive.
	 */
	private DriveRef foreignDriveRefersToNativeDrive = new DriveRef();
	public DriveRef getForeignDriveRefersToNativeDrive()
	{
		return foreignDriveRefersToNativeDrive;
	}
	public void setForeignDriveRefersToNativeDrive(DriveRef _x)
	{
		foreignDriveRefersToNativeDrive = _x;
	}
	
	/**
	 * This ordered list of GhostVolRef lists references to ghost volumes.
	 */
	private GhostVolRef ghostVolume = new GhostVolRef();
	public GhostVolRef getGhostVolume()
	{
		return ghostVolume;
	}
	public void setGhostVolume(GhostVolRef _x)
	{
		ghostVolume = _x;
	}
	
	/**
	 * This failed feature list contains the list of feature bits that the controller cache knows about but that are not enabled.
	 */
	private FeatureState goldkeyFeature = new FeatureState();
	public FeatureState getGoldkeyFeature()
	{
		return goldkeyFeature;
	}
	public void setGoldkeyFeature(FeatureState _x)
	{
		goldkeyFeature = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects of all host boards that have failed.
	 */
	private ComponentRef failedHostBoard = new ComponentRef();
	public ComponentRef getFailedHostBoard()
	{
		return failedHostBoard;
	}
	public void setFailedHostBoard(ComponentRef _x)
	{
		failedHostBoard = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects of all host boards that have a board ID mismatch problem.
	 */
	private ComponentRef hostBoardIdMismatch = new ComponentRef();
	public ComponentRef getHostBoardIdMismatch()
	{
		return hostBoardIdMismatch;
	}
	public void setHostBoardIdMismatch(ComponentRef _x)
	{
		hostBoardIdMismatch = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects of all host boards whose status is unknown.
	 */
	private ComponentRef hostBoardStatUnknown = new ComponentRef();
	public ComponentRef getHostBoardStatUnknown()
	{
		return hostBoardStatUnknown;
	}
	public void setHostBoardStatUnknown(ComponentRef _x)
	{
		hostBoardStatUnknown = _x;
	}
	
	/**
	 * This ordered list of DrivePhyData references lists every hot-spare drive which is missing.
	 */
	private DriveRef missingHotSpareDriveRef = new DriveRef();
	public DriveRef getMissingHotSpareDriveRef()
	{
		return missingHotSpareDriveRef;
	}
	public void setMissingHotSpareDriveRef(DriveRef _x)
	{
		missingHotSpareDriveRef = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all ICC CRUs that are currently in the status unknown state.
	 */
	private ComponentRef iccCruStatUnknown = new ComponentRef();
	public ComponentRef getIccCruStatUnknown()
	{
		return iccCruStatUnknown;
	}
	public void setIccCruStatUnknown(ComponentRef _x)
	{
		iccCruStatUnknown = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all missing ICC CRUs.
	 */
	private ComponentRef iccMissing = new ComponentRef();
	public ComponentRef getIccMissing()
	{
		return iccMissing;
	}
	public void setIccMissing(ComponentRef _x)
	{
		iccMissing = _x;
	}
	
	/**
	 * This ordered list contains references to Volume objects that lists all volume impaired failures.
	 */
	private VolumeRef volImpaired = new VolumeRef();
	public VolumeRef getVolImpaired()
	{
		return volImpaired;
	}
	public void setVolImpaired(VolumeRef _x)
	{
		volImpaired = _x;
	}
	
	/**
	 * This ordered list of VolumeGroupData references list volume groups containing drives giving high-priority impending failure reports.
	 */
	private VolumeGroupRef driveFailImpendingHigh = new VolumeGroupRef();
	public VolumeGroupRef getDriveFailImpendingHigh()
	{
		return driveFailImpendingHigh;
	}
	public void setDriveFailImpendingHigh(VolumeGroupRef _x)
	{
		driveFailImpendingHigh = _x;
	}
	
	/**
	 * This ordered list of DrivePhyData references lists drives giving low-priority impending failure reports.
	 */
	private DriveRef driveFailImpendingLow = new DriveRef();
	public DriveRef getDriveFailImpendingLow()
	{
		return driveFailImpendingLow;
	}
	public void setDriveFailImpendingLow(DriveRef _x)
	{
		driveFailImpendingLow = _x;
	}
	
	/**
	 * This ordered list of VolumeGroupData references list volume groups containing drives giving medium-priority impending failure reports.
	 */
	private VolumeGroupRef driveFailImpendingMed = new VolumeGroupRef();
	public VolumeGroupRef getDriveFailImpendingMed()
	{
		return driveFailImpendingMed;
	}
	public void setDriveFailImpendingMed(VolumeGroupRef _x)
	{
		driveFailImpendingMed = _x;
	}
	
	/**
	 * This ordered list of PvgRecoveryData references lists every foreign volume group that contains an incompatible failed legacy drive.
	 */
	private PvgRecoveryData incompatibleFailedLegacyDrive = new PvgRecoveryData();
	public PvgRecoveryData getIncompatibleFailedLegacyDrive()
	{
		return incompatibleFailedLegacyDrive;
	}
	public void setIncompatibleFailedLegacyDrive(PvgRecoveryData _x)
	{
		incompatibleFailedLegacyDrive = _x;
	}
	
	/**
	 * Lockdown caused by a controller firmware version mismatch.
	 */
	private LockdownCtrlFwVersion ldFwVersionMismatch = new LockdownCtrlFwVersion();
	public LockdownCtrlFwVersion getLdFwVersionMismatch()
	{
		return ldFwVersionMismatch;
	}
	public void setLdFwVersionMismatch(LockdownCtrlFwVersion _x)
	{
		ldFwVersionMismatch = _x;
	}
	
	/**
	 * This ordered list of VolumeGroupData references identifies legacy volume groups that are not optimal.
	 */
	private VolumeGroupRef legacyVgNotOptimal = new VolumeGroupRef();
	public VolumeGroupRef getLegacyVgNotOptimal()
	{
		return legacyVgNotOptimal;
	}
	public void setLegacyVgNotOptimal(VolumeGroupRef _x)
	{
		legacyVgNotOptimal = _x;
	}
	
	/**
	 * Drives whose link speed could not be detected.
	 */
	private LinkSpeedDetectionError linkSpeedDetectionError = new LinkSpeedDetectionError();
	public LinkSpeedDetectionError getLinkSpeedDetectionError()
	{
		return linkSpeedDetectionError;
	}
	public void setLinkSpeedDetectionError(LinkSpeedDetectionError _x)
	{
		linkSpeedDetectionError = _x;
	}
	
	/**
	 * Controllers reporting a link speed mismatch.
	 */
	private ControllerRef linkSpeedMismatch = new ControllerRef();
	public ControllerRef getLinkSpeedMismatch()
	{
		return linkSpeedMismatch;
	}
	public void setLinkSpeedMismatch(ControllerRef _x)
	{
		linkSpeedMismatch = _x;
	}
	
	/**
	 * This is a description of the volume groups which are at risk on loss of drive redundancy.
	 */
	private DriveLostRedundancyFailure driveRedundancyFailure = new DriveLostRedundancyFailure();
	public DriveLostRedundancyFailure getDriveRedundancyFailure()
	{
		return driveRedundancyFailure;
	}
	public void setDriveRedundancyFailure(DriveLostRedundancyFailure _x)
	{
		driveRedundancyFailure = _x;
	}
	
	/**
	 * This is a description of the volume groups which are at risk on loss of ESM redundancy.
	 */
	private EsmLostRedundancyFailure esmRedundancyFailure = new EsmLostRedundancyFailure();
	public EsmLostRedundancyFailure getEsmRedundancyFailure()
	{
		return esmRedundancyFailure;
	}
	public void setEsmRedundancyFailure(EsmLostRedundancyFailure _x)
	{
		esmRedundancyFailure = _x;
	}
	
	/**
	 * This is a description of the volume groups which are at risk on loss of tray redundancy.
	 */
	private TrayLostRedundancyFailure trayRedundancyFailure = new TrayLostRedundancyFailure();
	public TrayLostRedundancyFailure getTrayRedundancyFailure()
	{
		return trayRedundancyFailure;
	}
	public void setTrayRedundancyFailure(TrayLostRedundancyFailure _x)
	{
		trayRedundancyFailure = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all elements that have measured temperatures above their recommended maximum.
	 */
	private ComponentRef maxTempWarn = new ComponentRef();
	public ComponentRef getMaxTempWarn()
	{
		return maxTempWarn;
	}
	public void setMaxTempWarn(ComponentRef _x)
	{
		maxTempWarn = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects that lists all controllers experiencing a memory parity error.
	 */
	private ControllerRef memParityError = new ControllerRef();
	public ControllerRef getMemParityError()
	{
		return memParityError;
	}
	public void setMemParityError(ControllerRef _x)
	{
		memParityError = _x;
	}
	
	private MetadataOffline metadataOffline = new MetadataOffline();
	public MetadataOffline getMetadataOffline()
	{
		return metadataOffline;
	}
	public void setMetadataOffline(MetadataOffline _x)
	{
		metadataOffline = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects of minihub components reported as unhealthy.
	 */
	private ComponentRef minihubRef = new ComponentRef();
	public ComponentRef getMinihubRef()
	{
		return minihubRef;
	}
	public void setMinihubRef(ComponentRef _x)
	{
		minihubRef = _x;
	}
	
	private DualMirrorPrimary dualMirrorPrimary = new DualMirrorPrimary();
	public DualMirrorPrimary getDualMirrorPrimary()
	{
		return dualMirrorPrimary;
	}
	public void setDualMirrorPrimary(DualMirrorPrimary _x)
	{
		dualMirrorPrimary = _x;
	}
	
	private DualMirrorSecondary dualMirrorSecondary = new DualMirrorSecondary();
	public DualMirrorSecondary getDualMirrorSecondary()
	{
		return dualMirrorSecondary;
	}
	public void setDualMirrorSecondary(DualMirrorSecondary _x)
	{
		dualMirrorSecondary = _x;
	}
	
	private MirrorUnsynchronized mirrorUnsynchronized = new MirrorUnsynchronized();
	public MirrorUnsynchronized getMirrorUnsynchronized()
	{
		return mirrorUnsynchronized;
	}
	public void setMirrorUnsynchronized(MirrorUnsynchronized _x)
	{
		mirrorUnsynchronized = _x;
	}
	
	/**
	 * This feature failure state prevents normal operation of the array because more than one drive type is present.
	 */
	private FeatureState mixeddrivetypesFeature = new FeatureState();
	public FeatureState getMixeddrivetypesFeature()
	{
		return mixeddrivetypesFeature;
	}
	public void setMixeddrivetypesFeature(FeatureState _x)
	{
		mixeddrivetypesFeature = _x;
	}
	
	/**
	 * This ordered list of PvgRecoveryData references lists every foreign volume group with a drive mutually referenced by the native volume group.
	 */
	private PvgRecoveryData nativeVgForeignDriveMutualRef = new PvgRecoveryData();
	public PvgRecoveryData getNativeVgForeignDriveMutualRef()
	{
		return nativeVgForeignDriveMutualRef;
	}
	public void setNativeVgForeignDriveMutualRef(PvgRecoveryData _x)
	{
		nativeVgForeignDriveMutualRef = _x;
	}
	
	/**
	 * This ordered list of PvgRecoveryData references lists every native volume group that refers to a foreign drive.
	 */
	private PvgRecoveryData nativeVgRefersToForeignDrive = new PvgRecoveryData();
	public PvgRecoveryData getNativeVgRefersToForeignDrive()
	{
		return nativeVgRefersToForeignDrive;
	}
	public void setNativeVgRefersToForeignDrive(PvgRecoveryData _x)
	{
		nativeVgRefersToForeignDrive = _x;
	}
	
	/**
	 * Controllers with management network setup errors.
	 */
	private ControllerRef networkSetupError = new ControllerRef();
	public ControllerRef getNetworkSetupError()
	{
		return networkSetupError;
	}
	public void setNetworkSetupError(ControllerRef _x)
	{
		networkSetupError = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all elements that have measured temperatures which have exceeded their lower warning threshold.
	 */
	private ComponentRef nominalTempWarn = new ComponentRef();
	public ComponentRef getNominalTempWarn()
	{
		return nominalTempWarn;
	}
	public void setNominalTempWarn(ComponentRef _x)
	{
		nominalTempWarn = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects that lists all controllers which are experiencing a warning state within one or more of their non CRU-based batteries.
	 */
	private ControllerRef nonFruBatteryWarn = new ControllerRef();
	public ControllerRef getNonFruBatteryWarn()
	{
		return nonFruBatteryWarn;
	}
	public void setNonFruBatteryWarn(ControllerRef _x)
	{
		nonFruBatteryWarn = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects that lists all controllers whose non CRU-based battery has failed.
	 */
	private ControllerRef nonFruBatteryFail = new ControllerRef();
	public ControllerRef getNonFruBatteryFail()
	{
		return nonFruBatteryFail;
	}
	public void setNonFruBatteryFail(ControllerRef _x)
	{
		nonFruBatteryFail = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects that lists all controllers whose non CRU-based battery has been removed.
	 */
	private ControllerRef nonFruBatteryRemoved = new ControllerRef();
	public ControllerRef getNonFruBatteryRemoved()
	{
		return nonFruBatteryRemoved;
	}
	public void setNonFruBatteryRemoved(ControllerRef _x)
	{
		nonFruBatteryRemoved = _x;
	}
	
	/**
	 * Volumes that are not on their preferred path.
	 */
	private NotOnPreferredPath nonPreferredPath = new NotOnPreferredPath();
	public NotOnPreferredPath getNonPreferredPath()
	{
		return nonPreferredPath;
	}
	public void setNonPreferredPath(NotOnPreferredPath _x)
	{
		nonPreferredPath = _x;
	}
	
	/**
	 * This ordered list of ControllerData references identifies controllers that are in an off-line state.
	 */
	private ControllerRef offlineCtl = new ControllerRef();
	public ControllerRef getOfflineCtl()
	{
		return offlineCtl;
	}
	public void setOfflineCtl(ControllerRef _x)
	{
		offlineCtl = _x;
	}
	
	/**
	 * This ordered list of VolumeGroupData references identifies volume groups that are off-line.
	 */
	private VolumeGroupRef volGroupOffline = new VolumeGroupRef();
	public VolumeGroupRef getVolGroupOffline()
	{
		return volGroupOffline;
	}
	public void setVolGroupOffline(VolumeGroupRef _x)
	{
		volGroupOffline = _x;
	}
	
	/**
	 * Failure state of the SPM feature.
	 */
	private FeatureState spmFeature = new FeatureState();
	public FeatureState getSpmFeature()
	{
		return spmFeature;
	}
	public void setSpmFeature(FeatureState _x)
	{
		spmFeature = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects that lists all controllers which have been placed in a passive mode.
	 */
	private ControllerRef passiveCtl = new ControllerRef();
	public ControllerRef getPassiveCtl()
	{
		return passiveCtl;
	}
	public void setPassiveCtl(ControllerRef _x)
	{
		passiveCtl = _x;
	}
	
	/**
	 * This ordered list contains references to paths in a degraded state.
	 */
	private PathDegradedFailure pathDegradedFailure = new PathDegradedFailure();
	public PathDegradedFailure getPathDegradedFailure()
	{
		return pathDegradedFailure;
	}
	public void setPathDegradedFailure(PathDegradedFailure _x)
	{
		pathDegradedFailure = _x;
	}
	
	/**
	 * Failure state of the performance tier feature.
	 */
	private FeatureState performanceTierFeature = new FeatureState();
	public FeatureState getPerformanceTierFeature()
	{
		return performanceTierFeature;
	}
	public void setPerformanceTierFeature(FeatureState _x)
	{
		performanceTierFeature = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all power supplies that are currently in the status unknown state.
	 */
	private ComponentRef powerSupplyStatUnknown = new ComponentRef();
	public ComponentRef getPowerSupplyStatUnknown()
	{
		return powerSupplyStatUnknown;
	}
	public void setPowerSupplyStatUnknown(ComponentRef _x)
	{
		powerSupplyStatUnknown = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects that lists all controllers whose processor memory is too small for the configured cache.
	 */
	private ControllerRef procMemTooSmallForCache = new ControllerRef();
	public ControllerRef getProcMemTooSmallForCache()
	{
		return procMemTooSmallForCache;
	}
	public void setProcMemTooSmallForCache(ControllerRef _x)
	{
		procMemTooSmallForCache = _x;
	}
	
	/**
	 * Failure state of the RAID 6 feature.
	 */
	private FeatureState raid6Feature = new FeatureState();
	public FeatureState getRaid6Feature()
	{
		return raid6Feature;
	}
	public void setRaid6Feature(FeatureState _x)
	{
		raid6Feature = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all incorrect support CRUs.
	 */
	private ComponentRef incorrectSupportCru = new ComponentRef();
	public ComponentRef getIncorrectSupportCru()
	{
		return incorrectSupportCru;
	}
	public void setIncorrectSupportCru(ComponentRef _x)
	{
		incorrectSupportCru = _x;
	}
	
	/**
	 * Remote volumes not connected to an array.
	 */
	private RemoteVolNoArray remoteVolNoArray = new RemoteVolNoArray();
	public RemoteVolNoArray getRemoteVolNoArray()
	{
		return remoteVolNoArray;
	}
	public void setRemoteVolNoArray(RemoteVolNoArray _x)
	{
		remoteVolNoArray = _x;
	}
	
	/**
	 * Remote volumes not found in the controller's fabric.
	 */
	private RemoteVolNoFabric remoteVolNoFabric = new RemoteVolNoFabric();
	public RemoteVolNoFabric getRemoteVolNoFabric()
	{
		return remoteVolNoFabric;
	}
	public void setRemoteVolNoFabric(RemoteVolNoFabric _x)
	{
		remoteVolNoFabric = _x;
	}
	
	/**
	 * Remote volumes which are not mapped to the controller.
	 */
	private RemoteVolNoLUN remoteVolNoLUN = new RemoteVolNoLUN();
	public RemoteVolNoLUN getRemoteVolNoLUN()
	{
		return remoteVolNoLUN;
	}
	public void setRemoteVolNoLUN(RemoteVolNoLUN _x)
	{
		remoteVolNoLUN = _x;
	}
	
	/**
	 * Remote volumes whose worldwide name change could not be recovered.
	 */
	private RemoteVolWWNChangeFailed remoteVolWWNChangeFailed = new RemoteVolWWNChangeFailed();
	public RemoteVolWWNChangeFailed getRemoteVolWWNChangeFailed()
	{
		return remoteVolWWNChangeFailed;
	}
	public void setRemoteVolWWNChangeFailed(RemoteVolWWNChangeFailed _x)
	{
		remoteVolWWNChangeFailed = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all alarms that have been removed.
	 */
	private ComponentRef alarmRemoved = new ComponentRef();
	public ComponentRef getAlarmRemoved()
	{
		return alarmRemoved;
	}
	public void setAlarmRemoved(ComponentRef _x)
	{
		alarmRemoved = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all batteries that have been removed.
	 */
	private ComponentRef batteryRemoved = new ComponentRef();
	public ComponentRef getBatteryRemoved()
	{
		return batteryRemoved;
	}
	public void setBatteryRemoved(ComponentRef _x)
	{
		batteryRemoved = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all battery packs that have been removed.
	 */
	private ComponentRef batteryPackRemoved = new ComponentRef();
	public ComponentRef getBatteryPackRemoved()
	{
		return batteryPackRemoved;
	}
	public void setBatteryPackRemoved(ComponentRef _x)
	{
		batteryPackRemoved = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all ESM cards that have been removed.
	 */
	private ComponentRef esmRemoved = new ComponentRef();
	public ComponentRef getEsmRemoved()
	{
		return esmRemoved;
	}
	public void setEsmRemoved(ComponentRef _x)
	{
		esmRemoved = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all fans that have been removed.
	 */
	private ComponentRef fanRemoved = new ComponentRef();
	public ComponentRef getFanRemoved()
	{
		return fanRemoved;
	}
	public void setFanRemoved(ComponentRef _x)
	{
		fanRemoved = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all ICC CRUs that have been removed.
	 */
	private ComponentRef iccCruRemoved = new ComponentRef();
	public ComponentRef getIccCruRemoved()
	{
		return iccCruRemoved;
	}
	public void setIccCruRemoved(ComponentRef _x)
	{
		iccCruRemoved = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all power supplies that have been removed.
	 */
	private ComponentRef powerSupplyRemoved = new ComponentRef();
	public ComponentRef getPowerSupplyRemoved()
	{
		return powerSupplyRemoved;
	}
	public void setPowerSupplyRemoved(ComponentRef _x)
	{
		powerSupplyRemoved = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all support CRUs that have been removed.
	 */
	private ComponentRef supportCruRemoved = new ComponentRef();
	public ComponentRef getSupportCruRemoved()
	{
		return supportCruRemoved;
	}
	public void setSupportCruRemoved(ComponentRef _x)
	{
		supportCruRemoved = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all temperature sensors that have been removed.
	 */
	private ComponentRef tempSensorRemoved = new ComponentRef();
	public ComponentRef getTempSensorRemoved()
	{
		return tempSensorRemoved;
	}
	public void setTempSensorRemoved(ComponentRef _x)
	{
		tempSensorRemoved = _x;
	}
	
	/**
	 * This ordered list of DrivePhyData references lists all replaced drives whose type does not match that of its other drive volume group members.
	 */
	private DriveRef replacedDriveWrongType = new DriveRef();
	public DriveRef getReplacedDriveWrongType()
	{
		return replacedDriveWrongType;
	}
	public void setReplacedDriveWrongType(DriveRef _x)
	{
		replacedDriveWrongType = _x;
	}
	
	/**
	 * Repository volumes that are full.
	 */
	private FullRepository repositoryFull = new FullRepository();
	public FullRepository getRepositoryFull()
	{
		return repositoryFull;
	}
	public void setRepositoryFull(FullRepository _x)
	{
		repositoryFull = _x;
	}
	
	/**
	 * This ordered list of LegacyVol references lists all repository volumes that exceed their warning thresholds.
	 */
	private LegacyVolRef repositoryOverThreshold = new LegacyVolRef();
	public LegacyVolRef getRepositoryOverThreshold()
	{
		return repositoryOverThreshold;
	}
	public void setRepositoryOverThreshold(LegacyVolRef _x)
	{
		repositoryOverThreshold = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects that lists all controllers experiencing an RPA parity error.
	 */
	private ControllerRef rpaParityError = new ControllerRef();
	public ControllerRef getRpaParityError()
	{
		return rpaParityError;
	}
	public void setRpaParityError(ControllerRef _x)
	{
		rpaParityError = _x;
	}
	
	/**
	 * Failure state of the remote volume mirroring feature.
	 */
	private FeatureState rvmFeature = new FeatureState();
	public FeatureState getRvmFeature()
	{
		return rvmFeature;
	}
	public void setRvmFeature(FeatureState _x)
	{
		rvmFeature = _x;
	}
	
	/**
	 * This ordered list of SasPort references lists all degraded sas ports.
	 */
	private SasPort degradedSasPort = new SasPort();
	public SasPort getDegradedSasPort()
	{
		return degradedSasPort;
	}
	public void setDegradedSasPort(SasPort _x)
	{
		degradedSasPort = _x;
	}
	
	/**
	 * This ordered list of SasPort references lists all the failed SAS ports.
	 */
	private SasPort failedSasPort = new SasPort();
	public SasPort getFailedSasPort()
	{
		return failedSasPort;
	}
	public void setFailedSasPort(SasPort _x)
	{
		failedSasPort = _x;
	}
	
	/**
	 * This ordered list of SasPort references lists all the miswired SAS ports.
	 */
	private SasPort miswiredSasPort = new SasPort();
	public SasPort getMiswiredSasPort()
	{
		return miswiredSasPort;
	}
	public void setMiswiredSasPort(SasPort _x)
	{
		miswiredSasPort = _x;
	}
	
	/**
	 * Failed snapshots.
	 */
	private SnapshotFailure snapFail = new SnapshotFailure();
	public SnapshotFailure getSnapFail()
	{
		return snapFail;
	}
	public void setSnapFail(SnapshotFailure _x)
	{
		snapFail = _x;
	}
	
	/**
	 * Failure state of the snapshot feature.
	 */
	private FeatureState snapshotFeature = new FeatureState();
	public FeatureState getSnapshotFeature()
	{
		return snapshotFeature;
	}
	public void setSnapshotFeature(FeatureState _x)
	{
		snapshotFeature = _x;
	}
	
	/**
	 * Speed negotiation errors.
	 */
	private SpeedNegError speedNegError = new SpeedNegError();
	public SpeedNegError getSpeedNegError()
	{
		return speedNegError;
	}
	public void setSpeedNegError(SpeedNegError _x)
	{
		speedNegError = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects that lists all controllers with a submodel identifier mismatch.
	 */
	private ControllerRef submodelMismatch = new ControllerRef();
	public ControllerRef getSubmodelMismatch()
	{
		return submodelMismatch;
	}
	public void setSubmodelMismatch(ControllerRef _x)
	{
		submodelMismatch = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects that lists all controllers that have not yet had their submodel identifier set.
	 */
	private ControllerRef submodelNotSet = new ControllerRef();
	public ControllerRef getSubmodelNotSet()
	{
		return submodelNotSet;
	}
	public void setSubmodelNotSet(ControllerRef _x)
	{
		submodelNotSet = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects that lists all controllers that have an unsupported submodel identifier.
	 */
	private ControllerRef submodelNotSupported = new ControllerRef();
	public ControllerRef getSubmodelNotSupported()
	{
		return submodelNotSupported;
	}
	public void setSubmodelNotSupported(ControllerRef _x)
	{
		submodelNotSupported = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all support CRUs that have not received any inputs.
	 */
	private ComponentRef supportCruNoInput = new ComponentRef();
	public ComponentRef getSupportCruNoInput()
	{
		return supportCruNoInput;
	}
	public void setSupportCruNoInput(ComponentRef _x)
	{
		supportCruNoInput = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all support CRUs that are currently in the status unknown state.
	 */
	private ComponentRef supportCruStatUnknown = new ComponentRef();
	public ComponentRef getSupportCruStatUnknown()
	{
		return supportCruStatUnknown;
	}
	public void setSupportCruStatUnknown(ComponentRef _x)
	{
		supportCruStatUnknown = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all temperature sensors that are currently in the status unknown state.
	 */
	private ComponentRef tempSensorStatUnknown = new ComponentRef();
	public ComponentRef getTempSensorStatUnknown()
	{
		return tempSensorStatUnknown;
	}
	public void setTempSensorStatUnknown(ComponentRef _x)
	{
		tempSensorStatUnknown = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all transceiver modules that are currently in the status unknown state.
	 */
	private ComponentRef transceiverModuleStatUnknown = new ComponentRef();
	public ComponentRef getTransceiverModuleStatUnknown()
	{
		return transceiverModuleStatUnknown;
	}
	public void setTransceiverModuleStatUnknown(ComponentRef _x)
	{
		transceiverModuleStatUnknown = _x;
	}
	
	/**
	 * This ordered list of TrayRef references lists the trays that have tray identifiers that are duplicated.
	 */
	private TrayRefList trayIDConflicts = new TrayRefList();
	public TrayRefList getTrayIDConflicts()
	{
		return trayIDConflicts;
	}
	public void setTrayIDConflicts(TrayRefList _x)
	{
		trayIDConflicts = _x;
	}
	
	/**
	 * This ordered list of TrayRef references lists the trays having invalid tray ids.
	 */
	private TrayRef trayIDMismatch = new TrayRef();
	public TrayRef getTrayIDMismatch()
	{
		return trayIDMismatch;
	}
	public void setTrayIDMismatch(TrayRef _x)
	{
		trayIDMismatch = _x;
	}
	
	/**
	 * This ordered list contains references to DrivePhyData objects that lists all drives that have failed a certification check.
	 */
	private DriveRef driveUncertified = new DriveRef();
	public DriveRef getDriveUncertified()
	{
		return driveUncertified;
	}
	public void setDriveUncertified(DriveRef _x)
	{
		driveUncertified = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all ESM cards that are uncertified.
	 */
	private ComponentRef esmUncertified = new ComponentRef();
	public ComponentRef getEsmUncertified()
	{
		return esmUncertified;
	}
	public void setEsmUncertified(ComponentRef _x)
	{
		esmUncertified = _x;
	}
	
	/**
	 * This ordered list contains references to ControllerData objects that lists all controllers whose cache memory size is unsupported.
	 */
	private ControllerRef cacheMemorySizeUnsupported = new ControllerRef();
	public ControllerRef getCacheMemorySizeUnsupported()
	{
		return cacheMemorySizeUnsupported;
	}
	public void setCacheMemorySizeUnsupported(ControllerRef _x)
	{
		cacheMemorySizeUnsupported = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects of all host boards that are unsupported.
	 */
	private ComponentRef unsupportedHostBoard = new ComponentRef();
	public ComponentRef getUnsupportedHostBoard()
	{
		return unsupportedHostBoard;
	}
	public void setUnsupportedHostBoard(ComponentRef _x)
	{
		unsupportedHostBoard = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all embedded hub cards that are unsupported.
	 */
	private ComponentRef miniHubUnsupported = new ComponentRef();
	public ComponentRef getMiniHubUnsupported()
	{
		return miniHubUnsupported;
	}
	public void setMiniHubUnsupported(ComponentRef _x)
	{
		miniHubUnsupported = _x;
	}
	
	/**
	 * This ordered list of TrayRef references lists the trays that are not supported.
	 */
	private TrayRef unsupportedTray = new TrayRef();
	public TrayRef getUnsupportedTray()
	{
		return unsupportedTray;
	}
	public void setUnsupportedTray(TrayRef _x)
	{
		unsupportedTray = _x;
	}
	
	/**
	 * This ordered list contains references to ComponentData objects that lists all UPS components that are currently on battery.
	 */
	private ComponentRef upsOnBattery = new ComponentRef();
	public ComponentRef getUpsOnBattery()
	{
		return upsOnBattery;
	}
	public void setUpsOnBattery(ComponentRef _x)
	{
		upsOnBattery = _x;
	}
	
	/**
	 * USM database full error, with the resources being impacted.
	 */
	private UsmError usmDbFullError = new UsmError();
	public UsmError getUsmDbFullError()
	{
		return usmDbFullError;
	}
	public void setUsmDbFullError(UsmError _x)
	{
		usmDbFullError = _x;
	}
	
	/**
	 * USM existing-record error, with the resources being impacted.
	 */
	private UsmError usmExistError = new UsmError();
	public UsmError getUsmExistError()
	{
		return usmExistError;
	}
	public void setUsmExistError(UsmError _x)
	{
		usmExistError = _x;
	}
	
	/**
	 * This ordered list of VolumeGroupData references identifies volume groups that have been cloned.
	 */
	private VolumeGroupRef vgCloned = new VolumeGroupRef();
	public VolumeGroupRef getVgCloned()
	{
		return vgCloned;
	}
	public void setVgCloned(VolumeGroupRef _x)
	{
		vgCloned = _x;
	}
	
	/**
	 * This ordered list of PvgRecoveryData references lists every foreign volume group which is also the target of one or more drives that are part of another foreign volume group.
	 */
	private PvgRecoveryData vgDrivePartOfMultipleVgs = new PvgRecoveryData();
	public PvgRecoveryData getVgDrivePartOfMultipleVgs()
	{
		return vgDrivePartOfMultipleVgs;
	}
	public void setVgDrivePartOfMultipleVgs(PvgRecoveryData _x)
	{
		vgDrivePartOfMultipleVgs = _x;
	}
	
	/**
	 * This ordered list of PvgRecoveryData references lists every foreign volume group that contains at least one drive that is also part of another foreign volume group.
	 */
	private PvgRecoveryData vgHasDrivePartOfMultipleVgs = new PvgRecoveryData();
	public PvgRecoveryData getVgHasDrivePartOfMultipleVgs()
	{
		return vgHasDrivePartOfMultipleVgs;
	}
	public void setVgHasDrivePartOfMultipleVgs(PvgRecoveryData _x)
	{
		vgHasDrivePartOfMultipleVgs = _x;
	}
	
	/**
	 * This ordered list of VolumeCopyPair references lists all volume copy pairs that have failed.
	 */
	private VolumeCopyRef failedVolumeCopy = new VolumeCopyRef();
	public VolumeCopyRef getFailedVolumeCopy()
	{
		return failedVolumeCopy;
	}
	public void setFailedVolumeCopy(VolumeCopyRef _x)
	{
		failedVolumeCopy = _x;
	}
	
	/**
	 * Failure state of the volume copy feature.
	 */
	private FeatureState volcopyFeature = new FeatureState();
	public FeatureState getVolcopyFeature()
	{
		return volcopyFeature;
	}
	public void setVolcopyFeature(FeatureState _x)
	{
		volcopyFeature = _x;
	}
	
	/**
	 * This ordered list of VolumeGroupRef references lists incomplete volume groups.
	 */
	private VolumeGroupRef incompleteVolumeGroupRef = new VolumeGroupRef();
	public VolumeGroupRef getIncompleteVolumeGroupRef()
	{
		return incompleteVolumeGroupRef;
	}
	public void setIncompleteVolumeGroupRef(VolumeGroupRef _x)
	{
		incompleteVolumeGroupRef = _x;
	}
	
	/**
	 * This ordered list of VolumeGroupRef references lists missing volume groups.
	 */
	private VolumeGroupRef missingVolumeGroupRef = new VolumeGroupRef();
	public VolumeGroupRef getMissingVolumeGroupRef()
	{
		return missingVolumeGroupRef;
	}
	public void setMissingVolumeGroupRef(VolumeGroupRef _x)
	{
		missingVolumeGroupRef = _x;
	}
	
	/**
	 * This ordered list of VolumeGroupRef references lists partially present volume groups.
	 */
	private VolumeGroupRef partialPresentVolumeGroupRef = new VolumeGroupRef();
	public VolumeGroupRef getPartialPresentVolumeGroupRef()
	{
		return partialPresentVolumeGroupRef;
	}
	public void setPartialPresentVolumeGroupRef(VolumeGroupRef _x)
	{
		partialPresentVolumeGroupRef = _x;
	}
	
	/**
	 * This ordered list of VolumeGroupRef lists references to volume groups that contain one or more drives that are currently being used as a hot spare.
	 */
	private VolumeGroupRef volHotSpareInUse = new VolumeGroupRef();
	public VolumeGroupRef getVolHotSpareInUse()
	{
		return volHotSpareInUse;
	}
	public void setVolHotSpareInUse(VolumeGroupRef _x)
	{
		volHotSpareInUse = _x;
	}
	
	/**
	 * This list contains references to all hosts that need the feature key associated with this failure
	 */
	private HostRef hostRef = new HostRef();
	public HostRef getHostRef()
	{
		return hostRef;
	}
	public void setHostRef(HostRef _x)
	{
		hostRef = _x;
	}
	
	/**
	 * This setting indicates if controller requires a security key for volume access.
	 */
	private SecurityKeyNeeded securityKeyNeeded = new SecurityKeyNeeded();
	public SecurityKeyNeeded getSecurityKeyNeeded()
	{
		return securityKeyNeeded;
	}
	public void setSecurityKeyNeeded(SecurityKeyNeeded _x)
	{
		securityKeyNeeded = _x;
	}
	
	/**
	 * Failure state of the full disk encryption feature.
	 */
	private FeatureState fdeFeature = new FeatureState();
	public FeatureState getFdeFeature()
	{
		return fdeFeature;
	}
	public void setFdeFeature(FeatureState _x)
	{
		fdeFeature = _x;
	}
	
	/**
	 * Controllers that have been removed.
	 */
	private ControllerRef removedCtrl = new ControllerRef();
	public ControllerRef getRemovedCtrl()
	{
		return removedCtrl;
	}
	public void setRemovedCtrl(ControllerRef _x)
	{
		removedCtrl = _x;
	}
	
	/**
	 * This ordered list of DrivePhyData references lists every drive where the successful and unsuccessful redundancy isolates differed.
	 */
	private DriveRef driveUnsuccessIsolationRedunMismatch = new DriveRef();
	public DriveRef getDriveUnsuccessIsolationRedunMismatch()
	{
		return driveUnsuccessIsolationRedunMismatch;
	}
	public void setDriveUnsuccessIsolationRedunMismatch(DriveRef _x)
	{
		driveUnsuccessIsolationRedunMismatch = _x;
	}
	
	/**
	 * This ordered list of DrivePhyData references lists every drive where the successful isolation would have exceeded threshold.
	 */
	private DriveRef driveThresExcdedMismatchCorrected = new DriveRef();
	public DriveRef getDriveThresExcdedMismatchCorrected()
	{
		return driveThresExcdedMismatchCorrected;
	}
	public void setDriveThresExcdedMismatchCorrected(DriveRef _x)
	{
		driveThresExcdedMismatchCorrected = _x;
	}
	
	/**
	 * This ordered list of HostPortRef lists all inactive host ports
	 */
	private HostPortRef inactiveHostPort = new HostPortRef();
	public HostPortRef getInactiveHostPort()
	{
		return inactiveHostPort;
	}
	public void setInactiveHostPort(HostPortRef _x)
	{
		inactiveHostPort = _x;
	}
	
	/**
	 * This ordered list of ScsiNodes lists all inactive initiators
	 */
	private ScsiNodeRef inactiveInitiator = new ScsiNodeRef();
	public ScsiNodeRef getInactiveInitiator()
	{
		return inactiveInitiator;
	}
	public void setInactiveInitiator(ScsiNodeRef _x)
	{
		inactiveInitiator = _x;
	}
	
	/**
	 * Failure state of the protection information feature.
	 */
	private FeatureState protectionInformationFeature = new FeatureState();
	public FeatureState getProtectionInformationFeature()
	{
		return protectionInformationFeature;
	}
	public void setProtectionInformationFeature(FeatureState _x)
	{
		protectionInformationFeature = _x;
	}
	
	/**
	 * This ordered list of VolumeGroupData references identifies volume groups for which protection information is not supported.
	 */
	private VolumeGroupRef protectionInformationNotSupported = new VolumeGroupRef();
	public VolumeGroupRef getProtectionInformationNotSupported()
	{
		return protectionInformationNotSupported;
	}
	public void setProtectionInformationNotSupported(VolumeGroupRef _x)
	{
		protectionInformationNotSupported = _x;
	}
	
	/**
	 * This ordered list of DrivePhyData references lists every drive with insufficient capacity.
	 */
	private DriveRef driveCapacityInsufficient = new DriveRef();
	public DriveRef getDriveCapacityInsufficient()
	{
		return driveCapacityInsufficient;
	}
	public void setDriveCapacityInsufficient(DriveRef _x)
	{
		driveCapacityInsufficient = _x;
	}
	
	/**
	 * This ordered list of DrawerRef references lists the drawers that are open.
	 */
	private ComponentRef openDrawerRef = new ComponentRef();
	public ComponentRef getOpenDrawerRef()
	{
		return openDrawerRef;
	}
	public void setOpenDrawerRef(ComponentRef _x)
	{
		openDrawerRef = _x;
	}
	
	/**
	 * This ordered list of DrawerRef references lists the drawers that have failed.
	 */
	private ComponentRef failedDrawerRef = new ComponentRef();
	public ComponentRef getFailedDrawerRef()
	{
		return failedDrawerRef;
	}
	public void setFailedDrawerRef(ComponentRef _x)
	{
		failedDrawerRef = _x;
	}
	
	/**
	 * This ordered list of DrivePhyData references lists every drive identified.
	 */
	private DriveRef driveRef = new DriveRef();
	public DriveRef getDriveRef()
	{
		return driveRef;
	}
	public void setDriveRef(DriveRef _x)
	{
		driveRef = _x;
	}
	
	/**
	 * Failure state of the SSD (Solid State Disks) feature.
	 */
	private FeatureState solidStateDisksFeature = new FeatureState();
	public FeatureState getSolidStateDisksFeature()
	{
		return solidStateDisksFeature;
	}
	public void setSolidStateDisksFeature(FeatureState _x)
	{
		solidStateDisksFeature = _x;
	}
	
	/**
	 * Fibre trunk miswires.
	 */
	private FibreTrunkMiswire fibreTrunkMiswire = new FibreTrunkMiswire();
	public FibreTrunkMiswire getFibreTrunkMiswire()
	{
		return fibreTrunkMiswire;
	}
	public void setFibreTrunkMiswire(FibreTrunkMiswire _x)
	{
		fibreTrunkMiswire = _x;
	}
	
	/**
	 * This ordered list of ComponentRef references lists the ESMs that are not compatible with fibre trunking.
	 */
	private ComponentRef fibreTrunkIncompatibleEsm = new ComponentRef();
	public ComponentRef getFibreTrunkIncompatibleEsm()
	{
		return fibreTrunkIncompatibleEsm;
	}
	public void setFibreTrunkIncompatibleEsm(ComponentRef _x)
	{
		fibreTrunkIncompatibleEsm = _x;
	}
	
	/**
	 * This feature failure state prevents normal operation of the array because the number of drives in the array exceeds the supported limit.
	 */
	private FeatureState driveSlotLimitFeature = new FeatureState();
	public FeatureState getDriveSlotLimitFeature()
	{
		return driveSlotLimitFeature;
	}
	public void setDriveSlotLimitFeature(FeatureState _x)
	{
		driveSlotLimitFeature = _x;
	}
	
	/**
	 * New secure key sequence number on FDE enabled arrays.
	 */
	private int newKeySequence;
	public int getNewKeySequence()
	{
		return newKeySequence;
	}
	public void setNewKeySequence(int _x)
	{
		newKeySequence = _x;
	}
	
	/**
	 * Failure state of the full disk encryption proxy key management feature.
	 */
	private FeatureState fdeProxyKeyMgmtFeature = new FeatureState();
	public FeatureState getFdeProxyKeyMgmtFeature()
	{
		return fdeProxyKeyMgmtFeature;
	}
	public void setFdeProxyKeyMgmtFeature(FeatureState _x)
	{
		fdeProxyKeyMgmtFeature = _x;
	}
	
	/**
	 * This ordered list of ComponentRef references identifies components that failed SBB validation.
	 */
	private ComponentRef sbbValidationFailure = new ComponentRef();
	public ComponentRef getSbbValidationFailure()
	{
		return sbbValidationFailure;
	}
	public void setSbbValidationFailure(ComponentRef _x)
	{
		sbbValidationFailure = _x;
	}
	
	/**
	 * This ordered list of ComponentRef references identifies invalid power supplies.
	 */
	private ComponentRef powerSupplyInvalid = new ComponentRef();
	public ComponentRef getPowerSupplyInvalid()
	{
		return powerSupplyInvalid;
	}
	public void setPowerSupplyInvalid(ComponentRef _x)
	{
		powerSupplyInvalid = _x;
	}
	
	/**
	 * This ordered list TrayRef references list all trays that are in a thermal shutdown condition
	 */
	private TrayRef enclosureThermalShutdown = new TrayRef();
	public TrayRef getEnclosureThermalShutdown()
	{
		return enclosureThermalShutdown;
	}
	public void setEnclosureThermalShutdown(TrayRef _x)
	{
		enclosureThermalShutdown = _x;
	}
	
	/**
	 * This ordered list DriveRef references identifies drives having an unsupported protocol connection.
	 */
	private DriveRef unsupportedProtocolConnection = new DriveRef();
	public DriveRef getUnsupportedProtocolConnection()
	{
		return unsupportedProtocolConnection;
	}
	public void setUnsupportedProtocolConnection(DriveRef _x)
	{
		unsupportedProtocolConnection = _x;
	}
	
	/**
	 * This ordered list TrayRef references list all trays whose TWI bus has failed.
	 */
	private TrayRef twiBusFailed = new TrayRef();
	public TrayRef getTwiBusFailed()
	{
		return twiBusFailed;
	}
	public void setTwiBusFailed(TrayRef _x)
	{
		twiBusFailed = _x;
	}
	
	/**
	 * This ordered list TrayRef references lists all trays whose EEPROM contents are mismatched.
	 */
	private TrayRef mismatchedEepromContents = new TrayRef();
	public TrayRef getMismatchedEepromContents()
	{
		return mismatchedEepromContents;
	}
	public void setMismatchedEepromContents(TrayRef _x)
	{
		mismatchedEepromContents = _x;
	}
	
	/**
	 * This ordered list of DriveRef references identifies drives having an unsupported capacity.
	 */
	private DriveRef unsupportedCapacityDrive = new DriveRef();
	public DriveRef getUnsupportedCapacityDrive()
	{
		return unsupportedCapacityDrive;
	}
	public void setUnsupportedCapacityDrive(DriveRef _x)
	{
		unsupportedCapacityDrive = _x;
	}
	
	/**
	 * This failure state list identifies evaluation license(s) nearing expiration.
	 */
	private FeatureRef evalExpirationImminent = new FeatureRef();
	public FeatureRef getEvalExpirationImminent()
	{
		return evalExpirationImminent;
	}
	public void setEvalExpirationImminent(FeatureRef _x)
	{
		evalExpirationImminent = _x;
	}
	
	/**
	 * Controller whose access license key is invalid.
	 */
	private ControllerRef keyInvalid = new ControllerRef();
	public ControllerRef getKeyInvalid()
	{
		return keyInvalid;
	}
	public void setKeyInvalid(ControllerRef _x)
	{
		keyInvalid = _x;
	}
	
	/**
	 * Controller with multiple mismatched access license keys.
	 */
	private ControllerRef multipleMismatchedKeys = new ControllerRef();
	public ControllerRef getMultipleMismatchedKeys()
	{
		return multipleMismatchedKeys;
	}
	public void setMultipleMismatchedKeys(ControllerRef _x)
	{
		multipleMismatchedKeys = _x;
	}
	
	/**
	 * Controller whose access license key validation is locked.
	 */
	private ControllerRef keyValidationLock = new ControllerRef();
	public ControllerRef getKeyValidationLock()
	{
		return keyValidationLock;
	}
	public void setKeyValidationLock(ControllerRef _x)
	{
		keyValidationLock = _x;
	}
	
	/**
	 * Controller and volumes that experienced a loss of cached data.
	 */
	private ControllerVolumeList cacheDataLoss = new ControllerVolumeList();
	public ControllerVolumeList getCacheDataLoss()
	{
		return cacheDataLoss;
	}
	public void setCacheDataLoss(ControllerVolumeList _x)
	{
		cacheDataLoss = _x;
	}
	
	/**
	 * This failure state list identifies features to which the array configuration is not in compliance.
	 */
	private FeatureRef featureOutOfCompliance = new FeatureRef();
	public FeatureRef getFeatureOutOfCompliance()
	{
		return featureOutOfCompliance;
	}
	public void setFeatureOutOfCompliance(FeatureRef _x)
	{
		featureOutOfCompliance = _x;
	}
	
	/**
	 * This ordered list of DriveRef references identifies drives with an incompatible protection information type.
	 */
	private DriveRef driveIncompatiblePItype = new DriveRef();
	public DriveRef getDriveIncompatiblePItype()
	{
		return driveIncompatiblePItype;
	}
	public void setDriveIncompatiblePItype(DriveRef _x)
	{
		driveIncompatiblePItype = _x;
	}
	
	/**
	 * This ordered list of DrawerRef references identifies degraded drawers.
	 */
	private ComponentRef degradedDrawerRef = new ComponentRef();
	public ComponentRef getDegradedDrawerRef()
	{
		return degradedDrawerRef;
	}
	public void setDegradedDrawerRef(ComponentRef _x)
	{
		degradedDrawerRef = _x;
	}
	
	/**
	 * This ordered list of ControllerRef references identifies which controller has an ioc diag failure.
	 */
	private ControllerRef ctlrIocDiagFailed = new ControllerRef();
	public ControllerRef getCtlrIocDiagFailed()
	{
		return ctlrIocDiagFailed;
	}
	public void setCtlrIocDiagFailed(ControllerRef _x)
	{
		ctlrIocDiagFailed = _x;
	}
	
	/**
	 * This ordered list of ControllerRef references identifies controllers with invalid SATA flash configurations
	 */
	private ControllerRef invalidSataFlashConfig = new ControllerRef();
	public ControllerRef getInvalidSataFlashConfig()
	{
		return invalidSataFlashConfig;
	}
	public void setInvalidSataFlashConfig(ControllerRef _x)
	{
		invalidSataFlashConfig = _x;
	}
	
	/**
	 * This ordered list of ControllerRef references identifies which offline controller has an ioc diag failure.
	 */
	private ControllerRef offlineCtlrIocDiagFailed = new ControllerRef();
	public ControllerRef getOfflineCtlrIocDiagFailed()
	{
		return offlineCtlrIocDiagFailed;
	}
	public void setOfflineCtlrIocDiagFailed(ControllerRef _x)
	{
		offlineCtlrIocDiagFailed = _x;
	}
	
	/**
	 * Degraded local wide port count caused by disabled SAS phys.
	 */
	private int chanSasPhyDisabledLocalWidePortDegraded;
	public int getChanSasPhyDisabledLocalWidePortDegraded()
	{
		return chanSasPhyDisabledLocalWidePortDegraded;
	}
	public void setChanSasPhyDisabledLocalWidePortDegraded(int _x)
	{
		chanSasPhyDisabledLocalWidePortDegraded = _x;
	}
	
	/**
	 * Degraded shared wide port count caused by disabled SAS phys.
	 */
	private int chanSasPhyDisabledSharedWidePortDegraded;
	public int getChanSasPhyDisabledSharedWidePortDegraded()
	{
		return chanSasPhyDisabledSharedWidePortDegraded;
	}
	public void setChanSasPhyDisabledSharedWidePortDegraded(int _x)
	{
		chanSasPhyDisabledSharedWidePortDegraded = _x;
	}
	
	/**
	 * This ordered list of DrawerRef references identifies invalid drawers.
	 */
	private ComponentRef drawerInvalid = new ComponentRef();
	public ComponentRef getDrawerInvalid()
	{
		return drawerInvalid;
	}
	public void setDrawerInvalid(ComponentRef _x)
	{
		drawerInvalid = _x;
	}
	
	/**
	 * This ordered list of DrawerRef references identifies which drawers have been removed.
	 */
	private ComponentRef drawerRemoved = new ComponentRef();
	public ComponentRef getDrawerRemoved()
	{
		return drawerRemoved;
	}
	public void setDrawerRemoved(ComponentRef _x)
	{
		drawerRemoved = _x;
	}
	
	/**
	 * This ordered list of DrivePhyData references identifies drives with unsupported interposer fw version.
	 */
	private DriveRef driveUnsupportedInterposerFwVersion = new DriveRef();
	public DriveRef getDriveUnsupportedInterposerFwVersion()
	{
		return driveUnsupportedInterposerFwVersion;
	}
	public void setDriveUnsupportedInterposerFwVersion(DriveRef _x)
	{
		driveUnsupportedInterposerFwVersion = _x;
	}
	
	/**
	 * This ordered list of Volume references lists every volume which was left offline during a reconfiguration operation
	 */
	private VolumeRef volumeOfflineDuringReconfig = new VolumeRef();
	public VolumeRef getVolumeOfflineDuringReconfig()
	{
		return volumeOfflineDuringReconfig;
	}
	public void setVolumeOfflineDuringReconfig(VolumeRef _x)
	{
		volumeOfflineDuringReconfig = _x;
	}
	
	/**
	 * This ordered list of SnapshotRef references lists all snapshots whose rollback is paused.
	 */
	private SnapshotRef snapRollbackPaused = new SnapshotRef();
	public SnapshotRef getSnapRollbackPaused()
	{
		return snapRollbackPaused;
	}
	public void setSnapRollbackPaused(SnapshotRef _x)
	{
		snapRollbackPaused = _x;
	}
	
	/**
	 * This ordered list of PITGroupRef references lists all snapshot groups whose rollback is paused.
	 */
	private PITGroupRef pitRollbackPaused = new PITGroupRef();
	public PITGroupRef getPitRollbackPaused()
	{
		return pitRollbackPaused;
	}
	public void setPitRollbackPaused(PITGroupRef _x)
	{
		pitRollbackPaused = _x;
	}
	
	/**
	 * This ordered list of PITGroupRef references identifies all snapshot groups with repositories exceeding their warning thresholds.
	 */
	private PITGroupRef pitGroupOverWarnThreshold = new PITGroupRef();
	public PITGroupRef getPitGroupOverWarnThreshold()
	{
		return pitGroupOverWarnThreshold;
	}
	public void setPitGroupOverWarnThreshold(PITGroupRef _x)
	{
		pitGroupOverWarnThreshold = _x;
	}
	
	/**
	 * This ordered list of PITViewRef references identifies all snapshot volume repositories exceeding their warning thresholds.
	 */
	private PITViewRef pitViewOverWarnThreshold = new PITViewRef();
	public PITViewRef getPitViewOverWarnThreshold()
	{
		return pitViewOverWarnThreshold;
	}
	public void setPitViewOverWarnThreshold(PITViewRef _x)
	{
		pitViewOverWarnThreshold = _x;
	}
	
	/**
	 * This ordered list of PITGroupRef references identifies all snapshot group repositories that are full.
	 */
	private PITGroupRef pitGroupRepositoryFull = new PITGroupRef();
	public PITGroupRef getPitGroupRepositoryFull()
	{
		return pitGroupRepositoryFull;
	}
	public void setPitGroupRepositoryFull(PITGroupRef _x)
	{
		pitGroupRepositoryFull = _x;
	}
	
	/**
	 * This ordered list of PITViewRef references identifies all snapshot volume repositories that are full.
	 */
	private PITViewRef pitViewRepositoryFull = new PITViewRef();
	public PITViewRef getPitViewRepositoryFull()
	{
		return pitViewRepositoryFull;
	}
	public void setPitViewRepositoryFull(PITViewRef _x)
	{
		pitViewRepositoryFull = _x;
	}
	
	/**
	 * This ordered list of PITGroupRef references identifies all snapshot groups that have failed.
	 */
	private PITGroupRef pitGroupFailed = new PITGroupRef();
	public PITGroupRef getPitGroupFailed()
	{
		return pitGroupFailed;
	}
	public void setPitGroupFailed(PITGroupRef _x)
	{
		pitGroupFailed = _x;
	}
	
	/**
	 * This ordered list of PITViewRef references identifies all snapshot volumes that have failed.
	 */
	private PITViewRef pitViewFailed = new PITViewRef();
	public PITViewRef getPitViewFailed()
	{
		return pitViewFailed;
	}
	public void setPitViewFailed(PITViewRef _x)
	{
		pitViewFailed = _x;
	}
	
	/**
	 * This ordered list of PITRef references identifies all point in times that have been purged.
	 */
	private PITRef pitPurged = new PITRef();
	public PITRef getPitPurged()
	{
		return pitPurged;
	}
	public void setPitPurged(PITRef _x)
	{
		pitPurged = _x;
	}
	
	/**
	 * This structure identifies async mirror groups that are in a degraded state.
	 */
	private AsyncMirrorGroupFaultIndication degradedAsyncMirrorGroup = new AsyncMirrorGroupFaultIndication();
	public AsyncMirrorGroupFaultIndication getDegradedAsyncMirrorGroup()
	{
		return degradedAsyncMirrorGroup;
	}
	public void setDegradedAsyncMirrorGroup(AsyncMirrorGroupFaultIndication _x)
	{
		degradedAsyncMirrorGroup = _x;
	}
	
	/**
	 * This structure identifies async mirror groups whose synchronization interval time has been exceeded.
	 */
	private AsyncMirrorGroupFaultIndication syncIntervalTimeExceeded = new AsyncMirrorGroupFaultIndication();
	public AsyncMirrorGroupFaultIndication getSyncIntervalTimeExceeded()
	{
		return syncIntervalTimeExceeded;
	}
	public void setSyncIntervalTimeExceeded(AsyncMirrorGroupFaultIndication _x)
	{
		syncIntervalTimeExceeded = _x;
	}
	
	/**
	 * This ordered list of AsyncMirrorGroupMemberRef references identifies which mirror pairs are in failed state.
	 */
	private AsyncMirrorGroupMemberRef failedAsyncMirror = new AsyncMirrorGroupMemberRef();
	public AsyncMirrorGroupMemberRef getFailedAsyncMirror()
	{
		return failedAsyncMirror;
	}
	public void setFailedAsyncMirror(AsyncMirrorGroupMemberRef _x)
	{
		failedAsyncMirror = _x;
	}
	
	/**
	 * This identifies mirroring repositories exceeding their warning thresholds.
	 */
	private AsyncMirrorGroupMemberFaultIndication asyncMirrorRepositoryOverWarnThreshold = new AsyncMirrorGroupMemberFaultIndication();
	public AsyncMirrorGroupMemberFaultIndication getAsyncMirrorRepositoryOverWarnThreshold()
	{
		return asyncMirrorRepositoryOverWarnThreshold;
	}
	public void setAsyncMirrorRepositoryOverWarnThreshold(AsyncMirrorGroupMemberFaultIndication _x)
	{
		asyncMirrorRepositoryOverWarnThreshold = _x;
	}
	
	/**
	 * This ordered list AsyncMirrorGroupRef references lists all mirror groups with a role conflict.
	 */
	private AsyncMirrorGroupRef roleConflictMirrorGroup = new AsyncMirrorGroupRef();
	public AsyncMirrorGroupRef getRoleConflictMirrorGroup()
	{
		return roleConflictMirrorGroup;
	}
	public void setRoleConflictMirrorGroup(AsyncMirrorGroupRef _x)
	{
		roleConflictMirrorGroup = _x;
	}
	
	/**
	 * This ordered list AsyncMirrorGroupRef references lists all recovery point lost mirror groups.
	 */
	private AsyncMirrorGroupRef recoveryPointLostGroup = new AsyncMirrorGroupRef();
	public AsyncMirrorGroupRef getRecoveryPointLostGroup()
	{
		return recoveryPointLostGroup;
	}
	public void setRecoveryPointLostGroup(AsyncMirrorGroupRef _x)
	{
		recoveryPointLostGroup = _x;
	}
	
	/**
	 * This ordered list of VolumeGroupRef references identifies volume groups with incompatible security.
	 */
	private VolumeGroupRef incompatibleVolumeGroupSecurity = new VolumeGroupRef();
	public VolumeGroupRef getIncompatibleVolumeGroupSecurity()
	{
		return incompatibleVolumeGroupSecurity;
	}
	public void setIncompatibleVolumeGroupSecurity(VolumeGroupRef _x)
	{
		incompatibleVolumeGroupSecurity = _x;
	}
	
	/**
	 * This ordered list contains references of orphaned mirror groups.
	 */
	private AsyncMirrorGroupRef orphanMirrorGroup = new AsyncMirrorGroupRef();
	public AsyncMirrorGroupRef getOrphanMirrorGroup()
	{
		return orphanMirrorGroup;
	}
	public void setOrphanMirrorGroup(AsyncMirrorGroupRef _x)
	{
		orphanMirrorGroup = _x;
	}
	
	/**
	 * This ordered list contains references of orphaned mirror group members.
	 */
	private AsyncMirrorGroupMemberRef orphanMirrorMember = new AsyncMirrorGroupMemberRef();
	public AsyncMirrorGroupMemberRef getOrphanMirrorMember()
	{
		return orphanMirrorMember;
	}
	public void setOrphanMirrorMember(AsyncMirrorGroupMemberRef _x)
	{
		orphanMirrorMember = _x;
	}
	
	/**
	 * This ordered list of DiskPoolRef references identifies disk pools that are in the partial state.
	 */
	private VolumeGroupRef diskPoolStatePartial = new VolumeGroupRef();
	public VolumeGroupRef getDiskPoolStatePartial()
	{
		return diskPoolStatePartial;
	}
	public void setDiskPoolStatePartial(VolumeGroupRef _x)
	{
		diskPoolStatePartial = _x;
	}
	
	/**
	 * This ordered list of DiskPoolRef references identifies disk pools that are in the incomplete state.
	 */
	private VolumeGroupRef diskPoolStateIncomplete = new VolumeGroupRef();
	public VolumeGroupRef getDiskPoolStateIncomplete()
	{
		return diskPoolStateIncomplete;
	}
	public void setDiskPoolStateIncomplete(VolumeGroupRef _x)
	{
		diskPoolStateIncomplete = _x;
	}
	
	/**
	 * This ordered list of DiskPoolRef references identifies disk pools that are in the missing state.
	 */
	private VolumeGroupRef diskPoolStateMissing = new VolumeGroupRef();
	public VolumeGroupRef getDiskPoolStateMissing()
	{
		return diskPoolStateMissing;
	}
	public void setDiskPoolStateMissing(VolumeGroupRef _x)
	{
		diskPoolStateMissing = _x;
	}
	
	/**
	 * This ordered list of DiskPoolRef references identifies disk pools that are in the reconstruction state.
	 */
	private VolumeGroupRef diskPoolReconstruction = new VolumeGroupRef();
	public VolumeGroupRef getDiskPoolReconstruction()
	{
		return diskPoolReconstruction;
	}
	public void setDiskPoolReconstruction(VolumeGroupRef _x)
	{
		diskPoolReconstruction = _x;
	}
	
	/**
	 * This ordered list of DiskPoolRef references identifies disk pools whose utilization has reached the warning level.
	 */
	private VolumeGroupRef diskPoolUtilizationWarning = new VolumeGroupRef();
	public VolumeGroupRef getDiskPoolUtilizationWarning()
	{
		return diskPoolUtilizationWarning;
	}
	public void setDiskPoolUtilizationWarning(VolumeGroupRef _x)
	{
		diskPoolUtilizationWarning = _x;
	}
	
	/**
	 * This ordered list of DiskPoolRef references identifies disk pools whose utilization has reached the critical level.
	 */
	private VolumeGroupRef diskPoolUtilizationCritical = new VolumeGroupRef();
	public VolumeGroupRef getDiskPoolUtilizationCritical()
	{
		return diskPoolUtilizationCritical;
	}
	public void setDiskPoolUtilizationCritical(VolumeGroupRef _x)
	{
		diskPoolUtilizationCritical = _x;
	}
	
	/**
	 * This ordered list of PITGroupRef references identifies all snapshot groups whose pending create failed.
	 */
	private PITGroupRef pitGroupPendingCreateFailed = new PITGroupRef();
	public PITGroupRef getPitGroupPendingCreateFailed()
	{
		return pitGroupPendingCreateFailed;
	}
	public void setPitGroupPendingCreateFailed(PITGroupRef _x)
	{
		pitGroupPendingCreateFailed = _x;
	}
	
	/**
	 * This ordered list of PITConsistencyGroupRef references identifies all consistency groups whose pending create failed.
	 */
	private PITConsistencyGroupRef cgPendingCreateFailed = new PITConsistencyGroupRef();
	public PITConsistencyGroupRef getCgPendingCreateFailed()
	{
		return cgPendingCreateFailed;
	}
	public void setCgPendingCreateFailed(PITConsistencyGroupRef _x)
	{
		cgPendingCreateFailed = _x;
	}
	
	/**
	 * This ordered list of ThinVolumeRef references identifies thin volumes that are over their warning threshold.
	 */
	private ThinVolumeRef thinVolumeOverThreshold = new ThinVolumeRef();
	public ThinVolumeRef getThinVolumeOverThreshold()
	{
		return thinVolumeOverThreshold;
	}
	public void setThinVolumeOverThreshold(ThinVolumeRef _x)
	{
		thinVolumeOverThreshold = _x;
	}
	
	/**
	 * This ordered list of ThinVolumeRef references identifies thin volumes whose repository is full.
	 */
	private ThinVolumeRef thinVolumeRepositoryFull = new ThinVolumeRef();
	public ThinVolumeRef getThinVolumeRepositoryFull()
	{
		return thinVolumeRepositoryFull;
	}
	public void setThinVolumeRepositoryFull(ThinVolumeRef _x)
	{
		thinVolumeRepositoryFull = _x;
	}
	
	/**
	 * This ordered list of ThinVolumeRef references identifies thin volumes that have failed.
	 */
	private ThinVolumeRef thinVolumeFailed = new ThinVolumeRef();
	public ThinVolumeRef getThinVolumeFailed()
	{
		return thinVolumeFailed;
	}
	public void setThinVolumeFailed(ThinVolumeRef _x)
	{
		thinVolumeFailed = _x;
	}
	
	/**
	 * This ordered list of AsyncMirrorGroupMemberRef references identifies mirror members whose secondary repository is full.
	 */
	private AsyncMirrorGroupMemberRef fullSecondaryRepositoryMirrorMember = new AsyncMirrorGroupMemberRef();
	public AsyncMirrorGroupMemberRef getFullSecondaryRepositoryMirrorMember()
	{
		return fullSecondaryRepositoryMirrorMember;
	}
	public void setFullSecondaryRepositoryMirrorMember(AsyncMirrorGroupMemberRef _x)
	{
		fullSecondaryRepositoryMirrorMember = _x;
	}
	
	/**
	 * This ordered list AsyncMirrorGroupRef references lists all suspended mirror groups.
	 */
	private AsyncMirrorGroupRef suspendedMirrorGroup = new AsyncMirrorGroupRef();
	public AsyncMirrorGroupRef getSuspendedMirrorGroup()
	{
		return suspendedMirrorGroup;
	}
	public void setSuspendedMirrorGroup(AsyncMirrorGroupRef _x)
	{
		suspendedMirrorGroup = _x;
	}
	
	/**
	 * Database metadata failure details.
	 */
	private DatabaseMetadata databaseMetadata = new DatabaseMetadata();
	public DatabaseMetadata getDatabaseMetadata()
	{
		return databaseMetadata;
	}
	public void setDatabaseMetadata(DatabaseMetadata _x)
	{
		databaseMetadata = _x;
	}
	
	/**
	 * This identifies mirror members whose primary repository is full.
	 */
	private AsyncMirrorGroupMemberFaultIndication fullPrimaryRepositoryMirrorMember = new AsyncMirrorGroupMemberFaultIndication();
	public AsyncMirrorGroupMemberFaultIndication getFullPrimaryRepositoryMirrorMember()
	{
		return fullPrimaryRepositoryMirrorMember;
	}
	public void setFullPrimaryRepositoryMirrorMember(AsyncMirrorGroupMemberFaultIndication _x)
	{
		fullPrimaryRepositoryMirrorMember = _x;
	}
	
	/**
	 * This ordered list of DrivePhyData references lists every drive where SATA SCT commands are not supported.
	 */
	private DriveRef sataSCTCmndUnsupported = new DriveRef();
	public DriveRef getSataSCTCmndUnsupported()
	{
		return sataSCTCmndUnsupported;
	}
	public void setSataSCTCmndUnsupported(DriveRef _x)
	{
		sataSCTCmndUnsupported = _x;
	}
	
	/**
	 * This ordered list of DiskPool references identifies disk pools whose capacity is depleted.
	 */
	private VolumeGroupRef diskPoolCapacityDepleted = new VolumeGroupRef();
	public VolumeGroupRef getDiskPoolCapacityDepleted()
	{
		return diskPoolCapacityDepleted;
	}
	public void setDiskPoolCapacityDepleted(VolumeGroupRef _x)
	{
		diskPoolCapacityDepleted = _x;
	}
	
	/**
	 * Drives whose model number is unsupported.
	 */
	private DriveRef driveModelNumberUnsupported = new DriveRef();
	public DriveRef getDriveModelNumberUnsupported()
	{
		return driveModelNumberUnsupported;
	}
	public void setDriveModelNumberUnsupported(DriveRef _x)
	{
		driveModelNumberUnsupported = _x;
	}
	
	/**
	 * Flash cache with non-optimal drives.
	 */
	private FlashCacheRecoveryData flashCacheNonOptimalDrives = new FlashCacheRecoveryData();
	public FlashCacheRecoveryData getFlashCacheNonOptimalDrives()
	{
		return flashCacheNonOptimalDrives;
	}
	public void setFlashCacheNonOptimalDrives(FlashCacheRecoveryData _x)
	{
		flashCacheNonOptimalDrives = _x;
	}
	
	/**
	 * Flash cache with one or more drives being used as hot spares.
	 */
	private FlashCacheRecoveryData flashCacheHotSpareInUse = new FlashCacheRecoveryData();
	public FlashCacheRecoveryData getFlashCacheHotSpareInUse()
	{
		return flashCacheHotSpareInUse;
	}
	public void setFlashCacheHotSpareInUse(FlashCacheRecoveryData _x)
	{
		flashCacheHotSpareInUse = _x;
	}
	
	/**
	 * This ordered list of controller refs lists controllers whose NVSRAM is incompatible with native SATA.
	 */
	private ControllerRef nativeSATAIncompatibleNVSRAM = new ControllerRef();
	public ControllerRef getNativeSATAIncompatibleNVSRAM()
	{
		return nativeSATAIncompatibleNVSRAM;
	}
	public void setNativeSATAIncompatibleNVSRAM(ControllerRef _x)
	{
		nativeSATAIncompatibleNVSRAM = _x;
	}
	
	/**
	 * This ordered list of DiskPoolRef references identifies disk pools with a drive failure.
	 */
	private VolumeGroupRef diskPoolDriveFailure = new VolumeGroupRef();
	public VolumeGroupRef getDiskPoolDriveFailure()
	{
		return diskPoolDriveFailure;
	}
	public void setDiskPoolDriveFailure(VolumeGroupRef _x)
	{
		diskPoolDriveFailure = _x;
	}
	
	/**
	 * Controllers with insufficient memory for disk pools.
	 */
	private ControllerRef diskPoolInsufficientMemory = new ControllerRef();
	public ControllerRef getDiskPoolInsufficientMemory()
	{
		return diskPoolInsufficientMemory;
	}
	public void setDiskPoolInsufficientMemory(ControllerRef _x)
	{
		diskPoolInsufficientMemory = _x;
	}
	
	/**
	 * Reference to orphaned incomplete mirror group members.
	 */
	private AsyncMirrorGroupIncompleteMemberRef orphanIncompleteMember = new AsyncMirrorGroupIncompleteMemberRef();
	public AsyncMirrorGroupIncompleteMemberRef getOrphanIncompleteMember()
	{
		return orphanIncompleteMember;
	}
	public void setOrphanIncompleteMember(AsyncMirrorGroupIncompleteMemberRef _x)
	{
		orphanIncompleteMember = _x;
	}
	
	/**
	 * This ordered list identifies mirror groups paused in an alternate state.
	 */
	private AsyncMirrorGroupRef pausedAltStateMirrorGroup = new AsyncMirrorGroupRef();
	public AsyncMirrorGroupRef getPausedAltStateMirrorGroup()
	{
		return pausedAltStateMirrorGroup;
	}
	public void setPausedAltStateMirrorGroup(AsyncMirrorGroupRef _x)
	{
		pausedAltStateMirrorGroup = _x;
	}
	
	/**
	 * This ordered list identifies mirror groups whose role change is paused.
	 */
	private AsyncMirrorGroupRef pausedRoleChangeGroup = new AsyncMirrorGroupRef();
	public AsyncMirrorGroupRef getPausedRoleChangeGroup()
	{
		return pausedRoleChangeGroup;
	}
	public void setPausedRoleChangeGroup(AsyncMirrorGroupRef _x)
	{
		pausedRoleChangeGroup = _x;
	}
	
	/**
	 * This ordered list of DrivePhyData references lists every drive whose emulation has an incompatible alignment.
	 */
	private DriveRef driveEmulationIncompatibleAlignment = new DriveRef();
	public DriveRef getDriveEmulationIncompatibleAlignment()
	{
		return driveEmulationIncompatibleAlignment;
	}
	public void setDriveEmulationIncompatibleAlignment(DriveRef _x)
	{
		driveEmulationIncompatibleAlignment = _x;
	}
	
	/**
	 * Generic external redundancy failure.
	 */
	private ExternalRedundancyFailure RedundancyFail = new ExternalRedundancyFailure();
	public ExternalRedundancyFailure getRedundancyFail()
	{
		return RedundancyFail;
	}
	public void setRedundancyFail(ExternalRedundancyFailure _x)
	{
		RedundancyFail = _x;
	}
	
	/**
	 * Objects that are owned by a mirror proxy.
	 */
	private MirrorProxyRef mirrorProxyRef = new MirrorProxyRef();
	public MirrorProxyRef getMirrorProxyRef()
	{
		return mirrorProxyRef;
	}
	public void setMirrorProxyRef(MirrorProxyRef _x)
	{
		mirrorProxyRef = _x;
	}
	
	/**
	 * This ordered list of SasPort references lists all the miswired sas host ports.
	 */
	private SasPort miswiredSasHost = new SasPort();
	public SasPort getMiswiredSasHost()
	{
		return miswiredSasHost;
	}
	public void setMiswiredSasHost(SasPort _x)
	{
		miswiredSasHost = _x;
	}
	
	/**
	 * This ordered list of SasPort references lists all the miswired sas cross ports.
	 */
	private SasPort miswiredSasCross = new SasPort();
	public SasPort getMiswiredSasCross()
	{
		return miswiredSasCross;
	}
	public void setMiswiredSasCross(SasPort _x)
	{
		miswiredSasCross = _x;
	}
	
	/**
	 * This ordered list of SasPort references lists all the miswired sas loop ports.
	 */
	private SasPort miswiredSasLoop = new SasPort();
	public SasPort getMiswiredSasLoop()
	{
		return miswiredSasLoop;
	}
	public void setMiswiredSasLoop(SasPort _x)
	{
		miswiredSasLoop = _x;
	}
	
	/**
	 * This ordered list of VolumeGroupData references lists all volume groups waiting on a hot spare.
	 */
	private VolumeGroupRef volGroupWaitingOnHotSpare = new VolumeGroupRef();
	public VolumeGroupRef getVolGroupWaitingOnHotSpare()
	{
		return volGroupWaitingOnHotSpare;
	}
	public void setVolGroupWaitingOnHotSpare(VolumeGroupRef _x)
	{
		volGroupWaitingOnHotSpare = _x;
	}
	
	/**
	 * This ordered list of TraySlot references lists the slots whose assigned drives are missing.
	 */
	private TraySlot missingAssignedDrives[];
	public TraySlot[] getMissingAssignedDrives()
	{
		return missingAssignedDrives;
	}
	public void setMissingAssignedDrives(TraySlot[] _x)
	{
		missingAssignedDrives = _x;
	}
	
	/**
	 * This ordered list of DiskPoolRef references list all disk pools waiting on a hot spare.
	 */
	private VolumeGroupRef diskPoolWaitingOnHotSpare = new VolumeGroupRef();
	public VolumeGroupRef getDiskPoolWaitingOnHotSpare()
	{
		return diskPoolWaitingOnHotSpare;
	}
	public void setDiskPoolWaitingOnHotSpare(VolumeGroupRef _x)
	{
		diskPoolWaitingOnHotSpare = _x;
	}
	
	/**
	 * Controllers that are in service mode.
	 */
	private ControllerRef controllerInServiceMode = new ControllerRef();
	public ControllerRef getControllerInServiceMode()
	{
		return controllerInServiceMode;
	}
	public void setControllerInServiceMode(ControllerRef _x)
	{
		controllerInServiceMode = _x;
	}
	
	/**
	 * Controllers that are in lockdown.
	 */
	private ControllerRef controllerInLockdown = new ControllerRef();
	public ControllerRef getControllerInLockdown()
	{
		return controllerInLockdown;
	}
	public void setControllerInLockdown(ControllerRef _x)
	{
		controllerInLockdown = _x;
	}
	
	/**
	 * This ordered list of SasPort references lists SAS ports with discovery errors.
	 */
	private SasPort discoveryErrorSasPort = new SasPort();
	public SasPort getDiscoveryErrorSasPort()
	{
		return discoveryErrorSasPort;
	}
	public void setDiscoveryErrorSasPort(SasPort _x)
	{
		discoveryErrorSasPort = _x;
	}
	
	/**
	 * This setting indicates the NTP name resolution issue.
	 */
	private ControllerNtpErrorDetails ntpResolutionFailure = new ControllerNtpErrorDetails();
	public ControllerNtpErrorDetails getNtpResolutionFailure()
	{
		return ntpResolutionFailure;
	}
	public void setNtpResolutionFailure(ControllerNtpErrorDetails _x)
	{
		ntpResolutionFailure = _x;
	}
	
	/**
	 * This setting indicates the NTP query failure issue.
	 */
	private ControllerNtpErrorDetails ntpQueryFailure = new ControllerNtpErrorDetails();
	public ControllerNtpErrorDetails getNtpQueryFailure()
	{
		return ntpQueryFailure;
	}
	public void setNtpQueryFailure(ControllerNtpErrorDetails _x)
	{
		ntpQueryFailure = _x;
	}
	
	/**
	 * This field indicates the controller that failed NTP service.
	 */
	private ControllerRef ntpServiceFailureController = new ControllerRef();
	public ControllerRef getNtpServiceFailureController()
	{
		return ntpServiceFailureController;
	}
	public void setNtpServiceFailureController(ControllerRef _x)
	{
		ntpServiceFailureController = _x;
	}
	
	/**
	 * This list contains one host that is associated with a misconfiguredHost recovery failure type.
	 */
	private HostRef misconfiguredHost = new HostRef();
	public HostRef getMisconfiguredHost()
	{
		return misconfiguredHost;
	}
	public void setMisconfiguredHost(HostRef _x)
	{
		misconfiguredHost = _x;
	}
	
	/**
	 * Details of a host redundancy loss.
	 */
	private HostRedundancyLossDetails hostRedundancyLossDetails = new HostRedundancyLossDetails();
	public HostRedundancyLossDetails getHostRedundancyLossDetails()
	{
		return hostRedundancyLossDetails;
	}
	public void setHostRedundancyLossDetails(HostRedundancyLossDetails _x)
	{
		hostRedundancyLossDetails = _x;
	}
	
	/**
	 * Details of excessive reboots that were detected.
	 */
	private ExcessiveRebootsDetected excessiveRebootsDetected = new ExcessiveRebootsDetected();
	public ExcessiveRebootsDetected getExcessiveRebootsDetected()
	{
		return excessiveRebootsDetected;
	}
	public void setExcessiveRebootsDetected(ExcessiveRebootsDetected _x)
	{
		excessiveRebootsDetected = _x;
	}
	
	/**
	 * Controller with dirty cache that was not flushed.
	 */
	private ControllerWithDirtyCacheDetails ctlrWithDirtyCacheNotFlushed = new ControllerWithDirtyCacheDetails();
	public ControllerWithDirtyCacheDetails getCtlrWithDirtyCacheNotFlushed()
	{
		return ctlrWithDirtyCacheNotFlushed;
	}
	public void setCtlrWithDirtyCacheNotFlushed(ControllerWithDirtyCacheDetails _x)
	{
		ctlrWithDirtyCacheNotFlushed = _x;
	}
	
	/**
	 * Details of a KMS certificate that is nearing expiration.
	 */
	private KMSCertificateExpirationDetails kmsExpiringCertificate = new KMSCertificateExpirationDetails();
	public KMSCertificateExpirationDetails getKmsExpiringCertificate()
	{
		return kmsExpiringCertificate;
	}
	public void setKmsExpiringCertificate(KMSCertificateExpirationDetails _x)
	{
		kmsExpiringCertificate = _x;
	}
	
	/**
	 * Details of a KMS certificate that has expired.
	 */
	private KMSCertificateExpirationDetails kmsExpiredCertificate = new KMSCertificateExpirationDetails();
	public KMSCertificateExpirationDetails getKmsExpiredCertificate()
	{
		return kmsExpiredCertificate;
	}
	public void setKmsExpiredCertificate(KMSCertificateExpirationDetails _x)
	{
		kmsExpiredCertificate = _x;
	}
	
	/**
	 * The external KMS endpoint whose connection failed.
	 */
	private ExternalKMSEndpoint kmsConnFailureEndpoint = new ExternalKMSEndpoint();
	public ExternalKMSEndpoint getKmsConnFailureEndpoint()
	{
		return kmsConnFailureEndpoint;
	}
	public void setKmsConnFailureEndpoint(ExternalKMSEndpoint _x)
	{
		kmsConnFailureEndpoint = _x;
	}
	
	/**
	 * The external KMS endpoint that reported a server error.
	 */
	private ExternalKMSEndpoint kmsServerErrorEndpoint = new ExternalKMSEndpoint();
	public ExternalKMSEndpoint getKmsServerErrorEndpoint()
	{
		return kmsServerErrorEndpoint;
	}
	public void setKmsServerErrorEndpoint(ExternalKMSEndpoint _x)
	{
		kmsServerErrorEndpoint = _x;
	}
	
	/**
	 * The directory services domain that cannot be communicated with.
	 */
	private DirectoryServicesDomain directoryServicesDomain = new DirectoryServicesDomain();
	public DirectoryServicesDomain getDirectoryServicesDomain()
	{
		return directoryServicesDomain;
	}
	public void setDirectoryServicesDomain(DirectoryServicesDomain _x)
	{
		directoryServicesDomain = _x;
	}
	
	/**
	 * The external KMS endpoint whose key request failed.
	 */
	private ExternalKMSEndpoint kmsKeyReqEndpoint = new ExternalKMSEndpoint();
	public ExternalKMSEndpoint getKmsKeyReqEndpoint()
	{
		return kmsKeyReqEndpoint;
	}
	public void setKmsKeyReqEndpoint(ExternalKMSEndpoint _x)
	{
		kmsKeyReqEndpoint = _x;
	}
	
	/**
	 * Details of an OCSP responder that could not be reached.
	 */
	private OCSPResponderUnreachableDetails ocspResponderUnreachableDetails = new OCSPResponderUnreachableDetails();
	public OCSPResponderUnreachableDetails getOcspResponderUnreachableDetails()
	{
		return ocspResponderUnreachableDetails;
	}
	public void setOcspResponderUnreachableDetails(OCSPResponderUnreachableDetails _x)
	{
		ocspResponderUnreachableDetails = _x;
	}
	
	/**
	 * Details of a certificate that has been revoked.
	 */
	private RevokedCertificateDetails revokedCertificateDetails = new RevokedCertificateDetails();
	public RevokedCertificateDetails getRevokedCertificateDetails()
	{
		return revokedCertificateDetails;
	}
	public void setRevokedCertificateDetails(RevokedCertificateDetails _x)
	{
		revokedCertificateDetails = _x;
	}
	
	/**
	 * Identifies the SSD that lost data, as well as the volume group that owns it.
	 */
	private SSDDataLossDetails ssdDataLoss = new SSDDataLossDetails();
	public SSDDataLossDetails getSsdDataLoss()
	{
		return ssdDataLoss;
	}
	public void setSsdDataLoss(SSDDataLossDetails _x)
	{
		ssdDataLoss = _x;
	}
	
	/**
	 * Encodes the discriminant followed by the field it selects.
	 */
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength(); 
		recFailureType.xdrEncode(xdrs);
		switch (recFailureType.getValue()) {
		case 1:
			fanFail.xdrEncode(xdrs);
			break;
		case 2:
			powerSupplyFail.xdrEncode(xdrs);
			break;
		case 3:
			miniHubFail.xdrEncode(xdrs);
			break;
		case 4:
			esmFail.xdrEncode(xdrs);
			break;
		case 5:
			batteryWarn.xdrEncode(xdrs);
			break;
		case 6:
			batteryFail.xdrEncode(xdrs);
			break;
		case 7:
			nominalTempWarn.xdrEncode(xdrs);
			break;
		case 8:
			maxTempWarn.xdrEncode(xdrs);
			break;
		case 9:
			upsOnBattery.xdrEncode(xdrs);
			break;
		case 10:
			nonPreferredPath.xdrEncode(xdrs);
			break;
		case 11:
			memParityError.xdrEncode(xdrs);
			break;
		case 12:
			chFail.xdrEncode(xdrs);
			break;
		case 13:
			volDegraded.xdrEncode(xdrs);
			break;
		case 14:
			volFailInterruptedWrite.xdrEncode(xdrs);
			break;
		case 15:
			volFailDuringModify.xdrEncode(xdrs);
			break;
		case 16:
			volFailDuringModifyMultiRaid.xdrEncode(xdrs);
			break;
		case 17:
			volFail.xdrEncode(xdrs);
			break;
		case 18:
			volFailMultiRaid.xdrEncode(xdrs);
			break;
		case 19:
			volImpaired.xdrEncode(xdrs);
			break;
		case 20:
			volFailAwaitingInit.xdrEncode(xdrs);
			break;
		case 21:
			volHotSpareInUse.xdrEncode(xdrs);
			break;
		case 22:
			volGroupOffline.xdrEncode(xdrs);
			break;
		case 23:
			driveFail.xdrEncode(xdrs);
			break;
		case 24:
			driveFailImpendingHigh.xdrEncode(xdrs);
			break;
		case 25:
			driveFailImpendingMed.xdrEncode(xdrs);
			break;
		case 26:
			driveFailImpendingLow.xdrEncode(xdrs);
			break;
		case 27:
			driveUncertified.xdrEncode(xdrs);
			break;
		case 28:
			offlineCtl.xdrEncode(xdrs);
			break;
		case 29:
			passiveCtl.xdrEncode(xdrs);
			break;
		case 30:
			spmFeature.xdrEncode(xdrs);
			break;
		case 31:
			trayCodeMismatch.xdrEncode(xdrs);
			break;
		case 32:
			driveRedundancyFailure.xdrEncode(xdrs);
			break;
		case 33:
			trayRedundancyFailure.xdrEncode(xdrs);
			break;
		case 34:
			esmRedundancyFailure.xdrEncode(xdrs);
			break;
		case 35:
			trayIDMismatch.xdrEncode(xdrs);
			break;
		case 36:
			trayIDConflicts.xdrEncode(xdrs);
			break;
		case 37:
			transceiverModuleFailed.xdrEncode(xdrs);
			break;
		case 38:
			chanMiswire.xdrEncode(xdrs);
			break;
		case 39:
			nonFruBatteryWarn.xdrEncode(xdrs);
			break;
		case 40:
			nonFruBatteryFail.xdrEncode(xdrs);
			break;
		case 41:
			rpaParityError.xdrEncode(xdrs);
			break;
		case 42:
			repositoryOverThreshold.xdrEncode(xdrs);
			break;
		case 43:
			repositoryFull.xdrEncode(xdrs);
			break;
		case 44:
			snapFail.xdrEncode(xdrs);
			break;
		case 45:
			miniHubUnsupported.xdrEncode(xdrs);
			break;
		case 46:
			esmMiswire.xdrEncode(xdrs);
			break;
		case 47:
			ghostVolume.xdrEncode(xdrs);
			break;
		case 48:
			snapshotFeature.xdrEncode(xdrs);
			break;
		case 49:
			rvmFeature.xdrEncode(xdrs);
			break;
		case 50:
			metadataOffline.xdrEncode(xdrs);
			break;
		case 51:
			dualMirrorPrimary.xdrEncode(xdrs);
			break;
		case 52:
			dualMirrorSecondary.xdrEncode(xdrs);
			break;
		case 53:
			mirrorUnsynchronized.xdrEncode(xdrs);
			break;
		case 54:
			remoteVolNoLUN.xdrEncode(xdrs);
			break;
		case 55:
			remoteVolNoArray.xdrEncode(xdrs);
			break;
		case 56:
			remoteVolNoFabric.xdrEncode(xdrs);
			break;
		case 57:
			remoteVolWWNChangeFailed.xdrEncode(xdrs);
			break;
		case 58:
			fanStatUnknown.xdrEncode(xdrs);
			break;
		case 59:
			powerSupplyStatUnknown.xdrEncode(xdrs);
			break;
		case 60:
			esmStatUnknown.xdrEncode(xdrs);
			break;
		case 61:
			tempSensorStatUnknown.xdrEncode(xdrs);
			break;
		case 62:
			transceiverModuleStatUnknown.xdrEncode(xdrs);
			break;
		case 63:
			speedMismatchDrive.xdrEncode(xdrs);
			break;
		case 64:
			drvBypassCauseUnknown.xdrEncode(xdrs);
			break;
		case 65:
			minihubRef.xdrEncode(xdrs);
			break;
		case 66:
			esmRemoved.xdrEncode(xdrs);
			break;
		case 67:
			batteryRemoved.xdrEncode(xdrs);
			break;
		case 68:
			nonFruBatteryRemoved.xdrEncode(xdrs);
			break;
		case 69:
			failedVolumeCopy.xdrEncode(xdrs);
			break;
		case 70:
			volcopyFeature.xdrEncode(xdrs);
			break;
		case 71:
			channelDegradedFailure.xdrEncode(xdrs);
			break;
		case 72:
			unsupportedTray.xdrEncode(xdrs);
			break;
		case 73:
			speedNegError.xdrEncode(xdrs);
			break;
		case 74:
			usmDbFullError.xdrEncode(xdrs);
			break;
		case 75:
			usmExistError.xdrEncode(xdrs);
			break;
		case 76:
			pathDegradedFailure.xdrEncode(xdrs);
			break;
		case 77:
			networkSetupError.xdrEncode(xdrs);
			break;
		case 78:
			mixeddrivetypesFeature.xdrEncode(xdrs);
			break;
		case 79:
			ctlMismatch.xdrEncode(xdrs);
			break;
		case 80:
			discreteLineFail.xdrEncode(xdrs);
			break;
		case 81:
			channelFailedFailure.xdrEncode(xdrs);
			break;
		case 82:
			linkSpeedDetectionError.xdrEncode(xdrs);
			break;
		case 83:
			esmUncertified.xdrEncode(xdrs);
			break;
		case 84:
			fanRemoved.xdrEncode(xdrs);
			break;
		case 85:
			powerSupplyRemoved.xdrEncode(xdrs);
			break;
		case 86:
			tempSensorRemoved.xdrEncode(xdrs);
			break;
		case 87:
			iccCruRemoved.xdrEncode(xdrs);
			break;
		case 88:
			supportCruRemoved.xdrEncode(xdrs);
			break;
		case 89:
			iccCruFail.xdrEncode(xdrs);
			break;
		case 90:
			supportCruFail.xdrEncode(xdrs);
			break;
		case 91:
			batteryStatUnknown.xdrEncode(xdrs);
			break;
		case 92:
			driveTraysNotGroupedTogether.xdrEncode(xdrs);
			break;
		case 93:
			goldkeyFeature.xdrEncode(xdrs);
			break;
		case 96:
			ctlMiswire.xdrEncode(xdrs);
			break;
		case 97:
			supportCruNoInput.xdrEncode(xdrs);
			break;
		case 98:
			submodelNotSupported.xdrEncode(xdrs);
			break;
		case 99:
			submodelNotSet.xdrEncode(xdrs);
			break;
		case 100:
			submodelMismatch.xdrEncode(xdrs);
			break;
		case 101:
			batterySystemFail.xdrEncode(xdrs);
			break;
		case 102:
			batteryPackRemoved.xdrEncode(xdrs);
			break;
		case 103:
			batteryConfigMismatch.xdrEncode(xdrs);
			break;
		case 104:
			trayHardwareMismatch.xdrEncode(xdrs);
			break;
		case 105:
			failedHostBoard.xdrEncode(xdrs);
			break;
		case 107:
			replacedDriveWrongType.xdrEncode(xdrs);
			break;
		case 108:
			incorrectSupportCru.xdrEncode(xdrs);
			break;
		case 109:
			driveTrayExpansionFeature.xdrEncode(xdrs);
			break;
		case 111:
			miswiredSasPort.xdrEncode(xdrs);
			break;
		case 112:
			degradedSasPort.xdrEncode(xdrs);
			break;
		case 113:
			failedSasPort.xdrEncode(xdrs);
			break;
		case 114:
			vpdEepromCorrupted.xdrEncode(xdrs);
			break;
		case 115:
			vpdI2cFailure.xdrEncode(xdrs);
			break;
		case 117:
			misconfiguredEnclosure.xdrEncode(xdrs);
			break;
		case 119:
			driveBypassedSinglePort.xdrEncode(xdrs);
			break;
		case 120:
			esmFactoryDefaultsMismatch.xdrEncode(xdrs);
			break;
		case 121:
			hostBoardStatUnknown.xdrEncode(xdrs);
			break;
		case 176:
			batteryCapacityWarn.xdrEncode(xdrs);
			break;
		case 200:
			partialPresentVolumeGroupRef.xdrEncode(xdrs);
			break;
		case 201:
			incompleteVolumeGroupRef.xdrEncode(xdrs);
			break;
		case 202:
			missingVolumeGroupRef.xdrEncode(xdrs);
			break;
		case 203:
			missingHotSpareDriveRef.xdrEncode(xdrs);
			break;
		case 204:
			incompatibleUpRevDacstoreDriveRef.xdrEncode(xdrs);
			break;
		case 205:
			incompatibleDownRevDacstoreDriveRef.xdrEncode(xdrs);
			break;
		case 206:
			iccCruStatUnknown.xdrEncode(xdrs);
			break;
		case 207:
			alarmRemoved.xdrEncode(xdrs);
			break;
		case 208:
			supportCruStatUnknown.xdrEncode(xdrs);
			break;
		case 209:
			performanceTierFeature.xdrEncode(xdrs);
			break;
		case 210:
			raid6Feature.xdrEncode(xdrs);
			break;
		case 211:
			incompatibleSectorSizeDriveRef.xdrEncode(xdrs);
			break;
		case 212:
			foreignDriveInconsistent.xdrEncode(xdrs);
			break;
		case 213:
			foreignDriveRefersToNativeDrive.xdrEncode(xdrs);
			break;
		case 214:
			nativeVgRefersToForeignDrive.xdrEncode(xdrs);
			break;
		case 215:
			nativeVgForeignDriveMutualRef.xdrEncode(xdrs);
			break;
		case 216:
			vgCloned.xdrEncode(xdrs);
			break;
		case 217:
			foreignDriveHasInconsistentRole.xdrEncode(xdrs);
			break;
		case 218:
			vgDrivePartOfMultipleVgs.xdrEncode(xdrs);
			break;
		case 220:
			incompatibleFailedLegacyDrive.xdrEncode(xdrs);
			break;
		case 223:
			cacheMemorySizeUnsupported.xdrEncode(xdrs);
			break;
		case 224:
			failedDedicatedMirrorChannel.xdrEncode(xdrs);
			break;
		case 225:
			vgHasDrivePartOfMultipleVgs.xdrEncode(xdrs);
			break;
		case 226:
			ddfDriveOtherVendor.xdrEncode(xdrs);
			break;
		case 230:
			legacyVgNotOptimal.xdrEncode(xdrs);
			break;
		case 250:
			altCtlrBoardIdUnreadable.xdrEncode(xdrs);
			break;
		case 251:
			failedCacheBackupDevice.xdrEncode(xdrs);
			break;
		case 252:
			writeProtectedCacheBackupDevice.xdrEncode(xdrs);
			break;
		case 253:
			insufficientCacheBackupDeviceCapacity.xdrEncode(xdrs);
			break;
		case 254:
			batteryExpired.xdrEncode(xdrs);
			break;
		case 255:
			integratedBatteryExpired.xdrEncode(xdrs);
			break;
		case 259:
			procMemTooSmallForCache.xdrEncode(xdrs);
			break;
		case 261:
			batteryTempWarn.xdrEncode(xdrs);
			break;
		case 263:
			hostRef.xdrEncode(xdrs);
			break;
		case 266:
			removedCtrl.xdrEncode(xdrs);
			break;
		case 300:
			degradedHostBoard.xdrEncode(xdrs);
			break;
		case 301:
			ldFwVersionMismatch.xdrEncode(xdrs);
			break;
		case 325:
			hostBoardIdMismatch.xdrEncode(xdrs);
			break;
		case 326:
			iccMissing.xdrEncode(xdrs);
			break;
		case 327:
			linkSpeedMismatch.xdrEncode(xdrs);
			break;
		case 328:
			unsupportedHostBoard.xdrEncode(xdrs);
			break;
		case 331:
			securityKeyNeeded.xdrEncode(xdrs);
			break;
		case 334:
			fdeFeature.xdrEncode(xdrs);
			break;
		case 335:
			{
				int _cnt = mixedDriveEnclosureMiswire == null ? 0 : mixedDriveEnclosureMiswire.length;
				xdrs.putInt(_cnt);
				for (int _i0 = 0; _i0 < _cnt; _i0++) {
					mixedDriveEnclosureMiswire[_i0].xdrEncode(xdrs);
				}
				break;
			}
		case 336:
			driveUnsuccessIsolationRedunMismatch.xdrEncode(xdrs);
			break;
		case 337:
			driveThresExcdedMismatchCorrected.xdrEncode(xdrs);
			break;
		case 338:
			inactiveHostPort.xdrEncode(xdrs);
			break;
		case 339:
			inactiveInitiator.xdrEncode(xdrs);
			break;
		case 340:
			protectionInformationFeature.xdrEncode(xdrs);
			break;
		case 341:
			protectionInformationNotSupported.xdrEncode(xdrs);
			break;
		case 342:
			driveCapacityInsufficient.xdrEncode(xdrs);
			break;
		case 343:
			failedDrawerRef.xdrEncode(xdrs);
			break;
		case 344:
			openDrawerRef.xdrEncode(xdrs);
			break;
		case 347:
			solidStateDisksFeature.xdrEncode(xdrs);
			break;
		case 349:
			driveRef.xdrEncode(xdrs);
			break;
		case 364:
			fibreTrunkMiswire.xdrEncode(xdrs);
			break;
		case 365:
			fibreTrunkIncompatibleEsm.xdrEncode(xdrs);
			break;
		case 368:
			driveSlotLimitFeature.xdrEncode(xdrs);
			break;
		case 370:
			xdrs.putInt(newKeySequence);
			break;
		case 371:
			fdeProxyKeyMgmtFeature.xdrEncode(xdrs);
			break;
		case 374:
			sbbValidationFailure.xdrEncode(xdrs);
			break;
		case 376:
			powerSupplyInvalid.xdrEncode(xdrs);
			break;
		case 377:
			enclosureThermalShutdown.xdrEncode(xdrs);
			break;
		case 379:
			unsupportedProtocolConnection.xdrEncode(xdrs);
			break;
		case 380:
			twiBusFailed.xdrEncode(xdrs);
			break;
		case 381:
			mismatchedEepromContents.xdrEncode(xdrs);
			break;
		case 384:
			unsupportedCapacityDrive.xdrEncode(xdrs);
			break;
		case 385:
			evalExpirationImminent.xdrEncode(xdrs);
			break;
		case 386:
			keyInvalid.xdrEncode(xdrs);
			break;
		case 387:
			multipleMismatchedKeys.xdrEncode(xdrs);
			break;
		case 388:
			keyValidationLock.xdrEncode(xdrs);
			break;
		case 389:
			cacheDataLoss.xdrEncode(xdrs);
			break;
		case 390:
			baseControllerDiagFailed.xdrEncode(xdrs);
			break;
		case 391:
			featureOutOfCompliance.xdrEncode(xdrs);
			break;
		case 392:
			driveIncompatiblePItype.xdrEncode(xdrs);
			break;
		case 393:
			degradedDrawerRef.xdrEncode(xdrs);
			break;
		case 394:
			offlineCtlrIocDiagFailed.xdrEncode(xdrs);
			break;
		case 395:
			invalidSataFlashConfig.xdrEncode(xdrs);
			break;
		case 396:
			ctlrIocDiagFailed.xdrEncode(xdrs);
			break;
		case 397:
			xdrs.putInt(chanSasPhyDisabledLocalWidePortDegraded);
			break;
		case 398:
			xdrs.putInt(chanSasPhyDisabledSharedWidePortDegraded);
			break;
		case 399:
			drawerInvalid.xdrEncode(xdrs);
			break;
		case 400:
			drawerRemoved.xdrEncode(xdrs);
			break;
		case 401:
			driveUnsupportedInterposerFwVersion.xdrEncode(xdrs);
			break;
		case 402:
			volumeOfflineDuringReconfig.xdrEncode(xdrs);
			break;
		case 403:
			snapRollbackPaused.xdrEncode(xdrs);
			break;
		case 404:
			pitRollbackPaused.xdrEncode(xdrs);
			break;
		case 405:
			pitGroupOverWarnThreshold.xdrEncode(xdrs);
			break;
		case 406:
			pitViewOverWarnThreshold.xdrEncode(xdrs);
			break;
		case 407:
			pitGroupRepositoryFull.xdrEncode(xdrs);
			break;
		case 408:
			pitViewRepositoryFull.xdrEncode(xdrs);
			break;
		case 409:
			pitGroupFailed.xdrEncode(xdrs);
			break;
		case 410:
			pitViewFailed.xdrEncode(xdrs);
			break;
		case 411:
			pitPurged.xdrEncode(xdrs);
			break;
		case 412:
			degradedAsyncMirrorGroup.xdrEncode(xdrs);
			break;
		case 413:
			failedAsyncMirror.xdrEncode(xdrs);
			break;
		case 414:
			syncIntervalTimeExceeded.xdrEncode(xdrs);
			break;
		case 415:
			asyncMirrorRepositoryOverWarnThreshold.xdrEncode(xdrs);
			break;
		case 416:
			roleConflictMirrorGroup.xdrEncode(xdrs);
			break;
		case 417:
			incompatibleVolumeGroupSecurity.xdrEncode(xdrs);
			break;
		case 418:
			orphanMirrorGroup.xdrEncode(xdrs);
			break;
		case 419:
			orphanMirrorMember.xdrEncode(xdrs);
			break;
		case 420:
			recoveryPointLostGroup.xdrEncode(xdrs);
			break;
		case 421:
			diskPoolStatePartial.xdrEncode(xdrs);
			break;
		case 422:
			diskPoolStateIncomplete.xdrEncode(xdrs);
			break;
		case 423:
			diskPoolStateMissing.xdrEncode(xdrs);
			break;
		case 424:
			diskPoolReconstruction.xdrEncode(xdrs);
			break;
		case 425:
			diskPoolUtilizationWarning.xdrEncode(xdrs);
			break;
		case 426:
			diskPoolUtilizationCritical.xdrEncode(xdrs);
			break;
		case 427:
			pitGroupPendingCreateFailed.xdrEncode(xdrs);
			break;
		case 428:
			cgPendingCreateFailed.xdrEncode(xdrs);
			break;
		case 429:
			thinVolumeOverThreshold.xdrEncode(xdrs);
			break;
		case 430:
			thinVolumeRepositoryFull.xdrEncode(xdrs);
			break;
		case 431:
			thinVolumeFailed.xdrEncode(xdrs);
			break;
		case 432:
			fullSecondaryRepositoryMirrorMember.xdrEncode(xdrs);
			break;
		case 433:
			suspendedMirrorGroup.xdrEncode(xdrs);
			break;
		case 434:
			databaseMetadata.xdrEncode(xdrs);
			break;
		case 435:
			fullPrimaryRepositoryMirrorMember.xdrEncode(xdrs);
			break;
		case 436:
			sataSCTCmndUnsupported.xdrEncode(xdrs);
			break;
		case 437:
			diskPoolCapacityDepleted.xdrEncode(xdrs);
			break;
		case 438:
			driveModelNumberUnsupported.xdrEncode(xdrs);
			break;
		case 439:
			flashCacheNonOptimalDrives.xdrEncode(xdrs);
			break;
		case 440:
			flashCacheHotSpareInUse.xdrEncode(xdrs);
			break;
		case 441:
			nativeSATAIncompatibleNVSRAM.xdrEncode(xdrs);
			break;
		case 443:
			diskPoolDriveFailure.xdrEncode(xdrs);
			break;
		case 444:
			diskPoolInsufficientMemory.xdrEncode(xdrs);
			break;
		case 445:
			orphanIncompleteMember.xdrEncode(xdrs);
			break;
		case 446:
			pausedAltStateMirrorGroup.xdrEncode(xdrs);
			break;
		case 447:
			pausedRoleChangeGroup.xdrEncode(xdrs);
			break;
		case 448:
			driveEmulationIncompatibleAlignment.xdrEncode(xdrs);
			break;
		case 449:
			RedundancyFail.xdrEncode(xdrs);
			break;
		case 450:
			mirrorProxyRef.xdrEncode(xdrs);
			break;
		case 451:
			miswiredSasHost.xdrEncode(xdrs);
			break;
		case 452:
			miswiredSasCross.xdrEncode(xdrs);
			break;
		case 453:
			miswiredSasLoop.xdrEncode(xdrs);
			break;
		case 454:
			volGroupWaitingOnHotSpare.xdrEncode(xdrs);
			break;
		case 455:
			{
				int _cnt = missingAssignedDrives == null ? 0 : missingAssignedDrives.length;
				xdrs.putInt(_cnt);
				for (int _i0 = 0; _i0 < _cnt; _i0++) {
					missingAssignedDrives[_i0].xdrEncode(xdrs);
				}
				break;
			}
		case 457:
			diskPoolWaitingOnHotSpare.xdrEncode(xdrs);
			break;
		case 458:
			controllerInServiceMode.xdrEncode(xdrs);
			break;
		case 459:
			controllerInLockdown.xdrEncode(xdrs);
			break;
		case 460:
			discoveryErrorSasPort.xdrEncode(xdrs);
			break;
		case 465:
			ntpResolutionFailure.xdrEncode(xdrs);
			break;
		case 466:
			ntpQueryFailure.xdrEncode(xdrs);
			break;
		case 467:
			ntpServiceFailureController.xdrEncode(xdrs);
			break;
		case 474:
			misconfiguredHost.xdrEncode(xdrs);
			break;
		case 475:
			hostRedundancyLossDetails.xdrEncode(xdrs);
			break;
		case 476:
			excessiveRebootsDetected.xdrEncode(xdrs);
			break;
		case 477:
			ctlrWithDirtyCacheNotFlushed.xdrEncode(xdrs);
			break;
		case 480:
			directoryServicesDomain.xdrEncode(xdrs);
			break;
		case 481:
			kmsExpiringCertificate.xdrEncode(xdrs);
			break;
		case 482:
			kmsExpiredCertificate.xdrEncode(xdrs);
			break;
		case 486:
			kmsConnFailureEndpoint.xdrEncode(xdrs);
			break;
		case 487:
			kmsServerErrorEndpoint.xdrEncode(xdrs);
			break;
		case 488:
			kmsKeyReqEndpoint.xdrEncode(xdrs);
			break;
		case 490:
			ocspResponderUnreachableDetails.xdrEncode(xdrs);
			break;
		case 491:
			revokedCertificateDetails.xdrEncode(xdrs);
			break;
		case 492:
			ssdDataLoss.xdrEncode(xdrs);
			break;
		default:
			break;
		}
		xdrs.setLength(_base);
	} 
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		recFailureType.xdrDecode(xdrs);
		switch (recFailureType.getValue()) {
		case 1:
			fanFail.xdrDecode(xdrs);
			break;
		case 2:
			powerSupplyFail.xdrDecode(xdrs);
			break;
		case 3:
			miniHubFail.xdrDecode(xdrs);
			break;
		case 4:
			esmFail.xdrDecode(xdrs);
			break;
		case 5:
			batteryWarn.xdrDecode(xdrs);
			break;
		case 6:
			batteryFail.xdrDecode(xdrs);
			break;
		case 7:
			nominalTempWarn.xdrDecode(xdrs);
			break;
		case 8:
			maxTempWarn.xdrDecode(xdrs);
			break;
		case 9:
			upsOnBattery.xdrDecode(xdrs);
			break;
		case 10:
			nonPreferredPath.xdrDecode(xdrs);
			break;
		case 11:
			memParityError.xdrDecode(xdrs);
			break;
		case 12:
			chFail.xdrDecode(xdrs);
			break;
		case 13:
			volDegraded.xdrDecode(xdrs);
			break;
		case 14:
			volFailInterruptedWrite.xdrDecode(xdrs);
			break;
		case 15:
			volFailDuringModify.xdrDecode(xdrs);
			break;
		case 16:
			volFailDuringModifyMultiRaid.xdrDecode(xdrs);
			break;
		case 17:
			volFail.xdrDecode(xdrs);
			break;
		case 18:
			volFailMultiRaid.xdrDecode(xdrs);
			break;
		case 19:
			volImpaired.xdrDecode(xdrs);
			break;
		case 20:
			volFailAwaitingInit.xdrDecode(xdrs);
			break;
		case 21:
			volHotSpareInUse.xdrDecode(xdrs);
			break;
		case 22:
			volGroupOffline.xdrDecode(xdrs);
			break;
		case 23:
			driveFail.xdrDecode(xdrs);
			break;
		case 24:
			driveFailImpendingHigh.xdrDecode(xdrs);
			break;
		case 25:
			driveFailImpendingMed.xdrDecode(xdrs);
			break;
		case 26:
			driveFailImpendingLow.xdrDecode(xdrs);
			break;
		case 27:
			driveUncertified.xdrDecode(xdrs);
			break;
		case 28:
			offlineCtl.xdrDecode(xdrs);
			break;
		case 29:
			passiveCtl.xdrDecode(xdrs);
			break;
		case 30:
			spmFeature.xdrDecode(xdrs);
			break;
		case 31:
			trayCodeMismatch.xdrDecode(xdrs);
			break;
		case 32:
			driveRedundancyFailure.xdrDecode(xdrs);
			break;
		case 33:
			trayRedundancyFailure.xdrDecode(xdrs);
			break;
		case 34:
			esmRedundancyFailure.xdrDecode(xdrs);
			break;
		case 35:
			trayIDMismatch.xdrDecode(xdrs);
			break;
		case 36:
			trayIDConflicts.xdrDecode(xdrs);
			break;
		case 37:
			transceiverModuleFailed.xdrDecode(xdrs);
			break;
		case 38:
			chanMiswire.xdrDecode(xdrs);
			break;
		case 39:
			nonFruBatteryWarn.xdrDecode(xdrs);
			break;
		case 40:
			nonFruBatteryFail.xdrDecode(xdrs);
			break;
		case 41:
			rpaParityError.xdrDecode(xdrs);
			break;
		case 42:
			repositoryOverThreshold.xdrDecode(xdrs);
			break;
		case 43:
			repositoryFull.xdrDecode(xdrs);
			break;
		case 44:
			snapFail.xdrDecode(xdrs);
			break;
		case 45:
			miniHubUnsupported.xdrDecode(xdrs);
			break;
		case 46:
			esmMiswire.xdrDecode(xdrs);
			break;
		case 47:
			ghostVolume.xdrDecode(xdrs);
			break;
		case 48:
			snapshotFeature.xdrDecode(xdrs);
			break;
		case 49:
			rvmFeature.xdrDecode(xdrs);
			break;
		case 50:
			metadataOffline.xdrDecode(xdrs);
			break;
		case 51:
			dualMirrorPrimary.xdrDecode(xdrs);
			break;
		case 52:
			dualMirrorSecondary.xdrDecode(xdrs);
			break;
		case 53:
			mirrorUnsynchronized.xdrDecode(xdrs);
			break;
		case 54:
			remoteVolNoLUN.xdrDecode(xdrs);
			break;
		case 55:
			remoteVolNoArray.xdrDecode(xdrs);
			break;
		case 56:
			remoteVolNoFabric.xdrDecode(xdrs);
			break;
		case 57:
			remoteVolWWNChangeFailed.xdrDecode(xdrs);
			break;
		case 58:
			fanStatUnknown.xdrDecode(xdrs);
			break;
		case 59:
			powerSupplyStatUnknown.xdrDecode(xdrs);
			break;
		case 60:
			esmStatUnknown.xdrDecode(xdrs);
			break;
		case 61:
			tempSensorStatUnknown.xdrDecode(xdrs);
			break;
		case 62:
			transceiverModuleStatUnknown.xdrDecode(xdrs);
			break;
		case 63:
			speedMismatchDrive.xdrDecode(xdrs);
			break;
		case 64:
			drvBypassCauseUnknown.xdrDecode(xdrs);
			break;
		case 65:
			minihubRef.xdrDecode(xdrs);
			break;
		case 66:
			esmRemoved.xdrDecode(xdrs);
			break;
		case 67:
			batteryRemoved.xdrDecode(xdrs);
			break;
		case 68:
			nonFruBatteryRemoved.xdrDecode(xdrs);
			break;
		case 69:
			failedVolumeCopy.xdrDecode(xdrs);
			break;
		case 70:
			volcopyFeature.xdrDecode(xdrs);
			break;
		case 71:
			channelDegradedFailure.xdrDecode(xdrs);
			break;
		case 72:
			unsupportedTray.xdrDecode(xdrs);
			break;
		case 73:
			speedNegError.xdrDecode(xdrs);
			break;
		case 74:
			usmDbFullError.xdrDecode(xdrs);
			break;
		case 75:
			usmExistError.xdrDecode(xdrs);
			break;
		case 76:
			pathDegradedFailure.xdrDecode(xdrs);
			break;
		case 77:
			networkSetupError.xdrDecode(xdrs);
			break;
		case 78:
			mixeddrivetypesFeature.xdrDecode(xdrs);
			break;
		case 79:
			ctlMismatch.xdrDecode(xdrs);
			break;
		case 80:
			discreteLineFail.xdrDecode(xdrs);
			break;
		case 81:
			channelFailedFailure.xdrDecode(xdrs);
			break;
		case 82:
			linkSpeedDetectionError.xdrDecode(xdrs);
			break;
		case 83:
			esmUncertified.xdrDecode(xdrs);
			break;
		case 84:
			fanRemoved.xdrDecode(xdrs);
			break;
		case 85:
			powerSupplyRemoved.xdrDecode(xdrs);
			break;
		case 86:
			tempSensorRemoved.xdrDecode(xdrs);
			break;
		case 87:
			iccCruRemoved.xdrDecode(xdrs);
			break;
		case 88:
			supportCruRemoved.xdrDecode(xdrs);
			break;
		case 89:
			iccCruFail.xdrDecode(xdrs);
			break;
		case 90:
			supportCruFail.xdrDecode(xdrs);
			break;
		case 91:
			batteryStatUnknown.xdrDecode(xdrs);
			break;
		case 92:
			driveTraysNotGroupedTogether.xdrDecode(xdrs);
			break;
		case 93:
			goldkeyFeature.xdrDecode(xdrs);
			break;
		case 96:
			ctlMiswire.xdrDecode(xdrs);
			break;
		case 97:
			supportCruNoInput.xdrDecode(xdrs);
			break;
		case 98:
			submodelNotSupported.xdrDecode(xdrs);
			break;
		case 99:
			submodelNotSet.xdrDecode(xdrs);
			break;
		case 100:
			submodelMismatch.xdrDecode(xdrs);
			break;
		case 101:
			batterySystemFail.xdrDecode(xdrs);
			break;
		case 102:
			batteryPackRemoved.xdrDecode(xdrs);
			break;
		case 103:
			batteryConfigMismatch.xdrDecode(xdrs);
			break;
		case 104:
			trayHardwareMismatch.xdrDecode(xdrs);
			break;
		case 105:
			failedHostBoard.xdrDecode(xdrs);
			break;
		case 107:
			replacedDriveWrongType.xdrDecode(xdrs);
			break;
		case 108:
			incorrectSupportCru.xdrDecode(xdrs);
			break;
		case 109:
			driveTrayExpansionFeature.xdrDecode(xdrs);
			break;
		case 111:
			miswiredSasPort.xdrDecode(xdrs);
			break;
		case 112:
			degradedSasPort.xdrDecode(xdrs);
			break;
		case 113:
			failedSasPort.xdrDecode(xdrs);
			break;
		case 114:
			vpdEepromCorrupted.xdrDecode(xdrs);
			break;
		case 115:
			vpdI2cFailure.xdrDecode(xdrs);
			break;
		case 117:
			misconfiguredEnclosure.xdrDecode(xdrs);
			break;
		case 119:
			driveBypassedSinglePort.xdrDecode(xdrs);
			break;
		case 120:
			esmFactoryDefaultsMismatch.xdrDecode(xdrs);
			break;
		case 121:
			hostBoardStatUnknown.xdrDecode(xdrs);
			break;
		case 176:
			batteryCapacityWarn.xdrDecode(xdrs);
			break;
		case 200:
			partialPresentVolumeGroupRef.xdrDecode(xdrs);
			break;
		case 201:
			incompleteVolumeGroupRef.xdrDecode(xdrs);
			break;
		case 202:
			missingVolumeGroupRef.xdrDecode(xdrs);
			break;
		case 203:
			missingHotSpareDriveRef.xdrDecode(xdrs);
			break;
		case 204:
			incompatibleUpRevDacstoreDriveRef.xdrDecode(xdrs);
			break;
		case 205:
			incompatibleDownRevDacstoreDriveRef.xdrDecode(xdrs);
			break;
		case 206:
			iccCruStatUnknown.xdrDecode(xdrs);
			break;
		case 207:
			alarmRemoved.xdrDecode(xdrs);
			break;
		case 208:
			supportCruStatUnknown.xdrDecode(xdrs);
			break;
		case 209:
			performanceTierFeature.xdrDecode(xdrs);
			break;
		case 210:
			raid6Feature.xdrDecode(xdrs);
			break;
		case 211:
			incompatibleSectorSizeDriveRef.xdrDecode(xdrs);
			break;
		case 212:
			foreignDriveInconsistent.xdrDecode(xdrs);
			break;
		case 213:
			foreignDriveRefersToNativeDrive.xdrDecode(xdrs);
			break;
		case 214:
			nativeVgRefersToForeignDrive.xdrDecode(xdrs);
			break;
		case 215:
			nativeVgForeignDriveMutualRef.xdrDecode(xdrs);
			break;
		case 216:
			vgCloned.xdrDecode(xdrs);
			break;
		case 217:
			foreignDriveHasInconsistentRole.xdrDecode(xdrs);
			break;
		case 218:
			vgDrivePartOfMultipleVgs.xdrDecode(xdrs);
			break;
		case 220:
			incompatibleFailedLegacyDrive.xdrDecode(xdrs);
			break;
		case 223:
			cacheMemorySizeUnsupported.xdrDecode(xdrs);
			break;
		case 224:
			failedDedicatedMirrorChannel.xdrDecode(xdrs);
			break;
		case 225:
			vgHasDrivePartOfMultipleVgs.xdrDecode(xdrs);
			break;
		case 226:
			ddfDriveOtherVendor.xdrDecode(xdrs);
			break;
		case 230:
			legacyVgNotOptimal.xdrDecode(xdrs);
			break;
		case 250:
			altCtlrBoardIdUnreadable.xdrDecode(xdrs);
			break;
		case 251:
			failedCacheBackupDevice.xdrDecode(xdrs);
			break;
		case 252:
			writeProtectedCacheBackupDevice.xdrDecode(xdrs);
			break;
		case 253:
			insufficientCacheBackupDeviceCapacity.xdrDecode(xdrs);
			break;
		case 254:
			batteryExpired.xdrDecode(xdrs);
			break;
		case 255:
			integratedBatteryExpired.xdrDecode(xdrs);
			break;
		case 259:
			procMemTooSmallForCache.xdrDecode(xdrs);
			break;
		case 261:
			batteryTempWarn.xdrDecode(xdrs);
			break;
		case 263:
			hostRef.xdrDecode(xdrs);
			break;
		case 266:
			removedCtrl.xdrDecode(xdrs);
			break;
		case 300:
			degradedHostBoard.xdrDecode(xdrs);
			break;
		case 301:
			ldFwVersionMismatch.xdrDecode(xdrs);
			break;
		case 325:
			hostBoardIdMismatch.xdrDecode(xdrs);
			break;
		case 326:
			iccMissing.xdrDecode(xdrs);
			break;
		case 327:
			linkSpeedMismatch.xdrDecode(xdrs);
			break;
		case 328:
			unsupportedHostBoard.xdrDecode(xdrs);
			break;
		case 331:
			securityKeyNeeded.xdrDecode(xdrs);
			break;
		case 334:
			fdeFeature.xdrDecode(xdrs);
			break;
		case 335:
			mixedDriveEnclosureMiswire = new MiswiredDriveChannelList[checkCount(xdrs.getInt(), _last - xdrs.getPosition())];
			for (int _i0 = 0; _i0 < mixedDriveEnclosureMiswire.length; _i0++) {
				mixedDriveEnclosureMiswire[_i0] = new MiswiredDriveChannelList();
				mixedDriveEnclosureMiswire[_i0].xdrDecode(xdrs);
			}
			break;
		case 336:
			driveUnsuccessIsolationRedunMismatch.xdrDecode(xdrs);
			break;
		case 337:
			driveThresExcdedMismatchCorrected.xdrDecode(xdrs);
			break;
		case 338:
			inactiveHostPort.xdrDecode(xdrs);
			break;
		case 339:
			inactiveInitiator.xdrDecode(xdrs);
			break;
		case 340:
			protectionInformationFeature.xdrDecode(xdrs);
			break;
		case 341:
			protectionInformationNotSupported.xdrDecode(xdrs);
			break;
		case 342:
			driveCapacityInsufficient.xdrDecode(xdrs);
			break;
		case 343:
			failedDrawerRef.xdrDecode(xdrs);
			break;
		case 344:
			openDrawerRef.xdrDecode(xdrs);
			break;
		case 347:
			solidStateDisksFeature.xdrDecode(xdrs);
			break;
		case 349:
			driveRef.xdrDecode(xdrs);
			break;
		case 364:
			fibreTrunkMiswire.xdrDecode(xdrs);
			break;
		case 365:
			fibreTrunkIncompatibleEsm.xdrDecode(xdrs);
			break;
		case 368:
			driveSlotLimitFeature.xdrDecode(xdrs);
			break;
		case 370:
			newKeySequence = xdrs.getInt();
			break;
		case 371:
			fdeProxyKeyMgmtFeature.xdrDecode(xdrs);
			break;
		case 374:
			sbbValidationFailure.xdrDecode(xdrs);
			break;
		case 376:
			powerSupplyInvalid.xdrDecode(xdrs);
			break;
		case 377:
			enclosureThermalShutdown.xdrDecode(xdrs);
			break;
		case 379:
			unsupportedProtocolConnection.xdrDecode(xdrs);
			break;
		case 380:
			twiBusFailed.xdrDecode(xdrs);
			break;
		case 381:
			mismatchedEepromContents.xdrDecode(xdrs);
			break;
		case 384:
			unsupportedCapacityDrive.xdrDecode(xdrs);
			break;
		case 385:
			evalExpirationImminent.xdrDecode(xdrs);
			break;
		case 386:
			keyInvalid.xdrDecode(xdrs);
			break;
		case 387:
			multipleMismatchedKeys.xdrDecode(xdrs);
			break;
		case 388:
			keyValidationLock.xdrDecode(xdrs);
			break;
		case 389:
			cacheDataLoss.xdrDecode(xdrs);
			break;
		case 390:
			baseControllerDiagFailed.xdrDecode(xdrs);
			break;
		case 391:
			featureOutOfCompliance.xdrDecode(xdrs);
			break;
		case 392:
			driveIncompatiblePItype.xdrDecode(xdrs);
			break;
		case 393:
			degradedDrawerRef.xdrDecode(xdrs);
			break;
		case 394:
			offlineCtlrIocDiagFailed.xdrDecode(xdrs);
			break;
		case 395:
			invalidSataFlashConfig.xdrDecode(xdrs);
			break;
		case 396:
			ctlrIocDiagFailed.xdrDecode(xdrs);
			break;
		case 397:
			chanSasPhyDisabledLocalWidePortDegraded = xdrs.getInt();
			break;
		case 398:
			chanSasPhyDisabledSharedWidePortDegraded = xdrs.getInt();
			break;
		case 399:
			drawerInvalid.xdrDecode(xdrs);
			break;
		case 400:
			drawerRemoved.xdrDecode(xdrs);
			break;
		case 401:
			driveUnsupportedInterposerFwVersion.xdrDecode(xdrs);
			break;
		case 402:
			volumeOfflineDuringReconfig.xdrDecode(xdrs);
			break;
		case 403:
			snapRollbackPaused.xdrDecode(xdrs);
			break;
		case 404:
			pitRollbackPaused.xdrDecode(xdrs);
			break;
		case 405:
			pitGroupOverWarnThreshold.xdrDecode(xdrs);
			break;
		case 406:
			pitViewOverWarnThreshold.xdrDecode(xdrs);
			break;
		case 407:
			pitGroupRepositoryFull.xdrDecode(xdrs);
			break;
		case 408:
			pitViewRepositoryFull.xdrDecode(xdrs);
			break;
		case 409:
			pitGroupFailed.xdrDecode(xdrs);
			break;
		case 410:
			pitViewFailed.xdrDecode(xdrs);
			break;
		case 411:
			pitPurged.xdrDecode(xdrs);
			break;
		case 412:
			degradedAsyncMirrorGroup.xdrDecode(xdrs);
			break;
		case 413:
			failedAsyncMirror.xdrDecode(xdrs);
			break;
		case 414:
			syncIntervalTimeExceeded.xdrDecode(xdrs);
			break;
		case 415:
			asyncMirrorRepositoryOverWarnThreshold.xdrDecode(xdrs);
			break;
		case 416:
			roleConflictMirrorGroup.xdrDecode(xdrs);
			break;
		case 417:
			incompatibleVolumeGroupSecurity.xdrDecode(xdrs);
			break;
		case 418:
			orphanMirrorGroup.xdrDecode(xdrs);
			break;
		case 419:
			orphanMirrorMember.xdrDecode(xdrs);
			break;
		case 420:
			recoveryPointLostGroup.xdrDecode(xdrs);
			break;
		case 421:
			diskPoolStatePartial.xdrDecode(xdrs);
			break;
		case 422:
			diskPoolStateIncomplete.xdrDecode(xdrs);
			break;
		case 423:
			diskPoolStateMissing.xdrDecode(xdrs);
			break;
		case 424:
			diskPoolReconstruction.xdrDecode(xdrs);
			break;
		case 425:
			diskPoolUtilizationWarning.xdrDecode(xdrs);
			break;
		case 426:
			diskPoolUtilizationCritical.xdrDecode(xdrs);
			break;
		case 427:
			pitGroupPendingCreateFailed.xdrDecode(xdrs);
			break;
		case 428:
			cgPendingCreateFailed.xdrDecode(xdrs);
			break;
		case 429:
			thinVolumeOverThreshold.xdrDecode(xdrs);
			break;
		case 430:
			thinVolumeRepositoryFull.xdrDecode(xdrs);
			break;
		case 431:
			thinVolumeFailed.xdrDecode(xdrs);
			break;
		case 432:
			fullSecondaryRepositoryMirrorMember.xdrDecode(xdrs);
			break;
		case 433:
			suspendedMirrorGroup.xdrDecode(xdrs);
			break;
		case 434:
			databaseMetadata.xdrDecode(xdrs);
			break;
		case 435:
			fullPrimaryRepositoryMirrorMember.xdrDecode(xdrs);
			break;
		case 436:
			sataSCTCmndUnsupported.xdrDecode(xdrs);
			break;
		case 437:
			diskPoolCapacityDepleted.xdrDecode(xdrs);
			break;
		case 438:
			driveModelNumberUnsupported.xdrDecode(xdrs);
			break;
		case 439:
			flashCacheNonOptimalDrives.xdrDecode(xdrs);
			break;
		case 440:
			flashCacheHotSpareInUse.xdrDecode(xdrs);
			break;
		case 441:
			nativeSATAIncompatibleNVSRAM.xdrDecode(xdrs);
			break;
		case 443:
			diskPoolDriveFailure.xdrDecode(xdrs);
			break;
		case 444:
			diskPoolInsufficientMemory.xdrDecode(xdrs);
			break;
		case 445:
			orphanIncompleteMember.xdrDecode(xdrs);
			break;
		case 446:
			pausedAltStateMirrorGroup.xdrDecode(xdrs);
			break;
		case 447:
			pausedRoleChangeGroup.xdrDecode(xdrs);
			break;
		case 448:
			driveEmulationIncompatibleAlignment.xdrDecode(xdrs);
			break;
		case 449:
			RedundancyFail.xdrDecode(xdrs);
			break;
		case 450:
			mirrorProxyRef.xdrDecode(xdrs);
			break;
		case 451:
			miswiredSasHost.xdrDecode(xdrs);
			break;
		case 452:
			miswiredSasCross.xdrDecode(xdrs);
			break;
		case 453:
			miswiredSasLoop.xdrDecode(xdrs);
			break;
		case 454:
			volGroupWaitingOnHotSpare.xdrDecode(xdrs);
			break;
		case 455:
			missingAssignedDrives = new TraySlot[checkCount(xdrs.getInt(), _last - xdrs.getPosition())];
			for (int _i0 = 0; _i0 < missingAssignedDrives.length; _i0++) {
				missingAssignedDrives[_i0] = new TraySlot();
				missingAssignedDrives[_i0].xdrDecode(xdrs);
			}
			break;
		case 457:
			diskPoolWaitingOnHotSpare.xdrDecode(xdrs);
			break;
		case 458:
			controllerInServiceMode.xdrDecode(xdrs);
			break;
		case 459:
			controllerInLockdown.xdrDecode(xdrs);
			break;
		case 460:
			discoveryErrorSasPort.xdrDecode(xdrs);
			break;
		case 465:
			ntpResolutionFailure.xdrDecode(xdrs);
			break;
		case 466:
			ntpQueryFailure.xdrDecode(xdrs);
			break;
		case 467:
			ntpServiceFailureController.xdrDecode(xdrs);
			break;
		case 474:
			misconfiguredHost.xdrDecode(xdrs);
			break;
		case 475:
			hostRedundancyLossDetails.xdrDecode(xdrs);
			break;
		case 476:
			excessiveRebootsDetected.xdrDecode(xdrs);
			break;
		case 477:
			ctlrWithDirtyCacheNotFlushed.xdrDecode(xdrs);
			break;
		case 480:
			directoryServicesDomain.xdrDecode(xdrs);
			break;
		case 481:
			kmsExpiringCertificate.xdrDecode(xdrs);
			break;
		case 482:
			kmsExpiredCertificate.xdrDecode(xdrs);
			break;
		case 486:
			kmsConnFailureEndpoint.xdrDecode(xdrs);
			break;
		case 487:
			kmsServerErrorEndpoint.xdrDecode(xdrs);
			break;
		case 488:
			kmsKeyReqEndpoint.xdrDecode(xdrs);
			break;
		case 490:
			ocspResponderUnreachableDetails.xdrDecode(xdrs);
			break;
		case 491:
			revokedCertificateDetails.xdrDecode(xdrs);
			break;
		case 492:
			ssdDataLoss.xdrDecode(xdrs);
			break;
		default:
			break;
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

	private static int checkCount(int count, int remaining) {
		if (count < 0 || count > remaining) {
			throw new IllegalStateException("Invalid element count " + count + " with " + remaining + " bytes remaining");
		}
		return count;
	}

}
