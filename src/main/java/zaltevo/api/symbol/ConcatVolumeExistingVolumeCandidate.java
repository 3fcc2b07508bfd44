/*
 * Names existing volumes to join into a concatenated volume, either by volume reference or by
 * label. refType says which of the two arrays applies.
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
@TypeTableIndex(0x3DC)
public class ConcatVolumeExistingVolumeCandidate implements Serializable {

  /**
   * Defaults to __UNDEFINED. The setters do not check that the filled array matches this type, so
   * both arrays can be set at the same time.
   */
  @ApiModelProperty(value = "This enumeration is used to specify the Concatenated Volume Member reference type.", required = true)
  @XmlElement(required = true)
  private ConcatVolumeMemberRefType refType = ConcatVolumeMemberRefType.__UNDEFINED;

  /**
   * The array is stored and returned as the same reference, not a copy. Changes the caller makes
   * to it after setting or getting therefore show up in this object.
   */
  @ApiModelProperty(value = "A list of member volumes specified using volume references. This field is present only if the value of refType is equal to CONCAT_VOL_MEMBER_REF_TYPE_VOLREF.", required = false)
  @XmlElement(required = false)
  private String[] memberVolumeRef;

  /**
   * Null until set, and null here is a different value from an empty array.
   */
  @ApiModelProperty(value = "A list of member volumes specified using volume labels. This field is present only if the value of refType is equal to CONCAT_VOL_MEMBER_REF_TYPE_LABEL.", required = false)
  @XmlElement(required = false)
  private String[] memberLabel;

  public ConcatVolumeMemberRefType getRefType() { return refType; }
  public ConcatVolumeExistingVolumeCandidate setRefType(ConcatVolumeMemberRefType x) {refType = x; return this;}

  public String[] getMemberVolumeRef() { return memberVolumeRef; }
  public ConcatVolumeExistingVolumeCandidate setMemberVolumeRef(String[] x) {memberVolumeRef = x; return this;}

  public String[] getMemberLabel() { return memberLabel; }
  public ConcatVolumeExistingVolumeCandidate setMemberLabel(String[] x) {memberLabel = x; return this;}

}
