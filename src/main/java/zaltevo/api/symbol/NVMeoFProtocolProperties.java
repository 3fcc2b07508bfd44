/*
 * Describes the transport protocol of an NVMe over Fabrics interface as a required
 * NVMeoFRDMAProvider plus three optional property blocks, one each for InfiniBand, RoCE v2 and
 * Fibre Channel. The four fields are independent: setting the provider neither clears nor demands
 * any block, and any number of blocks may be set at once, so matching them up rests with the
 * caller. Setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1130)
public class NVMeoFProtocolProperties implements Serializable
{
  @ApiModelProperty(
    value = "This enumeration is used to identify the provider (i.e. intermediate transport protocol) of the RDMA transport.",
    required = true)
  @XmlElement(required = true)
  private NVMeoFRDMAProvider provider = NVMeoFRDMAProvider.__UNDEFINED;

  /**
   * Optional in both the XML binding and the Swagger model, so null here is a normal state.
   */
  @ApiModelProperty(
    value = "This defines the protocol properties for NVMe over IB.",
    required = false)
  @XmlElement(required = false)
  private NVMeoFInfinibandProperties ibProperties;

  @ApiModelProperty(
    value = "This defines the the protocol properties for ROCEv2 NVMe-oF Interfaces",
    required = false)
  @XmlElement(required = false)
  private NVMeoFRoceV2Properties roceV2Properties;

  @ApiModelProperty(
    value = "This defines the protocol properties for NVMe-oF Fibre Channel Interfaces.",
    required = false)
  @XmlElement(required = false)
  private NVMeoFFibreChannelProperties fcProperties;

  public NVMeoFRDMAProvider getProvider() {return provider;}

  public NVMeoFProtocolProperties setProvider(NVMeoFRDMAProvider x) { provider = x; return this; }

  public NVMeoFInfinibandProperties getIbProperties() {return ibProperties;}

  public NVMeoFProtocolProperties setIbProperties(NVMeoFInfinibandProperties x) { ibProperties = x; return this; }

  public NVMeoFRoceV2Properties getRoceV2Properties() {return roceV2Properties;}

  public NVMeoFProtocolProperties setRoceV2Properties(NVMeoFRoceV2Properties x) { roceV2Properties = x; return this; }

  public NVMeoFFibreChannelProperties getFcProperties() {return fcProperties;}

  public NVMeoFProtocolProperties setFcProperties(NVMeoFFibreChannelProperties x) { fcProperties = x; return this; }
}
