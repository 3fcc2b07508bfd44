/*
 * Groups one mirror member reference with an array of statistics samples for that member, inside a
 * single length-prefixed XDR body. xdrEncode writes the reference, then an element count, then
 * each sample in turn. xdrDecode reads them in the same order; it reads the count only if bytes
 * remain after the reference, and it checks that count against the space left before building the
 * array.
 */
package zaltevo.v1084api04.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorSyncStatistics
   implements XDRType, SYMbolAPIConstants
   {
   private static final long serialVersionUID = 1L;

   /**
    * Starts non-null so both xdr methods can call into it directly.
    */
   private AsyncMirrorGroupMemberRef memberRef = new AsyncMirrorGroupMemberRef();

   public AsyncMirrorGroupMemberRef getMemberRef()
      {
      return memberRef;
      }

   public void setMemberRef(AsyncMirrorGroupMemberRef _data)
      {
      this.memberRef = _data;
      }

   /**
    * May be null, in which case encode sends a count of 0.
    */
   private AsyncMirrorSyncStatisticsSample syncStatisticsSamples[];

   public AsyncMirrorSyncStatisticsSample[] getSyncStatisticsSamples()
      {
      return syncStatisticsSamples;
      }

   public void setSyncStatisticsSamples(AsyncMirrorSyncStatisticsSample[] _data)
      {
      this.syncStatisticsSamples = _data;
      }

   public void xdrEncode(XDROutputStream _xdr) throws RPCError
      {
      int _xdr_lengthStartPosition = _xdr.prepareLength();

      memberRef.xdrEncode(_xdr);

      int _sizeOfSyncStatisticsSamples = (syncStatisticsSamples == null) ? 0 : syncStatisticsSamples.length;
      _xdr.putInt(_sizeOfSyncStatisticsSamples);

      // Each sample writes its own length-prefixed body, which is why decode can bound the count
      // at four bytes per element.
      for (int i = 0; i < _sizeOfSyncStatisticsSamples; i++)
         {
         syncStatisticsSamples[i].xdrEncode(_xdr);
         }

      _xdr.setLength(_xdr_lengthStartPosition);
      }

   public void xdrDecode(XDRInputStream _xdr) throws zaltevo.v1084api04.jrpc.RPCError
      {
      int _xdr_lengthOfStructure = 0;
      int _xdr_endPosition = 0;
      int _sizeOfSyncStatisticsSamples = 0;

      _xdr_lengthOfStructure = _xdr.getInt();
      _xdr_endPosition = _xdr.getPosition() + _xdr_lengthOfStructure;

      // If the body ends before the reference, both the reference and the sample array keep their
      // current values.
      if (_xdr.getPosition() < _xdr_endPosition)
         {
         memberRef.xdrDecode(_xdr);
         }

      if (_xdr.getPosition() < _xdr_endPosition)
        {
         _sizeOfSyncStatisticsSamples = _xdr.getInt();
         // For example, if 24 bytes are left after the reference, at most 6 samples are allowed. A
         // count of 7, or any negative count, throws IllegalArgumentException before any sample is
         // decoded.
         if (_sizeOfSyncStatisticsSamples < 0
               || _sizeOfSyncStatisticsSamples > Math.max(0, _xdr_endPosition - _xdr.getPosition()) / 4)
            {
            throw new IllegalArgumentException("Invalid array size: " + _sizeOfSyncStatisticsSamples);
            }
         List<AsyncMirrorSyncStatisticsSample> _items = new ArrayList<AsyncMirrorSyncStatisticsSample>();

        for (int index = 0; index < _sizeOfSyncStatisticsSamples; index++)
           {
           AsyncMirrorSyncStatisticsSample _item = new AsyncMirrorSyncStatisticsSample();
           _item.xdrDecode(_xdr);
           _items.add(_item);
           }
        // A fresh array replaces the old one even when the count is 0, giving an empty array
        // rather than null.
        syncStatisticsSamples = _items.toArray(new AsyncMirrorSyncStatisticsSample[_items.size()]);
        }

      // Skips any unread remainder of the declared body.
      _xdr.skip(_xdr_endPosition - _xdr.getPosition());
      }

   public AsyncMirrorSyncStatistics() {}           
   
   public AsyncMirrorSyncStatistics(AsyncMirrorSyncStatistics _source)
      {
      // The copy shares the member reference and the sample array with the source.
      this.memberRef               = _source.memberRef;
      this.syncStatisticsSamples   = _source.syncStatisticsSamples;
      }
   }
