package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Result of a raw data restore operation.
 */
public class RawDataRestoreResult  implements ReturnCodeType, XDRType, SYMbolAPIConstants
{

  	private static final long serialVersionUID = 1L;
	
	
  	/**
  	 * Creates a new empty instance.
  	 */
  	public RawDataRestoreResult()
  	{
  	}
	
  	/**
  	 * Creates a new instance which is a copy of another instance.
  	 */
  	public RawDataRestoreResult(RawDataRestoreResult src)
  	{
    		retCode = src.retCode;
    		type = src.type;
  	}
	
  	// ReturnCode retCode
  	private ReturnCode retCode = new ReturnCode();
  	/**
  	 * Return the value of retCode
  	 */
  	@Override
  	public ReturnCode getReturnCode()
  	{
  		return retCode;
  	}
  	/**
  	 * Set the value of RetCode
  	 */
  	public void setRetCode(ReturnCode retCode)
  	{
  		this.retCode = retCode;
  	}
	
  	// RawDataTransferType type
  	private RawDataTransferType type = new RawDataTransferType();
  	/**
  	 * Return the value of type
  	 */
  	public RawDataTransferType getType()
  	{
  		return type;
  	}
  	/**
  	 * Set the value of Type
  	 */
  	public void setType(RawDataTransferType type)
  	{
  		this.type = type;
  	}
	
  	// XDRType interface methods
  	/**
  	 * Encodes this structure to XDR stream.
  	 * @throws zaltevo.v1084api04.jrpc.RPCError an unrecoverable error has occurred
  	 */
  	@Override
  	public void xdrEncode(XDROutputStream xdrs) throws RPCError
  	{
  		int lengthMark = xdrs.prepareLength();
  		retCode.xdrEncode(xdrs);
  		type.xdrEncode(xdrs);
  		xdrs.setLength(lengthMark);
  	}
	
  	/**
  	 * Decodes this structure from XDR stream.
  	 * @throws zaltevo.v1084api04.jrpc.RPCError an unrecoverable error has occurred
  	 */
  	@Override
  	public void xdrDecode(XDRInputStream xdrs) throws RPCError
  	{
  		int end = xdrs.getInt();
  		end += xdrs.getPosition();
  		if(xdrs.getPosition() < end)
  			retCode.xdrDecode(xdrs);
  		if(xdrs.getPosition() < end)
  			type.xdrDecode(xdrs);
  		xdrs.skip(end - xdrs.getPosition());
  	}
}
