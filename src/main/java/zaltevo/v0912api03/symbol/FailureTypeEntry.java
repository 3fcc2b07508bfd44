package zaltevo.v0912api03.symbol;

import zaltevo.v0912api03.jrpc.RPCError;
import zaltevo.v0912api03.jrpc.XDRInputStream;
import zaltevo.v0912api03.jrpc.XDROutputStream;
import zaltevo.v0912api03.jrpc.XDRType;

/**
 * RPC Union class: failureTypeEntry
 */
public class FailureTypeEntry implements XDRType , SYMbolAPIConstants {

   private RecoveryFailureType  recFailureType                = new RecoveryFailureType();
   private ComponentRef fanFail                                = new ComponentRef();
   private ComponentRef powerSupplyFail                        = new ComponentRef();
   private ComponentRef miniHubFail                            = new ComponentRef();
   private ComponentRef esmFail                                = new ComponentRef();
   private ComponentRef batteryWarn                            = new ComponentRef();
   private ComponentRef batteryFail                            = new ComponentRef();
   private ComponentRef nominalTempWarn                        = new ComponentRef();
   private ComponentRef maxTempWarn                            = new ComponentRef();
   private ComponentRef upsOnBattery                           = new ComponentRef();
   private NotOnPreferredPath nonPreferredPath                 = new NotOnPreferredPath();
   private ControllerRef memParityError                        = new ControllerRef();
   private ControllerRef chFail                                = new ControllerRef();
   private VolumeGroupRef volDegraded                          = new VolumeGroupRef();
   private VolumeGroupRef volFailInterruptedWrite              = new VolumeGroupRef();
   private VolumeGroupRef volFailDuringModify                  = new VolumeGroupRef();
   private VolumeGroupRef volFail                              = new VolumeGroupRef();
   private VolumeGroupRef volFailMultiRaid                     = new VolumeGroupRef();
   private VolumeGroupRef volFailDuringModifyMultiRaid         = new VolumeGroupRef();
   private VolumeRef volImpaired                               = new VolumeRef();
   private VolumeGroupRef volFailAwaitingInit                  = new VolumeGroupRef();
   private VolumeGroupRef volHotSpareInUse                     = new VolumeGroupRef();
   private VolumeGroupRef volGroupOffline                      = new VolumeGroupRef();
   private DriveRef driveFail                                  = new DriveRef();
   private VolumeGroupRef driveFailImpendingHigh               = new VolumeGroupRef();
   private VolumeGroupRef driveFailImpendingMed                = new VolumeGroupRef();
   private DriveRef driveFailImpendingLow                      = new DriveRef();
   private DriveRef driveUncertified                           = new DriveRef();
   private ControllerRef offlineCtl                            = new ControllerRef();
   private ControllerRef passiveCtl                            = new ControllerRef();
   private PremiumFeature spmFeature                           = new PremiumFeature();
   private TrayRef trayCodeMismatch                            = new TrayRef();
   private TrayRef esmMiswire                                  = new TrayRef();
   private DriveLostRedundancyFailure driveRedundancyFailure   = new DriveLostRedundancyFailure();
   private TrayLostRedundancyFailure trayRedundancyFailure     = new TrayLostRedundancyFailure();
   private EsmLostRedundancyFailure  esmRedundancyFailure      = new EsmLostRedundancyFailure();
   private TrayRef trayIDMismatch                              = new TrayRef();
   private TrayRefList trayIDConflicts                         = new TrayRefList();
   private ComponentRef transceiverModuleFailed                = new ComponentRef();
   private ControllerRef chanMiswire                           = new ControllerRef();
   private ControllerRef nonFruBatteryWarn                     = new ControllerRef();
   private ControllerRef nonFruBatteryFail                     = new ControllerRef();
   private ControllerRef rpaParityError                        = new ControllerRef();
   private FullRepository repositoryFull                       = new FullRepository();
   private LegacyVolRef repositoryOverThreshold                = new LegacyVolRef();
   private SnapshotFailure snapFail                            = new SnapshotFailure();
   private GhostVolRef ghostVolume                             = new GhostVolRef();
   private ComponentRef miniHubUnsupported                     = new ComponentRef();
   private PremiumFeature snapshotFeature                      = new PremiumFeature();
   private PremiumFeature rvmFeature                           = new PremiumFeature();
   private MetadataOffline metadataOffline                     = new MetadataOffline();
   private DualMirrorPrimary dualMirrorPrimary                 = new DualMirrorPrimary();
   private DualMirrorSecondary dualMirrorSecondary             = new DualMirrorSecondary();
   private MirrorUnsynchronized mirrorUnsynchronized           = new MirrorUnsynchronized();
   private RemoteVolNoLUN remoteVolNoLUN                       = new RemoteVolNoLUN();
   private RemoteVolNoArray remoteVolNoArray                   = new RemoteVolNoArray();
   private RemoteVolNoFabric remoteVolNoFabric                 = new RemoteVolNoFabric();
   private RemoteVolWWNChangeFailed remoteVolWWNChangeFailed   = new RemoteVolWWNChangeFailed();
   private ComponentRef fanStatUnknown                         = new ComponentRef();
   private ComponentRef powerSupplyStatUnknown                 = new ComponentRef();
   private ComponentRef esmStatUnknown                         = new ComponentRef();
   private ComponentRef tempSensorStatUnknown                  = new ComponentRef();
   private ComponentRef transceiverModuleStatUnknown           = new ComponentRef();
   private DriveRef speedMismatchDrive                         = new DriveRef();
   private DriveRef drvBypassCauseUnknown                      = new DriveRef();
   private ComponentRef minihubRef                             = new ComponentRef();
   private ComponentRef esmRemoved                             = new ComponentRef();
   private ComponentRef batteryRemoved                         = new ComponentRef();
   private ControllerRef nonFruBatteryRemoved                  = new ControllerRef();
   private VolumeCopyRef failedVolumeCopy                      = new VolumeCopyRef();
   private PremiumFeature volcopyFeature                       = new PremiumFeature();
   private ChannelDegradedFailure channelDegradedFailure       = new ChannelDegradedFailure();
   private TrayRef unsupportedTray                             = new TrayRef();
   private SpeedNegError speedNegError                         = new SpeedNegError();
   private UsmError usmDbFullError                             = new UsmError();
   private UsmError usmExistError                              = new UsmError();
   private PathDegradedFailure pathDegradedFailure             = new PathDegradedFailure();
   private PremiumFeature mixeddrivetypesFeature               = new PremiumFeature();
   private PremiumFeature goldkeyFeature                       = new PremiumFeature();
   private TrayRefList driveTraysNotGroupedTogether            = new TrayRefList();



   public FailureTypeEntry() {
   }

