/*
 * Bundles eight settings for creating a PIT group and moves them to and from an XDR stream.
 * xdrEncode writes the fields in a fixed order between prepareLength and setLength. xdrDecode
 * reads them back in that same order from a body whose byte length comes first. Decoding takes no
 * more fields once that length is used up, so a short body leaves the remaining fields at their
 * defaults, and a long one has its tail skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITGroupCreationDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	// Constructor
	public PITGroupCreationDescriptor() {
	}

	public PITGroupCreationDescriptor(PITGroupCreationDescriptor offSpring) {

		// Copies references only: the six nested objects are shared with the source, while the two
		// int fields are copied by value.
		baseVolume = offSpring.baseVolume;
		pitGroupLabel = offSpring.pitGroupLabel;
		repositoryCandidate = offSpring.repositoryCandidate;
		repFullPolicy = offSpring.repFullPolicy;
		fullWarnThreshold = offSpring.fullWarnThreshold;
		autoDeleteLimit = offSpring.autoDeleteLimit;
		rollbackPriority = offSpring.rollbackPriority;
		pitSchedule = offSpring.pitSchedule;
	}

	// 'baseVolume' component
	private AbstractVolRef baseVolume = new AbstractVolRef();

	/**
	 * Returns the live nested object, so changes made to it alter what this descriptor encodes
	 * later.
	 */
	public AbstractVolRef getBaseVolume() {
		return baseVolume;
	}

	/**
	 * Each setter returns this so calls can be chained. Passing null to a nested-object setter
	 * makes a later xdrEncode throw NullPointerException.
	 */
	public PITGroupCreationDescriptor setBaseVolume(AbstractVolRef _x) {
		baseVolume = _x;
		return this;
	}

	// 'pitGroupLabel' component
	private UserAssignedLabel pitGroupLabel = new UserAssignedLabel();

	public UserAssignedLabel getPitGroupLabel() {
		return pitGroupLabel;
	}

	public PITGroupCreationDescriptor setPitGroupLabel(UserAssignedLabel _x) {
		pitGroupLabel = _x;
		return this;
	}

	// 'repositoryCandidate' component
	private ConcatVolumeCreationDescriptor repositoryCandidate = new ConcatVolumeCreationDescriptor();

	public ConcatVolumeCreationDescriptor getRepositoryCandidate() {
		return repositoryCandidate;
	}

	public PITGroupCreationDescriptor setRepositoryCandidate(
			ConcatVolumeCreationDescriptor _x) {
		repositoryCandidate = _x;
		return this;
	}

	// 'repFullPolicy' component
	private PITRepositoryFullPolicy repFullPolicy = new PITRepositoryFullPolicy();

	public PITRepositoryFullPolicy getRepFullPolicy() {
		return repFullPolicy;
	}

	public PITGroupCreationDescriptor setRepFullPolicy(
			PITRepositoryFullPolicy _x) {
		repFullPolicy = _x;
		return this;
	}

	// 'fullWarnThreshold' component
	private int fullWarnThreshold;

	public int getFullWarnThreshold() {
		return fullWarnThreshold;
	}

	/**
	 * Stored and encoded as a raw int with no range check; autoDeleteLimit below is handled the
	 * same way.
	 */
	public PITGroupCreationDescriptor setFullWarnThreshold(int _x) {
		fullWarnThreshold = _x;
		return this;
	}

	// 'autoDeleteLimit' component
	private int autoDeleteLimit;

	public int getAutoDeleteLimit() {
		return autoDeleteLimit;
	}

	public PITGroupCreationDescriptor setAutoDeleteLimit(int _x) {
		autoDeleteLimit = _x;
		return this;
	}

	// 'rollbackPriority' component
	private RollbackPriority rollbackPriority = new RollbackPriority();

	public RollbackPriority getRollbackPriority() {
		return rollbackPriority;
	}

	public PITGroupCreationDescriptor setRollbackPriority(
			RollbackPriority _x) {
		rollbackPriority = _x;
		return this;
	}

	// 'pitSchedule' component
	private OptionalScheduleCreationDescriptor pitSchedule = new OptionalScheduleCreationDescriptor();

	public OptionalScheduleCreationDescriptor getPitSchedule() {
		return pitSchedule;
	}

	public PITGroupCreationDescriptor setPitSchedule(
			OptionalScheduleCreationDescriptor _x) {
		pitSchedule = _x;
		return this;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// The value returned here is passed to setLength only after every field has been written,
		// so the bracket covers the whole body that decode measures with its leading length.
		int _base = xdrs.prepareLength();

		// Encode the 'baseVolume' component
		baseVolume.xdrEncode(xdrs);

		// Encode the 'pitGroupLabel' component
		pitGroupLabel.xdrEncode(xdrs);

		// Encode the 'repositoryCandidate' component
		repositoryCandidate.xdrEncode(xdrs);

		// Encode the 'repFullPolicy' component
		repFullPolicy.xdrEncode(xdrs);

		// Encode the 'fullWarnThreshold' component
		xdrs.putInt(fullWarnThreshold);

		// Encode the 'autoDeleteLimit' component
		xdrs.putInt(autoDeleteLimit);

		// Encode the 'rollbackPriority' component
		rollbackPriority.xdrEncode(xdrs);

		// Encode the 'pitSchedule' component
		pitSchedule.xdrEncode(xdrs);

		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// Example: a length of 40 read when the position is then 200 gives _last 240, and each
		// field below is decoded only while the position is below 240.
		int _last = xdrs.getInt() + xdrs.getPosition();

		// Decode the 'baseVolume' component
		if (xdrs.getPosition() < _last) {
			// These checks must follow the encode order exactly, or bytes are decoded into the
			// wrong members.
			baseVolume.xdrDecode(xdrs);
		}

		// Decode the 'pitGroupLabel' component
		if (xdrs.getPosition() < _last) {
			pitGroupLabel.xdrDecode(xdrs);
		}

		// Decode the 'repositoryCandidate' component
		if (xdrs.getPosition() < _last) {
			repositoryCandidate.xdrDecode(xdrs);
		}

		// Decode the 'repFullPolicy' component
		if (xdrs.getPosition() < _last) {
			repFullPolicy.xdrDecode(xdrs);
		}

		// Decode the 'fullWarnThreshold' component
		if (xdrs.getPosition() < _last) {
			// If the body ends before this point, this int and every later field keep their
			// current values.
			fullWarnThreshold = xdrs.getInt();
		}

		// Decode the 'autoDeleteLimit' component
		if (xdrs.getPosition() < _last) {
			autoDeleteLimit = xdrs.getInt();
		}

		// Decode the 'rollbackPriority' component
		if (xdrs.getPosition() < _last) {
			rollbackPriority.xdrDecode(xdrs);
		}

		// Decode the 'pitSchedule' component
		if (xdrs.getPosition() < _last) {
			pitSchedule.xdrDecode(xdrs);
		}

		// Moves past any bytes the body holds beyond the last known field, so the stream ends at
		// the start of whatever follows. When the fields end exactly at _last, this skips zero
		// bytes.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
