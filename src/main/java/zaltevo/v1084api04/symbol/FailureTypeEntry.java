/*
 * Holds one recovery failure record as an XDR discriminated union. A RecoveryFailureType value
 * picks which single payload field goes on the wire, and all other fields are ignored for that
 * record. xdrEncode writes a length word, then the discriminator, then only the chosen arm.
 * xdrDecode reads the length, the discriminator and the matching arm, then skips to the end of the
 * length-delimited region, so arms it does not know are passed over. Payload fields start as
 * default instances and are decoded in place, and the copy constructor and setters share
 * references rather than cloning.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * 
 * Recovery failure entry, a union discriminated by the recovery failure type.
 * 
 */

public class FailureTypeEntry implements XDRType, SYMbolAPIConstants {
    /**
     * Serialization version identifier. Java serialization consults it only if one of the
     * implemented interfaces makes the class Serializable, and it should change only when the
     * stored field layout stops being compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Default constructor.
     */
    public FailureTypeEntry() {
    }

    /**
     * Copy constructor.
     * @param source Source object.
     */
    public FailureTypeEntry(FailureTypeEntry source) {
        // Each assignment copies a reference, not an object. The copy and the source therefore
        // share the same RecoveryFailureType, payload instances and mixedDriveEnclosureMiswire
        // array, and decoding into or mutating either one shows up in the other. Only
        // newKeySequence and the two chanSasPhyDisabled int fields are copied by value. The field
        // initializers declared further down run before this body, so each default instance they
        // create is replaced at once by the source's reference.
        this.recFailureType = source.recFailureType;
        this.altCtlrBoardIdUnreadable = source.altCtlrBoardIdUnreadable;
        this.baseControllerDiagFailed = source.baseControllerDiagFailed;
        this.batteryConfigMismatch = source.batteryConfigMismatch;
        this.batteryWarn = source.batteryWarn;
        this.batteryTempWarn = source.batteryTempWarn;
        this.batteryStatUnknown = source.batteryStatUnknown;
        this.batteryCapacityWarn = source.batteryCapacityWarn;
        this.failedCacheBackupDevice = source.failedCacheBackupDevice;
        this.insufficientCacheBackupDeviceCapacity = source.insufficientCacheBackupDeviceCapacity;
        this.writeProtectedCacheBackupDevice = source.writeProtectedCacheBackupDevice;
        this.channelDegradedFailure = source.channelDegradedFailure;
        this.channelFailedFailure = source.channelFailedFailure;
        this.chanMiswire = source.chanMiswire;
        this.vpdEepromCorrupted = source.vpdEepromCorrupted;
        this.ctlMismatch = source.ctlMismatch;
        this.ctlMiswire = source.ctlMiswire;
        this.ddfDriveOtherVendor = source.ddfDriveOtherVendor;
        this.failedDedicatedMirrorChannel = source.failedDedicatedMirrorChannel;
        this.degradedHostBoard = source.degradedHostBoard;
        this.volDegraded = source.volDegraded;
        this.drvBypassCauseUnknown = source.drvBypassCauseUnknown;
        this.driveBypassedSinglePort = source.driveBypassedSinglePort;
        this.speedMismatchDrive = source.speedMismatchDrive;
        this.incompatibleDownRevDacstoreDriveRef = source.incompatibleDownRevDacstoreDriveRef;
        this.mixedDriveEnclosureMiswire = source.mixedDriveEnclosureMiswire;
        this.incompatibleSectorSizeDriveRef = source.incompatibleSectorSizeDriveRef;
        this.incompatibleUpRevDacstoreDriveRef = source.incompatibleUpRevDacstoreDriveRef;
        this.driveTrayExpansionFeature = source.driveTrayExpansionFeature;
        this.driveTraysNotGroupedTogether = source.driveTraysNotGroupedTogether;
        this.misconfiguredEnclosure = source.misconfiguredEnclosure;
        this.trayCodeMismatch = source.trayCodeMismatch;
        this.esmFactoryDefaultsMismatch = source.esmFactoryDefaultsMismatch;
        this.trayHardwareMismatch = source.trayHardwareMismatch;
        this.esmMiswire = source.esmMiswire;
        this.esmStatUnknown = source.esmStatUnknown;
        this.batteryExpired = source.batteryExpired;
        this.integratedBatteryExpired = source.integratedBatteryExpired;
        this.batteryFail = source.batteryFail;
        this.batterySystemFail = source.batterySystemFail;
        this.discreteLineFail = source.discreteLineFail;
        this.driveFail = source.driveFail;
        this.chFail = source.chFail;
        this.esmFail = source.esmFail;
        this.fanFail = source.fanFail;
        this.vpdI2cFailure = source.vpdI2cFailure;
        this.iccCruFail = source.iccCruFail;
        this.miniHubFail = source.miniHubFail;
        this.volFailDuringModifyMultiRaid = source.volFailDuringModifyMultiRaid;
        this.volFailDuringModify = source.volFailDuringModify;
        this.powerSupplyFail = source.powerSupplyFail;
        this.supportCruFail = source.supportCruFail;
        this.transceiverModuleFailed = source.transceiverModuleFailed;
        this.volFail = source.volFail;
        this.volFailAwaitingInit = source.volFailAwaitingInit;
        this.volFailInterruptedWrite = source.volFailInterruptedWrite;
        this.volFailMultiRaid = source.volFailMultiRaid;
        this.fanStatUnknown = source.fanStatUnknown;
        this.foreignDriveHasInconsistentRole = source.foreignDriveHasInconsistentRole;
        this.foreignDriveInconsistent = source.foreignDriveInconsistent;
        this.foreignDriveRefersToNativeDrive = source.foreignDriveRefersToNativeDrive;
        this.ghostVolume = source.ghostVolume;
        this.goldkeyFeature = source.goldkeyFeature;
        this.failedHostBoard = source.failedHostBoard;
        this.hostBoardIdMismatch = source.hostBoardIdMismatch;
        this.hostBoardStatUnknown = source.hostBoardStatUnknown;
        this.missingHotSpareDriveRef = source.missingHotSpareDriveRef;
        this.iccCruStatUnknown = source.iccCruStatUnknown;
        this.iccMissing = source.iccMissing;
        this.volImpaired = source.volImpaired;
        this.driveFailImpendingHigh = source.driveFailImpendingHigh;
        this.driveFailImpendingLow = source.driveFailImpendingLow;
        this.driveFailImpendingMed = source.driveFailImpendingMed;
        this.incompatibleFailedLegacyDrive = source.incompatibleFailedLegacyDrive;
        this.ldFwVersionMismatch = source.ldFwVersionMismatch;
        this.legacyVgNotOptimal = source.legacyVgNotOptimal;
        this.linkSpeedDetectionError = source.linkSpeedDetectionError;
        this.linkSpeedMismatch = source.linkSpeedMismatch;
        this.driveRedundancyFailure = source.driveRedundancyFailure;
        this.esmRedundancyFailure = source.esmRedundancyFailure;
        this.trayRedundancyFailure = source.trayRedundancyFailure;
        this.maxTempWarn = source.maxTempWarn;
        this.memParityError = source.memParityError;
        this.metadataOffline = source.metadataOffline;
        this.minihubRef = source.minihubRef;
        this.dualMirrorPrimary = source.dualMirrorPrimary;
        this.dualMirrorSecondary = source.dualMirrorSecondary;
        this.mirrorUnsynchronized = source.mirrorUnsynchronized;
        this.mixeddrivetypesFeature = source.mixeddrivetypesFeature;
        this.nativeVgForeignDriveMutualRef = source.nativeVgForeignDriveMutualRef;
        this.nativeVgRefersToForeignDrive = source.nativeVgRefersToForeignDrive;
        this.networkSetupError = source.networkSetupError;
        this.nominalTempWarn = source.nominalTempWarn;
        this.nonFruBatteryWarn = source.nonFruBatteryWarn;
        this.nonFruBatteryFail = source.nonFruBatteryFail;
        this.nonFruBatteryRemoved = source.nonFruBatteryRemoved;
        this.nonPreferredPath = source.nonPreferredPath;
        this.offlineCtl = source.offlineCtl;
        this.volGroupOffline = source.volGroupOffline;
        this.spmFeature = source.spmFeature;
        this.passiveCtl = source.passiveCtl;
        this.pathDegradedFailure = source.pathDegradedFailure;
        this.performanceTierFeature = source.performanceTierFeature;
        this.powerSupplyStatUnknown = source.powerSupplyStatUnknown;
        this.procMemTooSmallForCache = source.procMemTooSmallForCache;
        this.raid6Feature = source.raid6Feature;
        this.incorrectSupportCru = source.incorrectSupportCru;
        this.remoteVolNoArray = source.remoteVolNoArray;
        this.remoteVolNoFabric = source.remoteVolNoFabric;
        this.remoteVolNoLUN = source.remoteVolNoLUN;
        this.remoteVolWWNChangeFailed = source.remoteVolWWNChangeFailed;
        this.alarmRemoved = source.alarmRemoved;
        this.batteryRemoved = source.batteryRemoved;
        this.batteryPackRemoved = source.batteryPackRemoved;
        this.esmRemoved = source.esmRemoved;
        this.fanRemoved = source.fanRemoved;
        this.iccCruRemoved = source.iccCruRemoved;
        this.powerSupplyRemoved = source.powerSupplyRemoved;
        this.supportCruRemoved = source.supportCruRemoved;
        this.tempSensorRemoved = source.tempSensorRemoved;
        this.replacedDriveWrongType = source.replacedDriveWrongType;
        this.repositoryFull = source.repositoryFull;
        this.repositoryOverThreshold = source.repositoryOverThreshold;
        this.rpaParityError = source.rpaParityError;
        this.rvmFeature = source.rvmFeature;
        this.degradedSasPort = source.degradedSasPort;
        this.failedSasPort = source.failedSasPort;
        this.miswiredSasPort = source.miswiredSasPort;
        this.snapFail = source.snapFail;
        this.snapshotFeature = source.snapshotFeature;
        this.speedNegError = source.speedNegError;
        this.submodelMismatch = source.submodelMismatch;
        this.submodelNotSet = source.submodelNotSet;
        this.submodelNotSupported = source.submodelNotSupported;
        this.supportCruNoInput = source.supportCruNoInput;
        this.supportCruStatUnknown = source.supportCruStatUnknown;
        this.tempSensorStatUnknown = source.tempSensorStatUnknown;
        this.transceiverModuleStatUnknown = source.transceiverModuleStatUnknown;
        this.trayIDConflicts = source.trayIDConflicts;
        this.trayIDMismatch = source.trayIDMismatch;
        this.driveUncertified = source.driveUncertified;
        this.esmUncertified = source.esmUncertified;
        this.cacheMemorySizeUnsupported = source.cacheMemorySizeUnsupported;
        this.unsupportedHostBoard = source.unsupportedHostBoard;
        this.miniHubUnsupported = source.miniHubUnsupported;
        this.unsupportedTray = source.unsupportedTray;
        this.upsOnBattery = source.upsOnBattery;
        this.usmDbFullError = source.usmDbFullError;
        this.usmExistError = source.usmExistError;
        this.vgCloned = source.vgCloned;
        this.vgDrivePartOfMultipleVgs = source.vgDrivePartOfMultipleVgs;
        this.vgHasDrivePartOfMultipleVgs = source.vgHasDrivePartOfMultipleVgs;
        this.failedVolumeCopy = source.failedVolumeCopy;
        this.volcopyFeature = source.volcopyFeature;
        this.incompleteVolumeGroupRef = source.incompleteVolumeGroupRef;
        this.missingVolumeGroupRef = source.missingVolumeGroupRef;
        this.partialPresentVolumeGroupRef = source.partialPresentVolumeGroupRef;
        this.volHotSpareInUse = source.volHotSpareInUse;
        // hostRef is copied here like every other arm, so a copied record keeps the same HostRef
        // instance the source carries for discriminator 263.
        this.hostRef = source.hostRef;
        this.securityKeyNeeded = source.securityKeyNeeded;
        this.fdeFeature = source.fdeFeature;
        this.removedCtrl = source.removedCtrl;
        this.driveUnsuccessIsolationRedunMismatch = source.driveUnsuccessIsolationRedunMismatch;
        this.driveThresExcdedMismatchCorrected = source.driveThresExcdedMismatchCorrected;
        this.inactiveHostPort = source.inactiveHostPort;
        this.inactiveInitiator = source.inactiveInitiator;
        this.protectionInformationFeature = source.protectionInformationFeature;
        this.protectionInformationNotSupported = source.protectionInformationNotSupported;
        this.driveCapacityInsufficient = source.driveCapacityInsufficient;
        this.openDrawerRef = source.openDrawerRef;
        this.failedDrawerRef = source.failedDrawerRef;
        this.driveRef = source.driveRef;
        this.solidStateDisksFeature = source.solidStateDisksFeature;
        this.fibreTrunkMiswire = source.fibreTrunkMiswire;
        this.fibreTrunkIncompatibleEsm = source.fibreTrunkIncompatibleEsm;
        this.driveSlotLimitFeature = source.driveSlotLimitFeature;
        this.newKeySequence = source.newKeySequence;
        this.fdeProxyKeyMgmtFeature = source.fdeProxyKeyMgmtFeature;
        this.sbbValidationFailure = source.sbbValidationFailure;
        this.powerSupplyInvalid = source.powerSupplyInvalid;
        this.enclosureThermalShutdown = source.enclosureThermalShutdown;
        this.unsupportedProtocolConnection = source.unsupportedProtocolConnection;
        this.twiBusFailed = source.twiBusFailed;
        this.mismatchedEepromContents = source.mismatchedEepromContents;
        this.unsupportedCapacityDrive = source.unsupportedCapacityDrive;
        this.evalExpirationImminent = source.evalExpirationImminent;
        this.keyInvalid = source.keyInvalid;
        this.multipleMismatchedKeys = source.multipleMismatchedKeys;
        this.keyValidationLock = source.keyValidationLock;
        this.cacheDataLoss = source.cacheDataLoss;
        this.featureOutOfCompliance = source.featureOutOfCompliance;
        this.driveIncompatiblePItype = source.driveIncompatiblePItype;
        this.degradedDrawerRef = source.degradedDrawerRef;
        this.ctlrIocDiagFailed = source.ctlrIocDiagFailed;
        this.invalidSataFlashConfig = source.invalidSataFlashConfig;
        this.offlineCtlrIocDiagFailed = source.offlineCtlrIocDiagFailed;
        this.chanSasPhyDisabledLocalWidePortDegraded = source.chanSasPhyDisabledLocalWidePortDegraded;
        this.chanSasPhyDisabledSharedWidePortDegraded = source.chanSasPhyDisabledSharedWidePortDegraded;
        this.drawerInvalid = source.drawerInvalid;
        this.drawerRemoved = source.drawerRemoved;
        this.driveUnsupportedInterposerFwVersion = source.driveUnsupportedInterposerFwVersion;
        this.volumeOfflineDuringReconfig = source.volumeOfflineDuringReconfig;
        this.snapRollbackPaused = source.snapRollbackPaused;
        this.pitRollbackPaused = source.pitRollbackPaused;
        this.pitGroupOverWarnThreshold = source.pitGroupOverWarnThreshold;
        this.pitViewOverWarnThreshold = source.pitViewOverWarnThreshold;
        this.pitGroupRepositoryFull = source.pitGroupRepositoryFull;
        this.pitViewRepositoryFull = source.pitViewRepositoryFull;
        this.pitGroupFailed = source.pitGroupFailed;
        this.pitViewFailed = source.pitViewFailed;
        this.pitPurged = source.pitPurged;
        this.degradedAsyncMirrorGroup = source.degradedAsyncMirrorGroup;
        this.syncIntervalTimeExceeded = source.syncIntervalTimeExceeded;
        this.failedAsyncMirror = source.failedAsyncMirror;
        this.asyncMirrorRepositoryOverWarnThreshold = source.asyncMirrorRepositoryOverWarnThreshold;
        this.roleConflictMirrorGroup = source.roleConflictMirrorGroup;
        this.recoveryPointLostGroup = source.recoveryPointLostGroup;
        this.incompatibleVolumeGroupSecurity = source.incompatibleVolumeGroupSecurity;
        this.orphanMirrorGroup = source.orphanMirrorGroup;
        this.orphanMirrorMember = source.orphanMirrorMember;
        this.diskPoolStatePartial = source.diskPoolStatePartial;
        this.diskPoolStateIncomplete = source.diskPoolStateIncomplete;
        this.diskPoolStateMissing = source.diskPoolStateMissing;
        this.diskPoolReconstruction = source.diskPoolReconstruction;
        this.diskPoolUtilizationWarning = source.diskPoolUtilizationWarning;
        this.diskPoolUtilizationCritical = source.diskPoolUtilizationCritical;
        this.pitGroupPendingCreateFailed = source.pitGroupPendingCreateFailed;
        this.cgPendingCreateFailed = source.cgPendingCreateFailed;
        this.thinVolumeOverThreshold = source.thinVolumeOverThreshold;
        this.thinVolumeRepositoryFull = source.thinVolumeRepositoryFull;
        this.thinVolumeFailed = source.thinVolumeFailed;
        this.fullSecondaryRepositoryMirrorMember = source.fullSecondaryRepositoryMirrorMember;
        this.suspendedMirrorGroup = source.suspendedMirrorGroup;
        this.databaseMetadata = source.databaseMetadata;
        this.fullPrimaryRepositoryMirrorMember = source.fullPrimaryRepositoryMirrorMember;
        this.sataSCTCmndUnsupported = source.sataSCTCmndUnsupported;
        this.diskPoolCapacityDepleted = source.diskPoolCapacityDepleted;
        this.driveModelNumberUnsupported = source.driveModelNumberUnsupported;
        this.flashCacheNonOptimalDrives = source.flashCacheNonOptimalDrives;
        this.flashCacheHotSpareInUse = source.flashCacheHotSpareInUse;
        this.nativeSATAIncompatibleNVSRAM = source.nativeSATAIncompatibleNVSRAM;
        this.diskPoolDriveFailure = source.diskPoolDriveFailure;
        this.diskPoolInsufficientMemory = source.diskPoolInsufficientMemory;
        this.orphanIncompleteMember = source.orphanIncompleteMember;
        this.pausedAltStateMirrorGroup = source.pausedAltStateMirrorGroup;
        // This list must name every field. A field declared below but left out here keeps its own
        // fresh default in the copy, and the copy then encodes that default, not the source's
        // value, whenever its discriminator selects that arm.
        this.pausedRoleChangeGroup = source.pausedRoleChangeGroup;
    }

    /**
     * Discriminator that both switch statements read through getValue(). xdrEncode writes it
     * before any arm and xdrDecode reads it before any arm, so the arm decoded is always chosen
     * from the value just read. Values with no matching case are legal here: encode then writes no
     * payload, and decode relies on the final skip to pass over whatever payload bytes the sender
     * included.
     */
    private RecoveryFailureType recFailureType = new RecoveryFailureType();

    /**
     * @return the recFailureType
     */
    public RecoveryFailureType getRecFailureType() {
        // Returns the live discriminator object, not a copy, so changing its value through this
        // reference changes which arm the next xdrEncode writes.
        return this.recFailureType;
    }

    /**
     * @param recFailureType the recFailureType to set
     */
    public void setRecFailureType(RecoveryFailureType recFailureType) {
        // Replaces the discriminator instance outright. A null here makes both xdrEncode and
        // xdrDecode throw NullPointerException at their first call on it, before any arm is
        // touched.
        this.recFailureType = recFailureType;
    }
    /**
     * Arm for discriminator 250. It is encoded as a ControllerRef and refilled in place by
     * xdrDecode. Many other arms also carry a ControllerRef, so on the wire only the discriminator
     * tells them apart.
     */
    private ControllerRef altCtlrBoardIdUnreadable = new ControllerRef();

    /**
     * @return the altCtlrBoardIdUnreadable
     */
    public ControllerRef getAltCtlrBoardIdUnreadable() {
        // Returns the stored instance itself. After xdrDecode runs with discriminator 250, a
        // reference fetched here earlier sees the newly decoded contents, because decoding fills
        // this object rather than replacing it.
        return this.altCtlrBoardIdUnreadable;
    }

    /**
     * @param altCtlrBoardIdUnreadable the altCtlrBoardIdUnreadable to set
     */
    public void setAltCtlrBoardIdUnreadable(ControllerRef altCtlrBoardIdUnreadable) {
        // Swaps in a caller-owned instance, which xdrEncode will serialize and xdrDecode will
        // overwrite in place when the discriminator is 250. Passing null leads to a
        // NullPointerException only when that arm is selected.
        this.altCtlrBoardIdUnreadable = altCtlrBoardIdUnreadable;
    }
    /**
     * Arm for discriminator 390, a ControllerRef. It sits between the key-related arms 386 to 389
     * and featureOutOfCompliance at 391 in the switch order.
     */
    private ControllerRef baseControllerDiagFailed = new ControllerRef();

    /**
     * @return the baseControllerDiagFailed
     */
    public ControllerRef getBaseControllerDiagFailed() {
        return this.baseControllerDiagFailed;
    }

    /**
     * @param baseControllerDiagFailed the baseControllerDiagFailed to set
     */
    public void setBaseControllerDiagFailed(ControllerRef baseControllerDiagFailed) {
        this.baseControllerDiagFailed = baseControllerDiagFailed;
    }
    /**
     * Arm for discriminator 103, carried as a ComponentRef. It is one of a run of component arms,
     * 101 to 105, in the switch.
     */
    private ComponentRef batteryConfigMismatch = new ComponentRef();

    /**
     * @return the batteryConfigMismatch
     */
    public ComponentRef getBatteryConfigMismatch() {
        return this.batteryConfigMismatch;
    }

    /**
     * @param batteryConfigMismatch the batteryConfigMismatch to set
     */
    public void setBatteryConfigMismatch(ComponentRef batteryConfigMismatch) {
        this.batteryConfigMismatch = batteryConfigMismatch;
    }
    /**
     * Arm for discriminator 5, a ComponentRef. With fanFail at 1 through esmFail at 4, it forms
     * the low-numbered start of the encode and decode switches.
     */
    private ComponentRef batteryWarn = new ComponentRef();

    /**
     * @return the batteryWarn
     */
    public ComponentRef getBatteryWarn() {
        return this.batteryWarn;
    }

    /**
     * @param batteryWarn the batteryWarn to set
     */
    public void setBatteryWarn(ComponentRef batteryWarn) {
        this.batteryWarn = batteryWarn;
    }
    /**
     * Arm for discriminator 261, a ComponentRef. Value 260 has no case, so a record with that
     * discriminator is encoded with no payload and skipped by decode.
     */
    private ComponentRef batteryTempWarn = new ComponentRef();

    /**
     * @return the batteryTempWarn
     */
    public ComponentRef getBatteryTempWarn() {
        return this.batteryTempWarn;
    }

    /**
     * @param batteryTempWarn the batteryTempWarn to set
     */
    public void setBatteryTempWarn(ComponentRef batteryTempWarn) {
        this.batteryTempWarn = batteryTempWarn;
    }
    /**
     * Arm for discriminator 91, a ComponentRef that decode fills in place.
     */
    private ComponentRef batteryStatUnknown = new ComponentRef();

    /**
     * @return the batteryStatUnknown
     */
    public ComponentRef getBatteryStatUnknown() {
        return this.batteryStatUnknown;
    }

    /**
     * @param batteryStatUnknown the batteryStatUnknown to set
     */
    public void setBatteryStatUnknown(ComponentRef batteryStatUnknown) {
        this.batteryStatUnknown = batteryStatUnknown;
    }
    /**
     * Arm for discriminator 176, the only arm between 121 and 200. Every other value in that range
     * has no case and carries no payload in encode.
     */
    private ComponentRef batteryCapacityWarn = new ComponentRef();

    /**
     * @return the batteryCapacityWarn
     */
    public ComponentRef getBatteryCapacityWarn() {
        return this.batteryCapacityWarn;
    }

    /**
     * @param batteryCapacityWarn the batteryCapacityWarn to set
     */
    public void setBatteryCapacityWarn(ComponentRef batteryCapacityWarn) {
        this.batteryCapacityWarn = batteryCapacityWarn;
    }
    /**
     * Arm for discriminator 251, a ComponentRef. It sits in the 250 to 255 block, where 250 and
     * 253 carry ControllerRef and the rest carry ComponentRef.
     */
    private ComponentRef failedCacheBackupDevice = new ComponentRef();

    /**
     * @return the failedCacheBackupDevice
     */
    public ComponentRef getFailedCacheBackupDevice() {
        return this.failedCacheBackupDevice;
    }

    /**
     * @param failedCacheBackupDevice the failedCacheBackupDevice to set
     */
    public void setFailedCacheBackupDevice(ComponentRef failedCacheBackupDevice) {
        this.failedCacheBackupDevice = failedCacheBackupDevice;
    }
    /**
     * Arm for discriminator 253, carried as a ControllerRef even though the neighbouring arms at
     * 251 and 252 carry ComponentRef. A swap of types here would change the bytes written for this
     * value.
     */
    private ControllerRef insufficientCacheBackupDeviceCapacity = new ControllerRef();

    /**
     * @return the insufficientCacheBackupDeviceCapacity
     */
    public ControllerRef getInsufficientCacheBackupDeviceCapacity() {
        return this.insufficientCacheBackupDeviceCapacity;
    }

    /**
     * @param insufficientCacheBackupDeviceCapacity the insufficientCacheBackupDeviceCapacity to set
     */
    public void setInsufficientCacheBackupDeviceCapacity(ControllerRef insufficientCacheBackupDeviceCapacity) {
        this.insufficientCacheBackupDeviceCapacity = insufficientCacheBackupDeviceCapacity;
    }
    /**
     * Arm for discriminator 252, a ComponentRef that xdrDecode refills in place.
     */
    private ComponentRef writeProtectedCacheBackupDevice = new ComponentRef();

    /**
     * @return the writeProtectedCacheBackupDevice
     */
    public ComponentRef getWriteProtectedCacheBackupDevice() {
        return this.writeProtectedCacheBackupDevice;
    }

    /**
     * @param writeProtectedCacheBackupDevice the writeProtectedCacheBackupDevice to set
     */
    public void setWriteProtectedCacheBackupDevice(ComponentRef writeProtectedCacheBackupDevice) {
        this.writeProtectedCacheBackupDevice = writeProtectedCacheBackupDevice;
    }
    /**
     * Arm for discriminator 71, with its own ChannelDegradedFailure type. No other arm in this
     * class shares that type.
     */
    private ChannelDegradedFailure channelDegradedFailure = new ChannelDegradedFailure();

    /**
     * @return the channelDegradedFailure
     */
    public ChannelDegradedFailure getChannelDegradedFailure() {
        return this.channelDegradedFailure;
    }

    /**
     * @param channelDegradedFailure the channelDegradedFailure to set
     */
    public void setChannelDegradedFailure(ChannelDegradedFailure channelDegradedFailure) {
        this.channelDegradedFailure = channelDegradedFailure;
    }
    /**
     * Arm for discriminator 81, carried by ChannelFailedFailure. It is encoded and decoded by
     * delegation to that type's own methods.
     */
    private ChannelFailedFailure channelFailedFailure = new ChannelFailedFailure();

    /**
     * @return the channelFailedFailure
     */
    public ChannelFailedFailure getChannelFailedFailure() {
        return this.channelFailedFailure;
    }

    /**
     * @param channelFailedFailure the channelFailedFailure to set
     */
    public void setChannelFailedFailure(ChannelFailedFailure channelFailedFailure) {
        this.channelFailedFailure = channelFailedFailure;
    }
    /**
     * Arm for discriminator 38, a ControllerRef. This arm and ctlMiswire at 96 have different
     * payload types: ControllerRef here, ControllerMiswireError there.
     */
    private ControllerRef chanMiswire = new ControllerRef();

    /**
     * @return the chanMiswire
     */
    public ControllerRef getChanMiswire() {
        return this.chanMiswire;
    }

