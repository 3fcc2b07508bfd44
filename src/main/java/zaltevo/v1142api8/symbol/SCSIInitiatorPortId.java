/*
 * Describes an initiator port as a tagged union in which the interface-type code selects one of
 * five port-name forms. Encoding writes the type and then only the matching arm, inside a
 * length-prefixed record. Decoding reads the type first and fills only that arm, so the other
 * fields keep their old contents. A type value with no arm produces a record holding just the
 * type.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class SCSIInitiatorPortId
implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public SCSIInitiatorPortId() { }

	public SCSIInitiatorPortId( SCSIInitiatorPortId original )
	{
		// Copies references, so the nested objects and the portName array are shared with the
		// original.
		this.ioInterfaceType = original.ioInterfaceType;
		this.portName = original.portName;
		this.ibPortName = original.ibPortName;
		this.iscsiPortName = original.iscsiPortName;
		this.sasPortName = original.sasPortName;
		this.nvmeInitiatorPortId = original.nvmeInitiatorPortId;
	}

	private IOInterfaceType ioInterfaceType = new IOInterfaceType();
	public IOInterfaceType getIoInterfaceType()
	{
		return ioInterfaceType;
	}
	public void setIoInterfaceType( IOInterfaceType _x )
	{
		ioInterfaceType = _x;
	}

	/**
	 * Sent or filled only when the interface type is 2, and then as exactly 8 opaque bytes.
	 */
	private byte[] portName;
	public byte[] getPortName()
	{
		return portName;
	}
	public void setPortName( byte[] _x )
	{
		portName = _x;
	}

	private IbGlobalId ibPortName = new IbGlobalId();
	public IbGlobalId getIbPortName()
	{
		return ibPortName;
	}
	public void setIbPortName( IbGlobalId _x )
	{
		ibPortName = _x;
	}

	private IscsiInitiatorPortId iscsiPortName = new IscsiInitiatorPortId();
	public IscsiInitiatorPortId getIscsiPortName()
	{
		return iscsiPortName;
	}
	public void setIscsiPortName( IscsiInitiatorPortId _x )
	{
		iscsiPortName = _x;
	}

	private SasAddress sasPortName = new SasAddress();
	public SasAddress getSasPortName()
	{
		return sasPortName;
	}
	public void setSasPortName( SasAddress _x )
	{
		sasPortName = _x;
	}

	private NVMeInitiatorPortId nvmeInitiatorPortId = new NVMeInitiatorPortId();
	public NVMeInitiatorPortId getNvmeInitiatorPortId()
	{
		return nvmeInitiatorPortId;
	}
	public void setNvmeInitiatorPortId( NVMeInitiatorPortId _x )
	{
		nvmeInitiatorPortId = _x;
	}

	/*
	 * XDR
	 */
	@Override
	public void xdrEncode( XDROutputStream xdrs )
	throws RPCError
	{
		int $base = xdrs.prepareLength();

		ioInterfaceType.xdrEncode( xdrs );
		switch( ioInterfaceType.getValue() )
		{
		case 2:
			xdrs.putFixedOpaque( portName, 8 );
			break;
		case 4:
			sasPortName.xdrEncode( xdrs );
			break;
		case 5:
			iscsiPortName.xdrEncode( xdrs );
			break;
		case 6:
			ibPortName.xdrEncode( xdrs );
			break;
		case 8:
			nvmeInitiatorPortId.xdrEncode( xdrs );
			break;
		}

		xdrs.setLength( $base );
	}

	@Override
	public void xdrDecode( XDRInputStream xdrs )
	throws RPCError
	{
		// $last is the body's end, because the length word is consumed before the current position
		// is added.
		int $last = xdrs.getInt() + xdrs.getPosition();

		ioInterfaceType.xdrDecode( xdrs );
		switch( ioInterfaceType.getValue() )
		{
		case 2:
			portName = xdrs.getFixedOpaque( 8 );
			break;
		case 4:
			sasPortName.xdrDecode( xdrs );
			break;
		case 5:
			iscsiPortName.xdrDecode( xdrs );
			break;
		case 6:
			ibPortName.xdrDecode( xdrs );
			break;
		case 8:
			nvmeInitiatorPortId.xdrDecode( xdrs );
			break;
		}

		// Skips any bytes the chosen arm did not consume, which keeps the stream aligned for
		// whatever follows.
		xdrs.skip( $last - xdrs.getPosition() );
	}
}
