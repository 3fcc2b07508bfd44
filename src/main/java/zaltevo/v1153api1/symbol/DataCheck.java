/*
 * Wraps one int result code, with named constants 0 to 2, and moves it as a single unframed XDR
 * int in both directions.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DataCheck
implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public static final int DATACHECK_SKIPPED = 0;
    public static final int DATACHECK_PASSED = 1;
    public static final int DATACHECK_FAILED = 2;

    private int value;

    /**
     * The default value is 0, which equals DATACHECK_SKIPPED.
     */
    public DataCheck() {}

    public DataCheck(DataCheck original)
    {
        value = original.value;
    }

    public DataCheck(int initialValue)
    {
        this.value = initialValue;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * No validation is done: values outside 0 to 2 are stored and round-trip through encode and
     * decode unchanged.
     */
    public DataCheck setValue(int _x)
    {
        this.value = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        value = xdrs.getInt();
    }

}