    /**
     * @param chanMiswire the chanMiswire to set
     */
    public void setChanMiswire(ControllerRef chanMiswire) {
        this.chanMiswire = chanMiswire;
    }
    /**
     * Arm for discriminator 114, a TrayRef. Nearby 115 carries a ControllerRef, so two adjacent
     * values differ in payload type.
     */
    private TrayRef vpdEepromCorrupted = new TrayRef();

    /**
     * @return the vpdEepromCorrupted
     */
    public TrayRef getVpdEepromCorrupted() {
        return this.vpdEepromCorrupted;
    }

    /**
     * @param vpdEepromCorrupted the vpdEepromCorrupted to set
     */
    public void setVpdEepromCorrupted(TrayRef vpdEepromCorrupted) {
        this.vpdEepromCorrupted = vpdEepromCorrupted;
    }
    /**
     * Arm for discriminator 79, a ControllerRef filled in place on decode.
     */
    private ControllerRef ctlMismatch = new ControllerRef();

    /**
     * @return the ctlMismatch
     */
    public ControllerRef getCtlMismatch() {
        return this.ctlMismatch;
    }

    /**
     * @param ctlMismatch the ctlMismatch to set
     */
    public void setCtlMismatch(ControllerRef ctlMismatch) {
        this.ctlMismatch = ctlMismatch;
    }
    /**
     * Arm for discriminator 96, a ControllerMiswireError. Values 94 and 95 have no case between
     * goldkeyFeature at 93 and this arm.
     */
    private ControllerMiswireError ctlMiswire = new ControllerMiswireError();

    /**
     * @return the ctlMiswire
     */
    public ControllerMiswireError getCtlMiswire() {
        return this.ctlMiswire;
    }

    /**
     * @param ctlMiswire the ctlMiswire to set
     */
    public void setCtlMiswire(ControllerMiswireError ctlMiswire) {
        this.ctlMiswire = ctlMiswire;
    }
    /**
     * Arm for discriminator 226, a DriveRef. Values 227 to 229 have no case before
     * legacyVgNotOptimal at 230.
     */
    private DriveRef ddfDriveOtherVendor = new DriveRef();

    /**
     * @return the ddfDriveOtherVendor
     */
    public DriveRef getDdfDriveOtherVendor() {
        return this.ddfDriveOtherVendor;
    }

    /**
     * @param ddfDriveOtherVendor the ddfDriveOtherVendor to set
     */
    public void setDdfDriveOtherVendor(DriveRef ddfDriveOtherVendor) {
        this.ddfDriveOtherVendor = ddfDriveOtherVendor;
    }
    /**
     * Arm for discriminator 224, a ControllerRef that decode refills rather than replaces.
     */
    private ControllerRef failedDedicatedMirrorChannel = new ControllerRef();

    /**
     * @return the failedDedicatedMirrorChannel
     */
    public ControllerRef getFailedDedicatedMirrorChannel() {
        return this.failedDedicatedMirrorChannel;
    }

    /**
     * @param failedDedicatedMirrorChannel the failedDedicatedMirrorChannel to set
     */
    public void setFailedDedicatedMirrorChannel(ControllerRef failedDedicatedMirrorChannel) {
        this.failedDedicatedMirrorChannel = failedDedicatedMirrorChannel;
    }
    /**
     * Arm for discriminator 300, a ComponentRef. It opens the 300 block; ldFwVersionMismatch
     * follows at 301, and 302 to 324 have no case.
     */
    private ComponentRef degradedHostBoard = new ComponentRef();

    /**
     * @return the degradedHostBoard
     */
    public ComponentRef getDegradedHostBoard() {
        return this.degradedHostBoard;
    }

    /**
     * @param degradedHostBoard the degradedHostBoard to set
     */
    public void setDegradedHostBoard(ComponentRef degradedHostBoard) {
        this.degradedHostBoard = degradedHostBoard;
    }
    /**
     * Arm for discriminator 13, a VolumeGroupRef. Values 13 to 18 are all VolumeGroupRef arms
     * except volImpaired at 19, which is a VolumeRef.
     */
    private VolumeGroupRef volDegraded = new VolumeGroupRef();

    /**
     * @return the volDegraded
     */
    public VolumeGroupRef getVolDegraded() {
        return this.volDegraded;
    }

    /**
     * @param volDegraded the volDegraded to set
     */
    public void setVolDegraded(VolumeGroupRef volDegraded) {
        this.volDegraded = volDegraded;
    }
    /**
     * Arm for discriminator 64, a DriveRef. It follows speedMismatchDrive at 63, which also
     * carries a DriveRef.
     */
    private DriveRef drvBypassCauseUnknown = new DriveRef();

    /**
     * @return the drvBypassCauseUnknown
     */
    public DriveRef getDrvBypassCauseUnknown() {
        return this.drvBypassCauseUnknown;
    }

    /**
     * @param drvBypassCauseUnknown the drvBypassCauseUnknown to set
     */
    public void setDrvBypassCauseUnknown(DriveRef drvBypassCauseUnknown) {
        this.drvBypassCauseUnknown = drvBypassCauseUnknown;
    }
    /**
     * Arm for discriminator 119, a DriveRef. Value 118 has no case.
     */
    private DriveRef driveBypassedSinglePort = new DriveRef();

    /**
     * @return the driveBypassedSinglePort
     */
    public DriveRef getDriveBypassedSinglePort() {
        return this.driveBypassedSinglePort;
    }

    /**
     * @param driveBypassedSinglePort the driveBypassedSinglePort to set
     */
    public void setDriveBypassedSinglePort(DriveRef driveBypassedSinglePort) {
        this.driveBypassedSinglePort = driveBypassedSinglePort;
    }
    /**
     * Arm for discriminator 63, a DriveRef refilled in place on decode.
     */
    private DriveRef speedMismatchDrive = new DriveRef();

    /**
     * @return the speedMismatchDrive
     */
    public DriveRef getSpeedMismatchDrive() {
        return this.speedMismatchDrive;
    }

    /**
     * @param speedMismatchDrive the speedMismatchDrive to set
     */
    public void setSpeedMismatchDrive(DriveRef speedMismatchDrive) {
        this.speedMismatchDrive = speedMismatchDrive;
    }
    /**
     * Arm for discriminator 205, a DriveRef. Its counterpart incompatibleUpRevDacstoreDriveRef is
     * at 204.
     */
    private DriveRef incompatibleDownRevDacstoreDriveRef = new DriveRef();

    /**
     * @return the incompatibleDownRevDacstoreDriveRef
     */
    public DriveRef getIncompatibleDownRevDacstoreDriveRef() {
        return this.incompatibleDownRevDacstoreDriveRef;
    }

    /**
     * @param incompatibleDownRevDacstoreDriveRef the incompatibleDownRevDacstoreDriveRef to set
     */
    public void setIncompatibleDownRevDacstoreDriveRef(DriveRef incompatibleDownRevDacstoreDriveRef) {
        this.incompatibleDownRevDacstoreDriveRef = incompatibleDownRevDacstoreDriveRef;
    }
    /**
     * Arm for discriminator 335, stored as a variable-length array rather than a single object.
     * Unlike every other reference field it starts as null, and xdrDecode replaces it with a newly
     * allocated array each time this arm is read. On encode, a null array is written as a count of
     * 0, so an unset value round-trips as an empty array, not as null.
     */
    private MiswiredDriveChannelList[] mixedDriveEnclosureMiswire;

    /**
     * @return the mixedDriveEnclosureMiswire
     */
    public MiswiredDriveChannelList[] getMixedDriveEnclosureMiswire() {
        // Returns the array itself, so changing an element here changes what the next xdrEncode
        // writes. After a decode with discriminator 335, a reference fetched earlier still points
        // at the old array, because decode allocates a new one.
        return this.mixedDriveEnclosureMiswire;
    }

    /**
     * @param mixedDriveEnclosureMiswire the mixedDriveEnclosureMiswire to set
     */
    public void setMixedDriveEnclosureMiswire(MiswiredDriveChannelList[] mixedDriveEnclosureMiswire) {
        // Stores the caller's array without copying. Encode reads its length for the count word
        // and calls xdrEncode on each element in index order, so a null element throws
        // NullPointerException partway through writing.
        this.mixedDriveEnclosureMiswire = mixedDriveEnclosureMiswire;
    }
    /**
     * Arm for discriminator 211, a DriveRef. It comes just before the 212 to 218 run, which mixes
     * DriveRef, PvgRecoveryData and VolumeGroupRef payloads.
     */
    private DriveRef incompatibleSectorSizeDriveRef = new DriveRef();

    /**
     * @return the incompatibleSectorSizeDriveRef
     */
    public DriveRef getIncompatibleSectorSizeDriveRef() {
        return this.incompatibleSectorSizeDriveRef;
    }

    /**
     * @param incompatibleSectorSizeDriveRef the incompatibleSectorSizeDriveRef to set
     */
    public void setIncompatibleSectorSizeDriveRef(DriveRef incompatibleSectorSizeDriveRef) {
        this.incompatibleSectorSizeDriveRef = incompatibleSectorSizeDriveRef;
    }
    /**
     * Arm for discriminator 204, a DriveRef that xdrDecode fills in place.
     */
    private DriveRef incompatibleUpRevDacstoreDriveRef = new DriveRef();

    /**
     * @return the incompatibleUpRevDacstoreDriveRef
     */
    public DriveRef getIncompatibleUpRevDacstoreDriveRef() {
        return this.incompatibleUpRevDacstoreDriveRef;
    }

    /**
     * @param incompatibleUpRevDacstoreDriveRef the incompatibleUpRevDacstoreDriveRef to set
     */
    public void setIncompatibleUpRevDacstoreDriveRef(DriveRef incompatibleUpRevDacstoreDriveRef) {
        this.incompatibleUpRevDacstoreDriveRef = incompatibleUpRevDacstoreDriveRef;
    }
    /**
     * Arm for discriminator 109, a FeatureState. Value 110 has no case, and the next arm is
     * miswiredSasPort at 111.
     */
    private FeatureState driveTrayExpansionFeature = new FeatureState();

    /**
     * @return the driveTrayExpansionFeature
     */
    public FeatureState getDriveTrayExpansionFeature() {
        return this.driveTrayExpansionFeature;
    }

    /**
     * @param driveTrayExpansionFeature the driveTrayExpansionFeature to set
     */
    public void setDriveTrayExpansionFeature(FeatureState driveTrayExpansionFeature) {
        this.driveTrayExpansionFeature = driveTrayExpansionFeature;
    }
    /**
     * Arm for discriminator 92, a TrayRefList. trayIDConflicts at 36 is the other arm declared
     * with TrayRefList.
     */
    private TrayRefList driveTraysNotGroupedTogether = new TrayRefList();

    /**
     * @return the driveTraysNotGroupedTogether
     */
    public TrayRefList getDriveTraysNotGroupedTogether() {
        // Returns the live list object, which decode overwrites in place when the discriminator is
        // 92.
        return this.driveTraysNotGroupedTogether;
    }

    /**
     * @param driveTraysNotGroupedTogether the driveTraysNotGroupedTogether to set
     */
    public void setDriveTraysNotGroupedTogether(TrayRefList driveTraysNotGroupedTogether) {
        this.driveTraysNotGroupedTogether = driveTraysNotGroupedTogether;
    }
    /**
     * Arm for discriminator 117, a TrayRef. Values 116 and 118 on either side have no case.
     */
    private TrayRef misconfiguredEnclosure = new TrayRef();

    /**
     * @return the misconfiguredEnclosure
     */
    public TrayRef getMisconfiguredEnclosure() {
        return this.misconfiguredEnclosure;
    }

    /**
     * @param misconfiguredEnclosure the misconfiguredEnclosure to set
     */
    public void setMisconfiguredEnclosure(TrayRef misconfiguredEnclosure) {
        this.misconfiguredEnclosure = misconfiguredEnclosure;
    }
    /**
     * Arm for discriminator 31, a ComponentRef. It is followed by the three lost-redundancy arms
     * at 32 to 34, each with its own type.
     */
    private ComponentRef trayCodeMismatch = new ComponentRef();

    /**
     * @return the trayCodeMismatch
     */
    public ComponentRef getTrayCodeMismatch() {
        return this.trayCodeMismatch;
    }

    /**
     * @param trayCodeMismatch the trayCodeMismatch to set
     */
    public void setTrayCodeMismatch(ComponentRef trayCodeMismatch) {
        this.trayCodeMismatch = trayCodeMismatch;
    }
    /**
     * Arm for discriminator 120, a TrayRef filled in place by decode.
     */
    private TrayRef esmFactoryDefaultsMismatch = new TrayRef();

    /**
     * @return the esmFactoryDefaultsMismatch
     */
    public TrayRef getEsmFactoryDefaultsMismatch() {
        return this.esmFactoryDefaultsMismatch;
    }

    /**
     * @param esmFactoryDefaultsMismatch the esmFactoryDefaultsMismatch to set
     */
    public void setEsmFactoryDefaultsMismatch(TrayRef esmFactoryDefaultsMismatch) {
        this.esmFactoryDefaultsMismatch = esmFactoryDefaultsMismatch;
    }
    /**
     * Arm for discriminator 104, a TrayRef, placed between batteryConfigMismatch at 103 and
     * failedHostBoard at 105.
     */
    private TrayRef trayHardwareMismatch = new TrayRef();

    /**
     * @return the trayHardwareMismatch
     */
    public TrayRef getTrayHardwareMismatch() {
        return this.trayHardwareMismatch;
    }

    /**
     * @param trayHardwareMismatch the trayHardwareMismatch to set
     */
    public void setTrayHardwareMismatch(TrayRef trayHardwareMismatch) {
        this.trayHardwareMismatch = trayHardwareMismatch;
    }
    /**
     * Arm for discriminator 46, a TrayRef. The arms around it at 45 and 47 carry ComponentRef and
     * GhostVolRef.
     */
    private TrayRef esmMiswire = new TrayRef();

    /**
     * @return the esmMiswire
     */
    public TrayRef getEsmMiswire() {
        return this.esmMiswire;
    }

    /**
     * @param esmMiswire the esmMiswire to set
     */
    public void setEsmMiswire(TrayRef esmMiswire) {
        this.esmMiswire = esmMiswire;
    }
    /**
     * Arm for discriminator 60, a ComponentRef. It is part of the 58 to 62 run of ComponentRef
     * arms.
     */
    private ComponentRef esmStatUnknown = new ComponentRef();

    /**
     * @return the esmStatUnknown
     */
    public ComponentRef getEsmStatUnknown() {
        return this.esmStatUnknown;
    }

    /**
     * @param esmStatUnknown the esmStatUnknown to set
     */
    public void setEsmStatUnknown(ComponentRef esmStatUnknown) {
        this.esmStatUnknown = esmStatUnknown;
    }
    /**
     * Arm for discriminator 254, a ComponentRef.
     */
    private ComponentRef batteryExpired = new ComponentRef();

    /**
     * @return the batteryExpired
     */
    public ComponentRef getBatteryExpired() {
        return this.batteryExpired;
    }

    /**
     * @param batteryExpired the batteryExpired to set
     */
    public void setBatteryExpired(ComponentRef batteryExpired) {
        this.batteryExpired = batteryExpired;
    }
    /**
     * Arm for discriminator 255, a ComponentRef. After it, values 256 to 258 have no case before
     * procMemTooSmallForCache at 259.
     */
    private ComponentRef integratedBatteryExpired = new ComponentRef();

    /**
     * @return the integratedBatteryExpired
     */
    public ComponentRef getIntegratedBatteryExpired() {
        return this.integratedBatteryExpired;
    }

    /**
     * @param integratedBatteryExpired the integratedBatteryExpired to set
     */
    public void setIntegratedBatteryExpired(ComponentRef integratedBatteryExpired) {
        this.integratedBatteryExpired = integratedBatteryExpired;
    }
    /**
     * Arm for discriminator 6, a ComponentRef refilled in place on decode.
     */
    private ComponentRef batteryFail = new ComponentRef();

    /**
     * @return the batteryFail
     */
    public ComponentRef getBatteryFail() {
        return this.batteryFail;
    }

    /**
     * @param batteryFail the batteryFail to set
     */
    public void setBatteryFail(ComponentRef batteryFail) {
        this.batteryFail = batteryFail;
    }
    /**
     * Arm for discriminator 101, with its own BatteryPackICCFailure type. Encode and decode both
     * delegate to that type for the bytes.
     */
    private BatteryPackICCFailure batterySystemFail = new BatteryPackICCFailure();

    /**
     * @return the batterySystemFail
     */
    public BatteryPackICCFailure getBatterySystemFail() {
        return this.batterySystemFail;
    }

    /**
     * @param batterySystemFail the batterySystemFail to set
     */
    public void setBatterySystemFail(BatteryPackICCFailure batterySystemFail) {
        this.batterySystemFail = batterySystemFail;
    }
    /**
     * Arm for discriminator 80, a ControllerRef.
     */
    private ControllerRef discreteLineFail = new ControllerRef();

    /**
     * @return the discreteLineFail
     */
    public ControllerRef getDiscreteLineFail() {
        return this.discreteLineFail;
    }

    /**
     * @param discreteLineFail the discreteLineFail to set
     */
    public void setDiscreteLineFail(ControllerRef discreteLineFail) {
        this.discreteLineFail = discreteLineFail;
    }
    /**
     * Arm for discriminator 23, a DriveRef. It starts the 23 to 27 block, where 24 and 25 carry
     * VolumeGroupRef while 23, 26 and 27 carry DriveRef.
     */
    private DriveRef driveFail = new DriveRef();

    /**
     * @return the driveFail
     */
    public DriveRef getDriveFail() {
        return this.driveFail;
    }

    /**
     * @param driveFail the driveFail to set
     */
    public void setDriveFail(DriveRef driveFail) {
        this.driveFail = driveFail;
    }
    /**
     * Arm for discriminator 12, a ControllerRef that decode fills in place.
     */
    private ControllerRef chFail = new ControllerRef();

    /**
     * @return the chFail
     */
    public ControllerRef getChFail() {
        return this.chFail;
    }

    /**
     * @param chFail the chFail to set
     */
    public void setChFail(ControllerRef chFail) {
        this.chFail = chFail;
    }
    /**
     * Arm for discriminator 4, a ComponentRef.
     */
    private ComponentRef esmFail = new ComponentRef();

    /**
     * @return the esmFail
     */
    public ComponentRef getEsmFail() {
        return this.esmFail;
    }

    /**
     * @param esmFail the esmFail to set
     */
    public void setEsmFail(ComponentRef esmFail) {
        this.esmFail = esmFail;
    }
    /**
     * Arm for discriminator 1, the first case in both switches, carried as a ComponentRef. Value 0
     * has no case, so a record with discriminator 0 encodes only the length word and the type.
     */
    private ComponentRef fanFail = new ComponentRef();

    /**
     * @return the fanFail
     */
    public ComponentRef getFanFail() {
        return this.fanFail;
    }

    /**
     * @param fanFail the fanFail to set
     */
    public void setFanFail(ComponentRef fanFail) {
        this.fanFail = fanFail;
    }
    /**
     * Arm for discriminator 115, a ControllerRef.
     */
    private ControllerRef vpdI2cFailure = new ControllerRef();

    /**
     * @return the vpdI2cFailure
     */
    public ControllerRef getVpdI2cFailure() {
        return this.vpdI2cFailure;
    }

    /**
     * @param vpdI2cFailure the vpdI2cFailure to set
     */
    public void setVpdI2cFailure(ControllerRef vpdI2cFailure) {
        this.vpdI2cFailure = vpdI2cFailure;
    }
    /**
     * Arm for discriminator 89, a ComponentRef refilled in place.
     */
    private ComponentRef iccCruFail = new ComponentRef();

    /**
     * @return the iccCruFail
     */
    public ComponentRef getIccCruFail() {
        return this.iccCruFail;
    }

    /**
     * @param iccCruFail the iccCruFail to set
     */
    public void setIccCruFail(ComponentRef iccCruFail) {
        this.iccCruFail = iccCruFail;
    }
    /**
     * Arm for discriminator 3, a ComponentRef.
     */
    private ComponentRef miniHubFail = new ComponentRef();

    /**
     * @return the miniHubFail
     */
    public ComponentRef getMiniHubFail() {
        return this.miniHubFail;
    }

    /**
     * @param miniHubFail the miniHubFail to set
     */
    public void setMiniHubFail(ComponentRef miniHubFail) {
        this.miniHubFail = miniHubFail;
    }
    /**
     * Arm for discriminator 16, a VolumeGroupRef.
     */
    private VolumeGroupRef volFailDuringModifyMultiRaid = new VolumeGroupRef();

    /**
     * @return the volFailDuringModifyMultiRaid
     */
    public VolumeGroupRef getVolFailDuringModifyMultiRaid() {
        return this.volFailDuringModifyMultiRaid;
    }

    /**
     * @param volFailDuringModifyMultiRaid the volFailDuringModifyMultiRaid to set
     */
    public void setVolFailDuringModifyMultiRaid(VolumeGroupRef volFailDuringModifyMultiRaid) {
        this.volFailDuringModifyMultiRaid = volFailDuringModifyMultiRaid;
    }
    /**
     * Arm for discriminator 15, a VolumeGroupRef filled in place by decode.
     */
    private VolumeGroupRef volFailDuringModify = new VolumeGroupRef();

    /**
     * @return the volFailDuringModify
     */
    public VolumeGroupRef getVolFailDuringModify() {
        return this.volFailDuringModify;
    }

    /**
     * @param volFailDuringModify the volFailDuringModify to set
     */
    public void setVolFailDuringModify(VolumeGroupRef volFailDuringModify) {
        this.volFailDuringModify = volFailDuringModify;
    }
    /**
     * Arm for discriminator 2, a ComponentRef.
     */
    private ComponentRef powerSupplyFail = new ComponentRef();

    /**
     * @return the powerSupplyFail
     */
    public ComponentRef getPowerSupplyFail() {
        return this.powerSupplyFail;
    }

    /**
     * @param powerSupplyFail the powerSupplyFail to set
     */
    public void setPowerSupplyFail(ComponentRef powerSupplyFail) {
        this.powerSupplyFail = powerSupplyFail;
    }
    /**
     * Arm for discriminator 90, a ComponentRef.
     */
    private ComponentRef supportCruFail = new ComponentRef();

    /**
     * @return the supportCruFail
     */
    public ComponentRef getSupportCruFail() {
        return this.supportCruFail;
    }

    /**
     * @param supportCruFail the supportCruFail to set
     */
    public void setSupportCruFail(ComponentRef supportCruFail) {
        this.supportCruFail = supportCruFail;
    }
    /**
     * Arm for discriminator 37, a ComponentRef. Its unknown-status counterpart
     * transceiverModuleStatUnknown is at 62.
     */
    private ComponentRef transceiverModuleFailed = new ComponentRef();

    /**
     * @return the transceiverModuleFailed
     */
    public ComponentRef getTransceiverModuleFailed() {
        return this.transceiverModuleFailed;
    }

    /**
     * @param transceiverModuleFailed the transceiverModuleFailed to set
     */
    public void setTransceiverModuleFailed(ComponentRef transceiverModuleFailed) {
        this.transceiverModuleFailed = transceiverModuleFailed;
    }
    /**
     * Arm for discriminator 17, a VolumeGroupRef.
     */
    private VolumeGroupRef volFail = new VolumeGroupRef();

    /**
     * @return the volFail
     */
    public VolumeGroupRef getVolFail() {
        return this.volFail;
    }

    /**
     * @param volFail the volFail to set
     */
    public void setVolFail(VolumeGroupRef volFail) {
        this.volFail = volFail;
    }
    /**
     * Arm for discriminator 20, a VolumeGroupRef that decode refills in place.
     */
    private VolumeGroupRef volFailAwaitingInit = new VolumeGroupRef();

    /**
     * @return the volFailAwaitingInit
     */
    public VolumeGroupRef getVolFailAwaitingInit() {
        return this.volFailAwaitingInit;
    }

    /**
     * @param volFailAwaitingInit the volFailAwaitingInit to set
     */
    public void setVolFailAwaitingInit(VolumeGroupRef volFailAwaitingInit) {
        this.volFailAwaitingInit = volFailAwaitingInit;
    }
    /**
     * Arm for discriminator 14, a VolumeGroupRef.
     */
    private VolumeGroupRef volFailInterruptedWrite = new VolumeGroupRef();

    /**
     * @return the volFailInterruptedWrite
     */
    public VolumeGroupRef getVolFailInterruptedWrite() {
        return this.volFailInterruptedWrite;
    }

    /**
     * @param volFailInterruptedWrite the volFailInterruptedWrite to set
     */
    public void setVolFailInterruptedWrite(VolumeGroupRef volFailInterruptedWrite) {
        this.volFailInterruptedWrite = volFailInterruptedWrite;
    }
    /**
     * Arm for discriminator 18, a VolumeGroupRef.
     */
    private VolumeGroupRef volFailMultiRaid = new VolumeGroupRef();

    /**
     * @return the volFailMultiRaid
     */
    public VolumeGroupRef getVolFailMultiRaid() {
        return this.volFailMultiRaid;
    }

    /**
     * @param volFailMultiRaid the volFailMultiRaid to set
     */
    public void setVolFailMultiRaid(VolumeGroupRef volFailMultiRaid) {
        this.volFailMultiRaid = volFailMultiRaid;
    }
    /**
     * Arm for discriminator 58, a ComponentRef.
     */
    private ComponentRef fanStatUnknown = new ComponentRef();

    /**
     * @return the fanStatUnknown
     */
    public ComponentRef getFanStatUnknown() {
        return this.fanStatUnknown;
    }

    /**
     * @param fanStatUnknown the fanStatUnknown to set
     */
    public void setFanStatUnknown(ComponentRef fanStatUnknown) {
        this.fanStatUnknown = fanStatUnknown;
    }
    /**
     * Arm for discriminator 217, a PvgRecoveryData. Six arms carry this type: 214, 215, 217, 218,
     * 220 and 225.
     */
    private PvgRecoveryData foreignDriveHasInconsistentRole = new PvgRecoveryData();

    /**
     * @return the foreignDriveHasInconsistentRole
     */
    public PvgRecoveryData getForeignDriveHasInconsistentRole() {
        return this.foreignDriveHasInconsistentRole;
    }

    /**
     * @param foreignDriveHasInconsistentRole the foreignDriveHasInconsistentRole to set
     */
    public void setForeignDriveHasInconsistentRole(PvgRecoveryData foreignDriveHasInconsistentRole) {
        this.foreignDriveHasInconsistentRole = foreignDriveHasInconsistentRole;
    }
    /**
     * Arm for discriminator 212, a DriveRef.
     */
    private DriveRef foreignDriveInconsistent = new DriveRef();

    /**
     * @return the foreignDriveInconsistent
     */
    public DriveRef getForeignDriveInconsistent() {
        return this.foreignDriveInconsistent;
    }

    /**
     * @param foreignDriveInconsistent the foreignDriveInconsistent to set
     */
    public void setForeignDriveInconsistent(DriveRef foreignDriveInconsistent) {
        this.foreignDriveInconsistent = foreignDriveInconsistent;
    }
    /**
     * Arm for discriminator 213, a DriveRef filled in place by decode.
     */
    private DriveRef foreignDriveRefersToNativeDrive = new DriveRef();

    /**
     * @return the foreignDriveRefersToNativeDrive
     */
    public DriveRef getForeignDriveRefersToNativeDrive() {
        return this.foreignDriveRefersToNativeDrive;
    }

    /**
     * @param foreignDriveRefersToNativeDrive the foreignDriveRefersToNativeDrive to set
     */
    public void setForeignDriveRefersToNativeDrive(DriveRef foreignDriveRefersToNativeDrive) {
        this.foreignDriveRefersToNativeDrive = foreignDriveRefersToNativeDrive;
    }
    /**
     * Arm for discriminator 47, with its own GhostVolRef type.
     */
    private GhostVolRef ghostVolume = new GhostVolRef();

