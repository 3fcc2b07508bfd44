/*
 * Names a consistency group and a list of sequence numbers whose points in time are to be deleted.
 * The body is length-prefixed XDR, with the longs sent as a count followed by each value.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITConsistencyGroupPITDeletionDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public PITConsistencyGroupPITDeletionDescriptor() {}
	/**
	 * The copy shares o's cgRef and the same long array, so writing into the array affects both.
	 */
	public PITConsistencyGroupPITDeletionDescriptor( PITConsistencyGroupPITDeletionDescriptor o) {
		this.cgRef = o.cgRef;
		this.pitSequenceNumber = o.pitSequenceNumber;
	}

	private PITConsistencyGroupRef	cgRef = new PITConsistencyGroupRef();
	private long[]	pitSequenceNumber;
	public PITConsistencyGroupRef getCgRef() { return cgRef; }
	public void setCgRef( PITConsistencyGroupRef _x) { this.cgRef = _x; }
	public long[] getPitSequenceNumber() { return pitSequenceNumber; }
	public void setPitSequenceNumber( long[] _x) { this.pitSequenceNumber = _x; }

	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength();

		cgRef.xdrEncode( xdrs);
		// A null array encodes as count 0 and decodes as a zero-length array.
		int _cnt = pitSequenceNumber == null ? 0 : pitSequenceNumber.length;
		xdrs.putInt( _cnt);
		int _i;
		for (_i = 0; _i < _cnt; _i++) {
			xdrs.putLong( pitSequenceNumber[_i]);
		}

		xdrs.setLength( _base);
	}

	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();

		if ( xdrs.getPosition() < _last) {
			cgRef.xdrDecode( xdrs);
		}
		if ( xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// Longs are 8 bytes each; with 30 bytes left before _last, any count above 3 is
			// rejected, as is any negative count.
			if ( _cnt < 0 || _cnt > ( _last - xdrs.getPosition()) / 8) {
				throw new IllegalArgumentException( "invalid array length: " + _cnt);
			}
			pitSequenceNumber = new long[_cnt];
			int _i;
			for (_i = 0; _i < _cnt; _i++) {
				pitSequenceNumber[_i] = xdrs.getLong();
			}
		}

		// Skips whatever lies between the last value read and the end of the body.
		xdrs.skip( _last - xdrs.getPosition());
	}
}
