package zaltevo.v1036api01.jrpc;

/**
This class implements an RPC call message.
 
@see XDRType
@see RPCOpaqueAuth
@see RPCMsgConstants
*/

public class RPCCallMsg implements XDRType, RPCMsgConstants
{
   /**
   Creates an RPCCallMsg with empty credential and verifier.
   */
      
   public RPCCallMsg()
   {
         credential = new RPCOpaqueAuth();
         verifier = new RPCOpaqueAuth();
   }
   
   /**
   Copy constructor. Initializes this RPCCallMsg from a previous
   RPCCallMsg object.
   
   @param msg the previous RPCCallMsg object.
   */
   
   public RPCCallMsg(RPCCallMsg msg)
   {
      this.rpcVersion   = msg.rpcVersion;
      this.programNo    = msg.programNo;
      this.versionNo    = msg.versionNo;
      this.procedure    = msg.procedure;
      this.credential   = msg.credential;
      this.verifier     = msg.verifier;
   }
   
   /**
   Gets the RPC version of the RPCCallMsg object.
   
   @return the RPC version of this RPC call.
   */
   
   public int getRpcVersion()
   {
      return rpcVersion;
   }
   
   /**
   Sets the RPC version of the RPCCallMsg object.
   
   @param rpcVersion the new RPC version of this RPCCallMsg object.
   */
   
   public void setRpcVersion(int rpcVersion)
   {
      this.rpcVersion = rpcVersion;
   }
   
   /**
   Returns the program number of this RPCCallMsg object which MUST
   be known before it can be sent.
   
   @return the value of the program number.
   */
   
   public int getProgramNo()
   {
      return programNo;
   }
   
   /**
   Sets the program number of this RPCCallMsg object which MUST
   be known before it can be sent.
   
   @param programNo the value of the program number of the request.
   */
   
   public void setProgramNo(int programNo)
   {
      this.programNo = programNo;
   }
   
   /**
   Returns the program version number of this RPCCallMsg object which
   MUST be known before it can be sent.
   
   @return the program version number of this RPCCallMsg object.
   */
   
   public int getVersionNo()
   {
      return versionNo;
   }
   
   /**
   Sets the program version number of this RPCCallMsg object which
   MUST be known before it can be sent.
   
   @param versionNo the program version number of this RPCCallMsg object.
   */
   
   public void setVersionNo(int versionNo)
   {
      this.versionNo = versionNo;
   }
   
   /**
   Returns the procedure number of this RPCCallMsg object which
   MUST be known before it can be sent.
   
   @return the procedure number of this RPCCallMsg object.
   */
   
   public int getProcedure()
   {
      return procedure;
   }
   
   /**
   Sets the procedure number of this RPCCallMsg object which
   MUST be known before it can be sent.
   
   @param procedure the procedure number of this RPCCallMsg object.
   */
   
   public void setProcedure(int procedure)
   {
      this.procedure = procedure;
   }
   
   /**
   Returns the credential of this RPCCallMsg object which MAY
   be known if there is some security being used.
   
   @return the credential of this RPCCallMsg object.
   */
   
   public RPCOpaqueAuth getCredential()
   {
      return credential;
   }
   
   /**
   Sets the credential of this RPCCallMsg object which MAY
   be known if there is some security being used.
   
   @param credential the credential of this RPCCallMsg object.
   */
   
   public void setCredential(RPCOpaqueAuth credential)
   {
      this.credential = credential;
   }
   
   /**
   Returns the verifier of this RPCCallMsg object which MAY
   be known if there is some security being used.
   
   @return the verifier of this RPCCallMsg object.
   */
   
   public RPCOpaqueAuth getVerifier()
   {
      return verifier;
   }
   
   /**
   Sets the verifier of this RPCCallMsg object which MAY
   be known if there is some security being used.
   
   @param verifier the verifier of this RPCCallMsg object.
   */
   
   public void setVerifier(RPCOpaqueAuth verifier)
   {
      this.verifier = verifier;
   }

   /** 
   Method that encodes the RPCCallMsg into an XDR stream.
   
   @see XDROutputStream
   @param stream the output stream of the encoded XDR.
   @exception RPCError throws if there is an encoding error.
   */
   
   public void xdrEncode(XDROutputStream stream)
      throws RPCError
   {
      stream.putInt(rpcVersion);
      stream.putInt(programNo);
      stream.putInt(versionNo);
      stream.putInt(procedure);
      credential.xdrEncode(stream);
      verifier.xdrEncode(stream);
   }
   
   /**
   Method that decodes the RPCCallMsg from an XDR stream.
   
   @see XDRInputStream
   @param stream the input stream of the encoded XDR.
   @exception RPCError throws if there is a decoding error.
   */

   public void xdrDecode(XDRInputStream stream)
      throws RPCError
   {
      rpcVersion = stream.getInt();
      programNo = stream.getInt();
      versionNo = stream.getInt();
      procedure = stream.getInt();
      credential.xdrDecode(stream);
      verifier.xdrDecode(stream);
   }
   
   private int rpcVersion;
   private int programNo;
   private int versionNo;
   private int procedure;
   private RPCOpaqueAuth credential;
   private RPCOpaqueAuth verifier;
}
