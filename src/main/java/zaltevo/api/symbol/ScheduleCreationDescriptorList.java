/*
 * Wraps an array of schedule creation descriptors so that many schedules can be passed as one
 * serializable object.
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
@TypeTableIndex(1139)
public class ScheduleCreationDescriptorList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private ScheduleCreationDescriptor[] scheduleCreationDescriptor;

    public ScheduleCreationDescriptor[] getScheduleCreationDescriptor() {
        return scheduleCreationDescriptor;
    }

    /**
     * Stores the array as passed, not copied; it may be null or empty. Returns this for chaining.
     */
    public ScheduleCreationDescriptorList setScheduleCreationDescriptor(ScheduleCreationDescriptor[] x) {
        this.scheduleCreationDescriptor = x;
        return this;
    }
}
