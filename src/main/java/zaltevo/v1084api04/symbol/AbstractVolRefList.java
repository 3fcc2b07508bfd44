/*
 * Wraps an array of AbstractVolRef and writes it to or reads it from an XDR stream. The encoding
 * is a length-prefixed body holding an element count followed by each element's own encoding.
 */
package zaltevo.v1084api04.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Collection of AbstractVolRef objects.
 */
public class AbstractVolRefList implements XDRType, SYMbolAPIConstants {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A collection of references.
	 */
	private AbstractVolRef[] abstractVolRef;

	/**
	 * Default constructor.
	 */
	public AbstractVolRefList() {
	}

	/**
	 * Constructor
	 * @param original
	 */
	public AbstractVolRefList( AbstractVolRefList original )
	{
		// Both lists share the same array object, so a change to an element slot through either
		// one is seen by both.
		this.abstractVolRef = original.abstractVolRef;
	}

	/**
	 * Get the volume references
	 * @return abstractVolRef
	 */
	public AbstractVolRef[] getAbstractVolRef() {
		return abstractVolRef;
	}

	/**
	 * Set the abstract volume references
	 * @param abstractVolRef
	 */
	public void setAbstractVolRef(AbstractVolRef[] abstractVolRef) {
		this.abstractVolRef = abstractVolRef;
	}

	/* (non-Javadoc)
	 * @see zaltevo.v1084api04.jrpc.XDRType#xdrEncode(zaltevo.v1084api04.jrpc.XDROutputStream)
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int length = xdrs.prepareLength();

		// A null array is sent as count 0, so it decodes back as an empty array rather than null.
		int arraylength = (abstractVolRef == null) ? 0 : abstractVolRef.length;
		xdrs.putInt(arraylength);
		for( int j=0; j < arraylength; j++ )
			abstractVolRef[j].xdrEncode(xdrs);

		xdrs.setLength( length );
	}

	/* (non-Javadoc)
	 * @see zaltevo.v1084api04.jrpc.XDRType#xdrDecode(zaltevo.v1084api04.jrpc.XDRInputStream)
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int length = xdrs.getInt();
		int maxPosition = length + xdrs.getPosition();

		// An empty body leaves the array untouched, which is null on a new object.
		if( xdrs.getPosition() < maxPosition ) {
			int allocatedLength = xdrs.getInt();
			List<AbstractVolRef> refs = new ArrayList<AbstractVolRef>();
			// Each element decodes itself from the stream in turn, in the order it was written.
			for( int j=0; j<allocatedLength; j++ ) {
				AbstractVolRef ref = new AbstractVolRef();
				ref.xdrDecode(xdrs);
				refs.add(ref);
			}
			abstractVolRef = refs.toArray(new AbstractVolRef[refs.size()]);
		}
		
		// Jumps to the end of the body so any trailing bytes are passed over.
		xdrs.skip(maxPosition - xdrs.getPosition());
	}
}
