/*
 * Bundles the three strings a host port rename needs: a port reference, a port name and the new
 * label, for JAXB, Swagger and Java serialization. Every field starts null, and each fluent setter
 * stores its argument unchecked and returns this, so one chained expression can fill the whole
 * descriptor.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Descriptor containing all information required for renaming a HostPort.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(655)
public class HostPortRenameDescriptor implements Serializable {

    @ApiModelProperty(value = "Unique handle for a host interface port.", required = true)
    @XmlElement(required = true)
    private String hostPortRef;

    /**
     * Kept separate from hostPortRef; nothing here checks that the two strings name the same port
     * or that either is non-empty.
     */
    @ApiModelProperty(value = "The unique identifier of the host port that is to be renamed.", required = true)
    @XmlElement(required = true)
    private String hostPortName;

    @ApiModelProperty(value = "Descriptive user assigned name for host port.", required = true)
    @XmlElement(required = true)
    private String label;

    public String getHostPortRef() {
        return hostPortRef;
    }

    public HostPortRenameDescriptor setHostPortRef(String x) {
        this.hostPortRef = x;
        return this;
    }

    public String getHostPortName() {
        return hostPortName;
    }

    public HostPortRenameDescriptor setHostPortName(String x) {
        this.hostPortName = x;
        return this;
    }

    public String getLabel() {
        return label;
    }

    public HostPortRenameDescriptor setLabel(String x) {
        this.label = x;
        return this;
    }
}
