/*
 * Wraps one RDMA provider code as a bare int on the XDR stream, with no length frame, and names
 * the seven codes 0 through 6 as constants.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NVMeoFRDMAProvider implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  public static final int RDMA_PROVIDER_UNKNOWN = 0;
  public static final int RDMA_PROVIDER_UNSPECIFIED = 1;
  public static final int RDMA_PROVIDER_INFINIBAND = 2;
  public static final int RDMA_PROVIDER_ROCE = 3;
  public static final int RDMA_PROVIDER_ROCEV2 = 4;
  public static final int RDMA_PROVIDER_IWARP = 5;
  public static final int RDMA_NONE_FC = 6;

  public NVMeoFRDMAProvider() {
  }

  public NVMeoFRDMAProvider(NVMeoFRDMAProvider original) {

    this.value = original.value;
  }

  /**
   * Any int is stored as given; NVMeoFProtocolProperties compares it with RDMA_PROVIDER_INFINIBAND
   * to decide whether InfiniBand properties follow on the wire.
   */
  public NVMeoFRDMAProvider(int initialValue) {
    value = initialValue;
  }

  private int value;

  public int getValue() {
    return value;
  }

  public void setValue(int _x) {
    value = _x;
  }

  public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
    xdrs.putInt(value);
  }

  public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
    value = xdrs.getInt();
  }
}
