/*
 * Holds the target portals of an iSCSI initiator target as one array in a JAXB and Swagger model.
 * The setter keeps the caller's array reference, returns this, and accepts null or an empty array.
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
@TypeTableIndex(820)
public class IscsiInitiatorTargetBaseParameters implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private TargetPortal[] portals;

    public TargetPortal[] getPortals() {
        return portals;
    }

    public IscsiInitiatorTargetBaseParameters setPortals(TargetPortal[] x) {
        this.portals = x;
        return this;
    }
}
