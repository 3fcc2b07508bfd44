/*
 * Wraps one suite-specific data record as the input of a health check and converts it to and from
 * a length-delimited XDR record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class HealthCheckInputDescriptor implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public HealthCheckInputDescriptor()
    {

    }

    /**
     * Shares the same inputData object with the original rather than copying it, so changes made
     * through either descriptor are seen by both.
     */
    public HealthCheckInputDescriptor(HealthCheckInputDescriptor original)
    {
        inputData = original.inputData;
    }

    private HealthCheckTestSuiteSpecificData inputData = new HealthCheckTestSuiteSpecificData();

    public HealthCheckTestSuiteSpecificData getInputData()
    {
        return inputData;
    }

    public void setInputData(HealthCheckTestSuiteSpecificData _x)
    {
        inputData = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        inputData.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // The end position is the byte count read first plus the position just after it. The
        // nested record is decoded only if bytes remain, and the skip then moves the stream
        // exactly to that end.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            inputData.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
