/*
 * Carries one snapshot of drive counters tagged with a controller reference: operation, byte and
 * time totals and maxima for reads, writes and other operations, error and retry counts,
 * squared-time sums, queue depth, random I/O and LBA totals. Every counter is a Java long written
 * with putLong. xdrEncode emits the controller reference and then the counters in declaration
 * order inside a length-prefixed block. xdrDecode reads them back in that exact order and
 * tolerates blocks that end early or carry extra trailing bytes.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DriveCounterGroup implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public DriveCounterGroup() {
	}

	/**
	 * Copies every field; the 28 longs are copied by value, but controllerRef ends up as the same
	 * ControllerRef object as the original's, so mutating it through either instance is visible in
	 * both.
	 */
	public DriveCounterGroup(DriveCounterGroup original) {
		controllerRef = original.controllerRef;
		baseTime = original.baseTime;
		readOps = original.readOps;
		readBytes = original.readBytes;
		readTimeTotal = original.readTimeTotal;
		readTimeMax = original.readTimeMax;
		writeOps = original.writeOps;
		writeBytes = original.writeBytes;
		writeTimeTotal = original.writeTimeTotal;
		writeTimeMax = original.writeTimeMax;
		otherOps = original.otherOps;
		otherTimeTotal = original.otherTimeTotal;
		otherTimeMax = original.otherTimeMax;
		idleTime = original.idleTime;
		recoveredErrors = original.recoveredErrors;
		unrecoveredErrors = original.unrecoveredErrors;
		timeouts = original.timeouts;
		retriedIos = original.retriedIos;
		readTimeTotalSq = original.readTimeTotalSq;
		writeTimeTotalSq = original.writeTimeTotalSq;
		otherTimeTotalSq = original.otherTimeTotalSq;
		startTime = original.startTime;
		observedTime = original.observedTime;
		queueDepthTotal = original.queueDepthTotal;
		queueDepthMax = original.queueDepthMax;
		randomIosTotal = original.randomIosTotal;
		randomBytesTotal = original.randomBytesTotal;
		cumulativeLBA = original.cumulativeLBA;
		cumulativeDeltaLBA = original.cumulativeDeltaLBA;
	}

	/**
	 * Created eagerly because xdrDecode decodes in place into this object rather than creating
	 * one; if setControllerRef is given null, xdrEncode throws NullPointerException, as does
	 * xdrDecode whenever the block is non-empty.
	 */
	private ControllerRef controllerRef = new ControllerRef();

	public ControllerRef getControllerRef() {
		return controllerRef;
	}

	/**
	 * Like every setter here it returns this, so calls can be chained, for example new
	 * DriveCounterGroup().setReadOps(5).setWriteOps(3).
	 */
	public DriveCounterGroup setControllerRef(ControllerRef _x) {
		controllerRef = _x;
		return this;
	}

	private long baseTime;

	public long getBaseTime() {
		return baseTime;
	}

	public DriveCounterGroup setBaseTime(long _x) {
		baseTime = _x;
		return this;
	}

	/**
	 * Reads, writes and other operations each have a count, a time total and a time max; reads and
	 * writes also have a byte count, while other operations do not.
	 */
	private long readOps;

	public long getReadOps() {
		return readOps;
	}

	public DriveCounterGroup setReadOps(long _x) {
		readOps = _x;
		return this;
	}

	private long readBytes;

	public long getReadBytes() {
		return readBytes;
	}

	public DriveCounterGroup setReadBytes(long _x) {
		readBytes = _x;
		return this;
	}

	private long readTimeTotal;

	public long getReadTimeTotal() {
		return readTimeTotal;
	}

	public DriveCounterGroup setReadTimeTotal(long _x) {
		readTimeTotal = _x;
		return this;
	}

	private long readTimeMax;

	public long getReadTimeMax() {
		return readTimeMax;
	}

	public DriveCounterGroup setReadTimeMax(long _x) {
		readTimeMax = _x;
		return this;
	}

	private long writeOps;

	public long getWriteOps() {
		return writeOps;
	}

	public DriveCounterGroup setWriteOps(long _x) {
		writeOps = _x;
		return this;
	}

	private long writeBytes;

	public long getWriteBytes() {
		return writeBytes;
	}

	public DriveCounterGroup setWriteBytes(long _x) {
		writeBytes = _x;
		return this;
	}

	private long writeTimeTotal;

	public long getWriteTimeTotal() {
		return writeTimeTotal;
	}

	public DriveCounterGroup setWriteTimeTotal(long _x) {
		writeTimeTotal = _x;
		return this;
	}

	private long writeTimeMax;

	public long getWriteTimeMax() {
		return writeTimeMax;
	}

	public DriveCounterGroup setWriteTimeMax(long _x) {
		writeTimeMax = _x;
		return this;
	}

	private long otherOps;

	public long getOtherOps() {
		return otherOps;
	}

	public DriveCounterGroup setOtherOps(long _x) {
		otherOps = _x;
		return this;
	}

	private long otherTimeTotal;

	public long getOtherTimeTotal() {
		return otherTimeTotal;
	}

	public DriveCounterGroup setOtherTimeTotal(long _x) {
		otherTimeTotal = _x;
		return this;
	}

	private long otherTimeMax;

	public long getOtherTimeMax() {
		return otherTimeMax;
	}

	public DriveCounterGroup setOtherTimeMax(long _x) {
		otherTimeMax = _x;
		return this;
	}

	private long idleTime;

	public long getIdleTime() {
		return idleTime;
	}

	public DriveCounterGroup setIdleTime(long _x) {
		idleTime = _x;
		return this;
	}

	private long recoveredErrors;

	public long getRecoveredErrors() {
		return recoveredErrors;
	}

	public DriveCounterGroup setRecoveredErrors(long _x) {
		recoveredErrors = _x;
		return this;
	}

	private long unrecoveredErrors;

	public long getUnrecoveredErrors() {
		return unrecoveredErrors;
	}

	public DriveCounterGroup setUnrecoveredErrors(long _x) {
		unrecoveredErrors = _x;
		return this;
	}

	private long timeouts;

	public long getTimeouts() {
		return timeouts;
	}

	public DriveCounterGroup setTimeouts(long _x) {
		timeouts = _x;
		return this;
	}

	private long retriedIos;

	public long getRetriedIos() {
		return retriedIos;
	}

	public DriveCounterGroup setRetriedIos(long _x) {
		retriedIos = _x;
		return this;
	}

	/**
	 * The three squared-time fields are stored values only; nothing in this class derives them
	 * from the matching time totals, and they change only through their setters, the copy
	 * constructor or xdrDecode.
	 */
	private long readTimeTotalSq;

	public long getReadTimeTotalSq() {
		return readTimeTotalSq;
	}

	public DriveCounterGroup setReadTimeTotalSq(long _x) {
		readTimeTotalSq = _x;
		return this;
	}

	private long writeTimeTotalSq;

	public long getWriteTimeTotalSq() {
		return writeTimeTotalSq;
	}

	public DriveCounterGroup setWriteTimeTotalSq(long _x) {
		writeTimeTotalSq = _x;
		return this;
	}

	private long otherTimeTotalSq;

	public long getOtherTimeTotalSq() {
		return otherTimeTotalSq;
	}

	public DriveCounterGroup setOtherTimeTotalSq(long _x) {
		otherTimeTotalSq = _x;
		return this;
	}

	private long startTime;

	public long getStartTime() {
		return startTime;
	}

	public DriveCounterGroup setStartTime(long _x) {
		startTime = _x;
		return this;
	}

	private long observedTime;

	public long getObservedTime() {
		return observedTime;
	}

	public DriveCounterGroup setObservedTime(long _x) {
		observedTime = _x;
		return this;
	}

	private long queueDepthTotal;

	public long getQueueDepthTotal() {
		return queueDepthTotal;
	}

	public DriveCounterGroup setQueueDepthTotal(long _x) {
		queueDepthTotal = _x;
		return this;
	}

	private long queueDepthMax;

	public long getQueueDepthMax() {
		return queueDepthMax;
	}

	public DriveCounterGroup setQueueDepthMax(long _x) {
		queueDepthMax = _x;
		return this;
	}

	private long randomIosTotal;

	public long getRandomIosTotal() {
		return randomIosTotal;
	}

	public DriveCounterGroup setRandomIosTotal(long _x) {
		randomIosTotal = _x;
		return this;
	}

	private long randomBytesTotal;

	public long getRandomBytesTotal() {
		return randomBytesTotal;
	}

	public DriveCounterGroup setRandomBytesTotal(long _x) {
		randomBytesTotal = _x;
		return this;
	}

	private long cumulativeLBA;

	public long getCumulativeLBA() {
		return cumulativeLBA;
	}

	public DriveCounterGroup setCumulativeLBA(long _x) {
		cumulativeLBA = _x;
		return this;
	}

	private long cumulativeDeltaLBA;

	public long getCumulativeDeltaLBA() {
		return cumulativeDeltaLBA;
	}

	public DriveCounterGroup setCumulativeDeltaLBA(long _x) {
		cumulativeDeltaLBA = _x;
		return this;
	}

	/**
	 * Field order here is the wire format and must match the read order in xdrDecode exactly. A
	 * new field must be appended after cumulativeDeltaLBA in both methods, so that a decoder
	 * knowing fewer fields still reads the prefix it knows and skips the rest.
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		controllerRef.xdrEncode(xdrs);
		xdrs.putLong(baseTime);
		xdrs.putLong(readOps);
		xdrs.putLong(readBytes);
		xdrs.putLong(readTimeTotal);
		xdrs.putLong(readTimeMax);
		xdrs.putLong(writeOps);
		xdrs.putLong(writeBytes);
		xdrs.putLong(writeTimeTotal);
		xdrs.putLong(writeTimeMax);
		xdrs.putLong(otherOps);
		xdrs.putLong(otherTimeTotal);
		xdrs.putLong(otherTimeMax);
		xdrs.putLong(idleTime);
		xdrs.putLong(recoveredErrors);
		xdrs.putLong(unrecoveredErrors);
		xdrs.putLong(timeouts);
		xdrs.putLong(retriedIos);
		xdrs.putLong(readTimeTotalSq);
		xdrs.putLong(writeTimeTotalSq);
		xdrs.putLong(otherTimeTotalSq);
		xdrs.putLong(startTime);
		xdrs.putLong(observedTime);
		xdrs.putLong(queueDepthTotal);
		xdrs.putLong(queueDepthMax);
		xdrs.putLong(randomIosTotal);
		xdrs.putLong(randomBytesTotal);
		xdrs.putLong(cumulativeLBA);
		xdrs.putLong(cumulativeDeltaLBA);
		// Runs after the last put, so the length it fills in for _base covers the controller
		// reference and all 28 counters.
		xdrs.setLength(_base);
	}

	/**
	 * Decodes into the existing object: fields missing from a short block keep whatever they held
	 * before, which for a reused instance are the previous snapshot's values, not zero.
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// A length of 0 puts _last at the current position. In that case no field is read, skip(0)
		// moves nothing, and every field, including controllerRef, is left as it was.
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Each guard checks only that the position is before _last; the read it allows then
		// consumes the whole field.
		if (xdrs.getPosition() < _last)
			controllerRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			baseTime = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			readOps = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			readBytes = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			readTimeTotal = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			readTimeMax = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			writeOps = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			writeBytes = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			writeTimeTotal = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			writeTimeMax = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			otherOps = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			otherTimeTotal = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			otherTimeMax = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			idleTime = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			recoveredErrors = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			unrecoveredErrors = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			timeouts = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			retriedIos = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			readTimeTotalSq = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			writeTimeTotalSq = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			otherTimeTotalSq = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			startTime = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			observedTime = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			queueDepthTotal = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			queueDepthMax = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			randomIosTotal = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			randomBytesTotal = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			cumulativeLBA = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			cumulativeDeltaLBA = xdrs.getLong();
		// When the sender wrote more fields than this class knows, the gap between the position
		// and _last is discarded, so the caller resumes right after this block.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
