/*
 * Reports a drive that lost redundancy: the affected DriveRef, an int workingChannel and the
 * failedEsm ComponentRef, as one length-prefixed XDR record. The two references encode and decode
 * themselves inside the record, with the channel value between them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveLostRedundancyFailure implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID	= 1L;	// Class version
	private DriveRef			driveLostRedundancy;
	private int					workingChannel;
	private ComponentRef		failedEsm;
	/**
	 * Creates the DriveLostRedundancyFailure object
	 */
	public DriveLostRedundancyFailure()
	{
		// Both references are created here because xdrDecode fills them in place and xdrEncode
		// calls them without a null check.
		driveLostRedundancy = new DriveRef( );
		failedEsm = new ComponentRef( );
	}
	/**
	 * Copy constructor
	 */
	public DriveLostRedundancyFailure( DriveLostRedundancyFailure original )
	{
		// Shares both reference objects with the original; only workingChannel is copied as a
		// value.
		driveLostRedundancy = original.driveLostRedundancy;
		workingChannel = original.workingChannel;
		failedEsm = original.failedEsm;
	}
	public DriveRef getDriveLostRedundancy( )
	{
		return driveLostRedundancy;
	}
	public DriveLostRedundancyFailure setDriveLostRedundancy( DriveRef _x )
	{
		driveLostRedundancy = _x;
		return this;
	}
	public int getWorkingChannel( )
	{
		return workingChannel;
	}
	public DriveLostRedundancyFailure setWorkingChannel( int _x )
	{
		workingChannel = _x;
		return this;
	}
	public ComponentRef getFailedEsm( )
	{
		return failedEsm;
	}
	public DriveLostRedundancyFailure setFailedEsm( ComponentRef _x )
	{
		failedEsm = _x;
		return this;
	}
	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength( );
		driveLostRedundancy.xdrEncode( xdrs );
		// workingChannel sits between the two references on the wire, and xdrDecode reads them in
		// this same order.
		xdrs.putInt( workingChannel );
		failedEsm.xdrEncode( xdrs );
		xdrs.setLength( _base );
	}
	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		// Each field is read only while the position is before _last, so a shorter record leaves
		// the trailing fields as they were.
		int _last = xdrs.getInt( ) + xdrs.getPosition( );
		if( xdrs.getPosition( ) < _last )
			driveLostRedundancy.xdrDecode( xdrs );
		if( xdrs.getPosition( ) < _last )
			workingChannel = xdrs.getInt( );
		if( xdrs.getPosition( ) < _last )
			failedEsm.xdrDecode( xdrs );
		xdrs.skip( _last - xdrs.getPosition( ) );
	}
}
