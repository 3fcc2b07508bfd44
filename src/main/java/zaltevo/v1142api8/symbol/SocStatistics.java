/*
 * Carries an array of SocData records and encodes it as a length-framed block: a count, then each
 * record in order. Decoding builds a new array of fresh SocData objects from the count. If the
 * block is empty, the field is left untouched.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

// structure definition for SocStatistics
public class SocStatistics implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SocStatistics() {}

    /**
     * Shares the array reference, so changes to elements through either instance show in both.
     */
    public SocStatistics(SocStatistics original) {
        this.socData = original.socData;
    }

    private SocData[]           socData;

    public SocData[] getSocData() {
        return socData;
    }

    public void setSocData(SocData[] _x) {
        socData = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        // A null array is written as count 0; every element of a non-null array must be non-null
        // because its xdrEncode is called.
        int _cnt = (socData == null) ? 0 : socData.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            socData[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            socData = new SocData[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                socData[_i] = new SocData();
                socData[_i].xdrDecode(xdrs);
            }
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
