package zaltevo.api.rpc.protocol;

import zaltevo.api.runtime.TypeTableIndex;

/** The status of an accepted call; the results follow the message (RFC 5531 accepted_reply.reply_data). */
@TypeTableIndex(6)
public class RPCAcceptedReplyBody {
    private RPCAcceptedStatus status;

    public RPCAcceptedStatus getStatus() {
        return status;
    }

    public RPCAcceptedReplyBody setStatus(RPCAcceptedStatus x) {
        this.status = x;
        return this;
    }
}
