/*
 * Carries the request to recover one member of an asynchronous mirror group, plus a flag on
 * whether deleting a recovery point is allowed, and converts it to and from XDR. The encoded
 * record is length-framed, with the member reference first and the flag second, and xdrDecode
 * reads them in that order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupRecoverDescriptor implements XDRType, SYMbolAPIConstants  
{
      public AsyncMirrorGroupRecoverDescriptor()
      {
      }

      /**
       * The member reference is shared with the source rather than cloned.
       */
      public AsyncMirrorGroupRecoverDescriptor(AsyncMirrorGroupRecoverDescriptor that)
      {
         this.memberRef = that.memberRef;
         this.deleteRecoveryPointIfNecessary = that.deleteRecoveryPointIfNecessary;
      }

      public AsyncMirrorGroupMemberRef getMemberRef()
      {
          return memberRef;
      }

      public void setMemberRef(AsyncMirrorGroupMemberRef aValue)
      {
          memberRef = aValue;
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
         memberRef.xdrEncode(xdrs);
           xdrs.putBoolean(deleteRecoveryPointIfNecessary);
         xdrs.setLength(origin);
      }

      /**
       * nextPos marks the end of the record; the flag is read only if bytes remain after the
       * member reference, otherwise it keeps its current value. Any unread tail up to nextPos is
       * skipped so the next item starts at the right place.
       */
      public void xdrDecode(XDRInputStream xdrs) throws RPCError
      {
         int nextPos = xdrs.getInt() + xdrs.getPosition();
         if (xdrs.getPosition() < nextPos)
            memberRef.xdrDecode(xdrs);
         if (xdrs.getPosition() < nextPos)
             deleteRecoveryPointIfNecessary= xdrs.getBoolean();
         xdrs.skip(nextPos - xdrs.getPosition());
      }

      /**
       * Created up front because xdrDecode decodes into it in place instead of creating a new one.
       */
      private AsyncMirrorGroupMemberRef memberRef = new AsyncMirrorGroupMemberRef();
      private boolean deleteRecoveryPointIfNecessary;

      private static final long serialVersionUID = 1L;

}
