/*
 * Pairs a concatenated-volume candidate with volume media-scan parameters and encodes both inside
 * one length-framed XDR body. The decoder uses that length so a shorter body keeps later defaults
 * and a longer one is skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ConcatVolumeCreationDescriptor  implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;

    public ConcatVolumeCreationDescriptor() {
    }

    /**
     * Copies references only, so the copy and the original share the same member objects.
     */
    public ConcatVolumeCreationDescriptor(final ConcatVolumeCreationDescriptor original) {
         this.candidate = original.candidate;
         this.mediaScanParams = original.mediaScanParams;
   }

    private ConcatVolumeCandidate candidate = new ConcatVolumeCandidate();
    public ConcatVolumeCandidate getCandidate() {
        return candidate;
    }
    public void setCandidate(ConcatVolumeCandidate _x) {
        candidate = _x;
    }
    private VolumeMediaScanParams mediaScanParams = new VolumeMediaScanParams();
    public VolumeMediaScanParams getMediaScanParams() {
        return mediaScanParams;
    }
    public void setMediaScanParams(VolumeMediaScanParams _x) {
        mediaScanParams = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // Reserves the length prefix that xdrDecode reads back; setLength fills it once both
        // members are written.
        int _base = xdrs.prepareLength();
         candidate.xdrEncode(xdrs);
         mediaScanParams.xdrEncode(xdrs);
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError{
        // The end offset is the prefix plus the position after reading it, e.g. prefix 40 read
        // ending at position 8 gives _last 48.
        int _last = xdrs.getInt() + xdrs.getPosition();
      // A body that ends early leaves the remaining members as they were.
      if (xdrs.getPosition() < _last) {
         candidate.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         mediaScanParams.xdrDecode(xdrs);
      }
       // Skips any bytes this type does not read, keeping the stream aligned for the next field.
       xdrs.skip(_last - xdrs.getPosition());
    }

}
