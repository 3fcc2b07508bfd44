/*
 * Names a host port by reference and gives it a new port type as a plain int index, for XML
 * binding, Swagger description and Java serialization; setters are fluent and unchecked.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Descriptor containing the host port interface type and all information required for updating the port type.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(656)
public class HostPortTypeUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "The host port to which the port type is to be assigned.", required = true)
    @XmlElement(required = true)
    private String hostPortRef;

    /**
     * A primitive int, so it defaults to 0 rather than null, and an unset value cannot be told
     * from an explicit 0; the trailing underscore carries into the getter and setter names.
     */
    @ApiModelProperty(value = "The type of the host interface port.", required = true)
    @XmlElement(required = true)
    private int hostPortTypeIndex_;

    public String getHostPortRef() {
        return hostPortRef;
    }

    public HostPortTypeUpdateDescriptor setHostPortRef(String x) {
        this.hostPortRef = x;
        return this;
    }

    public int getHostPortTypeIndex_() {
        return hostPortTypeIndex_;
    }

    public HostPortTypeUpdateDescriptor setHostPortTypeIndex_(int x) {
        this.hostPortTypeIndex_ = x;
        return this;
    }
}
