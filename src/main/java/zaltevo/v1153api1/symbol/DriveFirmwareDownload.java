/*
 * Describes a drive firmware download as an array of DriveDownloadSet entries plus an online flag,
 * written as one length-prefixed XDR record. Each set encodes and decodes itself in turn, nested
 * inside this record in array order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveFirmwareDownload implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID	= 1L;	// Class version
	private DriveDownloadSet[]	downloadSet;
	private boolean				online;
	/**
	 * Creates the DriveFirmwareDownload object
	 */
	public DriveFirmwareDownload()
	{
	}
	/**
	 * Copy constructor
	 */
	public DriveFirmwareDownload( DriveFirmwareDownload original )
	{
		// The copy shares the same array, and so the same DriveDownloadSet objects, with the
		// original.
		downloadSet = original.downloadSet;
		online = original.online;
	}
	public DriveDownloadSet [] getDownloadSet( )
	{
		return downloadSet;
	}
	public DriveFirmwareDownload setDownloadSet( DriveDownloadSet [] _x )
	{
		downloadSet = _x;
		return this;
	}
	public boolean getOnline( )
	{
		return online;
	}
	public DriveFirmwareDownload setOnline( boolean _x )
	{
		online = _x;
		return this;
	}
	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength( );
		// A null array is written as count 0, so it decodes back as an empty array, not null.
		int _cnt = (downloadSet == null) ? 0 : downloadSet.length;
		xdrs.putInt( _cnt );
		for( int _i = 0; _i < _cnt; _i++ )
			downloadSet[_i].xdrEncode( xdrs );
		xdrs.putBoolean( online );
		xdrs.setLength( _base );
	}
	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		int _last = xdrs.getInt( ) + xdrs.getPosition( );
		if( xdrs.getPosition( ) < _last )
		{
			// Decoding builds a fresh array of the read count, then creates each element and
			// decodes it in place, in the order the elements were written.
			int _cnt = xdrs.getInt( );
			downloadSet = new DriveDownloadSet[ _cnt ];
			for( int _i = 0; _i < _cnt; _i++ )
			{
				downloadSet[_i] = new DriveDownloadSet( );
				downloadSet[_i].xdrDecode( xdrs );
			}
		}
		if( xdrs.getPosition( ) < _last )
			online = xdrs.getBoolean( );
		// Skips trailing bytes this class does not read, so the next record starts in the right
		// place.
		xdrs.skip( _last - xdrs.getPosition( ) );
	}
}
