/*
 * Holds the attributes of one thin volume and converts them to and from an XDR stream. Callers
 * fill the object through its setters or through xdrDecode, and send it with xdrEncode. Both
 * methods walk the same fixed field order, so that order is the wire format. The record carries a
 * leading length, which lets xdrDecode stop early on a shorter record and skip trailing bytes it
 * does not know. Nested members are created up front and decoded in place, so their references
 * stay the same across a decode; the two byte arrays start as null.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Provides attributes of a thin volume
 */
@SuppressWarnings("unused")
public class ThinVolume implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    /**
     * Written first on the wire and read first when decoding; 0 until set or decoded.
     */
    private int volumeHandle;
    /**
     * Sent as variable-length opaque data; null until a setter or xdrDecode assigns it.
     */
    private byte[] worldWideName;

    /**
     * Leaves every nested member as the fresh instance from its field initializer, so xdrDecode
     * can fill them straight away; primitives and byte arrays keep Java defaults.
     */
    public ThinVolume()
    {
    }

    /**
     * Shallow copy: each field is assigned by reference, so the new object and the original share
     * the same byte arrays and nested objects.
     */
    public ThinVolume(final ThinVolume original)
    {
        this.volumeHandle = original.volumeHandle;
        // The array itself is shared, so writing into its bytes through either object changes
        // both.
        this.worldWideName = original.worldWideName;
        // From here on the nested members are shared too, so calling xdrDecode on the copy fills
        // these same instances and also changes the original.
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

    /*
     * Handle identifier that uniquely identifies a thin volume
     */
    public int getVolumeHandle()
    {
        return this.volumeHandle;
    }

    public void setVolumeHandle(final int _x)
    {
        this.volumeHandle = _x;
    }

    /*
     * The thin volume's SCSI Device Identifier (worldwide unique identifier)
     */
    public byte[] getWorldWideName()
    {
        // Returns the stored array, not a copy; changing its bytes changes what xdrEncode sends.
        return this.worldWideName;
    }

    public void setWorldWideName(final byte[] _x)
    {
        this.worldWideName = _x;
    }

    /*
     * The user assigned label.
     */
    private UserAssignedLabel label = new UserAssignedLabel();

    /*
     * Granularity of the virtual volume expressed in the number of blocks.
     */
    private int allocationGranularity;

    /*
     * The capacity of the volume.
     */
    private long capacity;

    /*
     * The global volume reconstruction priority assigned to the thin volume
     * during its creation.
     */
    private int reconPriority;

    /*
     * A reference to the thin volume that identifies it uniquely on the system.
     */
    private ThinVolumeRef volumeRef = new ThinVolumeRef();

    /*
     * Status of the thin volume.
     */
    private ThinVolumeStatus status = new ThinVolumeStatus();

    /*
     * A reference to the concat volume that identifies it uniquely on the system.
     */
    private ConcatVolumeRef repositoryRef = new ConcatVolumeRef();

    /*
     * Controller that currently owns the volume.
     */
    private ControllerRef currentManager = new ControllerRef();

    /*
     * Controller that default owns the volume.
     */
    private ControllerRef preferredManager = new ControllerRef();

    /*
     * User permissions assigned to the current user for the volume.
     */
    private VolumePerms perms = new VolumePerms();

    /*
     * Controllers handling of this volume with respect to other management
     * applications.
     */
    private int mgmtClientAttribute;

    /*
     * If enabled, this causes read operations to perform a simplified verify
     * when the redundancy scheme is in the optimal state.
     */
    private boolean preReadRedundancyCheckEnabled;

    /*
     * Protection type used by the thin volume.
     */
    private ProtectionType protectionType = new ProtectionType();

    /*
     * Flag indicating whether 8-byte application tag field is owned by the
     * operating system.
     */
    private boolean applicationTagOwned;

    /*
     * Maximum virtual capacity.
     */
    private long maxVirtualCapacity;

    /*
     * Provisioned capacity for repository, in case a value was specified
     */
    private long initialProvisionedCapacity;

    /*
     * Provisioned capacity of repository in device units.
     */
    private long currentProvisionedCapacity;

    /*
     * Current capacity quota of the thin volume in device units.
     */
    private long provisionedCapacityQuota;

    /*
     * Repository expansion scheduling alert threshold in percent of repository
     * consumed to repository provisioned space.
     */
    private int growthAlertThreshold;

    /*
     * Provides repository expansion policy of the thin volume
     */
    private ThinVolumeRepositoryExpansionPolicy expansionPolicy =
	new ThinVolumeRepositoryExpansionPolicy();

    /*
     * Provides volume cache attributes of the Volume
     */
    private VolumeCache volumeCache = new VolumeCache();

    /*
     * Flag to indicate whether to place the thin volume offline
     */
    private boolean offline;

    /*
     * Provides reporting policy of the thin volume
     */
    private ThinVolumeReportingPolicy reportingPolicy =
	new ThinVolumeReportingPolicy();

    /*
     * The thin volume's extended SCSI Device Identifier (logical unique
     * identifier).
     */
    private byte[] extendedUniqueIdentifier;

    /**
     * Returns the live instance that xdrDecode fills in place, so a reference kept by the caller
     * sees the values from later decodes.
     */
    public UserAssignedLabel getLabel()
    {
        return this.label;
    }

    /**
     * The label must not be null when encoding or decoding, since both methods call it directly;
     * the same holds for every setter of a nested member.
     */
    public void setLabel(final UserAssignedLabel _x)
    {
        this.label = _x;
    }

    public int getAllocationGranularity()
    {
        return this.allocationGranularity;
    }

    public void setAllocationGranularity(final int _x)
    {
        this.allocationGranularity = _x;
    }

    public long getCapacity()
    {
        return this.capacity;
    }

    /**
     * Stored without checks; capacity, maxVirtualCapacity and the provisioned values are
     * independent longs, and nothing here keeps them consistent.
     */
    public void setCapacity(final long _x)
    {
        this.capacity = _x;
    }

    public int getReconPriority()
    {
        return this.reconPriority;
    }

    public void setReconPriority(final int _x)
    {
        this.reconPriority = _x;
    }

    public ThinVolumeRef getVolumeRef()
    {
        return this.volumeRef;
    }

    public void setVolumeRef(final ThinVolumeRef _x)
    {
        this.volumeRef = _x;
    }

    public ThinVolumeStatus getStatus()
    {
        return this.status;
    }

    public void setStatus(final ThinVolumeStatus _x)
    {
        this.status = _x;
    }

    public ConcatVolumeRef getRepositoryRef()
    {
        return this.repositoryRef;
    }

    public void setRepositoryRef(final ConcatVolumeRef _x)
    {
        this.repositoryRef = _x;
    }

    public ControllerRef getCurrentManager()
    {
        return this.currentManager;
    }

    public void setCurrentManager(final ControllerRef _x)
    {
        this.currentManager = _x;
    }

    public ControllerRef getPreferredManager()
    {
        return this.preferredManager;
    }

    public void setPreferredManager(final ControllerRef _x)
    {
        this.preferredManager = _x;
    }

    public VolumePerms getPerms()
    {
        return this.perms;
    }

    public void setPerms(final VolumePerms _x)
    {
        this.perms = _x;
    }

    /**
     * Kept as a raw int; this class neither checks nor interprets its value.
     */
    public int getMgmtClientAttribute()
    {
        return this.mgmtClientAttribute;
    }

    public void setMgmtClientAttribute(final int _x)
    {
        this.mgmtClientAttribute = _x;
    }

    public boolean getPreReadRedundancyCheckEnabled()
    {
        return this.preReadRedundancyCheckEnabled;
    }

    public void setPreReadRedundancyCheckEnabled(final boolean _x)
    {
        this.preReadRedundancyCheckEnabled = _x;
    }

    public ProtectionType getProtectionType()
    {
        return this.protectionType;
    }

    public void setProtectionType(final ProtectionType _x)
    {
        this.protectionType = _x;
    }

    public boolean getApplicationTagOwned()
    {
        return this.applicationTagOwned;
    }

    public void setApplicationTagOwned(final boolean _x)
    {
        this.applicationTagOwned = _x;
    }

    public long getMaxVirtualCapacity()
    {
        return this.maxVirtualCapacity;
    }

    public void setMaxVirtualCapacity(final long _x)
    {
        this.maxVirtualCapacity = _x;
    }

    public long getInitialProvisionedCapacity()
    {
        return this.initialProvisionedCapacity;
    }

    public void setInitialProvisionedCapacity(final long _x)
    {
        this.initialProvisionedCapacity = _x;
    }

    public long getCurrentProvisionedCapacity()
    {
        return this.currentProvisionedCapacity;
    }

    public void setCurrentProvisionedCapacity(final long _x)
    {
        this.currentProvisionedCapacity = _x;
    }

    public long getProvisionedCapacityQuota()
    {
        return this.provisionedCapacityQuota;
    }

    public void setProvisionedCapacityQuota(final long _x)
    {
        this.provisionedCapacityQuota = _x;
    }

    public int getGrowthAlertThreshold()
    {
        return this.growthAlertThreshold;
    }

    /**
     * Stored as given; nothing here limits it to a percentage range.
     */
    public void setGrowthAlertThreshold(final int _x)
    {
        this.growthAlertThreshold = _x;
    }

    public ThinVolumeRepositoryExpansionPolicy getExpansionPolicy()
    {
        return this.expansionPolicy;
    }

    public void setExpansionPolicy(final ThinVolumeRepositoryExpansionPolicy _x)
    {
        this.expansionPolicy = _x;
    }

    public VolumeCache getVolumeCache()
    {
        return this.volumeCache;
    }

    public void setVolumeCache(final VolumeCache _x)
    {
        this.volumeCache = _x;
    }

    public boolean getOffline()
    {
        return this.offline;
    }

    public void setOffline(final boolean _x)
    {
        // Only records the flag on this object; on the wire it is the boolean written after
        // volumeCache.
        this.offline = _x;
    }

    public ThinVolumeReportingPolicy getReportingPolicy()
    {
        return this.reportingPolicy;
    }

    public void setReportingPolicy(final ThinVolumeReportingPolicy _x)
    {
        this.reportingPolicy = _x;
    }

    public byte[] getExtendedUniqueIdentifier()
    {
        return this.extendedUniqueIdentifier;
    }

    public void setExtendedUniqueIdentifier(final byte[] _x)
    {
        this.extendedUniqueIdentifier = _x;
    }

    /**
     * Writes every field in the exact order xdrDecode reads them. A new field must go at the end
     * of both methods, because readers that stop at the record length ignore only trailing bytes.
     */
    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError
    {
        // The value returned here is passed back to setLength after the body, so the two calls
        // bracket everything this record writes.
        final int _base = xdrs.prepareLength();

        xdrs.putInt(this.volumeHandle);

        // Variable-length opaque, so its size on the wire depends on the array's length.
        xdrs.putVariableOpaque(this.worldWideName);

        // Nested types write their own encoding at this point in the sequence; where they sit
        // among the primitive fields is part of the format.
        this.label.xdrEncode(xdrs);

        xdrs.putInt(this.allocationGranularity);

        xdrs.putLong(this.capacity);

        xdrs.putInt(this.reconPriority);

        this.volumeRef.xdrEncode(xdrs);

        this.status.xdrEncode(xdrs);

        this.repositoryRef.xdrEncode(xdrs);

        this.currentManager.xdrEncode(xdrs);

        this.preferredManager.xdrEncode(xdrs);

        this.perms.xdrEncode(xdrs);

        xdrs.putInt(this.mgmtClientAttribute);

        xdrs.putBoolean(this.preReadRedundancyCheckEnabled);

        this.protectionType.xdrEncode(xdrs);

        xdrs.putBoolean(this.applicationTagOwned);

        // The four capacity longs follow one another here, matching the four reads in xdrDecode.
        xdrs.putLong(this.maxVirtualCapacity);

        xdrs.putLong(this.initialProvisionedCapacity);

        xdrs.putLong(this.currentProvisionedCapacity);

        xdrs.putLong(this.provisionedCapacityQuota);

        xdrs.putInt(this.growthAlertThreshold);

        this.expansionPolicy.xdrEncode(xdrs);

        this.volumeCache.xdrEncode(xdrs);

        xdrs.putBoolean(this.offline);

        this.reportingPolicy.xdrEncode(xdrs);

        // Last field of the record; the decoder reads it only if the record length reaches this
        // far.
        xdrs.putVariableOpaque(this.extendedUniqueIdentifier);

        // Must run after the final write, so the recorded length covers every field above.
        xdrs.setLength(_base);
    }

    /**
     * Reads fields in the same order xdrEncode writes them and stops as soon as the record's
     * length is used up. Fields past that point keep the value they already had: the initializer
     * default on a new object, or a stale value on a reused one.
     */
    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError
    {
        // Java evaluates getInt before getPosition, so the length prefix is added to the position
        // just after it, giving the absolute end of the record. For example, a prefix of 4 read at
        // position 100 gives 104: volumeHandle is read, every later check fails, and the final
        // skip moves 0 bytes.
        final int _last = xdrs.getInt() + xdrs.getPosition();

        // Every field is guarded by this check, so a record shorter than the full field list still
        // decodes without reading into the next record.
        if (xdrs.getPosition() < _last)
            this.volumeHandle = xdrs.getInt();

        if (xdrs.getPosition() < _last)
            this.worldWideName = xdrs.getVariableOpaque();

        // Decodes into the existing label object rather than replacing it.
        if (xdrs.getPosition() < _last)
            this.label.xdrDecode(xdrs);

        if (xdrs.getPosition() < _last)
            this.allocationGranularity = xdrs.getInt();

        if (xdrs.getPosition() < _last)
            this.capacity = xdrs.getLong();

        if (xdrs.getPosition() < _last)
            this.reconPriority = xdrs.getInt();

        if (xdrs.getPosition() < _last)
            this.volumeRef.xdrDecode(xdrs);

        if (xdrs.getPosition() < _last)
            this.status.xdrDecode(xdrs);

        if (xdrs.getPosition() < _last)
            this.repositoryRef.xdrDecode(xdrs);

        if (xdrs.getPosition() < _last)
            this.currentManager.xdrDecode(xdrs);

        if (xdrs.getPosition() < _last)
            this.preferredManager.xdrDecode(xdrs);

        if (xdrs.getPosition() < _last)
            this.perms.xdrDecode(xdrs);

        if (xdrs.getPosition() < _last)
            this.mgmtClientAttribute = xdrs.getInt();

        if (xdrs.getPosition() < _last)
            this.preReadRedundancyCheckEnabled = xdrs.getBoolean();

        if (xdrs.getPosition() < _last)
            this.protectionType.xdrDecode(xdrs);

        if (xdrs.getPosition() < _last)
            this.applicationTagOwned = xdrs.getBoolean();

        if (xdrs.getPosition() < _last)
            this.maxVirtualCapacity = xdrs.getLong();

        if (xdrs.getPosition() < _last)
            this.initialProvisionedCapacity = xdrs.getLong();

        if (xdrs.getPosition() < _last)
            this.currentProvisionedCapacity = xdrs.getLong();

        if (xdrs.getPosition() < _last)
            this.provisionedCapacityQuota = xdrs.getLong();

        if (xdrs.getPosition() < _last)
            this.growthAlertThreshold = xdrs.getInt();

        if (xdrs.getPosition() < _last)
            this.expansionPolicy.xdrDecode(xdrs);

        if (xdrs.getPosition() < _last)
            this.volumeCache.xdrDecode(xdrs);

        if (xdrs.getPosition() < _last)
            this.offline = xdrs.getBoolean();

        if (xdrs.getPosition() < _last)
            this.reportingPolicy.xdrDecode(xdrs);

        if (xdrs.getPosition() < _last)
            this.extendedUniqueIdentifier = xdrs.getVariableOpaque();

        // Moves past any bytes left in the record, such as fields appended by a newer encoder, so
        // the stream ends at whatever follows. The skip is 0 when every field was read exactly.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
