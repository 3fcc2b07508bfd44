/*
 * Collects per-member AsyncMirrorSyncStatistics into one array, which
 * AsyncMirrorSyncStatisticsListReturned carries.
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
@TypeTableIndex(157)
public class AsyncMirrorSyncStatisticsList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AsyncMirrorSyncStatistics[] syncStats;

    public AsyncMirrorSyncStatistics[] getSyncStats() {
        return syncStats;
    }

    /**
     * Stores the array reference directly and returns this, so it can be chained.
     */
    public AsyncMirrorSyncStatisticsList setSyncStats(AsyncMirrorSyncStatistics[] x) {
        this.syncStats = x;
        return this;
    }
}
