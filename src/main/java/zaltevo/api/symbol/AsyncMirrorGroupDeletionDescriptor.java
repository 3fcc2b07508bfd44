/*
 * Holds the two inputs of a mirror group deletion request: the group reference and a force flag.
 * It is a mutable bean that the JAXB and Swagger annotations map to XML and API model fields.
 * Callers use the no-argument constructor and then chain the setters, because each setter returns
 * the same instance.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Asynchronous mirror group deletion descriptor.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(883)
public class AsyncMirrorGroupDeletionDescriptor implements Serializable {

    @ApiModelProperty(required = true, value = "The AMG to be deleted.")
    @XmlElement(required = true)
    private String groupRef;

    @ApiModelProperty(required = true, value = "If true, indicates that the group deletion should be forced. This is necessary when trying to delete an orphaned AMG or delete an AMG when the remote is unreachable (for example, when the remote array was physically destroyed so the AMG deletion needs to be forced).")
    @XmlElement(required = true)
    private boolean force ;

    /**
     * Leaves groupRef null and force false until the setters run, and gives JAXB the public
     * no-argument constructor it needs to create the object.
     */
    public AsyncMirrorGroupDeletionDescriptor() {

    }

    public String getGroupRef() {
        return groupRef;
    }

    public AsyncMirrorGroupDeletionDescriptor setGroupRef(String x) {
        groupRef = x;
        return this;
    }

    public boolean isForce() {
        return force;
    }

    public AsyncMirrorGroupDeletionDescriptor setForce(boolean x) {
        force = x;
        return this;
    }
}
