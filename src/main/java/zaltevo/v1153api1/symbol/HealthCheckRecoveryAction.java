package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Enumerates an action to perform when a health check test suite fails.
 *
 */

public class HealthCheckRecoveryAction implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public HealthCheckRecoveryAction()
	{
		return;
	}

	public HealthCheckRecoveryAction(HealthCheckRecoveryAction original)
	{
		value = original.value;
		return;
	}

	public HealthCheckRecoveryAction(int initialValue)
	{
		value = initialValue;
	}

	/* start of public definitions */
	public static final int HEALTH_CHECK_RECOVERY_ACTION_UNKNOWN = 0;
	public static final int HEALTH_CHECK_RECOVERY_ACTION_NO_ACTION = 1; // no recovery action required
	public static final int HEALTH_CHECK_RECOVERY_ACTION_CALL_SUPPORT = 2; // call support for recovery action
	public static final int HEALTH_CHECK_RECOVERY_ACTION_CORRECT_RECOVERY_FAILURES = 3; // correct recovery failures for recovery action
	public static final int HEALTH_CHECK_RECOVERY_ACTION_WAIT_LONGLIVED_OPS = 4; // wait for long-lived ops for recovery action

	/* end of public definitions */

	private int value;
	
	public int getValue() {
		return value;
	}
	
	public HealthCheckRecoveryAction setValue(int _x) {
		this.value = _x;
		return this;
	}

    /**
     * Encode this HealthCheckRecoveryAction
     * @param xdrs
     * @throws RPCError
     */
    @Override
    public void xdrEncode (XDROutputStream xdrs) throws RPCError {
    	xdrs.putInt(value);
    	return;
    }

    /**
     * Decode this HealthCheckRecoveryAction
     * @param xdrs
     * @throws RPCError
     */
    @Override
    public void xdrDecode (XDRInputStream xdrs) throws RPCError {
        this.value = xdrs.getInt();
    	return;
    }
}
