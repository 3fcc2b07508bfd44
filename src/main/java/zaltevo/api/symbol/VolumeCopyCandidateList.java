/*
 * Pairs a ReturnCode with an array of VolumeCopyCandidate objects to form one serializable,
 * XML-bindable result. returnCode starts at ReturnCode.__UNDEFINED rather than null, so a list
 * whose code was never set still reports a constant. Setters return this, so both fields can be
 * filled in one chained expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This object represents a volume copy candidate list.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1293)
public class VolumeCopyCandidateList implements Serializable {

    @ApiModelProperty(value = "The return code for the operation", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value = "The volume copy candidate list.", required = true)
    @XmlElement(required = true)
    private VolumeCopyCandidate[] volumeCopyCandidate;

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public VolumeCopyCandidateList setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }

    public VolumeCopyCandidate[] getVolumeCopyCandidate() {
        return volumeCopyCandidate;
    }

    /**
     * Keeps the caller's array itself, and the getter returns that same reference, so changing an
     * element later changes what this list holds.
     */
    public VolumeCopyCandidateList setVolumeCopyCandidate(VolumeCopyCandidate[] x) {
        this.volumeCopyCandidate = x;
        return this;
    }
}
