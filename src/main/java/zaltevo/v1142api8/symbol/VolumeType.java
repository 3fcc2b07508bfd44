/*
 * Wraps a volume type code (unknown 0, thin provisioned 1, thick provisioned 2) as one int,
 * written and read as a bare XDR int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeType implements XDRType, SYMbolAPIConstants 
{
    private static final long serialVersionUID = 1L;

    public final static int VOLUME_TYPE_UNKNOWN = 0;

    public final static int VOLUME_TYPE_THIN_PROVISIONED = 1;

    public final static int VOLUME_TYPE_THICK_PROVISIONED = 2;

    /**
     * Defaults to 0, VOLUME_TYPE_UNKNOWN; VolumeTypeParameters switches on this value to decide
     * whether provisioning details follow.
     */
    private int value;

    public VolumeType()
    {
    }
    
    public VolumeType( VolumeType that )
    {
        this.value=that.value;
    }
    
    public VolumeType( int _x )
    {
        this.value = _x;
    }
    

    public int getValue()
    {
        return this.value;
    }

    public void setValue( int _x )
    {
        this.value = _x;
    }
    

    public void xdrEncode( XDROutputStream xdrs )
        throws RPCError
    { xdrs.putInt(this.value); }

    public void xdrDecode( XDRInputStream xdrs )
        throws RPCError
    { this.value = xdrs.getInt(); }
}
