/*
 * Wraps one int that picks what a configuration reset clears, encoded and decoded as a single bare
 * XDR int with no range check.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ResetConfigType implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   public static final int CLEAR_ALL = 1;
   public static final int CLEAR_STORAGE_ARRAY = 2;
   public static final int CLEAR_VOLUME_GROUPS = 3;
   /**
    * A default-built instance holds 0, which matches none of the three constants, so set a value
    * before encoding.
    */
   private int value;

   public ResetConfigType() {
   }

   public ResetConfigType(ResetConfigType that) {
      this.value = that.value;
   }

   public ResetConfigType(int _value) {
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
