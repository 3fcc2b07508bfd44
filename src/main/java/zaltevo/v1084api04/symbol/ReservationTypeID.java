/*
 * Wraps one int that selects a reservation type, with the seven named values 0 through 6 kept as
 * constants, and reads or writes it as a single bare XDR int. Nothing checks the int against the
 * constants, so any value that is set or decoded is kept as it is.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class ReservationTypeID implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   public static final int RES_TYPE_NO_RESERVATION = 0;
   public static final int RES_TYPE_WRITE_EXCL = 1;
   public static final int RES_TYPE_EXCL_ACCESS = 2;
   public static final int RES_TYPE_WRITE_EXCL_REG_ONLY = 3;
   public static final int RES_TYPE_EXCL_ACCESS_REG_ONLY = 4;
   public static final int RES_TYPE_WRITE_EXCL_ALL_REG = 5;
   public static final int RES_TYPE_EXCL_ACCESS_ALL_REG = 6;
   /**
    * Starts at 0, so a default-built instance equals RES_TYPE_NO_RESERVATION.
    */
   private int value;

   public ReservationTypeID() {
   }

   public ReservationTypeID(ReservationTypeID that) {
      this.value = that.value;
   }

   public ReservationTypeID(int _value) {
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
