/*
 * Names an NVSRAM region and a host index together, as one bean with chaining setters.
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
@TypeTableIndex(451)
public class NVSRAMRegionIdAndHostIndex implements Serializable {
  @ApiModelProperty(value = "The region of NVSRAM to update.", required = true)
  @XmlElement(required = true)
  private NVSRAMRegionId regionId;
  {
    // As in the other NVSRAM types, the region starts at __UNDEFINED, not null.
    regionId = NVSRAMRegionId.__UNDEFINED;
  }

  /**
   * As a primitive int it reads 0 until set, and no range check is applied.
   */
  @ApiModelProperty(value = "Host Type Index mapped by SPM.", required = true)
  @XmlElement(required = true)
  private int hostIndex;

  public NVSRAMRegionId getRegionId() {
    return regionId;
  }

  public NVSRAMRegionIdAndHostIndex setRegionId(NVSRAMRegionId x) {
    regionId = x;
    return this;
  }

  public int getHostIndex() {
    return hostIndex;
  }

  /**
   * Returns this so the region and the index can be set in one chained expression.
   */
  public NVSRAMRegionIdAndHostIndex setHostIndex(int x) {
    hostIndex = x;
    return this;
  }
}
