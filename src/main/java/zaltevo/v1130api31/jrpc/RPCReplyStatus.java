package zaltevo.v1130api31.jrpc;

/**
 * Indicates whether the RPC server accepted the request (can be for nonexistant methods)
 * or rejected it outright.
 */
public class RPCReplyStatus implements XDRType, RPCMsgConstants
{
	private static final long serialVersionUID = 1L;
	public RPCReplyStatus()
	{
	}
	public RPCReplyStatus(final RPCReplyStatus original)
	{
		this.value = original.value;
	}

	/* name: MSG_ACCEPTED */ 
	/* value: 0 */ 

    /** Indicates the call was accepted */
	public static final int MSG_ACCEPTED = 0;
	
	/* name: MSG_DENIED */ 
	/* value: 1 */ 

    /** indicates the call was rejected */
	public static final int MSG_DENIED = 1;
	public RPCReplyStatus(int initialValue)
	{
		this.value = initialValue;
	}

	private int value;

	/**
	 * Gets the enumeration denoting whether the RPC call was accepted or rejected by
	 * the server.
	 *
	 * @return an enumeration indicating the previous.
	 */
	public int getValue() {
		return this.value;
	}

	public void setValue(final int _x) {
		this.value = _x;
	}

	/**
	 * Encodes the fields of this class into the XDR stream.
	 *
	 * @param xdrs XDROutputStream object where the message data will be stored.
	 * @throws RPCError if errors occur writing the output stream.
	 */
	@Override
	public void xdrEncode(final XDROutputStream xdrs)
	throws RPCError
	{
		xdrs.putInt(this.value);
	}

	/**
	 * Decodes the data in the XDR stream into the fields of this class.
	 *
	 * @param xdrs XDRInputStream object where the message data is read from.
	 * @throws RPCError if errors occur processing the input stream.
	 */
	@Override
	public void xdrDecode(final XDRInputStream xdrs)
	throws RPCError
	{
		this.value = xdrs.getInt();
	}
}
