/*
 * Lists member states, each with a fixed int code in value. __UNDEFINED sits far outside the codes
 * 0 to 6 and is the default that AsyncMirrorGroupMember gives memberState.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(91)
public enum AsyncMirrorGroupMemberState implements Serializable {
    unknown(0),
    initialSync(1),
    optimal(2),
    failed(3),
    incomplete(4),
    orphan(5),
    stopped(6),
    __UNDEFINED(464378545);

    public final int value;

    AsyncMirrorGroupMemberState(int v) {
        value = v;
    }
}
