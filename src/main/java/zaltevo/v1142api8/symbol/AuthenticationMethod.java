/*
 * Wraps an int naming how a peer authenticates, written and read as one bare XDR int.
 * AuthMethodTypeData branches on this value, and AUTH_METHOD_CHAP is the value that carries extra
 * data.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AuthenticationMethod implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public static final int AUTH_METHOD_NONE = 2;
    public static final int AUTH_METHOD_CHAP = 4;

    public AuthenticationMethod() {
    }

    public AuthenticationMethod(AuthenticationMethod _xdrCopyInstance) {
        value = _xdrCopyInstance.value;
    }

    public AuthenticationMethod(int _xdrInitial) {
        this.value = _xdrInitial;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int _xdrVar) {
        this.value = _xdrVar;
    }

    /**
     * Defaults to 0, which matches neither named constant; values are not range checked.
     */
    private int value;

    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        _xdrs.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        this.value = _xdrs.getInt();
    }
}
