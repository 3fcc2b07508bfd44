/*
 * Carries an array of per-member statistics records as one XDR structure: a length prefix, an
 * element count, then each record in turn. Each record nests its own sample array. A null array
 * encodes as zero elements, and decoding checks the count against the remaining bytes before
 * reading any record.
 */
package zaltevo.v1084api04.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorSyncStatisticsList
   implements XDRType, SYMbolAPIConstants
   {
   private static final long serialVersionUID = 1L;

   private AsyncMirrorSyncStatistics syncStats[];

   public AsyncMirrorSyncStatistics[] getSyncStats()
      {
      return syncStats;
      }

   public void setSyncStats(AsyncMirrorSyncStatistics[] _data)
      {
      this.syncStats = _data;
      }

   public void xdrEncode(XDROutputStream _xdr) throws RPCError
      {
      int _xdr_lengthStartPosition = _xdr.prepareLength();
      // Null and empty arrays produce the same count of 0 on the wire.
      int _sizeOfSyncStats = (syncStats == null) ? 0 : syncStats.length;
      _xdr.putInt(_sizeOfSyncStats);

      for (int i = 0; i < _sizeOfSyncStats; i++)
         {
         syncStats[i].xdrEncode(_xdr);
         }

      _xdr.setLength(_xdr_lengthStartPosition);
      }

   public void xdrDecode(XDRInputStream _xdr) throws zaltevo.v1084api04.jrpc.RPCError
      {
      int _xdr_lengthOfStructure = 0;
      int _xdr_endPosition = 0;
      int _sizeOfSyncStats = 0;

      _xdr_lengthOfStructure = _xdr.getInt();
      _xdr_endPosition = _xdr.getPosition() + _xdr_lengthOfStructure;

      // With an empty body the count is not read, and the current array, possibly null, stays.
      if (_xdr.getPosition() < _xdr_endPosition)
        {
         _sizeOfSyncStats = _xdr.getInt();
         // The bound is the remaining bytes divided by four, the least space one record's length
         // prefix takes; with 12 bytes left, up to 3 records are allowed.
         if (_sizeOfSyncStats < 0
               || _sizeOfSyncStats > Math.max(0, _xdr_endPosition - _xdr.getPosition()) / 4)
            {
            throw new IllegalArgumentException("Invalid array size: " + _sizeOfSyncStats);
            }
         List<AsyncMirrorSyncStatistics> _items = new ArrayList<AsyncMirrorSyncStatistics>();

        for (int index = 0; index < _sizeOfSyncStats; index++)
           {
           // Each record is decoded into a new object, so records never share state with earlier
           // decodes.
           AsyncMirrorSyncStatistics _item = new AsyncMirrorSyncStatistics();
           _item.xdrDecode(_xdr);
           _items.add(_item);
           }
        syncStats = _items.toArray(new AsyncMirrorSyncStatistics[_items.size()]);
        }

      // Leaves the stream at the declared end of this structure.
      _xdr.skip(_xdr_endPosition - _xdr.getPosition());
      }

   public AsyncMirrorSyncStatisticsList() {}

   public AsyncMirrorSyncStatisticsList(AsyncMirrorSyncStatisticsList _source)
      {
      // The copy shares the array object with the source.
      this.syncStats               = _source.syncStats;
      }
   }
