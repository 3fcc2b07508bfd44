/*
 * Locates a lockdown fault by pairing an object type code with an object number, encoded type
 * first inside a length-prefixed XDR record. The nested LockdownFaultObjectType writes a bare int,
 * so on the wire the record is a byte count followed by two XDR ints.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class LockdownFaultLocator implements XDRType, SYMbolAPIConstants
{

   public LockdownFaultLocator()
   {
   }

   /**
    * Shallow copy: objectType is the same LockdownFaultObjectType instance, so calling setValue on
    * it changes both locators.
    */
   public LockdownFaultLocator(LockdownFaultLocator other)
   {
      objectType = other.objectType;
      objectNumber = other.objectNumber;
   }

   private LockdownFaultObjectType objectType = new LockdownFaultObjectType();

   public LockdownFaultObjectType getObjectType()
   {
      return objectType;
   }

   public LockdownFaultLocator setObjectType(LockdownFaultObjectType _x)
   {
      objectType = _x;
      return this;
   }

   private int objectNumber;

   public int getObjectNumber()
   {
      return objectNumber;
   }

   public LockdownFaultLocator setObjectNumber(int _x)
   {
      objectNumber = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
   {
      int _base = xdrs.prepareLength();
      objectType.xdrEncode(xdrs);
      xdrs.putInt(objectNumber);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
   {
      int _last = xdrs.getInt();
      _last += xdrs.getPosition();
      // If the byte count is 4, only the type is read and objectNumber keeps its earlier value.
      if (xdrs.getPosition() < _last) {
         objectType.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         objectNumber = xdrs.getInt();
      }
      xdrs.skip(_last - xdrs.getPosition());
   }

   private static final long serialVersionUID = 1L;
}
