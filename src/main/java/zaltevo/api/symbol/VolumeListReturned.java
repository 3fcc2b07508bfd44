/*
 * Holds a return code together with an array of VolumeResponse entries. The return code starts at
 * __UNDEFINED rather than null, so a reply that was never filled in can be told apart from one
 * with a real code. The array is null until set and is kept by reference.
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
@TypeTableIndex(1322)
public class VolumeListReturned implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode retCode = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeResponse[] volumeListResponse;

    public ReturnCode getRetCode() {
        return retCode;
    }

    public VolumeListReturned setRetCode(ReturnCode x) {
        this.retCode = x;
        return this;
    }

    public VolumeResponse[] getVolumeListResponse() {
        return volumeListResponse;
    }

    public VolumeListReturned setVolumeListResponse(VolumeResponse[] x) {
        this.volumeListResponse = x;
        return this;
    }
}
