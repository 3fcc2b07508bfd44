/*
 * Wraps one write-mode code as an int, encoded as a single XDR integer; the constants name codes 0
 * to 2, and a new object starts at 0, MIRROR_SYNCHRONOUS_MODE.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MirrorProxyWriteMode implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    //Values
    public static final int MIRROR_SYNCHRONOUS_MODE = 0;
    public static final int MIRROR_ASYNCHRONOUS_MODE = 1;
    public static final int MIRROR_CONSISTENT_ASYNC_MODE = 2;

    //Data Members
    private int value;

    public MirrorProxyWriteMode() {

    }
    public MirrorProxyWriteMode(MirrorProxyWriteMode original) {
        this.value=original.value;
    }

    public MirrorProxyWriteMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Stores any int given, without checking it against the three named codes.
     */
    public void setValue(int _x) {
        this.value = _x;
    }
    /**
     * No length prefix is written, so xdrDecode reads exactly one int back.
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        out.putInt(value);
    }

    public void xdrDecode(XDRInputStream in) throws RPCError {
        value = in.getInt();
    }
}
