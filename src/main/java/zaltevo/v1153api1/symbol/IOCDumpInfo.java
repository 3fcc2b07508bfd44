/*
 * Describes a captured dump by tag, capture time, channel, size, a firmware version string and a
 * reason object, and serializes them as one length-prefixed XDR record. xdrEncode and xdrDecode
 * walk the six fields in the same order, and the reason comes last in both. Decoding stops at the
 * record's declared end, even if not all six fields were present.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IOCDumpInfo implements XDRType, SYMbolAPIConstants
{
	public IOCDumpInfo()
	{
	}

	/**
	 * The primitives and the String are copied directly, but iocDumpReason is the same object in
	 * both instances.
	 */
	public IOCDumpInfo( IOCDumpInfo original )
	{
		iocDumpTag = original.iocDumpTag;
		captureTime = original.captureTime;
		channel = original.channel;
		captureSize = original.captureSize;
		fwVersion = original.fwVersion;
		iocDumpReason = original.iocDumpReason;
	}

	private int iocDumpTag;
	private long captureTime;
	private int channel;
	private int captureSize;
	/**
	 * Stays null until it is set or decoded.
	 */
	private String fwVersion;

	public int getIocDumpTag()
	{
		return iocDumpTag;
	}

	public IOCDumpInfo setIocDumpTag(
		int _x
	)
	{
		iocDumpTag = _x;
		return this;
	}

	public long getCaptureTime()
	{
		return captureTime;
	}

	public IOCDumpInfo setCaptureTime(
		long _x
	)
	{
		captureTime = _x;
		return this;
	}

	public int getChannel()
	{
		return channel;
	}

	public IOCDumpInfo setChannel(
		int _x
	)
	{
		channel = _x;
		return this;
	}

	public int getCaptureSize()
	{
		return captureSize;
	}

	public IOCDumpInfo setCaptureSize(
		int _x
	)
	{
		captureSize = _x;
		return this;
	}

	public String getFwVersion()
	{
		return fwVersion;
	}

	public IOCDumpInfo setFwVersion(
		String _x
	)
	{
		fwVersion = _x;
		return this;
	}

	/**
	 * This field is initialized, unlike fwVersion, so xdrEncode and xdrDecode have an object to
	 * call on even for a freshly constructed instance.
	 */
	private IOCDumpReason iocDumpReason = new IOCDumpReason();

	public IOCDumpReason getIocDumpReason()
	{
		return iocDumpReason;
	}

	public IOCDumpInfo setIocDumpReason(
		IOCDumpReason _x
	)
	{
		iocDumpReason = _x;
		return this;
	}

	public void xdrEncode( XDROutputStream xdrs )
	throws RPCError
	{
		int _base = xdrs.prepareLength();
		xdrs.putInt( iocDumpTag );
		xdrs.putLong( captureTime );
		xdrs.putInt( channel );
		xdrs.putInt( captureSize );
		xdrs.putString( fwVersion );
		iocDumpReason.xdrEncode( xdrs );
		xdrs.setLength( _base );
	}

	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError
	{
		// Turns the length prefix into an absolute end position. Each later field is decoded only
		// while the stream is short of that position, so any fields missing from the record keep
		// their prior values.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if( xdrs.getPosition() < _last ) {
			iocDumpTag = xdrs.getInt();
		}
		if( xdrs.getPosition() < _last ) {
			captureTime = xdrs.getLong();
		}
		if( xdrs.getPosition() < _last ) {
			channel = xdrs.getInt();
		}
		if( xdrs.getPosition() < _last ) {
			captureSize = xdrs.getInt();
		}
		if( xdrs.getPosition() < _last ) {
			fwVersion = xdrs.getString();
		}
		if( xdrs.getPosition() < _last ) {
			iocDumpReason.xdrDecode( xdrs );
		}
		// Discards any unread bytes up to the record end.
		xdrs.skip( _last - xdrs.getPosition() );
	}

	private static final long serialVersionUID = 1L;
}
