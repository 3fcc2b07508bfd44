package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@ApiModel
@XmlRootElement
@TypeTableIndex(1275)
public class FailureTypeEntry implements Serializable {
    @XmlElement(required=true)
    @ApiModelProperty(value="This enumeration defines the different recovery failure types that may be reported by a controller as part of the getRecoveryFailureList procedure.", required=true)
    private RecoveryFailureType recFailureType = RecoveryFailureType.__UNDEFINED;

    @XmlElement(required=false)
    @ApiModelProperty(value="Identifies a controller that is unable to read the board ID of its alternate. The referenced controller is not necessarily the source of the problem.", required=false)
    private String altCtlrBoardIdUnreadable;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_BASE_CONTROLLER_DIAG_FAILED. It contains the identification of the controller that failed diagnostic testing.", required=false)
    private String baseControllerDiagFailed;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_BATTERY_CONFIG_MISMATCH", required=false)
    private String batteryConfigMismatch;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_BATTERY_NEAR_EXPIRATION. It contains the identification of the battery component that is nearing its age limit.", required=false)
    private String batteryWarn;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String batteryTempWarn;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_BATTERY_UNKNOWN_STAT.", required=false)
    private String batteryStatUnknown;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_BATTERY_WARN. It is a reference to a battery component that has insufficient capacity to hold up the cache.", required=false)
    private String batteryCapacityWarn;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the recFailuretype is equal to REC_CACHE_BACKUP_DEVICE_FAILED. It identifies a cache backup device that has failed.", required=false)
    private String failedCacheBackupDevice;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the recFailuretype is equal to REC_CACHE_BACKUP_DEVICE_INSUFFICIENT_CAPACITY. It identifies a controller whose cache backup device configuration is such that it does not have sufficient space for a full cache backup.", required=false)
    private String insufficientCacheBackupDeviceCapacity;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the recFailuretype is equal to REC_CACHE_BACKUP_DEVICE_WRITE_PROTECTED. It identifies a cache backup device that is write-protected.", required=false)
    private String writeProtectedCacheBackupDevice;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_CHANNEL_DEGRADED. The channel is in a degraded state.", required=false)
    private ChannelDegradedFailure channelDegradedFailure;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_CHANNEL_FAILED.", required=false)
    private ChannelFailedFailure channelFailedFailure;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_CHANNEL_MISWIRE. It identifies the controller having the channel miswire information.", required=false)
    private String chanMiswire;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_CORRUPT_VPD_EEPROM. It indicates a controller tray in which corruption of one of the redundant Storage Bridge Bay (SBB) EEPROMs has been detected.", required=false)
    private String vpdEepromCorrupted;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_CTL_MISMATCH.", required=false)
    private String ctlMismatch;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_CTL_MISWIRE.", required=false)
    private ControllerMiswireError ctlMiswire;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String ddfDriveOtherVendor;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the value of recFailureType is equal to REC_DEDICATED_MIRROR_CHANNEL_FAILED. It identifies a degraded controller that is the root cause of the channel failure(s). If the channel failure root cause cannot be tied to a controller, the reference is null.", required=false)
    private String failedDedicatedMirrorChannel;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String degradedHostBoard;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_DEGRADED_VOLUME. It contains the identification of a volume group that has transitioned to the degraded state due to a drive failure.", required=false)
    private String volDegraded;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_DRIVE_BYPASSED_CAUSE_UNKNOWN. It contains the identification of the drive that was bypassed.", required=false)
    private String drvBypassCauseUnknown;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of the recFailureType is equal to REC_DRIVE_BYPASSED_SINGLE_PORT. It is a reference to a drive that is bypassed on just one of its ports.", required=false)
    private String driveBypassedSinglePort;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String speedMismatchDrive;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is only present if the value of recFailureType is equal to REC_DRIVE_INCOMPATIBLE_DOWNREV_DACSTORE. It is a reference to a drive that has an unrecognizable DACStore that was written by an earlier firmware version.", required=false)
    private String incompatibleDownRevDacstoreDriveRef;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is only present if the value of recFailureType is equal to REC_MIXED_DRIVE_ENCLOSURE_MISWIRE. It identifies the drive channels with an unsupported combination of drive enclosures.", required=false)
    private MiswiredDriveChannelList mixedDriveEnclosureMiswire[];

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is only present if the value of recFailureType is equal to REC_DRIVE_INCOMPATIBLE_SECTOR_SIZE. It is a reference to a drive that has a formatted sector size that is different from the other drives in the array.", required=false)
    private String incompatibleSectorSizeDriveRef;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is only present if the value of recFailureType is equal to REC_DRIVE_INCOMPATIBLE_UPREV_DACSTORE. It is a reference to a drive that has an unrecognizable DACStore that was written by a later firmware version.", required=false)
    private String incompatibleUpRevDacstoreDriveRef;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private FeatureState driveTrayExpansionFeature;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_DRIVE_TRAYS_NOT_GROUPED_TOGETHER.", required=false)
    private TrayRefList driveTraysNotGroupedTogether;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ENCLOSURE_MISCONFIGURED. It indicates an enclosure has invalid configuration settings.", required=false)
    private String misconfiguredEnclosure;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ESM_CODE_VERSION_MISMATCH. It contains the identification of the tray that has the ESM cards that have mismatching firmware versions.", required=false)
    private String trayCodeMismatch;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_ESM_FACTORY_DEFAULTS_MISMATCH. It is a reference to a tray in which the versions of the factory default settings reported by the two ESMs do not match.", required=false)
    private String esmFactoryDefaultsMismatch;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ESM_HARDWARE_MISMATCH. It contains the identification of the tray that has the mismatched ESM cards.", required=false)
    private String trayHardwareMismatch;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ESM_MISWIRE. It contains the identification of the tray that has the ESM miswire.", required=false)
    private String esmMiswire;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ESM_UNKNOWN_STAT. It contains the identification of the ESM that has failed with unknown status.", required=false)
    private String esmStatUnknown;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_EXPIRED_BATTERY,. It contains the identification of the battery component that has expired.", required=false)
    private String batteryExpired;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String integratedBatteryExpired;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_FAILED_BATTERY. It contains the identification of the battery component that has failed.", required=false)
    private String batteryFail;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private BatteryPackICCFailure batterySystemFail;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_FAILED_DISCRETE_LINE.", required=false)
    private String discreteLineFail;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_FAILED_DRIVE. It contains the identification of a drive that has failed.", required=false)
    private String driveFail;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String chFail;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_FAILED_ESM. It contains the identification of the ESM component that has failed.", required=false)
    private String esmFail;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_FAILED_FAN. It contains the identification of the fan component that has failed.", required=false)
    private String fanFail;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_FAILED_I2C_BUS. It refers to a controller that has detected a failure of one of the I2C busses used to access the Storage Bridge Bay (SBB) vital product data stored in EEPROM. For a given I2C bus failure, the failure type list may contain an entry for one or both controllers.", required=false)
    private String vpdI2cFailure;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_FAILED_ICC_CRU.", required=false)
    private String iccCruFail;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String miniHubFail;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String volFailDuringModifyMultiRaid;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_FAILED_MODIFYING_VOLUME. It contains the identification of a volume group that has experienced a failure during a modification operation (i.e. dynamic capacity expansion, RAID migration, segment resizing, initialization, etc.).", required=false)
    private String volFailDuringModify;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_FAILED_POWER_SUPPLY. It contains the identification of the power supply component that has failed.", required=false)
    private String powerSupplyFail;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String supportCruFail;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_FAILED_TRANSCEIVER_MODULE. It contains the identification of the transceiver module.", required=false)
    private String transceiverModuleFailed;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_FAILED_VOLUME_INTERRUPTED_WRITE. It contains the identification of a volume group that has experienced an interrupted write failure.", required=false)
    private String volFail;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String volFailAwaitingInit;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_FAILED_VOLUME_INTERRUPTED_WRITE. It contains the identification of a volume group that has experienced an interrupted write failure.", required=false)
    private String volFailInterruptedWrite;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String volFailMultiRaid;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_FAN_UNKNOWN_STAT. It contains the identification of the fan that has failed with unknown status.", required=false)
    private String fanStatUnknown;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private PvgRecoveryData foreignDriveHasInconsistentRole;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if recFailureType is equal to REC_FOREIGN_DRIVE_INCONSISTENT. It identifies the inconsistent foreign drive.", required=false)
    private String foreignDriveInconsistent;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if recFailureType is equal to REC_FOREIGN_DRIVE_REFERS_TO_NATIVE_DRIVE. It identifies the drive that caused the problem to be recognized (the first-inserted drive of what appears to be an incoming foreign volume group).", required=false)
    private String foreignDriveRefersToNativeDrive;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String ghostVolume;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private FeatureState goldkeyFeature;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_HOST_BOARD_FAULT (or the numerically-equivalent REC_FAILED_HOST_IO_CARD). It identifies the failed host board.", required=false)
    private String failedHostBoard;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String hostBoardIdMismatch;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is only present if the value of the recFailureType is equal to REC_HOST_BOARD_UNKNOWN_STAT. It is a reference to the host board for which the status is unknown.", required=false)
    private String hostBoardStatUnknown;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is only present if the value of recFailureType is equal to REC_HOTSPARE_DRIVE_MISSING. It is a reference to a standby hot spare drive that is missing from the configuration.", required=false)
    private String missingHotSpareDriveRef;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ICC_CRU_UNKNOWN_STAT. It contains the identification of the interconnect CRU that has unknown status.", required=false)
    private String iccCruStatUnknown;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String iccMissing;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String volImpaired;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_IMPENDING_DRIVE_FAILURE_RISK_HIGH. It contains the identification of a volume group containing a drive for which the risk of impending failure is considered to be \"high\". Failure risk levels are determined by built-in drive algorithms for early failure detection.", required=false)
    private String driveFailImpendingHigh;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_IMPENDING_DRIVE_FAILURE_RISK_LOW. It contains the identification of a drive for which an impending failure condition has been detected. This failure type is only used for drives that are not assigned to any volume group.", required=false)
    private String driveFailImpendingLow;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_IMPENDING_DRIVE_FAILURE_RISK_MED. It contains the identification of a volume group containing a drive for which the risk of impending failure is considered to be \"medium\".", required=false)
    private String driveFailImpendingMed;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if recFailureType is equal to REC_INCOMPATIBLE_FAILED_LEGACY_DRIVE. It identifies the data that is pertinent to this recovery scenario. The drive field in this structure is a reference to a legacy failed or in-use hot spare drive; the volumeGroup field is a reference to the drive's parent volume group, or a null reference if the drive is unassigned. Also, it is safe to assume that the drives identified in the object graph as belonging to the volume group are valid.", required=false)
    private PvgRecoveryData incompatibleFailedLegacyDrive;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the recFailureType is equal to REC_LD_FW_VERSION_MISMATCH. It identifies the controller firmware version recorded on the drives (the native controller firmware version) when a newly inserted Simplex controller has been locked down due to a mismatch between it's reported controller firmware version and the native controller firmware version. Download the reported native controller firmware version to the locked down controller to recover from this failure.", required=false)
    private LockdownCtrlFwVersion ldFwVersionMismatch;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String legacyVgNotOptimal;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_LINK_SPEED_DETECTION_MISMATCH.", required=false)
    private LinkSpeedDetectionError linkSpeedDetectionError;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String linkSpeedMismatch;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_LOST_REDUNDANCY_DRIVE. It contains the identification of the drive that has lost redundancy.", required=false)
    private DriveLostRedundancyFailure driveRedundancyFailure;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_LOST_REDUNDANCY_ESM. It contains the identification of the ESM card that has lost redundancy.", required=false)
    private EsmLostRedundancyFailure esmRedundancyFailure;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_LOST_REDUNDANCY_TRAY. It contains the identification of the tray that has lost redundancy.", required=false)
    private TrayLostRedundancyFailure trayRedundancyFailure;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_MAX_TEMP_EXCEEDED. It contains the identification of the thermal sensor component that is reporting a temperature above the maximum level.", required=false)
    private String maxTempWarn;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String memParityError;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_METADATA_OFFLINE.", required=false)
    private MetadataOffline metadataOffline;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String minihubRef;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_MIRROR_DUAL_PRIMARY. It contains the identification of the mirror relationship.", required=false)
    private DualMirrorPrimary dualMirrorPrimary;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_MIRROR_DUAL_SECONDARY. It contains the identification of the mirror relationship.", required=false)
    private DualMirrorSecondary dualMirrorSecondary;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_MIRROR_UNSYNCHRONIZED. It contains the identification of the mirror relationship.", required=false)
    private MirrorUnsynchronized mirrorUnsynchronized;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_MISMATCHED_DRIVE_TYPE.", required=false)
    private FeatureState mixeddrivetypesFeature;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if recFailureType is equal to REC_NATIVE_VG_FOREIGN_DRIVE_MUTUAL_REF. It identifies the data that is pertinent to this recovery scenario. The drive field in this structure is a reference to the foreign drive; the volumeGroup field is a reference to the native volume group.", required=false)
    private PvgRecoveryData nativeVgForeignDriveMutualRef;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if recFailureType is equal to REC_NATIVE_VG_REFERS_TO_FOREIGN_DRIVE. It identifies the data that is pertinent to this recovery scenario. The drive field in this structure is a reference to the foreign drive, and the volumeGroup field is a reference to the native volume group.", required=false)
    private PvgRecoveryData nativeVgRefersToForeignDrive;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_NET_SETUP_ERROR.", required=false)
    private String networkSetupError;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_NOMINAL_TEMP_EXCEEDED. It contains the identification of the thermal sensor component that is reporting a temperature above the nominal level.", required=false)
    private String nominalTempWarn;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String nonFruBatteryWarn;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String nonFruBatteryFail;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String nonFruBatteryRemoved;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_NON_PREFERRED_PATH. It contains the identification of the controller that is the preferred owner of the volume(s) that have been switched to the non-preferred owner due to some sort of I/O path error.", required=false)
    private NotOnPreferredPath nonPreferredPath;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_OFFLINE_CTL. It contains the identification of a controller that has been placed offline.", required=false)
    private String offlineCtl;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String volGroupOffline;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private FeatureState spmFeature;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String passiveCtl;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_PATH_DEGRADED.", required=false)
    private PathDegradedFailure pathDegradedFailure;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private FeatureState performanceTierFeature;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_POWER_SUPPLY_UNKNOWN_STAT. It contains the identification of the power supply that has failed with unknown status.", required=false)
    private String powerSupplyStatUnknown;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the recFailureType value is equal to REC_PROC_MEM_TOO_SMALL_FOR_CACHE. It identifies a controller that does not have enough processor memory for managing the amount of cache memory it has.", required=false)
    private String procMemTooSmallForCache;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private FeatureState raid6Feature;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_REDUNDANT_PS_REQUIRED. It contains the identification of the support CRU that is lacking a required power supply component.", required=false)
    private String incorrectSupportCru;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_REMOTE_NO_ARRAY. It contains the identification of the remote volume.", required=false)
    private RemoteVolNoArray remoteVolNoArray;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_REMOTE_NO_FABRIC. It contains the identification of the remote volume.", required=false)
    private RemoteVolNoFabric remoteVolNoFabric;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_REMOTE_NO_LUN. It contains the identification of the remote volume.", required=false)
    private RemoteVolNoLUN remoteVolNoLUN;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_REMOTE_WWN_CHANGE_FAILED. It contains the identification of the remote volume.", required=false)
    private RemoteVolWWNChangeFailed remoteVolWWNChangeFailed;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String alarmRemoved;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_REMOVED_BATTERY. It contains the identification of the battery that was removed.", required=false)
    private String batteryRemoved;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String batteryPackRemoved;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_REMOVED_ESM. It contains the identification of the ESM canister that was removed.", required=false)
    private String esmRemoved;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_REMOVED_FAN.", required=false)
    private String fanRemoved;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_REMOVED_ICC_CRU.", required=false)
    private String iccCruRemoved;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_REMOVED_POWER_SUPPLY.", required=false)
    private String powerSupplyRemoved;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_REMOVED_SUPPORT_CRU.", required=false)
    private String supportCruRemoved;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_REMOVED_TEMP_SENSOR.", required=false)
    private String tempSensorRemoved;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_REPLACED_DRIVE_WRONG_TYPE. It indicates that a failed drive has been replaced with a drive of the wrong type. The failure type list will contain one entry of this type for each wrong replacement drive in the storage array.", required=false)
    private String replacedDriveWrongType;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_REPOSITORY_FULL. It contains the identification of the repository that is full.", required=false)
    private FullRepository repositoryFull;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_REPOSITORY_OVER_THRESHOLD. It contains the identification of the repository volume that is over the threshold.", required=false)
    private String repositoryOverThreshold;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_RPA_ERR_CTL. It contains the identification of the controller with the RPA parity error.", required=false)
    private String rpaParityError;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private FeatureState rvmFeature;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_SAS_PORT_DEGRADED. It supplies information about a degraded SAS port, including the parent device and the attached device. An entry of this type appears once in the failure type list for each degraded port in the array.", required=false)
    private SasPort degradedSasPort;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_SAS_PORT_FAILED. It supplies information about a failed SAS port, including the parent device and the attached device. An entry of this type appears once in the failure type list for each failed port in the array.", required=false)
    private SasPort failedSasPort;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_SAS_PORT_MISWIRED. It identifies the SAS port from which the miswire originates. The type of miswire is identified by a field in the SasPort structure.", required=false)
    private SasPort miswiredSasPort;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_SNAPSHOT_FAILED. It contains the identification of the snapshot volume that failed.", required=false)
    private SnapshotFailure snapFail;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private FeatureState snapshotFeature;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_SPEED_NEG_ERROR. It indicates that a Fibre Channel speed negotiation error has occurred.", required=false)
    private SpeedNegError speedNegError;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_SUBMODEL_MISMATCH.", required=false)
    private String submodelMismatch;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_SUBMODEL_NOT_SET.", required=false)
    private String submodelNotSet;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_SUBMODEL_NOT_SUPPORTED.", required=false)
    private String submodelNotSupported;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_SUPPORT_CRU_NOINPUT.", required=false)
    private String supportCruNoInput;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String supportCruStatUnknown;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_TEMP_SENSOR_UNKNOWN_STAT. It contains the identification of the temperature sensor that has failed with unknown status.", required=false)
    private String tempSensorStatUnknown;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String transceiverModuleStatUnknown;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_TRAYID_CONFLICT. It contains the identification of the drive trays that have conflicting tray IDs.", required=false)
    private TrayRefList trayIDConflicts;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String trayIDMismatch;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_UNCERTIFIED_DRIVE. It contains the identification of a drive whose type/model is not certified for use within the storage array.", required=false)
    private String driveUncertified;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_UNCERTIFIED_ESM.", required=false)
    private String esmUncertified;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the value of recFailureType is equal to REC_UNSUPPORTED_CACHE_MEMORY_SIZE. It identifies a controller having a cache of unsupported size.", required=false)
    private String cacheMemorySizeUnsupported;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String unsupportedHostBoard;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String miniHubUnsupported;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_UNSUPPORTED_TRAY. It contains the identification of the unsupported tray.", required=false)
    private String unsupportedTray;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_UPS_ON_BATTERY. It contains the identification of the UPS component that has switched to battery power.", required=false)
    private String upsOnBattery;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_USM_DATABASE_FULL.", required=false)
    private UsmError usmDbFullError;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_USM_UNREADABLE_SECTORS_EXIST.", required=false)
    private UsmError usmExistError;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if recFailureType is equal to REC_VG_CLONED. It identifies the cloned volume group. Also, it is safe to assume that the drives identified in the object graph as belonging to the volume group are valid.", required=false)
    private String vgCloned;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if recFailureType is equal to REC_VG_DRIVE_PART_OF_MULTIPLE_VGS. It identifies the data that is pertinent to this recovery scenario. The drive field in this structure is a reference to the foreign drive; the volumeGroup field is a reference to the primary affected volume group (the one that needs to have its drives removed). Also, it is safe to assume that the drives identified in the object graph as belonging to the volume group are valid.", required=false)
    private PvgRecoveryData vgDrivePartOfMultipleVgs;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if recFailureType is equal to REC_VG_HAS_DRIVE_PART_OF_MULTIPLE_VGS. It identifies the data that is pertinent to this recovery scenario. The drive field in this structure is a reference to the problem drive (the one having DriveStatusCause of DRIVE_CAUSE_INCOMPATIBLE_VG_HAS_DRIVE_PART_OF_MULTIPLE_VGS); the volumeGroup field is a reference to the foreign volume group. Also, it is safe to assume that the drives identified in the object graph as belonging to the foreign volume group are valid.", required=false)
    private PvgRecoveryData vgHasDrivePartOfMultipleVgs;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_VOLCOPY_FAILED. It contains the identification of the failed volume copy.", required=false)
    private String failedVolumeCopy;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private FeatureState volcopyFeature;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_VOLUME_GROUP_INCOMPLETE. It is a reference to a volume group that has transitioned to \"incomplete\" state.", required=false)
    private String incompleteVolumeGroupRef;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_VOLUME_GROUP_MISSING. It is a reference to a volume group that has transitioned to \"missing\" state.", required=false)
    private String missingVolumeGroupRef;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_VOLUME_GROUP_PARTIALLY_COMPLETE. It is a reference to a volume group that has transitioned to \"partial\" state.", required=false)
    private String partialPresentVolumeGroupRef;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_VOLUME_HOT_SPARE_IN_USE. It contains the identification of a volume group that has experienced a drive failure, but has acquired a hot spare drive as a temporary replacement.", required=false)
    private String volHotSpareInUse;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is only valid when recFailureType is equal to REC_INVALID_HOST_TYPE_INDEX. It is a reference to a Host in the storage partitions topology that has an invalid host type index, or a null reference if the problem applies to the default host type.", required=false)
    private String hostRef;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_SECURITY_GET_KEY. It contains a list of drive references for the drives that are locked down and a lockKeyIDRef of the lockKey that is needed to unlock the drives.", required=false)
    private SecurityKeyNeeded securityKeyNeeded;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private FeatureState fdeFeature;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_REMOVED_CONTROLLER. The identification of the missing controller is returned.", required=false)
    private String removedCtrl;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String driveUnsuccessIsolationRedunMismatch;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String driveThresExcdedMismatchCorrected;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String inactiveHostPort;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String inactiveInitiator;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private FeatureState protectionInformationFeature;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String protectionInformationNotSupported;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_REPLACED_INSUFFICIENT_DRIVE_CAPACITY. It is a reference to an inserted drive that has insufficient capacity for the user data of the drive it is replacing.", required=false)
    private String driveCapacityInsufficient;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_DRAWER_OPENED. It is a reference to the open or removed drawer.", required=false)
    private String openDrawerRef;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_DRAWER_FAILED. It is a reference to the failed drawer.", required=false)
    private String failedDrawerRef;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_SSD_AT_END_OF_LIFE. It is a reference to the SSD drive that is at end of life.", required=false)
    private String driveRef;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private FeatureState solidStateDisksFeature;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_FIBRE_TRUNK_MISWIRE. It contains a structure that identifies both the incorrect and required cabling.", required=false)
    private FibreTrunkMiswire fibreTrunkMiswire;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_FIBRE_TRUNK_INCOMPATIBLE_ESM. It contains a reference to an ESM that does not support trunking.", required=false)
    private String fibreTrunkIncompatibleEsm;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private FeatureState driveSlotLimitFeature;

    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private int newKeySequence;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private FeatureState fdeProxyKeyMgmtFeature;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String sbbValidationFailure;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of the RecoveryFailureType entry is equal to REC_INVALID_POWER_SUPPLY. It is a reference to a power supply that has failed validation.", required=false)
    private String powerSupplyInvalid;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_ENCLOSURE_THERMAL_SHUTDOWN. It contains the identification of the tray that is powering down due to an over-temperature or under-temperature threshold condition.", required=false)
    private String enclosureThermalShutdown;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_DRIVE_UNSUPPORTED_PROTOCOL_CONNECTION. It identifies the drive using an unsupported protocol connection.", required=false)
    private String unsupportedProtocolConnection;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_FAILED_TWI_BUS. It contains a reference to the tray with a failed TWI bus.", required=false)
    private String twiBusFailed;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_MISMATCHED_MIDPLANE_EEPROMS. It contains a reference to the tray in which the midplane EEPROMs are mismatched.", required=false)
    private String mismatchedEepromContents;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_DRIVE_UNSUPPORTED_CAPACITY. It contains a reference to the drive with an unsupported capacity.", required=false)
    private String unsupportedCapacityDrive;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_EVALUATION_LICENSE_EXPIRATION_IMMINENT.", required=false)
    private String evalExpirationImminent;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String keyInvalid;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_MULTIPLE_MISMATCHED_KEY_IDS_FOUND.", required=false)
    private String multipleMismatchedKeys;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_SECURITY_KEY_VALIDATION_LOCK. It identifies a controller that will no longer accept key validation requests.", required=false)
    private String keyValidationLock;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_CACHE_DATA_LOSS. It identifies a controller that has lost data in cache; along with a list of volumes that are offline as a result.", required=false)
    private ControllerVolumeList cacheDataLoss;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_FEATURE_NOT_COMPLIANT. It identifies the feature that is out of compliance..", required=false)
    private String featureOutOfCompliance;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_DRIVE_INCOMPATIBLE_PI_TYPE. It identifies the drive that is incompatible.", required=false)
    private String driveIncompatiblePItype;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_DRAWER_DEGRADED. It identifies the degraded drawer.", required=false)
    private String degradedDrawerRef;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_IOC_DIAG_FAIL. It identifies the controller that failed IOC diagnostic testing.", required=false)
    private String ctlrIocDiagFailed;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String invalidSataFlashConfig;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_OFFLINE_CTL_IOC_FAIL. It identifies the controller that failed IOC diagnostic testing and which is now offline.", required=false)
    private String offlineCtlrIocDiagFailed;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_SAS_PHY_DISABLED_LOCAL_WIDE_PORT_DEGRADED. It identifies the channel.", required=false)
    private int chanSasPhyDisabledLocalWidePortDegraded;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_SAS_PHY_DISABLED_SHARED_WIDE_PORT_DEGRADED. It identifies the channel.", required=false)
    private int chanSasPhyDisabledSharedWidePortDegraded;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_DRAWER_INVALID. It identifies the invalid (unsupported) drawer.", required=false)
    private String drawerInvalid;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_DRAWER_REMOVED. It identifies the drawer that has been removed.", required=false)
    private String drawerRemoved;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_DRIVE_UNSUPPORTED_INTERPOSER_FW_VERSION. It identifies a drive that has an unsupported interposer firmware version.", required=false)
    private String driveUnsupportedInterposerFwVersion;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_REDUNDANCY_GROUP_NOT_CONSISTENT_DURING_RECONFIG. It identifies a volume that has been taken offline due to the detection of an internal consistency problem. After the reconfiguration completes the data will be consistent, but may be corrupt.", required=false)
    private String volumeOfflineDuringReconfig;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_SNAPSHOT_ROLLBACK_PAUSED. It is a reference to a snapshot that is currently paused.", required=false)
    private String snapRollbackPaused;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_PIT_ROLLBACK_PAUSED. It contains a reference to the PiT Group with a paused rollback operation.", required=false)
    private String pitRollbackPaused;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_PIT_GROUP_REPOSITORY_OVER_THRESHOLD. It contains a reference to a PiT Group with a repository capacity over the warning threshold.", required=false)
    private String pitGroupOverWarnThreshold;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_PIT_VIEW_REPOSITORY_OVER_THRESHOLD. It contains a reference to a PiT View with a repository over the warning threshold.", required=false)
    private String pitViewOverWarnThreshold;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_PIT_GROUP_REPOSITORY_FULL. It contains a reference to a PiT Group with a full repository.", required=false)
    private String pitGroupRepositoryFull;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_PIT_VIEW_REPOSITORY_FULL. It contains a reference to a PiT View with a full repository.", required=false)
    private String pitViewRepositoryFull;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_PIT_GROUP_FAILED. It contains a reference to a PiT Group that has failed.", required=false)
    private String pitGroupFailed;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_PIT_VIEW_FAILED. It contains a reference to a PiT View that has failed.", required=false)
    private String pitViewFailed;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_PIT_PURGED. It contains a reference to a PiT that has been purged to free PiT group repository capacity.", required=false)
    private String pitPurged;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ARVM_DEGRADED_MIRROR_GROUP. It contains information about a mirror group fault condition.", required=false)
    private AsyncMirrorGroupFaultIndication degradedAsyncMirrorGroup;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ARVM_SYNC_INTERVAL_TIME_OVER_THRESHOLD. It contains information about a mirror group fault condition.", required=false)
    private AsyncMirrorGroupFaultIndication syncIntervalTimeExceeded;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ARVM_FAILED_MIRROR. It identifies the Async Mirror Group member that failed.", required=false)
    private String failedAsyncMirror;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ARVM_REPOSITORY_OVER_WARN_THRESHOLD. It contains information about a mirror group member fault condition.", required=false)
    private AsyncMirrorGroupMemberFaultIndication asyncMirrorRepositoryOverWarnThreshold;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ARVM_MIRROR_GROUP_ROLE_CONFLICT. It identifies the Async Mirror Group with a role conflict.", required=false)
    private String roleConflictMirrorGroup;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ARVM_MIRROR_GROUP_RECOVERY_POINT_LOST. It identifies the Async Mirror Group that lost a recovery point.", required=false)
    private String recoveryPointLostGroup;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_INCOMPATIBLE_VOLUME_GROUP_SECURITY. It identifies the volume group with incompatible security.", required=false)
    private String incompatibleVolumeGroupSecurity;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ARVM_ORPHAN_GROUP. It identifies the orphaned mirror group.", required=false)
    private String orphanMirrorGroup;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ARVM_ORPHAN_MEMBER. It identifies the orphaned member.", required=false)
    private String orphanMirrorMember;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String diskPoolStatePartial;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String diskPoolStateIncomplete;
    
    @Deprecated
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String diskPoolStateMissing;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_DISK_POOL_RECONSTRUCTION_DRIVE_COUNT_BELOW_THRESHOLD. It contains the identification of the Disk Pool with space reserved for reconstructions that has fallen below the reconstruction reserved disk count value.", required=false)
    private String diskPoolReconstruction;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_DISK_POOL_UTILIZATION_WARNING. It contains the identification of the Disk Pool that has exceeded the Utilization Threshold Warning attribute.", required=false)
    private String diskPoolUtilizationWarning;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_DISK_POOL_UTILIZATION_CRITICAL. It contains the identification of the Disk Pool that has exceeded the Utilization Threshold Critical attribute.", required=false)
    private String diskPoolUtilizationCritical;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_PENDING_PIT_CREATION_FAILED. It contains a reference to the PiT Group.", required=false)
    private String pitGroupPendingCreateFailed;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_PENDING_CGPIT_CREATION_FAILED. It contains a reference to the PiT Consistency Group.", required=false)
    private String cgPendingCreateFailed;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_TPV_REPOSITORY_OVER_THRESHOLD. It identifies a thin volume with a repository over the threshold value.", required=false)
    private String thinVolumeOverThreshold;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_TPV_REPOSITORY_FULL. It identifies a thin volume with a full repository.", required=false)
    private String thinVolumeRepositoryFull;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of recFailureType is equal to REC_TPV_FAILED. It identifies a thin volume that is in a failed state.", required=false)
    private String thinVolumeFailed;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ARVM_SECONDARY_REPOSITORY_FULL. It contains a reference to the secondary repository mirror member that has reached the full point.", required=false)
    private String fullSecondaryRepositoryMirrorMember;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ARVM_SYNC_INTERNALLY_SUSPENDED. It identifies an async mirror group that has been suspended by the controller due to an error condition.", required=false)
    private String suspendedMirrorGroup;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="It contains metadata for the stable store database backup that is in recovery mode.", required=false)
    private DatabaseMetadata databaseMetadata;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ARVM_PRIMARY_REPOSITORY_FULL. It contains information about the primary repository mirror member that has reached the full point.", required=false)
    private AsyncMirrorGroupMemberFaultIndication fullPrimaryRepositoryMirrorMember;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of the recFailureType is equal to REC_INCOMPATIBLE_SATA_DRIVE. It is a reference to a SATA drive that is incompatible because it does not support SMART Command Transfer (SCT) commands.", required=false)
    private String sataSCTCmndUnsupported;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_DISK_POOL_CAPACITY_DEPLETED. It identifies the Disk Pool with depleted capacity.", required=false)
    private String diskPoolCapacityDepleted;
    
    @Deprecated  
    @XmlElement(required=false)
    @ApiModelProperty(value="This field has been deprecated and should not be used.", required=false)
    private String driveModelNumberUnsupported;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_FLASH_CACHE_NON_OPTIMAL_DRIVES.", required=false)
    private FlashCacheRecoveryData flashCacheNonOptimalDrives;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_FLASH_CACHE_HOT_SPARE_IN_USE.", required=false)
    private FlashCacheRecoveryData flashCacheHotSpareInUse;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ALL_DRIVES_BYPASSED_INCOMPATIBLE_NVSRAM. It identifies the controller in a Native SATA array that has a duplex NVSRAM setting and all drives appear as bypassed.", required=false)
    private String nativeSATAIncompatibleNVSRAM;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_DISK_POOL_DRIVE_FAILURE. It identifies the Disk Pool with at least one failed drive.", required=false)
    private String diskPoolDriveFailure;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_DISK_POOL_INSUFFICIENT_MEMORY. It identifies the controller where access to disk pool volumes is prohibited because of insufficient memory.", required=false)
    private String diskPoolInsufficientMemory;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ARVM_ORPHAN_INCOMPLETE_MEMBER. It identifies the orphan incomplete async mirror group member.", required=false)
    private String orphanIncompleteMember;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_ARVM_SYNC_PAUSED_ALT_STATE. It identifies the AsyncMirrorGroup whose synchronization has been paused.", required=false)
    private String pausedAltStateMirrorGroup;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType is equal to REC_ARVM_ROLE_CHANGE_PAUSED. It identifies the async mirror group that has had a role change pause due to issues with required data synchronization.", required=false)
    private String pausedRoleChangeGroup;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the value of RecoveryFailureType value is equal to REC_DRIVE_INCOMPATIBLE_ALIGNMENT_FOR_EMULATION_DRIVE. It identifies an emulation drive with an incompatible alignment.", required=false)
    private String driveEmulationIncompatibleAlignment;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_LOSS_OF_EXTERNAL_REDUNDANCY. It identifies drive channels that are not externally connected..", required=false)
    private ExternalRedundancyFailure redundancyFail;

    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_RVM_WRITE_MODE_INCONSISTENT.", required=false)
    private String mirrorProxyRef;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_SAS_HOST_MISWIRE. It identifies the SAS port from which the miswire originates.", required=false)
    private SasPort miswiredSasHost;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_SAS_CROSS_MISWIRE. It identifies the SAS port that has been disabled.", required=false)
    private SasPort miswiredSasCross;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_SAS_LOOP_MISWIRE. It identifies the SAS port that has been disabled.", required=false)
    private SasPort miswiredSasLoop;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_COPY_THEN_FAIL_WAITING_ON_HOT_SPARE: A copy then fail operation is waiting on the user to identify a suitable hot spare drive.", required=false)
    private String volGroupWaitingOnHotSpare;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This recovery failure type includes a list of the drives that have gone missing. The drives in the list are identified as a collection of tray/slot combinations.", required=false)
    private TraySlot missingAssignedDrives[];
    
    @XmlElement(required=false)
    @ApiModelProperty(value="", required=false)
    private String diskPoolWaitingOnHotSpare;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="The controller has automatically gone into service mode due to the detection of a PI error.", required=false)
    private String controllerInServiceMode;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="The controller has gone into lockdown mode due to the detection of PI errors on all controllers in the array.", required=false)
    private String controllerInLockdown;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This data associated with the backend SAS channel to help diagnose the discovery error.", required=false)
    private SasPort discoveryErrorSasPort;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="Provides details regarding an NTP resolution failure that is preventing the controller from updating its software clock", required=false)
    private ControllerNtpErrorDetails ntpResolutionFailure;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="Provides details regarding an NTP query failure that is preventing the controller from updating its software clock", required=false)
    private ControllerNtpErrorDetails ntpQueryFailure;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="Controller reporting the NTP Service failure", required=false)
    private String ntpServiceFailureController;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is only present if the RecoveryFailureType value is equal to REC_MULTIPATH_CONFIGURATION_ERROR. This field contains a reference to the Host in the storage partitions topology that has the multipath configuration issue.", required=false)
    private String misconfiguredHost;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is only present if the RecoveryFailureType value is equal to REC_HOST_REDUNDANCY_LOST. This field conveys details about the connectivity loss, including indications of the specific host and controller that are not connected.", required=false)
    private HostRedundancyLossDetails hostRedundancyLossDetails;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="Excessive reboots have been detected -- return the controller ref in the Failure Type Entry.", required=false)
    private ExcessiveRebootsDetected excessiveRebootsDetected;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present only if the RecoveryFailureType value is equal to REC_CACHE_NOT_FLUSHED_ON_ONLY_CTLR. It contains the identification of the controller that fails to flush dirty cache data on failed volume(s) possibly due to offlined drives. The controller should not be replaced to avoid loss of data.", required=false)
    private ControllerWithDirtyCacheDetails ctlrWithDirtyCacheNotFlushed;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="A KMS certificate is nearing its expiration and should be updated prior to expiration to prevent a potential loss of data access.", required=false)
    private KMSCertificateExpirationDetails kmsExpiringCertificate;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="A KMS certificate has expired resulting in a loss of access with the KMIP server.", required=false)
    private KMSCertificateExpirationDetails kmsExpiredCertificate;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="A connection failure occurred while attempting to communicate with the KMIP server.", required=false)
    private ExternalKMSEndpoint kmsConnFailureEndpoint;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="An error occurred while communicating with the KMIP server.", required=false)
    private ExternalKMSEndpoint kmsServerErrorEndpoint;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="The Directory Services Server is misconfigured or unreachable.", required=false)
    private DirectoryServicesDomain directoryServicesDomain;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="A requirement of the key has not been satisfied on the KMIP server (e.g., key owner has not been set.)", required=false)
    private ExternalKMSEndpoint kmsKeyReqEndpoint;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="The OCSP (On-line Certificate Status Protocol) responder server is unreachable.", required=false)
    private OCSPResponderUnreachableDetails ocspResponderUnreachableDetails;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="The specifed certificate has been revoked.", required=false)
    private RevokedCertificateDetails revokedCertificateDetails;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="Identifies the drive that lost data, as well as the volume group that owns it.", required=false)
    private SSDDataLossDetails ssdDataLoss;
    
    @XmlElement(required=false)
    @ApiModelProperty(value="This field is present if the RecoveryFailureType value is equal to REC_CACHE_BACKUP_DEVICE_AT_END_OF_LIFE. It identifies a cache backup device that has reached the end of its useful life.", required=false)
    private String cacheBackupDeviceAtEndOfLife;
    
    /**
     * This enumeration defines the different recovery failure types that may be reported by a controller as part of the
     * getRecoveryFailureList procedure.
     * @return RecoveryFailureType
     */
    public RecoveryFailureType getRecFailureType() {
        return recFailureType;
    }

    /**
     * This enumeration defines the different recovery failure types that may be reported by a controller as part of the
     * getRecoveryFailureList procedure.
     * @param recFailureType RecoveryFailureType
     * @return this
     */
    public FailureTypeEntry setRecFailureType(RecoveryFailureType recFailureType) {
        this.recFailureType = recFailureType;
        return this;
    }

    /**
     * Identifies a controller that is unable to read the board ID of its alternate. The referenced controller is not
     * necessarily the source of the problem.
     * @return String
     */
    public String getAltCtlrBoardIdUnreadable() {
        return altCtlrBoardIdUnreadable;
    }

    /**
     * Identifies a controller that is unable to read the board ID of its alternate. The referenced controller is not
     * necessarily the source of the problem.
     * @param altCtlrBoardIdUnreadable String
     * @return this
     */
    public FailureTypeEntry setAltCtlrBoardIdUnreadable(String altCtlrBoardIdUnreadable) {
        this.altCtlrBoardIdUnreadable = altCtlrBoardIdUnreadable;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_BASE_CONTROLLER_DIAG_FAILED. It contains
     * the identification of the controller that failed diagnostic testing.
     * @return String
     */
    public String getBaseControllerDiagFailed() {
        return baseControllerDiagFailed;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_BASE_CONTROLLER_DIAG_FAILED. It contains
     * the identification of the controller that failed diagnostic testing.
     * @param baseControllerDiagFailed String
     * @return this
     */
    public FailureTypeEntry setBaseControllerDiagFailed(String baseControllerDiagFailed) {
        this.baseControllerDiagFailed = baseControllerDiagFailed;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_BATTERY_CONFIG_MISMATCH
     * @return String
     */
    public String getBatteryConfigMismatch() {
        return batteryConfigMismatch;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_BATTERY_CONFIG_MISMATCH
     * @param batteryConfigMismatch String
     * @return this
     */
    public FailureTypeEntry setBatteryConfigMismatch(String batteryConfigMismatch) {
        this.batteryConfigMismatch = batteryConfigMismatch;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_BATTERY_NEAR_EXPIRATION. It contains
     * the identification of the battery component that is nearing its age limit.
     * @return String
     */
    public String getBatteryWarn() {
        return batteryWarn;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_BATTERY_NEAR_EXPIRATION. It contains
     * the identification of the battery component that is nearing its age limit.
     * @param batteryWarn String
     * @return this
     */
    public FailureTypeEntry setBatteryWarn(String batteryWarn) {
        this.batteryWarn = batteryWarn;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getBatteryTempWarn() {
        return batteryTempWarn;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param batteryTempWarn String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setBatteryTempWarn(String batteryTempWarn) {
        this.batteryTempWarn = batteryTempWarn;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_BATTERY_UNKNOWN_STAT.
     * @return String
     */
    public String getBatteryStatUnknown() {
        return batteryStatUnknown;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_BATTERY_UNKNOWN_STAT.
     * @param batteryStatUnknown String
     * @return this
     */
    public FailureTypeEntry setBatteryStatUnknown(String batteryStatUnknown) {
        this.batteryStatUnknown = batteryStatUnknown;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_BATTERY_WARN. It is a reference to a
     * battery component that has insufficient capacity to hold up the cache.
     * @return String
     */
    public String getBatteryCapacityWarn() {
        return batteryCapacityWarn;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_BATTERY_WARN. It is a reference to a
     * battery component that has insufficient capacity to hold up the cache.
     * @param batteryCapacityWarn String
     * @return this
     */
    public FailureTypeEntry setBatteryCapacityWarn(String batteryCapacityWarn) {
        this.batteryCapacityWarn = batteryCapacityWarn;
        return this;
    }

    /**
     * This field is present if the recFailuretype is equal to REC_CACHE_BACKUP_DEVICE_FAILED. It identifies a cache
     * backup device that has failed.
     * @return String
     */
    public String getFailedCacheBackupDevice() {
        return failedCacheBackupDevice;
    }

    /**
     * This field is present if the recFailuretype is equal to REC_CACHE_BACKUP_DEVICE_FAILED. It identifies a cache
     * backup device that has failed.
     * @param failedCacheBackupDevice String
     * @return this
     */
    public FailureTypeEntry setFailedCacheBackupDevice(String failedCacheBackupDevice) {
        this.failedCacheBackupDevice = failedCacheBackupDevice;
        return this;
    }

    /**
     * This field is present if the recFailuretype is equal to REC_CACHE_BACKUP_DEVICE_INSUFFICIENT_CAPACITY. It
     * identifies a controller whose cache backup device configuration is such that it does not have sufficient space
     * for a full cache backup.
     * @return String
     */
    public String getInsufficientCacheBackupDeviceCapacity() {
        return insufficientCacheBackupDeviceCapacity;
    }

    /**
     * This field is present if the recFailuretype is equal to REC_CACHE_BACKUP_DEVICE_INSUFFICIENT_CAPACITY. It
     * identifies a controller whose cache backup device configuration is such that it does not have sufficient space
     * for a full cache backup.
     * @param insufficientCacheBackupDeviceCapacity String
     * @return this
     */
    public FailureTypeEntry setInsufficientCacheBackupDeviceCapacity(String insufficientCacheBackupDeviceCapacity) {
        this.insufficientCacheBackupDeviceCapacity = insufficientCacheBackupDeviceCapacity;
        return this;
    }

    /**
     * This field is present if the recFailuretype is equal to REC_CACHE_BACKUP_DEVICE_WRITE_PROTECTED. It identifies a
     * cache backup device that is write-protected.
     * @return String
     */
    public String getWriteProtectedCacheBackupDevice() {
        return writeProtectedCacheBackupDevice;
    }

    /**
     * This field is present if the recFailuretype is equal to REC_CACHE_BACKUP_DEVICE_WRITE_PROTECTED. It identifies a
     * cache backup device that is write-protected.
     * @param writeProtectedCacheBackupDevice String
     * @return this
     */
    public FailureTypeEntry setWriteProtectedCacheBackupDevice(String writeProtectedCacheBackupDevice) {
        this.writeProtectedCacheBackupDevice = writeProtectedCacheBackupDevice;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_CHANNEL_DEGRADED. The channel is in a
     * degraded state.
     * Type ChannelDegradedFailure channelDegradedFailure
     * @return ChannelDegradedFailure
     */
    public ChannelDegradedFailure getChannelDegradedFailure() {
        return channelDegradedFailure;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_CHANNEL_DEGRADED. The channel is in a
     * degraded state.
     * Type ChannelDegradedFailure channelDegradedFailure
     * @param channelDegradedFailure ChannelDegradedFailure
     * @return this
     */
    public FailureTypeEntry setChannelDegradedFailure(ChannelDegradedFailure channelDegradedFailure) {
        this.channelDegradedFailure = channelDegradedFailure;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_CHANNEL_FAILED.
     * Type ChannelFailedFailure channelFailedFailure
     * @return ChannelFailedFailure
     */
    public ChannelFailedFailure getChannelFailedFailure() {
        return channelFailedFailure;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_CHANNEL_FAILED.
     * Type ChannelFailedFailure channelFailedFailure
     * @param channelFailedFailure ChannelFailedFailure
     * @return this
     */
    public FailureTypeEntry setChannelFailedFailure(ChannelFailedFailure channelFailedFailure) {
        this.channelFailedFailure = channelFailedFailure;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_CHANNEL_MISWIRE. It identifies the
     * controller having the channel miswire information.
     * @return String
     */
    public String getChanMiswire() {
        return chanMiswire;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_CHANNEL_MISWIRE. It identifies the
     * controller having the channel miswire information.
     * @param chanMiswire String
     * @return this
     */
    public FailureTypeEntry setChanMiswire(String chanMiswire) {
        this.chanMiswire = chanMiswire;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_CORRUPT_VPD_EEPROM. It indicates a
     * controller tray in which corruption of one of the redundant Storage Bridge Bay (SBB) EEPROMs has been detected.
     * @return String
     */
    public String getVpdEepromCorrupted() {
        return vpdEepromCorrupted;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_CORRUPT_VPD_EEPROM. It indicates a
     * controller tray in which corruption of one of the redundant Storage Bridge Bay (SBB) EEPROMs has been detected.
     * @param vpdEepromCorrupted String
     * @return this
     */
    public FailureTypeEntry setVpdEepromCorrupted(String vpdEepromCorrupted) {
        this.vpdEepromCorrupted = vpdEepromCorrupted;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_CTL_MISMATCH.
     * @return String
     */
    public String getCtlMismatch() {
        return ctlMismatch;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_CTL_MISMATCH.
     * @param ctlMismatch String
     * @return this
     */
    public FailureTypeEntry setCtlMismatch(String ctlMismatch) {
        this.ctlMismatch = ctlMismatch;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_CTL_MISWIRE.
     * Type ControllerMiswireError ctlMiswire
     * @return ControllerMiswireError
     */
    public ControllerMiswireError getCtlMiswire() {
        return ctlMiswire;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_CTL_MISWIRE.
     * Type ControllerMiswireError ctlMiswire
     * @param ctlMiswire ControllerMiswireError
     * @return this
     */
    public FailureTypeEntry setCtlMiswire(ControllerMiswireError ctlMiswire) {
        this.ctlMiswire = ctlMiswire;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getDdfDriveOtherVendor() {
        return ddfDriveOtherVendor;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param ddfDriveOtherVendor String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setDdfDriveOtherVendor(String ddfDriveOtherVendor) {
        this.ddfDriveOtherVendor = ddfDriveOtherVendor;
        return this;
    }

    /**
     * This field is present if the value of recFailureType is equal to
     * REC_DEDICATED_MIRROR_CHANNEL_FAILED. It identifies a degraded
     * controller that is the root cause of the channel failure(s). If the
     * channel failure root cause cannot be tied to a controller, the reference
     * is null.
     *
     */
    public String getFailedDedicatedMirrorChannel() {
        return failedDedicatedMirrorChannel;
    }

    /**
     * This field is present if the value of recFailureType is equal to
     * REC_DEDICATED_MIRROR_CHANNEL_FAILED. It identifies a degraded
     * controller that is the root cause of the channel failure(s). If the
     * channel failure root cause cannot be tied to a controller, the reference
     * is null.
     *
     * @param failedDedicatedMirrorChannel
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setFailedDedicatedMirrorChannel(String failedDedicatedMirrorChannel) {
        this.failedDedicatedMirrorChannel = failedDedicatedMirrorChannel;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getDegradedHostBoard() {
        return degradedHostBoard;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param degradedHostBoard String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setDegradedHostBoard(String degradedHostBoard) {
        this.degradedHostBoard = degradedHostBoard;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_DEGRADED_VOLUME. It contains the
     * identification of a volume group that has transitioned to the degraded state due to a drive failure.
     * @return String
     */
    public String getVolDegraded() {
        return volDegraded;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_DEGRADED_VOLUME. It contains the
     * identification of a volume group that has transitioned to the degraded state due to a drive failure.
     * @param volDegraded String
     * @return this
     */
    public FailureTypeEntry setVolDegraded(String volDegraded) {
        this.volDegraded = volDegraded;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_DRIVE_BYPASSED_CAUSE_UNKNOWN. It
     * contains the identification of the drive that was bypassed.
     * @return String
     */
    public String getDrvBypassCauseUnknown() {
        return drvBypassCauseUnknown;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_DRIVE_BYPASSED_CAUSE_UNKNOWN. It
     * contains the identification of the drive that was bypassed.
     * @param drvBypassCauseUnknown String
     * @return this
     */
    public FailureTypeEntry setDrvBypassCauseUnknown(String drvBypassCauseUnknown) {
        this.drvBypassCauseUnknown = drvBypassCauseUnknown;
        return this;
    }

    /**
     * This field is present only if the value of the recFailureType is equal to REC_DRIVE_BYPASSED_SINGLE_PORT. It is a
     * reference to a drive that is bypassed on just one of its ports.
     * @return String
     */
    public String getDriveBypassedSinglePort() {
        return driveBypassedSinglePort;
    }

    /**
     * This field is present only if the value of the recFailureType is equal to REC_DRIVE_BYPASSED_SINGLE_PORT. It is a
     * reference to a drive that is bypassed on just one of its ports.
     * @param driveBypassedSinglePort String
     * @return this
     */
    public FailureTypeEntry setDriveBypassedSinglePort(String driveBypassedSinglePort) {
        this.driveBypassedSinglePort = driveBypassedSinglePort;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getSpeedMismatchDrive() {
        return speedMismatchDrive;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param speedMismatchDrive String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setSpeedMismatchDrive(String speedMismatchDrive) {
        this.speedMismatchDrive = speedMismatchDrive;
        return this;
    }

    /**
     * This field is only present if the value of recFailureType is equal to REC_DRIVE_INCOMPATIBLE_DOWNREV_DACSTORE. It
     * is a reference to a drive that has an unrecognizable DACStore that was written by an earlier firmware version.
     * @return String
     */
    public String getIncompatibleDownRevDacstoreDriveRef() {
        return incompatibleDownRevDacstoreDriveRef;
    }

    /**
     * This field is only present if the value of recFailureType is equal to REC_DRIVE_INCOMPATIBLE_DOWNREV_DACSTORE. It
     * is a reference to a drive that has an unrecognizable DACStore that was written by an earlier firmware version.
     * @param incompatibleDownRevDacstoreDriveRef String
     * @return this
     */
    public FailureTypeEntry setIncompatibleDownRevDacstoreDriveRef(String incompatibleDownRevDacstoreDriveRef) {
        this.incompatibleDownRevDacstoreDriveRef = incompatibleDownRevDacstoreDriveRef;
        return this;
    }

    /**
     * This field is only present if the value of recFailureType is equal to REC_MIXED_DRIVE_ENCLOSURE_MISWIRE. It
     * identifies the drive channels with an unsupported combination of drive enclosures.
     * ArrayType MiswiredDriveChannelList[]
     * @return MiswiredDriveChannelList[]
     */
    public MiswiredDriveChannelList[] getMixedDriveEnclosureMiswire() {
        return mixedDriveEnclosureMiswire;
    }

    /**
     * This field is only present if the value of recFailureType is equal to REC_MIXED_DRIVE_ENCLOSURE_MISWIRE. It
     * identifies the drive channels with an unsupported combination of drive enclosures.
     * ArrayType MiswiredDriveChannelList[]
     * @param mixedDriveEnclosureMiswire MiswiredDriveChannelList[]
     * @return this
     */
    public FailureTypeEntry setMixedDriveEnclosureMiswire(MiswiredDriveChannelList[] mixedDriveEnclosureMiswire) {
        this.mixedDriveEnclosureMiswire = mixedDriveEnclosureMiswire;
        return this;
    }

    /**
     * This field is only present if the value of recFailureType is equal to REC_DRIVE_INCOMPATIBLE_SECTOR_SIZE. It is a
     * reference to a drive that has a formatted sector size that is different from the other drives in the array.
     * @return String
     */
    public String getIncompatibleSectorSizeDriveRef() {
        return incompatibleSectorSizeDriveRef;
    }

    /**
     * This field is only present if the value of recFailureType is equal to REC_DRIVE_INCOMPATIBLE_SECTOR_SIZE. It is a
     * reference to a drive that has a formatted sector size that is different from the other drives in the array.
     * @param incompatibleSectorSizeDriveRef String
     * @return this
     */
    public FailureTypeEntry setIncompatibleSectorSizeDriveRef(String incompatibleSectorSizeDriveRef) {
        this.incompatibleSectorSizeDriveRef = incompatibleSectorSizeDriveRef;
        return this;
    }

    /**
     * This field is only present if the value of recFailureType is equal to REC_DRIVE_INCOMPATIBLE_UPREV_DACSTORE. It
     * is a reference to a drive that has an unrecognizable DACStore that was written by a later firmware version.
     * @return String
     */
    public String getIncompatibleUpRevDacstoreDriveRef() {
        return incompatibleUpRevDacstoreDriveRef;
    }

    /**
     * This field is only present if the value of recFailureType is equal to REC_DRIVE_INCOMPATIBLE_UPREV_DACSTORE. It
     * is a reference to a drive that has an unrecognizable DACStore that was written by a later firmware version.
     * @param incompatibleUpRevDacstoreDriveRef String
     * @return this
     */
    public FailureTypeEntry setIncompatibleUpRevDacstoreDriveRef(String incompatibleUpRevDacstoreDriveRef) {
        this.incompatibleUpRevDacstoreDriveRef = incompatibleUpRevDacstoreDriveRef;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState driveTrayExpansionFeature
     * @return FeatureState
     */
    public FeatureState getDriveTrayExpansionFeature() {
        return driveTrayExpansionFeature;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState driveTrayExpansionFeature
     * @param driveTrayExpansionFeature FeatureState
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setDriveTrayExpansionFeature(FeatureState driveTrayExpansionFeature) {
        this.driveTrayExpansionFeature = driveTrayExpansionFeature;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_DRIVE_TRAYS_NOT_GROUPED_TOGETHER.
     * Type TrayRefList driveTraysNotGroupedTogether
     * @return TrayRefList
     */
    public TrayRefList getDriveTraysNotGroupedTogether() {
        return driveTraysNotGroupedTogether;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_DRIVE_TRAYS_NOT_GROUPED_TOGETHER.
     * Type TrayRefList driveTraysNotGroupedTogether
     * @param driveTraysNotGroupedTogether TrayRefList
     * @return this
     */
    public FailureTypeEntry setDriveTraysNotGroupedTogether(TrayRefList driveTraysNotGroupedTogether) {
        this.driveTraysNotGroupedTogether = driveTraysNotGroupedTogether;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_ENCLOSURE_MISCONFIGURED. It indicates
     * an enclosure has invalid configuration settings.
     * @return String
     */
    public String getMisconfiguredEnclosure() {
        return misconfiguredEnclosure;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_ENCLOSURE_MISCONFIGURED. It indicates
     * an enclosure has invalid configuration settings.
     * @param misconfiguredEnclosure String
     * @return this
     */
    public FailureTypeEntry setMisconfiguredEnclosure(String misconfiguredEnclosure) {
        this.misconfiguredEnclosure = misconfiguredEnclosure;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_ESM_CODE_VERSION_MISMATCH. It
     * contains the identification of the tray that has the ESM cards that have mismatching firmware versions.
     * @return String
     */
    public String getTrayCodeMismatch() {
        return trayCodeMismatch;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_ESM_CODE_VERSION_MISMATCH. It
     * contains the identification of the tray that has the ESM cards that have mismatching firmware versions.
     * @param trayCodeMismatch String
     * @return this
     */
    public FailureTypeEntry setTrayCodeMismatch(String trayCodeMismatch) {
        this.trayCodeMismatch = trayCodeMismatch;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_ESM_FACTORY_DEFAULTS_MISMATCH. It is a
     * reference to a tray in which the versions of the factory default settings reported by the two ESMs do not match.
     * @return String
     */
    public String getEsmFactoryDefaultsMismatch() {
        return esmFactoryDefaultsMismatch;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_ESM_FACTORY_DEFAULTS_MISMATCH. It is a
     * reference to a tray in which the versions of the factory default settings reported by the two ESMs do not match.
     * @param esmFactoryDefaultsMismatch String
     * @return this
     */
    public FailureTypeEntry setEsmFactoryDefaultsMismatch(String esmFactoryDefaultsMismatch) {
        this.esmFactoryDefaultsMismatch = esmFactoryDefaultsMismatch;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_ESM_HARDWARE_MISMATCH. It contains
     * the identification of the tray that has the mismatched ESM cards.
     * @return String
     */
    public String getTrayHardwareMismatch() {
        return trayHardwareMismatch;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_ESM_HARDWARE_MISMATCH. It contains
     * the identification of the tray that has the mismatched ESM cards.
     * @param trayHardwareMismatch String
     * @return this
     */
    public FailureTypeEntry setTrayHardwareMismatch(String trayHardwareMismatch) {
        this.trayHardwareMismatch = trayHardwareMismatch;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_ESM_MISWIRE. It contains the
     * identification of the tray that has the ESM miswire.
     * @return String
     */
    public String getEsmMiswire() {
        return esmMiswire;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_ESM_MISWIRE. It contains the
     * identification of the tray that has the ESM miswire.
     * @param esmMiswire String
     * @return this
     */
    public FailureTypeEntry setEsmMiswire(String esmMiswire) {
        this.esmMiswire = esmMiswire;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_ESM_UNKNOWN_STAT. It contains the
     * identification of the ESM that has failed with unknown status.
     * @return String
     */
    public String getEsmStatUnknown() {
        return esmStatUnknown;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_ESM_UNKNOWN_STAT. It contains the
     * identification of the ESM that has failed with unknown status.
     * @param esmStatUnknown String
     * @return this
     */
    public FailureTypeEntry setEsmStatUnknown(String esmStatUnknown) {
        this.esmStatUnknown = esmStatUnknown;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_EXPIRED_BATTERY,. It contains the
     * identification of the battery component that has expired.
     * @return String
     */
    public String getBatteryExpired() {
        return batteryExpired;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_EXPIRED_BATTERY,. It contains the
     * identification of the battery component that has expired.
     * @param batteryExpired String
     * @return this
     */
    public FailureTypeEntry setBatteryExpired(String batteryExpired) {
        this.batteryExpired = batteryExpired;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getIntegratedBatteryExpired() {
        return integratedBatteryExpired;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param integratedBatteryExpired String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setIntegratedBatteryExpired(String integratedBatteryExpired) {
        this.integratedBatteryExpired = integratedBatteryExpired;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_BATTERY. It contains the
     * identification of the battery component that has failed.
     * @return String
     */
    public String getBatteryFail() {
        return batteryFail;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_BATTERY. It contains the
     * identification of the battery component that has failed.
     * @param batteryFail String
     * @return this
     */
    public FailureTypeEntry setBatteryFail(String batteryFail) {
        this.batteryFail = batteryFail;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type BatteryPackICCFailure batterySystemFail
     * @return BatteryPackICCFailure
     */
    public BatteryPackICCFailure getBatterySystemFail() {
        return batterySystemFail;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type BatteryPackICCFailure batterySystemFail
     * @param batterySystemFail BatteryPackICCFailure
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setBatterySystemFail(BatteryPackICCFailure batterySystemFail) {
        this.batterySystemFail = batterySystemFail;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_FAILED_DISCRETE_LINE.
     * @return String
     */
    public String getDiscreteLineFail() {
        return discreteLineFail;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_FAILED_DISCRETE_LINE.
     * @param discreteLineFail String
     * @return this
     */
    public FailureTypeEntry setDiscreteLineFail(String discreteLineFail) {
        this.discreteLineFail = discreteLineFail;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_DRIVE. It contains the
     * identification of a drive that has failed.
     * @return String
     */
    public String getDriveFail() {
        return driveFail;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_DRIVE. It contains the
     * identification of a drive that has failed.
     * @param driveFail String
     * @return this
     */
    public FailureTypeEntry setDriveFail(String driveFail) {
        this.driveFail = driveFail;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getChFail() {
        return chFail;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param chFail String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setChFail(String chFail) {
        this.chFail = chFail;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_ESM. It contains the
     * identification of the ESM component that has failed.
     * @return String
     */
    public String getEsmFail() {
        return esmFail;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_ESM. It contains the
     * identification of the ESM component that has failed.
     * @param esmFail String
     * @return this
     */
    public FailureTypeEntry setEsmFail(String esmFail) {
        this.esmFail = esmFail;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_FAN. It contains the
     * identification of the fan component that has failed.
     * @return String
     */
    public String getFanFail() {
        return fanFail;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_FAN. It contains the
     * identification of the fan component that has failed.
     * @param fanFail String
     * @return this
     */
    public FailureTypeEntry setFanFail(String fanFail) {
        this.fanFail = fanFail;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_I2C_BUS. It refers to a
     * controller that has detected a failure of one of the I2C busses used to access the Storage Bridge Bay (SBB)
     * vital product data stored in EEPROM. For a given I2C bus failure, the failure type list may contain an entry for
     * one or both controllers.
     * @return String
     */
    public String getVpdI2cFailure() {
        return vpdI2cFailure;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_I2C_BUS. It refers to a
     * controller that has detected a failure of one of the I2C busses used to access the Storage Bridge Bay (SBB)
     * vital product data stored in EEPROM. For a given I2C bus failure, the failure type list may contain an entry for
     * one or both controllers.
     * @param vpdI2cFailure String
     * @return this
     */
    public FailureTypeEntry setVpdI2cFailure(String vpdI2cFailure) {
        this.vpdI2cFailure = vpdI2cFailure;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_FAILED_ICC_CRU.
     * @return String
     */
    public String getIccCruFail() {
        return iccCruFail;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_FAILED_ICC_CRU.
     * @param iccCruFail String
     * @return this
     */
    public FailureTypeEntry setIccCruFail(String iccCruFail) {
        this.iccCruFail = iccCruFail;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getMiniHubFail() {
        return miniHubFail;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param miniHubFail String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setMiniHubFail(String miniHubFail) {
        this.miniHubFail = miniHubFail;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getVolFailDuringModifyMultiRaid() {
        return volFailDuringModifyMultiRaid;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param volFailDuringModifyMultiRaid String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setVolFailDuringModifyMultiRaid(String volFailDuringModifyMultiRaid) {
        this.volFailDuringModifyMultiRaid = volFailDuringModifyMultiRaid;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_MODIFYING_VOLUME. It contains
     * the identification of a volume group that has experienced a failure during a modification operation (i.e.
     * dynamic capacity expansion, RAID migration, segment resizing, initialization, etc.).
     * @return String
     */
    public String getVolFailDuringModify() {
        return volFailDuringModify;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_MODIFYING_VOLUME. It contains
     * the identification of a volume group that has experienced a failure during a modification operation (i.e.
     * dynamic capacity expansion, RAID migration, segment resizing, initialization, etc.).
     * @param volFailDuringModify String
     * @return this
     */
    public FailureTypeEntry setVolFailDuringModify(String volFailDuringModify) {
        this.volFailDuringModify = volFailDuringModify;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_POWER_SUPPLY. It contains the
     * identification of the power supply component that has failed.
     * @return String
     */
    public String getPowerSupplyFail() {
        return powerSupplyFail;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_POWER_SUPPLY. It contains the
     * identification of the power supply component that has failed.
     * @param powerSupplyFail String
     * @return this
     */
    public FailureTypeEntry setPowerSupplyFail(String powerSupplyFail) {
        this.powerSupplyFail = powerSupplyFail;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getSupportCruFail() {
        return supportCruFail;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param supportCruFail String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setSupportCruFail(String supportCruFail) {
        this.supportCruFail = supportCruFail;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_TRANSCEIVER_MODULE. It
     * contains the identification of the transceiver module.
     * @return String
     */
    public String getTransceiverModuleFailed() {
        return transceiverModuleFailed;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_TRANSCEIVER_MODULE. It
     * contains the identification of the transceiver module.
     * @param transceiverModuleFailed String
     * @return this
     */
    public FailureTypeEntry setTransceiverModuleFailed(String transceiverModuleFailed) {
        this.transceiverModuleFailed = transceiverModuleFailed;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_VOLUME_INTERRUPTED_WRITE. It
     * contains the identification of a volume group that has experienced an interrupted write failure.
     * @return String
     */
    public String getVolFail() {
        return volFail;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_VOLUME_INTERRUPTED_WRITE. It
     * contains the identification of a volume group that has experienced an interrupted write failure.
     * @param volFail String
     * @return this
     */
    public FailureTypeEntry setVolFail(String volFail) {
        this.volFail = volFail;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getVolFailAwaitingInit() {
        return volFailAwaitingInit;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param volFailAwaitingInit String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setVolFailAwaitingInit(String volFailAwaitingInit) {
        this.volFailAwaitingInit = volFailAwaitingInit;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_VOLUME_INTERRUPTED_WRITE. It
     * contains the identification of a volume group that has experienced an interrupted write failure.
     * @return String
     */
    public String getVolFailInterruptedWrite() {
        return volFailInterruptedWrite;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAILED_VOLUME_INTERRUPTED_WRITE. It
     * contains the identification of a volume group that has experienced an interrupted write failure.
     * @param volFailInterruptedWrite String
     * @return this
     */
    public FailureTypeEntry setVolFailInterruptedWrite(String volFailInterruptedWrite) {
        this.volFailInterruptedWrite = volFailInterruptedWrite;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getVolFailMultiRaid() {
        return volFailMultiRaid;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param volFailMultiRaid String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setVolFailMultiRaid(String volFailMultiRaid) {
        this.volFailMultiRaid = volFailMultiRaid;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAN_UNKNOWN_STAT. It contains the
     * identification of the fan that has failed with unknown status.
     * @return String
     */
    public String getFanStatUnknown() {
        return fanStatUnknown;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_FAN_UNKNOWN_STAT. It contains the
     * identification of the fan that has failed with unknown status.
     * @param fanStatUnknown String
     * @return this
     */
    public FailureTypeEntry setFanStatUnknown(String fanStatUnknown) {
        this.fanStatUnknown = fanStatUnknown;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type PvgRecoveryData foreignDriveHasInconsistentRole
     * @return PvgRecoveryData
     */
    public PvgRecoveryData getForeignDriveHasInconsistentRole() {
        return foreignDriveHasInconsistentRole;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type PvgRecoveryData foreignDriveHasInconsistentRole
     * @param foreignDriveHasInconsistentRole PvgRecoveryData
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setForeignDriveHasInconsistentRole(PvgRecoveryData foreignDriveHasInconsistentRole) {
        this.foreignDriveHasInconsistentRole = foreignDriveHasInconsistentRole;
        return this;
    }

    /**
     * This field is present only if recFailureType is equal to REC_FOREIGN_DRIVE_INCONSISTENT. It identifies the
     * inconsistent foreign drive.
     * @return String
     */
    public String getForeignDriveInconsistent() {
        return foreignDriveInconsistent;
    }

    /**
     * This field is present only if recFailureType is equal to REC_FOREIGN_DRIVE_INCONSISTENT. It identifies the
     * inconsistent foreign drive.
     * @param foreignDriveInconsistent String
     * @return this
     */
    public FailureTypeEntry setForeignDriveInconsistent(String foreignDriveInconsistent) {
        this.foreignDriveInconsistent = foreignDriveInconsistent;
        return this;
    }

    /**
     * This field is present only if recFailureType is equal to REC_FOREIGN_DRIVE_REFERS_TO_NATIVE_DRIVE. It identifies
     * the drive that caused the problem to be recognized (the first-inserted drive of what appears to be an incoming
     * foreign volume group).
     * @return String
     */
    public String getForeignDriveRefersToNativeDrive() {
        return foreignDriveRefersToNativeDrive;
    }

    /**
     * This field is present only if recFailureType is equal to REC_FOREIGN_DRIVE_REFERS_TO_NATIVE_DRIVE. It identifies
     * the drive that caused the problem to be recognized (the first-inserted drive of what appears to be an incoming
     * foreign volume group).
     * @param foreignDriveRefersToNativeDrive String
     * @return this
     */
    public FailureTypeEntry setForeignDriveRefersToNativeDrive(String foreignDriveRefersToNativeDrive) {
        this.foreignDriveRefersToNativeDrive = foreignDriveRefersToNativeDrive;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getGhostVolume() {
        return ghostVolume;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param ghostVolume String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setGhostVolume(String ghostVolume) {
        this.ghostVolume = ghostVolume;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState goldkeyFeature
     * @return FeatureState
     */
    public FeatureState getGoldkeyFeature() {
        return goldkeyFeature;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState goldkeyFeature
     * @param goldkeyFeature FeatureState
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setGoldkeyFeature(FeatureState goldkeyFeature) {
        this.goldkeyFeature = goldkeyFeature;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_HOST_BOARD_FAULT (or the
     * numerically-equivalent REC_FAILED_HOST_IO_CARD). It identifies the failed host board.
     * @return String
     */
    public String getFailedHostBoard() {
        return failedHostBoard;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_HOST_BOARD_FAULT (or the
     * numerically-equivalent REC_FAILED_HOST_IO_CARD). It identifies the failed host board.
     * @param failedHostBoard String
     * @return this
     */
    public FailureTypeEntry setFailedHostBoard(String failedHostBoard) {
        this.failedHostBoard = failedHostBoard;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getHostBoardIdMismatch() {
        return hostBoardIdMismatch;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param hostBoardIdMismatch String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setHostBoardIdMismatch(String hostBoardIdMismatch) {
        this.hostBoardIdMismatch = hostBoardIdMismatch;
        return this;
    }

    /**
     * This field is only present if the value of the recFailureType is equal to REC_HOST_BOARD_UNKNOWN_STAT. It is a
     * reference to the host board for which the status is unknown.
     * @return String
     */
    public String getHostBoardStatUnknown() {
        return hostBoardStatUnknown;
    }

    /**
     * This field is only present if the value of the recFailureType is equal to REC_HOST_BOARD_UNKNOWN_STAT. It is a
     * reference to the host board for which the status is unknown.
     * @param hostBoardStatUnknown String
     * @return this
     */
    public FailureTypeEntry setHostBoardStatUnknown(String hostBoardStatUnknown) {
        this.hostBoardStatUnknown = hostBoardStatUnknown;
        return this;
    }

    /**
     * This field is only present if the value of recFailureType is equal to REC_HOTSPARE_DRIVE_MISSING. It is a
     * reference to a standby hot spare drive that is missing from the configuration.
     * @return String
     */
    public String getMissingHotSpareDriveRef() {
        return missingHotSpareDriveRef;
    }

    /**
     * This field is only present if the value of recFailureType is equal to REC_HOTSPARE_DRIVE_MISSING. It is a
     * reference to a standby hot spare drive that is missing from the configuration.
     * @param missingHotSpareDriveRef String
     * @return this
     */
    public FailureTypeEntry setMissingHotSpareDriveRef(String missingHotSpareDriveRef) {
        this.missingHotSpareDriveRef = missingHotSpareDriveRef;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_ICC_CRU_UNKNOWN_STAT. It contains
     * the identification of the interconnect CRU that has unknown status.
     * @return String
     */
    public String getIccCruStatUnknown() {
        return iccCruStatUnknown;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_ICC_CRU_UNKNOWN_STAT. It contains
     * the identification of the interconnect CRU that has unknown status.
     * @param iccCruStatUnknown String
     * @return this
     */
    public FailureTypeEntry setIccCruStatUnknown(String iccCruStatUnknown) {
        this.iccCruStatUnknown = iccCruStatUnknown;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getIccMissing() {
        return iccMissing;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param iccMissing String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setIccMissing(String iccMissing) {
        this.iccMissing = iccMissing;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getVolImpaired() {
        return volImpaired;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param volImpaired String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setVolImpaired(String volImpaired) {
        this.volImpaired = volImpaired;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_IMPENDING_DRIVE_FAILURE_RISK_HIGH. It contains the identification of a volume group containing a drive for
     * which the risk of impending failure is considered to be "high". Failure risk levels are determined by built-in
     * drive algorithms for early failure detection.
     * @return String
     */
    public String getDriveFailImpendingHigh() {
        return driveFailImpendingHigh;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_IMPENDING_DRIVE_FAILURE_RISK_HIGH. It contains the identification of a volume group containing a drive for
     * which the risk of impending failure is considered to be "high". Failure risk levels are determined by built-in
     * drive algorithms for early failure detection.
     * @param driveFailImpendingHigh String
     * @return this
     */
    public FailureTypeEntry setDriveFailImpendingHigh(String driveFailImpendingHigh) {
        this.driveFailImpendingHigh = driveFailImpendingHigh;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_IMPENDING_DRIVE_FAILURE_RISK_LOW. It contains the identification of a drive for which an impending failure
     * condition has been detected. This failure type is only used for drives that are not assigned to any volume group.
     * @return String
     */
    public String getDriveFailImpendingLow() {
        return driveFailImpendingLow;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_IMPENDING_DRIVE_FAILURE_RISK_LOW. It contains the identification of a drive for which an impending failure
     * condition has been detected. This failure type is only used for drives that are not assigned to any volume group.
     * @param driveFailImpendingLow String
     * @return this
     */
    public FailureTypeEntry setDriveFailImpendingLow(String driveFailImpendingLow) {
        this.driveFailImpendingLow = driveFailImpendingLow;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_IMPENDING_DRIVE_FAILURE_RISK_MED. It contains the identification of a volume group containing a drive for
     * which the risk of impending failure is considered to be "medium".
     * @return String
     */
    public String getDriveFailImpendingMed() {
        return driveFailImpendingMed;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_IMPENDING_DRIVE_FAILURE_RISK_MED. It contains the identification of a volume group containing a drive for
     * which the risk of impending failure is considered to be "medium".
     * @param driveFailImpendingMed String
     * @return this
     */
    public FailureTypeEntry setDriveFailImpendingMed(String driveFailImpendingMed) {
        this.driveFailImpendingMed = driveFailImpendingMed;
        return this;
    }

    /**
     * This field is present only if recFailureType is equal to
     * REC_INCOMPATIBLE_FAILED_LEGACY_DRIVE. It identifies the data that is pertinent to this recovery scenario. The
     * drive field in this structure is a reference to a legacy failed or in-use hot spare drive; the volumeGroup field
     * is a reference to the drive's parent volume group, or a null reference if the drive is unassigned. Also, it is
     * safe to assume that the drives identified in the object graph as belonging to the volume group are valid.
     *
     */
    public PvgRecoveryData getIncompatibleFailedLegacyDrive() {
        return incompatibleFailedLegacyDrive;
    }

    /**
     * This field is present only if recFailureType is equal to
     * REC_INCOMPATIBLE_FAILED_LEGACY_DRIVE. It identifies the data that is pertinent to this recovery scenario. The
     * drive field in this structure is a reference to a legacy failed or in-use hot spare drive; the volumeGroup field
     * is a reference to the drive's parent volume group, or a null reference if the drive is unassigned. Also, it is
     * safe to assume that the drives identified in the object graph as belonging to the volume group are valid.
     *
     * @param incompatibleFailedLegacyDrive
     *     PvgRecoveryData
     * @return
     *     this
     */
    public FailureTypeEntry setIncompatibleFailedLegacyDrive(PvgRecoveryData incompatibleFailedLegacyDrive) {
        this.incompatibleFailedLegacyDrive = incompatibleFailedLegacyDrive;
        return this;
    }

    /**
     * This field is present only if the recFailureType is equal to
     * REC_LD_FW_VERSION_MISMATCH. It identifies the controller firmware
     * version recorded on the drives (the native controller firmware version)
     * when a newly inserted Simplex controller has been locked down due to a
     * mismatch between it's reported controller firmware version and the native
     * controller firmware version. Download the reported native controller firmware version
     * to the locked down controller to recover from this failure.
     *
     */
    public LockdownCtrlFwVersion getLdFwVersionMismatch() {
        return ldFwVersionMismatch;
    }

    /**
     * This field is present only if the recFailureType is equal to
     * REC_LD_FW_VERSION_MISMATCH. It identifies the controller firmware
     * version recorded on the drives (the native controller firmware version)
     * when a newly inserted Simplex controller has been locked down due to a
     * mismatch between it's reported controller firmware version and the native
     * controller firmware version. Download the reported native controller firmware version
     * to the locked down controller to recover from this failure.
     *
     * @param ldFwVersionMismatch
     *     LockdownCtrlFwVersion
     * @return
     *     this
     */
    public FailureTypeEntry setLdFwVersionMismatch(LockdownCtrlFwVersion ldFwVersionMismatch) {
        this.ldFwVersionMismatch = ldFwVersionMismatch;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getLegacyVgNotOptimal() {
        return legacyVgNotOptimal;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param legacyVgNotOptimal String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setLegacyVgNotOptimal(String legacyVgNotOptimal) {
        this.legacyVgNotOptimal = legacyVgNotOptimal;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to
     * REC_LINK_SPEED_DETECTION_MISMATCH.
     * Type LinkSpeedDetectionError linkSpeedDetectionError
     * @return LinkSpeedDetectionError
     */
    public LinkSpeedDetectionError getLinkSpeedDetectionError() {
        return linkSpeedDetectionError;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to
     * REC_LINK_SPEED_DETECTION_MISMATCH.
     * Type LinkSpeedDetectionError linkSpeedDetectionError
     * @param linkSpeedDetectionError LinkSpeedDetectionError
     * @return this
     */
    public FailureTypeEntry setLinkSpeedDetectionError(LinkSpeedDetectionError linkSpeedDetectionError) {
        this.linkSpeedDetectionError = linkSpeedDetectionError;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getLinkSpeedMismatch() {
        return linkSpeedMismatch;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param linkSpeedMismatch String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setLinkSpeedMismatch(String linkSpeedMismatch) {
        this.linkSpeedMismatch = linkSpeedMismatch;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_LOST_REDUNDANCY_DRIVE. It contains
     * the identification of the drive that has lost redundancy.
     * Type DriveLostRedundancyFailure driveRedundancyFailure
     * @return DriveLostRedundancyFailure
     */
    public DriveLostRedundancyFailure getDriveRedundancyFailure() {
        return driveRedundancyFailure;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_LOST_REDUNDANCY_DRIVE. It contains
     * the identification of the drive that has lost redundancy.
     * Type DriveLostRedundancyFailure driveRedundancyFailure
     * @param driveRedundancyFailure DriveLostRedundancyFailure
     * @return this
     */
    public FailureTypeEntry setDriveRedundancyFailure(DriveLostRedundancyFailure driveRedundancyFailure) {
        this.driveRedundancyFailure = driveRedundancyFailure;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_LOST_REDUNDANCY_ESM. It contains the
     * identification of the ESM card that has lost redundancy.
     * Type EsmLostRedundancyFailure esmRedundancyFailure
     * @return EsmLostRedundancyFailure
     */
    public EsmLostRedundancyFailure getEsmRedundancyFailure() {
        return esmRedundancyFailure;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_LOST_REDUNDANCY_ESM. It contains the
     * identification of the ESM card that has lost redundancy.
     * Type EsmLostRedundancyFailure esmRedundancyFailure
     * @param esmRedundancyFailure EsmLostRedundancyFailure
     * @return this
     */
    public FailureTypeEntry setEsmRedundancyFailure(EsmLostRedundancyFailure esmRedundancyFailure) {
        this.esmRedundancyFailure = esmRedundancyFailure;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_LOST_REDUNDANCY_TRAY. It contains the
     * identification of the tray that has lost redundancy.
     * Type TrayLostRedundancyFailure trayRedundancyFailure
     * @return TrayLostRedundancyFailure
     */
    public TrayLostRedundancyFailure getTrayRedundancyFailure() {
        return trayRedundancyFailure;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_LOST_REDUNDANCY_TRAY. It contains the
     * identification of the tray that has lost redundancy.
     * Type TrayLostRedundancyFailure trayRedundancyFailure
     * @param trayRedundancyFailure TrayLostRedundancyFailure
     * @return this
     */
    public FailureTypeEntry setTrayRedundancyFailure(TrayLostRedundancyFailure trayRedundancyFailure) {
        this.trayRedundancyFailure = trayRedundancyFailure;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_MAX_TEMP_EXCEEDED. It contains the
     * identification of the thermal sensor component that is reporting a temperature above the maximum level.
     * @return String
     */
    public String getMaxTempWarn() {
        return maxTempWarn;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_MAX_TEMP_EXCEEDED. It contains the
     * identification of the thermal sensor component that is reporting a temperature above the maximum level.
     * @param maxTempWarn String
     * @return this
     */
    public FailureTypeEntry setMaxTempWarn(String maxTempWarn) {
        this.maxTempWarn = maxTempWarn;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getMemParityError() {
        return memParityError;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param memParityError String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setMemParityError(String memParityError) {
        this.memParityError = memParityError;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_METADATA_OFFLINE.
     * Type MetadataOffline metadataOffline
     * @return MetadataOffline
     */
    public MetadataOffline getMetadataOffline() {
        return metadataOffline;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_METADATA_OFFLINE.
     * Type MetadataOffline metadataOffline
     * @param metadataOffline MetadataOffline
     * @return this
     */
    public FailureTypeEntry setMetadataOffline(MetadataOffline metadataOffline) {
        this.metadataOffline = metadataOffline;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getMinihubRef() {
        return minihubRef;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param minihubRef String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setMinihubRef(String minihubRef) {
        this.minihubRef = minihubRef;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_MIRROR_DUAL_PRIMARY. It contains the
     * identification of the mirror relationship.
     * Type DualMirrorPrimary dualMirrorPrimary
     * @return DualMirrorPrimary
     */
    public DualMirrorPrimary getDualMirrorPrimary() {
        return dualMirrorPrimary;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_MIRROR_DUAL_PRIMARY. It contains the
     * identification of the mirror relationship.
     * Type DualMirrorPrimary dualMirrorPrimary
     * @param dualMirrorPrimary DualMirrorPrimary
     * @return this
     */
    public FailureTypeEntry setDualMirrorPrimary(DualMirrorPrimary dualMirrorPrimary) {
        this.dualMirrorPrimary = dualMirrorPrimary;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_MIRROR_DUAL_SECONDARY. It contains
     * the identification of the mirror relationship.
     * Type DualMirrorSecondary dualMirrorSecondary
     * @return DualMirrorSecondary
     */
    public DualMirrorSecondary getDualMirrorSecondary() {
        return dualMirrorSecondary;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_MIRROR_DUAL_SECONDARY. It contains
     * the identification of the mirror relationship.
     * Type DualMirrorSecondary dualMirrorSecondary
     * @param dualMirrorSecondary DualMirrorSecondary
     * @return this
     */
    public FailureTypeEntry setDualMirrorSecondary(DualMirrorSecondary dualMirrorSecondary) {
        this.dualMirrorSecondary = dualMirrorSecondary;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_MIRROR_UNSYNCHRONIZED. It contains the
     * identification of the mirror relationship.
     * Type MirrorUnsynchronized mirrorUnsynchronized
     * @return MirrorUnsynchronized
     */
    public MirrorUnsynchronized getMirrorUnsynchronized() {
        return mirrorUnsynchronized;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_MIRROR_UNSYNCHRONIZED. It contains the
     * identification of the mirror relationship.
     * Type MirrorUnsynchronized mirrorUnsynchronized
     * @param mirrorUnsynchronized MirrorUnsynchronized
     * @return this
     */
    public FailureTypeEntry setMirrorUnsynchronized(MirrorUnsynchronized mirrorUnsynchronized) {
        this.mirrorUnsynchronized = mirrorUnsynchronized;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_MISMATCHED_DRIVE_TYPE.
     * Type FeatureState mixeddrivetypesFeature
     * @return FeatureState
     */
    public FeatureState getMixeddrivetypesFeature() {
        return mixeddrivetypesFeature;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_MISMATCHED_DRIVE_TYPE.
     * Type FeatureState mixeddrivetypesFeature
     * @param mixeddrivetypesFeature FeatureState
     * @return this
     */
    public FailureTypeEntry setMixeddrivetypesFeature(FeatureState mixeddrivetypesFeature) {
        this.mixeddrivetypesFeature = mixeddrivetypesFeature;
        return this;
    }

    /**
     * This field is present only if recFailureType is equal to REC_NATIVE_VG_FOREIGN_DRIVE_MUTUAL_REF. It identifies
     * the data that is pertinent to this recovery scenario. The drive field in this structure is a reference to the
     * foreign drive; the volumeGroup field is a reference to the native volume group.
     * Type PvgRecoveryData nativeVgForeignDriveMutualRef
     * @return PvgRecoveryData
     */
    public PvgRecoveryData getNativeVgForeignDriveMutualRef() {
        return nativeVgForeignDriveMutualRef;
    }

    /**
     * This field is present only if recFailureType is equal to REC_NATIVE_VG_FOREIGN_DRIVE_MUTUAL_REF. It identifies
     * the data that is pertinent to this recovery scenario. The drive field in this structure is a reference to the
     * foreign drive; the volumeGroup field is a reference to the native volume group.
     * Type PvgRecoveryData nativeVgForeignDriveMutualRef
     * @param nativeVgForeignDriveMutualRef PvgRecoveryData
     * @return this
     */
    public FailureTypeEntry setNativeVgForeignDriveMutualRef(PvgRecoveryData nativeVgForeignDriveMutualRef) {
        this.nativeVgForeignDriveMutualRef = nativeVgForeignDriveMutualRef;
        return this;
    }

    /**
     * This field is present only if recFailureType is equal to REC_NATIVE_VG_REFERS_TO_FOREIGN_DRIVE. It identifies
     * the data that is pertinent to this recovery scenario. The drive field in this structure is a reference to the
     * foreign drive, and the volumeGroup field is a reference to the native volume group.
     * Type PvgRecoveryData nativeVgRefersToForeignDrive
     * @return PvgRecoveryData
     */
    public PvgRecoveryData getNativeVgRefersToForeignDrive() {
        return nativeVgRefersToForeignDrive;
    }

    /**
     * This field is present only if recFailureType is equal to REC_NATIVE_VG_REFERS_TO_FOREIGN_DRIVE. It identifies
     * the data that is pertinent to this recovery scenario. The drive field in this structure is a reference to the
     * foreign drive, and the volumeGroup field is a reference to the native volume group.
     * Type PvgRecoveryData nativeVgRefersToForeignDrive
     * @param nativeVgRefersToForeignDrive PvgRecoveryData
     * @return this
     */
    public FailureTypeEntry setNativeVgRefersToForeignDrive(PvgRecoveryData nativeVgRefersToForeignDrive) {
        this.nativeVgRefersToForeignDrive = nativeVgRefersToForeignDrive;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_NET_SETUP_ERROR.
     * @return String
     */
    public String getNetworkSetupError() {
        return networkSetupError;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_NET_SETUP_ERROR.
     * @param networkSetupError String
     * @return this
     */
    public FailureTypeEntry setNetworkSetupError(String networkSetupError) {
        this.networkSetupError = networkSetupError;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_NOMINAL_TEMP_EXCEEDED. It contains
     * the identification of the thermal sensor component that is reporting a temperature above the nominal level.
     * @return String
     */
    public String getNominalTempWarn() {
        return nominalTempWarn;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_NOMINAL_TEMP_EXCEEDED. It contains
     * the identification of the thermal sensor component that is reporting a temperature above the nominal level.
     * @param nominalTempWarn String
     * @return this
     */
    public FailureTypeEntry setNominalTempWarn(String nominalTempWarn) {
        this.nominalTempWarn = nominalTempWarn;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getNonFruBatteryWarn() {
        return nonFruBatteryWarn;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param nonFruBatteryWarn String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setNonFruBatteryWarn(String nonFruBatteryWarn) {
        this.nonFruBatteryWarn = nonFruBatteryWarn;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getNonFruBatteryFail() {
        return nonFruBatteryFail;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param nonFruBatteryFail String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setNonFruBatteryFail(String nonFruBatteryFail) {
        this.nonFruBatteryFail = nonFruBatteryFail;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getNonFruBatteryRemoved() {
        return nonFruBatteryRemoved;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param nonFruBatteryRemoved String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setNonFruBatteryRemoved(String nonFruBatteryRemoved) {
        this.nonFruBatteryRemoved = nonFruBatteryRemoved;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_NON_PREFERRED_PATH. It contains the
     * identification of the controller that is the preferred owner of the volume(s) that have been switched to the
     * non-preferred owner due to some sort of I/O path error.
     * Type NotOnPreferredPath nonPreferredPath
     * @return NotOnPreferredPath
     */
    public NotOnPreferredPath getNonPreferredPath() {
        return nonPreferredPath;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_NON_PREFERRED_PATH. It contains the
     * identification of the controller that is the preferred owner of the volume(s) that have been switched to the
     * non-preferred owner due to some sort of I/O path error.
     * Type NotOnPreferredPath nonPreferredPath
     * @param nonPreferredPath NotOnPreferredPath
     * @return this
     */
    public FailureTypeEntry setNonPreferredPath(NotOnPreferredPath nonPreferredPath) {
        this.nonPreferredPath = nonPreferredPath;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_OFFLINE_CTL. It contains the
     * identification of a controller that has been placed offline.
     * @return String
     */
    public String getOfflineCtl() {
        return offlineCtl;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_OFFLINE_CTL. It contains the
     * identification of a controller that has been placed offline.
     * @param offlineCtl String
     * @return this
     */
    public FailureTypeEntry setOfflineCtl(String offlineCtl) {
        this.offlineCtl = offlineCtl;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getVolGroupOffline() {
        return volGroupOffline;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param volGroupOffline String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setVolGroupOffline(String volGroupOffline) {
        this.volGroupOffline = volGroupOffline;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState spmFeature
     * @return FeatureState
     */
    public FeatureState getSpmFeature() {
        return spmFeature;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState spmFeature
     * @param spmFeature FeatureState
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setSpmFeature(FeatureState spmFeature) {
        this.spmFeature = spmFeature;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getPassiveCtl() {
        return passiveCtl;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param passiveCtl String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setPassiveCtl(String passiveCtl) {
        this.passiveCtl = passiveCtl;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_PATH_DEGRADED.
     * Type PathDegradedFailure pathDegradedFailure
     * @return PathDegradedFailure
     */
    public PathDegradedFailure getPathDegradedFailure() {
        return pathDegradedFailure;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_PATH_DEGRADED.
     * Type PathDegradedFailure pathDegradedFailure
     * @param pathDegradedFailure PathDegradedFailure
     * @return this
     */
    public FailureTypeEntry setPathDegradedFailure(PathDegradedFailure pathDegradedFailure) {
        this.pathDegradedFailure = pathDegradedFailure;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState performanceTierFeature
     * @return FeatureState
     */
    public FeatureState getPerformanceTierFeature() {
        return performanceTierFeature;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState performanceTierFeature
     * @param performanceTierFeature FeatureState
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setPerformanceTierFeature(FeatureState performanceTierFeature) {
        this.performanceTierFeature = performanceTierFeature;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_POWER_SUPPLY_UNKNOWN_STAT. It
     * contains the identification of the power supply that has failed with unknown status.
     * @return String
     */
    public String getPowerSupplyStatUnknown() {
        return powerSupplyStatUnknown;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_POWER_SUPPLY_UNKNOWN_STAT. It
     * contains the identification of the power supply that has failed with unknown status.
     * @param powerSupplyStatUnknown String
     * @return this
     */
    public FailureTypeEntry setPowerSupplyStatUnknown(String powerSupplyStatUnknown) {
        this.powerSupplyStatUnknown = powerSupplyStatUnknown;
        return this;
    }

    /**
     * This field is present only if the recFailureType value is equal to REC_PROC_MEM_TOO_SMALL_FOR_CACHE. It
     * identifies a controller that does not have enough processor memory for managing the amount of cache memory it
     * has.
     * @return String
     */
    public String getProcMemTooSmallForCache() {
        return procMemTooSmallForCache;
    }

    /**
     * This field is present only if the recFailureType value is equal to REC_PROC_MEM_TOO_SMALL_FOR_CACHE. It
     * identifies a controller that does not have enough processor memory for managing the amount of cache memory it
     * has.
     * @param procMemTooSmallForCache String
     * @return this
     */
    public FailureTypeEntry setProcMemTooSmallForCache(String procMemTooSmallForCache) {
        this.procMemTooSmallForCache = procMemTooSmallForCache;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState raid6Feature
     * @return FeatureState
     */
    public FeatureState getRaid6Feature() {
        return raid6Feature;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState raid6Feature
     * @param raid6Feature FeatureState
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setRaid6Feature(FeatureState raid6Feature) {
        this.raid6Feature = raid6Feature;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REDUNDANT_PS_REQUIRED. It contains
     * the identification of the support CRU that is lacking a required power supply component.
     * @return String
     */
    public String getIncorrectSupportCru() {
        return incorrectSupportCru;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REDUNDANT_PS_REQUIRED. It contains
     * the identification of the support CRU that is lacking a required power supply component.
     * @param incorrectSupportCru String
     * @return this
     */
    public FailureTypeEntry setIncorrectSupportCru(String incorrectSupportCru) {
        this.incorrectSupportCru = incorrectSupportCru;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REMOTE_NO_ARRAY. It contains the
     * identification of the remote volume.
     * Type RemoteVolNoArray remoteVolNoArray
     * @return RemoteVolNoArray
     */
    public RemoteVolNoArray getRemoteVolNoArray() {
        return remoteVolNoArray;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REMOTE_NO_ARRAY. It contains the
     * identification of the remote volume.
     * Type RemoteVolNoArray remoteVolNoArray
     * @param remoteVolNoArray RemoteVolNoArray
     * @return this
     */
    public FailureTypeEntry setRemoteVolNoArray(RemoteVolNoArray remoteVolNoArray) {
        this.remoteVolNoArray = remoteVolNoArray;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REMOTE_NO_FABRIC. It contains the
     * identification of the remote volume.
     * Type RemoteVolNoFabric remoteVolNoFabric
     * @return RemoteVolNoFabric
     */
    public RemoteVolNoFabric getRemoteVolNoFabric() {
        return remoteVolNoFabric;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REMOTE_NO_FABRIC. It contains the
     * identification of the remote volume.
     * Type RemoteVolNoFabric remoteVolNoFabric
     * @param remoteVolNoFabric RemoteVolNoFabric
     * @return this
     */
    public FailureTypeEntry setRemoteVolNoFabric(RemoteVolNoFabric remoteVolNoFabric) {
        this.remoteVolNoFabric = remoteVolNoFabric;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REMOTE_NO_LUN. It contains the
     * identification of the remote volume.
     * Type RemoteVolNoLUN remoteVolNoLUN
     * @return RemoteVolNoLUN
     */
    public RemoteVolNoLUN getRemoteVolNoLUN() {
        return remoteVolNoLUN;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REMOTE_NO_LUN. It contains the
     * identification of the remote volume.
     * Type RemoteVolNoLUN remoteVolNoLUN
     * @param remoteVolNoLUN RemoteVolNoLUN
     * @return this
     */
    public FailureTypeEntry setRemoteVolNoLUN(RemoteVolNoLUN remoteVolNoLUN) {
        this.remoteVolNoLUN = remoteVolNoLUN;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REMOTE_WWN_CHANGE_FAILED. It contains
     * the identification of the remote volume.
     * Type RemoteVolWWNChangeFailed remoteVolWWNChangeFailed
     * @return RemoteVolWWNChangeFailed
     */
    public RemoteVolWWNChangeFailed getRemoteVolWWNChangeFailed() {
        return remoteVolWWNChangeFailed;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REMOTE_WWN_CHANGE_FAILED. It contains
     * the identification of the remote volume.
     * Type RemoteVolWWNChangeFailed remoteVolWWNChangeFailed
     * @param remoteVolWWNChangeFailed RemoteVolWWNChangeFailed
     * @return this
     */
    public FailureTypeEntry setRemoteVolWWNChangeFailed(RemoteVolWWNChangeFailed remoteVolWWNChangeFailed) {
        this.remoteVolWWNChangeFailed = remoteVolWWNChangeFailed;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getAlarmRemoved() {
        return alarmRemoved;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param alarmRemoved String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setAlarmRemoved(String alarmRemoved) {
        this.alarmRemoved = alarmRemoved;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REMOVED_BATTERY. It contains the
     * identification of the battery that was removed.
     * @return String
     */
    public String getBatteryRemoved() {
        return batteryRemoved;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REMOVED_BATTERY. It contains the
     * identification of the battery that was removed.
     * @param batteryRemoved String
     * @return this
     */
    public FailureTypeEntry setBatteryRemoved(String batteryRemoved) {
        this.batteryRemoved = batteryRemoved;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getBatteryPackRemoved() {
        return batteryPackRemoved;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param batteryPackRemoved String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setBatteryPackRemoved(String batteryPackRemoved) {
        this.batteryPackRemoved = batteryPackRemoved;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REMOVED_ESM. It contains the
     * identification of the ESM canister that was removed.
     * @return String
     */
    public String getEsmRemoved() {
        return esmRemoved;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REMOVED_ESM. It contains the
     * identification of the ESM canister that was removed.
     * @param esmRemoved String
     * @return this
     */
    public FailureTypeEntry setEsmRemoved(String esmRemoved) {
        this.esmRemoved = esmRemoved;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_REMOVED_FAN.
     * @return String
     */
    public String getFanRemoved() {
        return fanRemoved;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_REMOVED_FAN.
     * @param fanRemoved String
     * @return this
     */
    public FailureTypeEntry setFanRemoved(String fanRemoved) {
        this.fanRemoved = fanRemoved;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_REMOVED_ICC_CRU.
     * @return String
     */
    public String getIccCruRemoved() {
        return iccCruRemoved;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_REMOVED_ICC_CRU.
     * @param iccCruRemoved String
     * @return this
     */
    public FailureTypeEntry setIccCruRemoved(String iccCruRemoved) {
        this.iccCruRemoved = iccCruRemoved;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_REMOVED_POWER_SUPPLY.
     * @return String
     */
    public String getPowerSupplyRemoved() {
        return powerSupplyRemoved;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_REMOVED_POWER_SUPPLY.
     * @param powerSupplyRemoved String
     * @return this
     */
    public FailureTypeEntry setPowerSupplyRemoved(String powerSupplyRemoved) {
        this.powerSupplyRemoved = powerSupplyRemoved;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_REMOVED_SUPPORT_CRU.
     * @return String
     */
    public String getSupportCruRemoved() {
        return supportCruRemoved;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_REMOVED_SUPPORT_CRU.
     * @param supportCruRemoved String
     * @return this
     */
    public FailureTypeEntry setSupportCruRemoved(String supportCruRemoved) {
        this.supportCruRemoved = supportCruRemoved;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_REMOVED_TEMP_SENSOR.
     * @return String
     */
    public String getTempSensorRemoved() {
        return tempSensorRemoved;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_REMOVED_TEMP_SENSOR.
     * @param tempSensorRemoved String
     * @return this
     */
    public FailureTypeEntry setTempSensorRemoved(String tempSensorRemoved) {
        this.tempSensorRemoved = tempSensorRemoved;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REPLACED_DRIVE_WRONG_TYPE. It
     * indicates that a failed drive has been replaced with a drive of the wrong type. The failure type list will
     * contain one entry of this type for each wrong replacement drive in the storage array.
     * @return String
     */
    public String getReplacedDriveWrongType() {
        return replacedDriveWrongType;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REPLACED_DRIVE_WRONG_TYPE. It
     * indicates that a failed drive has been replaced with a drive of the wrong type. The failure type list will
     * contain one entry of this type for each wrong replacement drive in the storage array.
     * @param replacedDriveWrongType String
     * @return this
     */
    public FailureTypeEntry setReplacedDriveWrongType(String replacedDriveWrongType) {
        this.replacedDriveWrongType = replacedDriveWrongType;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REPOSITORY_FULL. It contains the
     * identification of the repository that is full.
     * Type FullRepository repositoryFull
     * @return FullRepository
     */
    public FullRepository getRepositoryFull() {
        return repositoryFull;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REPOSITORY_FULL. It contains the
     * identification of the repository that is full.
     * Type FullRepository repositoryFull
     * @param repositoryFull FullRepository
     * @return this
     */
    public FailureTypeEntry setRepositoryFull(FullRepository repositoryFull) {
        this.repositoryFull = repositoryFull;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REPOSITORY_OVER_THRESHOLD. It
     * contains the identification of the repository volume that is over the threshold.
     * @return String
     */
    public String getRepositoryOverThreshold() {
        return repositoryOverThreshold;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_REPOSITORY_OVER_THRESHOLD. It
     * contains the identification of the repository volume that is over the threshold.
     * @param repositoryOverThreshold String
     * @return this
     */
    public FailureTypeEntry setRepositoryOverThreshold(String repositoryOverThreshold) {
        this.repositoryOverThreshold = repositoryOverThreshold;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_RPA_ERR_CTL. It contains the
     * identification of the controller with the RPA parity error.
     * @return String
     */
    public String getRpaParityError() {
        return rpaParityError;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_RPA_ERR_CTL. It contains the
     * identification of the controller with the RPA parity error.
     * @param rpaParityError String
     * @return this
     */
    public FailureTypeEntry setRpaParityError(String rpaParityError) {
        this.rpaParityError = rpaParityError;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState rvmFeature
     * @return FeatureState
     */
    public FeatureState getRvmFeature() {
        return rvmFeature;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState rvmFeature
     * @param rvmFeature FeatureState
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setRvmFeature(FeatureState rvmFeature) {
        this.rvmFeature = rvmFeature;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_SAS_PORT_DEGRADED. It supplies
     * information about a degraded SAS port, including the parent device and the attached device. An entry of this type
     * appears once in the failure type list for each degraded port in the array.
     * Type SasPort degradedSasPort
     * @return SasPort
     */
    public SasPort getDegradedSasPort() {
        return degradedSasPort;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_SAS_PORT_DEGRADED. It supplies
     * information about a degraded SAS port, including the parent device and the attached device. An entry of this type
     * appears once in the failure type list for each degraded port in the array.
     * Type SasPort degradedSasPort
     * @param degradedSasPort SasPort
     * @return this
     */
    public FailureTypeEntry setDegradedSasPort(SasPort degradedSasPort) {
        this.degradedSasPort = degradedSasPort;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_SAS_PORT_FAILED. It supplies
     * information about a failed SAS port, including the parent device and the attached device. An entry of this type
     * appears once in the failure type list for each failed port in the array.
     * Type SasPort failedSasPort
     * @return SasPort
     */
    public SasPort getFailedSasPort() {
        return failedSasPort;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_SAS_PORT_FAILED. It supplies
     * information about a failed SAS port, including the parent device and the attached device. An entry of this type
     * appears once in the failure type list for each failed port in the array.
     * Type SasPort failedSasPort
     * @param failedSasPort SasPort
     * @return this
     */
    public FailureTypeEntry setFailedSasPort(SasPort failedSasPort) {
        this.failedSasPort = failedSasPort;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_SAS_PORT_MISWIRED. It identifies the
     * SAS port from which the miswire originates. The type of miswire is identified by a field in the SasPort
     * structure.
     * Type SasPort miswiredSasPort
     * @return SasPort
     */
    public SasPort getMiswiredSasPort() {
        return miswiredSasPort;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_SAS_PORT_MISWIRED. It identifies the
     * SAS port from which the miswire originates. The type of miswire is identified by a field in the SasPort
     * structure.
     * Type SasPort miswiredSasPort
     * @param miswiredSasPort SasPort
     * @return this
     */
    public FailureTypeEntry setMiswiredSasPort(SasPort miswiredSasPort) {
        this.miswiredSasPort = miswiredSasPort;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_SNAPSHOT_FAILED. It contains the
     * identification of the snapshot volume that failed.
     * Type SnapshotFailure snapFail
     * @return SnapshotFailure
     */
    public SnapshotFailure getSnapFail() {
        return snapFail;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_SNAPSHOT_FAILED. It contains the
     * identification of the snapshot volume that failed.
     * Type SnapshotFailure snapFail
     * @param snapFail SnapshotFailure
     * @return this
     */
    public FailureTypeEntry setSnapFail(SnapshotFailure snapFail) {
        this.snapFail = snapFail;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState snapshotFeature
     * @return FeatureState
     */
    public FeatureState getSnapshotFeature() {
        return snapshotFeature;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState snapshotFeature
     * @param snapshotFeature FeatureState
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setSnapshotFeature(FeatureState snapshotFeature) {
        this.snapshotFeature = snapshotFeature;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_SPEED_NEG_ERROR. It indicates that a
     * Fibre Channel speed negotiation error has occurred.
     * Type SpeedNegError speedNegError
     * @return SpeedNegError
     */
    public SpeedNegError getSpeedNegError() {
        return speedNegError;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_SPEED_NEG_ERROR. It indicates that a
     * Fibre Channel speed negotiation error has occurred.
     * Type SpeedNegError speedNegError
     * @param speedNegError SpeedNegError
     * @return this
     */
    public FailureTypeEntry setSpeedNegError(SpeedNegError speedNegError) {
        this.speedNegError = speedNegError;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_SUBMODEL_MISMATCH.
     * @return String
     */
    public String getSubmodelMismatch() {
        return submodelMismatch;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_SUBMODEL_MISMATCH.
     * @param submodelMismatch String
     * @return this
     */
    public FailureTypeEntry setSubmodelMismatch(String submodelMismatch) {
        this.submodelMismatch = submodelMismatch;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_SUBMODEL_NOT_SET.
     * @return String
     */
    public String getSubmodelNotSet() {
        return submodelNotSet;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_SUBMODEL_NOT_SET.
     * @param submodelNotSet String
     * @return this
     */
    public FailureTypeEntry setSubmodelNotSet(String submodelNotSet) {
        this.submodelNotSet = submodelNotSet;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_SUBMODEL_NOT_SUPPORTED.
     * @return String
     */
    public String getSubmodelNotSupported() {
        return submodelNotSupported;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_SUBMODEL_NOT_SUPPORTED.
     * @param submodelNotSupported String
     * @return this
     */
    public FailureTypeEntry setSubmodelNotSupported(String submodelNotSupported) {
        this.submodelNotSupported = submodelNotSupported;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_SUPPORT_CRU_NOINPUT.
     * @return String
     */
    public String getSupportCruNoInput() {
        return supportCruNoInput;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_SUPPORT_CRU_NOINPUT.
     * @param supportCruNoInput String
     * @return this
     */
    public FailureTypeEntry setSupportCruNoInput(String supportCruNoInput) {
        this.supportCruNoInput = supportCruNoInput;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getSupportCruStatUnknown() {
        return supportCruStatUnknown;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param supportCruStatUnknown String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setSupportCruStatUnknown(String supportCruStatUnknown) {
        this.supportCruStatUnknown = supportCruStatUnknown;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_TEMP_SENSOR_UNKNOWN_STAT. It
     * contains the identification of the temperature sensor that has failed with unknown status.
     * @return String
     */
    public String getTempSensorStatUnknown() {
        return tempSensorStatUnknown;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_TEMP_SENSOR_UNKNOWN_STAT. It
     * contains the identification of the temperature sensor that has failed with unknown status.
     * @param tempSensorStatUnknown String
     * @return this
     */
    public FailureTypeEntry setTempSensorStatUnknown(String tempSensorStatUnknown) {
        this.tempSensorStatUnknown = tempSensorStatUnknown;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getTransceiverModuleStatUnknown() {
        return transceiverModuleStatUnknown;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param transceiverModuleStatUnknown String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setTransceiverModuleStatUnknown(String transceiverModuleStatUnknown) {
        this.transceiverModuleStatUnknown = transceiverModuleStatUnknown;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_TRAYID_CONFLICT. It contains the
     * identification of the drive trays that have conflicting tray IDs.
     * Type TrayRefList trayIDConflicts
     * @return TrayRefList
     */
    public TrayRefList getTrayIDConflicts() {
        return trayIDConflicts;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_TRAYID_CONFLICT. It contains the
     * identification of the drive trays that have conflicting tray IDs.
     * Type TrayRefList trayIDConflicts
     * @param trayIDConflicts TrayRefList
     * @return this
     */
    public FailureTypeEntry setTrayIDConflicts(TrayRefList trayIDConflicts) {
        this.trayIDConflicts = trayIDConflicts;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getTrayIDMismatch() {
        return trayIDMismatch;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param trayIDMismatch String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setTrayIDMismatch(String trayIDMismatch) {
        this.trayIDMismatch = trayIDMismatch;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_UNCERTIFIED_DRIVE. It contains the
     * identification of a drive whose type/model is not certified for use within the storage array.
     * @return String
     */
    public String getDriveUncertified() {
        return driveUncertified;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_UNCERTIFIED_DRIVE. It contains the
     * identification of a drive whose type/model is not certified for use within the storage array.
     * @param driveUncertified String
     * @return this
     */
    public FailureTypeEntry setDriveUncertified(String driveUncertified) {
        this.driveUncertified = driveUncertified;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_UNCERTIFIED_ESM.
     * @return String
     */
    public String getEsmUncertified() {
        return esmUncertified;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_UNCERTIFIED_ESM.
     * @param esmUncertified String
     * @return this
     */
    public FailureTypeEntry setEsmUncertified(String esmUncertified) {
        this.esmUncertified = esmUncertified;
        return this;
    }

    /**
     * This field is present if the value of recFailureType is equal to REC_UNSUPPORTED_CACHE_MEMORY_SIZE.
     * It identifies a controller having a cache of unsupported size.
     * @return String
     */
    public String getCacheMemorySizeUnsupported() {
        return cacheMemorySizeUnsupported;
    }

    /**
     * This field is present if the value of recFailureType is equal to REC_UNSUPPORTED_CACHE_MEMORY_SIZE.
     * It identifies a controller having a cache of unsupported size.
     * @param cacheMemorySizeUnsupported String
     * @return this
     */
    public FailureTypeEntry setCacheMemorySizeUnsupported(String cacheMemorySizeUnsupported) {
        this.cacheMemorySizeUnsupported = cacheMemorySizeUnsupported;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getUnsupportedHostBoard() {
        return unsupportedHostBoard;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param unsupportedHostBoard String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setUnsupportedHostBoard(String unsupportedHostBoard) {
        this.unsupportedHostBoard = unsupportedHostBoard;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getMiniHubUnsupported() {
        return miniHubUnsupported;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param miniHubUnsupported String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setMiniHubUnsupported(String miniHubUnsupported) {
        this.miniHubUnsupported = miniHubUnsupported;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_UNSUPPORTED_TRAY. It contains the
     * identification of the unsupported tray.
     * @return String
     */
    public String getUnsupportedTray() {
        return unsupportedTray;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_UNSUPPORTED_TRAY. It contains the
     * identification of the unsupported tray.
     * @param unsupportedTray String
     * @return this
     */
    public FailureTypeEntry setUnsupportedTray(String unsupportedTray) {
        this.unsupportedTray = unsupportedTray;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_UPS_ON_BATTERY. It contains the
     * identification of the UPS component that has switched to battery power.
     * @return String
     */
    public String getUpsOnBattery() {
        return upsOnBattery;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_UPS_ON_BATTERY. It contains the
     * identification of the UPS component that has switched to battery power.
     * @param upsOnBattery String
     * @return this
     */
    public FailureTypeEntry setUpsOnBattery(String upsOnBattery) {
        this.upsOnBattery = upsOnBattery;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_USM_DATABASE_FULL.
     * Type UsmError usmDbFullError
     * @return UsmError
     */
    public UsmError getUsmDbFullError() {
        return usmDbFullError;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_USM_DATABASE_FULL.
     * Type UsmError usmDbFullError
     * @param usmDbFullError UsmError
     * @return this
     */
    public FailureTypeEntry setUsmDbFullError(UsmError usmDbFullError) {
        this.usmDbFullError = usmDbFullError;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_USM_UNREADABLE_SECTORS_EXIST.
     * Type UsmError usmExistError
     * @return UsmError
     */
    public UsmError getUsmExistError() {
        return usmExistError;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_USM_UNREADABLE_SECTORS_EXIST.
     * Type UsmError usmExistError
     * @param usmExistError UsmError
     * @return this
     */
    public FailureTypeEntry setUsmExistError(UsmError usmExistError) {
        this.usmExistError = usmExistError;
        return this;
    }

    /**
     * This field is present only if recFailureType is equal to REC_VG_CLONED. It identifies the cloned volume group.
     * Also, it is safe to assume that the drives identified in the object graph as belonging to the volume group are
     * valid.
     * @return String
     */
    public String getVgCloned() {
        return vgCloned;
    }

    /**
     * This field is present only if recFailureType is equal to REC_VG_CLONED. It identifies the cloned volume group.
     * Also, it is safe to assume that the drives identified in the object graph as belonging to the volume group are
     * valid.
     * @param vgCloned String
     * @return this
     */
    public FailureTypeEntry setVgCloned(String vgCloned) {
        this.vgCloned = vgCloned;
        return this;
    }

    /**
     * This field is present only if recFailureType is equal to REC_VG_DRIVE_PART_OF_MULTIPLE_VGS. It identifies the
     * data that is pertinent to this recovery scenario. The drive field in this structure is a reference to the
     * foreign drive; the volumeGroup field is a reference to the primary affected volume group (the one that needs to
     * have its drives removed). Also, it is safe to assume that the drives identified in the object graph as belonging
     * to the volume group are valid.
     * Type PvgRecoveryData vgDrivePartOfMultipleVgs
     * @return PvgRecoveryData
     */
    public PvgRecoveryData getVgDrivePartOfMultipleVgs() {
        return vgDrivePartOfMultipleVgs;
    }

    /**
     * This field is present only if recFailureType is equal to REC_VG_DRIVE_PART_OF_MULTIPLE_VGS. It identifies the
     * data that is pertinent to this recovery scenario. The drive field in this structure is a reference to the
     * foreign drive; the volumeGroup field is a reference to the primary affected volume group (the one that needs to
     * have its drives removed). Also, it is safe to assume that the drives identified in the object graph as belonging
     * to the volume group are valid.
     * Type PvgRecoveryData vgDrivePartOfMultipleVgs
     * @param vgDrivePartOfMultipleVgs PvgRecoveryData
     * @return this
     */
    public FailureTypeEntry setVgDrivePartOfMultipleVgs(PvgRecoveryData vgDrivePartOfMultipleVgs) {
        this.vgDrivePartOfMultipleVgs = vgDrivePartOfMultipleVgs;
        return this;
    }

    /**
     * This field is present only if recFailureType is equal to REC_VG_HAS_DRIVE_PART_OF_MULTIPLE_VGS. It identifies
     * the data that is pertinent to this recovery scenario. The drive field in this structure is a reference to the
     * problem drive (the one having DriveStatusCause of DRIVE_CAUSE_INCOMPATIBLE_VG_HAS_DRIVE_PART_OF_MULTIPLE_VGS);
     * the volumeGroup field is a reference to the foreign volume group. Also, it is safe to assume that the drives
     * identified in the object graph as belonging to the foreign volume group are valid.
     * Type PvgRecoveryData vgHasDrivePartOfMultipleVgs
     * @return PvgRecoveryData
     */
    public PvgRecoveryData getVgHasDrivePartOfMultipleVgs() {
        return vgHasDrivePartOfMultipleVgs;
    }

    /**
     * This field is present only if recFailureType is equal to REC_VG_HAS_DRIVE_PART_OF_MULTIPLE_VGS. It identifies
     * the data that is pertinent to this recovery scenario. The drive field in this structure is a reference to the
     * problem drive (the one having DriveStatusCause of DRIVE_CAUSE_INCOMPATIBLE_VG_HAS_DRIVE_PART_OF_MULTIPLE_VGS);
     * the volumeGroup field is a reference to the foreign volume group. Also, it is safe to assume that the drives
     * identified in the object graph as belonging to the foreign volume group are valid.
     * Type PvgRecoveryData vgHasDrivePartOfMultipleVgs
     * @param vgHasDrivePartOfMultipleVgs PvgRecoveryData
     * @return this
     */
    public FailureTypeEntry setVgHasDrivePartOfMultipleVgs(PvgRecoveryData vgHasDrivePartOfMultipleVgs) {
        this.vgHasDrivePartOfMultipleVgs = vgHasDrivePartOfMultipleVgs;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_VOLCOPY_FAILED. It contains the
     * identification of the failed volume copy.
     * @return String
     */
    public String getFailedVolumeCopy() {
        return failedVolumeCopy;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_VOLCOPY_FAILED. It contains the
     * identification of the failed volume copy.
     * @param failedVolumeCopy String
     * @return this
     */
    public FailureTypeEntry setFailedVolumeCopy(String failedVolumeCopy) {
        this.failedVolumeCopy = failedVolumeCopy;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState volcopyFeature
     * @return FeatureState
     */
    public FeatureState getVolcopyFeature() {
        return volcopyFeature;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState volcopyFeature
     * @param volcopyFeature FeatureState
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setVolcopyFeature(FeatureState volcopyFeature) {
        this.volcopyFeature = volcopyFeature;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_VOLUME_GROUP_INCOMPLETE. It is a
     * reference to a volume group that has transitioned to "incomplete" state.
     * @return String
     */
    public String getIncompleteVolumeGroupRef() {
        return incompleteVolumeGroupRef;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_VOLUME_GROUP_INCOMPLETE. It is a
     * reference to a volume group that has transitioned to "incomplete" state.
     * @param incompleteVolumeGroupRef String
     * @return this
     */
    public FailureTypeEntry setIncompleteVolumeGroupRef(String incompleteVolumeGroupRef) {
        this.incompleteVolumeGroupRef = incompleteVolumeGroupRef;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_VOLUME_GROUP_MISSING. It is a reference
     * to a volume group that has transitioned to "missing" state.
     * @return String
     */
    public String getMissingVolumeGroupRef() {
        return missingVolumeGroupRef;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_VOLUME_GROUP_MISSING. It is a reference
     * to a volume group that has transitioned to "missing" state.
     * @param missingVolumeGroupRef String
     * @return this
     */
    public FailureTypeEntry setMissingVolumeGroupRef(String missingVolumeGroupRef) {
        this.missingVolumeGroupRef = missingVolumeGroupRef;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_VOLUME_GROUP_PARTIALLY_COMPLETE. It is
     * a reference to a volume group that has transitioned to "partial" state.
     * @return String
     */
    public String getPartialPresentVolumeGroupRef() {
        return partialPresentVolumeGroupRef;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_VOLUME_GROUP_PARTIALLY_COMPLETE. It is
     * a reference to a volume group that has transitioned to "partial" state.
     * @param partialPresentVolumeGroupRef String
     * @return this
     */
    public FailureTypeEntry setPartialPresentVolumeGroupRef(String partialPresentVolumeGroupRef) {
        this.partialPresentVolumeGroupRef = partialPresentVolumeGroupRef;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_VOLUME_HOT_SPARE_IN_USE. It contains
     * the identification of a volume group that has experienced a drive failure, but has acquired a hot spare drive as
     * a temporary replacement.
     * @return String
     */
    public String getVolHotSpareInUse() {
        return volHotSpareInUse;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_VOLUME_HOT_SPARE_IN_USE. It contains
     * the identification of a volume group that has experienced a drive failure, but has acquired a hot spare drive as
     * a temporary replacement.
     * @param volHotSpareInUse String
     * @return this
     */
    public FailureTypeEntry setVolHotSpareInUse(String volHotSpareInUse) {
        this.volHotSpareInUse = volHotSpareInUse;
        return this;
    }

    /**
     * This field is only valid when recFailureType is equal to REC_INVALID_HOST_TYPE_INDEX. It is a reference to a Host
     * in the storage partitions topology that has an invalid host type index, or a null reference if the problem
     * applies to the default host type.
     * @return String
     */
    public String getHostRef() {
        return hostRef;
    }

    /**
     * This field is only valid when recFailureType is equal to REC_INVALID_HOST_TYPE_INDEX. It is a reference to a Host
     * in the storage partitions topology that has an invalid host type index, or a null reference if the problem
     * applies to the default host type.
     * @param hostRef String
     * @return this
     */
    public FailureTypeEntry setHostRef(String hostRef) {
        this.hostRef = hostRef;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_SECURITY_GET_KEY. It contains a list of
     * drive references for the drives that are locked down and a lockKeyIDRef of the lockKey that is needed to unlock
     * the drives.
     * Type SecurityKeyNeeded securityKeyNeeded
     * @return SecurityKeyNeeded
     */
    public SecurityKeyNeeded getSecurityKeyNeeded() {
        return securityKeyNeeded;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_SECURITY_GET_KEY. It contains a list of
     * drive references for the drives that are locked down and a lockKeyIDRef of the lockKey that is needed to unlock
     * the drives.
     * Type SecurityKeyNeeded securityKeyNeeded
     * @param securityKeyNeeded SecurityKeyNeeded
     * @return this
     */
    public FailureTypeEntry setSecurityKeyNeeded(SecurityKeyNeeded securityKeyNeeded) {
        this.securityKeyNeeded = securityKeyNeeded;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState fdeFeature
     * @return FeatureState
     */
    public FeatureState getFdeFeature() {
        return fdeFeature;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState fdeFeature
     * @param fdeFeature FeatureState
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setFdeFeature(FeatureState fdeFeature) {
        this.fdeFeature = fdeFeature;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_REMOVED_CONTROLLER. The identification
     * of the missing controller is returned.
     * @return String
     */
    public String getRemovedCtrl() {
        return removedCtrl;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_REMOVED_CONTROLLER. The identification
     * of the missing controller is returned.
     * @param removedCtrl String
     * @return this
     */
    public FailureTypeEntry setRemovedCtrl(String removedCtrl) {
        this.removedCtrl = removedCtrl;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getDriveUnsuccessIsolationRedunMismatch() {
        return driveUnsuccessIsolationRedunMismatch;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param driveUnsuccessIsolationRedunMismatch String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setDriveUnsuccessIsolationRedunMismatch(String driveUnsuccessIsolationRedunMismatch) {
        this.driveUnsuccessIsolationRedunMismatch = driveUnsuccessIsolationRedunMismatch;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getDriveThresExcdedMismatchCorrected() {
        return driveThresExcdedMismatchCorrected;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param driveThresExcdedMismatchCorrected String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setDriveThresExcdedMismatchCorrected(String driveThresExcdedMismatchCorrected) {
        this.driveThresExcdedMismatchCorrected = driveThresExcdedMismatchCorrected;
        return this;
    }

    public String getInactiveHostPort() {
        return inactiveHostPort;
    }

    @Deprecated
    public FailureTypeEntry setInactiveHostPort(String inactiveHostPort) {
        this.inactiveHostPort = inactiveHostPort;
        return this;
    }

    public String getInactiveInitiator() {
        return inactiveInitiator;
    }

    @Deprecated
    public FailureTypeEntry setInactiveInitiator(String inactiveInitiator) {
        this.inactiveInitiator = inactiveInitiator;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState protectionInformationFeature
     * @return FeatureState
     */
    public FeatureState getProtectionInformationFeature() {
        return protectionInformationFeature;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState protectionInformationFeature
     * @param protectionInformationFeature FeatureState
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setProtectionInformationFeature(FeatureState protectionInformationFeature) {
        this.protectionInformationFeature = protectionInformationFeature;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getProtectionInformationNotSupported() {
        return protectionInformationNotSupported;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param protectionInformationNotSupported String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setProtectionInformationNotSupported(String protectionInformationNotSupported) {
        this.protectionInformationNotSupported = protectionInformationNotSupported;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_REPLACED_INSUFFICIENT_DRIVE_CAPACITY.
     * It is a reference to an inserted drive that has insufficient capacity for the user data of the drive it is
     * replacing.
     * @return String
     */
    public String getDriveCapacityInsufficient() {
        return driveCapacityInsufficient;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_REPLACED_INSUFFICIENT_DRIVE_CAPACITY.
     * It is a reference to an inserted drive that has insufficient capacity for the user data of the drive it is
     * replacing.
     * @param driveCapacityInsufficient String
     * @return this
     */
    public FailureTypeEntry setDriveCapacityInsufficient(String driveCapacityInsufficient) {
        this.driveCapacityInsufficient = driveCapacityInsufficient;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_DRAWER_OPENED. It is a reference to the
     * open or removed drawer.
     * @return String
     */
    public String getOpenDrawerRef() {
        return openDrawerRef;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_DRAWER_OPENED. It is a reference to the
     * open or removed drawer.
     * @param openDrawerRef String
     * @return this
     */
    public FailureTypeEntry setOpenDrawerRef(String openDrawerRef) {
        this.openDrawerRef = openDrawerRef;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_DRAWER_FAILED. It is a reference to the
     * failed drawer.
     * @return String
     */
    public String getFailedDrawerRef() {
        return failedDrawerRef;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_DRAWER_FAILED. It is a reference to the
     * failed drawer.
     * @param failedDrawerRef String
     * @return this
     */
    public FailureTypeEntry setFailedDrawerRef(String failedDrawerRef) {
        this.failedDrawerRef = failedDrawerRef;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_SSD_AT_END_OF_LIFE. It is a reference
     * to the SSD drive that is at end of life.
     * @return String
     */
    public String getDriveRef() {
        return driveRef;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_SSD_AT_END_OF_LIFE. It is a reference
     * to the SSD drive that is at end of life.
     * @param driveRef String
     * @return this
     */
    public FailureTypeEntry setDriveRef(String driveRef) {
        this.driveRef = driveRef;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState solidStateDisksFeature
     * @return FeatureState
     */
    public FeatureState getSolidStateDisksFeature() {
        return solidStateDisksFeature;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState solidStateDisksFeature
     * @param solidStateDisksFeature FeatureState
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setSolidStateDisksFeature(FeatureState solidStateDisksFeature) {
        this.solidStateDisksFeature = solidStateDisksFeature;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_FIBRE_TRUNK_MISWIRE. It contains a
     * structure that identifies both the incorrect and required cabling.
     * Type FibreTrunkMiswire fibreTrunkMiswire
     * @return FibreTrunkMiswire
     */
    public FibreTrunkMiswire getFibreTrunkMiswire() {
        return fibreTrunkMiswire;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_FIBRE_TRUNK_MISWIRE. It contains a
     * structure that identifies both the incorrect and required cabling.
     * Type FibreTrunkMiswire fibreTrunkMiswire
     * @param fibreTrunkMiswire FibreTrunkMiswire
     * @return this
     */
    public FailureTypeEntry setFibreTrunkMiswire(FibreTrunkMiswire fibreTrunkMiswire) {
        this.fibreTrunkMiswire = fibreTrunkMiswire;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_FIBRE_TRUNK_INCOMPATIBLE_ESM. It
     * contains a reference to an ESM that does not support trunking.
     * @return String
     */
    public String getFibreTrunkIncompatibleEsm() {
        return fibreTrunkIncompatibleEsm;
    }

    /**
     * This field is present only if the value of recFailureType is equal to REC_FIBRE_TRUNK_INCOMPATIBLE_ESM. It
     * contains a reference to an ESM that does not support trunking.
     * @param fibreTrunkIncompatibleEsm String
     * @return this
     */
    public FailureTypeEntry setFibreTrunkIncompatibleEsm(String fibreTrunkIncompatibleEsm) {
        this.fibreTrunkIncompatibleEsm = fibreTrunkIncompatibleEsm;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState driveSlotLimitFeature
     * @return FeatureState
     */
    public FeatureState getDriveSlotLimitFeature() {
        return driveSlotLimitFeature;
    }

    /**
     * This field has been deprecated and should not be used.
     * Type FeatureState driveSlotLimitFeature
     * @param driveSlotLimitFeature FeatureState
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setDriveSlotLimitFeature(FeatureState driveSlotLimitFeature) {
        this.driveSlotLimitFeature = driveSlotLimitFeature;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * int newKeySequence
     * @return int
     */
    public int getNewKeySequence() {
        return newKeySequence;
    }

    /**
     * This field has been deprecated and should not be used.
     * int newKeySequence
     * @param newKeySequence int
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setNewKeySequence(int newKeySequence) {
        this.newKeySequence = newKeySequence;
        return this;
    }

    /**
     * This field has been deprecated and should not be used
     * Type FeatureState fdeProxyKeyMgmtFeature
     * @return FeatureState
     */
    public FeatureState getFdeProxyKeyMgmtFeature() {
        return fdeProxyKeyMgmtFeature;
    }

    /**
     * This field has been deprecated and should not be used
     * Type FeatureState fdeProxyKeyMgmtFeature
     * @param fdeProxyKeyMgmtFeature FeatureState
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setFdeProxyKeyMgmtFeature(FeatureState fdeProxyKeyMgmtFeature) {
        this.fdeProxyKeyMgmtFeature = fdeProxyKeyMgmtFeature;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getSbbValidationFailure() {
        return sbbValidationFailure;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param sbbValidationFailure String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setSbbValidationFailure(String sbbValidationFailure) {
        this.sbbValidationFailure = sbbValidationFailure;
        return this;
    }

    /**
     * This field is present only if the value of the RecoveryFailureType entry is equal to REC_INVALID_POWER_SUPPLY. It
     * is a reference to a power supply that has failed validation.
     * @return String
     */
    public String getPowerSupplyInvalid() {
        return powerSupplyInvalid;
    }

    /**
     * This field is present only if the value of the RecoveryFailureType entry is equal to REC_INVALID_POWER_SUPPLY. It
     * is a reference to a power supply that has failed validation.
     * @param powerSupplyInvalid String
     * @return this
     */
    public FailureTypeEntry setPowerSupplyInvalid(String powerSupplyInvalid) {
        this.powerSupplyInvalid = powerSupplyInvalid;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_ENCLOSURE_THERMAL_SHUTDOWN. It contains the identification of the tray that is powering
     * down due to an over-temperature or under-temperature threshold condition.
     * @return String
     */
    public String getEnclosureThermalShutdown() {
        return enclosureThermalShutdown;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_ENCLOSURE_THERMAL_SHUTDOWN. It contains the identification of the tray that is powering
     * down due to an over-temperature or under-temperature threshold condition.
     * @param enclosureThermalShutdown String
     * @return this
     */
    public FailureTypeEntry setEnclosureThermalShutdown(String enclosureThermalShutdown) {
        this.enclosureThermalShutdown = enclosureThermalShutdown;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_DRIVE_UNSUPPORTED_PROTOCOL_CONNECTION. It identifies the drive using an unsupported
     * protocol connection.
     * @return String
     */
    public String getUnsupportedProtocolConnection() {
        return unsupportedProtocolConnection;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_DRIVE_UNSUPPORTED_PROTOCOL_CONNECTION. It identifies the drive using an unsupported
     * protocol connection.
     * @param unsupportedProtocolConnection String
     * @return this
     */
    public FailureTypeEntry setUnsupportedProtocolConnection(String unsupportedProtocolConnection) {
        this.unsupportedProtocolConnection = unsupportedProtocolConnection;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to REC_FAILED_TWI_BUS. It contains
     * a reference to the tray with a failed TWI bus.
     * @return String
     */
    public String getTwiBusFailed() {
        return twiBusFailed;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to REC_FAILED_TWI_BUS. It contains
     * a reference to the tray with a failed TWI bus.
     * @param twiBusFailed String
     * @return this
     */
    public FailureTypeEntry setTwiBusFailed(String twiBusFailed) {
        this.twiBusFailed = twiBusFailed;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_MISMATCHED_MIDPLANE_EEPROMS. It contains a reference to the tray in which the midplane
     * EEPROMs are mismatched.
     * @return String
     */
    public String getMismatchedEepromContents() {
        return mismatchedEepromContents;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_MISMATCHED_MIDPLANE_EEPROMS. It contains a reference to the tray in which the midplane
     * EEPROMs are mismatched.
     * @param mismatchedEepromContents String
     * @return this
     */
    public FailureTypeEntry setMismatchedEepromContents(String mismatchedEepromContents) {
        this.mismatchedEepromContents = mismatchedEepromContents;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_DRIVE_UNSUPPORTED_CAPACITY. It contains a reference to the drive with an
     * unsupported capacity.
     * @return String
     */
    public String getUnsupportedCapacityDrive() {
        return unsupportedCapacityDrive;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_DRIVE_UNSUPPORTED_CAPACITY. It contains a reference to the drive with an
     * unsupported capacity.
     * @param unsupportedCapacityDrive String
     * @return this
     */
    public FailureTypeEntry setUnsupportedCapacityDrive(String unsupportedCapacityDrive) {
        this.unsupportedCapacityDrive = unsupportedCapacityDrive;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_EVALUATION_LICENSE_EXPIRATION_IMMINENT.
     * @return String
     */
    public String getEvalExpirationImminent() {
        return evalExpirationImminent;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_EVALUATION_LICENSE_EXPIRATION_IMMINENT.
     * @param evalExpirationImminent String
     * @return this
     */
    public FailureTypeEntry setEvalExpirationImminent(String evalExpirationImminent) {
        this.evalExpirationImminent = evalExpirationImminent;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getKeyInvalid() {
        return keyInvalid;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param keyInvalid String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setKeyInvalid(String keyInvalid) {
        this.keyInvalid = keyInvalid;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_MULTIPLE_MISMATCHED_KEY_IDS_FOUND.
     * @return String
     */
    public String getMultipleMismatchedKeys() {
        return multipleMismatchedKeys;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_MULTIPLE_MISMATCHED_KEY_IDS_FOUND.
     * @param multipleMismatchedKeys String
     * @return this
     */
    public FailureTypeEntry setMultipleMismatchedKeys(String multipleMismatchedKeys) {
        this.multipleMismatchedKeys = multipleMismatchedKeys;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_SECURITY_KEY_VALIDATION_LOCK. It identifies a controller that will no longer accept key
     * validation requests.
     * @return String
     */
    public String getKeyValidationLock() {
        return keyValidationLock;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_SECURITY_KEY_VALIDATION_LOCK. It identifies a controller that will no longer accept key
     * validation requests.
     * @param keyValidationLock String
     * @return this
     */
    public FailureTypeEntry setKeyValidationLock(String keyValidationLock) {
        this.keyValidationLock = keyValidationLock;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_CACHE_DATA_LOSS. It identifies a controller that has lost data in cache; along with a
     * list of volumes that are offline as a result.
     * Type ControllerVolumeList cacheDataLoss
     * @return ControllerVolumeList
     */
    public ControllerVolumeList getCacheDataLoss() {
        return cacheDataLoss;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_CACHE_DATA_LOSS. It identifies a controller that has lost data in cache; along with a
     * list of volumes that are offline as a result.
     * Type ControllerVolumeList cacheDataLoss
     * @param cacheDataLoss ControllerVolumeList
     * @return this
     */
    public FailureTypeEntry setCacheDataLoss(ControllerVolumeList cacheDataLoss) {
        this.cacheDataLoss = cacheDataLoss;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_FEATURE_NOT_COMPLIANT. It identifies the feature that is out of compliance..
     * @return String
     */
    public String getFeatureOutOfCompliance() {
        return featureOutOfCompliance;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_FEATURE_NOT_COMPLIANT. It identifies the feature that is out of compliance..
     * @param featureOutOfCompliance String
     * @return this
     */
    public FailureTypeEntry setFeatureOutOfCompliance(String featureOutOfCompliance) {
        this.featureOutOfCompliance = featureOutOfCompliance;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_DRIVE_INCOMPATIBLE_PI_TYPE. It identifies the drive that is incompatible.
     * @return String
     */
    public String getDriveIncompatiblePItype() {
        return driveIncompatiblePItype;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_DRIVE_INCOMPATIBLE_PI_TYPE. It identifies the drive that is incompatible.
     * @param driveIncompatiblePItype String
     * @return this
     */
    public FailureTypeEntry setDriveIncompatiblePItype(String driveIncompatiblePItype) {
        this.driveIncompatiblePItype = driveIncompatiblePItype;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_DRAWER_DEGRADED. It identifies the degraded drawer.
     * @return String
     */
    public String getDegradedDrawerRef() {
        return degradedDrawerRef;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_DRAWER_DEGRADED. It identifies the degraded drawer.
     * @param degradedDrawerRef String
     * @return this
     */
    public FailureTypeEntry setDegradedDrawerRef(String degradedDrawerRef) {
        this.degradedDrawerRef = degradedDrawerRef;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_IOC_DIAG_FAIL. It identifies the controller that failed IOC diagnostic testing.
     * @return String
     */
    public String getCtlrIocDiagFailed() {
        return ctlrIocDiagFailed;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_IOC_DIAG_FAIL. It identifies the controller that failed IOC diagnostic testing.
     * @param ctlrIocDiagFailed String
     * @return this
     */
    public FailureTypeEntry setCtlrIocDiagFailed(String ctlrIocDiagFailed) {
        this.ctlrIocDiagFailed = ctlrIocDiagFailed;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getInvalidSataFlashConfig() {
        return invalidSataFlashConfig;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param invalidSataFlashConfig String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setInvalidSataFlashConfig(String invalidSataFlashConfig) {
        this.invalidSataFlashConfig = invalidSataFlashConfig;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_OFFLINE_CTL_IOC_FAIL. It identifies the controller that failed IOC diagnostic testing and
     * which is now offline.
     * @return String
     */
    public String getOfflineCtlrIocDiagFailed() {
        return offlineCtlrIocDiagFailed;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_OFFLINE_CTL_IOC_FAIL. It identifies the controller that failed IOC diagnostic testing and
     * which is now offline.
     * @param offlineCtlrIocDiagFailed String
     * @return this
     */
    public FailureTypeEntry setOfflineCtlrIocDiagFailed(String offlineCtlrIocDiagFailed) {
        this.offlineCtlrIocDiagFailed = offlineCtlrIocDiagFailed;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_SAS_PHY_DISABLED_LOCAL_WIDE_PORT_DEGRADED. It identifies the channel.
     * @return int
     */
    public int getChanSasPhyDisabledLocalWidePortDegraded() {
        return chanSasPhyDisabledLocalWidePortDegraded;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_SAS_PHY_DISABLED_LOCAL_WIDE_PORT_DEGRADED. It identifies the channel.
     * @param chanSasPhyDisabledLocalWidePortDegraded int
     * @return this
     */
    public FailureTypeEntry setChanSasPhyDisabledLocalWidePortDegraded(int chanSasPhyDisabledLocalWidePortDegraded) {
        this.chanSasPhyDisabledLocalWidePortDegraded = chanSasPhyDisabledLocalWidePortDegraded;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_SAS_PHY_DISABLED_SHARED_WIDE_PORT_DEGRADED. It identifies the channel.
     * @return int
     */
    public int getChanSasPhyDisabledSharedWidePortDegraded() {
        return chanSasPhyDisabledSharedWidePortDegraded;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_SAS_PHY_DISABLED_SHARED_WIDE_PORT_DEGRADED. It identifies the channel.
     * @param chanSasPhyDisabledSharedWidePortDegraded int
     * @return this
     */
    public FailureTypeEntry setChanSasPhyDisabledSharedWidePortDegraded(int chanSasPhyDisabledSharedWidePortDegraded) {
        this.chanSasPhyDisabledSharedWidePortDegraded = chanSasPhyDisabledSharedWidePortDegraded;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_DRAWER_INVALID. It identifies the invalid (unsupported) drawer.
     * @return String
     */
    public String getDrawerInvalid() {
        return drawerInvalid;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_DRAWER_INVALID. It identifies the invalid (unsupported) drawer.
     * @param drawerInvalid String
     * @return this
     */
    public FailureTypeEntry setDrawerInvalid(String drawerInvalid) {
        this.drawerInvalid = drawerInvalid;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_DRAWER_REMOVED. It identifies the drawer that has been removed.
     * @return String
     */
    public String getDrawerRemoved() {
        return drawerRemoved;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_DRAWER_REMOVED. It identifies the drawer that has been removed.
     * @param drawerRemoved String
     * @return this
     */
    public FailureTypeEntry setDrawerRemoved(String drawerRemoved) {
        this.drawerRemoved = drawerRemoved;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_DRIVE_UNSUPPORTED_INTERPOSER_FW_VERSION. It identifies a drive that has an unsupported
     * interposer firmware version.
     * @return String
     */
    public String getDriveUnsupportedInterposerFwVersion() {
        return driveUnsupportedInterposerFwVersion;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_DRIVE_UNSUPPORTED_INTERPOSER_FW_VERSION. It identifies a drive that has an unsupported
     * interposer firmware version.
     * @param driveUnsupportedInterposerFwVersion String
     * @return this
     */
    public FailureTypeEntry setDriveUnsupportedInterposerFwVersion(String driveUnsupportedInterposerFwVersion) {
        this.driveUnsupportedInterposerFwVersion = driveUnsupportedInterposerFwVersion;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_REDUNDANCY_GROUP_NOT_CONSISTENT_DURING_RECONFIG. It identifies a volume that has been
     * taken offline due to the detection of an internal consistency problem. After the
     * reconfiguration completes the data will be consistent, but may be corrupt.
     * @return String
     */
    public String getVolumeOfflineDuringReconfig() {
        return volumeOfflineDuringReconfig;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_REDUNDANCY_GROUP_NOT_CONSISTENT_DURING_RECONFIG. It identifies a volume that has been
     * taken offline due to the detection of an internal consistency problem. After the
     * reconfiguration completes the data will be consistent, but may be corrupt.
     * @param volumeOfflineDuringReconfig String
     * @return this
     */
    public FailureTypeEntry setVolumeOfflineDuringReconfig(String volumeOfflineDuringReconfig) {
        this.volumeOfflineDuringReconfig = volumeOfflineDuringReconfig;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_SNAPSHOT_ROLLBACK_PAUSED. It is a reference to a snapshot that is currently paused.
     * @return String
     */
    public String getSnapRollbackPaused() {
        return snapRollbackPaused;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_SNAPSHOT_ROLLBACK_PAUSED. It is a reference to a snapshot that is currently paused.
     * @param snapRollbackPaused String
     * @return this
     */
    public FailureTypeEntry setSnapRollbackPaused(String snapRollbackPaused) {
        this.snapRollbackPaused = snapRollbackPaused;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_PIT_ROLLBACK_PAUSED. It contains a reference to the
     * PiT Group with a paused rollback operation.
     *
     */
    public String getPitRollbackPaused() {
        return pitRollbackPaused;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_PIT_ROLLBACK_PAUSED. It contains a reference to the
     * PiT Group with a paused rollback operation.
     *
     * @param pitRollbackPaused
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setPitRollbackPaused(String pitRollbackPaused) {
        this.pitRollbackPaused = pitRollbackPaused;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_PIT_GROUP_REPOSITORY_OVER_THRESHOLD. It contains a reference to a
     * PiT Group with a repository capacity over the warning threshold.
     *
     */
    public String getPitGroupOverWarnThreshold() {
        return pitGroupOverWarnThreshold;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_PIT_GROUP_REPOSITORY_OVER_THRESHOLD. It contains a reference to a
     * PiT Group with a repository capacity over the warning threshold.
     *
     * @param pitGroupOverWarnThreshold
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setPitGroupOverWarnThreshold(String pitGroupOverWarnThreshold) {
        this.pitGroupOverWarnThreshold = pitGroupOverWarnThreshold;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_PIT_VIEW_REPOSITORY_OVER_THRESHOLD. It contains a reference to a
     * PiT View with a repository over the warning threshold.
     *
     */
    public String getPitViewOverWarnThreshold() {
        return pitViewOverWarnThreshold;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_PIT_VIEW_REPOSITORY_OVER_THRESHOLD. It contains a reference to a
     * PiT View with a repository over the warning threshold.
     *
     * @param pitViewOverWarnThreshold
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setPitViewOverWarnThreshold(String pitViewOverWarnThreshold) {
        this.pitViewOverWarnThreshold = pitViewOverWarnThreshold;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_PIT_GROUP_REPOSITORY_FULL. It contains a reference to a
     * PiT Group with a full repository.
     *
     */
    public String getPitGroupRepositoryFull() {
        return pitGroupRepositoryFull;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_PIT_GROUP_REPOSITORY_FULL. It contains a reference to a
     * PiT Group with a full repository.
     *
     * @param pitGroupRepositoryFull
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setPitGroupRepositoryFull(String pitGroupRepositoryFull) {
        this.pitGroupRepositoryFull = pitGroupRepositoryFull;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_PIT_VIEW_REPOSITORY_FULL. It contains a reference to a
     * PiT View with a full repository.
     *
     */
    public String getPitViewRepositoryFull() {
        return pitViewRepositoryFull;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_PIT_VIEW_REPOSITORY_FULL. It contains a reference to a
     * PiT View with a full repository.
     *
     * @param pitViewRepositoryFull
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setPitViewRepositoryFull(String pitViewRepositoryFull) {
        this.pitViewRepositoryFull = pitViewRepositoryFull;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_PIT_GROUP_FAILED. It contains a reference to a PiT Group
     * that has failed.
     *
     */
    public String getPitGroupFailed() {
        return pitGroupFailed;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_PIT_GROUP_FAILED. It contains a reference to a PiT Group
     * that has failed.
     *
     * @param pitGroupFailed
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setPitGroupFailed(String pitGroupFailed) {
        this.pitGroupFailed = pitGroupFailed;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_PIT_VIEW_FAILED. It contains a reference to a
     * PiT View that has failed.
     *
     */
    public String getPitViewFailed() {
        return pitViewFailed;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_PIT_VIEW_FAILED. It contains a reference to a
     * PiT View that has failed.
     *
     * @param pitViewFailed
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setPitViewFailed(String pitViewFailed) {
        this.pitViewFailed = pitViewFailed;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_PIT_PURGED. It contains a reference to a PiT
     * that has been purged to free PiT group repository capacity.
     *
     */
    public String getPitPurged() {
        return pitPurged;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_PIT_PURGED. It contains a reference to a PiT
     * that has been purged to free PiT group repository capacity.
     *
     * @param pitPurged
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setPitPurged(String pitPurged) {
        this.pitPurged = pitPurged;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_DEGRADED_MIRROR_GROUP. It contains information about a mirror
     * group fault condition.
     * Type AsyncMirrorGroupFaultIndication degradedAsyncMirrorGroup
     * @return AsyncMirrorGroupFaultIndication
     */
    public AsyncMirrorGroupFaultIndication getDegradedAsyncMirrorGroup() {
        return degradedAsyncMirrorGroup;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_DEGRADED_MIRROR_GROUP. It contains information about a mirror
     * group fault condition.
     * Type AsyncMirrorGroupFaultIndication degradedAsyncMirrorGroup
     * @param degradedAsyncMirrorGroup AsyncMirrorGroupFaultIndication
     * @return this
     */
    public FailureTypeEntry setDegradedAsyncMirrorGroup(AsyncMirrorGroupFaultIndication degradedAsyncMirrorGroup) {
        this.degradedAsyncMirrorGroup = degradedAsyncMirrorGroup;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_SYNC_INTERVAL_TIME_OVER_THRESHOLD. It contains information
     * about a mirror group fault condition.
     * Type AsyncMirrorGroupFaultIndication syncIntervalTimeExceeded
     * @return AsyncMirrorGroupFaultIndication
     */
    public AsyncMirrorGroupFaultIndication getSyncIntervalTimeExceeded() {
        return syncIntervalTimeExceeded;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_SYNC_INTERVAL_TIME_OVER_THRESHOLD. It contains information
     * about a mirror group fault condition.
     * Type AsyncMirrorGroupFaultIndication syncIntervalTimeExceeded
     * @param syncIntervalTimeExceeded AsyncMirrorGroupFaultIndication
     * @return this
     */
    public FailureTypeEntry setSyncIntervalTimeExceeded(AsyncMirrorGroupFaultIndication syncIntervalTimeExceeded) {
        this.syncIntervalTimeExceeded = syncIntervalTimeExceeded;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_FAILED_MIRROR. It identifies the Async Mirror Group member that failed.
     *
     */
    public String getFailedAsyncMirror() {
        return failedAsyncMirror;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_FAILED_MIRROR. It identifies the Async Mirror Group member that failed.
     *
     * @param failedAsyncMirror
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setFailedAsyncMirror(String failedAsyncMirror) {
        this.failedAsyncMirror = failedAsyncMirror;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_REPOSITORY_OVER_WARN_THRESHOLD. It contains information
     * about a mirror group member fault condition.
     * Type AsyncMirrorGroupMemberFaultIndication asyncMirrorRepositoryOverWarnThreshold
     * @return AsyncMirrorGroupMemberFaultIndication
     */
    public AsyncMirrorGroupMemberFaultIndication getAsyncMirrorRepositoryOverWarnThreshold() {
        return asyncMirrorRepositoryOverWarnThreshold;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_REPOSITORY_OVER_WARN_THRESHOLD. It contains information
     * about a mirror group member fault condition.
     * Type AsyncMirrorGroupMemberFaultIndication asyncMirrorRepositoryOverWarnThreshold
     * @param asyncMirrorRepositoryOverWarnThreshold AsyncMirrorGroupMemberFaultIndication
     * @return this
     */
    public FailureTypeEntry setAsyncMirrorRepositoryOverWarnThreshold(AsyncMirrorGroupMemberFaultIndication asyncMirrorRepositoryOverWarnThreshold) {
        this.asyncMirrorRepositoryOverWarnThreshold = asyncMirrorRepositoryOverWarnThreshold;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_MIRROR_GROUP_ROLE_CONFLICT. It identifies the Async Mirror Group with a role
     * conflict.
     *
     */
    public String getRoleConflictMirrorGroup() {
        return roleConflictMirrorGroup;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_MIRROR_GROUP_ROLE_CONFLICT. It identifies the Async Mirror Group with a role
     * conflict.
     *
     * @param roleConflictMirrorGroup
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setRoleConflictMirrorGroup(String roleConflictMirrorGroup) {
        this.roleConflictMirrorGroup = roleConflictMirrorGroup;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_MIRROR_GROUP_RECOVERY_POINT_LOST. It identifies the Async Mirror Group that lost
     * a recovery point.
     *
     */
    public String getRecoveryPointLostGroup() {
        return recoveryPointLostGroup;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_MIRROR_GROUP_RECOVERY_POINT_LOST. It identifies the Async Mirror Group that lost
     * a recovery point.
     *
     * @param recoveryPointLostGroup
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setRecoveryPointLostGroup(String recoveryPointLostGroup) {
        this.recoveryPointLostGroup = recoveryPointLostGroup;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_INCOMPATIBLE_VOLUME_GROUP_SECURITY. It identifies the volume group with incompatible
     * security.
     *
     */
    public String getIncompatibleVolumeGroupSecurity() {
        return incompatibleVolumeGroupSecurity;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_INCOMPATIBLE_VOLUME_GROUP_SECURITY. It identifies the volume group with incompatible
     * security.
     *
     * @param incompatibleVolumeGroupSecurity
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setIncompatibleVolumeGroupSecurity(String incompatibleVolumeGroupSecurity) {
        this.incompatibleVolumeGroupSecurity = incompatibleVolumeGroupSecurity;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_ORPHAN_GROUP. It identifies the orphaned mirror group.
     *
     */
    public String getOrphanMirrorGroup() {
        return orphanMirrorGroup;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_ORPHAN_GROUP. It identifies the orphaned mirror group.
     *
     * @param orphanMirrorGroup
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setOrphanMirrorGroup(String orphanMirrorGroup) {
        this.orphanMirrorGroup = orphanMirrorGroup;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_ORPHAN_MEMBER. It identifies the orphaned member.
     *
     */
    public String getOrphanMirrorMember() {
        return orphanMirrorMember;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_ORPHAN_MEMBER. It identifies the orphaned member.
     *
     * @param orphanMirrorMember
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setOrphanMirrorMember(String orphanMirrorMember) {
        this.orphanMirrorMember = orphanMirrorMember;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getDiskPoolStatePartial() {
        return diskPoolStatePartial;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param diskPoolStatePartial String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setDiskPoolStatePartial(String diskPoolStatePartial) {
        this.diskPoolStatePartial = diskPoolStatePartial;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getDiskPoolStateIncomplete() {
        return diskPoolStateIncomplete;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param diskPoolStateIncomplete String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setDiskPoolStateIncomplete(String diskPoolStateIncomplete) {
        this.diskPoolStateIncomplete = diskPoolStateIncomplete;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getDiskPoolStateMissing() {
        return diskPoolStateMissing;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param diskPoolStateMissing String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setDiskPoolStateMissing(String diskPoolStateMissing) {
        this.diskPoolStateMissing = diskPoolStateMissing;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_DISK_POOL_RECONSTRUCTION_DRIVE_COUNT_BELOW_THRESHOLD. It contains the
     * identification of the Disk Pool with space reserved for reconstructions that has fallen
     * below the reconstruction reserved disk count value.
     * @return String
     */
    public String getDiskPoolReconstruction() {
        return diskPoolReconstruction;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_DISK_POOL_RECONSTRUCTION_DRIVE_COUNT_BELOW_THRESHOLD. It contains the
     * identification of the Disk Pool with space reserved for reconstructions that has fallen
     * below the reconstruction reserved disk count value.
     * @param diskPoolReconstruction String
     * @return this
     */
    public FailureTypeEntry setDiskPoolReconstruction(String diskPoolReconstruction) {
        this.diskPoolReconstruction = diskPoolReconstruction;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_DISK_POOL_UTILIZATION_WARNING. It contains the identification of the Disk Pool
     * that has exceeded the Utilization Threshold Warning attribute.
     * @return String
     */
    public String getDiskPoolUtilizationWarning() {
        return diskPoolUtilizationWarning;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_DISK_POOL_UTILIZATION_WARNING. It contains the identification of the Disk Pool
     * that has exceeded the Utilization Threshold Warning attribute.
     * @param diskPoolUtilizationWarning String
     * @return this
     */
    public FailureTypeEntry setDiskPoolUtilizationWarning(String diskPoolUtilizationWarning) {
        this.diskPoolUtilizationWarning = diskPoolUtilizationWarning;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_DISK_POOL_UTILIZATION_CRITICAL. It contains the identification of the Disk
     * Pool that has exceeded the Utilization Threshold Critical attribute.
     * @return String
     */
    public String getDiskPoolUtilizationCritical() {
        return diskPoolUtilizationCritical;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_DISK_POOL_UTILIZATION_CRITICAL. It contains the identification of the Disk
     * Pool that has exceeded the Utilization Threshold Critical attribute.
     * @param diskPoolUtilizationCritical String
     * @return this
     */
    public FailureTypeEntry setDiskPoolUtilizationCritical(String diskPoolUtilizationCritical) {
        this.diskPoolUtilizationCritical = diskPoolUtilizationCritical;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_PENDING_PIT_CREATION_FAILED. It contains a reference to the
     * PiT Group.
     * @return String
     */
    public String getPitGroupPendingCreateFailed() {
        return pitGroupPendingCreateFailed;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_PENDING_PIT_CREATION_FAILED. It contains a reference to the
     * PiT Group.
     * @param pitGroupPendingCreateFailed String
     * @return this
     */
    public FailureTypeEntry setPitGroupPendingCreateFailed(String pitGroupPendingCreateFailed) {
        this.pitGroupPendingCreateFailed = pitGroupPendingCreateFailed;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_PENDING_CGPIT_CREATION_FAILED. It contains a reference to the
     * PiT Consistency Group.
     * @return String
     */
    public String getCgPendingCreateFailed() {
        return cgPendingCreateFailed;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_PENDING_CGPIT_CREATION_FAILED. It contains a reference to the
     * PiT Consistency Group.
     * @param cgPendingCreateFailed String
     * @return this
     */
    public FailureTypeEntry setCgPendingCreateFailed(String cgPendingCreateFailed) {
        this.cgPendingCreateFailed = cgPendingCreateFailed;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_TPV_REPOSITORY_OVER_THRESHOLD. It identifies a thin volume with a repository over the threshold value.
     *
     */
    public String getThinVolumeOverThreshold() {
        return thinVolumeOverThreshold;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_TPV_REPOSITORY_OVER_THRESHOLD. It identifies a thin volume with a repository over the threshold value.
     *
     * @param thinVolumeOverThreshold
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setThinVolumeOverThreshold(String thinVolumeOverThreshold) {
        this.thinVolumeOverThreshold = thinVolumeOverThreshold;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_TPV_REPOSITORY_FULL. It identifies a thin volume with a full repository.
     *
     */
    public String getThinVolumeRepositoryFull() {
        return thinVolumeRepositoryFull;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_TPV_REPOSITORY_FULL. It identifies a thin volume with a full repository.
     *
     * @param thinVolumeRepositoryFull
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setThinVolumeRepositoryFull(String thinVolumeRepositoryFull) {
        this.thinVolumeRepositoryFull = thinVolumeRepositoryFull;
        return this;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_TPV_FAILED. It identifies a thin volume that is in a failed state.
     *
     */
    public String getThinVolumeFailed() {
        return thinVolumeFailed;
    }

    /**
     * This field is present only if the value of recFailureType is equal to
     * REC_TPV_FAILED. It identifies a thin volume that is in a failed state.
     *
     * @param thinVolumeFailed
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setThinVolumeFailed(String thinVolumeFailed) {
        this.thinVolumeFailed = thinVolumeFailed;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_SECONDARY_REPOSITORY_FULL. It contains a reference to the secondary repository mirror
     * member that has reached the full point.
     * @return String
     */
    public String getFullSecondaryRepositoryMirrorMember() {
        return fullSecondaryRepositoryMirrorMember;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_SECONDARY_REPOSITORY_FULL. It contains a reference to the secondary repository mirror
     * member that has reached the full point.
     * @param fullSecondaryRepositoryMirrorMember String
     * @return this
     */
    public FailureTypeEntry setFullSecondaryRepositoryMirrorMember(String fullSecondaryRepositoryMirrorMember) {
        this.fullSecondaryRepositoryMirrorMember = fullSecondaryRepositoryMirrorMember;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_SYNC_INTERNALLY_SUSPENDED. It identifies an async mirror group
     * that has been suspended by the controller due to an error condition.
     * @return String
     */
    public String getSuspendedMirrorGroup() {
        return suspendedMirrorGroup;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_SYNC_INTERNALLY_SUSPENDED. It identifies an async mirror group
     * that has been suspended by the controller due to an error condition.
     * @param suspendedMirrorGroup String
     * @return this
     */
    public FailureTypeEntry setSuspendedMirrorGroup(String suspendedMirrorGroup) {
        this.suspendedMirrorGroup = suspendedMirrorGroup;
        return this;
    }

    /**
     * It contains metadata for the
     * stable store database backup that is in recovery mode.
     * Type DatabaseMetadata databaseMetadata
     * @return DatabaseMetadata
     */
    public DatabaseMetadata getDatabaseMetadata() {
        return databaseMetadata;
    }

    /**
     * It contains metadata for the
     * stable store database backup that is in recovery mode.
     * Type DatabaseMetadata databaseMetadata
     * @param databaseMetadata DatabaseMetadata
     * @return this
     */
    public FailureTypeEntry setDatabaseMetadata(DatabaseMetadata databaseMetadata) {
        this.databaseMetadata = databaseMetadata;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_PRIMARY_REPOSITORY_FULL. It contains information about the primary
     * repository mirror member that has reached the full point.
     * Type AsyncMirrorGroupMemberFaultIndication fullPrimaryRepositoryMirrorMember
     * @return AsyncMirrorGroupMemberFaultIndication
     */
    public AsyncMirrorGroupMemberFaultIndication getFullPrimaryRepositoryMirrorMember() {
        return fullPrimaryRepositoryMirrorMember;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_PRIMARY_REPOSITORY_FULL. It contains information about the primary
     * repository mirror member that has reached the full point.
     * Type AsyncMirrorGroupMemberFaultIndication fullPrimaryRepositoryMirrorMember
     * @param fullPrimaryRepositoryMirrorMember AsyncMirrorGroupMemberFaultIndication
     * @return this
     */
    public FailureTypeEntry setFullPrimaryRepositoryMirrorMember(AsyncMirrorGroupMemberFaultIndication fullPrimaryRepositoryMirrorMember) {
        this.fullPrimaryRepositoryMirrorMember = fullPrimaryRepositoryMirrorMember;
        return this;
    }

    /**
     * This field is present only if the value of the recFailureType is equal to
     * REC_INCOMPATIBLE_SATA_DRIVE. It is a reference to a SATA drive that is
     * incompatible because it does not support SMART Command Transfer (SCT) commands.
     *
     */
    public String getSataSCTCmndUnsupported() {
        return sataSCTCmndUnsupported;
    }

    /**
     * This field is present only if the value of the recFailureType is equal to
     * REC_INCOMPATIBLE_SATA_DRIVE. It is a reference to a SATA drive that is
     * incompatible because it does not support SMART Command Transfer (SCT) commands.
     *
     * @param sataSCTCmndUnsupported
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setSataSCTCmndUnsupported(String sataSCTCmndUnsupported) {
        this.sataSCTCmndUnsupported = sataSCTCmndUnsupported;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_DISK_POOL_CAPACITY_DEPLETED. It identifies the Disk
     * Pool with depleted capacity.
     * @return String
     */
    public String getDiskPoolCapacityDepleted() {
        return diskPoolCapacityDepleted;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_DISK_POOL_CAPACITY_DEPLETED. It identifies the Disk
     * Pool with depleted capacity.
     * @param diskPoolCapacityDepleted String
     * @return this
     */
    public FailureTypeEntry setDiskPoolCapacityDepleted(String diskPoolCapacityDepleted) {
        this.diskPoolCapacityDepleted = diskPoolCapacityDepleted;
        return this;
    }

    /**
     * This field has been deprecated and should not be used.
     * @return String
     */
    public String getDriveModelNumberUnsupported() {
        return driveModelNumberUnsupported;
    }

    /**
     * This field has been deprecated and should not be used.
     * @param driveModelNumberUnsupported String
     * @return this
     */
    @Deprecated
    public FailureTypeEntry setDriveModelNumberUnsupported(String driveModelNumberUnsupported) {
        this.driveModelNumberUnsupported = driveModelNumberUnsupported;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_FLASH_CACHE_NON_OPTIMAL_DRIVES.
     * Type FlashCacheRecoveryData flashCacheNonOptimalDrives
     * @return FlashCacheRecoveryData
     */
    public FlashCacheRecoveryData getFlashCacheNonOptimalDrives() {
        return flashCacheNonOptimalDrives;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_FLASH_CACHE_NON_OPTIMAL_DRIVES.
     * Type FlashCacheRecoveryData flashCacheNonOptimalDrives
     * @param flashCacheNonOptimalDrives FlashCacheRecoveryData
     * @return this
     */
    public FailureTypeEntry setFlashCacheNonOptimalDrives(FlashCacheRecoveryData flashCacheNonOptimalDrives) {
        this.flashCacheNonOptimalDrives = flashCacheNonOptimalDrives;
        return this;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_FLASH_CACHE_HOT_SPARE_IN_USE.
     * Type FlashCacheRecoveryData flashCacheHotSpareInUse
     * @return FlashCacheRecoveryData
     */
    public FlashCacheRecoveryData getFlashCacheHotSpareInUse() {
        return flashCacheHotSpareInUse;
    }

    /**
     * This field is present if the RecoveryFailureType value is equal to REC_FLASH_CACHE_HOT_SPARE_IN_USE.
     * Type FlashCacheRecoveryData flashCacheHotSpareInUse
     * @param flashCacheHotSpareInUse FlashCacheRecoveryData
     * @return this
     */
    public FailureTypeEntry setFlashCacheHotSpareInUse(FlashCacheRecoveryData flashCacheHotSpareInUse) {
        this.flashCacheHotSpareInUse = flashCacheHotSpareInUse;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ALL_DRIVES_BYPASSED_INCOMPATIBLE_NVSRAM. It identifies the
     * controller in a Native SATA array that has a duplex NVSRAM setting and all drives appear as bypassed.
     *
     */
    public String getNativeSATAIncompatibleNVSRAM() {
        return nativeSATAIncompatibleNVSRAM;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ALL_DRIVES_BYPASSED_INCOMPATIBLE_NVSRAM. It identifies the
     * controller in a Native SATA array that has a duplex NVSRAM setting and all drives appear as bypassed.
     *
     * @param nativeSATAIncompatibleNVSRAM
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setNativeSATAIncompatibleNVSRAM(String nativeSATAIncompatibleNVSRAM) {
        this.nativeSATAIncompatibleNVSRAM = nativeSATAIncompatibleNVSRAM;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_DISK_POOL_DRIVE_FAILURE. It identifies the Disk Pool with at least one failed drive.
     * @return String
     */
    public String getDiskPoolDriveFailure() {
        return diskPoolDriveFailure;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_DISK_POOL_DRIVE_FAILURE. It identifies the Disk Pool with at least one failed drive.
     * @param diskPoolDriveFailure String
     * @return this
     */
    public FailureTypeEntry setDiskPoolDriveFailure(String diskPoolDriveFailure) {
        this.diskPoolDriveFailure = diskPoolDriveFailure;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_DISK_POOL_INSUFFICIENT_MEMORY. It identifies the controller where access to
     * disk pool volumes is prohibited because of insufficient memory.
     * @return String
     */
    public String getDiskPoolInsufficientMemory() {
        return diskPoolInsufficientMemory;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_DISK_POOL_INSUFFICIENT_MEMORY. It identifies the controller where access to
     * disk pool volumes is prohibited because of insufficient memory.
     * @param diskPoolInsufficientMemory String
     * @return this
     */
    public FailureTypeEntry setDiskPoolInsufficientMemory(String diskPoolInsufficientMemory) {
        this.diskPoolInsufficientMemory = diskPoolInsufficientMemory;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_ORPHAN_INCOMPLETE_MEMBER. It identifies the orphan incomplete async mirror
     * group member.
     *
     */
    public String getOrphanIncompleteMember() {
        return orphanIncompleteMember;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_ORPHAN_INCOMPLETE_MEMBER. It identifies the orphan incomplete async mirror
     * group member.
     *
     * @param orphanIncompleteMember
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setOrphanIncompleteMember(String orphanIncompleteMember) {
        this.orphanIncompleteMember = orphanIncompleteMember;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_SYNC_PAUSED_ALT_STATE. It identifies the AsyncMirrorGroup whose
     * synchronization has been paused.
     *
     */
    public String getPausedAltStateMirrorGroup() {
        return pausedAltStateMirrorGroup;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_ARVM_SYNC_PAUSED_ALT_STATE. It identifies the AsyncMirrorGroup whose
     * synchronization has been paused.
     *
     * @param pausedAltStateMirrorGroup
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setPausedAltStateMirrorGroup(String pausedAltStateMirrorGroup) {
        this.pausedAltStateMirrorGroup = pausedAltStateMirrorGroup;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType is equal to
     * REC_ARVM_ROLE_CHANGE_PAUSED. It identifies the async mirror group that has
     * had a role change pause due to issues with required data synchronization.
     *
     */
    public String getPausedRoleChangeGroup() {
        return pausedRoleChangeGroup;
    }

    /**
     * This field is present only if the value of RecoveryFailureType is equal to
     * REC_ARVM_ROLE_CHANGE_PAUSED. It identifies the async mirror group that has
     * had a role change pause due to issues with required data synchronization.
     *
     * @param pausedRoleChangeGroup
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setPausedRoleChangeGroup(String pausedRoleChangeGroup) {
        this.pausedRoleChangeGroup = pausedRoleChangeGroup;
        return this;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_DRIVE_INCOMPATIBLE_ALIGNMENT_FOR_EMULATION_DRIVE. It identifies an emulation
     * drive with an incompatible alignment.
     * @return String
     */
    public String getDriveEmulationIncompatibleAlignment() {
        return driveEmulationIncompatibleAlignment;
    }

    /**
     * This field is present only if the value of RecoveryFailureType value is equal to
     * REC_DRIVE_INCOMPATIBLE_ALIGNMENT_FOR_EMULATION_DRIVE. It identifies an emulation
     * drive with an incompatible alignment.
     * @param driveEmulationIncompatibleAlignment String
     * @return this
     */
    public FailureTypeEntry setDriveEmulationIncompatibleAlignment(String driveEmulationIncompatibleAlignment) {
        this.driveEmulationIncompatibleAlignment = driveEmulationIncompatibleAlignment;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_LOSS_OF_EXTERNAL_REDUNDANCY.
     * It identifies drive channels that are not externally connected..
     * Type ExternalRedundancyFailure redundancyFail
     * @return ExternalRedundancyFailure
     */
    public ExternalRedundancyFailure getRedundancyFail() {
        return redundancyFail;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_LOSS_OF_EXTERNAL_REDUNDANCY.
     * It identifies drive channels that are not externally connected..
     * Type ExternalRedundancyFailure redundancyFail
     * @param redundancyFail ExternalRedundancyFailure
     * @return this
     */
    public FailureTypeEntry setRedundancyFail(ExternalRedundancyFailure redundancyFail) {
        this.redundancyFail = redundancyFail;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_RVM_WRITE_MODE_INCONSISTENT.
     * @return String
     */
    public String getMirrorProxyRef() {
        return mirrorProxyRef;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_RVM_WRITE_MODE_INCONSISTENT.
     * @param mirrorProxyRef String
     * @return this
     */
    public FailureTypeEntry setMirrorProxyRef(String mirrorProxyRef) {
        this.mirrorProxyRef = mirrorProxyRef;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_SAS_HOST_MISWIRE.
     * It identifies the SAS port from which the miswire originates.
     *
     */
    public SasPort getMiswiredSasHost() {
        return miswiredSasHost;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_SAS_HOST_MISWIRE.
     * It identifies the SAS port from which the miswire originates.
     *
     * @param miswiredSasHost
     *     SasPort
     * @return
     *     this
     */
    public FailureTypeEntry setMiswiredSasHost(SasPort miswiredSasHost) {
        this.miswiredSasHost = miswiredSasHost;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_SAS_CROSS_MISWIRE.
     * It identifies the SAS port that has been disabled.
     *
     */
    public SasPort getMiswiredSasCross() {
        return miswiredSasCross;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_SAS_CROSS_MISWIRE.
     * It identifies the SAS port that has been disabled.
     *
     * @param miswiredSasCross
     *     SasPort
     * @return
     *     this
     */
    public FailureTypeEntry setMiswiredSasCross(SasPort miswiredSasCross) {
        this.miswiredSasCross = miswiredSasCross;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_SAS_LOOP_MISWIRE.
     * It identifies the SAS port that has been disabled.
     *
     */
    public SasPort getMiswiredSasLoop() {
        return miswiredSasLoop;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_SAS_LOOP_MISWIRE.
     * It identifies the SAS port that has been disabled.
     *
     * @param miswiredSasLoop
     *     SasPort
     * @return
     *     this
     */
    public FailureTypeEntry setMiswiredSasLoop(SasPort miswiredSasLoop) {
        this.miswiredSasLoop = miswiredSasLoop;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_COPY_THEN_FAIL_WAITING_ON_HOT_SPARE: A copy then fail operation is waiting on the user to identify a suitable hot spare drive.
     *
     */
    public String getVolGroupWaitingOnHotSpare() {
        return volGroupWaitingOnHotSpare;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to
     * REC_COPY_THEN_FAIL_WAITING_ON_HOT_SPARE: A copy then fail operation is waiting on the user to identify a suitable hot spare drive.
     *
     * @param volGroupWaitingOnHotSpare
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setVolGroupWaitingOnHotSpare(String volGroupWaitingOnHotSpare) {
        this.volGroupWaitingOnHotSpare = volGroupWaitingOnHotSpare;
        return this;
    }

    /**
     * This recovery failure type includes a list of the drives that have gone missing. The drives in
     * the list are identified as a collection of tray/slot combinations.
     * ArrayType TraySlot[]
     * @return TraySlot[]
     */
    public TraySlot[] getMissingAssignedDrives() {
        return missingAssignedDrives;
    }

    /**
     * This recovery failure type includes a list of the drives that have gone missing. The drives in
     * the list are identified as a collection of tray/slot combinations.
     * ArrayType TraySlot[]
     * @param missingAssignedDrives TraySlot[]
     * @return this
     */
    public FailureTypeEntry setMissingAssignedDrives(TraySlot[] missingAssignedDrives) {
        this.missingAssignedDrives = missingAssignedDrives;
        return this;
    }

    /**
     * @return String
     */
    public String getDiskPoolWaitingOnHotSpare() {
        return diskPoolWaitingOnHotSpare;
    }

    /**
     * @param diskPoolWaitingOnHotSpare String
     * @return this
     */
    public FailureTypeEntry setDiskPoolWaitingOnHotSpare(String diskPoolWaitingOnHotSpare) {
        this.diskPoolWaitingOnHotSpare = diskPoolWaitingOnHotSpare;
        return this;
    }

    /**
     * The controller has automatically gone into service mode due to the detection of a PI error.
     *
     */
    public String getControllerInServiceMode() {
        return controllerInServiceMode;
    }

    /**
     * The controller has automatically gone into service mode due to the detection of a PI error.
     *
     * @param controllerInServiceMode
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setControllerInServiceMode(String controllerInServiceMode) {
        this.controllerInServiceMode = controllerInServiceMode;
        return this;
    }

    /**
     * The controller has gone into lockdown mode due to the detection of PI errors on all controllers in the array.
     *
     */
    public String getControllerInLockdown() {
        return controllerInLockdown;
    }

    /**
     * The controller has gone into lockdown mode due to the detection of PI errors on all controllers in the array.
     *
     * @param controllerInLockdown
     *     String
     * @return
     *     this
     */
    public FailureTypeEntry setControllerInLockdown(String controllerInLockdown) {
        this.controllerInLockdown = controllerInLockdown;
        return this;
    }

    /**
     * This data associated with the backend SAS channel to help diagnose the discovery error.
     * Type SasPort discoveryErrorSasPort
     * @return SasPort
     */
    public SasPort getDiscoveryErrorSasPort() {
        return discoveryErrorSasPort;
    }

    /**
     * This data associated with the backend SAS channel to help diagnose the discovery error.
     * Type SasPort discoveryErrorSasPort
     * @param discoveryErrorSasPort SasPort
     * @return this
     */
    public FailureTypeEntry setDiscoveryErrorSasPort(SasPort discoveryErrorSasPort) {
        this.discoveryErrorSasPort = discoveryErrorSasPort;
        return this;
    }

    /**
     * Provides details regarding an NTP resolution failure that is preventing the
     * controller from updating its software clock
     * Type ControllerNtpErrorDetails ntpResolutionFailure
     * @return ControllerNtpErrorDetails
     */
    public ControllerNtpErrorDetails getNtpResolutionFailure() {
        return ntpResolutionFailure;
    }

    /**
     * Provides details regarding an NTP resolution failure that is preventing the
     * controller from updating its software clock
     * Type ControllerNtpErrorDetails ntpResolutionFailure
     * @param ntpResolutionFailure ControllerNtpErrorDetails
     * @return this
     */
    public FailureTypeEntry setNtpResolutionFailure(ControllerNtpErrorDetails ntpResolutionFailure) {
        this.ntpResolutionFailure = ntpResolutionFailure;
        return this;
    }

    /**
     * Provides details regarding an NTP query failure that is preventing the
     * controller from updating its software clock
     * Type ControllerNtpErrorDetails ntpQueryFailure
     * @return ControllerNtpErrorDetails
     */
    public ControllerNtpErrorDetails getNtpQueryFailure() {
        return ntpQueryFailure;
    }

    /**
     * Provides details regarding an NTP query failure that is preventing the
     * controller from updating its software clock
     * Type ControllerNtpErrorDetails ntpQueryFailure
     * @param ntpQueryFailure ControllerNtpErrorDetails
     * @return this
     */
    public FailureTypeEntry setNtpQueryFailure(ControllerNtpErrorDetails ntpQueryFailure) {
        this.ntpQueryFailure = ntpQueryFailure;
        return this;
    }

    /**
     * Controller reporting the NTP Service failure
     * @return String
     */
    public String getNtpServiceFailureController() {
        return ntpServiceFailureController;
    }

    /**
     * Controller reporting the NTP Service failure
     * @param ntpServiceFailureController String
     * @return this
     */
    public FailureTypeEntry setNtpServiceFailureController(String ntpServiceFailureController) {
        this.ntpServiceFailureController = ntpServiceFailureController;
        return this;
    }

    /**
     * This field is only present if the RecoveryFailureType value is equal to REC_MULTIPATH_CONFIGURATION_ERROR. This
     * field contains a reference to the Host in the storage partitions topology that has the multipath configuration
     * issue.
     * @return String
     */
    public String getMisconfiguredHost() {
        return misconfiguredHost;
    }

    /**
     * This field is only present if the RecoveryFailureType value is equal to REC_MULTIPATH_CONFIGURATION_ERROR. This
     * field contains a reference to the Host in the storage partitions topology that has the multipath configuration
     * issue.
     * @param misconfiguredHost String
     * @return this
     */
    public FailureTypeEntry setMisconfiguredHost(String misconfiguredHost) {
        this.misconfiguredHost = misconfiguredHost;
        return this;
    }

    /**
     * This field is only present if the RecoveryFailureType value is equal to REC_HOST_REDUNDANCY_LOST. This field
     * conveys details about the connectivity loss, including indications of the specific host and controller that are
     * not connected.
     * Type HostRedundancyLossDetails hostRedundancyLossDetails
     * @return HostRedundancyLossDetails
     */
    public HostRedundancyLossDetails getHostRedundancyLossDetails() {
        return hostRedundancyLossDetails;
    }

    /**
     * This field is only present if the RecoveryFailureType value is equal to REC_HOST_REDUNDANCY_LOST. This field
     * conveys details about the connectivity loss, including indications of the specific host and controller that are
     * not connected.
     * Type HostRedundancyLossDetails hostRedundancyLossDetails
     * @param hostRedundancyLossDetails HostRedundancyLossDetails
     * @return this
     */
    public FailureTypeEntry setHostRedundancyLossDetails(HostRedundancyLossDetails hostRedundancyLossDetails) {
        this.hostRedundancyLossDetails = hostRedundancyLossDetails;
        return this;
    }

    /**
     * Excessive reboots have been detected -- return the controller ref in the Failure Type Entry.
     * Type ExcessiveRebootsDetected excessiveRebootsDetected
     * @return ExcessiveRebootsDetected
     */
    public ExcessiveRebootsDetected getExcessiveRebootsDetected() {
        return excessiveRebootsDetected;
    }

    /**
     * Excessive reboots have been detected -- return the controller ref in the Failure Type Entry.
     * Type ExcessiveRebootsDetected excessiveRebootsDetected
     * @param excessiveRebootsDetected ExcessiveRebootsDetected
     * @return this
     */
    public FailureTypeEntry setExcessiveRebootsDetected(ExcessiveRebootsDetected excessiveRebootsDetected) {
        this.excessiveRebootsDetected = excessiveRebootsDetected;
        return this;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_CACHE_NOT_FLUSHED_ON_ONLY_CTLR. It
     * contains the identification of the controller that fails to flush dirty cache data on failed volume(s) possibly
     * due to offlined drives. The controller should not be replaced to avoid loss of data.
     * Type ControllerWithDirtyCacheDetails ctlrWithDirtyCacheNotFlushed
     * @return ControllerWithDirtyCacheDetails
     */
    public ControllerWithDirtyCacheDetails getCtlrWithDirtyCacheNotFlushed() {
        return ctlrWithDirtyCacheNotFlushed;
    }

    /**
     * This field is present only if the RecoveryFailureType value is equal to REC_CACHE_NOT_FLUSHED_ON_ONLY_CTLR. It
     * contains the identification of the controller that fails to flush dirty cache data on failed volume(s) possibly
     * due to offlined drives. The controller should not be replaced to avoid loss of data.
     * Type ControllerWithDirtyCacheDetails ctlrWithDirtyCacheNotFlushed
     * @param ctlrWithDirtyCacheNotFlushed ControllerWithDirtyCacheDetails
     * @return this
     */
    public FailureTypeEntry setCtlrWithDirtyCacheNotFlushed(ControllerWithDirtyCacheDetails ctlrWithDirtyCacheNotFlushed) {
        this.ctlrWithDirtyCacheNotFlushed = ctlrWithDirtyCacheNotFlushed;
        return this;
    }

    /**
     * A KMS certificate is nearing its expiration and should be updated prior to expiration to prevent a potential loss
     * of data access.
     * Type KMSCertificateExpirationDetails kmsExpiringCertificate
     * @return KMSCertificateExpirationDetails
     */
    public KMSCertificateExpirationDetails getKmsExpiringCertificate() {
        return kmsExpiringCertificate;
    }

    /**
     * A KMS certificate is nearing its expiration and should be updated prior to expiration to prevent a potential loss
     * of data access.
     * Type KMSCertificateExpirationDetails kmsExpiringCertificate
     * @param kmsExpiringCertificate KMSCertificateExpirationDetails
     * @return this
     */
    public FailureTypeEntry setKmsExpiringCertificate(KMSCertificateExpirationDetails kmsExpiringCertificate) {
        this.kmsExpiringCertificate = kmsExpiringCertificate;
        return this;
    }

    /**
     * Type KMSCertificateExpirationDetails kmsExpiredCertificate
     * @return KMSCertificateExpirationDetails
     */
    public KMSCertificateExpirationDetails getKmsExpiredCertificate() {
        return kmsExpiredCertificate;
    }

    /**
     * Type KMSCertificateExpirationDetails kmsExpiredCertificate
     * @param kmsExpiredCertificate KMSCertificateExpirationDetails
     * @return this
     */
    public FailureTypeEntry setKmsExpiredCertificate(KMSCertificateExpirationDetails kmsExpiredCertificate) {
        this.kmsExpiredCertificate = kmsExpiredCertificate;
        return this;
    }

    /**
     * Type ExternalKMSEndpoint kmsConnFailureEndpoint
     * @return ExternalKMSEndpoint
     */
    public ExternalKMSEndpoint getKmsConnFailureEndpoint() {
        return kmsConnFailureEndpoint;
    }

    /**
     * Type ExternalKMSEndpoint kmsConnFailureEndpoint
     * @param kmsConnFailureEndpoint ExternalKMSEndpoint
     * @return this
     */
    public FailureTypeEntry setKmsConnFailureEndpoint(ExternalKMSEndpoint kmsConnFailureEndpoint) {
        this.kmsConnFailureEndpoint = kmsConnFailureEndpoint;
        return this;
    }

    /**
     * Type ExternalKMSEndpoint kmsServerErrorEndpoint
     * @return ExternalKMSEndpoint
     */
    public ExternalKMSEndpoint getKmsServerErrorEndpoint() {
        return kmsServerErrorEndpoint;
    }

    /**
     * Type ExternalKMSEndpoint kmsServerErrorEndpoint
     * @param kmsServerErrorEndpoint ExternalKMSEndpoint
     * @return this
     */
    public FailureTypeEntry setKmsServerErrorEndpoint(ExternalKMSEndpoint kmsServerErrorEndpoint) {
        this.kmsServerErrorEndpoint = kmsServerErrorEndpoint;
        return this;
    }

    /**
     * Type DirectoryServicesDomain directoryServicesDomain
     * @return DirectoryServicesDomain
     */
    public DirectoryServicesDomain getDirectoryServicesDomain() {
        return directoryServicesDomain;
    }

    /**
     * Type DirectoryServicesDomain directoryServicesDomain
     * @param directoryServicesDomain DirectoryServicesDomain
     * @return this
     */
    public FailureTypeEntry setDirectoryServicesDomain(DirectoryServicesDomain directoryServicesDomain) {
        this.directoryServicesDomain = directoryServicesDomain;
        return this;
    }

    /**
     * Type ExternalKMSEndpoint kmsKeyReqEndpoint
     * @return ExternalKMSEndpoint
     */
    public ExternalKMSEndpoint getKmsKeyReqEndpoint() {
        return kmsKeyReqEndpoint;
    }

    /**
     * Type ExternalKMSEndpoint kmsKeyReqEndpoint
     * @param kmsKeyReqEndpoint ExternalKMSEndpoint
     * @return this
     */
    public FailureTypeEntry setKmsKeyReqEndpoint(ExternalKMSEndpoint kmsKeyReqEndpoint) {
        this.kmsKeyReqEndpoint = kmsKeyReqEndpoint;
        return this;
    }

    /**
     * Type OCSPResponderUnreachableDetails ocspResponderUnreachableDetails
     * @return OCSPResponderUnreachableDetails
     */
    public OCSPResponderUnreachableDetails getOcspResponderUnreachableDetails() {
        return ocspResponderUnreachableDetails;
    }

    /**
     * Type OCSPResponderUnreachableDetails ocspResponderUnreachableDetails
     * @param ocspResponderUnreachableDetails OCSPResponderUnreachableDetails
     * @return this
     */
    public FailureTypeEntry setOcspResponderUnreachableDetails(OCSPResponderUnreachableDetails ocspResponderUnreachableDetails) {
        this.ocspResponderUnreachableDetails = ocspResponderUnreachableDetails;
        return this;
    }

    /**
     * Type RevokedCertificateDetails revokedCertificateDetails
     * @return RevokedCertificateDetails
     */
    public RevokedCertificateDetails getRevokedCertificateDetails() {
        return revokedCertificateDetails;
    }

    /**
     * Type RevokedCertificateDetails revokedCertificateDetails
     * @param revokedCertificateDetails RevokedCertificateDetails
     * @return this
     */
    public FailureTypeEntry setRevokedCertificateDetails(RevokedCertificateDetails revokedCertificateDetails) {
        this.revokedCertificateDetails = revokedCertificateDetails;
        return this;
    }

    /**
     * Type SSDDataLossDetails ssdDataLoss
     * @return SSDDataLossDetails
     */
    public SSDDataLossDetails getSsdDataLoss() {
        return ssdDataLoss;
    }

    /**
     * Type SSDDataLossDetails ssdDataLoss
     * @param ssdDataLoss SSDDataLossDetails
     * @return this
     */
    public FailureTypeEntry setSsdDataLoss(SSDDataLossDetails ssdDataLoss) {
        this.ssdDataLoss = ssdDataLoss;
        return this;
    }

    /**
     * @return String
     */
    public String getCacheBackupDeviceAtEndOfLife() {
        return cacheBackupDeviceAtEndOfLife;
    }

    /**
     * @param cacheBackupDeviceAtEndOfLife String
     * @return this
     */
    public FailureTypeEntry setCacheBackupDeviceAtEndOfLife(String cacheBackupDeviceAtEndOfLife) {
        this.cacheBackupDeviceAtEndOfLife = cacheBackupDeviceAtEndOfLife;
        return this;
    }
}
