/*
 * Enumerates connection candidate kinds, each with a fixed integer code in value, plus
 * __UNDEFINED, whose code lies far outside the 0 to 2 range of the other constants.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(37)
public enum AsyncMirrorGroupConnectionCandidateType implements Serializable {
    unknown(0),
    existingRemoteTarget(1),
    newRemoteTarget(2),
    __UNDEFINED(464378545);

    public final int value;

    AsyncMirrorGroupConnectionCandidateType(int v) {
        value = v;
    }
}
