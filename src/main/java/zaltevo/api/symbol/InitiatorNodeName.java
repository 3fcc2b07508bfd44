/*
 * Pairs a SCSI node name with the type of host interface card it applies to. Initiator holds one
 * of these in its initiatorNodeName field.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The descriptor identifying a SCSI initiator (eg. host computer.) Applies to transports (interfaces) that are based on SCSI protocol.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(729)
public class InitiatorNodeName implements Serializable {

    @ApiModelProperty(value = "SCSI node name.", required = true)
    @XmlElement(required = true)
    private ScsiNodeName nodeName;

    /**
     * Defaults to IOInterfaceType.__UNDEFINED, so an unset interface type is not null. The node
     * name has no default and stays null until set.
     */
    @ApiModelProperty(value = "specifies the type of the HIC (Host IO Card).", required = true)
    @XmlElement(required = true)
    private IOInterfaceType interfaceType = IOInterfaceType.__UNDEFINED;

    public ScsiNodeName getNodeName() {
        return nodeName;
    }

    public InitiatorNodeName setNodeName(ScsiNodeName x) {
        this.nodeName = x;
        return this;
    }

    public IOInterfaceType getInterfaceType() {
        return interfaceType;
    }

    /**
     * Accepts any IOInterfaceType, including __UNDEFINED, without checking it against nodeName.
     */
    public InitiatorNodeName setInterfaceType(IOInterfaceType x) {
        this.interfaceType = x;
        return this;
    }
}
