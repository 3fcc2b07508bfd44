/*
 * Bundles two flags, a tag and a 64-bit timestamp, and serializes them as one length-prefixed XDR
 * record. The order is: enabled flag, needs-retrieved flag, tag, timestamp. Decoding reads the
 * fields in that same order and stops at the record's declared end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IOCDumpData implements XDRType, SYMbolAPIConstants
{
	public IOCDumpData()
	{
	}

	/**
	 * All four fields are primitives, so the copy is fully independent of the original.
	 */
	public IOCDumpData( IOCDumpData original )
	{
		iocDumpEnabled = original.iocDumpEnabled;
		iocDumpNeedsRetrieved = original.iocDumpNeedsRetrieved;
		iocDumpTag = original.iocDumpTag;
		timeStamp = original.timeStamp;
	}

	private boolean iocDumpEnabled;
	private boolean iocDumpNeedsRetrieved;
	private int iocDumpTag;
	private long timeStamp;

	public boolean getIocDumpEnabled()
	{
		return iocDumpEnabled;
	}

	public IOCDumpData setIocDumpEnabled(
		boolean _x
	)
	{
		iocDumpEnabled = _x;
		return this;
	}

	public boolean getIocDumpNeedsRetrieved()
	{
		return iocDumpNeedsRetrieved;
	}

	public IOCDumpData setIocDumpNeedsRetrieved(
		boolean _x
	)
	{
		iocDumpNeedsRetrieved = _x;
		return this;
	}

	public int getIocDumpTag()
	{
		return iocDumpTag;
	}

	public IOCDumpData setIocDumpTag(
		int _x
	)
	{
		iocDumpTag = _x;
		return this;
	}

	public long getTimeStamp()
	{
		return timeStamp;
	}

	public IOCDumpData setTimeStamp(
		long _x
	)
	{
		timeStamp = _x;
		return this;
	}

	public void xdrEncode( XDROutputStream xdrs )
	throws RPCError
	{
		int _base = xdrs.prepareLength();
		xdrs.putBoolean( iocDumpEnabled );
		xdrs.putBoolean( iocDumpNeedsRetrieved );
		xdrs.putInt( iocDumpTag );
		xdrs.putLong( timeStamp );
		xdrs.setLength( _base );
	}

	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError
	{
		// _last marks the absolute end of the record. Each guarded read runs only while the stream
		// is short of it, so a shorter record leaves the trailing fields at their prior values.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if( xdrs.getPosition() < _last ) {
			iocDumpEnabled = xdrs.getBoolean();
		}
		if( xdrs.getPosition() < _last ) {
			iocDumpNeedsRetrieved = xdrs.getBoolean();
		}
		if( xdrs.getPosition() < _last ) {
			iocDumpTag = xdrs.getInt();
		}
		if( xdrs.getPosition() < _last ) {
			timeStamp = xdrs.getLong();
		}
		// Moves past any bytes the record carries beyond timeStamp.
		xdrs.skip( _last - xdrs.getPosition() );
	}

	private static final long serialVersionUID = 1L;
}
