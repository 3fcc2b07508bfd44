/*
 * Holds a single firmware version string and converts it to and from a length-prefixed XDR record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class LockdownCtrlFwVersion implements XDRType, SYMbolAPIConstants
{

   public LockdownCtrlFwVersion()
   {
   }

   /**
    * Copies the reference; Java Strings are immutable, so the two objects cannot affect each other
    * through this field.
    */
   public LockdownCtrlFwVersion(LockdownCtrlFwVersion other)
   {
      fwVersion = other.fwVersion;
   }

   private String fwVersion;

   public String getFwVersion()
   {
      return fwVersion;
   }

   public LockdownCtrlFwVersion setFwVersion(String _x)
   {
      fwVersion = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
   {
      int _base = xdrs.prepareLength();
      xdrs.putString(fwVersion);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
   {
      // With a byte count of 0 the string read is passed over, leaving fwVersion as it was, which
      // is null for a freshly constructed object.
      int _last = xdrs.getInt();
      _last += xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         fwVersion = xdrs.getString();
      }
      xdrs.skip(_last - xdrs.getPosition());
   }

   private static final long serialVersionUID = 1L;
}
