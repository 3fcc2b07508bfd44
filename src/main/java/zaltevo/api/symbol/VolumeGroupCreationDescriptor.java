/*
 * Bundles the two inputs of a volume-group creation request: a VolumeCandidate and the label for
 * the new group. Both are held as given and start as null. They are set through fluent setters
 * that return this, so the request can be built in one chained expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * VolumeGroupCreationDescriptor
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1308)
public class VolumeGroupCreationDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeCandidate candidate;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String label;

    public VolumeCandidate getCandidate() {
        return candidate;
    }

    public VolumeGroupCreationDescriptor setCandidate(VolumeCandidate x) {
        this.candidate = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public VolumeGroupCreationDescriptor setLabel(String x) {
        this.label = x;
        return this;
    }
}
