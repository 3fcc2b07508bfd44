/*
 * Records one sample of mirror sync statistics: sync type and start, completion detail, owning
 * controller, sample window, member state, repository and timing thresholds, and I/O counters and
 * extremes. It converts to and from a length-prefixed XDR record whose 23 fields follow one fixed
 * order shared by xdrEncode and xdrDecode. Four fields are nested objects that encode themselves
 * inside the record; the rest are ints and longs. Decoding leaves fields unchanged when the body
 * is shorter and skips any extra bytes.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorPrimarySyncStatisticsSample implements XDRType, SYMbolAPIConstants
{
	public AsyncMirrorPrimarySyncStatisticsSample()
	{
	}

	/**
	 * Shallow copy of all 23 fields: the four nested objects are shared with original, so mutating
	 * owner through the copy also changes original.
	 */
	public AsyncMirrorPrimarySyncStatisticsSample(AsyncMirrorPrimarySyncStatisticsSample original)
	{
		this.syncType = original.syncType;
		this.syncStartTimestamp = original.syncStartTimestamp;
		this.completionDetail = original.completionDetail;
		this.owner = original.owner;
		this.sampleStartTimeSeconds = original.sampleStartTimeSeconds;
		this.sampleEndTimeSeconds = original.sampleEndTimeSeconds;
		this.memberState = original.memberState;
		this.repositoryUtilizationWarnThreshold = original.repositoryUtilizationWarnThreshold;
		this.repositoryUtilizationPercentage = original.repositoryUtilizationPercentage;
		this.syncIntervalMinutes = original.syncIntervalMinutes;
		this.syncDurationMinutes = original.syncDurationMinutes;
		this.syncCompletionTimeAlertThresholdMinutes = original.syncCompletionTimeAlertThresholdMinutes;
		this.recoveryPointAgeAlertThresholdMinutes = original.recoveryPointAgeAlertThresholdMinutes;
		this.recoveryPointAgeMinutes = original.recoveryPointAgeMinutes;
		this.cumulativeBytesSent = original.cumulativeBytesSent;
		this.cumulativeIOTime = original.cumulativeIOTime;
		this.totalIOCount = original.totalIOCount;
		this.longestResponseTimeMicroSeconds = original.longestResponseTimeMicroSeconds;
		this.longestResponseTimeBytes = original.longestResponseTimeBytes;
		this.shortestResponseTimeMicroSeconds = original.shortestResponseTimeMicroSeconds;
		this.shortestResponseTimeBytes = original.shortestResponseTimeBytes;
		this.highestThroughputInBytesPerSecond = original.highestThroughputInBytesPerSecond;
		this.lowestThroughputInBytesPerSecond = original.lowestThroughputInBytesPerSecond;
	}

	/**
	 * Starts non-null because xdrEncode calls syncType.xdrEncode unconditionally; setting null
	 * here makes encoding throw NullPointerException.
	 */
	private AsyncMirrorSyncType syncType = new AsyncMirrorSyncType();

	public AsyncMirrorSyncType getSyncType()
	{
		return syncType;
	}

	public void setSyncType(AsyncMirrorSyncType _x)
	{
		syncType = _x;
	}

	private long syncStartTimestamp;

	public long getSyncStartTimestamp()
	{
		return syncStartTimestamp;
	}

	public void setSyncStartTimestamp(long _x)
	{
		syncStartTimestamp = _x;
	}

	private AsyncMirrorSyncCompletionDetail completionDetail = new AsyncMirrorSyncCompletionDetail();

	public AsyncMirrorSyncCompletionDetail getCompletionDetail()
	{
		return completionDetail;
	}

	public void setCompletionDetail(AsyncMirrorSyncCompletionDetail _x)
	{
		completionDetail = _x;
	}

	/**
	 * Like syncType, owner, completionDetail and memberState start non-null and must stay so for
	 * xdrEncode to succeed.
	 */
	private ControllerRef owner = new ControllerRef();

	public ControllerRef getOwner()
	{
		return owner;
	}

	public void setOwner(ControllerRef _x)
	{
		owner = _x;
	}

	/**
	 * The sample window is two separate longs; nothing here checks that the start is not after the
	 * end.
	 */
	private long sampleStartTimeSeconds;

	public long getSampleStartTimeSeconds()
	{
		return sampleStartTimeSeconds;
	}

	public void setSampleStartTimeSeconds(long _x)
	{
		sampleStartTimeSeconds = _x;
	}

	private long sampleEndTimeSeconds;

	public long getSampleEndTimeSeconds()
	{
		return sampleEndTimeSeconds;
	}

	public void setSampleEndTimeSeconds(long _x)
	{
		sampleEndTimeSeconds = _x;
	}

	private AsyncMirrorGroupMemberState memberState = new AsyncMirrorGroupMemberState();

	public AsyncMirrorGroupMemberState getMemberState()
	{
		return memberState;
	}

	public void setMemberState(AsyncMirrorGroupMemberState _x)
	{
		memberState = _x;
	}

	/**
	 * Thresholds and percentages are plain ints with no range check in this class, so a value
	 * above 100 is stored and encoded as given.
	 */
	private int repositoryUtilizationWarnThreshold;

	public int getRepositoryUtilizationWarnThreshold()
	{
		return repositoryUtilizationWarnThreshold;
	}

	public void setRepositoryUtilizationWarnThreshold(int _x)
	{
		repositoryUtilizationWarnThreshold = _x;
	}

	private int repositoryUtilizationPercentage;

	public int getRepositoryUtilizationPercentage()
	{
		return repositoryUtilizationPercentage;
	}

	public void setRepositoryUtilizationPercentage(int _x)
	{
		repositoryUtilizationPercentage = _x;
	}

	private int syncIntervalMinutes;

	public int getSyncIntervalMinutes()
	{
		return syncIntervalMinutes;
	}

	public void setSyncIntervalMinutes(int _x)
	{
		syncIntervalMinutes = _x;
	}

	private int syncDurationMinutes;

	public int getSyncDurationMinutes()
	{
		return syncDurationMinutes;
	}

	public void setSyncDurationMinutes(int _x)
	{
		syncDurationMinutes = _x;
	}

	private int syncCompletionTimeAlertThresholdMinutes;

	public int getSyncCompletionTimeAlertThresholdMinutes()
	{
		return syncCompletionTimeAlertThresholdMinutes;
	}

	public void setSyncCompletionTimeAlertThresholdMinutes(int _x)
	{
		syncCompletionTimeAlertThresholdMinutes = _x;
	}

	private int recoveryPointAgeAlertThresholdMinutes;

	public int getRecoveryPointAgeAlertThresholdMinutes()
	{
		return recoveryPointAgeAlertThresholdMinutes;
	}

	public void setRecoveryPointAgeAlertThresholdMinutes(int _x)
	{
		recoveryPointAgeAlertThresholdMinutes = _x;
	}

	private int recoveryPointAgeMinutes;

	public int getRecoveryPointAgeMinutes()
	{
		return recoveryPointAgeMinutes;
	}

	public void setRecoveryPointAgeMinutes(int _x)
	{
		recoveryPointAgeMinutes = _x;
	}

	private long cumulativeBytesSent;

	public long getCumulativeBytesSent()
	{
		return cumulativeBytesSent;
	}

	public void setCumulativeBytesSent(long _x)
	{
		cumulativeBytesSent = _x;
	}

	private long cumulativeIOTime;

	public long getCumulativeIOTime()
	{
		return cumulativeIOTime;
	}

	public void setCumulativeIOTime(long _x)
	{
		cumulativeIOTime = _x;
	}

	/**
	 * An int, unlike the long counters beside it, so it holds at most 2147483647.
	 */
	private int totalIOCount;

	public int getTotalIOCount()
	{
		return totalIOCount;
	}

	public void setTotalIOCount(int _x)
	{
		totalIOCount = _x;
	}

	/**
	 * Longest and shortest samples each pair a response time with a byte count; no setter checks
	 * that the longest time is at least the shortest.
	 */
	private int longestResponseTimeMicroSeconds;

	public int getLongestResponseTimeMicroSeconds()
	{
		return longestResponseTimeMicroSeconds;
	}

	public void setLongestResponseTimeMicroSeconds(int _x)
	{
		longestResponseTimeMicroSeconds = _x;
	}

	private int longestResponseTimeBytes;

	public int getLongestResponseTimeBytes()
	{
		return longestResponseTimeBytes;
	}

	public void setLongestResponseTimeBytes(int _x)
	{
		longestResponseTimeBytes = _x;
	}

	private int shortestResponseTimeMicroSeconds;

	public int getShortestResponseTimeMicroSeconds()
	{
		return shortestResponseTimeMicroSeconds;
	}

	public void setShortestResponseTimeMicroSeconds(int _x)
	{
		shortestResponseTimeMicroSeconds = _x;
	}

	private int shortestResponseTimeBytes;

	public int getShortestResponseTimeBytes()
	{
		return shortestResponseTimeBytes;
	}

	public void setShortestResponseTimeBytes(int _x)
	{
		shortestResponseTimeBytes = _x;
	}

	/**
	 * Throughput extremes are stored as given, with no check that highest is not below lowest.
	 */
	private long highestThroughputInBytesPerSecond;

	public long getHighestThroughputInBytesPerSecond()
	{
		return highestThroughputInBytesPerSecond;
	}

	public void setHighestThroughputInBytesPerSecond(long _x)
	{
		highestThroughputInBytesPerSecond = _x;
	}

	private long lowestThroughputInBytesPerSecond;

	public long getLowestThroughputInBytesPerSecond()
	{
		return lowestThroughputInBytesPerSecond;
	}

	public void setLowestThroughputInBytesPerSecond(long _x)
	{
		lowestThroughputInBytesPerSecond = _x;
	}

	public void xdrEncode(XDROutputStream xdrs) throws RPCError
	{
		// The body order must match xdrDecode field for field. A reader that knows fewer fields
		// still works if new fields are appended, because it skips the extra bytes, but inserting
		// one earlier shifts every later field.
		int _base = xdrs.prepareLength();
		// Nested objects write their own records, so their sizes are not fixed here and the
		// offsets of later fields depend on them.
		syncType.xdrEncode(xdrs);
		xdrs.putLong(syncStartTimestamp);
		completionDetail.xdrEncode(xdrs);
		owner.xdrEncode(xdrs);
		// The two sample bounds go out as 8-byte XDR hypers, 16 bytes together.
		xdrs.putLong(sampleStartTimeSeconds);
		xdrs.putLong(sampleEndTimeSeconds);
		memberState.xdrEncode(xdrs);
		// Seven ints from here, 28 bytes in all.
		xdrs.putInt(repositoryUtilizationWarnThreshold);
		xdrs.putInt(repositoryUtilizationPercentage);
		xdrs.putInt(syncIntervalMinutes);
		xdrs.putInt(syncDurationMinutes);
		xdrs.putInt(syncCompletionTimeAlertThresholdMinutes);
		xdrs.putInt(recoveryPointAgeAlertThresholdMinutes);
		xdrs.putInt(recoveryPointAgeMinutes);
		// These last nine fields are fixed-width: 8+8+4+4+4+4+4+8+8 = 52 bytes.
		xdrs.putLong(cumulativeBytesSent);
		xdrs.putLong(cumulativeIOTime);
		xdrs.putInt(totalIOCount);
		xdrs.putInt(longestResponseTimeMicroSeconds);
		xdrs.putInt(longestResponseTimeBytes);
		xdrs.putInt(shortestResponseTimeMicroSeconds);
		xdrs.putInt(shortestResponseTimeBytes);
		xdrs.putLong(highestThroughputInBytesPerSecond);
		xdrs.putLong(lowestThroughputInBytesPerSecond);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError
	{
		// Each read runs only while the position is before _last. A body that ends right after
		// recoveryPointAgeMinutes leaves the nine later counters at their current values, zero on
		// a new instance.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last)
			syncType.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			syncStartTimestamp = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			completionDetail.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			owner.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			sampleStartTimeSeconds = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			sampleEndTimeSeconds = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			memberState.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last)
			repositoryUtilizationWarnThreshold = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			repositoryUtilizationPercentage = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			syncIntervalMinutes = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			syncDurationMinutes = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			syncCompletionTimeAlertThresholdMinutes = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			recoveryPointAgeAlertThresholdMinutes = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			recoveryPointAgeMinutes = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			cumulativeBytesSent = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			cumulativeIOTime = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			totalIOCount = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			longestResponseTimeMicroSeconds = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			longestResponseTimeBytes = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			shortestResponseTimeMicroSeconds = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			shortestResponseTimeBytes = xdrs.getInt();
		if (xdrs.getPosition() < _last)
			highestThroughputInBytesPerSecond = xdrs.getLong();
		if (xdrs.getPosition() < _last)
			lowestThroughputInBytesPerSecond = xdrs.getLong();
		// Skipping to _last drops trailing fields this class does not read, so the stream is left
		// at the start of whatever follows.
		xdrs.skip(_last - xdrs.getPosition());
	}

	private static final long serialVersionUID = 1L;
}
