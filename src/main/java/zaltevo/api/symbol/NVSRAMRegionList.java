/*
 * Wraps an array of NVSRAMRegion objects so that the list can be marshalled as a single root
 * element.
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
@TypeTableIndex(575)
public class NVSRAMRegionList implements Serializable {
  @ApiModelProperty(value = "A variable-length array of NVSRAM"
    + " region objects.", required = true)
  @XmlElement(required = true)
  private NVSRAMRegion[] nvsram;

  public NVSRAMRegion[] getNvsram() {
    return nvsram;
  }

  /**
   * Stores the array reference as given, and both null and empty arrays are accepted.
   */
  public NVSRAMRegionList setNvsram(NVSRAMRegion[] x) {
    nvsram = x;
    return this;
  }
}
