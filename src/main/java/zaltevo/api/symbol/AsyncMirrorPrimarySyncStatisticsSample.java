/*
 * Holds one sample of synchronization statistics for an asynchronous mirror: what kind of sync
 * ran, how it finished, repository use, alert thresholds, and I/O counts and timings. Each field
 * has a getter and a setter that returns this, so a producer can build a whole sample in one
 * chained expression. No method reads or checks another field, so any relation between values is
 * the caller's to keep.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Mirror Sync Statistics. @see ControllerRef @see AsyncMirrorGroupMemberState
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(134)
public class AsyncMirrorPrimarySyncStatisticsSample implements Serializable {

    /**
     * Starts at AsyncMirrorSyncType.__UNDEFINED rather than null, so a sample that never had its
     * type set still returns a constant.
     */
    @ApiModelProperty(value = "Sync Type.", required = true)
    @XmlElement(required = true)
    private AsyncMirrorSyncType syncType = AsyncMirrorSyncType.__UNDEFINED;

    /**
     * A long with no unit stated in this class. The setter stores whatever value it is given.
     */
    @ApiModelProperty(value = "Sync Start Timestamp.", required = true)
    @XmlElement(required = true)
    private long syncStartTimestamp;

    /**
     * Unlike the enum fields, this nested object has no default and stays null until
     * setCompletionDetail is called. A reader should check for null before calling
     * getCompletionType or getTerminationReason on it.
     */
    @ApiModelProperty(value = "Sync completion details.", required = true)
    @XmlElement(required = true)
    private AsyncMirrorSyncCompletionDetail completionDetail;

    /**
     * Held as a plain String reference to the owning controller. The class does not parse it or
     * compare it with anything.
     */
    @ApiModelProperty(value = "Owner Controller unit.", required = true)
    @XmlElement(required = true)
    private String owner;

    /**
     * The window a sample covers runs from this value to sampleEndTimeSeconds. No length is
     * computed here, so a reader subtracts: for example, 3900 minus 3600 gives a 300-second
     * window. Nothing orders the two values.
     */
    @ApiModelProperty(value = "Sample start Time In Seconds.", required = true)
    @XmlElement(required = true)
    private long sampleStartTimeSeconds;

    @ApiModelProperty(value = "Sample end Time In Seconds.", required = true)
    @XmlElement(required = true)
    private long sampleEndTimeSeconds;

    /**
     * Defaults to AsyncMirrorGroupMemberState.__UNDEFINED so that the getter does not return null
     * on a new object.
     */
    @ApiModelProperty(value = "Mirror group member state.", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupMemberState memberState = AsyncMirrorGroupMemberState.__UNDEFINED;

    /**
     * The threshold and the percentage are separate ints, and the class never compares them. Any
     * warning decision, such as 85 in use against a threshold of 80, is made by the code that
     * reads the sample.
     */
    @ApiModelProperty(value = "The warning threshold for the repository utilization for this mirror.", required = true)
    @XmlElement(required = true)
    private int repositoryUtilizationWarnThreshold;

    /**
     * Stored as given; the setter accepts any int, so the 0 to 100 range is kept only by whoever
     * fills this in.
     */
    @ApiModelProperty(value = "The percentage out of 100 of repository actually in use.", required = true)
    @XmlElement(required = true)
    private int repositoryUtilizationPercentage;

    /**
     * The configured interval and the duration actually spent are both whole minutes in ints, so
     * any part of a minute is lost before the values reach this object.
     */
    @ApiModelProperty(value = "The configured interval for asynchronous mirror synchronization.", required = true)
    @XmlElement(required = true)
    private int syncIntervalMinutes;

    /**
     * Counts only minutes from the expired interval. A value greater than syncIntervalMinutes is
     * not rejected here.
     */
    @ApiModelProperty(value = "For the expired interval only, the number of minutes spent synchronizing.", required = true)
    @XmlElement(required = true)
    private int syncDurationMinutes;

    /**
     * The two alert thresholds and recoveryPointAgeMinutes share a unit. Comparing
     * recoveryPointAgeMinutes with recoveryPointAgeAlertThresholdMinutes, for example 45 against
     * 30, is left to callers; this class stores all three independently.
     */
    @ApiModelProperty(value = "The threshold for mirror synchronization completion assigned to this mirror.", required = true)
    @XmlElement(required = true)
    private int syncCompletionTimeAlertThresholdMinutes;

    @ApiModelProperty(value = "The threshold for the age of the most recently synchronized data assigned to this mirror.", required = true)
    @XmlElement(required = true)
    private int recoveryPointAgeAlertThresholdMinutes;

    /**
     * The age of the latest synchronized data, which a reader sets beside
     * recoveryPointAgeAlertThresholdMinutes.
     */
    @ApiModelProperty(value = "The age of the most recently synchronized data, in minutes.", required = true)
    @XmlElement(required = true)
    private int recoveryPointAgeMinutes;

    /**
     * A long because the count covers the whole lifetime of the relationship. An int would top out
     * at 2147483647 bytes, roughly 2 GiB.
     */
    @ApiModelProperty(value = "The cumulative number of bytes sent to the secondary mirror during the lifetime of the mirror relationship.", required = true)
    @XmlElement(required = true)
    private long cumulativeBytesSent;

    /**
     * A long with no time unit stated in this class. It is paired with totalIOCount, which is only
     * an int.
     */
    @ApiModelProperty(value = "The cumulative I/O time.", required = true)
    @XmlElement(required = true)
    private long cumulativeIOTime;

    /**
     * An int, so the count cannot exceed 2147483647, and the setter stores any value as given.
     */
    @ApiModelProperty(value = "The total number of I/Os.", required = true)
    @XmlElement(required = true)
    private int totalIOCount;

    /**
     * An int count of microseconds tops out at 2147483647, about 2147 seconds. The matching byte
     * count sits in longestResponseTimeBytes.
     */
    @ApiModelProperty(value = "The longest response time from a successful I/O.", required = true)
    @XmlElement(required = true)
    private int longestResponseTimeMicroSeconds;

    /**
     * Describes the same I/O as longestResponseTimeMicroSeconds; the two are set through separate
     * calls, so the caller must keep them paired.
     */
    @ApiModelProperty(value = "The number of bytes transferred for the slowest successful I/O.", required = true)
    @XmlElement(required = true)
    private int longestResponseTimeBytes;

    /**
     * The counterpart of the longest-response pair. Nothing here checks that it is at most
     * longestResponseTimeMicroSeconds.
     */
    @ApiModelProperty(value = "The time needed for the fastest I/O.", required = true)
    @XmlElement(required = true)
    private int shortestResponseTimeMicroSeconds;

    /**
     * An int byte count that pairs with shortestResponseTimeMicroSeconds in the same way that
     * longestResponseTimeBytes pairs with the longest time.
     */
    @ApiModelProperty(value = "The number of bytes transferred for the fastest successful I/O.", required = true)
    @XmlElement(required = true)
    private int shortestResponseTimeBytes;

    /**
     * Throughput peaks are longs in bytes per second. The highest and lowest values are stored
     * independently, with no check that the highest is at least the lowest.
     */
    @ApiModelProperty(value = "The largest observed amount of data transferred in a second out of the mirror.", required = true)
    @XmlElement(required = true)
    private long highestThroughputInBytesPerSecond;

    @ApiModelProperty(value = "The smallest observed amount of data transferred in a second out of the mirror.", required = true)
    @XmlElement(required = true)
    private long lowestThroughputInBytesPerSecond;

    public AsyncMirrorSyncType getSyncType() {
        return syncType;
    }

    /**
     * Every setter in this class follows this shape: it assigns the field and returns the same
     * instance. For example, new
     * AsyncMirrorPrimarySyncStatisticsSample().setSyncDurationMinutes(4).setSyncIntervalMinutes(10)
     * yields one object with both fields set.
     */
    public AsyncMirrorPrimarySyncStatisticsSample setSyncType(AsyncMirrorSyncType x) {
        this.syncType = x;
        return this;
    }

    public long getSyncStartTimestamp() {
        return syncStartTimestamp;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setSyncStartTimestamp(long x) {
        this.syncStartTimestamp = x;
        return this;
    }

    public AsyncMirrorSyncCompletionDetail getCompletionDetail() {
        return completionDetail;
    }

    /**
     * Stores the reference it is passed, so later changes made through that reference show up in
     * this sample.
     */
    public AsyncMirrorPrimarySyncStatisticsSample setCompletionDetail(AsyncMirrorSyncCompletionDetail x) {
        this.completionDetail = x;
        return this;
    }

    public String getOwner() {
        return owner;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setOwner(String x) {
        this.owner = x;
        return this;
    }

    public long getSampleStartTimeSeconds() {
        return sampleStartTimeSeconds;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setSampleStartTimeSeconds(long x) {
        this.sampleStartTimeSeconds = x;
        return this;
    }

    public long getSampleEndTimeSeconds() {
        return sampleEndTimeSeconds;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setSampleEndTimeSeconds(long x) {
        this.sampleEndTimeSeconds = x;
        return this;
    }

    public AsyncMirrorGroupMemberState getMemberState() {
        return memberState;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setMemberState(AsyncMirrorGroupMemberState x) {
        this.memberState = x;
        return this;
    }

    public int getRepositoryUtilizationWarnThreshold() {
        return repositoryUtilizationWarnThreshold;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setRepositoryUtilizationWarnThreshold(int x) {
        this.repositoryUtilizationWarnThreshold = x;
        return this;
    }

    public int getRepositoryUtilizationPercentage() {
        return repositoryUtilizationPercentage;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setRepositoryUtilizationPercentage(int x) {
        this.repositoryUtilizationPercentage = x;
        return this;
    }

    public int getSyncIntervalMinutes() {
        return syncIntervalMinutes;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setSyncIntervalMinutes(int x) {
        this.syncIntervalMinutes = x;
        return this;
    }

    public int getSyncDurationMinutes() {
        return syncDurationMinutes;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setSyncDurationMinutes(int x) {
        this.syncDurationMinutes = x;
        return this;
    }

    public int getSyncCompletionTimeAlertThresholdMinutes() {
        return syncCompletionTimeAlertThresholdMinutes;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setSyncCompletionTimeAlertThresholdMinutes(int x) {
        this.syncCompletionTimeAlertThresholdMinutes = x;
        return this;
    }

    public int getRecoveryPointAgeAlertThresholdMinutes() {
        return recoveryPointAgeAlertThresholdMinutes;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setRecoveryPointAgeAlertThresholdMinutes(int x) {
        this.recoveryPointAgeAlertThresholdMinutes = x;
        return this;
    }

    public int getRecoveryPointAgeMinutes() {
        return recoveryPointAgeMinutes;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setRecoveryPointAgeMinutes(int x) {
        this.recoveryPointAgeMinutes = x;
        return this;
    }

    public long getCumulativeBytesSent() {
        return cumulativeBytesSent;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setCumulativeBytesSent(long x) {
        this.cumulativeBytesSent = x;
        return this;
    }

    public long getCumulativeIOTime() {
        return cumulativeIOTime;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setCumulativeIOTime(long x) {
        this.cumulativeIOTime = x;
        return this;
    }

    public int getTotalIOCount() {
        return totalIOCount;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setTotalIOCount(int x) {
        this.totalIOCount = x;
        return this;
    }

    public int getLongestResponseTimeMicroSeconds() {
        return longestResponseTimeMicroSeconds;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setLongestResponseTimeMicroSeconds(int x) {
        this.longestResponseTimeMicroSeconds = x;
        return this;
    }

    public int getLongestResponseTimeBytes() {
        return longestResponseTimeBytes;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setLongestResponseTimeBytes(int x) {
        this.longestResponseTimeBytes = x;
        return this;
    }

    public int getShortestResponseTimeMicroSeconds() {
        return shortestResponseTimeMicroSeconds;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setShortestResponseTimeMicroSeconds(int x) {
        this.shortestResponseTimeMicroSeconds = x;
        return this;
    }

    public int getShortestResponseTimeBytes() {
        return shortestResponseTimeBytes;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setShortestResponseTimeBytes(int x) {
        this.shortestResponseTimeBytes = x;
        return this;
    }

    public long getHighestThroughputInBytesPerSecond() {
        return highestThroughputInBytesPerSecond;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setHighestThroughputInBytesPerSecond(long x) {
        this.highestThroughputInBytesPerSecond = x;
        return this;
    }

    public long getLowestThroughputInBytesPerSecond() {
        return lowestThroughputInBytesPerSecond;
    }

    public AsyncMirrorPrimarySyncStatisticsSample setLowestThroughputInBytesPerSecond(long x) {
        this.lowestThroughputInBytesPerSecond = x;
        return this;
    }
}
