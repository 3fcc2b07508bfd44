/*
 * Reply to a volume operation: a ReturnCode for the outcome and the volumeRef it concerns, each
 * with a chained setter.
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
@TypeTableIndex(1334)
public class VolumeResponse implements Serializable {

    /**
     * This begins at ReturnCode.__UNDEFINED, so a response whose code was never set differs from
     * any real outcome. volumeRef, by contrast, begins as null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ReturnCode retCode = ReturnCode.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    public ReturnCode getRetCode() {
        return retCode;
    }

    public VolumeResponse setRetCode(ReturnCode x) {
        this.retCode = x;
        return this;
    }

    public String getVolumeRef() {
        return volumeRef;
    }

    public VolumeResponse setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }
}
