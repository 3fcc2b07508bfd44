/*
 * Carries the outcome of one write/read/verify channel diagnostic. It holds the device tested, a
 * status enum and the achieved time interval. It also holds iteration counters split by failure
 * cause and by outbound or inbound phase, average and variance timings per phase,
 * interface-dependent results and the drive channel. Every counter and timing is a plain int
 * filled by its own setter; the class computes nothing and does not cross-check the counts.
 * Setters return the same instance, so a result can be assembled in one chain, and the annotations
 * publish each field as a required XML element and API property.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure is used to return results of Write/Read/Verify diagnostic test
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(187)
public class ChannelDiagWrRdVfyResults implements Serializable {

    @ApiModelProperty(value = "Device being tested", required = true)
    @XmlElement(required = true)
    private ChannelDiagDevice device;

    /**
     * Starts as __UNDEFINED, so a result whose status was never set still reports a non-null
     * status.
     */
    @ApiModelProperty(value = "Status of the test being performed", required = true)
    @XmlElement(required = true)
    private ChannelDiagStatus status = ChannelDiagStatus.__UNDEFINED;

    /**
     * No unit is attached to this or any other time field in the class, and the value is not
     * compared against any limit.
     */
    @ApiModelProperty(value = "Actual time interval achieved for the entire test", required = true)
    @XmlElement(required = true)
    private int actualTimeInterval;

    /**
     * The counters are independent ints, and nothing keeps iterationsPassed plus the failure
     * counters equal to iterationsAttempted. A reader computing a pass rate, such as 7 passed of
     * 10 attempted giving 70 percent, must handle iterationsAttempted being 0.
     */
    @ApiModelProperty(value = "Number of times this test was attempted", required = true)
    @XmlElement(required = true)
    private int iterationsAttempted;

    /**
     * This reset total is stored apart from the per-phase reset failure counters below, and no
     * code here sums those counters into it.
     */
    @ApiModelProperty(value = "Number of times this test encountered channel resets", required = true)
    @XmlElement(required = true)
    private int channelResetsDetected;

    @ApiModelProperty(value = "Number of test iterations that passed", required = true)
    @XmlElement(required = true)
    private int iterationsPassed;

    /**
     * The failure counters split into a miscompare count and a setup-error count. Then come
     * timeout, reset and miscellaneous counts for each of the outbound and inbound phases, and
     * each is set on its own.
     */
    @ApiModelProperty(value = "Number of iterations that included a data miscompare", required = true)
    @XmlElement(required = true)
    private int iterationsFailedWithMiscompares;

    @ApiModelProperty(value = "Total number of iterations that did not succeed due to setup failure", required = true)
    @XmlElement(required = true)
    private int iterationsFailedWithSetupErrors;

    /**
     * The outbound and inbound fields mirror each other field for field: timeouts, resets and
     * miscellaneous errors for each direction, then average and variance times for each direction.
     */
    @ApiModelProperty(value = "Number of iterations that resulted in timeouts during the outbound phase", required = true)
    @XmlElement(required = true)
    private int iterationsFailedWithOutboundTimeouts;

    @ApiModelProperty(value = "Number of iterations that resulted in channel resets during the outbound phase", required = true)
    @XmlElement(required = true)
    private int iterationsFailedWithOutboundResets;

    @ApiModelProperty(value = "Number of iterations that resulted in other (than timeout or channel reset) errors during the outbound phase", required = true)
    @XmlElement(required = true)
    private int iterationsFailedWithOutboundMiscErrors;

    @ApiModelProperty(value = "Number of iterations that resulted in timeouts during the inbound phase", required = true)
    @XmlElement(required = true)
    private int iterationsFailedWithInboundTimeouts;

    @ApiModelProperty(value = "Number of iterations that resulted in channel resets during the inbound phase", required = true)
    @XmlElement(required = true)
    private int iterationsFailedWithInboundResets;

    @ApiModelProperty(value = "Number of iterations that resulted in other (than timeout or channel reset) errors during the inbound phase", required = true)
    @XmlElement(required = true)
    private int iterationsFailedWithInboundMiscErrors;

    /**
     * Averages and variances are ints, so any fractional part is already gone before they reach
     * this object. A variance of 0 cannot be told apart from a variance that was never set.
     */
    @ApiModelProperty(value = "Average elapsed time for the outbound phases of the test", required = true)
    @XmlElement(required = true)
    private int averageElapsedTimeForOutboundPhases;

    @ApiModelProperty(value = "Variance in elapsed time for the outbound phases of the test", required = true)
    @XmlElement(required = true)
    private int varianceInElapsedTimeForOutboundPhases;

    @ApiModelProperty(value = "Average elapsed time for the inbound phases of the test", required = true)
    @XmlElement(required = true)
    private int averageElapsedTimeForInboundPhases;

    @ApiModelProperty(value = "Variance in elapsed time for the inbound phases of the test", required = true)
    @XmlElement(required = true)
    private int varianceInElapsedTimeForInboundPhases;

    /**
     * Null until set and held by reference, so later edits to the passed object show through this
     * result.
     */
    @ApiModelProperty(value = "Interface Dependent results", required = true)
    @XmlElement(required = true)
    private ChannelDiagInterfaceDepResults interfaceDependentResults;

    /**
     * Defaults to 0, so an unset drive channel looks the same as channel 0.
     */
    @ApiModelProperty(value = "Drive channel", required = true)
    @XmlElement(required = true)
    private int driveChannel;

    /**
     * Returns the stored device object itself, so changes made to it alter this result.
     */
    public ChannelDiagDevice getDevice() {
        return device;
    }

    /**
     * No setter validates its argument, so negative counts and times are accepted as given.
     */
    public ChannelDiagWrRdVfyResults setDevice(ChannelDiagDevice x) {
        this.device = x;
        return this;
    }

    public ChannelDiagStatus getStatus() {
        return status;
    }

    public ChannelDiagWrRdVfyResults setStatus(ChannelDiagStatus x) {
        this.status = x;
        return this;
    }

    public int getActualTimeInterval() {
        return actualTimeInterval;
    }

    /**
     * Accepts any int, including negatives, with no check against a requested maximum.
     */
    public ChannelDiagWrRdVfyResults setActualTimeInterval(int x) {
        this.actualTimeInterval = x;
        return this;
    }

    public int getIterationsAttempted() {
        return iterationsAttempted;
    }

    public ChannelDiagWrRdVfyResults setIterationsAttempted(int x) {
        this.iterationsAttempted = x;
        return this;
    }

    public int getChannelResetsDetected() {
        return channelResetsDetected;
    }

    public ChannelDiagWrRdVfyResults setChannelResetsDetected(int x) {
        this.channelResetsDetected = x;
        return this;
    }

    public int getIterationsPassed() {
        return iterationsPassed;
    }

    public ChannelDiagWrRdVfyResults setIterationsPassed(int x) {
        this.iterationsPassed = x;
        return this;
    }

    public int getIterationsFailedWithMiscompares() {
        return iterationsFailedWithMiscompares;
    }

    public ChannelDiagWrRdVfyResults setIterationsFailedWithMiscompares(int x) {
        this.iterationsFailedWithMiscompares = x;
        return this;
    }

    public int getIterationsFailedWithSetupErrors() {
        return iterationsFailedWithSetupErrors;
    }

    public ChannelDiagWrRdVfyResults setIterationsFailedWithSetupErrors(int x) {
        this.iterationsFailedWithSetupErrors = x;
        return this;
    }

    public int getIterationsFailedWithOutboundTimeouts() {
        return iterationsFailedWithOutboundTimeouts;
    }

    public ChannelDiagWrRdVfyResults setIterationsFailedWithOutboundTimeouts(int x) {
        this.iterationsFailedWithOutboundTimeouts = x;
        return this;
    }

    public int getIterationsFailedWithOutboundResets() {
        return iterationsFailedWithOutboundResets;
    }

    public ChannelDiagWrRdVfyResults setIterationsFailedWithOutboundResets(int x) {
        this.iterationsFailedWithOutboundResets = x;
        return this;
    }

    public int getIterationsFailedWithOutboundMiscErrors() {
        return iterationsFailedWithOutboundMiscErrors;
    }

    public ChannelDiagWrRdVfyResults setIterationsFailedWithOutboundMiscErrors(int x) {
        this.iterationsFailedWithOutboundMiscErrors = x;
        return this;
    }

    public int getIterationsFailedWithInboundTimeouts() {
        return iterationsFailedWithInboundTimeouts;
    }

    public ChannelDiagWrRdVfyResults setIterationsFailedWithInboundTimeouts(int x) {
        this.iterationsFailedWithInboundTimeouts = x;
        return this;
    }

    public int getIterationsFailedWithInboundResets() {
        return iterationsFailedWithInboundResets;
    }

    public ChannelDiagWrRdVfyResults setIterationsFailedWithInboundResets(int x) {
        this.iterationsFailedWithInboundResets = x;
        return this;
    }

    public int getIterationsFailedWithInboundMiscErrors() {
        return iterationsFailedWithInboundMiscErrors;
    }

    public ChannelDiagWrRdVfyResults setIterationsFailedWithInboundMiscErrors(int x) {
        this.iterationsFailedWithInboundMiscErrors = x;
        return this;
    }

    public int getAverageElapsedTimeForOutboundPhases() {
        return averageElapsedTimeForOutboundPhases;
    }

    public ChannelDiagWrRdVfyResults setAverageElapsedTimeForOutboundPhases(int x) {
        this.averageElapsedTimeForOutboundPhases = x;
        return this;
    }

    public int getVarianceInElapsedTimeForOutboundPhases() {
        return varianceInElapsedTimeForOutboundPhases;
    }

    public ChannelDiagWrRdVfyResults setVarianceInElapsedTimeForOutboundPhases(int x) {
        this.varianceInElapsedTimeForOutboundPhases = x;
        return this;
    }

    public int getAverageElapsedTimeForInboundPhases() {
        return averageElapsedTimeForInboundPhases;
    }

    public ChannelDiagWrRdVfyResults setAverageElapsedTimeForInboundPhases(int x) {
        this.averageElapsedTimeForInboundPhases = x;
        return this;
    }

    public int getVarianceInElapsedTimeForInboundPhases() {
        return varianceInElapsedTimeForInboundPhases;
    }

    public ChannelDiagWrRdVfyResults setVarianceInElapsedTimeForInboundPhases(int x) {
        this.varianceInElapsedTimeForInboundPhases = x;
        return this;
    }

    public ChannelDiagInterfaceDepResults getInterfaceDependentResults() {
        return interfaceDependentResults;
    }

    public ChannelDiagWrRdVfyResults setInterfaceDependentResults(ChannelDiagInterfaceDepResults x) {
        this.interfaceDependentResults = x;
        return this;
    }

    public int getDriveChannel() {
        return driveChannel;
    }

    public ChannelDiagWrRdVfyResults setDriveChannel(int x) {
        this.driveChannel = x;
        return this;
    }
}
