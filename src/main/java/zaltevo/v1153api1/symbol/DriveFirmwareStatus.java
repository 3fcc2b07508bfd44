/*
 * Holds the result of a drive firmware operation: an overall ReturnCode followed by a per-drive
 * DriveDownloadDriveStatus array, written as one length-prefixed XDR record in that order.
 * Decoding fills the existing ReturnCode in place and replaces the status array.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveFirmwareStatus implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID	= 1L;	// Class version
	/**
	 * Must stay non-null, since xdrEncode calls it directly and xdrDecode fills this same object
	 * instead of replacing it.
	 */
	private ReturnCode			overallStatus = new ReturnCode( );
	private DriveDownloadDriveStatus[] driveStatus;
	/**
	 * Creates the DriveFirmwareStatus object
	 */
	public DriveFirmwareStatus()
	{
	}
	/**
	 * Copy constructor
	 */
	public DriveFirmwareStatus( DriveFirmwareStatus original )
	{
		// Shares the ReturnCode and the status array with the original, so decoding into one copy
		// changes the other.
		overallStatus = original.overallStatus;
		driveStatus = original.driveStatus;
	}
	public ReturnCode getOverallStatus( )
	{
		return overallStatus;
	}
	public DriveFirmwareStatus setOverallStatus( ReturnCode _x )
	{
		overallStatus = _x;
		return this;
	}
	public DriveDownloadDriveStatus [] getDriveStatus( )
	{
		return driveStatus;
	}
	public DriveFirmwareStatus setDriveStatus( DriveDownloadDriveStatus [] _x )
	{
		driveStatus = _x;
		return this;
	}
	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength( );
		overallStatus.xdrEncode( xdrs );
		// A null status array goes out as count 0 and comes back as an empty array.
		int _cnt = (driveStatus == null) ? 0 : driveStatus.length;
		xdrs.putInt( _cnt );
		for( int _i = 0; _i < _cnt; _i++ )
			driveStatus[_i].xdrEncode( xdrs );
		xdrs.setLength( _base );
	}
	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		int _last = xdrs.getInt( ) + xdrs.getPosition( );
		// If the record ends before a field, that field keeps its current value. For example, a
		// record holding only the ReturnCode leaves driveStatus unchanged.
		if( xdrs.getPosition( ) < _last )
			overallStatus.xdrDecode( xdrs );
		if( xdrs.getPosition( ) < _last )
		{
			int _cnt = xdrs.getInt( );
			driveStatus = new DriveDownloadDriveStatus[ _cnt ];
			for( int _i = 0; _i < _cnt; _i++ )
			{
				driveStatus[_i] = new DriveDownloadDriveStatus( );
				driveStatus[_i].xdrDecode( xdrs );
			}
		}
		xdrs.skip( _last - xdrs.getPosition( ) );
	}
}
