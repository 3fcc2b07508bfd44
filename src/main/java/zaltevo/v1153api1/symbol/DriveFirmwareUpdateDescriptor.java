/*
 * Describes a firmware update aimed at one drive: a DriveRef, a modeSelectFile flag and a
 * FirmwareUpdateDescriptor, sent as a single length-prefixed XDR record. The two nested objects
 * encode and decode themselves inside this record, in field order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveFirmwareUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID	= 1L;	// Class version
	private DriveRef			driveRef;
	private boolean				modeSelectFile;
	private FirmwareUpdateDescriptor firmwareUpdateDescriptor;
	/**
	 * Creates the DriveFirmwareUpdateDescriptor object
	 */
	public DriveFirmwareUpdateDescriptor()
	{
		// Both nested objects are allocated here because xdrDecode decodes into them in place and
		// xdrEncode calls them directly. A setter given null breaks both methods.
		driveRef = new DriveRef( );
		firmwareUpdateDescriptor = new FirmwareUpdateDescriptor( );
	}
	/**
	 * Copy constructor
	 */
	public DriveFirmwareUpdateDescriptor( DriveFirmwareUpdateDescriptor original )
	{
		// The copy shares the DriveRef and FirmwareUpdateDescriptor instances, so decoding into
		// either copy changes both.
		driveRef = original.driveRef;
		modeSelectFile = original.modeSelectFile;
		firmwareUpdateDescriptor = original.firmwareUpdateDescriptor;
	}
	public DriveRef getDriveRef( )
	{
		return driveRef;
	}
	public DriveFirmwareUpdateDescriptor setDriveRef( DriveRef _x )
	{
		driveRef = _x;
		return this;
	}
	public boolean getModeSelectFile( )
	{
		return modeSelectFile;
	}
	public DriveFirmwareUpdateDescriptor setModeSelectFile( boolean _x )
	{
		modeSelectFile = _x;
		return this;
	}
	public FirmwareUpdateDescriptor getFirmwareUpdateDescriptor( )
	{
		return firmwareUpdateDescriptor;
	}
	public DriveFirmwareUpdateDescriptor setFirmwareUpdateDescriptor( FirmwareUpdateDescriptor _x )
	{
		firmwareUpdateDescriptor = _x;
		return this;
	}
	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength( );
		driveRef.xdrEncode( xdrs );
		xdrs.putBoolean( modeSelectFile );
		firmwareUpdateDescriptor.xdrEncode( xdrs );
		xdrs.setLength( _base );
	}
	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		// Fields are read in the order xdrEncode writes them. Once the position reaches _last,
		// later fields stay as they were, and the final skip moves by whatever bytes are left.
		int _last = xdrs.getInt( ) + xdrs.getPosition( );
		if( xdrs.getPosition( ) < _last )
			driveRef.xdrDecode( xdrs );
		if( xdrs.getPosition( ) < _last )
			modeSelectFile = xdrs.getBoolean( );
		if( xdrs.getPosition( ) < _last )
			firmwareUpdateDescriptor.xdrDecode( xdrs );
		xdrs.skip( _last - xdrs.getPosition( ) );
	}
}
