/*
 * Carries a ReturnCode and an array of RepositoryUtilization records as one length-prefixed XDR
 * record. Encoding writes the return code, an element count and then each element. Decoding
 * mirrors that order, reads each part only while the record still has bytes, and skips anything
 * past the known fields.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class RepositoryUtilizationList implements ReturnCodeType, XDRType,
		SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public RepositoryUtilizationList() {
	}

	/**
	 * Shallow copy: the new object shares the same ReturnCode and array.
	 */
	public RepositoryUtilizationList(RepositoryUtilizationList that) {
		this.retCode = that.retCode;
		this.utilization = that.utilization;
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

	public RepositoryUtilizationList setRetCode(ReturnCode retCode) {
		this.retCode = retCode;
		return this;
	}

	public RepositoryUtilization[] getUtilization() {
		return utilization;
	}

	public RepositoryUtilizationList setUtilization(
		RepositoryUtilization[] utilization) {
		this.utilization = utilization;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
		int _base = _xdrs.prepareLength();
		retCode.xdrEncode(_xdrs);

		// A null array is sent as count 0, so after decoding it comes back as an empty array
		// rather than null.
		int _cnt = (utilization == null) ? 0 : utilization.length;
		_xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			utilization[_i].xdrEncode(_xdrs);
		}

		_xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
		int _last = _xdrs.getInt() + _xdrs.getPosition();
		if (_xdrs.getPosition() < _last) {
			retCode.xdrDecode(_xdrs);
		}
		if (_xdrs.getPosition() < _last) {
			int _cnt = _xdrs.getInt();
			// Rejects negative counts and counts above the remaining bytes; with 3 bytes left, a
			// count of 5 throws IllegalArgumentException before anything is allocated.
			if (_cnt < 0 || _cnt > _last - _xdrs.getPosition()) {
				throw new IllegalArgumentException("invalid array count: " + _cnt);
			}
			utilization = new RepositoryUtilization[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				utilization[_i] = new RepositoryUtilization();
				utilization[_i].xdrDecode(_xdrs);
			}
		}
		_xdrs.skip(_last - _xdrs.getPosition());
	}
}
