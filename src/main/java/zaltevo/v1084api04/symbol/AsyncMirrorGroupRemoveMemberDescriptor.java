/*
 * Carries a request to remove one member from an async mirror group: which group, which member,
 * whether its repository members are kept and whether the removal is forced. xdrEncode writes
 * these four fields in one length-prefixed record and xdrDecode reads them back in the same order,
 * so a change to the field order must be made in both methods.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupRemoveMemberDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AsyncMirrorGroupRemoveMemberDescriptor() {
    }

    public AsyncMirrorGroupRemoveMemberDescriptor(
        AsyncMirrorGroupRemoveMemberDescriptor arg)
    {
        // The group and member reference objects are shared with arg, not duplicated. The two
        // flags are copied by value.
        groupRef = arg.groupRef;
        memberRef = arg.memberRef;
        retainRepositoryMembers = arg.retainRepositoryMembers;
        force = arg.force;
    }

    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();

    public AsyncMirrorGroupRef getGroupRef() {
        return groupRef;
    }

    public void setGroupRef(AsyncMirrorGroupRef arg) {
        groupRef = arg;
    }

    private AsyncMirrorGroupMemberRef memberRef =
        new AsyncMirrorGroupMemberRef();

    private boolean retainRepositoryMembers;

    public AsyncMirrorGroupMemberRef getMemberRef() {
        return memberRef;
    }

    public void setMemberRef(AsyncMirrorGroupMemberRef arg) {
        memberRef = arg;
    }

    public boolean getRetainRepositoryMembers() {
        return retainRepositoryMembers;
    }

    public void setRetainRepositoryMembers(boolean arg) {
        retainRepositoryMembers = arg;
    }

    /**
     *  Forcibly remove the member.
     */
    private boolean force;

    public boolean getForce() {
        return force;
    }

    public void setForce(boolean arg) {
        force = arg;
    }

    public void xdrEncode(XDROutputStream xdros) throws RPCError
    {
        // setLength receives this marker after the last field, so the leading length covers the
        // two references and both flags.
        int _olength = xdros.prepareLength();

        groupRef.xdrEncode(xdros);
        memberRef.xdrEncode(xdros);
        xdros.putBoolean(retainRepositoryMembers);
        xdros.putBoolean(force);

        xdros.setLength(_olength);
    }

    public void xdrDecode(XDRInputStream xdris) throws RPCError
    {
        int _olength = xdris.getInt();
        // End offset of the record, used below to tell whether each field is present.
        int _edlength = xdris.getPosition() + _olength;

        // Fields are read in order only while the record has bytes left, so a record that ends
        // after memberRef leaves both flags false on a new object.
        if (xdris.getPosition() < _edlength)
            groupRef.xdrDecode(xdris);
        if (xdris.getPosition() < _edlength)
            memberRef.xdrDecode(xdris);
        if (xdris.getPosition() < _edlength)
            retainRepositoryMembers = xdris.getBoolean();
        if (xdris.getPosition() < _edlength)
            force = xdris.getBoolean();

        // Skips anything past the fields read above, so the next record starts at the right
        // offset.
        xdris.skip(_edlength - xdris.getPosition());
    }

}
