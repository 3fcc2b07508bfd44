package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Authentication method specific data
 */
public class AuthMethodTypeData implements XDRType, SYMbolAPIConstants {
    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructs an AuthMethodTypeData instance.
     */
    public AuthMethodTypeData() {
    }

    /**
     * Constructs a copy of an AuthMethodTypeData instance.
     */
    public AuthMethodTypeData(AuthMethodTypeData original) {
        this.authMethod = original.authMethod;
        this.chapSecret = original.chapSecret;
    }

    /**
     * Authentication method.
     */
    private AuthenticationMethod authMethod = new AuthenticationMethod();

    /**
     * Returns Authentication method.
     * 
     * @return The member
     */
    public AuthenticationMethod getAuthMethod() {
        return authMethod;
    }

    /**
     * Sets Authentication method.
     * 
     * @param _x The new value
     */
    public AuthMethodTypeData setAuthMethod(AuthenticationMethod _x) {
        authMethod = _x;

        return this;
    }

    /**
     * Password used for CHAP authentication.
     */
    private EncryptedPassword[] chapSecret;

    /**
     * Returns Password used for CHAP authentication.
     * 
     * @return The member
     */
    public EncryptedPassword[] getChapSecret() {
        return chapSecret;
    }

    /**
     * Sets Password used for CHAP authentication.
     * 
     * @param _x The new value
     */
    public AuthMethodTypeData setChapSecret(EncryptedPassword[] _x) {
        chapSecret = _x;

        return this;
    }

    // Encode an instance of the type to XDR.
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        authMethod.xdrEncode(xdrs);
        switch (authMethod.getValue()) {
        case AuthenticationMethod.AUTH_METHOD_CHAP:
            int _cnt = (chapSecret == null) ? 0 : chapSecret.length;

            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                chapSecret[_i].xdrEncode(xdrs);
            }
            break;
        default:
            break;
        }

        xdrs.setLength(_base);
    }

    // Decode an instance of the type from XDR.
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();

        authMethod.xdrDecode(xdrs);
        switch (authMethod.getValue()) {
        case AuthenticationMethod.AUTH_METHOD_CHAP:
            int _cnt = xdrs.getInt();

            chapSecret = new EncryptedPassword[_cnt];

            for (int _i = 0; _i < _cnt; _i++) {
                chapSecret[_i] = new EncryptedPassword();
                chapSecret[_i].xdrDecode(xdrs);
            }
            break;
        default:
            break;
        }

        xdrs.skip(_last - xdrs.getPosition());
    }

}
