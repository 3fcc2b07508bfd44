/*
 * Wraps one int role code for an async mirror group and converts it to and from XDR. Unlike the
 * descriptor classes, it writes the bare int with no length frame, so the value takes exactly one
 * XDR int on the wire.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupRole implements XDRType, SYMbolAPIConstants  
{
      public AsyncMirrorGroupRole()
      {
      }

      public AsyncMirrorGroupRole(AsyncMirrorGroupRole that)
      {
         this.value = that.value;
      }

      public AsyncMirrorGroupRole(int value)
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

      /**
       * No prepareLength/setLength framing here, so readers must not expect a length before the
       * value.
       */
      public void xdrEncode(XDROutputStream xdrs) throws RPCError
      {
            xdrs.putInt(value);
      }

      public void xdrDecode(XDRInputStream xdrs) throws RPCError
      {
           value= xdrs.getInt();
      }

      private int value;

      private static final long serialVersionUID = 1L;

      /**
       * Known role codes; setValue and xdrDecode accept any int without checking it against them.
       */
      public final static int ASYNC_MIRROR_GROUP_ROLE_UNKNOWN = 0;
      public final static int ASYNC_MIRROR_GROUP_ROLE_PRIMARY = 1;
      public final static int ASYNC_MIRROR_GROUP_ROLE_SECONDARY = 2;
}
