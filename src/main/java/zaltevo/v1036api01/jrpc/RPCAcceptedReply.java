package zaltevo.v1036api01.jrpc;

/**
This class implements the accepted case of an RPC reply message.
Note, this does not implement the rejected reply case.
 
@see XDRType
@see RPCMsgConstants
@see RPCOpaqueAuth
@see RPCAcceptedReplyBody
*/

public class RPCAcceptedReply implements XDRType, RPCMsgConstants
{
      
   /**
   Creates an RPCAcceptedReply with an empty verifier and body.
   */

   public RPCAcceptedReply()
   {
      verifier = new RPCOpaqueAuth();
      body = new RPCAcceptedReplyBody();
   }
   
   /**
   Copy constructor. Initializes this RPCAcceptedReply from a previous
   RPCAcceptedReply object.
   
   @param reply the existing RPCAcceptedReply object.
   */
   
   public RPCAcceptedReply(RPCAcceptedReply reply)
   {
      this.verifier = reply.verifier;
      this.body = reply.body;
   }
   
   /**
   Returns the verifier field.
   
   @return verifier field of the response message.
   */
   
   public RPCOpaqueAuth getVerifier()
   {
      return verifier;
   }
   
   /**
   Sets the verifier field.
   
   @param verifier the value of the verifier.
   */
   
   public void setVerifier(RPCOpaqueAuth verifier)
   {
      this.verifier = verifier;
   }
   
   /**
   Returns the body field.
   
   @return body field of the response message.
   */
   
   public RPCAcceptedReplyBody getBody()
   {
      return body;
   }
   
   /**
   Sets the body field of this response.
   
   @param body the value of the response body.
   */
   
   public void setBody(RPCAcceptedReplyBody body)
   {
      this.body = body;
   }
   
   /** 
   Method that encodes the RPCAcceptedReply into an XDR stream.
   
   @see XDROutputStream
   @param stream the output stream of the encoded XDR.
   @exception RPCError throws if there is an encoding error.
   */
   
   public void xdrEncode(XDROutputStream stream)
      throws RPCError
   {
      verifier.xdrEncode(stream);
      body.xdrEncode(stream);
   }
   
   /**
   Method that decodes the RPCAcceptedReply from an XDR stream.
   
   @see XDRInputStream
   @param stream the input stream of the encoded XDR.
   @exception RPCError throws if there is a decoding error.
   */

   public void xdrDecode(XDRInputStream stream)
      throws RPCError
   {
      verifier.xdrDecode(stream);
      body.xdrDecode(stream);
   }
   
   private RPCOpaqueAuth       verifier;
   private RPCAcceptedReplyBody body;
}
