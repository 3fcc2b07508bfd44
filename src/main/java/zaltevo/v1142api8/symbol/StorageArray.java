/*
 * Carries one storage array's configuration and status as a flat set of fields and moves it to and
 * from an XDR stream as a single length-bounded record. xdrEncode brackets all its writes between
 * prepareLength and setLength, writing nested objects through their own xdrEncode, lists as a
 * count followed by each element, and opaques and scalars directly. xdrDecode reads the leading
 * length, then reads the same fields in the same order only while the position is before the
 * record end, and skips whatever bytes of the record remain. The two methods must list fields in
 * identical order, and the copy constructor only shares references.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Every nested object field starts as a fresh instance from its initializer, while every array and
 * byte[] field starts null. The encoder writes a null list the same way as an empty one, so for
 * lists both states produce the same bytes.
 */
public class StorageArray implements XDRType,SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Leaves all list fields null and all scalars at zero or false; when this instance is decoded
	 * from a short record, any field past the record's end keeps these values.
	 */
	public StorageArray() { }
	/**
	 * Copies each field by reference, not by value: both instances then hold the same nested
	 * objects and arrays, so a change made through a nested object's setter or to an array element
	 * shows through both. Because xdrDecode fills nested objects in place but assigns new arrays,
	 * decoding into either instance also changes the other's nested objects while leaving its
	 * arrays alone. Passing null throws NullPointerException at the first field read.
	 */
	public StorageArray(StorageArray oo)
	{
		saData = oo.saData;
		safeId = oo.safeId;
		cache = oo.cache;
		accessVolume = oo.accessVolume;
		featureParameters = oo.featureParameters;
		mediaScanPeriod = oo.mediaScanPeriod;
		capabilities = oo.capabilities;
		premiumFeatures = oo.premiumFeatures;
		trayPositionList = oo.trayPositionList;
		hostPortType = oo.hostPortType;
		hostSpecificVals = oo.hostSpecificVals;
		compatibility = oo.compatibility;
		usageHints = oo.usageHints;
		definedPartitionCount = oo.definedPartitionCount;
		defaultHostPortTypeIndex = oo.defaultHostPortTypeIndex;
		remoteAccessID = oo.remoteAccessID;
		remoteMirroringActive = oo.remoteMirroringActive;
		volXferAlertDelayPeriod = oo.volXferAlertDelayPeriod;
		reserved1 = oo.reserved1;
		reserved2 = oo.reserved2;
		stagedFirmware = oo.stagedFirmware;
		unreadableSectors = oo.unreadableSectors;
		driveChannels = oo.driveChannels;
		portLocations = oo.portLocations;
		ddcTag = oo.ddcTag;
		featureBundle = oo.featureBundle;
		featureState = oo.featureState;
		channelPortLocations = oo.channelPortLocations;
		iscsiEntityData = oo.iscsiEntityData;
		hostType = oo.hostType;
		defaultHostTypeIndex = oo.defaultHostTypeIndex;
		rvmControllerHostChannel = oo.rvmControllerHostChannel;
		smartBatteryData = oo.smartBatteryData;
		invalidSystemConfig = oo.invalidSystemConfig;
		securityLockKey = oo.securityLockKey;
		lockKeyIDRef = oo.lockKeyIDRef;
		syslogConfiguration = oo.syslogConfiguration;
		securityExternalKmsEnable = oo.securityExternalKmsEnable;
		newKeySequence = oo.newKeySequence;
		securityExternalKmsKeyStatus = oo.securityExternalKmsKeyStatus;
		lockKeyNeededList = oo.lockKeyNeededList;
		dplCoreDumpData = oo.dplCoreDumpData;
		fcRVMState = oo.fcRVMState;
		asupEnabled = oo.asupEnabled;
		asupOnDemandEnabled = oo.asupOnDemandEnabled;
		asupRemoteDiagsEnabled = oo.asupRemoteDiagsEnabled;
		iocDumpData = oo.iocDumpData;
		driveChannelPortDisabled = oo.driveChannelPortDisabled;
		VAAIEnabled = oo.VAAIEnabled;
		ODXEnabled = oo.ODXEnabled;
		directExpansionPortInUse = oo.directExpansionPortInUse;
		highResolutionStatisticsEnabled = oo.highResolutionStatisticsEnabled;
		autoLoadBalancingEnabled = oo.autoLoadBalancingEnabled;
		reserved3 = oo.reserved3;
		embeddedExternalKMSInformation = oo.embeddedExternalKMSInformation;
		isLun0RestrictedForDefaultPartition = oo.isLun0RestrictedForDefaultPartition;
		securitySettings = oo.securitySettings;
		parityCheckOnMediaType = oo.parityCheckOnMediaType;
		hostConnectivityReportingEnabled = oo.hostConnectivityReportingEnabled;
	}
	
	/**
	 * Nested object fields such as this one must stay non-null, because xdrEncode and xdrDecode
	 * call methods on them directly; a setter given null makes the next encode or decode throw
	 * NullPointerException.
	 */
	private SAData saData = new SAData();  // A container of control-level infomation regarding this Storage Array.
	public SAData getSaData() { return saData; } 
	public void setSaData(SAData v) { saData = v; } 
	
	private SAIdentifier safeId = new SAIdentifier();  // SA-level unique ID.
	public SAIdentifier getSafeId() { return safeId; } 
	public void setSafeId(SAIdentifier v) { safeId = v; } 
	
	private SACache cache = new SACache();  // Controller cache configuration information for this storage array.
	public SACache getCache() { return cache; } 
	public void setCache(SACache v) { cache = v; } 
	
	private AccessVolume accessVolume = new AccessVolume();  // Access volume attributes in this storage array.
	public AccessVolume getAccessVolume() { return accessVolume; } 
	public void setAccessVolume(AccessVolume v) { accessVolume = v; } 
	
	private FeatureParams featureParameters = new FeatureParams();  // LUN feature parameters (ORT and ALT) associated with this storage array
	/**
	 * Written and read as a single XDR int, in the slot just after featureParameters.
	 */
	private int mediaScanPeriod;  // Media scan settings for this storage array
	/**
	 * May be null. xdrEncode writes a null or empty array as count 0 with no elements, and
	 * decoding always assigns a new array, so a received empty list comes back as a zero-length
	 * array rather than null. Every other array field here behaves the same way.
	 */
	private Capability[] capabilities;  // A list of storage array controller capabilities that are enabled for this storage array
	private PremiumFeature[] premiumFeatures;  // A list of SYMbol premium features available for this storage array
	public FeatureParams getFeatureParameters() { return featureParameters; } 
	public void setFeatureParameters(FeatureParams v) { featureParameters = v; } 
	
	public int getMediaScanPeriod() { return mediaScanPeriod; } 
	public void setMediaScanPeriod(int v) { mediaScanPeriod = v; } 
	
	public Capability[] getCapabilities() { return capabilities; } 
	public void setCapabilities(Capability[] v) { capabilities = v; } 
	
	public PremiumFeature[] getPremiumFeatures() { return premiumFeatures; } 
	public void setPremiumFeatures(PremiumFeature[] v) { premiumFeatures = v; } 
	
	private TrayPositionList trayPositionList = new TrayPositionList();  // A list of ZalteVo equivalent positions for all trays in the storage array
	/**
	 * Shares its element type with hostType below, but the two lists are encoded at separate
	 * positions and are independent on the wire.
	 */
	private UserAssignedLabel[] hostPortType;  // A list of user-assigned labels that may be applied to host ports within the storage array
	private HostSpecificValues[] hostSpecificVals;  // A list of known unnamed host interface numbers (board IDs) and friendly names (SubModel field) for host-related products.  T10 Standard Vendor Identifications (VIDs) will be reported in the VendorID field for SCSI-related product lines.
	private CompatibleFirmware[] compatibility;  // A list of all versions of firmware with which the raw firmware in this storage array is currently compatible
	private VolumeUsageHint[] usageHints;  // A list of sample volume RAID level/Segment size combinations that might be of interest to storage management applications
	private int definedPartitionCount;  // Count of the number of mappable host partitions defined on this storage array
	/**
	 * Kept as a plain int; this class does not check it against the length of hostPortType.
	 */
	private int defaultHostPortTypeIndex;  // Index of the default host port type
	/**
	 * Encoded with putFixedOpaque and a size of 8, so the wire carries exactly 8 bytes for it with
	 * no length prefix, and decoding reads those 8 bytes back with getFixedOpaque(8).
	 */
	private byte[] remoteAccessID;  // The remote mirror access volume ID
	private boolean remoteMirroringActive;  // Whether remote mirroring is active in the storage array
	private int volXferAlertDelayPeriod;  // The time in minutes to delay before an alert is generated in case a volume could not be transferred
	/**
	 * Uses the same fixed 8-byte encoding as remoteAccessID, so its 8-byte slot must still be
	 * written for the following fields to line up.
	 */
	private byte[] reserved1;  // Deprecated; do not use.  See TrayPositionList for full functionality.
	/**
	 * Unlike reserved1, encoded as a variable-length opaque, which carries its own length prefix
	 * on the wire.
	 */
	private byte[] reserved2;  // Deprecated; do not use.  See TrayPositionList for full functionality.
	public TrayPositionList getTrayPositionList() { return trayPositionList; } 
	public void setTrayPositionList(TrayPositionList v) { trayPositionList = v; } 
	
	public UserAssignedLabel[] getHostPortType() { return hostPortType; } 
	public void setHostPortType(UserAssignedLabel[] v) { hostPortType = v; } 
	
	public HostSpecificValues[] getHostSpecificVals() { return hostSpecificVals; } 
	public void setHostSpecificVals(HostSpecificValues[] v) { hostSpecificVals = v; } 
	
	public CompatibleFirmware[] getCompatibility() { return compatibility; } 
	public void setCompatibility(CompatibleFirmware[] v) { compatibility = v; } 
	
	public VolumeUsageHint[] getUsageHints() { return usageHints; } 
	public void setUsageHints(VolumeUsageHint[] v) { usageHints = v; } 
	
	public int getDefinedPartitionCount() { return definedPartitionCount; } 
	public void setDefinedPartitionCount(int v) { definedPartitionCount = v; } 
	
	public int getDefaultHostPortTypeIndex() { return defaultHostPortTypeIndex; } 
	public void setDefaultHostPortTypeIndex(int v) { defaultHostPortTypeIndex = v; } 
	
	public byte[] getRemoteAccessID() { return remoteAccessID; } 
	public void setRemoteAccessID(byte[] v) { remoteAccessID = v; } 
	
	public boolean getRemoteMirroringActive() { return remoteMirroringActive; } 
	public void setRemoteMirroringActive(boolean v) { remoteMirroringActive = v; } 
	
	public int getVolXferAlertDelayPeriod() { return volXferAlertDelayPeriod; } 
	public void setVolXferAlertDelayPeriod(int v) { volXferAlertDelayPeriod = v; } 
	
	public byte[] getReserved1() { return reserved1; } 
	public void setReserved1(byte[] v) { reserved1 = v; } 
	
	public byte[] getReserved2() { return reserved2; } 
	public void setReserved2(byte[] v) { reserved2 = v; } 
	
	/**
	 * Decoded in place between reserved2 and unreadableSectors, so an object installed with
	 * setStagedFirmware is the one the next decode fills.
	 */
	private StagedFirmware stagedFirmware = new StagedFirmware();  // Description of any staged firmware on the storage array
	public StagedFirmware getStagedFirmware() { return stagedFirmware; } 
	public void setStagedFirmware(StagedFirmware v) { stagedFirmware = v; } 
	
	private UnreadableSectors unreadableSectors = new UnreadableSectors();  // A list of known unreadable sectors in the storage array
	private DriveChannel[] driveChannels;  // A list of all drive channels and their readiness status in the storage array
	private DriveChannelPort[] portLocations;  // A list of all driver channel ports in the storage array
	public UnreadableSectors getUnreadableSectors() { return unreadableSectors; } 
	public void setUnreadableSectors(UnreadableSectors v) { unreadableSectors = v; } 
	
	public DriveChannel[] getDriveChannels() { return driveChannels; } 
	public void setDriveChannels(DriveChannel[] v) { driveChannels = v; } 
	
	public DriveChannelPort[] getPortLocations() { return portLocations; } 
	public void setPortLocations(DriveChannelPort[] v) { portLocations = v; } 
	
	private DdcTag ddcTag = new DdcTag();  // Diagnostic data capture identification tag generated by the controllers in this enclosure.
	public DdcTag getDdcTag() { return ddcTag; } 
	public void setDdcTag(DdcTag v) { ddcTag = v; } 
	
	private FeatureBundle featureBundle = new FeatureBundle();  // Feature bundle information for this storage array.
	private FeatureState[] featureState;  // State information for all features supported in this device.
	private ChannelPort[] channelPortLocations;  // A list covering all host ports for this device.
	public FeatureBundle getFeatureBundle() { return featureBundle; } 
	public void setFeatureBundle(FeatureBundle v) { featureBundle = v; } 
	
	public FeatureState[] getFeatureState() { return featureState; } 
	public void setFeatureState(FeatureState[] v) { featureState = v; } 
	
	public ChannelPort[] getChannelPortLocations() { return channelPortLocations; } 
	public void setChannelPortLocations(ChannelPort[] v) { channelPortLocations = v; } 
	
	private IscsiEntityData iscsiEntityData = new IscsiEntityData();  // Entity data for this storage array related to iSCSI
	private UserAssignedLabel[] hostType;  // Host type (operating system/host partition) label data for this storage array
	/**
	 * Kept as a plain int alongside hostType; no check against that array's length is made here.
	 */
	private int defaultHostTypeIndex;  // Index of default host type in NVSRAM
	private int rvmControllerHostChannel;  // The raw controller host channel number to which a mirror access volume is visible (mapped)
	public IscsiEntityData getIscsiEntityData() { return iscsiEntityData; } 
	public void setIscsiEntityData(IscsiEntityData v) { iscsiEntityData = v; } 
	
	public UserAssignedLabel[] getHostType() { return hostType; } 
	public void setHostType(UserAssignedLabel[] v) { hostType = v; } 
	
	public int getDefaultHostTypeIndex() { return defaultHostTypeIndex; } 
	public void setDefaultHostTypeIndex(int v) { defaultHostTypeIndex = v; } 
	
	public int getRvmControllerHostChannel() { return rvmControllerHostChannel; } 
	public void setRvmControllerHostChannel(int v) { rvmControllerHostChannel = v; } 
	
	private SmartBatteryData smartBatteryData = new SmartBatteryData();  // Information about smart battery capabilities of storage array.
	private boolean invalidSystemConfig;  // Indicates if a system has an invalid configuration.
	private boolean securityLockKey;  // State of security lock key.
	public SmartBatteryData getSmartBatteryData() { return smartBatteryData; } 
	public void setSmartBatteryData(SmartBatteryData v) { smartBatteryData = v; } 
	
	public boolean getInvalidSystemConfig() { return invalidSystemConfig; } 
	public void setInvalidSystemConfig(boolean v) { invalidSystemConfig = v; } 
	
	public boolean getSecurityLockKey() { return securityLockKey; } 
	public void setSecurityLockKey(boolean v) { securityLockKey = v; } 
	
	private LockKeyIDRef lockKeyIDRef = new LockKeyIDRef();  // ID of this array; used to track arrays with the same key.
	private SyslogConfiguration syslogConfiguration = new SyslogConfiguration();  // Syslog configuration information.
	private boolean securityExternalKmsEnable;  // Encryption through external Key Management Server is enabled
	private int newKeySequence;  // Count of the number of new key requests
	public LockKeyIDRef getLockKeyIDRef() { return lockKeyIDRef; } 
	public void setLockKeyIDRef(LockKeyIDRef v) { lockKeyIDRef = v; } 
	
	public SyslogConfiguration getSyslogConfiguration() { return syslogConfiguration; } 
	public void setSyslogConfiguration(SyslogConfiguration v) { syslogConfiguration = v; } 
	
	public boolean getSecurityExternalKmsEnable() { return securityExternalKmsEnable; } 
	public void setSecurityExternalKmsEnable(boolean v) { securityExternalKmsEnable = v; } 
	
	public int getNewKeySequence() { return newKeySequence; } 
	public void setNewKeySequence(int v) { newKeySequence = v; } 
	
	/**
	 * Encoded directly after newKeySequence and before lockKeyNeededList; like the other nested
	 * objects it is decoded in place, not replaced.
	 */
	private SecurityExternalKMSKeyStatus securityExternalKmsKeyStatus = new SecurityExternalKMSKeyStatus();
	/**
	 * Uses the same element type as lockKeyIDRef above; during decode each element is created
	 * fresh and decoded on its own.
	 */
	private LockKeyIDRef[] lockKeyNeededList;
	public SecurityExternalKMSKeyStatus getSecurityExternalKmsKeyStatus() { return securityExternalKmsKeyStatus; } 
	public void setSecurityExternalKmsKeyStatus(SecurityExternalKMSKeyStatus v) { securityExternalKmsKeyStatus = v; } 
	
	public LockKeyIDRef[] getLockKeyNeededList() { return lockKeyNeededList; } 
	public void setLockKeyNeededList(LockKeyIDRef[] v) { lockKeyNeededList = v; } 
	
	private DPLCoreDumpData dplCoreDumpData = new DPLCoreDumpData();  // Core dump information for this storage array.
	/**
	 * Decoded in place right after dplCoreDumpData; its content is handled entirely by its own
	 * xdrEncode and xdrDecode.
	 */
	private FibreChannelRemoteMirroringState fcRVMState = new FibreChannelRemoteMirroringState();
	/**
	 * This flag and the next two are written as three consecutive XDR booleans, each taking one
	 * four-byte word, and their order must stay the same in xdrEncode and xdrDecode.
	 */
	private boolean asupEnabled;
	private boolean asupOnDemandEnabled;
	private boolean asupRemoteDiagsEnabled;
	public DPLCoreDumpData getDplCoreDumpData() { return dplCoreDumpData; } 
	public void setDplCoreDumpData(DPLCoreDumpData v) { dplCoreDumpData = v; } 
	
	public FibreChannelRemoteMirroringState getFcRVMState() { return fcRVMState; } 
	public void setFcRVMState(FibreChannelRemoteMirroringState v) { fcRVMState = v; } 
	
	public boolean getAsupEnabled() { return asupEnabled; } 
	public void setAsupEnabled(boolean v) { asupEnabled = v; } 
	
	public boolean getAsupOnDemandEnabled() { return asupOnDemandEnabled; } 
	public void setAsupOnDemandEnabled(boolean v) { asupOnDemandEnabled = v; } 
	
	public boolean getAsupRemoteDiagsEnabled() { return asupRemoteDiagsEnabled; } 
	public void setAsupRemoteDiagsEnabled(boolean v) { asupRemoteDiagsEnabled = v; } 
	
	private IOCDumpData iocDumpData = new IOCDumpData();  // IOC core dump information for this storage array
	private boolean driveChannelPortDisabled;  // The disabled state of the drive channel ports
	private boolean VAAIEnabled;  // (Fibre only) The VAAI flag - whether it is enabled or disabled
	private boolean ODXEnabled;  // (Fibre only) ODX flag - whether it is enabled or disabled
	private boolean directExpansionPortInUse;  // Indicates whether the direct-attach drive expansion port has been used as a host port.  This means a drive shelf should not be directly attached to the expansion drive ports of this array.
	private boolean highResolutionStatisticsEnabled;  // Indicator of whether high-resolution statistic collection is enabled.
	private boolean autoLoadBalancingEnabled;  // Indicates whether the auto load balancing feature is enabled.
	/**
	 * Encoded as a variable-length opaque between autoLoadBalancingEnabled and
	 * embeddedExternalKMSInformation, and it must keep that slot for later fields to decode
	 * correctly.
	 */
	private byte[] reserved3;  // Not used.
	public IOCDumpData getIocDumpData() { return iocDumpData; } 
	public void setIocDumpData(IOCDumpData v) { iocDumpData = v; } 
	
	public boolean getDriveChannelPortDisabled() { return driveChannelPortDisabled; } 
	public void setDriveChannelPortDisabled(boolean v) { driveChannelPortDisabled = v; } 
	
	public boolean getVAAIEnabled() { return VAAIEnabled; } 
	public void setVAAIEnabled(boolean v) { VAAIEnabled = v; } 
	
	public boolean getODXEnabled() { return ODXEnabled; } 
	public void setODXEnabled(boolean v) { ODXEnabled = v; } 
	
	public boolean getDirectExpansionPortInUse() { return directExpansionPortInUse; } 
	public void setDirectExpansionPortInUse(boolean v) { directExpansionPortInUse = v; } 
	
	public boolean getHighResolutionStatisticsEnabled() { return highResolutionStatisticsEnabled; } 
	public void setHighResolutionStatisticsEnabled(boolean v) { highResolutionStatisticsEnabled = v; } 
	
	public boolean getAutoLoadBalancingEnabled() { return autoLoadBalancingEnabled; } 
	public void setAutoLoadBalancingEnabled(boolean v) { autoLoadBalancingEnabled = v; } 
	
	public byte[] getReserved3() { return reserved3; } 
	public void setReserved3(byte[] v) { reserved3 = v; } 
	
	private EmbeddedExternalKMSInformation embeddedExternalKMSInformation = new EmbeddedExternalKMSInformation();
	/**
	 * Read back with getBoolean only when the record still has bytes left after
	 * embeddedExternalKMSInformation.
	 */
	private boolean isLun0RestrictedForDefaultPartition;
	public EmbeddedExternalKMSInformation getEmbeddedExternalKMSInformation() { return embeddedExternalKMSInformation; } 
	public void setEmbeddedExternalKMSInformation(EmbeddedExternalKMSInformation v) { embeddedExternalKMSInformation = v; } 
	
	public boolean getIsLun0RestrictedForDefaultPartition() { return isLun0RestrictedForDefaultPartition; } 
	public void setIsLun0RestrictedForDefaultPartition(boolean v) { isLun0RestrictedForDefaultPartition = v; } 
	
	private SecuritySettings securitySettings = new SecuritySettings();
	public SecuritySettings getSecuritySettings() { return securitySettings; } 
	public void setSecuritySettings(SecuritySettings v) { securitySettings = v; } 
	
	private ParityCheckOnMediaType parityCheckOnMediaType = new ParityCheckOnMediaType();
	/**
	 * The last field on the wire. A record that ends earlier leaves it false on a fresh instance,
	 * or at its previous value on a reused one.
	 */
	private boolean hostConnectivityReportingEnabled;
	public ParityCheckOnMediaType getParityCheckOnMediaType() { return parityCheckOnMediaType; } 
	public void setParityCheckOnMediaType(ParityCheckOnMediaType v) { parityCheckOnMediaType = v; } 
	
	public boolean getHostConnectivityReportingEnabled() { return hostConnectivityReportingEnabled; } 
	public void setHostConnectivityReportingEnabled(boolean v) { hostConnectivityReportingEnabled = v; } 
	
	/**
	 * Writes the whole array as one record whose length is filled in at the end, so a reader can
	 * jump to the record end without parsing every field.
	 */
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		// Keeps the offset returned by prepareLength so that setLength at the end can refer back
		// to this record's start; only this record's fields may be written to xdrs between the two
		// calls.
		int offset = xdrs.prepareLength();
		saData.xdrEncode(xdrs);
		safeId.xdrEncode(xdrs);
		cache.xdrEncode(xdrs);
		accessVolume.xdrEncode(xdrs);
		featureParameters.xdrEncode(xdrs);
		xdrs.putInt(mediaScanPeriod);
		// A null list encodes the same as an empty one: with capabilities null the count is 0 and
		// the loop runs no times, while three elements give count 3 followed by each element's own
		// encoding. Every later count variable follows this pattern.
		int count = ((capabilities == null) ? 0 : capabilities.length);
		xdrs.putInt(count);
		for(int i=0;i<count;i++) { capabilities[i].xdrEncode(xdrs); }
		int count1 = ((premiumFeatures == null) ? 0 : premiumFeatures.length);
		xdrs.putInt(count1);
		for(int i=0;i<count1;i++) { premiumFeatures[i].xdrEncode(xdrs); }
		trayPositionList.xdrEncode(xdrs);
		int count2 = ((hostPortType == null) ? 0 : hostPortType.length);
		xdrs.putInt(count2);
		for(int i=0;i<count2;i++) { hostPortType[i].xdrEncode(xdrs); }
		int count3 = ((hostSpecificVals == null) ? 0 : hostSpecificVals.length);
		xdrs.putInt(count3);
		for(int i=0;i<count3;i++) { hostSpecificVals[i].xdrEncode(xdrs); }
		int count4 = ((compatibility == null) ? 0 : compatibility.length);
		xdrs.putInt(count4);
		for(int i=0;i<count4;i++) { compatibility[i].xdrEncode(xdrs); }
		int count5 = ((usageHints == null) ? 0 : usageHints.length);
		xdrs.putInt(count5);
		for(int i=0;i<count5;i++) { usageHints[i].xdrEncode(xdrs); }
		xdrs.putInt(definedPartitionCount);
		xdrs.putInt(defaultHostPortTypeIndex);
		// Passes the field straight to putFixedOpaque with a size of 8; the decoder reads the same
		// 8 bytes back with getFixedOpaque(8), so the two sizes must agree.
		xdrs.putFixedOpaque(remoteAccessID,8);
		xdrs.putBoolean(remoteMirroringActive);
		xdrs.putInt(volXferAlertDelayPeriod);
		xdrs.putFixedOpaque(reserved1,8);
		// Variable opaque, unlike reserved1 just above; the decoder mirrors this with
		// getVariableOpaque.
		xdrs.putVariableOpaque(reserved2);
		stagedFirmware.xdrEncode(xdrs);
		unreadableSectors.xdrEncode(xdrs);
		int count6 = ((driveChannels == null) ? 0 : driveChannels.length);
		xdrs.putInt(count6);
		for(int i=0;i<count6;i++) { driveChannels[i].xdrEncode(xdrs); }
		int count7 = ((portLocations == null) ? 0 : portLocations.length);
		xdrs.putInt(count7);
		for(int i=0;i<count7;i++) { portLocations[i].xdrEncode(xdrs); }
		ddcTag.xdrEncode(xdrs);
		featureBundle.xdrEncode(xdrs);
		int count8 = ((featureState == null) ? 0 : featureState.length);
		xdrs.putInt(count8);
		for(int i=0;i<count8;i++) { featureState[i].xdrEncode(xdrs); }
		int count9 = ((channelPortLocations == null) ? 0 : channelPortLocations.length);
		xdrs.putInt(count9);
		for(int i=0;i<count9;i++) { channelPortLocations[i].xdrEncode(xdrs); }
		iscsiEntityData.xdrEncode(xdrs);
		int count10 = ((hostType == null) ? 0 : hostType.length);
		xdrs.putInt(count10);
		for(int i=0;i<count10;i++) { hostType[i].xdrEncode(xdrs); }
		xdrs.putInt(defaultHostTypeIndex);
		xdrs.putInt(rvmControllerHostChannel);
		smartBatteryData.xdrEncode(xdrs);
		// Booleans from here on are written with putBoolean, matching getBoolean at the same
		// positions in xdrDecode.
		xdrs.putBoolean(invalidSystemConfig);
		xdrs.putBoolean(securityLockKey);
		lockKeyIDRef.xdrEncode(xdrs);
		syslogConfiguration.xdrEncode(xdrs);
		xdrs.putBoolean(securityExternalKmsEnable);
		xdrs.putInt(newKeySequence);
		securityExternalKmsKeyStatus.xdrEncode(xdrs);
		int count11 = ((lockKeyNeededList == null) ? 0 : lockKeyNeededList.length);
		xdrs.putInt(count11);
		for(int i=0;i<count11;i++) { lockKeyNeededList[i].xdrEncode(xdrs); }
		dplCoreDumpData.xdrEncode(xdrs);
		fcRVMState.xdrEncode(xdrs);
		xdrs.putBoolean(asupEnabled);
		xdrs.putBoolean(asupOnDemandEnabled);
		xdrs.putBoolean(asupRemoteDiagsEnabled);
		iocDumpData.xdrEncode(xdrs);
		xdrs.putBoolean(driveChannelPortDisabled);
		xdrs.putBoolean(VAAIEnabled);
		xdrs.putBoolean(ODXEnabled);
		xdrs.putBoolean(directExpansionPortInUse);
		xdrs.putBoolean(highResolutionStatisticsEnabled);
		xdrs.putBoolean(autoLoadBalancingEnabled);
		xdrs.putVariableOpaque(reserved3);
		embeddedExternalKMSInformation.xdrEncode(xdrs);
		xdrs.putBoolean(isLun0RestrictedForDefaultPartition);
		securitySettings.xdrEncode(xdrs);
		parityCheckOnMediaType.xdrEncode(xdrs);
		// Must remain the final field write before setLength. A new field goes between here and
		// setLength, and at the matching point before the skip in xdrDecode.
		xdrs.putBoolean(hostConnectivityReportingEnabled);
		// Passes back the offset from prepareLength once every field is written, so the recorded
		// length covers all of them.
		xdrs.setLength(offset);
	}
	/**
	 * Accepts a record of the layout xdrEncode writes, or a shorter or longer one: missing
	 * trailing fields are left untouched and extra trailing bytes are skipped.
	 */
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// The leading int is the record length counted from just after itself. Java evaluates
		// getInt before getPosition, so with a length of 200 read at position 40, getPosition
		// returns 44 and maxpos is 244. Every field read below is bounded by this value.
		int maxpos = xdrs.getInt() + xdrs.getPosition();
		// Each guard reads a field only while bytes of the record remain, so a shorter record
		// stops cleanly: if the position reaches maxpos just after usageHints,
		// definedPartitionCount and every later field are left unread and keep their current
		// values. Nested objects are decoded into the existing instances rather than new ones.
		if(xdrs.getPosition() < maxpos) { saData.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) { safeId.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) { cache.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) { accessVolume.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) { featureParameters.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) { mediaScanPeriod = xdrs.getInt(); }
		// The guard is checked only before the count; once a list starts, all count elements are
		// read even if that runs past maxpos. A negative count makes the array allocation throw
		// NegativeArraySizeException.
		if(xdrs.getPosition() < maxpos) {
			int count = xdrs.getInt();
			// Replaces any previous array with a new one sized from the wire, so earlier elements
			// are discarded rather than merged.
			capabilities = new Capability[count];
			for(int i=0;i<count;i++) { capabilities[i] = new Capability(); capabilities[i].xdrDecode(xdrs); }
		}
		if(xdrs.getPosition() < maxpos) {
			int count = xdrs.getInt();
			premiumFeatures = new PremiumFeature[count];
			for(int i=0;i<count;i++) { premiumFeatures[i] = new PremiumFeature(); premiumFeatures[i].xdrDecode(xdrs); }
		}
		if(xdrs.getPosition() < maxpos) { trayPositionList.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) {
			int count = xdrs.getInt();
			hostPortType = new UserAssignedLabel[count];
			for(int i=0;i<count;i++) { hostPortType[i] = new UserAssignedLabel(); hostPortType[i].xdrDecode(xdrs); }
		}
		if(xdrs.getPosition() < maxpos) {
			int count = xdrs.getInt();
			hostSpecificVals = new HostSpecificValues[count];
			for(int i=0;i<count;i++) { hostSpecificVals[i] = new HostSpecificValues(); hostSpecificVals[i].xdrDecode(xdrs); }
		}
		if(xdrs.getPosition() < maxpos) {
			int count = xdrs.getInt();
			compatibility = new CompatibleFirmware[count];
			for(int i=0;i<count;i++) { compatibility[i] = new CompatibleFirmware(); compatibility[i].xdrDecode(xdrs); }
		}
		if(xdrs.getPosition() < maxpos) {
			int count = xdrs.getInt();
			usageHints = new VolumeUsageHint[count];
			for(int i=0;i<count;i++) { usageHints[i] = new VolumeUsageHint(); usageHints[i].xdrDecode(xdrs); }
		}
		if(xdrs.getPosition() < maxpos) { definedPartitionCount = xdrs.getInt(); }
		if(xdrs.getPosition() < maxpos) { defaultHostPortTypeIndex = xdrs.getInt(); }
		// Reads exactly 8 bytes with no length prefix, matching putFixedOpaque(remoteAccessID,8)
		// in xdrEncode.
		if(xdrs.getPosition() < maxpos) { remoteAccessID = xdrs.getFixedOpaque(8); }
		if(xdrs.getPosition() < maxpos) { remoteMirroringActive = xdrs.getBoolean(); }
		if(xdrs.getPosition() < maxpos) { volXferAlertDelayPeriod = xdrs.getInt(); }
		if(xdrs.getPosition() < maxpos) { reserved1 = xdrs.getFixedOpaque(8); }
		// Length-prefixed, unlike the fixed 8-byte reserved1 just before it.
		if(xdrs.getPosition() < maxpos) { reserved2 = xdrs.getVariableOpaque(); }
		if(xdrs.getPosition() < maxpos) { stagedFirmware.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) { unreadableSectors.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) {
			int count = xdrs.getInt();
			driveChannels = new DriveChannel[count];
			for(int i=0;i<count;i++) { driveChannels[i] = new DriveChannel(); driveChannels[i].xdrDecode(xdrs); }
		}
		if(xdrs.getPosition() < maxpos) {
			int count = xdrs.getInt();
			portLocations = new DriveChannelPort[count];
			for(int i=0;i<count;i++) { portLocations[i] = new DriveChannelPort(); portLocations[i].xdrDecode(xdrs); }
		}
		if(xdrs.getPosition() < maxpos) { ddcTag.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) { featureBundle.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) {
			int count = xdrs.getInt();
			featureState = new FeatureState[count];
			for(int i=0;i<count;i++) { featureState[i] = new FeatureState(); featureState[i].xdrDecode(xdrs); }
		}
		if(xdrs.getPosition() < maxpos) {
			int count = xdrs.getInt();
			channelPortLocations = new ChannelPort[count];
			for(int i=0;i<count;i++) { channelPortLocations[i] = new ChannelPort(); channelPortLocations[i].xdrDecode(xdrs); }
		}
		if(xdrs.getPosition() < maxpos) { iscsiEntityData.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) {
			int count = xdrs.getInt();
			hostType = new UserAssignedLabel[count];
			for(int i=0;i<count;i++) { hostType[i] = new UserAssignedLabel(); hostType[i].xdrDecode(xdrs); }
		}
		if(xdrs.getPosition() < maxpos) { defaultHostTypeIndex = xdrs.getInt(); }
		if(xdrs.getPosition() < maxpos) { rvmControllerHostChannel = xdrs.getInt(); }
		if(xdrs.getPosition() < maxpos) { smartBatteryData.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) { invalidSystemConfig = xdrs.getBoolean(); }
		if(xdrs.getPosition() < maxpos) { securityLockKey = xdrs.getBoolean(); }
		// lockKeyIDRef is decoded in place here, while lockKeyNeededList below gets new
		// LockKeyIDRef elements of the same type.
		if(xdrs.getPosition() < maxpos) { lockKeyIDRef.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) { syslogConfiguration.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) { securityExternalKmsEnable = xdrs.getBoolean(); }
		if(xdrs.getPosition() < maxpos) { newKeySequence = xdrs.getInt(); }
		if(xdrs.getPosition() < maxpos) { securityExternalKmsKeyStatus.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) {
			int count = xdrs.getInt();
			lockKeyNeededList = new LockKeyIDRef[count];
			for(int i=0;i<count;i++) { lockKeyNeededList[i] = new LockKeyIDRef(); lockKeyNeededList[i].xdrDecode(xdrs); }
		}
		if(xdrs.getPosition() < maxpos) { dplCoreDumpData.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) { fcRVMState.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) { asupEnabled = xdrs.getBoolean(); }
		if(xdrs.getPosition() < maxpos) { asupOnDemandEnabled = xdrs.getBoolean(); }
		if(xdrs.getPosition() < maxpos) { asupRemoteDiagsEnabled = xdrs.getBoolean(); }
		if(xdrs.getPosition() < maxpos) { iocDumpData.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) { driveChannelPortDisabled = xdrs.getBoolean(); }
		if(xdrs.getPosition() < maxpos) { VAAIEnabled = xdrs.getBoolean(); }
		if(xdrs.getPosition() < maxpos) { ODXEnabled = xdrs.getBoolean(); }
		if(xdrs.getPosition() < maxpos) { directExpansionPortInUse = xdrs.getBoolean(); }
		if(xdrs.getPosition() < maxpos) { highResolutionStatisticsEnabled = xdrs.getBoolean(); }
		if(xdrs.getPosition() < maxpos) { autoLoadBalancingEnabled = xdrs.getBoolean(); }
		// Variable opaque, matching putVariableOpaque in xdrEncode; reading this slot with a
		// different encoding would misalign every field after it.
		if(xdrs.getPosition() < maxpos) { reserved3 = xdrs.getVariableOpaque(); }
		if(xdrs.getPosition() < maxpos) { embeddedExternalKMSInformation.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) { isLun0RestrictedForDefaultPartition = xdrs.getBoolean(); }
		if(xdrs.getPosition() < maxpos) { securitySettings.xdrDecode(xdrs); }
		if(xdrs.getPosition() < maxpos) { parityCheckOnMediaType.xdrDecode(xdrs); }
		// Last field this class reads; a longer record may still have bytes left at this point.
		if(xdrs.getPosition() < maxpos) { hostConnectivityReportingEnabled = xdrs.getBoolean(); }
		// Moves to the end of the record so the next read starts at whatever follows it. With
		// maxpos 244 and the position at 236 after the last field, eight trailing bytes are
		// skipped; when every field was read exactly, the argument is 0.
		xdrs.skip(maxpos - xdrs.getPosition());
	}

}
