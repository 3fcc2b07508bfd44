package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *
 * A mirror group sync statistics sample: the synchronization tracking statistics for
 *one sync from a primary volume perspective, gathered over one sample period.

 */
public class AsyncMirrorPrimarySyncStatisticsSample implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    
    /* Constructors */
    public AsyncMirrorPrimarySyncStatisticsSample() {
    }


    public AsyncMirrorPrimarySyncStatisticsSample(AsyncMirrorPrimarySyncStatisticsSample copyFrom) {
                       this.syncType = copyFrom.syncType;                            this.syncStartTimestamp = copyFrom.syncStartTimestamp;            this.completionDetail = copyFrom.completionDetail;                           this.owner = copyFrom.owner;            this.sampleStartTimeSeconds = copyFrom.sampleStartTimeSeconds;            this.sampleEndTimeSeconds = copyFrom.sampleEndTimeSeconds;                             this.memberState = copyFrom.memberState;                            this.repositoryUtilizationWarnThreshold = copyFrom.repositoryUtilizationWarnThreshold;            this.repositoryUtilizationPercentage = copyFrom.repositoryUtilizationPercentage;            this.syncIntervalMinutes = copyFrom.syncIntervalMinutes;            this.syncDurationMinutes = copyFrom.syncDurationMinutes;            this.syncCompletionTimeAlertThresholdMinutes = copyFrom.syncCompletionTimeAlertThresholdMinutes;            this.recoveryPointAgeAlertThresholdMinutes = copyFrom.recoveryPointAgeAlertThresholdMinutes;                             this.recoveryPointAgeMinutes = copyFrom.recoveryPointAgeMinutes;            this.cumulativeBytesSent = copyFrom.cumulativeBytesSent;            this.cumulativeIOTime = copyFrom.cumulativeIOTime;                            this.totalIOCount = copyFrom.totalIOCount;                             this.longestResponseTimeMicroSeconds = copyFrom.longestResponseTimeMicroSeconds;            this.longestResponseTimeBytes = copyFrom.longestResponseTimeBytes;                             this.shortestResponseTimeMicroSeconds = copyFrom.shortestResponseTimeMicroSeconds;            this.shortestResponseTimeBytes = copyFrom.shortestResponseTimeBytes;            this.highestThroughputInBytesPerSecond = copyFrom.highestThroughputInBytesPerSecond;            this.lowestThroughputInBytesPerSecond = copyFrom.lowestThroughputInBytesPerSecond; 
    }

    
    private AsyncMirrorSyncType   syncType = new AsyncMirrorSyncType();            // The type of sync this sample represents
        
    public AsyncMirrorSyncType getSyncType() {
        return syncType;
    }

    public void setSyncType(AsyncMirrorSyncType syncType) {
        this.syncType = syncType;
    }

    
    private long                  syncStartTimestamp;                            // timestamp value - the date/time of day when the sync started.
        
    public long getSyncStartTimestamp() {
        return syncStartTimestamp;
    }

    public void setSyncStartTimestamp(long syncStartTimestamp) {
        this.syncStartTimestamp = syncStartTimestamp;
    }

    
    private AsyncMirrorSyncCompletionDetail completionDetail = new AsyncMirrorSyncCompletionDetail();                           // How the sync completed
        
    public AsyncMirrorSyncCompletionDetail getCompletionDetail() {
        return completionDetail;
    }

    public void setCompletionDetail(AsyncMirrorSyncCompletionDetail completionDetail) {
        this.completionDetail = completionDetail;
    }

    
    private ControllerRef         owner = new ControllerRef();                                   // The controller which owns the volume which experienced this sync
        
    public ControllerRef getOwner() {
        return owner;
    }

    public void setOwner(ControllerRef owner) {
        this.owner = owner;
    }

    
    private long                  sampleStartTimeSeconds;                        // value timestamp - The date/time of day when sampling for this sample period began
        
    public long getSampleStartTimeSeconds() {
        return sampleStartTimeSeconds;
    }

    public void setSampleStartTimeSeconds(long sampleStartTimeSeconds) {
        this.sampleStartTimeSeconds = sampleStartTimeSeconds;
    }

    
    private long                  sampleEndTimeSeconds;                          // value timestamp - The date/time of day when sampling for this sample period ended
        
    public long getSampleEndTimeSeconds() {
        return sampleEndTimeSeconds;
    }

    public void setSampleEndTimeSeconds(long sampleEndTimeSeconds) {
        this.sampleEndTimeSeconds = sampleEndTimeSeconds;
    }

    
    private AsyncMirrorGroupMemberState memberState = new AsyncMirrorGroupMemberState();                                   // The current sync state of the member
        
    public AsyncMirrorGroupMemberState getMemberState() {
        return memberState;
    }

    public void setMemberState(AsyncMirrorGroupMemberState memberState) {
        this.memberState = memberState;
    }

    
    private int                   repositoryUtilizationWarnThreshold;            // Reflects the maximum repository capacity utilization threshold above which a warning is generated.
        
    public int getRepositoryUtilizationWarnThreshold() {
        return repositoryUtilizationWarnThreshold;
    }

    public void setRepositoryUtilizationWarnThreshold(int repositoryUtilizationWarnThreshold) {
        this.repositoryUtilizationWarnThreshold = repositoryUtilizationWarnThreshold;
    }

    
    private int                   repositoryUtilizationPercentage;               // Reflects the actual repository capacity utilization at the time of the sample.
        
    public int getRepositoryUtilizationPercentage() {
        return repositoryUtilizationPercentage;
    }

    public void setRepositoryUtilizationPercentage(int repositoryUtilizationPercentage) {
        this.repositoryUtilizationPercentage = repositoryUtilizationPercentage;
    }

    
    private int                   syncIntervalMinutes;                           // value - The number of minutes between the previous sync and this sync's start
        
    public int getSyncIntervalMinutes() {
        return syncIntervalMinutes;
    }

    public void setSyncIntervalMinutes(int syncIntervalMinutes) {
        this.syncIntervalMinutes = syncIntervalMinutes;
    }

    
    private int                   syncDurationMinutes;                           // value - The number of minutes it took to complete or cancel this sync once started
        
    public int getSyncDurationMinutes() {
        return syncDurationMinutes;
    }

    public void setSyncDurationMinutes(int syncDurationMinutes) {
        this.syncDurationMinutes = syncDurationMinutes;
    }

    
    private int                   syncCompletionTimeAlertThresholdMinutes;       // value - The number of minutes the user defined the sync needed to be completed within.
        
    public int getSyncCompletionTimeAlertThresholdMinutes() {
        return syncCompletionTimeAlertThresholdMinutes;
    }

    public void setSyncCompletionTimeAlertThresholdMinutes(int syncCompletionTimeAlertThresholdMinutes) {
        this.syncCompletionTimeAlertThresholdMinutes = syncCompletionTimeAlertThresholdMinutes;
    }

    
    private int                   recoveryPointAgeAlertThresholdMinutes;         // The maximum allowable age of the recovery point defined by the user
        
    public int getRecoveryPointAgeAlertThresholdMinutes() {
        return recoveryPointAgeAlertThresholdMinutes;
    }

    public void setRecoveryPointAgeAlertThresholdMinutes(int recoveryPointAgeAlertThresholdMinutes) {
        this.recoveryPointAgeAlertThresholdMinutes = recoveryPointAgeAlertThresholdMinutes;
    }

    
    private int                   recoveryPointAgeMinutes;                       // Reflects the actual age of the recovery point when the sample was taken, measured in minutes
        
    public int getRecoveryPointAgeMinutes() {
        return recoveryPointAgeMinutes;
    }

    public void setRecoveryPointAgeMinutes(int recoveryPointAgeMinutes) {
        this.recoveryPointAgeMinutes = recoveryPointAgeMinutes;
    }

    
    private long                  cumulativeBytesSent;                           // The cumulative bytes sent throughout the sync.
        
    public long getCumulativeBytesSent() {
        return cumulativeBytesSent;
    }

    public void setCumulativeBytesSent(long cumulativeBytesSent) {
        this.cumulativeBytesSent = cumulativeBytesSent;
    }

    
    private long                  cumulativeIOTime;                              // The cumulative elapsed time taken to send data over the course of the sync.
        
    public long getCumulativeIOTime() {
        return cumulativeIOTime;
    }

    public void setCumulativeIOTime(long cumulativeIOTime) {
        this.cumulativeIOTime = cumulativeIOTime;
    }

    
    private int                   totalIOCount;                                  // The total number of data transfers completed throughout the course of the sync.
        
    public int getTotalIOCount() {
        return totalIOCount;
    }

    public void setTotalIOCount(int totalIOCount) {
        this.totalIOCount = totalIOCount;
    }

    
    private int                   longestResponseTimeMicroSeconds;               // The longest elapsed time reported in a transfer during the course of the sync, reported in microseconds.
        
    public int getLongestResponseTimeMicroSeconds() {
        return longestResponseTimeMicroSeconds;
    }

    public void setLongestResponseTimeMicroSeconds(int longestResponseTimeMicroSeconds) {
        this.longestResponseTimeMicroSeconds = longestResponseTimeMicroSeconds;
    }

    
    private int                   longestResponseTimeBytes;                      // The number of bytes transferred in the longest response time reported during the course of the sync.
        
    public int getLongestResponseTimeBytes() {
        return longestResponseTimeBytes;
    }

    public void setLongestResponseTimeBytes(int longestResponseTimeBytes) {
        this.longestResponseTimeBytes = longestResponseTimeBytes;
    }

    
    private int                   shortestResponseTimeMicroSeconds;              // The shortest elapsed time reported in a transfer during the course of the sync, reported in microseconds.
        
    public int getShortestResponseTimeMicroSeconds() {
        return shortestResponseTimeMicroSeconds;
    }

    public void setShortestResponseTimeMicroSeconds(int shortestResponseTimeMicroSeconds) {
        this.shortestResponseTimeMicroSeconds = shortestResponseTimeMicroSeconds;
    }

    
    private int                   shortestResponseTimeBytes;                     // The number of bytes transferred in the shortest response time reported during the course of the sync.
        
    public int getShortestResponseTimeBytes() {
        return shortestResponseTimeBytes;
    }

    public void setShortestResponseTimeBytes(int shortestResponseTimeBytes) {
        this.shortestResponseTimeBytes = shortestResponseTimeBytes;
    }

    
    private long                  highestThroughputInBytesPerSecond;             // The maximum data transfer rate, reported in bytes per second, observed during the course of the sync.
        
    public long getHighestThroughputInBytesPerSecond() {
        return highestThroughputInBytesPerSecond;
    }

    public void setHighestThroughputInBytesPerSecond(long highestThroughputInBytesPerSecond) {
        this.highestThroughputInBytesPerSecond = highestThroughputInBytesPerSecond;
    }

    
    private long                  lowestThroughputInBytesPerSecond;              // The minimum data transfer rate, reported in bytes per second, observed during the course of the sync.
        
    public long getLowestThroughputInBytesPerSecond() {
        return lowestThroughputInBytesPerSecond;
    }

    public void setLowestThroughputInBytesPerSecond(long lowestThroughputInBytesPerSecond) {
        this.lowestThroughputInBytesPerSecond = lowestThroughputInBytesPerSecond;
    }

    
