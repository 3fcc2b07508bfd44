/*
 * Carries three int latency figures for a link test as a JAXB/Swagger bean. It is nested inside
 * AsyncMirrorGroupLinkBandwidthTestResults and also usable alone, and its setters return this for
 * chaining.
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
@TypeTableIndex(59)
public class AsyncMirrorGroupLinkLatencyTestResults implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int minLatencyInMicroseconds;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int maxLatencyInMicroseconds;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int avgLatencyInMicroseconds;

    public int getMinLatencyInMicroseconds() {
        return minLatencyInMicroseconds;
    }

    public AsyncMirrorGroupLinkLatencyTestResults setMinLatencyInMicroseconds(int x) {
        this.minLatencyInMicroseconds = x;
        return this;
    }

    public int getMaxLatencyInMicroseconds() {
        return maxLatencyInMicroseconds;
    }

    public AsyncMirrorGroupLinkLatencyTestResults setMaxLatencyInMicroseconds(int x) {
        this.maxLatencyInMicroseconds = x;
        return this;
    }

    public int getAvgLatencyInMicroseconds() {
        return avgLatencyInMicroseconds;
    }

    public AsyncMirrorGroupLinkLatencyTestResults setAvgLatencyInMicroseconds(int x) {
        this.avgLatencyInMicroseconds = x;
        return this;
    }
}
