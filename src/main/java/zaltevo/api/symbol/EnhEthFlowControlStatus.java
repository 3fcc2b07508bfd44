/*
 * Enumerates flow control states with values 0 to 3 that match their ordinals. __UNDEFINED, at
 * ordinal 4, carries a separate value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(415)
public enum EnhEthFlowControlStatus implements Serializable {
    unk(0),
    disabled(1),
    standard(2),
    perPriority(3),
    __UNDEFINED(464378545);

    public final int value;

    EnhEthFlowControlStatus(int v) {
        value = v;
    }
}
