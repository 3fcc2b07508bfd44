/*
 * Holds one candidate as an XDR discriminated union whose ConcatVolumeCandidateType value chooses
 * among a new-volume candidate, an existing-volume candidate and an expansion descriptor. Encoding
 * and decoding follow the same pattern as ComponentLocation: a length-prefixed block holds the
 * discriminator and then the selected arm, and on decode any unread bytes in the block are
 * skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ConcatVolumeCandidate  implements XDRType, SYMbolAPIConstants  {
    private static final long serialVersionUID = 1L;

    public ConcatVolumeCandidate() {
    }

    /**
     * Shares the nested objects with the original rather than copying them, so decoding into
     * either instance changes both.
     */
    public ConcatVolumeCandidate(final ConcatVolumeCandidate original) {
         this.candType = original.candType;
         this.newVolCandidate = original.newVolCandidate;
         this.existVolCandidate = original.existVolCandidate;
         this.expansionDescriptor = original.expansionDescriptor;
   }

    private ConcatVolumeCandidateType candType = new ConcatVolumeCandidateType();
    public ConcatVolumeCandidateType getCandType() {
        return candType;
    }
    public void setCandType(ConcatVolumeCandidateType _x) {
        candType = _x;
    }
    private ConcatVolumeNewVolumeCandidate newVolCandidate = new ConcatVolumeNewVolumeCandidate();
    public ConcatVolumeNewVolumeCandidate getNewVolCandidate() {
        return newVolCandidate;
    }
    public void setNewVolCandidate(ConcatVolumeNewVolumeCandidate _x) {
        newVolCandidate = _x;
    }
    private ConcatVolumeExistingVolumeCandidate existVolCandidate = new ConcatVolumeExistingVolumeCandidate();
    public ConcatVolumeExistingVolumeCandidate getExistVolCandidate() {
        return existVolCandidate;
    }
    public void setExistVolCandidate(ConcatVolumeExistingVolumeCandidate _x) {
        existVolCandidate = _x;
    }
    private ConcatVolumeDirectExpansionDescriptor expansionDescriptor = new ConcatVolumeDirectExpansionDescriptor();
    public ConcatVolumeDirectExpansionDescriptor getExpansionDescriptor() {
        return expansionDescriptor;
    }
    public void setExpansionDescriptor(ConcatVolumeDirectExpansionDescriptor _x) {
        expansionDescriptor = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // Everything written between prepareLength and setLength forms the block whose leading
        // length xdrDecode reads.
        int _base = xdrs.prepareLength();
         candType.xdrEncode(xdrs);
      // Only the selected arm is written; the other two fields are ignored, whatever they hold.
      switch (candType.getValue()) {
          case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL:
              newVolCandidate.xdrEncode(xdrs);
              break;
          case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS:
              existVolCandidate.xdrEncode(xdrs);
              break;
          case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXPANSION:
              expansionDescriptor.xdrEncode(xdrs);
              break;
          // An unmatched type writes the discriminator alone.
          default:
              break;
      }
      xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError{
        // getInt runs before getPosition, so _last is the end of the block measured from just
        // after the length word.
        int _last = xdrs.getInt() + xdrs.getPosition();
         candType.xdrDecode(xdrs);
      // Arms that are not selected keep their previous contents, and the selected arm is decoded
      // into its existing object, which must not be null.
      switch (candType.getValue()) {
          case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL:
              newVolCandidate.xdrDecode(xdrs);
              break;
          case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS:
              existVolCandidate.xdrDecode(xdrs);
              break;
          case ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXPANSION:
              expansionDescriptor.xdrDecode(xdrs);
              break;
          default:
              break;
      }
       // Skips bytes left in the block, such as an arm for a type this switch does not match. For
       // a 12-byte length read at 200, the position becomes 204 and _last is 216, so a position of
       // 208 skips 8.
       xdrs.skip(_last - xdrs.getPosition());
    }

}
