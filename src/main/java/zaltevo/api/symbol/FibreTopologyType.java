/*
 * Enumerates Fibre Channel topology types, each carrying a fixed int code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(524)
public enum FibreTopologyType implements Serializable {
    unknown(0),
    ptp(1),
    fabric(2),
    arbLoop(3),
    fabLoop(4),
    __UNDEFINED(464378545);

    /**
     * Matches ordinal() from unknown (0) through fabLoop (4), while __UNDEFINED has ordinal 5 but
     * a different code.
     */
    public final int value;

    FibreTopologyType(int v) {
        value = v;
    }
}
