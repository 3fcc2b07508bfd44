package zaltevo.v1032api00.jrpc;

/**
 * <pre>
 * struct accepted_reply {
 *     opaque_auth verifier;
 *     union switch (accepted_stat stat) {
 *        case SUCCESS:
 *          opaque results;
 *          &#47;*
 *           * procedure-specific results start here
 *           *&#47;
 *        case PROG_MISMATCH:
 *          low: unsigned int
 *          high: unsigned int
 *          &#47;*
 *           * versions range supported
 *           * 
 *           * this is not part of the accepted_reply struct
 *           * but needs to be decoded separately because it depends on
 *           * the value of accepted_reply
 *           *&#47;
 *        default:
 *          &#47;*
 *           * Void. Cases include PROC_UNAVAIL, GARBAGE_ARGS
 *           * and SYSTEM_ERR.
 *           *&#47;
 *     <p/>
 *     } reply_data;
 *     };
 * </pre>
 */
public class RPCAcceptedReply implements XDRType, RPCMsgConstants
{

  private RPCOpaqueAuth       verifier;
  private RPCAcceptedReplyBody body;

  public RPCAcceptedReply()
  {
    verifier = new RPCOpaqueAuth();
    body = new RPCAcceptedReplyBody();
  }

  public RPCAcceptedReply(RPCAcceptedReply that)
  {
    verifier = that.verifier;
    body = that.body;
  }

  /**
   * @return the verifier
   */
  public RPCOpaqueAuth getVerifier()
  {
    return verifier;
  }

  /**
   * @param verifier the verifier to set
   */
  public void setVerifier(RPCOpaqueAuth verifier)
  {
    this.verifier = verifier;
  }

  /**
   * @return the body
   */
  public RPCAcceptedReplyBody getBody()
  {
    return body;
  }

  /**
   * @param body the body to set
   */
  public void setBody(RPCAcceptedReplyBody body)
  {
    this.body = body;
  }

  /**
   * @see zaltevo.v1032api00.jrpc.XDRType#xdrEncode(zaltevo.v1032api00.jrpc.XDROutputStream)
   */
  public void xdrEncode(XDROutputStream out) throws RPCError
  {
    verifier.xdrEncode(out);
    body.xdrEncode(out);
  }

  /**
   * @see zaltevo.v1032api00.jrpc.XDRType#xdrDecode(zaltevo.v1032api00.jrpc.XDRInputStream)
   */
  public void xdrDecode(XDRInputStream in) throws RPCError
  {
    verifier.xdrDecode(in);
    body.xdrDecode(in);
  }

}
