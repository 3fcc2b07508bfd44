/*
 * Describes a partial write to one NVSRAM region: which region, the starting offset within it, and
 * the bytes to write there. The three fields are independent, with chaining setters and no
 * cross-checks between them.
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
@TypeTableIndex(336)
public class NVSRAMUpdateDescriptor implements Serializable {
  @ApiModelProperty(value = "The region identifier for the NVSRAM region to be modified.", required = true)
  @XmlElement(required = true)
  private NVSRAMRegionId regionId;
  {
    // Defaults to __UNDEFINED so that an unset region can be told apart from any real one.
    regionId = NVSRAMRegionId.__UNDEFINED;
  }

  /**
   * No bound is enforced, so a negative offset or one past the region's end is stored as given.
   * For example, offset 16 with four bytes of data targets bytes 16 through 19.
   */
  @ApiModelProperty(value = "The offset from the beginning of the region where the update is to begin.", required = true)
  @XmlElement(required = true)
  private int offset;

  @ApiModelProperty(value = "A variable-length array of bytes that provides the new data to be written to the controller's NVSRAM starting at the location specified by the offset field.", required = true)
  @XmlElement(required = true)
  private String regionData;

  public NVSRAMRegionId getRegionId() {
    return regionId;
  }

  public NVSRAMUpdateDescriptor setRegionId(NVSRAMRegionId x) {
    regionId = x;
    return this;
  }

  public int getOffset() {
    return offset;
  }

  public NVSRAMUpdateDescriptor setOffset(int x) {
    offset = x;
    return this;
  }

  public String getRegionData() {
    return regionData;
  }

  public NVSRAMUpdateDescriptor setRegionData(String x) {
    regionData = x;
    return this;
  }
}
