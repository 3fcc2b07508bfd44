/*
 * Wraps one int that identifies the kind of object a lockdown fault is tied to, with codes 0
 * through 4 defined as constants, and encodes it as a bare XDR int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class LockdownFaultObjectType implements XDRType, SYMbolAPIConstants
{

   public LockdownFaultObjectType()
   {
   }

   public LockdownFaultObjectType(LockdownFaultObjectType other)
   {
      value = other.value;
   }

   /**
    * Takes the code as given; values outside 0 to 4 are not rejected here or in xdrDecode.
    */
   public LockdownFaultObjectType(int value)
   {
      this.value = value;
   }

   private int value;

   public int getValue()
   {
      return value;
   }

   /**
    * Returns this so calls can be chained.
    */
   public LockdownFaultObjectType setValue(int x)
   {
      value = x;
      return this;
   }

   public static final int LD_FAULT_OBJ_TYPE_UNKNOWN = 0;

   public static final int LD_FAULT_OBJ_TYPE_CONTROLLER = 1;

   public static final int LD_FAULT_OBJ_TYPE_HOSTBOARD = 2;

   public static final int LD_FAULT_OBJ_TYPE_CACHE_DIMM = 3;

   public static final int LD_FAULT_OBJ_TYPE_CONTROLLER_TRAY = 4;

   public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
   {
      xdrs.putInt(value);
   }

   public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
   {
      value = xdrs.getInt();
   }

   private static final long serialVersionUID = 1L;
}
