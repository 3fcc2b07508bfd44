/*
 * Lists host board states, each with a fixed int code in value. For the named states the code
 * equals the ordinal (0 to 6), but __UNDEFINED has ordinal 7 and a different code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(624)
public enum HostBoardStatus implements Serializable {
    unknown(0),
    optimal(1),
    needsAttention(2),
    notPresent(3),
    degraded(4),
    failed(5),
    diagInProgress(6),
    __UNDEFINED(464378545);

    public final int value;

    HostBoardStatus(int v) {
        value = v;
    }
}