   public FailureTypeEntry(final FailureTypeEntry other) {
      this.recFailureType             = other.recFailureType;
      this.fanFail                    = other.fanFail;
      this.powerSupplyFail            = other.powerSupplyFail;
      this.miniHubFail                = other.miniHubFail;
      this.esmFail                    = other.esmFail;
      this.batteryWarn                = other.batteryWarn;
      this.batteryFail                = other.batteryFail;
      this.nominalTempWarn            = other.nominalTempWarn;
      this.maxTempWarn                = other.maxTempWarn;
      this.upsOnBattery               = other.upsOnBattery;
      this.nonPreferredPath           = other.nonPreferredPath;
      this.memParityError             = other.memParityError;
      this.chFail                     = other.chFail;
      this.volDegraded                = other.volDegraded;
      this.volFailInterruptedWrite    = other.volFailInterruptedWrite;
      this.volFailDuringModify        = other.volFailDuringModify;
      this.volFail                    = other.volFail;
      this.volFailMultiRaid           = other.volFailMultiRaid;
      this.volFailDuringModifyMultiRaid       = other.volFailDuringModifyMultiRaid;
      this.volImpaired                = other.volImpaired;
      this.volFailAwaitingInit        = other.volFailAwaitingInit;
      this.volHotSpareInUse           = other.volHotSpareInUse;
      this.volGroupOffline            = other.volGroupOffline;
      this.driveFail                  = other.driveFail;
      this.driveFailImpendingHigh     = other.driveFailImpendingHigh;
      this.driveFailImpendingMed      = other.driveFailImpendingMed;
      this.driveFailImpendingLow      = other.driveFailImpendingLow;
      this.driveUncertified           = other.driveUncertified;
      this.offlineCtl                 = other.offlineCtl;
      this.passiveCtl                 = other.passiveCtl;
      this.spmFeature                 = other.spmFeature;
      this.trayCodeMismatch           = other.trayCodeMismatch;
      this.esmMiswire                 = other.esmMiswire;
      this.driveRedundancyFailure     = other.driveRedundancyFailure;
      this.trayRedundancyFailure      = other.trayRedundancyFailure;
      this.esmRedundancyFailure       = other.esmRedundancyFailure;
      this.trayIDMismatch             = other.trayIDMismatch;
      this.trayIDConflicts            = other.trayIDConflicts;
      this.transceiverModuleFailed    = other.transceiverModuleFailed;
      this.chanMiswire                = other.chanMiswire;
      this.nonFruBatteryWarn          = other.nonFruBatteryWarn;
      this.nonFruBatteryFail          = other.nonFruBatteryFail;
      this.rpaParityError             = other.rpaParityError;
      this.repositoryFull             = other.repositoryFull;
      this.repositoryOverThreshold    = other.repositoryOverThreshold;
      this.snapFail                   = other.snapFail;
      this.ghostVolume                = other.ghostVolume;
      this.miniHubUnsupported         = other.miniHubUnsupported;
      this.snapshotFeature            = other.snapshotFeature;
      this.rvmFeature                 = other.rvmFeature;
      this.metadataOffline            = other.metadataOffline;
      this.dualMirrorPrimary          = other.dualMirrorPrimary;
      this.dualMirrorSecondary        = other.dualMirrorSecondary;
      this.mirrorUnsynchronized       = other.mirrorUnsynchronized;
      this.remoteVolNoLUN             = other.remoteVolNoLUN;
      this.remoteVolNoArray           = other.remoteVolNoArray;
      this.remoteVolNoFabric          = other.remoteVolNoFabric;
      this.remoteVolWWNChangeFailed   = other.remoteVolWWNChangeFailed;
      this.fanStatUnknown             = other.fanStatUnknown;
      this.powerSupplyStatUnknown     = other.powerSupplyStatUnknown;
      this.esmStatUnknown             = other.esmStatUnknown;
      this.tempSensorStatUnknown      = other.tempSensorStatUnknown;
      this.transceiverModuleStatUnknown    = other.transceiverModuleStatUnknown;
      this.speedMismatchDrive         = other.speedMismatchDrive;
      this.drvBypassCauseUnknown      = other.drvBypassCauseUnknown;
      this.minihubRef                 = other.minihubRef;
      this.esmRemoved                 = other.esmRemoved;
      this.batteryRemoved             = other.batteryRemoved;
      this.nonFruBatteryRemoved       = other.nonFruBatteryRemoved;
      this.failedVolumeCopy           = other.failedVolumeCopy;
      this.volcopyFeature             = other.volcopyFeature;
      this.channelDegradedFailure     = other.channelDegradedFailure;
      this.unsupportedTray            = other.unsupportedTray;
      this.speedNegError              = other.speedNegError;
      this.usmDbFullError             = other.usmDbFullError;
      this.usmExistError              = other.usmExistError;
      this.pathDegradedFailure        = other.pathDegradedFailure;
      this.mixeddrivetypesFeature     = other.mixeddrivetypesFeature;
      this.goldkeyFeature             = other.goldkeyFeature;
      this.driveTraysNotGroupedTogether   = other.driveTraysNotGroupedTogether;
   }


   /**
   * Get field: RecoveryFailureType recFailureType
   * @return Return field object RecoveryFailureType.
   */
   public RecoveryFailureType getRecFailureType() {
      return recFailureType;
   }

   /**
   * Set field: RecoveryFailureType recFailureType
   * @param recFailureType Set field object RecoveryFailureType.
   */
   public void setRecFailureType(final RecoveryFailureType recFailureType) {
      this.recFailureType                = recFailureType;
   }

   /**
   * Get field: ComponentRef fanFail
   * @return Return field object ComponentRef.
   */
   public ComponentRef getFanFail() {
      return fanFail;
   }

   /**
   * Set field: ComponentRef fanFail
   * @param fanFail Set field object ComponentRef.
   */
   public void setFanFail(final ComponentRef fanFail) {
      this.fanFail                       = fanFail;
   }

   /**
   * Get field: ComponentRef powerSupplyFail
   * @return Return field object ComponentRef.
   */
   public ComponentRef getPowerSupplyFail() {
      return powerSupplyFail;
   }

   /**
   * Set field: ComponentRef powerSupplyFail
   * @param powerSupplyFail Set field object ComponentRef.
   */
   public void setPowerSupplyFail(final ComponentRef powerSupplyFail) {
      this.powerSupplyFail               = powerSupplyFail;
   }

   /**
   * Get field: ComponentRef miniHubFail
   * @return Return field object ComponentRef.
   */
   public ComponentRef getMiniHubFail() {
      return miniHubFail;
   }

   /**
   * Set field: ComponentRef miniHubFail
   * @param miniHubFail Set field object ComponentRef.
   */
   public void setMiniHubFail(final ComponentRef miniHubFail) {
      this.miniHubFail                   = miniHubFail;
   }

   /**
   * Get field: ComponentRef esmFail
   * @return Return field object ComponentRef.
   */
   public ComponentRef getEsmFail() {
      return esmFail;
   }

   /**
   * Set field: ComponentRef esmFail
   * @param esmFail Set field object ComponentRef.
   */
   public void setEsmFail(final ComponentRef esmFail) {
      this.esmFail                       = esmFail;
   }

   /**
   * Get field: ComponentRef batteryWarn
   * @return Return field object ComponentRef.
   */
   public ComponentRef getBatteryWarn() {
      return batteryWarn;
   }

   /**
   * Set field: ComponentRef batteryWarn
   * @param batteryWarn Set field object ComponentRef.
   */
   public void setBatteryWarn(final ComponentRef batteryWarn) {
      this.batteryWarn                   = batteryWarn;
   }

   /**
   * Get field: ComponentRef batteryFail
   * @return Return field object ComponentRef.
   */
   public ComponentRef getBatteryFail() {
      return batteryFail;
   }

   /**
   * Set field: ComponentRef batteryFail
   * @param batteryFail Set field object ComponentRef.
   */
   public void setBatteryFail(final ComponentRef batteryFail) {
      this.batteryFail                   = batteryFail;
   }

   /**
   * Get field: ComponentRef nominalTempWarn
   * @return Return field object ComponentRef.
   */
   public ComponentRef getNominalTempWarn() {
      return nominalTempWarn;
   }

   /**
   * Set field: ComponentRef nominalTempWarn
   * @param nominalTempWarn Set field object ComponentRef.
   */
   public void setNominalTempWarn(final ComponentRef nominalTempWarn) {
      this.nominalTempWarn               = nominalTempWarn;
   }

   /**
   * Get field: ComponentRef maxTempWarn
   * @return Return field object ComponentRef.
   */
   public ComponentRef getMaxTempWarn() {
      return maxTempWarn;
   }

   /**
   * Set field: ComponentRef maxTempWarn
   * @param maxTempWarn Set field object ComponentRef.
   */
   public void setMaxTempWarn(final ComponentRef maxTempWarn) {
      this.maxTempWarn                   = maxTempWarn;
   }

   /**
   * Get field: ComponentRef upsOnBattery
   * @return Return field object ComponentRef.
   */
   public ComponentRef getUpsOnBattery() {
      return upsOnBattery;
   }

   /**
   * Set field: ComponentRef upsOnBattery
   * @param upsOnBattery Set field object ComponentRef.
   */
   public void setUpsOnBattery(final ComponentRef upsOnBattery) {
      this.upsOnBattery                  = upsOnBattery;
   }

   /**
   * Get field: NotOnPreferredPath nonPreferredPath
   * @return Return field object NotOnPreferredPath.
   */
   public NotOnPreferredPath getNonPreferredPath() {
      return nonPreferredPath;
   }

