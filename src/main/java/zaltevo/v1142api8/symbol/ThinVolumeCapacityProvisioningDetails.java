/*
 * Carries the quota, alert threshold and repository expansion policy for a thin volume, and
 * encodes them as a length-prefixed XDR record whose decoder accepts shorter or longer records.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Provides capacity provisioning details of an existing thin volume
 */
@SuppressWarnings("unused")
public class ThinVolumeCapacityProvisioningDetails implements XDRType,
							      SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    private long capacityQuota;
    private int growthAlertThreshold;

    public ThinVolumeCapacityProvisioningDetails()
    {
    }

    /**
     * Copies the two primitives and shares the policy object by reference, so decoding into either
     * object's policy also changes the other.
     */
    public ThinVolumeCapacityProvisioningDetails(
	    final ThinVolumeCapacityProvisioningDetails original)
    {
        this.capacityQuota = original.capacityQuota;
        this.growthAlertThreshold = original.growthAlertThreshold;
        this.repositoryExpansionPolicy = original.repositoryExpansionPolicy;
    }

    /*
     * Capacity quota being set for the thin volume in device units.
     */
    public long getCapacityQuota()
    {
        return this.capacityQuota;
    }

    public void setCapacityQuota(final long _x)
    {
        this.capacityQuota = _x;
    }

    /*
     * Repository expansion scheduling alert threshold in percent of repository
     * consumed to repository provisioned space.
     */
    public int getGrowthAlertThreshold()
    {
        return this.growthAlertThreshold;
    }

    public void setGrowthAlertThreshold(final int _x)
    {
        this.growthAlertThreshold = _x;
    }

    /*
     * Provides repository expansion policy of the thin volume
     */
    private ThinVolumeRepositoryExpansionPolicy repositoryExpansionPolicy =
	new ThinVolumeRepositoryExpansionPolicy();

    public ThinVolumeRepositoryExpansionPolicy getRepositoryExpansionPolicy()
    {
        return this.repositoryExpansionPolicy;
    }

    public void setRepositoryExpansionPolicy(
	    final ThinVolumeRepositoryExpansionPolicy _x)
    {
        this.repositoryExpansionPolicy = _x;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError
    {
        // Brackets this record with setLength below, so the length prefix covers the three fields
        // that follow.
        final int _base = xdrs.prepareLength();

        xdrs.putLong(this.capacityQuota);

        xdrs.putInt(this.growthAlertThreshold);

        // The policy writes its own encoding after the two primitives; this order must match
        // xdrDecode.
        this.repositoryExpansionPolicy.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError
    {
        // With a prefix of 8 read at position 200, the end is 208: only capacityQuota (an XDR long
        // is 8 bytes) is read, and the threshold and policy keep their prior values.
        final int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last)
            this.capacityQuota = xdrs.getLong();

        if (xdrs.getPosition() < _last)
            this.growthAlertThreshold = xdrs.getInt();

        // Decodes into the existing policy instance, which must not be null.
        if (xdrs.getPosition() < _last)
            this.repositoryExpansionPolicy.xdrDecode(xdrs);

        // Discards any trailing bytes, so the stream is left at the end of this record.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
