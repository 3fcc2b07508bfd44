/*
 * Lists the activity states of an asynchronous mirror synchronization, each with a fixed int code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(147)
public enum AsyncMirrorSyncActivity implements Serializable {
    unknown(0),
    idle(1),
    active(2),
    paused(3),
    userSuspended(4),
    internallySuspended(5),
    __UNDEFINED(464378545);

    /**
     * For every constant except __UNDEFINED, value equals ordinal(); for example, paused has both
     * equal to 3.
     */
    public final int value;

    AsyncMirrorSyncActivity(int v) {
        value = v;
    }
}
