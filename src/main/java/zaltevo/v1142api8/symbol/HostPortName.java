package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Describes the host port name that will be used in conjunction with user assigned label to uniquely identify a host.  The host port name is set by an authorized storage system controller local or remote request.
 */
public class HostPortName implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

    private byte[] value;

    public HostPortName()
    {
    }

    public HostPortName(HostPortName original)
    {
        
        this.value = original.value;

    }

    public byte[] getValue()
    {
        return value;
    }

    public void setValue(byte[] _x)
    {
        value = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putFixedOpaque(value, 8);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        value = xdrs.getFixedOpaque(8);
    }
}
