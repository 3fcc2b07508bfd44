/*
 * Requests growing a concatenated volume by adding capacity to its last member rather than by
 * adding members.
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
@TypeTableIndex(0x1D9)
public class ConcatVolumeDirectExpansionDescriptor implements Serializable {

  /**
   * A long that defaults to zero. The setter accepts any value, including negative ones, without
   * checking it.
   */
  @ApiModelProperty(value = "Additional capacity to add to the last member of the ConcatVolume.", required = true)
  @XmlElement(required = true)
  private long additionalCapacity;

  public long getAdditionalCapacity() { return additionalCapacity; }
  public ConcatVolumeDirectExpansionDescriptor setAdditionalCapacity(long x) {additionalCapacity = x; return this;}

}
