/*
 * Holds one recovery-failure record as a tagged union for XDR transport: a RecoveryFailureType
 * discriminant plus one member object per failure kind. Only the member whose case number matches
 * the discriminant's value is written or read. xdrEncode writes a length mark, the discriminant
 * and that single member, then closes the length with setLength. xdrDecode reads the byte count,
 * the discriminant and the matching member, then skips to the recorded end. Both switches must map
 * the same numbers to the same members, because the number chosen on encode is the only thing that
 * tells the decoder which member follows.
 */
package zaltevo.v0912api01.symbol;

import zaltevo.v0912api01.jrpc.RPCError;
import zaltevo.v0912api01.jrpc.XDRInputStream;
import zaltevo.v0912api01.jrpc.XDROutputStream;
import zaltevo.v0912api01.jrpc.XDRType;

/**
 * Every member field starts as its own freshly constructed object, so either switch can encode or
 * decode into any arm without a null check. That holds only until a setter or the copy constructor
 * stores null, after which selecting that arm throws NullPointerException.
 */
public class FailureTypeEntry implements XDRType, SYMbolAPIConstants
{
    /**
     * Discriminant of the union: its getValue() picks the one member that xdrEncode writes and
     * xdrDecode fills. xdrDecode fills this object in place rather than replacing it.
     */
    private RecoveryFailureType recFailureType = 
                                               new RecoveryFailureType();
    /**
     * Payload for case 1. Many fields share the type ComponentRef, so the field's type never
     * identifies the arm on the wire; only the case number in the two switches does.
     */
    private ComponentRef fanFail = new ComponentRef();
    private ComponentRef powerSupplyFail = new ComponentRef();
    private ComponentRef miniHubFail = new ComponentRef();
    private ComponentRef esmFail = new ComponentRef();
    private ComponentRef batteryWarn = new ComponentRef();
    private ComponentRef batteryFail = new ComponentRef();
    private ComponentRef nominalTempWarn = new ComponentRef();
    private ComponentRef maxTempWarn = new ComponentRef();
    private ComponentRef upsOnBattery = new ComponentRef();
    /**
     * Payload for case 10, and the only field of type NotOnPreferredPath.
     */
    private NotOnPreferredPath nonPreferredPath = 
                                         new NotOnPreferredPath();
    /**
     * Payloads for cases 11 and 12 respectively; both are ControllerRef, like several later arms
     * (28, 29, 38 to 41, 68).
     */
    private ControllerRef memParityError = new ControllerRef();
    private ControllerRef chFail = new ControllerRef();
    /**
     * Payload for case 13; cases 13 to 18 and 20 to 22 all carry a VolumeGroupRef.
     */
    private VolumeGroupRef volDegraded = new VolumeGroupRef();
    private VolumeGroupRef volFailInterruptedWrite = 
                                          new VolumeGroupRef();
    private VolumeGroupRef volFailDuringModify = 
                                          new VolumeGroupRef();
    /**
     * Case 17, and volFailMultiRaid just below is case 18. On the wire these come after case 16,
     * which is volFailDuringModifyMultiRaid, declared later, so declaration order is no guide to
     * case numbers.
     */
    private VolumeGroupRef volFail = new VolumeGroupRef();
    private VolumeGroupRef volFailMultiRaid = new VolumeGroupRef();
    /**
     * Case 16, numbered lower than volFail and volFailMultiRaid even though it is declared after
     * them.
     */
    private VolumeGroupRef volFailDuringModifyMultiRaid = 
                                            new VolumeGroupRef();
    /**
     * Case 19, the only arm carrying a VolumeRef rather than a VolumeGroupRef.
     */
    private VolumeRef volImpaired = new VolumeRef();
    private VolumeGroupRef volFailAwaitingInit  = 
                                            new VolumeGroupRef();
    private VolumeGroupRef volHotSpareInUse  = 
                                            new VolumeGroupRef();
    private VolumeGroupRef volGroupOffline  = 
                                            new VolumeGroupRef();
    private DriveRef driveFail = new DriveRef();
    /**
     * Cases 24 and 25 (High and Med) carry a VolumeGroupRef, while case 26 (driveFailImpendingLow)
     * and case 23 carry a DriveRef. Changing one of these types changes the bytes exchanged for
     * that case.
     */
    private VolumeGroupRef driveFailImpendingHigh  = 
                                            new VolumeGroupRef();
    private VolumeGroupRef driveFailImpendingMed  = 
                                            new VolumeGroupRef();
    private DriveRef driveFailImpendingLow = new DriveRef();
    private DriveRef driveUncertified = new DriveRef();
    private ControllerRef offlineCtl = new ControllerRef();
    private ControllerRef passiveCtl = new ControllerRef();
    /**
     * Case 30. PremiumFeature is also the payload type of cases 48, 49, 70, 78 and 93, each held
     * in its own field.
     */
    private PremiumFeature spmFeature = new PremiumFeature();
    private TrayRef trayCodeMismatch = new TrayRef();
    /**
     * Case 46, although it is declared among the fields of cases 31 and 32.
     */
    private TrayRef esmMiswire = new TrayRef();
    private DriveLostRedundancyFailure driveRedundancyFailure =
                                  new DriveLostRedundancyFailure();
    private TrayLostRedundancyFailure trayRedundancyFailure  = 
                                  new TrayLostRedundancyFailure();
    private EsmLostRedundancyFailure esmRedundancyFailure  = 
                                  new EsmLostRedundancyFailure();
    private TrayRef trayIDMismatch = new TrayRef();
    /**
     * Case 36, a list payload; the only other TrayRefList arm is case 92.
     */
    private TrayRefList trayIDConflicts   = new TrayRefList();
    private ComponentRef transceiverModuleFailed  =  
                                  new ComponentRef();
    private ControllerRef chanMiswire = new ControllerRef();
    private ControllerRef nonFruBatteryWarn = new ControllerRef();
    private ControllerRef nonFruBatteryFail = new ControllerRef();
    private ControllerRef rpaParityError = new ControllerRef();
    /**
     * Case 43, while repositoryOverThreshold below is case 42, so the numbering of these two runs
     * opposite to their declaration order.
     */
    private FullRepository repositoryFull = new FullRepository();
    private LegacyVolRef repositoryOverThreshold  = 
                                                new LegacyVolRef();
    private SnapshotFailure snapFail = new SnapshotFailure();
    /**
     * Case 47; esmMiswire (46) sits between this and miniHubUnsupported (45) on the wire.
     */
    private GhostVolRef ghostVolume = new GhostVolRef();
    private ComponentRef miniHubUnsupported  = 
                                                new ComponentRef();
    private PremiumFeature snapshotFeature = 
                                                new PremiumFeature();
    private PremiumFeature rvmFeature    = 
                                                new PremiumFeature();
    /**
     * Cases 50 to 57 run in declaration order from here through remoteVolWWNChangeFailed.
     */
    private MetadataOffline metadataOffline  = 
                                      new MetadataOffline();
    private DualMirrorPrimary dualMirrorPrimary =  
                                new DualMirrorPrimary();
    private DualMirrorSecondary dualMirrorSecondary = 
                                new DualMirrorSecondary();
    private MirrorUnsynchronized mirrorUnsynchronized =  
                                new MirrorUnsynchronized();
    private RemoteVolNoLUN remoteVolNoLUN =         
                                new RemoteVolNoLUN();
    private RemoteVolNoArray remoteVolNoArray =     
                                new RemoteVolNoArray();
    private RemoteVolNoFabric remoteVolNoFabric =   
                                new RemoteVolNoFabric();
    private RemoteVolWWNChangeFailed
        remoteVolWWNChangeFailed =                
                                new RemoteVolWWNChangeFailed();
    /**
     * Cases 58 to 62 run in declaration order from fanStatUnknown through
     * transceiverModuleStatUnknown, all as ComponentRef.
     */
    private ComponentRef fanStatUnknown =           
                                new ComponentRef();
    private ComponentRef powerSupplyStatUnknown    = 
                                new ComponentRef();
    private ComponentRef esmStatUnknown            = 
                                new ComponentRef();
    private ComponentRef tempSensorStatUnknown     = 
                                new ComponentRef();
    private ComponentRef transceiverModuleStatUnknown = 
                                new ComponentRef();
    /**
     * Cases 63 and 64 respectively, both DriveRef.
     */
    private DriveRef speedMismatchDrive            = 
                                new DriveRef();
    private DriveRef  drvBypassCauseUnknown        = 
                                new DriveRef();
    /**
     * Cases 65 to 67 run from here through batteryRemoved; nonFruBatteryRemoved is case 68.
     */
    private ComponentRef  minihubRef                     = 
                                new ComponentRef();
    private ComponentRef esmRemoved                      = 
                                new ComponentRef();
    private ComponentRef batteryRemoved             = 
                                new ComponentRef();
    private ControllerRef nonFruBatteryRemoved    = 
                                new ControllerRef();
    /**
     * Case 69, and the only VolumeCopyRef arm.
     */
    private VolumeCopyRef failedVolumeCopy       =  
                                new VolumeCopyRef();
    private PremiumFeature volcopyFeature         =              
                                new PremiumFeature();
    private ChannelDegradedFailure channelDegradedFailure = 
                                new ChannelDegradedFailure();
    private TrayRef unsupportedTray = 
                                new TrayRef();
    private SpeedNegError speedNegError = 
                                new SpeedNegError();
    /**
     * Case 74, and usmExistError below is case 75; both share the UsmError type, so only the case
     * number tells them apart.
     */
    private UsmError usmDbFullError = 
                                new UsmError();
    private UsmError usmExistError = 
                                new UsmError();
    private PathDegradedFailure pathDegradedFailure = 
                                new PathDegradedFailure();
    /**
     * Case 78, the next number handled after pathDegradedFailure's 76.
     */
    private PremiumFeature mixeddrivetypesFeature = 
                                new PremiumFeature();
    /**
     * Case 93, the highest number either switch handles.
     */
    private PremiumFeature goldkeyFeature = 
                                new PremiumFeature();
    /**
     * Case 92, numbered just below goldkeyFeature although declared after it.
     */
    private TrayRefList driveTraysNotGroupedTogether = 
                                new TrayRefList();

