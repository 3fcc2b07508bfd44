/*
 * Holds an array of AuthMethodTypeData and writes it as one length-prefixed XDR body: a count,
 * then each element's own encoding. xdrEncode and xdrDecode walk the same sequence, so the
 * count-then-elements layout must stay identical on both sides.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AuthenticationBundle implements XDRType, SYMbolAPIConstants {
    /**
     * Generated serial version UID.
     */
    private static final long serialVersionUID = 1L;

    public AuthenticationBundle() {
    }

    /**
     * Copies only the array reference, so the copy and the original share one array and the same
     * elements.
     */
    public AuthenticationBundle(AuthenticationBundle original) {
        this.authMethodData = original.authMethodData;
    }

    private AuthMethodTypeData[] authMethodData;

    public AuthMethodTypeData[] getAuthMethodData() {
        return authMethodData;
    }

    public AuthenticationBundle setAuthMethodData(AuthMethodTypeData[] _x) {
        authMethodData = _x;

        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        // A null array is written as count 0, and decoding that body gives an empty array rather
        // than null. Every element of a non-null array must be non-null, because each one is
        // encoded directly.
        int _cnt = (authMethodData == null) ? 0 : authMethodData.length;

        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            authMethodData[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // Java evaluates getInt before getPosition, so _last is the position just past the body,
        // measured after its length prefix has been read.
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();

            // Decoding always allocates a new array and new elements, which replace whatever array
            // was held before.
            authMethodData = new AuthMethodTypeData[_cnt];

            for (int _i = 0; _i < _cnt; _i++) {
                authMethodData[_i] = new AuthMethodTypeData();
                authMethodData[_i].xdrDecode(xdrs);
            }
        }

        // Discards any bytes left in the body after the array, so the stream ends at the value
        // that follows.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
