/*
 * Holds one group's used and available byte counts, its group reference and a list of per-PIT
 * utilization entries, and moves them to and from an XDR stream as a single length-prefixed
 * record. xdrEncode writes the fields in a fixed order and then closes the record length.
 * xdrDecode reads the same order but stops at the recorded end, so a shorter record leaves later
 * fields as they were and a longer one has its trailing bytes skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;

public class PITGroupRepositoryUtilization implements XDRType, SYMbolAPIConstants
{
	public PITGroupRepositoryUtilization() {}
	
	/**
	 * Copies references, so the new object shares groupRef and the pitUtilization array with
	 * other, and a change made through one is seen through the other.
	 */
	public PITGroupRepositoryUtilization( PITGroupRepositoryUtilization other )
	{
		pitGroupBytesUsed = other.pitGroupBytesUsed;
		pitGroupBytesAvailable = other.pitGroupBytesAvailable;
		groupRef = other.groupRef;
		pitUtilization = other.pitUtilization;
	}
	
	public long getPitGroupBytesUsed() { return pitGroupBytesUsed; }
	public void setPitGroupBytesUsed( long _x ) { pitGroupBytesUsed = _x; }
	private long pitGroupBytesUsed;
	public long getPitGroupBytesAvailable() { return pitGroupBytesAvailable; }
	public void setPitGroupBytesAvailable( long _x ) { pitGroupBytesAvailable = _x; }
	private long pitGroupBytesAvailable;
	public PITGroupRef getGroupRef() { return groupRef; }
	public void setGroupRef( PITGroupRef _x ) { groupRef = _x; }
	private PITGroupRef groupRef = new PITGroupRef();
	public PITRepositoryUtilization[] getPitUtilization() { return pitUtilization; }
	public void setPitUtilization( PITRepositoryUtilization[] _x ) { pitUtilization = _x; }
	private PITRepositoryUtilization[] pitUtilization;
	
	@Override
	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
	{
		// _base marks where this record's length belongs; setLength( _base ) at the end fills it
		// once every field has been written, so the two calls must bracket all the writes.
		int _base = xdrs.prepareLength();
		
		xdrs.putLong( pitGroupBytesUsed );
		xdrs.putLong( pitGroupBytesAvailable );
		groupRef.xdrEncode( xdrs );
		{
			// A null array goes out as a count of 0, and every element must be non-null because
			// each one is encoded in place after the count.
			int _cnt = ( pitUtilization == null ) ? 0 : pitUtilization.length;
			xdrs.putInt( _cnt );
			for ( int _i = 0; _i < _cnt; ++_i )
				pitUtilization[ _i ].xdrEncode( xdrs );
		}
		xdrs.setLength( _base );
	}
	
	@Override
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
	{
		// _last is the end of this record: the length read plus the position just after that read;
		// each guard below skips a field that lies past it.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if ( xdrs.getPosition() < _last )
			pitGroupBytesUsed = xdrs.getLong();
		if ( xdrs.getPosition() < _last )
			pitGroupBytesAvailable = xdrs.getLong();
		if ( xdrs.getPosition() < _last )
			groupRef.xdrDecode( xdrs );
		if ( xdrs.getPosition() < _last ) {
			int _cnt = xdrs.getInt();
			ArrayList<PITRepositoryUtilization> _list = new ArrayList<PITRepositoryUtilization>();
			for ( int _i = 0; _i < _cnt; ++_i ) {
				PITRepositoryUtilization _e = new PITRepositoryUtilization();
				_e.xdrDecode( xdrs );
				_list.add( _e );
			}
			// A count of 0 or less leaves the loop unrun and yields an empty array, so a null
			// array that was encoded comes back as an empty one.
			pitUtilization = _list.toArray( new PITRepositoryUtilization[ _list.size() ] );
		}
		xdrs.skip( _last - xdrs.getPosition() );
	}
	
	private static final long serialVersionUID = 1L;
}
