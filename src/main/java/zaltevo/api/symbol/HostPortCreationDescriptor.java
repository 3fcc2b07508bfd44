/*
 * Bundles a port name, label, type index, owning host reference and a HostPortChangeableProperties
 * object as a serializable model annotated for JAXB and Swagger. Each setter stores its argument
 * unchecked and returns this, so a descriptor can be built in one chained expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A descriptor for creating a HostPort.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(638)
public class HostPortCreationDescriptor implements Serializable {

    @ApiModelProperty(value = "The unique access identifier (wwid) for which a host is to access the data.", required = true)
    @XmlElement(required = true)
    private String hostPortName;

    @ApiModelProperty(value = "Descriptive user assigned name for host port.", required = true)
    @XmlElement(required = true)
    private String label;

    /**
     * The trailing underscore is part of the field name and carries into the accessors
     * getHostPortTypeIndex_ and setHostPortTypeIndex_; the field defaults to 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int hostPortTypeIndex_;

    @ApiModelProperty(value = "The host that owns this HostPort.", required = true)
    @XmlElement(required = true)
    private String hostRef;

    /**
     * hostPortName, label and hostRef appear both here as single strings and inside settings as
     * arrays; this class never compares or merges them.
     */
    @ApiModelProperty(value = "Changeable properties of the host interface port.", required = true)
    @XmlElement(required = true)
    private HostPortChangeableProperties settings;

    public String getHostPortName() {
        return hostPortName;
    }

    public HostPortCreationDescriptor setHostPortName(String x) {
        this.hostPortName = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public HostPortCreationDescriptor setLabel(String x) {
        this.label = x;
        return this;
    }

    public int getHostPortTypeIndex_() {
        return hostPortTypeIndex_;
    }

    public HostPortCreationDescriptor setHostPortTypeIndex_(int x) {
        this.hostPortTypeIndex_ = x;
        return this;
    }

    public String getHostRef() {
        return hostRef;
    }

    public HostPortCreationDescriptor setHostRef(String x) {
        this.hostRef = x;
        return this;
    }

    public HostPortChangeableProperties getSettings() {
        return settings;
    }

    public HostPortCreationDescriptor setSettings(HostPortChangeableProperties x) {
        this.settings = x;
        return this;
    }
}
