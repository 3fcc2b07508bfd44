/*
 * Carries a thin volume's capacity quota, growth alert threshold and repository expansion policy
 * as a length-prefixed XDR record. Encode writes the three fields in order inside a
 * prepareLength/setLength pair; decode reads the length word, reads each field only while still
 * inside the record, and skips any leftover bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeCapacityProvisioningDetails implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1;
    public ThinVolumeCapacityProvisioningDetails() {}

    /**
     * Shares the same expansion policy instance with original; only the long and int are copied.
     */
    public ThinVolumeCapacityProvisioningDetails(ThinVolumeCapacityProvisioningDetails original)
    {
        this.capacityQuota = original.capacityQuota;
        this.growthAlertThreshold = original.growthAlertThreshold;
        this.repositoryExpansionPolicy = original.repositoryExpansionPolicy;
    }

    public long getCapacityQuota()
    {
        return capacityQuota;
    }

    public ThinVolumeCapacityProvisioningDetails setCapacityQuota(final long _x)
    {
        this.capacityQuota = _x;
        return this;
    }

    public int getGrowthAlertThreshold()
    {
        return growthAlertThreshold;
    }

    public ThinVolumeCapacityProvisioningDetails setGrowthAlertThreshold(final int _x)
    {
        this.growthAlertThreshold = _x;
        return this;
    }

    public ThinVolumeRepositoryExpansionPolicy getRepositoryExpansionPolicy()
    {
        return repositoryExpansionPolicy;
    }

    public ThinVolumeCapacityProvisioningDetails setRepositoryExpansionPolicy(final ThinVolumeRepositoryExpansionPolicy _x)
    {
        this.repositoryExpansionPolicy = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putLong(capacityQuota);
        xdrs.putInt(growthAlertThreshold);
        // Needs a non-null policy; the field initializer provides one unless a setter replaced it
        // with null.
        repositoryExpansionPolicy.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // For example a length word of 12 read at offset 0 leaves the position at 4, so _last is
        // 16: the long and int fill exactly 12 bytes, the policy check then fails and the policy
        // keeps its current value.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            capacityQuota = xdrs.getLong();
        if (xdrs.getPosition() < _last)
            growthAlertThreshold = xdrs.getInt();
        if (xdrs.getPosition() < _last)
            repositoryExpansionPolicy.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }

    private long capacityQuota;
    private int growthAlertThreshold;
    private ThinVolumeRepositoryExpansionPolicy repositoryExpansionPolicy = new ThinVolumeRepositoryExpansionPolicy();
}
