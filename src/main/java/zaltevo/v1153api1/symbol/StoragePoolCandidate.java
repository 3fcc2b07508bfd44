/*
 * Pairs a volume group width with a candidate list and converts both to and from an XDR stream,
 * width first.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** Encapsulates a Volume Group width together with the volume candidates for it. */
public class StoragePoolCandidate implements XDRType, SYMbolAPIConstants {
  private int volumeGroupWidth;
  /**
   * Starts as a fresh instance because both xdr methods call into it directly, and xdrDecode fills
   * it in place.
   */
  private VolumeCandidateList volumeCandidateList = new VolumeCandidateList();

  private static final long serialVersionUID = 1L;

  public StoragePoolCandidate() {
  }

  /**
   * The copy shares the same candidate list object with the source.
   */
  public StoragePoolCandidate(StoragePoolCandidate that) {
    this.volumeGroupWidth = that.volumeGroupWidth;
    this.volumeCandidateList = that.volumeCandidateList;
  }

  public int getVolumeGroupWidth() {
    return volumeGroupWidth;
  }

  public void setVolumeGroupWidth(int val) {
    this.volumeGroupWidth = val;
  }

  public VolumeCandidateList getVolumeCandidateList() {
    return volumeCandidateList;
  }

  public void setVolumeCandidateList(VolumeCandidateList val) {
    this.volumeCandidateList = val;
  }

  public void xdrEncode(XDROutputStream xdr) throws RPCError {
    int saveLength = xdr.prepareLength();

    xdr.putInt(volumeGroupWidth);
    volumeCandidateList.xdrEncode(xdr);
    xdr.setLength(saveLength);
  }

  /**
   * With a length of 4, the int width alone reaches max_position, so the candidate list keeps its
   * current contents. The final skip then moves zero bytes.
   */
  public void xdrDecode(XDRInputStream xdr) throws RPCError {
    int length = xdr.getInt();
    int max_position = xdr.getPosition() + length;

    if (xdr.getPosition() < max_position) {
      volumeGroupWidth = xdr.getInt();
    }

    if (xdr.getPosition() < max_position) {
      volumeCandidateList.xdrDecode(xdr);
    }
    xdr.skip(max_position - xdr.getPosition());
  }
}
