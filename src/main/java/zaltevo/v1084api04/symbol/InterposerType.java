/*
 * Wraps a single int code for the kind of interposer and writes it as a bare XDR int with no
 * length prefix, unlike the record classes that embed it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class InterposerType implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public InterposerType()
   {
   }

   public InterposerType(InterposerType o)
   {
      value = o.value;
   }

public static final int INTERPOSER_TYPE_UNKNOWN = 0;
   public static final int INTERPOSER_TYPE_FC_TO_SAS = 1;

/**
 * Defaults to 0, which equals INTERPOSER_TYPE_UNKNOWN; the setter and decode accept any int, not
 * only the two listed codes.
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

   public InterposerType(int value)
   {
      this.value = value;
   }
}

// End of InterposerType.java
