/*
 * Wraps one int code for why an assertion was rejected, with the named codes 0 to 8 as constants.
 * Encoding and decoding move only that single int, with no length prefix, so it sits inline inside
 * the length-framed body of SamlServiceAssertionRejectedCause.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SamlServiceAssertionRejectReason
    implements XDRType, SYMbolAPIConstants
{
    public SamlServiceAssertionRejectReason() {
    }
    /**
     * Copies only the int code, so the new object does not depend on the original.
     */
    public SamlServiceAssertionRejectReason(final SamlServiceAssertionRejectReason original) {
        value = original.value;
    }
    public SamlServiceAssertionRejectReason(final int initialValue) {
        value = initialValue;
    }
    public int getValue() {
        return value;
    }
    public void setValue(final int _x) {
        value = _x;
    }
    @Override
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }
    @Override
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // Any int is stored as read, including values outside the constants below.
        value = xdrs.getInt();
    }
    private static final long serialVersionUID = 1L;
    /**
     * Starts at 0, which matches SAML_SERVICE_REJECT_NONE until it is set or decoded.
     */
    private int value;

    public static final int SAML_SERVICE_REJECT_NONE = 0;
    public static final int SAML_SERVICE_REJECT_INVALID_IDP = 1;
    public static final int SAML_SERVICE_REJECT_SIGNATURE = 2;
    public static final int SAML_SERVICE_REJECT_TIMESTAMP = 3;
    public static final int SAML_SERVICE_REJECT_ONE_TIME_USE = 4;
    public static final int SAML_SERVICE_REJECT_INVALID_CONTEXT = 5;
    public static final int SAML_SERVICE_REJECT_EXPIRED_CERTIFICATE = 6;
    public static final int SAML_SERVICE_REJECT_REVOKED_CERTIFICATE = 7;
    public static final int SAML_SERVICE_REJECT_INVALID_MAPPING = 8;
}
