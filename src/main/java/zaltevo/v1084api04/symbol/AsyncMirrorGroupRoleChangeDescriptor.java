/*
 * Carries a role change request for an async mirror group: the group, a force flag, the target
 * role and a noSync flag. xdrEncode writes them in that order inside one length-prefixed record,
 * and xdrDecode reads them back in the same order up to the recorded length. Because the role is
 * written as a bare int between two booleans, moving any field in one method without the other
 * misreads everything after it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupRoleChangeDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AsyncMirrorGroupRoleChangeDescriptor() {
    }

    public AsyncMirrorGroupRoleChangeDescriptor(
        AsyncMirrorGroupRoleChangeDescriptor arg)
    {
        // The group reference and role objects are shared with arg, so setting the role's value
        // through either descriptor changes both.
        groupRef = arg.groupRef;
        force = arg.force;
        toRole = arg.toRole;
        noSync = arg.noSync;
    }

    /**
     *  The group on which to change roles
     */
    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();

    /**
     *  Whether or not to force the role change
     */
    private boolean force;

    public AsyncMirrorGroupRef getGroupRef() {
        return groupRef;
    }

    public void setGroupRef(AsyncMirrorGroupRef arg) {
        groupRef = arg;
    }

    public boolean getForce() {
        return force;
    }

    public void setForce(boolean arg) {
        force = arg;
    }

    /**
     *  Desired role to change to
     */
    private AsyncMirrorGroupRole toRole = new AsyncMirrorGroupRole();

    private boolean noSync;

    public AsyncMirrorGroupRole getToRole() {
        return toRole;
    }

    public void setToRole(AsyncMirrorGroupRole arg) {
        toRole = arg;
    }

    public boolean getNoSync() {
        return noSync;
    }

    public void setNoSync(boolean arg) {
        noSync = arg;
    }

    public void xdrEncode(XDROutputStream xdros) throws RPCError
    {
        // setLength receives this marker after noSync, so the prefix covers all four fields.
        int _olength = xdros.prepareLength();

        groupRef.xdrEncode(xdros);
        xdros.putBoolean(force);
        toRole.xdrEncode(xdros);
        xdros.putBoolean(noSync);

        xdros.setLength(_olength);
    }

    public void xdrDecode(XDRInputStream xdris) throws RPCError
    {
        int _olength = xdris.getInt();
        // End offset of the record: position after the length plus the stated length.
        int _edlength = xdris.getPosition() + _olength;

        // Fields are read only while bytes remain, so a record that ends after force leaves toRole
        // and noSync at their current values, which are role 0 and false on a new object.
        if (xdris.getPosition() < _edlength)
            groupRef.xdrDecode(xdris);
        if (xdris.getPosition() < _edlength)
            force = xdris.getBoolean();
        if (xdris.getPosition() < _edlength)
            toRole.xdrDecode(xdris);
        if (xdris.getPosition() < _edlength)
            noSync = xdris.getBoolean();

        // Skips unread trailing bytes so the next record decodes from its own start.
        xdris.skip(_edlength - xdris.getPosition());
    }

}
