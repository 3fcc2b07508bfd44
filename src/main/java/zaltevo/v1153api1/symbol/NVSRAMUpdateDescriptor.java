package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Describes information for updating a section of NVSRAM.
 */
public class NVSRAMUpdateDescriptor implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  public NVSRAMUpdateDescriptor()
  {
  }

  public NVSRAMUpdateDescriptor(NVSRAMUpdateDescriptor original)
  {
    regionId = original.regionId;
    offset = original.offset;
    regionData = original.regionData;
  }

  /**
   * Attribute Region ID
   */
  private NVSRAMRegionId regionId = new NVSRAMRegionId();

  /**
   * Attribute Offset from start of region
   */
  private int offset;

  /**
   * Attribute Region data
   */
  private byte[] regionData;

  /**
   * Region ID
   * 
   * @return value of regionId
   */
  public NVSRAMRegionId getRegionId() 
  {
    return regionId;
  }

  /**
   * Region ID
   * 
   * @param _x Set the value of regionId
   */
  public NVSRAMUpdateDescriptor setRegionId(NVSRAMRegionId _x) 
  {
    regionId = _x;
    return this;
  }

  /**
   * Offset from start of region
   * 
   * @return value of offset
   */
  public int getOffset() 
  {
    return offset;
  }

  /**
   * Offset from start of region
   * 
   * @param _x Set the value of offset
   */
  public NVSRAMUpdateDescriptor setOffset(int _x) 
  {
    offset = _x;
    return this;
  }

  /**
   * Region data
   * 
   * @return value of regionData
   */
  public byte[] getRegionData() 
  {
    return regionData;
  }

  /**
   * Region data
   * 
   * @param _x Set the value of regionData
   */
  public NVSRAMUpdateDescriptor setRegionData(byte[] _x) 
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
    xdrs.putInt(offset);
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
      offset = xdrs.getInt();
    if (xdrs.getPosition() < _last)
      regionData = xdrs.getVariableOpaque();
    xdrs.skip(_last - xdrs.getPosition());
  }

}
