/*
 * Combines a set of new host port attribute values with a reference that selects the ports they
 * apply to, forming one update request for JAXB, Swagger and Java serialization. Both members are
 * other model objects held by reference; they start null and are replaced through fluent setters
 * that return this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Descriptor containing all information required to update attributes associated with a set of host interface ports.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(657)
public class HostPortsAttributesUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "The new values of the attributes that will be applied to the set of host interface ports identified by the portsRef parameter.", required = true)
    @XmlElement(required = true)
    private HostPortsChangeableAttributes settings;

    /**
     * Stores the PortsRefTypeData object itself, so any change the caller makes to it after
     * handing it over also changes this descriptor.
     */
    @ApiModelProperty(value = "A unique reference which identifies the set host ports whose attributes are to be updated in this descriptor.", required = true)
    @XmlElement(required = true)
    private PortsRefTypeData portsRef;

    public HostPortsChangeableAttributes getSettings() {
        return settings;
    }

    public HostPortsAttributesUpdateDescriptor setSettings(HostPortsChangeableAttributes x) {
        this.settings = x;
        return this;
    }

    public PortsRefTypeData getPortsRef() {
        return portsRef;
    }

    public HostPortsAttributesUpdateDescriptor setPortsRef(PortsRefTypeData x) {
        this.portsRef = x;
        return this;
    }
}
