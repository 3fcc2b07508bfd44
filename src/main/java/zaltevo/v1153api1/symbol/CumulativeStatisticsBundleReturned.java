/*
 * Pairs a return code with a single cumulative statistics bundle inside a length-prefixed XDR
 * record. The bundle is written and read only when the return code's value is 1; otherwise the
 * record holds the return code alone.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The CumulativeStatisticsBundleReturned type bundles a CumulativeStatisticsBundle with a return code.
 */
public class CumulativeStatisticsBundleReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public CumulativeStatisticsBundleReturned() { }
    public CumulativeStatisticsBundleReturned(CumulativeStatisticsBundleReturned original) {
        returnCode = original.returnCode;
        statBundle = original.statBundle;
    }

    private ReturnCode returnCode = new ReturnCode();
    public ReturnCode getReturnCode() { return returnCode; }
    public CumulativeStatisticsBundleReturned setReturnCode(ReturnCode _x) { returnCode = _x; return this; }

    /**
     * statBundle starts as an empty bundle so that xdrDecode can fill it in place, and with any
     * other return code it keeps its prior contents.
     */
    private CumulativeStatisticsBundle statBundle = new CumulativeStatisticsBundle();
    public CumulativeStatisticsBundle getStatBundle() { return statBundle; }
    public CumulativeStatisticsBundleReturned setStatBundle(CumulativeStatisticsBundle _x) { statBundle = _x; return this; }

    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        switch (returnCode.getValue()) {
        case 1 :
            statBundle.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        int _next = xdrs.getInt();
        int _last = _next + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue()) {
        case 1 :
            statBundle.xdrDecode(xdrs);
            break;
        }
        // The skip to the record end discards whatever the record holds beyond the decoded parts,
        // for example an unread bundle when the code is not 1.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
