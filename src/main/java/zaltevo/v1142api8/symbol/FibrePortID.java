/*
 * Wraps a 3-byte port identifier that travels as a fixed XDR opaque without any length frame,
 * which lets FibrePortLogin and FibreRemoteTargetConnections embed it inline. XDR pads fixed
 * opaque data to four bytes, so each value takes 4 bytes on the wire.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FibrePortID
implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public FibrePortID()
    {
    }

    public FibrePortID(FibrePortID original)
    {
        this.value = original.value;
    }

    private byte[] value;
    public byte[] getValue()
    {
        return value;
    }
    public void setValue(byte[] _x)
    {
        this.value = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putFixedOpaque(value, 3);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getFixedOpaque(3);
    }
}
