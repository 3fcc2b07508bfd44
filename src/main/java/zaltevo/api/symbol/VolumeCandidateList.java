/*
 * Pairs an array of VolumeCandidate objects with a ReturnCode, as a JAXB-bound, Swagger-described,
 * serializable result object whose setters return this for chaining.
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
@TypeTableIndex(1281)
public class VolumeCandidateList implements Serializable {

    /**
     * The array is kept and returned by reference, not copied, and starts null, so readers should
     * handle both a null and an empty array.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeCandidate[] volumeCandidate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode returnCode = ReturnCode.__UNDEFINED;

    public VolumeCandidate[] getVolumeCandidate() {
        return volumeCandidate;
    }

    public VolumeCandidateList setVolumeCandidate(VolumeCandidate[] x) {
        this.volumeCandidate = x;
        return this;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public VolumeCandidateList setReturnCode(ReturnCode x) {
        this.returnCode = x;
        return this;
    }
}
