/*
 * Wraps an array of repository utilization records as one XDR structure: a length prefix, an
 * element count, and then each element's own length-prefixed body. Encoding treats a null array as
 * zero elements. Decoding builds a new array from the count it reads, after checking that count
 * against the bytes left.
 */
package zaltevo.v1084api04.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorRepositoryUtilizationList
   implements XDRType, SYMbolAPIConstants
   {
   private static final long serialVersionUID = 1L;

   private AsyncMirrorRepositoryUtilization[] repositoryUtilization;

   public AsyncMirrorRepositoryUtilization[] getRepositoryUtilization()
      {
      return repositoryUtilization;
      }

   public void setRepositoryUtilization(AsyncMirrorRepositoryUtilization[] _data)
      {
      this.repositoryUtilization = _data;
      }

   public void xdrEncode(XDROutputStream _xdr) throws RPCError
      {
      int _xdr_lengthStartPosition = _xdr.prepareLength();
      // A null array is sent as a count of 0, so after a round trip the receiver gets an empty
      // array rather than null.
      int _sizeOfRepositoryUtilization = (repositoryUtilization == null) ? 0 : repositoryUtilization.length;
      _xdr.putInt(_sizeOfRepositoryUtilization);

      for (int i = 0; i < _sizeOfRepositoryUtilization; i++)
         {
         repositoryUtilization[i].xdrEncode(_xdr);
         }

      _xdr.setLength(_xdr_lengthStartPosition);
      }

   public void xdrDecode(XDRInputStream _xdr) throws zaltevo.v1084api04.jrpc.RPCError
      {
      int _xdr_lengthOfStructure = 0;
      int _xdr_endPosition = 0;
      int _sizeOfRepositoryUtilization = 0;

      _xdr_lengthOfStructure = _xdr.getInt();
      _xdr_endPosition = _xdr.getPosition() + _xdr_lengthOfStructure;

      // If the declared body is empty, the count is never read and the existing array, possibly
      // null, is kept.
      if (_xdr.getPosition() < _xdr_endPosition)
         {
         _sizeOfRepositoryUtilization = _xdr.getInt();
         // Each element begins with its own four-byte length, so the count cannot exceed the
         // remaining bytes divided by four; with 40 bytes left, a count of 41 throws. Math.max
         // keeps the bound at zero if the position is already past the end.
         if (_sizeOfRepositoryUtilization < 0
               || _sizeOfRepositoryUtilization > Math.max(0, _xdr_endPosition - _xdr.getPosition()) / 4)
            {
            throw new IllegalArgumentException("Invalid array size: " + _sizeOfRepositoryUtilization);
            }
         List<AsyncMirrorRepositoryUtilization> _items = new ArrayList<AsyncMirrorRepositoryUtilization>();

         for (int index = 0; index < _sizeOfRepositoryUtilization; index++)
            {
            AsyncMirrorRepositoryUtilization _item = new AsyncMirrorRepositoryUtilization();
            _item.xdrDecode(_xdr);
            _items.add(_item);
            }
         // The decoded list replaces the field with a new array, and no element of an earlier
         // array is reused.
         repositoryUtilization = _items.toArray(new AsyncMirrorRepositoryUtilization[_items.size()]);
         }

      _xdr.skip(_xdr_endPosition - _xdr.getPosition());
      }

   public AsyncMirrorRepositoryUtilizationList() {}
    
   public AsyncMirrorRepositoryUtilizationList(AsyncMirrorRepositoryUtilizationList _source)
      {
      // The copy shares the same array object, so element changes made through either instance
      // show in both.
      this.repositoryUtilization   = _source.repositoryUtilization;
      }
   }
