package zaltevo.v1130api31.jrpc;

/**
 * Structure describing a rejected remote procedure call reply.
 */
public class RPCRejectedReply implements XDRType, RPCMsgConstants
{
	private static final long serialVersionUID = 1L;
	public RPCRejectedReply()
	{
	}
	public RPCRejectedReply(final RPCRejectedReply original)
	{
		this.status = original.status;
		this.versions = original.versions;
		this.authStatus = original.authStatus;
	}
	private RPCRejectedStatus status = new RPCRejectedStatus();

	/**
	 * Gets the reason for the request to fail.
	 *
	 * @return a pointer to the internal field.
	 */
	public RPCRejectedStatus getStatus() {
		return this.status;
	}

	public void setStatus(final RPCRejectedStatus _x) {
		this.status = _x;
	}

	private RPCVersionRange versions = new RPCVersionRange();

	public RPCVersionRange getVersions() {
		return this.versions;
	}

	public void setVersions(final RPCVersionRange _x) {
		this.versions = _x;
	}

	private RPCAuthStatus authStatus = new RPCAuthStatus();

	public RPCAuthStatus getAuthStatus() {
		return this.authStatus;
	}

	public void setAuthStatus(final RPCAuthStatus _x) {
		this.authStatus = _x;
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
		this.status.xdrEncode(xdrs);
		switch (this.status.getValue()) {
			case RPCRejectedStatus.RPC_MISMATCH:
				this.versions.xdrEncode(xdrs);
				break;
			case RPCRejectedStatus.AUTH_ERROR:
				this.authStatus.xdrEncode(xdrs);
				break;
		}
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
		this.status.xdrDecode(xdrs);
		switch (this.status.getValue()) {
			case RPCRejectedStatus.RPC_MISMATCH:
				this.versions.xdrDecode(xdrs);
				break;
			case RPCRejectedStatus.AUTH_ERROR:
				this.authStatus.xdrDecode(xdrs);
				break;
		}
	}
}
