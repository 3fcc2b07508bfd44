/*
 * Collects the parameters for creating a disk pool: a volume candidate, a user label, two
 * utilization thresholds and three operation priorities. All seven are written in a fixed order
 * inside one length-prefixed XDR record. Decoding reads them back in the same order, each only
 * while the record's declared length has room. Nested types encode themselves, so the outer length
 * covers their bytes too.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class DiskPoolCreationDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public DiskPoolCreationDescriptor() { }

	/**
	 * Copies references for the five object fields, so candidate, label and the three priorities
	 * are shared with the source, while the two thresholds are copied by value.
	 */
	public DiskPoolCreationDescriptor(DiskPoolCreationDescriptor copyFrom) {
		this.candidate = copyFrom.candidate;
		this.label = copyFrom.label;
		this.poolUtilizationWarningThreshold = copyFrom.poolUtilizationWarningThreshold;
		this.poolUtilizationCriticalThreshold = copyFrom.poolUtilizationCriticalThreshold;
		this.degradedReconstructPriority = copyFrom.degradedReconstructPriority;
		this.criticalReconstructPriority = copyFrom.criticalReconstructPriority;
		this.backgroundOperationPriority = copyFrom.backgroundOperationPriority;
	}

	/**
	 *SMvolumeCandidate
	 */
	private VolumeCandidate candidate = new VolumeCandidate();
	
	public VolumeCandidate getCandidate() {
		return candidate;
	}

	public void setCandidate(VolumeCandidate candidate) {
		this.candidate = candidate;
	}

	/**
	 *SMuserAssignedLabel
	 */
	private UserAssignedLabel label = new UserAssignedLabel();

	public UserAssignedLabel getLabel() {
		return label;
	}

	public void setLabel(UserAssignedLabel label) {
		this.label = label;
	}

	/**
	 *SMuint
	 */
	private int poolUtilizationWarningThreshold;

	/**
	 * The field is described as SMuint but held in a Java int, so a wire value above
	 * Integer.MAX_VALUE shows here as negative.
	 */
	public int getPoolUtilizationWarningThreshold() {
		return poolUtilizationWarningThreshold;
	}

	public void setPoolUtilizationWarningThreshold(int poolUtilizationWarningThreshold) {
		this.poolUtilizationWarningThreshold = poolUtilizationWarningThreshold;
	}

	/**
	 *SMuint
	 */
	private int poolUtilizationCriticalThreshold;

	public int getPoolUtilizationCriticalThreshold() {
		return poolUtilizationCriticalThreshold;
	}

	/**
	 * The value is stored as given, and nothing here compares it with the warning threshold.
	 */
	public void setPoolUtilizationCriticalThreshold(int poolUtilizationCriticalThreshold) {
		this.poolUtilizationCriticalThreshold = poolUtilizationCriticalThreshold;
	}

	/**
	 *SMdiskPoolOperationPriority
	 */
	private DiskPoolOperationPriority degradedReconstructPriority = new DiskPoolOperationPriority();

	/**
	 * The three priorities share one type and are told apart only by their position in the
	 * encoding: degraded, then critical, then background.
	 */
	public DiskPoolOperationPriority getDegradedReconstructPriority() {
		return degradedReconstructPriority;
	}

	public void setDegradedReconstructPriority(DiskPoolOperationPriority degradedReconstructPriority) {
		this.degradedReconstructPriority = degradedReconstructPriority;
	}

	/**
	 *SMdiskPoolOperationPriority
	 */
	private DiskPoolOperationPriority criticalReconstructPriority = new DiskPoolOperationPriority();

	public DiskPoolOperationPriority getCriticalReconstructPriority() {
		return criticalReconstructPriority;
	}

	public void setCriticalReconstructPriority(DiskPoolOperationPriority criticalReconstructPriority) {
		this.criticalReconstructPriority = criticalReconstructPriority;
	}

	/**
	 *SMdiskPoolOperationPriority
	 */
	private DiskPoolOperationPriority backgroundOperationPriority = new DiskPoolOperationPriority();

	public DiskPoolOperationPriority getBackgroundOperationPriority() {
		return backgroundOperationPriority;
	}

	public void setBackgroundOperationPriority(DiskPoolOperationPriority backgroundOperationPriority) {
		this.backgroundOperationPriority = backgroundOperationPriority;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// This order must match xdrDecode exactly. Swapping two priority lines would exchange
		// their values on the other side without any error, since all three have the same wire
		// shape.
		int _base = xdrs.prepareLength();

		candidate.xdrEncode(xdrs); /* volumeCandidate */
		label.xdrEncode(xdrs); /* userAssignedLabel */
		xdrs.putInt(this.poolUtilizationWarningThreshold); /* uint */
		xdrs.putInt(this.poolUtilizationCriticalThreshold); /* uint */
		degradedReconstructPriority.xdrEncode(xdrs); /* diskPoolOperationPriority */
		criticalReconstructPriority.xdrEncode(xdrs);
		backgroundOperationPriority.xdrEncode(xdrs);

		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {

		// A sender that stops after the two thresholds leaves the three priorities at their
		// current values, because the position reaches _last before them. A field after
		// backgroundOperationPriority is dropped by the final skip.
		int _last = xdrs.getInt() + xdrs.getPosition();
		
		if (xdrs.getPosition() < _last) { 
			candidate.xdrDecode(xdrs); } /* volumeCandidate */
		if (xdrs.getPosition() < _last) { 
			label.xdrDecode(xdrs); } /* userAssignedLabel */
		if (xdrs.getPosition() < _last) {
			this.poolUtilizationWarningThreshold = xdrs.getInt(); } /* SMuint */
		if (xdrs.getPosition() < _last) { 
			this.poolUtilizationCriticalThreshold = xdrs.getInt(); } /* SMuint */
		if (xdrs.getPosition() < _last) { 
			degradedReconstructPriority.xdrDecode(xdrs); }
		if (xdrs.getPosition() < _last) {
			criticalReconstructPriority.xdrDecode(xdrs); }
		if (xdrs.getPosition() < _last) {
			backgroundOperationPriority.xdrDecode(xdrs); }

		xdrs.skip(_last - xdrs.getPosition());

	}
}
