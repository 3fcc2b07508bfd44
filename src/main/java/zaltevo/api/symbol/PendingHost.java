package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of pendingHost
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex(1198)
@SuppressWarnings("unused")
public class PendingHost implements Serializable {

  // "The official node name of the host to which the pending topology host port belongs."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="The official node name of the host to which the pending topology host port belongs.")
  private String hostLabel;
  
  // "A string representing the host type of the pending topology host port. The contents of this field is the \"short form\" of the host type label used in the controller firmware."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="A string representing the host type of the pending topology host port. The contents of this field is the \"short form\" of the host type label used in the controller firmware.")
  private String hostType;
  
  // "This field is a variable-length list of SCSIInitiatorPortId objects representing the ports associated with the host."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="This field is a variable-length list of SCSIInitiatorPortId objects representing the ports associated with the host.")
  private SCSIInitiatorPortId[] hostPortId;
  
  /**
   * @return hostLabel
   */
  public String getHostLabel() {
    return hostLabel;
  }
  
  /** 
   * @param x hostLabel
   */
  public PendingHost setHostLabel(String x) {
    this.hostLabel = x;
    return this;
  }
  
  /**
   * @return hostType
   */
  public String getHostType() {
    return hostType;
  }
  
  /** 
   * @param x hostType
   */
  public PendingHost setHostType(String x) {
    this.hostType = x;
    return this;
  }
  
  /**
   * @return hostPortId
   */
  public SCSIInitiatorPortId[] getHostPortId() {
    return hostPortId;
  }
  
  /** 
   * @param x hostPortId
   */
  public PendingHost setHostPortId(SCSIInitiatorPortId[] x) {
    this.hostPortId = x;
    return this;
  }
  
}
