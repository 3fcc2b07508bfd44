package zaltevo.v1032api00.jrpc;

public class RPCAcceptedReplyBody implements XDRType, RPCMsgConstants
{
    private RPCAcceptedStatus      status;
    private RPCVersionRange        versions;

    public RPCAcceptedReplyBody()
    {
        status = new RPCAcceptedStatus();
        versions = new RPCVersionRange();
    }

    public RPCAcceptedReplyBody(RPCAcceptedReplyBody other)
    {
        status = other.status;
        versions = other.versions;
    }

    /**
     * @return the status
     */
    public RPCAcceptedStatus getStatus()
    {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(RPCAcceptedStatus status)
    {
        this.status = status;
    }

    /**
     * @return the versions
     */
    public RPCVersionRange getVersions()
    {
        return versions;
    }

    /**
     * @param range the versions to set
     */
    public void setVersions(RPCVersionRange range)
    {
        this.versions = range;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1032api00.jrpc.XDRType#xdrEncode(zaltevo.v1032api00.jrpc.XDROutputStream)
     */
    public void xdrEncode(XDROutputStream out) throws RPCError
    {
        status.xdrEncode(out);
        switch (status.getValue())
        {
        case 2: // program version mismatch: the supported version range follows
            versions.xdrEncode(out);
            break;
        default:
            break;
        }
    }

    /* (non-Javadoc)
     * @see zaltevo.v1032api00.jrpc.XDRType#xdrDecode(zaltevo.v1032api00.jrpc.XDRInputStream)
     */
    public void xdrDecode(XDRInputStream in) throws RPCError
    {
        status.xdrDecode(in);
        switch (status.getValue())
        {
        case 2: // program version mismatch: the supported version range follows
            versions.xdrDecode(in);
            break;
        default:
            break;
        }

    }

}
