/*
 * Wraps an array of async mirror group references and converts it to and from XDR as a
 * length-framed record holding a count followed by each reference. The array is stored and
 * returned as is, with no copy, and the copy constructor shares the same array.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class AsyncMirrorGroupRefList implements XDRType, SYMbolAPIConstants  
{
      public AsyncMirrorGroupRefList()
      {
      }

      public AsyncMirrorGroupRefList(AsyncMirrorGroupRefList that)
      {
         this.groupRef = that.groupRef;
      }

      public AsyncMirrorGroupRef[] getGroupRef()
      {
          return groupRef;
      }

      public void setGroupRef(AsyncMirrorGroupRef[] aValue)
      {
          groupRef = aValue;
      }      

      /**
       * A null array is written as a count of 0, so it decodes back as an empty array, not null; a
       * null element inside the array throws NullPointerException at its xdrEncode call.
       */
      public void xdrEncode(XDROutputStream xdrs) throws RPCError
      {
         int origin = xdrs.prepareLength();
         int tempSize = groupRef == null ? 0 : groupRef.length;
           xdrs.putInt(tempSize);
         for (int i = 0; i < tempSize; i++) {
            groupRef[i].xdrEncode(xdrs);
         }
         xdrs.setLength(origin);
      }

      public void xdrDecode(XDRInputStream xdrs) throws RPCError
      {
         int nextPos = xdrs.getInt() + xdrs.getPosition();
         // If the record is empty, groupRef keeps its previous value, which is null on a new
         // object.
         if (xdrs.getPosition() < nextPos)
         {
            int tempSize = xdrs.getInt();
            // The initial list size is capped by the bytes left in the record and floored at 0.
            // For example, a count of 1000 with 40 bytes remaining gives a capacity of 40, and a
            // negative count gives 0 and an empty array, since the loop then never runs.
            int capacity = Math.max(0, Math.min(tempSize, nextPos - xdrs.getPosition()));
            List<AsyncMirrorGroupRef> decoded = new ArrayList<AsyncMirrorGroupRef>(capacity);
            for (int i=0; i < tempSize; i++) {
               AsyncMirrorGroupRef ref = new AsyncMirrorGroupRef();
               ref.xdrDecode(xdrs);
               decoded.add(ref);
            }
            groupRef = decoded.toArray(new AsyncMirrorGroupRef[decoded.size()]);
         }
         xdrs.skip(nextPos - xdrs.getPosition());
      }

      private AsyncMirrorGroupRef[] groupRef;

      private static final long serialVersionUID = 1L;

}
