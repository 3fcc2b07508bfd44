/*
 * Lists group states with int codes 0 to 4, plus __UNDEFINED, whose code lies far outside that
 * range.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(116)
public enum AsyncMirrorGroupState implements Serializable {
    unknown(0),
    initialSync(1),
    optimal(2),
    degraded(3),
    rpFailed(4),
    __UNDEFINED(464378545);

    public final int value;

    AsyncMirrorGroupState(int v) {
        value = v;
    }
}
