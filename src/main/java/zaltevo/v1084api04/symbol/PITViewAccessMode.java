/*
 * Wraps a view access mode code as one int, written and read as a bare XDR int with no length
 * prefix inside an enclosing record.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITViewAccessMode implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public final static int VIEW_MODE_UNKNOWN = 0;
    public final static int VIEW_READ_WRITE = 1;
    public final static int VIEW_READ_ONLY = 2;

    public PITViewAccessMode()
    {
    }

    public PITViewAccessMode(PITViewAccessMode value)
    {
        this.value = value.value;
    }

    /**
     * Values other than the VIEW_ constants are stored and encoded unchanged; the default of 0
     * equals VIEW_MODE_UNKNOWN.
     */
    public PITViewAccessMode(int value)
    {
        this.value = value;
    }

    private int value;

    public int getValue()
    {
        return value;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    @Override
    public void xdrEncode(XDROutputStream os) throws RPCError
    {
        os.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream is) throws RPCError
    {
        value = is.getInt();
    }
}
