package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * AsyncMirrorGroupSynchronizeDescriptor Specifies an asynchronous mirror group to synchronize. The deleteRecoveryPointIfNecessary field is ignored unless the asynchronous mirror group is in the Recovery Point Timeout failure state, or has a recovery point and no synchronization relationships between any members in the asynchronous mirror group. @field groupRef The reference to the asynchronous mirror group. @field deleteRecoveryPointIfNecessary Delete recovery points for the synchronization, if required, to ensure that a complete remote copy is run for all members in the asynchronous mirror group.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(133)
public class AsyncMirrorGroupSynchronizeDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String groupRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean deleteRecoveryPointIfNecessary;

    public String getGroupRef() {
        return groupRef;
    }

    public AsyncMirrorGroupSynchronizeDescriptor setGroupRef(String x) {
        this.groupRef = x;
        return this;
    }

    public boolean isDeleteRecoveryPointIfNecessary() {
        return deleteRecoveryPointIfNecessary;
    }

    public AsyncMirrorGroupSynchronizeDescriptor setDeleteRecoveryPointIfNecessary(boolean x) {
        this.deleteRecoveryPointIfNecessary = x;
        return this;
    }
}
