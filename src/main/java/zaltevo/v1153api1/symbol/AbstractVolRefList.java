/*
 * Wraps an array of AbstractVolRef entries for the XDR stream: xdrEncode writes a length-prefixed
 * block holding an element count followed by each element, and xdrDecode rebuilds the array from
 * that count.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reference list of Abstract volumes
 */
public class AbstractVolRefList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public AbstractVolRefList() {
    }

    /**
     * Shares the same array with the original rather than copying its elements.
     */
    public AbstractVolRefList(AbstractVolRefList original) {
        abstractVolRef = original.abstractVolRef;
    }

    /**
     * List of abstract volumes
     */
    private AbstractVolRef[] abstractVolRef;

    public AbstractVolRef[] getAbstractVolRef() {
        return abstractVolRef;
    }

    public AbstractVolRefList setAbstractVolRef(AbstractVolRef[] _x) {
        abstractVolRef = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        int _cnt;
        // A null array is sent as count zero, so it decodes as an empty array, not null.
        _cnt = abstractVolRef == null ? 0 : abstractVolRef.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            abstractVolRef[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // An empty block leaves the array unchanged, which is null on a fresh instance.
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            List<AbstractVolRef> _list = new ArrayList<AbstractVolRef>();
            for (int _i = 0; _i < _cnt; _i++) {
                AbstractVolRef _item = new AbstractVolRef();
                _item.xdrDecode(xdrs);
                _list.add(_item);
            }
            abstractVolRef = _list.toArray(new AbstractVolRef[_list.size()]);
        }
        // Moves past any bytes after the list so the stream ends at the block end.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
