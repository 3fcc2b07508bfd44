/*
 * Holds a single time value and encodes it as a length-prefixed XDR record containing one int.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class TimeToLiveTLV implements XDRType, SYMbolAPIConstants
{
     private static final long serialVersionUID = 1L;

     public TimeToLiveTLV()
     {
     }

     public TimeToLiveTLV(TimeToLiveTLV original)
     {
          time = original.time;
     }

     private int time;
     public int getTime() { return time; }
     public TimeToLiveTLV setTime(int _x) {  time = _x; return this; }

     @Override
     public void xdrEncode(XDROutputStream xdrs) throws RPCError
     {
          // Even with one field the length prefix is written, so the 4-byte body is preceded by
          // its length.
          int _base = xdrs.prepareLength();
          xdrs.putInt(time);
          xdrs.setLength(_base);
     }

     @Override
     public void xdrDecode(XDRInputStream xdrs) throws RPCError
     {
          // Example: a declared length of 4 reads time and skips 0, a length of 0 leaves time
          // unchanged, and a length of 12 reads time and skips the remaining 8.
          int _last = xdrs.getInt() + xdrs.getPosition();
          if(xdrs.getPosition() < _last) time = xdrs.getInt();
          xdrs.skip(_last - xdrs.getPosition());
     }

}

// end of class TimeToLiveTLV
