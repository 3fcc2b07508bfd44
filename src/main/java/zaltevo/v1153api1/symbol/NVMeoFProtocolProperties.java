/*
 * Carries NVMe-oF transport properties as a discriminated union, where provider selects which one
 * of three property objects goes on the wire. xdrEncode writes a length prefix, the provider, then
 * only the matching block; xdrDecode reads them back in that order and fills only that block. The
 * other two objects are neither written nor changed.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class NVMeoFProtocolProperties implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public NVMeoFProtocolProperties()
  {
  }

  /**
   * Shares the provider and all three property objects by reference rather than copying them.
   */
  public NVMeoFProtocolProperties(NVMeoFProtocolProperties original)
  {
    provider = original.provider;
    ibProperties = original.ibProperties;
    roceV2Properties = original.roceV2Properties;
    fcProperties = original.fcProperties;
  }

  private NVMeoFRDMAProvider provider = new NVMeoFRDMAProvider();

  public NVMeoFRDMAProvider getProvider()
  {
    return provider;
  }

  public NVMeoFProtocolProperties setProvider(NVMeoFRDMAProvider _x)
  {
    this.provider = _x;
    return this;
  }

  private NVMeoFInfinibandProperties ibProperties = new NVMeoFInfinibandProperties();

  public NVMeoFInfinibandProperties getIbProperties()
  {
    return ibProperties;
  }

  public NVMeoFProtocolProperties setIbProperties(NVMeoFInfinibandProperties _x)
  {
    this.ibProperties = _x;
    return this;
  }

  private NVMeoFRoceV2Properties roceV2Properties = new NVMeoFRoceV2Properties();

  public NVMeoFRoceV2Properties getRoceV2Properties()
  {
    return roceV2Properties;
  }

  public NVMeoFProtocolProperties setRoceV2Properties(NVMeoFRoceV2Properties _x)
  {
    this.roceV2Properties = _x;
    return this;
  }

  private NVMeoFFibreChannelProperties fcProperties = new NVMeoFFibreChannelProperties();

  public NVMeoFFibreChannelProperties getFcProperties()
  {
    return fcProperties;
  }

  public NVMeoFProtocolProperties setFcProperties(NVMeoFFibreChannelProperties _x)
  {
    this.fcProperties = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    provider.xdrEncode(xdrs);
    // Only RDMA_PROVIDER_INFINIBAND, RDMA_PROVIDER_ROCEV2 and RDMA_NONE_FC carry a body; any other
    // value, such as RDMA_PROVIDER_ROCE (3), writes the provider alone.
    switch (provider.getValue()) {
    case NVMeoFRDMAProvider.RDMA_PROVIDER_INFINIBAND:
      ibProperties.xdrEncode(xdrs);
      break;

    case NVMeoFRDMAProvider.RDMA_PROVIDER_ROCEV2:
      roceV2Properties.xdrEncode(xdrs);
      break;

    case NVMeoFRDMAProvider.RDMA_NONE_FC:
      fcProperties.xdrEncode(xdrs);
      break;
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _len = xdrs.getInt();
    int _last = _len + xdrs.getPosition();

    // Decode provider
    provider.xdrDecode(xdrs);

    // Unlike fields in the other classes, provider is read without checking _last, since it
    // decides what follows; with value 3 no case matches and the skip below consumes the rest of
    // the body.
    switch (provider.getValue()) {

    case NVMeoFRDMAProvider.RDMA_PROVIDER_INFINIBAND:
      ibProperties.xdrDecode(xdrs);
      break;

    case NVMeoFRDMAProvider.RDMA_PROVIDER_ROCEV2:
      roceV2Properties.xdrDecode(xdrs);
      break;

    case NVMeoFRDMAProvider.RDMA_NONE_FC:
      fcProperties.xdrDecode(xdrs);
      break;
    }
    // Moves past any body bytes not consumed, including a block for a provider value this switch
    // does not handle.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
