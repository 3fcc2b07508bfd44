package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure is used to describe the configuration state of the array.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(560)
public class ChangeState implements Serializable {

  @ApiModelProperty(value = "The configuration generation number associated with the storage array's current state and configuration.", required = true)
  @XmlElement(required = true)
  private long configGeneration;

  @ApiModelProperty(value = "The sequence number of the most recent MEL entry that was tagged as critical.", required = true)
  @XmlElement(required = true)
  private long lastCriticalMelSeqNumber;


  /**
   * The configuration generation number associated with the storage array's current state and configuration.
   */
  public long getConfigGeneration() {
    return configGeneration;
  }

  public ChangeState setConfigGeneration(long x) {
    this.configGeneration = x;
    return this;
  }

  /**
   * The sequence number of the most recent MEL entry that was tagged as critical.
   */
  public long getLastCriticalMelSeqNumber() {
    return lastCriticalMelSeqNumber;
  }

  public ChangeState setLastCriticalMelSeqNumber(long x) {
    this.lastCriticalMelSeqNumber = x;
    return this;
  }

}
