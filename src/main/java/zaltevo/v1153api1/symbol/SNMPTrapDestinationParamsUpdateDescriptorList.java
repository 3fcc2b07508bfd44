/*
 * Packs an array of SNMPTrapDestinationParamsUpdateDescriptor into one XDR value and back.
 * Encoding writes an int count and then each element, each inside its own length frame, all within
 * this list's frame. Decoding reads the count, builds a new array of that size and lets each new
 * element decode itself. The array is held by reference: the getter, setter and copy constructor
 * all share it with the caller.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPTrapDestinationParamsUpdateDescriptorList
   implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   private SNMPTrapDestinationParamsUpdateDescriptor []trapDestinationUpdateDescriptor;

   public SNMPTrapDestinationParamsUpdateDescriptorList() {
   }

   public SNMPTrapDestinationParamsUpdateDescriptorList(SNMPTrapDestinationParamsUpdateDescriptorList original) {
      trapDestinationUpdateDescriptor = original.trapDestinationUpdateDescriptor;;
   }

   public SNMPTrapDestinationParamsUpdateDescriptor []getTrapDestinationUpdateDescriptor() {
      return trapDestinationUpdateDescriptor;
   }

   public SNMPTrapDestinationParamsUpdateDescriptorList setTrapDestinationUpdateDescriptor(SNMPTrapDestinationParamsUpdateDescriptor []_x) {
      trapDestinationUpdateDescriptor = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
         throws RPCError {
      int _base = xdrs.prepareLength();
      // Null is sent as zero elements, and the elements themselves must not be null.
      int _cnt = trapDestinationUpdateDescriptor == null ? 0 : trapDestinationUpdateDescriptor.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++)
         trapDestinationUpdateDescriptor[_i].xdrEncode(xdrs);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs)
         throws RPCError {
      int _last = xdrs.getInt();
      // Absolute end of the list body: a length of 0 at position 50 gives 50, so nothing is read.
      _last += xdrs.getPosition();
      // When the body is empty, the previous array is kept as it is.
      if (xdrs.getPosition() < _last) {
         int _cnt = xdrs.getInt();
         trapDestinationUpdateDescriptor = new SNMPTrapDestinationParamsUpdateDescriptor[_cnt];
         for (int _i = 0; _i < _cnt; _i++) {
            trapDestinationUpdateDescriptor[_i] = new SNMPTrapDestinationParamsUpdateDescriptor();
            trapDestinationUpdateDescriptor[_i].xdrDecode(xdrs);
         }
      }
      // Moves past whatever the elements left unread, so the next value starts at the right place.
      xdrs.skip(_last - xdrs.getPosition());
   }
}
