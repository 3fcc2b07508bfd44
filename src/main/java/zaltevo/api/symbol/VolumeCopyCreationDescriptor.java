/*
 * Collects the inputs for creating a volume copy: source and target volume references, a
 * VolumeCopyPriority, two flags and one more reference string. Each setter stores one field and
 * returns this, so a request is built by chaining, e.g. new
 * VolumeCopyCreationDescriptor().setSourceVolume(s).setTargetVolume(t). The class keeps no rule
 * between fields, so a source equal to the target, or a null reference, is held exactly as given.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Holds information related to creation of a volume copy.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1295)
public class VolumeCopyCreationDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String sourceVolume;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String targetVolume;

    /**
     * Primitive, so a descriptor built without a call to setIdleTargetWriteProt carries false
     * rather than an absent value.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean idleTargetWriteProt;

    /**
     * Starts at __UNDEFINED rather than null, so a caller that skips setCopyPriority still holds a
     * defined constant; passing null to the setter replaces it with null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeCopyPriority copyPriority = VolumeCopyPriority.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean disableSnapshot;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String pgRef;

    public String getSourceVolume() {
        return sourceVolume;
    }

    public VolumeCopyCreationDescriptor setSourceVolume(String x) {
        this.sourceVolume = x;
        return this;
    }

    public String getTargetVolume() {
        return targetVolume;
    }

    public VolumeCopyCreationDescriptor setTargetVolume(String x) {
        this.targetVolume = x;
        return this;
    }

    public boolean isIdleTargetWriteProt() {
        return idleTargetWriteProt;
    }

    public VolumeCopyCreationDescriptor setIdleTargetWriteProt(boolean x) {
        this.idleTargetWriteProt = x;
        return this;
    }

    public VolumeCopyPriority getCopyPriority() {
        return copyPriority;
    }

    public VolumeCopyCreationDescriptor setCopyPriority(VolumeCopyPriority x) {
        this.copyPriority = x;
        return this;
    }

    public boolean isDisableSnapshot() {
        return disableSnapshot;
    }

    public VolumeCopyCreationDescriptor setDisableSnapshot(boolean x) {
        this.disableSnapshot = x;
        return this;
    }

    public String getPgRef() {
        return pgRef;
    }

    public VolumeCopyCreationDescriptor setPgRef(String x) {
        this.pgRef = x;
        return this;
    }
}
