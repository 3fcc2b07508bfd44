/*
 * Holds an array of SnapshotRef entries and converts it to and from XDR inside a length-prefixed
 * record. The record holds a count, then each element, and decoding is bounded by the record's
 * end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SnapshotRefList implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	public SnapshotRefList(){
		super();
	}
	public SnapshotRefList(SnapshotRefList _n){
		super();
		// Shares the source array rather than copying it.
		snapshotRef = _n.snapshotRef;
	}
	private SnapshotRef snapshotRef[];
	public SnapshotRef[] getSnapshotRef(){ return snapshotRef; }
	public void setSnapshotRef(SnapshotRef _x[]){ snapshotRef = _x; }
	public void xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		int _base = xdrs.prepareLength();
		// A null array is encoded as a count of zero with no elements.
		int _cnt = snapshotRef==null ? 0 : snapshotRef.length;
		xdrs.putInt(_cnt);
		for(int _i = 0;_i < _cnt;_i ++)
			snapshotRef[_i].xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// Absolute end of the record: a length of 12, with the position at 4 after reading it,
		// gives 16.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if(xdrs.getPosition() < _last){
			int _cnt = xdrs.getInt();
			// Rejects a negative count, or one above the bytes left before _last, before the array
			// is allocated.
			if(_cnt < 0 || _cnt > _last - xdrs.getPosition())
				throw new IllegalArgumentException("invalid array count: " + _cnt);
			snapshotRef = new SnapshotRef[_cnt];
			for(int _i = 0;_i < _cnt;_i ++){
				snapshotRef[_i] = new SnapshotRef();
				snapshotRef[_i].xdrDecode(xdrs);
			}
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
