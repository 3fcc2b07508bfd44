/*
 * Describes how a synchronization finished: a completion type plus a termination reason. Both
 * fields default to their __UNDEFINED constants, so getters never return null on a new object. The
 * reason only carries meaning when the type shows the sync was terminated.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(150)
public class AsyncMirrorSyncCompletionDetail implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AsyncMirrorSyncCompletionType completionType = AsyncMirrorSyncCompletionType.__UNDEFINED;

    /**
     * Keeps its __UNDEFINED default even though it is optional. Readers should look at
     * getCompletionType first and treat this value as meaningful only for a terminated sync.
     */
    @ApiModelProperty(value = "This field is present only if the completionType value is equal to ASYNC_MIRROR_SYNC_COMPLETION_TERMINATED.", required = false)
    @XmlElement(required = false)
    private AsyncMirrorSyncTerminationReason terminationReason = AsyncMirrorSyncTerminationReason.__UNDEFINED;

    public AsyncMirrorSyncCompletionType getCompletionType() {
        return completionType;
    }

    /**
     * Setting the completion type does not reset terminationReason, so a reason that is already
     * set stays in place when the type changes.
     */
    public AsyncMirrorSyncCompletionDetail setCompletionType(AsyncMirrorSyncCompletionType x) {
        this.completionType = x;
        return this;
    }

    public AsyncMirrorSyncTerminationReason getTerminationReason() {
        return terminationReason;
    }

    public AsyncMirrorSyncCompletionDetail setTerminationReason(AsyncMirrorSyncTerminationReason x) {
        this.terminationReason = x;
        return this;
    }
}