    /**
     * Keeps every field at its fresh default. The arm that xdrEncode picks then depends on
     * whatever value a new RecoveryFailureType holds, so set the discriminant and its matching
     * member before encoding.
     */
    public FailureTypeEntry()
    {
    }
    /**
     * Copies references, not member objects: the new entry and arg share every member, so a change
     * made through one shows in the other. A null arg throws NullPointerException at the first
     * field read.
     */
    public FailureTypeEntry(FailureTypeEntry arg)
    {
        // The discriminant is shared as well. Because xdrDecode fills recFailureType and the
        // chosen member in place, decoding into either entry rewrites the other's case and payload
        // too.
        this.recFailureType = arg.recFailureType;
        this.fanFail = arg.fanFail;
        this.powerSupplyFail = arg.powerSupplyFail;
        this.miniHubFail = arg.miniHubFail;
        this.esmFail = arg.esmFail;
        this.batteryWarn = arg.batteryWarn;
        this.batteryFail = arg.batteryFail;
        this.nominalTempWarn = arg.nominalTempWarn;
        this.maxTempWarn = arg.maxTempWarn;
        this.upsOnBattery = arg.upsOnBattery;
        this.nonPreferredPath = arg.nonPreferredPath;
        this.memParityError = arg.memParityError;
        this.chFail = arg.chFail;
        this.volDegraded = arg.volDegraded;
        this.volFailInterruptedWrite = arg.volFailInterruptedWrite;
        this.volFailDuringModify = arg.volFailDuringModify;
        this.volFail = arg.volFail;
        this.volFailMultiRaid = arg.volFailMultiRaid;
        this.volFailDuringModifyMultiRaid = 
                                 arg.volFailDuringModifyMultiRaid;
        this.volImpaired = arg.volImpaired;
        this.volFailAwaitingInit  = arg.volFailAwaitingInit;
        this.volHotSpareInUse  = arg.volHotSpareInUse;
        this.volGroupOffline  = arg.volGroupOffline;
        this.driveFail = arg.driveFail;
        this.driveFailImpendingHigh  = arg.driveFailImpendingHigh;
        this.driveFailImpendingMed  = arg.driveFailImpendingMed;
        this.driveFailImpendingLow = arg.driveFailImpendingLow;
        this.driveUncertified = arg.driveUncertified;
        this.offlineCtl = arg.offlineCtl;
        this.passiveCtl = arg.passiveCtl;
        this.spmFeature = arg.spmFeature;
        this.trayCodeMismatch = arg.trayCodeMismatch;
        this.esmMiswire = arg.esmMiswire;
        this.driveRedundancyFailure = arg.driveRedundancyFailure;
        this.trayRedundancyFailure  = arg.trayRedundancyFailure;
        this.esmRedundancyFailure  = arg.esmRedundancyFailure;
        this.trayIDMismatch = arg.trayIDMismatch;
        this.trayIDConflicts = arg.trayIDConflicts;
        this.transceiverModuleFailed = arg.transceiverModuleFailed;
        this.chanMiswire = arg.chanMiswire;
        this.nonFruBatteryWarn = arg.nonFruBatteryWarn;
        this.nonFruBatteryFail = arg.nonFruBatteryFail;
        this.rpaParityError = arg.rpaParityError;
        this.repositoryFull = arg.repositoryFull;
        this.repositoryOverThreshold  = 
                                   arg.repositoryOverThreshold;
        this.snapFail = arg.snapFail;
        this.ghostVolume = arg.ghostVolume;
        this.miniHubUnsupported = arg.miniHubUnsupported;
        this.snapshotFeature = arg.snapshotFeature;
        this.rvmFeature = arg.rvmFeature;
        this.metadataOffline = arg.metadataOffline;
        this.dualMirrorPrimary = arg.dualMirrorPrimary;
        this.dualMirrorSecondary = arg.dualMirrorSecondary;
        this.mirrorUnsynchronized = arg.mirrorUnsynchronized;
        this.remoteVolNoLUN = arg.remoteVolNoLUN;
        this.remoteVolNoArray = arg.remoteVolNoArray;
        this.remoteVolNoFabric = arg.remoteVolNoFabric;
        this.remoteVolWWNChangeFailed = 
                                    arg.remoteVolWWNChangeFailed;
        this.fanStatUnknown = arg.fanStatUnknown;
        this.powerSupplyStatUnknown = arg.powerSupplyStatUnknown;
        this.esmStatUnknown = arg.esmStatUnknown;
        this.tempSensorStatUnknown = arg.tempSensorStatUnknown;
        this.transceiverModuleStatUnknown = 
                                   arg.transceiverModuleStatUnknown;
        this.speedMismatchDrive = arg.speedMismatchDrive;
        this.drvBypassCauseUnknown = arg.drvBypassCauseUnknown;
        this.minihubRef  = arg.minihubRef;
        this.esmRemoved  = arg.esmRemoved;
        this.batteryRemoved  = arg.batteryRemoved;
        this.nonFruBatteryRemoved  = 
                                   arg.nonFruBatteryRemoved;
        this.failedVolumeCopy =  arg.failedVolumeCopy;
        this.volcopyFeature  = arg.volcopyFeature;
        this.channelDegradedFailure = 
                                   arg.channelDegradedFailure;
        this.unsupportedTray = 
                                   arg.unsupportedTray;
        this.speedNegError = 
                                   arg.speedNegError;
        this.usmDbFullError = 
                                   arg.usmDbFullError;
        this.usmExistError = 
                                   arg.usmExistError;
        this.pathDegradedFailure = 
                                   arg.pathDegradedFailure;
        this.mixeddrivetypesFeature = 
                                   arg.mixeddrivetypesFeature;
        this.goldkeyFeature = 
                                   arg.goldkeyFeature;
        this.driveTraysNotGroupedTogether = 
                                   arg.driveTraysNotGroupedTogether;
    }
    
