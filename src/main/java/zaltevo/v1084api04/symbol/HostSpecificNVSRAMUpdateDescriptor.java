/*
 * Describes a write of bytes into an NVSRAM region at an offset, tied to a host index, and moves
 * it as one length-prefixed XDR structure. The region id, offset, byte data and host index go out
 * in that order after a reserved length slot, which is filled once all are written. Decoding reads
 * them back in the same order, each only while the position is short of the end the length gives,
 * then skips to that end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HostSpecificNVSRAMUpdateDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long				serialVersionUID	= 1L;
	private zaltevo.v1084api04.symbol.NVSRAMRegionId		regionId = new zaltevo.v1084api04.symbol.NVSRAMRegionId();
	private int							offset;
	private byte						regionData[];
	private int							hostIndex;

	public HostSpecificNVSRAMUpdateDescriptor() {}

	/**
	 * Region id and data array are shared with the source, not copied.
	 */
	public HostSpecificNVSRAMUpdateDescriptor( HostSpecificNVSRAMUpdateDescriptor source ) {
		this.regionId = source.regionId;
		this.offset = source.offset;
		this.regionData = source.regionData;
		this.hostIndex = source.hostIndex;
	}

	public zaltevo.v1084api04.symbol.NVSRAMRegionId getRegionId() {
		return regionId;
	}

	public void setRegionId( zaltevo.v1084api04.symbol.NVSRAMRegionId regionId ) {
		this.regionId = regionId;
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset( int offset ) {
		this.offset = offset;
	}

	public byte[] getRegionData() {
		return regionData;
	}

	public void setRegionData( byte[] regionData ) {
		this.regionData = regionData;
	}

	public int getHostIndex() {
		return hostIndex;
	}

	public void setHostIndex( int hostIndex ) {
		this.hostIndex = hostIndex;
	}

	public void xdrEncode( XDROutputStream _xdrOut ) throws RPCError {
		// The returned value is handed to setLength once the host index is written, so the length
		// covers all four fields.
		int _xdrLastLength = _xdrOut.prepareLength();
		regionId.xdrEncode( _xdrOut );
		_xdrOut.putInt( offset );
		// Written as variable-length opaque data, so the reader learns its size from the stream.
		_xdrOut.putVariableOpaque( regionData );
		_xdrOut.putInt( hostIndex );
		_xdrOut.setLength( _xdrLastLength );
	}

	public void xdrDecode( XDRInputStream _xdrIn ) throws RPCError {
		// End is counted from just past the length word, since getInt runs before getPosition.
		int _xdrEnd0 = _xdrIn.getInt() + _xdrIn.getPosition();

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			regionId.xdrDecode( _xdrIn );
		}

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			offset = _xdrIn.getInt();
		}

		// If the body ends right after the offset, regionData and hostIndex keep their current
		// values, null and 0 on a new object.
		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			regionData = _xdrIn.getVariableOpaque();
		}

		if( _xdrIn.getPosition() < _xdrEnd0 ) {
			hostIndex = _xdrIn.getInt();
		}

		// Moves past any trailing bytes, leaving the stream at the structure's end for the next
		// field.
		_xdrIn.skip( _xdrEnd0 - _xdrIn.getPosition() );
	}
}
