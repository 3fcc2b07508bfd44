package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Represents an enumeration of possible thin volume status codes.
 * - THIN_VOL_STATUS_UNKNOWN
 * - THIN_VOL_STATUS_OPTIMAL
 * - THIN_VOL_STATUS_FULL
 * - THIN_VOL_STATUS_OVER_THRESH
 * - THIN_VOL_STATUS_FAILED
 * - THIN_VOL_STATUS_INITIALIZING
 *
 */
public class ThinVolumeStatus implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   /** constant representing the set of values */
   public static final int
      THIN_VOL_STATUS_UNKNOWN = 0,
      THIN_VOL_STATUS_OPTIMAL = 1,
      THIN_VOL_STATUS_FULL = 2,
      THIN_VOL_STATUS_OVER_THRESH = 3,
      THIN_VOL_STATUS_FAILED = 4,
      THIN_VOL_STATUS_INITIALIZING = 5;

   private int value;

   /** default constructor */
   public ThinVolumeStatus() {}

   /** copy constructor */
   public ThinVolumeStatus(ThinVolumeStatus source)
   {
      this.value = source.value;
   }

   /** constructor that specifies initial value */
   public ThinVolumeStatus(int initialValue)
   {
      this.value = initialValue;
   }

   /** Returns the object's value, one of the constants defined by this class. */
   public int getValue()
   {
      return value;
   }

   /** Sets the object's value, one of the constants defined by this class. */
   public void setValue(int value)
   {
      this.value = value;
   }

   /** Encodes the object to the stream as XDR. */
   public void xdrEncode(XDROutputStream xdrs) throws RPCError
   {
      xdrs.putInt(value);
   }

   /** Decodes the object from the stream as XDR. */
   public void xdrDecode(XDRInputStream xdrs) throws RPCError
   {
      value = xdrs.getInt();
   }
}
