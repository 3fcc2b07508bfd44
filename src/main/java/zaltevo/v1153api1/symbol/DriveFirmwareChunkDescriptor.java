/*
 * Carries one piece of a drive firmware image, tagged with setId and offset, and converts it to
 * and from an XDR stream. xdrEncode writes the fields between prepareLength and setLength.
 * xdrDecode reads a leading length word and reads each field only while the stream is still inside
 * that record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveFirmwareChunkDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long	serialVersionUID	= 1L;	// Class version
	private int				setId;
	private int				offset;
	private byte[]				firmwareChunkImage;
	/**
	 * Creates the DriveFirmwareChunkDescriptor object
	 */
	public DriveFirmwareChunkDescriptor()
	{
	}
	/**
	 * Copy constructor
	 */
	public DriveFirmwareChunkDescriptor( DriveFirmwareChunkDescriptor original )
	{
		setId = original.setId;
		offset = original.offset;
		// Shares the same byte array with the original; its contents are not copied.
		firmwareChunkImage = original.firmwareChunkImage;
	}
	public int getSetId( )
	{
		return setId;
	}
	public DriveFirmwareChunkDescriptor setSetId( int _x )
	{
		setId = _x;
		return this;
	}
	public int getOffset( )
	{
		return offset;
	}
	public DriveFirmwareChunkDescriptor setOffset( int _x )
	{
		offset = _x;
		return this;
	}
	public byte [] getFirmwareChunkImage( )
	{
		return firmwareChunkImage;
	}
	public DriveFirmwareChunkDescriptor setFirmwareChunkImage( byte [] _x )
	{
		firmwareChunkImage = _x;
		return this;
	}
	public void xdrEncode( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength( );
		xdrs.putInt( setId );
		xdrs.putInt( offset );
		// xdrDecode passes the same 32768 argument, so both sides treat the image field alike.
		xdrs.putVariableOpaque( firmwareChunkImage, 32768 );
		xdrs.setLength( _base );
	}
	public void xdrDecode( XDRInputStream xdrs )
		throws RPCError
	{
		// getInt runs before getPosition, so _last marks the record's end. A length of 8 read
		// ending at position 104 gives 112; setId and offset reach 112, so the image keeps its
		// earlier value.
		int _last = xdrs.getInt( ) + xdrs.getPosition( );
		if( xdrs.getPosition( ) < _last )
			setId = xdrs.getInt( );
		if( xdrs.getPosition( ) < _last )
			offset = xdrs.getInt( );
		if( xdrs.getPosition( ) < _last )
			firmwareChunkImage = xdrs.getVariableOpaque( 32768 );
		// Skips any bytes past the known fields and leaves the stream at the record's end; the
		// skip is 0 when everything was read.
		xdrs.skip( _last - xdrs.getPosition( ) );
	}
}