   /**
   * Set field: NotOnPreferredPath nonPreferredPath
   * @param nonPreferredPath Set field object NotOnPreferredPath.
   */
   public void setNonPreferredPath(final NotOnPreferredPath nonPreferredPath) {
      this.nonPreferredPath              = nonPreferredPath;
   }

   /**
   * Get field: ControllerRef memParityError
   * @return Return field object ControllerRef.
   */
   public ControllerRef getMemParityError() {
      return memParityError;
   }

   /**
   * Set field: ControllerRef memParityError
   * @param memParityError Set field object ControllerRef.
   */
   public void setMemParityError(final ControllerRef memParityError) {
      this.memParityError                = memParityError;
   }

   /**
   * Get field: ControllerRef chFail
   * @return Return field object ControllerRef.
   */
   public ControllerRef getChFail() {
      return chFail;
   }

   /**
   * Set field: ControllerRef chFail
   * @param chFail Set field object ControllerRef.
   */
   public void setChFail(final ControllerRef chFail) {
      this.chFail                        = chFail;
   }

   /**
   * Get field: VolumeGroupRef volDegraded
   * @return Return field object VolumeGroupRef.
   */
   public VolumeGroupRef getVolDegraded() {
      return volDegraded;
   }

   /**
   * Set field: VolumeGroupRef volDegraded
   * @param volDegraded Set field object VolumeGroupRef.
   */
   public void setVolDegraded(final VolumeGroupRef volDegraded) {
      this.volDegraded                   = volDegraded;
   }

   /**
   * Get field: VolumeGroupRef volFailInterruptedWrite
   * @return Return field object VolumeGroupRef.
   */
   public VolumeGroupRef getVolFailInterruptedWrite() {
      return volFailInterruptedWrite;
   }

   /**
   * Set field: VolumeGroupRef volFailInterruptedWrite
   * @param volFailInterruptedWrite Set field object VolumeGroupRef.
   */
   public void setVolFailInterruptedWrite(final VolumeGroupRef volFailInterruptedWrite) {
      this.volFailInterruptedWrite       = volFailInterruptedWrite;
   }

   /**
   * Get field: VolumeGroupRef volFailDuringModify
   * @return Return field object VolumeGroupRef.
   */
   public VolumeGroupRef getVolFailDuringModify() {
      return volFailDuringModify;
   }

   /**
   * Set field: VolumeGroupRef volFailDuringModify
   * @param volFailDuringModify Set field object VolumeGroupRef.
   */
   public void setVolFailDuringModify(final VolumeGroupRef volFailDuringModify) {
      this.volFailDuringModify           = volFailDuringModify;
   }

   /**
   * Get field: VolumeGroupRef volFail
   * @return Return field object VolumeGroupRef.
   */
   public VolumeGroupRef getVolFail() {
      return volFail;
   }

   /**
   * Set field: VolumeGroupRef volFail
   * @param volFail Set field object VolumeGroupRef.
   */
   public void setVolFail(final VolumeGroupRef volFail) {
      this.volFail                       = volFail;
   }

   /**
   * Get field: VolumeGroupRef volFailMultiRaid
   * @return Return field object VolumeGroupRef.
   */
   public VolumeGroupRef getVolFailMultiRaid() {
      return volFailMultiRaid;
   }

   /**
   * Set field: VolumeGroupRef volFailMultiRaid
   * @param volFailMultiRaid Set field object VolumeGroupRef.
   */
   public void setVolFailMultiRaid(final VolumeGroupRef volFailMultiRaid) {
      this.volFailMultiRaid              = volFailMultiRaid;
   }

   /**
   * Get field: VolumeGroupRef volFailDuringModifyMultiRaid
   * @return Return field object VolumeGroupRef.
   */
   public VolumeGroupRef getVolFailDuringModifyMultiRaid() {
      return volFailDuringModifyMultiRaid;
   }

   /**
   * Set field: VolumeGroupRef volFailDuringModifyMultiRaid
   * @param volFailDuringModifyMultiRaid Set field object VolumeGroupRef.
   */
   public void setVolFailDuringModifyMultiRaid(final VolumeGroupRef volFailDuringModifyMultiRaid) {
      this.volFailDuringModifyMultiRaid  = volFailDuringModifyMultiRaid;
   }

   /**
   * Get field: VolumeRef volImpaired
   * @return Return field object VolumeRef.
   */
   public VolumeRef getVolImpaired() {
      return volImpaired;
   }

   /**
   * Set field: VolumeRef volImpaired
   * @param volImpaired Set field object VolumeRef.
   */
   public void setVolImpaired(final VolumeRef volImpaired) {
      this.volImpaired                   = volImpaired;
   }

   /**
   * Get field: VolumeGroupRef volFailAwaitingInit
   * @return Return field object VolumeGroupRef.
   */
   public VolumeGroupRef getVolFailAwaitingInit() {
      return volFailAwaitingInit;
   }

   /**
   * Set field: VolumeGroupRef volFailAwaitingInit
   * @param volFailAwaitingInit Set field object VolumeGroupRef.
   */
   public void setVolFailAwaitingInit(final VolumeGroupRef volFailAwaitingInit) {
      this.volFailAwaitingInit           = volFailAwaitingInit;
   }

   /**
   * Get field: VolumeGroupRef volHotSpareInUse
   * @return Return field object VolumeGroupRef.
   */
   public VolumeGroupRef getVolHotSpareInUse() {
      return volHotSpareInUse;
   }

   /**
   * Set field: VolumeGroupRef volHotSpareInUse
   * @param volHotSpareInUse Set field object VolumeGroupRef.
   */
   public void setVolHotSpareInUse(final VolumeGroupRef volHotSpareInUse) {
      this.volHotSpareInUse              = volHotSpareInUse;
   }

   /**
   * Get field: VolumeGroupRef volGroupOffline
   * @return Return field object VolumeGroupRef.
   */
   public VolumeGroupRef getVolGroupOffline() {
      return volGroupOffline;
   }

   /**
   * Set field: VolumeGroupRef volGroupOffline
   * @param volGroupOffline Set field object VolumeGroupRef.
   */
   public void setVolGroupOffline(final VolumeGroupRef volGroupOffline) {
      this.volGroupOffline               = volGroupOffline;
   }

   /**
   * Get field: DriveRef driveFail
   * @return Return field object DriveRef.
   */
   public DriveRef getDriveFail() {
      return driveFail;
   }

   /**
   * Set field: DriveRef driveFail
   * @param driveFail Set field object DriveRef.
   */
   public void setDriveFail(final DriveRef driveFail) {
      this.driveFail                     = driveFail;
   }

   /**
   * Get field: VolumeGroupRef driveFailImpendingHigh
   * @return Return field object VolumeGroupRef.
   */
   public VolumeGroupRef getDriveFailImpendingHigh() {
      return driveFailImpendingHigh;
   }

   /**
   * Set field: VolumeGroupRef driveFailImpendingHigh
   * @param driveFailImpendingHigh Set field object VolumeGroupRef.
   */
   public void setDriveFailImpendingHigh(final VolumeGroupRef driveFailImpendingHigh) {
      this.driveFailImpendingHigh        = driveFailImpendingHigh;
   }

   /**
   * Get field: VolumeGroupRef driveFailImpendingMed
   * @return Return field object VolumeGroupRef.
   */
   public VolumeGroupRef getDriveFailImpendingMed() {
      return driveFailImpendingMed;
   }

   /**
   * Set field: VolumeGroupRef driveFailImpendingMed
   * @param driveFailImpendingMed Set field object VolumeGroupRef.
   */
   public void setDriveFailImpendingMed(final VolumeGroupRef driveFailImpendingMed) {
      this.driveFailImpendingMed         = driveFailImpendingMed;
   }

   /**
   * Get field: DriveRef driveFailImpendingLow
   * @return Return field object DriveRef.
   */
   public DriveRef getDriveFailImpendingLow() {
      return driveFailImpendingLow;
   }

   /**
   * Set field: DriveRef driveFailImpendingLow
   * @param driveFailImpendingLow Set field object DriveRef.
   */
   public void setDriveFailImpendingLow(final DriveRef driveFailImpendingLow) {
      this.driveFailImpendingLow         = driveFailImpendingLow;
   }

