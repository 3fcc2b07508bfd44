package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class RTRUpdateDescriptor implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;
	
	
	/**
	 * Creates a new empty instance.
	 */
	public RTRUpdateDescriptor()
	{
	}
	
	/**
	 * Creates a new instance which is a copy of another instance.
	 */
	public RTRUpdateDescriptor(RTRUpdateDescriptor src)
	{
  		rtrRef = src.rtrRef;
  		rtrControl = src.rtrControl;
	}
	
	// RTRTypeRef rtrRef
	private RTRTypeRef rtrRef = new RTRTypeRef();
	/**
	 * Return the value of rtrRef
	 */
	public RTRTypeRef getRtrRef()
	{
		return rtrRef;
	}
	/**
	 * Set the value of RtrRef
	 */
	public void setRtrRef(RTRTypeRef rtrRef)
	{
		this.rtrRef = rtrRef;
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
		rtrRef.xdrEncode(xdrs);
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
			rtrRef.xdrDecode(xdrs);
		if(xdrs.getPosition() < end)
			rtrControl.xdrDecode(xdrs);
		xdrs.skip(end - xdrs.getPosition());
	}
}
