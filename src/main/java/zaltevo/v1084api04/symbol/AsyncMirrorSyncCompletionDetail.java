/*
 * Encodes a tagged union: a completion type and then, only when that type is TERMINATED, a
 * termination reason, all inside one length-prefixed XDR body. xdrEncode and xdrDecode branch on
 * the same type value. The tag therefore has to be set before encoding, and decoding always reads
 * it before the reason.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorSyncCompletionDetail
   implements XDRType, SYMbolAPIConstants
   {
   private static final long serialVersionUID = 1L;

   private AsyncMirrorSyncCompletionType completionType = new AsyncMirrorSyncCompletionType();

   public AsyncMirrorSyncCompletionType getCompletionType()
      {
      return completionType;
      }

   public void setCompletionType(AsyncMirrorSyncCompletionType _data)
      {
      this.completionType = _data;
      }

   /**
    * This field exists even when the type is not TERMINATED, and in that case it is neither
    * written nor changed by decode.
    */
   private AsyncMirrorSyncTerminationReason terminationReason = new AsyncMirrorSyncTerminationReason();

   public AsyncMirrorSyncTerminationReason getTerminationReason()
      {
      return terminationReason;
      }

   public void setTerminationReason(AsyncMirrorSyncTerminationReason _data)
      {
      this.terminationReason = _data;
      }

   public void xdrEncode(XDROutputStream _xdr) throws RPCError
      {
      int _xdr_lengthStartPosition = _xdr.prepareLength();

      completionType.xdrEncode(_xdr);

      // Type 1 writes the type followed by the reason. Types 2 and 0, and any value not listed,
      // write the type alone.
      switch(completionType.getValue())
         {
         case AsyncMirrorSyncCompletionType.ASYNC_MIRROR_SYNC_COMPLETION_TERMINATED:
            terminationReason.xdrEncode(_xdr);
            break;
         case AsyncMirrorSyncCompletionType.ASYNC_MIRROR_SYNC_COMPLETION_OK:
            break;
         case AsyncMirrorSyncCompletionType.ASYNC_MIRROR_SYNC_COMPLETION_UNKNOWN:
            break;
         default:
            break;
         }

      _xdr.setLength(_xdr_lengthStartPosition);
      }

   public void xdrDecode(XDRInputStream _xdr) throws zaltevo.v1084api04.jrpc.RPCError
      {
      int _xdr_lengthOfStructure = 0;
      int _xdr_endPosition = 0;

      _xdr_lengthOfStructure = _xdr.getInt();
      _xdr_endPosition = _xdr.getPosition() + _xdr_lengthOfStructure;

      // Read without a position check, since the branch below needs the tag.
      completionType.xdrDecode(_xdr);

      switch(completionType.getValue())
         {
         case AsyncMirrorSyncCompletionType.ASYNC_MIRROR_SYNC_COMPLETION_TERMINATED:
            // For any other tag, the previous terminationReason stays in place, so it may still
            // hold a reason from an earlier decode into the same object.
            terminationReason.xdrDecode(_xdr);
            break;
         case AsyncMirrorSyncCompletionType.ASYNC_MIRROR_SYNC_COMPLETION_OK:
            break;
         case AsyncMirrorSyncCompletionType.ASYNC_MIRROR_SYNC_COMPLETION_UNKNOWN:
            break;
         default:
            break;
         }

      // Moves past any part of the declared body not consumed above, whichever branch was taken.
      _xdr.skip(_xdr_endPosition - _xdr.getPosition());
      }

   public AsyncMirrorSyncCompletionDetail() {}

   public AsyncMirrorSyncCompletionDetail(AsyncMirrorSyncCompletionDetail _source)
      {
      // The copy shares both member objects with the source.
      this.completionType          = _source.completionType;
      this.terminationReason       = _source.terminationReason;
      }
   }
