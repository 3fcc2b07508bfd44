/*
 * Records the time window of a statistics report as two long timestamps, the baseline start and
 * the reporting time, with chainable setters.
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
@TypeTableIndex(548)
public class StatisticalTimeData implements Serializable {

    @ApiModelProperty(value="The most recent baseline time set for the reported statistics.", required=true)
    @XmlElement(required=true)
    private long startTime;
    public long getStartTime() {
        return startTime;
    }
    public StatisticalTimeData setStartTime(long x) {
        startTime = x;
        return this;
    }

    @ApiModelProperty(value="The time of reporting the statistics.", required=true)
    @XmlElement(required=true)
    private long currentTime;
    public long getCurrentTime() {
        return currentTime;
    }
    public StatisticalTimeData setCurrentTime(long x) {
        currentTime = x;
        return this;
    }
}
