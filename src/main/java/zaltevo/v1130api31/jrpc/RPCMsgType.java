package zaltevo.v1130api31.jrpc;

/**
 * Denotes whether a remote procedure call message is a call or a reply.
 */
public class RPCMsgType implements XDRType, RPCMsgConstants
{
	private static final long serialVersionUID = 1L;
	public RPCMsgType()
	{
	}
	public RPCMsgType(final RPCMsgType original)
	{
		this.value = original.value;
	}

	public static final int CALL = 0;
	public static final int REPLY = 1;
	public RPCMsgType(int initialValue)
	{
		this.value = initialValue;
	}

	private int value;

	/**
	 * returns the value of the enumeration used to denote whether this message
	 * is a call (request) or reply.
	 *
	 * @return one of CALL or REPLY.
	 */
	public int getValue() {
		return this.value;
	}

	/**
	 * sets the enumeration used to denote whether this message is a call (request) or reply.
	 *
	 * @param _x one of CALL or REPLY.
	 */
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
