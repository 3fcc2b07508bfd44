/*
 * Carries the full set of attributes of one thin volume and converts it to and from a
 * length-prefixed XDR record. xdrEncode writes every field in a fixed order between a
 * prepareLength and setLength pair. xdrDecode reads the leading length word, then reads the same
 * fields in the same order only while the stream is still inside that record, and finally skips
 * whatever is left. Scalar fields are plain values, while nested XDR objects are created eagerly
 * and decoded in place. Getters return and setters store references directly, and each setter
 * returns this so calls can be chained.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolume implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1;
    public ThinVolume() {}

    /**
     * Shallow copy: scalars are copied, but the two byte arrays and every nested object (label,
     * refs, status, perms, policies and cache) are the same instances as in original, so changing
     * one through a getter or decoding into either copy changes both.
     */
    public ThinVolume(ThinVolume original)
    {
        this.volumeHandle = original.volumeHandle;
        this.worldWideName = original.worldWideName;
        this.label = original.label;
        this.allocationGranularity = original.allocationGranularity;
        this.capacity = original.capacity;
        this.reconPriority = original.reconPriority;
        this.volumeRef = original.volumeRef;
        this.status = original.status;
        this.repositoryRef = original.repositoryRef;
        this.currentManager = original.currentManager;
        this.preferredManager = original.preferredManager;
        this.perms = original.perms;
        this.mgmtClientAttribute = original.mgmtClientAttribute;
        this.preReadRedundancyCheckEnabled = original.preReadRedundancyCheckEnabled;
        this.protectionType = original.protectionType;
        this.applicationTagOwned = original.applicationTagOwned;
        this.maxVirtualCapacity = original.maxVirtualCapacity;
        this.initialProvisionedCapacity = original.initialProvisionedCapacity;
        this.currentProvisionedCapacity = original.currentProvisionedCapacity;
        this.provisionedCapacityQuota = original.provisionedCapacityQuota;
        this.growthAlertThreshold = original.growthAlertThreshold;
        this.expansionPolicy = original.expansionPolicy;
        this.volumeCache = original.volumeCache;
        this.offline = original.offline;
        this.reportingPolicy = original.reportingPolicy;
        this.extendedUniqueIdentifier = original.extendedUniqueIdentifier;
    }

    public int getVolumeHandle()
    {
        return volumeHandle;
    }

    public ThinVolume setVolumeHandle(final int _x)
    {
        this.volumeHandle = _x;
        return this;
    }

    /**
     * Returns the stored array itself, not a copy, so writes to it change this volume.
     */
    public byte[] getWorldWideName()
    {
        return worldWideName;
    }

    /**
     * Stores the caller's array as is; later changes by the caller show up in the next encode.
     */
    public ThinVolume setWorldWideName(final byte[] _x)
    {
        this.worldWideName = _x;
        return this;
    }

    public UserAssignedLabel getLabel()
    {
        return label;
    }

    public ThinVolume setLabel(final UserAssignedLabel _x)
    {
        this.label = _x;
        return this;
    }

    public int getAllocationGranularity()
    {
        return allocationGranularity;
    }

    public ThinVolume setAllocationGranularity(final int _x)
    {
        this.allocationGranularity = _x;
        return this;
    }

    public long getCapacity()
    {
        return capacity;
    }

    public ThinVolume setCapacity(final long _x)
    {
        this.capacity = _x;
        return this;
    }

    public int getReconPriority()
    {
        return reconPriority;
    }

    public ThinVolume setReconPriority(final int _x)
    {
        this.reconPriority = _x;
        return this;
    }

    /**
     * Returns the live nested object; decode fills this same instance, so a reference held from
     * before a decode sees the new values.
     */
    public ThinVolumeRef getVolumeRef()
    {
        return volumeRef;
    }

    /**
     * Whatever is stored here is later used by xdrEncode, which calls xdrEncode on it and so needs
     * it non-null.
     */
    public ThinVolume setVolumeRef(final ThinVolumeRef _x)
    {
        this.volumeRef = _x;
        return this;
    }

    public ThinVolumeStatus getStatus()
    {
        return status;
    }

    public ThinVolume setStatus(final ThinVolumeStatus _x)
    {
        this.status = _x;
        return this;
    }

    public ConcatVolumeRef getRepositoryRef()
    {
        return repositoryRef;
    }

    public ThinVolume setRepositoryRef(final ConcatVolumeRef _x)
    {
        this.repositoryRef = _x;
        return this;
    }

    public ControllerRef getCurrentManager()
    {
        return currentManager;
    }

    public ThinVolume setCurrentManager(final ControllerRef _x)
    {
        this.currentManager = _x;
        return this;
    }

    public ControllerRef getPreferredManager()
    {
        return preferredManager;
    }

    public ThinVolume setPreferredManager(final ControllerRef _x)
    {
        this.preferredManager = _x;
        return this;
    }

    public VolumePerms getPerms()
    {
        return perms;
    }

    public ThinVolume setPerms(final VolumePerms _x)
    {
        this.perms = _x;
        return this;
    }

    public int getMgmtClientAttribute()
    {
        return mgmtClientAttribute;
    }

    public ThinVolume setMgmtClientAttribute(final int _x)
    {
        this.mgmtClientAttribute = _x;
        return this;
    }

    public boolean getPreReadRedundancyCheckEnabled()
    {
        return preReadRedundancyCheckEnabled;
    }

    public ThinVolume setPreReadRedundancyCheckEnabled(final boolean _x)
    {
        this.preReadRedundancyCheckEnabled = _x;
        return this;
    }

    public ProtectionType getProtectionType()
    {
        return protectionType;
    }

    public ThinVolume setProtectionType(final ProtectionType _x)
    {
        this.protectionType = _x;
        return this;
    }

    public boolean getApplicationTagOwned()
    {
        return applicationTagOwned;
    }

    public ThinVolume setApplicationTagOwned(final boolean _x)
    {
        this.applicationTagOwned = _x;
        return this;
    }

    public long getMaxVirtualCapacity()
    {
        return maxVirtualCapacity;
    }

    public ThinVolume setMaxVirtualCapacity(final long _x)
    {
        this.maxVirtualCapacity = _x;
        return this;
    }

    public long getInitialProvisionedCapacity()
    {
        return initialProvisionedCapacity;
    }

    public ThinVolume setInitialProvisionedCapacity(final long _x)
    {
        this.initialProvisionedCapacity = _x;
        return this;
    }

    public long getCurrentProvisionedCapacity()
    {
        return currentProvisionedCapacity;
    }

    public ThinVolume setCurrentProvisionedCapacity(final long _x)
    {
        this.currentProvisionedCapacity = _x;
        return this;
    }

    public long getProvisionedCapacityQuota()
    {
        return provisionedCapacityQuota;
    }

    public ThinVolume setProvisionedCapacityQuota(final long _x)
    {
        this.provisionedCapacityQuota = _x;
        return this;
    }

    public int getGrowthAlertThreshold()
    {
        return growthAlertThreshold;
    }

    public ThinVolume setGrowthAlertThreshold(final int _x)
    {
        this.growthAlertThreshold = _x;
        return this;
    }

    public ThinVolumeRepositoryExpansionPolicy getExpansionPolicy()
    {
        return expansionPolicy;
    }

    public ThinVolume setExpansionPolicy(final ThinVolumeRepositoryExpansionPolicy _x)
    {
        this.expansionPolicy = _x;
        return this;
    }

    public VolumeCache getVolumeCache()
    {
        return volumeCache;
    }

    public ThinVolume setVolumeCache(final VolumeCache _x)
    {
        this.volumeCache = _x;
        return this;
    }

    public boolean getOffline()
    {
        return offline;
    }

    public ThinVolume setOffline(final boolean _x)
    {
        this.offline = _x;
        return this;
    }

    public ThinVolumeReportingPolicy getReportingPolicy()
    {
        return reportingPolicy;
    }

    public ThinVolume setReportingPolicy(final ThinVolumeReportingPolicy _x)
    {
        this.reportingPolicy = _x;
        return this;
    }

    public byte[] getExtendedUniqueIdentifier()
    {
        return extendedUniqueIdentifier;
    }

    public ThinVolume setExtendedUniqueIdentifier(final byte[] _x)
    {
        this.extendedUniqueIdentifier = _x;
        return this;
    }

    /**
     * Field order here defines the wire layout and must stay identical to the order in xdrDecode;
     * a field moved in one but not the other shifts every later field.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // The value from prepareLength is kept in _base and handed back to setLength after the
        // last field, so the record's length covers exactly the fields written in between.
        int _base = xdrs.prepareLength();
        xdrs.putInt(volumeHandle);
        xdrs.putVariableOpaque(worldWideName);
        // Nested objects are written by their own xdrEncode, so each must be non-null here; the
        // field initializers give each one an instance unless a setter was passed null.
        label.xdrEncode(xdrs);
        xdrs.putInt(allocationGranularity);
        xdrs.putLong(capacity);
        xdrs.putInt(reconPriority);
        volumeRef.xdrEncode(xdrs);
        status.xdrEncode(xdrs);
        repositoryRef.xdrEncode(xdrs);
        currentManager.xdrEncode(xdrs);
        preferredManager.xdrEncode(xdrs);
        perms.xdrEncode(xdrs);
        xdrs.putInt(mgmtClientAttribute);
        xdrs.putBoolean(preReadRedundancyCheckEnabled);
        protectionType.xdrEncode(xdrs);
        xdrs.putBoolean(applicationTagOwned);
        xdrs.putLong(maxVirtualCapacity);
        xdrs.putLong(initialProvisionedCapacity);
        xdrs.putLong(currentProvisionedCapacity);
        xdrs.putLong(provisionedCapacityQuota);
        xdrs.putInt(growthAlertThreshold);
        expansionPolicy.xdrEncode(xdrs);
        volumeCache.xdrEncode(xdrs);
        xdrs.putBoolean(offline);
        reportingPolicy.xdrEncode(xdrs);
        xdrs.putVariableOpaque(extendedUniqueIdentifier);
        // Must run last, after every field, so the recorded size matches what the decoder's _last
        // check expects.
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // The length word is read first and getPosition is evaluated after it, so _last is the
        // offset just past this record; for example a length of 12 read with the stream then at 40
        // gives _last 52.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while the position is below _last, so a shorter record from a
        // sender with fewer fields leaves the remaining fields at their current values rather than
        // reading into the next record.
        if (xdrs.getPosition() < _last)
            volumeHandle = xdrs.getInt();
        // Worked case: a length of 4 with the stream at 40 gives _last 44; reading volumeHandle
        // moves the position to 44, so this and every later check fails, worldWideName and all
        // following fields keep their prior values, and the final skip moves zero bytes.
        if (xdrs.getPosition() < _last)
            worldWideName = xdrs.getVariableOpaque();
        if (xdrs.getPosition() < _last)
            label.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            allocationGranularity = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            capacity = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            reconPriority = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            volumeRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            status.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            repositoryRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            currentManager.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            preferredManager.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            perms.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            mgmtClientAttribute = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            preReadRedundancyCheckEnabled = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            protectionType.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            applicationTagOwned = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            maxVirtualCapacity = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            initialProvisionedCapacity = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            currentProvisionedCapacity = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            provisionedCapacityQuota = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            growthAlertThreshold = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            expansionPolicy.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            volumeCache.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            offline = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            reportingPolicy.xdrDecode(xdrs);
        // The last field known here; anything the sender placed after it is not decoded.
        if (xdrs.getPosition() < _last)
            extendedUniqueIdentifier = xdrs.getVariableOpaque();
        // Skips unread bytes at the end of the record, such as fields from a longer layout, so the
        // stream is left at the start of whatever follows; when the fields end exactly at _last
        // this skips zero.
        xdrs.skip(_last - xdrs.getPosition());
    }

    private int volumeHandle;
    /**
     * Byte-array fields start null and stay null until set or decoded.
     */
    private byte[] worldWideName;
    /**
     * Nested objects are created up front so xdrDecode can fill them in place and xdrEncode can
     * call them without a null check.
     */
    private UserAssignedLabel label = new UserAssignedLabel();
    private int allocationGranularity;
    /**
     * Capacities are longs and go over the wire as 64-bit values through putLong and getLong.
     */
    private long capacity;
    private int reconPriority;
    private ThinVolumeRef volumeRef = new ThinVolumeRef();
    private ThinVolumeStatus status = new ThinVolumeStatus();
    private ConcatVolumeRef repositoryRef = new ConcatVolumeRef();
    private ControllerRef currentManager = new ControllerRef();
    private ControllerRef preferredManager = new ControllerRef();
    private VolumePerms perms = new VolumePerms();
    private int mgmtClientAttribute;
    private boolean preReadRedundancyCheckEnabled;
    private ProtectionType protectionType = new ProtectionType();
    private boolean applicationTagOwned;
    private long maxVirtualCapacity;
    private long initialProvisionedCapacity;
    private long currentProvisionedCapacity;
    private long provisionedCapacityQuota;
    private int growthAlertThreshold;
    private ThinVolumeRepositoryExpansionPolicy expansionPolicy = new ThinVolumeRepositoryExpansionPolicy();
    private VolumeCache volumeCache = new VolumeCache();
    private boolean offline;
    private ThinVolumeReportingPolicy reportingPolicy = new ThinVolumeReportingPolicy();
    /**
     * Last field of the record, matching the last field written and read.
     */
    private byte[] extendedUniqueIdentifier;
}
