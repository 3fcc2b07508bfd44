/*
 * Carries the group reference for suspending an asynchronous mirror group and converts it to and
 * from XDR as a length-framed record holding only that reference. The copy constructor shares the
 * reference object with its source.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupSuspendDescriptor implements XDRType, SYMbolAPIConstants  
{
      public AsyncMirrorGroupSuspendDescriptor()
      {
      }

      public AsyncMirrorGroupSuspendDescriptor(AsyncMirrorGroupSuspendDescriptor that)
      {
         this.groupRef = that.groupRef;
      }

      public AsyncMirrorGroupRef getGroupRef()
      {
          return groupRef;
      }

      public void setGroupRef(AsyncMirrorGroupRef aValue)
      {
          groupRef = aValue;
      }      

      public void xdrEncode(XDROutputStream xdrs) throws RPCError
      {
         int origin = xdrs.prepareLength();
         groupRef.xdrEncode(xdrs);
         xdrs.setLength(origin);
      }

      /**
       * nextPos is the end of the record. The reference is decoded only if the record is not
       * empty, and the skip then consumes any bytes left before nextPos.
       */
      public void xdrDecode(XDRInputStream xdrs) throws RPCError
      {
         int nextPos = xdrs.getInt() + xdrs.getPosition();
         if (xdrs.getPosition() < nextPos)
            groupRef.xdrDecode(xdrs);
         xdrs.skip(nextPos - xdrs.getPosition());
      }

      private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();

      private static final long serialVersionUID = 1L;

}
