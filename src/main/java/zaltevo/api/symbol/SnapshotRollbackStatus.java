/*
 * Enumerates rollback states with int codes 0 through 3 plus an __UNDEFINED constant, which
 * SnapshotVolume.rollbackStatus holds before any status is set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1172)
public enum SnapshotRollbackStatus implements Serializable {
    none(0),
    inProgress(1),
    pending(2),
    paused(3),
    __UNDEFINED(464378545);

    public final int value;

    SnapshotRollbackStatus(int v) {
        value = v;
    }
}
