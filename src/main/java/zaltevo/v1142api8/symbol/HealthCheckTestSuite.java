/*
 * Holds a health check test suite as a plain int code, written to and read from XDR as one bare
 * int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class HealthCheckTestSuite implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Only two codes are defined, and the field's default value of 0 is UNKNOWN.
     */
    public static final int HEALTH_CHECK_TEST_SUITE_UNKNOWN = 0;
    public static final int HEALTH_CHECK_TEST_SUITE_PRE_UPGRADE_TEST = 1;

    private int value;

    public HealthCheckTestSuite()
    {
    }

    public HealthCheckTestSuite(HealthCheckTestSuite original)
    {
        value = original.value;
    }

    public HealthCheckTestSuite(int initialValue)
    {
       value = initialValue;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Any int is accepted here and by xdrDecode without being checked against these constants.
     */
    public void setValue(int _x)
    {
        value = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        value = xdrs.getInt();
    }
}
