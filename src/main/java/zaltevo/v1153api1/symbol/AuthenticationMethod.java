package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AuthenticationMethod implements XDRType, SYMbolAPIConstants {
    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     *  No authentication 
     */
    public static final int AUTH_METHOD_NONE = 2;

    /**
     *  CHAP authentication method 
     */
    public static final int AUTH_METHOD_CHAP = 4;

    /**
     * The member.
     */
    private int value;

    /**
     * Constructs an AuthenticationMethod instance.
     */
    public AuthenticationMethod() {
    }

    /**
     * Constructs a copy of an AuthenticationMethod instance.
     */
    public AuthenticationMethod(AuthenticationMethod original) {
        this.value = original.value;
    }

    /**
     * Constructs an AuthenticationMethod instance with the value set.
     */
    public AuthenticationMethod(int initialValue) {
        value = initialValue;
    }

    /**
     * Returns The member.
     * 
     * @return The member
     */
    public int getValue() {
        return value;
    }

    /**
     * Sets The member.
     * 
     * @param _x The new value
     */
    public AuthenticationMethod setValue(int _x) {
        value = _x;

        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }

}
