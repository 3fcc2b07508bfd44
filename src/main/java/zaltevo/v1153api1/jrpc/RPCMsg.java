package zaltevo.v1153api1.jrpc;

/**
 * An ONC RPC message (RFC 5531 rpc_msg): the transaction id and the body,
 * which is a call or a reply.
 */
public class
RPCMsg
	implements XDRType, RPCMsgConstants
{
	private static final long serialVersionUID = 0x1L;
	public RPCMsg() { }
	public RPCMsg(RPCMsg clone)
	{
		xid = clone.xid;
		body = clone.body;
	}

	private int xid;
	public int getXid() { return xid; }
	public RPCMsg setXid(int _x) { xid = _x; return this; }

	private RPCMsgBody body = new RPCMsgBody();
	public RPCMsgBody getBody() { return body; }
	public RPCMsg setBody(RPCMsgBody _x) { body = _x; return this; }

	public void
	xdrEncode(XDROutputStream xdrs)
		throws RPCError
	{
		xdrs.putInt(xid);
		body.xdrEncode(xdrs);
	}

	public void
	xdrDecode(XDRInputStream xdrs)
		throws RPCError
	{
		xid = xdrs.getInt();
		body.xdrDecode(xdrs);
	}
}