    /**
     * Returns the live discriminant object, not a copy, so mutating it changes which member the
     * next xdrEncode writes.
     */
    public RecoveryFailureType getRecFailureType()
    {
        return recFailureType;
    }
    
    /**
     * Replaces only the discriminant; the member for the new case must be set separately or it
     * encodes whatever that member already holds. Passing null makes both xdrEncode and xdrDecode
     * throw NullPointerException at their first use of it.
     */
    public void setRecFailureType(RecoveryFailureType arg)
    {
        recFailureType = arg;
    }
    
    /**
     * Returns the live member; its content is current only when getRecFailureType().getValue() is
     * 1, since xdrDecode leaves other arms untouched.
     */
    public ComponentRef getFanFail()
    {
        return fanFail;
    }

    /**
     * Takes the caller's object itself, so later changes to it alter what this entry encodes;
     * xdrEncode writes it only when the discriminant is 1.
     */
    public void setFanFail(ComponentRef arg)
    {
        fanFail = arg;
    }
    
    public ComponentRef getPowerSupplyFail()
    {
        return powerSupplyFail;
    }

    public void setPowerSupplyFail(ComponentRef arg)
    {
        powerSupplyFail = arg;
    }

    public ComponentRef getMiniHubFail()
    {
        return miniHubFail;
    }

