/*
 * Carries the details of a failed snapshot, namely two volume references and a flag, and moves
 * them to and from a length-framed XDR body. xdrEncode writes the three fields in declaration
 * order, and xdrDecode reads them in the same order. Each field is read only while the framed
 * length has bytes left, and any remainder is skipped.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SnapshotFailure implements XDRType,SYMbolAPIConstants{

	private static final long serialVersionUID = 1L;

	public SnapshotFailure() {
		super();
	}

	/**
	 * The references are copied, not the objects they point to, so both instances share the same
	 * repositoryVolume and snapshotVolume.
	 */
	public SnapshotFailure(SnapshotFailure s) {
		super();
		repositoryVolume = s.repositoryVolume;
		snapshotVolume   = s.snapshotVolume;
		repositoryFull   = s.repositoryFull;
	}

	/**
	 * Both references start as fresh objects so that a default instance can be encoded as is.
	 */
	private LegacyVolRef   repositoryVolume = new LegacyVolRef();
	private SnapshotRef snapshotVolume   = new SnapshotRef();
	private boolean     repositoryFull   ;
	
    /** 
     * @return LegacyVolRef 
     */
    public LegacyVolRef getRepositoryVolume() { return repositoryVolume; }
	/** 
	 * @param repositoryVolume LegacyVolRef
     */
	public void setRepositoryVolume(LegacyVolRef repositoryVolume) { this.repositoryVolume = repositoryVolume; }
    /** 
     * @return SnapshotRef 
     */
    public SnapshotRef getSnapshotVolume() { return snapshotVolume; }
	/** 
	 * @param snapshotVolume SnapshotRef
     */
	public void setSnapshotVolume(SnapshotRef snapshotVolume) { this.snapshotVolume = snapshotVolume; }
    /** 
     * @return boolean 
     */
    public boolean getRepositoryFull() { return repositoryFull; }
	/** 
	 * @param repositoryFull boolean
     */
	public void setRepositoryFull(boolean repositoryFull) { this.repositoryFull = repositoryFull; }
/**
 * @param outputStream XDROutputStream
 * @throws RPCError
 */
@Override
public void xdrEncode(XDROutputStream outputStream) throws RPCError {
	int currentPosition = outputStream.prepareLength();
	                           repositoryVolume.xdrEncode(outputStream);
	                           snapshotVolume.xdrEncode(outputStream);
	                           outputStream.putBoolean(repositoryFull);
	outputStream.setLength(currentPosition);
}
/**
 * @param inputStream XDRInputStream
 * @throws RPCError
 */
@Override
public void xdrDecode(XDRInputStream inputStream) throws RPCError {
	// The end offset is the length word's value plus the position after that word. If the body is
	// empty, no field is read and each keeps its current value.
	int length = inputStream.getInt()+inputStream.getPosition();
	if (inputStream.getPosition()<length) repositoryVolume.xdrDecode(inputStream);
	if (inputStream.getPosition()<length) snapshotVolume.xdrDecode(inputStream);
	if (inputStream.getPosition()<length) repositoryFull=inputStream.getBoolean();
	// Skipping to the end leaves the stream just past this body even when it holds more bytes than
	// the three fields use.
	inputStream.skip(length-inputStream.getPosition());
}
}
