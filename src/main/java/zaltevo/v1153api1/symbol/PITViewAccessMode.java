package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This describes the access mode associated with a view.
 * 
 * <p>
 * 
 * VIEW_READ_WRITE implies the View supports read, write, and read-after-write
 * VIEW_READ_ONLY implies the View only supports read
 * 
 */
public class PITViewAccessMode implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    public PITViewAccessMode() {
    }

    public PITViewAccessMode(final int initialValue) {
        value = initialValue;
    }

    public PITViewAccessMode(final PITViewAccessMode original) {
        this.value = original.value;
    }

    // enum values
    public static final int VIEW_MODE_UNKNOWN = 0;
    public static final int VIEW_READ_WRITE = 1;
    public static final int VIEW_READ_ONLY = 2;

    private int value;

    public int getValue() {
        return value;
    }

    public PITViewAccessMode setValue(final int _x) {
        this.value = _x;
        return this;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }
}
