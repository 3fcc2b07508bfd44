/*
 * Holds one pending host paired with a configured host reference, a match type, two change flags
 * and seven arrays of ports and initiators, and converts it to and from a length-prefixed XDR
 * record. xdrEncode writes the fields in a fixed order between prepareLength and setLength, and
 * xdrDecode reads them back in the same order, stopping at the record's byte count. Because decode
 * accepts a short record and skips trailing bytes, a new field can only go at the end of both
 * methods, or readers built on the old order would misread every field after it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MatchedPendingHost implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public MatchedPendingHost() {}

	/**
	 * Shallow copy: the nested objects and the seven arrays are shared with original, so changing
	 * an element through either instance shows in both.
	 */
	public MatchedPendingHost(MatchedPendingHost original) {
		pendingHost = original.pendingHost;
		matchingConfiguredHost = original.matchingConfiguredHost;
		matchType = original.matchType;
		hostNameChange = original.hostNameChange;
		hostTypeChange = original.hostTypeChange;
		unconfiguredPorts = original.unconfiguredPorts;
		matchingPorts = original.matchingPorts;
		conflictingPorts = original.conflictingPorts;
		missingPorts = original.missingPorts;
		matchingInitiators = original.matchingInitiators;
		conflictingInitiators = original.conflictingInitiators;
		missingInitiators = original.missingInitiators;
	}

	/**
	 * Starts as a fresh object rather than null, like the next two object fields, so xdrEncode can
	 * call into it unconditionally and xdrDecode decodes into this same instance in place.
	 */
	private PendingHost pendingHost = new PendingHost();
	public PendingHost getPendingHost() {
		return pendingHost;
	}
	public MatchedPendingHost setPendingHost(PendingHost _x) {
		this.pendingHost = _x;
		return this;
	}

	private HostRef matchingConfiguredHost = new HostRef();
	public HostRef getMatchingConfiguredHost() {
		return matchingConfiguredHost;
	}
	public MatchedPendingHost setMatchingConfiguredHost(HostRef _x) {
		this.matchingConfiguredHost = _x;
		return this;
	}

	private PendingHostMatchType matchType = new PendingHostMatchType();
	private boolean hostNameChange;
	private boolean hostTypeChange;
	/**
	 * The seven arrays start as null; xdrEncode writes null as a zero count, so a null array comes
	 * back from xdrDecode as an empty array, not null.
	 */
	private SCSIInitiatorPortId[] unconfiguredPorts;
	private HostPortRef[] matchingPorts;
	private HostPortRef[] conflictingPorts;
	private HostPortRef[] missingPorts;
	private ScsiNodeRef[] matchingInitiators;
	private ScsiNodeRef[] conflictingInitiators;
	private ScsiNodeRef[] missingInitiators;
	public PendingHostMatchType getMatchType() {
		return matchType;
	}
	public MatchedPendingHost setMatchType(PendingHostMatchType _x) {
		this.matchType = _x;
		return this;
	}
	public boolean getHostNameChange() {
		return hostNameChange;
	}
	public MatchedPendingHost setHostNameChange(boolean _x) {
		this.hostNameChange = _x;
		return this;
	}
	public boolean getHostTypeChange() {
		return hostTypeChange;
	}
	public MatchedPendingHost setHostTypeChange(boolean _x) {
		this.hostTypeChange = _x;
		return this;
	}
	/**
	 * Returns the stored array itself, not a copy, so writing into it changes what xdrEncode later
	 * sends.
	 */
	public SCSIInitiatorPortId[] getUnconfiguredPorts() {
		return unconfiguredPorts;
	}
	public MatchedPendingHost setUnconfiguredPorts(SCSIInitiatorPortId[] _x) {
		this.unconfiguredPorts = _x;
		return this;
	}
	public HostPortRef[] getMatchingPorts() {
		return matchingPorts;
	}
	public MatchedPendingHost setMatchingPorts(HostPortRef[] _x) {
		this.matchingPorts = _x;
		return this;
	}
	public HostPortRef[] getConflictingPorts() {
		return conflictingPorts;
	}
	public MatchedPendingHost setConflictingPorts(HostPortRef[] _x) {
		this.conflictingPorts = _x;
		return this;
	}
	public HostPortRef[] getMissingPorts() {
		return missingPorts;
	}
	public MatchedPendingHost setMissingPorts(HostPortRef[] _x) {
		this.missingPorts = _x;
		return this;
	}
	public ScsiNodeRef[] getMatchingInitiators() {
		return matchingInitiators;
	}
	public MatchedPendingHost setMatchingInitiators(ScsiNodeRef[] _x) {
		this.matchingInitiators = _x;
		return this;
	}
	public ScsiNodeRef[] getConflictingInitiators() {
		return conflictingInitiators;
	}
	public MatchedPendingHost setConflictingInitiators(ScsiNodeRef[] _x) {
		this.conflictingInitiators = _x;
		return this;
	}
	public ScsiNodeRef[] getMissingInitiators() {
		return missingInitiators;
	}
	public MatchedPendingHost setMissingInitiators(ScsiNodeRef[] _x) {
		this.missingInitiators = _x;
		return this;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// The fields are written between prepareLength and setLength(_base); xdrDecode expects the
		// leading int to be the byte count of everything written before setLength.
		final int _base = xdrs.prepareLength();

		pendingHost.xdrEncode(xdrs);
		matchingConfiguredHost.xdrEncode(xdrs);
		matchType.xdrEncode(xdrs);
		xdrs.putBoolean(hostNameChange);
		xdrs.putBoolean(hostTypeChange);
		// Each array goes out as an int count followed by its elements; every element must be
		// non-null, since xdrEncode is called on each one.
		int _cnt = unconfiguredPorts==null? 0 : unconfiguredPorts.length;
		xdrs.putInt(_cnt);
		for(int _i = 0; _i < _cnt; _i++)
			unconfiguredPorts[_i].xdrEncode(xdrs);
		int _cnt1 = matchingPorts==null? 0 : matchingPorts.length;
		xdrs.putInt(_cnt1);
		for(int _i = 0; _i < _cnt1; _i++)
			matchingPorts[_i].xdrEncode(xdrs);
		int _cnt2 = conflictingPorts==null? 0 : conflictingPorts.length;
		xdrs.putInt(_cnt2);
		for(int _i = 0; _i < _cnt2; _i++)
			conflictingPorts[_i].xdrEncode(xdrs);
		int _cnt3 = missingPorts==null? 0 : missingPorts.length;
		xdrs.putInt(_cnt3);
		for(int _i = 0; _i < _cnt3; _i++)
			missingPorts[_i].xdrEncode(xdrs);
		int _cnt4 = matchingInitiators==null? 0 : matchingInitiators.length;
		xdrs.putInt(_cnt4);
		for(int _i = 0; _i < _cnt4; _i++)
			matchingInitiators[_i].xdrEncode(xdrs);
		int _cnt5 = conflictingInitiators==null? 0 : conflictingInitiators.length;
		xdrs.putInt(_cnt5);
		for(int _i = 0; _i < _cnt5; _i++)
			conflictingInitiators[_i].xdrEncode(xdrs);
		int _cnt6 = missingInitiators==null? 0 : missingInitiators.length;
		xdrs.putInt(_cnt6);
		for(int _i = 0; _i < _cnt6; _i++)
			missingInitiators[_i].xdrEncode(xdrs);

		xdrs.setLength(_base);
	}

	/**
	 * Rejects a negative count or one larger than the bytes left in the record, before any array
	 * is allocated. With 12 bytes left, a count of 12 passes and 13 throws
	 * IllegalArgumentException; this bounds the allocation but does not prove the elements fit.
	 */
	private static int checkCount(int count, int remaining) {
		if(count < 0 || count > remaining)
			throw new IllegalArgumentException("Invalid array length: " + count);
		return count;
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// getInt runs before getPosition, so _last is measured from just after the length word: a
		// length of 40 read with the position then at 104 gives _last 144.
		final int _last = xdrs.getInt() + xdrs.getPosition();

		// Each field is read only while the position is below _last, so a shorter record stops
		// early and the remaining fields keep whatever this instance already held, the defaults
		// for a new object.
		if(xdrs.getPosition() < _last) {
			pendingHost.xdrDecode(xdrs);
		}

		if(xdrs.getPosition() < _last) {
			matchingConfiguredHost.xdrDecode(xdrs);
		}

		if(xdrs.getPosition() < _last) {
			matchType.xdrDecode(xdrs);
		}

		if(xdrs.getPosition() < _last) {
			hostNameChange = xdrs.getBoolean();
		}

		if(xdrs.getPosition() < _last) {
			hostTypeChange = xdrs.getBoolean();
		}

		if(xdrs.getPosition() < _last) {
			// The remaining byte count passed to checkCount is taken after the count itself has
			// been read.
			int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
			unconfiguredPorts = new SCSIInitiatorPortId[_cnt];
			for(int _i = 0; _i < _cnt; _i++) {
				unconfiguredPorts[_i] = new SCSIInitiatorPortId();
				unconfiguredPorts[_i].xdrDecode(xdrs);
			}
		}

		if(xdrs.getPosition() < _last) {
			int _cnt1 = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
			matchingPorts = new HostPortRef[_cnt1];
			for(int _i = 0; _i < _cnt1; _i++) {
				matchingPorts[_i] = new HostPortRef();
				matchingPorts[_i].xdrDecode(xdrs);
			}
		}

		if(xdrs.getPosition() < _last) {
			int _cnt2 = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
			conflictingPorts = new HostPortRef[_cnt2];
			for(int _i = 0; _i < _cnt2; _i++) {
				conflictingPorts[_i] = new HostPortRef();
				conflictingPorts[_i].xdrDecode(xdrs);
			}
		}

		if(xdrs.getPosition() < _last) {
			int _cnt3 = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
			missingPorts = new HostPortRef[_cnt3];
			for(int _i = 0; _i < _cnt3; _i++) {
				missingPorts[_i] = new HostPortRef();
				missingPorts[_i].xdrDecode(xdrs);
			}
		}

		if(xdrs.getPosition() < _last) {
			int _cnt4 = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
			matchingInitiators = new ScsiNodeRef[_cnt4];
			for(int _i = 0; _i < _cnt4; _i++) {
				matchingInitiators[_i] = new ScsiNodeRef();
				matchingInitiators[_i].xdrDecode(xdrs);
			}
		}

		if(xdrs.getPosition() < _last) {
			int _cnt5 = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
			conflictingInitiators = new ScsiNodeRef[_cnt5];
			for(int _i = 0; _i < _cnt5; _i++) {
				conflictingInitiators[_i] = new ScsiNodeRef();
				conflictingInitiators[_i].xdrDecode(xdrs);
			}
		}

		// Last known field; anything after it up to _last is skipped by the final statement, so a
		// record from a writer with extra trailing fields still leaves the stream at whatever
		// follows this record.
		if(xdrs.getPosition() < _last) {
			int _cnt6 = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
			missingInitiators = new ScsiNodeRef[_cnt6];
			for(int _i = 0; _i < _cnt6; _i++) {
				missingInitiators[_i] = new ScsiNodeRef();
				missingInitiators[_i].xdrDecode(xdrs);
			}
		}

		// Skip unknown fields
		xdrs.skip(_last - xdrs.getPosition());
	}

}
