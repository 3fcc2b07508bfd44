package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure contains the results from a drive channel fault isolation diagnostic test, along with some additional information. This information can be examined to determine the status and detailed results from the test.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(1296)
public class ChannelDiagResultsReturned implements Serializable {

  @ApiModelProperty(value = "The return code from the getChannelDiagnosticsResults procedure.", required = true)
  @XmlElement(required = true)
  private ReturnCode returnCode=ReturnCode.__UNDEFINED;

  @ApiModelProperty(value = "The time when the test sequence started, represented in seconds since midnight GMT on January 1, 1970.", required = true)
  @XmlElement(required = true)
  private long testStartTime;

  @ApiModelProperty(value = "The time when the test sequence ended, represented in seconds since midnight GMT on January 1, 1970. If returnCode is equal to RETCODE_CHANNEL_DIAGS_RUNNING, this field is set to the time that was current when the getChannelDiagnosticsResults was processed.", required = true)
  @XmlElement(required = true)
  private long testEndTime;

  @ApiModelProperty(value = "The results of the channel diagnostic test. This field does not contain valid data whenever the return code is equal to RETCODE_CHANNEL_DIAGS_RUNNING.", required = true)
  @XmlElement(required = true)
  private ChannelDiagResults diagResults;


  /**
   * The return code from the getChannelDiagnosticsResults procedure.
   */
  public ReturnCode getReturnCode() {
    return returnCode;
  }

  public ChannelDiagResultsReturned setReturnCode(ReturnCode x) {
    this.returnCode = x;
    return this;
  }

  /**
   * The time when the test sequence started, represented in seconds since midnight GMT on January 1, 1970.
   */
  public long getTestStartTime() {
    return testStartTime;
  }

  public ChannelDiagResultsReturned setTestStartTime(long x) {
    this.testStartTime = x;
    return this;
  }

  /**
   * The time when the test sequence ended, represented in seconds since midnight GMT on January 1, 1970. If returnCode is equal to RETCODE_CHANNEL_DIAGS_RUNNING, this field is set to the time that was current when the getChannelDiagnosticsResults was processed.
   */
  public long getTestEndTime() {
    return testEndTime;
  }

  public ChannelDiagResultsReturned setTestEndTime(long x) {
    this.testEndTime = x;
    return this;
  }

  /**
   * The results of the channel diagnostic test. This field does not contain valid data whenever the return code is equal to RETCODE_CHANNEL_DIAGS_RUNNING.
   */
  public ChannelDiagResults getDiagResults() {
    return diagResults;
  }

  public ChannelDiagResultsReturned setDiagResults(ChannelDiagResults x) {
    this.diagResults = x;
    return this;
  }

}
