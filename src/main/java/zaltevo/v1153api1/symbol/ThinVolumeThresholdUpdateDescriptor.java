/*
 * Pairs a thin volume reference with a new threshold int and writes them as a length-prefixed XDR
 * record, reference first. The decoder reads each field only while inside the declared length and
 * skips whatever remains, so the record tolerates peers that send fewer or more fields.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ThinVolumeThresholdUpdateDescriptor implements XDRType,
                SYMbolAPIConstants
{
     private static final long serialVersionUID = 1L;

     public ThinVolumeThresholdUpdateDescriptor()
     {
     }

     /**
      * Shallow copy; the volume reference object is shared with the original.
      */
     public ThinVolumeThresholdUpdateDescriptor(ThinVolumeThresholdUpdateDescriptor original)
     {
          volumeRef = original.volumeRef;
          threshold = original.threshold;
     }

     private ThinVolumeRef volumeRef = new ThinVolumeRef();
     /**
      * Stored and sent as given; no range is enforced here.
      */
     private int threshold;
     public ThinVolumeRef getVolumeRef() { return volumeRef; }
     public ThinVolumeThresholdUpdateDescriptor setVolumeRef(ThinVolumeRef _x) {  volumeRef = _x; return this; }

     public int getThreshold() { return threshold; }
     public ThinVolumeThresholdUpdateDescriptor setThreshold(int _x) {  threshold = _x; return this; }

     @Override
     public void xdrEncode(XDROutputStream xdrs) throws RPCError
     {
          int _base = xdrs.prepareLength();
          volumeRef.xdrEncode(xdrs);
          xdrs.putInt(threshold);
          xdrs.setLength(_base);
     }

     @Override
     public void xdrDecode(XDRInputStream xdrs) throws RPCError
     {
          int _last = xdrs.getInt() + xdrs.getPosition();
          if(xdrs.getPosition() < _last) volumeRef.xdrDecode(xdrs);
          // If the record ends after volumeRef, threshold keeps its previous value (0 for a new
          // instance).
          if(xdrs.getPosition() < _last) threshold = xdrs.getInt();
          xdrs.skip(_last - xdrs.getPosition());
     }

}

// end of class ThinVolumeThresholdUpdateDescriptor
