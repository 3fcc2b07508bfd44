package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * AsyncMirrorGroupSyncProgressList List of async mirror synchronization progress. @field syncProgress The synchronization progress for each asynchronous mirror group (pair).
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(121)
public class AsyncMirrorGroupSyncProgressList implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private AsyncMirrorGroupSyncProgress[] syncProgress;

    public AsyncMirrorGroupSyncProgress[] getSyncProgress() {
        return syncProgress;
    }

    public AsyncMirrorGroupSyncProgressList setSyncProgress(AsyncMirrorGroupSyncProgress[] x) {
        this.syncProgress = x;
        return this;
    }
}
