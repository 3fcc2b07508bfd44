/*
 * Describes one SCSI protocol endpoint as either an initiator or a target, and endpointRole
 * decides which of the two port identifier fields applies. Each setter assigns its field and
 * returns this for chaining. No setter clears the other identifier or checks it against the role,
 * so a caller that switches roles must reset the old identifier itself.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1119)
public class ScsiProtocolEndpoint implements Serializable {

    public ScsiProtocolEndpointRole getEndpointRole() {
        return endpointRole;
    }

    public ScsiProtocolEndpoint setEndpointRole(ScsiProtocolEndpointRole x) {
        endpointRole = x;
        return this;
    }

    /**
     * Defaults to __UNDEFINED, so a new object is neither initiator nor target until
     * setEndpointRole is called; both identifier fields stay null until set.
     */
    @ApiModelProperty(value = "This enumeration object is used to indicate the role of a SCSI protocol endpoint, either initiator or target.", required = true)
    @XmlElement(required = true)
    private ScsiProtocolEndpointRole endpointRole = ScsiProtocolEndpointRole.__UNDEFINED;


    public SCSIInitiatorPortId getInitiatorId() {
        return initiatorId;
    }

    public ScsiProtocolEndpoint setInitiatorId(SCSIInitiatorPortId x) {
        initiatorId = x;
        return this;
    }

    @ApiModelProperty(value = "A SCSI initiator port identifier. This field is only valid if the endpointRole field is equal to SCSI_ROLE_INITIATOR.", required = false)
    @XmlElement(required = false)
    private SCSIInitiatorPortId initiatorId;


    public SCSITargetPortId getTargetId() {
        return targetId;
    }

    public ScsiProtocolEndpoint setTargetId(SCSITargetPortId x) {
        targetId = x;
        return this;
    }

    @ApiModelProperty(value = "A SCSI target port identifier. This field is only valid if the endpointRole field is equal to SCSI_ROLE_TARGET.", required = false)
    @XmlElement(required = false)
    private SCSITargetPortId targetId;

}
