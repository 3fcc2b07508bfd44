package zaltevo.v0912api04.symbol;

import zaltevo.v0912api04.jrpc.RPCError;
import zaltevo.v0912api04.jrpc.XDRInputStream;
import zaltevo.v0912api04.jrpc.XDROutputStream;
import zaltevo.v0912api04.jrpc.XDRType;

/**
 * Union of recovery failure details, selected by the recovery failure type.
 */
public class FailureTypeEntry implements XDRType, SYMbolAPIConstants {

    private RecoveryFailureType recFailureType = new RecoveryFailureType();
    private ComponentRef fanFail = new ComponentRef();
    private ComponentRef powerSupplyFail = new ComponentRef();
    private ComponentRef miniHubFail = new ComponentRef();
    private ComponentRef esmFail = new ComponentRef();
    private ComponentRef batteryWarn = new ComponentRef();
    private ComponentRef batteryFail = new ComponentRef();
    private ComponentRef nominalTempWarn = new ComponentRef();
    private ComponentRef maxTempWarn = new ComponentRef();
    private ComponentRef upsOnBattery = new ComponentRef();
    private NotOnPreferredPath nonPreferredPath = new NotOnPreferredPath();
    private ControllerRef memParityError = new ControllerRef();
    private ControllerRef chFail = new ControllerRef();
    private VolumeGroupRef volDegraded = new VolumeGroupRef();
    private VolumeGroupRef volFailInterruptedWrite = new VolumeGroupRef();
    private VolumeGroupRef volFailDuringModify = new VolumeGroupRef();
    private VolumeGroupRef volFail = new VolumeGroupRef();
    private VolumeGroupRef volFailMultiRaid = new VolumeGroupRef();
    private VolumeGroupRef volFailDuringModifyMultiRaid = new VolumeGroupRef();
    private VolumeRef volImpaired = new VolumeRef();
    private VolumeGroupRef volFailAwaitingInit = new VolumeGroupRef();
    private VolumeGroupRef volHotSpareInUse = new VolumeGroupRef();
    private VolumeGroupRef volGroupOffline = new VolumeGroupRef();
    private DriveRef driveFail = new DriveRef();
    private VolumeGroupRef driveFailImpendingHigh = new VolumeGroupRef();
    private VolumeGroupRef driveFailImpendingMed = new VolumeGroupRef();
    private DriveRef driveFailImpendingLow = new DriveRef();
    private DriveRef driveUncertified = new DriveRef();
    private ControllerRef offlineCtl = new ControllerRef();
    private ControllerRef passiveCtl = new ControllerRef();
    private PremiumFeature spmFeature = new PremiumFeature();
    private TrayRef trayCodeMismatch = new TrayRef();
    private TrayRef esmMiswire = new TrayRef();
    private DriveLostRedundancyFailure driveRedundancyFailure = new DriveLostRedundancyFailure();
    private TrayLostRedundancyFailure trayRedundancyFailure = new TrayLostRedundancyFailure();
    private EsmLostRedundancyFailure esmRedundancyFailure = new EsmLostRedundancyFailure();
    private TrayRef trayIDMismatch = new TrayRef();
    private TrayRefList trayIDConflicts = new TrayRefList();
    private ComponentRef transceiverModuleFailed = new ComponentRef();
    private ControllerRef chanMiswire = new ControllerRef();
    private ControllerRef nonFruBatteryWarn = new ControllerRef();
    private ControllerRef nonFruBatteryFail = new ControllerRef();
    private ControllerRef rpaParityError = new ControllerRef();

    private FullRepository repositoryFull = new FullRepository();
    private LegacyVolRef repositoryOverThreshold = new LegacyVolRef();
    private SnapshotFailure snapFail = new SnapshotFailure();
    private GhostVolRef ghostVolume = new GhostVolRef();
    private ComponentRef miniHubUnsupported = new ComponentRef();
    private PremiumFeature snapshotFeature = new PremiumFeature();
    private PremiumFeature rvmFeature = new PremiumFeature();
    private MetadataOffline metadataOffline = new MetadataOffline();
    private DualMirrorPrimary dualMirrorPrimary = new DualMirrorPrimary();
    private DualMirrorSecondary dualMirrorSecondary = new DualMirrorSecondary();
    private MirrorUnsynchronized mirrorUnsynchronized = new MirrorUnsynchronized();
    private RemoteVolNoLUN remoteVolNoLUN = new RemoteVolNoLUN();
    private RemoteVolNoArray remoteVolNoArray = new RemoteVolNoArray();
    private RemoteVolNoFabric remoteVolNoFabric = new RemoteVolNoFabric();
    private RemoteVolWWNChangeFailed remoteVolWWNChangeFailed = new RemoteVolWWNChangeFailed();

    private ComponentRef fanStatUnknown = new ComponentRef();
    private ComponentRef powerSupplyStatUnknown = new ComponentRef();
    private ComponentRef esmStatUnknown = new ComponentRef();
    private ComponentRef tempSensorStatUnknown = new ComponentRef();
    private ComponentRef transceiverModuleStatUnknown = new ComponentRef();
    private DriveRef speedMismatchDrive = new DriveRef();
    private DriveRef drvBypassCauseUnknown = new DriveRef();
    private ComponentRef minihubRef = new ComponentRef();
    private ComponentRef esmRemoved = new ComponentRef();
    private ComponentRef batteryRemoved = new ComponentRef();
    private ControllerRef nonFruBatteryRemoved = new ControllerRef();
    private VolumeCopyRef failedVolumeCopy = new VolumeCopyRef();
    private PremiumFeature volcopyFeature = new PremiumFeature();
    private ChannelDegradedFailure channelDegradedFailure = new ChannelDegradedFailure();
    private TrayRef unsupportedTray = new TrayRef();
    private SpeedNegError speedNegError = new SpeedNegError();
    private UsmError usmDbFullError = new UsmError();
    private UsmError usmExistError = new UsmError();
    private PathDegradedFailure pathDegradedFailure = new PathDegradedFailure();
    private PremiumFeature mixeddrivetypesFeature = new PremiumFeature();
    private PremiumFeature goldkeyFeature = new PremiumFeature();
    private TrayRefList driveTraysNotGroupedTogether = new TrayRefList();
    private DriveRef driveBypassedSinglePort = new DriveRef();
    private TrayRef esmFactoryDefaultsMismatch = new TrayRef();
    
    /**
     * Default constructor.
     */
    public FailureTypeEntry() {}

