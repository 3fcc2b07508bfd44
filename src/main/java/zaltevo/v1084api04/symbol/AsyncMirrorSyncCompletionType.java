/*
 * Wraps a single int that tags how a synchronization finished, with constants for the known tags,
 * and writes it as a bare XDR int with no length prefix.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorSyncCompletionType
   implements XDRType, SYMbolAPIConstants
   {
   private static final long serialVersionUID = 1L;
   /**
    * The completion detail switch branches on these values, and only TERMINATED (1) makes a
    * termination reason follow on the wire.
    */
   public static final int ASYNC_MIRROR_SYNC_COMPLETION_UNKNOWN = 0x00000000;
   public static final int ASYNC_MIRROR_SYNC_COMPLETION_TERMINATED = 0x00000001;
   public static final int ASYNC_MIRROR_SYNC_COMPLETION_OK = 0x00000002;

   private int value;

   public int getValue()
      {
      return value;
      }

   public void setValue(int _data)
      {
      this.value = _data;
      }

   public void xdrEncode(XDROutputStream _xdr) throws RPCError
      {
      _xdr.putInt(value);
      }

   public void xdrDecode(XDRInputStream _xdr) throws RPCError
      {
      // There is no range check, so an unlisted value is stored and later falls through to the
      // default branch of the completion detail switch.
      value = _xdr.getInt();
      }

   public AsyncMirrorSyncCompletionType() {}
   
   public AsyncMirrorSyncCompletionType(AsyncMirrorSyncCompletionType _source)
      {
      this.value                   = _source.value;
      }

   public AsyncMirrorSyncCompletionType(int value)
      {
      this.value = value;
      }
   }
