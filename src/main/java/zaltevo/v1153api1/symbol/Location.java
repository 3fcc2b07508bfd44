/*
 * Holds a position record of tray reference, slot, parent object reference, position number and
 * byte label, and converts it to and from XDR. Encoding writes the fields in that order between
 * prepareLength and setLength. Decoding reads a leading byte count, reads fields in the same order
 * only while bytes remain, then skips the rest, so fields a short record omits keep their prior
 * values.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class Location implements XDRType, SYMbolAPIConstants
{

   public Location()
   {
   }

   /**
    * Shallow copy: the new object shares the other object's TrayRef, ObjectReference and label
    * array, so a change made to one of them through either object shows in both.
    */
   public Location(Location other)
   {
      trayRef = other.trayRef;
      slot = other.slot;
      locationParent = other.locationParent;
      locationPosition = other.locationPosition;
      label = other.label;
   }

   private TrayRef trayRef = new TrayRef();

   public TrayRef getTrayRef()
   {
      return trayRef;
   }

   public Location setTrayRef(TrayRef _x)
   {
      trayRef = _x;
      return this;
   }

   private int slot;

   public int getSlot()
   {
      return slot;
   }

   public Location setSlot(int _x)
   {
      slot = _x;
      return this;
   }

   private ObjectReference locationParent = new ObjectReference();

   public ObjectReference getLocationParent()
   {
      return locationParent;
   }

   public Location setLocationParent(ObjectReference _x)
   {
      locationParent = _x;
      return this;
   }

   private int locationPosition;

   public int getLocationPosition()
   {
      return locationPosition;
   }

   public Location setLocationPosition(int _x)
   {
      locationPosition = _x;
      return this;
   }

   private byte[] label;

   public byte[] getLabel()
   {
      return label;
   }

   public Location setLabel(byte[] _x)
   {
      label = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
   {
      int _base = xdrs.prepareLength();
      trayRef.xdrEncode(xdrs);
      xdrs.putInt(slot);
      locationParent.xdrEncode(xdrs);
      xdrs.putInt(locationPosition);
      xdrs.putVariableOpaque(label);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
   {
      // _last becomes the end offset of this record; for example, a count of 40 with the stream
      // then at position 100 gives 140, and each guard below stops reading fields once 140 is
      // reached.
      int _last = xdrs.getInt();
      _last += xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         trayRef.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         slot = xdrs.getInt();
      }
      if (xdrs.getPosition() < _last) {
         locationParent.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         locationPosition = xdrs.getInt();
      }
      if (xdrs.getPosition() < _last) {
         label = xdrs.getVariableOpaque();
      }
      xdrs.skip(_last - xdrs.getPosition());
   }

   private static final long serialVersionUID = 1L;
}
