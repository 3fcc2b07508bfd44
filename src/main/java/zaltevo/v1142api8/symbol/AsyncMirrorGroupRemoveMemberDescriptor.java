/*
 * Describes removing a member from an asynchronous mirror group: the group and member references
 * plus two flags, one to retain repository members and one to force. xdrEncode writes group,
 * member, retain and force in that order inside a length-framed record, and xdrDecode reads them
 * in the same order. Each reference field starts as a fresh object so decoding can fill it in
 * place.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupRemoveMemberDescriptor implements XDRType, SYMbolAPIConstants  
{
      public AsyncMirrorGroupRemoveMemberDescriptor()
      {
      }

      /**
       * Both references are assigned, not cloned, so the copy shares them with the source; only
       * the two booleans are independent.
       */
      public AsyncMirrorGroupRemoveMemberDescriptor(AsyncMirrorGroupRemoveMemberDescriptor that)
      {
         this.groupRef = that.groupRef;
         this.memberRef = that.memberRef;
         this.retainRepositoryMembers = that.retainRepositoryMembers;
         this.force = that.force;
      }

      public AsyncMirrorGroupRef getGroupRef()
      {
          return groupRef;
      }

      public void setGroupRef(AsyncMirrorGroupRef aValue)
      {
          groupRef = aValue;
      }      

      public AsyncMirrorGroupMemberRef getMemberRef()
      {
          return memberRef;
      }

      public void setMemberRef(AsyncMirrorGroupMemberRef aValue)
      {
          memberRef = aValue;
      }      

      public boolean getRetainRepositoryMembers()
      {
          return retainRepositoryMembers;
      }

      public void setRetainRepositoryMembers(boolean aValue)
      {
          retainRepositoryMembers = aValue;
      }      

      public boolean getForce()
      {
          return force;
      }

      public void setForce(boolean aValue)
      {
          force = aValue;
      }      

      /**
       * Both references must be non-null, or their xdrEncode call throws NullPointerException.
       * setLength is called only after the last boolean, so the record length covers all four
       * fields.
       */
      public void xdrEncode(XDROutputStream xdrs) throws RPCError
      {
         int origin = xdrs.prepareLength();
         groupRef.xdrEncode(xdrs);
         memberRef.xdrEncode(xdrs);
           xdrs.putBoolean(retainRepositoryMembers);
           xdrs.putBoolean(force);
         xdrs.setLength(origin);
      }

      /**
       * Fields are read in order only while the position is before nextPos: a record ending after
       * the member reference leaves both flags at their current values, false on a new object. The
       * closing skip drops any extra bytes so the stream ends exactly at nextPos.
       */
      public void xdrDecode(XDRInputStream xdrs) throws RPCError
      {
         int nextPos = xdrs.getInt() + xdrs.getPosition();
         if (xdrs.getPosition() < nextPos)
            groupRef.xdrDecode(xdrs);
         if (xdrs.getPosition() < nextPos)
            memberRef.xdrDecode(xdrs);
         if (xdrs.getPosition() < nextPos)
             retainRepositoryMembers= xdrs.getBoolean();
         if (xdrs.getPosition() < nextPos)
             force= xdrs.getBoolean();
         xdrs.skip(nextPos - xdrs.getPosition());
      }

      private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
      private AsyncMirrorGroupMemberRef memberRef = new AsyncMirrorGroupMemberRef();
      private boolean retainRepositoryMembers;
      private boolean force;

      private static final long serialVersionUID = 1L;

}
