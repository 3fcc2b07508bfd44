/*
 * Wraps an array of schedule reference strings as one serializable list object.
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
@TypeTableIndex(1147)
public class ScheduleRefList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String[] scheduleRef;

    public String[] getScheduleRef() {
        return scheduleRef;
    }

    /**
     * Stores the given array itself, so later changes to it show through getScheduleRef. Accepts
     * both null and empty arrays.
     */
    public ScheduleRefList setScheduleRef(String[] x) {
        this.scheduleRef = x;
        return this;
    }
}
