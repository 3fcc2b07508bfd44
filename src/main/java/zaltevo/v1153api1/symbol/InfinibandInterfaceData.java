/*
 * Holds one flag saying whether an Infiniband interface carries iSER, and moves it to and from a
 * length-prefixed XDR record. Decoding accepts records that are shorter or longer than the single
 * field written here.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Infiniband interface specific data.
 */
public class InfinibandInterfaceData implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   /** specifies whether this interface is iSER over Infiniband. */
   private boolean isIser;

   public InfinibandInterfaceData() {}
   public InfinibandInterfaceData(InfinibandInterfaceData original) {
      this.isIser = original.isIser;
   }

   public boolean getIsIser() {
      return isIser;
   }

   public InfinibandInterfaceData setIsIser(boolean _x) {
      this.isIser = _x;
      return this;
   }

   @Override
   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      int _base = xdrs.prepareLength();
      xdrs.putBoolean(isIser);
      xdrs.setLength(_base);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      // _last is the absolute end of the record: a length of 8 read while the position then stands
      // at 100 gives 108. A zero length leaves isIser unchanged, and skip discards any bytes
      // beyond the flag.
      int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         isIser = xdrs.getBoolean();
      }
      xdrs.skip(_last - xdrs.getPosition());
   }

}
