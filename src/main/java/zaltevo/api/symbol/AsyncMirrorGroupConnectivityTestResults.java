/*
 * Holds the result of one connectivity test, tagged by testType, with two optional result objects:
 * latency results for the link latency test and bandwidth results for the bandwidth test. Setters
 * store values and return this. Nothing in the class ties the tag to which result field is filled.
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
@TypeTableIndex(41)
public class AsyncMirrorGroupConnectivityTestResults implements Serializable {

    /**
     * Read this first to decide which of the two result fields to look at; it defaults to
     * __UNDEFINED.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupConnectivityTestType testType = AsyncMirrorGroupConnectivityTestType.__UNDEFINED;

    /**
     * Null unless set; either result field can be set or left null, whatever the value of
     * testType.
     */
    @ApiModelProperty(value = "This field is present only if the testType value is equal to ASYNC_MIRROR_GROUP_LINK_LATENCY_TEST.", required = false)
    @XmlElement(required = false)
    private AsyncMirrorGroupLinkLatencyTestResults linkTestResults;

    @ApiModelProperty(value = "This field is present only if the testType value is equal to ASYNC_MIRROR_GROUP_LINK_BANDWIDTH_TEST.", required = false)
    @XmlElement(required = false)
    private AsyncMirrorGroupLinkBandwidthTestResults bandwidthTestResults;

    public AsyncMirrorGroupConnectivityTestType getTestType() {
        return testType;
    }

    public AsyncMirrorGroupConnectivityTestResults setTestType(AsyncMirrorGroupConnectivityTestType x) {
        this.testType = x;
        return this;
    }

    public AsyncMirrorGroupLinkLatencyTestResults getLinkTestResults() {
        return linkTestResults;
    }

    public AsyncMirrorGroupConnectivityTestResults setLinkTestResults(AsyncMirrorGroupLinkLatencyTestResults x) {
        this.linkTestResults = x;
        return this;
    }

    public AsyncMirrorGroupLinkBandwidthTestResults getBandwidthTestResults() {
        return bandwidthTestResults;
    }

    public AsyncMirrorGroupConnectivityTestResults setBandwidthTestResults(AsyncMirrorGroupLinkBandwidthTestResults x) {
        this.bandwidthTestResults = x;
        return this;
    }
}
