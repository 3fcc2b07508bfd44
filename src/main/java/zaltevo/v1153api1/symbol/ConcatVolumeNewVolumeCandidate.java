/*
 * Describes a candidate new member for a concatenated volume: a volume label, a volume group
 * label, the underlying volume candidate and a long capacity. xdrEncode writes them in that order
 * inside a length frame. xdrDecode reads the frame length and decodes each field only while the
 * position is before the frame end. Fields that the frame does not reach keep their current
 * values, and leftover bytes are skipped, so the reader stays aligned for whatever follows.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ConcatVolumeNewVolumeCandidate  implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;

    public ConcatVolumeNewVolumeCandidate() {
    }

    /**
     * Shallow copy: the two labels and the candidate are shared by reference with the original,
     * while memberCapacity is copied by value.
     */
    public ConcatVolumeNewVolumeCandidate(final ConcatVolumeNewVolumeCandidate original) {
         this.memberVolumeLabel = original.memberVolumeLabel;
         this.memberVolumeGroupLabel = original.memberVolumeGroupLabel;
         this.memberCandidate = original.memberCandidate;
         this.memberCapacity = original.memberCapacity;
   }

    private UserAssignedLabel memberVolumeLabel = new UserAssignedLabel();
    public UserAssignedLabel getMemberVolumeLabel() {
        return memberVolumeLabel;
    }
    public void setMemberVolumeLabel(UserAssignedLabel _x) {
        memberVolumeLabel = _x;
    }
    private UserAssignedLabel memberVolumeGroupLabel = new UserAssignedLabel();
    public UserAssignedLabel getMemberVolumeGroupLabel() {
        return memberVolumeGroupLabel;
    }
    public void setMemberVolumeGroupLabel(UserAssignedLabel _x) {
        memberVolumeGroupLabel = _x;
    }
    private VolumeCandidate memberCandidate = new VolumeCandidate();
    /**
     * memberCapacity is the only primitive here and is written last with putLong, after the three
     * nested records.
     */
    private long memberCapacity;
    public VolumeCandidate getMemberCandidate() {
        return memberCandidate;
    }
    public void setMemberCandidate(VolumeCandidate _x) {
        memberCandidate = _x;
    }
    public long getMemberCapacity() {
        return memberCapacity;
    }
    public void setMemberCapacity(long _x) {
        memberCapacity = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
         memberVolumeLabel.xdrEncode(xdrs);
         memberVolumeGroupLabel.xdrEncode(xdrs);
         memberCandidate.xdrEncode(xdrs);
         xdrs.putLong(memberCapacity);
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError{
        // If the frame ends right after memberCandidate, the capacity check fails and
        // memberCapacity keeps its prior value, which is 0 on a new object.
        int _last = xdrs.getInt() + xdrs.getPosition();
      if (xdrs.getPosition() < _last) {
         memberVolumeLabel.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         memberVolumeGroupLabel.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         memberCandidate.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         memberCapacity = xdrs.getLong();
      }
       // Aligns the stream to _last, whether the frame held exactly these four fields or had extra
       // trailing bytes.
       xdrs.skip(_last - xdrs.getPosition());
    }

}
