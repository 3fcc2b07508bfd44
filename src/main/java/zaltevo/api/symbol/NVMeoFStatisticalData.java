/*
 * Pairs one controller reference with that controller's baselined NVMe over Fabrics counters. Both
 * fields are null until set through the chaining setters.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1211)
public class NVMeoFStatisticalData implements Serializable {
  /**
   * The reference is an opaque string that this class never resolves or checks.
   */
  @ApiModelProperty(value = "A reference to the controller that collected these statistics.", required = true)
  @XmlElement(required = true)
  private String controller;

  @ApiModelProperty(value = "NVMe over Fabrics counter-oriented statistics that are relative to a pre-set baseline.", required = true)
  @XmlElement(required = true)
  private NVMeoFBaselinedStatistics baselinedStats;

  public String getController() {
    return controller;
  }

  public NVMeoFStatisticalData setController(String x) {
    controller = x;
    return this;
  }

  public NVMeoFBaselinedStatistics getBaselinedStats() {
    return baselinedStats;
  }

  /**
   * Stores the given statistics object by reference, so later edits to it are visible through
   * getBaselinedStats().
   */
  public NVMeoFStatisticalData setBaselinedStats(
      NVMeoFBaselinedStatistics x) {
    baselinedStats = x;
    return this;
  }
}
