/*
 * Wraps an array of async mirror group references and carries it over XDR as one length-prefixed
 * record: a count, then each reference in order. xdrDecode builds a new array from that count
 * instead of filling the existing one.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class AsyncMirrorGroupRefList
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AsyncMirrorGroupRefList() {
    }

    public AsyncMirrorGroupRefList(
        AsyncMirrorGroupRefList arg)
    {
        // The copy shares the same array with arg, so an element replaced through either object is
        // seen by both.
        groupRef = arg.groupRef;
    }

    /**
     *  Array of Async Mirror Group references
     */
    private AsyncMirrorGroupRef[] groupRef;

    public AsyncMirrorGroupRef[] getGroupRef() {
        return groupRef;
    }

    public void setGroupRef(AsyncMirrorGroupRef[] arg) {
        groupRef = arg;
    }

    public void xdrEncode(XDROutputStream xdros) throws RPCError
    {
        int _olength = xdros.prepareLength();

        // A null array is written as a count of zero, so on the other side it decodes as an empty
        // array, not null.
        int _count = (groupRef == null) ? 0 : groupRef.length;
        xdros.putInt(_count);
        for (int _i = 0; _i < _count; _i++)
            groupRef[_i].xdrEncode(xdros);

        xdros.setLength(_olength);
    }

    public void xdrDecode(XDRInputStream xdris) throws RPCError
    {
        int _olength = xdris.getInt();
        int _edlength = xdris.getPosition() + _olength;
        int _count;

        // A zero-length record reads nothing and leaves groupRef as it was, which is null on a new
        // object. A count of zero or less gives an empty array.
        if (xdris.getPosition() < _edlength) {
            _count = xdris.getInt();
            List<AsyncMirrorGroupRef> _list = new ArrayList<AsyncMirrorGroupRef>();
            for (int _i = 0; _i < _count; _i++)
            {
                AsyncMirrorGroupRef _ref = new AsyncMirrorGroupRef();
                _ref.xdrDecode(xdris);
                _list.add(_ref);
            }
            groupRef = _list.toArray(new AsyncMirrorGroupRef[_list.size()]);
        }

        xdris.skip(_edlength - xdris.getPosition());
    }

}
