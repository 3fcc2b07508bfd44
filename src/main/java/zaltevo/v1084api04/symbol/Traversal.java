package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * enumeration representing the pseudo-geometry traversal specification for drive enclosures
 *
 */
public class Traversal implements XDRType, SYMbolAPIConstants
{
   private static final long serialVersionUID = 1L;

   /** constant representing the set of values */
   public static final int
      TRAVERSAL_NONE = 1,
      TRAVERSAL_LEFT_TO_RIGHT = 2,
      TRAVERSAL_RIGHT_TO_LEFT = 3,
      TRAVERSAL_TOP_TO_BOTTOM = 4,
      TRAVERSAL_FRONT_TO_BACK = 5;

   private int value;

   /** default constructor */
   public Traversal() {}

   /** copy constructor */
   public Traversal(Traversal source)
   {
      this.value = source.value;
   }

   /** constructor that specifies initial value */
   public Traversal(int initialValue)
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
