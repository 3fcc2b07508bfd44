/*
 * Holds one NVSRAM region's identifier together with its full contents, with a getter and a
 * chaining setter for each field.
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
@TypeTableIndex(468)
public class NVSRAMRegion implements Serializable {
  @ApiModelProperty(value = "The identifier of the region whose data is contained in this object.", required = true)
  @XmlElement(required = true)
  private NVSRAMRegionId regionId;
  {
    // The identifier defaults to __UNDEFINED rather than null, so a fresh object returns a
    // non-null region until a caller sets one.
    regionId = NVSRAMRegionId.__UNDEFINED;
  }

  /**
   * The byte content is carried as a String, and this class applies no encoding or length check.
   */
  @ApiModelProperty(value = "A variable-length byte array that contains the complete content of the region.", required = true)
  @XmlElement(required = true)
  private String regionData;

  public NVSRAMRegionId getRegionId() {
    return regionId;
  }

  public NVSRAMRegion setRegionId(NVSRAMRegionId x) {
    regionId = x;
    return this;
  }

  public String getRegionData() {
    return regionData;
  }

  public NVSRAMRegion setRegionData(String x) {
    regionData = x;
    return this;
  }
}
