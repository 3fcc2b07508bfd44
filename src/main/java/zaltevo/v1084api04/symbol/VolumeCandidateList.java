/*
 * Carries an array of VolumeCandidate results together with a ReturnCode and converts both to and
 * from XDR. Inside an outer length-prefixed block, the array is written as a count followed by
 * each element's own length-prefixed block, then the return code follows.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class VolumeCandidateList
  implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public VolumeCandidateList()
  {
  }

  public VolumeCandidateList(VolumeCandidateList source)
  {
    this.volumeCandidate = source.volumeCandidate;
    this.returnCode = source.returnCode;
  }

  /**
   * Starts null, and xdrEncode treats null as an empty array by writing a count of 0.
   */
  private VolumeCandidate[] volumeCandidate;

  public VolumeCandidate[] getVolumeCandidate()
  {
    return volumeCandidate;
  }

  public void setVolumeCandidate(VolumeCandidate[] volumeCandidate)
  {
    this.volumeCandidate = volumeCandidate;
  }

  private ReturnCode returnCode = new ReturnCode();

  public ReturnCode getReturnCode()
  {
    return returnCode;
  }

  public void setReturnCode(ReturnCode returnCode)
  {
    this.returnCode = returnCode;
  }

  public void xdrEncode(XDROutputStream xdr)
    throws RPCError
  {
    int lengthPos = xdr.prepareLength();

    int volumeCandidate_len = this.volumeCandidate == null ? 0 : this.volumeCandidate.length;
    xdr.putInt(volumeCandidate_len);
    for (int volumeCandidate_index = 0; volumeCandidate_index < volumeCandidate_len; volumeCandidate_index++)
      this.volumeCandidate[volumeCandidate_index].xdrEncode(xdr);
    this.returnCode.xdrEncode(xdr);

    xdr.setLength(lengthPos);
  }

  public void xdrDecode(XDRInputStream xdr)
    throws RPCError
  {
    int length = xdr.getInt();
    int maxPos = length + xdr.getPosition();
    if (xdr.getPosition() < maxPos)
    {
      // The count comes from the stream and only bounds the loop; the list grows one element at a
      // time instead of being sized from it.
      int volumeCandidate_len = xdr.getInt();
      List<VolumeCandidate> volumeCandidate_list = new ArrayList<VolumeCandidate>();
      // Stops at the declared count or at the block's end, whichever comes first. For example, a
      // count of 5 with only 3 elements before maxPos yields an array of length 3.
      for (int volumeCandidate_index = 0; volumeCandidate_index < volumeCandidate_len && xdr.getPosition() < maxPos; volumeCandidate_index++)
      {
        VolumeCandidate volumeCandidate_item = new VolumeCandidate();
        volumeCandidate_item.xdrDecode(xdr);
        volumeCandidate_list.add(volumeCandidate_item);
      }
      // Replaces the whole array with newly decoded elements. When the block is empty this branch
      // is skipped and the earlier array, possibly null, stays.
      this.volumeCandidate = volumeCandidate_list.toArray(new VolumeCandidate[volumeCandidate_list.size()]);
    }
    if (xdr.getPosition() < maxPos)
      this.returnCode.xdrDecode(xdr);

    xdr.skip(maxPos - xdr.getPosition());
  }
}
