/*
 * Holds a trap receiver IP address and a community name, and moves them through XDR inside one
 * length frame, address first and then the string. Decoding reads each field only while the frame
 * has bytes left. A body that ends after the address therefore leaves communityName as it was,
 * which is null on a new object. The copy constructor shares the address object with the original.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPTrapDestinationTestDescriptor
   implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   private IpVxAddress trapReceiverIpAddress = new IpVxAddress();
   private String communityName;

   public SNMPTrapDestinationTestDescriptor() {
   }

   public SNMPTrapDestinationTestDescriptor(SNMPTrapDestinationTestDescriptor original) {
      trapReceiverIpAddress = original.trapReceiverIpAddress;
      communityName = original.communityName;;
   }

   public IpVxAddress getTrapReceiverIpAddress() {
      return trapReceiverIpAddress;
   }

   public SNMPTrapDestinationTestDescriptor setTrapReceiverIpAddress(IpVxAddress _x) {
      trapReceiverIpAddress = _x;
      return this;
   }

   public String getCommunityName() {
      return communityName;
   }

   public SNMPTrapDestinationTestDescriptor setCommunityName(String _x) {
      communityName = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
         throws RPCError {
      // setLength(_base) must follow the last field, so the frame's length covers both the address
      // and the string.
      int _base = xdrs.prepareLength();
      trapReceiverIpAddress.xdrEncode(xdrs);
      xdrs.putString(communityName);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs)
         throws RPCError {
      int _last = xdrs.getInt();
      // Absolute end of this body, for example a length of 16 read at position 40 gives 56.
      _last += xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         trapReceiverIpAddress.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         communityName = xdrs.getString();
      }
      // Skips anything after the two fields read here, so the stream ends at this frame's end.
      xdrs.skip(_last - xdrs.getPosition());
   }
}
