package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This is the input structure when trying to retrieve journal logs from Dom0
 *
 */
@XmlRootElement 
@ApiModel
@TypeTableIndex(322)
public class Dom0SupportDataJournalStartDetails implements Serializable {
  /** Describes the time to start collecting the journal logs based on seconds
   * since 1/1/1970. */
  @ApiModelProperty(value = "Describes the time to start collecting the journal logs based on seconds since 1/1/1970.", required = true) @XmlElement(required = true) private long startTime;
  public long getStartTime() { return startTime; }
  public Dom0SupportDataJournalStartDetails setStartTime(long x) { startTime = x; return this; }

  /** Describes the time to stop collecting the journal logs based on seconds
   * since 1/1/1970. */
  @ApiModelProperty(value = "Describes the time to stop collecting the journal logs based on seconds since 1/1/1970.", required = true) @XmlElement(required = true) private long stopTime;
  public long getStopTime() { return stopTime; }
  public Dom0SupportDataJournalStartDetails setStopTime(long x) { stopTime = x; return this; }

}
