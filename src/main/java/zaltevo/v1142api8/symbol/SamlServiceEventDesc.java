/*
 * Describes one SAML service event as a tagged union: the event code is written first and selects
 * which one payload field, if any, follows it, all inside one length-framed record. Getters and
 * setters expose all three fields, but only the one matching the event code reaches the wire.
 * Decoding reads the code, then the matching payload, then skips whatever bytes of the record
 * remain.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SamlServiceEventDesc
    implements XDRType, SYMbolAPIConstants
{
    public SamlServiceEventDesc() {
    }
    /**
     * Copies references, so the copy and the original share their nested objects.
     */
    public SamlServiceEventDesc(final SamlServiceEventDesc original) {
        samlServiceEvent = original.samlServiceEvent;
        idpEntityId = original.idpEntityId;
        assertionRejectedCause = original.assertionRejectedCause;
    }
    public SamlServiceEvent getSamlServiceEvent() {
        return samlServiceEvent;
    }
    public void setSamlServiceEvent(final SamlServiceEvent _x) {
        samlServiceEvent = _x;
    }
    public SamlServiceEntityId getIdpEntityId() {
        return idpEntityId;
    }
    public void setIdpEntityId(final SamlServiceEntityId _x) {
        idpEntityId = _x;
    }
    public SamlServiceAssertionRejectedCause getAssertionRejectedCause() {
        return assertionRejectedCause;
    }
    public void setAssertionRejectedCause(final SamlServiceAssertionRejectedCause _x) {
        assertionRejectedCause = _x;
    }
    @Override
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        samlServiceEvent.xdrEncode(xdrs);
        // SAML_SERVICE_ENABLED, SAML_SERVICE_DISABLED and any unknown code fall to default and
        // carry no payload, so the record body holds just the code.
        switch (samlServiceEvent.getValue()) {
        case SamlServiceEvent.SAML_SERVICE_CONFIG_CHANGE:
            idpEntityId.xdrEncode(xdrs);
            break;
        case SamlServiceEvent.SAML_SERVICE_ASSERTION_REJECTED:
            assertionRejectedCause.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }
    @Override
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // The code and its payload are read without position checks. The final skip then moves to
        // _last, for example past a payload for a code this switch has no case for.
        int _last = xdrs.getInt() + xdrs.getPosition();
        samlServiceEvent.xdrDecode(xdrs);
        switch (samlServiceEvent.getValue()) {
        case SamlServiceEvent.SAML_SERVICE_CONFIG_CHANGE:
            idpEntityId.xdrDecode(xdrs);
            break;
        case SamlServiceEvent.SAML_SERVICE_ASSERTION_REJECTED:
            assertionRejectedCause.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
    private static final long serialVersionUID = 1L;
    private SamlServiceEvent samlServiceEvent = new SamlServiceEvent();
    private SamlServiceEntityId idpEntityId = new SamlServiceEntityId();
    private SamlServiceAssertionRejectedCause assertionRejectedCause = new SamlServiceAssertionRejectedCause();
}
