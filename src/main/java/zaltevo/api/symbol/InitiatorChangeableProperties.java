/*
 * Collects the editable settings of an initiator: node name, label, authentication methods and
 * host reference. Unlike in Initiator, each property is held as an array of its type, and each
 * starts null. InitiatorCreationDescriptor embeds this object as its settings.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Descriptor for changing properties of an initiator.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(723)
public class InitiatorChangeableProperties implements Serializable {

    /**
     * The arrays are stored as passed, with no length check, so an empty or multi-element array is
     * accepted as is.
     */
    @ApiModelProperty(value = "The SCSI node name of the initiator.", required = true)
    @XmlElement(required = true)
    private ScsiNodeName[] nodeName;

    @ApiModelProperty(value = "The user assigned (human readable name) label of initiator.", required = true)
    @XmlElement(required = true)
    private String[] label;

    @ApiModelProperty(value = "The configured authentication mechanisms of the initiator.", required = true)
    @XmlElement(required = true)
    private AuthenticationBundle[] configuredAuthMethods;

    /**
     * hostRef is a String array here, where Initiator holds a single hostRef string.
     */
    @ApiModelProperty(value = "The identifier of the host to which the initiator belongs.", required = true)
    @XmlElement(required = true)
    private String[] hostRef;

    public ScsiNodeName[] getNodeName() {
        return nodeName;
    }

    public InitiatorChangeableProperties setNodeName(ScsiNodeName[] x) {
        this.nodeName = x;
        return this;
    }

    public String[] getLabel() {
        return label;
    }

    public InitiatorChangeableProperties setLabel(String[] x) {
        this.label = x;
        return this;
    }

    public AuthenticationBundle[] getConfiguredAuthMethods() {
        return configuredAuthMethods;
    }

    public InitiatorChangeableProperties setConfiguredAuthMethods(AuthenticationBundle[] x) {
        this.configuredAuthMethods = x;
        return this;
    }

    public String[] getHostRef() {
        return hostRef;
    }

    public InitiatorChangeableProperties setHostRef(String[] x) {
        this.hostRef = x;
        return this;
    }
}
