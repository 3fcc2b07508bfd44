/*
 * Reports progress of a member's initial synchronization: percentage, time left, bytes synced and
 * the member reference. Setters assign and return this.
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
@TypeTableIndex(75)
public class AsyncMirrorGroupMemberInitialSyncOperation implements Serializable {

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
    private String mirrorMemberRef;

    public int getPercentComplete() {
        return percentComplete;
    }

    public AsyncMirrorGroupMemberInitialSyncOperation setPercentComplete(int x) {
        this.percentComplete = x;
        return this;
    }

    public int getTimeToCompletion() {
        return timeToCompletion;
    }

    public AsyncMirrorGroupMemberInitialSyncOperation setTimeToCompletion(int x) {
        this.timeToCompletion = x;
        return this;
    }

    public long getSyncBytes() {
        return syncBytes;
    }

    public AsyncMirrorGroupMemberInitialSyncOperation setSyncBytes(long x) {
        this.syncBytes = x;
        return this;
    }

    public String getMirrorMemberRef() {
        return mirrorMemberRef;
    }

    public AsyncMirrorGroupMemberInitialSyncOperation setMirrorMemberRef(String x) {
        this.mirrorMemberRef = x;
        return this;
    }
}
