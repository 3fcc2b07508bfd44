/*
 * Pairs a return code with a statistics list as one XDR reply. The code comes first, and its value
 * decides whether the list follows. Encode and decode branch on the same value, so both switches
 * must list the same cases.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorSyncStatisticsListReturned
   implements ReturnCodeType, XDRType, SYMbolAPIConstants
   {
   private static final long serialVersionUID = 1L;

   private ReturnCode returnCode = new ReturnCode();

   /**
    * Return code
    * 
    * The statistics list is encoded only when the code's value is 1.
    */
   @Override
   public ReturnCode getReturnCode()
      {
      return returnCode;
      }

   public void setReturnCode(ReturnCode _data)
      {
      this.returnCode = _data;
      }

   /**
    * Non-null from the start so the code-1 branch can call into it.
    */
   private AsyncMirrorSyncStatisticsList syncStats = new AsyncMirrorSyncStatisticsList();

   public AsyncMirrorSyncStatisticsList getSyncStats()
      {
      return syncStats;
      }

   public void setSyncStats(AsyncMirrorSyncStatisticsList _data)
      {
      this.syncStats = _data;
      }

   public void xdrEncode(XDROutputStream _xdr) throws RPCError
      {
      int _xdr_lengthStartPosition = _xdr.prepareLength();

      returnCode.xdrEncode(_xdr);

      // Code 1 writes the code and then the list with its count, while any other code writes the
      // code alone.
      switch(returnCode.getValue())
         {
         case 1:
            syncStats.xdrEncode(_xdr);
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

      // Always read, with no end-position check, because the branch below depends on it.
      returnCode.xdrDecode(_xdr);

      // For codes other than 1 the list object is left as it was, and it may hold data from an
      // earlier decode.
      switch(returnCode.getValue())
         {
         case 1:
            syncStats.xdrDecode(_xdr);
            break;
         default:
            break;
         }

      // Skips any bytes left in the declared body, whichever branch ran.
      _xdr.skip(_xdr_endPosition - _xdr.getPosition());
      }

   public AsyncMirrorSyncStatisticsListReturned() {}
   
   public AsyncMirrorSyncStatisticsListReturned(AsyncMirrorSyncStatisticsListReturned _source)
      {
      // Both members are shared with the source, not copied.
      this.returnCode              = _source.returnCode;
      this.syncStats               = _source.syncStats;
      }
   }
