package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Represents an enumeration of thin volume repository expansion policies. Instances of this object are used to indicate the
 * desired thin volume repository expansion policy for a specified thin virtual volume on the storage array.
 * Valid value are:
 * - THIN_EXPANSION_POLICY_UNKNOWN
 * - THIN_EXPANSION_POLICY_MANUAL
 * - THIN_EXPANSION_POLICY_AUTOMATIC
 *
 */
public class ThinVolumeRepositoryExpansionPolicy implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   /** constant representing the set of values */
   public static final int
      THIN_EXPANSION_POLICY_UNKNOWN = 0,
      THIN_EXPANSION_POLICY_MANUAL = 1,
      THIN_EXPANSION_POLICY_AUTOMATIC = 2;

   private int value;

   /** default constructor */
   public ThinVolumeRepositoryExpansionPolicy() {}

   /** copy constructor */
   public ThinVolumeRepositoryExpansionPolicy(ThinVolumeRepositoryExpansionPolicy source)
   {
      this.value = source.value;
   }

   /** constructor that specifies initial value */
   public ThinVolumeRepositoryExpansionPolicy(int initialValue)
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
