/*
 * Carries an array of NVSRAM regions and serializes it as a length-framed, counted XDR array, with
 * each element encoding itself in order.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This contains a list of NVSRAM regions
 */
public class NVSRAMRegionList implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  public NVSRAMRegionList()
  {
  }

  /**
   * The copy is shallow: both objects share one array and its NVSRAMRegion elements.
   */
  public NVSRAMRegionList(NVSRAMRegionList original)
  {
    nvsram = original.nvsram;
  }

  private NVSRAMRegion[] nvsram;

  /**
   * 
   * 
   * @return value of nvsram
   */
  public NVSRAMRegion[] getNvsram() 
  {
    return nvsram;
  }

  /**
   * 
   * 
   * @param _x Set the value of nvsram
   */
  public NVSRAMRegionList setNvsram(NVSRAMRegion[] _x) 
  {
    nvsram = _x;
    return this;
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    // A null array is encoded as a count of zero, so it decodes back as an empty array, not null.
    int _cnt = nvsram == null ? 0 : nvsram.length;
    xdrs.putInt(_cnt);
    for (int _i = 0; _i < _cnt; _i++)
      nvsram[_i].xdrEncode(xdrs);
    xdrs.setLength(_base);
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // If the frame length is 0, no count is read and nvsram keeps its earlier value, which is null
    // on a new object.
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      nvsram = new NVSRAMRegion[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        nvsram[_i] = new NVSRAMRegion();
        nvsram[_i].xdrDecode(xdrs);
      }
    }
    // Skipping to the frame end drops any bytes past the array that this class does not read.
    xdrs.skip(_last - xdrs.getPosition());
  }

}
