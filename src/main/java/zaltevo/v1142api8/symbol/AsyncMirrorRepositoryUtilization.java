/*
 * Holds three byte counters and a mirror member reference, and converts them to and from one
 * length-prefixed wire record. xdrEncode writes the four fields in a fixed order between
 * prepareLength and setLength, and xdrDecode reads them back in that same order. Decoding stops
 * early when the record's declared length runs out, and it skips any bytes left after the last
 * field it knows.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorRepositoryUtilization implements XDRType,
		 SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public AsyncMirrorRepositoryUtilization() {
		super();
	}
	
	/**
	 * Copies field by field; mirrorRef is a reference assignment, so the copy and the original
	 * share one member-reference object.
	 */
	public AsyncMirrorRepositoryUtilization(AsyncMirrorRepositoryUtilization original) {
		super();
		this.pitDataBytes = original.pitDataBytes;
		this.deltaLogBytes = original.deltaLogBytes;
		this.bytesAvailable = original.bytesAvailable;
		this.mirrorRef = original.mirrorRef;
	}

	public long getPitDataBytes()
	{
		return pitDataBytes;
	}
	public void setPitDataBytes(long _x)
	{
		pitDataBytes = _x;
	}
	private long pitDataBytes;

	public long getDeltaLogBytes()
	{
		return deltaLogBytes;
	}
	public void setDeltaLogBytes(long _x)
	{
		deltaLogBytes = _x;
	}
	private long deltaLogBytes;

	public long getBytesAvailable()
	{
		return bytesAvailable;
	}
	public void setBytesAvailable(long _x)
	{
		bytesAvailable = _x;
	}
	private long bytesAvailable;

	public AsyncMirrorGroupMemberRef getMirrorRef()
	{
		return mirrorRef;
	}
	public void setMirrorRef(AsyncMirrorGroupMemberRef _x)
	{
		mirrorRef = _x;
	}
	/**
	 * Starts as a fresh object so xdrEncode can call into it without a null check, and so a record
	 * that ends before this field still leaves a usable value.
	 */
	private AsyncMirrorGroupMemberRef mirrorRef = new AsyncMirrorGroupMemberRef();

	public void xdrEncode(XDROutputStream xdrs)
			throws RPCError {
		int _base = xdrs.prepareLength();
		xdrs.putLong( pitDataBytes );
		xdrs.putLong( deltaLogBytes );
		xdrs.putLong( bytesAvailable );
		mirrorRef.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}
	public void xdrDecode(XDRInputStream xdrs)
			throws RPCError {
		// _last is the stream position where this record ends: the leading int is the byte count
		// of the body, added to the position just after it. Each guarded read below runs only
		// while the position is before that end, so a record that stops after bytesAvailable
		// leaves mirrorRef untouched.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			pitDataBytes = (long) xdrs.getLong();
		if (xdrs.getPosition() < _last)
			deltaLogBytes = (long) xdrs.getLong();
		if (xdrs.getPosition() < _last)
			bytesAvailable = (long) xdrs.getLong();
		if (xdrs.getPosition() < _last)
			mirrorRef.xdrDecode(xdrs);
		// Moves past any trailing bytes this class does not read, keeping the stream aligned for
		// whatever follows the record.
		xdrs.skip(_last-xdrs.getPosition());
	}
}