    /**
     * @return the ghostVolume
     */
    public GhostVolRef getGhostVolume() {
        return this.ghostVolume;
    }

    /**
     * @param ghostVolume the ghostVolume to set
     */
    public void setGhostVolume(GhostVolRef ghostVolume) {
        this.ghostVolume = ghostVolume;
    }
    /**
     * Arm for discriminator 93, a FeatureState. It is the last case before the gap at 94 and 95.
     */
    private FeatureState goldkeyFeature = new FeatureState();

    /**
     * @return the goldkeyFeature
     */
    public FeatureState getGoldkeyFeature() {
        return this.goldkeyFeature;
    }

    /**
     * @param goldkeyFeature the goldkeyFeature to set
     */
    public void setGoldkeyFeature(FeatureState goldkeyFeature) {
        this.goldkeyFeature = goldkeyFeature;
    }
    /**
     * Arm for discriminator 105, a ComponentRef. Value 106 has no case, so replacedDriveWrongType
     * follows at 107.
     */
    private ComponentRef failedHostBoard = new ComponentRef();

    /**
     * @return the failedHostBoard
     */
    public ComponentRef getFailedHostBoard() {
        return this.failedHostBoard;
    }

    /**
     * @param failedHostBoard the failedHostBoard to set
     */
    public void setFailedHostBoard(ComponentRef failedHostBoard) {
        this.failedHostBoard = failedHostBoard;
    }
    /**
     * Arm for discriminator 325, a ComponentRef. It opens the 325 to 328 block after the gap that
     * follows 301.
     */
    private ComponentRef hostBoardIdMismatch = new ComponentRef();

    /**
     * @return the hostBoardIdMismatch
     */
    public ComponentRef getHostBoardIdMismatch() {
        return this.hostBoardIdMismatch;
    }

    /**
     * @param hostBoardIdMismatch the hostBoardIdMismatch to set
     */
    public void setHostBoardIdMismatch(ComponentRef hostBoardIdMismatch) {
        this.hostBoardIdMismatch = hostBoardIdMismatch;
    }
    /**
     * Arm for discriminator 121, a ComponentRef. It is the last case before the long gap up to
     * 176.
     */
    private ComponentRef hostBoardStatUnknown = new ComponentRef();

    /**
     * @return the hostBoardStatUnknown
     */
    public ComponentRef getHostBoardStatUnknown() {
        return this.hostBoardStatUnknown;
    }

    /**
     * @param hostBoardStatUnknown the hostBoardStatUnknown to set
     */
    public void setHostBoardStatUnknown(ComponentRef hostBoardStatUnknown) {
        this.hostBoardStatUnknown = hostBoardStatUnknown;
    }
    /**
     * Arm for discriminator 203, a DriveRef.
     */
    private DriveRef missingHotSpareDriveRef = new DriveRef();

    /**
     * @return the missingHotSpareDriveRef
     */
    public DriveRef getMissingHotSpareDriveRef() {
        return this.missingHotSpareDriveRef;
    }

    /**
     * @param missingHotSpareDriveRef the missingHotSpareDriveRef to set
     */
    public void setMissingHotSpareDriveRef(DriveRef missingHotSpareDriveRef) {
        this.missingHotSpareDriveRef = missingHotSpareDriveRef;
    }
    /**
     * Arm for discriminator 206, a ComponentRef. It sits among 204, 205 and 211, which carry
     * DriveRef.
     */
    private ComponentRef iccCruStatUnknown = new ComponentRef();

    /**
     * @return the iccCruStatUnknown
     */
    public ComponentRef getIccCruStatUnknown() {
        return this.iccCruStatUnknown;
    }

    /**
     * @param iccCruStatUnknown the iccCruStatUnknown to set
     */
    public void setIccCruStatUnknown(ComponentRef iccCruStatUnknown) {
        this.iccCruStatUnknown = iccCruStatUnknown;
    }
    /**
     * Arm for discriminator 326, a ComponentRef.
     */
    private ComponentRef iccMissing = new ComponentRef();

    /**
     * @return the iccMissing
     */
    public ComponentRef getIccMissing() {
        return this.iccMissing;
    }

    /**
     * @param iccMissing the iccMissing to set
     */
    public void setIccMissing(ComponentRef iccMissing) {
        this.iccMissing = iccMissing;
    }
    /**
     * Arm for discriminator 19, a VolumeRef. volumeOfflineDuringReconfig at 402 is the other arm
     * that uses VolumeRef.
     */
    private VolumeRef volImpaired = new VolumeRef();

    /**
     * @return the volImpaired
     */
    public VolumeRef getVolImpaired() {
        return this.volImpaired;
    }

    /**
     * @param volImpaired the volImpaired to set
     */
    public void setVolImpaired(VolumeRef volImpaired) {
        this.volImpaired = volImpaired;
    }
    /**
     * Arm for discriminator 24, declared as a VolumeGroupRef. It differs in type from
     * driveFailImpendingLow at 26, which is a DriveRef, so the three similarly named arms do not
     * share one wire layout.
     */
    private VolumeGroupRef driveFailImpendingHigh = new VolumeGroupRef();

    /**
     * @return the driveFailImpendingHigh
     */
    public VolumeGroupRef getDriveFailImpendingHigh() {
        return this.driveFailImpendingHigh;
    }

    /**
     * @param driveFailImpendingHigh the driveFailImpendingHigh to set
     */
    public void setDriveFailImpendingHigh(VolumeGroupRef driveFailImpendingHigh) {
        this.driveFailImpendingHigh = driveFailImpendingHigh;
    }
    /**
     * Arm for discriminator 26, declared as a DriveRef, unlike the VolumeGroupRef arms at 24 and
     * 25.
     */
    private DriveRef driveFailImpendingLow = new DriveRef();

    /**
     * @return the driveFailImpendingLow
     */
    public DriveRef getDriveFailImpendingLow() {
        return this.driveFailImpendingLow;
    }

    /**
     * @param driveFailImpendingLow the driveFailImpendingLow to set
     */
    public void setDriveFailImpendingLow(DriveRef driveFailImpendingLow) {
        this.driveFailImpendingLow = driveFailImpendingLow;
    }
    /**
     * Arm for discriminator 25, a VolumeGroupRef.
     */
    private VolumeGroupRef driveFailImpendingMed = new VolumeGroupRef();

    /**
     * @return the driveFailImpendingMed
     */
    public VolumeGroupRef getDriveFailImpendingMed() {
        return this.driveFailImpendingMed;
    }

    /**
     * @param driveFailImpendingMed the driveFailImpendingMed to set
     */
    public void setDriveFailImpendingMed(VolumeGroupRef driveFailImpendingMed) {
        this.driveFailImpendingMed = driveFailImpendingMed;
    }
    /**
     * Arm for discriminator 220, a PvgRecoveryData. Value 219 has no case.
     */
    private PvgRecoveryData incompatibleFailedLegacyDrive = new PvgRecoveryData();

    /**
     * @return the incompatibleFailedLegacyDrive
     */
    public PvgRecoveryData getIncompatibleFailedLegacyDrive() {
        return this.incompatibleFailedLegacyDrive;
    }

    /**
     * @param incompatibleFailedLegacyDrive the incompatibleFailedLegacyDrive to set
     */
    public void setIncompatibleFailedLegacyDrive(PvgRecoveryData incompatibleFailedLegacyDrive) {
        this.incompatibleFailedLegacyDrive = incompatibleFailedLegacyDrive;
    }
    /**
     * Arm for discriminator 301, with its own LockdownCtrlFwVersion type.
     */
    private LockdownCtrlFwVersion ldFwVersionMismatch = new LockdownCtrlFwVersion();

    /**
     * @return the ldFwVersionMismatch
     */
    public LockdownCtrlFwVersion getLdFwVersionMismatch() {
        return this.ldFwVersionMismatch;
    }

    /**
     * @param ldFwVersionMismatch the ldFwVersionMismatch to set
     */
    public void setLdFwVersionMismatch(LockdownCtrlFwVersion ldFwVersionMismatch) {
        this.ldFwVersionMismatch = ldFwVersionMismatch;
    }
    /**
     * Arm for discriminator 230, a VolumeGroupRef. After it, values 231 to 249 have no case.
     */
    private VolumeGroupRef legacyVgNotOptimal = new VolumeGroupRef();

    /**
     * @return the legacyVgNotOptimal
     */
    public VolumeGroupRef getLegacyVgNotOptimal() {
        return this.legacyVgNotOptimal;
    }

    /**
     * @param legacyVgNotOptimal the legacyVgNotOptimal to set
     */
    public void setLegacyVgNotOptimal(VolumeGroupRef legacyVgNotOptimal) {
        this.legacyVgNotOptimal = legacyVgNotOptimal;
    }
    /**
     * Arm for discriminator 82, a LinkSpeedDetectionError. linkSpeedMismatch at 327 carries a
     * plain ControllerRef instead.
     */
    private LinkSpeedDetectionError linkSpeedDetectionError = new LinkSpeedDetectionError();

    /**
     * @return the linkSpeedDetectionError
     */
    public LinkSpeedDetectionError getLinkSpeedDetectionError() {
        return this.linkSpeedDetectionError;
    }

    /**
     * @param linkSpeedDetectionError the linkSpeedDetectionError to set
     */
    public void setLinkSpeedDetectionError(LinkSpeedDetectionError linkSpeedDetectionError) {
        this.linkSpeedDetectionError = linkSpeedDetectionError;
    }
    /**
     * Arm for discriminator 327, a ControllerRef.
     */
    private ControllerRef linkSpeedMismatch = new ControllerRef();

    /**
     * @return the linkSpeedMismatch
     */
    public ControllerRef getLinkSpeedMismatch() {
        return this.linkSpeedMismatch;
    }

    /**
     * @param linkSpeedMismatch the linkSpeedMismatch to set
     */
    public void setLinkSpeedMismatch(ControllerRef linkSpeedMismatch) {
        this.linkSpeedMismatch = linkSpeedMismatch;
    }
    /**
     * Arm for discriminator 32, a DriveLostRedundancyFailure.
     */
    private DriveLostRedundancyFailure driveRedundancyFailure = new DriveLostRedundancyFailure();

    /**
     * @return the driveRedundancyFailure
     */
    public DriveLostRedundancyFailure getDriveRedundancyFailure() {
        return this.driveRedundancyFailure;
    }

    /**
     * @param driveRedundancyFailure the driveRedundancyFailure to set
     */
    public void setDriveRedundancyFailure(DriveLostRedundancyFailure driveRedundancyFailure) {
        this.driveRedundancyFailure = driveRedundancyFailure;
    }
    /**
     * Arm for discriminator 34, an EsmLostRedundancyFailure. In the switch it comes after the tray
     * arm at 33, although it is declared before it here.
     */
    private EsmLostRedundancyFailure esmRedundancyFailure = new EsmLostRedundancyFailure();

    /**
     * @return the esmRedundancyFailure
     */
    public EsmLostRedundancyFailure getEsmRedundancyFailure() {
        return this.esmRedundancyFailure;
    }

    /**
     * @param esmRedundancyFailure the esmRedundancyFailure to set
     */
    public void setEsmRedundancyFailure(EsmLostRedundancyFailure esmRedundancyFailure) {
        this.esmRedundancyFailure = esmRedundancyFailure;
    }
    /**
     * Arm for discriminator 33, a TrayLostRedundancyFailure.
     */
    private TrayLostRedundancyFailure trayRedundancyFailure = new TrayLostRedundancyFailure();

    /**
     * @return the trayRedundancyFailure
     */
    public TrayLostRedundancyFailure getTrayRedundancyFailure() {
        return this.trayRedundancyFailure;
    }

    /**
     * @param trayRedundancyFailure the trayRedundancyFailure to set
     */
    public void setTrayRedundancyFailure(TrayLostRedundancyFailure trayRedundancyFailure) {
        this.trayRedundancyFailure = trayRedundancyFailure;
    }
    /**
     * Arm for discriminator 8, a ComponentRef. Its companion nominalTempWarn is at 7.
     */
    private ComponentRef maxTempWarn = new ComponentRef();

    /**
     * @return the maxTempWarn
     */
    public ComponentRef getMaxTempWarn() {
        return this.maxTempWarn;
    }

    /**
     * @param maxTempWarn the maxTempWarn to set
     */
    public void setMaxTempWarn(ComponentRef maxTempWarn) {
        this.maxTempWarn = maxTempWarn;
    }
    /**
     * Arm for discriminator 11, a ControllerRef.
     */
    private ControllerRef memParityError = new ControllerRef();

    /**
     * @return the memParityError
     */
    public ControllerRef getMemParityError() {
        return this.memParityError;
    }

    /**
     * @param memParityError the memParityError to set
     */
    public void setMemParityError(ControllerRef memParityError) {
        this.memParityError = memParityError;
    }
    /**
     * Arm for discriminator 50, with its own MetadataOffline type.
     */
    private MetadataOffline metadataOffline = new MetadataOffline();

    /**
     * @return the metadataOffline
     */
    public MetadataOffline getMetadataOffline() {
        return this.metadataOffline;
    }

    /**
     * @param metadataOffline the metadataOffline to set
     */
    public void setMetadataOffline(MetadataOffline metadataOffline) {
        this.metadataOffline = metadataOffline;
    }
    /**
     * Arm for discriminator 65, a ComponentRef.
     */
    private ComponentRef minihubRef = new ComponentRef();

    /**
     * @return the minihubRef
     */
    public ComponentRef getMinihubRef() {
        return this.minihubRef;
    }

    /**
     * @param minihubRef the minihubRef to set
     */
    public void setMinihubRef(ComponentRef minihubRef) {
        this.minihubRef = minihubRef;
    }
    /**
     * Arm for discriminator 51, a DualMirrorPrimary. It opens the mirror run that continues to 53.
     */
    private DualMirrorPrimary dualMirrorPrimary = new DualMirrorPrimary();

    /**
     * @return the dualMirrorPrimary
     */
    public DualMirrorPrimary getDualMirrorPrimary() {
        return this.dualMirrorPrimary;
    }

    /**
     * @param dualMirrorPrimary the dualMirrorPrimary to set
     */
    public void setDualMirrorPrimary(DualMirrorPrimary dualMirrorPrimary) {
        this.dualMirrorPrimary = dualMirrorPrimary;
    }
    /**
     * Arm for discriminator 52, a DualMirrorSecondary.
     */
    private DualMirrorSecondary dualMirrorSecondary = new DualMirrorSecondary();

    /**
     * @return the dualMirrorSecondary
     */
    public DualMirrorSecondary getDualMirrorSecondary() {
        return this.dualMirrorSecondary;
    }

    /**
     * @param dualMirrorSecondary the dualMirrorSecondary to set
     */
    public void setDualMirrorSecondary(DualMirrorSecondary dualMirrorSecondary) {
        this.dualMirrorSecondary = dualMirrorSecondary;
    }
    /**
     * Arm for discriminator 53, a MirrorUnsynchronized. It is followed by the four remote-volume
     * arms at 54 to 57.
     */
    private MirrorUnsynchronized mirrorUnsynchronized = new MirrorUnsynchronized();

    /**
     * @return the mirrorUnsynchronized
     */
    public MirrorUnsynchronized getMirrorUnsynchronized() {
        return this.mirrorUnsynchronized;
    }

    /**
     * @param mirrorUnsynchronized the mirrorUnsynchronized to set
     */
    public void setMirrorUnsynchronized(MirrorUnsynchronized mirrorUnsynchronized) {
        this.mirrorUnsynchronized = mirrorUnsynchronized;
    }
    /**
     * Arm for discriminator 78, a FeatureState.
     */
    private FeatureState mixeddrivetypesFeature = new FeatureState();

    /**
     * @return the mixeddrivetypesFeature
     */
    public FeatureState getMixeddrivetypesFeature() {
        return this.mixeddrivetypesFeature;
    }

    /**
     * @param mixeddrivetypesFeature the mixeddrivetypesFeature to set
     */
    public void setMixeddrivetypesFeature(FeatureState mixeddrivetypesFeature) {
        this.mixeddrivetypesFeature = mixeddrivetypesFeature;
    }
    /**
     * Arm for discriminator 215, a PvgRecoveryData.
     */
    private PvgRecoveryData nativeVgForeignDriveMutualRef = new PvgRecoveryData();

    /**
     * @return the nativeVgForeignDriveMutualRef
     */
    public PvgRecoveryData getNativeVgForeignDriveMutualRef() {
        return this.nativeVgForeignDriveMutualRef;
    }

    /**
     * @param nativeVgForeignDriveMutualRef the nativeVgForeignDriveMutualRef to set
     */
    public void setNativeVgForeignDriveMutualRef(PvgRecoveryData nativeVgForeignDriveMutualRef) {
        this.nativeVgForeignDriveMutualRef = nativeVgForeignDriveMutualRef;
    }
    /**
     * Arm for discriminator 214, a PvgRecoveryData filled in place by decode.
     */
    private PvgRecoveryData nativeVgRefersToForeignDrive = new PvgRecoveryData();

    /**
     * @return the nativeVgRefersToForeignDrive
     */
    public PvgRecoveryData getNativeVgRefersToForeignDrive() {
        return this.nativeVgRefersToForeignDrive;
    }

    /**
     * @param nativeVgRefersToForeignDrive the nativeVgRefersToForeignDrive to set
     */
    public void setNativeVgRefersToForeignDrive(PvgRecoveryData nativeVgRefersToForeignDrive) {
        this.nativeVgRefersToForeignDrive = nativeVgRefersToForeignDrive;
    }
    /**
     * Arm for discriminator 77, a ControllerRef.
     */
    private ControllerRef networkSetupError = new ControllerRef();

    /**
     * @return the networkSetupError
     */
    public ControllerRef getNetworkSetupError() {
        return this.networkSetupError;
    }

    /**
     * @param networkSetupError the networkSetupError to set
     */
    public void setNetworkSetupError(ControllerRef networkSetupError) {
        this.networkSetupError = networkSetupError;
    }
    /**
     * Arm for discriminator 7, a ComponentRef.
     */
    private ComponentRef nominalTempWarn = new ComponentRef();

    /**
     * @return the nominalTempWarn
     */
    public ComponentRef getNominalTempWarn() {
        return this.nominalTempWarn;
    }

    /**
     * @param nominalTempWarn the nominalTempWarn to set
     */
    public void setNominalTempWarn(ComponentRef nominalTempWarn) {
        this.nominalTempWarn = nominalTempWarn;
    }
    /**
     * Arm for discriminator 39, a ControllerRef. The three nonFruBattery arms at 39, 40 and 68
     * carry ControllerRef, while the other battery arms carry ComponentRef.
     */
    private ControllerRef nonFruBatteryWarn = new ControllerRef();

    /**
     * @return the nonFruBatteryWarn
     */
    public ControllerRef getNonFruBatteryWarn() {
        return this.nonFruBatteryWarn;
    }

    /**
     * @param nonFruBatteryWarn the nonFruBatteryWarn to set
     */
    public void setNonFruBatteryWarn(ControllerRef nonFruBatteryWarn) {
        this.nonFruBatteryWarn = nonFruBatteryWarn;
    }
    /**
     * Arm for discriminator 40, a ControllerRef.
     */
    private ControllerRef nonFruBatteryFail = new ControllerRef();

    /**
     * @return the nonFruBatteryFail
     */
    public ControllerRef getNonFruBatteryFail() {
        return this.nonFruBatteryFail;
    }

    /**
     * @param nonFruBatteryFail the nonFruBatteryFail to set
     */
    public void setNonFruBatteryFail(ControllerRef nonFruBatteryFail) {
        this.nonFruBatteryFail = nonFruBatteryFail;
    }
    /**
     * Arm for discriminator 68, a ControllerRef, sitting between batteryRemoved at 67 and
     * failedVolumeCopy at 69.
     */
    private ControllerRef nonFruBatteryRemoved = new ControllerRef();

    /**
     * @return the nonFruBatteryRemoved
     */
    public ControllerRef getNonFruBatteryRemoved() {
        return this.nonFruBatteryRemoved;
    }

    /**
     * @param nonFruBatteryRemoved the nonFruBatteryRemoved to set
     */
    public void setNonFruBatteryRemoved(ControllerRef nonFruBatteryRemoved) {
        this.nonFruBatteryRemoved = nonFruBatteryRemoved;
    }
    /**
     * Arm for discriminator 10, a NotOnPreferredPath.
     */
    private NotOnPreferredPath nonPreferredPath = new NotOnPreferredPath();

    /**
     * @return the nonPreferredPath
     */
    public NotOnPreferredPath getNonPreferredPath() {
        return this.nonPreferredPath;
    }

    /**
     * @param nonPreferredPath the nonPreferredPath to set
     */
    public void setNonPreferredPath(NotOnPreferredPath nonPreferredPath) {
        this.nonPreferredPath = nonPreferredPath;
    }
    /**
     * Arm for discriminator 28, a ControllerRef.
     */
    private ControllerRef offlineCtl = new ControllerRef();

    /**
     * @return the offlineCtl
     */
    public ControllerRef getOfflineCtl() {
        return this.offlineCtl;
    }

    /**
     * @param offlineCtl the offlineCtl to set
     */
    public void setOfflineCtl(ControllerRef offlineCtl) {
        this.offlineCtl = offlineCtl;
    }
    /**
     * Arm for discriminator 22, a VolumeGroupRef.
     */
    private VolumeGroupRef volGroupOffline = new VolumeGroupRef();

    /**
     * @return the volGroupOffline
     */
    public VolumeGroupRef getVolGroupOffline() {
        return this.volGroupOffline;
    }

    /**
     * @param volGroupOffline the volGroupOffline to set
     */
    public void setVolGroupOffline(VolumeGroupRef volGroupOffline) {
        this.volGroupOffline = volGroupOffline;
    }
    /**
     * Arm for discriminator 30, a FeatureState.
     */
    private FeatureState spmFeature = new FeatureState();

    /**
     * @return the spmFeature
     */
    public FeatureState getSpmFeature() {
        return this.spmFeature;
    }

    /**
     * @param spmFeature the spmFeature to set
     */
    public void setSpmFeature(FeatureState spmFeature) {
        this.spmFeature = spmFeature;
    }
    /**
     * Arm for discriminator 29, a ControllerRef.
     */
    private ControllerRef passiveCtl = new ControllerRef();

    /**
     * @return the passiveCtl
     */
    public ControllerRef getPassiveCtl() {
        return this.passiveCtl;
    }

    /**
     * @param passiveCtl the passiveCtl to set
     */
    public void setPassiveCtl(ControllerRef passiveCtl) {
        this.passiveCtl = passiveCtl;
    }
    /**
     * Arm for discriminator 76, a PathDegradedFailure.
     */
    private PathDegradedFailure pathDegradedFailure = new PathDegradedFailure();

    /**
     * @return the pathDegradedFailure
     */
    public PathDegradedFailure getPathDegradedFailure() {
        return this.pathDegradedFailure;
    }

    /**
     * @param pathDegradedFailure the pathDegradedFailure to set
     */
    public void setPathDegradedFailure(PathDegradedFailure pathDegradedFailure) {
        this.pathDegradedFailure = pathDegradedFailure;
    }
    /**
     * Arm for discriminator 209, a FeatureState. raid6Feature follows at 210.
     */
    private FeatureState performanceTierFeature = new FeatureState();

    /**
     * @return the performanceTierFeature
     */
    public FeatureState getPerformanceTierFeature() {
        return this.performanceTierFeature;
    }

    /**
     * @param performanceTierFeature the performanceTierFeature to set
     */
    public void setPerformanceTierFeature(FeatureState performanceTierFeature) {
        this.performanceTierFeature = performanceTierFeature;
    }
    /**
     * Arm for discriminator 59, a ComponentRef.
     */
    private ComponentRef powerSupplyStatUnknown = new ComponentRef();

    /**
     * @return the powerSupplyStatUnknown
     */
    public ComponentRef getPowerSupplyStatUnknown() {
        return this.powerSupplyStatUnknown;
    }

    /**
     * @param powerSupplyStatUnknown the powerSupplyStatUnknown to set
     */
    public void setPowerSupplyStatUnknown(ComponentRef powerSupplyStatUnknown) {
        this.powerSupplyStatUnknown = powerSupplyStatUnknown;
    }
    /**
     * Arm for discriminator 259, a ControllerRef.
     */
    private ControllerRef procMemTooSmallForCache = new ControllerRef();

    /**
     * @return the procMemTooSmallForCache
     */
    public ControllerRef getProcMemTooSmallForCache() {
        return this.procMemTooSmallForCache;
    }

    /**
     * @param procMemTooSmallForCache the procMemTooSmallForCache to set
     */
    public void setProcMemTooSmallForCache(ControllerRef procMemTooSmallForCache) {
        this.procMemTooSmallForCache = procMemTooSmallForCache;
    }
    /**
     * Arm for discriminator 210, a FeatureState.
     */
    private FeatureState raid6Feature = new FeatureState();

    /**
     * @return the raid6Feature
     */
    public FeatureState getRaid6Feature() {
        return this.raid6Feature;
    }

    /**
     * @param raid6Feature the raid6Feature to set
     */
    public void setRaid6Feature(FeatureState raid6Feature) {
        this.raid6Feature = raid6Feature;
    }
    /**
     * Arm for discriminator 108, a ComponentRef.
     */
    private ComponentRef incorrectSupportCru = new ComponentRef();

    /**
     * @return the incorrectSupportCru
     */
    public ComponentRef getIncorrectSupportCru() {
        return this.incorrectSupportCru;
    }

    /**
     * @param incorrectSupportCru the incorrectSupportCru to set
     */
    public void setIncorrectSupportCru(ComponentRef incorrectSupportCru) {
        this.incorrectSupportCru = incorrectSupportCru;
    }
    /**
     * Arm for discriminator 55, a RemoteVolNoArray. In the switch it comes after remoteVolNoLUN at
     * 54, although it is declared first.
     */
    private RemoteVolNoArray remoteVolNoArray = new RemoteVolNoArray();

    /**
     * @return the remoteVolNoArray
     */
    public RemoteVolNoArray getRemoteVolNoArray() {
        return this.remoteVolNoArray;
    }

    /**
     * @param remoteVolNoArray the remoteVolNoArray to set
     */
    public void setRemoteVolNoArray(RemoteVolNoArray remoteVolNoArray) {
        this.remoteVolNoArray = remoteVolNoArray;
    }
    /**
     * Arm for discriminator 56, a RemoteVolNoFabric.
     */
    private RemoteVolNoFabric remoteVolNoFabric = new RemoteVolNoFabric();

    /**
     * @return the remoteVolNoFabric
     */
    public RemoteVolNoFabric getRemoteVolNoFabric() {
        return this.remoteVolNoFabric;
    }

    /**
     * @param remoteVolNoFabric the remoteVolNoFabric to set
     */
    public void setRemoteVolNoFabric(RemoteVolNoFabric remoteVolNoFabric) {
        this.remoteVolNoFabric = remoteVolNoFabric;
    }
    /**
     * Arm for discriminator 54, a RemoteVolNoLUN.
     */
    private RemoteVolNoLUN remoteVolNoLUN = new RemoteVolNoLUN();

    /**
     * @return the remoteVolNoLUN
     */
    public RemoteVolNoLUN getRemoteVolNoLUN() {
        return this.remoteVolNoLUN;
    }

    /**
     * @param remoteVolNoLUN the remoteVolNoLUN to set
     */
    public void setRemoteVolNoLUN(RemoteVolNoLUN remoteVolNoLUN) {
        this.remoteVolNoLUN = remoteVolNoLUN;
    }
    /**
     * Arm for discriminator 57, a RemoteVolWWNChangeFailed. It closes the 54 to 57 run.
     */
    private RemoteVolWWNChangeFailed remoteVolWWNChangeFailed = new RemoteVolWWNChangeFailed();

