/*
 * Pairs a reference to an existing initiator with the new settings for it, encoding both in that
 * order within one length-prefixed XDR record. Decoding fills the two nested objects in place,
 * reading each only while the record has bytes left.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Descriptor information used for updating the properties of an Initiator.
 */
public class InitiatorPropertiesUpdateDescriptor implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   private ScsiNodeRef initiatorRef;
   private InitiatorChangeableProperties settings;

   public InitiatorPropertiesUpdateDescriptor() {
      // Both members are created up front, since encode and decode dereference them without null
      // checks.
      initiatorRef = new ScsiNodeRef();
      settings = new InitiatorChangeableProperties();
   }
   public InitiatorPropertiesUpdateDescriptor(InitiatorPropertiesUpdateDescriptor original) {
      // Copies references only, so the new descriptor and original share initiatorRef and
      // settings.
      this.initiatorRef = original.initiatorRef;
      this.settings = original.settings;
   }

   public ScsiNodeRef getInitiatorRef() {
      return initiatorRef;
   }

   public InitiatorPropertiesUpdateDescriptor setInitiatorRef(ScsiNodeRef _x) {
      this.initiatorRef = _x;
      return this;
   }

   public InitiatorChangeableProperties getSettings() {
      return settings;
   }

   public InitiatorPropertiesUpdateDescriptor setSettings(InitiatorChangeableProperties _x) {
      this.settings = _x;
      return this;
   }

   @Override
   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      initiatorRef.xdrEncode(xdrs);
      settings.xdrEncode(xdrs);
      xdrs.setLength(_base);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // A record that ends after initiatorRef leaves settings as it was. Skip then moves the
      // stream to the end of the record, however much was read.
      int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         initiatorRef.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         settings.xdrDecode(xdrs);
      }
      xdrs.skip(_last - xdrs.getPosition());
   }

}
