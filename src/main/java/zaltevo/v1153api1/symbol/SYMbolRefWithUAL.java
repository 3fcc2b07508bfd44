/*
 * Couples an object reference with a user-assigned label in one length-prefixed XDR record. The
 * reference is written first and then the label, and decoding reads them in that order for as long
 * as the recorded length allows.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** SYMbolRefWithUAL is a reference to an object along with a UserAssignedLabel */
public class SYMbolRefWithUAL implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SYMbolRefWithUAL(){}

	/** Copy constructor */
	public SYMbolRefWithUAL(SYMbolRefWithUAL oSYMbolRefWithUAL)
	{
		// Shares the source's ref and label objects rather than copying them, so a change made
		// through one object is seen by the other.
		ref = oSYMbolRefWithUAL.ref;
		label = oSYMbolRefWithUAL.label;
	}
	private SYMbolRef ref = new SYMbolRef();

	public SYMbolRef getRef(){ return ref; }
	public SYMbolRefWithUAL setRef( SYMbolRef _x ) { ref = _x; return this; }
	private UserAssignedLabel label = new UserAssignedLabel();

	public UserAssignedLabel getLabel(){ return label; }
	public SYMbolRefWithUAL setLabel( UserAssignedLabel _x ) { label = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError 
	{
		int _base = xdrs.prepareLength();
		ref.xdrEncode(xdrs);
		label.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// _last is the record end. A record that stops after ref leaves label unchanged, which is
		// a fresh UserAssignedLabel on a new object.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			ref.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last)
		{
			label.xdrDecode(xdrs);
		}
		// Skips any bytes past the last field decoded, so the stream stays aligned at the end of
		// this record.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
