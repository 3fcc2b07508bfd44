/*
 * Names a volume by reference and carries a new reconPriority integer for a parameter update. Both
 * values are plain fields, set through chained setters and marshalled by JAXB.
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
@TypeTableIndex(1327)
public class VolumeParamsUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    /**
     * As an int, an unset priority is sent as 0. The setter applies no range, so any int, negative
     * included, is stored as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int reconPriority;

    public String getVolumeRef() {
        return volumeRef;
    }

    public VolumeParamsUpdateDescriptor setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public int getReconPriority() {
        return reconPriority;
    }

    public VolumeParamsUpdateDescriptor setReconPriority(int x) {
        this.reconPriority = x;
        return this;
    }
}
