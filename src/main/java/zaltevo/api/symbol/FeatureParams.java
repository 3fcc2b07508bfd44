/*
 * Gathers the array's capability limits and supported options in one flat bean: mostly int
 * maximums, a few booleans, one long and several arrays of allowed values. Every field has a
 * getter and a chaining setter except the two XmlTransient reserved strings, which have neither.
 * The setters store values as given and do not check them against each other. Rules such as a
 * minimum not exceeding its maximum therefore hold only if whoever fills the object keeps them.
 * Numeric fields read 0 and arrays read null until set, and redundancyMode reads __UNDEFINED.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@ApiModel
@TypeTableIndex(506)
public class FeatureParams implements Serializable {

    /**
     * A primitive limit like most fields here, so 0 can mean either a real limit of zero or a
     * value never filled in. The bean carries no separate flag to tell them apart.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxHotSpares;

    /**
     * One of several array fields. Each stays null until set, and its getter returns the stored
     * array itself, so a caller who edits the returned array edits this object.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int[] cacheBlockSizes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxDCEDrives;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxReadAheadMultiplier;

    /**
     * Paired with maxMediaScanPeriod and defaultMediaScanPeriod, and none of the three constrains
     * the others. For example, setMinMediaScanPeriod(40) after setMaxMediaScanPeriod(30) is stored
     * as given, leaving min above max.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int minMediaScanPeriod;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxMediaScanPeriod;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int[] supportedSegSizes;

    /**
     * Stored separately from supportedSegSizes, and nothing here ties this count to that array's
     * length. A reader indexing the array by this count must check the length first.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int numStandardSegSizes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SegmentSizeTransition[] segTransitions;

    /**
     * Kept apart from maxUtmLunValue and maxMappingsPerVolume, and no code here checks one against
     * another.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int mappableLUNCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxPartitionCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxMappingsPerVolume;

    /**
     * This and the limits that follow are independent ints. For instance, maxSnapshotsPerBase is
     * not checked against maxSnapshots, so a value of 10 per base with 4 overall is accepted.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxVolumes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxSnapshots;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxSnapshotsPerBase;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int minRepositorySize;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxMirrors;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxVolCopys;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxConcurrentBackgroundCopys;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxUtmLunValue;

    /**
     * XmlTransient keeps this string and reserved2 out of XML binding. Unlike every other field,
     * it has no ApiModelProperty, getter or setter.
     */
    @XmlTransient
    private String reserved1;

    @XmlTransient
    private String reserved2;

    /**
     * Reads false until set, so a fresh object reports this flag as off.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean battery_not_in_configuration;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PhysicalDriveType[] supportedDriveTypes;

    /**
     * Held apart from maxMirrors and never derived from it; each is set through its own setter.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int currentMaxMirrors;

    /**
     * Not checked against maxVolumes, so 300 per group alongside a maxVolumes of 256 is stored as
     * given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxVolumesPerGroup;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxDriveDownloadFiles;

    /**
     * This and maxMgmtClientRecordSize are two independent ints. Any total derived from them, such
     * as 50 records of 1024 giving 51200, is for the caller to compute, and in int arithmetic that
     * product can overflow for large values.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxMgmtClientRecords;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxMgmtClientRecordSize;

    /**
     * Defaults to ControllerRedundancyMode.__UNDEFINED and is the only enum-valued field here, so
     * it is never null unless a caller passes null to the setter.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ControllerRedundancyMode redundancyMode = ControllerRedundancyMode.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxExpansionDriveTrays;

    /**
     * Arrays of enum values such as this one and supportedDriveTypes may be empty or null. The two
     * cases stay distinct because the setter keeps whatever it is given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AuthenticationMethod[] supportedAuthMethods;

    /**
     * Paired with maxIscsiIpv6RoutableAddressesPerPort; the two are stored independently, with no
     * check on how they relate.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxIscsiIpv6LocalAddressesPerPort;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxIscsiIpv6RoutableAddressesPerPort;

    /**
     * Not compared with supportedSegSizes, so a listed size above it would be kept alongside it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int absoluteMaxDssSegmentSize;

    /**
     * This and writeCachingEnabledDuringLearnCycle are independent booleans, both false until set,
     * and the class does not make one depend on the other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean smartBatteryTechnology;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean writeCachingEnabledDuringLearnCycle;

    /**
     * Stored without regard to maxDriveSlots further down, so a value larger than the slot count
     * is kept as is.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxSSDsSupported;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean ssdInterfaceTypeMixingSupported;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxDriveSlots;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ProtectionType[] supportedProtectionTypes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EventPriority[] supportedEventPriorities;

    /**
     * The only long field, so it can hold values above Integer.MAX_VALUE (2147483647) that no int
     * field here could.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long maxFlashCacheSize;

    /**
     * Not tied to the min and max media scan periods above; the class keeps whatever value is set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int defaultMediaScanPeriod;

    /**
     * Like the iSCSI IPv6 pair, these two per-port address limits are separate ints, and the class
     * does not relate the local count to the routable one.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxNvmeofRoceV2Ipv6LocalAddressesPerPort;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxNvmeofRoceV2RoutableAddressesPerPort;

    public int getMaxHotSpares() {
        return maxHotSpares;
    }

    /**
     * Like every setter here, returns this so calls chain, as in new
     * FeatureParams().setMaxHotSpares(2).setMaxVolumes(512). The order of calls does not matter
     * because no setter reads another field.
     */
    public FeatureParams setMaxHotSpares(int x) {
        this.maxHotSpares = x;
        return this;
    }

    /**
     * Returns the stored reference rather than a copy, and the same holds for every array getter
     * in this class.
     */
    public int[] getCacheBlockSizes() {
        return cacheBlockSizes;
    }

    /**
     * Stores the caller's array without copying, so later edits by the caller show up here, and
     * passing null clears the field.
     */
    public FeatureParams setCacheBlockSizes(int[] x) {
        this.cacheBlockSizes = x;
        return this;
    }

    public int getMaxDCEDrives() {
        return maxDCEDrives;
    }

    public FeatureParams setMaxDCEDrives(int x) {
        this.maxDCEDrives = x;
        return this;
    }

    public int getMaxReadAheadMultiplier() {
        return maxReadAheadMultiplier;
    }

    public FeatureParams setMaxReadAheadMultiplier(int x) {
        this.maxReadAheadMultiplier = x;
        return this;
    }

    public int getMinMediaScanPeriod() {
        return minMediaScanPeriod;
    }

    public FeatureParams setMinMediaScanPeriod(int x) {
        this.minMediaScanPeriod = x;
        return this;
    }

    public int getMaxMediaScanPeriod() {
        return maxMediaScanPeriod;
    }

    public FeatureParams setMaxMediaScanPeriod(int x) {
        this.maxMediaScanPeriod = x;
        return this;
    }

    public int[] getSupportedSegSizes() {
        return supportedSegSizes;
    }

    public FeatureParams setSupportedSegSizes(int[] x) {
        this.supportedSegSizes = x;
        return this;
    }

    /**
     * Returns the stored count as is, so it may disagree with getSupportedSegSizes().length.
     */
    public int getNumStandardSegSizes() {
        return numStandardSegSizes;
    }

    public FeatureParams setNumStandardSegSizes(int x) {
        this.numStandardSegSizes = x;
        return this;
    }

    public SegmentSizeTransition[] getSegTransitions() {
        return segTransitions;
    }

    public FeatureParams setSegTransitions(SegmentSizeTransition[] x) {
        this.segTransitions = x;
        return this;
    }

    public int getMappableLUNCount() {
        return mappableLUNCount;
    }

    public FeatureParams setMappableLUNCount(int x) {
        this.mappableLUNCount = x;
        return this;
    }

    public int getMaxPartitionCount() {
        return maxPartitionCount;
    }

    public FeatureParams setMaxPartitionCount(int x) {
        this.maxPartitionCount = x;
        return this;
    }

    public int getMaxMappingsPerVolume() {
        return maxMappingsPerVolume;
    }

    public FeatureParams setMaxMappingsPerVolume(int x) {
        this.maxMappingsPerVolume = x;
        return this;
    }

    public int getMaxVolumes() {
        return maxVolumes;
    }

    public FeatureParams setMaxVolumes(int x) {
        this.maxVolumes = x;
        return this;
    }

    public int getMaxSnapshots() {
        return maxSnapshots;
    }

    public FeatureParams setMaxSnapshots(int x) {
        this.maxSnapshots = x;
        return this;
    }

    public int getMaxSnapshotsPerBase() {
        return maxSnapshotsPerBase;
    }

    public FeatureParams setMaxSnapshotsPerBase(int x) {
        this.maxSnapshotsPerBase = x;
        return this;
    }

    public int getMinRepositorySize() {
        return minRepositorySize;
    }

    public FeatureParams setMinRepositorySize(int x) {
        this.minRepositorySize = x;
        return this;
    }

    public int getMaxMirrors() {
        return maxMirrors;
    }

    public FeatureParams setMaxMirrors(int x) {
        this.maxMirrors = x;
        return this;
    }

    public int getMaxVolCopys() {
        return maxVolCopys;
    }

    public FeatureParams setMaxVolCopys(int x) {
        this.maxVolCopys = x;
        return this;
    }

    public int getMaxConcurrentBackgroundCopys() {
        return maxConcurrentBackgroundCopys;
    }

    public FeatureParams setMaxConcurrentBackgroundCopys(int x) {
        this.maxConcurrentBackgroundCopys = x;
        return this;
    }

    public int getMaxUtmLunValue() {
        return maxUtmLunValue;
    }

    public FeatureParams setMaxUtmLunValue(int x) {
        this.maxUtmLunValue = x;
        return this;
    }

    public boolean isBattery_not_in_configuration() {
        return battery_not_in_configuration;
    }

    public FeatureParams setBattery_not_in_configuration(boolean x) {
        this.battery_not_in_configuration = x;
        return this;
    }

    public PhysicalDriveType[] getSupportedDriveTypes() {
        return supportedDriveTypes;
    }

    public FeatureParams setSupportedDriveTypes(PhysicalDriveType[] x) {
        this.supportedDriveTypes = x;
        return this;
    }

    public int getCurrentMaxMirrors() {
        return currentMaxMirrors;
    }

    public FeatureParams setCurrentMaxMirrors(int x) {
        this.currentMaxMirrors = x;
        return this;
    }

    public int getMaxVolumesPerGroup() {
        return maxVolumesPerGroup;
    }

    public FeatureParams setMaxVolumesPerGroup(int x) {
        this.maxVolumesPerGroup = x;
        return this;
    }

    public int getMaxDriveDownloadFiles() {
        return maxDriveDownloadFiles;
    }

    public FeatureParams setMaxDriveDownloadFiles(int x) {
        this.maxDriveDownloadFiles = x;
        return this;
    }

    public int getMaxMgmtClientRecords() {
        return maxMgmtClientRecords;
    }

    public FeatureParams setMaxMgmtClientRecords(int x) {
        this.maxMgmtClientRecords = x;
        return this;
    }

    public int getMaxMgmtClientRecordSize() {
        return maxMgmtClientRecordSize;
    }

    public FeatureParams setMaxMgmtClientRecordSize(int x) {
        this.maxMgmtClientRecordSize = x;
        return this;
    }

    /**
     * Can return null only if setRedundancyMode(null) was called, since the field starts at
     * __UNDEFINED.
     */
    public ControllerRedundancyMode getRedundancyMode() {
        return redundancyMode;
    }

    public FeatureParams setRedundancyMode(ControllerRedundancyMode x) {
        this.redundancyMode = x;
        return this;
    }

    public int getMaxExpansionDriveTrays() {
        return maxExpansionDriveTrays;
    }

    public FeatureParams setMaxExpansionDriveTrays(int x) {
        this.maxExpansionDriveTrays = x;
        return this;
    }

    public AuthenticationMethod[] getSupportedAuthMethods() {
        return supportedAuthMethods;
    }

    public FeatureParams setSupportedAuthMethods(AuthenticationMethod[] x) {
        this.supportedAuthMethods = x;
        return this;
    }

    public int getMaxIscsiIpv6LocalAddressesPerPort() {
        return maxIscsiIpv6LocalAddressesPerPort;
    }

    public FeatureParams setMaxIscsiIpv6LocalAddressesPerPort(int x) {
        this.maxIscsiIpv6LocalAddressesPerPort = x;
        return this;
    }

    public int getMaxIscsiIpv6RoutableAddressesPerPort() {
        return maxIscsiIpv6RoutableAddressesPerPort;
    }

    public FeatureParams setMaxIscsiIpv6RoutableAddressesPerPort(int x) {
        this.maxIscsiIpv6RoutableAddressesPerPort = x;
        return this;
    }

    public int getAbsoluteMaxDssSegmentSize() {
        return absoluteMaxDssSegmentSize;
    }

    public FeatureParams setAbsoluteMaxDssSegmentSize(int x) {
        this.absoluteMaxDssSegmentSize = x;
        return this;
    }

    public boolean isSmartBatteryTechnology() {
        return smartBatteryTechnology;
    }

    public FeatureParams setSmartBatteryTechnology(boolean x) {
        this.smartBatteryTechnology = x;
        return this;
    }

    public boolean isWriteCachingEnabledDuringLearnCycle() {
        return writeCachingEnabledDuringLearnCycle;
    }

    public FeatureParams setWriteCachingEnabledDuringLearnCycle(boolean x) {
        this.writeCachingEnabledDuringLearnCycle = x;
        return this;
    }

    public int getMaxSSDsSupported() {
        return maxSSDsSupported;
    }

    public FeatureParams setMaxSSDsSupported(int x) {
        this.maxSSDsSupported = x;
        return this;
    }

    public boolean isSsdInterfaceTypeMixingSupported() {
        return ssdInterfaceTypeMixingSupported;
    }

    public FeatureParams setSsdInterfaceTypeMixingSupported(boolean x) {
        this.ssdInterfaceTypeMixingSupported = x;
        return this;
    }

    public int getMaxDriveSlots() {
        return maxDriveSlots;
    }

    public FeatureParams setMaxDriveSlots(int x) {
        this.maxDriveSlots = x;
        return this;
    }

    public ProtectionType[] getSupportedProtectionTypes() {
        return supportedProtectionTypes;
    }

    public FeatureParams setSupportedProtectionTypes(ProtectionType[] x) {
        this.supportedProtectionTypes = x;
        return this;
    }

    public EventPriority[] getSupportedEventPriorities() {
        return supportedEventPriorities;
    }

    public FeatureParams setSupportedEventPriorities(EventPriority[] x) {
        this.supportedEventPriorities = x;
        return this;
    }

    /**
     * Returns a long, so a caller that casts it to int keeps only the low 32 bits and gets a wrong
     * value for sizes above 2147483647.
     */
    public long getMaxFlashCacheSize() {
        return maxFlashCacheSize;
    }

    public FeatureParams setMaxFlashCacheSize(long x) {
        this.maxFlashCacheSize = x;
        return this;
    }

    /**
     * Returns the stored default as is; it is not clamped into the range given by
     * getMinMediaScanPeriod and getMaxMediaScanPeriod.
     */
    public int getDefaultMediaScanPeriod() {
        return defaultMediaScanPeriod;
    }

    public FeatureParams setDefaultMediaScanPeriod(int x) {
        this.defaultMediaScanPeriod = x;
        return this;
    }

    public int getMaxNvmeofRoceV2Ipv6LocalAddressesPerPort() {
        return maxNvmeofRoceV2Ipv6LocalAddressesPerPort;
    }

    public FeatureParams setMaxNvmeofRoceV2Ipv6LocalAddressesPerPort(int x) {
        this.maxNvmeofRoceV2Ipv6LocalAddressesPerPort = x;
        return this;
    }

    public int getMaxNvmeofRoceV2RoutableAddressesPerPort() {
        return maxNvmeofRoceV2RoutableAddressesPerPort;
    }

    public FeatureParams setMaxNvmeofRoceV2RoutableAddressesPerPort(int x) {
        this.maxNvmeofRoceV2RoutableAddressesPerPort = x;
        return this;
    }
}
