/*
 * Carries the changeable properties of a host port, with label, owning host and initiator port id
 * each held as an array, for XML binding, Swagger description and Java serialization. Getters and
 * fluent setters pass the array references straight through, with no copy, no length check and no
 * null check.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Changeable properties of a host interface port.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(646)
public class HostPortMutableProperties implements Serializable {

    @ApiModelProperty(value = "Descriptive user assigned name for HostPort.", required = true)
    @XmlElement(required = true)
    private String[] label;

    @ApiModelProperty(value = "Host that owns this HostPort.", required = true)
    @XmlElement(required = true)
    private String[] hostRef;

    @ApiModelProperty(value = "SCSI initiator port identifier.", required = true)
    @XmlElement(required = true)
    private SCSIInitiatorPortId[] portId;

    public String[] getLabel() {
        return label;
    }

    /**
     * The stored array is the caller's own, so changing its elements after setLabel, or changing
     * the array returned by getLabel, changes this object as well.
     */
    public HostPortMutableProperties setLabel(String[] x) {
        this.label = x;
        return this;
    }

    public String[] getHostRef() {
        return hostRef;
    }

    public HostPortMutableProperties setHostRef(String[] x) {
        this.hostRef = x;
        return this;
    }

    public SCSIInitiatorPortId[] getPortId() {
        return portId;
    }

    public HostPortMutableProperties setPortId(SCSIInitiatorPortId[] x) {
        this.portId = x;
        return this;
    }
}
