package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Dom0SupportDataChunkDetails implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	/** Support data chunk response details.
	*/
	
	public Dom0SupportDataChunkDetails()
	{
	}

	public Dom0SupportDataChunkDetails(Dom0SupportDataChunkDetails original)
	{
		this.dom0DataChunk = original.dom0DataChunk;
		this.dom0SupportDataType = original.dom0SupportDataType;
	}

	private byte[] dom0DataChunk;	
	/**
	 * Get the dom0DataChunk value.
	 * <p>
	 * Chunk of dom0 support data.
	 * @return the dom0DataChunk value.
	 */
	public byte[] getDom0DataChunk()
	{
		return this.dom0DataChunk;
	}

	/**
	 * Set the dom0DataChunk value.
	 * @param _x The new dom0DataChunk value.
	 */
	public Dom0SupportDataChunkDetails setDom0DataChunk ( byte[] _x )
	{
		this.dom0DataChunk = _x;
		return this;
	}

	private Dom0SupportDataType dom0SupportDataType= new Dom0SupportDataType();
	/**
	 * Get the Dom0SupportDataType value.
	 * <p>
	 * Dom0 support data type.
	 * @return the dom0SupportDataType value.
	 */
	public Dom0SupportDataType getDom0SupportDataType()
	{
		return this.dom0SupportDataType;
	}

	/**
	 * Set the dom0SupportDataType value.
	 * @param _x The new dom0SupportDataType value.
	 */
	public Dom0SupportDataChunkDetails setDom0SupportDataType ( Dom0SupportDataType _x )
	{
		this.dom0SupportDataType = _x;
		return this;
	}
	
	public void xdrEncode ( XDROutputStream xdrs )
		throws RPCError
	{
		int _base = xdrs.prepareLength ();
		xdrs.putVariableOpaque(dom0DataChunk);
		dom0SupportDataType.xdrEncode (xdrs);
		xdrs.setLength ( _base );
	}


	public void xdrDecode ( XDRInputStream xdrs )
		throws RPCError
	{
		int _last = xdrs.getInt() + xdrs.getPosition();
		if ( xdrs.getPosition() < _last )
			dom0DataChunk = xdrs.getVariableOpaque();
		if ( xdrs.getPosition() < _last )
			dom0SupportDataType.xdrDecode (  xdrs );
		xdrs.skip ( _last - xdrs.getPosition() );
	}

}
