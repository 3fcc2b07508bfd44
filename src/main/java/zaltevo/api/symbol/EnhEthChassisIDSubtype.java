/*
 * Enumerates chassis ID subtypes with explicit values 0 to 7 that match their ordinals. Only
 * __UNDEFINED, at ordinal 8, carries a value that differs from its ordinal.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(410)
public enum EnhEthChassisIDSubtype implements Serializable {
    unk(0),
    component(1),
    intfAlias(2),
    portComp(3),
    macAddr(4),
    ntwkAddr(5),
    intfName(6),
    local(7),
    __UNDEFINED(464378545);

    public final int value;

    EnhEthChassisIDSubtype(int v) {
        value = v;
    }
}
