/*
 * Records which identity provider's assertion was rejected and why, as a length-prefixed XDR
 * record. The record holds an entity id record followed by the reason int, and
 * SamlServiceEventDesc carries it for the assertion-rejected event.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SamlServiceAssertionRejectedCause implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SamlServiceAssertionRejectedCause(){}

	/** Copy constructor */
	public SamlServiceAssertionRejectedCause(SamlServiceAssertionRejectedCause oSamlServiceAssertionRejectedCause)
	{
		// Shares the source's entity id and reason objects rather than copying them, so a setValue
		// through one cause changes the other.
		idpEntityId = oSamlServiceAssertionRejectedCause.idpEntityId;
		rejectReason = oSamlServiceAssertionRejectedCause.rejectReason;
	}
	private SamlServiceEntityId idpEntityId = new SamlServiceEntityId();

	public SamlServiceEntityId getIdpEntityId(){ return idpEntityId; }
	public SamlServiceAssertionRejectedCause setIdpEntityId( SamlServiceEntityId _x ) { idpEntityId = _x; return this; }
	private SamlServiceAssertionRejectReason rejectReason = new SamlServiceAssertionRejectReason();

	public SamlServiceAssertionRejectReason getRejectReason(){ return rejectReason; }
	public SamlServiceAssertionRejectedCause setRejectReason( SamlServiceAssertionRejectReason _x ) { rejectReason = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError 
	{
		int _base = xdrs.prepareLength();
		idpEntityId.xdrEncode(xdrs);
		rejectReason.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// Fields are read in encode order while the position is before _last. If the record holds
		// only the entity id, rejectReason keeps its current value, which is
		// SAML_SERVICE_REJECT_NONE on a fresh object.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			idpEntityId.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last)
		{
			rejectReason.xdrDecode(xdrs);
		}
		// Moves past any trailing bytes to the recorded end.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
