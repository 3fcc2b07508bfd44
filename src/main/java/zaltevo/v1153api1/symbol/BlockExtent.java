/*
 * Carries a block offset and a block count as two longs inside a length-prefixed XDR struct.
 * Encode reserves the length, writes both longs, then fills in the length. Decode reads each long
 * only while the position is still before the struct's end, then skips any bytes left over.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class BlockExtent implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public BlockExtent() {
	}

	public BlockExtent(BlockExtent original) {
		this.blockOffset = original.blockOffset;
		this.blockCount = original.blockCount;
	}

	private long blockOffset;

	public long getBlockOffset() {
		return blockOffset;
	}

	public BlockExtent setBlockOffset(long _x) {
		this.blockOffset = _x;
		return this;
	}

	private long blockCount;

	public long getBlockCount() {
		return blockCount;
	}

	public BlockExtent setBlockCount(long _x) {
		this.blockCount = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putLong(blockOffset);
		xdrs.putLong(blockCount);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// _last is the end of this struct: the length word's value plus the position just after
		// that word, since getInt runs before getPosition.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			blockOffset = xdrs.getLong();
		}
		if (xdrs.getPosition() < _last) {
			blockCount = xdrs.getLong();
		}
		xdrs.skip(_last - xdrs.getPosition());
	}

}
