/*
 * Pairs an item reference with the container reference it depends on, carried as one
 * length-prefixed XDR record. xdrEncode writes both references after a length word, and xdrDecode
 * reads them back only while that length allows, skipping any bytes beyond.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** SYMbolRefPair is a pair of references where one reference has a dependency on the other. */
public class SYMbolRefPair implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SYMbolRefPair(){}

	/** Copy constructor */
	public SYMbolRefPair(SYMbolRefPair oSYMbolRefPair)
	{
		// Shares the source's SYMbolRef objects rather than copying them, so a token set through
		// one pair's reference shows in the other.
		itemRef = oSYMbolRefPair.itemRef;
		containerRef = oSYMbolRefPair.containerRef;
	}
	private SYMbolRef itemRef = new SYMbolRef();

	public SYMbolRef getItemRef(){ return itemRef; }
	public SYMbolRefPair setItemRef( SYMbolRef _x ) { itemRef = _x; return this; }
	private SYMbolRef containerRef = new SYMbolRef();

	public SYMbolRef getContainerRef(){ return containerRef; }
	public SYMbolRefPair setContainerRef( SYMbolRef _x ) { containerRef = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError 
	{
		int _base = xdrs.prepareLength();
		itemRef.xdrEncode(xdrs);
		containerRef.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// getInt runs before getPosition, so _last marks the end of the record measured from just
		// after the length word.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			itemRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last)
		{
			containerRef.xdrDecode(xdrs);
		}
		// Skips trailing bytes of a longer record. If the record ends after itemRef, containerRef
		// keeps its previous value.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
