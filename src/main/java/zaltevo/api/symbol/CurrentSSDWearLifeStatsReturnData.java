/*
 * Holds the wear-life statistics returned for a request: one collection timestamp for the whole
 * batch and an array of CurrentSSDWearLifeStats entries, each keyed by its own drive reference.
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
@TypeTableIndex(327)
public class CurrentSSDWearLifeStatsReturnData implements Serializable {

    /**
     * One timestamp covers every entry in wearLifeStats; its unit is not fixed here, and it
     * defaults to 0.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long collectionTimestamp;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private CurrentSSDWearLifeStats[] wearLifeStats;

    public long getCollectionTimestamp() {
        return collectionTimestamp;
    }

    public CurrentSSDWearLifeStatsReturnData setCollectionTimestamp(long x) {
        this.collectionTimestamp = x;
        return this;
    }

    public CurrentSSDWearLifeStats[] getWearLifeStats() {
        return wearLifeStats;
    }

    /**
     * Keeps the caller's array reference, so the entries are shared rather than copied.
     */
    public CurrentSSDWearLifeStatsReturnData setWearLifeStats(CurrentSSDWearLifeStats[] x) {
        this.wearLifeStats = x;
        return this;
    }
}
