/*
 * Holds the reply to a tunnelled call: a return code, an opaque body, a list of header key/value
 * pairs, a status code and a last-response flag. xdrEncode writes these fields in a fixed order
 * behind a length prefix. xdrDecode reads them back in the same order and stops at the end that
 * the prefix sets. The copy constructor and the setters only store references.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class SymbolTunnelReply implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;


	public SymbolTunnelReply() {
		super();
	}

	/**
	 * Copies references only, so the copy and the original share the same ReturnCode, body array
	 * and header array; a change made through one shows in the other.
	 */
	public SymbolTunnelReply(SymbolTunnelReply original) {
		super();
		retCode = original.retCode;
		bodyData = original.bodyData;
		httpHeaderList = original.httpHeaderList;
		httpStatusCode = original.httpStatusCode;
		lastResponse = original.lastResponse;
	}


	private ReturnCode retCode = new ReturnCode();

	public ReturnCode getRetCode() {
		return retCode;
	}

	/**
	 * Get the ReturnCode Object for this reply.
	 */
	public ReturnCode getReturnCode() {
		return retCode;
	}

	/**
	 * Set the ReturnCode Object for this reply
	 * to the value of ReturnCode provided.
	 */
	public void setRetCode(ReturnCode _x) {
		retCode = _x;
	}

	private byte[] bodyData;

	public byte[] getBodyData() {
		return bodyData;
	}

	public void setBodyData(byte[] _x) {
		bodyData = _x;
	}

	private TunnelKeyValue httpHeaderList[];

	public TunnelKeyValue[] getHttpHeaderList() {
		return httpHeaderList;
	}

	public void setHttpHeaderList(TunnelKeyValue _x[]) {
		httpHeaderList = _x;
	}

	private int httpStatusCode;

	public int getHttpStatusCode() {
		return httpStatusCode;
	}

	public void setHttpStatusCode(int _x) {
		httpStatusCode = _x;
	}

	private boolean lastResponse;

	public boolean getLastResponse() {
		return lastResponse;
	}

	public void setLastResponse(boolean _x) {
		lastResponse = _x;
	}

	/**
	 * The field order here must stay in step with xdrDecode. The slot from prepareLength is filled
	 * by setLength once every field is written.
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();

		retCode.xdrEncode(xdrs);
		xdrs.putVariableOpaque(bodyData);
		{
			// A null header list is written as count 0, and xdrDecode turns that back into an
			// empty array, not null.
			int _cnt = httpHeaderList == null ? 0 : httpHeaderList.length;
			xdrs.putInt(_cnt);
			for(int _i = 0; _i < _cnt; ++_i)
				httpHeaderList[_i].xdrEncode(xdrs);
		}
		xdrs.putInt(httpStatusCode);
		xdrs.putBoolean(lastResponse);

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// The length prefix counts from the position just after it: a prefix at position 100 with
		// value 20 leaves the stream at 104, so _last is 124.
		int _last = xdrs.getInt() + xdrs.getPosition();

		// The existing ReturnCode is decoded in place, so an object shared through the copy
		// constructor is changed too.
		if(xdrs.getPosition() < _last)
			retCode.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			bodyData = xdrs.getVariableOpaque();
		if(xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// Each element takes at least one byte, so a count above the bytes left is rejected;
			// with 8 bytes left, a count of 9 throws.
			if(_cnt < 0 || _cnt > _last - xdrs.getPosition())
				throw new IllegalArgumentException("invalid array length: " + _cnt);
			List<TunnelKeyValue> _list = new ArrayList<TunnelKeyValue>();
			for(int _i = 0; _i < _cnt; ++_i) {
				TunnelKeyValue _v = new TunnelKeyValue();
				_v.xdrDecode(xdrs);
				_list.add(_v);
			}
			httpHeaderList = _list.toArray(new TunnelKeyValue[_list.size()]);
		}
		if(xdrs.getPosition() < _last)
			httpStatusCode = xdrs.getInt();
		if(xdrs.getPosition() < _last)
			lastResponse = xdrs.getBoolean();

		// Skips bytes past the last known field, so a longer payload still leaves the stream at
		// _last.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
