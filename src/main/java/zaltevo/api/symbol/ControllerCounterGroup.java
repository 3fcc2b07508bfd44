/*
 * Bundles one sample of a controller's performance counters: the controller reference, three
 * timestamps, per-CPU utilization entries, and long counters for I/O counts and bytes. The
 * counters are split by cache hits, random, read, write, mirrored, full-stripe writes and each
 * RAID level or DDP, and two further fields give ceilings under the current load. The object only
 * stores values; it computes no totals, rates or differences, and its setters accept any long,
 * including negative ones. Every setter returns this, so a producer can fill all fields in one
 * chain; numeric fields read 0 and reference fields read null until set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Controller counter data.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(281)
public class ControllerCounterGroup implements Serializable {

    @ApiModelProperty(value = "Controller reference.", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    /**
     * Kept alongside startTime with no relation enforced between the two, so neither is checked
     * against the other.
     */
    @ApiModelProperty(value = "Base timestamp.", required = true)
    @XmlElement(required = true)
    private long baseTime;

    /**
     * This class does not fix the timestamps' units or epoch; per the descriptions, startTime and
     * observedTime bound the sampling period, so observedTime minus startTime gives its length,
     * e.g. 1000 and 1600 give 600 in the same units.
     */
    @ApiModelProperty(value = "Timestamp for the start of the sampling period.", required = true)
    @XmlElement(required = true)
    private long startTime;

    @ApiModelProperty(value = "Timestamp of the end of the sampling period.", required = true)
    @XmlElement(required = true)
    private long observedTime;

    /**
     * Stored and returned by reference, not copied, and null until set; no length rule is enforced
     * on the array.
     */
    @ApiModelProperty(value = "CPU utilization statistics.", required = true)
    @XmlElement(required = true)
    private CpuUtilizationStats[] cpuUtilizationStats;

    /**
     * Per their descriptions, the counters from here on are cumulative since controller start, so
     * a figure for one period comes from subtracting two samples, e.g. totalIopsServiced of 5000
     * then 6200 means 1200 I/Os between them.
     */
    @ApiModelProperty(value = "Total number of host I/Os serviced since controller start time.", required = true)
    @XmlElement(required = true)
    private long totalIopsServiced;

    /**
     * Most categories come as a count and a byte total, so an average transfer size is bytes over
     * I/Os, e.g. 8192000 bytes across 2000 I/Os gives 4096 bytes each; a zero count has to be
     * handled before dividing.
     */
    @ApiModelProperty(value = "Total bytes transferred for host I/Os serviced since controller start time.", required = true)
    @XmlElement(required = true)
    private long totalBytesServiced;

    /**
     * Cache-hit counters are kept separately from the totals, and this class does not check that
     * they stay at or below totalIopsServiced and totalBytesServiced.
     */
    @ApiModelProperty(value = "Total number of host I/Os serviced from cache hits since controller start time.", required = true)
    @XmlElement(required = true)
    private long cacheHitsIopsTotal;

    @ApiModelProperty(value = "Total bytes transferred for host I/Os serviced from cache hits since controller start time.", required = true)
    @XmlElement(required = true)
    private long cacheHitsBytesTotal;

    @ApiModelProperty(value = "Total number of random I/Os since controller start time.", required = true)
    @XmlElement(required = true)
    private long randomIosTotal;

    @ApiModelProperty(value = "Total bytes transferred for random I/Os since controller start time.", required = true)
    @XmlElement(required = true)
    private long randomBytesTotal;

    /**
     * Read and write counts are held independently; nothing here requires readIopsTotal plus
     * writeIopsTotal to equal totalIopsServiced.
     */
    @ApiModelProperty(value = "Total number of read I/Os serviced since controller start time.", required = true)
    @XmlElement(required = true)
    private long readIopsTotal;

    @ApiModelProperty(value = "Total bytes transferred for read I/Os since controller start time.", required = true)
    @XmlElement(required = true)
    private long readBytesTotal;

    @ApiModelProperty(value = "Total number of write I/Os since controller start time.", required = true)
    @XmlElement(required = true)
    private long writeIopsTotal;

    @ApiModelProperty(value = "Total bytes transferred for write I/Os since controller start time.", required = true)
    @XmlElement(required = true)
    private long writeBytesTotal;

    /**
     * Mirrored traffic has its own count and byte total, which this class does not fold into the
     * read or write counters.
     */
    @ApiModelProperty(value = "Total number of mirrored I/Os since controller start time.", required = true)
    @XmlElement(required = true)
    private long mirrorIopsTotal;

    @ApiModelProperty(value = "Total bytes sent for mirrored I/O since controller start time.", required = true)
    @XmlElement(required = true)
    private long mirrorBytesTotal;

    /**
     * Full-stripe writes have only a byte total here, with no matching I/O count field.
     */
    @ApiModelProperty(value = "Total bytes sent for full-stripe writes since controller start time.", required = true)
    @XmlElement(required = true)
    private long fullStripeWritesBytes;

    /**
     * The RAID level and DDP byte counters are separate longs, one for each kind, with no field
     * for other levels, and no sum across them is kept or checked.
     */
    @ApiModelProperty(value = "Total number of bytes transferred on volume groups with RAID level 0 since controller start time.", required = true)
    @XmlElement(required = true)
    private long raid0BytesTransferred;

    @ApiModelProperty(value = "Total number of bytes transferred on volume groups with RAID level 1 since controller start time.", required = true)
    @XmlElement(required = true)
    private long raid1BytesTransferred;

    @ApiModelProperty(value = "Total number of bytes transferred on volume groups with RAID level 5 since controller start time.", required = true)
    @XmlElement(required = true)
    private long raid5BytesTransferred;

    @ApiModelProperty(value = "Total number of bytes transferred on volume groups with RAID level 6 since controller start time.", required = true)
    @XmlElement(required = true)
    private long raid6BytesTransferred;

    @ApiModelProperty(value = "Total bytes transferred on volume groups with DDP since controller start time.", required = true)
    @XmlElement(required = true)
    private long ddpBytesTransferred;

    /**
     * Unlike the cumulative counters above, these two describe a ceiling under the current load,
     * so each sample's value is read as it stands rather than as a difference.
     */
    @ApiModelProperty(value = "Maximum bytes per second possible under the current load.", required = true)
    @XmlElement(required = true)
    private long maxPossibleBpsUnderCurrentLoad;

    @ApiModelProperty(value = "Maximum I/Os per second possible under the current load.", required = true)
    @XmlElement(required = true)
    private long maxPossibleIopsUnderCurrentLoad;

    public String getControllerRef() {
        return controllerRef;
    }

    public ControllerCounterGroup setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }

    public long getBaseTime() {
        return baseTime;
    }

    public ControllerCounterGroup setBaseTime(long x) {
        this.baseTime = x;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public ControllerCounterGroup setStartTime(long x) {
        this.startTime = x;
        return this;
    }

    public long getObservedTime() {
        return observedTime;
    }

    public ControllerCounterGroup setObservedTime(long x) {
        this.observedTime = x;
        return this;
    }

    /**
     * Returns the stored array itself, so modifying its elements alters this object's data.
     */
    public CpuUtilizationStats[] getCpuUtilizationStats() {
        return cpuUtilizationStats;
    }

    /**
     * Stores the caller's array directly; passing null leaves the field null again.
     */
    public ControllerCounterGroup setCpuUtilizationStats(CpuUtilizationStats[] x) {
        this.cpuUtilizationStats = x;
        return this;
    }

    public long getTotalIopsServiced() {
        return totalIopsServiced;
    }

    public ControllerCounterGroup setTotalIopsServiced(long x) {
        this.totalIopsServiced = x;
        return this;
    }

    public long getTotalBytesServiced() {
        return totalBytesServiced;
    }

    public ControllerCounterGroup setTotalBytesServiced(long x) {
        this.totalBytesServiced = x;
        return this;
    }

    public long getCacheHitsIopsTotal() {
        return cacheHitsIopsTotal;
    }

    public ControllerCounterGroup setCacheHitsIopsTotal(long x) {
        this.cacheHitsIopsTotal = x;
        return this;
    }

    public long getCacheHitsBytesTotal() {
        return cacheHitsBytesTotal;
    }

    public ControllerCounterGroup setCacheHitsBytesTotal(long x) {
        this.cacheHitsBytesTotal = x;
        return this;
    }

    public long getRandomIosTotal() {
        return randomIosTotal;
    }

    public ControllerCounterGroup setRandomIosTotal(long x) {
        this.randomIosTotal = x;
        return this;
    }

    public long getRandomBytesTotal() {
        return randomBytesTotal;
    }

    public ControllerCounterGroup setRandomBytesTotal(long x) {
        this.randomBytesTotal = x;
        return this;
    }

    public long getReadIopsTotal() {
        return readIopsTotal;
    }

    public ControllerCounterGroup setReadIopsTotal(long x) {
        this.readIopsTotal = x;
        return this;
    }

    public long getReadBytesTotal() {
        return readBytesTotal;
    }

    public ControllerCounterGroup setReadBytesTotal(long x) {
        this.readBytesTotal = x;
        return this;
    }

    public long getWriteIopsTotal() {
        return writeIopsTotal;
    }

    public ControllerCounterGroup setWriteIopsTotal(long x) {
        this.writeIopsTotal = x;
        return this;
    }

    public long getWriteBytesTotal() {
        return writeBytesTotal;
    }

    public ControllerCounterGroup setWriteBytesTotal(long x) {
        this.writeBytesTotal = x;
        return this;
    }

    public long getMirrorIopsTotal() {
        return mirrorIopsTotal;
    }

    public ControllerCounterGroup setMirrorIopsTotal(long x) {
        this.mirrorIopsTotal = x;
        return this;
    }

    public long getMirrorBytesTotal() {
        return mirrorBytesTotal;
    }

    public ControllerCounterGroup setMirrorBytesTotal(long x) {
        this.mirrorBytesTotal = x;
        return this;
    }

    public long getFullStripeWritesBytes() {
        return fullStripeWritesBytes;
    }

    public ControllerCounterGroup setFullStripeWritesBytes(long x) {
        this.fullStripeWritesBytes = x;
        return this;
    }

    public long getRaid0BytesTransferred() {
        return raid0BytesTransferred;
    }

    public ControllerCounterGroup setRaid0BytesTransferred(long x) {
        this.raid0BytesTransferred = x;
        return this;
    }

    public long getRaid1BytesTransferred() {
        return raid1BytesTransferred;
    }

    public ControllerCounterGroup setRaid1BytesTransferred(long x) {
        this.raid1BytesTransferred = x;
        return this;
    }

    public long getRaid5BytesTransferred() {
        return raid5BytesTransferred;
    }

    public ControllerCounterGroup setRaid5BytesTransferred(long x) {
        this.raid5BytesTransferred = x;
        return this;
    }

    public long getRaid6BytesTransferred() {
        return raid6BytesTransferred;
    }

    public ControllerCounterGroup setRaid6BytesTransferred(long x) {
        this.raid6BytesTransferred = x;
        return this;
    }

    public long getDdpBytesTransferred() {
        return ddpBytesTransferred;
    }

    public ControllerCounterGroup setDdpBytesTransferred(long x) {
        this.ddpBytesTransferred = x;
        return this;
    }

    public long getMaxPossibleBpsUnderCurrentLoad() {
        return maxPossibleBpsUnderCurrentLoad;
    }

    public ControllerCounterGroup setMaxPossibleBpsUnderCurrentLoad(long x) {
        this.maxPossibleBpsUnderCurrentLoad = x;
        return this;
    }

    public long getMaxPossibleIopsUnderCurrentLoad() {
        return maxPossibleIopsUnderCurrentLoad;
    }

    public ControllerCounterGroup setMaxPossibleIopsUnderCurrentLoad(long x) {
        this.maxPossibleIopsUnderCurrentLoad = x;
        return this;
    }
}