    public void setMiniHubFail(ComponentRef arg)
    {
        miniHubFail = arg;
    }

    public ComponentRef getEsmFail()
    {
        return esmFail;
    }

    public void setEsmFail(ComponentRef arg)
    {
        esmFail = arg;
    }

    public ComponentRef getBatteryWarn()
    {
        return batteryWarn;
    }

    public void setBatteryWarn(ComponentRef arg)
    {
        batteryWarn = arg;
    }

    public ComponentRef getBatteryFail()
    {
        return batteryFail;
    }

    public void setBatteryFail(ComponentRef arg)
    {
        batteryFail = arg;
    }

    public ComponentRef getNominalTempWarn()
    {
        return nominalTempWarn;
    }

    public void setNominalTempWarn(ComponentRef arg)
    {
        nominalTempWarn = arg;
    }

    public ComponentRef getMaxTempWarn()
    {
        return maxTempWarn;
    }

    public void setMaxTempWarn(ComponentRef arg)
    {
        maxTempWarn = arg;
    }

    public ComponentRef getUpsOnBattery()
    {
        return upsOnBattery;
    }

    public void setUpsOnBattery(ComponentRef arg)
    {
        upsOnBattery = arg;
    }

    /**
     * Meaningful only for case 10.
     */
    public NotOnPreferredPath getNonPreferredPath()
    {
        return nonPreferredPath;
    }

    public void setNonPreferredPath(NotOnPreferredPath arg)
    {
        nonPreferredPath = arg;
    }

    public ControllerRef getMemParityError()
    {
        return memParityError;
    }

    public void setMemParityError(ControllerRef arg)
    {
        memParityError = arg;
    }

    public ControllerRef getChFail()
    {
        return chFail;
    }

    public void setChFail(ControllerRef arg)
    {
        chFail = arg;
    }

    public VolumeGroupRef getVolDegraded()
    {
        return volDegraded;
    }

    public void setVolDegraded(VolumeGroupRef arg)
    {
        volDegraded = arg;
    }
    
    public VolumeGroupRef getVolFailInterruptedWrite()
    {
        return volFailInterruptedWrite;
    }

