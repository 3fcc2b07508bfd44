/*
 * Describes a request to change parameters of one cache battery: which battery, whether to reset
 * its age, and an optional new learn-cycle time. It is a plain JAXB and Swagger bean whose setters
 * return this for chaining. It checks nothing itself, so limits such as the seven-day rule are not
 * applied on this side.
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
@TypeTableIndex(727)
public class BatteryParamsUpdateDescriptor implements Serializable {

    @ApiModelProperty(value = "Resets the age of the specified cache battery",
    required = true)
    @XmlElement(required = true)
    private boolean resetBatteryAge;

    @ApiModelProperty(value = "Identifies the appropriate battery.",
    required = true)
    @XmlElement(required = true)
    private String component;

    /**
     * Held as an array rather than a single long. setNextLearnCycleTime stores the caller's array
     * reference and the getter returns that same array, so later edits to it show through this
     * descriptor.
     */
    @ApiModelProperty(value = "The new value to apply for the nextLearnCycleTime property in the BatteryParamsUpdateDescriptor structure. This value is expressed as seconds since midnight GMT, January 1, 1970. This field is only applicable if the smartBatteryTechnology Boolean in FeatureParams is set to true. The array will return an error if an attempt is made to set this time more than seven days later than the current scheduled time.",
    required = true)
    @XmlElement(required = true)
    private long[] nextLearnCycleTime;

    public boolean isResetBatteryAge() {
        return resetBatteryAge;
    }

    public BatteryParamsUpdateDescriptor setResetBatteryAge(boolean x) {
        this.resetBatteryAge = x;
        return this;
    }

    public String getComponent() {
        return component;
    }

    public BatteryParamsUpdateDescriptor setComponent(String x) {
        this.component = x;
        return this;
    }

    public long[] getNextLearnCycleTime() {
        return nextLearnCycleTime;
    }

    public BatteryParamsUpdateDescriptor setNextLearnCycleTime(long[] x) {
        this.nextLearnCycleTime = x;
        return this;
    }
}
