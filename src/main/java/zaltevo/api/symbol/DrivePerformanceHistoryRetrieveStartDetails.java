/*
 * Carries one String field, reserved, in a serializable bean with a getter and a setter that
 * returns this for chaining.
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
@TypeTableIndex(545)
public class DrivePerformanceHistoryRetrieveStartDetails implements Serializable {
    @ApiModelProperty(value = "reserved.", required = true)
    @XmlElement(required = true)
    private String reserved;

    public String getReserved() {
        return reserved;
    }

    public DrivePerformanceHistoryRetrieveStartDetails setReserved(String x) {
        this.reserved = x;
        return this;
    }
}
