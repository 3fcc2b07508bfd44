/*
 * Holds the return code and transfer type of a raw data restore and encodes them, in that order,
 * as one length-prefixed XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class RawDataRestoreResult implements ReturnCodeType, XDRType, SYMbolAPIConstants
	{

	public RawDataRestoreResult( RawDataRestoreResult original )
		{
		this.retCode = original.retCode;
		this.type = original.type;
		}

	private ReturnCode retCode = new ReturnCode();

	public ReturnCode getRetCode()
		{
		return this.retCode;
		}

	/**
	 * Returns the same object as getRetCode; both getters read the one retCode field.
	 */
	public ReturnCode getReturnCode()
		{
		return this.retCode;
		}

	public void setRetCode( ReturnCode retCode )
		{
		this.retCode = retCode;
		}

	private RawDataTransferType type = new RawDataTransferType();

	public RawDataTransferType getType()
		{
		return this.type;
		}

	public void setType( RawDataTransferType type )
		{
		this.type = type;
		}

	private static final long serialVersionUID = 1L;

	public RawDataRestoreResult()
		{
		}

	public void xdrEncode( XDROutputStream xdrs ) throws RPCError
		{
		int _base = xdrs.prepareLength();

		retCode.xdrEncode( xdrs );

		type.xdrEncode( xdrs );

		xdrs.setLength( _base );
		}

	/**
	 * Reads retCode and then type only while input remains before _last, so a record holding just
	 * the return code leaves type at its default; any trailing bytes are then skipped.
	 */
	public void xdrDecode( XDRInputStream xdrs ) throws RPCError
		{
		int _last = xdrs.getInt() + xdrs.getPosition();

		if( xdrs.getPosition() < _last )
			retCode.xdrDecode( xdrs );

		if( xdrs.getPosition() < _last )
			type.xdrDecode( xdrs );

		xdrs.skip( _last - xdrs.getPosition() );
		}

	}