   /**
   * Get field: DriveRef driveUncertified
   * @return Return field object DriveRef.
   */
   public DriveRef getDriveUncertified() {
      return driveUncertified;
   }

   /**
   * Set field: DriveRef driveUncertified
   * @param driveUncertified Set field object DriveRef.
   */
   public void setDriveUncertified(final DriveRef driveUncertified) {
      this.driveUncertified              = driveUncertified;
   }

   /**
   * Get field: ControllerRef offlineCtl
   * @return Return field object ControllerRef.
   */
   public ControllerRef getOfflineCtl() {
      return offlineCtl;
   }

   /**
   * Set field: ControllerRef offlineCtl
   * @param offlineCtl Set field object ControllerRef.
   */
   public void setOfflineCtl(final ControllerRef offlineCtl) {
      this.offlineCtl                    = offlineCtl;
   }

   /**
   * Get field: ControllerRef passiveCtl
   * @return Return field object ControllerRef.
   */
   public ControllerRef getPassiveCtl() {
      return passiveCtl;
   }

   /**
   * Set field: ControllerRef passiveCtl
   * @param passiveCtl Set field object ControllerRef.
   */
   public void setPassiveCtl(final ControllerRef passiveCtl) {
      this.passiveCtl                    = passiveCtl;
   }

   /**
   * Get field: PremiumFeature spmFeature
   * @return Return field object PremiumFeature.
   */
   public PremiumFeature getSpmFeature() {
      return spmFeature;
   }

   /**
   * Set field: PremiumFeature spmFeature
   * @param spmFeature Set field object PremiumFeature.
   */
   public void setSpmFeature(final PremiumFeature spmFeature) {
      this.spmFeature                    = spmFeature;
   }

   /**
   * Get field: TrayRef trayCodeMismatch
   * @return Return field object TrayRef.
   */
   public TrayRef getTrayCodeMismatch() {
      return trayCodeMismatch;
   }

   /**
   * Set field: TrayRef trayCodeMismatch
   * @param trayCodeMismatch Set field object TrayRef.
   */
   public void setTrayCodeMismatch(final TrayRef trayCodeMismatch) {
      this.trayCodeMismatch              = trayCodeMismatch;
   }

   /**
   * Get field: TrayRef esmMiswire
   * @return Return field object TrayRef.
   */
   public TrayRef getEsmMiswire() {
      return esmMiswire;
   }

   /**
   * Set field: TrayRef esmMiswire
   * @param esmMiswire Set field object TrayRef.
   */
   public void setEsmMiswire(final TrayRef esmMiswire) {
      this.esmMiswire                    = esmMiswire;
   }

   /**
   * Get field: DriveLostRedundancyFailure driveRedundancyFailure
   * @return Return field object DriveLostRedundancyFailure.
   */
   public DriveLostRedundancyFailure getDriveRedundancyFailure() {
      return driveRedundancyFailure;
   }

   /**
   * Set field: DriveLostRedundancyFailure driveRedundancyFailure
   * @param driveRedundancyFailure Set field object DriveLostRedundancyFailure.
   */
   public void setDriveRedundancyFailure(final DriveLostRedundancyFailure driveRedundancyFailure) {
      this.driveRedundancyFailure        = driveRedundancyFailure;
   }

   /**
   * Get field: TrayLostRedundancyFailure trayRedundancyFailure
   * @return Return field object TrayLostRedundancyFailure.
   */
   public TrayLostRedundancyFailure getTrayRedundancyFailure() {
      return trayRedundancyFailure;
   }

   /**
   * Set field: TrayLostRedundancyFailure trayRedundancyFailure
   * @param trayRedundancyFailure Set field object TrayLostRedundancyFailure.
   */
   public void setTrayRedundancyFailure(final TrayLostRedundancyFailure trayRedundancyFailure) {
      this.trayRedundancyFailure         = trayRedundancyFailure;
   }

   /**
   * Get field: EsmLostRedundancyFailure esmRedundancyFailure
   * @return Return field object EsmLostRedundancyFailure.
   */
   public EsmLostRedundancyFailure getEsmRedundancyFailure() {
      return esmRedundancyFailure;
   }

   /**
   * Set field: EsmLostRedundancyFailure esmRedundancyFailure
   * @param esmRedundancyFailure Set field object EsmLostRedundancyFailure.
   */
   public void setEsmRedundancyFailure(final EsmLostRedundancyFailure esmRedundancyFailure) {
      this.esmRedundancyFailure          = esmRedundancyFailure;
   }

   /**
   * Get field: TrayRef trayIDMismatch
   * @return Return field object TrayRef.
   */
   public TrayRef getTrayIDMismatch() {
      return trayIDMismatch;
   }

   /**
   * Set field: TrayRef trayIDMismatch
   * @param trayIDMismatch Set field object TrayRef.
   */
   public void setTrayIDMismatch(final TrayRef trayIDMismatch) {
      this.trayIDMismatch                = trayIDMismatch;
   }

   /**
   * Get field: TrayRefList trayIDConflicts
   * @return Return field object TrayRefList.
   */
   public TrayRefList getTrayIDConflicts() {
      return trayIDConflicts;
   }

   /**
   * Set field: TrayRefList trayIDConflicts
   * @param trayIDConflicts Set field object TrayRefList.
   */
   public void setTrayIDConflicts(final TrayRefList trayIDConflicts) {
      this.trayIDConflicts               = trayIDConflicts;
   }

   /**
   * Get field: ComponentRef transceiverModuleFailed
   * @return Return field object ComponentRef.
   */
   public ComponentRef getTransceiverModuleFailed() {
      return transceiverModuleFailed;
   }

   /**
   * Set field: ComponentRef transceiverModuleFailed
   * @param transceiverModuleFailed Set field object ComponentRef.
   */
   public void setTransceiverModuleFailed(final ComponentRef transceiverModuleFailed) {
      this.transceiverModuleFailed       = transceiverModuleFailed;
   }

   /**
   * Get field: ControllerRef chanMiswire
   * @return Return field object ControllerRef.
   */
   public ControllerRef getChanMiswire() {
      return chanMiswire;
   }

   /**
   * Set field: ControllerRef chanMiswire
   * @param chanMiswire Set field object ControllerRef.
   */
   public void setChanMiswire(final ControllerRef chanMiswire) {
      this.chanMiswire                   = chanMiswire;
   }

   /**
   * Get field: ControllerRef nonFruBatteryWarn
   * @return Return field object ControllerRef.
   */
   public ControllerRef getNonFruBatteryWarn() {
      return nonFruBatteryWarn;
   }

   /**
   * Set field: ControllerRef nonFruBatteryWarn
   * @param nonFruBatteryWarn Set field object ControllerRef.
   */
   public void setNonFruBatteryWarn(final ControllerRef nonFruBatteryWarn) {
      this.nonFruBatteryWarn             = nonFruBatteryWarn;
   }

   /**
   * Get field: ControllerRef nonFruBatteryFail
   * @return Return field object ControllerRef.
   */
   public ControllerRef getNonFruBatteryFail() {
      return nonFruBatteryFail;
   }

   /**
   * Set field: ControllerRef nonFruBatteryFail
   * @param nonFruBatteryFail Set field object ControllerRef.
   */
   public void setNonFruBatteryFail(final ControllerRef nonFruBatteryFail) {
      this.nonFruBatteryFail             = nonFruBatteryFail;
   }

   /**
   * Get field: ControllerRef rpaParityError
   * @return Return field object ControllerRef.
   */
   public ControllerRef getRpaParityError() {
      return rpaParityError;
   }

   /**
   * Set field: ControllerRef rpaParityError
   * @param rpaParityError Set field object ControllerRef.
   */
   public void setRpaParityError(final ControllerRef rpaParityError) {
      this.rpaParityError                = rpaParityError;
   }

   /**
   * Get field: FullRepository repositoryFull
   * @return Return field object FullRepository.
   */
   public FullRepository getRepositoryFull() {
      return repositoryFull;
   }

   /**
   * Set field: FullRepository repositoryFull
   * @param repositoryFull Set field object FullRepository.
   */
   public void setRepositoryFull(final FullRepository repositoryFull) {
      this.repositoryFull                = repositoryFull;
   }

