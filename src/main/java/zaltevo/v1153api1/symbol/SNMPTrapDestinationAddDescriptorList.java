/*
 * Wraps an array of SNMPTrapDestinationAddDescriptor so it can travel as one XDR value. The
 * encoder writes an element count and then each element's own encoding, inside a length-framed
 * body. The decoder reads that frame back into a fresh array. The copy constructor and the setter
 * share the caller's array rather than copying it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPTrapDestinationAddDescriptorList
   implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   private SNMPTrapDestinationAddDescriptor []trapDestinationAddDescriptor;

   public SNMPTrapDestinationAddDescriptorList() {
   }

   public SNMPTrapDestinationAddDescriptorList(SNMPTrapDestinationAddDescriptorList original) {
      trapDestinationAddDescriptor = original.trapDestinationAddDescriptor;;
   }

   public SNMPTrapDestinationAddDescriptor []getTrapDestinationAddDescriptor() {
      return trapDestinationAddDescriptor;
   }

   public SNMPTrapDestinationAddDescriptorList setTrapDestinationAddDescriptor(SNMPTrapDestinationAddDescriptor []_x) {
      trapDestinationAddDescriptor = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
         throws RPCError {
      int _base = xdrs.prepareLength();
      // A null array is sent as count 0, so after a round trip the receiver holds an empty array,
      // not null. Every element must be non-null, because each one is encoded in turn.
      int _cnt = trapDestinationAddDescriptor == null ? 0 : trapDestinationAddDescriptor.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++)
         trapDestinationAddDescriptor[_i].xdrEncode(xdrs);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs)
         throws RPCError {
      int _last = xdrs.getInt();
      // _last becomes the absolute end of this body: for example, a length of 20 read at position
      // 104 gives 124.
      _last += xdrs.getPosition();
      // An empty body leaves the array untouched, and on a freshly built object that array is
      // null.
      if (xdrs.getPosition() < _last) {
         int _cnt = xdrs.getInt();
         trapDestinationAddDescriptor = new SNMPTrapDestinationAddDescriptor[_cnt];
         for (int _i = 0; _i < _cnt; _i++) {
            trapDestinationAddDescriptor[_i] = new SNMPTrapDestinationAddDescriptor();
            trapDestinationAddDescriptor[_i].xdrDecode(xdrs);
         }
      }
      // Skips any bytes the elements did not consume, so a longer body from the peer still leaves
      // the stream at the next value.
      xdrs.skip(_last - xdrs.getPosition());
   }
}
