/*
 * Holds one chunk of drive health log bytes as a variable-length opaque field inside a
 * length-prefixed XDR record. The decoder skips any bytes of the record it does not read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveHealthLogsChunkDetails implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID	= 1L;	// Class version
	private byte[]				driveHealthLogData;
	/**
	 * Creates the DriveHealthLogsChunkDetails object
	 */
	public DriveHealthLogsChunkDetails()
	{
	}
	/**
	 * Copy constructor
	 */
	public DriveHealthLogsChunkDetails( DriveHealthLogsChunkDetails original )
	{
		// Shares the array with the original; its contents are not copied.
		driveHealthLogData = original.driveHealthLogData;
	}
	public byte [] getDriveHealthLogData( )
	{
		return driveHealthLogData;
	}
	public DriveHealthLogsChunkDetails setDriveHealthLogData( byte [] _x )
	{
		driveHealthLogData = _x;
		return this;
	}
	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength( );
		// Unlike DriveFirmwareChunkDescriptor, no size argument is passed here.
		xdrs.putVariableOpaque( driveHealthLogData );
		xdrs.setLength( _base );
	}
	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		int _last = xdrs.getInt( ) + xdrs.getPosition( );
		// A record whose length word is 0 leaves driveHealthLogData as it was, which is null on a
		// new object.
		if( xdrs.getPosition( ) < _last )
			driveHealthLogData = xdrs.getVariableOpaque( );
		xdrs.skip( _last - xdrs.getPosition( ) );
	}
}