    /**
     * @return the remoteVolWWNChangeFailed
     */
    public RemoteVolWWNChangeFailed getRemoteVolWWNChangeFailed() {
        return this.remoteVolWWNChangeFailed;
    }

    /**
     * @param remoteVolWWNChangeFailed the remoteVolWWNChangeFailed to set
     */
    public void setRemoteVolWWNChangeFailed(RemoteVolWWNChangeFailed remoteVolWWNChangeFailed) {
        this.remoteVolWWNChangeFailed = remoteVolWWNChangeFailed;
    }
    /**
     * Arm for discriminator 207, a ComponentRef.
     */
    private ComponentRef alarmRemoved = new ComponentRef();

    /**
     * @return the alarmRemoved
     */
    public ComponentRef getAlarmRemoved() {
        return this.alarmRemoved;
    }

    /**
     * @param alarmRemoved the alarmRemoved to set
     */
    public void setAlarmRemoved(ComponentRef alarmRemoved) {
        this.alarmRemoved = alarmRemoved;
    }
    /**
     * Arm for discriminator 67, a ComponentRef.
     */
    private ComponentRef batteryRemoved = new ComponentRef();

    /**
     * @return the batteryRemoved
     */
    public ComponentRef getBatteryRemoved() {
        return this.batteryRemoved;
    }

    /**
     * @param batteryRemoved the batteryRemoved to set
     */
    public void setBatteryRemoved(ComponentRef batteryRemoved) {
        this.batteryRemoved = batteryRemoved;
    }
    /**
     * Arm for discriminator 102, a ComponentRef.
     */
    private ComponentRef batteryPackRemoved = new ComponentRef();

    /**
     * @return the batteryPackRemoved
     */
    public ComponentRef getBatteryPackRemoved() {
        return this.batteryPackRemoved;
    }

    /**
     * @param batteryPackRemoved the batteryPackRemoved to set
     */
    public void setBatteryPackRemoved(ComponentRef batteryPackRemoved) {
        this.batteryPackRemoved = batteryPackRemoved;
    }
    /**
     * Arm for discriminator 66, a ComponentRef.
     */
    private ComponentRef esmRemoved = new ComponentRef();

    /**
     * @return the esmRemoved
     */
    public ComponentRef getEsmRemoved() {
        return this.esmRemoved;
    }

    /**
     * @param esmRemoved the esmRemoved to set
     */
    public void setEsmRemoved(ComponentRef esmRemoved) {
        this.esmRemoved = esmRemoved;
    }
    /**
     * Arm for discriminator 84, a ComponentRef. It starts the removed-component run 84 to 88,
     * which is declared here in a different order than the switch uses.
     */
    private ComponentRef fanRemoved = new ComponentRef();

    /**
     * @return the fanRemoved
     */
    public ComponentRef getFanRemoved() {
        return this.fanRemoved;
    }

    /**
     * @param fanRemoved the fanRemoved to set
     */
    public void setFanRemoved(ComponentRef fanRemoved) {
        this.fanRemoved = fanRemoved;
    }
    /**
     * Arm for discriminator 87, a ComponentRef.
     */
    private ComponentRef iccCruRemoved = new ComponentRef();

    /**
     * @return the iccCruRemoved
     */
    public ComponentRef getIccCruRemoved() {
        return this.iccCruRemoved;
    }

    /**
     * @param iccCruRemoved the iccCruRemoved to set
     */
    public void setIccCruRemoved(ComponentRef iccCruRemoved) {
        this.iccCruRemoved = iccCruRemoved;
    }
    /**
     * Arm for discriminator 85, a ComponentRef.
     */
    private ComponentRef powerSupplyRemoved = new ComponentRef();

    /**
     * @return the powerSupplyRemoved
     */
    public ComponentRef getPowerSupplyRemoved() {
        return this.powerSupplyRemoved;
    }

    /**
     * @param powerSupplyRemoved the powerSupplyRemoved to set
     */
    public void setPowerSupplyRemoved(ComponentRef powerSupplyRemoved) {
        this.powerSupplyRemoved = powerSupplyRemoved;
    }
    /**
     * Arm for discriminator 88, a ComponentRef.
     */
    private ComponentRef supportCruRemoved = new ComponentRef();

    /**
     * @return the supportCruRemoved
     */
    public ComponentRef getSupportCruRemoved() {
        return this.supportCruRemoved;
    }

    /**
     * @param supportCruRemoved the supportCruRemoved to set
     */
    public void setSupportCruRemoved(ComponentRef supportCruRemoved) {
        this.supportCruRemoved = supportCruRemoved;
    }
    /**
     * Arm for discriminator 86, a ComponentRef.
     */
    private ComponentRef tempSensorRemoved = new ComponentRef();

    /**
     * @return the tempSensorRemoved
     */
    public ComponentRef getTempSensorRemoved() {
        return this.tempSensorRemoved;
    }

    /**
     * @param tempSensorRemoved the tempSensorRemoved to set
     */
    public void setTempSensorRemoved(ComponentRef tempSensorRemoved) {
        this.tempSensorRemoved = tempSensorRemoved;
    }
    /**
     * Arm for discriminator 107, a DriveRef.
     */
    private DriveRef replacedDriveWrongType = new DriveRef();

    /**
     * @return the replacedDriveWrongType
     */
    public DriveRef getReplacedDriveWrongType() {
        return this.replacedDriveWrongType;
    }

    /**
     * @param replacedDriveWrongType the replacedDriveWrongType to set
     */
    public void setReplacedDriveWrongType(DriveRef replacedDriveWrongType) {
        this.replacedDriveWrongType = replacedDriveWrongType;
    }
    /**
     * Arm for discriminator 43, a FullRepository. repositoryOverThreshold at 42 carries a
     * LegacyVolRef instead.
     */
    private FullRepository repositoryFull = new FullRepository();

    /**
     * @return the repositoryFull
     */
    public FullRepository getRepositoryFull() {
        return this.repositoryFull;
    }

    /**
     * @param repositoryFull the repositoryFull to set
     */
    public void setRepositoryFull(FullRepository repositoryFull) {
        this.repositoryFull = repositoryFull;
    }
    /**
     * Arm for discriminator 42, a LegacyVolRef. It is the only field here of that type.
     */
    private LegacyVolRef repositoryOverThreshold = new LegacyVolRef();

    /**
     * @return the repositoryOverThreshold
     */
    public LegacyVolRef getRepositoryOverThreshold() {
        return this.repositoryOverThreshold;
    }

    /**
     * @param repositoryOverThreshold the repositoryOverThreshold to set
     */
    public void setRepositoryOverThreshold(LegacyVolRef repositoryOverThreshold) {
        this.repositoryOverThreshold = repositoryOverThreshold;
    }
    /**
     * Arm for discriminator 41, a ControllerRef.
     */
    private ControllerRef rpaParityError = new ControllerRef();

    /**
     * @return the rpaParityError
     */
    public ControllerRef getRpaParityError() {
        return this.rpaParityError;
    }

    /**
     * @param rpaParityError the rpaParityError to set
     */
    public void setRpaParityError(ControllerRef rpaParityError) {
        this.rpaParityError = rpaParityError;
    }
    /**
     * Arm for discriminator 49, a FeatureState.
     */
    private FeatureState rvmFeature = new FeatureState();

    /**
     * @return the rvmFeature
     */
    public FeatureState getRvmFeature() {
        return this.rvmFeature;
    }

    /**
     * @param rvmFeature the rvmFeature to set
     */
    public void setRvmFeature(FeatureState rvmFeature) {
        this.rvmFeature = rvmFeature;
    }
    /**
     * Arm for discriminator 112, a SasPort. Three arms carry SasPort: 111, 112 and 113.
     */
    private SasPort degradedSasPort = new SasPort();

    /**
     * @return the degradedSasPort
     */
    public SasPort getDegradedSasPort() {
        return this.degradedSasPort;
    }

    /**
     * @param degradedSasPort the degradedSasPort to set
     */
    public void setDegradedSasPort(SasPort degradedSasPort) {
        this.degradedSasPort = degradedSasPort;
    }
    /**
     * Arm for discriminator 113, a SasPort.
     */
    private SasPort failedSasPort = new SasPort();

    /**
     * @return the failedSasPort
     */
    public SasPort getFailedSasPort() {
        return this.failedSasPort;
    }

    /**
     * @param failedSasPort the failedSasPort to set
     */
    public void setFailedSasPort(SasPort failedSasPort) {
        this.failedSasPort = failedSasPort;
    }
    /**
     * Arm for discriminator 111, a SasPort. It is the first case after the gap at 110.
     */
    private SasPort miswiredSasPort = new SasPort();

    /**
     * @return the miswiredSasPort
     */
    public SasPort getMiswiredSasPort() {
        return this.miswiredSasPort;
    }

    /**
     * @param miswiredSasPort the miswiredSasPort to set
     */
    public void setMiswiredSasPort(SasPort miswiredSasPort) {
        this.miswiredSasPort = miswiredSasPort;
    }
    /**
     * Arm for discriminator 44, a SnapshotFailure.
     */
    private SnapshotFailure snapFail = new SnapshotFailure();

    /**
     * @return the snapFail
     */
    public SnapshotFailure getSnapFail() {
        return this.snapFail;
    }

    /**
     * @param snapFail the snapFail to set
     */
    public void setSnapFail(SnapshotFailure snapFail) {
        this.snapFail = snapFail;
    }
    /**
     * Arm for discriminator 48, a FeatureState.
     */
    private FeatureState snapshotFeature = new FeatureState();

    /**
     * @return the snapshotFeature
     */
    public FeatureState getSnapshotFeature() {
        return this.snapshotFeature;
    }

    /**
     * @param snapshotFeature the snapshotFeature to set
     */
    public void setSnapshotFeature(FeatureState snapshotFeature) {
        this.snapshotFeature = snapshotFeature;
    }
    /**
     * Arm for discriminator 73, a SpeedNegError.
     */
    private SpeedNegError speedNegError = new SpeedNegError();

    /**
     * @return the speedNegError
     */
    public SpeedNegError getSpeedNegError() {
        return this.speedNegError;
    }

    /**
     * @param speedNegError the speedNegError to set
     */
    public void setSpeedNegError(SpeedNegError speedNegError) {
        this.speedNegError = speedNegError;
    }
    /**
     * Arm for discriminator 100, a ControllerRef. With 98 and 99 it forms a run of three
     * ControllerRef arms.
     */
    private ControllerRef submodelMismatch = new ControllerRef();

    /**
     * @return the submodelMismatch
     */
    public ControllerRef getSubmodelMismatch() {
        return this.submodelMismatch;
    }

    /**
     * @param submodelMismatch the submodelMismatch to set
     */
    public void setSubmodelMismatch(ControllerRef submodelMismatch) {
        this.submodelMismatch = submodelMismatch;
    }
    /**
     * Arm for discriminator 99, a ControllerRef.
     */
    private ControllerRef submodelNotSet = new ControllerRef();

    /**
     * @return the submodelNotSet
     */
    public ControllerRef getSubmodelNotSet() {
        return this.submodelNotSet;
    }

    /**
     * @param submodelNotSet the submodelNotSet to set
     */
    public void setSubmodelNotSet(ControllerRef submodelNotSet) {
        this.submodelNotSet = submodelNotSet;
    }
    /**
     * Arm for discriminator 98, a ControllerRef.
     */
    private ControllerRef submodelNotSupported = new ControllerRef();

    /**
     * @return the submodelNotSupported
     */
    public ControllerRef getSubmodelNotSupported() {
        return this.submodelNotSupported;
    }

    /**
     * @param submodelNotSupported the submodelNotSupported to set
     */
    public void setSubmodelNotSupported(ControllerRef submodelNotSupported) {
        this.submodelNotSupported = submodelNotSupported;
    }
    /**
     * Arm for discriminator 97, a ComponentRef.
     */
    private ComponentRef supportCruNoInput = new ComponentRef();

    /**
     * @return the supportCruNoInput
     */
    public ComponentRef getSupportCruNoInput() {
        return this.supportCruNoInput;
    }

    /**
     * @param supportCruNoInput the supportCruNoInput to set
     */
    public void setSupportCruNoInput(ComponentRef supportCruNoInput) {
        this.supportCruNoInput = supportCruNoInput;
    }
    /**
     * Arm for discriminator 208, a ComponentRef.
     */
    private ComponentRef supportCruStatUnknown = new ComponentRef();

    /**
     * @return the supportCruStatUnknown
     */
    public ComponentRef getSupportCruStatUnknown() {
        return this.supportCruStatUnknown;
    }

    /**
     * @param supportCruStatUnknown the supportCruStatUnknown to set
     */
    public void setSupportCruStatUnknown(ComponentRef supportCruStatUnknown) {
        this.supportCruStatUnknown = supportCruStatUnknown;
    }
    /**
     * Arm for discriminator 61, a ComponentRef.
     */
    private ComponentRef tempSensorStatUnknown = new ComponentRef();

    /**
     * @return the tempSensorStatUnknown
     */
    public ComponentRef getTempSensorStatUnknown() {
        return this.tempSensorStatUnknown;
    }

    /**
     * @param tempSensorStatUnknown the tempSensorStatUnknown to set
     */
    public void setTempSensorStatUnknown(ComponentRef tempSensorStatUnknown) {
        this.tempSensorStatUnknown = tempSensorStatUnknown;
    }
    /**
     * Arm for discriminator 62, a ComponentRef.
     */
    private ComponentRef transceiverModuleStatUnknown = new ComponentRef();

    /**
     * @return the transceiverModuleStatUnknown
     */
    public ComponentRef getTransceiverModuleStatUnknown() {
        return this.transceiverModuleStatUnknown;
    }

    /**
     * @param transceiverModuleStatUnknown the transceiverModuleStatUnknown to set
     */
    public void setTransceiverModuleStatUnknown(ComponentRef transceiverModuleStatUnknown) {
        this.transceiverModuleStatUnknown = transceiverModuleStatUnknown;
    }
    /**
     * Arm for discriminator 36, a TrayRefList decoded in place.
     */
    private TrayRefList trayIDConflicts = new TrayRefList();

    /**
     * @return the trayIDConflicts
     */
    public TrayRefList getTrayIDConflicts() {
        return this.trayIDConflicts;
    }

    /**
     * @param trayIDConflicts the trayIDConflicts to set
     */
    public void setTrayIDConflicts(TrayRefList trayIDConflicts) {
        this.trayIDConflicts = trayIDConflicts;
    }
    /**
     * Arm for discriminator 35, a TrayRef. Note that the single-tray mismatch at 35 and the tray
     * list at 36 use different payload types.
     */
    private TrayRef trayIDMismatch = new TrayRef();

    /**
     * @return the trayIDMismatch
     */
    public TrayRef getTrayIDMismatch() {
        return this.trayIDMismatch;
    }

    /**
     * @param trayIDMismatch the trayIDMismatch to set
     */
    public void setTrayIDMismatch(TrayRef trayIDMismatch) {
        this.trayIDMismatch = trayIDMismatch;
    }
    /**
     * Arm for discriminator 27, a DriveRef. esmUncertified at 83 carries a ComponentRef instead.
     */
    private DriveRef driveUncertified = new DriveRef();

    /**
     * @return the driveUncertified
     */
    public DriveRef getDriveUncertified() {
        return this.driveUncertified;
    }

    /**
     * @param driveUncertified the driveUncertified to set
     */
    public void setDriveUncertified(DriveRef driveUncertified) {
        this.driveUncertified = driveUncertified;
    }
    /**
     * Arm for discriminator 83, a ComponentRef.
     */
    private ComponentRef esmUncertified = new ComponentRef();

    /**
     * @return the esmUncertified
     */
    public ComponentRef getEsmUncertified() {
        return this.esmUncertified;
    }

    /**
     * @param esmUncertified the esmUncertified to set
     */
    public void setEsmUncertified(ComponentRef esmUncertified) {
        this.esmUncertified = esmUncertified;
    }
    /**
     * Arm for discriminator 223, a ControllerRef. Values 221 and 222 have no case.
     */
    private ControllerRef cacheMemorySizeUnsupported = new ControllerRef();

    /**
     * @return the cacheMemorySizeUnsupported
     */
    public ControllerRef getCacheMemorySizeUnsupported() {
        return this.cacheMemorySizeUnsupported;
    }

    /**
     * @param cacheMemorySizeUnsupported the cacheMemorySizeUnsupported to set
     */
    public void setCacheMemorySizeUnsupported(ControllerRef cacheMemorySizeUnsupported) {
        this.cacheMemorySizeUnsupported = cacheMemorySizeUnsupported;
    }
    /**
     * Arm for discriminator 328, a ComponentRef. After it, values 329 and 330 have no case.
     */
    private ComponentRef unsupportedHostBoard = new ComponentRef();

    /**
     * @return the unsupportedHostBoard
     */
    public ComponentRef getUnsupportedHostBoard() {
        return this.unsupportedHostBoard;
    }

    /**
     * @param unsupportedHostBoard the unsupportedHostBoard to set
     */
    public void setUnsupportedHostBoard(ComponentRef unsupportedHostBoard) {
        this.unsupportedHostBoard = unsupportedHostBoard;
    }
    /**
     * Arm for discriminator 45, a ComponentRef.
     */
    private ComponentRef miniHubUnsupported = new ComponentRef();

    /**
     * @return the miniHubUnsupported
     */
    public ComponentRef getMiniHubUnsupported() {
        return this.miniHubUnsupported;
    }

    /**
     * @param miniHubUnsupported the miniHubUnsupported to set
     */
    public void setMiniHubUnsupported(ComponentRef miniHubUnsupported) {
        this.miniHubUnsupported = miniHubUnsupported;
    }
    /**
     * Arm for discriminator 72, a TrayRef.
     */
    private TrayRef unsupportedTray = new TrayRef();

    /**
     * @return the unsupportedTray
     */
    public TrayRef getUnsupportedTray() {
        return this.unsupportedTray;
    }

    /**
     * @param unsupportedTray the unsupportedTray to set
     */
    public void setUnsupportedTray(TrayRef unsupportedTray) {
        this.unsupportedTray = unsupportedTray;
    }
    /**
     * Arm for discriminator 9, a ComponentRef.
     */
    private ComponentRef upsOnBattery = new ComponentRef();

    /**
     * @return the upsOnBattery
     */
    public ComponentRef getUpsOnBattery() {
        return this.upsOnBattery;
    }

    /**
     * @param upsOnBattery the upsOnBattery to set
     */
    public void setUpsOnBattery(ComponentRef upsOnBattery) {
        this.upsOnBattery = upsOnBattery;
    }
    /**
     * Arm for discriminator 74, a UsmError. usmExistError at 75 uses the same type, so the two
     * differ on the wire only by the discriminator.
     */
    private UsmError usmDbFullError = new UsmError();

    /**
     * @return the usmDbFullError
     */
    public UsmError getUsmDbFullError() {
        return this.usmDbFullError;
    }

    /**
     * @param usmDbFullError the usmDbFullError to set
     */
    public void setUsmDbFullError(UsmError usmDbFullError) {
        this.usmDbFullError = usmDbFullError;
    }
    /**
     * Arm for discriminator 75, a UsmError.
     */
    private UsmError usmExistError = new UsmError();

    /**
     * @return the usmExistError
     */
    public UsmError getUsmExistError() {
        return this.usmExistError;
    }

    /**
     * @param usmExistError the usmExistError to set
     */
    public void setUsmExistError(UsmError usmExistError) {
        this.usmExistError = usmExistError;
    }
    /**
     * Arm for discriminator 216, a VolumeGroupRef, in the middle of the PvgRecoveryData arms 214
     * to 218.
     */
    private VolumeGroupRef vgCloned = new VolumeGroupRef();

    /**
     * @return the vgCloned
     */
    public VolumeGroupRef getVgCloned() {
        return this.vgCloned;
    }

    /**
     * @param vgCloned the vgCloned to set
     */
    public void setVgCloned(VolumeGroupRef vgCloned) {
        this.vgCloned = vgCloned;
    }
    /**
     * Arm for discriminator 218, a PvgRecoveryData.
     */
    private PvgRecoveryData vgDrivePartOfMultipleVgs = new PvgRecoveryData();

    /**
     * @return the vgDrivePartOfMultipleVgs
     */
    public PvgRecoveryData getVgDrivePartOfMultipleVgs() {
        return this.vgDrivePartOfMultipleVgs;
    }

    /**
     * @param vgDrivePartOfMultipleVgs the vgDrivePartOfMultipleVgs to set
     */
    public void setVgDrivePartOfMultipleVgs(PvgRecoveryData vgDrivePartOfMultipleVgs) {
        this.vgDrivePartOfMultipleVgs = vgDrivePartOfMultipleVgs;
    }
    /**
     * Arm for discriminator 225, a PvgRecoveryData.
     */
    private PvgRecoveryData vgHasDrivePartOfMultipleVgs = new PvgRecoveryData();

    /**
     * @return the vgHasDrivePartOfMultipleVgs
     */
    public PvgRecoveryData getVgHasDrivePartOfMultipleVgs() {
        return this.vgHasDrivePartOfMultipleVgs;
    }

    /**
     * @param vgHasDrivePartOfMultipleVgs the vgHasDrivePartOfMultipleVgs to set
     */
    public void setVgHasDrivePartOfMultipleVgs(PvgRecoveryData vgHasDrivePartOfMultipleVgs) {
        this.vgHasDrivePartOfMultipleVgs = vgHasDrivePartOfMultipleVgs;
    }
    /**
     * Arm for discriminator 69, a VolumeCopyRef.
     */
    private VolumeCopyRef failedVolumeCopy = new VolumeCopyRef();

    /**
     * @return the failedVolumeCopy
     */
    public VolumeCopyRef getFailedVolumeCopy() {
        return this.failedVolumeCopy;
    }

    /**
     * @param failedVolumeCopy the failedVolumeCopy to set
     */
    public void setFailedVolumeCopy(VolumeCopyRef failedVolumeCopy) {
        this.failedVolumeCopy = failedVolumeCopy;
    }
    /**
     * Arm for discriminator 70, a FeatureState.
     */
    private FeatureState volcopyFeature = new FeatureState();

    /**
     * @return the volcopyFeature
     */
    public FeatureState getVolcopyFeature() {
        return this.volcopyFeature;
    }

    /**
     * @param volcopyFeature the volcopyFeature to set
     */
    public void setVolcopyFeature(FeatureState volcopyFeature) {
        this.volcopyFeature = volcopyFeature;
    }
    /**
     * Arm for discriminator 201, a VolumeGroupRef.
     */
    private VolumeGroupRef incompleteVolumeGroupRef = new VolumeGroupRef();

    /**
     * @return the incompleteVolumeGroupRef
     */
    public VolumeGroupRef getIncompleteVolumeGroupRef() {
        return this.incompleteVolumeGroupRef;
    }

    /**
     * @param incompleteVolumeGroupRef the incompleteVolumeGroupRef to set
     */
    public void setIncompleteVolumeGroupRef(VolumeGroupRef incompleteVolumeGroupRef) {
        this.incompleteVolumeGroupRef = incompleteVolumeGroupRef;
    }
    /**
     * Arm for discriminator 202, a VolumeGroupRef.
     */
    private VolumeGroupRef missingVolumeGroupRef = new VolumeGroupRef();

    /**
     * @return the missingVolumeGroupRef
     */
    public VolumeGroupRef getMissingVolumeGroupRef() {
        return this.missingVolumeGroupRef;
    }

    /**
     * @param missingVolumeGroupRef the missingVolumeGroupRef to set
     */
    public void setMissingVolumeGroupRef(VolumeGroupRef missingVolumeGroupRef) {
        this.missingVolumeGroupRef = missingVolumeGroupRef;
    }
    /**
     * Arm for discriminator 200, a VolumeGroupRef. It is the first case after the gap from 177 to
     * 199.
     */
    private VolumeGroupRef partialPresentVolumeGroupRef = new VolumeGroupRef();

    /**
     * @return the partialPresentVolumeGroupRef
     */
    public VolumeGroupRef getPartialPresentVolumeGroupRef() {
        return this.partialPresentVolumeGroupRef;
    }

    /**
     * @param partialPresentVolumeGroupRef the partialPresentVolumeGroupRef to set
     */
    public void setPartialPresentVolumeGroupRef(VolumeGroupRef partialPresentVolumeGroupRef) {
        this.partialPresentVolumeGroupRef = partialPresentVolumeGroupRef;
    }
    /**
     * Arm for discriminator 21, a VolumeGroupRef.
     */
    private VolumeGroupRef volHotSpareInUse = new VolumeGroupRef();

    /**
     * @return the volHotSpareInUse
     */
    public VolumeGroupRef getVolHotSpareInUse() {
        return this.volHotSpareInUse;
    }

    /**
     * @param volHotSpareInUse the volHotSpareInUse to set
     */
    public void setVolHotSpareInUse(VolumeGroupRef volHotSpareInUse) {
        this.volHotSpareInUse = volHotSpareInUse;
    }
    /**
     * Arm for discriminator 263, a HostRef. Value 262 has no case.
     */
    private HostRef hostRef = new HostRef();

    /**
     * @return the hostRef
     */
    public HostRef getHostRef() {
        return this.hostRef;
    }

    /**
     * @param hostRef the hostRef to set
     */
    public void setHostRef(HostRef hostRef) {
        this.hostRef = hostRef;
    }
    /**
     * Arm for discriminator 331, a SecurityKeyNeeded. Values 332 and 333 have no case before
     * fdeFeature at 334.
     */
    private SecurityKeyNeeded securityKeyNeeded = new SecurityKeyNeeded();

    /**
     * @return the securityKeyNeeded
     */
    public SecurityKeyNeeded getSecurityKeyNeeded() {
        return this.securityKeyNeeded;
    }

    /**
     * @param securityKeyNeeded the securityKeyNeeded to set
     */
    public void setSecurityKeyNeeded(SecurityKeyNeeded securityKeyNeeded) {
        this.securityKeyNeeded = securityKeyNeeded;
    }
    /**
     * Arm for discriminator 334, a FeatureState.
     */
    private FeatureState fdeFeature = new FeatureState();

    /**
     * @return the fdeFeature
     */
    public FeatureState getFdeFeature() {
        return this.fdeFeature;
    }

    /**
     * @param fdeFeature the fdeFeature to set
     */
    public void setFdeFeature(FeatureState fdeFeature) {
        this.fdeFeature = fdeFeature;
    }
    /**
     * Arm for discriminator 266, a ControllerRef. After it, values 267 to 299 have no case.
     */
    private ControllerRef removedCtrl = new ControllerRef();

    /**
     * @return the removedCtrl
     */
    public ControllerRef getRemovedCtrl() {
        return this.removedCtrl;
    }

    /**
     * @param removedCtrl the removedCtrl to set
     */
    public void setRemovedCtrl(ControllerRef removedCtrl) {
        this.removedCtrl = removedCtrl;
    }
    /**
     * Arm for discriminator 336, a DriveRef.
     */
    private DriveRef driveUnsuccessIsolationRedunMismatch = new DriveRef();

    /**
     * @return the driveUnsuccessIsolationRedunMismatch
     */
    public DriveRef getDriveUnsuccessIsolationRedunMismatch() {
        return this.driveUnsuccessIsolationRedunMismatch;
    }

    /**
     * @param driveUnsuccessIsolationRedunMismatch the driveUnsuccessIsolationRedunMismatch to set
     */
    public void setDriveUnsuccessIsolationRedunMismatch(DriveRef driveUnsuccessIsolationRedunMismatch) {
        this.driveUnsuccessIsolationRedunMismatch = driveUnsuccessIsolationRedunMismatch;
    }
    /**
     * Arm for discriminator 337, a DriveRef.
     */
    private DriveRef driveThresExcdedMismatchCorrected = new DriveRef();

    /**
     * @return the driveThresExcdedMismatchCorrected
     */
    public DriveRef getDriveThresExcdedMismatchCorrected() {
        return this.driveThresExcdedMismatchCorrected;
    }

