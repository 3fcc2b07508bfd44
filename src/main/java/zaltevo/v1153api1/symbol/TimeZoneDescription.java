/*
 * Describes a time zone: a fixed 40-byte label, an int offset, DST start and end descriptors and
 * an int DST adjustment. It serializes them in that order as one length-prefixed XDR record.
 * Decoding reads each field only while the declared length allows, then skips the rest, so records
 * from peers with fewer or more fields stay aligned.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class TimeZoneDescription implements XDRType, SYMbolAPIConstants
{
     private static final long serialVersionUID = 1L;

     public TimeZoneDescription()
     {
     }

     /**
      * Shallow copy: the label array and both DST objects are shared with the original, so editing
      * the array through one changes the other.
      */
     public TimeZoneDescription(TimeZoneDescription original)
     {
          tzLabel = original.tzLabel;
          tzOffset = original.tzOffset;
          dstStart = original.dstStart;
          dstEnd = original.dstEnd;
          dstAdjust = original.dstAdjust;
     }

     /**
      * Null on a new instance; encoded and decoded with a fixed size of 40 bytes and no length of
      * its own.
      */
     private byte[] tzLabel;
     public byte[] getTzLabel() { return tzLabel; }
     public TimeZoneDescription setTzLabel(byte[] _x) {  tzLabel = _x; return this; }

     private int tzOffset;
     public int getTzOffset() { return tzOffset; }
     public TimeZoneDescription setTzOffset(int _x) {  tzOffset = _x; return this; }

     private DaylightSavingsTime dstStart = new DaylightSavingsTime();
     public DaylightSavingsTime getDstStart() { return dstStart; }
     public TimeZoneDescription setDstStart(DaylightSavingsTime _x) {  dstStart = _x; return this; }

     private DaylightSavingsTime dstEnd = new DaylightSavingsTime();
     private int dstAdjust;
     public DaylightSavingsTime getDstEnd() { return dstEnd; }
     public TimeZoneDescription setDstEnd(DaylightSavingsTime _x) {  dstEnd = _x; return this; }

     public int getDstAdjust() { return dstAdjust; }
     public TimeZoneDescription setDstAdjust(int _x) {  dstAdjust = _x; return this; }

     @Override
     public void xdrEncode(XDROutputStream xdrs) throws RPCError
     {
          int _base = xdrs.prepareLength();
          // The label has a fixed size of 40 on the wire, so the receiver reads it without a
          // count.
          xdrs.putFixedOpaque(tzLabel, 40);
          xdrs.putInt(tzOffset);
          dstStart.xdrEncode(xdrs);
          dstEnd.xdrEncode(xdrs);
          xdrs.putInt(dstAdjust);
          xdrs.setLength(_base);
     }

     @Override
     public void xdrDecode(XDRInputStream xdrs) throws RPCError
     {
          int _last = xdrs.getInt() + xdrs.getPosition();
          // A decoded label replaces the old array with the 40 bytes read here; a label missing
          // from a short record leaves the old array in place.
          if(xdrs.getPosition() < _last) tzLabel = xdrs.getFixedOpaque(40);
          if(xdrs.getPosition() < _last) tzOffset = xdrs.getInt();
          if(xdrs.getPosition() < _last) dstStart.xdrDecode(xdrs);
          if(xdrs.getPosition() < _last) dstEnd.xdrDecode(xdrs);
          if(xdrs.getPosition() < _last) dstAdjust = xdrs.getInt();
          xdrs.skip(_last - xdrs.getPosition());
     }

}

// end of class TimeZoneDescription
