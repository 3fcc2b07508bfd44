/*
 * Lists the remote target portals currently connected as a single array. The setter stores that
 * array by reference and returns this for chaining.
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
@TypeTableIndex(834)
public class IscsiRemoteTargetConnections implements Serializable {

    /**
     * The field is null until set. An empty array and null are different states, and callers may
     * need to handle them separately.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TargetPortal[] connectedRemoteTargetPortals;

    public TargetPortal[] getConnectedRemoteTargetPortals() {
        return connectedRemoteTargetPortals;
    }

    public IscsiRemoteTargetConnections setConnectedRemoteTargetPortals(TargetPortal[] x) {
        this.connectedRemoteTargetPortals = x;
        return this;
    }
}
