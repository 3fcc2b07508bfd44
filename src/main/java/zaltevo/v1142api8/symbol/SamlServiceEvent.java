/*
 * Wraps one int event code, with four named codes as constants, and encodes it as a bare int.
 * SamlServiceEventDesc reads this code to decide which payload follows it on the wire.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SamlServiceEvent
    implements XDRType, SYMbolAPIConstants
{
    public SamlServiceEvent() {
    }
    public SamlServiceEvent(final SamlServiceEvent original) {
        value = original.value;
    }
    public SamlServiceEvent(final int initialValue) {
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
        // Any int is accepted, with no check against the constants.
        value = xdrs.getInt();
    }
    private static final long serialVersionUID = 1L;
    /**
     * Defaults to 0, which is SAML_SERVICE_CONFIG_CHANGE, so a fresh event encodes as a config
     * change until it is set.
     */
    private int value;

    public static final int SAML_SERVICE_CONFIG_CHANGE = 0;
    public static final int SAML_SERVICE_ENABLED = 1;
    public static final int SAML_SERVICE_DISABLED = 2;
    public static final int SAML_SERVICE_ASSERTION_REJECTED = 3;
}
