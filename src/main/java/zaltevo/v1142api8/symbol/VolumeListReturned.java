/*
 * Carries a return code and an array of volume responses as one length-prefixed XDR record. The
 * array goes out as a count followed by each element in order, and xdrDecode rebuilds it from that
 * count. Each field is read only while bytes of the record remain, and any trailing bytes are
 * skipped.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;
  public VolumeListReturned() {}
  
  public VolumeListReturned(VolumeListReturned original)
  {
    retCode = original.retCode;
    volumeListResponse = original.volumeListResponse;
  }
  
  private ReturnCode retCode = new ReturnCode();
  private VolumeResponse[] volumeListResponse;
  
  public ReturnCode getRetCode()
  {
    return retCode;
  }
  
  /**
   * Returns the same field as getRetCode.
   */
  public ReturnCode getReturnCode()
  {
    return retCode;
  }
  
  public void setRetCode(ReturnCode _x)
  {
    retCode = _x;
  }
  
  public VolumeResponse[] getVolumeListResponse()
  {
    return volumeListResponse;
  }
  
  public void setVolumeListResponse(VolumeResponse[] _x)
  {
    volumeListResponse = _x;
  }
  








  
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    retCode.xdrEncode(xdrs);
    // A null array is written as count 0, so it decodes back as an empty array rather than null;
    // every element of a non-null array must be non-null.
    int _cnt = volumeListResponse == null ? 0 : volumeListResponse.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++) {
      volumeListResponse[_i].xdrEncode(xdrs);
    }
    xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      retCode.xdrDecode(xdrs);
    }
    // When the record ends before the list, the previous array, null on a fresh object, is left in
    // place.
    if (xdrs.getPosition() < _last)
    {
      int _cnt = xdrs.getInt();
      volumeListResponse = new VolumeResponse[_cnt];
      for (int _i = 0; _i < _cnt; _i++)
      {
        volumeListResponse[_i] = new VolumeResponse();
        volumeListResponse[_i].xdrDecode(xdrs);
      }
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
