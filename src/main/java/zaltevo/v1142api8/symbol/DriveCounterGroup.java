package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 *				Drive statistics counters.
**/

public class DriveCounterGroup
	implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	public DriveCounterGroup () {
	}

	public DriveCounterGroup (DriveCounterGroup original) {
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

	private ControllerRef controllerRef = new ControllerRef ();
	/**
	 *		This is the base time, which is used to scale all the times in the group. All times are in
	 *		micro-second (usec). 
	**/

	private long baseTime;
	/**
	 *		This can be ignored.
	 *		Counter for read operations. A read operation is defined as any operation that reads from
	 *		the drive, so a read modify write operation is included.
	**/

	private long readOps;
	/**
	 *		This can be ignored.
	 *		The number of bytes read.
	**/

	private long readBytes;
	/**
	 *		Total time spent doing read operations, in units of baseTime.
	 
	**/

	private long readTimeTotal;
	/**
	 *		Longest time spent on a read, in units of baseTime.
	**/

	private long readTimeMax;
	/**
	 *		This can be ignored.
	 *		Counter for write operations. A write operation is any operation that writes to the drive,
	 *		so a read modify write is included.
	**/

	private long writeOps;
	/**
	 *		This can be ignored.
	 *		The number of bytes written.
	**/

	private long writeBytes;
	/**
	 *		Total time spent doing write operations, in units of baseTime.
	 
	**/

	private long writeTimeTotal;
	/**
	 *		The longest time spent on a write, in units of baseTime.
	**/

	private long writeTimeMax;
	/**
	 *		This can be ignored.
	 *		Other operations is data transferred in commands which do not read nor write data
	 *		(e.g., MODE SENSE, FORMAT UNIT, etc.).
	**/

	private long otherOps;
	/**
	 *		This can be ignored.
	 *		Total time spent doing other operations, in units of baseTime.
	 
	**/

	private long otherTimeTotal;
	/**
	 *		This can be ignored.
	 *		Longest time spent on an other (not read or write) operation, in units of baseTime.
	**/

	private long otherTimeMax;
	/**
	 *		This can be ignored.
	**/

	private long idleTime;
	/**
	 *		This can be ignored.
	 *		The number of recovered errors.
	**/

	private long recoveredErrors;
	/**
	 *		This can be ignored.
	 *		The number of uncorrectable errors.
	**/

	private long unrecoveredErrors;
	/**
	 *		This can be ignored.
	 *		The number of Timeouts
	**/

	private long timeouts;
	/**
	 *		This can be ignored.
	**/

	private long retriedIos;
	/**
	 *		This can be ignored.
	 *		Used for storing the sum of squares of read times, for average calculations.
	**/

	private long readTimeTotalSq;
	/**
	 *		This can be ignored.
	 *		Used for storing the sum of squares of write times, for average calculations.
	**/

	private long writeTimeTotalSq;
	/**
	 *		This can be ignored.
	 *		Used for calculating the sum of squares of other operations times;
	**/

	private long otherTimeTotalSq;
	/**
	 *		This can be ignored.
	**/

	private long startTime;
	/**
	 *		This can be ignored.
	**/

	private long observedTime;
	/**
	 *		This can be ignored.
	**/

	private long queueDepthTotal;
	/**
	 *		This can be ignored.
	**/

	private long queueDepthMax;
	/**
	 *		This can be ignored.
	**/

	private long randomIosTotal;
	/**
	 *		This can be ignored.
	**/

	private long randomBytesTotal;
	/**
	 *		This can be ignored.
	 *		Cumulative starting/ending logical block addresses, and related records.
	**/

	private long cumulativeLBA;
	/**
	 *		This can be ignored.
	 *		Cumulative starting/ending logical block addresses, and related records.
	**/

	private long cumulativeDeltaLBA;

	public ControllerRef getControllerRef () {
		return (controllerRef);
	}

	public void setControllerRef (ControllerRef _x) {
		controllerRef = _x;
	}

	/**
	 *		This is the base time, which is used to scale all the times in the group. All times are in
	 *		micro-second (usec). 
	**/

	public long getBaseTime () {
		return (baseTime);
	}

	public void setBaseTime (long _x) {
		baseTime = _x;
	}

	/**
	 *		This can be ignored.
	 *		Counter for read operations. A read operation is defined as any operation that reads from
	 *		the drive, so a read modify write operation is included.
	**/

	public long getReadOps () {
		return (readOps);
	}

	public void setReadOps (long _x) {
		readOps = _x;
	}

	/**
	 *		This can be ignored.
	 *		The number of bytes read.
	**/

	public long getReadBytes () {
		return (readBytes);
	}

	public void setReadBytes (long _x) {
		readBytes = _x;
	}

	/**
	 *		Total time spent doing read operations, in units of baseTime.
	 
	**/

	public long getReadTimeTotal () {
		return (readTimeTotal);
	}

	public void setReadTimeTotal (long _x) {
		readTimeTotal = _x;
	}

	/**
	 *		Longest time spent on a read, in units of baseTime.
	**/

	public long getReadTimeMax () {
		return (readTimeMax);
	}

	public void setReadTimeMax (long _x) {
		readTimeMax = _x;
	}

	/**
	 *		This can be ignored.
	 *		Counter for write operations. A write operation is any operation that writes to the drive,
	 *		so a read modify write is included.
	**/

	public long getWriteOps () {
		return (writeOps);
	}

	public void setWriteOps (long _x) {
		writeOps = _x;
	}

	/**
	 *		This can be ignored.
	 *		The number of bytes written.
	**/

	public long getWriteBytes () {
		return (writeBytes);
	}

	public void setWriteBytes (long _x) {
		writeBytes = _x;
	}

	/**
	 *		Total time spent doing write operations, in units of baseTime.
	 
	**/

	public long getWriteTimeTotal () {
		return (writeTimeTotal);
	}

	public void setWriteTimeTotal (long _x) {
		writeTimeTotal = _x;
	}

	/**
	 *		The longest time spent on a write, in units of baseTime.
	**/

	public long getWriteTimeMax () {
		return (writeTimeMax);
	}

	public void setWriteTimeMax (long _x) {
		writeTimeMax = _x;
	}

	/**
	 *		This can be ignored.
	 *		Other operations is data transferred in commands which do not read nor write data
	 *		(e.g., MODE SENSE, FORMAT UNIT, etc.).
	**/

	public long getOtherOps () {
		return (otherOps);
	}

	public void setOtherOps (long _x) {
		otherOps = _x;
	}

	/**
	 *		This can be ignored.
	 *		Total time spent doing other operations, in units of baseTime.
	 
	**/

	public long getOtherTimeTotal () {
		return (otherTimeTotal);
	}

	public void setOtherTimeTotal (long _x) {
		otherTimeTotal = _x;
	}

	/**
	 *		This can be ignored.
	 *		Longest time spent on an other (not read or write) operation, in units of baseTime.
	**/

	public long getOtherTimeMax () {
		return (otherTimeMax);
	}

	public void setOtherTimeMax (long _x) {
		otherTimeMax = _x;
	}

	/**
	 *		This can be ignored.
	**/

	public long getIdleTime () {
		return (idleTime);
	}

	public void setIdleTime (long _x) {
		idleTime = _x;
	}

	/**
	 *		This can be ignored.
	 *		The number of recovered errors.
	**/

	public long getRecoveredErrors () {
		return (recoveredErrors);
	}

	public void setRecoveredErrors (long _x) {
		recoveredErrors = _x;
	}

	/**
	 *		This can be ignored.
	 *		The number of uncorrectable errors.
	**/

	public long getUnrecoveredErrors () {
		return (unrecoveredErrors);
	}

	public void setUnrecoveredErrors (long _x) {
		unrecoveredErrors = _x;
	}

	/**
	 *		This can be ignored.
	 *		The number of Timeouts
	**/

	public long getTimeouts () {
		return (timeouts);
	}

	public void setTimeouts (long _x) {
		timeouts = _x;
	}

	/**
	 *		This can be ignored.
	**/

	public long getRetriedIos () {
		return (retriedIos);
	}

	public void setRetriedIos (long _x) {
		retriedIos = _x;
	}

	/**
	 *		This can be ignored.
	 *		Used for storing the sum of squares of read times, for average calculations.
	**/

	public long getReadTimeTotalSq () {
		return (readTimeTotalSq);
	}

	public void setReadTimeTotalSq (long _x) {
		readTimeTotalSq = _x;
	}

	/**
	 *		This can be ignored.
	 *		Used for storing the sum of squares of write times, for average calculations.
	**/

	public long getWriteTimeTotalSq () {
		return (writeTimeTotalSq);
	}

	public void setWriteTimeTotalSq (long _x) {
		writeTimeTotalSq = _x;
	}

	/**
	 *		This can be ignored.
	 *		Used for calculating the sum of squares of other operations times;
	**/

	public long getOtherTimeTotalSq () {
		return (otherTimeTotalSq);
	}

	public void setOtherTimeTotalSq (long _x) {
		otherTimeTotalSq = _x;
	}

	/**
	 *		This can be ignored.
	**/

	public long getStartTime () {
		return (startTime);
	}

	public void setStartTime (long _x) {
		startTime = _x;
	}

	/**
	 *		This can be ignored.
	**/

	public long getObservedTime () {
		return (observedTime);
	}

	public void setObservedTime (long _x) {
		observedTime = _x;
	}

	/**
	 *		This can be ignored.
	**/

	public long getQueueDepthTotal () {
		return (queueDepthTotal);
	}

	public void setQueueDepthTotal (long _x) {
		queueDepthTotal = _x;
	}

	/**
	 *		This can be ignored.
	**/

	public long getQueueDepthMax () {
		return (queueDepthMax);
	}

	public void setQueueDepthMax (long _x) {
		queueDepthMax = _x;
	}

	/**
	 *		This can be ignored.
	**/

	public long getRandomIosTotal () {
		return (randomIosTotal);
	}

	public void setRandomIosTotal (long _x) {
		randomIosTotal = _x;
	}

	/**
	 *		This can be ignored.
	**/

	public long getRandomBytesTotal () {
		return (randomBytesTotal);
	}

	public void setRandomBytesTotal (long _x) {
		randomBytesTotal = _x;
	}

	/**
	 *		This can be ignored.
	 *		Cumulative starting/ending logical block addresses, and related records.
	**/

	public long getCumulativeLBA () {
		return (cumulativeLBA);
	}

	public void setCumulativeLBA (long _x) {
		cumulativeLBA = _x;
	}

	/**
	 *		This can be ignored.
	 *		Cumulative starting/ending logical block addresses, and related records.
	**/

	public long getCumulativeDeltaLBA () {
		return (cumulativeDeltaLBA);
	}

	public void setCumulativeDeltaLBA (long _x) {
		cumulativeDeltaLBA = _x;
	}

	public void xdrEncode (XDROutputStream xdrs)
			throws RPCError
	{
		int _base = xdrs.prepareLength ();
		controllerRef.xdrEncode (xdrs);
		xdrs.putLong (baseTime);
		xdrs.putLong (readOps);
		xdrs.putLong (readBytes);
		xdrs.putLong (readTimeTotal);
		xdrs.putLong (readTimeMax);
		xdrs.putLong (writeOps);
		xdrs.putLong (writeBytes);
		xdrs.putLong (writeTimeTotal);
		xdrs.putLong (writeTimeMax);
		xdrs.putLong (otherOps);
		xdrs.putLong (otherTimeTotal);
		xdrs.putLong (otherTimeMax);
		xdrs.putLong (idleTime);
		xdrs.putLong (recoveredErrors);
		xdrs.putLong (unrecoveredErrors);
		xdrs.putLong (timeouts);
		xdrs.putLong (retriedIos);
		xdrs.putLong (readTimeTotalSq);
		xdrs.putLong (writeTimeTotalSq);
		xdrs.putLong (otherTimeTotalSq);
		xdrs.putLong (startTime);
		xdrs.putLong (observedTime);
		xdrs.putLong (queueDepthTotal);
		xdrs.putLong (queueDepthMax);
		xdrs.putLong (randomIosTotal);
		xdrs.putLong (randomBytesTotal);
		xdrs.putLong (cumulativeLBA);
		xdrs.putLong (cumulativeDeltaLBA);
		xdrs.setLength (_base);
	}

	public void xdrDecode (XDRInputStream xdrs)
			throws RPCError
	{
		int _last = xdrs.getInt () + xdrs.getPosition ();
		if (xdrs.getPosition () < _last) {
			controllerRef.xdrDecode (xdrs);
		}
		if (xdrs.getPosition () < _last) {
			baseTime = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			readOps = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			readBytes = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			readTimeTotal = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			readTimeMax = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			writeOps = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			writeBytes = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			writeTimeTotal = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			writeTimeMax = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			otherOps = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			otherTimeTotal = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			otherTimeMax = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			idleTime = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			recoveredErrors = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			unrecoveredErrors = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			timeouts = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			retriedIos = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			readTimeTotalSq = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			writeTimeTotalSq = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			otherTimeTotalSq = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			startTime = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			observedTime = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			queueDepthTotal = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			queueDepthMax = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			randomIosTotal = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			randomBytesTotal = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			cumulativeLBA = xdrs.getLong ();
		}
		if (xdrs.getPosition () < _last) {
			cumulativeDeltaLBA = xdrs.getLong ();
		}
		xdrs.skip (_last - xdrs.getPosition ());
	}
}
