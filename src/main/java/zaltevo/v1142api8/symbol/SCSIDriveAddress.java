/*
 * Holds a drive's channel and ID as two ints and encodes them as a length-prefixed pair.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SCSIDriveAddress
implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SCSIDriveAddress() { }

	public SCSIDriveAddress( SCSIDriveAddress original )
	{
		this.channel = original.channel;
		this.id = original.id;
	}

	/*
	 * channel
	 */
	private int channel;
	/**
	 * Specifies the channel number of the drive’s interface.
	 */
	public int getChannel()
	{
		return channel;
	}
	public void setChannel( int _x )
	{
		channel = _x;
	}

	/*
	 * id
	 */
	private int id;
	/**
	 * Specifies the SCSI ID value (target value of the drive).
	 */
	public int getId()
	{
		return id;
	}
	public void setId( int _x )
	{
		id = _x;
	}

	/*
	 * XDR
	 */
	@Override
	public void xdrEncode( XDROutputStream xdrs )
	throws RPCError
	{
		int $base = xdrs.prepareLength();

		xdrs.putInt( channel );
		xdrs.putInt( id );

		xdrs.setLength( $base );
	}

	@Override
	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError
	{
		// If the length is 8 and the stream is at 100 after reading it, $last is 108. A shorter
		// record, say length 4, fills only channel and leaves id at its previous value.
		int $last = xdrs.getInt() + xdrs.getPosition();
		if( xdrs.getPosition() < $last )
			channel = xdrs.getInt();
		if( xdrs.getPosition() < $last )
			id = xdrs.getInt();
		// Moves past any bytes beyond the two known fields so the next reader starts at $last.
		xdrs.skip( $last - xdrs.getPosition() );
	}
}
