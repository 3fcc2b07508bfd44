/*
 * Encodes an RDMA provider code followed by InfiniBand properties only when the provider is
 * InfiniBand, all inside one length frame; for any other provider nothing follows the code.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class NVMeoFProtocolProperties implements XDRType, SYMbolAPIConstants {

  public NVMeoFProtocolProperties() {
  }

  /**
   * Shares the provider and properties objects with the original.
   */
  public NVMeoFProtocolProperties(NVMeoFProtocolProperties original) {

    this.provider = original.provider;
    this.ibProperties = original.ibProperties;
  }

  private static final long serialVersionUID = 1L;

  private NVMeoFRDMAProvider provider = new NVMeoFRDMAProvider();

  public NVMeoFRDMAProvider getProvider() {
    return provider;
  }

  public void setProvider(NVMeoFRDMAProvider _x) {
    provider = _x;
  }

  private NVMeoFInfinibandProperties ibProperties = new NVMeoFInfinibandProperties();

  public NVMeoFInfinibandProperties getIbProperties() {
    return ibProperties;
  }

  public void setIbProperties(NVMeoFInfinibandProperties _x) {
    ibProperties = _x;
  }

  public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    provider.xdrEncode(xdrs);
    // The provider value chooses the body: code 2, the InfiniBand constant, adds the
    // address-and-port record, while code 0 or 3 ends the frame after the code.
    switch (provider.getValue()) {
      case NVMeoFRDMAProvider.RDMA_PROVIDER_INFINIBAND:
        ibProperties.xdrEncode(xdrs);
        break;
      default:
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
    int _last = xdrs.getInt() + xdrs.getPosition();
    // The provider code is read unconditionally, so every frame is expected to contain it.
    provider.xdrDecode(xdrs);
    switch (provider.getValue()) {
      case NVMeoFRDMAProvider.RDMA_PROVIDER_INFINIBAND:
        ibProperties.xdrDecode(xdrs);
        break;
      default:
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
