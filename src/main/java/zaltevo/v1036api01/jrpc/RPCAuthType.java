package zaltevo.v1036api01.jrpc;

/**
This class is an implementation of the RPC authentication flavor.
 
@see XDRType
@see RPCMsgConstants
@see RPCOpaqueAuth
*/
public class RPCAuthType implements XDRType, RPCMsgConstants
{

   /**
   Creates an RPCAuthType with the value 0.
   */
      
   public RPCAuthType()
   {}
   
   /**
   Copy constructor. Initializes this RPCAuthType from a 
   previous RPCAuthType object.
   
   @param msg the existing RPCAuthType.
   */
      
   public RPCAuthType(RPCAuthType msg)
   {
      this.value = msg.value;
   }
   
   /**
   Creates an RPCAuthType with the given authentication flavor.
   
   @param value the authentication flavor.
   */
   
   public RPCAuthType(int value)
   {
      this.value = value;
   }
   
   /**
   Returns the value of this RPC Authentication flavor.
   
   @return value of this authentication.
   */
   public int getValue()
   {
      return value;
   }
   
   /**
   Sets the value for this authentication type.
   */
   
   public void setValue(int value)
   {
      this.value = value;
   }
   
   /** 
   Method that encodes the RPC authentication flavor into an XDR stream.
   
   @see XDROutputStream
   @param stream the output stream of the encoded XDR.
   @exception RPCError throws if there is an encoding error.
   */
   
   public void xdrEncode(XDROutputStream stream)
      throws RPCError
   {
      stream.putInt(value);
   }
   
   /**
   Method that decodes the authentication flavor for the RPC message from 
   an XDR stream.
   
   @see XDRInputStream
   @param stream the input stream of the encoded XDR.
   @exception RPCError throws if there is a decoding error.
   */

   public void xdrDecode(XDRInputStream stream)
      throws RPCError
   {
      value = stream.getInt();
   }
   
   /** 
   RPC authentication flavor specifying no authentication.
   */
   
   public   static final int AUTH_NONE = 0;
   
   /** 
   RPC authentication flavor specifying Unix authentication.
   */
   
   public   static final int AUTH_UNIX = 1;

   /** 
   RPC authentication flavor specifying Diffie-Hellman authentication.
   */
   
   public   static final int AUTH_DES  = 3;

   
   private     int             value;
}
