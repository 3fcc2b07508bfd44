/*
 * Holds an array of wrapped lock key records and moves it over XDR as a length-prefixed record: a
 * count, then each element's own record in array order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class WrappedLockKeyList implements XDRType, SYMbolAPIConstants 
{
	private static final long serialVersionUID = 1L;

	public WrappedLockKeyList() {}
	
	public WrappedLockKeyList(WrappedLockKeyList original)
	{
		wrappedLockKey = original.wrappedLockKey;
	}
	
	private WrappedLockKey[] wrappedLockKey;
	
	public WrappedLockKey[] getWrappedLockKey() { return wrappedLockKey; }
	
	public WrappedLockKeyList setWrappedLockKey(WrappedLockKey[] _x) { wrappedLockKey = _x; return this; }
	
	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		int _base = xdrs.prepareLength();
		// A null array is sent as zero elements, and each element must be non-null because its
		// xdrEncode is called without a check.
		int _cnt = wrappedLockKey == null ? 0 : wrappedLockKey.length;
		xdrs.putInt(_cnt);
		for (int _i=0; _i<_cnt; _i++)
		{
			wrappedLockKey[_i].xdrEncode(xdrs);
		}		
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
		{
			int _cnt = xdrs.getInt();
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
			{
				throw new IllegalArgumentException("Invalid element count: " + _cnt);
			}
			wrappedLockKey = new WrappedLockKey[_cnt];
			for (int _i=0; _i<_cnt; _i++)
			{
				// Each element is built fresh and decodes its own length-prefixed record, so after
				// each pass the stream sits just past that element.
				wrappedLockKey[_i] = new WrappedLockKey();
				wrappedLockKey[_i].xdrDecode(xdrs);
			}
		}	
		xdrs.skip(_last - xdrs.getPosition());
	}

}
