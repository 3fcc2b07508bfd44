/*
 * Bundles the input for creating a concatenated volume: the candidate that names or creates its
 * members, and the media scan settings to apply.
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
@TypeTableIndex(0x4B3)
public class ConcatVolumeCreationDescriptor implements Serializable {

  /**
   * Both fields are null until set. The setters return this, so a descriptor can be built as new
   * ConcatVolumeCreationDescriptor().setCandidate(c).setMediaScanParams(p).
   */
  @ApiModelProperty(value = "Candidate info necessary to create new storage volumes or add existing volumes.", required = true)
  @XmlElement(required = true)
  private ConcatVolumeCandidate candidate;

  @ApiModelProperty(value = "Media Scan parameters.", required = true)
  @XmlElement(required = true)
  private VolumeMediaScanParams mediaScanParams;

  public ConcatVolumeCandidate getCandidate() { return candidate; }
  public ConcatVolumeCreationDescriptor setCandidate(ConcatVolumeCandidate x) {candidate = x; return this;}

  public VolumeMediaScanParams getMediaScanParams() { return mediaScanParams; }
  public ConcatVolumeCreationDescriptor setMediaScanParams(VolumeMediaScanParams x) {mediaScanParams = x; return this;}

}
