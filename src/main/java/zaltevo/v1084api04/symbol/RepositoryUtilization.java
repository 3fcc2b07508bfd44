package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * This structure tracks how much of a repositories capacity is actually
 * being used.
 * 
 *
 */
public class RepositoryUtilization implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	public RepositoryUtilization() {}
	
	public RepositoryUtilization(RepositoryUtilization source) {
		repositoryUsage = source.repositoryUsage;
		snapRef = source.snapRef;
	}
	
	//  The number of bytes to the closest whole segment that are being
	//  used as of the last sampling.
	private long repositoryUsage;
	
	// The snapshot to which the utilization is referenced
	private SnapshotRef snapRef = new SnapshotRef();

	public long getRepositoryUsage() {
		return repositoryUsage;
	}

	public void setRepositoryUsage(long repositoryUsage) {
		this.repositoryUsage = repositoryUsage;
	}

	public SnapshotRef getSnapRef() {
		return snapRef;
	}

	public void setSnapRef(SnapshotRef snapRef) {
		this.snapRef = snapRef;
	}
	
	public void xdrEncode(XDROutputStream output) throws RPCError {
		int position = output.prepareLength();
		output.putLong(repositoryUsage);
		snapRef.xdrEncode(output);
		output.setLength(position);
	}
	
	public void xdrDecode(XDRInputStream input) throws RPCError {
		int bytesLeft = input.getInt() + input.getPosition();
		if (input.getPosition() < bytesLeft) {
			repositoryUsage = input.getLong();
		}
		if (input.getPosition() < bytesLeft) {
			snapRef.xdrDecode(input);
		}
		input.skip(bytesLeft - input.getPosition());
	}
}
