/*
 * Wraps an array of snapshot references as a counted XDR list inside a length-framed body.
 * xdrEncode writes an element count followed by each element. xdrDecode reads the count, decodes
 * that many fresh SnapshotRef objects and replaces the array with them.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class SnapshotRefList implements XDRType,SYMbolAPIConstants{

	private static final long serialVersionUID = 1L;

	public SnapshotRefList() {
		super();
	}

	public SnapshotRefList(SnapshotRefList s) {
		super();
		snapshotRef = s.snapshotRef;
	}

	private SnapshotRef [] snapshotRef ;
	
    /** 
     * @return SnapshotRef [] 
     */
    public SnapshotRef[] getSnapshotRef() { return snapshotRef; }
	/** 
	 * @param snapshotRef SnapshotRef []
     */
	public void setSnapshotRef(SnapshotRef[] snapshotRef) { this.snapshotRef = snapshotRef; }
/**
 * @param outputStream XDROutputStream
 * @throws RPCError
 */
@Override
public void xdrEncode(XDROutputStream outputStream) throws RPCError {
	int currentPosition = outputStream.prepareLength();
	// A null array is sent as a count of zero, so on decode it comes back as an empty array rather
	// than null.
	int snapshotRefSize = snapshotRef==null?0:snapshotRef.length;
	                           outputStream.putInt(snapshotRefSize);
	for(int i=0;i<snapshotRefSize;i++)snapshotRef[i].xdrEncode(outputStream);
	outputStream.setLength(currentPosition);
}
/**
 * @param inputStream XDRInputStream
 * @throws RPCError
 */
@Override
public void xdrDecode(XDRInputStream inputStream) throws RPCError {
	int length = inputStream.getInt()+inputStream.getPosition();
	// When the body is empty, the array is left untouched, so a fresh instance keeps a null array.
	if (inputStream.getPosition()<length){
		int snapshotRefSize = inputStream.getInt();
		int remaining = length-inputStream.getPosition();
		// The initial capacity is capped by the bytes left and floored at zero. A count of 3 with
		// 40 bytes left reserves 3 slots, a count of 1000000 reserves 40, and a negative count
		// reserves none and runs no loop iterations.
		List<SnapshotRef> refs = new ArrayList<SnapshotRef>(Math.max(0, Math.min(snapshotRefSize, remaining)));
		for(int i=0;i<snapshotRefSize;i++){
			SnapshotRef ref = new SnapshotRef();
			ref.xdrDecode(inputStream);
			refs.add(ref);
		}
		// The decoded list replaces the whole array, so earlier contents are dropped rather than
		// merged.
		snapshotRef = refs.toArray(new SnapshotRef[refs.size()]);
	}
	inputStream.skip(length-inputStream.getPosition());
}
}