    public void setVolFailInterruptedWrite(VolumeGroupRef arg)
    {
        volFailInterruptedWrite = arg;
    }
    
    public VolumeGroupRef getVolFailDuringModify()
    {
        return volFailDuringModify;
    }

    public void setVolFailDuringModify(VolumeGroupRef arg)
    {
        volFailDuringModify = arg;
    }

    public VolumeGroupRef getVolFail()
    {
        return volFail;
    }

    public void setVolFail(VolumeGroupRef arg)
    {
        volFail = arg;
    }
    
    public VolumeGroupRef getVolFailMultiRaid()
    {
        return volFailMultiRaid;
    }

    public void setVolFailMultiRaid(VolumeGroupRef arg)
    {
        volFailMultiRaid = arg;
    }
    
    public VolumeGroupRef getVolFailDuringModifyMultiRaid()
    {
        return volFailDuringModifyMultiRaid;
    }

    public void setVolFailDuringModifyMultiRaid(VolumeGroupRef arg)
    {
        volFailDuringModifyMultiRaid = arg;
    }

    /**
     * Returns the case 19 payload; after a decode of any other case it still holds its default or
     * an earlier decoded value.
     */
    public VolumeRef getVolImpaired()
    {
        return volImpaired;
    }

    public void setVolImpaired(VolumeRef arg)
    {
        volImpaired = arg;
    }
    
    public VolumeGroupRef getVolFailAwaitingInit()
    {
        return volFailAwaitingInit;
    }

    public void setVolFailAwaitingInit(VolumeGroupRef arg)
    {
        volFailAwaitingInit = arg;
    }
    
    public VolumeGroupRef getVolHotSpareInUse()
    {
        return volHotSpareInUse;
    }

    public void setVolHotSpareInUse(VolumeGroupRef arg)
    {
        volHotSpareInUse = arg;
    }
    
    public VolumeGroupRef getVolGroupOffline()
    {
        return volGroupOffline;
    }

    public void setVolGroupOffline(VolumeGroupRef arg)
    {
        volGroupOffline = arg;
    }

    public DriveRef getDriveFail()
    {
        return driveFail;
    }

    public void setDriveFail(DriveRef arg)
    {
        driveFail = arg;
    }

    /**
     * Returns a VolumeGroupRef even though the neighbouring Low and Uncertified getters return
     * DriveRef; this is the case 24 payload.
     */
    public VolumeGroupRef getDriveFailImpendingHigh()
    {
        return driveFailImpendingHigh;
    }

    public void setDriveFailImpendingHigh(VolumeGroupRef arg)
    {
        driveFailImpendingHigh = arg;
    }
    
    public VolumeGroupRef getDriveFailImpendingMed()
    {
        return driveFailImpendingMed;
    }

    public void setDriveFailImpendingMed(VolumeGroupRef arg)
    {
        driveFailImpendingMed = arg;
    }
    
    public DriveRef getDriveFailImpendingLow()
    {
        return driveFailImpendingLow;
    }

    public void setDriveFailImpendingLow(DriveRef arg)
    {
        driveFailImpendingLow = arg;
    }
    
    public DriveRef getDriveUncertified()
    {
        return driveUncertified;
    }

    public void setDriveUncertified(DriveRef arg)
    {
        driveUncertified = arg;
    }
    
    public ControllerRef getOfflineCtl()
    {
        return offlineCtl;
    }

    public void setOfflineCtl(ControllerRef arg)
    {
        offlineCtl = arg;
    }
    
    public ControllerRef getPassiveCtl()
    {
        return passiveCtl;
    }

    public void setPassiveCtl(ControllerRef arg)
    {
        passiveCtl = arg;
    }
    
    public PremiumFeature getSpmFeature()
    {
        return spmFeature;
    }

    public void setSpmFeature(PremiumFeature arg)
    {
        spmFeature = arg;
    }

    public TrayRef getTrayCodeMismatch()
    {
        return trayCodeMismatch;
    }

    public void setTrayCodeMismatch(TrayRef arg)
    {
        trayCodeMismatch = arg;
    }

    public TrayRef getEsmMiswire()
    {
        return esmMiswire;
    }

    public void setEsmMiswire(TrayRef arg)
    {
        esmMiswire = arg;
    }
    
    public DriveLostRedundancyFailure getDriveRedundancyFailure()
    {
        return driveRedundancyFailure;
    }

    public void setDriveRedundancyFailure(DriveLostRedundancyFailure arg)
    {
        driveRedundancyFailure = arg;
    }

    public TrayLostRedundancyFailure getTrayRedundancyFailure()
    {
        return trayRedundancyFailure;
    }

    public void setTrayRedundancyFailure(TrayLostRedundancyFailure arg)
    {
        trayRedundancyFailure = arg;
    }
    
    public EsmLostRedundancyFailure getEsmRedundancyFailure()
    {
        return esmRedundancyFailure;
    }

