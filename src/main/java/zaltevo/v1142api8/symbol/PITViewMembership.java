/*
 * Records which kind of view a PIT view is and, for one kind, which consistency group view it
 * belongs to, encoded as an XDR discriminated union inside a length frame. The type code is
 * written first and decides whether cgViewRef follows it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITViewMembership implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PITViewMembership() {}

	public PITViewMembership(PITViewMembership original) {
		viewType= original.viewType;
		cgViewRef= original.cgViewRef;
	}

	private PITViewType viewType = new PITViewType();
	private PITConsistencyGroupViewRef cgViewRef = new PITConsistencyGroupViewRef();

	public PITViewType getViewType() { return this.viewType; }
	public void setViewType(PITViewType _x) { this.viewType = _x; }

	public PITConsistencyGroupViewRef getCgViewRef() { return this.cgViewRef; }
	public void setCgViewRef(PITConsistencyGroupViewRef _x) { this.cgViewRef = _x; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		viewType.xdrEncode(xdrs);
		// Only type code 2 writes cgViewRef; for any other code the frame holds just the type.
		switch (viewType.getValue()) {
			// consistency group view
			case 2:
				this.cgViewRef.xdrEncode(xdrs);
			break;
		default:
			break;
		}
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Unlike the guarded struct decoders, the type is read without a position check, since the
		// switch below depends on it.
		this.viewType.xdrDecode(xdrs);
		// For codes other than 2, cgViewRef is not read and keeps whatever value it already held.
		switch (this.viewType.getValue()) {
			// consistency group view
			case 2:
				this.cgViewRef.xdrDecode(xdrs);
			break;
		default:
			break;
		}
		// Discards bytes left in the frame, including a union arm this code does not decode.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
