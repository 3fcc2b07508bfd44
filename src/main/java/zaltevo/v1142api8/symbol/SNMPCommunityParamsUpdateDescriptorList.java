/*
 * Wraps an array of community update descriptors as one length-prefixed XDR record. The body holds
 * an int count and then each descriptor's own record. Decoding reads the count, decodes that many
 * descriptors into a list, and stores the list as a new array, skipping any bytes left in the
 * record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class SNMPCommunityParamsUpdateDescriptorList implements XDRType, SYMbolAPIConstants {
    /**
     * Version number for serialized java object
     */
    private static final long serialVersionUID = 1L;

    public SNMPCommunityParamsUpdateDescriptorList() {
    }

    /**
     * The copy shares the same array object with original.
     */
    public SNMPCommunityParamsUpdateDescriptorList(SNMPCommunityParamsUpdateDescriptorList original) {
        communityUpdateDescriptor = original.communityUpdateDescriptor;
    }

    private SNMPCommunityParamsUpdateDescriptor[] communityUpdateDescriptor;

    /**
     * Community update descriptors
     * @return SNMPCommunityParamsUpdateDescriptor[] value
     */
    public SNMPCommunityParamsUpdateDescriptor[] getCommunityUpdateDescriptor() {
        return communityUpdateDescriptor;
    }

    /**
     * Community update descriptors
     * @param _x
     */
    public void setCommunityUpdateDescriptor(SNMPCommunityParamsUpdateDescriptor[] _x) {
        communityUpdateDescriptor = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        final int _base = xdrs.prepareLength();
        // A null array writes count 0, so it decodes back as an empty array instead of null.
        final int _cnt = (communityUpdateDescriptor == null) ? 0 : communityUpdateDescriptor.length;
        xdrs.putInt(_cnt);
        // Each element is written in full, so every entry must be non-null.
        for (int _i = 0; _i < _cnt; _i++) {
            communityUpdateDescriptor[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        final int _len = xdrs.getInt();
        final int _last = _len + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            final int _cnt = xdrs.getInt();
            // The initial capacity is the smaller of the count and the remaining bytes divided by
            // four, never below zero. For example, _cnt 10 with 100 bytes left starts at 10, while
            // _cnt 10 with 12 bytes left starts at 3. The loop still runs _cnt times.
            final List<SNMPCommunityParamsUpdateDescriptor> _list = new ArrayList<SNMPCommunityParamsUpdateDescriptor>(Math.max(0, Math.min(_cnt, (_last - xdrs.getPosition()) / 4)));
            for (int _i = 0; _i < _cnt; _i++) {
                final SNMPCommunityParamsUpdateDescriptor _e = new SNMPCommunityParamsUpdateDescriptor();
                _e.xdrDecode(xdrs);
                _list.add(_e);
            }
            communityUpdateDescriptor = _list.toArray(new SNMPCommunityParamsUpdateDescriptor[_list.size()]);
        }
        // Skips whatever follows the array inside this record.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
