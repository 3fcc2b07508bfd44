/*
 * Holds a return code and, only when that code's value is 1, an array of
 * CumulativeStatisticsBundle records, and turns both into one length-prefixed XDR record and back.
 * xdrEncode writes the return code, then for value 1 a count followed by each bundle in array
 * order. xdrDecode reads the same layout, then uses the length word to skip any bytes it did not
 * consume. For any other value only the return code is sent, and decoding leaves the array as it
 * was.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Return type holding a list of cumulative statistics bundles.
 */
public class  CumulativeStatisticsBundleListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public CumulativeStatisticsBundleListReturned() {}

    /**
     * Copies references only, so the copy and the source share one ReturnCode object and one
     * array; changing an element through either instance shows in both.
     */
    public CumulativeStatisticsBundleListReturned(CumulativeStatisticsBundleListReturned source) {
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

    private CumulativeStatisticsBundle[] statBundle;

    public CumulativeStatisticsBundle[] getStatBundle() {
        return statBundle;
    }

    public void setStatBundle(CumulativeStatisticsBundle[] statBundle) {
        this.statBundle = statBundle;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrOut) throws RPCError {
        // The position from prepareLength is given to setLength only after the last field is
        // written, so the length word covers the whole body that xdrDecode later reads.
        int returnCodePosition = xdrOut.prepareLength();
        returnCode.xdrEncode(xdrOut);
        switch(returnCode.getValue()) {
            case 1:
                    // A null array is sent as an empty list; every element of a non-null array
                    // must be non-null, because each one is encoded without a check.
                    int count = (statBundle == null) ? 0 : statBundle.length;
                    xdrOut.putInt(count);
                    for (int i = 0; i < count; i++) {
                        statBundle[i].xdrEncode(xdrOut);
                    }
                break;

            default:
                break;

        }
        xdrOut.setLength(returnCodePosition);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrIn) throws RPCError {
        // Java evaluates getInt() before getPosition(), so the end is the length value plus the
        // position just after the length word: a length of 40 read at position 4 gives an end of
        // 48.
        int returnCodePosition = xdrIn.getInt() + xdrIn.getPosition();
        returnCode.xdrDecode(xdrIn);
        switch(returnCode.getValue()) {
            case 1:
                    int count = xdrIn.getInt();
                    // The count is bounded by the bytes left in the record, so a count of 100 with
                    // 40 bytes remaining is rejected before the array is allocated.
                    if (count < 0 || count > returnCodePosition - xdrIn.getPosition())
                        throw new IllegalArgumentException("invalid statBundle count: " + count);
                    statBundle = new CumulativeStatisticsBundle[count];
                    for (int i = 0; i < count; i++) {
                        statBundle[i] = new CumulativeStatisticsBundle();
                        statBundle[i].xdrDecode(xdrIn);
                    }

                break;

            default:
                break;

        }
        // Moves the stream to the record's end even when fewer bytes were read, so the next value
        // in the stream starts at the right place.
        xdrIn.skip(returnCodePosition - xdrIn.getPosition());
    }

}
