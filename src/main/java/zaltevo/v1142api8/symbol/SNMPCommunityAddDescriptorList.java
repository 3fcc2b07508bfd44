/*
 * Wraps an array of community add descriptors as one length-prefixed XDR record. The body is an
 * int count followed by each descriptor's own length-prefixed record. Decoding builds the
 * descriptors one by one into a list and stores them as a new array.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class SNMPCommunityAddDescriptorList implements XDRType, SYMbolAPIConstants {
    /**
     * Version number for serialized java object
     */
    private static final long serialVersionUID = 1L;

    public SNMPCommunityAddDescriptorList() {
    }

    /**
     * The array is shared with original, so replacing an element through either object is visible
     * in both.
     */
    public SNMPCommunityAddDescriptorList(SNMPCommunityAddDescriptorList original) {
        communityAddDescriptor = original.communityAddDescriptor;
    }

    private SNMPCommunityAddDescriptor[] communityAddDescriptor;

    /**
     * Community add descriptors
     * @return SNMPCommunityAddDescriptor[] value
     */
    public SNMPCommunityAddDescriptor[] getCommunityAddDescriptor() {
        return communityAddDescriptor;
    }

    /**
     * Community add descriptors
     * @param _x
     */
    public void setCommunityAddDescriptor(SNMPCommunityAddDescriptor[] _x) {
        communityAddDescriptor = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        final int _base = xdrs.prepareLength();
        // A null array is encoded as count 0, so decoding it gives an empty array rather than
        // null.
        final int _cnt = (communityAddDescriptor == null) ? 0 : communityAddDescriptor.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            communityAddDescriptor[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        final int _len = xdrs.getInt();
        final int _last = _len + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            final int _cnt = xdrs.getInt();
            // Caps the initial capacity at one element per four remaining bytes, since each
            // descriptor record starts with a 4-byte length. For example, _cnt 500 with 20 bytes
            // left starts at 5, and a negative count gives capacity 0 and no iterations.
            final List<SNMPCommunityAddDescriptor> _list = new ArrayList<SNMPCommunityAddDescriptor>(Math.max(0, Math.min(_cnt, (_last - xdrs.getPosition()) / 4)));
            for (int _i = 0; _i < _cnt; _i++) {
                final SNMPCommunityAddDescriptor _e = new SNMPCommunityAddDescriptor();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            // Replaces the field with a new array holding exactly the decoded elements.
            communityAddDescriptor = _list.toArray(new SNMPCommunityAddDescriptor[_list.size()]);
        }
        // Skips any bytes left in the record after the array.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
