/*
 * Serializes an XDR reply made of a return code and, only when that code's value is 1, a counted
 * array of volume group expansion candidates. xdrEncode and xdrDecode mirror each other: a leading
 * length word, the return code, then the array when the value is 1. Any other return code value
 * carries no array, and decoding it leaves candidates as it was.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Class ExpansionCandidatesReturned.
 *  
 *
 */
public class ExpansionCandidatesReturned
  implements ReturnCodeType, XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public ExpansionCandidatesReturned() {
  }

  /**
   * Both fields are copied as references, so the new object shares the same ReturnCode and
   * candidates array with that.
   */
  public ExpansionCandidatesReturned(ExpansionCandidatesReturned that) {
    this.returnCode = that.returnCode;
    this.candidates = that.candidates;
  }

  /**
   * <p>Provides information about return results per protocol.</p>
   * <p><b> If returnCode.getValue() is:</b><br>
   * 1,
   * include field :<br> 
   * candidates</p>
   */
  private ReturnCode returnCode = new ReturnCode();
  public ReturnCode getReturnCode() { return returnCode; }
  public void setReturnCode(ReturnCode returnCode) { this.returnCode = returnCode; }

  /**
   * The expansion candidates for the volume group specified in the request.
   */
  private VolumeGroupExpansionCandidate candidates[];
  public VolumeGroupExpansionCandidate[] getCandidates() { return candidates; }
  public void setCandidates(VolumeGroupExpansionCandidate[] candidates) { this.candidates = candidates; }

  public void xdrEncode(XDROutputStream xdr)
    throws RPCError {
    // The origin captured here must be handed to setLength after every field is written, so the
    // length word that xdrDecode reads covers the whole body.
    int origin = xdr.prepareLength();
    returnCode.xdrEncode(xdr);
    switch (returnCode.getValue()) {
    case 1:
      {
        // A null array is written as a zero count, so it decodes as an empty array, not as null.
        int N = (candidates == null) ? 0 : candidates.length;
        xdr.putInt(N);
        for (int i=0; i < N; ++i)
          candidates[i].xdrEncode(xdr);
      }
      break;
    }
    xdr.setLength(origin);
  }

  public void xdrDecode(XDRInputStream xdr)
    throws RPCError {
    // The leading word is a byte count, and adding the current position turns it into the absolute
    // end of this reply.
    int limit = xdr.getInt() +  xdr.getPosition();
    returnCode.xdrDecode(xdr);
    switch (returnCode.getValue()) {
    case 1:
      {
        // The count is validated against the bytes left before the array is allocated, so a
        // corrupt count cannot force a huge allocation.
        int N = checkCount(xdr, limit, xdr.getInt());
        candidates = new VolumeGroupExpansionCandidate[N];
        for (int i=0; i < N; ++i) {
          candidates[i] = new VolumeGroupExpansionCandidate();
          candidates[i].xdrDecode(xdr);
        }
      }
      break;
    }
    // Skipping to limit passes over any trailing bytes this class did not read, so the stream ends
    // up exactly after the reply.
    xdr.skip(limit - xdr.getPosition());
  }

  /**
   * With 20 bytes left before limit, at most 5 elements fit, so n = 6 or any negative n throws
   * IllegalArgumentException.
   */
  private static int checkCount(XDRInputStream xdr, int limit, int n) {
    // every encoded element occupies at least four bytes
    if (n < 0 || n > (limit - xdr.getPosition()) / 4)
      throw new IllegalArgumentException("array length " + n + " exceeds available data");
    return n;
  }
}
