/*
 * Holds a single status integer and writes it as one bare XDR int with no length prefix, unlike
 * the structured types around it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DatabaseStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public DatabaseStatus()
    {
    }

    public DatabaseStatus(DatabaseStatus orig)
    {
        this.value = orig.value;
    }

    public DatabaseStatus(int initialValue)
    {
        this.value = initialValue;
    }

    /**
     * Named status values run from 0 to 6. setValue and xdrDecode accept any int, so a decoded
     * value outside this range is kept as is.
     */
    public static final int DATABASE_STATUS_UNKNOWN  = 0;
    public static final int DATABASE_STATUS_OPTIMAL  = 1;
    public static final int DATABASE_STATUS_STALE    = 2;
    public static final int DATABASE_STATUS_MISMATCH = 3;
    public static final int DATABASE_STATUS_INVALID  = 4;
    public static final int DATABASE_STATUS_FROZEN   = 5;
    public static final int DATABASE_STATUS_EMPTY    = 6;

    private int value;

    public int getValue()
    {
        return this.value;
    }

    public DatabaseStatus setValue(int value)
    {
        this.value = value;
        return this;
    }

    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        // Only the value is written, so it takes exactly four bytes wherever it is embedded.
        xdrs.putInt(this.value);
    }

    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        this.value = xdrs.getInt();
    }

}
