/*
 * Reports the progress of a snapshot rollback: which snapshot, whether it is pending, the percent
 * complete and the time to completion. It uses the same length-framed XDR layout as the other
 * records. xdrEncode and xdrDecode walk the four fields in one shared order, and decoding stops at
 * the framed end and skips any extra bytes.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SnapshotRollbackOperation implements XDRType,SYMbolAPIConstants{

	private static final long serialVersionUID = 1L;

	public SnapshotRollbackOperation() {
		super();
	}

	/**
	 * Only the snapshotRef reference is copied, so the copy and the source share one SnapshotRef
	 * object.
	 */
	public SnapshotRollbackOperation(SnapshotRollbackOperation s) {
		super();
		snapshotRef     = s.snapshotRef;
		pending         = s.pending;
		percentComplete = s.percentComplete;
		timeToCompletion= s.timeToCompletion;
	}

	/**
	 * snapshotRef starts as a fresh object. The boolean and int fields default to false and zero
	 * and keep those values if decoding ends before them.
	 */
	private SnapshotRef snapshotRef     = new SnapshotRef();
	private boolean     pending         ;
	private int         percentComplete ;
	private int         timeToCompletion;
	
    /** 
     * @return SnapshotRef 
     */
    public SnapshotRef getSnapshotRef() { return snapshotRef; }
	/** 
	 * @param snapshotRef SnapshotRef
     */
	public void setSnapshotRef(SnapshotRef snapshotRef) { this.snapshotRef = snapshotRef; }
    /** 
     * @return boolean 
     */
    public boolean getPending() { return pending; }
	/** 
	 * @param pending boolean
     */
	public void setPending(boolean pending) { this.pending = pending; }
    /** 
     * @return int 
     */
    public int getPercentComplete() { return percentComplete; }
	/** 
	 * @param percentComplete int
     */
	public void setPercentComplete(int percentComplete) { this.percentComplete = percentComplete; }
    /** 
     * @return int 
     */
    public int getTimeToCompletion() { return timeToCompletion; }
	/** 
	 * @param timeToCompletion int
     */
	public void setTimeToCompletion(int timeToCompletion) { this.timeToCompletion = timeToCompletion; }
/**
 * @param outputStream XDROutputStream
 * @throws RPCError
 */
@Override
public void xdrEncode(XDROutputStream outputStream) throws RPCError {
	// The wire order is reference, boolean, int, int. Changing it here without the same change in
	// xdrDecode shifts every later field.
	int currentPosition = outputStream.prepareLength();
	                           snapshotRef.xdrEncode(outputStream);
	                           outputStream.putBoolean(pending);
	                           outputStream.putInt(percentComplete);
	                           outputStream.putInt(timeToCompletion);
	outputStream.setLength(currentPosition);
}
/**
 * @param inputStream XDRInputStream
 * @throws RPCError
 */
@Override
public void xdrDecode(XDRInputStream inputStream) throws RPCError {
	// The end offset is counted from the position after the length word, and each later guard
	// compares against it.
	int length = inputStream.getInt()+inputStream.getPosition();
	if (inputStream.getPosition()<length) snapshotRef.xdrDecode(inputStream);
	if (inputStream.getPosition()<length) pending=inputStream.getBoolean();
	if (inputStream.getPosition()<length) percentComplete=inputStream.getInt();
	if (inputStream.getPosition()<length) timeToCompletion=inputStream.getInt();
	// Any bytes left before the end are skipped, so the caller resumes right after this body.
	inputStream.skip(length-inputStream.getPosition());
}
}
