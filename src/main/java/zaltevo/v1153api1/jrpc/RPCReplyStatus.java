package zaltevo.v1153api1.jrpc;

/**
 * Status of an RPC reply: accepted or denied.
 * 
 */
public class RPCReplyStatus implements zaltevo.v1153api1.jrpc.XDRType, zaltevo.v1153api1.jrpc.RPCMsgConstants
{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Value for a reply that has been accepted.
	 */
	public static final int MSG_ACCEPTED          = 0;	
	/**
	 * Value for a reply that has been denied.
	 */
	public static final int MSG_DENIED            = 1;
	private int value;
	
	public RPCReplyStatus() 
	{
	}
	
	public RPCReplyStatus(RPCReplyStatus original) 
	{
		value = original.value;
	}
	
	public RPCReplyStatus(int initialValue) 
	{
		value = initialValue;
	}
	
	public int getValue() 
	{
		return value;
	}
	
	public RPCReplyStatus setValue(int _x) 
	{
		value = _x;
		return this;
	}
	
	/**
	 * Auto-generated method
	 * 
	 * @param xdrs Currently active XDROutputStream object
	 * @throws RPCError Thrown when an error occurs.
	 */
	public void xdrEncode(XDROutputStream xdrs) 
		throws RPCError 
	{
		xdrs.putInt(value);
	}
	
	/**
	 * Auto-generated method
	 * 
	 * @param xdrs Currently active XDRInputStream object
	 * @throws RPCError Thrown when an error occurs.
	 */
	public void xdrDecode(XDRInputStream xdrs) 
		throws RPCError 
	{
		value = xdrs.getInt();
	}
	
}
