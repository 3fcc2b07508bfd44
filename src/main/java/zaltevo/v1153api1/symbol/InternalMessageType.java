/*
 * Holds one int message-kind code and reads or writes it as a bare XDR int with no length prefix,
 * so it can sit inside the record classes. The INTERNAL_MSG constants name the known codes.
 * Nothing checks value against them, so any int round-trips unchanged.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class InternalMessageType implements XDRType,SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public static final int INTERNAL_MSG_UNKNOWN = 0;
    public static final int INTERNAL_MSG_AUDIT_LOG = 1;
    public static final int INTERNAL_MSG_SYM_ACCESS = 2;
    public static final int INTERNAL_MSG_DIR_SERVER = 3;
    public static final int INTERNAL_MSG_LOCAL_AUTH_LOCKOUT = 4;
    public static final int INTERNAL_MSG_OCSP_RESPONDER_UNREACHABLE = 5;
    public static final int INTERNAL_MSG_CERTIFICATE_REVOKED = 6;
    public static final int INTERNAL_MSG_SAML_SERVICE = 7;
    public static final int INTERNAL_MSG_ASUP_MAINTENANCE_MODE = 8;
    private int value;
    /**
     * The default value is 0, which equals INTERNAL_MSG_UNKNOWN.
     */
    public InternalMessageType() {}
    public InternalMessageType(InternalMessageType original) {
        value = original.value;
    }
    public InternalMessageType(int initialValue) {value = initialValue;}
    public int getValue() {return value;}
    /**
     * Returns this so that calls can be chained.
     */
    public InternalMessageType setValue(int _x) {value = _x; return this;}
    
    public void xdrEncode (XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }
    
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }
}
