/*
 * Pairs an enabled flag with an integer value for one property, and isIsEnabled is the getter for
 * the flag. Both fields are primitives, so a new instance reads as disabled with value 0 rather
 * than null. Setters return this for chaining.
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
@TypeTableIndex(580)
public class SettingControl implements Serializable {

    public boolean isIsEnabled() {
        return isEnabled;
    }

    public SettingControl setIsEnabled(boolean x) {
        isEnabled = x;
        return this;
    }

    @ApiModelProperty(value = "True when the property is enabled.", required = true)
    @XmlElement(required = true)
    private boolean isEnabled;


    public int getValue() {
        return value;
    }

    public SettingControl setValue(int x) {
        value = x;
        return this;
    }

    @ApiModelProperty(value = "The value of the property", required = true)
    @XmlElement(required = true)
    private int value;

}
