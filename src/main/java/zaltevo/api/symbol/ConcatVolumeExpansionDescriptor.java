/*
 * Pairs a concatenated volume, held as a string reference, with the candidate that would expand
 * it. Because the candidate is a ConcatVolumeCandidate, its candType decides which kind of
 * expansion it carries. Setters chain and store values as given, and both fields are null until
 * set.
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
@TypeTableIndex(264)
public class ConcatVolumeExpansionDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String concatVol;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ConcatVolumeCandidate expandCandidate;

    public String getConcatVol() {
        return concatVol;
    }

    public ConcatVolumeExpansionDescriptor setConcatVol(String x) {
        this.concatVol = x;
        return this;
    }

    public ConcatVolumeCandidate getExpandCandidate() {
        return expandCandidate;
    }

    public ConcatVolumeExpansionDescriptor setExpandCandidate(ConcatVolumeCandidate x) {
        this.expandCandidate = x;
        return this;
    }
}
