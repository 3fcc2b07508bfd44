/*
 * Rejected reply encoded as a union on status. RPC_MISMATCH is followed by a version range and
 * AUTH_ERROR by an auth status; any other status encodes or decodes only the status itself. The
 * arm that does not apply keeps its default object and is ignored.
 */
package zaltevo.v1153api1.jrpc;

public class
RPCRejectedReply
	implements XDRType, RPCMsgConstants
{
	private static final long serialVersionUID = 0x1L;
	public RPCRejectedReply() { }
	/**
	 * Shares the part objects with the source rather than copying them.
	 */
	public RPCRejectedReply(RPCRejectedReply clone)
	{
		status = clone.status;
		versions = clone.versions;
		authStatus = clone.authStatus;
	}

	private RPCRejectedStatus status = new RPCRejectedStatus();
	public RPCRejectedStatus getStatus() { return status; }
	public RPCRejectedReply setStatus(RPCRejectedStatus _x) { status = _x; return this; }

	private RPCVersionRange versions = new RPCVersionRange();
	public RPCVersionRange getVersions() { return versions; }
	public RPCRejectedReply setVersions(RPCVersionRange _x) { versions = _x; return this; }

	private RPCAuthStatus authStatus = new RPCAuthStatus();
	public RPCAuthStatus getAuthStatus() { return authStatus; }
	public RPCRejectedReply setAuthStatus(RPCAuthStatus _x) { authStatus = _x; return this; }

	public void
	xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		status.xdrEncode(xdrs);
		switch(status.getValue()) {
		case RPCRejectedStatus.RPC_MISMATCH:
		{
			versions.xdrEncode(xdrs);
			break;
		}
		case RPCRejectedStatus.AUTH_ERROR:
		{
			authStatus.xdrEncode(xdrs);
			break;
		}
		}
	}

	public void
	xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		// The status is decoded first, because it decides which arm is read next.
		status.xdrDecode(xdrs);
		switch(status.getValue()) {
		case RPCRejectedStatus.RPC_MISMATCH:
		{
			versions.xdrDecode(xdrs);
			break;
		}
		case RPCRejectedStatus.AUTH_ERROR:
		{
			authStatus.xdrDecode(xdrs);
			break;
		}
		}
	}
}
