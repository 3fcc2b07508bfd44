/*
 * Holds three long byte counts and a mirror group member reference, and turns them into and back
 * from one length-prefixed XDR body. xdrEncode writes the counts in field order and then the
 * reference, and xdrDecode reads them back in that same order, so the two methods must change
 * together.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorRepositoryUtilization
   implements XDRType, SYMbolAPIConstants
   {
   private static final long serialVersionUID = 1L;

   private long pitDataBytes;

   private long deltaLogBytes;

   private long bytesAvailable;

   public long getPitDataBytes()
      {
      return pitDataBytes;
      }

   public void setPitDataBytes(long _data)
      {
      this.pitDataBytes = _data;
      }

   public long getDeltaLogBytes()
      {
      return deltaLogBytes;
      }

   public void setDeltaLogBytes(long _data)
      {
      this.deltaLogBytes = _data;
      }

   public long getBytesAvailable()
      {
      return bytesAvailable;
      }

   public void setBytesAvailable(long _data)
      {
      this.bytesAvailable = _data;
      }

   /**
    * Starts as a fresh object because both xdr methods call into it directly; it must not be set
    * to null before encoding or decoding.
    */
   private AsyncMirrorGroupMemberRef mirrorRef = new AsyncMirrorGroupMemberRef();

   public AsyncMirrorGroupMemberRef getMirrorRef()
      {
      return mirrorRef;
      }

   public void setMirrorRef(AsyncMirrorGroupMemberRef _data)
      {
      this.mirrorRef = _data;
      }

   public void xdrEncode(XDROutputStream _xdr) throws RPCError
      {
      // Reserves room for the length that xdrDecode reads first, and setLength fills it in once
      // the body has been written.
      int _xdr_lengthStartPosition = _xdr.prepareLength();

      _xdr.putLong(pitDataBytes);
      _xdr.putLong(deltaLogBytes);
      _xdr.putLong(bytesAvailable);
      mirrorRef.xdrEncode(_xdr);
      _xdr.setLength(_xdr_lengthStartPosition);
      }

   public void xdrDecode(XDRInputStream _xdr) throws zaltevo.v1084api04.jrpc.RPCError
      {
      int _xdr_lengthOfStructure = 0;
      int _xdr_endPosition = 0;

      _xdr_lengthOfStructure = _xdr.getInt();
      _xdr_endPosition = _xdr.getPosition() + _xdr_lengthOfStructure;

      // Each field is read only while the position is still inside the declared body, so a shorter
      // body leaves later fields at their current values; if the body holds just the first two
      // longs, bytesAvailable and mirrorRef are not touched.
      if (_xdr.getPosition() < _xdr_endPosition)
         {
         pitDataBytes = _xdr.getLong();
         }

      if (_xdr.getPosition() < _xdr_endPosition)
         {
         deltaLogBytes = _xdr.getLong();
         }

      if (_xdr.getPosition() < _xdr_endPosition)
         {
         bytesAvailable = _xdr.getLong();
         }

      if (_xdr.getPosition() < _xdr_endPosition)
         {
         mirrorRef.xdrDecode(_xdr);
         }

      // Skips whatever the declared length covers beyond the fields read here, which leaves the
      // stream at the end of this structure.
      _xdr.skip(_xdr_endPosition - _xdr.getPosition());
      }

   public AsyncMirrorRepositoryUtilization() {}
   
   public AsyncMirrorRepositoryUtilization(AsyncMirrorRepositoryUtilization _source)
      {
      // A field-by-field copy in which the new object shares the source's mirrorRef instance
      // rather than a copy of it.
      this.pitDataBytes            = _source.pitDataBytes;
      this.deltaLogBytes           = _source.deltaLogBytes;
      this.bytesAvailable          = _source.bytesAvailable;
      this.mirrorRef               = _source.mirrorRef;
      }
   }
