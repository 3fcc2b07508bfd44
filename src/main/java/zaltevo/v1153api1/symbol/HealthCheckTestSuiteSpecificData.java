package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HealthCheckTestSuiteSpecificData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public HealthCheckTestSuiteSpecificData() {}

    public HealthCheckTestSuiteSpecificData(final HealthCheckTestSuiteSpecificData that) {
        testSuite = that.testSuite;
    }

    private HealthCheckTestSuite testSuite = new HealthCheckTestSuite();

    public HealthCheckTestSuite getTestSuite() {
        return testSuite;
    }

    public HealthCheckTestSuiteSpecificData setTestSuite(final HealthCheckTestSuite _x) {
        testSuite = _x;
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
        testSuite.xdrEncode(xdrs);
        switch(testSuite.getValue())
        {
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
        testSuite.xdrDecode(xdrs);
        switch(testSuite.getValue())
        {
        default:
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
