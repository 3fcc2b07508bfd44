package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure specifies the Write-Read-Verify drive channel diagnostic test parameters.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(432)
public class ChannelDiagWrRdVfyParams implements Serializable {

  @ApiModelProperty(value = "The number of test iterations to perform on a selected device.", required = true)
  @XmlElement(required = true)
  private int iterationsPerDevice;

  @ApiModelProperty(value = "The maximum number of errors that can be tolerated before canceling the test and proceeding on to the next selected device.", required = true)
  @XmlElement(required = true)
  private int maximumErrorsAllowed;

  @ApiModelProperty(value = "The selected data pattern option.", required = true)
  @XmlElement(required = true)
  private ChannelDiagDataPatternTypeData dataPatternOption;


  /**
   * The number of test iterations to perform on a selected device.
   */
  public int getIterationsPerDevice() {
    return iterationsPerDevice;
  }

  public ChannelDiagWrRdVfyParams setIterationsPerDevice(int x) {
    this.iterationsPerDevice = x;
    return this;
  }

  /**
   * The maximum number of errors that can be tolerated before canceling the test and proceeding on to the next selected device.
   */
  public int getMaximumErrorsAllowed() {
    return maximumErrorsAllowed;
  }

  public ChannelDiagWrRdVfyParams setMaximumErrorsAllowed(int x) {
    this.maximumErrorsAllowed = x;
    return this;
  }

  /**
   * The selected data pattern option.
   */
  public ChannelDiagDataPatternTypeData getDataPatternOption() {
    return dataPatternOption;
  }

  public ChannelDiagWrRdVfyParams setDataPatternOption(ChannelDiagDataPatternTypeData x) {
    this.dataPatternOption = x;
    return this;
  }

}
