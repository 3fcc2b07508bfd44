/*
 * Identifies a member of a group to remove, with two flags. Setters assign without checks and
 * return this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Descriptor for an operation that removes a member from an AsyncMirrorGroup.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(103)
public class AsyncMirrorGroupRemoveMemberDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String groupRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String memberRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean retainRepositoryMembers;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean force;

    public String getGroupRef() {
        return groupRef;
    }

    public AsyncMirrorGroupRemoveMemberDescriptor setGroupRef(String x) {
        this.groupRef = x;
        return this;
    }

    public String getMemberRef() {
        return memberRef;
    }

    public AsyncMirrorGroupRemoveMemberDescriptor setMemberRef(String x) {
        this.memberRef = x;
        return this;
    }

    public boolean isRetainRepositoryMembers() {
        return retainRepositoryMembers;
    }

    public AsyncMirrorGroupRemoveMemberDescriptor setRetainRepositoryMembers(boolean x) {
        this.retainRepositoryMembers = x;
        return this;
    }

    public boolean isForce() {
        return force;
    }

    public AsyncMirrorGroupRemoveMemberDescriptor setForce(boolean x) {
        this.force = x;
        return this;
    }
}
