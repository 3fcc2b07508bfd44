package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This contains the data for a region from the NVSRAM.
 */
public class NVSRAMRegion implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  public NVSRAMRegion()
  {
  }

  public NVSRAMRegion(NVSRAMRegion original)
  {
    regionId = original.regionId;
    regionData = original.regionData;
  }

  /**
   * Attribute Identifier of the region
   */
  private NVSRAMRegionId regionId = new NVSRAMRegionId();

  /**
   * Attribute Data from the region
   */
  private byte[] regionData;

  /**
   * Identifier of the region
   * 
   * @return value of regionId
   */
  public NVSRAMRegionId getRegionId() 
  {
    return regionId;
  }

  /**
   * Identifier of the region
   * 
   * @param _x Set the value of regionId
   */
  public NVSRAMRegion setRegionId(NVSRAMRegionId _x) 
  {
    regionId = _x;
    return this;
  }

  /**
   * Data from the region
   * 
   * @return value of regionData
   */
  public byte[] getRegionData() 
  {
    return regionData;
  }

  /**
   * Data from the region
   * 
   * @param _x Set the value of regionData
   */
  public NVSRAMRegion setRegionData(byte[] _x) 
  {
    regionData = _x;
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
    xdrs.putVariableOpaque(regionData);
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
      regionData = xdrs.getVariableOpaque();
    xdrs.skip(_last - xdrs.getPosition());
  }

}
