/*
 * Names the async mirror group to suspend and encodes it as a length-prefixed XDR record
 * containing only that reference.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class AsyncMirrorGroupSuspendDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AsyncMirrorGroupSuspendDescriptor() {
    }

    public AsyncMirrorGroupSuspendDescriptor(
        AsyncMirrorGroupSuspendDescriptor arg)
    {
        // The reference object is shared with arg, not duplicated.
        groupRef = arg.groupRef;
    }

    /**
     *  Async Mirror Group to suspend
     */
    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();

    public AsyncMirrorGroupRef getGroupRef() {
        return groupRef;
    }

    public void setGroupRef(AsyncMirrorGroupRef arg) {
        groupRef = arg;
    }

    public void xdrEncode(XDROutputStream xdros) throws RPCError
    {
        int _olength = xdros.prepareLength();

        groupRef.xdrEncode(xdros);

        xdros.setLength(_olength);
    }

    public void xdrDecode(XDRInputStream xdris) throws RPCError
    {
        int _olength = xdris.getInt();
        // If the stated length is 0, the end equals the current position, so the reference is left
        // untouched and nothing is skipped.
        int _edlength = xdris.getPosition() + _olength;

        if (xdris.getPosition() < _edlength)
            groupRef.xdrDecode(xdris);

        // Skips any bytes after the reference so the stream stays aligned on the end of this
        // record.
        xdris.skip(_edlength - xdris.getPosition());
    }

}
