/*
 * Models the call-or-reply union that RPCProtocol encodes at table slot 9. msgType is the
 * discriminant: CALL pairs with callMsg and REPLY pairs with replyMsg. Only the field that matches
 * the discriminant belongs to the encoded message.
 */
package zaltevo.api.rpc.protocol;

import zaltevo.api.runtime.TypeTableIndex;

/** A call or a reply (RFC 5531 rpc_msg.body). */
@TypeTableIndex(9)
public class RPCMsgBody {
    private RPCMsgType msgType;
    private RPCCallMsg callMsg;
    private RPCReplyMsg replyMsg;

    public RPCMsgType getMsgType() {
        return msgType;
    }

    public RPCMsgBody setMsgType(RPCMsgType x) {
        this.msgType = x;
        return this;
    }

    public RPCCallMsg getCallMsg() {
        return callMsg;
    }

    public RPCMsgBody setCallMsg(RPCCallMsg x) {
        this.callMsg = x;
        return this;
    }

    public RPCReplyMsg getReplyMsg() {
        return replyMsg;
    }

    public RPCMsgBody setReplyMsg(RPCReplyMsg x) {
        this.replyMsg = x;
        return this;
    }
}
