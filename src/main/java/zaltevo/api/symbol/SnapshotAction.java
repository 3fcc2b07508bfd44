/*
 * Lists snapshot actions, none and rollback, with int codes starting at 1, plus an __UNDEFINED
 * constant that SnapshotVolume uses as its action default.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1160)
public enum SnapshotAction implements Serializable {
    none(1),
    rollback(2),
    __UNDEFINED(464378545);

    public final int value;

    SnapshotAction(int v) {
        value = v;
    }
}
