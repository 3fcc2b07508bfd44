/*
 * Requests a role change for one group: groupRef, two boolean options and the target role. Each
 * setter assigns and returns this. No combination of the flags is checked.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * AsyncMirrorGroupRoleChangeDescriptor Specifies a change in the role of an asynchronous mirror group. @field groupRef The reference to the asynchronous mirror group. @field force Ignore pending I/O errors. @field toRole The desired new role.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(112)
public class AsyncMirrorGroupRoleChangeDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String groupRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean force;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupRole toRole = AsyncMirrorGroupRole.__UNDEFINED;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean noSync;

    public String getGroupRef() {
        return groupRef;
    }

    public AsyncMirrorGroupRoleChangeDescriptor setGroupRef(String x) {
        this.groupRef = x;
        return this;
    }

    public boolean isForce() {
        return force;
    }

    public AsyncMirrorGroupRoleChangeDescriptor setForce(boolean x) {
        this.force = x;
        return this;
    }

    public AsyncMirrorGroupRole getToRole() {
        return toRole;
    }

    public AsyncMirrorGroupRoleChangeDescriptor setToRole(AsyncMirrorGroupRole x) {
        this.toRole = x;
        return this;
    }

    public boolean isNoSync() {
        return noSync;
    }

    public AsyncMirrorGroupRoleChangeDescriptor setNoSync(boolean x) {
        this.noSync = x;
        return this;
    }
}
