/*
 * Describes resuming an asynchronous mirror group, with a flag on whether deleting a recovery
 * point is allowed, and converts it to and from XDR. xdrEncode writes the group reference and then
 * the flag inside a length-framed record, and xdrDecode reads them back in that order. The copy
 * constructor shares the group reference with its source.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupResumeDescriptor implements XDRType, SYMbolAPIConstants  
{
      public AsyncMirrorGroupResumeDescriptor()
      {
      }

      public AsyncMirrorGroupResumeDescriptor(AsyncMirrorGroupResumeDescriptor that)
      {
         this.groupRef = that.groupRef;
         this.deleteRecoveryPointIfNecessary = that.deleteRecoveryPointIfNecessary;
      }

      public AsyncMirrorGroupRef getGroupRef()
      {
          return groupRef;
      }

      public void setGroupRef(AsyncMirrorGroupRef aValue)
      {
          groupRef = aValue;
      }      

      public boolean getDeleteRecoveryPointIfNecessary()
      {
          return deleteRecoveryPointIfNecessary;
      }

      public void setDeleteRecoveryPointIfNecessary(boolean aValue)
      {
          deleteRecoveryPointIfNecessary = aValue;
      }      

      public void xdrEncode(XDROutputStream xdrs) throws RPCError
      {
         int origin = xdrs.prepareLength();
         groupRef.xdrEncode(xdrs);
           xdrs.putBoolean(deleteRecoveryPointIfNecessary);
         xdrs.setLength(origin);
      }

      /**
       * The flag is read only if the record still has bytes after the group reference, so a record
       * holding only the reference leaves the flag unchanged. Extra trailing bytes are skipped up
       * to nextPos.
       */
      public void xdrDecode(XDRInputStream xdrs) throws RPCError
      {
         int nextPos = xdrs.getInt() + xdrs.getPosition();
         if (xdrs.getPosition() < nextPos)
            groupRef.xdrDecode(xdrs);
         if (xdrs.getPosition() < nextPos)
             deleteRecoveryPointIfNecessary= xdrs.getBoolean();
         xdrs.skip(nextPos - xdrs.getPosition());
      }

      /**
       * Must stay non-null, because xdrEncode calls it directly and xdrDecode decodes into it in
       * place.
       */
      private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
      private boolean deleteRecoveryPointIfNecessary;

      private static final long serialVersionUID = 1L;

}
