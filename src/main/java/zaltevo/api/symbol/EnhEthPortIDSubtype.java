/*
 * Enumerates port ID subtypes with values 0 to 7. Names shared with the chassis ID subtype enum
 * map to different numbers here; for example, macAddr is 3 here but 4 there.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(417)
public enum EnhEthPortIDSubtype implements Serializable {
    unk(0),
    intfAlias(1),
    portComp(2),
    macAddr(3),
    ntwkAddr(4),
    intfName(5),
    agentCircuit(6),
    local(7),
    __UNDEFINED(464378545);

    public final int value;

    EnhEthPortIDSubtype(int v) {
        value = v;
    }
}
