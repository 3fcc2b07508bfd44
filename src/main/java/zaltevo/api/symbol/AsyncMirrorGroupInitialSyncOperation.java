/*
 * Reports progress of an async mirror group's initial synchronization: percent complete, estimated
 * minutes remaining, bytes left to sync, the group reference and one progress entry per member.
 * All of these sit in one mutable bean whose setters return the same instance. A producer can
 * therefore fill it in one chained expression before it is serialized through the JAXB and Swagger
 * annotations.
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
@TypeTableIndex(1237)
public class AsyncMirrorGroupInitialSyncOperation implements Serializable {

    /**
     * Has no bounds check, so a reader must compare it with the not-running sentinel before
     * treating it as a percentage.
     */
    @ApiModelProperty(required = true, value = "Completion percentage for the operation. If the operation is not currently running this value will be equal to PERCENT_COMPLETE_OP_NOT_RUNNING.")
    @XmlElement(required = true)
    private int groupPercentComplete;

    @ApiModelProperty(required = true, value = "The estimated time to completion in minutes. If the time is not known this value will be equal to TIME_TO_COMPLETION_UNKNOWN.")
    @XmlElement(required = true)
    private int groupTimeToCompletion;

    /**
     * Is a long rather than an int because a remaining byte count can pass the int maximum of
     * 2147483647; 3 GiB alone is 3221225472 bytes.
     */
    @ApiModelProperty(required = true, value = "The amount of data that remains to be synchronized.")
    @XmlElement(required = true)
    private long groupSyncBytes;

    @ApiModelProperty(required = true, value = "A reference to the async mirror group..")
    @XmlElement(required = true)
    private String groupRef ;

    @ApiModelProperty(required = true, value = "A list of members still in initial sync and the respective progress of each.")
    @XmlElement(required = true)
    private AsyncMirrorGroupMemberInitialSyncOperation[] memberProgress;

    public AsyncMirrorGroupInitialSyncOperation() {

    }

    public int getGroupPercentComplete() {
        return groupPercentComplete;
    }

    public AsyncMirrorGroupInitialSyncOperation setGroupPercentComplete(int x) {
        groupPercentComplete = x;
        return this;
    }

    public int getGroupTimeToCompletion() {
        return groupTimeToCompletion;
    }

    public AsyncMirrorGroupInitialSyncOperation setGroupTimeToCompletion(int x) {
        groupTimeToCompletion = x;
        return this;
    }

    public long getGroupSyncBytes() {
        return groupSyncBytes;
    }

    public AsyncMirrorGroupInitialSyncOperation setGroupSyncBytes(long x) {
        groupSyncBytes = x;
        return this;
    }

    public String getGroupRef() {
        return groupRef;
    }

    public AsyncMirrorGroupInitialSyncOperation setGroupRef(String x) {
        groupRef = x;
        return this;
    }

    public AsyncMirrorGroupMemberInitialSyncOperation[] getMemberProgress() {
        return memberProgress;
    }

    /**
     * Stores the caller's array reference itself, not a copy, so later changes to that array show
     * through getMemberProgress, and a null argument leaves the field null.
     */
    public AsyncMirrorGroupInitialSyncOperation setMemberProgress(AsyncMirrorGroupMemberInitialSyncOperation[] x) {
        memberProgress = x;
        return this;
    }

}
