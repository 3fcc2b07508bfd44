/*
 * Carries one long, the alignment size in bytes for concatenated-volume member capacity, inside a
 * length-framed XDR body. Decoding reads the long only if the body has room for it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ConcatVolumeDefaultAttributes  implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;

    public ConcatVolumeDefaultAttributes() {
    }

    public ConcatVolumeDefaultAttributes(final ConcatVolumeDefaultAttributes original) {
         this.concatVolumeMemberCapacityAlignmentSizeInBytes = original.concatVolumeMemberCapacityAlignmentSizeInBytes;
   }

    private long concatVolumeMemberCapacityAlignmentSizeInBytes;
    public long getConcatVolumeMemberCapacityAlignmentSizeInBytes() {
        return concatVolumeMemberCapacityAlignmentSizeInBytes;
    }
    public void setConcatVolumeMemberCapacityAlignmentSizeInBytes(long _x) {
        concatVolumeMemberCapacityAlignmentSizeInBytes = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // The long is written between prepareLength and setLength so the prefix covers it.
        int _base = xdrs.prepareLength();
         xdrs.putLong(concatVolumeMemberCapacityAlignmentSizeInBytes);
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError{
        // For example, a prefix of 8 read ending at position 12 gives _last 20.
        int _last = xdrs.getInt() + xdrs.getPosition();
      // An empty body, prefix 0, skips the read and keeps the current value.
      if (xdrs.getPosition() < _last) {
         concatVolumeMemberCapacityAlignmentSizeInBytes = xdrs.getLong();
      }
      // Extra trailing bytes from a longer body are skipped here.
      xdrs.skip(_last - xdrs.getPosition());
    }

}
