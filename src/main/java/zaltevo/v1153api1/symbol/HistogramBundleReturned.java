/*
 * Wraps a return code and a histogram bundle as one length-prefixed XDR record whose bundle part
 * is present only when the code's value is 1. For any other value the bundle is neither written
 * nor read. After decoding it then holds whatever it held before, which is the empty default on a
 * new object.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HistogramBundleReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public HistogramBundleReturned() {}

    /**
     * Copies references, so the return code and the bundle are shared with the source.
     */
    public HistogramBundleReturned(final HistogramBundleReturned that) {
        returnCode = that.returnCode;
        histogramBundle = that.histogramBundle;
    }

    private ReturnCode returnCode = new ReturnCode();

    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public HistogramBundleReturned setReturnCode(final ReturnCode _x) {
        returnCode = _x;
        return this;
    }

    private HistogramBundle histogramBundle = new HistogramBundle();

    public HistogramBundle getHistogramBundle() {
        return histogramBundle;
    }

    public HistogramBundleReturned setHistogramBundle(final HistogramBundle _x) {
        histogramBundle = _x;
        return this;
    }

    /**
     * Encode XDR data.
     *
     * @param xdrs The XDR stream to write.
     *
     * @throws RPCError Thrown on underlying stream errors.
     */
    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError
    {
        final int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // Case 1 selects the payload: a code with value 1 writes the code and then the bundle,
        // while any other value writes the code alone.
        switch(returnCode.getValue())
        {
        case 1:
            histogramBundle.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }

    /**
     * Decode XDR data.
     *
     * @param xdrs The XDR stream to read.
     *
     * @throws RPCError Thrown on underlying stream errors.
     */
    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError
    {
        final int _last = xdrs.getInt() + xdrs.getPosition();
        // The code is decoded unconditionally and must come first, because the switch below
        // depends on its value.
        returnCode.xdrDecode(xdrs);
        switch(returnCode.getValue())
        {
        case 1:
            histogramBundle.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
