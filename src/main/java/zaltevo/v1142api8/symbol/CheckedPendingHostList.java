/*
 * Holds an array of CheckedPendingHost and moves it to and from an XDR stream as a count followed
 * by each element, with no length prefix of its own.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CheckedPendingHostList implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public CheckedPendingHostList() {
    }

    public CheckedPendingHostList(CheckedPendingHostList original) {
        this.value = original.value;
    }

    private CheckedPendingHost[] value;
    
    public CheckedPendingHost[] getValue() {
        return this.value;
    }
    
    public void setValue(CheckedPendingHost[] _x) {
        this.value = _x;
    }
    
    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError
    {
        // A null array is written as count 0. Every element of a non-null array must be non-null,
        // since each one is encoded in turn.
        int _cnt = this.value == null ? 0 : this.value.length;
        xdrs.putInt(_cnt);
        for(int _i = 0;_i < _cnt;_i++) {
            this.value[_i].xdrEncode(xdrs);
        }
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError
    {
        // Decoding always builds a fresh array, so value is non-null afterward: a count of 0, or a
        // negative count for which the loop does not run, gives an empty array.
        int _cnt = xdrs.getInt();
        java.util.List<zaltevo.v1142api8.symbol.CheckedPendingHost> _list = new java.util.ArrayList<zaltevo.v1142api8.symbol.CheckedPendingHost>();
        for(int _i = 0;_i < _cnt;_i++) {
            zaltevo.v1142api8.symbol.CheckedPendingHost _elem = new zaltevo.v1142api8.symbol.CheckedPendingHost();
            _elem.xdrDecode(xdrs);
            _list.add(_elem);
        }
        this.value = _list.toArray(new zaltevo.v1142api8.symbol.CheckedPendingHost[_list.size()]);
    }
}
