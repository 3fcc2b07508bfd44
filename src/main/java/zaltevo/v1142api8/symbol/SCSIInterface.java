package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SCSIInterface
implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SCSIInterface() { }

	public SCSIInterface( SCSIInterface original )
	{
		this.channel = original.channel;
		this.scsiID = original.scsiID;
		this.speed = original.speed;
		this.scsiType = original.scsiType;
		this.width = original.width;
		this.part = original.part;
		this.revision = original.revision;
		this.reserved1 = original.reserved1;
		this.reserved2 = original.reserved2;
	}

	/*
	 * channel
	 */
	private int channel;
	/**
	 * This field specifies the channel number of the drive’s interface.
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
	 * scsiID
	 */
	private int scsiID;
	/**
	 * This field specifies the SCSI ID (the target value of the drive).
	 */
	public int getScsiID()
	{
		return scsiID;
	}
	public void setScsiID( int _x )
	{
		scsiID = _x;
	}

	/*
	 * speed
	 */
	private int speed;
	/**
	 * This field specifies the current negotiated speed, in megabytes per second (MB/sec), reported by the drive.
	 */
	public int getSpeed()
	{
		return speed;
	}
	public void setSpeed( int _x )
	{
		speed = _x;
	}

	/*
	 * scsiType
	 */
	private SCSIDriverType scsiType = new SCSIDriverType();
	public SCSIDriverType getScsiType()
	{
		return scsiType;
	}
	public void setScsiType( SCSIDriverType _x )
	{
		scsiType = _x;
	}

	/*
	 * width
	 */
	private int width;
	/**
	 * This field specifies the width of the drive’s interface,
	 * in bits.
	 */
	public int getWidth()
	{
		return width;
	}
	public void setWidth( int _x )
	{
		width = _x;
	}

	/*
	 * part
	 */
	private String part;
	/**
	 * This field specifies the part number of the drive as reported by
	 * the manufacturer.
	 */
	public String getPart()
	{
		return part;
	}
	public void setPart( String _x )
	{
		part = _x;
	}

	/*
	 * revision
	 */
	private int revision;
	/**
	 * This field specifies the revision number of the drive.
	 */
	public int getRevision()
	{
		return revision;
	}
	public void setRevision( int _x )
	{
		revision = _x;
	}

	/*
	 * reserved1
	 */
	private byte[] reserved1;
	public byte[] getReserved1()
	{
		return reserved1;
	}
	public void setReserved1( byte[] _x )
	{
		reserved1 = _x;
	}

	/*
	 * reserved2
	 */
	private byte[] reserved2;
	public byte[] getReserved2()
	{
		return reserved2;
	}
	public void setReserved2( byte[] _x )
	{
		reserved2 = _x;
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
		xdrs.putInt( scsiID );
		xdrs.putInt( speed );
		scsiType.xdrEncode( xdrs );
		xdrs.putInt( width );
		xdrs.putString( part );
		xdrs.putInt( revision );
		xdrs.putFixedOpaque( reserved1, 12 );
		xdrs.putVariableOpaque( reserved2 );

		xdrs.setLength( $base );
	}

	@Override
	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError
	{
		int $last = xdrs.getInt() + xdrs.getPosition();
		if( xdrs.getPosition() < $last )
			channel = xdrs.getInt();
		if( xdrs.getPosition() < $last )
			scsiID = xdrs.getInt();
		if( xdrs.getPosition() < $last )
			speed = xdrs.getInt();
		if( xdrs.getPosition() < $last )
			scsiType.xdrDecode( xdrs );
		if( xdrs.getPosition() < $last )
			width = xdrs.getInt();
		if( xdrs.getPosition() < $last )
			part = xdrs.getString();
		if( xdrs.getPosition() < $last )
			revision = xdrs.getInt();
		if( xdrs.getPosition() < $last )
			reserved1 = xdrs.getFixedOpaque( 12 );
		if( xdrs.getPosition() < $last )
			reserved2 = xdrs.getVariableOpaque();
		xdrs.skip( $last - xdrs.getPosition() );
	}
}
