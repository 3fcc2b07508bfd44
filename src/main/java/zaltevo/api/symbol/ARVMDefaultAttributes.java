/*
 * Carries a set of ARVM default values and limits as a plain bean. Each of the twenty-one fields
 * has a getter and a setter that returns this for chaining. Swagger and JAXB annotations mark
 * every field as required. No method checks a range, or checks a default against its matching
 * minimum or maximum, so a caller that needs those relations must check them itself.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Defines attributes that indicate various default values for use by ARVM in the storage array.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(0)
public class ARVMDefaultAttributes implements Serializable {

    /**
     * This is the only long field, so a minimum above the int limit of 2147483647 bytes still
     * fits. For example, 4 GiB is stored as 4294967296.
     */
    @ApiModelProperty(value = "Minimum repository capacity in bytes", required = true)
    @XmlElement(required = true)
    private long minimumRepositoryCapacityInBytes;

    /**
     * Stored in whole percent of the mirrored base volume's capacity, so 20 means one fifth of the
     * base size. By name it is the ceiling for the default in the next field, but this class never
     * compares the two.
     */
    @ApiModelProperty(value = "Maximum repository capacity as a percent of the mirror base volume capacity.", required = true)
    @XmlElement(required = true)
    private int maxRepositoryCapacityAsPercentOfMirroredCapacity;

    /**
     * Uses the same whole-percent unit as the maximum above. With a 1000 GB base volume, a value
     * of 20 means a 200 GB repository.
     */
    @ApiModelProperty(value = "Default repository capacity as a percent of the mirror base volume capacity.", required = true)
    @XmlElement(required = true)
    private int defaultRepositoryCapacityAsPercentOfMirroredCapacity;

    /**
     * No unit is stated for this threshold, unlike the percent fields around it, so check where it
     * is consumed before assuming a scale.
     */
    @ApiModelProperty(value = "Default repository utilization warning threshold.", required = true)
    @XmlElement(required = true)
    private int defaultRepositoryUtilizationWarningThreshold;

    /**
     * Stored in minutes. It pairs by name with the default in the next field, and a default below
     * this minimum is not rejected here.
     */
    @ApiModelProperty(value = "Minimum sync interval in minutes", required = true)
    @XmlElement(required = true)
    private int minimumSyncIntervalInMinutes;

    /**
     * Stored in minutes. For example, 60 means one sync an hour.
     */
    @ApiModelProperty(value = "Default sync interval in minutes", required = true)
    @XmlElement(required = true)
    private int defaultSyncIntervalInMinutes;

    /**
     * An alert threshold in minutes for how long a sync may take to complete.
     */
    @ApiModelProperty(value = "Default sync completion time alert threshold in minutes.", required = true)
    @XmlElement(required = true)
    private int defaultSyncCompletionTimeAlertThresholdInMinutes;

    /**
     * An alert threshold in minutes for the age of a recovery point. For example, 1440 means one
     * day.
     */
    @ApiModelProperty(value = "Default recovery point age alert threshold in minutes.", required = true)
    @XmlElement(required = true)
    private int defaultRecoveryPointAgeAlertThresholdInMinutes;

    /**
     * No unit is stated for this timeout, unlike the minute-based fields above.
     */
    @ApiModelProperty(value = "Maximum connectivity test timeout.", required = true)
    @XmlElement(required = true)
    private int maximumConnectivityTestTimeout;

    /**
     * The upper bound on latency-test iterations. The default iteration count is held separately
     * further down.
     */
    @ApiModelProperty(value = "Maximum number of link latency test iterations.", required = true)
    @XmlElement(required = true)
    private int maximumLinkLatencyTestIterations;

    /**
     * The upper bound on bandwidth-test iterations, paired with the bandwidth default further
     * down.
     */
    @ApiModelProperty(value = "Maximum number of link bandwidth test iterations.", required = true)
    @XmlElement(required = true)
    private int maximumLinkBandwidthTestIterations;

    /**
     * Finer than the whole-percent fields: it counts hundredths of a percent of the base capacity.
     * So 150 means 1.5%, and 10000 means 100%.
     */
    @ApiModelProperty(value = "Minimum repository capacity in hundredths of percent of the mirror base volume capacity.", required = true)
    @XmlElement(required = true)
    private int minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity;

    /**
     * The default latency-test iteration count. By name it stays within
     * maximumLinkLatencyTestIterations, although nothing here enforces that.
     */
    @ApiModelProperty(value = "Default number of iterations for a link latency test.", required = true)
    @XmlElement(required = true)
    private int defaultLinkLatencyTestIterations;

    /**
     * The default bandwidth-test iteration count, paired with maximumLinkBandwidthTestIterations.
     */
    @ApiModelProperty(value = "Default number of iterations for a link bandwidth test.", required = true)
    @XmlElement(required = true)
    private int defaultLinkBandwidthTestIterations;

    /**
     * The default length of the recent-statistics list. The next field holds its maximum.
     */
    @ApiModelProperty(value = "Default recent statistics list length.", required = true)
    @XmlElement(required = true)
    private int defaultRecentStatisticsListLength;

    @ApiModelProperty(value = "Maximum recent statistics list length.", required = true)
    @XmlElement(required = true)
    private int maxRecentStatisticsListLength;

    /**
     * The default length of the longest-statistics list. The next field holds its maximum.
     */
    @ApiModelProperty(value = "Default longest statistics list length.", required = true)
    @XmlElement(required = true)
    private int defaultLongestStatisticsListLength;

    @ApiModelProperty(value = "Maximum longest statistics list length.", required = true)
    @XmlElement(required = true)
    private int maxLongestStatisticsListLength;

    /**
     * The default length of the error-statistics list. The next field holds its maximum.
     */
    @ApiModelProperty(value = "Default error statistics list length.", required = true)
    @XmlElement(required = true)
    private int defaultErrorStatisticsListLength;

    @ApiModelProperty(value = "Maximum error statistics list length.", required = true)
    @XmlElement(required = true)
    private int maxErrorStatisticsListLength;

    /**
     * Stored in microseconds, so 1000 means one millisecond of link latency.
     */
    @ApiModelProperty(value = "Maximum latency allowed expressed in microseconds.", required = true)
    @XmlElement(required = true)
    private int maxAllowedLinkLatencyInMicroseconds;

    public long getMinimumRepositoryCapacityInBytes() {
        return minimumRepositoryCapacityInBytes;
    }

    public ARVMDefaultAttributes setMinimumRepositoryCapacityInBytes(long x) {
        this.minimumRepositoryCapacityInBytes = x;
        return this;
    }

    public int getMaxRepositoryCapacityAsPercentOfMirroredCapacity() {
        return maxRepositoryCapacityAsPercentOfMirroredCapacity;
    }

    public ARVMDefaultAttributes setMaxRepositoryCapacityAsPercentOfMirroredCapacity(int x) {
        this.maxRepositoryCapacityAsPercentOfMirroredCapacity = x;
        return this;
    }

    public int getDefaultRepositoryCapacityAsPercentOfMirroredCapacity() {
        return defaultRepositoryCapacityAsPercentOfMirroredCapacity;
    }

    public ARVMDefaultAttributes setDefaultRepositoryCapacityAsPercentOfMirroredCapacity(int x) {
        this.defaultRepositoryCapacityAsPercentOfMirroredCapacity = x;
        return this;
    }

    public int getDefaultRepositoryUtilizationWarningThreshold() {
        return defaultRepositoryUtilizationWarningThreshold;
    }

    public ARVMDefaultAttributes setDefaultRepositoryUtilizationWarningThreshold(int x) {
        this.defaultRepositoryUtilizationWarningThreshold = x;
        return this;
    }

    public int getMinimumSyncIntervalInMinutes() {
        return minimumSyncIntervalInMinutes;
    }

    public ARVMDefaultAttributes setMinimumSyncIntervalInMinutes(int x) {
        this.minimumSyncIntervalInMinutes = x;
        return this;
    }

    public int getDefaultSyncIntervalInMinutes() {
        return defaultSyncIntervalInMinutes;
    }

    public ARVMDefaultAttributes setDefaultSyncIntervalInMinutes(int x) {
        this.defaultSyncIntervalInMinutes = x;
        return this;
    }

    public int getDefaultSyncCompletionTimeAlertThresholdInMinutes() {
        return defaultSyncCompletionTimeAlertThresholdInMinutes;
    }

    public ARVMDefaultAttributes setDefaultSyncCompletionTimeAlertThresholdInMinutes(int x) {
        this.defaultSyncCompletionTimeAlertThresholdInMinutes = x;
        return this;
    }

    public int getDefaultRecoveryPointAgeAlertThresholdInMinutes() {
        return defaultRecoveryPointAgeAlertThresholdInMinutes;
    }

    public ARVMDefaultAttributes setDefaultRecoveryPointAgeAlertThresholdInMinutes(int x) {
        this.defaultRecoveryPointAgeAlertThresholdInMinutes = x;
        return this;
    }

    public int getMaximumConnectivityTestTimeout() {
        return maximumConnectivityTestTimeout;
    }

    public ARVMDefaultAttributes setMaximumConnectivityTestTimeout(int x) {
        this.maximumConnectivityTestTimeout = x;
        return this;
    }

    public int getMaximumLinkLatencyTestIterations() {
        return maximumLinkLatencyTestIterations;
    }

    public ARVMDefaultAttributes setMaximumLinkLatencyTestIterations(int x) {
        this.maximumLinkLatencyTestIterations = x;
        return this;
    }

    public int getMaximumLinkBandwidthTestIterations() {
        return maximumLinkBandwidthTestIterations;
    }

    public ARVMDefaultAttributes setMaximumLinkBandwidthTestIterations(int x) {
        this.maximumLinkBandwidthTestIterations = x;
        return this;
    }

    public int getMinimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity() {
        return minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity;
    }

    public ARVMDefaultAttributes setMinimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity(int x) {
        this.minimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity = x;
        return this;
    }

    public int getDefaultLinkLatencyTestIterations() {
        return defaultLinkLatencyTestIterations;
    }

    public ARVMDefaultAttributes setDefaultLinkLatencyTestIterations(int x) {
        this.defaultLinkLatencyTestIterations = x;
        return this;
    }

    public int getDefaultLinkBandwidthTestIterations() {
        return defaultLinkBandwidthTestIterations;
    }

    public ARVMDefaultAttributes setDefaultLinkBandwidthTestIterations(int x) {
        this.defaultLinkBandwidthTestIterations = x;
        return this;
    }

    public int getDefaultRecentStatisticsListLength() {
        return defaultRecentStatisticsListLength;
    }

    public ARVMDefaultAttributes setDefaultRecentStatisticsListLength(int x) {
        this.defaultRecentStatisticsListLength = x;
        return this;
    }

    public int getMaxRecentStatisticsListLength() {
        return maxRecentStatisticsListLength;
    }

    public ARVMDefaultAttributes setMaxRecentStatisticsListLength(int x) {
        this.maxRecentStatisticsListLength = x;
        return this;
    }

    public int getDefaultLongestStatisticsListLength() {
        return defaultLongestStatisticsListLength;
    }

    public ARVMDefaultAttributes setDefaultLongestStatisticsListLength(int x) {
        this.defaultLongestStatisticsListLength = x;
        return this;
    }

    public int getMaxLongestStatisticsListLength() {
        return maxLongestStatisticsListLength;
    }

    public ARVMDefaultAttributes setMaxLongestStatisticsListLength(int x) {
        this.maxLongestStatisticsListLength = x;
        return this;
    }

    public int getDefaultErrorStatisticsListLength() {
        return defaultErrorStatisticsListLength;
    }

    public ARVMDefaultAttributes setDefaultErrorStatisticsListLength(int x) {
        this.defaultErrorStatisticsListLength = x;
        return this;
    }

    public int getMaxErrorStatisticsListLength() {
        return maxErrorStatisticsListLength;
    }

    public ARVMDefaultAttributes setMaxErrorStatisticsListLength(int x) {
        this.maxErrorStatisticsListLength = x;
        return this;
    }

    public int getMaxAllowedLinkLatencyInMicroseconds() {
        return maxAllowedLinkLatencyInMicroseconds;
    }

    public ARVMDefaultAttributes setMaxAllowedLinkLatencyInMicroseconds(int x) {
        this.maxAllowedLinkLatencyInMicroseconds = x;
        return this;
    }
}
