/*
 * Wraps an int action code and sends it as a single XDR int with no length prefix. Neither
 * setValue nor xdrDecode checks the value, so codes outside the listed constants are kept and
 * re-sent as they are.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Defines the action to take on the controller functions.
 */
public class FunctionAction implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    public static final int FUNCTION_ACTION_UNKNOWN = 0x00;
    public static final int FUNCTION_ACTION_GET_VALUE = 0x01;
    public static final int FUNCTION_ACTION_ENABLE_FUNCTION = 0x02;
    public static final int FUNCTION_ACTION_DISABLE_FUNCTION = 0x03;
    public static final int FUNCTION_ACTION_SET_DEFAULT = 0x04;
    /**
     * Starts at 0 after the no-argument constructor, which equals FUNCTION_ACTION_UNKNOWN.
     */
    private int value;
    public FunctionAction() {
    }
    public FunctionAction(final FunctionAction original) {
        this.value = original.value;
    }
    public FunctionAction(final int initialValue) {
        this.value = initialValue;
    }
    public int getValue() {
        return this.value;
    }
    public void setValue(final int _x) {
        this.value = _x;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(this.value);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        // Reads one int from the current position; the enclosing type's framing decides whether
        // this is reached at all.
        this.value = xdrs.getInt();
    }
}
