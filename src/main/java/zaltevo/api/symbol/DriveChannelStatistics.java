/*
 * Groups a drive channel's statistics for one interval: start and end timestamps, total I/O and
 * I/O error counts, a LinkStatus and a nested DriveChannelErrorCounts. All members are plain
 * getters and chained setters; linkStatus starts as LinkStatus.__UNDEFINED and errorCounts as
 * null.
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
@TypeTableIndex(385)
public class DriveChannelStatistics implements Serializable {

    /**
     * Neither timestamp is checked against the other, so endTimeStamp may be set below
     * startTimeStamp; their unit is not fixed in this class.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long startTimeStamp;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long endTimeStamp;

    /**
     * The totals are int while the timestamps are long, and no code here keeps totalIoErrorCount
     * at or below totalIoCount.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int totalIoCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int totalIoErrorCount;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private LinkStatus linkStatus = LinkStatus.__UNDEFINED;

    /**
     * Null until setErrorCounts is called, so check before use; the setter keeps the passed object
     * itself, so it is shared with the caller rather than copied.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private DriveChannelErrorCounts errorCounts;

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    public DriveChannelStatistics setStartTimeStamp(long x) {
        this.startTimeStamp = x;
        return this;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public DriveChannelStatistics setEndTimeStamp(long x) {
        this.endTimeStamp = x;
        return this;
    }

    public int getTotalIoCount() {
        return totalIoCount;
    }

    public DriveChannelStatistics setTotalIoCount(int x) {
        this.totalIoCount = x;
        return this;
    }

    public int getTotalIoErrorCount() {
        return totalIoErrorCount;
    }

    public DriveChannelStatistics setTotalIoErrorCount(int x) {
        this.totalIoErrorCount = x;
        return this;
    }

    public LinkStatus getLinkStatus() {
        return linkStatus;
    }

    public DriveChannelStatistics setLinkStatus(LinkStatus x) {
        this.linkStatus = x;
        return this;
    }

    public DriveChannelErrorCounts getErrorCounts() {
        return errorCounts;
    }

    public DriveChannelStatistics setErrorCounts(DriveChannelErrorCounts x) {
        this.errorCounts = x;
        return this;
    }
}
