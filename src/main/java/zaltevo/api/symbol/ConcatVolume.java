/*
 * Describes a concatenated volume, which is built from member volumes, as a serializable bean.
 * Through Identifiable, its identity is concatVolRef. Status, member count and aggregate capacity
 * are stored exactly as supplied; none of them is computed from the members inside this class. All
 * setters return this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.model.Identifiable;
import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(0x3FA)
public class ConcatVolume implements Serializable, Identifiable {

  /**
   * getId also returns this field, so changing it changes the object's identity as Identifiable
   * sees it.
   */
  @ApiModelProperty(value = "A reference (key) for ConcatVolume.", required = true)
  @XmlElement(required = true)
  private String concatVolRef;

  public String getConcatVolRef() { return concatVolRef; }
  public ConcatVolume setConcatVolRef(String x) {concatVolRef = x; return this;}

  /**
   * Starts as __UNDEFINED rather than null.
   */
  @ApiModelProperty(value = "The status/state of the concatenated volume. This will be the worst status among the member volumes.", required = true)
  @XmlElement(required = true)
  private ConcatVolumeStatus status = ConcatVolumeStatus.__UNDEFINED;

  /**
   * A primitive that reads zero until set. No member list is held in this class, so nothing checks
   * this count against the actual members.
   */
  @ApiModelProperty(value = "The number of actual storage volumes comprising this volume. Note that this is just for convenience, this information can be derived from member objects.", required = true)
  @XmlElement(required = true)
  private int memberCount;

  /**
   * Byte total that the setter stores as given. For example, members of 1073741824 and 2147483648
   * bytes would be reported as 3221225472.
   */
  @ApiModelProperty(value = "The aggregate capacity in bytes of all member volumes.", required = true)
  @XmlElement(required = true)
  private long aggregateCapacity;

  /**
   * Null until set. The required flag on the annotations does not prevent a null value here.
   */
  @ApiModelProperty(value = "Media scan parameters.", required = true)
  @XmlElement(required = true)
  private VolumeMediaScanParams mediaScanParams;

  /**
   * Zero until set. It is kept separate from concatVolRef, which is the identifier getId uses.
   */
  @ApiModelProperty(value = "The volume ssid. This is provided primarily for debug purposes.", required = true)
  @XmlElement(required = true)
  private int volumeHandle;

  @ApiModelProperty(value = "Operations allowed on the ConcatVolume. This can be used if ConcatVolume is ever exposed as a host-addressable volume to specify whether the volume is host-mappable or not (repository volumes would never be mappable).", required = true)
  @XmlElement(required = true)
  private VolumePerms allowedOperations;

  public ConcatVolumeStatus getStatus() { return status; }
  public ConcatVolume setStatus(ConcatVolumeStatus x) {status = x; return this;}

  public int getMemberCount() { return memberCount; }
  public ConcatVolume setMemberCount(int x) {memberCount = x; return this;}

  public long getAggregateCapacity() { return aggregateCapacity; }
  public ConcatVolume setAggregateCapacity(long x) {aggregateCapacity = x; return this;}

  public VolumeMediaScanParams getMediaScanParams() { return mediaScanParams; }
  public ConcatVolume setMediaScanParams(VolumeMediaScanParams x) {mediaScanParams = x; return this;}

  public int getVolumeHandle() { return volumeHandle; }
  public ConcatVolume setVolumeHandle(int x) {volumeHandle = x; return this;}

  public VolumePerms getAllowedOperations() { return allowedOperations; }
  public ConcatVolume setAllowedOperations(VolumePerms x) {allowedOperations = x; return this;}

  /**
   * @see zaltevo.api.model.Identifiable#getId()
   */
  @Override
  public String getId() {
    // Returns concatVolRef unchanged, so the result is null if the reference was never set.
    return concatVolRef;
  }
}
