/*
 * Wraps one int that reports a disk pool's utilization state: optimal, warning, critical or
 * capacity depleted, with 0 as invalid. It is encoded as a single bare XDR int. The constants rise
 * from 1 to 4 in the order the names list them, so a numeric comparison follows that order.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/** Used by RPC. */
public class DiskPoolUtilizationState
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public static final int DISK_POOL_UTILIZATION_INVALID = 0;
    public static final int DISK_POOL_UTILIZATION_OPTIMAL = 1;
    public static final int DISK_POOL_UTILIZATION_WARNING = 2;
    public static final int DISK_POOL_UTILIZATION_CRITICAL = 3;
    public static final int DISK_POOL_CAPACITY_DEPLETED = 4;

    public DiskPoolUtilizationState()
    {        
    }
    
    public DiskPoolUtilizationState(DiskPoolUtilizationState x)
    {
        value = x.value;
    }

		/**
		 * Stores any int unchecked. Values outside 0 to 4 are kept and sent as they are.
		 */
		public DiskPoolUtilizationState(int value)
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
        // Writes exactly 4 bytes with no length prefix, so a decoder must read exactly one int for
        // this field.
        out.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream in)
        throws RPCError
    {
        // Overwrites the held value with the next int from the stream, with no validation.
        value = in.getInt();
    }
}
