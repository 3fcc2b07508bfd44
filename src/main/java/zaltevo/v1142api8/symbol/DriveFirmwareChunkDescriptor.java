/*
 * Carries one chunk of a drive firmware image: a set id, the offset of the chunk, and up to 32768
 * bytes of image data. Encoding writes these as a length-prefixed record. Decoding reads each
 * field only while bytes remain before the recorded end, then skips any remainder. Fields missing
 * from a short record keep their earlier values.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 *				Transfer a chunk to the device.
**/

public class DriveFirmwareChunkDescriptor
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DriveFirmwareChunkDescriptor () {
	}

	/**
	 * Shares the image byte array with the original instead of duplicating it.
	 */
	public DriveFirmwareChunkDescriptor (DriveFirmwareChunkDescriptor original) {
		setId = original.setId;
		offset = original.offset;
		firmwareChunkImage = original.firmwareChunkImage;
	}

	private int setId;
	/**
	 *		The current set being transferred.
	**/

	public int getSetId () {
		return (setId);
	}

	public void setSetId (int _x) {
		setId = _x;
	}

	private int offset;
	/**
	 *		The offset of this set of data.
	**/

	public int getOffset () {
		return (offset);
	}

	public void setOffset (int _x) {
		offset = _x;
	}

	private byte[] firmwareChunkImage;
	/**
	 *		The actual image data of this chunk, at most 32768 bytes.
	**/

	public byte[] getFirmwareChunkImage () {
		return (firmwareChunkImage);
	}

	public void setFirmwareChunkImage (byte[] _x) {
		firmwareChunkImage = _x;
	}

	public void xdrEncode (XDROutputStream xdrs)
			throws RPCError
	{
		int _base = xdrs.prepareLength ();
		xdrs.putInt (setId);
		xdrs.putInt (offset);
		// Written as variable-length opaque data with a limit of 32768 bytes, the same limit
		// xdrDecode passes to the reader.
		xdrs.putVariableOpaque (firmwareChunkImage, 32768);
		xdrs.setLength (_base);
	}

	public void xdrDecode (XDRInputStream xdrs)
			throws RPCError
	{
		// The end of the record is the leading length plus the position after it. Every field read
		// below is checked against this end.
		int _last = xdrs.getInt () + xdrs.getPosition ();
		if (xdrs.getPosition () < _last) {
			setId = xdrs.getInt ();
		}
		if (xdrs.getPosition () < _last) {
			offset = xdrs.getInt ();
		}
		if (xdrs.getPosition () < _last) {
			firmwareChunkImage = xdrs.getVariableOpaque (32768);
		}
		// Moves past any trailing bytes of a longer record, so the next value is read from the
		// correct place.
		xdrs.skip (_last - xdrs.getPosition ());
	}
}
