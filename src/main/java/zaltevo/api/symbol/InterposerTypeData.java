/*
 * Models a tagged union for interposer details: interposerType is the tag, and fcSasInterposer is,
 * per its metadata, present only for the FC-to-SAS type. The setters do not tie the two together,
 * so the tag may name one type while the payload field holds data for another.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlRootElement
@ApiModel
@TypeTableIndex(759)
public class InterposerTypeData implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private InterposerType interposerType = InterposerType.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the interposerType value is equal to INTERPOSER_TYPE_FC_TO_SAS.", required = false)
    @XmlElement(required = false)
    private InterposerData fcSasInterposer;

    @XmlTransient
    private String reserved;

    public InterposerType getInterposerType() {
        return interposerType;
    }

    public InterposerTypeData setInterposerType(InterposerType x) {
        this.interposerType = x;
        return this;
    }

    public InterposerData getFcSasInterposer() {
        return fcSasInterposer;
    }

    public InterposerTypeData setFcSasInterposer(InterposerData x) {
        this.fcSasInterposer = x;
        return this;
    }
}
