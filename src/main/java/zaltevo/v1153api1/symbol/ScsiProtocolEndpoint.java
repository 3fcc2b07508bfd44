/*
 * Represents a SCSI endpoint as a union keyed by its role. An initiator role carries a
 * SCSIInitiatorPortId, a target role carries a SCSITargetPortId, and the unknown role or any
 * unlisted value carries nothing more. Encode writes the role, then the matching id, inside one
 * length frame. Decode reads the role, picks the same branch and then skips to the frame end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Defines interface-specific SCSI endpoint
 */
public class ScsiProtocolEndpoint
    implements XDRType, SYMbolAPIConstants
    {
    private static final long serialVersionUID = 1;

    /**
     * Default constructor
     */
    public ScsiProtocolEndpoint()
        {
        }


    /**
     * Copy constructor
     *
     * @param original original object to copy
     */
    public ScsiProtocolEndpoint(ScsiProtocolEndpoint original)
        {
        // Copies the three references, so role and ids are shared with the original.
        endpointRole = original.endpointRole;
        initiatorId = original.initiatorId;
        targetId = original.targetId;
        }

    /**
     * The discriminator: both port-id fields always exist, but at most one of them is on the wire.
     */
    private ScsiProtocolEndpointRole endpointRole = new ScsiProtocolEndpointRole();
    private SCSIInitiatorPortId initiatorId = new SCSIInitiatorPortId();
    private SCSITargetPortId targetId = new SCSITargetPortId();
    public ScsiProtocolEndpointRole getEndpointRole() { return this.endpointRole; }
    public ScsiProtocolEndpoint setEndpointRole(ScsiProtocolEndpointRole _x) { this.endpointRole = _x; return this; }
    public SCSIInitiatorPortId getInitiatorId() { return this.initiatorId; }
    public ScsiProtocolEndpoint setInitiatorId(SCSIInitiatorPortId _x) { this.initiatorId = _x; return this; }
    public SCSITargetPortId getTargetId() { return this.targetId; }
    public ScsiProtocolEndpoint setTargetId(SCSITargetPortId _x) { this.targetId = _x; return this; }

    /** {@inheritDoc} */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
        {
        int _base = xdrs.prepareLength();
        endpointRole.xdrEncode(xdrs);

        // SCSI_ROLE_UNKNOWN and any value not listed write nothing after the role, so the frame
        // then holds only the role.
        switch (endpointRole.getValue())
            {
            case ScsiProtocolEndpointRole.SCSI_ROLE_UNKNOWN :
                break;

            case ScsiProtocolEndpointRole.SCSI_ROLE_INITIATOR :
                initiatorId.xdrEncode(xdrs);
                break;

            case ScsiProtocolEndpointRole.SCSI_ROLE_TARGET :
                targetId.xdrEncode(xdrs);
                break;

            default :
                break;
            }

        xdrs.setLength(_base);
        }

    /** {@inheritDoc} */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
        {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Read unconditionally right after the frame length, since the switch needs it to know
        // which id follows.
        endpointRole.xdrDecode(xdrs);

        switch (endpointRole.getValue())
            {
            case ScsiProtocolEndpointRole.SCSI_ROLE_UNKNOWN :
                break;

            case ScsiProtocolEndpointRole.SCSI_ROLE_INITIATOR :
                // The id field that the role does not select keeps its earlier value.
                initiatorId.xdrDecode(xdrs);
                break;

            case ScsiProtocolEndpointRole.SCSI_ROLE_TARGET :
                targetId.xdrDecode(xdrs);
                break;

            default :
                break;
            }

        // Consumes any remaining frame bytes, such as a body for a role this switch does not list.
        xdrs.skip(_last - xdrs.getPosition());
        }
    }
