package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure contains a union of host interface-dependent results for drive channel diagnostics.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(1287)
public class ChannelDiagInterfaceDepResults implements Serializable {

  @ApiModelProperty(value = "This enumeration defines the different I/O interface types that may be reported as part of the configuration information associated with a controller.", required = true)
  @XmlElement(required = true)
  private IOInterfaceType interfaceType=IOInterfaceType.__UNDEFINED;

  @ApiModelProperty(value = "A set of Fibre-Channel-specific drive channel diagnostic results. This field is present only if interfaceType is set to IO_IF_FC.", required = false)
  @XmlElement(required = false)
  private ChannelDiagFcDependentResults fcResults;

  @ApiModelProperty(value = "A set of SAS-specific drive channel diagnostic results. This field is present only if interfaceType is set to IO_IF_SAS.", required = false)
  @XmlElement(required = false)
  private ChannelDiagSasDependentResults sasResults;


  /**
   * This enumeration defines the different I/O interface types that may be reported as part of the configuration information associated with a controller.
   */
  public IOInterfaceType getInterfaceType() {
    return interfaceType;
  }

  public ChannelDiagInterfaceDepResults setInterfaceType(IOInterfaceType x) {
    this.interfaceType = x;
    return this;
  }

  /**
   * A set of Fibre-Channel-specific drive channel diagnostic results. This field is present only if interfaceType is set to IO_IF_FC.
   */
  public ChannelDiagFcDependentResults getFcResults() {
    return fcResults;
  }

  public ChannelDiagInterfaceDepResults setFcResults(ChannelDiagFcDependentResults x) {
    this.fcResults = x;
    return this;
  }

  /**
   * A set of SAS-specific drive channel diagnostic results. This field is present only if interfaceType is set to IO_IF_SAS.
   */
  public ChannelDiagSasDependentResults getSasResults() {
    return sasResults;
  }

  public ChannelDiagInterfaceDepResults setSasResults(ChannelDiagSasDependentResults x) {
    this.sasResults = x;
    return this;
  }

}
