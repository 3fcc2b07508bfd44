/*
 * Holds an array of test results and writes it as a length-delimited record: an element count
 * followed by each result's own record. Decoding rebuilds a fresh array of new result objects from
 * that count.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class HealthCheckTestResultsList implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public HealthCheckTestResultsList()
    {

    }

    public HealthCheckTestResultsList(HealthCheckTestResultsList original)
    {
        testResultsList = original.testResultsList;
    }

    private HealthCheckTestResult testResultsList[];

    public HealthCheckTestResult[] getTestResultsList()
    {
        return testResultsList;
    }

    public void setTestResultsList(HealthCheckTestResult[] _x)
    {
        testResultsList = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        // A null array is written as count 0, so it decodes back as an empty array rather than
        // null.
        int _cnt = testResultsList == null ? 0 : testResultsList.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
        {
            testResultsList[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            int _cnt = xdrs.getInt();
            // Every element takes at least 4 bytes for its own length int, so the count cannot
            // exceed the remaining bytes divided by 4. With 20 bytes left, any count above 5 is
            // rejected before the array is allocated.
            if (_cnt < 0 || _cnt > (_last - xdrs.getPosition()) / 4)
            {
                throw new IllegalArgumentException("Invalid element count: " + _cnt);
            }
            testResultsList = new HealthCheckTestResult[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                testResultsList[_i] = new HealthCheckTestResult();
                testResultsList[_i].xdrDecode(xdrs);
            }
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
