/*
 * Carries one volume reference as a serializable, XML-bindable value, and VolumeCopyCandidateList
 * holds an array of these. The setter returns this, so construction chains, e.g. new
 * VolumeCopyCandidate().setVolumeRef(ref).
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure defines a volume copy candidate.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1291)
public class VolumeCopyCandidate implements Serializable {

    @ApiModelProperty(value = "The reference to the volume.", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    public String getVolumeRef() {
        return volumeRef;
    }

    /**
     * Stores the reference as given, null included; nothing here enforces the required flag at run
     * time.
     */
    public VolumeCopyCandidate setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }
}
