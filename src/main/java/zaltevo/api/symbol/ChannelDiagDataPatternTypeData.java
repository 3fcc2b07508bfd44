package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure describes the data pattern that may be used in running the drive channel fault isolation diagnostics.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(409)
public class ChannelDiagDataPatternTypeData implements Serializable {

  @ApiModelProperty(value = "This enumeration data type identifies the types of data patterns that may be used in running the drive channel fault isolation diagnostics.", required = true)
  @XmlElement(required = true)
  private ChannelDiagDataPatternType type=ChannelDiagDataPatternType.__UNDEFINED;

  @ApiModelProperty(value = "A four-byte user-supplied data pattern. This field is valid only if type is equal to CHANNEL_DIAG_DATA_PATTERN_FIXED.", required = false)
  @XmlElement(required = false)
  private int pattern;

  @ApiModelProperty(value = "A 32-bit value that is used as the seed for a pseudo-random sequence that is used to establish the data pattern. This field is valid only if type is equal to CHANNEL_DIAG_DATA_PATTERN_RANDOM.", required = false)
  @XmlElement(required = false)
  private int randomNumberSeed;


  /**
   * This enumeration data type identifies the types of data patterns that may be used in running the drive channel fault isolation diagnostics.
   */
  public ChannelDiagDataPatternType getType() {
    return type;
  }

  public ChannelDiagDataPatternTypeData setType(ChannelDiagDataPatternType x) {
    this.type = x;
    return this;
  }

  /**
   * A four-byte user-supplied data pattern. This field is valid only if type is equal to CHANNEL_DIAG_DATA_PATTERN_FIXED.
   */
  public int getPattern() {
    return pattern;
  }

  public ChannelDiagDataPatternTypeData setPattern(int x) {
    this.pattern = x;
    return this;
  }

  /**
   * A 32-bit value that is used as the seed for a pseudo-random sequence that is used to establish the data pattern. This field is valid only if type is equal to CHANNEL_DIAG_DATA_PATTERN_RANDOM.
   */
  public int getRandomNumberSeed() {
    return randomNumberSeed;
  }

  public ChannelDiagDataPatternTypeData setRandomNumberSeed(int x) {
    this.randomNumberSeed = x;
    return this;
  }

}
