/*
 * Enumerates the TLV kinds that select the payload in EnhEthTLV: chassisid (1), portid (2) and
 * timetolive (3). unknown is 0, and __UNDEFINED carries a value apart from these.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(423)
public enum EnhEthTLVType implements Serializable {
    unknown(0),
    chassisid(1),
    portid(2),
    timetolive(3),
    __UNDEFINED(464378545);

    public final int value;

    EnhEthTLVType(int v) {
        value = v;
    }
}
