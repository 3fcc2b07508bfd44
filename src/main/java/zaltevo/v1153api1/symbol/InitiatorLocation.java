/*
 * Stores an initiator name as raw bytes and moves it through XDR as a variable-length opaque
 * inside a length-prefixed record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The location of an initiator.
 */
public class InitiatorLocation implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   /**
    * The initiator related to this structure.
    */
   private byte[] initiatorName;

   public InitiatorLocation() {}
   public InitiatorLocation(InitiatorLocation original) {
      // Shares the byte array with original, so writing into it changes both objects.
      this.initiatorName = original.initiatorName;
   }

   public byte[] getInitiatorName() {
      return initiatorName;
   }

   public InitiatorLocation setInitiatorName(byte[] _x) {
      this.initiatorName = _x;
      return this;
   }

   @Override
   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      // 60 is passed as the maximum opaque length on both encode and decode, so the two calls must
      // keep the same limit.
      xdrs.putVariableOpaque(initiatorName, 60);
      xdrs.setLength(_base);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         // A zero-length record skips this read and leaves initiatorName at its previous value,
         // which is null on a new object.
         initiatorName = xdrs.getVariableOpaque(60);
      }
      xdrs.skip(_last - xdrs.getPosition());
   }

}
