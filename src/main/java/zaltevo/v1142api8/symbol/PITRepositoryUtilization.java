/*
 * Holds one PIT reference and its used byte count, and encodes them as a length-prefixed XDR
 * record with the reference first. Decoding reads each part only while the position is inside the
 * record and then skips to its end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITRepositoryUtilization implements XDRType, SYMbolAPIConstants
{
	public PITRepositoryUtilization() {}
	
	public PITRepositoryUtilization( PITRepositoryUtilization other )
	{
		// The pitRef object is shared with other, not duplicated.
		pitRef = other.pitRef;
		bytesUsed = other.bytesUsed;
	}
	
	public PITRef getPitRef() { return pitRef; }
	public void setPitRef( PITRef _x ) { pitRef = _x; }
	private PITRef pitRef = new PITRef();
	public long getBytesUsed() { return bytesUsed; }
	public void setBytesUsed( long _x ) { bytesUsed = _x; }
	private long bytesUsed;
	
	@Override
	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
	{
		int _base = xdrs.prepareLength();
		
		pitRef.xdrEncode( xdrs );
		xdrs.putLong( bytesUsed );
		xdrs.setLength( _base );
	}
	
	@Override
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		// The reference decodes into the existing pitRef object, so a caller holding that object
		// sees it change; a record ending after the reference leaves bytesUsed at its prior value.
		if ( xdrs.getPosition() < _last )
			pitRef.xdrDecode( xdrs );
		if ( xdrs.getPosition() < _last )
			bytesUsed = xdrs.getLong();
		xdrs.skip( _last - xdrs.getPosition() );
	}
	
	private static final long serialVersionUID = 1L;
}
