/*
 * Holds a ReturnCode plus one of two ints whose presence on the wire depends on that code.
 * Encoding writes the code, then the lock key only for code 1 or the time remaining only for code
 * 598, inside a length-prefixed record. Decoding reads the code, takes the same branch, then skips
 * to the record end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ReserveSupportDataReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ReserveSupportDataReturned() { }

	public ReserveSupportDataReturned(ReserveSupportDataReturned that) {
		this.returnCode = that.returnCode;
		this.supportDataLockKey = that.supportDataLockKey;
		this.supportDataLockTimeRemaining = that.supportDataLockTimeRemaining;
	}

	private ReturnCode returnCode = new ReturnCode();
	private int supportDataLockKey;
	private int supportDataLockTimeRemaining;

	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public ReserveSupportDataReturned setReturnCode(ReturnCode returnCode) {
		this.returnCode = returnCode;
		return this;
	}
	
	public int getSupportDataLockKey() {
		return supportDataLockKey;
	}
	
	public ReserveSupportDataReturned setSupportDataLockKey(int supportDataLockKey) {
		this.supportDataLockKey = supportDataLockKey;
		return this;
	}
	
	public int getSupportDataLockTimeRemaining() {
		return supportDataLockTimeRemaining;
	}
	
	public ReserveSupportDataReturned setSupportDataLockTimeRemaining(int supportDataLockTimeRemaining) {
		this.supportDataLockTimeRemaining = supportDataLockTimeRemaining;
		return this;
	}

    @Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		// Any other code writes nothing after it, so the record carries the return code alone.
		switch (returnCode.getValue()) {
		case 1:
			xdrs.putInt(supportDataLockKey);
			break;
		case 598:
			xdrs.putInt(supportDataLockTimeRemaining);
		}

		xdrs.setLength(_base);
    }

    @Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Unlike the other length-prefixed readers, the code is read unconditionally because the
		// branch below depends on it.
		returnCode.xdrDecode(xdrs);
		// The field not selected keeps its prior value; for code 598, supportDataLockKey is left
		// untouched.
		switch (returnCode.getValue()) {
		case 1:
			supportDataLockKey = xdrs.getInt();
			break;
		case 598:
			supportDataLockTimeRemaining = xdrs.getInt();
		}

		xdrs.skip(_last - xdrs.getPosition());
    }


}
