/*
 * Wraps an int security type code sent over XDR as a bare int with no length prefix, so encode and
 * decode must stay in step with the peer's field order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SecurityType implements XDRType, SYMbolAPIConstants{
    private static final long serialVersionUID = 1L;

    public SecurityType() {
    }

    public SecurityType(SecurityType __o) {
        this.value = __o.value;
    }

    public SecurityType(int value) {
        this.value = value;
    }
    
    public static final int  SECURITY_TYPE_UNKNOWN  = 0;
    public static final int  SECURITY_TYPE_NONE     = 1;
    public static final int  SECURITY_TYPE_CAPABLE  = 2;
    public static final int  SECURITY_TYPE_ENABLED  = 3;

    /**
     * Defaults to 0, which matches SECURITY_TYPE_UNKNOWN; setValue and decode accept any int, not
     * only the listed constants.
     */
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int _x) {
        this.value = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream __xdr) throws RPCError {
        __xdr.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream __xdr) throws RPCError {
        value = __xdr.getInt();
    }
}
