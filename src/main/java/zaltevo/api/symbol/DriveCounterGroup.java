/*
 * Holds one set of per-drive counters tied to a controller reference: read, write and other
 * operation counts with their time totals, maxima and squared totals, error and retry counts,
 * queue depth figures, random I/O totals, cumulative LBA values and several timestamps. Apart from
 * the controller reference string, every field is a long that starts at 0 and changes only through
 * its setter, which assigns the value and returns this for chaining. The class computes nothing:
 * no rates, averages or differences are formed here, and no field is checked against another.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(386)
public class DriveCounterGroup implements Serializable {

    /**
     * The only non-numeric field; it stays null until setControllerRef is called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    /**
     * baseTime, startTime and observedTime are three separate longs with no relation enforced
     * between them and no unit fixed by this class.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long baseTime;

    /**
     * Reads and writes each carry ops, bytes, a time total and a time maximum; the other group has
     * ops, a time total and a maximum but no byte count.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readOps;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readBytes;

    /**
     * No mean is stored; one can be formed as readTimeTotal / readOps, e.g. 500 / 4 gives 125, but
     * long division with readOps at 0 throws ArithmeticException.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readTimeTotal;

    /**
     * Maxima are stored beside the totals and are not derived from them; nothing keeps readTimeMax
     * at or below readTimeTotal.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readTimeMax;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeOps;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeBytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeTimeTotal;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeTimeMax;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long otherOps;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long otherTimeTotal;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long otherTimeMax;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long idleTime;

    /**
     * Error, timeout and retry counts are independent longs; none of them is added into another
     * field here.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long recoveredErrors;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long unrecoveredErrors;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long timeouts;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long retriedIos;

    /**
     * Each Sq field sits beside its matching time total, readTimeTotalSq with readTimeTotal and so
     * on; this class neither fills nor checks them, so their agreement rests on the code that
     * calls the setters.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long readTimeTotalSq;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long writeTimeTotalSq;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long otherTimeTotalSq;

    /**
     * startTime and observedTime are set apart from baseTime, and no elapsed time is computed from
     * them in this class.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long startTime;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long observedTime;

    /**
     * queueDepthTotal and queueDepthMax are stored independently; any average from them is formed
     * outside this class and needs the same zero guard as the read time mean.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long queueDepthTotal;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long queueDepthMax;

    /**
     * randomIosTotal and randomBytesTotal stand apart from the read and write counters; nothing
     * here checks that they stay within readOps + writeOps or the byte totals.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long randomIosTotal;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long randomBytesTotal;

    /**
     * cumulativeLBA and cumulativeDeltaLBA are plain signed longs; a value that passed
     * Long.MAX_VALUE would wrap to a negative number in Java arithmetic, and the setters would
     * store it as given.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long cumulativeLBA;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long cumulativeDeltaLBA;

    public String getControllerRef() {
        return controllerRef;
    }

    /**
     * Like every setter here, stores the value unchanged and returns this, so a full set of
     * counters can be built in one chained expression starting from new DriveCounterGroup().
     */
    public DriveCounterGroup setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }

    public long getBaseTime() {
        return baseTime;
    }

    public DriveCounterGroup setBaseTime(long x) {
        this.baseTime = x;
        return this;
    }

    public long getReadOps() {
        return readOps;
    }

    public DriveCounterGroup setReadOps(long x) {
        this.readOps = x;
        return this;
    }

    public long getReadBytes() {
        return readBytes;
    }

    public DriveCounterGroup setReadBytes(long x) {
        this.readBytes = x;
        return this;
    }

    public long getReadTimeTotal() {
        return readTimeTotal;
    }

    public DriveCounterGroup setReadTimeTotal(long x) {
        this.readTimeTotal = x;
        return this;
    }

    public long getReadTimeMax() {
        return readTimeMax;
    }

    public DriveCounterGroup setReadTimeMax(long x) {
        this.readTimeMax = x;
        return this;
    }

    public long getWriteOps() {
        return writeOps;
    }

    public DriveCounterGroup setWriteOps(long x) {
        this.writeOps = x;
        return this;
    }

    public long getWriteBytes() {
        return writeBytes;
    }

    public DriveCounterGroup setWriteBytes(long x) {
        this.writeBytes = x;
        return this;
    }

    public long getWriteTimeTotal() {
        return writeTimeTotal;
    }

    public DriveCounterGroup setWriteTimeTotal(long x) {
        this.writeTimeTotal = x;
        return this;
    }

    public long getWriteTimeMax() {
        return writeTimeMax;
    }

    public DriveCounterGroup setWriteTimeMax(long x) {
        this.writeTimeMax = x;
        return this;
    }

    public long getOtherOps() {
        return otherOps;
    }

    public DriveCounterGroup setOtherOps(long x) {
        this.otherOps = x;
        return this;
    }

    public long getOtherTimeTotal() {
        return otherTimeTotal;
    }

    public DriveCounterGroup setOtherTimeTotal(long x) {
        this.otherTimeTotal = x;
        return this;
    }

    public long getOtherTimeMax() {
        return otherTimeMax;
    }

    public DriveCounterGroup setOtherTimeMax(long x) {
        this.otherTimeMax = x;
        return this;
    }

    public long getIdleTime() {
        return idleTime;
    }

    public DriveCounterGroup setIdleTime(long x) {
        this.idleTime = x;
        return this;
    }

    public long getRecoveredErrors() {
        return recoveredErrors;
    }

    public DriveCounterGroup setRecoveredErrors(long x) {
        this.recoveredErrors = x;
        return this;
    }

    public long getUnrecoveredErrors() {
        return unrecoveredErrors;
    }

    public DriveCounterGroup setUnrecoveredErrors(long x) {
        this.unrecoveredErrors = x;
        return this;
    }

    public long getTimeouts() {
        return timeouts;
    }

    public DriveCounterGroup setTimeouts(long x) {
        this.timeouts = x;
        return this;
    }

    public long getRetriedIos() {
        return retriedIos;
    }

    public DriveCounterGroup setRetriedIos(long x) {
        this.retriedIos = x;
        return this;
    }

    public long getReadTimeTotalSq() {
        return readTimeTotalSq;
    }

    public DriveCounterGroup setReadTimeTotalSq(long x) {
        this.readTimeTotalSq = x;
        return this;
    }

    public long getWriteTimeTotalSq() {
        return writeTimeTotalSq;
    }

    public DriveCounterGroup setWriteTimeTotalSq(long x) {
        this.writeTimeTotalSq = x;
        return this;
    }

    public long getOtherTimeTotalSq() {
        return otherTimeTotalSq;
    }

    public DriveCounterGroup setOtherTimeTotalSq(long x) {
        this.otherTimeTotalSq = x;
        return this;
    }

    public long getStartTime() {
        return startTime;
    }

    public DriveCounterGroup setStartTime(long x) {
        this.startTime = x;
        return this;
    }

    public long getObservedTime() {
        return observedTime;
    }

    public DriveCounterGroup setObservedTime(long x) {
        this.observedTime = x;
        return this;
    }

    public long getQueueDepthTotal() {
        return queueDepthTotal;
    }

    public DriveCounterGroup setQueueDepthTotal(long x) {
        this.queueDepthTotal = x;
        return this;
    }

    public long getQueueDepthMax() {
        return queueDepthMax;
    }

    public DriveCounterGroup setQueueDepthMax(long x) {
        this.queueDepthMax = x;
        return this;
    }

    public long getRandomIosTotal() {
        return randomIosTotal;
    }

    public DriveCounterGroup setRandomIosTotal(long x) {
        this.randomIosTotal = x;
        return this;
    }

    public long getRandomBytesTotal() {
        return randomBytesTotal;
    }

    public DriveCounterGroup setRandomBytesTotal(long x) {
        this.randomBytesTotal = x;
        return this;
    }

    public long getCumulativeLBA() {
        return cumulativeLBA;
    }

    public DriveCounterGroup setCumulativeLBA(long x) {
        this.cumulativeLBA = x;
        return this;
    }

    public long getCumulativeDeltaLBA() {
        return cumulativeDeltaLBA;
    }

    /**
     * Last of the chained setters; no method resets or copies the whole group, so reusing an
     * instance means setting each field again.
     */
    public DriveCounterGroup setCumulativeDeltaLBA(long x) {
        this.cumulativeDeltaLBA = x;
        return this;
    }
}
