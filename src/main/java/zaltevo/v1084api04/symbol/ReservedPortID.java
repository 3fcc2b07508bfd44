/*
 * Wraps one int naming a reserved port, with the constants -2 for none, -1 for all and 0 through 3
 * for single ports. It is written and read as a single bare XDR int.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ReservedPortID implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   /**
    * XDR ints are signed, so the negative values round-trip unchanged. No check limits value to
    * these six constants.
    */
   public static final int RES_PORT_NONE = -2;
   public static final int RES_PORT_ALL = -1;
   public static final int RES_PORT_A0 = 0;
   public static final int RES_PORT_A1 = 1;
   public static final int RES_PORT_B0 = 2;
   public static final int RES_PORT_B1 = 3;
   private int value;

   public ReservedPortID() {
   }

   public ReservedPortID(ReservedPortID that) {
      this.value = that.value;
   }

   public ReservedPortID(int _value) {
      this.value = _value;
   }

   public int getValue() {
      return this.value;
   }

   public void setValue(int _value) {
      this.value = _value;
   }

   public void xdrEncode(XDROutputStream os) throws RPCError {
      os.putInt(this.value);
   }

   public void xdrDecode(XDRInputStream is) throws RPCError {
      this.value = is.getInt();
   }
}
