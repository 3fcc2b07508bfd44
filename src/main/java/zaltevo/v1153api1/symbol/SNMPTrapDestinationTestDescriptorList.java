/*
 * Serialises an array of SNMPTrapDestinationTestDescriptor as a single length-framed XDR value
 * holding an int count and then each element's own framed encoding. Decoding reads the count,
 * allocates a new array of that size and fills it with freshly constructed descriptors that decode
 * themselves. The array is shared, not copied, by the constructor, getter and setter.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPTrapDestinationTestDescriptorList
   implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   private SNMPTrapDestinationTestDescriptor []trapDestinationTestDescriptor;

   public SNMPTrapDestinationTestDescriptorList() {
   }

   public SNMPTrapDestinationTestDescriptorList(SNMPTrapDestinationTestDescriptorList original) {
      trapDestinationTestDescriptor = original.trapDestinationTestDescriptor;;
   }

   public SNMPTrapDestinationTestDescriptor []getTrapDestinationTestDescriptor() {
      return trapDestinationTestDescriptor;
   }

   public SNMPTrapDestinationTestDescriptorList setTrapDestinationTestDescriptor(SNMPTrapDestinationTestDescriptor []_x) {
      trapDestinationTestDescriptor = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
         throws RPCError {
      int _base = xdrs.prepareLength();
      // A null array is written as count 0, which decodes on the other side as an empty array, and
      // each element must be non-null.
      int _cnt = trapDestinationTestDescriptor == null ? 0 : trapDestinationTestDescriptor.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++)
         trapDestinationTestDescriptor[_i].xdrEncode(xdrs);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs)
         throws RPCError {
      int _last = xdrs.getInt();
      // _last is the position where this list's body ends, used both as the guard and for the
      // final skip.
      _last += xdrs.getPosition();
      // A zero-length body skips the count entirely, leaving the array as it was.
      if (xdrs.getPosition() < _last) {
         int _cnt = xdrs.getInt();
         trapDestinationTestDescriptor = new SNMPTrapDestinationTestDescriptor[_cnt];
         for (int _i = 0; _i < _cnt; _i++) {
            trapDestinationTestDescriptor[_i] = new SNMPTrapDestinationTestDescriptor();
            trapDestinationTestDescriptor[_i].xdrDecode(xdrs);
         }
      }
      // Discards bytes the elements did not consume, keeping the stream aligned with the next
      // value.
      xdrs.skip(_last - xdrs.getPosition());
   }
}