    /**
     * @param driveThresExcdedMismatchCorrected the driveThresExcdedMismatchCorrected to set
     */
    public void setDriveThresExcdedMismatchCorrected(DriveRef driveThresExcdedMismatchCorrected) {
        this.driveThresExcdedMismatchCorrected = driveThresExcdedMismatchCorrected;
    }
    /**
     * Arm for discriminator 338, a HostPortRef.
     */
    private HostPortRef inactiveHostPort = new HostPortRef();

    /**
     * @return the inactiveHostPort
     */
    public HostPortRef getInactiveHostPort() {
        return this.inactiveHostPort;
    }

    /**
     * @param inactiveHostPort the inactiveHostPort to set
     */
    public void setInactiveHostPort(HostPortRef inactiveHostPort) {
        this.inactiveHostPort = inactiveHostPort;
    }
    /**
     * Arm for discriminator 339, a ScsiNodeRef.
     */
    private ScsiNodeRef inactiveInitiator = new ScsiNodeRef();

    /**
     * @return the inactiveInitiator
     */
    public ScsiNodeRef getInactiveInitiator() {
        return this.inactiveInitiator;
    }

    /**
     * @param inactiveInitiator the inactiveInitiator to set
     */
    public void setInactiveInitiator(ScsiNodeRef inactiveInitiator) {
        this.inactiveInitiator = inactiveInitiator;
    }
    /**
     * Arm for discriminator 340, a FeatureState.
     */
    private FeatureState protectionInformationFeature = new FeatureState();

    /**
     * @return the protectionInformationFeature
     */
    public FeatureState getProtectionInformationFeature() {
        return this.protectionInformationFeature;
    }

    /**
     * @param protectionInformationFeature the protectionInformationFeature to set
     */
    public void setProtectionInformationFeature(FeatureState protectionInformationFeature) {
        this.protectionInformationFeature = protectionInformationFeature;
    }
    /**
     * Arm for discriminator 341, a VolumeGroupRef.
     */
    private VolumeGroupRef protectionInformationNotSupported = new VolumeGroupRef();

    /**
     * @return the protectionInformationNotSupported
     */
    public VolumeGroupRef getProtectionInformationNotSupported() {
        return this.protectionInformationNotSupported;
    }

    /**
     * @param protectionInformationNotSupported the protectionInformationNotSupported to set
     */
    public void setProtectionInformationNotSupported(VolumeGroupRef protectionInformationNotSupported) {
        this.protectionInformationNotSupported = protectionInformationNotSupported;
    }
    /**
     * Arm for discriminator 342, a DriveRef.
     */
    private DriveRef driveCapacityInsufficient = new DriveRef();

    /**
     * @return the driveCapacityInsufficient
     */
    public DriveRef getDriveCapacityInsufficient() {
        return this.driveCapacityInsufficient;
    }

    /**
     * @param driveCapacityInsufficient the driveCapacityInsufficient to set
     */
    public void setDriveCapacityInsufficient(DriveRef driveCapacityInsufficient) {
        this.driveCapacityInsufficient = driveCapacityInsufficient;
    }
    /**
     * Arm for discriminator 344, a ComponentRef. It is declared before failedDrawerRef but comes
     * after it in the switch.
     */
    private ComponentRef openDrawerRef = new ComponentRef();

    /**
     * @return the openDrawerRef
     */
    public ComponentRef getOpenDrawerRef() {
        return this.openDrawerRef;
    }

    /**
     * @param openDrawerRef the openDrawerRef to set
     */
    public void setOpenDrawerRef(ComponentRef openDrawerRef) {
        this.openDrawerRef = openDrawerRef;
    }
    /**
     * Arm for discriminator 343, a ComponentRef.
     */
    private ComponentRef failedDrawerRef = new ComponentRef();

    /**
     * @return the failedDrawerRef
     */
    public ComponentRef getFailedDrawerRef() {
        return this.failedDrawerRef;
    }

    /**
     * @param failedDrawerRef the failedDrawerRef to set
     */
    public void setFailedDrawerRef(ComponentRef failedDrawerRef) {
        this.failedDrawerRef = failedDrawerRef;
    }
    /**
     * Arm for discriminator 349, a DriveRef. Value 348 has no case, and values 350 to 363 have
     * none either.
     */
    private DriveRef driveRef = new DriveRef();

    /**
     * @return the driveRef
     */
    public DriveRef getDriveRef() {
        return this.driveRef;
    }

    /**
     * @param driveRef the driveRef to set
     */
    public void setDriveRef(DriveRef driveRef) {
        this.driveRef = driveRef;
    }
    /**
     * Arm for discriminator 347, a FeatureState. Values 345 and 346 have no case.
     */
    private FeatureState solidStateDisksFeature = new FeatureState();

    /**
     * @return the solidStateDisksFeature
     */
    public FeatureState getSolidStateDisksFeature() {
        return this.solidStateDisksFeature;
    }

    /**
     * @param solidStateDisksFeature the solidStateDisksFeature to set
     */
    public void setSolidStateDisksFeature(FeatureState solidStateDisksFeature) {
        this.solidStateDisksFeature = solidStateDisksFeature;
    }
    /**
     * Arm for discriminator 364, a FibreTrunkMiswire.
     */
    private FibreTrunkMiswire fibreTrunkMiswire = new FibreTrunkMiswire();

    /**
     * @return the fibreTrunkMiswire
     */
    public FibreTrunkMiswire getFibreTrunkMiswire() {
        return this.fibreTrunkMiswire;
    }

    /**
     * @param fibreTrunkMiswire the fibreTrunkMiswire to set
     */
    public void setFibreTrunkMiswire(FibreTrunkMiswire fibreTrunkMiswire) {
        this.fibreTrunkMiswire = fibreTrunkMiswire;
    }
    /**
     * Arm for discriminator 365, a ComponentRef.
     */
    private ComponentRef fibreTrunkIncompatibleEsm = new ComponentRef();

    /**
     * @return the fibreTrunkIncompatibleEsm
     */
    public ComponentRef getFibreTrunkIncompatibleEsm() {
        return this.fibreTrunkIncompatibleEsm;
    }

    /**
     * @param fibreTrunkIncompatibleEsm the fibreTrunkIncompatibleEsm to set
     */
    public void setFibreTrunkIncompatibleEsm(ComponentRef fibreTrunkIncompatibleEsm) {
        this.fibreTrunkIncompatibleEsm = fibreTrunkIncompatibleEsm;
    }
    /**
     * Arm for discriminator 368, a FeatureState.
     */
    private FeatureState driveSlotLimitFeature = new FeatureState();

    /**
     * @return the driveSlotLimitFeature
     */
    public FeatureState getDriveSlotLimitFeature() {
        return this.driveSlotLimitFeature;
    }

    /**
     * @param driveSlotLimitFeature the driveSlotLimitFeature to set
     */
    public void setDriveSlotLimitFeature(FeatureState driveSlotLimitFeature) {
        this.driveSlotLimitFeature = driveSlotLimitFeature;
    }
    /**
     * Arm for discriminator 370, a bare int with no wrapper type. Encode writes it with putInt and
     * decode assigns it from getInt. Because it is a primitive, it defaults to 0 and is never
     * null.
     */
    private int newKeySequence;

    /**
     * @return the newKeySequence
     */
    public int getNewKeySequence() {
        // Returns the value last decoded for discriminator 370, or the last value set. If no
        // record with that discriminator has been decoded into this object, it is 0 or whatever
        // the copy constructor copied.
        return this.newKeySequence;
    }

    /**
     * @param newKeySequence the newKeySequence to set
     */
    public void setNewKeySequence(int newKeySequence) {
        // Any int is accepted and written unchanged as one XDR int when the discriminator is 370.
        this.newKeySequence = newKeySequence;
    }
    /**
     * Arm for discriminator 371, a FeatureState.
     */
    private FeatureState fdeProxyKeyMgmtFeature = new FeatureState();

    /**
     * @return the fdeProxyKeyMgmtFeature
     */
    public FeatureState getFdeProxyKeyMgmtFeature() {
        return this.fdeProxyKeyMgmtFeature;
    }

    /**
     * @param fdeProxyKeyMgmtFeature the fdeProxyKeyMgmtFeature to set
     */
    public void setFdeProxyKeyMgmtFeature(FeatureState fdeProxyKeyMgmtFeature) {
        this.fdeProxyKeyMgmtFeature = fdeProxyKeyMgmtFeature;
    }
    /**
     * Arm for discriminator 374, a ComponentRef. Values 372 and 373 have no case.
     */
    private ComponentRef sbbValidationFailure = new ComponentRef();

    /**
     * @return the sbbValidationFailure
     */
    public ComponentRef getSbbValidationFailure() {
        return this.sbbValidationFailure;
    }

    /**
     * @param sbbValidationFailure the sbbValidationFailure to set
     */
    public void setSbbValidationFailure(ComponentRef sbbValidationFailure) {
        this.sbbValidationFailure = sbbValidationFailure;
    }
    /**
     * Arm for discriminator 376, a ComponentRef.
     */
    private ComponentRef powerSupplyInvalid = new ComponentRef();

    /**
     * @return the powerSupplyInvalid
     */
    public ComponentRef getPowerSupplyInvalid() {
        return this.powerSupplyInvalid;
    }

    /**
     * @param powerSupplyInvalid the powerSupplyInvalid to set
     */
    public void setPowerSupplyInvalid(ComponentRef powerSupplyInvalid) {
        this.powerSupplyInvalid = powerSupplyInvalid;
    }
    /**
     * Arm for discriminator 377, a TrayRef.
     */
    private TrayRef enclosureThermalShutdown = new TrayRef();

    /**
     * @return the enclosureThermalShutdown
     */
    public TrayRef getEnclosureThermalShutdown() {
        return this.enclosureThermalShutdown;
    }

    /**
     * @param enclosureThermalShutdown the enclosureThermalShutdown to set
     */
    public void setEnclosureThermalShutdown(TrayRef enclosureThermalShutdown) {
        this.enclosureThermalShutdown = enclosureThermalShutdown;
    }
    /**
     * Arm for discriminator 379, a DriveRef. Value 378 has no case.
     */
    private DriveRef unsupportedProtocolConnection = new DriveRef();

    /**
     * @return the unsupportedProtocolConnection
     */
    public DriveRef getUnsupportedProtocolConnection() {
        return this.unsupportedProtocolConnection;
    }

    /**
     * @param unsupportedProtocolConnection the unsupportedProtocolConnection to set
     */
    public void setUnsupportedProtocolConnection(DriveRef unsupportedProtocolConnection) {
        this.unsupportedProtocolConnection = unsupportedProtocolConnection;
    }
    /**
     * Arm for discriminator 380, a TrayRef.
     */
    private TrayRef twiBusFailed = new TrayRef();

    /**
     * @return the twiBusFailed
     */
    public TrayRef getTwiBusFailed() {
        return this.twiBusFailed;
    }

    /**
     * @param twiBusFailed the twiBusFailed to set
     */
    public void setTwiBusFailed(TrayRef twiBusFailed) {
        this.twiBusFailed = twiBusFailed;
    }
    /**
     * Arm for discriminator 381, a TrayRef. Values 382 and 383 have no case.
     */
    private TrayRef mismatchedEepromContents = new TrayRef();

    /**
     * @return the mismatchedEepromContents
     */
    public TrayRef getMismatchedEepromContents() {
        return this.mismatchedEepromContents;
    }

    /**
     * @param mismatchedEepromContents the mismatchedEepromContents to set
     */
    public void setMismatchedEepromContents(TrayRef mismatchedEepromContents) {
        this.mismatchedEepromContents = mismatchedEepromContents;
    }
    /**
     * Arm for discriminator 384, a DriveRef. It starts the unbroken run of cases from 384 to 441.
     */
    private DriveRef unsupportedCapacityDrive = new DriveRef();

    /**
     * @return the unsupportedCapacityDrive
     */
    public DriveRef getUnsupportedCapacityDrive() {
        return this.unsupportedCapacityDrive;
    }

    /**
     * @param unsupportedCapacityDrive the unsupportedCapacityDrive to set
     */
    public void setUnsupportedCapacityDrive(DriveRef unsupportedCapacityDrive) {
        this.unsupportedCapacityDrive = unsupportedCapacityDrive;
    }
    /**
     * Arm for discriminator 385, a FeatureRef. featureOutOfCompliance at 391 uses the same type.
     */
    private FeatureRef evalExpirationImminent = new FeatureRef();

    /**
     * @return the evalExpirationImminent
     */
    public FeatureRef getEvalExpirationImminent() {
        return this.evalExpirationImminent;
    }

    /**
     * @param evalExpirationImminent the evalExpirationImminent to set
     */
    public void setEvalExpirationImminent(FeatureRef evalExpirationImminent) {
        this.evalExpirationImminent = evalExpirationImminent;
    }
    /**
     * Arm for discriminator 386, a ControllerRef.
     */
    private ControllerRef keyInvalid = new ControllerRef();

    /**
     * @return the keyInvalid
     */
    public ControllerRef getKeyInvalid() {
        return this.keyInvalid;
    }

    /**
     * @param keyInvalid the keyInvalid to set
     */
    public void setKeyInvalid(ControllerRef keyInvalid) {
        this.keyInvalid = keyInvalid;
    }
    /**
     * Arm for discriminator 387, a ControllerRef.
     */
    private ControllerRef multipleMismatchedKeys = new ControllerRef();

    /**
     * @return the multipleMismatchedKeys
     */
    public ControllerRef getMultipleMismatchedKeys() {
        return this.multipleMismatchedKeys;
    }

    /**
     * @param multipleMismatchedKeys the multipleMismatchedKeys to set
     */
    public void setMultipleMismatchedKeys(ControllerRef multipleMismatchedKeys) {
        this.multipleMismatchedKeys = multipleMismatchedKeys;
    }
    /**
     * Arm for discriminator 388, a ControllerRef.
     */
    private ControllerRef keyValidationLock = new ControllerRef();

    /**
     * @return the keyValidationLock
     */
    public ControllerRef getKeyValidationLock() {
        return this.keyValidationLock;
    }

    /**
     * @param keyValidationLock the keyValidationLock to set
     */
    public void setKeyValidationLock(ControllerRef keyValidationLock) {
        this.keyValidationLock = keyValidationLock;
    }
    /**
     * Arm for discriminator 389, a ControllerVolumeList.
     */
    private ControllerVolumeList cacheDataLoss = new ControllerVolumeList();

    /**
     * @return the cacheDataLoss
     */
    public ControllerVolumeList getCacheDataLoss() {
        return this.cacheDataLoss;
    }

    /**
     * @param cacheDataLoss the cacheDataLoss to set
     */
    public void setCacheDataLoss(ControllerVolumeList cacheDataLoss) {
        this.cacheDataLoss = cacheDataLoss;
    }
    /**
     * Arm for discriminator 391, a FeatureRef.
     */
    private FeatureRef featureOutOfCompliance = new FeatureRef();

    /**
     * @return the featureOutOfCompliance
     */
    public FeatureRef getFeatureOutOfCompliance() {
        return this.featureOutOfCompliance;
    }

    /**
     * @param featureOutOfCompliance the featureOutOfCompliance to set
     */
    public void setFeatureOutOfCompliance(FeatureRef featureOutOfCompliance) {
        this.featureOutOfCompliance = featureOutOfCompliance;
    }
    /**
     * Arm for discriminator 392, a DriveRef.
     */
    private DriveRef driveIncompatiblePItype = new DriveRef();

    /**
     * @return the driveIncompatiblePItype
     */
    public DriveRef getDriveIncompatiblePItype() {
        return this.driveIncompatiblePItype;
    }

    /**
     * @param driveIncompatiblePItype the driveIncompatiblePItype to set
     */
    public void setDriveIncompatiblePItype(DriveRef driveIncompatiblePItype) {
        this.driveIncompatiblePItype = driveIncompatiblePItype;
    }
    /**
     * Arm for discriminator 393, a ComponentRef.
     */
    private ComponentRef degradedDrawerRef = new ComponentRef();

    /**
     * @return the degradedDrawerRef
     */
    public ComponentRef getDegradedDrawerRef() {
        return this.degradedDrawerRef;
    }

    /**
     * @param degradedDrawerRef the degradedDrawerRef to set
     */
    public void setDegradedDrawerRef(ComponentRef degradedDrawerRef) {
        this.degradedDrawerRef = degradedDrawerRef;
    }
    /**
     * Arm for discriminator 396, a ControllerRef. The three controller arms at 394 to 396 are
     * declared here in reverse of their switch order.
     */
    private ControllerRef ctlrIocDiagFailed = new ControllerRef();

    /**
     * @return the ctlrIocDiagFailed
     */
    public ControllerRef getCtlrIocDiagFailed() {
        return this.ctlrIocDiagFailed;
    }

    /**
     * @param ctlrIocDiagFailed the ctlrIocDiagFailed to set
     */
    public void setCtlrIocDiagFailed(ControllerRef ctlrIocDiagFailed) {
        this.ctlrIocDiagFailed = ctlrIocDiagFailed;
    }
    /**
     * Arm for discriminator 395, a ControllerRef.
     */
    private ControllerRef invalidSataFlashConfig = new ControllerRef();

    /**
     * @return the invalidSataFlashConfig
     */
    public ControllerRef getInvalidSataFlashConfig() {
        return this.invalidSataFlashConfig;
    }

    /**
     * @param invalidSataFlashConfig the invalidSataFlashConfig to set
     */
    public void setInvalidSataFlashConfig(ControllerRef invalidSataFlashConfig) {
        this.invalidSataFlashConfig = invalidSataFlashConfig;
    }
    /**
     * Arm for discriminator 394, a ControllerRef.
     */
    private ControllerRef offlineCtlrIocDiagFailed = new ControllerRef();

    /**
     * @return the offlineCtlrIocDiagFailed
     */
    public ControllerRef getOfflineCtlrIocDiagFailed() {
        return this.offlineCtlrIocDiagFailed;
    }

    /**
     * @param offlineCtlrIocDiagFailed the offlineCtlrIocDiagFailed to set
     */
    public void setOfflineCtlrIocDiagFailed(ControllerRef offlineCtlrIocDiagFailed) {
        this.offlineCtlrIocDiagFailed = offlineCtlrIocDiagFailed;
    }
    /**
     * Arm for discriminator 397, a bare int written with putInt and read with getInt. Like
     * newKeySequence, it has no wrapper object and defaults to 0.
     */
    private int chanSasPhyDisabledLocalWidePortDegraded;

    /**
     * @return the chanSasPhyDisabledLocalWidePortDegraded
     */
    public int getChanSasPhyDisabledLocalWidePortDegraded() {
        // Holds 0 until a record with discriminator 397 is decoded or a value is set or copied in.
        return this.chanSasPhyDisabledLocalWidePortDegraded;
    }

    /**
     * @param chanSasPhyDisabledLocalWidePortDegraded the chanSasPhyDisabledLocalWidePortDegraded to set
     */
    public void setChanSasPhyDisabledLocalWidePortDegraded(int chanSasPhyDisabledLocalWidePortDegraded) {
        // Any int is stored and sent as-is when the discriminator is 397.
        this.chanSasPhyDisabledLocalWidePortDegraded = chanSasPhyDisabledLocalWidePortDegraded;
    }
    /**
     * Arm for discriminator 398, the second of the two adjacent bare-int arms. A value set here is
     * ignored on encode unless the discriminator is exactly 398.
     */
    private int chanSasPhyDisabledSharedWidePortDegraded;

    /**
     * @return the chanSasPhyDisabledSharedWidePortDegraded
     */
    public int getChanSasPhyDisabledSharedWidePortDegraded() {
        // Returns the int last decoded under discriminator 398, or the value set or copied in.
        return this.chanSasPhyDisabledSharedWidePortDegraded;
    }

    /**
     * @param chanSasPhyDisabledSharedWidePortDegraded the chanSasPhyDisabledSharedWidePortDegraded to set
     */
    public void setChanSasPhyDisabledSharedWidePortDegraded(int chanSasPhyDisabledSharedWidePortDegraded) {
        // Stores any int without a range check.
        this.chanSasPhyDisabledSharedWidePortDegraded = chanSasPhyDisabledSharedWidePortDegraded;
    }
    /**
     * Arm for discriminator 399, a ComponentRef.
     */
    private ComponentRef drawerInvalid = new ComponentRef();

    /**
     * @return the drawerInvalid
     */
    public ComponentRef getDrawerInvalid() {
        return this.drawerInvalid;
    }

    /**
     * @param drawerInvalid the drawerInvalid to set
     */
    public void setDrawerInvalid(ComponentRef drawerInvalid) {
        this.drawerInvalid = drawerInvalid;
    }
    /**
     * Arm for discriminator 400, a ComponentRef.
     */
    private ComponentRef drawerRemoved = new ComponentRef();

    /**
     * @return the drawerRemoved
     */
    public ComponentRef getDrawerRemoved() {
        return this.drawerRemoved;
    }

    /**
     * @param drawerRemoved the drawerRemoved to set
     */
    public void setDrawerRemoved(ComponentRef drawerRemoved) {
        this.drawerRemoved = drawerRemoved;
    }
    /**
     * Arm for discriminator 401, a DriveRef.
     */
    private DriveRef driveUnsupportedInterposerFwVersion = new DriveRef();

    /**
     * @return the driveUnsupportedInterposerFwVersion
     */
    public DriveRef getDriveUnsupportedInterposerFwVersion() {
        return this.driveUnsupportedInterposerFwVersion;
    }

    /**
     * @param driveUnsupportedInterposerFwVersion the driveUnsupportedInterposerFwVersion to set
     */
    public void setDriveUnsupportedInterposerFwVersion(DriveRef driveUnsupportedInterposerFwVersion) {
        this.driveUnsupportedInterposerFwVersion = driveUnsupportedInterposerFwVersion;
    }
    /**
     * Arm for discriminator 402, a VolumeRef.
     */
    private VolumeRef volumeOfflineDuringReconfig = new VolumeRef();

    /**
     * @return the volumeOfflineDuringReconfig
     */
    public VolumeRef getVolumeOfflineDuringReconfig() {
        return this.volumeOfflineDuringReconfig;
    }

    /**
     * @param volumeOfflineDuringReconfig the volumeOfflineDuringReconfig to set
     */
    public void setVolumeOfflineDuringReconfig(VolumeRef volumeOfflineDuringReconfig) {
        this.volumeOfflineDuringReconfig = volumeOfflineDuringReconfig;
    }
    /**
     * Arm for discriminator 403, a SnapshotRef.
     */
    private SnapshotRef snapRollbackPaused = new SnapshotRef();

    /**
     * @return the snapRollbackPaused
     */
    public SnapshotRef getSnapRollbackPaused() {
        return this.snapRollbackPaused;
    }

    /**
     * @param snapRollbackPaused the snapRollbackPaused to set
     */
    public void setSnapRollbackPaused(SnapshotRef snapRollbackPaused) {
        this.snapRollbackPaused = snapRollbackPaused;
    }
    /**
     * Arm for discriminator 404, a PITGroupRef. Five arms use this type: 404, 405, 407, 409 and
     * 427.
     */
    private PITGroupRef pitRollbackPaused = new PITGroupRef();

    /**
     * @return the pitRollbackPaused
     */
    public PITGroupRef getPitRollbackPaused() {
        return this.pitRollbackPaused;
    }

    /**
     * @param pitRollbackPaused the pitRollbackPaused to set
     */
    public void setPitRollbackPaused(PITGroupRef pitRollbackPaused) {
        this.pitRollbackPaused = pitRollbackPaused;
    }
    /**
     * Arm for discriminator 405, a PITGroupRef.
     */
    private PITGroupRef pitGroupOverWarnThreshold = new PITGroupRef();

    /**
     * @return the pitGroupOverWarnThreshold
     */
    public PITGroupRef getPitGroupOverWarnThreshold() {
        return this.pitGroupOverWarnThreshold;
    }

    /**
     * @param pitGroupOverWarnThreshold the pitGroupOverWarnThreshold to set
     */
    public void setPitGroupOverWarnThreshold(PITGroupRef pitGroupOverWarnThreshold) {
        this.pitGroupOverWarnThreshold = pitGroupOverWarnThreshold;
    }
    /**
     * Arm for discriminator 406, a PITViewRef. It alternates with the group arms through 410.
     */
    private PITViewRef pitViewOverWarnThreshold = new PITViewRef();

    /**
     * @return the pitViewOverWarnThreshold
     */
    public PITViewRef getPitViewOverWarnThreshold() {
        return this.pitViewOverWarnThreshold;
    }

    /**
     * @param pitViewOverWarnThreshold the pitViewOverWarnThreshold to set
     */
    public void setPitViewOverWarnThreshold(PITViewRef pitViewOverWarnThreshold) {
        this.pitViewOverWarnThreshold = pitViewOverWarnThreshold;
    }
    /**
     * Arm for discriminator 407, a PITGroupRef.
     */
    private PITGroupRef pitGroupRepositoryFull = new PITGroupRef();

    /**
     * @return the pitGroupRepositoryFull
     */
    public PITGroupRef getPitGroupRepositoryFull() {
        return this.pitGroupRepositoryFull;
    }

    /**
     * @param pitGroupRepositoryFull the pitGroupRepositoryFull to set
     */
    public void setPitGroupRepositoryFull(PITGroupRef pitGroupRepositoryFull) {
        this.pitGroupRepositoryFull = pitGroupRepositoryFull;
    }
    /**
     * Arm for discriminator 408, a PITViewRef.
     */
    private PITViewRef pitViewRepositoryFull = new PITViewRef();

    /**
     * @return the pitViewRepositoryFull
     */
    public PITViewRef getPitViewRepositoryFull() {
        return this.pitViewRepositoryFull;
    }

    /**
     * @param pitViewRepositoryFull the pitViewRepositoryFull to set
     */
    public void setPitViewRepositoryFull(PITViewRef pitViewRepositoryFull) {
        this.pitViewRepositoryFull = pitViewRepositoryFull;
    }
    /**
     * Arm for discriminator 409, a PITGroupRef.
     */
    private PITGroupRef pitGroupFailed = new PITGroupRef();

    /**
     * @return the pitGroupFailed
     */
    public PITGroupRef getPitGroupFailed() {
        return this.pitGroupFailed;
    }

    /**
     * @param pitGroupFailed the pitGroupFailed to set
     */
    public void setPitGroupFailed(PITGroupRef pitGroupFailed) {
        this.pitGroupFailed = pitGroupFailed;
    }
    /**
     * Arm for discriminator 410, a PITViewRef.
     */
    private PITViewRef pitViewFailed = new PITViewRef();

    /**
     * @return the pitViewFailed
     */
    public PITViewRef getPitViewFailed() {
        return this.pitViewFailed;
    }

    /**
     * @param pitViewFailed the pitViewFailed to set
     */
    public void setPitViewFailed(PITViewRef pitViewFailed) {
        this.pitViewFailed = pitViewFailed;
    }
    /**
     * Arm for discriminator 411, a PITRef.
     */
    private PITRef pitPurged = new PITRef();

    /**
     * @return the pitPurged
     */
    public PITRef getPitPurged() {
        return this.pitPurged;
    }

    /**
     * @param pitPurged the pitPurged to set
     */
    public void setPitPurged(PITRef pitPurged) {
        this.pitPurged = pitPurged;
    }
    /**
     * Arm for discriminator 412, an AsyncMirrorGroupFaultIndication. syncIntervalTimeExceeded at
     * 414 uses the same type.
     */
    private AsyncMirrorGroupFaultIndication degradedAsyncMirrorGroup = new AsyncMirrorGroupFaultIndication();

    /**
     * @return the degradedAsyncMirrorGroup
     */
    public AsyncMirrorGroupFaultIndication getDegradedAsyncMirrorGroup() {
        return this.degradedAsyncMirrorGroup;
    }

