/*
 * Associates one mirror group member, named by memberRef, with its array of
 * AsyncMirrorSyncStatisticsSample entries. It is the per-member unit that
 * AsyncMirrorSyncStatisticsList collects.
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
@TypeTableIndex(154)
public class AsyncMirrorSyncStatistics implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String memberRef;

    /**
     * Null until set. The setter stores the array reference itself, so the caller and this object
     * share one array, and nothing here sorts or filters the samples.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AsyncMirrorSyncStatisticsSample[] syncStatisticsSamples;

    public String getMemberRef() {
        return memberRef;
    }

    public AsyncMirrorSyncStatistics setMemberRef(String x) {
        this.memberRef = x;
        return this;
    }

    public AsyncMirrorSyncStatisticsSample[] getSyncStatisticsSamples() {
        return syncStatisticsSamples;
    }

    public AsyncMirrorSyncStatistics setSyncStatisticsSamples(AsyncMirrorSyncStatisticsSample[] x) {
        this.syncStatisticsSamples = x;
        return this;
    }
}
