/*
 * Describes a SCSI port by its role and one identifier chosen by that role: the initiator port ID
 * for the initiator role and the target port ID for the target role. Encoding writes the role and
 * then only the matching identifier inside a length-prefixed XDR record. Decoding makes the same
 * choice and then skips leftover bytes. Both identifier objects are held, but at most one travels
 * in each record.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Object which describes a port identifier
 * 
 */
public class ScsiProtocolEndpoint implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    
    public ScsiProtocolEndpoint() { }

    /**
     * The copy shares the role and both identifier objects with the source.
     */
    public ScsiProtocolEndpoint(ScsiProtocolEndpoint oValue) {
        endpointRole = oValue.endpointRole;
        initiatorId = oValue.initiatorId;
        targetId = oValue.targetId;
    }

    /** Identifies the role of the port, and which of the associated attributes will be valid.
        @see ScsiProtocolEndpointRole */
    private ScsiProtocolEndpointRole  endpointRole = new ScsiProtocolEndpointRole();
    public ScsiProtocolEndpointRole getEndpointRole() {
        return endpointRole;
    }
    public void setEndpointRole(ScsiProtocolEndpointRole endpointRole) {
        this.endpointRole = endpointRole;
    }

    /** If an initiator, this is the associated initiator port identifier 
        @see SCSIInitiatorPortId */
    private SCSIInitiatorPortId  initiatorId = new SCSIInitiatorPortId();
    public SCSIInitiatorPortId getInitiatorId() {
        return initiatorId;
    }
    public void setInitiatorId(SCSIInitiatorPortId initiatorId) {
        this.initiatorId = initiatorId;
    }

    /** If an target, this is the associated target port identifier.
        @see SCSITargetPortId */
    private SCSITargetPortId  targetId = new SCSITargetPortId();
    public SCSITargetPortId getTargetId() {
        return targetId;
    }
    public void setTargetId(SCSITargetPortId targetId) {
        this.targetId = targetId;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError { 
        int length = xdrs.prepareLength();

        endpointRole.xdrEncode(xdrs);

        // Branching on the named role constants keeps encode and decode in step; for
        // SCSI_ROLE_UNKNOWN or any unlisted value only the role is written.
        switch ((int)endpointRole.getValue()) {
        case ScsiProtocolEndpointRole.SCSI_ROLE_INITIATOR:
            initiatorId.xdrEncode(xdrs);
            break;
        case ScsiProtocolEndpointRole.SCSI_ROLE_TARGET:
            targetId.xdrEncode(xdrs);
            break;
        default:
            break;
        }

        xdrs.setLength(length);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int length = xdrs.getInt() + xdrs.getPosition();


        endpointRole.xdrDecode(xdrs);

        // The identifier the role does not name is left as it was, so after decoding a target
        // record initiatorId still holds its earlier or default contents.
        switch ((int)endpointRole.getValue()) {
            case ScsiProtocolEndpointRole.SCSI_ROLE_INITIATOR:
                initiatorId.xdrDecode(xdrs);
                break;
            case ScsiProtocolEndpointRole.SCSI_ROLE_TARGET:
                targetId.xdrDecode(xdrs);
                break;
            default:
                break;
        }

        xdrs.skip(length - xdrs.getPosition());
    }
}
