/*
 * Represents one initiator entry: its reference id, SCSI node name and alias, label,
 * authentication setup, owning host reference, an inactive flag and detailed node-name
 * information. It implements Identifiable by returning initiatorRef from getId, so the reference
 * also serves as its identity wherever it is handled as an Identifiable. Setters return this for
 * chaining.
 */
package zaltevo.api.symbol;

import zaltevo.api.model.Identifiable;
import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Initiator entry which represents a host computer which contains the transport interfaces configured on a Storage Array.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(722)
public class Initiator implements Serializable, Identifiable {

    /**
     * This is the value getId returns, so setInitiatorRef also changes what getId reports.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String initiatorRef;

    /**
     * nodeName is a plain ScsiNodeName, while initiatorNodeName below wraps a ScsiNodeName
     * together with an interface type. The class stores both separately and does not keep them in
     * step.
     */
    @ApiModelProperty(value = "The SCSI node name of the initiator.", required = true)
    @XmlElement(required = true)
    private ScsiNodeName nodeName;

    @ApiModelProperty(value = "The user assigned alias of initiator.", required = true)
    @XmlElement(required = true)
    private ScsiAlias alias;

    @ApiModelProperty(value = "The user assigned (human readable name) label of initiator.", required = true)
    @XmlElement(required = true)
    private String label;

    @ApiModelProperty(value = "The configured authentication mechanisms for this initiator.", required = true)
    @XmlElement(required = true)
    private AuthenticationBundle configuredAuthMethods;

    /**
     * Holds the host's reference string rather than a host object.
     */
    @ApiModelProperty(value = "The identifier of host to which the initiator belongs.", required = true)
    @XmlElement(required = true)
    private String hostRef;

    /**
     * A primitive boolean, so it reads false until setInitiatorInactive(true) is called.
     */
    @ApiModelProperty(value = "This flag will be true if initiator is defined but there are no active paths to any volume group defined for the given host.", required = true)
    @XmlElement(required = true)
    private boolean initiatorInactive;

    @ApiModelProperty(value = "The details of the initiator node.", required = true)
    @XmlElement(required = true)
    private InitiatorNodeName initiatorNodeName;

    public String getInitiatorRef() {
        return initiatorRef;
    }

    public Initiator setInitiatorRef(String x) {
        this.initiatorRef = x;
        return this;
    }

    public ScsiNodeName getNodeName() {
        return nodeName;
    }

    public Initiator setNodeName(ScsiNodeName x) {
        this.nodeName = x;
        return this;
    }

    public ScsiAlias getAlias() {
        return alias;
    }

    public Initiator setAlias(ScsiAlias x) {
        this.alias = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public Initiator setLabel(String x) {
        this.label = x;
        return this;
    }

    public AuthenticationBundle getConfiguredAuthMethods() {
        return configuredAuthMethods;
    }

    public Initiator setConfiguredAuthMethods(AuthenticationBundle x) {
        this.configuredAuthMethods = x;
        return this;
    }

    public String getHostRef() {
        return hostRef;
    }

    public Initiator setHostRef(String x) {
        this.hostRef = x;
        return this;
    }

    /**
     * Named isInitiatorInactive rather than getInitiatorInactive, following the JavaBeans
     * convention for boolean properties.
     */
    public boolean isInitiatorInactive() {
        return initiatorInactive;
    }

    public Initiator setInitiatorInactive(boolean x) {
        this.initiatorInactive = x;
        return this;
    }

    public InitiatorNodeName getInitiatorNodeName() {
        return initiatorNodeName;
    }

    public Initiator setInitiatorNodeName(InitiatorNodeName x) {
        this.initiatorNodeName = x;
        return this;
    }

    /**
     * Returns the same field as getInitiatorRef, so it is null until an initiatorRef is set.
     */
    public String getId() {
        return this.initiatorRef;
    }
}
