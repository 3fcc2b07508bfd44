package zaltevo.api.rpc.protocol;

import zaltevo.api.runtime.TypeTableIndex;

/** Whether the server accepted a call (RFC 5531 reply_stat). */
@TypeTableIndex(2)
public enum RPCReplyStatus {
    MSG_ACCEPTED(0),
    MSG_DENIED(1);

    public final int value;

    RPCReplyStatus(int v) {
        value = v;
    }
}
