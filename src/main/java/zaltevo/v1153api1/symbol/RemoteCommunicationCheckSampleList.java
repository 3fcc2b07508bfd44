/*
 * Carries a list of int samples together with a timeout, a test status and a return code, and
 * exposes the return code through ReturnCodeType. The wire form is length-prefixed: a sample count
 * and the samples, then the timeout, then the two ReturnCode records in that order. Decoding reads
 * each part only while the length prefix has bytes left and then skips the remainder.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * API 1153
 */
public class RemoteCommunicationCheckSampleList implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public RemoteCommunicationCheckSampleList() {
	}
	
	/**
	 * The copy shares the samples array and both ReturnCode objects with the source.
	 */
	public RemoteCommunicationCheckSampleList(final RemoteCommunicationCheckSampleList _fm) {
		this.remoteCommunicationCheckSamples = _fm.remoteCommunicationCheckSamples;
		this.timeout = _fm.timeout;
		this.testStatus = _fm.testStatus;
		this.returnCode = _fm.returnCode;
	}
	
	private int remoteCommunicationCheckSamples[];
    public int[] getRemoteCommunicationCheckSamples() {
    	return this.remoteCommunicationCheckSamples;
    }
    public RemoteCommunicationCheckSampleList setRemoteCommunicationCheckSamples(int[] _x) {
    	this.remoteCommunicationCheckSamples = _x;
    	return this;
    }

    private int timeout;
    public int getTimeout() {
    	return this.timeout;
    }
    public RemoteCommunicationCheckSampleList setTimeout(int _x) {
    	this.timeout = _x;
    	return this;
    }

    private ReturnCode testStatus = new ReturnCode();
    public ReturnCode getTestStatus() {
    	return this.testStatus;
    }
    public RemoteCommunicationCheckSampleList setTestStatus(ReturnCode _x) {
    	this.testStatus = _x;
    	return this;
    }

    /**
     * Separate from testStatus; both are ReturnCode objects, but only this one is returned by
     * getReturnCode.
     */
    private ReturnCode returnCode = new ReturnCode();
    public RemoteCommunicationCheckSampleList setReturnCode(ReturnCode _x) {
    	this.returnCode = _x;
    	return this;
    }
    @Override
    public ReturnCode getReturnCode() {
    	return this.returnCode;
    }
    

    
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		int _cnt = this.remoteCommunicationCheckSamples == null ? 0 : this.remoteCommunicationCheckSamples.length;
		xdrs.putInt(_cnt);
		for (int i = 0; i < _cnt; i++) {
			xdrs.putInt(this.remoteCommunicationCheckSamples[i]);
		}
		xdrs.putInt(this.timeout);
		this.testStatus.xdrEncode(xdrs);
		this.returnCode.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// Each sample is read as an int taking four bytes, so the count is bounded by the
			// bytes left divided by four; with 20 bytes left, up to 5 samples are accepted and a
			// count of 6 throws.
			if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4) {
				throw new IllegalArgumentException("Invalid element count: " + _cnt);
			}
			this.remoteCommunicationCheckSamples = new int[_cnt];
			for (int i = 0; i < _cnt; i++) {
				this.remoteCommunicationCheckSamples[i] = xdrs.getInt();
			}
		}
		// If the prefix ends right after the samples, the timeout and both status records keep
		// their prior values.
		if (xdrs.getPosition() < _last) this.timeout = xdrs.getInt();
		if (xdrs.getPosition() < _last) this.testStatus.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) this.returnCode.xdrDecode(xdrs);
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