    public void setEsmRedundancyFailure(EsmLostRedundancyFailure arg)
    {
        esmRedundancyFailure = arg;
    }

    public TrayRef getTrayIDMismatch()
    {
        return trayIDMismatch;
    }

    public void setTrayIDMismatch(TrayRef arg)
    {
        trayIDMismatch = arg;
    }
    
    /**
     * Returns the live list decoded or encoded for case 36.
     */
    public TrayRefList getTrayIDConflicts()
    {
        return trayIDConflicts;
    }

    public void setTrayIDConflicts(TrayRefList arg)
    {
        trayIDConflicts = arg;
    }
    
    public ComponentRef getTransceiverModuleFailed()
    {
        return transceiverModuleFailed;
    }

    public void setTransceiverModuleFailed(ComponentRef arg)
    {
        transceiverModuleFailed = arg;
    }
    
    public ControllerRef getChanMiswire()
    {
        return chanMiswire;
    }

    public void setChanMiswire(ControllerRef arg)
    {
        chanMiswire = arg;
    }
    
    public ControllerRef getNonFruBatteryWarn()
    {
        return nonFruBatteryWarn;
    }

    public void setNonFruBatteryWarn(ControllerRef arg)
    {
        nonFruBatteryWarn = arg;
    }

    public ControllerRef getNonFruBatteryFail()
    {
        return nonFruBatteryFail;
    }

    public void setNonFruBatteryFail(ControllerRef arg)
    {
        nonFruBatteryFail = arg;
    }

    public ControllerRef getRpaParityError()
    {
        return rpaParityError;
    }

    public void setRpaParityError(ControllerRef arg)
    {
        rpaParityError = arg;
    }

    public FullRepository getRepositoryFull()
    {
        return repositoryFull;
    }

    public void setRepositoryFull(FullRepository arg)
    {
        repositoryFull = arg;
    }
    
    /**
     * Case 42 payload, one number below repositoryFull's 43.
     */
    public LegacyVolRef getRepositoryOverThreshold()
    {
        return repositoryOverThreshold;
    }

    public void setRepositoryOverThreshold(LegacyVolRef arg)
    {
        repositoryOverThreshold = arg;
    }
    
    public SnapshotFailure getSnapFail()
    {
        return snapFail;
    }

    public void setSnapFail(SnapshotFailure arg)
    {
        snapFail = arg;
    }
    
    public GhostVolRef getGhostVolume()
    {
        return ghostVolume;
    }

    public void setGhostVolume(GhostVolRef arg)
    {
        ghostVolume = arg;
    }

    public ComponentRef getMiniHubUnsupported()
    {
        return miniHubUnsupported;
    }

    public void setMiniHubUnsupported(ComponentRef arg)
    {
        miniHubUnsupported = arg;
    }
    
    public PremiumFeature getSnapshotFeature()
    {
        return snapshotFeature;
    }

    public void setSnapshotFeature(PremiumFeature arg)
    {
        snapshotFeature = arg;
    }
    
    public PremiumFeature getRvmFeature()
    {
        return rvmFeature;
    }

    public void setRvmFeature(PremiumFeature arg)
    {
        rvmFeature = arg;
    }
    
    public MetadataOffline getMetadataOffline()
    {
        return metadataOffline;
    }

    public void setMetadataOffline(MetadataOffline arg)
    {
        metadataOffline = arg;
    }

    public DualMirrorPrimary getDualMirrorPrimary()
    {
        return dualMirrorPrimary;
    }

    public void setDualMirrorPrimary(DualMirrorPrimary arg)
    {
        dualMirrorPrimary = arg;
    }
    
    public DualMirrorSecondary getDualMirrorSecondary()
    {
        return dualMirrorSecondary;
    }

    public void setDualMirrorSecondary(DualMirrorSecondary arg)
    {
        dualMirrorSecondary = arg;
    }
    
    public MirrorUnsynchronized getMirrorUnsynchronized()
    {
        return mirrorUnsynchronized;
    }

    public void setMirrorUnsynchronized(MirrorUnsynchronized arg)
    {
        mirrorUnsynchronized = arg;
    }

    public RemoteVolNoLUN getRemoteVolNoLUN()
    {
        return remoteVolNoLUN;
    }

    public void setRemoteVolNoLUN(RemoteVolNoLUN arg)
    {
        remoteVolNoLUN = arg;
    }
    
    public RemoteVolNoArray getRemoteVolNoArray()
    {
        return remoteVolNoArray;
    }

    public void setRemoteVolNoArray(RemoteVolNoArray arg)
    {
        remoteVolNoArray = arg;
    }
    
    public RemoteVolNoFabric getRemoteVolNoFabric()
    {
        return remoteVolNoFabric;
    }

    public void setRemoteVolNoFabric(RemoteVolNoFabric arg)
    {
        remoteVolNoFabric = arg;
    }

