package zaltevo.api.rpc.protocol;

import zaltevo.api.runtime.TypeTableIndex;

/** An ONC RPC message: transaction id and body (RFC 5531 rpc_msg). */
@TypeTableIndex(10)
public class RPCMsg {
    private int xid;
    private RPCMsgBody body;

    public int getXid() {
        return xid;
    }

    public RPCMsg setXid(int x) {
        this.xid = x;
        return this;
    }

    public RPCMsgBody getBody() {
        return body;
    }

    public RPCMsg setBody(RPCMsgBody x) {
        this.body = x;
        return this;
    }
}
