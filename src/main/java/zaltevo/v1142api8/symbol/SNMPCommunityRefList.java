/*
 * Wraps an array of community references as one length-prefixed XDR record. The body is an int
 * count followed by each reference's own encoding. Decoding rebuilds a new array from a list
 * filled in count order, then skips any bytes left in the record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class SNMPCommunityRefList implements XDRType, SYMbolAPIConstants {
    /**
     * Version number for serialized java object
     */
    private static final long serialVersionUID = 1L;

    public SNMPCommunityRefList() {
    }

    /**
     * Shares the same array with original.
     */
    public SNMPCommunityRefList(SNMPCommunityRefList original) {
        communityRef = original.communityRef;
    }

    private SNMPCommunityRef[] communityRef;

    /**
     * SNMPCommunity list
     * @return SNMPCommunityRef[] value
     */
    public SNMPCommunityRef[] getCommunityRef() {
        return communityRef;
    }

    /**
     * SNMPCommunity list
     * @param _x
     */
    public void setCommunityRef(SNMPCommunityRef[] _x) {
        communityRef = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        final int _base = xdrs.prepareLength();
        // A null array is encoded as count 0, so decoding it yields an empty array rather than
        // null.
        final int _cnt = (communityRef == null) ? 0 : communityRef.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            communityRef[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        final int _len = xdrs.getInt();
        final int _last = _len + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            final int _cnt = xdrs.getInt();
            // The initial capacity is the count limited to the remaining bytes divided by four and
            // floored at zero. For example, _cnt 7 with 16 bytes left starts at 4, and a negative
            // count leaves the array empty.
            final List<SNMPCommunityRef> _list = new ArrayList<SNMPCommunityRef>(Math.max(0, Math.min(_cnt, (_last - xdrs.getPosition()) / 4)));
            for (int _i = 0; _i < _cnt; _i++) {
                final SNMPCommunityRef _e = new SNMPCommunityRef();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            communityRef = _list.toArray(new SNMPCommunityRef[_list.size()]);
        }
        // Skips any bytes left in the record after the references.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
