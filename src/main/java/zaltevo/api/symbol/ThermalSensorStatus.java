/*
 * Thermal sensor states, each with a fixed int code in value. The named states use 1 to 5, and
 * __UNDEFINED, ThermalSensor's starting status, uses a separate code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1202)
public enum ThermalSensorStatus implements Serializable {
    optimal(1),
    nominalTempExceed(2),
    maxTempExceed(3),
    removed(4),
    unknown(5),
    __UNDEFINED(464378545);

    public final int value;

    ThermalSensorStatus(int v) {
        value = v;
    }
}
