/*
 * Wraps one int that selects a disk pool operation priority, and encodes it as a single bare XDR
 * int with no length prefix. The named constants run from 1 for the lowest to 5 for the highest,
 * with 0 as invalid and 65535 for using the default.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** Used by RPC. */
public class DiskPoolOperationPriority
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public static final int DISK_POOL_OPERATION_PRIORITY_INVALID = 0;
    public static final int DISK_POOL_OPERATION_PRIORITY_LOWEST = 1;
    public static final int DISK_POOL_OPERATION_PRIORITY_LOW = 2;
    public static final int DISK_POOL_OPERATION_PRIORITY_MEDIUM = 3;
    public static final int DISK_POOL_OPERATION_PRIORITY_HIGH = 4;
    public static final int DISK_POOL_OPERATION_PRIORITY_HIGHEST = 5;
    /**
     * Sits far outside the 1 to 5 range, so numeric comparisons of priority such as value > HIGH
     * also match this entry.
     */
    public static final int DISK_POOL_OPERATION_PRIORITY_USE_DEFAULT = 65535;

    public DiskPoolOperationPriority()
    {        
    }
    
    public DiskPoolOperationPriority(DiskPoolOperationPriority x)
    {
        value = x.value;
    }

		/**
		 * Stores the value unchecked. Neither this constructor nor setValue or xdrDecode limits it
		 * to the named constants.
		 */
		public DiskPoolOperationPriority(int value)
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
    public void xdrEncode(XDROutputStream out)
        throws RPCError
    {
        // Always exactly 4 bytes. A struct that embeds this type relies on that fixed size to keep
        // its later fields aligned.
        out.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        value = in.getInt();
    }
}
