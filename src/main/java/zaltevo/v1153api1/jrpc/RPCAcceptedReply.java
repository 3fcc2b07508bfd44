package zaltevo.v1153api1.jrpc;

public class RPCAcceptedReply implements XDRType, RPCMsgConstants {
	private static final long serialVersionUID = 1L;
	
	/** Default constructor */
	public RPCAcceptedReply() {
	}
	
	/** Copy constructor */
	public RPCAcceptedReply(RPCAcceptedReply original) {
	  verifier = original.verifier;
	  body = original.body;
	}
	
	private RPCOpaqueAuth verifier = new RPCOpaqueAuth();
	public RPCOpaqueAuth getVerifier() {
	  return this.verifier;
	}
	public RPCAcceptedReply setVerifier(RPCOpaqueAuth _x) {
	  verifier = _x;
	  return this;
	}
	
	private RPCAcceptedReplyBody body = new RPCAcceptedReplyBody();
	public RPCAcceptedReplyBody getBody() {
	  return this.body;
	}
	public RPCAcceptedReply setBody(RPCAcceptedReplyBody _x) {
	  body = _x;
	  return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
	  verifier.xdrEncode(xdrs);
	  body.xdrEncode(xdrs);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
	  verifier.xdrDecode(xdrs);
	  body.xdrDecode(xdrs);
	}
	
	
	
}

/*
 struct rpc_accepted_reply {
         struct opaque_auth verifier;
         union switch (accept_stat stat) {

         case SUCCESS:
             opaque data[0];

           case PROG_MISMATCH:
             struct {
                 unsigned int low;
                 unsigned int high;
             } mismatch_info;

           default:
               /*
                * Void.  Cases include PROG_UNAVAIL, PROC_UNAVAIL,
                * GARBAGE_ARGS, and SYSTEM_ERR.
                *
               VOIDNL
      } reply_data;
 };
*/
