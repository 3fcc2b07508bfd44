/*
 * Holds the settings sent to change an existing snapshot: the snapshot reference, warning
 * threshold, extent bounds, repository-full policy and rollback priority. The fields use the same
 * length-framed XDR pattern as the creation descriptor. xdrEncode writes them in a fixed order
 * between prepareLength and setLength. xdrDecode reads them in that order until the framed length
 * runs out, then skips what remains. A new field has to be added at the same place in both
 * methods.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SnapshotParamsUpdateDescriptor implements XDRType,SYMbolAPIConstants{

	private static final long serialVersionUID = 1L;

	public SnapshotParamsUpdateDescriptor() {
		super();
	}

	/**
	 * The copy shares snapRef and repFullPolicy with the source, since only references are
	 * assigned.
	 */
	public SnapshotParamsUpdateDescriptor(SnapshotParamsUpdateDescriptor s) {
		super();
		snapRef          = s.snapRef;
		warnThreshold    = s.warnThreshold;
		extentStart      = s.extentStart;
		extentSize       = s.extentSize;
		repFullPolicy    = s.repFullPolicy;
		rollbackPriority = s.rollbackPriority;
	}

	/**
	 * snapRef and repFullPolicy start as fresh objects so a default instance encodes without any
	 * setup. The int and long fields start at zero.
	 */
	private SnapshotRef          snapRef          = new SnapshotRef();
	private int                  warnThreshold    ;
	private long                 extentStart      ;
	private long                 extentSize       ;
	private RepositoryFullPolicy repFullPolicy    = new RepositoryFullPolicy();
	private int                  rollbackPriority ;
	
    /** 
     * @return SnapshotRef 
     */
    public SnapshotRef getSnapRef() { return snapRef; }
	/** 
	 * @param snapRef SnapshotRef
     */
	public void setSnapRef(SnapshotRef snapRef) { this.snapRef = snapRef; }
    /** 
     * @return int 
     */
    public int getWarnThreshold() { return warnThreshold; }
	/** 
	 * @param warnThreshold int
     */
	public void setWarnThreshold(int warnThreshold) { this.warnThreshold = warnThreshold; }
    /** 
     * @return long 
     */
    public long getExtentStart() { return extentStart; }
	/** 
	 * @param extentStart long
     */
	public void setExtentStart(long extentStart) { this.extentStart = extentStart; }
    /** 
     * @return long 
     */
    public long getExtentSize() { return extentSize; }
	/** 
	 * @param extentSize long
     */
	public void setExtentSize(long extentSize) { this.extentSize = extentSize; }
    /** 
     * @return RepositoryFullPolicy 
     */
    public RepositoryFullPolicy getRepFullPolicy() { return repFullPolicy; }
	/** 
	 * @param repFullPolicy RepositoryFullPolicy
     */
	public void setRepFullPolicy(RepositoryFullPolicy repFullPolicy) { this.repFullPolicy = repFullPolicy; }
    /** 
     * @return int 
     */
    public int getRollbackPriority() { return rollbackPriority; }
	/** 
	 * @param rollbackPriority int
     */
	public void setRollbackPriority(int rollbackPriority) { this.rollbackPriority = rollbackPriority; }
/**
 * @param outputStream XDROutputStream
 * @throws RPCError
 */
@Override
public void xdrEncode(XDROutputStream outputStream) throws RPCError {
	// The order here is the wire order: a reference, an int, two longs, a policy and an int.
	// xdrDecode must mirror it exactly, or every later field is read from shifted bytes.
	int currentPosition = outputStream.prepareLength();
	                           snapRef.xdrEncode(outputStream);
	                           outputStream.putInt(warnThreshold);
	                           outputStream.putLong(extentStart);
	                           outputStream.putLong(extentSize);
	                           repFullPolicy.xdrEncode(outputStream);
	                           outputStream.putInt(rollbackPriority);
	outputStream.setLength(currentPosition);
}
/**
 * @param inputStream XDRInputStream
 * @throws RPCError
 */
@Override
public void xdrDecode(XDRInputStream inputStream) throws RPCError {
	// The end is counted from just after the length word. A body that ends after extentSize, for
	// example, leaves repFullPolicy and rollbackPriority at their prior values.
	int length = inputStream.getInt()+inputStream.getPosition();
	if (inputStream.getPosition()<length) snapRef.xdrDecode(inputStream);
	if (inputStream.getPosition()<length) warnThreshold=inputStream.getInt();
	if (inputStream.getPosition()<length) extentStart=inputStream.getLong();
	if (inputStream.getPosition()<length) extentSize=inputStream.getLong();
	if (inputStream.getPosition()<length) repFullPolicy.xdrDecode(inputStream);
	if (inputStream.getPosition()<length) rollbackPriority=inputStream.getInt();
	// Any bytes between the last field read and the framed end are skipped, so the next read
	// starts after this body.
	inputStream.skip(length-inputStream.getPosition());
}
}
