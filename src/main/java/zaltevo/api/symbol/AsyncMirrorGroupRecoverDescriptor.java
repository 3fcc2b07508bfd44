/*
 * Names one member to recover and whether a recovery point may be deleted to do so. It is a
 * two-field chained-setter bean.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Descriptor for an operation that recovers an AsyncMirrorGroupMember.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(99)
public class AsyncMirrorGroupRecoverDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String memberRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean deleteRecoveryPointIfNecessary;

    public String getMemberRef() {
        return memberRef;
    }

    public AsyncMirrorGroupRecoverDescriptor setMemberRef(String x) {
        this.memberRef = x;
        return this;
    }

    public boolean isDeleteRecoveryPointIfNecessary() {
        return deleteRecoveryPointIfNecessary;
    }

    public AsyncMirrorGroupRecoverDescriptor setDeleteRecoveryPointIfNecessary(boolean x) {
        this.deleteRecoveryPointIfNecessary = x;
        return this;
    }
}
