/*
 * Describes a new volume proposed as a member of a concatenated volume: its label, the label of
 * the volume group to hold it, the underlying volume candidate and its capacity. Setters chain and
 * store values without checks; the strings and memberCandidate start null and memberCapacity
 * starts at 0.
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
@TypeTableIndex(270)
public class ConcatVolumeNewVolumeCandidate implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String memberVolumeLabel;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String memberVolumeGroupLabel;

    /**
     * The same VolumeCandidate instance passed to setMemberCandidate is stored and returned by
     * getMemberCandidate.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeCandidate memberCandidate;

    /**
     * Stored as a long with no unit or range check, so zero or negative values are kept as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long memberCapacity;

    public String getMemberVolumeLabel() {
        return memberVolumeLabel;
    }

    public ConcatVolumeNewVolumeCandidate setMemberVolumeLabel(String x) {
        this.memberVolumeLabel = x;
        return this;
    }

    public String getMemberVolumeGroupLabel() {
        return memberVolumeGroupLabel;
    }

    public ConcatVolumeNewVolumeCandidate setMemberVolumeGroupLabel(String x) {
        this.memberVolumeGroupLabel = x;
        return this;
    }

    public VolumeCandidate getMemberCandidate() {
        return memberCandidate;
    }

    public ConcatVolumeNewVolumeCandidate setMemberCandidate(VolumeCandidate x) {
        this.memberCandidate = x;
        return this;
    }

    public long getMemberCapacity() {
        return memberCapacity;
    }

    public ConcatVolumeNewVolumeCandidate setMemberCapacity(long x) {
        this.memberCapacity = x;
        return this;
    }
}
