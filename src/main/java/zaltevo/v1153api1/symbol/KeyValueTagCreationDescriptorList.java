/*
 * Wraps an array of creation descriptors as one length-prefixed XDR record: an element count
 * followed by each descriptor's own encoding. xdrDecode rebuilds the array from that count,
 * creating a fresh descriptor for each slot and letting it decode its own nested record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class KeyValueTagCreationDescriptorList implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    // Fields
    private KeyValueTagCreationDescriptor[] descriptorList;

    public KeyValueTagCreationDescriptorList() {
    }

    public KeyValueTagCreationDescriptorList(KeyValueTagCreationDescriptorList original) {
        this.descriptorList = original.descriptorList;
    }

    /**
     * Returns descriptorList
     * 
     * @return KeyValueTagCreationDescriptor[]
     */
    public KeyValueTagCreationDescriptor[] getDescriptorList() {
        return descriptorList;
    }

    /**
     * Sets descriptorList
     * 
     * @param descriptorList
     * @return KeyValueTagCreationDescriptorList Instance with updated descriptorList
     */
    public KeyValueTagCreationDescriptorList setDescriptorList(final KeyValueTagCreationDescriptor[] descriptorList) {
        this.descriptorList = descriptorList;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs) throws RPCError {
        int _base = _xdrs.prepareLength();
        // A null array is written as a count of zero, so after a round trip it comes back as an
        // empty array, not null. Every element must be non-null, since each is encoded directly.
        int _cnt = (descriptorList == null) ? 0 : descriptorList.length;
        _xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            descriptorList[_i].xdrEncode(_xdrs);
        }
        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs) throws RPCError {
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            int _cnt = _xdrs.getInt();
            // Checks the count before allocating: it must not be negative and must not exceed the
            // bytes left in the body. With 12 bytes remaining, a count of 13 throws while 12
            // passes.
            if (_cnt < 0 || _cnt > _last - _xdrs.getPosition()) {
                throw new IllegalArgumentException("Invalid element count: " + _cnt);
            }
            descriptorList = new KeyValueTagCreationDescriptor[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                descriptorList[_i] = new KeyValueTagCreationDescriptor();
                descriptorList[_i].xdrDecode(_xdrs);
            }
        }
        // If the body was empty, the count is never read and descriptorList keeps its prior value;
        // any bytes left unread are skipped.
        _xdrs.skip(_last - _xdrs.getPosition());
    }
}
