/*
 * Pairs a volume reference with a new label, the content of a rename request for one volume. Both
 * strings are kept exactly as set, with no trimming or validation, and start as null. They are
 * filled through setters that return this for chaining.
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
@TypeTableIndex(1321)
public class VolumeLabelUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volumeRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    public String getVolumeRef() {
        return volumeRef;
    }

    public VolumeLabelUpdateDescriptor setVolumeRef(String x) {
        this.volumeRef = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public VolumeLabelUpdateDescriptor setLabel(String x) {
        this.label = x;
        return this;
    }
}
