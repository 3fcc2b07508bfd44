/*
 * Pairs a return code with a single CumulativeStatisticsBundle, which is written and read only
 * when the return code's value is 1. Both directions wrap the contents in a length-prefixed
 * record. Decoding finds the record's end from the length word and skips whatever it did not read,
 * so the stream stays aligned for the next value.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Return type holding a cumulative statistics bundle.
 */
public class CumulativeStatisticsBundleReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public CumulativeStatisticsBundleReturned() {}

    /**
     * Shares the ReturnCode and bundle objects with the source rather than copying them.
     */
    public CumulativeStatisticsBundleReturned(CumulativeStatisticsBundleReturned source) {
        this.returnCode = source.returnCode;
        this.statBundle = source.statBundle;
    }

    private ReturnCode returnCode = new ReturnCode();

    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    /**
     * Starts as an empty bundle so the encode and decode paths can call into it without a null
     * check; xdrDecode fills this existing object in place instead of replacing it.
     */
    private CumulativeStatisticsBundle statBundle = new CumulativeStatisticsBundle();

    public CumulativeStatisticsBundle getStatBundle() {
        return statBundle;
    }

    public void setStatBundle(CumulativeStatisticsBundle statBundle) {
        this.statBundle = statBundle;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrOut) throws RPCError {
        int returnCodePosition = xdrOut.prepareLength();
        returnCode.xdrEncode(xdrOut);
        switch(returnCode.getValue()) {
            case 1:
                statBundle.xdrEncode(xdrOut);

                break;

            default:
                break;

        }
        xdrOut.setLength(returnCodePosition);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrIn) throws RPCError {
        // The end is the length value plus the position after the length word, because getInt()
        // runs before getPosition(): a length of 24 read at position 8 gives 36.
        int returnCodePosition = xdrIn.getInt() + xdrIn.getPosition();
        returnCode.xdrDecode(xdrIn);
        switch(returnCode.getValue()) {
            case 1:
                statBundle.xdrDecode(xdrIn);

                break;

            default:
                break;

        }
        // Any bytes left between the last field read and the record's end are skipped; for return
        // values other than 1 that is the whole remaining body.
        xdrIn.skip(returnCodePosition - xdrIn.getPosition());
    }

}
