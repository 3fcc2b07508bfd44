package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Identifier for a given region and host index.
 */
public class NVSRAMRegionIdAndHostIndex implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  public NVSRAMRegionIdAndHostIndex()
  {
  }

  public NVSRAMRegionIdAndHostIndex(NVSRAMRegionIdAndHostIndex original)
  {
    regionId = original.regionId;
    hostIndex = original.hostIndex;
  }

  private NVSRAMRegionId regionId = new NVSRAMRegionId();

  private int hostIndex;

  /**
   * 
   * 
   * @return value of regionId
   */
  public NVSRAMRegionId getRegionId() 
  {
    return regionId;
  }

  /**
   * 
   * 
   * @param _x Set the value of regionId
   */
  public NVSRAMRegionIdAndHostIndex setRegionId(NVSRAMRegionId _x) 
  {
    regionId = _x;
    return this;
  }

  /**
   * 
   * 
   * @return value of hostIndex
   */
  public int getHostIndex() 
  {
    return hostIndex;
  }

  /**
   * 
   * 
   * @param _x Set the value of hostIndex
   */
  public NVSRAMRegionIdAndHostIndex setHostIndex(int _x) 
  {
    hostIndex = _x;
    return this;
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    int _base = xdrs.prepareLength();
    regionId.xdrEncode(xdrs);
    xdrs.putInt(hostIndex);
    xdrs.setLength(_base);
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
      regionId.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last)
      hostIndex = xdrs.getInt();
    xdrs.skip(_last - xdrs.getPosition());
  }

}
