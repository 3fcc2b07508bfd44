/*
 * Wraps a single int code naming the RDMA provider of an NVMe-oF transport, with constants 0 to 7
 * for the known codes. It is encoded as one bare int with no length prefix, so its encoded size
 * never varies.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class NVMeoFRDMAProvider implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public NVMeoFRDMAProvider()
  {
  }

  public NVMeoFRDMAProvider(NVMeoFRDMAProvider original)
  {
    value = original.value;
  }

  public NVMeoFRDMAProvider(int initialValue)
  {
    value = initialValue;
  }

  private int value;
  public static final int RDMA_PROVIDER_UNKNOWN = 0;
  public static final int RDMA_PROVIDER_UNSPECIFIED = 1;
  public static final int RDMA_PROVIDER_INFINIBAND = 2;
  public static final int RDMA_PROVIDER_ROCE = 3;
  public static final int RDMA_PROVIDER_ROCEV2 = 4;
  public static final int RDMA_PROVIDER_IWARP = 5;
  public static final int RDMA_NONE_FC = 6;
  public static final int RDMA_PROVIDER_COUPLING_DRIVER = 7;

  public int getValue()
  {
    return value;
  }

  /**
   * Any int is accepted; a value outside the constants is kept and encoded as is, and
   * NVMeoFProtocolProperties then writes no property block for it.
   */
  public NVMeoFRDMAProvider setValue(int _x)
  {
    this.value = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    xdrs.putInt(value);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    value = xdrs.getInt();
  }
}
