/*
 * Pairs a volume-group reference with a new label, the two inputs of a rename request for that
 * group. Both are plain strings kept exactly as set, with no trimming, length check or null check
 * here. Each setter returns this, so the request can be built in one chain.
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
@TypeTableIndex(1311)
public class VolumeGroupLabelUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeGroupRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    public String getVolumeGroupRef() {
        return volumeGroupRef;
    }

    public VolumeGroupLabelUpdateDescriptor setVolumeGroupRef(String x) {
        this.volumeGroupRef = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public VolumeGroupLabelUpdateDescriptor setLabel(String x) {
        this.label = x;
        return this;
    }
}
