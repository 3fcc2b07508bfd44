/*
 * Wraps one int priority level for disk pool background operations. It is encoded as a bare XDR
 * int with no length prefix, unlike the length-prefixed structures that embed it. The constants
 * run from INVALID 0 through HIGHEST 5, plus USE_DEFAULT 65535. setValue and xdrDecode accept any
 * int without checking it against these constants.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * Priorities associated with disk pool background tasks.
 */

public class DiskPoolOperationPriority implements XDRType, SYMbolAPIConstants {

    public static final int DISK_POOL_OPERATION_PRIORITY_INVALID = 0;
    public static final int DISK_POOL_OPERATION_PRIORITY_LOWEST = 1;
    public static final int DISK_POOL_OPERATION_PRIORITY_LOW = 2;
    public static final int DISK_POOL_OPERATION_PRIORITY_MEDIUM = 3;
    public static final int DISK_POOL_OPERATION_PRIORITY_HIGH = 4;
    public static final int DISK_POOL_OPERATION_PRIORITY_HIGHEST = 5;
    public static final int DISK_POOL_OPERATION_PRIORITY_USE_DEFAULT = 65535;

    public DiskPoolOperationPriority() {
    }

    private static final long serialVersionUID = 1;

    public DiskPoolOperationPriority(DiskPoolOperationPriority original) {
        this.value = original.value;
    }

    public DiskPoolOperationPriority(int initialValue) {
        this.value = initialValue;
    }

    /**
     * Starts at 0, which matches DISK_POOL_OPERATION_PRIORITY_INVALID, until it is set or decoded.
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
