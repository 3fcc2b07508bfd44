/*
 * Describes changing the role of an asynchronous mirror group: the group, the target role and two
 * flags, force and noSync. xdrEncode writes group, force, toRole and noSync in that order inside a
 * length-framed record, and xdrDecode reads them in the same order. The copy constructor shares
 * the group and role objects with its source, so changing the copy's role value also changes the
 * original's.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupRoleChangeDescriptor implements XDRType, SYMbolAPIConstants  
{
      public AsyncMirrorGroupRoleChangeDescriptor()
      {
      }

      public AsyncMirrorGroupRoleChangeDescriptor(AsyncMirrorGroupRoleChangeDescriptor that)
      {
         this.groupRef = that.groupRef;
         this.force = that.force;
         this.toRole = that.toRole;
         this.noSync = that.noSync;
      }

      public AsyncMirrorGroupRef getGroupRef()
      {
          return groupRef;
      }

      public void setGroupRef(AsyncMirrorGroupRef aValue)
      {
          groupRef = aValue;
      }      

      public boolean getForce()
      {
          return force;
      }

      public void setForce(boolean aValue)
      {
          force = aValue;
      }      

      public AsyncMirrorGroupRole getToRole()
      {
          return toRole;
      }

      public void setToRole(AsyncMirrorGroupRole aValue)
      {
          toRole = aValue;
      }      

      public boolean getNoSync()
      {
          return noSync;
      }

      public void setNoSync(boolean aValue)
      {
          noSync = aValue;
      }      

      /**
       * Both groupRef and toRole must be non-null. toRole is written as a bare int between the two
       * booleans, so this record's layout depends on that class's unframed encoding.
       */
      public void xdrEncode(XDROutputStream xdrs) throws RPCError
      {
         int origin = xdrs.prepareLength();
         groupRef.xdrEncode(xdrs);
           xdrs.putBoolean(force);
         toRole.xdrEncode(xdrs);
           xdrs.putBoolean(noSync);
         xdrs.setLength(origin);
      }

      /**
       * Each field is read only while bytes remain before nextPos, so a record that stops after
       * force leaves toRole and noSync at their current values. The final skip consumes any unread
       * bytes up to nextPos.
       */
      public void xdrDecode(XDRInputStream xdrs) throws RPCError
      {
         int nextPos = xdrs.getInt() + xdrs.getPosition();
         if (xdrs.getPosition() < nextPos)
            groupRef.xdrDecode(xdrs);
         if (xdrs.getPosition() < nextPos)
             force= xdrs.getBoolean();
         if (xdrs.getPosition() < nextPos)
            toRole.xdrDecode(xdrs);
         if (xdrs.getPosition() < nextPos)
             noSync= xdrs.getBoolean();
         xdrs.skip(nextPos - xdrs.getPosition());
      }

      private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
      private boolean force;
      /**
       * Starts as a role object holding 0, the unknown role code, until set or decoded.
       */
      private AsyncMirrorGroupRole toRole = new AsyncMirrorGroupRole();
      private boolean noSync;

      private static final long serialVersionUID = 1L;

}
