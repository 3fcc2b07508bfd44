/*
 * Pairs an OptionalParameter tag with a ScheduleCreationDescriptor so a caller can say whether a
 * schedule is supplied at all. Both setters are fluent and independent, so a complete present
 * value takes two calls, setOption and setDescriptor, in either order.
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
@TypeTableIndex(935)
public class OptionalScheduleCreationDescriptor implements Serializable {

    /**
     * Defaults to __UNDEFINED, which differs from PARAMETER_PRESENT, so a fresh object reports no
     * present descriptor until setOption is called.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private OptionalParameter option = OptionalParameter.__UNDEFINED;

    @ApiModelProperty(value = "This field is present only if the option value is equal to PARAMETER_PRESENT.", required = false)
    @XmlElement(required = false)
    private ScheduleCreationDescriptor descriptor;

    public OptionalParameter getOption() {
        return option;
    }

    public OptionalScheduleCreationDescriptor setOption(OptionalParameter x) {
        this.option = x;
        return this;
    }

    public ScheduleCreationDescriptor getDescriptor() {
        return descriptor;
    }

    public OptionalScheduleCreationDescriptor setDescriptor(ScheduleCreationDescriptor x) {
        this.descriptor = x;
        return this;
    }
}
