/*
 * Describes how to connect an async mirror group to a remote mirror: a candidate type that acts as
 * a union discriminator, followed by either an existing remote target node reference or a
 * descriptor for creating a new remote target. Only the arm chosen by the discriminator is written
 * or read. The other field keeps its value and does not appear on the wire.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupMirrorConnectionDescriptor implements XDRType, SYMbolAPIConstants
{
    public AsyncMirrorGroupMirrorConnectionDescriptor()
    {}

    public AsyncMirrorGroupMirrorConnectionDescriptor(AsyncMirrorGroupMirrorConnectionDescriptor t)
    {
        // The copy shares all three nested objects with t.
        candidateType = t.candidateType;
        existingRemoteTarget = t.existingRemoteTarget;
        newRemoteTarget = t.newRemoteTarget;
    }

    private static final long serialVersionUID = 1L;

    private AsyncMirrorGroupConnectionCandidateType candidateType = new AsyncMirrorGroupConnectionCandidateType();
    public AsyncMirrorGroupConnectionCandidateType getCandidateType()
    {
        return candidateType;
    }
    public void setCandidateType(AsyncMirrorGroupConnectionCandidateType t)
    {
        candidateType = t;
    }

    private ScsiNodeRef existingRemoteTarget = new ScsiNodeRef();
    public ScsiNodeRef getExistingRemoteTarget()
    {
        return existingRemoteTarget;
    }
    public void setExistingRemoteTarget(ScsiNodeRef t)
    {
        existingRemoteTarget = t;
    }

    private RemoteTargetCreationDescriptor newRemoteTarget = new RemoteTargetCreationDescriptor();
    public RemoteTargetCreationDescriptor getNewRemoteTarget()
    {
        return newRemoteTarget;
    }
    public void setNewRemoteTarget(RemoteTargetCreationDescriptor t)
    {
        newRemoteTarget = t;
    }

    public void xdrEncode(XDROutputStream xdr)
        throws RPCError
    {
        int pos = xdr.prepareLength();
        int disc0 = candidateType.getValue();
        candidateType.xdrEncode(xdr);
        // The candidate type selects which union arm follows
        switch (disc0)
        {
            // Value 1 writes the existing target and value 2 the creation descriptor; any other
            // value writes nothing after the discriminator, leaving a record that holds only the
            // type.
            case 1:
                existingRemoteTarget.xdrEncode(xdr);
                break;
            case 2:
                newRemoteTarget.xdrEncode(xdr);
                break;
        }
        xdr.setLength(pos);
    }

    public void xdrDecode(XDRInputStream xdr)
        throws RPCError
    {
        int limit = xdr.getInt() + xdr.getPosition();
        // Unlike the optional fields in the other records, the discriminator is read without a
        // position check, since the switch needs it to know which arm, if any, follows.
        candidateType.xdrDecode(xdr);
        int disc0 = candidateType.getValue();
        // The candidate type selects which union arm follows
        switch (disc0)
        {
            case 1:
                existingRemoteTarget.xdrDecode(xdr);
                break;
            case 2:
                newRemoteTarget.xdrDecode(xdr);
                break;
        }
        // For a discriminator other than 1 or 2, any arm bytes are passed over here rather than
        // parsed.
        xdr.skip(limit - xdr.getPosition());
    }
}
