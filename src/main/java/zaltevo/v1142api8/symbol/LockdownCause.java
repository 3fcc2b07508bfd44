/*
 * Wraps an int code that names why a lockdown happened, with constants 0 through 7. It is encoded
 * as a single bare int with no length prefix, unlike the record types beside it. Its size on the
 * wire is therefore fixed at one int, and any int value round-trips unchanged because nothing
 * checks it against the constants.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class LockdownCause implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    public LockdownCause() {}

    public LockdownCause(LockdownCause original) {
        value = original.value;
    }

    /**
     * Accepts any int, including values outside the defined constants.
     */
    public LockdownCause(int v) { value = v; }

    public final static int LOCKDOWN_CAUSE_UNKNOWN = 0;                 // The cause of the lockdown is unknown
    public final static int LOCKDOWN_CAUSE_DACSTORE_MISMATCH = 1;
    public final static int LOCKDOWN_CAUSE_DACSTORE_UPREV = 2;
    public final static int LOCKDOWN_CAUSE_DATABASE_RECOVERY = 3;
    public final static int LOCKDOWN_CAUSE_MISSING_DRIVES = 4;
    public final static int LOCKDOWN_CAUSE_CACHE_RESTORE_RECOVERY = 5;
    public final static int LOCKDOWN_CAUSE_INVALID_MEMORY_CONFIG = 6;
    public final static int LOCKDOWN_CAUSE_T10_PI_LOCKDOWN = 7;

    private int value;
    public int getValue() { 
        return value; 
    }
    public void setValue(int _x) { 
        this.value = _x; 
    }

    // encode LockdownCause
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        // No length mark is written, so a reader must consume exactly one int here.
        xdrs.putInt(value);
    }

    // decode LockdownCause
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        // The decoded value is stored as is, so an unknown code stays available through getValue.
        value=xdrs.getInt();
    }

}
