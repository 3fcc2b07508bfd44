/*
 * Carries a collection elapsed time and an array of SasData over XDR as a length-prefixed record.
 * Encoding reserves a length slot, writes the int, an element count and each element, then
 * completes the length; decoding reads that length, reads each field only while bytes remain, and
 * skips any unread trailing bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SasStatistics implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public SasStatistics() {
		super();
	}

	public SasStatistics(SasStatistics copy) {
		super();
		this.collectionElapsedTime = copy.collectionElapsedTime;
		// The array reference is shared, so element changes show in both objects.
		this.sasData = copy.sasData;
	}

	private int collectionElapsedTime;

	public int getCollectionElapsedTime() {
		return this.collectionElapsedTime;
	}

	public SasStatistics setCollectionElapsedTime(int _x) {
		this.collectionElapsedTime = _x;
		return this;
	}

	private SasData[] sasData;

	public SasData[] getSasData() {
		return this.sasData;
	}

	public SasStatistics setSasData(SasData[] _x) {
		this.sasData = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		/* reserve room for the length prefix */
		int _base = xdrs.prepareLength();

		xdrs.putInt(this.collectionElapsedTime);
		{
			// A null array is written as count 0, which decodes back as an empty array.
			int _cnt = (this.sasData == null) ? 0 : this.sasData.length;
			xdrs.putInt(_cnt);
			for (int _i=0; _i < _cnt; _i++) {
				// Every element up to the count must be non-null.
				this.sasData[_i].xdrEncode(xdrs);
			} 
		}

		// Must come after all fields so the prefix covers them.
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		/* expecting size first, then read a number of bytes */
		int _last = xdrs.getInt() + xdrs.getPosition();

		// the encoded data may end before this field
		if (xdrs.getPosition() < _last) {
			this.collectionElapsedTime = xdrs.getInt();
		}

		// the encoded data may end before this field
		if (xdrs.getPosition() < _last) {
			// If the record ended before this field, sasData keeps its prior value.
			int _cnt = xdrs.getInt();
			this.sasData = new SasData[_cnt];
			for (int _i=0; _i < _cnt; _i++) {
				SasData item = new SasData();
				this.sasData[_i] = item;
				item.xdrDecode(xdrs);
			}
		}

		// skip if any space left
		xdrs.skip(_last - xdrs.getPosition());
	}

}
