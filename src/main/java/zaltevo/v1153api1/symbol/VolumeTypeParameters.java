/*
 * Encodes a volume type together with provisioning details that are present only for
 * thin-provisioned volumes, as a length-prefixed XDR record. Both directions handle the type first
 * and then switch on its value, so the type value decides whether the details are written or read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class VolumeTypeParameters implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public VolumeTypeParameters()
    {
    }
    
    /**
     * Shares the VolumeType and details objects with the original.
     */
    public VolumeTypeParameters(VolumeTypeParameters original)
    {
        volumeType = original.volumeType;
        capacityProvisioningDetails = original.capacityProvisioningDetails;
    }
    
    private VolumeType volumeType = new VolumeType();
    
    public VolumeType getVolumeType()
    {
        return volumeType;
    }
    
    public VolumeTypeParameters setVolumeType(final VolumeType _x)
    {
        volumeType = _x;
        return this;
    }
    
    private ThinVolumeCapacityProvisioningDetails capacityProvisioningDetails = new ThinVolumeCapacityProvisioningDetails();
    
    public ThinVolumeCapacityProvisioningDetails getCapacityProvisioningDetails()
    {
        return capacityProvisioningDetails;
    }
    
    public VolumeTypeParameters setCapacityProvisioningDetails(final ThinVolumeCapacityProvisioningDetails _x)
    {
        capacityProvisioningDetails = _x;
        return this;
    }
    
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        
        volumeType.xdrEncode(xdrs);
        // Only VOLUME_TYPE_THIN_PROVISIONED, value 1, adds the details; for 0, 2 or any other
        // value the record holds just the type int.
        switch (volumeType.getValue())
        {
            case VolumeType.VOLUME_TYPE_THIN_PROVISIONED:
                capacityProvisioningDetails.xdrEncode(xdrs);
                break;
            default:
                break;
        }
        
        xdrs.setLength(_base);
    }
    
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        
        if (xdrs.getPosition() < _last) volumeType.xdrDecode(xdrs);
        // If the record ended before the type, the switch uses whatever volumeType held before
        // this call, so a stale thin value can still enter the details branch, where the length
        // check then stops the read.
        switch (volumeType.getValue())
        {
            case VolumeType.VOLUME_TYPE_THIN_PROVISIONED:
                if (xdrs.getPosition() < _last) capacityProvisioningDetails.xdrDecode(xdrs);
                break;
            default:
                break;
        }
        
        xdrs.skip(_last - xdrs.getPosition());
    }
}
