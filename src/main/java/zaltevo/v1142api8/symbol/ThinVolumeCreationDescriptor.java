/*
 * Holds the settings for creating a thin volume and moves them to and from an XDR stream. The
 * settings are a nested concat-volume descriptor for the repository, a label, a controller
 * reference, two capacities, a read-ahead value, a mapping flag, an expansion policy, an alert
 * threshold and a protection type. xdrEncode writes every field in one fixed order inside a
 * length-prefixed block, and xdrDecode reads that order back. Decoding stops at the block's end,
 * so a shorter block leaves the later fields at their current values. The nested types encode
 * themselves through their own xdrEncode and xdrDecode, so the field order here must match on both
 * sides.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ThinVolumeCreationDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ThinVolumeCreationDescriptor() {
    }

    /**
     * Copies field by field, but the reference-typed fields are assigned rather than cloned. The
     * new object and the original therefore share the same nested descriptor, label, controller
     * ref, policy and protection type objects, and a change made through a getter on one shows in
     * the other.
     */
    public ThinVolumeCreationDescriptor(ThinVolumeCreationDescriptor original) {
        repositoryCreationDescriptor = original.repositoryCreationDescriptor;
        volumeLabel = original.volumeLabel;
        manager = original.manager;
        virtualCapacity = original.virtualCapacity;
        provisionedCapacityQuota = original.provisionedCapacityQuota;
        readAhead = original.readAhead;
        noMapping = original.noMapping;
        repositoryExpansionPolicy = original.repositoryExpansionPolicy;
        growthAlertThreshold = original.growthAlertThreshold;
        protectionType = original.protectionType;
    }

    /**
     * Nested objects start as fresh default instances, so a newly built descriptor can be encoded
     * without setting them first.
     */
    private ConcatVolumeCreationDescriptor repositoryCreationDescriptor = new ConcatVolumeCreationDescriptor();

    public ConcatVolumeCreationDescriptor getRepositoryCreationDescriptor() {
        return repositoryCreationDescriptor;
    }

    public void setRepositoryCreationDescriptor(ConcatVolumeCreationDescriptor _x) {
        this.repositoryCreationDescriptor = _x;
    }

    private UserAssignedLabel volumeLabel = new UserAssignedLabel();

    public UserAssignedLabel getVolumeLabel() {
        return volumeLabel;
    }

    public void setVolumeLabel(UserAssignedLabel _x) {
        this.volumeLabel = _x;
    }

    private ControllerRef manager = new ControllerRef();

    public ControllerRef getManager() {
        return manager;
    }

    public void setManager(ControllerRef _x) {
        this.manager = _x;
    }

    private long virtualCapacity;

    public long getVirtualCapacity() {
        return virtualCapacity;
    }

    public void setVirtualCapacity(long _x) {
        this.virtualCapacity = _x;
    }

    private long provisionedCapacityQuota;

    public long getProvisionedCapacityQuota() {
        return provisionedCapacityQuota;
    }

    public void setProvisionedCapacityQuota(long _x) {
        this.provisionedCapacityQuota = _x;
    }

    private int readAhead;

    public int getReadAhead() {
        return readAhead;
    }

    public void setReadAhead(int _x) {
        this.readAhead = _x;
    }

    private boolean noMapping;

    public boolean getNoMapping() {
        return noMapping;
    }

    public void setNoMapping(boolean _x) {
        this.noMapping = _x;
    }

    private ThinVolumeRepositoryExpansionPolicy repositoryExpansionPolicy = new ThinVolumeRepositoryExpansionPolicy();

    public ThinVolumeRepositoryExpansionPolicy getRepositoryExpansionPolicy() {
        return repositoryExpansionPolicy;
    }

    public void setRepositoryExpansionPolicy(ThinVolumeRepositoryExpansionPolicy _x) {
        this.repositoryExpansionPolicy = _x;
    }

    private int growthAlertThreshold;

    public int getGrowthAlertThreshold() {
        return growthAlertThreshold;
    }

    public void setGrowthAlertThreshold(int _x) {
        this.growthAlertThreshold = _x;
    }

    private ProtectionType protectionType = new ProtectionType();

    public ProtectionType getProtectionType() {
        return protectionType;
    }

    public void setProtectionType(ProtectionType _x) {
        this.protectionType = _x;
    }

    /**
     * The order of writes is the wire layout and must stay identical to the order of reads in
     * xdrDecode.
     */
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // The marker returned here is handed to setLength once all fields are written, so the
        // block carries the length prefix that xdrDecode reads with its first getInt.
        int _base = xdrs.prepareLength();
        repositoryCreationDescriptor.xdrEncode(xdrs);
        volumeLabel.xdrEncode(xdrs);
        manager.xdrEncode(xdrs);
        xdrs.putLong(virtualCapacity);
        xdrs.putLong(provisionedCapacityQuota);
        xdrs.putInt(readAhead);
        xdrs.putBoolean(noMapping);
        repositoryExpansionPolicy.xdrEncode(xdrs);
        xdrs.putInt(growthAlertThreshold);
        protectionType.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // _last is the stream position where this block ends: the length just read plus the
        // position after reading it. For example, a length of 40 read when the position becomes
        // 104 gives _last 144.
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each field is read only while bytes of the block remain, so a block holding fewer
        // trailing fields leaves the rest at their defaults or prior values.
        if (xdrs.getPosition() < _last)
            repositoryCreationDescriptor.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            volumeLabel.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            manager.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            virtualCapacity = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            provisionedCapacityQuota = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            readAhead = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            noMapping = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            repositoryExpansionPolicy.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            growthAlertThreshold = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            protectionType.xdrDecode(xdrs);
        // Skips any bytes left in the block, such as fields this class does not read, so the next
        // read starts right after the block.
        xdrs.skip(_last - xdrs.getPosition());
    }
}

// End of ThinVolumeCreationDescriptor.java
