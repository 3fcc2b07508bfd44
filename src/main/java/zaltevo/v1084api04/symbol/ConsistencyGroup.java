/*
 * Holds a consistency group reference and encodes it as the only field of a length-framed XDR
 * structure. Decoding reads the reference only when the frame length is non-zero, then skips any
 * trailing bytes in the frame.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Describes a consistency group.
 * 
 * @see SYMbolAPIConstants
 * 
 */
public class ConsistencyGroup implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public ConsistencyGroup() {
	}

	/**
	 * Copy constructor.
	 */
	public ConsistencyGroup(ConsistencyGroup other) {
		// The copy shares the same ConsistencyGroupRef object with other.
		this.groupRef = other.groupRef;
	}

	private ConsistencyGroupRef groupRef = new ConsistencyGroupRef();

	/**
	 * Internal Consistency Group Reference.
	 */
	public ConsistencyGroupRef getGroupRef() {
		return groupRef;
	}

	/**
	 * @see #getGroupRef
	 */
	public void setGroupRef(ConsistencyGroupRef val) {
		this.groupRef = val;
	}

	public void xdrEncode(XDROutputStream os) throws RPCError {
		int _offset = os.prepareLength();

		groupRef.xdrEncode(os);

		os.setLength(_offset);
	}

	public void xdrDecode(XDRInputStream is) throws RPCError {
		int _len = is.getInt();
		int _offset = _len + is.getPosition();

		if (is.getPosition() < _offset)
			groupRef.xdrDecode(is);

		// Keeps the stream aligned on the next structure even when the frame holds more than the
		// reference.
		is.skip(_offset - is.getPosition());
	}
}
