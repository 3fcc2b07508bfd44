/*
 * Wraps one int that names a kind of disk pool priority and encodes it as a bare XDR int with no
 * length prefix. Its DEGRADED, CRITICAL and BACKGROUND constants parallel the three priority
 * fields of DiskPoolData. No value is checked against the constants.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Impacted priorities in a disk pool
 */

public class DiskPoolPriorityType implements XDRType, SYMbolAPIConstants {

    public static final int DISK_POOL_PRIORITY_TYPE_INVALID = 0;
    public static final int DISK_POOL_PRIORITY_TYPE_DEGRADED = 1;
    public static final int DISK_POOL_PRIORITY_TYPE_CRITICAL = 2;
    public static final int DISK_POOL_PRIORITY_TYPE_BACKGROUND = 3;

    public DiskPoolPriorityType() {
    }

    private static final long serialVersionUID = 1;

    public DiskPoolPriorityType(DiskPoolPriorityType original) {
        this.value = original.value;
    }

    public DiskPoolPriorityType(int initialValue) {
        this.value = initialValue;
    }

    /**
     * Starts at 0, which matches DISK_POOL_PRIORITY_TYPE_INVALID.
     */
    private int value;

    public int getValue() {
        return this.value;
    }

    public void setValue(int _x) {
        this.value = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        xdrs.putInt(this.value);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {

        this.value = xdrs.getInt();
    }

}