    /**
     * Shallow copy constructor; the copy shares the member objects of the source.
     */
    public FailureTypeEntry(FailureTypeEntry ftee) {

        recFailureType = ftee.recFailureType;
        fanFail = ftee.fanFail;
        powerSupplyFail = ftee.powerSupplyFail;
        miniHubFail = ftee.miniHubFail;
        esmFail = ftee.esmFail;
        batteryWarn = ftee.batteryWarn;
        batteryFail = ftee.batteryFail;
        nominalTempWarn = ftee.nominalTempWarn;
        maxTempWarn = ftee.maxTempWarn;
        upsOnBattery = ftee.upsOnBattery;
        nonPreferredPath = ftee.nonPreferredPath;
        memParityError = ftee.memParityError;
        chFail = ftee.chFail;
        volDegraded = ftee.volDegraded;
        volFailInterruptedWrite = ftee.volFailInterruptedWrite;
        volFailDuringModify = ftee.volFailDuringModify;
        volFail = ftee.volFail;
        volFailMultiRaid = ftee.volFailMultiRaid;
        volFailDuringModifyMultiRaid = ftee.volFailDuringModifyMultiRaid;
        volImpaired = ftee.volImpaired;
        volFailAwaitingInit = ftee.volFailAwaitingInit;
        volHotSpareInUse = ftee.volHotSpareInUse;
        volGroupOffline = ftee.volGroupOffline;
        driveFail = ftee.driveFail;
        driveFailImpendingHigh = ftee.driveFailImpendingHigh;
        driveFailImpendingMed = ftee.driveFailImpendingMed;
        driveFailImpendingLow = ftee.driveFailImpendingLow;
        driveUncertified = ftee.driveUncertified;
        offlineCtl = ftee.offlineCtl;
        passiveCtl = ftee.passiveCtl;
        spmFeature = ftee.spmFeature;
        trayCodeMismatch = ftee.trayCodeMismatch;
        esmMiswire = ftee.esmMiswire;
        driveRedundancyFailure = ftee.driveRedundancyFailure;
        trayRedundancyFailure = ftee.trayRedundancyFailure;
        esmRedundancyFailure = ftee.esmRedundancyFailure;
        trayIDMismatch = ftee.trayIDMismatch;
        trayIDConflicts = ftee.trayIDConflicts;
        transceiverModuleFailed = ftee.transceiverModuleFailed;
        chanMiswire = ftee.chanMiswire;
        nonFruBatteryWarn = ftee.nonFruBatteryWarn;
        nonFruBatteryFail = ftee.nonFruBatteryFail;
        rpaParityError = ftee.rpaParityError;

        repositoryFull = ftee.repositoryFull;
        repositoryOverThreshold = ftee.repositoryOverThreshold;
        snapFail = ftee.snapFail;
        ghostVolume = ftee.ghostVolume;
        miniHubUnsupported = ftee.miniHubUnsupported;
        snapshotFeature = ftee.snapshotFeature;
        rvmFeature = ftee.rvmFeature;
        metadataOffline = ftee.metadataOffline;
        dualMirrorPrimary = ftee.dualMirrorPrimary;
        dualMirrorSecondary = ftee.dualMirrorSecondary;
        mirrorUnsynchronized = ftee.mirrorUnsynchronized;
        remoteVolNoLUN = ftee.remoteVolNoLUN;
        remoteVolNoArray = ftee.remoteVolNoArray;
        remoteVolNoFabric = ftee.remoteVolNoFabric;
        remoteVolWWNChangeFailed = ftee.remoteVolWWNChangeFailed;

        fanStatUnknown = ftee.fanStatUnknown;
        powerSupplyStatUnknown = ftee.powerSupplyStatUnknown;
        esmStatUnknown = ftee.esmStatUnknown;
        tempSensorStatUnknown = ftee.tempSensorStatUnknown;
        transceiverModuleStatUnknown = ftee.transceiverModuleStatUnknown;
        speedMismatchDrive = ftee.speedMismatchDrive;
        drvBypassCauseUnknown = ftee.drvBypassCauseUnknown;
        minihubRef = ftee.minihubRef;
        esmRemoved = ftee.esmRemoved;
        batteryRemoved = ftee.batteryRemoved;
        nonFruBatteryRemoved = ftee.nonFruBatteryRemoved;
        failedVolumeCopy = ftee.failedVolumeCopy;
        volcopyFeature = ftee.volcopyFeature;
        channelDegradedFailure = ftee.channelDegradedFailure;
        unsupportedTray = ftee.unsupportedTray;
        speedNegError = ftee.speedNegError;
        usmDbFullError = ftee.usmDbFullError;
        usmExistError = ftee.usmExistError;
        pathDegradedFailure = ftee.pathDegradedFailure;
        mixeddrivetypesFeature = ftee.mixeddrivetypesFeature;
        goldkeyFeature = ftee.goldkeyFeature;
        driveTraysNotGroupedTogether = ftee.driveTraysNotGroupedTogether;
        driveBypassedSinglePort = ftee.driveBypassedSinglePort;
        esmFactoryDefaultsMismatch = ftee.esmFactoryDefaultsMismatch;
    }

    /**
     * Returns the RecoveryFailureType for this failure type.
     * @return RecoveryFailureType
     */
    public RecoveryFailureType getRecFailureType() {
        return recFailureType;
    }

