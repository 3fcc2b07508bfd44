/*
 * Wraps one int code, with named constants 0 to 4, and writes or reads it as a single XDR int with
 * no length word around it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DatabaseAccessibility
implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;

    public static final int DATABASE_ACC_UNKNOWN = 0;
    public static final int DATABASE_ACC_OFFLINE = 1;
    public static final int DATABASE_ACC_READ_ONLY = 2;
    public static final int DATABASE_ACC_READ_WRITE = 3;
    public static final int DATABASE_ACC_RECOVERY_MODE = 4;

    private int value;

    /**
     * The default value is 0, which equals DATABASE_ACC_UNKNOWN.
     */
    public DatabaseAccessibility() {}

    public DatabaseAccessibility(DatabaseAccessibility original)
    {
        value = original.value;
    }

    public DatabaseAccessibility(int initialValue)
    {
        this.value = initialValue;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Any int is accepted; nothing ties the stored value to the five listed constants, and decode
     * stores whatever int arrives.
     */
    public DatabaseAccessibility setValue(int _x)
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
