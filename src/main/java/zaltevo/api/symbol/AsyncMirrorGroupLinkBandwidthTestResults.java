/*
 * Holds one link test's bandwidth figures as a mutable bean that JAXB can bind as an XML root
 * element and Swagger can describe. It has four long rates and a nested latency record. Every
 * setter assigns its field and returns this, so a whole result can be built in one chain, for
 * example new
 * AsyncMirrorGroupLinkBandwidthTestResults().setMinBandwidthBitsPerSecond(1000).setMaxBandwidthBitsPerSecond(5000).
 * No setter checks its argument, and nothing keeps min, avg and max in order.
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
@TypeTableIndex(54)
public class AsyncMirrorGroupLinkBandwidthTestResults implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupLinkLatencyTestResults latencyMeasures;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long minBandwidthBitsPerSecond;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long maxBandwidthBitsPerSecond;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long avgBandwidthBitsPerSecond;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long negotiatedLinkSpeedBitsPerSecond;

    public AsyncMirrorGroupLinkLatencyTestResults getLatencyMeasures() {
        return latencyMeasures;
    }

    public AsyncMirrorGroupLinkBandwidthTestResults setLatencyMeasures(AsyncMirrorGroupLinkLatencyTestResults x) {
        // The caller's object itself is stored, not a copy, so later calls to its setters also
        // change what this result reports.
        this.latencyMeasures = x;
        return this;
    }

    public long getMinBandwidthBitsPerSecond() {
        return minBandwidthBitsPerSecond;
    }

    public AsyncMirrorGroupLinkBandwidthTestResults setMinBandwidthBitsPerSecond(long x) {
        this.minBandwidthBitsPerSecond = x;
        return this;
    }

    public long getMaxBandwidthBitsPerSecond() {
        return maxBandwidthBitsPerSecond;
    }

    public AsyncMirrorGroupLinkBandwidthTestResults setMaxBandwidthBitsPerSecond(long x) {
        this.maxBandwidthBitsPerSecond = x;
        return this;
    }

    public long getAvgBandwidthBitsPerSecond() {
        return avgBandwidthBitsPerSecond;
    }

    public AsyncMirrorGroupLinkBandwidthTestResults setAvgBandwidthBitsPerSecond(long x) {
        this.avgBandwidthBitsPerSecond = x;
        return this;
    }

    public long getNegotiatedLinkSpeedBitsPerSecond() {
        return negotiatedLinkSpeedBitsPerSecond;
    }

    public AsyncMirrorGroupLinkBandwidthTestResults setNegotiatedLinkSpeedBitsPerSecond(long x) {
        this.negotiatedLinkSpeedBitsPerSecond = x;
        return this;
    }
}
