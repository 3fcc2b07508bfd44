/*
 * Pairs a host reference with a HostChangeableProperties object as one host update request,
 * marshalled by JAXB, documented for Swagger and Java-serializable. Both fields start null, and
 * each fluent setter returns this for chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Descriptor containing all the information required to update the properties of a host.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(660)
public class HostPropertiesUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "The host reference which is being assigned a new set of update properties.", required = true)
    @XmlElement(required = true)
    private String hostRef;

    /**
     * The settings object is kept by reference, so the descriptor reflects any later change a
     * caller makes to it.
     */
    @ApiModelProperty(value = "Update settings for the host.", required = true)
    @XmlElement(required = true)
    private HostChangeableProperties settings;

    public String getHostRef() {
        return hostRef;
    }

    public HostPropertiesUpdateDescriptor setHostRef(String x) {
        this.hostRef = x;
        return this;
    }

    public HostChangeableProperties getSettings() {
        return settings;
    }

    public HostPropertiesUpdateDescriptor setSettings(HostChangeableProperties x) {
        this.settings = x;
        return this;
    }
}
