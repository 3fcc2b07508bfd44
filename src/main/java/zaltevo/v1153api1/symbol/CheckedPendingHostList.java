/*
 * Encodes an array of CheckedPendingHost entries as an XDR count followed by each entry in order,
 * and decodes that layout into a new array. The list has no block length of its own, so only the
 * count marks its size, while each entry carries its own length prefix.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;
import java.util.ArrayList;
import java.util.List;

public class CheckedPendingHostList implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public CheckedPendingHostList() {
    }

    public CheckedPendingHostList(CheckedPendingHostList _other) {
        this.value = _other.value;
    }

    private CheckedPendingHost[] value;

    /**
     * Get the value value.
     * 
     * @return The value.
     */
    public CheckedPendingHost[] getValue() {
        return this.value;
    }

    /**
     * Set the value value.
     * 
     * @param value_ The new value.
     */
    public CheckedPendingHostList setValue(CheckedPendingHost[] value_) {
        this.value = value_;
        return this;
    }

    /*
     * XDRType interface methods
     */
    @Override
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        // A null array is written as count 0, so it decodes back as an empty array rather than
        // null.
        final int _cnt = (this.value == null) ? 0 : this.value.length;
        xdr.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            // Each element up to the count must be non-null, because it is dereferenced here.
            this.value[_i].xdrEncode(xdr);
        }
    }

    @Override
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        // Each entry is decoded into a fresh object; a count of 0 or less gives an empty array.
        final int _cnt = xdr.getInt();
        final List<CheckedPendingHost> _list = new ArrayList<CheckedPendingHost>();
        for (int _i = 0; _i < _cnt; _i++) {
            final CheckedPendingHost _item = new CheckedPendingHost();
            _item.xdrDecode(xdr);
            _list.add(_item);
        }
        this.value = _list.toArray(new CheckedPendingHost[_list.size()]);
    }
}
