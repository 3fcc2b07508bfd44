/*
 * Carries one consistency-group view reference and moves it to and from an XDR stream. xdrDecode
 * treats the first int as the byte length of the body after it, decodes the reference only if that
 * body has bytes, and skips anything left over.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITConsistencyGroupViewStopDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	// Constructor
	public PITConsistencyGroupViewStopDescriptor() {
	}

	public PITConsistencyGroupViewStopDescriptor(
			PITConsistencyGroupViewStopDescriptor offSpring) {

		// Shares the reference object with the source instead of copying it, so edits made through
		// either descriptor show in both.
		cgViewRef = offSpring.cgViewRef;
	}

	// 'cgViewRef' component
	private PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();

	public PITConsistencyGroupViewRef getCgViewRef() {
		return cgViewRef;
	}

	public PITConsistencyGroupViewStopDescriptor setCgViewRef(
			PITConsistencyGroupViewRef _x) {
		cgViewRef = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();

		// Encode the 'cgViewRef' component
		cgViewRef.xdrEncode(xdrs);

		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// Example: a length of 8 read when the position is then 40 gives _last 48. A length of 0
		// leaves the default reference untouched.
		int _last = xdrs.getInt() + xdrs.getPosition();

		// Decode the 'cgViewRef' component
		if (xdrs.getPosition() < _last) {
			cgViewRef.xdrDecode(xdrs);
		}

		xdrs.skip(_last - xdrs.getPosition());
	}
}
