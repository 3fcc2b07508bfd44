/*
 * Describes one candidate for a concatenated volume, where candType says which of three optional
 * payloads is meant: a new-volume candidate, an existing-volume candidate or a direct expansion
 * descriptor. Per the property descriptions, only the payload that matches candType is present.
 * The setters do not enforce this, so whoever fills this object must keep candType and the
 * populated field in step.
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
@TypeTableIndex(260)
public class ConcatVolumeCandidate implements Serializable {

    /**
     * Defaults to __UNDEFINED, so an object whose type was never set matches none of the three
     * payload cases.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ConcatVolumeCandidateType candType = ConcatVolumeCandidateType.__UNDEFINED;

    /**
     * Null unless set; candType, not a null test on each field, is what the descriptions tie
     * presence to.
     */
    @ApiModelProperty(value = "This field is present only if the candType value is equal to CONCAT_VOL_CANDIDATE_TYPE_NEW_VOL.", required = false)
    @XmlElement(required = false)
    private ConcatVolumeNewVolumeCandidate newVolCandidate;

    @ApiModelProperty(value = "This field is present only if the candType value is equal to CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS.", required = false)
    @XmlElement(required = false)
    private ConcatVolumeExistingVolumeCandidate existVolCandidate;

    /**
     * Typed as ConcatVolumeDirectExpansionDescriptor, a different class from
     * ConcatVolumeExpansionDescriptor, which itself wraps a whole ConcatVolumeCandidate.
     */
    @ApiModelProperty(value = "This field is present only if the candType value is equal to CONCAT_VOL_CANDIDATE_TYPE_EXPANSION.", required = false)
    @XmlElement(required = false)
    private ConcatVolumeDirectExpansionDescriptor expansionDescriptor;

    public ConcatVolumeCandidateType getCandType() {
        return candType;
    }

    public ConcatVolumeCandidate setCandType(ConcatVolumeCandidateType x) {
        this.candType = x;
        return this;
    }

    public ConcatVolumeNewVolumeCandidate getNewVolCandidate() {
        return newVolCandidate;
    }

    public ConcatVolumeCandidate setNewVolCandidate(ConcatVolumeNewVolumeCandidate x) {
        this.newVolCandidate = x;
        return this;
    }

    public ConcatVolumeExistingVolumeCandidate getExistVolCandidate() {
        return existVolCandidate;
    }

    public ConcatVolumeCandidate setExistVolCandidate(ConcatVolumeExistingVolumeCandidate x) {
        this.existVolCandidate = x;
        return this;
    }

    public ConcatVolumeDirectExpansionDescriptor getExpansionDescriptor() {
        return expansionDescriptor;
    }

    public ConcatVolumeCandidate setExpansionDescriptor(ConcatVolumeDirectExpansionDescriptor x) {
        this.expansionDescriptor = x;
        return this;
    }
}
