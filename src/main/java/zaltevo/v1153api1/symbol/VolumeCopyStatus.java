/*
 * Wraps a volume copy status code as a single int, with named codes from 1 for in progress to 5
 * for pending.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * This defines the current status of a given volume copy.
 */
public class VolumeCopyStatus implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    public static final int COPY_IN_PROGRESS = 1;
    public static final int COPY_COMPLETE = 2;
    public static final int COPY_HALTED = 3;
    public static final int COPY_FAILED = 4;
    public static final int COPY_PENDING = 5;
    /**
     * Starts at 0, which matches none of the named codes until setValue, the int constructor or
     * xdrDecode assigns one.
     */
    private int value;

    public VolumeCopyStatus() {
    }

    /**
     * Copy constructor
     */
    public VolumeCopyStatus(VolumeCopyStatus original) {

        value = original.value;
    }

    public VolumeCopyStatus(int initialValue) {

        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public VolumeCopyStatus setValue(int _x) {
        value = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // Encoded as one plain int with no length prefix, so xdrDecode reads back exactly the
        // value written.
        xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }

}
