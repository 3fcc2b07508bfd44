/*
 * Reports progress of a rollback for one snapshot: the snapshot reference, a pending flag, percent
 * complete and time to completion, each behind a getter and a setter that returns this.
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
@TypeTableIndex(1170)
public class SnapshotRollbackOperation implements Serializable {

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private String snapshotRef;

    /**
     * False when unset, so an object that was never filled in looks like a rollback that is not
     * pending.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private boolean pending;

    /**
     * Both progress counters are ints stored exactly as given; this class neither clamps
     * percentComplete nor relates it to timeToCompletion, and fixes no unit for the time.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int percentComplete;

    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private int timeToCompletion;

    public String getSnapshotRef() {
        return snapshotRef;
    }

    public SnapshotRollbackOperation setSnapshotRef(String x) {
        this.snapshotRef = x;
        return this;
    }

    public boolean isPending() {
        return pending;
    }

    public SnapshotRollbackOperation setPending(boolean x) {
        this.pending = x;
        return this;
    }

    public int getPercentComplete() {
        return percentComplete;
    }

    public SnapshotRollbackOperation setPercentComplete(int x) {
        this.percentComplete = x;
        return this;
    }

    public int getTimeToCompletion() {
        return timeToCompletion;
    }

    public SnapshotRollbackOperation setTimeToCompletion(int x) {
        this.timeToCompletion = x;
        return this;
    }
}