    public RemoteVolWWNChangeFailed getRemoteVolWWNChangeFailed()
    {
        return remoteVolWWNChangeFailed;
    }

    public void setRemoteVolWWNChangeFailed(RemoteVolWWNChangeFailed arg)
    {
        remoteVolWWNChangeFailed = arg;
    }
    
    public ComponentRef getFanStatUnknown()
    {
        return fanStatUnknown;
    }

    public void setFanStatUnknown(ComponentRef arg)
    {
        fanStatUnknown = arg;
    }
    
    public ComponentRef getPowerSupplyStatUnknown()
    {
        return powerSupplyStatUnknown;
    }

    public void setPowerSupplyStatUnknown(ComponentRef arg)
    {
        powerSupplyStatUnknown = arg;
    }
    
    public ComponentRef getEsmStatUnknown()
    {
        return esmStatUnknown;
    }

    public void setEsmStatUnknown(ComponentRef arg)
    {
        esmStatUnknown = arg;
    }
    
    public ComponentRef getTempSensorStatUnknown()
    {
        return tempSensorStatUnknown;
    }

    public void setTempSensorStatUnknown(ComponentRef arg)
    {
        tempSensorStatUnknown = arg;
    }
    
    /**
     * Case 62 payload, a ComponentRef.
     */
    public ComponentRef getTransceiverModuleStatUnknown()
    {
        return transceiverModuleStatUnknown;
    }

    /**
     * Stores the reference as given; xdrEncode writes it only for case 62.
     */
    public void setTransceiverModuleStatUnknown(ComponentRef arg)
    {
         transceiverModuleStatUnknown  = arg;
    }

    public DriveRef getSpeedMismatchDrive()
    {
        return speedMismatchDrive;
    }

    public void setSpeedMismatchDrive(DriveRef arg)
    {
        speedMismatchDrive = arg;
    }
    
    public DriveRef getDrvBypassCauseUnknown()
    {
        return drvBypassCauseUnknown;
    }

    public void setDrvBypassCauseUnknown(DriveRef arg)
    {
        drvBypassCauseUnknown = arg;
    }
    
    public ComponentRef getMinihubRef()
    {
        return minihubRef;
    }

    public void setMinihubRef(ComponentRef arg)
    {
        minihubRef = arg;
    }
    
    public ComponentRef getEsmRemoved()
    {
        return esmRemoved;
    }

    public void setEsmRemoved(ComponentRef arg)
    {
        esmRemoved = arg;
    }
    
    public ComponentRef getBatteryRemoved()
    {
        return batteryRemoved;
    }

    public void setBatteryRemoved(ComponentRef arg)
    {
        batteryRemoved = arg;
    }
    
    public ControllerRef getNonFruBatteryRemoved()
    {
        return nonFruBatteryRemoved;
    }

    public void setNonFruBatteryRemoved(ControllerRef arg)
    {
        nonFruBatteryRemoved = arg;
    }
    
    public VolumeCopyRef getFailedVolumeCopy()
    {
        return failedVolumeCopy;
    }

    public void setFailedVolumeCopy(VolumeCopyRef arg)
    {
        failedVolumeCopy = arg;
    }
    
    /**
     * Case 70 payload; it is a separate PremiumFeature object from the other feature fields, so
     * setting one never affects another.
     */
    public PremiumFeature getVolcopyFeature()
    {
        return volcopyFeature;
    }

    public void setVolcopyFeature(PremiumFeature arg)
    {
        volcopyFeature = arg;
    }
    
    public ChannelDegradedFailure getChannelDegradedFailure()
    {
        return channelDegradedFailure;
    }

    public void setChannelDegradedFailure(ChannelDegradedFailure arg)
    {
        channelDegradedFailure = arg;
    }
    
    public TrayRef getUnsupportedTray()
    {
        return unsupportedTray;
    }

    public void setUnsupportedTray(TrayRef arg)
    {
        unsupportedTray  = arg;
    }
    
    public SpeedNegError getSpeedNegError()
    {
        return speedNegError;
    }

    public void setSpeedNegError(SpeedNegError arg)
    {
        speedNegError = arg;
    }
    
    /**
     * Case 74 payload; usmExistError, case 75, is a separate object of the same type.
     */
    public UsmError getUsmDbFullError()
    {
        return usmDbFullError;
    }

    public void setUsmDbFullError(UsmError arg)
    {
        usmDbFullError = arg;
    }
    
    public UsmError getUsmExistError()
    {
        return usmExistError;
    }

    public void setUsmExistError(UsmError arg)
    {
        usmExistError = arg;
    }
    
    public PathDegradedFailure getPathDegradedFailure()
    {
        return pathDegradedFailure;
    }

    public void setPathDegradedFailure(PathDegradedFailure arg)
    {
        pathDegradedFailure = arg;
    }
    
    /**
     * Case 78 payload.
     */
    public PremiumFeature getMixeddrivetypesFeature()
    {
        return mixeddrivetypesFeature;
    }

