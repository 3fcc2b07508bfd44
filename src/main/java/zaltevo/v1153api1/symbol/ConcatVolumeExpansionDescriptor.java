/*
 * Pairs a concatenated-volume reference with an expansion candidate and carries the pair over XDR
 * as one length-framed record. xdrEncode writes the two nested records in a fixed order between
 * prepareLength and setLength(_base). xdrDecode reads the leading length and decodes each record
 * only while bytes of that frame remain. It then skips whatever is left, so the stream ends just
 * past the frame.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ConcatVolumeExpansionDescriptor  implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;

    public ConcatVolumeExpansionDescriptor() {
    }

    /**
     * Shallow copy: both fields are assigned by reference, so the copy and the original share the
     * same nested objects.
     */
    public ConcatVolumeExpansionDescriptor(final ConcatVolumeExpansionDescriptor original) {
         this.concatVol = original.concatVol;
         this.expandCandidate = original.expandCandidate;
   }

    private ConcatVolumeRef concatVol = new ConcatVolumeRef();
    public ConcatVolumeRef getConcatVol() {
        return concatVol;
    }
    public void setConcatVol(ConcatVolumeRef _x) {
        concatVol = _x;
    }
    private ConcatVolumeCandidate expandCandidate = new ConcatVolumeCandidate();
    public ConcatVolumeCandidate getExpandCandidate() {
        return expandCandidate;
    }
    public void setExpandCandidate(ConcatVolumeCandidate _x) {
        expandCandidate = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
         concatVol.xdrEncode(xdrs);
         expandCandidate.xdrEncode(xdrs);
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError{
        int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         concatVol.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         expandCandidate.xdrDecode(xdrs);
      }
       // Consumes any bytes of the frame that this class did not read, such as fields appended by
       // a longer sender.
       xdrs.skip(_last - xdrs.getPosition());
    }

}
