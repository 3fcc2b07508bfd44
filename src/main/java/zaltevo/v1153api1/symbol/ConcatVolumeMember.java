/*
 * Describes one member of a concatenated volume by four values: its own member reference, the
 * concatenated volume it belongs to, the backing storage volume, and an int parent index.
 * xdrEncode writes them in that order inside a length frame opened by prepareLength and closed by
 * setLength(_base). xdrDecode mirrors that order, reads each field only while the frame still has
 * bytes, and skips the remainder. A short frame therefore decodes cleanly, and any trailing
 * unknown data is stepped over.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ConcatVolumeMember  implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;

    public ConcatVolumeMember() {
    }

    /**
     * Shallow copy: the three reference fields are shared with the original, while parentIndex is
     * copied by value.
     */
    public ConcatVolumeMember(final ConcatVolumeMember original) {
         this.memberRef = original.memberRef;
         this.concatVolRef = original.concatVolRef;
         this.storageVolumeRef = original.storageVolumeRef;
         this.parentIndex = original.parentIndex;
   }

    private ConcatVolMemberRef memberRef = new ConcatVolMemberRef();
    public ConcatVolMemberRef getMemberRef() {
        return memberRef;
    }
    public void setMemberRef(ConcatVolMemberRef _x) {
        memberRef = _x;
    }
    private ConcatVolumeRef concatVolRef = new ConcatVolumeRef();
    public ConcatVolumeRef getConcatVolRef() {
        return concatVolRef;
    }
    public void setConcatVolRef(ConcatVolumeRef _x) {
        concatVolRef = _x;
    }
    private VolumeRef storageVolumeRef = new VolumeRef();
    /**
     * Starts at 0. If a decoded frame ends before this field, it keeps whatever value it held.
     */
    private int parentIndex;
    public VolumeRef getStorageVolumeRef() {
        return storageVolumeRef;
    }
    public void setStorageVolumeRef(VolumeRef _x) {
        storageVolumeRef = _x;
    }
    public int getParentIndex() {
        return parentIndex;
    }
    public void setParentIndex(int _x) {
        parentIndex = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
         memberRef.xdrEncode(xdrs);
         concatVolRef.xdrEncode(xdrs);
         storageVolumeRef.xdrEncode(xdrs);
         xdrs.putInt(parentIndex);
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError{
        // _last is the absolute end of the frame, taken after reading the length. For example,
        // with the length reading 40 and the position then at 100, _last is 140, and every later
        // check compares the position against 140.
        int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         memberRef.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         concatVolRef.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         storageVolumeRef.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         parentIndex = xdrs.getInt();
      }
       // If the three nested records and parentIndex end at 130 in that example, this skips the
       // remaining 10 bytes.
       xdrs.skip(_last - xdrs.getPosition());
    }

}
