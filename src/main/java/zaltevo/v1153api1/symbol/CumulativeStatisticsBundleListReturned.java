/*
 * Pairs a return code with a list of cumulative statistics bundles, and the list is serialized
 * only when the return code's value is 1. Both directions wrap the content in a length-prefixed
 * XDR record. For any other value only the return code is written, and on decode statBundle keeps
 * its previous contents.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * The CumulativeStatisticsBundleListReturned type bundles a list of CumulativeStatisticsBundles with a return code.
 */
public class CumulativeStatisticsBundleListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public CumulativeStatisticsBundleListReturned() { }
    /**
     * The copy shares the original's ReturnCode instance and its bundle array.
     */
    public CumulativeStatisticsBundleListReturned(CumulativeStatisticsBundleListReturned original) {
        returnCode = original.returnCode;
        statBundle = original.statBundle;
    }

    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode() { return returnCode; }
    public CumulativeStatisticsBundleListReturned setReturnCode(ReturnCode _x) { returnCode = _x; return this; }

    private CumulativeStatisticsBundle[] statBundle;
    public CumulativeStatisticsBundle[] getStatBundle() { return statBundle; }
    public CumulativeStatisticsBundleListReturned setStatBundle(CumulativeStatisticsBundle[] _x) { statBundle = _x; return this; }

    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        switch (returnCode.getValue()) {
        case 1 :
            {
                int _cnt;
                _cnt = statBundle==null ? 0 : statBundle.length;
                xdrs.putInt(_cnt);
                for (int _i=0; _i<_cnt; _i++) statBundle[_i].xdrEncode(xdrs);
            }
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        int _next = xdrs.getInt();
        int _last = _next + xdrs.getPosition();
        // Unlike the per-field checks in the other records, the return code is always read,
        // because the switch below depends on it.
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue()) {
        case 1 :
            {
                int _cnt = xdrs.getInt();
                // Each element is itself a length-prefixed CumulativeStatisticsBundle. A count
                // that is negative or larger than the bytes left in the record is rejected with
                // IllegalArgumentException.
                if (_cnt < 0 || _cnt > _last - xdrs.getPosition())
                    throw new IllegalArgumentException("Invalid array length: " + _cnt);
                List<CumulativeStatisticsBundle> _list = new ArrayList<CumulativeStatisticsBundle>();
                for (int _i=0; _i<_cnt; _i++) {
                    CumulativeStatisticsBundle _e = new CumulativeStatisticsBundle();
                    _e.xdrDecode(xdrs);
                    _list.add(_e);
                }
                statBundle = _list.toArray(new CumulativeStatisticsBundle[_list.size()]);
            }
            break;
        }
        // Skipping to the record end also consumes any bytes that a record with a return code
        // other than 1 still carries.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
