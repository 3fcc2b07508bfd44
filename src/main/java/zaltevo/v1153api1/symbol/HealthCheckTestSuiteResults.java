/*
 * Carries a return code plus a suite-result payload and writes or reads them as one
 * length-prefixed XDR record. The payload is written or read only when the return code's value is
 * 1. For any other value only the code is written, and decoding leaves the payload object as it
 * was.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HealthCheckTestSuiteResults implements ReturnCodeType, XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public HealthCheckTestSuiteResults() {}

    /**
     * Copies references only, so the new object shares its ReturnCode and payload objects with the
     * source.
     */
    public HealthCheckTestSuiteResults(final HealthCheckTestSuiteResults that) {
        returnCode = that.returnCode;
        testReturnData = that.testReturnData;
    }

    private ReturnCode returnCode = new ReturnCode();

    @Override
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public HealthCheckTestSuiteResults setReturnCode(final ReturnCode _x) {
        returnCode = _x;
        return this;
    }

    private HealthCheckTestSuiteReturnData testReturnData = new HealthCheckTestSuiteReturnData();

    public HealthCheckTestSuiteReturnData getTestReturnData() {
        return testReturnData;
    }

    public HealthCheckTestSuiteResults setTestReturnData(final HealthCheckTestSuiteReturnData _x) {
        testReturnData = _x;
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
        // The marker from prepareLength is passed to setLength after the body has been written.
        // This gives the record the leading length that xdrDecode reads first.
        final int _base = xdrs.prepareLength();
        returnCode.xdrEncode(xdrs);
        switch(returnCode.getValue())
        {
        case 1:
            testReturnData.xdrEncode(xdrs);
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
        // The length int is read before getPosition runs, so the position is already past it. For
        // example, a length of 20 read so that the position ends at 104 gives an end of 124. The
        // closing skip then moves over whatever was not consumed.
        final int _last = xdrs.getInt() + xdrs.getPosition();
        returnCode.xdrDecode(xdrs);
        switch(returnCode.getValue())
        {
        case 1:
            testReturnData.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
