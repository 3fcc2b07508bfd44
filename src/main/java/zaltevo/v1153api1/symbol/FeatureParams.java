package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class FeatureParams implements XDRType, SYMbolAPIConstants {
  
  private static final long serialVersionUID = 1L;

  
  private int maxHotSpares;
  private int[] cacheBlockSizes;
  private int maxDCEDrives;
  private int maxReadAheadMultiplier;
  private int minMediaScanPeriod;
  private int maxMediaScanPeriod;
  private int[] supportedSegSizes;
  private int numStandardSegSizes;
  private SegmentSizeTransition[] segTransitions;
  private int mappableLUNCount;
  private int maxPartitionCount;
  private int maxMappingsPerVolume;
  private int maxVolumes;
  private int maxSnapshots;
  private int maxSnapshotsPerBase;
  private int minRepositorySize;
  private int maxMirrors;
  private int maxVolCopys;
  private int maxConcurrentBackgroundCopys;
  private int maxUtmLunValue;
  private byte[] reserved1;
  private byte[] reserved2;
  private boolean battery_not_in_configuration;
  private PhysicalDriveType[] supportedDriveTypes;
  private int currentMaxMirrors;
  private int maxVolumesPerGroup;
  private int maxDriveDownloadFiles;
  private int maxMgmtClientRecords;
  private int maxMgmtClientRecordSize;

  
  public FeatureParams() {
  }

  
  public FeatureParams(FeatureParams original) {
    this.maxHotSpares = original.maxHotSpares;
    this.cacheBlockSizes = original.cacheBlockSizes;
    this.maxDCEDrives = original.maxDCEDrives;
    this.maxReadAheadMultiplier = original.maxReadAheadMultiplier;
    this.minMediaScanPeriod = original.minMediaScanPeriod;
    this.maxMediaScanPeriod = original.maxMediaScanPeriod;
    this.supportedSegSizes = original.supportedSegSizes;
    this.numStandardSegSizes = original.numStandardSegSizes;
    this.segTransitions = original.segTransitions;
    this.mappableLUNCount = original.mappableLUNCount;
    this.maxPartitionCount = original.maxPartitionCount;
    this.maxMappingsPerVolume = original.maxMappingsPerVolume;
    this.maxVolumes = original.maxVolumes;
    this.maxSnapshots = original.maxSnapshots;
    this.maxSnapshotsPerBase = original.maxSnapshotsPerBase;
    this.minRepositorySize = original.minRepositorySize;
    this.maxMirrors = original.maxMirrors;
    this.maxVolCopys = original.maxVolCopys;
    this.maxConcurrentBackgroundCopys = original.maxConcurrentBackgroundCopys;
    this.maxUtmLunValue = original.maxUtmLunValue;
    this.reserved1 = original.reserved1;
    this.reserved2 = original.reserved2;
    this.battery_not_in_configuration = original.battery_not_in_configuration;
    this.supportedDriveTypes = original.supportedDriveTypes;
    this.currentMaxMirrors = original.currentMaxMirrors;
    this.maxVolumesPerGroup = original.maxVolumesPerGroup;
    this.maxDriveDownloadFiles = original.maxDriveDownloadFiles;
    this.maxMgmtClientRecords = original.maxMgmtClientRecords;
    this.maxMgmtClientRecordSize = original.maxMgmtClientRecordSize;
    this.redundancyMode = original.redundancyMode;
    this.maxExpansionDriveTrays = original.maxExpansionDriveTrays;
    this.supportedAuthMethods = original.supportedAuthMethods;
    this.maxIscsiIpv6LocalAddressesPerPort = original.maxIscsiIpv6LocalAddressesPerPort;
    this.maxIscsiIpv6RoutableAddressesPerPort = original.maxIscsiIpv6RoutableAddressesPerPort;
    this.absoluteMaxDssSegmentSize = original.absoluteMaxDssSegmentSize;
    this.smartBatteryTechnology = original.smartBatteryTechnology;
    this.writeCachingEnabledDuringLearnCycle = original.writeCachingEnabledDuringLearnCycle;
    this.maxSSDsSupported = original.maxSSDsSupported;
    this.ssdInterfaceTypeMixingSupported = original.ssdInterfaceTypeMixingSupported;
    this.maxDriveSlots = original.maxDriveSlots;
    this.supportedProtectionTypes = original.supportedProtectionTypes;
    this.supportedEventPriorities = original.supportedEventPriorities;
    this.maxFlashCacheSize = original.maxFlashCacheSize;
    this.defaultMediaScanPeriod = original.defaultMediaScanPeriod;
    this.maxNvmeofRoceV2Ipv6LocalAddressesPerPort = original.maxNvmeofRoceV2Ipv6LocalAddressesPerPort;
    this.maxNvmeofRoceV2RoutableAddressesPerPort = original.maxNvmeofRoceV2RoutableAddressesPerPort;
  }

  
  /* ACCESSORS */
  
  
  /**
   * Maximum number of hot spares supported by the subsystem.
   */
  public int getMaxHotSpares() {
    return this.maxHotSpares;
  }

  /**
   * Maximum number of hot spares supported by the subsystem.
   */
  public FeatureParams setMaxHotSpares(int value) {
    this.maxHotSpares = value;
    return this;
  }

    
  public int[] getCacheBlockSizes() {
    return this.cacheBlockSizes;
  }

  public FeatureParams setCacheBlockSizes(int[] value) {
    this.cacheBlockSizes = value;
    return this;
  }

    
  public int getMaxDCEDrives() {
    return this.maxDCEDrives;
  }

  public FeatureParams setMaxDCEDrives(int value) {
    this.maxDCEDrives = value;
    return this;
  }

    
  /**
   * Maximum read ahead preread  multiplier
   */
  public int getMaxReadAheadMultiplier() {
    return this.maxReadAheadMultiplier;
  }

  /**
   * Maximum read ahead preread  multiplier
   */
  public FeatureParams setMaxReadAheadMultiplier(int value) {
    this.maxReadAheadMultiplier = value;
    return this;
  }

    
  /**
   * Shortest interval between media scan cycles
   */
  public int getMinMediaScanPeriod() {
    return this.minMediaScanPeriod;
  }

  /**
   * Shortest interval between media scan cycles
   */
  public FeatureParams setMinMediaScanPeriod(int value) {
    this.minMediaScanPeriod = value;
    return this;
  }

    
  /**
   * Longest interval between media scan cycles
   */
  public int getMaxMediaScanPeriod() {
    return this.maxMediaScanPeriod;
  }

  /**
   * Longest interval between media scan cycles
   */
  public FeatureParams setMaxMediaScanPeriod(int value) {
    this.maxMediaScanPeriod = value;
    return this;
  }

    
  public int[] getSupportedSegSizes() {
    return this.supportedSegSizes;
  }

  public FeatureParams setSupportedSegSizes(int[] value) {
    this.supportedSegSizes = value;
    return this;
  }

    
  /**
   * Number of standard segment sizes
   */
  public int getNumStandardSegSizes() {
    return this.numStandardSegSizes;
  }

  /**
   * Number of standard segment sizes
   */
  public FeatureParams setNumStandardSegSizes(int value) {
    this.numStandardSegSizes = value;
    return this;
  }

    
  public SegmentSizeTransition[] getSegTransitions() {
    return this.segTransitions;
  }

  public FeatureParams setSegTransitions(SegmentSizeTransition[] value) {
    this.segTransitions = value;
    return this;
  }

    
  /**
   * Maximum number of mappable LUNs that the subsystem supports.
   */
  public int getMappableLUNCount() {
    return this.mappableLUNCount;
  }

  /**
   * Maximum number of mappable LUNs that the subsystem supports.
   */
  public FeatureParams setMappableLUNCount(int value) {
    this.mappableLUNCount = value;
    return this;
  }

    
  public int getMaxPartitionCount() {
    return this.maxPartitionCount;
  }

  public FeatureParams setMaxPartitionCount(int value) {
    this.maxPartitionCount = value;
    return this;
  }

    
  /**
   * Maximum number of mappings for any volume
   */
  public int getMaxMappingsPerVolume() {
    return this.maxMappingsPerVolume;
  }

  /**
   * Maximum number of mappings for any volume
   */
  public FeatureParams setMaxMappingsPerVolume(int value) {
    this.maxMappingsPerVolume = value;
    return this;
  }

    
  /**
   * Maximum number of volumes.
   */
  public int getMaxVolumes() {
    return this.maxVolumes;
  }

  /**
   * Maximum number of volumes.
   */
  public FeatureParams setMaxVolumes(int value) {
    this.maxVolumes = value;
    return this;
  }

    
  /**
   * Maximum number of snapshots supported for the subsystem.
   */
  public int getMaxSnapshots() {
    return this.maxSnapshots;
  }

  /**
   * Maximum number of snapshots supported for the subsystem.
   */
  public FeatureParams setMaxSnapshots(int value) {
    this.maxSnapshots = value;
    return this;
  }

    
  /**
   * Maximum number of snapshots for each base volume
   */
  public int getMaxSnapshotsPerBase() {
    return this.maxSnapshotsPerBase;
  }

  /**
   * Maximum number of snapshots for each base volume
   */
  public FeatureParams setMaxSnapshotsPerBase(int value) {
    this.maxSnapshotsPerBase = value;
    return this;
  }

    
  /**
   * Minimum size of a repository
   */
  public int getMinRepositorySize() {
    return this.minRepositorySize;
  }

  /**
   * Minimum size of a repository
   */
  public FeatureParams setMinRepositorySize(int value) {
    this.minRepositorySize = value;
    return this;
  }

    
  /**
   * Maximum number of mirrors supported
   */
  public int getMaxMirrors() {
    return this.maxMirrors;
  }

  /**
   * Maximum number of mirrors supported
   */
  public FeatureParams setMaxMirrors(int value) {
    this.maxMirrors = value;
    return this;
  }

    
  /**
   * Maximum number of volume copies
   */
  public int getMaxVolCopys() {
    return this.maxVolCopys;
  }

  /**
   * Maximum number of volume copies
   */
  public FeatureParams setMaxVolCopys(int value) {
    this.maxVolCopys = value;
    return this;
  }

    
  /**
   * Maximum number of concurrent background copies
   */
  public int getMaxConcurrentBackgroundCopys() {
    return this.maxConcurrentBackgroundCopys;
  }

  /**
   * Maximum number of concurrent background copies
   */
  public FeatureParams setMaxConcurrentBackgroundCopys(int value) {
    this.maxConcurrentBackgroundCopys = value;
    return this;
  }

    
  /**
   * Maximum utm lun value
   */
  public int getMaxUtmLunValue() {
    return this.maxUtmLunValue;
  }

  /**
   * Maximum utm lun value
   */
  public FeatureParams setMaxUtmLunValue(int value) {
    this.maxUtmLunValue = value;
    return this;
  }

    
  /**
   * Reserved, 8 bytes
   */
  public byte[] getReserved1() {
    return this.reserved1;
  }

  /**
   * Reserved, 8 bytes
   */
  public FeatureParams setReserved1(byte[] value) {
    this.reserved1 = value;
    return this;
  }

    
  /**
   * Reserved
   */
  public byte[] getReserved2() {
    return this.reserved2;
  }

  /**
   * Reserved
   */
  public FeatureParams setReserved2(byte[] value) {
    this.reserved2 = value;
    return this;
  }

    
  /**
   * Whether the battery is not in the configuration
   */
  public boolean getBattery_not_in_configuration() {
    return this.battery_not_in_configuration;
  }

  /**
   * Whether the battery is not in the configuration
   */
  public FeatureParams setBattery_not_in_configuration(boolean value) {
    this.battery_not_in_configuration = value;
    return this;
  }

    
  public PhysicalDriveType[] getSupportedDriveTypes() {
    return this.supportedDriveTypes;
  }

  public FeatureParams setSupportedDriveTypes(PhysicalDriveType[] value) {
    this.supportedDriveTypes = value;
    return this;
  }

    
  /**
   * Current maximum number of mirrors
   */
  public int getCurrentMaxMirrors() {
    return this.currentMaxMirrors;
  }

  /**
   * Current maximum number of mirrors
   */
  public FeatureParams setCurrentMaxMirrors(int value) {
    this.currentMaxMirrors = value;
    return this;
  }

    
  /**
   * Maximum number of volumes per volume group
   */
  public int getMaxVolumesPerGroup() {
    return this.maxVolumesPerGroup;
  }

  /**
   * Maximum number of volumes per volume group
   */
  public FeatureParams setMaxVolumesPerGroup(int value) {
    this.maxVolumesPerGroup = value;
    return this;
  }

    
  /**
   * Maximum number of drive download files supported by the subsystem.
   */
  public int getMaxDriveDownloadFiles() {
    return this.maxDriveDownloadFiles;
  }

  /**
   * Maximum number of drive download files supported by the subsystem.
   */
  public FeatureParams setMaxDriveDownloadFiles(int value) {
    this.maxDriveDownloadFiles = value;
    return this;
  }

    
  /**
   * Max number of management client records
   */
  public int getMaxMgmtClientRecords() {
    return this.maxMgmtClientRecords;
  }

  /**
   * Max number of management client records
   */
  public FeatureParams setMaxMgmtClientRecords(int value) {
    this.maxMgmtClientRecords = value;
    return this;
  }

    
  /**
   * Max size of a management client record
   */
  public int getMaxMgmtClientRecordSize() {
    return this.maxMgmtClientRecordSize;
  }

  /**
   * Max size of a management client record
   */
  public FeatureParams setMaxMgmtClientRecordSize(int value) {
    this.maxMgmtClientRecordSize = value;
    return this;
  }

  private ControllerRedundancyMode redundancyMode = new ControllerRedundancyMode();
  private int maxExpansionDriveTrays;
  private AuthenticationMethod[] supportedAuthMethods;
  private int maxIscsiIpv6LocalAddressesPerPort;
  private int maxIscsiIpv6RoutableAddressesPerPort;
  private int absoluteMaxDssSegmentSize;
  private boolean smartBatteryTechnology;
  private boolean writeCachingEnabledDuringLearnCycle;
  private int maxSSDsSupported;
  private boolean ssdInterfaceTypeMixingSupported;
  private int maxDriveSlots;
  private ProtectionType[] supportedProtectionTypes;
  private EventPriority[] supportedEventPriorities;
  private long maxFlashCacheSize;
  private int defaultMediaScanPeriod;
  private int maxNvmeofRoceV2Ipv6LocalAddressesPerPort;
  private int maxNvmeofRoceV2RoutableAddressesPerPort;
    
  /**
   * Redundancy mode of the controllers
   */
  public ControllerRedundancyMode getRedundancyMode() {
    return this.redundancyMode;
  }

  /**
   * Redundancy mode of the controllers
   */
  public FeatureParams setRedundancyMode(ControllerRedundancyMode value) {
    this.redundancyMode = value;
    return this;
  }

    
  /**
   * Max number of expansion drive trays supported by the subsystem.
   */
  public int getMaxExpansionDriveTrays() {
    return this.maxExpansionDriveTrays;
  }

  /**
   * Max number of expansion drive trays supported by the subsystem.
   */
  public FeatureParams setMaxExpansionDriveTrays(int value) {
    this.maxExpansionDriveTrays = value;
    return this;
  }

    
  public AuthenticationMethod[] getSupportedAuthMethods() {
    return this.supportedAuthMethods;
  }

  public FeatureParams setSupportedAuthMethods(AuthenticationMethod[] value) {
    this.supportedAuthMethods = value;
    return this;
  }

    
  /**
   * Max number of iSCSI IPv6 local addresses supported per controller port.
   */
  public int getMaxIscsiIpv6LocalAddressesPerPort() {
    return this.maxIscsiIpv6LocalAddressesPerPort;
  }

  /**
   * Max number of iSCSI IPv6 local addresses supported per controller port.
   */
  public FeatureParams setMaxIscsiIpv6LocalAddressesPerPort(int value) {
    this.maxIscsiIpv6LocalAddressesPerPort = value;
    return this;
  }

    
  /**
   * Max number of iSCSI IPv6 routable addresses supported per controller port.
   */
  public int getMaxIscsiIpv6RoutableAddressesPerPort() {
    return this.maxIscsiIpv6RoutableAddressesPerPort;
  }

  /**
   * Max number of iSCSI IPv6 routable addresses supported per controller port.
   */
  public FeatureParams setMaxIscsiIpv6RoutableAddressesPerPort(int value) {
    this.maxIscsiIpv6RoutableAddressesPerPort = value;
    return this;
  }

    
  /**
   * Absolute maximum DSS segment size
   */
  public int getAbsoluteMaxDssSegmentSize() {
    return this.absoluteMaxDssSegmentSize;
  }

  /**
   * Absolute maximum DSS segment size
   */
  public FeatureParams setAbsoluteMaxDssSegmentSize(int value) {
    this.absoluteMaxDssSegmentSize = value;
    return this;
  }

    
  /**
   * Whether the controller supports smart battery technology
   */
  public boolean getSmartBatteryTechnology() {
    return this.smartBatteryTechnology;
  }

  /**
   * Whether the controller supports smart battery technology
   */
  public FeatureParams setSmartBatteryTechnology(boolean value) {
    this.smartBatteryTechnology = value;
    return this;
  }

    
  /**
   * whether the controller supports write caching during battery learn cycles
   */
  public boolean getWriteCachingEnabledDuringLearnCycle() {
    return this.writeCachingEnabledDuringLearnCycle;
  }

  /**
   * whether the controller supports write caching during battery learn cycles
   */
  public FeatureParams setWriteCachingEnabledDuringLearnCycle(boolean value) {
    this.writeCachingEnabledDuringLearnCycle = value;
    return this;
  }

    
  /**
   * max number of ssds supported
   */
  public int getMaxSSDsSupported() {
    return this.maxSSDsSupported;
  }

  /**
   * max number of ssds supported
   */
  public FeatureParams setMaxSSDsSupported(int value) {
    this.maxSSDsSupported = value;
    return this;
  }

    
  /**
   * whether mixing SSD interface types is supported
   */
  public boolean getSsdInterfaceTypeMixingSupported() {
    return this.ssdInterfaceTypeMixingSupported;
  }

  /**
   * whether mixing SSD interface types is supported
   */
  public FeatureParams setSsdInterfaceTypeMixingSupported(boolean value) {
    this.ssdInterfaceTypeMixingSupported = value;
    return this;
  }

    
  /**
   * maximum drive slots supported
   */
  public int getMaxDriveSlots() {
    return this.maxDriveSlots;
  }

  /**
   * maximum drive slots supported
   */
  public FeatureParams setMaxDriveSlots(int value) {
    this.maxDriveSlots = value;
    return this;
  }

    
  /**
   * protection types supported by the subsystem
   */
  public ProtectionType[] getSupportedProtectionTypes() {
    return this.supportedProtectionTypes;
  }

  /**
   * protection types supported by the subsystem
   */
  public FeatureParams setSupportedProtectionTypes(ProtectionType[] value) {
    this.supportedProtectionTypes = value;
    return this;
  }

    
  /**
   * Event priorities supported by the subsystem
   */
  public EventPriority[] getSupportedEventPriorities() {
    return this.supportedEventPriorities;
  }

  /**
   * Event priorities supported by the subsystem
   */
  public FeatureParams setSupportedEventPriorities(EventPriority[] value) {
    this.supportedEventPriorities = value;
    return this;
  }

    
  /**
   * maximum flash cache size
   */
  public long getMaxFlashCacheSize() {
    return this.maxFlashCacheSize;
  }

  /**
   * maximum flash cache size
   */
  public FeatureParams setMaxFlashCacheSize(long value) {
    this.maxFlashCacheSize = value;
    return this;
  }

    
  /**
   * default media scan period
   */
  public int getDefaultMediaScanPeriod() {
    return this.defaultMediaScanPeriod;
  }

  /**
   * default media scan period
   */
  public FeatureParams setDefaultMediaScanPeriod(int value) {
    this.defaultMediaScanPeriod = value;
    return this;
  }

    
  /**
   * Max number of NVME over RoCE v2 IPv6 local addresses supported per controller port.
   */
  public int getMaxNvmeofRoceV2Ipv6LocalAddressesPerPort() {
    return this.maxNvmeofRoceV2Ipv6LocalAddressesPerPort;
  }

  /**
   * Max number of NVME over RoCE v2 IPv6 local addresses supported per controller port.
   */
  public FeatureParams setMaxNvmeofRoceV2Ipv6LocalAddressesPerPort(int value) {
    this.maxNvmeofRoceV2Ipv6LocalAddressesPerPort = value;
    return this;
  }

    
  /**
   * Max number of NVME over RoCE v2 routable addresses supported per controller port.
   */
  public int getMaxNvmeofRoceV2RoutableAddressesPerPort() {
    return this.maxNvmeofRoceV2RoutableAddressesPerPort;
  }

  /**
   * Max number of NVME over RoCE v2 routable addresses supported per controller port.
   */
  public FeatureParams setMaxNvmeofRoceV2RoutableAddressesPerPort(int value) {
    this.maxNvmeofRoceV2RoutableAddressesPerPort = value;
    return this;
  }

  
  /* XDR ENCODE */
  
  
  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int base = xdrs.prepareLength();
      
    xdrs.putInt(this.maxHotSpares);

    int cacheBlockSizesCount = this.cacheBlockSizes == null ? 0 : this.cacheBlockSizes.length;
    xdrs.putInt(cacheBlockSizesCount);
    for (int i = 0; i < cacheBlockSizesCount; i++) {
      xdrs.putInt(this.cacheBlockSizes[i]);
    }

    xdrs.putInt(this.maxDCEDrives);
    xdrs.putInt(this.maxReadAheadMultiplier);
    xdrs.putInt(this.minMediaScanPeriod);
    xdrs.putInt(this.maxMediaScanPeriod);

    int supportedSegSizesCount = this.supportedSegSizes == null ? 0 : this.supportedSegSizes.length;
    xdrs.putInt(supportedSegSizesCount);
    for (int i = 0; i < supportedSegSizesCount; i++) {
      xdrs.putInt(this.supportedSegSizes[i]);
    }

    xdrs.putInt(this.numStandardSegSizes);

    int segTransitionsCount = this.segTransitions == null ? 0 : this.segTransitions.length;
    xdrs.putInt(segTransitionsCount);
    for (int i = 0; i < segTransitionsCount; i++) {
      this.segTransitions[i].xdrEncode(xdrs);
    }

    xdrs.putInt(this.mappableLUNCount);
    xdrs.putInt(this.maxPartitionCount);
    xdrs.putInt(this.maxMappingsPerVolume);
    xdrs.putInt(this.maxVolumes);
    xdrs.putInt(this.maxSnapshots);
    xdrs.putInt(this.maxSnapshotsPerBase);
    xdrs.putInt(this.minRepositorySize);
    xdrs.putInt(this.maxMirrors);
    xdrs.putInt(this.maxVolCopys);
    xdrs.putInt(this.maxConcurrentBackgroundCopys);
    xdrs.putInt(this.maxUtmLunValue);
    xdrs.putFixedOpaque(this.reserved1, 8);
    xdrs.putVariableOpaque(this.reserved2);
    xdrs.putBoolean(this.battery_not_in_configuration);

    int supportedDriveTypesCount = this.supportedDriveTypes == null ? 0 : this.supportedDriveTypes.length;
    xdrs.putInt(supportedDriveTypesCount);
    for (int i = 0; i < supportedDriveTypesCount; i++) {
      this.supportedDriveTypes[i].xdrEncode(xdrs);
    }

    xdrs.putInt(this.currentMaxMirrors);
    xdrs.putInt(this.maxVolumesPerGroup);
    xdrs.putInt(this.maxDriveDownloadFiles);
    xdrs.putInt(this.maxMgmtClientRecords);
    xdrs.putInt(this.maxMgmtClientRecordSize);
    this.redundancyMode.xdrEncode(xdrs);
    xdrs.putInt(this.maxExpansionDriveTrays);

    int supportedAuthMethodsCount = this.supportedAuthMethods == null ? 0 : this.supportedAuthMethods.length;
    xdrs.putInt(supportedAuthMethodsCount);
    for (int i = 0; i < supportedAuthMethodsCount; i++) {
      this.supportedAuthMethods[i].xdrEncode(xdrs);
    }

    xdrs.putInt(this.maxIscsiIpv6LocalAddressesPerPort);
    xdrs.putInt(this.maxIscsiIpv6RoutableAddressesPerPort);
    xdrs.putInt(this.absoluteMaxDssSegmentSize);
    xdrs.putBoolean(this.smartBatteryTechnology);
    xdrs.putBoolean(this.writeCachingEnabledDuringLearnCycle);
    xdrs.putInt(this.maxSSDsSupported);
    xdrs.putBoolean(this.ssdInterfaceTypeMixingSupported);
    xdrs.putInt(this.maxDriveSlots);

    int supportedProtectionTypesCount = this.supportedProtectionTypes == null ? 0 : this.supportedProtectionTypes.length;
    xdrs.putInt(supportedProtectionTypesCount);
    for (int i = 0; i < supportedProtectionTypesCount; i++) {
      this.supportedProtectionTypes[i].xdrEncode(xdrs);
    }

    int supportedEventPrioritiesCount = this.supportedEventPriorities == null ? 0 : this.supportedEventPriorities.length;
    xdrs.putInt(supportedEventPrioritiesCount);
    for (int i = 0; i < supportedEventPrioritiesCount; i++) {
      this.supportedEventPriorities[i].xdrEncode(xdrs);
    }

    xdrs.putLong(this.maxFlashCacheSize);
    xdrs.putInt(this.defaultMediaScanPeriod);
    xdrs.putInt(this.maxNvmeofRoceV2Ipv6LocalAddressesPerPort);
    xdrs.putInt(this.maxNvmeofRoceV2RoutableAddressesPerPort);
    xdrs.setLength(base);
  }

  
  /* XDR DECODE */
  
  
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    int count;
    int last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < last)
      this.maxHotSpares = xdrs.getInt();
    if (xdrs.getPosition() < last) {
      count = checkedCount(xdrs.getInt(), last - xdrs.getPosition());
      this.cacheBlockSizes = new int[count];
      for (int i = 0; i < count; i++) {
        this.cacheBlockSizes[i] = xdrs.getInt();
      }
    }
    if (xdrs.getPosition() < last)
      this.maxDCEDrives = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxReadAheadMultiplier = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.minMediaScanPeriod = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxMediaScanPeriod = xdrs.getInt();
    if (xdrs.getPosition() < last) {
      count = checkedCount(xdrs.getInt(), last - xdrs.getPosition());
      this.supportedSegSizes = new int[count];
      for (int i = 0; i < count; i++) {
        this.supportedSegSizes[i] = xdrs.getInt();
      }
    }
    if (xdrs.getPosition() < last)
      this.numStandardSegSizes = xdrs.getInt();
    if (xdrs.getPosition() < last) {
      count = checkedCount(xdrs.getInt(), last - xdrs.getPosition());
      this.segTransitions = new SegmentSizeTransition[count];
      for (int i = 0; i < count; i++) {
        this.segTransitions[i] = new SegmentSizeTransition();
        this.segTransitions[i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < last)
      this.mappableLUNCount = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxPartitionCount = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxMappingsPerVolume = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxVolumes = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxSnapshots = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxSnapshotsPerBase = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.minRepositorySize = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxMirrors = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxVolCopys = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxConcurrentBackgroundCopys = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxUtmLunValue = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.reserved1 = xdrs.getFixedOpaque(8);
    if (xdrs.getPosition() < last)
      this.reserved2 = xdrs.getVariableOpaque();
    if (xdrs.getPosition() < last)
      this.battery_not_in_configuration = xdrs.getBoolean();
    if (xdrs.getPosition() < last) {
      count = checkedCount(xdrs.getInt(), last - xdrs.getPosition());
      this.supportedDriveTypes = new PhysicalDriveType[count];
      for (int i = 0; i < count; i++) {
        this.supportedDriveTypes[i] = new PhysicalDriveType();
        this.supportedDriveTypes[i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < last)
      this.currentMaxMirrors = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxVolumesPerGroup = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxDriveDownloadFiles = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxMgmtClientRecords = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxMgmtClientRecordSize = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.redundancyMode.xdrDecode(xdrs);
    if (xdrs.getPosition() < last)
      this.maxExpansionDriveTrays = xdrs.getInt();
    if (xdrs.getPosition() < last) {
      count = checkedCount(xdrs.getInt(), last - xdrs.getPosition());
      this.supportedAuthMethods = new AuthenticationMethod[count];
      for (int i = 0; i < count; i++) {
        this.supportedAuthMethods[i] = new AuthenticationMethod();
        this.supportedAuthMethods[i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < last)
      this.maxIscsiIpv6LocalAddressesPerPort = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxIscsiIpv6RoutableAddressesPerPort = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.absoluteMaxDssSegmentSize = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.smartBatteryTechnology = xdrs.getBoolean();
    if (xdrs.getPosition() < last)
      this.writeCachingEnabledDuringLearnCycle = xdrs.getBoolean();
    if (xdrs.getPosition() < last)
      this.maxSSDsSupported = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.ssdInterfaceTypeMixingSupported = xdrs.getBoolean();
    if (xdrs.getPosition() < last)
      this.maxDriveSlots = xdrs.getInt();
    if (xdrs.getPosition() < last) {
      count = checkedCount(xdrs.getInt(), last - xdrs.getPosition());
      this.supportedProtectionTypes = new ProtectionType[count];
      for (int i = 0; i < count; i++) {
        this.supportedProtectionTypes[i] = new ProtectionType();
        this.supportedProtectionTypes[i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < last) {
      count = checkedCount(xdrs.getInt(), last - xdrs.getPosition());
      this.supportedEventPriorities = new EventPriority[count];
      for (int i = 0; i < count; i++) {
        this.supportedEventPriorities[i] = new EventPriority();
        this.supportedEventPriorities[i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < last)
      this.maxFlashCacheSize = xdrs.getLong();
    if (xdrs.getPosition() < last)
      this.defaultMediaScanPeriod = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxNvmeofRoceV2Ipv6LocalAddressesPerPort = xdrs.getInt();
    if (xdrs.getPosition() < last)
      this.maxNvmeofRoceV2RoutableAddressesPerPort = xdrs.getInt();
    xdrs.skip(last - xdrs.getPosition());
  }

  /**
   * Every XDR array element occupies at least one 4-byte unit, so an element
   * count must fit in the bytes remaining in the encoded structure.
   */
  private static int checkedCount(int count, int remaining) {
    if (count < 0 || count > remaining / 4) {
      throw new IllegalArgumentException("XDR array count out of range: " + count);
    }
    return count;
  }
  

}
