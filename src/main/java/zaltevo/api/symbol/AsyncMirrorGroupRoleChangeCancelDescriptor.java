/*
 * Wraps one group reference, which stays null until setGroupRef is called.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Descriptor for an operation that cancels a role change for an AsyncMirrorGroup.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(111)
public class AsyncMirrorGroupRoleChangeCancelDescriptor implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String groupRef;

    public String getGroupRef() {
        return groupRef;
    }

    public AsyncMirrorGroupRoleChangeCancelDescriptor setGroupRef(String x) {
        this.groupRef = x;
        return this;
    }
}
