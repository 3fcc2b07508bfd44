/*
 * Pairs a return code with a SocStatistics body that appears on the wire only when the code's
 * value is 1, forming a union selected by that code. Encoding writes the code, then the body when
 * the value is 1, all inside one length-framed block. Decoding reads the code first and takes the
 * same switch.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

// variable-length union defn.
public class SocStatisticsReturned implements ReturnCodeType, XDRType,
 SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SocStatisticsReturned() {}

    public SocStatisticsReturned(SocStatisticsReturned original) {
        this.returnCode = original.returnCode;
        this.socStatistics = original.socStatistics;
    }

    private ReturnCode          returnCode = new ReturnCode();

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode _x) {
        returnCode = _x;
    }

    private SocStatistics       socStatistics = new SocStatistics();

    public SocStatistics getSocStatistics() {
        return socStatistics;
    }

    public void setSocStatistics(SocStatistics _x) {
        socStatistics = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // With value 1 the block holds the code and then the statistics; with any other value it
        // holds the code alone.
        switch (returnCode.getValue()) {
        case 1:
            socStatistics.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        switch (returnCode.getValue()) {
        case 1:
            // For any other code, socStatistics is left as it was, so a reused instance can still
            // hold data from an earlier decode.
            socStatistics.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        // Discards whatever remains in the block after the chosen branch, keeping the stream
        // aligned for the next item.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
