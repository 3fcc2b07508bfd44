/*
 * Holds the progress of a rollback of one PIT within a PIT group and converts it to and from XDR.
 * xdrEncode writes the two references, the pending flag and two ints in a fixed order inside a
 * length frame. xdrDecode reads the same order but checks the frame end before each field, so
 * fields absent from a shorter frame keep their current values.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITRollbackOperation implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PITRollbackOperation() {}

	/**
	 * Copies field by field; the two reference objects are shared with the original, not cloned,
	 * so a change made inside either one shows through both instances.
	 */
	public PITRollbackOperation(PITRollbackOperation original) {
		pitGroupRef= original.pitGroupRef;
		pitRef= original.pitRef;
		pending= original.pending;
		percentComplete= original.percentComplete;
		timeToCompletion= original.timeToCompletion;
	}

	private PITGroupRef pitGroupRef = new PITGroupRef();
	public PITGroupRef getPitGroupRef() { return this.pitGroupRef; }
	public void setPitGroupRef(PITGroupRef _x) { this.pitGroupRef = _x; }

	private PITRef pitRef = new PITRef();
	private boolean pending;
	private int percentComplete;
	private int timeToCompletion;

	public PITRef getPitRef() { return this.pitRef; }
	public void setPitRef(PITRef _x) { this.pitRef = _x; }

	public boolean getPending() { return this.pending; }
	public void setPending(boolean _x) { this.pending = _x; }

	public int getPercentComplete() { return this.percentComplete; }
	public void setPercentComplete(int _x) { this.percentComplete = _x; }

	public int getTimeToCompletion() { return this.timeToCompletion; }
	public void setTimeToCompletion(int _x) { this.timeToCompletion = _x; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		pitGroupRef.xdrEncode(xdrs);
		pitRef.xdrEncode(xdrs);
		xdrs.putBoolean(pending);
		xdrs.putInt(percentComplete);
		xdrs.putInt(timeToCompletion);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// The length int is consumed before getPosition runs, so _last is the end of the body;
		// e.g. a length of 20 read with the position then at 8 gives 28.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) pitGroupRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) pitRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) pending= xdrs.getBoolean();
		if (xdrs.getPosition() < _last) percentComplete= xdrs.getInt();
		if (xdrs.getPosition() < _last) timeToCompletion= xdrs.getInt();
		// Skips whatever is left before _last, such as fields this class does not read, so the
		// stream ends at the next item.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
