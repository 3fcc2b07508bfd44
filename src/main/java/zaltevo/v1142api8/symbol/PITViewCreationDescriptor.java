/*
 * Carries the inputs for creating a PIT view: the base PIT, a label, a repository creation
 * descriptor and a warning threshold, wrapped in one length frame for XDR. Encode and decode walk
 * the four fields in the same order; decode leaves a field at its current value once the frame
 * runs out and discards any trailing bytes after the threshold.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PITViewCreationDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public PITViewCreationDescriptor() {}

	/**
	 * The three reference objects are shared with the original, not cloned; only fullWarnThreshold
	 * is copied by value.
	 */
	public PITViewCreationDescriptor(PITViewCreationDescriptor original) {
		basePIT= original.basePIT;
		viewLabel= original.viewLabel;
		repositoryDescriptor= original.repositoryDescriptor;
		fullWarnThreshold= original.fullWarnThreshold;
	}

	private PITRef basePIT = new PITRef();
	private UserAssignedLabel viewLabel = new UserAssignedLabel();
	private PITViewRepositoryCreationDescriptor repositoryDescriptor = new PITViewRepositoryCreationDescriptor();
	private int fullWarnThreshold;

	public PITRef getBasePIT() { return this.basePIT; }
	public void setBasePIT(PITRef _x) { this.basePIT = _x; }

	public UserAssignedLabel getViewLabel() { return this.viewLabel; }
	public void setViewLabel(UserAssignedLabel _x) { this.viewLabel = _x; }

	public PITViewRepositoryCreationDescriptor getRepositoryDescriptor() { return this.repositoryDescriptor; }
	public void setRepositoryDescriptor(PITViewRepositoryCreationDescriptor _x) { this.repositoryDescriptor = _x; }

	public int getFullWarnThreshold() { return this.fullWarnThreshold; }
	public void setFullWarnThreshold(int _x) { this.fullWarnThreshold = _x; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		basePIT.xdrEncode(xdrs);
		viewLabel.xdrEncode(xdrs);
		repositoryDescriptor.xdrEncode(xdrs);
		xdrs.putInt(fullWarnThreshold);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// The length int is read before getPosition, so _last is the end of this body; e.g. a
		// length of 40 read with the position then at 4 gives 44.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) basePIT.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) viewLabel.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) repositoryDescriptor.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) fullWarnThreshold= xdrs.getInt();
		// Skips bytes left in the frame after the threshold so the stream is positioned at the
		// next item.
		xdrs.skip(_last - xdrs.getPosition());
	}

}