   /**
   * Get field: LegacyVolRef repositoryOverThreshold
   * @return Return field object LegacyVolRef.
   */
   public LegacyVolRef getRepositoryOverThreshold() {
      return repositoryOverThreshold;
   }

   /**
   * Set field: LegacyVolRef repositoryOverThreshold
   * @param repositoryOverThreshold Set field object LegacyVolRef.
   */
   public void setRepositoryOverThreshold(final LegacyVolRef repositoryOverThreshold) {
      this.repositoryOverThreshold       = repositoryOverThreshold;
   }

   /**
   * Get field: SnapshotFailure snapFail
   * @return Return field object SnapshotFailure.
   */
   public SnapshotFailure getSnapFail() {
      return snapFail;
   }

   /**
   * Set field: SnapshotFailure snapFail
   * @param snapFail Set field object SnapshotFailure.
   */
   public void setSnapFail(final SnapshotFailure snapFail) {
      this.snapFail                      = snapFail;
   }

   /**
   * Get field: GhostVolRef ghostVolume
   * @return Return field object GhostVolRef.
   */
   public GhostVolRef getGhostVolume() {
      return ghostVolume;
   }

   /**
   * Set field: GhostVolRef ghostVolume
   * @param ghostVolume Set field object GhostVolRef.
   */
   public void setGhostVolume(final GhostVolRef ghostVolume) {
      this.ghostVolume                   = ghostVolume;
   }

   /**
   * Get field: ComponentRef miniHubUnsupported
   * @return Return field object ComponentRef.
   */
   public ComponentRef getMiniHubUnsupported() {
      return miniHubUnsupported;
   }

   /**
   * Set field: ComponentRef miniHubUnsupported
   * @param miniHubUnsupported Set field object ComponentRef.
   */
   public void setMiniHubUnsupported(final ComponentRef miniHubUnsupported) {
      this.miniHubUnsupported            = miniHubUnsupported;
   }

   /**
   * Get field: PremiumFeature snapshotFeature
   * @return Return field object PremiumFeature.
   */
   public PremiumFeature getSnapshotFeature() {
      return snapshotFeature;
   }

   /**
   * Set field: PremiumFeature snapshotFeature
   * @param snapshotFeature Set field object PremiumFeature.
   */
   public void setSnapshotFeature(final PremiumFeature snapshotFeature) {
      this.snapshotFeature               = snapshotFeature;
   }

   /**
   * Get field: PremiumFeature rvmFeature
   * @return Return field object PremiumFeature.
   */
   public PremiumFeature getRvmFeature() {
      return rvmFeature;
   }

   /**
   * Set field: PremiumFeature rvmFeature
   * @param rvmFeature Set field object PremiumFeature.
   */
   public void setRvmFeature(final PremiumFeature rvmFeature) {
      this.rvmFeature                    = rvmFeature;
   }

   /**
   * Get field: MetadataOffline metadataOffline
   * @return Return field object MetadataOffline.
   */
   public MetadataOffline getMetadataOffline() {
      return metadataOffline;
   }

   /**
   * Set field: MetadataOffline metadataOffline
   * @param metadataOffline Set field object MetadataOffline.
   */
   public void setMetadataOffline(final MetadataOffline metadataOffline) {
      this.metadataOffline               = metadataOffline;
   }

   /**
   * Get field: DualMirrorPrimary dualMirrorPrimary
   * @return Return field object DualMirrorPrimary.
   */
   public DualMirrorPrimary getDualMirrorPrimary() {
      return dualMirrorPrimary;
   }

   /**
   * Set field: DualMirrorPrimary dualMirrorPrimary
   * @param dualMirrorPrimary Set field object DualMirrorPrimary.
   */
   public void setDualMirrorPrimary(final DualMirrorPrimary dualMirrorPrimary) {
      this.dualMirrorPrimary             = dualMirrorPrimary;
   }

   /**
   * Get field: DualMirrorSecondary dualMirrorSecondary
   * @return Return field object DualMirrorSecondary.
   */
   public DualMirrorSecondary getDualMirrorSecondary() {
      return dualMirrorSecondary;
   }

   /**
   * Set field: DualMirrorSecondary dualMirrorSecondary
   * @param dualMirrorSecondary Set field object DualMirrorSecondary.
   */
   public void setDualMirrorSecondary(final DualMirrorSecondary dualMirrorSecondary) {
      this.dualMirrorSecondary           = dualMirrorSecondary;
   }

   /**
   * Get field: MirrorUnsynchronized mirrorUnsynchronized
   * @return Return field object MirrorUnsynchronized.
   */
   public MirrorUnsynchronized getMirrorUnsynchronized() {
      return mirrorUnsynchronized;
   }

   /**
   * Set field: MirrorUnsynchronized mirrorUnsynchronized
   * @param mirrorUnsynchronized Set field object MirrorUnsynchronized.
   */
   public void setMirrorUnsynchronized(final MirrorUnsynchronized mirrorUnsynchronized) {
      this.mirrorUnsynchronized          = mirrorUnsynchronized;
   }

   /**
   * Get field: RemoteVolNoLUN remoteVolNoLUN
   * @return Return field object RemoteVolNoLUN.
   */
   public RemoteVolNoLUN getRemoteVolNoLUN() {
      return remoteVolNoLUN;
   }

   /**
   * Set field: RemoteVolNoLUN remoteVolNoLUN
   * @param remoteVolNoLUN Set field object RemoteVolNoLUN.
   */
   public void setRemoteVolNoLUN(final RemoteVolNoLUN remoteVolNoLUN) {
      this.remoteVolNoLUN                = remoteVolNoLUN;
   }

   /**
   * Get field: RemoteVolNoArray remoteVolNoArray
   * @return Return field object RemoteVolNoArray.
   */
   public RemoteVolNoArray getRemoteVolNoArray() {
      return remoteVolNoArray;
   }

   /**
   * Set field: RemoteVolNoArray remoteVolNoArray
   * @param remoteVolNoArray Set field object RemoteVolNoArray.
   */
   public void setRemoteVolNoArray(final RemoteVolNoArray remoteVolNoArray) {
      this.remoteVolNoArray              = remoteVolNoArray;
   }

   /**
   * Get field: RemoteVolNoFabric remoteVolNoFabric
   * @return Return field object RemoteVolNoFabric.
   */
   public RemoteVolNoFabric getRemoteVolNoFabric() {
      return remoteVolNoFabric;
   }

   /**
   * Set field: RemoteVolNoFabric remoteVolNoFabric
   * @param remoteVolNoFabric Set field object RemoteVolNoFabric.
   */
   public void setRemoteVolNoFabric(final RemoteVolNoFabric remoteVolNoFabric) {
      this.remoteVolNoFabric             = remoteVolNoFabric;
   }

   /**
   * Get field: RemoteVolWWNChangeFailed remoteVolWWNChangeFailed
   * @return Return field object RemoteVolWWNChangeFailed.
   */
   public RemoteVolWWNChangeFailed getRemoteVolWWNChangeFailed() {
      return remoteVolWWNChangeFailed;
   }

   /**
   * Set field: RemoteVolWWNChangeFailed remoteVolWWNChangeFailed
   * @param remoteVolWWNChangeFailed Set field object RemoteVolWWNChangeFailed.
   */
   public void setRemoteVolWWNChangeFailed(final RemoteVolWWNChangeFailed remoteVolWWNChangeFailed) {
      this.remoteVolWWNChangeFailed      = remoteVolWWNChangeFailed;
   }

   /**
   * Get field: ComponentRef fanStatUnknown
   * @return Return field object ComponentRef.
   */
   public ComponentRef getFanStatUnknown() {
      return fanStatUnknown;
   }

   /**
   * Set field: ComponentRef fanStatUnknown
   * @param fanStatUnknown Set field object ComponentRef.
   */
   public void setFanStatUnknown(final ComponentRef fanStatUnknown) {
      this.fanStatUnknown                = fanStatUnknown;
   }

   /**
   * Get field: ComponentRef powerSupplyStatUnknown
   * @return Return field object ComponentRef.
   */
   public ComponentRef getPowerSupplyStatUnknown() {
      return powerSupplyStatUnknown;
   }

