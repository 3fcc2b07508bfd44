package zaltevo.v1036api01.jrpc;

/**
This class implements the body of an accepted RPC reply message.
Note, it does not implement the rejected reply case.
 
@see XDRType
@see RPCMsgConstants
@see RPCAcceptedReply
*/

public class RPCAcceptedReplyBody implements XDRType, RPCMsgConstants
{
   /**
   Creates an RPCAcceptedReplyBody with an empty status and version range.
   */
      
   public RPCAcceptedReplyBody()
   {
      status = new RPCAcceptedStatus();
      versions = new RPCVersionRange();
   }
   
   /**
   Copy constructor. Initializes this RPCAcceptedReplyBody from a previous
   RPCAcceptedReplyBody object.
   
   @param response the existing RPCAcceptedReplyBody object.
   */
      
   public RPCAcceptedReplyBody(RPCAcceptedReplyBody response)
   {
      this.status = response.status;
      this.versions = response.versions;
   }
   
   /**
   Gets the status code from a response message.
   
   @return the status code of the response.
   */
   
   public RPCAcceptedStatus getStatus()
   {
      return status;
   }
   
   /**
   Sets the status code of a response message.
   
   @param status the status of the response message.
   */
   
   public void setStatus(RPCAcceptedStatus status)
   {
      this.status = status;
   }
   
   /**
   Gets the version range, which is only encoded for a version mismatch status (2).
   
   @return the RPCVersionRange.
   */
   
   public RPCVersionRange getVersions()
   {
      return versions;
   }

   /**
   Sets the version range, which is only encoded for a version mismatch status (2).
   
   @param versions the RPCVersionRange of the mismatch.
   @see RPCVersionRange
   */
   
   public void setVersions(RPCVersionRange versions)
   {
      this.versions = versions;
   }
   
   /**
   Encodes the response into an XDR stream.
   
   @param stream an XDROutputStream to encode into.
   @exception RPCError an exception thrown.
   */
   
   public void xdrEncode(XDROutputStream stream)
      throws RPCError
   {
      status.xdrEncode(stream);
      
      switch (status.getValue())
      {
      case 2:
         versions.xdrEncode(stream);
         break;
         
      default:
         break;
      }
   }

   /**
   Decodes a RPC response message from a XDRInputStream.
   
   @param stream an XDRInputStream to decode from.
   @exception RPCError an exception thrown.
   */
   
   public void xdrDecode(XDRInputStream stream)
      throws RPCError
   {
      status.xdrDecode(stream);
      switch (status.getValue())
      {
      case 2:
         versions.xdrDecode(stream);
         break;
         
      default:
         break;
      }
   }
   
   private RPCAcceptedStatus    status;
   private RPCVersionRange versions;

}
