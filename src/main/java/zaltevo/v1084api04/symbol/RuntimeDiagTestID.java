/*
 * Wraps one int choosing which runtime diagnostic test runs, with constants 0 through 3, where 0
 * means all tests. RuntimeDiagDescriptor encodes it as a bare XDR int inside its own body.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class RuntimeDiagTestID implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   public static final int RUNTIME_DIAG_TEST_ALL = 0;
   public static final int RUNTIME_DIAG_TEST_READ = 1;
   public static final int RUNTIME_DIAG_TEST_LOOPBACK_DATA = 2;
   public static final int RUNTIME_DIAG_TEST_WRITE = 3;
   /**
    * A default-built instance holds 0, RUNTIME_DIAG_TEST_ALL. Decoding accepts any int without
    * checking it against the constants.
    */
   private int value;

   public RuntimeDiagTestID() {
   }

   public RuntimeDiagTestID(RuntimeDiagTestID that) {
      this.value = that.value;
   }

   public RuntimeDiagTestID(int _value) {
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
