/*
 * Wraps one rollback state code as an int and writes or reads it as a single XDR int, with no
 * length prefix, unlike the record types beside it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class PITRollbackStatus implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public final static int PIT_ROLLBACK_STATUS_UNKNOWN = 0;
    public final static int PIT_ROLLBACK_STATUS_NONE = 1;
    public final static int PIT_ROLLBACK_STATUS_IN_PROGRESS = 2;
    public final static int PIT_ROLLBACK_STATUS_PENDING = 3;
    public final static int PIT_ROLLBACK_STATUS_PAUSED = 4;

    public PITRollbackStatus()
    {
    }

    public PITRollbackStatus(PITRollbackStatus value)
    {
        this.value = value.value;
    }

    /**
     * Any int is accepted and nothing checks it against the PIT_ROLLBACK_STATUS_ constants; the
     * no-argument constructor leaves 0, which equals PIT_ROLLBACK_STATUS_UNKNOWN.
     */
    public PITRollbackStatus(int value)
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
