/*
 * Carries one recovery-failure record as an XDR tagged union: a RecoveryFailureType tag plus one
 * payload member per failure kind, of which only the member picked by the tag's value goes on the
 * wire. A caller sets the tag, fills the matching member through its setter or through the object
 * its getter returns, then calls xdrEncode. xdrDecode reads the tag first and decodes into the
 * member it names. Both directions wrap the record in a length prefix, and the decoder uses it to
 * land exactly at the record's end. The tag-to-member table in xdrEncode and xdrDecode must stay
 * identical or records will not round-trip.
 */
package zaltevo.v0912api02.symbol;

import zaltevo.v0912api02.jrpc.RPCError;
import zaltevo.v0912api02.jrpc.XDRInputStream;
import zaltevo.v0912api02.jrpc.XDROutputStream;
import zaltevo.v0912api02.jrpc.XDRType;

/**
 * Holds 80 fields: the tag recFailureType and 79 payload members. Every field starts as a fresh
 * default object, so none is null until a setter stores null. Members the tag does not select are
 * neither written nor read. When the same instance is decoded more than once, those members keep
 * values from earlier use rather than being reset.
 */
public class FailureTypeEntry
   implements XDRType, SYMbolAPIConstants
{
   /**
    * Discriminant read by both switches; its getValue() result chooses the single member that is
    * encoded or decoded. Changing it retargets xdrEncode without touching any member, so the tag
    * and the filled member have to be kept in step by the caller.
    */
   private RecoveryFailureType      recFailureType                  = new RecoveryFailureType();
   /**
    * Payloads for tags 1 to 9, in declaration order from fanFail through upsOnBattery. All nine
    * share the ComponentRef type, so after decoding only recFailureType, not the object's type,
    * tells which of them was received.
    */
   private ComponentRef             fanFail                         = new ComponentRef();
   private ComponentRef             powerSupplyFail                 = new ComponentRef();
   private ComponentRef             miniHubFail                     = new ComponentRef();
   private ComponentRef             esmFail                         = new ComponentRef();
   private ComponentRef             batteryWarn                     = new ComponentRef();
   private ComponentRef             batteryFail                     = new ComponentRef();
   private ComponentRef             nominalTempWarn                 = new ComponentRef();
   private ComponentRef             maxTempWarn                     = new ComponentRef();
   private ComponentRef             upsOnBattery                    = new ComponentRef();
   /**
    * Tag 10 payload and the only NotOnPreferredPath member.
    */
   private NotOnPreferredPath       nonPreferredPath                = new NotOnPreferredPath();
   /**
    * Tags 11 and 12 both carry a ControllerRef; code that inspects a decoded entry must read the
    * tag to know which of the two fields holds the data.
    */
   private ControllerRef            memParityError                  = new ControllerRef();
   private ControllerRef            chFail                          = new ControllerRef();
   /**
    * Volume-group payloads for tags 13 to 22 except 19. Declaration order differs from tag order
    * here: volFailDuringModifyMultiRaid is tag 16 and volFail is tag 17. When adding or
    * renumbering members, follow the switches rather than this list.
    */
   private VolumeGroupRef           volDegraded                     = new VolumeGroupRef();
   private VolumeGroupRef           volFailInterruptedWrite         = new VolumeGroupRef();
   private VolumeGroupRef           volFailDuringModify             = new VolumeGroupRef();
   private VolumeGroupRef           volFail                         = new VolumeGroupRef();
   private VolumeGroupRef           volFailMultiRaid                = new VolumeGroupRef();
   private VolumeGroupRef           volFailDuringModifyMultiRaid    = new VolumeGroupRef();
   /**
    * Tag 19; the only VolumeRef member, placed among VolumeGroupRef fields.
    */
   private VolumeRef                volImpaired                     = new VolumeRef();
   private VolumeGroupRef           volFailAwaitingInit             = new VolumeGroupRef();
   private VolumeGroupRef           volHotSpareInUse                = new VolumeGroupRef();
   private VolumeGroupRef           volGroupOffline                 = new VolumeGroupRef();
   /**
    * Tags 23 to 27 mix types. driveFail, driveFailImpendingLow and driveUncertified hold DriveRef,
    * while driveFailImpendingHigh (24) and driveFailImpendingMed (25) hold VolumeGroupRef. Check
    * each field's declared type rather than assuming it from the name pattern.
    */
   private DriveRef                 driveFail                       = new DriveRef();
   private VolumeGroupRef           driveFailImpendingHigh          = new VolumeGroupRef();
   private VolumeGroupRef           driveFailImpendingMed           = new VolumeGroupRef();
   private DriveRef                 driveFailImpendingLow           = new DriveRef();
   private DriveRef                 driveUncertified                = new DriveRef();
   /**
    * Tags 28 and 29, both ControllerRef.
    */
   private ControllerRef            offlineCtl                      = new ControllerRef();
   private ControllerRef            passiveCtl                      = new ControllerRef();

   /**
    * Tag 30. It is one of six PremiumFeature members; the others are tags 48, 49, 70, 78 and 93.
    */
   private PremiumFeature           spmFeature                      = new PremiumFeature();

   /**
    * Tag 31.
    */
   private TrayRef                  trayCodeMismatch                = new TrayRef();

   /**
    * Tag 46, not 32. Both switches list it between tags 34 and 35.
    */
   private TrayRef                  esmMiswire                      = new TrayRef();

   /**
    * Tags 32, 33 and 34, in this order; each has its own failure type rather than a shared
    * reference type.
    */
   private DriveLostRedundancyFailure driveRedundancyFailure        = new DriveLostRedundancyFailure();
   private TrayLostRedundancyFailure  trayRedundancyFailure         = new TrayLostRedundancyFailure();
   private EsmLostRedundancyFailure   esmRedundancyFailure          = new EsmLostRedundancyFailure();

   /**
    * Tag 35, a single TrayRef.
    */
   private TrayRef                  trayIDMismatch                  = new TrayRef();
   /**
    * Tag 36. It is one of the two TrayRefList members; the other is driveTraysNotGroupedTogether
    * under tag 92.
    */
   private TrayRefList              trayIDConflicts                 = new TrayRefList();

   /**
    * Tags 37 to 41, in declaration order. transceiverModuleFailed is a ComponentRef and the
    * following four are ControllerRef.
    */
   private ComponentRef             transceiverModuleFailed         = new ComponentRef();
   private ControllerRef            chanMiswire                     = new ControllerRef();
   private ControllerRef            nonFruBatteryWarn               = new ControllerRef();
   private ControllerRef            nonFruBatteryFail               = new ControllerRef();
   private ControllerRef            rpaParityError                  = new ControllerRef();

   /**
    * repositoryFull is tag 43, while repositoryOverThreshold just below is tag 42, so declaration
    * order is again not tag order; snapFail is tag 44.
    */
   private FullRepository           repositoryFull                  = new FullRepository();
   private LegacyVolRef             repositoryOverThreshold         = new LegacyVolRef();
   private SnapshotFailure          snapFail                        = new SnapshotFailure();

   /**
    * Tag 47.
    */
   private GhostVolRef              ghostVolume                     = new GhostVolRef();

   /**
    * miniHubUnsupported is tag 45; snapshotFeature and rvmFeature are tags 48 and 49.
    */
   private ComponentRef             miniHubUnsupported              = new ComponentRef();
   private PremiumFeature           snapshotFeature                 = new PremiumFeature();
   private PremiumFeature           rvmFeature                      = new PremiumFeature();

   /**
    * Tags 50 to 53, in declaration order, each with its own type.
    */
   private MetadataOffline          metadataOffline                 = new MetadataOffline();
   private DualMirrorPrimary        dualMirrorPrimary               = new DualMirrorPrimary();
   private DualMirrorSecondary      dualMirrorSecondary             = new DualMirrorSecondary();
   private MirrorUnsynchronized     mirrorUnsynchronized            = new MirrorUnsynchronized();

   /**
    * Tags 54 to 57, in declaration order.
    */
   private RemoteVolNoLUN           remoteVolNoLUN                  = new RemoteVolNoLUN();
   private RemoteVolNoArray         remoteVolNoArray                = new RemoteVolNoArray();
   private RemoteVolNoFabric        remoteVolNoFabric               = new RemoteVolNoFabric();
   private RemoteVolWWNChangeFailed remoteVolWWNChangeFailed        = new RemoteVolWWNChangeFailed();

   /**
    * Tags 58 to 65. The five ComponentRef fields take 58 to 62, speedMismatchDrive is 63,
    * drvBypassCauseUnknown is 64 and minihubRef is 65.
    */
   private ComponentRef             fanStatUnknown                  = new ComponentRef();
   private ComponentRef             powerSupplyStatUnknown          = new ComponentRef();
   private ComponentRef             esmStatUnknown                  = new ComponentRef();
   private ComponentRef             tempSensorStatUnknown           = new ComponentRef();
   private ComponentRef             transceiverModuleStatUnknown    = new ComponentRef();
   private DriveRef                 speedMismatchDrive              = new DriveRef();
   private DriveRef                 drvBypassCauseUnknown           = new DriveRef();
   private ComponentRef             minihubRef                      = new ComponentRef();

   /**
    * Tags 66, 67 and 68; the switches list them as 67, 66, 68, which changes nothing about
    * matching.
    */
   private ComponentRef             esmRemoved                      = new ComponentRef();
   private ComponentRef             batteryRemoved                  = new ComponentRef();
   private ControllerRef            nonFruBatteryRemoved            = new ControllerRef();

   /**
    * Tags 69 and 70.
    */
   private VolumeCopyRef            failedVolumeCopy                = new VolumeCopyRef();
   private PremiumFeature           volcopyFeature                  = new PremiumFeature();

   /**
    * Tags 71, 72 and 73.
    */
   private ChannelDegradedFailure   channelDegradedFailure          = new ChannelDegradedFailure();
   private TrayRef                  unsupportedTray                 = new TrayRef();
   private SpeedNegError            speedNegError                   = new SpeedNegError();

   /**
    * Tags 74 and 75 share the UsmError type, so only the tag distinguishes the two conditions
    * after decoding.
    */
   private UsmError                 usmDbFullError                  = new UsmError();
   private UsmError                 usmExistError                   = new UsmError();

   /**
    * pathDegradedFailure is tag 76, mixeddrivetypesFeature is 78 and goldkeyFeature is 93. Tag 77
    * selects no member.
    */
   private PathDegradedFailure      pathDegradedFailure             = new PathDegradedFailure();
   private PremiumFeature           mixeddrivetypesFeature          = new PremiumFeature();
   private PremiumFeature           goldkeyFeature                  = new PremiumFeature();

   /**
    * Tag 92; together with goldkeyFeature it sits above the unlisted range 79 to 91.
    */
   private TrayRefList              driveTraysNotGroupedTogether    = new TrayRefList();

   /**
    * Relies entirely on the field initialisers. The resulting entry holds a default-constructed
    * tag and default members, and can be encoded straight away or used as the target of xdrDecode.
    */
   public FailureTypeEntry() {}

   /**
    * Shallow copy: all 80 assignments copy references, so the new entry and other share the tag
    * object and every member object. Decoding into either entry, or mutating a member obtained
    * from either one's getter, changes what both will encode. A null argument throws
    * NullPointerException on the first field read.
    */
   public FailureTypeEntry( FailureTypeEntry other )
   { 
      recFailureType                  = other.recFailureType;
      fanFail                         = other.fanFail;                        
      powerSupplyFail                 = other.powerSupplyFail;                
      miniHubFail                     = other.miniHubFail;                    
      esmFail                         = other.esmFail;                        
      batteryWarn                     = other.batteryWarn;                    
      batteryFail                     = other.batteryFail;                    
      nominalTempWarn                 = other.nominalTempWarn;                
      maxTempWarn                     = other.maxTempWarn;                    
      upsOnBattery                    = other.upsOnBattery;                   
      nonPreferredPath                = other.nonPreferredPath;               
      memParityError                  = other.memParityError;                 
      chFail                          = other.chFail;                         
      volDegraded                     = other.volDegraded;                    
      volFailInterruptedWrite         = other.volFailInterruptedWrite;        
      volFailDuringModify             = other.volFailDuringModify;            
      volFail                         = other.volFail;                        
      volFailMultiRaid                = other.volFailMultiRaid;               
      volFailDuringModifyMultiRaid    = other.volFailDuringModifyMultiRaid;   
      volImpaired                     = other.volImpaired;                    
      volFailAwaitingInit             = other.volFailAwaitingInit;            
      volHotSpareInUse                = other.volHotSpareInUse;               
      volGroupOffline                 = other.volGroupOffline;                
      driveFail                       = other.driveFail;                      
      driveFailImpendingHigh          = other.driveFailImpendingHigh;         
      driveFailImpendingMed           = other.driveFailImpendingMed;          
      driveFailImpendingLow           = other.driveFailImpendingLow;          
      driveUncertified                = other.driveUncertified;               
      offlineCtl                      = other.offlineCtl;                     
      passiveCtl                      = other.passiveCtl;                     
      spmFeature                      = other.spmFeature;                     
      trayCodeMismatch                = other.trayCodeMismatch;               
      esmMiswire                      = other.esmMiswire;                     
      driveRedundancyFailure          = other.driveRedundancyFailure;         
      trayRedundancyFailure           = other.trayRedundancyFailure;          
      esmRedundancyFailure            = other.esmRedundancyFailure;           
      trayIDMismatch                  = other.trayIDMismatch;                 
      trayIDConflicts                 = other.trayIDConflicts;                
      transceiverModuleFailed         = other.transceiverModuleFailed;        
      chanMiswire                     = other.chanMiswire;                    
      nonFruBatteryWarn               = other.nonFruBatteryWarn;              
      nonFruBatteryFail               = other.nonFruBatteryFail;              
      rpaParityError                  = other.rpaParityError;                 
      repositoryFull                  = other.repositoryFull;                 
      repositoryOverThreshold         = other.repositoryOverThreshold;        
      snapFail                        = other.snapFail;                       
      ghostVolume                     = other.ghostVolume;                    
      miniHubUnsupported              = other.miniHubUnsupported;             
      snapshotFeature                 = other.snapshotFeature;                
      rvmFeature                      = other.rvmFeature;                     
      metadataOffline                 = other.metadataOffline;                
      dualMirrorPrimary               = other.dualMirrorPrimary;              
      dualMirrorSecondary             = other.dualMirrorSecondary;            
      mirrorUnsynchronized            = other.mirrorUnsynchronized;           
      remoteVolNoLUN                  = other.remoteVolNoLUN;                 
      remoteVolNoArray                = other.remoteVolNoArray;               
      remoteVolNoFabric               = other.remoteVolNoFabric;              
      remoteVolWWNChangeFailed        = other.remoteVolWWNChangeFailed;       
      fanStatUnknown                  = other.fanStatUnknown;                 
      powerSupplyStatUnknown          = other.powerSupplyStatUnknown;         
      esmStatUnknown                  = other.esmStatUnknown;                 
      tempSensorStatUnknown           = other.tempSensorStatUnknown;          
      transceiverModuleStatUnknown    = other.transceiverModuleStatUnknown;   
      speedMismatchDrive              = other.speedMismatchDrive;             
      drvBypassCauseUnknown           = other.drvBypassCauseUnknown;          
      minihubRef                      = other.minihubRef;                     
      esmRemoved                      = other.esmRemoved;                     
      batteryRemoved                  = other.batteryRemoved;                 
      nonFruBatteryRemoved            = other.nonFruBatteryRemoved;           
      failedVolumeCopy                = other.failedVolumeCopy;               
      volcopyFeature                  = other.volcopyFeature;                 
      channelDegradedFailure          = other.channelDegradedFailure;         
      unsupportedTray                 = other.unsupportedTray;                
      speedNegError                   = other.speedNegError;                  
      usmDbFullError                  = other.usmDbFullError;                 
      usmExistError                   = other.usmExistError;                  
      pathDegradedFailure             = other.pathDegradedFailure;            
      mixeddrivetypesFeature          = other.mixeddrivetypesFeature;         
      goldkeyFeature                  = other.goldkeyFeature;                 
      driveTraysNotGroupedTogether    = other.driveTraysNotGroupedTogether;   
   }

   /**
    * Returns the live tag object, not a copy; altering its value through this reference changes
    * which member the next xdrEncode writes.
    */
   public RecoveryFailureType getRecFailureType()
   {
      return( recFailureType );
   }

   /**
    * Stores the reference as given. With a null tag, xdrEncode throws NullPointerException right
    * after reserving the length prefix, and xdrDecode throws after reading the length word.
    */
   public void setRecFailureType( RecoveryFailureType recFailureType )
   {
      this.recFailureType = recFailureType;
   }

   /**
    * Payload getters return the held object itself. A caller can therefore fill a member in place
    * before encoding, instead of building a new one and passing it to the setter.
    */
   public ComponentRef getFanFail()
   {
      return( fanFail );
   }

   /**
    * Payload setters store the reference without checking or copying. A null member causes a
    * NullPointerException only when its tag is the one selected, because each switch touches just
    * that member.
    */
   public void setFanFail( ComponentRef fanFail )
   {
      this.fanFail = fanFail;
   }

   public ComponentRef getPowerSupplyFail()
   {
      return( powerSupplyFail );
   }

   public void setPowerSupplyFail( ComponentRef powerSupplyFail )
   {
      this.powerSupplyFail = powerSupplyFail;
   }

   public ComponentRef getMiniHubFail()
   {
      return( miniHubFail );
   }

   public void setMiniHubFail( ComponentRef miniHubFail )
   {
      this.miniHubFail = miniHubFail;
   }

   public ComponentRef getEsmFail()
   {
      return( esmFail );
   }

   public void setEsmFail( ComponentRef esmFail )
   {
      this.esmFail = esmFail;
   }

   public ComponentRef getBatteryWarn()
   {
      return( batteryWarn );
   }

   public void setBatteryWarn( ComponentRef batteryWarn )
   {
      this.batteryWarn = batteryWarn;
   }

   /**
    * Tag 6 payload; it shares the ComponentRef type with batteryWarn (tag 5) and batteryRemoved
    * (tag 67).
    */
   public ComponentRef getBatteryFail()
   {
      return( batteryFail );
   }

   public void setBatteryFail( ComponentRef batteryFail )
   {
      this.batteryFail = batteryFail;
   }

   public ComponentRef getNominalTempWarn()
   {
      return( nominalTempWarn );
   }

   public void setNominalTempWarn( ComponentRef nominalTempWarn )
   {
      this.nominalTempWarn = nominalTempWarn;
   }

   public ComponentRef getMaxTempWarn()
   {
      return( maxTempWarn );
   }

   public void setMaxTempWarn( ComponentRef maxTempWarn )
   {
      this.maxTempWarn = maxTempWarn;
   }

   public ComponentRef getUpsOnBattery()
   {
      return( upsOnBattery );
   }

   public void setUpsOnBattery( ComponentRef upsOnBattery )
   {
      this.upsOnBattery = upsOnBattery;
   }

   public NotOnPreferredPath getNonPreferredPath()
   {
      return( nonPreferredPath );
   }

   public void setNonPreferredPath( NotOnPreferredPath nonPreferredPath )
   {
      this.nonPreferredPath = nonPreferredPath;
   }

   public ControllerRef getMemParityError()
   {
      return( memParityError );
   }

   public void setMemParityError( ControllerRef memParityError )
   {
      this.memParityError = memParityError;
   }

   public ControllerRef getChFail()
   {
      return( chFail );
   }

   /**
    * The parameter name differs from the field name; the assignment still targets chFail, the tag
    * 12 payload.
    */
   public void setChFail( ControllerRef ch )
   {
      this.chFail = ch;
   }

   public VolumeGroupRef getVolDegraded()
   {
      return( volDegraded );
   }

   public void setVolDegraded( VolumeGroupRef volDegraded )
   {
      this.volDegraded = volDegraded;
   }

   public VolumeGroupRef getVolFailInterruptedWrite()
   {
      return( volFailInterruptedWrite );
   }

   public void setVolFailInterruptedWrite( VolumeGroupRef volFailInterruptedWrite )
   {
      this.volFailInterruptedWrite = volFailInterruptedWrite;
   }

   public VolumeGroupRef getVolFailDuringModify()
   {
      return( volFailDuringModify );
   }

   public void setVolFailDuringModify( VolumeGroupRef volFailDuringModify )
   {
      this.volFailDuringModify = volFailDuringModify;
   }

   public VolumeGroupRef getVolFail()
   {
      return( volFail );
   }

   public void setVolFail( VolumeGroupRef volFail )
   {
      this.volFail = volFail;
   }

   public VolumeGroupRef getVolFailMultiRaid()
   {
      return( volFailMultiRaid );
   }

   public void setVolFailMultiRaid( VolumeGroupRef volFailMultiRaid )
   {
      this.volFailMultiRaid = volFailMultiRaid;
   }

   public VolumeGroupRef getVolFailDuringModifyMultiRaid()
   {
      return( volFailDuringModifyMultiRaid );
   }

   /**
    * Sets the tag 16 payload, which sits before volFail (17) in both switches despite being
    * declared later.
    */
   public void setVolFailDuringModifyMultiRaid( VolumeGroupRef volFailDuringModifyMultiRaid )
   {
      this.volFailDuringModifyMultiRaid = volFailDuringModifyMultiRaid;
   }

   public VolumeRef getVolImpaired()
   {
      return( volImpaired );
   }

   public void setVolImpaired( VolumeRef volImpaired )
   {
      this.volImpaired = volImpaired;
   }

   public VolumeGroupRef getVolFailAwaitingInit()
   {
      return( volFailAwaitingInit );
   }

   public void setVolFailAwaitingInit( VolumeGroupRef volFailAwaitingInit )
   {
      this.volFailAwaitingInit = volFailAwaitingInit;
   }

   public VolumeGroupRef getVolHotSpareInUse()
   {
      return( volHotSpareInUse );
   }

   public void setVolHotSpareInUse( VolumeGroupRef volHotSpareInUse )
   {
      this.volHotSpareInUse = volHotSpareInUse;
   }

   public VolumeGroupRef getVolGroupOffline()
   {
      return( volGroupOffline );
   }

   public void setVolGroupOffline( VolumeGroupRef volGroupOffline )
   {
      this.volGroupOffline = volGroupOffline;
   }

   public DriveRef getDriveFail()
   {
      return( driveFail );
   }

   public void setDriveFail( DriveRef driveFail )
   {
      this.driveFail = driveFail;
   }

   public VolumeGroupRef getDriveFailImpendingHigh()
   {
      return( driveFailImpendingHigh );
   }

   /**
    * Writes driveFailImpendingHigh, the tag 24 payload, which takes a VolumeGroupRef.
    * setDriveFailImpendingLow takes a DriveRef, so the two cannot be passed the same object.
    */
   public void setDriveFailImpendingHigh( VolumeGroupRef driveFailImpending )
   {
      this.driveFailImpendingHigh = driveFailImpending;
   }

   public VolumeGroupRef getDriveFailImpendingMed()
   {
      return( driveFailImpendingMed );
   }

   public void setDriveFailImpendingMed( VolumeGroupRef driveFailImpendingMed )
   {
      this.driveFailImpendingMed = driveFailImpendingMed;
   }

   public DriveRef getDriveFailImpendingLow()
   {
      return( driveFailImpendingLow );
   }

   public void setDriveFailImpendingLow( DriveRef driveFailImpendingLow )
   {
      this.driveFailImpendingLow = driveFailImpendingLow;
   }

   public DriveRef getDriveUncertified()
   {
      return( driveUncertified );
   }

   public void setDriveUncertified( DriveRef driveUncertified )
   {
      this.driveUncertified = driveUncertified;
   }

   public ControllerRef getOfflineCtl()
   {
      return( offlineCtl );
   }

   public void setOfflineCtl( ControllerRef offlineCtl )
   {
      this.offlineCtl = offlineCtl;
   }

   public ControllerRef getPassiveCtl()
   {
      return( passiveCtl );
   }

   public void setPassiveCtl( ControllerRef passiveCtl )
   {
      this.passiveCtl = passiveCtl;
   }

   public PremiumFeature getSpmFeature()
   {
      return( spmFeature );
   }

   public void setSpmFeature( PremiumFeature spmFeature )
   {
      this.spmFeature = spmFeature;
   }

   public TrayRef getTrayCodeMismatch()
   {
      return( trayCodeMismatch );
   }

   public void setTrayCodeMismatch( TrayRef trayCodeMismatch )
   {
      this.trayCodeMismatch = trayCodeMismatch;
   }

   public TrayRef getEsmMiswire()
   {
      return( esmMiswire );
   }

   public void setEsmMiswire( TrayRef esmMiswire )
   {
      this.esmMiswire = esmMiswire;
   }

   /**
    * Tag 32 payload, decoded in place into this object when that tag arrives.
    */
   public DriveLostRedundancyFailure getDriveRedundancyFailure()
   {
      return( driveRedundancyFailure );
   }

   public void setDriveRedundancyFailure( DriveLostRedundancyFailure driveRedundancyFailure )
   {
      this.driveRedundancyFailure = driveRedundancyFailure;
   }

   public TrayLostRedundancyFailure getTrayRedundancyFailure()
   {
      return( trayRedundancyFailure );
   }

   public void setTrayRedundancyFailure( TrayLostRedundancyFailure trayRedundancyFailure )
   {
      this.trayRedundancyFailure = trayRedundancyFailure;
   }

   public EsmLostRedundancyFailure getEsmRedundancyFailure()
   {
      return( esmRedundancyFailure );
   }

   public void setEsmRedundancyFailure( EsmLostRedundancyFailure esmRedundancyFailure )
   {
      this.esmRedundancyFailure = esmRedundancyFailure;
   }

   public TrayRef getTrayIDMismatch()
   {
      return( trayIDMismatch );
   }

   public void setTrayIDMismatch( TrayRef trayIDMismatch )
   {
      this.trayIDMismatch = trayIDMismatch;
   }

   /**
    * Returns the live list decoded under tag 36; changes made through it are encoded the next time
    * tag 36 is selected.
    */
   public TrayRefList getTrayIDConflicts()
   {
      return( trayIDConflicts );
   }

   public void setTrayIDConflicts( TrayRefList trayIDConflicts )
   {
      this.trayIDConflicts = trayIDConflicts;
   }

   public ComponentRef getTransceiverModuleFailed()
   {
      return( transceiverModuleFailed );
   }

   public void setTransceiverModuleFailed( ComponentRef transceiverModuleFailed )
   {
      this.transceiverModuleFailed = transceiverModuleFailed;
   }

   public ControllerRef getChanMiswire()
   {
      return( chanMiswire );
   }

   public void setChanMiswire( ControllerRef chanMiswire )
   {
      this.chanMiswire = chanMiswire;
   }

   public ControllerRef getNonFruBatteryWarn()
   {
      return( nonFruBatteryWarn );
   }

   public void setNonFruBatteryWarn( ControllerRef nonFruBatteryWarn )
   {
      this.nonFruBatteryWarn = nonFruBatteryWarn;
   }

   public ControllerRef getNonFruBatteryFail()
   {
      return( nonFruBatteryFail );
   }

   public void setNonFruBatteryFail( ControllerRef nonFruBatteryFail )
   {
      this.nonFruBatteryFail = nonFruBatteryFail;
   }

   public ControllerRef getRpaParityError()
   {
      return( rpaParityError );
   }

   public void setRpaParityError( ControllerRef rpaParityError )
   {
      this.rpaParityError = rpaParityError;
   }

   /**
    * Tag 43 payload; repositoryOverThreshold, not this, is tag 42.
    */
   public FullRepository getRepositoryFull()
   {
      return( repositoryFull );
   }

   public void setRepositoryFull( FullRepository repositoryFull )
   {
      this.repositoryFull = repositoryFull;
   }

   public LegacyVolRef getRepositoryOverThreshold()
   {
      return( repositoryOverThreshold );
   }

   public void setRepositoryOverThreshold( LegacyVolRef repositoryOverThreshold )
   {
      this.repositoryOverThreshold = repositoryOverThreshold;
   }

   public SnapshotFailure getSnapFail()
   {
      return( snapFail );
   }

   public void setSnapFail( SnapshotFailure snapFail )
   {
      this.snapFail = snapFail;
   }

   public GhostVolRef getGhostVolume()
   {
      return( ghostVolume );
   }

   public void setGhostVolume( GhostVolRef ghostVolume )
   {
      this.ghostVolume = ghostVolume;
   }

   public ComponentRef getMiniHubUnsupported()
   {
      return( miniHubUnsupported );
   }

   public void setMiniHubUnsupported( ComponentRef miniHubUnsupported )
   {
      this.miniHubUnsupported = miniHubUnsupported;
   }

   public PremiumFeature getSnapshotFeature()
   {
      return( snapshotFeature );
   }

   public void setSnapshotFeature( PremiumFeature snapshotFeature )
   {
      this.snapshotFeature = snapshotFeature;
   }

   public PremiumFeature getRvmFeature()
   {
      return( rvmFeature );
   }

   public void setRvmFeature( PremiumFeature rvmFeature )
   {
      this.rvmFeature = rvmFeature;
   }

   /**
    * Tag 50 payload; its getter and setter behave like all the others, sharing the reference with
    * the caller.
    */
   public MetadataOffline getMetadataOffline()
   {
      return( metadataOffline );
   }

   public void setMetadataOffline( MetadataOffline metadataOffline )
   {
      this.metadataOffline = metadataOffline;
   }

   public DualMirrorPrimary getDualMirrorPrimary()
   {
      return( dualMirrorPrimary );
   }

   public void setDualMirrorPrimary( DualMirrorPrimary dualMirrorPrimary )
   {
      this.dualMirrorPrimary = dualMirrorPrimary;
   }

   public DualMirrorSecondary getDualMirrorSecondary()
   {
      return( dualMirrorSecondary );
   }

   public void setDualMirrorSecondary( DualMirrorSecondary dualMirrorSecondary )
   {
      this.dualMirrorSecondary = dualMirrorSecondary;
   }

   public MirrorUnsynchronized getMirrorUnsynchronized()
   {
      return( mirrorUnsynchronized );
   }

   public void setMirrorUnsynchronized( MirrorUnsynchronized mirrorUnsynchronized )
   {
      this.mirrorUnsynchronized = mirrorUnsynchronized;
   }

   /**
    * Tag 54 payload, the first of four remote-volume members numbered 54 to 57.
    */
   public RemoteVolNoLUN getRemoteVolNoLUN()
   {
      return( remoteVolNoLUN );
   }

   public void setRemoteVolNoLUN( RemoteVolNoLUN remoteVolNoLUN )
   {
      this.remoteVolNoLUN = remoteVolNoLUN;
   }

   public RemoteVolNoArray getRemoteVolNoArray()
   {
      return( remoteVolNoArray );
   }

   public void setRemoteVolNoArray( RemoteVolNoArray remoteVolNoArray )
   {
      this.remoteVolNoArray = remoteVolNoArray;
   }

   public RemoteVolNoFabric getRemoteVolNoFabric()
   {
      return( remoteVolNoFabric );
   }

   public void setRemoteVolNoFabric( RemoteVolNoFabric remoteVolNoFabric )
   {
      this.remoteVolNoFabric = remoteVolNoFabric;
   }

   public RemoteVolWWNChangeFailed getRemoteVolWWNChangeFailed()
   {
      return( remoteVolWWNChangeFailed );
   }

   public void setRemoteVolWWNChangeFailed( RemoteVolWWNChangeFailed remoteVolWWNChangeFailed )
   {
      this.remoteVolWWNChangeFailed = remoteVolWWNChangeFailed;
   }

   /**
    * Tag 58 payload, the first of the ComponentRef members numbered 58 to 62.
    */
   public ComponentRef getFanStatUnknown()
   {
      return( fanStatUnknown );
   }

   public void setFanStatUnknown( ComponentRef fanStatUnknown )
   {
      this.fanStatUnknown = fanStatUnknown;
   }

   public ComponentRef getPowerSupplyStatUnknown()
   {
      return( powerSupplyStatUnknown );
   }

   public void setPowerSupplyStatUnknown( ComponentRef powerSupplyStatUnknown )
   {
      this.powerSupplyStatUnknown = powerSupplyStatUnknown;
   }

   public ComponentRef getEsmStatUnknown()
   {
      return( esmStatUnknown );
   }

   public void setEsmStatUnknown( ComponentRef esmStatUnknown )
   {
      this.esmStatUnknown = esmStatUnknown;
   }

   public ComponentRef getTempSensorStatUnknown()
   {
      return( tempSensorStatUnknown );
   }

   public void setTempSensorStatUnknown( ComponentRef tempSensorStatUnknown )
   {
      this.tempSensorStatUnknown = tempSensorStatUnknown;
   }

   public ComponentRef getTransceiverModuleStatUnknown()
   {
      return( transceiverModuleStatUnknown );
   }

   public void setTransceiverModuleStatUnknown( ComponentRef transceiverModuleStatUnknown )
   {
      this.transceiverModuleStatUnknown = transceiverModuleStatUnknown;
   }

   public DriveRef getSpeedMismatchDrive()
   {
      return( speedMismatchDrive );
   }

   public void setSpeedMismatchDrive( DriveRef speedMismatchDrive )
   {
      this.speedMismatchDrive = speedMismatchDrive;
   }

   /**
    * Tag 64 payload; both switches list it before tag 63.
    */
   public DriveRef getDrvBypassCauseUnknown()
   {
      return( drvBypassCauseUnknown );
   }

   public void setDrvBypassCauseUnknown( DriveRef drvBypassCauseUnknown )
   {
      this.drvBypassCauseUnknown = drvBypassCauseUnknown;
   }

   public ComponentRef getMinihubRef()
   {
      return( minihubRef );
   }

   public void setMinihubRef( ComponentRef minihubRef )
   {
      this.minihubRef = minihubRef;
   }

   public ComponentRef getEsmRemoved()
   {
      return( esmRemoved );
   }

   public void setEsmRemoved( ComponentRef esmRemoved )
   {
      this.esmRemoved = esmRemoved;
   }

   public ComponentRef getBatteryRemoved()
   {
      return( batteryRemoved );
   }

   public void setBatteryRemoved( ComponentRef batteryRemoved )
   {
      this.batteryRemoved = batteryRemoved;
   }

   public ControllerRef getNonFruBatteryRemoved()
   {
      return( nonFruBatteryRemoved );
   }

   public void setNonFruBatteryRemoved( ControllerRef nonFruBatteryRemoved )
   {
      this.nonFruBatteryRemoved = nonFruBatteryRemoved;
   }

   /**
    * Tag 69 payload.
    */
   public VolumeCopyRef getFailedVolumeCopy()
   {
      return( failedVolumeCopy );
   }

   public void setFailedVolumeCopy( VolumeCopyRef failedVolumeCopy )
   {
      this.failedVolumeCopy = failedVolumeCopy;
   }

   public PremiumFeature getVolcopyFeature()
   {
      return( volcopyFeature );
   }

   public void setVolcopyFeature( PremiumFeature volcopyFeature )
   {
      this.volcopyFeature = volcopyFeature;
   }

   public ChannelDegradedFailure getChannelDegradedFailure()
   {
      return( channelDegradedFailure );
   }

   public void setChannelDegradedFailure( ChannelDegradedFailure channelDegradedFailure )
   {
      this.channelDegradedFailure = channelDegradedFailure;
   }

   public TrayRef getUnsupportedTray()
   {
      return( unsupportedTray );
   }

   public void setUnsupportedTray( TrayRef unsupportedTray )
   {
      this.unsupportedTray = unsupportedTray;
   }

   public SpeedNegError getSpeedNegError()
   {
      return( speedNegError );
   }

   public void setSpeedNegError( SpeedNegError speedNegError )
   {
      this.speedNegError = speedNegError;
   }

   /**
    * Tag 74 payload. usmExistError (tag 75) has the same type, so storing one shared UsmError in
    * both setters makes them alias each other.
    */
   public UsmError getUsmDbFullError()
   {
      return( usmDbFullError );
   }

   public void setUsmDbFullError( UsmError usmDbFullError )
   {
      this.usmDbFullError = usmDbFullError;
   }

   public UsmError getUsmExistError()
   {
      return( usmExistError );
   }

   public void setUsmExistError( UsmError usmExistError )
   {
      this.usmExistError = usmExistError;
   }

   public PathDegradedFailure getPathDegradedFailure()
   {
      return( pathDegradedFailure );
   }

   public void setPathDegradedFailure( PathDegradedFailure pathDegradedFailure )
   {
      this.pathDegradedFailure = pathDegradedFailure;
   }

   /**
    * Tag 78 payload; no member is mapped to tag 77.
    */
   public PremiumFeature getMixeddrivetypesFeature()
   {
      return( mixeddrivetypesFeature );
   }

   public void setMixeddrivetypesFeature( PremiumFeature mixeddrivetypesFeature )
   {
      this.mixeddrivetypesFeature = mixeddrivetypesFeature;
   }

   /**
    * Tag 93 payload, the highest tag either switch handles.
    */
   public PremiumFeature getGoldkeyFeature()
   {
      return( goldkeyFeature );
   }

   public void setGoldkeyFeature( PremiumFeature goldkeyFeature )
   {
      this.goldkeyFeature = goldkeyFeature;
   }

   /**
    * Tag 92 payload, and the second TrayRefList alongside trayIDConflicts.
    */
   public TrayRefList getDriveTraysNotGroupedTogether()
   {
      return( driveTraysNotGroupedTogether );
   }

   public void setDriveTraysNotGroupedTogether( TrayRefList driveTraysNotGroupedTogether )
   {
      this.driveTraysNotGroupedTogether = driveTraysNotGroupedTogether;
   }
	
   /**
    * Reserves the length prefix, writes the tag, writes at most one member, then back-fills the
    * prefix, so the prefix covers the tag plus the payload. Nothing checks that the selected
    * member was actually populated; a default-constructed member is encoded as it stands.
    */
   public void xdrEncode(XDROutputStream xdrOutStream)
   throws RPCError
   { 
      // Holds the token returned by prepareLength, which setLength needs to patch the prefix once
      // the payload size is known.
      int                         originalStreamLen_ll;

      // reserve room for the length prefix, filled in by setLength below
      originalStreamLen_ll = xdrOutStream.prepareLength();

      // The tag is written before any payload so a reader can choose the member before reading it;
      // xdrDecode relies on exactly this order.
      recFailureType.xdrEncode(xdrOutStream);

      // only the member selected by the failure type is written
      switch( recFailureType.getValue() )  {
         case 1  : fanFail.xdrEncode(xdrOutStream);
                   break;
         case 2  : powerSupplyFail.xdrEncode(xdrOutStream);
                   break;
         case 3  : miniHubFail.xdrEncode(xdrOutStream);
                   break;
         case 4  : esmFail.xdrEncode(xdrOutStream);
                   break;
         case 5  : batteryWarn.xdrEncode(xdrOutStream);
                   break;
         case 6  : batteryFail.xdrEncode(xdrOutStream);
                   break;
         case 7  : nominalTempWarn.xdrEncode(xdrOutStream);
                   break;
         case 8  : maxTempWarn.xdrEncode(xdrOutStream);
                   break;
         case 9  : upsOnBattery.xdrEncode(xdrOutStream);
                   break;
         case 10 : nonPreferredPath.xdrEncode(xdrOutStream);
                   break;
         case 11 : memParityError.xdrEncode(xdrOutStream);
                   break;
         case 12 : chFail.xdrEncode(xdrOutStream);
                   break;
         case 13 : volDegraded.xdrEncode(xdrOutStream);
                   break;
         case 14 : volFailInterruptedWrite.xdrEncode(xdrOutStream);
                   break;
         case 15 : volFailDuringModify.xdrEncode(xdrOutStream);
                   break;
         case 16 : volFailDuringModifyMultiRaid.xdrEncode(xdrOutStream);
                   break;
         case 17 : volFail.xdrEncode(xdrOutStream);
                   break;
         case 18 : volFailMultiRaid.xdrEncode(xdrOutStream);
                   break;
         case 19 : volImpaired.xdrEncode(xdrOutStream);
                   break;
         case 20 : volFailAwaitingInit.xdrEncode(xdrOutStream);
                   break;
         case 21 : volHotSpareInUse.xdrEncode(xdrOutStream);
                   break;
         case 22 : volGroupOffline.xdrEncode(xdrOutStream);
                   break;
         case 23 : driveFail.xdrEncode(xdrOutStream);
                   break;
         case 24 : driveFailImpendingHigh.xdrEncode(xdrOutStream);
                   break;
         case 25 : driveFailImpendingMed.xdrEncode(xdrOutStream);
                   break;
         case 26 : driveFailImpendingLow.xdrEncode(xdrOutStream);
                   break;
         case 27 : driveUncertified.xdrEncode(xdrOutStream);
                   break;
         case 28 : offlineCtl.xdrEncode(xdrOutStream);
                   break;
         case 29 : passiveCtl.xdrEncode(xdrOutStream);
                   break;
         case 30 : spmFeature.xdrEncode(xdrOutStream);
                   break;
         case 31 : trayCodeMismatch.xdrEncode(xdrOutStream);
                   break;
         case 32 : driveRedundancyFailure.xdrEncode(xdrOutStream);
                   break;
         case 33 : trayRedundancyFailure.xdrEncode(xdrOutStream);
                   break;
         case 34 : esmRedundancyFailure.xdrEncode(xdrOutStream);
                   break;
         // Tag 46 placed between 34 and 35; moving the case would not alter behaviour, whereas a
         // duplicate label would not compile.
         case 46 : esmMiswire.xdrEncode(xdrOutStream);
                   break;
         case 35 : trayIDMismatch.xdrEncode(xdrOutStream);
                   break;
         case 36 : trayIDConflicts.xdrEncode(xdrOutStream);
                   break;
         case 37 : transceiverModuleFailed.xdrEncode(xdrOutStream);
                   break;
         case 38 : chanMiswire.xdrEncode(xdrOutStream);
                   break;
         case 39 : nonFruBatteryWarn.xdrEncode(xdrOutStream);
                   break;
         case 40 : nonFruBatteryFail.xdrEncode(xdrOutStream);
                   break;
         case 41 : rpaParityError.xdrEncode(xdrOutStream);
                   break;
         case 42 : repositoryOverThreshold.xdrEncode(xdrOutStream);
                   break;
         case 43 : repositoryFull.xdrEncode(xdrOutStream);
                   break;  
         case 44 : snapFail.xdrEncode(xdrOutStream);
                   break;
         case 45 : miniHubUnsupported.xdrEncode(xdrOutStream);
                   break;
         case 47 : ghostVolume.xdrEncode(xdrOutStream);
                   break;
         case 48 : snapshotFeature.xdrEncode(xdrOutStream);
                   break;
         case 49 : rvmFeature.xdrEncode(xdrOutStream);
                   break;
         case 50 : metadataOffline.xdrEncode(xdrOutStream);
                   break;
         case 51 : dualMirrorPrimary.xdrEncode(xdrOutStream);
                   break;
         case 52 : dualMirrorSecondary.xdrEncode(xdrOutStream);
                   break;
         case 53 : mirrorUnsynchronized.xdrEncode(xdrOutStream);
                   break;
         case 54 : remoteVolNoLUN.xdrEncode(xdrOutStream);
                   break;
         case 55 : remoteVolNoArray.xdrEncode(xdrOutStream);
                   break;
         case 56 : remoteVolNoFabric.xdrEncode(xdrOutStream);
                   break;
         case 57 : remoteVolWWNChangeFailed.xdrEncode(xdrOutStream);
                   break;
         // Tags 66 to 68 appear here, out of numeric order and before 58; only the label value
         // decides the match.
         case 67 : batteryRemoved.xdrEncode(xdrOutStream);
                   break;
         case 66 : esmRemoved.xdrEncode(xdrOutStream);
                   break;
         case 68 : nonFruBatteryRemoved.xdrEncode(xdrOutStream);
                   break;
         case 58 : fanStatUnknown.xdrEncode(xdrOutStream);
                   break;
         case 59 : powerSupplyStatUnknown.xdrEncode(xdrOutStream);
                   break;
         case 60 : esmStatUnknown.xdrEncode(xdrOutStream);
                   break;
         case 61 : tempSensorStatUnknown.xdrEncode(xdrOutStream);
                   break; 
         case 62 : transceiverModuleStatUnknown.xdrEncode(xdrOutStream);
                   break;
         // 64 comes before 63 here and in xdrDecode, which is harmless because labels are matched
         // by value.
         case 64 : drvBypassCauseUnknown.xdrEncode(xdrOutStream);
                   break;
         case 63 : speedMismatchDrive.xdrEncode(xdrOutStream);
                   break;
         case 65 : minihubRef.xdrEncode(xdrOutStream);
                   break;
         case 69 : failedVolumeCopy.xdrEncode(xdrOutStream);
                   break;
         case 70 : volcopyFeature.xdrEncode(xdrOutStream);
                   break;
         case 71 : channelDegradedFailure.xdrEncode(xdrOutStream);
                   break;
         case 72 : unsupportedTray.xdrEncode(xdrOutStream);
                   break;
         case 73 : speedNegError.xdrEncode(xdrOutStream);
                   break;
         case 74 : usmDbFullError.xdrEncode(xdrOutStream);
                   break;
         case 75 : usmExistError.xdrEncode(xdrOutStream);
                   break;
         case 76 : pathDegradedFailure.xdrEncode(xdrOutStream);
                   break;
         case 78 : mixeddrivetypesFeature.xdrEncode(xdrOutStream);
                   break;
         // Tag 92 follows 78 directly, so values 79 through 91 reach the default branch.
         case 92 : driveTraysNotGroupedTogether.xdrEncode(xdrOutStream);
                   break;
         case 93 : goldkeyFeature.xdrEncode(xdrOutStream);
                   break;
         // Unlisted tags (for example 0, negatives, 77, 79 to 91 and anything above 93) write no
         // payload, so the record consists of the length prefix and the tag alone.
         default : {
                      break;
                   }
      }

      // Must come after every payload write, on the same stream, so the patched prefix spans the
      // whole record; an exception thrown by a member's encoder leaves the prefix unpatched.
      xdrOutStream.setLength( originalStreamLen_ll );
   }
	
   /**
    * Reads the length word, then the tag, decodes the matching member in place into the object
    * already held, and finally skips to the end recorded from the length. The skip keeps the
    * stream aligned for whatever follows when the tag is unlisted here or the member reads fewer
    * bytes than were sent.
    */
   public void xdrDecode(XDRInputStream xdrInStream)
   throws RPCError
   { 
      // Java evaluates getInt() before getPosition(), so the position is taken just after the
      // length word. If the length reads 20 and the position then stands at 104, nextPos_ll is
      // 124.
      int                         nextPos_ll;

      // the entry is length-prefixed; remember where it ends so unread data can be skipped
      nextPos_ll = xdrInStream.getInt() + xdrInStream.getPosition(); 

      // Decodes into the existing tag object, so a reference previously returned by
      // getRecFailureType sees the new value.
      recFailureType.xdrDecode(xdrInStream);
      // For a listed tag, the member is filled in place. References handed out earlier by its
      // getter, and a copy made with the copy constructor, observe the decoded values.
      switch( recFailureType.getValue() )  {
         case 1  : fanFail.xdrDecode(xdrInStream);
                   break;
         case 2  : powerSupplyFail.xdrDecode(xdrInStream);
                   break;
         case 3  : miniHubFail.xdrDecode(xdrInStream);
                   break;
         case 4  : esmFail.xdrDecode(xdrInStream);
                   break;
         case 5  : batteryWarn.xdrDecode(xdrInStream);
                   break;
         case 6  : batteryFail.xdrDecode(xdrInStream);
                   break;
         case 7  : nominalTempWarn.xdrDecode(xdrInStream);
                   break;
         case 8  : maxTempWarn.xdrDecode(xdrInStream);
                   break;
         case 9  : upsOnBattery.xdrDecode(xdrInStream);
                   break;
         case 10 : nonPreferredPath.xdrDecode(xdrInStream);
                   break;
         case 11 : memParityError.xdrDecode(xdrInStream);
                   break;
         case 12 : chFail.xdrDecode(xdrInStream);
                   break;
         case 13 : volDegraded.xdrDecode(xdrInStream);
                   break;
         case 14 : volFailInterruptedWrite.xdrDecode(xdrInStream);
                   break;
         case 15 : volFailDuringModify.xdrDecode(xdrInStream);
                   break;
         case 16 : volFailDuringModifyMultiRaid.xdrDecode(xdrInStream);
                   break;
         case 17 : volFail.xdrDecode(xdrInStream);
                   break;
         case 18 : volFailMultiRaid.xdrDecode(xdrInStream);
                   break;
         case 19 : volImpaired.xdrDecode(xdrInStream);
                   break;
         case 20 : volFailAwaitingInit.xdrDecode(xdrInStream);
                   break;
         case 21 : volHotSpareInUse.xdrDecode(xdrInStream);
                   break;
         case 22 : volGroupOffline.xdrDecode(xdrInStream);
                   break;
         case 23 : driveFail.xdrDecode(xdrInStream);
                   break;
         case 24 : driveFailImpendingHigh.xdrDecode(xdrInStream);
                   break;
         case 25 : driveFailImpendingMed.xdrDecode(xdrInStream);
                   break;
         case 26 : driveFailImpendingLow.xdrDecode(xdrInStream);
                   break;
         case 27 : driveUncertified.xdrDecode(xdrInStream);
                   break;
         case 28 : offlineCtl.xdrDecode(xdrInStream);
                   break;
         case 29 : passiveCtl.xdrDecode(xdrInStream);
                   break;
         case 30 : spmFeature.xdrDecode(xdrInStream);
                   break;
         case 31 : trayCodeMismatch.xdrDecode(xdrInStream);
                   break;
         case 32 : driveRedundancyFailure.xdrDecode(xdrInStream);
                   break;
         case 33 : trayRedundancyFailure.xdrDecode(xdrInStream);
                   break;
         case 34 : esmRedundancyFailure.xdrDecode(xdrInStream);
                   break;
         // Tag 46, placed as in xdrEncode.
         case 46 : esmMiswire.xdrDecode(xdrInStream);
                   break;
         case 35 : trayIDMismatch.xdrDecode(xdrInStream);
                   break;
         case 36 : trayIDConflicts.xdrDecode(xdrInStream);
                   break;
         case 37 : transceiverModuleFailed.xdrDecode(xdrInStream);
                   break;
         case 38 : chanMiswire.xdrDecode(xdrInStream);
                   break;
         case 39 : nonFruBatteryWarn.xdrDecode(xdrInStream);
                   break;
         case 40 : nonFruBatteryFail.xdrDecode(xdrInStream);
                   break;
         case 41 : rpaParityError.xdrDecode(xdrInStream);
                   break;
         case 42 : repositoryOverThreshold.xdrDecode(xdrInStream);
                   break;
         case 43 : repositoryFull.xdrDecode(xdrInStream);
                   break;
         case 44 : snapFail.xdrDecode(xdrInStream);
                   break;
         case 45 : miniHubUnsupported.xdrDecode(xdrInStream);
                   break;
         case 47 : ghostVolume.xdrDecode(xdrInStream);
                   break;
         case 48 : snapshotFeature.xdrDecode(xdrInStream);
                   break;
         case 49 : rvmFeature.xdrDecode(xdrInStream);
                   break;
         case 50 : metadataOffline.xdrDecode(xdrInStream);
                   break;
         case 51 : dualMirrorPrimary.xdrDecode(xdrInStream);
                   break;
         case 52 : dualMirrorSecondary.xdrDecode(xdrInStream);
                   break;
         case 53 : mirrorUnsynchronized.xdrDecode(xdrInStream);
                   break;
         case 54 : remoteVolNoLUN.xdrDecode(xdrInStream);
                   break;
         case 55 : remoteVolNoArray.xdrDecode(xdrInStream);
                   break;
         case 56 : remoteVolNoFabric.xdrDecode(xdrInStream);
                   break;
         case 57 : remoteVolWWNChangeFailed.xdrDecode(xdrInStream);
                   break;
         // The order 67, 66, 68 mirrors xdrEncode; keep the two tables in step when adding tags.
         case 67 : batteryRemoved.xdrDecode(xdrInStream);
                   break;
         case 66 : esmRemoved.xdrDecode(xdrInStream);
                   break;
         case 68 : nonFruBatteryRemoved.xdrDecode(xdrInStream);
                   break;
         case 58 : fanStatUnknown.xdrDecode(xdrInStream);
                   break;
         case 59 : powerSupplyStatUnknown.xdrDecode(xdrInStream);
                   break;
         case 60 : esmStatUnknown.xdrDecode(xdrInStream);
                   break;
         case 61 : tempSensorStatUnknown.xdrDecode(xdrInStream);
                   break;
         case 62 : transceiverModuleStatUnknown.xdrDecode(xdrInStream);
                   break;
         case 64 : drvBypassCauseUnknown.xdrDecode(xdrInStream);
                   break;
         case 63 : speedMismatchDrive.xdrDecode(xdrInStream);
                   break;
         case 65 : minihubRef.xdrDecode(xdrInStream);
                   break;
         case 69 : failedVolumeCopy.xdrDecode(xdrInStream);
                   break;
         case 70 : volcopyFeature.xdrDecode(xdrInStream);
                   break;
         case 71 : channelDegradedFailure.xdrDecode(xdrInStream);
                   break;
         case 72 : unsupportedTray.xdrDecode(xdrInStream);
                   break;
         case 73 : speedNegError.xdrDecode(xdrInStream);
                   break;
         case 74 : usmDbFullError.xdrDecode(xdrInStream);
                   break;
         case 75 : usmExistError.xdrDecode(xdrInStream);
                   break;
         case 76 : pathDegradedFailure.xdrDecode(xdrInStream);
                   break;
         case 78 : mixeddrivetypesFeature.xdrDecode(xdrInStream);
                   break;
         // Tags 92 and 93 close the table, matching the last two cases of xdrEncode.
         case 92 : driveTraysNotGroupedTogether.xdrDecode(xdrInStream);
                   break;
         case 93 : goldkeyFeature.xdrDecode(xdrInStream);
                   break;
         // For an unlisted tag, no member is touched and keeps its previous value; any payload
         // bytes are consumed only by the skip below.
         default : {
                      break;
                   }
      }

      // Moves forward by whatever this entry's declared length left unread. Continuing the
      // example, if the tag and member end at position 120, skip(4) drops the remaining 4 bytes;
      // if they end exactly at 124, skip(0) does nothing.
      xdrInStream.skip( nextPos_ll - xdrInStream.getPosition() ); 
   }
}
