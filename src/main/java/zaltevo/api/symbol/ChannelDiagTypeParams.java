package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure contains a union of the parameters for drive channel fault isolation diagnostic tests.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(444)
public class ChannelDiagTypeParams implements Serializable {

  @ApiModelProperty(value = "This enumeration identifies the different types of drive channel fault isolation diagnostic tests.", required = true)
  @XmlElement(required = true)
  private ChannelDiagType type=ChannelDiagType.__UNDEFINED;

  @ApiModelProperty(value = "The parameters for the Write-Read-Verify channel diagnostic test. This field is only valid if type is equal to CHANNEL_DIAG_WRITE_READ_VERIFY.", required = false)
  @XmlElement(required = false)
  private ChannelDiagWrRdVfyParams writeReadVerifyParams;


  /**
   * This enumeration identifies the different types of drive channel fault isolation diagnostic tests.
   */
  public ChannelDiagType getType() {
    return type;
  }

  public ChannelDiagTypeParams setType(ChannelDiagType x) {
    this.type = x;
    return this;
  }

  /**
   * The parameters for the Write-Read-Verify channel diagnostic test. This field is only valid if type is equal to CHANNEL_DIAG_WRITE_READ_VERIFY.
   */
  public ChannelDiagWrRdVfyParams getWriteReadVerifyParams() {
    return writeReadVerifyParams;
  }

  public ChannelDiagTypeParams setWriteReadVerifyParams(ChannelDiagWrRdVfyParams x) {
    this.writeReadVerifyParams = x;
    return this;
  }

}
