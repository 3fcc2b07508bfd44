/*
 * Holds an int code-module identifier, with named constants running from 0, unspecified, through
 * 7. It encodes as a single bare int with no length framing, so the reader and the writer must
 * agree on where it sits in the enclosing record. The no-argument constructor leaves value at 0,
 * CODE_MODULE_UNSPECIFIED.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 Identifier for code module.
*/

public class CodeModule implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public static final int CODE_MODULE_UNSPECIFIED = 0;
    public static final int CODE_MODULE_RAID = 1;
    public static final int CODE_MODULE_HYPERVISOR = 2;
    public static final int CODE_MODULE_MANAGEMENT = 3;
    public static final int CODE_MODULE_IOM = 4;
    public static final int CODE_MODULE_NVSRAM = 5;
    public static final int CODE_MODULE_BUNDLE = 6;
    public static final int CODE_MODULE_BUNDLE_DISPLAY = 7;

    public CodeModule() {}

    public CodeModule(CodeModule original)
    {
        this.value = original.value;
    }

    public CodeModule(int initialValue)
    {
        value = initialValue;
    }

    private int value;
    public int getValue() { return value; }
    /**
     * Accepts any int; nothing limits it to the eight defined constants.
     */
    public CodeModule setValue(int _x) {
        this.value = _x;
        return this;
    }

    // XDR Encode for CodeModule
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(value);
    }

    // XDR Decode for CodeModule
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        // Values outside 0 through 7 are kept as read.
        value = xdrs.getInt();
    }
}
