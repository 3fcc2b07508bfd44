/*
 * Holds a single wlcAnalyticsData string in a serialisable JAXB and Swagger model. The setter
 * stores the reference as given, null included, and returns this.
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
@TypeTableIndex(1343)
public class WlcAnalyticsChunkDetails implements Serializable {

    /**
     * It is required in the schema only; this class neither parses nor checks the text.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String wlcAnalyticsData;

    public String getWlcAnalyticsData() {
        return wlcAnalyticsData;
    }

    public WlcAnalyticsChunkDetails setWlcAnalyticsData(String x) {
        this.wlcAnalyticsData = x;
        return this;
    }
}