/* XDR encode/decode */
    @Override
        public void xdrEncode(XDROutputStream out) throws RPCError
        {
            // encode the length
            int length = out.prepareLength();

            // encode each field
            syncType.xdrEncode(out);                                   // The type of sync this sample represents
            out.putLong(syncStartTimestamp);                           // timestamp value - the date/time of day when the sync started.
            completionDetail.xdrEncode(out);                           // How the sync completed
            owner.xdrEncode(out);                                      // The controller which owns the volume which experienced this sync
            out.putLong(sampleStartTimeSeconds);                       // value timestamp - The date/time of day when sampling for this sample period began
            out.putLong(sampleEndTimeSeconds);                         // value timestamp - The date/time of day when sampling for this sample period ended
            memberState.xdrEncode(out);                                // The current sync state of the member
            out.putInt(repositoryUtilizationWarnThreshold);            // Reflects the maximum repository capacity utilization threshold above which a warning is generated.
            out.putInt(repositoryUtilizationPercentage);               // Reflects the actual repository capacity utilization at the time of the sample.
            out.putInt(syncIntervalMinutes);                           // value - The number of minutes between the previous sync and this sync's start
            out.putInt(syncDurationMinutes);                           // value - The number of minutes it took to complete or cancel this sync once started
            out.putInt(syncCompletionTimeAlertThresholdMinutes);       // value - The number of minutes the user defined the sync needed to be completed within.
            out.putInt(recoveryPointAgeAlertThresholdMinutes);         // The maximum allowable age of the recovery point defined by the user
            out.putInt(recoveryPointAgeMinutes);                       // Reflects the actual age of the recovery point when the sample was taken, measured in minutes
            out.putLong(cumulativeBytesSent);                          // The cumulative bytes sent throughout the sync.
            out.putLong(cumulativeIOTime);                             // The cumulative elapsed time taken to send data over the course of the sync.
            out.putInt(totalIOCount);                                  // The total number of data transfers completed throughout the course of the sync.
            out.putInt(longestResponseTimeMicroSeconds);               // The longest elapsed time reported in a transfer during the course of the sync, reported in microseconds.
            out.putInt(longestResponseTimeBytes);                      // The number of bytes transferred in the longest response time reported during the course of the sync.
            out.putInt(shortestResponseTimeMicroSeconds);              // The shortest elapsed time reported in a transfer during the course of the sync, reported in microseconds.
            out.putInt(shortestResponseTimeBytes);                     // The number of bytes transferred in the shortest response time reported during the course of the sync.
            out.putLong(highestThroughputInBytesPerSecond);            // The maximum data transfer rate, reported in bytes per second, observed during the course of the sync.
            out.putLong(lowestThroughputInBytesPerSecond);             // The minimum data transfer rate, reported in bytes per second, observed during the course of the sync.

            // Store (rewrite) the length of the items.
            out.setLength(length);
        }

        @Override
        public void xdrDecode(XDRInputStream in) throws RPCError
        {
            // decode the length
            int end = in.getInt() + in.getPosition();

            // decode each field
                if (in.getPosition() < end) {              this.syncType.xdrDecode(in);                                            }                     if (in.getPosition() < end) {              this.syncStartTimestamp                      = in.getLong();                                            }                     if (in.getPosition() < end) {              this.completionDetail.xdrDecode(in);                                            }                     if (in.getPosition() < end) {              this.owner.xdrDecode(in);                                            }                     if (in.getPosition() < end) {              this.sampleStartTimeSeconds = in.getLong();                                            }                     if (in.getPosition() < end) {              this.sampleEndTimeSeconds                       = in.getLong();                                            }                     if (in.getPosition() < end) {              this.memberState.xdrDecode(in);                                            }                     if (in.getPosition() < end) {              this.repositoryUtilizationWarnThreshold      = in.getInt();                                            }                     if (in.getPosition() < end) {              this.repositoryUtilizationPercentage         = in.getInt();                                            }                     if (in.getPosition() < end) {              this.syncIntervalMinutes                     = in.getInt();                                            }                     if (in.getPosition() < end) {              this.syncDurationMinutes                     = in.getInt();                                            }                     if (in.getPosition() < end) {              this.syncCompletionTimeAlertThresholdMinutes = in.getInt();                                            }                     if (in.getPosition() < end) {              this.recoveryPointAgeAlertThresholdMinutes   = in.getInt();                                            }                     if (in.getPosition() < end) {              this.recoveryPointAgeMinutes                 = in.getInt();                                            }                     if (in.getPosition() < end) {              this.cumulativeBytesSent      = in.getLong();                                            }                     if (in.getPosition() < end) {              this.cumulativeIOTime         = in.getLong();                                            }                     if (in.getPosition() < end) {              this.totalIOCount                                  = in.getInt();                                            }                     if (in.getPosition() < end) {              this.longestResponseTimeMicroSeconds         = in.getInt();                                            }                     if (in.getPosition() < end) {              this.longestResponseTimeBytes                      = in.getInt();                                            }                     if (in.getPosition() < end) {              this.shortestResponseTimeMicroSeconds        = in.getInt();                                            }                     if (in.getPosition() < end) {              this.shortestResponseTimeBytes               = in.getInt();                                            }                     if (in.getPosition() < end) {              this.highestThroughputInBytesPerSecond = in.getLong();                                            }                     if (in.getPosition() < end) {              this.lowestThroughputInBytesPerSecond         = in.getLong();                                            }                      
            // Skip remaining bytes.
            in.skip(end - in.getPosition());
        }

}
