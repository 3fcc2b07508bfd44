/*
 * Wraps a single int code for disk pool utilization, from invalid through optimal, warning and
 * critical to capacity depleted, and converts it to and from XDR as one bare int.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DiskPoolUtilizationState implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public static final int DISK_POOL_UTILIZATION_INVALID = 0;
    public static final int DISK_POOL_UTILIZATION_OPTIMAL = 1;
    public static final int DISK_POOL_UTILIZATION_WARNING = 2;
    public static final int DISK_POOL_UTILIZATION_CRITICAL = 3;
    public static final int DISK_POOL_CAPACITY_DEPLETED = 4;
    private int value;
    public DiskPoolUtilizationState() {
    }
    /**
     * Copies the int code, so the two objects change independently.
     */
    public DiskPoolUtilizationState(DiskPoolUtilizationState original) {
        this.value = original.value;
    }
    public DiskPoolUtilizationState(int initialValue) {
        this.value = initialValue;
    }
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
        // No range check: a code outside 0 to 4 is stored as read.
        this.value = xdrs.getInt();
    }
}
