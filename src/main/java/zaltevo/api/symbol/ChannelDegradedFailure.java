package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This failure type is set when the drive channel diagnostics determine that one or more drive channels are degraded but there are no failures. This failure type further identifies the degraded channels.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(377)
public class ChannelDegradedFailure implements Serializable {

  @ApiModelProperty(value = "The degraded channels.", required = true)
  @XmlElement(required = true)
  private int[] degradedChannels;


  /**
   * The degraded channels.
   */
  public int[] getDegradedChannels() {
    return degradedChannels;
  }

  public ChannelDegradedFailure setDegradedChannels(int[] x) {
    this.degradedChannels = x;
    return this;
  }

}