    /**
     * @param degradedAsyncMirrorGroup the degradedAsyncMirrorGroup to set
     */
    public void setDegradedAsyncMirrorGroup(AsyncMirrorGroupFaultIndication degradedAsyncMirrorGroup) {
        this.degradedAsyncMirrorGroup = degradedAsyncMirrorGroup;
    }
    /**
     * Arm for discriminator 414, an AsyncMirrorGroupFaultIndication. It is declared before
     * failedAsyncMirror even though 413 comes first in the switch.
     */
    private AsyncMirrorGroupFaultIndication syncIntervalTimeExceeded = new AsyncMirrorGroupFaultIndication();

    /**
     * @return the syncIntervalTimeExceeded
     */
    public AsyncMirrorGroupFaultIndication getSyncIntervalTimeExceeded() {
        return this.syncIntervalTimeExceeded;
    }

    /**
     * @param syncIntervalTimeExceeded the syncIntervalTimeExceeded to set
     */
    public void setSyncIntervalTimeExceeded(AsyncMirrorGroupFaultIndication syncIntervalTimeExceeded) {
        this.syncIntervalTimeExceeded = syncIntervalTimeExceeded;
    }
    /**
     * Arm for discriminator 413, an AsyncMirrorGroupMemberRef.
     */
    private AsyncMirrorGroupMemberRef failedAsyncMirror = new AsyncMirrorGroupMemberRef();

    /**
     * @return the failedAsyncMirror
     */
    public AsyncMirrorGroupMemberRef getFailedAsyncMirror() {
        return this.failedAsyncMirror;
    }

    /**
     * @param failedAsyncMirror the failedAsyncMirror to set
     */
    public void setFailedAsyncMirror(AsyncMirrorGroupMemberRef failedAsyncMirror) {
        this.failedAsyncMirror = failedAsyncMirror;
    }
    /**
     * Arm for discriminator 415, an AsyncMirrorGroupMemberFaultIndication.
     * fullPrimaryRepositoryMirrorMember at 435 uses the same type.
     */
    private AsyncMirrorGroupMemberFaultIndication asyncMirrorRepositoryOverWarnThreshold = new AsyncMirrorGroupMemberFaultIndication();

    /**
     * @return the asyncMirrorRepositoryOverWarnThreshold
     */
    public AsyncMirrorGroupMemberFaultIndication getAsyncMirrorRepositoryOverWarnThreshold() {
        return this.asyncMirrorRepositoryOverWarnThreshold;
    }

    /**
     * @param asyncMirrorRepositoryOverWarnThreshold the asyncMirrorRepositoryOverWarnThreshold to set
     */
    public void setAsyncMirrorRepositoryOverWarnThreshold(AsyncMirrorGroupMemberFaultIndication asyncMirrorRepositoryOverWarnThreshold) {
        this.asyncMirrorRepositoryOverWarnThreshold = asyncMirrorRepositoryOverWarnThreshold;
    }
    /**
     * Arm for discriminator 416, an AsyncMirrorGroupRef.
     */
    private AsyncMirrorGroupRef roleConflictMirrorGroup = new AsyncMirrorGroupRef();

    /**
     * @return the roleConflictMirrorGroup
     */
    public AsyncMirrorGroupRef getRoleConflictMirrorGroup() {
        return this.roleConflictMirrorGroup;
    }

    /**
     * @param roleConflictMirrorGroup the roleConflictMirrorGroup to set
     */
    public void setRoleConflictMirrorGroup(AsyncMirrorGroupRef roleConflictMirrorGroup) {
        this.roleConflictMirrorGroup = roleConflictMirrorGroup;
    }
    /**
     * Arm for discriminator 420, an AsyncMirrorGroupRef.
     */
    private AsyncMirrorGroupRef recoveryPointLostGroup = new AsyncMirrorGroupRef();

    /**
     * @return the recoveryPointLostGroup
     */
    public AsyncMirrorGroupRef getRecoveryPointLostGroup() {
        return this.recoveryPointLostGroup;
    }

    /**
     * @param recoveryPointLostGroup the recoveryPointLostGroup to set
     */
    public void setRecoveryPointLostGroup(AsyncMirrorGroupRef recoveryPointLostGroup) {
        this.recoveryPointLostGroup = recoveryPointLostGroup;
    }
    /**
     * Arm for discriminator 417, a VolumeGroupRef set amid the mirror arms.
     */
    private VolumeGroupRef incompatibleVolumeGroupSecurity = new VolumeGroupRef();

    /**
     * @return the incompatibleVolumeGroupSecurity
     */
    public VolumeGroupRef getIncompatibleVolumeGroupSecurity() {
        return this.incompatibleVolumeGroupSecurity;
    }

    /**
     * @param incompatibleVolumeGroupSecurity the incompatibleVolumeGroupSecurity to set
     */
    public void setIncompatibleVolumeGroupSecurity(VolumeGroupRef incompatibleVolumeGroupSecurity) {
        this.incompatibleVolumeGroupSecurity = incompatibleVolumeGroupSecurity;
    }
    /**
     * Arm for discriminator 418, an AsyncMirrorGroupRef.
     */
    private AsyncMirrorGroupRef orphanMirrorGroup = new AsyncMirrorGroupRef();

    /**
     * @return the orphanMirrorGroup
     */
    public AsyncMirrorGroupRef getOrphanMirrorGroup() {
        return this.orphanMirrorGroup;
    }

    /**
     * @param orphanMirrorGroup the orphanMirrorGroup to set
     */
    public void setOrphanMirrorGroup(AsyncMirrorGroupRef orphanMirrorGroup) {
        this.orphanMirrorGroup = orphanMirrorGroup;
    }
    /**
     * Arm for discriminator 419, an AsyncMirrorGroupMemberRef.
     */
    private AsyncMirrorGroupMemberRef orphanMirrorMember = new AsyncMirrorGroupMemberRef();

    /**
     * @return the orphanMirrorMember
     */
    public AsyncMirrorGroupMemberRef getOrphanMirrorMember() {
        return this.orphanMirrorMember;
    }

    /**
     * @param orphanMirrorMember the orphanMirrorMember to set
     */
    public void setOrphanMirrorMember(AsyncMirrorGroupMemberRef orphanMirrorMember) {
        this.orphanMirrorMember = orphanMirrorMember;
    }
    /**
     * Arm for discriminator 421, a VolumeGroupRef. It opens the six consecutive VolumeGroupRef
     * arms 421 to 426.
     */
    private VolumeGroupRef diskPoolStatePartial = new VolumeGroupRef();

    /**
     * @return the diskPoolStatePartial
     */
    public VolumeGroupRef getDiskPoolStatePartial() {
        return this.diskPoolStatePartial;
    }

    /**
     * @param diskPoolStatePartial the diskPoolStatePartial to set
     */
    public void setDiskPoolStatePartial(VolumeGroupRef diskPoolStatePartial) {
        this.diskPoolStatePartial = diskPoolStatePartial;
    }
    /**
     * Arm for discriminator 422, a VolumeGroupRef.
     */
    private VolumeGroupRef diskPoolStateIncomplete = new VolumeGroupRef();

    /**
     * @return the diskPoolStateIncomplete
     */
    public VolumeGroupRef getDiskPoolStateIncomplete() {
        return this.diskPoolStateIncomplete;
    }

    /**
     * @param diskPoolStateIncomplete the diskPoolStateIncomplete to set
     */
    public void setDiskPoolStateIncomplete(VolumeGroupRef diskPoolStateIncomplete) {
        this.diskPoolStateIncomplete = diskPoolStateIncomplete;
    }
    /**
     * Arm for discriminator 423, a VolumeGroupRef.
     */
    private VolumeGroupRef diskPoolStateMissing = new VolumeGroupRef();

    /**
     * @return the diskPoolStateMissing
     */
    public VolumeGroupRef getDiskPoolStateMissing() {
        return this.diskPoolStateMissing;
    }

    /**
     * @param diskPoolStateMissing the diskPoolStateMissing to set
     */
    public void setDiskPoolStateMissing(VolumeGroupRef diskPoolStateMissing) {
        this.diskPoolStateMissing = diskPoolStateMissing;
    }
    /**
     * Arm for discriminator 424, a VolumeGroupRef.
     */
    private VolumeGroupRef diskPoolReconstruction = new VolumeGroupRef();

    /**
     * @return the diskPoolReconstruction
     */
    public VolumeGroupRef getDiskPoolReconstruction() {
        return this.diskPoolReconstruction;
    }

    /**
     * @param diskPoolReconstruction the diskPoolReconstruction to set
     */
    public void setDiskPoolReconstruction(VolumeGroupRef diskPoolReconstruction) {
        this.diskPoolReconstruction = diskPoolReconstruction;
    }
    /**
     * Arm for discriminator 425, a VolumeGroupRef.
     */
    private VolumeGroupRef diskPoolUtilizationWarning = new VolumeGroupRef();

    /**
     * @return the diskPoolUtilizationWarning
     */
    public VolumeGroupRef getDiskPoolUtilizationWarning() {
        return this.diskPoolUtilizationWarning;
    }

    /**
     * @param diskPoolUtilizationWarning the diskPoolUtilizationWarning to set
     */
    public void setDiskPoolUtilizationWarning(VolumeGroupRef diskPoolUtilizationWarning) {
        this.diskPoolUtilizationWarning = diskPoolUtilizationWarning;
    }
    /**
     * Arm for discriminator 426, a VolumeGroupRef.
     */
    private VolumeGroupRef diskPoolUtilizationCritical = new VolumeGroupRef();

    /**
     * @return the diskPoolUtilizationCritical
     */
    public VolumeGroupRef getDiskPoolUtilizationCritical() {
        return this.diskPoolUtilizationCritical;
    }

    /**
     * @param diskPoolUtilizationCritical the diskPoolUtilizationCritical to set
     */
    public void setDiskPoolUtilizationCritical(VolumeGroupRef diskPoolUtilizationCritical) {
        this.diskPoolUtilizationCritical = diskPoolUtilizationCritical;
    }
    /**
     * Arm for discriminator 427, a PITGroupRef.
     */
    private PITGroupRef pitGroupPendingCreateFailed = new PITGroupRef();

    /**
     * @return the pitGroupPendingCreateFailed
     */
    public PITGroupRef getPitGroupPendingCreateFailed() {
        return this.pitGroupPendingCreateFailed;
    }

    /**
     * @param pitGroupPendingCreateFailed the pitGroupPendingCreateFailed to set
     */
    public void setPitGroupPendingCreateFailed(PITGroupRef pitGroupPendingCreateFailed) {
        this.pitGroupPendingCreateFailed = pitGroupPendingCreateFailed;
    }
    /**
     * Arm for discriminator 428, a PITConsistencyGroupRef.
     */
    private PITConsistencyGroupRef cgPendingCreateFailed = new PITConsistencyGroupRef();

    /**
     * @return the cgPendingCreateFailed
     */
    public PITConsistencyGroupRef getCgPendingCreateFailed() {
        return this.cgPendingCreateFailed;
    }

    /**
     * @param cgPendingCreateFailed the cgPendingCreateFailed to set
     */
    public void setCgPendingCreateFailed(PITConsistencyGroupRef cgPendingCreateFailed) {
        this.cgPendingCreateFailed = cgPendingCreateFailed;
    }
    /**
     * Arm for discriminator 429, a ThinVolumeRef. The same type carries 430 and 431.
     */
    private ThinVolumeRef thinVolumeOverThreshold = new ThinVolumeRef();

    /**
     * @return the thinVolumeOverThreshold
     */
    public ThinVolumeRef getThinVolumeOverThreshold() {
        return this.thinVolumeOverThreshold;
    }

    /**
     * @param thinVolumeOverThreshold the thinVolumeOverThreshold to set
     */
    public void setThinVolumeOverThreshold(ThinVolumeRef thinVolumeOverThreshold) {
        this.thinVolumeOverThreshold = thinVolumeOverThreshold;
    }
    /**
     * Arm for discriminator 430, a ThinVolumeRef.
     */
    private ThinVolumeRef thinVolumeRepositoryFull = new ThinVolumeRef();

    /**
     * @return the thinVolumeRepositoryFull
     */
    public ThinVolumeRef getThinVolumeRepositoryFull() {
        return this.thinVolumeRepositoryFull;
    }

    /**
     * @param thinVolumeRepositoryFull the thinVolumeRepositoryFull to set
     */
    public void setThinVolumeRepositoryFull(ThinVolumeRef thinVolumeRepositoryFull) {
        this.thinVolumeRepositoryFull = thinVolumeRepositoryFull;
    }
    /**
     * Arm for discriminator 431, a ThinVolumeRef.
     */
    private ThinVolumeRef thinVolumeFailed = new ThinVolumeRef();

    /**
     * @return the thinVolumeFailed
     */
    public ThinVolumeRef getThinVolumeFailed() {
        return this.thinVolumeFailed;
    }

    /**
     * @param thinVolumeFailed the thinVolumeFailed to set
     */
    public void setThinVolumeFailed(ThinVolumeRef thinVolumeFailed) {
        this.thinVolumeFailed = thinVolumeFailed;
    }
    /**
     * Arm for discriminator 432, an AsyncMirrorGroupMemberRef. Its primary-side counterpart at 435
     * is declared with AsyncMirrorGroupMemberFaultIndication, so the two write different layouts.
     */
    private AsyncMirrorGroupMemberRef fullSecondaryRepositoryMirrorMember = new AsyncMirrorGroupMemberRef();

    /**
     * @return the fullSecondaryRepositoryMirrorMember
     */
    public AsyncMirrorGroupMemberRef getFullSecondaryRepositoryMirrorMember() {
        return this.fullSecondaryRepositoryMirrorMember;
    }

    /**
     * @param fullSecondaryRepositoryMirrorMember the fullSecondaryRepositoryMirrorMember to set
     */
    public void setFullSecondaryRepositoryMirrorMember(AsyncMirrorGroupMemberRef fullSecondaryRepositoryMirrorMember) {
        this.fullSecondaryRepositoryMirrorMember = fullSecondaryRepositoryMirrorMember;
    }
    /**
     * Arm for discriminator 433, an AsyncMirrorGroupRef.
     */
    private AsyncMirrorGroupRef suspendedMirrorGroup = new AsyncMirrorGroupRef();

    /**
     * @return the suspendedMirrorGroup
     */
    public AsyncMirrorGroupRef getSuspendedMirrorGroup() {
        return this.suspendedMirrorGroup;
    }

    /**
     * @param suspendedMirrorGroup the suspendedMirrorGroup to set
     */
    public void setSuspendedMirrorGroup(AsyncMirrorGroupRef suspendedMirrorGroup) {
        this.suspendedMirrorGroup = suspendedMirrorGroup;
    }
    /**
     * Arm for discriminator 434, a DatabaseMetadata.
     */
    private DatabaseMetadata databaseMetadata = new DatabaseMetadata();

    /**
     * @return the databaseMetadata
     */
    public DatabaseMetadata getDatabaseMetadata() {
        return this.databaseMetadata;
    }

    /**
     * @param databaseMetadata the databaseMetadata to set
     */
    public void setDatabaseMetadata(DatabaseMetadata databaseMetadata) {
        this.databaseMetadata = databaseMetadata;
    }
    /**
     * Arm for discriminator 435, an AsyncMirrorGroupMemberFaultIndication.
     */
    private AsyncMirrorGroupMemberFaultIndication fullPrimaryRepositoryMirrorMember = new AsyncMirrorGroupMemberFaultIndication();

    /**
     * @return the fullPrimaryRepositoryMirrorMember
     */
    public AsyncMirrorGroupMemberFaultIndication getFullPrimaryRepositoryMirrorMember() {
        return this.fullPrimaryRepositoryMirrorMember;
    }

    /**
     * @param fullPrimaryRepositoryMirrorMember the fullPrimaryRepositoryMirrorMember to set
     */
    public void setFullPrimaryRepositoryMirrorMember(AsyncMirrorGroupMemberFaultIndication fullPrimaryRepositoryMirrorMember) {
        this.fullPrimaryRepositoryMirrorMember = fullPrimaryRepositoryMirrorMember;
    }
    /**
     * Arm for discriminator 436, a DriveRef.
     */
    private DriveRef sataSCTCmndUnsupported = new DriveRef();

    /**
     * @return the sataSCTCmndUnsupported
     */
    public DriveRef getSataSCTCmndUnsupported() {
        return this.sataSCTCmndUnsupported;
    }

    /**
     * @param sataSCTCmndUnsupported the sataSCTCmndUnsupported to set
     */
    public void setSataSCTCmndUnsupported(DriveRef sataSCTCmndUnsupported) {
        this.sataSCTCmndUnsupported = sataSCTCmndUnsupported;
    }
    /**
     * Arm for discriminator 437, a VolumeGroupRef.
     */
    private VolumeGroupRef diskPoolCapacityDepleted = new VolumeGroupRef();

    /**
     * @return the diskPoolCapacityDepleted
     */
    public VolumeGroupRef getDiskPoolCapacityDepleted() {
        return this.diskPoolCapacityDepleted;
    }

    /**
     * @param diskPoolCapacityDepleted the diskPoolCapacityDepleted to set
     */
    public void setDiskPoolCapacityDepleted(VolumeGroupRef diskPoolCapacityDepleted) {
        this.diskPoolCapacityDepleted = diskPoolCapacityDepleted;
    }
    /**
     * Arm for discriminator 438, a DriveRef.
     */
    private DriveRef driveModelNumberUnsupported = new DriveRef();

    /**
     * @return the driveModelNumberUnsupported
     */
    public DriveRef getDriveModelNumberUnsupported() {
        return this.driveModelNumberUnsupported;
    }

    /**
     * @param driveModelNumberUnsupported the driveModelNumberUnsupported to set
     */
    public void setDriveModelNumberUnsupported(DriveRef driveModelNumberUnsupported) {
        this.driveModelNumberUnsupported = driveModelNumberUnsupported;
    }
    /**
     * Arm for discriminator 439, a FlashCacheRecoveryData. flashCacheHotSpareInUse at 440 uses the
     * same type.
     */
    private FlashCacheRecoveryData flashCacheNonOptimalDrives = new FlashCacheRecoveryData();

    /**
     * @return the flashCacheNonOptimalDrives
     */
    public FlashCacheRecoveryData getFlashCacheNonOptimalDrives() {
        return this.flashCacheNonOptimalDrives;
    }

    /**
     * @param flashCacheNonOptimalDrives the flashCacheNonOptimalDrives to set
     */
    public void setFlashCacheNonOptimalDrives(FlashCacheRecoveryData flashCacheNonOptimalDrives) {
        this.flashCacheNonOptimalDrives = flashCacheNonOptimalDrives;
    }
    /**
     * Arm for discriminator 440, a FlashCacheRecoveryData.
     */
    private FlashCacheRecoveryData flashCacheHotSpareInUse = new FlashCacheRecoveryData();

    /**
     * @return the flashCacheHotSpareInUse
     */
    public FlashCacheRecoveryData getFlashCacheHotSpareInUse() {
        return this.flashCacheHotSpareInUse;
    }

    /**
     * @param flashCacheHotSpareInUse the flashCacheHotSpareInUse to set
     */
    public void setFlashCacheHotSpareInUse(FlashCacheRecoveryData flashCacheHotSpareInUse) {
        this.flashCacheHotSpareInUse = flashCacheHotSpareInUse;
    }
    /**
     * Arm for discriminator 441, a ControllerRef. Value 442 has no case.
     */
    private ControllerRef nativeSATAIncompatibleNVSRAM = new ControllerRef();

    /**
     * @return the nativeSATAIncompatibleNVSRAM
     */
    public ControllerRef getNativeSATAIncompatibleNVSRAM() {
        return this.nativeSATAIncompatibleNVSRAM;
    }

    /**
     * @param nativeSATAIncompatibleNVSRAM the nativeSATAIncompatibleNVSRAM to set
     */
    public void setNativeSATAIncompatibleNVSRAM(ControllerRef nativeSATAIncompatibleNVSRAM) {
        this.nativeSATAIncompatibleNVSRAM = nativeSATAIncompatibleNVSRAM;
    }
    /**
     * Arm for discriminator 443, a VolumeGroupRef.
     */
    private VolumeGroupRef diskPoolDriveFailure = new VolumeGroupRef();

    /**
     * @return the diskPoolDriveFailure
     */
    public VolumeGroupRef getDiskPoolDriveFailure() {
        return this.diskPoolDriveFailure;
    }

    /**
     * @param diskPoolDriveFailure the diskPoolDriveFailure to set
     */
    public void setDiskPoolDriveFailure(VolumeGroupRef diskPoolDriveFailure) {
        this.diskPoolDriveFailure = diskPoolDriveFailure;
    }
    /**
     * Arm for discriminator 444, a ControllerRef.
     */
    private ControllerRef diskPoolInsufficientMemory = new ControllerRef();

    /**
     * @return the diskPoolInsufficientMemory
     */
    public ControllerRef getDiskPoolInsufficientMemory() {
        return this.diskPoolInsufficientMemory;
    }

    /**
     * @param diskPoolInsufficientMemory the diskPoolInsufficientMemory to set
     */
    public void setDiskPoolInsufficientMemory(ControllerRef diskPoolInsufficientMemory) {
        this.diskPoolInsufficientMemory = diskPoolInsufficientMemory;
    }
    /**
     * Arm for discriminator 445, an AsyncMirrorGroupIncompleteMemberRef.
     */
    private AsyncMirrorGroupIncompleteMemberRef orphanIncompleteMember = new AsyncMirrorGroupIncompleteMemberRef();

    /**
     * @return the orphanIncompleteMember
     */
    public AsyncMirrorGroupIncompleteMemberRef getOrphanIncompleteMember() {
        return this.orphanIncompleteMember;
    }

    /**
     * @param orphanIncompleteMember the orphanIncompleteMember to set
     */
    public void setOrphanIncompleteMember(AsyncMirrorGroupIncompleteMemberRef orphanIncompleteMember) {
        this.orphanIncompleteMember = orphanIncompleteMember;
    }
    /**
     * Arm for discriminator 446, an AsyncMirrorGroupRef.
     */
    private AsyncMirrorGroupRef pausedAltStateMirrorGroup = new AsyncMirrorGroupRef();

    /**
     * @return the pausedAltStateMirrorGroup
     */
    public AsyncMirrorGroupRef getPausedAltStateMirrorGroup() {
        return this.pausedAltStateMirrorGroup;
    }

    /**
     * @param pausedAltStateMirrorGroup the pausedAltStateMirrorGroup to set
     */
    public void setPausedAltStateMirrorGroup(AsyncMirrorGroupRef pausedAltStateMirrorGroup) {
        this.pausedAltStateMirrorGroup = pausedAltStateMirrorGroup;
    }
    /**
     * Arm for discriminator 447, an AsyncMirrorGroupRef and the highest case in both switches. Any
     * larger value writes no payload.
     */
    private AsyncMirrorGroupRef pausedRoleChangeGroup = new AsyncMirrorGroupRef();

    /**
     * @return the pausedRoleChangeGroup
     */
    public AsyncMirrorGroupRef getPausedRoleChangeGroup() {
        return this.pausedRoleChangeGroup;
    }

    /**
     * @param pausedRoleChangeGroup the pausedRoleChangeGroup to set
     */
    public void setPausedRoleChangeGroup(AsyncMirrorGroupRef pausedRoleChangeGroup) {
        this.pausedRoleChangeGroup = pausedRoleChangeGroup;
    }

