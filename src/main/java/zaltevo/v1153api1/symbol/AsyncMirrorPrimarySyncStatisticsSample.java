package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** 
 * Mirror Sync Statistics. 
 *
 *
 * @see ControllerRef
 * @see AsyncMirrorGroupMemberState
 */
public class AsyncMirrorPrimarySyncStatisticsSample implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;
	
	public AsyncMirrorPrimarySyncStatisticsSample() {}

    public AsyncMirrorPrimarySyncStatisticsSample(AsyncMirrorPrimarySyncStatisticsSample original) {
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
    
    /** Sync Type. */
    private AsyncMirrorSyncType syncType = new AsyncMirrorSyncType();

    /**
     * Member variable syncType accessor method.
     *
     * @return syncType
     */
    public AsyncMirrorSyncType getSyncType() {
        return syncType;
    }

    /**
     * syncType member variable setter.
     *
     * @param _x syncType to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setSyncType(AsyncMirrorSyncType _x) {
        syncType = _x;
        return this;
    }

    /** Sync Start Timestamp. */
    private long syncStartTimestamp;

    /**
     * Member variable syncStartTimestamp accessor method.
     *
     * @return syncStartTimestamp
     */
    public long getSyncStartTimestamp() {
        return syncStartTimestamp;
    }

    /**
     * syncStartTimestamp member variable setter.
     *
     * @param _x syncStartTimestamp to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setSyncStartTimestamp(long _x) {
        syncStartTimestamp = _x;
        return this;
    }

    /** Sync completion details. */
    private AsyncMirrorSyncCompletionDetail completionDetail = new AsyncMirrorSyncCompletionDetail();

    /**
     * Member variable completionDetail accessor method.
     *
     * @return completionDetail
     */
    public AsyncMirrorSyncCompletionDetail getCompletionDetail() {
        return completionDetail;
    }

    /**
     * completionDetail member variable setter.
     *
     * @param _x completionDetail to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setCompletionDetail(AsyncMirrorSyncCompletionDetail _x) {
        completionDetail = _x;
        return this;
    }
    
    /** Owner Controller unit. */
    private ControllerRef owner = new ControllerRef();
    
    /**
     * Member variable owner accessor method.
     *
     * @return owner
     */
    public ControllerRef getOwner() {
        return owner;
    }

    /**
     * owner member variable setter.
     *
     * @param _x owner to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setOwner(ControllerRef _x) {
        owner = _x;
        return this;
    }

    /** Sample start Time In Seconds. */
    private long sampleStartTimeSeconds;
    
    /**
     * Member variable sampleStartTimeSeconds accessor method.
     *
     * @return sampleStartTimeSeconds
     */
    public long getSampleStartTimeSeconds() {
        return sampleStartTimeSeconds;
    }

    /**
     * sampleStartTimeSeconds member variable setter.
     *
     * @param _x sampleStartTimeSeconds to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setSampleStartTimeSeconds(long _x) {
        sampleStartTimeSeconds = _x;
        return this;
    }
    
    /** Sample end Time In Seconds. */
    private long sampleEndTimeSeconds;
    
    /**
     * Member variable sampleEndTimeSeconds accessor method.
     *
     * @return sampleEndTimeSeconds
     */
    public long getSampleEndTimeSeconds() {
        return sampleEndTimeSeconds;
    }

    /**
     * sampleEndTimeSeconds member variable setter.
     *
     * @param _x sampleEndTimeSeconds to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setSampleEndTimeSeconds(long _x) {
        sampleEndTimeSeconds = _x;
        return this;
    }
    
    /** Mirror group member state. */
    private AsyncMirrorGroupMemberState memberState = new AsyncMirrorGroupMemberState();
    
    /**
     * Member variable memberState accessor method.
     *
     * @return memberState
     */
    public AsyncMirrorGroupMemberState getMemberState() {
        return memberState;
    }

    /**
     * memberState member variable setter.
     *
     * @param _x memberState to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setMemberState(AsyncMirrorGroupMemberState _x) {
        memberState = _x;
        return this;
    }

    /** The warning threshold for the repository utilization for this mirror. */
    private int repositoryUtilizationWarnThreshold;
    
    /**
     * Member variable repositoryUtilizationWarnThreshold accessor method.
     *
     * @return repositoryUtilizationWarnThreshold
     */
    public int getRepositoryUtilizationWarnThreshold() {
        return repositoryUtilizationWarnThreshold;
    }

    /**
     * repositoryUtilizationWarnThreshold member variable setter.
     *
     * @param _x repositoryUtilizationWarnThreshold to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setRepositoryUtilizationWarnThreshold(int _x) {
        repositoryUtilizationWarnThreshold = _x;
        return this;
    }
    
    /** The percentage out of 100 of repository actually in use. */
    private int repositoryUtilizationPercentage;
    
    /**
     * Member variable repositoryUtilizationPercentage accessor method.
     *
     * @return repositoryUtilizationPercentage
     */
    public int getRepositoryUtilizationPercentage() {
        return repositoryUtilizationPercentage;
    }

    /**
     * repositoryUtilizationPercentage member variable setter.
     *
     * @param _x repositoryUtilizationPercentage to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setRepositoryUtilizationPercentage(int _x) {
        repositoryUtilizationPercentage = _x;
        return this;
    }

    /** The configured interval for asynchronous mirror synchronization. */
    private int syncIntervalMinutes;
    
    /**
     * Member variable syncIntervalMinutes accessor method.
     *
     * @return syncIntervalMinutes
     */
    public int getSyncIntervalMinutes() {
        return syncIntervalMinutes;
    }

    /**
     * syncIntervalMinutes member variable setter.
     *
     * @param _x syncIntervalMinutes to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setSyncIntervalMinutes(int _x) {
        syncIntervalMinutes = _x;
        return this;
    }
    
    /** For the expired interval only, the number of minutes spent synchronizing. */
    private int syncDurationMinutes;
    
    /**
     * Member variable syncDurationMinutes accessor method.
     *
     * @return syncDurationMinutes
     */
    public int getSyncDurationMinutes() {
        return syncDurationMinutes;
    }

    /**
     * syncDurationMinutes member variable setter.
     *
     * @param _x syncDurationMinutes to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setSyncDurationMinutes(int _x) {
        syncDurationMinutes = _x;
        return this;
    }

    /** The threshold for mirror synchronization completion assigned to this mirror. */
    private int syncCompletionTimeAlertThresholdMinutes;
    
    /**
     * Member variable syncCompletionTimeAlertThresholdMinutes accessor method.
     *
     * @return syncCompletionTimeAlertThresholdMinutes
     */
    public int getSyncCompletionTimeAlertThresholdMinutes() {
        return syncCompletionTimeAlertThresholdMinutes;
    }

    /**
     * syncCompletionTimeAlertThresholdMinutes member variable setter.
     *
     * @param _x syncCompletionTimeAlertThresholdMinutes to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setSyncCompletionTimeAlertThresholdMinutes(int _x) {
        syncCompletionTimeAlertThresholdMinutes = _x;
        return this;
    }
    
    /** The threshold for the age of the most recently synchronized data assigned to this mirror. */
    private int recoveryPointAgeAlertThresholdMinutes;
    
    /**
     * Member variable recoveryPointAgeAlertThresholdMinutes accessor method.
     *
     * @return recoveryPointAgeAlertThresholdMinutes
     */
    public int getRecoveryPointAgeAlertThresholdMinutes() {
        return recoveryPointAgeAlertThresholdMinutes;
    }

    /**
     * recoveryPointAgeAlertThresholdMinutes member variable setter.
     *
     * @param _x recoveryPointAgeAlertThresholdMinutes to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setRecoveryPointAgeAlertThresholdMinutes(int _x) {
        recoveryPointAgeAlertThresholdMinutes = _x;
        return this;
    }
    
    /** The age of the most recently synchronized data, in minutes. */
    private int recoveryPointAgeMinutes;
    
    /**
     * Member variable recoveryPointAgeMinutes accessor method.
     *
     * @return recoveryPointAgeMinutes
     */
    public int getRecoveryPointAgeMinutes() {
        return recoveryPointAgeMinutes;
    }

    /**
     * recoveryPointAgeMinutes member variable setter.
     *
     * @param _x recoveryPointAgeMinutes to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setRecoveryPointAgeMinutes(int _x) {
        recoveryPointAgeMinutes = _x;
        return this;
    }
    
    /** The cumulative number of bytes sent to the secondary mirror during the lifetime of the mirror relationship. */
    private long cumulativeBytesSent;
    
    /**
     * Member variable cumulativeBytesSent accessor method.
     *
     * @return cumulativeBytesSent
     */
    public long getCumulativeBytesSent() {
        return cumulativeBytesSent;
    }

    /**
     * cumulativeBytesSent member variable setter.
     *
     * @param _x cumulativeBytesSent to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setCumulativeBytesSent(long _x) {
        cumulativeBytesSent = _x;
        return this;
    }
    
    /** The cumulative I/O time. */
    private long cumulativeIOTime;
    
    /**
     * Member variable cumulativeIOTime accessor method.
     *
     * @return cumulativeIOTime
     */
    public long getCumulativeIOTime() {
        return cumulativeIOTime;
    }

    /**
     * cumulativeIOTime member variable setter.
     *
     * @param _x cumulativeIOTime to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setCumulativeIOTime(long _x) {
        cumulativeIOTime = _x;
        return this;
    }
    
    /** The total number of I/Os. */
    private int totalIOCount;
    
    /**
     * Member variable totalIOCount accessor method.
     *
     * @return totalIOCount
     */
    public int getTotalIOCount() {
        return totalIOCount;
    }

    /**
     * totalIOCount member variable setter.
     *
     * @param _x totalIOCount to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setTotalIOCount(int _x) {
        totalIOCount = _x;
        return this;
    }
    
    /** The longest response time from a successful I/O. */
    private int longestResponseTimeMicroSeconds;
    
    /**
     * Member variable longestResponseTimeMicroSeconds accessor method.
     *
     * @return longestResponseTimeMicroSeconds
     */
    public int getLongestResponseTimeMicroSeconds() {
        return longestResponseTimeMicroSeconds;
    }

    /**
     * longestResponseTimeMicroSeconds member variable setter.
     *
     * @param _x longestResponseTimeMicroSeconds to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setLongestResponseTimeMicroSeconds(int _x) {
        longestResponseTimeMicroSeconds = _x;
        return this;
    }
    
    /** The number of bytes transferred for the slowest successful I/O. */
    private int longestResponseTimeBytes;
    
    /**
     * Member variable longestResponseTimeBytes accessor method.
     *
     * @return longestResponseTimeBytes
     */
    public int getLongestResponseTimeBytes() {
        return longestResponseTimeBytes;
    }

    /**
     * longestResponseTimeBytes member variable setter.
     *
     * @param _x longestResponseTimeBytes to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setLongestResponseTimeBytes(int _x) {
        longestResponseTimeBytes = _x;
        return this;
    }
    
    /** The time needed for the fastest I/O. */
    private int shortestResponseTimeMicroSeconds;
    
    /**
     * Member variable shortestResponseTimeMicroSeconds accessor method.
     *
     * @return shortestResponseTimeMicroSeconds
     */
    public int getShortestResponseTimeMicroSeconds() {
        return shortestResponseTimeMicroSeconds;
    }

    /**
     * shortestResponseTimeMicroSeconds member variable setter.
     *
     * @param _x shortestResponseTimeMicroSeconds to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setShortestResponseTimeMicroSeconds(int _x) {
        shortestResponseTimeMicroSeconds = _x;
        return this;
    }
    
    /** The number of bytes transferred for the fastest successful I/O. */
    private int shortestResponseTimeBytes;
    
    /**
     * Member variable shortestResponseTimeBytes accessor method.
     *
     * @return shortestResponseTimeBytes
     */
    public int getShortestResponseTimeBytes() {
        return shortestResponseTimeBytes;
    }

    /**
     * shortestResponseTimeBytes member variable setter.
     *
     * @param _x shortestResponseTimeBytes to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setShortestResponseTimeBytes(int _x) {
        shortestResponseTimeBytes = _x;
        return this;
    }
    
    /** The largest observed amount of data transferred in a second out of the mirror. */
    private long highestThroughputInBytesPerSecond;
    
    /**
     * Member variable highestThroughputInBytesPerSecond accessor method.
     *
     * @return highestThroughputInBytesPerSecond
     */
    public long getHighestThroughputInBytesPerSecond() {
        return highestThroughputInBytesPerSecond;
    }

    /**
     * highestThroughputInBytesPerSecond member variable setter.
     *
     * @param _x highestThroughputInBytesPerSecond to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setHighestThroughputInBytesPerSecond(long _x) {
        highestThroughputInBytesPerSecond = _x;
        return this;
    }
    
    /** The smallest observed amount of data transferred in a second out of the mirror. */
    private long lowestThroughputInBytesPerSecond;
    
    /**
     * Member variable lowestThroughputInBytesPerSecond accessor method.
     *
     * @return lowestThroughputInBytesPerSecond
     */
    public long getLowestThroughputInBytesPerSecond() {
        return lowestThroughputInBytesPerSecond;
    }

    /**
     * lowestThroughputInBytesPerSecond member variable setter.
     *
     * @param _x lowestThroughputInBytesPerSecond to set
     * @return AsyncMirrorPrimarySyncStatisticsSample
     */
    public AsyncMirrorPrimarySyncStatisticsSample setLowestThroughputInBytesPerSecond(long _x) {
        lowestThroughputInBytesPerSecond = _x;
        return this;
    }

    /**
     * XDR encoding routine.
     *
     * @param xdrs XDR output Stream
     * @throws RPCError error encoding
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws zaltevo.v1153api1.jrpc.RPCError {
        int _base = xdrs.prepareLength();

        syncType.xdrEncode(xdrs);

        xdrs.putLong(syncStartTimestamp);

        completionDetail.xdrEncode(xdrs);

        owner.xdrEncode(xdrs);

        xdrs.putLong(sampleStartTimeSeconds);

        xdrs.putLong(sampleEndTimeSeconds);

        memberState.xdrEncode(xdrs);

        xdrs.putInt(repositoryUtilizationWarnThreshold);

        xdrs.putInt(repositoryUtilizationPercentage);

        xdrs.putInt(syncIntervalMinutes);

        xdrs.putInt(syncDurationMinutes);

        xdrs.putInt(syncCompletionTimeAlertThresholdMinutes);

        xdrs.putInt(recoveryPointAgeAlertThresholdMinutes);

        xdrs.putInt(recoveryPointAgeMinutes);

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

    /**
     * XDR decoding routine.
     *
     * @param xdrs XDR input Stream
     * @throws RPCError error decoding
     */
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws zaltevo.v1153api1.jrpc.RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            syncType.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            syncStartTimestamp = xdrs.getLong();
        }

        if (xdrs.getPosition() < _last) {
            completionDetail.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            owner.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
        	sampleStartTimeSeconds = xdrs.getLong();
        }

        if (xdrs.getPosition() < _last) {
        	sampleEndTimeSeconds = xdrs.getLong();
        }

        if (xdrs.getPosition() < _last) {
            memberState.xdrDecode(xdrs);
        }

        if (xdrs.getPosition() < _last) {
            repositoryUtilizationWarnThreshold = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            repositoryUtilizationPercentage = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            syncIntervalMinutes = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            syncDurationMinutes = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            syncCompletionTimeAlertThresholdMinutes = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            recoveryPointAgeAlertThresholdMinutes = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            recoveryPointAgeMinutes = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            cumulativeBytesSent = xdrs.getLong();
        }
    
        if (xdrs.getPosition() < _last) {
            cumulativeIOTime = xdrs.getLong();
        }

        if (xdrs.getPosition() < _last) {
            totalIOCount = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            longestResponseTimeMicroSeconds = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            longestResponseTimeBytes = xdrs.getInt();
        }
        
        if (xdrs.getPosition() < _last) {
            shortestResponseTimeMicroSeconds = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
            shortestResponseTimeBytes = xdrs.getInt();
        }

        if (xdrs.getPosition() < _last) {
        	highestThroughputInBytesPerSecond = xdrs.getLong();
        }

        if (xdrs.getPosition() < _last) {
        	lowestThroughputInBytesPerSecond = xdrs.getLong();
        }

        xdrs.skip(_last - xdrs.getPosition());
    }
}
