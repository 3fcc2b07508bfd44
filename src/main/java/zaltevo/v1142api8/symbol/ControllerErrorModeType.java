/*
 * Wraps an int error-mode code, with named constants 0 through 3, and encodes it as a single XDR
 * int with no length prefix.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ControllerErrorModeType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ControllerErrorModeType()
    {
    };

    public ControllerErrorModeType(ControllerErrorModeType original)
    {
        this.value = original.value;
    };

    /**
     * No range check is made, so any int, including one outside the four constants, is stored and
     * later encoded as is.
     */
    public ControllerErrorModeType(int initialValue)
    {
        this.value = initialValue;
    }

    public int getValue()
    {
        return this.value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    private int value;

    public static final int CONTROLLER_ERROR_MODE_NOT_IN_ERROR_MODE = 0;
    public static final int CONTROLLER_ERROR_MODE_UNKNOWN = 1;
    public static final int CONTROLLER_ERROR_MODE_T10_PI_SERVICE_MODE = 2;
    public static final int CONTROLLER_ERROR_MODE_T10_PI_LOCKDOWN = 3;

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(this.value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Takes whatever int the stream holds, so a value other than the four constants reaches
        // callers unchanged.
        this.value = xdrs.getInt();
    }
}
