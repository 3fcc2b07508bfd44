/*
 * Aggregates the state of a storage array into one serializable bean: nested objects such as
 * SAData, SACache, StagedFirmware and SecuritySettings, arrays of capabilities, features, channels
 * and host types, and a long run of int and boolean settings. JAXB and Swagger see the annotated
 * fields, while the three reserved strings are marked XmlTransient and stay out of the XML form.
 * Every accessor is a plain getter or a setter that assigns and returns this, so a whole array
 * description can be built in one chained expression and no method reads or checks another field.
 * Object and array fields start null, ints 0, booleans false, and the two enum-initialised fields
 * __UNDEFINED.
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
@TypeTableIndex(1182)
public class StorageArray implements Serializable {

    /**
     * Nested objects like this one are held by reference; the getter returns the stored instance
     * rather than a copy, so the caller and this object share it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SAData saData;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SAIdentifier safeId;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SACache cache;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AccessVolume accessVolume;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FeatureParams featureParameters;

    /**
     * No unit is fixed here; a fresh object reports 0, which cannot be told apart from an explicit
     * 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int mediaScanPeriod;

    /**
     * Array fields such as this start null, not empty, so a loop like for (Capability c :
     * getCapabilities()) throws NullPointerException on an object where nothing was set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private Capability[] capabilities;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private PremiumFeature[] premiumFeatures;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TrayPositionList trayPositionList;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] hostPortType;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private HostSpecificValues[] hostSpecificVals;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CompatibleFirmware[] compatibility;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeUsageHint[] usageHints;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int definedPartitionCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int defaultHostPortTypeIndex;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String remoteAccessID;

    /**
     * remoteMirroringActive and fcRVMState are independent fields; each setter changes only its
     * own, so the two can disagree.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean remoteMirroringActive;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int volXferAlertDelayPeriod;

    /**
     * The reserved strings carry XmlTransient and no ApiModelProperty, so they appear in neither
     * the XML form nor the Swagger model; lacking the Java transient keyword, they are still
     * written by built-in Java serialization.
     */
    @XmlTransient
    private String reserved1;

    @XmlTransient
    private String reserved2;

    /**
     * A null reference and a StagedFirmware whose stagedFwValid is false are distinct states; this
     * class fills in neither for the caller.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private StagedFirmware stagedFirmware;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private UnreadableSectors unreadableSectors;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DriveChannel[] driveChannels;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DriveChannelPort[] portLocations;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int ddcTag;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FeatureBundle featureBundle;

    /**
     * featureBundle, featureState and premiumFeatures are set through separate calls and are not
     * kept in step by this class.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FeatureState[] featureState;

    /**
     * channelPortLocations and portLocations are distinct arrays with different element types,
     * each with its own setter.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ChannelPort[] channelPortLocations;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IscsiEntityData iscsiEntityData;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] hostType;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int defaultHostTypeIndex;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int rvmControllerHostChannel;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SmartBatteryData smartBatteryData;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean invalidSystemConfig;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean securityLockKey;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String lockKeyIDRef;

    /**
     * Stored by reference; a null here and an empty configuration object are different states.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SyslogConfiguration syslogConfiguration;

    /**
     * securityLockKey, lockKeyIDRef, lockKeyNeededList and the external KMS fields are each set
     * alone; enabling securityExternalKmsEnable does not set a key status, which stays __UNDEFINED
     * until setSecurityExternalKmsKeyStatus is called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean securityExternalKmsEnable;

    /**
     * Stored as given; a caller computing getNewKeySequence() + 1 at 2,147,483,647 gets
     * -2,147,483,648 from int wraparound before the setter ever sees it.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int newKeySequence;

    /**
     * Defaults to __UNDEFINED, so getSecurityExternalKmsKeyStatus on a fresh object never returns
     * null unless null is set explicitly.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SecurityExternalKMSKeyStatus securityExternalKmsKeyStatus = SecurityExternalKMSKeyStatus.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] lockKeyNeededList;

    /**
     * dplCoreDumpData and iocDumpData are two separate dump-data objects; each is null until its
     * setter runs, and neither setter touches the other.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DPLCoreDumpData dplCoreDumpData;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private FibreChannelRemoteMirroringState fcRVMState = FibreChannelRemoteMirroringState.__UNDEFINED;

    /**
     * The three ASUP flags are independent booleans; setAsupEnabled(false) leaves the on-demand
     * and remote-diagnostics flags as they were.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean asupEnabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean asupOnDemandEnabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean asupRemoteDiagsEnabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IOCDumpData iocDumpData;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean driveChannelPortDisabled;

    /**
     * VAAIEnabled and ODXEnabled begin with capitals, so their accessors are isVAAIEnabled and
     * setVAAIEnabled, isODXEnabled and setODXEnabled.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean VAAIEnabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean ODXEnabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean directExpansionPortInUse;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean highResolutionStatisticsEnabled;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean autoLoadBalancingEnabled;

    /**
     * Like reserved1 and reserved2, left out of XML and Swagger but not out of Java serialization.
     */
    @XmlTransient
    private String reserved3;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private EmbeddedExternalKMSInformation embeddedExternalKMSInformation;

    /**
     * The field name already begins with is, so its getter is
     * isIsLun0RestrictedForDefaultPartition and its setter setIsLun0RestrictedForDefaultPartition;
     * renaming the field would not rename them.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean isLun0RestrictedForDefaultPartition;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private SecuritySettings securitySettings;

    /**
     * Has no initializer, so it starts null, unlike securityExternalKmsKeyStatus and fcRVMState,
     * which start at __UNDEFINED.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ParityCheckOnMediaType parityCheckOnMediaType;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean hostConnectivityReportingEnabled;

    /**
     * Getters return fields directly with no default substituted; on a new object this returns
     * null.
     */
    public SAData getSaData() {
        return saData;
    }

    /**
     * Setters assign without copying or validating and return this, e.g. new
     * StorageArray().setSaData(d).setCache(c).setMediaScanPeriod(30) yields one object with those
     * three fields set.
     */
    public StorageArray setSaData(SAData x) {
        this.saData = x;
        return this;
    }

    public SAIdentifier getSafeId() {
        return safeId;
    }

    public StorageArray setSafeId(SAIdentifier x) {
        this.safeId = x;
        return this;
    }

    public SACache getCache() {
        return cache;
    }

    public StorageArray setCache(SACache x) {
        this.cache = x;
        return this;
    }

    public AccessVolume getAccessVolume() {
        return accessVolume;
    }

    public StorageArray setAccessVolume(AccessVolume x) {
        this.accessVolume = x;
        return this;
    }

    public FeatureParams getFeatureParameters() {
        return featureParameters;
    }

    public StorageArray setFeatureParameters(FeatureParams x) {
        this.featureParameters = x;
        return this;
    }

    public int getMediaScanPeriod() {
        return mediaScanPeriod;
    }

    public StorageArray setMediaScanPeriod(int x) {
        this.mediaScanPeriod = x;
        return this;
    }

    public Capability[] getCapabilities() {
        return capabilities;
    }

    /**
     * Stores the caller's array itself, so a later write to an element of that array changes what
     * getCapabilities returns.
     */
    public StorageArray setCapabilities(Capability[] x) {
        this.capabilities = x;
        return this;
    }

    public PremiumFeature[] getPremiumFeatures() {
        return premiumFeatures;
    }

    public StorageArray setPremiumFeatures(PremiumFeature[] x) {
        this.premiumFeatures = x;
        return this;
    }

    public TrayPositionList getTrayPositionList() {
        return trayPositionList;
    }

    public StorageArray setTrayPositionList(TrayPositionList x) {
        this.trayPositionList = x;
        return this;
    }

    public String[] getHostPortType() {
        return hostPortType;
    }

    public StorageArray setHostPortType(String[] x) {
        this.hostPortType = x;
        return this;
    }

    public HostSpecificValues[] getHostSpecificVals() {
        return hostSpecificVals;
    }

    public StorageArray setHostSpecificVals(HostSpecificValues[] x) {
        this.hostSpecificVals = x;
        return this;
    }

    public CompatibleFirmware[] getCompatibility() {
        return compatibility;
    }

    public StorageArray setCompatibility(CompatibleFirmware[] x) {
        this.compatibility = x;
        return this;
    }

    public VolumeUsageHint[] getUsageHints() {
        return usageHints;
    }

    public StorageArray setUsageHints(VolumeUsageHint[] x) {
        this.usageHints = x;
        return this;
    }

    public int getDefinedPartitionCount() {
        return definedPartitionCount;
    }

    public StorageArray setDefinedPartitionCount(int x) {
        this.definedPartitionCount = x;
        return this;
    }

    public int getDefaultHostPortTypeIndex() {
        return defaultHostPortTypeIndex;
    }

    /**
     * Accepts any int, including negatives; nothing here compares it with the length of
     * hostPortType or of any other array.
     */
    public StorageArray setDefaultHostPortTypeIndex(int x) {
        this.defaultHostPortTypeIndex = x;
        return this;
    }

    public String getRemoteAccessID() {
        return remoteAccessID;
    }

    public StorageArray setRemoteAccessID(String x) {
        this.remoteAccessID = x;
        return this;
    }

    public boolean isRemoteMirroringActive() {
        return remoteMirroringActive;
    }

    public StorageArray setRemoteMirroringActive(boolean x) {
        this.remoteMirroringActive = x;
        return this;
    }

    public int getVolXferAlertDelayPeriod() {
        return volXferAlertDelayPeriod;
    }

    public StorageArray setVolXferAlertDelayPeriod(int x) {
        this.volXferAlertDelayPeriod = x;
        return this;
    }

    public StagedFirmware getStagedFirmware() {
        return stagedFirmware;
    }

    /**
     * Stores the reference, so later calls on the StagedFirmware's own setters, such as
     * setStagedFwValid, show through getStagedFirmware because both point to one object.
     */
    public StorageArray setStagedFirmware(StagedFirmware x) {
        this.stagedFirmware = x;
        return this;
    }

    /**
     * Returns the nested object itself, shared with this array; null until setUnreadableSectors is
     * called.
     */
    public UnreadableSectors getUnreadableSectors() {
        return unreadableSectors;
    }

    public StorageArray setUnreadableSectors(UnreadableSectors x) {
        this.unreadableSectors = x;
        return this;
    }

    public DriveChannel[] getDriveChannels() {
        return driveChannels;
    }

    public StorageArray setDriveChannels(DriveChannel[] x) {
        this.driveChannels = x;
        return this;
    }

    public DriveChannelPort[] getPortLocations() {
        return portLocations;
    }

    public StorageArray setPortLocations(DriveChannelPort[] x) {
        this.portLocations = x;
        return this;
    }

    public int getDdcTag() {
        return ddcTag;
    }

    public StorageArray setDdcTag(int x) {
        this.ddcTag = x;
        return this;
    }

    public FeatureBundle getFeatureBundle() {
        return featureBundle;
    }

    public StorageArray setFeatureBundle(FeatureBundle x) {
        this.featureBundle = x;
        return this;
    }

    public FeatureState[] getFeatureState() {
        return featureState;
    }

    public StorageArray setFeatureState(FeatureState[] x) {
        this.featureState = x;
        return this;
    }

    public ChannelPort[] getChannelPortLocations() {
        return channelPortLocations;
    }

    public StorageArray setChannelPortLocations(ChannelPort[] x) {
        this.channelPortLocations = x;
        return this;
    }

    public IscsiEntityData getIscsiEntityData() {
        return iscsiEntityData;
    }

    public StorageArray setIscsiEntityData(IscsiEntityData x) {
        this.iscsiEntityData = x;
        return this;
    }

    public String[] getHostType() {
        return hostType;
    }

    public StorageArray setHostType(String[] x) {
        this.hostType = x;
        return this;
    }

    public int getDefaultHostTypeIndex() {
        return defaultHostTypeIndex;
    }

    /**
     * Like setDefaultHostPortTypeIndex, takes any int with no bound check against hostType.
     */
    public StorageArray setDefaultHostTypeIndex(int x) {
        this.defaultHostTypeIndex = x;
        return this;
    }

    public int getRvmControllerHostChannel() {
        return rvmControllerHostChannel;
    }

    public StorageArray setRvmControllerHostChannel(int x) {
        this.rvmControllerHostChannel = x;
        return this;
    }

    public SmartBatteryData getSmartBatteryData() {
        return smartBatteryData;
    }

    public StorageArray setSmartBatteryData(SmartBatteryData x) {
        this.smartBatteryData = x;
        return this;
    }

    /**
     * Reports the stored flag only; no other field is examined to decide it.
     */
    public boolean isInvalidSystemConfig() {
        return invalidSystemConfig;
    }

    public StorageArray setInvalidSystemConfig(boolean x) {
        this.invalidSystemConfig = x;
        return this;
    }

    public boolean isSecurityLockKey() {
        return securityLockKey;
    }

    public StorageArray setSecurityLockKey(boolean x) {
        this.securityLockKey = x;
        return this;
    }

    public String getLockKeyIDRef() {
        return lockKeyIDRef;
    }

    public StorageArray setLockKeyIDRef(String x) {
        this.lockKeyIDRef = x;
        return this;
    }

    public SyslogConfiguration getSyslogConfiguration() {
        return syslogConfiguration;
    }

    public StorageArray setSyslogConfiguration(SyslogConfiguration x) {
        this.syslogConfiguration = x;
        return this;
    }

    public boolean isSecurityExternalKmsEnable() {
        return securityExternalKmsEnable;
    }

    public StorageArray setSecurityExternalKmsEnable(boolean x) {
        this.securityExternalKmsEnable = x;
        return this;
    }

    public int getNewKeySequence() {
        return newKeySequence;
    }

    public StorageArray setNewKeySequence(int x) {
        this.newKeySequence = x;
        return this;
    }

    public SecurityExternalKMSKeyStatus getSecurityExternalKmsKeyStatus() {
        return securityExternalKmsKeyStatus;
    }

    public StorageArray setSecurityExternalKmsKeyStatus(SecurityExternalKMSKeyStatus x) {
        this.securityExternalKmsKeyStatus = x;
        return this;
    }

    public String[] getLockKeyNeededList() {
        return lockKeyNeededList;
    }

    /**
     * Takes the array as is; passing null sets the list to null rather than to an empty array.
     */
    public StorageArray setLockKeyNeededList(String[] x) {
        this.lockKeyNeededList = x;
        return this;
    }

    public DPLCoreDumpData getDplCoreDumpData() {
        return dplCoreDumpData;
    }

    public StorageArray setDplCoreDumpData(DPLCoreDumpData x) {
        this.dplCoreDumpData = x;
        return this;
    }

    public FibreChannelRemoteMirroringState getFcRVMState() {
        return fcRVMState;
    }

    /**
     * Passing null replaces the __UNDEFINED default with null, so later readers may see null here.
     */
    public StorageArray setFcRVMState(FibreChannelRemoteMirroringState x) {
        this.fcRVMState = x;
        return this;
    }

    public boolean isAsupEnabled() {
        return asupEnabled;
    }

    public StorageArray setAsupEnabled(boolean x) {
        this.asupEnabled = x;
        return this;
    }

    public boolean isAsupOnDemandEnabled() {
        return asupOnDemandEnabled;
    }

    public StorageArray setAsupOnDemandEnabled(boolean x) {
        this.asupOnDemandEnabled = x;
        return this;
    }

    public boolean isAsupRemoteDiagsEnabled() {
        return asupRemoteDiagsEnabled;
    }

    public StorageArray setAsupRemoteDiagsEnabled(boolean x) {
        this.asupRemoteDiagsEnabled = x;
        return this;
    }

    public IOCDumpData getIocDumpData() {
        return iocDumpData;
    }

    public StorageArray setIocDumpData(IOCDumpData x) {
        this.iocDumpData = x;
        return this;
    }

    public boolean isDriveChannelPortDisabled() {
        return driveChannelPortDisabled;
    }

    public StorageArray setDriveChannelPortDisabled(boolean x) {
        this.driveChannelPortDisabled = x;
        return this;
    }

    public boolean isVAAIEnabled() {
        return VAAIEnabled;
    }

    public StorageArray setVAAIEnabled(boolean x) {
        this.VAAIEnabled = x;
        return this;
    }

    public boolean isODXEnabled() {
        return ODXEnabled;
    }

    public StorageArray setODXEnabled(boolean x) {
        this.ODXEnabled = x;
        return this;
    }

    public boolean isDirectExpansionPortInUse() {
        return directExpansionPortInUse;
    }

    public StorageArray setDirectExpansionPortInUse(boolean x) {
        this.directExpansionPortInUse = x;
        return this;
    }

    public boolean isHighResolutionStatisticsEnabled() {
        return highResolutionStatisticsEnabled;
    }

    public StorageArray setHighResolutionStatisticsEnabled(boolean x) {
        this.highResolutionStatisticsEnabled = x;
        return this;
    }

    public boolean isAutoLoadBalancingEnabled() {
        return autoLoadBalancingEnabled;
    }

    public StorageArray setAutoLoadBalancingEnabled(boolean x) {
        this.autoLoadBalancingEnabled = x;
        return this;
    }

    /**
     * Set independently of securityExternalKmsEnable, so this can be non-null while that flag is
     * false.
     */
    public EmbeddedExternalKMSInformation getEmbeddedExternalKMSInformation() {
        return embeddedExternalKMSInformation;
    }

    public StorageArray setEmbeddedExternalKMSInformation(EmbeddedExternalKMSInformation x) {
        this.embeddedExternalKMSInformation = x;
        return this;
    }

    public boolean isIsLun0RestrictedForDefaultPartition() {
        return isLun0RestrictedForDefaultPartition;
    }

    public StorageArray setIsLun0RestrictedForDefaultPartition(boolean x) {
        this.isLun0RestrictedForDefaultPartition = x;
        return this;
    }

    public SecuritySettings getSecuritySettings() {
        return securitySettings;
    }

    public StorageArray setSecuritySettings(SecuritySettings x) {
        this.securitySettings = x;
        return this;
    }

    public ParityCheckOnMediaType getParityCheckOnMediaType() {
        return parityCheckOnMediaType;
    }

    public StorageArray setParityCheckOnMediaType(ParityCheckOnMediaType x) {
        this.parityCheckOnMediaType = x;
        return this;
    }

    public boolean isHostConnectivityReportingEnabled() {
        return hostConnectivityReportingEnabled;
    }

    /**
     * A false argument and a setter never called leave the same stored value, so readers cannot
     * tell the two cases apart.
     */
    public StorageArray setHostConnectivityReportingEnabled(boolean x) {
        this.hostConnectivityReportingEnabled = x;
        return this;
    }
}
