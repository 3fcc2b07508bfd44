/*
 * Wraps one int naming an NVSRAM region and writes or reads it as a single bare XDR int, with no
 * length frame around it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Identifier for a given region.
 */
public class NVSRAMRegionId implements XDRType, SYMbolAPIConstants
{

  private static final long serialVersionUID = 1L;

  /**
   * REGION_ALL_REGIONS is -1, outside the positive codes below. The constructor and setValue
   * accept any int, not only these constants.
   */
  public static final int REGION_ALL_REGIONS = -1;
  public static final int REGION_NON_USER_CONFIG_DATA = 226;
  public static final int REGION_SUBSYSTEM_ID = 232;
  public static final int REGION_SUBSYSTEM_FAULT_DATA = 233;
  public static final int REGION_DRIVE_FAULT_DATA = 234;
  public static final int REGION_HOST_MANAGED_DATA = 236;
  public static final int REGION_HOST_INTERFACE_DATA = 237;
  public static final int REGION_USER_CONFIG_DATA = 238;
  public static final int REGION_BOOTP_DATA = 240;
  public static final int REGION_EXT_USER_CONFIG_DATA = 241;
  public static final int REGION_HOST_TYPE_DEPENDENT_DATA = 242;
  public static final int REGION_USER_CONFIG_2_DATA = 244;

  /**
   * A new instance holds 0, which matches none of the constants above, until a value is set.
   */
  private int value;

  public NVSRAMRegionId()
  {
  }

  public NVSRAMRegionId(NVSRAMRegionId original)
  {
    value = original.value;
  }

  public NVSRAMRegionId(int initialValue)
  {
    value = initialValue;
  }

  public int getValue()
  {
    return value;
  }

  public NVSRAMRegionId setValue(int _x)
  {
    value = _x;
    return this;
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError
  {
    // No length prefix is written here, unlike the framed list and record types, so the reader
    // must consume exactly one int at this point.
    xdrs.putInt(value);
  }

  /* (non-Javadoc)
   * @see zaltevo.v1153api1.jrpc.XDRType
   */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError
  {
    value = xdrs.getInt();
  }

}
