/*
 * Holds an int array of degraded channel numbers and writes it as a length-prefixed XDR record: a
 * count followed by that many ints. Decoding sizes the array from both the count and the bytes
 * left in the record.
 */
package zaltevo.v1153api1.symbol;

import java.util.Arrays;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ChannelDegradedFailure implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ChannelDegradedFailure() {
	}

	public ChannelDegradedFailure(final ChannelDegradedFailure original) {
		// The array is shared with the original, not cloned.
		this.degradedChannels =  original.degradedChannels;
	}

	private int[] degradedChannels;

	public int[] getDegradedChannels() {
		return degradedChannels;
	}

	/**
	 * Set the degradedChannels and return the object reference
	 */
	public ChannelDegradedFailure setDegradedChannels(final int[] _x) {
		this.degradedChannels = _x;
		return this;
	}

	// /////////////////////////////////////
	// XDR Encode/Decode
	//
	/**
	 * Encode this object to an XDR stream
	 */
	@Override
	public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
		final int _base = xdrs.prepareLength();
		// A null array is written as count zero, so it decodes as an empty array rather than as
		// null.
		final int _cnt = degradedChannels == null ? 0 : degradedChannels.length;
		xdrs.putInt(_cnt);
		for (int _i = 0; _i < _cnt; _i++) {
			xdrs.putInt(degradedChannels[_i]);
		}
		xdrs.setLength(_base);
	}

	/**
	 * Decode this object from an XDR stream
	 */
	@Override
	public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
		final int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			final int _cnt = xdrs.getInt();
			// The first allocation is capped at the remaining bytes divided by four, so a large
			// count in a short record does not allocate a large array up front; a negative count
			// gives length zero and the loop never runs.
			int[] _arr = new int[Math.max(0, Math.min(_cnt, (_last - xdrs.getPosition()) / 4))];
			for (int _i = 0; _i < _cnt; _i++) {
				if (_i == _arr.length) {
					// Grows to min(count, max(16, 2*i)): with a count of 100 and room for 10 ints,
					// the array grows from 10 to 20, 40, 80 and then 100.
					_arr = Arrays.copyOf(_arr, (int) Math.min((long) _cnt, Math.max(16L, 2L * _i)));
				}
				_arr[_i] = xdrs.getInt();
			}
			// This is reached only when the record has a body; an empty record leaves
			// degradedChannels unchanged, which is null for a new instance.
			degradedChannels = _arr;
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
