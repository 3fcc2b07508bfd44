/*
 * Pairs a host port reference with a HostPortMutableProperties object to form one update request,
 * marshalled by JAXB and documented for Swagger. Both fields start null and are set through fluent
 * setters that return this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Descriptor containing all the information required to update the properties of a host interface port.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(650)
public class HostPortPropertiesUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "The host port reference which is being assigned a new set of update properties.", required = true)
    @XmlElement(required = true)
    private String hostPortRef;

    /**
     * Holds a reference to the given settings object rather than a copy, so later changes to that
     * object, including its arrays, show up in this descriptor.
     */
    @ApiModelProperty(value = "Update settings for the host interface port.", required = true)
    @XmlElement(required = true)
    private HostPortMutableProperties settings;

    public String getHostPortRef() {
        return hostPortRef;
    }

    public HostPortPropertiesUpdateDescriptor setHostPortRef(String x) {
        this.hostPortRef = x;
        return this;
    }

    public HostPortMutableProperties getSettings() {
        return settings;
    }

    public HostPortPropertiesUpdateDescriptor setSettings(HostPortMutableProperties x) {
        this.settings = x;
        return this;
    }
}
