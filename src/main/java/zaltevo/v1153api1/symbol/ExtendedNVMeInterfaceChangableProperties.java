/*
 * Carries the changeable settings of an NVMe over Fabrics interface as a union keyed by the RDMA
 * provider, and converts it to and from XDR. Only the properties object that matches the provider
 * is written or read; the other is left untouched.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Changeable properties of an NVMe over Fabrics interface, selected by the RDMA provider
 * (the intermediate transport protocol): InfiniBand or RoCEv2.
 */
public class ExtendedNVMeInterfaceChangableProperties implements XDRType, SYMbolAPIConstants
{
  private static final long serialVersionUID = 1L;

  public ExtendedNVMeInterfaceChangableProperties()
  {
  }

  /**
   * Shares the provider and both property objects with the original rather than duplicating them.
   */
  public ExtendedNVMeInterfaceChangableProperties(ExtendedNVMeInterfaceChangableProperties original)
  {
    rdmaProvider = original.rdmaProvider;
    ibProperties = original.ibProperties;
    roceV2Properties = original.roceV2Properties;
  }

  private NVMeoFRDMAProvider rdmaProvider = new NVMeoFRDMAProvider();

  public NVMeoFRDMAProvider getRdmaProvider()
  {
    return rdmaProvider;
  }

  /**
   * Returns this so setters can be chained; it does not clear the properties of the previously
   * selected provider.
   */
  public ExtendedNVMeInterfaceChangableProperties setRdmaProvider(NVMeoFRDMAProvider _x)
  {
    this.rdmaProvider = _x;
    return this;
  }

  private NVMeoFIbChangeableProperties ibProperties = new NVMeoFIbChangeableProperties();

  public NVMeoFIbChangeableProperties getIbProperties()
  {
    return ibProperties;
  }

  public ExtendedNVMeInterfaceChangableProperties setIbProperties(NVMeoFIbChangeableProperties _x)
  {
    this.ibProperties = _x;
    return this;
  }

  private NVMeoFRoceV2ChangeableProperties roceV2Properties = new NVMeoFRoceV2ChangeableProperties();

  public NVMeoFRoceV2ChangeableProperties getRoceV2Properties()
  {
    return roceV2Properties;
  }

  public ExtendedNVMeInterfaceChangableProperties setRoceV2Properties(NVMeoFRoceV2ChangeableProperties _x)
  {
    this.roceV2Properties = _x;
    return this;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    // Brackets the body with prepareLength and setLength so that the length precedes it for
    // xdrDecode.
    int _base = xdrs.prepareLength();
    rdmaProvider.xdrEncode(xdrs);
    // For a provider value other than InfiniBand or RoCEv2, only the provider is encoded.
    switch (rdmaProvider.getValue()) {
    case NVMeoFRDMAProvider.RDMA_PROVIDER_INFINIBAND:
      ibProperties.xdrEncode(xdrs);
      break;

    case NVMeoFRDMAProvider.RDMA_PROVIDER_ROCEV2:
      roceV2Properties.xdrEncode(xdrs);
      break;
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    // The end offset is the body length plus the position just after the prefix; the skip at the
    // end uses it to land on the next record.
    int _last = xdrs.getInt() + xdrs.getPosition();
    rdmaProvider.xdrDecode(xdrs);
    switch (rdmaProvider.getValue()) {
    case NVMeoFRDMAProvider.RDMA_PROVIDER_INFINIBAND:
      ibProperties.xdrDecode(xdrs);
      break;

    case NVMeoFRDMAProvider.RDMA_PROVIDER_ROCEV2:
      roceV2Properties.xdrDecode(xdrs);
      break;
    }
    xdrs.skip(_last - xdrs.getPosition());
  }
}
