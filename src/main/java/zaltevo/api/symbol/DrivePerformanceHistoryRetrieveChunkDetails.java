/*
 * Wraps one chunk of drive performance history as a single String in a serializable bean, read
 * with getDrivePerformanceHistoryData and written with a setter that returns this for chaining.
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
@TypeTableIndex(350)
public class DrivePerformanceHistoryRetrieveChunkDetails implements Serializable {
    @ApiModelProperty(value = "Drive performance history data.", required = true)
    @XmlElement(required = true)
    private String drivePerformanceHistoryData;

    public String getDrivePerformanceHistoryData() {
        return drivePerformanceHistoryData;
    }

    public DrivePerformanceHistoryRetrieveChunkDetails setDrivePerformanceHistoryData(String x) {
        this.drivePerformanceHistoryData = x;
        return this;
    }
}
