package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure contains the actual results from a drive channel fault isolation diagnostic test.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(1292)
public class ChannelDiagResults implements Serializable {

  @ApiModelProperty(value = "This enumeration identifies the different types of drive channel fault isolation diagnostic tests.", required = true)
  @XmlElement(required = true)
  private ChannelDiagType type = ChannelDiagType.__UNDEFINED;

  @ApiModelProperty(value = "The result data for the Write-Read-Verify channel diagnostic test as a variable-length array, one element per selected device. This field is only valid if type is equal to CHANNEL_DIAG_WRITE_READ_VERIFY.", required = false)
  @XmlElement(required = false)
  private ChannelDiagWrRdVfyResults[] writeReadVerifyData;


  /**
   * This enumeration identifies the different types of drive channel fault isolation diagnostic tests.
   */
  public ChannelDiagType getType() {
    return type;
  }

  public ChannelDiagResults setType(ChannelDiagType x) {
    this.type = x;
    return this;
  }

  /**
   * The result data for the Write-Read-Verify channel diagnostic test as a variable-length array, one element per selected device. This field is only valid if type is equal to CHANNEL_DIAG_WRITE_READ_VERIFY.
   */
  public ChannelDiagWrRdVfyResults[] getWriteReadVerifyData() {
    return writeReadVerifyData;
  }

  public ChannelDiagResults setWriteReadVerifyData(ChannelDiagWrRdVfyResults[] x) {
    this.writeReadVerifyData = x;
    return this;
  }

}
