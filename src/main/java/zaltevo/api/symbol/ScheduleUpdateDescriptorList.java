/*
 * Wraps an array of ScheduleUpdateDescriptor so a batch of schedule changes travels as one object.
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
@TypeTableIndex(1151)
public class ScheduleUpdateDescriptorList implements Serializable {

    /**
     * Held by reference: the setter stores the caller's array and the getter hands back that same
     * array, so later changes to it show through; it is null until set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScheduleUpdateDescriptor[] scheduleUpdateDescriptor;

    public ScheduleUpdateDescriptor[] getScheduleUpdateDescriptor() {
        return scheduleUpdateDescriptor;
    }

    public ScheduleUpdateDescriptorList setScheduleUpdateDescriptor(ScheduleUpdateDescriptor[] x) {
        this.scheduleUpdateDescriptor = x;
        return this;
    }
}
