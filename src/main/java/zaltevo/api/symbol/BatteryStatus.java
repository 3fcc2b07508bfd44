/*
 * Enumerates battery operational states, each paired with a numeric code in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(211)
public enum BatteryStatus implements Serializable {
    optimal(1),
    fullCharging(2),
    nearExpiration(3),
    failed(4),
    removed(5),
    unknown(6),
    notInConfig(7),
    configMismatch(8),
    learning(9),
    overtemp(10),
    expired(11),
    maintenanceCharging(13),
    replacementRequired(14),
    __UNDEFINED(464378545);

    /**
     * Codes skip 12, so ordinal and value diverge: maintenanceCharging has ordinal 11 but value
     * 13, so use value, not ordinal(), for the code.
     */
    public final int value;

    BatteryStatus(int v) {
        value = v;
    }
}
