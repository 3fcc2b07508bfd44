/*
 * Names a PIT group to delete and says whether its repository members are kept, and moves both to
 * and from an XDR stream. Encoding writes the group reference and then the boolean inside a
 * length-prefixed body. Decoding reads them in that order while bytes remain and then skips any
 * extra bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITGroupDeletionDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	// Constructor
	public PITGroupDeletionDescriptor() {
	}

	public PITGroupDeletionDescriptor(PITGroupDeletionDescriptor offSpring) {

		// The group reference is shared with the source, not copied; the boolean is copied by
		// value.
		pitGroupRef = offSpring.pitGroupRef;
		retainRepositoryMembers = offSpring.retainRepositoryMembers;
	}

	// 'pitGroupRef' component
	private PITGroupRef pitGroupRef = new PITGroupRef();

	public PITGroupRef getPitGroupRef() {
		return pitGroupRef;
	}

	public PITGroupDeletionDescriptor setPitGroupRef(PITGroupRef _x) {
		pitGroupRef = _x;
		return this;
	}

	// 'retainRepositoryMembers' component
	private boolean retainRepositoryMembers;

	public boolean getRetainRepositoryMembers() {
		return retainRepositoryMembers;
	}

	public PITGroupDeletionDescriptor setRetainRepositoryMembers(boolean _x) {
		retainRepositoryMembers = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();

		// Encode the 'pitGroupRef' component
		pitGroupRef.xdrEncode(xdrs);

		// Encode the 'retainRepositoryMembers' component
		xdrs.putBoolean(retainRepositoryMembers);

		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();

		// Decode the 'pitGroupRef' component
		if (xdrs.getPosition() < _last) {
			pitGroupRef.xdrDecode(xdrs);
		}

		// Decode the 'retainRepositoryMembers' component
		if (xdrs.getPosition() < _last) {
			// Read only if the body's length leaves room after the reference; otherwise the field
			// keeps its current value, which is false on a new object.
			retainRepositoryMembers = xdrs.getBoolean();
		}

		// Example: a length of 12 with the reference taking 8 bytes leaves 4 bytes for the boolean
		// and a skip of 0.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
