/*
 * Encodes or decodes the body of an accepted reply as a status int that may be followed by a
 * version range. Only PROG_MISMATCH carries the range, so the status is handled first to decide
 * whether anything more is read or written.
 */
package zaltevo.v1130api31.jrpc;

public class RPCAcceptedReplyBody implements XDRType, RPCMsgConstants
{
    private static final long serialVersionUID = 1L;

    public RPCAcceptedReplyBody()
    {
    }

    @SuppressWarnings("CopyConstructorMissesField")
    public RPCAcceptedReplyBody(RPCAcceptedReplyBody original)
    {
        status = original.status;
        versions = original.versions;
    }

    private RPCAcceptedStatus status = new RPCAcceptedStatus();

    public RPCAcceptedStatus getStatus()
    {
        return status;
    }

    public void setStatus(RPCAcceptedStatus _x)
    {
        status = _x;
    }

    private RPCVersionRange versions = new RPCVersionRange();

    public RPCVersionRange getVersions()
    {
        return versions;
    }

    public void setVersions(RPCVersionRange _x)
    {
        versions = _x;
    }

    /* XDRType interface */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        status.xdrEncode(xdrs);
        // Example: status 2 (PROG_MISMATCH) writes the status and then the range; status 0 or any
        // other value writes the status alone.
        switch (status.getValue())
        {
        case RPCAcceptedStatus.PROG_MISMATCH:
            versions.xdrEncode(xdrs);
            break;
        default:
            break;
        }
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        status.xdrDecode(xdrs);
        switch (status.getValue())
        {
        case RPCAcceptedStatus.PROG_MISMATCH:
            // For any other status the versions field is left untouched, so it may still hold a
            // range from an earlier decode.
            versions.xdrDecode(xdrs);
            break;
        default:
            break;
        }
    }

}
