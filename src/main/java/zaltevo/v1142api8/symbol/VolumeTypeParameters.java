/*
 * Encodes a discriminated union inside a length-prefixed XDR record: a volume type, followed by
 * thin-volume capacity provisioning details only when that type is thin provisioned. The encoder
 * and decoder both handle the type first and branch on it, so the type must be set before
 * encoding.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeTypeParameters implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;

    public VolumeTypeParameters()
    {
    }
    
    public VolumeTypeParameters( VolumeTypeParameters that )
    {
        this.volumeType=that.volumeType;
        this.capacityProvisioningDetails=that.capacityProvisioningDetails;
    }
    
    private VolumeType volumeType = new VolumeType();

    public VolumeType getVolumeType()
    {
        return this.volumeType;
    }

    public void setVolumeType( VolumeType _x )
    {
        this.volumeType = _x;
    }

    private ThinVolumeCapacityProvisioningDetails capacityProvisioningDetails = new ThinVolumeCapacityProvisioningDetails();

    public ThinVolumeCapacityProvisioningDetails getCapacityProvisioningDetails()
    {
        return this.capacityProvisioningDetails;
    }

    public void setCapacityProvisioningDetails( ThinVolumeCapacityProvisioningDetails _x )
    {
        this.capacityProvisioningDetails = _x;
    }
    

    public void xdrEncode( XDROutputStream xdrs )
        throws RPCError
    { int _base = xdrs.prepareLength();
        this.volumeType.xdrEncode( xdrs );
        // Case 1 is VOLUME_TYPE_THIN_PROVISIONED. For 0, 2 or any other value the details are not
        // written, so whatever the details field holds is ignored.
        switch (this.volumeType.getValue()) {
        case 1: this.capacityProvisioningDetails.xdrEncode( xdrs );
            break;
        default: break;
        }
        xdrs.setLength(_base); }

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    { int _last = xdrs.getInt() + xdrs.getPosition();
        // The type is read without comparing the position against _last. A type of 2 then reads
        // nothing more and leaves capacityProvisioningDetails with its previous contents.
        this.volumeType.xdrDecode( xdrs );
        switch (this.volumeType.getValue()) {
        case 1: this.capacityProvisioningDetails.xdrDecode( xdrs );
            break;
        default: break;
        }
        xdrs.skip(_last-xdrs.getPosition()); }
}
