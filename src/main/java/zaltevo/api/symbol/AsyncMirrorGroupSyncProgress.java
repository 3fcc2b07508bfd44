package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * AsyncMirrorGroupSyncProgress Enumerates the asynchronous mirror group synchronization progress. @field groupPercentComplete The synchronization progress. @field groupTimeToCompletion The estimated time to completion. @field groupSyncBytes The total number of bytes remaining to synchronize across all members. @field groupRef The asynchronous mirror group whose synchronization progress is reported. @field memberProgress If non empty, the synchronization progress per member in the asynchronous mirror group. @field groupTrackingBytes The total number of bytes on tracking volumes.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(118)
public class AsyncMirrorGroupSyncProgress implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int groupPercentComplete;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int groupTimeToCompletion;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long groupSyncBytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String groupRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupMemberSyncProgress[] memberProgress;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long groupTrackingBytes;

    public int getGroupPercentComplete() {
        return groupPercentComplete;
    }

    public AsyncMirrorGroupSyncProgress setGroupPercentComplete(int x) {
        this.groupPercentComplete = x;
        return this;
    }

    public int getGroupTimeToCompletion() {
        return groupTimeToCompletion;
    }

    public AsyncMirrorGroupSyncProgress setGroupTimeToCompletion(int x) {
        this.groupTimeToCompletion = x;
        return this;
    }

    public long getGroupSyncBytes() {
        return groupSyncBytes;
    }

    public AsyncMirrorGroupSyncProgress setGroupSyncBytes(long x) {
        this.groupSyncBytes = x;
        return this;
    }

    public String getGroupRef() {
        return groupRef;
    }

    public AsyncMirrorGroupSyncProgress setGroupRef(String x) {
        this.groupRef = x;
        return this;
    }

    public AsyncMirrorGroupMemberSyncProgress[] getMemberProgress() {
        return memberProgress;
    }

    public AsyncMirrorGroupSyncProgress setMemberProgress(AsyncMirrorGroupMemberSyncProgress[] x) {
        this.memberProgress = x;
        return this;
    }

    public long getGroupTrackingBytes() {
        return groupTrackingBytes;
    }

    public AsyncMirrorGroupSyncProgress setGroupTrackingBytes(long x) {
        this.groupTrackingBytes = x;
        return this;
    }
}
