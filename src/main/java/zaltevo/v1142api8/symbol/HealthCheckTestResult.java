/*
 * Carries the outcome of one health check test: a pass flag, the test name, raw result bytes and a
 * type tag for those bytes. xdrEncode writes the four fields in order inside a length-delimited
 * record, and xdrDecode reads them back in that same order, so the two must change together.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class HealthCheckTestResult implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public HealthCheckTestResult()
    {

    }

    /**
     * Copies references only, so the byte array and the type object are shared with the original.
     */
    public HealthCheckTestResult(HealthCheckTestResult original)
    {
        testPassed = original.testPassed;
        testName = original.testName;
        testResultsData = original.testResultsData;
        testResultsDataType = original.testResultsDataType;
    }

    private boolean testPassed;

    public boolean getTestPassed()
    {
        return testPassed;
    }

    public void setTestPassed(boolean _x)
    {
        testPassed = _x;
    }

    private String testName;

    public String getTestName()
    {
        return testName;
    }

    public void setTestName(String _x)
    {
        testName = _x;
    }

    private byte[] testResultsData;

    public byte[] getTestResultsData()
    {
        return testResultsData;
    }

    public void setTestResultsData(byte[] _x)
    {
        testResultsData = _x;
    }

    /**
     * Created up front so that xdrDecode can decode into it in place.
     */
    private DiagnosticDataType testResultsDataType = new DiagnosticDataType();

    public DiagnosticDataType getTestResultsDataType()
    {
        return testResultsDataType;
    }

    public void setTestResultsDataType(DiagnosticDataType _x)
    {
        testResultsDataType = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putBoolean(testPassed);
        xdrs.putString(testName);
        xdrs.putVariableOpaque(testResultsData);
        testResultsDataType.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Each field is read only if bytes remain before the record's end. If a record ends after
        // the name, testResultsData and the type keep their prior values, and the skip drops the
        // bytes of any trailing fields this class does not read.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
        {
            testPassed = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last)
        {
            testName = xdrs.getString();
        }
        if (xdrs.getPosition() < _last)
        {
            testResultsData = xdrs.getVariableOpaque();
        }
        if (xdrs.getPosition() < _last)
        {
            testResultsDataType.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
