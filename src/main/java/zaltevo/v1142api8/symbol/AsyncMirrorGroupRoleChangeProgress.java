/*
 * Wraps one int that reports the progress of a role change on an async mirror group and converts
 * it to and from XDR as a bare int, with no length frame.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupRoleChangeProgress implements XDRType, SYMbolAPIConstants  
{
      public AsyncMirrorGroupRoleChangeProgress()
      {
      }

      public AsyncMirrorGroupRoleChangeProgress(AsyncMirrorGroupRoleChangeProgress that)
      {
         this.value = that.value;
      }

      public AsyncMirrorGroupRoleChangeProgress(int value)
      {
           this.value = value;
      }

      public int getValue()
      {
          return value;
      }

      public void setValue(int aValue)
      {
          value = aValue;
      }      

      public void xdrEncode(XDROutputStream xdrs) throws RPCError
      {
            xdrs.putInt(value);
      }

      /**
       * Reads exactly one int and stores it as is, even if it matches none of the constants below.
       */
      public void xdrDecode(XDRInputStream xdrs) throws RPCError
      {
           value= xdrs.getInt();
      }

      private int value;

      private static final long serialVersionUID = 1L;

      /**
       * Known progress codes; a new object holds 0, the unknown code, until set.
       */
      public final static int AMG_ROLE_CHANGE_UNKNOWN = 0;
      public final static int AMG_ROLE_CHANGE_NONE = 1;
      public final static int AMG_ROLE_CHANGE_PENDING = 2;
      public final static int AMG_ROLE_CHANGE_IN_PROGRESS = 3;
}
