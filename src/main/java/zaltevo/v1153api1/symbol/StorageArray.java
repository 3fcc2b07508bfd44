/*
 * Holds one large record made of nested records, arrays of records, ints, booleans and opaque byte
 * arrays, and converts it to and from a length-prefixed XDR body. Callers fill it through chained
 * setters that return the same instance, or copy another instance through the copy constructor.
 * xdrEncode writes every member in one fixed order between prepareLength and setLength. xdrDecode
 * reads a leading byte count, reads the same members in the same order while bytes remain, and
 * then skips what is left, so the member order shared by both methods is the wire contract.
 * readCount checks each array count while decoding.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Each nested record member starts as a fresh instance and each array and byte-array member starts
 * as null. Arrays of records that are null go out as a zero count. Nested records are encoded by a
 * direct call on the reference, so each must be non-null whenever xdrEncode runs.
 */
public class StorageArray implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Leaves every member at its declared starting value: new nested records, null arrays and zero
     * or false scalars.
     */
    public StorageArray()
    {
    }

    /**
     * Copies every member by reference, so the new instance shares each nested record and array
     * with from. Changing a nested record or an array slot through either instance is seen by
     * both. Replacing a member through a setter affects only the instance it is called on. A null
     * from throws NullPointerException at the first read.
     */
    public StorageArray(StorageArray from)
    {
        m_saData                               = from.m_saData;
        m_safeId                               = from.m_safeId;
        m_cache                                = from.m_cache;
        m_accessVolume                         = from.m_accessVolume;
        m_featureParameters                    = from.m_featureParameters;
        m_mediaScanPeriod                      = from.m_mediaScanPeriod;
        m_capabilities                         = from.m_capabilities;
        m_premiumFeatures                      = from.m_premiumFeatures;
        m_trayPositionList                     = from.m_trayPositionList;
        m_hostPortType                         = from.m_hostPortType;
        m_hostSpecificVals                     = from.m_hostSpecificVals;
        m_compatibility                        = from.m_compatibility;
        m_usageHints                           = from.m_usageHints;
        m_definedPartitionCount                = from.m_definedPartitionCount;
        m_defaultHostPortTypeIndex             = from.m_defaultHostPortTypeIndex;
        m_remoteAccessID                       = from.m_remoteAccessID;
        m_remoteMirroringActive                = from.m_remoteMirroringActive;
        m_volXferAlertDelayPeriod              = from.m_volXferAlertDelayPeriod;
        m_reserved1                            = from.m_reserved1;
        m_reserved2                            = from.m_reserved2;
        m_stagedFirmware                       = from.m_stagedFirmware;
        m_unreadableSectors                    = from.m_unreadableSectors;
        m_driveChannels                        = from.m_driveChannels;
        m_portLocations                        = from.m_portLocations;
        m_ddcTag                               = from.m_ddcTag;
        m_featureBundle                        = from.m_featureBundle;
        m_featureState                         = from.m_featureState;
        m_channelPortLocations                 = from.m_channelPortLocations;
        m_iscsiEntityData                      = from.m_iscsiEntityData;
        m_hostType                             = from.m_hostType;
        m_defaultHostTypeIndex                 = from.m_defaultHostTypeIndex;
        m_rvmControllerHostChannel             = from.m_rvmControllerHostChannel;
        m_smartBatteryData                     = from.m_smartBatteryData;
        m_invalidSystemConfig                  = from.m_invalidSystemConfig;
        m_securityLockKey                      = from.m_securityLockKey;
        m_lockKeyIDRef                         = from.m_lockKeyIDRef;
        m_syslogConfiguration                  = from.m_syslogConfiguration;
        m_securityExternalKmsEnable            = from.m_securityExternalKmsEnable;
        m_newKeySequence                       = from.m_newKeySequence;
        m_securityExternalKmsKeyStatus         = from.m_securityExternalKmsKeyStatus;
        m_lockKeyNeededList                    = from.m_lockKeyNeededList;
        m_dplCoreDumpData                      = from.m_dplCoreDumpData;
        m_fcRVMState                           = from.m_fcRVMState;
        m_asupEnabled                          = from.m_asupEnabled;
        m_asupOnDemandEnabled                  = from.m_asupOnDemandEnabled;
        m_asupRemoteDiagsEnabled               = from.m_asupRemoteDiagsEnabled;
        m_iocDumpData                          = from.m_iocDumpData;
        m_driveChannelPortDisabled             = from.m_driveChannelPortDisabled;
        m_VAAIEnabled                          = from.m_VAAIEnabled;
        m_ODXEnabled                           = from.m_ODXEnabled;
        m_directExpansionPortInUse             = from.m_directExpansionPortInUse;
        m_highResolutionStatisticsEnabled      = from.m_highResolutionStatisticsEnabled;
        m_autoLoadBalancingEnabled             = from.m_autoLoadBalancingEnabled;
        m_reserved3                            = from.m_reserved3;
        m_embeddedExternalKMSInformation       = from.m_embeddedExternalKMSInformation;
        m_isLun0RestrictedForDefaultPartition  = from.m_isLun0RestrictedForDefaultPartition;
        m_securitySettings                     = from.m_securitySettings;
        m_parityCheckOnMediaType               = from.m_parityCheckOnMediaType;
        // This is the last member in the wire order as well, so a member added to xdrEncode and
        // xdrDecode also needs a line here, or the copy keeps its declared starting value.
        m_hostConnectivityReportingEnabled     = from.m_hostConnectivityReportingEnabled;
    }

    /*****************************************************************************/

    private SAData m_saData = new SAData();

    /**
     * Returns the live nested record, not a copy, so edits made through it change what xdrEncode
     * writes for this instance.
     */
    public SAData getSaData()
    {
        return m_saData;
    }



    /**
     * The value must be non-null by the time xdrEncode runs, because this member is encoded by
     * calling its own xdrEncode directly.
     */
    public StorageArray setSaData(SAData value)
    {
        m_saData = value;
        return this;
    }

    /*****************************************************************************/

    private SAIdentifier m_safeId = new SAIdentifier();

    public SAIdentifier getSafeId()
    {
        return m_safeId;
    }



    public StorageArray setSafeId(SAIdentifier value)
    {
        m_safeId = value;
        return this;
    }

    /*****************************************************************************/

    private SACache m_cache = new SACache();

    public SACache getCache()
    {
        return m_cache;
    }



    public StorageArray setCache(SACache value)
    {
        m_cache = value;
        return this;
    }

    /*****************************************************************************/

    private AccessVolume m_accessVolume = new AccessVolume();

    public AccessVolume getAccessVolume()
    {
        return m_accessVolume;
    }



    public StorageArray setAccessVolume(AccessVolume value)
    {
        m_accessVolume = value;
        return this;
    }

    /*****************************************************************************/

    private FeatureParams m_featureParameters = new FeatureParams();
    /**
     * Travels as a single XDR int. A body that ends before this member leaves the earlier value in
     * place.
     */
    private int m_mediaScanPeriod;
    /**
     * Null and empty encode the same way, as a zero count with no elements. Once decoding reaches
     * this count it always stores a non-null array, so a null set here comes back as an empty
     * array after a round trip.
     */
    private Capability[] m_capabilities;
    /**
     * Encoded as a count followed by each element. Elements are written by their own encoders, so
     * every slot must be non-null when xdrEncode runs.
     */
    private PremiumFeature[] m_premiumFeatures;

    public FeatureParams getFeatureParameters()
    {
        return m_featureParameters;
    }



    public StorageArray setFeatureParameters(FeatureParams value)
    {
        m_featureParameters = value;
        return this;
    }



    public int getMediaScanPeriod()
    {
        return m_mediaScanPeriod;
    }



    /**
     * Returns this so calls can be chained, for example new
     * StorageArray().setMediaScanPeriod(30).setDefinedPartitionCount(2).
     */
    public StorageArray setMediaScanPeriod(int value)
    {
        m_mediaScanPeriod = value;
        return this;
    }


    /**
     * Returns the stored array itself. Writing into its slots changes what this instance encodes.
     */
    public Capability[] getCapabilities()
    {
        return m_capabilities;
    }



    /**
     * Stores the caller's array as is, so later changes the caller makes to its slots also show up
     * in this instance's encoding.
     */
    public StorageArray setCapabilities(Capability[] value)
    {
        m_capabilities = value;
        return this;
    }


    public PremiumFeature[] getPremiumFeatures()
    {
        return m_premiumFeatures;
    }



    public StorageArray setPremiumFeatures(PremiumFeature[] value)
    {
        m_premiumFeatures = value;
        return this;
    }


    /*****************************************************************************/

    private TrayPositionList m_trayPositionList = new TrayPositionList();
    /**
     * Encoded as a count followed by each label. The same element type is used again for
     * m_hostType, which has its own count at a later point in the wire order.
     */
    private UserAssignedLabel[] m_hostPortType;
    private HostSpecificValues[] m_hostSpecificVals;
    private CompatibleFirmware[] m_compatibility;
    private VolumeUsageHint[] m_usageHints;
    /**
     * Written and read as one XDR int with no range check in this class.
     */
    private int m_definedPartitionCount;
    /**
     * Kept as a plain int. Nothing here compares it with the length of m_hostPortType.
     */
    private int m_defaultHostPortTypeIndex;
    /**
     * Encoded with putFixedOpaque at a length of 8 and decoded with getFixedOpaque(8). The encoder
     * is handed 8 whatever this array's length is.
     */
    private byte[] m_remoteAccessID;
    /**
     * One XDR boolean on the wire, written right after m_remoteAccessID.
     */
    private boolean m_remoteMirroringActive;
    private int m_volXferAlertDelayPeriod;
    /**
     * Uses the same fixed eight-byte opaque encoding as m_remoteAccessID.
     */
    private byte[] m_reserved1;
    /**
     * Unlike m_reserved1, this is variable-length opaque. Its length travels on the wire, so
     * decoding returns whatever length was sent.
     */
    private byte[] m_reserved2;

    /**
     * Returns the held nested record rather than a copy.
     */
    public TrayPositionList getTrayPositionList()
    {
        return m_trayPositionList;
    }



    public StorageArray setTrayPositionList(TrayPositionList value)
    {
        m_trayPositionList = value;
        return this;
    }


    public UserAssignedLabel[] getHostPortType()
    {
        return m_hostPortType;
    }



    public StorageArray setHostPortType(UserAssignedLabel[] value)
    {
        m_hostPortType = value;
        return this;
    }


    public HostSpecificValues[] getHostSpecificVals()
    {
        return m_hostSpecificVals;
    }



    public StorageArray setHostSpecificVals(HostSpecificValues[] value)
    {
        m_hostSpecificVals = value;
        return this;
    }


    public CompatibleFirmware[] getCompatibility()
    {
        return m_compatibility;
    }



    public StorageArray setCompatibility(CompatibleFirmware[] value)
    {
        m_compatibility = value;
        return this;
    }


    public VolumeUsageHint[] getUsageHints()
    {
        return m_usageHints;
    }



    public StorageArray setUsageHints(VolumeUsageHint[] value)
    {
        m_usageHints = value;
        return this;
    }



    public int getDefinedPartitionCount()
    {
        return m_definedPartitionCount;
    }



    public StorageArray setDefinedPartitionCount(int value)
    {
        m_definedPartitionCount = value;
        return this;
    }



    public int getDefaultHostPortTypeIndex()
    {
        return m_defaultHostPortTypeIndex;
    }



    public StorageArray setDefaultHostPortTypeIndex(int value)
    {
        m_defaultHostPortTypeIndex = value;
        return this;
    }


    /**
     * Returns the stored bytes themselves, so editing them changes what is encoded.
     */
    public byte[] getRemoteAccessID()
    {
        return m_remoteAccessID;
    }



    public StorageArray setRemoteAccessID(byte[] value)
    {
        m_remoteAccessID = value;
        return this;
    }



    public boolean getRemoteMirroringActive()
    {
        return m_remoteMirroringActive;
    }



    public StorageArray setRemoteMirroringActive(boolean value)
    {
        m_remoteMirroringActive = value;
        return this;
    }



    public int getVolXferAlertDelayPeriod()
    {
        return m_volXferAlertDelayPeriod;
    }



    public StorageArray setVolXferAlertDelayPeriod(int value)
    {
        m_volXferAlertDelayPeriod = value;
        return this;
    }


    public byte[] getReserved1()
    {
        return m_reserved1;
    }



    public StorageArray setReserved1(byte[] value)
    {
        m_reserved1 = value;
        return this;
    }


    public byte[] getReserved2()
    {
        return m_reserved2;
    }



    public StorageArray setReserved2(byte[] value)
    {
        m_reserved2 = value;
        return this;
    }
    /*****************************************************************************/

    private StagedFirmware m_stagedFirmware = new StagedFirmware();

    /**
     * Returns the live nested record. xdrDecode decodes into this same object rather than
     * replacing it.
     */
    public StagedFirmware getStagedFirmware()
    {
        return m_stagedFirmware;
    }



    /**
     * Replaces only the reference. The object held before is left unchanged and may still be
     * shared with copies.
     */
    public StorageArray setStagedFirmware(StagedFirmware value)
    {
        m_stagedFirmware = value;
        return this;
    }
    /*****************************************************************************/

    private UnreadableSectors m_unreadableSectors = new UnreadableSectors();
    /**
     * A counted array of records, written right after m_unreadableSectors.
     */
    private DriveChannel[] m_driveChannels;
    /**
     * A second counted array that directly follows m_driveChannels. Nothing links the two counts.
     */
    private DriveChannelPort[] m_portLocations;

    public UnreadableSectors getUnreadableSectors()
    {
        return m_unreadableSectors;
    }



    public StorageArray setUnreadableSectors(UnreadableSectors value)
    {
        m_unreadableSectors = value;
        return this;
    }


    public DriveChannel[] getDriveChannels()
    {
        return m_driveChannels;
    }



    public StorageArray setDriveChannels(DriveChannel[] value)
    {
        m_driveChannels = value;
        return this;
    }


    public DriveChannelPort[] getPortLocations()
    {
        return m_portLocations;
    }



    public StorageArray setPortLocations(DriveChannelPort[] value)
    {
        m_portLocations = value;
        return this;
    }
    /*****************************************************************************/

    private DdcTag m_ddcTag = new DdcTag();

    /**
     * Returns the live nested record shared with any copy made from this instance.
     */
    public DdcTag getDdcTag()
    {
        return m_ddcTag;
    }



    public StorageArray setDdcTag(DdcTag value)
    {
        m_ddcTag = value;
        return this;
    }



    /*****************************************************************************/
    private FeatureBundle m_featureBundle = new FeatureBundle();
    /**
     * Counted array written between m_featureBundle and m_channelPortLocations.
     */
    private FeatureState[] m_featureState;
    /**
     * Counted array that closes the run of members following m_ddcTag.
     */
    private ChannelPort[] m_channelPortLocations;

    public FeatureBundle getFeatureBundle()
    {
        return m_featureBundle;
    }



    public StorageArray setFeatureBundle(FeatureBundle value)
    {
        m_featureBundle = value;
        return this;
    }



    public FeatureState[] getFeatureState()
    {
        return m_featureState;
    }



    public StorageArray setFeatureState(FeatureState[] value)
    {
        m_featureState = value;
        return this;
    }


    public ChannelPort[] getChannelPortLocations()
    {
        return m_channelPortLocations;
    }



    public StorageArray setChannelPortLocations(ChannelPort[] value)
    {
        m_channelPortLocations = value;
        return this;
    }



    /*****************************************************************************/
    private IscsiEntityData m_iscsiEntityData = new IscsiEntityData();
    /**
     * A second array of UserAssignedLabel, separate from m_hostPortType, with its own count and
     * its own place after m_iscsiEntityData.
     */
    private UserAssignedLabel[] m_hostType;
    /**
     * Plain int index. No check against the length of m_hostType is made here.
     */
    private int m_defaultHostTypeIndex;
    /**
     * Written and read as one XDR int directly after m_defaultHostTypeIndex.
     */
    private int m_rvmControllerHostChannel;

    public IscsiEntityData getIscsiEntityData()
    {
        return m_iscsiEntityData;
    }



    public StorageArray setIscsiEntityData(IscsiEntityData value)
    {
        m_iscsiEntityData = value;
        return this;
    }


    public UserAssignedLabel[] getHostType()
    {
        return m_hostType;
    }



    public StorageArray setHostType(UserAssignedLabel[] value)
    {
        m_hostType = value;
        return this;
    }



    public int getDefaultHostTypeIndex()
    {
        return m_defaultHostTypeIndex;
    }



    public StorageArray setDefaultHostTypeIndex(int value)
    {
        m_defaultHostTypeIndex = value;
        return this;
    }



    public int getRvmControllerHostChannel()
    {
        return m_rvmControllerHostChannel;
    }



    public StorageArray setRvmControllerHostChannel(int value)
    {
        m_rvmControllerHostChannel = value;
        return this;
    }


    /*****************************************************************************/

    private SmartBatteryData m_smartBatteryData = new SmartBatteryData();
    /**
     * One XDR boolean written right after m_smartBatteryData.
     */
    private boolean m_invalidSystemConfig;
    /**
     * One XDR boolean written right before m_lockKeyIDRef.
     */
    private boolean m_securityLockKey;

    public SmartBatteryData getSmartBatteryData()
    {
        return m_smartBatteryData;
    }



    public StorageArray setSmartBatteryData(SmartBatteryData value)
    {
        m_smartBatteryData = value;
        return this;
    }




    public boolean getInvalidSystemConfig()
    {
        return m_invalidSystemConfig;
    }



    public StorageArray setInvalidSystemConfig(boolean value)
    {
        m_invalidSystemConfig = value;
        return this;
    }



    public boolean getSecurityLockKey()
    {
        return m_securityLockKey;
    }



    public StorageArray setSecurityLockKey(boolean value)
    {
        m_securityLockKey = value;
        return this;
    }


    /*****************************************************************************/
    private LockKeyIDRef m_lockKeyIDRef = new LockKeyIDRef();

    public LockKeyIDRef getLockKeyIDRef()
    {
        return m_lockKeyIDRef;
    }



    public StorageArray setLockKeyIDRef(LockKeyIDRef value)
    {
        m_lockKeyIDRef = value;
        return this;
    }



    /*****************************************************************************/

    private SyslogConfiguration m_syslogConfiguration = new SyslogConfiguration();
    /**
     * One XDR boolean written between m_syslogConfiguration and m_newKeySequence.
     */
    private boolean m_securityExternalKmsEnable;
    /**
     * Plain XDR int with no range check here.
     */
    private int m_newKeySequence;

    public SyslogConfiguration getSyslogConfiguration()
    {
        return m_syslogConfiguration;
    }



    public StorageArray setSyslogConfiguration(SyslogConfiguration value)
    {
        m_syslogConfiguration = value;
        return this;
    }



    public boolean getSecurityExternalKmsEnable()
    {
        return m_securityExternalKmsEnable;
    }



    public StorageArray setSecurityExternalKmsEnable(boolean value)
    {
        m_securityExternalKmsEnable = value;
        return this;
    }



    public int getNewKeySequence()
    {
        return m_newKeySequence;
    }



    public StorageArray setNewKeySequence(int value)
    {
        m_newKeySequence = value;
        return this;
    }



    /*****************************************************************************/

    private SecurityExternalKMSKeyStatus m_securityExternalKmsKeyStatus = new SecurityExternalKMSKeyStatus();
    /**
     * An array of the same type as the single m_lockKeyIDRef member. On decode each element is a
     * new object, while the single member is decoded into the object it already holds.
     */
    private LockKeyIDRef[] m_lockKeyNeededList;

    public SecurityExternalKMSKeyStatus getSecurityExternalKmsKeyStatus()
    {
        return m_securityExternalKmsKeyStatus;
    }



    public StorageArray setSecurityExternalKmsKeyStatus(SecurityExternalKMSKeyStatus value)
    {
        m_securityExternalKmsKeyStatus = value;
        return this;
    }


    public LockKeyIDRef[] getLockKeyNeededList()
    {
        return m_lockKeyNeededList;
    }



    public StorageArray setLockKeyNeededList(LockKeyIDRef[] value)
    {
        m_lockKeyNeededList = value;
        return this;
    }



    /*****************************************************************************/
    private DPLCoreDumpData m_dplCoreDumpData = new DPLCoreDumpData();

    public DPLCoreDumpData getDplCoreDumpData()
    {
        return m_dplCoreDumpData;
    }



    public StorageArray setDplCoreDumpData(DPLCoreDumpData value)
    {
        m_dplCoreDumpData = value;
        return this;
    }



    /*****************************************************************************/
    private FibreChannelRemoteMirroringState m_fcRVMState = new FibreChannelRemoteMirroringState();
    /**
     * This flag and the two after it are written and read back to back in declaration order, each
     * as one XDR boolean, right after m_fcRVMState.
     */
    private boolean m_asupEnabled;
    private boolean m_asupOnDemandEnabled;
    private boolean m_asupRemoteDiagsEnabled;

    public FibreChannelRemoteMirroringState getFcRVMState()
    {
        return m_fcRVMState;
    }



    public StorageArray setFcRVMState(FibreChannelRemoteMirroringState value)
    {
        m_fcRVMState = value;
        return this;
    }



    public boolean getAsupEnabled()
    {
        return m_asupEnabled;
    }



    public StorageArray setAsupEnabled(boolean value)
    {
        m_asupEnabled = value;
        return this;
    }




    public boolean getAsupOnDemandEnabled()
    {
        return m_asupOnDemandEnabled;
    }



    public StorageArray setAsupOnDemandEnabled(boolean value)
    {
        m_asupOnDemandEnabled = value;
        return this;
    }




    public boolean getAsupRemoteDiagsEnabled()
    {
        return m_asupRemoteDiagsEnabled;
    }



    public StorageArray setAsupRemoteDiagsEnabled(boolean value)
    {
        m_asupRemoteDiagsEnabled = value;
        return this;
    }




    /*****************************************************************************/
    private IOCDumpData m_iocDumpData = new IOCDumpData();
    /**
     * This flag and the five after it are written in declaration order, between m_iocDumpData and
     * m_reserved3.
     */
    private boolean m_driveChannelPortDisabled;
    private boolean m_VAAIEnabled;
    private boolean m_ODXEnabled;
    private boolean m_directExpansionPortInUse;
    private boolean m_highResolutionStatisticsEnabled;
    private boolean m_autoLoadBalancingEnabled;
    /**
     * Variable-length opaque like m_reserved2, so its length is carried on the wire.
     */
    private byte[] m_reserved3;

    public IOCDumpData getIocDumpData()
    {
        return m_iocDumpData;
    }



    public StorageArray setIocDumpData(IOCDumpData value)
    {
        m_iocDumpData = value;
        return this;
    }



    public boolean getDriveChannelPortDisabled()
    {
        return m_driveChannelPortDisabled;
    }



    public StorageArray setDriveChannelPortDisabled(boolean value)
    {
        m_driveChannelPortDisabled = value;
        return this;
    }



    public boolean getVAAIEnabled()
    {
        return m_VAAIEnabled;
    }



    public StorageArray setVAAIEnabled(boolean value)
    {
        m_VAAIEnabled = value;
        return this;
    }



    public boolean getODXEnabled()
    {
        return m_ODXEnabled;
    }



    public StorageArray setODXEnabled(boolean value)
    {
        m_ODXEnabled = value;
        return this;
    }



    public boolean getDirectExpansionPortInUse()
    {
        return m_directExpansionPortInUse;
    }



    public StorageArray setDirectExpansionPortInUse(boolean value)
    {
        m_directExpansionPortInUse = value;
        return this;
    }



    public boolean getHighResolutionStatisticsEnabled()
    {
        return m_highResolutionStatisticsEnabled;
    }



    public StorageArray setHighResolutionStatisticsEnabled(boolean value)
    {
        m_highResolutionStatisticsEnabled = value;
        return this;

    }
    public boolean getAutoLoadBalancingEnabled()
    {
        return m_autoLoadBalancingEnabled;
    }



    public StorageArray setAutoLoadBalancingEnabled(boolean value)
    {
        m_autoLoadBalancingEnabled = value;
        return this;
    }



    public byte[] getReserved3()
    {
        return m_reserved3;
    }



    public StorageArray setReserved3(byte[] value)
    {
        m_reserved3 = value;
        return this;
    }


    /*****************************************************************************/
    private EmbeddedExternalKMSInformation m_embeddedExternalKMSInformation = new EmbeddedExternalKMSInformation();
    /**
     * One XDR boolean between m_embeddedExternalKMSInformation and m_securitySettings.
     */
    private boolean m_isLun0RestrictedForDefaultPartition;

    public EmbeddedExternalKMSInformation getEmbeddedExternalKMSInformation()
    {
        return m_embeddedExternalKMSInformation;
    }



    public StorageArray setEmbeddedExternalKMSInformation(EmbeddedExternalKMSInformation value)
    {
        m_embeddedExternalKMSInformation = value;
        return this;
    }


    public boolean getIsLun0RestrictedForDefaultPartition()
    {
        return m_isLun0RestrictedForDefaultPartition;
    }



    public StorageArray setIsLun0RestrictedForDefaultPartition(boolean value)
    {
        m_isLun0RestrictedForDefaultPartition = value;
        return this;
    }


    /*****************************************************************************/



    private SecuritySettings m_securitySettings = new SecuritySettings();

    public SecuritySettings getSecuritySettings()
    {
        return m_securitySettings;
    }



    public StorageArray setSecuritySettings(SecuritySettings value)
    {
        m_securitySettings = value;
        return this;
    }
    /*****************************************************************************/


    private ParityCheckOnMediaType m_parityCheckOnMediaType = new ParityCheckOnMediaType();
    /**
     * The final member in the wire order. A member appended after it in both xdrEncode and
     * xdrDecode is skipped by a decoder that stops at this one.
     */
    private boolean m_hostConnectivityReportingEnabled;

    public ParityCheckOnMediaType getParityCheckOnMediaType()
    {
        return m_parityCheckOnMediaType;
    }



    public StorageArray setParityCheckOnMediaType(ParityCheckOnMediaType value)
    {
        m_parityCheckOnMediaType = value;
        return this;
    }



    public boolean getHostConnectivityReportingEnabled()
    {
        return m_hostConnectivityReportingEnabled;
    }



    public StorageArray setHostConnectivityReportingEnabled(boolean value)
    {
        m_hostConnectivityReportingEnabled = value;
        return this;
    }
    /*****************************************************************************/
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // orig, from prepareLength, is passed to setLength once every member is written, so all
        // member writes must stay between these two calls. xdrDecode expects the body to begin
        // with an int byte count.
        int orig = xdrs.prepareLength();

        // Members go out in this exact order and are read back in the same order with no tags.
        // Reordering, inserting or removing a line here without the matching change in xdrDecode
        // shifts every later member.
        m_saData.xdrEncode(xdrs);
        m_safeId.xdrEncode(xdrs);
        m_cache.xdrEncode(xdrs);
        m_accessVolume.xdrEncode(xdrs);
        m_featureParameters.xdrEncode(xdrs);
        xdrs.putInt(m_mediaScanPeriod);
        {
            // A null array is written as a zero count with no elements, the same as an empty
            // array. Each element follows the count through its own encoder.
            int count = (m_capabilities == null) ? 0 : m_capabilities.length;
            xdrs.putInt(count);
            for (int i = 0; i < count; i++)
            {
                m_capabilities[i].xdrEncode(xdrs);
            }
        }
        {
            int count = (m_premiumFeatures == null) ? 0 : m_premiumFeatures.length;
            xdrs.putInt(count);
            for (int i = 0; i < count; i++)
            {
                m_premiumFeatures[i].xdrEncode(xdrs);
            }
        }


        m_trayPositionList.xdrEncode(xdrs);
        {
            int count = m_hostPortType == null ? 0 : m_hostPortType.length;
            xdrs.putInt(count);
            for (int i = 0; i < count; i++)
            {
                m_hostPortType[i].xdrEncode(xdrs);
            }
        }

        {
            int count = m_hostSpecificVals == null  ? 0  : m_hostSpecificVals.length;
            xdrs.putInt(count);
            for (int i = 0; i < count; i++)
            {
                m_hostSpecificVals[i].xdrEncode(xdrs);
            }
        }

        {
            int count = m_compatibility == null  ? 0 : m_compatibility.length;
            xdrs.putInt(count);
            for (int i = 0; i < count; i++)
            {
                m_compatibility[i].xdrEncode(xdrs);
            }
        }
        {
            int count = m_usageHints == null ? 0 : m_usageHints.length;
            xdrs.putInt(count);
            for (int i = 0; i < count; i++)
            {
                m_usageHints[i].xdrEncode(xdrs);
            }
        }
        xdrs.putInt(m_definedPartitionCount);
        xdrs.putInt(m_defaultHostPortTypeIndex);
        // Passes 8 as the fixed length, which matches getFixedOpaque(8) on the decode side.
        xdrs.putFixedOpaque(m_remoteAccessID, 8);
        xdrs.putBoolean(m_remoteMirroringActive);
        xdrs.putInt(m_volXferAlertDelayPeriod);
        xdrs.putFixedOpaque(m_reserved1, 8);
        // Variable-length opaque carries its own length, so m_reserved2 can be any size.
        // m_reserved1, just above, is fixed at eight bytes.
        xdrs.putVariableOpaque(m_reserved2);
        m_stagedFirmware.xdrEncode(xdrs);
        m_unreadableSectors.xdrEncode(xdrs);
        {
            // Drive channels and port locations go out as two separate counted arrays, one
            // straight after the other.
            int count = m_driveChannels == null ? 0 : m_driveChannels.length;
            xdrs.putInt(count);
            for (int i = 0; i < count; i++)
            {
                m_driveChannels[i].xdrEncode(xdrs);
            }
        }
        {
            int count = m_portLocations == null ? 0 : m_portLocations.length;
            xdrs.putInt(count);
            for (int i = 0; i < count; i++)
            {
                m_portLocations[i].xdrEncode(xdrs);
            }
        }
        m_ddcTag.xdrEncode(xdrs);
        m_featureBundle.xdrEncode(xdrs);

        {
            int count = m_featureState == null ? 0 : m_featureState.length;
            xdrs.putInt(count);
            for (int i = 0; i < count; i++)
            {
                m_featureState[i].xdrEncode(xdrs);
            }
        }

        {
            int count = m_channelPortLocations == null ? 0 : m_channelPortLocations.length;
            xdrs.putInt(count);
            for (int i = 0; i < count; i++)
            {
                m_channelPortLocations[i].xdrEncode(xdrs);
            }
        }
        m_iscsiEntityData.xdrEncode(xdrs);

        {
            int count = m_hostType == null ? 0 : m_hostType.length;
            xdrs.putInt(count);
            for (int i = 0; i < count; i++)
            {
                m_hostType[i].xdrEncode(xdrs);
            }
        }
        xdrs.putInt(m_defaultHostTypeIndex);
        xdrs.putInt(m_rvmControllerHostChannel);
        m_smartBatteryData.xdrEncode(xdrs);
        xdrs.putBoolean(m_invalidSystemConfig);
        xdrs.putBoolean(m_securityLockKey);
        m_lockKeyIDRef.xdrEncode(xdrs);
        m_syslogConfiguration.xdrEncode(xdrs);
        xdrs.putBoolean(m_securityExternalKmsEnable);
        xdrs.putInt(m_newKeySequence);
        m_securityExternalKmsKeyStatus.xdrEncode(xdrs);
        {
            // The needed-key list follows m_securityExternalKmsKeyStatus and precedes
            // m_dplCoreDumpData, matching the decode order.
            int count = m_lockKeyNeededList == null ? 0 : m_lockKeyNeededList.length;
            xdrs.putInt(count);
            for (int i = 0; i < count; i++)
            {
                m_lockKeyNeededList[i].xdrEncode(xdrs);
            }
        }
        m_dplCoreDumpData.xdrEncode(xdrs);
        m_fcRVMState.xdrEncode(xdrs);
        xdrs.putBoolean(m_asupEnabled);
        xdrs.putBoolean(m_asupOnDemandEnabled);
        xdrs.putBoolean(m_asupRemoteDiagsEnabled);
        m_iocDumpData.xdrEncode(xdrs);
        xdrs.putBoolean(m_driveChannelPortDisabled);
        xdrs.putBoolean(m_VAAIEnabled);
        xdrs.putBoolean(m_ODXEnabled);
        xdrs.putBoolean(m_directExpansionPortInUse);
        xdrs.putBoolean(m_highResolutionStatisticsEnabled);
        xdrs.putBoolean(m_autoLoadBalancingEnabled);
        // Variable-length opaque, which is the same encoding used for m_reserved2.
        xdrs.putVariableOpaque(m_reserved3);
        m_embeddedExternalKMSInformation.xdrEncode(xdrs);
        xdrs.putBoolean(m_isLun0RestrictedForDefaultPartition);
        m_securitySettings.xdrEncode(xdrs);
        m_parityCheckOnMediaType.xdrEncode(xdrs);
        // Last member written. New members belong after this line and after the matching read at
        // the end of xdrDecode.
        xdrs.putBoolean(m_hostConnectivityReportingEnabled);
        // Hands back the orig value taken before the first member, which closes the
        // length-prefixed body.
        xdrs.setLength(orig);
    }


    /**
     * Decodes in place. Nested records are decoded into the objects already held, so a copy made
     * by the copy constructor sees those changes. Array members are replaced by new arrays of new
     * elements and stop being shared. Any member whose read is not reached keeps its earlier
     * value.
     */
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // The byte count is read first, so getPosition already points past it and limit marks the
        // end of this body. For example, a count of 100 whose read ends at position 4 gives a
        // limit of 104.
        int limit = xdrs.getInt() + xdrs.getPosition();

        // Each member is read only while the position is below limit, so a body that ends early
        // leaves the later members untouched. The test runs once per member, so a member that
        // starts below limit is read in full.
        if (xdrs.getPosition() < limit)
        {
            m_saData.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            m_safeId.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            m_cache.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            m_accessVolume.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            m_featureParameters.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            // Overwrites the int only when this member is present in the body.
            m_mediaScanPeriod = xdrs.getInt();
        }
        if (xdrs.getPosition() < limit)
        {
            // readCount checks the count against the bytes left before limit before any array is
            // allocated.
            int count = readCount(xdrs, limit);
            // A zero count gives an empty, non-null array.
            m_capabilities = new Capability[count];
            for (int i = 0; i < count; i++)
            {
                // A new element is created for each slot before decoding into it, unlike the
                // nested record members, which are reused.
                m_capabilities[i] = new Capability();
                m_capabilities[i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < limit)
        {
            int count = readCount(xdrs, limit);
            m_premiumFeatures = new PremiumFeature[count];
            for (int i = 0; i < count; i++)
            {
                m_premiumFeatures[i] = new PremiumFeature();
                m_premiumFeatures[i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < limit)
        {
            m_trayPositionList.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            int count = readCount(xdrs, limit);
            m_hostPortType = new UserAssignedLabel[count];
            for (int i = 0; i < count; i++)
            {
                m_hostPortType[i] = new UserAssignedLabel();
                m_hostPortType[i].xdrDecode(xdrs);
            }
        }

        if (xdrs.getPosition() < limit)
        {
            int count = readCount(xdrs, limit);
            m_hostSpecificVals = new HostSpecificValues[count];
            for (int i = 0; i < count; i++)
            {
                m_hostSpecificVals[i] = new HostSpecificValues();
                m_hostSpecificVals[i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < limit)
        {
            int count = readCount(xdrs, limit);
            m_compatibility = new CompatibleFirmware[count];
            for (int i = 0; i < count; i++)
            {
                m_compatibility[i] = new CompatibleFirmware();
                m_compatibility[i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < limit)
        {
            int count = readCount(xdrs, limit);
            m_usageHints = new VolumeUsageHint[count];
            for (int i = 0; i < count; i++)
            {
                m_usageHints[i] = new VolumeUsageHint();
                m_usageHints[i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < limit)
        {
            m_definedPartitionCount = xdrs.getInt();
        }
        if (xdrs.getPosition() < limit)
        {
            m_defaultHostPortTypeIndex = xdrs.getInt();
        }
        if (xdrs.getPosition() < limit)
        {
            // Always reads eight bytes, matching the fixed length used in xdrEncode.
            m_remoteAccessID = xdrs.getFixedOpaque(8);
        }
        if (xdrs.getPosition() < limit)
        {
            m_remoteMirroringActive = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < limit)
        {
            m_volXferAlertDelayPeriod = xdrs.getInt();
        }
        if (xdrs.getPosition() < limit)
        {
            m_reserved1 = xdrs.getFixedOpaque(8);
        }
        if (xdrs.getPosition() < limit)
        {
            // Reads a length-prefixed opaque, so the stored array's size comes from the stream.
            m_reserved2 = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < limit)
        {
            m_stagedFirmware.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            m_unreadableSectors.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            int count = readCount(xdrs, limit);
            m_driveChannels = new DriveChannel[count];
            for (int i = 0; i < count; i++)
            {
                m_driveChannels[i] = new DriveChannel();
                m_driveChannels[i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < limit)
        {
            int count = readCount(xdrs, limit);
            m_portLocations = new DriveChannelPort[count];
            for (int i = 0; i < count; i++)
            {
                m_portLocations[i] = new DriveChannelPort();
                m_portLocations[i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < limit)
        {
            m_ddcTag.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            m_featureBundle.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            int count = readCount(xdrs, limit);
            m_featureState = new FeatureState[count];
            for (int i = 0; i < count; i++)
            {
                m_featureState[i] = new FeatureState();
                m_featureState[i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < limit)
        {
            int count = readCount(xdrs, limit);
            m_channelPortLocations = new ChannelPort[count];

            for (int i = 0; i < count; i++)
            {
                m_channelPortLocations[i] = new ChannelPort();
                m_channelPortLocations[i].xdrDecode(xdrs);
            }
        }

        if (xdrs.getPosition() < limit)
        {
            // Decodes into the existing m_iscsiEntityData object, which any copy sharing it will
            // also see.
            m_iscsiEntityData.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < limit)
        {
            int count = readCount(xdrs, limit);
            m_hostType = new UserAssignedLabel[count];

            for (int i = 0; i < count; i++)
            {
                m_hostType[i] = new UserAssignedLabel();
                m_hostType[i].xdrDecode(xdrs);
            }
        }

        if (xdrs.getPosition() < limit)
        {
            m_defaultHostTypeIndex = xdrs.getInt();
        }
        if (xdrs.getPosition() < limit)
        {
            m_rvmControllerHostChannel = xdrs.getInt();
        }

        if (xdrs.getPosition() < limit)
        {
            m_smartBatteryData.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            m_invalidSystemConfig = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < limit)
        {
            m_securityLockKey = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < limit)
        {
            m_lockKeyIDRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            m_syslogConfiguration.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            m_securityExternalKmsEnable = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < limit)
        {
            m_newKeySequence = xdrs.getInt();
        }
        if (xdrs.getPosition() < limit)
        {
            m_securityExternalKmsKeyStatus.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            int count = readCount(xdrs, limit);
            m_lockKeyNeededList = new LockKeyIDRef[count];
            for (int i = 0; i < count; i++)
            {
                m_lockKeyNeededList[i] = new LockKeyIDRef();
                m_lockKeyNeededList[i].xdrDecode(xdrs);
            }
        }
        if (xdrs.getPosition() < limit)
        {
            m_dplCoreDumpData.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            m_fcRVMState.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            m_asupEnabled = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < limit)
        {
            m_asupOnDemandEnabled = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < limit)
        {
            m_asupRemoteDiagsEnabled = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < limit)
        {
            m_iocDumpData.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            m_driveChannelPortDisabled = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < limit)
        {
            m_VAAIEnabled = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < limit)
        {
            m_ODXEnabled = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < limit)
        {
            m_directExpansionPortInUse = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < limit)
        {
            m_highResolutionStatisticsEnabled  = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < limit)
        {
            m_autoLoadBalancingEnabled = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < limit)
        {
            m_reserved3 = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < limit)
        {
            m_embeddedExternalKMSInformation.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            m_isLun0RestrictedForDefaultPartition = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < limit)
        {
            m_securitySettings.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            m_parityCheckOnMediaType.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < limit)
        {
            m_hostConnectivityReportingEnabled = xdrs.getBoolean();
        }
        // Moves the stream to limit so the caller's next read starts after this body. For example,
        // finishing the known members at position 96 with limit 104 skips 8 bytes.
        xdrs.skip(limit - xdrs.getPosition()); // skip any unknown members
    }

    /**
     * Reads an array count and accepts it only if it lies between zero and the number of bytes
     * left before limit, measured after the count itself is read. For example, with limit 200 and
     * position 180 after the read, 20 passes and 21 throws. Failure is an unchecked
     * IllegalStateException rather than RPCError, so callers that catch only RPCError will not see
     * it.
     */
    private static int readCount(XDRInputStream xdrs, int limit)
        throws RPCError
    {
        int count = xdrs.getInt();
        // The negative test stops new X[count] from throwing NegativeArraySizeException. The
        // remaining-bytes test caps any array allocation at the size of the unread body.
        if (count < 0 || count > limit - xdrs.getPosition())
        {
            throw new IllegalStateException("XDR array count " + count + " exceeds the remaining data");
        }
        return count;
    }
}
