/*
 * Pairs a return code with a time series bundle that is written and read only when the code's
 * value is 1. Both directions wrap the result in a length prefix, and decoding ends by skipping to
 * the recorded end, so bytes not accounted for by the code are discarded.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Return type carrying a discrete time series bundle.
 * <p>
 * When the return code value is 1, dtsBundle contains the
 * requested time series bundle.
 */
public class DiscreteTimeSeriesBundleReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public DiscreteTimeSeriesBundleReturned() {
    }

    public DiscreteTimeSeriesBundleReturned(final DiscreteTimeSeriesBundleReturned original) {
        this.returnCode = original.returnCode;
        this.dtsBundle = original.dtsBundle;
    }

    private ReturnCode returnCode = new ReturnCode();
    @Override
    public ReturnCode getReturnCode() {return returnCode;}
    public DiscreteTimeSeriesBundleReturned setReturnCode(final ReturnCode _x) {returnCode = _x;return this;}
    private DiscreteTimeSeriesBundle dtsBundle = new DiscreteTimeSeriesBundle();
    public DiscreteTimeSeriesBundle getDtsBundle() {return dtsBundle;}
    public DiscreteTimeSeriesBundleReturned setDtsBundle(final DiscreteTimeSeriesBundle _x) {dtsBundle = _x;return this;}

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        // For any value other than 1, only the return code is written, so the bundle's contents
        // never reach the stream.
        switch(returnCode.getValue()) {
            case 1:
                dtsBundle.xdrEncode(xdrs);
                break;
            default:
                break;
        }
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // The return code is read without a position check because it decides what follows. When
        // it is not 1, dtsBundle keeps whatever it held before this call, which is the empty
        // default for a new instance.
        returnCode.xdrDecode(xdrs);
        switch(returnCode.getValue()) {
            case 1:
                dtsBundle.xdrDecode(xdrs);
                break;
            default:
                break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