    /**
     * Writes the record as a length-prefixed region holding the discriminator and then one arm's
     * bytes. The arm comes from the field that matches recFailureType's value. Fields for other
     * values are never read, so stale contents in them do not reach the wire.
     */
    public void xdrEncode(XDROutputStream xdr) throws RPCError {

        // Reserves the length word before any content is written. The returned position is kept so
        // setLength at the end can fill it in, after the size of the discriminator and arm is
        // known.
        int __limitPosition = xdr.prepareLength();
        // The discriminator goes first inside the region, which is what lets xdrDecode pick the
        // arm before reading any payload.
        recFailureType.xdrEncode(xdr);

        // There is no default branch. A value with no case, such as 0, 94 or 500, writes nothing
        // after the discriminator, so the region holds only the type.
        switch (recFailureType.getValue()) {

	    case 1: { 
                // Discriminator 1 delegates to the ComponentRef's own encoder. Nothing else is
                // written for this arm.
                fanFail.xdrEncode(xdr);
	        break; 
	    } 

	    case 2: { 
                powerSupplyFail.xdrEncode(xdr);
	        break; 
	    } 

	    case 3: { 
                miniHubFail.xdrEncode(xdr);
	        break; 
	    } 

	    case 4: { 
                esmFail.xdrEncode(xdr);
	        break; 
	    } 

	    case 5: { 
                batteryWarn.xdrEncode(xdr);
	        break; 
	    } 

	    case 6: { 
                batteryFail.xdrEncode(xdr);
	        break; 
	    } 

	    case 7: { 
                nominalTempWarn.xdrEncode(xdr);
	        break; 
	    } 

	    case 8: { 
                maxTempWarn.xdrEncode(xdr);
	        break; 
	    } 

	    case 9: { 
                upsOnBattery.xdrEncode(xdr);
	        break; 
	    } 

	    case 10: { 
                nonPreferredPath.xdrEncode(xdr);
	        break; 
	    } 

	    case 11: { 
                memParityError.xdrEncode(xdr);
	        break; 
	    } 

	    case 12: { 
                chFail.xdrEncode(xdr);
	        break; 
	    } 

	    case 13: { 
                // Discriminator 13 writes a VolumeGroupRef. Each case here must use the same field
                // as the matching case in xdrDecode, or a round trip fills the wrong field.
                volDegraded.xdrEncode(xdr);
	        break; 
	    } 

	    case 14: { 
                volFailInterruptedWrite.xdrEncode(xdr);
	        break; 
	    } 

	    case 15: { 
                volFailDuringModify.xdrEncode(xdr);
	        break; 
	    } 

	    case 16: { 
                volFailDuringModifyMultiRaid.xdrEncode(xdr);
	        break; 
	    } 

	    case 17: { 
                volFail.xdrEncode(xdr);
	        break; 
	    } 

	    case 18: { 
                volFailMultiRaid.xdrEncode(xdr);
	        break; 
	    } 

	    case 19: { 
                // Discriminator 19 writes a VolumeRef, not a VolumeGroupRef like the arms around
                // it. A reader must expect that layout for this value.
                volImpaired.xdrEncode(xdr);
	        break; 
	    } 

	    case 20: { 
                volFailAwaitingInit.xdrEncode(xdr);
	        break; 
	    } 

	    case 21: { 
                volHotSpareInUse.xdrEncode(xdr);
	        break; 
	    } 

	    case 22: { 
                volGroupOffline.xdrEncode(xdr);
	        break; 
	    } 

	    case 23: { 
                driveFail.xdrEncode(xdr);
	        break; 
	    } 

	    case 24: { 
                // Discriminators 24 and 25 write a VolumeGroupRef, while 26 below writes a
                // DriveRef, matching the declared field types.
                driveFailImpendingHigh.xdrEncode(xdr);
	        break; 
	    } 

	    case 25: { 
                driveFailImpendingMed.xdrEncode(xdr);
	        break; 
	    } 

	    case 26: { 
                driveFailImpendingLow.xdrEncode(xdr);
	        break; 
	    } 

	    case 27: { 
                driveUncertified.xdrEncode(xdr);
	        break; 
	    } 

	    case 28: { 
                offlineCtl.xdrEncode(xdr);
	        break; 
	    } 

	    case 29: { 
                passiveCtl.xdrEncode(xdr);
	        break; 
	    } 

	    case 30: { 
                spmFeature.xdrEncode(xdr);
	        break; 
	    } 

	    case 31: { 
                trayCodeMismatch.xdrEncode(xdr);
	        break; 
	    } 

	    case 32: { 
                // Discriminators 32, 33 and 34 use three different redundancy-failure types. Their
                // case order runs drive, tray, esm, which differs from the order the fields are
                // declared in.
                driveRedundancyFailure.xdrEncode(xdr);
	        break; 
	    } 

	    case 33: { 
                trayRedundancyFailure.xdrEncode(xdr);
	        break; 
	    } 

	    case 34: { 
                esmRedundancyFailure.xdrEncode(xdr);
	        break; 
	    } 

	    case 35: { 
                trayIDMismatch.xdrEncode(xdr);
	        break; 
	    } 

	    case 36: { 
                // Discriminator 36 writes a whole TrayRefList through that type's encoder. How the
                // list frames its own length is up to TrayRefList.
                trayIDConflicts.xdrEncode(xdr);
	        break; 
	    } 

	    case 37: { 
                transceiverModuleFailed.xdrEncode(xdr);
	        break; 
	    } 

	    case 38: { 
                chanMiswire.xdrEncode(xdr);
	        break; 
	    } 

	    case 39: { 
                nonFruBatteryWarn.xdrEncode(xdr);
	        break; 
	    } 

	    case 40: { 
                nonFruBatteryFail.xdrEncode(xdr);
	        break; 
	    } 

	    case 41: { 
                rpaParityError.xdrEncode(xdr);
	        break; 
	    } 

	    case 42: { 
                repositoryOverThreshold.xdrEncode(xdr);
	        break; 
	    } 

	    case 43: { 
                repositoryFull.xdrEncode(xdr);
	        break; 
	    } 

	    case 44: { 
                snapFail.xdrEncode(xdr);
	        break; 
	    } 

	    case 45: { 
                miniHubUnsupported.xdrEncode(xdr);
	        break; 
	    } 

	    case 46: { 
                esmMiswire.xdrEncode(xdr);
	        break; 
	    } 

	    case 47: { 
                ghostVolume.xdrEncode(xdr);
	        break; 
	    } 

	    case 48: { 
                snapshotFeature.xdrEncode(xdr);
	        break; 
	    } 

	    case 49: { 
                rvmFeature.xdrEncode(xdr);
	        break; 
	    } 

	    case 50: { 
                // Discriminator 50 delegates to MetadataOffline. Its size inside the region is
                // covered by the outer length word, whatever it is.
                metadataOffline.xdrEncode(xdr);
	        break; 
	    } 

	    case 51: { 
                dualMirrorPrimary.xdrEncode(xdr);
	        break; 
	    } 

	    case 52: { 
                dualMirrorSecondary.xdrEncode(xdr);
	        break; 
	    } 

	    case 53: { 
                mirrorUnsynchronized.xdrEncode(xdr);
	        break; 
	    } 

	    case 54: { 
                remoteVolNoLUN.xdrEncode(xdr);
	        break; 
	    } 

	    case 55: { 
                remoteVolNoArray.xdrEncode(xdr);
	        break; 
	    } 

	    case 56: { 
                remoteVolNoFabric.xdrEncode(xdr);
	        break; 
	    } 

	    case 57: { 
                remoteVolWWNChangeFailed.xdrEncode(xdr);
	        break; 
	    } 

	    case 58: { 
                fanStatUnknown.xdrEncode(xdr);
	        break; 
	    } 

	    case 59: { 
                powerSupplyStatUnknown.xdrEncode(xdr);
	        break; 
	    } 

	    case 60: { 
                esmStatUnknown.xdrEncode(xdr);
	        break; 
	    } 

	    case 61: { 
                tempSensorStatUnknown.xdrEncode(xdr);
	        break; 
	    } 

	    case 62: { 
                transceiverModuleStatUnknown.xdrEncode(xdr);
	        break; 
	    } 

	    case 63: { 
                speedMismatchDrive.xdrEncode(xdr);
	        break; 
	    } 

	    case 64: { 
                drvBypassCauseUnknown.xdrEncode(xdr);
	        break; 
	    } 

	    case 65: { 
                minihubRef.xdrEncode(xdr);
	        break; 
	    } 

	    case 66: { 
                esmRemoved.xdrEncode(xdr);
	        break; 
	    } 

	    case 67: { 
                batteryRemoved.xdrEncode(xdr);
	        break; 
	    } 

	    case 68: { 
                nonFruBatteryRemoved.xdrEncode(xdr);
	        break; 
	    } 

	    case 69: { 
                failedVolumeCopy.xdrEncode(xdr);
	        break; 
	    } 

	    case 70: { 
                volcopyFeature.xdrEncode(xdr);
	        break; 
	    } 

	    case 71: { 
                // Discriminator 71 writes a ChannelDegradedFailure. The failed-channel counterpart
                // sits at 81.
                channelDegradedFailure.xdrEncode(xdr);
	        break; 
	    } 

	    case 72: { 
                unsupportedTray.xdrEncode(xdr);
	        break; 
	    } 

	    case 73: { 
                speedNegError.xdrEncode(xdr);
	        break; 
	    } 

	    case 74: { 
                usmDbFullError.xdrEncode(xdr);
	        break; 
	    } 

	    case 75: { 
                usmExistError.xdrEncode(xdr);
	        break; 
	    } 

	    case 76: { 
                pathDegradedFailure.xdrEncode(xdr);
	        break; 
	    } 

	    case 77: { 
                networkSetupError.xdrEncode(xdr);
	        break; 
	    } 

	    case 78: { 
                mixeddrivetypesFeature.xdrEncode(xdr);
	        break; 
	    } 

	    case 79: { 
                ctlMismatch.xdrEncode(xdr);
	        break; 
	    } 

	    case 80: { 
                discreteLineFail.xdrEncode(xdr);
	        break; 
	    } 

	    case 81: { 
                channelFailedFailure.xdrEncode(xdr);
	        break; 
	    } 

	    case 82: { 
                linkSpeedDetectionError.xdrEncode(xdr);
	        break; 
	    } 

	    case 83: { 
                esmUncertified.xdrEncode(xdr);
	        break; 
	    } 

	    case 84: { 
                fanRemoved.xdrEncode(xdr);
	        break; 
	    } 

	    case 85: { 
                powerSupplyRemoved.xdrEncode(xdr);
	        break; 
	    } 

	    case 86: { 
                tempSensorRemoved.xdrEncode(xdr);
	        break; 
	    } 

	    case 87: { 
                iccCruRemoved.xdrEncode(xdr);
	        break; 
	    } 

	    case 88: { 
                supportCruRemoved.xdrEncode(xdr);
	        break; 
	    } 

	    case 89: { 
                iccCruFail.xdrEncode(xdr);
	        break; 
	    } 

	    case 90: { 
                supportCruFail.xdrEncode(xdr);
	        break; 
	    } 

	    case 91: { 
                batteryStatUnknown.xdrEncode(xdr);
	        break; 
	    } 

	    case 92: { 
                driveTraysNotGroupedTogether.xdrEncode(xdr);
	        break; 
	    } 

	    case 93: { 
                // After 93 the next case is 96. A record with discriminator 94 or 95 carries no
                // payload.
                goldkeyFeature.xdrEncode(xdr);
	        break; 
	    } 

	    case 96: { 
                // Discriminator 96 writes a ControllerMiswireError.
                ctlMiswire.xdrEncode(xdr);
	        break; 
	    } 

	    case 97: { 
                supportCruNoInput.xdrEncode(xdr);
	        break; 
	    } 

	    case 98: { 
                submodelNotSupported.xdrEncode(xdr);
	        break; 
	    } 

	    case 99: { 
                submodelNotSet.xdrEncode(xdr);
	        break; 
	    } 

	    case 100: { 
                submodelMismatch.xdrEncode(xdr);
	        break; 
	    } 

	    case 101: { 
                // Discriminator 101 writes a BatteryPackICCFailure.
                batterySystemFail.xdrEncode(xdr);
	        break; 
	    } 

	    case 102: { 
                batteryPackRemoved.xdrEncode(xdr);
	        break; 
	    } 

	    case 103: { 
                batteryConfigMismatch.xdrEncode(xdr);
	        break; 
	    } 

	    case 104: { 
                trayHardwareMismatch.xdrEncode(xdr);
	        break; 
	    } 

	    case 105: { 
                failedHostBoard.xdrEncode(xdr);
	        break; 
	    } 

	    case 107: { 
                // Value 106 has no case, so 105 is followed directly by 107.
                replacedDriveWrongType.xdrEncode(xdr);
	        break; 
	    } 

	    case 108: { 
                incorrectSupportCru.xdrEncode(xdr);
	        break; 
	    } 

	    case 109: { 
                driveTrayExpansionFeature.xdrEncode(xdr);
	        break; 
	    } 

	    case 111: { 
                // Discriminator 111 opens the three SasPort arms 111 to 113.
                miswiredSasPort.xdrEncode(xdr);
	        break; 
	    } 

	    case 112: { 
                degradedSasPort.xdrEncode(xdr);
	        break; 
	    } 

	    case 113: { 
                failedSasPort.xdrEncode(xdr);
	        break; 
	    } 

	    case 114: { 
                vpdEepromCorrupted.xdrEncode(xdr);
	        break; 
	    } 

	    case 115: { 
                vpdI2cFailure.xdrEncode(xdr);
	        break; 
	    } 

	    case 117: { 
                misconfiguredEnclosure.xdrEncode(xdr);
	        break; 
	    } 

	    case 119: { 
                driveBypassedSinglePort.xdrEncode(xdr);
	        break; 
	    } 

	    case 120: { 
                esmFactoryDefaultsMismatch.xdrEncode(xdr);
	        break; 
	    } 

	    case 121: { 
                hostBoardStatUnknown.xdrEncode(xdr);
	        break; 
	    } 

	    case 176: { 
                // Discriminator 176 is the only case between 121 and 200.
                batteryCapacityWarn.xdrEncode(xdr);
	        break; 
	    } 

	    case 200: { 
                // Discriminator 200 starts the run 200 to 218, in which only 219 is missing.
                partialPresentVolumeGroupRef.xdrEncode(xdr);
	        break; 
	    } 

	    case 201: { 
                incompleteVolumeGroupRef.xdrEncode(xdr);
	        break; 
	    } 

	    case 202: { 
                missingVolumeGroupRef.xdrEncode(xdr);
	        break; 
	    } 

	    case 203: { 
                missingHotSpareDriveRef.xdrEncode(xdr);
	        break; 
	    } 

	    case 204: { 
                incompatibleUpRevDacstoreDriveRef.xdrEncode(xdr);
	        break; 
	    } 

	    case 205: { 
                incompatibleDownRevDacstoreDriveRef.xdrEncode(xdr);
	        break; 
	    } 

	    case 206: { 
                iccCruStatUnknown.xdrEncode(xdr);
	        break; 
	    } 

	    case 207: { 
                alarmRemoved.xdrEncode(xdr);
	        break; 
	    } 

	    case 208: { 
                supportCruStatUnknown.xdrEncode(xdr);
	        break; 
	    } 

	    case 209: { 
                performanceTierFeature.xdrEncode(xdr);
	        break; 
	    } 

	    case 210: { 
                raid6Feature.xdrEncode(xdr);
	        break; 
	    } 

	    case 211: { 
                incompatibleSectorSizeDriveRef.xdrEncode(xdr);
	        break; 
	    } 

	    case 212: { 
                foreignDriveInconsistent.xdrEncode(xdr);
	        break; 
	    } 

	    case 213: { 
                foreignDriveRefersToNativeDrive.xdrEncode(xdr);
	        break; 
	    } 

	    case 214: { 
                // Discriminators 214 and 215 write PvgRecoveryData, as do 217, 218, 220 and 225.
                nativeVgRefersToForeignDrive.xdrEncode(xdr);
	        break; 
	    } 

	    case 215: { 
                nativeVgForeignDriveMutualRef.xdrEncode(xdr);
	        break; 
	    } 

	    case 216: { 
                vgCloned.xdrEncode(xdr);
	        break; 
	    } 

	    case 217: { 
                foreignDriveHasInconsistentRole.xdrEncode(xdr);
	        break; 
	    } 

	    case 218: { 
                vgDrivePartOfMultipleVgs.xdrEncode(xdr);
	        break; 
	    } 

	    case 220: { 
                incompatibleFailedLegacyDrive.xdrEncode(xdr);
	        break; 
	    } 

	    case 223: { 
                cacheMemorySizeUnsupported.xdrEncode(xdr);
	        break; 
	    } 

	    case 224: { 
                failedDedicatedMirrorChannel.xdrEncode(xdr);
	        break; 
	    } 

	    case 225: { 
                vgHasDrivePartOfMultipleVgs.xdrEncode(xdr);
	        break; 
	    } 

	    case 226: { 
                ddfDriveOtherVendor.xdrEncode(xdr);
	        break; 
	    } 

	    case 230: { 
                legacyVgNotOptimal.xdrEncode(xdr);
	        break; 
	    } 

	    case 250: { 
                // Discriminators 250 to 255 form a block. 250 and 253 write ControllerRef, and the
                // others write ComponentRef.
                altCtlrBoardIdUnreadable.xdrEncode(xdr);
	        break; 
	    } 

	    case 251: { 
                failedCacheBackupDevice.xdrEncode(xdr);
	        break; 
	    } 

	    case 252: { 
                writeProtectedCacheBackupDevice.xdrEncode(xdr);
	        break; 
	    } 

	    case 253: { 
                insufficientCacheBackupDeviceCapacity.xdrEncode(xdr);
	        break; 
	    } 

	    case 254: { 
                batteryExpired.xdrEncode(xdr);
	        break; 
	    } 

	    case 255: { 
                integratedBatteryExpired.xdrEncode(xdr);
	        break; 
	    } 

	    case 259: { 
                procMemTooSmallForCache.xdrEncode(xdr);
	        break; 
	    } 

	    case 261: { 
                batteryTempWarn.xdrEncode(xdr);
	        break; 
	    } 

	    case 263: { 
                hostRef.xdrEncode(xdr);
	        break; 
	    } 

	    case 266: { 
                removedCtrl.xdrEncode(xdr);
	        break; 
	    } 

	    case 300: { 
                degradedHostBoard.xdrEncode(xdr);
	        break; 
	    } 

	    case 301: { 
                // Discriminator 301 writes a LockdownCtrlFwVersion. The next case is 325.
                ldFwVersionMismatch.xdrEncode(xdr);
	        break; 
	    } 

	    case 325: { 
                hostBoardIdMismatch.xdrEncode(xdr);
	        break; 
	    } 

	    case 326: { 
                iccMissing.xdrEncode(xdr);
	        break; 
	    } 

	    case 327: { 
                linkSpeedMismatch.xdrEncode(xdr);
	        break; 
	    } 

	    case 328: { 
                unsupportedHostBoard.xdrEncode(xdr);
	        break; 
	    } 

	    case 331: { 
                // Discriminator 331 writes a SecurityKeyNeeded.
                securityKeyNeeded.xdrEncode(xdr);
	        break; 
	    } 

	    case 334: { 
                fdeFeature.xdrEncode(xdr);
	        break; 
	    } 

	    case 335: { 
                // A null array is treated as empty, so this arm writes a count of 0 and no
                // elements instead of failing. For example, a 3-element array writes the count 3
                // followed by three elements.
                int arraySize1 = (mixedDriveEnclosureMiswire == null) ? 0:mixedDriveEnclosureMiswire.length;
                // The count comes before the elements, matching the getInt that xdrDecode reads
                // first for this arm.
                xdr.putInt(arraySize1);
                // Elements are written in index order, each by its own encoder. A null element
                // throws NullPointerException after the count has already been written.
                for(int i = 0; i < arraySize1; i++) {
                    mixedDriveEnclosureMiswire[i].xdrEncode(xdr);
                }
	        break; 
	    } 

	    case 336: { 
                driveUnsuccessIsolationRedunMismatch.xdrEncode(xdr);
	        break; 
	    } 

	    case 337: { 
                driveThresExcdedMismatchCorrected.xdrEncode(xdr);
	        break; 
	    } 

	    case 338: { 
                inactiveHostPort.xdrEncode(xdr);
	        break; 
	    } 

	    case 339: { 
                inactiveInitiator.xdrEncode(xdr);
	        break; 
	    } 

	    case 340: { 
                protectionInformationFeature.xdrEncode(xdr);
	        break; 
	    } 

	    case 341: { 
                protectionInformationNotSupported.xdrEncode(xdr);
	        break; 
	    } 

	    case 342: { 
                driveCapacityInsufficient.xdrEncode(xdr);
	        break; 
	    } 

	    case 343: { 
                failedDrawerRef.xdrEncode(xdr);
	        break; 
	    } 

	    case 344: { 
                openDrawerRef.xdrEncode(xdr);
	        break; 
	    } 

	    case 347: { 
                solidStateDisksFeature.xdrEncode(xdr);
	        break; 
	    } 

	    case 349: { 
                driveRef.xdrEncode(xdr);
	        break; 
	    } 

	    case 364: { 
                fibreTrunkMiswire.xdrEncode(xdr);
	        break; 
	    } 

	    case 365: { 
                fibreTrunkIncompatibleEsm.xdrEncode(xdr);
	        break; 
	    } 

	    case 368: { 
                driveSlotLimitFeature.xdrEncode(xdr);
	        break; 
	    } 

	    case 370: { 
                // Discriminator 370 is the first bare-int arm. It writes newKeySequence as a
                // single XDR int with no wrapper.
                xdr.putInt(newKeySequence);
	        break; 
	    } 

	    case 371: { 
                fdeProxyKeyMgmtFeature.xdrEncode(xdr);
	        break; 
	    } 

	    case 374: { 
                sbbValidationFailure.xdrEncode(xdr);
	        break; 
	    } 

	    case 376: { 
                powerSupplyInvalid.xdrEncode(xdr);
	        break; 
	    } 

	    case 377: { 
                enclosureThermalShutdown.xdrEncode(xdr);
	        break; 
	    } 

	    case 379: { 
                unsupportedProtocolConnection.xdrEncode(xdr);
	        break; 
	    } 

	    case 380: { 
                twiBusFailed.xdrEncode(xdr);
	        break; 
	    } 

	    case 381: { 
                mismatchedEepromContents.xdrEncode(xdr);
	        break; 
	    } 

	    case 384: { 
                unsupportedCapacityDrive.xdrEncode(xdr);
	        break; 
	    } 

	    case 385: { 
                evalExpirationImminent.xdrEncode(xdr);
	        break; 
	    } 

	    case 386: { 
                keyInvalid.xdrEncode(xdr);
	        break; 
	    } 

	    case 387: { 
                multipleMismatchedKeys.xdrEncode(xdr);
	        break; 
	    } 

	    case 388: { 
                keyValidationLock.xdrEncode(xdr);
	        break; 
	    } 

	    case 389: { 
                cacheDataLoss.xdrEncode(xdr);
	        break; 
	    } 

	    case 390: { 
                baseControllerDiagFailed.xdrEncode(xdr);
	        break; 
	    } 

	    case 391: { 
                featureOutOfCompliance.xdrEncode(xdr);
	        break; 
	    } 

	    case 392: { 
                driveIncompatiblePItype.xdrEncode(xdr);
	        break; 
	    } 

	    case 393: { 
                degradedDrawerRef.xdrEncode(xdr);
	        break; 
	    } 

	    case 394: { 
                offlineCtlrIocDiagFailed.xdrEncode(xdr);
	        break; 
	    } 

	    case 395: { 
                invalidSataFlashConfig.xdrEncode(xdr);
	        break; 
	    } 

	    case 396: { 
                ctlrIocDiagFailed.xdrEncode(xdr);
	        break; 
	    } 

	    case 397: { 
                // Discriminator 397 writes its int field directly, just like 370 above.
                xdr.putInt(chanSasPhyDisabledLocalWidePortDegraded);
	        break; 
	    } 

	    case 398: { 
                // Discriminator 398 writes the second bare-int field. A value held in 397's field
                // is not written here.
                xdr.putInt(chanSasPhyDisabledSharedWidePortDegraded);
	        break; 
	    } 

	    case 399: { 
                drawerInvalid.xdrEncode(xdr);
	        break; 
	    } 

	    case 400: { 
                drawerRemoved.xdrEncode(xdr);
	        break; 
	    } 

	    case 401: { 
                driveUnsupportedInterposerFwVersion.xdrEncode(xdr);
	        break; 
	    } 

	    case 402: { 
                volumeOfflineDuringReconfig.xdrEncode(xdr);
	        break; 
	    } 

	    case 403: { 
                snapRollbackPaused.xdrEncode(xdr);
	        break; 
	    } 

	    case 404: { 
                pitRollbackPaused.xdrEncode(xdr);
	        break; 
	    } 

	    case 405: { 
                pitGroupOverWarnThreshold.xdrEncode(xdr);
	        break; 
	    } 

	    case 406: { 
                pitViewOverWarnThreshold.xdrEncode(xdr);
	        break; 
	    } 

	    case 407: { 
                pitGroupRepositoryFull.xdrEncode(xdr);
	        break; 
	    } 

	    case 408: { 
                pitViewRepositoryFull.xdrEncode(xdr);
	        break; 
	    } 

	    case 409: { 
                pitGroupFailed.xdrEncode(xdr);
	        break; 
	    } 

	    case 410: { 
                pitViewFailed.xdrEncode(xdr);
	        break; 
	    } 

	    case 411: { 
                pitPurged.xdrEncode(xdr);
	        break; 
	    } 

	    case 412: { 
                // Discriminators 412 to 420 are the asynchronous-mirror block, except 417, which
                // writes a VolumeGroupRef.
                degradedAsyncMirrorGroup.xdrEncode(xdr);
	        break; 
	    } 

	    case 413: { 
                failedAsyncMirror.xdrEncode(xdr);
	        break; 
	    } 

	    case 414: { 
                syncIntervalTimeExceeded.xdrEncode(xdr);
	        break; 
	    } 

	    case 415: { 
                asyncMirrorRepositoryOverWarnThreshold.xdrEncode(xdr);
	        break; 
	    } 

	    case 416: { 
                roleConflictMirrorGroup.xdrEncode(xdr);
	        break; 
	    } 

	    case 417: { 
                incompatibleVolumeGroupSecurity.xdrEncode(xdr);
	        break; 
	    } 

	    case 418: { 
                orphanMirrorGroup.xdrEncode(xdr);
	        break; 
	    } 

	    case 419: { 
                orphanMirrorMember.xdrEncode(xdr);
	        break; 
	    } 

	    case 420: { 
                recoveryPointLostGroup.xdrEncode(xdr);
	        break; 
	    } 

	    case 421: { 
                // Discriminators 421 to 426 each write a VolumeGroupRef. Only the discriminator
                // tells them apart.
                diskPoolStatePartial.xdrEncode(xdr);
	        break; 
	    } 

	    case 422: { 
                diskPoolStateIncomplete.xdrEncode(xdr);
	        break; 
	    } 

	    case 423: { 
                diskPoolStateMissing.xdrEncode(xdr);
	        break; 
	    } 

	    case 424: { 
                diskPoolReconstruction.xdrEncode(xdr);
	        break; 
	    } 

	    case 425: { 
                diskPoolUtilizationWarning.xdrEncode(xdr);
	        break; 
	    } 

	    case 426: { 
                diskPoolUtilizationCritical.xdrEncode(xdr);
	        break; 
	    } 

	    case 427: { 
                pitGroupPendingCreateFailed.xdrEncode(xdr);
	        break; 
	    } 

	    case 428: { 
                cgPendingCreateFailed.xdrEncode(xdr);
	        break; 
	    } 

	    case 429: { 
                // Discriminators 429 to 431 each write a ThinVolumeRef.
                thinVolumeOverThreshold.xdrEncode(xdr);
	        break; 
	    } 

	    case 430: { 
                thinVolumeRepositoryFull.xdrEncode(xdr);
	        break; 
	    } 

	    case 431: { 
                thinVolumeFailed.xdrEncode(xdr);
	        break; 
	    } 

	    case 432: { 
                fullSecondaryRepositoryMirrorMember.xdrEncode(xdr);
	        break; 
	    } 

	    case 433: { 
                suspendedMirrorGroup.xdrEncode(xdr);
	        break; 
	    } 

	    case 434: { 
                databaseMetadata.xdrEncode(xdr);
	        break; 
	    } 

	    case 435: { 
                fullPrimaryRepositoryMirrorMember.xdrEncode(xdr);
	        break; 
	    } 

	    case 436: { 
                sataSCTCmndUnsupported.xdrEncode(xdr);
	        break; 
	    } 

	    case 437: { 
                diskPoolCapacityDepleted.xdrEncode(xdr);
	        break; 
	    } 

	    case 438: { 
                driveModelNumberUnsupported.xdrEncode(xdr);
	        break; 
	    } 

	    case 439: { 
                // Discriminators 439 and 440 both write FlashCacheRecoveryData.
                flashCacheNonOptimalDrives.xdrEncode(xdr);
	        break; 
	    } 

	    case 440: { 
                flashCacheHotSpareInUse.xdrEncode(xdr);
	        break; 
	    } 

	    case 441: { 
                nativeSATAIncompatibleNVSRAM.xdrEncode(xdr);
	        break; 
	    } 

	    case 443: { 
                // Value 442 has no case, so 441 is followed directly by 443.
                diskPoolDriveFailure.xdrEncode(xdr);
	        break; 
	    } 

	    case 444: { 
                diskPoolInsufficientMemory.xdrEncode(xdr);
	        break; 
	    } 

	    case 445: { 
                orphanIncompleteMember.xdrEncode(xdr);
	        break; 
	    } 

	    case 446: { 
                pausedAltStateMirrorGroup.xdrEncode(xdr);
	        break; 
	    } 

	    case 447: { 
                // Discriminator 447 is the last case. After it, control falls out of the switch to
                // the length fix-up.
                pausedRoleChangeGroup.xdrEncode(xdr);
	        break; 
	    } 
        }

        // Fills in the reserved length word from the saved position. xdrDecode treats that word as
        // the number of bytes that follow it, which lets a reader skip arms it does not know.
        xdr.setLength(__limitPosition);
    }

