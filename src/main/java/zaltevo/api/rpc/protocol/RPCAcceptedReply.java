/*
 * Holds the verifier and body of an accepted reply; each setter returns this, so a reply can be
 * built in one chain, as new RPCAcceptedReply().setVerifier(v).setBody(b).
 */
package zaltevo.api.rpc.protocol;

import zaltevo.api.runtime.TypeTableIndex;

/** A reply to a call the server accepted (RFC 5531 accepted_reply). */
@TypeTableIndex(7)
public class RPCAcceptedReply {
    private RPCOpaqueAuth verifier;
    private RPCAcceptedReplyBody body;

    public RPCOpaqueAuth getVerifier() {
        return verifier;
    }

    public RPCAcceptedReply setVerifier(RPCOpaqueAuth x) {
        this.verifier = x;
        return this;
    }

    public RPCAcceptedReplyBody getBody() {
        return body;
    }

    public RPCAcceptedReply setBody(RPCAcceptedReplyBody x) {
        this.body = x;
        return this;
    }
}
