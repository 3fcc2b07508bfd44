/*
 * Holds default limits for PIT groups, a view count, percentage values, a warning threshold and
 * two byte sizes, and moves them as one length-prefixed XDR record. The encoder writes ints and
 * longs in a fixed mixed order that the decoder must mirror exactly, since each read takes the
 * type the matching write used. Decoding reads a field only while the position stays inside the
 * record, so values missing from a short record stay at their previous values, zero on a fresh
 * object.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITGroupsDefaultAttributes implements XDRType, SYMbolAPIConstants
{
	public PITGroupsDefaultAttributes() {}
	/**
	 * All seven fields are primitives, so this is a full, independent copy.
	 */
	public PITGroupsDefaultAttributes( PITGroupsDefaultAttributes other )
	{
		maxViewsPerPIT = other.maxViewsPerPIT;
		minimumRepositoryCapacityInBytes = other.minimumRepositoryCapacityInBytes;
		maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity = other.maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity;
		maxPITViewRepositoryCapacityAsPercentOfBaseCapacity = other.maxPITViewRepositoryCapacityAsPercentOfBaseCapacity;
		defaultRepositoryCapacityAsPercentOfBaseCapacity = other.defaultRepositoryCapacityAsPercentOfBaseCapacity;
		defaultRepositoryUtilizationWarningThreshold = other.defaultRepositoryUtilizationWarningThreshold;
		minimumConcatVolumeCapacityExpansion = other.minimumConcatVolumeCapacityExpansion;
	}
	
	public int getMaxViewsPerPIT() { return maxViewsPerPIT; }
	public void setMaxViewsPerPIT( int _x ) { maxViewsPerPIT = _x; }
	private int maxViewsPerPIT;
	public long getMinimumRepositoryCapacityInBytes() { return minimumRepositoryCapacityInBytes; }
	public void setMinimumRepositoryCapacityInBytes( long _x ) { minimumRepositoryCapacityInBytes = _x; }
	private long minimumRepositoryCapacityInBytes;
	public int getMaxPITGroupRepositoryCapacityAsPercentOfBaseCapacity() { return maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity; }
	public void setMaxPITGroupRepositoryCapacityAsPercentOfBaseCapacity( int _x ) { maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity = _x; }
	private int maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity;
	public int getMaxPITViewRepositoryCapacityAsPercentOfBaseCapacity() { return maxPITViewRepositoryCapacityAsPercentOfBaseCapacity; }
	public void setMaxPITViewRepositoryCapacityAsPercentOfBaseCapacity( int _x ) { maxPITViewRepositoryCapacityAsPercentOfBaseCapacity = _x; }
	private int maxPITViewRepositoryCapacityAsPercentOfBaseCapacity;
	public int getDefaultRepositoryCapacityAsPercentOfBaseCapacity() { return defaultRepositoryCapacityAsPercentOfBaseCapacity; }
	public void setDefaultRepositoryCapacityAsPercentOfBaseCapacity( int _x ) { defaultRepositoryCapacityAsPercentOfBaseCapacity = _x; }
	private int defaultRepositoryCapacityAsPercentOfBaseCapacity;
	public int getDefaultRepositoryUtilizationWarningThreshold() { return defaultRepositoryUtilizationWarningThreshold; }
	public void setDefaultRepositoryUtilizationWarningThreshold( int _x ) { defaultRepositoryUtilizationWarningThreshold = _x; }
	private int defaultRepositoryUtilizationWarningThreshold;
	public long getMinimumConcatVolumeCapacityExpansion() { return minimumConcatVolumeCapacityExpansion; }
	public void setMinimumConcatVolumeCapacityExpansion( long _x ) { minimumConcatVolumeCapacityExpansion = _x; }
	private long minimumConcatVolumeCapacityExpansion;
	
	@Override
	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
	{
		int _base = xdrs.prepareLength();
		
		// Write order is int, long, then four ints, then long; any change here must be repeated in
		// xdrDecode at the same place, or every later field is read from the wrong bytes.
		xdrs.putInt( maxViewsPerPIT );
		xdrs.putLong( minimumRepositoryCapacityInBytes );
		xdrs.putInt( maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity );
		xdrs.putInt( maxPITViewRepositoryCapacityAsPercentOfBaseCapacity );
		xdrs.putInt( defaultRepositoryCapacityAsPercentOfBaseCapacity );
		xdrs.putInt( defaultRepositoryUtilizationWarningThreshold );
		xdrs.putLong( minimumConcatVolumeCapacityExpansion );
		xdrs.setLength( _base );
	}
	
	@Override
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
	{
		// _last is the record end computed from the length read plus the position after it, and
		// each guard below checks it before reading.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if ( xdrs.getPosition() < _last )
			maxViewsPerPIT = xdrs.getInt();
		// If the record ends right after maxViewsPerPIT, this and all later guards fail and the
		// six remaining fields keep their earlier values.
		if ( xdrs.getPosition() < _last )
			minimumRepositoryCapacityInBytes = xdrs.getLong();
		if ( xdrs.getPosition() < _last )
			maxPITGroupRepositoryCapacityAsPercentOfBaseCapacity = xdrs.getInt();
		if ( xdrs.getPosition() < _last )
			maxPITViewRepositoryCapacityAsPercentOfBaseCapacity = xdrs.getInt();
		if ( xdrs.getPosition() < _last )
			defaultRepositoryCapacityAsPercentOfBaseCapacity = xdrs.getInt();
		if ( xdrs.getPosition() < _last )
			defaultRepositoryUtilizationWarningThreshold = xdrs.getInt();
		if ( xdrs.getPosition() < _last )
			minimumConcatVolumeCapacityExpansion = xdrs.getLong();
		// Moves past any bytes after the last known field, so a record longer than this type
		// expects leaves the stream at the start of the next value.
		xdrs.skip( _last - xdrs.getPosition() );
	}
	
	private static final long serialVersionUID = 1L;
}
