package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * ASUP file type.
 * 
 * This is actually an enumerated value.  Enumerations are serialized the same as signed ints.
 */
public class ASUPFileType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * Default type.
     */
    public static final int ASUP_FILE_UNKNOWN = 0;
    /**
     * New JSON based ASUP type.
     */
    public static final int ASUP_FILE_JSON = 1;
    /**
     * Existing AutoSupport files in Text format using MIME archive format.
     */
    public static final int ASUP_FILE_TEXT = 2;
    /**
     * Per controller one binary file.
     */
    public static final int ASUP_FILE_BINARY = 3;

    private int value;

    public ASUPFileType() {
    }

    public ASUPFileType(ASUPFileType original) {
        value = original.value;
    }

    public ASUPFileType(int initialValue) {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public ASUPFileType setValue(int _x) {
        value = _x;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
