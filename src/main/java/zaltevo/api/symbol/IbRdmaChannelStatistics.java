/*
 * Holds the counters for one RDMA channel, keyed by its endpoints. They cover messages active,
 * queued, sent and received, RDMA operations started and completed, messages that ended in error,
 * and the largest message size and queue depth seen. It is the element type of the RDMA channel
 * array in IbPointInTimeStatistics, and each setter returns this for chaining.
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
@TypeTableIndex(706)
public class IbRdmaChannelStatistics implements Serializable {

    /**
     * Identifies which channel these counters describe, using the same IbRdmaChannelEndpoints type
     * that IbRdmaChannel uses.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private IbRdmaChannelEndpoints endpoints;

    /**
     * Every counter is a long that defaults to 0. No field is derived from another here; for
     * example, activeMessages is not computed from txMessages or rxMessages.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long activeMessages;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long queuedMessages;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long txMessages;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rxMessages;

    /**
     * Started and completed are kept as separate raw values. Their difference, such as 10 started
     * and 7 completed giving 3, is left for callers to compute.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rdmaOpsStarted;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long rdmaOpsCompleted;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long messagesCompletedWithError;

    /**
     * The two maximum fields are long, while IbRdmaChannel holds the matching limits
     * maximumRdmaMessageSize and maximumQueueDepth as int. Comparing the two widens the int side
     * to long.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long maximumObservedMessageSize;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long maximumObservedQueueDepth;

    public IbRdmaChannelEndpoints getEndpoints() {
        return endpoints;
    }

    public IbRdmaChannelStatistics setEndpoints(IbRdmaChannelEndpoints x) {
        this.endpoints = x;
        return this;
    }

    public long getActiveMessages() {
        return activeMessages;
    }

    public IbRdmaChannelStatistics setActiveMessages(long x) {
        this.activeMessages = x;
        return this;
    }

    public long getQueuedMessages() {
        return queuedMessages;
    }

    public IbRdmaChannelStatistics setQueuedMessages(long x) {
        this.queuedMessages = x;
        return this;
    }

    public long getTxMessages() {
        return txMessages;
    }

    public IbRdmaChannelStatistics setTxMessages(long x) {
        this.txMessages = x;
        return this;
    }

    public long getRxMessages() {
        return rxMessages;
    }

    public IbRdmaChannelStatistics setRxMessages(long x) {
        this.rxMessages = x;
        return this;
    }

    public long getRdmaOpsStarted() {
        return rdmaOpsStarted;
    }

    public IbRdmaChannelStatistics setRdmaOpsStarted(long x) {
        this.rdmaOpsStarted = x;
        return this;
    }

    public long getRdmaOpsCompleted() {
        return rdmaOpsCompleted;
    }

    public IbRdmaChannelStatistics setRdmaOpsCompleted(long x) {
        this.rdmaOpsCompleted = x;
        return this;
    }

    public long getMessagesCompletedWithError() {
        return messagesCompletedWithError;
    }

    public IbRdmaChannelStatistics setMessagesCompletedWithError(long x) {
        this.messagesCompletedWithError = x;
        return this;
    }

    public long getMaximumObservedMessageSize() {
        return maximumObservedMessageSize;
    }

    public IbRdmaChannelStatistics setMaximumObservedMessageSize(long x) {
        this.maximumObservedMessageSize = x;
        return this;
    }

    public long getMaximumObservedQueueDepth() {
        return maximumObservedQueueDepth;
    }

    public IbRdmaChannelStatistics setMaximumObservedQueueDepth(long x) {
        this.maximumObservedQueueDepth = x;
        return this;
    }
}
