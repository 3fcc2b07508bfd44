/*
 * Serialises an array of SNMPTrapDestinationRef as one XDR value: a length frame holding an int
 * count and then each reference's own encoding. Decoding builds a fresh reference for each slot.
 * The setter, getter and copy constructor share the array itself rather than copying it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPTrapDestinationRefList
   implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   private SNMPTrapDestinationRef []trapDestinationRef;

   public SNMPTrapDestinationRefList() {
   }

   public SNMPTrapDestinationRefList(SNMPTrapDestinationRefList original) {
      trapDestinationRef = original.trapDestinationRef;;
   }

   public SNMPTrapDestinationRef []getTrapDestinationRef() {
      return trapDestinationRef;
   }

   public SNMPTrapDestinationRefList setTrapDestinationRef(SNMPTrapDestinationRef []_x) {
      trapDestinationRef = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
         throws RPCError {
      int _base = xdrs.prepareLength();
      // A null array goes out as count 0, so the peer sees an empty list, and each element must be
      // non-null.
      int _cnt = trapDestinationRef == null ? 0 : trapDestinationRef.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++)
         trapDestinationRef[_i].xdrEncode(xdrs);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs)
         throws RPCError {
      int _last = xdrs.getInt();
      // Converts the framed length into the absolute position where this list ends.
      _last += xdrs.getPosition();
      // With a zero-length body the count is never read and the array keeps its previous value.
      if (xdrs.getPosition() < _last) {
         int _cnt = xdrs.getInt();
         trapDestinationRef = new SNMPTrapDestinationRef[_cnt];
         for (int _i = 0; _i < _cnt; _i++) {
            trapDestinationRef[_i] = new SNMPTrapDestinationRef();
            trapDestinationRef[_i].xdrDecode(xdrs);
         }
      }
      // Skips trailing bytes beyond the decoded references, or nothing when they filled the body
      // exactly.
      xdrs.skip(_last - xdrs.getPosition());
   }
}
