package zaltevo.v1130api31.jrpc;

/**
 * Specifies why an RPC call was rejected by the server.
 */
public class RPCRejectedStatus implements XDRType, RPCMsgConstants
{
	private static final long serialVersionUID = 1L;
	public RPCRejectedStatus()
	{
	}
	public RPCRejectedStatus(final RPCRejectedStatus original)
	{
		this.value = original.value;
	}

	/* name: RPC_MISMATCH */ 
	/* value: 0 */ 

    /** Indicates the version of the RPC server is outside the range of supported versions */
	public static final int RPC_MISMATCH = 0;
	
	/* name: AUTH_ERROR */ 
	/* value: 1 */ 

    /** Indicates something went wrong with authorizing this call */
	public static final int AUTH_ERROR = 1;
	public RPCRejectedStatus(int initialValue)
	{
		this.value = initialValue;
	}

	private int value;

	/**
	 * Gets the enumeration denoting the reason for the RPC call being rejected
	 *
	 * @return an enumeration indicating the reason.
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
