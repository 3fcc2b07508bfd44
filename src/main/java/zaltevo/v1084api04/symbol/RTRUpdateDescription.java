package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * The RTRUpdateDescription structure describes the type of update to be
 * applied to an RTR condition.
 */
public class RTRUpdateDescription implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Creates a new empty instance.
	 */
	public RTRUpdateDescription()
	{
	}
	
	/**
	 * Creates a new instance which is a copy of another instance.
	 */
	public RTRUpdateDescription(RTRUpdateDescription src)
	{
  		rtrObject = src.rtrObject;
  		rtrControl = src.rtrControl;
	}
	
	// RTRObject rtrObject
	private RTRObject rtrObject = new RTRObject();
	/**
	 * Return the value of rtrObject
	 */
	public RTRObject getRtrObject()
	{
		return rtrObject;
	}
	/**
	 * Set the value of RtrObject
	 */
	public void setRtrObject(RTRObject rtrObject)
	{
		this.rtrObject = rtrObject;
	}
	
	// RTRControl rtrControl
	private RTRControl rtrControl = new RTRControl();
	/**
	 * Return the value of rtrControl
	 */
	public RTRControl getRtrControl()
	{
		return rtrControl;
	}
	/**
	 * Set the value of RtrControl
	 */
	public void setRtrControl(RTRControl rtrControl)
	{
		this.rtrControl = rtrControl;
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
		rtrObject.xdrEncode(xdrs);
		rtrControl.xdrEncode(xdrs);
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
			rtrObject.xdrDecode(xdrs);
		if(xdrs.getPosition() < end)
			rtrControl.xdrDecode(xdrs);
		xdrs.skip(end - xdrs.getPosition());
	}
}
