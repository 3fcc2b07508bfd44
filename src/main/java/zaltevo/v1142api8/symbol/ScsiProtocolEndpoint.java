/*
 * Describes a protocol endpoint as a discriminated union keyed by its role. SCSI_ROLE_INITIATOR
 * selects an initiator port id, SCSI_ROLE_TARGET a target port id, and SCSI_ROLE_UNKNOWN or any
 * other role value carries no id. xdrEncode writes the role and the selected id inside a
 * length-prefixed body; xdrDecode reads the role, decodes the matching id into the existing field
 * and skips the remaining bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ScsiProtocolEndpoint // root data type
  implements XDRType, SYMbolAPIConstants // mixin interface
{
  private static final long serialVersionUID = 1L;

  // fields
    private ScsiProtocolEndpointRole endpointRole = new ScsiProtocolEndpointRole();
    private SCSIInitiatorPortId initiatorId = new SCSIInitiatorPortId();
    private SCSITargetPortId targetId = new SCSITargetPortId();

  // constructors
  public ScsiProtocolEndpoint()
  {
  }
  
  // copy constructor
  public ScsiProtocolEndpoint(ScsiProtocolEndpoint original)
  {
    // All three nested objects are shared with the original, the role included, so calling
    // setValue on the role changes it for both endpoints.
    this.endpointRole = original.endpointRole;
    this.initiatorId = original.initiatorId;
    this.targetId = original.targetId;
  }


  // getter and setter methods
    public ScsiProtocolEndpointRole getEndpointRole()
    {
        return endpointRole;
    }

    public void setEndpointRole(ScsiProtocolEndpointRole /* scsiprotocolendpointrole */ _x)
    {
        endpointRole = _x;
    }

    public SCSIInitiatorPortId getInitiatorId()
    {
        return initiatorId;
    }

    public void setInitiatorId(SCSIInitiatorPortId _x)
    {
        initiatorId = _x;
    }

    public SCSITargetPortId getTargetId()
    {
        return targetId;
    }

    public void setTargetId(SCSITargetPortId _x)
    {
        targetId = _x;
    }


  // XDRType interface methods
  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    endpointRole.xdrEncode(xdrs);
    // Only one id is written; e.g. role 2 writes targetId, and initiatorId is left out of the
    // message even if it was set.
    switch (endpointRole.getValue())
    {
    case ScsiProtocolEndpointRole.SCSI_ROLE_INITIATOR:
      initiatorId.xdrEncode(xdrs);
      break;
    case ScsiProtocolEndpointRole.SCSI_ROLE_TARGET:
      targetId.xdrEncode(xdrs);
      break;
    default:
      break;
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt()+xdrs.getPosition();
    endpointRole.xdrDecode(xdrs);
    // The unselected id field is not cleared, so after decoding role 1, targetId still holds its
    // earlier contents.
    switch (endpointRole.getValue())
    {
    case ScsiProtocolEndpointRole.SCSI_ROLE_INITIATOR:
      initiatorId.xdrDecode(xdrs);
      break;
    case ScsiProtocolEndpointRole.SCSI_ROLE_TARGET:
      targetId.xdrDecode(xdrs);
      break;
    default:
      break;
    }
    // skip anything we do not recognize as an extension provision
    xdrs.skip(_last-xdrs.getPosition());
  }
}
