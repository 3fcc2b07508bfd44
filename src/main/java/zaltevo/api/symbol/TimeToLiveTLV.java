/*
 * Wraps a single time-to-live value, in seconds, for XML or API transfer; setTime returns this for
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
@TypeTableIndex(345)
public class TimeToLiveTLV implements Serializable {
    public int getTime() {
        return time;
    }

    public TimeToLiveTLV setTime(int val) {
        time = val;
        return this;
    }

    /**
     * Defaults to 0; as an int it can hold up to 2147483647 seconds, and one hour is stored as
     * 3600.
     */
    @ApiModelProperty(value = "This field contains the value of the time to live in seconds.", required = true)
    @XmlElement(required = true)
    private int time;
}