    public void setMixeddrivetypesFeature(PremiumFeature arg)
    {
        mixeddrivetypesFeature = arg;
    }
    
    /**
     * Case 93 payload.
     */
    public PremiumFeature getGoldkeyFeature()
    {
        return goldkeyFeature;
    }

    public void setGoldkeyFeature(PremiumFeature arg)
    {
        goldkeyFeature = arg;
    }
    
    public TrayRefList getDriveTraysNotGroupedTogether()
    {
        return driveTraysNotGroupedTogether;
    }

    /**
     * Sets the case 92 list; a null here makes xdrEncode or xdrDecode for case 92 throw
     * NullPointerException.
     */
    public void setDriveTraysNotGroupedTogether(TrayRefList arg)
    {
        driveTraysNotGroupedTogether = arg;
    }
    
    /**
     * Writes a length-framed union: a length mark, the discriminant, then exactly one member
     * chosen by the discriminant's value. A RPCError thrown by the stream or any member's encoder
     * propagates, and setLength is then not reached.
     */
    public void xdrEncode( XDROutputStream xdrs )
        throws RPCError
    {
        int len;

        // The handle returned here is passed back to setLength after the body is written; the
        // decoder reads an int at this spot as the count of bytes that follow it.
        len = xdrs.prepareLength();

        // The discriminant goes first so that xdrDecode can pick the matching arm before it reads
        // any payload.
        recFailureType.xdrEncode( xdrs );
        
        // There is no default branch. Values not listed here (those below 1, 77, 79 to 91, and
        // above 93) write only the discriminant, and the decoder then reads no payload for them.
        switch (recFailureType.getValue())
        {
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
        // Case 16 maps to volFailDuringModifyMultiRaid and case 17 to volFail; xdrDecode uses the
        // same mapping, and the two must change together.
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
        // Case 42 is repositoryOverThreshold and case 43 repositoryFull, opposite to their field
        // order.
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
        // Case 46 is esmMiswire, declared much earlier, beside the fields of cases 31 and 32.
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
        // Cases 65 to 76 follow field declaration order from minihubRef through
        // pathDegradedFailure.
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
        // Case 77 is absent, so a discriminant of 77 falls through with no payload.
        case 78:
             mixeddrivetypesFeature.xdrEncode(xdrs);
            break;
        // Cases 92 and 93 are the only ones above 78; the values between them are not handled.
        case 92:
             driveTraysNotGroupedTogether.xdrEncode(xdrs);
            break;
        case 93:
             goldkeyFeature.xdrEncode(xdrs);
            break;
        }
        // Must run after the switch so that the length written for this entry covers the
        // discriminant and the chosen member.
        xdrs.setLength(len);
    }

    /**
     * Reads an entry written by xdrEncode: the byte count, the discriminant and the matching
     * member, then positions the stream at the recorded end. Only recFailureType and the chosen
     * member are overwritten; every other member keeps what it held before, possibly from an
     * earlier decode.
     */
    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    {
        // Number of bytes left unread in this entry after the arm is decoded; computed at the end
        // and passed to skip.
        int stop;
        int length;
        
        // end position of this entry: encoded byte count plus current position
        length = xdrs.getInt() + xdrs.getPosition();
        
        // Filled in place, so an entry built with the copy constructor sees the new discriminant
        // too.
        recFailureType.xdrDecode( xdrs );
        // Same case-to-member mapping as in xdrEncode; a number moved or added in one switch must
        // be mirrored in the other, or the decoder reads the payload into the wrong type.
        switch (recFailureType.getValue())
        {
        // Each case reads into the existing member object instead of creating one, so getters
        // called afterwards return the same instances as before the decode.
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
        // Case 16 decodes into volFailDuringModifyMultiRaid and case 17 into volFail, matching the
        // encoder.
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
        // Case 42 fills repositoryOverThreshold and 43 fills repositoryFull, as in xdrEncode.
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
        // A discriminant of 77, like any value with no case, decodes no member; the final skip
        // then passes over whatever bytes the entry holds.
        case 78:
             mixeddrivetypesFeature.xdrDecode(xdrs);
            break;
        // Cases 92 and 93 mirror the encoder: the tray list, then goldkeyFeature.
        case 92:
             driveTraysNotGroupedTogether.xdrDecode(xdrs);
            break;
        case 93:
             goldkeyFeature.xdrDecode(xdrs);
            break;
        }

        // Java evaluates getInt before getPosition, so the end was measured from the first byte
        // after the count. For example, with a count of 20 read when the position is 104, the end
        // is 124; if the arm consumes 12 bytes to reach 116, stop is 8.
        stop = length - xdrs.getPosition();
        // Skipping the unread tail puts the stream at the first byte after this entry even when
        // the arm read fewer bytes than were sent or no case matched. That lets a caller decode
        // the next value from the correct position.
        xdrs.skip(stop);
    }
}
