/*
 * Maps each sensor state to a fixed int code, which the constructor stores once in value. Codes
 * differ from ordinals: nominal is ordinal 1 but code 128.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1205)
public enum ThermalSensorValue implements Serializable {
    unknown(0),
    nominal(128),
    accessError(254),
    unreadable(255),
    __UNDEFINED(464378545);

    public final int value;

    ThermalSensorValue(int v) {
        value = v;
    }
}
