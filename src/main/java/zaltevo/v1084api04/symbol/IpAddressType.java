/*
 * Holds an int code for the IP address family and writes it as a bare XDR int with no length
 * prefix.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IpAddressType implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public IpAddressType()
   {
   }

   public IpAddressType(IpAddressType o)
   {
      value = o.value;
   }

public static final int IPV4 = 0;
   public static final int IPV6 = 1;

/**
 * Defaults to 0, the IPV4 code; the setter, the int constructor and decode accept any int.
 */
private int value;
   public int getValue()
   {
      return value;
   }

   public void setValue(int value)
   {
      this.value = value;
   }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      xdrs.putInt(value);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      value = xdrs.getInt();
   }

   /**
    * Lets callers build one from a code such as IPV6 (1) in a single step.
    */
   public IpAddressType(int value)
   {
      this.value = value;
   }
}

// End of IpAddressType.java