    /**
     * Reads a record written by xdrEncode into this object. The discriminator and the selected arm
     * are decoded in place, and any remaining bytes in the region are skipped. Fields for other
     * arms keep whatever they held before, so reusing one instance across records leaves earlier
     * payloads in the non-selected fields.
     */
    public void xdrDecode(XDRInputStream xdr) throws RPCError {

        // The length word is read before the discriminator. It gives the number of bytes in the
        // record that follow it.
        int __limitLength = xdr.getInt();
        // This is the stream position where the record ends. For example, a length of 12 read with
        // the position then at 100 gives an end of 112.
        int __endPosition = __limitLength + xdr.getPosition();
        // Overwrites the existing discriminator object in place, so any reference obtained from
        // getRecFailureType now reports the new value.
        recFailureType.xdrDecode(xdr);

        // The switch must mirror xdrEncode case for case. A value with no case decodes no arm
        // here, and the final skip consumes that payload.
        switch (recFailureType.getValue()) {

	    case 1: { 
                // Discriminator 1 fills the existing fanFail instance. The object is not replaced.
                fanFail.xdrDecode(xdr);
	        break; 
	    } 

	    case 2: { 
                powerSupplyFail.xdrDecode(xdr);
	        break; 
	    } 

	    case 3: { 
                miniHubFail.xdrDecode(xdr);
	        break; 
	    } 

	    case 4: { 
                esmFail.xdrDecode(xdr);
	        break; 
	    } 

	    case 5: { 
                batteryWarn.xdrDecode(xdr);
	        break; 
	    } 

	    case 6: { 
                batteryFail.xdrDecode(xdr);
	        break; 
	    } 

	    case 7: { 
                nominalTempWarn.xdrDecode(xdr);
	        break; 
	    } 

	    case 8: { 
                maxTempWarn.xdrDecode(xdr);
	        break; 
	    } 

	    case 9: { 
                upsOnBattery.xdrDecode(xdr);
	        break; 
	    } 

	    case 10: { 
                nonPreferredPath.xdrDecode(xdr);
	        break; 
	    } 

	    case 11: { 
                memParityError.xdrDecode(xdr);
	        break; 
	    } 

	    case 12: { 
                chFail.xdrDecode(xdr);
	        break; 
	    } 

	    case 13: { 
                // Discriminator 13 refills the VolumeGroupRef in place. Other VolumeGroupRef
                // fields, such as those for 14 to 18, are left untouched.
                volDegraded.xdrDecode(xdr);
	        break; 
	    } 

	    case 14: { 
                volFailInterruptedWrite.xdrDecode(xdr);
	        break; 
	    } 

	    case 15: { 
                volFailDuringModify.xdrDecode(xdr);
	        break; 
	    } 

	    case 16: { 
                volFailDuringModifyMultiRaid.xdrDecode(xdr);
	        break; 
	    } 

	    case 17: { 
                volFail.xdrDecode(xdr);
	        break; 
	    } 

	    case 18: { 
                volFailMultiRaid.xdrDecode(xdr);
	        break; 
	    } 

	    case 19: { 
                // Discriminator 19 reads a VolumeRef, matching the type written for 19 in
                // xdrEncode.
                volImpaired.xdrDecode(xdr);
	        break; 
	    } 

	    case 20: { 
                volFailAwaitingInit.xdrDecode(xdr);
	        break; 
	    } 

	    case 21: { 
                volHotSpareInUse.xdrDecode(xdr);
	        break; 
	    } 

	    case 22: { 
                volGroupOffline.xdrDecode(xdr);
	        break; 
	    } 

	    case 23: { 
                driveFail.xdrDecode(xdr);
	        break; 
	    } 

	    case 24: { 
                driveFailImpendingHigh.xdrDecode(xdr);
	        break; 
	    } 

	    case 25: { 
                driveFailImpendingMed.xdrDecode(xdr);
	        break; 
	    } 

	    case 26: { 
                // Discriminator 26 reads a DriveRef, unlike the VolumeGroupRef arms at 24 and 25.
                driveFailImpendingLow.xdrDecode(xdr);
	        break; 
	    } 

	    case 27: { 
                driveUncertified.xdrDecode(xdr);
	        break; 
	    } 

	    case 28: { 
                offlineCtl.xdrDecode(xdr);
	        break; 
	    } 

	    case 29: { 
                passiveCtl.xdrDecode(xdr);
	        break; 
	    } 

	    case 30: { 
                spmFeature.xdrDecode(xdr);
	        break; 
	    } 

	    case 31: { 
                trayCodeMismatch.xdrDecode(xdr);
	        break; 
	    } 

	    case 32: { 
                driveRedundancyFailure.xdrDecode(xdr);
	        break; 
	    } 

	    case 33: { 
                trayRedundancyFailure.xdrDecode(xdr);
	        break; 
	    } 

	    case 34: { 
                esmRedundancyFailure.xdrDecode(xdr);
	        break; 
	    } 

	    case 35: { 
                trayIDMismatch.xdrDecode(xdr);
	        break; 
	    } 

	    case 36: { 
                // Discriminator 36 decodes a TrayRefList into the existing list object.
                trayIDConflicts.xdrDecode(xdr);
	        break; 
	    } 

	    case 37: { 
                transceiverModuleFailed.xdrDecode(xdr);
	        break; 
	    } 

	    case 38: { 
                chanMiswire.xdrDecode(xdr);
	        break; 
	    } 

	    case 39: { 
                nonFruBatteryWarn.xdrDecode(xdr);
	        break; 
	    } 

	    case 40: { 
                nonFruBatteryFail.xdrDecode(xdr);
	        break; 
	    } 

	    case 41: { 
                rpaParityError.xdrDecode(xdr);
	        break; 
	    } 

	    case 42: { 
                repositoryOverThreshold.xdrDecode(xdr);
	        break; 
	    } 

	    case 43: { 
                repositoryFull.xdrDecode(xdr);
	        break; 
	    } 

	    case 44: { 
                snapFail.xdrDecode(xdr);
	        break; 
	    } 

	    case 45: { 
                miniHubUnsupported.xdrDecode(xdr);
	        break; 
	    } 

	    case 46: { 
                esmMiswire.xdrDecode(xdr);
	        break; 
	    } 

	    case 47: { 
                ghostVolume.xdrDecode(xdr);
	        break; 
	    } 

	    case 48: { 
                snapshotFeature.xdrDecode(xdr);
	        break; 
	    } 

	    case 49: { 
                rvmFeature.xdrDecode(xdr);
	        break; 
	    } 

	    case 50: { 
                metadataOffline.xdrDecode(xdr);
	        break; 
	    } 

	    case 51: { 
                dualMirrorPrimary.xdrDecode(xdr);
	        break; 
	    } 

	    case 52: { 
                dualMirrorSecondary.xdrDecode(xdr);
	        break; 
	    } 

	    case 53: { 
                mirrorUnsynchronized.xdrDecode(xdr);
	        break; 
	    } 

	    case 54: { 
                remoteVolNoLUN.xdrDecode(xdr);
	        break; 
	    } 

	    case 55: { 
                remoteVolNoArray.xdrDecode(xdr);
	        break; 
	    } 

	    case 56: { 
                remoteVolNoFabric.xdrDecode(xdr);
	        break; 
	    } 

	    case 57: { 
                remoteVolWWNChangeFailed.xdrDecode(xdr);
	        break; 
	    } 

	    case 58: { 
                fanStatUnknown.xdrDecode(xdr);
	        break; 
	    } 

	    case 59: { 
                powerSupplyStatUnknown.xdrDecode(xdr);
	        break; 
	    } 

	    case 60: { 
                esmStatUnknown.xdrDecode(xdr);
	        break; 
	    } 

	    case 61: { 
                tempSensorStatUnknown.xdrDecode(xdr);
	        break; 
	    } 

	    case 62: { 
                transceiverModuleStatUnknown.xdrDecode(xdr);
	        break; 
	    } 

	    case 63: { 
                speedMismatchDrive.xdrDecode(xdr);
	        break; 
	    } 

	    case 64: { 
                drvBypassCauseUnknown.xdrDecode(xdr);
	        break; 
	    } 

	    case 65: { 
                minihubRef.xdrDecode(xdr);
	        break; 
	    } 

	    case 66: { 
                esmRemoved.xdrDecode(xdr);
	        break; 
	    } 

	    case 67: { 
                batteryRemoved.xdrDecode(xdr);
	        break; 
	    } 

	    case 68: { 
                nonFruBatteryRemoved.xdrDecode(xdr);
	        break; 
	    } 

	    case 69: { 
                failedVolumeCopy.xdrDecode(xdr);
	        break; 
	    } 

	    case 70: { 
                volcopyFeature.xdrDecode(xdr);
	        break; 
	    } 

	    case 71: { 
                channelDegradedFailure.xdrDecode(xdr);
	        break; 
	    } 

	    case 72: { 
                unsupportedTray.xdrDecode(xdr);
	        break; 
	    } 

	    case 73: { 
                speedNegError.xdrDecode(xdr);
	        break; 
	    } 

	    case 74: { 
                usmDbFullError.xdrDecode(xdr);
	        break; 
	    } 

	    case 75: { 
                usmExistError.xdrDecode(xdr);
	        break; 
	    } 

	    case 76: { 
                pathDegradedFailure.xdrDecode(xdr);
	        break; 
	    } 

	    case 77: { 
                networkSetupError.xdrDecode(xdr);
	        break; 
	    } 

	    case 78: { 
                mixeddrivetypesFeature.xdrDecode(xdr);
	        break; 
	    } 

	    case 79: { 
                ctlMismatch.xdrDecode(xdr);
	        break; 
	    } 

	    case 80: { 
                discreteLineFail.xdrDecode(xdr);
	        break; 
	    } 

	    case 81: { 
                channelFailedFailure.xdrDecode(xdr);
	        break; 
	    } 

	    case 82: { 
                linkSpeedDetectionError.xdrDecode(xdr);
	        break; 
	    } 

	    case 83: { 
                esmUncertified.xdrDecode(xdr);
	        break; 
	    } 

	    case 84: { 
                fanRemoved.xdrDecode(xdr);
	        break; 
	    } 

	    case 85: { 
                powerSupplyRemoved.xdrDecode(xdr);
	        break; 
	    } 

	    case 86: { 
                tempSensorRemoved.xdrDecode(xdr);
	        break; 
	    } 

	    case 87: { 
                iccCruRemoved.xdrDecode(xdr);
	        break; 
	    } 

	    case 88: { 
                supportCruRemoved.xdrDecode(xdr);
	        break; 
	    } 

	    case 89: { 
                iccCruFail.xdrDecode(xdr);
	        break; 
	    } 

	    case 90: { 
                supportCruFail.xdrDecode(xdr);
	        break; 
	    } 

	    case 91: { 
                batteryStatUnknown.xdrDecode(xdr);
	        break; 
	    } 

	    case 92: { 
                driveTraysNotGroupedTogether.xdrDecode(xdr);
	        break; 
	    } 

	    case 93: { 
                // Discriminator 93 is followed by 96. Records with 94 or 95 decode no arm, and the
                // skip at the end passes over their bytes.
                goldkeyFeature.xdrDecode(xdr);
	        break; 
	    } 

	    case 96: { 
                // Discriminator 96 reads a ControllerMiswireError in place.
                ctlMiswire.xdrDecode(xdr);
	        break; 
	    } 

	    case 97: { 
                supportCruNoInput.xdrDecode(xdr);
	        break; 
	    } 

	    case 98: { 
                submodelNotSupported.xdrDecode(xdr);
	        break; 
	    } 

	    case 99: { 
                submodelNotSet.xdrDecode(xdr);
	        break; 
	    } 

	    case 100: { 
                submodelMismatch.xdrDecode(xdr);
	        break; 
	    } 

	    case 101: { 
                batterySystemFail.xdrDecode(xdr);
	        break; 
	    } 

	    case 102: { 
                batteryPackRemoved.xdrDecode(xdr);
	        break; 
	    } 

	    case 103: { 
                batteryConfigMismatch.xdrDecode(xdr);
	        break; 
	    } 

	    case 104: { 
                trayHardwareMismatch.xdrDecode(xdr);
	        break; 
	    } 

	    case 105: { 
                failedHostBoard.xdrDecode(xdr);
	        break; 
	    } 

	    case 107: { 
                replacedDriveWrongType.xdrDecode(xdr);
	        break; 
	    } 

	    case 108: { 
                incorrectSupportCru.xdrDecode(xdr);
	        break; 
	    } 

	    case 109: { 
                driveTrayExpansionFeature.xdrDecode(xdr);
	        break; 
	    } 

	    case 111: { 
                miswiredSasPort.xdrDecode(xdr);
	        break; 
	    } 

	    case 112: { 
                degradedSasPort.xdrDecode(xdr);
	        break; 
	    } 

	    case 113: { 
                failedSasPort.xdrDecode(xdr);
	        break; 
	    } 

	    case 114: { 
                vpdEepromCorrupted.xdrDecode(xdr);
	        break; 
	    } 

	    case 115: { 
                vpdI2cFailure.xdrDecode(xdr);
	        break; 
	    } 

	    case 117: { 
                misconfiguredEnclosure.xdrDecode(xdr);
	        break; 
	    } 

	    case 119: { 
                driveBypassedSinglePort.xdrDecode(xdr);
	        break; 
	    } 

	    case 120: { 
                esmFactoryDefaultsMismatch.xdrDecode(xdr);
	        break; 
	    } 

	    case 121: { 
                hostBoardStatUnknown.xdrDecode(xdr);
	        break; 
	    } 

	    case 176: { 
                // Discriminator 176 is the only case from 122 to 199.
                batteryCapacityWarn.xdrDecode(xdr);
	        break; 
	    } 

	    case 200: { 
                partialPresentVolumeGroupRef.xdrDecode(xdr);
	        break; 
	    } 

	    case 201: { 
                incompleteVolumeGroupRef.xdrDecode(xdr);
	        break; 
	    } 

	    case 202: { 
                missingVolumeGroupRef.xdrDecode(xdr);
	        break; 
	    } 

	    case 203: { 
                missingHotSpareDriveRef.xdrDecode(xdr);
	        break; 
	    } 

	    case 204: { 
                incompatibleUpRevDacstoreDriveRef.xdrDecode(xdr);
	        break; 
	    } 

	    case 205: { 
                incompatibleDownRevDacstoreDriveRef.xdrDecode(xdr);
	        break; 
	    } 

	    case 206: { 
                iccCruStatUnknown.xdrDecode(xdr);
	        break; 
	    } 

	    case 207: { 
                alarmRemoved.xdrDecode(xdr);
	        break; 
	    } 

	    case 208: { 
                supportCruStatUnknown.xdrDecode(xdr);
	        break; 
	    } 

	    case 209: { 
                performanceTierFeature.xdrDecode(xdr);
	        break; 
	    } 

	    case 210: { 
                raid6Feature.xdrDecode(xdr);
	        break; 
	    } 

	    case 211: { 
                incompatibleSectorSizeDriveRef.xdrDecode(xdr);
	        break; 
	    } 

	    case 212: { 
                foreignDriveInconsistent.xdrDecode(xdr);
	        break; 
	    } 

	    case 213: { 
                foreignDriveRefersToNativeDrive.xdrDecode(xdr);
	        break; 
	    } 

	    case 214: { 
                nativeVgRefersToForeignDrive.xdrDecode(xdr);
	        break; 
	    } 

	    case 215: { 
                nativeVgForeignDriveMutualRef.xdrDecode(xdr);
	        break; 
	    } 

	    case 216: { 
                vgCloned.xdrDecode(xdr);
	        break; 
	    } 

	    case 217: { 
                foreignDriveHasInconsistentRole.xdrDecode(xdr);
	        break; 
	    } 

	    case 218: { 
                vgDrivePartOfMultipleVgs.xdrDecode(xdr);
	        break; 
	    } 

	    case 220: { 
                incompatibleFailedLegacyDrive.xdrDecode(xdr);
	        break; 
	    } 

	    case 223: { 
                cacheMemorySizeUnsupported.xdrDecode(xdr);
	        break; 
	    } 

	    case 224: { 
                failedDedicatedMirrorChannel.xdrDecode(xdr);
	        break; 
	    } 

	    case 225: { 
                vgHasDrivePartOfMultipleVgs.xdrDecode(xdr);
	        break; 
	    } 

	    case 226: { 
                ddfDriveOtherVendor.xdrDecode(xdr);
	        break; 
	    } 

	    case 230: { 
                legacyVgNotOptimal.xdrDecode(xdr);
	        break; 
	    } 

	    case 250: { 
                // Discriminators 250 to 255 read ControllerRef at 250 and 253, and ComponentRef at
                // the others, to match encode.
                altCtlrBoardIdUnreadable.xdrDecode(xdr);
	        break; 
	    } 

	    case 251: { 
                failedCacheBackupDevice.xdrDecode(xdr);
	        break; 
	    } 

	    case 252: { 
                writeProtectedCacheBackupDevice.xdrDecode(xdr);
	        break; 
	    } 

	    case 253: { 
                insufficientCacheBackupDeviceCapacity.xdrDecode(xdr);
	        break; 
	    } 

	    case 254: { 
                batteryExpired.xdrDecode(xdr);
	        break; 
	    } 

	    case 255: { 
                integratedBatteryExpired.xdrDecode(xdr);
	        break; 
	    } 

	    case 259: { 
                procMemTooSmallForCache.xdrDecode(xdr);
	        break; 
	    } 

	    case 261: { 
                batteryTempWarn.xdrDecode(xdr);
	        break; 
	    } 

	    case 263: { 
                hostRef.xdrDecode(xdr);
	        break; 
	    } 

	    case 266: { 
                removedCtrl.xdrDecode(xdr);
	        break; 
	    } 

	    case 300: { 
                degradedHostBoard.xdrDecode(xdr);
	        break; 
	    } 

	    case 301: { 
                ldFwVersionMismatch.xdrDecode(xdr);
	        break; 
	    } 

	    case 325: { 
                hostBoardIdMismatch.xdrDecode(xdr);
	        break; 
	    } 

	    case 326: { 
                iccMissing.xdrDecode(xdr);
	        break; 
	    } 

	    case 327: { 
                linkSpeedMismatch.xdrDecode(xdr);
	        break; 
	    } 

	    case 328: { 
                unsupportedHostBoard.xdrDecode(xdr);
	        break; 
	    } 

	    case 331: { 
                // Discriminator 331 refills the SecurityKeyNeeded object.
                securityKeyNeeded.xdrDecode(xdr);
	        break; 
	    } 

	    case 334: { 
                fdeFeature.xdrDecode(xdr);
	        break; 
	    } 

	    case 335: { 
                // The element count for discriminator 335 comes right after the discriminator, as
                // xdrEncode writes it.
                int arraySize2 = xdr.getInt();
                // Rejects a negative count, or a count larger than the number of bytes left in the
                // record. For example, with 20 bytes left, a count of 21 throws
                // IllegalArgumentException before any allocation, so the array length is bounded
                // by the bytes remaining.
                if (arraySize2 < 0 || arraySize2 > __endPosition - xdr.getPosition()) {
                    throw new IllegalArgumentException("Invalid array size: " + arraySize2);
                }
                // A new array replaces the old one. References that callers took earlier through
                // the getter still hold the previous array.
                mixedDriveEnclosureMiswire = new MiswiredDriveChannelList[arraySize2];
                for (int i = 0; i < arraySize2; i++) {
                    // Each slot gets a fresh MiswiredDriveChannelList before its decoder runs,
                    // because the new array starts out full of nulls.
                    mixedDriveEnclosureMiswire[i] = new MiswiredDriveChannelList();
                    mixedDriveEnclosureMiswire[i].xdrDecode(xdr);
                }
	        break; 
	    } 

	    case 336: { 
                driveUnsuccessIsolationRedunMismatch.xdrDecode(xdr);
	        break; 
	    } 

	    case 337: { 
                driveThresExcdedMismatchCorrected.xdrDecode(xdr);
	        break; 
	    } 

	    case 338: { 
                inactiveHostPort.xdrDecode(xdr);
	        break; 
	    } 

	    case 339: { 
                inactiveInitiator.xdrDecode(xdr);
	        break; 
	    } 

	    case 340: { 
                protectionInformationFeature.xdrDecode(xdr);
	        break; 
	    } 

	    case 341: { 
                protectionInformationNotSupported.xdrDecode(xdr);
	        break; 
	    } 

	    case 342: { 
                driveCapacityInsufficient.xdrDecode(xdr);
	        break; 
	    } 

	    case 343: { 
                failedDrawerRef.xdrDecode(xdr);
	        break; 
	    } 

	    case 344: { 
                openDrawerRef.xdrDecode(xdr);
	        break; 
	    } 

	    case 347: { 
                solidStateDisksFeature.xdrDecode(xdr);
	        break; 
	    } 

	    case 349: { 
                driveRef.xdrDecode(xdr);
	        break; 
	    } 

	    case 364: { 
                fibreTrunkMiswire.xdrDecode(xdr);
	        break; 
	    } 

	    case 365: { 
                fibreTrunkIncompatibleEsm.xdrDecode(xdr);
	        break; 
	    } 

	    case 368: { 
                driveSlotLimitFeature.xdrDecode(xdr);
	        break; 
	    } 

	    case 370: { 
                // Discriminator 370 reads a bare int straight into newKeySequence, with no range
                // check.
                newKeySequence = xdr.getInt();
	        break; 
	    } 

	    case 371: { 
                fdeProxyKeyMgmtFeature.xdrDecode(xdr);
	        break; 
	    } 

	    case 374: { 
                sbbValidationFailure.xdrDecode(xdr);
	        break; 
	    } 

	    case 376: { 
                powerSupplyInvalid.xdrDecode(xdr);
	        break; 
	    } 

	    case 377: { 
                enclosureThermalShutdown.xdrDecode(xdr);
	        break; 
	    } 

	    case 379: { 
                unsupportedProtocolConnection.xdrDecode(xdr);
	        break; 
	    } 

	    case 380: { 
                twiBusFailed.xdrDecode(xdr);
	        break; 
	    } 

	    case 381: { 
                mismatchedEepromContents.xdrDecode(xdr);
	        break; 
	    } 

	    case 384: { 
                unsupportedCapacityDrive.xdrDecode(xdr);
	        break; 
	    } 

	    case 385: { 
                evalExpirationImminent.xdrDecode(xdr);
	        break; 
	    } 

	    case 386: { 
                keyInvalid.xdrDecode(xdr);
	        break; 
	    } 

	    case 387: { 
                multipleMismatchedKeys.xdrDecode(xdr);
	        break; 
	    } 

	    case 388: { 
                keyValidationLock.xdrDecode(xdr);
	        break; 
	    } 

	    case 389: { 
                cacheDataLoss.xdrDecode(xdr);
	        break; 
	    } 

	    case 390: { 
                baseControllerDiagFailed.xdrDecode(xdr);
	        break; 
	    } 

	    case 391: { 
                featureOutOfCompliance.xdrDecode(xdr);
	        break; 
	    } 

	    case 392: { 
                driveIncompatiblePItype.xdrDecode(xdr);
	        break; 
	    } 

	    case 393: { 
                degradedDrawerRef.xdrDecode(xdr);
	        break; 
	    } 

	    case 394: { 
                offlineCtlrIocDiagFailed.xdrDecode(xdr);
	        break; 
	    } 

	    case 395: { 
                invalidSataFlashConfig.xdrDecode(xdr);
	        break; 
	    } 

	    case 396: { 
                ctlrIocDiagFailed.xdrDecode(xdr);
	        break; 
	    } 

	    case 397: { 
                // Discriminator 397 stores the read int directly. The field for 398 is not
                // changed.
                chanSasPhyDisabledLocalWidePortDegraded = xdr.getInt();
	        break; 
	    } 

	    case 398: { 
                // Discriminator 398 reads the second bare int. The field for 397 keeps its earlier
                // value.
                chanSasPhyDisabledSharedWidePortDegraded = xdr.getInt();
	        break; 
	    } 

	    case 399: { 
                drawerInvalid.xdrDecode(xdr);
	        break; 
	    } 

	    case 400: { 
                drawerRemoved.xdrDecode(xdr);
	        break; 
	    } 

	    case 401: { 
                driveUnsupportedInterposerFwVersion.xdrDecode(xdr);
	        break; 
	    } 

	    case 402: { 
                volumeOfflineDuringReconfig.xdrDecode(xdr);
	        break; 
	    } 

	    case 403: { 
                snapRollbackPaused.xdrDecode(xdr);
	        break; 
	    } 

	    case 404: { 
                pitRollbackPaused.xdrDecode(xdr);
	        break; 
	    } 

	    case 405: { 
                pitGroupOverWarnThreshold.xdrDecode(xdr);
	        break; 
	    } 

	    case 406: { 
                pitViewOverWarnThreshold.xdrDecode(xdr);
	        break; 
	    } 

	    case 407: { 
                pitGroupRepositoryFull.xdrDecode(xdr);
	        break; 
	    } 

	    case 408: { 
                pitViewRepositoryFull.xdrDecode(xdr);
	        break; 
	    } 

	    case 409: { 
                pitGroupFailed.xdrDecode(xdr);
	        break; 
	    } 

	    case 410: { 
                pitViewFailed.xdrDecode(xdr);
	        break; 
	    } 

	    case 411: { 
                pitPurged.xdrDecode(xdr);
	        break; 
	    } 

	    case 412: { 
                // Discriminators 412 to 420 refill the mirror-related objects in place. 417 reads
                // a VolumeGroupRef instead.
                degradedAsyncMirrorGroup.xdrDecode(xdr);
	        break; 
	    } 

	    case 413: { 
                failedAsyncMirror.xdrDecode(xdr);
	        break; 
	    } 

	    case 414: { 
                syncIntervalTimeExceeded.xdrDecode(xdr);
	        break; 
	    } 

	    case 415: { 
                asyncMirrorRepositoryOverWarnThreshold.xdrDecode(xdr);
	        break; 
	    } 

	    case 416: { 
                roleConflictMirrorGroup.xdrDecode(xdr);
	        break; 
	    } 

	    case 417: { 
                incompatibleVolumeGroupSecurity.xdrDecode(xdr);
	        break; 
	    } 

	    case 418: { 
                orphanMirrorGroup.xdrDecode(xdr);
	        break; 
	    } 

	    case 419: { 
                orphanMirrorMember.xdrDecode(xdr);
	        break; 
	    } 

	    case 420: { 
                recoveryPointLostGroup.xdrDecode(xdr);
	        break; 
	    } 

	    case 421: { 
                // Discriminators 421 to 426 each refill their own VolumeGroupRef.
                diskPoolStatePartial.xdrDecode(xdr);
	        break; 
	    } 

	    case 422: { 
                diskPoolStateIncomplete.xdrDecode(xdr);
	        break; 
	    } 

	    case 423: { 
                diskPoolStateMissing.xdrDecode(xdr);
	        break; 
	    } 

	    case 424: { 
                diskPoolReconstruction.xdrDecode(xdr);
	        break; 
	    } 

	    case 425: { 
                diskPoolUtilizationWarning.xdrDecode(xdr);
	        break; 
	    } 

	    case 426: { 
                diskPoolUtilizationCritical.xdrDecode(xdr);
	        break; 
	    } 

	    case 427: { 
                pitGroupPendingCreateFailed.xdrDecode(xdr);
	        break; 
	    } 

	    case 428: { 
                cgPendingCreateFailed.xdrDecode(xdr);
	        break; 
	    } 

	    case 429: { 
                // Discriminators 429 to 431 refill their ThinVolumeRef fields.
                thinVolumeOverThreshold.xdrDecode(xdr);
	        break; 
	    } 

	    case 430: { 
                thinVolumeRepositoryFull.xdrDecode(xdr);
	        break; 
	    } 

	    case 431: { 
                thinVolumeFailed.xdrDecode(xdr);
	        break; 
	    } 

	    case 432: { 
                fullSecondaryRepositoryMirrorMember.xdrDecode(xdr);
	        break; 
	    } 

	    case 433: { 
                suspendedMirrorGroup.xdrDecode(xdr);
	        break; 
	    } 

	    case 434: { 
                databaseMetadata.xdrDecode(xdr);
	        break; 
	    } 

	    case 435: { 
                fullPrimaryRepositoryMirrorMember.xdrDecode(xdr);
	        break; 
	    } 

	    case 436: { 
                sataSCTCmndUnsupported.xdrDecode(xdr);
	        break; 
	    } 

	    case 437: { 
                diskPoolCapacityDepleted.xdrDecode(xdr);
	        break; 
	    } 

	    case 438: { 
                driveModelNumberUnsupported.xdrDecode(xdr);
	        break; 
	    } 

	    case 439: { 
                // Discriminators 439 and 440 refill their FlashCacheRecoveryData fields.
                flashCacheNonOptimalDrives.xdrDecode(xdr);
	        break; 
	    } 

	    case 440: { 
                flashCacheHotSpareInUse.xdrDecode(xdr);
	        break; 
	    } 

	    case 441: { 
                nativeSATAIncompatibleNVSRAM.xdrDecode(xdr);
	        break; 
	    } 

	    case 443: { 
                // Value 442 has no case. Its payload, if any, is left for the skip below.
                diskPoolDriveFailure.xdrDecode(xdr);
	        break; 
	    } 

	    case 444: { 
                diskPoolInsufficientMemory.xdrDecode(xdr);
	        break; 
	    } 

	    case 445: { 
                orphanIncompleteMember.xdrDecode(xdr);
	        break; 
	    } 

	    case 446: { 
                pausedAltStateMirrorGroup.xdrDecode(xdr);
	        break; 
	    } 

	    case 447: { 
                // Discriminator 447 is the last case. After it, only the skip runs.
                pausedRoleChangeGroup.xdrDecode(xdr);
	        break; 
	    } 

        }

        // Moves the stream to the record's end. For example, with an end of 112 and the position
        // at 108 after a short arm, it skips 4 bytes. For a discriminator with no case, it skips
        // the whole payload, so the next item in the stream starts at the right place.
        xdr.skip(__endPosition - xdr.getPosition());
    }
}
