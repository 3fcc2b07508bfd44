/*
 * Describes a statistics request: which kind of samples to ask for, the member references to ask
 * about, and an int sample limit, all sent as one length-prefixed XDR body. Fields are written and
 * read in the order type, member list, limit, and decoding stops at the declared end.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorSyncStatisticsRequestDescriptor
   implements XDRType, SYMbolAPIConstants
   {
   private static final long serialVersionUID = 1L;

   /**
    * Non-null by default, since both xdr methods call into it without a check.
    */
   private AsyncMirrorSyncStatisticsRequestType statsRequestType = new AsyncMirrorSyncStatisticsRequestType();

   public AsyncMirrorSyncStatisticsRequestType getStatsRequestType()
      {
      return statsRequestType;
      }

   public void setStatsRequestType(AsyncMirrorSyncStatisticsRequestType _data)
      {
      this.statsRequestType = _data;
      }

   private AsyncMirrorGroupMemberRefList memberList = new AsyncMirrorGroupMemberRefList();
   /**
    * A plain int with no range check here; it stays 0 until it is set or decoded.
    */
   private int sampleLimit;

   public AsyncMirrorGroupMemberRefList getMemberList()
      {
      return memberList;
      }

   public void setMemberList(AsyncMirrorGroupMemberRefList _data)
      {
      this.memberList = _data;
      }

   public int getSampleLimit()
      {
      return sampleLimit;
      }

   public void setSampleLimit(int _data)
      {
      this.sampleLimit = _data;
      }

   public void xdrEncode(XDROutputStream _xdr) throws RPCError
      {
      int _xdr_lengthStartPosition = _xdr.prepareLength();

      // This order is the wire order that xdrDecode follows, so reordering only one side would
      // misread every field that comes after the change.
      statsRequestType.xdrEncode(_xdr);
      memberList.xdrEncode(_xdr);
      _xdr.putInt(sampleLimit);
      _xdr.setLength(_xdr_lengthStartPosition);
      }

   public void xdrDecode(XDRInputStream _xdr) throws zaltevo.v1084api04.jrpc.RPCError
      {
      int _xdr_lengthOfStructure = 0;
      int _xdr_endPosition = 0;

      _xdr_lengthOfStructure = _xdr.getInt();
      _xdr_endPosition = _xdr.getPosition() + _xdr_lengthOfStructure;

      // A body that ends early leaves later fields unchanged; a body holding only the type and
      // member list keeps sampleLimit at its current value.
      if (_xdr.getPosition() < _xdr_endPosition)
         {
         statsRequestType.xdrDecode(_xdr);
         }

      if (_xdr.getPosition() < _xdr_endPosition)
         {
         memberList.xdrDecode(_xdr);
         }

      if (_xdr.getPosition() < _xdr_endPosition)
         {
         sampleLimit = _xdr.getInt();
         }

      // Passes over anything the declared length covers beyond the three fields.
      _xdr.skip(_xdr_endPosition - _xdr.getPosition());
      }

   public AsyncMirrorSyncStatisticsRequestDescriptor() {}

   public AsyncMirrorSyncStatisticsRequestDescriptor(AsyncMirrorSyncStatisticsRequestDescriptor _source)
      {
      // The type and member list objects are shared with the source, and sampleLimit is copied by
      // value.
      this.statsRequestType        = _source.statsRequestType;
      this.memberList              = _source.memberList;
      this.sampleLimit             = _source.sampleLimit;
      }
   }
