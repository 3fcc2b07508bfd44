/*
 * Holds one tunnelled request: an opaque body, a sequence number, a context id, a last-call flag,
 * user bytes, role names, the client address, the URL, the method and the header key/value pairs.
 * xdrEncode writes the fields in declaration order behind a length prefix, and xdrDecode reads the
 * same order. While decoding, each field is read only if bytes remain before the end set by the
 * prefix. Fields not present keep their current values, and trailing bytes that no field claims
 * are skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class SymbolTunnelRequest implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;


	public SymbolTunnelRequest() {
		super();
	}

	/**
	 * Assigns references, not copies: both objects share the body, user, role and header arrays
	 * and the same IpVxAddress instance.
	 */
	public SymbolTunnelRequest(SymbolTunnelRequest original) {
		super();
		bodyData = original.bodyData;
		sequenceNumber = original.sequenceNumber;
		contextId = original.contextId;
		lastCall = original.lastCall;
		user = original.user;
		roleList = original.roleList;
		clientAddress = original.clientAddress;
		url = original.url;
		method = original.method;
		httpHeaderList = original.httpHeaderList;
	}


	private byte[] bodyData;

	public byte[] getBodyData() {
		return bodyData;
	}

	public void setBodyData(byte[] _x) {
		bodyData = _x;
	}

	private int sequenceNumber;

	public int getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(int _x) {
		sequenceNumber = _x;
	}

	private long contextId;

	public long getContextId() {
		return contextId;
	}

	public void setContextId(long _x) {
		contextId = _x;
	}

	private boolean lastCall;

	public boolean getLastCall() {
		return lastCall;
	}

	public void setLastCall(boolean _x) {
		lastCall = _x;
	}

	private byte[] user;

	public byte[] getUser() {
		return user;
	}

	public void setUser(byte[] _x) {
		user = _x;
	}

	private VarLenString roleList[];

	public VarLenString[] getRoleList() {
		return roleList;
	}

	public void setRoleList(VarLenString _x[]) {
		roleList = _x;
	}

	/**
	 * Starts non-null because xdrEncode calls clientAddress.xdrEncode without a null check, and
	 * xdrDecode decodes into this instance instead of creating one.
	 */
	private IpVxAddress clientAddress = new IpVxAddress();

	public IpVxAddress getClientAddress() {
		return clientAddress;
	}

	public void setClientAddress(IpVxAddress _x) {
		clientAddress = _x;
	}

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String _x) {
		url = _x;
	}

	private String method;

	public String getMethod() {
		return method;
	}

	public void setMethod(String _x) {
		method = _x;
	}

	private TunnelKeyValue httpHeaderList[];

	public TunnelKeyValue[] getHttpHeaderList() {
		return httpHeaderList;
	}

	public void setHttpHeaderList(TunnelKeyValue _x[]) {
		httpHeaderList = _x;
	}

	/**
	 * Changing the order or adding a field here needs the same change in xdrDecode. New fields
	 * belong at the end so that shorter payloads still decode.
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();

		xdrs.putVariableOpaque(bodyData);
		xdrs.putInt(sequenceNumber);
		xdrs.putLong(contextId);
		xdrs.putBoolean(lastCall);
		xdrs.putVariableOpaque(user);
		{
			// A null role list is sent as count 0 and comes back from xdrDecode as an empty array.
			int _cnt = roleList == null ? 0 : roleList.length;
			xdrs.putInt(_cnt);
			for(int _i = 0; _i < _cnt; ++_i)
				roleList[_i].xdrEncode(xdrs);
		}
		clientAddress.xdrEncode(xdrs);
		xdrs.putString(url);
		xdrs.putString(method);
		{
			int _cnt = httpHeaderList == null ? 0 : httpHeaderList.length;
			xdrs.putInt(_cnt);
			for(int _i = 0; _i < _cnt; ++_i)
				httpHeaderList[_i].xdrEncode(xdrs);
		}

		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// _last is the absolute end of this record: the position after the length int plus its
		// value.
		int _last = xdrs.getInt() + xdrs.getPosition();

		if(xdrs.getPosition() < _last)
			bodyData = xdrs.getVariableOpaque();
		if(xdrs.getPosition() < _last)
			sequenceNumber = xdrs.getInt();
		if(xdrs.getPosition() < _last)
			contextId = xdrs.getLong();
		if(xdrs.getPosition() < _last)
			lastCall = xdrs.getBoolean();
		if(xdrs.getPosition() < _last)
			user = xdrs.getVariableOpaque();
		if(xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// Rejects negative counts and counts larger than the bytes left before _last, since
			// every element needs at least one byte. The list is replaced only when its count
			// field is present.
			if(_cnt < 0 || _cnt > _last - xdrs.getPosition())
				throw new IllegalArgumentException("invalid array length: " + _cnt);
			List<VarLenString> _list = new ArrayList<VarLenString>();
			for(int _i = 0; _i < _cnt; ++_i) {
				VarLenString _v = new VarLenString();
				_v.xdrDecode(xdrs);
				_list.add(_v);
			}
			roleList = _list.toArray(new VarLenString[_list.size()]);
		}
		// Decodes into the existing address object, which a copy made with the copy constructor
		// may share with another request.
		if(xdrs.getPosition() < _last)
			clientAddress.xdrDecode(xdrs);
		if(xdrs.getPosition() < _last)
			url = xdrs.getString();
		if(xdrs.getPosition() < _last)
			method = xdrs.getString();
		if(xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// Same bound as for the role list, measured from the position after the header count.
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

		// Moves past any bytes left before _last, so extra fields from a longer encoding are
		// ignored.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
