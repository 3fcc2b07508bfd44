package zaltevo.v1130api31.jrpc;

/**
 * Contains authorization credentials.  Remote procedure calls may add these, whether the receiving
 * callback server will accept these depends on how it was configured and if it understands those 
 * credentials.
 */
public class RPCOpaqueAuth implements XDRType, RPCMsgConstants
{
	private static final long serialVersionUID = 1L;
	public RPCOpaqueAuth()
	{
	}
	public RPCOpaqueAuth(final RPCOpaqueAuth original)
	{
		this.type = original.type;
		this.info = original.info;
	}
	private RPCAuthType type = new RPCAuthType();

	/**
	 * Gets the flavor of the credentials.  (Examples include AUTH_UNIX, AUTH_NULL)
	 *
	 * @return a pointer to the internal field.
	 */
	public RPCAuthType getType() {
		return this.type;
	}

	/**
	 * Sets the flavor of the credentials.  (Examples include AUTH_UNIX, AUTH_NULL)
	 *
	 * @param _x the pointer to the internal field.
	 */
	public void setType(final RPCAuthType _x) {
		this.type = _x;
	}

	private byte info[];

	/**
	 * Gets the opaque credential data.
	 *
	 * @return a pointer to the internal field.
	 */
	public byte[] getInfo() {
		return this.info;
	}

	/**
	 * Sets the opaque credential data.
	 *
	 * @param _x the pointer to the internal field.
	 */
	public void setInfo(final byte[] _x) {
		this.info = _x;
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
		this.type.xdrEncode(xdrs);
		xdrs.putVariableOpaque(this.info);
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
		this.type.xdrDecode(xdrs);
		this.info = xdrs.getVariableOpaque();
	}
}
