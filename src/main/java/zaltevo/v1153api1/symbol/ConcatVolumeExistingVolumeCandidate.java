/*
 * Names the existing volumes to join into a concatenated volume, either by volume reference or by
 * user label, in a length-framed XDR body. refType is written first and picks which of the two
 * arrays follows as a counted list; the other array is neither written nor read. Decoding checks
 * each count against the bytes left in the body before it allocates, then skips whatever remains.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ConcatVolumeExistingVolumeCandidate  implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;

    public ConcatVolumeExistingVolumeCandidate() {
    }

    /**
     * Copies array references, so both objects share the same arrays and elements.
     */
    public ConcatVolumeExistingVolumeCandidate(final ConcatVolumeExistingVolumeCandidate original) {
         this.refType = original.refType;
         this.memberVolumeRef = original.memberVolumeRef;
         this.memberLabel = original.memberLabel;
   }

    private ConcatVolumeMemberRefType refType = new ConcatVolumeMemberRefType();
    /**
     * Only one of these two arrays goes on the wire, the one matching refType.
     */
    private VolumeRef[] memberVolumeRef;
    private UserAssignedLabel[] memberLabel;
    public ConcatVolumeMemberRefType getRefType() {
        return refType;
    }
    public void setRefType(ConcatVolumeMemberRefType _x) {
        refType = _x;
    }
    public VolumeRef[] getMemberVolumeRef() {
        return memberVolumeRef;
    }
    public void setMemberVolumeRef(VolumeRef[] _x) {
        memberVolumeRef = _x;
    }
    public UserAssignedLabel[] getMemberLabel() {
        return memberLabel;
    }
    public void setMemberLabel(UserAssignedLabel[] _x) {
        memberLabel = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
         refType.xdrEncode(xdrs);
      // The branch must match the one in xdrDecode, or the count and elements would be read as the
      // wrong type.
      switch (refType.getValue()) {
          case ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_VOLREF:
              {
                  // A null array is encoded as count 0, so it decodes as an empty array, not null.
                  int _cnt = (memberVolumeRef == null) ? 0 : memberVolumeRef.length;
                   xdrs.putInt(_cnt);
                  for(int _i = 0; _i < _cnt; _i++) {
                      // Elements are written in array order with no per-element tag; a null
                      // element would fail here.
                      memberVolumeRef[_i].xdrEncode(xdrs);
                  }
                  break;
              }
          case ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_LABEL:
              {
                  int _cnt = (memberLabel == null) ? 0 : memberLabel.length;
                   xdrs.putInt(_cnt);
                  for(int _i = 0; _i < _cnt; _i++) {
                      memberLabel[_i].xdrEncode(xdrs);
                  }
                  break;
              }
          // An unlisted refType writes nothing after itself, leaving the body empty beyond the
          // type code.
          default:
              break;
      }
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError{
        int _last = xdrs.getInt() + xdrs.getPosition();
         // Unlike the other fields, refType is read without a position guard, so the body must
         // hold at least the type.
         refType.xdrDecode(xdrs);
      switch (refType.getValue()) {
          case ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_VOLREF:
              {
                  // Rejects a count larger than the bytes left, e.g. _last 100 and position 60
                  // leave 40, so a count of 50 throws.
                  int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
                  // Replaces any earlier array; the unselected array keeps whatever it held
                  // before.
                  memberVolumeRef = new VolumeRef[_cnt];
                  for(int _i = 0; _i < _cnt; _i++) {
                      memberVolumeRef[_i] = new VolumeRef();
                      memberVolumeRef[_i].xdrDecode(xdrs);
                  }
                  break;
              }
          case ConcatVolumeMemberRefType.CONCAT_VOL_MEMBER_REF_TYPE_LABEL:
              {
                  int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
                  memberLabel = new UserAssignedLabel[_cnt];
                  for(int _i = 0; _i < _cnt; _i++) {
                      memberLabel[_i] = new UserAssignedLabel();
                      memberLabel[_i].xdrDecode(xdrs);
                  }
                  break;
              }
          // For an unknown refType no array is read and the final skip drops the rest of the body.
          default:
              break;
      }
      // Skips trailing bytes so the stream stays aligned for the next structure.
      xdrs.skip(_last - xdrs.getPosition());
    }

    /**
     * Uses the remaining byte count as a ceiling so a corrupt or negative count fails with
     * IllegalArgumentException instead of forcing a huge allocation.
     */
    private static int checkCount(int cnt, int remaining) {
        if (cnt < 0 || cnt > remaining) {
            throw new IllegalArgumentException("invalid array count: " + cnt);
        }
        return cnt;
    }

}
