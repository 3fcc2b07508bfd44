/*
 * Reports how an async mirror group's membership differs between the local and remote side: a
 * group reference plus two label arrays, one for members present only locally and one for members
 * present only remotely. Encoding writes the group reference, then each array as an element count
 * followed by its elements, all inside a length frame. Decoding follows the same order, checks
 * each count with checkCount before allocating the array, and skips any bytes past the last field
 * it reads.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupMemberMismatchList implements XDRType, SYMbolAPIConstants
{
    public AsyncMirrorGroupMemberMismatchList()
    {}

    public AsyncMirrorGroupMemberMismatchList(AsyncMirrorGroupMemberMismatchList t)
    {
        groupRef = t.groupRef;
        membersLocalButNotRemote = t.membersLocalButNotRemote;
        membersRemoteButNotLocal = t.membersRemoteButNotLocal;
    }

    private static final long serialVersionUID = 1L;

    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
    public AsyncMirrorGroupRef getGroupRef()
    {
        return groupRef;
    }
    public void setGroupRef(AsyncMirrorGroupRef t)
    {
        groupRef = t;
    }

    private UserAssignedLabel[] membersLocalButNotRemote;
    public UserAssignedLabel[] getMembersLocalButNotRemote()
    {
        return membersLocalButNotRemote;
    }
    public void setMembersLocalButNotRemote(UserAssignedLabel[] t)
    {
        membersLocalButNotRemote = t;
    }

    private UserAssignedLabel[] membersRemoteButNotLocal;
    public UserAssignedLabel[] getMembersRemoteButNotLocal()
    {
        return membersRemoteButNotLocal;
    }
    public void setMembersRemoteButNotLocal(UserAssignedLabel[] t)
    {
        membersRemoteButNotLocal = t;
    }

    public void xdrEncode(XDROutputStream xdr)
        throws RPCError
    {
        int pos = xdr.prepareLength();
        groupRef.xdrEncode(xdr);
        // A null array is encoded as a count of zero, so after a round trip it comes back as an
        // empty array, not null.
        int dim1 = membersLocalButNotRemote == null ? 0 : membersLocalButNotRemote.length;
        xdr.putInt(dim1);
        for (int i1 = 0; i1 < dim1; i1++)
        {
            membersLocalButNotRemote[i1].xdrEncode(xdr);
        }
        dim1 = membersRemoteButNotLocal == null ? 0 : membersRemoteButNotLocal.length;
        xdr.putInt(dim1);
        for (int i1 = 0; i1 < dim1; i1++)
        {
            membersRemoteButNotLocal[i1].xdrEncode(xdr);
        }
        xdr.setLength(pos);
    }

    public void xdrDecode(XDRInputStream xdr)
        throws RPCError
    {
        int limit = xdr.getInt() + xdr.getPosition();
        if (xdr.getPosition() < limit)
        {
            groupRef.xdrDecode(xdr);
        }
        if (xdr.getPosition() < limit)
        {
            int dim1 = xdr.getInt();
            // Rejects a negative count or one larger than the bytes left in the record, so a
            // corrupt count throws IllegalArgumentException before a huge array is allocated; for
            // example, a count of 10 with 8 bytes left fails.
            checkCount(dim1, limit - xdr.getPosition());
            membersLocalButNotRemote = new UserAssignedLabel[dim1];
            for (int i1 = 0; i1 < dim1; i1++)
            {
                membersLocalButNotRemote[i1] = new UserAssignedLabel();
                membersLocalButNotRemote[i1].xdrDecode(xdr);
            }
        }
        if (xdr.getPosition() < limit)
        {
            int dim1 = xdr.getInt();
            checkCount(dim1, limit - xdr.getPosition());
            membersRemoteButNotLocal = new UserAssignedLabel[dim1];
            for (int i1 = 0; i1 < dim1; i1++)
            {
                membersRemoteButNotLocal[i1] = new UserAssignedLabel();
                membersRemoteButNotLocal[i1].xdrDecode(xdr);
            }
        }
        xdr.skip(limit - xdr.getPosition());
    }

    /**
     * Accepts counts from 0 up to available inclusive; it bounds the element count by the
     * remaining byte count and does not account for element size.
     */
    private static void checkCount(int count, int available)
    {
        if (count < 0 || count > available)
        {
            throw new IllegalArgumentException("Invalid array length: " + count);
        }
    }
}
