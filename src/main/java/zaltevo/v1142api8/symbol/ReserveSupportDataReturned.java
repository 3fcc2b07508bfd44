/*
 * Holds the reply to a support-data reservation: a return code plus one int whose meaning depends
 * on that code. Code 1 carries the lock key and code 598 carries the lock time remaining; any
 * other code carries no payload. Encode and decode branch the same way, inside a length-prefixed
 * body whose unread tail is skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ReserveSupportDataReturned implements ReturnCodeType, XDRType,
		SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ReserveSupportDataReturned() {
	}

	public ReserveSupportDataReturned(ReserveSupportDataReturned original) {
		returnCode = original.returnCode;
		supportDataLockKey = original.supportDataLockKey;
		supportDataLockTimeRemaining = original.supportDataLockTimeRemaining;
	}

	private ReturnCode returnCode = new ReturnCode();
	private int supportDataLockKey;
	private int supportDataLockTimeRemaining;

	@Override
	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(ReturnCode _x) {
		returnCode = _x;
	}

	public int getSupportDataLockKey() {
		return supportDataLockKey;
	}

	public void setSupportDataLockKey(int _x) {
		supportDataLockKey = _x;
	}

	public int getSupportDataLockTimeRemaining() {
		return supportDataLockTimeRemaining;
	}

	public void setSupportDataLockTimeRemaining(int _x) {
		supportDataLockTimeRemaining = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		returnCode.xdrEncode(xdrs);
		// the return code decides which field follows it
		switch (returnCode.getValue()) {
		case 1:
			xdrs.putInt(supportDataLockKey);
			break;
		case 598:
			xdrs.putInt(supportDataLockTimeRemaining);
			break;
		default:
			break;
		}
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// The return code and the selected int are read unconditionally. The field not selected
		// keeps its previous value; for example, decoding code 598 leaves supportDataLockKey
		// untouched.
		int _last = xdrs.getInt() + xdrs.getPosition();
		returnCode.xdrDecode(xdrs);
		switch (returnCode.getValue()) {
		case 1:
			supportDataLockKey = xdrs.getInt();
			break;
		case 598:
			supportDataLockTimeRemaining = xdrs.getInt();
			break;
		default:
			break;
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

};
