/*
 * Wraps one int rollback priority, read and written as a single bare XDR int with no range check.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class RollbackPriority implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   /**
    * The constants run from 0 for highest to 4 for lowest, so a smaller number names a higher
    * priority, and a default-built instance holds ROLLBACK_PRIORITY_HIGHEST.
    */
   public static final int ROLLBACK_PRIORITY_HIGHEST = 0;
   public static final int ROLLBACK_PRIORITY_HIGH = 1;
   public static final int ROLLBACK_PRIORITY_MEDIUM = 2;
   public static final int ROLLBACK_PRIORITY_LOW = 3;
   public static final int ROLLBACK_PRIORITY_LOWEST = 4;
   private int value;

   public RollbackPriority() {
   }

   public RollbackPriority(RollbackPriority that) {
      this.value = that.value;
   }

   public RollbackPriority(int _value) {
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
