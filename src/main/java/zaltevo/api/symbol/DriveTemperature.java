/*
 * Holds a drive's current temperature and a reference temperature, both whole degrees Celsius as
 * ints, in a serializable bean with setters that return this for chaining.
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
@TypeTableIndex(658)
public class DriveTemperature implements Serializable {
    @ApiModelProperty(value = "The current drive temperature (in degrees Celsius).", required = true)
    @XmlElement(required = true)
    private int currentTemp;

    public int getCurrentTemp() {
        return currentTemp;
    }

    public DriveTemperature setCurrentTemp(int x) {
        this.currentTemp = x;
        return this;
    }

    @ApiModelProperty(value = "Reference temperature (maximum safe operating temperature in degrees Celsius).", required = true)
    @XmlElement(required = true)
    private int refTemp;

    public int getRefTemp() {
        return refTemp;
    }

    public DriveTemperature setRefTemp(int x) {
        this.refTemp = x;
        return this;
    }
}
