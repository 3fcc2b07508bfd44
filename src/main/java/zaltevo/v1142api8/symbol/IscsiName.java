/*
 * Wraps one variable-length byte array and writes or reads it as an XDR variable opaque, without
 * the outer length frame the other structures use.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Structure that represents an iSCSI-specific name format.
 */
public class IscsiName
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructs a default IscsiName
     */
    public IscsiName()
    {
    }

    /**
     * Copy Constructor
     */
    public IscsiName(IscsiName original)
    {
        this.value = original.value;
    }

    private byte[] value;

    public byte[] getValue()
    {
        return this.value;
    }

    public void setValue(byte[] _x)
    {
        this.value = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        // Encode and decode pass the same bound, 223, so any change to it has to be made in both
        // calls.
        xdrs.putVariableOpaque(this.value, 223);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        this.value = xdrs.getVariableOpaque(223);
    }

}
