/*
 * Names a group to resume and whether a recovery point may be deleted to resume it, as a
 * chained-setter bean.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Descriptor for an operation that resumes an AsyncMirrorGroup.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(104)
public class AsyncMirrorGroupResumeDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String groupRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean deleteRecoveryPointIfNecessary;

    public String getGroupRef() {
        return groupRef;
    }

    public AsyncMirrorGroupResumeDescriptor setGroupRef(String x) {
        this.groupRef = x;
        return this;
    }

    public boolean isDeleteRecoveryPointIfNecessary() {
        return deleteRecoveryPointIfNecessary;
    }

    public AsyncMirrorGroupResumeDescriptor setDeleteRecoveryPointIfNecessary(boolean x) {
        this.deleteRecoveryPointIfNecessary = x;
        return this;
    }
}
