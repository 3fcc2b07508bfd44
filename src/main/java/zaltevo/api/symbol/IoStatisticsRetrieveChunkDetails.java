/*
 * Carries one chunk of I/O statistics data as a single string field, read through a getter and
 * written through a chainable setter; the field is null until set and its content passes through
 * unchanged.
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
@TypeTableIndex(767)
public class IoStatisticsRetrieveChunkDetails implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String IoStatisticsData;

    public String getIoStatisticsData() {
        return IoStatisticsData;
    }

    public IoStatisticsRetrieveChunkDetails setIoStatisticsData(String x) {
        this.IoStatisticsData = x;
        return this;
    }
}
