/*
 * Wraps an int code for the kind of session and sends it as a bare XDR int with no length frame;
 * ISCSI_SESSION_DISCOVERY and ISCSI_SESSION_NORMAL are the named codes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiSessionType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IscsiSessionType()
    {
    }

    public IscsiSessionType(IscsiSessionType original)
    {
        value = original.value;
    }

    public IscsiSessionType(int initialValue)
    {
        value = initialValue;
    }

    public final static int ISCSI_SESSION_DISCOVERY = 2;
    public final static int ISCSI_SESSION_NORMAL = 3;

    /**
     * Neither setValue nor xdrDecode checks the value against the two constants, so any int is
     * stored and sent; a new instance holds 0, which matches neither constant.
     */
    private int value;

    public int getValue()
    {
        return value;
    }
    
    public IscsiSessionType setValue(int _x)
    {
        value = _x;
        return this;
    }
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(value);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        value = xdrs.getInt();
    }
}
