/*
 * Wraps a single string attribute value, encoded as a bare XDR string with no length prefix of its
 * own.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TrayAttributeValue implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public TrayAttributeValue() {}
   public TrayAttributeValue(TrayAttributeValue that)
   {
      this.value = that.value;
   }

   private String value;
   public String getValue() { return this.value; }
   public void setValue(String newValue) { this.value = newValue; }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      xdrs.putString(this.value);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      // Always overwrites value. There is no length check here, so the enclosing TrayAttribute
      // decides whether this is reached.
      this.value = xdrs.getString();
   }
}
