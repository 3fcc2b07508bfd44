/*
 * Carries a drive's log bytes together with a ReturnCode, a serial number string and a physical
 * Location, in one length-prefixed XDR record. The ReturnCode is first on the wire, so a short
 * record still yields it, while later fields missing from the record keep their prior values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveLogData implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID	= 1L;	// Class version
	private ReturnCode			returnCode;
	private String				serialNumber;
	private Location			physicalLocation;
	private byte[]				logs;
	/**
	 * Creates the DriveLogData object
	 */
	public DriveLogData()
	{
		// serialNumber and logs start null, while returnCode and physicalLocation are built here
		// because encode and decode call them directly.
		returnCode = new ReturnCode( );
		physicalLocation = new Location( );
	}
	/**
	 * Copy constructor
	 */
	public DriveLogData( DriveLogData original )
	{
		// Shares the ReturnCode, Location and logs array with the original rather than duplicating
		// them.
		returnCode = original.returnCode;
		serialNumber = original.serialNumber;
		physicalLocation = original.physicalLocation;
		logs = original.logs;
	}
	public ReturnCode getReturnCode( )
	{
		return returnCode;
	}
	public DriveLogData setReturnCode( ReturnCode _x )
	{
		returnCode = _x;
		return this;
	}
	public String getSerialNumber( )
	{
		return serialNumber;
	}
	public DriveLogData setSerialNumber( String _x )
	{
		serialNumber = _x;
		return this;
	}
	public Location getPhysicalLocation( )
	{
		return physicalLocation;
	}
	public DriveLogData setPhysicalLocation( Location _x )
	{
		physicalLocation = _x;
		return this;
	}
	public byte [] getLogs( )
	{
		return logs;
	}
	public DriveLogData setLogs( byte [] _x )
	{
		logs = _x;
		return this;
	}
	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength( );
		returnCode.xdrEncode( xdrs );
		xdrs.putString( serialNumber );
		physicalLocation.xdrEncode( xdrs );
		xdrs.putVariableOpaque( logs );
		xdrs.setLength( _base );
	}
	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		// If the record ends right after the ReturnCode, a new object keeps null serialNumber and
		// logs and a freshly constructed Location.
		int _last = xdrs.getInt( ) + xdrs.getPosition( );
		if( xdrs.getPosition( ) < _last )
			returnCode.xdrDecode( xdrs );
		if( xdrs.getPosition( ) < _last )
			serialNumber = xdrs.getString( );
		if( xdrs.getPosition( ) < _last )
			physicalLocation.xdrDecode( xdrs );
		if( xdrs.getPosition( ) < _last )
			logs = xdrs.getVariableOpaque( );
		xdrs.skip( _last - xdrs.getPosition( ) );
	}
}
