package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure contains all the input parameters necessary to derive a
 * candidate list for creating a new disk pool.
 *
 */
@XmlRootElement 
@ApiModel
@TypeTableIndex(369)
public class DiskPoolVolumeCandidateRequestData implements Serializable {
  /** The number of drives reserved for reconstruction of failed drives. */
  @ApiModelProperty(value = "The number of drives reserved for reconstruction of failed drives.", required = true) @XmlElement(required = true) private int reconstructionReservedDriveCount;
  public int getReconstructionReservedDriveCount() { return reconstructionReservedDriveCount; }
  public DiskPoolVolumeCandidateRequestData setReconstructionReservedDriveCount(int x) { reconstructionReservedDriveCount = x; return this; }
}
