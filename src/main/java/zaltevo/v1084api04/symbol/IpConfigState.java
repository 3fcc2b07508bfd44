/*
 * Holds an int code for an IP configuration state and writes it as a bare XDR int with no length
 * prefix.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class IpConfigState implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public IpConfigState()
   {
   }

   public IpConfigState(IpConfigState o)
   {
      value = o.value;
   }

public static final int IP_CONFIG_STATE_UNCONFIGURED = 1;
   public static final int IP_CONFIG_STATE_ACQUIRING = 2;
   public static final int IP_CONFIG_STATE_CONFIGURED = 3;
   public static final int IP_CONFIG_STATE_INVALID = 4;

/**
 * The listed codes run from 1 to 4, so the default of 0 on a new instance matches none of them;
 * decode and setValue store any int unchecked.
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

   public IpConfigState(int value)
   {
      this.value = value;
   }
}

// End of IpConfigState.java
