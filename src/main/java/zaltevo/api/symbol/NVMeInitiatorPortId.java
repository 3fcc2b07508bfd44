/*
 * Holds the identity of one NVMe host initiator: a qualified name string, a host identifier string
 * and a HostPortLocation. Each setter assigns its field and returns the same instance, so a caller
 * can chain calls to fill every field before the object is bound to XML or serialized.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * None of the required flags is checked here, so all three fields stay null on a new instance
 * until their setters run.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1008)
public class NVMeInitiatorPortId implements Serializable
{
  @ApiModelProperty(
    value = "NVMe Qualified Name (NQN) of the host",
    required = true)
  @XmlElement(required = true)
  private String name;

  @ApiModelProperty(
    value = "128-bit Host Identifier value",
    required = true)
  @XmlElement(required = true)
  private String hostIdentifier;

  @ApiModelProperty(
    value = "The unique identifier for the host port.",
    required = true)
  @XmlElement(required = true)
  private HostPortLocation portIdentifier;

  public String getName() {return name;}

  public NVMeInitiatorPortId setName(String x) { name = x; return this; }

  public String getHostIdentifier() {return hostIdentifier;}

  public NVMeInitiatorPortId setHostIdentifier(String x) { hostIdentifier = x; return this; }

  public HostPortLocation getPortIdentifier() {return portIdentifier;}

  public NVMeInitiatorPortId setPortIdentifier(HostPortLocation x) { portIdentifier = x; return this; }
}
