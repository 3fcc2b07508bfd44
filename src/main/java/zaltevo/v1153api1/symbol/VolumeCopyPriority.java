/*
 * Wraps a volume copy priority as a single int, with five named levels from 0 to 4.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Defines priority states for volume copy operation.
 */
public class VolumeCopyPriority implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;
    public static final int VOLUME_COPY_PRIORITY_0 = 0;
    public static final int VOLUME_COPY_PRIORITY_1 = 1;
    public static final int VOLUME_COPY_PRIORITY_2 = 2;
    public static final int VOLUME_COPY_PRIORITY_3 = 3;
    public static final int VOLUME_COPY_PRIORITY_4 = 4;
    /**
     * Any int is accepted without checking it against the named levels; the default of 0 equals
     * VOLUME_COPY_PRIORITY_0.
     */
    private int value;

    public VolumeCopyPriority() {
    }

    /**
     * Copy constructor
     */
    public VolumeCopyPriority(VolumeCopyPriority original) {

        value = original.value;
    }

    public VolumeCopyPriority(int initialValue) {

        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public VolumeCopyPriority setValue(int _x) {
        value = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // Written as a bare int with no length word, unlike the descriptors that contain it, so
        // their decoders read it as exactly one int.
        xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }

}
