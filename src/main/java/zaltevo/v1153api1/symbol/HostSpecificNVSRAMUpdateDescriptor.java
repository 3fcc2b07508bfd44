/*
 * Carries a region id, an offset, a variable-length byte payload and a host index, and serializes
 * them as a length-prefixed XDR record. The payload is written with putVariableOpaque and read
 * with getVariableOpaque, so its own length is carried inside the record. Decoding reads the
 * fields back in the order they were written and stops at the record's declared end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HostSpecificNVSRAMUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	public HostSpecificNVSRAMUpdateDescriptor()
	{
	}

	/**
	 * The regionData array is shared rather than cloned, so changes to its bytes show in both
	 * objects.
	 */
	public HostSpecificNVSRAMUpdateDescriptor( HostSpecificNVSRAMUpdateDescriptor original )
	{
		regionId = original.regionId;
		offset = original.offset;
		regionData = original.regionData;
		hostIndex = original.hostIndex;
	}

	private NVSRAMRegionId regionId = new NVSRAMRegionId();

	public NVSRAMRegionId getRegionId()
	{
		return regionId;
	}

	public HostSpecificNVSRAMUpdateDescriptor setRegionId(
		NVSRAMRegionId _x
	)
	{
		regionId = _x;
		return this;
	}

	private int offset;

	public int getOffset()
	{
		return offset;
	}

	public HostSpecificNVSRAMUpdateDescriptor setOffset(
		int _x
	)
	{
		offset = _x;
		return this;
	}

	/**
	 * Stays null until it is set or decoded, because no default array is created.
	 */
	private byte[] regionData;

	public byte[] getRegionData()
	{
		return regionData;
	}

	public HostSpecificNVSRAMUpdateDescriptor setRegionData(
		byte[] _x
	)
	{
		regionData = _x;
		return this;
	}

	private int hostIndex;

	public int getHostIndex()
	{
		return hostIndex;
	}

	public HostSpecificNVSRAMUpdateDescriptor setHostIndex(
		int _x
	)
	{
		hostIndex = _x;
		return this;
	}

	public void xdrEncode( XDROutputStream xdrs )
	throws RPCError
	{
		int _base = xdrs.prepareLength();
		regionId.xdrEncode( xdrs );
		xdrs.putInt( offset );
		xdrs.putVariableOpaque( regionData );
		xdrs.putInt( hostIndex );
		xdrs.setLength( _base );
	}

	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError
	{
		// Fields are read only while the stream is before _last. A record that ends right after
		// offset leaves regionData and hostIndex as they were.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if( xdrs.getPosition() < _last ) {
			regionId.xdrDecode( xdrs );
		}
		if( xdrs.getPosition() < _last ) {
			offset = xdrs.getInt();
		}
		if( xdrs.getPosition() < _last ) {
			regionData = xdrs.getVariableOpaque();
		}
		if( xdrs.getPosition() < _last ) {
			hostIndex = xdrs.getInt();
		}
		xdrs.skip( _last - xdrs.getPosition() );
	}

	private static final long serialVersionUID = 1L;
}
