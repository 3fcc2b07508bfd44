package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Carrier for 'continuation' information while restoring new raw data
 * images to the controller.
 */
public class RawDataRestoreContinueDesc  implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Creates a new empty instance.
	 */
	public RawDataRestoreContinueDesc()
	{
	}
	
	/**
	 * Creates a new instance which is a copy of another instance.
	 */
	public RawDataRestoreContinueDesc(RawDataRestoreContinueDesc src)
	{
  		type = src.type;
  		finalSequenceNumber = src.finalSequenceNumber;
  		thisSequenceNumber = src.thisSequenceNumber;
  		details = src.details;
  		controllerRef = src.controllerRef;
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
	
	// int finalSequenceNumber
	private int finalSequenceNumber;
	/**
	 * Return the value of finalSequenceNumber
	 */
	public int getFinalSequenceNumber()
	{
		return finalSequenceNumber;
	}
	/**
	 * Set the value of FinalSequenceNumber
	 */
	public void setFinalSequenceNumber(int finalSequenceNumber)
	{
		this.finalSequenceNumber = finalSequenceNumber;
	}
	
	// int thisSequenceNumber
	private int thisSequenceNumber;
	/**
	 * Return the value of thisSequenceNumber
	 */
	public int getThisSequenceNumber()
	{
		return thisSequenceNumber;
	}
	/**
	 * Set the value of ThisSequenceNumber
	 */
	public void setThisSequenceNumber(int thisSequenceNumber)
	{
		this.thisSequenceNumber = thisSequenceNumber;
	}
	
	// RawDataRestoreChunkDetails details
	private RawDataRestoreChunkDetails details = new RawDataRestoreChunkDetails();
	/**
	 * Return the value of details
	 */
	public RawDataRestoreChunkDetails getDetails()
	{
		return details;
	}
	/**
	 * Set the value of Details
	 */
	public void setDetails(RawDataRestoreChunkDetails details)
	{
		this.details = details;
	}
	
	// ControllerRef controllerRef
	private ControllerRef controllerRef = new ControllerRef();
	/**
	 * Return the value of controllerRef
	 */
	public ControllerRef getControllerRef()
	{
		return controllerRef;
	}
	/**
	 * Set the value of ControllerRef
	 */
	public void setControllerRef(ControllerRef controllerRef)
	{
		this.controllerRef = controllerRef;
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
		type.xdrEncode(xdrs);
		xdrs.putInt(finalSequenceNumber);
		xdrs.putInt(thisSequenceNumber);
		details.xdrEncode(xdrs);
		controllerRef.xdrEncode(xdrs);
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
			type.xdrDecode(xdrs);
		if(xdrs.getPosition() < end)
			finalSequenceNumber = xdrs.getInt();
		if(xdrs.getPosition() < end)
			thisSequenceNumber = xdrs.getInt();
		if(xdrs.getPosition() < end)
			details.xdrDecode(xdrs);
		if(xdrs.getPosition() < end)
			controllerRef.xdrDecode(xdrs);
		xdrs.skip(end - xdrs.getPosition());
	}
}
