/*
 * Wraps an int that names a function and sends it as one XDR int. Any int is accepted by setValue
 * and by decoding, not only the three constants.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class FunctionID implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    public static final int FUNCTION_UNKNOWN = 0x00;
    public static final int FUNCTION_VAAI = 0x01;
    public static final int FUNCTION_ODX = 0x02;
    /**
     * Defaults to 0 after the no-argument constructor, equal to FUNCTION_UNKNOWN.
     */
    private int value;
    public FunctionID() {
    }
    public FunctionID(final FunctionID original) {
        this.value = original.value;
    }
    public FunctionID(final int initialValue) {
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
        // The value goes out with no tag, so a reader must know from the surrounding layout that a
        // FunctionID comes next.
        xdrs.putInt(this.value);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        this.value = xdrs.getInt();
    }
}
