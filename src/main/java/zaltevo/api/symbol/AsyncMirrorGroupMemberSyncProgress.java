/*
 * Holds a snapshot of a member's sync progress in five fields. It has the fields of
 * AsyncMirrorGroupMemberInitialSyncOperation plus trackingBytes, with the reference field named
 * mirrorRef instead of mirrorMemberRef. Each setter assigns and returns this.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Synchronization progress for a member of an AsyncMirrorGroup.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(94)
public class AsyncMirrorGroupMemberSyncProgress implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int percentComplete;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int timeToCompletion;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long syncBytes;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String mirrorRef;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private long trackingBytes;

    public int getPercentComplete() {
        return percentComplete;
    }

    public AsyncMirrorGroupMemberSyncProgress setPercentComplete(int x) {
        this.percentComplete = x;
        return this;
    }

    public int getTimeToCompletion() {
        return timeToCompletion;
    }

    public AsyncMirrorGroupMemberSyncProgress setTimeToCompletion(int x) {
        this.timeToCompletion = x;
        return this;
    }

    public long getSyncBytes() {
        return syncBytes;
    }

    public AsyncMirrorGroupMemberSyncProgress setSyncBytes(long x) {
        this.syncBytes = x;
        return this;
    }

    public String getMirrorRef() {
        return mirrorRef;
    }

    public AsyncMirrorGroupMemberSyncProgress setMirrorRef(String x) {
        this.mirrorRef = x;
        return this;
    }

    public long getTrackingBytes() {
        return trackingBytes;
    }

    public AsyncMirrorGroupMemberSyncProgress setTrackingBytes(long x) {
        this.trackingBytes = x;
        return this;
    }
}
