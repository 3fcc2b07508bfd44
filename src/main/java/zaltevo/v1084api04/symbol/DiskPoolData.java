/*
 * Carries a disk pool's reported state: reserved reconstruction drive counts and amount,
 * utilization thresholds and state, unusable capacity, three operation priorities and an
 * allocation granularity. xdrEncode writes the eleven fields in declaration order inside a
 * length-prefixed structure, mixing ints, longs and nested XDR types. xdrDecode reads them back in
 * that same order. Decoding stops at the first field that starts at or beyond the declared end, so
 * a shorter encoding leaves the trailing fields, such as allocGranularity, at their previous
 * values.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//====================================================================
///=== diskPoolData
//====================================================================
public class DiskPoolData implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DiskPoolData()
	{
	}

	/**
	 * Copies field by field; the four nested objects, the state and the three priorities, are
	 * shared with val rather than duplicated.
	 */
	public DiskPoolData( DiskPoolData val)
	{
		reconstructionReservedDriveCount= val.reconstructionReservedDriveCount;
		reconstructionReservedAmt= val.reconstructionReservedAmt;
		reconstructionReservedDriveCountCurrent= val.reconstructionReservedDriveCountCurrent;
		poolUtilizationWarningThreshold= val.poolUtilizationWarningThreshold;
		poolUtilizationCriticalThreshold= val.poolUtilizationCriticalThreshold;
		poolUtilizationState= val.poolUtilizationState;
		unusableCapacity= val.unusableCapacity;
		degradedReconstructPriority= val.degradedReconstructPriority;
		criticalReconstructPriority= val.criticalReconstructPriority;
		backgroundOperationPriority= val.backgroundOperationPriority;
		allocGranularity= val.allocGranularity;
	}

	private int reconstructionReservedDriveCount;
	private long reconstructionReservedAmt;
	private int reconstructionReservedDriveCountCurrent;
	private int poolUtilizationWarningThreshold;
	private int poolUtilizationCriticalThreshold;
	/**
	 * Nested fields are created up front because xdrEncode and xdrDecode call them directly; a
	 * null passed to a setter makes encode or decode throw.
	 */
	private DiskPoolUtilizationState poolUtilizationState= new DiskPoolUtilizationState();
	private long unusableCapacity;
	private DiskPoolOperationPriority degradedReconstructPriority= new DiskPoolOperationPriority();
	private DiskPoolOperationPriority criticalReconstructPriority= new DiskPoolOperationPriority();
	private DiskPoolOperationPriority backgroundOperationPriority= new DiskPoolOperationPriority();
	private long allocGranularity;

	public int getReconstructionReservedDriveCount() { return reconstructionReservedDriveCount; }
	public void setReconstructionReservedDriveCount( int val) { reconstructionReservedDriveCount=val; }

	public long getReconstructionReservedAmt() { return reconstructionReservedAmt; }
	public void setReconstructionReservedAmt( long val) { reconstructionReservedAmt=val; }

	public int getReconstructionReservedDriveCountCurrent() { return reconstructionReservedDriveCountCurrent; }
	public void setReconstructionReservedDriveCountCurrent( int val) { reconstructionReservedDriveCountCurrent=val; }

	public int getPoolUtilizationWarningThreshold() { return poolUtilizationWarningThreshold; }
	public void setPoolUtilizationWarningThreshold( int val) { poolUtilizationWarningThreshold=val; }

	public int getPoolUtilizationCriticalThreshold() { return poolUtilizationCriticalThreshold; }
	public void setPoolUtilizationCriticalThreshold( int val) { poolUtilizationCriticalThreshold=val; }

	public DiskPoolUtilizationState getPoolUtilizationState() { return poolUtilizationState; }
	public void setPoolUtilizationState( DiskPoolUtilizationState val) { poolUtilizationState=val; }

	public long getUnusableCapacity() { return unusableCapacity; }
	public void setUnusableCapacity( long val) { unusableCapacity=val; }

	public DiskPoolOperationPriority getDegradedReconstructPriority() { return degradedReconstructPriority; }
	public void setDegradedReconstructPriority( DiskPoolOperationPriority val) { degradedReconstructPriority=val; }

	public DiskPoolOperationPriority getCriticalReconstructPriority() { return criticalReconstructPriority; }
	public void setCriticalReconstructPriority( DiskPoolOperationPriority val) { criticalReconstructPriority=val; }

	public DiskPoolOperationPriority getBackgroundOperationPriority() { return backgroundOperationPriority; }
	public void setBackgroundOperationPriority( DiskPoolOperationPriority val) { backgroundOperationPriority=val; }

	public long getAllocGranularity() { return allocGranularity; }
	public void setAllocGranularity( long val) { allocGranularity=val; }


	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int len=0;

		/* length of structure */
		len= out.prepareLength();

		// The order of these writes is the wire layout and must match the guarded reads in
		// xdrDecode one for one. Any bytes past the last field a decoder reads are passed over by
		// its closing skip, so what is written after the fields it knows does not shift what
		// follows the structure.
		out.putInt( reconstructionReservedDriveCount);
		out.putLong( reconstructionReservedAmt);
		out.putInt( reconstructionReservedDriveCountCurrent);
		out.putInt( poolUtilizationWarningThreshold);
		out.putInt( poolUtilizationCriticalThreshold);
		poolUtilizationState.xdrEncode( out);
		out.putLong( unusableCapacity);
		degradedReconstructPriority.xdrEncode( out);
		criticalReconstructPriority.xdrEncode( out);
		backgroundOperationPriority.xdrEncode( out);
		out.putLong( allocGranularity );

		/* set actual length */
		out.setLength( len);
	}

	/**
	 * Decodes into this instance in place, overwriting only the fields that begin before the
	 * declared end, and then leaves the stream at that end.
	 */
	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		/* length of structure */
		int len= in.getInt()+ in.getPosition();

		// If the position just after the length word is 4 and the word holds 60, the end is 64.
		// Each guard below reads its field only while the position is still below 64.
		if(in.getPosition()<len) 
			reconstructionReservedDriveCount= in.getInt();
		if(in.getPosition()<len) 
			reconstructionReservedAmt= in.getLong();
		if(in.getPosition()<len) 
			reconstructionReservedDriveCountCurrent= in.getInt();
		if(in.getPosition()<len) 
			poolUtilizationWarningThreshold= in.getInt();
		if(in.getPosition()<len) 
			poolUtilizationCriticalThreshold= in.getInt();
		if(in.getPosition()<len)
			poolUtilizationState.xdrDecode( in);
		if(in.getPosition()<len) 
			unusableCapacity= in.getLong();
		if(in.getPosition()<len) 
			degradedReconstructPriority.xdrDecode( in);
		if(in.getPosition()<len) 
			criticalReconstructPriority.xdrDecode( in);
		if(in.getPosition()<len) 
			backgroundOperationPriority.xdrDecode( in);
		// allocGranularity is the last field, so it is the first left unread when an encoding is
		// shorter than this class expects; it then keeps its existing value, which is 0 on a new
		// object.
		if(in.getPosition()<len) 
			allocGranularity= in.getLong();

		/* skip over any alignment padding */
		in.skip( len-in.getPosition()); 
	}
}
