/*
 * Holds a SAS address as a fixed 8-byte opaque value, written and read with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SasAddress
    implements XDRType, SYMbolAPIConstants
{
    public SasAddress() {
    }
    public SasAddress(final SasAddress original) {
        value = original.value;
    }
    public byte[] getValue() {
        return value;
    }
    public void setValue(final byte[] _x) {
        value = _x;
    }
    @Override
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        // The width is fixed at 8 on both sides, which keeps encoder and decoder aligned; the
        // stored array is expected to be 8 bytes long.
        xdrs.putFixedOpaque(value, 8);
    }
    @Override
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getFixedOpaque(8);
    }
    private static final long serialVersionUID = 1L;
    private byte[] value;
}
