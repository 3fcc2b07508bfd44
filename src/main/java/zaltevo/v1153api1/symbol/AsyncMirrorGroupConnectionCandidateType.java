/*
 * Wraps one integer that classifies a candidate connection for an asynchronous mirror group, using
 * the constants at the end of the class. It encodes as a bare int with no length prefix, unlike
 * the length-framed structures, so a reader consumes exactly one int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupConnectionCandidateType
      implements XDRType, SYMbolAPIConstants
{
   public AsyncMirrorGroupConnectionCandidateType() { }

   public AsyncMirrorGroupConnectionCandidateType(AsyncMirrorGroupConnectionCandidateType original)
   {
      value = original.value;
   }

   public AsyncMirrorGroupConnectionCandidateType(int initialValue)
   {
      value = initialValue;
   }

   private int value;
   public int getValue()
   {
      return this.value;
   }
   /**
    * Any int is accepted. Values other than the three constants are stored and sent unchanged.
    */
   public AsyncMirrorGroupConnectionCandidateType setValue(int _x)
   {
      this.value = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
   {
      xdrs.putInt(value);
   }
   public void xdrDecode(XDRInputStream xdrs)
         throws RPCError
   {
      // The value is read as is, with no check against the defined constants.
      value = xdrs.getInt();
   }

   public static final int /*Integer*/ ASYNC_MIRROR_CONNECTION_UNKNOWN = 0, // Discovered, but type is UNKNOWN.
      ASYNC_MIRROR_CONNECTION_EXISTING_REMOTE_TARGET = 1, // An existing remote target on the local array.
      ASYNC_MIRROR_CONNECTION_NEW_REMOTE_TARGET = 2; // New connection, need to validate.

   private static final long serialVersionUID = 1L;
}
