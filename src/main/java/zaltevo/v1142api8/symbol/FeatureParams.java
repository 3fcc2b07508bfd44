/*
 * Holds the controller's feature limits and capability lists as one XDR record that is written to
 * and read from the jrpc streams. xdrEncode writes a byte length, then every field in a fixed
 * order. Each array is written as an element count followed by its elements, and nested types
 * encode themselves on the same stream. xdrDecode reads the length first, then reads each field in
 * the same order only while the stream position is still inside the record, and finally skips
 * whatever is left. The two methods depend only on that shared field order, so the field list,
 * encode and decode must change together.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * This storage structure describes features currently available for the controller.
 */
public class FeatureParams implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * Leaves every number at zero, every boolean false and every array null. redundancyMode
     * already holds a fresh instance from its field initializer, so xdrDecode can fill an object
     * built here without further setup.
     */
    public FeatureParams() {
    }

    /**
     * Shallow copy: the arrays, their element objects and the redundancyMode instance are the same
     * references in both objects, so changing an element through either one shows in both. Only
     * the primitive fields become independent copies.
     */
    public FeatureParams(FeatureParams original) {
      this.maxHotSpares=original.maxHotSpares;
      this.cacheBlockSizes=original.cacheBlockSizes;
      this.maxDCEDrives=original.maxDCEDrives;
      this.maxReadAheadMultiplier=original.maxReadAheadMultiplier;
      this.minMediaScanPeriod=original.minMediaScanPeriod;
      this.maxMediaScanPeriod=original.maxMediaScanPeriod;
      this.supportedSegSizes=original.supportedSegSizes;
      this.numStandardSegSizes=original.numStandardSegSizes;
      this.segTransitions=original.segTransitions;
      this.mappableLUNCount=original.mappableLUNCount;
      this.maxPartitionCount=original.maxPartitionCount;
      this.maxMappingsPerVolume=original.maxMappingsPerVolume;
      this.maxVolumes=original.maxVolumes;
      this.maxSnapshots=original.maxSnapshots;
      this.maxSnapshotsPerBase=original.maxSnapshotsPerBase;
      this.minRepositorySize=original.minRepositorySize;
      this.maxMirrors=original.maxMirrors;
      this.maxVolCopys=original.maxVolCopys;
      this.maxConcurrentBackgroundCopys=original.maxConcurrentBackgroundCopys;
      this.maxUtmLunValue=original.maxUtmLunValue;
      this.reserved1=original.reserved1;
      this.reserved2=original.reserved2;
      this.battery_not_in_configuration=original.battery_not_in_configuration;
      this.supportedDriveTypes=original.supportedDriveTypes;
      this.currentMaxMirrors=original.currentMaxMirrors;
      this.maxVolumesPerGroup=original.maxVolumesPerGroup;
      this.maxDriveDownloadFiles=original.maxDriveDownloadFiles;
      this.maxMgmtClientRecords=original.maxMgmtClientRecords;
      this.maxMgmtClientRecordSize=original.maxMgmtClientRecordSize;
      this.redundancyMode=original.redundancyMode;
      this.maxExpansionDriveTrays=original.maxExpansionDriveTrays;
      this.supportedAuthMethods=original.supportedAuthMethods;
      this.maxIscsiIpv6LocalAddressesPerPort=original.maxIscsiIpv6LocalAddressesPerPort;
      this.maxIscsiIpv6RoutableAddressesPerPort=original.maxIscsiIpv6RoutableAddressesPerPort;
      this.absoluteMaxDssSegmentSize=original.absoluteMaxDssSegmentSize;
      this.smartBatteryTechnology=original.smartBatteryTechnology;
      this.writeCachingEnabledDuringLearnCycle=original.writeCachingEnabledDuringLearnCycle;
      this.maxSSDsSupported=original.maxSSDsSupported;
      this.ssdInterfaceTypeMixingSupported=original.ssdInterfaceTypeMixingSupported;
      this.maxDriveSlots=original.maxDriveSlots;
      this.supportedProtectionTypes=original.supportedProtectionTypes;
      this.supportedEventPriorities=original.supportedEventPriorities;
      this.maxFlashCacheSize=original.maxFlashCacheSize;
      this.defaultMediaScanPeriod=original.defaultMediaScanPeriod;
    }


    public int getMaxHotSpares() {
        return this.maxHotSpares;
    }

    public void setMaxHotSpares(int maxHotSpares) {
        this.maxHotSpares = maxHotSpares;
    }

    // The maximum number of hot spares that can be defined on the system.
    

    public int[] getCacheBlockSizes() {
        // Returns the stored array itself, not a copy, as every array getter here does. A caller
        // that edits the returned array changes this record and what the next xdrEncode writes.
        return this.cacheBlockSizes;
    }

    public void setCacheBlockSizes(int[] cacheBlockSizes) {
        // Stores the reference as given. A null array is accepted and encoded as a zero count,
        // which decodes back as an empty array rather than null.
        this.cacheBlockSizes = cacheBlockSizes;
    }

    // A list of valid cache block sizes supported by the controller.
    

    public int getMaxDCEDrives() {
        return this.maxDCEDrives;
    }

    public void setMaxDCEDrives(int maxDCEDrives) {
        this.maxDCEDrives = maxDCEDrives;
    }

    // The maximum number of drives supported for dynamic capacity expansion in a volume group.
    

    public int getMaxReadAheadMultiplier() {
        return this.maxReadAheadMultiplier;
    }

    public void setMaxReadAheadMultiplier(int maxReadAheadMultiplier) {
        this.maxReadAheadMultiplier = maxReadAheadMultiplier;
    }

    // The maximum supported read ahead size multiplier for cache read prefetch.
    

    public int getMinMediaScanPeriod() {
        return this.minMediaScanPeriod;
    }

    public void setMinMediaScanPeriod(int minMediaScanPeriod) {
        this.minMediaScanPeriod = minMediaScanPeriod;
    }

    // The current valid minimum value for how often to scan the volume.
    

    public int getMaxMediaScanPeriod() {
        return this.maxMediaScanPeriod;
    }

    public void setMaxMediaScanPeriod(int maxMediaScanPeriod) {
        this.maxMediaScanPeriod = maxMediaScanPeriod;
    }

    // The current valid maximum value for how often to scan the volume.
    

    public int[] getSupportedSegSizes() {
        return this.supportedSegSizes;
    }

    public void setSupportedSegSizes(int[] supportedSegSizes) {
        this.supportedSegSizes = supportedSegSizes;
    }

    // A list of segment sizes, in blocks, that are currently supported.
    

    public int getNumStandardSegSizes() {
        // Nothing here ties this value to the length of supportedSegSizes. The count and the list
        // are encoded and decoded as separate fields.
        return this.numStandardSegSizes;
    }

    public void setNumStandardSegSizes(int numStandardSegSizes) {
        this.numStandardSegSizes = numStandardSegSizes;
    }

    // A value that gives the number of segment sizes from the beginning of the list of
    // supported segment sizes that are considered to be standard sizes.
    

    public SegmentSizeTransition[] getSegTransitions() {
        // Each element encodes and decodes itself in place within this record, so its own field
        // order also has to match between sender and receiver.
        return this.segTransitions;
    }

    public void setSegTransitions(SegmentSizeTransition[] segTransitions) {
        this.segTransitions = segTransitions;
    }

    // The list of all of the possible segment size transitions that can occur on the
    // controller.
    

    public int getMappableLUNCount() {
        return this.mappableLUNCount;
    }

    public void setMappableLUNCount(int mappableLUNCount) {
        this.mappableLUNCount = mappableLUNCount;
    }

    // The maximum supported number of logical storage volumes mapped to host partitions
    

    public int getMaxPartitionCount() {
        return this.maxPartitionCount;
    }

    public void setMaxPartitionCount(int maxPartitionCount) {
        this.maxPartitionCount = maxPartitionCount;
    }

    // The maximum number of partitions that can exist on the system.
    

    public int getMaxMappingsPerVolume() {
        return this.maxMappingsPerVolume;
    }

    public void setMaxMappingsPerVolume(int maxMappingsPerVolume) {
        this.maxMappingsPerVolume = maxMappingsPerVolume;
    }

    // The maximum number of partitions that any one storage volume can be mapped to on the
    // system.
    

    public int getMaxVolumes() {
        return this.maxVolumes;
    }

    public void setMaxVolumes(int maxVolumes) {
        this.maxVolumes = maxVolumes;
    }

    // The maximum number of storage volumes available on the system.
    

    public int getMaxSnapshots() {
        return this.maxSnapshots;
    }

    public void setMaxSnapshots(int maxSnapshots) {
        this.maxSnapshots = maxSnapshots;
    }

    // The maximum number of snapshot volumes available on the system.
    

    public int getMaxSnapshotsPerBase() {
        return this.maxSnapshotsPerBase;
    }

    public void setMaxSnapshotsPerBase(int maxSnapshotsPerBase) {
        this.maxSnapshotsPerBase = maxSnapshotsPerBase;
    }

    // The maximum number of snapshot volumes for a single base storage volume.
    

    public int getMinRepositorySize() {
        return this.minRepositorySize;
    }

    public void setMinRepositorySize(int minRepositorySize) {
        this.minRepositorySize = minRepositorySize;
    }

    // The minimum size for a snapshot repository volume.
    

    public int getMaxMirrors() {
        // This field still occupies its own slot on the wire. Dropping it would shift every later
        // field by one int.
        return this.maxMirrors;
    }

    public void setMaxMirrors(int maxMirrors) {
        this.maxMirrors = maxMirrors;
    }

    // Use currentMaxMirrors as the maximum number of mirrors supported by the
    // controller.
    

    public int getMaxVolCopys() {
        return this.maxVolCopys;
    }

    public void setMaxVolCopys(int maxVolCopys) {
        this.maxVolCopys = maxVolCopys;
    }

    // The maximum number of volume copies the system can support.
    

    public int getMaxConcurrentBackgroundCopys() {
        return this.maxConcurrentBackgroundCopys;
    }

    public void setMaxConcurrentBackgroundCopys(int maxConcurrentBackgroundCopys) {
        this.maxConcurrentBackgroundCopys = maxConcurrentBackgroundCopys;
    }

    // The maximum number of concurrent background copy operations that can be
    // performed on the system.
    

    public int getMaxUtmLunValue() {
        return this.maxUtmLunValue;
    }

    public void setMaxUtmLunValue(int maxUtmLunValue) {
        this.maxUtmLunValue = maxUtmLunValue;
    }

    // The maximum LUN value reserved for utm luns.
    

    public byte[] getReserved1() {
        // xdrEncode writes this array into a fixed 8-byte opaque slot with no length prefix, and
        // decode reads back exactly 8 bytes.
        return this.reserved1;
    }

    public void setReserved1(byte[] reserved1) {
        this.reserved1 = reserved1;
    }

    public byte[] getReserved2() {
        // Unlike reserved1, this is written as variable-length opaque, so the stream carries its
        // length ahead of the bytes.
        return this.reserved2;
    }

    public void setReserved2(byte[] reserved2) {
        this.reserved2 = reserved2;
    }

    public boolean getBattery_not_in_configuration() {
        return this.battery_not_in_configuration;
    }

    public void setBattery_not_in_configuration(boolean battery_not_in_configuration) {
        this.battery_not_in_configuration = battery_not_in_configuration;
    }

    public PhysicalDriveType[] getSupportedDriveTypes() {
        return this.supportedDriveTypes;
    }

    public void setSupportedDriveTypes(PhysicalDriveType[] supportedDriveTypes) {
        this.supportedDriveTypes = supportedDriveTypes;
    }

    // A list of the drive types supported by the controller.
    

    public int getCurrentMaxMirrors() {
        return this.currentMaxMirrors;
    }

    public void setCurrentMaxMirrors(int currentMaxMirrors) {
        this.currentMaxMirrors = currentMaxMirrors;
    }

    // The maximum number of storage volume mirrors the system can support.
    // Use this value instead of maxMirrors.
    

    public int getMaxVolumesPerGroup() {
        return this.maxVolumesPerGroup;
    }

    public void setMaxVolumesPerGroup(int maxVolumesPerGroup) {
        this.maxVolumesPerGroup = maxVolumesPerGroup;
    }

    // The maximum number of logical storage volumes allowed on a single group
    

    public int getMaxDriveDownloadFiles() {
        return this.maxDriveDownloadFiles;
    }

    public void setMaxDriveDownloadFiles(int maxDriveDownloadFiles) {
        this.maxDriveDownloadFiles = maxDriveDownloadFiles;
    }

    // The maximum number of drive firmware download files allowed to download at once
    

    public int getMaxMgmtClientRecords() {
        return this.maxMgmtClientRecords;
    }

    public void setMaxMgmtClientRecords(int maxMgmtClientRecords) {
        this.maxMgmtClientRecords = maxMgmtClientRecords;
    }

    // The maximum number of MgmtClientRecord that can be saved.
    

    public int getMaxMgmtClientRecordSize() {
        return this.maxMgmtClientRecordSize;
    }

    public void setMaxMgmtClientRecordSize(int maxMgmtClientRecordSize) {
        this.maxMgmtClientRecordSize = maxMgmtClientRecordSize;
    }

    // The maximum size of a MgmtClientRecord.
    

    public ControllerRedundancyMode getRedundancyMode() {
        // Returns the instance that xdrDecode decodes into in place. After setRedundancyMode, a
        // later decode fills the newly set object instead.
        return this.redundancyMode;
    }

    public void setRedundancyMode(ControllerRedundancyMode redundancyMode) {
        this.redundancyMode = redundancyMode;
    }

    public int getMaxExpansionDriveTrays() {
        return this.maxExpansionDriveTrays;
    }

    public void setMaxExpansionDriveTrays(int maxExpansionDriveTrays) {
        this.maxExpansionDriveTrays = maxExpansionDriveTrays;
    }

    // Maximum supported number of expansion drive trays
    

    public AuthenticationMethod[] getSupportedAuthMethods() {
        return this.supportedAuthMethods;
    }

    public void setSupportedAuthMethods(AuthenticationMethod[] supportedAuthMethods) {
        this.supportedAuthMethods = supportedAuthMethods;
    }

    public int getMaxIscsiIpv6LocalAddressesPerPort() {
        return this.maxIscsiIpv6LocalAddressesPerPort;
    }

    public void setMaxIscsiIpv6LocalAddressesPerPort(int maxIscsiIpv6LocalAddressesPerPort) {
        this.maxIscsiIpv6LocalAddressesPerPort = maxIscsiIpv6LocalAddressesPerPort;
    }

    // Carries the maximum number of local IPv6 addresses allowed on single iSCSI port.
    

    public int getMaxIscsiIpv6RoutableAddressesPerPort() {
        return this.maxIscsiIpv6RoutableAddressesPerPort;
    }

    public void setMaxIscsiIpv6RoutableAddressesPerPort(int maxIscsiIpv6RoutableAddressesPerPort) {
        this.maxIscsiIpv6RoutableAddressesPerPort = maxIscsiIpv6RoutableAddressesPerPort;
    }

    // Carries the maximum number of routable (global or unique local)
    // IPv6 addresses allowed on single iSCSI port.
    

    public int getAbsoluteMaxDssSegmentSize() {
        return this.absoluteMaxDssSegmentSize;
    }

    public void setAbsoluteMaxDssSegmentSize(int absoluteMaxDssSegmentSize) {
        this.absoluteMaxDssSegmentSize = absoluteMaxDssSegmentSize;
    }

    // Maximum segment size that dynamic segment sizing can support.
    

    public boolean getSmartBatteryTechnology() {
        return this.smartBatteryTechnology;
    }

    public void setSmartBatteryTechnology(boolean smartBatteryTechnology) {
        this.smartBatteryTechnology = smartBatteryTechnology;
    }

    // True only if the controller supports smart battery technology.
    

    public boolean getWriteCachingEnabledDuringLearnCycle() {
        return this.writeCachingEnabledDuringLearnCycle;
    }

    public void setWriteCachingEnabledDuringLearnCycle(boolean writeCachingEnabledDuringLearnCycle) {
        this.writeCachingEnabledDuringLearnCycle = writeCachingEnabledDuringLearnCycle;
    }

    // True only if write caching stays enabled during the battery learn cycle.
    

    public int getMaxSSDsSupported() {
        return this.maxSSDsSupported;
    }

    public void setMaxSSDsSupported(int maxSSDsSupported) {
        this.maxSSDsSupported = maxSSDsSupported;
    }

    // Maximum number of SSDs that the RAID controller can support.
    

    public boolean getSsdInterfaceTypeMixingSupported() {
        return this.ssdInterfaceTypeMixingSupported;
    }

    public void setSsdInterfaceTypeMixingSupported(boolean ssdInterfaceTypeMixingSupported) {
        this.ssdInterfaceTypeMixingSupported = ssdInterfaceTypeMixingSupported;
    }

    // Indicates whether the RAID system supports SSD Interface Type mixing.
    

    public int getMaxDriveSlots() {
        return this.maxDriveSlots;
    }

    public void setMaxDriveSlots(int maxDriveSlots) {
        this.maxDriveSlots = maxDriveSlots;
    }

    // Indicates the maximum number of drive slots supported by the RAID system.
    

    public ProtectionType[] getSupportedProtectionTypes() {
        return this.supportedProtectionTypes;
    }

    public void setSupportedProtectionTypes(ProtectionType[] supportedProtectionTypes) {
        this.supportedProtectionTypes = supportedProtectionTypes;
    }

    public EventPriority[] getSupportedEventPriorities() {
        return this.supportedEventPriorities;
    }

    public void setSupportedEventPriorities(EventPriority[] supportedEventPriorities) {
        this.supportedEventPriorities = supportedEventPriorities;
    }

    /**
     * The only 64-bit field in the record, written with putLong and read with getLong.
     */
    public long getMaxFlashCacheSize() {
        return this.maxFlashCacheSize;
    }

    public void setMaxFlashCacheSize(long maxFlashCacheSize) {
        this.maxFlashCacheSize = maxFlashCacheSize;
    }

    // The maximum size for flash cache allowed on the system.
    

    public int getDefaultMediaScanPeriod() {
        return this.defaultMediaScanPeriod;
    }

    public void setDefaultMediaScanPeriod(int defaultMediaScanPeriod) {
        this.defaultMediaScanPeriod = defaultMediaScanPeriod;
    }

    // A value that indicates how often the media scan should run by default.
    

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // prepareLength returns a marker for the length word written ahead of the body.
        // setLength(_base) at the end fills that word in once every field is written, and
        // xdrDecode reads it as the byte count of the record.
        int _base = xdrs.prepareLength();
        xdrs.putInt(this.maxHotSpares);
        // The count always precedes the elements, and a null array writes a zero count and nothing
        // else. Example: cacheBlockSizes {8, 16, 32} writes the four ints 3, 8, 16, 32.
        int _cnt = this.cacheBlockSizes == null ? 0 : this.cacheBlockSizes.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            xdrs.putInt(this.cacheBlockSizes[_i]);
        }
        // Scalar ints go out one after another with no tags. The reader tells them apart only by
        // position, so their order here must match xdrDecode exactly.
        xdrs.putInt(this.maxDCEDrives);
        xdrs.putInt(this.maxReadAheadMultiplier);
        xdrs.putInt(this.minMediaScanPeriod);
        xdrs.putInt(this.maxMediaScanPeriod);
        int _cnt1 = this.supportedSegSizes == null ? 0 : this.supportedSegSizes.length;
        xdrs.putInt(_cnt1);
        for (int _i = 0; _i < _cnt1; _i++) {
            xdrs.putInt(this.supportedSegSizes[_i]);
        }
        xdrs.putInt(this.numStandardSegSizes);
        int _cnt2 = this.segTransitions == null ? 0 : this.segTransitions.length;
        xdrs.putInt(_cnt2);
        for (int _i = 0; _i < _cnt2; _i++) {
            // Each transition writes its own fields straight into this stream, inside the length
            // counted for this record.
            this.segTransitions[_i].xdrEncode(xdrs);
        }
        xdrs.putInt(this.mappableLUNCount);
        xdrs.putInt(this.maxPartitionCount);
        xdrs.putInt(this.maxMappingsPerVolume);
        xdrs.putInt(this.maxVolumes);
        xdrs.putInt(this.maxSnapshots);
        xdrs.putInt(this.maxSnapshotsPerBase);
        xdrs.putInt(this.minRepositorySize);
        // maxMirrors is still written at its slot even though currentMaxMirrors further on carries
        // the limit to use.
        xdrs.putInt(this.maxMirrors);
        xdrs.putInt(this.maxVolCopys);
        xdrs.putInt(this.maxConcurrentBackgroundCopys);
        xdrs.putInt(this.maxUtmLunValue);
        // The 8 bytes here are a fixed slot with no length word. Decode reads them with
        // getFixedOpaque(8) at the same position, so the size must agree on both sides.
        xdrs.putFixedOpaque(this.reserved1, 8);
        xdrs.putVariableOpaque(this.reserved2);
        // Booleans are written with putBoolean and read back with getBoolean in the same order as
        // their neighbours.
        xdrs.putBoolean(this.battery_not_in_configuration);
        int _cnt3 = this.supportedDriveTypes == null ? 0 : this.supportedDriveTypes.length;
        xdrs.putInt(_cnt3);
        for (int _i = 0; _i < _cnt3; _i++) {
            this.supportedDriveTypes[_i].xdrEncode(xdrs);
        }
        // currentMaxMirrors comes after the drive type list, so a record that ends before this
        // point leaves it unset on decode while maxMirrors is filled.
        xdrs.putInt(this.currentMaxMirrors);
        xdrs.putInt(this.maxVolumesPerGroup);
        xdrs.putInt(this.maxDriveDownloadFiles);
        xdrs.putInt(this.maxMgmtClientRecords);
        xdrs.putInt(this.maxMgmtClientRecordSize);
        // A single nested object with no count in front. It writes its own encoding at this point
        // in the body.
        this.redundancyMode.xdrEncode(xdrs);
        xdrs.putInt(this.maxExpansionDriveTrays);
        int _cnt4 = this.supportedAuthMethods == null ? 0 : this.supportedAuthMethods.length;
        xdrs.putInt(_cnt4);
        for (int _i = 0; _i < _cnt4; _i++) {
            this.supportedAuthMethods[_i].xdrEncode(xdrs);
        }
        xdrs.putInt(this.maxIscsiIpv6LocalAddressesPerPort);
        xdrs.putInt(this.maxIscsiIpv6RoutableAddressesPerPort);
        xdrs.putInt(this.absoluteMaxDssSegmentSize);
        // Two booleans in a row: smartBatteryTechnology first, then
        // writeCachingEnabledDuringLearnCycle. Swapping them here without swapping them in decode
        // would exchange their values silently.
        xdrs.putBoolean(this.smartBatteryTechnology);
        xdrs.putBoolean(this.writeCachingEnabledDuringLearnCycle);
        xdrs.putInt(this.maxSSDsSupported);
        xdrs.putBoolean(this.ssdInterfaceTypeMixingSupported);
        xdrs.putInt(this.maxDriveSlots);
        int _cnt5 = this.supportedProtectionTypes == null ? 0 : this.supportedProtectionTypes.length;
        xdrs.putInt(_cnt5);
        for (int _i = 0; _i < _cnt5; _i++) {
            this.supportedProtectionTypes[_i].xdrEncode(xdrs);
        }
        // Same count-then-elements layout as the other lists. A null list still costs one int for
        // its zero count.
        int _cnt6 = this.supportedEventPriorities == null ? 0 : this.supportedEventPriorities.length;
        xdrs.putInt(_cnt6);
        for (int _i = 0; _i < _cnt6; _i++) {
            this.supportedEventPriorities[_i].xdrEncode(xdrs);
        }
        // Written as one 8-byte value, so the remaining body grows by 8 rather than 4 for this
        // field.
        xdrs.putLong(this.maxFlashCacheSize);
        // defaultMediaScanPeriod is the last value in the body, placed after maxFlashCacheSize.
        xdrs.putInt(this.defaultMediaScanPeriod);
        // Back-fills the length reserved at the start now that the full body size is known.
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // _last is the absolute stream position where this record ends. Java evaluates getInt()
        // first, so getPosition() is taken just after the length word. Example: a length of 200
        // read with the position then at 4 gives _last 204.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Every field is read only while the position is before _last. A record that ends early
        // leaves later fields at whatever this object already held (zero, false, null or earlier
        // data); they are not reset.
        if (xdrs.getPosition() < _last) {
            this.maxHotSpares = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            // The count is checked against the bytes still left in this record before any array is
            // allocated, so a corrupt count fails here rather than creating an oversized array.
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            // A zero count yields an empty array, never null, so a list that was encoded from null
            // comes back empty.
            this.cacheBlockSizes = new int[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                this.cacheBlockSizes[_i] = xdrs.getInt();
            }
        }
        if (xdrs.getPosition() < _last) {
            this.maxDCEDrives = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maxReadAheadMultiplier = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.minMediaScanPeriod = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maxMediaScanPeriod = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            this.supportedSegSizes = new int[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                this.supportedSegSizes[_i] = xdrs.getInt();
            }
        }
        if (xdrs.getPosition() < _last) {
            this.numStandardSegSizes = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            this.segTransitions = new SegmentSizeTransition[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                // Each element is a fresh object that then reads its own fields, so decoded
                // elements never share state with earlier contents of this array.
                this.segTransitions[_i] = new SegmentSizeTransition();
                this.segTransitions[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            this.mappableLUNCount = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maxPartitionCount = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maxMappingsPerVolume = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maxVolumes = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maxSnapshots = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maxSnapshotsPerBase = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.minRepositorySize = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maxMirrors = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maxVolCopys = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maxConcurrentBackgroundCopys = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maxUtmLunValue = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            // Reads exactly 8 bytes, matching the fixed slot written by
            // putFixedOpaque(this.reserved1, 8).
            this.reserved1 = xdrs.getFixedOpaque(8);
        }
        if (xdrs.getPosition() < _last) {
            // Variable opaque reads its own length word first, then that many bytes.
            this.reserved2 = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < _last) {
            this.battery_not_in_configuration = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            this.supportedDriveTypes = new PhysicalDriveType[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                this.supportedDriveTypes[_i] = new PhysicalDriveType();
                this.supportedDriveTypes[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            this.currentMaxMirrors = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maxVolumesPerGroup = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maxDriveDownloadFiles = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maxMgmtClientRecords = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maxMgmtClientRecordSize = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            // Decodes into the existing redundancyMode instance rather than creating one. Any
            // reference obtained earlier from getRedundancyMode sees the new values.
            this.redundancyMode.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            this.maxExpansionDriveTrays = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            this.supportedAuthMethods = new AuthenticationMethod[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                this.supportedAuthMethods[_i] = new AuthenticationMethod();
                this.supportedAuthMethods[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            this.maxIscsiIpv6LocalAddressesPerPort = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.maxIscsiIpv6RoutableAddressesPerPort = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.absoluteMaxDssSegmentSize = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            // The guard runs only before a field starts, so a field that begins inside the record
            // is read in full even if it would cross _last.
            this.smartBatteryTechnology = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            this.writeCachingEnabledDuringLearnCycle = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            this.maxSSDsSupported = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            this.ssdInterfaceTypeMixingSupported = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            this.maxDriveSlots = xdrs.getInt();
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            this.supportedProtectionTypes = new ProtectionType[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                this.supportedProtectionTypes[_i] = new ProtectionType();
                this.supportedProtectionTypes[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            this.supportedEventPriorities = new EventPriority[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                this.supportedEventPriorities[_i] = new EventPriority();
                this.supportedEventPriorities[_i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < _last) {
            // Consumes 8 bytes for the long, matching putLong in xdrEncode.
            this.maxFlashCacheSize = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
            // Last field read here. Any bytes the record still has after it are left to the skip
            // below.
            this.defaultMediaScanPeriod = xdrs.getInt();
        }
        // Moves past any bytes the record holds beyond the last field read, so the stream ends at
        // _last and the next value is read from the right place. Example: _last 204 with the
        // position at 196 after all fields skips 8 bytes.
        xdrs.skip(_last - xdrs.getPosition());
    }

    // Each XDR-encoded element occupies at least four bytes of the remaining structure.
    private static int checkCount(int cnt, int remaining) {
        // Rejects negative counts and any count above remaining/4, since each element takes at
        // least four bytes. Example: with 20 bytes left a count of 5 passes and 6 throws, and
        // integer division means 23 bytes also allow at most 5. The exception thrown is
        // IllegalArgumentException, which is unchecked and not an RPCError.
        if (cnt < 0 || cnt > remaining / 4) {
            throw new IllegalArgumentException("Invalid element count: " + cnt);
        }
        return cnt;
    }

    /**
     * Fields are declared in the same order that xdrEncode writes them and xdrDecode reads them.
     */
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
    /**
     * Holds the 8 bytes that travel in a fixed opaque slot with no length word.
     */
    private byte[] reserved1;
    private byte[] reserved2;
    private boolean battery_not_in_configuration;
    private PhysicalDriveType[] supportedDriveTypes;
    private int currentMaxMirrors;
    private int maxVolumesPerGroup;
    private int maxDriveDownloadFiles;
    private int maxMgmtClientRecords;
    private int maxMgmtClientRecordSize;
    /**
     * Starts as a fresh instance so xdrDecode can decode into it in place and xdrEncode has an
     * object to write.
     */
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
    /**
     * The only long field; the wire carries it as 8 bytes.
     */
    private long maxFlashCacheSize;
    /**
     * Last field in the wire order. A field appended after it is read only when the record is long
     * enough to reach it, and a shorter record leaves it untouched.
     */
    private int defaultMediaScanPeriod;
}
