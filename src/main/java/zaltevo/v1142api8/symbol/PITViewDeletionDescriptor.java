/*
 * Names a PIT view to delete and whether its repository members are kept, framing both as one
 * length-prefixed XDR item.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITViewDeletionDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PITViewDeletionDescriptor() {}

	/**
	 * viewRef is shared with the original, not cloned.
	 */
	public PITViewDeletionDescriptor(PITViewDeletionDescriptor original) {
		viewRef= original.viewRef;
		retainRepositoryMembers= original.retainRepositoryMembers;
	}

	private PITViewRef viewRef = new PITViewRef();
	/**
	 * Stays false when built empty or when a decoded frame ends before this field is reached.
	 */
	private boolean retainRepositoryMembers;

	public PITViewRef getViewRef() { return this.viewRef; }
	public void setViewRef(PITViewRef _x) { this.viewRef = _x; }

	public boolean getRetainRepositoryMembers() { return this.retainRepositoryMembers; }
	public void setRetainRepositoryMembers(boolean _x) { this.retainRepositoryMembers = _x; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		viewRef.xdrEncode(xdrs);
		xdrs.putBoolean(retainRepositoryMembers);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) viewRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) retainRepositoryMembers= xdrs.getBoolean();
		// Discards any bytes after the flag up to the frame end so the next read starts at the
		// next item.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