   /**
   * Set field: ComponentRef powerSupplyStatUnknown
   * @param powerSupplyStatUnknown Set field object ComponentRef.
   */
   public void setPowerSupplyStatUnknown(final ComponentRef powerSupplyStatUnknown) {
      this.powerSupplyStatUnknown        = powerSupplyStatUnknown;
   }

   /**
   * Get field: ComponentRef esmStatUnknown
   * @return Return field object ComponentRef.
   */
   public ComponentRef getEsmStatUnknown() {
      return esmStatUnknown;
   }

   /**
   * Set field: ComponentRef esmStatUnknown
   * @param esmStatUnknown Set field object ComponentRef.
   */
   public void setEsmStatUnknown(final ComponentRef esmStatUnknown) {
      this.esmStatUnknown                = esmStatUnknown;
   }

   /**
   * Get field: ComponentRef tempSensorStatUnknown
   * @return Return field object ComponentRef.
   */
   public ComponentRef getTempSensorStatUnknown() {
      return tempSensorStatUnknown;
   }

   /**
   * Set field: ComponentRef tempSensorStatUnknown
   * @param tempSensorStatUnknown Set field object ComponentRef.
   */
   public void setTempSensorStatUnknown(final ComponentRef tempSensorStatUnknown) {
      this.tempSensorStatUnknown         = tempSensorStatUnknown;
   }

   /**
   * Get field: ComponentRef transceiverModuleStatUnknown
   * @return Return field object ComponentRef.
   */
   public ComponentRef getTransceiverModuleStatUnknown() {
      return transceiverModuleStatUnknown;
   }

   /**
   * Set field: ComponentRef transceiverModuleStatUnknown
   * @param transceiverModuleStatUnknown Set field object ComponentRef.
   */
   public void setTransceiverModuleStatUnknown(final ComponentRef transceiverModuleStatUnknown) {
      this.transceiverModuleStatUnknown  = transceiverModuleStatUnknown;
   }

   /**
   * Get field: DriveRef speedMismatchDrive
   * @return Return field object DriveRef.
   */
   public DriveRef getSpeedMismatchDrive() {
      return speedMismatchDrive;
   }

   /**
   * Set field: DriveRef speedMismatchDrive
   * @param speedMismatchDrive Set field object DriveRef.
   */
   public void setSpeedMismatchDrive(final DriveRef speedMismatchDrive) {
      this.speedMismatchDrive            = speedMismatchDrive;
   }

   /**
   * Get field: DriveRef drvBypassCauseUnknown
   * @return Return field object DriveRef.
   */
   public DriveRef getDrvBypassCauseUnknown() {
      return drvBypassCauseUnknown;
   }

   /**
   * Set field: DriveRef drvBypassCauseUnknown
   * @param drvBypassCauseUnknown Set field object DriveRef.
   */
   public void setDrvBypassCauseUnknown(final DriveRef drvBypassCauseUnknown) {
      this.drvBypassCauseUnknown         = drvBypassCauseUnknown;
   }

   /**
   * Get field: ComponentRef minihubRef
   * @return Return field object ComponentRef.
   */
   public ComponentRef getMinihubRef() {
      return minihubRef;
   }

   /**
   * Set field: ComponentRef minihubRef
   * @param minihubRef Set field object ComponentRef.
   */
   public void setMinihubRef(final ComponentRef minihubRef) {
      this.minihubRef                    = minihubRef;
   }

   /**
   * Get field: ComponentRef esmRemoved
   * @return Return field object ComponentRef.
   */
   public ComponentRef getEsmRemoved() {
      return esmRemoved;
   }

   /**
   * Set field: ComponentRef esmRemoved
   * @param esmRemoved Set field object ComponentRef.
   */
   public void setEsmRemoved(final ComponentRef esmRemoved) {
      this.esmRemoved                    = esmRemoved;
   }

   /**
   * Get field: ComponentRef batteryRemoved
   * @return Return field object ComponentRef.
   */
   public ComponentRef getBatteryRemoved() {
      return batteryRemoved;
   }

   /**
   * Set field: ComponentRef batteryRemoved
   * @param batteryRemoved Set field object ComponentRef.
   */
   public void setBatteryRemoved(final ComponentRef batteryRemoved) {
      this.batteryRemoved                = batteryRemoved;
   }

   /**
   * Get field: ControllerRef nonFruBatteryRemoved
   * @return Return field object ControllerRef.
   */
   public ControllerRef getNonFruBatteryRemoved() {
      return nonFruBatteryRemoved;
   }

   /**
   * Set field: ControllerRef nonFruBatteryRemoved
   * @param nonFruBatteryRemoved Set field object ControllerRef.
   */
   public void setNonFruBatteryRemoved(final ControllerRef nonFruBatteryRemoved) {
      this.nonFruBatteryRemoved          = nonFruBatteryRemoved;
   }

   /**
   * Get field: VolumeCopyRef failedVolumeCopy
   * @return Return field object VolumeCopyRef.
   */
   public VolumeCopyRef getFailedVolumeCopy() {
      return failedVolumeCopy;
   }

   /**
   * Set field: VolumeCopyRef failedVolumeCopy
   * @param failedVolumeCopy Set field object VolumeCopyRef.
   */
   public void setFailedVolumeCopy(final VolumeCopyRef failedVolumeCopy) {
      this.failedVolumeCopy              = failedVolumeCopy;
   }

   /**
   * Get field: PremiumFeature volcopyFeature
   * @return Return field object PremiumFeature.
   */
   public PremiumFeature getVolcopyFeature() {
      return volcopyFeature;
   }

   /**
   * Set field: PremiumFeature volcopyFeature
   * @param volcopyFeature Set field object PremiumFeature.
   */
   public void setVolcopyFeature(final PremiumFeature volcopyFeature) {
      this.volcopyFeature                = volcopyFeature;
   }

   /**
   * Get field: ChannelDegradedFailure channelDegradedFailure
   * @return Return field object ChannelDegradedFailure.
   */
   public ChannelDegradedFailure getChannelDegradedFailure() {
      return channelDegradedFailure;
   }

   /**
   * Set field: ChannelDegradedFailure channelDegradedFailure
   * @param channelDegradedFailure Set field object ChannelDegradedFailure.
   */
   public void setChannelDegradedFailure(final ChannelDegradedFailure channelDegradedFailure) {
      this.channelDegradedFailure        = channelDegradedFailure;
   }

   /**
   * Get field: TrayRef unsupportedTray
   * @return Return field object TrayRef.
   */
   public TrayRef getUnsupportedTray() {
      return unsupportedTray;
   }

   /**
   * Set field: TrayRef unsupportedTray
   * @param unsupportedTray Set field object TrayRef.
   */
   public void setUnsupportedTray(final TrayRef unsupportedTray) {
      this.unsupportedTray               = unsupportedTray;
   }

   /**
   * Get field: SpeedNegError speedNegError
   * @return Return field object SpeedNegError.
   */
   public SpeedNegError getSpeedNegError() {
      return speedNegError;
   }

   /**
   * Set field: SpeedNegError speedNegError
   * @param speedNegError Set field object SpeedNegError.
   */
   public void setSpeedNegError(final SpeedNegError speedNegError) {
      this.speedNegError                 = speedNegError;
   }

   /**
   * Get field: UsmError usmDbFullError
   * @return Return field object UsmError.
   */
   public UsmError getUsmDbFullError() {
      return usmDbFullError;
   }

   /**
   * Set field: UsmError usmDbFullError
   * @param usmDbFullError Set field object UsmError.
   */
   public void setUsmDbFullError(final UsmError usmDbFullError) {
      this.usmDbFullError                = usmDbFullError;
   }

   /**
   * Get field: UsmError usmExistError
   * @return Return field object UsmError.
   */
   public UsmError getUsmExistError() {
      return usmExistError;
   }

   /**
   * Set field: UsmError usmExistError
   * @param usmExistError Set field object UsmError.
   */
   public void setUsmExistError(final UsmError usmExistError) {
      this.usmExistError                 = usmExistError;
   }

   /**
   * Get field: PathDegradedFailure pathDegradedFailure
   * @return Return field object PathDegradedFailure.
   */
   public PathDegradedFailure getPathDegradedFailure() {
      return pathDegradedFailure;
   }

