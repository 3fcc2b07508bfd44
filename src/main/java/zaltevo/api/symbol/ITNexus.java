package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/*
 *      The union of iSCSI specific locators for an iSCSI initiator (host port) and a iSCSI target (controller port).
 */

@XmlRootElement
@ApiModel
@TypeTableIndex(1115)
public class ITNexus implements Serializable {

    /* The TCP port of an iSCSI initiator. */
    @ApiModelProperty(value = "The TCP port of an iSCSI initiator.", required = true)
    @XmlElement(required = true)
    private SCSIInitiatorPortId initiatorPortId;
    public SCSIInitiatorPortId getInitiatorPortId() { return initiatorPortId; }
    public ITNexus setInitiatorPortId(SCSIInitiatorPortId x) { this.initiatorPortId = x; return this; }

    /* The TCP port of an iSCSI target. */
    @ApiModelProperty(value = "The TCP port of an iSCSI target.", required = true)
    @XmlElement(required = true)
    private SCSITargetPortId targetPortId;
    public SCSITargetPortId getTargetPortId() { return targetPortId; }
    public ITNexus setTargetPortId(SCSITargetPortId x) { this.targetPortId = x; return this; }

    /* The user label for a host port (iSCSI host initiator). */
    @ApiModelProperty(value = "The user label for a host port (iSCSI host initiator).", required = true)
    @XmlElement(required = true)
    private String hostLabel;
    public String getHostLabel() { return hostLabel; }
    public ITNexus setHostLabel(String x) { this.hostLabel = x; return this; }

    /* The Media Transport Protocol facilitating the ITNexus */
    @ApiModelProperty(value = "The Media Transport Protocol facilitating the ITNexus", required = true)
    @XmlElement(required = true)
    private IOInterfaceType interfaceType = IOInterfaceType.__UNDEFINED;
    public IOInterfaceType getInterfaceType() { return interfaceType; }
    public ITNexus setInterfaceType(IOInterfaceType x) { this.interfaceType = x; return this; }

} /* ITNexus */
