/*
 * Gathers the settings passed to create a disk pool: a volume candidate, a user label, two
 * utilization thresholds and three operation priorities. xdrEncode writes them in declaration
 * order between prepareLength and setLength, and xdrDecode reads the same order back from the
 * length-prefixed structure. Nested fields are decoded in place into the objects the instance
 * already holds. The field initializers are therefore what make decoding into a newly constructed
 * descriptor work.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

//====================================================================
///=== DiskPoolCreationDescriptor
//====================================================================
public class DiskPoolCreationDescriptor implements XDRType, SYMbolAPIConstants
{

	private static final long serialVersionUID = 1L;

	public DiskPoolCreationDescriptor()
	{
	}
	
	/**
	 * Shallow copy: the candidate, label and priority objects are shared with val, not duplicated.
	 */
	public DiskPoolCreationDescriptor( DiskPoolCreationDescriptor val)
	{
		candidate = val.candidate ;
		label = val.label ;
		poolUtilizationWarningThreshold = val.poolUtilizationWarningThreshold ;
		poolUtilizationCriticalThreshold = val.poolUtilizationCriticalThreshold ;
		degradedReconstructPriority = val.degradedReconstructPriority ;
		criticalReconstructPriority = val.criticalReconstructPriority ;
		backgroundOperationPriority = val.backgroundOperationPriority;
	}

	private VolumeCandidate candidate = new VolumeCandidate() ;
	private UserAssignedLabel label = new UserAssignedLabel() ;
	/**
	 * Both thresholds are plain ints sent as they are; nothing here checks their range or that the
	 * warning level sits below the critical one.
	 */
	private int poolUtilizationWarningThreshold ;
	private int poolUtilizationCriticalThreshold ;
	private DiskPoolOperationPriority degradedReconstructPriority = new DiskPoolOperationPriority() ;
	private DiskPoolOperationPriority criticalReconstructPriority = new DiskPoolOperationPriority() ;
	private DiskPoolOperationPriority backgroundOperationPriority = new DiskPoolOperationPriority();



	public VolumeCandidate getCandidate() { return candidate; }
	public void setCandidate( VolumeCandidate val) { candidate=val; }

	public UserAssignedLabel getLabel() { return label; }
	public void setLabel( UserAssignedLabel val) { label=val; }

	public int getPoolUtilizationWarningThreshold() { return poolUtilizationWarningThreshold; }
	public void setPoolUtilizationWarningThreshold( int val) { poolUtilizationWarningThreshold=val; }

	public int getPoolUtilizationCriticalThreshold() { return poolUtilizationCriticalThreshold; }
	public void setPoolUtilizationCriticalThreshold( int val) { poolUtilizationCriticalThreshold=val; }

	public DiskPoolOperationPriority getDegradedReconstructPriority() { return degradedReconstructPriority; }
	public void setDegradedReconstructPriority( DiskPoolOperationPriority val) { degradedReconstructPriority=val; }

	public DiskPoolOperationPriority getCriticalReconstructPriority() { return criticalReconstructPriority; }
	public void setCriticalReconstructPriority( DiskPoolOperationPriority val) { criticalReconstructPriority=val; }

	public DiskPoolOperationPriority getBackgroundOperationPriority() { return backgroundOperationPriority; }
	public void setBackgroundOperationPriority( DiskPoolOperationPriority val) { backgroundOperationPriority=val; }


	public void xdrEncode(XDROutputStream out) throws RPCError
	{
		int len=0;

		/* length of structure */
		len= out.prepareLength();

		// The order of these writes must match xdrDecode exactly, because the decoder has no field
		// tags and relies on position alone. The len that prepareLength returned is handed back to
		// setLength after the last write.
		candidate.xdrEncode( out);
		label.xdrEncode( out);
		out.putInt( poolUtilizationWarningThreshold);
		out.putInt( poolUtilizationCriticalThreshold);
		degradedReconstructPriority.xdrEncode( out);
		criticalReconstructPriority.xdrEncode( out);
		backgroundOperationPriority.xdrEncode( out);

		/* set actual length */
		out.setLength( len);
	}

	public void xdrDecode(XDRInputStream in) throws RPCError
	{
		/* length of structure */
		int len= in.getInt()+ in.getPosition();

		// The end offset is the length word plus the position just after it, so a length of 24
		// read at position 200 gives an end of 224. Each guard reads its field only if it starts
		// before that end, and the closing skip jumps to 224 whatever was read.
		if(in.getPosition()<len) 
			candidate.xdrDecode( in);
		if(in.getPosition()<len) 
			label.xdrDecode( in);
		if(in.getPosition()<len)
			poolUtilizationWarningThreshold= in.getInt();
		if(in.getPosition()<len) 
			poolUtilizationCriticalThreshold= in.getInt();
		if(in.getPosition()<len) 
			degradedReconstructPriority.xdrDecode( in);
		if(in.getPosition()<len) 
			criticalReconstructPriority.xdrDecode( in);
		if(in.getPosition()<len) 
			backgroundOperationPriority.xdrDecode( in);

		/* skip over any alignment padding */
		in.skip( len-in.getPosition()); 
	}
}
