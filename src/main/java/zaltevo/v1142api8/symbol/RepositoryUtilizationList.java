/*
 * Carries a return code together with an array of repository utilization entries, and converts
 * both to and from XDR. xdrEncode writes a length slot, the return code, an element count and each
 * entry. xdrDecode reads the same layout but stops early when the declared length runs out, then
 * skips any bytes left after the last field it knows.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RepositoryUtilizationList implements ReturnCodeType, XDRType,
		SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public RepositoryUtilizationList() {
	}

	/**
	 * Shares the original's ReturnCode and array rather than cloning them, so later changes to
	 * either show in both objects.
	 */
	public RepositoryUtilizationList(RepositoryUtilizationList original) {
		retCode = original.retCode;
		utilization = original.utilization;
	}

	private ReturnCode retCode = new ReturnCode();
	private RepositoryUtilization utilization[];

	public ReturnCode getRetCode() {
		return retCode;
	}

	@Override
	public ReturnCode getReturnCode() {
		return retCode;
	}

	public void setRetCode(ReturnCode _x) {
		retCode = _x;
	}

	public RepositoryUtilization[] getUtilization() {
		return utilization;
	}

	public void setUtilization(RepositoryUtilization _x[]) {
		utilization = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		retCode.xdrEncode(xdrs);
		// A null array is written as count 0, so after a round trip it comes back as an empty
		// array, not null.
		int _cnt = utilization == null ? 0 : utilization.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			utilization[_i].xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			retCode.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// The count is checked against the bytes still left in the body before the array is
			// allocated; with 30 bytes left, a count of 50 throws.
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
				throw new IllegalArgumentException("invalid element count: " + _cnt);
			}
			utilization = new RepositoryUtilization[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				utilization[_i] = new RepositoryUtilization();
				utilization[_i].xdrDecode(xdrs);
			}
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

};
