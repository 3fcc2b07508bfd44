/*
 * Lists, for one mirror group, the member labels found locally but not remotely and those found
 * remotely but not locally. xdrEncode writes the group reference, then each array as an int count
 * followed by each label's own encoding, all inside a length-delimited block. xdrDecode rebuilds
 * fresh arrays from those counts. A null array goes out as count 0, so a decoded record holds an
 * empty array where the sender had null.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class AsyncMirrorGroupMemberMismatchList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1;

    public AsyncMirrorGroupMemberMismatchList()
    {
    }

    /**
     * Shares groupRef and both arrays with original, so changing an element of either array
     * affects both objects.
     */
    public AsyncMirrorGroupMemberMismatchList(AsyncMirrorGroupMemberMismatchList original)
    {
        super();
        this.groupRef = original.groupRef;
        this.membersLocalButNotRemote = original.membersLocalButNotRemote;
        this.membersRemoteButNotLocal = original.membersRemoteButNotLocal;
    }

    private AsyncMirrorGroupRef                 groupRef = new AsyncMirrorGroupRef();
    public AsyncMirrorGroupRef                  getGroupRef()                                   {return groupRef;}
    public AsyncMirrorGroupMemberMismatchList   setGroupRef(AsyncMirrorGroupRef _x)             {groupRef = _x; return this;}

    private UserAssignedLabel                   membersLocalButNotRemote[];
    public UserAssignedLabel[]                  getMembersLocalButNotRemote()                   {return membersLocalButNotRemote;}
    public AsyncMirrorGroupMemberMismatchList   setMembersLocalButNotRemote(UserAssignedLabel[] _x) {membersLocalButNotRemote = _x; return this;}

    private UserAssignedLabel                   membersRemoteButNotLocal[];
    public UserAssignedLabel[]                  getMembersRemoteButNotLocal()                   {return membersRemoteButNotLocal;}
    public AsyncMirrorGroupMemberMismatchList   setMembersRemoteButNotLocal(UserAssignedLabel[] _x) {membersRemoteButNotLocal = _x; return this;}

    public void xdrEncode(XDROutputStream xdrs)
      throws RPCError
    {
        int _base = xdrs.prepareLength();

        groupRef.xdrEncode(xdrs);
        {
            // Null encodes like an empty array; every element present must be non-null because
            // each one is encoded directly.
            int _cnt = (membersLocalButNotRemote == null) ? 0 : membersLocalButNotRemote.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                membersLocalButNotRemote[_i].xdrEncode(xdrs);
            }
        }
        {
            // Same count-then-elements layout as the local list; the two lists sit back to back
            // with no separator, so their order matters.
            int _cnt = (membersRemoteButNotLocal == null) ? 0 : membersRemoteButNotLocal.length;
            xdrs.putInt(_cnt);
            for (int _i = 0; _i < _cnt; _i++) {
                membersRemoteButNotLocal[_i].xdrEncode(xdrs);
            }
        }
        xdrs.setLength(_base);

    }

    public void xdrDecode(XDRInputStream xdrs)
      throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            groupRef.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < _last) {
            {
                // The count comes from the stream and sizes the new array; a negative count makes
                // the array allocation throw.
                int _cnt = xdrs.getInt();
                membersLocalButNotRemote = new UserAssignedLabel[_cnt];
                for (int _i = 0; _i < _cnt; _i++) {
                    // Each element gets a fresh label before decoding into it, so nothing from a
                    // previous array is reused.
                    membersLocalButNotRemote[_i] = new UserAssignedLabel();
                    membersLocalButNotRemote[_i].xdrDecode(xdrs);
                }

            }
        }
        if (xdrs.getPosition() < _last) {
            {
                int _cnt = xdrs.getInt();
                membersRemoteButNotLocal = new UserAssignedLabel[_cnt];
                for (int _i = 0; _i < _cnt; _i++) {
                    membersRemoteButNotLocal[_i] = new UserAssignedLabel();
                    membersRemoteButNotLocal[_i].xdrDecode(xdrs);
                }

            }
        }
        // Skips any bytes left in the block after the second list.
        xdrs.skip(_last - xdrs.getPosition());

    }
}
