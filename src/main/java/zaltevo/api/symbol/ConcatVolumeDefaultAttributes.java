/*
 * Holds one default setting: the byte granularity to which a concatenated volume member's usable
 * capacity is rounded down.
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
@TypeTableIndex(0x1DE)
public class ConcatVolumeDefaultAttributes implements Serializable {

  /**
   * Stored as given, and no rounding is done in this class. For example, with 1073741824 (1 GiB)
   * and a member of 2684354560 bytes, the largest multiple that fits is 2147483648. The field is
   * zero until set.
   */
  @ApiModelProperty(value = "The capacity of a ConcatVolumeMember that will be utilized by the associated ConcatVolume will be the nearest multiple of this value that is less than or equal to the total ConcatVolumeMember capacity.", required = true)
  @XmlElement(required = true)
  private long concatVolumeMemberCapacityAlignmentSizeInBytes;

  public long getConcatVolumeMemberCapacityAlignmentSizeInBytes() { return concatVolumeMemberCapacityAlignmentSizeInBytes; }
  public ConcatVolumeDefaultAttributes setConcatVolumeMemberCapacityAlignmentSizeInBytes(long x) {concatVolumeMemberCapacityAlignmentSizeInBytes = x; return this;}

}
