/*
 * Describes one restore chunk: a CRC, a block size, a list of ints and a byte payload, written in
 * that order inside a length-prefixed XDR structure. The decoder reads each member only while
 * bytes remain before the declared end, so a shorter structure leaves later members untouched, and
 * any bytes after the last member are skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DbmBlkRestoreChunkDetails implements XDRType, SYMbolAPIConstants {
	
	private static final long serialVersionUID = 1L;

	public DbmBlkRestoreChunkDetails() {}

	/**
	 * Shallow copy; both objects share the same sstorLBA and blockData arrays.
	 */
	public DbmBlkRestoreChunkDetails(DbmBlkRestoreChunkDetails _o) {
		chunkCRC = _o.chunkCRC;
		blockSize = _o.blockSize;
		sstorLBA = _o.sstorLBA;
		blockData = _o.blockData;
	}
	
	private int chunkCRC;
	private int blockSize;
	private int[] sstorLBA;
	private byte[] blockData;

	public int getChunkCRC() {
		return chunkCRC;
	}

	public void setChunkCRC(int _x) {
		chunkCRC = _x;
	}

	public int getBlockSize() {
		return blockSize;
	}

	public void setBlockSize(int _x) {
		blockSize = _x;
	}

	public int[] getSstorLBA() {
		return sstorLBA;
	}

	public void setSstorLBA(int[] _x) {
		sstorLBA = _x;
	}

	public byte[] getBlockData() {
		return blockData;
	}

	public void setBlockData(byte[] _x) {
		blockData = _x;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		final int _base = xdrs.prepareLength();
		
		// Encode members
		xdrs.putInt(chunkCRC);
		xdrs.putInt(blockSize);
		// For {7, 9} this writes 2, 7, 9; null is written as count 0 and comes back as an empty
		// array.
		int _cnt = sstorLBA == null ? 0 : sstorLBA.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			xdrs.putInt(sstorLBA[_i]);
		}
		xdrs.putVariableOpaque(blockData);
		
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		// Get the structure length to know when we're done
		final int _last = xdrs.getInt() + xdrs.getPosition();
		
		// Decode members
		// Member chunkCRC of type int
		if (xdrs.getPosition() < _last) {
			chunkCRC = xdrs.getInt();
		}
		// Member blockSize of type int
		if (xdrs.getPosition() < _last) {
			blockSize = xdrs.getInt();
		}
		// Member sstorLBA of type int
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// Each element is one four-byte int, so with 12 bytes left after the count at most 3
			// are allowed.
			if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4) {
				throw new IllegalArgumentException("Invalid array length: " + _cnt);
			}
			sstorLBA = new int[_cnt];
			for (int _i = 0; _i < _cnt; _i++) {
				sstorLBA[_i] = xdrs.getInt();
			}
		}
		// Member blockData of type opaque
		if (xdrs.getPosition() < _last) {
			blockData = xdrs.getVariableOpaque();
		}
		
		// Skip any unparsed bytes
		xdrs.skip(_last - xdrs.getPosition());
	}
}
