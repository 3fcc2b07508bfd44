/*
 * Describes one SAML service event as a length-prefixed XDR record whose event code comes first
 * and selects the payload. Code 0 is followed by an identity provider entity id, code 3 by an
 * assertion rejection cause, and any other code by nothing. Encoding and decoding must branch on
 * the same codes, because the event code is the only tag telling which payload is present.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SamlServiceEventDesc implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SamlServiceEventDesc(){}

	/** Copy constructor */
	public SamlServiceEventDesc(SamlServiceEventDesc oSamlServiceEventDesc)
	{
		samlServiceEvent = oSamlServiceEventDesc.samlServiceEvent;
		idpEntityId = oSamlServiceEventDesc.idpEntityId;
		assertionRejectedCause = oSamlServiceEventDesc.assertionRejectedCause;
	}
	/**
	 * Defaults to code 0, so a new description encodes idpEntityId as its payload.
	 */
	private SamlServiceEvent samlServiceEvent = new SamlServiceEvent();

	public SamlServiceEvent getSamlServiceEvent(){ return samlServiceEvent; }
	public SamlServiceEventDesc setSamlServiceEvent( SamlServiceEvent _x ) { samlServiceEvent = _x; return this; }
	private SamlServiceEntityId idpEntityId = new SamlServiceEntityId();

	public SamlServiceEntityId getIdpEntityId(){ return idpEntityId; }
	public SamlServiceEventDesc setIdpEntityId( SamlServiceEntityId _x ) { idpEntityId = _x; return this; }
	private SamlServiceAssertionRejectedCause assertionRejectedCause = new SamlServiceAssertionRejectedCause();

	public SamlServiceAssertionRejectedCause getAssertionRejectedCause(){ return assertionRejectedCause; }
	public SamlServiceEventDesc setAssertionRejectedCause( SamlServiceAssertionRejectedCause _x ) { assertionRejectedCause = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError 
	{
		int _base = xdrs.prepareLength();
		samlServiceEvent.xdrEncode(xdrs);
		// The literals 0 and 3 match SAML_SERVICE_CONFIG_CHANGE and
		// SAML_SERVICE_ASSERTION_REJECTED. Any other code writes no payload, and the field not
		// chosen is left out even if it was set.
		switch (samlServiceEvent.getValue()) 
		{
		case 0:		idpEntityId.xdrEncode(xdrs);
			break;
		case 3:		assertionRejectedCause.xdrEncode(xdrs);
			break;
		}
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// The event code is always read, and only the payload it selects is decoded. The field not
		// selected keeps whatever it held before.
		int _last = xdrs.getInt() + xdrs.getPosition();
		samlServiceEvent.xdrDecode(xdrs);
		switch (samlServiceEvent.getValue()) 
		{
		case 0:	idpEntityId.xdrDecode(xdrs);
			break;
		case 3:	assertionRejectedCause.xdrDecode(xdrs);
			break;
		}
		// Skips to the record end, covering any bytes after the payload, or after the code for
		// events that carry no payload.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