   /**
   * Set field: PathDegradedFailure pathDegradedFailure
   * @param pathDegradedFailure Set field object PathDegradedFailure.
   */
   public void setPathDegradedFailure(final PathDegradedFailure pathDegradedFailure) {
      this.pathDegradedFailure           = pathDegradedFailure;
   }

   /**
   * Get field: PremiumFeature mixeddrivetypesFeature
   * @return Return field object PremiumFeature.
   */
   public PremiumFeature getMixeddrivetypesFeature() {
      return mixeddrivetypesFeature;
   }

   /**
   * Set field: PremiumFeature mixeddrivetypesFeature
   * @param mixeddrivetypesFeature Set field object PremiumFeature.
   */
   public void setMixeddrivetypesFeature(final PremiumFeature mixeddrivetypesFeature) {
      this.mixeddrivetypesFeature        = mixeddrivetypesFeature;
   }

   /**
   * Get field: PremiumFeature goldkeyFeature
   * @return Return field object PremiumFeature.
   */
   public PremiumFeature getGoldkeyFeature() {
      return goldkeyFeature;
   }

   /**
   * Set field: PremiumFeature goldkeyFeature
   * @param goldkeyFeature Set field object PremiumFeature.
   */
   public void setGoldkeyFeature(final PremiumFeature goldkeyFeature) {
      this.goldkeyFeature                = goldkeyFeature;
   }

   /**
   * Get field: TrayRefList driveTraysNotGroupedTogether
   * @return Return field object TrayRefList.
   */
   public TrayRefList getDriveTraysNotGroupedTogether() {
      return driveTraysNotGroupedTogether;
   }

   /**
   * Set field: TrayRefList driveTraysNotGroupedTogether
   * @param driveTraysNotGroupedTogether Set field object TrayRefList.
   */
   public void setDriveTraysNotGroupedTogether(final TrayRefList driveTraysNotGroupedTogether) {
      this.driveTraysNotGroupedTogether  = driveTraysNotGroupedTogether;
   }


   /**
   * XDR encode the object using this method.
   * @param out    The XDROutputStream object.
   * @exception    RPCError    Indicates rpc encoding error.
   */
   public void xdrEncode(final XDROutputStream out) throws RPCError  {
      int lx= out.prepareLength();

      recFailureType.xdrEncode(out);

      switch (recFailureType.getValue()) {
      case 0x00000001:
         fanFail.xdrEncode(out);
         break;
      case 0x00000002:
         powerSupplyFail.xdrEncode(out);
         break;
      case 0x00000003:
         miniHubFail.xdrEncode(out);
         break;
      case 0x00000004:
         esmFail.xdrEncode(out);
         break;
      case 0x00000005:
         batteryWarn.xdrEncode(out);
         break;
      case 0x00000006:
         batteryFail.xdrEncode(out);
         break;
      case 0x00000007:
         nominalTempWarn.xdrEncode(out);
         break;
      case 0x00000008:
         maxTempWarn.xdrEncode(out);
         break;
      case 0x00000009:
         upsOnBattery.xdrEncode(out);
         break;
      case 0x0000000A:
         nonPreferredPath.xdrEncode(out);
         break;
      case 0x0000000B:
         memParityError.xdrEncode(out);
         break;
      case 0x0000000C:
         chFail.xdrEncode(out);
         break;
      case 0x0000000D:
         volDegraded.xdrEncode(out);
         break;
      case 0x0000000E:
         volFailInterruptedWrite.xdrEncode(out);
         break;
      case 0x0000000F:
         volFailDuringModify.xdrEncode(out);
         break;
      case 0x00000010:
         volFailDuringModifyMultiRaid.xdrEncode(out);
         break;
      case 0x00000011:
         volFail.xdrEncode(out);
         break;
      case 0x00000012:
         volFailMultiRaid.xdrEncode(out);
         break;
      case 0x00000013:
         volImpaired.xdrEncode(out);
         break;
      case 0x00000014:
         volFailAwaitingInit.xdrEncode(out);
         break;
      case 0x00000015:
         volHotSpareInUse.xdrEncode(out);
         break;
      case 0x00000016:
         volGroupOffline.xdrEncode(out);
         break;
      case 0x00000017:
         driveFail.xdrEncode(out);
         break;
      case 0x00000018:
         driveFailImpendingHigh.xdrEncode(out);
         break;
      case 0x00000019:
         driveFailImpendingMed.xdrEncode(out);
         break;
      case 0x0000001A:
         driveFailImpendingLow.xdrEncode(out);
         break;
      case 0x0000001B:
         driveUncertified.xdrEncode(out);
         break;
      case 0x0000001C:
         offlineCtl.xdrEncode(out);
         break;
      case 0x0000001D:
         passiveCtl.xdrEncode(out);
         break;
      case 0x0000001E:
         spmFeature.xdrEncode(out);
         break;
      case 0x0000001F:
         trayCodeMismatch.xdrEncode(out);
         break;
      case 0x00000020:
         driveRedundancyFailure.xdrEncode(out);
         break;
      case 0x00000021:
         trayRedundancyFailure.xdrEncode(out);
         break;
      case 0x00000022:
         esmRedundancyFailure.xdrEncode(out);
         break;
      case 0x00000023:
         trayIDMismatch.xdrEncode(out);
         break;
      case 0x00000024:
         trayIDConflicts.xdrEncode(out);
         break;
      case 0x00000025:
         transceiverModuleFailed.xdrEncode(out);
         break;
      case 0x00000026:
         chanMiswire.xdrEncode(out);
         break;
      case 0x00000027:
         nonFruBatteryWarn.xdrEncode(out);
         break;
      case 0x00000028:
         nonFruBatteryFail.xdrEncode(out);
         break;
      case 0x00000029:
         rpaParityError.xdrEncode(out);
         break;
      case 0x0000002A:
         repositoryOverThreshold.xdrEncode(out);
         break;
      case 0x0000002B:
         repositoryFull.xdrEncode(out);
         break;
      case 0x0000002C:
         snapFail.xdrEncode(out);
         break;
      case 0x0000002D:
         miniHubUnsupported.xdrEncode(out);
         break;
      case 0x0000002E:
         esmMiswire.xdrEncode(out);
         break;
      case 0x0000002F:
         ghostVolume.xdrEncode(out);
         break;
      case 0x00000030:
         snapshotFeature.xdrEncode(out);
         break;
      case 0x00000031:
         rvmFeature.xdrEncode(out);
         break;
      case 0x00000032:
         metadataOffline.xdrEncode(out);
         break;
      case 0x00000033:
         dualMirrorPrimary.xdrEncode(out);
         break;
      case 0x00000034:
         dualMirrorSecondary.xdrEncode(out);
         break;
      case 0x00000035:
         mirrorUnsynchronized.xdrEncode(out);
         break;
      case 0x00000036:
         remoteVolNoLUN.xdrEncode(out);
         break;
      case 0x00000037:
         remoteVolNoArray.xdrEncode(out);
         break;
      case 0x00000038:
         remoteVolNoFabric.xdrEncode(out);
         break;
      case 0x00000039:
         remoteVolWWNChangeFailed.xdrEncode(out);
         break;
      case 0x0000003A:
         fanStatUnknown.xdrEncode(out);
         break;
      case 0x0000003B:
         powerSupplyStatUnknown.xdrEncode(out);
         break;
      case 0x0000003C:
         esmStatUnknown.xdrEncode(out);
         break;
      case 0x0000003D:
         tempSensorStatUnknown.xdrEncode(out);
         break;
      case 0x0000003E:
         transceiverModuleStatUnknown.xdrEncode(out);
         break;
      case 0x0000003F:
         speedMismatchDrive.xdrEncode(out);
         break;
      case 0x00000040:
         drvBypassCauseUnknown.xdrEncode(out);
         break;
      case 0x00000041:
         minihubRef.xdrEncode(out);
         break;
      case 0x00000042:
         esmRemoved.xdrEncode(out);
         break;
      case 0x00000043:
         batteryRemoved.xdrEncode(out);
         break;
      case 0x00000044:
         nonFruBatteryRemoved.xdrEncode(out);
         break;
      case 0x00000045:
         failedVolumeCopy.xdrEncode(out);
         break;
      case 0x00000046:
         volcopyFeature.xdrEncode(out);
         break;
      case 0x00000047:
         channelDegradedFailure.xdrEncode(out);
         break;
      case 0x00000048:
         unsupportedTray.xdrEncode(out);
         break;
      case 0x00000049:
         speedNegError.xdrEncode(out);
         break;
      case 0x0000004A:
         usmDbFullError.xdrEncode(out);
         break;
      case 0x0000004B:
         usmExistError.xdrEncode(out);
         break;
      case 0x0000004C:
         pathDegradedFailure.xdrEncode(out);
         break;
      case 0x0000004E:
         mixeddrivetypesFeature.xdrEncode(out);
         break;
      case 0x0000005C:
         driveTraysNotGroupedTogether.xdrEncode(out);
         break;
      case 0x0000005D:
         goldkeyFeature.xdrEncode(out);
         break;
      default:
         break;
      }
      out.setLength(lx);
   }


