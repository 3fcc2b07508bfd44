/*
 * Holds one snapshot of NVMe-oF counters for a single interface: an interface reference, a
 * controller count, five event counters, and separate queue statistics for the admin queue and the
 * I/O queues. It is a JAXB root element and Swagger model whose fluent setters return this, so a
 * reader can fill it in one chain such as new
 * NVMeoFInterfaceStatistics().setInterfaceRef(ref).setKeepAliveTimeouts(3).setNvmeControllerResets(1).
 * No method derives or checks a value; each getter returns what was last set.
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
@TypeTableIndex(931)
public class NVMeoFInterfaceStatistics implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String interfaceRef;

    /**
     * An int, unlike the long counters below, so it tops out at 2147483647; primitive fields read
     * as 0 until set, which a consumer cannot tell apart from a real zero.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int totalControllerCount;

    /**
     * The five long counters are plain stored values that the class neither increments nor resets,
     * so the change between two readings is the caller's subtraction, e.g. 12 then 15 keep-alive
     * timeouts means 3 in between.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long keepAliveTimeouts;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long maxIoQueuesConnectFailures;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long maxControllerConnectFailures;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long nvmeControllerResets;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long nvmeControllerShutdowns;

    /**
     * Both queue fields share the NVMeoFQueueStatistics type and stay null until set, even though
     * they are marked required.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private NVMeoFQueueStatistics adminQueueStatistics;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private NVMeoFQueueStatistics ioQueueStatistics;

    public String getInterfaceRef() {
        return interfaceRef;
    }

    public NVMeoFInterfaceStatistics setInterfaceRef(String x) {
        this.interfaceRef = x;
        return this;
    }

    public int getTotalControllerCount() {
        return totalControllerCount;
    }

    public NVMeoFInterfaceStatistics setTotalControllerCount(int x) {
        this.totalControllerCount = x;
        return this;
    }

    public long getKeepAliveTimeouts() {
        return keepAliveTimeouts;
    }

    public NVMeoFInterfaceStatistics setKeepAliveTimeouts(long x) {
        this.keepAliveTimeouts = x;
        return this;
    }

    public long getMaxIoQueuesConnectFailures() {
        return maxIoQueuesConnectFailures;
    }

    public NVMeoFInterfaceStatistics setMaxIoQueuesConnectFailures(long x) {
        this.maxIoQueuesConnectFailures = x;
        return this;
    }

    public long getMaxControllerConnectFailures() {
        return maxControllerConnectFailures;
    }

    public NVMeoFInterfaceStatistics setMaxControllerConnectFailures(long x) {
        this.maxControllerConnectFailures = x;
        return this;
    }

    public long getNvmeControllerResets() {
        return nvmeControllerResets;
    }

    public NVMeoFInterfaceStatistics setNvmeControllerResets(long x) {
        this.nvmeControllerResets = x;
        return this;
    }

    public long getNvmeControllerShutdowns() {
        return nvmeControllerShutdowns;
    }

    public NVMeoFInterfaceStatistics setNvmeControllerShutdowns(long x) {
        this.nvmeControllerShutdowns = x;
        return this;
    }

    public NVMeoFQueueStatistics getAdminQueueStatistics() {
        return adminQueueStatistics;
    }

    public NVMeoFInterfaceStatistics setAdminQueueStatistics(NVMeoFQueueStatistics x) {
        this.adminQueueStatistics = x;
        return this;
    }

    public NVMeoFQueueStatistics getIoQueueStatistics() {
        return ioQueueStatistics;
    }

    /**
     * Stores the object reference as given, without copying it.
     */
    public NVMeoFInterfaceStatistics setIoQueueStatistics(NVMeoFQueueStatistics x) {
        this.ioQueueStatistics = x;
        return this;
    }
}