    /**
     * Sets the RecoveryFailureType for this failure type.
     * @param recFailureType RecoveryFailureType to set.
     */
    public void setRecFailureType(RecoveryFailureType recFailureType) {
        this.recFailureType = recFailureType;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getFanFail() {
        return fanFail;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param fanFail ComponentRef to set.
     */
    public void setFanFail(ComponentRef fanFail) {
        this.fanFail = fanFail;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getPowerSupplyFail() {
        return powerSupplyFail;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param powerSupplyFail ComponentRef to set.
     */
    public void setPowerSupplyFail(ComponentRef powerSupplyFail) {
        this.powerSupplyFail = powerSupplyFail;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getMiniHubFail() {
        return miniHubFail;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param miniHubFail ComponentRef to set.
     */
    public void setMiniHubFail(ComponentRef miniHubFail) {
        this.miniHubFail = miniHubFail;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getEsmFail() {
        return esmFail;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param esmFail ComponentRef to set.
     */
    public void setEsmFail(ComponentRef esmFail) {
        this.esmFail = esmFail;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getBatteryWarn() {
        return batteryWarn;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param batteryWarn ComponentRef to set.
     */
    public void setBatteryWarn(ComponentRef batteryWarn) {
        this.batteryWarn = batteryWarn;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getBatteryFail() {
        return batteryFail;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param batteryFail ComponentRef to set.
     */
    public void setBatteryFail(ComponentRef batteryFail) {
        this.batteryFail = batteryFail;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getNominalTempWarn() {
        return nominalTempWarn;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param nominalTempWarn ComponentRef to set.
     */
    public void setNominalTempWarn(ComponentRef nominalTempWarn) {
        this.nominalTempWarn = nominalTempWarn;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getMaxTempWarn() {
        return maxTempWarn;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param maxTempWarn ComponentRef to set.
     */
    public void setMaxTempWarn(ComponentRef maxTempWarn) {
        this.maxTempWarn = maxTempWarn;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getUpsOnBattery() {
        return upsOnBattery;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param upsOnBattery ComponentRef to set.
     */
    public void setUpsOnBattery(ComponentRef upsOnBattery) {
        this.upsOnBattery = upsOnBattery;
    }

    /**
     * Returns the NotOnPreferredPath for this failure type.
     * @return NotOnPreferredPath
     */
    public NotOnPreferredPath getNonPreferredPath() {
        return nonPreferredPath;
    }

    /**
     * Sets the NotOnPreferredPath for this failure type.
     * @param nonPreferredPath NotOnPreferredPath to set.
     */
    public void setNonPreferredPath(NotOnPreferredPath nonPreferredPath) {
        this.nonPreferredPath = nonPreferredPath;
    }

    /**
     * Returns the ControllerRef for this failure type.
     * @return ControllerRef
     */
    public ControllerRef getMemParityError() {
        return memParityError;
    }

    /**
     * Sets the ControllerRef for this failure type.
     * @param memParityError ControllerRef to set.
     */
    public void setMemParityError(ControllerRef memParityError) {
        this.memParityError = memParityError;
    }

    /**
     * Returns the ControllerRef for this failure type.
     * @return ControllerRef
     */
    public ControllerRef getChFail() {
        return chFail;
    }

    /**
     * Sets the ControllerRef for this failure type.
     * @param chFail ControllerRef to set.
     */
    public void setChFail(ControllerRef chFail) {
        this.chFail = chFail;
    }

    /**
     * Returns the VolumeGroupRef for this failure type.
     * @return VolumeGroupRef
     */
    public VolumeGroupRef getVolDegraded() {
        return volDegraded;
    }

    /**
     * Sets the VolumeGroupRef for this failure type.
     * @param volDegraded VolumeGroupRef to set.
     */
    public void setVolDegraded(VolumeGroupRef volDegraded) {
        this.volDegraded = volDegraded;
    }

    /**
     * Returns the VolumeGroupRef for this failure type.
     * @return VolumeGroupRef
     */
    public VolumeGroupRef getVolFailInterruptedWrite() {
        return volFailInterruptedWrite;
    }

    /**
     * Sets the VolumeGroupRef for this failure type.
     * @param volFailInterruptedWrite VolumeGroupRef to set.
     */
    public void setVolFailInterruptedWrite(VolumeGroupRef volFailInterruptedWrite) {
        this.volFailInterruptedWrite = volFailInterruptedWrite;
    }

    /**
     * Returns the VolumeGroupRef for this failure type.
     * @return VolumeGroupRef
     */
    public VolumeGroupRef getVolFailDuringModify() {
        return volFailDuringModify;
    }

    /**
     * Sets the VolumeGroupRef for this failure type.
     * @param volFailDuringModify VolumeGroupRef to set.
     */
    public void setVolFailDuringModify(VolumeGroupRef volFailDuringModify) {
        this.volFailDuringModify = volFailDuringModify;
    }

    /**
     * Returns the VolumeGroupRef for this failure type.
     * @return VolumeGroupRef
     */
    public VolumeGroupRef getVolFail() {
        return volFail;
    }

    /**
     * Sets the VolumeGroupRef for this failure type.
     * @param volFail VolumeGroupRef to set.
     */
    public void setVolFail(VolumeGroupRef volFail) {
        this.volFail = volFail;
    }

    /**
     * Returns the VolumeGroupRef for this failure type.
     * @return VolumeGroupRef
     */
    public VolumeGroupRef getVolFailMultiRaid() {
        return volFailMultiRaid;
    }

    /**
     * Sets the VolumeGroupRef for this failure type.
     * @param volFailMultiRaid VolumeGroupRef to set.
     */
    public void setVolFailMultiRaid(VolumeGroupRef volFailMultiRaid) {
        this.volFailMultiRaid = volFailMultiRaid;
    }

    /**
     * Returns the VolumeGroupRef for this failure type.
     * @return VolumeGroupRef
     */
    public VolumeGroupRef getVolFailDuringModifyMultiRaid() {
        return volFailDuringModifyMultiRaid;
    }

    /**
     * Sets the VolumeGroupRef for this failure type.
     * @param volFailDuringModifyMultiRaid VolumeGroupRef to set.
     */
    public void setVolFailDuringModifyMultiRaid(
            VolumeGroupRef volFailDuringModifyMultiRaid) {
        this.volFailDuringModifyMultiRaid = volFailDuringModifyMultiRaid;
    }

    /**
     * Returns the VolumeRef for this failure type.
     * @return VolumeRef
     */
    public VolumeRef getVolImpaired() {
        return volImpaired;
    }

    /**
     * Sets the VolumeRef for this failure type.
     * @param volImpaired VolumeRef to set.
     */
    public void setVolImpaired(VolumeRef volImpaired) {
        this.volImpaired = volImpaired;
    }

    /**
     * Returns the VolumeGroupRef for this failure type.
     * @return VolumeGroupRef
     */
    public VolumeGroupRef getVolFailAwaitingInit() {
        return volFailAwaitingInit;
    }

    /**
     * Sets the VolumeGroupRef for this failure type.
     * @param volFailAwaitingInit VolumeGroupRef to set.
     */
    public void setVolFailAwaitingInit(VolumeGroupRef volFailAwaitingInit) {
        this.volFailAwaitingInit = volFailAwaitingInit;
    }

    /**
     * Returns the VolumeGroupRef for this failure type.
     * @return VolumeGroupRef
     */
    public VolumeGroupRef getVolHotSpareInUse() {
        return volHotSpareInUse;
    }

    /**
     * Sets the VolumeGroupRef for this failure type.
     * @param volHotSpareInUse VolumeGroupRef to set.
     */
    public void setVolHotSpareInUse(VolumeGroupRef volHotSpareInUse) {
        this.volHotSpareInUse = volHotSpareInUse;
    }

    /**
     * Returns the VolumeGroupRef for this failure type.
     * @return VolumeGroupRef
     */
    public VolumeGroupRef getVolGroupOffline() {
        return volGroupOffline;
    }

    /**
     * Sets the VolumeGroupRef for this failure type.
     * @param volGroupOffline VolumeGroupRef to set.
     */
    public void setVolGroupOffline(VolumeGroupRef volGroupOffline) {
        this.volGroupOffline = volGroupOffline;
    }

    /**
     * Returns the DriveRef for this failure type.
     * @return DriveRef
     */
    public DriveRef getDriveFail() {
        return driveFail;
    }

    /**
     * Sets the DriveRef for this failure type.
     * @param driveFail DriveRef to set.
     */
    public void setDriveFail(DriveRef driveFail) {
        this.driveFail = driveFail;
    }

    /**
     * Returns the VolumeGroupRef for this failure type.
     * @return VolumeGroupRef
     */
    public VolumeGroupRef getDriveFailImpendingHigh() {
        return driveFailImpendingHigh;
    }

    /**
     * Sets the VolumeGroupRef for this failure type.
     * @param driveFailImpendingHigh VolumeGroupRef to set.
     */
    public void setDriveFailImpendingHigh(
            VolumeGroupRef driveFailImpendingHigh) {
        this.driveFailImpendingHigh = driveFailImpendingHigh;
    }

    /**
     * Returns the VolumeGroupRef for this failure type.
     * @return VolumeGroupRef
     */
    public VolumeGroupRef getDriveFailImpendingMed() {
        return driveFailImpendingMed;
    }

    /**
     * Sets the VolumeGroupRef for this failure type.
     * @param driveFailImpendingMed VolumeGroupRef to set.
     */
    public void setDriveFailImpendingMed(VolumeGroupRef driveFailImpendingMed) {
        this.driveFailImpendingMed = driveFailImpendingMed;
    }

    /**
     * Returns the DriveRef for this failure type.
     * @return DriveRef
     */
    public DriveRef getDriveFailImpendingLow() {
        return driveFailImpendingLow;
    }

    /**
     * Sets the DriveRef for this failure type.
     * @param driveFailImpendingLow DriveRef to set.
     */
    public void setDriveFailImpendingLow(DriveRef driveFailImpendingLow) {
        this.driveFailImpendingLow = driveFailImpendingLow;
    }

    /**
     * Returns the DriveRef for this failure type.
     * @return DriveRef.
     */
    public DriveRef getDriveUncertified() {
        return driveUncertified;
    }

    /**
     * Sets the DriveRef for this failure type.
     * @param driveUncertified DriveRef to set.
     */
    public void setDriveUncertified(DriveRef driveUncertified) {
        this.driveUncertified = driveUncertified;
    }

    /**
     * Returns the ControllerRef for this failure type.
     * @return ControllerRef
     */
    public ControllerRef getOfflineCtl() {
        return offlineCtl;
    }

    /**
     * Sets the ControllerRef for this failure type.
     * @param offlineCtl ControllerRef to set.
     */
    public void setOfflineCtl(ControllerRef offlineCtl) {
        this.offlineCtl = offlineCtl;
    }

    /**
     * Returns the ControllerRef for this failure type.
     * @return ControllerRef
     */
    public ControllerRef getPassiveCtl() {
        return passiveCtl;
    }

    /**
     * Sets the ControllerRef for this failure type.
     * @param passiveCtl ControllerRef to set.
     */
    public void setPassiveCtl(ControllerRef passiveCtl) {
        this.passiveCtl = passiveCtl;
    }

    /**
     * Returns the PremiumFeature for this failure type.
     * @return PremiumFeature
     */
    public PremiumFeature getSpmFeature() {
        return spmFeature;
    }

    /**
     * Sets the PremiumFeature for this failure type.
     * @param spmFeature PremiumFeature to set.
     */
    public void setSpmFeature(PremiumFeature spmFeature) {
        this.spmFeature = spmFeature;
    }

    /**
     * Returns the TrayRef for this failure type.
     * @return TrayRef
     */
    public TrayRef getTrayCodeMismatch() {
        return trayCodeMismatch;
    }

    /**
     * Sets the TrayRef for this failure type.
     * @param trayCodeMismatch TrayRef to set.
     */
    public void setTrayCodeMismatch(TrayRef trayCodeMismatch) {
        this.trayCodeMismatch = trayCodeMismatch;
    }

    /**
     * Returns the TrayRef for this failure type.
     * @return TrayRef
     */
    public TrayRef getEsmMiswire() {
        return esmMiswire;
    }

    /**
     * Sets the TrayRef for this failure type.
     * @param esmMiswire TrayRef to set.
     */
    public void setEsmMiswire(TrayRef esmMiswire) {
        this.esmMiswire = esmMiswire;
    }

    /**
     * Returns the DriveLostRedundancyFailure for this failure type.
     * @return DriveLostRedundancyFailure
     */
    public DriveLostRedundancyFailure getDriveRedundancyFailure() {
        return driveRedundancyFailure;
    }

    /**
     * Sets the DriveLostRedundancyFailure for this failure type.
     * @param driveRedundancyFailure DriveLostRedundancyFailure to set.
     */
    public void setDriveRedundancyFailure(
            DriveLostRedundancyFailure driveRedundancyFailure) {
        this.driveRedundancyFailure = driveRedundancyFailure;
    }

    /**
     * Returns the TrayLostRedundancyFailure for this failure type.
     * @return TrayLostRedundancyFailure
     */
    public TrayLostRedundancyFailure getTrayRedundancyFailure() {
        return trayRedundancyFailure;
    }

    /**
     * Sets the TrayLostRedundancyFailure for this failure type.
     * @param trayRedundancyFailure TrayLostRedundancyFailure to set.
     */
    public void setTrayRedundancyFailure(
            TrayLostRedundancyFailure trayRedundancyFailure) {
        this.trayRedundancyFailure = trayRedundancyFailure;
    }

    /**
     * Returns the EsmLostRedundancyFailure for this failure type.
     * @return EsmLostRedundancyFailure
     */
    public EsmLostRedundancyFailure getEsmRedundancyFailure() {
        return esmRedundancyFailure;
    }

    /**
     * Sets the EsmLostRedundancyFailure for this failure type.
     * @param esmRedundancyFailure EsmLostRedundancyFailure to set.
     */
    public void setEsmRedundancyFailure(
            EsmLostRedundancyFailure esmRedundancyFailure) {
        this.esmRedundancyFailure = esmRedundancyFailure;
    }

    /**
     * Returns the TrayRef for this failure type.
     * @return TrayRef
     */
    public TrayRef getTrayIDMismatch() {
        return trayIDMismatch;
    }

    /**
     * Sets the TrayRef for this failure type.
     * @param trayIDMismatch TrayRef to set.
     */
    public void setTrayIDMismatch(TrayRef trayIDMismatch) {
        this.trayIDMismatch = trayIDMismatch;
    }

    /**
     * Returns the TrayRefList for this failure type.
     * @return TrayRefList
     */
    public TrayRefList getTrayIDConflicts() {
        return trayIDConflicts;
    }

    /**
     * Sets the TrayRefList for this failure type.
     * @param trayIDConflicts TrayRefList to set.
     */
    public void setTrayIDConflicts(TrayRefList trayIDConflicts) {
        this.trayIDConflicts = trayIDConflicts;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getTransceiverModuleFailed() {
        return transceiverModuleFailed;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param transceiverModuleFailed ComponentRef to set.
     */
    public void setTransceiverModuleFailed(
            ComponentRef transceiverModuleFailed) {
        this.transceiverModuleFailed = transceiverModuleFailed;
    }

    /**
     * Returns the ControllerRef for this failure type.
     * @return ControllerRef
     */
    public ControllerRef getChanMiswire() {
        return chanMiswire;
    }

    /**
     * Sets the ControllerRef for this failure type.
     * @param chanMiswire ControllerRef to set.
     */
    public void setChanMiswire(ControllerRef chanMiswire) {
        this.chanMiswire = chanMiswire;
    }

    /**
     * Returns the ControllerRef for this failure type.
     * @return ControllerRef
     */
    public ControllerRef getNonFruBatteryWarn() {
        return nonFruBatteryWarn;
    }

    /**
     * Sets the ControllerRef for this failure type.
     * @param nonFruBatteryWarn ControllerRef to set.
     */
    public void setNonFruBatteryWarn(ControllerRef nonFruBatteryWarn) {
        this.nonFruBatteryWarn = nonFruBatteryWarn;
    }

    /**
     * Returns the ControllerRef for this failure type.
     * @return ControllerRef
     */
    public ControllerRef getNonFruBatteryFail() {
        return nonFruBatteryFail;
    }

    /**
     * Sets the ControllerRef for this failure type.
     * @param nonFruBatteryFail ControllerRef to set.
     */
    public void setNonFruBatteryFail(ControllerRef nonFruBatteryFail) {
        this.nonFruBatteryFail = nonFruBatteryFail;
    }

    /**
     * Returns the ControllerRef for this failure type.
     * @return ControllerRef
     */
    public ControllerRef getRpaParityError() {
        return rpaParityError;
    }

    /**
     * Sets the ControllerRef for this failure type.
     * @param rpaParityError ControllerRef to set.
     */
    public void setRpaParityError(ControllerRef rpaParityError) {
        this.rpaParityError = rpaParityError;
    }

    /**
     * Returns the FullRepository for this failure type.
     * @return FullRepository
     */
    public FullRepository getRepositoryFull() {
        return repositoryFull;
    }

    /**
     * Sets the FullRepository for this failure type.
     * @param repositoryFull FullRepository to set.
     */
    public void setRepositoryFull(FullRepository repositoryFull) {
        this.repositoryFull = repositoryFull;
    }

    /**
     * Returns the LegacyVolRef for this failure type.
     * @return LegacyVolRef
     */
    public LegacyVolRef getRepositoryOverThreshold() {
        return repositoryOverThreshold;
    }

    /**
     * Sets the LegacyVolRef for this failure type.
     * @param repositoryOverThreshold LegacyVolRef to set.
     */
    public void setRepositoryOverThreshold(
            LegacyVolRef repositoryOverThreshold) {
        this.repositoryOverThreshold = repositoryOverThreshold;
    }

    /**
     * Returns the SnapshotFailure for this failure type.
     * @return SnapshotFailure
     */
    public SnapshotFailure getSnapFail() {
        return snapFail;
    }

    /**
     * Sets the SnapshotFailure for this failure type.
     * @param snapFail SnapshotFailure to set.
     */
    public void setSnapFail(SnapshotFailure snapFail) {
        this.snapFail = snapFail;
    }

    /**
     * Returns the GhostVolRef for this failure type.
     * @return GhostVolRef
     */
    public GhostVolRef getGhostVolume() {
        return ghostVolume;
    }

    /**
     * Sets the GhostVolRef for this failure type.
     * @param ghostVolume GhostVolRef to set.
     */
    public void setGhostVolume(GhostVolRef ghostVolume) {
        this.ghostVolume = ghostVolume;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getMiniHubUnsupported() {
        return miniHubUnsupported;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param miniHubUnsupported ComponentRef to set.
     */
    public void setMiniHubUnsupported(ComponentRef miniHubUnsupported) {
        this.miniHubUnsupported = miniHubUnsupported;
    }

    /**
     * Returns the PremiumFeature for this failure type.
     * @return PremiumFeature
     */
    public PremiumFeature getSnapshotFeature() {
        return snapshotFeature;
    }

    /**
     * Sets the PremiumFeature for this failure type.
     * @param snapshotFeature PremiumFeature to set.
     */
    public void setSnapshotFeature(PremiumFeature snapshotFeature) {
        this.snapshotFeature = snapshotFeature;
    }

    /**
     * Returns the PremiumFeature for this failure type.
     * @return PremiumFeature
     */
    public PremiumFeature getRvmFeature() {
        return rvmFeature;
    }

    /**
     * Sets the PremiumFeature for this failure type.
     * @param rvmFeature PremiumFeature to set.
     */
    public void setRvmFeature(PremiumFeature rvmFeature) {
        this.rvmFeature = rvmFeature;
    }

    /**
     * Returns the MetadataOffline for this failure type.
     * @return MetadataOffline
     */
    public MetadataOffline getMetadataOffline() {
        return metadataOffline;
    }

    /**
     * Sets the MetadataOffline for this failure type.
     * @param metadataOffline MetadataOffline to set.
     */
    public void setMetadataOffline(MetadataOffline metadataOffline) {
        this.metadataOffline = metadataOffline;
    }

    /**
     * Returns the DualMirrorPrimary for this failure type.
     * @return DualMirrorPrimary
     */
    public DualMirrorPrimary getDualMirrorPrimary() {
        return dualMirrorPrimary;
    }

    /**
     * Sets the DualMirrorPrimary for this failure type.
     * @param dualMirrorPrimary DualMirrorPrimary to set.
     */
    public void setDualMirrorPrimary(DualMirrorPrimary dualMirrorPrimary) {
        this.dualMirrorPrimary = dualMirrorPrimary;
    }

    /**
     * Returns the DualMirrorSecondary for this failure type.
     * @return DualMirrorSecondary
     */
    public DualMirrorSecondary getDualMirrorSecondary() {
        return dualMirrorSecondary;
    }

    /**
     * Sets the DualMirrorSecondary for this failure type.
     * @param dualMirrorSecondary DualMirrorSecondary to set.
     */
    public void setDualMirrorSecondary(DualMirrorSecondary dualMirrorSecondary) {
        this.dualMirrorSecondary = dualMirrorSecondary;
    }

    /**
     * Returns the MirrorUnsynchronized for this failure type.
     * @return MirrorUnsynchronized
     */
    public MirrorUnsynchronized getMirrorUnsynchronized() {
        return mirrorUnsynchronized;
    }

    /**
     * Sets the MirrorUnsynchronized for this failure type.
     * @param mirrorUnsynchronized MirrorUnsynchronized to set.
     */
    public void setMirrorUnsynchronized(
            MirrorUnsynchronized mirrorUnsynchronized) {
        this.mirrorUnsynchronized = mirrorUnsynchronized;
    }

    /**
     * Returns the RemoteVolNoLUN for this failure type.
     * @return RemoteVolNoLUN
     */
    public RemoteVolNoLUN getRemoteVolNoLUN() {
        return remoteVolNoLUN;
    }

    /**
     * Sets the RemoteVolNoLUN for this failure type.
     * @param remoteVolNoLUN RemoteVolNoLUN to set.
     */
    public void setRemoteVolNoLUN(RemoteVolNoLUN remoteVolNoLUN) {
        this.remoteVolNoLUN = remoteVolNoLUN;
    }

    /**
     * Returns the RemoteVolNoArray for this failure type.
     * @return RemoteVolNoArray
     */
    public RemoteVolNoArray getRemoteVolNoArray() {
        return remoteVolNoArray;
    }

    /**
     * Sets the RemoteVolNoArray for this failure type.
     * @param remoteVolNoArray RemoteVolNoArray to set.
     */
    public void setRemoteVolNoArray(RemoteVolNoArray remoteVolNoArray) {
        this.remoteVolNoArray = remoteVolNoArray;
    }

    /**
     * Returns the RemoteVolNoFabric for this failure type.
     * @return RemoteVolNoFabric
     */
    public RemoteVolNoFabric getRemoteVolNoFabric() {
        return remoteVolNoFabric;
    }

    /**
     * Sets the RemoteVolNoFabric for this failure type.
     * @param remoteVolNoFabric RemoteVolNoFabric to set.
     */
    public void setRemoteVolNoFabric(RemoteVolNoFabric remoteVolNoFabric) {
        this.remoteVolNoFabric = remoteVolNoFabric;
    }

    /**
     * Returns the RemoteVolWWNChangeFailed for this failure type.
     * @return RemoteVolWWNChangeFailed
     */
    public RemoteVolWWNChangeFailed getRemoteVolWWNChangeFailed() {
        return remoteVolWWNChangeFailed;
    }

    /**
     * Sets the RemoteVolWWNChangeFailed for this failure type.
     * @param remoteVolWWNChangeFailed RemoteVolWWNChangeFailed to set.
     */
    public void setRemoteVolWWNChangeFailed(
            RemoteVolWWNChangeFailed remoteVolWWNChangeFailed) {
        this.remoteVolWWNChangeFailed = remoteVolWWNChangeFailed;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getFanStatUnknown() {
        return fanStatUnknown;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param fanStatUnknown ComponentRef to set.
     */
    public void setFanStatUnknown(ComponentRef fanStatUnknown) {
        this.fanStatUnknown = fanStatUnknown;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getPowerSupplyStatUnknown() {
        return powerSupplyStatUnknown;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param powerSupplyStatUnknown ComponentRef to set.
     */
    public void setPowerSupplyStatUnknown(
            ComponentRef powerSupplyStatUnknown) {
        this.powerSupplyStatUnknown = powerSupplyStatUnknown;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getEsmStatUnknown() {
        return esmStatUnknown;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param esmStatUnknown ComponentRef to set.
     */
    public void setEsmStatUnknown(ComponentRef esmStatUnknown) {
        this.esmStatUnknown = esmStatUnknown;
    }

    /**
     * Returns the  ComponentRef for this failure type.
     * @return  ComponentRef
     */
    public ComponentRef getTempSensorStatUnknown() {
        return tempSensorStatUnknown;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param tempSensorStatUnknown ComponentRef to set.
     */
    public void setTempSensorStatUnknown(ComponentRef tempSensorStatUnknown) {
        this.tempSensorStatUnknown = tempSensorStatUnknown;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getTransceiverModuleStatUnknown() {
        return transceiverModuleStatUnknown;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param transceiverModuleStatUnknown ComponentRef to set.
     */
    public void setTransceiverModuleStatUnknown(
            ComponentRef transceiverModuleStatUnknown) {
        this.transceiverModuleStatUnknown = transceiverModuleStatUnknown;
    }

    /**
     * Returns the DriveRef for this failure type.
     * @return DriveRef
     */
    public DriveRef getSpeedMismatchDrive() {
        return speedMismatchDrive;
    }

    /**
     * Sets the DriveRef for this failure type.
     * @param speedMismatchDrive DriveRef to set.
     */
    public void setSpeedMismatchDrive(DriveRef speedMismatchDrive) {
        this.speedMismatchDrive = speedMismatchDrive;
    }

    /**
     * Returns the DriveRef for this failure type.
     * @return DriveRef
     */
    public DriveRef getDrvBypassCauseUnknown() {
        return drvBypassCauseUnknown;
    }

    /**
     * Sets the DriveRef for this failure type.
     * @param drvBypassCauseUnknown DriveRef to set.
     */
    public void setDrvBypassCauseUnknown(DriveRef drvBypassCauseUnknown) {
        this.drvBypassCauseUnknown = drvBypassCauseUnknown;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getMinihubRef() {
        return minihubRef;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param minihubRef ComponentRef to set.
     */
    public void setMinihubRef(ComponentRef minihubRef) {
        this.minihubRef = minihubRef;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getEsmRemoved() {
        return esmRemoved;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param esmRemoved ComponentRef to set.
     */
    public void setEsmRemoved(ComponentRef esmRemoved) {
        this.esmRemoved = esmRemoved;
    }

    /**
     * Returns the ComponentRef for this failure type.
     * @return ComponentRef
     */
    public ComponentRef getBatteryRemoved() {
        return batteryRemoved;
    }

    /**
     * Sets the ComponentRef for this failure type.
     * @param batteryRemoved ComponentRef to set.
     */
    public void setBatteryRemoved(ComponentRef batteryRemoved) {
        this.batteryRemoved = batteryRemoved;
    }

    /**
     * Returns the ControllerRef for this failure type.
     * @return ControllerRef
     */
    public ControllerRef getNonFruBatteryRemoved() {
        return nonFruBatteryRemoved;
    }

    /**
     * Sets the ControllerRef for this failure type.
     * @param nonFruBatteryRemoved ControllerRef to set.
     */
    public void setNonFruBatteryRemoved(ControllerRef nonFruBatteryRemoved) {
        this.nonFruBatteryRemoved = nonFruBatteryRemoved;
    }

    /**
     * Returns the VolumeCopyRef for this failure type.
     * @return VolumeCopyRef
     */
    public VolumeCopyRef getFailedVolumeCopy() {
        return failedVolumeCopy;
    }

    /**
     * Sets the VolumeCopyRef for this failure type.
     * @param failedVolumeCopy VolumeCopyRef to set.
     */
    public void setFailedVolumeCopy(VolumeCopyRef failedVolumeCopy) {
        this.failedVolumeCopy = failedVolumeCopy;
    }

    /**
     * Returns the PremiumFeature for this failure type.
     * @return PremiumFeature
     */
    public PremiumFeature getVolcopyFeature() {
        return volcopyFeature;
    }

    /**
     * Sets the PremiumFeature for this failure type.
     * @param volcopyFeature PremiumFeature to set.
     */
    public void setVolcopyFeature(PremiumFeature volcopyFeature) {
        this.volcopyFeature = volcopyFeature;
    }

    /**
     * Returns the ChannelDegradedFailure for this failure type.
     * @return ChannelDegradedFailure
     */
    public ChannelDegradedFailure getChannelDegradedFailure() {
        return channelDegradedFailure;
    }

    /**
     * Sets the ChannelDegradedFailure for this failure type.
     * @param channelDegradedFailure ChannelDegradedFailure to set.
     */
    public void setChannelDegradedFailure(
            ChannelDegradedFailure channelDegradedFailure) {
        this.channelDegradedFailure = channelDegradedFailure;
    }

    /**
     * Returns the TrayRef for this failure type.
     * @return TrayRef
     */
    public TrayRef getUnsupportedTray() {
        return unsupportedTray;
    }

    /**
     * Sets the TrayRef for this failure type.
     * @param unsupportedTray TrayRef to set.
     */
    public void setUnsupportedTray(TrayRef unsupportedTray) {
        this.unsupportedTray = unsupportedTray;
    }

    /**
     * Returns the SpeedNegError for this failure type.
     * @return SpeedNegError
     */
    public SpeedNegError getSpeedNegError() {
        return speedNegError;
    }

    /**
     * Sets the SpeedNegError for this failure type.
     * @param speedNegError SpeedNegError to set.
     */
    public void setSpeedNegError(SpeedNegError speedNegError) {
        this.speedNegError = speedNegError;
    }

    /**
     * Returns the UsmError for this failure type.
     * @return UsmError
     */
    public UsmError getUsmDbFullError() {
        return usmDbFullError;
    }

    /**
     * Sets the UsmError for this failure type.
     * @param usmDbFullError UsmError to set.
     */
    public void setUsmDbFullError(UsmError usmDbFullError) {
        this.usmDbFullError = usmDbFullError;
    }

    /**
     * Returns the UsmError for this failure type.
     * @return UsmError
     */
    public UsmError getUsmExistError() {
        return usmExistError;
    }

    /**
     * Sets the UsmError for this failure type.
     * @param usmExistError UsmError to set.
     */
    public void setUsmExistError(UsmError usmExistError) {
        this.usmExistError = usmExistError;
    }

    /**
     * Returns the PathDegradedFailure for this failure type.
     * @return PathDegradedFailure
     */
    public PathDegradedFailure getPathDegradedFailure() {
        return pathDegradedFailure;
    }

    /**
     * Sets the PathDegradedFailure for this failure type.
     * @param pathDegradedFailure PathDegradedFailure to set.
     */
    public void setPathDegradedFailure(PathDegradedFailure pathDegradedFailure) {
        this.pathDegradedFailure = pathDegradedFailure;
    }

    /**
     * Returns the PremiumFeature for this failure type.
     * @return PremiumFeature
     */
    public PremiumFeature getMixeddrivetypesFeature() {
        return mixeddrivetypesFeature;
    }

    /**
     * Sets the PremiumFeature for this failure type.
     * @param mixeddrivetypesFeature PremiumFeature to set.
     */
    public void setMixeddrivetypesFeature(
            PremiumFeature mixeddrivetypesFeature) {
        this.mixeddrivetypesFeature = mixeddrivetypesFeature;
    }

    /**
     * Returns the PremiumFeature for this failure type.
     * @return PremiumFeature
     */
    public PremiumFeature getGoldkeyFeature() {
        return goldkeyFeature;
    }

    /**
     * Sets the PremiumFeature for this failure type.
     * @param goldkeyFeature PremiumFeature to set.
     */
    public void setGoldkeyFeature(PremiumFeature goldkeyFeature) {
        this.goldkeyFeature = goldkeyFeature;
    }

    /**
     * Returns the TrayRefList for this failure type.
     * @return TrayRefList
     */
    public TrayRefList getDriveTraysNotGroupedTogether() {
        return driveTraysNotGroupedTogether;
    }

    /**
     * Sets the TrayRefList for this failure type.
     * @param driveTraysNotGroupedTogether TrayRefList to set.
     */
    public void setDriveTraysNotGroupedTogether(
            TrayRefList driveTraysNotGroupedTogether) {
        this.driveTraysNotGroupedTogether = driveTraysNotGroupedTogether;
    }

    /**
     * Returns the DriveRef for this failure type.
     * @return DriveRef
     */
    public DriveRef getDriveBypassedSinglePort() {
        return driveBypassedSinglePort;
    }

    /**
     * Sets the DriveRef for this failure type.
     * @param driveBypassedSinglePort DriveRef to set.
     */
    public void setDriveBypassedSinglePort(DriveRef driveBypassedSinglePort) {
        this.driveBypassedSinglePort = driveBypassedSinglePort;
    }

    public TrayRef getEsmFactoryDefaultsMismatch() {
        return esmFactoryDefaultsMismatch;
    }

    public void setEsmFactoryDefaultsMismatch(TrayRef esmFactoryDefaultsMismatch) {
        this.esmFactoryDefaultsMismatch = esmFactoryDefaultsMismatch;
    }
    
    public void xdrEncode(XDROutputStream out) throws RPCError {
        // Reserve a length prefix; filled in once the body has been written.
        int lengthPosition = out.prepareLength();

        recFailureType.xdrEncode(out);

        switch (recFailureType.getValue()) {
            case 1:
                fanFail.xdrEncode(out);
                break;
            case 2:
                powerSupplyFail.xdrEncode(out);
                break;
            case 3:
                miniHubFail.xdrEncode(out);
                break;
            case 4:
                esmFail.xdrEncode(out);
                break;
            case 5:
                batteryWarn.xdrEncode(out);
                break;
            case 6:
                batteryFail.xdrEncode(out);
                break;
            case 7:
                nominalTempWarn.xdrEncode(out);
                break;
            case 8:
                maxTempWarn.xdrEncode(out);
                break;
            case 9:
                upsOnBattery.xdrEncode(out);
                break;
            case 10:
                nonPreferredPath.xdrEncode(out);
                break;
            case 11:
                memParityError.xdrEncode(out);
                break;
            case 12:
                chFail.xdrEncode(out);
                break;
            case 13:
                volDegraded.xdrEncode(out);
                break;
            case 14:
                volFailInterruptedWrite.xdrEncode(out);
                break;
            case 15:
                volFailDuringModify.xdrEncode(out);
                break;
            case 16:
                volFailDuringModifyMultiRaid.xdrEncode(out);
                break;
            case 17:
                volFail.xdrEncode(out);
                break;
            case 18:
                volFailMultiRaid.xdrEncode(out);
                break;
            case 19:
                volImpaired.xdrEncode(out);
                break;
            case 20:
                volFailAwaitingInit.xdrEncode(out);
                break;
            case 21:
                volHotSpareInUse.xdrEncode(out);
                break;
            case 22:
                volGroupOffline.xdrEncode(out);
                break;
            case 23:
                driveFail.xdrEncode(out);
                break;
            case 24:
                driveFailImpendingHigh.xdrEncode(out);
                break;
            case 25:
                driveFailImpendingMed.xdrEncode(out);
                break;
            case 26:
                driveFailImpendingLow.xdrEncode(out);
                break;
            case 27:
                driveUncertified.xdrEncode(out);
                break;
            case 28:
                offlineCtl.xdrEncode(out);
                break;
            case 29:
                passiveCtl.xdrEncode(out);
                break;
            case 30:
                spmFeature.xdrEncode(out);
                break;
            case 31:
                trayCodeMismatch.xdrEncode(out);
                break;
            case 32:
                driveRedundancyFailure.xdrEncode(out);
                break;
            case 33:
                trayRedundancyFailure.xdrEncode(out);
                break;
            case 34:
                esmRedundancyFailure.xdrEncode(out);
                break;
            case 35:
                trayIDMismatch.xdrEncode(out);
                break;
            case 36:
                trayIDConflicts.xdrEncode(out);
                break;
            case 37:
                transceiverModuleFailed.xdrEncode(out);
                break;
            case 38:
                chanMiswire.xdrEncode(out);
                break;
            case 39:
                nonFruBatteryWarn.xdrEncode(out);
                break;
            case 40:
                nonFruBatteryFail.xdrEncode(out);
                break;
            case 41:
                rpaParityError.xdrEncode(out);
                break;
            case 42:
                repositoryOverThreshold.xdrEncode(out);
                break;
            case 43:
                repositoryFull.xdrEncode(out);
                break;
            case 44:
                snapFail.xdrEncode(out);
                break;
            case 45:
                miniHubUnsupported.xdrEncode(out);
                break;
            case 46:
                esmMiswire.xdrEncode(out);
                break;
            case 47:
                ghostVolume.xdrEncode(out);
                break;
            case 48:
                snapshotFeature.xdrEncode(out);
                break;
            case 49:
                rvmFeature.xdrEncode(out);
                break;
            case 50:
                metadataOffline.xdrEncode(out);
                break;
            case 51:
                dualMirrorPrimary.xdrEncode(out);
                break;
            case 52:
                dualMirrorSecondary.xdrEncode(out);
                break;
            case 53:
                mirrorUnsynchronized.xdrEncode(out);
                break;
            case 54:
                remoteVolNoLUN.xdrEncode(out);
                break;
            case 55:
                remoteVolNoArray.xdrEncode(out);
                break;
            case 56:
                remoteVolNoFabric.xdrEncode(out);
                break;
            case 57:
                remoteVolWWNChangeFailed.xdrEncode(out);
                break;
            case 58:
                fanStatUnknown.xdrEncode(out);
                break;
            case 59:
                powerSupplyStatUnknown.xdrEncode(out);
                break;
            case 60:
                esmStatUnknown.xdrEncode(out);
                break;
            case 61:
                tempSensorStatUnknown.xdrEncode(out);
                break;
            case 62:
                transceiverModuleStatUnknown.xdrEncode(out);
                break;
            case 63:
                speedMismatchDrive.xdrEncode(out);
                break;
            case 64:
                drvBypassCauseUnknown.xdrEncode(out);
                break;
            case 65:
                minihubRef.xdrEncode(out);
                break;
            case 66:
                esmRemoved.xdrEncode(out);
                break;
            case 67:
                batteryRemoved.xdrEncode(out);
                break;
            case 68:
                nonFruBatteryRemoved.xdrEncode(out);
                break;
            case 69:
                failedVolumeCopy.xdrEncode(out);
                break;
            case 70:
                volcopyFeature.xdrEncode(out);
                break;
            case 71:
                channelDegradedFailure.xdrEncode(out);
                break;
            case 72:
                unsupportedTray.xdrEncode(out);
                break;
            case 73:
                speedNegError.xdrEncode(out);
                break;
            case 74:
                usmDbFullError.xdrEncode(out);
                break;
            case 75:
                usmExistError.xdrEncode(out);
                break;
            case 76:
                pathDegradedFailure.xdrEncode(out);
                break;
            case 78:
                mixeddrivetypesFeature.xdrEncode(out);
                break;
            case 93:
                goldkeyFeature.xdrEncode(out);
                break;
            case 92:
                driveTraysNotGroupedTogether.xdrEncode(out);
                break;
            case 119:
                driveBypassedSinglePort.xdrEncode(out);
                break;
            case 120:
            	esmFactoryDefaultsMismatch.xdrEncode(out);
            	break;
        }

        out.setLength(lengthPosition);
    }
    
    public void xdrDecode(XDRInputStream in) throws RPCError {
        // Length prefix marks the end of this entry; unknown types are skipped.
        int endPos = in.getInt() + in.getPosition();
        
        recFailureType.xdrDecode(in);
        
        switch (recFailureType.getValue()) {
            case 1:
                fanFail.xdrDecode(in);
                break;
            case 2:
                powerSupplyFail.xdrDecode(in);
                break;
            case 3:
                miniHubFail.xdrDecode(in);
                break;
            case 4:
                esmFail.xdrDecode(in);
                break;
            case 5:
                batteryWarn.xdrDecode(in);
                break;
            case 6:
                batteryFail.xdrDecode(in);
                break;
            case 7:
                nominalTempWarn.xdrDecode(in);
                break;
            case 8:
                maxTempWarn.xdrDecode(in);
                break;
            case 9:
                upsOnBattery.xdrDecode(in);
                break;
            case 10:
                nonPreferredPath.xdrDecode(in);
                break;
            case 11:
                memParityError.xdrDecode(in);
                break;
            case 12:
                chFail.xdrDecode(in);
                break;
            case 13:
                volDegraded.xdrDecode(in);
                break;
            case 14:
                volFailInterruptedWrite.xdrDecode(in);
                break;
            case 15:
                volFailDuringModify.xdrDecode(in);
                break;
            case 16:
                volFailDuringModifyMultiRaid.xdrDecode(in);
                break;
            case 17:
                volFail.xdrDecode(in);
                break;
            case 18:
                volFailMultiRaid.xdrDecode(in);
                break;
            case 19:
                volImpaired.xdrDecode(in);
                break;
            case 20:
                volFailAwaitingInit.xdrDecode(in);
                break;
            case 21:
                volHotSpareInUse.xdrDecode(in);
                break;
            case 22:
                volGroupOffline.xdrDecode(in);
                break;
            case 23:
                driveFail.xdrDecode(in);
                break;
            case 24:
                driveFailImpendingHigh.xdrDecode(in);
                break;
            case 25:
                driveFailImpendingMed.xdrDecode(in);
                break;
            case 26:
                driveFailImpendingLow.xdrDecode(in);
                break;
            case 27:
                driveUncertified.xdrDecode(in);
                break;
            case 28:
                offlineCtl.xdrDecode(in);
                break;
            case 29:
                passiveCtl.xdrDecode(in);
                break;
            case 30:
                spmFeature.xdrDecode(in);
                break;
            case 31:
                trayCodeMismatch.xdrDecode(in);
                break;
            case 32:
                driveRedundancyFailure.xdrDecode(in);
                break;
            case 33:
                trayRedundancyFailure.xdrDecode(in);
                break;
            case 34:
                esmRedundancyFailure.xdrDecode(in);
                break;
            case 35:
                trayIDMismatch.xdrDecode(in);
                break;
            case 36:
                trayIDConflicts.xdrDecode(in);
                break;
            case 37:
                transceiverModuleFailed.xdrDecode(in);
                break;
            case 38:
                chanMiswire.xdrDecode(in);
                break;
            case 39:
                nonFruBatteryWarn.xdrDecode(in);
                break;
            case 40:
                nonFruBatteryFail.xdrDecode(in);
                break;
            case 41:
                rpaParityError.xdrDecode(in);
                break;
            case 42:
                repositoryOverThreshold.xdrDecode(in);
                break;
            case 43:
                repositoryFull.xdrDecode(in);
                break;
            case 44:
                snapFail.xdrDecode(in);
                break;
            case 45:
                miniHubUnsupported.xdrDecode(in);
                break;
            case 46:
                esmMiswire.xdrDecode(in);
                break;
            case 47:
                ghostVolume.xdrDecode(in);
                break;
            case 48:
                snapshotFeature.xdrDecode(in);
                break;
            case 49:
                rvmFeature.xdrDecode(in);
                break;
            case 50:
                metadataOffline.xdrDecode(in);
                break;
            case 51:
                dualMirrorPrimary.xdrDecode(in);
                break;
            case 52:
                dualMirrorSecondary.xdrDecode(in);
                break;
            case 53:
                mirrorUnsynchronized.xdrDecode(in);
                break;
            case 54:
                remoteVolNoLUN.xdrDecode(in);
                break;
            case 55:
                remoteVolNoArray.xdrDecode(in);
                break;
            case 56:
                remoteVolNoFabric.xdrDecode(in);
                break;
            case 57:
                remoteVolWWNChangeFailed.xdrDecode(in);
                break;
            case 58:
                fanStatUnknown.xdrDecode(in);
                break;
            case 59:
                powerSupplyStatUnknown.xdrDecode(in);
                break;
            case 60:
                esmStatUnknown.xdrDecode(in);
                break;
            case 61:
                tempSensorStatUnknown.xdrDecode(in);
                break;
            case 62:
                transceiverModuleStatUnknown.xdrDecode(in);
                break;
            case 63:
                speedMismatchDrive.xdrDecode(in);
                break;
            case 64:
                drvBypassCauseUnknown.xdrDecode(in);
                break;
            case 65:
                minihubRef.xdrDecode(in);
                break;
            case 66:
                esmRemoved.xdrDecode(in);
                break;
            case 67:
                batteryRemoved.xdrDecode(in);
                break;
            case 68:
                nonFruBatteryRemoved.xdrDecode(in);
                break;
            case 69:
                failedVolumeCopy.xdrDecode(in);
                break;
            case 70:
                volcopyFeature.xdrDecode(in);
                break;
            case 71:
                channelDegradedFailure.xdrDecode(in);
                break;
            case 72:
                unsupportedTray.xdrDecode(in);
                break;
            case 73:
                speedNegError.xdrDecode(in);
                break;
            case 74:
                usmDbFullError.xdrDecode(in);
                break;
            case 75:
                usmExistError.xdrDecode(in);
                break;
            case 76:
                pathDegradedFailure.xdrDecode(in);
                break;
            case 78:
                mixeddrivetypesFeature.xdrDecode(in);
                break;
            case 93:
                goldkeyFeature.xdrDecode(in);
                break;
            case 92:
                driveTraysNotGroupedTogether.xdrDecode(in);
                break;
            case 119:
                driveBypassedSinglePort.xdrDecode(in);
                break;
            case 120:
            	esmFactoryDefaultsMismatch.xdrDecode(in);
            	break;
        }
        
        in.skip(endPos - in.getPosition());
    }
}