   /**
   * XDR decode the object using this method.
   * @param in    The XDRInputStream object.
   * @exception    RPCError    Indicates rpc decoding error.
   */
   public void xdrDecode(final XDRInputStream in) throws RPCError  {
      int lx = in.getInt() + in.getPosition();

      recFailureType.xdrDecode(in);

      switch (recFailureType.getValue()) {
      case 0x00000001:
         fanFail.xdrDecode(in);
         break;
      case 0x00000002:
         powerSupplyFail.xdrDecode(in);
         break;
      case 0x00000003:
         miniHubFail.xdrDecode(in);
         break;
      case 0x00000004:
         esmFail.xdrDecode(in);
         break;
      case 0x00000005:
         batteryWarn.xdrDecode(in);
         break;
      case 0x00000006:
         batteryFail.xdrDecode(in);
         break;
      case 0x00000007:
         nominalTempWarn.xdrDecode(in);
         break;
      case 0x00000008:
         maxTempWarn.xdrDecode(in);
         break;
      case 0x00000009:
         upsOnBattery.xdrDecode(in);
         break;
      case 0x0000000A:
         nonPreferredPath.xdrDecode(in);
         break;
      case 0x0000000B:
         memParityError.xdrDecode(in);
         break;
      case 0x0000000C:
         chFail.xdrDecode(in);
         break;
      case 0x0000000D:
         volDegraded.xdrDecode(in);
         break;
      case 0x0000000E:
         volFailInterruptedWrite.xdrDecode(in);
         break;
      case 0x0000000F:
         volFailDuringModify.xdrDecode(in);
         break;
      case 0x00000010:
         volFailDuringModifyMultiRaid.xdrDecode(in);
         break;
      case 0x00000011:
         volFail.xdrDecode(in);
         break;
      case 0x00000012:
         volFailMultiRaid.xdrDecode(in);
         break;
      case 0x00000013:
         volImpaired.xdrDecode(in);
         break;
      case 0x00000014:
         volFailAwaitingInit.xdrDecode(in);
         break;
      case 0x00000015:
         volHotSpareInUse.xdrDecode(in);
         break;
      case 0x00000016:
         volGroupOffline.xdrDecode(in);
         break;
      case 0x00000017:
         driveFail.xdrDecode(in);
         break;
      case 0x00000018:
         driveFailImpendingHigh.xdrDecode(in);
         break;
      case 0x00000019:
         driveFailImpendingMed.xdrDecode(in);
         break;
      case 0x0000001A:
         driveFailImpendingLow.xdrDecode(in);
         break;
      case 0x0000001B:
         driveUncertified.xdrDecode(in);
         break;
      case 0x0000001C:
         offlineCtl.xdrDecode(in);
         break;
      case 0x0000001D:
         passiveCtl.xdrDecode(in);
         break;
      case 0x0000001E:
         spmFeature.xdrDecode(in);
         break;
      case 0x0000001F:
         trayCodeMismatch.xdrDecode(in);
         break;
      case 0x00000020:
         driveRedundancyFailure.xdrDecode(in);
         break;
      case 0x00000021:
         trayRedundancyFailure.xdrDecode(in);
         break;
      case 0x00000022:
         esmRedundancyFailure.xdrDecode(in);
         break;
      case 0x00000023:
         trayIDMismatch.xdrDecode(in);
         break;
      case 0x00000024:
         trayIDConflicts.xdrDecode(in);
         break;
      case 0x00000025:
         transceiverModuleFailed.xdrDecode(in);
         break;
      case 0x00000026:
         chanMiswire.xdrDecode(in);
         break;
      case 0x00000027:
         nonFruBatteryWarn.xdrDecode(in);
         break;
      case 0x00000028:
         nonFruBatteryFail.xdrDecode(in);
         break;
      case 0x00000029:
         rpaParityError.xdrDecode(in);
         break;
      case 0x0000002A:
         repositoryOverThreshold.xdrDecode(in);
         break;
      case 0x0000002B:
         repositoryFull.xdrDecode(in);
         break;
      case 0x0000002C:
         snapFail.xdrDecode(in);
         break;
      case 0x0000002D:
         miniHubUnsupported.xdrDecode(in);
         break;
      case 0x0000002E:
         esmMiswire.xdrDecode(in);
         break;
      case 0x0000002F:
         ghostVolume.xdrDecode(in);
         break;
      case 0x00000030:
         snapshotFeature.xdrDecode(in);
         break;
      case 0x00000031:
         rvmFeature.xdrDecode(in);
         break;
      case 0x00000032:
         metadataOffline.xdrDecode(in);
         break;
      case 0x00000033:
         dualMirrorPrimary.xdrDecode(in);
         break;
      case 0x00000034:
         dualMirrorSecondary.xdrDecode(in);
         break;
      case 0x00000035:
         mirrorUnsynchronized.xdrDecode(in);
         break;
      case 0x00000036:
         remoteVolNoLUN.xdrDecode(in);
         break;
      case 0x00000037:
         remoteVolNoArray.xdrDecode(in);
         break;
      case 0x00000038:
         remoteVolNoFabric.xdrDecode(in);
         break;
      case 0x00000039:
         remoteVolWWNChangeFailed.xdrDecode(in);
         break;
      case 0x0000003A:
         fanStatUnknown.xdrDecode(in);
         break;
      case 0x0000003B:
         powerSupplyStatUnknown.xdrDecode(in);
         break;
      case 0x0000003C:
         esmStatUnknown.xdrDecode(in);
         break;
      case 0x0000003D:
         tempSensorStatUnknown.xdrDecode(in);
         break;
      case 0x0000003E:
         transceiverModuleStatUnknown.xdrDecode(in);
         break;
      case 0x0000003F:
         speedMismatchDrive.xdrDecode(in);
         break;
      case 0x00000040:
         drvBypassCauseUnknown.xdrDecode(in);
         break;
      case 0x00000041:
         minihubRef.xdrDecode(in);
         break;
      case 0x00000042:
         esmRemoved.xdrDecode(in);
         break;
      case 0x00000043:
         batteryRemoved.xdrDecode(in);
         break;
      case 0x00000044:
         nonFruBatteryRemoved.xdrDecode(in);
         break;
      case 0x00000045:
         failedVolumeCopy.xdrDecode(in);
         break;
      case 0x00000046:
         volcopyFeature.xdrDecode(in);
         break;
      case 0x00000047:
         channelDegradedFailure.xdrDecode(in);
         break;
      case 0x00000048:
         unsupportedTray.xdrDecode(in);
         break;
      case 0x00000049:
         speedNegError.xdrDecode(in);
         break;
      case 0x0000004A:
         usmDbFullError.xdrDecode(in);
         break;
      case 0x0000004B:
         usmExistError.xdrDecode(in);
         break;
      case 0x0000004C:
         pathDegradedFailure.xdrDecode(in);
         break;
      case 0x0000004E:
         mixeddrivetypesFeature.xdrDecode(in);
         break;
      case 0x0000005C:
         driveTraysNotGroupedTogether.xdrDecode(in);
         break;
      case 0x0000005D:
         goldkeyFeature.xdrDecode(in);
         break;
      default:
         break;
      }

      in.skip( lx - in.getPosition());
   }

}
