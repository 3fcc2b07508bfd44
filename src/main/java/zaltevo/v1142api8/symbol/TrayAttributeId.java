/*
 * Wraps a single int attribute identifier. It is encoded as a bare XDR int with no length prefix,
 * so its width is fixed and its decode always overwrites the value.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class TrayAttributeId implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   public TrayAttributeId() {}
   public TrayAttributeId(TrayAttributeId that)
   {
      this.value = that.value;
   }
   public TrayAttributeId(int value)
   {
      this.value = value;
   }

   /**
    * Named codes for value. Neither setValue nor xdrDecode restricts value to them, so any int is
    * stored and encoded.
    */
   public static final int TRAY_ATTR_ASSET_TAG = 1;
   public static final int TRAY_ATTR_CHASSIS_NAME = 2;
   public static final int TRAY_ATTR_SERVICE_TAG = 3;
   public static final int TRAY_ATTR_SPIN_UP_DELAY = 4;
   public static final int TRAY_ATTR_SPIN_UP_COUNT = 5;

   private int value;
   public int getValue() { return this.value; }
   public void setValue(int newValue) { this.value = newValue; }

   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      xdrs.putInt(this.value);
   }

   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      this.value = xdrs.getInt();
   }
}
