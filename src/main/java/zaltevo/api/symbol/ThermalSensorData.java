/*
 * Pairs a thermal sensor reference string with one int temperature reading. The reading is stored
 * as given, with no unit conversion or bounds check, and an unset instance reports 0.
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
@TypeTableIndex(1201)
public class ThermalSensorData implements Serializable {

    /**
     * This is the same String type as ThermalSensor.thermalSensorRef, but nothing here checks that
     * a matching sensor exists.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String thermalSensorRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int currentTemp;

    public String getThermalSensorRef() {
        return thermalSensorRef;
    }

    public ThermalSensorData setThermalSensorRef(String x) {
        this.thermalSensorRef = x;
        return this;
    }

    public int getCurrentTemp() {
        return currentTemp;
    }

    public ThermalSensorData setCurrentTemp(int x) {
        this.currentTemp = x;
        return this;
    }
}
