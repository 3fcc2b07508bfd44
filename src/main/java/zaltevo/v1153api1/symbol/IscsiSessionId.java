/*
 * Keeps a session identifier as raw bytes, sent as a fixed 6-byte opaque value with no length
 * frame and no count.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiSessionId implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IscsiSessionId()
    {
    }

    public IscsiSessionId(IscsiSessionId original)
    {
        value = original.value;
    }
    
    /**
     * Expected to hold the 6 bytes passed to putFixedOpaque; it is null until set or decoded.
     */
    private byte value[/* 6 */];
    
    public byte[] getValue()
    {
        return value;
    }
    
    public IscsiSessionId setValue(byte[] _x)
    {
        value = _x;
        return this;
    }
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putFixedOpaque(value, 6);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Replaces the field with the array that getFixedOpaque returns rather than filling the
        // existing one.
        value = xdrs.getFixedOpaque(6);
    }
}
