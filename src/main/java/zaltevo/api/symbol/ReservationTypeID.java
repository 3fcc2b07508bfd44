/*
 * Enumerates reservation types from noReservation (0) to exclAccessAllReg (6), plus __UNDEFINED;
 * value carries each constant's integer and equals ordinal() for all but __UNDEFINED.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1080)
public enum ReservationTypeID implements Serializable {
    noReservation(0),
    writeExcl(1),
    exclAccess(2),
    writeExclRegOnly(3),
    exclAccessRegOnly(4),
    writeExclAllReg(5),
    exclAccessAllReg(6),
    __UNDEFINED(464378545);

    public final int value;

    ReservationTypeID(int v) {
        value = v;
    }
}
