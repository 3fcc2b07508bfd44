/*
 * Names an existing volume copy by volCopyRef and carries a VolumeCopyPriority and the idle-target
 * write-protect flag for it. Those two fields share names and types with
 * VolumeCopyCreationDescriptor, so values can be copied across field by field. Setters return this
 * for chaining.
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
@TypeTableIndex(1298)
public class VolumeCopyParamsUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String volCopyRef;

    /**
     * Defaults to __UNDEFINED, so an update that never calls setCopyPriority still holds a
     * constant rather than null.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private VolumeCopyPriority copyPriority = VolumeCopyPriority.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean idleTargetWriteProt;

    public String getVolCopyRef() {
        return volCopyRef;
    }

    public VolumeCopyParamsUpdateDescriptor setVolCopyRef(String x) {
        this.volCopyRef = x;
        return this;
    }

    public VolumeCopyPriority getCopyPriority() {
        return copyPriority;
    }

    public VolumeCopyParamsUpdateDescriptor setCopyPriority(VolumeCopyPriority x) {
        this.copyPriority = x;
        return this;
    }

    public boolean isIdleTargetWriteProt() {
        return idleTargetWriteProt;
    }

    public VolumeCopyParamsUpdateDescriptor setIdleTargetWriteProt(boolean x) {
        this.idleTargetWriteProt = x;
        return this;
    }
}
