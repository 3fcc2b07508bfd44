/*
 * Wraps one InitiatorChangeableProperties as the payload for creating an initiator, nesting its
 * XDR record inside an outer length-prefixed record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Descriptor information required for creating an Initiator.
 */
public class InitiatorCreationDescriptor implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   private InitiatorChangeableProperties settings;

   public InitiatorCreationDescriptor() {
      // settings must not be null for encode or decode, and decoding fills this instance in place
      // rather than creating a new one.
      settings = new InitiatorChangeableProperties();
   }
   public InitiatorCreationDescriptor(InitiatorCreationDescriptor original) {
      // Shares the settings object with original, so decoding or setter calls on it affect both
      // descriptors.
      this.settings = original.settings;
   }

   public InitiatorChangeableProperties getSettings() {
      return settings;
   }

   public InitiatorCreationDescriptor setSettings(InitiatorChangeableProperties _x) {
      this.settings = _x;
      return this;
   }

   @Override
   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      settings.xdrEncode(xdrs);
      xdrs.setLength(_base);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         settings.xdrDecode(xdrs);
      }
      xdrs.skip(_last - xdrs.getPosition());
   }

}
