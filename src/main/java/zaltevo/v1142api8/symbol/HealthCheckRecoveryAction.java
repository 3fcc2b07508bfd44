/*
 * Holds a health check recovery action as a plain int code, written to and read from XDR as one
 * bare int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class HealthCheckRecoveryAction implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * These are the known action codes, and the field's default value of 0 matches UNKNOWN.
     */
    public static final int HEALTH_CHECK_RECOVERY_ACTION_UNKNOWN = 0;
    public static final int HEALTH_CHECK_RECOVERY_ACTION_NO_ACTION = 1;
    public static final int HEALTH_CHECK_RECOVERY_ACTION_CALL_SUPPORT = 2;
    public static final int HEALTH_CHECK_RECOVERY_ACTION_CORRECT_RECOVERY_FAILURES = 3;
    public static final int HEALTH_CHECK_RECOVERY_ACTION_WAIT_LONGLIVED_OPS = 4;

    private int value;

    public HealthCheckRecoveryAction()
    {
    }

    public HealthCheckRecoveryAction(HealthCheckRecoveryAction original)
    {
        value = original.value;
    }

    public HealthCheckRecoveryAction(int initialValue)
    {
       value = initialValue;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Accepts any int without checking it against the constants above, and xdrDecode stores
     * whatever int it reads in the same way.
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
