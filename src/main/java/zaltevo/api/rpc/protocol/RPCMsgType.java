package zaltevo.api.rpc.protocol;

import zaltevo.api.runtime.TypeTableIndex;

/** The kind of an RPC message (RFC 5531 msg_type). */
@TypeTableIndex(1)
public enum RPCMsgType {
    CALL(0),
    REPLY(1);

    public final int value;

    RPCMsgType(int v) {
        value = v;
    }
}
