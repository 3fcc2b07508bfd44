/*
 * Lists the battery configurations a controller can have, each with a numeric code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(106)
public enum BatteryType implements Serializable {
    singleSharedCru(1),
    dualIndividualFrus(2),
    dualSharedCrus(3),
    dualIndividualCrus(4),
    __UNDEFINED(464378545);

    /**
     * For the defined configurations the code is ordinal plus one, so singleSharedCru is ordinal 0
     * and value 1.
     */
    public final int value;

    BatteryType(int v) {
        value = v;
    }
}
