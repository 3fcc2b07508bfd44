/*
 * Holds one transport code as an int and moves it across the XDR stream as a single bare int with
 * no length frame, unlike the framed records beside it, so the reader and the writer must agree
 * exactly on where it sits.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NVMeTransportType implements XDRType, SYMbolAPIConstants {

  private static final long serialVersionUID = 1L;
  public static final int NVME_TRANSPORT_UNDEFINED = 0;
  public static final int NVME_TRANSPORT_IB_RDMA = 1;

  public NVMeTransportType() {
  }

  public NVMeTransportType(NVMeTransportType original) {

    this.value = original.value;
  }

  /**
   * Stores any int as given; nothing checks it against the two codes declared above.
   */
  public NVMeTransportType(int initialValue) {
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
