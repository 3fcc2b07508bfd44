/*
 * Holds three byte counts, for metadata required, copy-on-write data required and bytes currently
 * available, and encodes them as one length-prefixed XDR record in that fixed order. Decoding
 * reads them back in the same order, each only while the read position is still inside the record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITGroupRollbackUtilizationEstimate implements XDRType, SYMbolAPIConstants
{
	public PITGroupRollbackUtilizationEstimate() {}
	public PITGroupRollbackUtilizationEstimate( PITGroupRollbackUtilizationEstimate other )
	{
		metadataBytesRequired = other.metadataBytesRequired;
		cowDataBytesRequired = other.cowDataBytesRequired;
		currentBytesAvailable = other.currentBytesAvailable;
	}
	
	public long getMetadataBytesRequired() { return metadataBytesRequired; }
	public void setMetadataBytesRequired( long _x ) { metadataBytesRequired = _x; }
	private long metadataBytesRequired;
	public long getCowDataBytesRequired() { return cowDataBytesRequired; }
	public void setCowDataBytesRequired( long _x ) { cowDataBytesRequired = _x; }
	private long cowDataBytesRequired;
	public long getCurrentBytesAvailable() { return currentBytesAvailable; }
	public void setCurrentBytesAvailable( long _x ) { currentBytesAvailable = _x; }
	private long currentBytesAvailable;
	
	@Override
	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
	{
		int _base = xdrs.prepareLength();
		
		xdrs.putLong( metadataBytesRequired );
		xdrs.putLong( cowDataBytesRequired );
		xdrs.putLong( currentBytesAvailable );
		xdrs.setLength( _base );
	}
	
	@Override
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
	{
		// Each guard compares the position with the record end: if the record stops after the
		// first count, the other two keep their prior values, zero on a new object, and the final
		// skip moves past any bytes this type does not read.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if ( xdrs.getPosition() < _last )
			metadataBytesRequired = xdrs.getLong();
		if ( xdrs.getPosition() < _last )
			cowDataBytesRequired = xdrs.getLong();
		if ( xdrs.getPosition() < _last )
			currentBytesAvailable = xdrs.getLong();
		xdrs.skip( _last - xdrs.getPosition() );
	}
	
	private static final long serialVersionUID = 1L;
}
