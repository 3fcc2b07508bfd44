/*
 * Carries a request to resume an async mirror group, plus a flag allowing the old recovery point
 * to be deleted. The fields travel as one length-prefixed XDR record, written and read in the same
 * order: the reference first, then the flag.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupResumeDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AsyncMirrorGroupResumeDescriptor() {
    }

    public AsyncMirrorGroupResumeDescriptor(
        AsyncMirrorGroupResumeDescriptor arg)
    {
        // The group reference object is shared with arg, not duplicated.
        groupRef = arg.groupRef;
        deleteRecoveryPointIfNecessary = arg.deleteRecoveryPointIfNecessary;
    }

    /**
     *  Async Mirror Group to resume
     */
    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();

    /**
     *  If true, then delete the old recovery point on resume if necessary.
     */
    private boolean deleteRecoveryPointIfNecessary;

    public AsyncMirrorGroupRef getGroupRef() {
        return groupRef;
    }

    public void setGroupRef(AsyncMirrorGroupRef arg) {
        groupRef = arg;
    }

    public boolean getDeleteRecoveryPointIfNecessary() {
        return deleteRecoveryPointIfNecessary;
    }

    public void setDeleteRecoveryPointIfNecessary(boolean arg) {
        deleteRecoveryPointIfNecessary = arg;
    }

    public void xdrEncode(XDROutputStream xdros) throws RPCError
    {
        // The marker is completed by setLength after both fields, so the length prefix spans the
        // reference and the flag.
        int _olength = xdros.prepareLength();

        groupRef.xdrEncode(xdros);
        xdros.putBoolean(deleteRecoveryPointIfNecessary);

        xdros.setLength(_olength);
    }

    public void xdrDecode(XDRInputStream xdris) throws RPCError
    {
        int _olength = xdris.getInt();
        int _edlength = xdris.getPosition() + _olength;

        // Each field is read only while the record has bytes left, so a record holding only the
        // reference leaves the flag false on a new object.
        if (xdris.getPosition() < _edlength)
            groupRef.xdrDecode(xdris);
        if (xdris.getPosition() < _edlength)
            deleteRecoveryPointIfNecessary = xdris.getBoolean();

        // Skips any bytes beyond the two known fields so the stream ends at the record boundary.
        xdris.skip(_edlength - xdris.getPosition());
    }

}
