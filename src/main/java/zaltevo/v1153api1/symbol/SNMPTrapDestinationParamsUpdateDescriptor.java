/*
 * Carries the three values of a trap-destination parameter update and converts them to and from
 * XDR: a destination reference, a community reference and the authentication-failure trap flag.
 * Encoding writes them in that fixed order inside a length-framed body. Decoding reads the same
 * order but stops at the frame's end, so fields the peer did not send keep their current values.
 * The nested reference objects are created up front, so encode and decode can call into them
 * directly, and the copy constructor shares them with the original rather than cloning them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SNMPTrapDestinationParamsUpdateDescriptor
   implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   private SNMPTrapDestinationRef trapDestinationRef = new SNMPTrapDestinationRef();
   private SNMPCommunityRef communityRef = new SNMPCommunityRef();
   private boolean sendAuthenticationFailureTraps;

   public SNMPTrapDestinationParamsUpdateDescriptor() {
   }

   public SNMPTrapDestinationParamsUpdateDescriptor(SNMPTrapDestinationParamsUpdateDescriptor original) {
      trapDestinationRef = original.trapDestinationRef;
      communityRef = original.communityRef;;
      sendAuthenticationFailureTraps = original.sendAuthenticationFailureTraps;;
   }

   public SNMPTrapDestinationRef getTrapDestinationRef() {
      return trapDestinationRef;
   }

   public SNMPTrapDestinationParamsUpdateDescriptor setTrapDestinationRef(SNMPTrapDestinationRef _x) {
      trapDestinationRef = _x;
      return this;
   }

   public SNMPCommunityRef getCommunityRef() {
      return communityRef;
   }

   public SNMPTrapDestinationParamsUpdateDescriptor setCommunityRef(SNMPCommunityRef _x) {
      communityRef = _x;
      return this;
   }

   public boolean getSendAuthenticationFailureTraps() {
      return sendAuthenticationFailureTraps;
   }

   public SNMPTrapDestinationParamsUpdateDescriptor setSendAuthenticationFailureTraps(boolean _x) {
      sendAuthenticationFailureTraps = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
         throws RPCError {
      // The base returned by prepareLength is handed to setLength after the last field, so the
      // frame spans all three fields.
      int _base = xdrs.prepareLength();
      trapDestinationRef.xdrEncode(xdrs);
      communityRef.xdrEncode(xdrs);
      xdrs.putBoolean(sendAuthenticationFailureTraps);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs)
         throws RPCError {
      int _last = xdrs.getInt();
      // Turns the relative body length into an absolute end position, which each guard below
      // compares against.
      _last += xdrs.getPosition();
      // Each guard checks for remaining body before reading, so a shorter body leaves later fields
      // at their defaults: with a body holding only the two references, the flag stays false.
      if (xdrs.getPosition() < _last) {
         trapDestinationRef.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         communityRef.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         sendAuthenticationFailureTraps = xdrs.getBoolean();
      }
      // Discards trailing fields this class does not read, so a longer body still leaves the
      // stream at the following value.
      xdrs.skip(_last - xdrs.getPosition());
   }
}
