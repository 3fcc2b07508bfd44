/*
 * Holds a reply body as RPCProtocol decodes it at table slot 8. status is the union discriminant.
 * acceptedReply is the spec's only alternate, so it is filled only for MSG_ACCEPTED.
 */
package zaltevo.api.rpc.protocol;

import zaltevo.api.runtime.TypeTableIndex;

/** The body of a reply, accepted or denied (RFC 5531 reply_body). */
@TypeTableIndex(8)
public class RPCReplyMsg {
    private RPCReplyStatus status;
    private RPCAcceptedReply acceptedReply;

    public RPCReplyStatus getStatus() {
        return status;
    }

    public RPCReplyMsg setStatus(RPCReplyStatus x) {
        this.status = x;
        return this;
    }

    public RPCAcceptedReply getAcceptedReply() {
        return acceptedReply;
    }

    public RPCReplyMsg setAcceptedReply(RPCAcceptedReply x) {
        this.acceptedReply = x;
        return this;
    }
}
